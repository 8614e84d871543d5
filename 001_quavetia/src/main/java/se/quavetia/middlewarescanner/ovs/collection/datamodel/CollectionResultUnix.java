/*
 * Formats a Unix listing result as the path line, followed by the raw command output between the
 * LISTING_TAG_BEGIN and LISTING_TAG_END markers.
 */
package se.quavetia.middlewarescanner.ovs.collection.datamodel;

public class CollectionResultUnix extends CollectionResult
{
	public CollectionResultUnix(String path, String result)
	{
		super(path, result);
	}

	@Override
	public String toString()
	{
		return "Processing file path=" + getPath() + "\n" + "[LISTING_TAG_BEGIN]" + "\n" + getResult()
				+ "\n" + "[LISTING_TAG_END]" + "\n";
	}
}
