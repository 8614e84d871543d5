/*
 * Finds processes on Windows with a wmic query in list format, which prints blocks of Key=Value
 * lines. The parser fills one ProcessResult per block from the CommandLine, ExecutablePath and
 * Name lines.
 */
package se.quavetia.middlewarescanner.ovs.process;

import java.util.ArrayList;
import java.util.List;

import se.quavetia.middlewarescanner.ovs.process.datamodel.ProcessResult;
import se.quavetia.middlewarescanner.ovs.process.datamodel.ProcessResultWindows;

public class ProcessScannerWindows extends ProcessScanner
{

	@Override
	public List<String> generateCommand(String process)
	{
		List<String> cmd = new ArrayList<>();
		cmd.add("cmd.exe");
		cmd.add("/C");
		// The LIKE pattern with % on both sides matches any process name containing the string;
		// input from NUL gives wmic an empty stdin.
		cmd.add("wmic process where \"name like '%" + process + "%'\" get Name, ExecutablePath, CommandLine /format:list" + " <NUL");
		return cmd;
	}

	@Override
	public List<ProcessResult> parseCommandResultToProcessResults(String result)
	{
		List<ProcessResult> processResults = new ArrayList<>();
		ProcessResult processResult = new ProcessResultWindows();
		for (String line : result.split("\n"))
		{
			if (line.startsWith("CommandLine="))
			{
				// Everything after the first '=' is kept, so values that themselves contain '='
				// stay whole.
				String value = line.substring(line.indexOf("=") + 1);
				processResult.setCommandLine(value);
			}
			else if (line.startsWith("ExecutablePath="))
			{
				String value = line.substring(line.indexOf("=") + 1);
				processResult.setExecutablePath(value);
			}
			else if (line.startsWith("Name="))
			{
				String value = line.substring(line.indexOf("=") + 1);
				processResult.setName(value);
				processResults.add(processResult);
				processResult = new ProcessResultWindows();
			}
		}

		return processResults;
	}

}
