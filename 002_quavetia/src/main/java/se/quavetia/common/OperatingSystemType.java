package se.quavetia.common;

/**
 * The supported operating type.
 */
public enum OperatingSystemType {
    /**
     * Microsoft Windows Operating Systems.
     */
    WINDOWS,
    /**
     * IBM AIX, Oracle Solaris, HP/UX.
     */
    UNIX,
    /**
     * Linux operating systems.
     */
    LINUX,
    /**
     * Apple MAC operating systems.
     */
    MACOS,
    /**
     * Other operating systems.
     */
    OTHER
}
