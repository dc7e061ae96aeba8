package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.os.Environment;

import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.nfce.NFCeHeader;
import java.io.File;
import java.util.Date;

public class ActivityVenPainelDocInfo extends Activity {
	private DBAdapter dbHelper;
	private int iVenda_id;
	int iVendaAuxSplit_id = 0;
	private String xmlFile = "";

	// Esta classe formata e apresenta os dados de resposta de requisição de NFCe
	class checarNFCeStatusTask extends AsyncTask<Object, Void, Void> {
		Context ctx = ActivityVenPainelDocInfo.this;
		CustomProgressDialog customPd = new CustomProgressDialog(ctx);
		String retInfo = "";
		String sDocSitDescricao = "";
		String sDocSitCodigo = "";
		String sDocXMLLink = "";
		String sDocNumero = "";
		String sDocSerie = "";
		String sDocChaAcesso = "";
		boolean bNFCeFound = false; // result from check if xml file exists
		String sNumeroNF = "";
		String sSerieNF = "";
		String sValorChave = "";

		Exception exc = null;

		@Override
		protected Void doInBackground(Object... params) {
			sNumeroNF = (String) params[0];
			sSerieNF = (String) params[1];
			sValorChave = (String) params[2];
			try {
				// Being offline sets the error but does not stop the status request below. Its
				// result is still parsed, and the error decides what onPostExecute shows.
				if (!Utils.isOnLine_n_Registered(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_senha_ws()))
					exc = new Exception("Terminal sem acesso à Internet");
				retInfo = Printings.retornaStatusNFCe(sNumeroNF, sSerieNF, ctx);
				// tenta atualizar chave em venda_aux
				try {
					if (retInfo.contains("DocChaAcesso")) {
						sDocChaAcesso = retInfo
								.substring(
										retInfo.indexOf("<DocChaAcesso>")
												+ "<DocChaAcesso>".length(),
										retInfo
												.indexOf("</DocChaAcesso>"));
						sValorChave = sDocChaAcesso;
						if (xmlFile.equals(null)) {
							xmlFile = sDocChaAcesso;
						} else {
							if (xmlFile.equals("null")) {
								xmlFile = sDocChaAcesso;
							} else {
								// A stored file name shorter than 20 characters is taken as
								// lacking a real access key and is replaced by the one returned.
								if (xmlFile.length() < 20)
									xmlFile = sDocChaAcesso;
							}
						}
						// Only a key longer than 20 characters is written back to venda_aux. When
						// a split id is set, only that split's row is updated; otherwise every row
						// of the sale is.
						if (sDocChaAcesso.length() > 20)
							if (iVendaAuxSplit_id > 0)
								dbHelper
										.execSQLCRUD("update venda_aux set vaux_doc="
												+ DatabaseUtils.sqlEscapeString(sDocChaAcesso)
												+ ", vaux_log_eventos = vaux_log_eventos ||  '  Corrigida chave do documento após consulta online' where vaux_vend_id =  "
												+ iVenda_id
												+ " and vaux_vrc_id = "
												+ iVendaAuxSplit_id);
							else
								dbHelper
										.execSQLCRUD("update venda_aux set vaux_doc="
												+ DatabaseUtils.sqlEscapeString(sDocChaAcesso)
												+ ", vaux_log_eventos = vaux_log_eventos ||  '  Corrigida chave do documento após consulta online' where vaux_vend_id =  "
												+ iVenda_id);
					}
				} catch (Exception in) {
				}
				File fDestinyFile = null;
				try {
					// The local XML is expected at the external storage root, named by the access
					// key plus ".xml". If the reply has no key tags, substring throws and the file
					// step is skipped silently.
					fDestinyFile = new File(Environment
							.getExternalStorageDirectory()
							+ File.separator
							+ retInfo.substring(retInfo
									.indexOf("<DocChaAcesso>")
									+ "<DocChaAcesso>".length(), retInfo
									.indexOf("</DocChaAcesso>")) + ".xml");

					if (fDestinyFile.exists()) {
						bNFCeFound = true;
					} else {
						// tenta salvar
						String sDocXML = "";
						String sDestinyFile = "";

						// verifica se tem xml link
						boolean bValidadoRetInfo = false;

						// This first extraction only checks that both the link and key tags exist;
						// any failure leaves bValidadoRetInfo false and no download is tried.
						try {
							sDocXML = retInfo.substring(retInfo
									.indexOf("<DocXMLLink>")
									+ "<DocXMLLink>".length(), retInfo
									.indexOf("</DocXMLLink>"));
							sDestinyFile = retInfo.substring(retInfo
									.indexOf("<DocChaAcesso>")
									+ "<DocChaAcesso>".length(), retInfo
									.indexOf("</DocChaAcesso>"));
							bValidadoRetInfo = true;
						} catch (Exception in) {
							bValidadoRetInfo = false;
						}
						if (bValidadoRetInfo) {

							sDocXML = retInfo.substring(retInfo
									.indexOf("<DocXMLLink>")
									+ "<DocXMLLink>".length(), retInfo
									.indexOf("</DocXMLLink>"));
							sDestinyFile = retInfo.substring(retInfo
									.indexOf("<DocChaAcesso>")
									+ "<DocChaAcesso>".length(), retInfo
									.indexOf("</DocChaAcesso>"));
							Utils.downloadSave(sDocXML, sDestinyFile
									+ ".xml");
						}
						// then check again
						bNFCeFound = fDestinyFile.exists()
								&& bValidadoRetInfo;
					}
				} catch (Exception exc) {
				}
			} catch (Exception e) {
				// An error thrown here replaces the offline error, so only the last failure is
				// reported.
				exc = e;
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			customPd.setTitle(" Verificando status da Nota ");
			customPd.setMessage(" Aguarde verificando status da Nota ... ");
			customPd.show();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			customPd.dismiss();
			if (exc == null) {

				// Fields are filled only for tags present in the reply; missing ones keep their
				// empty defaults.
				if (retInfo.length() > 0) { // se possui retorno, grava em banco
											// local
					if (retInfo.contains("DocSitDescricao"))
						sDocSitDescricao = Utils
								.removeAccents(retInfo.substring(retInfo
										.indexOf("<DocSitDescricao>")
										+ "<DocSitDescricao>".length(), retInfo
										.indexOf("</DocSitDescricao>")));
					if (retInfo.contains("DocSitCodigo"))
						sDocSitCodigo = retInfo
								.substring(
										retInfo.indexOf("<DocSitCodigo>")
												+ "<DocSitCodigo>".length(),
										retInfo
												.indexOf("</DocSitCodigo>"));
					if (retInfo.contains("DocXMLLink"))
						sDocXMLLink = retInfo
								.substring(
										retInfo.indexOf("<DocXMLLink>")
												+ "<DocXMLLink>".length(),
										retInfo
												.indexOf("</DocXMLLink>"));
					if (retInfo.contains("DocNumero"))
						sDocNumero = retInfo
								.substring(
										retInfo.indexOf("<DocNumero>")
												+ "<DocNumero>".length(),
										retInfo
												.indexOf("</DocNumero>"));
					if (retInfo.contains("DocSerie"))
						sDocSerie = retInfo
								.substring(
										retInfo.indexOf("<DocSerie>")
												+ "<DocSerie>".length(),
										retInfo
												.indexOf("</DocSerie>"));
					if (retInfo.contains("DocChaAcesso")) {
						sDocChaAcesso = retInfo
								.substring(
										retInfo.indexOf("<DocChaAcesso>")
												+ "<DocChaAcesso>".length(),
										retInfo
												.indexOf("</DocChaAcesso>"));
						sValorChave = sDocChaAcesso;
						if (xmlFile.equals(null)) {
							xmlFile = sDocChaAcesso;
						} else {
							if (xmlFile.equals("null")) {
								xmlFile = sDocChaAcesso;
							} else {
								if (xmlFile.length() < 20)
									xmlFile = sDocChaAcesso;
							}
						}
					}

					NFCeHeader nfce_temp = dbHelper.getNFCe(iVenda_id);
					// Se tem acréscimo, verifica e ajusta pontas
					try {
						if (nfce_temp.get_nfce_tipo_desc_acresc().equals("A$")) {
							double dvalorTotal = Utils
									.roundTwoDecimals(nfce_temp
											.get_nfce_vl_total());
							double dvalorAcrescimo = Double
									.parseDouble(nfce_temp
											.get_nfce_valor_desc_acresc());
							// An add-on equal to or above the note total is clamped to one cent
							// below it. For example, a total of 50.00 with an add-on of 60 is
							// stored as "49.99". String.format uses the default locale, so the
							// decimal separator may be a comma.
							if (dvalorAcrescimo >= dvalorTotal) {
								nfce_temp
								.set_nfce_valor_desc_acresc(String.format(
										"%.2f", dvalorTotal - 0.01));
								nfce_temp
										.set_nfce_obs_adicional(" Vl taxa ajustado ao max permitido");
								Utils
										.createLogFile("Acrescimo ajustado ao limite permitido");
								// The adjusted header is handed to Printings so later printing
								// uses the clamped value.
								Printings.nfce_temp = nfce_temp;
							} else
								nfce_temp.set_nfce_obs_adicional("");
						}
					} catch (Exception in) {
					}
					// insere em banco o retorno
					if (sValorChave.length() > 0) {
						int iDocSitCodigo = 0;
						try{
						// The "0" prefix lets an empty status code parse as 0 instead of throwing.
						// For example, "" becomes "0" and gives 0, and "100" becomes "0100" and
						// gives 100.
						iDocSitCodigo = Integer.parseInt("0" + sDocSitCodigo);
						}catch(Exception in) {}
						try {
							// The issued flag is 1 for status codes 100 to 104 as text, or for
							// code 100 when the local XML file exists.
							dbHelper
									.gravaVenda_Aux(
											"",
											sDocXMLLink,
											"",
											"",
											"",
											"",
											"",
											"",
											sDocSitDescricao,
											iVenda_id,
											"NFCe",
											sDocSitCodigo.equals("100")
													|| sDocSitCodigo
															.equals("101")
													|| sDocSitCodigo
															.equals("102")
													|| sDocSitCodigo
															.equals("103")
													|| sDocSitCodigo
															.equals("104")
													|| (bNFCeFound && iDocSitCodigo==100) ? 1
													: 0, sValorChave,
											nfce_temp, iDocSitCodigo,iVendaAuxSplit_id > 0);
							// With NFCe enabled and a split sale, rows that share this access key
							// and have vaux_vrc_id -1 are removed once more than one row carries
							// the key. This leaves the split row as the one that holds the
							// document.
							if (DBAdapter.CONFIGS.get_cfg_nfce()==1 && iVendaAuxSplit_id > 0)
								dbHelper
								.execSQLCRUD("delete  from venda_aux  where vaux_doc in (select vaux_doc from venda_aux where vaux_doc ="
												+ DatabaseUtils.sqlEscapeString(sValorChave)
												+ " group by vaux_doc having count(vaux_doc)>1 ) and vaux_vrc_id = -1 ");
						} catch (Exception in) {
						}
					}
				}

				try {
					// A reply shorter than 20 characters counts as no answer. Sales logged as
					// issued in contingency are then flagged back to not issued, so they can be
					// handled again.
					if (retInfo.length() < 20) {
						// sem retorno ou retorno inválido
						if (iVendaAuxSplit_id > 0)
							dbHelper
									.execSQLCRUD("update venda_aux set vaux_emitido=0 where vaux_log_eventos like '%contingencia on%' and vaux_vend_id = "
											+ iVenda_id
											+ " and vaux_vrc_id = "
											+ iVendaAuxSplit_id);
						else
							dbHelper
									.execSQLCRUD("update venda_aux set vaux_emitido=0 where vaux_log_eventos like '%contingencia on%' and vaux_vend_id = "
											+ iVenda_id);
					}
				} catch (Exception in) {
				}
				// The reprint prompt runs after the local updates whatever the reply held,
				// including an empty one.
				Show_ReimprimeNFCE(sNumeroNF, sSerieNF, sDocSitCodigo);
			} else {
				Messages.MessageAlert(ctx, "Falha ao acessar status da NFCe",
						"Não conseguimos obter as informações da Nota. Verifique se há acesso à Internet. \nDetalhes do erro:"
								+ exc.getMessage());
			}

		}

	}

	// Esta classe cancela a NFCe na impressora configurada e estorna a venda
	class cancelNFCeTask extends AsyncTask<Object, Void, Void> {
		Context ctx = ActivityVenPainelDocInfo.this;
		CustomProgressDialog customPd = new CustomProgressDialog(
				ActivityVenPainelDocInfo.this);

		String sNumeroNF = "";
		String sSerieNF = "";
		boolean bEmitido = false;
		int iUserAuthCancel = 0;
		String sIp = "";
		String sPort = "";
		String sMarca = "";
		int iGaveta = 0;
		int iCortar = 0;
		Printings.RollSize paperSize = Printings.RollSize.Size48MM;

		Exception exc = null;

		@Override
		protected Void doInBackground(Object... params) {
			sNumeroNF = (String) params[0];
			sSerieNF = (String) params[1];
			bEmitido = (Boolean) params[2];
			
			try{
				iUserAuthCancel = DBAdapter.USER_LOGGED.get_id();
				// The logged user is stored first, then overwritten by params[4] when it is given.
				// If params has fewer than five items or that item is not an Integer, the
				// exception is swallowed and the logged user id is kept.
				iUserAuthCancel = (Integer) params[4];
			}catch(Exception in){
				
			}
				
			Cursor c = dbHelper.fetchImpressoraCaixa();
			// Only the first printer row is used. Missing it ends the task early, with an error
			// message that onPostExecute checks for.
			if (c.moveToFirst()) {
				sIp = c.getString(0);
				sPort = c.getString(c.getColumnIndexOrThrow("imp_port"));
				sMarca = c.getString(c.getColumnIndexOrThrow("imp_marca"));
				iCortar = c.getInt(c.getColumnIndexOrThrow("imp_cortar"));
				iGaveta = c.getInt(c.getColumnIndexOrThrow("imp_gaveta"));
				// Any paper size other than 48 is treated as 72 mm.
				paperSize = c.getInt(c
						.getColumnIndexOrThrow("imp_paper_size")) == 48 ? Printings.RollSize.Size48MM
						: Printings.RollSize.Size72MM;
			} else {
				exc = new Exception(" Impressora não configurada ou desativada ");
				return null;
			}

			// Brands are matched by substring in this order, and the first match wins. A brand
			// text containing two of these names goes to the earlier branch, so adding or
			// reordering branches changes which cancel routine runs. A brand that matches none
			// leaves exc null, and that reads as a successful cancel.
			if (sMarca.contains("TELLEVIA") || sMarca.contains("DATECS")) {
				exc = Printings.CancelaDARUMANFCe(sIp, sPort, sMarca,
						sNumeroNF, sSerieNF, iGaveta == 1, iCortar == 1, ctx);
			} else if (sMarca.contains("MODO TEXTO")) {
				exc = Printings.CancelaGENERICNFCe(sIp, sPort, sMarca,
						sNumeroNF, sSerieNF, iGaveta == 1, iCortar == 1, ctx);
			} else if (sMarca.contains("BIXOLON")) {
				exc = Printings.CancelaGENERICNFCe(sIp, sPort, sMarca,
						sNumeroNF, sSerieNF, iGaveta == 1, iCortar == 1, ctx);
			} else if (sMarca.contains("RIPAC BUILT-IN")) {
				exc = Printings.CancelaGENERICNFCe(sIp, sPort, sMarca,
						sNumeroNF, sSerieNF, iGaveta == 1, iCortar == 1, ctx);
			} else if (sMarca.contains("EPSON")) {
				exc = Printings.CancelaGENERICNFCe(sIp, sPort, sMarca,
						sNumeroNF, sSerieNF, iGaveta == 1, iCortar == 1, ctx);
			} else if (sMarca.contains("PRINOLIA")) {
				exc = Printings.CancelaGENERICNFCe(sIp, sPort, sMarca,
						sNumeroNF, sSerieNF, iGaveta == 1, iCortar == 1, ctx);
			} else if (sMarca.contains("ALVONIA")) {
				exc = Printings.CancelaGPOSNFCe(sIp, sPort, sMarca, sNumeroNF,
						sSerieNF, iGaveta == 1, iCortar == 1, ctx);
			} else if (sMarca.contains("INGENICO")) {
				exc = Printings.CancelaA8NFCe(sIp, sPort, sMarca, sNumeroNF,
						sSerieNF, iGaveta == 1, iCortar == 1, ctx);
			} else if (sMarca.contains("CLOVER")) {
				exc = Printings.CancelaCloverNFCe(sIp, sPort, sMarca,
						sNumeroNF, sSerieNF, iGaveta == 1, iCortar == 1, ctx);
			} else if (sMarca.contains("NEWLAND")) {
				if (Utils.isNewlandTerminal())
					exc = Printings.CancelaNewlandNFCe(sIp, sPort, sMarca,
							sNumeroNF, sSerieNF, iGaveta == 1, iCortar == 1,
							ctx);
				else
					exc = Printings.CancelaNewlandN950NFCe(sIp, sPort, sMarca,
							sNumeroNF, sSerieNF, iGaveta == 1, iCortar == 1,
							ctx);
			}else if(sMarca.contains("SK210")){
				exc = Printings.CancelaSk210NFCe(sIp, sPort, sMarca,
						sNumeroNF, sSerieNF, iGaveta == 1, iCortar == 1,
						ctx);
			} else if(sMarca.contains("GPOS720")){
				exc = Printings.CancelaGpos720NFCe(sIp, sPort, sMarca,
						sNumeroNF, sSerieNF, iGaveta == 1, iCortar == 1,
						ctx);				
			} else if(sMarca.contains("TSG810")){
				exc = Printings.CancelaGpos720NFCe(sIp, sPort, sMarca,
						sNumeroNF, sSerieNF, iGaveta == 1, iCortar == 1,
						ctx);				
			}
			
			else if (sMarca.contains("GRAFICO")) {
				exc = Printings.CancelaImageNFCe(sIp, sPort, sMarca, sNumeroNF,
						sSerieNF, iGaveta == 1, iCortar == 1, ctx, paperSize);
			} else if (sMarca.toUpperCase().contains("SUNMI")) {
				exc = Printings.CancelaSunMiMiniNFCe(sIp, sPort, sMarca,
						sNumeroNF, sSerieNF, iGaveta == 1, iCortar == 1, ctx);
			} else if (sMarca.toUpperCase().contains("POSTECH")) {
				exc = Printings.CancelaPostechNFCe(sIp, sPort, sMarca,
						sNumeroNF, sSerieNF, iGaveta == 1, iCortar == 1, ctx);
			} else if (sMarca.toUpperCase().contains("K2 BUILT-IN")) {
				exc = Printings.CancelaSunMiK2NFCe(sIp, sPort, sMarca,
						sNumeroNF, sSerieNF, iGaveta == 1, iCortar == 1, ctx);
			}else if(sMarca.toUpperCase().contains("ALTANIA")){
				exc = Printings.CancelaAltaniaM8NFCe(sIp, sPort, sMarca,
						sNumeroNF, sSerieNF, iGaveta == 1, iCortar == 1, ctx);
			}else if(sMarca.toUpperCase().contains("POSITIVO")){
				exc = Printings.CancelaAltaniaM8NFCe(sIp, sPort, sMarca,
						sNumeroNF, sSerieNF, iGaveta == 1, iCortar == 1, ctx);
			}

			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			customPd.setTitle("Estorno de documentos fiscais");
			customPd.setMessage("Aguarde, realizando estorno do documento selecionado");
			customPd.show();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			customPd.dismiss();
			if (exc == null) {
				Messages.MessageAlert(ctx, "Cancelamento de Notas Fiscais",
						"Nota Fiscal cancelada com sucesso ",
						1);
				
				// The sale is reversed only after the cancel is confirmed, using the user id
				// resolved in doInBackground.
				dbHelper.Estorna_Venda(
						iVenda_id, new Date(),iUserAuthCancel);
				Messages
						.MessageAlert(
								ActivityVenPainelDocInfo.this,
								"Estorno",
								"Estorno da Venda No."
										+ String.valueOf(iVenda_id)
										+ " concluída com sucesso.",
								1);
				dbHelper.setCancelaUtilizacaoDevolucao(iVenda_id);

			} else if (exc != null && exc.getMessage().contains("não configurada")) {
				Messages.MessageAlert(ctx,
						"Reimpressão de Notas Fiscais",
						" Impressora não configurada ou desativada ");
			} else if (exc != null && !bEmitido) {
				Messages.MessageAlert(ctx, "Cancelamento de Notas Fiscais",
						"Nota Fiscal cancelada com sucesso ",
						1);
				dbHelper.Estorna_Venda(
						iVenda_id, new Date(),iUserAuthCancel);
				dbHelper.setCancelaUtilizacaoDevolucao(iVenda_id);
				Messages
						.MessageAlert(
								ActivityVenPainelDocInfo.this,
								"Estorno de Venda",
								"Estorno da Venda No."
										+ String.valueOf(iVenda_id)
										+ " concluída com sucesso (estorno de venda de documento com problemas de emissão)",
								1);
			} 
			else
				Messages
						.MessageAlert(
								ctx,
								"Cancelamento de Notas Fiscais",
								"Erro ao cancelar notas fiscais "
										+ " \nMensagem de erro: "
										+ exc.toString()
										+ "\n 1. Verifique se há conexão com Internet\n"
										+ " 2. Verifique se a impressora está ligado e com papel\n"
										+ " 3. Notas emitidas há mais de 30 minutos não podem ser canceladas");
		}
	}
}
