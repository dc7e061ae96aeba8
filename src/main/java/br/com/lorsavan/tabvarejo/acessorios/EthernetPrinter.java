/*
 * Sends text to a network printer over a plain TCP socket. openPrinter closes any open socket,
 * connects to ip and port with a 7000 ms limit on both connecting and reading, and wraps the
 * socket streams. printMessage encodes text as ISO-8859-1 and writes it, and closePrinter releases
 * everything. openPrinter returns errors as an Exception value, while closePrinter and
 * printMessage throw RuntimeException. printMessage needs a successful openPrinter first, since
 * dosSendData stays null until then.
 */
package br.com.lorsavan.tabvarejo.acessorios;

import android.content.Context;
import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public class EthernetPrinter {

    private Socket socket = null;
    private DataOutputStream dosSendData = null;
    private DataInputStream disReceiveData = null;
    private String ip = null;
    private int port = -1;
    /**
     * Milliseconds, used both as the connect timeout and as SO_TIMEOUT for reads.
     */
    private int TIMEOUT = 7000;
    private Context context;
    /**
     * Single-byte charset, so each character of the message becomes exactly one byte.
     */
    private String charset = "ISO-8859-1";
    private String TAG = "Ethernet Printer";

    public EthernetPrinter(String ipAddress, int portNumber, Context ctx)
    {
        ip = ipAddress;
        port = portNumber;
        setcontext(ctx);
    }


    public void setcontext(Context ctx)
    {
        context = ctx;
    }

    public Context getcontext()
    {
        return context;
    }

    /**
     * Returns null on success. On failure it closes the connection and returns an Exception whose
     * message names ip and port for an unknown host or a refused connection, or carries the
     * original message otherwise.
     */
    public Exception openPrinter()
    {
        Exception error = null;
        try
        {
            Log.d(TAG,"Open Socket connection...");
            // Reopening drops the current connection first, so only one socket is held.
            if(isConnected())
                closePrinter();
            socket =  new Socket();
            socket.connect(new InetSocketAddress(ip, port), TIMEOUT);
            socket.setSoTimeout(TIMEOUT);
            dosSendData = new DataOutputStream(socket.getOutputStream());
            disReceiveData = new DataInputStream(socket.getInputStream());
            Log.d(TAG,"Opened Socket connection");
        }
        catch(UnknownHostException uhexc){
            Log.e(TAG,"Error:"+uhexc.toString());
            closePrinter();
            error = new Exception("Ethernet Printer Error:Não foi possível conectar a impressora em "+ip+" e porta "+port);
        }
        catch(ConnectException cexc){
            Log.e(TAG,"Error:"+cexc.toString());
            closePrinter();
            error = new Exception("Ethernet Printer Error:Não foi possível conectar a impressora em "+ip+" e porta "+port);
        }
        catch(Exception e) {
            Log.e(TAG,"Error:"+e.toString());
            // closePrinter can itself throw RuntimeException here, and that escapes instead of
            // being returned.
            closePrinter();
            error = new Exception("Ethernet Printer Error:"+ e.getMessage());
        }
        return error;
    }

    /**
     * Fields keep their old objects after closing; isConnected reports false afterwards through
     * isClosed.
     */
    public void closePrinter()
    {
        Log.d(TAG,"Closing Socket connection...");
        try
        {
            if(socket!=null)
                socket.close();
            if(dosSendData != null)
                dosSendData.close();
            if(disReceiveData != null)
                disReceiveData.close();
            Log.d(TAG,"Closed Socket ");
        }
        catch(Exception e)
        {
            throw new RuntimeException("Ethernet Printer Error:" + e.getMessage());
        }
    }

    /**
     * True only while a socket made by openPrinter has not been closed locally; it does not test
     * whether the printer is still reachable.
     */
    public boolean isConnected()
    {
        if(socket != null)
            return !socket.isClosed();
        else
            return false;
    }


    /**
     * An UnsupportedEncodingException from getBytes propagates as is. A write failure closes the
     * connection and rethrows as RuntimeException, so openPrinter must be called again before the
     * next message.
     */
    public void printMessage(String msg) throws UnsupportedEncodingException
    {
        byte[] send = msg.getBytes(charset);
        try
        {
            dosSendData.write(send);
            dosSendData.flush();
        }
        catch(IOException e)
        {
            closePrinter();
            throw new RuntimeException("Send Data Printer Error:"+e.getMessage());
        }
    }

}
