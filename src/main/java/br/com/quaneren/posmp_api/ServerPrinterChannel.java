package br.com.quaneren.posmp_api;

/**
 * Process-wide settings of the printer channel: which device service a remote printer binds
 * (action, package and the descriptors of its service, printer and listener interfaces), the
 * device model, and whether each print job feeds its own trailing lines.
 */
public class ServerPrinterChannel {

    private static final String DEFAULT_ACTION = "com.brirara.apiservice";
    private static final String DEFAULT_PACKAGE = "com.brirara.apiservice";
    private static final String DEFAULT_SERVICE_INTERFACE = "com.brirara.apiservice.aidl.UDeviceService";
    private static final String DEFAULT_PRINTER_INTERFACE = "com.brirara.apiservice.aidl.printer.UPrinter";
    private static final String DEFAULT_LISTENER_INTERFACE = "com.brirara.apiservice.aidl.printer.OnPrintListener";

    public static String model;

    public static String serviceAction = DEFAULT_ACTION;
    public static String servicePackage = DEFAULT_PACKAGE;
    /** Descriptor of the bound device service. */
    public static String DESCRIPTOR = DEFAULT_SERVICE_INTERFACE;
    public static String printerInterface = DEFAULT_PRINTER_INTERFACE;
    public static String printerListenerInterface = DEFAULT_LISTENER_INTERFACE;

    /**
     * When set, each print job feeds its own trailing lines and eject feeds nothing. The adapters
     * read it under these three names; Printer.setFeedLineAuto sets them together.
     */
    public static boolean feedLineAuto;
    public static boolean enabled;
    public static boolean lineFeedEnabled;

    private ServerPrinterChannel() {
    }

    /**
     * Puts the service settings back to the defaults before a model picks its own; the feed
     * setting is kept.
     */
    public static void init() {
        model = null;
        serviceAction = DEFAULT_ACTION;
        servicePackage = DEFAULT_PACKAGE;
        DESCRIPTOR = DEFAULT_SERVICE_INTERFACE;
        printerInterface = DEFAULT_PRINTER_INTERFACE;
        printerListenerInterface = DEFAULT_LISTENER_INTERFACE;
    }
}
