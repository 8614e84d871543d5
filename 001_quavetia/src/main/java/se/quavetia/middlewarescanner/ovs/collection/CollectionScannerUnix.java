/*
 * Gets a Unix file's listing by running ls -la on the path through the configured shell, and wraps
 * the raw output in a CollectionResultUnix.
 */
package se.quavetia.middlewarescanner.ovs.collection;

import java.util.ArrayList;
import java.util.List;

import se.quavetia.common.handlers.SnowConfigHandler;
import se.quavetia.common.handlers.UnixShellHandler;
import se.quavetia.middlewarescanner.ovs.collection.datamodel.CollectionResult;
import se.quavetia.middlewarescanner.ovs.collection.datamodel.CollectionResultUnix;

public class CollectionScannerUnix extends CollectionScanner
{
	public CollectionScannerUnix(List<String> collectionPaths)
	{
		super(collectionPaths);
	}

	@Override
	public CollectionResult getFileInfo(String filePath) throws Exception
	{
		UnixShellHandler ush = SnowConfigHandler.getHandler().getUnixShellHandler();
		
		List<String> cmd = new ArrayList<>();
		cmd.add(ush.getUnixShell());
		cmd.add(ush.getShellCommandStartParameter());
		// Single-quote the path so the shell treats it as one literal argument
		cmd.add("ls -la '" + filePath.replace("'", "'\\''") + "'");
		
		// The quoting above turns a path a'b into 'a'\''b', which the shell reads back as a'b; any
		// failure running ls propagates to scan, which logs the path and skips it.
		String result = executeCommandReturnString(cmd);

		return new CollectionResultUnix(filePath, result);
	}
}
