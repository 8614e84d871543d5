/*
 * Runs an external program through a platform shell and returns its text output. Each call builds
 * a three-element array of shell, shell start parameter and a command line, and runs it with
 * RuntimeStreamer. The command line comes from the subclass's prepareCommand, which may wrap it so
 * it runs as another user. For Windows impersonation, the subclass redirects output into a
 * uniquely named file in the temp folder. executeCommand then reads that file, deletes it and
 * returns its contents instead of the captured stream.
 */
package se.quavetia.javascanner.command;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;

import se.quavetia.common.logging.SnowLogger;
import se.quavetia.javascanner.util.FileHelper;

public abstract class CmdExecutor {

    private final String shell;
    private final String shellStartParam;
    private final String tempFolder;
    private final boolean impersonateUser;
    private final String username;

    private static final SnowLogger LOGGER = SnowLogger.getLogger(CmdExecutor.class.getName());

    /**
     * Impersonation on non-Windows needs a non-empty username, but Windows does not check it. Only
     * Windows keeps a temp folder, normalised to end with the separator: "C:\temp" becomes
     * "C:\temp\". On other platforms getTempFolder returns null.
     */
    public CmdExecutor(final String shell, final String shellStartParam, final String tempFolder, final boolean impersonateUser, final String username, final boolean isWindows) {
        if (!isWindows && impersonateUser && (username == null || username.isEmpty())) {
            throw new IllegalArgumentException("Dedicated OS user is required for impersonation. Check the config file");
        }
        this.shell = shell;
        this.shellStartParam = shellStartParam;
        if (isWindows) {
            if (tempFolder.endsWith(File.separator)) {
                this.tempFolder = tempFolder;
            } else {
                this.tempFolder = tempFolder + File.separator;
            }
        } else {
            this.tempFolder = null;
        }
        this.impersonateUser = impersonateUser;
        this.username = username;
    }

    /**
     * The random file name is always passed to prepareCommand, though only the Windows
     * impersonation wrapper uses it. Reading and deleting the file must follow execute, because
     * the wrapped command writes it during that run.
     */
    public String executeCommand(final String commandToExecute, final String commandArguments) throws IOException, InterruptedException {
        String commandOutput = "";
        String fileName = generateRandomFileName();
        String[] command = {shell, shellStartParam, prepareCommand(commandToExecute, commandArguments, fileName)};

        LOGGER.finer("Executing system command: " + Arrays.toString(command));
        commandOutput = RuntimeStreamer.execute(command);
        LOGGER.finer("Command output: " + commandOutput);

        // With impersonation on Windows the output is redirected to a file in the temp folder
        if (isImpersonateUser() && fileName != null && this instanceof CmdExecutorWindows) {
            commandOutput = FileHelper.readFileContents(this.getTempFolder() + fileName);
            new File(this.getTempFolder() + fileName).delete();
            LOGGER.finer("Command output from file: " + commandOutput);
        }

        return commandOutput;
    }

    /**
     * Passes the command string to the shell unchanged, skipping prepareCommand, so no
     * impersonation wrapping or output file applies.
     */
    public String executePlainCommand(final String commandToExecute) throws IOException, InterruptedException {
        String commandOutput = "";
        String fileName = generateRandomFileName();
        String[] command = {shell, shellStartParam, commandToExecute};

        LOGGER.finer("Executing system command: " + Arrays.toString(command));
        commandOutput = RuntimeStreamer.execute(command);
        LOGGER.finer("Command output: " + commandOutput);

        return commandOutput;
    }

    /**
     * A fresh UUID per call keeps output files from overlapping executions from sharing a name.
     */
    private String generateRandomFileName() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString() + ".txt";
    }

    public abstract void validateCommands();

    /**
     * fileName names the file, relative to the temp folder, that a wrapper may send output to for
     * executeCommand to read.
     */
    public abstract String prepareCommand(final String commandToExecute, final String commandArguments, final String fileName);

    public String getShell() {
        return shell;
    }

    public String getShellStartParam() {
        return shellStartParam;
    }

    public String getTempFolder() {
        return tempFolder;
    }

    public boolean isImpersonateUser() {
        return impersonateUser;
    }

    public String getUsername() {
        return username;
    }

}
