package se.quavetia.platformspecific.windows.commands;

import se.quavetia.common.ISystemHelper;
import se.quavetia.platformspecific.CommandExecutor;

/**
 * This enables Windows platforms to be able to run powershell commands
 * in an {@code List<String>} form.
 */
public class WindowsCommandExecutorPs extends CommandExecutor {

    public WindowsCommandExecutorPs(ISystemHelper systemHelper) {
        // The command text follows -Command, so powershell.exe parses pipelines in it.
        super(systemHelper, "powershell.exe", "-Command");
    }
}
