/*
 * Keeps one TLS socket to the device at a given IP and port, taking the place of the USB connector
 * over the network. openPort connects, writes an initial GET request line and a blank line, sets
 * isOpen and mfeOnLine, and starts a thread running ReceiveTcpData. That thread forwards each
 * chunk read to LibGerMFE.MaquinaEstados until the stream ends or fails. sendCommand writes
 * packets through the same PrintWriter, and closePort, reached from callers or from the reader on
 * end of stream or error, closes the writer and socket and clears both flags.
 */
package com.alvonia.libgermfe;

import android.os.StrictMode;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class MFEEthernet
{
    /**
     * Logs under LibGerMFE's class name rather than this class's.
     */
    private static final String TAG  = LibGerMFE.class.getName();
    private final LibGerMFE myManagerMFE;
    /**
     * Read buffer of 262144 bytes, the most one read hands over.
     */
    private static final int BLOCKSIZE = 1024*256;
    private String ip;
    private int port;
    /**
     * volatile because the reader thread polls it while other threads change it through openPort
     * and closePort.
     */
    protected volatile boolean isOpen = false;
    protected boolean mfeOnLine = false;
    private Thread tcpReadThread;
    SSLSocket socket;
    PrintWriter out;
    TrustManager[] trustAllCerts = new TrustManager[] {
        new X509TrustManager() {

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return null;
            }

            @Override
            public void checkClientTrusted(X509Certificate[] certs, String authType) {}

            @Override
            public void checkServerTrusted(X509Certificate[] certs, String authType) {}
        }
    };

    MFEEthernet(LibGerMFE managerMFE)
    {
        myManagerMFE = managerMFE;

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }

    boolean openPort(String Ip, int Port)
    {
        // An open connection is reused without checking whether Ip or Port differ from the ones in
        // use.
        if (isOpen)
        {
            Log.i(TAG, "Porta Ethernet está aberta!");
            return true;
        }

        ip = Ip;
        port = Port;

        try
        {
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, trustAllCerts, new SecureRandom());
            SSLSocketFactory factory = sc.getSocketFactory();

            socket = (SSLSocket)factory.createSocket(ip, port);

            out = new PrintWriter(
                    new BufferedWriter(
                            new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.ISO_8859_1)
                    )
            );

            out.println("GET / HTTP/1.0");
            out.println();
            out.flush();
            // PrintWriter does not throw on write errors, so this check only logs and the port is
            // still marked open.
            if (out.checkError())
            {
                Log.i(TAG, "SSLSocketClient:  java.io.PrintWriter error");
            }

            Log.i(TAG, "Porta ethernet aberta!");
            isOpen = true;
            mfeOnLine = true;
        }
        catch (Exception e)
        {
            Log.e(TAG, "Erro ao abrir a porta ethernet: " + e);
            return false;
        }

        // The reader starts after isOpen is set; otherwise its loop condition would fail at once.
        tcpReadThread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                ReceiveTcpData();
            }
        });
        tcpReadThread.start();

        return true;
    }

    /**
     * synchronized so the reader thread and an outside caller cannot close at the same time; the
     * isOpen check makes later calls only log.
     */
    synchronized void closePort()
    {
        if (isOpen)
        {
            try
            {
                out.close();
                socket.close();

                isOpen = false;
                mfeOnLine = false;
            }
            catch (IOException ex)
            {
                Log.e(TAG, "Erro ao fechar a ethernet: " + ex);
            }
        }
        Log.i(TAG, "Porta fechada!");
    }

    void ReceiveTcpData()
    {
        byte[] bufRead = new byte [BLOCKSIZE];
        int readLen;
        String lido;
        try
        {
            while((isOpen) && (socket.isConnected()))
            {
                // Closing the socket from closePort makes this read throw, landing in the catch
                // where closePort finds isOpen false and only logs.
                readLen = socket.getInputStream().read(bufRead, 0, BLOCKSIZE );
                //aqui ele fica travado ganhando controle quando lê ou dispara exemption
                if (readLen != -1)
                {
                    lido = new String(bufRead, StandardCharsets.ISO_8859_1).substring(0, readLen);
                    Log.i(TAG, "Lendo Ethernet[" + String.valueOf(readLen) + "]->" + lido);
                    myManagerMFE.MaquinaEstados(lido, bufRead, readLen);
                }
                else
                {
                    Log.e(TAG, "BytesRead retornou -1 (Usuário Desligou/Rebootou MFE)");
                    // Clearing isOpen here ends the loop after this pass.
                    closePort();
                }
            }
        }
        catch (IOException ex)
        {
            Log.e(TAG, "Erro ao ler a porta TCP: " + ex);
            closePort();
        }
    }

    public void sendCommand(String pacote)
    {
        if (isOpen)
        {
            try
            {
                Log.i(TAG,  "Enviado ao socket: " + pacote);
                // print sends pacote as-is with no line terminator, unlike the println calls in
                // openPort, and write failures are absorbed by PrintWriter rather than thrown.
                out.print(pacote);
                out.flush();
            }
            catch (Exception e)
            {
                Log.e(TAG, "Erro ao enviar comando ethernet: " + e);
            }
        }
    }
}
