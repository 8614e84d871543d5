/*
 * Classifies the running platform by substring tests on the lowercased os.name property; each
 * check is independent of the others.
 */
package se.quavetia.middlewarescanner.util;

public class OperatingSystem {
    /**
     * Read and lowercased once at class load, so every check below can match with lowercase
     * literals whatever the property's casing.
     */
    private static final String OPERATING_SYSTEM = System.getProperty("os.name").toLowerCase();

    public static boolean isWindows() {
        return OPERATING_SYSTEM.contains("win");
    }

    public static boolean isMac() {
        return OPERATING_SYSTEM.contains("mac");
    }

    public static boolean isLinux() {
        return OPERATING_SYSTEM.contains("linux");
    }
    
    public static boolean isAix() {
        return OPERATING_SYSTEM.contains("aix");
    }
    
    public static boolean isUnix() {
        return OPERATING_SYSTEM.contains("sunos") 
            || OPERATING_SYSTEM.contains("solaris") 
            || OPERATING_SYSTEM.contains("unix") 
            || OPERATING_SYSTEM.contains("hp-ux");
    }
}
