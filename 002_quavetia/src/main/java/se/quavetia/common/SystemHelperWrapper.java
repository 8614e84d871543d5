/*
 * Exposes the static command-running methods of SystemHelper through the ISystemHelper interface,
 * so a caller can hold an instance that can be replaced on the client side. Each method passes its
 * arguments unchanged to the SystemHelper overload with the same parameters and returns that
 * overload's result. Any IOException thrown passes straight out. The wrapper keeps no state of its
 * own.
 */
package se.quavetia.common;

import java.io.IOException;
import java.util.List;

/**
 * Wrapper class for the SystemHelper class. Can be used as interface on client side communication.
 * 
 * 
 */
public class SystemHelperWrapper implements ISystemHelper {

    /*
     * (non-Javadoc)
     * @see se.quavetia.common.ISystemHelper#executeCommandReturnValues(java.util.List)
     */
    @Override
    public List<String> executeCommandReturnValues(List<String> commands) throws IOException {
        // SystemHelper's result is returned as is; the wrapper neither checks nor copies the list
        // of commands.
        return SystemHelper.executeCommandReturnValues(commands);
    }

    /*
     * (non-Javadoc)
     * @see se.quavetia.common.ISystemHelper#executeCommandReturnValuesAsString(java.util.List)
     */
    @Override
    public String executeCommandReturnValuesAsString(List<String> commands) throws IOException {
        return SystemHelper.executeCommandReturnValuesAsString(commands);
    }

    /*
     * (non-Javadoc)
     * @see se.quavetia.common.ISystemHelper#executeCommandReturnValuesAsString(java.util.List, java.lang.String)
     */
    @Override
    public String executeCommandReturnValuesAsString(List<String> commands, String commandInputString)
            throws IOException {
        // The overloads differ only in which extras they forward: an input string here, a list of
        // exit codes in the next one, and both in the last.
        return SystemHelper.executeCommandReturnValuesAsString(commands, commandInputString);
    }

    /*
     * (non-Javadoc)
     * @see se.quavetia.common.ISystemHelper#executeCommandReturnValuesAsString(java.util.List, java.util.List)
     */
    @Override
    public String executeCommandReturnValuesAsString(List<String> commands, List<Integer> exitCodes)
            throws IOException {
        return SystemHelper.executeCommandReturnValuesAsString(commands, exitCodes);
    }

    /*
     * (non-Javadoc)
     * @see se.quavetia.common.ISystemHelper#executeCommandReturnValuesAsString(java.util.List, java.lang.String,
     * java.util.List)
     */
    @Override
    public String executeCommandReturnValuesAsString(List<String> commands, String commandInputString,
            List<Integer> exitCodes) throws IOException {
        return SystemHelper.executeCommandReturnValuesAsString(commands, commandInputString, exitCodes);
    }

}
