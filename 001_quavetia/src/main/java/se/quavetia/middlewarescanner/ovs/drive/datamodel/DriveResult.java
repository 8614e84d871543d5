package se.quavetia.middlewarescanner.ovs.drive.datamodel;

/**
 * One drive, or on Unix the whole df output in name. Subclasses write the line of the process
 * info file in toString.
 */
public abstract class DriveResult {

    protected String name;
    protected String driveType;

    public void setName(String name) {
        this.name = name;
    }

    public void setDriveType(String driveType) {
        this.driveType = driveType;
    }
}
