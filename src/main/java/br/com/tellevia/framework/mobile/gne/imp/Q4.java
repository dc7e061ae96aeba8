/*
 * Formats receipt text at 48 columns, or 64 when condensed, appending the strings set in the
 * constructor around text written through Utils. The condensado flag is the shared state.
 * condensado() sets or clears it only when habilitado is true; escreverPadrao, escreverVenda and
 * linhaDivisoria read it to pick the width; reiniciarParam clears it. Barcodes and QR codes are
 * emitted as size data followed by the raw content, and identificaStatus maps a status string to
 * OPERACIONAL or FALHA.
 */
package br.com.tellevia.framework.mobile.gne.imp;

import android.content.Context;

import br.com.tellevia.framework.mobile.gne.Utils;

import java.util.HashMap;

public class Q4 extends Formatacao {
    /**
     * True while condensed mode is on; selects 64 columns instead of 48.
     */
    boolean condensado = false;
    private Context context;

    public Q4(Context context) {
        this.context = context;

        condLiga = "";
        condDesl = "";

        centLiga = "";
        centDesliga = "";

        justificado = "";

        negritoLiga = "";
        negritoDesliga = "";

        sublinhadoLiga = "";
        sublinhadoDesl = "";

        reiniciar = "";
        status = "";

        // Markers that logotipo appends when turning the logo on and off.
        logoLiga = "<BMP>";
        logoDesliga = "</BMP>";
        expandidoLiga = "";
        expandidoDesl = "";
    }

    @Override
    public void centralizar(StringBuffer buffer, boolean ligar) {
        if (ligar) {
            buffer.append(centLiga);

        } else {

            buffer.append(centDesliga);
        }

    }

    @Override
    public void condensado(StringBuffer buffer, boolean ligar,
            boolean habilitado) {
        // When habilitado is false, nothing is appended and the mode, and so the width, stays as
        // it was.
        if (habilitado) {
            if (ligar) {
                buffer.append(condLiga);
                condensado = true;
            } else {
                buffer.append(condDesl);
                condensado = false;
            }
        }
    }

    @Override
    public void escreverPadrao(String customer, StringBuffer buffer) {
        if (condensado) {
            Utils.escreverPadrao(customer, buffer, 64);
        } else {
            Utils.escreverPadrao(customer, buffer, 48);
        }
    }

    @Override
    public void escreverVenda(String desc, StringBuffer buffer) {
        if (condensado) {
            Utils.escrever(desc, buffer, 64, context);
        } else {
            Utils.escrever(desc, buffer, 48, context);
        }
    }

    @Override
    public void expandido(StringBuffer buffer, String expand, boolean ligar) {
        if (ligar) {
            buffer.append(expandidoLiga);
            // Expanded text is written at 48 columns even when condensed mode is on.
            Utils.escrever(expand, buffer, 48, context);
        } else {
            buffer.append(expandidoDesl);
        }

    }

    public void gerarCodBarras(String key, StringBuffer buffer) {
        // The prefix is one char holding the key length plus 2, cast through byte. Example:
        // "12345" gives 7. Lengths above 125 wrap to a negative byte, which sign-extends to a char
        // such as 0xFF80.
        int tamanho = key.length() + 2;
        String tamanhoConvertida = "" + (char) (byte) tamanho;
        buffer.append("" + tamanhoConvertida + "" + key);
    }

    @Override
    public void gerarQrCode(String code, StringBuffer buffer) {
        String tx = "";

        buffer.append("" + tx);
        buffer.append("");
        // Utils returns two size chars; index 1 is appended before index 0, then the content.
        char[] tamanho = Utils.maiorMenorByteDR2100(code);
        buffer.append(tx + tamanho[1] + tamanho[0] + "" + code);
        buffer.append("");
    }

    @Override
    public HashMap<String, String> identificaStatus(String status) {

        HashMap<String, String> MSG = new HashMap<String, String>();
        char[] ST = status.toCharArray();
        // An all-zero or empty status counts as a failure; otherwise only the fifth character is
        // checked. Example: "00001000" has '1' at index 4 and gives FALHA. A non-empty status
        // shorter than 5 characters throws ArrayIndexOutOfBoundsException. The map always holds
        // one entry.
        if (status.equals("00000000") || status.equals("")) {
            MSG.put("", "FALHA");
        } else {
            if (ST[4] == '0') {

                MSG.put("", "OPERACIONAL");
            } else {

                MSG.put("", "FALHA");
            }

        }
        return MSG;
    }

    @Override
    public void justificar(StringBuffer buffer, boolean ligar) {
        // Appends the justify string whether ligar is true or false.
        buffer.append(justificado);
    }

    @Override
    public void linhaDivisoria(StringBuffer buffer) {
        buffer.append(sublinhadoLiga);
        // A blank line of 48 spaces, or 64 when condensed, placed between the underline on and off
        // strings.
        if (!condensado)
            buffer.append("                                                ");

        else

            buffer.append("                                                                ");
        buffer.append(sublinhadoDesl);
    }

    @Override
    public void logotipo(StringBuffer buffer, boolean ligar) {

        if (ligar) {
            buffer.append(logoLiga);

        } else {
            buffer.append(logoDesliga);
        }
    }

    @Override
    public void negrito(StringBuffer buffer, String negrit, boolean ligar) {
        if (ligar) {
            buffer.append(negritoLiga);
            // Bold text goes through escreverPadrao, so its width follows the condensed flag.
            escreverPadrao(negrit, buffer);

        } else {
            buffer.append(negritoDesliga);

        }
    }

    @Override
    public void reiniciarParam(StringBuffer buffer) {
        buffer.append(reiniciar);

        buffer.append("");
        buffer.append("");
        buffer.append("");

        // Clearing the flag returns later text to 48 columns without a separate condensado call.
        condensado = false;
    }

    @Override
    public void sublinhado(StringBuffer buffer, boolean ligar) {

        if (ligar) {
            buffer.append(sublinhadoLiga);

        } else {

            buffer.append(sublinhadoDesl);
        }
    }
}
