package se.quavetia.middlewarescanner.util;

import se.quavetia.common.handlers.JarFileHandler;

public class Utils {

    /**
     * The jar manifest's Implementation-Version, major.minor.patch+build ("0.0.0+0" outside a jar).
     */
    public static String getVersionFromManifest() {
        return JarFileHandler.getHandler().getVersion().toString();
    }
}
