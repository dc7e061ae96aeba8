/*
 * Housekeeping and dialog helpers for the main activity. Static methods prune dated text logs
 * under Tab folders on external storage, file fiscal document XMLs and contingency files into
 * per-month folders, and rotate oversized send and return files by stamping the current yyMMdd
 * into their names. All of them use Utils for copying and date arithmetic, and they swallow or log
 * per-file failures so one bad file does not stop the rest. The instance side copies images and a
 * certificate asset the first time the window gains focus, guarded by the static IMAGECOPIED flag.
 * It also builds registration and purchase dialogs for callers to show, and throttles periodic
 * checks through the static dtUltimaChecagem timestamp.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivityMain extends Activity {

    /**
     * Process-wide flag. Once onWindowFocusChanged has run its copies it becomes true and stays
     * true for every later instance of this activity, so the copies happen once per process rather
     * than once per activity.
     */
    public static boolean IMAGECOPIED = false;
    /**
     * Grace period checked by the two NFCe copy methods before a source file is deleted once its
     * copy exists; a file whose Utils.DateDiff value is 3 or less stays in place.
     */
    private static int DAYS_HOLDING_DOCS = 3;
    /**
     * Timestamp shared by all instances through countOffLineShots; it is null until the first
     * call.
     */
    public static Date dtUltimaChecagem;

    /**
     * Deletes old text logs from five Tab folders: Log, LogIFOOD, LogRASP, SuperLog and Tef. Each
     * pass lists the matching files, builds a cutoff name from the prefix and the date iDaysToHold
     * days ago, and deletes the files whose names sort below it. A missing folder gives a null
     * listing and that pass is skipped; a failure on one file is logged and the loop moves on.
     */
    public static void ExcludeFilesLogs() {

        // Retention window in days; Utils.IncDate with -35 gives the cutoff date that every pass
        // below uses.
        int iDaysToHold = 35;
        File logsPath = new File(Environment.getExternalStorageDirectory() + File.separator + File.separator + "Tab" + File.separator + "Log" + File.separator);

        // The filter lower-cases the name, so the prefix and the .txt extension match in any
        // letter case, and isFile keeps subfolders out of the listing.
        File[] flog = logsPath.listFiles(new FileFilter() {
            public boolean accept(File file) {
                String filename = file.getName().toLowerCase();
                if (filename.endsWith(".txt") && filename.startsWith("logtab") && file.isFile()) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        // The cutoff name is the prefix plus yy_MM_dd. Each field is two zero-padded digits, so
        // compareTo on names with the same prefix orders them by year, then month, then day. For
        // example, a file whose day is 04 sorts below a cutoff whose day is 05 in the same year
        // and month, so it is deleted. A file dated on the cutoff day itself has the cutoff as a
        // prefix of its name, so compareTo is negative and the file is kept.
        String sLogDateCompare = "logTab" + new SimpleDateFormat("yy_MM_dd").format(Utils.IncDate(new Date(), -iDaysToHold));

        if (flog != null) {
            for (File fxml : flog) {
                try {
                    if (sLogDateCompare.compareTo(fxml.getName()) > 0) {
                        // The path is rebuilt from the folder and the name, and the exists check
                        // skips a file removed since the listing was taken.
                        File fileDelete = new File(Environment.getExternalStorageDirectory() + File.separator + File.separator + "Tab" + File.separator + "Log" + File.separator + fxml.getName());
                        if (fileDelete.exists())
                            fileDelete.delete();
                    }
                } catch (Exception error) {
                    Log.d("ActivityMain ExcludeFiles Logs ", "ActivityMain ExcludeFiles Logs " + error.getMessage());
                }
            }
        }

        // Same pass for the iFood log folder, with prefix logIfood and the same 35-day cutoff.
        logsPath = new File(Environment.getExternalStorageDirectory() + File.separator + File.separator + "Tab" + File.separator + "LogIFOOD" + File.separator);

        flog = logsPath.listFiles(new FileFilter() {
            public boolean accept(File file) {
                String filename = file.getName().toLowerCase();
                if (filename.endsWith(".txt") && filename.startsWith("logifood") && file.isFile()) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        sLogDateCompare = "logIfood" + new SimpleDateFormat("yy_MM_dd").format(Utils.IncDate(new Date(), -iDaysToHold));

        if (flog != null) {
            for (File fxml : flog) {
                try {
                    if (sLogDateCompare.compareTo(fxml.getName()) > 0) {
                        File fileDelete = new File(Environment.getExternalStorageDirectory() + File.separator + File.separator + "Tab" + File.separator + "LogIFOOD" + File.separator + fxml.getName());
                        if (fileDelete.exists())
                            fileDelete.delete();
                    }
                } catch (Exception error) {
                    Log.d("ActivityMain ExcludeFiles Logs Ifood", "ActivityMain ExcludeFiles Logs Ifood " + error.getMessage());
                }
            }
        }

        // Same pass for the RASP log folder, with prefix logRasp.
        logsPath = new File(Environment.getExternalStorageDirectory() + File.separator + File.separator + "Tab" + File.separator + "LogRASP" + File.separator);

        flog = logsPath.listFiles(new FileFilter() {
            public boolean accept(File file) {
                String filename = file.getName().toLowerCase();
                if (filename.endsWith(".txt") && filename.startsWith("lograsp") && file.isFile()) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        sLogDateCompare = "logRasp" + new SimpleDateFormat("yy_MM_dd").format(Utils.IncDate(new Date(), -iDaysToHold));

        if (flog != null) {
            for (File fxml : flog) {
                try {
                    if (sLogDateCompare.compareTo(fxml.getName()) > 0) {
                        File fileDelete = new File(Environment.getExternalStorageDirectory() + File.separator + File.separator + "Tab" + File.separator + "LogRASP" + File.separator + fxml.getName());
                        if (fileDelete.exists()) {
                            fileDelete.delete();
                        }
                    }
                } catch (Exception error) {
                    Log.d("ActivityMain ExcludeFiles Logs RASP", "ActivityMain ExcludeFiles Logs RASP " + error.getMessage());
                }
            }
        }

        // SuperLog holds two families, failure logs and success logs, and each is pruned against a
        // cutoff built from its own prefix.
        logsPath = new File(Environment.getExternalStorageDirectory() + File.separator + File.separator + "Tab" + File.separator + "SuperLog" + File.separator);

        flog = logsPath.listFiles(new FileFilter() {
            public boolean accept(File file) {
                String filename = file.getName().toLowerCase();
                if (filename.endsWith(".txt") && filename.startsWith("slogtabfail") && file.isFile()) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        sLogDateCompare = "slogTabFail" + new SimpleDateFormat("yy_MM_dd").format(Utils.IncDate(new Date(), -iDaysToHold));

        if (flog != null) {
            for (File fxml : flog) {
                try {
                    if (sLogDateCompare.compareTo(fxml.getName()) > 0) {
                        File fileDelete = new File(Environment.getExternalStorageDirectory() + File.separator + File.separator + "Tab" + File.separator + "SuperLog" + File.separator + fxml.getName());
                        if (fileDelete.exists()) {
                            fileDelete.delete();
                        }
                    }
                } catch (Exception error) {
                    Log.d("ActivityMain ExcludeFiles Logs SuperLog Fail", "ActivityMain ExcludeFiles Logs SuperLog Fail " + error.getMessage());
                }
            }
        }

        // logsPath still points at SuperLog, so this second listing picks up the success logs from
        // the same folder.
        flog = logsPath.listFiles(new FileFilter() {
            public boolean accept(File file) {
                String filename = file.getName().toLowerCase();
                if (filename.endsWith(".txt") && filename.startsWith("slogtabsuc") && file.isFile()) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        sLogDateCompare = "slogTabSuc" + new SimpleDateFormat("yy_MM_dd").format(Utils.IncDate(new Date(), -iDaysToHold));

        if (flog != null) {
            for (File fxml : flog) {
                try {
                    if (sLogDateCompare.compareTo(fxml.getName()) > 0) {
                        File fileDelete = new File(Environment.getExternalStorageDirectory() + File.separator + File.separator + "Tab" + File.separator + "SuperLog" + File.separator + fxml.getName());
                        if (fileDelete.exists()) {
                            fileDelete.delete();
                        }
                    }
                } catch (Exception error) {
                    Log.d("ActivityMain ExcludeFiles Logs SuperLog Success", "ActivityMain ExcludeFiles Logs SuperLog Success " + error.getMessage());
                }
            }
        }

        // Last pass, for the TEF logs under Tab/Tef.
        logsPath = new File(Environment.getExternalStorageDirectory() + File.separator + File.separator + "Tab" + File.separator + "Tef" + File.separator);

        flog = logsPath.listFiles(new FileFilter() {
            public boolean accept(File file) {
                String filename = file.getName().toLowerCase();
                if (filename.endsWith(".txt") && filename.startsWith("logtef") && file.isFile()) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        sLogDateCompare = "logTef" + new SimpleDateFormat("yy_MM_dd").format(Utils.IncDate(new Date(), -iDaysToHold));

        if (flog != null) {
            for (File fxml : flog) {
                try {
                    if (sLogDateCompare.compareTo(fxml.getName()) > 0) {
                        File fileDelete = new File(Environment.getExternalStorageDirectory() + File.separator + File.separator + "Tab" + File.separator + "Tef" + File.separator + fxml.getName());
                        if (fileDelete.exists()) {
                            fileDelete.delete();
                        }
                    }
                } catch (Exception error) {
                    Log.d("ActivityMain ExcludeFiles Logs Tef", "ActivityMain ExcludeFiles Logs Tef " + error.getMessage());
                }
            }
        }

    }

    /**
     * Moves fiscal document XMLs from the storage root into Tab/NFCe/yyMM, where yyMM comes from
     * each file's modification time, so each file lands in the month it was last written. The
     * original is kept until its copy exists and it is older than DAYS_HOLDING_DOCS. Recent
     * documents therefore stay at the root while already archived; later calls copy them again and
     * delete them once they are old enough.
     */
    public static void CopyFilesNFCe() {

        File sd = new File(Environment.getExternalStorageDirectory() + File.separator);

        File[] flist = sd.listFiles(new FileFilter() {
            public boolean accept(File file) {
                String filename = file.getName().toLowerCase();
                // Accepts .xml names that start with a digit from 1 to 9; names starting with 0 or
                // with any non-digit are never picked up.
                if (filename.endsWith(".xml")
                        && (filename.startsWith("1")
                        || filename.startsWith("2")
                        || filename.startsWith("3")
                        || filename.startsWith("4")
                        || filename.startsWith("5")
                        || filename.startsWith("6")
                        || filename.startsWith("7")
                        || filename.startsWith("8")
                        || filename.startsWith("9")
                ) && file.isFile()) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        // A null listing means the root could not be read, so there is nothing to move.
        if (flist == null) {
            return;
        }

        for (File fxml : flist) {

            try {

                // File.lastModified returns 0 when the time cannot be read, which would put such a
                // file in the epoch's month folder.
                Date dtFile = new Date(fxml.lastModified());

                String sPathName = new SimpleDateFormat("yyMM").format(dtFile);

                File fileRead = new File(Environment.getExternalStorageDirectory() + File.separator + fxml.getName());

                File fileDestino = new File(Environment.getExternalStorageDirectory() + File.separator + File.separator + "Tab" + File.separator + "NFCe" + File.separator + sPathName + File.separator + fxml.getName());

                Utils.CopyDirectory(fileRead, fileDestino);

                // Deletion waits for the destination to exist, so a failed copy never loses the
                // source. An IOException skips this file silently, and the file is tried again on
                // the next call.
                if (fileDestino.exists()) {
                    long iDays = Utils.DateDiff(new Date(), dtFile);
                    if (iDays > DAYS_HOLDING_DOCS) {
                        fileRead.delete();
                    }
                }

            } catch (IOException e) {

            }

        }

    }

    /**
     * Same archive step for .ctg and .ctgparam files in Tab/NFCe/Env, except that the month
     * folders are created inside Env itself. The isFile check in the filter keeps those yyMM
     * subfolders out of later listings.
     */
    public static void CopyFilesNFCeCTG() {

        File sd = new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "NFCe" + File.separator + "Env" + File.separator);

        File[] flist = sd.listFiles(new FileFilter() {
            public boolean accept(File file) {
                String filename = file.getName().toLowerCase();
                if ((filename.endsWith(".ctg") || filename.endsWith(".ctgparam"))
                        && (filename.startsWith("1")
                        || filename.startsWith("2")
                        || filename.startsWith("3")
                        || filename.startsWith("4")
                        || filename.startsWith("5")
                        || filename.startsWith("6")
                        || filename.startsWith("7")
                        || filename.startsWith("8")
                        || filename.startsWith("9")
                ) && file.isFile()) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        if (flist != null) {

            for (File fxml : flist) {

                try {

                    Date dtFile = new Date(fxml.lastModified());

                    String sPathName = new SimpleDateFormat("yyMM").format(dtFile);

                    File fileRead = new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "NFCe" + File.separator + "Env" + File.separator + fxml.getName());

                    File fileDestino = new File(Environment.getExternalStorageDirectory() + File.separator + File.separator + "Tab" + File.separator + "NFCe" + File.separator + "Env" + File.separator + sPathName + File.separator + fxml.getName());

                    Utils.CopyDirectory(fileRead, fileDestino);

                    if (fileDestino.exists()) {
                        long iDays = Utils.DateDiff(new Date(), dtFile);
                        if (iDays > DAYS_HOLDING_DOCS) {
                            fileRead.delete();
                        }
                    }

                } catch (IOException e) {

                }

            }

        }

    }

    /**
     * Rotates the enviosat. and enviows. XML files at the storage root once they pass 524288 bytes
     * (512 KiB). Such a file is copied to a name with today's yyMMdd inserted before .xml, and the
     * original is removed so the next write starts a fresh file. Smaller files are left untouched.
     */
    public static void CopyRenameFilesEnvia() {

        File sd = new File(Environment.getExternalStorageDirectory() + File.separator);

        File[] flist = sd.listFiles(new FileFilter() {
            public boolean accept(File file) {
                String filename = file.getName().toLowerCase();
                if (filename.endsWith(".xml")
                        && (filename.startsWith("enviosat.")
                        || filename.startsWith("enviows.")
                ) && file.isFile()) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        if (flist == null) {
            return;
        }

        for (File fxml : flist) {

            try {

                // The size is taken at listing time, so a file still being written is judged by
                // its length at this moment.
                long filesize = fxml.length();

                String sPosName = new SimpleDateFormat("yyMMdd").format(new Date());

                File cpOrig = new File(Environment.getExternalStorageDirectory() + File.separator + fxml.getName());

                // Example: enviosat.1.xml becomes enviosat.1 followed by today's six digits and
                // then .xml. The stamp is the current date, not the file's own date.
                String newFileName = fxml.getName().replace(".xml", sPosName + ".xml");

                File cpDestino = new File(Environment.getExternalStorageDirectory() + File.separator + newFileName);

                // The test is strictly greater, so a file of exactly 524288 bytes is not rotated.
                if (filesize > 524288) {// > 0.5mb
                    Utils.CopyDirectory(cpOrig, cpDestino);
                    if (cpDestino.exists()) {
                        cpOrig.delete();
                    }
                }

            } catch (IOException e) {

            }

        }

    }

    /**
     * Same rotation for the retornobkpsat. and retornowscontingencia. text files, with a threshold
     * of 100 * 1024 = 102400 bytes and the stamp inserted before .txt.
     */
    public static void CopyRenameFilesEnviaTxt() {

        File sd = new File(Environment.getExternalStorageDirectory() + File.separator);

        File[] flist = sd.listFiles(new FileFilter() {
            public boolean accept(File file) {
                String filename = file.getName().toLowerCase();
                if (filename.endsWith(".txt")
                        && (filename.startsWith("retornobkpsat.")
                        || filename.startsWith("retornowscontingencia.")
                ) && file.isFile()) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        if (flist == null) {
            return;
        }

        for (File fxml : flist) {

            try {

                long filesize = fxml.length();

                String sPosName = new SimpleDateFormat("yyMMdd").format(new Date());

                File cpOrig = new File(Environment.getExternalStorageDirectory() + File.separator + fxml.getName());

                String newFileName = fxml.getName().replace(".txt", sPosName + ".txt");

                File cpDestino = new File(Environment.getExternalStorageDirectory() + File.separator + newFileName);

                if (filesize > (100 * 1024)) {// > 100kb
                    Utils.CopyDirectory(cpOrig, cpDestino);
                    if (cpDestino.exists()) {
                        cpOrig.delete();
                    }
                }

            } catch (IOException e) {

            }

        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only when the window gains focus while the static flag is still false, so only the
        // first focus gain in the process does the work.
        if (hasFocus == true && IMAGECOPIED == false) {

            // Image copy errors are swallowed so that the certificate copy below still runs.
            try {
                CopyImagesToSDCard();
            } catch (Exception e) {
            }

            try {

                // Copies the msitef CA certificate from the app assets to the storage root; a
                // failure is only logged.
                Utils.copyAssetFile(this, "certificados/msitef/ca_cert_prod.pem",
                        Environment.getExternalStorageDirectory()
                                + File.separator
                                + "ca_cert_prod.pem");

            } catch (Exception e) {
                Log.e("Copy Asset Files error", "" + e.getMessage());
            }

            // The flag is set after both attempts, whatever their outcome, so failed copies are
            // not tried again until the process restarts.
            IMAGECOPIED = true;

        }
    }

    /**
     * Builds, but does not show, a dialog with the registration data passed in. The ids and the
     * web service password go into non-focusable fields, each flag equal to 1 ticks its check box,
     * and the register button is hidden. The caller must call show on the returned dialog, and the
     * OK button has no listener, so it only dismisses the dialog.
     */
    public AlertDialog ShowDialogRegistro(Context con, String cfg_empresa_nome, int cfg_empresa_id, String cfg_loja_nome, int cfg_loja_id, String cfg_terminal_nome, int cfg_terminal_id, String cfg_terminal_mac, String cfg_senha_ws, int cfg_retaguarda, int cfg_nfce, String cfg_serie_nfce, String cfg_tipo_ambiente, String cfg_razao_social, String cfg_cnpj, String cfg_ie, String cfg_im, String cfg_logradouro, String cfg_bairro, String cfg_cidade, String cfg_UF, int cfg_sat, int cfg_backup_sat, int cfg_nfe, int cfg_ifood, int cfg_merchant_id_ifood, String cfg_number_nfce) {
        AlertDialog.Builder bd;

        // From Lollipop on, the dialog is wrapped in the light device-default dialog theme; older
        // versions use the context's own theme.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bd = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            bd = new AlertDialog.Builder(con);
        }

        LayoutInflater inflater = LayoutInflater.from(con);
        // Inflated with a null parent because the view's container is the dialog it is set into
        // below.
        View v = inflater.inflate(R.layout.registronovo, null);

        bd.setView(v);

        EditText editcfg_empresa_id = (EditText) v.findViewById(R.id.edittextcfg_empresa_id);
        editcfg_empresa_id.setText(String.valueOf(cfg_empresa_id));
        editcfg_empresa_id.setFocusable(false);

        TextView tvcfg_lojanome = (TextView) v.findViewById(R.id.tvcfg_lojanome);
        tvcfg_lojanome.setText("Nome Fantasia " +cfg_loja_nome);

        TextView tvcfg_loja_id = (TextView) v.findViewById(R.id.tvcfg_Id_Loja);
        tvcfg_loja_id.setText("ID Loja " +String.valueOf(cfg_loja_id));

        TextView tvcfg_cnpj = (TextView) v.findViewById(R.id.tvcfg_CNPJ);
        tvcfg_cnpj.setText("CNPJ  " + cfg_cnpj);

        TextView tvcfg_ie = (TextView) v.findViewById(R.id.tvcfg_IE);
        tvcfg_ie.setText("I.E  " + cfg_ie);

        TextView tvcfg_logradouro = (TextView) v.findViewById(R.id.tvcfg_Endereco);
        tvcfg_logradouro.setText("Endereço   " + cfg_logradouro + " " + cfg_bairro);

        TextView tvcfg_cidade_uf = (TextView) v.findViewById(R.id.tvcfg_Municipio_UF);
        tvcfg_cidade_uf.setText(cfg_cidade + "-" + cfg_UF);


        TextView tvcfg_terminal_mac = (TextView) v.findViewById(R.id.tvcfg_terminalMAC);
        tvcfg_terminal_mac.setText(cfg_terminal_mac);

        TextView tvcfg_SerieNF = (TextView) v.findViewById(R.id.tvcfg_SerieNF);
        tvcfg_SerieNF.setText(cfg_serie_nfce);

        TextView tvcfg_ambiente = (TextView) v.findViewById(R.id.tvcfg_ambiente);
        tvcfg_ambiente.setText(cfg_tipo_ambiente);

        TextView tvcfg_razao_social = (TextView) v.findViewById(R.id.tvcfg_lojarazao);
        tvcfg_razao_social.setText("Razão Social   " + cfg_razao_social);

        EditText editcfg_senha_ws = (EditText) v.findViewById(R.id.edittextcfg_senha_webService);
        editcfg_senha_ws.setText(cfg_senha_ws);

        TextView tvcfg_NumberNFCe = (TextView) v.findViewById(R.id.tvcfg_NumberNFCe);
        tvcfg_NumberNFCe.setText(cfg_number_nfce);

        editcfg_senha_ws.setFocusable(false);

        CheckBox checkboxcfg_integrado = (CheckBox) v.findViewById(R.id.checkBoxcfg_integrado);
        // Any value other than 1, including 0 or a negative number, leaves the box unchecked.
        checkboxcfg_integrado.setChecked(cfg_retaguarda == 1);

        CheckBox checkboxcfg_sat = (CheckBox) v.findViewById(R.id.checkBoxcfg_sat);
        checkboxcfg_sat.setChecked(cfg_sat == 1);

        CheckBox checkboxcfg_backup_sat = (CheckBox) v.findViewById(R.id.checkBoxcfg_backup_sat);
        checkboxcfg_backup_sat.setChecked(cfg_backup_sat == 1);

        CheckBox checkBoxcfg_nfce = (CheckBox) v.findViewById(R.id.checkBoxcfg_nfce);
        checkBoxcfg_nfce.setChecked(cfg_nfce == 1);

        CheckBox checkBoxcfg_nfe = (CheckBox) v.findViewById(R.id.checkBoxcfg_nfe);
        checkBoxcfg_nfe.setChecked(cfg_nfe == 1);


        CheckBox checkBoxcfg_ifood = (CheckBox) v.findViewById(R.id.checkBoxcfg_ifood);
        checkBoxcfg_ifood.setChecked(cfg_ifood == 1);


        TextView tvcfg_ifood_merchant_id = (TextView) v.findViewById(R.id.tvcfg_ifood_merchant_id);
        // Concatenating with an empty string turns the int into text. Passing the int directly to
        // setText would make it be read as a string resource id.
        tvcfg_ifood_merchant_id.setText(cfg_merchant_id_ifood + "");

        Button btn = (Button) v.findViewById(R.id.button_RegistrarAgora);

        // Hidden because this dialog only displays an existing registration and offers no way to
        // register.
        btn.setVisibility(View.GONE);

        bd.setPositiveButton(getString(R.string.dialog_ok), null);

        return bd.create();
    }

    /**
     * Builds, without showing, the dialog that offers the full licence, and fills its text view
     * with the fixed sales message. No buttons are added, so closing it is left to the dialog's
     * default cancel behaviour.
     */
    public AlertDialog ShowDialogCompreJa(Context con) {
        AlertDialog dialog;
        AlertDialog.Builder bd;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bd = new AlertDialog.Builder(
                    new ContextThemeWrapper(
                            con,
                            android.R.style.Theme_DeviceDefault_Light_Dialog
                    )
            );
        } else {
            bd = new AlertDialog.Builder(con);
        }

        LayoutInflater inflater = LayoutInflater.from(con);
        View v = inflater.inflate(R.layout.diag_main_compreja, null);

        TextView tvCompreJa = (TextView)v.findViewById(R.id.textViewMainCompreJa);
        tvCompreJa.setText(""
                        + "Adquira a licença completa do Tablet Varejo\n\n"
                        + "Vantagens da versão completa\n"
                        + " . Módulo de Relatórios;\n"
                        + " . Encerramentos de Caixa diário,  Fundo de caixa,  Sangrias; \n"
                        + " . Painel de Vendas, Resumo de Vendas;\n"
                        + " . Integração com Retaguarda On Line;\n"
                        + " . Suporte técnico;\n\n"
                        + "Não perca tempo, adquira uma solução compacta,simples,\n"
                        + "moderna, sem fio e o melhor... SEM COMPUTADOR."
        );

        bd.setView(v);

        TextView tv = (TextView)v.findViewById(R.id.Informe);

        dialog = bd.create();

        return dialog;
    }

    @SuppressWarnings("deprecation")
    private void isAlwaysFinishActivitiesOptionEnabled() {
        if (Build.VERSION.SDK_INT < 17) {
            Settings.System.getInt(getApplicationContext().getContentResolver(), Settings.System.ALWAYS_FINISH_ACTIVITIES, 0);
        }
    }

    /**
     * Throttle for periodic work. It returns true when more than dt_passo whole minutes have
     * passed since the last accepted time, and then moves that time to data; otherwise it returns
     * false and leaves the time as it was. Example: last accepted at 10:00, data at 10:07 and
     * dt_passo 5 give 7 minutes; 5 < 7, so the result is true and the marker becomes 10:07.
     */
    public boolean countOffLineShots(Date data, long dt_passo) {
        // minutos decorridos entre a ultima checagem e a data informada
        long minutes = 0;
        if (ActivityMain.dtUltimaChecagem == null) {
            // The first call records the clock time rather than data and returns true, so the next
            // interval is measured from this moment.
            ActivityMain.dtUltimaChecagem = new Date();
            return true;
        }
        // Integer division truncates, so 5 minutes 59 seconds counts as 5, which does not pass a
        // dt_passo of 5. A data earlier than the marker gives a negative count and returns false.
        minutes = ((data.getTime() - ActivityMain.dtUltimaChecagem.getTime()) / 1000) / 60;
        if (dt_passo < minutes) {
            ActivityMain.dtUltimaChecagem = data;
            return true;
        }
        return false;
    }
}
