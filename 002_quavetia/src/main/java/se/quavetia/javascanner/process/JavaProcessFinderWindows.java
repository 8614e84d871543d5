package se.quavetia.javascanner.process;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import se.quavetia.common.logging.SnowLogger;
import se.quavetia.platformspecific.windows.commands.WindowsCommandExecutorPs;

/**
 * Lists java.exe processes through PowerShell and parses the Format-List text into JavaProcess
 * objects. The JFR flag is set from each command line.
 */
public class JavaProcessFinderWindows {
    private static final SnowLogger LOGGER = SnowLogger.getLogger(JavaProcessFinderWindows.class.getName());

    private final WindowsCommandExecutorPs commandExecutor;
    /**
     * -like without wildcards compares the whole name, case-insensitively, so javaw.exe and other
     * launchers are not listed.
     */
    private static final String POWERSHELL_COMMAND = "Get-CimInstance Win32_Process | Where-Object { $_.Name -like \\\"java.exe\\\" } | Select-Object ProcessId, Name, ExecutablePath, CommandLine | Format-List";

    public JavaProcessFinderWindows(WindowsCommandExecutorPs commandExecutor) {
        this.commandExecutor = commandExecutor;
    }

    /**
     * Finds all running Java processes on the Windows system.
     *
     * @return A list of JavaProcess objects representing running Java processes
     * @throws IOException If an I/O error occurs during command execution
     */
    public List<JavaProcess> findJavaProcesses() throws IOException {
        List<JavaProcess> javaProcesses = new ArrayList<>();

        LOGGER.finer("Executing PowerShell command to find Java processes");

        // Only exit code 0 is accepted. Null or blank output yields an empty list rather than an
        // error.
        String commandOutput =
                commandExecutor.executeCommand(POWERSHELL_COMMAND,
                        Collections.singletonList(0));

        LOGGER.finer("PowerShell command output: " + commandOutput);

        if (commandOutput == null || commandOutput.trim().isEmpty()) {
            LOGGER.finer("No Java processes found");
            return javaProcesses;
        }

        javaProcesses = parseProcessOutput(commandOutput);
        LOGGER.finer("Found " + javaProcesses.size() + " Java processes");

        return javaProcesses;
    }

    private List<JavaProcess> parseProcessOutput(String output) {
        List<JavaProcess> processes = new ArrayList<>();
        // Format-List prints one "Property : Value" line per field and a blank line between
        // objects. \r? handles both CRLF and LF output.
        String[] lines = output.split("\\r?\\n");

        JavaProcess currentProcess = null;
        String lastProperty = null;
        for (String line : lines) {
            // A command line too long for one line goes on in indented lines, which are added to it.
            if (currentProcess != null && "CommandLine".equals(lastProperty) && line.startsWith(" ") && !line.trim().isEmpty()) {
                currentProcess.setCommandLine(currentProcess.getCommandLine() + line.trim());
                continue;
            }
            line = line.trim();

            if (line.isEmpty()) {
                // New object separator - if we have a current object, save it
                if (currentProcess != null && currentProcess.getProcessId() != null) {
                    checkAndSetJavaFlightRecorderUsage(currentProcess);
                    processes.add(currentProcess);
                    currentProcess = null;
                }
                continue;
            }

            if (!line.contains(":") || line.startsWith("---")) {
                // Skip header row or separator lines
                continue;
            }

            // Parse property: value format
            String[] parts = line.split(":", 2);
            // The limit of 2 keeps colons inside the value. For example, "ExecutablePath :
            // C:\Java\bin\java.exe" gives the value C:\Java\bin\java.exe.
            if (parts.length == 2) {
                String property = parts[0].trim();
                String value = parts[1].trim();
                lastProperty = property;

                if (currentProcess == null) {
                    currentProcess = new JavaProcess();
                }

                // Unknown properties are ignored. A repeated property overwrites the earlier
                // value.
                switch (property) {
                    case "ProcessId":
                        currentProcess.setProcessId(value);
                        break;
                    case "Name":
                        currentProcess.setName(value);
                        break;
                    case "ExecutablePath":
                        currentProcess.setExecutablePath(value);
                        break;
                    case "CommandLine":
                        currentProcess.setCommandLine(value);
                        break;
                    default:
                        break;
                }
            }
        }

        // Add the last object if it exists
        if (currentProcess != null && currentProcess.getProcessId() != null) {
            checkAndSetJavaFlightRecorderUsage(currentProcess);
            processes.add(currentProcess);
        }

        return processes;
    }

    /**
     * Checks if the Java process appears to be using Java Flight Recorder (JFR)
     * and sets the Java Flight Recorder flag accordingly.
     *
     * @param process The JavaProcess object to check and update
     */
    private void checkAndSetJavaFlightRecorderUsage(JavaProcess process) {
        // The flags are matched as substrings anywhere in the command line, including arguments
        // after the main class.
        if (process.getCommandLine() == null) {
            return;
        }

        String commandLine = process.getCommandLine();

        // Check for typical JFR command line flags
        // These are common parameters used for starting Java Flight Recorder
        if (commandLine.contains("-XX:+FlightRecorder") || // Classic way to enable JFR
                commandLine.contains("-XX:StartFlightRecording") || // Start recording immediately
                commandLine.contains("-XX:FlightRecorderOptions")) { // JFR options

            process.setJavaFlightRecorderUsed(true);
            LOGGER.finer("Java Flight Recorder detected in process " + process.getProcessId());
        }
    }
}
