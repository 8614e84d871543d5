package se.quavetia.javascanner.process;

import se.quavetia.platformspecific.CommandExecutor;

/**
 * Windows-specific implementation of the AmcProcessFinder that uses the WMIC command.
 * Detects AMC Agent processes using the WMIC command.
 */
public class AmcProcessFinderWindowsWmic extends AmcProcessFinder {

    /**
     * Constructor for the AmcProcessFinderWindowsWmic.
     *
     * @param commandExecutor The CommandExecutor instance to use for executing commands.
     */
    public AmcProcessFinderWindowsWmic(CommandExecutor commandExecutor) {

        // The <NUL redirect gives wmic empty input so it does not wait on stdin. The % signs are
        // LIKE wildcards, and a match prints a Name line containing AMCAgent.exe.
        super(commandExecutor, "wmic process where \"name like '%AMCAgent.exe%'\" get Name, ExecutablePath, CommandLine /format:list <NUL");
    }
}
