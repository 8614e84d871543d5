/*
 * Decides whether a usagetracker.properties file turns on usage-tracking logging, looking first in
 * operating-system-wide directories and then in two directories under a given Java home. A file
 * counts only if it exists, loads as Java properties and contains either logging key. All members
 * are static; the OS-to-directory map is filled once in the static block and read on each check.
 */
package se.quavetia.javascanner.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import se.quavetia.common.OSInfo;
import se.quavetia.common.OperatingSystemType;
import se.quavetia.common.logging.SnowLogger;

public class UsageTrackingFinder {
    private static final SnowLogger LOGGER = SnowLogger.getLogger(UsageTrackingFinder.class.getName());

    /**
     * Appended straight to the Java home string, so the home is given without a trailing
     * separator; the layout with lib/management is the pre-9 one, conf/management the later one.
     */
    private static final String configLocationPriorV9 = File.separator + "lib" + File.separator + "management" + File.separator;
    private static final String configLocation = File.separator + "conf" + File.separator + "management" + File.separator;
    private static final String configName = "usagetracker.properties";
    private static final String LOG_TO_FILE = "com.oracle.usagetracker.logToFile";
    private static final String LOG_TO_UDP = "com.oracle.usagetracker.logToUDP";

    /**
     * Directory strings end in a separator and are joined with the file name through new
     * File(parent, child); operating system types without an entry get an empty list.
     */
    protected static final Map<OperatingSystemType, List<String>> GLOBAL_CONFIG_PATHS = new EnumMap<>(OperatingSystemType.class);

    static {
        GLOBAL_CONFIG_PATHS.put(OperatingSystemType.WINDOWS, new ArrayList<>(Arrays.asList(
                "C:\\Program Files (x86)\\java\\conf\\",
                "C:\\Program Files\\Java\\conf\\"
        )));
        GLOBAL_CONFIG_PATHS.put(OperatingSystemType.LINUX, new ArrayList<>(
                Collections.singletonList("/etc/oracle/java/")
        ));
        GLOBAL_CONFIG_PATHS.put(OperatingSystemType.UNIX, new ArrayList<>(
                Collections.singletonList("/etc/oracle/java/")
        ));
        GLOBAL_CONFIG_PATHS.put(OperatingSystemType.MACOS, new ArrayList<>(
                Collections.singletonList("/Library/Application Support/Oracle/Java/")
        ));
    }

    private UsageTrackingFinder() {
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it alter later
     * global checks.
     */
    public static List<String> getGlobalConfigPaths(OperatingSystemType osType) {
        return GLOBAL_CONFIG_PATHS.getOrDefault(osType, Collections.emptyList());
    }

    /**
     * Directories are tried in list order and the loop stops at the first one whose file enables
     * tracking.
     */
    public static boolean containsGlobalUsageTrackingConfiguration() {
        List<String> globalConfigPaths = getGlobalConfigPaths(OSInfo.getOperatingSystemType());
        for (String path : globalConfigPaths) {
            File configFile = new File(path, configName);
            if (isUsageTrackingEnabled(configFile)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A global configuration makes this true for every Java home, and the global directories are
     * read again on each call.
     */
    public static boolean containsUsageTrackingConfiguration(String javaHomePath) {
        if (containsGlobalUsageTrackingConfiguration()) {
            return true;
        }

        // With javaHomePath "/opt/jdk8" on Unix these are
        // /opt/jdk8/lib/management/usagetracker.properties and
        // /opt/jdk8/conf/management/usagetracker.properties.
        File configFilePriorV9 = new File(javaHomePath + configLocationPriorV9 + configName);
        File configFile = new File(javaHomePath + configLocation + configName);

        return isUsageTrackingEnabled(configFilePriorV9) || isUsageTrackingEnabled(configFile);
    }

    /**
     * Only the presence of a key is tested, so a value of "false" still counts as enabled; a
     * missing file returns false silently, while a read failure is logged as severe and also
     * returns false.
     */
    private static boolean isUsageTrackingEnabled(File configFile) {
        if (!configFile.exists()) {
            return false;
        }

        LOGGER.finer(configFile.getName() + " found: " + configFile.getAbsolutePath());

        try (FileInputStream fis = new FileInputStream(configFile)) {
            Properties prop = new Properties();
            prop.load(fis);
            return prop.containsKey(LOG_TO_FILE) || prop.containsKey(LOG_TO_UDP);
        } catch (IOException e) {
            LOGGER.severe("Could not read config file: " + configFile.getAbsolutePath());
            return false;
        }
    }
}
