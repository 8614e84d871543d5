package se.quavetia.xml.schemaobjects.snowsettings;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface
 * generated in the se.quavetia.xml.schemaobjects.snowsettings package.
 *
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java
 * representation for XML content. The Java representation of XML content can consist of schema
 * derived interfaces and classes representing the binding of schema type definitions, element
 * declarations and model groups. Factory methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory {
  /**
   * The namespace is empty, so the Configuration root element must be unqualified in documents
   * that are read or written.
   */
  private static final QName _Configuration_QNAME = new QName("", "Configuration");

  /** Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: se.quavetia.xml.schemaobjects.snowsettings */
  public ObjectFactory() {
  }

  /** Create an instance of {@link RegistryQuery } */
  public RegistryQuery createRegistryQuery() {
    // As an @XmlRegistry, this class lets a JAXBContext built from the package find every bound
    // type. A type with no create method here may not be known to that context. Each call returns
    // a new, empty instance.
    return new RegistryQuery();
  }

  /** Create an instance of {@link ScheduleTaskOccurance } */
  public ScheduleTaskOccurance createScheduleTaskOccurance() {
    return new ScheduleTaskOccurance();
  }

  /** Create an instance of {@link Network } */
  public Network createNetwork() {
    return new Network();
  }

  /** Create an instance of {@link Environment } */
  public Environment createEnvironment() {
    // This is the top-level Environment type. Configuration.Environment is a separate nested class
    // with its own factory method.
    return new Environment();
  }

  /** Create an instance of {@link ServerEndpoint } */
  public ServerEndpoint createServerEndpoint() {
    return new ServerEndpoint();
  }

  /** Create an instance of {@link ServerEndpoint.Proxy } */
  public ServerEndpoint.Proxy createServerEndpointProxy() {
    // Method names join the enclosing class names, so nested types get unique names. Renaming a
    // nested class also renames its factory method.
    return new ServerEndpoint.Proxy();
  }

  /** Create an instance of {@link Configuration } */
  public Configuration createConfiguration() {
    return new Configuration();
  }

  /** Create an instance of {@link Configuration.SnowInventoryOracleMiddlewareScanner } */
  public Configuration.SnowInventoryOracleMiddlewareScanner createConfigurationSnowInventoryOracleMiddlewareScanner() {
    return new Configuration.SnowInventoryOracleMiddlewareScanner();
  }

  /** Create an instance of {@link Configuration.SnowInventoryOracleMiddlewareScanner.Anonymization } */
  public Configuration.SnowInventoryOracleMiddlewareScanner.Anonymization createConfigurationSnowInventoryOracleMiddlewareScannerAnonymization() {
    // The name follows the full nesting path, Configuration, then
    // SnowInventoryOracleMiddlewareScanner, then Anonymization.
    return new Configuration.SnowInventoryOracleMiddlewareScanner.Anonymization();
  }

  /** Create an instance of {@link Configuration.SnowInventoryJavaScanner } */
  public Configuration.SnowInventoryJavaScanner createConfigurationSnowInventoryJavaScanner() {
    return new Configuration.SnowInventoryJavaScanner();
  }

  /** Create an instance of {@link Configuration.Oracle } */
  public Configuration.Oracle createConfigurationOracle() {
    return new Configuration.Oracle();
  }

  /** Create an instance of {@link Configuration.Logging } */
  public Configuration.Logging createConfigurationLogging() {
    return new Configuration.Logging();
  }

  /** Create an instance of {@link Configuration.Software } */
  public Configuration.Software createConfigurationSoftware() {
    return new Configuration.Software();
  }

  /** Create an instance of {@link Configuration.Meter } */
  public Configuration.Meter createConfigurationMeter() {
    return new Configuration.Meter();
  }

  /** Create an instance of {@link ServerSettings } */
  public ServerSettings createServerSettings() {
    return new ServerSettings();
  }

  /** Create an instance of {@link SoftwareIncludePath } */
  public SoftwareIncludePath createSoftwareIncludePath() {
    return new SoftwareIncludePath();
  }

  /** Create an instance of {@link OracleInstances } */
  public OracleInstances createOracleInstances() {
    return new OracleInstances();
  }

  /** Create an instance of {@link OracleInstance } */
  public OracleInstance createOracleInstance() {
    // OracleInstance, OracleInstances and Instances are three distinct bound types, each with its
    // own factory method.
    return new OracleInstance();
  }

  /** Create an instance of {@link Instances } */
  public Instances createInstances() {
    return new Instances();
  }

  /** Create an instance of {@link UserCredentials } */
  public UserCredentials createUserCredentials() {
    return new UserCredentials();
  }

  /** Create an instance of {@link SystemSetting } */
  public SystemSetting createSystemSetting() {
    return new SystemSetting();
  }

  /** Create an instance of {@link ScheduleTask } */
  public ScheduleTask createScheduleTask() {
    return new ScheduleTask();
  }

  /** Create an instance of {@link Span } */
  public Span createSpan() {
    return new Span();
  }

  /** Create an instance of {@link MeterOccurance } */
  public MeterOccurance createMeterOccurance() {
    return new MeterOccurance();
  }

  /** Create an instance of {@link Path } */
  public Path createPath() {
    return new Path();
  }

  /** Create an instance of {@link RegistryQuery.Key } */
  public RegistryQuery.Key createRegistryQueryKey() {
    return new RegistryQuery.Key();
  }

  /** Create an instance of {@link ScheduleTaskOccurance.AtStart } */
  public ScheduleTaskOccurance.AtStart createScheduleTaskOccuranceAtStart() {
    return new ScheduleTaskOccurance.AtStart();
  }

  /** Create an instance of {@link Network.Credentials } */
  public Network.Credentials createNetworkCredentials() {
    // Network.Credentials and ServerEndpoint.Proxy.Credentials share a simple name. Only the
    // qualified method names tell them apart.
    return new Network.Credentials();
  }

  /** Create an instance of {@link Environment.Item } */
  public Environment.Item createEnvironmentItem() {
    return new Environment.Item();
  }

  /** Create an instance of {@link ServerEndpoint.ClientCertificate } */
  public ServerEndpoint.ClientCertificate createServerEndpointClientCertificate() {
    return new ServerEndpoint.ClientCertificate();
  }

  /** Create an instance of {@link ServerEndpoint.Proxy.Credentials } */
  public ServerEndpoint.Proxy.Credentials createServerEndpointProxyCredentials() {
    return new ServerEndpoint.Proxy.Credentials();
  }

  /** Create an instance of {@link Configuration.Agent } */
  public Configuration.Agent createConfigurationAgent() {
    return new Configuration.Agent();
  }

  /** Create an instance of {@link Configuration.Schedule } */
  public Configuration.Schedule createConfigurationSchedule() {
    return new Configuration.Schedule();
  }

  /** Create an instance of {@link Configuration.Registry } */
  public Configuration.Registry createConfigurationRegistry() {
    return new Configuration.Registry();
  }

  /** Create an instance of {@link Configuration.DropLocation } */
  public Configuration.DropLocation createConfigurationDropLocation() {
    return new Configuration.DropLocation();
  }

  /** Create an instance of {@link Configuration.SnowInventoryOracleHardwareScanner } */
  public Configuration.SnowInventoryOracleHardwareScanner createConfigurationSnowInventoryOracleHardwareScanner() {
    return new Configuration.SnowInventoryOracleHardwareScanner();
  }

  /** Create an instance of {@link Configuration.SystemSettings } */
  public Configuration.SystemSettings createConfigurationSystemSettings() {
    return new Configuration.SystemSettings();
  }

  /** Create an instance of {@link Configuration.Environment } */
  public Configuration.Environment createConfigurationEnvironment() {
    // This is the nested Configuration.Environment, not the top-level Environment returned by
    // createEnvironment.
    return new Configuration.Environment();
  }

  /** Create an instance of {@link Configuration.SudoCommands } */
  public Configuration.SudoCommands createConfigurationSudoCommands() {
    return new Configuration.SudoCommands();
  }

  /** Create an instance of {@link Configuration.SnowInventoryOracleMiddlewareScanner.Anonymization.File } */
  public Configuration.SnowInventoryOracleMiddlewareScanner.Anonymization.File createConfigurationSnowInventoryOracleMiddlewareScannerAnonymizationFile() {
    return new Configuration.SnowInventoryOracleMiddlewareScanner.Anonymization.File();
  }

  /** Create an instance of {@link Configuration.SnowInventoryJavaScanner.JavaMsiIgnore } */
  public Configuration.SnowInventoryJavaScanner.JavaMsiIgnore createConfigurationSnowInventoryJavaScannerJavaMsiIgnore() {
    return new Configuration.SnowInventoryJavaScanner.JavaMsiIgnore();
  }

  /** Create an instance of {@link Configuration.Oracle.Include } */
  public Configuration.Oracle.Include createConfigurationOracleInclude() {
    // Oracle.Include and Software.Include are separate nested types, just as Oracle.Exclude,
    // Software.Exclude and Meter.Exclude are.
    return new Configuration.Oracle.Include();
  }

  /** Create an instance of {@link Configuration.Oracle.Exclude } */
  public Configuration.Oracle.Exclude createConfigurationOracleExclude() {
    return new Configuration.Oracle.Exclude();
  }

  /** Create an instance of {@link Configuration.Logging.Syslog } */
  public Configuration.Logging.Syslog createConfigurationLoggingSyslog() {
    return new Configuration.Logging.Syslog();
  }

  /** Create an instance of {@link Configuration.Software.Include } */
  public Configuration.Software.Include createConfigurationSoftwareInclude() {
    return new Configuration.Software.Include();
  }

  /** Create an instance of {@link Configuration.Software.IncludeCriteria } */
  public Configuration.Software.IncludeCriteria createConfigurationSoftwareIncludeCriteria() {
    return new Configuration.Software.IncludeCriteria();
  }

  /** Create an instance of {@link Configuration.Software.Exclude } */
  public Configuration.Software.Exclude createConfigurationSoftwareExclude() {
    return new Configuration.Software.Exclude();
  }

  /** Create an instance of {@link Configuration.Meter.Exclude } */
  public Configuration.Meter.Exclude createConfigurationMeterExclude() {
    return new Configuration.Meter.Exclude();
  }

  /** Create an instance of {@link JAXBElement }{@code <}{@link Configuration }{@code >} */
  @XmlElementDecl(namespace = "", name = "Configuration")
  public JAXBElement<Configuration> createConfiguration(Configuration value) {
    // The wrapper carries the Configuration element name, so marshalling it writes a Configuration
    // root element. A null scope marks a global element declaration.
    return new JAXBElement<Configuration>(_Configuration_QNAME, Configuration.class, null, value);
  }
}
