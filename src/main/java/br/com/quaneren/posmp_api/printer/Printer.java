/*
 * Abstract printer front end; its static getInstance chooses a device-specific subclass by
 * Build.MODEL and keeps it in the static instance. Before building a printer, getInstance writes
 * static fields of ServerPrinterChannel, such as the service action, the package and the AIDL
 * descriptor names, and these depend on the model. Those descriptor names are also read by
 * PrinterListener. Subclasses supply open, close, eject, the print overloads and
 * printServiceConnection. setFeedLineAuto writes shared flags on ServerPrinterChannel and
 * DeviceConfig.
 */
package br.com.quaneren.posmp_api.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import br.com.quaneren.posmp_api.DeviceConfig;
import br.com.quaneren.posmp_api.ServerPrinterChannel;

public abstract class Printer {

    /**
     * Action and package names used to bind the remote device service for one model; getInstance
     * copies them into ServerPrinterChannel.
     */
    public static final String ACTION_VX990                 = "com.vfi.smartpos.device_service";
    public static final String PACKAGE_VX990                = "com.vfi.smartpos.deviceservice";

    public static final String ACTION_APOS8                 = "com.brirara.apiservice";
    public static final String PACKAGE_APOS8                = "com.brirara.apiservice";

    /**
     * Shared by all callers and reused by getInstance for most models; it stays null when the
     * model matches no case that builds a printer.
     */
    public static Printer instance = null;

    /**
     * Compared with Build.MODEL by exact, case-sensitive string equality in getInstance.
     */
    public static final String MODELO_SUNMI_P2 = "P2-B";
    public static final String MODELO_SUNMI_P2A11 = "P2-A11";
    public static final String MODELO_SUNMI_D2MINI = "D2mini";

    public static final String MODELO_CLOVER_C305 = "C305";
    public static final String MODELO_CLOVER_C405 = "C405";

    public static final String MODELO_PAX_A910 = "A910";
    public static final String MODELO_PAX_A920 = "A920";

    public static final String MODELO_ALTANIA = "EP5855";

    public static final String MODELO_ALVONIA_700 = "GPOS700";
    public static final String MODELO_ALVONIA_720 = "GPOS720";
    public static final String MODELO_ALVONIA_760 = "GPOS760";

    public static final String MODELO_X990 = "X990";

    public static final String MODELO_POSITIVO_L3 = "L3";
    public static final String MODELO_POSITIVO_L400 = "L400";

    public static final String MODELO_VSP = "Veloh Smart";

    public static final String MODELO_CARBON_8 = "Verifone Carbon-08";

    public static final String MODELO_CARBON_10 = "Verifone Carbon-10";

    public static final String MODELO_TECTOY_T8 = "T8";

    public static final String MODELO_TECTOY_T19 = "T19";

    public static final String MODELO_INGENICO_DX4000 = "DX4000";

    public static final String MODELO_INGENICO_DX8000 = "DX8000";

    public static final String MODELO_INGENICO_A8 = "APOS A8OVS";

    public static final String MODELO_N910 = "N910";

    public static final int ERRO_DESCONHECIDO = 0;
    public static final int ERRO_SEM_PAPEL = 1;

    public abstract void open();

    public abstract void eject();

    public abstract void close();

    public abstract void print(Bitmap bm);

    public abstract void print(Bitmap bitmap, String barcode, int barcodeSize);

    public abstract void print(String str);

    public abstract void print(Bitmap bm, PrinterListener l);

    public abstract void print(String str, PrinterListener l);

    public abstract void printServiceConnection();

    public void setFeedLineAuto(boolean auto) {
        ServerPrinterChannel.feedLineAuto = auto;
        // One flag sets three ServerPrinterChannel fields and DeviceConfig.needsFeed, so all four
        // reflect the most recent call.
        ServerPrinterChannel.enabled = ServerPrinterChannel.lineFeedEnabled = auto;
        DeviceConfig.needsFeed = auto;
    }

    /**
     * Synchronized on the class, so concurrent callers don't race on instance or on the shared
     * ServerPrinterChannel fields.
     */
    public synchronized static Printer getInstance(Context ctx){
        // Called on every call, before the model is read and before any model-specific fields are
        // written below.
        ServerPrinterChannel.init();
        ServerPrinterChannel.model = Build.MODEL;

        // This model gets a new printer on every call, replacing any earlier instance, unlike the
        // branch below, which builds a printer only once.
        if(ServerPrinterChannel.model.equals(MODELO_X990)){
            ServerPrinterChannel.serviceAction = ACTION_VX990;
            ServerPrinterChannel.servicePackage = PACKAGE_VX990;
            ServerPrinterChannel.DESCRIPTOR = "com.vfi.smartpos.deviceservice.aidl.IDeviceService";
            ServerPrinterChannel.printerInterface = "com.vfi.smartpos.deviceservice.aidl.IPrinter";
            ServerPrinterChannel.printerListenerInterface = "com.vfi.smartpos.deviceservice.aidl.PrinterListener";

            instance = new RemotePrinter(ctx);

        } else {

            // Once an instance exists, later calls skip the switch, so the ServerPrinterChannel
            // fields set inside a case are written only on the first call.
            if(instance == null) {

                switch(ServerPrinterChannel.model) {
                    case MODELO_PAX_A910:
                    case MODELO_PAX_A920:
                        instance = new PaxPrinter(ctx);
                        break;
                    case MODELO_SUNMI_P2:
                    case MODELO_SUNMI_P2A11:
                    case MODELO_SUNMI_D2MINI:
                        instance = new SunmiPrinter(ctx);
                        break;
                    case MODELO_CLOVER_C305:
                    case MODELO_CLOVER_C405:
                        instance = new CloverPrinter(ctx);
                        break;
                    case MODELO_ALTANIA:
                        instance = new WizarPrinter(ctx);
                        break;
                    case MODELO_ALVONIA_700:
                        instance = new PosPrinter(ctx);
                        break;
                    case MODELO_ALVONIA_720:
                        instance = new GediPrinter(ctx);
                        break;
                    case MODELO_ALVONIA_760:
                        instance = new GediLinePrinter(ctx);
                        break;
                    case MODELO_POSITIVO_L3:
                    case MODELO_POSITIVO_L400:
                        instance = new QueuedPrinter(ctx);
                        break;
                    case MODELO_VSP:
                        instance = new PertoPrinterAdapter(ctx);
                        break;
                    // These models get no printer, so getInstance returns null for them while
                    // instance is still null.
                    case MODELO_CARBON_8:
                    case MODELO_CARBON_10:
                        break;
                    case MODELO_TECTOY_T8:
                    case MODELO_TECTOY_T19:
                        instance = new TectoyPrinter(ctx);
                        break;
                    case MODELO_INGENICO_DX8000:
                    case MODELO_INGENICO_DX4000:
                    case MODELO_INGENICO_A8:
                        // These channel fields are assigned before UsdkPrinter is constructed, so
                        // the new printer can read them during construction.
                        ServerPrinterChannel.serviceAction = ACTION_APOS8;
                        ServerPrinterChannel.servicePackage = PACKAGE_APOS8;
                        ServerPrinterChannel.DESCRIPTOR = "com.brirara.apiservice.aidl.UDeviceService";
                        ServerPrinterChannel.printerInterface = "com.brirara.apiservice.aidl.printer.UPrinter";
                        ServerPrinterChannel.printerListenerInterface = "com.brirara.apiservice.aidl.printer.OnPrintListener";

                        instance = new UsdkPrinter(ctx);
                        break;
                    case MODELO_N910:
                        instance = new NewlandPrinter(ctx);
                }

            } else if(ServerPrinterChannel.model.equals(MODELO_INGENICO_DX8000)) {

                // Reached only on later calls for this one model: the existing instance is cast to
                // UsdkPrinter, and when disconnect returns true, printServiceConnection is called
                // on it.
                if(((UsdkPrinter)instance).disconnect()) {
                    instance.printServiceConnection();
                }

            }
        }

        return instance;
    }
}
