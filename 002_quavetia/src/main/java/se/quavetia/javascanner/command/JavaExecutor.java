/*
 * Queries Java installations and running JVMs by running jcmd and java binaries through a shared
 * CmdExecutor. Process discovery runs jcmd -l with the first jcmd path and yields process ids.
 * Each id can then be passed to the per-process queries, which try the jcmd paths in set order
 * until one can attach. Path-based queries run a java binary directly to print its settings or
 * version.
 */
package se.quavetia.javascanner.command;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import se.quavetia.common.logging.SnowLogger;

public class JavaExecutor {

    private static final SnowLogger LOGGER = SnowLogger.getLogger(JavaExecutor.class.getName());
    private final String JCMD_SYSTEM_PROPERTIES = "VM.system_properties";
    private final String JCMD_CHECK_COMMERCIAL_FEATURES = "VM.check_commercial_features";
    private final String JAVA_SYSTEM_PROPERTIES = "-XshowSettings:properties -version";
    private final String JAVA_VERSION_PROPERTIES = "-version";

    private final CmdExecutor cmdExecutor;
    /**
     * Iteration order, and therefore which jcmd is tried first, follows the Set implementation
     * supplied by the caller.
     */
    private final Set<String> jcmdPaths;

    public JavaExecutor(final CmdExecutor cmdExecutor, final Set<String> jcmdPaths) {
        this.cmdExecutor = cmdExecutor;
        this.jcmdPaths = jcmdPaths;
    }

    /**
     * Returns an empty list when no jcmd path is known. Otherwise each non-blank output line,
     * except jcmd's listing of itself ("jcmd -l"), contributes its first space-separated token.
     * For example, "1234 com.example.Main" yields "1234".
     */
    public List<String> findRunningJcmdProcesses() throws IOException, InterruptedException {
        List<String> runningProcessList = new ArrayList<String>();
        if (jcmdPaths.stream().findFirst().isPresent()) {
            LOGGER.finer("Performing process scan using JCMD");
            final String commandOutput = cmdExecutor.executeCommand(jcmdPaths.stream().findFirst().get(), "-l");
            final String[] resultLines = commandOutput.split("\n");
            for (String resultLine : resultLines) {
                if (resultLine != null && !resultLine.trim().isEmpty() && !resultLine.toLowerCase().contains("jcmd -l")) {
                    final String[] parts = resultLine.split(" ");
                    if (parts.length > 1) {
                        runningProcessList.add(parts[0].trim());
                    } else if (parts.length == 1) {
                        runningProcessList.add(parts[0].trim());
                    }
                }
            }
        }
        return runningProcessList;
    }

    /**
     * Output containing AttachNotSupportedException (any case) moves on to the next jcmd. The last
     * output is returned even if every attempt failed, and "" is returned for an empty set.
     */
    public String getJavaPropertiesFromProcess(final String processId) throws IOException, InterruptedException {
        LOGGER.finer("Getting java properties from process: " + processId);
        String commandOutput = "";
        for (String jcmdPath : jcmdPaths) {
            commandOutput = cmdExecutor.executeCommand(jcmdPath, processId + " " + JCMD_SYSTEM_PROPERTIES);
            if (!commandOutput.toLowerCase().contains("attachnotsupportedexception")) {
                break;
            }
        }
        return commandOutput;
    }

    public String getCommercialFeaturesFromProcess(final String processId) throws IOException, InterruptedException {
        LOGGER.finer("Getting commercial features from process: " + processId);
        String commandOutput = "";
        for (String jcmdPath : jcmdPaths) {
            commandOutput = cmdExecutor.executeCommand(jcmdPath, processId + " " + JCMD_CHECK_COMMERCIAL_FEATURES);
            if (!commandOutput.toLowerCase().contains("attachnotsupportedexception")) {
                break;
            }
        }
        return commandOutput;
    }

    /**
     * -XshowSettings:properties makes the JVM print its system properties before -version prints
     * the version.
     */
    public String getJavaProperties(final String javaPath) throws IOException, InterruptedException {
        LOGGER.finer("Getting java properties from path: " + javaPath);
        return cmdExecutor.executeCommand(javaPath, JAVA_SYSTEM_PROPERTIES);
    }

    public String getJavaVersionProperties(final String javaPath) throws IOException, InterruptedException {
        LOGGER.finer("Getting java -version output from path: " + javaPath);
        return cmdExecutor.executeCommand(javaPath, JAVA_VERSION_PROPERTIES);
    }

    public Set<String> getJcmdPaths() {
        return jcmdPaths;
    }

}
