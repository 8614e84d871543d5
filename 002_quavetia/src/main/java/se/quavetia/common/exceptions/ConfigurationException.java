/*
 * Checked exception that carries only a message about a configuration problem.
 */
package se.quavetia.common.exceptions;

public class ConfigurationException extends Exception {

    private static final long serialVersionUID = 1L;

    public ConfigurationException(String message) {
        super(message);
    }
}
