/*
 * Maps the running device's model name to one of the class labels defined here. It does this by
 * exact string lookup in fixed model lists. Printer code can use the label to choose a
 * device-specific implementation.
 */
package com.altania.e1.Impressora.Impressoras;

import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;

public final class AndroidDevices
{
    public static final String CL_PDV_ANDROID = "PDVANDROID";

    public static final String CL_SMART_TERMINAL = "SMARTERMINAL";

    public static final String CL_POS_ANDROID = "POSANDROID";

    public static final String CL_INVALID = "INVALID";

    public static final String ALTANIA_MINIPDVM8 = "MiniPDV M8";
    public static final String ALTANIA_MINIPDVM10 = "MiniPDV M10";

    public static final String ALTANIA_SMARTPOS = "EP5855";

    private static final ArrayList<String> posAndroid = new ArrayList<>(Arrays.asList(ALTANIA_SMARTPOS));
    private static final ArrayList<String> pdvAndroid = new ArrayList<>(Arrays.asList(ALTANIA_MINIPDVM8, ALTANIA_MINIPDVM10));
    private static final ArrayList<String> smartTerminal = new ArrayList<>();

    /**
     * Compares Build.MODEL exactly, case included, against each list in turn: POS, then PDV, then
     * smart terminal. A model matching nothing gives CL_INVALID. The smart-terminal list starts
     * empty, so it matches only once models are added to it.
     */
    static String getClasse()
    {
        String modelo = Build.MODEL;

        if (posAndroid.contains(modelo))
            return CL_POS_ANDROID;

        if (pdvAndroid.contains(modelo))
            return CL_PDV_ANDROID;

        if (smartTerminal.contains(modelo))
            return CL_SMART_TERMINAL;

        return CL_INVALID;
    }
}
