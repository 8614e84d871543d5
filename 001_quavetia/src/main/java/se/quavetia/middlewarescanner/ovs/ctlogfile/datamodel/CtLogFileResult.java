package se.quavetia.middlewarescanner.ovs.ctlogfile.datamodel;

/**
 * The last lines of one CT log file.
 */
public class CtLogFileResult {

    private String path;
    private String result;

    public CtLogFileResult(String path, String result) {
        this.path = path;
        this.result = result;
    }

    /**
     * The block of this file in CTlogfiles.txt. The result already ends each line with "\n".
     */
    @Override
    public String toString() {
        return "Processing file path=" + path + "\n" + "[LISTING_TAG_BEGIN]" + "\n" + result
                + "[LISTING_TAG_END]" + "\n";
    }
}
