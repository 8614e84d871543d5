/*
 * Pipeline for non-admin paths whose discovery route depends on the security level and operating
 * system, both fixed at construction. On Windows under MEDIUM it combines the Windows process
 * finder with metadata reading, neither of which uses the java executor. Every other combination
 * runs the jcmd scan and then executes java on each path.
 */
package se.quavetia.javascanner.executionpipeline;

import java.util.Set;

import se.quavetia.common.OperatingSystemType;
import se.quavetia.common.logging.SnowLogger;
import se.quavetia.javascanner.command.CmdExecutor;
import se.quavetia.javascanner.datamodel.JavaInstallation;
import se.quavetia.javascanner.datamodel.JavaPaths;
import se.quavetia.javascanner.file.JavaInstallationProperties;
import se.quavetia.javascanner.process.AmcProcessFinder;
import se.quavetia.javascanner.process.JavaProcessFinderWindows;
import se.quavetia.xml.schemaobjects.snowsettings.SijsSecurityLevel;

public class ExecutionPipelineNonAdmin extends ExecutionPipeline {
  private static final SnowLogger LOGGER = SnowLogger.getLogger ( ExecutionPipelineNonAdmin.class.getName () );
  private final OperatingSystemType operatingSystemType;

  public ExecutionPipelineNonAdmin ( SijsSecurityLevel sijsSecurityLevel, boolean canExecute, CmdExecutor cmdExecutor, boolean useJcmd, JavaPaths javaPaths, Set<JavaInstallation> javaInstallations, AmcProcessFinder amcProcessFinder, JavaInstallationProperties javaInstallationProperties, JavaProcessFinderWindows javaProcessFinderWindows, OperatingSystemType operatingSystemType ) {
    super ( sijsSecurityLevel, canExecute, cmdExecutor, useJcmd, javaPaths, javaInstallations, amcProcessFinder, javaInstallationProperties, javaProcessFinderWindows );
    this.operatingSystemType = operatingSystemType;
  }

  @Override
  public void execute () {
    LOGGER.info ( "Identifying java installations in non-admin paths." );
    LOGGER.info ( "Number of non-admin paths: " + getJavaPaths ().getJavaPaths ().size () );

    // Enum constants compared by identity. Non-Windows MEDIUM and any other level take the else
    // branch; under HIGH with canExecute false the path method only records security-level NOK
    // statuses. In both branches the process scan runs before the path scan.
    if (sijsSecurityLevel == SijsSecurityLevel.MEDIUM && operatingSystemType == OperatingSystemType.WINDOWS) {
      getJavaInstallationsFromRunningProcessesPsWindows();
      getJavaInstallationsFromJavaPathsByMetadata();
    } else {
      getJavaInstallationsFromRunningProcessesJcmd();
      getJavaInstallationsFromJavaPathsByExecution();
    }
  }
}
