/*
 * Builds an inventory of Oracle middleware products for each Oracle home that a
 * MiddlewareInventory lists, then renders the collected tree as CSV or JSON. scan must run first:
 * it stores the host name and fills inventory_paths with a tree of inventories, homes,
 * distributions, feature sets and components. printCSV and printJson only read that tree. For each
 * home scan tries three sources in turn: inventory/registry.xml, then registry.xml at the home
 * root, then inventory/ContentsXML/comps.xml. It moves to the next source only when the earlier
 * reader throws FileNotFoundException.
 */
package se.quavetia.middlewarescanner.v1;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;

import org.json.JSONObject;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import se.quavetia.common.logging.SnowLogger;
import se.quavetia.middlewarescanner.util.CSVBuilder;
import se.quavetia.middlewarescanner.v1.inventory.Component;
import se.quavetia.middlewarescanner.v1.inventory.Distribution;
import se.quavetia.middlewarescanner.v1.inventory.FeatureSet;
import se.quavetia.middlewarescanner.v1.inventory.Inventory;
import se.quavetia.middlewarescanner.v1.inventory.OracleHome;
import se.quavetia.middlewarescanner.v1.util.XMLHelper;

public class InventoryScanner implements IScanner{

	private static final SnowLogger LOGGER = SnowLogger
            .getLogger(InventoryScanner.class.getName());
	@Override
	public final String getOutputName(){
		return "ora_inventory.json";
	}
	

	
	/**
	 * Set by scan and written as the first CSV column and as the JSON hostname; it is null until
	 * scan runs.
	 */
	private String hostname; 
	/**
	 * Each scan call appends one entry per inventory path, and nothing in this class clears the
	 * list, so a second scan adds the paths again.
	 */
	private ArrayList<Inventory> inventory_paths = new ArrayList<Inventory>();
	/**
	 * Relative to an Oracle home; scan reads this registry first.
	 */
	private final String REGISTRY_XML = "inventory" + File.separator + "registry.xml";
	/**
	 * Fallback registry at the home root, read with the older bea-product-information layout.
	 */
	private final String REGISTRY_XML_11G = "registry.xml";
	/**
	 * Last fallback, relative to the home; if this file is missing, the reader only logs a
	 * warning.
	 */
	private final String COMPS_XML = "inventory"+File.separator+"ContentsXML"+File.separator+"comps.xml";
	
	/**
	 * Keeps the new Inventory in inventory_paths so the printers see it; scan then hangs Oracle
	 * homes on the returned object.
	 */
	private Inventory add_inventory_path(String path){
		Inventory data = new Inventory(path);
		inventory_paths.add(data);
		return data;
	}
	
	@Override
	public List<Inventory> getInventory_paths() {
		return inventory_paths;
	}
	
	/**
	 * Returns null when the attribute is absent, so callers store null fields rather than empty
	 * strings.
	 */
	private String getAttribute(NamedNodeMap attributes, String attribute) {
		String value = null;
		Attr attr = (Attr) attributes.getNamedItem(attribute);
		if(attr != null){
			value = attr.getValue();
		}
		return value;		
	}
	
	/**
	 * Distributions, feature sets and components all pass through here as Component; a null
	 * attribute map leaves their fields untouched.
	 */
	private void setComponentFieldsFromAttributes(NamedNodeMap attributes, Component component){
		if (attributes != null) {
			component.setName(getAttribute(attributes, "name"));
			component.setVersion(getAttribute(attributes, "version"));
			component.setStatus(getAttribute(attributes, "status"));
		}
	}
	
	/**
	 * Returns an empty string when the file is missing, is a directory, or the XPath fails. A
	 * string-typed XPath evaluation also yields empty text when the attribute is absent.
	 * Exceptions other than XPathExpressionException are not caught here.
	 */
	private String getDescription(String xml_path, String xpath_expr){
		File xml = new File(xml_path);
		String desc = "";
		
		if (xml.exists() && !xml.isDirectory()) {
			try {
				Document doc = XMLHelper.get_doc_from_path(xml.getPath());
				XPathExpression expr = XMLHelper.build_xpath_expression(doc,
						xpath_expr);
				desc = (String) expr.evaluate(doc, XPathConstants.STRING);
			} catch (XPathExpressionException e) {
				LOGGER.log(Level.SEVERE,
						"Exception when building/evaluating XPath expression", e);
			}
		}
		
		return desc;
	}
	
	/**
	 * Reads compDef.xml under inventory/Components/<name>/<version>; a null name or version
	 * becomes the text null inside the path.
	 */
	private String getComponentDescription(String oracle_home, String name, String version){
		String xml = oracle_home + File.separator + "inventory" + File.separator + "Components" + File.separator
					+ name + File.separator + version + File.separator + "compDef.xml";
		return getDescription(xml, "/component-def/@description");
	}
	
	/**
	 * Feature-set files sit flat in one folder, e.g. name a and version 1.0 give
	 * featuresets/a_1.0.xml, from which display-name is read.
	 */
	private String getFeatureSetDescription(String oracle_home, String name, String version){
		String xml = oracle_home + File.separator + "inventory" + File.separator + "featuresets" + File.separator
					+ name + "_" + version + ".xml";
		return getDescription(xml, "/feature-set-def/@display-name");
	}
	
	/**
	 * Collects only the component elements that are direct children of the components node
	 * XMLHelper.findNode returns; text nodes are skipped. An absent node gives an empty list. Each
	 * description lookup needs the home path from oracle_home_data.
	 */
	private List<Component> getComponents(Node node, OracleHome oracle_home_data)
	{
		Node componentsNode = XMLHelper.findNode("components", node);
		List<Component> components = new ArrayList<Component>();
		if (componentsNode != null && componentsNode.hasChildNodes()){
			NodeList componentNodes = componentsNode.getChildNodes();
			for (int i = 0; i < componentNodes.getLength(); i++) {
				Node comp = componentNodes.item(i);
				if(comp.getNodeType() == Node.ELEMENT_NODE && comp.getNodeName().equals("component")){
					Component component=new Component();
					NamedNodeMap attributes = comp.getAttributes();
					setComponentFieldsFromAttributes(attributes, component);
					component.setDescription(getComponentDescription(oracle_home_data.getOracle_home_path(), component.getName(), component.getVersion()));
					components.add(component);
				}
			}
		}
		return components;
	}
	
	/**
	 * Same pattern one level up: each feature element under features gets its own description and
	 * the components nested inside it.
	 */
	private List<FeatureSet> getFeatureSets(Node node, OracleHome oracle_home_data)
	{		
		Node featuresNode = XMLHelper.findNode("features", node);
		List<FeatureSet> featureSets = new ArrayList<FeatureSet>();
		if (featuresNode != null && featuresNode.hasChildNodes()){
			NodeList featureSetNodes = featuresNode.getChildNodes();
			for (int i = 0; i < featureSetNodes.getLength(); i++) {
				Node feat = featureSetNodes.item(i);
				if(feat.getNodeType() == Node.ELEMENT_NODE && feat.getNodeName().equals("feature")){
					FeatureSet featureSet=new FeatureSet();
					NamedNodeMap attributes = feat.getAttributes();
					setComponentFieldsFromAttributes(attributes, featureSet);
					featureSet.setDescription(getFeatureSetDescription(oracle_home_data.getOracle_home_path(), featureSet.getName(), featureSet.getVersion()));
					featureSet.addAllComponents(getComponents(feat, oracle_home_data));
					featureSets.add(featureSet);
				}
			}
		}
		return featureSets;
	}
	
	/**
	 * Throws FileNotFoundException when the file is missing, so scan can fall through to the 11g
	 * layout. An existing file ends the fallback chain even if it lists no distributions, and a
	 * null document is skipped silently.
	 */
	private void getDistributionFromRegistry(OracleHome oracle_home_data, String RegistryPath)
			throws XPathExpressionException, FileNotFoundException {
		// Read Oracle Oracle Middleware components
		File xml = new File(oracle_home_data.getOracle_home_path() + File.separator + RegistryPath);
		if (xml.exists() && !xml.isDirectory()) {
			LOGGER.fine("Scanning for distributions in " + xml.getPath());

			Document document = XMLHelper.get_doc_from_path(xml.getPath());

			if (document != null) {
				XPathExpression expr = XMLHelper.build_xpath_expression(document,
						"/registry/distributions/distribution");
				NodeList nodes = (NodeList) expr.evaluate(document, XPathConstants.NODESET);
				for (int i = 0; i < nodes.getLength(); i++) {
					Node distribution = nodes.item(i);
					if(distribution != null){
						Distribution dist=new Distribution();
						NamedNodeMap attributes = distribution.getAttributes();
						setComponentFieldsFromAttributes(attributes, dist);
						dist.addAllFeatureSets(getFeatureSets(distribution, oracle_home_data));
						// Registry distributions have no separate description file, so the name
						// doubles as the description.
						dist.setDescription(dist.getName());
						oracle_home_data.addDistribution(dist);
					}
				}
			}
		} else {
			LOGGER.fine("Oracle inventory registry file [" + xml.getPath() + "] not found");
			throw new FileNotFoundException();
		}
	}
	
	/**
	 * Only the first component whose name contains WebLogic Server becomes a distribution;
	 * compFound turns later matches into no-ops. Its child component nodes become components of
	 * one unnamed feature set, so printCSV writes their rows but no feature-set row.
	 */
	private void getDistributionFromRegistry11g(OracleHome oracle_home_data, String RegistryPath)
			throws XPathExpressionException, FileNotFoundException {
		// Read Oracle Oracle Middleware components
		File xml = new File(oracle_home_data.getOracle_home_path() + File.separator + RegistryPath);
		if (xml.exists() && !xml.isDirectory()) {
			LOGGER.fine("Scanning for distributions in " + xml.getPath());

			Document document = XMLHelper.get_doc_from_path(xml.getPath());

			if (document != null) {
				XPathExpression expr = XMLHelper.build_xpath_expression(document,
						"/bea-product-information/host/product/release/component[contains(@name, 'WebLogic Server')]");
				NodeList nodes = (NodeList) expr.evaluate(document, XPathConstants.NODESET);
				boolean compFound = false;
				//Create empty featureset
				FeatureSet featureSet=new FeatureSet();
				for (int i = 0; i < nodes.getLength(); i++) {
					Node compNode = nodes.item(i);
					if (compNode != null && ! compFound) {
						Component component=new Distribution();		
						((Distribution)component).addFeatureSet(featureSet);
						compFound = true;
						oracle_home_data.addDistribution((Distribution)component);
						NamedNodeMap attributes = compNode.getAttributes();
						component.setName(getAttribute(attributes, "name"));
						component.setVersion(getAttribute(attributes, "version"));
						component.setDescription(getAttribute(attributes, "name"));
						
						XMLHelper.NodeIterable childNodes = XMLHelper.findNodes("component", compNode);
						for (Node childNode : childNodes) {
							// Reassigning the local variable does not touch the distribution,
							// which was already handed to the home above.
							component = new Component();
							featureSet.addComponent(component);
							attributes = childNode.getAttributes();
							component.setName(getAttribute(attributes, "name"));
							// The 11g registry gives no child versions, so an empty string is
							// stored instead of null.
							component.setVersion("");
							component.setDescription(getAttribute(attributes, "name"));
						}
					}
				}
			}
		} else {
			LOGGER.fine("Oracle inventory registry file [" + xml.getPath() + "] not found");
			throw new FileNotFoundException();
		}
	}
	
	/**
	 * Unlike the registry readers, this one does not throw when its file is missing, so it is the
	 * end of the chain. The first COMP element in document order becomes the distribution and each
	 * later one a component of a single unnamed feature set. For example, three COMP elements give
	 * one distribution row and two component rows.
	 */
	private void getDistributionFromComps(OracleHome oracle_home_data)
			throws XPathExpressionException {
		// Read Oracle Oracle Middleware components
		File xml = new File(oracle_home_data.getOracle_home_path() + File.separator + COMPS_XML);
		if (xml.exists() && !xml.isDirectory()) {
			LOGGER.fine("Scanning for distributions in " + xml.getPath());

			Document document = XMLHelper.get_doc_from_path(xml.getPath());

			if (document != null) {
				XPathExpression expr = XMLHelper.build_xpath_expression(document,
						"//COMP");
				NodeList nodes = (NodeList) expr.evaluate(document, XPathConstants.NODESET);
				boolean compFound = false;
				//Create empty featureset
				FeatureSet featureSet=new FeatureSet();
				for (int i = 0; i < nodes.getLength(); i++) {
					Node compNode = nodes.item(i);
					if(compNode != null){
						Component component;
						if (!compFound) {
							component=new Distribution();		
							((Distribution)component).addFeatureSet(featureSet);
							compFound = true;
							oracle_home_data.addDistribution((Distribution)component);
						} else {
							component = new Component();
							featureSet.addComponent(component);
						}
						NamedNodeMap attributes = compNode.getAttributes();
						component.setName(getAttribute(attributes, "NAME"));
						component.setVersion(getAttribute(attributes, "VER"));
						// Status is set only when both install attributes exist; otherwise it
						// keeps whatever value Component starts with.
						if(getAttribute(attributes, "INSTALL_TIME") != null && getAttribute(attributes, "INST_LOC") != null) {
							component.setStatus("installed");									
						}						
						// EXT_NAME is a child element, not an attribute; when it is absent the
						// description is not set.
						Node extName = XMLHelper.findNode("EXT_NAME", compNode);
						if (extName != null)
							component.setDescription(XMLHelper.getText(extName));
					}
				}
			}
		} else {
			LOGGER.warning("Oracle inventory components file [" + xml.getPath() + "] not found");
		}
	}
	
	
	@Override
	public void scan(MiddlewareInventory middlewareInventory, boolean csv_output) {
		LOGGER.info("Starting Oracle Middleware inventory scanning");
		try {
			hostname = middlewareInventory.getHostname();
		} catch (UnknownHostException e) {
			LOGGER.log(Level.WARNING, "Failed to get hostname", e);
			hostname = "unknown";
		}
		
		for(String path : middlewareInventory.getInventoryPaths()){
			Inventory inv_data = add_inventory_path(path);
			for(String ora_home : middlewareInventory.getOracleHomes(path)){
				OracleHome oh_data = new OracleHome(ora_home, csv_output);
				inv_data.add_oracle_home(oh_data);
				// A missing registry.xml leads to the 11g file, and a missing 11g file leads to
				// comps.xml. An XPathExpressionException from any reader ends work on this home
				// only, and the loop goes on with the next home.
				try {
					try{
						getDistributionFromRegistry(oh_data,REGISTRY_XML);
					} catch(FileNotFoundException e){
						try {
							getDistributionFromRegistry11g(oh_data, REGISTRY_XML_11G);
						} catch(FileNotFoundException e1){
							getDistributionFromComps(oh_data);
						}
					}
				} catch (XPathExpressionException e) {
				}
			}
		}
		LOGGER.info("Finished Oracle Middleware inventory scanning");
	}
	
	/**
	 * Row layout is hostname, five ids, inventory path, home path, group, name, version, status,
	 * description. Index 4 is feat_id and 5 is comp_id, so a distribution row zeroes both and a
	 * feature-set row zeroes comp_id; e.g. ids {1,2,3,4,5} for a distribution give 1,2,3,0,0. The
	 * checks go from most to least specific because the subtypes arrive typed as Component.
	 */
	private List<String> buildCSVColumns(int[] ids, String inv_path, String oh_path, Component component){
		List<String> columns = new ArrayList<String>();
		columns.add(hostname);
		for (int id : ids) {
			columns.add(String.valueOf(id));
		}
		columns.add(inv_path);
		columns.add(oh_path);
		// Distribution object
		if (component instanceof Distribution) { 
			columns.add("Distribution");
			// Featureset ID
			columns.set(4, "0");
			// Component ID
			columns.set(5, "0");
		// FeatureSet object
		} else if (component instanceof FeatureSet) {							
			columns.add("FeatureSet");
			columns.set(5, "0");
		// Component object
		} else if (component instanceof Component) { 
			columns.add("Component");
		}
		columns.add(component.getName());
		columns.add(component.getVersion());
		columns.add(component.getStatus());
		columns.add(component.getDescription());
		return columns;
	}
	
	@Override
	public String printCSV(char delimiter) {
		// Walks the tree in scan order, writing each distribution row, then each named feature-set
		// row, then that set's components. No counter is reset when its parent changes, so ids are
		// running totals across the whole output.
		CSVBuilder csvBuilder = new CSVBuilder(delimiter);
		List<String> columns;
		// The id array holds the ids for all scanned objects
		int INV_ID = 0; 
		int OH_ID = 1; 
		int DIST_ID = 2; 
		int FEAT_ID = 3; 
		int COMP_ID = 4;
		int[] ids = new int[]{0,0,0,0,0};

		String[] header = new String[]{
				"hostname",
				"inv_id", 
				"oh_id", 
				"dist_id", 
				"feat_id", 
				"comp_id", 
				"inventory_path",
				"oracle_home_path",
				"group_name",
				"name", 
				"version",
				"status",
				"description"
		};
		
		csvBuilder.appendLine(header);
		
		// Iterate through all scanned, oracle inventory objects
		for(Inventory inv : inventory_paths){
			// Store scanned inventory ID
			ids[INV_ID]++;
			// Inventory, home and distribution counters rise before their row is written, while
			// feature-set and component counters rise after. So the first distribution gets id 1,
			// but its first feature set and first component get 0.
			for(OracleHome oh : inv.getOracle_homes()){
				// Store scanned oracle home ID
				ids[OH_ID]++;
				for(Distribution dist: oh.getDistributions()){
					// Store scanned distribution ID
					ids[DIST_ID]++;
					columns = buildCSVColumns(ids, inv.getInventory_path(), oh.getOracle_home_path(), dist);
					csvBuilder.appendLine(columns);
					for(FeatureSet featureSet : dist.getFeatureSets()){
						// Unnamed feature sets, such as those built from the 11g registry and
						// comps.xml, get no row of their own, yet their components are still
						// written and the feature counter still advances.
						if(featureSet.getName() != null && !featureSet.getName().isEmpty()){
							columns = buildCSVColumns(ids, inv.getInventory_path(), oh.getOracle_home_path(), featureSet);
							csvBuilder.appendLine(columns);
						}
						for(Component component : featureSet.getComponents()){
							// Store scanned component ID
							columns = buildCSVColumns(ids, inv.getInventory_path(), oh.getOracle_home_path(), component);
							csvBuilder.appendLine(columns);
							ids[COMP_ID]++;
						}
						ids[FEAT_ID]++;
					}
				}
			}
		}
		return csvBuilder.toString();	
	}
	
	@Override
	public String printJson(int indentFactor) {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("hostname",hostname);
		jsonObject.put("inventories",(Object) inventory_paths);
		return jsonObject.toString(indentFactor);
	}

}
