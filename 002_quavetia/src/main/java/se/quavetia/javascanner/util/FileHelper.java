package se.quavetia.javascanner.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

/**
 * A utility class for performing various file manipulation and reading actions. 
 */
public class FileHelper {
    private static final int NUMBER_OF_RETRIES = 10;

    /**
     * Read the contents from the file located on disk. Will retry a
     * pre-defined amount of times over a 20 second time frame, in case
     * the file was still not available.
     *
     * @param fileName the path to where the file is located
     * @return String containing the contents of the specified file
     * @throws IOException if the file could not be read
     */
    public static String readFileContents(String fileName) throws IOException {
        File file = new File(fileName);

        // It sleeps before each check, so even a file that already exists is returned only after 2
        // seconds. Ten tries of 2 seconds give the 20 second window.
        for (int retrySequence = 0; retrySequence < NUMBER_OF_RETRIES; retrySequence++) {
            try {
                TimeUnit.SECONDS.sleep(2);
            } catch (InterruptedException e) {
                // An interrupt ends the wait at once and is reported as an IOException.
                throw new IOException("Could not read file: " + fileName);
            }

            if (file.exists()) {
                return readFileContentsToString(file);
            }
        }

        throw new IOException("Could not read file after " + NUMBER_OF_RETRIES + " retries: " + fileName);
    }

    /**
     * Read contents of file into memory by performing the actual operation 
     * of reading the file.
     *
     * @param file the File on disk to read
     * @return String containing the contents of the specified file
     */
    public static String readFileContentsToString(File file) throws IOException {
        BufferedReader bufferedReader = null;
        String result = "";
        try {
            // No charset is given, so bytes are decoded with the platform default.
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            StringBuilder sb = new StringBuilder("");
            String line;

            // Every line, including the last, gets a trailing \n, and CRLF endings become \n. An
            // empty file yields an empty string.
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
            result = sb.toString();
        } finally {
            if (bufferedReader != null) {
                bufferedReader.close();
            }
        }

        return result;
    }
}
