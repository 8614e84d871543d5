package se.quavetia.javascanner.file;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Reports a path's creation time as text in the JVM default time zone.
 */
public class InstallationDateResolver {

    private final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Resolves the creation time of the given path on either Windows or a Unix-based platform.
     *
     * @param path The path to use for resolving the {@link java.nio.file.attribute.FileTime}.
     * @return Date of as a String
     */
    public String resolveInstallationDateFromPath(Path path) throws IOException {
        BasicFileAttributes attr = Files.readAttributes(path, BasicFileAttributes.class);
        FileTime fileTime = attr.creationTime();
        // SimpleDateFormat is not thread-safe, so a fresh instance is made on every call instead
        // of sharing one.
        DateFormat df = new SimpleDateFormat(DATE_FORMAT);
        return df.format(fileTime.toMillis());
    }

}
