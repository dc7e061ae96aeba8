/*
 * Serial counterpart of the other connection classes: abrir returns -172 when an external
 * connection type is already set, and every other call always returns -9999.
 */
package com.altania.e1.Comunicacao;

final class ConSerial extends Conexao {

    static int abrir(String Param1, String Param2, int Param3) {
        if (Conexao.getTipoExterna() != 0) {
            return -172;
        }
        return -9999;
    }

    static int fechar() {
        return -9999;
    }

    static int escrever(byte[] Buffer) {
        return -9999;
    }

    static int ler() {
        return -9999;
    }
}
