package br.com.tellevia.framework.mobile.gne.nfce;

public final /* synthetic */ class NFCe$$ExternalSyntheticOutline1 {
    /**
     * Appends the four strings in argument order and returns the same buffer, so calls can be
     * chained.
     */
    public static /* synthetic */ StringBuffer m(StringBuffer stringBuffer, String str, String str2, String str3, String str4) {
        stringBuffer.append(str);
        stringBuffer.append(str2);
        stringBuffer.append(str3);
        stringBuffer.append(str4);
        return stringBuffer;
    }
}
