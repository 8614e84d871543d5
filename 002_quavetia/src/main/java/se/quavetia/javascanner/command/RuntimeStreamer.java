package se.quavetia.javascanner.command;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs a command and returns what it wrote to standard output and standard error together
 * (java -version writes to standard error), one line per "\n". A non-zero exit is no error.
 */
public final class RuntimeStreamer {

    private RuntimeStreamer() {
    }

    public static String execute(String[] command) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        process.getOutputStream().close();
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        }
        process.waitFor();
        return String.join("\n", lines);
    }
}
