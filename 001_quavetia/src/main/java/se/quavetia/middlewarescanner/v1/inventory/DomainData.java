/*
 * Holds a domain home path and the configuration maps gathered for it, kept twice: once as the raw
 * maps and once as JSONObject copies. Callers fill both through add_configuration.
 * containsJavaManagementConsoleApp then scans the raw maps in insertion order for a javaamc
 * application. When it finds one with a source path, it opens that ear under the domain home,
 * streams the nested lib/amccommon.jar, and cuts that jar's manifest Package-Version at the first
 * hyphen to get the version.
 */
package se.quavetia.middlewarescanner.v1.inventory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;

import se.quavetia.common.logging.SnowLogger;

/**
 * Represents an Oracle domain.
 */
@SuppressWarnings("FeatureEnvy")
public class DomainData {

    private static final SnowLogger LOGGER = SnowLogger.getLogger(DomainData.class.getName());
    String path;

    /**
     * Constructor for <code>DomainData</code>.
     * @param path  domain home path
     */
    public DomainData(String path) {
        this.path = path;
    }

    /**
     * <code>DomainData</code> getter
     * @return domain home
     */
    public String getDomain_home() {
        return path;
    }

    /**
     * Adds a configuration entry to the domain, also storing it in JSON format.
     * @param config  server and oracle version related data
     */
    public void add_configuration(Map<String, String> config) {
        // The raw map keeps every entry, while the JSON copy built below skips empty-string keys,
        // so the two views can differ for the same configuration.
        domain_configuration.add(config);

        JSONObject jsonObject = new JSONObject();
        for (String key : config.keySet()) {
            if (!key.isEmpty()) {
                jsonObject.put(key, config.get(key));
            }
        }
        domain_cfg_json.add(jsonObject);
    }

    /**
     * Checks whether the Java Advanced Management Console application is deployed in this domain
     * and, if so, tries to read its version from the deployed ear file.
     * @return the installation state and version
     */
    public JavaAmcResponse containsJavaManagementConsoleApp() {
        JavaAmcResponse javaAmcResponse = new JavaAmcResponse();

        // The installed flag carries across maps: once an earlier map matched on app_name, the
        // first later map that has any app_source_path is used for the version lookup.
        for (Map<String, String> config : domain_config()) {
            if (config.containsKey("app_name") && config.get("app_name").toLowerCase().contains("javaamc")) {
                javaAmcResponse.setInstalled(true);
            }

            if (config.containsKey("app_source_path")) {
                if (config.get("app_source_path").toLowerCase().contains("javaamc")) {
                    javaAmcResponse.setInstalled(true);
                }

                // If a match is found only through app_name and no map holds app_source_path, the
                // loop ends with installed true and the version still empty.
                if (javaAmcResponse.isInstalled()) {
                    // The source path is taken as relative to the domain home, e.g. /d/base1 plus
                    // upload/javaamc.ear gives /d/base1/upload/javaamc.ear on Unix.
                    String earFilePath = getDomain_home() + File.separator + config.get("app_source_path");

                    try {
                        String javaAmcVersion = extractJavaAmcVersionFromEarFile(earFilePath);
                        javaAmcResponse.setVersion(javaAmcVersion);
                    }
                    catch (IOException e) {
                        // A read failure is only logged; the response still reports installed,
                        // with an empty version.
                        LOGGER.finer("Could not parse Java Advanced Management Console version from: " + earFilePath);
                    }

                    // Only the first qualifying map's ear is examined.
                    return javaAmcResponse;
                }
            }
        }

        return javaAmcResponse;
    }

    @SuppressWarnings("OverlyNestedMethod")
    private String extractJavaAmcVersionFromEarFile(final String filePath) throws IOException {
        // Returns an empty string when the ear has no lib/amccommon.jar entry or that inner jar
        // has no META-INF/MANIFEST.MF; a missing or unreadable file surfaces as IOException.
        try (final JarFile jarFile = new JarFile(filePath)) {

            final Enumeration enumeration = jarFile.entries();

            while (enumeration.hasMoreElements()) {
                final JarEntry jarEntry = (JarEntry) enumeration.nextElement();

                if (jarEntry.getName().equals("lib/amccommon.jar")) {
                    try (final ZipInputStream zis = new ZipInputStream(jarFile.getInputStream(jarEntry))) {

                        ZipEntry ze = null;

                        while ((ze = zis.getNextEntry()) != null) {
                            if (ze.getName().equals("META-INF/MANIFEST.MF")) {
                                // The stream is positioned at the manifest entry's data, so
                                // Manifest reads just that entry from the inner jar.
                                final Manifest manifest = new Manifest(zis);
                                final java.util.jar.Attributes manifestAttr = manifest.getMainAttributes();
                                return parseJavaAmcVersion(manifestAttr.getValue("Package-Version"));
                            }
                        }
                    }
                }
            }
        }

      return "";
    }

    /**
     * Keeps the text before the first hyphen, e.g. 2.9.0-b12 becomes 2.9.0; a value with no hyphen
     * is returned unchanged, and null, as from a missing Package-Version attribute, gives an empty
     * string.
     */
    public String parseJavaAmcVersion(final String javaAmcVersion) {
        if (javaAmcVersion == null) {
            return "";
        }
        if (javaAmcVersion.contains("-")) {
            return javaAmcVersion.substring(0, javaAmcVersion.indexOf("-"));
        }
        else {
            return javaAmcVersion;
        }
    }

    /**
     * Retrives configuration data
     * @return  domain configuration
     */
    public Collection<Map<String, String>> domain_config() {
        return domain_configuration;
    }

    /**
     * Retrives domain configuration data in JSON format
     * @return  domain configuration
     */
    public Collection<JSONObject> getDomain_conf() {
        return domain_cfg_json;
    }

    @SuppressWarnings("WeakerAccess")
    public class JavaAmcResponse {
        private boolean installed = false;
        private String version = "";

        public boolean isInstalled() {
            return installed;
        }

        public void setInstalled(boolean installed) {
            this.installed = installed;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    Collection<Map<String, String>> domain_configuration = new ArrayList<>();
    Collection<JSONObject> domain_cfg_json = new ArrayList<>();
}
