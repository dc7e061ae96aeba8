package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Environment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.Perfil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivityVenPainelDocInfo extends Activity {

	private DBAdapter dbHelper;

	View viewDialog;

	int iVendaId = 0;
	int iVendaAuxSplit_id = 0;
	String sVendaAuxSplit_doc = "";
	private String sVendaDetalhe = "";

	private String sNumeroNF = "";
	private String sSerieNF = "";
	private String sNumeroNFSe = "";
	private String sSerieNFSe = "";

	private String xmlFile = "";
	private String sChaveCfe = "";
	private int iVendaidLongo = -1;
	private int iEmitidoDoc = 0;

	private String sVendaIngressoFileName = "";

	String sTextoBufferIngresso = "";

	String sFiscalDate = "";

	private String sDetalheCliente = "";

	private int iVenda_id;
	private String sSenha = "";

	String sStatus = "";

	int ivend_nu_nf = 0;

	/** Ajusta a autura um listview (usado em WrapContent Listview) **/
	public void justifyListViewHeightBasedOnChildren(ListView listView) {

		ListAdapter adapter = listView.getAdapter();

		// Without an adapter there is nothing to measure, so the height is left unchanged.
		if (adapter == null) {
			return;
		}
		ViewGroup vg = listView;
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View listItem = adapter.getView(i, null, vg);
			// Measuring with 0,0 (UNSPECIFIED) lets each item report its natural height,
			// independent of the list's current size.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams par = listView.getLayoutParams();
		// Total height is the sum of the measured item heights plus one divider between each pair
		// of items. For example, 3 items of 50 px with a 2 px divider give 150 + 2*2 = 154 px.
		par.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
		listView.setLayoutParams(par);
		listView.requestLayout();
	}



	//region "Acoes pos venda (Recibo, documento fiscal, estornar, etc"
	/**
	 * Shows the post-sale actions dialog (reprint receipt, fiscal document, reversal, correction).
	 */
	public void Show_Conta(Context ctx, boolean bFiscal) {
		AlertDialog dialog = ShowDialogAcoesConta(ctx, bFiscal);
		dialog.show();
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

	}//
	public AlertDialog ShowDialogAcoesConta(Context con, boolean bFiscal)  {

		AlertDialog.Builder builder;
		// From Lollipop on, the dialog is wrapped in the light device-default dialog theme. Older
		// versions use the caller's theme.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			builder = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
		} else {
			builder = new AlertDialog.Builder(con);
		}

		final LayoutInflater layout = LayoutInflater.from(con);
		viewDialog = layout.inflate(R.layout.ven_panel_choose, null);
		builder.setCancelable(true);

		// view
		builder.setView(viewDialog);

		DBAdapter mDB = new DBAdapter(con);
		mDB.open();

		final ImageButton imagebtnDocFiscal	= (ImageButton) viewDialog.findViewById(R.id.imagebtnDocFiscal);
		final ImageButton imagebtnRecibo 	= (ImageButton) viewDialog.findViewById(R.id.imagebtnRecibo);
		final ImageButton imagebtnEstornar 	= (ImageButton) viewDialog.findViewById(R.id.imagebtnEstornar);
		final ImageButton imagebtnCorrigirNota 	= (ImageButton) viewDialog.findViewById(R.id.imagebtnCorrigirNota);

		final TextView tvReimprimirDocFiscal = (TextView) viewDialog.findViewById(R.id.tvReimprimirDocFiscal);
		final TextView tvReimprimirRecibo	= (TextView) viewDialog.findViewById(R.id.tvReimprimirRecibo);
		final TextView tvEstornar 	= (TextView) viewDialog.findViewById(R.id.tvEstonar);
		final TextView tvCorrigir 	= (TextView) viewDialog.findViewById(R.id.tvCorrigir);

		Typeface font = Typeface.createFromAsset(con.getAssets(), "fonts/RobotoCondensed-Regular.ttf");
		Utils.overrideFonts(con, viewDialog, font);


		if (!bFiscal) {
			//Se pessoa desabilita fiscal, não aparece botão de fiscal
			imagebtnDocFiscal.setVisibility(View.GONE);
			tvReimprimirDocFiscal.setVisibility(View.GONE);

			imagebtnCorrigirNota.setVisibility(View.GONE);
			tvCorrigir.setVisibility(View.GONE);
		}else{

			// NFCe is checked before SAT, so when both flags are 1 the button shows the NFCe icon
			// and label.
			if (DBAdapter.CONFIGS.get_cfg_nfce() == 1) {
				imagebtnDocFiscal.setImageDrawable(getResources().getDrawable(R.drawable.prn_nfce));
				tvReimprimirDocFiscal.setText("Imprimir\nNFCe");
			}
			else if (DBAdapter.CONFIGS.get_cfg_sat() == 1) {
				imagebtnDocFiscal.setImageDrawable(getResources().getDrawable(R.drawable.prn_sat));
				tvReimprimirDocFiscal.setText("Imprimir\nSAT");
			}
		}



		final AlertDialog dialogAcoes = builder.create();


		//region "Click"
		imagebtnRecibo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Show_Reimprime();
				dialogAcoes.dismiss();
			}
		});


		imagebtnDocFiscal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//Se nfce, so imprime se houver numero de nota
				if(DBAdapter.CONFIGS.get_cfg_nfce() == 1 && ivend_nu_nf <= 0){
					Messages.MessageAlert(ActivityVenPainelDocInfo.this, "Emissão de Documento Fiscal","Emissão deste documento fiscal não é possível pois não há número de nota associado.");
				}else{
					Show_ImpressaoConta(ActivityVenPainelDocInfo.this,true);
				}

				dialogAcoes.dismiss();
			}
		});

		imagebtnEstornar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Perfil perfil = dbHelper.getPerfilPermissao(sSenha);

				// Any status starting with "E" counts as already cancelled and blocks both
				// reversal and correction, whatever the profile allows.
				if( sStatus.startsWith("E")){
					//Não deixa cancelar pois já está cancelada
					Toast.makeText(con, "Documento já consta como cancelado.", Toast.LENGTH_LONG).show();
				}
				else if(perfil.get_perf_estorno() == 1){
					int iAuthUser = DBAdapter.USER_LOGGED.get_id();

					// If no user matches sSenha, the logged-in user's id is kept as the
					// authorizing user.
					try{
						iAuthUser = dbHelper.getUser(sSenha).get_id();
					}catch (Exception ex){

					}

					cancelaRecibo(iAuthUser);
				}else{

					// Without estorno permission, the access dialog is shown instead of
					// cancelling.
					Show_Acessos(con, "Estorno");
				}

				dialogAcoes.dismiss();
			}
		});
		imagebtnCorrigirNota.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Perfil perfil = dbHelper.getPerfilPermissao(sSenha);

				if(sStatus.startsWith("E")){
					//Não deixa cancelar pois já está cancelada
					Toast.makeText(con, "Documento já consta como cancelado.", Toast.LENGTH_LONG).show();
				}
				else if (perfil.get_perf_estorno() == 1) {

					corrigeNotaFiscal();

				} else {

					Show_Acessos(con, "Corrigir");
				}

				dialogAcoes.dismiss();


				// This runs after the dialog is dismissed, whichever permission branch was taken.
				// Only a row with status 'R' and this iVenda_id is set back to unsynchronized.
				if(DBAdapter.CONFIGS.get_cfg_sat() == 1 || DBAdapter.CONFIGS.get_cfg_nfce() == 1) {
					//Marca a venda como não sincronizada
					try {
						dbHelper.execSQLCRUD("update venda set vend_sinc = 0 where vend_status ='R' and _id = " + iVenda_id);
					} catch (Exception ex) {

					}
				}
			}
		});
		//endregion

        return dialogAcoes;
    }//

	private void getDocValues(int OrderId) {
		Cursor cursor = dbHelper.fetchAllUltimasVendas( false, sFiscalDate, sFiscalDate, OrderId);

		sVendaDetalhe = cursor.getString(cursor.getColumnIndexOrThrow("ultven_detalhe"));

		String sNomeCliente = cursor.getString(cursor.getColumnIndexOrThrow("cli_nome"));
		String sFoneCliente = cursor.getString(cursor.getColumnIndexOrThrow("cli_fone1"));
		String sEndCli = cursor.getString(cursor.getColumnIndexOrThrow("cli_endereco"));
		String sEndNoCli = cursor.getString(cursor.getColumnIndexOrThrow("cli_endereco_nro"));
		String sEndBairroCli = cursor.getString(cursor.getColumnIndexOrThrow("cli_end_bairro"));
		String sEndCepCli = cursor.getString(cursor.getColumnIndexOrThrow("cli_end_cep"));
		String sEndCompl = cursor.getString(cursor.getColumnIndexOrThrow("cli_end_compl"));
		String sEndCidade = cursor.getString(cursor.getColumnIndexOrThrow("cli_end_cidade"));
		String sObsCli = cursor.getString(cursor.getColumnIndexOrThrow("cli_obs"));
		String sEntregador = cursor.getString(cursor.getColumnIndexOrThrow("usua_nome"));

		String sVendaId = cursor.getString(cursor.getColumnIndexOrThrow("id"));
		// Left-pads the id to at least four digits and keeps only the last four. For example, "7"
		// becomes "00007", then "0007"; "12345" becomes "2345". The unpadded-but-prefixed
		// sIdLeadZeros is kept for iVendaidLongo below.
		String sIdLeadZeros = "0000" + sVendaId;
		sVendaId = sIdLeadZeros.substring(sIdLeadZeros.length() - 4);

		///////////////////////////////////////////////////////////////////////////////
		//// Descarte de pedido
		TextView tvDescarte = (TextView) findViewById(R.id.tvDescarte);
		tvDescarte.setText("");
		// A positive vend_nu_nf_descarte adds a notice that this note number is queued for
		// cancellation or voiding; otherwise the label stays empty.
		if (cursor.getInt(cursor.getColumnIndexOrThrow("vend_nu_nf_descarte")) > 0) {
			String sNu_Nf_Descarte = "" + cursor.getInt(cursor.getColumnIndexOrThrow("vend_nu_nf_descarte"));
			tvDescarte.setText("A nota número " + sNu_Nf_Descarte + " foi referenciada para descarte e será cancelada ou inutilizada");
		}

		/// Ingresso
		if (DBAdapter.CONFIGS.get_cfg_oem_cod_ref().equals("INT")) {

			String sDataMovto = "" + cursor.getString(cursor.getColumnIndexOrThrow("ultven_dtmovto"));
			// Slashes are removed and the first two characters dropped. For a value such as
			// "12/03/2024" this gives "032024". That is prefixed to the four-digit id to form the
			// ticket file name, e.g. "0320240007.txt".
			sDataMovto = sDataMovto.replace("/", "");

			try {
				sDataMovto = sDataMovto.substring(2);

				sVendaIngressoFileName = sDataMovto + sVendaId;

				StringBuilder builder;
				File f_ingresso_txt = new File(
						Environment.getExternalStorageDirectory() + File.separator
								+ "Tab" + File.separator
								+ "INT" + File.separator
								+ sVendaIngressoFileName + ".txt");
				// If the file is absent, sTextoBufferIngresso keeps whatever it held before. Lines
				// are joined with no separator between them.
				if (f_ingresso_txt.exists()) {

					FileInputStream fis = new FileInputStream(f_ingresso_txt);

					InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
					BufferedReader in = new BufferedReader(isr);

					builder = new StringBuilder();

					String line;
					while ((line = in.readLine()) != null) {
						builder.append(line);
					}
					in.close();

					sTextoBufferIngresso = builder.toString();
				}
			} catch (Exception ex) {

			}
		}

		//Taxa entrega e troco delivery
		double dValorTroco = cursor.getDouble(cursor.getColumnIndexOrThrow("vend_vl_troco"));
		double dValorEntrega = cursor.getDouble(cursor.getColumnIndexOrThrow("vend_vl_taxa"));
		String sTroco = "";

		// The change note is added only for a positive change amount.
		if (dValorTroco > 0) {
			sTroco = "           *** LEVAR TROCO R$ " + String.format("%1$,.2f", dValorTroco) + " ***";
		}

		// Only module 5 sales get the customer and delivery block prepended to the detail text.
		// For all other modules, sDetalheCliente is cleared.
		if (cursor.getInt(cursor.getColumnIndexOrThrow("vend_modulo")) == 5) {
			sDetalheCliente = "Dados Cliente\nNOME :" + sNomeCliente + "\nFONE :" + sFoneCliente + "(#" + sVendaId + ")\n" +
					"END. :" + sEndCli + "\nNo.  :" + sEndNoCli + "\nBAIR.:" + sEndBairroCli + "\n" +
					"COMPL:" + sEndCompl + "\nCID. :" + sEndCidade + "\nCEP  :" + sEndCepCli + "\nOBS. :" + sObsCli + "\n" +
					"ENTR.:" + sEntregador + "\nTAXA : R$ " + String.format("%1$,.2f", dValorEntrega) + "\n"+sTroco;

			sVendaDetalhe = sDetalheCliente + "\n\n" + sVendaDetalhe;
		}
		else{
			sDetalheCliente = "";
		}

		// NOta fiscal
		sNumeroNF = cursor.getString(cursor.getColumnIndexOrThrow("vend_nu_nf"));
		sSerieNF = cursor.getString(cursor.getColumnIndexOrThrow("vend_serie_nf"));

		// A sale with no stored series falls back to the configured NFCe series.
		if(sSerieNF == null){
			sSerieNF = DBAdapter.CONFIGS.get_cfg_serie_nfce();
		}

		// NFSe
		sNumeroNFSe = cursor.getString(cursor.getColumnIndexOrThrow("vend_nu_nfse"));
		sSerieNFSe = cursor.getString(cursor.getColumnIndexOrThrow("vend_serie_nfse"));
		// The RPS line is appended only when vend_nu_nfse reads as a positive integer.
		if (cursor.getInt(cursor.getColumnIndexOrThrow("vend_nu_nfse")) > 0) {
			sVendaDetalhe += "RPS Numero:" + sNumeroNFSe + " Serie: " + sSerieNFSe;
		}

		// order_id
		iVenda_id = cursor.getInt(cursor.getColumnIndexOrThrow("ultven_vend_id"));

		// Prefixing "" turns a null vaux_doc into the text "null" for xmlFile, while sChaveCfe
		// stays null.
		xmlFile = "" + cursor.getString(cursor.getColumnIndexOrThrow("vaux_doc"));
		sChaveCfe = cursor.getString(cursor.getColumnIndexOrThrow("vaux_doc"));

		//CHave
		if(DBAdapter.CONFIGS.get_cfg_nfce() == 1) {

			try {
				// For a split sale under NFCe, the note number is taken from the nine characters
				// at positions 25 to 33 of the split document. If that document is shorter, the
				// exception is swallowed and the cursor's number is kept.
				if (iVendaAuxSplit_id > 0) {
					sNumeroNF = sVendaAuxSplit_doc.substring(25, 34);
					xmlFile = sVendaAuxSplit_doc;
				}
			}catch (Exception ex){

			}
		}


		iEmitidoDoc = cursor.getInt(cursor.getColumnIndexOrThrow("vaux_emitido"));

		try {
			String sDtMovto = cursor.getString(cursor.getColumnIndexOrThrow("ultven_dtmovto"));
			sDtMovto = sDtMovto.replaceAll("/", "");
			sDtMovto = sDtMovto.substring(2);

			// This concatenates the trimmed date with sIdLeadZeros, which has not been shortened
			// to four digits. If the result is not numeric or exceeds int range, parsing throws
			// and iVendaidLongo keeps its previous value, starting at -1.
			iVendaidLongo = Integer.parseInt(sDtMovto + sIdLeadZeros);

		} catch (Exception ex) {

		}
	}//

	//endregion


	//region "Reimprime"

	/**
	 * Reprint the last account  or print missing accounts
	 */
	private void Show_Reimprime() {
		// Detail text shorter than 10 characters is treated as absent. The sale is queued for
		// printing by id instead of being reprinted from text.
		if (sVendaDetalhe.length() < 10) {
			try {
				dbHelper.Imprime_Venda_Missing(iVendaId);
				Utils.customToast("Documento está pronto para ser impresso", ActivityVenPainelDocInfo.this, false);
			} catch (Exception ex) {
			}

		} else {
			// The cash printer is tried first. The conference printer is used only when no cash
			// printer row exists.
			SimpleDateFormat datetimeformat = new SimpleDateFormat("dd/MM/yy HH:mm:ss");
			// This banner is replaced by the cash printer's own header in the first branch but is
			// kept and prefixed in the conference printer branch.
			String sCabecalho = "********************\n* Reimpresso em :  *\n* " + datetimeformat.format(new Date()) + "*\n********************\n\n";
			String sIp;
			String sPort;
			String sMarca;
			int iCortar;
			int iGaveta;
			String sTexto = sVendaDetalhe;
			String sRodape;

			Cursor cursorCaixa = dbHelper.fetchImpressoraCaixa();
			if (cursorCaixa.moveToFirst()) {
				sIp = cursorCaixa.getString(0);
				sPort = cursorCaixa.getString(cursorCaixa.getColumnIndexOrThrow("imp_port"));
				sMarca = cursorCaixa.getString(cursorCaixa.getColumnIndexOrThrow("imp_marca"));
				iCortar = cursorCaixa.getInt(1);
				iGaveta = cursorCaixa.getInt(2);
				sCabecalho = cursorCaixa.getString(7);
				sRodape = cursorCaixa.getString(8);
				String sPaperSize = cursorCaixa.getString(cursorCaixa.getColumnIndex("imp_paper_size"));
				int iModoEco = cursorCaixa.getInt(cursorCaixa.getColumnIndexOrThrow("imp_paper_modo_eco"));


				Printings.RollSize paperSize = Printings.RollSize.Size72MM;
				// The stored size 48 selects the 48 mm roll; any other value, including null read
				// as 0, selects 72 mm.
				int paperSizeIndex = cursorCaixa.getInt(cursorCaixa.getColumnIndex("imp_paper_size"));
				if (paperSizeIndex == 48) {
					paperSize = Printings.RollSize.Size48MM;
				}

				// With the INT OEM reference, the buffered ticket text replaces the sale detail.
				// The buffer is cleared after printing so a second reprint needs the file read
				// again.
				if (DBAdapter.CONFIGS.get_cfg_oem_cod_ref().equals("INT")) {
					//Ingresso precisa ser impresso
					String mTexto = sTextoBufferIngresso;

					if (mTexto.length() > 1) {
						sTexto = mTexto;

						// Ticket reprints go through RePrintIngressoThread with the parsed
						// RollSize, while normal reprints pass the raw paper-size string to
						// PrintTask.
						RePrintIngressoThread(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, this, paperSize, iModoEco == 1);
						sTextoBufferIngresso = "";

					} else {
						//Nao encontrou ticket para ser reimpresso
						Messages.MessageAlert(this, "Reimpressão Ingresso", "Oops! Não encontramos o referido ingresso para efetuar sua reimpressão.");
					}

				} else {
					//Impressão normal para inpressora
					PrintTask task = new PrintTask();
					task.execute(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, sPaperSize, iModoEco == 1);
				}

			} else {

				Cursor cursorConferencia = dbHelper.fetchImpressoraConferencia();
				if (cursorConferencia.moveToFirst()) {
					sIp = cursorConferencia.getString(0);
					sPort = cursorConferencia.getString(cursorConferencia.getColumnIndexOrThrow("imp_port"));
					sMarca = cursorConferencia.getString(cursorConferencia.getColumnIndexOrThrow("imp_marca"));
					iCortar = cursorConferencia.getInt(1);
					iGaveta = cursorConferencia.getInt(2);
					sCabecalho += cursorConferencia.getString(7);
					sRodape = cursorConferencia.getString(8);
					String sPaperSize = cursorConferencia.getString(cursorConferencia.getColumnIndex("imp_paper_size"));
					int iModoEco = cursorConferencia.getInt(cursorConferencia.getColumnIndexOrThrow("imp_paper_modo_eco"));

					Printings.RollSize paperSize = Printings.RollSize.Size72MM;
					int paperSizeIndex = cursorConferencia.getInt(cursorConferencia.getColumnIndex("imp_paper_size"));
					if (paperSizeIndex == 48) {
						paperSize = Printings.RollSize.Size48MM;
					}

					if (DBAdapter.CONFIGS.get_cfg_oem_cod_ref().equals("INT")) {
						//Ingresso precisa ser impresso
						String mTexto = sTextoBufferIngresso;
						// Here an empty ticket buffer prints nothing and shows no message, and the
						// buffer is cleared either way.
						if (mTexto.length() > 1) {
							sTexto = mTexto;
							RePrintIngressoThread(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, this, paperSize, iModoEco == 1);
						}
						sTextoBufferIngresso = "";
					} else {
						//Impressão normal para inpressora
						PrintTask task = new PrintTask();
						task.execute(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, iGaveta == 1, iCortar == 1, ActivityVenPainelDocInfo.this, sPaperSize, iModoEco == 1);
					}

				} else {
					// Reached only when neither a cash nor a conference printer row is returned.
					Messages.MessageAlert(this, "Reimpressão de comprovantes", "Impressora de caixa/conferência não estão  configuradas e/ou ativas.\n");
				}
			}
		}
	}//

	//endregion


}//
