package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;

import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.ActivityVen;
import br.com.lorsavan.tabvarejo.dm.Configuracao;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.IngressoJ;
import br.com.lorsavan.tabvarejo.nfce.NFCeHeader;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.util.ArrayList;

/**
 * Document panel of a sale: prints tickets and fiscal (SAT) documents and
 * reprints them.
 */
public class ActivityVenPainelDocInfo extends Activity {

	private DBAdapter dbHelper;
	private int iVenda_id;

	private String sVendaDetalhe = "";
	int iVendaId = 0;
	int iVendaAuxSplit_id = 0;

	/**
	 * Prints each ticket of a JSON ticket list on a background thread behind a progress dialog.
	 * Outside the Balcao module the caller blocks until printing ends (join), except for EPSON
	 * over USB, where the dialog is dismissed at once and printing continues in the background.
	 */
	public void RePrintIngressoThread(final String sIp, final String sPort,
			final String sMarca, final String sCabecalho, final String sTexto,
			final String sRodape, final boolean bGaveta, final boolean bCortar,
			final Context ctx, Printings.RollSize paperSize, boolean bModoEco) {

		final CustomProgressDialog ringProgressDialog = new CustomProgressDialog(
				ctx);

		ringProgressDialog.setTitle("Impressão de comprovantes");
		ringProgressDialog.setMessage("Aguarde a impressão dos comprovantes ");

		ringProgressDialog.show();

		Runnable r;

		r = new Runnable() {
			@Override
			public void run() {

				Exception excPrn = null;

				// The worker thread has no Looper of its own; it is prepared here so that printer
				// calls that create handlers or dialogs with ctx can run off the UI thread.
				Looper.prepare();
				try {
					if (DBAdapter.CONFIGS.get_cfg_tipo_ambiente().equals(
							"Homologação")) {
					}

					String sJsonObject = sTexto;

					Gson gson = new GsonBuilder().create();
					// sTexto must be JSON shaped like IngressoJ; a parse failure or a null ticket
					// array falls into the catch below and only gets logged, so nothing prints.
					br.com.lorsavan.tabvarejo.dm.IngressoJ ingressoj = gson
							.fromJson(sJsonObject,
									br.com.lorsavan.tabvarejo.dm.IngressoJ.class);

					br.com.lorsavan.tabvarejo.dm.IngressoJ.Ticket[] tickets = ingressoj
							.getTickets();

					if (Printings.CFG_IMPRIME_DOC) {

						if (sMarca.contains("ALVONIA")) {
							for (int i = 0; i < tickets.length; i++) {
								excPrn = Printings.OpenPrnIngressoGPOS(sIp,
										sPort, sMarca, tickets[i], sRodape,
										bGaveta, bCortar, ctx, paperSize,
										bModoEco);
								// Pause of 2000 ms between tickets so that consecutive jobs don't
								// overrun the printer; a list of 10 tickets takes at least 20 s.
								Thread.sleep(2000);
							}
						} else if (sMarca.contains("INGENICO")) {
							for (int i = 0; i < tickets.length; i++) {
								excPrn = Printings.OpenPrnIngressoA8(sIp, sPort,
										sMarca, tickets[i], sRodape, bGaveta,
										bCortar, ctx, paperSize, bModoEco);
								Thread.sleep(2000);
							}
						} else if (sMarca.contains("TSG810")) {
							for (int i = 0; i < tickets.length; i++) {
								excPrn = Printings.OpenPrnIngressoA8(sIp, sPort,
										sMarca, tickets[i], sRodape, bGaveta,
										bCortar, ctx, paperSize, bModoEco);
								Thread.sleep(2000);
							}
						} else if (sMarca.contains("MODO GRAFICO")) {
							for (int i = 0; i < tickets.length; i++) {
								excPrn = Printings.OpenPrnIngressoImage(sIp,
										sPort, sMarca, tickets[i], sRodape,
										bGaveta, bCortar, ctx, paperSize,
										bModoEco);
								Thread.sleep(2000);
							}
						}
					}

					// Dismissed only on the success path; if an exception is thrown first, the
					// dialog stays open.
					ringProgressDialog.dismiss();

					// Only the exception from the last ticket is kept, because each iteration
					// overwrites excPrn; earlier failures are lost.
					if (excPrn != null) {
						Utils.createLogFile("Print Error INT" + sMarca + ":"
								+ excPrn.toString());
					}

				} catch (Exception e) {
					Utils.createLogFile("Print Error INT : " + e.toString());
				}

			}

		};

		Thread th = new Thread(r);
		th.start();

		// join() blocks the calling thread, normally the UI thread, for the whole print run.
		if (ActivityMain.moduloativo != Modulos.Balcao) {
			try {
				if (sMarca.equals("EPSON") && sIp.toUpperCase().contains("USB")) {
					ringProgressDialog.dismiss();
				} else {
					th.join();

				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reprints the fiscal document of sale iVenda_id on the register printer. If a pending fiscal
	 * document exists, the coupon is rebuilt from the stored NFCe and printed through
	 * PrintSATThread; otherwise the saved SAT XML is reprinted by PrintSatTask.
	 */
	private void Show_Reimprime_Sat(final String xml_file) {

		String sCabecalho = "";
		String sTexto = "";
		String sRodape = "";

		try {

			// Extra info is the text of sVendaDetalhe before the first "--"; when there is no
			// "--", indexOf returns -1, substring throws and the value is left unchanged.
			Printings.PRINT_INFO_AD = sVendaDetalhe.substring(0,
					sVendaDetalhe.indexOf("--"));

		} catch (Exception e) {
		}

		Cursor c = dbHelper.fetchImpressoraCaixa();

		if (c.moveToFirst()) {
			String sIp = c.getString(0);
			String sPort = c.getString(c.getColumnIndexOrThrow("imp_port"));
			String sMarca = c.getString(c.getColumnIndexOrThrow("imp_marca"));
			int iCortar = c.getInt(c.getColumnIndexOrThrow("imp_cortar"));
			int iGaveta = c.getInt(c.getColumnIndexOrThrow("imp_gaveta"));
			int iModoEco = c.getInt(c
					.getColumnIndexOrThrow("imp_paper_modo_eco"));

			// Any stored width other than 48 is treated as 72 mm paper.
			Printings.RollSize paperSize = c.getInt(c
					.getColumnIndexOrThrow("imp_paper_size")) == 48 ? Printings.RollSize.Size48MM
					: Printings.RollSize.Size72MM;

			String sPaperSize = c.getString(c
					.getColumnIndex("imp_paper_size"));

			// Header and footer are read by fixed column position (7 and 8), so they depend on the
			// column order of fetchImpressoraCaixa.
			sCabecalho = c.getString(7);
			sRodape = c.getString(8);

			if (c.getInt(c.getColumnIndexOrThrow("imp_margem_superior")) == 1) {
			}

			if (c.getInt(c.getColumnIndexOrThrow("imp_margem_inferior")) == 1) {
			}

			Printings.nfce_temp = dbHelper.getNFCe(iVenda_id);

			try {
				Printings.CUSTOMER_SIGNED_BILL_STATEMENT = Utils
						.getPaymentTefDetails(Printings.nfce_temp);
			} catch (Exception e1) {
			}

			try {
				// For an "A$" surcharge, a surcharge equal to or greater than the total is capped
				// one cent below it. Example: total 50.00 and surcharge 60 give "49.99" (formatted
				// in the default locale) plus a note in the extra observation.
				if (Printings.nfce_temp.get_nfce_tipo_desc_acresc().equals("A$")) {
					double dvalorTotal = Utils.roundTwoDecimals(Printings.nfce_temp
							.get_nfce_vl_total());
					double dvalorAcrescimo = Double
							.parseDouble(Printings.nfce_temp
									.get_nfce_valor_desc_acresc());

					if (dvalorAcrescimo >= dvalorTotal) {

						Printings.nfce_temp
								.set_nfce_valor_desc_acresc(String.format("%.2f",
										dvalorTotal - 0.01));

						Printings.nfce_temp
								.set_nfce_obs_adicional((" Vl taxa ajustado ao max permitido"));

						Utils.createLogFile("Acrescimo ajustado ao limite permitido");
					}

					else {
						Printings.nfce_temp.set_nfce_obs_adicional((""));
					}

				}
			} catch (Exception e) {
			} // Valor de acrescimo nulo

			// A result of 0 or more means a fiscal document is pending. fixVendaAuxCfe runs first
			// and the check is repeated, so the branch below uses the state after the fix.
			int iDocFiscalPendente = dbHelper.getDocFiscalPendente(iVenda_id);

			if (iDocFiscalPendente >= 0) {
				try {
					dbHelper.fixVendaAuxCfe();
				} catch (Exception e) {
				}
			}

			iDocFiscalPendente = dbHelper.getDocFiscalPendente(iVenda_id);

			if (iDocFiscalPendente >= 0) {

				try {

					// The discount is split across items only when both the additional tax
					// standard and the discount-in-fees settings are 0.
					if (DBAdapter.CONFIGS.get_cfg_addition_tax_std() == 0
							&& DBAdapter.CONFIGS
									.get_cfg_discount_in_fees() == 0)
						Printings.nfce_temp = ActivityVen
								.getNFCeSplitDiscount(Printings.nfce_temp);

				} catch (Exception e) {
				}

				ArrayList<NFCeHeader> lstNFCe = null;

				// Split sale: only the coupon whose rateio id matches iVendaAuxSplit_id is
				// printed; if none matches, nothing prints. If getSplitDocNFCeSat throws, lstNFCe
				// stays null and size() throws.
				if (iVendaAuxSplit_id > 0) {

					try {
						new ArrayList<NFCeHeader>();
						lstNFCe = ActivityVen.getSplitDocNFCeSat(
								Printings.nfce_temp, getApplicationContext());
					} catch (Exception e) {
					}

					for (int i = 0; i < lstNFCe.size(); i++) {
						if (lstNFCe.get(i).get_nfce_rateio_cupom_id() == iVendaAuxSplit_id) {
							Printings.nfce_temp = lstNFCe.get(i);

							PrintSATThread(sIp, sPort, sMarca, sCabecalho,
									sTexto, sRodape, (iGaveta == 1),
									(iCortar == 1), ActivityVenPainelDocInfo.this,
									Printings.nfce_temp, DBAdapter.CONFIGS,
									paperSize, (iModoEco == 1 ? true : false));
							break;
						}
					}

				} else {

					PrintSATThread(sIp, sPort, sMarca, sCabecalho, sTexto,
							sRodape, (iGaveta == 1), (iCortar == 1),
							ActivityVenPainelDocInfo.this, Printings.nfce_temp,
							DBAdapter.CONFIGS, paperSize, (iModoEco == 1));

				}

				// Clears the sync flag right after the print thread starts, without waiting for
				// the print result.
				dbHelper.SetVendaSinc(iVenda_id, 0, 0, "");

				return;

			} else {

				try {
					Utils.createLogFile("Reimpressao SAT\n id Venda:" + iVendaId);
				} catch (Exception e) {

				}

				PrintSatTask pt = new PrintSatTask();
				pt.execute(sIp, sPort, sMarca, xml_file, (iGaveta == 1),
						(iCortar == 1), ActivityVenPainelDocInfo.this,
						sPaperSize, (iModoEco == 1 ? true : false));

			}

		} else {
			Messages.MessageAlert(ActivityVenPainelDocInfo.this,
					"Reimpressão de Cupons Fiscais",
					" Impressora não configurada ou desativada ");
		}

	}

	/**
	 * Prints a SAT CF-e for nfce on a background thread, choosing the driver by the printer brand.
	 * Matches use contains or equals on the uppercased name, and the first branch that matches
	 * wins, so their order matters. An unknown brand prints nothing but is still recorded below.
	 */
	public void PrintSATThread(final String sIp, final String sPort,
			final String sMarca, final String sCabecalho,
			final String sTexto, final String sRodape, final boolean bGaveta,
			final boolean bCortar, final Context ctx, final NFCeHeader nfce,
			final Configuracao configs, final Printings.RollSize paperSize,
			final boolean bModoEco) {

		final CustomProgressDialog ringProgressDialog = new CustomProgressDialog(
				ctx);

		ringProgressDialog.setTitle("Impressão de documentos");
		ringProgressDialog.setMessage("Aguarde a impressão dos documentos fiscais");

		ringProgressDialog.show();

		// Only Delivery lets the user cancel the dialog; dismissing it in any way refreshes the
		// document list.
		if (ActivityMain.moduloativo == Modulos.Delivery) {
			ringProgressDialog.setCancelable(true);
		}

		ringProgressDialog
				.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						DisplayListViewPainelDocInfo(iVenda_id);
					}
				});

		Runnable r;

		r = new Runnable() {
			@Override
			public void run() {

				try {

					if (sMarca.toUpperCase().contains("TELLEVIA")) {
						Printings.OpenPrnDARUMASAT(sIp, sPort, sMarca, nfce,
								configs, bGaveta, bCortar, ctx);
					} else if ((sMarca.toUpperCase().equals("URANO"))) {
						Printings.OpenPrnGENERICSAT(sIp, sPort, sMarca, nfce,
								configs, bGaveta, bCortar, ctx,
								bModoEco);
					} else if ((sMarca.toUpperCase().equals("CIS"))) {
						Printings.OpenPrnGENERICSAT(sIp, sPort, sMarca, nfce,
								configs, bGaveta, bCortar, ctx,
								bModoEco);
					} else if (sMarca.toUpperCase().contains("PRINOLIA")) {
						Printings.OpenPrnBEMATECHSAT(sIp, sPort, sMarca, nfce,
								configs, bGaveta, bCortar, ctx, bModoEco);
					} else if (sMarca.toUpperCase().equals("MODO TEXTO")) {
						Printings.OpenPrnGENERICSAT(sIp, sPort, sMarca, nfce,
								configs, bGaveta, bCortar, ctx,
								bModoEco);
					} else if (sMarca.toUpperCase().equals("BIXOLON")) {
						Printings.OpenPrnGENERICSAT(sIp, sPort, sMarca, nfce,
								configs, bGaveta, bCortar, ctx,
								bModoEco);
					} else if (sMarca.toUpperCase().equals("RIPAC BUILT-IN")) {
						Printings.OpenPrnGENERICSAT(sIp, sPort, sMarca, nfce,
								configs, bGaveta, bCortar, ctx,
								bModoEco);
					} else if (sMarca.toUpperCase().contains("ALVONIA")) {
						Printings.OpenPrnGPOSSAT(sIp, sPort, sMarca, nfce,
								configs, bGaveta, bCortar, ctx, bModoEco);
					} else if (sMarca.toUpperCase().contains("INGENICO")) {
						Printings.OpenPrnA8SAT(sIp, sPort, sMarca, nfce,
								configs, bGaveta, bCortar, ctx, bModoEco);
					} else if (sMarca.toUpperCase().contains("CLOVER")) {
						Printings.OpenPrnCloverSAT(sIp, sPort, sMarca, nfce,
								configs, bGaveta, bCortar, ctx, bModoEco);
					} else if (sMarca.toUpperCase().contains("NEWLAND")) {
						if (Utils.isNewlandTerminal()) {
							Printings.OpenPrnNewlandSAT(sIp, sPort, sMarca,
									nfce, configs, bGaveta, bCortar, ctx,
									bModoEco);
						} else {
							Printings.OpenPrnNewlandN950SAT(sIp, sPort, sMarca,
									nfce, configs, bGaveta, bCortar, ctx,
									bModoEco);
						}
					} else if (sMarca.toUpperCase().contains("SK210")) {
						Printings.OpenPrnSk210SAT(sIp, sPort, sMarca, nfce,
								configs, bGaveta, bCortar, ctx, bModoEco);
					} else if (sMarca.toUpperCase().contains("GPOS720")) {
						Printings.OpenPrnGpos720SAT(sIp, sPort, sMarca, nfce,
								configs, bGaveta, bCortar, ctx, bModoEco);
					} else if (sMarca.toUpperCase().contains("TSG810")) {
						Printings.OpenPrnGpos720SAT(sIp, sPort, sMarca, nfce,
								configs, bGaveta, bCortar, ctx, bModoEco);
					} else if (sMarca.toUpperCase().contains("MODO GRAFICO")) {
						Printings.OpenPrnImageSAT(sIp, sPort, sMarca, nfce,
								configs, bGaveta, bCortar, ctx, paperSize,
								bModoEco);
					} else if (sMarca.toUpperCase().contains("SUNMI")) {
						Printings.OpenPrnSunMiMiniSAT(sIp, sPort, sMarca, nfce,
								configs, bGaveta, bCortar, ctx, paperSize,
								bModoEco);
					} else if (sMarca.toUpperCase().contains("POSTECH")) {
						Printings.OpenPrnPostechSAT(sIp, sPort, sMarca, nfce,
								configs, bGaveta, bCortar, ctx, paperSize,
								bModoEco);
					} else if (sMarca.toUpperCase().contains("K2 BUILT-IN")) {
						Printings.OpenPrnSunMiK2SAT(sIp, sPort, sMarca, nfce,
								configs, bGaveta, bCortar, ctx, paperSize,
								bModoEco);
					} else if (sMarca.toUpperCase().contains("ALTANIA")) {
						Printings.OpenPrnAltaniaM8SAT(sIp, sPort, sMarca, nfce,
								configs, bGaveta, bCortar, ctx, paperSize,
								bModoEco);
					} else if (sMarca.toUpperCase().contains("POSITIVO")) {
						Printings.OpenPrnAltaniaM8SAT(sIp, sPort, sMarca, nfce,
								configs, bGaveta, bCortar, ctx, paperSize,
								bModoEco);
					} else if (sMarca.toUpperCase().contains("GTOUCH")) {
						Printings.OpenPrnGTouchSAT(sIp, sPort, sMarca, nfce,
								configs, bGaveta, bCortar, ctx, bModoEco);
					}

					try {

						// dbHelper is reopened when closed. The null check comes after isOpen(),
						// so a null dbHelper throws here and ends up in the catch instead.
						if (!dbHelper.isOpen()) {
							dbHelper = new DBAdapter(ActivityVenPainelDocInfo.this);
							dbHelper.open();
						}

						if (dbHelper == null) {
							dbHelper = new DBAdapter(ActivityVenPainelDocInfo.this);
							dbHelper.open();
						}

						// Stores the extract number of the printed CF-e on the ticket; if no
						// number is present, parseInt fails and the failure is only logged.
						dbHelper.updateTicket(Printings.pNuExtratoCFE.first,
								Integer.parseInt(Printings.pNuExtratoCFE.second));

					} catch (final Exception e) {

						Utils.createLogFile("No. EXTRATO SAT-CFe AUSENTE: " + e.toString());
					}

				} catch (final Exception e) {
					Utils.createLogFile("OpenPrn_SAT: " + e.toString());
				}

				// Prepending "0" makes a null second read as "0null" and an empty one as "0", so
				// an empty value counts as no extract. A positive extract number records the CF-e
				// as issued (status 1, with the key) and clears the sync flag; otherwise a failed
				// record is written with the log event and no key.
				if (Integer.parseInt("0" + Printings.pNuExtratoCFE.second) > 0) {

					dbHelper.gravaVenda_Aux("", "", "", "", "", "", "", "",
							Printings.pLogEventoCFE.second,
							Printings.pNuExtratoCFE.first, "CFe", 1,
							Printings.pNuDocChave.second, nfce, 0,
							iVendaAuxSplit_id > 0);

					dbHelper.SetVendaSinc(iVenda_id, 0, 0, "");
				} else {
					dbHelper.gravaVenda_Aux("", "", "", "", "", "", "", "",
							Printings.pLogEventoCFE.second,
							Printings.pLogEventoCFE.first, "CFe", 0, "", nfce,
							0, iVendaAuxSplit_id > 0);

				}
				ringProgressDialog.dismiss();
			}

		};

		Thread th = new Thread(r);
		th.start();

	}

}
