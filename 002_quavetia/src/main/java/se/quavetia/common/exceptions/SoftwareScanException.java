package se.quavetia.common.exceptions;

public class SoftwareScanException extends Exception {

    private static final long serialVersionUID = 1L;

    public SoftwareScanException(String message) {
        super(message);
    }
}
