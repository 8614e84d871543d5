/*
 * Runs one full scan per class over the made-up home and checks both outputs: the V2 JSON files
 * with homes, nodes and domains, and the OVS archive with anonymized copies, opmnctl output and
 * the CT log tail. TestScanner redirects both output folders and the SIOMS config into the class
 * temporary folder and keeps the rest of ScannerV2Linux. The scan runs in the BeforeClass method,
 * so the first two tests only read what it wrote; the version test builds its own scanner and
 * folders.
 */
package se.quavetia.middlewarescanner.v2.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import se.quavetia.common.handlers.SnowConfigHandler;
import se.quavetia.middlewarescanner.MadeUpHome;
import se.quavetia.middlewarescanner.ovs.anonymization.AnonymizationHelper;
import se.quavetia.middlewarescanner.ovs.output.OutputGeneratorLinux;
import se.quavetia.middlewarescanner.ovs.scanner.OvsScannerLinux;
import se.quavetia.middlewarescanner.v2.config.SiomsConfigHandler;

/**
 * The jobs of one run of ScannerV2.scan over a made-up home, with both output folders moved into a
 * temporary folder below target/ and the SIOMS config read from there.
 */
public class ScannerV2JobTest {

    /**
     * Placed under target/ instead of the default temporary location, since MadeUpHome's root must
     * not lie under /tmp, which the scanner excludes.
     */
    @ClassRule
    public static TemporaryFolder folder = TemporaryFolder.builder().parentFolder(new File("target").getAbsoluteFile()).build();

    private static File root;
    private static File out;
    private static File ovsOut;

    /**
     * Changes only the output paths and the config loading of ScannerV2Linux.
     */
    private static class TestScanner extends ScannerV2Linux {
        private final File output;
        private final File ovsOutput;
        private final File siomsConfig;

        TestScanner(File output, File ovsOutput, File siomsConfig) {
            this.output = output;
            this.ovsOutput = ovsOutput;
            this.siomsConfig = siomsConfig;
        }

        @Override
        public String getOutputPath() {
            return output.getPath();
        }

        @Override
        public void initializeConfigFiles() throws Exception {
            // Runs the normal config setup first, then reads the test SIOMS config and hands its
            // anonymization section to the singleton helper, overwriting what the base call set.
            super.initializeConfigFiles();
            SiomsConfigHandler.getInstance().initFromFile(siomsConfig.getPath());
            AnonymizationHelper.getInstance().setAnonymization(SiomsConfigHandler.getInstance().getSiomsConfig().getAnonymizationConfig());
        }

        @Override
        public void initOvsScanner() {
            // Read before the anonymous subclasses are built, so their initializer and overridden
            // method capture them as effectively final locals.
            String archivePath = getArchiveOutputPath();
            String hostname = getHostname();
            ovsScanner = new OvsScannerLinux(archivePath, hostname) {
                {
                    // Instance initializers run after the OvsScannerLinux constructor, so this
                    // assignment overwrites any generator the constructor made, and only the
                    // output folder differs.
                    outputGenerator = new OutputGeneratorLinux(archivePath, hostname) {
                        @Override
                        public String getOutputPath() {
                            return ovsOutput.getPath();
                        }
                    };
                }
            };
        }
    }

    @BeforeClass
    public static void scan() throws Exception {
        root = folder.newFolder("home");
        MadeUpHome.create(root);
        // sessions.xml lacks its closing tag; the archive test expects its whole content to become
        // text_removed.
        Files.write(new File(root, "fmw12c/sessions.xml").toPath(), "<sessions><password>Welcome2</password>".getBytes());
        out = new File(folder.getRoot(), "out");
        ovsOut = new File(folder.getRoot(), "ovs");
        File agentConfig = folder.newFile("snowagent.config");
        // A recursive include of everything under root, so the scan reaches all made-up files.
        Files.write(agentConfig.toPath(), ("<Configuration><Software><Include><Path recursive=\"true\">" + root
                + "/*</Path></Include></Software></Configuration>").getBytes());
        File siomsConfig = folder.newFile("snowmiddlewarescanner.config");
        // config.xml matches both the exact entry and conf*.xml, so its credential-encrypted
        // element and its password= text are both expected to go; sessions.xml has only an XPath
        // entry.
        Files.write(siomsConfig.toPath(), ("<SiomsConfig><Anonymization>"
                + "<File filename=\"config.xml\"><Xpath>//credential-encrypted</Xpath></File>"
                + "<File filename=\"conf*.xml\"><Regex>password=\\w+</Regex></File>"
                + "<File filename=\"sessions.xml\"><Xpath>//password</Xpath></File>"
                + "</Anonymization></SiomsConfig>").getBytes());
        // Resets the static agent config handler before pointing it at this run's file.
        SnowConfigHandler.clearForTest();
        SnowConfigHandler.getHandler().setConfigFileName(agentConfig.getPath());

        // An empty argument array runs a normal scan.
        new TestScanner(out, ovsOut, siomsConfig).scan(new String[0]);
    }

    private static byte[] decode(File folder, String name) throws Exception {
        // Each output file holds Base64 text; this returns the decoded raw bytes.
        return Base64.getDecoder().decode(Files.readAllBytes(new File(folder, name).toPath()));
    }

    private static JSONObject json(File folder, String name) throws Exception {
        return new JSONObject(new String(decode(folder, name), StandardCharsets.UTF_8));
    }

    @Test
    public void scanWritesTheOutermostHomesWithTheirNodesAndTheDomainUnderItsHome() throws Exception {
        Map<String, Set<String>> homes = new HashMap<>();
        // Maps each home path to the set of its top-level node names, so the order of homes and
        // nodes does not matter.
        for (Object home : json(out, "ora_inventory.json").getJSONArray("oracleHomes")) {
            Set<String> names = new HashSet<>();
            ((JSONObject) home).getJSONArray("inventoryNodes").forEach(node -> names.add(((JSONObject) node).getString("name")));
            homes.put(((JSONObject) home).getString("oracleHomePath"), names);
        }
        // Infra comes from the registry, Top Component from comps, and the virtual node is true
        // because the domain listed under fmw12c has cluster1.
        assertEquals(new HashSet<>(Arrays.asList("Infra", "Top Component", "IsClustered: true")), homes.get(root + "/fmw12c"));
        // wls11g has no domain, so its virtual node reads false.
        assertEquals(new HashSet<>(Arrays.asList("Server", "IsClustered: false")), homes.get(root + "/wls11g"));
        // fmw12c/oracle_common, the home from comps, lies inside fmw12c and is dropped, leaving
        // two homes.
        assertEquals(2, homes.size());

        JSONArray domainHomes = json(out, "ora_domain_conf.json").getJSONArray("oracleHomes");
        assertEquals(1, domainHomes.length());
        assertEquals(root + "/fmw12c", domainHomes.getJSONObject(0).getString("oracleHomePath"));
        JSONObject domain = domainHomes.getJSONObject(0).getJSONArray("domains").getJSONObject(0);
        // The domain lies outside fmw12c but is listed under it through domain-registry.xml.
        assertEquals(root + "/domains/base_domain", domain.getString("home"));
        assertEquals(2, domain.getJSONArray("servers").length());
        assertEquals("SnowMiddlewareScannerV2", json(out, "metadata.json").getString("ScriptName"));
    }

    @Test
    public void archiveHoldsTheAnonymizedCopiesOpmnctlStatusAndCtLogTail() throws Exception {
        JSONObject file = json(ovsOut, "ovs_files.json").getJSONArray("files").getJSONObject(0);
        // One archive named Collection-..._all.tar.bz2, whose content is Base64 of a
        // bzip2-compressed tar.
        assertTrue(file.getString("fileName").matches("Collection-.*_all\\.tar\\.bz2"));
        Map<String, String> entries = new HashMap<>();
        try (TarArchiveInputStream tar = new TarArchiveInputStream(new BZip2CompressorInputStream(
                new ByteArrayInputStream(Base64.getDecoder().decode(file.getString("fileContent")))))) {
            for (TarArchiveEntry entry = tar.getNextTarEntry(); entry != null; entry = tar.getNextTarEntry()) {
                // readAllBytes stops at the end of the current tar entry, so each map value is one
                // file's content.
                entries.put(entry.getName(), new String(tar.readAllBytes(), StandardCharsets.UTF_8));
            }
        }

        // Entry names are FMW followed by the absolute path of the source file.
        String config = entries.get("FMW" + root + "/" + MadeUpHome.CONFIG);
        assertTrue(config, config.contains("<credential-encrypted>text_removed<") && config.contains("<notes>text_removed<"));
        assertFalse(config.contains("secret1") || config.contains("Welcome1"));
        // The XPath rule on the unclosed sessions.xml is expected to leave only text_removed.
        assertEquals("text_removed", entries.get("FMW" + root + "/fmw12c/sessions.xml"));
        // A file matching no rule, such as the 11g registry, is still archived.
        assertTrue(entries.containsKey("FMW" + root + "/" + MadeUpHome.REGISTRY_11G));
        // Only the -opmn_output.txt suffix of the entry name is relied on; status in the text
        // shows the scanner passed it to the script.
        assertTrue(entries.entrySet().stream().anyMatch(e -> e.getKey().endsWith("-opmn_output.txt") && e.getValue().contains("ohs1 | Alive | status")));
        // 12.2.1.4.0 is written into several made-up files, so the log tail is expected to contain
        // it.
        assertTrue(entries.get("logs/CTlogfiles.txt").contains("12.2.1.4.0"));
        assertEquals("SiomsOvs", json(ovsOut, "metadata.json").getString("ScriptName"));
    }

    @Test
    public void versionWritesNothing() throws Exception {
        // Fresh folders, so the class scan's output cannot satisfy or spoil the check.
        File versionOut = new File(folder.getRoot(), "version-out");
        File versionOvs = new File(folder.getRoot(), "version-ovs");
        // Passes null for the SIOMS config; with the version argument no output folder is expected
        // to be created.
        new TestScanner(versionOut, versionOvs, null).scan(new String[] { "version" });
        assertFalse(versionOut.exists() || versionOvs.exists());
    }
}
