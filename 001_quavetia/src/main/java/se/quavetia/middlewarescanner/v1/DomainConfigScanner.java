/*
 * Walks every inventory path and Oracle home supplied by a MiddlewareInventory, reads each home's
 * domain-registry.xml to find domain locations, then reads each domain's config/config.xml into
 * small ordered key/value records. scan builds a tree of Inventory, OracleHome and DomainData
 * nodes in inventory_paths and records the hostname; printJson and printCSV only read that state,
 * so scan must run first. inventory_paths is never cleared, so a second scan appends to the first
 * one's results. A missing registry, a config.xml that XMLHelper returns no document for, or an
 * XPath failure is logged and skipped rather than stopping the scan.
 */
package se.quavetia.middlewarescanner.v1;

import java.io.File;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import se.quavetia.common.logging.SnowLogger;
import se.quavetia.middlewarescanner.util.CSVBuilder;
import se.quavetia.middlewarescanner.v1.inventory.DomainData;
import se.quavetia.middlewarescanner.v1.inventory.Inventory;
import se.quavetia.middlewarescanner.v1.inventory.OracleHome;
import se.quavetia.middlewarescanner.v1.util.XMLHelper;

public class DomainConfigScanner implements IScanner {

    private static final String DOMAIN_REGISTRY = "domain-registry.xml";
    /**
     * Starts with a separator because it is concatenated straight onto the domain home, e.g.
     * /u01/domains/base becomes /u01/domains/base/config/config.xml.
     */
    private static final String CONFIG_XML = File.separator + "config" + File.separator + "config.xml";
    private static final SnowLogger LOGGER = SnowLogger.getLogger(DomainConfigScanner.class.getName());

    private String hostname;
    /**
     * Root of the result tree; getInventory_paths returns this same list, so callers see later
     * additions.
     */
    private List<Inventory> inventory_paths = new ArrayList<>();

    @Override
    public List<Inventory> getInventory_paths() {
        return inventory_paths;
    }

    /**
     * Registers the node in inventory_paths before its Oracle homes are attached, so homes added
     * afterwards through the returned reference are part of the output.
     */
    private Inventory add_inventory_path(String input) {
        Inventory data = new Inventory(input);
        inventory_paths.add(data);
        return data;
    }

    @Override
    public final String getOutputName() {
        return "ora_domain_conf.json";
    }

    /**
     * Package-private; null until scan runs, then either the resolved hostname or "unknown".
     */
    String getHostname() {
        return hostname;
    }

    //Finds domain data from the domain registry xml
    private void getDomainHomes(OracleHome oracle_home_data, String domainRegistryPath) {
        // The registry path is resolved under the Oracle home; when the file is missing or is a
        // directory, only a warning is logged and the home keeps no domains from this step.
        File xml = new File(oracle_home_data.getOracle_home_path() + File.separator + domainRegistryPath);

        try {
            if (xml.exists() && !xml.isDirectory()) {
                LOGGER.fine("Scanning for domain homes in [" + xml.getPath() + "]");
                String domain_loc;
                Document document = XMLHelper.get_doc_from_path(xml.getPath());

                if (document != null) {

                    // Selects only domain elements that carry a location attribute, so the null
                    // checks below are guards rather than a filter.
                    XPathExpression expr = XMLHelper.build_xpath_expression(document, "/domain-registry/domain[@location]");

                    NodeList nodes = (NodeList) expr.evaluate(document, XPathConstants.NODESET);
                    for (int i = 0; i < nodes.getLength(); i++) {
                        Node node = nodes.item(i);
                        if (node != null) {
                            NamedNodeMap attributes = node.getAttributes();
                            if (attributes != null && attributes.getNamedItem("location") != null) {
                                domain_loc = attributes.getNamedItem("location").getNodeValue();

                                LOGGER.fine("Found domain location [" + domain_loc + "]");
                                // The domain is attached to its home before its config is read, so
                                // a domain whose config.xml fails to load still appears in the
                                // output.
                                DomainData domain = new DomainData(domain_loc);
                                oracle_home_data.addDomain(domain);
                                getDomainConfiguration(domain);
                            }
                        }
                    }
                }
            } else {
                LOGGER.warning("Domain registry file [" + xml.getPath() + "] not found");
            }
        } catch (XPathExpressionException e) {
            // An XPath failure abandons the remaining domains of this home only; scan continues
            // with the next home.
            LOGGER.log(Level.WARNING, "Caught XPathExpressionException", e);
        }
    }

    /**
     * Builds one record from up to three key/value pairs; a null key skips its pair, and a present
     * key whose node is null is stored with an empty value instead of text.
     */
    private void addDomainConfiguration(DomainData domainData,
            String key1, Node value1,
            String key2, Node value2,
            String key3, Node value3) {

        // Insertion order is kept, and it decides the left-to-right order of the item and value
        // columns in printCSV.
        Map<String, String> cfg = new LinkedHashMap<>();

        if (key1 != null) {
            String text_value = (value1 != null) ? XMLHelper.getText(value1) : "";
            cfg.put(key1, text_value);
        }

        if (key2 != null) {
            String text_value = (value2 != null) ? XMLHelper.getText(value2) : "";
            cfg.put(key2, text_value);
        }

        if (key3 != null) {
            String text_value = (value3 != null) ? XMLHelper.getText(value3) : "";
            cfg.put(key3, text_value);
        }

        // Each call hands one new map to the domain, so a domain's configuration is a sequence of
        // small records rather than one merged map.
        domainData.add_configuration(cfg);
    }

    //Finds domain configuration data from the <domain_location>/config/config.xml file
    public void getDomainConfiguration(DomainData domainData) {
        // Records the top-level domain fields first, then one record per server, cluster,
        // app-deployment and system-component element, in that order, which is also the order of
        // the CSV rows for the domain.
        Document document;
        Node domain, value1;
        Node value2, value3;

        document = XMLHelper.get_doc_from_path(domainData.getDomain_home() + CONFIG_XML);

        if (document != null) {
            LOGGER.fine("Scanning domain configuration file [" + domainData.getDomain_home() + CONFIG_XML + "]");
            // When no domain element is found, this file contributes no records and, unlike a
            // failed load, no warning is logged.
            domain = XMLHelper.findNode("domain", document);

            if (domain != null) {

                value1 = XMLHelper.findNode("name", domain);
                addDomainConfiguration(domainData, 
                        "domain_name", value1, 
                        "", null, 
                        "", null);

                value1 = XMLHelper.findNode("domain-version", domain);
                addDomainConfiguration(domainData,
                        "domain_ver", value1,
                        "", null,
                        "", null);

                value1 = XMLHelper.findNode("admin-server-name", domain);
                addDomainConfiguration(domainData,
                        "admin_server_name", value1,
                        "", null,
                        "", null);

                // Pairs each server's name with its cluster element's text; when findNode returns
                // null for the cluster, server_in_cluster is stored as an empty value.
                for (Node server : XMLHelper.findNodes("server", domain)) {
                    if (server != null) {
                        value1 = XMLHelper.findNode("name", server);
                        value2 = XMLHelper.findNode("cluster", server);
                        addDomainConfiguration(domainData, 
                                "server_name", value1, 
                                "server_in_cluster", value2, 
                                "", null);
                    }
                }

                for (Node cluster : XMLHelper.findNodes("cluster", domain)) {
                    if (cluster != null) {
                        value1 = XMLHelper.findNode("name", cluster);
                        addDomainConfiguration(domainData, 
                                "cluster_name", value1, 
                                "", null, 
                                "", null);
                    }
                }

                // The only record type that fills all three pairs: name, target and source path of
                // the deployment.
                for (Node app_deployment : XMLHelper.findNodes("app-deployment", domain)) {
                    if (app_deployment != null) {
                        value1 = XMLHelper.findNode("name", app_deployment);
                        value2 = XMLHelper.findNode("target", app_deployment);
                        value3 = XMLHelper.findNode("source-path", app_deployment);
                        addDomainConfiguration(domainData, 
                                "app_name", value1, 
                                "app_target", value2, 
                                "app_source_path", value3);
                    }
                }

                for (Node system_component : XMLHelper.findNodes("system-component", domain)) {
                    if (system_component != null) {
                        value1 = XMLHelper.findNode("name", system_component);
                        addDomainConfiguration(domainData, 
                                "system_component_name", value1, 
                                "", null, 
                                "", null);
                    }
                }
            }
        } else {
            LOGGER.warning("Failed to load domain configuration file [" + domainData.getDomain_home() + CONFIG_XML + "]");
        }
    }

    @Override
    public void scan(MiddlewareInventory middlewareInventory, boolean csv_output) {
        LOGGER.info("Starting Oracle Middleware domain configuration scanning");
        try {
            // A hostname lookup failure does not stop the scan; the placeholder "unknown" keeps
            // the hostname field filled in both outputs.
            hostname = middlewareInventory.getHostname();
        } catch (UnknownHostException e) {
            LOGGER.log(Level.WARNING, "Failed to get hostname", e);
            hostname = "unknown";
        }
        // One Inventory node per inventory path and one OracleHome node per home beneath it; each
        // home is attached before its domains are scanned, and csv_output is only forwarded to
        // each OracleHome.
        for (String path : middlewareInventory.getInventoryPaths()) {

            Inventory inv_data = add_inventory_path(path);
            for (String ora_home : middlewareInventory.getOracleHomes(path)) {

                OracleHome oh_data = new OracleHome(ora_home, csv_output);
                inv_data.add_oracle_home(oh_data);

                getDomainHomes(oh_data, DOMAIN_REGISTRY);
            }
        }
        LOGGER.info("Finished Oracle Middleware domain configuration scanning");
    }

    @Override
    public String printJson(int indentFactor) {
        JSONObject domain_conf = new JSONObject();
        domain_conf.put("hostname", getHostname());
        // The cast selects the put(String, Object) overload rather than put(String, Collection),
        // leaving the list object itself in the JSON object.
        domain_conf.put("inventories", (Object) inventory_paths);
        return domain_conf.toString(indentFactor);
    }

    @Override
    public String printCSV(char delimiter) {
        CSVBuilder csvBuilder = new CSVBuilder(delimiter);

        // The counters are never reset inside the loops, so ids run across the whole output
        // instead of restarting per parent; e.g. two inventories with two homes each give oh_id 1,
        // 2 then 3, 4. A parent with no rows still consumes its id, leaving gaps.
        int inv_id = 0;
        int oh_id = 0;
        int dom_id = 0;

        // The header names two item/value pairs, but each row carries as many pairs as its record
        // holds, so row width follows the record and not the header.
        String[] header = {"hostname", "inv_id", "oh_id", "dom_id", "inventory_path", "oracle_home_path", "domain_home_path", "item1", "value1", "item2", "value2"};
        csvBuilder.appendLine(header);

        for (Inventory inv : inventory_paths) {

            inv_id++;

            for (OracleHome oh : inv.getOracle_homes()) {

                oh_id++;

                for (DomainData domain : oh.getDomains()) {

                    dom_id++;

                    // Writes one CSV row per configuration record, each repeating the hostname,
                    // the three ids and the three paths; a domain with no records writes no rows.
                    for (Map<String, String> cfg : domain.domain_config()) {

                        List<String> columns = new ArrayList<>();
                        columns.add(getHostname());
                        columns.add(String.valueOf(inv_id));
                        columns.add(String.valueOf(oh_id));
                        columns.add(String.valueOf(dom_id));
                        columns.add(inv.getInventory_path());
                        columns.add(oh.getOracle_home_path());
                        columns.add(domain.getDomain_home());

                        // Each entry becomes two adjacent columns, key then value, in the map's
                        // iteration order.
                        for (String key : cfg.keySet()) {
                            columns.add(key);
                            columns.add(cfg.get(key));
                        }

                        csvBuilder.appendLine(columns.toArray(new String[0]));
                    }
                }
            }
        }
        return csvBuilder.toString();
    }


}
