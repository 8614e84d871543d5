/*
 * Reads a component inventory XML file into InventoryNode trees and, separately, collects home
 * directories from the same file. parseComps first builds a pool of dependency components from
 * /PRD_LIST/COMP_LIST/COMP through parseDepCompList. It then turns each /PRD_LIST/TL_LIST/COMP
 * into a top-level node and attaches the pooled components whose raw NAME appears in that
 * component's DEP_LIST. Both passes fill nodes the same way: the NAME and VER attributes give name
 * and version, the raw NAME is kept as description, and a non-empty EXT_NAME child replaces the
 * name. Nodes without a VER are dropped. parseCompsHomePaths parses the file again and returns the
 * parent directory of each top-level component's location.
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

public class CompsParser {

    private static final SnowLogger LOGGER = SnowLogger.getLogger(CompsParser.class.getName());

    /**
     * Set as the source of every node this class builds, both top-level and dependency components.
     */
    private static final String DATASOURCE = "comps.xml";

    public static List<InventoryNode> parseComps(String compsPath) throws XPathExpressionException, IOException, ParserConfigurationException, SAXException {
        String xpathExpression = "/PRD_LIST/TL_LIST/COMP";
        List<InventoryNode> inventoryNodes = new ArrayList<>();
        File xml = new File(compsPath);
        // A missing path or a directory is logged and then signalled with a FileNotFoundException
        // that carries no message, so the path appears only in the log.
        if (!xml.exists() || xml.isDirectory()) {
            LOGGER.fine("Oracle inventory comps file [" + xml.getPath() + "] not found");
            throw new FileNotFoundException();
        }
        LOGGER.fine("Scanning for components in " + xml.getPath());
        Document document = XMLHelper.get_doc_from_path(xml.getPath());
        if (document != null) {

            // COMP_LIST holds the components that the top level components depend on
            List<InventoryNode> depCompList = parseDepCompList(document);

            XPathExpression expr = XMLHelper.build_xpath_expression(document, xpathExpression);
            NodeList nodes = (NodeList) expr.evaluate(document, XPathConstants.NODESET);
            for (int i = 0; i < nodes.getLength(); i++) {
                Node component = nodes.item(i);
                if (component != null) {
                    NamedNodeMap attributes = component.getAttributes();
                    InventoryNode inventoryNode = new InventoryNode();
                    inventoryNode.setType(InventoryNodeType.COMPONENT);
                    inventoryNode.setSource(DATASOURCE);
                    setInventoryNodeFieldsFromAttributes(attributes, inventoryNode);
                    // Copies the raw NAME before EXT_NAME may replace the name;
                    // identifyChildComponents matches DEP names against this description, so this
                    // order must hold.
                    inventoryNode.setDescription(inventoryNode.getName());

                    // Try to get the name from EXT_NAME
                    String extName = getExtName(component);
                    if (extName != null && !extName.isEmpty()) {
                        inventoryNode.setName(extName);
                    }

                    // Get the sub components
                    List<String> depList = getDepList(component);

                    // Children are the same objects held in the pool, so one dependency component
                    // can sit under several parents.
                    inventoryNode.addChildNodes(identifyChildComponents(depCompList, depList));

                    // Do not add empty nodes
                    if (inventoryNode.getVersion() != null && !inventoryNode.getVersion().isEmpty()) {
                        inventoryNodes.add(inventoryNode);
                    }
                }
            }
        }

        return inventoryNodes;
    }

    /**
     * Keeps pool entries whose description is in depList, in pool order rather than DEP order.
     * Example: DEP NAME="a.b" and a pooled COMP NAME="a.b" VER="1.0" with EXT_NAME "AB" give one
     * child named "AB". A DEP name with no pool entry, or whose entry was dropped for lacking VER,
     * adds nothing, and two pool entries with the same NAME are both added.
     */
    private static List<InventoryNode> identifyChildComponents(List<InventoryNode> depCompList, List<String> depList) {
        List<InventoryNode> inventoryNodes = new ArrayList<>();
        depCompList.forEach((depComp) -> {
            if (depList.contains(depComp.getDescription())) {
                inventoryNodes.add(depComp);
            }
        });
        return inventoryNodes;
    }

    /**
     * Reads only the DEP elements directly under the first DEP_LIST child. It returns an empty
     * list when there is no DEP_LIST, and DEPs whose NAME is absent or empty are skipped.
     */
    private static List<String> getDepList(Node node) {
        Node depListNode = XMLHelper.findNode("DEP_LIST", node);
        List<String> depList = new ArrayList<>();
        if (depListNode != null && depListNode.hasChildNodes()) {
            NodeList depNodes = depListNode.getChildNodes();
            for (int i = 0; i < depNodes.getLength(); i++) {
                Node depNode = depNodes.item(i);
                if (depNode.getNodeType() == Node.ELEMENT_NODE && depNode.getNodeName().equals("DEP")) {
                    NamedNodeMap attributes = depNode.getAttributes();
                    String depName = getAttribute(attributes, "NAME");
                    if (depName != null && !depName.isEmpty()) {
                        depList.add(depName);
                    }
                }
            }
        }
        return depList;
    }

    /**
     * Builds the same kind of nodes as parseComps but without children, and returns an empty list
     * for a null document or when no COMP_LIST components exist.
     */
    public static List<InventoryNode> parseDepCompList(Document document) throws XPathExpressionException {
        String xpathExpression = "/PRD_LIST/COMP_LIST/COMP";
        List<InventoryNode> inventoryNodes = new ArrayList<>();
        if (document != null) {
            XPathExpression expr = XMLHelper.build_xpath_expression(document, xpathExpression);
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

                    // Try to get the name from EXT_NAME
                    String extName = getExtName(component);
                    if (extName != null && !extName.isEmpty()) {
                        inventoryNode.setName(extName);
                    }

                    // Do not add empty nodes
                    if (inventoryNode.getVersion() != null && !inventoryNode.getVersion().isEmpty()) {
                        inventoryNodes.add(inventoryNode);
                    }
                }
            }
        }
        return inventoryNodes;
    }

    /**
     * Returns null when the attribute is absent and "" when it is present but empty; callers treat
     * both as missing.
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
     * When attributes is null, which DOM gives only for non-element nodes, name and version are
     * left untouched.
     */
    private static void setInventoryNodeFieldsFromAttributes(NamedNodeMap attributes, InventoryNode inventoryNode) {
        if (attributes != null) {
            inventoryNode.setName(getAttribute(attributes, "NAME"));
            inventoryNode.setVersion(getAttribute(attributes, "VER"));
        }
    }

    /**
     * Returns "" when there is no direct EXT_NAME child. Otherwise it returns the full, untrimmed
     * text content, so an EXT_NAME holding only whitespace still counts as non-empty and replaces
     * the name.
     */
    private static String getExtName(Node node) {
        String desc = "";
        NodeList childNodes = node.getChildNodes();
        for (int i = 0; i < childNodes.getLength(); i++) {
            Node childNode = childNodes.item(i);
            if (childNode.getNodeType() == Node.ELEMENT_NODE && childNode.getNodeName().equals("EXT_NAME")) {
                return childNode.getTextContent();
            }
        }
        return desc;
    }

    public static List<String> parseCompsHomePaths(String compsPath) throws XPathExpressionException, IOException, ParserConfigurationException, SAXException {
        List<String> homePaths = new ArrayList<>();
        File xml = new File(compsPath);
        if (!xml.exists() || xml.isDirectory()) {
            LOGGER.fine("Oracle inventory comps file [" + xml.getPath() + "] not found");
            throw new FileNotFoundException();
        }
        LOGGER.fine("Scanning for components in " + xml.getPath());
        Document document = XMLHelper.get_doc_from_path(xml.getPath());
        if (document != null) {
            // This path is relative, but evaluated from the document node it selects the same
            // elements as /PRD_LIST/TL_LIST/COMP.
            XPathExpression expr = XMLHelper.build_xpath_expression(document, "PRD_LIST/TL_LIST/COMP");
            NodeList nodes = (NodeList) expr.evaluate(document, XPathConstants.NODESET);
            for (int i = 0; i < nodes.getLength(); i++) {
                Node component = nodes.item(i);
                if (component != null) {
                    NamedNodeMap attributes = component.getAttributes();
                    String homePath = getAttribute(attributes, "INST_LOC");

                    // INST_LOC is preferred; INV_LOC is used only when INST_LOC is absent or blank
                    // after trimming.
                    if (homePath == null || homePath.trim().isEmpty()) {
                        homePath = getAttribute(attributes, "INV_LOC");
                    }

                    if (homePath != null && !homePath.trim().isEmpty()) {
                        // The untrimmed value's parent directory is stored:
                        // INST_LOC="/u01/app/product/comp" yields "/u01/app/product". Components
                        // in the same home each add an entry, and no duplicates are removed.
                        homePaths.add(new File(homePath).getParentFile().getPath());
                    }
                }
            }
        }
        return homePaths;
    }

}
