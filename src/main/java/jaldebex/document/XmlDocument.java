/*
 * Wraps a parsed XML document for XPath lookups and edits, keeping its text in xmlText. load and
 * loadBase64 parse input and store the trimmed raw text. getValue, getElementXml and selectNode
 * locate a node, and getValue and selectNode clear currentNode first; setText and appendElement
 * then change whichever node a lookup left in currentNode. refreshText rebuilds xmlText with a
 * hand-written serializer. toString and toBase64 return the text without its declaration.
 */
package jaldebex.document;

import android.util.Base64;

import java.io.StringReader;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import jaldebex.util.Logger2;
import jaldebex.util.StringConcat;
import jaldebex.util.StringBuilders;
import jaldebex.util.XmlNode;

// classe para facilitar o processamento de documentos XML se aproveitando do
// suporte do próprio Java

public final class XmlDocument {
    /**
     * Until load runs, xpath and document stay null and lookups return null.
     */
    public XPath xpath;
    public String xmlText = null;
    /**
     * Set by every lookup; setText and appendElement act on whatever the last lookup left here.
     */
    public Node currentNode = null;
    public Document document = null;

    public XmlDocument(String xml) {
        load(xml);
    }

    public XmlDocument() {
    }

    private static String escapeXml(String s) {
        if (s == null) return null;
        // & is replaced first so the entities added afterwards are not escaped again; apostrophes
        // are left as they are.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    public final String serializeNode(Node e, String prevTag) {
        String result = "";
        if (e.getNodeType() == Node.ELEMENT_NODE) {
            String tag = e.getNodeName();
            result += "<" + tag;

            /* define o namespace default, se houver */
            String curTag = prevTag;
            if (e.getNamespaceURI() != null) {
                if (!e.getNamespaceURI().equals(curTag)) {
                    curTag = e.getNamespaceURI();
                    if (tag.indexOf(':') > 0) {
                        result += " xmlns:" + tag.substring(0, tag.indexOf(':')) + "=\"" + e.getNamespaceURI() + "\"";
                    } else {
                        result += " xmlns=\"" + e.getNamespaceURI() + "\"";
                    }

                }
            }

            /* adiciona os atributos ao nó */
            NamedNodeMap attrs = e.getAttributes();
            for (int i = 0; i < attrs.getLength(); i++) {
                Node attr = attrs.item(i);
                // A literal xmlns attribute is skipped because the namespace was already written
                // above from the node itself.
                if (attr.getNodeName().equals("xmlns")) continue;
                result += ' ' + attr.getNodeName() + "=\"" + escapeXml(attr.getNodeValue()) + "\"";
            }

            result = StringConcat.concat(result, ">");

            if (e.hasChildNodes()) {
                int nChild = e.getChildNodes().getLength();

                Node filho = e.getFirstChild();
                // With several children, leading text nodes such as indentation are skipped.
                if (nChild > 1) {
                    while (filho != null && filho.getNodeType() == Node.TEXT_NODE) {
                        filho = filho.getNextSibling();
                    }
                }

                if (filho != null) {
                    // For example, "<a>\n <b>x</b>\n</a>" becomes "<a><b>x</b></a>". Each
                    // following sibling is serialized in turn, and text nodes among them yield ""
                    // because only elements produce output.
                    if (filho.getNodeType() == Node.ELEMENT_NODE) {
                        StringBuilder sb = StringBuilders.startBuilder(result);
                        String children = "";
                        while (filho != null) {
                            children = StringBuilders.startBuilder(children).append(serializeNode(filho, curTag)).toString();
                            filho = filho.getNextSibling();
                        }
                        result = sb.append(children).toString();
                    } else if (filho.getNodeType() == Node.TEXT_NODE) {
                        result = StringBuilders.startBuilder(result).append(escapeXml(filho.getNodeValue())).toString();
                    } else if (filho.getNodeType() == Node.CDATA_SECTION_NODE){
                        // CDATA content is written raw, while a text child is escaped.
                        result += "<![CDATA[" + filho.getNodeValue() + "]]>";
                    }
                }
            }

            result += "</" + tag + ">";
        }

        return result;
    }

    public final void load(final String xml) {
        try{
            // A null input leaves the earlier document and text unchanged.
            if (xml == null) return;
            XPathFactory xpathFactory = XPathFactory.newInstance();
            this.xpath = xpathFactory.newXPath();
            try {
                // Evaluating "/" against an InputSource parses the text and returns the Document
                // node.
                this.document = (Document) this.xpath.evaluate("/", new InputSource(new StringReader(xml)), XPathConstants.NODE);
            } catch (XPathExpressionException e) {
                e.printStackTrace();
                // Text that does not parse leaves no document, not the one loaded before it.
                this.document = null;
            }

            // The raw trimmed input is kept even when parsing failed.
            this.xmlText = xml.trim();
        }catch(Exception e){
        }
    }

    public final void loadBase64(String base64Xml) {
        try {
            // Input that is not valid Base64 is logged, leaving the earlier state.
            byte[] decodedData = Base64.decode(base64Xml.getBytes(), Base64.DEFAULT);
            load(new String(decodedData));
        } catch (Exception e) {
            Logger2.logMessage(Logger2.LogLevel.ERROR, "DocXML - carregaDocumentoBase64: Erro ao decodificar entrada de dados");
            Logger2.logMessage(Logger2.LogLevel.DEBUG, "DocXML - carregaDocumentoBase64: [%s]", e.getMessage());
        }
    }

    public final void refreshText() {
        if (this.document != null) {
            // Replaces the raw text with serializeNode output, which drops the declaration and any
            // text between sibling elements.
            this.xmlText = serializeNode(this.document.getFirstChild(), null);
        }
    }

    public final boolean hasCurrent() {
        return this.currentNode != null;
    }

    // navigate to the specified xpath, filling in currentNode if the element is found
    public final String getValue(final String xpathText) {
        String value = null;
        this.currentNode = null;
        Node no = null;
        try {
            if (this.document != null) {
                // Relative paths are evaluated from the root element.
                no = (Node) this.xpath.evaluate(xpathText, this.document.getFirstChild(), XPathConstants.NODE);
                if (no != null) {
                    // Returns the first child's value, not all descendant text. Querying "//ide"
                    // on "<ide><cNF>1</cNF></ide>" returns "" because the first child is an
                    // element. An empty element gives "" via getTextContent, and a missing node
                    // gives null.
                    if (no.getFirstChild() != null) {
                        value = no.getFirstChild().getNodeValue();
                        if (value == null) value = "";
                    }
                    if (value == null) {
                        value = no.getTextContent();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.currentNode = no;
        return value;
    }

    public final void setText(String text) {
        if (hasCurrent()) {
            // Attributes take the text as given. For elements, CDATA-wrapped text replaces only
            // the first child with a CDATA section, and plain text replaces all children. Nothing
            // happens when there is no current node.
            if (this.currentNode.getNodeType() == Node.ATTRIBUTE_NODE) {
                this.currentNode.setTextContent(text);
            } else {
                final String cdataTag = "<![CDATA[";
                int i = text.indexOf(cdataTag);
                if (i >= 0) {
                    i += cdataTag.length();
                    int stop = text.length() - "]]>".length();
                    CDATASection cdata = this.document.createCDATASection(text.substring(i, stop));
                    if (this.currentNode.hasChildNodes()) {
                        this.currentNode.removeChild(this.currentNode.getFirstChild());
                    }
                    this.currentNode.appendChild(cdata);
                } else {
                    this.currentNode.setTextContent(text);
                }
            }
        }
    }

    public final String getElementXml(String xpathText) {
        String xml = null;
        Node no = null;
        try {
            no = (Node) this.xpath.evaluate(xpathText, this.document.getFirstChild(), XPathConstants.NODE);
            // Climbs from an attribute to its owner element and from other nodes to their parent,
            // falling back to the root. For example, "//infCFe/@Id" yields the whole infCFe
            // element.
            while (no != null && no.getNodeType() != Node.ELEMENT_NODE) {
                no = no.getNodeType() == Node.ATTRIBUTE_NODE ? ((Attr) no).getOwnerElement() : no.getParentNode();
                if (no == null) {
                    no = this.document.getFirstChild();
                }
            }
            if (no != null) {
                xml = serializeNode(no, null);
                if (xml == null) xml = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.currentNode = no;
        return xml;
    }

    public final XmlNode getRootNode() {
        if (this.document != null) {
            return (new XmlNode(this.document.getFirstChild()));
        }
        return null;
    }

    public final XmlNode selectNode(String xpathText) {
        XmlNode apontador = null;
        this.currentNode = null;
        Node no = null;
        try {
            no = (Node) this.xpath.evaluate(xpathText, this.document.getFirstChild(), XPathConstants.NODE);
            if (no != null) {
                apontador = new XmlNode(no);
            }
        } catch (Exception e) {
            // processa erro
            e.printStackTrace();
        }
        this.currentNode = no;
        return apontador;
    }

    public final boolean appendElement(String current, String nome, String text) {
        boolean result = false;
        // The target is found with getValue, so a missing path returns false; the new child is
        // appended last.
        String o = getValue(current);
        if ((o != null) && (hasCurrent())) {
            Node no = document.createElement(nome);
            if (text != null) no.setTextContent(text);
            Node current1 = currentNode.appendChild(no);
            if (current1 != null) {
                result = true;
            }
        }
        return result;
    }

    public final String toBase64() {
        // NO_WRAP gives a single line, encoded from toString's text in the default charset.
        return Base64.encodeToString(toString().getBytes(), Base64.NO_WRAP);
    }

    // returns the XML text without the leading declaration
    @Override
    public final String toString() {
        if (this.xmlText == null) return "";
        // The stripped text is stored back into xmlText.
        if (this.xmlText.indexOf("<?") == 0) {
            String aux = this.xmlText;
            this.xmlText = aux.substring(aux.indexOf('<', 1));
        }
        return this.xmlText.trim();
    }
}
