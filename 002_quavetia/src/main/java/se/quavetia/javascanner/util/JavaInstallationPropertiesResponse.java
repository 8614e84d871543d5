/*
 * Mutable holder pairing a flag for Java 6 or earlier with the installation properties text; the
 * defaults are false and an empty string, so an unset response reads as a newer Java with no
 * properties.
 */
package se.quavetia.javascanner.util;

/**
 * Represents the response object containing values from the
 * Java installation files.
 */
public class JavaInstallationPropertiesResponse {
    private boolean javaSixOrEarlier = false;
    private String installationProperties = "";

    public boolean isJavaSixOrEarlier() {
        return javaSixOrEarlier;
    }

    public void setJavaSixOrEarlier(boolean javaSixOrEarlier) {
        this.javaSixOrEarlier = javaSixOrEarlier;
    }

    public String getInstallationProperties() {
        return installationProperties;
    }

    public void setInstallationProperties(String installationProperties) {
        this.installationProperties = installationProperties;
    }
}
