/*
 * Chooses the AMC Agent process finder for an operating system: Windows gets a WMI-based executor
 * paired with either the WMIC or the PowerShell command variant, and every other type gets the
 * Unix ps variant run through sh. A null operating system type fails fast with a
 * NullPointerException from requireNonNull.
 */
package se.quavetia.javascanner.process;

import java.util.Objects;

import se.quavetia.common.ISystemHelper;
import se.quavetia.common.OperatingSystemType;
import se.quavetia.platformspecific.CommandExecutor;
import se.quavetia.platformspecific.unix.commands.UnixCommandExecutorSh;
import se.quavetia.platformspecific.windows.wmi.WmiExecutorFactory;

public class AmcProcessFinderFactory {
    private AmcProcessFinderFactory() {
    }

    public static AmcProcessFinder createAmcProcessFinder(OperatingSystemType osType, ISystemHelper systemHelper, boolean isWmicAvailable) {
        return switch(Objects.requireNonNull(osType)) {
            case WINDOWS -> createWindowsAmcProcessFinder(systemHelper, isWmicAvailable);
            default -> new AmcProcessFinderUnix(new UnixCommandExecutorSh(systemHelper));
        };
    }

    private static AmcProcessFinder createWindowsAmcProcessFinder(ISystemHelper systemHelper, boolean isWmicAvailable) {
        CommandExecutor commandExecutor = WmiExecutorFactory.createWmiExecutor(systemHelper, isWmicAvailable);

        // The same flag picks both the executor and the command variant, so the WMIC command is
        // only given to an executor created for WMIC.
        return isWmicAvailable ?  new AmcProcessFinderWindowsWmic(commandExecutor) : new AmcProcessFinderWindowsPs(commandExecutor);
    }
}
