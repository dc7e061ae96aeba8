package br.com.lorsavan.tabvarejo.android;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Conversões de valores em reais.
 */
public class MyPreferences {

    /**
     * Valor em reais (arredondado aos centavos) de um texto como "12.5", "12,50", "1.234,56" ou
     * "R$ 1.234,56": havendo vírgula, ela é a casa decimal e os pontos separam milhares. Texto
     * vazio vale 0.
     */
    public static double FormatarValorReal(String valor) {
        if (valor == null) {
            return 0;
        }
        String numero = valor.replaceAll("[^0-9,.-]", "");
        if (numero.contains(",")) {
            numero = numero.replace(".", "").replace(',', '.');
        }
        if (numero.isEmpty()) {
            return 0;
        }
        return new BigDecimal(numero).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
