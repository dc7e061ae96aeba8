/*
 * Drives a USB serial weighing scale. openUsbSerial picks one of the probed USB serial drivers,
 * opens its first port at a baud rate set by iWeightScaleBrand, and starts a background reader
 * thread. That thread appends incoming bytes to the shared mText buffer through
 * setSerialDataToText, then posts a parse step to mHandler that pulls the weight out once a
 * complete reply for that brand has arrived. readWeight clears mText, sends the brand's request
 * byte, and polls mText itself until it finds a weight or the timeout runs out. setFramePrice
 * builds a brand-specific price frame, which setPrice writes to the port; openUsbSerial must run
 * first, since both write through mSerialPort.
 */
package br.com.lorsavan.tabvarejo.acessorios;

import android.content.Context;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import br.com.lorsavan.comunicacao.usbdriver.UsbSerialDriver;
import br.com.lorsavan.comunicacao.usbdriver.UsbSerialPort;
import br.com.lorsavan.comunicacao.usbdriver.UsbSerialProber;

import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * One instance owns one port, one reader thread and one text buffer, and these fields are read and
 * written by the reader thread, the Handler runnable and callers of readWeight.
 */
public class UsbWeightScaleGeneric {

    public static final int DISP_CHAR = 0;

    /**
     * STX and ETX bracket the replies parsed under WEIGHTSCALE_TOLEDO and the frames sent to it;
     * the three status letters below make such a reply be ignored if they appear anywhere in
     * mText.
     */
    private static byte STX = 2;
    private static byte ETX = 3;
    private static byte WEIGHT_NEGATIVE = 78; //'N' negative weight
    private static byte WEIGHT_OVER = 83; //'S' over weight
    private static byte WEIGHT_INSTABLE = 73; //'I' Instable Weight

    public static final int LINEFEED_CODE_LF = 2;
    public static final int MENU_ID_CLEARTEXT = 1;
    public static final int MENU_ID_OPENDEVICE = 3;

    public static final int MENU_ID_CLOSEDEVICE = 4;

    //Weight Scale Model
    public static final int WEIGHTSCALE_DEFAULT         = 0;
    public static final int WEIGHTSCALE_URANO           = 1;
    public static final int WEIGHTSCALE_TOLEDO          = 2;
    public static final int WEIGHTSCALE_ALTANIA           = 3;
    public static final int WEIGHTSCALE_FILIZOLA        = 4;

    /**
     * Char copies of the protocol bytes, used by String.indexOf searches over the decoded mText.
     */
    char cSTX           = (char)STX;
    char cETX           = (char)ETX;
    char cNegative      = (char)WEIGHT_NEGATIVE;
    char cOverWeight    = (char)WEIGHT_OVER;
    char cInstable      = (char)WEIGHT_INSTABLE;

    public static final String BR = System.getProperty("line.separator");

    public static byte[] price_aux=new byte[]{
            0,0,0,0,
            0,0,0,0,
            0,0,0};

    public final boolean SHOW_DEBUG = false;

    public final int TEXT_MAX_SIZE = 8 * 1024;
    private volatile StringBuffer mText = new StringBuffer();

    /**
     * Set by the Handler parse, readWeight and closeUsbSerial; the reader loop only checks it
     * after each read and sleep, so it stops one iteration later.
     */
    private boolean mStop = false;
    UsbSerialPort mSerialPort ;

    String TAG = "UsbWeightScaleGeneric";

    Context mcontext;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * the parse runnables run on that thread.
     */
    Handler mHandler = new Handler();

    public int mDisplayType = DISP_CHAR;
    public int mReadLinefeedCode = LINEFEED_CODE_LF;
    public int mBaudrate = 9600;
    public int mDataBits = 8;
    public int mParity = 0;
    public int mStopBits = 1;
    public int mFlowControl = 0;
    /**
     * True while the reader thread runs; openUsbSerial starts a thread only when it is false, and
     * readWeight polls only while it is true.
     */
    public boolean mRunningMainLoop = false;

    public String sPeso     = "";
    public String sIdPesagem  = "";
    public String sPreco    = "";
    public String sTotal    = "";
    public String sTara     = "";
    public String sSoma     = "";

    boolean lastDataIs0x0D = false;

    /**
     * Null vendor means no filter, so the first probed driver is used; the product ID is only
     * checked when the vendor ID is also set.
     */
    Integer iVendor_ID  = null;
    Integer iProduct_ID = null;

    /**
     * Selects the whole protocol: baud rate, request byte, reply parsing and price frame layout;
     * the no-argument constructor leaves it WEIGHTSCALE_DEFAULT.
     */
    Integer iWeightScaleBrand = WEIGHTSCALE_DEFAULT;

    /**
     * Each read call blocks up to this many milliseconds, which also limits how fast the reader
     * loop notices mStop.
     */
    int iREAD_TIMEOUT_MS       = 2000; // Default Value is 2 seconds
    int iWRITE_TIMEOUT_MS      = 2000; // Default Value is 2 seconds

    // Default Constructor
    public UsbWeightScaleGeneric(){
    }

    // Constructors with parameters Vendor ID and Product ID
    public UsbWeightScaleGeneric(Integer iVendor_Id, Integer iProduct_id){
        iVendor_ID  = iVendor_Id;
        iProduct_ID = iProduct_id;
        // The two-argument constructor always selects WEIGHTSCALE_URANO.
        iWeightScaleBrand = WEIGHTSCALE_URANO;
    }

    public UsbWeightScaleGeneric(Integer iVendor_Id, Integer iProduct_id, int iWeightScaleBrand){
        iVendor_ID  = iVendor_Id;
        iProduct_ID = iProduct_id;
        this.iWeightScaleBrand = iWeightScaleBrand;
    }

    public void openUsbSerial(Context ctx) {
        mcontext=ctx;
        UsbManager usbman = (UsbManager) ctx.getSystemService(Context.USB_SERVICE);
        List<UsbSerialDriver> drivers = UsbSerialProber.getDefaultProber().findAllDrivers(usbman);
        // With no drivers the method only logs and shows a toast, then returns; no port is opened
        // and no reader starts. Any exception from the log or toast is swallowed.
        if(drivers.isEmpty()){
            Log.d(TAG,"cannot open. Device List is Empty");
            try {
                Utils.createLogFile("(openUsbSerial) Não há dispositivos USB conectados");
                Toast.makeText(mcontext, "Não há dispositivos USB conectados", Toast.LENGTH_LONG).show();
            } catch (Exception erro) {
                // Just do nothing
            }
            return;
        }
        // Fallback choice when no driver matches the configured IDs.
        UsbSerialDriver driver = drivers.get(0);
        String sLogAvailableDrivers="";

        // Show all available Drivers
        for(int i = 0; i < drivers.size();i++){
            sLogAvailableDrivers += i + "\nVendorID:"  + String.valueOf(drivers.get(i).getDevice().getVendorId())  + "\n" +
                    "ProductID:" + String.valueOf(drivers.get(i).getDevice().getProductId()) + "\n";
            // sLogAvailableDrivers accumulates, so each log call writes the whole list seen so
            // far, not just the current driver.
            Utils.createLogFile(sLogAvailableDrivers);
            if ((iVendor_ID!=null) && (iProduct_ID!=null) ){
                if ((drivers.get(i).getDevice().getVendorId()==iVendor_ID)&&(drivers.get(i).getDevice().getProductId()==iProduct_ID)){
                    // Found Vendor and Product Code selected
                    Log.d(TAG, "Device selected: Vendor ID: " + iVendor_ID + "Product ID:"+iProduct_ID);
                    Utils.createLogFile(TAG + "Device selected:VID: " + iVendor_ID + "Product ID:"+iProduct_ID);
                    driver = drivers.get(i);
                    break;
                }
            } else if(iVendor_ID!=null){
                if (drivers.get(i).getDevice().getVendorId()==iVendor_ID){
                    Log.d(TAG, "Device selected: Vendor ID: " + iVendor_ID + "Product ID:"+iProduct_ID);
                    Utils.createLogFile(TAG + "Device selected:VID: " + iVendor_ID + "Product ID:"+iProduct_ID);
                    driver = drivers.get(i);
                    break;
                }
            }
        } // for(int i = 0; i < drivers.size();i++){

        Log.d(TAG,"Device List :" + sLogAvailableDrivers);
        // End of Show all available Drivers


        UsbDeviceConnection con = usbman.openDevice(driver.getDevice());
        // UsbManager.openDevice returns null when the app lacks USB permission for the device; the
        // method then returns without opening the port.
        if(con==null){
            Log.d(TAG,"UsbManager.requestPermission connection null");
            Utils.createLogFile(TAG + "UsbManager.requestPermission connection null");
            return;
        }
        // Must run before setParameters so the baud rate matches iWeightScaleBrand.
        loadDefaultSettingValues();

        try{
            // SerialPort is USB Serial Port
            mSerialPort = driver.getPorts().get(0); // get first port
            mSerialPort.open(con);
            mSerialPort.setParameters(mBaudrate, mDataBits, mStopBits, mParity);
        } catch (Exception e) {
            Log.e(TAG, "mSerialPort = driver.getPorts().get(0) " + e.getMessage());
            return;
        }
        if(!mRunningMainLoop) {
            mainloop();
        }

    } // public void openUsbSerial(Context ctx) {


    private void mainloop() {
        // mStop is cleared first, so an earlier closeUsbSerial does not end the new thread at
        // once.
        mStop = false;
        mRunningMainLoop=true;
        Thread thread = new Thread(mLoop);
        thread.start();
    }

    private Runnable mLoop = new Runnable() {
        @Override
        public void run() {
            int len = 0;
            byte[] rbuf = new byte[4096];

            for (; ; ) { //this is the main loop for transferring
                try {
                    // Returns the number of bytes received, 0 when nothing arrived within the
                    // timeout; a failed read counts as nothing received.
                    len = mSerialPort.read(rbuf, iREAD_TIMEOUT_MS);// Timeout of Read Function
                } catch (Exception e) {
                    e.printStackTrace();
                    len = 0;
                }
                rbuf[len]=0;

                if (len > 0) {
                    // Callers here pass empty CR and LF strings, so a line feed adds only the
                    // platform line separator.
                    setSerialDataToText(mDisplayType, rbuf, len, "","");
                    // Parsing runs on the Handler's thread while this thread keeps appending to
                    // the same mText.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                          switch (iWeightScaleBrand){

                              case WEIGHTSCALE_DEFAULT:

                                  // "TOTAL" marks a complete reply; the weight is the 7 characters
                                  // right after the 7-character label "PESO L:", blanks included.
                                  if (mText.toString().contains("TOTAL")) {
                                      Log.d(TAG,""+String.valueOf(mText));
                                      sPeso=mText.toString();
                                      sPeso = sPeso.toString().substring(sPeso.indexOf("PESO L:")+7,sPeso.indexOf("PESO L:")+14);
                                      mStop = true;
                                  }
                                  break;
                              case WEIGHTSCALE_URANO:

                                  if (mText.toString().contains("TOTAL")) {
                                      Log.d(TAG,""+String.valueOf(mText));
                                      sPeso=mText.toString();
                                      sPeso = sPeso.toString().substring(sPeso.indexOf("PESO L:")+7,sPeso.indexOf("PESO L:")+14);
                                      mStop = true;
                                  }
                                  break;
                              case WEIGHTSCALE_TOLEDO:
                                  if ((mText.toString().indexOf(cETX)!=-1)&&(mText.toString().indexOf(cNegative)==-1)&&
                                          (mText.toString().indexOf(cOverWeight)==-1)&&(mText.toString().indexOf(cInstable)==-1)){
                                      Log.d(TAG,""+String.valueOf(mText));
                                      sPeso=mText.toString();
                                      int posOfETX = mText.toString().indexOf(cETX);
                                      sPeso = sPeso.toString().substring(posOfETX - 5, posOfETX);
                                      mStop = true;
                                  }
                                  break;
                              default:
                                  break;
                          } // switch
                        }// public void run
                    });
                }
                try {
                    // Fixed 100 ms pause per iteration, so stopping can take up to the read
                    // timeout plus 100 ms.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (mStop) {
                    break;
                }
            }
            // Clearing the flag ends readWeight's polling and lets a later openUsbSerial start a
            // new reader.
            mRunningMainLoop = false;
        }
    };

    /**
     * Decodes each byte as one char into mText. In LF mode a line feed becomes sLf plus the line
     * separator, and an ETX is kept and followed by a line break, so each framed reply ends its
     * own line. disp only matters in the CR+LF branch.
     */
    void setSerialDataToText(int disp, byte[] rbuf, int len, String sCr, String sLf){
        for (int i = 0; i < len; i++) {
            if(mReadLinefeedCode == LINEFEED_CODE_LF && rbuf[i] == (byte)0x0A){
                mText.append(sLf);
                mText.append(BR);
            } else if(lastDataIs0x0D && rbuf[0] == (byte)0x0A){ // CR+LF
                if(disp != DISP_CHAR) {
                    mText.append(" ");
                }
                mText.append(sLf);
                mText.append(BR);
                lastDataIs0x0D = false;
            } else if(lastDataIs0x0D && i != 0){
                lastDataIs0x0D = false;
                i--;
                continue;
            } else if(rbuf[i] == ETX){  // ETX ends a line
                mText.append((char)(rbuf[i]));
                mText.append(sLf);
                mText.append(BR);
            } else {
                mText.append((char)(rbuf[i]));
            }
        }
    }


    public void closeUsbSerial() {
        // Setting mStop first makes the reader exit after its current read and sleep rather than
        // looping on a closed port.
        mStop = true;
        try {
            if (mSerialPort != null) mSerialPort.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    /**
     * WEIGHTSCALE_TOLEDO and WEIGHTSCALE_FILIZOLA run at 2400 baud and every other brand at 9600;
     * all use 8 data bits, no parity and 1 stop bit.
     */
    void loadDefaultSettingValues() {
        mDisplayType = DISP_CHAR;

        mReadLinefeedCode = LINEFEED_CODE_LF;

        mBaudrate = 9600;
        switch (iWeightScaleBrand){

            case WEIGHTSCALE_DEFAULT:
                mBaudrate = 9600;
                break;
            case WEIGHTSCALE_URANO:
                mBaudrate = 9600;
                break;
            case WEIGHTSCALE_TOLEDO:
                mBaudrate = 2400;
                break;
            case WEIGHTSCALE_FILIZOLA:
                mBaudrate = 2400;
                break;
            case WEIGHTSCALE_ALTANIA:
                mBaudrate = 9600;
                break;
            default:
                mBaudrate = 9600;
                break;
        } // Switch
        mDataBits = 8;
        mParity = 0;
        mStopBits = 1;
        mFlowControl = 0;
    }

    /**
     * Returns the parsed weight; returns 0.0 on timeout or when the reader is not running, and -1
     * if the write or a sleep throws. timeout is in milliseconds. For WEIGHTSCALE_ALTANIA and
     * WEIGHTSCALE_FILIZOLA no reply is parsed, so the result is 0.0 after the timeout.
     */
    public double readWeight(int timeout){
        byte [] buf  = new byte[2];
        double weight=0.0;
        try {
            // Clearing the buffer makes the checks below see only the reply to this request.
            mText = new StringBuffer();
            sPeso="";
        } catch(Exception errot){  }

        // Request byte per brand: 0x04 for default and WEIGHTSCALE_URANO, 0x05 for the rest.
        // TIMEOUT_EXTRA is a pause before writing: 100 ms for WEIGHTSCALE_FILIZOLA, 250 ms for
        // WEIGHTSCALE_TOLEDO and WEIGHTSCALE_ALTANIA.
        buf[0]  = (byte) 0x04; // default value

        int TIMEOUT_EXTRA = 0;

        switch (iWeightScaleBrand){

            case WEIGHTSCALE_DEFAULT:
                buf[0]  = (byte) 0x04;
                break;
            case WEIGHTSCALE_URANO:
                buf[0]  = (byte) 0x04;
                break;
            case WEIGHTSCALE_FILIZOLA:
                buf[0]  = (byte) 0x05;
                TIMEOUT_EXTRA = 100;
                break;
            case WEIGHTSCALE_TOLEDO:
                buf[0]  = (byte) 0x05;
                TIMEOUT_EXTRA = 250;
                break;
            case WEIGHTSCALE_ALTANIA:
                buf[0]  = (byte) 0x05;
                TIMEOUT_EXTRA = 250;
                break;
            default:
                buf[0]  = (byte) 0x04;
                break;
        }

        // Read Weight Control Byte
        Date oldTime= new Date();

        long extraDelay = TIMEOUT_EXTRA;
        try {
            Thread.sleep(extraDelay);

            mSerialPort.write(buf, iWRITE_TIMEOUT_MS);

            Thread.sleep(100);
        } catch(Exception write_error){
            return -1;
        }
        // Polls mText with no pause, repeating the Handler's parsing; on timeout it returns 0.0
        // and leaves the reader running.
        while (mRunningMainLoop){
            Date newTime = new Date();
            if (newTime.getTime()>(oldTime.getTime()+timeout)){
                return weight;
            }
            switch (iWeightScaleBrand){

                case WEIGHTSCALE_DEFAULT:

                    if (mText.toString().contains("TOTAL")) {
                        Log.d(TAG,""+String.valueOf(mText));
                        sPeso=mText.toString();
                        sPeso = sPeso.toString().substring(sPeso.indexOf("PESO L:")+7,sPeso.indexOf("PESO L:")+14);
                        mStop = true;
                        // Blanks are removed and "0" is prefixed, so an all-blank field parses as
                        // 0. Example: " 1.250 " becomes "01.250", giving 1.25. A non-numeric field
                        // throws NumberFormatException to the caller.
                        return Double.valueOf("0"+sPeso.replace(" ",""));
                    }
                    break;
                case WEIGHTSCALE_URANO:

                    if (mText.toString().contains("TOTAL")) {
                        Log.d(TAG,""+String.valueOf(mText));
                        sPeso=mText.toString();
                        sPeso = sPeso.toString().substring(sPeso.indexOf("PESO L:")+7,sPeso.indexOf("PESO L:")+14);
                        mStop = true;
                        return Double.valueOf("0"+sPeso.replace(" ",""));
                    }
                    break;
                case WEIGHTSCALE_TOLEDO:
                    if ((mText.toString().indexOf(cETX)!=-1)&&(mText.toString().indexOf(cNegative)==-1)&&
                            (mText.toString().indexOf(cOverWeight)==-1)&&(mText.toString().indexOf(cInstable)==-1)){
                        Log.d(TAG,""+String.valueOf(mText));
                        sPeso=mText.toString();
                        int posOfETX = mText.toString().indexOf(cETX);
                        sPeso = sPeso.toString().substring(posOfETX - 5, posOfETX);
                        mStop = true;
                        // The five digits are read as grams and scaled by 1000: "01250" gives 1250
                        // / 1000 = 1.25.
                        return(Double.valueOf("0" + sPeso.replace(" ", ""))/1000);
                    }
                    break;
                default:
                    break;
            }
        } // while (mRunningMainLoop){
        return weight;
    }

    /**
     * Writes the frame as given, then waits 100 ms; any exception is logged and reported as false.
     */
    public boolean setPrice(byte[] price){
        try {
            mSerialPort.write(price, iWRITE_TIMEOUT_MS);
            Thread.sleep(100);
            return true;
        } catch(Exception write_error){
            Log.w("USB WeightScale Set Price error:",write_error.toString());
            return false;
        }
    }

    // Builds the price frame for the weight scale
    public byte[] setFramePrice(double preco){
        String sPreco ="";
        sPreco = String.format("%07.2f",preco);
        sPreco = sPreco.replace(".","");
        sPreco = sPreco.replace(",","");

        int checksum = 0;
        switch (iWeightScaleBrand){

            case WEIGHTSCALE_DEFAULT:
            // Frame: 0x07, six ASCII digits in bytes 1 to 6, the 16-bit sum of the digit chars
            // high byte first in bytes 7 and 8, then CR LF. Example: "001250" sums to
            // 48+48+49+50+53+48 = 296 = 0x0128, so bytes 7 and 8 are 0x01 and 0x28.
            case WEIGHTSCALE_URANO:{
                byte [] pricebufferframe  =new byte[]{
                        0,0,0,0,0,0,0,0,
                        0,0,0};
                checksum=0;
                char[] cPrecoArray = sPreco.toCharArray();
                pricebufferframe[0] = 0x07; // CODE TO PRICE
                // put price in frame buffer and call it's checksum
                for(int i=0;i<cPrecoArray.length;i++){
                    pricebufferframe[i+1]=(byte)(cPrecoArray[i]);
                    checksum=checksum + cPrecoArray[i];
                }
                pricebufferframe[7]=(byte)((checksum>>8)&0xff);
                pricebufferframe[8]=(byte)(checksum&0xff);
                pricebufferframe[9]=(byte)0x0D; // Carriage Return
                pricebufferframe[10]=(byte)0x0A; // Line Feed
                return (pricebufferframe);
            } // Urano
            // Frame: STX, the six ASCII digits, then ETX, with no checksum; 8 bytes in total.
            case WEIGHTSCALE_TOLEDO:{
                byte [] pricebufferframe  =new byte[]{0,0,0,0,0,0,0,0
                };
                char[] cPrecoArray = sPreco.toCharArray();
                pricebufferframe[0] = STX;
                // put price in frame buffer
                for(int i=0;i<cPrecoArray.length;i++){
                    pricebufferframe[i+1]=(byte)(cPrecoArray[i]);
                }
                pricebufferframe[7]=ETX;
                return (pricebufferframe);
            } // Toledo
            // WEIGHTSCALE_ALTANIA uses the same STX, digits, ETX layout as WEIGHTSCALE_TOLEDO.
            case WEIGHTSCALE_ALTANIA:{ // Altania
                byte [] pricebufferframe  =new byte[]{
                        0,0,0,0,0,0,0,0
                };
                char[] cPrecoArray = sPreco.toCharArray();
                pricebufferframe[0] = STX;
                // put price in frame buffer
                for(int i=0;i<cPrecoArray.length;i++){
                    pricebufferframe[i+1]=(byte)(cPrecoArray[i]);
                }
                pricebufferframe[7]=ETX;
                return (pricebufferframe);
            } // Altania
            // Like the default branch, WEIGHTSCALE_FILIZOLA returns eight zero bytes holding no
            // price.
            case WEIGHTSCALE_FILIZOLA:{ // Filizola
                byte [] pricebufferframe  =new byte[]{
                        0,0,0,0,0,0,0,0
                };
                return (pricebufferframe);
            } // Filizola
            default:{ // DEFAULT
                byte[] pricebufferframe = new byte[]{
                        0, 0, 0, 0, 0, 0, 0, 0
                };
                return (pricebufferframe);
            }
        }
    }
}
