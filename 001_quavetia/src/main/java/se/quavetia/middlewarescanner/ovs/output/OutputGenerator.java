/*
 * Builds the scanner's output on disk: copies of found files, text reports, one archive and the
 * JSON files handed on. The constructor fixes every path from the given output path and host name
 * and creates the FMW and logs folders under OVS_OUTPUT. The generate methods write into those
 * folders, createArchives packs OVS_OUTPUT into one archive beside it, and createOvsFilesJsonFile
 * embeds each archive as Base64 in a JSON file under getOutputPath. Archives therefore have to be
 * made after every generate call and before the files JSON, which reads only the archive paths
 * recorded by a successful createArchives. Subclasses supply the archive format, the process
 * report, the filter files and the JSON folder.
 */
package se.quavetia.middlewarescanner.ovs.output;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import se.quavetia.common.FileHelper;
import se.quavetia.common.logging.SnowLogger;
import se.quavetia.middlewarescanner.ovs.anonymization.AnonymizationHelper;
import se.quavetia.middlewarescanner.ovs.collection.datamodel.CollectionResult;
import se.quavetia.middlewarescanner.ovs.ctlogfile.datamodel.CtLogFileResult;
import se.quavetia.middlewarescanner.ovs.drive.datamodel.DriveResult;
import se.quavetia.middlewarescanner.ovs.opmnctl.datamodel.OpmnctlResult;
import se.quavetia.middlewarescanner.ovs.output.datamodel.OvsFile;
import se.quavetia.middlewarescanner.ovs.output.datamodel.OvsManifest;
import se.quavetia.middlewarescanner.ovs.process.datamodel.ProcessResult;
import se.quavetia.middlewarescanner.ovs.status.StatusInfo;
import se.quavetia.middlewarescanner.util.OutputHelper;
import se.quavetia.middlewarescanner.util.Utils;

public abstract class OutputGenerator {

    protected static final SnowLogger LOGGER = SnowLogger.getLogger(OutputGenerator.class.getName());
    private final String OVS_PATH = "OVS_OUTPUT";
    private final String FMW_PATH = "FMW";
    private final String LOGS_PATH = "logs";

    /**
     * Always ends with the file separator, so names can be appended directly.
     */
    private String outputPath;
    private String filesOutputPath;
    protected String processOutputPath;
    /**
     * Same folder as filesOutputPath, so the opmnctl report is archived together with the copied
     * files.
     */
    protected String opmnctlOutputPath;
    private String hostname;
    private String opmnctlOutputFilename;
    protected String processOutputFilename;
    private String ctLogFileOutputFilename = "CTlogfiles.txt";
    private String collectionTxtOutputFilename;
    protected String archiveInputFolder;
    /**
     * Not assigned here; createArchives appends it to outputPath, so a subclass has to set it
     * before that call.
     */
    protected String archiveOutputName;
    /**
     * Archives that were created, filled by createArchives and read by createOvsFilesJsonFile.
     */
    private List<String> archivePaths;
    /**
     * Must stay declared above TIMESTAMP: instance initializers run in textual order, so TIMESTAMP
     * would otherwise be formatted with a null dateFormat.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
    /**
     * Taken once when the instance is built, so all names using it in one run share one value.
     */
    protected final String TIMESTAMP = dateFormat.format(new Date());


    public OutputGenerator(String outputPath, String hostname) {

        // Storage structure ($OUTPUTPATH is the given output path)
        // $OUTPUTPATH/OVS_OUTPUT/FMW/ --> archived
        // $OUTPUTPATH/OVS_OUTPUT/logs/ --> archived
        // getOutputPath()/ovs_files.json --> base64 encoded archives
        if (outputPath.endsWith(File.separator)) {
            this.outputPath = outputPath;
        } else {
            this.outputPath = outputPath + File.separator;
        }

        // With outputPath /tmp/out this gives /tmp/out/OVS_OUTPUT/FMW/, the logs folder
        // /tmp/out/OVS_OUTPUT/logs/ and archive input /tmp/out/OVS_OUTPUT.
        this.filesOutputPath = this.outputPath + OVS_PATH + File.separator + FMW_PATH + File.separator;
        this.opmnctlOutputPath = this.filesOutputPath;
        this.processOutputPath = this.outputPath + OVS_PATH + File.separator + LOGS_PATH + File.separator;
        this.archiveInputFolder = this.outputPath + OVS_PATH;
        this.hostname = hostname;
        this.opmnctlOutputFilename = this.hostname + "-opmn_output.txt";
        this.processOutputFilename = this.hostname + "-info.txt";
        this.collectionTxtOutputFilename = "Collection-" + this.hostname + ".txt";

        File filesOutputPathFile = new File(filesOutputPath);
        File processOutputPathFile = new File(processOutputPath);

        // Both folders are created up front, with any missing parents, so later writes can go
        // straight into them.
        if (!filesOutputPathFile.exists()) {
            filesOutputPathFile.mkdirs();
        }
        if (!processOutputPathFile.exists()) {
            processOutputPathFile.mkdirs();
        }

        this.archivePaths = new ArrayList<>();
    }

    public void generateFileOutput(List<String> ovsFiles) {
        // Copy all files found to a specific folder
        for (String ovsFile : ovsFiles) {
            // Colons are dropped and the full source path is appended, so C:\app\x.xml is copied
            // to filesOutputPath plus C\app\x.xml, keeping the source tree under FMW.
            String destFilePath = filesOutputPath + ovsFile.replaceAll(":", "");
            try {
                FileHelper.fileCopy(ovsFile, destFilePath);

                // Anonymize files if applicable
                File file = new File(destFilePath);
                // The decision uses only the file name, not its folder.
                if (AnonymizationHelper.getInstance().shouldAnonymize(file.getName())) {
                    // Read as UTF-8 and written back over the copy, so only the anonymized text
                    // remains in the output folder.
                    String content = OutputHelper.readFileToString(destFilePath, StandardCharsets.UTF_8);
                    LOGGER.finer("Anonymizing file: " + destFilePath);
                    try {
                        content = AnonymizationHelper.getInstance().anonymize(file.getName(), content);
                    } catch (Exception e) {
                        // If anonymize throws, the whole text is removed, so none of it is archived.
                        LOGGER.warning("Could not anonymize file " + ovsFile, e);
                        content = "text_removed";
                    }
                    writeStringToFile(content, destFilePath);
                }
            } catch (IOException e) {
                // Read and write failures during anonymization also land here and are reported as
                // copy failures.
                LOGGER.severe("Could not copy file to output location: " + ovsFile, e);
                StatusInfo.getInstance().addMessage("Could not copy file to output location: " + ovsFile);
            }
        }
    }

    public void generateOpmnctlOutput(List<OpmnctlResult> opmnctlResults) {

        StringBuilder sb = new StringBuilder();
        // intro
        sb.append("=============================================================================");
        sb.append("\n");
        // Numbers the homes from 1 in list order.
        int homeCount = 0;
        for (OpmnctlResult opmnctlResult : opmnctlResults) {
            homeCount++;
            File opmnctlFile = new File(opmnctlResult.getPath());
            String homePath;
            try {
                // A path with no parent makes getParentFile return null; the resulting exception
                // falls back to the file's own absolute path. For /u01/ohs/bin/opmnctl the home
                // line reads Home1: /u01/ohs/bin.
                homePath = opmnctlFile.getParentFile().getAbsolutePath();
            } catch (Exception e) {
                homePath = opmnctlFile.getAbsolutePath();
            }

            sb.append("Home" + homeCount + ": " + homePath);
            sb.append("\n");
            sb.append("----------------");
            sb.append("\n");
            sb.append(opmnctlResult.getResult());
            sb.append("\n");
            sb.append("=============================================================================");
            sb.append("\n");
        }


        try {
            // Written even for an empty list, in which case the file holds only the separator
            // line.
            writeStringToFile(sb.toString(), opmnctlOutputPath + opmnctlOutputFilename);
        } catch (IOException e) {
            LOGGER.severe("Could not create output file: " + opmnctlOutputPath + opmnctlOutputFilename, e);
            StatusInfo.getInstance().addMessage("Could not create output file: " + opmnctlOutputPath + opmnctlOutputFilename);
        }

    }

    public void generateCtLogFilesOutput(List<CtLogFileResult> ctLogFileResults) {
        StringBuilder sb = new StringBuilder();
        for (CtLogFileResult ctLogFileResult : ctLogFileResults) {
            // Entries are concatenated with no separator, so any line breaks have to come from
            // CtLogFileResult.toString.
            sb.append(ctLogFileResult.toString());
        }

        try {
            // Goes to the logs folder as CTlogfiles.txt, replacing an earlier file of that name.
            writeStringToFile(sb.toString(), processOutputPath + ctLogFileOutputFilename);
        } catch (IOException e) {
            LOGGER.severe("Could not create output file: " + processOutputPath + ctLogFileOutputFilename, e);
            StatusInfo.getInstance().addMessage("Could not create output file: " + processOutputPath + ctLogFileOutputFilename);
        }
    }

    public void generateCollectionTxtOutput(List<CollectionResult> collectionResults) {
        StringBuilder sb = new StringBuilder();
        for (CollectionResult collectionResult : collectionResults) {
            // Concatenated as is, like the log file results.
            sb.append(collectionResult.toString());
        }

        try {
            // Written to the logs folder as Collection- followed by the host name and .txt.
            writeStringToFile(sb.toString(), processOutputPath + collectionTxtOutputFilename);
        } catch (IOException e) {
            LOGGER.severe("Could not create output file: " + processOutputPath + collectionTxtOutputFilename);
            StatusInfo.getInstance().addMessage("Could not create output file: " + processOutputPath + collectionTxtOutputFilename);
        }
    }

    /**
     * Only builds the script info block and returns it; nothing is written here.
     */
    public String generateProcessInfo(List<DriveResult> driveResults) {
        StringBuilder sb = new StringBuilder("[BEGIN SCRIPT INFO]");
        sb.append("\n");
        sb.append("Script Name=");
        sb.append("Snow Inventory Oracle Middleware Scanner");
        sb.append("\n");

        sb.append("Script Version=");
        String versionFromManifest = Utils.getVersionFromManifest();
        // The version must contain a plus sign: 2.3.1+45 gives 2.3.1, while without one indexOf
        // returns -1 and append throws IndexOutOfBoundsException.
        sb.append(versionFromManifest, 0, versionFromManifest.indexOf("+"));
        sb.append("\n");

        sb.append("Script Command options=");
        sb.append("\n");

        sb.append("Script Command shell=jvm");
        sb.append("\n");

        sb.append("Script Command user=");
        sb.append(System.getProperty("user.name"));
        sb.append("\n");

        sb.append("OS Name=");
        sb.append(System.getProperty("os.name"));
        sb.append("\n");

        sb.append("Available Drives and types=");
        sb.append("\n");
        // One line per drive from its toString: formatted on Windows, the whole raw df output on
        // Unix.
        driveResults.stream().forEach(driveResult -> {
            sb.append(driveResult.toString());
            sb.append("\n");
        });

        sb.append("Script Filter File options=");
        sb.append("\n");

        // Filter files come from the subclass, one per line.
        getFilterFiles().forEach(filterFile -> {
            sb.append(filterFile);
            sb.append("\n");
        });

        sb.append("[END SCRIPT INFO]");
        sb.append("\n");

        return sb.toString();
    }

    public abstract List<String> getFilterFiles();

    public abstract void generateProcessOutput(List<ProcessResult> processResults, List<DriveResult> driveResults);

    /**
     * Throwing IOException tells createArchives not to record archivePath.
     */
    public abstract void createArchive(Path inputFolder, String archivePath) throws IOException;

    /**
     * Folder for the JSON files, separate from the outputPath given to the constructor.
     */
    public abstract String getOutputPath();


    /**
     * Writes UTF-8, the charset copied files are read in, and replaces any existing file.
     */
    public void writeStringToFile(String content, String fileName) throws IOException {
        try (BufferedWriter writer = Files.newBufferedWriter(Paths.get(fileName), StandardCharsets.UTF_8)) {
            writer.write(content);
        }
    }

    public void createArchives() {
        try {
            // The archive sits beside OVS_OUTPUT, not inside the folder being packed.
            String archivePath = this.outputPath + archiveOutputName;
            createArchive(Paths.get(this.archiveInputFolder), archivePath);
            // Recorded only after createArchive returns, so createOvsFilesJsonFile never embeds a
            // failed archive.
            this.archivePaths.add(archivePath);
        } catch (IOException e) {
            LOGGER.severe("Could not create archive: " + this.outputPath + archiveOutputName, e);
            StatusInfo.getInstance().addMessage("Could not create archive: " + this.outputPath + archiveOutputName);
        }
    }

    public void createManifestJsonFile() {
        OvsManifest ovsManifest = new OvsManifest();
        OutputHelper.writeJsonFile(getOutputPath(), ovsManifest.getOutputName(), ovsManifest.printJson());
    }

    public void createOvsFilesJsonFile() {
        List<OvsFile> ovsFiles = new ArrayList<>();
        // Empty until createArchives has succeeded, which leaves the files list empty.
        for (String archivePath : this.archivePaths) {
            try {
                File archivePathFile = new File(archivePath);
                OvsFile ovsFile = new OvsFile();
                ovsFile.setFileName(archivePathFile.getName());
                // Each archive is read whole and Base64-encoded into the JSON.
                ovsFile.setFileContent(OutputHelper.readFileToBase64String(archivePath));
                ovsFiles.add(ovsFile);
            } catch (IOException e) {
                LOGGER.severe("Could not create Base64 string for archive: " + archivePath, e);
                StatusInfo.getInstance().addMessage("Could not create Base64 string for archive: " + archivePath);
            }
        }

        JSONObject jsonObject = new JSONObject();
        // The cast selects JSONObject's put(String, Object) overload for the list.
        jsonObject.put("files", (Object) ovsFiles);

        OutputHelper.writeJsonFile(getOutputPath(), "ovs_files.json", jsonObject.toString());
    }

    public void createOvsStatusJsonFile() {
        // Captures StatusInfo as it is when called, so messages added later are not written.
        OutputHelper.writeJsonFile(getOutputPath(), StatusInfo.getInstance().getOutputName(), StatusInfo.getInstance().printJson());
    }

    public void createOvsJsonFiles() {
        // The status JSON is not part of this; it is written by createOvsStatusJsonFile.
        createManifestJsonFile();
        createOvsFilesJsonFile();
    }


}
