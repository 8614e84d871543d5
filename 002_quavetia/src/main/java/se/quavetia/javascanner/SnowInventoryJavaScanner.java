/*
 * Runs one inventory scan of the Java installations on this host. It parses the command line and
 * loads the main and scanner-specific XML configuration. It then collects Java executables and MSI
 * installers from the file system and registry, splits them into admin and non-admin path sets,
 * and hands both to JavaScanner, which fills a shared set of JavaInstallation objects. The results
 * are serialized as JSON with the host name, Base64-encoded and written to the platform output
 * directory. The finally block then writes a manifest and status file unless the run only printed
 * its version. readCommandLine must run before anything reads cmdParser or systemSettings.
 */
package se.quavetia.javascanner;

import cmdparser4j.CmdParser4J;
import cmdparser4j.IParseResult;
import cmdparser4j.SystemOutputParseResult;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import net.iharder.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

import se.quavetia.common.FileHelper;
import se.quavetia.common.ISystemHelper;
import se.quavetia.common.JavaHelper;
import se.quavetia.common.OSInfo;
import se.quavetia.common.OperatingSystemType;
import se.quavetia.common.PathUtil;
import se.quavetia.common.ShutDownThread;
import se.quavetia.common.StringHelper;
import se.quavetia.common.SystemCmdLineUsageFormatter;
import se.quavetia.common.SystemHelper;
import se.quavetia.common.SystemHelperWrapper;
import se.quavetia.common.exceptions.ConfigurationException;
import se.quavetia.common.exceptions.ExitException;
import se.quavetia.common.filesearch.FileSearchPatterns;
import se.quavetia.common.filesearch.FileSearchPatternsUtils;
import se.quavetia.common.handlers.JarFileHandler;
import se.quavetia.common.handlers.SnowConfigHandler;
import se.quavetia.common.handlers.TempFilesHandler;
import se.quavetia.common.logging.SnowLogger;
import se.quavetia.common.oracle.FileSystemScanResult;
import se.quavetia.common.oracle.FileSystemScanner;
import se.quavetia.common.versioning.Version;
import se.quavetia.javascanner.command.CmdExecutor;
import se.quavetia.javascanner.command.CmdExecutorUnix;
import se.quavetia.javascanner.command.CmdExecutorWindows;
import se.quavetia.javascanner.config.SijsConfigHandler;
import se.quavetia.javascanner.datamodel.DataChannelManifest;
import se.quavetia.javascanner.datamodel.JavaInstallation;
import se.quavetia.javascanner.datamodel.JavaInventoryResult;
import se.quavetia.javascanner.datamodel.JavaPaths;
import se.quavetia.javascanner.exception.OperatingSystemNotSupportedException;
import se.quavetia.javascanner.exception.SijsConfigNotInitializedException;
import se.quavetia.javascanner.exception.UnknownSecurityFlowException;
import se.quavetia.javascanner.exception.VersionPrintedException;
import se.quavetia.javascanner.file.ExeMetadataParser;
import se.quavetia.javascanner.file.JavaInstallationProperties;
import se.quavetia.javascanner.file.JavaPathsFilter;
import se.quavetia.javascanner.file.JcmdLocator;
import se.quavetia.javascanner.file.ReleaseFileParser;
import se.quavetia.javascanner.file.RtJarManifestParser;
import se.quavetia.javascanner.process.AmcProcessFinder;
import se.quavetia.javascanner.process.AmcProcessFinderFactory;
import se.quavetia.javascanner.process.JavaProcessFinderWindows;
import se.quavetia.javascanner.registry.JavaRegistryScanner;
import se.quavetia.javascanner.statusinfo.StatusInfo;
import se.quavetia.javascanner.util.Constants;
import se.quavetia.javascanner.util.OutputHelper;
import se.quavetia.platformspecific.windows.LogicalDiskScanner;
import se.quavetia.platformspecific.windows.LogicalDiskScannerFactory;
import se.quavetia.platformspecific.windows.commands.WindowsCommandExecutorPs;
import se.quavetia.platformspecific.windows.wmi.WmicAvailabilityChecker;
import se.quavetia.xml.schemaobjects.snowsettings.SijsSecurityLevel;
import se.quavetia.xml.schemaobjects.snowsettings.SoftwareIncludePath;
import se.quavetia.xml.schemaobjects.snowsettings.SystemSettingKey;

public class SnowInventoryJavaScanner {

	private static final SnowLogger LOGGER = SnowLogger.getLogger(SnowInventoryJavaScanner.class.getName());

	// map where cmd_line_values are stored
	private static final Map<SystemSettingKey, String> systemSettings = new HashMap<SystemSettingKey, String>();

	// commandline string options
	private final static String VERSION_OPT = "version";
	private final static String VERBOSE_OPT = "-v";
	protected final static String CONFIG_OPT = "-c";
	protected final static String CONFIGALIAS_OPT = "--config";
	protected static final String DATADIR_OPT = "-data-dir";
	private final static String FILESEARCH_PATTERNS_OPT = "-filesearch-patterns";

	/**
	 * Stays null until readCommandLine builds it, so main may read VERBOSE_OPT only after that
	 * call.
	 */
	private static CmdParser4J cmdParser = null;

	public static void main(String[] args) {

		SnowLogger.pushContext("Snow Inventory Java Scanner");
		SnowLogger.pushContext("Initializing");
		int exitCode = 1;
		// Cleared only on the version-only path, so the finally block skips writing the manifest
		// and status files in that case.
		boolean generateStatusJsonFile = true;
		Version v;
		// Declared outside the try so the finally block can pass the same directory to
		// createStatusJsonFiles.
		String outputDirectory = null;

		try {
			final OperatingSystemType operatingSystemType = OSInfo.getOperatingSystemType();
			outputDirectory = OutputHelper.getOutputPath(operatingSystemType);
			final String homePath = PathUtil.getBasePath();
			// The handler must be created here before getHandler is used to read the version
			// printed by the version option.
			JarFileHandler.createHandler(SnowInventoryJavaScanner.class);
			v = JarFileHandler.getHandler().getVersion();
			List<String> filesToInclude = new ArrayList<>();

			// The chosen file-name list serves two purposes: readCommandLine can print it as
			// search patterns, and FileSystemScanner later uses it as the set of names to look
			// for.
			if (operatingSystemType.equals(OperatingSystemType.WINDOWS)) {
				filesToInclude.addAll(Arrays.asList(Constants.JAVA_FILES_WINDOWS));
			} else {
				filesToInclude.addAll(Arrays.asList(Constants.JAVA_FILES_UNIX));
			}
			// Check command line arguments.
			readCommandLine(v.toString(), new FileSearchPatterns(filesToInclude), args);

			// read the Snow config
			SnowConfigHandler configHandler = SnowConfigHandler.getHandler();
			configHandler.readXmlFileParseToHandler();
			configHandler.getUnixShellHandler().validateShell();
			
			// Reads the scanner-specific XML from the base path; if it loads, its security level,
			// impersonation user and MSI ignore names are merged into the main config, where the
			// getSijs* getters used later read them.
			SijsConfigHandler.getHandler().init(homePath + Constants.SIJS_CONFIG_XML);
			// combine sijs xml config into snow config
			if (SijsConfigHandler.getHandler().getSijsConfig() != null) {

				SecurityFlowTypeMapper securityFlowTypeMapper = new SecurityFlowTypeMapper();

				SnowConfigHandler.getHandler().combineSijsConfigs(
						securityFlowTypeMapper.toSijsSecurityLevel(SijsConfigHandler.getHandler().getSijsConfig().getSecurityLevel()),
						SijsConfigHandler.getHandler().getSijsConfig().getImpersonationUser(),
						SijsConfigHandler.getHandler().getSijsConfig().getJavaMsiIgnoreFilenames());
			}

			LOGGER.setVerboseLogging(cmdParser.getBool(VERBOSE_OPT));
			// The log directory is added after readCommandLine may have added the data directory,
			// and setCmdLineParam receives both entries at once.
			if (outputDirectory != null) {
				systemSettings.put(SystemSettingKey.ENV_LOG_DIR, outputDirectory);
			}
			configHandler.setCmdLineParam(systemSettings);

			// File logging starts here; the finally block checks isLoggingToFileStarted so the
			// stop message is only logged when this line was reached.
			SnowLogger.logToFile(SnowLogger.LoggerFileType.SIJS, true);

			LOGGER.info("Starting " + se.quavetia.common.Constants.APPLICATION_NAME.SIJS.value() + " " + v.toString());

			// The argument dump is built only when FINER logging is enabled, avoiding the loop
			// otherwise.
			if (LOGGER.isLoggable(Level.FINER)) {
				if (args.length > 0) {
					LOGGER.finer("Parameters");
					LOGGER.finer("-----");
					for (String arg : args) {
						LOGGER.finer(arg);
					}
					LOGGER.finer("-----");
				} else {
					LOGGER.finer("No Parameters");
				}
			}

			LOGGER.finer("Operating system: " + OSInfo.getOperatingSystem() + " - " + OSInfo.getOsVersion());
			LOGGER.finer("OS user: " + System.getProperty("user.name"));
			LOGGER.finer("Java version: " + JavaHelper.getVersion() + " update: " + JavaHelper.getUpdate() + " (" + JavaHelper.getDetails() + ")");
			SijsSecurityLevel sijsSecurityLevel = SnowConfigHandler.getHandler().getSijsSecurityLevel();

			// A missing security level ends the run through the catch that records NOK_CONFIG in
			// the status file.
			if (sijsSecurityLevel == null) {
				throw new UnknownSecurityFlowException("Invalid security flow setting. Check the config file.");
			}

			StatusInfo.getInstance().setSecurityLevel(sijsSecurityLevel);

			final String impersonationUser;
			impersonationUser = SnowConfigHandler.getHandler().getSijsImpersonationUser();

			String tempFolder = null;
			// Only Windows gets a per-instance temp directory and a shutdown hook; elsewhere
			// tempFolder stays null and is passed as null to CmdExecutorUnix.
			if (operatingSystemType.equals(OperatingSystemType.WINDOWS)) {
				TempFilesHandler.createHandler("sijs");
				tempFolder = TempFilesHandler.getHandler().getInstanceSpecificTempDirectory();
				ShutDownThread sdt = new ShutDownThread(false);
				Runtime.getRuntime().addShutdownHook(sdt);
			}

			final boolean isSuperUser;
			isSuperUser = SystemHelper.isSuperuser();

			SnowLogger.popContext();
			SnowLogger.pushContext("Filesystem search");

			// Start JDK/JRE search

			List<SoftwareIncludePath> include = SnowConfigHandler.getHandler().getSoftware().getInclude().getPath();

			// Exclusions are copied into a HashSet, so duplicate paths in the configuration
			// collapse.
			Set<String> exclude = new HashSet<String>(SnowConfigHandler.getHandler().getSoftware().getExclude().getPath());

			final ISystemHelper systemHelper = new SystemHelperWrapper();

			// WMIC availability is probed only on Windows; on other systems false is passed to
			// both the disk scanner and process finder factories.
			boolean isWmicAvailable = false;

			if (operatingSystemType.equals(OperatingSystemType.WINDOWS)) {
				isWmicAvailable = WmicAvailabilityChecker.isWmicAvailable(systemHelper);
			}

			final LogicalDiskScanner logicalDiskScanner = LogicalDiskScannerFactory.createLogicalDiskScanner(operatingSystemType, systemHelper,
					isWmicAvailable);
			final FileSystemScanner fileSystemScanner = new FileSystemScanner(filesToInclude, logicalDiskScanner);
			fileSystemScanner.scan(include, exclude, configHandler.getDataDirectory());

			final FileSystemScanResult fileSystemScanResult = fileSystemScanner.getFileSystemScanResult();

			final Set<String> javaPaths = new HashSet<String>();
			final List<String> javaMsiPaths = new ArrayList<String>();
			// Each found path is sorted three ways: names matching the MSI wildcard become
			// installer candidates unless an ignore pattern matches; other paths are kept only if
			// executable; the rest are logged and dropped. javaPaths is a set, so repeated hits
			// count once.
			for (final String path : fileSystemScanResult.getFilePaths()) {
				if (StringHelper.isWildcardMatch(path, Constants.JAVA_MSI_WINDOWS)) {
					if (ignoreJavaMsiInstallerFile(path)) {
						LOGGER.finer("Ignoring Java MSI JRE installer file: " + path);
					} else {
						javaMsiPaths.add(path);
						LOGGER.info("Java MSI JRE Installer found: " + path);
					}

				} else if (FileHelper.getFileUtil().isExecutable(new File(path))) {
					javaPaths.add(path);
				} else {
					LOGGER.finer("Ignoring file: " + path + " is not executable");
				}
			}

			// True when at least one non-ignored MSI installer was found; the same flag is set on
			// both path sets below.
			final boolean isMsiJreInstaller = (javaMsiPaths.size() == 0 ? false : true);

			SnowLogger.popContext();
			SnowLogger.pushContext("Registry search");

			// Start JDK/JRE search from registry
			final JavaRegistryScanner javaRegistryScanner = new JavaRegistryScanner();
			final Set<String> javaPathsFromRegistry = javaRegistryScanner.findJavaInstallations(operatingSystemType);

			final JavaPaths javaPathsAdmin = new JavaPaths();
			final JavaPaths javaPathsNonAdmin = new JavaPaths();

			SnowLogger.popContext();
			SnowLogger.pushContext("Filter java paths");

			final JavaPathsFilter javaPathsFilter = new JavaPathsFilter(operatingSystemType);
			// Distributes the executable paths into the admin and non-admin sets based on the
			// security level and whether this process runs as superuser.
			javaPathsFilter.filterPaths(sijsSecurityLevel, isSuperUser, javaPaths, javaPathsAdmin, javaPathsNonAdmin);

			// Each registry path is added to the admin set and removed from the non-admin set, so
			// a path reported by both sources is scanned as admin only.
			for (final String javaPathFromRegistry : javaPathsFromRegistry) {
				javaPathsAdmin.getJavaPaths().add(javaPathFromRegistry);
				LOGGER.finer("Admin path from registry: " + javaPathFromRegistry);
				javaPathsNonAdmin.getJavaPaths().remove(javaPathFromRegistry);
			}

			javaPathsAdmin.setMsiJreInstaller(isMsiJreInstaller);
			javaPathsNonAdmin.setMsiJreInstaller(isMsiJreInstaller);

			SnowLogger.popContext();
			SnowLogger.pushContext("Jcmd locator");

			// Locate JCMD file

			final JcmdLocator jcmdLocator;
			jcmdLocator = new JcmdLocator(operatingSystemType);

			LOGGER.finer("Searching for JCMD in admin paths");
			// JCMD is searched in both sets, admin first.
			jcmdLocator.findJcmdLocation(javaPathsAdmin);
			LOGGER.finer("Searching for JCMD in non-admin paths");
			jcmdLocator.findJcmdLocation(javaPathsNonAdmin);

			// Starts empty and is filled in place by JavaScanner.scan; the same set is read back
			// when building the result.
			Set<JavaInstallation> javaInstallations = new HashSet<JavaInstallation>();

			SnowLogger.popContext();
			SnowLogger.pushContext("Scanning paths");

			CmdExecutor cmdExecutorAdmin = null;
			CmdExecutor cmdExecutorNonAdmin = null;

			// A constructor that throws IllegalArgumentException only logs a warning; the matching
			// executor stays null and is still passed to JavaScanner, so the scan goes on.
			if (operatingSystemType.equals(OperatingSystemType.WINDOWS)) {
				try {
					cmdExecutorAdmin = new CmdExecutorWindows(tempFolder, false);
				} catch (IllegalArgumentException e) {
					LOGGER.warning(e.getMessage());
				}

				try {
					cmdExecutorNonAdmin = new CmdExecutorWindows(tempFolder, true);
				} catch (IllegalArgumentException e) {
					LOGGER.warning(e.getMessage());
				}
			} else {
				try {
					cmdExecutorAdmin = new CmdExecutorUnix(tempFolder, false, impersonationUser);
				} catch (IllegalArgumentException e) {
					LOGGER.warning(e.getMessage());
				}

				try {
					cmdExecutorNonAdmin = new CmdExecutorUnix(tempFolder, true, impersonationUser);
				} catch (IllegalArgumentException e) {
					LOGGER.warning(e.getMessage());
				}

			}

			final AmcProcessFinder amcProcessFinder = AmcProcessFinderFactory.createAmcProcessFinder(operatingSystemType, systemHelper,
					isWmicAvailable);

			final ReleaseFileParser releaseFileParser = new ReleaseFileParser();
			final RtJarManifestParser rtJarManifestParser = new RtJarManifestParser();
			// Stays null off Windows, where no PowerShell executor exists to read executable
			// metadata.
			ExeMetadataParser exeMetadataParser = null;

			WindowsCommandExecutorPs windowsCommandExecutorPs = null;
			if (operatingSystemType.equals(OperatingSystemType.WINDOWS)) {
				windowsCommandExecutorPs = new WindowsCommandExecutorPs(systemHelper);
				exeMetadataParser = new ExeMetadataParser(windowsCommandExecutorPs);
			}

			final JavaInstallationProperties javaInstallationProperties = new JavaInstallationProperties(releaseFileParser, rtJarManifestParser,
					exeMetadataParser);
			
			JavaProcessFinderWindows javaProcessFinderWindows = null;
			
			// The Windows process finder is built only when the PowerShell executor exists;
			// otherwise null is passed to JavaScanner.
			if (operatingSystemType.equals(OperatingSystemType.WINDOWS) && windowsCommandExecutorPs != null) {
				javaProcessFinderWindows = new JavaProcessFinderWindows(windowsCommandExecutorPs);				
			} 
				
			final JavaScanner javaScanner = new JavaScanner(sijsSecurityLevel, cmdExecutorAdmin, cmdExecutorNonAdmin, javaPathsAdmin,
					javaPathsNonAdmin, javaInstallations, amcProcessFinder, javaInstallationProperties, javaProcessFinderWindows,
					operatingSystemType);
			
			// Fills javaInstallations using the two executors and path sets prepared above.
			javaScanner.scan();

			SnowLogger.popContext();
			SnowLogger.pushContext("Saving results");

			final JavaInventoryResult javaInventoryResult = new JavaInventoryResult();
			javaInventoryResult.setJavaInstallations(javaInstallations);

			// Builds output shaped as {"hostName": ..., "javaInstallations": [...]}, with one
			// object per installation.
			final JSONArray jsonArray = new JSONArray();
			for (JavaInstallation javaInstallation : javaInventoryResult.getJavaInstallations()) {
				jsonArray.put(javaInstallation.toJSONObject());
			}

			final JSONObject jsonObject = new JSONObject();
			jsonObject.put("hostName", javaInventoryResult.getHostName());
			jsonObject.put("javaInstallations", jsonArray);

			// writeJsonFile handles its own IOException by recording NOK_SCANNER, so a failed
			// write does not reach the catches below.
			writeJsonFile(outputDirectory, Constants.JAVA_SCAN_JSON, jsonObject.toString());

			exitCode = 0;

		}
                catch (VersionPrintedException vpe) {
                     // Returning from a catch still runs the finally block; with the flag cleared,
                     // it only closes logging.
                     generateStatusJsonFile = false;
                     exitCode=0;
                     LOGGER.finer(vpe.getMessage());
                     return;
                     
                 }
		catch (final UnknownSecurityFlowException e) {
			LOGGER.severe(e.getMessage());
			StatusInfo.getInstance().addMessage(StatusInfo.StatusMessageType.NOK_CONFIG);
                        return;
		} catch (OperatingSystemNotSupportedException e) {
			System.err.println("Operating system not supported");
			LOGGER.severe(e.getMessage());
			StatusInfo.getInstance().addMessage(StatusInfo.StatusMessageType.NOK_SCANNER);
                        return;
		} catch (SijsConfigNotInitializedException se) {
			LOGGER.severe(se.getMessage());
			StatusInfo.getInstance().addMessage(StatusInfo.StatusMessageType.NOK_CONFIG);
                        return;
		} catch (ExitException ee) {
			LOGGER.severe(ee.getMessage());
			StatusInfo.getInstance().addMessage(StatusInfo.StatusMessageType.NOK_SCANNER);
                        return;
		} catch (final Exception e) {
			LOGGER.severe(e.getMessage());
			LOGGER.severe("Error: ", e);
			StatusInfo.getInstance().addMessage(StatusInfo.StatusMessageType.NOK_SCANNER);
                        return;
		} finally {

			// Runs after success and after every caught failure, so the status file reflects
			// whichever messages were added.
			if (generateStatusJsonFile) {
				createStatusJsonFiles(outputDirectory);
			}
			if (SnowLogger.isLoggingToFileStarted()) {
				SnowLogger.popContext();
				SnowLogger.pushContext("Stopping");
				LOGGER.info("Stopping " + se.quavetia.common.Constants.APPLICATION_NAME.SIJS.value());
			}
			SnowLogger.close();
		}
	}

	/**
	 * Only the file name, not its directory, is matched against each configured ignore pattern, so
	 * for "C:\dl\jre-8.msi" the text tested is "jre-8.msi". The first match returns true; an empty
	 * pattern list returns false.
	 */
	public static boolean ignoreJavaMsiInstallerFile(String filepath) throws SijsConfigNotInitializedException {
		String filename = new File(filepath).getName();
		for (String javaMsiIgnoreFilename : SnowConfigHandler.getHandler().getSijsJavaMsiIgnoreFilenames()) {
			if (StringHelper.isWildcardMatch(filename, javaMsiIgnoreFilename)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The manifest is written before the status file, so a failed manifest write adds NOK_SCANNER
	 * in time to appear in the status file.
	 */
	public static void createStatusJsonFiles(String outputPath) {
		final DataChannelManifest dataChannelManifest = new DataChannelManifest();
		writeJsonFile(outputPath, dataChannelManifest.getOutputName(), dataChannelManifest.printJson(0));
		writeJsonFile(outputPath, Constants.STATUS_JSON, StatusInfo.getInstance().toJsonString());
	}

	/**
	 * Errors are reported through StatusInfo and the log instead of being thrown, so callers
	 * continue after a failed write.
	 */
	public static void writeJsonFile(String outputPath, String fileName, String jsonString) {
		try {
			LOGGER.finer("Writing JSON file: " + outputPath + File.separator + fileName);
			writeB64EncodedDataToFile(outputPath, fileName, jsonString);
		} catch (final IOException ioe) {
			StatusInfo.getInstance().addMessage(StatusInfo.StatusMessageType.NOK_SCANNER);
			LOGGER.severe("IOException while writing output-file: " + outputPath + File.separator + fileName);
		}
	}

	/**
	 * Reads command line arguments.
	 */
	public static void readCommandLine(String version, FileSearchPatterns fileSearchPatterns, String... args) throws ExitException,
			VersionPrintedException, ConfigurationException {

		// Try to parse all arguments
		final IParseResult sysParseRes = new SystemOutputParseResult();
		// A new parser is built on each call and stored in the static field that main reads
		// afterwards.
		cmdParser = new CmdParser4J(sysParseRes);
		cmdParser.accept(CONFIG_OPT).asString(1).withAlias(CONFIGALIAS_OPT).describedAs("Override the default configuration file location.");
		cmdParser.accept(DATADIR_OPT).asString(1).describedAs("Override the data directory location (regardless of configuration).");
		cmdParser.accept(VERSION_OPT).asSingleBoolean().describedAs("Print current version to stdout");
		cmdParser.accept(VERBOSE_OPT).asSingleBoolean().describedAs("Verbose logging");
		cmdParser.accept(FILESEARCH_PATTERNS_OPT).asSingleBoolean().describedAs("Print file search patterns in json format");

		final boolean result = cmdParser.parse(args);

		// If parameter error
		if (!result) {
			// On a parse failure the parser's messages and the usage text go to stdout, then
			// ExitException makes main record NOK_SCANNER.
			System.out.print(String.format("%n%s", sysParseRes.getParseResult()));

			final String help = String.format("%n%s%n%n%s%n", "Help for Snow Inventory Java Scanner.", "Usage: java -jar sijs.jar [options]");

			final SystemCmdLineUsageFormatter usage = new SystemCmdLineUsageFormatter(help);
			cmdParser.getUsage(usage);
			System.out.println(usage);

			throw new ExitException("Can't parse the command line.");
		} else {
			// Configuration file location parameter
			SnowConfigHandler.getHandler().setConfigFileName(cmdParser.getString(CONFIG_OPT));

			// Data directory location parameter
			final String dataDirectory = cmdParser.getString(SnowInventoryJavaScanner.DATADIR_OPT);

			// The data directory is stored only when the option was given, leaving the configured
			// directory in effect otherwise.
			if (dataDirectory != null) {
				systemSettings.put(SystemSettingKey.ENV_DATA_DIR, dataDirectory);
			}

			// Show version parameter
			if (cmdParser.getBool(SnowInventoryJavaScanner.VERSION_OPT)) {
				System.out.println(version);
				throw new VersionPrintedException("version printed.");
			}

			if (cmdParser.getBool(SnowInventoryJavaScanner.FILESEARCH_PATTERNS_OPT)) {
				FileSearchPatternsUtils.printFileSearchPatterns(fileSearchPatterns);
				// System.exit ends the JVM here, so main's finally block does not run and no
				// manifest or status file is written.
				System.exit(0);
			}
		}
	}

	public static void writeB64EncodedDataToFile(final String filePath, final String fileName, final String data) throws IOException {
		// Creates the directory first so the FileWriter below can open the file.
		createOutputPath(new File(filePath));

		// The bytes use the platform default charset before Base64 encoding; FileWriter replaces
		// any existing file of the same name.
		final String b64encoded = Base64.encodeBytes(data.getBytes());
		final BufferedWriter writer = new BufferedWriter(new FileWriter(filePath + File.separator + fileName));
		try {
			writer.write(b64encoded);
		} finally {
			// Closing in finally releases the file handle even when the write fails.
			writer.close();
		}
	}

	public static void createOutputPath(final File file) throws IOException {
		// An existing path passes immediately; otherwise mkdirs must succeed, else the failure is
		// logged and thrown as an IOException for writeJsonFile to record.
		if (!((file.exists()) || (file.mkdirs()))) {
			LOGGER.severe("Failed to create output directory: " + file.getPath());
			throw new IOException("Failed to create output directory: " + file.getPath());
		}
	}
}
