package se.quavetia.common;

import java.io.FileFilter;

import se.quavetia.common.handlers.ExcludeRules;

/**
 * Makes the filter that the file search walks one include path with.
 */
public interface IFileFilterFactory {

    FileFilter createFileFilter(ExcludeRules excludeRules, boolean isUnconditional);
}
