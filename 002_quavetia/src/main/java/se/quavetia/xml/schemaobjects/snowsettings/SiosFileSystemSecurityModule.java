/*
 * Binds the file system security module strings DEFAULT and CWD to enum constants named exactly
 * like the text.
 */
package se.quavetia.xml.schemaobjects.snowsettings;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for SiosFileSystemSecurityModule.
 */
@XmlType(name = "SiosFileSystemSecurityModule")
@XmlEnum
public enum SiosFileSystemSecurityModule {
  DEFAULT,
  CWD;

  public String value() {
    return name();
  }

  public static SiosFileSystemSecurityModule fromValue(String v) {
    // Case-sensitive, so unknown text throws IllegalArgumentException.
    return valueOf(v);
  }
}
