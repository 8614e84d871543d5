package se.quavetia.middlewarescanner.ovs.opmnctl;

import java.util.ArrayList;
import java.util.List;

import se.quavetia.common.handlers.SnowConfigHandler;
import se.quavetia.common.handlers.UnixShellHandler;

public class OpmnctlExecutorUnix extends OpmnctlExecutor {

    public OpmnctlExecutorUnix(List<String> opmnctlPaths) {
        super(opmnctlPaths);
    }

    @Override
    public List<String> generateCommand(String opmnctlPath) {
        UnixShellHandler ush = SnowConfigHandler.getHandler().getUnixShellHandler();
        List<String> cmd = new ArrayList<>();
        cmd.add(ush.getUnixShell());
        cmd.add(ush.getShellCommandStartParameter());
        // The path is handed to the shell as its own argument ($0), so the shell never splits or
        // interprets it.
        cmd.add("\"$0\" status");
        cmd.add(opmnctlPath);
        return cmd;
    }
}
