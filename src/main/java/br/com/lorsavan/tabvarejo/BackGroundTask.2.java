package br.com.lorsavan.tabvarejo;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BackGroundTask extends Application {
    public static Context mContext = null;
    ScheduledFuture<?> sincPeriodica;
    public boolean HoldPrintMonitor = false;
    public int HoldPrintMonitorTimeout = 10000;
    DBAdapter dbHelper = null;
    /**
     * Pool of 5 threads shared by all periodic jobs started from this class.
     */
    private ScheduledThreadPoolExecutor schedule = (ScheduledThreadPoolExecutor) Executors.newScheduledThreadPool(5);
    private int TAG_FREQUENCY = 180; // TEMPO EM SEGUNDOS
    private int TAG_FREQUENCY_DELIVERY = 30; // TEMPO EM SEGUNDOS
    /**
     * Accumulates 1500 ms for each wait in the print loop.
     */
    public static int ITimeoutPrinterLogCache = 0;

    private void PrintJobTask() {
        // While the hold flag is set, each call only sleeps 1500 ms and returns without printing.
        // The 10000 ms budget runs out after 7 calls (10000 - 7*1500 = -500), then the flag clears
        // itself.
        if (HoldPrintMonitor) {
            Log.d("Print Monitor holding", "Waiting for fiscal doc printing...");
            try {
                Thread.sleep(1500);
                ITimeoutPrinterLogCache+=1500;
                HoldPrintMonitorTimeout-=1500;
                Log.d("Print Monitor holding Timeout ", "Waiting for fiscal doc printing(s)..."+String.valueOf(HoldPrintMonitorTimeout));
                if (HoldPrintMonitorTimeout<=0) {
                    HoldPrintMonitorTimeout=10000;
                    HoldPrintMonitor = false;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return;
        } else {
            // Any call made without the hold flag refills the budget, so the next hold always
            // starts with the full 10000 ms.
            HoldPrintMonitorTimeout=10000;
        }

        //TAG BALCAO -----------------------------------------------------------------------------
        try {
            // Counter labels go out before the print queue and only for the "BRALAREX" model. Other
            // models are read from the cursor but nothing is printed for them. Errors in this
            // block are swallowed, so the queue below still runs.
            if ((DBAdapter.CONFIGS.get_cfg_label_printer_enable() == 1) && !(DBAdapter.CONFIGS.get_cfg_label_printer_model().contains("NENHUM"))) {
                if (dbHelper==null) {
                    dbHelper = new DBAdapter(mContext);
                    dbHelper.open();
                }
                if (!(dbHelper.isOpen())) {
                    dbHelper.open();
                }
                long id = 0;
                Cursor c = dbHelper.getAllLabelProdutosToPrint("A");
                if (c.moveToFirst()) {
                    do {
                        if (DBAdapter.CONFIGS.get_cfg_label_printer_model().equals("BRALAREX")) {
                            id = c.getLong(c.getColumnIndex("_id"));
                            long idvend = c.getLong(c.getColumnIndex("vlp_vend_id"));
                            String PrinterIP = DBAdapter.CONFIGS.get_cfg_label_printer_ip();
                            String PrinterPort = DBAdapter.CONFIGS.get_cfg_label_printer_port() + "";
                            String PrinterLineHeader = "VENDA :" + idvend + " CONSUMO IMEDIATO";
                            String PrinterLineText = c.getString(c.getColumnIndex("vlp_text"));
                            Exception excPrintBralarexReceipt = Printings.OpenPrnLabelPrinter(PrinterIP, PrinterPort, "BRALAREX", PrinterLineHeader, PrinterLineText, "", false, false, mContext, Printings.RollSize.Size72MM,false);
                            // A label is marked printed only when the printer call returned no
                            // exception. Otherwise it stays "A" and is retried next pass.
                            if (excPrintBralarexReceipt == null) {
                                dbHelper.SetLabelProdutosImpressos(id, "I");
                            }
                        }
                    } while (c.moveToNext());
                }
                c.close();
            }
        } catch (Exception exp) {
        }
        //FIM TAG BALCAO -------------------------------------------------------------------------

        Exception excPrintReceipt = null;

        Cursor c;
        String sFooter;
        try {
            if (dbHelper==null) {
                dbHelper = new DBAdapter(mContext);
                dbHelper.open();
            }
            if (!(dbHelper.isOpen())) {
                dbHelper.open();
            }
            c = dbHelper.getAllProdutosToPrint("A");
            sFooter = "\n= " + DBAdapter.CONFIGS.get_cfg_rodape() + " =";
        } catch (Exception e) {
            return;
        }

        // The hold flag is checked again after the query because it can be set while the labels
        // print. In that case the opened cursor is returned without being closed.
        if (HoldPrintMonitor) {
            try {
                Thread.sleep(1500);
                ITimeoutPrinterLogCache+=1500;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return;
        }

        // Each row is marked "I" only after its print call returns null. A failed print leaves the
        // row in state "A", so it is retried on the next call.
        if (c.moveToFirst()) {
            do {
                long id = 0;
                String sHoraPedido;
                // Rows whose "vimp_dtalt" cannot be parsed as "yyyy/MM/dd HH:mm:ss" are skipped
                // and stay unprinted. For example, "2024/03/05 14:07:09" is shown as "05/03
                // 14:07:09".
                try {
                    id = c.getLong(c.getColumnIndexOrThrow("_id"));
                    sHoraPedido = c.getString(c.getColumnIndexOrThrow("vimp_dtalt"));
                    Date dtDate = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(sHoraPedido);
                    sHoraPedido = new SimpleDateFormat("dd/MM HH:mm:ss").format(dtDate);
                } catch (Exception w) {
                    continue;
                }

                String sIp;
                String sPORT;
                String sMarca;
                String sCabecalho;
                String sTexto;
                String sRodape;
                boolean bGaveta;
                boolean bCorte;
                boolean bVale;
                Printings.RollSize roll;
                String sDelivery;
                String sPreVenda;
                String sTerminalId = "";
                String sTagTextoEntrega = "";
                String sImpressaoComplemento = "";
                String sMargemSuperiorPx = "\n\n\n\n\n";
                String sMargemInferiorPx = "\n\n\n\n\n";
                String sMargemSuperior = "";
                String sMargemInferior = "";
                String sTagCancelado = "";

                try {
                    sIp = c.getString(c.getColumnIndexOrThrow("imp_ip"));
                    sPORT = c.getString(c.getColumnIndexOrThrow("imp_port"));
                    // Each margin is five blank lines when its column is nonzero, and empty
                    // otherwise.
                    if (c.getInt(c.getColumnIndexOrThrow("imp_margem_superior")) == 0) {
                        sMargemSuperiorPx = "";
                    }
                    if (c.getInt(c.getColumnIndexOrThrow("imp_margem_inferior")) == 0) {
                        sMargemInferiorPx = "";
                    }
                    sMargemSuperior = sMargemSuperiorPx;
                    sMargemInferior = sMargemInferiorPx;
                    sImpressaoComplemento = c.getString(c.getColumnIndexOrThrow("vimp_complemento"));
                    if (c.getInt(c.getColumnIndexOrThrow("vimp_is_cancelled")) == 0) {
                        sTagCancelado = "";
                    } else {
                        sTagCancelado = "I T E M\nC A N C E L A D O\n";
                    }
                } catch (Exception w) {
                    continue;
                }
                try {
                    String sMagazineFood = "0";
                    try {
                        sMagazineFood = c.getString(c.getColumnIndexOrThrow("vend_app_integrado"));
                    } catch(Exception exApp) {
                        Log.e("BackGround PrintJob task ", "PrintJob AppIntegrado error: " + exApp.getMessage());
                    }

                    int iCaixa = c.getInt(c.getColumnIndexOrThrow("vend_ticket_id"));
                    int iModulo = c.getInt(c.getColumnIndexOrThrow("vimp_vend_modulo"));
                    String sPedidoFone = c.getString(c.getColumnIndexOrThrow("vimp_vend_pedido_id"));

                    // Seven or more characters in the order id mark a delivery order. Ids longer
                    // than 14 characters are cut to their last 4 characters with "0000" in front,
                    // so "123456789012345" becomes "00002345".
                    if (sPedidoFone.length()>=7) {
                        if (sPedidoFone.length()>14) {
                            sPedidoFone = "0000"+sPedidoFone.substring(sPedidoFone.length()-4);
                        }
                        String sPedidoId = "("+sPedidoFone+")";
                        sTagTextoEntrega = "ENTREGA"+sPedidoId;
                        if (sMagazineFood!=null) {
                            if (sMagazineFood.contains("IFOOD")) {
                                sTagTextoEntrega = "IFOOD "+sPedidoId;
                            } else if (sMagazineFood.toUpperCase().contains("DLV.LEGAL")) {
                                sTagTextoEntrega = "DLV.LEGAL"+sPedidoId;
                            } else if (sMagazineFood.toUpperCase().contains("JOTAJA")) {
                                sTagTextoEntrega = "JOTAJA"+sPedidoId;
                            } else {
                                // An integration name of one character or less, such as the
                                // default "0", keeps the plain "ENTREGA(...)" tag.
                                if (sMagazineFood.length()>1) {
                                    sTagTextoEntrega = sMagazineFood + sPedidoId;
                                }
                            }
                        }
                    } else if ((iCaixa>0) && (iModulo>0) && (iModulo<5)) {
                        sTagTextoEntrega = DBAdapter.CONFIGS.get_cfg_modulo_food_tag().toUpperCase()+": "+String.valueOf(iCaixa);
                    } else {
                        sTagTextoEntrega = "BALCAO ";
                    }
                    // A nonempty complement overrides every tag chosen above, including the
                    // delivery tags, when the module is below 5.
                    if ((sImpressaoComplemento.length()>0) && (iModulo<5)) {
                        sTagTextoEntrega = DBAdapter.CONFIGS.get_cfg_modulo_food_tag().toUpperCase()+": "+sImpressaoComplemento;
                    }

                    sDelivery = String.valueOf(c.getInt(c.getColumnIndexOrThrow("vimp_vend_id")));
                    String sIdentifica = c.getString(c.getColumnIndexOrThrow("vimp_obs_venda"));
                    sPreVenda = c.getString(c.getColumnIndexOrThrow("vend_pre_venda_h"));
                    if (DBAdapter.CONFIGS.get_cfg_nome_estacao().length()>1) {
                        sTerminalId = DBAdapter.CONFIGS.get_cfg_nome_estacao();
                    } else {
                        sTerminalId = DBAdapter.CONFIGS.get_cfg_terminal_mac();
                    }
                    String sEntregaPedido;
                    if (sTagTextoEntrega.toUpperCase().contains("IFOOD")) {
                        // The sale id is left-padded with "000" and only its last 3 digits are
                        // kept. So 7 prints as "007" and 1234 prints as "234", and different sales
                        // can share a printed number.
                        sEntregaPedido = "ENTREGA #"+("000" + sDelivery).substring(("000" + sDelivery).length() - 3)+"\n"+"IFOOD ("+sPedidoFone+")\n";
                    } else if (sTagTextoEntrega.toUpperCase().contains("DLV.LEGAL")) {
                        sEntregaPedido = "ENTREGA #"+("000" + sDelivery).substring(("000" + sDelivery).length() - 3)+"\n"+"DLV.LEGAL ("+sPedidoFone+")\n";
                    } else if (sTagTextoEntrega.toUpperCase().contains("JOTAJA")) {
                        sEntregaPedido = "ENTREGA #"+("000" + sDelivery).substring(("000" + sDelivery).length() - 3)+"\n"+"JOTA JA ("+sPedidoFone+")\n";
                    } else if (!(sTagTextoEntrega.toUpperCase().contains("ENTREGA"))) {
                        // The branches test the tag built above in the same order as the
                        // integration checks. A tag that lacks "ENTREGA" (counter or module tag)
                        // prints the tag itself followed by the short number.
                        sEntregaPedido = sTagTextoEntrega+" #"+("000" + sDelivery).substring(("000" + sDelivery).length() - 3)+"\n";
                    } else {
                        sEntregaPedido = "ENTREGA #"+("000" + sDelivery).substring(("000" + sDelivery).length() - 3)+"\n"+"PEDIDO ("+sPedidoFone+")\n";
                    }
                    String sMerchantName = "";
                    try {
                        sMerchantName = c.getString(c.getColumnIndexOrThrow("vimp_merchant_name"));
                        if (sMerchantName.length()>0) {
                            sMerchantName = "LOJA : "+sMerchantName+"\n";
                        }
                    } catch (Exception cex) {
                        sMerchantName = "";
                    }

                    // The cancelled marker goes inside the same border as the order line, so it
                    // sits above it in the framed block.
                    sEntregaPedido = Utils.getTextWithBorder(sTagCancelado+sEntregaPedido, 1, 24);

                    sCabecalho = sMargemSuperior+c.getString(c.getColumnIndexOrThrow("imp_cabecalho"))+"\n\n"+
                            sEntregaPedido+
                            sMerchantName+
                            "H.PED: "+sHoraPedido+"\n"+
                            "TERM.: "+sTerminalId+"\n"+
                            (sPreVenda.length()>0?"-- " + sPreVenda + " --\n":"")+
                            (sIdentifica.length()>0?">>"+sIdentifica+"<<\n":"");
                    sMarca = c.getString(c.getColumnIndexOrThrow("imp_marca"));
                    sTexto = c.getString(c.getColumnIndexOrThrow("vimp_texto"));
                    sRodape = sFooter+"\n"+sMargemInferior;
                    bGaveta = c.getInt(c.getColumnIndexOrThrow("imp_gaveta")) == 1;
                    bCorte = c.getInt(c.getColumnIndexOrThrow("imp_cortar")) == 1;
                    bVale = c.getInt(c.getColumnIndexOrThrow("imp_vale")) == 1;
                    // Any paper size other than 48 is treated as 72 mm.
                    if (c.getInt(c.getColumnIndexOrThrow("imp_paper_size")) == 48) {
                        roll = Printings.RollSize.Size48MM;
                    } else {
                        roll = Printings.RollSize.Size72MM;
                    }

                } catch (Exception w) {
                    continue;
                }

                // The brand checks run in order and mix exact matches with contains(). A brand
                // containing several keys goes to the first branch that matches. A brand that
                // matches nothing is never marked printed, so it is fetched again on every pass.
                try {
                    if (sMarca.contains("TELLEVIA")) {
                        excPrintReceipt = Printings.OpenPrnJobTELLEVIA_BEMA(sIp, sPORT, sMarca, sCabecalho, sTexto, sRodape, bGaveta, bCorte, bVale, mContext);
                        if (excPrintReceipt == null) {
                            dbHelper.SetProdutosImpressos(id, "I");
                        }
                    } else if (sMarca.equals("PRINOLIA")) {
                        excPrintReceipt = Printings.OpenPrnJobTELLEVIA_BEMA(sIp, sPORT, sMarca, sCabecalho, sTexto, sRodape, bGaveta, bCorte, bVale, mContext);
                        if (excPrintReceipt == null) {
                            dbHelper.SetProdutosImpressos(id, "I");
                        }
                    } else if (sMarca.equals("DATECS")) {
                        excPrintReceipt = Printings.OpenPrnJobPORTABLE(sIp, sPORT, sCabecalho, sTexto, sRodape, bGaveta, bCorte, bVale, mContext);
                        if (excPrintReceipt == null) {
                            dbHelper.SetProdutosImpressos(id, "I");
                        }
                    } else if (sMarca.contains("PORTABLE")) {
                        excPrintReceipt = Printings.OpenPrnJobPORTABLE(sIp, sPORT, sCabecalho, sTexto, sRodape, bGaveta, bCorte, bVale, mContext);
                        if (excPrintReceipt == null) {
                            dbHelper.SetProdutosImpressos(id, "I");
                        }
                    } else if (sMarca.equals("URANO")) {
                        excPrintReceipt = Printings.OpenPrnJobURANO_CIS(sIp, sPORT, sCabecalho, sTexto, sRodape, bGaveta, bCorte, bVale, mContext);
                        if (excPrintReceipt == null) {
                            dbHelper.SetProdutosImpressos(id, "I");
                        }
                    } else if (sMarca.equals("CIS")) {
                        excPrintReceipt = Printings.OpenPrnJobURANO_CIS(sIp, sPORT, sCabecalho, sTexto, sRodape, bGaveta, bCorte, bVale, mContext);
                        if (excPrintReceipt == null) {
                            dbHelper.SetProdutosImpressos(id, "I");
                        }
                    } else if (sMarca.equals("MODO TEXTO")) {
                        excPrintReceipt = Printings.OpenPrnJobGENERIC(sIp, sPORT, sMarca, sCabecalho, sTexto, sRodape, bGaveta, bCorte, bVale, mContext);
                        if (excPrintReceipt == null) {
                            dbHelper.SetProdutosImpressos(id, "I");
                        }
                    } else if (sMarca.equals("BIXOLON")) {
                        excPrintReceipt = Printings.OpenPrnJobGENERIC(sIp, sPORT, sMarca, sCabecalho, sTexto, sRodape, bGaveta, bCorte, bVale, mContext);
                        if (excPrintReceipt == null) {
                            dbHelper.SetProdutosImpressos(id, "I");
                        }
                    } else if (sMarca.equals("RIPAC BUILT-IN")) {
                        excPrintReceipt = Printings.OpenPrnJobGENERIC(sIp, sPORT, sMarca, sCabecalho, sTexto, sRodape, bGaveta, bCorte, bVale, mContext);
                        if (excPrintReceipt == null) {
                            dbHelper.SetProdutosImpressos(id, "I");
                        }
                    } else if (sMarca.contains("ALVONIA")) {
                        excPrintReceipt = Printings.OpenPrnJobGPOS(sIp, sCabecalho, sTexto, sRodape, bGaveta, bCorte, bVale, mContext);
                        if (excPrintReceipt == null) {
                            dbHelper.SetProdutosImpressos(id, "I");
                        }
                    } else if (sMarca.contains("INGENICO")) {
                        excPrintReceipt = Printings.OpenPrnJobA8(sIp, sCabecalho, sTexto, sRodape, bGaveta, bCorte, bVale, mContext);
                        if (excPrintReceipt == null) {
                            dbHelper.SetProdutosImpressos(id, "I");
                        }
                    } else if (sMarca.contains("CLOVER")) {
                        excPrintReceipt = Printings.OpenPrnJobClover(sIp, sCabecalho, sTexto, sRodape, bGaveta, bCorte, bVale, mContext);
                        if (excPrintReceipt == null) {
                            dbHelper.SetProdutosImpressos(id, "I");
                        }
                    } else if (sMarca.contains("NEWLAND")) {
                        // Newland brands choose the driver at run time based on the device the app
                        // runs on.
                        if (Utils.isNewlandTerminal()) {
                            excPrintReceipt = Printings.OpenPrnJobNewland(sIp, sCabecalho, sTexto, sRodape, bGaveta, bCorte, bVale, mContext);
                        } else {
                            excPrintReceipt = Printings.OpenPrnJobNewlandN950(sIp, sCabecalho, sTexto, sRodape, bGaveta, bCorte, bVale, mContext);
                        }
                        if (excPrintReceipt == null) {
                            dbHelper.SetProdutosImpressos(id, "I");
                        }
                    } else if (sMarca.contains("SK210")) {
                        excPrintReceipt = Printings.OpenPrnJobSk210(sIp, sCabecalho, sTexto, sRodape, bGaveta, bCorte, bVale, mContext);
                        if (excPrintReceipt == null) {
                            dbHelper.SetProdutosImpressos(id, "I");
                        }
                    } else if (sMarca.contains("GPOS720")) {
                        excPrintReceipt = Printings.OpenPrnJobGpos720(sIp, sCabecalho, sTexto, sRodape, bGaveta, bCorte, bVale, mContext);
                        if (excPrintReceipt == null) {
                            dbHelper.SetProdutosImpressos(id, "I");
                        }
                    } else if (sMarca.contains("TSG810")) {
                        excPrintReceipt = Printings.OpenPrnJobGpos720(sIp, sCabecalho, sTexto, sRodape, bGaveta, bCorte, bVale, mContext);
                        if (excPrintReceipt == null) {
                            dbHelper.SetProdutosImpressos(id, "I");
                        }
                    } else if (sMarca.contains("MODO GRAFICO")) {
                        excPrintReceipt = Printings.OpenPrnJobImage(sIp, sPORT, sMarca, sCabecalho, sTexto, sRodape, bGaveta, bCorte, bVale, mContext, roll);
                        if (excPrintReceipt == null) {
                            dbHelper.SetProdutosImpressos(id, "I");
                        }
                    } else if (sMarca.contains("SUNMI")) {
                        excPrintReceipt = Printings.OpenPrnJobSunMiMini(sIp, sCabecalho, sTexto, sRodape, bGaveta, bCorte, bVale, roll, mContext);
                        if (excPrintReceipt == null) {
                            dbHelper.SetProdutosImpressos(id, "I");
                        }
                    } else if (sMarca.contains("POSTECH")) {
                        excPrintReceipt = Printings.OpenPrnJobPostech(sIp, sCabecalho, sTexto, sRodape, bGaveta, bCorte, bVale, roll, mContext);
                        if (excPrintReceipt == null) {
                            dbHelper.SetProdutosImpressos(id, "I");
                        }
                    } else if (sMarca.contains("K2 BUILT-IN")) {
                        excPrintReceipt = Printings.OpenPrnJobSunMiK2(sIp, sCabecalho, sTexto, sRodape, bGaveta, bCorte, bVale, roll, mContext);
                        if (excPrintReceipt == null) {
                            dbHelper.SetProdutosImpressos(id, "I");
                        }
                    } else if (sMarca.contains("ALTANIA")) {
                        excPrintReceipt = Printings.OpenPrnJobAltaniaM8(sIp, sCabecalho, sTexto, sRodape, bGaveta, bCorte, bVale, roll, mContext);
                        if (excPrintReceipt == null) {
                            dbHelper.SetProdutosImpressos(id, "I");
                        }
                    } else if (sMarca.contains("POSITIVO")) {
                        excPrintReceipt = Printings.OpenPrnJobAltaniaM8(sIp, sCabecalho, sTexto, sRodape, bGaveta, bCorte, bVale, roll, mContext);
                        if (excPrintReceipt == null) {
                            dbHelper.SetProdutosImpressos(id, "I");
                        }
                    } else if (sMarca.contains("GTOUCH")) {
                        excPrintReceipt = Printings.OpenPrnJobGTouch(sIp, sCabecalho, sTexto, sRodape, bGaveta, bCorte, bVale, mContext);
                        if (excPrintReceipt == null) {
                            dbHelper.SetProdutosImpressos(id, "I");
                        }
                    } else if (sMarca.contains("KDS")) {
                        // KDS sends the JSON built for this row id instead of the formatted header
                        // and text.
                        String sItensJson = dbHelper.getAllProductsToPrintKDSJson("A",String.valueOf(id));
                        excPrintReceipt = Printings.OpenPrnJobKDS(sItensJson,mContext);
                        if (excPrintReceipt == null) {
                            dbHelper.SetProdutosImpressos(id, "I");
                        }
                    } else if (sMarca.contains("IFOOD PAGO")) {
                        excPrintReceipt = Printings.OpenPrnIfoodPagoReceipt(sCabecalho, sTexto, sRodape, roll, mContext);
                        if (excPrintReceipt == null) {
                            dbHelper.SetProdutosImpressos(id, "I");
                        }
                    }
                } catch (Exception exp) {
                }

            } while (c.moveToNext());
        } else {
            // With an empty queue the pass waits 1500 ms, so a caller that loops does not spin.
            try {
                Thread.sleep(1500);
                ITimeoutPrinterLogCache+=1500;
            } catch (InterruptedException e) {
            }
        }
        // The cursor is closed only on the path that walks the queue.
        try {
            c.close();
        } catch (Exception e) {
            Log.e("BackGroundTask PrintJobTask()", "BackGroundTask PrintJobTask() error "+e.getMessage());
        }
    }

    public void doSincCloud(Context context) {
        try {
            if (mContext == null) {
                setContext(context);
            }
            // Company 462 never syncs with the cloud, and any periodic sync is stopped before
            // returning.
            if (DBAdapter.CONFIGS.get_cfg_empresa_id() == 462) {
                // empresa sem sincronizacao com a nuvem
                setStopSincCloud();
                return;
            }
            // Each database step is guarded on its own, so a failed open or config reload still
            // reaches scheduling with the settings already in memory.
            try {
                if (dbHelper == null) {
                    dbHelper = new DBAdapter(mContext);
                    dbHelper.open();
                }
            } catch (Exception e0) {
            }
            try {
                if (!(dbHelper.isOpen())) dbHelper.open();
            } catch (Exception e1) {
            }
            try {
                dbHelper.getConfigs();
            } catch (Exception e2) {
            }
            Log.e("get_cfg_is_ifood()", "get_cfg_is_ifood() value" + DBAdapter.CONFIGS.get_cfg_is_ifood());
            // Delivery-integrated stores sync every 30 s, others every 180 s, both after a 7 s
            // delay. Each call schedules a new task without cancelling the earlier one. Only the
            // newest future is kept in the field.
            if (DBAdapter.CONFIGS.get_cfg_is_ifood() == 1) {
                sincPeriodica = schedule.scheduleAtFixedRate(new SincWithCloud(), 7, TAG_FREQUENCY_DELIVERY, TimeUnit.SECONDS);
            } else {
                sincPeriodica = schedule.scheduleAtFixedRate(new SincWithCloud(), 7, TAG_FREQUENCY, TimeUnit.SECONDS);
            }
        } catch (Exception eFinal) {
        }
    }

    public void showCloudSincNotification(Context context, String Title, String Text) {
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.ic_cloud_refresh)
                        .setContentTitle(Title)
                        .setContentText(Text);
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // mId allows you to update the notification later on.
        mNotificationManager.notify(1, mBuilder.build());
        // Raises the shared product-changed flag every time a sync notification is shown.
        DBAdapter.isProdutoChanged = true;
    }


}
