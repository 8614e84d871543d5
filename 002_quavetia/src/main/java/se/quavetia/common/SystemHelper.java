package se.quavetia.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Runs external commands. The command list is handed to the operating system as given, without a
 * shell, so shell syntax needs an explicit shell as first element.
 */
public final class SystemHelper {

    private SystemHelper() {
    }

    public static List<String> executeCommandReturnValues(List<String> command) throws IOException {
        return execute(command, null, Collections.singletonList(0));
    }

    public static String executeCommandReturnValuesAsString(List<String> command) throws IOException {
        return String.join("\n", execute(command, null, Collections.singletonList(0)));
    }

    public static String executeCommandReturnValuesAsString(List<String> command, String inputData) throws IOException {
        return String.join("\n", execute(command, inputData, Collections.singletonList(0)));
    }

    public static String executeCommandReturnValuesAsString(List<String> command, List<Integer> returnCodes) throws IOException {
        return String.join("\n", execute(command, null, returnCodes));
    }

    public static String executeCommandReturnValuesAsString(List<String> command, String inputData, List<Integer> returnCodes)
            throws IOException {
        return String.join("\n", execute(command, inputData, returnCodes));
    }

    /**
     * Standard error is merged into the output lines. An exit code outside returnCodes is an
     * IOException carrying the output.
     */
    private static List<String> execute(List<String> command, String inputData, List<Integer> returnCodes) throws IOException {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        try (OutputStream stdin = process.getOutputStream()) {
            if (inputData != null) {
                stdin.write(inputData.getBytes(Charset.defaultCharset()));
            }
        }
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), Charset.defaultCharset()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        }
        int exitCode;
        try {
            exitCode = process.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("Interrupted while running " + command, e);
        }
        if (!returnCodes.contains(exitCode)) {
            throw new IOException("Command " + command + " exited with " + exitCode + ": " + String.join("\n", lines));
        }
        return lines;
    }

    /**
     * "true", "yes" and "1" are true, in any case; anything else, null included, is false.
     */
    public static boolean getBooleanValue(String value) {
        return value != null && Arrays.asList("true", "yes", "1").contains(value.trim().toLowerCase());
    }

    /**
     * Root on Unix; on Windows, a member of the elevated administrators ("net session" succeeds
     * only there).
     */
    public static boolean isSuperuser() {
        try {
            if (OSInfo.isWindows()) {
                executeCommandReturnValues(Arrays.asList("net", "session"));
                return true;
            }
            return "0".equals(executeCommandReturnValuesAsString(Arrays.asList("id", "-u")).trim());
        } catch (IOException e) {
            return false;
        }
    }
}
