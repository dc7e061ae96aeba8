/*
 * Runs the app's background work as the Application object. A dedicated thread loops forever: it
 * prints queued product receipts, purges old print logs and advances self-service timers, while a
 * five-thread scheduler runs SincWithCloud every 30 or 180 seconds to pull changed catalog tables
 * and partner delivery orders. Pulled orders go through doOrderIfood, or through doOrderIfoodTask
 * when this terminal is the server; both store customer, items and payments, queue print rows,
 * move the sale from PEDL to PEDA and send a confirmation poll. Both paths also set
 * iVenda_Pedido_id and PendingPrintings, which the print thread reads on its next pass. All
 * threads share one lazily opened DBAdapter, the static DBAdapter.CONFIGS settings, the hold flags
 * and ActivityMain statics that are swapped and restored.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import br.com.lorsavan.tabvarejo.di.JavaKoinApplication;
import br.com.lorsavan.tabvarejo.dm.ClienteModel;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.IfoodOrderJ;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import android.app.NotificationManager;
import android.database.Cursor;
import androidx.core.app.NotificationCompat;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.dm.Customer;
import br.com.lorsavan.tabvarejo.dm.IntegracaoEmpresaParceira;
import br.com.lorsavan.tabvarejo.dm.PartnerIntegration;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceJson;
import com.google.gson.Gson;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONObject;
import br.com.lorsavan.tabvarejo.webservicesJson.FormaPagtoIfoodPdvJ;
import br.com.lorsavan.tabvarejo.webservicesJson.FormaPagtoParceiroPDVJ;
import com.google.gson.GsonBuilder;
import br.com.lorsavan.tabvarejo.dm.ClasseProduto;
import br.com.lorsavan.tabvarejo.dm.Venda;
import br.com.lorsavan.tabvarejo.webservicesJson.ChangesJ;
import br.com.lorsavan.tabvarejo.webservicesJson.FormaPagtoJ;
import br.com.lorsavan.tabvarejo.webservicesJson.ImpressoraJ;
import br.com.lorsavan.tabvarejo.webservicesJson.TabPrecoJ;
import br.com.lorsavan.tabvarejo.webservicesJson.UsuarioPDVJ;
import br.com.lorsavan.tabvarejo.webservicesJsonAPI.WebServiceRest;
import java.util.ArrayList;
import okhttp3.Response;
import org.apache.commons.net.util.Base64;
import android.os.AsyncTask;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceLocal;

/**
 * Android builds this Application once per process and calls onCreate before any activity. The
 * background loop and the cloud sync therefore start with the process, not with a screen, and the
 * static fields below outlive any single activity.
 */
public class BackGroundTask extends Application {

	/**
	 * Second static copy of the context, assigned together with mContext in setContext. None of
	 * the methods shown here read it.
	 */
	public static Context mCtx;
	/**
	 * Static context handed to every new DBAdapter and to every Printings call. It is set only
	 * when doSincCloud finds it null, or through setContext. A null here reaches the DBAdapter
	 * constructor.
	 */
	public static Context mContext = null;
	/**
	 * When above zero, PrintJobPartialTask prints this number in place of the local sale id on the
	 * customer slip, then resets it to 0. doOrderIfoodTask fills it with the sale id returned by
	 * the local server insert.
	 */
	public static  int iOrderSequence = 0;
	/**
	 * Becomes true when a cloud change entry names a table containing "licenca". It stays true
	 * until setHasLicencaUpgrade(false) is called.
	 */
	private  static  boolean hasLicencaUpgrade = false;
	/**
	 * Milliseconds added by the print loop: 3000 per pass, plus 1500 for each wait inside the
	 * print tasks. It decides when old venda_impressao and venda_label_printer rows are deleted.
	 */
	public static int ITimeoutPrinterLogCache = 0;
	/**
	 * Hand-off slot for the orders that doOrderIfoodTask processes. The sync thread writes it
	 * right before task.execute() and then blocks on task.get(), so only one task reads it at a
	 * time.
	 */
	private IfoodOrderJ[] ifoodOrderObject;
	/**
	 * Handle of the periodic SincWithCloud schedule. setStopSincCloud cancels it. It stays null
	 * when doSincCloud returns early or fails before scheduling.
	 */
	ScheduledFuture<?> sincPeriodica;
	/**
	 * While true, every print-loop pass calls PrintJobTask to drain rows still marked "A". The
	 * order paths set it true after queuing an order's rows. doOrderIfoodTask also sets it false
	 * for the window before pushing the sale to the local server.
	 */
	public boolean PendingPrintings = false;
	/**
	 * While true, PrintJobTask and PrintJobPartialTask wait 1.5 s and return without printing. The
	 * partial-print methods set it around their own print call. The HoldPrintMonitorTimeout
	 * countdown clears a hold that has not been released otherwise.
	 */
	public boolean HoldPrintMonitor=false;
	/**
	 * Hold countdown in milliseconds. Each held pass subtracts 1500, and when the value reaches
	 * zero or less the hold is dropped and the value reset. Starting at 10000, the seventh held
	 * pass brings it to -500 and releases the hold.
	 */
	public int HoldPrintMonitorTimeout = 10 * 1000; //10 segundos congelado
	/**
	 * When true, SincWithCloud.run returns at once. Both the cloud-table sync and the order pull
	 * are skipped until it is cleared.
	 */
	public boolean HoldSincCloud = false;
	/**
	 * One adapter shared by the print thread, the scheduler thread and doOrderIfoodTask. Every
	 * user creates it on first need and reopens it when isOpen() is false, so none of them relies
	 * on another having opened it.
	 */
	DBAdapter dbHelper = null;
	public String sLastCFeSat = "";
	/**
	 * Counts failed order pulls since the last "no internet" log entry. The entry is written, and
	 * the counter reset, only on the third or later failure whose message points at DNS or a
	 * refused connection.
	 */
	private int icount_ifood_error = 0;
	/**
	 * Counts sync passes that reach the token check with an HTTP 200 token. At 240 the store
	 * modifiers are downloaded again and the counter returns to 0. At the 30 s delivery rate that
	 * is roughly every two hours of successful passes.
	 */
	private int icount_modificador_sinc = 0;
	/**
	 * Pass counter for self-service terminals. It decides which SincWithCloud runs go ahead and
	 * which return early.
	 */
	private int icount_self_checkout_sinc = 0;
	/**
	 * Key of the nested object that holds each row's columns in the JSON returned by
	 * WebServiceLocal.ExecutaComando.
	 */
	String TAG_RESULTADO = "resultado";
	/**
	 * Sale id waiting for a customer-slip print. It is written by the order paths through
	 * setiVenda_Pedido_id and cleared by the print loop once that id has printed.
	 */
	private int iVenda_Pedido_id = 0;
	private int iVenda_Ticket_id = 0; 
	private int iVenda_Balcao_id = 0; 
	/**
	 * The pool has five threads and is shared by the scheduled tasks.
	 *
	 * Pool of 5 threads shared by all periodic jobs started from this class.
	 */
	private ScheduledThreadPoolExecutor schedule  = (ScheduledThreadPoolExecutor) Executors.newScheduledThreadPool(5);
	/**
	 * Seconds between SincWithCloud runs when the iFood config flag is off.
	 */
	private int TAG_FREQUENCY = 180; //3 minutos = 180;
	/**
	 * Seconds between SincWithCloud runs when the iFood config flag is 1. Orders are pulled six
	 * times as often as the general rate.
	 */
	private int TAG_FREQUENCY_DELIVERY = 30; //30 secs (30)
	/**
	 * Advances once per cloud change entry. Configs are reloaded when it is a multiple of 10
	 * before the increment. The lower-priority tables are refreshed when it is a multiple of 40
	 * after the increment.
	 */
	private int TAG_FREQUENCY_SUB_ROUTINES_COUNTER = 0;
	/**
	 * Set while the cloud-table part of SincWithCloud runs and cleared in its finally block. A run
	 * that finds it set skips that part but still goes on to the order pull.
	 */
	private boolean isCloudSincRunning = false;
	private ClienteModel clienteModelObject = new ClienteModel();
	/**
	 * Local customer id carried between orders in doOrderIfoodTask. It is passed into
	 * InsertOrReplaceCliente and replaced by that call's return value.
	 */
	private int idCliente = 0;

	/**
	 * Static read of the licence-change flag that the sync sets.
	 */
	public  static  boolean hasLicencaUpgrade() {
		return hasLicencaUpgrade;
	}

	/**
	 * Returns the sale id currently waiting for a customer-slip print; 0 means none is waiting.
	 */
	public int getiVenda_Pedido_id() {
		return iVenda_Pedido_id;
	}

	/**
	 * Compare-and-clear under the same monitor as the setter. It resets the pending id only if it
	 * still equals the id just printed. Example: id 42 is printing and an order sets 43 meanwhile;
	 * the clear with 42 leaves 43 for the next pass.
	 */
	private synchronized void clearVendaPedidoId(int iPrinted) {
		if (iVenda_Pedido_id == iPrinted) setiVenda_Pedido_id(0);
	}

	/**
	 * Synchronized so the compare-and-clear above sees a consistent value. It logs the old value
	 * and then the new one before storing it.
	 */
	public synchronized void setiVenda_Pedido_id(int iVenda_Pedido_id) {
		Log.i("setiVenda_Pedido_id", "setiVenda_Pedido_id actual value:" + this.iVenda_Pedido_id);
		Log.i("setiVenda_Pedido_id", "setiVenda_Pedido_id value:" + iVenda_Pedido_id);
		this.iVenda_Pedido_id = iVenda_Pedido_id;
	}

	public  static  void setHasLicencaUpgrade(boolean hasLicencaUpgrade) {
		// Writes the static field by class name, because the parameter shadows it.
		BackGroundTask.hasLicencaUpgrade = hasLicencaUpgrade;
	}

	/**
	 * Start order matters here. The print thread is started first, so printing runs even if sync
	 * setup fails. doSincCloud then stores the application context and schedules the cloud task,
	 * and the dependency container starts last.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		//Monitor de impressao em thread propria
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					BackGroundTask.this.loadPrintMonitor();
				}catch (Exception ex){
					// loadPrintMonitor catches everything inside its loop, so only an Error or a
					// throwable escaping those catches reaches here. Once it does, the monitor
					// thread ends and nothing restarts it.
					Log.e("loadPrintMonitor", "loadPrintMonitor error:" + ex.getMessage());
				}
			}
		});
		thread.start();
		// Passes the application context. doSincCloud copies it into mContext only when mContext
		// is still null.
		doSincCloud(getApplicationContext());
		startDI();
	}

	private void startDI() {
		// Starts the dependency container through JavaKoinApplication.Companion, giving it this
		// Application.
		JavaKoinApplication.Companion.start(this);
	}

	    /**
	     * Never returns. Each pass does the following in order: print the pending customer slip if
	     * auto partial printing is on, drain the print queue if PendingPrintings is set, sleep 3
	     * s, purge old print logs, advance the self-service timers and, for NFC-e or SAT setups,
	     * stamp the fiscal event time. Each step has its own try, so a failure skips only that
	     * step, except where noted.
	     */
	    private void loadPrintMonitor() {
    	
        while(true) { //Carga do monitor de impressao
			try{
				try{

					//Task para impressao parcial do delivery.
					if(DBAdapter.CONFIGS.get_cfg_imprime_parcial_auto_delivery() == 1){
						// The field is read once into a local. The reset below clears only the
						// id that was printed, so a new id set by another thread while printing
						// is kept for the next pass.
						int iVendaPedidoId = iVenda_Pedido_id;
						if(iVendaPedidoId > 0){
							// Prints the customer and pre-sale slip for this sale id on the
							// conference printer, going through the same hold check as
							// PrintJobTask.
							PrintJobPartialTask(iVendaPedidoId);
							// Runs after the print returns, including when the print hit the hold
							// and returned early. In that case the id is still cleared, and the
							// slip for it is not retried.
							clearVendaPedidoId(iVendaPedidoId);
							// Short pause between the slip and the queued receipts, for printers
							// that are still busy with the slip.
							Thread.sleep(500);
						}
					}
				 }catch (Exception ex){
					// Any failure clears the pending id, so a sale whose slip keeps failing does
					// not block this step on every later pass.
					setiVenda_Pedido_id(0);
					Log.e("PrintJobPartialTask","PrintJobPartialTask error :" + ex.getMessage());
				 }





				try{
					if(PendingPrintings) {
						// Drains the print queue. It returns quickly when the hold is on, after
						// its own 1.5 s wait.
						PrintJobTask();
				    }
                    //Aguarda por 3 segundos para reexecut.a impressao.
					Thread.sleep(3000);
				}catch (Exception ex){
					// Reached when PrintJobTask throws or the sleep is interrupted. The 3 s sleep
					// and the purge, timer and fiscal steps are skipped, and the next pass starts
					// at once.
					continue;
				}
			
				//============================================================================================================================================================
				//Delete do cache de log de impressao.
				try{
				  
				 // Adds the 3 s just slept. The print tasks add 1500 for their own waits, so the
				 // counter tracks real time spent in this loop.
				 ITimeoutPrinterLogCache    = ITimeoutPrinterLogCache + 3000;
				 Log.d("ITimeoutPrinterLogCache","BackGround ITimeoutPrinterLogCache:" + ITimeoutPrinterLogCache);
				 // Purges when the counter passes the configured minutes, or on the first pass
				 // after a reset when the counter is at most 3000. Example: with 5 minutes the
				 // limit is 300000 ms. A purge at 303000 resets the counter to 0, the next pass
				 // reaches 3000 and purges again. With 0 minutes every pass purges.
				 if(ITimeoutPrinterLogCache>(DBAdapter.CONFIGS.get_cfg_print_log_cache() * 60000) || ITimeoutPrinterLogCache<=3000) { 
					 
					// Resets only above 60 s. While the counter is at most 60000 it keeps growing
					// toward the configured limit.
					if(ITimeoutPrinterLogCache>60000){ // 60 seg
					    ITimeoutPrinterLogCache =0;
					}
					// The adapter may not exist yet on this thread's first pass, so it is created
					// and opened here before the delete statements use it.
					if(dbHelper==null){
					   dbHelper = new DBAdapter(mContext);
						dbHelper.open();
					}
					if(!dbHelper.isOpen()) dbHelper.open(); 
					java.text.SimpleDateFormat sdf;
					// Matches the stored timestamp layout (year/month/day, then time). This
					// zero-padded layout sorts as plain text in time order, which the string "<"
					// comparisons below rely on.
					sdf = new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm");
					Calendar c = Calendar.getInstance(); 
					// Definindo intervalo minutos de acordo com a configuracao.
					c.add(Calendar.MINUTE, -DBAdapter.CONFIGS.get_cfg_print_log_cache());
					//Data limite para descarte
					String sDateToDelete = sdf.format(c.getTime()); 
					// The cutoff is formatted to the minute, and ":59" makes it the last second of
					// that minute. Example: now 10:30 with 5 minutes gives "… 10:25:59"; rows
					// stamped 10:25:58 or earlier are deleted.
					sDateToDelete+=":59";
					//Remove imprressoes desnecessarias do banco mais quee 'x' minutos
					
					String sSQLDelete = "delete from venda_impressao  where vimp_dtalt     < '"+sDateToDelete+"'";
					// execSQLCRUD returns the affected row count, which is only logged.
					int iAffectedRows = dbHelper.execSQLCRUD(sSQLDelete); 
					Log.d("BackGround Task Delete early venda_impressao","BackGround Task Delete early venda_impressao Rows Affected:" + iAffectedRows + " SQL :" + sSQLDelete);
					
					
					
					//Limpa log da impressora de etiqueta.
					sSQLDelete = "delete from venda_label_printer  where vlp_dtalt     < '"+sDateToDelete+"'";
					iAffectedRows = dbHelper.execSQLCRUD(sSQLDelete); 
					Log.d("BackGround Task Delete early venda_label_printer","BackGround Task Delete early venda_label_printer Rows Affected:" + iAffectedRows + " SQL :" + sSQLDelete);
					
				 }
				}catch(Exception ex){
					Log.e("BackGround Task Delete early venda_impressao Error ","BackGround Task Delete early venda_impressao Error :" + ex.getMessage());
				}

				//============================================================================================================================================================
				//Controle de Auto Servico


				try{
					// Counts in seconds, adding 3 per pass to match the 3 s sleep. It advances
					// only when self-service is configured, the watchdog is enabled and no
					// self-checkout hold is active.
					if(DBAdapter.CONFIGS.get_cfg_auto_servico()==1
							&& DBAdapter.isEnableAutoServicoWatchDog  && !DBAdapter.isHoldTimeoutOfSelfCheckout){
						// Other code compares this to its own limit; this loop only increases it.
						DBAdapter.iTimeoutAutoServicoWatchDog = DBAdapter.iTimeoutAutoServicoWatchDog + 3;
					}

					// Screen-saver idle time grows by 3 s per pass unless the screen saver is
					// holding or self-checkout is on hold.
					if(! DBAdapter.bTimeoutAutoServicoScreenSaverHolding && !DBAdapter.isHoldTimeoutOfSelfCheckout ){
						DBAdapter.iTimeoutAutoServicoScreenSaver = DBAdapter.iTimeoutAutoServicoScreenSaver + 3;
					}

				}catch (Exception ex){

				}


				try{
		   
					Log.i("BackGroung DBAdapter.isEnableAutoServicoWatchDog", "DBAdapter.isEnableAutoServicoWatchDog " + DBAdapter.isEnableAutoServicoWatchDog);


					//Processa requisicoes no caso de NFCe ou SAT
					if(DBAdapter.CONFIGS.get_cfg_nfce()==1 || DBAdapter.CONFIGS.get_cfg_sat()==1 ){

							// Checked only when no fiscal event is queued in ActivityMain.Eventos.
							if( ! ActivityMain.Eventos.isQueued()){

								// On the first such pass the current time is stored as the last
								// execution. Later passes measure the time elapsed since then.
								if(ActivityMain.Eventos.LastExecution == null) //Primeira Execucao
									ActivityMain.Eventos.LastExecution = new Date();
								else{
									 Date dateAtual = new Date();
									 long diff =  dateAtual.getTime() -  ActivityMain.Eventos.LastExecution.getTime();
									 long diffminutes = TimeUnit.HOURS.convert(diff, TimeUnit.HOURS);
								}
							}

					}
				}catch(Exception ex){
				}
			}catch(Exception ex){
			}
        }
    }

	 
	/**
	 * Sets both static context fields. Callers outside this class can supply a context before
	 * doSincCloud does.
	 */
	public void setContext(Context c){
			mContext = c;
			try{
			    mCtx = c;
			}catch(Exception ex){}
	}
	/**
	 * Static accessor, so code without an instance of this class can reach the stored context.
	 */
	public static Context getContext(){ return mContext; }
	/**
	 * Takes a boxed Boolean. Passing null throws NullPointerException on unboxing.
	 */
	public void setPendingPrintings(Boolean pending){
		PendingPrintings = pending;
	}
	/**
	 * Lets other screens pause queue printing, for example while another print is under way. The
	 * countdown in PrintJobTask releases the hold after about 10.5 s of held passes if nobody
	 * clears it.
	 */
	public void setHoldPrintMonitor(boolean hold) {
		HoldPrintMonitor = hold;
		Log.d("setHoldPrintMonitor Status ", "setHoldPrintMonitor " + HoldPrintMonitor);
    }
	public boolean getHoldPrintMonitorStatus() {
		return  HoldPrintMonitor;
    }
	/**
	 * Reports whether SincWithCloud is currently set to skip its runs.
	 */
	public boolean getHoldSincCloudStatus() {
		return  HoldSincCloud;
    }
	public void setHoldSincCloud(boolean hold) {
		// While set, each scheduled run returns immediately. The schedule itself keeps firing.
		HoldSincCloud = hold;
    }
	/**
	 * Cancels the periodic sync, interrupting a run in progress. If nothing was scheduled the
	 * handle is null, and the resulting exception is swallowed.
	 */
	public void setStopSincCloud(){
		try{
			// Passing true interrupts the thread of a run already in progress, not just future
			// runs.
			sincPeriodica.cancel(true);
		}catch (Exception ex){}
	}

    /**
     * Drains the print queue. If the hold is on it waits and returns; otherwise it first prints
     * pending counter labels. It then reads every queue row with status "A", builds the header
     * from the row's printer and order columns, and sends it to the Printings routine matching the
     * printer brand string. A row is marked "I" only when that routine returns null, so failed or
     * skipped rows stay "A" for the next pass.
     */
    private void PrintJobTask() {
        if (HoldPrintMonitor) {
            Log.d("Print Monitor holding", "Waiting for fiscal doc printing...");
            try {
                Thread.sleep(1500);
                // The wait counts toward the log-purge timer as well.
                ITimeoutPrinterLogCache+=1500;
                HoldPrintMonitorTimeout-=1500;
                Log.d("Print Monitor holding Timeout ", "Waiting for fiscal doc printing(s)..."+String.valueOf(HoldPrintMonitorTimeout));
                // Releases a hold that nobody cleared: after about 10.5 s of held passes, printing
                // resumes on its own.
                if (HoldPrintMonitorTimeout<=0) {
                    HoldPrintMonitorTimeout=10000;
                    HoldPrintMonitor = false;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return;
        } else {
            // When not held, the countdown goes back to the full 10 s, so the next hold gets its
            // whole window.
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
                // Row id of the label being printed, used to mark that label as done.
                long id = 0;
                // Label rows still pending carry status "A". Printed ones are switched to "I"
                // below.
                Cursor c = dbHelper.getAllLabelProdutosToPrint("A");
                if (c.moveToFirst()) {
                    do {
                        // The model comes from config, not from the row, so every label in this
                        // pass takes the same path.
                        if (DBAdapter.CONFIGS.get_cfg_label_printer_model().equals("BRALAREX")) {
                            id = c.getLong(c.getColumnIndex("_id"));
                            long idvend = c.getLong(c.getColumnIndex("vlp_vend_id"));
                            String PrinterIP = DBAdapter.CONFIGS.get_cfg_label_printer_ip();
                            String PrinterPort = DBAdapter.CONFIGS.get_cfg_label_printer_port() + "";
                            // Header line of each label: the sale id and a fixed
                            // immediate-consumption tag.
                            String PrinterLineHeader = "VENDA :" + idvend + " CONSUMO IMEDIATO";
                            String PrinterLineText = c.getString(c.getColumnIndex("vlp_text"));
                            Exception excPrintBralarexReceipt = Printings.OpenPrnLabelPrinter(PrinterIP, PrinterPort, "BRALAREX", PrinterLineHeader, PrinterLineText, "", false, false, mContext, Printings.RollSize.Size72MM,false);
                            // A null exception means the label printed. On failure the row stays
                            // "A" and is tried again on the next pass.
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
            // The adapter may still be unopened if the label block was skipped, so it is checked
            // again here.
            if (dbHelper==null) {
                dbHelper = new DBAdapter(mContext);
                dbHelper.open();
            }
            if (!(dbHelper.isOpen())) {
                dbHelper.open();
            }
            // Rows with status "A" are receipts not yet printed. The cursor joins in printer
            // settings and sale fields, which the loop below reads by column name.
            c = dbHelper.getAllProdutosToPrint("A");
            // Shared footer for every receipt in this pass: the configured footer text framed by
            // "=" signs.
            sFooter = "\n= " + DBAdapter.CONFIGS.get_cfg_rodape() + " =";
        } catch (Exception e) {
            // Without an adapter or cursor there is nothing to print. The pass ends and the next
            // loop pass tries again.
            return;
        }

        // The hold flag is checked again after the query because it can be set while the labels
        // print. In that case the opened cursor is closed before returning.
        if (HoldPrintMonitor) {
            try { c.close(); } catch (Exception exClose) { }
            try {
                Thread.sleep(1500);
                ITimeoutPrinterLogCache+=1500;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return;
        }

        // Inside this do-while, "continue" jumps to the moveToNext() test, so a bad row is skipped
        // and the next row is still handled.
        if (c.moveToFirst()) {
            do {
                long id = 0;
                String sHoraPedido;
                try {
                    // getColumnIndexOrThrow is used so a missing column throws and the row is
                    // skipped, instead of reading column -1.
                    id = c.getLong(c.getColumnIndexOrThrow("_id"));
                    sHoraPedido = c.getString(c.getColumnIndexOrThrow("vimp_dtalt"));
                    // The queue stamp is stored as year/month/day with seconds. It is re-formatted
                    // as day/month and time for the "H.PED" header line.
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
                // Five blank lines of margin, removed when the printer's margin flag is 0.
                String sMargemSuperiorPx = "\n\n\n\n\n";
                String sMargemInferiorPx = "\n\n\n\n\n";
                String sMargemSuperior = "";
                String sMargemInferior = "";
                String sTagCancelado = "";

                try {
                    sIp = c.getString(c.getColumnIndexOrThrow("imp_ip"));
                    sPORT = c.getString(c.getColumnIndexOrThrow("imp_port"));
                    // The top and bottom margin flags from the printer row decide whether the
                    // five-line padding is used.
                    if (c.getInt(c.getColumnIndexOrThrow("imp_margem_superior")) == 0) {
                        sMargemSuperiorPx = "";
                    }
                    if (c.getInt(c.getColumnIndexOrThrow("imp_margem_inferior")) == 0) {
                        sMargemInferiorPx = "";
                    }
                    sMargemSuperior = sMargemSuperiorPx;
                    sMargemInferior = sMargemInferiorPx;
                    sImpressaoComplemento = c.getString(c.getColumnIndexOrThrow("vimp_complemento"));
                    // Cancelled items get a spaced-out "ITEM CANCELLED" banner inside the bordered
                    // order box.
                    if (c.getInt(c.getColumnIndexOrThrow("vimp_is_cancelled")) == 0) {
                        sTagCancelado = "";
                    } else {
                        sTagCancelado = "I T E M\nC A N C E L A D O\n";
                    }
                } catch (Exception w) {
                    continue;
                }
                try {
                    // Defaults to "0" when the column is missing. "0" has length 1, so it never
                    // becomes a partner name in the tag below.
                    String sMagazineFood = "0";
                    try {
                        sMagazineFood = c.getString(c.getColumnIndexOrThrow("vend_app_integrado"));
                    } catch(Exception exApp) {
                        Log.e("BackGround PrintJob task ", "PrintJob AppIntegrado error: " + exApp.getMessage());
                    }

                    // Ticket (table) number, used for the table-service tag.
                    int iCaixa = c.getInt(c.getColumnIndexOrThrow("vend_ticket_id"));
                    int iModulo = c.getInt(c.getColumnIndexOrThrow("vimp_vend_modulo"));
                    String sPedidoFone = c.getString(c.getColumnIndexOrThrow("vimp_vend_pedido_id"));

                    // An order id of 7 or more characters is treated as a delivery order. Partner
                    // ids from getReferenceOrder are 8 characters. Ids longer than 14 characters
                    // keep only the last 4 digits behind "0000": a 16-character id ending in
                    // "1234" prints as "00001234".
                    if (sPedidoFone.length()>=7) {
                        if (sPedidoFone.length()>14) {
                            sPedidoFone = "0000"+sPedidoFone.substring(sPedidoFone.length()-4);
                        }
                        String sPedidoId = "("+sPedidoFone+")";
                        sTagTextoEntrega = "ENTREGA"+sPedidoId;
                        // The integrated-app column picks the tag. Ids from known partners get
                        // their own label, and any other app name longer than one character is
                        // used as it stands.
                        if (sMagazineFood!=null) {
                            if (sMagazineFood.contains("IFOOD")) {
                                sTagTextoEntrega = "IFOOD "+sPedidoId;
                            } else if (sMagazineFood.toUpperCase().contains("DLV.LEGAL")) {
                                sTagTextoEntrega = "DLV.LEGAL"+sPedidoId;
                            } else if (sMagazineFood.toUpperCase().contains("JOTAJA")) {
                                sTagTextoEntrega = "JOTAJA"+sPedidoId;
                            } else {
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
                    // A non-empty complement replaces the tag with "TAG: complement" for any
                    // module below 5. This also applies after a delivery tag was chosen.
                    if ((sImpressaoComplemento.length()>0) && (iModulo<5)) {
                        sTagTextoEntrega = DBAdapter.CONFIGS.get_cfg_modulo_food_tag().toUpperCase()+": "+sImpressaoComplemento;
                    }

                    // Local sale id. Only its last three digits appear after "#".
                    sDelivery = String.valueOf(c.getInt(c.getColumnIndexOrThrow("vimp_vend_id")));
                    String sIdentifica = c.getString(c.getColumnIndexOrThrow("vimp_obs_venda"));
                    sPreVenda = c.getString(c.getColumnIndexOrThrow("vend_pre_venda_h"));
                    // A configured station name longer than one character identifies the terminal;
                    // otherwise the MAC address is used.
                    if (DBAdapter.CONFIGS.get_cfg_nome_estacao().length()>1) {
                        sTerminalId = DBAdapter.CONFIGS.get_cfg_nome_estacao();
                    } else {
                        sTerminalId = DBAdapter.CONFIGS.get_cfg_terminal_mac();
                    }
                    String sEntregaPedido;
                    // The 3-digit suffix is the last three characters of "000" + id: sale 7 prints
                    // "#007", sale 1234 prints "#234". Partner orders get a second line with the
                    // partner name and the order id.
                    if (sTagTextoEntrega.toUpperCase().contains("IFOOD")) {
                        sEntregaPedido = "ENTREGA #"+("000" + sDelivery).substring(("000" + sDelivery).length() - 3)+"\n"+"IFOOD ("+sPedidoFone+")\n";
                    } else if (sTagTextoEntrega.toUpperCase().contains("DLV.LEGAL")) {
                        sEntregaPedido = "ENTREGA #"+("000" + sDelivery).substring(("000" + sDelivery).length() - 3)+"\n"+"DLV.LEGAL ("+sPedidoFone+")\n";
                    } else if (sTagTextoEntrega.toUpperCase().contains("JOTAJA")) {
                        sEntregaPedido = "ENTREGA #"+("000" + sDelivery).substring(("000" + sDelivery).length() - 3)+"\n"+"JOTA JA ("+sPedidoFone+")\n";
                    } else if (!(sTagTextoEntrega.toUpperCase().contains("ENTREGA"))) {
                        sEntregaPedido = sTagTextoEntrega+" #"+("000" + sDelivery).substring(("000" + sDelivery).length() - 3)+"\n";
                    } else {
                        sEntregaPedido = "ENTREGA #"+("000" + sDelivery).substring(("000" + sDelivery).length() - 3)+"\n"+"PEDIDO ("+sPedidoFone+")\n";
                    }
                    String sMerchantName = "";
                    // An older table or row may lack the merchant column. The lookup then throws
                    // and the line is left out.
                    try {
                        sMerchantName = c.getString(c.getColumnIndexOrThrow("vimp_merchant_name"));
                        if (sMerchantName.length()>0) {
                            sMerchantName = "LOJA : "+sMerchantName+"\n";
                        }
                    } catch (Exception cex) {
                        sMerchantName = "";
                    }

                    // Frames the optional cancelled banner and the order tag in a bordered box 24
                    // characters wide.
                    sEntregaPedido = Utils.getTextWithBorder(sTagCancelado+sEntregaPedido, 1, 24);

                    // Header order: top margin, printer header, order box, merchant, order time,
                    // terminal, pre-sale marker and the sale's note. The last two are added only
                    // when non-empty.
                    sCabecalho = sMargemSuperior+c.getString(c.getColumnIndexOrThrow("imp_cabecalho"))+"\n\n"+
                            sEntregaPedido+
                            sMerchantName+
                            "H.PED: "+sHoraPedido+"\n"+
                            "TERM.: "+sTerminalId+"\n"+
                            (sPreVenda.length()>0?"-- " + sPreVenda + " --\n":"")+
                            (sIdentifica.length()>0?">>"+sIdentifica+"<<\n":"");
                    sMarca = c.getString(c.getColumnIndexOrThrow("imp_marca"));
                    sTexto = c.getString(c.getColumnIndexOrThrow("vimp_texto"));
                    // Footer is the shared framed text plus the bottom margin.
                    sRodape = sFooter+"\n"+sMargemInferior;
                    bGaveta = c.getInt(c.getColumnIndexOrThrow("imp_gaveta")) == 1;
                    bCorte = c.getInt(c.getColumnIndexOrThrow("imp_cortar")) == 1;
                    bVale = c.getInt(c.getColumnIndexOrThrow("imp_vale")) == 1;
                    // Paper size 48 selects the 48 mm roll; any other value, 0 included, selects
                    // 72 mm. Only some print routines take the roll size.
                    if (c.getInt(c.getColumnIndexOrThrow("imp_paper_size")) == 48) {
                        roll = Printings.RollSize.Size48MM;
                    } else {
                        roll = Printings.RollSize.Size72MM;
                    }

                } catch (Exception w) {
                    // Any missing column or null string in the lines above skips the row without
                    // printing. It stays "A".
                    continue;
                }

                try {
                    // Routes the job by printer brand string. Some branches compare with equals
                    // and others with contains, and the first match wins. A brand matching no
                    // branch prints nothing and its row stays "A". Every branch marks the row "I"
                    // only when its routine returns null.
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
                        // This brand has two routines. Utils.isNewlandTerminal() decides which one
                        // the job goes to.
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
                        // This target gets the row's items as JSON built from the database,
                        // instead of formatted text.
                        String sItensJson = dbHelper.getAllProductsToPrintKDSJson("A",String.valueOf(id));
                        excPrintReceipt = Printings.OpenPrnJobKDS(sItensJson,mContext);
                        if (excPrintReceipt == null) {
                            dbHelper.SetProdutosImpressos(id, "I");
                        }
                    } else if (sMarca.contains("IFOOD PAGO")) {
                        // This target takes only the text parts and the roll size; it uses no
                        // printer address.
                        excPrintReceipt = Printings.OpenPrnIfoodPagoReceipt(sCabecalho, sTexto, sRodape, roll, mContext);
                        if (excPrintReceipt == null) {
                            dbHelper.SetProdutosImpressos(id, "I");
                        }
                    }
                } catch (Exception exp) {
                }

            } while (c.moveToNext());
        } else {
            // With an empty queue, waits another 1.5 s and counts it toward the purge timer, which
            // slows this thread down when there is nothing to print.
            try {
                Thread.sleep(1500);
                ITimeoutPrinterLogCache+=1500;
            } catch (InterruptedException e) {
            }
        }
        try {
            // Closed once after the whole queue has been handled.
            c.close();
        } catch (Exception e) {
            Log.e("BackGroundTask PrintJobTask()", "BackGroundTask PrintJobTask() error "+e.getMessage());
        }
    }

    /**
     * Sets up the periodic sync. It stores the context if none is set and stops for the company id
     * that is excluded from cloud sync. Otherwise it opens the adapter, reloads configs and
     * schedules SincWithCloud. Each call schedules a new periodic task and keeps only the newest
     * handle in sincPeriodica.
     */
    public void doSincCloud(Context context) {
        try {
            if (mContext == null) {
                setContext(context);
            }
            // Checked before configs are reloaded below, so it reads whatever CONFIGS holds at
            // this moment.
            if (DBAdapter.CONFIGS.get_cfg_empresa_id() == 462) {
                // empresa sem sincronizacao com a nuvem
                setStopSincCloud();
                return;
            }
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
                // Reloads CONFIGS from the database, so the rate choice below uses stored values.
                // Failures are ignored and the in-memory values are used.
                dbHelper.getConfigs();
            } catch (Exception e2) {
            }
            Log.e("get_cfg_is_ifood()", "get_cfg_is_ifood() value" + DBAdapter.CONFIGS.get_cfg_is_ifood());
            if (DBAdapter.CONFIGS.get_cfg_is_ifood() == 1) {
                // First run after 7 s, then at a fixed rate. The executor does not overlap runs of
                // one task: a run longer than the period delays the next one.
                sincPeriodica = schedule.scheduleAtFixedRate(new SincWithCloud(), 7, TAG_FREQUENCY_DELIVERY, TimeUnit.SECONDS);
            } else {
                sincPeriodica = schedule.scheduleAtFixedRate(new SincWithCloud(), 7, TAG_FREQUENCY, TimeUnit.SECONDS);
            }
        } catch (Exception eFinal) {
        }
    }

    /**
     * Posts a status-bar notice with fixed id 1, so each sync notice replaces the one before
     * instead of piling up. It also sets DBAdapter.isProdutoChanged so screens know the catalog
     * changed.
     */
    public void showCloudSincNotification(Context context, String Title, String Text) {
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.ic_cloud_refresh)
                        .setContentTitle(Title)
                        .setContentText(Text);
        // Reads the system service from this Application, not from the context argument, which is
        // used only for the builder.
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // mId allows you to update the notification later on.
        mNotificationManager.notify(1, mBuilder.build());
        // Set even when the change was an order table, not a product table.
        DBAdapter.isProdutoChanged = true;
    }

	/**
	 * Stores pulled partner orders in the local database. For each order whose status is PLACED,
	 * INTEGRATED, CONFIRMED or DELIVERY_DROP_CODE_REQUESTED and whose reference is not stored yet,
	 * it writes the customer, items, payments, delivery-tax mark, schedule and fees. It then
	 * queues print rows, sets the pending slip, moves the sale from PEDL to PEDA, confirms through
	 * polling and rings. Orders already stored only get their confirmation resent. Each order has
	 * its own try, so one failure skips only that order.
	 */
	public void doOrderIfood(IfoodOrderJ[] ifoodorder) {
		
		try {

			for (int i = 0; i < ifoodorder.length; i++) {

				boolean orderIndoor=false;
				
				try{

				String sFone1, sFone2;
				
				// Pads the short reference with eight zeros and keeps the last eight characters:
				// "1234" becomes "00001234", "1234567890" becomes "34567890".
				sFone1 = "00000000"
						+ ifoodorder[i].shortReference;
				sFone1.substring(sFone1.length() - 8);
				
				sFone2 = "00000000" + ifoodorder[i].shortReference;
				// Second phone field: the same padded 8-character form, stored with the customer.
				sFone2 = sFone2.substring(sFone2.length() - 8);

				String sNome,sEndereco, sNumero, sBairro, sComplemento, sObs = "";

				String sEmail = "";
				String sPagamento = "";
				String sRetira = "";
				String sObservacoes = "";

				// Accents are stripped from names and address parts before they go into the
				// database and onto receipts.
				sNome = Utils.removeAccents(ifoodorder[i].customer.name);
				sEndereco = Utils.removeAccents(ifoodorder[i].deliveryAddress.streetName);
				sNumero = Utils.removeAccents(ifoodorder[i].deliveryAddress.streetNumber);
				sBairro = Utils.removeAccents(ifoodorder[i].deliveryAddress.neighborhood);
				sComplemento = Utils.removeAccents(ifoodorder[i].deliveryAddress.complement);
				// Reads the first payment's name only. An order with no payments throws here and
				// is skipped by the per-order catch.
				sPagamento = ifoodorder[i].payments[0].name + " \n";
				// Replaces the padded value with getReferenceOrder's result, which builds the same
				// 8-character form for every partner code.
				sFone1 = getReferenceOrder(ifoodorder[i]);

				// Order type "D" means delivery and gets no banner. Type "T" gets a framed pick-up
				// banner, 24 characters wide.
				if (ifoodorder[i].type != null) if (ifoodorder[i].type.length() > 0) {

					if (ifoodorder[i].type.startsWith("D")) 	sRetira = "";
					else if (ifoodorder[i].type.startsWith("T")) sRetira = "\n" + Utils.getTextWithBorder("RETIRA NO LOCAL", 1, "*", 24);
				}

				// Observations longer than one character are framed at 24 characters and stripped
				// of accents.
				if (ifoodorder[i].observations != null) if (ifoodorder[i].observations.length() > 1) {
					//contem observações
					sObservacoes = ifoodorder[i].observations;
					sObservacoes = "\n" + Utils.getTextWithBorder(sObservacoes, 1, "*", 24);
					sObservacoes = Utils.removeAccents(sObservacoes);
				}

				// The pick-up banner goes before the observation box.
				sObservacoes = sRetira + sObservacoes;
				
				String sAppIntegrado;
				
				if(orderIndoor)
					sObservacoes="";
				
				// Picks the app tag stored with the sale and the customer note text for each
				// partner code. Table orders with indoor data become PED.NA.MESA orders and get no
				// note. Unknown codes take their name from getPartner.
				if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.Ifood) {
				sAppIntegrado = "IFOOD";
				sObs = "IFood Fone : " + ifoodorder[i].customer.phone + "\nPEDIDO #"
						+ ifoodorder[i].shortReference + "\n" + sPagamento + sObservacoes;
				}else if(ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.Simplify) {
					sAppIntegrado = "DLV.LEGAL";
					sObs = "Delivery Legal Fone : " + ifoodorder[i].customer.phone + "\nPEDIDO #"
							+ ifoodorder[i].shortReference + "\n" + sPagamento + sObservacoes;
				}else if(ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.DeliveryLegal) {
					sAppIntegrado = "DLV.LEGAL";
					sObs = "Delivery Legal Fone : " + ifoodorder[i].customer.phone + "\nPEDIDO #"
							+ ifoodorder[i].shortReference + "\n" + sPagamento + sObservacoes;
				}else if(ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.JotaJa) {
					sAppIntegrado = "JOTAJA";
					sObs = "Jota Ja Fone : " + ifoodorder[i].customer.phone + "\nPEDIDO #"
							+ ifoodorder[i].shortReference + "\n" + sPagamento + sObservacoes;
				}else if(ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.PedidoNaMesa) {
					// A table-service partner order without indoor data is handled like a delivery
					// order from that partner.
					if(ifoodorder[i].indoor==null) {
						sAppIntegrado = "DLV.LEGAL";
						sObs = "Delivery Legal Fone : " + ifoodorder[i].customer.phone + "\nPEDIDO #"
								+ ifoodorder[i].shortReference + "\n" + sPagamento + sObservacoes;
					}else {
						sAppIntegrado = "PED.NA.MESA";
						orderIndoor=true;
					}
				}  else {
					
					PartnerIntegration partner = getPartner(ifoodorder[i].codempresaParceira);
					String sTagPartnerName = partner.getNome();
					// Partners that send no phone show the external order code instead, followed
					// by the customer name.
					String sTagFoneNomeParceiroOrID= (ifoodorder[i].customer.phone==null?""+ifoodorder[i].externalCode + "\n"+ifoodorder[i].customer.name:""+ifoodorder[i].customer.phone + "\n"+ifoodorder[i].customer.name);

					sObs = sTagPartnerName+" Fone : " + sTagFoneNomeParceiroOrID + "\nPEDIDO #"
							+ ifoodorder[i].shortReference + "\n" + sPagamento + sObservacoes;
					// Concatenating with "" first turns a null partner name into "NULL" instead of
					// throwing.
					sAppIntegrado = (""+sTagPartnerName).toUpperCase();
					
				}
				
				double dPedido_cupom_valor=0;
				String sPedido_cupom_tipo="";
				sEmail = Utils.removeAccents(sEmail);
				String sCPF_CNPJ = Utils.removeAccents(ifoodorder[i].customer.taxPayerIdentificationNumber);
				String sCEP = Utils.removeAccents(ifoodorder[i].deliveryAddress.postalCode);
				
				
				// The partner's customer id must be numeric; otherwise parseLong throws and the
				// order is skipped.
				long lCustomer_id_ifood =Long.parseLong(ifoodorder[i].customer.id);
				String customerUUID = ifoodorder[i].customer.uuid;
				String sReferenciaPedido = ifoodorder[i].reference;
				

				
				 // Only these statuses create a sale. Any other status leaves the order untouched
				 // in this pass.
				 if ((ifoodorder[i].status.contains("PLACED") || ifoodorder[i].status.contains("INTEGRATED") || ifoodorder[i].status.contains("CONFIRMED") || ifoodorder[i].status.contains("DELIVERY_DROP_CODE_REQUESTED") ))  {
					long CLIENTE_ID;

					if (!dbHelper.isOpen())
						dbHelper.open();
					
				
					// Two separate checks keep an order from being stored twice: one by sale
					// reference, one by the indoor reference on sale items.
					if (!dbHelper.searchVendaByReferencia(sReferenciaPedido)) {
						
						
						if (!dbHelper.searchVendaProdutoByIndoorReference(sReferenciaPedido)) {
						
						if (!dbHelper.isOpen())	dbHelper.open();
						
						// Table orders are not tied to a customer record. Client id 0 is passed
						// on.
						if(orderIndoor) {
							CLIENTE_ID=0;
						}else	
							CLIENTE_ID = dbHelper.InsertOrReplaceClienteAppIntegrado(sFone1, sNome, sEndereco, sNumero, sBairro, sComplemento, sObs, sEmail, sCPF_CNPJ, sCEP, lCustomer_id_ifood, sFone2,customerUUID);
						
						// Captured before the small-order fee may be added below, so this local
						// keeps the order's original array.
						IfoodOrderJ.otherFees [] otherFees = ifoodorder[i].otherFees;
						 
						IfoodOrderJ.benefits[] benefits = ifoodorder[i].benefits;
						
						// Starting delivery value. Delivery-fee benefits reduce it below, and an
						// iFood-delivered order stores it as 0.
						double dValorServicoEntrega = ifoodorder[i].deliveryFee;
						
						double dAdditionalFeesAmount=0d;
						// additionalFees is read on its own in a try, so the delivery value above
						// is kept if the read fails.
						try{dAdditionalFeesAmount = ifoodorder[i].additionalFees;}catch(Exception e){}
						
						try{
						// When the order has an additional fee but no other-fees entries, one
						// SMALL_ORDER_FEE entry is added to the order object so later code and the
						// stored order see it. Example: fee 1.5 gives price
						// {"value":1.5,"currency":"BRL"}.
						if(ifoodorder[i].additionalFees>0) {// small order fee is added as an other fee when none were sent
							
							JSONArray jsonArray = new JSONArray();
							 JSONObject jsonobject = new JSONObject();
							 JSONObject jsonobjectChild = new JSONObject();


				 
				 	    String[] names = { "name"         , "type"                    , "receivedBy" , "receiverDocument"   , "price" , "observation"};
			String[] values = { "Taxa de Servico" , "SMALL_ORDER_FEE"         , "IFOOD"  , ""                  , ""    , "cobrada pelo iFood em pedidos que nao atingem o valor"};
				 
			for (int j = 0; j < names.length; j++) {
				        
				// Index 4 is "price", which is an object holding the fee rounded to two decimals
				// and its currency. Every other name gets its plain string value.
				if (j == 4) {
			      jsonobjectChild.put("value", Utils.roundBanking(ifoodorder[i].additionalFees,2));
			      jsonobjectChild.put("currency", "BRL");
			      jsonobject.put(names[j], jsonobjectChild);
				} else {
						          jsonobject.put(names[j], values[j]);
						        }
				      }
			
			jsonArray.put(jsonobject);
			
			// An existing non-empty other-fees array is left as received.
			if(ifoodorder[i].otherFees==null) 
				ifoodorder[i].otherFees = new Gson().fromJson(jsonArray.toString() , IfoodOrderJ.otherFees[].class);
			else if(ifoodorder[i].otherFees.length==0)
				ifoodorder[i].otherFees = new Gson().fromJson(jsonArray.toString() , IfoodOrderJ.otherFees[].class);
							
						}
						}catch(Exception e){}
						
						
						
						
						// Benefits aimed at the delivery fee lower the delivery value; all others
						// add to the coupon total. Example: fee 8 with a 3 delivery benefit and a
						// 10 cart benefit gives delivery 5 and coupon 10.
						for (int ib = 0; benefits != null&&ib < benefits.length; ib++) {
							if (benefits[ib].target.toUpperCase().contains("DELIVERY_FEE")) {
								dValorServicoEntrega = dValorServicoEntrega - benefits[ib].value;
								
							}else
							dPedido_cupom_valor += benefits[ib].value;
						}
						
						
						
						
						

						// The type field wins when present; the delivery method's mode is used
						// only when type is null. A pick-up becomes "I" instead of "P" for table
						// orders.
						String sPedido_entrega_tipo = "";// D -> Delivery / P -> Retirada no local / I -> Pedido na mesa
							
							if (ifoodorder[i].type != null) {
								if (ifoodorder[i].type.length() > 0) {

								if (ifoodorder[i].type.startsWith("D")) sPedido_entrega_tipo = "D";
								else if (ifoodorder[i].type.startsWith("T"))  	if(!orderIndoor)	sPedido_entrega_tipo = "P";else sPedido_entrega_tipo = "I";
								
								}
							} else if(ifoodorder[i].deliveryMethod!=null&&ifoodorder[i].deliveryMethod.mode.length()>0) {
								
								if (ifoodorder[i].deliveryMethod.mode.startsWith("D")) 
									sPedido_entrega_tipo = "D";
								else if (ifoodorder[i].deliveryMethod.mode.startsWith("T"))
									if(!orderIndoor)	sPedido_entrega_tipo = "P";else sPedido_entrega_tipo = "I";
								}
						
						
						
						
						
						
						// Optional order fields default to "" so the item insert below always gets
						// strings.
						String localizer = "";
						String pickupCode = "";
						String taxPaymentIdentifierNumber = "";
						
						if(ifoodorder[i].localizador!=null)
							localizer = ifoodorder[i].localizador;
						
						if(ifoodorder[i].deliveryAddress.pickupCode!=null)
							pickupCode = ifoodorder[i].deliveryAddress.pickupCode;
						
						if(ifoodorder[i].customer.taxPayerIdentificationNumber!=null)
							taxPaymentIdentifierNumber = ifoodorder[i].customer.taxPayerIdentificationNumber;
						
						
					
						
							// One item row per order item, each mapped to a local product through
							// its external code.
							for (int j = 0; j < ifoodorder[i].items.length; j++) {
							
								int codproduto;

								if (!dbHelper.isOpen())	dbHelper.open();
								
								codproduto = dbHelper.searchProdutoByCodigo(ifoodorder[i].items[j].externalCode);
								
								// The initial totalPrice is replaced in every branch below, the
								// fallback included, by unit price plus sub-item price.
								double dAmount = ifoodorder[i].items[j].totalPrice;

								if(ifoodorder[i].codempresaParceira==IntegracaoEmpresaParceira.Simplify){
									dAmount = ifoodorder[i].items[j].price + ifoodorder[i].items[j].subItemsPrice;
								}else if(ifoodorder[i].codempresaParceira==IntegracaoEmpresaParceira.DeliveryLegal){
									dAmount = ifoodorder[i].items[j].price + ifoodorder[i].items[j].subItemsPrice;
								}else if(ifoodorder[i].codempresaParceira==IntegracaoEmpresaParceira.PedidoNaMesa){
									dAmount = ifoodorder[i].items[j].price + ifoodorder[i].items[j].subItemsPrice;
								}else if(ifoodorder[i].codempresaParceira==IntegracaoEmpresaParceira.JotaJa){
									dAmount = ifoodorder[i].items[j].price + ifoodorder[i].items[j].subItemsPrice;
								}else{
									 dAmount = ifoodorder[i].items[j].price + ifoodorder[i].items[j].subItemsPrice;
								}

								// Quantity as sent by the partner. It is passed on unchanged as a
								// double.
								double dQtde = ifoodorder[i].items[j].quantity;


								String sModificador ="";
								double dValorModificador = 0;
								
								 IfoodOrderJ.subItems[] subItems = ifoodorder[i].items[j].subItems;
								
							

 
									
									
								// Builds the item's modifier text: the item note on one line, then
								// one line per sub-item with its quantity. Example: note "no
								// onion" with two bacon sub-items gives ".no onion\n.2x bacon\n".
								// Accents are removed only from the note part.
								if (ifoodorder[i].items[j].observations != null) {
									if(ifoodorder[i].items[j].observations.length()>1) {
										//contem observações
										sModificador += "."+ifoodorder[i].items[j].observations+"\n";
										sModificador= Utils.removeAccents(sModificador);
									}
								}
								
								if(subItems!=null){
									for ( int k = 0; k < subItems.length; k++) {
										String sQtdeModificador;
										
										// Quantity is a boxed number compared by unboxing. A null
										// quantity throws and skips the order.
										if(subItems[k].quantity==1){
											sQtdeModificador="1x ";
										}else
										sQtdeModificador = ""+subItems[k].quantity.intValue()+"x ";
										sModificador += "."+ sQtdeModificador + subItems[k].name+"\n";
										
									}
								}// Fim for k adicionais
								
								if (!dbHelper.isOpen())	dbHelper.open();
								
								String vend_cliente_model = "";
								
								// Customer snapshot stored with the sale as a string, which the
								// slip printers prefer over the customer columns. It stays "" if
								// building it fails.
								try {
									Customer customer = new Customer();
									vend_cliente_model = customer.fromIfoodOrderJ(ifoodorder[i]).toString();
								} catch (Exception e) {}

								// Delivery orders go in under module 5 with ticket 0. Table orders
								// go under module 1 with the table number parsed from
								// indoor.tabName, so a non-numeric table name skips the order.
								if(!orderIndoor)	
									dbHelper.Lanca_Item_App_Integrado("", codproduto, dAmount, dQtde,
										DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(),
										DBAdapter.CONFIGS.get_cfg_terminal_id(), getUsuarioIntegradoParceiroPDV(DBAdapter.CONFIGS.get_cfg_formapagamento_parceiro_pdv(),ifoodorder[i].codempresaParceira), (int) CLIENTE_ID, new Date(), 5, 0, -1, 1, getUsuarioIntegradoParceiroPDV(DBAdapter.CONFIGS.get_cfg_formapagamento_parceiro_pdv(),ifoodorder[i].codempresaParceira),
										new Date(), sFone1, sReferenciaPedido, sAppIntegrado, sModificador, dValorModificador,sPedido_cupom_tipo, dPedido_cupom_valor, sPedido_entrega_tipo, localizer, pickupCode, taxPaymentIdentifierNumber, ifoodorder[i], ifoodorder[i].items[j].subItems,vend_cliente_model);
								else
									dbHelper.Lanca_Item_App_Integrado_PedidoNaMesa(ifoodorder[i].indoor.placeName, codproduto, dAmount, dQtde,
											DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(),
											DBAdapter.CONFIGS.get_cfg_terminal_id(), getUsuarioIntegradoParceiroPDV(DBAdapter.CONFIGS.get_cfg_formapagamento_parceiro_pdv(),ifoodorder[i].codempresaParceira), (int) CLIENTE_ID, new Date(), 1, Integer.parseInt(ifoodorder[i].indoor.tabName), -1, 1, getUsuarioIntegradoParceiroPDV(DBAdapter.CONFIGS.get_cfg_formapagamento_parceiro_pdv(),ifoodorder[i].codempresaParceira),
											new Date(),  sReferenciaPedido, sModificador, dValorModificador,sPedido_cupom_tipo, dPedido_cupom_valor, taxPaymentIdentifierNumber);
								
								
								
							} // Fim for itens
							
							// delivery fee and additional fees are deducted once, from the first payment that allows it
							boolean hasDiscountApplied = false;
							boolean hasAdditionalFeesRemoved = false;
							
							// Table orders record no payments here.
							if(!orderIndoor)
							for (int iFormaPgto = 0; iFormaPgto < ifoodorder[i].payments.length; iFormaPgto++) {
								
								
								int iFormaPagtoId=1;
								double dPaymentValue = ifoodorder[i].payments[iFormaPgto].value;
								
								
								// Example: delivery fee 6 and additional fees 2, with payments
								// [40, 10]. The first payment becomes 40 - 6 - 2 = 32 and the
								// second stays 10. The fee is taken only from a payment larger
								// than it.
								if(isDeliveryByIfood(ifoodorder[i])){
									if(dPaymentValue>dValorServicoEntrega&&!hasDiscountApplied){
									dPaymentValue = dPaymentValue - dValorServicoEntrega;
									hasDiscountApplied = true;}
								}
								
								if(isDeliveryByIfood(ifoodorder[i])){
									// 1d*0.01 is 0.01, so fees under one cent are not subtracted.
									if(dAdditionalFeesAmount>=1d*0.01&&!hasAdditionalFeesRemoved){
									dPaymentValue = dPaymentValue - dAdditionalFeesAmount;
									hasAdditionalFeesRemoved = true;}
								}
								
								 // Cash is recognised by "DINHEIRO" in the payment name, in any
								 // letter case.
								 boolean isCash = ifoodorder[i].payments[iFormaPgto].name.toUpperCase().contains("DINHEIRO");

								if(isCash){
									// Amount handed over is the larger of the change-for value and
									// the payment, and change is the difference. Example: payment
									// 32 with change for 50 records 50 paid and 18 change; change
									// for 0 records 32 and 0.
									double dValorPago=ifoodorder[i].payments[iFormaPgto].changeFor<dPaymentValue?dPaymentValue : ifoodorder[i].payments[iFormaPgto].changeFor;
									dbHelper.Lanca_forma_App_Integrado(iFormaPagtoId, Utils.roundTwoDecimals(dValorPago),
									getUsuarioIntegradoParceiroPDV(DBAdapter.CONFIGS.get_cfg_formapagamento_parceiro_pdv(),ifoodorder[i].codempresaParceira), new Date(), Modulos.Delivery, "PEDL", sAppIntegrado, Utils.roundTwoDecimals(dValorPago-dPaymentValue), sPedido_cupom_tipo, dPedido_cupom_valor, sPedido_entrega_tipo, "", sReferenciaPedido,ifoodorder[i].payments[iFormaPgto].prepaid);
								}else {
								
									// Prepaid payments from partner codes up to 10 or from 32
									// upward use the partner's prepaid form mapping. Prepaid
									// payments from codes 11 to 31 fall through to the code-based
									// mapping below.
									if(ifoodorder[i].payments[iFormaPgto].prepaid && ifoodorder[i].codempresaParceira<=10) {	
										iFormaPagtoId=getPagamentoIntegradoParceiroPrePagoPDV(DBAdapter.CONFIGS.get_cfg_formapagamento_parceiro_pdv(),ifoodorder[i].codempresaParceira);
										dbHelper.Lanca_forma_App_Integrado(iFormaPagtoId, Utils.roundTwoDecimals(dPaymentValue),
										getUsuarioIntegradoParceiroPDV(DBAdapter.CONFIGS.get_cfg_formapagamento_parceiro_pdv(),ifoodorder[i].codempresaParceira), new Date(), Modulos.Delivery, "PEDL", sAppIntegrado, 0d, sPedido_cupom_tipo, dPedido_cupom_valor, sPedido_entrega_tipo, "", sReferenciaPedido,ifoodorder[i].payments[iFormaPgto].prepaid);
									}else if(ifoodorder[i].payments[iFormaPgto].prepaid && ifoodorder[i].codempresaParceira>=32) {	
										iFormaPagtoId=getPagamentoIntegradoParceiroPrePagoPDV(DBAdapter.CONFIGS.get_cfg_formapagamento_parceiro_pdv(),ifoodorder[i].codempresaParceira);
										dbHelper.Lanca_forma_App_Integrado(iFormaPagtoId, Utils.roundTwoDecimals(dPaymentValue),
										getUsuarioIntegradoParceiroPDV(DBAdapter.CONFIGS.get_cfg_formapagamento_parceiro_pdv(),ifoodorder[i].codempresaParceira), new Date(), Modulos.Delivery, "PEDL", sAppIntegrado, 0d, sPedido_cupom_tipo, dPedido_cupom_valor, sPedido_entrega_tipo, "", sReferenciaPedido,ifoodorder[i].payments[iFormaPgto].prepaid);
									}else {
										
										boolean isDeliveredByIfood = this.isDeliveryByIfood(ifoodorder[i]);
										// Maps the partner's payment code to a local form id.
										// iFood-delivered orders always get the configured iFood
										// form.
										iFormaPagtoId=getPagamentoIntegradoParceiroPDV(DBAdapter.CONFIGS.get_cfg_formapagamento_parceiro_pdv(),ifoodorder[i].payments[iFormaPgto].code,ifoodorder[i].codempresaParceira,isDeliveredByIfood);
										dbHelper.Lanca_forma_App_Integrado(iFormaPagtoId, Utils.roundTwoDecimals(dPaymentValue),
										getUsuarioIntegradoParceiroPDV(DBAdapter.CONFIGS.get_cfg_formapagamento_parceiro_pdv(),ifoodorder[i].codempresaParceira), new Date(), Modulos.Delivery, "PEDL", sAppIntegrado, 0d, sPedido_cupom_tipo, dPedido_cupom_valor, sPedido_entrega_tipo, ifoodorder[i].payments[iFormaPgto].name, sReferenciaPedido,ifoodorder[i].payments[iFormaPgto].prepaid);
										}
									}
								}// Fim for Formas de Pagamento
								
								
							// Raw tax id, passed when the sale is moved to PEDA.
							String scfp_cnpj= ifoodorder[i].customer.taxPayerIdentificationNumber;
							
								if (!dbHelper.isOpen())	dbHelper.open();
							
								// Marks who delivered. Orders delivered by iFood get "_I_TAX_"
								// plus the fee with two decimals, others get "_M". The slip
								// printers later take the number after "TAX_" to compare it with
								// the change.
								try {if (ifoodorder[i].deliveryMethod!=null&&ifoodorder[i].deliveryMethod.deliveredBy!= null ) {
  
								if(ifoodorder[i].deliveryMethod.deliveredBy.contains("IFOOD")){
									// Locale.ENGLISH forces a dot decimal: a fee of 5 becomes
									// "5.00", which Double.valueOf can parse back when the slip is
									// printed.
									String sValorServicoEntrega  = String.format(Locale.ENGLISH, "%.2f",dValorServicoEntrega);
								String query="update venda set vend_app_entrega_tipo = vend_app_entrega_tipo || '_I_TAX_"+sValorServicoEntrega+"'  where vend_pedido_id = '"+sFone1.replace("'", "''") + "'  and vend_status = 'PEDL' ";
							dbHelper.execSQLCRUD(query);
							// Once the fee is marked as iFood-delivered, the sale's own delivery
							// charge is stored as 0 below.
							dValorServicoEntrega=0d;
								}else{
									dbHelper.execSQLCRUD("update venda set vend_app_entrega_tipo = vend_app_entrega_tipo || '_M'  where vend_pedido_id = '"+sFone1.replace("'", "''") + "'  and vend_status = 'PEDL' ");
							}}}catch(Exception e){}
							
								String scheduledDateTimeObservation ="";
							try {
								
								if (!dbHelper.isOpen())
									dbHelper.open();
								
								// Quando é agendado
								if (ifoodorder[i].scheduled) {

									Date deliveryDateTime = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(ifoodorder[i].deliveryDateTime.DateTime);
									String scheduledDateTime = new SimpleDateFormat("yyyy/MM/dd HH:mm").format(deliveryDateTime);
									dbHelper.updateScheduledDateTimeDelivery(sFone1, scheduledDateTime);

									scheduledDateTimeObservation = "<<\n>>AGEND.: "
											+ new SimpleDateFormat("dd/MM HH:mm").format(deliveryDateTime)
											+ "<<";

								}
							} catch (Exception e) {}
							
							// Orders delivered by iFood store no additional fees.
							if(isDeliveryByIfood(ifoodorder[i])){
							dAdditionalFeesAmount=0d;
							}
							
							try{
							dbHelper.updateAdditionalFeesDeliveryOrder(sFone1,dAdditionalFeesAmount);}catch(Exception e){}
							
							
							// Writes the delivery charge left after benefits and the iFood
							// zeroing.
							dbHelper.updateServicoEntregaVenda(sFone1,dValorServicoEntrega,1);
								if (!dbHelper.isOpen()) dbHelper.open();
								// Switches ActivityMain to the Delivery module while print rows
								// are queued. The previous module is restored right after.
								Modulos moduloTemp = ActivityMain.moduloativo;
								ActivityMain.moduloativo = Modulos.Delivery;
								if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.Ifood) {
									// Only iFood notes carry the scheduled-time line.
									dbHelper.setAllProdutosToPrint("PEDIDO IFOOD FONE: " + ifoodorder[i].customer.phone + " - " + sObservacoes+scheduledDateTimeObservation);
								} else if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.Simplify) {
									dbHelper.setAllProdutosToPrint("PEDIDO DLV.LEGAL FONE: " + ifoodorder[i].customer.phone + " - "+ sObservacoes);
								}else if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.DeliveryLegal) {
									dbHelper.setAllProdutosToPrint("PEDIDO DLV.LEGAL FONE: " + ifoodorder[i].customer.phone + " - "+ sObservacoes);
								}  else if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.JotaJa) {
									dbHelper.setAllProdutosToPrint("PEDIDO JOTAJA FONE: " + ifoodorder[i].customer.phone + " - "+ sObservacoes);
								}else if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.PedidoNaMesa) {
									if(ifoodorder[i].indoor == null)
										dbHelper.setAllProdutosToPrint("PEDIDO DLV.LEGAL FONE: " + ifoodorder[i].customer.phone + " - "+ sObservacoes);
									else{
										// Table order: the open ticket (TKTA) is flipped to TKTL
										// and ActivityMain.iTicket_ID points at this table while
										// its rows are queued. The ticket is flipped back, with
										// the tab id, only when the first update changed a row,
										// and then the previous ticket id is restored.
										long rowAffecteds = dbHelper.updateTicket("TKTA", "TKTL", Integer.parseInt(ifoodorder[i].indoor.tabName));
										int iTicketIdTemp = ActivityMain.iTicket_ID;
										ActivityMain.iTicket_ID = Integer.parseInt(ifoodorder[i].indoor.tabName);
										dbHelper.setAllProdutosToPrint("PEDIDO NA MESA");
										if(rowAffecteds>0) 
											dbHelper.updateTicket("TKTL", "TKTA", Integer.parseInt(ifoodorder[i].indoor.tabName), ifoodorder[i].indoor.tabId);
										ActivityMain.iTicket_ID = iTicketIdTemp;
										}
								}else {
									
									PartnerIntegration partner = getPartner(ifoodorder[i].codempresaParceira);
									String sTagPartnerName = partner.getNome();
									
									String sTagFoneNomeParceiroOrID= (ifoodorder[i].customer.phone==null?""+ifoodorder[i].externalCode + "\n"+ifoodorder[i].customer.name:""+ifoodorder[i].customer.phone + "\n"+ifoodorder[i].customer.name);
									dbHelper.setAllProdutosToPrint("PEDIDO "+sTagPartnerName+" FONE: \n" + sTagFoneNomeParceiroOrID + "\n"+ sObservacoes);
									
								}

								ActivityMain.moduloativo = moduloTemp;
								
								try{
									// Hands the sale to the print thread, which prints its
									// customer slip on the next pass.
									setiVenda_Pedido_id(dbHelper.getPedidoId(sFone1));
								}catch(Exception e){
									Log.e("doOrderIfood(IfoodOrderJ[])", "doOrderIfood(IfoodOrderJ[]) error :"+e.getMessage());
								}
								
								// Makes the print thread drain the rows just queued.
								setPendingPrintings(true);
								if (!dbHelper.isOpen())
									dbHelper.open();
								// The sale is created in PEDL and promoted to PEDA only after
								// items, payments, marks and print rows are all written.
								dbHelper.updatePedido("PEDL", "PEDA", sFone1,scfp_cnpj, 0);
								if (!dbHelper.isOpen())	dbHelper.open();
								
								if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.Ifood) 
									Utils.createLogFile("Pedido Capturado Ifood n.o:" + sFone1);
								else if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.Simplify)	
									 Utils.createLogFile("Pedido Capturado Delvery Legal n.o:" + sFone1);
								else if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.DeliveryLegal) 
									Utils.createLogFile("Pedido Capturado Delivery Legal n.o:" + sFone1);
								else if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.JotaJa) 
									Utils.createLogFile("Pedido Capturado Jota Ja n.o:" + sFone1);
								else {
									PartnerIntegration partner = getPartner(ifoodorder[i].codempresaParceira);
									String sTagPartnerName = partner.getNome();
									Utils.createLogFile("Pedido Capturado "+sTagPartnerName+" n.o:" + sFone1);
								}
								
								
								
								// Sends a confirmation poll for this reference, telling the
								// partner side the order was taken.
								WebServiceJson.setPolling(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(), sReferenciaPedido, "confirmation", true);
								
								
								try {
								// Rings for a new order. The player releases itself when the sound
								// ends, and failures are ignored so the order still counts as
								// stored.
								MediaPlayer mp = MediaPlayer.create(this.getApplicationContext(), R.raw.oldphonering);
								mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
								mp.setLooping(false);
								mp.start();
								mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
									
									@Override
									public void onCompletion(MediaPlayer mp) {

										mp.release();
									}
								});

								
								
								SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

								soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

									@Override
									public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {

									}
								});

								int soundID = soundPool.load(this.getApplicationContext(), R.raw.oldphonering, 1);
								soundPool.play(soundID, 1, 1, 1, 0, 1f);
								soundPool.release();
								} catch (Exception e) {}
								

								// Signals other code that a background order just came in.
								Utils.holdBackgroundOrder = true;
								
							
						}else{
							try{
								// Already stored: new or integrated orders get the confirmation
								// sent again. Confirmed ones get it only when no confirmation is
								// logged for the reference.
								if ((ifoodorder[i].status.contains("PLACED") || ifoodorder[i].status.contains("INTEGRATED") ))  {
							WebServiceJson.setPolling(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(), sReferenciaPedido, "confirmation", true); 
								}else if ((ifoodorder[i].status.contains("CONFIRMED") || ifoodorder[i].status.contains("DELIVERY_DROP_CODE_REQUESTED") ))	{

									if(!dbHelper.getReferenceOrderLog(sReferenciaPedido, "confirmation"))	WebServiceJson.setPolling(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(), sReferenciaPedido, "confirmation", true); 
									
								}
								
								}catch (Exception e) {}	
							Log.d("searchVendaProdutoByIndoorReference Pedido na Mesa Skipped", "searchVendaProdutoByIndoorReference :"+sReferenciaPedido);
						}
					} else{
						
						try{
							if ((ifoodorder[i].status.contains("PLACED") || ifoodorder[i].status.contains("INTEGRATED") ))  {
						WebServiceJson.setPolling(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(), sReferenciaPedido, "confirmation", true); 
							}else if ((ifoodorder[i].status.contains("CONFIRMED") || ifoodorder[i].status.contains("DELIVERY_DROP_CODE_REQUESTED") ))	{

								if(!dbHelper.getReferenceOrderLog(sReferenciaPedido, "confirmation"))	WebServiceJson.setPolling(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(), sReferenciaPedido, "confirmation", true); 
								
							}
							
							}catch (Exception e) {}	
						Log.d("searchVendaByReferencia Skipped", "searchVendaByReferencia :"+sReferenciaPedido);

					}

				}

				}catch(Exception e){
					// Logs the full stack to the log file and moves on to the next order.
					Log.e("BackGroundTask ", "BackGroundTask doOrderIfood do for each "+e.getMessage());

					Utils.createLogFile("BackGround Task Error:"+Log.getStackTraceString(e));

				}
				
			}// Fim For i
			
			
		} catch (Exception ex) {
			

		}
	
	}

    /**
     * Picks the local payment form for a partner payment code. Default is form 1. Partner codes
     * above 10 start from the configured iFood form, with 0 read as 1. iFood-delivered orders
     * return that configured form at once. Otherwise the JSON mapping is searched: entries whose
     * partner code matches, then forms whose partner code equals the payment code. A later
     * matching entry overrides an earlier one, because only the inner loop breaks.
     */
    private int getPagamentoIntegradoParceiroPDV(String sFormaPagtoParceiroPdvArray, String sPagamentoParceiro, int iCodempresaParceira, boolean isDeliveryIfood) {
        //Define o default
        int iRetorno = 1;
        if (iCodempresaParceira > 10) {//Codigo inicial para integracoes de empresa parceira
            iRetorno = DBAdapter.CONFIGS.get_cfg_formapagto_ifood();
            if (iRetorno == 0) iRetorno = 1;
        }

        //Sobrepoem na regra padrao de integracao no caso de Integracao Ifood-DeliveryIfood
        if (isDeliveryIfood) {
            iRetorno = DBAdapter.CONFIGS.get_cfg_formapagto_ifood();
            if (iRetorno == 0) iRetorno = 1;
            return iRetorno;
        }

        try {
            Gson gson = new GsonBuilder().create();
            // A null or bad mapping string makes this or the loop throw. The default chosen above
            // is then returned.
            FormaPagtoParceiroPDVJ[] formapagtoParceiroPdv = gson.fromJson(sFormaPagtoParceiroPdvArray, FormaPagtoParceiroPDVJ[].class);
            for (int i=0; i<formapagtoParceiroPdv.length; i++) {
                if (formapagtoParceiroPdv[i].getCodempresaparceira() == iCodempresaParceira) {
                    FormaPagtoIfoodPdvJ[] formapagtoIfoodPdv = formapagtoParceiroPdv[i].getFormaPagto();
                    for (int j=0; j<formapagtoIfoodPdv.length; j++) {
                        if (formapagtoIfoodPdv[j].getCodIfood().equals(sPagamentoParceiro)) {
                            iRetorno = formapagtoIfoodPdv[j].getCodPDV();
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("BackGroundTask getPagamentoIntegradoParceiroPDV", "getPagamentoIntegradoParceiroPDV " + e.getMessage());
        }

        return iRetorno;
    }
    /**
     * Prepaid form for a partner: the first mapping entry with this partner code gives its form.
     * With no match or a bad mapping, the configured iFood form is returned as it is, 0 included.
     */
    private int getPagamentoIntegradoParceiroPrePagoPDV(String sFormaPagtoParceiroPdvArray, int iCodempresaParceira) {
        //Define o default
        int iRetorno = DBAdapter.CONFIGS.get_cfg_formapagto_ifood();
        try {
            Gson gson = new GsonBuilder().create();
            FormaPagtoParceiroPDVJ[] formapagtoParceiroPdv = gson.fromJson(sFormaPagtoParceiroPdvArray, FormaPagtoParceiroPDVJ[].class);
            for (int i=0; i<formapagtoParceiroPdv.length; i++) {
                if (formapagtoParceiroPdv[i].getCodempresaparceira() == iCodempresaParceira) {
                    iRetorno = formapagtoParceiroPdv[i].getFormaPagamento();
                    break;
                }
            }
        } catch (Exception e) {
            Log.e("BackGroundTask getPagamentoIntegradoParceiroPDV", "getPagamentoIntegradoParceiroPDV " + e.getMessage());
        }

        return iRetorno;
    }
    /**
     * Local user recorded on the partner's sales. The first mapping entry with this partner code
     * gives its PDV user; otherwise the configured iFood user is used.
     */
    private int getUsuarioIntegradoParceiroPDV(String sFormaPagtoParceiroPdvArray, int iCodempresaParceira) {
        //Define o default
        int iRetorno = DBAdapter.CONFIGS.get_cfg_usuariopdv_ifood();
        try {
            Gson gson = new GsonBuilder().create();
            FormaPagtoParceiroPDVJ[] formapagtoParceiroPdv = gson.fromJson(sFormaPagtoParceiroPdvArray, FormaPagtoParceiroPDVJ[].class);
            for (int i=0; i<formapagtoParceiroPdv.length; i++) {
                if (formapagtoParceiroPdv[i].getCodempresaparceira() == iCodempresaParceira) {
                    iRetorno = formapagtoParceiroPdv[i].getUsuarioPDV();
                    break;
                }
            }
        } catch (Exception e) {
            Log.e("BackGroundTask getUsuarioIntegradoParceiroPDV", "getUsuarioIntegradoParceiroPDV " + e.getMessage());
        }

        return iRetorno;
    }


    /**
     * Every branch builds the same value: the short reference padded to eight digits. Example:
     * "987" becomes "00000987". This value serves as the sale's order id and the customer's phone
     * key.
     */
    private String getReferenceOrder(IfoodOrderJ ifoodOrder) {
        if (ifoodOrder.codempresaParceira == IntegracaoEmpresaParceira.Ifood) {
            String sReference = ifoodOrder.shortReference;
            String sIdLeadZeros = "00000000" + sReference;
            return sIdLeadZeros.substring(sIdLeadZeros.length() - 8);
        } else if (ifoodOrder.codempresaParceira == IntegracaoEmpresaParceira.DeliveryLegal) {
            String sReference = ifoodOrder.shortReference;
            String sIdLeadZeros = "00000000" + sReference;
            return sIdLeadZeros.substring(sIdLeadZeros.length() - 8);
        } else if (ifoodOrder.codempresaParceira == IntegracaoEmpresaParceira.JotaJa) {
            String sReference = ifoodOrder.shortReference;
            String sIdLeadZeros = "00000000" + sReference;
            return sIdLeadZeros.substring(sIdLeadZeros.length() - 8);
        } else { //Qualquer outro codigo usa o formato generico por default
            String sReference = ifoodOrder.shortReference;
            String sIdLeadZeros = "00000000" + sReference;
            return sIdLeadZeros.substring(sIdLeadZeros.length() - 8);
        }
    }

    /**
     * Prints the customer and pre-sale slip for one sale on the conference printer. It reads the
     * sale's customer data, builds the customer block, asks Imprime_Pre_Venda for the item text
     * and sends both to the routine matching the printer brand. The hold flag is set while
     * printing, so queue printing pauses.
     */
    public  void PrintJobPartialTask(int iVendaId){

        String sTexto = "";
        String sCabecalho = "";
        Cursor mCur = null  ;

        if(HoldPrintMonitor){
                Log.d("Print Monitor holding", "Waiting for fiscal doc printing...");
                try {
                     Thread.sleep(1500);
                    ITimeoutPrinterLogCache +=1500;
                    HoldPrintMonitorTimeout = HoldPrintMonitorTimeout-1500;

                    Log.d("Print Monitor holding Timeout ", "Waiting for fiscal doc printing(s)..."+HoldPrintMonitorTimeout);

                    if(HoldPrintMonitorTimeout <= 0){
                        HoldPrintMonitorTimeout = 10000;
                        HoldPrintMonitor = false;
                    }



                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            return;
        }
        // Not held: the countdown goes back to the full window before this print starts.
        HoldPrintMonitorTimeout = 10000;
        try {

            if (dbHelper == null) {
                dbHelper = new DBAdapter(mContext);
                dbHelper.open();
            }
            if(!dbHelper.isOpen()){
                dbHelper.open();
            }

            try {
                String sAppIntegrado = "";
                String sOrderFees = "";
                String sDadosCliente = "";
                double dVendaValorTotal = 0;
                double dVendaValorFrete = 0;
                double dVendaValorDesconto = 0;
                double dVendaTroco = 0;

                // ActivityMain's module and order id are changed below while the slip is built.
                // The previous values are saved here and restored after printing.
                Modulos moduloativo_temp = ActivityMain.moduloativo;
                String sPedido_ID_temp = ActivityMain.sPedido_ID;
                    ActivityMain.moduloativo = Modulos.Delivery;
                    // Always true, since the module was just set to Delivery. The customer block
                    // is therefore always built.
                    if (ActivityMain.moduloativo == Modulos.Delivery){
                        try
                        {
                                Cursor mCDadosCliente = dbHelper.getDadosPedido(iVendaId);
                                String sNome = "";
                                String sTelefone = "";
                                String sEndereco = "";
                                String sEndereco_Nro = "";
                                String sEndereco_Bairro = "";
                                String sEndereco_Cep = "";
                                String sEndereco_Obs = "";
                                String sVendaID = "";
                                String sVendaEntregador = "";
                                String sVendaComplemento  = "";
                                String sVendaCidade = "";
                                String sVendaTroco = "";
                                String sVendaCpfCnpj = "";
                                String localizer = "";
                                String pickupCode = "";

                                // With no row the fields stay "" and the totals 0, and a slip with
                                // blank customer data is still printed.
                                if (mCDadosCliente.moveToFirst()) {
                                   Customer customer = null;

                                    sNome = mCDadosCliente.getString(mCDadosCliente.getColumnIndexOrThrow("cli_nome"));
                                    sTelefone = mCDadosCliente.getString(mCDadosCliente.getColumnIndexOrThrow("cli_fone1"));
                                    sEndereco = mCDadosCliente.getString(mCDadosCliente.getColumnIndexOrThrow("cli_endereco"));
                                    sEndereco_Nro = mCDadosCliente.getString(mCDadosCliente.getColumnIndexOrThrow("cli_endereco_nro"));
                                    sEndereco_Bairro = mCDadosCliente.getString(mCDadosCliente.getColumnIndexOrThrow("cli_end_bairro"));
                                    sEndereco_Cep = mCDadosCliente.getString(mCDadosCliente.getColumnIndexOrThrow("cli_end_cep"));
                                    sVendaComplemento = mCDadosCliente.getString(mCDadosCliente.getColumnIndexOrThrow("cli_end_compl"));
                                    sVendaCidade = mCDadosCliente.getString(mCDadosCliente.getColumnIndexOrThrow("cli_end_cidade"));
                                    sEndereco_Obs = mCDadosCliente.getString(mCDadosCliente.getColumnIndexOrThrow("cli_obs"));

                                    try
                                    {
                                        // A stored customer snapshot replaces the customer
                                        // columns. Its phone is then replaced by the sale's order
                                        // id when that column exists.
                                        String vend_cliente_model = mCDadosCliente.getString(mCDadosCliente.getColumnIndex("vend_cliente_model"));

                                        if(vend_cliente_model != null  && vend_cliente_model.trim().length() >1){
                                                customer = new Customer();
                                               customer = Customer.fromJson(vend_cliente_model);
                                               sNome = customer.getNm();
                                               sTelefone = customer.getPh();

                                            try{
                                                sTelefone = mCDadosCliente.getString(mCDadosCliente.getColumnIndexOrThrow("vend_pedido_id"));
                                            }catch (Exception e){}

                                               sEndereco = customer.getSn();
                                               sEndereco_Nro = customer.getNo();
                                               sEndereco_Bairro = customer.getNb();
                                               sEndereco_Cep = customer.getZip();
                                               sVendaComplemento = customer.getCmp();
                                               sVendaCidade = customer.getCt();
                                               sEndereco_Obs = customer.getObs();
                                        }
                                    }catch(Exception e){
                                        Log.e("customerNonNormalized","Error to convert to customer model:"+e.getMessage());
                                    }
                                    sVendaID = mCDadosCliente.getString(mCDadosCliente.getColumnIndexOrThrow("id"));
                                    sAppIntegrado = mCDadosCliente.getString(mCDadosCliente.getColumnIndexOrThrow("vend_app_integrado"));
                                    dVendaTroco = mCDadosCliente.getDouble(mCDadosCliente.getColumnIndexOrThrow("vend_vl_troco"));
                                    dVendaValorTotal = mCDadosCliente.getDouble(mCDadosCliente.getColumnIndexOrThrow("vend_vl_total"));
                                    dVendaValorFrete = mCDadosCliente.getDouble(mCDadosCliente.getColumnIndexOrThrow("vend_vl_taxa"));
                                    dVendaValorDesconto = mCDadosCliente.getDouble(mCDadosCliente.getColumnIndexOrThrow("vend_vl_desc"));

                                    String sVend_app_entrega_tipo = mCDadosCliente.getString(mCDadosCliente.getColumnIndexOrThrow("vend_app_entrega_tipo"));

                                    // Cash change to bring shows as a starred line, with the
                                    // amount formatted to two decimals in the default locale.
                                    if(dVendaTroco>0){
                                         sVendaTroco = "           *** LEVAR TROCO R$ " + String.format("%1$,.2f", dVendaTroco) + " ***";
                                    }
                                           //Somente IFOOD
                                        if(DBAdapter.CONFIGS.get_cfg_is_ifood() == 1) {
                                            //Tambem somente houver TAX
                                            if (sVend_app_entrega_tipo != null && sVend_app_entrega_tipo.contains("TAX")) {
                                                //Buscar o valor de entrega gerado pelo IFOOD para comparar com o troco
                                                try {
                                                    // Reads the fee written as "_I_TAX_<fee>":
                                                    // indexOf("TAX") + 4 skips "TAX_", so "D_I_TAX_5.00"
                                                    // yields 5.00. When it equals the change amount at
                                                    // two decimals, the change line becomes an
                                                    // iFood-delivery notice.
                                                    double vlTroco = Double.valueOf(sVend_app_entrega_tipo.substring((sVend_app_entrega_tipo.indexOf("TAX") + 4)));
                                                    //Ambos valores devem ser iguais
                                                    if (Utils.roundTwoDecimals(vlTroco) == Utils.roundTwoDecimals(dVendaTroco)) {
                                                        sVendaTroco = " \n *** Entrega realizada pelo IFOOD . Caso deseje , solicite uma nota adicional ao IFOOD, no valor da Entrega (R$) " + String.format("%1$,.2f", vlTroco) + " *** \n ";
                                                    }
                                                } catch (Exception x) {
                                                }
                                            }
                                        }


                                    sVendaCpfCnpj= mCDadosCliente.getString(mCDadosCliente.getColumnIndexOrThrow("vend_CPF_CNPJ"));
                                    localizer=  mCDadosCliente.getString(mCDadosCliente.getColumnIndexOrThrow("vend_localizer"));
                                    pickupCode=  mCDadosCliente.getString(mCDadosCliente.getColumnIndexOrThrow("vend_pickup_code"));

                                    sOrderFees = mCDadosCliente.getString(mCDadosCliente.getColumnIndexOrThrow("vend_order_fees"));
                                }

                                try {
                                    mCDadosCliente.close();
                                }catch (Exception x){}

                                // Sales without an integrated app have a null column here, read as
                                // "".
                                if(sAppIntegrado == null){ sAppIntegrado = ""; }

                                    String sDadosClienteTAGFone = "FONE :";
                                    String sDadosClienteTAGPedido = "PEDIDO ";
                                    // For integrated apps the phone label becomes "PEDIDO:" and
                                    // the id in brackets loses its "PEDIDO " prefix. Example:
                                    // "PEDIDO:00001234(#57)" instead of "FONE :5551(PEDIDO #57)".
                                    if(sAppIntegrado.length()>1){
                                        sDadosClienteTAGFone = "PEDIDO:";
                                        sDadosClienteTAGPedido = "";
                                    }

                                String sObservationsPedido = "";
                                try {
                                     //Caso tenha o campo observação , vamos emoldurar com uma linha
                                    sObservationsPedido = sEndereco_Obs.substring(sEndereco_Obs.indexOf("********"));
                                    sObservationsPedido = Utils.getTextWithBorder(sObservationsPedido.replace("*",""),1,"*",44);
                                    Log.d("getTextWithBorder","getTextWithBorder sObservationsPedido "+sObservationsPedido);
                                    sEndereco_Obs = sEndereco_Obs.substring(0, sEndereco_Obs.indexOf("********"));

                                }catch (Exception ex){}
                                //Order sequence
                                if (iOrderSequence > 0){
                                    sVendaID = ""+iOrderSequence;
                                }

                                // Publishes the slip's order id to ActivityMain while printing.
                                // The saved value is put back afterwards.
                                if(("" + sTelefone).length()>0){
                                    ActivityMain.sPedido_ID = sTelefone ;
                                }
                                // Fixed label layout, one field per line, followed by delivery
                                // extras, the delivery fee, the change line and the framed
                                // observations.
                                sDadosCliente =  "NOME :" + sNome + "\n" +
                                        sDadosClienteTAGFone + sTelefone + "(" + sDadosClienteTAGPedido+ "#" + sVendaID + ")" + "\n" +
                                        "END. :" + sEndereco + "\n" +
                                        "No.  :" + sEndereco_Nro + "\n" +
                                        "BAIR.:" + sEndereco_Bairro + "\n" +
                                        "COMPL:" + sVendaComplemento + "\n" +
                                        "CID. :" + sVendaCidade + "\n" +
                                        "CEP  :" + sEndereco_Cep + "\n" +
                                        "OBS. :" + sEndereco_Obs + "\n"  +
                                        "ENTR.:" + sVendaEntregador + "\n" +
                                    Utils.getDeliveryAdditionalInfo(sVendaCpfCnpj , localizer , pickupCode)  + "\n" +
                                        "TAXA : R$ " + String.format("%1$,.2f",dVendaValorFrete)  + "\n" +
                                        sVendaTroco + "\n" +
                                        sObservationsPedido;

                        } catch (Exception e) {
                            Log.e("PrintJobPartialTask(int) ", "PrintJobPartialTask(int) error "+ e.getMessage());
                        }
                    }

                if (dbHelper == null) {
                    dbHelper = new DBAdapter(mContext);
                    dbHelper.open();
                }
                double fees = 0;
               try {
                   // Other fees are parsed from the sale's stored fee JSON and added to the
                   // delivery fee on the pre-sale text. A parse failure counts them as 0.
                   fees = DBAdapter.getOtherFeesAmount(sOrderFees);
               }catch (Exception m){}


                sCabecalho = "";
                // Builds the item text for this sale from its total, fees and discount. An empty
                // result means no slip is printed.
                sTexto = dbHelper.Imprime_Pre_Venda(  dVendaValorTotal , dVendaValorFrete + fees, dVendaValorDesconto, 0, iVendaId);
                // The conference printer row is read partly by position (address, cut, drawer,
                // footer, port, brand) and partly by name.
                Cursor cursor = dbHelper.fetchImpressoraConferencia();
                // Needs both a configured conference printer and item text longer than one
                // character.
                if (cursor.moveToFirst() && sTexto.length() > 1) {

                    String sIp = cursor.getString(0);
                    int iCortar = cursor.getInt(1);
                    int iGaveta = cursor.getInt(2);
                    cursor.getString(7);
                    String sRodape = cursor.getString(8);
                    String sPort = cursor.getString(10);
                    String sMarca = cursor.getString(11);
                    String sMarcaPrn = sMarca;

                    String sMargemTopo = "";

                    int  iMargemTopo = cursor.getInt(cursor.getColumnIndexOrThrow("imp_margem_superior"));

                    // Top margin flag 1 adds four blank lines before the header.
                    if (iMargemTopo == 1) {sMargemTopo = "\n\n\n\n";}

                    int iMargemMinimaInferior = cursor.getInt(cursor.getColumnIndexOrThrow("imp_margem_inferior"));

                    String sPaperSize = cursor.getString(cursor.getColumnIndexOrThrow("imp_paper_size"));
                    int iPrint_Modo_ECO = cursor.getInt(cursor.getColumnIndexOrThrow("imp_paper_modo_eco"));


                    // Holds the queue printer for the length of this print. If a print call
                    // throws, the hold stays set until the countdown releases it.
                    HoldPrintMonitor = true;


                    sCabecalho = sCabecalho + "Dados Cliente " + sAppIntegrado.toUpperCase();

                        sCabecalho  = sMargemTopo + sCabecalho;

                        sCabecalho = Utils.removeAccents(sCabecalho);

                        sTexto = sDadosCliente + "\n\n" +  sTexto;


                    Printings.RollSize rssize;

                    // Paper size compared as an integer.
                    if (cursor.getInt(cursor.getColumnIndexOrThrow("imp_paper_size")) == 48) {rssize = Printings.RollSize.Size48MM;} else {rssize = Printings.RollSize.Size72MM;}

                    // This overrides the previous line's result; a paper size stored as the text
                    // "48" selects 48 mm, anything else, null included, selects 72 mm.
                    if ("48".equals(sPaperSize)){rssize = Printings.RollSize.Size48MM;}  else{rssize = Printings.RollSize.Size72MM;}

                     // Modo economico desativado nesta impressao
                     if(iPrint_Modo_ECO == 1){
                         iPrint_Modo_ECO = 0;
                     }



                    // Eco mode was forced to 0 above, so every "== 0" test below holds and each
                    // routine gets false for eco. The first brand that matches wins; an unmatched
                    // brand prints nothing.
                    if (sMarcaPrn.equals( "PRINOLIA") && iPrint_Modo_ECO == 0) {
                        Printings.OpenPrnTELLEVIA_BEMA(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, iPrint_Modo_ECO == 1);
                    } else if (sMarcaPrn.contains("TELLEVIA")  && iPrint_Modo_ECO == 0) {
                        Printings.OpenPrnTELLEVIA_BEMA(sIp, sPort, sMarca,  sCabecalho,  sTexto,  sRodape,  iGaveta == 1,  iCortar == 1,  mContext,  iPrint_Modo_ECO == 1);
                    } else if (sMarcaPrn.equals("DATECS")  && iPrint_Modo_ECO == 0) {
                        Printings.OpenPrnPORTABLE(sIp, sPort, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, iPrint_Modo_ECO == 1);
                    } else if (sMarcaPrn.contains("PORTABLE")  && iPrint_Modo_ECO == 0) {
                        Printings.OpenPrnPORTABLE(sIp, sPort, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, iPrint_Modo_ECO == 1);
                    } else if (sMarcaPrn.equals("URANO")  && iPrint_Modo_ECO == 0) {
                        Printings.OpenPrnURANO_CIS(sIp, sPort, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, iPrint_Modo_ECO == 1);
                    } else if (sMarcaPrn.equals("CIS")  && iPrint_Modo_ECO == 0) {
                        Printings.OpenPrnURANO_CIS(sIp, sPort, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, iPrint_Modo_ECO == 1);
                    } else if (sMarcaPrn.equals("MODO TEXTO")  && iPrint_Modo_ECO == 0) {
                        Printings.OpenPrnGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, iPrint_Modo_ECO == 1);
                    } else if (sMarcaPrn.equals("BIXOLON")  && iPrint_Modo_ECO == 0) {
                        Printings.OpenPrnGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, iPrint_Modo_ECO == 1);
                    }
                    else if (sMarcaPrn.equals("RIPAC BUILT-IN")  && iPrint_Modo_ECO == 0) {
                        Printings.OpenPrnGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, iPrint_Modo_ECO == 1);
                    }
                    else if (sMarcaPrn.contains("ALVONIA")  && iPrint_Modo_ECO == 0) {
                        Printings.OpenPrnGPOS(sIp, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, iPrint_Modo_ECO == 1);
                    }
                    else if (sMarcaPrn.contains("INGENICO") && iPrint_Modo_ECO == 0) {
                        Printings.OpenPrnA8(sIp, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, iPrint_Modo_ECO == 1);
                    }
                    else if (sMarcaPrn.contains("CLOVER") && iPrint_Modo_ECO == 0) {
                        Printings.OpenPrnClover(sIp, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, iPrint_Modo_ECO == 1);
                    } else if (sMarcaPrn.contains("NEWLAND") && iPrint_Modo_ECO == 0) {
                        if (Utils.isNewlandTerminal()){
                                 Printings.OpenPrnNewland(sIp, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, iPrint_Modo_ECO == 1);
                        }
                        else {
                             //Terminal newland modelo N950
                             Printings.OpenPrnNewlandN950(sIp, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, iPrint_Modo_ECO == 1);
                        }
                    }
                    else if (sMarcaPrn.contains("SK210") && iPrint_Modo_ECO == 0) {
                        Printings.OpenPrnSk210(sIp, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, iPrint_Modo_ECO == 1);
                    } else if (sMarcaPrn.contains("GPOS720") && iPrint_Modo_ECO == 0) {
                        Printings.OpenPrnGpos720(sIp, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, iPrint_Modo_ECO == 1);
                    }else if (sMarcaPrn.contains("TSG810") && iPrint_Modo_ECO == 0) {
                        Printings.OpenPrnGpos720(sIp, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, iPrint_Modo_ECO == 1);
                    } else if (sMarcaPrn.contains("MODO GRAFICO") && iPrint_Modo_ECO == 0) {
                        Printings.OpenPrnImage(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, rssize, iPrint_Modo_ECO == 1);
                    } else if (sMarcaPrn.contains("SUNMI") && iPrint_Modo_ECO == 0) {
                        Printings.OpenPrnSunMiMini(sIp, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, rssize, iPrint_Modo_ECO == 1);
                    } else if (sMarcaPrn.contains("POSTECH") && iPrint_Modo_ECO == 0) {
                        Printings.OpenPrnPostech(sIp, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, rssize, iPrint_Modo_ECO == 1);
                    } else if (sMarcaPrn.contains("K2 BUILT-IN") && iPrint_Modo_ECO == 0) {
                        Printings.OpenPrnSunMiK2(sIp, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, rssize, iPrint_Modo_ECO == 1);
                    } else if (sMarcaPrn.contains("ALTANIA") && iPrint_Modo_ECO == 0) {
                        Printings.OpenPrnAltaniaM8(sIp, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, rssize, iPrint_Modo_ECO == 1);
                    } else if (sMarcaPrn.contains("POSITIVO") && iPrint_Modo_ECO == 0) {
                        Printings.OpenPrnAltaniaM8(sIp, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, mContext, rssize, iPrint_Modo_ECO == 1);
                    } else if (sMarcaPrn.contains("GTOUCH") && iPrint_Modo_ECO == 0) {
                        // This brand is always printed on the 48 mm roll.
                        Printings.OpenPrnGTouch(sIp, sCabecalho, sTexto, sRodape , (iGaveta == 1), iCortar == 1, mContext, Printings.RollSize.Size48MM, iPrint_Modo_ECO == 1);
                    }

                     // Releases the hold once the print call returns.
                     HoldPrintMonitor = false;

                    }
                // Puts back the ActivityMain values saved before the slip was built.
                ActivityMain.sPedido_ID = sPedido_ID_temp;
                ActivityMain.moduloativo = moduloativo_temp;

                // Cleared so the next slip uses its own sale id unless a new server id is set.
                iOrderSequence = 0;
            } catch (Exception ex) {
                return;
            }

            try {
                if (mCur != null) {
                    mCur.close();
                }
            }catch (Exception x){}

        }catch (Exception e){
        }
    }

    /**
     * Prints a short customer slip for PedidoId on the conference printer. When newPedidoID is
     * above zero, that number replaces the sale id in the customer block and in the "VENDA #nnn"
     * tag of the item text. Example: PedidoId 57 and newPedidoID 1203 turn "VENDA #057" into
     * "VENDA #203". Eco mode is always off here.
     */
    public void PrintJobPartialFastTask(int PedidoId, int newPedidoID)
    {
        //imprime a versão RESUMIDA do pedido

        Cursor cCliente = null;
        String sDadosCliente = "";
        String sPadraoQtde = "000";
        String sDescCladQtde = "VENDA #";
        String sPedido_ID = "";
        String sDadosClienteTAGPedido ="PEDIDO ";
        String sDadosClienteTAGFone ="FONE :";
        String StringOrderFees ="";

        String cDadosCliente = "";

        String printerIP = "";
        String cMensagemFinalCupom = "";
        int lGaveta = 0;
        int lCorte = 1;

        String sAppIntegrado = "";

        double dValorTotal = 0;
        double dTaxaEntrega = 0;
        double dValorDesconto = 0;
        String sObservationsPedido="";
        String sRodapeCliente="";

        try
        {
            //config
            if (dbHelper == null) {
                dbHelper = new DBAdapter(mContext);
                dbHelper.open();
            }

            if (!dbHelper.isOpen()) dbHelper.open();


            Cursor c = null;

            // The module is forced to Delivery just before the test, so the customer block below
            // always runs. The previous module is restored after printing.
            Modulos moduloativo_temp = ActivityMain.moduloativo;
            ActivityMain.moduloativo = Modulos.Delivery;
            if (ActivityMain.moduloativo == Modulos.Delivery) {

                String sNomeCliente = "", sFoneCliente = "";
                String sEndCli = "", sEndNoCli = "", sEndBairroCli = "", sEndCepCli = "";
                String sEndCompl = "", sEndCidade = "";
                String sObsCli = "";
                String sVendaId = "";
                String sTroco = "";
                String cpf_cnpj = "";
                String localizer="";
                String pickupCode="";
                double sOricem_Troco = 0;

                try {

                    // Same customer query as the full slip. The snapshot column, when filled,
                    // overrides the customer columns below.
                    c = dbHelper.getDadosPedido(PedidoId);

                    if (c.moveToFirst()) {
                        sNomeCliente = c.getString(c.getColumnIndexOrThrow("cli_nome"));
                        sFoneCliente = c.getString(c.getColumnIndexOrThrow("cli_fone1"));
                        sEndCli = c.getString(c.getColumnIndexOrThrow("cli_endereco"));
                        sEndNoCli = c.getString(c.getColumnIndexOrThrow("cli_endereco_nro"));
                        sEndBairroCli = c.getString(c.getColumnIndexOrThrow("cli_end_bairro"));
                        sEndCepCli = c.getString(c.getColumnIndexOrThrow("cli_end_cep"));
                        sEndCompl = c.getString(c.getColumnIndexOrThrow("cli_end_compl"));
                        sEndCidade = c.getString(c.getColumnIndexOrThrow("cli_end_cidade"));
                        sObsCli = c.getString(c.getColumnIndexOrThrow("cli_obs"));



                        cCliente = null;

                        try {

                            String sCliente = c.getString(c.getColumnIndex("vend_cliente_model"));
                            if (sCliente != null && sCliente.trim().length() > 1) {
                                    Customer customer = new Customer();
                                    Customer customerNonNormalized = customer.fromJson(sCliente);

                                    sNomeCliente = customerNonNormalized.getNm();
                                    sFoneCliente = customerNonNormalized.getPh();
                                try
                                {
                                    sFoneCliente = c.getString(c.getColumnIndexOrThrow("vend_pedido_id"));
                                } catch (Exception exPedido) {
                                }

                                    sEndCli = customerNonNormalized.getSn();
                                    sEndNoCli = customerNonNormalized.getNo();
                                    sEndBairroCli = customerNonNormalized.getNb();
                                    sEndCepCli = customerNonNormalized.getZip();
                                    sEndCompl = customerNonNormalized.getCmp();
                                    sEndCidade = customerNonNormalized.getCt();
                                    sObsCli = customerNonNormalized.getObs();
                            }

                        } catch (Exception erro) {
                            Log.e("customerNonNormalized", "Error to convert to customer model:" + erro.getMessage());
                        }


                        // Local sale id; it is replaced by newPedidoID further down when that is
                        // above zero.
                        sVendaId = c.getString(c.getColumnIndexOrThrow("id"));
                        sAppIntegrado = c.getString(c.getColumnIndexOrThrow("vend_app_integrado"));
                        sOricem_Troco = c.getDouble(c.getColumnIndexOrThrow("vend_vl_troco"));
                        dValorTotal = c.getDouble(c.getColumnIndexOrThrow("vend_vl_total"));
                        dTaxaEntrega = c.getDouble(c.getColumnIndexOrThrow("vend_vl_taxa"));
                        dValorDesconto = c.getDouble(c.getColumnIndexOrThrow("vend_vl_desc"));
                        String sVend_app_entrega_tipo = c.getString(c.getColumnIndexOrThrow("vend_app_entrega_tipo"));

                        if (sOricem_Troco > 0) {
                            sTroco = "           *** LEVAR TROCO R$ " + String.format("%1$,.2f", sOricem_Troco) + " ***";
                        }


                        //se for IFood e por meio do IFood , trata o TROCO
                        if(DBAdapter.CONFIGS.get_cfg_is_ifood() == 1) {
                            if (sVend_app_entrega_tipo != null) {
                                if (sVend_app_entrega_tipo.contains("TAX")) {
                                    try {

                                        // Same parse as the full slip: the text after "TAX_" is
                                        // the fee recorded for iFood-delivered orders.
                                        String sTaxa = sVend_app_entrega_tipo.substring(sVend_app_entrega_tipo.indexOf("TAX") + 4);
                                        double dTaxa = Double.valueOf(sTaxa);
                                        if (Utils.roundTwoDecimals(dTaxa) ==  Utils.roundTwoDecimals(sOricem_Troco)) {
                                            //realiza a entrega, não precisa de troco, ou deixa aviso no recibo de recebimento para o DELIVERY
                                            sTroco = " \n" + " *** Entrega realizada pelo IFOOD . Caso deseje , solicite uma nota adicional ao IFOOD, no valor da Entrega (R$) " + String.format("%1$,.2f", dTaxa) + " ***" + " \n ";
                                        } else {
                                            //mantem a instrução do valor de troco
                                        }

                                    } catch (Exception ex2) {
                                        //deu algum erro no código de cima, então melhor mostrar o troco e não tem problema
                                    }

                                }
                            }
                        }

                        cpf_cnpj = c.getString(c.getColumnIndexOrThrow("vend_CPF_CNPJ"));
                        localizer = c.getString(c.getColumnIndexOrThrow("vend_localizer"));
                        pickupCode = c.getString(c.getColumnIndexOrThrow("vend_pickup_code"));

                        StringOrderFees=c.getString(c.getColumnIndexOrThrow("vend_order_fees"));
                    }


                    try {
                        c.close();
                    } catch (Exception exClose) {
                    }

                    // Sales with no integrated app come back with null here, read as "".
                    if(sAppIntegrado==null) sAppIntegrado="";

                    if (sAppIntegrado.length() > 1) {
                        sDadosClienteTAGPedido ="";
                        sDadosClienteTAGFone ="PEDIDO:";
                    }

                    sObservationsPedido="";

                    try {
                        // Same split at the first "********" marker as the full slip. Without the
                        // marker the note stays whole.
                        sObservationsPedido = sObsCli.substring(sObsCli.indexOf("********"));
                        sObservationsPedido = Utils.getTextWithBorder(sObservationsPedido.replace("*", ""), 1, "*", 44);
                        Log.d("getTextWithBorder", "getTextWithBorder sObservationsPedido " +sObservationsPedido);
                        sObsCli = sObsCli.substring(0, sObsCli.indexOf("********"));

                    }catch (Exception ex)
                    {
                        //nao fez nada
                    }

                    if(newPedidoID > 0)
                    {
                        sVendaId = "" +  newPedidoID;
                    }
                    // ActivityMain.sPedido_ID keeps this slip's order id after the method ends;
                    // unlike the full slip, it is not restored.
                    if(("" + sFoneCliente).length() > 0)
                    {
                        sPedido_ID = (sFoneCliente);
                        ActivityMain.sPedido_ID = sPedido_ID; //guarda para a ActivityMain
                    }

                    sDadosCliente = "NOME :" + sNomeCliente +
                            "\n" + sDadosClienteTAGFone + sFoneCliente + "(" + sDadosClienteTAGPedido +"#" + sVendaId + ")" +
                            "\nEND. :" + sEndCli +
                            "\nNo.  :" + sEndNoCli +
                            "\nBAIR.:" + sEndBairroCli +
                            "\nCOMPL:" + sEndCompl +
                            "\nCID. :" + sEndCidade +
                            "\nCEP  :" + sEndCepCli +
                            "\nOBS. :" + sObsCli +
                        "\nENTR.:" + sRodapeCliente +
                        "\n" + Utils.getDeliveryAdditionalInfo( cpf_cnpj ,  localizer,  pickupCode) +
                            "\nTAXA : R$ " + String.format("%1$,.2f", dTaxaEntrega) +
                            "\n" + sTroco  +
                            "\n" + sObservationsPedido;

                } catch (Exception erro) {
                    Log.e("PrintJobPartialFast", "PrintJobPartialTask(int) error " + erro.getMessage());
                }

            }





            //CABECALHO DO COMANDA

            try {

                if (dbHelper == null) {
                    dbHelper = new DBAdapter(mContext);
                    dbHelper.open();
                }

                double dOtherFees = 0;
                try {
                    dOtherFees = DBAdapter.getOtherFeesAmount(StringOrderFees);
                } catch (Exception exFees) {
                }

                // Delivery fee plus other fees, passed to the item-text builder as the charge.
                double dTaxasEntrega = dTaxaEntrega + dOtherFees;

                String sTexto = "";

                sTexto = dbHelper.Imprime_Pre_Venda(dValorTotal, dTaxasEntrega, dValorDesconto, 0, PedidoId);

                // Tags for the replace below, built from the last three digits of "000" + id, so
                // they match only when the item text uses the same 3-digit form.
                String sTagOriginal = sDescCladQtde + (sPadraoQtde + PedidoId).substring((sPadraoQtde + PedidoId).length() - 3);
                String sTagNovo = sDescCladQtde + (sPadraoQtde + newPedidoID).substring((sPadraoQtde + newPedidoID).length() - 3);

                if (newPedidoID > 0) sTexto = sTexto.replace(sTagOriginal,sTagNovo);

                //se encontrou valor para imprimir...
                c = dbHelper.fetchImpressoraConferencia();
                // Printing happens only when a conference printer row exists and the item text has
                // more than one character.
                if (c.moveToFirst()) {
                    if (sTexto.length() > 1) {

                        printerIP = c.getString(0);
                        //AUTO CORTE - campo 2
                        lCorte = c.getInt(1);

                        //CONTROLE GAVETA - campo 3
                        lGaveta = c.getInt(2);

                        c.getString(7);

                        //CONFERENCIA MENSAGEM FINAL CUPOM Campo 8
                        cMensagemFinalCupom = c.getString(8);

                        //PORTA COMUNICACAO - Campo 10
                        String porta = c.getString(10);

                        //MARCA - campo 11
                        String marca = c.getString(11);


                        String MargemSuperior = "";

                        // The top margin flag 1 adds four blank lines before the header.
                        if(c.getInt(c.getColumnIndexOrThrow("imp_margem_superior")) == 1)
                        {
                            MargemSuperior = "\n\n\n\n";
                        }

                        String MargemInferior = "";

                        if(c.getInt(c.getColumnIndexOrThrow("imp_margem_inferior")) == 1)
                        {
                            MargemInferior = "\n\n\n\n";
                        }

                        String imp_paper_size = c.getString(c.getColumnIndexOrThrow("imp_paper_size"));
                        c.getInt(c.getColumnIndexOrThrow("imp_paper_modo_eco"));
                        boolean ModoEco = false;

                        // Pauses the queue printer during this print. The hold is released by the
                        // countdown in PrintJobTask or PrintJobPartialTask, or by
                        // setHoldPrintMonitor(false).
                        HoldPrintMonitor = true;

                        String sTextCabecalho = Utils.removeAccents(MargemSuperior + "Dados Cliente " + sAppIntegrado.toUpperCase());

                        sDadosCliente = sDadosCliente + "\n\n";

                        cDadosCliente = sDadosCliente + sTexto;

                        Printings.RollSize r = c.getInt(c.getColumnIndexOrThrow("imp_paper_size")) == 48? Printings.RollSize.Size48MM :Printings.RollSize.Size72MM;
                        // Roll size from the paper-size text: "48" selects 48 mm, anything else 72
                        // mm.
                        Printings.RollSize rsize = imp_paper_size.equals("48")? Printings.RollSize.Size48MM: Printings.RollSize.Size72MM;

                        String sMarca = marca;


                        // Same brand routing as the full slip, but with eco fixed to false and the
                        // printer's own footer text as the slip footer.
                        if(sMarca.equals("PRINOLIA"))
                        {
                            Printings.OpenPrnTELLEVIA_BEMA(printerIP,porta,marca,sTextCabecalho,cDadosCliente,cMensagemFinalCupom, lGaveta==1? true:false, lCorte==1? true:false, mContext, ModoEco);
                        }
                        else if(sMarca.contains("TELLEVIA"))
                        {
                            Printings.OpenPrnTELLEVIA_BEMA(printerIP,porta,marca,sTextCabecalho,cDadosCliente,cMensagemFinalCupom, lGaveta==1? true:false, lCorte==1? true:false, mContext, ModoEco);
                        }
                        else if(sMarca.equals("DATECS"))
                        {
                            Printings.OpenPrnPORTABLE(printerIP,porta,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false, mContext, ModoEco);
                        }
                        else if(sMarca.contains("PORTABLE"))
                        {
                            Printings.OpenPrnPORTABLE(printerIP,porta,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false, mContext, ModoEco);
                        }
                        else if(sMarca.equals("URANO"))
                        {
                            Printings.OpenPrnURANO_CIS(printerIP,porta,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false,mContext, ModoEco);
                        }
                        else if(sMarca.equals("CIS"))
                        {
                            Printings.OpenPrnURANO_CIS(printerIP,porta,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false,mContext, ModoEco);
                        }
                        else if(sMarca.equals("MODO TEXTO"))
                        {
                            Printings.OpenPrnGENERIC(printerIP,porta,marca,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false, mContext, ModoEco);
                        }
                        else if(sMarca.equals("BIXOLON"))
                        {
                            Printings.OpenPrnGENERIC(printerIP,porta,marca,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false, mContext, ModoEco);
                        }
                        else if(sMarca.equals("RIPAC BUILT-IN"))
                        {
                            Printings.OpenPrnGENERIC(printerIP,porta,marca,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false, mContext, ModoEco);
                        }
                        else if(sMarca.contains("ALVONIA"))
                        {
                            Printings.OpenPrnGPOS(printerIP,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false, mContext, ModoEco);
                        }
                        else if(sMarca.contains("INGENICO"))
                        {
                            Printings.OpenPrnA8(printerIP,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false, mContext, ModoEco);
                        }
                        else if(sMarca.contains("CLOVER"))
                        {
                            Printings.OpenPrnClover(printerIP,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false, mContext, ModoEco);
                        }
                        else if(sMarca.contains("NEWLAND"))
                        {

                            if(Utils.isNewlandTerminal()) {
                                Printings.OpenPrnNewland(printerIP,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false, mContext, ModoEco);
                            }
                            else
                            {
                                Printings.OpenPrnNewlandN950(printerIP,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false, mContext, ModoEco);
                            }

                        }
                        else if(sMarca.contains("SK210"))
                        {
                            Printings.OpenPrnSk210(printerIP,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false, mContext, ModoEco);
                        }
                        else if(sMarca.contains("GPOS720"))
                        {
                            Printings.OpenPrnGpos720(printerIP,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false, mContext, ModoEco);
                        }
                        else if(sMarca.contains("TSG810"))
                        {
                            Printings.OpenPrnGpos720(printerIP,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false, mContext, ModoEco);
                        }
                        else if(sMarca.contains("MODO GRAFICO"))
                        {
                            Printings.OpenPrnImage(printerIP,porta,marca,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false, mContext, rsize, ModoEco);
                        }
                        else if(sMarca.contains("SUNMI"))
                        {
                            Printings.OpenPrnSunMiMini(printerIP,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false, mContext, rsize, ModoEco);
                        }
                        else if(sMarca.contains("POSTECH"))
                        {
                            Printings.OpenPrnPostech(printerIP,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false, mContext, rsize, ModoEco);
                        }
                        else if(sMarca.contains("K2 BUILT-IN"))
                        {
                            Printings.OpenPrnSunMiK2(printerIP,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false, mContext, rsize, ModoEco);
                        }
                        else if(sMarca.contains("ALTANIA"))
                        {
                            Printings.OpenPrnAltaniaM8(printerIP,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false, mContext, rsize, ModoEco);
                        }
                        else if(sMarca.contains("POSITIVO"))
                        {
                            Printings.OpenPrnAltaniaM8(printerIP,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false, mContext, rsize, ModoEco);
                        }
                        else if(sMarca.contains("GTOUCH"))
                        {
                            Printings.OpenPrnGTouch(printerIP,sTextCabecalho,cDadosCliente,cMensagemFinalCupom,lGaveta==1? true:false,lCorte==1? true:false, mContext, Printings.RollSize.Size48MM, ModoEco);
                        }

                    }
                }

            } catch (Exception erro) {

            }

            // Restores the module saved before the customer block was built.
            ActivityMain.moduloativo = moduloativo_temp;

        } catch (Exception erro) {

        }

    }



    /**
     * Looks up a partner by code in the partner-list JSON from config and returns a copy of the
     * first match. With no list, no match or a parse error it returns the default entry with code
     * 10 and name "IFOOD", so the callers' getNome() always has a value.
     */
    public PartnerIntegration getPartner(long PartnerId)
    {
        //retorna o NOME DO PARCEIRO DE INTEGRAÇÃO INFORMANDO COR E ÍCONE

        PartnerIntegration partIntegration = new PartnerIntegration(10L,"IFOOD","","000000");

        try
        {
            Gson gson = new GsonBuilder().create();
            String sJsonPartner = DBAdapter.CONFIGS.get_cfg_partner_list();
            Log.d("sJsonPartner","sJsonPartner:" + sJsonPartner);
            PartnerIntegration[] partList = gson.fromJson(sJsonPartner,PartnerIntegration[].class);
            for (int i=0; i < partList.length; i++ )
            {

                if(PartnerId==partList[i].getCodigo())
                {
                    partIntegration = new PartnerIntegration(partList[i].getCodigo(), partList[i].getNome(), partList[i].getImagemIcone(),partList[i].getCor());
                    Log.d("partIntegration found","partIntegration found:" + partIntegration.toString());
                    break;
                }
            }

        }catch (Exception ex)
        {
            Log.e("Partner Integration", "BackGround  Task Partner Integration Error:" + ex.getMessage());
        }

        return partIntegration;

    }

    /**
     * True when the order's deliveredBy contains "IFOOD". A missing delivery method or deliveredBy
     * throws inside the try and yields false.
     */
    private boolean isDeliveryByIfood(IfoodOrderJ order)
    {

        try
        {

            return order.deliveryMethod.deliveredBy.contains("IFOOD")? true: false;


        }catch (Exception ex)
        {

        }

        return false;

    }

	/**
	 * One periodic sync pass. If the sync hold is set it returns at once. Otherwise it ensures the
	 * adapter, thins runs on self-service terminals and pulls changed cloud tables when a back
	 * office is configured. It then pulls partner orders when a partner payment mapping exists and
	 * the iFood flag is on. A throwable reaching the outer catch is rethrown; under
	 * ScheduledThreadPoolExecutor a periodic task that throws is not run again.
	 */
	class SincWithCloud implements Runnable
	{
		@Override
		public void run()
		{
			try
			{
				if(HoldSincCloud){

					return;
				}

					try {
            				if(dbHelper == null) {
								dbHelper = new DBAdapter(mContext);
								dbHelper.open();
							}
					}catch (Exception e){

					}

					try {
						if (!dbHelper.isOpen())
							dbHelper.open();

					}catch (Exception e){

					}

					// Without an adapter nothing below can run, so the pass ends here and the next
					// tick tries again.
					if(dbHelper == null){
						return;
					}

					// no autoatendimento a sincronizacao roda so nas primeiras vezes e depois a cada 20 ciclos
					if(Utils.isGBotTerminal() &&  DBAdapter.CONFIGS.get_cfg_auto_servico() ==1) {
						icount_self_checkout_sinc++;

						// Runs 1 to 4 go ahead; from run 5 only multiples of 20 run. Example: runs
						// 5 to 19 return, 20 runs, 21 to 39 return, 40 runs.
						if (icount_self_checkout_sinc >= 5 && (icount_self_checkout_sinc % 20 != 0) ){

							Log.d("SincWithCloud Routines ", "SincWithCloud Skipped");

							return;
						}else{

							Log.d("SincWithCloud Routines ", "SincWithCloud icount_self_checkout_sinc "+icount_self_checkout_sinc);
						}
					}

					// Only logs. The condition below then skips the cloud-table part while another
					// run holds the flag.
					if(isCloudSincRunning){

						Log.d("BackGround", "isCloudSincRunning Skipped");

					}

					if(DBAdapter.CONFIGS.get_cfg_retaguarda() > 0 && !isCloudSincRunning){
						// Device-family flag passed to the web service calls below.
						boolean isBelvinoTerminal = Utils.isBelvinoTerminal() || Utils.isIngenicoTerminal() || Utils.isSunMiP2Terminal() || Utils.isAlvonia700xTerminal() || Utils.isAndroidHigherLolliPop();

						try{
							// Credentials are fetched once: only while the stored password is
							// empty. The decoded key text must have at least six "|"-separated
							// fields; field 4 is the user and field 5 the password. A failure is
							// logged and the credentials stay empty, so the next pass tries again.
							if(Utils.sBody_password.equals("")){
								String   json    = WebServiceJson.getAc(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(),true);
								JSONArray jArraysAc = new JSONArray(json);
								JSONObject JObjectsKey = jArraysAc.getJSONObject(0);
								String sKeysaccess = JObjectsKey.getString("keyaccess");
								// keyaccess vem em Base64 com os campos separados por '|'
								String[] lstArrayAsc = (new String(new Base64().decode(sKeysaccess),"UTF-8")).split("\\|");
								Utils.sBody_password = lstArrayAsc[5];
								Utils.sBody_username = lstArrayAsc[4];
							}

						} catch(Exception e){
							Log.e("WebService GetAc Error", e.getMessage());

						}



						try
						{

							// Set before the network calls and cleared in finally, so it does not
							// stay set after an exception.
							isCloudSincRunning = true;
							// Asks which tables changed since the stored last-sync stamp. Each
							// returned entry is handled in the loop below.
							ChangesJ[] changes= WebServiceJson.getChanges(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(), DBAdapter.CONFIGS.get_cfg_dt_last_sinc(),isBelvinoTerminal , DBAdapter.CONFIGS.get_cfg_is_ifood()  );

							for(int i=0; i<  changes.length ; i++){

								// Reloads configs before the first entry and then on every tenth
								// entry, so a long change list does not reread them each time.
								if(TAG_FREQUENCY_SUB_ROUTINES_COUNTER % 10 == 0){
									dbHelper.getConfigs();
								}else{
									Log.d("BackGround", " Sync Task Minor Get Configs [Turn]:" + TAG_FREQUENCY_SUB_ROUTINES_COUNTER );
									Log.d("BackGround", " Date Last Sync:" + DBAdapter.CONFIGS.get_cfg_dt_last_sinc());

								}

								String sFirstDate = "" ;
								// "20010101" is the first-sync value. It is widened to 14 digits
								// so it fits the yyyyMMddHHmmss pattern used below; stored stamps
								// already have that width.
								if(DBAdapter.CONFIGS.get_cfg_dt_last_sinc().equals("20010101")){
									sFirstDate = "20010101010101" ;
								}else{

									sFirstDate = DBAdapter.CONFIGS.get_cfg_dt_last_sinc() ;
								}

								// The check is case-sensitive, so "classeProduto" does not match
								// here; it is handled by its own branch below.
								if(changes[i].getTable_nome().contains("produto")) {
									SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
									Date dt = dateFormat.parse(sFirstDate);

										// Parsing and re-formatting checks that the stamp is a
										// valid yyyyMMddHHmmss value; a bad stamp throws and ends
										// this run's table sync.
										String dtLastSinc = new SimpleDateFormat("yyyyMMddHHmmss").format(dt);
										TabPrecoJ[] tabprecoJ= WebServiceJson.getTabelaPrecoDataFast(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(), dtLastSinc, Utils.isBelvinoTerminal() || Utils.isIngenicoTerminal() || Utils.isSunMiP2Terminal() || Utils.isAndroidHigherLolliPop(), "" + DBAdapter.CONFIGS.get_cfg_terminal_mac());
									// Groups are written before products, from the same
									// price-table payload, then product images are downloaded.
									dbHelper.InsertOrReplaceGruposJ(tabprecoJ, true);
									dbHelper.InsertOrReplaceProdutosBulk(tabprecoJ, true);
									try {
										Utils.getImagensProdutoDownloadSave(tabprecoJ);

										Log.i("BackGroundTask getImagensProdutoDownloadSave", "BackGroundTask getImagensProdutoDownloadSave Updated  ");

									} catch (Exception e) {

										Log.e("BackGroundTask getImagensProdutoDownloadSave", "BackGroundTask getImagensProdutoDownloadSave Error " + e.getMessage());

									}
								}


								if(changes[i].getTable_nome().contains("classeProduto")) {
										try {

											// renova o token quando ainda nao existe ou ja expirou
											SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
											// Fixed-width yyyyMMddHHmmss strings compare in time
											// order, so a current time after the expiry stamp
											// means a new token is needed.
											if (Utils.responseToken == null || datetimeFormat.format(new Date()).compareTo(WebServiceRest.sTokenDateExpires) > 0) {
												Utils.responseToken = WebServiceRest.getToken("" + DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(), Utils.sBody_password, Utils.sBody_grant_type, Utils.sBody_username);

											}
											if (Utils.responseToken != null) {
												// Only an HTTP 200 token is used. Any other code
												// clears the token, so the next pass requests a new
												// one.
												if (Utils.responseToken.code() == 200) {

													String result = WebServiceRest.sTokenResult;
													JSONObject jsonToken = new JSONObject(result);
													// The access token comes from the raw token response
													// kept in WebServiceRest.sTokenResult.
													String sTokenValue = jsonToken.getString("access_token");


												// Downloads product classes changed since the first
												// date and writes them in bulk.
												Response responseClasseProduto = WebServiceRest.getClasseProdutos(sTokenValue, sFirstDate);
						                                                        String result2 = responseClasseProduto.body().string();
				    
               				    			   GsonBuilder		 builder = new GsonBuilder();
									Gson			 gson 	 = builder.create();
							
								       ClasseProduto[]		classeProduto           = gson.fromJson(result2, ClasseProduto[].class);
								      dbHelper.InsertOrReplaceClasseProdutoBulkZ(classeProduto);
												} else {
													Utils.responseToken = null;
												}
											}
										}catch (Exception e){

										}
								}

									if(changes[i].getTable_nome().contains("licenca")) {
										hasLicencaUpgrade = true;
									}

								try {
								// Counted per change entry. When the counter is a multiple of 40
								// after this increment, payment forms, users, printers and the
								// partner list are refreshed. Example: from 39 the counter goes to
								// 40 and the refresh runs.
								TAG_FREQUENCY_SUB_ROUTINES_COUNTER++;

								// tabelas de menor prioridade so a cada 40 ciclos
								if( TAG_FREQUENCY_SUB_ROUTINES_COUNTER % 40 != 0){
									Log.d("BackGround", " Sync Task Minor Priority Skipped" + "[Turn]:" + TAG_FREQUENCY_SUB_ROUTINES_COUNTER);
								}else{


									FormaPagtoJ[] formapagtoj = WebServiceJson.getFormasPagtoPdvLoja(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws());
									dbHelper.InsertOrReplaceFormasPagtoJ(formapagtoj);
									UsuarioPDVJ[] usuariopdvJ = WebServiceJson.getUsuarioPDVJ(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws());
									dbHelper.InsertOrReplaceUsuarioEPerfilJ(usuariopdvJ);
									ImpressoraJ[] impressoraJ = WebServiceJson.getImpressoraJ(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_senha_ws());
									dbHelper.InsertOrReplaceImpressoraJ(impressoraJ);
									String sPartnerList  = WebServiceJson.getEmpresasParceiras(Utils.isBelvinoTerminal() || Utils.isIngenicoTerminal() || Utils.isSunMiP2Terminal());
									// The partner list is stored as text in the single
									// configuration row, with quotes doubled. getPartner reads it
									// from there.
									dbHelper.execSQLCRUD("update configuracao set " +
											"cfg_partner_list= '" + String.valueOf(sPartnerList).replace("'", "''") + "' ");

								}
								}catch (Exception e){}

							}

								// Notifies only when something changed. A single change on an
								// "ifood" table shows the back-office text; anything else shows
								// the data-received text.
								if(changes.length > 0){

									if(changes.length == 1 && changes[0].getTable_nome().contains("ifood")){
										showCloudSincNotification(mContext, DBAdapter.CONFIGS.get_cfg_oem_nome_pdv(), "Novos dados Gestor em " + (new SimpleDateFormat("dd/MM/yyyy HH:mm:ss")).format(new Date()));
									}else{
										showCloudSincNotification(mContext, DBAdapter.CONFIGS.get_cfg_oem_nome_pdv(), "Novos dados recebidos em " + (new SimpleDateFormat("dd/MM/yyyy HH:mm:ss")).format(new Date()));
									}

								}


							try
							{
							SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
							if(Utils.responseToken == null || datetimeFormat.format(new Date()).compareTo(WebServiceRest.sTokenDateExpires) > 0){
								Utils.responseToken = WebServiceRest.getToken("" + DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(), Utils.sBody_password, Utils.sBody_grant_type, Utils.sBody_username);

							}
							if (Utils.responseToken != null)
							{
								if ( Utils.responseToken.code() ==  200)
								{

											// After 240 counted passes the store's modifiers are
											// downloaded in full, using the "20010101" start
											// stamp.
											icount_modificador_sinc++;

											Log.d("Background getModificadores", "Background getModificadores counting " + icount_modificador_sinc);

											if(icount_modificador_sinc >= 240)
											{ // atualiza modificadores da loja
												icount_modificador_sinc = 0;
												String result = WebServiceRest.sTokenResult;
												JSONObject jsonToken = new JSONObject(result);
												String sTokenValue = jsonToken.getString("access_token");

												Response responsemodificador = WebServiceRest.getModificadores(sTokenValue, "" + DBAdapter.CONFIGS.get_cfg_loja_id(), "20010101");
												String result2 = responsemodificador.body().string();
												dbHelper.InsertOrReplaceModificadorJ(result2);
												Log.d("Background getModificadores", "Background getModificadores Done");

											}

								}else{
									Utils.responseToken = null;

								}
							}

						}catch (Exception e){

												Log.e("Background getModificadores","Background getModificadores Error");
												Utils.createLogFile("Erro obter Modificadores: " + e.getMessage());

						}

								// The new last-sync stamp is now shifted back by one
								// Utils.modifyDate step, so the next query overlaps the end of
								// this pass. It is saved in memory and in the database. It is
								// written only when every call above succeeded; a failure leaves
								// the old stamp for a retry.
								Date dtSinc = Utils.modifyDate(new Date(), - 1 );
								String sLastSinc = new SimpleDateFormat("yyyyMMddHHmmss").format(dtSinc);
								Log.d("SincWithCloud ", "SincWithCloud sLastSinc:" + sLastSinc);
								DBAdapter.CONFIGS.set_cfg_dt_last_sinc( sLastSinc );
								dbHelper.updateCfgDtLastSinc( sLastSinc );

						}
						catch (Exception e)
						{
							Log.e("GetChanges error", "GetChanges Error " + e.getMessage());
							isCloudSincRunning = false;

						}
						finally
						{
							isCloudSincRunning = false;
						}

				// The order-pull window starts 360 Utils.modifyDate steps before now and does not
				// depend on the cloud-table stamp.
				Date dtSincIfood = Utils.modifyDate(new Date(), -360);
				String sLastSincIfood = new SimpleDateFormat("yyyyMMddHHmmss").format(dtSincIfood);
				Log.d("SincWithCloud", "SincWithCloud sLastSincIfood:" + sLastSincIfood);

				boolean hasFormaPagtoIfoodPdvJ = false;
				try {
					Gson gson2 = new GsonBuilder().create();
					// Gson returns null for a null config string. The length check then throws,
					// and the flag stays false.
					FormaPagtoParceiroPDVJ[] formaPagtoIfoodPdvJ = gson2.fromJson(DBAdapter.CONFIGS.get_cfg_formapagamento_parceiro_pdv(), FormaPagtoParceiroPDVJ[].class);
					if(formaPagtoIfoodPdvJ.length > 0){
						hasFormaPagtoIfoodPdvJ = true;
					}

				}catch (Exception e){
					Log.e("FormaPagtoIfoodPdvJ", "FormaPagtoIfoodPdvJ error :" + e.getMessage());
					hasFormaPagtoIfoodPdvJ = false;
				}

				// Orders are pulled only when a partner payment mapping exists, so payments can be
				// assigned to local forms.
				if(hasFormaPagtoIfoodPdvJ) {

						if (DBAdapter.CONFIGS.get_cfg_is_ifood() == 1) {
							try {
								// Separate changes query over the order window. The order pull
								// runs only for entries on an "ifood" table.
								ChangesJ[] changes = WebServiceJson.getChanges(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(), sLastSincIfood, isBelvinoTerminal, DBAdapter.CONFIGS.get_cfg_is_ifood());

								for (int i = 0; i < changes.length; i++) {

									if (changes[i].getTable_nome().contains("ifood")) {

										// Each matching entry fetches the whole order window
										// again. Orders already stored are filtered out by the
										// duplicate checks downstream.
										IfoodOrderJ[] ifoodOrder = WebServiceJson.getPedidos(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(), sLastSincIfood, isBelvinoTerminal);

										// On the server terminal the orders go through
										// doOrderIfoodTask, which also pushes them to the local
										// server. task.get() blocks this scheduler thread until
										// that task finishes, so the next entry waits for it.
										if (DBAdapter.CONFIGS.get_cfg_eh_servidor() == 1) {

											ifoodOrderObject = ifoodOrder;

											doOrderIfoodTask task = new doOrderIfoodTask();
										    task.execute();
											 try
											 {
												 task.get();
											 }catch(Exception e) {

											 }

										} else {
											// On other terminals the orders are stored locally
											// only. The open or closed state of table tabs is then
											// reported back.
											doOrderIfood(ifoodOrder);

										try{

											ArrayList<Venda> lstIndoorTabStatus = dbHelper.getTabIndoorStatus();
											for(int j=0; j < lstIndoorTabStatus.size(); j++){

											    int id = lstIndoorTabStatus.get(j)._id;
												String status = lstIndoorTabStatus.get(j).vend_status;
												String tabId = lstIndoorTabStatus.get(j).vend_indoor_tab_id;
												String statusIndoor = "opened";
												// Open-like statuses report "opened" and TKTP or
												// TKTR report "closed". Any other status keeps the
												// default "opened".
												if(status.equals("TKTL")|| status.equals("TKTA") || status.equals("E") || status.equals("C") || status.equals("R") || status.equals("T") ){

													statusIndoor = "opened";
												}else if(status.equals("TKTP") || status.equals("TKTR")){

													statusIndoor = "closed";
												}

												WebServiceJson.setPollingIndoor(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(), tabId,statusIndoor, true);

												// Flags the sale so this tab status is recorded as
												// reported.
												dbHelper.execSQLCRUD("update venda set " +
														"vend_indoor_tab_status_sync = 1 " +
														"where _id =" + id +
														" and vend_status = '" + String.valueOf(status).replace("'", "''") +
														"' and vend_indoor_tab_id ='" + String.valueOf(tabId).replace("'", "''") + "' ");

											}

										}catch (Exception e){
											Log.e("update tab status ", "update tab status error: "+e.getMessage());
										}
										}

									}
								}

							} catch (Exception e) {

								icount_ifood_error++;

								try {
									// A null message makes this test throw, and the inner catch
									// ignores it. The failure is still counted and logged below.
									if ( ((e.getMessage().contains("Unable to resolve host") || e.getMessage().toLowerCase().contains("refused"))) && (DBAdapter.CONFIGS.get_cfg_is_ifood() == 1 && icount_ifood_error > 2)) {
										Utils.createLogFileIfood("Sem Internet para capturar pedido OnLine ");
										icount_ifood_error = 0;
									}
								}catch (Exception exx){
								}
								e.printStackTrace();
								Utils.createLogFile("Captura Pedido erro: " + e.getMessage());
							}
						}
					}

					}

			}
			catch (Throwable thrown)
			{
				// Passes the throwable on unwrapped, without declaring a checked exception.
				throw rethrow$(thrown);
			}


		}

        // Rethrows any throwable without declaring it as a checked exception.
        private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            // The generic cast is erased at run time, so this throws the original throwable
            // unchanged and never returns.
            throw (T) thrown;
        }
	}

	// Receives the iFood and partner orders, stores the customer and the sale and launches the items and payments
	class doOrderIfoodTask extends AsyncTask<Void, Void, Void> {


        String cli_uuid = "";
        int cli_cod_externo;
        String cli_nome;
        String cli_endereco, cli_end_compl, cli_endereco_nro, cli_end_bairro,
                cli_cnpj_cpf, cli_ie, cli_im,
                cli_obs, cli_fone1, cli_fone2, cli_email,
                cli_cod_municipio, cli_end_cidade, cli_end_uf;
        int cli_ativo, cli_sinc_serv, cli_sinc_cloud;
        String cli_alerta;
        String cli_end_cep, cli_dt_alt;
        long cli_codigo_parceiro;

        /**
         * Customer id on the local server for this order's phone and partner code: 0 when unknown,
         * then set from the lookup or from the insert result.
         */
        int idClienteCompartilhador;

        /**
         * Customer insert sent to the local server, built per order.
         */
        String wsSQLCliente = "";
        String ERROR = null;
        Cursor cVenda = null;

        int vend_loja_id, vend_nu_cupom;
        String vend_status;
        int vend_nu_pessoas;
        String vend_pre_venda_h;
        double vend_vl_desc, vend_vl_servico, vend_vl_taxa, vend_vl_total, vend_vl_troco;
        int vend_entregador_id;
        int vend_term_id, vend_cli_id, vend_usua_id;
        String vend_dtmovto, vend_dtultcons, vend_dtabre;
        int vend_empr_id;
        int vend_modulo;
        int vend_ticket_id;
        /**
         * JSON array of the sale's payment rows, sent with the sale to the local server.
         */
        String vend_forma_pagto_model = "";

        String vend_app_integrado = "", vend_app_cod_referencia = "";
        int vend_sequencia;
        String vend_app_cupom_tipo = "";
        double vend_app_cupom_valor = 0.0;
        String vend_app_entrega_tipo = "", vend_dtentrega_agendada = "", vend_localizer = "";
        String vend_pickup_code = "", vend_CPF_CNPJ = "";
        String vend_indoor_tab_id = "";
        int vend_indoor_tab_status_sync = 0;
        String vend_order_fees = "";
        String vend_merchant_id = "", vend_merchant_name = "";
        String vend_pedido_id;
        int vend_sinc;
        String vend_cliente_model = "";
        Cursor cVenda_Produto = null;

        int vprod_vend_id, vprod_prod_id, vprod_usua_id, vprod_atendente_id, vprod_cancelado;
        String vprod_dtmovto, vprod_dtlancamento, vprod_dtcancela, vprod_dtdesconto;
        int vprod_usua_cancelou;
        double vprod_desconto, vprod_qtde, vprod_preco, vprod_total;
        String vprod_modificador, vprod_indoor_order_ref;
        int vprod_imprimiu;
        String vprod_metadata = "";

        Cursor cVenda_Modificador = null;

        int vmod_vend_id, vmod_vprod_id, vmod_mod_id;
        double vmod_qtde, vmod_preco;
        String vmod_dtmovto;

        Cursor cVenda_FormaPagto = null;

        String wsSQL_pre_insert = "", wsSQL_pre_update = "";
        String wsSQL = "";
        String wsSQLAux = "";
        /**
         * Copy of the orders taken from ifoodOrderObject when the task starts.
         */
        IfoodOrderJ[] ifoodorder;

        @Override
        protected Void doInBackground(Void... urls) {
            try {
                ifoodorder = ifoodOrderObject;
                String sObservations;
                String sPagamento;
                String sRetira;

                for (int i = 0; i < ifoodorder.length; i++) {
                    boolean isIndoorOrder = false;

                    String sResultadoJsonInsertCliente;
                    try {
                        if (
                                ifoodorder[i].status.contains("PLACED") ||
                                ifoodorder[i].status.contains("INTEGRATED") ||
                                ifoodorder[i].status.contains("CONFIRMED") ||
                                ifoodorder[i].status.contains("DELIVERY_DROP_CODE_REQUESTED")
                        ) {
                            idClienteCompartilhador = 0;
                            Log.d("First idClienteCompartilhador ", "" + idClienteCompartilhador);
                            cli_fone1 = ("00000000" + ifoodorder[i].shortReference).substring(("00000000" + ifoodorder[i].shortReference).length() - 8);
                            cli_fone1 = getReferenceOrder(ifoodorder[i]);
                            cli_fone2 = ("00000000" + ifoodorder[i].shortReference).substring(("00000000" + ifoodorder[i].shortReference).length() - 8);
                            // Checks the local server for this order id in PEDA or PEDE. A result
                            // with "linhas_afetadas" of -1 or 0 means no such sale; anything else
                            // skips the order.
                            String sResultadoJsonOrderIfood = WebServiceLocal.ExecutaComando("select _id from venda where vend_pedido_id='" + mysqlText(cli_fone1) + "' and vend_status in ('PEDA','PEDE') ", true);

                            if (!sResultadoJsonOrderIfood.contains("\"linhas_afetadas\":-1") && !sResultadoJsonOrderIfood.contains("\"linhas_afetadas\":0")) {
                                Log.d("ifoodorder Order Skipped", "sResultadoJsonOrderIfood " + sResultadoJsonOrderIfood);
                                continue;
                            }

                            Log.d("ifoodorder Order", "00000000" + ifoodorder[i].shortReference + "");
                            //Inicializa as Variaveis
                            String sReferenciaPedido = ifoodorder[i].reference;
                            cli_nome = Utils.removeAccents(ifoodorder[i].customer.name);
                            cli_endereco = Utils.removeAccents(ifoodorder[i].deliveryAddress.streetName);

                            cli_fone1 = ("00000000" + ifoodorder[i].shortReference);
                            cli_fone2 = ("00000000" + ifoodorder[i].shortReference);
                            cli_fone1 = cli_fone1.substring(cli_fone1.length() - 8);
                            cli_fone2 = cli_fone2.substring(cli_fone2.length() - 8);

                            cli_email = "";

                            // The order id and customer phone key are the 8-digit padded short
                            // reference.
                            cli_fone1 = getReferenceOrder(ifoodorder[i]);
                            sPagamento = ifoodorder[i].payments[0].name;

                            sPagamento += " \n";

                            sRetira = "";
                            if (ifoodorder[i].type != null && ifoodorder[i].type.length() > 0) {
                                if (ifoodorder[i].type.startsWith("D")) {
                                    sRetira = "";
                                } else if (ifoodorder[i].type.startsWith("T")) {
                                    sRetira = "RETIRA NO LOCAL";
                                    sRetira = "\n" + Utils.getTextWithBorder(sRetira, 1, "*", 24);
                                }
                            }

                            sObservations = "";
                            if (ifoodorder[i].observations != null && ifoodorder[i].observations.length() > 1) {
                                sObservations = ifoodorder[i].observations;
                                sObservations = "\n" + Utils.getTextWithBorder(sObservations, 1, "*", 24);
                                sObservations = Utils.removeAccents(sObservations);
                            }

                            sObservations = sRetira + sObservations;

                            if (isIndoorOrder) {
                                sObservations = "";
                            }

                            // Default note text, replaced by each partner branch below. Table
                            // orders with indoor data keep this default.
                            cli_obs = "IFood Fone : " + ifoodorder[i].customer.phone + " PEDIDO no:" + ifoodorder[i].shortReference + sObservations;
                            String sAppIntegrado;
                            if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.Ifood) {
                                cli_obs = "IFood Fone : " + ifoodorder[i].customer.phone + " PEDIDO no:" + ifoodorder[i].shortReference + sObservations;
                                sAppIntegrado = "IFOOD";
                            } else if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.Simplify) {
                                cli_obs = "Delivery Legal Fone: " + ifoodorder[i].customer.phone + " PEDIDO no:" + ifoodorder[i].shortReference + sObservations;
                                sAppIntegrado = "DLV.LEGAL";
                            } else if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.DeliveryLegal) {
                                cli_obs = "Delivery Legal Fone: " + ifoodorder[i].customer.phone + " PEDIDO no:" + ifoodorder[i].shortReference + sObservations;
                                sAppIntegrado = "DLV.LEGAL";
                            } else if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.JotaJa) {
                                cli_obs = "Jota Ja Fone: " + ifoodorder[i].customer.phone + " PEDIDO no:" + ifoodorder[i].shortReference + sObservations;
                                sAppIntegrado = "JOTAJA";
                            } else if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.PedidoNaMesa) {
                                if (ifoodorder[i].indoor == null){
                                    cli_obs = "Delivery Legal Fone : " + ifoodorder[i].customer.phone + "\nPEDIDO #" + ifoodorder[i].shortReference + "\n" + sPagamento + sObservations;
                                    sAppIntegrado = "DLV.LEGAL";
                                } else {
                                    sAppIntegrado = "PED.NA.MESA";
                                    isIndoorOrder = true;
                                }
                            } else {
                                PartnerIntegration partner = getPartner(ifoodorder[i].codempresaParceira);
                                String sTagPartnerName = partner.getNome();
                                String sCustomerPhone = ifoodorder[i].customer.phone;
                                if (sCustomerPhone == null){
                                    sCustomerPhone = ifoodorder[i].externalCode + "\n" + ifoodorder[i].customer.name;
                                } else {
                                    sCustomerPhone = ifoodorder[i].customer.phone + "\n" + ifoodorder[i].customer.name;
                                }
                                cli_obs = sTagPartnerName + " Fone : " + sCustomerPhone + " PEDIDO no:" + ifoodorder[i].shortReference + sObservations;
                                sAppIntegrado = (""+ sTagPartnerName).toUpperCase();
                            }

                            cli_alerta = "";
                            cli_ativo = 1;
                            cli_endereco_nro = Utils.removeAccents(ifoodorder[i].deliveryAddress.streetNumber);
                            cli_end_bairro = Utils.removeAccents(ifoodorder[i].deliveryAddress.neighborhood);
                            cli_end_compl = Utils.removeAccents(ifoodorder[i].deliveryAddress.complement);
                            cli_end_cidade = Utils.removeAccents(ifoodorder[i].deliveryAddress.city);
                            cli_end_uf = Utils.removeAccents(ifoodorder[i].deliveryAddress.state);
                            cli_cod_municipio = "0";
                            cli_cnpj_cpf = Utils.removeAccents(ifoodorder[i].customer.taxPayerIdentificationNumber);
                            cli_ie = "";
                            cli_im = "";
                            cli_end_cep = Utils.removeAccents(ifoodorder[i].deliveryAddress.postalCode);
                            // The partner's customer id must parse as a number; otherwise the
                            // order is skipped.
                            cli_codigo_parceiro = Long.parseLong(ifoodorder[i].customer.id);
                            /*
                        CLIENTE
                        */
                            cli_sinc_serv = 1;
                            cli_sinc_cloud = 0;
                            cli_cod_externo = 0;
                            // Server-side timestamps use dashes, unlike the slash format stored
                            // locally.
                            cli_dt_alt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                            cli_uuid = ifoodorder[i].customer.uuid;

                            // Looks up an existing server customer by phone key and partner code.
                            String wSqlClienteId = "select _id from cliente where cli_fone1= '" + mysqlText(cli_fone1) + "' and cli_codigo_parceiro = " + cli_codigo_parceiro + " limit 1;";
                            String sResultadoJson = WebServiceLocal.ExecutaComando(wSqlClienteId, true);
                            if (!sResultadoJson.contains("\"linhas_afetadas\":-1") && !sResultadoJson.contains("\"linhas_afetadas\":0")) {

                                    JSONArray jsonArray = new JSONArray(sResultadoJson);
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        JSONObject c = jsonArray.getJSONObject(j);
                                        JSONObject resultado = c.getJSONObject(TAG_RESULTADO);
                                        // The last row's _id is kept. With limit 1 there is at
                                        // most one row.
                                        idClienteCompartilhador = resultado.getInt("_id");
                                    }

                            } else {
                                idClienteCompartilhador = 0;
                            }

                            Log.d("Second idClienteCompartilhador ", "" + idClienteCompartilhador);


                            // A known id is sent explicitly, so the insert updates that customer
                            // and sets cli_sinc_cloud to 1. Without an id a new row is inserted
                            // and the server assigns its id.
                            if (idClienteCompartilhador > 0) {
                                wsSQLCliente = "insert into cliente (  _id, " +
                                        " cli_nome , " +
                                        " cli_endereco , " +
                                        " cli_fone1 , " +
                                        " cli_fone2 , " +
                                        " cli_email , " +
                                        " cli_obs , " +
                                        " cli_alerta , " +
                                        " cli_ativo , " +
                                        " cli_endereco_nro , " +
                                        " cli_end_bairro , " +
                                        " cli_end_compl , " +
                                        " cli_end_cidade , " +
                                        " cli_end_uf , " +
                                        " cli_cod_municipio , " +
                                        " cli_cnpj_cpf , " +
                                        " cli_ie , " +
                                        " cli_im , " +
                                        " cli_end_cep , " +
                                        " cli_codigo_parceiro , " +
                                        " cli_sinc_serv , " +
                                        " cli_sinc_cloud , " +
                                        " cli_cod_externo , " +
                                        " cli_dt_alt, " +
                                        " cli_uuid )" +
                                        " values ( " + String.valueOf(idClienteCompartilhador) + "," +
                                        "'" + mysqlText(cli_nome) + "' ," +
                                        "'" + mysqlText(cli_endereco) + "' ," +
                                        "'" + mysqlText(cli_fone1) + "' ," +
                                        "'" + mysqlText(cli_fone2) + "' ," +
                                        "'" + mysqlText(cli_email) + "' ," +
                                        "'" + mysqlText(cli_obs) + "' ," +
                                        "'" + mysqlText(cli_alerta) + "' ," +
                                        String.valueOf(cli_ativo) + " ," +
                                        "'" + mysqlText(cli_endereco_nro) + "' ," +
                                        "'" + mysqlText(cli_end_bairro) + "' ," +
                                        "'" + mysqlText(cli_end_compl) + "' ," +
                                        "'" + mysqlText(cli_end_cidade) + "' ," +
                                        "'" + mysqlText(cli_end_uf) + "' ," +
                                        "'" + mysqlText(cli_cod_municipio) + "' ," +
                                        "'" + mysqlText(cli_cnpj_cpf) + "' ," +
                                        "'" + mysqlText(cli_ie) + "' ," +
                                        "'" + mysqlText(cli_im) + "' ," +
                                        "'" + mysqlText(cli_end_cep) + "' ," +
                                        "" + String.valueOf(cli_codigo_parceiro) + " ," +
                                        String.valueOf(cli_sinc_serv) + " ," +
                                        String.valueOf(cli_sinc_cloud) + " ," +
                                        String.valueOf(cli_cod_externo) + " ," +
                                        "'" + mysqlText(cli_dt_alt) + "' , '" + mysqlText(cli_uuid) + "'" +
                                        "  ) ON DUPLICATE KEY UPDATE " +
                                        " cli_nome = values (cli_nome)," +
                                        " cli_endereco = values (cli_endereco)," +
                                        " cli_fone2 = values (cli_fone2)," +
                                        " cli_email = values (cli_email)," +
                                        " cli_obs = values (cli_obs)," +
                                        " cli_alerta = values (cli_alerta)," +
                                        " cli_endereco_nro = values (cli_endereco_nro)," +
                                        " cli_end_bairro = values (cli_end_bairro)," +
                                        " cli_end_compl = values (cli_end_compl)," +
                                        " cli_end_cidade = values (cli_end_cidade)," +
                                        " cli_end_uf = values (cli_end_uf)," +
                                        " cli_cod_municipio = values (cli_cod_municipio)," +
                                        " cli_cnpj_cpf = values (cli_cnpj_cpf)," +
                                        " cli_ie = values (cli_ie)," +
                                        " cli_end_cep = values (cli_end_cep)," +
                                        " cli_codigo_parceiro = values (cli_codigo_parceiro)," +
                                        " cli_sinc_serv = values (cli_sinc_serv)," +
                                        " cli_sinc_cloud = 1," +
                                        " cli_cod_externo = values (cli_cod_externo)," +
                                        " cli_dt_alt = values (cli_dt_alt), " +
                                        " cli_uuid = values (cli_uuid) " +
                                        " ;";
                            } else {
                                wsSQLCliente = "insert into cliente ( " +
                                        " cli_nome , " +
                                        " cli_endereco , " +
                                        " cli_fone1 , " +
                                        " cli_fone2 , " +
                                        " cli_email , " +
                                        " cli_obs , " +
                                        " cli_alerta , " +
                                        " cli_ativo , " +
                                        " cli_endereco_nro , " +
                                        " cli_end_bairro , " +
                                        " cli_end_compl , " +
                                        " cli_end_cidade , " +
                                        " cli_end_uf , " +
                                        " cli_cod_municipio , " +
                                        " cli_cnpj_cpf , " +
                                        " cli_ie , " +
                                        " cli_im , " +
                                        " cli_end_cep , " +
                                        " cli_codigo_parceiro , " +
                                        " cli_sinc_serv , " +
                                        " cli_sinc_cloud , " +
                                        " cli_cod_externo , " +
                                        " cli_dt_alt," +
                                        " cli_uuid )" +
                                        " values ( " +
                                        "'" + mysqlText(cli_nome) + "' ," +
                                        "'" + mysqlText(cli_endereco) + "' ," +
                                        "'" + mysqlText(cli_fone1) + "' ," +
                                        "'" + mysqlText(cli_fone2) + "' ," +
                                        "'" + mysqlText(cli_email) + "' ," +
                                        "'" + mysqlText(cli_obs) + "' ," +
                                        "'" + mysqlText(cli_alerta) + "' ," +
                                        String.valueOf(cli_ativo) + " ," +
                                        "'" + mysqlText(cli_endereco_nro) + "' ," +
                                        "'" + mysqlText(cli_end_bairro) + "' ," +
                                        "'" + mysqlText(cli_end_compl) + "' ," +
                                        "'" + mysqlText(cli_end_cidade) + "' ," +
                                        "'" + mysqlText(cli_end_uf) + "' ," +
                                        "'" + mysqlText(cli_cod_municipio) + "' ," +
                                        "'" + mysqlText(cli_cnpj_cpf) + "' ," +
                                        "'" + mysqlText(cli_ie) + "' ," +
                                        "'" + mysqlText(cli_im) + "' ," +
                                        "'" + mysqlText(cli_end_cep) + "' ," +
                                        "" + String.valueOf(cli_codigo_parceiro) + " ," +
                                        String.valueOf(1) + " ," +
                                        String.valueOf(cli_sinc_cloud) + " ," +
                                        String.valueOf(cli_cod_externo) + " ," +
                                        "'" + mysqlText(cli_dt_alt) + "' , '" + mysqlText(cli_uuid) + "'" +
                                        "  )";
                            }

                            // envia insert cliente para backoffice
                            sResultadoJsonInsertCliente = WebServiceLocal.ExecutaComando_old(wsSQLCliente, false);
                            Log.e("InsertClienteBackGround","sResultadoJsonInsertCliente " + sResultadoJsonInsertCliente);
                            // A result other than -1 or 0 carries the new or updated id, which
                            // replaces the one found by the lookup.
                            if (!sResultadoJsonInsertCliente.contains("\"linhas_afetadas\":-1")) {
                                if (!sResultadoJsonInsertCliente.contains("\"linhas_afetadas\":0")) {
                                    try {
                                        JSONArray jsonArray = new JSONArray(sResultadoJsonInsertCliente);
                                        for (int j = 0; j < jsonArray.length(); j++) {
                                            JSONObject jo = jsonArray.getJSONObject(j);
                                            idClienteCompartilhador = jo.getInt("id");
                                        }//for j<length

                                    } catch (Exception e) {
                                        Log.e("BackGround confirmaClienteTask", "confirmaClienteTask error " + e.getMessage());
                                    }
                                }
                            }

                            Log.d("Third idClienteCompartilhador ", "" + idClienteCompartilhador);

                            //grava cliente
                            idCliente = dbHelper.InsertOrReplaceCliente(idCliente, cli_fone1, cli_nome, cli_endereco, cli_endereco_nro, cli_end_cidade, cli_end_uf, cli_end_bairro, cli_end_compl, cli_obs, cli_email, cli_cnpj_cpf, cli_end_cep, cli_cod_externo, idClienteCompartilhador, cli_codigo_parceiro, cli_uuid);
                            Log.d("Delivery Ifood/D Legal/MarketPlace Customer id", idCliente+"");
                            /*
                            VENDA
                            */
                            if (!dbHelper.isOpen()) {
                                dbHelper.open();
                            }
                            if (!dbHelper.searchVendaByReferencia(sReferenciaPedido)) {
                                if (!dbHelper.searchVendaProdutoByIndoorReference(sReferenciaPedido)) {
                                    // Third duplicate check: a reference already logged as sent to
                                    // the server is not stored again.
                                    if (!dbHelper.isReferenceOrderLogSyncServer(sReferenciaPedido)) {
                                        if (!dbHelper.isOpen()) {
                                            dbHelper.open();
                                        }

                                        long CLIENTE_ID = 0;
                                        if (isIndoorOrder) {
                                            CLIENTE_ID = 0;
                                        } else { //only delivery
                                            CLIENTE_ID = dbHelper.InsertOrReplaceClienteAppIntegrado(cli_fone1, cli_nome, cli_endereco, cli_endereco_nro, cli_end_bairro, cli_end_compl, cli_obs, cli_email, cli_cnpj_cpf, cli_end_cep, cli_codigo_parceiro, cli_fone2, cli_uuid);
                                        }
                                        // A server customer id, when known, takes the place of the
                                        // local one on the sale, so the mirrored sale points at
                                        // the server customer.
                                        if (idClienteCompartilhador > 0) {
                                            CLIENTE_ID = idClienteCompartilhador;
                                        }

                                        String sPedido_cupom_tipo = "";
                                        double dPedido_cupom_valor = 0;
                                        String sPedido_entrega_tipo = "";
                                        double dValorServicoEntrega = ifoodorder[i].deliveryFee;
                                        double dAdditionalFeesAmount = 0;
                                        IfoodOrderJ.otherFees[] otherFees = ifoodorder[i].otherFees;
                                        IfoodOrderJ.benefits[] benefits = ifoodorder[i].benefits;
                                        sPedido_cupom_tipo = "";

                                        try { //add additional fees
                                            dAdditionalFeesAmount = ifoodorder[i].additionalFees;
                                        } catch (Exception ex) {

                                        }
                                        try { //add additional fees
                                            // Same small-order fee entry as doOrderIfood. It is
                                            // added only when the order has none.
                                            if (ifoodorder[i].additionalFees > 0) {
                                                JSONArray ja = new JSONArray();
                                                JSONObject jo = new JSONObject();
                                                JSONObject joPrice = new JSONObject();
                                                joPrice.put("value", Utils.roundBanking(ifoodorder[i].additionalFees,2));
                                                joPrice.put("currency", "BRL");
                                                jo.put("name", "Taxa de Servico");
                                                jo.put("type", "SMALL_ORDER_FEE");
                                                jo.put("receivedBy", "IFOOD");
                                                jo.put("receiverDocument", "");
                                                jo.put("price", joPrice);
                                                jo.put("observation", "cobrada pelo iFood em pedidos que nao atingem o valor");
                                                ja.put(jo);
                                                Gson gson = new Gson();
                                                if (ifoodorder[i].otherFees == null){
                                                    ifoodorder[i].otherFees = gson.fromJson(ja.toString(), IfoodOrderJ.otherFees[].class);
                                                } else if (ifoodorder[i].otherFees.length ==0){
                                                    ifoodorder[i].otherFees = gson.fromJson(ja.toString(), IfoodOrderJ.otherFees[].class);
                                                }
                                            }
                                        } catch (Exception ex) {

                                        }

                                        // Delivery-fee benefits lower the delivery charge; all
                                        // other benefits add to the coupon total.
                                        if (benefits != null) {
                                            for (int jmethod = 0; jmethod < benefits.length; jmethod++) {
                                                if (benefits[jmethod].target.toUpperCase().contains("DELIVERY_FEE")) {
                                                    dValorServicoEntrega = dValorServicoEntrega - benefits[jmethod].value;
                                                } else {
                                                    dPedido_cupom_valor +=benefits[jmethod].value;
                                                }
                                            }
                                        }

                                        //confere se existe delivery method
                                        if (ifoodorder[i].type != null && ifoodorder[i].type.length() > 0) {
                                            if (ifoodorder[i].type.startsWith("D")) {
                                                sPedido_entrega_tipo = "D";
                                            } else if (ifoodorder[i].type.startsWith("T")) {
                                                if (!isIndoorOrder) {
                                                    sPedido_entrega_tipo = "P";
                                                } else {
                                                    sPedido_entrega_tipo = "I";
                                                }
                                            }
                                        } else if (ifoodorder[i].deliveryMethod != null) {
                                            if (ifoodorder[i].deliveryMethod.mode.length() > 0) {
                                                if (ifoodorder[i].deliveryMethod.mode.startsWith("D")) {
                                                    sPedido_entrega_tipo = "D";
                                                } else if (ifoodorder[i].deliveryMethod.mode.startsWith("T")) {
                                                    if (!isIndoorOrder) {
                                                        sPedido_entrega_tipo = "P";
                                                    } else {
                                                        sPedido_entrega_tipo = "I";
                                                    }
                                                }
                                            }
                                        }

                                        String localizer = "";
                                        if (ifoodorder[i].localizador != null) {
                                            localizer = ifoodorder[i].localizador;
                                        }
                                        String pickupCode = "";
                                        if (ifoodorder[i].deliveryAddress.pickupCode != null) {
                                            pickupCode = ifoodorder[i].deliveryAddress.pickupCode;
                                        }
                                        String taxPaymentIdentifierNumber = "";
                                        if (ifoodorder[i].customer.taxPayerIdentificationNumber != null) {
                                            taxPaymentIdentifierNumber = ifoodorder[i].customer.taxPayerIdentificationNumber;
                                        }
                                        for (int j = 0; j < ifoodorder[i].items.length; j++) {
                                            if (!dbHelper.isOpen()) {
                                                dbHelper.open();
                                            }
                                            int id = dbHelper.searchProdutoByCodigo(ifoodorder[i].items[j].externalCode);
                                            // Same pricing as doOrderIfood: every partner branch
                                            // replaces totalPrice with unit price plus sub-item
                                            // price.
                                            double preco = ifoodorder[i].items[j].totalPrice;
                                            if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.Simplify) {
                                                preco = ifoodorder[i].items[j].price + ifoodorder[i].items[j].subItemsPrice;
                                            } else if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.DeliveryLegal) {
                                                preco = ifoodorder[i].items[j].price + ifoodorder[i].items[j].subItemsPrice;
                                            } else if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.PedidoNaMesa) {
                                                preco = ifoodorder[i].items[j].price + ifoodorder[i].items[j].subItemsPrice;
                                            } else if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.JotaJa) {
                                                preco = ifoodorder[i].items[j].price + ifoodorder[i].items[j].subItemsPrice;
                                            } else {
                                                preco = ifoodorder[i].items[j].price + ifoodorder[i].items[j].subItemsPrice;
                                            }

                                            double ValorQtde = ifoodorder[i].items[j].quantity;
                                            IfoodOrderJ.subItems[] subItems = ifoodorder[i].items[j].subItems;
                                            String sModificador = "";
                                            double vprod_modificador_valor = 0;
                                            if (ifoodorder[i].items[j].observations != null && ifoodorder[i].items[j].observations.length() > 1) {
                                                sModificador = sModificador + "." + ifoodorder[i].items[j].observations + "\n";
                                                sModificador = Utils.removeAccents(sModificador);
                                            }
                                            if (subItems != null) {
                                                for (int k = 0; k < subItems.length; k++) {
                                                    String sQtdeModificador = "";
                                                    if (subItems[k].quantity == 1) {
                                                        sQtdeModificador = "1x ";
                                                    } else {
                                                        sQtdeModificador = subItems[k].quantity.intValue() + "x ";
                                                    }
                                                    sModificador = sModificador + "." + sQtdeModificador + subItems[k].name + "\n";
                                                }
                                            }
                                            if (!dbHelper.isOpen()) {
                                                dbHelper.open();
                                            }
                                            String vend_cliente_model = "";
                                            try {
                                                Customer customer = new Customer();
                                                vend_cliente_model = customer.fromIfoodOrderJ(ifoodorder[i]).toString();
                                            } catch (Exception ex) {
                                            }

                                            if (!isIndoorOrder) {
                                                dbHelper.Lanca_Item_App_Integrado("", id, preco, ValorQtde, DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_terminal_id(),
                                                        getUsuarioIntegradoParceiroPDV(DBAdapter.CONFIGS.get_cfg_formapagamento_parceiro_pdv(), ifoodorder[i].codempresaParceira), (int) CLIENTE_ID,
                                                        new Date(), 5, 0, -1, 1,
                                                        getUsuarioIntegradoParceiroPDV(DBAdapter.CONFIGS.get_cfg_formapagamento_parceiro_pdv(), ifoodorder[i].codempresaParceira), new Date(), cli_fone1, sReferenciaPedido, sAppIntegrado, sModificador, vprod_modificador_valor,
                                                        sPedido_cupom_tipo, dPedido_cupom_valor, sPedido_entrega_tipo, localizer, pickupCode, taxPaymentIdentifierNumber, ifoodorder[i], ifoodorder[i].items[j].subItems, vend_cliente_model);
                                            } else {
                                                dbHelper.Lanca_Item_App_Integrado_PedidoNaMesa(ifoodorder[i].indoor.placeName, id, preco, ValorQtde, DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_terminal_id(),
                                                        getUsuarioIntegradoParceiroPDV(DBAdapter.CONFIGS.get_cfg_formapagamento_parceiro_pdv(), ifoodorder[i].codempresaParceira), (int) CLIENTE_ID,
                                                        new Date(), 1, Integer.parseInt(ifoodorder[i].indoor.tabName), -1, 1,
                                                        getUsuarioIntegradoParceiroPDV(DBAdapter.CONFIGS.get_cfg_formapagamento_parceiro_pdv(), ifoodorder[i].codempresaParceira), new Date(), sReferenciaPedido, sModificador, vprod_modificador_valor,
                                                        sPedido_cupom_tipo, dPedido_cupom_valor, taxPaymentIdentifierNumber);
                                            }
                                        }

                                        // Unlike doOrderIfood, the delivery fee is taken from the
                                        // first payment whatever its size. Example: payments [40,
                                        // 10] with fee 6 and additional fees 2 record 32 and 10.
                                        boolean hasDiscountApplied = false;
                                        boolean hasAdditionalFeesRemoved = false;
                                        if (!isIndoorOrder) {
                                            for (int j = 0; j < ifoodorder[i].payments.length; j++) {
                                                double valorPagamento = ifoodorder[i].payments[j].value;

                                                if (isDeliveryByIfood(ifoodorder[i]) && hasDiscountApplied == false) {
                                                    valorPagamento = valorPagamento - dValorServicoEntrega;
                                                    hasDiscountApplied = true;
                                                }
                                                if (isDeliveryByIfood(ifoodorder[i]) && dAdditionalFeesAmount >= 0.01 && hasAdditionalFeesRemoved == false) {
                                                    valorPagamento = valorPagamento - dAdditionalFeesAmount;
                                                    hasAdditionalFeesRemoved = true;
                                                }

                                                //get Troco on Change Field
                                                if (ifoodorder[i].payments[j].name.toUpperCase().contains("DINHEIRO")) {
                                                    double dTroco = 0;
                                                    if (ifoodorder[i].payments[j].changeFor < valorPagamento) {
                                                        dTroco = valorPagamento;
                                                    } else {
                                                        dTroco = ifoodorder[i].payments[j].changeFor;
                                                    }
                                                    dbHelper.Lanca_forma_App_Integrado(1, Utils.roundTwoDecimals(dTroco), getUsuarioIntegradoParceiroPDV(DBAdapter.CONFIGS.get_cfg_formapagamento_parceiro_pdv(), ifoodorder[i].codempresaParceira),
                                                            new Date(), Modulos.Delivery, "PEDL",
                                                            sAppIntegrado, Utils.roundTwoDecimals(dTroco - valorPagamento),
                                                            sPedido_cupom_tipo, dPedido_cupom_valor, sPedido_entrega_tipo, "", sReferenciaPedido, ifoodorder[i].payments[j].prepaid);
                                                } else if (ifoodorder[i].payments[j].prepaid && ifoodorder[i].codempresaParceira <= 10) {
                                                    dbHelper.Lanca_forma_App_Integrado(getPagamentoIntegradoParceiroPrePagoPDV(DBAdapter.CONFIGS.get_cfg_formapagamento_parceiro_pdv(), ifoodorder[i].codempresaParceira), Utils.roundTwoDecimals(valorPagamento), getUsuarioIntegradoParceiroPDV(DBAdapter.CONFIGS.get_cfg_formapagamento_parceiro_pdv(), ifoodorder[i].codempresaParceira),
                                                            new Date(), Modulos.Delivery, "PEDL",
                                                            sAppIntegrado, 0, sPedido_cupom_tipo, dPedido_cupom_valor, sPedido_entrega_tipo, "", sReferenciaPedido, ifoodorder[i].payments[j].prepaid);
                                                } else {
                                                    //check if delivered by ifood
                                                    boolean isDeliveredByIfood = false;
                                                    isDeliveredByIfood = isDeliveryByIfood(ifoodorder[i]);

                                                    int iFormaPagtoId = getPagamentoIntegradoParceiroPDV(DBAdapter.CONFIGS.get_cfg_formapagamento_parceiro_pdv(), ifoodorder[i].payments[j].code, ifoodorder[i].codempresaParceira, isDeliveredByIfood);

                                                    dbHelper.Lanca_forma_App_Integrado(iFormaPagtoId, Utils.roundTwoDecimals(valorPagamento), getUsuarioIntegradoParceiroPDV(DBAdapter.CONFIGS.get_cfg_formapagamento_parceiro_pdv(), ifoodorder[i].codempresaParceira),
                                                            new Date(), Modulos.Delivery, "PEDL",
                                                            sAppIntegrado, 0, sPedido_cupom_tipo, dPedido_cupom_valor, sPedido_entrega_tipo, ifoodorder[i].payments[j].name, sReferenciaPedido, ifoodorder[i].payments[j].prepaid);
                                                }
                                            }
                                        }

                                        // marks the delivery type, with the delivery tax when delivered by iFood
                                        try {
                                            if (ifoodorder[i].deliveryMethod != null) {
                                                if (ifoodorder[i].deliveryMethod.deliveredBy != null) {
                                                    if (ifoodorder[i].deliveryMethod.deliveredBy.contains("IFOOD")) {
                                                        // Dot decimals from Locale.ENGLISH let the slip
                                                        // printers parse the fee back after "TAX_".
                                                        String sValorServicoEntrega = String.format(Locale.ENGLISH, "%.2f", dValorServicoEntrega);
                                                        String fullQuery = "update venda set vend_app_entrega_tipo = vend_app_entrega_tipo || '_I_TAX_" + sValorServicoEntrega + "'  where vend_pedido_id = '" + sqliteText(cli_fone1) + "'  and vend_status = 'PEDL' ";
                                                        dbHelper.execSQLCRUD(fullQuery);
                                                        dValorServicoEntrega = 0;
                                                    } else {
                                                        String fullQuery = "update venda set vend_app_entrega_tipo = vend_app_entrega_tipo || '_M'  where vend_pedido_id = '" + sqliteText(cli_fone1) + "'  and vend_status = 'PEDL' ";
                                                        dbHelper.execSQLCRUD(fullQuery);
                                                    }
                                                }
                                            }
                                        } catch (Exception ex) {
                                        }

                                        //entrega agendada
                                        String scfp_cnpj = Utils.removeAccents(ifoodorder[i].customer.taxPayerIdentificationNumber);
                                        String scheduledDateTimeObservation = "";
                                        vend_dtentrega_agendada = "";
                                        try {
                                            if (!dbHelper.isOpen()) {
                                                dbHelper.open();
                                            }
                                            // Scheduled time parsed from day/month/year and stored
                                            // as year/month/day to the minute. It is also kept in
                                            // vend_dtentrega_agendada for the server script, where
                                            // ":00" is appended.
                                            if (ifoodorder[i].scheduled) {
                                                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                                                Date deliveryDateTime = sdf.parse(ifoodorder[i].deliveryDateTime.DateTime);
                                                sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");

                                                String scheduledDateTime = sdf.format(deliveryDateTime);
                                                dbHelper.updateScheduledDateTimeDelivery(cli_fone1, scheduledDateTime);
                                                scheduledDateTimeObservation = "<<\n>>AGEND.: " + new SimpleDateFormat("dd/MM HH:mm").format(deliveryDateTime) + "<<";
                                                vend_dtentrega_agendada = scheduledDateTime; //add to objeto tambem
                                            }
                                        } catch (Exception ex) {

                                        }

                                        if (!dbHelper.isOpen()) {
                                            dbHelper.open();
                                        }
                                        //delivered by iFood: no additional fees
                                        if (isDeliveryByIfood(ifoodorder[i])) {
                                            dAdditionalFeesAmount = 0;
                                        }

                                        try {
                                            dbHelper.updateAdditionalFeesDeliveryOrder(cli_fone1, dAdditionalFeesAmount);
                                        } catch (Exception ex) {

                                        }

                                        dbHelper.updateServicoEntregaVenda(cli_fone1, dValorServicoEntrega, 1);

                                        if (!dbHelper.isOpen()) {
                                            dbHelper.open();
                                        }
                                        //Expedicao Lanca Pedido
                                        String sObservacaoIntegrado = "";
                                        //guarda o modulo atual

                                        Modulos moduloTemp = ActivityMain.moduloativo;
                                        ActivityMain.moduloativo = Modulos.Delivery;
                                        if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.Ifood) {
                                            sObservacaoIntegrado = "PEDIDO IFOOD FONE: " + ifoodorder[i].customer.phone + " - " + sObservations + scheduledDateTimeObservation;
                                            dbHelper.setAllProdutosToPrint(sObservacaoIntegrado);
                                        } else if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.Simplify) {
                                            sObservacaoIntegrado = "PEDIDO DLV.LEGAL FONE: " + ifoodorder[i].customer.phone + " - " + sObservations;
                                            dbHelper.setAllProdutosToPrint(sObservacaoIntegrado);
                                        } else if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.DeliveryLegal) {
                                            sObservacaoIntegrado = "PEDIDO DLV.LEGAL FONE: " + ifoodorder[i].customer.phone + " - " + sObservations;
                                            dbHelper.setAllProdutosToPrint(sObservacaoIntegrado);
                                        } else if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.JotaJa) {
                                            sObservacaoIntegrado = "PEDIDO JOTAJA FONE: " + ifoodorder[i].customer.phone + " - " + sObservations;
                                            dbHelper.setAllProdutosToPrint(sObservacaoIntegrado);
                                        } else if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.PedidoNaMesa) {
                                            if (ifoodorder[i].indoor == null){
                                                dbHelper.setAllProdutosToPrint("PEDIDO DLV.LEGAL FONE: " + ifoodorder[i].customer.phone + " - " + sObservations);
                                            } else { //de indoor
                                                //ATUALIZA O STATUS DO TICKET
                                                long rowAffecteds = dbHelper.updateTicket("TKTA", "TKTL", Integer.parseInt(ifoodorder[i].indoor.tabName));
                                                //inativa o ticket para nao repetir o move
                                                int iTicketIdTemp = ActivityMain.iTicket_ID;
                                                ActivityMain.iTicket_ID = Integer.parseInt(ifoodorder[i].indoor.tabName);
                                                String scrollingMessage = "PEDIDO NA MESA";
                                                dbHelper.setAllProdutosToPrint(scrollingMessage);
                                                if (rowAffecteds > 0) {
                                                    dbHelper.updateTicket("TKTL", "TKTA", Integer.parseInt(ifoodorder[i].indoor.tabName), ifoodorder[i].indoor.tabId);
                                                }
                                                ActivityMain.iTicket_ID = iTicketIdTemp;
                                            }
                                        } else {
                                            PartnerIntegration partner = getPartner(ifoodorder[i].codempresaParceira);
                                            String sTagPartnerName = partner.getNome();
                                            String sCustomerPhone = ifoodorder[i].customer.phone;
                                            if (sCustomerPhone == null){
                                                sCustomerPhone = ""+ ifoodorder[i].externalCode + "\n" + ifoodorder[i].customer.name;
                                            } else {
                                                sCustomerPhone = ifoodorder[i].customer.phone + "\n" + ifoodorder[i].customer.name;
                                            }
                                            sObservacaoIntegrado = "PEDIDO " + sTagPartnerName + " FONE: \n" + sCustomerPhone + "\n" + sObservations;
                                            dbHelper.setAllProdutosToPrint(sObservacaoIntegrado);
                                        }
                                        ActivityMain.moduloativo = moduloTemp;
                                        // Queue printing is switched off until the sale has been
                                        // pushed to the server and its print rows point at the
                                        // server id; it is switched on again at the end of this
                                        // order.
                                        setPendingPrintings(false);
                                        if (!dbHelper.isOpen()) {
                                            dbHelper.open();
                                        }

                                        try {
                                            // Hands the sale to the print thread for its customer
                                            // slip.
                                            setiVenda_Pedido_id(dbHelper.getPedidoId(cli_fone1));
                                        } catch (Exception e) {
                                            Log.e("doOrderIfoodTask", "doOrderIfoodTask error :" + e.getMessage());
                                        }

                                        //ENCERRA O PEDIDO
                                        dbHelper.updatePedido("PEDL", "PEDA", cli_fone1, scfp_cnpj, 0); //update

                                        //grava log
                                        if (!dbHelper.isOpen()) {
                                            dbHelper.open();
                                        }
                                        if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.Ifood) {
                                            Utils.createLogFile("Pedido Capturado Ifood n.o:" + cli_fone1 + "");
                                        } else if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.Simplify) {
                                            Utils.createLogFile("Pedido Capturado Delivery Legal n.o:" + cli_fone1 + "");
                                        } else if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.DeliveryLegal) {
                                            Utils.createLogFile("Pedido Capturado Delivery Legal n.o:" + cli_fone1 + "");
                                        } else if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.JotaJa) {
                                            Utils.createLogFile("Pedido Capturado Jota Ja n.o:" + cli_fone1 + "");
                                        } else {
                                            PartnerIntegration partner = getPartner(ifoodorder[i].codempresaParceira);
                                            String sTagPartnerName = partner.getNome();
                                            Utils.createLogFile("Pedido Capturado " + sTagPartnerName +" n.o:" + cli_fone1 + "");
                                        }

                                        //ENVIA POLLING PARA REFERENCIA
                                        WebServiceJson.setPolling(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(), sReferenciaPedido, "confirmation", true);

                                        try {
                                            MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.oldphonering);
                                            mp.setLooping(false);
                                            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                            mp.start();
                                            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                @Override
                                                public void onCompletion(MediaPlayer mp) {
                                                    mp.release();
                                                }
                                            });
                                            SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
                                            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                                                @Override
                                                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {

                                                }
                                            });
                                            int soundID = soundPool.load(getApplicationContext(), R.raw.oldphonering, 1);
                                            soundPool.play(soundID, 1, 1, 1, 0, 1f);
                                            soundPool.release();
                                        } catch (Exception ex) {

                                        }

                                        Cursor cVenda_formaPagto = null;
                                        if (!isIndoorOrder) {
                                            // Reads the PEDA sale, its items and its payments back
                                            // from the local database.
                                            cVenda = dbHelper.execSQLQuery("select * from venda where vend_status ='PEDA' and vend_pedido_id = '" + sqliteText(cli_fone1) + "' limit 1");
                                            cVenda_Produto = dbHelper.execSQLQuery("select venda_produto.* from venda_produto join(select _id from venda where vend_status='PEDA' and vend_pedido_id = '" + sqliteText(cli_fone1) + "' limit 1) venda on venda._id = vprod_vend_id  ");
                                            cVenda_formaPagto = dbHelper.execSQLQuery("select venda_formapagto.* from venda_formapagto join(select _id from venda where vend_status='PEDA' and vend_pedido_id = '" + sqliteText(cli_fone1) + "' limit 1) venda on venda._id = vfpag_vend_id  ");
                                            this.cVenda_FormaPagto = cVenda_formaPagto;
                                            if (cVenda_formaPagto != null && cVenda_formaPagto.moveToFirst()) {
                                                JSONArray ja = new JSONArray();
                                                boolean bFound = false;
                                                // Walks every payment row into a JSON object. A row
                                                // that fails is logged and skipped. The model is
                                                // replaced only when at least one row was added.
                                                while (true) {
                                                    try {
                                                        JSONObject jo = new JSONObject();
                                                        jo.put("vfpag_form_pag_id", cVenda_FormaPagto.getInt(cVenda_FormaPagto.getColumnIndexOrThrow("vfpag_form_pag_id")));
                                                        jo.put("vfpag_dtmovto", cVenda_FormaPagto.getString(cVenda_FormaPagto.getColumnIndexOrThrow("vfpag_dtmovto")));
                                                        jo.put("vfpag_valor", cVenda_FormaPagto.getDouble(cVenda_FormaPagto.getColumnIndexOrThrow("vfpag_valor")));
                                                        jo.put("vfpag_pre_pago", cVenda_FormaPagto.getInt(cVenda_FormaPagto.getColumnIndexOrThrow("vfpag_pre_pago")));
                                                        bFound = true;

                                                        ja.put(jo);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    if (!cVenda_FormaPagto.moveToNext()) {
                                                        break;
                                                    }
                                                }
                                                if (bFound) {
                                                    vend_forma_pagto_model = ja.toString();
                                                }
                                            }
                                        } else { // indoor
                                            // Table orders read the open ticket sale and only the
                                            // items of this indoor reference that are not yet sent
                                            // to the server. Payments, with their card-transaction
                                            // fields, are read only when partial payment is
                                            // enabled, from the TKTL sale joined with venda_tef.
                                            cVenda = dbHelper.execSQLQuery("select * from venda where vend_status ='TKTA' and vend_ticket_id = " + Integer.parseInt(ifoodorder[i].indoor.tabName) + " limit 1");
                                            cVenda_Produto = dbHelper.execSQLQuery("select venda_produto.* from venda_produto join(select _id from venda where vend_status='TKTA' and vend_ticket_id = " + Integer.parseInt(ifoodorder[i].indoor.tabName) + " limit 1) venda on venda._id = vprod_vend_id where vprod_indoor_order_ref = '" + sqliteText(sReferenciaPedido) + "' and (vprod_sinc_serv is null or vprod_sinc_serv = 0)");
                                            if (DBAdapter.CONFIGS.get_cfg_pagto_parcial() == 1) {
                                                cVenda_formaPagto = dbHelper.execSQLQuery("select venda_formapagto.* " +
                                                        " " +
                                                        ", " +
                                                        " ifnull(vtef_transacao,'')vtef_transacao," +
                                                        "ifnull(vtef_nsu_estendido,'')vtef_nsu_estendido," +
                                                        "ifnull(vtef_bandeira,'')vtef_bandeira, " +
                                                        "ifnull(vtef_meio_pagto,'')vtef_meio_pagto, " +
                                                        "ifnull(vtef_parcelas,'')vtef_parcelas, replace(replace (ifnull(vtef_comprovante,''), ':','.') ,',','.')vtef_comprovante " +
                                                        "from venda_formapagto join(select _id from venda where vend_status='TKTL' and vend_ticket_id = " + Integer.parseInt(ifoodorder[i].indoor.tabName) + " limit 1) venda " +
                                                        "on venda._id = vfpag_vend_id " +
                                                        " left join venda_tef vtef on vtef.vtef_vend_id = vfpag_vend_id and vtef.vtef_vfpag_id =  venda_formapagto._id  ");
                                                this.cVenda_FormaPagto = cVenda_formaPagto;

                                                if (cVenda_formaPagto != null && cVenda_formaPagto.moveToFirst()) {
                                                    JSONArray ja = new JSONArray();

                                                    do {
                                                        JSONObject jo = new JSONObject();

                                                        try {
                                                            jo.put("vfpag_form_pag_id", cVenda_FormaPagto.getInt(cVenda_FormaPagto.getColumnIndexOrThrow("vfpag_form_pag_id")));
                                                            jo.put("vfpag_dtmovto", cVenda_FormaPagto.getString(cVenda_FormaPagto.getColumnIndexOrThrow("vfpag_dtmovto")));
                                                            jo.put("vfpag_valor", cVenda_FormaPagto.getDouble(cVenda_FormaPagto.getColumnIndexOrThrow("vfpag_valor")));
                                                            jo.put("vfpag_pre_pago", cVenda_FormaPagto.getInt(cVenda_FormaPagto.getColumnIndexOrThrow("vfpag_pre_pago")));
                                                            try {
                                                                jo.put("vtef_transacao", cVenda_FormaPagto.getString(cVenda_FormaPagto.getColumnIndexOrThrow("vtef_transacao")));
                                                                jo.put("vtef_nsu_estendido", cVenda_FormaPagto.getString(cVenda_FormaPagto.getColumnIndexOrThrow("vtef_nsu_estendido")));
                                                                jo.put("vtef_bandeira", cVenda_FormaPagto.getString(cVenda_FormaPagto.getColumnIndexOrThrow("vtef_bandeira")));
                                                                jo.put("vtef_meio_pagto", cVenda_FormaPagto.getString(cVenda_FormaPagto.getColumnIndexOrThrow("vtef_meio_pagto")));
                                                                jo.put("vtef_parcelas", cVenda_FormaPagto.getString(cVenda_FormaPagto.getColumnIndexOrThrow("vtef_parcelas")));
                                                                // The transaction receipt text is always sent empty.
                                                                jo.put("vtef_comprovante", "");
                                                                try {
                                                                    jo.put("vtef_nsu", cVenda_FormaPagto.getString(cVenda_FormaPagto.getColumnIndexOrThrow("vtef_nsu")));
                                                                } catch (Exception e) {
                                                                }
                                                            } catch (Exception e) {
                                                                // When the transaction columns are missing, every
                                                                // transaction field is sent empty.
                                                                jo.put("vtef_transacao", "");
                                                                jo.put("vtef_nsu_estendido", "");
                                                                jo.put("vtef_bandeira", "");
                                                                jo.put("vtef_meio_pagto", "");
                                                                jo.put("vtef_parcelas", "");
                                                                jo.put("vtef_comprovante", "");
                                                                jo.put("vtef_nsu", "");
                                                            }

                                                            ja.put(jo);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    } while (cVenda_FormaPagto.moveToNext());

                                                    vend_forma_pagto_model = ja.toString();
                                                }
                                            }
                                        }

                                        //select no cursor venda
                                        cVenda.moveToFirst();
                                        vend_empr_id = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_empr_id"));
                                        vend_loja_id = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_loja_id"));
                                        vend_term_id = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_term_id"));
                                        vend_usua_id = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_usua_id"));
                                        vend_cli_id = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_cli_id"));
                                        vend_pre_venda_h = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_pre_venda_h"));
                                        vend_dtmovto = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_dtmovto"));
                                        vend_dtabre = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_dtabre"));
                                        vend_vl_desc = cVenda.getDouble(cVenda.getColumnIndexOrThrow("vend_vl_desc"));
                                        vend_vl_servico = cVenda.getDouble(cVenda.getColumnIndexOrThrow("vend_vl_servico"));
                                        vend_vl_troco = cVenda.getDouble(cVenda.getColumnIndexOrThrow("vend_vl_troco"));
                                        vend_vl_total = cVenda.getDouble(cVenda.getColumnIndexOrThrow("vend_vl_total"));
                                        vend_nu_cupom = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_nu_cupom"));
                                        vend_status = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_status"));
                                        vend_sinc = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_sinc"));
                                        vend_modulo = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_modulo"));
                                        vend_sequencia = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_sequencia"));
                                        vend_ticket_id = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_ticket_id"));
                                        vend_dtultcons = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_dtultcons"));
                                        vend_pedido_id = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_pedido_id"));
                                        vend_entregador_id = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_entregador_id"));
                                        vend_vl_taxa = cVenda.getDouble(cVenda.getColumnIndexOrThrow("vend_vl_taxa"));
                                        vend_app_integrado = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_app_integrado"));
                                        vend_app_cod_referencia = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_app_cod_referencia"));
                                        vend_app_cupom_tipo = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_app_cupom_tipo"));
                                        vend_app_cupom_valor = cVenda.getDouble(cVenda.getColumnIndexOrThrow("vend_app_cupom_valor"));
                                        vend_app_entrega_tipo = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_app_entrega_tipo"));
                                        vend_localizer = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_localizer"));
                                        vend_pickup_code = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_pickup_code"));
                                        vend_CPF_CNPJ = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_CPF_CNPJ"));
                                        vend_indoor_tab_id = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_indoor_tab_id"));
                                        vend_indoor_tab_status_sync = cVenda.getInt(cVenda.getColumnIndexOrThrow("vend_indoor_tab_status_sync"));
                                        vend_order_fees = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_order_fees"));
                                        vend_merchant_id = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_merchant_id"));
                                        vend_merchant_name = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_merchant_name"));
                                        vend_cliente_model = cVenda.getString(cVenda.getColumnIndexOrThrow("vend_cliente_model"));
                                        if (cVenda_Produto != null) {
                                            if (cVenda_Produto.moveToFirst()) {
                                                // One multi-row insert for all items. Each row
                                                // starts with the @venda_id placeholder, which the
                                                // server fills in or which is replaced by a known id
                                                // below.
                                                wsSQLAux = "insert into venda_produto (vprod_vend_id, vprod_dtmovto, vprod_prod_id, vprod_qtde, vprod_preco, vprod_desconto, vprod_dtdesconto, vprod_total, vprod_cancelado, vprod_dtcancela, vprod_usua_cancelou, vprod_imprimiu, vprod_usua_id, vprod_modificador, vprod_atendente_id, vprod_dtlancamento, vprod_indoor_order_ref , vprod_metadata) values ";
                                                do {
                                                    vprod_vend_id = cVenda_Produto.getInt(cVenda_Produto.getColumnIndexOrThrow("vprod_vend_id"));
                                                    vprod_dtmovto = cVenda_Produto.getString(cVenda_Produto.getColumnIndexOrThrow("vprod_dtmovto"));
                                                    vprod_prod_id = cVenda_Produto.getInt(cVenda_Produto.getColumnIndexOrThrow("vprod_prod_id"));
                                                    vprod_qtde = cVenda_Produto.getDouble(cVenda_Produto.getColumnIndexOrThrow("vprod_qtde"));
                                                    vprod_preco = cVenda_Produto.getDouble(cVenda_Produto.getColumnIndexOrThrow("vprod_preco"));
                                                    vprod_desconto = cVenda_Produto.getDouble(cVenda_Produto.getColumnIndexOrThrow("vprod_desconto"));
                                                    vprod_dtdesconto = cVenda_Produto.getString(cVenda_Produto.getColumnIndexOrThrow("vprod_dtdesconto"));
                                                    vprod_total = cVenda_Produto.getDouble(cVenda_Produto.getColumnIndexOrThrow("vprod_total"));
                                                    vprod_cancelado = cVenda_Produto.getInt(cVenda_Produto.getColumnIndexOrThrow("vprod_cancelado"));
                                                    vprod_dtcancela = cVenda_Produto.getString(cVenda_Produto.getColumnIndexOrThrow("vprod_dtcancela"));
                                                    vprod_usua_cancelou = cVenda_Produto.getInt(cVenda_Produto.getColumnIndexOrThrow("vprod_usua_cancelou"));
                                                    vprod_imprimiu = cVenda_Produto.getInt(cVenda_Produto.getColumnIndexOrThrow("vprod_imprimiu"));
                                                    vprod_usua_id = cVenda_Produto.getInt(cVenda_Produto.getColumnIndexOrThrow("vprod_usua_id"));
                                                    vprod_prod_id = cVenda_Produto.getInt(cVenda_Produto.getColumnIndexOrThrow("vprod_prod_id"));
                                                    vprod_modificador = cVenda_Produto.getString(cVenda_Produto.getColumnIndexOrThrow("vprod_modificador"));
                                                    if (vprod_modificador == null) {
                                                        vprod_modificador = "";
                                                    }
                                                    vprod_atendente_id = cVenda_Produto.getInt(cVenda_Produto.getColumnIndexOrThrow("vprod_atendente_id"));
                                                    vprod_dtlancamento = cVenda_Produto.getString(cVenda_Produto.getColumnIndexOrThrow("vprod_dtlancamento"));
                                                    vprod_indoor_order_ref = cVenda_Produto.getString(cVenda_Produto.getColumnIndexOrThrow("vprod_indoor_order_ref"));
                                                    vprod_metadata = cVenda_Produto.getString(cVenda_Produto.getColumnIndexOrThrow("vprod_metadata"));
                                                    if (vprod_metadata == null) {
                                                        vprod_metadata = "";
                                                    }


                                                    // Local slash dates become dashes for the server.
                                                    // The entry and cancel stamps get ":00" appended for
                                                    // seconds; the movement date does not.
                                                    wsSQLAux += "( @venda_id ," +
                                                            "'" + vprod_dtmovto.replaceAll("/", "-") + "' ," +
                                                            "" + String.valueOf(vprod_prod_id) + " ," +
                                                            "" + String.valueOf(vprod_qtde) + " ," +
                                                            "" + String.valueOf(vprod_preco) + " ," +
                                                            "" + String.valueOf(vprod_desconto) + " ," +
                                                            "" + (vprod_dtdesconto == null ? "null" : "'" + vprod_dtdesconto.replaceAll("/", "-") + "'") + " ," +
                                                            "" + String.valueOf(vprod_total) + " ," +
                                                            "" + String.valueOf(vprod_cancelado) + " ," +
                                                            "" + (vprod_dtcancela == null ? "null" : "'" + vprod_dtcancela.replaceAll("/", "-") + ":00'") + " ," +
                                                            "" + String.valueOf(vprod_usua_cancelou) + " ," +
                                                            "" + 1 + "," +
                                                            "" + String.valueOf(vprod_usua_id) + " ," +
                                                            "'" + mysqlText(vprod_modificador) + "' ," +
                                                            "" + String.valueOf(vprod_atendente_id) + " ," +
                                                            "'" + vprod_dtlancamento.replaceAll("/", "-") + ":00' ," +
                                                            "'" + mysqlText(vprod_indoor_order_ref) + "' ," +
                                                            "'" + mysqlText(vprod_metadata) + "'" +
                                                            ")";

                                                    // Commas go between rows only, not after the last
                                                    // one.
                                                    if (!cVenda_Produto.isLast()) {
                                                        wsSQLAux += ",";
                                                    }


                                                } while (cVenda_Produto.moveToNext());
                                            }
                                        }
                                        try { cVenda.close(); } catch (Exception exClose) { }
                                        if (cVenda_Produto != null) cVenda_Produto.close();
                                        if (cVenda_formaPagto != null) cVenda_formaPagto.close();
                                        wsSQL_pre_update = " insert into venda (_id, vend_empr_id, vend_loja_id, vend_term_id, vend_usua_id, vend_cli_id, vend_pre_venda_h, vend_dtmovto, vend_dtabre, vend_vl_desc, vend_vl_servico, vend_vl_troco, vend_vl_total, vend_nu_cupom, vend_status, vend_sinc, vend_modulo, vend_sequencia, vend_ticket_id, vend_nu_pessoas, vend_dtultcons, vend_vl_taxa, vend_entregador_id, vend_pedido_id, vend_forma_pagto_model, vend_dtentrega_agendada, vend_app_integrado, vend_app_cod_referencia, vend_app_cupom_tipo, vend_app_cupom_valor, vend_app_entrega_tipo, vend_localizer, vend_pickup_code, vend_CPF_CNPJ, vend_order_fees, vend_merchant_id, vend_merchant_name , vend_cliente_model" +
                                                " ) values (  @venda_id ,";
                                        wsSQL_pre_insert = " insert into venda ( vend_empr_id, vend_loja_id, vend_term_id, vend_usua_id, vend_cli_id, vend_pre_venda_h, vend_dtmovto, vend_dtabre, vend_vl_desc, vend_vl_servico, vend_vl_troco, vend_vl_total, vend_nu_cupom, vend_status, vend_sinc, vend_modulo, vend_sequencia, vend_ticket_id, vend_nu_pessoas, vend_dtultcons, vend_vl_taxa, vend_entregador_id, vend_pedido_id, vend_forma_pagto_model, vend_dtentrega_agendada, vend_app_integrado, vend_app_cod_referencia, vend_app_cupom_tipo, vend_app_cupom_valor, vend_app_entrega_tipo, vend_localizer, vend_pickup_code, vend_CPF_CNPJ, vend_order_fees, vend_merchant_id, vend_merchant_name , vend_cliente_model" +
                                                "    ) values ( ";
                                        // Status sent to the server: PEDA for delivery sales, TKTA
                                        // for table tickets.
                                        String sStatusTag = "'PEDA'";
                                        if (isIndoorOrder) {
                                            sStatusTag = "'TKTA'";
                                        }
                                        // Sale values in column order. Text fields go through
                                        // mysqlText. A null scheduled time becomes SQL null. A
                                        // duplicate key updates only the pre-sale flag, last-check
                                        // time, change, schedule and payment model. @venda_id is
                                        // then set from LAST_INSERT_ID().
                                        wsSQL = "" + String.valueOf(vend_empr_id) + " ," +
                                                String.valueOf(vend_loja_id) + " ," +
                                                String.valueOf(vend_term_id) + " ," +
                                                String.valueOf(vend_usua_id) + " ," +
                                                String.valueOf(vend_cli_id) + " ," +
                                                "'" + mysqlText(vend_pre_venda_h) + "' ," +
                                                "'" + vend_dtmovto.replaceAll("/", "-") + "' ," +
                                                "'" + vend_dtabre.replaceAll("/", "-") + "' ," +
                                                String.valueOf(vend_vl_desc) + " ," +
                                                String.valueOf(vend_vl_servico) + " ," +
                                                String.valueOf(vend_vl_troco) + " ," +
                                                String.valueOf(vend_vl_total) + " ," +
                                                String.valueOf(vend_nu_cupom) + " ," +
                                                sStatusTag + ", " +
                                                String.valueOf(vend_sinc) + " ," +
                                                String.valueOf(vend_modulo) + " ," +
                                                String.valueOf(vend_sequencia) + " ," +
                                                String.valueOf(vend_ticket_id) + " ," +
                                                String.valueOf(vend_nu_pessoas) + " ," +
                                                "'" + vend_dtultcons.replaceAll("/", "-") + "' ," +
                                                String.valueOf(vend_vl_taxa) + " ," +
                                                String.valueOf(vend_entregador_id) + " ," +
                                                "'" + mysqlText(vend_pedido_id) + "' ," +
                                                "'" + mysqlText(vend_forma_pagto_model) + "' ," +
                                                "" + (vend_dtentrega_agendada.length() < 1 ? "null ," : "'" + vend_dtentrega_agendada.replaceAll("/", "-") + ":00' ,") +
                                                "'" + mysqlText(vend_app_integrado) + "' ," +
                                                "'" + mysqlText(vend_app_cod_referencia) + "' ," +
                                                "'" + mysqlText(vend_app_cupom_tipo) + "' ," +
                                                String.valueOf(vend_app_cupom_valor) + " ," +
                                                "'" + mysqlText(vend_app_entrega_tipo) + "'" +
                                                ", '" + mysqlText(vend_localizer) + "'" +
                                                ", '" + mysqlText(vend_pickup_code) + "'" +
                                                ", '" + mysqlText(vend_CPF_CNPJ) + "'" +
                                                ", '" + mysqlText(vend_order_fees) + "'" +
                                                ", '" + mysqlText(vend_merchant_id) + "'" +
                                                ", '" + mysqlText(vend_merchant_name) + "'" +
                                                ", '" + mysqlText(vend_cliente_model) + "'" +
                                                " " +
                                                " )ON DUPLICATE KEY UPDATE " +
                                                " vend_pre_venda_h = values (vend_pre_venda_h) " +
                                                ", vend_dtultcons   = values (vend_dtultcons)" +
                                                ",  vend_vl_troco   = values (vend_vl_troco)" +
                                                ",  vend_dtentrega_agendada   = values (vend_dtentrega_agendada)" +
                                                ",  vend_forma_pagto_model   = values (vend_forma_pagto_model) " +
                                                ";" + "set @venda_id=(SELECT LAST_INSERT_ID()); ";

                                        // Final script: sale insert or upsert, then the @venda_id
                                        // assignment, the item insert and a select returning the
                                        // id.
                                        wsSQL += wsSQLAux + "; Select @venda_id as vendaid";

                                        //verificar se venda existe e retorna string de comando
                                        int ivenda_id = 0;
                                        String JsonConfirmaPedido = "";
                                        String sSqlSearchId = "";

                                        if (!isIndoorOrder) {
                                            // Finds the sale on the server: by order id in PEDL or
                                            // PEDA for delivery sales, by ticket in TKTL or TKTA
                                            // for table tickets.
                                            sSqlSearchId = " select _id  from venda where vend_pedido_id =  '" + mysqlText(vend_pedido_id) + "' and vend_status in ('PEDL', 'PEDA') limit 1 ;";
                                        } else {
                                            sSqlSearchId = " select _id  from venda where vend_ticket_id =  " + String.valueOf(vend_ticket_id) + " and vend_status in ('TKTL', 'TKTA') limit 1 ;";
                                        }

                                        try {
                                            String sJson = WebServiceLocal.ExecutaComando(sSqlSearchId, true);
                                            if (!sJson.contains("\"linhas_afetadas\":-1") && !sJson.contains("\"linhas_afetadas\":0")) {

                                                JSONArray jsonArray = new JSONArray(sJson);
                                                // Only the first row is read, which matches the
                                                // query's limit 1.
                                                for (int iTab = 0; iTab < 1; iTab++) {
                                                    JSONObject c = jsonArray.getJSONObject(iTab);
                                                    JSONObject resultado = c.getJSONObject(TAG_RESULTADO);
                                                    ivenda_id = resultado.getInt("_id");
                                                }
                                            }
                                            if (ivenda_id > 0) {
                                                // update sync Server
                                                WebServiceLocal.ExecutaComando(wsSQL_pre_update.replace("@venda_id", " " + ivenda_id + " ") + wsSQL.replaceAll("\\ @venda_id ", " " + ivenda_id + " "), false);

                                            } else {
                                                // New sale: the script is sent with the insert head
                                                // and the server replies with a JSON array.
                                                JsonConfirmaPedido = WebServiceLocal.ExecutaComando(wsSQL_pre_insert + wsSQL, false);

                                                try {
                                                    JSONArray jsonArray = new JSONArray(JsonConfirmaPedido);
                                                    JSONObject jo = jsonArray.getJSONObject(0);
                                                    int iIdExpedicao = jsonArray.getJSONObject(0)
                                                            .getInt("id");
                                                    // Links this order's local print rows (status A,
                                                    // module 5, order id starting with "0000", note
                                                    // containing this order's print text) to the server
                                                    // sale id, so the receipts show that number.
                                                    if (sObservacaoIntegrado.length() > 0) dbHelper.execSQLCRUD("update venda_impressao set vimp_vend_id =" + iIdExpedicao + " where vimp_status='A' and vimp_vend_modulo = 5 and vimp_vend_pedido_id like '0000%'  and vimp_obs_venda like '%" + sqliteText(sObservacaoIntegrado) + "%' ");
                                                    // The next customer slip prints the server id in
                                                    // place of the local sale id.
                                                    iOrderSequence = iIdExpedicao;

                                                } catch (Exception e) {
                                                }
                                            }

                                            //marca no log
                                            if (sReferenciaPedido != null) {
                                                if (sReferenciaPedido.length() > 0) {
                                                    // Marks the reference as sent to the server, which
                                                    // the third duplicate check above reads.
                                                    dbHelper.execSQLCRUD("update venda_log set vlog_sync_server = 1 where vlog_reference = '" + sqliteText(sReferenciaPedido) + "' ");
                                                }
                                            }
                                        } catch (Exception ex) {
                                            ERROR = ex.getMessage();
                                            Utils.createLogFile("Erro_Confirma_Pedido: " + ex.toString() + " Trace " + Log.getStackTraceString(ex));
                                        }

                                        boolean balsoJaLancado = true;
                                        // Switches queue printing back on now that the print rows
                                        // are linked.
                                        setPendingPrintings(balsoJaLancado);
                                    } else { //log order sync

                                        Log.d("BackGround", "Reference Order :" + sReferenciaPedido + " already sync");
                                    }
                                } else {
                                    ///venda produto sync

                                    try {
                                        // Order already stored: new or integrated orders get the
                                        // confirmation sent again. Confirmed ones get it only when
                                        // no confirmation is logged yet.
                                        if (ifoodorder[i].status.contains("PLACED") || ifoodorder[i].status.contains("INTEGRATED")) {
                                            WebServiceJson.setPolling(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(), sReferenciaPedido, "confirmation", true);
                                        } else if (ifoodorder[i].status.contains("CONFIRMED") || ifoodorder[i].status.contains("DELIVERY_DROP_CODE_REQUESTED")) {
                                            if (!dbHelper.getReferenceOrderLog(sReferenciaPedido, "confirmation")) {
                                                WebServiceJson.setPolling(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(), sReferenciaPedido, "confirmation", true);
                                            }
                                        }

                                    } catch (Exception ex) {
                                        Log.e("Error doOrderIfoodTask", "" + ex.getMessage());
                                    }

                                    Log.d("searchVendaProdutoByIndoorReference Pedido na Mesa Skipped", "searchVendaProdutoByIndoorReference :" + sReferenciaPedido);
                                }

                            } else {
                                ///venda sync
                                try {
                                    if (ifoodorder[i].status.contains("PLACED") || ifoodorder[i].status.contains("INTEGRATED")) {
                                        WebServiceJson.setPolling(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(), sReferenciaPedido, "confirmation", true);
                                    } else if (ifoodorder[i].status.contains("CONFIRMED") || ifoodorder[i].status.contains("DELIVERY_DROP_CODE_REQUESTED")) {
                                        if (!dbHelper.getReferenceOrderLog(sReferenciaPedido, "confirmation")) {
                                            WebServiceJson.setPolling(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(), sReferenciaPedido, "confirmation", true);
                                        }
                                    }
                                } catch (Exception ex) {
                                }
                            }

                            // Signals other code that a background order was handled, whether it
                            // was stored or skipped as a duplicate.
                            Utils.holdBackgroundOrder = true;
                        }

                    } catch (Exception ex) {
                        // Errors are kept in ERROR and written to the log file with their stack;
                        // the loop goes on with the next order.
                        ERROR = ex.getMessage();
                        Utils.createLogFile("Erro_Confirma_Pedido: " + ex.toString() + " Trace " + Log.getStackTraceString(ex));
                    }

                }
                return null;

            } catch (Exception ex) {
                Utils.createLogFile("doOrderIfoodTask Error: " + ex.getMessage());
                Log.e("BackgroundTask ", "Background Task Error: " + ex.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Nothing is done after the task ends. The caller waits on task.get() instead of a
            // callback.
            super.onPostExecute(result);

        }
    }

    /**
     * Escapes text for the server's SQL string literals: backslashes are doubled, then single
     * quotes. Example: O'Neil\x becomes O''Neil\\x. Null returns null, which string concatenation
     * writes as null inside the quotes.
     */
    public static String mysqlText(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Escapes text for the local SQLite literals, where only single quotes need doubling;
     * backslashes are left as they are. Null returns null.
     */
    private static String sqliteText(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("'", "''");
    }

}
