/*
 * Runs the Java scanner end to end from its main method against a fake JDK. The fake JDK is a
 * shell script that prints a JVM property listing and leaves a marker file when executed. Each
 * test writes a config XML with a chosen security level and resets the config and status
 * singletons. It then calls main and reads the Base64-encoded JSON files the scanner leaves in its
 * output folder. The marker file shows whether the scanner executed the script.
 */
package se.quavetia.javascanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assume.assumeTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import se.quavetia.common.OSInfo;
import se.quavetia.common.SystemHelper;
import se.quavetia.common.handlers.SnowConfigHandler;
import se.quavetia.javascanner.config.SijsConfigHandler;
import se.quavetia.javascanner.statusinfo.StatusInfo;
import se.quavetia.javascanner.util.OutputHelper;

/**
 * The Java scanner run from its main over a made-up JDK, writing into its real output folder (so
 * as root, like the scanner itself). The tree lies under target/, since /tmp is a fixed exclude.
 */
public class SnowInventoryJavaScannerTest {

    /**
     * JUnit creates this folder fresh for each test and deletes it afterwards, so every run sees
     * only its own fake JDK.
     */
    @Rule
    public TemporaryFolder folder = TemporaryFolder.builder().parentFolder(new File("target").getAbsoluteFile()).build();

    private File outputDirectory;
    private File jdk;

    @Before
    public void setUp() throws Exception {
        // A failed assumption marks the test as skipped rather than failed when it is not run as
        // root.
        assumeTrue("writes into the scanner's output folder", SystemHelper.isSuperuser());
        outputDirectory = new File(OutputHelper.getOutputPath(OSInfo.getOperatingSystemType()));
        // Earlier outputs are removed so that read() and the assertFalse existence checks reflect
        // only this run; a missing file just makes delete return false.
        for (String name : Arrays.asList("java_scan.json", "status.json", "metadata.json")) {
            new File(outputDirectory, name).delete();
        }
        jdk = folder.newFolder("jdk");
        File java = new File(jdk, "bin/java");
        java.getParentFile().mkdirs();
        // The script creates jdk/ran when executed, then prints a property block whose java.home
        // is the fake JDK folder.
        Files.write(java.toPath(), Arrays.asList("#!/bin/sh", "touch " + jdk + "/ran",
                "echo 'Property settings:'",
                "echo '    java.home = " + jdk + "'",
                "echo '    java.runtime.name = Test Runtime Environment'",
                "echo '    java.specification.name = Java Platform API Specification'",
                "echo '    java.vendor = Test Vendor'",
                "echo '    java.version = 1.8.0_321'",
                "echo '    java.vm.specification.name = Java Virtual Machine Specification'"));
        // Without the execute bit the scanner could not run the script at all.
        java.setExecutable(true);
    }

    /**
     * The config includes the whole temp root recursively; a null securityLevel leaves out the
     * SecurityLevel element entirely.
     */
    private void run(String securityLevel, String... args) throws Exception {
        File config = folder.newFile();
        Files.write(config.toPath(), Arrays.asList("<Configuration>",
                "<Software><Include><Path recursive=\"true\">" + folder.getRoot() + "/*</Path></Include></Software>",
                securityLevel == null ? "" : "<SnowInventoryJavaScanner><SecurityLevel>" + securityLevel + "</SecurityLevel></SnowInventoryJavaScanner>",
                "</Configuration>"));
        // The singletons are cleared so this run parses its own config and starts with empty
        // status, not state from an earlier test.
        SnowConfigHandler.reset();
        SijsConfigHandler.resetForTest();
        StatusInfo.resetForTest();
        String[] options = {"-c", config.getPath(), "-data-dir", folder.newFolder().getPath()};
        // Extra args go after the fixed options; run("LOW", "version") yields -c <config>
        // -data-dir <dir> version.
        String[] all = Arrays.copyOf(options, options.length + args.length);
        System.arraycopy(args, 0, all, options.length, args.length);
        SnowInventoryJavaScanner.main(all);
    }

    private JSONObject read(String name) throws Exception {
        // Output files hold Base64 text, so they are decoded before JSON parsing.
        return new JSONObject(new String(Base64.getDecoder().decode(Files.readAllBytes(new File(outputDirectory, name).toPath()))));
    }

    @Test
    public void lowScanReportsTheInstallationItRan() throws Exception {
        run("LOW");

        JSONArray installations = read("java_scan.json").getJSONArray("javaInstallations");
        assertEquals(1, installations.length());
        JSONObject installation = installations.getJSONObject(0);
        // getCanonicalPath resolves symlinks, so the expected path is compared with its resolved
        // form.
        assertEquals(jdk.getCanonicalPath(), installation.getString("javaHome"));
        assertEquals("1.8.0_321", installation.getString("javaVersion"));
        assertEquals("Java Platform API Specification", installation.getString("javaSpecificationName"));
        assertEquals("OK", read("status.json").getString("status"));
    }

    @Test
    public void highScanLeavesANonAdminPathUnexecuted() throws Exception {
        run("HIGH");

        assertEquals(0, read("java_scan.json").getJSONArray("javaInstallations").length());
        JSONObject status = read("status.json").getJSONArray("javaInstallations").getJSONObject(0);
        // Here the status entry's javaHome holds the path of the java executable, not the JDK
        // folder.
        assertEquals(new File(jdk, "bin/java").getPath(), status.getString("javaHome"));
        assertEquals("NOK_INSTALLATION_SECURITY_LEVEL", status.getJSONArray("messages").getString(0));
        // A missing marker proves the script was never executed.
        assertFalse(new File(jdk, "ran").exists());
    }

    @Test
    public void configWithoutSecurityLevelIsReportedAsConfigError() throws Exception {
        run(null);

        // A config error goes to the top-level messages, with no per-installation entry and no
        // scan file written.
        assertEquals("NOK_CONFIG", read("status.json").getJSONArray("messages").getString(0));
        assertFalse(new File(outputDirectory, "java_scan.json").exists());
    }

    @Test
    public void versionWritesNoFiles() throws Exception {
        run("LOW", "version");

        // With the version argument, neither status.json nor java_scan.json may be written, and
        // the script must not run.
        assertFalse(new File(outputDirectory, "status.json").exists());
        assertFalse(new File(outputDirectory, "java_scan.json").exists());
        assertFalse(new File(jdk, "ran").exists());
    }
}
