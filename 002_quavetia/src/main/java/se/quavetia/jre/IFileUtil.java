package se.quavetia.jre;

import java.io.File;

/**
 * File checks that differ between operating systems.
 */
public interface IFileUtil {

    boolean isSymbolic(File file);

    boolean isExecutable(File file);
}
