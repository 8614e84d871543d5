/*
 * Linux drive scanner that runs df -T through the configured Unix shell and its start parameter;
 * parsing is inherited, so the whole output is kept as one raw result.
 */
package se.quavetia.middlewarescanner.ovs.drive;

import java.util.ArrayList;
import java.util.List;

import se.quavetia.common.handlers.SnowConfigHandler;
import se.quavetia.common.handlers.UnixShellHandler;

public class DriveScannerLinux extends DriveScannerUnix {

    @Override
    public List<String>  generateCommand() {
        UnixShellHandler ush = SnowConfigHandler.getHandler().getUnixShellHandler();
        List<String> cmd = new ArrayList<>();
        cmd.add(ush.getUnixShell());
        cmd.add(ush.getShellCommandStartParameter());
        cmd.add("df -T");
        return cmd;
    }



}
