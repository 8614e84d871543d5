package se.quavetia.middlewarescanner.ovs.opmnctl.datamodel;

/**
 * The raw output of "opmnctl status" for one opmnctl path.
 */
public class OpmnctlResult {

    private String path;
    private String result;

    public OpmnctlResult(String path, String result) {
        this.path = path;
        this.result = result;
    }

    public String getPath() {
        return path;
    }

    public String getResult() {
        return result;
    }
}
