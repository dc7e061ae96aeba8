/*
 * Base screen for the point-of-sale main menu: it lays out and colors nine menu buttons from
 * stored configuration, binds the vendor services of whichever payment or print terminal is
 * detected, and builds a price frame for a scale. setMainLayout caches the buttons in fields, tags
 * them with names and, when the stored layout JSON has at least nine entries, rebuilds three table
 * rows in the order it gives, looking buttons up by tag through getListBtn. All settings come from
 * the shared DBAdapter.CONFIGS object. Most configuration failures are swallowed so that the
 * default layout or colors stay in place.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.widget.Button;
import android.widget.TableRow;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.webservicesJson.CoresPDVJ;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.util.ArrayList;
import java.util.List;

public class ActivityMain extends Activity {

	/**
	 * Filled lazily by setMainLayout; a button already found is reused on later calls.
	 */
	Button btn_cadastro;
	Button btn_configura;
	Button btn_consulta;
	Button btn_suprimento;
	Button btn_sangria;
	Button btn_venda;
	Button btn_encerra;
	Button btn_relatorio;
	Button btn_sair;
	public AutoServicoTask autoServicoTask;
	/**
	 * Checked whenever a started activity returns; while it is true, any result ends the whole
	 * process.
	 */
	public static boolean BACK_PRESSED_ON_TRIAL = false;

	// Price frame for the scale: header byte, price digits, 16-bit checksum, CR LF
	public byte[] setPrecoBalanca(double preco) {

		// Fixed 11-byte frame: byte 0 header, bytes 1-6 price digits, 7-8 checksum high and low,
		// 9-10 CR LF.
		byte[] FrameComando;
		FrameComando = new byte[] { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
				0x00, 0x00, 0x00, 0x00 };

		int checkSum = 0;

		// Width 7 with two decimals, zero padded, so prices below 10000 give six digits once the
		// separator is removed; both '.' and ',' are stripped because the separator depends on the
		// default locale. Example: 12.5 gives "0012.50", then "001250".
		String sPreco = String.format("%07.2f", preco).replace(".", "")
				.replace(",", "");
		char[] cPrecoArray = sPreco.toCharArray();

		FrameComando[0] = (byte) 0x07;

		for (int i = 0; i < cPrecoArray.length; i++) {
			FrameComando[i + 1] = (byte) cPrecoArray[i];
			// Checksum is the plain sum of the digit character codes; for "001250" that is
			// 48+48+49+50+53+48 = 296, so byte 7 is 1 and byte 8 is 40.
			checkSum = checkSum + cPrecoArray[i];
		}

		FrameComando[7] = (byte) ((checkSum >> 8) & 0xff);
		FrameComando[8] = (byte) (checkSum & 0xff);
		FrameComando[9] = 0x0D;
		FrameComando[10] = 0x0A;

		return FrameComando;
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		// Returning from any activity while the trial flag is set closes this screen and ends the
		// process, so super never sees the result.
		if (BACK_PRESSED_ON_TRIAL == true) {
			finish();
			System.exit(0);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Maps a web service exception to a user message by case-insensitive substring checks on its
	 * message; other messages pass through unchanged.
	 */
	public String TranslateWebServiceError(Exception ex) {
		String ret = "Erro desconhecido";
		// A null message throws inside the try, so "Erro desconhecido" is returned.
		try {
			if (ex.getMessage().toUpperCase().contains("UNKNOWNHOST"))
				ret = "Não foi possível conectarmos com o servidor de dados";
			else if (ex.getMessage().toUpperCase().contains("CAST"))
				ret = "Cadastro de dados em branco ou incompletos";
			else if (ex.getMessage().toUpperCase().contains("UNABLE TO RESOLVE"))
				ret = "Não foi possível conectarmos com o servidor de dados";
			else
				ret = ex.getMessage();
		} catch (Exception e) {
		}

		return ret;
	}

	/**
	 * Returns at once when the configured company id equals 462, leaving every button untouched.
	 */
	public void setMainLayout() {

		if (DBAdapter.CONFIGS.get_cfg_empresa_id() == 462)
			return;

		List<Button> lstButton = new ArrayList<Button>();

		if (btn_cadastro == null)
			btn_cadastro = (Button) findViewById(R.id.btn_cadastro);
		// Tags are the names the layout metadata refers to; getListBtn matches them exactly.
		btn_cadastro.setTag("Cadastro");
		// Each button starts invisible 50 px low and fades in while sliding back to its place,
		// with a random duration between 300 and 1500 ms so the buttons arrive staggered.
		btn_cadastro.setAlpha(0);
		btn_cadastro.setTranslationY(50);
		btn_cadastro.animate().alpha(1)
				.translationYBy(-50)
				.setDuration(Utils.randInt(300, 1500));
		lstButton.add(btn_cadastro);

		if (btn_configura == null)
			btn_configura = (Button) findViewById(R.id.btn_config);
		btn_configura.setTag("Configura");
		btn_configura.setAlpha(0);
		btn_configura.setTranslationY(50);
		btn_configura.animate().alpha(1)
				.translationYBy(-50)
				.setDuration(Utils.randInt(300, 1500));
		lstButton.add(btn_configura);

		if (btn_consulta == null)
			btn_consulta = (Button) findViewById(R.id.btn_consulta);
		btn_consulta.setTag("Consulta");
		btn_consulta.setAlpha(0);
		btn_consulta.setTranslationY(50);
		btn_consulta.animate().alpha(1)
				.translationYBy(-50)
				.setDuration(Utils.randInt(300, 1500));

		try {
			// A null state setting throws here and is swallowed, leaving the default label.
			if (DBAdapter.CONFIGS.get_cfg_end_uf().toUpperCase().equals("SC")) {
				btn_consulta.setText("Menu Fiscal");
				if (btn_consulta != null)
					((Button) btn_consulta).setText(Html
							.fromHtml("<br /> <b>Menu Fiscal</b><br />"));
			}
		} catch (Exception e) {
		}
		lstButton.add(btn_consulta);

		if (btn_suprimento == null)
			btn_suprimento = (Button) findViewById(R.id.btn_suprimento);
		btn_suprimento.setTag("Fundo de caixa");
		btn_suprimento.setAlpha(0);
		btn_suprimento.setTranslationY(50);
		btn_suprimento.animate().alpha(1)
				.translationYBy(-50)
				.setDuration(Utils.randInt(300, 1500));
		lstButton.add(btn_suprimento);

		if (btn_sangria == null)
			btn_sangria = (Button) findViewById(R.id.btn_sangria);
		btn_sangria.setTag("Sangria");
		btn_sangria.setAlpha(0);
		btn_sangria.setTranslationY(50);
		btn_sangria.animate().alpha(1)
				.translationYBy(-50)
				.setDuration(Utils.randInt(300, 1500));
		lstButton.add(btn_sangria);

		if (btn_venda == null)
			btn_venda = (Button) findViewById(R.id.btn_vendas);
		btn_venda.setTag("Venda");
		btn_venda.setAlpha(0);
		btn_venda.setTranslationY(50);
		btn_venda.animate().alpha(1)
				.translationYBy(-50)
				.setDuration(Utils.randInt(300, 1500));
		lstButton.add(btn_venda);

		if (btn_encerra == null)
			btn_encerra = (Button) findViewById(R.id.btn_encerramento);
		btn_encerra.setTag("Encerra");
		btn_encerra.setAlpha(0);
		btn_encerra.setTranslationY(50);
		btn_encerra.animate().alpha(1)
				.translationYBy(-50)
				.setDuration(Utils.randInt(300, 1500));
		lstButton.add(btn_encerra);

		if (btn_relatorio == null)
			btn_relatorio = (Button) findViewById(R.id.btn_relatorio);
		btn_relatorio.setTag("Relatorio");
		btn_relatorio.setAlpha(0);
		btn_relatorio.setTranslationY(50);
		btn_relatorio.animate().alpha(1)
				.translationYBy(-50)
				.setDuration(Utils.randInt(300, 1500));
		lstButton.add(btn_relatorio);

		if (btn_sair == null)
			btn_sair = (Button) findViewById(R.id.btn_sair);
		btn_sair.setTag("Sair");
		btn_sair.setAlpha(0);
		btn_sair.setTranslationY(50);
		btn_sair.animate().alpha(1)
				.translationYBy(-50)
				.setDuration(Utils.randInt(300, 1500));
		lstButton.add(btn_sair);

		CoresPDVJ corespdv[] = null;

		try {
			Gson gson = new GsonBuilder().create();
			// Layout metadata is a JSON array of CoresPDVJ entries, each with a button name and an
			// order; a parse failure leaves corespdv null.
			corespdv = gson.fromJson(
					DBAdapter.CONFIGS.get_cfg_layout_metadado(),
					CoresPDVJ[].class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (corespdv == null)
			return;

		// With fewer than nine entries the XML layout is kept unchanged, because the rows have not
		// yet been cleared.
		if (corespdv.length < 9)// Mínimo de 9 elementos na tabela
			return;

		try {

			TableRow tableRow1 = (TableRow) findViewById(R.id.tableRow1);
			// Rows are emptied first so the buttons have no parent when re-added; otherwise
			// addView would throw for a view already attached.
			tableRow1.removeAllViews();

			TableRow tableRow2 = (TableRow) findViewById(R.id.tableRow2);
			tableRow2.removeAllViews();

			TableRow tableRow3 = (TableRow) findViewById(R.id.tableRow3);
			tableRow3.removeAllViews();

			for (int i = 0; i < corespdv.length; i++) {

				// Order 0-2 goes to the first row, 3-5 to the second and 6-8 to the third; any
				// other order is ignored. Within a row, buttons appear in array order.
				if (corespdv[i].getOrdem() >= 0 && corespdv[i].getOrdem() < 3)
					tableRow1.addView(getListBtn(lstButton,
							corespdv[i].getNome()));
				if (corespdv[i].getOrdem() >= 3 && corespdv[i].getOrdem() < 6)
					tableRow2.addView(getListBtn(lstButton,
							corespdv[i].getNome()));
				if (corespdv[i].getOrdem() >= 6 && corespdv[i].getOrdem() < 9)
					tableRow3.addView(getListBtn(lstButton,
							corespdv[i].getNome()));

			}

			// Only reached when every entry was placed; in self-service mode the sales button is
			// relabeled as administrative functions.
			if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1
					&& DBAdapter.CONFIGS.get_cfg_auto_servico_tipo()
							.toLowerCase().contains("auto"))
				btn_venda
						.setText(Html
								.fromHtml("<br /><b>Funções </b><br /><small><small>Funções administrativas</small></small>"));
		} catch (Exception e) {
		}

	}

	/**
	 * Linear search returning the first button whose tag equals the given name, or null when none
	 * does.
	 */
	public Button getListBtn(List<Button> lstButton, String Tag) {
		for (int i = 0; i < lstButton.size(); i++) {
			if (lstButton.get(i).getTag().equals(Tag))
				return lstButton.get(i);

		}

		return null;
	}

	/**
	 * Applies a state selector built from each configured hex color to its button, all or nothing.
	 */
	public void setMainBtnColor() {

		try {
			// Locals shadow the fields so this method works whether or not setMainLayout has run.
			Button btn_cadastro, btn_configura, btn_consulta, btn_suprimento, btn_venda, btn_sangria, btn_encerra, btn_relatorio, btn_sair;

			btn_cadastro = (Button) findViewById(R.id.btn_cadastro);
			btn_configura = (Button) findViewById(R.id.btn_config);
			btn_consulta = (Button) findViewById(R.id.btn_consulta);
			btn_suprimento = (Button) findViewById(R.id.btn_suprimento);
			btn_venda = (Button) findViewById(R.id.btn_vendas);
			btn_sangria = (Button) findViewById(R.id.btn_sangria);
			btn_encerra = (Button) findViewById(R.id.btn_encerramento);
			btn_relatorio = (Button) findViewById(R.id.btn_relatorio);
			btn_sair = (Button) findViewById(R.id.btn_sair);

			String sHexColorCad = DBAdapter.CONFIGS.get_cfg_cor_btn_cad();
			String sHexColorCfg = DBAdapter.CONFIGS.get_cfg_cor_btn_cfg();
			String sHexColorCon = DBAdapter.CONFIGS.get_cfg_cor_btn_con();
			String sHexColorSup = DBAdapter.CONFIGS.get_cfg_cor_btn_sup();
			String sHexColorSan = DBAdapter.CONFIGS.get_cfg_cor_btn_san();
			String sHexColorVen = DBAdapter.CONFIGS.get_cfg_cor_btn_ven();
			String sHexColorEnc = DBAdapter.CONFIGS.get_cfg_cor_btn_enc();
			String sHexColorRel = DBAdapter.CONFIGS.get_cfg_cor_btn_rel();
			String sHexColorSai = DBAdapter.CONFIGS.get_cfg_cor_btn_sai();

			// If any of the nine colors is empty none is applied, keeping the default look
			// consistent; a null color throws and is swallowed with the same result.
			if (sHexColorCad.equals("") || sHexColorCfg.equals("")
					|| sHexColorCon.equals("") || sHexColorSup.equals("")
					|| sHexColorSan.equals("") || sHexColorVen.equals("")
					|| sHexColorEnc.equals("") || sHexColorRel.equals("")
					|| sHexColorSai.equals(""))
				return;

			if (btn_cadastro != null)
				btn_cadastro.setBackgroundDrawable(Utils.makeSelector(
						sHexColorCad, this));
			if (btn_configura != null)
				btn_configura.setBackgroundDrawable(Utils.makeSelector(
						sHexColorCfg, this));
			if (btn_consulta != null)
				btn_consulta.setBackgroundDrawable(Utils.makeSelector(
						sHexColorCon, this));
			if (btn_suprimento != null)
				btn_suprimento.setBackgroundDrawable(Utils.makeSelector(
						sHexColorSup, this));
			if (btn_sangria != null)
				btn_sangria.setBackgroundDrawable(Utils.makeSelector(
						sHexColorSan, this));
			if (btn_venda != null)
				btn_venda.setBackgroundDrawable(Utils.makeSelector(
						sHexColorVen, this));
			if (btn_encerra != null)
				btn_encerra.setBackgroundDrawable(Utils.makeSelector(
						sHexColorEnc, this));
			if (btn_relatorio != null)
				btn_relatorio.setBackgroundDrawable(Utils.makeSelector(
						sHexColorRel, this));
			if (btn_sair != null)
				btn_sair.setBackgroundDrawable(Utils.makeSelector(sHexColorSai,
						this));
		} catch (Exception e) {
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only in self-service mode is the task cancelled, passing true to cancel.
		if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1)
			autoServicoTask.cancel(true);
	}

	@Override
	protected void onStart() {
		// Each check is independent, so every terminal type that matches binds its services; some
		// types share a binding routine.
		super.onStart();

		if (Utils.isAlvoniaTerminal() == true)
			Utils.dobindServicesGPOS(getApplicationContext());
		
		if (Utils.isAlvonia700xTerminal() == true)
			Utils.dobindServicesGPOS(getApplicationContext());

		if (Utils.isIngenicoTerminal() == true)
			Utils.dobindServicesIngenico(getApplicationContext());

		if (Utils.isSunMiMiniTerminal() == true)
			Utils.dobindServicesSunMi(getApplicationContext());

		if (Utils.isSunMiK2Terminal() == true)
			Utils.dobindServicesSunMiK2(getApplicationContext());

		if (Utils.isSunMiP2Terminal() == true)
			Utils.dobindServicesSunMi(getApplicationContext());

		if (Utils.isAltaniaTerminal() == true)
			Utils.dobindServicesAltaniaM8_M10(getApplicationContext());

		if (Utils.isPositivoL3L4Terminal() == true)
			Utils.dobindServicesAltaniaM8_M10(getApplicationContext());

		if (Utils.isNewlandTerminal() == true)
			Utils.dobindServicesNewLand(getApplicationContext());

		if (Utils.isAlvonia720Terminal()) {
			Utils.dobindServicesGPOS720(getApplicationContext());
			Log.i("dobindServicesGPOS720", "Utils.dobindServicesGPOS720 started....");
		}

		if (Utils.isAlvonia810Terminal()) {
			try{
				// Uses the same binding routine as the type above; failures are logged nowhere and
				// ignored.
				Utils.dobindServicesGPOS720(getApplicationContext());
				Log.i("dobindServicesG810",
						"Utils.dobindServicesG810 started....");
			} catch (Exception e){
			}
		}

		if (Utils.isTotemPostech()) {
			try{
				Utils.dobindServicePostechTotem(getApplicationContext());
				Log.i("dobindServicesPostech",
						"Utils.dobindServicePostechTotem() started....");
			} catch (Exception e){
			}
		}
		
		if (Utils.isAltaniaM11ProTerminal()) {
			try{
				Utils.dobindServicesM11Pro(getApplicationContext());
				Log.i("dobindServicesM11Pro", "Utils.dobindServicesM11Pro() started....");
			} catch (Exception e){
			}
		}		

	}

	/**
	 * Builds the purchase page address with the company and branch codes appended as query
	 * parameters.
	 */
	public String retornaUrl(int codempresa, int codfilial) {
		String sUrl = "https://www.vendor.example/registro/Comprar.aspx?";
		sUrl = sUrl + "&codempresa=" + codempresa;
		sUrl = sUrl + "&codfilial=" + codfilial;
		return sUrl;
	}

	/**
	 * Opens the purchase page inside ActivityCadWebView, passing the address under the "URL" extra
	 * and using the configured company and store ids.
	 */
	public void Show_Trial_Compra() {

		String sUrl = retornaUrl(DBAdapter.CONFIGS.get_cfg_empresa_id(),
				DBAdapter.CONFIGS.get_cfg_loja_id());

		Intent browserIntent = new Intent(this, ActivityCadWebView.class);
		browserIntent.putExtra("URL", sUrl);
		startActivity(browserIntent);
	}

}
