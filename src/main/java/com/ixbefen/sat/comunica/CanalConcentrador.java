/*
 * Sends a text command to a server located by UDP broadcast and returns its reply. envia first
 * calls buscaServidor, which broadcasts up to three hello datagrams to port 27016 and stores the
 * sender address and the port parsed from the first non-empty answer in the shared fields. envia
 * then connects over TCP to that address and port, writes the NUL-terminated command, reads until
 * the reply ends in NUL, acknowledges with 'K' and returns the trimmed text, or null on failure.
 */
package com.ixbefen.sat.comunica;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class CanalConcentrador implements Canal {

    private InetAddress serverAddr;
    private int portaServidor = 0;

    private void buscaServidor() throws IOException
    {
        DatagramSocket  socket = new DatagramSocket();
        try {
        socket.setBroadcast(true);

        // Each attempt waits up to 3000 ms, so discovery with no answer takes about nine seconds.
        for(int c=0;c<3;c++) {
            String hello = "S|0|0|1|1|0|hello|" + c + '\0';
            DatagramPacket sendPacket = new DatagramPacket(hello.getBytes(), hello.length(), InetAddress.getByName("255.255.255.255"), 27016);
            socket.send(sendPacket);

            byte[] buf = new byte[1024];
            DatagramPacket receivePacket = new DatagramPacket(buf, buf.length);
            socket.setSoTimeout(3000);
            try {
                socket.receive(receivePacket);
                if( receivePacket.getLength()>0 ) {
                    serverAddr = receivePacket.getAddress();
                    String resposta = new String(receivePacket.getData(), 0, receivePacket.getLength());
                    // The answer must be the port as decimal text; trim also strips a trailing
                    // NUL, and non-numeric text throws, which envia turns into null.
                    portaServidor = Integer.parseInt(resposta.trim());
                    break;
                }
            } catch (SocketTimeoutException e) {}
        }
        } finally {
            socket.close();
        }
    }

    public String envia(int timeoutSegundos, String comando) {
        String resultado=null;

        String s = comando+'\0';
        Socket socket = null;

        try {
            buscaServidor();
            // The port stays zero only if no discovery has ever received an answer.
            if( portaServidor==0 )
                return resultado;

            socket = new Socket(serverAddr, portaServidor);
            // For example, 5 seconds gives 5000 ms per read; a read timeout is caught below and
            // yields null.
            socket.setSoTimeout(timeoutSegundos * 1000);
            if( socket.isConnected() ) {
                PrintWriter out =
                        new PrintWriter(new BufferedWriter(
                                new OutputStreamWriter(socket.getOutputStream())), true);

                BufferedReader in = new BufferedReader(
                        new InputStreamReader(socket.getInputStream()));

                out.print(s);
                out.flush();

                resultado = "";
                char[] buffer = new char[8192];
                while(true) {
                    int value = in.read(buffer, 0, 8192);
                    if(value>0) {
                        resultado += String.valueOf(buffer, 0, value);
                        // A chunk ending in NUL marks the end of the reply, which is acknowledged
                        // with 'K'; otherwise reading continues.
                        if(buffer[value-1]=='\0') {
                            out.print('K');
                            out.flush();
                        } else
                            continue;
                    }
                    // Reached after the acknowledgement or at end of stream.
                    break;
                }
                resultado = resultado.trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Null on failure stays distinct from an empty reply.
            resultado = null;
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                }
            }
        }
        return resultado;
    }
}
