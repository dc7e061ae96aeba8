/*
 * Appends the characters of arquivo from beginIndex up to endIndex to sb and returns the builder's
 * whole text.
 */
package br.com.tellevia.framework.mobile.gne.nfce;

public final class SubstringAppender {

    public static String appendSubstring(String arquivo, int beginIndex, int endIndex, StringBuilder sb) {
        return sb.append(arquivo.substring(beginIndex, endIndex)).toString();
    }
}
