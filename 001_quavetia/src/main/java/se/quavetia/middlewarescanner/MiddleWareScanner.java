/*
 * Program entry point. It creates the jar handler for this class, asks the factory for a scanner
 * matching the operating system, and passes the command-line arguments to it. On an unsupported
 * system the factory returns null and nothing is scanned.
 */
package se.quavetia.middlewarescanner;

import java.io.UnsupportedEncodingException;

import se.quavetia.common.handlers.JarFileHandler;
import se.quavetia.middlewarescanner.factory.ScannerFactory;

public class MiddleWareScanner {

	public static void main(String[] argv) throws UnsupportedEncodingException {

		JarFileHandler.createHandler(MiddleWareScanner.class);

		ScannerFactory scannerFactory = new ScannerFactory();

		Scanner scanner = scannerFactory.getScanner();

		if (scanner != null) {
			scanner.scan(argv);
		}
	}
}
