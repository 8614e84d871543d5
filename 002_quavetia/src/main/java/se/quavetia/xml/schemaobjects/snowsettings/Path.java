package se.quavetia.xml.schemaobjects.snowsettings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Java class for Path complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="Path"&gt;
 *   &lt;simpleContent&gt;
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema&gt;string"&gt;
 *       &lt;attribute name="wildcard" type="{http://www.w3.org/2001/XMLSchema}boolean" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/simpleContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Path", propOrder = {"value"})
public class Path {
  /** Path specified using filesystem access path, */
  @XmlValue
  protected String value;
  /** Causes agent to assume that parts of, or whole, specified path is a Unix filesystem wildcard. */
  @XmlAttribute(name = "wildcard")
  protected Boolean wildcard;

  /** Path specified using filesystem access path, */
  public String getValue() {
    // This holds the element's text content through @XmlValue. It is null if the value was never
    // set.
    return value;
  }

  /** Path specified using filesystem access path, */
  public void setValue(String value) {
    this.value = value;
  }

  /** Causes agent to assume that parts of, or whole, specified path is a Unix filesystem wildcard. */
  public Boolean isWildcard() {
    // Null means the wildcard attribute was absent, which is different from false. Check for null
    // before unboxing.
    return wildcard;
  }

  /** Causes agent to assume that parts of, or whole, specified path is a Unix filesystem wildcard. */
  public void setWildcard(Boolean value) {
    // Passing null leaves the wildcard attribute out when marshalling.
    this.wildcard = value;
  }
}
