/*
 * Builds the Windows command that runs one opmnctl path with the status argument; the base class
 * receives the list of paths.
 */
package se.quavetia.middlewarescanner.ovs.opmnctl;

import java.util.ArrayList;
import java.util.List;

public class OpmnctlExecutorWindows extends OpmnctlExecutor {

    public OpmnctlExecutorWindows(List<String> opmnctlPaths) {
        super(opmnctlPaths);
    }

    @Override
    public List<String> generateCommand(String opmnctlPath) {
        List<String> cmd = new ArrayList<>();
        // cmd.exe with /C runs the rest of the list as a command and then exits.
        cmd.add("cmd.exe");
        cmd.add("/C");
        cmd.add(opmnctlPath);
        cmd.add("status");
        return cmd;
    }
}
