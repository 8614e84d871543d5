package se.quavetia.javascanner.util;

/**
 * Represents the possible security topology for the Java Scanner.
 */
public enum SecurityFlowType {
    /**
     * Declaration order sets the ordinal values, so reordering changes ordinal() and compareTo
     * results.
     */
    LOW, MEDIUM, HIGH
}
