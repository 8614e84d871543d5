package se.quavetia.common.handlers;

import java.io.File;
import java.io.IOException;

import se.quavetia.common.FileHelper;

/**
 * The temp folder of this run: a new folder under ENV_TEMP_DIR (or the system temp folder) and the
 * program's tag.
 */
public class TempFilesHandler {

    private static TempFilesHandler handler;

    private final String instanceSpecificTempDirectory;

    private TempFilesHandler(String tag) throws IOException {
        String base = SnowConfigHandler.getHandler().getSystemTempDirectory();
        if (base == null) {
            base = System.getProperty("java.io.tmpdir");
        }
        File parent = new File(FileHelper.checkAndCreatePath(base + File.separator + tag));
        instanceSpecificTempDirectory = FileHelper.createTempDirectory(parent).getAbsolutePath() + File.separator;
    }

    /** A folder that cannot be made ends the run. */
    public static void createHandler(String tag) {
        try {
            handler = new TempFilesHandler(tag);
        } catch (IOException e) {
            throw new IllegalStateException("Could not create the temp folder", e);
        }
    }

    public static TempFilesHandler getHandler() {
        return handler;
    }

    /** Ends with a separator. */
    public String getInstanceSpecificTempDirectory() {
        return instanceSpecificTempDirectory;
    }
}
