/*
 * Reads an XML inventory registry file and turns it into InventoryNode trees or into a list of
 * home path strings. Two layouts are handled: the registry/distributions layout gives three levels
 * (distribution, then feature, then component), and the bea-product-information layout gives
 * top-level components with one level of nested components. Every public method first checks that
 * the path is an existing non-directory file and throws FileNotFoundException otherwise. If
 * XMLHelper returns a null document, the result is an empty list. Each node built gets the fixed
 * DATASOURCE source and a description copied from its name, and a node is kept only if its version
 * attribute is non-empty.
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

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import se.quavetia.common.logging.SnowLogger;
import se.quavetia.middlewarescanner.v2.datamodel.InventoryNode;
import se.quavetia.middlewarescanner.v2.datamodel.InventoryNodeType;
import se.quavetia.middlewarescanner.v2.util.XMLHelper;

public class RegistryParser {
	private static final SnowLogger LOGGER = SnowLogger.getLogger(RegistryParser.class.getName());
	/**
	 * Stamped as the source of every node this class builds, whatever file name is actually passed
	 * in.
	 */
	private static final String DATASOURCE = "registry.xml";

	/**
	 * Returns one DISTRIBUTION node per matching element that has a version, each carrying its
	 * feature subtree. A missing or directory path throws instead of returning an empty list.
	 */
	public static List<InventoryNode> parseRegistry12c(String registryPath)
			throws XPathExpressionException, IOException, ParserConfigurationException, SAXException {
		List<InventoryNode> inventoryNodes = new ArrayList<>();

		File xml = new File(registryPath);
		if (!xml.exists() || xml.isDirectory()) {
			LOGGER.fine("Oracle inventory registry file [" + xml.getPath() + "] not found");
			throw new FileNotFoundException();
		} else {
			LOGGER.fine("Scanning for distributions in " + xml.getPath());
			Document document = XMLHelper.get_doc_from_path(xml.getPath());
			if (document != null) {
				XPathExpression expr = XMLHelper.build_xpath_expression(document, "/registry/distributions/distribution");
				// Evaluated as a node set, so the result holds every distribution element under
				// the path, possibly none.
				NodeList nodes = (NodeList) expr.evaluate(document, XPathConstants.NODESET);
				for (int i = 0; i < nodes.getLength(); i++) {
					Node distribution = nodes.item(i);
					if (distribution != null) {
						NamedNodeMap attributes = distribution.getAttributes();
						InventoryNode inventoryNode = new InventoryNode();
						inventoryNode.setType(InventoryNodeType.DISTRIBUTION);
						inventoryNode.setSource(DATASOURCE);
						setInventoryNodeFieldsFromAttributes(attributes, inventoryNode);
						// Children are attached before the version check, so a distribution
						// dropped for lacking a version discards its whole feature subtree with
						// it.
						inventoryNode.getChildNodes().addAll(getFeatureSets(distribution));
						// The description is the name attribute, which may be null if the element
						// has no name.
						inventoryNode.setDescription(inventoryNode.getName());


						// Only distributions with a version is valid
						if (inventoryNode.getVersion() != null && !inventoryNode.getVersion().isEmpty()) {
							inventoryNodes.add(inventoryNode);
						}
					}
				}
			}
		}

		return inventoryNodes;
	}

	/**
	 * Returns null when the attribute is absent. The map itself must be non-null, which is why
	 * callers go through setInventoryNodeFieldsFromAttributes.
	 */
	private static String getAttribute(NamedNodeMap attributes, String attribute) {
		String value = null;

		Attr attr = (Attr) attributes.getNamedItem(attribute);
		if (attr != null) {
			value = attr.getValue();
		}

		return value;
	}

	/**
	 * A null map, as DOM gives for non-element nodes, leaves all three fields unset. Each
	 * attribute is looked up independently, so any of them may end up null.
	 */
	private static void setInventoryNodeFieldsFromAttributes(NamedNodeMap attributes, InventoryNode inventoryNode) {
		if (attributes != null) {
			inventoryNode.setName(getAttribute(attributes, "name"));
			inventoryNode.setVersion(getAttribute(attributes, "version"));
			inventoryNode.setStatus(getAttribute(attributes, "status"));
		}
	}

	/**
	 * Collects only direct element children named "feature" of the node XMLHelper.findNode returns
	 * for "features". A missing or empty features node yields an empty list.
	 */
	private static List<InventoryNode> getFeatureSets(Node node) {
		Node featuresNode = XMLHelper.findNode("features", node);
		List<InventoryNode> inventoryNodes = new ArrayList<>();

		if (featuresNode != null) {
			if (featuresNode.hasChildNodes()) {
				NodeList featureSetNodes = featuresNode.getChildNodes();
				for (int i = 0; i < featureSetNodes.getLength(); i++) {
					Node feat = featureSetNodes.item(i);
					// Skips whitespace text and comment nodes between elements. For example,
					// children [text, feature, comment, feature] give two candidates.
					if (feat.getNodeType() != Node.ELEMENT_NODE) {
						continue;
					}

					if (feat.getNodeName().equals("feature")) {
						InventoryNode inventoryNode = new InventoryNode();
						inventoryNode.setType(InventoryNodeType.FEATURESET);
						inventoryNode.setSource(DATASOURCE);
						NamedNodeMap attributes = feat.getAttributes();
						setInventoryNodeFieldsFromAttributes(attributes, inventoryNode);
						// Each feature carries its own components as children, giving the third
						// level of the tree.
						inventoryNode.getChildNodes().addAll(getComponents(feat));
						inventoryNode.setDescription(inventoryNode.getName());

						// Only featuresets with a version is valid
						if (inventoryNode.getVersion() != null && !inventoryNode.getVersion().isEmpty()) {
							inventoryNodes.add(inventoryNode);
						}
					}
				}
			}
		}
		return inventoryNodes;
	}

	/**
	 * Mirrors getFeatureSets one level down. Components are leaves here, so no children are
	 * attached.
	 */
	private static List<InventoryNode> getComponents(Node node) {
		Node componentsNode = XMLHelper.findNode("components", node);
		List<InventoryNode> inventoryNodes = new ArrayList<>();

		if (componentsNode != null) {
			if (componentsNode.hasChildNodes()) {
				NodeList componentNodes = componentsNode.getChildNodes();
				for (int i = 0; i < componentNodes.getLength(); i++) {
					Node comp = componentNodes.item(i);
					if (comp.getNodeType() != Node.ELEMENT_NODE) {
						continue;
					}

					if (comp.getNodeName().equals("component")) {
						InventoryNode inventoryNode = new InventoryNode();
						inventoryNode.setType(InventoryNodeType.COMPONENT);
						inventoryNode.setSource(DATASOURCE);
						NamedNodeMap attributes = comp.getAttributes();
						setInventoryNodeFieldsFromAttributes(attributes, inventoryNode);
						inventoryNode.setDescription(inventoryNode.getName());

						// Only components with a version is valid
						if (inventoryNode.getVersion() != null && !inventoryNode.getVersion().isEmpty()) {
							inventoryNodes.add(inventoryNode);
						}
					}
				}
			}
		}
		return inventoryNodes;
	}

	/**
	 * Handles the other layout, in which each component under a release becomes a COMPONENT node
	 * whose children are the component elements nested directly inside it.
	 */
	public static List<InventoryNode> parseRegistry11g(String registryPath) throws XPathExpressionException, IOException, ParserConfigurationException, SAXException {
		List<InventoryNode> inventoryNodes = new ArrayList<>();

		File xml = new File(registryPath);
		if (!xml.exists() || xml.isDirectory()) {
			LOGGER.fine("Oracle inventory registry file [" + xml.getPath() + "] not found");
			throw new FileNotFoundException();
		} else {
			LOGGER.fine("Scanning for components in " + xml.getPath());
			Document document = XMLHelper.get_doc_from_path(xml.getPath());
			if (document != null) {
				XPathExpression expr = XMLHelper.build_xpath_expression(document, "/bea-product-information/host/product/release/component");
				NodeList nodes = (NodeList) expr.evaluate(document, XPathConstants.NODESET);
				for (int i = 0; i < nodes.getLength(); i++) {
					Node component = nodes.item(i);
					if (component != null) {
						NamedNodeMap attributes = component.getAttributes();
						InventoryNode inventoryNode = new InventoryNode();
						inventoryNode.setType(InventoryNodeType.COMPONENT);
						inventoryNode.setSource(DATASOURCE);
						setInventoryNodeFieldsFromAttributes(attributes, inventoryNode);
						inventoryNode.setDescription(inventoryNode.getName());

						// Dropping this parent for lacking a version also drops the children
						// gathered here.
						inventoryNode.getChildNodes().addAll(getChildComponents(component));

						// Only components with a version is valid
						if (inventoryNode.getVersion() != null && !inventoryNode.getVersion().isEmpty()) {
							inventoryNodes.add(inventoryNode);
						}
					}
				}
			}
		}

		return inventoryNodes;
	}

	/**
	 * Reads the direct children of the given element itself, with no wrapper element. It does not
	 * recurse, so components nested two levels down are ignored.
	 */
	private static List<InventoryNode> getChildComponents(Node node) {
		List<InventoryNode> inventoryNodes = new ArrayList<>();
		// A null node yields an empty list rather than an exception.
		if (node != null) {
			if (node.hasChildNodes()) {
				NodeList componentNodes = node.getChildNodes();
				for (int i = 0; i < componentNodes.getLength(); i++) {
					Node componentNode = componentNodes.item(i);
					if (componentNode.getNodeType() != Node.ELEMENT_NODE) {
						continue;
					}

					if (componentNode.getNodeName().equals("component")) {
						NamedNodeMap attributes = componentNode.getAttributes();
						InventoryNode inventoryNode = new InventoryNode();
						inventoryNode.setType(InventoryNodeType.COMPONENT);
						inventoryNode.setSource(DATASOURCE);
						setInventoryNodeFieldsFromAttributes(attributes, inventoryNode);
						inventoryNode.setDescription(inventoryNode.getName());

						// Only childcomponents with a version is valid
						if (inventoryNode.getVersion() != null && !inventoryNode.getVersion().isEmpty()) {
							inventoryNodes.add(inventoryNode);
						}
					}
				}
			}
		}

		return inventoryNodes;
	}

	/**
	 * Parses the Oracle Inventory registry for home paths.
	 */
	public static List<String> parseRegistry12cHomePaths(String registryPath) throws XPathExpressionException, IOException, ParserConfigurationException, SAXException {
		List<String> homePaths = new ArrayList<>();

		File xml = new File(registryPath);
		if (!xml.exists() || xml.isDirectory()) {
			LOGGER.fine("Oracle inventory registry file [" + xml.getPath() + "] not found");
			throw new FileNotFoundException();
		} else {
			LOGGER.fine("Scanning for home paths in " + xml.getPath());
			Document document = XMLHelper.get_doc_from_path(xml.getPath());
			if (document != null) {
				XPathExpression expr = XMLHelper.build_xpath_expression(document, "/registry");
				NodeList nodes = (NodeList) expr.evaluate(document, XPathConstants.NODESET);
				for (int i = 0; i < nodes.getLength(); i++) {
					Node registry = nodes.item(i);
					if (registry != null) {
						NamedNodeMap attributes = registry.getAttributes();
						String homePath = getAttribute(attributes, "home");
						// Blank-only values are rejected, but an accepted value is stored
						// untrimmed, so " /a " is kept with its spaces.
						if (homePath != null && !homePath.trim().isEmpty()) {
							homePaths.add(homePath);
						}
					}
				}
			}
		}

		return homePaths;
	}

	/**
	 * Parses the Oracle Inventory registry for home paths.
	 */
	public static List<String> parseRegistry11gHomePaths(String registryPath) throws XPathExpressionException, IOException, ParserConfigurationException, SAXException {
		List<String> homePaths = new ArrayList<>();

		File xml = new File(registryPath);
		if (!xml.exists() || xml.isDirectory()) {
			LOGGER.fine("Oracle inventory registry file [" + xml.getPath() + "] not found");
			throw new FileNotFoundException();
		} else {
			LOGGER.fine("Scanning for home paths in " + xml.getPath());
			Document document = XMLHelper.get_doc_from_path(xml.getPath());
			if (document != null) {
				XPathExpression expr = XMLHelper.build_xpath_expression(document, "/bea-product-information/host");
				NodeList nodes = (NodeList) expr.evaluate(document, XPathConstants.NODESET);
				for (int i = 0; i < nodes.getLength(); i++) {
					Node host = nodes.item(i);
					if (host != null) {
						NamedNodeMap attributes = host.getAttributes();
						String homePath = getAttribute(attributes, "home");
						if (homePath != null && !homePath.trim().isEmpty()) {
							homePaths.add(homePath);
						}
					}
				}
			}
		}

		return homePaths;
	}


}
