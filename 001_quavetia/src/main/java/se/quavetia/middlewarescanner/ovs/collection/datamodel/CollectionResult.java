package se.quavetia.middlewarescanner.ovs.collection.datamodel;

/**
 * The ls -la listing (Unix) or date line (Windows) of one collection file.
 */
public abstract class CollectionResult
{
	private String path;

	private String result;

	public CollectionResult(String path, String result)
	{
		this.path = path;
		this.result = result;
	}

	public String getPath()
	{
		return path;
	}

	public String getResult()
	{
		return result;
	}

	/**
	 * The block of this file in the collection text file.
	 */
	@Override
	public abstract String toString();
}
