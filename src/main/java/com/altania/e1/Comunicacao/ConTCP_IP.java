/*
 * TCP/IP link to a network printer for the Conexao layer, with each socket kept in a static slot
 * picked by Conexao's next-socket index (the same scheme as ConService and ConBluetooth). abrir
 * connects on an executor thread and records connection type 3; escrever writes the whole buffer;
 * ler collects a reply under TCP_IP_RTIMEOUT and hands it to setPrtData; fechar closes the socket
 * and advances the index.
 */
package com.altania.e1.Comunicacao;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

final class ConTCP_IP extends Conexao {

    /** Tempo limite para estabelecer a conexão (em milissegundos). */
    private static final int TCP_IP_CTIMEOUT = 5000;

    private static Socket sockets[] = new Socket[1000];

    private static Socket getSocket(int nextSocket) {
        return sockets[nextSocket];
    }

    private static void setSocket(int nextSocket, Socket socket) {
        sockets[nextSocket] = socket;
    }

    /**
     * Returns 0 and records type 3, host and port; -171 with no slot left, -6 when the slot is in
     * use, -172 with another external connection open, -173 when the host does not answer.
     */
    static int abrir(String ip, int porta) {
        if (getNextSocket() >= 1000) {
            return -171;
        } else if (getSocket(getNextSocket()) != null) {
            return -6;
        } else if (getTipoExterna() != 0) {
            return -172;
        }
        ExecutorService es = Executors.newSingleThreadExecutor();
        Future<Socket> fut = es.submit(() -> {
            Socket s = new Socket();
            try {
                s.connect(new InetSocketAddress(ip, porta), TCP_IP_CTIMEOUT);
                s.setSoTimeout(TCP_IP_RTIMEOUT);
                return s;
            } catch (IOException | IllegalArgumentException e) {
                e.printStackTrace();
                s.close();
                return null;
            }
        });
        Socket socket;
        try {
            socket = fut.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            return -179;
        } catch (Exception e) {
            e.printStackTrace();
            return -178;
        } finally {
            es.shutdown();
        }
        if (socket == null)
            return -173;
        setSocket(getNextSocket(), socket);
        setTipoExterna(CONEXAO_TCP_IP);
        setTipo(getTipoExterna());
        setParam1(ip);
        setParam2(porta);
        return 0;
    }

    /** -4 for an empty slot; otherwise closes the socket, advances the index and returns 0. */
    static int fechar() {
        Socket s = getSocket(getNextSocket());
        if (s == null)
            return -4;
        try {
            s.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        setSocket(getNextSocket(), null);
        setNextSocket(getNextSocket() + 1);
        return 0;
    }

    /** Bytes written; -4 with no socket, -175 on a write error, -176 for an empty buffer. */
    static int escrever(byte[] dados) {
        Socket s = getSocket(getNextSocket());
        if (s == null)
            return -4;
        if (dados == null || dados.length == 0)
            return -176;
        try {
            OutputStream os = s.getOutputStream();
            os.write(dados);
            os.flush();
            return dados.length;
        } catch (IOException e) {
            e.printStackTrace();
            return -175;
        }
    }

    /**
     * 0 with the reply stored through setPrtData; -4 with no socket, -81 on a timeout or when the
     * peer closed without sending, -177 on other errors.
     */
    static int ler() {
        Socket s = getSocket(getNextSocket());
        if (s == null)
            return -4;
        try {
            InputStream is = s.getInputStream();
            byte[] buffer = new byte[TCP_IP_MAX_RETURN_LENGTH];
            int lido = is.read(buffer);
            if (lido <= 0)
                return -81;
            setPrtData(Arrays.copyOf(buffer, lido));
            return 0;
        } catch (SocketTimeoutException e) {
            return -81;
        } catch (IOException e) {
            e.printStackTrace();
            return -177;
        }
    }
}
