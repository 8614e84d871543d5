package se.quavetia.xml.schemaobjects.snowsettings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for SystemSetting complex type: one Setting of SystemSettings, such as
 * &lt;Setting key="ENV_DATA_DIR" value="data"/&gt;.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SystemSetting")
public class SystemSetting {
  @XmlAttribute(name = "key", required = true)
  protected SystemSettingKey key;
  @XmlAttribute(name = "value", required = true)
  protected String value;

  public SystemSettingKey getKey() {
    return key;
  }

  public String getValue() {
    return value;
  }
}
