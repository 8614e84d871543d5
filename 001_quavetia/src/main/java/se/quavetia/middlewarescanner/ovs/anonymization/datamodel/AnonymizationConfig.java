/*
 * JAXB-mapped bean that holds the list of files to anonymize, each bound from a File element; the
 * list starts empty, so a new config returns an empty list rather than null.
 */
package se.quavetia.middlewarescanner.ovs.anonymization.datamodel;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class AnonymizationConfig
{
	/**
	 * An instance field, not static, so it is read through a config object.
	 */
	public final String REPLACEMENT_VALUE = "text_removed";
	
	private List<AnonymizationFile> anonymizationFiles;

	/**
	 * Initiate the internal structures
	 */
	public AnonymizationConfig()
	{
		this.anonymizationFiles = new ArrayList<AnonymizationFile>();
	}
	
	/**
	 * @return A List of files to be anonymized.
	 */
	@XmlElement(name = "File")
	public List<AnonymizationFile> getAnonymizationFiles() 
	{
		return anonymizationFiles;
	}
	
	public void setAnonymizationFiles(List<AnonymizationFile> anonymizationFiles) 
	{
		this.anonymizationFiles = anonymizationFiles;
	}
}
