/*
 * Talks to a SAT device over USB bulk transfers. openDevice picks the first attached device, in
 * the device list's order, whose vendor ID matches, and then chooses an interface with bulk IN and
 * OUT endpoints. run then opens a connection, writes sendData in chunks followed by a pipe byte
 * and an EOF byte, and reads the reply into recvData until a lone EOF byte arrives. Callers must
 * call openDevice and setSendData before run, then read getRecvData or friendlyError; closeDevice
 * releases the interface and clears device and connection.
 */
package tanca.libsat;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.util.HashMap;
import java.util.Iterator;

public class JavaUSB extends Debug
      implements Runnable
{
    /**
     * openDevice accepts only devices that report this vendor ID.
     */
    protected static int vendorID = 1317;

    protected UsbManager manager;
    protected UsbDevice device;
    protected UsbDeviceConnection connection;
    protected UsbInterface controlInterface;
    protected Context context;

    protected UsbEndpoint endpointIn;
    protected UsbEndpoint endpointOut;
    protected String sendData;
    protected String recvData;
    /**
     * The same receive buffer is reused for every read, so one transfer returns at most
     * MAX_DATA_PACKAGE bytes.
     */
    protected byte [] recvBytes = new byte[CONSTANTS.MAX_DATA_PACKAGE];
    /**
     * Milliseconds that each receive transfer waits; send transfers pass a timeout of 0 instead.
     */
    protected int timeout = 1000;

    /**
     * run sets this to one of the CONSTANTS error texts when a step fails; later runs do not clear
     * it.
     */
    protected String friendlyError;

    public JavaUSB(Context _context)
    {
        super(CONSTANTS.WARN);
        this.context = _context;
        // Starts as an empty string, so getRecvData never returns null, even before the first run.
        this.recvData = new String();
        this.sendData = null;
    }

    public void setSendData(String _sendData)
    {
        this.sendData = _sendData;
    }

    public void setTimeout(int _timer)
    {
        this.timeout = _timer;
    }

    public String getRecvData()
    {
        return this.recvData;
    }

    public boolean openDevice() 
    {
        HashMap<String, UsbDevice> deviceList;

        manager = (UsbManager)this.context.getSystemService(Context.USB_SERVICE);      
        deviceList = manager.getDeviceList();

        Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
        // Goes through the attached devices and leaves device set to the first match, or to null
        // if none matches; a device that doesn't match is reset to null before the next one is
        // checked.
        do 
        {
            if (!deviceIterator.hasNext()) 
            {
                break;
            }
            this.device = deviceIterator.next();
            
            if (this.device != null) 
            {
                if (this.device.getVendorId() == JavaUSB.vendorID) 
                {
                    Log(CONSTANTS.INFO, "SAT localizado - Vendor ID = " + this.device.getVendorId());
                    Log(CONSTANTS.WARN, "SAT localizado");
                    Log(CONSTANTS.WARN, "Permissoes de uso da USB garantidas");
                    break;
                }
                this.device = null;
            }
        } while (true);
        if (this.device == null) 
        {
            Log(CONSTANTS.ERRO, "SAT nao encontrado. Certifique que o SAT da Tanca está conectado ao dispositivo");
            return false;
        }

        // Only run creates a connection, so after a successful run a repeat call returns here
        // without scanning the interfaces again.
        if (this.connection != null) 
        {
            Log(CONSTANTS.INFO, "Conexao ja realizada");
            return true;
        }

        // The scan stops at the first interface with a bulk endpoint pair; if none has one,
        // controlInterface and the endpoints keep the values from the last interface examined.
        for (int i = 0; i < this.device.getInterfaceCount(); i++) 
        {
            Log(CONSTANTS.INFO, "Procurando interface = " + i);
            this.controlInterface = this.device.getInterface(i);
            // Both endpoints are reset for each interface, so a half-found pair from an earlier
            // interface doesn't carry over.
            this.endpointOut = null;
            this.endpointIn = null;
            if (this.controlInterface == null) 
            {
                Log(CONSTANTS.INFO, "SAT nao encontrado na interface = " + i);
                continue;
            }

            int count = this.controlInterface.getEndpointCount();
            // An interface needs at least one OUT and one IN endpoint, so one with fewer than two
            // endpoints can't qualify.
            if (count < 2) 
            {
                continue;
            }

            for (int j = 0; j < count; j++) 
            {
                Log(CONSTANTS.INFO, "Procurando endpoint = " + j);
                if (this.controlInterface.getEndpoint(j).getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) 
                {
                    continue;
                }
                if (this.controlInterface.getEndpoint(j).getDirection() == UsbConstants.USB_DIR_OUT) 
                {
                    Log(CONSTANTS.INFO, "Endpoint OUT encontrado");
                    this.endpointOut = this.controlInterface.getEndpoint(j);
                } 
                else if (this.controlInterface.getEndpoint(j).getDirection() == UsbConstants.USB_DIR_IN) 
                {
                    Log(CONSTANTS.INFO, "Endpoint IN encontrado");
                    this.endpointIn = this.controlInterface.getEndpoint(j);
                }
            }

            if (this.endpointOut == null) 
            {
                continue;
            }
            if (this.endpointIn == null) 
            {
                continue;
            }
            Log(CONSTANTS.INFO, "Successo localizando SAT na Interface = " + i);
            break;
        }

        if (this.controlInterface == null) 
        {
            Log(CONSTANTS.ERRO, "Interface nao localizada");
            return false;
        }

        return true;
    }

    public void closeDevice() 
    {
        Log(CONSTANTS.WARN, "Fechando conexao USB");
        // Does nothing unless a connection exists; otherwise it releases the claimed interface
        // before closing, then clears the fields, so openDevice must run again before the next
        // run.
        if (this.connection != null) 
        {
            this.connection.releaseInterface(this.controlInterface);
            this.controlInterface = null;
            this.connection.close();
            this.device = null;
            this.connection = null;
        }
    }

    private boolean openConnection() 
    {
        // Uses the manager, device and controlInterface set by openDevice. The true flag forces
        // the claim even if a kernel driver holds the interface; if the claim fails, the
        // connection is closed and set to null so later steps see no connection.
        this.connection = manager.openDevice(this.device);
        if (this.connection != null) 
        {
            if (this.connection.claimInterface(this.controlInterface, true)) 
            {
                Log(CONSTANTS.WARN, "Abriu conexao USB");
                return true;
            }
            Log(CONSTANTS.INFO, "Erro ao abrir interface");
            this.connection.close();
            this.connection = null;
        } 
        else
        {
            Log(CONSTANTS.INFO, "Erro ao obter conexao");
        }
        Log(CONSTANTS.ERRO, "Falha ao abrir conexao USB");
        return false;
    }

    private boolean sendDataSAT() 
    {
        int sendCount = 0;
            
        int allDataToSendLength;
        String allDataToSend;
        int sendDataLength;
        String dataToSend;
            
        int dataToSendLength;        
            
        if(this.connection == null)
            return false;
        
        Log(CONSTANTS.INFO, "Iniciando envio de dados"); 

        // Example with 40000 chars: the first two passes send 16384 each, the third finds 7232
        // left, which is under the limit, and sends 7232; sendCount then reaches 40000 and the
        // loop ends.
        sendDataLength = CONSTANTS.MAX_DATA_PACKAGE;
        allDataToSend = new String(this.sendData);
        allDataToSendLength = allDataToSend.length();
        Log(CONSTANTS.INFO, "Total a enviar: " + allDataToSendLength + " bytes");
        do 
        {
            dataToSendLength = allDataToSendLength - sendCount;
            Log(CONSTANTS.INFO, "Faltam " + dataToSendLength + " bytes");
            if(dataToSendLength < CONSTANTS.MAX_DATA_PACKAGE)
                sendDataLength = allDataToSendLength - sendCount;
            
            Log(CONSTANTS.INFO, "Enviando " + sendDataLength + " bytes");
            // Chunk lengths are counted in chars; each chunk is written as its full encoded
            // byte length.
            dataToSend = allDataToSend.substring(0, sendDataLength);
            Log(CONSTANTS.INFO, "dataToSend = '" + dataToSend + "'");

            byte [] sendDataByte = dataToSend.getBytes();

            // Drops the chunk just taken, so the next pass again reads from index 0.
            allDataToSend = allDataToSend.substring(sendDataLength,allDataToSend.length());
            Log(CONSTANTS.INFO, "allDataToSend = '" + allDataToSend + "'");
            

            int retornoBulk = this.connection.bulkTransfer(this.endpointOut, sendDataByte, sendDataByte.length, 0);
            // Only a negative return counts as failure here, unlike the pipe and EOF writes below,
            // which must return exactly one byte.
            if (retornoBulk < 0) 
            {
                Log(CONSTANTS.WARN, "Erro no envio de dados (data) ao SAT (codigo de erro = " + retornoBulk + ")");
                return false;
            } 
            
            sendCount += sendDataLength;
            Log(CONSTANTS.INFO, "Dados enviados = " + sendCount);
        } while (sendCount != this.sendData.length());
        
        Log(CONSTANTS.INFO, "Envio de dados completo.");

        // The pipe byte and then the EOF byte mark the end of the message, each sent as its own
        // one-byte transfer.
        byte [] pipe = {CONSTANTS.PIPE};
        byte [] eof = {CONSTANTS.EOF};
        int retornoBulk = this.connection.bulkTransfer(this.endpointOut, pipe, pipe.length, 0);
        if (retornoBulk != pipe.length) 
        {
            Log(CONSTANTS.WARN, "Erro no envio de dados (pipe) ao SAT (codigo de erro = " + retornoBulk + ")");
            return false;
        }

        retornoBulk = this.connection.bulkTransfer(this.endpointOut, eof, eof.length, 0);
        if (retornoBulk != eof.length) 
        {
            Log(CONSTANTS.WARN, "Erro no envio de dados (eof) ao SAT (codigo de erro = " + retornoBulk + ")");
            return false;
        }
        Log(CONSTANTS.INFO, "Fim do envio de dados");
        return true;
    }

    private boolean recvDataSAT() 
    {
        String strAux;
        if(this.connection == null)
            return false;
        // Cleared at the start of each read, so replies never build up across runs.
        this.recvData = new String();
        
        Log(CONSTANTS.INFO, "Iniciando recebimento de dados");
        do
        {
            
            int recvCount = this.connection.bulkTransfer(this.endpointIn, this.recvBytes, this.recvBytes.length, this.timeout);
            // A negative result fails the read and leaves in recvData whatever text was gathered
            // so far.
            if (recvCount < 0) 
            {
                Log(CONSTANTS.WARN, "Dados nao recebidos do SAT.");
                return false;
            }
            // Only a transfer of exactly one byte equal to EOF ends the read; an EOF inside a
            // longer transfer is kept as data, and a zero-length transfer just loops again.
            if (recvCount == 1 && this.recvBytes[0] == CONSTANTS.EOF) 
            {
                Log(CONSTANTS.INFO, "Fim dos dados");
                break;
            } 
            else if (recvCount > 0) 
            {
               // Only the recvCount bytes read in this transfer are decoded.
               strAux = new String(this.recvBytes, 0, recvCount);
               this.recvData = this.recvData + strAux;
               Log(CONSTANTS.WARN, "Foram recebidos " + strAux.length() + " bytes");
            } 
        } while(true);
        Log(CONSTANTS.INFO, "Fim do recebimento de dados");

        // A lone EOF with no data before it counts as failure.
        return !this.recvData.isEmpty();
    }

    @Override
    public void run() 
    {
        // The steps run in order and stop at the first failure, saving its message in
        // friendlyError; on success recvData holds the reply.
        if(this.sendData == null || this.sendData.isEmpty())
        {
            Log(CONSTANTS.ERRO, "A mensagem de envio nao esta correta");
            this.friendlyError = CONSTANTS.ERROR_INPUT;
            return;
        }

        // openDevice must have succeeded first, since openConnection uses the manager, device and
        // interface that it sets.
        if(!this.openConnection())
        {
            Log(CONSTANTS.ERRO, "Erro ao conectar com o SAT");
            this.friendlyError = CONSTANTS.ERROR_USBCONNECTION;
            return;
        }
        
        if(!this.sendDataSAT())
        {
            Log(CONSTANTS.ERRO, "Erro ao enviar dados ao SAT");
            this.friendlyError = CONSTANTS.ERROR_USBSEND;
            return;
        }
        
        if(!this.recvDataSAT())
        {
            Log(CONSTANTS.ERRO, "Erro ao receber dados do SAT");
            this.friendlyError = CONSTANTS.ERROR_USBRECV;
            return;
        }
    }

    /**
     * These overrides only widen the Debug accessors from protected to public.
     */
    @Override
    public String getDebugDir()
    {
        return super.getDebugDir();
    }

    @Override
    public void setDebugDir(String dirPath)
    {
        super.setDebugDir(dirPath);
    }

    @Override
    public int getDebugLevel()
    {
        return super.getDebugLevel();
    }

    @Override
    public void setDebugLevel(int _level)
    {
        super.setDebugLevel(_level);
    }
}
