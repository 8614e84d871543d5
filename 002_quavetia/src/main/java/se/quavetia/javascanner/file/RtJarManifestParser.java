/*
 * Works out vendor, version, home directory and a runtime name for a Java installation from the
 * path of its java executable, by finding that installation's rt.jar and reading its manifest.
 * parse drives the steps in order: findRtJar walks up from the executable, parseRtJarManifest
 * reads two main attributes, determineJavaHomeFromRtJar walks back up from the jar, and
 * determineRuntimeName maps the vendor. No state is kept between calls, so one instance can parse
 * any number of paths.
 */
package se.quavetia.javascanner.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class RtJarManifestParser {
    private static final String JRE_DIR = "jre";
    private static final String BIN_DIR = "bin";
    private static final String LIB_DIR = "lib";
    private static final String RT_JAR = "rt.jar";
    private static final String IMPLEMENTATION_VENDOR = "Implementation-Vendor";
    private static final String IMPLEMENTATION_VERSION = "Implementation-Version";

    /**
     * Fails with an IOException only when no rt.jar is found or the jar has no manifest; missing
     * vendor or version attributes do not fail and come through as null values in the result.
     */
    public JavaInstallationInfo parse(String javaExePath) throws IOException {
        File rtJarFile = findRtJar(javaExePath);
        if (rtJarFile == null || !rtJarFile.exists()) {
            throw new IOException("rt.jar not found for java executable: " + javaExePath);
        }

        Map<String, String> manifestAttributes = parseRtJarManifest(rtJarFile);
        String javaHome = determineJavaHomeFromRtJar(rtJarFile);
        String vendor = manifestAttributes.get(IMPLEMENTATION_VENDOR);
        String runtimeName = determineRuntimeName(vendor);

        return new JavaInstallationInfo(
                vendor,
                manifestAttributes.get(IMPLEMENTATION_VERSION),
                javaHome,
                runtimeName
        );
    }

    /**
     * Expects a path like /opt/java/jdk8/bin/java; a bare name such as "java" has no parent, so
     * null is returned and parse reports the jar as not found.
     */
    private File findRtJar(String javaExePath) {
        Path javaPath = Paths.get(javaExePath);
        Path parentDir = javaPath.getParent(); // Gets /opt/java/jdk8/bin

        if (parentDir == null) {
            return null;
        }

        // For /opt/java/jdk8/bin/java this is /opt/java/jdk8, so the two checks below try
        // /opt/java/jdk8/jre/lib/rt.jar first and then /opt/java/jdk8/lib/rt.jar.
        Path javaHome = parentDir.getParent(); // Gets /opt/java/jdk8 or /opt/java/jre

        if (javaHome == null) {
            return null;
        }

        // Try jre/lib/rt.jar first
        File rtJarInJre = javaHome.resolve(JRE_DIR).resolve(LIB_DIR).resolve(RT_JAR).toFile();
        if (rtJarInJre.exists() && rtJarInJre.isFile()) {
            return rtJarInJre;
        }

        File rtJarInLib = javaHome.resolve(LIB_DIR).resolve(RT_JAR).toFile();
        if (rtJarInLib.exists() && rtJarInLib.isFile()) {
            return rtJarInLib;
        }

        // If we got here, we're probably in a JDK, so check if there's a separate JRE
        if (parentDir.getFileName() != null &&
                parentDir.getFileName().toString().equals(BIN_DIR) &&
                javaHome.getFileName() != null &&
                javaHome.getFileName().toString().equals(JRE_DIR)) {
            // We're already at the JRE level, try one more place
            Path jdkHome = javaHome.getParent();
            if (jdkHome != null) {
                File rtJarFromJdk = jdkHome.resolve(JRE_DIR).resolve(LIB_DIR).resolve(RT_JAR).toFile();
                if (rtJarFromJdk.exists() && rtJarFromJdk.isFile()) {
                    return rtJarFromJdk;
                }
            }
        }

        // Null means no candidate was an existing regular file; a directory named rt.jar is not
        // accepted.
        return null;
    }

    /**
     * Absent attributes are stored as null values, which HashMap allows; the jar is closed by
     * try-with-resources even when the missing-manifest exception is thrown.
     */
    private Map<String, String> parseRtJarManifest(File rtJarFile) throws IOException {
        Map<String, String> manifestAttributes = new HashMap<>();

        try (JarFile jarFile = new JarFile(rtJarFile)) {
            Manifest manifest = jarFile.getManifest();
            if (manifest == null) {
                throw new IOException("MANIFEST.MF not found in rt.jar: " + rtJarFile.getAbsolutePath());
            }

            Attributes mainAttributes = manifest.getMainAttributes();
            String vendor = mainAttributes.getValue(IMPLEMENTATION_VENDOR);
            String version = mainAttributes.getValue(IMPLEMENTATION_VERSION);

            manifestAttributes.put(IMPLEMENTATION_VENDOR, vendor);
            manifestAttributes.put(IMPLEMENTATION_VERSION, version);
        }

        return manifestAttributes;
    }

    /**
     * Inverts the layouts findRtJar accepts: /opt/jdk/jre/lib/rt.jar gives /opt/jdk because the
     * jar's grandparent is named jre, while /opt/jre8/lib/rt.jar gives /opt/jre8.
     */
    private String determineJavaHomeFromRtJar(File rtJarFile) {
        Path rtJarPath = rtJarFile.toPath();
        Path libDir = rtJarPath.getParent(); // .../lib or .../jre/lib

        if (libDir == null) {
            return null;
        }

        Path jreDir = libDir.getParent(); // .../jdk or .../jdk/jre

        if (jreDir == null) {
            return null;
        }

        // If we're in a jre directory under a JDK home, we want the JDK home
        if (jreDir.getFileName() != null && jreDir.getFileName().toString().equals(JRE_DIR)) {
            Path jdkDir = jreDir.getParent();
            if (jdkDir != null) {
                return jdkDir.toString();
            }
        }

        return jreDir.toString();
    }

    /**
     * Null vendor, or one containing "oracle" or "sun microsystems" in any letter case, yields
     * null; any other vendor, for example "Azul Systems, Inc.", yields the fixed OpenJDK name.
     */
    private String determineRuntimeName(String vendor) {
        // Best-effort guess of the runtime name from the vendor
        if (vendor == null) {
            return null;
        }

        // Common runtime names based on vendor
        String vendorLower = vendor.toLowerCase();
        if (vendorLower.contains("oracle") || vendorLower.contains("sun microsystems")) {
            return null;
        } else {
            return "OpenJDK Runtime Environment";
        }
    }
}
