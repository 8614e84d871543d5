/*
 * Unix process result whose text form is just its command line.
 */
package se.quavetia.middlewarescanner.ovs.process.datamodel;

public class ProcessResultUnix extends ProcessResult {

	@Override
	public String toString() {
		return commandLine;
	}
}
