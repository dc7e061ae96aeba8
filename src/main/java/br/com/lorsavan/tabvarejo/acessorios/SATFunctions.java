/*
 * Routes fiscal-device commands to one of several driver libraries, chosen by the brand string in
 * sMarcaSAT. The commands are the status query, the operational-status query, the end-to-end test,
 * the sale submission, cancellation of the last sale, and start and stop. Each command draws a
 * session number and picks the TANCA, ALTANIA or ALVONIA branch. ALTANIA is split further by
 * whether the configured state is CE. The chosen driver call runs in a FutureTask on a new thread,
 * and the caller joins that thread before reading the result. ALVONIA drivers and the ALTANIA CE
 * interface are cached in the shared mfeInstance, while errors raised inside the driver call come
 * back as fixed Portuguese texts instead of exceptions.
 */
package br.com.lorsavan.tabvarejo.acessorios;

import android.content.Context;
import android.util.Log;

import br.com.lorsavan.tabvarejo.dm.DBAdapter;

import com.altania.wrapper_csm_client.SAT;
import com.example.myservice.IMyAidlInterface;
import com.alvonia.libgermfe.LibGerMFE;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableFuture;

import tanca.libsat.Tanca;

/**
 * Every field that carries state is static, so all callers in the process share one brand setting
 * and one cached driver, even when they reach them through different instances of this class.
 */
public class SATFunctions {

	public static Context context;
	/**
	 * Every command reads this brand selector and compares it after toUpperCase, so "alvonia" and
	 * "ALVONIA" pick the same branch. A null value would make toUpperCase throw before any branch
	 * is chosen. With the initial empty value, the commands return the invalid-SAT text, while
	 * Start and Stop return an empty string.
	 */
	public static String sMarcaSAT ="";
		
	/**
	 * These values equal the uppercase literals the methods below compare against. The methods use
	 * the literals directly rather than these constants, so a changed constant would not change
	 * dispatch unless the literals change too.
	 */
	public static final String CONSTANT_SAT_ALVONIA = "ALVONIA";
	public static final String CONSTANT_SAT_ALTANIA = "ALTANIA";
	public static final String CONSTANT_SAT_URANO = "URANO";
	public static final String CONSTANT_SAT_NONE = "";
	public static final String CONSTANT_SAT_TANCA = "TANCA";
	/**
	 * Public and not final, so any code can replace this text at runtime.
	 */
	public static String FISCALBOX_SIGNAC_MESSAGE = "EQUIPAMENTO SAT DESCONTINUADO. USO AUTORIZADO APENAS COMO ALTANIA FISCAL BOX";

	/**
	 * Holds the first driver created by either the ALTANIA (state CE) path or the ALVONIA path, and
	 * it is never cleared here. Later calls cast it to their own brand's type; if the brand changes
	 * afterwards, a cached driver of another type is replaced by one of the new brand.
	 */
	public static Object mfeInstance;
	
	/**
	 * Although this is an instance method, it writes the static brand, so the change applies to
	 * every caller and to all the static commands. It does not clear mfeInstance, so a driver
	 * already cached for the old brand stays there until a command of another brand replaces it.
	 */
	public void setMarcaSat(String marcasat) {
		sMarcaSAT = marcasat;
	}

	/**
	 * Returns the stored value as it was set, not uppercased, even though dispatch ignores case.
	 */
	public  String getMarcaSat() {
		return sMarcaSAT;
	}
			
	
		
	/**
	 * Queries the device with ConsultarSAT. The bCanalConcentrador flag only changes how a ALVONIA
	 * driver is configured the first time it is created. TANCA and non-CE ALTANIA get a new driver
	 * on every call.
	 */
	public static String ConsultarSat(Context ctx, boolean bCanalConcentrador)
	{
		final Context ctx1 = ctx;

		// Session number passed as the first argument of every device command in this method. It
		// is drawn through Utils.randInt with bounds 1 and 999999, anew on each call.
		final int section = Utils.randInt(1, 999999);

		// Each branch returns inside itself, so at most one driver call runs per invocation. A
		// brand matching none of the three names falls through to the final invalid-SAT text.
		if (sMarcaSAT.toUpperCase().equals("TANCA")) {
			final Tanca sat;
			if(bCanalConcentrador){
				sat = new Tanca(ctx1);
			}
			else
				sat = new Tanca(ctx1);
			// Only this query path calls excludeTancaLogs. It runs after the TANCA driver is built
			// and before the command is sent.
			Utils.excludeTancaLogs();
			new Thread();

			/* Faz uma nova Thread com o SAT Concentrador */
			RunnableFuture <String> ftask = new FutureTask<String>(
					new Callable<String>()
					{
						@Override
						public String call() throws Exception
						{
							try {
								// Exceptions from the driver are caught here, inside the task, so
								// ftask.get normally yields this fallback text rather than
								// throwing an ExecutionException.
								String resultado = sat.ConsultarSAT(section);
								Log.d("ConsultarSat", "ConsultarSat " + resultado);
								return resultado;
							} catch (Exception e1) {
								return "Não foi possível se concetar com o SAT";
							}

						}
					} );
			;

			Thread SATThread = new Thread(ftask);
			// start followed by join blocks the calling thread until the task has finished, so get
			// returns at once with the stored result. The outer catch handles an interrupt during
			// join, or an ExecutionException from get if the task threw something its own catch
			// did not take. It answers with the same text as the inner failure.
			try{
				SATThread.start();
				SATThread.join();
				return ftask.get();
			} catch (Exception e){
				return  "Não foi possível se concetar com o SAT";
			}


		} 
		else if (sMarcaSAT.toUpperCase().equals("ALTANIA")) {
			// The ALTANIA brand takes the shared AIDL MFe service only when the configured state is
			// CE. Any other state uses the SAT wrapper, created fresh on every call.
			if(DBAdapter.CONFIGS.get_cfg_end_uf().toUpperCase().equals("CE") ){
				IMyAidlInterface mfe;

				// The AIDL interface is fetched once and then reused through mfeInstance by all
				// later ALTANIA CE commands.
				if (!(mfeInstance instanceof IMyAidlInterface)) {
					if(bCanalConcentrador){
						mfe = Utils.getAltaniaMfe();
					}
					else
						mfe = Utils.getAltaniaMfe();
					// If getAltaniaMfe yields null, null is stored here. Since null is never an
					// instance of the interface, the next CE command fetches it again, and this
					// call fails at filterMfeIp inside the task.
					mfeInstance =  mfe;
				}
				else{
					mfe = (IMyAidlInterface) mfeInstance;
				}

				new Thread();
				/* Faz uma nova Thread com o SAT Concentrador */
				final IMyAidlInterface mfe1 = mfe;
				RunnableFuture <String> ftask = new FutureTask<String>(
						new Callable<String>()
						{
							@Override
							public String call() throws Exception
							{
								String resultado = "";
								try
								{
									// The configured SAT IP is applied through filterMfeIp before
									// each CE command, inside the try. A failure in the filter
									// skips the query and returns the SAT/MFe start text, the same
									// text a failing query gives.
									mfe1.filterMfeIp(DBAdapter.CONFIGS.get_cfg_sat_ip());
									// Appending to the empty string turns a null reply into the
									// text "null", so this path never returns null from the task.
									resultado =  resultado + mfe1.ConsultarSAT(section);
									Log.d("ConsultarSat", "ConsultarSat " + resultado);
									return resultado;
								}catch (Exception e1)
								{
									return "Não foi possível se iniciar o SAT/MFe";
								}

							}
						} );
				;
				Thread SATThread = new Thread(ftask);
				try{
					SATThread.start();
					SATThread.join();
					return ftask.get();
				} catch (Exception e){
					return  "Não foi possível se concetar com o SAT";
				}

			}else{
				final SAT sat;
				if(bCanalConcentrador){
					sat = new SAT();
				}
				else
					sat = new SAT();

				new Thread();

				/* Faz uma nova Thread com o SAT Concentrador */
				RunnableFuture <String> ftask = new FutureTask<String>(
						new Callable<String>()
						{
							@Override
							public String call() throws Exception
							{
								try
								{
									String resultado = sat.ConsultarSAT(section);
									Log.d("ConsultarSat", "ConsultarSat " + resultado);
									return resultado;
								} catch (Exception e1)
								{
									return "Não foi possível se concetar com o SAT";
								}

							}
						} );
				;

				Thread SATThread = new Thread(ftask);
				try
				{
					SATThread.start();
					SATThread.join();
					return ftask.get();
				} catch (Exception e)
				{
					return "Não foi possível se concetar com o SAT";
				}

			}

		} 
		else if(sMarcaSAT.toUpperCase().equals("ALVONIA")){
			final LibGerMFE mfe;

			// The communication mode and serial number are set only when the ALVONIA driver is
			// first created. Changing bCanalConcentrador or the configured SAT number afterwards
			// has no effect until mfeInstance is reset.
			if (!(mfeInstance instanceof LibGerMFE)) {
				if(bCanalConcentrador){
					mfe = new LibGerMFE(ctx1);
					mfe.SetParametro("COMUNICACAO", "ethernet");
					// The "" prefix converts the configured number to text whatever its stored
					// type.
					mfe.SetParametro("NUM_SERIE_MFE_REDE", "" + DBAdapter.CONFIGS.get_cfg_numero_caixa_SAT());
				}
				else{
					mfe = new LibGerMFE(ctx1);
					mfe.SetParametro("COMUNICACAO", "serial");
					mfe.SetParametro("NUM_SERIE_MFE_REDE", "" + DBAdapter.CONFIGS.get_cfg_numero_caixa_SAT());
				}
				mfeInstance = mfe;
			}
			else{
				mfe = (LibGerMFE) mfeInstance;
			}

			new Thread();
			/* Faz uma nova Thread com o SAT Concentrador */
			RunnableFuture <String> ftask = new FutureTask<String>(
					new Callable<String>()
					{
						@Override
						public String call() throws Exception
						{
							try {
								String resultado = mfe.ConsultarSAT(section);
								Log.d("ConsultarSat", "ConsultarSat " + resultado);
								return resultado;
							} catch (Exception e1) {
								return "Não foi possível se concetar com o SAT";
							}

						}
					} );
			;

			Thread SATThread = new Thread(ftask);
			try{
				SATThread.start();
				SATThread.join();
				return ftask.get();
			} catch (Exception e){
				return  "Não foi possível se concetar com o SAT";
			}
		}
		else
			return "Não foi possível se concetar com o SAT- SAT Invalido";
	}

	/**
	 * Overload that takes an activation code and asks the device for its operational status
	 * instead of the plain query. It keeps the same brand dispatch, driver caching and blocking
	 * thread pattern as the one-argument query, but its TANCA path skips the
	 * Utils.excludeTancaLogs call.
	 */
	public static String ConsultarSat(Context ctx, String codigoDeAtivacao, boolean bCanalConcentrador)
	{
		final Context ctx1 = ctx;
		final String codigoDeAtivacao1 = codigoDeAtivacao;

		final int section = Utils.randInt(1, 999999);

		if (sMarcaSAT.toUpperCase().equals("TANCA")) {
			final Tanca sat;
			if(bCanalConcentrador){
				sat = new Tanca(ctx1);
			}
			else
				sat = new Tanca(ctx1);
			new Thread();
			/* Faz uma nova Thread com o SAT Concentrador */
			RunnableFuture <String> ftask = new FutureTask<String>(
					new Callable<String>()
					{
						@Override
						public String call() throws Exception
						{
							try {
								// The activation code is passed through unchanged. Nothing here
								// checks it for null or empty before the driver sees it.
								String resultado = sat.ConsultarStatusOperacional(section, codigoDeAtivacao1);
								Log.d("ConsultarSat", "ConsultarSat " + resultado);
								return resultado;
							} catch (Exception e1) {
								return "Não foi possível se concetar com o SAT";
							}

						}
					} );
			;

			Thread SATThread = new Thread(ftask);
			try{
				SATThread.start();
				SATThread.join();
				return ftask.get();
			} catch (Exception e){
				return  "Não foi possível se concetar com o SAT";
			}

		} 
		else if (sMarcaSAT.toUpperCase().equals("ALTANIA")) {
			// The state is read from configuration on every call, so a change to or from CE takes
			// effect on the next command. A cached AIDL interface still stays in mfeInstance until
			// a command of the ALVONIA brand replaces it.
			if(DBAdapter.CONFIGS.get_cfg_end_uf().toUpperCase().equals("CE")){
				IMyAidlInterface mfe;

				if (!(mfeInstance instanceof IMyAidlInterface)) {
					if(bCanalConcentrador){
						mfe = Utils.getAltaniaMfe();
					}
					else
						mfe = Utils.getAltaniaMfe();
					mfeInstance =  mfe;
				}
				else{
					mfe = (IMyAidlInterface) mfeInstance;
				}

				new Thread();
				/* Faz uma nova Thread com o SAT Concentrador */
				final IMyAidlInterface mfe1 = mfe;
				RunnableFuture <String> ftask = new FutureTask<String>(
						new Callable<String>()
						{
							@Override
							public String call() throws Exception
							{
								String resultado = "";
								try
								{
									mfe1.filterMfeIp(DBAdapter.CONFIGS.get_cfg_sat_ip());
									// As in the plain query, concatenating onto the empty string
									// turns a null status reply into the text "null".
									resultado = resultado + mfe1.ConsultarStatusOperacional(section, codigoDeAtivacao1);
									Log.d("ConsultarSat", "ConsultarSat " + resultado);
									return resultado;
								}catch (Exception e1)
								{
									return "Não foi possível se iniciar o SAT/MFe";
								}
							}
						} );
				;

				Thread SATThread = new Thread(ftask);
				try{
					SATThread.start();
					SATThread.join();
					return ftask.get();
				} catch (Exception e){
					// The ALTANIA CE paths here and in the sale and cancel methods report failure
					// with "SAT/Mfe" in the text, unlike the other branches.
					return  "Não foi possível se concetar com o SAT/Mfe";
				}

			}else{
				final SAT sat;
				if(bCanalConcentrador){
					sat = new SAT();
				}
				else
					sat = new SAT();

				new Thread();
				/* Faz uma nova Thread com o SAT Concentrador */
				RunnableFuture <String> ftask = new FutureTask<String>(
						new Callable<String>()
						{
							@Override
							public String call() throws Exception
							{
								try {
									String resultado = sat.ConsultarStatusOperacional(section, codigoDeAtivacao1);
									Log.d("ConsultarSat", "ConsultarSat " + resultado);
									return resultado;
								} catch (Exception e1) {
									return "Não foi possível se concetar com o SAT";
								}

							}
						} );
				;

				Thread SATThread = new Thread(ftask);
				try{
					SATThread.start();
					SATThread.join();
					return ftask.get();
				} catch (Exception e){
					return  "Não foi possível se concetar com o SAT";
				}

			}


		} else if(sMarcaSAT.toUpperCase().equals("ALVONIA")){
			final LibGerMFE mfe;

			if (!(mfeInstance instanceof LibGerMFE)) {
				if(bCanalConcentrador){
					mfe = new LibGerMFE(ctx1);
					mfe.SetParametro("COMUNICACAO", "ethernet");
					mfe.SetParametro("NUM_SERIE_MFE_REDE", "" + DBAdapter.CONFIGS.get_cfg_numero_caixa_SAT());
				}
				else{
					mfe = new LibGerMFE(ctx1);
					mfe.SetParametro("COMUNICACAO", "serial");
					mfe.SetParametro("NUM_SERIE_MFE_REDE", "" + DBAdapter.CONFIGS.get_cfg_numero_caixa_SAT());
				}
				mfeInstance = mfe;
			}
			else{
				mfe = (LibGerMFE) mfeInstance;
			}

			new Thread();

			/* Faz uma nova Thread com o SAT Concentrador */
			RunnableFuture <String> ftask = new FutureTask<String>(
					new Callable<String>()
					{
						@Override
						public String call() throws Exception
						{
							try {
								// The cached driver keeps the communication mode and serial number
								// it was given when first created, whatever flag this call
								// received.
								String resultado = mfe.ConsultarStatusOperacional(section, codigoDeAtivacao1);
								Log.d("ConsultarSat", "ConsultarSat " + resultado);
								return resultado;
							} catch (Exception e1) {
								return "Não foi possível se concetar com o SAT";
							}

						}
					} );
			;

			Thread SATThread = new Thread(ftask);
			try{
				SATThread.start();
				SATThread.join();
				return ftask.get();
			} catch (Exception e){
				return  "Não foi possível se concetar com o SAT";
			}

		} 
		else
			return "Não foi possível se concetar com o SAT- SAT Invalido";
	}

	/**
	 * Runs the device's end-to-end test with the activation code and the sale data. It writes a
	 * shortened copy of the reply to the log file through Utils.createLogFile and returns the full
	 * reply. The inner failure text here says the end-to-end test could not be generated, unlike
	 * the connection texts of the other commands. Note that dadosVenda comes before
	 * bCanalConcentrador here, the reverse of EnviarDadosVenda.
	 */
	public static String TesteFimAFim(Context ctx, String codigoDeAtivacao, String dadosVenda, boolean bCanalConcentrador)
	{
		final Context ctx1 = ctx;
		final String codigoDeAtivacao1 = codigoDeAtivacao;
		final String dadosVenda1 = dadosVenda;
		final int section = Utils.randInt(1, 999999);

		if (sMarcaSAT.toUpperCase().equals("TANCA")) {


			final Tanca sat;
			if(bCanalConcentrador){
				sat = new Tanca(ctx1);
			}
			else
				sat = new Tanca(ctx1);

			new Thread();

			/* Faz uma nova Thread com o SAT Concentrador */
			RunnableFuture <String> ftask = new FutureTask<String>(
					new Callable<String>()
					{
						@Override
						public String call() throws Exception
						{
							try {

								String resultado = sat.TesteFimAFim(section, codigoDeAtivacao1, dadosVenda1);

								String shortResultado;
								// Only the logged copy is shortened, and the caller still receives
								// the whole reply. A reply of 299 characters is logged in full.
								// One of 300 or more keeps its first 290 characters plus "...",
								// 293 characters in all. A null reply throws at length() and is
								// caught below, giving the end-to-end error text.
								if(resultado.length() <  300){
									shortResultado = resultado;
								}else{
									shortResultado = resultado.substring(0,290)+"...";
								}
								// The log prefix shows the path: TANCA and non-CE ALTANIA write
								// "SAT CFE: ", ALTANIA CE writes "SAT/MFe CFE: " and ALVONIA
								// writes "MFE CFE: ".
								Utils.createLogFile( "SAT CFE: "+shortResultado);


								return resultado;
							} catch (Exception e1) {
								return "Erro ao gerar teste fim a fim";
							}

						}
					} );
			;

			Thread SATThread = new Thread(ftask);
			try{
				SATThread.start();
				SATThread.join();
				return ftask.get();
			} catch (Exception e){
				// In these TANCA, non-CE ALTANIA and ALVONIA end-to-end paths, the outer failure
				// returns the exception's message, which can be null. The other methods return a
				// fixed text instead.
				return  e.getMessage();
			}
		} 
		else if (sMarcaSAT.toUpperCase().equals("ALTANIA")) {

			if(DBAdapter.CONFIGS.get_cfg_end_uf().toUpperCase().equals("CE")){



				final IMyAidlInterface mfe;

				if (!(mfeInstance instanceof IMyAidlInterface)) {
					if(bCanalConcentrador){
						mfe = Utils.getAltaniaMfe();
					}
					else
						mfe = Utils.getAltaniaMfe();;
					mfeInstance =  mfe;
				}
				else{
					mfe = (IMyAidlInterface) mfeInstance;
				}

				new Thread();



				/* Faz uma nova Thread com o SAT Concentrador */
				RunnableFuture <String> ftask = new FutureTask<String>(
						new Callable<String>()
						{
							@Override
							public String call() throws Exception
							{
								String resultado = "";
								try
								{
									mfe.filterMfeIp(DBAdapter.CONFIGS.get_cfg_sat_ip());
									// Because of the empty-string prefix, length() below never
									// sees null on this path; a null reply is logged as "null".
									resultado = resultado + mfe.TesteFimAFim(section, codigoDeAtivacao1, dadosVenda1);

									String shortResultado;
									if(resultado.length() <  300){
										shortResultado = resultado;
									}else{
										shortResultado = resultado.substring(0,290)+"...";
									}
									Utils.createLogFile( "SAT/MFe CFE: "+shortResultado);
									// Only this CE path also writes the full, untruncated reply to
									// the Android log.
									Log.d("TesteFimaFim", "TesteFimaFim " + resultado);
									return resultado;
								}catch (Exception e1)
								{
									return "Erro ao gerar teste fim a fim";
								}
							}
						} );
				;

				Thread SATThread = new Thread(ftask);
				try{
					SATThread.start();
					SATThread.join();
					return ftask.get();
				} catch (Exception e){
					// The CE path answers an outer failure with the same fixed text as the inner
					// one, so it returns a non-null string.
					return  "Erro ao gerar teste fim a fim";
				}

			}else{
				final SAT sat;
				if(bCanalConcentrador){
					sat = new SAT();
				}
				else
					sat = new SAT();

				new Thread();

				/* Faz uma nova Thread com o SAT Concentrador */
				RunnableFuture <String> ftask = new FutureTask<String>(
						new Callable<String>()
						{
							@Override
							public String call() throws Exception
							{
								try {
									String resultado = sat.TesteFimAFim(section, codigoDeAtivacao1, dadosVenda1);

									String shortResultado;
									if(resultado.length() <  300){
										shortResultado = resultado;
									}else{
										shortResultado = resultado.substring(0,290)+"...";
									}
									// Shares the "SAT CFE: " prefix with the TANCA path, so that
									// prefix alone does not tell which of the two brands produced
									// an entry.
									Utils.createLogFile( "SAT CFE: "+shortResultado);
									return resultado;
								} catch (Exception e1) {
									return "Erro ao gerar teste fim a fim";
								}

							}
						} );
				;

				Thread SATThread = new Thread(ftask);
				try{
					SATThread.start();
					SATThread.join();
					return ftask.get();
				} catch (Exception e){
					return  e.getMessage();
				}

			}
		} 
		else if(sMarcaSAT.toUpperCase().equals("ALVONIA")){
			final LibGerMFE mfe;

			if (!(mfeInstance instanceof LibGerMFE)) {
				if(bCanalConcentrador){
					mfe = new LibGerMFE(ctx1);
					mfe.SetParametro("COMUNICACAO", "ethernet");
					mfe.SetParametro("NUM_SERIE_MFE_REDE", "" + DBAdapter.CONFIGS.get_cfg_numero_caixa_SAT());
				}
				else{
					mfe = new LibGerMFE(ctx1);
					mfe.SetParametro("COMUNICACAO", "serial");
					mfe.SetParametro("NUM_SERIE_MFE_REDE", "" + DBAdapter.CONFIGS.get_cfg_numero_caixa_SAT());
				}
				mfeInstance = mfe;
			}
			else{
				mfe = (LibGerMFE) mfeInstance;
			}

			new Thread();
			/* Faz uma nova Thread com o SAT Concentrador */
			RunnableFuture <String> ftask = new FutureTask<String>(
					new Callable<String>()
					{
						@Override
						public String call() throws Exception
						{
							try {
								String resultado = mfe.TesteFimAFim(section, codigoDeAtivacao1, dadosVenda1);

								String shortResultado;
								if(resultado.length() <  300){
									shortResultado = resultado;
								}else{
									shortResultado = resultado.substring(0,290)+"...";
								}
								// Whatever flag this call received, the cached ALVONIA driver
								// keeps the communication mode it was created with.
								Utils.createLogFile( "MFE CFE: "+shortResultado);


								return resultado;
							} catch (Exception e1) {
								return "Erro ao gerar teste fim a fim";
							}

						}
					} );
			;

			Thread SATThread = new Thread(ftask);
			try{
				SATThread.start();
				SATThread.join();
				return ftask.get();
			} catch (Exception e){
				return  e.getMessage();
			}
		}
		else
			return "Não foi possível se concetar com o SAT- SAT Invalido";
	}

	/**
	 * Sends the sale data with the activation code to the device of the current brand. Here
	 * bCanalConcentrador comes before dadosVenda, the reverse of TesteFimAFim, so callers must not
	 * swap them. Dispatch, caching and fallback texts match the status queries.
	 */
	public static String EnviarDadosVenda(Context ctx, String codigoDeAtivacao, boolean bCanalConcentrador, String dadosVenda)
	{
		final Context ctx1 = ctx;
		final String codigoDeAtivacao1 = codigoDeAtivacao;
		final String dadosVenda1 = dadosVenda;

		final int section = Utils.randInt(1, 999999);

		if (sMarcaSAT.toUpperCase().equals("TANCA")) {
			final Tanca sat;
			if(bCanalConcentrador){
				sat = new Tanca(ctx1);
			}
			else
				sat = new Tanca(ctx1);

			new Thread();
			/* Faz uma nova Thread com o SAT Concentrador */
			RunnableFuture <String> ftask = new FutureTask<String>(
					new Callable<String>()
					{
						@Override
						public String call() throws Exception
						{
							try {
								// The sale data goes to the driver exactly as received, and this
								// class does not check it.
								String resultado = sat.EnviarDadosVenda( section,  codigoDeAtivacao1, dadosVenda1);
								Log.d("EnviarDadosVenda", "EnviarDadosVenda " + resultado);
								return resultado;
							} catch (Exception e1) {
								return "Não foi possível se concetar com o SAT";
							}

						}
					} );
			;

			Thread SATThread = new Thread(ftask);
			try{
				SATThread.start();
				SATThread.join();
				return ftask.get();
			} catch (Exception e){
				return  "Não foi possível se concetar com o SAT";
			}

		} 
		else if (sMarcaSAT.toUpperCase().equals("ALTANIA")) {

			if(DBAdapter.CONFIGS.get_cfg_end_uf().toUpperCase().equals("CE")){



				final IMyAidlInterface mfe;
				if (!(mfeInstance instanceof IMyAidlInterface)) {
					if(bCanalConcentrador){
						mfe = Utils.getAltaniaMfe();
					}
					else
						mfe = Utils.getAltaniaMfe();;
					mfeInstance =  mfe;
				}
				else{
					mfe = (IMyAidlInterface) mfeInstance;
				}
				new Thread();

				/* Faz uma nova Thread com o SAT Concentrador */
				RunnableFuture <String> ftask = new FutureTask<String>(
						new Callable<String>()
						{
							@Override
							public String call() throws Exception
							{
								String resultado = "";
								try
								{
									// The IP filter runs again before the sale, so a changed SAT
									// IP in configuration is picked up on the next command without
									// rebuilding the cached interface.
									mfe.filterMfeIp(DBAdapter.CONFIGS.get_cfg_sat_ip());
									// A null reply from the service becomes the text "null" here
									// rather than null.
									resultado = resultado + mfe.EnviarDadosVenda(section, codigoDeAtivacao1, dadosVenda1);
									Log.d("EnviarDadosVenda", "EnviarDadosVenda " + resultado);
									return resultado;
								}catch (Exception e1)
								{
									return "Não foi possível se iniciar o SAT/MFe";
								}
							}
						} );
				;

				Thread SATThread = new Thread(ftask);
				try{
					SATThread.start();
					SATThread.join();
					return ftask.get();
				} catch (Exception e){
					return  "Não foi possível se concetar com o SAT/Mfe";
				}

			}else{
				final SAT sat;
				if(bCanalConcentrador){
					sat = new SAT();
				}
				else
					sat = new SAT();

				new Thread();
				/* Faz uma nova Thread com o SAT Concentrador */
				RunnableFuture <String> ftask = new FutureTask<String>(
						new Callable<String>()
						{
							@Override
							public String call() throws Exception
							{
								try {
									String resultado = sat.EnviarDadosVenda(section, codigoDeAtivacao1, dadosVenda1);
									Log.d("EnviarDadosVenda", "EnviarDadosVenda " + resultado);
									return resultado;
								} catch (Exception e1) {
									return "Não foi possível se concetar com o SAT";
								}

							}
						} );
				;

				Thread SATThread = new Thread(ftask);
				try{
					SATThread.start();
					SATThread.join();
					return ftask.get();
				} catch (Exception e){
					return  "Não foi possível se concetar com o SAT";
				}

			}

		} else if(sMarcaSAT.toUpperCase().equals("ALVONIA")){
			final LibGerMFE mfe;

			if (!(mfeInstance instanceof LibGerMFE)) {
				if(bCanalConcentrador){
					mfe = new LibGerMFE(ctx1);
					mfe.SetParametro("COMUNICACAO", "ethernet");
					mfe.SetParametro("NUM_SERIE_MFE_REDE", "" + DBAdapter.CONFIGS.get_cfg_numero_caixa_SAT());
				}
				else{
					mfe = new LibGerMFE(ctx1);
					mfe.SetParametro("COMUNICACAO", "serial");
					mfe.SetParametro("NUM_SERIE_MFE_REDE", "" + DBAdapter.CONFIGS.get_cfg_numero_caixa_SAT());
				}
				mfeInstance = mfe;
			}
			else{
				mfe = (LibGerMFE) mfeInstance;
			}


			new Thread();
			/* Faz uma nova Thread com o SAT Concentrador */
			RunnableFuture <String> ftask = new FutureTask<String>(
					new Callable<String>()
					{
						@Override
						public String call() throws Exception
						{
							try {
								// The result is whatever the ALVONIA driver returns, passed back
								// and logged unchanged.
								String resultado = mfe.EnviarDadosVenda(section, codigoDeAtivacao1, dadosVenda1);
								Log.d("EnviarDadosVenda", "EnviarDadosVenda " + resultado);
								return resultado;
							} catch (Exception e1) {
								return "Não foi possível se concetar com o SAT";
							}

						}
					} );
			;

			Thread SATThread = new Thread(ftask);
			try{
				SATThread.start();
				SATThread.join();
				return ftask.get();
			} catch (Exception e){
				// An interrupt during join or a failed get gives the same text as a driver error.
				return  "Não foi possível se concetar com o SAT";
			}

		}
		else
			return "Não foi possível se concetar com o SAT- SAT Invalido";		
	}

	/**
	 * Asks the device to cancel a sale, passing the activation code, chave and dadosCancelamento
	 * unchanged to the driver of the current brand. Brand dispatch, driver caching and fallback
	 * texts match EnviarDadosVenda.
	 */
	public static String CancelarUltimaVenda(Context ctx, String codigoDeAtivacao, boolean bCanalConcentrador, String chave, String dadosCancelamento)
	{
		final Context ctx1 = ctx;
		final String codigoDeAtivacao1 = codigoDeAtivacao;
		final String chave1 = chave;
		final String dadosCancelamento1 = dadosCancelamento;

		final int section = Utils.randInt(1, 999999);

		if (sMarcaSAT.toUpperCase().equals("TANCA")) {
			final Tanca sat;
			if(bCanalConcentrador){
				sat = new Tanca(ctx1);
			}
			else
				sat = new Tanca(ctx1);

			new Thread();
			/* Faz uma nova Thread com o SAT Concentrador */
			RunnableFuture <String> ftask = new FutureTask<String>(
					new Callable<String>()
					{
						@Override
						public String call() throws Exception
						{
							try {
								// Its four arguments are passed in the same order to every brand's
								// driver.
								String resultado = sat.CancelarUltimaVenda(section, codigoDeAtivacao1, chave1, dadosCancelamento1);
								Log.d("CancelarUltimaVenda", "CancelarUltimaVenda " + resultado);
								return resultado;
							} catch (Exception e1) {
								return "Não foi possível se concetar com o SAT";
							}

						}
					} );
			;

			Thread SATThread = new Thread(ftask);
			try{
				SATThread.start();
				SATThread.join();
				return ftask.get();
			} catch (Exception e){
				return  "Não foi possível se concetar com o SAT";
			}
		} 
		else if (sMarcaSAT.toUpperCase().equals("ALTANIA")) {


			if(DBAdapter.CONFIGS.get_cfg_end_uf().toUpperCase().equals("CE")){

				final IMyAidlInterface mfe;

				if (!(mfeInstance instanceof IMyAidlInterface)) {
					if(bCanalConcentrador){
						mfe = Utils.getAltaniaMfe();
					}
					else
						mfe = Utils.getAltaniaMfe();
					mfeInstance =  mfe;
				}
				else{
					mfe = (IMyAidlInterface) mfeInstance;
				}
				new Thread();
				/* Faz uma nova Thread com o SAT Concentrador */
				RunnableFuture <String> ftask = new FutureTask<String>(
						new Callable<String>()
						{
							@Override
							public String call() throws Exception
							{
								String resultado = "";
								try
								{
									// As in every ALTANIA CE command, the IP filter is applied
									// before the cancellation and inside the same try, so a filter
									// failure prevents the cancellation call.
									mfe.filterMfeIp(DBAdapter.CONFIGS.get_cfg_sat_ip());
									// A null reply from the service comes back as the text "null".
									resultado = resultado + mfe.CancelarUltimaVenda(section, codigoDeAtivacao1, chave1, dadosCancelamento1);
									Log.d("CancelarUltimaVenda", "CancelarUltimaVenda " + resultado);
									return resultado;
								}catch (Exception e1)
								{
									return "Não foi possível se iniciar o SAT/MFe";
								}
							}
						} );
				;
				Thread SATThread = new Thread(ftask);
				try{
					SATThread.start();
					SATThread.join();
					return ftask.get();
				} catch (Exception e){
					return  "Não foi possível se concetar com o SAT/Mfe";
				}

			}else{
				final SAT sat;
				if(bCanalConcentrador){
					sat = new SAT();
				}
				else
					sat = new SAT();

				new Thread();
				/* Faz uma nova Thread com o SAT Concentrador */
				RunnableFuture <String> ftask = new FutureTask<String>(
						new Callable<String>()
						{
							@Override
							public String call() throws Exception
							{
								try {
									String resultado = sat.CancelarUltimaVenda(section, codigoDeAtivacao1, chave1, dadosCancelamento1);
									Log.d("CancelarUltimaVenda", "CancelarUltimaVenda " + resultado);
									return resultado;
								} catch (Exception e1) {
									return "Não foi possível se concetar com o SAT";
								}

							}
						} );
				;

				Thread SATThread = new Thread(ftask);
				try{
					SATThread.start();
					SATThread.join();
					return ftask.get();
				} catch (Exception e){
					return  "Não foi possível se concetar com o SAT";
				}

			}

		} else if(sMarcaSAT.toUpperCase().equals("ALVONIA")){
			final LibGerMFE mfe;

			if (!(mfeInstance instanceof LibGerMFE)) {
				if(bCanalConcentrador){
					mfe = new LibGerMFE(ctx1);
					mfe.SetParametro("COMUNICACAO", "ethernet");
					mfe.SetParametro("NUM_SERIE_MFE_REDE", "" + DBAdapter.CONFIGS.get_cfg_numero_caixa_SAT());
				}
				else{
					mfe = new LibGerMFE(ctx1);
					mfe.SetParametro("COMUNICACAO", "serial");
					mfe.SetParametro("NUM_SERIE_MFE_REDE", "" + DBAdapter.CONFIGS.get_cfg_numero_caixa_SAT());
				}
				mfeInstance = mfe;
			}
			else{
				mfe = (LibGerMFE) mfeInstance;
			}

			new Thread();
			/* Faz uma nova Thread com o SAT Concentrador */
			RunnableFuture <String> ftask = new FutureTask<String>(
					new Callable<String>()
					{
						@Override
						public String call() throws Exception
						{
							try {
								// A failure inside the ALVONIA driver returns the connection text,
								// not an exception.
								String resultado = mfe.CancelarUltimaVenda(section, codigoDeAtivacao1, chave1, dadosCancelamento1);
								Log.d("CancelarUltimaVenda", "CancelarUltimaVenda " + resultado);
								return resultado;
							} catch (Exception e1) {
								return "Não foi possível se concetar com o SAT";
							}

						}
					} );
			;

			Thread SATThread = new Thread(ftask);
			try{
				SATThread.start();
				SATThread.join();
				return ftask.get();
			} catch (Exception e){
				return  "Não foi possível se concetar com o SAT";
			}

		}
		else
			return "Não foi possível se concetar com o SAT- SAT Invalido";		
	}
	
	/**
	 * Prepares the device. URANO, an empty brand and TANCA need no start and get an empty string.
	 * For ALTANIA in state CE, start only applies the IP filter through the AIDL service; in other
	 * states it gets an empty string. ALVONIA calls the driver's Start.
	 */
	public static String Start(Context ctx, boolean bCanalConcentrador)
	{
		final Context ctx1 = ctx;

		// URANO is checked only in Start and Stop. The commands above have no URANO branch and
		// answer that brand with the invalid-SAT text.
		if (sMarcaSAT.toUpperCase().equals("URANO") || sMarcaSAT.toUpperCase().equals("")) {
			return "";
		}
		else if (sMarcaSAT.toUpperCase().equals("TANCA")) {
			return "";
		} 
		else if (sMarcaSAT.toUpperCase().equals("ALTANIA")) {

			// Outside state CE the ALTANIA commands use the SAT wrapper, which needs no start.
			if(!DBAdapter.CONFIGS.get_cfg_end_uf().toUpperCase().equals("CE")){
				return "";
			}
			final IMyAidlInterface mfe;

			// When Start runs before any other ALTANIA CE command, the interface it fetches is
			// stored here and reused by the CE commands that follow.
			if (!(mfeInstance instanceof IMyAidlInterface)) {
				if(bCanalConcentrador){
					mfe = Utils.getAltaniaMfe();
				}
				else
					mfe = Utils.getAltaniaMfe();
				mfeInstance =  mfe;
			}
			else{
				mfe = (IMyAidlInterface) mfeInstance;
			}

			new Thread();

			/* Faz uma nova Thread com o SAT Concentrador */
			RunnableFuture <String> ftask = new FutureTask<String>(
					new Callable<String>()
					{
						@Override
						public String call() throws Exception
						{
							try {

								// The start result is whatever filterMfeIp returns, turned into
								// text by concatenation. If the interface is null, the call throws
								// and the task returns the start-failure text.
								String resultado = "" + mfe.filterMfeIp(DBAdapter.CONFIGS.get_cfg_sat_ip());
								Log.d("Start Filter", "Start Filter" + resultado);
								return resultado;
							}catch (Exception e1) {
								return "Não foi possível se iniciar o SAT/MFe";
							}
						}
					} );
			;

			Thread SATThread = new Thread(ftask);
			try{
				SATThread.start();
				SATThread.join();
				return ftask.get();
			} catch (Exception e){
				return  "Não foi possível se iniciar o SAT/MFe";
			}

		} else if(sMarcaSAT.toUpperCase().equals("ALVONIA")){
			final LibGerMFE mfe;

			// When Start runs before any other ALVONIA command, it builds the cached driver. The
			// bCanalConcentrador given here then fixes ethernet or serial communication for all
			// later commands.
			if (!(mfeInstance instanceof LibGerMFE)) {
				if(bCanalConcentrador){
					mfe = new LibGerMFE(ctx1);
					mfe.SetParametro("COMUNICACAO", "ethernet");
					mfe.SetParametro("NUM_SERIE_MFE_REDE", "" + DBAdapter.CONFIGS.get_cfg_numero_caixa_SAT());
				}
				else{
					mfe = new LibGerMFE(ctx1);
					mfe.SetParametro("COMUNICACAO", "serial");
					mfe.SetParametro("NUM_SERIE_MFE_REDE", "" + DBAdapter.CONFIGS.get_cfg_numero_caixa_SAT());
				}
				mfeInstance = mfe;
			}
			else{
				mfe = (LibGerMFE) mfeInstance;
			}

			new Thread();


			/* Faz uma nova Thread com o SAT Concentrador */
			RunnableFuture <String> ftask = new FutureTask<String>(
					new Callable<String>()
					{
						@Override
						public String call() throws Exception
						{
							try {

								// The driver's Start result is turned into text by concatenation,
								// so a null object reply would read "null".
								String resultado = "" + mfe.Start();
								Log.d("Start", "Start " + resultado);
								return resultado;
							}catch (Exception e1) {
								return "Não foi possível se iniciar o SAT/MFe";
							}
						}
					} );
			;

			Thread SATThread = new Thread(ftask);
			try{
				SATThread.start();
				SATThread.join();
				return ftask.get();
			} catch (Exception e){
				// Anything other than a known brand falls to the final text with the MFe-invalid
				// suffix, not to an empty string.
				return  "Não foi possível se iniciar o SAT/MFe";
			}

		}
		else
			return "Não foi possível se iniciar o SAT/MFe- MFe Invalido";		
	}
	
	/**
	 * Only ALVONIA has a stop step. Every other known brand returns an empty string without
	 * touching the device.
	 */
	public static String Stop(Context ctx, boolean bCanalConcentrador)
	{
		final Context ctx1 = ctx;

		// An unknown brand gets the stop-failure text with the MFe-invalid suffix rather than an
		// empty string.
		if (sMarcaSAT.toUpperCase().equals("URANO") || sMarcaSAT.toUpperCase().equals("")) {
			return "";
		}
		else if (sMarcaSAT.toUpperCase().equals("TANCA")) {
			return "";
		} 
		else if (sMarcaSAT.toUpperCase().equals("ALTANIA")) {
			// ALTANIA has no stop step in any state, and a cached AIDL interface stays in
			// mfeInstance.
			return "";
		} else if(sMarcaSAT.toUpperCase().equals("ALVONIA")){
			final LibGerMFE mfe;

			// If no ALVONIA driver is cached, Stop builds and configures one only to stop it, and
			// leaves it in mfeInstance.
			if (!(mfeInstance instanceof LibGerMFE)) {
				if(bCanalConcentrador){
					mfe = new LibGerMFE(ctx1);
					mfe.SetParametro("COMUNICACAO", "ethernet");
					mfe.SetParametro("NUM_SERIE_MFE_REDE", "" + DBAdapter.CONFIGS.get_cfg_numero_caixa_SAT());
				}
				else{
					mfe = new LibGerMFE(ctx1);
					mfe.SetParametro("COMUNICACAO", "serial");
					mfe.SetParametro("NUM_SERIE_MFE_REDE", "" + DBAdapter.CONFIGS.get_cfg_numero_caixa_SAT());
				}
				mfeInstance = mfe;
			}
			else{
				mfe = (LibGerMFE) mfeInstance;
			}

			new Thread();


			/* Faz uma nova Thread com o SAT Concentrador */
			RunnableFuture <String> ftask = new FutureTask<String>(
					new Callable<String>()
					{
						@Override
						public String call() throws Exception
						{
							try {

								// Stop does not clear mfeInstance, so a later ALVONIA command
								// reuses this same driver object after it was stopped.
								String resultado = "" + mfe.Stop();
								Log.d("Stop SAT/MFe", "Stop SAT/MFe " + resultado);
								return resultado;
							}catch (Exception e1) {
								return "Não foi possível interromper o SAT/MFe";
							}
						}
					} );
			;

			Thread SATThread = new Thread(ftask);
			try{
				SATThread.start();
				SATThread.join();
				return ftask.get();
			} catch (Exception e){
				// An interrupted wait or a failed get reports the same stop-failure text as an
				// exception thrown by the driver's Stop.
				return  "Não foi possível interromper o SAT/MFe";
			}

		}
		else
			return "Não foi possível interromper o SAT/MFe- MFe Invalido";		
	}
	
}
