/*
 * Finds a USB serial device whose product name is GERMFE or GERMFE2, obtains permission, opens it
 * at 115200 baud 8N1 and exchanges text packets with it. init stores the context and heartbeat
 * packet, then initUSB registers usbReceiver and calls checkForDevices, which either connects at
 * once or requests permission so the receiver connects on the grant broadcast. connect starts a
 * thread running ReceivePortData, which hands every chunk read to LibGerMFE.MaquinaEstados, and
 * then sends the heartbeat. The isOpen flag is shared by the reader loop, the send methods and
 * closePort; closePort clears it and interrupts the reader, and repeated read failures tear down
 * the port and rescan after three seconds if the device is still attached.
 */
package com.alvonia.libgermfe;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.Log;

import com.alvonia.libgermfe.serial.UsbSerialDriver;
import com.alvonia.libgermfe.serial.UsbSerialPort;
import com.alvonia.libgermfe.serial.UsbSerialProber;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LibGerMFEConnector extends Activity
{
    private static final String TAG = "LibGerMFEConnector";
    private static final String ACTION_USB_PERMISSION = "com.alvonia.libgermfe.USB_PERMISSION";
    /**
     * Size of the single buffer ReceivePortData reuses for every read, so one read hands over at
     * most 100000 bytes.
     */
    private static final int BLOCKSIZE_RCV = 100000;
    /**
     * Largest chunk passed to serialPort.write by the send methods; longer packets go out in
     * several writes.
     */
    private static final int BLOCKSIZE = 100000;
    private final LibGerMFE myManagerMFE;
    /**
     * Static, so the context stored by the latest init is shared by every instance.
     */
    private static Context mContext = null ;
    private PendingIntent mPermissionIntent;
    private UsbManager usbManager;
    /**
     * Set once the serial port opens and cleared by closePort or a failed setup; the reader loop
     * runs only while it is true and both send methods write nothing while it is false.
     */
    protected boolean isOpen = false;
    /**
     * True while a matching device is known to be plugged in; RecoverError reinitializes only if
     * it is still true, so a detach stops the recovery.
     */
    private boolean attached = false;
    public boolean mfeOnLine = false;
    private UsbDeviceConnection mSATconnection;
    private String mPacoteHeartPDV;
    private Thread serialReadThread;
    /**
     * Port chosen by checkForDevices; connect needs it set, and pausedActivity or a failed setup
     * resets it to null.
     */
    private UsbSerialPort serialPort;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    // Construtor da classe
    public LibGerMFEConnector(LibGerMFE managerMFE)
    {
        myManagerMFE = managerMFE;

        // Relaxes StrictMode for the calling thread so blocking USB I/O done on it, such as the
        // heartbeat write in connect, raises no policy violation.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }

    /** Método para inicializar o módulo USB
     *
     * @param contexto Contexto atual.
     * @param pacoteHeartPDV O pacote formatado será enviado como um beat.
     */
    public void init( Context contexto, String pacoteHeartPDV )
    {
        // init must precede connect or checkForDevices, since they use the usbManager obtained by
        // initUSB, and connect sends the mPacoteHeartPDV stored here.
        mContext = contexto;
        mPacoteHeartPDV = pacoteHeartPDV;
        initUSB();
    }

    // Método para inicializar a porta USB
    private void initUSB() //Registra os receptores USB e procura o dispositivo
    {
        usbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);

        // Filtros para as mensagens anunciadas pelo android:
        try
        {
            mContext.unregisterReceiver(usbReceiver);
        }
        catch (IllegalArgumentException ignored)
        {
        }
        // The same receiver is registered once per action, and onReceive tells the three apart by
        // the intent action.
        mContext.registerReceiver(usbReceiver, new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED));
        mContext.registerReceiver(usbReceiver, new IntentFilter(UsbManager.ACTION_USB_DEVICE_DETACHED));
        mContext.registerReceiver(usbReceiver, new IntentFilter(ACTION_USB_PERMISSION));
        // The system answers requestPermission by broadcasting this intent with the device and the
        // grant flag, which usbReceiver reads.
        mPermissionIntent = PendingIntent.getBroadcast(mContext, 0, new Intent(ACTION_USB_PERMISSION), PendingIntent.FLAG_MUTABLE);

        Log.i(TAG, "checkForDevices onInit Start");
        checkForDevices();
        Log.i(TAG, "checkForDevices onInit OK");
    }

    /**
     * Handles the permission result, device attach and device detach broadcasts; its synchronized
     * blocks lock this receiver object, not the connector.
     */
    BroadcastReceiver usbReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            final String action = intent.getAction();
            Log.d(TAG, "INTENT ACTION: " + action);

            if(ACTION_USB_PERMISSION.equals(action))
            {
                Log.d(TAG, "onUsbPermission");
                synchronized (this)
                {
                    final UsbDevice usbDevice;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    {
                        usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE, UsbDevice.class);
                    }
                    else
                    {
                        usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    }

                    SystemClock.sleep(1000); //aguarda 1 s antes de tratar a permissão

                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false))
                    {
                        if(usbDevice != null)
                        {
                            Log.d(TAG, "permission granted for device " + usbDevice);
                            // Only a matching product triggers connect, which opens the serialPort
                            // that checkForDevices picked before asking for permission.
                            if(isAlvoniaSAT(usbDevice))
                            {
                                Log.d(TAG, "permission granted for SAT -> connecting");
                                Log.i(TAG, "Segundo connect()?!?!?!?!?!??!");
                                connect();
                            }
                        }
                    }
                    else
                    {
                        Log.d(TAG, "permission denied for device " + usbDevice);
                    }
                }
            }
            if(UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action))
            {
                Log.d(TAG, "onDeviceConnected");
                synchronized (this)
                {
                    // An attach while a port is already open is ignored; otherwise the bus is
                    // rescanned, which may connect or request permission.
                    if (!isOpen)
                        checkForDevices();
                }
            }
            if(UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action))
            {
                Log.d(TAG, "onDeviceDisconnected");
                synchronized (this)
                {
                    final UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if(usbDevice == null)
                        return;

                    // Clearing attached first keeps RecoverError from reinitializing; closePort
                    // then stops the reader and clears isOpen.
                    if(isAlvoniaSAT(usbDevice))
                    {
                        Log.d(TAG, "SAT disconnected");
                        attached = false;
                        Detached();
                        mSATconnection = null;
                        closePort();
                    }
                }
            }
        }
    };

    //Falha na COM
    public void Detached()
    {
        Log.i(TAG, "Deu detached!!!!!!!!!");
    }

    // Method to connect to the USB device
    public boolean connect()
    {
        // Returns true only after the device opens, the port is configured and the reader thread
        // starts; a null serialPort throws here and ends in the outer catch, returning false.
        try
        {
            mSATconnection = usbManager.openDevice(serialPort.getDriver().getDevice());
            if (mSATconnection == null)
            {
                Log.i(TAG, "Opening device failed");
                return false;
            }

            try
            {
                Log.i(TAG, "Opening serial port...");
                serialPort.open(mSATconnection);
                // isOpen is set before the heartbeat goes out because sendPortData writes nothing
                // while it is false; the setup-failure path below resets it.
                this.isOpen = true;
                serialPort.setParameters(115200, UsbSerialPort.DATABITS_8, UsbSerialPort.STOPBITS_1, UsbSerialPort.PARITY_NONE);

                Log.i(TAG, "Serial device: " + serialPort.getClass().getSimpleName());
                serialReadThread = new Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Runs on this new thread until isOpen clears, the thread is interrupted
                        // or five counted errors occur.
                        ReceivePortData();
                    }
                });
                serialReadThread.start();

                //envia heart beat
                sendPortData(mPacoteHeartPDV);

                //Retorna sucesso
                return true;
            }
            catch (IOException e)
            {
                Log.d(TAG, "Error setting up device: " + Utils.getStackTrace(e));
                // Releases the partly opened port and clears serialPort, so a later connect needs
                // checkForDevices to find the port again.
                pausedActivity();
                serialPort = null;
                this.isOpen = false;
                return false;
            }
        }
        catch (Exception e)
        {
            Log.d(TAG, "Error setting up device: " + Utils.getStackTrace(e));
            pausedActivity();

        }
        return false;
    }

    // Método para verificar dispositivos USB
    protected void checkForDevices()
    {
        // Gathers every port of every driver the default prober recognizes, then takes the first
        // whose device has a matching product name.
        List<UsbSerialPort> portList = new ArrayList<>();
        for(final UsbSerialDriver driver : UsbSerialProber.getDefaultProber().findAllDrivers(usbManager))
            portList.addAll(driver.getPorts());

        for(UsbSerialPort port : portList)
        {
            if(isAlvoniaSAT(port.getDriver().getDevice()))
            {
                this.serialPort = port;
                attached = true;

                // No access to USB Device
                if(!usbManager.hasPermission(port.getDriver().getDevice()))
                {
                    // Without permission nothing is opened here; the grant broadcast handled by
                    // usbReceiver calls connect later.
                    mSATconnection = null;

                    // Ask for USB permission
                    usbManager.requestPermission(serialPort.getDriver().getDevice(), mPermissionIntent);
                    Log.d(TAG, "Asked for permission to use USB device.");
                }
                //Already has access to the device
                else
                {
                    Log.i(TAG, "Primeiro connect()?!?!?!?!?!??!");
                    connect();
                }

                // Stops at the first match, so with two matching devices only one is used.
                return;
            }
        }

        // No matching device: any previous port and connection are forgotten.
        attached = false;
        serialPort = null;
        mSATconnection = null;
    }

    // Check if device its the AlvoniaSAT.
    private boolean isAlvoniaSAT(UsbDevice d)
    {
        // Objects.equals yields false, instead of throwing, for a device that reports no product
        // name.
        return Objects.equals(d.getProductName(), "GERMFE") || Objects.equals(d.getProductName(), "GERMFE2");
    }

    /** Closes and releases the USB serial port */
    public void pausedActivity()
    {
        // Closes the port if one is held and drops the reference even when close fails; close
        // errors are only logged.
        if(serialPort != null)
        {
            try
            {
                serialPort.close();
            }
            catch (IOException ex)
            {
                Log.e(TAG, "Error on PauseActivity: " + ex);
            }
            serialPort = null;
        }
    }

    /** Task destined to listen to incoming messages on serial port */
    protected void ReceivePortData()
    {
        byte[] bufRead = new byte[BLOCKSIZE_RCV];
        int readLen;
        String lido;
        int countError = 0;

        while (isOpen)
        {
            try
            {
                Log.i(TAG, "Aguardando receber dados na serial...");

                readLen = serialPort.read(bufRead, bufRead.length);
                Log.i(TAG, "Leu serial - bytesRead -> " + readLen);
                // A result of zero or less is skipped without resetting the error count.
                if (readLen > 0)
                {
                    // ISO-8859-1 maps each byte to one char, so cutting at readLen keeps exactly
                    // the bytes read; the raw buffer and length are passed alongside.
                    lido = new String(bufRead, StandardCharsets.ISO_8859_1).substring(0, readLen);
                    myManagerMFE.MaquinaEstados(lido, bufRead, readLen);
                    countError = 0;
                }
            }
            catch (IOException e)
            {
                Log.e(TAG, "Erro no ReceivePortData: " + e.toString());
                // Only this exact exception text increments the counter; other IOExceptions are
                // logged and leave the count unchanged.
                if(e.toString().equals("java.io.IOException: Error queueing request."))
                    countError = countError + 1;

                // After the fifth counted error the port is closed and recovery runs on this same
                // thread before the loop ends; recovery may start a new reader through initUSB and
                // connect.
                if (countError >= 5)
                {
                    closePort();
                    RecoverError();
                    break;
                }

                try
                {
                    // Back-off grows with the count: 200 ms after the first counted error, 800 ms
                    // after the fourth.
                    Thread.sleep((countError * 100) * 2);
                }
                catch (InterruptedException ex)
                {
                    break;
                }
            }

            try
            {
                // A 10 ms pause between reads; an interrupt from closePort ends the loop here or
                // in the back-off sleep.
                Thread.sleep(10);
            }
            catch (InterruptedException e)
            {
                break;
            }
        }

        Log.i(TAG, "ReceivePortData finalizado!");
    }

    public boolean isOpen()
    {
        return isOpen;
    }

    private void RecoverError()
    {
        // closePort, called just before on this same thread, interrupted it; clearing the flag
        // lets the three-second wait actually run.
        Thread.interrupted();
        try
        {
            Thread.sleep(3000);
        }
        catch (InterruptedException ex)
        {
            return;
        }

        Log.i(TAG, "RecoverError - attached -> " + attached );

        // Reinitializes only if no detach arrived meanwhile; initUSB re-registers the receiver and
        // rescans.
        if(attached)
            initUSB();
    }

    public void closePort()
    {
        try
        {
            // Does nothing unless the port is open, so a second call has no effect.
            if(isOpen)
            {
                serialPort.close();
                // Interrupting the reader wakes it from its sleeps, so ReceivePortData exits even
                // though it checks isOpen only once per pass.
                serialReadThread.interrupt();
                mfeOnLine = false;
                isOpen = false;
            }
        }
        catch (IOException ex)
        {
            Log.e(TAG, "Falha ao fechar porta");
        }
    }
    public boolean sendPortData(String Pacote)
    {
        int index = 0;
        byte[] dataToSend = Pacote.getBytes(StandardCharsets.ISO_8859_1);
        // The byte count starts from the string length, which equals the encoded length when every
        // character fits ISO-8859-1.
        int remaining = Pacote.length();

        Log.d(TAG, "Enviando serial(open=" + isOpen + ") -> " + Pacote);

        //Valida se MFE está conectada
        if (this.isOpen)
        {
            //Envia em blocos de até BLOCKSIZE bytes
            while (remaining > 0)
            {
                // Example: a 250000-byte packet goes out as 100000, 100000 and 50000 bytes if each
                // write reports the full size; a short write makes the next chunk start at the
                // advanced index.
                int size = (remaining > BLOCKSIZE) ? BLOCKSIZE : remaining;
                int written = 0;
                byte[] chunk = new byte[size];

                System.arraycopy(dataToSend, index, chunk, 0, size);

                try
                {
                    written = this.serialPort.write(chunk, size);
                    Log.i(TAG, "Escreveu " + size + "Bytes...");
                }
                catch(IOException e)
                {
                    Log.e(TAG, "Erro na escrita da serial > 0: " + e);
                    written = -1;
                }

                // A failed write closes the port, so later sends return false until a new connect.
                if (written == -1)
                {
                    closePort();
                    return false;
                }

                remaining -= written;
                index += written;
            }
            return true;
        }
        else
        {
            return false;
        }
    }

    /*
        Envia pacote Byte para a MFE
     */
    public boolean sendPortDataBytes(byte[] dataToSend)
    {
        int written;
        int index = 0;
        byte[] chunk = new byte[BLOCKSIZE];
        int remaining = dataToSend.length;

        Log.d(TAG, "Enviando serial byte(" + dataToSend.length + ")...");

        if(isOpen())
        {
            //Envia em blocos de até BLOCKSIZE bytes
            while (remaining > 0)
            {
                int size = (remaining > BLOCKSIZE) ? BLOCKSIZE : remaining;
                written = 0;

                // The first pass writes straight from the caller's array and later passes copy the
                // next slice into the reused chunk buffer; a short first write moves index past
                // zero and switches to copying.
                if (index > 0)
                {
                    System.arraycopy(dataToSend, index, chunk, 0, size);

                    try
                    {
                        written = this.serialPort.write(chunk, size);
                        Log.i(TAG, "Escreveu " + size + "Bytes...");
                    }
                    catch (IOException e)
                    {
                        Log.e(TAG, "Erro na escrita da serial compacta > 0");
                        written = -1;
                    }
                }
                else
                {
                    try
                    {
                        written = this.serialPort.write(dataToSend, size);
                        Log.i(TAG, "Escreveu(0) " + size + "Bytes...");
                    }
                    catch (IOException e)
                    {
                        Log.e(TAG, "Erro na escrita da serial compacta <= 0");
                        written = -1;
                    }
                }

                // Any write failure closes the port and drops the rest of the packet.
                if (written == -1)
                {
                    closePort();
                    return false;
                }

                remaining -= written;
                index += written;
            }

            return true;
        }
        else
        {
            return false;
        }
    }
}
