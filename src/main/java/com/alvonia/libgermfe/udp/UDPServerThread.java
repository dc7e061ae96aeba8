/*
 * Runs a UDP listener on a background worker and hands each received datagram, decoded as a
 * String, to an OnReceiveUDPPackageListener together with the sender's IP address. startServer
 * spawns a worker that executes the runnable field, which binds a DatagramSocket on serverPort,
 * enables broadcast and loops on blocking receive calls. stopServer clears running, interrupts the
 * worker and closes the shared socket. The monitor on this object guards threadServer and socket
 * so that a stop racing with the worker's bind or its shutdown leaves them consistent.
 */
package com.alvonia.libgermfe.udp;

import android.util.Log;

import com.alvonia.libgermfe.LibGerMFE;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class UDPServerThread extends Thread {
    /**
     * Uses LibGerMFE's class name, so log lines from here appear under the library's tag.
     */
    private static final String TAG = LibGerMFE.class.getName();

    String messageToSend, ipToSend;
    int portToSend;

    /**
     * Byte size of each receive buffer; DatagramSocket truncates a longer datagram to this length.
     */
    int tamMaxBufferRcv;

    int serverPort;
    OnReceiveUDPPackageListener mUDPReceived;
    /**
     * Loop flag checked by the worker once per iteration; because receive blocks, clearing it
     * alone does not stop the worker until another datagram arrives or the socket is closed.
     */
    boolean running = false;
    DatagramSocket socket;
    /**
     * Worker that currently owns the socket, or null when stopped; the worker compares itself with
     * this to tell whether it is still the current one.
     */
    Thread threadServer;

    /**
     * Only stores configuration; no socket is opened until startServer.
     */
    public UDPServerThread(int serverPort, int maxLenBufferRcv, OnReceiveUDPPackageListener mUDPReceived) throws SocketException {
        this.serverPort = serverPort;
        this.tamMaxBufferRcv = maxLenBufferRcv;
        this.mUDPReceived = mUDPReceived;
        Log.i(TAG, "Starting UDP Server");
    }

    public boolean getRunning() {
        return this.running;
    }

    /**
     * Does nothing while a worker exists; running becomes true only after the worker has bound the
     * socket, so getRunning can still return false right after this call.
     */
    public synchronized void startServer() {
        if (threadServer == null) {
            threadServer = new Thread(runnable);
            threadServer.start();
        }
    }


    /**
     * Closing the socket is what breaks the worker out of its blocking receive with a
     * SocketException, since interrupt does not unblock DatagramSocket.receive; clearing
     * threadServer lets a later startServer create a fresh worker.
     */
    public synchronized void stopServer() {
        if (threadServer != null) {
            running = false;
            threadServer.interrupt();
            if (socket != null) {
                socket.close();
            }
            threadServer = null;
        }
        // Also cleared when no worker exists, so a stop without a prior start still leaves running
        // false.
        running = false;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * Runs on the worker, so no further datagram is received until the listener returns.
     */
    public void udpReceived(String ipFrom, String udpReceived) {

        mUDPReceived.onUDPReceived(ipFrom, udpReceived);
    }

    public void sendPackage(String ip, int port, String message) throws IOException {
        this.ipToSend = ip;
        this.portToSend = port;
        this.messageToSend = message;
    }

    Runnable runnable = new Runnable() {
        public void run() {

            DatagramSocket mySocket = null;
            try {
                // Binding under the monitor means stopServer either sees the socket and closes it,
                // or ran earlier and the check below makes this worker exit without binding.
                synchronized (UDPServerThread.this) {
                    // A stopServer that came before binding leaves this thread without a socket.
                    if (threadServer != Thread.currentThread())
                        return;
                    mySocket = new DatagramSocket(serverPort);
                    socket = mySocket;
                }
                // The address is used only for the log line; getLocalIpAddress returns null when
                // no non-loopback IPv4 address is found.
                String ip = getLocalIpAddress();
                InetAddress.getByName(ip);
                mySocket.setBroadcast(true);

                running = true;
                Log.i(TAG, "UDP Server is running in " + ip);
                while (running) {
                    // A fresh buffer each pass; only packet.getLength bytes are decoded with the
                    // platform default charset, so a 5-byte datagram in a 1024-byte buffer yields
                    // a string built from just those 5 bytes.
                    byte[] buf = new byte[tamMaxBufferRcv];

                    DatagramPacket packet = new DatagramPacket(buf, buf.length);
                    mySocket.receive(packet);
                    InetAddress address = packet.getAddress();
                    int port = packet.getPort();
                    String received = new String(packet.getData(), 0, packet.getLength());

                    udpReceived(address.getHostAddress(), received);
                }
                Log.i(TAG, "UDP Server ended");

            } catch (SocketException e) {
                // The close performed by stopServer surfaces here with a "Socket closed" message,
                // so a normal stop is not logged as an error; the match is on the exception text.
                if (!e.toString().contains("Socket closed"))
                    Log.e(TAG, "Error to start UDP Server!" + e);

            } catch (Exception e) {
                Log.e(TAG, "Error to start UDP Server!" + e);
            } finally {
                // Only the current worker, or one whose server was stopped, clears running, so an
                // old worker exiting late cannot reset the flag of a newer worker started after
                // it.
                synchronized (UDPServerThread.this) {
                    if (threadServer == Thread.currentThread() || threadServer == null)
                        running = false;
                }
                // Closes this worker's own socket, which also covers failures after binding where
                // stopServer never ran.
                if (mySocket != null) {
                    mySocket.close();
                    Log.i(TAG, "socket.close()");
                }
            }
        }
    };

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order, logging each
     * address seen on the way; returns null when none matches or enumeration throws
     * SocketException.
     */
    public String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    Log.i(TAG, "Encontrado -> " + inetAddress.getHostAddress());
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.i(TAG, "Erro: " + ex);
        }
        return null;
    }

}
