/*
 * Drive scanner for Unix hosts: runs df -t through the shell and start parameter from
 * SnowConfigHandler and keeps the whole output as one DriveResultUnix.
 */
package se.quavetia.middlewarescanner.ovs.drive;

import java.util.ArrayList;
import java.util.List;

import se.quavetia.common.handlers.SnowConfigHandler;
import se.quavetia.common.handlers.UnixShellHandler;
import se.quavetia.middlewarescanner.ovs.drive.datamodel.DriveResult;
import se.quavetia.middlewarescanner.ovs.drive.datamodel.DriveResultUnix;

public class DriveScannerUnix extends DriveScanner {

    @Override
    public List<String> generateCommand() {
        UnixShellHandler ush = SnowConfigHandler.getHandler().getUnixShellHandler();
        List<String> cmd = new ArrayList<>();
        cmd.add(ush.getUnixShell());
        cmd.add(ush.getShellCommandStartParameter());
        // The df invocation is a single argument, so the shell, not the JVM, splits it into words.
        cmd.add("df -t");
        return cmd;
    }

    @Override
    public List<DriveResult> parseCommandResultToDriveResults(String result) {
        // The output is not parsed; the whole command output is kept as a single result
        List<DriveResult> driveResults = new ArrayList<>();

        DriveResult driveResult = new DriveResultUnix();
        // DriveResultUnix.toString returns this name, so the raw text is printed as is wherever
        // the result is shown.
        driveResult.setName(result);
        driveResults.add(driveResult);
        return driveResults;
    }



}
