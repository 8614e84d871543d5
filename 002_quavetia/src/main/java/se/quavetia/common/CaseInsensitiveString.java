/*
 * Wraps a string so that equality ignores case, letting "Foo" and "FOO" find the same hash map
 * entry.
 */
package se.quavetia.common;

import java.util.Locale;

/**
 * Map key that compares its text without regard to case.
 */
public final class CaseInsensitiveString {

    private final String value;

    public CaseInsensitiveString(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CaseInsensitiveString && value.equalsIgnoreCase(((CaseInsensitiveString) other).value);
    }

    @Override
    public int hashCode() {
        // Lowercasing with the root locale keeps the hash independent of the default locale, so
        // keys that compare equal share a bucket.
        return value.toLowerCase(Locale.ROOT).hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
