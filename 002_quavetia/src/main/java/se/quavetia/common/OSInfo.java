package se.quavetia.common;

import java.io.File;

import se.quavetia.common.logging.SnowLogger;
import se.quavetia.platformspecific.windows.WhoamiWindows;

/**
 * Class to help find out what operating system it is currently running on.
 */
public final class OSInfo {
    /**
     * Shared logger for the static helpers below.
     */
    private static SnowLogger LOGGER = SnowLogger.getLogger(OSInfo.class.getName());

    /**
     * Hidden constructor to hide implicit public one.
     */
    private OSInfo() {
        // Nothing here
    }

    /**
     * @return Returns true if running on Linux.
     */
    public static boolean isLinux() {
        // All isX checks are case-insensitive substring tests on os.name.
        return (getOperatingSystem().toLowerCase().contains("linux"));
    }

    /**
     * Finds out if the OS is RedHat Linux.
     *
     * @return True if the OS is RedHat.
     */
    public static boolean isRedHat() {
        // Decided by the presence of this file, not by os.name.
        File file = new File("/etc/redhat-release");
        return file.exists();
    }

    /**
     * @return Returns true if running on HP-UX.
     */
    public static boolean isHpux() {
        return (getOperatingSystem().toLowerCase().contains("hp-ux"));
    }

    /**
     * @return Returns true if running on AIX.
     */
    public static boolean isAix() {
        return (getOperatingSystem().toLowerCase().contains("aix"));
    }

    /**
     * @return Returns true if running on Mac OS.
     */
    public static boolean isMac() {
        return (getOperatingSystem().toLowerCase().contains("mac"));
    }

    /**
     * @return Returns true if running on Solaris.
     */
    public static boolean isSolaris() {
        return (getOperatingSystem().toLowerCase().contains("sunos"));
    }

    /**
     * @return Returns true if running on Windows.
     */
    public static boolean isWindows() {
        return (getOperatingSystem().toLowerCase().contains("windows"));
    }

    /**
     * @return Returns operating system name.
     */
    public static String getOperatingSystem() {
        return System.getProperty("os.name");
    }

    /**
     * @return Returns a OperatingSystemType.
     */
    public static OperatingSystemType getOperatingSystemType() {
        OperatingSystemType detectedOS;

        LOGGER.finer("Detecting operating system");

        // First match wins, so Mac is tested before the others.
        if (isMac()) {
            LOGGER.finer("Mac OS detected");
            detectedOS = OperatingSystemType.MACOS;
        } else if (isWindows()) {
            LOGGER.finer("Windows OS detected");
            detectedOS = OperatingSystemType.WINDOWS;
        } else if (isLinux()) {
            LOGGER.finer("Linux OS detected");
            detectedOS = OperatingSystemType.LINUX;
        } else if (isSolaris() || isAix() || isHpux()) {
            LOGGER.finer("Unix OS detected");
            detectedOS = OperatingSystemType.UNIX;
        } else {
            detectedOS = OperatingSystemType.OTHER;
        }

        return detectedOS;
    }

    /**
     * Get operating system version.
     *
     * @return String with the OS version.
     */
    public static String getOsVersion() {
        return System.getProperty("os.version");
    }

    /**
     * Get the current user logged on to the system.
     *
     * @return Current logged on user.
     */
    public static String getUser() {
        String username = System.getProperty("user.name");

        // A "$" in the name, as in Windows machine accounts, triggers a whoami lookup. If the
        // lookup fails, the property value is kept.
        if (OSInfo.isWindows() && username.contains("$")) {
            try {
                username = WhoamiWindows.getUsername();
            } catch (Exception e) {
                LOGGER.warning("Couldn't perform whoami.");
            }
        }

        return username;
    }
}
