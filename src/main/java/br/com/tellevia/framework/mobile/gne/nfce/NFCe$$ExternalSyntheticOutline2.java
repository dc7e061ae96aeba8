package br.com.tellevia.framework.mobile.gne.nfce;

public final /* synthetic */ class NFCe$$ExternalSyntheticOutline2 {
    /**
     * Appends the three strings in argument order; nothing is returned.
     */
    public static /* synthetic */ void m(StringBuffer stringBuffer, String str, String str2, String str3) {
        stringBuffer.append(str);
        stringBuffer.append(str2);
        stringBuffer.append(str3);
    }
}
