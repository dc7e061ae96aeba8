package br.com.lorsavan.tabvarejo.acessorios;

/**
 * Validação de documentos pelos dígitos verificadores.
 */
public class Validador {

    /**
     * true quando o CPF (com ou sem máscara) tem 11 dígitos, não é uma repetição de um só dígito
     * e os dois dígitos verificadores conferem.
     */
    public static boolean ValidaCPF(String cpf) {
        if (cpf == null) {
            return false;
        }
        String numeros = cpf.replaceAll("\\D", "");
        if (numeros.length() != 11 || numeros.matches("(\\d)\\1{10}")) {
            return false;
        }
        int d1 = digitoVerificador(numeros, 9);
        int d2 = digitoVerificador(numeros, 10);
        return d1 == numeros.charAt(9) - '0' && d2 == numeros.charAt(10) - '0';
    }

    /**
     * Dígito (módulo 11) dos primeiros n dígitos, com pesos de n+1 a 2; resto 0 ou 1 dá 0.
     */
    private static int digitoVerificador(String numeros, int n) {
        int soma = 0;
        for (int i = 0; i < n; i++) {
            soma += (numeros.charAt(i) - '0') * (n + 1 - i);
        }
        int resto = soma % 11;
        return resto < 2 ? 0 : 11 - resto;
    }
}
