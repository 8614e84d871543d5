/*
 * Windows output generator: it writes the same marker-delimited process report as the Unix
 * variant, but keeps every result in list order and prints each with toString. It packs a
 * directory tree into a zip file with UTF-8 entry names. The output directory is resolved under
 * the ProgramData environment variable. File and archive errors are logged and added to
 * StatusInfo, and the walk continues.
 */
package se.quavetia.middlewarescanner.ovs.output;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import se.quavetia.middlewarescanner.ovs.constants.OvsConstants;
import se.quavetia.middlewarescanner.ovs.drive.datamodel.DriveResult;
import se.quavetia.middlewarescanner.ovs.process.datamodel.ProcessResult;
import se.quavetia.middlewarescanner.ovs.status.StatusInfo;

public class OutputGeneratorWindows extends OutputGenerator
{
	/**
	 * Relative path; getOutputPath prefixes it with the ProgramData directory.
	 */
	private static final String OUTPUT_PATH = "SnowSoftware" + File.separator + "Inventory" + File.separator + "Agent" + File.separator + "script-output" + File.separator + "SiomsOvs";

	public OutputGeneratorWindows(String outputPath, String hostname)
	{
		super(outputPath,hostname);
		// Example: hostname "db01" gives "Collection-db01_all.zip".
		this.archiveOutputName = "Collection-" + hostname + "_all.zip";
	}

	@Override
	public void generateProcessOutput(List<ProcessResult> processResults, List<DriveResult> driveResults)
	{
		// Generate string to write to output file//
		StringBuilder sb = new StringBuilder();

		sb.append(generateProcessInfo(driveResults));

		sb.append("[BEGIN ORACLE PROCESS INFO]");
		sb.append("\n");

		// No de-duplication here, so a process reported twice appears twice.
		for (ProcessResult processResult : processResults)
		{
			sb.append(processResult.toString());
			sb.append("\n");
		}

		sb.append("[END ORACLE PROCESS INFO]");
		sb.append("\n");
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
		// Closing the stream at the end of the try writes the zip central directory; without it
		// the archive would be unreadable.
		try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(archiveFileName), StandardCharsets.UTF_8))
		{
			// Create a SimpleFileVisitor to walk through all files in the given directory
			Files.walkFileTree(source, new SimpleFileVisitor<Path>()
			{
				@Override
				public FileVisitResult visitFile(Path file, BasicFileAttributes attributes)
				{
					// Symbolic links are skipped, so only regular file content is archived.
					if (attributes.isSymbolicLink())
					{
						return FileVisitResult.CONTINUE;
					}
					try (FileInputStream fis = new FileInputStream(file.toFile()))
					{
						// the path of the file relative to the source directory
						Path targetFile = source.relativize(file);

						// Each entry is named by its path relative to source, so the archive has
						// no absolute paths.
						zos.putNextEntry(new ZipEntry(targetFile.toString()));

						// put the file bytes into the zip-file
						byte[] buffer = new byte[1024];
						int len;
						// Copies in 1 KB chunks; read returns -1 at end of file, which ends the
						// loop.
						while (((len = fis.read(buffer)) > 0))
						{
							zos.write(buffer, 0, len);
						}

						// Each entry must be closed before the next putNextEntry.
						zos.closeEntry();
					}
					catch (IOException e)
					{
						LOGGER.severe("Could not add file to archive: " + file,e);
						StatusInfo.getInstance().addMessage("Could not add file to archive: " + file);
					}
					return FileVisitResult.CONTINUE;
				}

				@Override
				public FileVisitResult visitFileFailed(Path file, IOException exc)
				{
					// Unreadable files are reported, and the walk continues instead of aborting.
					LOGGER.severe("Could not add file to archive: " + file, exc);
					StatusInfo.getInstance().addMessage("Could not add file to archive: " + file);
					return FileVisitResult.CONTINUE;
				}
			});
		}
	}

	@Override
	public List<String> getFilterFiles()
	{
		return Arrays.asList(OvsConstants.OVS_FILTER_FILES_WINDOWS);
	}

	@Override
	public String getOutputPath()
	{
		// Example: ProgramData "C:\ProgramData" gives
		// "C:\ProgramData\SnowSoftware\Inventory\Agent\script-output\SiomsOvs".
		String programDataPath = System.getenv("ProgramData");
		return programDataPath + File.separator + OUTPUT_PATH;
	}

}
