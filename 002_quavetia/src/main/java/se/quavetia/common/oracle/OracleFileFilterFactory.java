package se.quavetia.common.oracle;

import java.io.FileFilter;
import java.util.List;

import se.quavetia.common.IFileFilterFactory;
import se.quavetia.common.StringHelper;
import se.quavetia.common.handlers.ExcludeRules;
import se.quavetia.jre.IFileUtil;

/**
 * Filters by file name against the wanted patterns. Symbolic links are neither listed nor
 * followed, excluded paths count unless the include path is unconditional, and folders pass so the
 * walk descends into them. Files are not tested for being executable.
 */
public class OracleFileFilterFactory implements IFileFilterFactory {

    private final IFileUtil fileUtil;
    private final List<String> filesToInclude;

    public OracleFileFilterFactory(IFileUtil fileUtil, List<String> filesToInclude) {
        this.fileUtil = fileUtil;
        this.filesToInclude = filesToInclude;
    }

    @Override
    public FileFilter createFileFilter(ExcludeRules excludeRules, boolean isUnconditional) {
        return file -> !fileUtil.isSymbolic(file)
                && (isUnconditional || excludeRules.shouldInclude(file))
                && (file.isDirectory() || filesToInclude.stream().anyMatch(pattern -> StringHelper.isWildcardMatch(file.getName(), pattern)));
    }
}
