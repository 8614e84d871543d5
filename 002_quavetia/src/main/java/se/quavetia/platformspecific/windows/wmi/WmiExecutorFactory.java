package se.quavetia.platformspecific.windows.wmi;

import se.quavetia.common.ISystemHelper;
import se.quavetia.platformspecific.CommandExecutor;
import se.quavetia.platformspecific.windows.commands.WindowsCommandExecutorCmd;
import se.quavetia.platformspecific.windows.commands.WindowsCommandExecutorPs;

/**
 * Factory class for creating appropriate WMI executors.
 * Handles platform-specific executor selection and creation.
 */
public class WmiExecutorFactory {

    /**
     * Only static methods are offered, so this class is never instantiated.
     */
    private WmiExecutorFactory() {}

    /**
     * Creates the appropriate command executor based on WMIC availability.
     *
     * @param systemHelper the caller providing the services for this instance.
     * @param isWmicAvailable whether WMIC is available on the system
     * @return the appropriate executor implementation
     */
    public static CommandExecutor createWmiExecutor(ISystemHelper systemHelper, boolean isWmicAvailable) {
        // The flag is used as given and not checked here; true selects WindowsCommandExecutorCmd
        // and false falls back to WindowsCommandExecutorPs, both built with the same helper.
        if (isWmicAvailable) {
            return new WindowsCommandExecutorCmd(systemHelper);
        } else {
            return new WindowsCommandExecutorPs(systemHelper);
        }
    }
}
