/*
 * Metadata manifest for the OVS output folder, stamped with the OVS program name when created.
 */
package se.quavetia.middlewarescanner.ovs.output.datamodel;

import se.quavetia.javascanner.datamodel.DataChannelManifest;
import se.quavetia.middlewarescanner.ovs.constants.OvsConstants;

/**
 * The metadata.json of the OVS output folder.
 */
public class OvsManifest extends DataChannelManifest {

    public OvsManifest() {
        setScriptName(OvsConstants.PROGRAM_NAME);
    }

    /**
     * Delegates to the inherited printJson with 0 as its argument.
     */
    public String printJson() {
        return printJson(0);
    }
}
