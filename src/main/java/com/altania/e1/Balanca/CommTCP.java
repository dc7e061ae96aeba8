package com.altania.e1.Balanca;

import java.net.Socket;

/**
 * TCP link placeholder: every operation returns -9999, so Comm never reaches the TCP state.
 */
final class CommTCP {
    enum Timeouts{
        /**
         * Milliseconds values that no method here reads.
         */
        TCPWriteTimeout(250),
        TCPReadTimeout(500);

        int valor;

        Timeouts(int valor){
            this.valor = valor;
        }
    }

    //Informações da conexão TCP
    private Socket socket;

    //Informações para comun.
    private int continuousReadTime;

    int abrir(String enderecoIP, int porta) {
        //TODO Implementar parte de TCP
        return -9999;
    }

    int escrever(byte[] wbuffer, int len) {
        //TODO Implementar parte de TCP
        return -9999;
    }

    int ler(byte[] rdbuffer, int len) {
        //TODO Implementar parte de TCP
        return -9999;
    }

    int directIO(byte[] wbuffer, int wlen, byte[] rdbuffer, int rdlen) {
        //TODO Implementar parte de TCP
        return -9999;
    }

    int fechar() {
        return -9999;
    }

    int getContinuousReadTime() {
        return continuousReadTime;
    }

    void setContinuousReadTime(int continuousReadTime) {
        this.continuousReadTime = continuousReadTime;
    }
}
