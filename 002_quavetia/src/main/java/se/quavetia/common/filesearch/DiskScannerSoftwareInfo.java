package se.quavetia.common.filesearch;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Collections;

import se.quavetia.common.FileHelper;
import se.quavetia.common.IFileFilterFactory;
import se.quavetia.common.StringHelper;
import se.quavetia.common.handlers.ExcludeRules;
import se.quavetia.common.handlers.SnowConfigHandler;
import se.quavetia.common.logging.SnowLogger;
import se.quavetia.common.platformindependent.FoundSoftware;
import se.quavetia.common.platformindependent.FoundSoftwareMap;
import se.quavetia.xml.idp.schemaobjects.Inventory;
import se.quavetia.xml.schemaobjects.snowsettings.SoftwareIncludePath;

/**
 * Walks the configured include paths and collects the files that the filters accept.
 */
public class DiskScannerSoftwareInfo {

    private static final SnowLogger LOGGER = SnowLogger.getLogger(DiskScannerSoftwareInfo.class.getName());

    private DiskScannerSoftwareInfo() {
    }

    public static DiskScannerSoftwareInfo newScanner() {
        return new DiskScannerSoftwareInfo();
    }

    /**
     * Walks each include path of the configuration. A path may end in wildcard segments (/opt/*):
     * the walk starts at the folder before the first of them, and a found file is kept when its
     * path matches the whole include path. An unconditional path ignores the exclude rules. Each
     * file is added once, keyed by its absolute path.
     */
    public void getSoftware(FoundSoftwareMap foundSoftwareMap, ExcludeRules excludeRules, IFileFilterFactory fileFilterFactory) {
        for (SoftwareIncludePath includePath : SnowConfigHandler.getHandler().getSoftware().getInclude().getPath()) {
            String path = includePath.getValue();
            boolean recursive = Boolean.TRUE.equals(includePath.isRecursive());
            boolean unconditional = Boolean.TRUE.equals(includePath.isUnconditionally());
            ExcludeRules rules = unconditional ? new ExcludeRules(Collections.emptySet()) : excludeRules;
            int wildcard = path.replace('?', '*').indexOf('*');
            String startFolder = wildcard < 0 ? path : path.substring(0, path.lastIndexOf(File.separatorChar, wildcard) + 1);
            try {
                for (File file : FileHelper.getFileListingsWithFilter(startFolder, rules, unconditional,
                        fileFilterFactory.createFileFilter(rules, unconditional), recursive)) {
                    if (wildcard < 0 || StringHelper.isWildcardMatch(file.getAbsolutePath(), path)) {
                        Inventory.Software software = new Inventory.Software();
                        software.setName(file.getName());
                        software.setPathName(file.getAbsolutePath());
                        FoundSoftware foundSoftware = new FoundSoftware();
                        foundSoftware.setSoftware(software);
                        foundSoftware.setUnconditional(unconditional);
                        foundSoftwareMap.emplace(file.getAbsolutePath(), foundSoftware);
                    }
                }
            } catch (FileNotFoundException | IllegalArgumentException e) {
                LOGGER.warning("Skipping include path " + path + ": " + e.getMessage());
            }
        }
    }
}
