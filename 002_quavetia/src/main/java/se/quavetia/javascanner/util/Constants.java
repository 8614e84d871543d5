/*
 * Shared string constants: the shell and start flag for each platform, a jar launch argument, the
 * scanner's program name, its config and JSON output file names, and the Java and jcmd executable
 * names for Windows and Unix.
 */
package se.quavetia.javascanner.util;

/**
 * Various Constants used from the Java Scanner.
 */
public class Constants {
    public static final String JAR = "-jar";
    public static final String TARGET_JAR_PATH = "KeepActiveJavaProcess.jar";

    /**
     * UnixCommandExecutorSh passes this and the -c flag to CommandExecutor, which runs [/bin/sh,
     * -c, command], so the shell parses the whole command string.
     */
    public static final String UNIX_SHELL = "/bin/sh";
    public static final String UNIX_SHELL_START_PARAM = "-c";

    public static final String WINDOWS_SHELL = "cmd";
    public static final String WINDOWS_SHELL_START_PARAM = "/c";
    public static final String WINDOWS_TRUST_LEVEL = "0x20000";
    
    public static final String PROGRAM_NAME = "SnowInventoryJavaScanner";
    public static final String SIJS_CONFIG_XML = "sijs.config";
    public static final String JAVA_SCAN_JSON = "java_scan.json";
    public static final String STATUS_JSON = "status.json";
    public static final String JAVA_EXE_WINDOWS = "java.exe";
    public static final String JAVA_MSI_WINDOWS = "*java*.msi";
    public static final String[] JAVA_FILES_WINDOWS = {JAVA_EXE_WINDOWS, JAVA_MSI_WINDOWS};
    public static final String JAVA_EXE_UNIX = "java";
    public static final String[] JAVA_FILES_UNIX = {JAVA_EXE_UNIX};
    
    public static final String JCMD_EXE_WINDOWS = "jcmd.exe";
    public static final String JCMD_EXE_UNIX = "jcmd";
}
