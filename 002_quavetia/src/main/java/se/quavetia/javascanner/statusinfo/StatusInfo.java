package se.quavetia.javascanner.statusinfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import se.quavetia.xml.schemaobjects.snowsettings.SijsSecurityLevel;

/**
 * Class holding status information of the scanner.
 */
public class StatusInfo {

  private SijsSecurityLevel securityLevel;
  /**
   * Starts as OK and is only ever set to NOK; only resetForTest brings back a fresh OK instance.
   */
  private Status status = Status.OK;
  private Set<String> messages = new HashSet<>();
  private Map<String, JavaInstallationStatus> javaInstallations = new HashMap<>();
  private static StatusInfo statusInfo;

  private StatusInfo() {}

  /**
   * Created lazily on first call; every later call returns the same instance until resetForTest
   * clears it.
   */
  public static StatusInfo getInstance() {
    if (statusInfo == null) {
      initialize();
    }

    return statusInfo;
  }

  private static void initialize() {
    statusInfo = new StatusInfo();
  }

  public static void resetForTest() {
    statusInfo = null;
  }

  /**
   * Method to create a JSON string with the current status.
   *
   * @return a JSON string with the current status
   */
  public String toJsonString() {
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("securityLevel", this.securityLevel);
    jsonObject.put("status", this.status);
    // messages is a HashSet, so repeated message types appear once and their order in the JSON is
    // unspecified.
    jsonObject.put("messages", this.messages.toArray());

    JSONArray jsonJavaInstallations = new JSONArray();
    // HashMap iteration gives the javaInstallations array an unspecified order.
    for (String key : javaInstallations.keySet()) {
      JSONObject jsonJavaInstallation = new JSONObject();
      jsonJavaInstallation.put("javaHome", key);
      jsonJavaInstallation.put("status", this.javaInstallations.get(key).getStatus());
      jsonJavaInstallation.put("messages", this.javaInstallations.get(key).getMessages().toArray());
      jsonJavaInstallations.put(jsonJavaInstallation);
    }
    jsonObject.put("javaInstallations", jsonJavaInstallations);

    return jsonObject.toString();
  }

  /**
   * Method to add a message to the status info.
   *
   * @param message The message to add
   */
  public void addMessage(StatusMessageType message) {
    // Any top-level message marks the whole status NOK.
    this.status = Status.NOK;
    this.messages.add(message.toString());
  }

  /**
   * Method to add a message for a Java installation.
   *
   * @param javaHome The Java installation to add a message for
   * @param message The message to add
   */
  public void addJavaInstallationMessage(String javaHome, StatusMessageType message) {
    // A null message still registers the installation, which then appears in the JSON as OK with
    // no messages.
    if (!javaInstallations.containsKey(javaHome)) {
      // JavaInstallationStatus is a non-static inner class, so it needs an enclosing instance.
      JavaInstallationStatus javaInstallationStatus = this.new JavaInstallationStatus();
      this.javaInstallations.put(javaHome, javaInstallationStatus);
    }
    if (message != null) {  // Set status to NOK
      // A non-null message marks both this installation and the overall status NOK.
      this.javaInstallations.get(javaHome).setStatus(Status.NOK);
      this.javaInstallations.get(javaHome).getMessages().add(message.toString());
      this.status = Status.NOK;
    }
  }

  public SijsSecurityLevel getSecurityLevel() {
    return this.securityLevel;
  }
  public void setSecurityLevel(SijsSecurityLevel securityLevel) {
    this.securityLevel = securityLevel;
  }
  public Status getStatus() {
    return this.status;
  }
  public Set<String> getMessages() {
    // Returns the live set; changes made by callers show up in toJsonString.
    return this.messages;
  }
  public Map<String, JavaInstallationStatus> getJavaInstallations() {
    return this.javaInstallations;
  }

  public enum Status {
    OK,
    NOK  // Not OK
  }

  /**
   * Inner class to hold status information for a Java installation.
   */
  public class JavaInstallationStatus {

    private Status status = Status.OK;
    private Set<String> messages = new HashSet<>();

    public Status getStatus() {
      return this.status;
    }
    public void setStatus(Status status) {
      this.status = status;
    }
    public Set<String> getMessages() {
      return this.messages;
    }
  }

  /**
   * Enum to hold different kinds of status messages.
   */
  public enum StatusMessageType {
    NOK_SCANNER,
    NOK_CONFIG,
    NOK_INSTALLATION_SECURITY_LEVEL,
    NOK_INSTALLATION_CONFIG,
    NOK_INSTALLATION
  }

}
