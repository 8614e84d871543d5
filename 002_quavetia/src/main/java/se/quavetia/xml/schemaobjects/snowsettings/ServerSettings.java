package se.quavetia.xml.schemaobjects.snowsettings;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for ServerSettings complex type: the Server section, a list of Endpoint elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServerSettings", propOrder = {"endpoint"})
public class ServerSettings {
  @XmlElement(name = "Endpoint")
  protected List<ServerEndpoint> endpoint;
}
