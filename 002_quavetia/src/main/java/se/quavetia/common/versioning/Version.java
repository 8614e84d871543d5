package se.quavetia.common.versioning;

/**
 * The program version, as the jar manifest's Implementation-Version gives it
 * (major.minor.patch+build).
 */
public class Version {

    /** Classes run outside the jar have no manifest version. */
    private static final String UNKNOWN = "0.0.0+0";

    private final String version;

    public Version(String implementationVersion) {
        version = implementationVersion == null ? UNKNOWN : implementationVersion;
    }

    @Override
    public String toString() {
        return version;
    }
}
