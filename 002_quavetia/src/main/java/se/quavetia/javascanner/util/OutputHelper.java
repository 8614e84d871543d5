/*
 * Maps an operating system type to the directory where scan result files are written: a fixed
 * absolute path each for Unix, Linux and macOS, and on Windows a relative path joined under the
 * ProgramData environment variable. Any other type raises OperatingSystemNotSupportedException.
 */
package se.quavetia.javascanner.util;

import java.io.File;

import se.quavetia.common.OperatingSystemType;
import se.quavetia.common.logging.SnowLogger;
import se.quavetia.javascanner.exception.OperatingSystemNotSupportedException;

/**
 * Where to send the scan result files for further processing.
 */
public class OutputHelper {
    private static final SnowLogger LOGGER = SnowLogger.getLogger(OutputHelper.class.getName());
    /**
     * Relative path built with File.separator; with ProgramData set to C:\ProgramData,
     * getOutputPath returns
     * C:\ProgramData\SnowSoftware\Inventory\Agent\script-output\SnowInventoryJavaScanner.
     */
    private static final String OUTPUT_PATH_WINDOWS = 
        "SnowSoftware" + File.separator + "Inventory" + File.separator + "Agent" +
        File.separator + "script-output" + File.separator + "SnowInventoryJavaScanner";
    private static final String OUTPUT_PATH_UNIX = "/var/tmp/SnowSoftware/Inventory/Agent/script-output/SnowInventoryJavaScanner";
    private static final String OUTPUT_PATH_LINUX = "/var/run/SnowSoftware/Inventory/Agent/script-output/SnowInventoryJavaScanner";
    private static final String OUTPUT_PATH_MACOS = "/Users/Shared/SnowSoftware/Inventory/Agent/script-output/SnowInventoryJavaScanner";

    /**
     * A null operatingSystemType throws NullPointerException at the first equals call, before any
     * branch is chosen.
     */
    public static String getOutputPath(OperatingSystemType operatingSystemType) throws OperatingSystemNotSupportedException {
        if (operatingSystemType.equals(OperatingSystemType.WINDOWS)) {
            String programDataPath = System.getenv("ProgramData");
            return programDataPath + File.separator + OUTPUT_PATH_WINDOWS;
        } else if (operatingSystemType.equals(OperatingSystemType.UNIX)) {
            return OUTPUT_PATH_UNIX;
        } else if (operatingSystemType.equals(OperatingSystemType.LINUX)) {
            return OUTPUT_PATH_LINUX;
        } else if (operatingSystemType.equals(OperatingSystemType.MACOS)) {
            return OUTPUT_PATH_MACOS;
        } else {
            throw new OperatingSystemNotSupportedException("Unsupported operating system detected");
        }
    }
}
