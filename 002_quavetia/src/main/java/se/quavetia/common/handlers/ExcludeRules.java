package se.quavetia.common.handlers;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import se.quavetia.common.StringHelper;

/**
 * Wildcard rules of paths that the file search leaves out.
 */
public class ExcludeRules {

    private static final String ANY_BELOW = File.separator + "*";

    private final Set<String> rules;

    /** Keeps its own copy, so added rules do not reach the caller's set. */
    public ExcludeRules(Set<String> rules) {
        this.rules = new HashSet<>(rules);
    }

    public void addRule(String rule) {
        rules.add(rule);
    }

    /**
     * The absolute path is matched against each rule; a rule "X/*" also covers X itself.
     */
    public boolean shouldExclude(File file) {
        String path = file.getAbsolutePath();
        for (String rule : rules) {
            if (StringHelper.isWildcardMatch(path, rule)
                    || (rule.endsWith(ANY_BELOW) && path.equals(rule.substring(0, rule.length() - ANY_BELOW.length())))) {
                return true;
            }
        }
        return false;
    }

    public boolean shouldInclude(File file) {
        return !shouldExclude(file);
    }
}
