/*
 * Drives ScannerV2 rule methods directly on in-memory data, without files, through a
 * ScannerV2Linux field. Helpers register one home with a top node and one child, or one domain
 * with a chosen number of clusters under a home path. Because the SIOMS config handler is a
 * singleton, each test ends by resetting it to an empty config.
 */
package se.quavetia.middlewarescanner.v2.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import se.quavetia.middlewarescanner.v2.config.SiomsConfig;
import se.quavetia.middlewarescanner.v2.config.SiomsConfigHandler;
import se.quavetia.middlewarescanner.v2.datamodel.Cluster;
import se.quavetia.middlewarescanner.v2.datamodel.Domain;
import se.quavetia.middlewarescanner.v2.datamodel.InventoryNode;
import se.quavetia.middlewarescanner.v2.datamodel.InventoryNodeType;
import se.quavetia.middlewarescanner.v2.datamodel.OracleHomeDomain;
import se.quavetia.middlewarescanner.v2.datamodel.OracleHomeInventory;

/**
 * The rules ScannerV2 applies between parsing and writing: which homes stay, where a file belongs,
 * the clustered node per home, and data optimization.
 */
public class ScannerV2RulesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit creates a new test instance per method, so each test gets its own scanner and no homes
     * or domains carry over.
     */
    private final ScannerV2 scanner = new ScannerV2Linux();

    @After
    public void resetConfig() {
        // The handler is shared across tests, so an optimization flag set here would otherwise
        // leak into later tests.
        SiomsConfigHandler.getInstance().setSiomsConfig(new SiomsConfig());
    }

    /**
     * Builds a home with one top node holding one child and registers it with the scanner's
     * inventory.
     */
    private OracleHomeInventory home(String path) {
        InventoryNode child = new InventoryNode();
        child.setName("child");
        InventoryNode node = new InventoryNode();
        node.setName("top");
        node.addChildNodes(Arrays.asList(child));
        OracleHomeInventory home = new OracleHomeInventory();
        home.setOracleHomePath(path);
        home.addInventoryNode(node);
        scanner.getInventoryV2().addOracleHome(home);
        return home;
    }

    /**
     * Builds a domain named d plus the cluster count, holding that many unnamed clusters, and
     * files it under homePath as its own OracleHomeDomain entry.
     */
    private void domain(String homePath, int clusters) {
        Domain domain = new Domain();
        domain.setName("d" + clusters);
        for (int i = 0; i < clusters; i++) {
            domain.addClusters(Arrays.asList(new Cluster()));
        }
        OracleHomeDomain home = new OracleHomeDomain();
        home.setOracleHomePath(homePath);
        home.addDomain(domain);
        scanner.getDomainConfV2().addOracleHome(home);
    }

    @Test
    public void onlyOutermostHomesStayAndFilesResolveToTheirHomeThenDomainThenFolder() {
        scanner.setOracleHomes(new HashSet<>(Arrays.asList("/u01/a", "/u01/a/b", "/u01/ab", "/u02")));
        // /u01/a/b lies inside /u01/a and is dropped; /u01/ab shares the text prefix /u01/a but
        // not the folder, so it stays.
        scanner.filterOracleHomePaths();
        assertEquals(new HashSet<>(Arrays.asList("/u01/a", "/u01/ab", "/u02")), scanner.getOracleHomes());

        scanner.getDomainHomes().put("/d/dom", "/u02");
        // A file resolves to the kept home that contains it, /u01/a, not to the removed /u01/a/b.
        assertEquals("/u01/a", scanner.identifyOracleHomePath("/u01/a/b/inventory/registry.xml"));
        assertEquals("/u01/ab", scanner.identifyOracleHomePath("/u01/ab/comps.xml"));
        // A file below a registered domain home resolves to that domain's Oracle home.
        assertEquals("/u02", scanner.identifyOracleHomePath("/d/dom/config/config.xml"));
        // With no home or domain matching, the file's parent folder comes back.
        assertEquals("/x/inventory", scanner.identifyOracleHomePath("/x/inventory/registry.xml"));
        assertEquals("/d/dom", scanner.identifyDomainHomePath("/d/dom/config/config.xml"));
        // A registered domain home is returned for files below it; otherwise the parent folder is.
        assertEquals("/x/config", scanner.identifyDomainHomePath("/x/config/config.xml"));
    }

    @Test
    public void eachHomeGetsAVirtualNodeTellingWhetherItsDomainsHaveClusters() {
        OracleHomeInventory clustered = home("/h1");
        OracleHomeInventory single = home("/h2");
        OracleHomeInventory noDomain = home("/h3");
        // /h1 gets one domain without clusters and one with two, /h2 only a cluster-free domain
        // and /h3 none, so one clustered domain is expected to be enough to mark a home.
        domain("/h1", 0);
        domain("/h1", 2);
        domain("/h2", 0);

        scanner.identifyAndCreateClusteredVirtualComponent();

        // The virtual node is appended after the existing top node, hence index 1.
        assertEquals("IsClustered: true", clustered.getInventoryNodes().get(1).getName());
        assertEquals(InventoryNodeType.VIRTUAL, clustered.getInventoryNodes().get(1).getType());
        assertEquals("IsClustered: false", single.getInventoryNodes().get(1).getName());
        assertEquals("IsClustered: false", noDomain.getInventoryNodes().get(1).getName());
    }

    @Test
    public void dataOptimizationDropsTheChildrenOnlyWhenConfigured() throws Exception {
        OracleHomeInventory home = home("/h1");
        List<InventoryNode> top = home.getInventoryNodes();

        // With a config path that does not exist, the test expects no optimization and the child
        // remains.
        SiomsConfigHandler.getInstance().init(folder.getRoot() + "/missing.config");
        scanner.dataOptimization();
        assertEquals(1, top.get(0).getChildNodes().size());

        File config = folder.newFile("snowmiddlewarescanner.config");
        Files.write(config.toPath(), "<SiomsConfig><UseDataOptimization>true</UseDataOptimization></SiomsConfig>".getBytes());
        SiomsConfigHandler.getInstance().init(config.getPath());
        scanner.dataOptimization();
        // top was taken before the call, so these checks pass only if the existing node objects
        // are changed: the top node stays and loses its children.
        assertEquals(Arrays.asList("top"), top.stream().map(InventoryNode::getName).collect(Collectors.toList()));
        assertTrue(top.get(0).getChildNodes().isEmpty());
    }
}
