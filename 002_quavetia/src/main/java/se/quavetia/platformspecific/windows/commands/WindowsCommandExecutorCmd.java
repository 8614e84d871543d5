package se.quavetia.platformspecific.windows.commands;

import se.quavetia.common.ISystemHelper;
import se.quavetia.platformspecific.CommandExecutor;

/**
 * This enables Windows platforms to be able to run shell commands
 * in an {@code List<String>} form.
 */
public class WindowsCommandExecutorCmd extends CommandExecutor {

    public WindowsCommandExecutorCmd(ISystemHelper systemHelper) {
        // Commands run as cmd.exe /C <command>, so redirections such as <NUL are interpreted.
        super(systemHelper, "cmd.exe", "/C");
    }

}
