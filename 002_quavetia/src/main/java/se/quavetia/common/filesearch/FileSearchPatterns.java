package se.quavetia.common.filesearch;

import java.util.List;

/**
 * The file name patterns a scanner searches for.
 */
public class FileSearchPatterns {

    private final List<String> patterns;

    public FileSearchPatterns(List<String> patterns) {
        this.patterns = patterns;
    }

    public List<String> getPatterns() {
        return patterns;
    }
}
