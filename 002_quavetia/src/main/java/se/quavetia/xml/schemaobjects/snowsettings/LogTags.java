/*
 * Binds the two log tag strings of the XML settings to enum constants, and value() and fromValue()
 * convert between them.
 */
package se.quavetia.xml.schemaobjects.snowsettings;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for LogTags.
 */
@XmlType(name = "LogTags")
@XmlEnum
public enum LogTags {
  @XmlEnumValue("privop")
  PRIVOP("privop"),

  @XmlEnumValue("metering")
  METERING("metering");
  private final String value;

  LogTags(String v) {
    value = v;
  }

  public String value() {
    return value;
  }

  public static LogTags fromValue(String v) {
    for (LogTags c : LogTags.values()) {
      if (c.value.equals(v)) {
        return c;
      }
    }
    // Null or unmatched text, including text in another letter case, reaches this exception.
    throw new IllegalArgumentException(v);
  }
}
