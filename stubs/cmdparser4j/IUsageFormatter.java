// Stand-in for the cmdparser4j library (not served by any registry); written from its callers.
package cmdparser4j;

import java.util.List;

/**
 * Receives each accepted option from CmdParser4J.getUsage.
 */
public interface IUsageFormatter {

    void addOption(String name, List<String> aliases, String description);
}
