/*
 * Finds processes on Unix by running "ps -eaf" piped through grep in the configured shell, and
 * turns each non-blank output line into a result holding just the command line.
 */
package se.quavetia.middlewarescanner.ovs.process;

import java.util.ArrayList;
import java.util.List;

import se.quavetia.common.handlers.SnowConfigHandler;
import se.quavetia.common.handlers.UnixShellHandler;
import se.quavetia.middlewarescanner.ovs.process.datamodel.ProcessResult;
import se.quavetia.middlewarescanner.ovs.process.datamodel.ProcessResultUnix;

public class ProcessScannerUnix extends ProcessScanner
{

	@Override
	public List<String> generateCommand(String process)
	{
		// Shell path and its start flag come from configuration, so the whole pipe string is
		// passed as one argument for the shell to interpret.
		UnixShellHandler ush = SnowConfigHandler.getHandler().getUnixShellHandler();
		
		List<String> cmd = new ArrayList<>();
		cmd.add(ush.getUnixShell());
		cmd.add(ush.getShellCommandStartParameter());
		// The name is matched anywhere on the ps line; "grep -v grep" removes the grep commands
		// themselves from the output.
		cmd.add("ps -eaf | grep " + process + " | grep -v grep");
		return cmd;
	}

	@Override
	public List<ProcessResult> parseCommandResultToProcessResults(String result)
	{
		List<ProcessResult> processResults = new ArrayList<>();
		ProcessResult processResult = new ProcessResultUnix();
		// A new object is created after each add so no two results share one instance.
		for (String line : result.split("\n"))
		{
			if (line != null && ! line.trim().isEmpty() )
			{
				processResult.setCommandLine(line);
				processResults.add(processResult);
				processResult = new ProcessResultUnix();
			}
		}
		return processResults;
	}

}
