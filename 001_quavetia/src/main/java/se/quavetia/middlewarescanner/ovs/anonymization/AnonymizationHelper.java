/*
 * Removes sensitive content from files whose names match the anonymization config, which is read
 * once when the single instance is first created. anonymize collects the XPaths and regexes of
 * every matching entry. The XPaths blank nodes in the parsed XML, which is then written back out
 * as indented text, and the regexes are applied to that text afterwards. shouldAnonymize applies
 * the same name match, so callers can skip files that need no work. setAnonymization replaces the
 * config for all later calls.
 */
package se.quavetia.middlewarescanner.ovs.anonymization;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;
import java.util.stream.Collectors;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import se.quavetia.common.StringHelper;
import se.quavetia.common.logging.SnowLogger;
import se.quavetia.middlewarescanner.ovs.anonymization.datamodel.AnonymizationConfig;
import se.quavetia.middlewarescanner.ovs.anonymization.datamodel.AnonymizationFile;
import se.quavetia.middlewarescanner.v2.config.SiomsConfigHandler;
import se.quavetia.middlewarescanner.v2.util.XMLHelper;

public class AnonymizationHelper {

    private static final SnowLogger LOGGER = SnowLogger.getLogger(AnonymizationHelper.class.getName());

    private static AnonymizationHelper anonymizationHelper;

    private AnonymizationConfig anonymizationConfig;

    private AnonymizationHelper() {
        anonymizationConfig = SiomsConfigHandler.getInstance().getSiomsConfig().getAnonymizationConfig();
    }

    /**
     * The instance is created on the first call and kept. The config it reads then is the one used
     * afterwards, unless setAnonymization replaces it.
     */
    public static AnonymizationHelper getInstance() {

        if (anonymizationHelper == null) {
            anonymizationHelper = new AnonymizationHelper();
        }

        return anonymizationHelper;
    }

    public String anonymize(String filename, String content) throws XPathExpressionException, TransformerException, ParserConfigurationException, IOException, SAXException {

        // Each entry's filename works as a wildcard pattern against the given name. When several
        // entries match, their XPaths and regexes are combined.
        List<AnonymizationFile> anonymizationFiles = anonymizationConfig.getAnonymizationFiles().stream().filter(file -> StringHelper.isWildcardMatch(filename, file.getFilename())).collect(Collectors.toList());

        List<String> xpaths = anonymizationFiles.stream().flatMap(anonymizationFile ->
                anonymizationFile.getXpaths().stream()).collect(Collectors.toList());

        // Content is parsed as XML only when some XPath applies, so a file with only regexes
        // configured never has to be XML.
        if (!xpaths.isEmpty()) {
            Document document = XMLHelper.get_doc_from_string(content);
            for (String xpath : xpaths) {
                // When parsing yields null, no node is changed.
                if(document != null) {
                    anonymizeXmlContent(document, xpath);
                }
            }
            // The document is written out again with indentation, so the text can differ from the
            // input in layout even when no node matched.
            content = xmlDocumentToString(document);
        }

        List<String> regexes = anonymizationFiles.stream().flatMap(anonymizationFile ->
                anonymizationFile.getRegexes().stream()).collect(Collectors.toList());

        // Each regex runs on the text after the XML step. The replacement contains no "$" or
        // backslash, so it is inserted literally. For example, the pattern "pw=\\S+" turns "pw=abc
        // x" into "text_removed x".
        for (String regex : regexes) {
            content = content.replaceAll(regex, "text_removed");
        }

        return content;
    }


    /**
     * Uses the same wildcard match as anonymize, returning true as soon as any configured filename
     * pattern matches.
     */
    public boolean shouldAnonymize(String filename) {

        return anonymizationConfig.getAnonymizationFiles().stream().map(file -> file.getFilename()).anyMatch(name -> StringHelper.isWildcardMatch(filename, name));
    }

    /**
     * The expression is built against the document and evaluated as a node set. For an element,
     * setTextContent replaces all of its children with one text node, so an XPath of //user turns
     * <user><name>Al</name></user> into <user>text_removed</user>. For an attribute, it replaces
     * the value.
     */
    public void anonymizeXmlContent(Document document, String xPath) throws XPathExpressionException {

        final XPathExpression expr = XMLHelper.build_xpath_expression(document, xPath);

        final NodeList nodes = (NodeList) expr.evaluate(document, XPathConstants.NODESET);

        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            node.setTextContent("text_removed");
        }
    }

    /**
     * Uses a default identity transformer with indentation turned on. The XML declaration is not
     * suppressed, so it appears in the returned string.
     */
    public String xmlDocumentToString(Document document) throws TransformerException {
        TransformerFactory tf = TransformerFactory.newInstance();
        Transformer transformer = tf.newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        StringWriter writer = new StringWriter();
        transformer.transform(new DOMSource(document), new StreamResult(writer));
        return writer.getBuffer().toString();
    }

    public AnonymizationConfig getAnonymization() {
        return anonymizationConfig;
    }

    /**
     * Replaces the config that every later anonymize and shouldAnonymize call reads.
     */
    public void setAnonymization(AnonymizationConfig anonymizationConfig) {
        this.anonymizationConfig = anonymizationConfig;
    }
}
