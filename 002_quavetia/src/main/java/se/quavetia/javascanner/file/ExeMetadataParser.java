package se.quavetia.javascanner.file;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;

import se.quavetia.platformspecific.windows.commands.WindowsCommandExecutorPs;

/**
 * Fills vendor, product version and product name from the Windows version resource of a java
 * executable, read through PowerShell, and reads its bitness from the PE header.
 */
public class ExeMetadataParser {

    private static final String JRE_DIR = "jre";
    private static final String BIN_DIR = "bin";
    private final WindowsCommandExecutorPs commandExecutor;

    public ExeMetadataParser(WindowsCommandExecutorPs commandExecutor) {
        this.commandExecutor = commandExecutor;
    }

    public JavaInstallationInfo parse(String javaExePath) throws IOException {

        // Doubling single quotes, ASCII and typographic alike, escapes them inside a PowerShell
        // single-quoted literal, so a path such as C:\O'Neil\bin\java.exe stays one argument
        // instead of ending the string early.
        String escapedPath = javaExePath.replaceAll("['\u2018\u2019\u201A\u201B]", "$0$0");

        // Get the version info properties as text listing all properties
        String command = String.format("(Get-Item -LiteralPath '%s').VersionInfo | Format-List *", escapedPath);

        // Exit code 0 is the only accepted exit code.
        String output = commandExecutor.executeCommand(command, Collections.singletonList(0));

        // A blank result is turned into an IOException so the caller moves on to its other sources
        // rather than storing empty fields.
        if (output == null || output.trim().isEmpty()) {
            throw new IOException("Failed to retrieve version information for java executable: " + javaExePath);
        }

        // Parse the formatted output to extract vendor, product version, and product name
        String companyName = null;
        String productVersion = null;
        String productName = null;

        // Accepts both CRLF and LF line endings.
        String[] lines = output.split("\\r?\\n");
        for (String line : lines) {
            line = line.trim();
            // Format-List prints lines as "Name : value". The value is everything after the first
            // colon, so a value that contains colons stays whole.
            if (line.startsWith("CompanyName") && line.contains(":")) {
                int colonIndex = line.indexOf(':');
                // Needs a non-empty key and at least one character after the colon. A line ending
                // in ":" leaves the field null rather than empty.
                if (colonIndex > 0 && colonIndex < line.length() - 1) {
                    companyName = line.substring(colonIndex + 1).trim();
                }
            } else if (line.matches("ProductVersion\\s*:.*")) {
                int colonIndex = line.indexOf(':');
                if (colonIndex > 0 && colonIndex < line.length() - 1) {
                    productVersion = line.substring(colonIndex + 1).trim();
                }
            } else if (line.startsWith("ProductName") && line.contains(":")) {
                int colonIndex = line.indexOf(':');
                if (colonIndex > 0 && colonIndex < line.length() - 1) {
                    productName = line.substring(colonIndex + 1).trim();
                }
            }
        }

        // Determine javaHome from java.exe path
        String javaHome = determineJavaHomeFromExePath(javaExePath);

        // Determine runtimeName based on the product name
        String runtimeName = determineRuntimeName(productName);

        // Determine architecture from PE header
        String architecture = determineArchitecture(javaExePath);

        return new JavaInstallationInfo(companyName, productVersion, javaHome, runtimeName, architecture);
    }

    /**
     * Maps <home>\bin\java.exe to <home>, and <home>\jre\bin\java.exe to the parent of jre. For
     * example, C:\jdk\jre\bin\java.exe gives C:\jdk. Returns null when the path has fewer than two
     * parent levels.
     */
    private String determineJavaHomeFromExePath(String javaExePath) {
        Path javaPath = Paths.get(javaExePath);
        Path parentDir = javaPath.getParent();
        if (parentDir == null) {
            return null;
        }
        Path javaHome = parentDir.getParent();
        // If java.exe is in a bin directory within a jre installation, return the parent of jre
        if (javaHome == null) {
            return null;
        }
        // getFileName is null for a root path, hence the guards before comparing names.
        if (parentDir.getFileName() != null && parentDir.getFileName().toString().equals(BIN_DIR)) {
            if (javaHome.getFileName() != null && javaHome.getFileName().toString().equals(JRE_DIR)) {
                Path jdkHome = javaHome.getParent();
                if (jdkHome != null) {
                    return jdkHome.toString();
                }
            }
        }
        return javaHome.toString();
    }

    /**
     * When the product name is null or matches neither pattern, the result falls back to the SE
     * runtime name, so it is never null.
     */
    private String determineRuntimeName(String productName) {
        if(productName != null) {
            String lowerProductName = productName.toLowerCase();
            if (lowerProductName.contains("openjdk")) {
                return "OpenJDK Runtime Environment";
            } else if (lowerProductName.contains("java(tm) 2 platform standard edition")) {
                return "Java(TM) 2 Runtime Environment, Standard Edition";
            }

        }
        return "Java(TM) SE Runtime Environment";
    }

    /**
     * Returns "64", "32" or null. Any failure, including a file too short to hold a PE header, is
     * reported as null and never thrown.
     */
    private String determineArchitecture(String javaExePath) {
        try {
            String escapedPath = javaExePath.replaceAll("['\u2018\u2019\u201A\u201B]", "$0$0");
            // Read PE header to determine architecture
            // PE header offset is at 0x3C (60); the optional header magic is read at PE offset + 24
            // 0x20b = PE32+ (64-bit), anything else is treated as 32-bit
            String command = String.format(
                "$file = Get-Item -LiteralPath '%s'; " +
                "$bytes = [System.IO.File]::ReadAllBytes($file.FullName); " +
                "$peOffset = [BitConverter]::ToInt32($bytes, 60); " +
                "$peHeader = [BitConverter]::ToUInt16($bytes, $peOffset + 24); " +
                "if ($peHeader -eq 0x20b) { '64' } else { '32' }",
                escapedPath
            );

            String output = commandExecutor.executeCommand(command, Collections.singletonList(0));
            
            if (output == null) {
                return null;
            }
            
            String result = output.trim();
            // Any other output, such as extra text from the shell, is discarded as unknown.
            if ("64".equals(result) || "32".equals(result)) {
                return result;
            }
            
            return null;
        }  catch (Exception e) {
            // If we can't read the PE header, return null
            return null;
        }
    }
}
