package se.quavetia.platformspecific.windows.wmi;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import se.quavetia.common.ISystemHelper;
import se.quavetia.common.logging.SnowLogger;

/**
 * Utility class to check if WMIC (Windows Management Instrumentation Command-line) is available on the system.
 */
public class WmicAvailabilityChecker {

    private static final SnowLogger LOGGER = SnowLogger.getLogger(WmicAvailabilityChecker.class.getName());

    // Cache the result to avoid repeated checks
    private static Boolean wmicAvailabilityCache = null;

    // Private constructor to prevent instantiation
    private WmicAvailabilityChecker() {
    }

    /**
     * Checks if WMIC is available on the system.
     * This method caches the result to avoid repeated checks.
     *
     * @param systemHelper the caller providing the services for this instance.
     * @return true if WMIC is available, false otherwise
     */
    public static boolean isWmicAvailable(ISystemHelper systemHelper) {
        // The first result, including a failed check stored as false, is reused for the rest of
        // the process until clearCache resets it, so WMIC is not probed again.
        if (wmicAvailabilityCache != null) {
            LOGGER.finer("Using cached WMIC availability result: " + wmicAvailabilityCache);
            return wmicAvailabilityCache;
        }

        // Try to execute a simple WMIC command
        List<String> commands = Arrays.asList("cmd.exe", "/C", "wmic computersystem get name <NUL");

        try {
            // Input is redirected from NUL in the command line so the command does not sit waiting
            // on stdin.
            String output = systemHelper.executeCommandReturnValuesAsString(commands, Arrays.asList(0));

            // Check if we got meaningful output (not empty and containing the "Name" header)
            boolean available = output != null && !output.trim().isEmpty() && output.contains("Name");

            // Output that is null, blank or lacks the "Name" header counts as unavailable and is
            // cached that way.
            wmicAvailabilityCache = available;
            LOGGER.fine("WMIC availability check completed: " + available);
            return available;

        } catch (IOException e) {
            // Only IOException is turned into false; any other exception propagates and leaves the
            // cache unset, so the next call tries again.
            LOGGER.warning("WMIC availability check failed: " + e.getMessage());
            wmicAvailabilityCache = false;
            return false;
        }
    }

    /**
     * Clears the cached availability result.
     */
    static void clearCache() {
        // Package-private so only code in this package can force a fresh probe.
        LOGGER.finest("Clearing WMIC availability cache");
        wmicAvailabilityCache = null;
    }
}
