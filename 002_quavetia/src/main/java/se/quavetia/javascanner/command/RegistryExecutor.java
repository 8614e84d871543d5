/*
 * Finds Java installations on Windows by recursively querying a registry path for JavaHome values
 * and turning each into a path to bin\java.exe.
 */
package se.quavetia.javascanner.command;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class RegistryExecutor {

    private final String registryCommand = "reg";
    private final String registryQueryArgument = "query";
    private final String registryCommandArguments = "/s /f JavaHome";
    private final CmdExecutor cmdExecutor;

    public RegistryExecutor() {
        // No impersonation, so the empty temp folder is never used to read output.
        this.cmdExecutor = new CmdExecutorWindows("", false);
    }

    public Set<String> findJavaHomePathsFromRegistryPath(final String registryPath) throws IOException, InterruptedException {
        final String commandOutput = cmdExecutor.executeCommand(registryCommand, registryQueryArgument + " \"" + registryPath + "\" " + registryCommandArguments);
        return parseJavaHomePaths(commandOutput);
    }

    /**
     * For a line like "JavaHome  REG_SZ  C:\jdk", the text after the 6-character "REG_SZ" is
     * trimmed to "C:\jdk", giving "C:\jdk\bin\java.exe". Lines lacking either marker are skipped,
     * and a HashSet merges duplicate homes.
     */
    public Set<String> parseJavaHomePaths(final String commandOutput) {
        Set<String> result = new HashSet<String>();
        final String[] lines = commandOutput.split("\n");
        for (String line : lines) {
            if (line.contains("JavaHome") && line.contains("REG_SZ")) {
                String javaHome = line.substring(line.indexOf("REG_SZ") + 6).trim();
                result.add(javaHome + "\\bin\\java.exe");
            }
        }
        return result;
    }

}
