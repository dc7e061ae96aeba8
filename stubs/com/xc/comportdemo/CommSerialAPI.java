/*
 * Stand-in for the terminal vendor's serial port library (com.xc.comportdemo.CommSerialAPI): no
 * port is opened; open reports failure (-1), so callers take their "cannot open" path.
 */
package com.xc.comportdemo;

import android.util.Log;

public class CommSerialAPI {
    private static final String TAG = "CommSerialAPI";

    public static int comPortOpen(String dispositivo, int baudrate, int tamanho, char paridade, int stopBits) {
        Log.i(TAG, "comPortOpen " + dispositivo + " " + baudrate + " " + tamanho + paridade + stopBits);
        return -1;
    }

    public static boolean comPortWrite(String dados, int fd) {
        Log.i(TAG, "comPortWrite " + fd + ": " + dados);
        return false;
    }

    public static String comPortRead(int fd) {
        return "";
    }

    public static int comPortClose(int fd) {
        Log.i(TAG, "comPortClose " + fd);
        return 0;
    }
}
