/*
 * Puts the static SystemHelper call behind ISystemHelper, so code written against the interface
 * can be given another implementation.
 */
package se.quavetia.common;

import java.io.IOException;
import java.util.List;

public class SystemHelperWrapper implements ISystemHelper {

    @Override
    public List<String> executeCommandReturnValues(List<String> command) throws IOException {
        return SystemHelper.executeCommandReturnValues(command);
    }
}
