package se.quavetia.javascanner.securityflow;

import java.util.Set;

import se.quavetia.common.OperatingSystemType;
import se.quavetia.common.logging.SnowLogger;
import se.quavetia.javascanner.command.CmdExecutor;
import se.quavetia.javascanner.datamodel.JavaInstallation;
import se.quavetia.javascanner.datamodel.JavaPaths;
import se.quavetia.javascanner.executionpipeline.ExecutionPipeline;
import se.quavetia.javascanner.executionpipeline.ExecutionPipelineAdmin;
import se.quavetia.javascanner.executionpipeline.ExecutionPipelineNonAdmin;
import se.quavetia.javascanner.file.JavaInstallationProperties;
import se.quavetia.javascanner.process.AmcProcessFinder;
import se.quavetia.javascanner.process.JavaProcessFinderWindows;
import se.quavetia.xml.schemaobjects.snowsettings.SijsSecurityLevel;

/**
 * The High Security Flow class.
 */
public class HighSecurityFlow implements SecurityFlow {

  /**
   * Runs the admin pipeline with execution allowed, then the non-admin pipeline with execution
   * always disabled.
   */
  private static final SnowLogger LOGGER = SnowLogger.getLogger(HighSecurityFlow.class.getName());
  private CmdExecutor cmdExecutorAdmin;
  private CmdExecutor cmdExecutorNonAdmin;
  private JavaPaths javaPathsAdmin;
  private JavaPaths javaPathsNonAdmin;
  private Set<JavaInstallation> javaInstallations;
  private AmcProcessFinder amcProcessFinder;
  private JavaInstallationProperties javaInstallationProperties;
  private JavaProcessFinderWindows javaProcessFinderWindows;
  private OperatingSystemType operatingSystemType;

  /**
   * Constructor for HighSecurityFlow.
   *
   * @param cmdExecutorAdmin        the cmd executor
   * @param cmdExecutorNonAdmin     the cmd executor for non-admin
   * @param javaPathsAdmin         the java paths
   * @param javaPathsNonAdmin      the java paths non admin
   * @param javaInstallations        the java installations to scan
   * @param amcProcessFinder        the amc process finder
   * @param javaInstallationProperties the java installation properties
   * @param javaProcessFinderWindows the java process finder windows
   * @param operatingSystemType the operating system type
   */
  public HighSecurityFlow(CmdExecutor cmdExecutorAdmin, CmdExecutor cmdExecutorNonAdmin,
                          JavaPaths javaPathsAdmin, JavaPaths javaPathsNonAdmin, Set<JavaInstallation> javaInstallations,
                          AmcProcessFinder amcProcessFinder, JavaInstallationProperties javaInstallationProperties,
                          JavaProcessFinderWindows javaProcessFinderWindows, OperatingSystemType operatingSystemType) {
    // References are stored as given; the same installation set is later handed to both pipelines.
    this.cmdExecutorAdmin = cmdExecutorAdmin;
    this.cmdExecutorNonAdmin = cmdExecutorNonAdmin;
    this.javaPathsAdmin = javaPathsAdmin;
    this.javaPathsNonAdmin = javaPathsNonAdmin;
    this.javaInstallations = javaInstallations;
    this.amcProcessFinder = amcProcessFinder;
    this.javaInstallationProperties = javaInstallationProperties;
    this.javaProcessFinderWindows = javaProcessFinderWindows;
    this.operatingSystemType = operatingSystemType;
  }

  /**
   * Execute the scanner in HIGH security flow.
   * FIRST => The admin pipeline is executed
   * SECOND => The non-admin pipeline is run with execution disabled
   */
  @Override
  public void execute() {
    LOGGER.info("Executing scanner in HIGH security flow");

    // Execute as admin
    ExecutionPipeline executionPipelineAdmin = new ExecutionPipelineAdmin(SijsSecurityLevel.HIGH,
        true, this.cmdExecutorAdmin, this.javaPathsAdmin,
        this.javaInstallations, this.amcProcessFinder, this.javaInstallationProperties,
        this.javaProcessFinderWindows);

    // The admin pipeline must finish first, because its isJcmdUsed result is passed into the
    // non-admin pipeline below.
    executionPipelineAdmin.execute();

    // Non-admin execution is never allowed in HIGH security flow
    boolean canExecuteNonAdmin = false;

    // javaPathsNonAdmin must be non-null. Configured non-admin paths only cause this warning; the
    // non-admin pipeline is still built and run, with execution disabled.
    if (javaPathsNonAdmin.getJavaPaths().size() > 0) {
      LOGGER.warning("Cannot execute flow for non-admin paths in HIGH security flow");
    }

    // The fourth argument is true only when the admin pipeline did not use jcmd.
    // cmdExecutorNonAdmin may be null and is not validated in this flow.
    ExecutionPipeline executionPipelineNonAdmin = new ExecutionPipelineNonAdmin(SijsSecurityLevel.HIGH, canExecuteNonAdmin,
        this.cmdExecutorNonAdmin, !executionPipelineAdmin.isJcmdUsed(), this.javaPathsNonAdmin,
        this.javaInstallations, this.amcProcessFinder, this.javaInstallationProperties,
        this.javaProcessFinderWindows, this.operatingSystemType);

    executionPipelineNonAdmin.execute();
  }

}
