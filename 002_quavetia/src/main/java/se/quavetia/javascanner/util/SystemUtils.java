package se.quavetia.javascanner.util;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Thin wrappers around static system calls.
 */
public class SystemUtils {
    /**
     * A wrapper around InetAddress.getLocalHost().getHostName().
     *
     * @return the host name of the local host machine
     */
    public static String getHostName() throws UnknownHostException {
        // This throws UnknownHostException when the local host name cannot be resolved.
        return InetAddress.getLocalHost().getHostName();
    }

    /**
     * A wrapper around the File.listRoots() method.
     *
     * @return array of File objects representing the file system roots
     */
    public static File[] fileListRoots() {
        return File.listRoots();
    }


    /**
     * Return the PATH environment variable.
     */
    public static String getPathEnvVariable() {
        // This returns null when PATH is not set.
        return System.getenv("PATH");
    }
}
