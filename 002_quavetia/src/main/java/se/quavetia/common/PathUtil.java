package se.quavetia.common;

import java.io.File;
import java.net.URISyntaxException;

/**
 * Paths relative to the running program.
 */
public final class PathUtil {

    private PathUtil() {
    }

    /**
     * The folder that holds the running jar (for classes run from a folder, the folder above it),
     * ending with a separator.
     */
    public static String getBasePath() {
        try {
            File codeSource = new File(PathUtil.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            return codeSource.getAbsoluteFile().getParent() + File.separator;
        } catch (URISyntaxException e) {
            throw new IllegalStateException("Cannot locate the running program", e);
        }
    }

    public static String prefixWithBasePath(String path) {
        return getBasePath() + path;
    }
}
