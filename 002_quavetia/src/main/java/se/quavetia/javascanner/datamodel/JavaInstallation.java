/*
 * Builds one record of a Java runtime by parsing "key = value" lines of JVM system properties into
 * fields, turning java.home into a canonical path when it can. After construction, callers attach
 * commercial-feature entries by feeding diagnostic output lines to
 * setJavaCommercialFeatures(String) and by calling addJreUsageTracking and addMsiJreInstaller.
 * Each of these entries is stamped with the parsed javaVersion, so they belong after parsing.
 * Identity rests on four fields only (version, runtime name, vendor and home), which equals,
 * hashCode and compareTo all use, so records can sit in sets. toJSONObject writes every field out
 * and keeps absent values as JSON null.
 */
package se.quavetia.javascanner.datamodel;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

import se.quavetia.common.logging.SnowLogger;
import se.quavetia.javascanner.file.UsageTrackingFinder;

/**
 * This class represent a found Java installation on the computer
 *
 * It is created from a list of "key = value" property lines
 *
 *
 */
public class JavaInstallation implements Comparable<JavaInstallation>
{
    private static final SnowLogger LOGGER = SnowLogger.getLogger(JavaInstallation.class.getName());

    /**
     * Each of these string fields is filled only by its matching property key in the constructor
     * or by its setter. It stays null when the input has no such line.
     */
    private String  javaRuntimeVersion;
    private String  javaSpecificationVersion;
    private String  javaSpecificationName;
    private String  javaSpecificationVendor;
    private String  javaVmSpecificationVendor;
    private String  javaVmSpecificationVersion;
    private String  javaVmVersion;
    private String  javaVmName;
    private String  userHome;
    private String  javaVersion;
    private String  javaClassVersion;
    private String  userName;
    /**
     * Holds a canonical path when one can be resolved, otherwise an absolute one. It takes part in
     * equality, hashing and ordering, and it is the directory handed to the usage tracking lookup.
     */
    private String  javaHome;
    private String  javaVendorUrl;
    private String  javaVendor;
    private String  javaRuntimeName;
    private String  archDataModel;

    /**
     * Starts as an empty list. The add methods append to whatever list is current, including one
     * passed in through the list setter.
     */
    private List<JavaCommercialFeature> javaCommercialFeatures = new ArrayList<JavaCommercialFeature>();
    /**
     * Defaults to "N/A" from the constructor. The setter only overwrites it with output that is
     * not an unknown-command reply.
     */
    private String javaCommercialFeaturesOutput;
    /**
     * These stay null or false until a caller sets them, because the constructor does not read
     * them from the property lines.
     */
    private String installationDate;
    private boolean releaseFile;
    private boolean unlockCommercialFeatures;
    private boolean amcAgentProcess;
    private boolean javaSixOrEarlier;

    /**
     * The argument must not be null, since split is called on it directly. Input with no
     * recognised keys still yields an object, with null strings and the "N/A" features output.
     */
    public JavaInstallation(String javaInstallationString)
    {
        // Lines ending in "\r\n" still parse, because trim removes the trailing carriage return
        // from each value.
        for (String line : javaInstallationString.split("\n"))
        {
            // split drops trailing empty strings, so "key =" yields one part and is skipped like a
            // line with no equals sign. A value containing its own "=" keeps only the text before
            // it: "a = b=c" gives the value "b".
            String[] parts = line.split("=");
            if ((parts != null) && (parts.length >= 2))
            {
                String key = parts[0].trim();
                String value = parts[1].trim();

                // Keys match exactly and case-sensitively. Unknown keys are ignored, and a key
                // that appears twice keeps the later value.
                if (key.equals("java.vm.name"))
                {
                    javaVmName = value;
                }
                else if (key.equals("java.vendor.url"))
                {
                    javaVendorUrl = value;
                }
                else if (key.equals("java.vendor"))
                {
                    javaVendor = value;
                }
                else if (key.equals("java.vm.specification.vendor"))
                {
                    javaVmSpecificationVendor = value;
                }
                else if (key.equals("java.vm.specification.version"))
                {
                    javaVmSpecificationVersion = value;
                }
                else if (key.equals("java.version"))
                {
                    javaVersion = value;
                }
                else if (key.equals("java.runtime.version"))
                {
                    javaRuntimeVersion = value;
                }
                else if (key.equals("java.specification.name"))
                {
                    javaSpecificationName = value;
                }
                else if (key.equals("java.class.version"))
                {
                    javaClassVersion = value;
                }
                else if (key.equals("java.home"))
                {
                    // Turns each backslash-colon pair into a plain colon before building the path,
                    // so "C\:/jdk" becomes "C:/jdk".
                    File javaHomePath = new File(value.replaceAll("\\\\:", ":"));
                    try
                    {
                        // getCanonicalPath resolves "." and ".." segments and symbolic links, so
                        // one installation reached by different paths gets the same javaHome. It
                        // can throw IOException, and in that case the absolute path is kept
                        // without that resolution.
                        javaHome = javaHomePath.getCanonicalPath();
                    }
                    catch (Exception e)
                    {
                        javaHome = javaHomePath.getAbsolutePath();
                    }
                }
                else if (key.equals("java.vm.version"))
                {
                    javaVmVersion = value;
                }
                else if (key.equals("user.home"))
                {
                    userHome = value;
                }
                else if (key.equals("user.name"))
                {
                    userName = value;
                }
                else if (key.equals("java.runtime.name"))
                {
                    javaRuntimeName = value;
                }
                else if (key.equals("java.specification.vendor"))
                {
                    javaSpecificationVendor = value;
                }
                else if (key.equals("java.specification.version"))
                {
                    javaSpecificationVersion = value;
                }
                else if (key.equals("sun.arch.data.model"))
                {
                    archDataModel = value;
                }
            }
        }
        // Set after parsing, so an installation never probed for commercial features reports "N/A"
        // rather than null.
        javaCommercialFeaturesOutput = "N/A";
    }

    /**
     * This method add a Java Flight Recorder to the Java Commercial Features
     * list
     *
     * @param status
     *            The status of the feature
     */
    private void addJavaFlightRecorder(final String status)
    {
        // The entry records the feature name, the given status and this installation's
        // javaVersion. That version is null if the input had no java.version line and no setter
        // was called.
        JavaCommercialFeature javaFlightRecorder = new JavaCommercialFeature("Java Flight Recorder", status,
                this.javaVersion);
        javaCommercialFeatures.add(javaFlightRecorder);
    }

    public String getJavaRuntimeVersion()
    {
        return javaRuntimeVersion;
    }

    public void setJavaRuntimeVersion(String javaRuntimeVersion)
    {
        this.javaRuntimeVersion = javaRuntimeVersion;
    }

    public String getJavaSpecificationVersion()
    {
        return javaSpecificationVersion;
    }

    public void setJavaSpecificationVersion(String javaSpecificationVersion)
    {
        this.javaSpecificationVersion = javaSpecificationVersion;
    }

    public String getJavaSpecificationName()
    {
        return javaSpecificationName;
    }

    public void setJavaSpecificationName(String javaSpecificationName)
    {
        this.javaSpecificationName = javaSpecificationName;
    }

    public String getJavaSpecificationVendor()
    {
        return javaSpecificationVendor;
    }

    public void setJavaSpecificationVendor(String javaSpecificationVendor)
    {
        this.javaSpecificationVendor = javaSpecificationVendor;
    }

    public String getJavaVmSpecificationVendor()
    {
        return javaVmSpecificationVendor;
    }

    public void setJavaVmSpecificationVendor(String javaVmSpecificationVendor)
    {
        this.javaVmSpecificationVendor = javaVmSpecificationVendor;
    }

    public String getJavaVmName()
    {
        return javaVmName;
    }

    public void setJavaVmName(String javaVmName)
    {
        this.javaVmName = javaVmName;
    }

    public String getUserHome()
    {
        return userHome;
    }

    public void setUserHome(String userHome)
    {
        this.userHome = userHome;
    }

    public String getJavaVersion()
    {
        return javaVersion;
    }

    public void setJavaVersion(String javaVersion)
    {
        // Changes equality, hashing and ordering, and feature entries added after this call use
        // the new value. Avoid calling it while the object is inside a hash or sorted set.
        this.javaVersion = javaVersion;
    }

    public String getJavaClassVersion()
    {
        return javaClassVersion;
    }

    public void setJavaClassVersion(String javaClassVersion)
    {
        this.javaClassVersion = javaClassVersion;
    }

    public String getJavaVmVersion()
    {
        return javaVmVersion;
    }

    public void setJavaVmVersion(String javaVmVersion)
    {
        this.javaVmVersion = javaVmVersion;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public String getJavaHome()
    {
        return javaHome;
    }

    /**
     * Stores the value as given, without the canonicalisation the constructor applies. It also
     * changes equality, hashing, ordering and the directory used by the usage tracking lookup.
     */
    public void setJavaHome(String javaHome)
    {
        this.javaHome = javaHome;
    }

    public String getJavaVendorUrl()
    {
        return javaVendorUrl;
    }

    public void setJavaVendorUrl(String javaVendorUrl)
    {
        this.javaVendorUrl = javaVendorUrl;
    }

    public String getJavaVendor()
    {
        return javaVendor;
    }

    public void setJavaVendor(String javaVendor)
    {
        this.javaVendor = javaVendor;
    }

    public String getJavaVmSpecificationVersion()
    {
        return javaVmSpecificationVersion;
    }

    public void setJavaVmSpecificationVersion(String javaVmSpecificationVersion)
    {
        this.javaVmSpecificationVersion = javaVmSpecificationVersion;
    }

    public String getJavaRuntimeName()
    {
        return javaRuntimeName;
    }

    public void setJavaRuntimeName(String javaRuntimeName)
    {
        this.javaRuntimeName = javaRuntimeName;
    }



    public void setArchDataModel(String archDataModel)
    {
        this.archDataModel = archDataModel;
    }

    public String getArchDataModel()
    {
        return archDataModel;
    }

    /**
     * This method returns the output collected about the commercial features
     *
     * @return output in string format
     */
    public String getJavaCommercialFeaturesOutput()
    {
        return javaCommercialFeaturesOutput;
    }

    /**
     * This method set javaCommercialFeaturesOutput variable
     *
     * @param javaCommercialFeaturesOutput
     *            the commercial features output
     */
    public void setJavaCommercialFeaturesOutput(String javaCommercialFeaturesOutput)
    {
        // Check if string does not contain "unknown diagnostic command"
        // If it does not contain such string then change the
        // javaCommercialFeaturesOutput variable
        // for the current javaCommercialFeaturesOutput
        if (!javaCommercialFeaturesOutput.toLowerCase().contains("unknown diagnostic command"))
        {
            // The phrase check ignores case. Output containing it leaves the previous value, "N/A"
            // by default, in place. A null argument throws NullPointerException from toLowerCase.
            this.javaCommercialFeaturesOutput = javaCommercialFeaturesOutput;
        }
    }

    /**
     * Identifying some Java Commercial Features inside
     * a Java installation
     *
     * @param line
     *            line to be parsed
     */
    public void setJavaCommercialFeatures(String line)
    {
        // The checks run in this order and add at most one entry per line. Every matching line
        // appends a new entry, so the same phrase seen on two lines yields two Java Flight
        // Recorder entries. A null line throws NullPointerException.
        if (line.toLowerCase().contains("java flight recorder has been used"))
        {
            addJavaFlightRecorder("used");
        }
        else if (line.toLowerCase().contains("commercial features are unlocked"))
        {
            addJavaFlightRecorder("unlocked");
        }
        else if (line.toLowerCase().contains("commercial features are locked"))
        {
            addJavaFlightRecorder("locked");
        }
    }

    /**
     * Adds JRE Usage Tracking as a used feature if its configuration is found
     */
    public void addJreUsageTracking()
    {
        // The result depends on javaHome having been parsed or set first. Calling this twice with
        // tracking present adds two entries.
        if (isUsageTrackingUsed())
        {
            JavaCommercialFeature jreUsageTracking = new JavaCommercialFeature(
                    "JRE Usage Tracking", "used", this.javaVersion);
            javaCommercialFeatures.add(jreUsageTracking);
        }
    }

    /**
     * Adds the MSI Enterprise JRE Installer as a used feature if it was found
     */
    public void addMsiJreInstaller(boolean isMsiJreInstaller)
    {
        // The flag comes entirely from the caller and nothing about this installation is checked,
        // so passing true adds the entry to whichever installation receives the call.
        if (isMsiJreInstaller)
        {
            JavaCommercialFeature msiJreInstaller = new JavaCommercialFeature(
                    "MSI Enterprise JRE Installer", "used", this.javaVersion);
            javaCommercialFeatures.add(msiJreInstaller);
        }
    }

    /**
     *
     * @return true if the usage tracking setup is found, otherwise false
     */
    private boolean isUsageTrackingUsed()
    {
        // javaHome is null here when the input had no java.home line and setJavaHome was never
        // called.
        return UsageTrackingFinder.containsUsageTrackingConfiguration(javaHome);
    }

    /**
     * This method returns the java commercial features
     *
     * @return java commercial features
     */
    public List<JavaCommercialFeature> getJavaCommercialFeatures()
    {
        // Returns the field itself rather than a copy, so changes a caller makes to the list
        // appear here and in toJSONObject.
        return javaCommercialFeatures;
    }

    /**
     * This method set commercial features for the return installation list
     *
     * @param javaCommercialFeatures
     *            a list of commercial features
     */
    public void setJavaCommercialFeatures(List<JavaCommercialFeature> javaCommercialFeatures)
    {
        // Replaces the list reference, and later add calls append to the list passed in.
        this.javaCommercialFeatures = javaCommercialFeatures;
    }

    /**
     *
     * @return the installation date
     */
    public String getInstallationDate()
    {
        return installationDate;
    }

    /**
     *
     * @param installationDate
     *            the installation date
     */
    public void setInstallationDate(String installationDate)
    {
        this.installationDate = installationDate;
    }

    /**
     *
     * @return true if a release file is found
     */
    public boolean isReleaseFile()
    {
        return releaseFile;
    }

    /**
     *
     * @param releaseFile
     *            the release file to set
     */
    public void setReleaseFile(boolean releaseFile)
    {
        this.releaseFile = releaseFile;
    }

    /**
     *
     * @return true if commercial features are unlocked in the java
     */
    public boolean isUnlockCommercialFeatures()
    {
        return unlockCommercialFeatures;
    }

    /**
     *
     * @param unlockCommercialFeatures
     *            the commercial features setup to set
     */
    public void setUnlockCommercialFeatures(boolean unlockCommercialFeatures)
    {
        this.unlockCommercialFeatures = unlockCommercialFeatures;
    }

    /**
     *
     * @return true if an AMC agent process is running for this java
     */
    public boolean isAmcAgentProcess()
    {
        return amcAgentProcess;
    }

    /**
     *
     * @param amcAgentProcess
     *            the amc agent process setup to set
     */
    public void setAmcAgentProcess(boolean amcAgentProcess)
    {
        this.amcAgentProcess = amcAgentProcess;
    }

    /**
     *
     * @return javaSixOrEarlier
     */
    public boolean isJavaSixOrEarlier()
    {
        return javaSixOrEarlier;
    }

    /**
     *
     * @param javaSixOrEarlier
     *            sets that this java SW is version 6 or earlier
     */
    public void setJavaSixOrEarlier(boolean javaSixOrEarlier)
    {
        this.javaSixOrEarlier = javaSixOrEarlier;
    }

    /**
     * We want objects of this class to be storable in a collection
     */
    @Override
    public int compareTo(JavaInstallation o)
    {
        // Orders by version, vendor, runtime name and home, with home compared after trimming and a
        // null before any value; 0 only when all four are equal.
        Comparator<String> field = Comparator.nullsFirst(Comparator.naturalOrder());
        // Versions compare as text, not as numbers. For example, "1.8.0_202" sorts before "11.0.2"
        // because '.' precedes '1' at the second character, and "9" sorts after "11.0.2".
        return Comparator.comparing((JavaInstallation i) -> i.javaVersion, field).thenComparing(i -> i.javaVendor, field)
                .thenComparing(i -> i.javaRuntimeName, field).thenComparing(i -> i.javaHome == null ? null : i.javaHome.trim(), field)
                .compare(this, o);
    }

    /**
     * We want objects of this class to be storable in a collection
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }

        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals a plain JavaInstallation, and the reverse holds too.
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        JavaInstallation that = (JavaInstallation) o;
        // Uses the same four fields as hashCode, so equal objects hash alike. Two parses of the
        // same properties that resolve to the same java.home are equal even if userName or
        // userHome differ.
        return (equals(javaVersion, that.javaVersion) && equals(javaRuntimeName, that.javaRuntimeName) && equals(javaVendor, that.javaVendor) && equals(javaHome, that.javaHome));
    }

    /**
     * Calls with two arguments resolve to this static overload, not to the instance equals. Two
     * nulls count as equal, while a null and a non-null value do not.
     */
    public static boolean equals(Object a, Object b)
    {
        return a == b || (a != null && a.equals(b));
    }

    @Override
    public int hashCode()
    {
        // Hashes the fields in a different order than compareTo compares them. Only agreement with
        // equals matters for hashing, and it holds because the field set is the same.
        return hashCode(javaVersion, javaRuntimeName, javaVendor, javaHome);
    }

    /**
     * Starts at 1, then for each element multiplies by 31 and adds that element's hash, with null
     * counting as 0; int overflow wraps silently. For the arguments null and "a" ("a".hashCode()
     * is 97), the result is 31*(31*1+0)+97 = 1058.
     */
    public static int hashCode(Object... a)
    {
        // Reached only when a caller passes a null array itself, as in hashCode((Object[]) null).
        if (a == null)
        {
            return 0;
        }

        int result = 1;

        for (Object element : a)
        {
            result = 31 * result + (element == null ? 0 : element.hashCode());
        }

        return result;
    }

    /**
     * @return JSON Object representing the Java installation
     */
    public JSONObject toJSONObject()
    {
        JSONObject jsonObject = new JSONObject();

        // JSONObject.NULL is substituted so that every key stays in the output as JSON null,
        // because org.json removes a key whose value is Java null.
        jsonObject.put("javaRuntimeVersion", getJavaRuntimeVersion() != null ? getJavaRuntimeVersion() : JSONObject.NULL);
        jsonObject.put("javaSpecificationVersion", getJavaSpecificationVersion() != null ? getJavaSpecificationVersion() : JSONObject.NULL);
        jsonObject.put("javaSpecificationName", getJavaSpecificationName() != null ? getJavaSpecificationName() : JSONObject.NULL);
        jsonObject.put("javaSpecificationVendor", getJavaSpecificationVendor() != null ? getJavaSpecificationVendor() : JSONObject.NULL);
        jsonObject.put("javaVmSpecificationVendor", getJavaVmSpecificationVendor() != null ? getJavaVmSpecificationVendor() : JSONObject.NULL);
        jsonObject.put("javaVmSpecificationVersion", getJavaVmSpecificationVersion() != null ? getJavaVmSpecificationVersion() : JSONObject.NULL);
        jsonObject.put("javaVmVersion", getJavaVmVersion() != null ? getJavaVmVersion() : JSONObject.NULL);
        jsonObject.put("javaVmName", getJavaVmName() != null ? getJavaVmName() : JSONObject.NULL);
        jsonObject.put("userHome", getUserHome() != null ? getUserHome() : JSONObject.NULL);
        jsonObject.put("javaVersion", getJavaVersion() != null ? getJavaVersion() : JSONObject.NULL);
        jsonObject.put("javaClassVersion", getJavaClassVersion() != null ? getJavaClassVersion() : JSONObject.NULL);
        jsonObject.put("userName", getUserName() != null ? getUserName() : JSONObject.NULL);
        jsonObject.put("javaHome", getJavaHome() != null ? getJavaHome() : JSONObject.NULL);
        jsonObject.put("javaVendorUrl", getJavaVendorUrl() != null ? getJavaVendorUrl() : JSONObject.NULL);
        jsonObject.put("javaVendor", getJavaVendor() != null ? getJavaVendor() : JSONObject.NULL);
        jsonObject.put("javaRuntimeName", getJavaRuntimeName() != null ? getJavaRuntimeName() : JSONObject.NULL);
        jsonObject.put("archDataModel", getArchDataModel() != null ? getArchDataModel() : JSONObject.NULL);
        // This is JSONObject.NULL only if the list setter was given null, since the field starts
        // as an empty list.
        jsonObject.put("javaCommercialFeatures", getJavaCommercialFeatures() != null ? getJavaCommercialFeatures(): JSONObject.NULL);
        jsonObject.put("javaCommercialFeaturesOutput", getJavaCommercialFeaturesOutput() != null ? getJavaCommercialFeaturesOutput() : JSONObject.NULL);
        jsonObject.put("installationDate", getInstallationDate() != null ? getInstallationDate() : JSONObject.NULL);
        // The boolean flags cannot be null, so they are written directly. Each is false unless its
        // setter was called with true.
        jsonObject.put("releaseFile", isReleaseFile());
        jsonObject.put("unlockCommercialFeatures", isUnlockCommercialFeatures());
        jsonObject.put("amcAgentProcess", isAmcAgentProcess());
        jsonObject.put("javaSixOrEarlier", isJavaSixOrEarlier());

        return jsonObject;
    }

}
