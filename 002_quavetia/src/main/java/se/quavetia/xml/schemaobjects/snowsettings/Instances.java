package se.quavetia.xml.schemaobjects.snowsettings;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for Instances complex type: a list of Instance elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Instances", propOrder = {"instance"})
public class Instances {
  @XmlElement(name = "Instance")
  protected List<OracleInstance> instance;

  /** Never null; the live list. */
  public List<OracleInstance> getInstance() {
    if (instance == null) {
      instance = new ArrayList<OracleInstance>();
    }
    return this.instance;
  }
}
