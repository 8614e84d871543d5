package se.quavetia.platformspecific.unix.commands;

import se.quavetia.common.ISystemHelper;
import se.quavetia.javascanner.util.Constants;
import se.quavetia.platformspecific.CommandExecutor;

/**
 * This enables UNIX platforms to be able to run shell commands
 * in an {@code List<String>} form.
 */
public class UnixCommandExecutorSh extends CommandExecutor {

    public UnixCommandExecutorSh(ISystemHelper systemHelper) {
        // Commands run as /bin/sh -c <command>, so shell syntax such as pipes applies.
        super(systemHelper, Constants.UNIX_SHELL, Constants.UNIX_SHELL_START_PARAM);
    }

}
