/*
 * Linux variant of the scanner: it pairs Linux drive scanning and output with the Unix process,
 * opmnctl and collection handling, and uses the Unix filter list.
 */
package se.quavetia.middlewarescanner.ovs.scanner;

import se.quavetia.middlewarescanner.ovs.collection.CollectionScannerUnix;
import se.quavetia.middlewarescanner.ovs.constants.OvsConstants;
import se.quavetia.middlewarescanner.ovs.drive.DriveScannerLinux;
import se.quavetia.middlewarescanner.ovs.opmnctl.OpmnctlExecutorUnix;
import se.quavetia.middlewarescanner.ovs.output.OutputGeneratorLinux;
import se.quavetia.middlewarescanner.ovs.process.ProcessScannerUnix;

public class OvsScannerLinux extends OvsScanner {

	public OvsScannerLinux(String outputPath, String hostname) {
		super(outputPath, hostname);
		processScanner = new ProcessScannerUnix();
		// Gets the base class's list object itself, which fileSystemScan fills before opmnctl
		// runs.
		opmnctlExecutor = new OpmnctlExecutorUnix(opmnctlFiles);
		outputGenerator = new OutputGeneratorLinux(outputPath, hostname);
		driveScanner = new DriveScannerLinux();
		collectionScanner = new CollectionScannerUnix(collectionFiles);
	}

	@Override
	public String[] getOvsFilterFiles() {
		return OvsConstants.OVS_FILTER_FILES_UNIX;
	}
}
