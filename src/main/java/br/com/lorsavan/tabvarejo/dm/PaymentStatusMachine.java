/*
 * Saves one order's payment progress as a JSON text file in the Tab/Payment folder on external
 * storage, and reads it back. save sets the Wi-Fi label and derives the status from the metadata
 * unless the order is already concluded. It then overwrites the file named after the zero-padded
 * order id, and afterwards deletes every file that Utils.listFiles returns for the cutoff date.
 * get rebuilds an instance from that same file name and falls back to a fresh default instance
 * when nothing usable is found. Both methods build the path the same way, so a file that save
 * writes for an order id is the file get reads for that id.
 */
package br.com.lorsavan.tabvarejo.dm;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.util.Log;

import br.com.lorsavan.tabvarejo.acessorios.Utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PaymentStatusMachine {

    /**
     * This default applies to the no-argument constructor, and so to whatever get returns when it
     * cannot read a file.
     */
    String status = "Started";
    /**
     * This is the only field that decides the file name; save and get both format it as ten
     * zero-padded digits.
     */
    int orderId;
    int moduloId;
    /**
     * save replaces any value the caller set here with the Wi-Fi name, or "ND", just before it
     * writes the file.
     */
    String wifiLabel;
    /**
     * When this holds non-empty text, save records the status as Paying, unless the status already
     * contains Concluded.
     */
    String paymentMetaData;

    public PaymentStatusMachine() {

    }

    public PaymentStatusMachine(int orderId, String status, int moduloId, String wifiLabel, String paymentMetaData) {
        this.orderId = orderId;
        this.status = status;
        this.moduloId = moduloId;
        this.wifiLabel = wifiLabel;
        this.paymentMetaData = paymentMetaData;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getModuloId() {
        return moduloId;
    }

    public void setModuloId(int moduloId) {
        this.moduloId = moduloId;
    }

    public String getWifiLabel() {
        return wifiLabel;
    }

    public void setWifiLabel(String wifiLabel) {
        this.wifiLabel = wifiLabel;
    }

    public String getPaymentMetaData() {
        return paymentMetaData;
    }

    public void setPaymentMetaData(String paymentMetaData) {
        this.paymentMetaData = paymentMetaData;
    }

    /**
     * This changes the object passed in: its Wi-Fi label, and its status unless that contains
     * Concluded, are set before writing, so the caller sees the new values afterwards. I/O errors
     * are only logged and are not thrown, so the caller gets no signal that the write failed.
     */
    public static void save(PaymentStatusMachine paymentStatusMachine, Context context){

        String sUID = "";
        // This stays "ND" when context is null or when the package lookup throws, because the
        // Wi-Fi lookup comes after that lookup in the same try block.
        String sSSID = "ND";
        if (DBAdapter.CONFIGS.get_cfg_terminal_mac().length() >= 5) {
            sUID = "_" + DBAdapter.CONFIGS.get_cfg_terminal_mac();
        }

        if (context != null) {
            PackageInfo pInfo;
            try {
                pInfo = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0);
                String versionName = pInfo.versionName;

                sUID = "App " + versionName + "] ";


                sSSID = Utils.getWifiName(context);

            } catch (Exception e) {

                Log.e("PaymentStatusMachine context Error", e.getMessage());

            }
        }


        File mFile;

        // This starts as true so that an existing folder skips creation. It becomes false only
        // when mkdirs fails; then no file is written, but the cleanup below still runs.
        boolean sdDirectoryExists = true;

        mFile = new File(Environment.getExternalStorageDirectory()
                + File.separator + "Tab"
                + File.separator + "Payment");
        if (!mFile.exists()) {
            // mkdirs also creates the "Tab" folder when it does not exist yet.
            sdDirectoryExists = mFile.mkdirs();
        }

        if (sdDirectoryExists) {


            try {

                // The order id gets ten-digit zero padding, so order 42 becomes pay0000000042.txt.
                // get builds the identical name, so the two must change together.
                String sFilename = (Environment.getExternalStorageDirectory()
                        + File.separator + "Tab" + File.separator + "Payment"
                        + File.separator + "pay" +  String.format("%010d", paymentStatusMachine.getOrderId()) + ".txt");

                // serializeNulls writes null fields, such as an unset paymentMetaData, as JSON
                // null instead of leaving them out.
                final Gson gson = new GsonBuilder().serializeNulls().create();

                paymentStatusMachine.setWifiLabel(sSSID);

                // "Concluded" is final and never downgraded. Otherwise non-empty metadata means
                // "Paying" and empty means "Started"; null metadata counts as empty.
                if (paymentStatusMachine.getStatus() == null || !paymentStatusMachine.getStatus().contains("Concluded")) {
                    if (paymentStatusMachine.getPaymentMetaData() != null && paymentStatusMachine.getPaymentMetaData().length() > 0) {
                        paymentStatusMachine.setStatus("Paying");
                    } else {
                        paymentStatusMachine.setStatus("Started");
                    }
                }

                String sJson = ""
                        + gson.toJson(paymentStatusMachine);

                Log.d("paymentStatusMachine Json ", "paymentStatusMachine Json "+ sJson);

                // The append flag is false, so each save replaces the whole file and the file
                // holds only the latest state. The finally block closes the writer even when write
                // throws, and that exception still reaches the catch below.
                FileWriter fw = new FileWriter(sFilename, false);
                try {
                    fw.write(sJson);
                } finally {
                    fw.close();
                }

            } catch (IOException ioe) {
                System.err.println("IOException: " + ioe.getMessage());
            }

        }

        // This cleanup runs on every save, even when the folder could not be created, and a
        // failure here is only logged.
        try {
            String sFilePath = "";
            sFilePath = "" + new File(Environment.getExternalStorageDirectory()
                    + File.separator + "Tab" + File.separator + "Payment") ;

            // The cutoff is whatever Utils.IncDate returns for now and -2. The year, month and day
            // below feed only the log message; parseInt drops their leading zeros, and they are
            // joined with no separator.
            Date dtcutOff = Utils.IncDate(new Date(), -2);
            int iYear = Integer.parseInt(new SimpleDateFormat("yyyy").format(dtcutOff));
            int iMonth = Integer.parseInt(new SimpleDateFormat("MM").format(dtcutOff));
            int iDay = Integer.parseInt(new SimpleDateFormat("dd").format(dtcutOff));

            // Every file in the returned list is deleted. The rule for which files are chosen, and
            // the meaning of the false argument, belong to Utils.listFiles.
            List<File> FileList = Utils.listFiles(sFilePath, dtcutOff, false);

            for (int i = 0; i < FileList.size(); i++) {
                if (FileList.get(i).exists()) {
                    // The result of delete is ignored, so the log line below is written even when
                    // the deletion fails.
                    FileList.get(i).delete();
                    Log.d("Utils.listFiles process", "Exclude prior than " + iYear + iMonth + iDay + ": " + FileList.get(i).getName());
                }
            }

        } catch (Exception e) {
            Log.e("Utils.listFiles Error ", "Utils.listFiles " + e.getMessage());
        }

    }

    /**
     * This never returns null. A missing file, an empty file (where fromJson yields null) and any
     * read or parse exception all give a default instance with status Started and order id 0, so
     * checking the order id is how a caller tells these cases apart from a stored order.
     */
    public static PaymentStatusMachine get(int orderId){
        PaymentStatusMachine paymentStatusMachine = new PaymentStatusMachine();
        String sFilename = (Environment.getExternalStorageDirectory()
                + File.separator + "Tab" + File.separator + "Payment"
                + File.separator + "pay" +  String.format("%010d", orderId) + ".txt");
        File mfile = new File(sFilename);
        if (mfile.exists()) {

            try {
                BufferedReader br = null;
                StringBuilder text = new StringBuilder();
                br = new BufferedReader(new FileReader(mfile));
                String line;
                while ((line = br.readLine()) != null) {
                    text.append(line);
                    // The newline is added back so the text matches the file line by line; Gson
                    // ignores this whitespace either way.
                    text.append('\n');
                }
                br.close();

                String sFileContent = text.toString();

                // Gson builds the object through the no-argument constructor, so a field missing
                // from the JSON keeps its declared default; for example, status stays Started.
                final Gson gson = new GsonBuilder().create();
                paymentStatusMachine = gson.fromJson(sFileContent, PaymentStatusMachine.class);
                if (paymentStatusMachine == null) {
                    paymentStatusMachine = new PaymentStatusMachine();
                }

            } catch (Exception e) {
                Log.e("PaymentStatusMachine get() error", ""+e.getMessage());
            }
        } else {
            Log.e("PaymentStatusMachine order not found ", ""+sFilename);
        }

        return paymentStatusMachine;
    }
}
