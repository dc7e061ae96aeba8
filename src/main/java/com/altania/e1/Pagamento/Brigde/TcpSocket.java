/*
 * Wraps one blocking TCP socket: connect opens it, write sends a byte array, readAll collects a
 * reply and close releases it. Each network step runs in a local Runnable on a new thread that the
 * caller joins, so calls stay synchronous while the I/O stays off the calling thread, as Android
 * rejects network access on the main thread. The socket field is shared with those workers, and
 * join makes their writes visible to the caller. Failures are logged and reported as false, -1 or
 * null instead of being thrown.
 */
package com.altania.e1.Pagamento.Brigde;

import android.util.Log;

import com.altania.e1.Impressora.Utilidades.Utilidades;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Arrays;

final class TcpSocket {

    public static final String TAG = "TcpSocket";

    /**
     * Null before connect, after a failed connect and after close; write and readAll need it open.
     */
    private Socket socket;

    TcpSocket(){

    }

    boolean connect(final String ip, final int port){
        class TcpConnect implements Runnable{

            private boolean error;

            public boolean isError() {
                return error;
            }

            @Override
            public void run() {
                try {
                    socket = new Socket();
                    SocketAddress remoteAddr = new InetSocketAddress(ip, port);
                    // Gives up after 4000 ms; the resulting exception sets socket to null and
                    // error to true.
                    socket.connect(remoteAddr, 4000);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "Error: " + e.getMessage());
                    socket = null;
                    error = true;
                }
            }
        }

        TcpConnect connect = new TcpConnect();
        Thread t = new Thread(connect);
        t.start();

        try {
            Log.d(TAG, String.format("Conectando-se com %s:%d", ip, port));
            // If the join is interrupted, false is returned while the worker may still be
            // connecting.
            t.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Log.e(TAG, "Error: " + e.getMessage());

            return false;
        }

        boolean status = true;

        if(socket == null || connect.isError()){
            Log.e(TAG, "Erro ao se conectar");
            status = false;
        }
        else{
            Log.d(TAG, "Conexão bem-sucedida");
        }

        return status;
    }

    void close(){
        try {
            Log.d(TAG, "Encerrando conexão...");
            // When socket is already null the NullPointerException is caught and logged, and the
            // field is still cleared below.
            socket.close();
            Log.d(TAG, "Conexão encerrada com sucesso");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Error: " + e.getMessage());
        }

        socket = null;
    }

    int write(final byte[] data){
        class TcpWrite implements Runnable{

            private int sz;

            private boolean error;

            public int getSz() {
                return sz;
            }

            public boolean isError() {
                return error;
            }

            @Override
            public void run() {
                try {
                    DataOutputStream dos;
                    // A null or closed socket throws here, which the catch turns into a -1 result.
                    dos = new DataOutputStream(socket.getOutputStream());
                    dos.write(data, 0, data.length);
                    dos.flush();

                    // The stream is new for each call, so after a full write size() equals
                    // data.length.
                    sz = dos.size();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "Error: " + e.getMessage());

                    error = true;
                }
            }
        }

        TcpWrite write = new TcpWrite();
        Thread t = new Thread(write);
        t.start();

        try {
            Log.d(TAG, "Escrevendo dados...");
            t.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Log.e(TAG, "Error: " + e.getMessage());

            return -1;
        }

        if(write.isError()){
            Log.e(TAG, "Erro ao escrever dados");
            return -1;
        }

        Log.d(TAG, "Dados escritos com sucesso");
        return write.getSz();
    }

    byte[] readAll(final boolean isTransactionResponse, final int timeoutResposta){
        class TcpReadAll implements Runnable{

            private byte[] rdBuffer;

            private int numReadTotal;

            private boolean error;

            public byte[] getRdBuffer() {
                return rdBuffer;
            }

            public int getNumReadTotal() {
                return numReadTotal;
            }

            public boolean isError() {
                return error;
            }

            @Override
            public void run() {
                try {
                    DataInputStream dis = new DataInputStream(socket.getInputStream());
                    // Default read timeout of 4000 ms; a read that waits longer throws, and the
                    // call then returns null.
                    socket.setSoTimeout(4000);

                    int numRead;
                    ArrayList<Byte> bytesRead = new ArrayList<>();

                    byte[] buffer = new byte[8192];

                    if(isTransactionResponse) {
                        // Transaction replies use timeoutResposta in milliseconds instead, and per
                        // setSoTimeout a value of 0 waits without limit.
                        socket.setSoTimeout(timeoutResposta);

                        // keep reading while more data is already available
                        do {
                            numRead = dis.read(buffer);
                            if (numRead != -1) {
                                numReadTotal += numRead;
                                bytesRead.addAll(Utilidades.bytes2array(false, Arrays.copyOf(buffer, numRead)));
                            }

                            try{
                                // The 100 ms pause lets the next chunk arrive so that available()
                                // can see it before the loop condition is tested.
                                Thread.sleep(100);
                            }
                            catch (InterruptedException e) {
                                e.printStackTrace();
                                Log.e(TAG, "Error: " + e.getMessage());
                                error = true;
                            }

                            Arrays.fill(buffer, (byte) 0x00);
                        }
                        while (dis.available() > 0);

                        rdBuffer = Utilidades.array2bytes(false, bytesRead);
                    }
                    else{
                        // Outside a transaction the reply is a single read of at most 8192 bytes.
                        numRead = dis.read(buffer);
                        if (numRead != -1) {
                            numReadTotal = numRead;
                            rdBuffer = Arrays.copyOf(buffer, numRead);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "Error: " + e.getMessage());
                    error = true;
                }
            }
        }

        TcpReadAll readAll = new TcpReadAll();
        Thread t = new Thread(readAll);
        byte[] rdBuffer = null;

        t.start();

        try {
            Log.d(TAG, "Lendo dados...");
            t.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Log.e(TAG, "Error: " + e.getMessage());
            // rdBuffer is still null here, so an interrupted join yields null.
            return rdBuffer;
        }

        // An error or zero bytes read both give null, so data gathered before a later error is
        // discarded.
        if(readAll.isError() || readAll.getNumReadTotal() == 0){
            Log.e(TAG, "Erro ao ler dados");
        }
        else{
            Log.d(TAG, "Dados lidos com sucesso");
            rdBuffer = readAll.getRdBuffer();
        }

        return rdBuffer;
    }

    boolean isConnected(){
        // isClosed only reflects a local close, so a peer that dropped the link still counts as
        // connected until close is called.
        return (socket != null) && !socket.isClosed();
    }
}
