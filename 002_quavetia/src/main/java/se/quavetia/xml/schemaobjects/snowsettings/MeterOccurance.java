package se.quavetia.xml.schemaobjects.snowsettings;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for MeterOccurance complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="MeterOccurance"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Weekday" type="{}DayOfWeek" maxOccurs="7" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MeterOccurance", propOrder = {"weekday"})
public class MeterOccurance {
  // Each Weekday element becomes one list entry. The schema allows at most 7, but nothing in this
  // class limits the size or filters duplicates.
  @XmlElement(name = "Weekday")
  @XmlSchemaType(name = "string")
  protected List<DayOfWeek> weekday;

  /**
   * Gets the value of the weekday property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the weekday property.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   * getWeekday().add(newItem);
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link DayOfWeek }
   */
  public List<DayOfWeek> getWeekday() {
    // Weekday has minOccurs 0, so an absent element gives an empty list here rather than null. The
    // list is live, so changes to it are marshalled.
    if (weekday == null) {
      weekday = new ArrayList<>();
    }
    return this.weekday;
  }
}
