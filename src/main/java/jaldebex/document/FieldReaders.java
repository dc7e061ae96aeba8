/*
 * Copies one child's text into the builder under tagOut, then returns a second child, rateTag,
 * converted to a float by StrToMoeda.
 */
package jaldebex.document;

import com.zalrelin.gerentedocumento.Sistema.ContextoAplicativo;
import jaldebex.util.XmlNode;

public final class FieldReaders {
    public static float readCurrency(XmlNode node, String tag, XmlBuilder sb, String tagOut, String rateTag) {
        String str = node.getChildText(tag);
        sb.addTextElement(tagOut, str);

        return ContextoAplicativo.StrToMoeda(node.getChildText(rateTag));
    }
}
