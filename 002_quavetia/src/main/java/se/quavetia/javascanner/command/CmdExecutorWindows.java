/*
 * Windows executor whose impersonation runs commands through runas with a reduced trust level.
 * Before commands are used, validateCommands runs a test echo through executeCommand. If that
 * fails, it sets a /machine architecture option that prepareCommand adds to every later runas
 * line. So validateCommands must run before other commands for the option to take effect.
 * Impersonated output goes to a file in the temp folder, which the base class reads back.
 */
package se.quavetia.javascanner.command;

import se.quavetia.common.logging.SnowLogger;
import se.quavetia.javascanner.util.Constants;

public class CmdExecutorWindows extends CmdExecutor {

    private static final SnowLogger LOGGER = SnowLogger.getLogger(CmdExecutorWindows.class.getName());
    private static final String RUNAS_MACHINE_ARCH_PARAM_NAME = " /machine:";
    /**
     * Default architecture, kept when PROCESSOR_ARCHITECTURE matches none of the known values.
     */
    private String runasMachineArchParamValue = "amd64";
    /**
     * Empty until validateCommands finds that runas fails without it; then it holds e.g. "
     * /machine:x86".
     */
    private String runasMachineArchParam = "";

    public CmdExecutorWindows(final String tempFolder, final boolean impersonateUser) {
        super(Constants.WINDOWS_SHELL, Constants.WINDOWS_SHELL_START_PARAM, tempFolder, impersonateUser, null, true);
    }

    @Override
    public void validateCommands() {
        if (isImpersonateUser()) {
            LOGGER.finer("Validating runas command");
            boolean runasCommandIsValid = false;
            try {
                String commandResult = executeCommand("echo", "RUNAS_SUCCESS");
                if (commandResult.contains("RUNAS_SUCCESS")) {
                    LOGGER.finer("Runas command is valid");
                    runasCommandIsValid = true;
                }
            } catch (final Exception e) {
                runasCommandIsValid = false;
            }

            if (!runasCommandIsValid) {
                LOGGER.finer("Runas command is not valid, will try with adding machine architecture parameter");
                LOGGER.finer("Detecting machine architecture");
                if (System.getenv("PROCESSOR_ARCHITECTURE").toLowerCase().contains("amd64")) {
                    runasMachineArchParamValue = "amd64";
                    LOGGER.finer("Machine architecture detected: " + runasMachineArchParamValue);
                } else if (System.getenv("PROCESSOR_ARCHITECTURE").toLowerCase().contains("x86")) {
                    runasMachineArchParamValue = "x86";
                    LOGGER.finer("Machine architecture detected: " + runasMachineArchParamValue);
                } else if (System.getenv("PROCESSOR_ARCHITECTURE").toLowerCase().contains("arm64")) {
                    runasMachineArchParamValue = "arm64";
                    LOGGER.finer("Machine architecture detected: " + runasMachineArchParamValue);
                } else if (System.getenv("PROCESSOR_ARCHITECTURE").toLowerCase().contains("arm")) {
                    runasMachineArchParamValue = "arm";
                    LOGGER.finer("Machine architecture detected: " + runasMachineArchParamValue);
                } else {
                    LOGGER.warning("Could not detect machine architecture. Will use default: " + runasMachineArchParamValue);
                }
                runasMachineArchParam = RUNAS_MACHINE_ARCH_PARAM_NAME + runasMachineArchParamValue;
            }
        }
    }

    @Override
    public String prepareCommand(final String commandToExecute, final String commandArguments, final String fileName) {
        StringBuilder sb = new StringBuilder();
        if (isImpersonateUser()) {
            sb.append("cd \"" + getTempFolder() + "\" && ");
            sb.append("runas /trustlevel:0x20000" + runasMachineArchParam + " ");
            sb.append("\"");
            sb.append(getShell() + " ");
            sb.append(getShellStartParam() + " ");
            sb.append("\\");
        }
        sb.append("\"");
        sb.append(commandToExecute);
        if (isImpersonateUser()) {
            sb.append("\\");
        }
        sb.append("\"");
        sb.append(" " + commandArguments);
        if (isImpersonateUser()) {
            sb.append(" > " + fileName + " 2>&1\"");
        }
        return sb.toString();
    }

}
