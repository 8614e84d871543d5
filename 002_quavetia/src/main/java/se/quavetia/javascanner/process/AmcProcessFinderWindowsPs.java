package se.quavetia.javascanner.process;

import se.quavetia.platformspecific.CommandExecutor;

/**
 * Windows-specific implementation of the AmcProcessFinder that uses PowerShell.
 * Detects AMC Agent processes using the Get-Process cmdlet.
 */
public class AmcProcessFinderWindowsPs extends AmcProcessFinder {

    /**
     * Constructor for the AmcProcessFinderWindowsPs.
     *
     * @param commandExecutor The CommandExecutor instance to use for executing commands.
     */
    public AmcProcessFinderWindowsPs(CommandExecutor commandExecutor) {
        // SilentlyContinue suppresses the error Get-Process raises when no process matches.
        // Absence then gives empty output, and a match prints a name containing AMCAgent.
        super(commandExecutor, "Get-Process -Name AMCAgent -ErrorAction SilentlyContinue | Select-Object -ExpandProperty Name");
    }
}
