package se.quavetia.common;

/**
 * Facts about the running Java virtual machine.
 */
public final class JavaHelper {

    private JavaHelper() {
    }

    /** Feature version, such as "17". */
    public static String getVersion() {
        return String.valueOf(Runtime.version().feature());
    }

    /** Update number, such as "15" for 17.0.15. */
    public static String getUpdate() {
        return String.valueOf(Runtime.version().update());
    }

    public static String getDetails() {
        return System.getProperty("java.vendor") + ", " + System.getProperty("java.vm.name") + " "
                + System.getProperty("java.runtime.version") + ", " + System.getProperty("java.home");
    }
}
