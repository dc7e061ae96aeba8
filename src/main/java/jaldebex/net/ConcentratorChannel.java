/*
 * Sends text requests to a server found on the local network and returns its replies. A UDP
 * broadcast locates the server and stores its address and TCP port. send runs that discovery
 * whenever serverPort is 0 and resets it to 0 on any failure, so the next call searches again.
 * Each request opens a new TCP connection.
 */
package jaldebex.net;

import android.util.Log;

import jaldebex.util.StringBuilders;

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

public final class ConcentratorChannel implements Channel {
    public InetAddress serverAddress;

    public int serverPort = 0;

    public void discoverServer() throws IOException {
        String message;
        log("buscando servidor");
        DatagramSocket socket = new DatagramSocket();
        try {
        socket.setBroadcast(true);
        boolean retry = true;
        // Up to three hello datagrams go to the broadcast address on port 27016. Each carries the
        // try number and a trailing NUL and waits 3 seconds for a reply.
        for (int tries = 0; tries < 3; tries++) {
            log("enviando hello");
            message = "S|0|0|1|1|0|hello|" + tries + '\0';
            DatagramPacket packet = new DatagramPacket(message.getBytes(), message.length(), InetAddress.getByName("255.255.255.255"), 27016);
            socket.send(packet);
            try {
                byte[] buf = new byte[1024];
                packet = new DatagramPacket(buf, buf.length);
                socket.setSoTimeout(3000);
                socket.receive(packet);
                if (packet.getLength() > 0) {
                    this.serverAddress = packet.getAddress();
                    // The reply body is the server's TCP port as decimal text; a body that is not
                    // a number throws NumberFormatException out of this method.
                    this.serverPort = Integer.parseInt(new String(packet.getData(), 0, packet.getLength()).trim());
                    log("servidor encontrado");
                    retry = false;
                }
                if (!retry) {
                    break;
                }
            } catch (SocketTimeoutException e) {
                // Only timeouts are caught here, so the loop moves on to the next try; other I/O
                // errors leave the method after the socket is closed.
                log(StringBuilders.startBuilder("busca servidor erro: ").append(e.getMessage()).toString());
            }
        }
        } finally {
            socket.close();
        }
    }

    @Override
    public String send(String sendData, int timeout) {
        String data = null;
        Socket socket = null;
        try {
            if (this.serverPort == 0) {
                discoverServer();
            }
            if (this.serverPort == 0) {
                log("servidor desconhecido");
                return null;
            }
            log("conectando no servidor");
            socket = new Socket(this.serverAddress, this.serverPort);
            // The timeout argument is in seconds.
            socket.setSoTimeout(timeout * 1000);
            boolean connected = socket.isConnected();
            if (!connected) {
                log("falha ao se conectar no servidor");
            }
            PrintWriter writer = new PrintWriter(new BufferedWriter(new OutputStreamWriter(socket.getOutputStream(), "UTF8")), true);
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF8"));

            log("enviando dados");
            // The request is written as is, with no line ending or terminator added.
            writer.print(sendData);
            writer.flush();

            data = "";
            char[] buf = new char[8192];
            log("aguardando retorno");
            int result;
            // Chunks are appended until the stream ends or a chunk's last character is NUL. Only
            // that last character is checked, and a NUL ending is acknowledged with a single K.
            while ((result = reader.read(buf, 0, buf.length)) > 0) {
                data = data + String.valueOf(buf, 0, result);
                result--;
                if (buf[result] == '\0') {
                    log("retorno recebido com sucesso");
                    writer.print('K');
                    writer.flush();
                    break;
                }
            }
            // trim also strips the trailing NUL, since it removes every leading and trailing
            // character up to a space.
            data = data.trim();
            socket.close();
        } catch (Exception e) {
            // Any exception, including a read timeout, discards partial data, returns null and
            // forces rediscovery on the next call.
            this.serverPort = 0;
            data = null;
            log(StringBuilders.startBuilder("erro no envio: ").append(e.getMessage()).toString());
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                }
            }
        }
        return data;
    }

    public void log(String message) {
        Log.i("libSATUR", "CanalConcentrador - " + (message == null ? "" : message));
    }

}
