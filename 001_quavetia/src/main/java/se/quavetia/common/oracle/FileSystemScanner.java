/*
 * Collects the paths of software found by a disk scan. scan checks its rule sets and, on Windows
 * with no include paths, adds every fixed logical disk as a recursive include. It then resolves
 * environment paths in both sets, builds exclude rules that include the OS-specific fixed paths,
 * and runs the disk scanner with an Oracle file filter. Found path names are appended to the
 * result object, which callers read afterwards through getFileSystemScanResult.
 */
package se.quavetia.common.oracle;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import se.quavetia.common.FileHelper;
import se.quavetia.common.IFileFilterFactory;
import se.quavetia.common.OSInfo;
import se.quavetia.common.exceptions.SoftwareScanException;
import se.quavetia.common.filesearch.DiskScannerSoftwareInfo;
import se.quavetia.common.handlers.ExcludeRules;
import se.quavetia.common.logging.SnowLogger;
import se.quavetia.common.platformindependent.FoundSoftwareMap;
import se.quavetia.platformspecific.windows.LogicalDiskScanner;
import se.quavetia.xml.schemaobjects.snowsettings.SoftwareIncludePath;

public class FileSystemScanner {

    private static final SnowLogger LOGGER = SnowLogger.getLogger(FileSystemScanner.class.getName());
    private final List<String> filesToInclude;
    private final LogicalDiskScanner logicalDiskScanner;
    /**
     * Created once and never reset, so each further scan call appends to the same path list.
     */
    private FileSystemScanResult fileSystemScanResult = new FileSystemScanResult();

    public FileSystemScanner(List<String> filesToInclude, LogicalDiskScanner logicalDiskScanner) {
        this.filesToInclude = filesToInclude;
        this.logicalDiskScanner = logicalDiskScanner;
    }

    /**
     * Both arguments must be non-null, or scan throws IllegalArgumentException. On Windows an
     * empty include list is filled in place, so in that case the caller must pass a modifiable
     * list.
     */
    public void scan(List<SoftwareIncludePath> include, Set<String> exclude) throws SoftwareScanException, IOException {

        if (include == null)
            throw new IllegalArgumentException("Include rules can't be null.");

        if (exclude == null)
            throw new IllegalArgumentException("Exclude rules can't be null.");

        if (OSInfo.isWindows() && include.isEmpty()) {
            LOGGER.finer("Include list is empty, adding all fixed logical disks as include paths");
            // Each disk string D becomes the pattern D followed by "*", marked recursive and not
            // unconditional. The true argument asks for fixed disks, as the log line above states.
            logicalDiskScanner.getLogicalDisks(true).stream().map(logicalDisk -> {
                SoftwareIncludePath softwareIncludePath = new SoftwareIncludePath();
                softwareIncludePath.setValue(logicalDisk + "*");
                softwareIncludePath.setRecursive(true);
                softwareIncludePath.setUnconditionally(false);
                return softwareIncludePath;
            }).forEach(include::add);
        }

        EnvPathsResolver envPathsResolver = new EnvPathsResolver();
        // Resolution must happen before ExcludeRules is built from exclude and before the disk
        // scan reads include.
        envPathsResolver.resolveIncludePaths(include);
        envPathsResolver.resolveExcludePaths(exclude);

        FoundSoftwareMap foundSoftwareMap = new FoundSoftwareMap();
        IFileFilterFactory fileFilterFactory = new OracleFileFilterFactory(FileHelper.getFileUtil(), filesToInclude);

        ExcludeRules excludeRules = new ExcludeRules(exclude);
        // Fixed paths are added on top of the caller's exclude rules, not in place of them.
        addFixedPathsToExcludeRules(excludeRules);

        DiskScannerSoftwareInfo diskScannerSoftwareInfo = DiskScannerSoftwareInfo.newScanner();

        diskScannerSoftwareInfo.getSoftware(foundSoftwareMap, excludeRules, fileFilterFactory);
        // Every entry in the map adds its software path name to the accumulated result.
        for (String key : foundSoftwareMap.keySet()) {
            fileSystemScanResult.getFilePaths().add(foundSoftwareMap.get(key).getSoftware().getPathName());
        }
    }

    /**
     * This will activate the fixed path rules, meaning that paths like /tmp
     * will always be excluded on Linux and Mac to not waste time
     *
     * @param appendedRules the exclude rules the fixed paths are added to
     */
    private void addFixedPathsToExcludeRules(ExcludeRules appendedRules) {

        // The first block also runs on Mac, so Mac gets 11 patterns, Linux gets 8 and any other OS
        // gets none, in which case the loop adds nothing.
        Set<String> fixedPaths = new HashSet<>();

        if (OSInfo.isLinux() || OSInfo.isMac()) {

            fixedPaths.add("/net/*");
            fixedPaths.add("/panfs/*");
            fixedPaths.add("/tmp/*");
            fixedPaths.add("/boot/*");
            fixedPaths.add("/usr/include/*");
            fixedPaths.add("/usr/share/*");
            fixedPaths.add("/usr/src/*");
            fixedPaths.add("/var/*");
        }

        if (OSInfo.isMac()) {

            fixedPaths.add("/.MobileBackups/*");
            fixedPaths.add("/.Spotlight-V100/*");
            fixedPaths.add("/.Trashes/*");
        }

        for (String fixedPath : fixedPaths) {

            appendedRules.addRule(fixedPath);
            LOGGER.finest("Fixed path added to exclude rules: " + fixedPath);
        }

    }

    /**
     * Returns the live result object, which later scans keep appending to.
     */
    public FileSystemScanResult getFileSystemScanResult() {
        return fileSystemScanResult;
    }
}
