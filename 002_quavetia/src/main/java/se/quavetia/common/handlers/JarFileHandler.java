package se.quavetia.common.handlers;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import se.quavetia.common.versioning.Version;

/**
 * Reads the jar that holds the running program: its version and its bundled files.
 */
public class JarFileHandler {

    private static JarFileHandler handler;

    private final Class<?> mainClass;

    private JarFileHandler(Class<?> mainClass) {
        this.mainClass = mainClass;
    }

    /** Replaces the handler of an earlier call. */
    public static void createHandler(Class<?> mainClass) {
        handler = new JarFileHandler(mainClass);
    }

    /** Made for this class when no program created one. */
    public static JarFileHandler getHandler() {
        if (handler == null) {
            createHandler(JarFileHandler.class);
        }
        return handler;
    }

    /** The manifest's Implementation-Version. */
    public Version getVersion() {
        return new Version(mainClass.getPackage().getImplementationVersion());
    }

    /**
     * Copies the bundled file name into targetDir, which ends with a separator.
     */
    public void extractFile(String name, String targetDir) throws IOException {
        try (InputStream in = mainClass.getResourceAsStream("/" + name)) {
            if (in == null) {
                throw new IOException("No bundled file " + name);
            }
            Files.copy(in, Paths.get(targetDir + name), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
