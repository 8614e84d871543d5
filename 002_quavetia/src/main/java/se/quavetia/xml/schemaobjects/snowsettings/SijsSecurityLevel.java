/*
 * Binds security level strings in the XML to enum constants named exactly like the text.
 */
package se.quavetia.xml.schemaobjects.snowsettings;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for SijsSecurityLevel.
 */
@XmlType(name = "SijsSecurityLevel")
@XmlEnum
public enum SijsSecurityLevel {
  LOW,
  MEDIUM,
  HIGH;

  public String value() {
    return name();
  }

  public static SijsSecurityLevel fromValue(String v) {
    // Matching is case-sensitive, and unknown text throws.
    return valueOf(v);
  }
}
