package se.quavetia.common.oracle;

import java.io.IOException;
import java.nio.file.NoSuchFileException;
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

/**
 * The FileSystemScanner class scans (searches) for files in the file system with respect to include and exclude criteria.
 * The results of the scan are available in an internal data structure, which is accessible through the getFileSystemScanResult()
 * method.
 *
 */
public class FileSystemScanner {

    /**
     * Results are added to one FileSystemScanResult created in the constructor, so repeated scan
     * calls accumulate into it.
     */
    private static final SnowLogger LOGGER = SnowLogger.getLogger(FileSystemScanner.class.getName());
    private final List<String> filesToInclude;
    private final LogicalDiskScanner logicalDiskScanner;
    private FileSystemScanResult fileSystemScanResult;

    /**
     * Constructor.
     * @param filesToInclude List of wildcard patterns defining which files should be included in the scan results.
     * @param logicalDiskScanner Utility object used to discovery available logical disks on the system.
     */
    public FileSystemScanner(List<String> filesToInclude, LogicalDiskScanner logicalDiskScanner) {
        this.fileSystemScanResult = new FileSystemScanResult();
        this.filesToInclude = filesToInclude;
        this.logicalDiskScanner = logicalDiskScanner;
    }

    /**
     * First of all, this method checks if the scan results are available within a file.
     * In case the scan results are available, they will be parsed and stored in the FileSystemScanResult object internal to this object.
     * In case the scan results are not available, the file system will be scanned and the results will be stored in the FileSystemScanResult object internal to this object.
     * In both cases only files matching the file include patterns will be stored.
     *
     * @param include List of paths to be searched for files.
     * @param exclude List of paths that are to be excluded during the file search.
     * @param dataDir Path of the directory that contains the file with the search results.
     * @throws IOException If an I/O error occurred.
     * @throws SoftwareScanException If an exception occurred regarding the scan file system procedure.
     */
    public void scan(List<SoftwareIncludePath> include, Set<String> exclude, String dataDir) throws IOException, SoftwareScanException {

        boolean parsed;
        FileSearchResultsParser fileSearchResultsParser = new FileSearchResultsParser(dataDir, filesToInclude);
        try {
            LOGGER.finer("Parsing file search results from: " + dataDir + FileSearchResultsParser.FILE_SEARCH_RESULT_FILENAME);
            // The parser returns a fully built list before anything is added, so a read failure
            // leaves the result unchanged.
            fileSearchResultsParser.parseFileSearchResults().forEach(fileSystemScanResult.getFilePaths()::add);
            LOGGER.finer("Number of files found: " + fileSystemScanResult.getFilePaths().size());
            parsed = true;
        } catch (NoSuchFileException e) {
            parsed = false;
            LOGGER.finer("File search result file not found under: " + dataDir);
        }

        if (!parsed) {
            LOGGER.finer("The scanner will perform its own file system search");
            this.scan(include, exclude);
        }

    }

    /**
     * This method scans the file system.
     * The scan results are then stored internally in the FileSystemScanResult object.
     * The results will be stored only if the include and exclude criteria are satisfied.
     *
     * @param include List of paths to be searched for files.
     * @param exclude List of paths that are to be excluded during the file search.
     * @throws IOException If an I/O error occurred.
     * @throws SoftwareScanException If an exception occurred regarding the scan file system procedure.
     */
    public void scan(List<SoftwareIncludePath> include, Set<String> exclude) throws SoftwareScanException, IOException {

        // Both lists are validated before anything below mutates them.
        if (include == null) {
            throw new IllegalArgumentException("Include rules can't be null.");
        }

        if (exclude == null) {
            throw new IllegalArgumentException("Exclude rules can't be null.");
        }

        //Check if include containing zero include paths and if so add all fixed logical disks as include paths.
        if (OSInfo.isWindows() && include.isEmpty()) {
            LOGGER.finer("Include list is empty, adding all fixed logical disks as include paths");
            logicalDiskScanner.getLogicalDisks(true)
                    .stream()
                    .map(logicalDisk -> {
                        SoftwareIncludePath softwareIncludePath = new SoftwareIncludePath();
                        softwareIncludePath.setValue(logicalDisk + "*");
                        softwareIncludePath.setRecursive(true);
                        softwareIncludePath.setUnconditionally(false);
                        return softwareIncludePath;
                    })
                    .forEach(include::add);
        }

        //Resolving environmental variables within include/exclude paths
        EnvPathsResolver envPathsResolver = new EnvPathsResolver();
        // Resolution runs after the drive entries are added and before ExcludeRules is built, so
        // the rules see resolved paths. Both caller collections are changed in place.
        envPathsResolver.resolveIncludePaths(include);
        envPathsResolver.resolveExcludePaths(exclude);

        FoundSoftwareMap foundSoftwareMap = new FoundSoftwareMap();
        IFileFilterFactory fileFilterFactory = new OracleFileFilterFactory(FileHelper.getFileUtil(), this.filesToInclude);
        ExcludeRules excludeRules = new ExcludeRules(exclude);
        // Fixed paths go only into the ExcludeRules, not into the caller's exclude set.
        addFixedPathsToExcludeRules(excludeRules);
        DiskScannerSoftwareInfo diskScannerSoftwareInfo = DiskScannerSoftwareInfo.newScanner();
        diskScannerSoftwareInfo.getSoftware(foundSoftwareMap, excludeRules, fileFilterFactory);

        //Filling the fileSystemScanResult object with the results from file system scan.
        for (String key : foundSoftwareMap.keySet()) {
            // Each found entry contributes its path name.
            fileSystemScanResult.getFilePaths().add(foundSoftwareMap.get(key).getSoftware().getPathName());
        }

    }

    /**
     * This method adds to the ExcludeRules object fixed paths that do not require user configuration and will be definitely excluded
     * from the search.
     */
    private void addFixedPathsToExcludeRules(ExcludeRules appendedRules) {

        // Windows gets no fixed excludes. Mac gets both the Unix list and its own additions.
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

    public FileSystemScanResult getFileSystemScanResult() {
        return fileSystemScanResult;
    }

}
