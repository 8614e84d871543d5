/*
 * Linux variant of the scanner: writes output under /var/run and scans with an OvsScannerLinux
 * built from the temp directory and the hostname.
 */
package se.quavetia.middlewarescanner.v2.scanner;

import se.quavetia.middlewarescanner.ovs.scanner.OvsScannerLinux;

public class ScannerV2Linux extends ScannerV2 {

    private static final String OUTPUT_PATH = "/var/run/SnowSoftware/Inventory/Agent/script-output/SnowMiddlewareScannerV2";

    @Override
    public String getOutputPath() {
        return OUTPUT_PATH;
    }

    @Override
    public void initOvsScanner() {
        this.ovsScanner = new OvsScannerLinux(getArchiveOutputPath(), getHostname());
    }
}
