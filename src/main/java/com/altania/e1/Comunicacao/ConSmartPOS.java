/*
 * Drives a terminal's built-in printer through the cloudpos POSTerminal API, keeping each opened
 * PrinterDevice in a static slot picked by Conexao's next-print-device index. abrir fetches and
 * opens the device and records attached connection type 5. escrever sends ESC commands and
 * escreverLer sends a query and stores the reply through setPrtData. fechar closes the device and
 * advances the index.
 */
package com.altania.e1.Comunicacao;

import android.content.Context;

import com.cloudpos.DeviceException;
import com.cloudpos.POSTerminal;
import com.cloudpos.printer.PrinterDevice;

public final class ConSmartPOS extends Conexao {

    /**
     * Slots 0 to 999 are indexed by Conexao.getNextPrintDevice(); the public getter lets other
     * classes reach the open device in a slot.
     */
    private static PrinterDevice printerDevices[] = new PrinterDevice[1000];

    public static PrinterDevice getPrinterDevice(int getNextPrintDevice) {
        return ConSmartPOS.printerDevices[getNextPrintDevice];
    }

    private static void setPrinterDevice(int getNextPrintDevice, PrinterDevice printerDevice) {
        printerDevices[getNextPrintDevice] = printerDevice;
    }

    /**
     * This checks the attached type, not the external one, so this device can be open alongside a
     * Bluetooth or TCP connection.
     */
    static int abrir(Context c) {
        boolean erro = false;
        int retorno;
        if (Conexao.getNextPrintDevice() >= 1000) {
            retorno = -171;
        } else if (getPrinterDevice(Conexao.getNextPrintDevice()) != null) {
            retorno = -6;
        } else if (Conexao.getTipoAcoplada() != 0) {
            retorno = -172;
        } else {
            // The device is stored before open(), so a failed open still leaves an object in the
            // slot until the code below handles it.
            setPrinterDevice(Conexao.getNextPrintDevice(),
                    (PrinterDevice) POSTerminal
                            .getInstance(c).getDevice(
                            "cloudpos.device.printer"));
            try {
                getPrinterDevice(Conexao.getNextPrintDevice()).open();
            } catch (DeviceException e) {
                e.printStackTrace();
                erro = true;
            }
            if (!erro) {
                Conexao.setTipoAcoplada(5);
                Conexao.setTipo(Conexao.getTipoAcoplada());
                retorno = 0;
            } else {
                // After a failed open the device is closed and the slot is cleared, and the result
                // is -173 either way.
                try {
                    getPrinterDevice(Conexao.getNextPrintDevice()).close();
                } catch (DeviceException e) {
                    e.printStackTrace();
                    setPrinterDevice(Conexao.getNextPrintDevice(), null);
                }
                setPrinterDevice(Conexao.getNextPrintDevice(), null);
                retorno = -173;
            }
        }
        return retorno;
    }

    static int fechar() {
        int retorno;
        if (getPrinterDevice(Conexao.getNextPrintDevice()) == null) {
            retorno = -4;
        } else {
            try {
                getPrinterDevice(Conexao.getNextPrintDevice()).close();
            } catch (DeviceException e) {
                e.printStackTrace();
                setPrinterDevice(Conexao.getNextPrintDevice(), null);
            }
            // The index always advances, so the closed slot is never used again; after 1000 closes
            // abrir returns -171.
            Conexao.setNextPrintDevice(Conexao.getNextPrintDevice() + 1);
            retorno = 0;
        }
        return retorno;
    }

    static int escrever(byte[] Buffer) {
        int retorno;
        if (getPrinterDevice(Conexao.getNextPrintDevice()) == null) {
            retorno = -4;
        } else {
            try {
                // The returned count passes through when positive; 0 or less becomes -176, and a
                // DeviceException becomes -175.
                int sz = getPrinterDevice(Conexao.getNextPrintDevice())
                        .sendESCCommand(Buffer);
                retorno = sz > 0 ? sz : -176;
            } catch (DeviceException e) {
                e.printStackTrace();
                retorno = -175;
            }
        }
        return retorno;
    }

    /**
     * Returns 0 with the reply stored through setPrtData, -4 with no device, -177 when the query
     * throws, and -81 for a null or empty reply.
     */
    static int escreverLer(byte[] Buffer) {
        int retorno = 0;
        if (getPrinterDevice(Conexao.getNextPrintDevice()) == null) {
            retorno = -4;
        } else {
            byte[] data;
            try {
                data = getPrinterDevice(Conexao.getNextPrintDevice())
                        .queryESC(Buffer, 1024, 1500);
            } catch (DeviceException e) {
                e.printStackTrace();
                return -177;
            }
            if ((data != null) && (data.length != 0)) {
                setPrtData(data);
            } else {
                retorno = -81;
            }
        }
        return retorno;
    }
}
