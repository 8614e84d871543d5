package se.quavetia.xml.schemaobjects.snowsettings;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for ScheduleTask complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="ScheduleTask"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Action" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="Occurance" type="{}ScheduleTaskOccurance" minOccurs="0"/&gt;
 *         &lt;element name="TimeOfDay" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="Randomize" type="{http://www.w3.org/2001/XMLSchema}nonNegativeInteger" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ScheduleTask", propOrder = {})
public class ScheduleTask {
  // The empty propOrder leaves the child order unspecified, so these four elements are not tied to
  // the order shown in the schema sequence.
  @XmlElement(name = "Action")
  protected String action;
  /** When inside the TimeOfDay span, if a trigger occurs the scanner will start the scan, if the parent policy allow. */
  @XmlElement(name = "Occurance")
  protected ScheduleTaskOccurance occurance;
  /** Optional time of day interval when the scanner should start the scan - has to happen within the boundaries. */
  @XmlElement(name = "TimeOfDay")
  protected String timeOfDay;
  /** Randomize the schedule ± X minutes. */
  @XmlElement(name = "Randomize")
  @XmlSchemaType(name = "nonNegativeInteger")
  protected BigInteger randomize;

  /** Gets the value of the action property. */
  public String getAction() {
    return action;
  }

  /** Sets the value of the action property. */
  public void setAction(String value) {
    this.action = value;
  }

  /** When inside the TimeOfDay span, if a trigger occurs the scanner will start the scan, if the parent policy allow. */
  public ScheduleTaskOccurance getOccurance() {
    // Null when no Occurance element is present.
    return occurance;
  }

  /** When inside the TimeOfDay span, if a trigger occurs the scanner will start the scan, if the parent policy allow. */
  public void setOccurance(ScheduleTaskOccurance value) {
    this.occurance = value;
  }

  /** Optional time of day interval when the scanner should start the scan - has to happen within the boundaries. */
  public String getTimeOfDay() {
    // Kept as raw text. No format is parsed or checked here.
    return timeOfDay;
  }

  /** Optional time of day interval when the scanner should start the scan - has to happen within the boundaries. */
  public void setTimeOfDay(String value) {
    this.timeOfDay = value;
  }

  /** Randomize the schedule ± X minutes. */
  public BigInteger getRandomize() {
    // BigInteger matches the unbounded nonNegativeInteger type. The setter does not reject
    // negative values or null.
    return randomize;
  }

  /** Randomize the schedule ± X minutes. */
  public void setRandomize(BigInteger value) {
    this.randomize = value;
  }
}
