package br.com.lorsavan.tabvarejo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import org.robolectric.RuntimeEnvironment;

/** Um aparelho USB ligado ao tablet, com a permissão dada: uma interface, com uma entrada e uma saída bulk. */
public final class AparelhoUsb {

    private AparelhoUsb() {
    }

    public static void liga(int fornecedor, int produto, String serie) {
        UsbInterface intf = new UsbInterface(0, 0, "usb", 0xFF, 0xFF, 0xFF);
        intf.setEndpoints(new Parcelable[]{new UsbEndpoint(0x81, 2, 64, 0), new UsbEndpoint(0x02, 2, 64, 0)});
        UsbConfiguration cfg = new UsbConfiguration(1, "", 0x80, 45);
        cfg.setInterfaces(new Parcelable[]{intf});
        UsbDevice aparelho = new UsbDevice.Builder("/dev/bus/usb/001/002", fornecedor, produto, 0, 0, 0, "", "",
                "1.0", new UsbConfiguration[]{cfg}, serie, false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String pacote) {
                        return serie;
                    }
                });
        UsbManager usb = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
        shadowOf(usb).addOrUpdateUsbDevice(aparelho, true);
    }
}
