/*
 * Chooses which scanner implementation runs, based on the detected operating system.
 */
package se.quavetia.middlewarescanner.factory;

import se.quavetia.middlewarescanner.Scanner;
import se.quavetia.middlewarescanner.util.OperatingSystem;
import se.quavetia.middlewarescanner.v2.scanner.ScannerV2Linux;
import se.quavetia.middlewarescanner.v2.scanner.ScannerV2Unix;
import se.quavetia.middlewarescanner.v2.scanner.ScannerV2Windows;

public class ScannerFactory {

	public ScannerFactory() {
	}

	/**
	 * The checks run in order, so Linux gets the Linux scanner even if isUnix would also report
	 * true. Any system matching no check gets a message on standard error and a null return, which
	 * callers must check for.
	 */
	public Scanner getScanner() {
		
		Scanner scanner = null;
		
        if (OperatingSystem.isWindows()) {
			scanner = new ScannerV2Windows();
		}
		else if (OperatingSystem.isLinux())
		{
			scanner = new ScannerV2Linux();
		}
		else if (OperatingSystem.isUnix() || OperatingSystem.isAix()) 
		{
			scanner = new ScannerV2Unix();
		}
		else
		{
			System.err.println("Unsupported Operating System");
		}

		return scanner;
	}

}
