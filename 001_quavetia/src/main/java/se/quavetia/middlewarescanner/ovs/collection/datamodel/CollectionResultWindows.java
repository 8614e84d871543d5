/*
 * Formats a Windows listing result like the Unix one, but puts a tab-aligned header naming the
 * created, modified and name columns above the single result line.
 */
package se.quavetia.middlewarescanner.ovs.collection.datamodel;

public class CollectionResultWindows extends CollectionResult
{
	public CollectionResultWindows(String path, String result)
	{
		super(path, result);
	}

	@Override
	public String toString()
	{
		return "Processing file path=" + getPath()
				+ "\n"
				+ "[LISTING_TAG_BEGIN]" + "\n" + "Date Created\t\t\t\t\t\t\tDate Last Modified\t\t\t\t\t\tFile Name" + "\n"
				+ "------------\t\t\t\t\t\t\t------------------\t\t\t\t\t\t----------" + "\n"
				+ getResult()
				+ "\n" + "[LISTING_TAG_END]" + "\n";
	}
}
