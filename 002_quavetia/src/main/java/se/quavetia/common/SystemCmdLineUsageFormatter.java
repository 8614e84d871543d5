/*
 * Builds the command-line usage text: the header given at construction, then one line for each
 * option added.
 */
package se.quavetia.common;

import java.util.List;

import cmdparser4j.IUsageFormatter;

/**
 * Usage text for the command line: the header, then one line per option.
 */
public class SystemCmdLineUsageFormatter implements IUsageFormatter {

    private final StringBuilder usage;

    public SystemCmdLineUsageFormatter(String header) {
        usage = new StringBuilder(header);
    }

    @Override
    public void addOption(String name, List<String> aliases, String description) {
        StringBuilder names = new StringBuilder(name);
        for (String alias : aliases) {
            names.append(", ").append(alias);
        }
        // Each option starts on a new line: its names are left-justified in a 24-character column,
        // then its description follows. For example, "-h" with alias "--help" becomes "-h, --help"
        // padded to 24 characters.
        usage.append(String.format("%n  %-24s %s", names, description));
    }

    @Override
    public String toString() {
        return usage.toString();
    }
}
