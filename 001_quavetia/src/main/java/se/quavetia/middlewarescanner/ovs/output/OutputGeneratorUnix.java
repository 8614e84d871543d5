/*
 * Unix output generator: it writes the process report, which is the drive text from the inherited
 * generateProcessInfo followed by de-duplicated command lines between BEGIN/END markers, to the
 * inherited processOutputPath plus processOutputFilename. It also packs a directory tree into a
 * bzip2-compressed tar file. Write errors and per-file archive errors are logged and added to the
 * StatusInfo singleton instead of being thrown. Only an error opening the archive streams leaves
 * createArchive as an IOException.
 */
package se.quavetia.middlewarescanner.ovs.output;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;

import se.quavetia.middlewarescanner.ovs.constants.OvsConstants;
import se.quavetia.middlewarescanner.ovs.drive.datamodel.DriveResult;
import se.quavetia.middlewarescanner.ovs.process.datamodel.ProcessResult;
import se.quavetia.middlewarescanner.ovs.status.StatusInfo;

public class OutputGeneratorUnix extends OutputGenerator
{
	/**
	 * Fixed absolute location returned by getOutputPath; the outputPath given to the constructor
	 * goes to the superclass and is not used here.
	 */
	private static final String OUTPUT_PATH = "/var/tmp/SnowSoftware/Inventory/Agent/script-output/SiomsOvs";

	public OutputGeneratorUnix(String outputPath, String hostname)
	{
		super(outputPath,hostname);
		// Example: hostname "db01" gives "Collection-db01_all.tar.bz2".
		this.archiveOutputName = "Collection-" + hostname + "_all.tar.bz2";
	}

	@Override
	public List<String> getFilterFiles()
	{
		return Arrays.asList(OvsConstants.OVS_FILTER_FILES_UNIX);
	}

	@Override
	public void generateProcessOutput(List<ProcessResult> processResults, List<DriveResult> driveResults)
	{
		// Generate string to write to output file//
		StringBuilder sb = new StringBuilder();

		sb.append(generateProcessInfo(driveResults));

		sb.append("[BEGIN ORACLE PROCESS INFO]");
		sb.append("\n");

		// A Set drops identical command lines, for example one process matched by several scanned
		// names, but the order in which lines are written is unspecified.
		Set<String> processResultSet = processResults.stream().map(x -> x.getCommandLine()).collect(Collectors.toSet());

		for (String processResult : processResultSet)
		{
			sb.append(processResult);

			sb.append("\n");
		}

		sb.append("[END ORACLE PROCESS INFO]");
		sb.append("\n");
		// A failed write is reported but not rethrown, so the caller carries on.
		try
		{
			writeStringToFile(sb.toString(), processOutputPath + processOutputFilename);
		}
		catch (IOException e)
		{
			LOGGER.severe("Could not create output file: " + processOutputPath + processOutputFilename, e);
			StatusInfo.getInstance().addMessage("Could not create output file: " + processOutputPath + processOutputFilename);
		}
	}

	@Override
	public void createArchive(Path source, String archiveFileName) throws IOException
	{
		// Streams nest file, buffer, bzip2, tar; try-with-resources closes them in reverse, so tar
		// data is flushed through the compressor before the file closes.
		try (OutputStream fOut = Files.newOutputStream(Paths.get(archiveFileName)); BufferedOutputStream buffOut = new BufferedOutputStream(fOut); BZip2CompressorOutputStream bzOut = new BZip2CompressorOutputStream(buffOut); TarArchiveOutputStream tOut = new TarArchiveOutputStream(bzOut, "UTF-8"))
		{
			// GNU long-name mode lets entry paths exceed the 100 characters a plain tar header
			// holds, instead of failing.
			tOut.setLongFileMode(TarArchiveOutputStream.LONGFILE_GNU);
			Files.walkFileTree(source, new SimpleFileVisitor<Path>()
			{
				@Override
				public FileVisitResult visitFile(Path file, BasicFileAttributes attributes)
				{
					// only copy files, no symbolic links
					if (attributes.isSymbolicLink())
					{
						return FileVisitResult.CONTINUE;
					}
					Path targetFile = source.relativize(file);

					// A failure on one file is logged and the walk continues with the next file.
					try
					{
						TarArchiveEntry tarEntry = new TarArchiveEntry(file.toFile(), targetFile.toString());
						tOut.putArchiveEntry(tarEntry);
						Files.copy(file, tOut);
						tOut.closeArchiveEntry();
					}
					catch (IOException e)
					{
						LOGGER.severe("Could not add file to archive: " + file,e);
						StatusInfo.getInstance().addMessage("Could not add file to archive: " + file);
					}
					return FileVisitResult.CONTINUE;
				}

				// Files that cannot be read or visited are reported, and the walk goes on instead
				// of aborting.
				@Override
				public FileVisitResult visitFileFailed(Path file, IOException exc)
				{
					LOGGER.severe("Could not add file to archive: " + file,exc);
					StatusInfo.getInstance().addMessage("Could not add file to archive: " + file);

					return FileVisitResult.CONTINUE;
				}
			});
			// Writes the tar end-of-archive records before the streams are closed.
			tOut.finish();
		}
	}

	@Override
	public String getOutputPath()
	{
		return OUTPUT_PATH;
	}

}
