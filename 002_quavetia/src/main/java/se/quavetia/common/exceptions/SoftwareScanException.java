package se.quavetia.common.exceptions;

/**
 * A failure of the file search.
 */
public class SoftwareScanException extends Exception {

    private static final long serialVersionUID = 1L;
}
