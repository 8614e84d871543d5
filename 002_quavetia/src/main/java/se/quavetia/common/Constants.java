/*
 * Holds constants shared by the programs; the application name enum pairs each short code with a
 * display name, read through value().
 */
package se.quavetia.common;

/**
 * Constants shared by the programs.
 */
public final class Constants {

    private Constants() {
    }

    public enum APPLICATION_NAME {
        SIJS("Snow Inventory Java Scanner");

        private final String value;

        APPLICATION_NAME(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }
}
