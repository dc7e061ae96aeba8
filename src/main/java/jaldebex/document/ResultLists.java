/*
 * Appends a rejection holding the record number and error to the list.
 */
package jaldebex.document;

import java.util.ArrayList;

public final class ResultLists {
    public static void addResult(final int registro, final String erro, ArrayList lista) {
        lista.add(new NfceProcessor.Rejection(registro, erro));
    }
}
