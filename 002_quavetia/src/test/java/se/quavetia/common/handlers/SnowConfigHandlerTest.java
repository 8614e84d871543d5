/*
 * Reads the agent configuration through the singleton handler and checks how a user file combines
 * with the shipped defaults. Whole sections replace the default ones, Logging is merged field by
 * field, system settings are kept per key, and command-line parameters override both. setUp clears
 * the singleton before each test so no earlier read leaks in. read sets the file name first
 * because readXmlFileParseToHandler reads whichever name was set last.
 */
package se.quavetia.common.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import se.quavetia.common.exceptions.ConfigurationException;
import se.quavetia.common.logging.SnowLogger;
import se.quavetia.javascanner.SecurityFlowTypeMapper;
import se.quavetia.javascanner.config.SijsConfigHandler;
import se.quavetia.javascanner.datamodel.SijsConfig;
import se.quavetia.xml.schemaobjects.snowsettings.LogLevel;
import se.quavetia.xml.schemaobjects.snowsettings.SijsSecurityLevel;
import se.quavetia.xml.schemaobjects.snowsettings.SystemSettingKey;

/**
 * The agent configuration as both programs read it: the shipped defaults, then the user file.
 */
public class SnowConfigHandlerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private SnowConfigHandler handler;

    @Before
    public void setUp() throws Exception {
        SnowConfigHandler.clearForTest();
        handler = SnowConfigHandler.getHandler();
    }

    private void read(String configFile) throws Exception {
        handler.setConfigFileName(configFile);
        handler.readXmlFileParseToHandler();
    }

    @Test
    public void sampleConfigIsReadOnTopOfTheDefaults() throws Exception {
        // A relative path, so the test runs from the project folder that holds samples/.
        read("samples/snowagent.config");

        assertEquals("/opt/*", handler.getSoftware().getInclude().getPath().get(0).getValue());
        assertTrue(handler.getSoftware().getInclude().getPath().get(0).isRecursive());
        assertEquals(Collections.singletonList("/opt/backup/*"), handler.getSoftware().getExclude().getPath());
        assertEquals(SijsSecurityLevel.LOW, handler.getSijsSecurityLevel());
        assertEquals("data", handler.getSystemSetting(SystemSettingKey.ENV_DATA_DIR));
        assertEquals(16384 * 1024, handler.getLogFileSize());
    }

    @Test
    public void sectionsAreReplacedLoggingMergedAndSettingsKeptPerKey() throws Exception {
        File config = folder.newFile("snowagent.config");
        // The user file has Software with only an Exclude, Logging with a level and syslog, and
        // one system setting; the assertions below show how each part is combined.
        Files.write(config.toPath(), Arrays.asList("<Configuration>",
                "<Software><Exclude><Path>/srv/*</Path></Exclude></Software>",
                "<Logging><Level>TRACE</Level><Syslog enabled=\"true\"/></Logging>",
                "<SystemSettings><Setting key=\"ENV_TEMP_DIR\" value=\"/scratch\"/></SystemSettings>",
                "</Configuration>"));
        read(config.getPath());

        // The defaults' Include does not come back: a user Software section replaces the whole
        // section.
        assertTrue(handler.getSoftware().getInclude().getPath().isEmpty());
        assertEquals(Collections.singletonList("/srv/*"), handler.getSoftware().getExclude().getPath());
        assertEquals(LogLevel.TRACE, handler.getLogLevel());
        assertTrue(handler.isSyslog());
        // The user Logging sets no size, yet 16384 * 1024 = 16777216 is kept, so Logging fields
        // merge one by one.
        assertEquals(16384 * 1024, handler.getLogFileSize());
        // ENV_DATA_DIR still reads 'data' although the user file names only ENV_TEMP_DIR, so
        // settings merge key by key.
        assertEquals("data", handler.getSystemSetting(SystemSettingKey.ENV_DATA_DIR));
        assertEquals("/scratch", handler.getSystemTempDirectory());
        // Neither the defaults nor this user file set a security level, so it stays null.
        assertNull(handler.getSijsSecurityLevel());

        String dataDir = folder.newFolder("cmdline-data").getPath();
        handler.setCmdLineParam(Collections.singletonMap(SystemSettingKey.ENV_DATA_DIR, dataDir));
        // The command-line ENV_DATA_DIR overrides the file value, and getDataDirectory adds a
        // trailing separator: '/x/cmdline-data' comes back as '/x/cmdline-data/'.
        assertEquals(dataDir + File.separator, handler.getDataDirectory());
    }

    @Test(expected = ConfigurationException.class)
    public void missingUserFileIsAConfigurationError() throws Exception {
        // The name points into an empty temp folder, so the user file is missing and reading it
        // must throw.
        read(new File(folder.getRoot(), "snowagent.config").getPath());
    }

    @Test
    public void sijsConfigFillsOnlyWhatTheAgentConfigLeftOut() throws Exception {
        read("samples/snowagent.config");
        // SijsConfigHandler is a separate singleton, reset so this test starts from a fresh one.
        SijsConfigHandler.resetForTest();
        SijsConfigHandler.getHandler().init("samples/sijs.config");
        SijsConfig sijsConfig = SijsConfigHandler.getHandler().getSijsConfig();

        // The test expects the agent config's LOW level to stay while the impersonation user and
        // the MSI ignore list come from sijs.config.
        handler.combineSijsConfigs(new SecurityFlowTypeMapper().toSijsSecurityLevel(sijsConfig.getSecurityLevel()),
                sijsConfig.getImpersonationUser(), sijsConfig.getJavaMsiIgnoreFilenames());

        assertEquals(SijsSecurityLevel.LOW, handler.getSijsSecurityLevel());
        assertEquals("nobody", handler.getSijsImpersonationUser());
        assertEquals(Collections.singletonList("*jre-6*.msi"), handler.getSijsJavaMsiIgnoreFilenames());
    }

    @Test
    public void logFileTakesTheConfiguredLevelAndVerboseAddsFinerLines() throws Exception {
        read("samples/snowagent.config");
        // Points the log folder at the temp root so sijs.log.0 is written where the test reads it
        // back.
        handler.setCmdLineParam(Collections.singletonMap(SystemSettingKey.ENV_LOG_DIR, folder.getRoot().getPath()));
        SnowLogger logger = SnowLogger.getLogger(SnowConfigHandlerTest.class.getName());
        SnowLogger.pushContext("Phase");
        try {
            SnowLogger.logToFile(SnowLogger.LoggerFileType.SIJS, true);
            // Logged before verbose is on, so the configured level must filter it out of the file.
            logger.finer("hidden line");
            logger.setVerboseLogging(true);
            logger.finer("shown line");
        } finally {
            logger.setVerboseLogging(false);
            SnowLogger.popContext();
            SnowLogger.close();
        }
        String log = new String(Files.readAllBytes(new File(folder.getRoot(), "sijs.log.0").toPath()));
        assertFalse(log.contains("hidden line"));
        // The pushed context appears as 'Phase]' right before the message.
        assertTrue(log.contains("Phase] shown line"));
    }
}
