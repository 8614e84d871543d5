package se.quavetia.platformspecific.windows;

import java.util.Objects;

import se.quavetia.common.ISystemHelper;
import se.quavetia.common.OperatingSystemType;
import se.quavetia.platformspecific.CommandExecutor;
import se.quavetia.platformspecific.windows.commands.WindowsCommandExecutorCmd;
import se.quavetia.platformspecific.windows.commands.WindowsCommandExecutorPs;

/**
 * A factory class that is responsible for creating the correct
 * implementation of the {@code LogicalDiskScanner} class which
 * is dependent on how the host machines logical disks are invoked.
 */
public class LogicalDiskScannerFactory {

    private LogicalDiskScannerFactory() {
    }

    public static LogicalDiskScanner createLogicalDiskScanner(OperatingSystemType osType, ISystemHelper systemHelper,
                                                              boolean isWmicAvailable) {
        Objects.requireNonNull(osType, "osType must not be null");
        Objects.requireNonNull(systemHelper, "systemHelper must not be null");

        // Non-Windows systems get null rather than an exception, so callers must check the result.
        if (osType != OperatingSystemType.WINDOWS) {
            return null;
        }

        CommandExecutor commandExecutor;
        // The executor must match the scanner: WMIC commands run through cmd.exe, and the
        // PowerShell query runs through powershell.exe.
        if (isWmicAvailable) {
            commandExecutor = new WindowsCommandExecutorCmd(systemHelper);
            return new LogicalDiskScannerWmic(commandExecutor);
        } else {
            commandExecutor = new WindowsCommandExecutorPs(systemHelper);
            return new LogicalDiskScannerPs(commandExecutor);
        }
    }
}
