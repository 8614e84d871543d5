/*
 * Windows variant of the scanner: places output below the ProgramData directory and scans with an
 * OvsScannerWindows built from the temp directory and the hostname.
 */
package se.quavetia.middlewarescanner.v2.scanner;

import java.io.File;

import se.quavetia.middlewarescanner.ovs.scanner.OvsScannerWindows;

public class ScannerV2Windows extends ScannerV2 {
	
    private static final String OUTPUT_PATH = "SnowSoftware" + File.separator 
    		+ "Inventory" + File.separator 
    		+ "Agent" + File.separator 
    		+ "script-output" + File.separator 
    		+ "SnowMiddlewareScannerV2";

    @Override
    public String getOutputPath() {
        // The environment variable is read on every call, so the output path follows its current
        // value.
        String programDataPath = System.getenv("ProgramData");
        return programDataPath + File.separator + OUTPUT_PATH;
    }
    
    @Override
    public void initOvsScanner() {
        this.ovsScanner = new OvsScannerWindows(getArchiveOutputPath(), getHostname());
    }
}
