package se.quavetia.platformspecific.windows;

import java.io.IOException;
import java.util.List;

import se.quavetia.platformspecific.CommandExecutor;

public abstract class LogicalDiskScanner {
    /**
     * This is the Win32_LogicalDisk DriveType value for local fixed disks. It is compared as text
     * against the parsed CSV field.
     */
    public static final String FIXED_DRIVE_ID = "3";

    protected final CommandExecutor commandExecutor;

    protected LogicalDiskScanner(CommandExecutor commandExecutor) {
        this.commandExecutor = commandExecutor;
    }

    /**
     * Returns a list of the host machines logical disks, optionally only the 
     * fixed disks. The implementation of each subclass might differ 
     * depending on the CommandExecutor which was passed. 
     *
     * @param fixedOnly whether only fixed disks should be returned
     * @return a <code>List[String]</code> containing the host logical disks
     */
    public abstract List<String> getLogicalDisks(boolean fixedOnly) throws IOException;
}
