package se.quavetia.common;

import java.io.IOException;
import java.util.List;

/**
 * Interface for SystemHelperClass. To make differences between different platforms.
 */
public interface ISystemHelper  {
	/**
	 * 
	 * @param command Commands to execute (with arguments).
	 * @return List of strings with respond from the system.
	 * @throws IOException Exception if anything fails.
	 */
	public List<String> executeCommandReturnValues(List<String> command) throws IOException;
	
	/**
	 * @param command (covered in executeCommandReturnValues method above)
	 * @return Returns a joined list of respond from the system.
	 * @throws IOException Exception if anything fails.
	 */
	public String executeCommandReturnValuesAsString(List<String> command) throws IOException;

	/**
	 * 
	 * @param command (covered in executeCommandReturnValues method above)
	 * @param inputData (covered in the last executeCommandReturnValuesAsString method below)
	 * @return Returns a joined list of respond from the system.
	 * @throws IOException Exception if anything fails.
	 */
	public String executeCommandReturnValuesAsString(List<String> command, String inputData) throws IOException;
	
	/**
	 * 
	 * @param command (covered in executeCommandReturnValues method above)
	 * @param returnCodes (covered in the last executeCommandReturnValuesAsString method below)
	 * @return Returns a joined list of respond from the system.
	 * @throws IOException Exception if anything fails.
	 */
	public String executeCommandReturnValuesAsString(List<String> command, List<Integer> returnCodes) throws IOException;
	
	/**
	 * 
	 * @param command (covered in executeCommandReturnValues method above)
	 * @param inputData A string to put on input while running the command.
	 * @param returnCodes A list of valid exit codes.
	 * @return Returns a joined list of respond from the system.
	 * @throws IOException Exception if anything fails.
	 */
	public String executeCommandReturnValuesAsString(List<String> command, String inputData, List<Integer> returnCodes) throws IOException;
}
