/*
 * Declares one operation: run a command given as strings, returning strings.
 */
package se.quavetia.common;

import java.io.IOException;
import java.util.List;

public interface ISystemHelper {
    List<String> executeCommandReturnValues(List<String> command) throws IOException;
}
