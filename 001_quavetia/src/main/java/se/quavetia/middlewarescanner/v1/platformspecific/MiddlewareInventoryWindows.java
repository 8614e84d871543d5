/*
 * Windows implementation of MiddlewareInventory: the inventory location comes from the registry,
 * output goes under the ProgramData folder, and server processes are found through wmic.
 * setInventoryPaths adds the registry location, when there is one, before calling setOracleHomes.
 * findRunningWeblogicProcesses returns the PIDs whose command line contains weblogic.home.
 * getOracleHomePathFromPid reads one PID's command line, takes the weblogic.home value and
 * resolves the home two directories above it.
 */
package se.quavetia.middlewarescanner.v1.platformspecific;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import se.quavetia.common.SystemHelper;
import se.quavetia.common.logging.SnowLogger;
import se.quavetia.middlewarescanner.v1.MiddlewareInventory;
import se.quavetia.middlewarescanner.v1.command.RegistryExecutor;

public class MiddlewareInventoryWindows extends MiddlewareInventory {
    private static final SnowLogger LOGGER =
            SnowLogger.getLogger(MiddlewareInventoryWindows.class.getName());

    /**
     * Relative; getOutputPath joins it below the ProgramData environment value.
     */
    private static final String OUTPUT_PATH = "SnowSoftware" + File.separator + "Inventory" + File.separator +
            "Agent" + File.separator + "script-output" + File.separator + "SnowMiddlewareScanner";

    /**
     * Searched for with '=' appended when extracting the value from a command line.
     */
    public static final String WEBLOGIC_HOME_PARAM = "weblogic.home";

    private static final int HKEY_CURRENT_USER = 0x80000001;
    private static final int HKEY_LOCAL_MACHINE = 0x80000002;
    private static final int KEY_QUERY_VALUE = 0x0001;
    private static final int KEY_SET_VALUE = 0x0002;
    private static final int KEY_READ = 0x20019;

    @Override
    public void setInventoryPaths() {
        // The registry lookup yields null on any exception, so a missing value skips add_inv_loc
        // but setOracleHomes still runs.
        String inst_loc = getInstLocFromRegistry();
        if (inst_loc != null) {
            add_inv_loc(inst_loc);
        }
        setOracleHomes();
    }

    @Override
    public String getOutputPath() {
        String programDataPath = System.getenv("ProgramData");
        return programDataPath + File.separator + OUTPUT_PATH;
    }


    @Override
    public String getOraInstLocPath() {
        //This should never get called on Windows, inventory loc is gotten from registry.
        return "";
    }

    private String getInstLocFromRegistry() {
        RegistryExecutor registryExecutor = new RegistryExecutor();
        String value = null;
        try {
            value = registryExecutor.findOraInventoryLocFromRegistry();
        } catch (Exception e) {
            LOGGER.finer("Could not read HKLM\\Software\\Oracle\\inst_loc value from registry");
        }
        return value;
    }


    @Override
    public List<String> findRunningWeblogicProcesses() {
        List<String> pids = new ArrayList<String>();
        List<String> cmd = new ArrayList<String>();
        cmd.add("cmd.exe");
        cmd.add("/C");
        // The % wildcards match anywhere in the command line. The second condition keeps wmic's
        // own process, whose command line holds the same text, out of the result. <NUL gives wmic
        // empty input so it does not wait on the console.
        cmd.add("wmic process where \"commandline like '%weblogic.home%' and "
                + "not commandline like '%wmic%'\" get processid <NUL");
        List<String> commandResults;
        try {
            LOGGER.finer("Executing system command: " + cmd.toString());
            // On failure the list stays empty and the method returns no PIDs.
            commandResults = SystemHelper.executeCommandReturnValues(cmd);
        } catch (IOException e) {
            LOGGER.fine("Could not execute wmic command to find running Weblogic processes");
            commandResults = new ArrayList<String>();
        }

        // wmic prints a ProcessId header, one PID per line and blank lines, e.g. 'ProcessId',
        // '4321 ', '' yields [4321].
        for (String commandResult : commandResults) {
            String pid = commandResult.trim();
            // The no-instances message means nothing matched, so any PIDs gathered are discarded.
            if (pid.toLowerCase().contains("no instance(s) available")) {
                LOGGER.info("No Weblogic processes found on this server.");
                return new ArrayList<String>();
            } else if (pid.length() > 0 && !pid.toLowerCase().contains("processid")) {
                pids.add(pid);
            }
        }

        LOGGER.finer("Weblogic instances collected.");
        return pids;
    }

    @Override
    public String getOracleHomePathFromPid(String pid) {
        String weblogicHome = null;
        String oracleHome = null;

        List<String> cmd = new ArrayList<String>();
        cmd.add("cmd.exe");
        cmd.add("/C");
        cmd.add("wmic process where processid='" + pid + "' get commandline <NUL");
        List<String> commandResults;
        try {
            LOGGER.finer("Executing system command: " + cmd.toString());
            commandResults = SystemHelper.executeCommandReturnValues(cmd);
        } catch (IOException e) {
            LOGGER.fine("Could not execute wmic command to find weblogic home path from pid");
            commandResults = new ArrayList<String>();
        }

        // The CommandLine header and blank lines lack weblogic.home= and are skipped; if several
        // lines match, the last one decides the result.
        for (String commandResult : commandResults) {
            String commandLine = commandResult.trim();
            // Null is returned for a PID that no longer exists; it also stays the result when no
            // line has weblogic.home= or resolving the path fails.
            if (commandLine.toLowerCase().contains("no instance(s) available")) {
                LOGGER.info("PID " + pid + " does not exist.");
                return null;
            }
            if (commandLine.toLowerCase().contains("weblogic.home=")) {
                weblogicHome = extractWeblogicHomeFromCommandLineParams(commandLine);
                try {
                    oracleHome = getOracleHomeFromWeblogicHome(weblogicHome);
                } catch (IOException e) {
                    LOGGER.fine("Could not get oracle home from weblogic home path " + e.getMessage());
                }
            }


        }

        LOGGER.finer("Weblogic instances collected.");
        return oracleHome;
    }

    /**
     * This method will look for the word "weblogic.home" in the commandLine variable.
     *
     * @param commandLine the command line parameters for a running process.
     * @return the value of the "weblogic.home" parameter from the command line.
     */
    public String extractWeblogicHomeFromCommandLineParams(String commandLine) {

        // E.g. "java -Dweblogic.home=C:\Oracle\wlserver\server weblogic.Server" gives
        // "C:\Oracle\wlserver\server"; the value runs to the next space, or to the end of the line.
        int startIndex = commandLine.indexOf(this.WEBLOGIC_HOME_PARAM + "=") + this.WEBLOGIC_HOME_PARAM.length() + 1;
        int endIndex = commandLine.indexOf(" ", startIndex);
        return endIndex < 0 ? commandLine.substring(startIndex) : commandLine.substring(startIndex, endIndex);
    }

    /**
     * Goes two directories up and canonicalizes, e.g. C:\wls\wlserver\server gives C:\wls; the
     * IOException comes from getCanonicalPath.
     */
    public String getOracleHomeFromWeblogicHome(String weblogicHomePath) throws IOException {

        File weblogicHome = new File(weblogicHomePath);
        File oracleHome = weblogicHome.getParentFile().getParentFile();

        return oracleHome.getCanonicalPath();

    }

}
