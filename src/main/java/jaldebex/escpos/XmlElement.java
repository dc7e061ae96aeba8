/*
 * Parses one XML element from the start of a string by hand. parse reads the tag name, stores each
 * attribute as a child XmlElement holding its name in tagName and its value in text, and for an
 * opening tag takes the raw content up to the matching closing tag as text, skipping nested
 * elements by calling itself. It returns the offset just past what was consumed, or 0 when no
 * complete tag is found.
 */
package jaldebex.escpos;

import jaldebex.util.StringBuilders;

import java.util.ArrayList;

public final class XmlElement {
    public String tagName = null;
    public String text = null;
    public ArrayList attributes = new ArrayList();

    public final int parse(final String xml) {
        // Example: for <a x="1">hi</a> the name ends at the space at 2, attribute x=1 consumes 6
        // characters reaching the '>' at 8, the content scan finds </a> at 11, text becomes hi and
        // 15 is returned.
        int off = xml.indexOf('<');
        this.tagName = null;
        this.text = null;
        this.attributes.clear();

        if (off >= 0) {
            int nameStart = off + 1;
            boolean isClosingTag;
            // A closing tag such as </a> keeps its bare name and returns just past its '>' without
            // looking for content.
            if (isClosingTag = (xml.charAt(nameStart) == '/')) {
                ++nameStart;
            }
            off = nameStart;
            while (off < xml.length() && xml.charAt(off) != '>' && xml.charAt(off) != ' ') {
                ++off;
            }
            // A name running to the end of input means the tag never closes, so 0 is returned.
            if (off == xml.length()) {
                return 0;
            }
            this.tagName = xml.substring(nameStart, off);
            if (xml.charAt(off) == ' ') {
                int consumed;
                // Each pass reads one attribute starting at the spaces before it; the loop ends at
                // '>' or when a pass consumes nothing.
                do {
                    final String substring = xml.substring(off);
                    final XmlElement e = new XmlElement();
                    consumed = 0;
                    if (substring.charAt(0) == ' ') {
                        int n4 = 0;
                        while (substring.charAt(n4) == ' ') {
                            ++n4;
                        }
                        int pos = n4;
                        while (pos < substring.length() && substring.charAt(pos) != '=' && substring.charAt(pos) != ' ') {
                            ++pos;
                        }
                        if (pos != substring.length()) {
                            e.tagName = substring.substring(n4, pos);
                            // avanca ate o '=' do atributo
                            while (substring.charAt(pos) != '=') {
                                if (pos == substring.length()) {
                                    break;
                                }
                                ++pos;
                            }
                            if (substring.charAt(pos) == '=') {
                                ++pos;
                                while (substring.charAt(pos) == ' ') {
                                    ++pos;
                                }
                                // A quoted value ends at the next quote, an unquoted one at a
                                // space or '>'.
                                if (substring.charAt(pos) == '\"') {
                                    n4 = ++pos;
                                    while (n4 < substring.length() && substring.charAt(n4) != '\"') {
                                        if (n4 == substring.length()) {
                                            break;
                                        }
                                        ++n4;
                                    }
                                } else {
                                    n4 = pos;
                                    while (n4 < substring.length() && substring.charAt(n4) != ' ' && substring.charAt(n4) != '>') {
                                        if (n4 == substring.length()) {
                                            break;
                                        }
                                        ++n4;
                                    }
                                }
                                // A value running to the end of input leaves the tag unclosed, so
                                // 0 is returned.
                                if (n4 == substring.length()) {
                                    return 0;
                                }
                                e.text = substring.substring(pos, n4);
                                if (substring.charAt(n4) == '\"') {
                                    ++n4;
                                }
                                this.attributes.add(e);
                                consumed = n4;
                            }
                        }
                    }
                    off += consumed;
                } while (xml.charAt(off) != '>' && off != xml.length() && consumed > 0);
            }
            if (xml.charAt(off) != '>') {
                return 0;
            }
            ++off;
            if (!isClosingTag) {
                final String closingTag = StringBuilders.startBuilder("</").append(this.tagName).append(">").toString();
                int n = 0;
                if (closingTag != null) {
                    final int closingTagLength = closingTag.length();
                    // With no closing tag found, the scan runs to the end, text stays null and the
                    // whole rest is consumed.
                    while (off + n < xml.length()) {
                        final int index = off + n;
                        if (xml.charAt(index) == '<') {
                            if (xml.startsWith(closingTag, index)) {
                                this.text = xml.substring(off, index);
                                n += closingTagLength;
                                break;
                            }
                            // pula o elemento filho
                            n += Math.max(1, new XmlElement().parse(xml.substring(index)));
                        } else {
                            ++n;
                        }
                    }
                }
                off += n;
            }
        }
        // Input with no '<' leaves off at -1 and returns 0.
        return (off > 0) ? off : 0;
    }

    public final String getAttribute(final String attrName) {
        // The first attribute with that exact, case-sensitive name wins; null is returned when
        // there is none.
        for (int i = 0; i < this.attributes.size(); ++i) {
            final XmlElement t = (XmlElement) this.attributes.get(i);
            if (attrName.equals(t.tagName)) {
                return t.text;
            }
        }
        return null;
    }
}
