/*
 * Runs an operating-system command that lists drives and turns its text output into DriveResult
 * objects. scan asks the subclass for the command, runs it through SystemHelper, hands the output
 * to the subclass parser and appends what comes back to driveResults, which getDriveResults
 * exposes. Subclasses supply only generateCommand and parseCommandResultToDriveResults.
 */
package se.quavetia.middlewarescanner.ovs.drive;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import se.quavetia.common.SystemHelper;
import se.quavetia.common.logging.SnowLogger;
import se.quavetia.middlewarescanner.ovs.drive.datamodel.DriveResult;
import se.quavetia.middlewarescanner.ovs.status.StatusInfo;

public abstract class DriveScanner {

    private static final SnowLogger LOGGER = SnowLogger.getLogger(DriveScanner.class.getName());

    private List<DriveResult> driveResults;


    public DriveScanner() {
        this.driveResults = new ArrayList<>();
    }

    public void scan(){
        List<String> command = generateCommand();
        // Stays empty when the command fails, so a failed run adds nothing.
        List<DriveResult> results = new ArrayList<>();

        try {
            String commandResult = executeCommandReturnString(command);
            results = parseCommandResultToDriveResults(commandResult);
        } catch (IOException e){
            LOGGER.severe("Could not execute command: " + command.stream().map(Object::toString).collect(Collectors.joining(", ")));
            StatusInfo.getInstance().addMessage("Could not execute command: " + command.stream().map(Object::toString).collect(Collectors.joining(", ")));
        }

        // Appends rather than replaces, so results from repeated scan calls add up.
        driveResults.addAll(results);
    }

    public String executeCommandReturnString(List<String> command) throws IOException {
        return SystemHelper.executeCommandReturnValuesAsString(command);
    }

    public abstract List<String> generateCommand();

    public abstract List<DriveResult> parseCommandResultToDriveResults(String result);

    public List<DriveResult> getDriveResults() {
        return driveResults;
    }
}
