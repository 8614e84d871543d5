package se.quavetia.xml.schemaobjects.snowsettings;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for LogLevel, from the fewest log lines to the most.
 */
@XmlType(name = "LogLevel")
@XmlEnum
public enum LogLevel {
  ERROR,
  WARNING,
  INFO,
  TRACE,
  VERBOSE
}
