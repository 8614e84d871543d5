package se.quavetia.common.oracle;

import java.util.HashSet;
import java.util.Set;

/**
 * Holds data gathered while scanning the filesystem.
 *
 *
 */
public class FileSystemScanResult
{
    /**
     * Starts empty rather than null, so callers can add paths directly unless setFilePaths(null)
     * is called.
     */
    private Set<String> filePaths = new HashSet<String>();

    /*
     * Internal flag. Marks if an MSI is found.
     */
    private boolean msiJreInstaller = false;

    /**
     * @return the filePaths
     */
    public Set<String> getFilePaths()
    {
        return filePaths;
    }

    /**
     * @param filePaths the filePaths to set
     */
    public void setFilePaths(Set<String> filePaths)
    {
        // Replaces the set by reference; later changes to the caller's set show up here.
        this.filePaths = filePaths;
    }

    /**
     * @return the msiJreInstaller
     */
    public boolean isMsiJreInstaller()
    {
        return msiJreInstaller;
    }

    /**
     * @param msiJreInstaller the msiJreInstaller to set
     */
    public void setMsiJreInstaller(boolean msiJreInstaller)
    {
        this.msiJreInstaller = msiJreInstaller;
    }
}
