package se.quavetia.javascanner.securityflow;

import java.util.Set;

import se.quavetia.common.logging.SnowLogger;
import se.quavetia.javascanner.command.CmdExecutor;
import se.quavetia.javascanner.datamodel.JavaInstallation;
import se.quavetia.javascanner.datamodel.JavaPaths;
import se.quavetia.javascanner.executionpipeline.ExecutionPipelineAdmin;
import se.quavetia.javascanner.file.JavaInstallationProperties;
import se.quavetia.javascanner.process.AmcProcessFinder;
import se.quavetia.javascanner.process.JavaProcessFinderWindows;
import se.quavetia.xml.schemaobjects.snowsettings.SijsSecurityLevel;

/**
 * The Low Security Flow class.
 */
public class LowSecurityFlow implements SecurityFlow {

  /**
   * Runs only the admin pipeline; this flow takes no non-admin executor or paths, so non-admin
   * paths are never processed.
   */
  private static final SnowLogger LOGGER = SnowLogger.getLogger(LowSecurityFlow.class.getName());
  private CmdExecutor cmdExecutorAdmin;
  private JavaPaths javaPathsAdmin;
  private Set<JavaInstallation> javaInstallations;
  private AmcProcessFinder amcProcessFinder;
  private JavaInstallationProperties javaInstallationProperties;
  private JavaProcessFinderWindows javaProcessFinderWindows;

  /**
   * Constructor for LowSecurityFlow.
   *
   * @param cmdExecutorAdmin        the cmd executor
   * @param javaPathsAdmin         the java paths
   * @param javaInstallations        the java installations
   * @param amcProcessFinder        the amc process finder
   * @param javaInstallationProperties the java installation properties
   * @param javaProcessFinderWindows the java process finder windows
   */
  public LowSecurityFlow(CmdExecutor cmdExecutorAdmin, JavaPaths javaPathsAdmin,
                         Set<JavaInstallation> javaInstallations, AmcProcessFinder amcProcessFinder,
                         JavaInstallationProperties javaInstallationProperties, JavaProcessFinderWindows javaProcessFinderWindows) {
    this.cmdExecutorAdmin = cmdExecutorAdmin;
    this.javaPathsAdmin = javaPathsAdmin;
    // The given set is passed to the pipeline as is, so the pipeline works on the caller's set.
    this.javaInstallations = javaInstallations;
    this.amcProcessFinder = amcProcessFinder;
    this.javaInstallationProperties = javaInstallationProperties;
    this.javaProcessFinderWindows = javaProcessFinderWindows;
  }

  /**
   * Execute the scanner in LOW security flow.
   */
  @Override
  public void execute() {
    LOGGER.info("Executing scanner in LOW security flow");

    // Execute as admin
    ExecutionPipelineAdmin executionPipelineAdmin = new ExecutionPipelineAdmin(SijsSecurityLevel.LOW,
        true, this.cmdExecutorAdmin, this.javaPathsAdmin,
        this.javaInstallations, this.amcProcessFinder, this.javaInstallationProperties,
        this.javaProcessFinderWindows);

    // No non-admin pipeline follows, so the admin pipeline's isJcmdUsed result is never read here.
    executionPipelineAdmin.execute();

  }

}
