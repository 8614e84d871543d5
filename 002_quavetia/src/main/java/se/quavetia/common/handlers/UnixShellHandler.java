package se.quavetia.common.handlers;

import java.io.File;

import se.quavetia.common.OSInfo;
import se.quavetia.common.logging.SnowLogger;

/**
 * The shell that Unix commands run in, ENV_SHELL or /bin/sh, and its flag for a command string.
 */
public class UnixShellHandler {

    private static final SnowLogger LOGGER = SnowLogger.getLogger(UnixShellHandler.class.getName());
    private static final String DEFAULT_SHELL = "/bin/sh";
    private static final String COMMAND_START_PARAMETER = "-c";

    private String unixShell = DEFAULT_SHELL;

    public void setUnixShell(String unixShell) {
        this.unixShell = unixShell;
    }

    /**
     * On Unix, a configured shell that cannot be executed gives way to /bin/sh.
     */
    public void validateShell() {
        if (!OSInfo.isWindows() && !new File(unixShell).canExecute()) {
            LOGGER.warning("The shell " + unixShell + " cannot be executed, using " + DEFAULT_SHELL);
            unixShell = DEFAULT_SHELL;
        }
    }

    public String getUnixShell() {
        return unixShell;
    }

    public String getShellCommandStartParameter() {
        return COMMAND_START_PARAMETER;
    }
}
