package se.quavetia.common;

import se.quavetia.common.handlers.SnowConfigHandler;
import se.quavetia.common.handlers.TempFilesHandler;

/**
 * Shutdown hook that removes the instance temp folder, unless the files are to be kept.
 */
public class ShutDownThread extends Thread {

    private final boolean keepTempFiles;

    public ShutDownThread(boolean keepTempFiles) {
        this.keepTempFiles = keepTempFiles;
    }

    @Override
    public void run() {
        if (!keepTempFiles && !SnowConfigHandler.getHandler().isKeepFiles()) {
            FileHelper.deleteRecursive(TempFilesHandler.getHandler().getInstanceSpecificTempDirectory());
        }
    }
}
