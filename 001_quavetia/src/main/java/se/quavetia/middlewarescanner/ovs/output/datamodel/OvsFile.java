package se.quavetia.middlewarescanner.ovs.output.datamodel;

/**
 * One archive in ovs_files.json; org.json writes it through the getters.
 */
public class OvsFile {

    private String fileName;
    private String fileContent;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * The archive's bytes, Base64 encoded.
     */
    public String getFileContent() {
        return fileContent;
    }

    public void setFileContent(String fileContent) {
        this.fileContent = fileContent;
    }
}
