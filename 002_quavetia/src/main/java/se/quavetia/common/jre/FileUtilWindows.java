package se.quavetia.common.jre;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import se.quavetia.jre.IFileUtil;

/**
 * File checks for Windows: junctions count as links, and executables are known by extension.
 */
public class FileUtilWindows implements IFileUtil {

    private static final List<String> EXECUTABLE_EXTENSIONS = Arrays.asList(".exe", ".com", ".bat", ".cmd");

    /** Symbolic links, and junctions, which Java reports as "other" when links are not followed. */
    @Override
    public boolean isSymbolic(File file) {
        try {
            BasicFileAttributes attributes = Files.readAttributes(file.toPath(), BasicFileAttributes.class, LinkOption.NOFOLLOW_LINKS);
            return attributes.isSymbolicLink() || attributes.isOther();
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public boolean isExecutable(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        return file.isFile() && EXECUTABLE_EXTENSIONS.stream().anyMatch(name::endsWith);
    }
}
