package se.quavetia.xml.schemaobjects.snowsettings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for UserCredentials complex type: credentials of an Oracle instance. Nothing reads
 * its content.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserCredentials")
public class UserCredentials {
}
