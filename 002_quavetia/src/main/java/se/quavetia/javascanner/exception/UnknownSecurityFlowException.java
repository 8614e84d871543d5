/*
 * Checked exception offering three constructors: empty, with a message text, or with a wrapped
 * underlying cause.
 */
package se.quavetia.javascanner.exception;

public class UnknownSecurityFlowException extends Exception {
  public UnknownSecurityFlowException () {
  }

  public UnknownSecurityFlowException ( String message ) {
    super ( message );
  }

  public UnknownSecurityFlowException ( Throwable cause ) {
    super ( cause );
  }
}
