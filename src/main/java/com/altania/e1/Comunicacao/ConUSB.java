/*
 * USB printer link for the Conexao layer, over Android's USB host API. abrir looks for an attached
 * printer of the given model (VID/PID from dsImpressora), claims its printer-class interface and
 * records connection type 1; escrever and ler use its bulk endpoints, and ler hands the reply to
 * setPrtData.
 */
package com.altania.e1.Comunicacao;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.altania.e1.Impressora.Utilidades.Utilidades;

import java.util.Arrays;

final class ConUSB extends Conexao {

    private static UsbDeviceConnection conexao;
    private static UsbInterface interfaceImpressora;
    private static UsbEndpoint saida;
    private static UsbEndpoint entrada;

    /** The application Context, as no Context reaches this layer for USB. */
    private static Context contexto() throws Exception {
        return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }

    /**
     * 0 on success; -172 with another external connection open, -6 when already open, -174 when
     * no attached printer of the model is found or the app lacks permission, -173 when it cannot
     * be opened.
     */
    static int abrir(String modelo) throws Exception {
        if (getTipoExterna() != 0)
            return -172;
        if (conexao != null)
            return -6;
        UsbManager manager = (UsbManager) contexto().getSystemService(Context.USB_SERVICE);
        UsbDevice impressora = null;
        for (UsbDevice d : manager.getDeviceList().values())
            if (Utilidades.isCurrentPrinter(d, modelo))
                impressora = d;
        if (impressora == null || !manager.hasPermission(impressora))
            return -174;
        for (int i = 0; i < impressora.getInterfaceCount() && interfaceImpressora == null; i++)
            if (impressora.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER)
                interfaceImpressora = impressora.getInterface(i);
        if (interfaceImpressora == null)
            return -174;
        for (int i = 0; i < interfaceImpressora.getEndpointCount(); i++) {
            UsbEndpoint ep = interfaceImpressora.getEndpoint(i);
            if (ep.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK)
                continue;
            if (ep.getDirection() == UsbConstants.USB_DIR_OUT)
                saida = ep;
            else
                entrada = ep;
        }
        conexao = manager.openDevice(impressora);
        if (conexao == null || saida == null || !conexao.claimInterface(interfaceImpressora, true)) {
            fechar();
            return -173;
        }
        setTipoExterna(CONEXAO_USB);
        setTipo(getTipoExterna());
        setParam1(modelo);
        setParam2(0);
        return 0;
    }

    static void fechar() {
        if (conexao != null) {
            if (interfaceImpressora != null)
                conexao.releaseInterface(interfaceImpressora);
            conexao.close();
        }
        conexao = null;
        interfaceImpressora = null;
        saida = null;
        entrada = null;
    }

    /** Bytes sent, or a negative value on error (see Conexao.escreverUSB). */
    static int escrever(byte[] dados) {
        if (conexao == null)
            return -1;
        int enviado = 0;
        while (enviado < dados.length) {
            int n = conexao.bulkTransfer(saida, dados, enviado, dados.length - enviado, USB_WTIMEOUT);
            if (n < 0)
                return n;
            enviado += n;
        }
        return enviado;
    }

    /** Bytes read (stored through setPrtData), 0 when nothing came, negative on error. */
    static int ler(boolean aguardar) {
        if (conexao == null || entrada == null)
            return -1;
        byte[] buffer = new byte[USB_MAX_RETURN_LENGTH];
        int n = conexao.bulkTransfer(entrada, buffer, buffer.length, aguardar ? 0 : USB_RTIMEOUT);
        if (n > 0)
            setPrtData(Arrays.copyOf(buffer, n));
        return Math.max(n, 0);
    }
}
