/*
 * Runs one scan that finds files on disk, reads drives and processes, runs opmnctl, reads CT log
 * and collection files, and passes every result to an output generator. The base constructor
 * builds the path lists and the file system scanner. Each platform subclass supplies the process,
 * drive, opmnctl, collection and output collaborators, and hands them the same list objects.
 * fileSystemScan must run before the later steps, because it appends found paths into those shared
 * lists, which the collaborators read in their own scans. Each scan step stores its collaborator's
 * results in a field that generateOutput later passes on.
 */
package se.quavetia.middlewarescanner.ovs.scanner;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import se.quavetia.common.ISystemHelper;
import se.quavetia.common.OSInfo;
import se.quavetia.common.OperatingSystemType;
import se.quavetia.common.StringHelper;
import se.quavetia.common.SystemHelperWrapper;
import se.quavetia.common.exceptions.SoftwareScanException;
import se.quavetia.common.logging.SnowLogger;
import se.quavetia.common.oracle.FileSystemScanResult;
import se.quavetia.common.oracle.FileSystemScanner;
import se.quavetia.middlewarescanner.ovs.collection.CollectionScanner;
import se.quavetia.middlewarescanner.ovs.collection.datamodel.CollectionResult;
import se.quavetia.middlewarescanner.ovs.constants.OvsConstants;
import se.quavetia.middlewarescanner.ovs.ctlogfile.CtLogFileScanner;
import se.quavetia.middlewarescanner.ovs.ctlogfile.datamodel.CtLogFileResult;
import se.quavetia.middlewarescanner.ovs.drive.DriveScanner;
import se.quavetia.middlewarescanner.ovs.drive.datamodel.DriveResult;
import se.quavetia.middlewarescanner.ovs.opmnctl.OpmnctlExecutor;
import se.quavetia.middlewarescanner.ovs.opmnctl.datamodel.OpmnctlResult;
import se.quavetia.middlewarescanner.ovs.output.OutputGenerator;
import se.quavetia.middlewarescanner.ovs.process.ProcessScanner;
import se.quavetia.middlewarescanner.ovs.process.datamodel.ProcessResult;
import se.quavetia.platformspecific.windows.LogicalDiskScannerFactory;
import se.quavetia.platformspecific.windows.wmi.WmicAvailabilityChecker;
import se.quavetia.xml.schemaobjects.snowsettings.SoftwareIncludePath;

public abstract class OvsScanner {
	protected static final SnowLogger LOGGER = SnowLogger.getLogger(OvsScanner.class.getName());

	protected FileSystemScanner fileSystemScanner;
	private List<SoftwareIncludePath> include;
	private Set<String> exclude;
	/**
	 * Paths found by the file system scan; each filterFiles call replaces this with a new list, so
	 * references taken earlier go stale.
	 */
	private List<String> ovsFiles; 
	protected List<String> opmnctlFiles; //Contains paths to opmnctl.bat files, that are used to execute opmnctl
	private List<String> ctLogFilePaths;
	/**
	 * Handed to the subclass's collection scanner as the same object, so it is filled in place
	 * rather than replaced.
	 */
	protected List<String> collectionFiles;
	
	private List<DriveResult> driveResults;
	protected DriveScanner driveScanner;
	private List<ProcessResult> processResults;
	protected ProcessScanner processScanner;
	protected OpmnctlExecutor opmnctlExecutor;
	private List<OpmnctlResult> opmnctlResults;
	private CtLogFileScanner ctLogFileScanner;
	private List<CtLogFileResult> ctLogFileResults;
	protected CollectionScanner collectionScanner;
	private List<CollectionResult> collectionResults;

	private String outputPath;
	private String hostname;
	protected OutputGenerator outputGenerator;

	public OvsScanner(String outputPath, String hostname) {
		this.outputPath = outputPath;
		this.hostname = hostname;
		ovsFiles = new ArrayList<String>();
		opmnctlFiles = new ArrayList<String>();
		ISystemHelper systemHelper = new SystemHelperWrapper();
		OperatingSystemType osType = OSInfo.getOperatingSystemType();
		// The disk scanner gets a WMIC flag that is true only on Windows when WMIC is available.
		fileSystemScanner = new FileSystemScanner(Arrays.asList(OvsConstants.OVS_FILES), LogicalDiskScannerFactory.createLogicalDiskScanner(osType,
				systemHelper, osType == OperatingSystemType.WINDOWS && WmicAvailabilityChecker.isWmicAvailable(systemHelper)));

		collectionFiles = new ArrayList<String>();
		ctLogFilePaths = new ArrayList<String>();
		// The CT log scanner holds the still empty path list; fileSystemScan fills it later.
		ctLogFileScanner = new CtLogFileScanner(ctLogFilePaths, 100);
	}

	/**
	 * Order matters: fileSystemScan fills the path lists that the opmnctl, CT log and collection
	 * steps read, and generateOutput needs every result field set.
	 */
	public void scan() throws SoftwareScanException, IOException {
		fileSystemScan();
		driveScan();
		processScan();
		opmnctlExecute();
		ctLogFileScan();
		collectionScan();
		generateOutput();
	}

	/**
	 * Result fields stay null until their scan step has run, so the scans must come first.
	 */
	public void generateOutput() {
		outputGenerator.generateFileOutput(ovsFiles);
		outputGenerator.generateOpmnctlOutput(opmnctlResults);
		outputGenerator.generateProcessOutput(processResults, driveResults);
		outputGenerator.generateCtLogFilesOutput(ctLogFileResults);
		outputGenerator.generateCollectionTxtOutput(collectionResults);
		outputGenerator.createArchives();
	}

	public void generateOvsJsonFiles() {
		outputGenerator.createOvsJsonFiles();
	}

	public void generateOvsStatusJsonFiles() {
		outputGenerator.createOvsStatusJsonFile();
	}

	public void fileSystemScan() throws SoftwareScanException, IOException {
		fileSystemScanner.scan(include, exclude);
		FileSystemScanResult fileSystemScanResult = fileSystemScanner.getFileSystemScanResult();
		// Every match except opmnctl files becomes an OVS file; the platform filter list then
		// drops unwanted paths.
		fileSystemScanResult.getFilePaths().stream().filter(x -> !StringHelper.isWildcardMatch((new File(x)).getName(), OvsConstants.OVS_FILE_OPMNCTL)).forEach(x -> ovsFiles.add(x));
		filterFiles(getOvsFilterFiles());
		// opmnctl paths come from the unfiltered result, so the platform filter never removes
		// them.
		fileSystemScanResult.getFilePaths().stream().filter(x -> StringHelper.isWildcardMatch((new File(x)).getName(), OvsConstants.OVS_FILE_OPMNCTL)).forEach(x -> opmnctlFiles.add(x));
		// CT log and collection files are picked out by a wildcard match on the file name only,
		// from the already filtered list. This must happen before the filterFiles calls below
		// strip those names out of ovsFiles.
		ovsFiles.forEach(ovsFilePath -> Arrays.asList(OvsConstants.CT_LOG_FILES).forEach(ctLogFile -> {
			if (StringHelper.isWildcardMatch((new File(ovsFilePath)).getName(), ctLogFile)) {
				ctLogFilePaths.add(ovsFilePath);
			}
		}));	
		ovsFiles.forEach(ovsFilePath -> Arrays.asList(OvsConstants.COLLECTION_FILES).forEach(collectionFile -> {
			if (StringHelper.isWildcardMatch((new File(ovsFilePath)).getName(), collectionFile)) {
				collectionFiles.add(ovsFilePath);
			}
		}));	
		// Removes CT log and collection entries from the plain file list; filterFiles matches by
		// substring, not by wildcard.
		filterFiles(OvsConstants.CT_LOG_FILES);
		filterFiles(OvsConstants.COLLECTION_FILES_FILTER);
	}
	
	public void processScan() {
		processScanner.scan();
		processResults = processScanner.getProcessResults();
	}
	
	public void driveScan() {
		driveScanner.scan();
		driveResults = driveScanner.getDriveResults();
	}
	
	public void opmnctlExecute() {
		opmnctlExecutor.execute();
		opmnctlResults = opmnctlExecutor.getOpmnctlResults();
	}

	public void ctLogFileScan() {
		ctLogFileScanner.scan();
		ctLogFileResults = ctLogFileScanner.getCtLogFileResults();
	}

	public void collectionScan() {
		collectionScanner.scan();
		collectionResults = collectionScanner.getCollectionResults();
	}

	/**
	 * Keeps only paths that match no entry of filterFiles and swaps in the result; e.g. with
	 * ["opmn"], "/u01/OPMN/bin/x" is dropped.
	 */
	public void filterFiles(String[] filterFiles) {
		List<String> filteredFiles = new ArrayList<String>();
		for (String ovsFile:ovsFiles) {
			if (!shouldFilter(ovsFile, filterFiles)) {
				filteredFiles.add(ovsFile);
			} else {
				LOGGER.finer("File filtered: " + ovsFile);
			}
		}
		ovsFiles = filteredFiles;
	}

	/**
	 * Case-insensitive substring test on the whole path, not just the file name; an empty filter
	 * array gives false.
	 */
	public boolean shouldFilter(String filePath, String[] filterFiles) {
		for (String filterFile : filterFiles) {
			if (filePath.toLowerCase().contains(filterFile.toLowerCase())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Platform-specific path fragments to drop from the OVS file list.
	 */
	public abstract String[] getOvsFilterFiles();

	public List<String> getOvsFiles() {
		return ovsFiles;
	}

	public List<String> getOpmnctlFiles() {
		return opmnctlFiles;
	}

	public List<ProcessResult> getProcessResults() {
		return processResults;
	}
	
	public List<OpmnctlResult> getOpmnctlResults() {
		return opmnctlResults;
	}

	public List<SoftwareIncludePath> getInclude() {
		return include;
	}

	public void setInclude(List<SoftwareIncludePath> include) {
		this.include = include;
	}

	public Set<String> getExclude() {
		return exclude;
	}

	public void setExclude(Set<String> exclude) {
		this.exclude = exclude;
	}
}
