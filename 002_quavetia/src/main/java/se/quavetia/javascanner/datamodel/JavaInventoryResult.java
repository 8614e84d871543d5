package se.quavetia.javascanner.datamodel;

import java.net.UnknownHostException;
import java.util.Set;

import se.quavetia.common.logging.SnowLogger;
import se.quavetia.javascanner.util.SystemUtils;

/**
 * This class represents the Java Inventory Result
 *
 *
 */
public class JavaInventoryResult
{
    /**
     * Lines below fall back to placeholders when the host name cannot be resolved.
     */
    private static final SnowLogger LOGGER = SnowLogger.getLogger(JavaInventoryResult.class.getName());

    /**
     * @return the hostName
     */
    public String getHostName()
    {
        return hostName;
    }

    /**
     * @param hostName the hostName to set
     */
    public void setHostName(String hostName)
    {
        this.hostName = hostName;
    }

    private String hostName;

    /**
     * Null until setJavaInstallations is called. In a hash-based set, installations with equal
     * version, runtime name, vendor and home are kept only once.
     */
    private Set<JavaInstallation> javaInstallations;

    /**
     * Constructor
     */
    public JavaInventoryResult()
    {
        try
        {
            this.hostName = SystemUtils.getHostName();
        }
        catch (UnknownHostException e)
        {
            // Lookup failure is not fatal; the result still carries "N/A" as host name.
            LOGGER.warning("Could not get hostname. Hostname set to N/A");
            this.hostName = "N/A";
        }
    }

    /**
     * This method returns the set of java installations
     *
     * @return The set of java installations
     */
    public Set<JavaInstallation> getJavaInstallations()
    {
        return javaInstallations;
    }

    /**
     * This method set the java installations set
     *
     * @param javaInstallations
     *            the set of java installations
     */
    public void setJavaInstallations(Set<JavaInstallation> javaInstallations)
    {
        this.javaInstallations = javaInstallations;
    }

}
