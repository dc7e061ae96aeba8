/*
 * Runs a TCP socket connection to a host and port for the Conexao layer, with each socket kept in
 * a static slot picked by Conexao's next-service index. abrir connects on an executor thread and
 * records connection type 10. escrever sends the whole buffer on a plain thread, and ler or
 * receberDados collect a response under a read timeout. ler hands the response to setPrtData,
 * while receberDados returns it along with a status in RetornoPOS. fechar closes the socket and
 * advances the index, so each slot is used once.
 */
package com.altania.e1.Comunicacao;

import com.altania.e1.Impressora.Utilidades.RetornoPOS;
import com.altania.e1.Impressora.Utilidades.Utilidades;
import com.altania.e1.Servico.ServicoE1;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

final class ConService extends Conexao {

    /**
     * Indexed by Conexao.getNextService(); only 0 to 999 are valid, and fechar always advances the
     * index past the slot it closed.
     */
    private static Socket services[] = new Socket[1000];

    private static Socket getService(int getNextService) {
        return services[getNextService];
    }

    private static void setService(int getNextService, Socket btSocket) {
        services[getNextService] = btSocket;
    }

    /**
     * Interface is used as the host and Modo as the port; the guards match ConBluetooth.abrir, and
     * success returns 0 after recording type 10, the host and the port.
     */
    static int abrir(String Interface, int Modo) {

        if (getNextService() >= 1000) {
            return -171;
        } else if (getService(getNextService()) != null) {
            return -6;
        } else if (getTipoExterna() != 0) {
            return -172;
        } else {
            class GetPrinter implements Runnable {

                private Socket socket;
                private int error = 0;

                public void run() {
                    try {
                        // The constructor connects before returning; the 3000 ms read timeout set
                        // here stays in force until ler or receberDados replaces it.
                        socket = new Socket(Interface, Modo);
                        socket.setSoTimeout(3000);
                    } catch (IOException e) {
                        e.printStackTrace();
                        error = 1;
                    }
                }

                public Socket getSocket() {
                    return socket;
                }

                public int getError() {
                    return error;
                }
            }

            GetPrinter printer = new GetPrinter();
            ExecutorService es = Executors.newSingleThreadExecutor();
            Future<?> fut = es.submit(printer);
            es.shutdown();
            try {
                fut.get();
            } catch (ExecutionException e) {
                e.printStackTrace();
                return -178;
            } catch (InterruptedException e) {
                e.printStackTrace();
                return -179;
            }
            // A connect failure leaves socket null and error 1, and either one gives -173.
            if ((printer.getSocket() != null) && (printer.getError() != 1)) {
                setService(getNextService(), printer.getSocket());
                setTipoExterna(10);
                setTipo(getTipoExterna());
                setParam1(Interface);
                setParam2(Modo);
                return 0;
            } else {
                return -173;
            }
        }
    }

    /**
     * Returns -4 for an empty slot; otherwise it closes the socket, clears the slot only if close
     * throws, always advances the index and returns 0.
     */
    static int fechar() {
        int retorno;
        if (getService(getNextService()) == null) {
            retorno = -4;
        } else {
            try {
                getService(getNextService()).close();
            } catch (IOException e) {
                e.printStackTrace();
                setService(getNextService(), null);
            }
            setNextService(getNextService() + 1);
            retorno = 0;
        }
        return retorno;
    }

    /**
     * Same result codes as ConBluetooth.escrever, but the whole buffer is written in one call with
     * one flush, with no chunking.
     */
    static int escrever(byte[] Buffer) {
        int retorno;
        if (getService(Conexao.getNextService()) == null) {
            retorno = -4;
        } else {
            class SendData implements Runnable {

                private DataOutputStream dos;
                private int sz;

                private int error = 0;

                public void run() {
                    try {

                        dos = new DataOutputStream(getService(Conexao.getNextService()).getOutputStream());
                        dos.write(Buffer, 0, Buffer.length);
                        dos.flush();
                        sz = dos.size();
                    } catch (IOException | NullPointerException e) {
                        e.printStackTrace();
                        error = 1;
                    }
                }

                public int getSz() {
                    return sz;
                }

                public int getError() {
                    return error;
                }
            }

            SendData data = new SendData();
            Thread t = new Thread(data);
            t.start();
            try {
                // join(0) waits with no time limit until the write finishes or fails.
                t.join(0);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
                return -179;
            }
            if (data.getError() == 1) {
                retorno = -175;
            } else {
                // sz comes from the stream's byte counter, so an empty Buffer yields 0 and then
                // -176.
                retorno = data.getSz() > 0 ? data.getSz() : -176;
            }
        }
        return retorno;
    }

    /**
     * Returns 0 with the response stored through setPrtData, -4 with no socket, -177 on errors
     * other than a timeout, and -81 on a timeout or when nothing was read.
     */
    static int ler() {
        int retorno;
        if (getService(getNextService()) == null) {
            retorno = -4;
        } else {
            class GetData implements Runnable {

                private byte[] rdBuffer;
                private int numReadTotal = 0;
                private int error = 0;

                public void run() {
                    try {
                        // The service timeout replaces the socket's read timeout and stays set
                        // after ler returns; a failure here sets error 1, yet the read still runs.
                        getService(Conexao.getNextService()).setSoTimeout(ServicoE1.getServiceTimeout());
                    } catch (SocketException e) {
                        e.printStackTrace();
                        error = 1;
                    }
                    try {
                        DataInputStream dis = new DataInputStream(getService(Conexao.getNextService()).getInputStream());
                        ArrayList<Byte> bytesRead = new ArrayList<>();
                        // The 1 MiB buffer is zeroed before each read, and Arrays.copyOf then
                        // keeps only the numRead bytes that actually arrived.
                        byte[] buffer = new byte[1024 * 1024];
                        int numRead = 0;
                        do {
                            Arrays.fill(buffer, (byte) 0);
                            numRead = dis.read(buffer);
                            numReadTotal += numRead;
                            bytesRead.addAll(Utilidades.bytes2array(false, Arrays.copyOf(buffer, numRead)));
                            try {
                                // The 100 ms pause gives the peer time to send more, and the loop
                                // reads again while available() reports waiting bytes; replies of
                                // 600 and then 400 bytes add up to numReadTotal 1000.
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                error = 1;
                            }
                        } while (dis.available() > 0);
                        rdBuffer = Utilidades.array2bytes(false, bytesRead);
                    } catch (SocketTimeoutException ex) {
                        ex.printStackTrace();
                        error = 2;
                    } catch (Exception e) {
                        e.printStackTrace();
                        error = 1;
                    }
                }

                public byte[] getRdBuffer() {
                    return rdBuffer;
                }

                public int getNumReadTotal() {
                    return numReadTotal;
                }

                public int getError() {
                    return error;
                }
            }
            GetData data = new GetData();
            ExecutorService es = Executors.newSingleThreadExecutor();
            Future<?> fut = es.submit(data);
            es.shutdown();
            try {
                fut.get();
            } catch (ExecutionException e) {
                e.printStackTrace();
                return -178;
            } catch (InterruptedException e) {
                e.printStackTrace();
                return -179;
            }
            if (data.getError() == 1) {
                retorno = -177;
            } else if ((data.getError() != 2) && (data.getNumReadTotal() != 0)) {
                setPrtData(data.getRdBuffer());
                retorno = 0;
            } else {
                retorno = -81;
            }
        }
        return retorno;
    }

    /**
     * Like ler, but with the caller's timeout, and the response is returned instead of stored;
     * Valor gets -4, -177, -178, -179, the byte count, or 0 for a timeout or no data.
     */
    static byte[] receberDados(RetornoPOS Valor, int TimeOut) {

        byte[] rdBuffer = null;
        if (getService(Conexao.getNextService()) == null) {
            Valor.setValor(-4);
        } else {
            class GetData implements Runnable {

                private byte[] rdBuffer;
                private int numReadTotal = 0;
                private int error = 0;

                public void run() {
                    try {
                        // TimeOut stays as the socket's read timeout after this call, for later
                        // reads too.
                        getService(Conexao.getNextService()).setSoTimeout(TimeOut);
                    } catch (SocketException e) {
                        e.printStackTrace();
                        error = 1;
                    }
                    try {
                        DataInputStream dis = new DataInputStream(getService(Conexao.getNextService()).getInputStream());
                        ArrayList<Byte> bytesRead = new ArrayList<>();
                        byte[] buffer = new byte[1024 * 1024];
                        int numRead = 0;
                        do {
                            Arrays.fill(buffer, (byte) 0);
                            numRead = dis.read(buffer);
                            numReadTotal += numRead;
                            bytesRead.addAll(Utilidades.bytes2array(false, Arrays.copyOf(buffer, numRead)));
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                error = 1;
                            }
                        } while (dis.available() > 0);
                        rdBuffer = Utilidades.array2bytes(false, bytesRead);
                    } catch (SocketTimeoutException ex) {
                        ex.printStackTrace();
                        error = 2;
                    } catch (Exception e) {
                        e.printStackTrace();
                        error = 1;
                    }
                }

                public byte[] getRdBuffer() {
                    return rdBuffer;
                }

                public int getNumReadTotal() {
                    return numReadTotal;
                }

                public int getError() {
                    return error;
                }
            }
            GetData data = new GetData();
            ExecutorService es = Executors.newSingleThreadExecutor();
            Future<?> fut = es.submit(data);
            es.shutdown();
            try {
                fut.get();
            } catch (ExecutionException e) {
                e.printStackTrace();
                Valor.setValor(-178);
                // rdBuffer is still null here, so the caller gets null together with the error
                // code.
                return rdBuffer;
            } catch (InterruptedException e) {
                e.printStackTrace();
                Valor.setValor(-179);
                return rdBuffer;
            }
            if (data.getError() == 1) {
                Valor.setValor(-177);
            } else if ((data.getError() != 2) && (data.getNumReadTotal() != 0)) {
                // For the 600 plus 400 byte example, Valor becomes 1000 and the returned array
                // holds all 1000 bytes.
                Valor.setValor(data.getNumReadTotal());
                rdBuffer = data.getRdBuffer();
            } else {
                // A timeout or an empty reply gives an empty array and a value of 0, never null.
                Valor.setValor(0);
                rdBuffer = new byte[0];
            }
        }
        return rdBuffer;
    }
}
