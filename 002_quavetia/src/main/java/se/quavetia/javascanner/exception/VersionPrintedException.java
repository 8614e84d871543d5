/*
 * Checked exception that carries nothing, a message, or a wrapped cause, through its three
 * constructors.
 */
package se.quavetia.javascanner.exception;

public class VersionPrintedException extends Exception {
  public VersionPrintedException () {
  }

  public VersionPrintedException ( String message ) {
    super ( message );
  }

  public VersionPrintedException ( Throwable cause ) {
    super ( cause );
  }
}
