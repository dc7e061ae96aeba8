/*
 * Opens the tagAberto element on the builder, then writes the origin node's tag child text under
 * tagOut.
 */
package jaldebex.document;

import jaldebex.util.XmlNode;

public final class FieldCopier {
    public static void copyField(XmlBuilder sb, final String tagAberto, final XmlNode origem, final String tag, final String tagOut) {
        sb.openElement(tagAberto);
        String valor = origem.getChildText(tag);
        sb.addTextElement(tagOut, valor);
    }
}
