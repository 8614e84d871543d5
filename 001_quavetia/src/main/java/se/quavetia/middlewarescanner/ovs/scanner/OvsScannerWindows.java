/*
 * Windows variant of the scanner: it wires the Windows process, opmnctl, output, drive and
 * collection handlers and uses the Windows filter list.
 */
package se.quavetia.middlewarescanner.ovs.scanner;

import se.quavetia.middlewarescanner.ovs.collection.CollectionScannerWindows;
import se.quavetia.middlewarescanner.ovs.constants.OvsConstants;
import se.quavetia.middlewarescanner.ovs.drive.DriveScannerWindows;
import se.quavetia.middlewarescanner.ovs.opmnctl.OpmnctlExecutorWindows;
import se.quavetia.middlewarescanner.ovs.output.OutputGeneratorWindows;
import se.quavetia.middlewarescanner.ovs.process.ProcessScannerWindows;

public class OvsScannerWindows extends OvsScanner {

	public OvsScannerWindows(String outputPath, String hostname) {
		super(outputPath, hostname);
		processScanner = new ProcessScannerWindows();
		// Gets the base class's list object itself, which fileSystemScan fills before opmnctl
		// runs.
		opmnctlExecutor = new OpmnctlExecutorWindows(opmnctlFiles);
		outputGenerator = new OutputGeneratorWindows(outputPath, hostname);
		driveScanner = new DriveScannerWindows();
		collectionScanner = new CollectionScannerWindows(collectionFiles);
	}

	@Override
	public String[] getOvsFilterFiles() {
		return OvsConstants.OVS_FILTER_FILES_WINDOWS;
	}
}
