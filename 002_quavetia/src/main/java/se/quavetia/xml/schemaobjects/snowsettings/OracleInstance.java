/*
 * Binds one Instance element of an Instances list by its SID. JAXB fills the fields directly from
 * the child elements, in any order since propOrder is empty, and the getters only return them, so
 * any element left out of the XML stays null.
 */
package se.quavetia.xml.schemaobjects.snowsettings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for OracleInstance complex type: one Oracle instance by SID.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OracleInstance", propOrder = {})
public class OracleInstance {
  @XmlElement(name = "SID", required = true)
  protected String sid;
  @XmlElement(name = "OracleHome")
  protected String oracleHome;
  // UserCredentials maps no child elements, so only whether a Credentials element was present
  // survives the read.
  @XmlElement(name = "Credentials")
  protected UserCredentials credentials;
  @XmlElement(name = "Environment")
  protected Environment environment;

  public String getSID() {
    return sid;
  }

  public String getOracleHome() {
    return oracleHome;
  }

  public UserCredentials getCredentials() {
    return credentials;
  }

  public Environment getEnvironment() {
    return environment;
  }
}
