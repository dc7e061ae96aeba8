/*
 * Links the app to a SAT device over a USB serial port. The constructor calls open, which probes
 * each attached USB device and, for every one with a known driver, opens its first port and starts
 * a SerialInputOutputManager on its own thread. The manager's callbacks feed received chunks into
 * the shared incomingData list, which read drains, with both sides locking on that list. A failed
 * write or I/O loop goes to onRunError, which tears the link down through disconnect.
 */
package br.com.tellevia.framework.mobile.gne.sat;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;

import br.com.csdevices.satcare.ICommunicationDevice;
import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.frameworksat.geral.Utils;

import com.hoho.android.usbserial.driver.UsbSerialDriver;
import com.hoho.android.usbserial.driver.UsbSerialPort;
import com.hoho.android.usbserial.driver.UsbSerialProber;
import com.hoho.android.usbserial.util.SerialInputOutputManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.lang3.ArrayUtils;

class SatCrComunicacao implements ICommunicationDevice, SerialInputOutputManager.Listener
{
    private static final String INTENT_ACTION_GRANT_USB = "tellevia.com.br.darumamobilesat.GRANT_USB";
    private static final int WRITE_WAIT_MILLIS = 1000;
    private static final int LVL_FUNC = 3;
    private static final int LVL_MAIN = 2;

    private UsbSerialPort usbSerialPort;
    private SerialInputOutputManager usbIoManager;
    private Utils UTIL = new Utils();
    private enum UsbPermission {Unknown, Requested, Granted, Denied}
    private UsbPermission usbPermission = UsbPermission.Unknown;
    /**
     * Chunks in arrival order: onNewData appends them on the I/O manager's thread and read removes
     * them from the front.
     */
    private final List<byte[]> incomingData;

    public SatCrComunicacao(Context context) {
        incomingData = new LinkedList<>();
        open(context);
    }

    /**
     * Each recognised device overwrites usbSerialPort, so the port left open is the last one that
     * succeeded. A SecurityException thrown here also leaves the constructor.
     */
    public void open(Context context) throws SecurityException {
        UTIL.fnAbrirFuncao("iniciarComunicacao", LVL_MAIN, new String[]{""});
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        UsbSerialProber usbDefaultProber = UsbSerialProber.getDefaultProber();

        for (final UsbDevice device : usbManager.getDeviceList().values())
        {
            UsbSerialDriver driver = usbDefaultProber.probeDevice(device);
            if (driver == null)
                continue;

            usbSerialPort = driver.getPorts().get(0);
            UsbDeviceConnection usbConnection = usbManager.openDevice(driver.getDevice());
            // A permission request is sent only when no connection was obtained, none has been
            // requested through this field and none is held; the caller gets the exception and
            // must try again after the user answers.
            if (usbConnection == null && usbPermission == UsbPermission.Unknown && !usbManager.hasPermission(driver.getDevice())) {
                PendingIntent usbPermissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(INTENT_ACTION_GRANT_USB), 0);
                usbManager.requestPermission(driver.getDevice(), usbPermissionIntent);
                throw new SecurityException("Usuário não tem permissão para acessar dispositivo");
            }

            try {
                usbSerialPort.open(usbConnection);
                // 115200 baud, 8 data bits, 1 stop bit, no parity.
                usbSerialPort.setParameters(115200, 8, UsbSerialPort.STOPBITS_1, UsbSerialPort.PARITY_NONE);
                usbIoManager = new SerialInputOutputManager(usbSerialPort, this);
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.submit(usbIoManager);
                // shutdown only stops new tasks from being accepted; the submitted manager keeps
                // running until it is stopped.
                executor.shutdown();
                UTIL.fnSairFuncao("iniciarComunicacao", LVL_MAIN, 1);
            } catch (Exception e) {
                // Closes this port and stops its manager; the loop then goes on to the next
                // device.
                disconnect();
                e.printStackTrace();
                UTIL.fnAuditar("Erro iniciar comunicacao: " + e.getMessage(), LVL_FUNC);
            }
        }
    }

    /**
     * Stops the reader before closing the port and nulls both fields, so later writes fail and
     * reach onRunError. Errors while closing are ignored.
     */
    private void disconnect()
    {
        if (usbIoManager != null)
            usbIoManager.stop();
        usbIoManager = null;

        SatCr.removerInstanciaComunicacao();

        try {
            if (usbSerialPort != null && usbSerialPort.isOpen())
                usbSerialPort.close();
        } catch (IOException ignored) { }
        usbSerialPort = null;
    }

    @Override
    public byte[] read(int divisor)
    {
        // All data must arrive within 5000 ms of the call. A divisor of zero throws
        // ArithmeticException, which is not caught here.
        final int timeoutSat = 5000;
        try
        {
            long timeout = System.currentTimeMillis() + timeoutSat;
            List<Byte> byteList= new ArrayList<>();
            while(timeout > System.currentTimeMillis()) {
                boolean recebeu;
                synchronized (incomingData) {
                    recebeu = incomingData.size() > 0;
                    if (recebeu) {
                        byte[] tempByte = incomingData.remove(0);
                        // Concatenando resposta total
                        for (byte b : tempByte)
                            byteList.add(b);
                    }
                }
                // Aguarda fora do bloqueio para que novos dados possam chegar
                Thread.sleep(timeoutSat / divisor);
                // The reply is complete once a pass took a chunk and none arrived during the
                // following pause. For example, two chunks arriving in quick succession are
                // joined, and the method returns after the first empty pause.
                if (recebeu) {
                    synchronized (incomingData) {
                        if (incomingData.size() == 0)
                            return ArrayUtils.toPrimitive(byteList.toArray(new Byte[byteList.size()]));
                    }
                }
            }
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        UTIL.fnAuditar("Timeout na leitura do retorno SAT", LVL_MAIN);
        // An empty array means a timeout or an interrupted wait.
        return new byte[0];
    }

    @Override
    public void write(byte[] bytes)
    {
        try {
            usbSerialPort.write(bytes, WRITE_WAIT_MILLIS);
        } catch (Exception e) {
            // Errors are not rethrown; the caller sees only the disconnect.
            onRunError(e);
        }
    }

    @Override
    public void onNewData(byte[] data)
    {
        synchronized (incomingData)
        {
            // Null chunks are skipped, so read never gets a null to concatenate.
            if (data != null)
                incomingData.add(data);
        }
    }

    @Override
    public void onRunError(Exception e)
    {
        UTIL.fnAuditar("Erro ao executar comando: " + e.getMessage(), LVL_MAIN);
        // A null port means nothing was opened or the link was already dropped. The replacement
        // exception is only printed, and the audit above keeps the original message.
        if (usbSerialPort == null)
            e = new TelleviaException(-1, "O dispositivo SAT não foi detectado");
        e.printStackTrace();
        disconnect();
    }
}
