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

public class BackGroundTask extends Application {

	public static Context mCtx;
	public static Context mContext = null;
	public static  int iOrderSequence = 0;
	private  static  boolean hasLicencaUpgrade = false;
	public static int ITimeoutPrinterLogCache = 0;
	private IfoodOrderJ[] ifoodOrderObject;
	ScheduledFuture<?> sincPeriodica;
	public boolean PendingPrintings = false;
	public boolean HoldPrintMonitor=false;
	/**
	 * The value is in milliseconds.
	 */
	public int HoldPrintMonitorTimeout = 10 * 1000; //10 segundos congelado
	public boolean HoldSincCloud = false;
	DBAdapter dbHelper = null;
	public String sLastCFeSat = "";
	private int icount_ifood_error = 0;
	private int icount_modificador_sinc = 0;
	private int icount_self_checkout_sinc = 0;
	String TAG_RESULTADO = "resultado";
	private int iVenda_Pedido_id = 0;
	private int iVenda_Ticket_id = 0; 
	private int iVenda_Balcao_id = 0; 
	/**
	 * The pool has five threads and is shared by the scheduled tasks.
	 */
	private ScheduledThreadPoolExecutor schedule  = (ScheduledThreadPoolExecutor) Executors.newScheduledThreadPool(5);
	private int TAG_FREQUENCY = 180; //3 minutos = 180;
	private int TAG_FREQUENCY_DELIVERY = 30; //30 secs (30)
	private int TAG_FREQUENCY_SUB_ROUTINES_COUNTER = 0;
	private boolean isCloudSincRunning = false;
	private ClienteModel clienteModelObject = new ClienteModel();
	private int idCliente = 0;

	public  static  boolean hasLicencaUpgrade() {
		return hasLicencaUpgrade;
	}

	public int getiVenda_Pedido_id() {
		return iVenda_Pedido_id;
	}

	public void setiVenda_Pedido_id(int iVenda_Pedido_id) {
		Log.i("setiVenda_Pedido_id", "setiVenda_Pedido_id actual value:" + this.iVenda_Pedido_id);
		Log.i("setiVenda_Pedido_id", "setiVenda_Pedido_id value:" + iVenda_Pedido_id);
		this.iVenda_Pedido_id = iVenda_Pedido_id;
	}

	public  static  void setHasLicencaUpgrade(boolean hasLicencaUpgrade) {
		BackGroundTask.hasLicencaUpgrade = hasLicencaUpgrade;
	}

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
					Log.e("loadPrintMonitor", "loadPrintMonitor error:" + ex.getMessage());
				}
			}
		});
		thread.start();
		// The cloud sync is started after the print monitor thread, and dependency injection is
		// started last.
		doSincCloud(getApplicationContext());
		startDI();
	}

	private void startDI() {
		JavaKoinApplication.Companion.start(this);
	}

	    private void loadPrintMonitor() {
    	
        // This loop never ends and runs on its own thread started in onCreate. Every step catches
        // its own errors so that one failure does not stop the monitor.
        while(true) { //Carga do monitor de impressao
			try{
				try{

					//Task para impressao parcial do delivery.
					if(DBAdapter.CONFIGS.get_cfg_imprime_parcial_auto_delivery() == 1){
						// The field is read once into a local. A new id set by another thread
						// while printing is running is then cleared by the reset below without
						// being printed.
						int iVendaPedidoId = iVenda_Pedido_id;
						if(iVendaPedidoId > 0){
							PrintJobPartialTask(iVendaPedidoId);
							setiVenda_Pedido_id(0);
							Thread.sleep(500);
						}
					}
				 }catch (Exception ex){
					// The id is cleared on failure as well. Otherwise the same failing order would
					// be retried every pass.
					setiVenda_Pedido_id(0);
					Log.e("PrintJobPartialTask","PrintJobPartialTask error :" + ex.getMessage());
				 }





				try{
					if(PendingPrintings) {
						PrintJobTask();
				    }
                    //Aguarda por 3 segundos para reexecut.a impressao.
					Thread.sleep(3000);
				}catch (Exception ex){
					// If printing fails or the sleep is interrupted, the pass skips the log
					// cleanup and the self-service counters.
					continue;
				}
			
				//============================================================================================================================================================
				//Delete do cache de log de impressao.
				try{
				  
				 // Each full pass adds the 3000 ms it slept, so this counter approximates the
				 // elapsed time in milliseconds.
				 ITimeoutPrinterLogCache    = ITimeoutPrinterLogCache + 3000;
				 Log.d("ITimeoutPrinterLogCache","BackGround ITimeoutPrinterLogCache:" + ITimeoutPrinterLogCache);
				 // Runs on the first pass, while the counter is still 3000 or less, and again once
				 // the counter passes the configured minutes times 60000. For example, a setting
				 // of 5 minutes means a cleanup once the counter goes past 300000 ms.
				 if(ITimeoutPrinterLogCache>(DBAdapter.CONFIGS.get_cfg_print_log_cache() * 60000) || ITimeoutPrinterLogCache<=3000) { 
					 
					// The counter is reset only once it is above 60000. This keeps the cleanup
					// from repeating on every pass after the threshold is crossed.
					if(ITimeoutPrinterLogCache>60000){ // 60 seg
					    ITimeoutPrinterLogCache =0;
					}
					// The helper is created lazily from mContext, so setContext must have run
					// first. If it has not, the exception is logged and the cleanup is retried on
					// a later pass.
					if(dbHelper==null){
					   dbHelper = new DBAdapter(mContext);
						dbHelper.open();
					}
					if(!dbHelper.isOpen()) dbHelper.open(); 
					java.text.SimpleDateFormat sdf;
					sdf = new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm");
					Calendar c = Calendar.getInstance(); 
					// Definindo intervalo minutos de acordo com a configuracao.
					c.add(Calendar.MINUTE, -DBAdapter.CONFIGS.get_cfg_print_log_cache());
					//Data limite para descarte
					String sDateToDelete = sdf.format(c.getTime()); 
					// The cutoff is formatted to the minute, so ":59" is appended to cover the
					// whole minute. For example, "2000/01/01 10:05" becomes "2000/01/01 10:05:59".
					sDateToDelete+=":59";
					//Remove imprressoes desnecessarias do banco mais quee 'x' minutos
					
					String sSQLDelete = "delete from venda_impressao  where vimp_dtalt     < '"+sDateToDelete+"'";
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
					if(DBAdapter.CONFIGS.get_cfg_auto_servico()==1
							&& DBAdapter.isEnableAutoServicoWatchDog  && !DBAdapter.isHoldTimeoutOfSelfCheckout){
						// The counters go up by 3 per pass, which matches the 3 second sleep, so
						// they count seconds.
						DBAdapter.iTimeoutAutoServicoWatchDog = DBAdapter.iTimeoutAutoServicoWatchDog + 3;
					}

					if(! DBAdapter.bTimeoutAutoServicoScreenSaverHolding && !DBAdapter.isHoldTimeoutOfSelfCheckout ){
						DBAdapter.iTimeoutAutoServicoScreenSaver = DBAdapter.iTimeoutAutoServicoScreenSaver + 3;
					}

				}catch (Exception ex){

				}


				try{
		   
					Log.i("BackGroung DBAdapter.isEnableAutoServicoWatchDog", "DBAdapter.isEnableAutoServicoWatchDog " + DBAdapter.isEnableAutoServicoWatchDog);


					//Processa requisicoes no caso de NFCe ou SAT
					if(DBAdapter.CONFIGS.get_cfg_nfce()==1 || DBAdapter.CONFIGS.get_cfg_sat()==1 ){

							if( ! ActivityMain.Eventos.isQueued()){

								if(ActivityMain.Eventos.LastExecution == null) //Primeira Execucao
									ActivityMain.Eventos.LastExecution = new Date();
								else{
									 Date dateAtual = new Date();
									 long diff =  dateAtual.getTime() -  ActivityMain.Eventos.LastExecution.getTime();
									 // The result is not used anywhere in this method.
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

	 
	public void setContext(Context c){
			mContext = c;
			try{
			    mCtx = c;
			}catch(Exception ex){}
	}
	public static Context getContext(){ return mContext; }
	public void setPendingPrintings(Boolean pending){
		PendingPrintings = pending;
	}
	public void setHoldPrintMonitor(boolean hold) {
		HoldPrintMonitor = hold;
		Log.d("setHoldPrintMonitor Status ", "setHoldPrintMonitor " + HoldPrintMonitor);
    }
	public boolean getHoldPrintMonitorStatus() {
		return  HoldPrintMonitor;
    }
	public boolean getHoldSincCloudStatus() {
		return  HoldSincCloud;
    }
	public void setHoldSincCloud(boolean hold) {
		HoldSincCloud = hold;
    }
	public void setStopSincCloud(){
		try{
			// If the sync was never scheduled, sincPeriodica is null and the resulting exception
			// is ignored.
			sincPeriodica.cancel(true);
		}catch (Exception ex){}
	}



}
