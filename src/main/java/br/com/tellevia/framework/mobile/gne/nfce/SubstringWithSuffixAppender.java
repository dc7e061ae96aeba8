/*
 * Appends the beginIndex-to-endIndex slice of arquivo and then suffix to sb, and returns that same
 * builder.
 */
package br.com.tellevia.framework.mobile.gne.nfce;

public final class SubstringWithSuffixAppender {

    public static StringBuilder appendSubstringWithSuffix(String arquivo, int beginIndex, int endIndex, StringBuilder sb, String suffix) {
        sb.append(arquivo.substring(beginIndex, endIndex));
        sb.append(suffix);
        return sb;
    }
}
