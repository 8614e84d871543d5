/*
 * Builds a JavaInstallationInfo from the release file of the installation that owns a java
 * executable. findReleaseFile looks two directory levels above the executable, and one level
 * further when the executable sits in jre/bin. parseReleaseFile turns the file's KEY=value lines
 * into a map. From that map, IMPLEMENTOR becomes the vendor, JAVA_VERSION the version and OS_ARCH
 * the 32/64 architecture, while the file's own folder becomes the java home. An IOException is
 * thrown when no release file is found, and read errors pass through to the caller.
 */
package se.quavetia.javascanner.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class ReleaseFileParser {

    private static final String RELEASE_FILENAME = "release";
    private static final String JRE_DIR = "jre";
    private static final String BIN_DIR = "bin";

    public JavaInstallationInfo parse(String javaExePath) throws IOException {
        
        File releaseFile = findReleaseFile(javaExePath);
        // The installation info is never built without a release file, so callers such as
        // JavaInstallationProperties catch this exception and fall back to other sources.
        if (releaseFile == null || !releaseFile.exists()) {
            throw new IOException("Release file not found for java executable: " + javaExePath);
        }

        Map<String, String> properties = parseReleaseFile(releaseFile);

        // Java installation structure: <javaHome>/bin/java.exe or <javaHome>/jre/bin/java.exe
        // release file is typically located at <javaHome>/release
        String javaHome = releaseFile.getParent();

        // Extract vendor
        String vendor = properties.get("IMPLEMENTOR");

        // Determine runtimeName based on vendor
        String runtimeName = determineRuntimeName(vendor);

        // Determine architecture from OS_ARCH
        String architecture = determineArchitecture(properties);

        // Any key that is absent from the file, such as JAVA_VERSION, is passed on as null rather
        // than raising an error.
        return new JavaInstallationInfo(vendor, properties.get("JAVA_VERSION"), javaHome, runtimeName, architecture);
    }

    /**
     * For C:\jdk\jre\bin\java.exe this checks C:\jdk\jre\release and then C:\jdk\release. It
     * returns null when neither exists or when the path has fewer than two parent levels.
     */
    private File findReleaseFile(String javaExePath) {
        Path javaPath = Paths.get(javaExePath);
        Path parentDir = javaPath.getParent();
        
        if (parentDir == null) {
            return null;
        }

        Path javaHome = parentDir.getParent();
        if (javaHome == null) {
            return null;
        }

        // Check if release file exists at javaHome level
        File releaseFile = javaHome.resolve(RELEASE_FILENAME).toFile();
        if (releaseFile.exists() && releaseFile.isFile()) {
            return releaseFile;
        }

        // If java.exe is in a bin directory within a jre installation, also check jre/bin structure
        if (parentDir.getFileName() != null && parentDir.getFileName().toString().equals(BIN_DIR)) {
            if (javaHome.getFileName() != null && javaHome.getFileName().toString().equals(JRE_DIR)) {
                // Check at javaHome/.. level (parent of jre)
                Path jdkHome = javaHome.getParent();
                if (jdkHome != null) {
                    releaseFile = jdkHome.resolve(RELEASE_FILENAME).toFile();
                    if (releaseFile.exists() && releaseFile.isFile()) {
                        return releaseFile;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Lines without an '=', or with '=' as their first character, are skipped. A repeated key
     * keeps the last value read.
     */
    private Map<String, String> parseReleaseFile(File releaseFile) throws IOException {
        Map<String, String> properties = new HashMap<>();
        
        try (BufferedReader reader = new BufferedReader(new FileReader(releaseFile))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                
                // Skip empty lines and comments
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                
                // Parse key=value pairs
                int equalsIndex = line.indexOf('=');
                if (equalsIndex > 0) {
                    String key = line.substring(0, equalsIndex).trim();
                    String value = line.substring(equalsIndex + 1).trim();
                    
                    // Remove quotes if present
                    if (value.startsWith("\"") && value.endsWith("\"")) {
                        // Quotes are stripped only when they wrap the whole value, so
                        // JAVA_VERSION="1.8.0_202" is stored as 1.8.0_202.
                        value = value.substring(1, value.length() - 1);
                    }
                    
                    properties.put(key, value);
                }
            }
        }
        
        return properties;
    }

    /**
     * A null result for Oracle or Sun vendors leaves the runtime name empty, so
     * JavaInstallationProperties can fill it from the exe metadata. Any other vendor, such as
     * Eclipse Adoptium, maps to OpenJDK.
     */
    private String determineRuntimeName(String vendor) {
        if (vendor == null) {
            return null;
        }

        String vendorLower = vendor.toLowerCase();
        
        // OpenJDK builds by various vendors
        if (vendorLower.contains("oracle") || vendorLower.contains("sun microsystems")) {
            return null;
        } else {
            return "OpenJDK Runtime Environment";
        }
    }

    private String determineArchitecture(Map<String, String> properties) {
        String osArch = properties.get("OS_ARCH");

        // Normalize architecture string to simple "32" or "64" for 32 or 64-bit
        if (osArch == null) {
            return null;
        }

        // The 64-bit checks must run first because x86_64 also contains x86. For example, x86_64
        // gives 64, x86 gives 32, and sparcv9 gives null.
        String archLower = osArch.toLowerCase();

        // Check for 64-bit architectures
        if (archLower.contains("amd64") || archLower.contains("x86_64") || archLower.contains("x64") ||
            archLower.contains("aarch64") || archLower.contains("arm64")) {
            return "64";
        }

        // Check for 32-bit architectures
        if (archLower.contains("x86") || archLower.contains("i386") || archLower.contains("i686")) {
            return "32";
        }

        // If we can't determine, return null
        return null;
    }
}
