package br.com.quaneren.posmp_api.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;

import br.com.quaneren.posmp_api.smartposservice.ServiceBinderHelper;
import br.com.quaneren.smartPOSService.printer.IOnPrintFinished;
import br.com.quaneren.smartPOSService.printer.IPrinterService;

/**
 * Gerencia as operações relacionadas à impressora.
 */
public class PrinterService {

    /**
     * The tag is defined here but no line of this class uses it.
     */
    private static final String TAG = "PrinterService";

    private static final String SERVICE_ACTION = "br.com.quaneren.smartPOSService.action.PRINTER_SERVICE";
    private static final String SERVICE_CLASS_NAME = "br.com.quaneren.smartPOSService.printer.PrinterService";

    private final Context context;

    private final ServiceBinderHelper serviceConnector;
    private final ServiceBinderHelper.BinderListener connectionCallback;
    private volatile IPrinterService printerService;
    /**
     * Starts as true in the constructor and is sent to the service before every print.
     */
    private boolean autoEject;

    /**
     * Construtor do PrinterService.
     *
     * @param context contexto a ser utilizado para bind no serviço da impressora.
     */
    public PrinterService(Context context) {
        this.context = context;
        this.serviceConnector = new ServiceBinderHelper(SERVICE_ACTION, SERVICE_CLASS_NAME);
        this.connectionCallback = new ServiceBinderHelper.BinderListener() {
            @Override
            public void onBinderAvailable(IBinder binder) {
                // A null binder clears the reference, so isConnected returns false from then on.
                printerService = (binder != null ? IPrinterService.Stub.asInterface(binder) : null);
            }
        };
        this.autoEject = true;
    }

    /**
     * Realiza o fechamento da conexão com o serviço do PosServices.
     */
    public void close() {
        serviceConnector.unregisterListener(context, connectionCallback);
    }

    /**
     * Ejeta o papel.
     *
     * @param callback callback que será retornado após o término da ejeção.
     * @throws IllegalStateException caso a conexão com o serviço da impressora não tenha sido estabelecida
     *                               ou tenha sido encerrada.
     */
    public void eject(IOnPrintFinished callback) throws IllegalStateException {
        // Without this check, a null printerService would throw NullPointerException instead of
        // IllegalStateException.
        IPrinterService service = this.printerService;
        if (service == null || !isConnected()) {
            throw new IllegalStateException("Printer is not connected!");
        }
        try {
            service.eject(callback);
        } catch (RemoteException e) {
            throw new IllegalStateException("Printer is not connected!");
        }
    }

    /**
     * Obtém o tamanho da impressora (largura).
     *
     * @return Largura da impressora.
     * @throws IllegalStateException caso a conexão com o serviço da impressora não tenha sido estabelecida
     *                               ou tenha sido encerrada.
     */
    public int getPrinterWidth() throws IllegalStateException {
        IPrinterService service = this.printerService;
        if (service == null || !isConnected()) {
            throw new IllegalStateException("Printer is not connected!");
        }
        try {
            return service.getPrinterWidth();
        } catch (RemoteException e) {
            throw new IllegalStateException("Printer is not connected!");
        }
    }

    /**
     * Indica se a conexão com o PosServices foi estabelecida.
     *
     * @return <tt>true</tt> se a conexão com o PosServices foi estabelecida, <tt>false</tt> caso contrário.
     */
    public boolean isConnected() {
        try {
            // The field is copied into a local first, so the callback cannot set it to null
            // between the null check and the call.
            IPrinterService service = this.printerService;
            return service != null && service.isConnected();
        } catch (RemoteException e) {
            return false;
        }
    }

    /**
     * Inicializa e realiza a conexão com o serviço do PosServices.
     */
    public void open() {
        // This only registers the listener, so isConnected can still be false right after open
        // returns.
        this.serviceConnector.registerListener(context, connectionCallback);
    }

    /**
     * Imprime a imagem informada.
     *
     * @param bm Imagem a ser impressa.
     * @param callback callback que será retornado após o término da impressão.
     * @throws IllegalStateException caso a conexão com o serviço da impressora não tenha sido estabelecida
     *                               ou tenha sido encerrada.
     */
    public void printImage(Bitmap bm, IOnPrintFinished callback) throws IllegalStateException {
        IPrinterService service = this.printerService;
        if (service == null || !isConnected()) {
            throw new IllegalStateException("Printer is not connected!");
        }
        try {
            // Auto-eject is set again before each print because the setting lives in the service,
            // not here.
            service.setEnableAutoEject(this.autoEject);
            service.printImage(bm, callback);
        } catch (RemoteException e) {
            throw new IllegalStateException("Printer is not connected!");
        }
    }

    /**
     * Imprime o texto especificado.
     *
     * @param text Texto a ser impresso.
     * @param callback callback que será retornado após o término da impressão.
     * @throws IllegalStateException caso a conexão com o serviço da impressora não tenha sido estabelecida
     *                               ou tenha sido encerrada.
     */
    public void printText(String text, IOnPrintFinished callback) throws IllegalStateException {
        IPrinterService service = this.printerService;
        if (service == null || !isConnected()) {
            throw new IllegalStateException("Printer is not connected!");
        }
        try {
            // Sent before every text print so that it reflects the latest setEnableAutoEject call.
            service.setEnableAutoEject(this.autoEject);
            service.printText(text, callback);
        } catch (RemoteException e) {
            throw new IllegalStateException("Printer is not connected!");
        }
    }

    /**
     * Define se a ejeção automática será habilitada nas próximas impressões.
     *
     * @param enable <tt>true</tt> para habilitar a ejeção automática.
     */
    public void setEnableAutoEject(boolean enable) {
        // The new value takes effect only on the next printImage or printText call.
        autoEject = enable;
    }
}
