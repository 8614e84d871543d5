/*
 * Discovers Java installations and turns each into a JavaInstallation that is added to the
 * caller-supplied set, reporting per-path results to the StatusInfo singleton. Subclasses
 * implement execute() by choosing which discovery methods to run and in what order: running java
 * on each known path, reading installation metadata, or inspecting running processes through jcmd
 * or the Windows process finder. Every route funnels into getJavaInstallationFromCommandOutput,
 * which demands properties text containing java.home, java.vendor, java.runtime.name and
 * java.version. It then attaches commercial features, usage tracking, installer, date,
 * release-file and AMC agent data, while a successful process listing sets jcmdUsed.
 */
package se.quavetia.javascanner.executionpipeline;

import java.io.File;
import java.nio.file.Paths;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import se.quavetia.common.logging.SnowLogger;
import se.quavetia.javascanner.command.CmdExecutor;
import se.quavetia.javascanner.command.JavaExecutor;
import se.quavetia.javascanner.datamodel.JavaCommercialFeature;
import se.quavetia.javascanner.datamodel.JavaInstallation;
import se.quavetia.javascanner.datamodel.JavaPaths;
import se.quavetia.javascanner.file.InstallationDateResolver;
import se.quavetia.javascanner.file.JavaInstallationInfo;
import se.quavetia.javascanner.file.JavaInstallationProperties;
import se.quavetia.javascanner.file.ReleaseFileFinder;
import se.quavetia.javascanner.file.UsageTrackingFinder;
import se.quavetia.javascanner.process.AmcProcessFinder;
import se.quavetia.javascanner.process.JavaProcess;
import se.quavetia.javascanner.process.JavaProcessFinderWindows;
import se.quavetia.javascanner.statusinfo.StatusInfo;
import se.quavetia.javascanner.util.JavaInstallationPropertiesResponse;
import se.quavetia.xml.schemaobjects.snowsettings.SijsSecurityLevel;

public abstract class ExecutionPipeline {
	private static final SnowLogger LOGGER = SnowLogger.getLogger ( ExecutionPipeline.class.getName () );

	protected SijsSecurityLevel sijsSecurityLevel;
	/**
	 * Gates every discovery method: when false, the path methods only record a NOK status per path
	 * and the process scans do nothing.
	 */
	private boolean canExecute;
	private JavaExecutor javaExecutor;
	private JavaPaths javaPaths;
	/**
	 * Shared with the caller and filled in place; this class only adds to it and never clears it.
	 */
	private Set<JavaInstallation> javaInstallations;
	/**
	 * Enables the two process scans; the admin subclass always passes true here.
	 */
	private boolean useJcmd;
	/**
	 * Becomes true only after a process scan manages to list processes, even if none of them
	 * yields an installation.
	 */
	private boolean jcmdUsed;

	private final InstallationDateResolver installationDateResolver = new InstallationDateResolver ();
	private final ReleaseFileFinder releaseFileFinder = new ReleaseFileFinder ();
	private final AmcProcessFinder amcProcessFinder;
	private final JavaInstallationProperties javaInstallationProperties;
	private final JavaProcessFinderWindows javaProcessFinderWindows;

	public ExecutionPipeline ( SijsSecurityLevel sijsSecurityLevel, boolean canExecute, CmdExecutor cmdExecutor, boolean useJcmd, JavaPaths javaPaths, Set<JavaInstallation> javaInstallations, AmcProcessFinder amcProcessFinder, JavaInstallationProperties javaInstallationProperties, JavaProcessFinderWindows javaProcessFinderWindows ) {
		this.sijsSecurityLevel = sijsSecurityLevel;
		this.canExecute = canExecute;
		this.useJcmd = useJcmd;
		this.javaPaths = javaPaths;
		this.javaInstallations = javaInstallations;
		jcmdUsed = false;
		this.amcProcessFinder = amcProcessFinder;
		this.javaInstallationProperties = javaInstallationProperties;
		this.javaProcessFinderWindows = javaProcessFinderWindows;

		// Without a CmdExecutor the executor stays null; the metadata and Windows process methods
		// never touch javaExecutor, so they are the ones usable without it.
		if ( cmdExecutor != null ) {
			javaExecutor = new JavaExecutor ( cmdExecutor, javaPaths.getJcmdPaths () );
		} else {
			javaExecutor = null;
		}
	}

	public abstract void execute ();

	/**
	 * Runs java on the path to read its system properties; if that text lacks any of the four keys
	 * the builder needs, it parses the version output instead and synthesizes "key = value" lines,
	 * flagging the response as Java 6 or earlier. Failures of either command are only logged, so
	 * the response may carry empty or incomplete text, which getJavaInstallationFromCommandOutput
	 * then rejects.
	 */
	public JavaInstallationPropertiesResponse getJavaInstallationProperties ( String javaPath ) {

		JavaInstallationPropertiesResponse javaInstallationPropertiesResponse = new JavaInstallationPropertiesResponse ();
		// If the first command throws, this empty text remains and sends control into the fallback
		// below.
		String installationProperties = "";

		try {
			installationProperties = javaExecutor.getJavaProperties ( javaPath );
		} catch ( Exception e ) {
			LOGGER.finer ( "Could not execute command: " + e.getMessage () );
		}

		if ( installationProperties == null || !installationProperties.contains ( "java.home" ) || !installationProperties.contains ( "java.vendor" ) || !installationProperties.contains ( "java.runtime.name" ) || !installationProperties.contains ( "java.version" ) ) {
			// Fall back to parsing the version output, as for Java 6 or older
			try {
				String commandOutput = javaExecutor.getJavaVersionProperties ( javaPath );

				String[] outputLines = commandOutput.split ( "\n" );

				// Needs a version line and a runtime line; with fewer lines the properties stay as
				// they were and the Java 6 flag stays unset.
				if ( outputLines.length >= 2 ) {
					File javaFile = new File ( javaPath );
					// Uses the directory holding the given file, e.g. /opt/jdk/bin/java gives
					// /opt/jdk/bin.
					String javaHome = javaFile.getParent ();
					String javaVendor = "unknown";
					// Prefix match on the lowercased runtime line; any other runtime keeps the
					// vendor "unknown".
					if ( outputLines[1].toLowerCase ().startsWith ( "java(tm) se runtime environment" ) || outputLines[1].toLowerCase ().startsWith ( "openjdk runtime environment" ) || outputLines[1].toLowerCase ().startsWith ( "java(tm) 2 runtime environment" ) ) {
						javaVendor = "Oracle Corporation";
					}
					String javaRuntimeName = getRuntimeNameFromCommandOutput ( outputLines[1] );
					// Takes the text between the first two double quotes of the version line, e.g.
					// java version "1.6.0_45" gives 1.6.0_45; without quotes substring(0, -1)
					// throws and the catch below keeps the earlier text.
					String javaVersion = outputLines[0].substring ( outputLines[0].indexOf ( "\"" ) + 1, outputLines[0].indexOf ( "\"", outputLines[0].indexOf ( "\"" ) + 1 ) );
					String javaRuntimeVersion = getFullVersionFromCommandOutputUsingRegex ( outputLines[1] );
					// Try to assume sun.arch.data.model by checking the output for 64-bit or not
					String archDataModel = commandOutput.toLowerCase ().contains ( "64-bit" ) ? "64" : "32";
					StringBuilder sb = new StringBuilder ( "" );
					sb.append ( "java.home = " + javaHome.trim () );
					sb.append ( "\n" );
					sb.append ( "java.vendor = " + javaVendor.trim () );
					sb.append ( "\n" );
					sb.append ( "java.runtime.name = " + javaRuntimeName.trim () );
					sb.append ( "\n" );
					sb.append ( "java.version = " + javaVersion.trim () );
					sb.append ( "\n" );
					sb.append ( "java.runtime.version = " + javaRuntimeVersion.trim () );
					sb.append ( "\n" );
					sb.append ( "sun.arch.data.model = " + archDataModel.trim () );

					// Replaces the first command's output entirely; only this branch sets the Java
					// 6 flag.
					installationProperties = sb.toString ();
					javaInstallationPropertiesResponse.setJavaSixOrEarlier ( true );
				}
			} catch ( Exception e ) {
				LOGGER.finer ( "Could not execute command: " + e.getMessage () );
			}
		}

		javaInstallationPropertiesResponse.setInstallationProperties ( installationProperties );

		return javaInstallationPropertiesResponse;
	}

	/**
	 * For each known path, executes java through getJavaInstallationProperties and records the
	 * built installation under its java.home, or the path with NOK_INSTALLATION if building fails.
	 * When execution is not allowed nothing runs, and each path gets a security-level NOK under
	 * HIGH or a config NOK otherwise.
	 */
	public void getJavaInstallationsFromJavaPathsByExecution () {

		for ( String javaPath : javaPaths.getJavaPaths () ) {
			if ( canExecute ) {
				try {
					JavaInstallationPropertiesResponse javaInstallationPropertiesResponse = getJavaInstallationProperties ( javaPath );
					JavaInstallation javaInstallation = getJavaInstallationFromCommandOutput ( javaInstallationPropertiesResponse, null );
					javaInstallations.add ( javaInstallation );
					StatusInfo.getInstance ().addJavaInstallationMessage ( javaInstallation.getJavaHome (), null );
				} catch ( Exception e ) {
					LOGGER.warning ( "Could not get java properties from file", e );
					StatusInfo.getInstance ().addJavaInstallationMessage ( javaPath, StatusInfo.StatusMessageType.NOK_INSTALLATION );
				}
			} else {
				if ( sijsSecurityLevel.equals ( SijsSecurityLevel.HIGH ) ) {
					StatusInfo.getInstance ().addJavaInstallationMessage ( javaPath, StatusInfo.StatusMessageType.NOK_INSTALLATION_SECURITY_LEVEL );
				} else {
					StatusInfo.getInstance ().addJavaInstallationMessage ( javaPath, StatusInfo.StatusMessageType.NOK_INSTALLATION_CONFIG );
				}
			}
		}
	}

	/**
	 * Same flow as the execution variant, but reads the installation from metadata via
	 * JavaInstallationProperties instead of running java. Paths rejected by
	 * isActualJavaInstallation are skipped with no status message at all.
	 */
	public void getJavaInstallationsFromJavaPathsByMetadata () {

		for ( String javaPath : javaPaths.getJavaPaths () ) {
			if ( canExecute ) {
				try {
					// Validate that this is an actual Java installation (not a shim or symlink)
					if ( !javaInstallationProperties.isActualJavaInstallation ( javaPath ) ) {
						LOGGER.finer ( "Skipping invalid Java installation (possibly a shim or symlink): " + javaPath );
						continue;
					}

					JavaInstallationInfo javaInstallationInfo = javaInstallationProperties.getJavaInstallationInfo ( javaPath );

					JavaInstallationPropertiesResponse javaInstallationPropertiesResponse = javaInstallationInfo.toJavaInstallationPropertiesResponse ();
					JavaInstallation javaInstallation = getJavaInstallationFromCommandOutput ( javaInstallationPropertiesResponse, null );

					javaInstallations.add ( javaInstallation );
					StatusInfo.getInstance ().addJavaInstallationMessage ( javaInstallation.getJavaHome (), null );
				} catch ( Exception e ) {
					LOGGER.warning ( "Could not get java properties from file metadata", e );
					StatusInfo.getInstance ().addJavaInstallationMessage ( javaPath, StatusInfo.StatusMessageType.NOK_INSTALLATION );
				}
			} else {
				if ( sijsSecurityLevel.equals ( SijsSecurityLevel.HIGH ) ) {
					StatusInfo.getInstance ().addJavaInstallationMessage ( javaPath, StatusInfo.StatusMessageType.NOK_INSTALLATION_SECURITY_LEVEL );
				} else {
					StatusInfo.getInstance ().addJavaInstallationMessage ( javaPath, StatusInfo.StatusMessageType.NOK_INSTALLATION_CONFIG );
				}
			}
		}
	}

	/**
	 * Lists running JVMs through jcmd and builds an installation from each one's properties and
	 * commercial-features output. Requires canExecute, useJcmd and at least one jcmd path.
	 * Per-process failures are only logged, with no StatusInfo entry.
	 */
	public void getJavaInstallationsFromRunningProcessesJcmd () {
		if ( canExecute && useJcmd ) {
			if ( !javaExecutor.getJcmdPaths ().isEmpty () ) {
				try {
					List<String> runningProcesses = javaExecutor.findRunningJcmdProcesses ();

					for ( String runningProcess : runningProcesses ) {

						String installationProperties = null;
						String commercialFeaturesProperties = null;

						try {
							installationProperties = javaExecutor.getJavaPropertiesFromProcess ( runningProcess );

							try {
								// A failure here leaves the features text null, so the
								// installation is still built, just without a Flight Recorder
								// entry.
								commercialFeaturesProperties = javaExecutor.getCommercialFeaturesFromProcess ( runningProcess );
							} catch ( Exception e ) {
								LOGGER.warning ( "Could not get java commercial features from process", e );
							}


							JavaInstallationPropertiesResponse javaInstallationPropertiesResponse = new JavaInstallationPropertiesResponse ();
							javaInstallationPropertiesResponse.setInstallationProperties ( installationProperties );

							JavaInstallation javaInstallation = getJavaInstallationFromCommandOutput ( javaInstallationPropertiesResponse, commercialFeaturesProperties );
							javaInstallations.add ( javaInstallation );
							StatusInfo.getInstance ().addJavaInstallationMessage ( javaInstallation.getJavaHome (), null );
						} catch ( Exception e ) {
							LOGGER.warning ( "Could not get java properties from process", e );
						}
					}
					// Reached whenever listing succeeded, even with zero processes or with every
					// process failing.
					jcmdUsed = true;
				} catch ( Exception e ) {
					LOGGER.warning ( "Could not get running processes from JCMD", e );
				}
			} else {
				LOGGER.finer ( "JCMD not found. Will not perform process scan" );
			}
		}
	}

	/**
	 * Windows counterpart of the jcmd scan: takes processes from JavaProcessFinderWindows, skips
	 * executables that fail isActualJavaInstallation, and builds each installation from metadata
	 * plus the process's own commercial-features text. It is gated by useJcmd as well and sets
	 * jcmdUsed when listing succeeds.
	 */
	public void getJavaInstallationsFromRunningProcessesPsWindows () {
		if ( canExecute && useJcmd ) {
			try {
				List<JavaProcess> runningProcesses = javaProcessFinderWindows.findJavaProcesses ();

				for ( JavaProcess runningProcess : runningProcesses ) {
					try {
						// Validate that this is an actual Java installation (not a shim or symlink)
						if ( !javaInstallationProperties.isActualJavaInstallation ( runningProcess.getExecutablePath () ) ) {
							LOGGER.finer ( "Skipping invalid Java installation from process (possibly a shim or symlink): " + runningProcess.getExecutablePath () );
							continue;
						}

						JavaInstallationInfo javaInstallationInfo = javaInstallationProperties.getJavaInstallationInfo ( runningProcess.getExecutablePath () );

						JavaInstallationPropertiesResponse javaInstallationPropertiesResponse = javaInstallationInfo.toJavaInstallationPropertiesResponse ();
						JavaInstallation javaInstallation = getJavaInstallationFromCommandOutput ( javaInstallationPropertiesResponse, runningProcess.getJavaCommercialFeaturesProperties () );

						javaInstallations.add ( javaInstallation );
						StatusInfo.getInstance ().addJavaInstallationMessage ( javaInstallation.getJavaHome (), null );
					} catch ( Exception e ) {
						LOGGER.warning ( "Could not get java properties from process", e );
					}
				}
				jcmdUsed = true;
			} catch ( Exception e ) {
				LOGGER.warning ( "Could not get running processes from PowerShell command", e );
			}
		}
	}

	/**
	 * Validates the four required keys, throwing a plain Exception otherwise, builds a
	 * JavaInstallation from the properties text, then enriches it. Any AMC finder failure is
	 * rethrown, so it fails the whole installation and the calling loop records or logs it.
	 */
	public JavaInstallation getJavaInstallationFromCommandOutput ( JavaInstallationPropertiesResponse javaInstallationPropertiesResponse, String commercialFeaturesProperties ) throws Exception {

		if ( javaInstallationPropertiesResponse.getInstallationProperties () != null && javaInstallationPropertiesResponse.getInstallationProperties ().contains ( "java.home" ) && javaInstallationPropertiesResponse.getInstallationProperties ().contains ( "java.vendor" ) && javaInstallationPropertiesResponse.getInstallationProperties ().contains ( "java.runtime.name" ) && javaInstallationPropertiesResponse.getInstallationProperties ().contains ( "java.version" ) ) {

			JavaInstallation javaInstallation = new JavaInstallation ( javaInstallationPropertiesResponse.getInstallationProperties () );
			boolean unlockCommercialFeatures = false;

			// Set commercial features
			if ( commercialFeaturesProperties != null && !commercialFeaturesProperties.toLowerCase ().contains ( "unknown diagnostic command" ) ) {
				javaInstallation.setJavaCommercialFeaturesOutput ( commercialFeaturesProperties );
				String flightRecorderStatus = null;
				if ( commercialFeaturesProperties.toLowerCase ().contains ( "java flight recorder has been used" ) ) {
					flightRecorderStatus = "used";
					unlockCommercialFeatures = true;
				} else if ( commercialFeaturesProperties.toLowerCase ().contains ( "commercial features are unlocked" ) ) {
					flightRecorderStatus = "unlocked";
					unlockCommercialFeatures = true;
				} else if ( commercialFeaturesProperties.toLowerCase ().contains ( "commercial features are locked" ) ) {
					flightRecorderStatus = "locked";
				}

				if ( flightRecorderStatus != null ) {
					JavaCommercialFeature javaFlightRecorder = new JavaCommercialFeature ( "Java Flight Recorder", flightRecorderStatus, javaInstallation.getJavaVersion () );
					javaInstallation.getJavaCommercialFeatures ().add ( javaFlightRecorder );
				}
			}
			// Set even when no features text was given, so such installations are marked false
			// explicitly.
			javaInstallation.setUnlockCommercialFeatures ( unlockCommercialFeatures );

			// Find if JRE usage tracking is configured
			boolean isUsageTrackingUsed = UsageTrackingFinder.containsUsageTrackingConfiguration ( javaInstallation.getJavaHome () );
			if (isUsageTrackingUsed) {
				JavaCommercialFeature jreUsageTracking = new JavaCommercialFeature ( "JRE Usage Tracking", "used", javaInstallation.getJavaVersion () );
				javaInstallation.getJavaCommercialFeatures ().add ( jreUsageTracking );
			}

			// Set installation method
			if (javaPaths.isMsiJreInstaller ()) {
				JavaCommercialFeature msiJreInstaller = new JavaCommercialFeature ( "MSI Enterprise JRE Installer", "used", javaInstallation.getJavaVersion () );
				javaInstallation.getJavaCommercialFeatures ().add ( msiJreInstaller );
			}

			// Set installation date
			String installationDate = installationDateResolver.resolveInstallationDateFromPath ( Paths.get ( javaInstallation.getJavaHome () ) );
			javaInstallation.setInstallationDate ( installationDate );

			// Set release file
			javaInstallation.setReleaseFile ( releaseFileFinder.containsReleaseFile ( javaInstallation.getJavaHome () ) );

			// Set AMC agent
			try {
				// Called with no installation-specific input, so every installation in a run
				// repeats the same check.
				javaInstallation.setAmcAgentProcess ( amcProcessFinder.containsAmcAgentProcess () );
			} catch ( Exception e ) {
				LOGGER.warning ( "Could not identify AMC Agent process: " + e.getMessage () );
				throw e;
			}

			javaInstallation.setJavaSixOrEarlier ( javaInstallationPropertiesResponse.isJavaSixOrEarlier () );

			return javaInstallation;
		} else {
			throw new Exception ( "Command output does not contain needed information to identify a java installation" );
		}
	}

	/**
	 * Greedy \((.*)\) captures from the first "(" to the last ")" after "(build"; e.g. "Java(TM)
	 * SE Runtime Environment (build 1.6.0_45-b06)" gives "build 1.6.0_45-b06", then
	 * "1.6.0_45-b06". If "(build" is missing, substring(-1) throws and the IcedTea branch runs,
	 * turning "X (IcedTea a) (b)" into "IcedTea a b"; if both markers are missing, the exception
	 * escapes to the caller.
	 */
	public String getFullVersionFromCommandOutputUsingRegex ( String commandOutput ) {
		String result;

		try {
			Matcher m = Pattern.compile ( "\\((.*)\\)" ).matcher ( commandOutput.substring ( commandOutput.indexOf ( "(build" ) ) );

			m.find ();
			result = m.group ( 1 ).replace ( "build", "" ).trim ();
		} catch ( Exception e ) {
			Matcher m = Pattern.compile ( "\\((.*)\\)" ).matcher ( commandOutput.substring ( commandOutput.indexOf ( "(IcedTea" ) ) );

			m.find ();
			result = m.group ( 1 ).replace ( "(", "" ).replace ( ")", "" ).trim ();
		}

		return result;
	}

	/**
	 * Returns the trimmed text before "(IcedTea", or else before "(build", e.g. "Java(TM) SE
	 * Runtime Environment". With neither marker, substring(0, -1) throws
	 * StringIndexOutOfBoundsException, which getJavaInstallationProperties catches.
	 */
	public String getRuntimeNameFromCommandOutput ( String commandOutput ) {
		String result;

		if ( commandOutput.contains ( "(IcedTea" ) ) {
			result = commandOutput.substring ( 0, commandOutput.indexOf ( "(IcedTea" ) ).trim ();
		} else {
			result = commandOutput.substring ( 0, commandOutput.indexOf ( "(build" ) ).trim ();
		}

		return result;
	}

	/**
	 * True after either process scan has listed processes successfully.
	 */
	public boolean isJcmdUsed() {
		return this.jcmdUsed;
	}

	public JavaPaths getJavaPaths () {
		return javaPaths;
	}
}
