// Stand-in for the cmdparser4j library (not served by any registry); written from its callers.
package cmdparser4j;

/**
 * Receives the reasons a parse failed.
 */
public interface IParseResult {

    void addError(String error);

    String getParseResult();
}
