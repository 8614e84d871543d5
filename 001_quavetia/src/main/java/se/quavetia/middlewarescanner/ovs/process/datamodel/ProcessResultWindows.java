package se.quavetia.middlewarescanner.ovs.process.datamodel;

/**
 * One line of the process section: name, executable path and command line as wmic gave them.
 */
public class ProcessResultWindows extends ProcessResult {

	@Override
	public String toString() {
		return "Name=" + name + " , ExecutablePath=" + executablePath + " , CommandLine=" + commandLine;
	}
}
