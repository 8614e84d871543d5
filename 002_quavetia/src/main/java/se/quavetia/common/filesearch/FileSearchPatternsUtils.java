package se.quavetia.common.filesearch;

import org.json.JSONObject;

/**
 * Prints the search patterns for another program to read.
 */
public final class FileSearchPatternsUtils {

    private FileSearchPatternsUtils() {
    }

    /** Only the JSON goes to standard output, such as {"patterns":["java"]}. */
    public static void printFileSearchPatterns(FileSearchPatterns fileSearchPatterns) {
        System.out.println(new JSONObject(fileSearchPatterns));
    }
}
