package se.quavetia.javascanner.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import se.quavetia.common.OperatingSystemType;
import se.quavetia.common.StringHelper;
import se.quavetia.common.logging.SnowLogger;
import se.quavetia.javascanner.datamodel.JavaPaths;
import se.quavetia.javascanner.util.SystemUtils;
import se.quavetia.xml.schemaobjects.snowsettings.SijsSecurityLevel;

/**
 * Splits discovered java paths into admin paths, which lie under an entry of the PATH variable,
 * and non-admin paths.
 */
public class JavaPathsFilter {

    private final static SnowLogger LOGGER = SnowLogger.getLogger(JavaPathsFilter.class.getName());
    private String pathSeparator;

    public JavaPathsFilter(OperatingSystemType operatingSystemType){
        // The separator is passed to String.split as a regex. Both ";" and ":" match literally
        // there.
        if(operatingSystemType.equals(OperatingSystemType.WINDOWS)) {
            pathSeparator = ";";
        } else {
            pathSeparator = ":";
        }
    }


    /**
     * Build a list of all paths defined in the PATH environment variable (admin)
     *
     * @return list of paths defined in the PATH environment variable (admin)
     */
    public List<String> getPathsFromEnv(String pathVarContent) {

        LOGGER.finer("Identifying admin paths from PATH environment variable");

        List<String> result = new ArrayList<>();

        if (pathVarContent != null) {
            String[] paths = pathVarContent.split(pathSeparator);
            for (String path : paths) {
                // Empty segments, for example from ";;", are skipped.
                if (path != null && !path.trim().isEmpty()) {
                    File file = new File(path.trim());
                    try {
                        // Patterns are built from the canonical form, so "..", "." and links in
                        // PATH entries are resolved before matching.
                        String canonicalPath = file.getCanonicalPath();
                        if (file.exists()) {
                            String includePath;
                            // A file entry gives "C:\jdk\bin\java.exe*". A directory gives
                            // "C:\jdk\bin\*". The trailing-separator check keeps a root such as
                            // "C:\" from becoming "C:\\*".
                            if (file.isFile()) {
                                // File: create pattern starting with this specific file
                                includePath = canonicalPath + "*";
                            } else {
                                // Directory: create pattern to match directory and all its contents
                                includePath = canonicalPath.endsWith(File.separator)
                                        ? canonicalPath + "*"
                                        : canonicalPath + File.separator + "*";
                            }
                            result.add(includePath);
                            LOGGER.finer("Admin path added: " + includePath);
                        } else {
                            LOGGER.finer("Path does not exist: " + path);
                        }
                    } catch (IOException e) {
                        // An entry whose canonical path cannot be resolved is skipped without
                        // failing the rest.
                        LOGGER.finer("Could not get canonical path for: " + file.getAbsolutePath());
                    }
                }
            }
        } else {
            LOGGER.finer("No paths found");
        }

        return result;
    }


    /**
     * Separates paths found during scan into admin and non-admin paths. If the security level is LOW
     * or the user is not a superuser, does not separate
     *
     */
    public void filterPaths(SijsSecurityLevel sijsSecurityLevel, boolean isSuperUser, Set<String> pathsToFilter,
                            JavaPaths javaPathsAdmin, JavaPaths javaPathsNonAdmin) {

        // If scan level is low, or the logged in user is not superuser, don't separate paths
        if (sijsSecurityLevel.equals(SijsSecurityLevel.LOW) || !isSuperUser) {
            // Replaces the admin set with every path instead of adding to it, and leaves the
            // non-admin set untouched.
            javaPathsAdmin.setJavaPaths(pathsToFilter);
        } else {
            // Uses the PATH of the current process as the definition of admin locations.
            List<String> definedAdminPaths = getPathsFromEnv(SystemUtils.getPathEnvVariable());
            for (String pathToFilter : pathsToFilter) {
                boolean isAdminPath = isAdminPath(pathToFilter, definedAdminPaths);
                if (isAdminPath) {
                    javaPathsAdmin.getJavaPaths().add(pathToFilter);
                    LOGGER.finer("Admin path identified: " + pathToFilter);
                } else {
                    javaPathsNonAdmin.getJavaPaths().add(pathToFilter);
                    LOGGER.finer("Non-admin path identified: " + pathToFilter);
                }
            }
        }
    }


    /**
     * True if any pattern matches. All patterns are always evaluated, and an empty pattern list
     * gives false.
     */
    public boolean isAdminPath(String path, List<String> definedAdminPaths) {
        boolean isAdminPath = false;
        for(String definedAdminPath : definedAdminPaths) {
            if (StringHelper.isWildcardMatch(path, definedAdminPath)) {
                isAdminPath = true;
            }
        }
        return isAdminPath;
    }
}
