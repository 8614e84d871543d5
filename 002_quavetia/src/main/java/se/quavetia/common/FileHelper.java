package se.quavetia.common;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import se.quavetia.common.handlers.ExcludeRules;
import se.quavetia.common.handlers.SnowConfigHandler;
import se.quavetia.common.jre.FileUtil;
import se.quavetia.common.jre.FileUtilWindows;
import se.quavetia.common.logging.SnowLogger;
import se.quavetia.jre.IFileUtil;

public final class FileHelper {

    /**
     * Created on first use by getFileUtil and then kept for the rest of the run.
     */
    private static IFileUtil myFileUtil;

    /**
     * Private constructor, to prevent instances from happening.
     */
    private FileHelper() {
    }

    private static final SnowLogger myLogger = SnowLogger.getLogger(FileHelper.class.getName());

    private static SnowLogger getLogger() {
        return myLogger;
    }

    /**
     * Get the FileUtil helper object. The object is used to handle differences between operating systems.
     *
     * @return The file util for the current operating system.
     */
    public static IFileUtil getFileUtil() {
        // The choice is made once from os.name. Later calls return the same instance.
        if (myFileUtil == null) {
            if (OSInfo.isWindows()) {
                myFileUtil = new FileUtilWindows();
            } else {
                myFileUtil = new FileUtil();
            }
        }

        return myFileUtil;
    }

    /**
     * Deletes a file.
     *
     * @param fileToDelete File to check.
     */
    @SuppressWarnings({"BooleanMethodIsAlwaysInverted", "ResultOfMethodCallIgnored"})
    public static void deleteFile(File fileToDelete) {
        // In mockup or keep-files mode nothing is removed and only a log line is written. A failed
        // delete is logged as a warning and is never thrown.
        boolean keepFiles = SnowConfigHandler.getHandler().isMockup() || SnowConfigHandler.getHandler().isKeepFiles();
        String fileName = fileToDelete.getName();

        if (keepFiles) {
            getLogger().finer("Keeping file: " + fileName);
        } else if (fileToDelete.delete()) {
            getLogger().finer(fileName + " was deleted");
        } else {
            getLogger().warning(fileName + " couldn't be deleted.");
        }
    }

    /**
     * Get files with a given filter.
     *
     * @param path           Path to match.
     * @param fileNameFilter The filter to use (wildcard).
     * @return List of File.
     */
    public static List<File> getFiles(String path, final String fileNameFilter) {
        return getFilesAndDirectories(path, fileNameFilter, Scope.FILE);
    }

    /**
     * Control which set of files should be returned.
     */
    public enum Scope {
        /**
         * Only return files.
         */
        FILE,
        /**
         * Return files and directories, excludes through wildcards.
         */
        FILE_AND_DIRECTORIES
    }

    /**
     * Get a list of files that matches a filter.
     *
     * @param path           Path to look in.
     * @param fileNameFilter Wildcard file filter to apply.
     * @param searchScope    How much should be included in the search.
     * @return List of files that match
     */
    public static List<File> getFilesAndDirectories(String path, final String fileNameFilter, Scope searchScope) {
        // A non-empty path gets a trailing separator. An empty path stays empty and becomes new
        // File("").
        StringBuilder pathName = new StringBuilder();
        if (!path.isEmpty()) {
            pathName.append(path);
            pathName.append(File.separator);
        }

        File directory = new File(pathName.toString());

        FilenameFilter filter = new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // FilenameFilter only passes the bare name, so the full child path is rebuilt to
                // ask whether it is a directory.
                File testDir = new File(dir.getAbsolutePath() + File.separator + name);

                // With Scope.FILE, directories are rejected before the wildcard test. With
                // FILE_AND_DIRECTORIES, directories are matched by name just like files.
                if (testDir.isDirectory() && searchScope == Scope.FILE) {
                    return false;
                }

                return StringHelper.isWildcardMatch(name, fileNameFilter);
            }
        };

        // Arrays.asList gives a fixed-size list backed by the array, so add and remove throw
        // UnsupportedOperationException. A path that cannot be listed gives an empty list.
        File[] foundFiles = directory.listFiles(filter);
        return foundFiles == null ? Collections.<File>emptyList() : Arrays.asList(foundFiles);
    }

    /**
     * Tests if a directory exists and creates it if it doesn't exist.
     *
     * @param path Directory to create if doesn't exist.
     * @return Returns the directory that was tested.
     * @throws IOException Exception with error message if failed.
     */
    public static String checkAndCreatePath(String path) throws IOException {
        // Thrown before the try block so that the catch below does not turn it into an
        // IOException.
        if (path == null) {
            throw new NullPointerException("Path can't be null.");
        }

        StringBuilder returnValue = new StringBuilder("");
        try {
            // An empty path touches nothing on disk and returns "".
            if (path.length() > 0) {
                File file = new File(path);
                if (!(file.isDirectory())) {
                    if (file.mkdirs()) {
                        // The result always ends with a separator. For example "/tmp/x" becomes
                        // "/tmp/x/", while "/tmp/x/" is returned unchanged.
                        returnValue.append(path);
                        if (!path.endsWith(File.separator)) {
                            returnValue.append(File.separator);
                        }
                    } else {
                        // mkdirs also fails when the path names an existing regular file, so that
                        // case ends up here.
                        throw new IOException("Could not create path.");
                    }
                } else {
                    returnValue.append(path);
                    if (!path.endsWith(File.separator)) {
                        returnValue.append(File.separator);
                    }
                }
            }
        } catch (Exception e) {
            // Every failure, including the IOException above, is rethrown as one IOException. Only
            // the text of the original exception is carried over.
            throw new IOException("Could not find or generate path " + path + " - " + e.toString());
        }

        return returnValue.toString();
    }

    /**
     * Copies a file to a new destination (overwritten by default).
     *
     * @param sourceFileName      Source filename.
     * @param destinationFileName The destination to copy the file.
     * @throws IOException Throws error if anything happens with the permissions of files.
     */
    public static void fileCopy(String sourceFileName, String destinationFileName) throws IOException {
        File sourceFile = new File(sourceFileName);
        File destFile = new File(destinationFileName);

        if (!sourceFile.exists()) {
            throw new IOException("No file to copy from: " + sourceFileName);
        }

        if (!destFile.exists()) {
            // getParent is null for a bare name such as "out.txt", which is resolved against the
            // working directory.
            if (destFile.getParent() != null) {
                checkAndCreatePath(destFile.getParent());
            }
            destFile.createNewFile();
        }

        FileInputStream source = null;
        FileOutputStream destination = null;

        try {
            source = new FileInputStream(sourceFile);
            // Opening FileOutputStream truncates an existing destination, which is why the copy
            // overwrites.
            destination = new FileOutputStream(destFile);
            // Copies from position 0 up to the source size as read at the moment of this call.
            destination.getChannel().transferFrom(source.getChannel(), 0, source.getChannel().size());
        } finally {
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }

        getLogger().finest("File copied from: " + sourceFileName + " -> " + destinationFileName);
    }

    /**
     * Gets a list of files in the given directory matching the file filter, optionally including sub directories.
     *
     * @param aStartingDir       Directory to start looking for files.
     * @param depth              Depth in the directory structure.
     * @param fileFilter         Filter for what files to match.
     * @param excludeRules       Rules if directories should be excluded.
     * @param isUnconditional    If all files should be listed, even if files are inherited.
     * @param recursive          Should subdirectories be searched.
     * @return List of matching files.
     * @throws FileNotFoundException Error if file not found.
     */
    private static List<File> getFileListingNoSort(File aStartingDir, int depth, String fileFilter,
                                                   ExcludeRules excludeRules, boolean isUnconditional,
                                                   boolean recursive)
        throws FileNotFoundException {
        // Builds the same FileListFilter as getFileListingsRecursively, but lets the caller choose
        // the depth and whether to recurse.
        return getFileListingNoSortWithFilter(aStartingDir, depth, excludeRules, isUnconditional,
                                              new FileListFilter(getFileUtil(), isUnconditional, excludeRules,
                                                                 fileFilter), recursive);
    }

    /**
     * Gets a list of files in the given directory matching the file filter, optionally including sub directories.
     *
     * @param aStartingDir    Directory to start looking for files.
     * @param depth           Depth in the directory structure.
     * @param excludeRules    Rules if directories should be excluded.
     * @param isUnconditional Does all files should be included?
     * @param filter          Filter to apply on the files.
     * @param searchInDirectory Should subdirectories be included?
     * @return List of matching files.
     */
    @SuppressWarnings("checkstyle:LineLength")
    private static List<File> getFileListingNoSortWithFilter(File aStartingDir, int depth, ExcludeRules excludeRules,
                                                             boolean isUnconditional, FileFilter filter,
                                                             boolean searchInDirectory) {
        // Depth starts at 0 and grows by one per nested directory. Going past 1000 throws instead
        // of returning a partial list.
        final int maxDepth = 1000;
        if (depth > maxDepth) {
            throw new IllegalArgumentException("Too deep search. Limited to " + maxDepth + " sub directories.");
        }

        if (excludeRules == null) {
            throw new IllegalArgumentException("Exclude rules can't be null.");
        }

        List<File> result = new ArrayList<File>();

        // The directory itself is checked with shouldInclude. Its children are screened by the
        // FileFilter before any of them is visited.
        if (excludeRules.shouldInclude(aStartingDir)) {
            // listFiles returns null for a directory that cannot be listed. That case is treated
            // as empty and nothing is thrown.
            File[] filesAndDirs = aStartingDir.listFiles(filter);

            if (filesAndDirs != null) {
                for (File file : filesAndDirs) {
                    // Skips entries that vanished between listing and processing.
                    if (file.exists()) {
                        // Directories are only descended into and are never added to the result.
                        if (file.isDirectory()) {
                            if (searchInDirectory) {
                                List<File> deeperList = getFileListingNoSortWithFilter(file, depth + 1,
                                                                                       excludeRules, isUnconditional,
                                                                                       filter, searchInDirectory);
                                result.addAll(deeperList);
                            }
                        } else {
                            if (file.isFile()) {
                                result.add(file);
                            } else {
                                // Entries that are neither a directory nor a regular file are
                                // logged and left out.
                                myLogger.finer("Ignoring: " + file.getPath() + " not a normal file");
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Gets a list of files in the given directory matching the file filter, including sub directories.
     *
     * @param aStartingDirectory Directory to start looking for files.
     * @param fileFilter         Filter for what files to match.
     * @param excludeRules       Rules if directories should be excluded.
     * @param isUnconditional    If all files should be listed, even if files are inherited.
     * @return List of matching files.
     * @throws FileNotFoundException Error if file not found.
     */
    @SuppressWarnings("checkstyle:LineLength")
    public static List<File> getFileListingsRecursively(String aStartingDirectory, String fileFilter,
                                                        ExcludeRules excludeRules, boolean isUnconditional)
        throws FileNotFoundException {
        // Always recursive: searchInsubDir is fixed to true.
        return getFileListingsWithFilter(aStartingDirectory, excludeRules, isUnconditional,
                                         new FileListFilter(getFileUtil(), isUnconditional, excludeRules, fileFilter),
                                         true);
    }

    /**
     * Gets a list of files in the given directory matching the file filter, optionally including sub directories.
     *
     * @param aStartingDirectory Directory to start looking for files.
     * @param excludeRules       Rules if directories should be excluded.
     * @param isUnconditional    If all files should be listed, even if files are inherited.
     * @param filter             Filter for what files to match.
     * @param searchInsubDir     Should subdirectories be searched.
     * @return List of matching files.
     * @throws FileNotFoundException Error if file not found.
     */
    @SuppressWarnings("checkstyle:LineLength")
    public static List<File> getFileListingsWithFilter(String aStartingDirectory, ExcludeRules excludeRules,
                                                       boolean isUnconditional, FileFilter filter,
                                                       boolean searchInsubDir)
        throws FileNotFoundException {
        File aStartingDir = new File(aStartingDirectory);
        // Only the starting directory is validated. Unreadable subdirectories further down are
        // skipped silently.
        validateDirectory(aStartingDir);

        // isUnconditional is only handed down the recursion. Its effect on which files are kept
        // comes from the filter.
        return getFileListingNoSortWithFilter(aStartingDir, 0, excludeRules, isUnconditional, filter, searchInsubDir);
    }

    /**
     * Check the directory if it exists.
     *
     * @param aDirectory File instance of the Directory.
     * @throws FileNotFoundException Error to tell you if the directory doesn't exist.
     */
    private static void validateDirectory(File aDirectory) throws FileNotFoundException {
        if (aDirectory == null) {
            throw new IllegalArgumentException("Directory should not be null.");
        }
        // A missing directory gives FileNotFoundException. Every other check fails with
        // IllegalArgumentException.
        if (!aDirectory.exists()) {
            throw new FileNotFoundException("Directory does not exist: " + aDirectory);
        }
        if (!aDirectory.isDirectory()) {
            throw new IllegalArgumentException("Is not a directory: " + aDirectory);
        }
        if (!aDirectory.canRead()) {
            throw new IllegalArgumentException("Directory cannot be read: " + aDirectory);
        }
    }

    /**
     * Removes files and directories recursively and remove the directories.
     *
     * @param path The path to start from.
     */
    public static void deleteRecursive(String path) {
        if (path == null) {
            throw new NullPointerException("Path must not be null!");
        }

        File dir = new File(path);

        // Directories are only deleted once all their contents have been popped and deleted.
        Stack<File> stack = new Stack<File>();
        Set<File> listed = new HashSet<File>();

        stack.push(dir);

        // A directory with children stays on the stack under them and is listed only once. When
        // they are popped, delete is attempted on it, so a child that could not be deleted does
        // not keep it on the stack.
        while (!stack.isEmpty()) {
            // A path that does not exist is not a directory, so it is popped and delete is
            // attempted on it.
            if (stack.lastElement().isDirectory() && listed.add(stack.lastElement())) {
                File[] currList = stack.lastElement().listFiles();
                if (currList != null && currList.length > 0) {
                    for (File curr : currList) {
                        stack.push(curr);
                    }
                } else {
                    stack.pop().delete();
                }
            } else {
                // The result of delete is ignored for both files and empty directories.
                stack.pop().delete();
            }
        }
    }

    /**
     * Create temp file and delete it to be used as a folder and be able to delete folder at a later point in time.
     *
     * @param directory Directory to create the temp-directory in.
     * @return A File instance of the created directory.
     * @throws IOException Error if can't be created.
     */
    public static File createTempDirectory(File directory) throws IOException {
        File tempDirectory = null;

        if (directory != null && !directory.isDirectory()) {
            throw new IOException("File must be a directory or NULL.");
        }

        // A null directory means the system temp directory. The empty suffix gives a name with no
        // extension.
        tempDirectory = File.createTempFile("snow", "", directory);
        // The temp file only reserves a unique name. It is removed so a directory can take the
        // same name.
        if (!tempDirectory.delete()) {
            getLogger().finer("Could not delete create temp file: " + tempDirectory.getCanonicalPath());
        }

        if (!tempDirectory.mkdir()) {
            throw new IOException("Couldn't create temporary directory.");
        }

        return tempDirectory;
    }

    /**
     * Calculate SHA-256 filehash.
     *
     * @param fileName The file name of the file.
     * @return byte[] with calculated hash for file.
     * @throws NoSuchAlgorithmException Error if no algorithm could be found.
     * @throws IOException Error if file can't be accessed.
     */
    public static byte[] getFileSHA256Hash(String fileName) throws NoSuchAlgorithmException, IOException {
        MessageDigest md = MessageDigest.getInstance("SHA-256");

        try (FileInputStream fis = new FileInputStream(fileName)) {

            // Reads in 1 KB chunks. Only nread bytes are hashed, because the last chunk is usually
            // partial.
            byte[] dataBytes = new byte[1024];
            int nread = 0;

            while ((nread = fis.read(dataBytes)) != -1) {
                md.update(dataBytes, 0, nread);
            }
        }

        // A SHA-256 digest is always 32 bytes.
        return md.digest();
    }
}
