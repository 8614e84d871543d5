package se.quavetia.javascanner.process;

import java.io.IOException;
import java.util.Arrays;

import se.quavetia.common.logging.SnowLogger;
import se.quavetia.platformspecific.CommandExecutor;

/**
 * Base abstract class responsible for finding AMC Agent processes across different platforms.
 * Subclasses supply the platform-specific command used to check for AMC Agent.
 */
public abstract class AmcProcessFinder {
    private static final SnowLogger LOGGER = SnowLogger.getLogger(AmcProcessFinder.class.getName());

    protected final String commandToExecute;
    protected final CommandExecutor commandExecutor;
    /**
     * null means not yet checked. There is no synchronization, so concurrent first calls may each
     * run the command.
     */
    private Boolean cachedResult = null;

    /**
     * Constructor for the AmcProcessFinder.
     *
     * @param commandExecutor The CommandExecutor instance to use for executing commands.
     * @param commandToExecute The platform-specific command to execute
     */
    protected AmcProcessFinder(CommandExecutor commandExecutor, String commandToExecute) {
        this.commandExecutor = commandExecutor;
        this.commandToExecute = commandToExecute;
    }

    /**
     * Checks if an AMC Agent process is currently running.
     * Uses caching to avoid repeatedly executing the same command.
     *
     * @return true if an AMC Agent process is running, false otherwise
     * @throws IOException if an I/O error occurs
     */
    public final boolean containsAmcAgentProcess() throws IOException {
        // Only completed checks are cached. If the command throws IOException, nothing is stored
        // and the next call runs it again.
        if (cachedResult != null) {
            return cachedResult;
        }

        boolean result = checkAmcAgentProcess();
        LOGGER.info("AMC Agent process check result: " + result);
        cachedResult = result;
        return result;
    }

    /**
     * Runs the platform-specific command and checks its output for an AMC Agent process.
     *
     * @return true if an AMC Agent process is running, false otherwise
     * @throws IOException if an I/O error occurs
     */
    protected boolean checkAmcAgentProcess() throws IOException {
        // Exit code 1 is accepted because grep exits with 1 when nothing matches. An absent agent
        // then gives output without "AMCAgent" instead of a failure. The match is case-sensitive.
        String commandOutput = commandExecutor.executeCommand(commandToExecute, Arrays.asList(0, 1));

        return commandOutput.contains("AMCAgent");
    }

    /**
     * Clears the cached result.
     */
    public void clearCache() {
        // The next containsAmcAgentProcess call runs the command again.
        this.cachedResult = null;
    }
}
