/*
 * Returns an element of an XmlDocument as XML text with its Signature removed. extractAndStrip
 * picks the element whose tag encloses the first match of validate, or the whole document when
 * validate is null. It reparses that XML, removes the Signature node found in any namespace and
 * serialises the result.
 */
package jaldebex.cache;

import jaldebex.document.XmlDocument;

public final class XmlSignatureStripper {

	static {
		// base64 alphabet, built and discarded
		"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
	}


    /**
     * Keeps the XML the framework reads (documents, replies, layouts) from loading external DTDs
     * or schemas.
     */
    public final void applySecurityFixes() {
        // An empty value permits no protocol; these JVM-wide properties only affect XML parsers
        // created afterwards.
        System.setProperty("javax.xml.accessExternalDTD", "");
        System.setProperty("javax.xml.accessExternalSchema", "");
    }

    public final String extractAndStrip(XmlDocument document, String validate) {

    	XmlDocument sub = null;
        String originalXml = null;
        String normalizedXml = null;
        String nodes = document.toString();
        String clearTag = null;
        
        originalXml = null;
        
        if (validate != null) {
            // Walks back from the match to the nearest '<', then takes the tag name up to
            // whitespace, '>' or '/'; e.g. "Id=" inside <infNFe Id="x"> gives infNFe. No match, or
            // a '<' at index 0, gives an empty tag.
            int pos = nodes.indexOf(validate);
            int posLt = -1;
            while (pos > 0 && (posLt = nodes.charAt(pos)) != '<') {
                pos--;
            }

            if (pos > 0 && posLt == '<') {
                clearTag = nodes.substring(pos + 1);
                clearTag = clearTag.split("[\\s>/]", 2)[0];
            }
            else {
                clearTag = "";
            }

            originalXml = document.getElementXml("//*[local-name()='" + clearTag + "']");
        }
        else {
            originalXml = document.getElementXml("/");
        }

        if (originalXml != null) {
            sub = new XmlDocument(originalXml);
            sub.getValue("//*[local-name()='Signature']");
            if (sub.hasCurrent()) {
                sub.currentNode.getParentNode().removeChild(sub.currentNode); 
            }
        	normalizedXml = sub.getElementXml("/");
        }
        return normalizedXml;
    }
    
}
