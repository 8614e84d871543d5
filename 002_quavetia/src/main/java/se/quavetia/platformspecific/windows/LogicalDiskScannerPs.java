package se.quavetia.platformspecific.windows;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import se.quavetia.platformspecific.CommandExecutor;

/**
 * A class responsible for accessing the PowerShell utility in order to retrieve 
 * logical disk information from a Windows host machine. The method used to 
 * get the raw logical disk info is not very elegant, however the results
 * are serialized as a csv which then is parsed in order to obtain the targeted
 * logical disks.
 */
public class LogicalDiskScannerPs extends LogicalDiskScanner {
    public LogicalDiskScannerPs(CommandExecutor commandExecutor) {
        super(commandExecutor);
    }

    @Override
    public List<String> getLogicalDisks(boolean fixedOnly) throws IOException {
        List<String> result = new ArrayList<>();
        String command = "Get-WmiObject -Class Win32_LogicalDisk -ErrorAction SilentlyContinue" +
            " | Select-Object DeviceID, DriveType | ConvertTo-Csv -NoTypeInformation";

        String output = commandExecutor.executeCommand(command, Arrays.asList(0, 1));
        // This splits on both LF and CRLF line endings.
        String[] lines = output.split("\\r?\\n");

        // Blank lines, the header row and rows with fewer than two fields are skipped. For
        // example, "C:","3" yields C:\ with type 3.
        Arrays.stream(lines)
              .filter(line -> !line.trim().isEmpty()
                              && !line.toLowerCase().contains("deviceid")
                              && line.split(",").length >= 2
              )
              .map(line -> line.split(","))
              .forEach(split -> {
                  String deviceId = split[0].trim().replace("\"", "");
                  // A separator is appended so that C: becomes C:\, usable as a root path.
                  if (!deviceId.endsWith(File.separator)) {
                      deviceId += File.separator;
                  }
                  String driveType = split[1].trim().replace("\"", "");
                  // With fixedOnly set, only type 3 is kept; otherwise every drive is kept
                  // whatever its type.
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
