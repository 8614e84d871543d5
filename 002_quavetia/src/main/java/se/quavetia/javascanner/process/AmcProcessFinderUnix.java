package se.quavetia.javascanner.process;

import se.quavetia.platformspecific.CommandExecutor;

/**
 * Unix-specific implementation of the AmcProcessFinder that uses the ps command.
 * Detects AMC Agent processes using ps and grep through the shell.
 */
public class AmcProcessFinderUnix extends AmcProcessFinder {

    /**
     * Constructor for the AmcProcessFinderUnix.
     *
     * @param commandExecutor The CommandExecutor instance to use for executing commands.
     */
    public AmcProcessFinderUnix(CommandExecutor commandExecutor) {
        // The last grep removes the grep process itself. Its own command line contains AMCAgent
        // and would otherwise always match. The pipes need a shell.
        super(commandExecutor, "ps -eaf | grep AMCAgent | grep -v grep");
    }
}
