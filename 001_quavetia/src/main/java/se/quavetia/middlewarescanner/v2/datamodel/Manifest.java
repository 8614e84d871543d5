/*
 * Metadata manifest for the V2 scanner output; the job test expects ScriptName
 * SnowMiddlewareScannerV2 in its metadata.json.
 */
package se.quavetia.middlewarescanner.v2.datamodel;

import se.quavetia.javascanner.datamodel.DataChannelManifest;
import se.quavetia.middlewarescanner.v2.util.Constants;

/**
 * The metadata.json of the scanner's output folder.
 */
public class Manifest extends DataChannelManifest {

    /**
     * Sets the script name as soon as the object exists.
     */
    public Manifest() {
        setScriptName(Constants.PROGRAM_NAME);
    }

    public String printJson() {
        return printJson(0);
    }
}
