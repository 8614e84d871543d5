/*
 * Lists Windows logical drives with wmic in CSV form through cmd.exe and turns each data row into
 * a DriveResultWindows holding the device ID and the numeric drive type.
 */
package se.quavetia.middlewarescanner.ovs.drive;

import java.util.ArrayList;
import java.util.List;

import se.quavetia.common.logging.SnowLogger;
import se.quavetia.middlewarescanner.ovs.drive.datamodel.DriveResult;
import se.quavetia.middlewarescanner.ovs.drive.datamodel.DriveResultWindows;

public class DriveScannerWindows extends DriveScanner {

    private static final SnowLogger LOGGER = SnowLogger.getLogger(DriveScannerWindows.class.getName());

    @Override
    public List<String> generateCommand() {
        List<String> cmd = new ArrayList<>();
        cmd.add("cmd.exe");
        cmd.add("/C");
        // The <NUL redirect gives wmic an empty standard input.
        cmd.add("wmic logicaldisk get DeviceID, DriveType /format:csv <NUL");
        return cmd;
    }

    @Override
    public List<DriveResult> parseCommandResultToDriveResults(String result) {
        List<DriveResult> driveResults = new ArrayList<>();
        for (String line : result.split("\n")) {
            // Skips blank lines and any line containing the DriveType header.
            if (!line.trim().isEmpty() && !line.contains("DriveType")) {
                String[] parts = line.split(",");
                if (parts.length > 2) {
                    DriveResult driveResult = new DriveResultWindows();
                    // With CSV columns node, device ID, drive type, a row HOST,C:,3 gives name C:
                    // and type 3; trim also drops a carriage return left by splitting on \n alone.
                    driveResult.setName(parts[1].trim());
                    driveResult.setDriveType(parts[2].trim());
                    driveResults.add(driveResult);
                } else {
                    LOGGER.warning("Unexpected drive scan line result: " + line);
                }
            }
        }
        return driveResults;
    }



}
