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
        // The path is joined into the shell string. A path containing spaces or shell characters
        // is split or interpreted by the shell.
        cmd.add(opmnctlPath + " status");
        return cmd;
    }
}
