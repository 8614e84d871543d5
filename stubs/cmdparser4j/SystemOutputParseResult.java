// Stand-in for the cmdparser4j library (not served by any registry); written from its callers.
package cmdparser4j;

/**
 * Collects the parse errors as lines of text, for the caller to print.
 */
public class SystemOutputParseResult implements IParseResult {

    private final StringBuilder result = new StringBuilder();

    @Override
    public void addError(String error) {
        result.append(error).append(System.lineSeparator());
    }

    @Override
    public String getParseResult() {
        return result.toString();
    }
}
