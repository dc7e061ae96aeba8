/*
 * Shows the delivery order list in a grid and routes the screen's toolbar buttons to leave sales,
 * switch to counter mode or open an options popup. Show_GridPedido rebuilds the grid adapter from
 * the screen size and the shared static column and sort settings, then picks a background image.
 * Show_PopUp enables each option from the static perfil flags and DBAdapter.CONFIGS values, and
 * wires every option to open another activity, start a background task or open the cash drawer,
 * dismissing the popup afterwards. Show_AbreGaveta looks for a cash printer first and falls back
 * to the conference printer.
 */
package br.com.lorsavan.tabvarejo.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;
import br.com.lorsavan.tabvarejo.ActivityMain;
import br.com.lorsavan.tabvarejo.ActivityVenPainelDoc;
import br.com.lorsavan.tabvarejo.ActivityVenUltImpressoes;
import br.com.lorsavan.tabvarejo.ActivityVendConsultaSAT;
import br.com.lorsavan.tabvarejo.ActivityVendCustomerSignedBill;
import br.com.lorsavan.tabvarejo.ActivityVendDevolucao;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.acessorios.HealthCheckInternetTask;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.PedidoListaAdapter;
import br.com.lorsavan.tabvarejo.dm.Perfil;

import java.io.File;

/**
 * onButtonClick dispatches by view id; a view with any other id falls through the switch and
 * nothing happens.
 */
public class ActivityVendDelivery extends Activity implements View.OnTouchListener, View.OnFocusChangeListener {

	/**
	 * Static, so it is shared by every instance; each permission getter is compared to 1 to decide
	 * whether a popup option is enabled.
	 */
	private static Perfil perfil;
	private GridView gvListaPedido;
	/**
	 * Static and used here only by Show_AbreGaveta for printer lookups, so it must be set before
	 * the drawer option is tapped.
	 */
	private static DBAdapter dbHelper;
	private Typeface  typefaceCondensed;
	/**
	 * Public and static, so a change made elsewhere takes effect on the next Show_GridPedido call,
	 * which passes it to a new adapter.
	 */
	public static int iNumeroColunas = 2;
	/**
	 * Screen size in pixels; it drives the adapter arguments and the popup width, and it starts at
	 * zero.
	 */
	private int iheight = 0, iwidth = 0;
	/**
	 * Sort column and direction, forwarded unchanged to every new PedidoListaAdapter.
	 */
	public static String sOrdenacao = "", sOrderDesc = "";
	private Typeface typeface;
	/**
	 * Kept as a field so each option listener can dismiss the window; every Show_PopUp call
	 * replaces it.
	 */
	private PopupWindow popup = null;
	
	
	
	public void Show_GridPedido() {
		
		// The grid view is looked up once and cached for later rebuilds.
		if (gvListaPedido == null){
			gvListaPedido = (GridView) findViewById(R.id.gridViewListaComanda);
		}
		
		// The larger dimension is always passed first, so orientation does not matter: a 720x1280
		// portrait screen gives the same arguments (1280, 720) as landscape. Equal sizes take the
		// else branch, which yields the same values.
		if (iwidth > iheight){
			gvListaPedido.setAdapter(new PedidoListaAdapter(this, iwidth, iheight, typeface, iNumeroColunas, sOrdenacao, sOrderDesc));
		}
		else{
			gvListaPedido.setAdapter(new PedidoListaAdapter(this, iheight, iwidth, typeface, iNumeroColunas, sOrdenacao, sOrderDesc));
		}
		
		
		// A custom logo file in the "Tab" folder of external storage overrides the default
		// background.
		File filelogoTablet= new File(android.os.Environment.getExternalStorageDirectory()+File.separator+"Tab" , "logoTablet.png");
		
		if (filelogoTablet.exists()){
			try {
				// Mobile devices show the logo in a separate ImageView, while other devices draw
				// it behind the grid; any exception, such as a failed canonical path, is ignored
				// and leaves the current background.
				if (Utils.DeviceType(this).equals("Mobile")){
					ImageView imageViewBackground = (ImageView) this.findViewById(R.id.imageViewBackGround);
					imageViewBackground.setImageDrawable(Drawable.createFromPath(filelogoTablet.getCanonicalPath()));
				}else{
					gvListaPedido.setBackgroundDrawable(Drawable.createFromPath(filelogoTablet.getCanonicalPath()));				
				}

			} catch (Exception e) {
			}
			
		}else{
			// With no logo file, the grid falls back to the bundled ticket background.
			gvListaPedido.setBackgroundResource(R.drawable.ticket_lista_background);
		}
		
	    //*** Check iFood Parser error ***
		try {
			// The flag is only reset to false here; no alert is shown from this method.
			if (Utils.hasIfoodErrorAlert){
				Utils.hasIfoodErrorAlert=false;
			}
		} catch (Exception e) {
		} 
		
		
	}
	
	
	public void onButtonClick(View v) {
        switch (v.getId()) {
        	case R.id.imagebtn_sair_venda:
        		Show_SairVenda();
        		break;
            case R.id.imagebtn_funcoes:
                Show_PopUp();
            	break;
            case R.id.imagebtn_modulo_balcao:
            	Show_ModuloBalcao();
            	break;           	
        	case R.id.imagebtn_modulomesa:
        		Show_ModuloMesa();
            	break;
        }
    }
	
	private void Show_SairVenda() {
	    Intent upIntent = new Intent(this, ActivityMain.class);
	    // CLEAR_TOP removes activities above ActivityMain if it is already in the task, and
	    // finish() closes this screen so Back does not return to it.
	    upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    startActivity(upIntent);
		finish();		
	}
	
	private void Show_ModuloBalcao() {
		
		//Check Slave status (connection with server)
		if (DBAdapter.CONFIGS.get_cfg_eh_servidor() == 1 && DBAdapter.CONFIGS.get_cfg_compartilha_aux() == 1){
			if (!Utils.checkIPAddress(DBAdapter.CONFIGS.get_cfg_ip_servidor(), 1200, this)){
				Messages.MessageConnectionAlert(this, "Verifique suas conexões de rede com o servidor","Detalhes do erro:");
				return;
			}
		}
    	
		// This static state is set before the launch so that ActivityVen opens in counter mode
		// with no ticket selected (-1).
		ActivityMain.moduloativo = Modulos.Balcao;
		ActivityMain.iTicket_ID=-1;
		
		Intent upIntent = new Intent(this, ActivityVen.class);
	    upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    startActivity(upIntent);
		finish();
		
	}	
	
	private void Show_PopUp() {
		
		
		try {
			LayoutInflater layoutInflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			final View layout= layoutInflater.inflate(R.layout.popup_opcoes, null);
			int iLarguraPopup = iwidth * 270 / 1280;
			int iAlturaPopup = iheight * 490 / 800;

			// The width depends on the device type: on Mobile it is min(height, width + 80) + 10,
			// so 720x1280 gives min(1280, 800) + 10 = 810; on other devices it is a fixed 595. The
			// height passed below is a fixed 410.
			if (Utils.DeviceType(this).equals("Mobile")){
				iLarguraPopup = Math.min(iheight, iwidth+80)+10;
			}else{
				iLarguraPopup = 595;
			}

			popup= new PopupWindow(layout, iLarguraPopup, 410, true);
			// A background drawable is set together with outside-touchable so that taps outside
			// the window dismiss it.
			popup.setBackgroundDrawable(new BitmapDrawable());
			popup.setOutsideTouchable(true);
			popup.setAnimationStyle(R.style.AnimationPopup3);
			// The popup is anchored to the bottom-left corner, offset 35 px right and 120 px up.
			popup.showAtLocation(layout, Gravity.LEFT|Gravity.BOTTOM, 35, 120);
    		
			
			Button btnPainelDoc = (Button) layout.findViewById(R.id.btnPainelDocs);
			btnPainelDoc.setTypeface(typefaceCondensed);

			Button btnUltimasVendas = (Button) layout.findViewById(R.id.btnUltimasVendas);
			btnUltimasVendas.setTypeface(typefaceCondensed);
			
			Button btnEstornarVenda = (Button) layout.findViewById(R.id.btnShowEstornarVendas);
			btnEstornarVenda.setTypeface(typefaceCondensed);
			
			// Reversal is enabled only when the profile's estorno flag is 1; the drawable is
			// passed so the icon matches that state.
			Utils.setButtonEnabled(this, perfil.get_perf_estorno() == 1, (Button) layout.findViewById(R.id.btnShowEstornarVendas), R.drawable.btn_cancela_venda_pic);

			
			Button btnOpcaoSincVendas = (Button) layout.findViewById(R.id.btnSincVendas);
			btnOpcaoSincVendas.setTypeface(typefaceCondensed);



			Button btnImpressoes = (Button) layout.findViewById(R.id.btnImpressoes);
			btnImpressoes.setTypeface(typefaceCondensed);
			
			
			Button btnAbreGaveta = (Button) layout.findViewById(R.id.btnAbreGaveta);
			btnAbreGaveta.setTypeface(typefaceCondensed);
			

			Button btnTEF = (Button) layout.findViewById(R.id.btnTEF);
			btnTEF.setTypeface(typefaceCondensed);

			Button btnSAT = (Button) layout.findViewById(R.id.btnSAT);
			btnSAT.setTypeface(typefaceCondensed);
			
			Button btnDevolucaoTroca = (Button) layout.findViewById(R.id.btnDevolucaoTroca);
			btnDevolucaoTroca.setTypeface(typefaceCondensed);

			Button btnHealthCheck = (Button) layout.findViewById(R.id.btnHealthCheck);
			btnHealthCheck.setTypeface(typefaceCondensed);

			Button btnCustomerSignedBill = (Button) layout.findViewById(R.id.btnCustomerSignedBill);
			btnCustomerSignedBill.setTypeface(typefaceCondensed);
			
			
			// Each option is gated by its own profile flag, except that Últimas Vendas and Painel
			// share perf_ult_vendas.
			Utils.setButtonEnabled(this, perfil.get_perf_cartoes() == 1, (Button) layout.findViewById(R.id.btnTEF),R.drawable.pos);
			Utils.setButtonEnabled(this, perfil.get_perf_ult_vendas() == 1, (Button) layout.findViewById(R.id.btnUltimasVendas),R.drawable.ic_ultimas_vendas);
			Utils.setButtonEnabled(this, perfil.get_perf_ult_vendas() == 1, (Button) layout.findViewById(R.id.btnPainelDocs),R.drawable.ic_painel_doc);
			Utils.setButtonEnabled(this, perfil.get_perf_devolucao_troca() == 1, (Button) layout.findViewById(R.id.btnDevolucaoTroca),R.drawable.ic_devolucao_troca);
			Utils.setButtonEnabled(this, perfil.get_perf_customer_signed_statement() == 1, (Button) layout.findViewById(R.id.btnCustomerSignedBill),R.drawable.ic_signature);
			
			
			// SAT query and sales sync are disabled when their config value is zero or negative.
			if (DBAdapter.CONFIGS.get_cfg_sat() <=0 ) btnSAT.setEnabled(false);	
			if (DBAdapter.CONFIGS.get_cfg_retaguarda() <=0 ) btnOpcaoSincVendas.setEnabled(false);	
			btnPainelDoc.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					//Check if NFC-e is enabled
					if (DBAdapter.CONFIGS.get_cfg_nfce() == 1 && Utils.isBusyFiscalDocRoutine(ActivityVendDelivery.this)) return;
					
					//Check for the fiscal configuration file
					if (DBAdapter.CONFIGS.get_cfg_nfce() == 1 && !Utils.GneFileExists()) Utils.customToast("Arquivo de configuração para emissão fiscal não encontrado. Reinicie a aplicação e tente novamente", ActivityVendDelivery.this, true);
					else startActivity(new Intent(ActivityVendDelivery.this, ActivityVenPainelDoc.class));
					popup.dismiss();
				}
			});
			
			btnUltimasVendas.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// This option and the reversal option below only show a message pointing the
					// user to the Painel de Documentos.
					Messages.MessageAlert(ActivityVendDelivery.this, "Últimas Vendas", "Olá! A partir desta versão você consulta seus documentos e recibos no 'Painel de Documentos'. Toque em 'Painel', selecione o documento desejado na lista e clique em 'Ações' ");
					popup.dismiss();
				}
			});
			
			
			btnEstornarVenda.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					Messages.MessageAlert(ActivityVendDelivery.this, "Estornar Vendas", "Olá! A partir desta versão você estorna seus documentos e recibos no 'Painel de Documentos'. Toque em 'Painel', selecione o documento desejado na lista e clique em 'Ações' ");
					popup.dismiss();
				}
			});

			btnOpcaoSincVendas.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try {
						
						// VendasUploadTask is an inner class, so it needs an enclosing ActivityVen
						// instance; the task receives this activity as its argument. Any exception
						// is swallowed and the popup still closes.
						ActivityVen activityVend= new ActivityVen();
						activityVend.new VendasUploadTask(ActivityVendDelivery.this).execute();
					} catch (Exception e) {
					}
					popup.dismiss();
				}
			});
			
			
			btnImpressoes.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					startActivity(new Intent(ActivityVendDelivery.this, ActivityVenUltImpressoes.class));
					popup.dismiss();
				}
			});
			
			btnAbreGaveta.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Show_AbreGaveta();
	    			popup.dismiss();
				}
			});

			btnTEF.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The provider is matched by substring in order. NTK and BELVINO do nothing,
					// PAGSEGURO and BIN only show a toast, and SITEF opens its admin screen. Only
					// the STONE check upper-cases the value, so the other names must match in
					// case.
					if (DBAdapter.CONFIGS.get_cfg_tef_house().contains("NTK")){
					}else if(DBAdapter.CONFIGS.get_cfg_tef_house().contains("BELVINO")){
					}else if(DBAdapter.CONFIGS.get_cfg_tef_house().contains("PAGSEGURO")){
						Toast.makeText(ActivityVendDelivery.this, "Utilize o  PagSeguro para realizar esta operação!", Toast.LENGTH_LONG).show();
					}else if(DBAdapter.CONFIGS.get_cfg_tef_house().contains("BIN")){
						Toast.makeText(ActivityVendDelivery.this, "Utilize o  Fast BIN para realizar esta operação!", Toast.LENGTH_LONG).show();
					}else if(DBAdapter.CONFIGS.get_cfg_tef_house().contains("SITEF")){
						ShowTefAdminSitef(ActivityVendDelivery.this);
					}
					else if(DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase().contains("STONE")){
						// Stone admin runs only on the four recognised terminal types; any other
						// device gets a toast.
						if (Utils.isIngenicoTerminal()){
							ShowTefAdminStone(ActivityVendDelivery.this);
						}else if (Utils.isBemaNexGoTerminal()){
							ShowTefAdminStone(ActivityVendDelivery.this);
		       			}else if (Utils.isSunMiP2Terminal()){
							ShowTefAdminStone(ActivityVendDelivery.this);
						}else if (Utils.isAlvonia700xTerminal()){
							ShowTefAdminStone(ActivityVendDelivery.this);
						}else{
							Toast.makeText(ActivityVendDelivery.this, "Utilize o  Stone APP para realizar esta operação!", Toast.LENGTH_LONG).show();
						}
					}
					popup.dismiss();
				}
			});
			
			
			
			btnSAT.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					startActivity(new Intent(ActivityVendDelivery.this, ActivityVendConsultaSAT.class));
	    			popup.dismiss();
				}
			});
			
			btnDevolucaoTroca.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					startActivity(new Intent(ActivityVendDelivery.this, ActivityVendDevolucao.class));
	    			popup.dismiss();
				}
			});
			
			btnHealthCheck.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					//Launch health check task
					new HealthCheckInternetTask(ActivityVendDelivery.this).execute();
					popup.dismiss();
				}
			});
			
			btnCustomerSignedBill.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					startActivity(new Intent(ActivityVendDelivery.this, ActivityVendCustomerSignedBill.class));
	    			popup.dismiss();
				}
			});
			
			
			

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	
	
	private void Show_AbreGaveta() {
		
		// Header, body and footer are passed as empty strings to PrintTask.
		String sCabecalho ="";
		String sTexto 		= "";
		String sRodape ="";
		
		// The printer name is read from column 0 and the port and brand by column name, all from
		// the first row only.
		Cursor c =  dbHelper.fetchImpressoraCaixa();
		if(c.moveToFirst()){
			String sImpressora= c.getString(0);
			String sPort =c.getString(c.getColumnIndexOrThrow("imp_port"));
			String sModelo =c.getString(c.getColumnIndexOrThrow("imp_marca"));
			
			new PrintTask().execute(
					sImpressora,
					sPort,
					sModelo,
					sCabecalho,
					sTexto,
					sRodape,
					true,			
					false,
					ActivityVendDelivery.this,
					null,
					DBAdapter.CONFIGS,
					Printings.RollSize.Size72MM,
					false);			
			
			// Returning here stops the conference printer from also being used when a cash printer
			// exists.
			return;
		}
		// This fallback runs only when no cash printer row was found, and it sends the same job to
		// the conference printer.
		c =  dbHelper.fetchImpressoraConferencia();
		if(c.moveToFirst()){
			String sImpressora= c.getString(0);
			String sPort =c.getString(c.getColumnIndexOrThrow("imp_port"));
			String sModelo =c.getString(c.getColumnIndexOrThrow("imp_marca"));


			new PrintTask().execute(
					sImpressora,
					sPort,
					sModelo,
					sCabecalho,
					sTexto,
					sRodape,
					true,			
					false,
					ActivityVendDelivery.this,
					null,
					DBAdapter.CONFIGS,
					Printings.RollSize.Size72MM,
					false);			
		}else{

			// With neither printer returning a row, the user is told that no cash or conference
			// printer is configured or active.
			Messages.MessageAlert(ActivityVendDelivery.this, "Abertura de Gaveta", "Impressora de caixa/conferência não estão  configuradas e/ou ativas.\n");


		}
	}	
	
}
