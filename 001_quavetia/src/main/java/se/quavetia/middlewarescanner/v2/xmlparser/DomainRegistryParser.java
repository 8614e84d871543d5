/*
 * Reads a domain registry XML file and returns the location attribute of each domain element under
 * the domain-registry root, in document order. Locations that are absent or blank after trimming
 * are skipped. The rest are kept exactly as written, with no trimming and no step to a parent
 * directory. A missing path or a directory is logged and then reported as a FileNotFoundException
 * without a message.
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
import se.quavetia.middlewarescanner.v2.util.XMLHelper;

public class DomainRegistryParser {

    private static final SnowLogger LOGGER = SnowLogger.getLogger(DomainRegistryParser.class.getName());

    private static final String DATASOURCE = "domain-registry.xml";

    public static List<String> parseDomainHomePaths(String domainRegistryPath) throws XPathExpressionException, IOException, ParserConfigurationException, SAXException {
        List<String> homePaths = new ArrayList<>();
        File xml = new File(domainRegistryPath);
        if (!xml.exists() || xml.isDirectory()) {
            LOGGER.fine("Oracle domain registry file [" + xml.getPath() + "] not found");
            throw new FileNotFoundException();
        }
        LOGGER.fine("Scanning for home paths in " + xml.getPath());
        Document document = XMLHelper.get_doc_from_path(xml.getPath());
        if (document != null) {
            XPathExpression expr = XMLHelper.build_xpath_expression(document, "/domain-registry/domain");
            NodeList nodes = (NodeList) expr.evaluate(document, XPathConstants.NODESET);
            for (int i = 0; i < nodes.getLength(); i++) {
                Node domain = nodes.item(i);
                if (domain != null) {
                    NamedNodeMap attributes = domain.getAttributes();
                    String homePath = getAttribute(attributes, "location");
                    // The trim is only used for the blank test; the stored value keeps any
                    // surrounding spaces.
                    if (homePath != null && !homePath.trim().isEmpty()) {
                        homePaths.add(homePath);
                    }
                }
            }
        }
        return homePaths;
    }

    /**
     * Returns null when the attribute is absent, and the value, possibly "", when it is present.
     */
    private static String getAttribute(NamedNodeMap attributes, String attribute) {
        String value = null;
        Attr attr = (Attr) attributes.getNamedItem(attribute);
        if (attr != null) {
            value = attr.getValue();
        }
        return value;
    }
}
