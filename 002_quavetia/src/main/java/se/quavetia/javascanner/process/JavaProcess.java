package se.quavetia.javascanner.process;

/**
 * A running java.exe process as PowerShell lists it.
 */
public class JavaProcess {

    private String processId;
    private String name;
    private String executablePath;
    private String commandLine;
    private boolean javaFlightRecorderUsed;

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExecutablePath() {
        return executablePath;
    }

    public void setExecutablePath(String executablePath) {
        this.executablePath = executablePath;
    }

    public String getCommandLine() {
        return commandLine;
    }

    public void setCommandLine(String commandLine) {
        this.commandLine = commandLine;
    }

    public void setJavaFlightRecorderUsed(boolean javaFlightRecorderUsed) {
        this.javaFlightRecorderUsed = javaFlightRecorderUsed;
    }

    /**
     * The process's commercial features in the words jcmd's VM.check_commercial_features uses, so
     * the pipeline reads both alike; null when the command line starts no Flight Recorder.
     */
    public String getJavaCommercialFeaturesProperties() {
        return javaFlightRecorderUsed ? "Java Flight Recorder has been used." : null;
    }
}
