/*
 * Builds a DOM document step by step and serializes it to a string. startDocument must run first.
 * openElement pushes an element onto openElements and closeElement pops it. addTextElement
 * attaches a leaf to the innermost open element, or to the document when none is open.
 * addAttribute and setDefaultNamespace act on current, the last element created. toXmlString
 * serializes the document's first child with the XML declaration removed.
 */
package jaldebex.document;

import java.io.StringWriter;
import java.util.LinkedList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

// builds an XML document element by element, keeping a stack of open elements
public final class XmlBuilder {
    public Document document = null;
    /**
     * addAttribute and setDefaultNamespace act on this element. After addTextElement it is that
     * text element rather than the open parent.
     */
    public Element current = null;
    /**
     * Open element stack. peekLast is the parent for new children, and an empty stack means the
     * document itself.
     */
    public LinkedList<Element> openElements;


    public XmlBuilder() {
    }

    // creates an empty document and clears the open elements
    public final void startDocument() {
        DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder docBuilder = null;
        try {
            docBuilder = docFactory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        this.document = docBuilder.newDocument();
        openElements = new LinkedList<Element>();
        current = null;
    }

    // add a text element under the last open element; nothing is added when text is null
    public final int addTextElement(String name, String text) {
        int result = 0;

        if ((document != null) && (text != null)) {
            current = document.createElement(name);

            // tag as CDATA section
            final String cdataTag = "<![CDATA[";
            // For "<![CDATA[abc]]>", i becomes 9 and stop becomes 12, giving a CDATA section
            // "abc". Anything before the opener is dropped, and the last three characters are
            // removed whatever they are.
            int i = text.indexOf(cdataTag);
            if (i >= 0){
                i += cdataTag.length();
                int stop = text.length() - "]]>".length();
                CDATASection cdata = document.createCDATASection(text.substring(i, stop));
                current.appendChild(cdata);
            } else {
                current.setTextContent(text);
            }
            // With no open element, the leaf becomes a top-level node of the document.
            Node parent = openElements.peekLast();
            if (parent == null) {
                parent = document;
            }
            parent.appendChild(current);
            result = 1;
        }

        return result;
    }

    // open a new element under the last open element
    public final int openElement(String name) {
        if (document == null) return 0;

        // create a child element, add it to the last open element, push on stack
        current = document.createElement(name);
        Node parent = openElements.peekLast();
        if (parent == null)
            parent = document;
        parent.appendChild(current);
        // The new element is pushed so later children nest inside it until closeElement.
        openElements.add(current);

        return 1;
    }

    // add the specified attribute to current element
    public final int addAttribute(String path, String val) {
        if (document == null) return 0;

        // With no current element nothing is set, but the method still returns 1.
        if (current != null) {
            Attr attr = document.createAttribute(path);
            attr.setTextContent(val);
            current.setAttributeNode(attr);
        }

        return 1;
    }

    public final int setDefaultNamespace(String namespaceUri) {
        if (document == null) return 0;

        if (current != null) {
            // The default namespace is written as an xmlns attribute in the XMLNS namespace on the
            // current element.
            current.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", namespaceUri);

        }

        return 1;
    }

    public final void closeElement() {
        if (openElements != null) {
            // Pops only the innermost element. Closes must match opens, because removeLast on an
            // empty LinkedList throws NoSuchElementException.
            openElements.removeLast();
        }
    }

    public final String toXmlString() {
        String xml = null;
        if (document == null) return xml;
        try {
            // Only the document's first child is serialized.
            Source domSource = new DOMSource(this.document.getFirstChild());
            StringWriter writer = new StringWriter();
            Result result = new StreamResult(writer);
            TransformerFactory transFactory = TransformerFactory.newInstance();
            Transformer transformer = transFactory.newTransformer();
            transformer.transform(domSource, result);
            xml = writer.toString();
        } catch (TransformerException e) {
            e.printStackTrace();
        }
        // The transformer may emit "<?xml ...?>" first; the text is cut at the next '<' after it.
        if (xml.indexOf("<?") == 0) {
            xml = xml.substring(xml.indexOf('<', 1));
        }
        return xml;
    }
}
