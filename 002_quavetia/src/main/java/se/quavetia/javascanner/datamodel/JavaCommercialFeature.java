package se.quavetia.javascanner.datamodel;

/**
 * A commercial feature found for a Java installation, such as Java Flight Recorder "used". Written
 * to java_scan.json through its getters.
 */
public class JavaCommercialFeature
{
    private final String name;
    private final String status;
    private final String javaVersion;

    public JavaCommercialFeature(String name, String status, String javaVersion)
    {
        this.name = name;
        this.status = status;
        this.javaVersion = javaVersion;
    }

    public String getName()
    {
        return name;
    }

    public String getStatus()
    {
        return status;
    }

    public String getJavaVersion()
    {
        return javaVersion;
    }
}
