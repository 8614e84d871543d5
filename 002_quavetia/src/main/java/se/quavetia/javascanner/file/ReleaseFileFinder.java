/*
 * Reports whether a directory holds a release file, either directly or, when the path sits in or
 * ends with a jre folder, one level up.
 */
package se.quavetia.javascanner.file;

import java.io.File;

public class ReleaseFileFinder {

    private final String RELEASE_FILENAME = "release";

    public boolean containsReleaseFile(String path){
        File releaseFile = new File(path + File.separator + RELEASE_FILENAME);
        if(releaseFile.exists() && releaseFile.isFile()){
            return true;
        }

        // Only the immediate parent of the given path is checked, so C:\jdk\jre looks for
        // C:\jdk\release.
        if(path.contains(File.separator + "jre" + File.separator) || path.endsWith(File.separator + "jre")) {
            File filePath = new File(path);
            File releaseFileJre = new File(filePath.getParent() + File.separator + RELEASE_FILENAME);
            return releaseFileJre.exists() && releaseFileJre.isFile();
        }
        return false;
    }

}
