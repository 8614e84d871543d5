/*
 * Unix executor that uses the Unix shell constants and no temp folder, and optionally runs
 * commands through su as the configured user.
 */
package se.quavetia.javascanner.command;

import se.quavetia.javascanner.util.Constants;

public class CmdExecutorUnix extends CmdExecutor {

    public CmdExecutorUnix(final String tempFolder, final boolean impersonateUser, final String username) {
        super(Constants.UNIX_SHELL, Constants.UNIX_SHELL_START_PARAM, tempFolder, impersonateUser, username, false);
    }

    @Override
    public void validateCommands() {
        // No validation needed
    }

    @Override
    public String prepareCommand(final String commandToExecute, final String commandArguments, final String fileName) {
        StringBuilder sb = new StringBuilder();
        if (isImpersonateUser()) {
            sb.append("su " + getUsername() + " ");
            sb.append(getShellStartParam() + " '");
            sb.append("/bin/sh ");
            sb.append(getShellStartParam() + " ");
            sb.append("'\"'\"'");
        }
        sb.append("\"" + commandToExecute + "\" ");
        sb.append(commandArguments);
        if (isImpersonateUser()) {
            sb.append("'\"'\"");
        }
        return sb.toString();
    }

}
