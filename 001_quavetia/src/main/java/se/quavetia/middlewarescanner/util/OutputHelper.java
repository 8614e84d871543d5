package se.quavetia.middlewarescanner.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

import se.quavetia.common.logging.SnowLogger;
import se.quavetia.middlewarescanner.ovs.status.StatusInfo;

public class OutputHelper {
	private static final SnowLogger LOGGER = SnowLogger.getLogger(OutputHelper.class.getName());
	
    /**
     * Reads the whole content of a file to a string
     *
     * @param path     Path to the file
     * @param encoding File content encoding
     * @return A string containing the file content
     * @throws IOException if the file cannot be opened or read
     */
    public static String readFileToString(String path, Charset encoding) throws IOException
    {
        // The whole file is held in memory.
        byte[] encoded = Files.readAllBytes(Paths.get(path));
        return new String(encoded, encoding);
    }

    /**
     * Reads the whole content of a file to a string
     *
     * @param path     Path to the file
     * @return A string containing the file content encoded in base 64
     * @throws IOException if the file cannot be opened or read
     */
    public static String readFileToBase64String(String path) throws IOException
    {
        byte[] encoded = Files.readAllBytes(Paths.get(path));
        // The encoding has no line breaks.
        return Base64.getEncoder().encodeToString(encoded);
    }

	/**
	 * Writes a JSON file
	 *
	 * @param outputPath             Path where JSON file will be written
	 * @param fileName               JSON file name
	 */
	public static void writeJsonFile(String outputPath, String fileName, String jsonString) {
		// Failures are logged and recorded in StatusInfo, but not rethrown, so the caller carries
		// on. The file is written Base64 encoded, not as plain JSON.
		try {
			LOGGER.finer("Writing JSON file: " + outputPath + File.separator + fileName);
			writeB64EncodedDataToFile(outputPath, fileName, jsonString);
		} catch (IOException e) {
			LOGGER.severe(
					"IOException while writing output-file: " + outputPath + File.separator + fileName);
			StatusInfo.getInstance().addMessage(
							"IOException while writing output-file: " + outputPath + File.separator + fileName);
		}
	}
    
    /**
     * Stores a dataString into a file base 64 encoded
     *
     * @param filePath    Path of the store directory
     * @param fileName    Name of the store file
     * @param data        Files string to store
     * @throws IOException Thrown when creating the file fails
     */
    public static void writeB64EncodedDataToFile(String filePath, String fileName, String data) throws IOException {
        // The directory must exist before FileWriter can create the file in it.
        createOutputPath(new File(filePath));
        // getBytes uses the platform default charset.
        String b64encoded = net.iharder.Base64.encodeBytes(data.getBytes());
        // FileWriter replaces any existing file with the same name.
        BufferedWriter writer = new BufferedWriter(new FileWriter(filePath + File.separator + fileName));
        try {
            writer.write(b64encoded);
        } finally {
            writer.close();
        }
    }
    

    /**
     * Creates output path if it does not exist.
     *
     * @param file The path to create
     * @throws IOException If the directory cannot be created
     */
    public static void createOutputPath(File file) throws IOException {
        // A path that already exists is accepted as it is, even if it is a plain file.
        if (!file.exists()) {
            if (!file.mkdirs()) {
                LOGGER.severe("Failed to create output directory: " + file.getPath());
                StatusInfo.getInstance().addMessage("Failed to create output directory: " + file.getPath());
                // Both the log and StatusInfo record the failure before it is thrown.
                throw new IOException("Failed to create output directory: " + file.getPath());
            }
        }
    }
}
