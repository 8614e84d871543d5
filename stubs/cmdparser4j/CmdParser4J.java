// Stand-in for the cmdparser4j library (not served by any registry); written from its callers.
package cmdparser4j;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses command line arguments against the accepted options. Names and aliases are matched
 * exactly as written.
 */
public class CmdParser4J {

    private final IParseResult parseResult;
    private final Map<String, Option> options = new LinkedHashMap<>();
    private final Map<String, Option> byName = new HashMap<>();
    private final Map<String, Boolean> bools = new HashMap<>();
    private final Map<String, String> strings = new HashMap<>();

    public CmdParser4J(IParseResult parseResult) {
        this.parseResult = parseResult;
    }

    public Option accept(String name) {
        Option option = new Option(name);
        options.put(name, option);
        byName.put(name, option);
        return option;
    }

    /**
     * Returns false on an unknown argument, a missing value or a repeated option; the reason goes
     * to the parse result.
     */
    public boolean parse(String... args) {
        bools.clear();
        strings.clear();
        for (int i = 0; i < args.length; i++) {
            Option option = byName.get(args[i]);
            if (option == null) {
                parseResult.addError("Unknown argument: " + args[i]);
                return false;
            }
            if (bools.containsKey(option.name) || strings.containsKey(option.name)) {
                parseResult.addError("Option given more than once: " + args[i]);
                return false;
            }
            if (option.valueCount == 0) {
                bools.put(option.name, true);
            } else if (i + 1 >= args.length) {
                parseResult.addError("Missing value for: " + args[i]);
                return false;
            } else {
                // Only one value is taken, whatever count asString set, so a count above one is
                // ignored in this stub, unlike cmdparser4j, which reads that many values for the
                // option.
                strings.put(option.name, args[++i]);
            }
        }
        return true;
    }

    public boolean getBool(String name) {
        return bools.getOrDefault(name, false);
    }

    public String getString(String name) {
        return strings.get(name);
    }

    public void getUsage(IUsageFormatter formatter) {
        for (Option option : options.values()) {
            formatter.addOption(option.name, option.aliases, option.description);
        }
    }

    /**
     * Builder for one accepted option.
     */
    public class Option {
        private final String name;
        private final List<String> aliases = new ArrayList<>();
        private String description = "";
        private int valueCount = 0;

        private Option(String name) {
            this.name = name;
        }

        public Option asSingleBoolean() {
            valueCount = 0;
            return this;
        }

        public Option asString(int count) {
            valueCount = count;
            return this;
        }

        public Option withAlias(String alias) {
            aliases.add(alias);
            byName.put(alias, this);
            return this;
        }

        public Option describedAs(String text) {
            description = text;
            return this;
        }
    }
}
