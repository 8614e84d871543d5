package se.quavetia.common.oracle;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import se.quavetia.common.StringHelper;

/**
 * The FileSearchResultsParser class parses the contents of a file containing the results produced by a file search.
 *
 */
public class FileSearchResultsParser {

    public static final String FILE_SEARCH_RESULT_FILENAME = "oracle_filesearch_results.out";
    private final String dataDir;
    private final List<String> filesToInclude;

    /**
     * Constructor.
     * @param dataDir Path of the directory that contains the file with the search results.
     * @param filesToInclude List of wildcard patterns defining which files should be included in the results.
     */
    public FileSearchResultsParser(String dataDir, List<String> filesToInclude) {
        this.dataDir = dataDir;
        this.filesToInclude = filesToInclude;
    }

    /**
     * Parses the file search results and returns the paths contained within the file.
     * A path will be returned only if:
     *
     * 1. A file with that path exists.
     * 2. A file include rule matches the name of the file with that path.
     * @throws IOException If an I/O error occurred.
     */
    public List<String> parseFileSearchResults() throws IOException {

        // The results file always has this fixed name inside dataDir.
        Path fileSearchResultFilePath = Paths.get(dataDir, FILE_SEARCH_RESULT_FILENAME);

        //From the file search results file, get a stream of lines, remove leading and trailing double quotes from each line
        // and get a list of the paths that match the currently configured include rules.
        try (Stream<String> lines = Files.lines(fileSearchResultFilePath)) {
            List<String> fileSearchResults = lines
                    .map(line -> {
                        //Remove leading double quote, only if one is present
                        if (!line.isEmpty() && line.charAt(0) == '\"') {
                            line = line.substring(1);
                        }
                        //Remove trailing double quote, only if one is present
                        if (!line.isEmpty() && line.charAt(line.length() - 1) == '\"') {
                            line = line.substring(0, line.length() - 1);
                        }
                        return line;
                    })
                    .filter(filePath -> this.filesToInclude.stream().anyMatch(pattern -> {
                        // Only the file name is matched against the patterns, not its directory.
                        // The file must exist at parse time. An empty filesToInclude list returns
                        // nothing.
                        File file = new File(filePath);
                        return file.exists() && StringHelper.isWildcardMatch(file.getName(), pattern);
                    }))
                    .collect(Collectors.toList());

            // Lines keep the file's order. Duplicate paths are not removed.
            return fileSearchResults;
        }

    }

}
