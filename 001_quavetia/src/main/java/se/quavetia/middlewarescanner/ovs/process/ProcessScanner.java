/*
 * Template for finding running processes. scan loops over the names in OvsConstants.OVS_PROCESSES,
 * asks the subclass for an OS command for each name, and runs it through SystemHelper. The
 * subclass then parses the text output into ProcessResult objects. Results collect in one list
 * that getProcessResults returns, so scan must run first.
 */
package se.quavetia.middlewarescanner.ovs.process;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import se.quavetia.common.SystemHelper;
import se.quavetia.common.logging.SnowLogger;
import se.quavetia.middlewarescanner.ovs.constants.OvsConstants;
import se.quavetia.middlewarescanner.ovs.process.datamodel.ProcessResult;

public abstract class ProcessScanner
{
	private static final SnowLogger LOGGER = SnowLogger.getLogger(ProcessScanner.class.getName());

	/**
	 * Never cleared, so calling scan twice appends a second copy of every result.
	 */
	private List<ProcessResult> processResults = new ArrayList<>();
	
	public void scan()
	{
		for (String process : OvsConstants.OVS_PROCESSES)
		{
			List<String> command = generateCommand(process);
			// Starts empty so a failed command adds nothing and the loop moves on.
			List<ProcessResult> results = new ArrayList<>();
			try
			{
				String commandResult = executeCommandReturnString(command);
				results = parseCommandResultToProcessResults(commandResult);
			}
			catch (IOException e)
			{
				// Only a warning; one failing name does not stop the scan of the rest.
				LOGGER.warning("Could not execute command: " + command.stream().map(Object :: toString).collect(Collectors.joining(", ")));
			}
			processResults.addAll(results);
		}

	}

	/**
	 * The single place commands are run; subclasses build and parse but do not execute.
	 */
	public String executeCommandReturnString(List<String> command) throws IOException
	{
		return SystemHelper.executeCommandReturnValuesAsString(command);
	}
	/*
	 * Generate a command that can be executed by the SystemHelper with the string
	 * parameter
	 */
	public abstract List<String> generateCommand(String process);
	public abstract List<ProcessResult> parseCommandResultToProcessResults(String commandResult);
	/**
	 * Returns the internal list itself, not a copy.
	 */
	public List<ProcessResult> getProcessResults(){
		return processResults;
	}
}
