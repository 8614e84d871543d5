package se.quavetia.javascanner.file;

import java.io.File;

import se.quavetia.common.logging.SnowLogger;

/**
 * Merges up to three sources into one JavaInstallationInfo in a fixed priority order: rt.jar
 * manifest, then release file, then exe metadata. A later source only fills fields that are still
 * blank and never overwrites earlier values.
 */
public class JavaInstallationProperties {

    private final static SnowLogger LOGGER = SnowLogger.getLogger(JavaInstallationProperties.class.getName());
    private final ReleaseFileParser releaseFileParser;
    private final RtJarManifestParser rtJarManifestParser;
    private final ExeMetadataParser exeMetadataParser;


    public JavaInstallationProperties(ReleaseFileParser releaseFileParser, RtJarManifestParser rtJarManifestParser, ExeMetadataParser exeMetadataParser) {
        this.releaseFileParser = releaseFileParser;
        this.rtJarManifestParser = rtJarManifestParser;
        this.exeMetadataParser = exeMetadataParser;
    }

    
    /**
     * Gathers Java installation information from multiple sources in order of priority.
     * Attempts to retrieve information from rt.jar manifest, release file, and exe metadata.
     * Returns a JavaInstallationInfo object with the best available information.
     *
     * @param javaExePath Path to the java executable
     * @return JavaInstallationInfo containing vendor, version, javaHome, runtimeName and architecture
     */
    public JavaInstallationInfo getJavaInstallationInfo(String javaExePath) {
        LOGGER.finer("Gathering Java installation information for: " + javaExePath);
        
        // Start with null values
        String vendor = null;
        String version = null;
        String javaHome = null;
        String runtimeName = null;
        String architecture = null;
        
        // 1. Try rt.jar manifest parser first (most detailed information)
        try {
            // Any exception from this source is caught, so a failing source never stops the later
            // ones.
            JavaInstallationInfo rtJarInfo = rtJarManifestParser.parse(javaExePath);
            LOGGER.finer("rt.jar manifest parser result: " + rtJarInfo.toString());
            if (rtJarInfo != null) {
                // Vendor is normalized from every source, so Sun variants become Oracle
                // Corporation no matter where they came from.
                vendor = normalizeVendor(rtJarInfo.getVendor());
                version = rtJarInfo.getVersion();
                javaHome = rtJarInfo.getJavaHome();
                runtimeName = rtJarInfo.getRuntimeName();
                architecture = rtJarInfo.getArchitecture();
            }
        } catch (Exception e) {
            // Continue to next parser if this one fails
            LOGGER.finer("rt.jar manifest not parsed: " + e.getMessage());
        }
        
        // 2. Try release file parser to fill in missing values
        if (isNullOrEmpty(vendor) || isNullOrEmpty(version) || isNullOrEmpty(javaHome) 
                || isNullOrEmpty(runtimeName) || isNullOrEmpty(architecture)) {
            // Consulted only while some field is still blank. It fills only the blank fields.
            try {
                JavaInstallationInfo releaseInfo = releaseFileParser.parse(javaExePath);
                LOGGER.finer("Release file parser result: " + releaseInfo.toString());
                if (releaseInfo != null) {
                    if (isNullOrEmpty(vendor)) {
                        vendor = normalizeVendor(releaseInfo.getVendor());
                    }
                    if (isNullOrEmpty(version)) {
                        version = releaseInfo.getVersion();
                    }
                    if (isNullOrEmpty(javaHome)) {
                        javaHome = releaseInfo.getJavaHome();
                    }
                    if (isNullOrEmpty(runtimeName)) {
                        runtimeName = releaseInfo.getRuntimeName();
                    }
                    if (isNullOrEmpty(architecture)) {
                        architecture = releaseInfo.getArchitecture();
                    }
                }
            } catch (Exception e) {
                // Continue to next parser if this one fails
                LOGGER.finer("Release file not parsed: " + e.getMessage());
            }
        }
        
        // 3. Try exe metadata parser to fill in remaining missing values
        if (isNullOrEmpty(vendor) || isNullOrEmpty(version) || isNullOrEmpty(javaHome) 
                || isNullOrEmpty(runtimeName) || isNullOrEmpty(architecture)) {
            // This source runs PowerShell commands, so being last means it only runs when the
            // cheaper file-based sources left a gap.
            try {
                JavaInstallationInfo exeMetadataInfo = exeMetadataParser.parse(javaExePath);
                LOGGER.finer("Exe metadata parser result: " + exeMetadataInfo.toString());
                if (exeMetadataInfo != null) {
                    if (isNullOrEmpty(vendor)) {
                        vendor = normalizeVendor(exeMetadataInfo.getVendor());
                    }
                    if (isNullOrEmpty(version)) {
                        version = exeMetadataInfo.getVersion();
                    }
                    if (isNullOrEmpty(javaHome)) {
                        javaHome = exeMetadataInfo.getJavaHome();
                    }
                    if (isNullOrEmpty(runtimeName)) {
                        runtimeName = exeMetadataInfo.getRuntimeName();
                    }
                    if (isNullOrEmpty(architecture)) {
                        architecture = exeMetadataInfo.getArchitecture();
                    }
                }
            } catch (Exception e) {
                // If all parsers fail, we'll return what we have (possibly missing values)
                LOGGER.finer("Java exe metadata not parsed: " + e.getMessage());
            }
        }

        // Check for jre folder in the java home and if it exists, return that path instead
        if (javaHome != null) {
            // This runs after all merging. A home derived as C:\jdk from C:\jdk\jre\bin\java.exe
            // therefore still ends up as C:\jdk\jre whenever that directory exists.
            File jreFolder = new File(javaHome, "jre");
            if(jreFolder.exists() && jreFolder.isDirectory()){
                javaHome = jreFolder.getAbsolutePath();
            }
        }
        
        // Fields may still be null if every source failed. This method does not throw.
        return new JavaInstallationInfo(vendor, version, javaHome, runtimeName, architecture);
    }
    
    /**
     * Checks if a string value is null or empty (after trimming whitespace).
     *
     * @param value The string value to check
     * @return true if the value is null or empty, false otherwise
     */
    private boolean isNullOrEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
    
    /**
     * Normalizes vendor names, particularly for Sun Microsystems which is now Oracle.
     *
     * @param vendor The vendor string
     * @return Normalized vendor string
     */
    private String normalizeVendor(String vendor) {
        // Case-insensitive substring match. Every other vendor passes through unchanged.
        if (vendor == null) {
            return null;
        }
        
        // Sun is now part of Oracle, so normalize any Sun Microsystems-related vendors to Oracle Corporation
        if (vendor.toLowerCase().contains("sun microsystems")) {
            return "Oracle Corporation";
        }
        
        return vendor;
    }
    
    /**
     * Checks if the given path is actually a java executable that is part of a valid Java installation.
     * Verifies that the executable's directory lies within a Java installation directory structure.
     *
     * @param javaExePath The path to check
     * @return true if the path is a valid Java executable in a proper Java installation structure, false otherwise
     */
    public boolean isActualJavaInstallation(String javaExePath) {
        // Expects the layout <home>\bin\java.exe. The checks are: the executable is an existing
        // file, its parent and grandparent are directories, the grandparent holds a lib directory,
        // and a JVM library is found.
        if (javaExePath == null || javaExePath.trim().isEmpty()) {
            return false;
        }
        
        File javaExe = new File(javaExePath);
        if (!javaExe.exists() || !javaExe.isFile()) {
            return false;
        }
        
        // Verify the executable's parent (bin) folder is a directory
        File binDir = javaExe.getParentFile();
        if (binDir == null || !binDir.isDirectory()) {
            return false;
        }
        
        // Verify bin folder is within a Java installation directory (parent should be a directory)
        File javaHomeDir = binDir.getParentFile();
        if (javaHomeDir == null || !javaHomeDir.isDirectory()) {
            return false;
        }
        
        // Check for lib directory which is characteristic of a Java installation
        File libDir = new File(javaHomeDir, "lib");
        // A missing lib directory rejects the path before any JVM lookup.
        if (!libDir.exists() || !libDir.isDirectory()) {
            LOGGER.finer("lib directory not found in: " + javaHomeDir.getAbsolutePath());
            return false;
        }
        
        // Check for JVM library which is required for java.exe to function
        boolean hasJvm = hasJvmLibrary(binDir, javaHomeDir);
        if (!hasJvm) {
            LOGGER.finer("JVM library not found in: " + javaHomeDir.getAbsolutePath());
        }
        
        return hasJvm;
    }
    
    /**
     * Checks if a JVM library exists in the Java installation.
     * JVM can be located in bin directory, bin/server, bin/client, or jre/bin directories.
     *
     * @param binDir The bin directory
     * @param javaHomeDir The Java home directory
     * @return true if JVM library is found, false otherwise
     */
    private boolean hasJvmLibrary(File binDir, File javaHomeDir) {
        // Check common locations for jvm.dll on Windows
        // Directly in bin directory
        File jvmDll = new File(binDir, "jvm.dll");
        // Looks only for the Windows file name jvm.dll. The first location that matches wins, so
        // the order only affects how many lookups are made.
        if (jvmDll.exists() && jvmDll.isFile()) {
            return true;
        }
        
        // In bin/server directory 
        jvmDll = new File(binDir, "server/jvm.dll");
        if (jvmDll.exists() && jvmDll.isFile()) {
            return true;
        }
        
        // In bin/client directory 
        jvmDll = new File(binDir, "client/jvm.dll");
        if (jvmDll.exists() && jvmDll.isFile()) {
            return true;
        }
        
        // In jre/bin directory (for JDK installations with embedded JRE)
        jvmDll = new File(javaHomeDir, "jre/bin/server/jvm.dll");
        // Covers a JDK whose JVM lives only under its embedded jre directory.
        if (jvmDll.exists() && jvmDll.isFile()) {
            return true;
        }
        
        jvmDll = new File(javaHomeDir, "jre/bin/client/jvm.dll");
        if (jvmDll.exists() && jvmDll.isFile()) {
            return true;
        }
        
        return false;
    }
}
