/*
 * Unix variant of the scanner: writes output under /var/tmp and scans with an OvsScannerUnix built
 * from the temp directory and the hostname.
 */
package se.quavetia.middlewarescanner.v2.scanner;

import se.quavetia.middlewarescanner.ovs.scanner.OvsScannerUnix;

public class ScannerV2Unix extends ScannerV2 {

    private static final String OUTPUT_PATH = "/var/tmp/SnowSoftware/Inventory/Agent/script-output/SnowMiddlewareScannerV2";

    @Override
    public String getOutputPath() {
        return OUTPUT_PATH;
    }

    @Override
    public void initOvsScanner() {
        this.ovsScanner = new OvsScannerUnix(getArchiveOutputPath(), getHostname());
    }
}
