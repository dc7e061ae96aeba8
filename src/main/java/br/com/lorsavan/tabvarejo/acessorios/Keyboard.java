/*
 * Builds the text of a numeric entry one key at a time, returning the new text for the current
 * text and the key label pressed. "+1" and "-1" treat the text as a whole number. "B" deletes the
 * last character and "C" clears. Digits append, "10", "20" and "50" replace the text, and ","
 * inserts a single ".". Once the fraction is full, further keys leave the text unchanged. Unknown
 * labels also return the text unchanged, after any B or C handling.
 */
package br.com.lorsavan.tabvarejo.acessorios;

/**
 * Classe para construção dinâmica textual de números provindos do teclado.
 */
public class Keyboard {

    /**
     * Método estático para validar número oriundo do Keyboard.
     *
     * @param texto Texto a ser alterado
     * @param btnChar Caracter a ser validado
     * @param DecimalPrecision Precisão Usada
     *
     * @return Texto validado.
     */
    public static String KeyboardConvert(String texto, String btnChar, int DecimalPrecision){

        // Botão incrementa
        if (btnChar.equals("+1")){
            try {
                // Parses, truncates, then adds one: "2.75" gives "3". Empty or unparsable text
                // gives "1".
                return String.valueOf(((int) Double.parseDouble(texto)) + 1);
            }catch (Exception ignored){
                return "1";
            }
        }

        // Botão decrementa
        if (btnChar.equals("-1")){
            try {
                int iQtde = (int) Double.parseDouble(texto);
                // Never goes below 1: "5" gives "4", while "1" and "0.5" give "1".
                if (iQtde <= 1) return "1";
                return String.valueOf(--iQtde);
            }catch (Exception ignored){
                return "1";
            }
        }

        if (btnChar.equals("B") && texto.length() > 0) {
            texto = texto.substring(0,texto.length()-1);
        }
        if (btnChar.equals("C")) {
            texto = "";
        }
        // Runs after B and C, so those still edit a full entry. With precision 2, "12.34" has
        // length 5 = 2 + 3, so a further "5" returns "12.34". Any precision other than 2 allows
        // three decimals.
        if (texto.indexOf(".") > -1 ) {
            if(DecimalPrecision == 2) {
                if (texto.length() == (texto.indexOf(".") + 3)) {
                    return texto;
                }
            } else {
                if (texto.length() == (texto.indexOf(".") + 4)) {
                    return texto;
                }
            }
        }

        if (texto.length() == 0) {
            texto = "";
            // On empty text a comma yields "0." directly.
            if (btnChar.equals(","))
                return texto += "0.";

        }

        if (btnChar.equals("0")) {
            texto += "0";
        }
        if (btnChar.equals("1")) {
            texto += "1";
        }
        if (btnChar.equals("2")) {
            texto += "2";
        }
        if (btnChar.equals("3")) {
            texto += "3";
        }
        if (btnChar.equals("4")) {
            texto += "4";
        }
        if (btnChar.equals("5")) {
            texto += "5";
        }
        if (btnChar.equals("6")) {
            texto += "6";
        }
        if (btnChar.equals("7")) {
            texto += "7";
        }
        if (btnChar.equals("8")) {
            texto += "8";
        }
        if (btnChar.equals("9")) {
            texto += "9";
        }
        // Preset amounts replace the text instead of appending.
        if (btnChar.equals("10")) {
            texto = "10";
        }
        if (btnChar.equals("20")) {
            texto = "20";
        }
        if (btnChar.equals("50")) {
            texto = "50";
        }
        if (btnChar.equals(",")) {
            // A second comma is ignored.
            if(texto.indexOf(".") > -1)
                return texto;
            texto = texto + ".";
        }

        return texto;
    }
}
