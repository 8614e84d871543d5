package se.quavetia.middlewarescanner.ovs.process.datamodel;

/**
 * One running process. Unix fills only the command line; Windows also the name and executable
 * path.
 */
public abstract class ProcessResult {

	protected String commandLine;

	protected String name;

	protected String executablePath;

	public String getCommandLine() {
		return commandLine;
	}

	public void setCommandLine(String commandLine) {
		this.commandLine = commandLine;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setExecutablePath(String executablePath) {
		this.executablePath = executablePath;
	}
}
