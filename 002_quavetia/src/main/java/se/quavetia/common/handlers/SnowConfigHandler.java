package se.quavetia.common.handlers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.security.auth.login.LoginException;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.xml.sax.SAXException;

import se.quavetia.common.CaseInsensitiveString;
import se.quavetia.common.FileHelper;
import se.quavetia.common.PathUtil;
import se.quavetia.common.StringHelper;
import se.quavetia.common.SystemHelper;
import se.quavetia.common.exceptions.ConfigurationException;
import se.quavetia.common.exceptions.ExitException;
import se.quavetia.common.logging.SnowLogger;
import se.quavetia.xml.schemaobjects.snowsettings.Configuration;
import se.quavetia.xml.schemaobjects.snowsettings.Environment;
import se.quavetia.xml.schemaobjects.snowsettings.Instances;
import se.quavetia.xml.schemaobjects.snowsettings.LogLevel;
import se.quavetia.xml.schemaobjects.snowsettings.LogTags;
import se.quavetia.xml.schemaobjects.snowsettings.ObjectFactory;
import se.quavetia.xml.schemaobjects.snowsettings.OracleInstance;
import se.quavetia.xml.schemaobjects.snowsettings.ServerEndpoint;
import se.quavetia.xml.schemaobjects.snowsettings.ServerSettings;
import se.quavetia.xml.schemaobjects.snowsettings.SijsSecurityLevel;
import se.quavetia.xml.schemaobjects.snowsettings.SiosFileSystemSecurityModule;
import se.quavetia.xml.schemaobjects.snowsettings.SystemSetting;
import se.quavetia.xml.schemaobjects.snowsettings.SystemSettingKey;
import se.quavetia.xml.schemaobjects.snowsettings.UserCredentials;

public class SnowConfigHandler {

    /**
     * Milliseconds to wait between attempts to read the default settings.
     */
    private static final int RETRY_WAIT_FOR_DEFAULT_CONFIG = 500;
    /**
     * Value in kilobytes; see getLogFileSize.
     */
    private static final int DEFAULT_LOG_FILE_SIZE = 16384;
    private static final int DEFAULT_LOG_FILE_MULTIPLIER = 1024;

    private static SnowConfigHandler configHandler;
    private static final String SETTINGS_DEFAULT_XML = "settings_default.xml";
    /**
     * Static, unlike the other settings. A value set under an earlier handler survives reset() and
     * clearForTest(), and readXmlFileParseToHandlerInternal then flags it for fresh resolution.
     */
    private static String dataDirectory;
    private boolean dataDirectoryChanged = false;
    private String logDirectory = "";
    private boolean logDirectoryChanged = false;
    private final String homePath;
    private final UnixShellHandler unixShellHandler;
    private Oratab oratab = null;

    private static final SnowLogger LOGGER = SnowLogger.getLogger(SnowConfigHandler.class.getName());

    static final ObjectFactory FACTORY = new ObjectFactory();

    private Configuration config = null;

    private Map<CaseInsensitiveString, OracleInstance> oracleInstanceCredentials = null;
    private boolean keepFiles = false;
    private boolean mockupMode = false;

    private boolean scanSolarisIps = true;
    private boolean scanSolarisSvr4 = true;
    private boolean scanAixLpp = true;
    private boolean scanHpUxSD = true;
    private boolean scanRunningProcesses = true;

    private String emulatedOs = null;
    private boolean sslVerify = true;
    private String configFileName;
    private List<String> dropLocationPaths = new ArrayList<>();
    private List<ServerEndpoint> dropLocationServerEndpoints = new ArrayList<>();

    private static final int DEFAULT_LOG_ROTATION = 2;
    private boolean doServerCommunication = false;
    private boolean hasDropLocation = false;
    private boolean isSyslog = false;
    private LogLevel syslogLevel;
    private List<LogTags> sysLogTags = null;
    private final Map<SystemSettingKey, String> systemSettings = new HashMap<>();

    /**
     * Overridden by SEND_MAX_SCAN_RESULT_BACKLOG_COUNT, with a floor of 1.
     */
    private int maxResultFiles = 90;
    private String systemTempDirectory = null;
    private boolean logAppend = false;

    private String snowPackEncryptionFingerprint = "";
    private String snowPackEncryptionPath = "";

    private boolean disableAllUpdates = false;

    private Set<String> ignoredEnvironmentVariables = new HashSet<>();

    /**
     * Loads the bundled defaults first, then only locates the user config file without reading it;
     * readXmlFileParseToHandler later applies that file on top of the defaults.
     */
    private SnowConfigHandler() throws Exception {

        homePath = PathUtil.getBasePath();
        JarFileHandler jarFileHandler = JarFileHandler.getHandler();
        try {
            int i = 0;
            // Up to six attempts. Each IOException sleeps 500 ms before the counter check, so a
            // lasting failure throws after about 3 seconds of waiting. Other exceptions, such as
            // XML or validation errors, are not retried and go straight to the outer catch.
            while (true) {
                try {
                    jarFileHandler.extractFile(SETTINGS_DEFAULT_XML, homePath);
                    LOGGER.finest("Parsing default xml: " + homePath + SETTINGS_DEFAULT_XML);
                    // The defaults go through the same merge as the user file, so they form the
                    // base that later reads override section by section.
                    readXmlFileParseToHandlerInternal(homePath + SETTINGS_DEFAULT_XML);
                } catch (IOException e) {
                    LOGGER.warning("Failed to read default. Try nr. " + i, e);
                    Thread.sleep(RETRY_WAIT_FOR_DEFAULT_CONFIG);
                    if (i >= 5) {
                        throw new IOException(e);
                    }
                    i++;
                    continue;
                }
                // Reached only after a successful parse. The extracted copy is removed, and the
                // result of delete() is ignored.
                File defaultXml = new File(homePath + SETTINGS_DEFAULT_XML);
                defaultXml.delete();
                LOGGER.finest("Getting config");
                getConfiguration();
                break;
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            System.out.println(Arrays.toString(e.getStackTrace()));
            // Every failure, including a retried IOException, reaches the caller as this generic
            // message; the cause is only printed to standard output.
            throw new Exception("Something is wrong with your default settings. Please contact your administrator.");
        }

        // The working directory is checked before the base path. If neither holds the file,
        // configFileName stays null and readXmlFileParseToHandler throws.
        File userConf = new File("snowagent.config");
        if (!userConf.isFile()) {
            userConf = new File(PathUtil.prefixWithBasePath("snowagent.config"));
        }

        if (userConf.isFile()) {
            configFileName = userConf.getAbsolutePath();
        }

        // Assigned only after the defaults are parsed. verifySystemSettings calls this handler for
        // ENV_SHELL, so the default settings must not contain that key.
        unixShellHandler = new UnixShellHandler();
    }

    /**
     * Get the current instance of the configuration handler or create a new one.
     *
     * @return The current instance.
     */
    public static SnowConfigHandler getHandler() {
        // Built lazily on the first call. If construction fails, the error is only logged and null
        // is returned; the field stays null, so the next call tries again.
        if (configHandler == null) {
            try {
                configHandler = new SnowConfigHandler();
            } catch (Exception e) {
                LOGGER.severe("Error while getting config handler", e);
            }
        }
        return configHandler;
    }

    /**
     * Replaces the instance outright. Unlike getHandler, a construction failure propagates to the
     * caller.
     */
    public static void clearForTest() throws Exception {
        configHandler = new SnowConfigHandler();
    }

    public static boolean isInstantiated() {
        return configHandler != null;
    }

    /**
     * Creates an empty configuration on first use, so callers never see null here.
     */
    private Configuration getConfiguration() {
        if (config == null) {
            config = FACTORY.createConfiguration();
        }
        return config;
    }

    /**
     * Read an xml file and parse into the configuration object.
     *
     * @throws JAXBException        Issues with the XML parsing.
     * @throws IOException          IO issues with the file.
     * @throws SAXException         XML validation issues.
     * @throws ConfigurationException
     * @throws se.quavetia.common.exceptions.ExitException
     */
    public final void readXmlFileParseToHandler() throws JAXBException, IOException, SAXException,
            ConfigurationException, ExitException {
        if (configFileName == null) {
            throw new ConfigurationException("No configuration file could be found.");
        }
        readXmlFileParseToHandlerInternal(configFileName);
        // Checks the merged configuration, so a server element from the defaults enables
        // communication too. A later read never turns it off.
        if (getConfiguration().getServer() != null) {
            doServerCommunication = true;
        }
    }

    /**
     * Checks whether the agent should attempt to send the collected data to the server.
     * <p>
     * Enabled if config file contains a proper server element.
     * </p>
     *
     * @return
     */
    public boolean doServerCommunication() {
        return doServerCommunication;
    }

    /**
     * Set whether the agent should attempt to send the collected data to the server.
     * <p>
     * Enabled if config file contains a proper server element.
     * </p>
     *
     * @param state
     */
    public void setDoServerCommunication(boolean state) {
        this.doServerCommunication = state;
    }

    /**
     * Read an xml file and parse into the configuration object.
     *
     * @throws JAXBException Issues with the XML parsing.
     * @throws IOException   IO issues with the file.
     * @throws SAXException  XML validation issues.
     * @throws se.quavetia.common.exceptions.ExitException
     */
    private final void readXmlFileParseToHandlerInternal(String configFile) throws JAXBException, IOException,
            SAXException, ExitException {
        Configuration sic = readAndParseSnowInventoryConfig(configFile);

        combineConfigs(sic);

        verifySystemSettings();

        try {
            createOracleInstanceCredentialsMap();
        } catch (LoginException lE) {
            // Credential problems only log a warning, and the rest of the read goes on.
            LOGGER.warning("Something is incorrect with your login credentials in the configuration file. Please check the file: "
                    + configFile);
        }

        verifyDropLocation();
        verifySyslog();

        // Any data directory already set, including one left from an earlier handler, is flagged
        // so the next getDataDirectory resolves it again.
        if (dataDirectory != null) {
            dataDirectoryChanged = true;
        }

        LOGGER.finer("Configuration file: " + configFile + " read.");
    }

    private void verifySyslog() {
        if (getConfiguration().getLogging() != null) {

            Configuration.Logging.Syslog syslog = getConfiguration().getLogging().getSyslog();

            // Enabled turns isSyslog true, and syslogLevel falls back to ERROR without a level.
            // Nothing here sets it back to false on a later read.
            if (syslog != null && syslog.isEnabled()) {
                LogLevel level = syslog.getLevel();

                if (level == null) {
                    isSyslog = true;
                    syslogLevel = LogLevel.ERROR;
                } else {
                    isSyslog = true;
                    syslogLevel = level;
                }

                List<LogTags> tags = syslog.getTag();
                if (tags != null && !tags.isEmpty()) {
                    isSyslog = true;
                    sysLogTags = tags;
                }

            }
        }
    }

    public List<LogTags> getSysLogTags() {
        return sysLogTags;
    }

    public LogLevel getSyslogLevel() {
        return syslogLevel;
    }

    private void verifyDropLocation() {
        if (getConfiguration().getDropLocation() != null
                && getConfiguration().getDropLocation().getNetworkOrPathOrEndpoint() != null) {

            // The lists are never cleared. Every read appends the entries of the merged
            // configuration, so a drop location kept from the defaults is added again when a later
            // file has none.
            for (Object dropLocation : getConfiguration().getDropLocation().getNetworkOrPathOrEndpoint()) {
                if (dropLocation instanceof String) {
                    dropLocationPaths.add((String) dropLocation);
                    hasDropLocation = true;
                } else if (dropLocation instanceof ServerEndpoint) {
                    dropLocationServerEndpoints.add((ServerEndpoint) dropLocation);
                    hasDropLocation = true;
                }
            }

        }

    }

    public boolean hasLogTags() {
        return getConfiguration().getLogging().getTag() != null;
    }

    public int getHttpTimeout() {
        int result = 15;
        String timeoutStringValue = systemSettings.get(SystemSettingKey.HTTP_TIMEOUT);
        try {
            result = Integer.parseInt(timeoutStringValue);
        } catch (Exception e) {
            LOGGER.finest("HTTP Timeout value is not an integer value: " + timeoutStringValue + ". Defaulting to 15");
        }
        // Missing or non-integer values fall back to 15, and the result is clamped to 0..300. For
        // example, "600" gives 300 and "-5" gives 0.
        result = Math.max(0, Math.min(300, result));
        return result;
    }

    /**
     * Merges a freshly parsed file into the held configuration. Most sections replace the earlier
     * one whole when present, while logging and software are merged field by field. System
     * settings overwrite per key, and keys absent from the new file stay.
     */
    private void combineConfigs(Configuration configuration) {
        // <xs:element name="agent" type="Agent" />
        if (configuration.getAgent() != null) {
            getConfiguration().setAgent(configuration.getAgent());
        }
        // <xs:element name="dropLocation" type="DropLocation" />
        if (configuration.getDropLocation() != null) {
            getConfiguration().setDropLocation(configuration.getDropLocation());
        }
        // <xs:element name="logging" type="Logging" />
        if (configuration.getLogging() != null) {
            if (getConfiguration().getLogging() == null) {
                // The first logging section read is adopted as it is, so later merges modify that
                // object in place.
                getConfiguration().setLogging(configuration.getLogging());
            } else {
                if (configuration.getLogging().getLevel() != null) {
                    getConfiguration().getLogging().setLevel(configuration.getLogging().getLevel());
                }
                if (configuration.getLogging().getMaxSize() != null) {
                    getConfiguration().getLogging().setMaxSize(configuration.getLogging().getMaxSize());
                }
                if (configuration.getLogging().getTag() != null) {
                    // Tags are appended, not replaced, so tags from the defaults and the user file
                    // accumulate; a tag named in both files appears twice.
                    getConfiguration().getLogging().getTag().addAll(configuration.getLogging().getTag());
                }
                if (configuration.getLogging().getSyslog() != null) {
                    getConfiguration().getLogging().setSyslog(configuration.getLogging().getSyslog());
                }
            }
        }
        // <xs:element name="meter" type="Meter" />
        if (configuration.getMeter() != null) {
            getConfiguration().setMeter(configuration.getMeter());
        }
        // <xs:element name="oracle" type="Oracle" />
        if (configuration.getOracle() != null) {
            getConfiguration().setOracle(configuration.getOracle());
        }
        if (configuration.getSnowInventoryJavaScanner() != null) {
            getConfiguration().setSnowInventoryJavaScanner(configuration.getSnowInventoryJavaScanner());
        }
        // <xs:element name="oracleMiddlewareScanner" type="OracleMiddlewareScanner" minOccurs="0" />
        if (configuration.getSnowInventoryOracleMiddlewareScanner() != null) {
            getConfiguration().setSnowInventoryOracleMiddlewareScanner(configuration.getSnowInventoryOracleMiddlewareScanner());
        }
        // <xs:element name="oracleHardwareScanner" type="OracleHardwareScanner" minOccurs="0" />
        if (configuration.getSnowInventoryOracleHardwareScanner() != null) {
            getConfiguration().setSnowInventoryOracleHardwareScanner(configuration.getSnowInventoryOracleHardwareScanner());
        }
        // <xs:element name="registry" type="Registry" />
        if (configuration.getRegistry() != null) {
            getConfiguration().setRegistry(configuration.getRegistry());
        }
        // <xs:element name="schedule" type="Schedule" minOccurs="0" />
        if (configuration.getSchedule() != null) {
            getConfiguration().setSchedule(configuration.getSchedule());
        }
        // <xs:element name="server" type="Server" minOccurs="0" />
        if (configuration.getServer() != null) {
            getConfiguration().setServer(configuration.getServer());
        }
        // <xs:element name="software" type="Software" />
        if (configuration.getSoftware() != null) {
            Configuration.Software readSoftware = configuration.getSoftware();
            if (getConfiguration().getSoftware() == null) {
                getConfiguration().setSoftware(readSoftware);
            } else {
                Configuration.Software.Exclude readExclude = readSoftware.getExclude();
                if (readExclude != null) {
                    getConfiguration().getSoftware().setExclude(readExclude);
                }
                Configuration.Software.Include readInclude = readSoftware.getInclude();
                if (readInclude != null) {
                    getConfiguration().getSoftware().setInclude(readInclude);
                }
                Configuration.Software.IncludeCriteria readIncludeCriteria = readSoftware.getIncludeCriteria();
                if (readIncludeCriteria != null) {
                    if (getConfiguration().getSoftware().getIncludeCriteria() == null) {
                        getConfiguration().getSoftware().setIncludeCriteria(readIncludeCriteria);
                    } else {
                        // <xs:element name="fileSystem" type="xs:string" minOccurs="0" maxOccurs="unbounded" />
                        List<String> readFileSystem = readIncludeCriteria.getFileSystem();
                        // An empty list in the new file keeps the earlier entries, and a non-empty
                        // one replaces them whole. For example, defaults [a, b] and file [c] give
                        // [c].
                        if (!readFileSystem.isEmpty()) {
                            getConfiguration().getSoftware().getIncludeCriteria().getFileSystem().clear();
                            getConfiguration().getSoftware().getIncludeCriteria().getFileSystem().addAll(readFileSystem);
                        }
                        // <xs:element name="fileType" type="xs:string" minOccurs="0" maxOccurs="unbounded" />
                        List<String> readFileType = readIncludeCriteria.getFileType();
                        if (!readFileType.isEmpty()) {
                            getConfiguration().getSoftware().getIncludeCriteria().getFileType().clear();
                            getConfiguration().getSoftware().getIncludeCriteria().getFileType().addAll(readFileType);
                        }
                    }
                }
            }
        }

        if (configuration.getSystemSettings() != null) {
            List<SystemSetting> settings = null;
            settings = configuration.getSystemSettings().getSetting();
            for (SystemSetting setting : settings) {
                systemSettings.put(setting.getKey(), setting.getValue());
            }
        }

        // Applied even when the new file lacks these elements, so a file without environment or
        // sudoCommands clears what the defaults set. The other sections keep their earlier value
        // when absent.
        getConfiguration().setEnvironment(configuration.getEnvironment());
        getConfiguration().setSudoCommands(configuration.getSudoCommands());
    }

    private Configuration readAndParseSnowInventoryConfig(String configFile) throws JAXBException, ExitException {
        JAXBContext context = JAXBContext.newInstance(Configuration.class);
        Unmarshaller unmarshaller = context.createUnmarshaller();

        FileInputStream fis = null;

        try {
            // A missing or unreadable file ends the run through ExitException after a message on
            // standard error.
            fis = new FileInputStream(configFile);
        } catch (FileNotFoundException e) {
            System.err.println("The config file '" + configFile + "' could not be read.");
            System.err.println(e.getMessage());
            throw new ExitException(e);
        }

        // The configuration needs neither DTDs nor external entities.
        XMLInputFactory xmlInputFactory = XMLInputFactory.newFactory();
        xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
        xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);

        try {
            XMLStreamReader reader = xmlInputFactory.createXMLStreamReader(fis);

            // Unmarshalled by declared type, so the root element name is not checked against
            // Configuration.
            JAXBElement<Configuration> root = unmarshaller.unmarshal(reader, Configuration.class);
            return root.getValue();
        } catch (XMLStreamException e) {
            throw new JAXBException(e);
        } finally {
            try {
                // Closed whether or not parsing succeeded; a close failure is only logged.
                fis.close();
            } catch (IOException e) {
                LOGGER.finest("Could not close the config file: " + configFile);
            }
        }
    }

    /**
     * Get the configured log level.
     *
     * @return The log level.
     */
    public final LogLevel getLogLevel() {
        return getConfiguration().getLogging().getLevel();
    }

    /**
     * Get the configured max size for the logfiles.
     *
     * @return The set size, depending on the configuration file. If no file size is configured, a default value is
     *         returned.
     */
    public final int getLogFileSize() {

        int size = DEFAULT_LOG_FILE_SIZE; // short for 16 Mbyte
        if (getConfiguration().getLogging().getMaxSize() != null) {
            size = getConfiguration().getLogging().getMaxSize().intValue();
        }

        // snow uses K as multiplier, java uses bytes
        return (size * DEFAULT_LOG_FILE_MULTIPLIER);
    }

    /**
     * Get the configured log directory.
     *
     * @return The path to the log directory.
     * @throws java.io.IOException Thrown if the log directory could not be created.
     */
    public final String getLogDirectory() throws IOException {
        verifyLogPath();
        String separator = File.separator;
        if (logDirectory.endsWith(File.separator)) {
            separator = "";
        }
        return logDirectory + separator;
    }

    private void createOracleInstanceCredentialsMap() throws LoginException {
        if (isOracleIncludeInstance()) {

            if (oracleInstanceCredentials == null) {
                oracleInstanceCredentials = new HashMap<>();
            }

            for (OracleInstance oi : getOracleIncludeInstance()) {
                // Keys ignore case, so SIDs that differ only in case collapse to the later entry.
                // The map is not cleared between reads, so entries from earlier files stay.
                oracleInstanceCredentials.put(new CaseInsensitiveString(oi.getSID()), oi);
            }
        }
    }

    private boolean isOracle() {
        return getConfiguration().getOracle() != null;
    }

    private boolean isOracleInclude() {
        return isOracle() && getOracleInclude() != null;
    }

    private boolean isOracleIncludeInstance() {
        return isOracleInclude() && getOracleIncludeInstance() != null;
    }

    private boolean isOracleExcludeInstance() {
        return isOracle() && getConfiguration().getOracle().getExclude() != null && getOracleExcludeInstance() != null;
    }

    private List<OracleInstance> getOracleIncludeInstance() {
        return getOracleInclude().getInstance();
    }

    private Configuration.Oracle.Include getOracleInclude() {
        return getConfiguration().getOracle().getInclude();
    }

    private List<OracleInstance> getOracleExcludeInstance() {
        return getConfiguration().getOracle().getExclude().getInstance();
    }

    private boolean isSijs() {
        return getConfiguration().getSnowInventoryJavaScanner() != null;
    }

    private boolean isSioms() {
        return getConfiguration().getSnowInventoryOracleMiddlewareScanner() != null;
    }

    public boolean isSiosEnabled() {
        return getConfiguration().getOracle() != null && getConfiguration().getOracle().isEnabled();
    }

    public boolean isSijsEnabled() {
        return getConfiguration().getSnowInventoryJavaScanner() != null && getConfiguration().getSnowInventoryJavaScanner().isEnabled();
    }

    public boolean isSiomsEnabled() {
        return getConfiguration().getSnowInventoryOracleMiddlewareScanner() != null
                && getConfiguration().getSnowInventoryOracleMiddlewareScanner().isEnabled();
    }

    public boolean isSiohwsEnabled() {
        return getConfiguration().getSnowInventoryOracleHardwareScanner() != null
                && getConfiguration().getSnowInventoryOracleHardwareScanner().isEnabled();
    }

    /**
     * @return the unixShellHandler
     */
    public final UnixShellHandler getUnixShellHandler() {
        return unixShellHandler;
    }

    /**
     * Reapplies every accumulated setting, not only new ones, each time a file is read or
     * command-line settings arrive. Keys without a case here, such as HTTP_TIMEOUT, stay in the
     * map for getSystemSetting.
     */
    private void verifySystemSettings() {
        if (systemSettings.size() > 0) {
            Set<SystemSettingKey> systemSettingsKeys = systemSettings.keySet();
            for (SystemSettingKey settingKey : systemSettingsKeys) {
                if (settingKey != null) {
                    String settingValue = systemSettings.get(settingKey);
                    switch (settingKey) {
                        case ENV_EMULATE_OS:
                            // The presence of the key alone turns mockup mode on, whatever its
                            // value.
                            mockupMode = true;
                            emulatedOs = settingValue;
                            break;
                        case HTTP_SSL_VERIFY:
                            sslVerify = SystemHelper.getBooleanValue(settingValue);
                            break;
                        case ENV_SHELL:
                            unixShellHandler.setUnixShell(settingValue);
                            break;
                        case ENV_DATA_DIR:
                            // Each rerun puts back the raw value, replacing the absolute path
                            // verifyDataDirectory stored. The changed flag makes the next
                            // getDataDirectory resolve and create it again.
                            dataDirectory = settingValue;
                            dataDirectoryChanged = true;
                            break;
                        case ENV_LOG_DIR:
                            // Same rerun behaviour as the data directory: the raw value returns
                            // and is resolved again on the next getLogDirectory.
                            logDirectory = settingValue;
                            logDirectoryChanged = true;
                            break;
                        case ENV_TEMP_DIR:
                            systemTempDirectory = settingValue;
                            break;
                        case LOG_APPEND:
                            logAppend = SystemHelper.getBooleanValue(settingValue);
                            break;
                        case SOFTWARE_SCAN_LPP:
                            scanAixLpp = SystemHelper.getBooleanValue(settingValue);
                            break;
                        case SOFTWARE_SCAN_SVR_4:
                            scanSolarisSvr4 = SystemHelper.getBooleanValue(settingValue);
                            break;
                        case SOFTWARE_SCAN_IPS:
                            scanSolarisIps = SystemHelper.getBooleanValue(settingValue);
                            break;
                        case SOFTWARE_SCAN_SD:
                            scanHpUxSD = SystemHelper.getBooleanValue(settingValue);
                            break;
                        case SOFTWARE_SCAN_RUNNING_PROCESSES:
                            scanRunningProcesses = SystemHelper.getBooleanValue(settingValue);
                            break;
                        case SEND_MAX_SCAN_RESULT_BACKLOG_COUNT:
                            // Values of zero or less become 1, so "-3" gives 1. A non-numeric
                            // value throws NumberFormatException out of the whole read.
                            maxResultFiles = Integer.parseInt(settingValue);
                            if (maxResultFiles <= 0) {
                                maxResultFiles = 1;
                            }
                            break;
                        case SNOWPACK_ENCRYPTION_FINGERPRINT:
                            snowPackEncryptionFingerprint = settingValue;
                            break;
                        case SNOWPACK_ENCRYPTION_PATH:
                            snowPackEncryptionPath = settingValue;
                            break;
                        case DISABLE_ALL_UPDATES:
                            disableAllUpdates = SystemHelper.getBooleanValue(settingValue);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Should non-data files be saved or removed.
     *
     * @return true if non-data files should be saved.
     */
    public final boolean isKeepFiles() {
        return keepFiles;
    }

    /**
     * Get the current location of the snow agent home folder.
     *
     * @return A string showing the path to the current location.
     */
    public final String getHomePath() {
        return homePath;
    }

    /**
     * Get a map containing environment variables from the cofiguration file.
     *
     * @return A map of environment variables and values.
     */
    public HashMap<String, String> getOracleEnvironment(CaseInsensitiveString instanceSID) {
        HashMap<String, String> env = new HashMap<>();
        Configuration.Oracle oracle = getConfiguration().getOracle();
        if (oracle != null) {
            boolean found = false;
            Instances instancesWithConfig = oracle.getInstancesWithConfiguration();
            if (instancesWithConfig != null) {
                List<OracleInstance> instances = instancesWithConfig.getInstance();
                if (instances != null) {
                    // Stops at the first SID match that has an environment element. A match
                    // without one keeps searching and may end on the section-wide environment.
                    for (int i = 0; !found && i < instances.size(); i++) {
                        OracleInstance instance = instances.get(i);
                        if (instanceSID.toString().equalsIgnoreCase(instance.getSID())) {
                            found = copyEnvironment(env, instance.getEnvironment());
                            LOGGER.finest("Found instance environment");
                        }
                    }
                }
            }
            if (!found) {
                Environment e = oracle.getEnvironment();
                copyEnvironment(env, e);
                LOGGER.finest("Using default environment");
            }
        }
        return env;
    }

    /**
     * Returns true whenever the environment element exists, even with no items, so an empty
     * instance environment still suppresses the section-wide default.
     */
    private boolean copyEnvironment(HashMap<String, String> target, Environment environment) {
        boolean instanceElementFound = false;
        if (target != null && environment != null) {
            instanceElementFound = true;
            List<Environment.Item> items = environment.getItem();
            if (items != null) {
                for (Environment.Item it : items) {
                    target.put(it.getVariable(), it.getValue());
                }
            }
        }
        return instanceElementFound;
    }

    /**
     * Set the siteName from command line.
     *
     * @param siteName Siename
     */
    public final void setSiteName(String siteName) {
        // Requires an agent section from the defaults or the user file.
        getConfiguration().getAgent().setSiteName(siteName);
    }

    /**
     * Set the configName.
     *
     * @param configName configName
     */
    public final void setConfigName(String configName) {
        getConfiguration().getAgent().setConfigName(configName);
    }

    /**
     * Verify that a configuration file was read and that a site name has been set.
     *
     * @throws ConfigurationException Configuration is not setup correct.
     */
    public final void checkForSiteName() throws ConfigurationException {
        // Both null and empty names are rejected.
        if (getConfiguration().getAgent().getSiteName() == null || (getConfiguration().getAgent().getSiteName().length() == 0)) {
            throw new ConfigurationException("A site name must be provided.");
        }
    }

    /**
     * Checks whether the agent should run in the mockup mode.
     *
     * @return True if mockup.
     */
    public final boolean isMockup() {
        return mockupMode;
    }

    /**
     * Sets mockup mode. Defaults to false.
     *
     * @param mockup Mockup mode.
     */
    public void setMockup(boolean mockup) {
        mockupMode = mockup;
    }

    /**
     * Get the current operating system to emulate.
     *
     * @return The currently emulated operating system.
     */
    public final String getEmulatedOS() {
        return emulatedOs;
    }

    /**
     * Get the site name.
     *
     * @return The site name.
     */
    public final String getSiteName() {
        return getConfiguration().getAgent().getSiteName();
    }

    /**
     * Get the config name.
     *
     * @return The config name.
     */
    public final String getConfigName() {
        return getConfiguration().getAgent().getConfigName();
    }

    /**
     * Get if the server SSL certs should be verified or not.
     *
     * @return the sslVerify true if SSL certs should be verified.
     */
    public final boolean isSslVerify() {
        return sslVerify;
    }

    /**
     * Set if the server SSL certs should be verified or not.
     *
     * @param verify true if SSL certs should be verified.
     */
    public void setSslVerify(boolean verify) {
        sslVerify = verify;
    }

    /**
     * TODO: Use config flags - Should a scan of the disk be performed?.
     *
     * @return true if a scan should be performed, currently always true.
     */
    public final boolean isHardwareScan() {
        return true;
    }

    /**
     * Should the binary scanner run while looking for running process form executables?. Default true.
     *
     * @return true if the binary scan should be performed.
     */
    public final boolean isRunningProcesses() {
        return scanRunningProcesses;
    }

    /**
     * Get the path to the data directory.
     *
     * @return The absolute path to the data directory, depending on the configuration file.
     */
    public final String getDataDirectory() throws IOException {
        // dataDirectory starts out null, so a data directory setting must have been applied before
        // this is called.
        verifyDataDirectory();
        String separator = File.separator;
        if (dataDirectory.endsWith(File.separator)) {
            separator = "";
        }
        return dataDirectory + separator;
    }

    /**
     * Ensure that the data directory exists. If the directory does not exist, recreate the directory on disk.
     *
     * @throws IOException if the directory could not be created.
     */
    private final void verifyDataDirectory() throws IOException {
        // Runs once per change. A relative path is placed under the base path, and if it cannot be
        // created the base path itself is used; only a failure there reaches the caller.
        if (dataDirectoryChanged == true) {
            File f = new File(dataDirectory);
            if (f.isAbsolute() == false) {
                dataDirectory = PathUtil.prefixWithBasePath(dataDirectory);
            }
            try {
                FileHelper.checkAndCreatePath(dataDirectory);
            } catch (IOException e) {
                LOGGER.warning("Could not create the data directory. " + dataDirectory, e);
                dataDirectory = PathUtil.getBasePath();
                FileHelper.checkAndCreatePath(dataDirectory);
            }
            dataDirectoryChanged = false;
        }
    }

    /**
     * Do the log path exist?. If not, recreate.
     *
     * @throws IOException if the directory could not be created.
     */
    private final void verifyLogPath() throws IOException {
        // Same resolution as verifyDataDirectory, applied to the log directory.
        if (logDirectoryChanged == true) {
            File f = new File(logDirectory);
            if (f.isAbsolute() == false) {
                logDirectory = PathUtil.prefixWithBasePath(logDirectory);
            }
            try {
                FileHelper.checkAndCreatePath(logDirectory);
            } catch (IOException e) {
                LOGGER.warning("Could not create the log directory. " + logDirectory, e);
                logDirectory = PathUtil.getBasePath();
                FileHelper.checkAndCreatePath(logDirectory);
            }
            logDirectoryChanged = false;
        }
    }

    /**
     * Should we include Oracle scans in the processing.
     *
     * @return true if Oracle scans are run, default false.
     */
    public final boolean isOracleScan() {
        boolean isOracleScan = false;
        // if <oracle> element is available then default is active unless <enabled> is set to false
        if (config.getOracle() != null) {
            isOracleScan = true;
            if (config.getOracle().isEnabled() != null && !config.getOracle().isEnabled()) {
                isOracleScan = false;
            }
        }
        return isOracleScan;
    }

    public final boolean isOracleDebug() {
        boolean debug = false;
        Configuration.Oracle oracle = config.getOracle();
        if (oracle != null && oracle.isDebug() != null) {
            debug = oracle.isDebug();
        }
        return debug;
    }

    public final String getOracleCommonOsGroup() {
        String commonOsGroup = null;
        if (isOracle() && getConfiguration().getOracle().getCommonOsGroup() != null) {
            commonOsGroup = getConfiguration().getOracle().getCommonOsGroup();
        }
        return commonOsGroup;
    }

    public final SiosFileSystemSecurityModule getOracleFileSystemSecurityModule() {
        SiosFileSystemSecurityModule fileSystemSecurityModule = null;
        if (isOracle() && getConfiguration().getOracle().getFileSystemSecurityModule() != null) {
            fileSystemSecurityModule = getConfiguration().getOracle().getFileSystemSecurityModule();
        }
        return fileSystemSecurityModule;
    }

    public final Boolean isOracleUseMixedCredentials() {
        Boolean useMixedCredentials = null;
        if (isOracle() && getConfiguration().getOracle().isUseMixedCredentials() != null) {
            useMixedCredentials = getConfiguration().getOracle().isUseMixedCredentials();
        }
        return useMixedCredentials;
    }

    public final Boolean isOracleEnableEbsScanning() {
        Boolean enableEbsScanning = null;
        if (isOracle() && getConfiguration().getOracle().isEnableEbsScanning() != null) {
            enableEbsScanning = getConfiguration().getOracle().isEnableEbsScanning();
        }
        return enableEbsScanning;
    }

    /**
     * Should we include Java scans in the processing.
     *
     * @return true if Java scans are run, default false.
     */
    public final boolean isSijsScan() {
        if (config.getSnowInventoryJavaScanner() != null) {
            return config.getSnowInventoryJavaScanner().isEnabled();
        }
        return false;
    }

    public final SijsSecurityLevel getSijsSecurityLevel() {
        SijsSecurityLevel sijsSecurityLevel = null;
        if (isSijs() && getConfiguration().getSnowInventoryJavaScanner().getSecurityLevel() != null) {
            sijsSecurityLevel = getConfiguration().getSnowInventoryJavaScanner().getSecurityLevel();
        }
        return sijsSecurityLevel;
    }

    public final String getSijsImpersonationUser() {
        String impersonationUser = null;
        if (isSijs() && getConfiguration().getSnowInventoryJavaScanner().getImpersonationUser() != null) {
            impersonationUser = getConfiguration().getSnowInventoryJavaScanner().getImpersonationUser();
        }
        return impersonationUser;
    }

    public final List<String> getSijsJavaMsiIgnoreFilenames() {
        List<String> javaMsiIgnoreFilenames = new ArrayList<>();
        if (isSijs() && getConfiguration().getSnowInventoryJavaScanner().getJavaMsiIgnore() != null
                && getConfiguration().getSnowInventoryJavaScanner().getJavaMsiIgnore().getFilename() != null) {
            // Returns the configuration's own list when present, so changes to it alter the
            // configuration; otherwise a fresh empty list is returned.
            javaMsiIgnoreFilenames = getConfiguration().getSnowInventoryJavaScanner().getJavaMsiIgnore().getFilename();
        }
        return javaMsiIgnoreFilenames;
    }

    public final boolean isSiomsScan() {
        if (config.getSnowInventoryOracleMiddlewareScanner() != null) {
            return config.getSnowInventoryOracleMiddlewareScanner().isEnabled();
        }
        return false;
    }

    public final boolean isSiomsUseDataOptimization() {
        boolean useDataOptimization = false;
        if (isSioms() && getConfiguration().getSnowInventoryOracleMiddlewareScanner().isUseDataOptimization() != null) {
            useDataOptimization = getConfiguration().getSnowInventoryOracleMiddlewareScanner().isUseDataOptimization();
        }
        return useDataOptimization;
    }

    public final Configuration.SnowInventoryOracleMiddlewareScanner.Anonymization getSiomsAnonymizationConfig() {
        Configuration.SnowInventoryOracleMiddlewareScanner.Anonymization anonymizationConfig = null;
        if (isSioms() && getConfiguration().getSnowInventoryOracleMiddlewareScanner().getAnonymization() != null) {
            anonymizationConfig = getConfiguration().getSnowInventoryOracleMiddlewareScanner().getAnonymization();
        }
        return anonymizationConfig;
    }

    public final boolean isSiohwsScan() {
        if (config.getSnowInventoryOracleHardwareScanner() != null) {
            return config.getSnowInventoryOracleHardwareScanner().isEnabled();
        }
        return false;
    }

    /**
     * Get the Oracle home from config file.
     *
     * @param sid - Instance name.
     * @return The Oracle Home path to search for instances. Returns null if name was not previously set.
     */
    public final String getOracleHome(CaseInsensitiveString sid) {
        String oracleHome = null;
        OracleInstance theInstance = getInstance(sid);

        if (theInstance != null) {
            oracleHome = theInstance.getOracleHome();
        }

        if (oracleHome == null) {
            oracleHome = readFromOraTab(sid);
            if (oracleHome != null) {
                LOGGER.finest("Using oracle home from oratab: '" + oracleHome + "' for SID: '" + sid + "'");
            }
        }

        return oracleHome;
    }

    private String readFromOraTab(CaseInsensitiveString sid) {
        // Read once and cached for the handler's lifetime. This requires an oracle section, whose
        // oratab element names the file.
        if (oratab == null) {
            oratab = new Oratab();
            String oraTabFile = getConfiguration().getOracle().getOratab();
            oratab.read(oraTabFile);
        }
        return oratab.getHomeFromInstance(sid.toString());
    }

    /**
     * Configured instances are searched before the include list. Within a list the loop does not
     * stop, so the last entry with a matching SID wins, unlike getOracleEnvironment, where the
     * first wins.
     */
    private OracleInstance getInstance(CaseInsensitiveString instanceSID) {
        OracleInstance returnInstance = null;
        if (config.getOracle() != null && config.getOracle().getInstancesWithConfiguration() != null) {
            for (OracleInstance instance : config.getOracle().getInstancesWithConfiguration().getInstance()) {
                if (instance.getSID().equalsIgnoreCase(instanceSID.toString())) {
                    returnInstance = instance;
                }
            }
        }
        if (returnInstance == null && config.getOracle() != null && config.getOracle().getInclude() != null) {
            for (OracleInstance instance : config.getOracle().getInclude().getInstance()) {
                if (instance.getSID().equalsIgnoreCase(instanceSID.toString())) {
                    returnInstance = instance;
                }
            }
        }
        return returnInstance;
    }

    /**
     * Get the set value (Either via command-line or config file) on if Oracle instances run on the same machine should be automatically
     * discovered or not.
     *
     * @return true if possible Oracle instances on the same machine as the agent should be found.
     */
    public final boolean isOracleDiscoverAllInstances() {
        // Without an oracle section every instance is discovered. With one, discovery is on only
        // when include sets allInstances, so an oracle section lacking it turns discovery off.
        boolean returnValue = false;
        if (isOracle()) {
            if (isOracleInclude()) {
                if (getOracleInclude().isAllInstances() != null) {
                    returnValue = getOracleInclude().isAllInstances();
                }
            }
        } else {
            returnValue = true;
        }
        return returnValue;
    }

    /**
     * Does the current configuration contain any possible Oracle instances.
     *
     * @return true if instances are set.
     */
    public final boolean hasOracleIncludeInstances() {
        if (isOracleIncludeInstance() && getOracleIncludeInstance().size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Does the current configuration contain any possible Oracle instances to exclude.
     *
     * @return true if instances are to be excluded.
     */
    public final boolean hasOracleExcludeInstances() {
        if (isOracleExcludeInstance() && getOracleExcludeInstance().size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Get a set of user credentials for a specific Oracle instance or a default set if a dedicated set for the supplied SID can't be found.
     *
     * @param instanceSID Instance SID
     * @return User credentials based on config file.
     */
    public final UserCredentials getInstanceCredentials(CaseInsensitiveString instanceSID) {
        // Dedicated credentials of an included instance come first, then the oracle section's
        // default credentials, and null when neither exists. An included instance without
        // credentials also falls back to the default.
        UserCredentials userCredentials = null;
        if (oracleInstanceCredentials != null && oracleInstanceCredentials.get(instanceSID) != null) {
            userCredentials = oracleInstanceCredentials.get(instanceSID).getCredentials();
        }
        if (userCredentials == null && getConfiguration().getOracle() != null) {
            userCredentials = getConfiguration().getOracle().getDefaultInstanceCredentials();
        }
        return userCredentials;
    }

    /**
     * Are there predefined credentials for this instance.
     *
     * @param instanceSID Instance name
     * @return true if there is a dedicated credentials object available.
     */
    public final boolean hasDedicatedInstanceCredentialsConfigured(CaseInsensitiveString instanceSID) {
        return oracleInstanceCredentials != null && oracleInstanceCredentials.get(instanceSID) != null;
    }

    /**
     * Get the names of the possible Oracle instances.
     *
     * @return The names of the possible Oracle instances.
     */
    public final List<String> getOracleIncludeInstances() {
        // Returns null, not an empty list, when no include instances are configured.
        List<String> returnList = null;
        if (hasOracleIncludeInstances()) {
            returnList = new ArrayList<>();
            for (OracleInstance oi : getConfiguration().getOracle().getInclude().getInstance()) {
                returnList.add(oi.getSID());
            }
        }
        return returnList;
    }

    public final List<LogTags> getLogTags() {
        return getConfiguration().getLogging().getTag();
    }

    /**
     * Get the names of the Oracle instances that should be excluded.
     *
     * @return The names of the possible Oracle instances.
     */
    public final List<String> getOracleExcludeInstances() {
        // Returns null, not an empty list, when no exclude instances are configured.
        List<String> returnList = null;
        if (hasOracleExcludeInstances()) {
            returnList = new ArrayList<>();
            for (OracleInstance oi : getConfiguration().getOracle().getExclude().getInstance()) {
                returnList.add(oi.getSID());
            }
        }
        return returnList;
    }

    /**
     * Allows for the setting of the 'allInstances' value from the command line.
     *
     * @param discoverAllInstances The setting for 'allInstances' from the command line, if any.
     */
    public final void setDiscoverAllInstances(boolean discoverAllInstances) {
        // Creates the oracle and include sections when missing. This also makes isOracleScan true
        // and replaces the no-section default of isOracleDiscoverAllInstances with this flag.
        if (!isOracle()) {
            getConfiguration().setOracle(new Configuration.Oracle());
        }

        if (!isOracleInclude()) {
            getConfiguration().getOracle().setInclude(new Configuration.Oracle.Include());
        }

        getConfiguration().getOracle().getInclude().setAllInstances(discoverAllInstances);
    }

    /**
     * Sets the value for the status on beeing able to keep or delete XML files.
     *
     * @param value true if XML files should be kept.
     */
    public final void setKeepFiles(Boolean value) {
        keepFiles = value;
    }

    public ServerSettings getServer() {
        return getConfiguration().getServer();
    }

    public String getConfigFileName() {
        return configFileName;
    }

    /**
     * Always 2; no setting changes it.
     */
    public int getLogRotations() {
        return DEFAULT_LOG_ROTATION;
    }

    public void createServer() {
        ServerSettings serverSettings = FACTORY.createServerSettings();
        getConfiguration().setServer(serverSettings);
    }

    /**
     * Checks if the parameters added in the command line is a valid one.
     *
     * @param string - Parameter in String format, that returns true if is valid, false otherwise.
     */
    public static boolean isSystemSettingValidKey(String string) {
        // fromValue throws IllegalArgumentException for a name outside SystemSettingKey.
        try {
            SystemSettingKey.fromValue(string);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public boolean hasDropLocation() {
        return hasDropLocation;
    }

    public List<String> getDropLocationPaths() {
        return dropLocationPaths;
    }

    public List<ServerEndpoint> getDropLocationServerEndpoints() {
        return dropLocationServerEndpoints;
    }

    /**
     * Allows for the setting of the 'exclude instance' values from the command line.
     *
     * @param exclude containing the instances to exclude.
     */
    public void setExcludeInstances(Configuration.Oracle.Exclude exclude) {
        // Requires an oracle section. setDiscoverAllInstances creates one, but this method does
        // not.
        getConfiguration().getOracle().setExclude(exclude);
    }

    /**
     * Allows for the setting of the 'include instance' values from the command line.
     *
     * @param include containing the instances to include.
     */
    public void setIncludeInstances(Configuration.Oracle.Include include) {
        // Requires an oracle section, as setExcludeInstances does.
        getConfiguration().getOracle().setInclude(include);
    }

    /**
     * @return True if sending to syslog.
     */
    public boolean isSyslog() {
        return isSyslog;
    }

    /**
     * Deep copy {@link ServerEndpoint}.
     *
     * @param endpoint to copy
     * @return a new {@link ServerEndpoint} containing the same values as <code>endpoint</code>.
     */
    public static ServerEndpoint copyServerEndpoint(ServerEndpoint endpoint) {
        ServerEndpoint serverEndpoint = null;

        if (endpoint != null) {
            serverEndpoint = new ServerEndpoint();

            StringBuilder tempAddress = new StringBuilder();
            try {
                URL tempUrl = new URL(endpoint.getAddress());
                tempAddress.append(tempUrl.getProtocol());
                tempAddress.append("://");
                tempAddress.append(tempUrl.getHost());
                if (tempUrl.getPort() != -1) {
                    tempAddress.append(":");
                    tempAddress.append(tempUrl.getPort());
                }
                tempAddress.append(tempUrl.getPath());
            } catch (MalformedURLException e) {
                tempAddress.append("");
                LOGGER.severe("Server address couldn't be interpreted." + endpoint.getAddress());
            }

            serverEndpoint.setAddress(tempAddress.toString());

            if (endpoint.getClientCertificate() != null) {
                ServerEndpoint.ClientCertificate cert = new ServerEndpoint.ClientCertificate();
                cert.setFileName(endpoint.getClientCertificate().getFileName());
                cert.setPassword(endpoint.getClientCertificate().getPassword());
                serverEndpoint.setClientCertificate(cert);
            }

            if (endpoint.getProxy() != null) {
                ServerEndpoint.Proxy proxy = new ServerEndpoint.Proxy();
                proxy.setServer(endpoint.getProxy().getServer());

                if (endpoint.getProxy().getCredentials() != null) {
                    ServerEndpoint.Proxy.Credentials credentials = new ServerEndpoint.Proxy.Credentials();
                    credentials.setPassword(endpoint.getProxy().getCredentials().getPassword());
                    credentials.setUserName(endpoint.getProxy().getCredentials().getUserName());
                    proxy.setCredentials(credentials);
                }
                serverEndpoint.setProxy(proxy);
            }

        }

        return serverEndpoint;

    }

    /**
     * Compare two {@link ServerEndpoint} objects.
     *
     * @param ep1 may or may not be null.
     * @param ep2 may or may not be null.
     * @return true if same objects in terms of value. Returns true if both ep1 and ep2 are null, returns false if only one of
     *         them are null.
     */
    public static boolean compareServerEndpoints(ServerEndpoint ep1, ServerEndpoint ep2) {
        // At every level (endpoint, proxy, proxy credentials and client certificate), two nulls
        // count as equal and a single null counts as different.
        if (ep1 != null && ep2 != null) {
            if (!ep1.getAddress().equals(ep2.getAddress())) {
                return false;
            }
            ServerEndpoint.Proxy localProxy = ep1.getProxy();
            ServerEndpoint.Proxy otherProxy = ep2.getProxy();
            if (localProxy != null && otherProxy != null) {
                if (!localProxy.getServer().equals(otherProxy.getServer())) {
                    return false;
                }
                ServerEndpoint.Proxy.Credentials localCredentials = localProxy.getCredentials();
                ServerEndpoint.Proxy.Credentials otherCredentials = otherProxy.getCredentials();
                if (localCredentials != null && otherCredentials != null) {
                    if (!localCredentials.getUserName().equals(otherCredentials.getUserName())) {
                        return false;
                    }
                    if (!localCredentials.getPassword().equals(otherCredentials.getPassword())) {
                        return false;
                    }
                } else {
                    if (localCredentials != null || otherCredentials != null) {
                        return false;
                    }
                }
            } else {
                if (localProxy != null || otherProxy != null) {
                    return false;
                }
            }
            ServerEndpoint.ClientCertificate localCert = ep1.getClientCertificate();
            ServerEndpoint.ClientCertificate otherCert = ep2.getClientCertificate();
            if (localCert != null && otherCert != null) {
                if (!localCert.getFileName().equals(otherCert.getFileName())) {
                    return false;
                }
                if (!localCert.getPassword().equals(otherCert.getPassword())) {
                    return false;
                }
            } else if (localCert != null || otherCert != null) {
                return false;
            }
        } else if (ep1 != null || ep2 != null) {
            return false;
        }
        return true;
    }

    public boolean isScanHpUxSD() {
        return scanHpUxSD;
    }

    public boolean isScanSolarisIps() {
        return scanSolarisIps;
    }

    public boolean isScanSolarisSvr4() {
        return scanSolarisSvr4;
    }

    public boolean isScanAixLpp() {
        return scanAixLpp;
    }

    public boolean isLogAppend() {
        return logAppend;
    }

    /**
     * Never returns null. An empty software section is created and stored on the first call, so
     * the null check in scanDiskPartially always passes.
     */
    public Configuration.Software getSoftware() {
        if (config.getSoftware() == null) {
            config.setSoftware(FACTORY.createConfigurationSoftware());
        }
        return config.getSoftware();
    }

    public boolean scanDiskPartially() {
        boolean scan = false;

        if (getSoftware() != null && getSoftware().getInclude() != null && getSoftware().getInclude().getPath() != null) {
            scan = true;
        }

        return scan;
    }

    public int getMaxResultFiles() {
        return maxResultFiles;
    }

    public String getSnowPackEncryptionFingerprint() {
        return snowPackEncryptionFingerprint;
    }

    public String getSnowPackEncryptionPath() {
        return snowPackEncryptionPath;
    }

    public void setSnowPackEncryptionFingerprint(String snowPackEncryptionFingerprint) {
        this.snowPackEncryptionFingerprint = snowPackEncryptionFingerprint;
    }

    public void setSnowPackEncryptionPath(String snowPackEncryptionPath) {
        this.snowPackEncryptionPath = snowPackEncryptionPath;
    }

    public void checkForConfigName() throws ConfigurationException {
        if ((getConfiguration().getAgent().getConfigName() == null) || (getConfiguration().getAgent().getConfigName().length() == 0)) {
            throw new ConfigurationException("A configuration name must be provided.");
        }
    }

    /**
     * Public method for testing purposes.
     */
    public static void reset() {
        // The next getHandler builds a new instance; the static data directory is not cleared.
        configHandler = null;
    }

    /**
     * Public method for testing purposes.
     *
     * @param fileType
     */
    public static boolean isFileTypeInUserList(String fileType) {
        // Reads the current singleton and returns false while none exists. Patterns are matched
        // with StringHelper's wildcard rules.
        if (configHandler != null && configHandler.getSoftware() != null
                && configHandler.getSoftware().getIncludeCriteria() != null
                && configHandler.getSoftware().getIncludeCriteria().getFileType() != null) {
            for (String extension : configHandler.getSoftware().getIncludeCriteria().getFileType()) {
                if (StringHelper.isWildcardMatch(fileType, extension)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Public method for testing purposes.
     *
     * @param fileSystem
     */
    public static boolean isFileSystemInUserList(String fileSystem) {
        if (configHandler != null && configHandler.getSoftware() != null
                && configHandler.getSoftware().getIncludeCriteria() != null
                && configHandler.getSoftware().getIncludeCriteria().getFileType() != null) {
            for (String pattern : configHandler.getSoftware().getIncludeCriteria().getFileSystem()) {
                if (StringHelper.isWildcardMatch(fileSystem, pattern)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Get the path to the system temp directory
     *
     * @return The absolute path to the temp directory, depending on the configuration file.
     */
    public String getSystemTempDirectory() {
        return systemTempDirectory;
    }

    /**
     * Sets the data directory if a path is given.
     */
    private void setDataDirectory(String dataDirectoryPath) {
        if (dataDirectoryPath != null) {
            dataDirectory = dataDirectoryPath;
        }
    }

    /**
     * Public method for testing purposes.
     */
    public void setConfigFileName(String configFileNameVal) throws ConfigurationException {
        if (configFileNameVal != null) {
            File testConfig = new File(configFileNameVal);
            if (testConfig.isFile()) {
                configFileName = configFileNameVal;
            } else {
                throw new ConfigurationException("No configuration file could be found.");
            }
        }
    }

    /**
     * Method for adding a single "key=value" system setting manually. Generally the settings are applied in
     * readXmlFileParseToHandlerInternal().
     */
    private void setSystemSetting(String setting) {
        if (setting != null) {
            String[] keyValue = setting.split("=");
            // Unknown keys are logged and skipped.
            if (isSystemSettingValidKey(keyValue[0])) {
                systemSettings.put(SystemSettingKey.fromValue(keyValue[0]), keyValue[1]);
            } else {
                LOGGER.finest("Unknown parameter " + setting);
            }
        }
    }

    private void setSystemSettings(Map<SystemSettingKey, String> systemSettings) {
        if (systemSettings.size() > 0) {
            Set<SystemSettingKey> systemSettingsKeys = systemSettings.keySet();
            for (SystemSettingKey settingKey : systemSettingsKeys) {
                if (settingKey != null) {
                    String settingValue = systemSettings.get(settingKey);
                    this.systemSettings.put(settingKey, settingValue);
                }
            }
        }
    }

    /**
     * Returns the value for the specified key from the system settings map.
     * <p>
     * Warning this method may return null.
     * </p>
     *
     * @param key setting to fetch value for.
     * @return value for the key.
     */
    public String getSystemSetting(SystemSettingKey key) {
        return systemSettings.get(key);
    }

    /**
     * Sets the command line parameters.
     *
     * @param systemSettings settings.
     */
    public void setCmdLineParam(Map<SystemSettingKey, String> systemSettings) {
        // Command-line values overwrite file values key by key, and then all settings are applied
        // again.
        setSystemSettings(systemSettings);
        verifySystemSettings();
    }

    /**
     * Is true if the environment variable should NOT be added to asset inventory result.
     *
     * @param name of the environment variable
     * @return true if the environment variable being ignored.
     */
    public boolean isEnvironmentVariableIgnored(String name) {
        // The ignore list is copied on first use and then cached; it is rebuilt on every call only
        // while it stays empty. Matching is exact and case-sensitive.
        if (ignoredEnvironmentVariables.isEmpty()) {
            Configuration.Environment env = config.getEnvironment();
            if (env != null && env.getIgnore() != null) {
                for (String ignore : env.getIgnore()) {
                    LOGGER.finest("Ignoring environment variable: " + ignore);
                    ignoredEnvironmentVariables.add(ignore);
                }
            }
        }
        return ignoredEnvironmentVariables.contains(name);
    }

    /**
     * Is true if all component updates (including snowpack) are disabled.
     *
     * @return true if all component updates are disabled.
     */
    public boolean areAllUpdatesDisabled() {
        return disableAllUpdates;
    }

    public List<String> getCommandsToElevate() {
        if (getConfiguration().getSudoCommands() == null) {
            // With no sudoCommands element the result is an immutable empty list.
            return Collections.emptyList();
        }
        return getConfiguration().getSudoCommands().getPath();
    }

    /**
     * Fills only the values the file left null. Unlike the Java and middleware variants, this
     * never creates the oracle section, so it does nothing when none was read.
     */
    public final void combineSiosConfigs(
            final SiosFileSystemSecurityModule siosFileSystemSecurityModule,
            final String commonOsGroup,
            final Boolean useMixedCredentials,
            final Boolean enableEbsScanning) {

        if (isOracle() && getConfiguration().getOracle().getFileSystemSecurityModule() == null) {
            getConfiguration().getOracle().setFileSystemSecurityModule(siosFileSystemSecurityModule);
        }

        if (isOracle() && getConfiguration().getOracle().getCommonOsGroup() == null) {
            getConfiguration().getOracle().setCommonOsGroup(commonOsGroup);
        }

        if (isOracle() && getConfiguration().getOracle().isUseMixedCredentials() == null) {
            getConfiguration().getOracle().setUseMixedCredentials(useMixedCredentials);
        }

        if (isOracle() && getConfiguration().getOracle().isEnableEbsScanning() == null) {
            getConfiguration().getOracle().setEnableEbsScanning(enableEbsScanning);
        }
    }

    public final void combineSijsConfigs(
            final SijsSecurityLevel sijsSecurityLevel,
            final String impersonationUser,
            final List<String> javaMsiIgnoreFilenames) {

        // Creating the section first means the isSijs() checks below always pass.
        if (!isSijs()) {
            getConfiguration().setSnowInventoryJavaScanner(FACTORY.createConfigurationSnowInventoryJavaScanner());
        }

        if (isSijs() && getConfiguration().getSnowInventoryJavaScanner().getSecurityLevel() == null) {
            getConfiguration().getSnowInventoryJavaScanner().setSecurityLevel(sijsSecurityLevel);
        }

        if (isSijs() && getConfiguration().getSnowInventoryJavaScanner().getImpersonationUser() == null) {
            getConfiguration().getSnowInventoryJavaScanner().setImpersonationUser(impersonationUser);
        }

        // Filenames are added only when no javaMsiIgnore element existed; an element from the
        // file, even an empty one, is kept. javaMsiIgnoreFilenames must not be null here.
        if (isSijs() && getConfiguration().getSnowInventoryJavaScanner().getJavaMsiIgnore() == null) {
            getConfiguration().getSnowInventoryJavaScanner().setJavaMsiIgnore(FACTORY.createConfigurationSnowInventoryJavaScannerJavaMsiIgnore());
            getConfiguration().getSnowInventoryJavaScanner().getJavaMsiIgnore().getFilename().addAll(javaMsiIgnoreFilenames);
        }
    }

    public final void combineSiomsConfigs(
            final Boolean useDataOptimization,
            final Configuration.SnowInventoryOracleMiddlewareScanner.Anonymization anonymization) {

        // Creates the section if missing, so the null checks below act on a present section.
        if (!isSioms()) {
            getConfiguration().setSnowInventoryOracleMiddlewareScanner(FACTORY.createConfigurationSnowInventoryOracleMiddlewareScanner());
        }

        if (isSioms() && getConfiguration().getSnowInventoryOracleMiddlewareScanner().isUseDataOptimization() == null) {
            getConfiguration().getSnowInventoryOracleMiddlewareScanner().setUseDataOptimization(useDataOptimization);
        }

        if (isSioms() && getConfiguration().getSnowInventoryOracleMiddlewareScanner().getAnonymization() == null) {
            getConfiguration().getSnowInventoryOracleMiddlewareScanner().setAnonymization(anonymization);
        }
    }

}
