/*
 * Maps string keys to FoundSoftware entries and adds emplace, which stores a value only under a
 * free key and reports whether it did.
 */
package se.quavetia.common.platformindependent;

import java.util.HashMap;

/**
 * Stores a map of key->FoundSoftware objects.
 *
 *
 */
public class FoundSoftwareMap extends HashMap<String, FoundSoftware>
{
    /**
     * Constructor
     */
    public FoundSoftwareMap()
    {
    }

    public boolean emplace(String key, FoundSoftware value)
    {
        boolean ret = false;

        // A key that is present but mapped to null also reads as free here, so its value gets
        // replaced.
        if (this.get(key) == null)
        {
            put(key, value);
            ret = true;
        }
        return ret;
    }
}
