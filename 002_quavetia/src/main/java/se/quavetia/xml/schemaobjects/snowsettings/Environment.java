package se.quavetia.xml.schemaobjects.snowsettings;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Contains environment variables to be used in script scans.
 *
 * <p>Java class for Environment complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="Environment"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Item" maxOccurs="unbounded"&gt;
 *           &lt;complexType&gt;
 *             &lt;complexContent&gt;
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *                 &lt;attribute name="variable" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *                 &lt;attribute name="value" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *               &lt;/restriction&gt;
 *             &lt;/complexContent&gt;
 *           &lt;/complexType&gt;
 *         &lt;/element&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Environment", propOrder = {"item"})
public class Environment {
  /** Each child Item item specifies one environment variable. */
  @XmlElement(name = "Item", required = true)
  protected List<Environment.Item> item;

  /**
   * Gets the value of the item property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the item property.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   * getItem().add(newItem);
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link Environment.Item }
   */
  public List<Environment.Item> getItem() {
    // The field stays null until first read, because JAXB fills fields directly and a document
    // with no Item elements never sets it. Creating the list here means callers never get null,
    // even though the schema requires at least one Item.
    if (item == null) {
      item = new ArrayList<>();
    }
    // The same list instance is returned on every call, so items added to it are marshalled. There
    // is no setter to replace it.
    return this.item;
  }

  /** Java class for anonymous complex type. */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "")
  public static class Item {
    /** Environment variable */
    @XmlAttribute(name = "variable", required = true)
    protected String variable;
    /** Value of environment variable */
    @XmlAttribute(name = "value", required = true)
    protected String value;

    /** Gets the value of the variable property. */
    public String getVariable() {
      return variable;
    }

    /** Sets the value of the variable property. */
    public void setVariable(String value) {
      // The parameter is named value but sets the variable attribute. Null is stored as given.
      this.variable = value;
    }

    /** Gets the value of the value property. */
    public String getValue() {
      return value;
    }

    /** Sets the value of the value property. */
    public void setValue(String value) {
      // A null value is stored as given. The required flag on the attribute does not stop it.
      this.value = value;
    }
  }
}
