/*
 * Unix variant of the scanner: it pairs Unix drive scanning and output with the Unix process,
 * opmnctl and collection handling, and uses the Unix filter list.
 */
package se.quavetia.middlewarescanner.ovs.scanner;

import se.quavetia.middlewarescanner.ovs.collection.CollectionScannerUnix;
import se.quavetia.middlewarescanner.ovs.constants.OvsConstants;
import se.quavetia.middlewarescanner.ovs.drive.DriveScannerUnix;
import se.quavetia.middlewarescanner.ovs.opmnctl.OpmnctlExecutorUnix;
import se.quavetia.middlewarescanner.ovs.output.OutputGeneratorUnix;
import se.quavetia.middlewarescanner.ovs.process.ProcessScannerUnix;

public class OvsScannerUnix extends OvsScanner {

	public OvsScannerUnix(String outputPath, String hostname) {
		super(outputPath, hostname);
		processScanner = new ProcessScannerUnix();
		// Gets the base class's list object itself, which fileSystemScan fills before opmnctl
		// runs.
		opmnctlExecutor = new OpmnctlExecutorUnix(opmnctlFiles);
		outputGenerator = new OutputGeneratorUnix(outputPath, hostname);
		driveScanner = new DriveScannerUnix();
		collectionScanner = new CollectionScannerUnix(collectionFiles);
	}

	@Override
	public String[] getOvsFilterFiles() {
		return OvsConstants.OVS_FILTER_FILES_UNIX;
	}
}
