/*
 * Reads a domain configuration XML file into Domain objects with their servers, clusters and
 * application deployments. parseConfig selects the root domain element and reads its name and
 * version, then hands the element to getServers, getClusters and getAppDeployments. Each of these
 * looks only at the element's direct children, and every field is read through getNodeValue, so a
 * missing child element gives an empty string, never null. The domain home is not taken from the
 * file; the caller supplies it.
 */
package se.quavetia.middlewarescanner.v2.xmlparser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import se.quavetia.common.logging.SnowLogger;
import se.quavetia.middlewarescanner.v2.datamodel.AppDeployment;
import se.quavetia.middlewarescanner.v2.datamodel.Cluster;
import se.quavetia.middlewarescanner.v2.datamodel.Domain;
import se.quavetia.middlewarescanner.v2.datamodel.Server;
import se.quavetia.middlewarescanner.v2.util.XMLHelper;

public class DomainConfigParser {

    private static final SnowLogger LOGGER = SnowLogger.getLogger(DomainConfigParser.class.getName());

    private static final String DATASOURCE = "config.xml";

    public static List<Domain> parseConfig(String configPath, String domainHome)
            throws XPathExpressionException, IOException, ParserConfigurationException, SAXException {
        List<Domain> domains = new ArrayList<>();
        File xml = new File(configPath);
        if (!xml.exists() || xml.isDirectory()) {
            LOGGER.fine("Oracle domain config file [" + xml.getPath() + "] not found");
            // A missing path or a directory is logged and then thrown as a FileNotFoundException
            // without a message.
            throw new FileNotFoundException();
        }
        LOGGER.fine("Scanning for domains in " + xml.getPath());
        Document document = XMLHelper.get_doc_from_path(xml.getPath());
        if (document != null) {
            // /domain can match only the root element, so the returned list holds at most one
            // domain.
            XPathExpression expr = XMLHelper.build_xpath_expression(document, "/domain");
            NodeList nodes = (NodeList) expr.evaluate(document, XPathConstants.NODESET);
            for (int i = 0; i < nodes.getLength(); i++) {
                Node node = nodes.item(i);
                if (node != null) {
                    Domain domain = new Domain();
                    domain.setName(getNodeValue(node, "name"));

                    domain.setHome(domainHome);

                    domain.setVersion(getNodeValue(node, "domain-version"));

                    // Read before the servers are built so that getServers can mark the admin
                    // server.
                    String adminServerName = getNodeValue(node, "admin-server-name");
                    domain.addServers(getServers(node, adminServerName));

                    domain.addClusters(getClusters(node));

                    domain.addAppDeployments(getAppDeployments(node));

                    domains.add(domain);
                }
            }
        }
        return domains;
    }

    /**
     * Returns the full text content of the first direct child element with that name, untrimmed
     * and including nested text, or "" when there is none.
     */
    private static String getNodeValue(Node node, String nodeName) {
        String result = "";
        NodeList childNodes = node.getChildNodes();
        for (int i = 0; i < childNodes.getLength(); i++) {
            Node childNode = childNodes.item(i);
            if (childNode.getNodeType() == Node.ELEMENT_NODE && childNode.getNodeName().equals(nodeName)) {
                return childNode.getTextContent();
            }
        }
        return result;
    }

    /**
     * Builds one Server per direct server child. Example: admin-server-name "AdminServer" with
     * servers AdminServer and ms1 gives admin true and false. A server without a cluster child
     * gets cluster "".
     */
    private static List<Server> getServers(Node node, String adminServerName) {
        List<Server> servers = new ArrayList<>();

        if (node != null && node.hasChildNodes()) {
            NodeList serverNodes = node.getChildNodes();
            for (int i = 0; i < serverNodes.getLength(); i++) {
                Node serverNode = serverNodes.item(i);
                if (serverNode.getNodeType() == Node.ELEMENT_NODE && serverNode.getNodeName().equals("server")) {
                    Server server = new Server();
                    server.setName(getNodeValue(serverNode, "name"));
                    server.setCluster(getNodeValue(serverNode, "cluster"));

                    // Both sides come from getNodeValue, so when the domain has no
                    // admin-server-name and a server has no name, both are "" and that server is
                    // marked admin.
                    if (server.getName().equals(adminServerName)) {
                        server.setAdmin(true);
                    } else {
                        server.setAdmin(false);
                    }

                    servers.add(server);
                }
            }
        }

        return servers;
    }

    /**
     * Only direct cluster children of the domain are read, and each Cluster carries just its name.
     */
    private static List<Cluster> getClusters(Node node) {
        List<Cluster> clusters = new ArrayList<>();

        if (node != null && node.hasChildNodes()) {
            NodeList clusterNodes = node.getChildNodes();
            for (int i = 0; i < clusterNodes.getLength(); i++) {
                Node clusterNode = clusterNodes.item(i);
                if (clusterNode.getNodeType() == Node.ELEMENT_NODE && clusterNode.getNodeName().equals("cluster")) {
                    Cluster cluster = new Cluster();
                    cluster.setName(getNodeValue(clusterNode, "name"));
                    clusters.add(cluster);
                }
            }
        }

        return clusters;
    }

    /**
     * Each direct app-deployment child yields name, target and source-path, each "" when its
     * element is absent.
     */
    private static List<AppDeployment> getAppDeployments(Node node) {
        List<AppDeployment> appDeployments = new ArrayList<>();

        if (node != null && node.hasChildNodes()) {
            NodeList appDeploymentNodes = node.getChildNodes();
            for (int i = 0; i < appDeploymentNodes.getLength(); i++) {
                Node appDeploymentNode = appDeploymentNodes.item(i);
                if (appDeploymentNode.getNodeType() == Node.ELEMENT_NODE && appDeploymentNode.getNodeName().equals("app-deployment")) {
                    AppDeployment appDeployment = new AppDeployment();
                    appDeployment.setName(getNodeValue(appDeploymentNode, "name"));
                    appDeployment.setTarget(getNodeValue(appDeploymentNode, "target"));
                    appDeployment.setSourcePath(getNodeValue(appDeploymentNode, "source-path"));
                    appDeployments.add(appDeployment);
                }
            }
        }

        return appDeployments;
    }
}
