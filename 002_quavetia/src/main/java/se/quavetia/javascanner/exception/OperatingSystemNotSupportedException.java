/*
 * Checked exception that can be built with no detail, with a message, or wrapping a cause, so
 * callers must declare or catch it.
 */
package se.quavetia.javascanner.exception;

public class OperatingSystemNotSupportedException extends Exception {
  public OperatingSystemNotSupportedException () {
  }

  public OperatingSystemNotSupportedException ( String message ) {
    super ( message );
  }

  public OperatingSystemNotSupportedException ( Throwable cause ) {
    super ( cause );
  }
}
