package se.quavetia.middlewarescanner.v1.platformspecific;

/**
 * Class containing all platform specific paths and methods for Linux platform.
 */
public class MiddlewareInventoryLinux extends MiddlewareInventoryUnix {

    /**
     * Overrides the Unix defaults: Linux keeps oraInst.loc under /etc and writes output under
     * /var/run instead of /var/tmp.
     */
    private static final String ORAINSTLOC_PATH = "/etc/oraInst.loc";
    private static final String OUTPUT_PATH = "/var/run/SnowSoftware/Inventory/Agent/script-output/SnowMiddlewareScanner";

    /**
     * Method to get the output path on Linux.
     * @return a String representing the output path.
     */
    @Override
    public String getOutputPath() {
        return OUTPUT_PATH;
    }


    /**
     * This method retrieves the the full path of the oraInst.loc file.
     * @return String instance representing the path
     */
    @Override
    public String getOraInstLocPath() {
        return ORAINSTLOC_PATH;
    }

    

}
