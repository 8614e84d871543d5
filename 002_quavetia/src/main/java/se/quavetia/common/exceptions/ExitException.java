/*
 * Checked exception that ends the run, built from either a message or a wrapped cause.
 */
package se.quavetia.common.exceptions;

/**
 * Ends the run.
 */
public class ExitException extends Exception {

    private static final long serialVersionUID = 1L;

    public ExitException(String message) {
        super(message);
    }

    public ExitException(Throwable cause) {
        super(cause);
    }
}
