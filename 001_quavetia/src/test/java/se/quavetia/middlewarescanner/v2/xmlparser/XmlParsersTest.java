/*
 * Runs each XML parser on the made-up home written once for the class and checks the nodes, home
 * paths and domains it returns. Each registry test also feeds the file to the other generation's
 * methods and expects empty results, so the 12c and 11g readers do not cross over. The config test
 * ends with a truncated config.xml that must make the parser throw SAXException.
 */
package se.quavetia.middlewarescanner.v2.xmlparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.SAXException;

import se.quavetia.middlewarescanner.MadeUpHome;
import se.quavetia.middlewarescanner.v2.datamodel.Domain;
import se.quavetia.middlewarescanner.v2.datamodel.InventoryNode;
import se.quavetia.middlewarescanner.v2.datamodel.InventoryNodeType;

/**
 * The homes, nodes and domains each parser reads from the made-up home's files.
 */
public class XmlParsersTest {

    /**
     * Shared by all tests, since the made-up files are only read.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static String root;

    @BeforeClass
    public static void createHome() throws Exception {
        MadeUpHome.create(folder.getRoot());
        // The trailing slash lets tests append the relative constants directly; root plus fmw12c
        // then equals the root-plus-/fmw12c text written into the files.
        root = folder.getRoot().getPath() + "/";
    }

    private static List<String> names(List<InventoryNode> nodes) {
        return nodes.stream().map(InventoryNode::getName).collect(Collectors.toList());
    }

    @Test
    public void registry12cGivesItsHomeAndVersionedDistributionsFeaturesAndComponents() throws Exception {
        String registry = root + MadeUpHome.REGISTRY_12C;
        List<InventoryNode> distributions = RegistryParser.parseRegistry12c(registry);

        // NoVersion is missing, and so is no.version under Core, so entries without a version are
        // expected to be skipped.
        assertEquals(Arrays.asList("Infra"), names(distributions));
        assertEquals(InventoryNodeType.DISTRIBUTION, distributions.get(0).getType());
        // The feature set is the first child of the distribution, and its components are its
        // children in turn.
        InventoryNode feature = distributions.get(0).getChildNodes().get(0);
        assertEquals(InventoryNodeType.FEATURESET, feature.getType());
        assertEquals(Arrays.asList("core.server"), names(feature.getChildNodes()));
        assertEquals(Arrays.asList(root + "fmw12c"), RegistryParser.parseRegistry12cHomePaths(registry));
        assertTrue(RegistryParser.parseRegistry11g(registry).isEmpty());
        assertTrue(RegistryParser.parseRegistry11gHomePaths(registry).isEmpty());
    }

    @Test
    public void registry11gGivesItsHomeAndComponentsWithTheirChildren() throws Exception {
        String registry = root + MadeUpHome.REGISTRY_11G;
        List<InventoryNode> components = RegistryParser.parseRegistry11g(registry);

        assertEquals(Arrays.asList("Server"), names(components));
        // Console, nested inside Server, comes back as Server's child, not as a second top-level
        // component.
        assertEquals(Arrays.asList("Console"), names(components.get(0).getChildNodes()));
        assertEquals(Arrays.asList(root + "wls11g"), RegistryParser.parseRegistry11gHomePaths(registry));
        assertTrue(RegistryParser.parseRegistry12c(registry).isEmpty());
        assertTrue(RegistryParser.parseRegistry12cHomePaths(registry).isEmpty());
    }

    @Test
    public void compsGivesTopComponentsNamedByExtNameWithTheirDependenciesAndTheInstallParent() throws Exception {
        String comps = root + MadeUpHome.COMPS;
        List<InventoryNode> components = CompsParser.parseComps(comps);

        // Only the TL_LIST entry is top level, named by its EXT_NAME; the COMP NAME goes to the
        // description.
        assertEquals(Arrays.asList("Top Component"), names(components));
        assertEquals("top", components.get(0).getDescription());
        // dep is resolved to its COMP_LIST entry and named Dependency; unused, which nothing
        // depends on, appears nowhere.
        assertEquals(Arrays.asList("Dependency"), names(components.get(0).getChildNodes()));
        // The home path is the parent of INST_LOC, without its trailing top folder.
        assertEquals(Arrays.asList(root + "fmw12c/oracle_common"), CompsParser.parseCompsHomePaths(comps));
    }

    @Test
    public void domainRegistryGivesTheNonBlankLocations() throws Exception {
        // The single-space location is dropped as blank, leaving one path.
        assertEquals(Collections.singletonList(root + "domains/base_domain"),
                DomainRegistryParser.parseDomainHomePaths(root + MadeUpHome.DOMAIN_REGISTRY));
    }

    @Test
    public void configGivesTheDomainWithServersClustersAndDeploymentsAndABrokenFileThrows() throws Exception {
        // The second argument becomes the domain's home as given, not a path read from the file.
        List<Domain> domains = DomainConfigParser.parseConfig(root + MadeUpHome.CONFIG, "/domain/home");

        assertEquals(1, domains.size());
        Domain domain = domains.get(0);
        assertEquals("base_domain", domain.getName());
        assertEquals("/domain/home", domain.getHome());
        assertEquals("12.2.1.4.0", domain.getVersion());
        // Servers keep file order: AdminServer, named in admin-server-name, is admin, and ms1
        // carries its cluster.
        assertEquals("AdminServer", domain.getServers().get(0).getName());
        assertTrue(domain.getServers().get(0).isAdmin());
        assertEquals("cluster1", domain.getServers().get(1).getCluster());
        assertFalse(domain.getServers().get(1).isAdmin());
        assertEquals("cluster1", domain.getClusters().get(0).getName());
        assertEquals("app.war", domain.getAppDeployments().get(0).getSourcePath());

        // Created at the folder root, where no config.xml exists yet, so newFile does not fail.
        File broken = folder.newFile("config.xml");
        Files.write(broken.toPath(), "<domain><name>".getBytes());
        // The unclosed element is a fatal parse error, expected to surface as SAXException rather
        // than as an empty list.
        assertThrows(SAXException.class, () -> DomainConfigParser.parseConfig(broken.getPath(), "/domain/home"));
    }
}
