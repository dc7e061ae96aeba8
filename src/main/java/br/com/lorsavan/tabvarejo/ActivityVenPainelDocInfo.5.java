package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.view.ContextThemeWrapper;

import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.FileTipo;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.ActivityVen;
import br.com.lorsavan.tabvarejo.dm.Configuracao;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.nfce.NFCeHeader;
import java.util.ArrayList;
import java.util.Date;

public class ActivityVenPainelDocInfo extends Activity {	
	private DBAdapter dbHelper;	
	int iVendaId = 0;
	int iVendaAuxSplit_id = 0;
	String sVendaAuxSplit_doc = "";
	private String sVendaDetalhe="";
	private String sNumeroNF="";
	private String sSerieNF="";		
	private String xmlFile="";
    private int iVenda_id;
    private String sChaveCfe="";
	private int iEmitidoDoc=0;				
    private Typeface typefaceCondensed;
		
	private void Show_ReimprimeNFCE(final String sNumeroNF, String sSerieNF, final String sDocSituacao){
		String sTexto = "";
		boolean isRejected = false;
		Cursor c;
		String sIp,sPort,sMarca, sCabecalho, sRodape;
		int iGaveta,iCortar,iEcoPaper;
		Printings.RollSize rollSize = Printings.RollSize.Size72MM;
				
		try {
			int dstatus = Integer.parseInt(sDocSituacao);
			// Status codes of 201 and above count as rejected, which forces a new emission below
			// even when no document is pending; a non-numeric status leaves isRejected false.
			if (dstatus>=201){
				isRejected = true;
			}
		}catch (Exception e){
		}
		
		try{
			// Keeps the text before the first "--"; when the detail has no "--", indexOf gives -1,
			// substring throws, and PRINT_INFO_AD keeps its earlier value.
			Printings.PRINT_INFO_AD = sVendaDetalhe.substring(0, sVendaDetalhe.indexOf("--"));
		}catch (Exception e) {
		}			

		//region 		Imp. Configuration 
		
		c = dbHelper.fetchImpressoraCaixa();
		
		if (c.moveToFirst()) {
			sIp = c.getString(0);
			sPort = c.getString(c.getColumnIndexOrThrow("imp_port"));
			sMarca = c.getString(c.getColumnIndexOrThrow("imp_marca"));
			iCortar = c.getInt(c.getColumnIndexOrThrow("imp_cortar"));
			iGaveta = c.getInt(c.getColumnIndexOrThrow("imp_gaveta"));
			iEcoPaper = c.getInt(c.getColumnIndexOrThrow("imp_paper_modo_eco"));
			// Any paper size other than 48 falls back to the 72 mm roll.
			rollSize = c.getInt(c.getColumnIndexOrThrow("imp_paper_size"))==48?Printings.RollSize.Size48MM:Printings.RollSize.Size72MM;
			
			// Header and footer come from fixed column positions 7 and 8, so the cursor's column
			// order from fetchImpressoraCaixa must stay stable.
			sCabecalho = c.getString((7)); sRodape = c.getString((8));
			boolean bMargemSuperior = c.getInt(c.getColumnIndexOrThrow("imp_margem_superior"))==1;
			boolean bMargemInferior = c.getInt(c.getColumnIndexOrThrow("imp_margem_inferior"))==1;
			
			Printings.nfce_temp = dbHelper.getNFCe(iVenda_id);					
			try{
				Printings.CUSTOMER_SIGNED_BILL_STATEMENT = Utils.getPaymentTefDetails(Printings.nfce_temp);						
			}
			catch (Exception e){}

			//ajustar taxa negativa
			try {
				if (Printings.nfce_temp.get_nfce_tipo_desc_acresc().equals("A$")) {
					double dvalorTotal = Utils.roundTwoDecimals(Printings.nfce_temp.get_nfce_vl_total());
					double dvalorAcrescimo = Double.parseDouble(Printings.nfce_temp.get_nfce_valor_desc_acresc());
					// A fixed-amount addition ("A$") equal to or above the rounded total is capped
					// one cent below it, e.g. total 50.00 and addition 60.00 become 49.99.
					// String.format uses the default locale, so the decimal separator may be a
					// comma.
					if(dvalorAcrescimo>=dvalorTotal)
					{
						Printings.nfce_temp.set_nfce_valor_desc_acresc(String.format("%.2f", dvalorTotal-0.01));
						Printings.nfce_temp.set_nfce_obs_adicional(" Vl taxa ajustado ao max permitido");
						Utils.createLogFile("Acrescimo ajustado ao limite permitido");
					}
					else {
						// Clears any earlier adjustment note when the addition is within the
						// limit.
						Printings.nfce_temp.set_nfce_obs_adicional("");
					}
				}
			}
			catch (Exception e){   }												

			int iNfceEcf = dbHelper.getDocFiscalPendente(iVenda_id);
			// A fresh emission runs only when no contingency expiry time is set and the sale
			// either has a pending fiscal document (id >= 0) or its status is rejected; otherwise
			// the stored XML is reprinted as is.
			if(Printings.dtTimeCtgExpires==null && (iNfceEcf >=0 ||isRejected)){
				try {
					// The split-discount adjustment applies only when both the addition-tax
					// standard and discount-in-fees settings are off; a failure leaves nfce_temp
					// as it was.
					if(DBAdapter.CONFIGS.get_cfg_addition_tax_std()==0 && DBAdapter.CONFIGS.get_cfg_discount_in_fees()==0) {
						Printings.nfce_temp = ActivityVen.getNFCeSplitDiscount(Printings.nfce_temp);
					}
				} catch (Exception e) {
				}

				if (iVendaAuxSplit_id <= 0) {
					PrintNFCEThread(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, this, Printings.nfce_temp, DBAdapter.CONFIGS, rollSize,iEcoPaper==1);
				}
				else {
					ArrayList<NFCeHeader> lstDocNFCe = null;
					try {
						lstDocNFCe = new ArrayList<NFCeHeader>();
						lstDocNFCe = ActivityVen.getSplitDocNFCeSat(Printings.nfce_temp, this.getApplicationContext());
					} catch (Exception e) {
						lstDocNFCe = null;
					}
					// If the split lookup throws, the list is null and this loop throws
					// NullPointerException; only the entry whose rateio cupom id matches
					// iVendaAuxSplit_id is printed, and none is printed when no entry matches.
					for (int i = 0; i < lstDocNFCe.size(); i++) {
						int vaux_id_split = lstDocNFCe.get(i).get_nfce_rateio_cupom_id();
						if (vaux_id_split == iVendaAuxSplit_id) {
							Printings.nfce_temp = lstDocNFCe.get(i);
							PrintNFCEThread(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, this, Printings.nfce_temp, DBAdapter.CONFIGS, rollSize,iEcoPaper==1);
							break;
						}

					}
				}
				// Runs after the print thread only starts, so the sale is marked for sync before
				// the printing result is known.
				dbHelper.SetVendaSinc(iVenda_id, 0, 0, "");
				if (DBAdapter.CONFIGS.get_cfg_nfce() == 1) {
					try {
						if (this.iVendaAuxSplit_id > 0) {
							// Deletes the rows with vrc_id -1 for this split doc, but only when
							// the doc appears more than once, so a single row is kept. Single
							// quotes are doubled so the doc text cannot end the SQL literal.
							dbHelper.execSQLCRUD("delete  from venda_aux  where vaux_doc in (select vaux_doc from venda_aux where vaux_doc ='" + String.valueOf(sVendaAuxSplit_doc).replace("'", "''") + "' group by vaux_doc having count(vaux_doc)>1 ) and vaux_vrc_id = -1 ");
						}
					} catch (Exception e) {
					}
				}

			}
			else{
				try{
				Utils.createLogFile("Reimpressao NFCe\n id Venda:" + iVendaId);
				}catch (Exception e) {

				}

				PrintNfceTask printNfceTask = new PrintNfceTask();
				printNfceTask.execute(sIp,sPort,sMarca,this.xmlFile,iGaveta==1,iCortar==1,this,rollSize,iEcoPaper==1);
			}
		}
		else {
			
			Messages.MessageAlert(this, "Reimpressão de Notas Fiscais", " Impressora não configurada ou desativada ");
		}	
		
		//endregion  	
	}
	

	/**
	 * Prints the NFCe on a background thread chosen by the printer brand, saves the result to
	 * venda_aux, then dismisses the progress dialog, whose dismiss listener shows the last error
	 * and refreshes the list.
	 */
	public void PrintNFCEThread(final String sIp,final String sPort, final String sMarca, final String sCabecalho, final String sTexto, final String sRodape, final boolean bGaveta, final boolean bCortar, final Context  ctx, final NFCeHeader nfce, final Configuracao configs, final Printings.RollSize rollSize,final boolean bModoEco){
		CustomProgressDialog ringProgressDialog = new CustomProgressDialog(ctx);
		ringProgressDialog.setTitle("Emissão de documentos ");
		ringProgressDialog.setMessage("Aguarde corrigindo a impressão dos documentos fiscais...");
		
		ringProgressDialog.show();

		ringProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				try{
					Utils.customToastAlert(Utils.sLastErrorNotification,ActivityVenPainelDocInfo.this,typefaceCondensed);
					DisplayListViewPainelDocInfo(iVenda_id);
					
				}catch (Exception e2){}
			}
		});
		
		Runnable progressRunnable = new Runnable() {

		    @Override
		    public void run(){
				try {
        	    	// Matching is by substring of the uppercased brand, so order matters: the
        	    	// first match wins. URANO and CIS need an exact match, and a brand that
        	    	// matches nothing prints nothing, but the result is still recorded below.
        	    	if(sMarca.toUpperCase().contains("TELLEVIA")){
						Printings.OpenPrnGENERICNFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,true);
					}else if(sMarca.toUpperCase().contains("DATECS")){
						Printings.OpenPrnDARUMANFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,rollSize);
					}else if(sMarca.toUpperCase().contains("MODO TEXTO")){
						Printings.OpenPrnGENERICNFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,bModoEco);
					}
					else if(sMarca.toUpperCase().contains("BIXOLON")){
						Printings.OpenPrnGENERICNFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,bModoEco);
					}
					else if(sMarca.toUpperCase().contains("RIPAC BUILT-IN")){
						Printings.OpenPrnGENERICNFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,bModoEco);
						
					}else if(sMarca.toUpperCase().contains("EPSON")){
						Printings.OpenPrnGENERICNFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,bModoEco);
					}
					else if(sMarca.toUpperCase().contains("PRINOLIA")){
						Printings.OpenPrnGENERICNFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,bModoEco);
					}										
					else if (sMarca.toUpperCase().contains("ALVONIA")) {
						Printings.OpenPrnGPOSNFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,bModoEco);
					}												
					else if(sMarca.toUpperCase().contains("INGENICO")){
						Printings.OpenPrnA8NFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,bModoEco);
					}
					else if(sMarca.toUpperCase().contains("CLOVER")){
						Printings.OpenPrnCloverNFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,bModoEco);
					}
					else if(sMarca.toUpperCase().contains("NEWLAND")){
						if(Utils.isNewlandTerminal()){
							Printings.OpenPrnNewlandNFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,bModoEco);
						}else {
							Printings.OpenPrnNewlandN950NFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,bModoEco);
						}
					}
					else if(sMarca.toUpperCase().contains("SK210")){
							Printings.OpenPrnSk210NFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,bModoEco);
					}
					else if(sMarca.toUpperCase().contains("GPOS720")){
						Printings.OpenPrnGpos720NFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,bModoEco);
					}
					else if(sMarca.toUpperCase().contains("TSG810")){
						Printings.OpenPrnGpos720NFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,bModoEco);
					}
					else if(sMarca.toUpperCase().contains("MODO GRAFICO")){
						Printings.OpenPrnImageNFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,rollSize,bModoEco);
					}
					else if(sMarca.toUpperCase().equals("URANO")){
						Printings.OpenPrnGENERICNFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,bModoEco);
					}else if(sMarca.toUpperCase().equals("CIS")) {
						Printings.OpenPrnGENERICNFCe(sIp, sPort, sMarca, nfce, configs, bGaveta, bCortar, ctx, bModoEco);
					}else if(sMarca.toUpperCase().contains("SUNMI")){
						Printings.OpenPrnSunMiminiNFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,rollSize,bModoEco);
					}else if(sMarca.toUpperCase().contains("POSTECH")){
						Printings.OpenPrnPostechNFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,rollSize,bModoEco);
					}else if(sMarca.toUpperCase().contains("K2 BUILT-IN")){
						Printings.OpenPrnSunMiK2NFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,rollSize,bModoEco);
					}else if(sMarca.toUpperCase().contains("ALTANIA")){
						Printings.OpenPrnAltaniaM8NFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,rollSize,bModoEco);
					}else if(sMarca.toUpperCase().contains("POSITIVO")){
						Printings.OpenPrnAltaniaM8NFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,rollSize,bModoEco);
					}else if(sMarca.toUpperCase().contains("GTOUCH")){
						Printings.OpenPrnGTouchNFCe(sIp,sPort,sMarca,nfce,configs,bGaveta,bCortar,ctx,bModoEco);
					}

				}
				catch (Exception ex){
					Utils.createLogFile("OpenPrn_NFCe: "+ex.toString());
				}
				try{
					// A positive extract number means a number was returned; a log text containing
					// "rejei" then marks it not authorized, and the extract number is saved as the
					// document number.
					if(Integer.parseInt(Printings.pNuExtratoNFCE.second)>0){

						boolean bAutorizado;
						if (Printings.pLogEventoNFCE.second.toLowerCase().contains("rejei")) {
							bAutorizado = false;
						} else {
							bAutorizado = true;
						}
						dbHelper.gravaVenda_Aux("","","","","","","","",Printings.pLogEventoNFCE.second,Printings.pNuExtratoNFCE.first,"NFCe",bAutorizado?1:0,Printings.pNuDocChave.second,nfce,0,iVendaAuxSplit_id>0);		
						// Only keys longer than 40 characters are queued for sending, using their
						// first 34 characters.
						if(Printings.pNuDocChave.second.length()>40){
								try {
									Utils.writeSendFileName(FileTipo.NFCE,Printings.pNuDocChave.second.substring(0,34));
								}
								catch (Exception e){
								}
						}													
					}
					else {
						// With no extract number, the log event's first value is stored in place
						// of the document number and the record is saved as not authorized.
						dbHelper.gravaVenda_Aux("","","","","","","","",Printings.pLogEventoNFCE.second,Printings.pLogEventoNFCE.first,"NFCe",0,Printings.pNuDocChave.second,nfce,0,iVendaAuxSplit_id>0);
					}
					
				}
				catch (Exception  e){
					Utils.createLogFile("OpenPrn_NFCe: Erro ao obter info adicionais da NFCe " + e.getMessage());
				}
				// Dismissing from the worker thread fires the dismiss listener, which updates the
				// UI.
				ringProgressDialog.dismiss();			

			}			
		};
		
		Thread t = new Thread(progressRunnable);
		t.start();
	}

	/**
	 * Asks for confirmation before reversing the selected sale. iAuthUser is passed on to the
	 * cancel tasks and to the reversal record.
	 */
	public void cancelaRecibo(int iAuthUser){

		// A negative id means no sale is selected.
		if (iVenda_id > -1) {	
			AlertDialog.Builder dialog;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				dialog = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Light_Dialog));
			} else {
				dialog = new AlertDialog.Builder(this);
			}			    
			
			dialog.setTitle("Estornar Venda");
			dialog.setMessage("Deseja estornar venda " + iVenda_id + "?");
			dialog.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Do nothing
				}

			});
			
			dialog.setPositiveButton("Confirmar", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					try{
						int venda_id = iVenda_id;
						int hasnfce = DBAdapter.CONFIGS.get_cfg_nfce();
						int hasSAT = DBAdapter.CONFIGS.get_cfg_sat();
				        // When NFCe or SAT is enabled, a sale whose fiscal document was never
				        // emitted cannot be reversed.
				        if ((hasnfce==1 || hasSAT==1 )&&iEmitidoDoc==0) {
				            Messages.MessageAlert(ActivityVenPainelDocInfo.this, "Estorno", "Estorno da Venda No." +  String.valueOf(iVenda_id)+" não realizada. É necessário emitir o documento fiscal antes de realizar o estorno", 1);
				        }
				        else {
				        	// NFCe takes precedence over SAT when both are enabled.
				        	if (hasnfce==1){
								new cancelNFCeTask().execute(sNumeroNF,sSerieNF,iEmitidoDoc==1,ActivityVenPainelDocInfo.this,iAuthUser);
				        	}
				        	else if (hasSAT==1){
								new cancelSatTask().execute(sChaveCfe,iEmitidoDoc==1,ActivityVenPainelDocInfo.this,iAuthUser);
				        	}
				        	else{
				        		// With the "INT" OEM code, the reversal is done by
				        		// cancelIngressoTask and no success message is shown here.
				        		if(DBAdapter.CONFIGS.get_cfg_oem_cod_ref().equals("INT")){
				        			new cancelIngressoTask().execute();
								}
								else {
									dbHelper.Estorna_Venda(iVenda_id,new Date(),iAuthUser);
									Messages.MessageAlert(ActivityVenPainelDocInfo.this,"Estorno","Estorno da Venda No." +  String.valueOf(iVenda_id)+" concluída com sucesso.", 1);
								}

								// Runs on both non-fiscal paths, right after the reversal starts
								// or finishes.
								dbHelper.setCancelaUtilizacaoDevolucao(venda_id);
				        	}
				        }
					}catch (Exception e){
						Messages.MessageAlert(ActivityVenPainelDocInfo.this,"Estorno","Não foi possível estornar venda. Verifique");
					}
				} }); 
			dialog.create();
			dialog.show();
		} 
		else{
			Messages.MessageAlert(this, getString(R.string.dialog_confirmacao), "Selecione a venda a ser estornada e depois clique em 'Confirmar'.");
		} 
		}
}
