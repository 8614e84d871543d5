/*
 * Lists the keys a SystemSetting's key attribute may hold. JAXB binds the attribute text to the
 * constant of the same name, and value and fromValue give that same name mapping in both
 * directions for code that works with strings.
 */
package se.quavetia.xml.schemaobjects.snowsettings;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for SystemSettingKey: the keys of the system settings.
 */
@XmlType(name = "SystemSettingKey")
@XmlEnum
public enum SystemSettingKey {
  ENV_EMULATE_OS,
  HTTP_SSL_VERIFY,
  HTTP_TIMEOUT,
  ENV_SHELL,
  ENV_DATA_DIR,
  ENV_LOG_DIR,
  ENV_TEMP_DIR,
  LOG_APPEND,
  SOFTWARE_SCAN_LPP,
  SOFTWARE_SCAN_SVR_4,
  SOFTWARE_SCAN_IPS,
  SOFTWARE_SCAN_SD,
  SOFTWARE_SCAN_RUNNING_PROCESSES,
  SEND_MAX_SCAN_RESULT_BACKLOG_COUNT,
  SNOWPACK_ENCRYPTION_FINGERPRINT,
  SNOWPACK_ENCRYPTION_PATH,
  DISABLE_ALL_UPDATES;

  public String value() {
    return name();
  }

  /** Any name outside the constants throws IllegalArgumentException. */
  public static SystemSettingKey fromValue(String v) {
    // Scans every constant in turn; a null v equals no name, so it also reaches the throw.
    for (SystemSettingKey c : SystemSettingKey.values()) {
      if (c.name().equals(v)) {
        return c;
      }
    }
    throw new IllegalArgumentException(v);
  }
}
