package se.quavetia.common.jre;

import java.io.File;
import java.nio.file.Files;

import se.quavetia.jre.IFileUtil;

/**
 * File checks for Unix-like systems.
 */
public class FileUtil implements IFileUtil {

    @Override
    public boolean isSymbolic(File file) {
        return Files.isSymbolicLink(file.toPath());
    }

    /** A regular file that may be executed. */
    @Override
    public boolean isExecutable(File file) {
        return file.isFile() && file.canExecute();
    }
}
