/*
 * Collects the tail of each configured log file for the output stage. scan walks ctLogFilePaths in
 * order, passes each path to readLastLinesFromFile and appends a CtLogFileResult pairing the path
 * with the returned text; getCtLogFileResults hands that list out. A file that cannot be read is
 * logged, reported to the shared StatusInfo and left out, while the loop goes on with the next
 * path.
 */
package se.quavetia.middlewarescanner.ovs.ctlogfile;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import se.quavetia.common.logging.SnowLogger;
import se.quavetia.middlewarescanner.ovs.ctlogfile.datamodel.CtLogFileResult;
import se.quavetia.middlewarescanner.ovs.status.StatusInfo;
import se.quavetia.middlewarescanner.util.CircularQueue;

public class CtLogFileScanner {

    private static final SnowLogger LOGGER = SnowLogger.getLogger(CtLogFileScanner.class.getName());

    private List<String> ctLogFilePaths;
    private List<CtLogFileResult> ctLogFileResults;
    private int numberOfLines;

    public CtLogFileScanner(List<String> ctLogFilePaths, int numberOfLines) {
        this.ctLogFilePaths = ctLogFilePaths;
        this.numberOfLines = numberOfLines;
        this.ctLogFileResults = new ArrayList<>();
    }

    /**
     * Results are appended, so calling scan twice lists each readable file twice.
     */
    public void scan() {
        for (String ctLogFilePath : ctLogFilePaths) {
            String result;
            try {
                result = readLastLinesFromFile(ctLogFilePath, numberOfLines);
                CtLogFileResult ctLogFileResult = new CtLogFileResult(ctLogFilePath, result);
                ctLogFileResults.add(ctLogFileResult);
                LOGGER.finer("CTLogFile scanned: " + ctLogFilePath);
            } catch (IOException e) {
                // Files.readAllLines also throws an IOException subclass for bytes that are not
                // valid UTF-8, so such files end up here as well.
                LOGGER.severe("Could not read first " + numberOfLines + " from " + ctLogFilePath);
                StatusInfo.getInstance().addMessage("Could not read first " + numberOfLines + " from " + ctLogFilePath);
            }
        }

    }

    public String readLastLinesFromFile(String filePath, int numberOfLines) throws IOException {
        // The whole file is loaded first; then every line goes into a queue built with capacity
        // numberOfLines, and the queue's string form is returned.
        CircularQueue queue = new CircularQueue<>(numberOfLines);

        List<String> lines = Files.readAllLines(Paths.get(filePath), StandardCharsets.UTF_8);
        for (String line : lines) {
            queue.put(line);
        }

        return queue.toString();
    }

    public List<CtLogFileResult> getCtLogFileResults() {
        return ctLogFileResults;
    }

    public void setCtLogFileResults(List<CtLogFileResult> ctLogFileResults) {
        this.ctLogFileResults = ctLogFileResults;
    }

}
