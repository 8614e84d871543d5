/*
 * Builds a small tree under target/: java files at a/bin and b/deep/bin, a text file, an xml file,
 * a java file under skip, a symlink to folder a and a symlink to a/bin/java. Each test adds
 * include paths to the default include list and scans for the names 'java' and '*.xml', then
 * compares the set of absolute paths found. The tests cover recursion, excludes, unconditional
 * includes, missing paths, and a results file that replaces the walk.
 */
package se.quavetia.common.oracle;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import se.quavetia.common.handlers.SnowConfigHandler;
import se.quavetia.xml.schemaobjects.snowsettings.SoftwareIncludePath;

/**
 * The file search as both scanners start it: the configured include list, handed to
 * FileSystemScanner. The tree lies under target/, since /tmp is a fixed exclude.
 */
public class FileSystemScannerTest {

    @Rule
    public TemporaryFolder folder = TemporaryFolder.builder().parentFolder(new File("target").getAbsoluteFile()).build();

    private List<SoftwareIncludePath> include;
    private String root;

    @Before
    public void setUp() throws Exception {
        SnowConfigHandler.clearForTest();
        // Starts from the default include list that clearForTest leaves; include() adds to it and
        // scan passes it on.
        include = SnowConfigHandler.getHandler().getSoftware().getInclude().getPath();
        root = folder.getRoot().getPath() + File.separator;
        for (String file : Arrays.asList("a/bin/java", "a/lib/notes.txt", "b/deep/bin/java", "skip/bin/java", "c/config.xml")) {
            File f = new File(root + file);
            f.getParentFile().mkdirs();
            f.createNewFile();
        }
        // 'link' points at folder a and d/java at a/bin/java; neither shows up in any result, so
        // the scan follows no symlink.
        Files.createSymbolicLink(new File(root + "link").toPath(), new File(root + "a").toPath());
        new File(root + "d").mkdir();
        Files.createSymbolicLink(new File(root + "d/java").toPath(), new File(root + "a/bin/java").toPath());
    }

    private void include(String path, boolean recursive, Boolean unconditionally) {
        SoftwareIncludePath includePath = new SoftwareIncludePath();
        includePath.setValue(root + path);
        includePath.setRecursive(recursive);
        includePath.setUnconditionally(unconditionally);
        include.add(includePath);
    }

    private Set<String> scan(String... excludes) throws Exception {
        // The names sought are 'java' and any '*.xml', so notes.txt never matches.
        FileSystemScanner scanner = new FileSystemScanner(Arrays.asList("java", "*.xml"), null);
        Set<String> exclude = new HashSet<>();
        for (String path : excludes) {
            exclude.add(root + path);
        }
        scanner.scan(include, exclude);
        return scanner.getFileSystemScanResult().getFilePaths();
    }

    private Set<String> paths(String... files) {
        Set<String> result = new HashSet<>();
        for (String file : files) {
            result.add(root + file);
        }
        return result;
    }

    @Test
    public void wildcardIncludeWalksBelowWithoutExcludesLinksOrOtherNames() throws Exception {
        include("*", true, null);
        assertEquals(paths("a/bin/java", "b/deep/bin/java", "c/config.xml"), scan("skip/*"));
    }

    @Test
    public void nonRecursiveIncludeListsOnlyItsOwnFolder() throws Exception {
        include("a/bin", false, null);
        // A non-recursive include lists only the folder's own files; b holds none directly, so it
        // adds nothing.
        include("b", false, false);
        assertEquals(paths("a/bin/java"), scan());
    }

    @Test
    public void unconditionalIncludeIgnoresTheExcludes() throws Exception {
        include("skip", true, true);
        include("a", true, false);
        assertEquals(paths("skip/bin/java"), scan("skip/*", "a/*"));
    }

    @Test
    public void missingIncludePathIsSkipped() throws Exception {
        // A missing include path adds nothing and does not stop the scan of c.
        include("gone", true, null);
        include("c", true, null);
        assertEquals(paths("c/config.xml"), scan());
    }

    @Test
    public void resultsFileReplacesTheWalk() throws Exception {
        include("*", true, null);
        File dataDir = folder.newFolder("data");
        FileSystemScanner scanner = new FileSystemScanner(Collections.singletonList("java"), null);

        scanner.scan(include, new HashSet<>(), dataDir.getPath());
        // No excludes this time, so skip/bin/java is found, and config.xml drops out because only
        // 'java' is sought.
        assertEquals(paths("a/bin/java", "b/deep/bin/java", "skip/bin/java"), scanner.getFileSystemScanResult().getFilePaths());

        // With the results file present the scan reads it instead of walking: the quotes around
        // the first path are removed, notes.txt fails the name filter, and gone/java, which does
        // not exist, is left out.
        Files.write(new File(dataDir, FileSearchResultsParser.FILE_SEARCH_RESULT_FILENAME).toPath(),
                Arrays.asList("\"" + root + "a/bin/java\"", root + "a/lib/notes.txt", root + "gone/java"));
        scanner = new FileSystemScanner(Collections.singletonList("java"), null);
        scanner.scan(include, new HashSet<>(), dataDir.getPath());
        assertEquals(paths("a/bin/java"), scanner.getFileSystemScanResult().getFilePaths());
    }
}
