package se.quavetia.xml.schemaobjects.snowsettings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for Network complex type: a network drop location. Nothing reads its content.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Network")
public class Network {

  /** Java class for anonymous complex type. */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "")
  public static class Credentials {
  }
}
