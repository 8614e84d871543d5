/*
 * Decides which entries a directory listing keeps. Symbolic links are always dropped, and unless
 * unconditional so are entries the exclude rules reject. Remaining directories pass so a walk can
 * descend into them, while files must match the wildcard filter and, unless unconditional, also be
 * executable.
 */
package se.quavetia.common;

import java.io.File;
import java.io.FileFilter;

import se.quavetia.common.handlers.ExcludeRules;
import se.quavetia.jre.IFileUtil;

public class FileListFilter implements FileFilter {
    private final IFileUtil fileUtil;
    private final boolean isUnconditional;
    private final ExcludeRules excludeRules;
    private final String filter;

    public FileListFilter(IFileUtil util, boolean unconditional, ExcludeRules rules, String fileFilter) {
        fileUtil = util;
        isUnconditional = unconditional;
        excludeRules = rules;
        filter = fileFilter;
    }

    @Override
    public boolean accept(File pathname) {
        if (fileUtil.isSymbolic(pathname)) {
            return false;
        } else if (!isUnconditional && excludeRules.shouldExclude(pathname)) {
            return false;
        } else if (!pathname.isDirectory()) {
            if (!StringHelper.isWildcardMatch(pathname.getName(), filter)) {
                return false;
            } else {
                // When isUnconditional is true, a matching file skips the executable check and
                // falls through to be kept.
                if (!isUnconditional) {
                    return fileUtil.isExecutable(pathname);
                }
            }
        }
        return true;
    }
}
