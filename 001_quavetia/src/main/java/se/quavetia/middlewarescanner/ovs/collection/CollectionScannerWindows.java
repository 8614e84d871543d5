/*
 * Builds a Windows file's listing line in Java, with no external command: it reads the creation
 * and last-modified times, formats both with an English-locale pattern, and joins them and the
 * bare file name with double tabs for CollectionResultWindows.
 */
package se.quavetia.middlewarescanner.ovs.collection;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import se.quavetia.middlewarescanner.ovs.collection.datamodel.CollectionResult;
import se.quavetia.middlewarescanner.ovs.collection.datamodel.CollectionResultWindows;

public class CollectionScannerWindows extends CollectionScanner
{
	/**
	 * 'UTC' is literal text and Z prints the default zone's offset, so times show as UTC+0100 even
	 * when the zone is not UTC.
	 */
	private final String DATE_FORMAT = "EEE MMM dd HH:mm:ss 'UTC'Z yyyy";

	public CollectionScannerWindows(List<String> collectionPaths)
	{
		super(collectionPaths);
	}

	@Override
	public CollectionResult getFileInfo(String filePath) throws Exception
	{
		Path file = Paths.get(filePath);
		BasicFileAttributes attr = Files.readAttributes(file, BasicFileAttributes.class);

		DateFormat df = new SimpleDateFormat(DATE_FORMAT, new Locale("en"));
		String dateCreated = df.format(attr.creationTime().toMillis());
		String dateLastModified = df.format(attr.lastModifiedTime().toMillis());
		String result = dateCreated + "\t\t" + dateLastModified + "\t\t" + file.getFileName();

		return new CollectionResultWindows(filePath, result);
	}
}
