package se.quavetia.javascanner.file;

import java.io.File;
import java.io.IOException;

import se.quavetia.common.OperatingSystemType;
import se.quavetia.common.logging.SnowLogger;
import se.quavetia.javascanner.datamodel.JavaPaths;
import se.quavetia.javascanner.util.Constants;

/**
 * Class for identifying Jcmd location in Java installation directories and
 * adds them to the JCMD paths in the JavaPaths object
 */
public class JcmdLocator {

    private final static SnowLogger LOGGER = SnowLogger.getLogger(JcmdLocator.class.getName());
    /**
     * Executable name fixed per platform at construction.
     */
    String jcmdExeName;

    public JcmdLocator(OperatingSystemType operatingSystemType){
        if(operatingSystemType.equals(OperatingSystemType.WINDOWS)) {
            jcmdExeName = Constants.JCMD_EXE_WINDOWS;
        } else {
            jcmdExeName = Constants.JCMD_EXE_UNIX;
        }
    }

    /**
     * Identify location of jcmd executable(s) in detected Java installations
     *
     * @param javaPaths JavaPaths object containing Java installations
     */
    public void findJcmdLocation(JavaPaths javaPaths) {

        //For each java installation, navigate up a level and check for any jcmd executable
        boolean jcmdFound = false;
        // Each entry is treated as a java executable path, so its parent is the directory where
        // jcmd is looked for, next to java.
        for (String javaPath : javaPaths.getJavaPaths()) {
            File javaInstallationFile = new File(javaPath);
            File javaExeDir = javaInstallationFile.getParentFile();

            String jcmdExecPath = javaExeDir.getPath() + File.separator + jcmdExeName;
            File jcmdLocation = new File(jcmdExecPath);

            //If jcmd found, then add to jcmd paths
            if (jcmdLocation.exists() && jcmdLocation.isFile()) {
                try {
                    // Stored as a canonical path. If canonicalization fails, that jcmd is logged
                    // as a warning and skipped.
                    javaPaths.getJcmdPaths().add(jcmdLocation.getCanonicalPath());
                    LOGGER.finer("JCMD location found: " + jcmdLocation.getPath());
                    jcmdFound = true;
                } catch (IOException e) {
                    LOGGER.warning("Could not get canonical path for: " + jcmdLocation.getAbsolutePath());
                }
            }
        }
        // Logged once after all installations, only when none had jcmd.
        if(!jcmdFound) { LOGGER.finer("JCMD location not found"); }
    }
}
