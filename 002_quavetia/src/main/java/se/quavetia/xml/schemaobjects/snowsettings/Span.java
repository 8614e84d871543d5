package se.quavetia.xml.schemaobjects.snowsettings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the Span of a Meter (schema type TimeHMS). Nothing reads its content.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TimeHMS")
public class Span {
}
