package se.quavetia.middlewarescanner.ovs.anonymization.datamodel;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * The Anonymization POJO class for a OVS_FILES file. One file can be handled by several expressions - both XPath and Regex types.
 * 
 */
public class AnonymizationFile
{
	/** The name of the file to handle */
	private String filename;
		
	/** List with XPath expressions */
	private List<String> xpaths;

	/** List with Regex expressions */
	private List<String> regexes;
	

	/**
	 * Both lists start empty, so a file entry with no Xpath or Regex elements yields empty lists
	 * instead of null.
	 */
	public AnonymizationFile()
	{
		this.xpaths = new ArrayList<String>();
		this.regexes = new ArrayList<String>();
	}
	
	/** Get the filename of this object */
	public String getFilename() 
	{
		return filename;
	}
	
	/** Set the filename of this object */
	@XmlAttribute
	public void setFilename(String filename)
	{
		this.filename = filename;
	}

	/** 
	 * Get the list of XPath expressions for this object
	 * 
	 * @return A List of Strings. 
	 */
	public List<String> getXpaths() 
	{
		return xpaths;
	}

	/** 
	 * Set the XPath expressions for this object 
	 * @param xpaths A List of Strings representing Xpath expressions for this object
	 */
	@XmlElement(name = "Xpath")
	public void setXpaths(List<String> xpaths) 
	{
		// Stores the given list reference; later changes by whoever holds that list show up here.
		this.xpaths = xpaths;
	}
	
	/** 
	 * Get the list of Regex expressions for this object
	 * 
	 * @return A List of Strings. 
	 */
	public List<String> getRegexes() 
	{
		return regexes;
	}

	/** 
	 * Set the Regex expressions for this object 
	 * @param regexes A List of Strings representing the regex expressions.
	 */
	@XmlElement(name = "Regex")
	public void setRegexes(List<String> regexes) 
	{
		this.regexes = regexes;
	}	
}
