/*
 * Defines the single callback through which the Bluetooth, Ethernet and Usb tasks report one int
 * status after their background work, plus the status codes and the user-facing text for each.
 */
package hk.alvanor.printer.connection;

/**
 * generic callback for Connection Classes
 */
public interface ResultReceiver {
    /**
     * The high nibble gives the class of a code: 0x0_ values are successes and 0x1_ values errors.
     * So status & MASK_RESULT_STATUS yields SUCCESS or ERROR, e.g. 0x13 & 0xF0 = 0x10.
     */
    class Result {
        public static final int MASK_RESULT_STATUS = 0xF0;
        public static final int SUCCESS = 0x00;
        public static final int ERROR = 0x10;

        /**
         * Set as soon as a connection task starts writing, and kept when the printer sends nothing
         * back.
         */
        public static final int SUCCESS_NO_RESULT_RETURNED = 0x01;
        public static final int SUCCESS_PAPER_NEAR_END = 0x02;
        public static final int SUCCESS_PRINTER_AVAILABLE = 0x03;
        public static final int SUCCESS_PRINTER_PROBE_NOT_SUPPORT = 0x04;

        public static final int ERROR_PAPER_ISSUE = 0x11;

        public static final int ERROR_CONNECTION_TIMEOUT = 0x13;
        public static final int ERROR_NOT_CONFIGURED = 0x14;
        public static final int ERROR_USB_PERMISSION_NOT_GRANTED = 0x15;
        public static final int ERROR_PRINTER_IS_CONNECTED = 0x16; // Printer connection is occupied by others
        public static final int ERROR_PRINTER_NOT_FOUND = 0x17;

        /**
         * Maps a status to its message. Any code without a case, such as
         * SUCCESS_PRINTER_AVAILABLE, SUCCESS_PRINTER_PROBE_NOT_SUPPORT or a raw printer byte
         * outside this set, gets the initial empty string.
         */
        public static String getMessage(int status) {
            String message = "";
            switch (status) {
                case ResultReceiver.Result.SUCCESS:
                    message = "SUCCESS";
                    break;
                case ResultReceiver.Result.SUCCESS_NO_RESULT_RETURNED:
                    message = "SUCCESS: Connected to the printer, no result returned";
                    break;
                case ResultReceiver.Result.SUCCESS_PAPER_NEAR_END:
                    message = "SUCCESS: Connected to the printer, paper near end";
                    break;
                case ResultReceiver.Result.ERROR:
                    message = "ERROR: Please check the printer status";
                    break;
                case ResultReceiver.Result.ERROR_PAPER_ISSUE:
                    message = "ERROR: Please check the printer and paper status";
                    break;
                case ResultReceiver.Result.ERROR_CONNECTION_TIMEOUT:
                    message = "ERROR: Connection timeout, please check the configuration";
                    break;
                case ResultReceiver.Result.ERROR_NOT_CONFIGURED:
                    message = "ERROR: Printer connection not configured yet";
                    break;
                case ResultReceiver.Result.ERROR_USB_PERMISSION_NOT_GRANTED:
                    message = "ERROR: No permission is granted for the printer";
                    break;
                case ResultReceiver.Result.ERROR_PRINTER_IS_CONNECTED:
                    message = "ERROR: Printer connection is occupied by others";
                    break;
                case ResultReceiver.Result.ERROR_PRINTER_NOT_FOUND:
                    message = "ERROR: Printer not found, maybe USB profile has been switched";
                    break;
            }
            return message;
        }
    }

    /**
     * Called from onPostExecute on the main thread. The value may be a raw status byte read from
     * the printer rather than one of the Result constants.
     */
    void onConnectionFinished(int status);
}
