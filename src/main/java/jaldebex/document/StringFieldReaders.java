/*
 * Writes one child's text under outTag in the builder and returns the text of another child,
 * chaveTag.
 */
package jaldebex.document;

import jaldebex.util.XmlNode;

public final class StringFieldReaders {
    public static String readString(final XmlNode node, final String tag, XmlBuilder sb, final String outTag, final String chaveTag) {
        String valor;
        valor = node.getChildText(tag);
        sb.addTextElement(outTag, valor);

        return node.getChildText(chaveTag);
    }
}
