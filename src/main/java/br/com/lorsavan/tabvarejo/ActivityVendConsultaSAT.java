/*
 * Tests the store's SAT fiscal device and resends its contingency documents from one settings
 * screen. The screen shows the stored CNPJ, IE, activation code, signature and serial values.
 * onClick sends each button to one of four actions: a plain device query, an activation-code
 * check, an end-to-end test sale built from the XML template in sDadosVenda, or a background send
 * of pending contingency documents. DisplayBackupSAT counts the pending documents through the
 * cash-register printer settings and keeps the count in iNumDoc, which Show_EnviarCTGSAT reads
 * later. The background task passes its outcome back through sMessageEnvioCTG and then recounts.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NavUtils;

import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.acessorios.SATFunctions;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;

public class ActivityVendConsultaSAT extends Activity {
	
	/**
	 * Opened in onCreate and used by both printer-settings queries, so any method that calls
	 * fetchImpressoraCaixa needs onCreate to have run first.
	 */
	DBAdapter dbHelper;
	/**
	 * Badge with the number of pending contingency documents; it is visible only while the last
	 * count was above zero.
	 */
	TextView textviewindicador;
	/**
	 * Test sale for the end-to-end check: one item, 1.0000 kg at 100.00, paid with one payment
	 * entry of 100.00. The %NAME% placeholders are filled with replaceAll in the btnTesteFim_a_Fim
	 * branch, and the template itself stays intact.
	 */
	private String sDadosVenda = 
		"<?xml version=\"1.0\" encoding=\"UTF-8\"?><CFe>\t<infCFe versaoDadosEnt=\"0.08\">"+
		"\t\t<ide>\t\t\t<CNPJ>%CNPJ_SOFTWARE_HOUSE%</CNPJ>\t\t\t<signAC>%SIGN_AC%</signAC>\t\t\t<numeroCaixa>123</numeroCaixa>\t\t</ide>" +
		"\t\t<emit>\t\t\t<CNPJ>%CNPJ_EMITENTE%</CNPJ>\t\t\t<IE>%IE_EMITENTE%</IE>\t\t\t<IM>123123</IM>\t\t\t<indRatISSQN>N</indRatISSQN>\t\t</emit>" +
		"\t\t<dest>\t\t\t<CNPJ>10575716000170</CNPJ>\t\t\t<xNome>Fazenda</xNome>\t\t</dest>" +
		"\t\t<det nItem=\"1\">\t\t\t<prod>\t\t\t\t<cProd>0001</cProd>\t\t\t\t<xProd>Trib ICMS Integral Aliquota 10.00% - PIS e COFINS cod 04 - Orig 0</xProd>" +
		"\t\t\t\t<NCM>47061000</NCM>\t\t\t\t<CFOP>5001</CFOP>\t\t\t\t<uCom>kg</uCom>\t\t\t\t<qCom>1.0000</qCom>\t\t\t\t<vUnCom>100.00</vUnCom>\t\t\t\t<indRegra>A</indRegra>\t\t\t</prod>" +
		"\t\t\t<imposto>\t\t\t\t<vItem12741>1.00</vItem12741>\t\t\t\t<ICMS>\t\t\t\t\t<ICMS00>\t\t\t\t\t\t<Orig>0</Orig>" +
		"\t\t\t\t\t\t<CST>00</CST>\t\t\t\t\t\t<pICMS>10.00</pICMS>\t\t\t\t\t</ICMS00>\t\t\t\t</ICMS>" +
		"\t\t\t\t<PIS>\t\t\t\t\t<PISNT>\t\t\t\t\t\t<CST>04</CST>\t\t\t\t\t</PISNT>\t\t\t\t</PIS>" +
		"\t\t\t\t<COFINS>\t\t\t\t\t<COFINSNT>\t\t\t\t\t\t<CST>04</CST>\t\t\t\t\t</COFINSNT>\t\t\t\t</COFINS>\t\t\t</imposto>\t\t</det>" +
		"\t\t<total/>\t\t<pgto>\t\t\t<MP>\t\t\t\t<cMP>01</cMP>\t\t\t\t<vMP>100.00</vMP>\t\t\t</MP>\t\t</pgto>\t</infCFe></CFe>";
	
	/**
	 * Last count from DisplayBackupSAT; Show_EnviarCTGSAT refuses to send while it is below 1, so
	 * it is only as current as the last count.
	 */
	int iNumDoc = 0;
	/**
	 * Filled by Show_EnviarCTGSAT on the background thread, then shown and reset to empty in
	 * onPostExecute.
	 */
	private String sMessageEnvioCTG ="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ven_consulta_sat);
		
		// Facilitando Acesso Tabelas
		dbHelper = new DBAdapter(this);
		// Must be open before DisplayBackupSAT runs further down, because that method queries
		// through dbHelper.
		dbHelper.open();
		
		Typeface typefaceCondensed = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf");
		
		TextView textviewheader = (TextView) findViewById(R.id.txtheader);
		// The colour is applied only when the stored value is longer than 2 characters, and a '#'
		// is put in front, so a stored "FF0000" becomes "#FF0000".
		if(DBAdapter.CONFIGS.get_cfg_oem_cor().length()>2)
			textviewheader.setTextColor(Color.parseColor("#"+DBAdapter.CONFIGS.get_cfg_oem_cor()));
		textviewheader.setTypeface(typefaceCondensed);
		
		TextView textviewCNPJ = (TextView) findViewById(R.id.textViewCNPJ);
		textviewCNPJ.setTypeface(typefaceCondensed);
		TextView textviewIE = (TextView) findViewById(R.id.textViewIE);
		textviewIE.setTypeface(typefaceCondensed);
		TextView textviewCodigoAtivacao = (TextView) findViewById(R.id.textViewCodigoAtivacao);
		textviewCodigoAtivacao.setTypeface(typefaceCondensed);
		TextView textViewSerialNumber = (TextView) findViewById(R.id.textViewSerialNumber);
		textViewSerialNumber.setTypeface(typefaceCondensed);
		TextView textViewChaveAC = (TextView) findViewById(R.id.textViewChaveAC);
		textViewChaveAC.setTypeface(typefaceCondensed);
		
		TextView textviewCanal = (TextView) findViewById(R.id.textviewCanal);
		ImageButton btnTestarCanal = (ImageButton)findViewById(R.id.btnTestarUSB);
		
		EditText editTextCNPJ = (EditText) findViewById(R.id.editTextCNPJ);
		editTextCNPJ.setTypeface(typefaceCondensed);
		EditText editTextIE = (EditText) findViewById(R.id.editTextIE);
		editTextIE.setTypeface(typefaceCondensed);
		EditText editTextCodigoAtivacao = (EditText) findViewById(R.id.editTextCodigoAtivacao);
		editTextCodigoAtivacao.setTypeface(typefaceCondensed);
		EditText editTextSerialNumber = (EditText) findViewById(R.id.editTextSerialNumber);
		editTextSerialNumber.setTypeface(typefaceCondensed);
		EditText editTextChaveAC = (EditText) findViewById(R.id.editTextChaveAC);
		editTextChaveAC.setTypeface(typefaceCondensed);
		
		//Preencher somente com os dados existentes
		editTextCNPJ.setText(DBAdapter.CONFIGS.get_cfg_cnpj());
		editTextIE.setText(DBAdapter.CONFIGS.get_cfg_ie());
		editTextCodigoAtivacao.setText(DBAdapter.CONFIGS.get_cfg_codigo_ativacao_SAT());
		editTextChaveAC.setText(DBAdapter.CONFIGS.get_cfg_signAC_SAT());
		editTextSerialNumber.setText(DBAdapter.CONFIGS.get_cfg_numero_caixa_SAT());
		
		textviewindicador = (TextView) findViewById(R.id.textViewIndicador);
		// Stays hidden until DisplayBackupSAT finds at least one pending document.
		textviewindicador.setVisibility(View.INVISIBLE);
		
		// A concentrator setting of 0 gives the USB icon and label, and any other value gives the
		// concentrator ones; onClick counts the concentrator channel as selected only when the
		// value is exactly 1.
		if(DBAdapter.CONFIGS.get_cfg_concentrador_sat() == 0)
		{
			btnTestarCanal.setImageResource(
					R.drawable.ic_usb);
			textviewCanal.setText("Teste USB");
		}
		else
		{
			btnTestarCanal.setImageResource(
					R.drawable.ic_concentrador);
			textviewCanal.setText("Teste Concent.");
		}

		// Verificar se existe notas para enviar
		DisplayBackupSAT();
		
		setupActionBar();
		
		// Customizar cores do OEM
		Utils.InitOem(this, DBAdapter.CONFIGS, "Consulta SAT");
	}
	
	private void setupActionBar()
	{
		// The action bar exists only from API level 11, so the Up button is enabled only there.
		if (Build.VERSION.SDK_INT >= 11)
		{
			// Show the Up button in the action bar.
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	private void DisplayBackupSAT() 
	{
		// Printer settings row: column 0 is read as the IP, and port and brand are read by column
		// name.
		Cursor c = dbHelper.fetchImpressoraCaixa();
		String sIp;
		String sPort;
		String sMarca;
		
		if(c.moveToFirst())
		{
			sIp = c.getString(0);
			sPort = c.getString(c.getColumnIndexOrThrow("imp_port"));
			sMarca = c.getString(c.getColumnIndexOrThrow("imp_marca"));
		
			// Counting happens only when the GNE file text contains the marker, in any letter
			// case; otherwise iNumDoc and the badge keep their earlier state.
			String sSTR_GNE = Utils.readGNEFile();
			
			if(sSTR_GNE.toUpperCase().contains("FRAMEWORKGNE"))
			{
				int i = Printings.ContarDARUMASATCTG(sIp, sPort, sMarca, null, this);
				iNumDoc = i;
				
				if(i>0)
				{
					textviewindicador.setText(String.valueOf(i));
					textviewindicador.setVisibility(View.VISIBLE);
				}
				else
				{
					textviewindicador.setVisibility(View.INVISIBLE);
				}
			}
		}
		else
			Messages.MessageAlert(this, "Notas em contingência", " Impressora não configurada ou desativada ");
		// Closed on both branches, after the printer values have been read.
		c.close();
		
	}
	
	/**
	 * Runs from doInBackground and only decides a message. The checks run in this order: the
	 * backup feature flag below 1, no pending documents in iNumDoc, no printer row, the GNE marker
	 * missing. Only when all four pass does it send. An exception from the send becomes part of
	 * the message text instead of escaping the task.
	 */
	private void Show_EnviarCTGSAT()
	{
		if(DBAdapter.CONFIGS.get_cfg_backup_sat()<1)
		{
			sMessageEnvioCTG = "Entre em contato com o seu depto. comercial e adquira já esta funcionalidade!";
		}
		else
		{
			if(iNumDoc<1)
			{
				sMessageEnvioCTG ="Não encontramos nenhum arquivo para enviar!";
			}
			else
			{
				Cursor c = dbHelper.fetchImpressoraCaixa();
				String sIp;
				String sPort;
				String sMarca;
				
				if(c.moveToFirst())
				{
					sIp = c.getString(0);
					sPort = c.getString(c.getColumnIndexOrThrow("imp_port"));
					sMarca = c.getString(c.getColumnIndexOrThrow("imp_marca"));
				
					String sSTR_GNE = Utils.readGNEFile();
					
					if(sSTR_GNE.toUpperCase().contains("FRAMEWORKGNE"))
					{
						try
						{						
							Printings.EnviarDARUMASATCTG(sIp, sPort, sMarca, null, this,0);
							// The success message is set only if EnviarDARUMASATCTG returns
							// without throwing.
							sMessageEnvioCTG ="SAT Fiscal (CFe-SAT) enviado com sucesso ";
						}
						catch (Exception e) 
						{
							sMessageEnvioCTG = "Erro ao enviar/validar notas fiscais (SAT) em contingência " +
									"\nMensagem de erro: "+e.toString()+
									"\n 1. Verifique se há conexão com Internet" +
									"\n 2. Não há notas a serem enviadas";
						}
					}
					else
					{
						sMessageEnvioCTG = "Não encontramos nenhum documento para enviar.";
					}
				}
				else
				{
					sMessageEnvioCTG =" Impressora não configurada ou desativada ";
				}
				// The cursor is closed whether or not a printer row was found; the two earlier
				// exits never open one.
				c.close();
			}
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        case android.R.id.home:
	            NavUtils.navigateUpFromSameTask(this);
	            return true;
	    }
	    return super.onOptionsItemSelected(item);
	}
	
	public void onClick(View v)
	{
		String resultado = "";
		// True only when the concentrator setting is exactly 1; any other value sends the SAT
		// calls over the default channel.
		boolean bCanalConcentrador = (DBAdapter.CONFIGS.get_cfg_concentrador_sat() == 1);
		switch (v.getId()) 
		{			
			case R.id.btnTestarUSB:
					
				// Each SAT action does nothing unless the SAT setting is exactly 1.
				if(DBAdapter.CONFIGS.get_cfg_sat() == 1)
				{
					// The reply is lowercased here, so the error phrases it is checked against are
					// written in lower case.
					resultado = SATFunctions.ConsultarSat(this, bCanalConcentrador).toLowerCase();
					if(resultado.toLowerCase().contains("tente novamente") == true || 
							resultado.contains("bloqueado")==true ||
									resultado.contains("não foi possível")==true)
					{
						Messages.MessageAlert(this, "Leitura do SAT", "Houve um erro ao conectar com o SAT\n" +
								"1- Verifique se o SAT está devidamente conectado;\n" +
								"2- Verifique se o SAT está  conectado à INTERNET;\n" +
								"3- Veja no SAT se os indicadores \"Block\" ou \"Fail\" estão acessos;\n" +
								"4- Verifique se o SAT já está (re)associado à automação comercial");
					}
					else
					{
						Messages.MessageAlert(this, "Leitura do SAT", "Dispositivo SAT encontrado!",
								Toast.LENGTH_LONG);
					}
				}
				break;
				
			case R.id.btnVoltar:
				finish();
				break;

			case R.id.btnTestarCodigoAtivacao:
				if(DBAdapter.CONFIGS.get_cfg_sat() == 1)
				{
					// This call also passes the stored activation code, so an error reply here
					// points at a wrong code as well as at the connection.
					resultado = SATFunctions.ConsultarSat(this, 
							DBAdapter.CONFIGS.get_cfg_codigo_ativacao_SAT(),
							bCanalConcentrador);
					
					
					if(resultado.toLowerCase().contains("tente novamente") == true || 
							resultado.contains("inválido")==true ||
									resultado.contains("Não foi possível")==true)
					{
						Messages.MessageAlert(this, "Leitura do SAT", "Houve um erro ao conectar com o SAT\n" +
								"1- Verifique se o SAT está devidamente conectado;\n" +
								"2- Verifique se o SAT está  conectado à INTERNET;\n" +
								"3- Veja no SAT se os indicadores \"Block\" ou \"Fail\" estão acessos;\n" +
								"4- Verifique se o Código ("+DBAdapter.CONFIGS.get_cfg_codigo_ativacao_SAT() +") está correto;\n" +
										"Mensagem :"+resultado);
					}
					else
					{
						String sVersaoSat = "";
						try 
						{
							// Cuts off everything before the first network-type token, so field 0
							// of the split is that token; for example "x|y|DHCP|a|..." becomes
							// "DHCP|a|...".
							if(resultado.contains("DHCP"))
								resultado = resultado.substring(resultado.indexOf("DHCP"));
							else if(resultado.contains("IPFIX"))
								resultado = resultado.substring(resultado.indexOf("IPFIX"));
							else if(resultado.contains("PPPoE"))
								resultado = resultado.substring(resultado.indexOf("PPPoE"));
							
							// Fields are split on '|'; only positions 0, 7, 12 and 13 are shown.
							// The loop is bounded by the array length, so a short reply just shows
							// fewer lines, and any parsing exception is logged while the success
							// alert still shows.
							String[] sConsultaStatusOperacional = resultado.split("\\|");
							 
							for(int i = 0; i < sConsultaStatusOperacional.length; i++)
							{
								if(i == 0) //Tipo de Lan utilizada
									sVersaoSat += "\n °Tipo Lan: "+sConsultaStatusOperacional[i];
								else if(i == 7) //Status Conexão Internet
									sVersaoSat += "\n °Status Internet: "+sConsultaStatusOperacional[i];
								else if(i == 12) //Versão SB 
									sVersaoSat += "\n °Versão SB: "+sConsultaStatusOperacional[i];
								else if(i == 13) //Versão Layout 
									sVersaoSat += "\n °Versão Layout: "+sConsultaStatusOperacional[i];
							}
						}
						catch(Exception x)
						{
							Log.e("sConsultaStatusOperacional ","sConsultaStatusOperacional "+x.getMessage());
						}						
						Messages.MessageAlert(this, "Leitura do SAT", 
								"Dispositivo SAT encontrado! Código Ativação validado com sucesso "+sVersaoSat,
								Toast.LENGTH_LONG);
					}
				}
				break;
				
			case R.id.btnTesteFim_a_Fim:
				if(DBAdapter.CONFIGS.get_cfg_sat() == 1)
				{
					String sDados = "";
					
					// The brand is set on SATFunctions before the test call, in upper case so it
					// matches the brand comparisons below.
					SATFunctions.sMarcaSAT = DBAdapter.CONFIGS.get_cfg_marca_SAT().toUpperCase();
					
					// When the signature is neither of the two default signature strings, the
					// template is filled from the stored configuration. Dots, hyphens and slashes
					// are stripped from CNPJ and IE, so "12.345.678/0001-90" becomes
					// "12345678000190". The software-house CNPJ is fixed.
					if((DBAdapter.CONFIGS.get_cfg_signAC_SAT().equals("SGR-SAT SISTEMA DE GESTAO E RETAGUARDA DO SAT") == false)&&
							(DBAdapter.CONFIGS.get_cfg_signAC_SAT().equals("CODIGO DE VINCULACAO AC DO MFE-CFE") == false))
					{
						if(DBAdapter.CONFIGS.get_cfg_marca_SAT().toUpperCase().equals("TANCA"))
						{
							sDadosVenda = sDadosVenda.replace("<infCFe versaoDadosEnt=\"0.07\">", "<infCFe versaoDadosEnt=\"0.08\">");
						}
						else if(DBAdapter.CONFIGS.get_cfg_marca_SAT().toUpperCase().equals("ALTANIA"))
						{
							sDadosVenda = sDadosVenda.replace("<infCFe versaoDadosEnt=\"0.07\">", "<infCFe versaoDadosEnt=\"0.08\">");
						}

						sDados = sDadosVenda.replaceAll("%SIGN_AC%", 
								DBAdapter.CONFIGS.get_cfg_signAC_SAT());
						sDados = sDados.replaceAll("%CNPJ_EMITENTE%", 
								DBAdapter.CONFIGS.get_cfg_cnpj().replaceAll("\\.|\\-|\\/", ""));
						sDados = sDados.replaceAll("%IE_EMITENTE%", 
								DBAdapter.CONFIGS.get_cfg_ie().replaceAll("\\.|\\-|\\/", ""));
						sDados = sDados.replaceAll("%CNPJ_SOFTWARE_HOUSE%", 
								"15336489000144");
					}
					else if(DBAdapter.CONFIGS.get_cfg_marca_SAT().toUpperCase().equals("URANO"))
					{
						sDados = sDadosVenda.replaceAll("%SIGN_AC%", 
								"SGR-SAT SISTEMA DE GESTAO E RETAGUARDA DO SAT");
						sDados = sDados.replaceAll("%CNPJ_EMITENTE%", "88979042000167");
						sDados = sDados.replaceAll("%IE_EMITENTE%", "111111111111");
						sDados = sDados.replaceAll("%CNPJ_SOFTWARE_HOUSE%", 
								"16716114000172");
					}
					else if(DBAdapter.CONFIGS.get_cfg_marca_SAT().toUpperCase().equals("TANCA"))
					{
						sDados = sDadosVenda.replaceAll("%SIGN_AC%", 
								"SGR-SAT SISTEMA DE GESTAO E RETAGUARDA DO SAT");
						sDados = sDados.replaceAll("%CNPJ_EMITENTE%", "08723218000186");
						sDados = sDados.replaceAll("%IE_EMITENTE%", "149626224113");
						sDados = sDados.replaceAll("%CNPJ_SOFTWARE_HOUSE%", 
								"16716114000172");
					}
					else if(DBAdapter.CONFIGS.get_cfg_marca_SAT().toUpperCase().equals("ALTANIA"))
					{
						if(DBAdapter.CONFIGS.get_cfg_end_uf().equals("SP"))
						{
							sDados = sDadosVenda.replaceAll("%SIGN_AC%", 
									"SGR-SAT SISTEMA DE GESTAO E RETAGUARDA DO SAT");
							sDados = sDados.replaceAll("%CNPJ_EMITENTE%", "14200166000166");
							sDados = sDados.replaceAll("%IE_EMITENTE%", "111111111111");
							sDados = sDados.replaceAll("%CNPJ_SOFTWARE_HOUSE%", 
									"16716114000172");
						}
						else if(DBAdapter.CONFIGS.get_cfg_end_uf().equals("CE"))
						{
							sDados = sDadosVenda.replaceAll("%SIGN_AC%", 
									"CODIGO DE VINCULACAO AC DO MFE-CFE");
							sDados = sDados.replaceAll("%CNPJ_EMITENTE%", "14200166000166");
							sDados = sDados.replaceAll("%IE_EMITENTE%", "111111111111");
							sDados = sDados.replaceAll("%CNPJ_SOFTWARE_HOUSE%", 
									"16716114000172");
						}
					}
					else if(DBAdapter.CONFIGS.get_cfg_marca_SAT().toUpperCase().equals("ALVONIA"))
					{
						if(DBAdapter.CONFIGS.get_cfg_end_uf().equals("SP"))
						{
							sDados = sDadosVenda.replaceAll("%SIGN_AC%", 
									"SGR-SAT SISTEMA DE GESTAO E RETAGUARDA DO SAT");
							sDados = sDados.replaceAll("%CNPJ_EMITENTE%", "03654119000176");
							sDados = sDados.replaceAll("%IE_EMITENTE%", "000052619494");
							sDados = sDados.replaceAll("%CNPJ_SOFTWARE_HOUSE%", 
									"16716114000172");
						}
						else if(DBAdapter.CONFIGS.get_cfg_end_uf().equals("CE"))
						{
							sDados = sDadosVenda.replaceAll("%SIGN_AC%", 
									"CODIGO DE VINCULACAO AC DO MFE-CFE");
							sDados = sDados.replaceAll("%CNPJ_EMITENTE%", "03654119000176");
							sDados = sDados.replaceAll("%IE_EMITENTE%", "000052619494");
							sDados = sDados.replaceAll("%CNPJ_SOFTWARE_HOUSE%", 
									"16716114000172");
						}
					}
					
					// On an exception the error is logged and alerted, and the method returns
					// before the result logging below.
					try
					{
						resultado = SATFunctions.TesteFimAFim(this, 
								DBAdapter.CONFIGS.get_cfg_codigo_ativacao_SAT(),
								sDados,
								bCanalConcentrador);		
					}
					catch(Exception e)
					{
						Utils.createLogFile("Erro teste fim a fim: "+e.getMessage());
						Messages.MessageAlert(this, "Leitura do SAT  Teste Fim a Fim", 
								"Houve um erro ao conectar com o SAT\n" +
								"1- Verifique se o SAT está devidamente conectado;\n" +
								"2- Verifique se o SAT está  conectado à INTERNET;\n" +
								"3- Veja no SAT se os indicadores \"Block\" ou \"Fail\" estão acessos;\n" +
								"4- Verifique se o Código ("+DBAdapter.CONFIGS.get_cfg_codigo_ativacao_SAT() +") está correto;\n" +
										"Mensagem :\n"+e.getMessage());
						return;
					}
					
					// The XML sent and the device reply are both written to the log file on every
					// completed test.
					Utils.createLogFile("XML Venda Teste fim a fim: "+sDados);
					Utils.createLogFile("Resultado Teste fim a fim: "+resultado);
					// Success is judged only by the reply containing "sucesso" in any letter case;
					// any other reply shows the connection checklist.
					if(resultado.toLowerCase().contains("sucesso") == true)
					{
						Messages.MessageAlert(this, "Leitura do SAT  Teste Fim a Fim", 
								"Teste fim a fim emitido com sucesso! \n"+resultado,
								Toast.LENGTH_LONG);
					}
					else
					{
						Messages.MessageAlert(this, "Leitura do SAT  Teste Fim a Fim", 
								"Houve um erro ao conectar com o SAT\n" +
								"1- Verifique se o SAT está devidamente conectado;\n" +
								"2- Verifique se o SAT está  conectado à INTERNET;\n" +
								"3- Veja no SAT se os indicadores \"Block\" ou \"Fail\" estão acessos;\n" +
								"4- Verifique se o Código ("+DBAdapter.CONFIGS.get_cfg_codigo_ativacao_SAT() +") está correto;\n" +
										"Mensagem :\n"+resultado);
					}
				}
				
				break;
				
			case R.id.btnEnviaBackupSAT:
				
				// A new task is built on each click, because an AsyncTask instance can be executed
				// only once.
				new enviarCtgSatTask().execute();	
				break;
				
			default:
				break;
		}
		
	}
	
	class enviarCtgSatTask extends AsyncTask<Void,Void,Void> 
	{
		/**
		 * The dialog is created along with the task object, bound to this activity.
		 */
		final CustomProgressDialog customPd = new CustomProgressDialog(ActivityVendConsultaSAT.this);
		
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			customPd.setTitle(" Envio de arquivos SAT ");
			customPd.setMessage(" Aguarde o envio dos documentos SAT  ");
			customPd.show();
		}

		@Override
		protected Void doInBackground(Void... arg0) 
		{
			// Runs off the UI thread and only fills sMessageEnvioCTG; nothing is shown until
			// onPostExecute.
			Show_EnviarCTGSAT();			
			return null;
		}
	
		@Override
		protected void onPostExecute(Void result) 
		{
			customPd.dismiss();
			super.onPostExecute(result);
			
			// Shows the outcome, clears the message for the next send, then recounts so the badge
			// reflects documents that were sent.
			Messages.MessageAlert(ActivityVendConsultaSAT.this, "Backup do SAT",sMessageEnvioCTG );
			sMessageEnvioCTG ="";
			DisplayBackupSAT();
		}
	}
	
}
