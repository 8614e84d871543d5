package se.quavetia.platformspecific.windows;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import se.quavetia.platformspecific.CommandExecutor;

/**
 * A class responsible for accessing the WMI Command-line (WMIC) utility in
 * order to retrieve logical disk information from a Windows host machine. The
 * method used to get the raw logical disk info is not very elegant, however the
 * results are serialized as a CSV which then is parsed in order to obtain the
 * targeted logical disks.
 */
public class LogicalDiskScannerWmic extends LogicalDiskScanner {
    public LogicalDiskScannerWmic(CommandExecutor commandExecutor) {
        super(commandExecutor);
    }

    @Override
    public List<String> getLogicalDisks(boolean fixedOnly) throws IOException {
        List<String> result = new ArrayList<>();
        // Input is redirected from NUL so that wmic does not wait for console input.
        String command = "wmic logicaldisk get deviceid, drivetype /format:csv <NUL";

        String output = commandExecutor.executeCommand(command, Arrays.asList(0, 1));
        String[] lines = output.split("\\r?\\n");

        // WMIC CSV rows begin with a Node column, so three fields are required. For example,
        // HOST,C:,3 yields C:\ with type 3.
        Arrays.stream(lines)
                .filter(line -> !line.trim().isEmpty()
                        && !line.toLowerCase().contains("deviceid")
                        && line.split(",").length >= 3)
                .map(line -> line.split(","))
                .forEach(split -> {
                    // The index is 1 here, against 0 in the PowerShell scanner, because of the
                    // leading Node column.
                    String deviceId = split[1].trim().replace("\"", "");
                    if (!deviceId.endsWith(File.separator)) {
                        deviceId += File.separator;
                    }
                    String driveType = split[2].trim().replace("\"", "");
                    if (fixedOnly) {
                        if (driveType.equals(FIXED_DRIVE_ID)) {
                            result.add(deviceId);
                        }
                    } else {
                        result.add(deviceId);
                    }
                });

        return result;
    }
}
