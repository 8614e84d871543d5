/*
 * Picks one of three security flows from the configured SijsSecurityLevel and runs it. The
 * constructor only stores the collaborators; scan() then builds a flow from them. LOW gets only
 * the admin command executor and admin paths. MEDIUM and HIGH get both admin and non-admin
 * executors and paths, plus the operating system type. getSecurityFlow() exposes the flow that
 * scan() built, so it should be read after scan() returns.
 */
package se.quavetia.javascanner;

import java.util.Set;

import se.quavetia.common.OperatingSystemType;
import se.quavetia.common.logging.SnowLogger;
import se.quavetia.javascanner.command.CmdExecutor;
import se.quavetia.javascanner.datamodel.JavaInstallation;
import se.quavetia.javascanner.datamodel.JavaPaths;
import se.quavetia.javascanner.exception.UnknownSecurityFlowException;
import se.quavetia.javascanner.file.JavaInstallationProperties;
import se.quavetia.javascanner.process.AmcProcessFinder;
import se.quavetia.javascanner.process.JavaProcessFinderWindows;
import se.quavetia.javascanner.securityflow.HighSecurityFlow;
import se.quavetia.javascanner.securityflow.LowSecurityFlow;
import se.quavetia.javascanner.securityflow.MediumSecurityFlow;
import se.quavetia.javascanner.securityflow.SecurityFlow;
import se.quavetia.xml.schemaobjects.snowsettings.SijsSecurityLevel;

public class JavaScanner {
    private static final SnowLogger LOGGER = SnowLogger.getLogger(JavaScanner.class.getName());

    /**
     * Package-private, so code in the same package can change the level between construction and
     * scan(); a null level makes scan() throw.
     */
    SijsSecurityLevel sijsSecurityLevel;
    /**
     * Holds the flow built by scan(); it stays null until a scan() call reaches one of the three
     * level branches.
     */
    SecurityFlow securityFlow;
    private CmdExecutor cmdExecutorAdmin;
    private CmdExecutor cmdExecutorNonAdmin;
    private JavaPaths javaPathsAdmin;
    private JavaPaths javaPathsNonAdmin;
    private Set<JavaInstallation> javaInstallations;
    private AmcProcessFinder amcProcessFinder;
    private JavaInstallationProperties javaInstallationProperties;
    private JavaProcessFinderWindows javaProcessFinderWindows;
    private OperatingSystemType operatingSystemType;

    public JavaScanner(SijsSecurityLevel sijsSecurityLevel, CmdExecutor cmdExecutorAdmin, CmdExecutor cmdExecutorNonAdmin, JavaPaths javaPathsAdmin, JavaPaths javaPathsNonAdmin, Set<JavaInstallation> javaInstallations, AmcProcessFinder amcProcessFinder, JavaInstallationProperties javaInstallationProperties, JavaProcessFinderWindows javaProcessFinderWindows, OperatingSystemType operatingSystemType) {
        this.sijsSecurityLevel = sijsSecurityLevel;
        this.cmdExecutorAdmin = cmdExecutorAdmin;
        this.cmdExecutorNonAdmin = cmdExecutorNonAdmin;
        this.javaPathsAdmin = javaPathsAdmin;
        this.javaPathsNonAdmin = javaPathsNonAdmin;
        this.javaInstallations = javaInstallations;
        this.amcProcessFinder = amcProcessFinder;
        this.javaInstallationProperties = javaInstallationProperties;
        this.javaProcessFinderWindows = javaProcessFinderWindows;
        this.operatingSystemType = operatingSystemType;
        // Set to null explicitly so getSecurityFlow() returns null before any scan() call.
        securityFlow = null;
    }

    /**
     * This method is the starting point for a Java scan
     *
     * @throws UnknownSecurityFlowException Thrown in case the security flow is null or an unknown type
     */
    public void scan() throws UnknownSecurityFlowException {

        // The null check must come first, because calling equals on a null level would throw
        // NullPointerException instead of the intended UnknownSecurityFlowException.
        if (sijsSecurityLevel == null) {
            LOGGER.severe("Invalid security flow setting. Check the config file.");
            throw new UnknownSecurityFlowException("Invalid security flow setting. Check the config file.");
        } else if (sijsSecurityLevel.equals(SijsSecurityLevel.LOW)) {
            // The low level works with the admin collaborators only; the non-admin executor and
            // paths and the OS type are not passed.
            securityFlow = new LowSecurityFlow(
                    cmdExecutorAdmin, javaPathsAdmin, javaInstallations,
                    amcProcessFinder, javaInstallationProperties, javaProcessFinderWindows
            );
        } else if (sijsSecurityLevel.equals(SijsSecurityLevel.MEDIUM)) {
            // MEDIUM and HIGH take the same argument list and differ only in the flow class built.
            securityFlow = new MediumSecurityFlow(
                    cmdExecutorAdmin, cmdExecutorNonAdmin, javaPathsAdmin, javaPathsNonAdmin, javaInstallations,
                    amcProcessFinder, javaInstallationProperties, javaProcessFinderWindows, operatingSystemType
            );
        } else if (sijsSecurityLevel.equals(SijsSecurityLevel.HIGH)) {
            securityFlow = new HighSecurityFlow(
                    cmdExecutorAdmin, cmdExecutorNonAdmin, javaPathsAdmin, javaPathsNonAdmin, javaInstallations,
                    amcProcessFinder, javaInstallationProperties, javaProcessFinderWindows, operatingSystemType
            );
        }

        // Catches a non-null level that matched none of the three branches, so execute() is not
        // called on a null flow.
        if (securityFlow == null) {
            LOGGER.severe("Cannot find execution flow for the selected security setting");
            throw new UnknownSecurityFlowException("Cannot find execution flow for the selected security setting");
        }

        // Any unchecked exception from execute() propagates out of scan() uncaught.
        securityFlow.execute();
    }

    /**
     * Returns null if scan() has not yet chosen a flow.
     */
    public SecurityFlow getSecurityFlow() {
        return securityFlow;
    }

}
