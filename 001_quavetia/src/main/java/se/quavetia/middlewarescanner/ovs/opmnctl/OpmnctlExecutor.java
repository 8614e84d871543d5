/*
 * Runs an opmnctl command for each given path and keeps its raw output. execute asks the subclass
 * for the command line, runs it through RuntimeStreamer, wraps the output with its path in an
 * OpmnctlResult and appends it to opmnctlResults. A path whose run fails is logged, reported to
 * StatusInfo and skipped, and the loop goes on.
 */
package se.quavetia.middlewarescanner.ovs.opmnctl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import se.quavetia.common.logging.SnowLogger;
import se.quavetia.javascanner.command.RuntimeStreamer;
import se.quavetia.middlewarescanner.ovs.opmnctl.datamodel.OpmnctlResult;
import se.quavetia.middlewarescanner.ovs.status.StatusInfo;

public abstract class OpmnctlExecutor {

    private static final SnowLogger LOGGER = SnowLogger.getLogger(OpmnctlExecutor.class.getName());

    private List<String> opmnctlPaths;
    private List<OpmnctlResult> opmnctlResults;

    public OpmnctlExecutor(List<String> opmnctlPaths) {
        this.opmnctlPaths = opmnctlPaths;
        this.opmnctlResults = new ArrayList<>();
    }

    public void execute() {
        for (String opmnctlPath : opmnctlPaths) {

            // Built outside the try, so an exception from a subclass's generateCommand ends
            // execute instead of skipping just that path.
            List<String> command = generateCommand(opmnctlPath);
            try {
                String commandResult = executeCommandReturnString(command);
                OpmnctlResult opmnctlResult = parseCommandResultToOpmnctlResult(opmnctlPath, commandResult);
                opmnctlResults.add(opmnctlResult);
            } catch (Exception e){
                LOGGER.severe("Could not execute command: " + command.stream().map(Object::toString).collect(Collectors.joining(", ")));
                StatusInfo.getInstance().addMessage("Could not execute command: " +
                        command.stream().map(Object::toString).collect(Collectors.joining(", ")));
            }
        }
    }

    public String executeCommandReturnString(List<String> command) throws IOException, InterruptedException {
        // RuntimeStreamer takes an array, so the list is copied into a String[] in the same order.
        return RuntimeStreamer.execute(command.stream().toArray(String[]::new));
    }

    /**
     * The default keeps the output unchanged next to its path; subclasses may override it.
     */
    public OpmnctlResult parseCommandResultToOpmnctlResult(String opmnctlPath, String result) {
        return new OpmnctlResult(opmnctlPath, result);
    }

    public abstract List<String> generateCommand(String opmnctlPath);

    public List<OpmnctlResult> getOpmnctlResults() {
        return opmnctlResults;
    }


}
