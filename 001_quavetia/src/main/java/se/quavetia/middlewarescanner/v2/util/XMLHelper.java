/*
 * Parses XML from a file path or a string into DOM documents, compiles XPath expressions against a
 * parsed document, and looks up direct child elements and their text. Both parse methods make a
 * fresh builder from one static factory and give it the same entity resolver and error handler, so
 * the two input sources are handled alike. findNode, findNodes and getText look only at direct
 * children, never at deeper descendants. A caller parses a document first and then compiles
 * expressions with build_xpath_expression on that same document, because the namespace resolver is
 * bound to it.
 */
package se.quavetia.middlewarescanner.v2.util;

import java.io.IOException;
import java.io.StringReader;
import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.xml.namespace.NamespaceContext;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XMLHelper {

    private static DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
    private static XPathFactory xPathFactory = XPathFactory.newInstance();

    /**
     * The string goes to DocumentBuilder.parse(String), which takes it as a URI; the parsers in
     * this package pass File.getPath() values.
     */
    public static Document get_doc_from_path(String path) throws IOException, SAXException, ParserConfigurationException {
        Document document = null;

        // Only the factory is shared; each call builds its own DocumentBuilder, so resolver and
        // handler settings never leak between parses.
        DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
        // External entities are resolved to empty content
        documentBuilder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        documentBuilder.setErrorHandler(new CustomErrorHandler());

        document = documentBuilder.parse(path);
        documentBuilder.reset();
        return document;
    }

    public static Document get_doc_from_string(String xml) throws IOException, ParserConfigurationException, SAXException {
        DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
        // External entities are resolved to empty content
        documentBuilder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        documentBuilder.setErrorHandler(new CustomErrorHandler());

        // The string is passed as characters, so an encoding named in its XML declaration is not
        // applied to it a second time.
        return documentBuilder.parse(new InputSource(new StringReader(xml)));
    }

    /**
     * The resolver answers prefix lookups from the declarations visible at doc's document node, so
     * prefixes used in the expression must be declared in that document.
     */
    public static XPathExpression build_xpath_expression(final Document doc, final String expression) throws XPathExpressionException {

        XPath xPath = xPathFactory.newXPath();
        xPath.setNamespaceContext(new NamespaceResolver(doc));
        return xPath.compile(expression);
    }

    /**
     * Returns the first direct child element whose node name, including any prefix, equals name
     * exactly, or null when there is none or the node has no children.
     */
    public static Node findNode(String name, Node node) {
        if (node.hasChildNodes()) {
            NodeList nodeList = node.getChildNodes();
            for (int i = 0; i < nodeList.getLength(); i++) {
                Node subnode = nodeList.item(i);
                if (subnode.getNodeType() == Node.ELEMENT_NODE && subnode.getNodeName().equals(name)) {
                    return subnode;
                }
            }
        }
        return null;
    }

    public static NodeIterable findNodes(String name, Node node) {
        return new NodeIterable(name, node);
    }

    /**
     * Joins the direct text and CDATA children and recurses only into entity references, so child
     * element text is left out; for <a>x<b>y</b>z</a> the result is "xz", and a childless node
     * gives "".
     */
    public static String getText(Node node) {
        StringBuilder sb = new StringBuilder();
        if (node.hasChildNodes()) {
            NodeList nodeList = node.getChildNodes();
            for (int i = 0; i < nodeList.getLength(); i++) {
                Node subnode = nodeList.item(i);
                if (subnode.getNodeType() == Node.TEXT_NODE || subnode.getNodeType() == Node.CDATA_SECTION_NODE) {
                    sb.append(subnode.getNodeValue());
                } else if (subnode.getNodeType() == Node.ENTITY_REFERENCE_NODE) {
                    sb.append(getText(subnode));
                }
            }
        }
        return sb.toString();
    }

    /**
     * Filters the node's child list by element name as it is walked rather than copying the
     * matches up front.
     */
    public static class NodeIterable implements Iterable<Node> {

        private String name;
        private NodeList list;
        /**
         * Index of the next child to examine; hasNext advances it past non-matching children and
         * next moves it one past the child it returns.
         */
        private int current = 0;

        NodeIterable(String elementName, Node node) {
            this.name = elementName;
            this.list = node.getChildNodes();
        }

        @Override
        public Iterator<Node> iterator() {
            return new Iterator<Node>() {
                @Override
                public boolean hasNext() {
                    // Skip forward to the next element with the wanted name
                    while (current < list.getLength()) {
                        Node subnode = list.item(current);
                        if (subnode.getNodeType() == Node.ELEMENT_NODE && subnode.getNodeName().equals(name)) {
                            return true;
                        } else {
                            current++;
                        }
                    }
                    return false;
                }

                @Override
                public Node next() {
                    if (current >= list.getLength()) {
                        throw new NoSuchElementException();
                    }
                    return list.item(current++);
                }

                @Override
                public void remove() {
                    throw new UnsupportedOperationException();
                }

            };
        }
    }

    public static class NamespaceResolver implements NamespaceContext {

        private Document sourceDocument;

        public NamespaceResolver(Document document) {
            sourceDocument = document;
        }

        @Override
        public String getNamespaceURI(String prefix) {
            // An empty prefix means the default namespace, which DOM's lookupNamespaceURI asks for
            // with null.
            if (prefix.equals("")) {
                return sourceDocument.lookupNamespaceURI(null);
            }
            return sourceDocument.lookupNamespaceURI(prefix);
        }

        @Override
        public String getPrefix(String namespaceURI) {
            return sourceDocument.lookupPrefix(namespaceURI);
        }

        @Override
        public Iterator getPrefixes(String namespaceURI) {
            return null;
        }

    }
}
