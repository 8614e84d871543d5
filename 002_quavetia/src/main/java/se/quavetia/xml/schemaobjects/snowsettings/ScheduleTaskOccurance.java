package se.quavetia.xml.schemaobjects.snowsettings;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Java class for ScheduleTaskOccurance complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="ScheduleTaskOccurance"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="AtStart" minOccurs="0"&gt;
 *           &lt;complexType&gt;
 *             &lt;simpleContent&gt;
 *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema&gt;boolean"&gt;
 *               &lt;/extension&gt;
 *             &lt;/simpleContent&gt;
 *           &lt;/complexType&gt;
 *         &lt;/element&gt;
 *         &lt;element name="Daily" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="Weekly" type="{}DayOfWeek" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="Monthly" type="{http://www.w3.org/2001/XMLSchema}byte" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ScheduleTaskOccurance", propOrder = {"atStart", "daily", "weekly", "monthly"})
public class ScheduleTaskOccurance {
  /** At startup. */
  @XmlElement(name = "AtStart")
  protected AtStart atStart;
  /** Every day. */
  @XmlElement(name = "Daily")
  protected Boolean daily;
  /** Every week on following days. */
  @XmlElement(name = "Weekly")
  @XmlSchemaType(name = "string")
  protected List<DayOfWeek> weekly;
  /** Every month on the following days. 0 == last day of month, anything else is day of month. */
  @XmlElement(name = "Monthly", type = Integer.class)
  protected List<Integer> monthly;

  /** Gets the value of the atStart property. */
  public ScheduleTaskOccurance.AtStart getAtStart() {
    // Null means AtStart was absent. When present, its value is a primitive boolean that defaults
    // to false.
    return atStart;
  }

  /** Sets the value of the atStart property. */
  public void setAtStart(ScheduleTaskOccurance.AtStart value) {
    this.atStart = value;
  }

  /** Every day. */
  public Boolean isDaily() {
    // Null means Daily was absent, which is not the same as false. Check for null before unboxing.
    return daily;
  }

  /** Every day. */
  public void setDaily(Boolean value) {
    this.daily = value;
  }

  /**
   * Every week on following days.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the weekly property.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   * getWeekly().add(newItem);
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link DayOfWeek }
   */
  public List<DayOfWeek> getWeekly() {
    // Created on first access. Weekly is unbounded, and duplicate days are kept as read.
    if (weekly == null) {
      weekly = new ArrayList<>();
    }
    return this.weekly;
  }

  /**
   * Every month on the following days. 0 == last day of month, anything else is day of month.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the monthly property.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   * getMonthly().add(newItem);
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link Integer }
   */
  public List<Integer> getMonthly() {
    // The schema type is byte, but entries are Integer because of type = Integer.class. For
    // example, 0 means the last day of the month and 15 means day 15. No range check is done here.
    if (monthly == null) {
      monthly = new ArrayList<>();
    }
    return this.monthly;
  }

  /** Java class for anonymous complex type. */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = {"value"})
  public static class AtStart {
    @XmlValue
    protected boolean value;

    // A primitive boolean, so an AtStart instance that was never set reads as false.
    public boolean isValue() {
      return value;
    }

    public void setValue(boolean value) {
      this.value = value;
    }
  }
}
