package se.quavetia.xml.schemaobjects.snowsettings;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * A registry query.
 *
 * <p>Java class for RegistryQuery complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="RegistryQuery"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Key"&gt;
 *           &lt;complexType&gt;
 *             &lt;simpleContent&gt;
 *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema&gt;string"&gt;
 *                 &lt;attribute name="recursive" type="{http://www.w3.org/2001/XMLSchema}boolean" /&gt;
 *               &lt;/extension&gt;
 *             &lt;/simpleContent&gt;
 *           &lt;/complexType&gt;
 *         &lt;/element&gt;
 *         &lt;element name="Value" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RegistryQuery", propOrder = {"key", "value"})
public class RegistryQuery {
  /** A registry query key. */
  @XmlElement(name = "Key", required = true)
  protected RegistryQuery.Key key;
  /** A list of values to evaluate. */
  @XmlElement(name = "Value", required = true)
  protected List<String> value;

  /** Gets the value of the key property. */
  public RegistryQuery.Key getKey() {
    // The Key element is required by the schema, but this returns null if it was missing or never
    // set.
    return key;
  }

  /** Sets the value of the key property. */
  public void setKey(RegistryQuery.Key value) {
    // Key is written before the Value elements, following the propOrder.
    this.key = value;
  }

  /**
   * Gets the value of the value property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the value property.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   * getValue().add(newItem);
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link String }
   */
  public List<String> getValue() {
    // Created on first access, so it is never null. Each Value element becomes one string, and
    // duplicates and order are kept as read.
    if (value == null) {
      value = new ArrayList<>();
    }
    return this.value;
  }

  /** Java class for anonymous complex type. */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = {"value"})
  public static class Key {
    // The key text comes from the element body, and recursive comes from an attribute on the same
    // element.
    @XmlValue
    protected String value;
    /** Indicates that a recursive search is to be made. */
    @XmlAttribute(name = "recursive")
    protected Boolean recursive;

    public String getValue() {
      return value;
    }

    public void setValue(String value) {
      this.value = value;
    }

    /** Indicates that a recursive search is to be made. */
    public Boolean isRecursive() {
      // Null means the recursive attribute was absent, which is not the same as false.
      return recursive;
    }

    /** Indicates that a recursive search is to be made. */
    public void setRecursive(Boolean value) {
      this.recursive = value;
    }
  }
}
