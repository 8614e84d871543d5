/*
 * Pipeline for admin paths: it always enables process scanning, then runs the jcmd scan before
 * executing java on each admin path, both adding to the shared installation set and reporting to
 * StatusInfo.
 */
package se.quavetia.javascanner.executionpipeline;

import java.util.Set;

import se.quavetia.common.logging.SnowLogger;
import se.quavetia.javascanner.command.CmdExecutor;
import se.quavetia.javascanner.datamodel.JavaInstallation;
import se.quavetia.javascanner.datamodel.JavaPaths;
import se.quavetia.javascanner.file.JavaInstallationProperties;
import se.quavetia.javascanner.process.AmcProcessFinder;
import se.quavetia.javascanner.process.JavaProcessFinderWindows;
import se.quavetia.xml.schemaobjects.snowsettings.SijsSecurityLevel;

public class ExecutionPipelineAdmin extends ExecutionPipeline {
  private static final SnowLogger LOGGER = SnowLogger.getLogger ( ExecutionPipelineAdmin.class.getName () );

  public ExecutionPipelineAdmin ( SijsSecurityLevel sijsSecurityLevel, boolean canExecute, CmdExecutor cmdExecutor, JavaPaths javaPaths, Set<JavaInstallation> javaInstallations, AmcProcessFinder amcProcessFinder, JavaInstallationProperties javaInstallationProperties, JavaProcessFinderWindows javaProcessFinderWindows ) {
    // Hard-codes useJcmd to true, so the jcmd scan is limited only by canExecute and whether any
    // jcmd path exists.
    super ( sijsSecurityLevel, canExecute, cmdExecutor, true, javaPaths, javaInstallations, amcProcessFinder, javaInstallationProperties, javaProcessFinderWindows );
  }

  @Override
  public void execute () {
    LOGGER.info ( "Identifying java installations in admin paths." );
    LOGGER.info ( "Number of admin paths: " + getJavaPaths ().getJavaPaths ().size () );

    // Process scan first, so jcmdUsed is settled before path execution starts; installations from
    // both steps land in the same set.
    getJavaInstallationsFromRunningProcessesJcmd ();
    getJavaInstallationsFromJavaPathsByExecution ();
  }
}
