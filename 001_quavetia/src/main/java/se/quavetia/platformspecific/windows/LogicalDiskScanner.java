/*
 * Runs a wmic logical-disk query through cmd.exe via the injected ISystemHelper and parses its CSV
 * lines into drive roots ending in the file separator. The results can optionally be limited to
 * drives whose type column equals FIXED_DRIVE_ID.
 */
package se.quavetia.platformspecific.windows;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import se.quavetia.common.ISystemHelper;

public class LogicalDiskScanner {

	public final static String FIXED_DRIVE_ID = "3";
	private final ISystemHelper systemHelper;

	public LogicalDiskScanner(ISystemHelper systemHelper) {
		this.systemHelper = systemHelper;
	}

	public List<String> getLogicalDisks(boolean fixedOnly) throws IOException {
		List<String> result = new ArrayList<>();

		List<String> cmd = new ArrayList<>();
		cmd.add("cmd.exe");
		cmd.add("/C");
		// Standard input is redirected from NUL, so the command has no input to wait on.
		cmd.add("wmic logicaldisk get deviceid, drivetype /format:csv <NUL");
		List<String> logicalDisks = systemHelper.executeCommandReturnValues(cmd);

		// Drops blank lines and the header line containing "deviceid", then any line with fewer
		// than three comma fields, so split[1] and split[2] are always present.
		logicalDisks.stream()
				.filter(line -> !line.trim().equals("") && !line.toLowerCase().contains("deviceid"))
				.filter(line -> line.split(",").length >= 3)
				.map(line -> line.split(","))
				.forEach(split -> {
					// Column 1 is the device id because the CSV output puts another column first.
					// For example, "HOST,C:,3" gives "C:", which becomes "C:\".
					String deviceId = split[1].trim().replace("\"", "");
					if (!deviceId.endsWith(File.separator)) {
						deviceId += File.separator;
					}

					String driveType = split[2].trim().replace("\"", "");


					// The type is compared as an exact string, so a value with extra characters
					// left after trimming and quote removal would not match.
					if (fixedOnly) {
						if (driveType.equals(FIXED_DRIVE_ID))
							result.add(deviceId);
					} else {
						result.add(deviceId);
					}
				});

		return result;
	}
}
