/*
 * Base for platform scanners that record one listing per path: scan walks collectionPaths in
 * order, asks the subclass's getFileInfo for each one, and appends each result to
 * collectionResults, which getCollectionResults returns. A path whose lookup throws is logged,
 * reported to StatusInfo and skipped, so there may be fewer results than paths.
 */
package se.quavetia.middlewarescanner.ovs.collection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import se.quavetia.common.SystemHelper;
import se.quavetia.common.logging.SnowLogger;
import se.quavetia.middlewarescanner.ovs.collection.datamodel.CollectionResult;
import se.quavetia.middlewarescanner.ovs.status.StatusInfo;

public abstract class CollectionScanner
{
	private static final SnowLogger LOGGER = SnowLogger.getLogger(CollectionScanner.class.getName());

	protected List<String> collectionPaths;

	protected List<CollectionResult> collectionResults;

	public CollectionScanner(List<String> collectionPaths)
	{
		this.collectionPaths = collectionPaths;
		// The list is created only here, so calling scan twice appends a second round of results.
		this.collectionResults = new ArrayList<>();
	}

	public void scan()
	{
		for (String collectionPath : collectionPaths)
		{
			try
			{
				collectionResults.add(getFileInfo(collectionPath));
				LOGGER.finer("CollectionTxt file scanned: " + collectionPath);
			} catch (Exception e)
			{
				LOGGER.severe("Could not get information for file: " + collectionPath, e);
				StatusInfo.getInstance().addMessage("Could not get information for file: " + collectionPath);
			}
		}
	}

	public abstract CollectionResult getFileInfo(String filePath) throws Exception;

	public String executeCommandReturnString(List<String> command) throws IOException
	{
		return SystemHelper.executeCommandReturnValuesAsString(command);
	}

	public List<CollectionResult> getCollectionResults()
	{
		return this.collectionResults;
	}
}
