/*
 * Renders a Windows drive as its device ID plus a readable drive-type name.
 */
package se.quavetia.middlewarescanner.ovs.drive.datamodel;

import java.util.HashMap;
import java.util.Map;

public class DriveResultWindows extends DriveResult {

    private final String LINE = "%s\\ , DriveType: %s";
    private final Map<Integer, String> driveNames = new HashMap<Integer, String>() {{
        put(0, "Unknown");
        put(1, "NoRootDirectory");
        put(2, "Removable drive");
        put(3, "Fixed Disk");
        put(4, "Network drive");
        put(5, "CDRom drive");
        put(6, "Ram");
    }};


    @Override
    public String toString() {
        // Name C: with type 3 gives C:\ , DriveType: Fixed Disk; a non-numeric type throws
        // NumberFormatException, and a code outside 0 to 6 prints null.
        return String.format(LINE, name, driveNames.get(Integer.parseInt(driveType)));
    }
}
