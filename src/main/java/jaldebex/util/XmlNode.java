/*
 * Wraps a DOM node so its element tree can be walked and searched by tag name or XPath. Wrappers
 * for the first element child and the next element sibling are made on first request and kept in
 * fields, and the name searches walk them in document order. selectNode evaluates XPath relative
 * to the wrapped node.
 */
package jaldebex.util;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Node;

public final class XmlNode {
    public XmlNode firstElement = null;
    public XPath m_xpath = null;
    public Node node;
    public XmlNode nextElement = null;

    /**
     * Returns the text of the first match from findByName, which may be this node itself, or null
     * when nothing matches.
     */
    public final String getChildText(String name) {
        XmlNode found = findByName(name);
        if (found == null) {
            return null;
        }
        Node foundNode = found.node;
        return foundNode != null ? foundNode.getTextContent() : "";
    }

    public XmlNode(Node node) {
        this.node = node;
    }

    /**
     * Only a found child is cached, so when there is none each call scans again. Once a child is
     * cached, later DOM changes are not seen.
     */
    public final XmlNode firstElementChild() {
        if (this.firstElement == null) {
            Node current = this.node;
            if (current != null) {
                Node firstChild = current.getFirstChild();
                if (firstChild != null) {
                    // Only element nodes count, so text and comment nodes are skipped.
                    while (firstChild.getNodeType() != Node.ELEMENT_NODE && (firstChild = firstChild.getNextSibling()) != null) {
                    }
                    if (firstChild != null) {
                        this.firstElement = new XmlNode(firstChild);
                    }
                }
            }
        }
        return this.firstElement;
    }

    /**
     * Checks this node, then searches its subtree depth-first through the first child. Siblings of
     * this node are not searched.
     */
    public final XmlNode findByName(String name) {
        if (name.equals(getNodeName())) {
            return this;
        }
        if (firstElementChild() != null) {
            return firstElementChild().findInFollowing(name);
        }
        return null;
    }

    /**
     * Checks this node, then its subtree, then each following sibling with its subtree, and
     * returns the first match in document order.
     */
    public final XmlNode findInFollowing(String name) {
        XmlNode xmlNode;
        if (name.equals(getNodeName())) {
            return this;
        }
        if (firstElementChild() != null) {
            xmlNode = firstElementChild().findInFollowing(name);
            if (xmlNode != null) {
                return xmlNode;
            }
        } else {
            xmlNode = null;
        }
        return nextElementSibling() != null ? nextElementSibling().findInFollowing(name) : xmlNode;
    }

    public final String getNodeName() {
        Node current = this.node;
        return current != null ? current.getNodeName() : "";
    }

    public final XmlNode nextElementSibling() {
        if (this.nextElement == null) {
            Node current = this.node;
            if (current != null) {
                Node nextSibling = current.getNextSibling();
                if (nextSibling != null) {
                    while (nextSibling.getNodeType() != Node.ELEMENT_NODE && (nextSibling = nextSibling.getNextSibling()) != null) {
                    }
                    if (nextSibling != null) {
                        this.nextElement = new XmlNode(nextSibling);
                    }
                }
            }
        }
        return this.nextElement;
    }

    /**
     * A leading dot makes the expression relative to this node, so "/a/b" becomes "./a/b". A null,
     * empty, failing or unmatched expression gives null, and errors are printed instead of thrown.
     */
    public final XmlNode selectNode(String xpath) {
        Node selected = null;
        if (xpath == null) {
            return null;
        }
        if (xpath.length() == 0) {
            return null;
        }
        try {
            if (this.m_xpath == null) {
                // One XPath object is created on first use and reused after that.
                this.m_xpath = XPathFactory.newInstance().newXPath();
            }
            selected = (Node) this.m_xpath.evaluate("." + xpath, this.node, XPathConstants.NODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (selected != null) {
            return new XmlNode(selected);
        }
        return null;
    }

    /**
     * Returns an empty string for a wrapper with no node, as getNodeName does.
     */
    public final String getText() {
        Node current = this.node;
        return current != null ? current.getTextContent() : "";
    }
}
