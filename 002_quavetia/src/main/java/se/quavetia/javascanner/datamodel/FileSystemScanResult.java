package se.quavetia.javascanner.datamodel;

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
     * Starts empty rather than null, so callers can add paths directly unless setJavaPaths(null)
     * is called.
     */
    private Set<String> javaPaths = new HashSet<String>();

    /*
     * Internal flag. Marks if an MSI is found.
     */
    private boolean msiJreInstaller = false;

    /**
     * @return the javaPaths
     */
    public Set<String> getJavaPaths()
    {
        return javaPaths;
    }

    /**
     * @param javaPaths the javaPaths to set
     */
    public void setJavaPaths(Set<String> javaPaths)
    {
        // Replaces the set by reference; later changes to the caller's set show up here.
        this.javaPaths = javaPaths;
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
