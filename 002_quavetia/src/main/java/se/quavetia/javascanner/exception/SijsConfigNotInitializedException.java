/*
 * Checked exception with three constructors: one empty, one taking a message and one wrapping a
 * cause; callers must catch or declare it.
 */
package se.quavetia.javascanner.exception;

public class SijsConfigNotInitializedException extends Exception {
  public SijsConfigNotInitializedException () {
  }

  public SijsConfigNotInitializedException ( String message ) {
    super ( message );
  }

  public SijsConfigNotInitializedException ( Throwable cause ) {
    super ( cause );
  }
}
