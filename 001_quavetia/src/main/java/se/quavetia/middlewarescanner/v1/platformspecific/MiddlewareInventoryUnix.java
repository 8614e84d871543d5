/*
 * Unix implementation of MiddlewareInventory that supplies fixed oraInst.loc and output paths, a
 * hostname that prefers /bin/hostname output, and the shell commands that find server processes
 * and their homes. findRunningWeblogicProcesses lists the PIDs of processes whose arguments
 * contain weblogic.home. getOracleHomePathFromPid then reads BEA_HOME from one such process's
 * environment with a platform-specific pipeline. Every pipeline runs through the configured shell
 * and its start parameter, with tools resolved by UnixCommand.getCommand, and is prefixed with
 * sudo when the scanner is not superuser.
 */
package se.quavetia.middlewarescanner.v1.platformspecific;

import java.io.BufferedReader;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import se.quavetia.common.MatchedValue;
import se.quavetia.common.OSInfo;
import se.quavetia.common.SystemHelper;
import se.quavetia.common.SystemProcessor;
import se.quavetia.common.exceptions.CommandNotFoundException;
import se.quavetia.common.handlers.SnowConfigHandler;
import se.quavetia.common.handlers.UnixShellHandler;
import se.quavetia.common.impl.SystemProcessorImpl;
import se.quavetia.middlewarescanner.v1.MiddlewareInventory;
import se.quavetia.platformspecific.unix.commands.UnixCommand;

/**
 * Class containing all platform specific paths and methods for Unix platforms.
 */
public class MiddlewareInventoryUnix extends MiddlewareInventory {

    private static final String ORAINSTLOC_PATH = "/var/opt/oracle/oraInst.loc";
    private static final String OUTPUT_PATH = "/var/tmp/SnowSoftware/Inventory/Agent/script-output/SnowMiddlewareScanner";

    /** /bin/hostname is the hostname command on most Unixes */
    private String getHostnameFromShell() {
        // Only the first output line is kept; it is null when the command prints nothing, and the
        // empty default is returned when starting or reading the process fails.
        String hostname = "";

        try {
            List<String> cmd = new ArrayList<>();
            cmd.add("/bin/hostname");

            SystemProcessor executor = new SystemProcessorImpl();
            executor.start(cmd, new HashMap<String, String>());

            BufferedReader inputStream = executor.getInputStream();
            if (inputStream != null) {
                hostname = executor.getInputStream().readLine();
                inputStream.close();
            }
            executor.waitFor();
            executor.destroy();
        }
        catch (IOException e) {
            LOGGER.warning("Error getting hostname");
        }
        catch (InterruptedException e) {
            LOGGER.log(Level.WARNING, "Caught InterruptedException", e);
        }
        return hostname;
    }

    @Override
    public String getHostname() {
        String hostname;

        // The hostname from the shell takes precedence over the Java lookup when available.
        try {
            // A failed Java lookup becomes null, which is what the method returns when the shell
            // gives nothing either.
            hostname = super.getHostname();
        }
        catch (UnknownHostException e) {
            hostname = null;
        }

        String hostnameFromShell = getHostnameFromShell();
        // E.g. a Java lookup of localhost and shell output db01 returns db01; an empty shell
        // result keeps the Java value.
        if (hostnameFromShell != null && !hostnameFromShell.isEmpty()) {
            hostname = hostnameFromShell;
        }
        return hostname;
    }

    /**
     * Method to get the output path on Unix.
     * @return a String representing the output path.
     */
    @Override
    public String getOutputPath() {
        return OUTPUT_PATH;
    }


    /**
     * This method retrieves the the full path of the oraInst.loc file.
     * @return String instance representing the path
     */
    @Override
    public String getOraInstLocPath() {
        return ORAINSTLOC_PATH;
    }


    @Override
    public List<String> findRunningWeblogicProcesses() {
        UnixShellHandler ush = SnowConfigHandler.getHandler().getUnixShellHandler();
        List<String> cmd = new ArrayList<>();

        cmd.add(ush.getUnixShell());
        cmd.add(ush.getShellCommandStartParameter());

        try {
            // ps prints each process as pid plus arguments. The bracket in '[w]eblogic.home' still
            // matches that text but not the grep's own argument list. The two sed steps strip
            // leading blanks and then everything from the first blank, so '  4321 java
            // -Dweblogic.home=/srv/wl' becomes 4321.
            String command = UnixCommand.getCommand("ps") + " -eo 'pid,args' | "
                    + UnixCommand.getCommand("grep") + " '[w]eblogic.home' | "
                    + UnixCommand.getCommand("sed") + " 's/\\s*//' | "
                    + UnixCommand.getCommand("sed") + " 's/\\s.*//'";
            if (OSInfo.isHpux()) {
                // HP-UX ps only accepts the -o option with UNIX95 set in its environment.
                cmd.add("UNIX95=1 " + command);
            }
            else {
                cmd.add(command);
            }

            List<Integer> returnCodes = new ArrayList<>();
            returnCodes.add(0);
            returnCodes.add(1);

            LOGGER.finer("Executing system command: " + cmd.toString());
            List<String> pids = SystemHelper.executeCommandReturnValues(cmd);
            // Drop null entries from the output.
            pids.remove(null);
            // grep exits with 1 when nothing matches, so that status and an empty result both mean
            // no server processes; the list is returned either way.
            if (SystemHelper.getExitValue() == 1 || pids.size() == 0) {
                LOGGER.info("No Weblogic processes found on this server.");
                return pids;
            }

            LOGGER.finer("Weblogic instances collected.");
            return pids;
        }
        catch (CommandNotFoundException e) {
            LOGGER.severe("Could not find command" + e);
        }
        catch (IOException e) {
            LOGGER.severe("Could not execute command" + e);
        }

        // Missing tools or a failed run give an empty list rather than null.
        return new ArrayList<>();

    }

    @Override
    public String getOracleHomePathFromPid(String pid) {
        StringBuilder command = new StringBuilder();

        String oracleHome = null;
        try {
            if (OSInfo.isLinux() || OSInfo.isAix()) {
                // ps ewww shows the process with its environment at unlimited width; sed drops
                // everything up to BEA_HOME= and after the next blank, so '... BEA_HOME=/srv/wl
                // TERM=xterm' yields /srv/wl.
                command
                        .append(UnixCommand.getCommand("ps")).append(" ewww ").append(pid).append("|")
                        .append(UnixCommand.getCommand("grep")).append(" BEA_HOME").append("|")
                        .append(UnixCommand.getCommand("sed")).append(" -e 's/.*BEA_HOME=//' -e 's/ .*//'");
            } else if (OSInfo.isSolaris()) {
                // pargs -e prints environment lines such as 'envp[4]: BEA_HOME=/srv/wl', and awk
                // prints the field after the first '=', here /srv/wl.
                command
                        .append(UnixCommand.getCommand("pargs")).append(" -e ").append(pid).append("|")
                        .append(UnixCommand.getCommand("grep")).append(" BEA_HOME").append("|")
                        .append(UnixCommand.getCommand("awk")).append(" -F= '{print $2}'");
            } else if (OSInfo.isHpux()) {
                // The exception is caught below, so on HP-UX this method returns null.
                throw new CommandNotFoundException("Not possible on HP-UX");
            }
            oracleHome = executeOracleHomeCommand(command);
            LOGGER.finer("ORACLE_HOME from process environment: " + oracleHome);

            // Remove any trailing slashes from path.
            if (oracleHome != null) {
                // E.g. /srv/wl// becomes /srv/wl.
                oracleHome = oracleHome.replaceAll("/*$", "");
            }
        }
        catch (CommandNotFoundException e) {
            LOGGER.fine("Could not get ORACLE_HOME from process environment: " + e.getMessage());
        }

        return oracleHome;
    }

    private String executeOracleHomeCommand(StringBuilder command) throws CommandNotFoundException {
        UnixShellHandler ush = SnowConfigHandler.getHandler().getUnixShellHandler();
        String result = null;

        List<String> cmd = new ArrayList<>();
        cmd.add(ush.getUnixShell());
        cmd.add(ush.getShellCommandStartParameter());

        // Check if effective UID is root.
        String pwd = null;
        // sudo -S reads its password from standard input; the empty pwd is passed along with the
        // command and, in the catch below, also marks that sudo was used.
        if (!SystemHelper.isSuperuser()) {
            command.insert(0, UnixCommand.getCommand("sudo") + " -S ");
            pwd = "";
        }
        cmd.add(command.toString());

        try {
            // If the run throws, result stays null and that is what the caller receives.
            result = SystemHelper.executeCommandReturnValuesAsString(cmd, pwd).trim();

            // On HPUX; only extract the relevant part of data from output
            if (OSInfo.isHpux()) {
                MatchedValue extracted =
                        SystemHelper.extractMatchedValue(result + "/", ".+\\s(.+)\\Wbin\\Woracle");
                result = extracted.getValue();
            }        
        }
        catch (IOException e) {
            if (pwd != null) {
                LOGGER.warning("sudo couldn't be performed. Please check your sudo rights.");
            }
            else {
                StringBuilder sb = new StringBuilder();
                for (String s : cmd) {
                    sb.append(s);
                }
                LOGGER.warning("Failed to run command for detecting oracle instances: " + sb.toString());
            }
        }
        return result;
    }

}
