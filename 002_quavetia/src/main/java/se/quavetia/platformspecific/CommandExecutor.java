package se.quavetia.platformspecific;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import se.quavetia.common.ISystemHelper;

/**
 * Subclasses only choose the shell and its start flag. All execution goes through the shared
 * systemHelper.
 */
public abstract class CommandExecutor {

    private ISystemHelper systemHelper;
    private String cmdUtil;
    private String startParam;

    public CommandExecutor(ISystemHelper systemHelper, String cmdUtil, String startParam) {
        this.systemHelper = systemHelper;
        this.cmdUtil = cmdUtil;
        this.startParam = startParam;
    }

    /**
     * Execute a command line through the configured shell utility.
     * @param command command to execute
     * @param exitCodes accepted exit codes
     * @return result after issuing command
     * @throws IOException if the command could not be executed
     */
    public String executeCommand(String command, List<Integer> exitCodes) throws IOException {
        // The order is fixed: shell, start flag, then the whole command as a single argument, so
        // the shell splits and interprets it.
        List<String> commands = new ArrayList<>();
        commands.add(cmdUtil);
        commands.add(startParam);
        commands.add(command);
        return systemHelper.executeCommandReturnValuesAsString(commands, exitCodes);
    }
}
