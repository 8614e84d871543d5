package se.quavetia.javascanner.file;

import se.quavetia.javascanner.util.JavaInstallationPropertiesResponse;

/**
 * Immutable holder for one installation. Any field may be null, which means unknown.
 */
public class JavaInstallationInfo {

    private final String vendor;
    private final String version;
    private final String javaHome;
    private final String runtimeName;
    private final String architecture;

    /**
     * Leaves architecture null (unknown).
     */
    public JavaInstallationInfo(String vendor, String version, String javaHome, String runtimeName) {
        this(vendor, version, javaHome, runtimeName, null);
    }

    public JavaInstallationInfo(String vendor, String version, String javaHome, String runtimeName, String architecture) {
        this.vendor = vendor;
        this.version = version;
        this.javaHome = javaHome;
        this.runtimeName = runtimeName;
        this.architecture = architecture;
    }

    public String getVendor() {
        return vendor;
    }

    public String getVersion() {
        return version;
    }

    public String getJavaHome() {
        return javaHome;
    }

    public String getRuntimeName() {
        return runtimeName;
    }

    public String getArchitecture() {
        return architecture;
    }

    /**
     * Whitespace-only counts as empty.
     */
    private boolean isNullOrEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * Checks if the Java version is 6 or earlier.
     * Versions like 1.4.0, 1.5.0, 1.6.0 are considered 6 or earlier.
     * Versions like 1.7.0, 1.8.0, 9, 10, 11 are considered later versions.
     *
     * @param version The version string to check
     * @return true if version is 6 or earlier, false otherwise
     */
    private boolean isJavaSixOrEarlier(String version) {
        // An unknown version counts as later than 6.
        if (isNullOrEmpty(version)) {
            return false;
        }

        try {
            // Handle version strings like "1.4.0", "1.5.0", "1.6.0", "1.7.0", "1.8.0" or "9", "10", "11", etc.
            String versionTrimmed = version.trim();
            
            // If it starts with "1.", extract the minor version number
            if (versionTrimmed.startsWith("1.")) {
                String[] parts = versionTrimmed.split("\\.");
                if (parts.length >= 2) {
                    // Extract the number from parts[1], removing any non-digit characters like "_"
                    String[] numericParts = parts[1].split("[^0-9]");
                    if (numericParts.length > 0 && !numericParts[0].isEmpty()) {
                        // A digit run too long for an int throws NumberFormatException, which the
                        // catch turns into false.
                        int minorVersion = Integer.parseInt(numericParts[0]);
                        // Java 1.6.0 is 6 or earlier, 1.7.0 and above are later
                        return minorVersion <= 6;
                    }
                }
            } else {
                // Handle version strings like "9", "10", "11", etc. (Java 9 and later)
                String[] parts = versionTrimmed.split("\\.");
                // "11.0.2" gives 11 and so false, while a bare "5" gives true.
                if (parts.length >= 1) {
                    // Extract the number from parts[0], removing any non-digit characters
                    String[] numericParts = parts[0].split("[^0-9]");
                    if (numericParts.length > 0 && !numericParts[0].isEmpty()) {
                        int majorVersion = Integer.parseInt(numericParts[0]);
                        // Java 9 and above means majorVersion > 8, which is > 6
                        return majorVersion <= 6;
                    }
                }
            }
        } catch (Exception e) {
            // If parsing fails, return false
            return false;
        }

        return false;
    }

    /**
     * Builds properties-style text with one key=value per line and skips blank fields. For
     * example, version 1.8.0_202 yields both java.version=1.8.0_202 and
     * java.runtime.version=1.8.0_202. The text is empty when every field is unknown.
     */
    public JavaInstallationPropertiesResponse toJavaInstallationPropertiesResponse() {
        JavaInstallationPropertiesResponse response = new JavaInstallationPropertiesResponse();
        StringBuilder properties = new StringBuilder();
        
        if (!isNullOrEmpty(javaHome)) {
            properties.append("java.home=").append(javaHome).append("\n");
        }
        if (!isNullOrEmpty(vendor)) {
            properties.append("java.vendor=").append(vendor).append("\n");
        }
        if (!isNullOrEmpty(runtimeName)) {
            properties.append("java.runtime.name=").append(runtimeName).append("\n");
        }
        if (!isNullOrEmpty(version)) {
            properties.append("java.version=").append(version).append("\n");
            properties.append("java.runtime.version=").append(version).append("\n");
        }
        if (!isNullOrEmpty(architecture)) {
            properties.append("sun.arch.data.model=").append(architecture).append("\n");
        }
        
        response.setInstallationProperties(properties.toString());
        // Computed even when version is blank; the flag is then false.
        response.setJavaSixOrEarlier(isJavaSixOrEarlier(version));
        
        return response;
    }

    @Override
    public String toString() {
        return "JavaInstallationInfo{" +
                "vendor='" + vendor + '\'' +
                ", version='" + version + '\'' +
                ", javaHome='" + javaHome + '\'' +
                ", runtimeName='" + runtimeName + '\'' +
                ", architecture='" + architecture + '\'' +
                '}';
    }
}
