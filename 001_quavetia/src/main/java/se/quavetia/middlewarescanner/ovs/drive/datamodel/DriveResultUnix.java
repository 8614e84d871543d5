package se.quavetia.middlewarescanner.ovs.drive.datamodel;

public class DriveResultUnix extends DriveResult {

    /**
     * name holds the entire command output, so this may span many lines.
     */
    @Override
    public String toString() {
        // Raw df output, not parsed into drives
        return name;
    }


}
