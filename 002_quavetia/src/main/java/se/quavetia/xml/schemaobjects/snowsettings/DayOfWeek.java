/*
 * JAXB binds the schema's DayOfWeek text to the constant whose name matches it exactly.
 */
package se.quavetia.xml.schemaobjects.snowsettings;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for DayOfWeek.
 */
@XmlType(name = "DayOfWeek")
@XmlEnum
public enum DayOfWeek {
  MONDAY,
  TUESDAY,
  WEDNESDAY,
  THURSDAY,
  FRIDAY,
  SATURDAY,
  SUNDAY
}
