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
 * The Medium Security Flow class.
 */
public class MediumSecurityFlow implements SecurityFlow {

  /**
   * Runs the admin pipeline, then the non-admin pipeline, which may execute only when a non-admin
   * executor is configured or there are no non-admin paths.
   */
  private static final SnowLogger LOGGER = SnowLogger.getLogger(MediumSecurityFlow.class.getName());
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
   * Constructor for MediumSecurityFlow.
   *
   * @param cmdExecutorAdmin        the cmd executor
   * @param cmdExecutorNonAdmin     the cmd executor for non-admin
   * @param javaPathsAdmin         the java paths for admin
   * @param javaPathsNonAdmin      the java paths for non-admin
   * @param javaInstallations        the java installations to scan
   * @param amcProcessFinder        the amc process finder
   * @param javaInstallationProperties the java installation properties
   * @param javaProcessFinderWindows the java process finder windows
   * @param operatingSystemType the operating system type
   */
  public MediumSecurityFlow(CmdExecutor cmdExecutorAdmin, CmdExecutor cmdExecutorNonAdmin,
                            JavaPaths javaPathsAdmin, JavaPaths javaPathsNonAdmin, Set<JavaInstallation> javaInstallations,
                            AmcProcessFinder amcProcessFinder, JavaInstallationProperties javaInstallationProperties,
                            JavaProcessFinderWindows javaProcessFinderWindows, OperatingSystemType operatingSystemType) {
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
   * Execute the scanner in MEDIUM security flow.
   */
  @Override
  public void execute() {
    LOGGER.info("Executing scanner in MEDIUM security flow");

    // Execute as admin
    ExecutionPipeline executionPipelineAdmin = new ExecutionPipelineAdmin(SijsSecurityLevel.MEDIUM,
        true, this.cmdExecutorAdmin, this.javaPathsAdmin,
        this.javaInstallations, this.amcProcessFinder, this.javaInstallationProperties,
        this.javaProcessFinderWindows);

    // Runs before the non-admin setup, because its isJcmdUsed result feeds the non-admin pipeline.
    executionPipelineAdmin.execute();

    boolean canExecuteNonAdmin = true;
    // javaPathsNonAdmin must be non-null. With a null executor and no non-admin paths,
    // canExecuteNonAdmin stays true and the null executor is passed on.
    if (this.cmdExecutorNonAdmin == null && javaPathsNonAdmin.getJavaPaths().size() > 0) {
      // Cannot execute non admin, user has not configured a dedicated user for non-admin paths
      canExecuteNonAdmin = false;
      LOGGER.warning("Cannot execute flow for non-admin paths. " +
          "Check the config file and make sure a dedicated user is configured");
    } else if (cmdExecutorNonAdmin != null) {
      // Runs only when an executor exists, before the non-admin pipeline is built, including when
      // the non-admin path list is empty.
      cmdExecutorNonAdmin.validateCommands();  // Validate the non-admin commands
    }

    // The fourth argument is true only when the admin pipeline did not use jcmd.
    ExecutionPipeline executionPipelineNonAdmin = new ExecutionPipelineNonAdmin(SijsSecurityLevel.MEDIUM, canExecuteNonAdmin,
        this.cmdExecutorNonAdmin, !executionPipelineAdmin.isJcmdUsed(), this.javaPathsNonAdmin,
        this.javaInstallations, this.amcProcessFinder, this.javaInstallationProperties,
        this.javaProcessFinderWindows, this.operatingSystemType);

    executionPipelineNonAdmin.execute();
  }

}
