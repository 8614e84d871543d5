/*
 * Binds an endpoint element to an address plus two optional nested blocks: a proxy with its own
 * optional user credentials, and a client certificate file with an optional password. Access is
 * FIELD, so JAXB writes the fields directly and the setters serve code that builds or changes an
 * endpoint after reading. An empty propOrder lets the child elements come in any order. Any
 * element absent from the XML leaves its field null, so callers check getProxy,
 * getClientCertificate and Proxy.getCredentials before use.
 */
package se.quavetia.xml.schemaobjects.snowsettings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for ServerEndpoint complex type: a server address with an optional proxy and client
 * certificate.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServerEndpoint", propOrder = {})
public class ServerEndpoint {
  @XmlElement(name = "Address", required = true)
  protected String address;
  // Null unless a Proxy element is present; its Server text names the proxy, and Credentials may
  // follow it.
  @XmlElement(name = "Proxy")
  protected ServerEndpoint.Proxy proxy;
  @XmlElement(name = "ClientCertificate")
  protected ServerEndpoint.ClientCertificate clientCertificate;

  public String getAddress() {
    return address;
  }

  public void setAddress(String value) {
    this.address = value;
  }

  public ServerEndpoint.Proxy getProxy() {
    return proxy;
  }

  public void setProxy(ServerEndpoint.Proxy value) {
    this.proxy = value;
  }

  public ServerEndpoint.ClientCertificate getClientCertificate() {
    return clientCertificate;
  }

  public void setClientCertificate(ServerEndpoint.ClientCertificate value) {
    this.clientCertificate = value;
  }

  /** Java class for anonymous complex type. */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = {})
  public static class ClientCertificate {
    // The certificate file name exactly as the XML gives it; nothing in this class resolves it
    // against a folder.
    @XmlElement(name = "FileName", required = true)
    protected String fileName;
    @XmlElement(name = "Password")
    protected String password;

    public String getFileName() {
      return fileName;
    }

    public void setFileName(String value) {
      this.fileName = value;
    }

    public String getPassword() {
      return password;
    }

    public void setPassword(String value) {
      this.password = value;
    }
  }

  /** Java class for anonymous complex type. */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = {})
  public static class Proxy {
    @XmlElement(name = "Server", required = true)
    protected String server;
    // A nested type of its own, distinct from the top-level UserCredentials and from
    // Network.Credentials, so it binds only the UserName and Password elements declared below.
    @XmlElement(name = "Credentials")
    protected ServerEndpoint.Proxy.Credentials credentials;

    public String getServer() {
      return server;
    }

    public void setServer(String value) {
      this.server = value;
    }

    public ServerEndpoint.Proxy.Credentials getCredentials() {
      return credentials;
    }

    public void setCredentials(ServerEndpoint.Proxy.Credentials value) {
      this.credentials = value;
    }

    /** Java class for anonymous complex type. */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {})
    public static class Credentials {
      @XmlElement(name = "UserName", required = true)
      protected String userName;
      @XmlElement(name = "Password", required = true)
      protected String password;

      public String getUserName() {
        return userName;
      }

      public void setUserName(String value) {
        this.userName = value;
      }

      public String getPassword() {
        return password;
      }

      public void setPassword(String value) {
        this.password = value;
      }
    }
  }
}
