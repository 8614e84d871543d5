package se.quavetia.javascanner.datamodel;

import java.util.HashSet;
import java.util.Set;

/**
 * Wraps the found java and jcmd paths in one object.
 *
 *
 */
public class JavaPaths
{
    /**
     * Package-private, so code in this package can change these sets without the setters. Both
     * start empty, never null, until a setter passes null.
     */
    Set<String> javaPaths = new HashSet<String>();
    Set<String> jcmdPaths = new HashSet<String>();
    /**
     * Stays false until setMsiJreInstaller(true) is called.
     */
    boolean msiJreInstaller = false;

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
        this.javaPaths = javaPaths;
    }

    /**
     * @return the jcmdPaths
     */
    public Set<String> getJcmdPaths()
    {
        return jcmdPaths;
    }

    /**
     * @param jcmdPaths the jcmdPaths to set
     */
    public void setJcmdPaths(Set<String> jcmdPaths)
    {
        this.jcmdPaths = jcmdPaths;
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
