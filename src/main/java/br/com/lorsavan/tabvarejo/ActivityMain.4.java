package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.util.Linkify;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.webservices.Dispositivos;
import br.com.lorsavan.tabvarejo.webservices.Mensagem;
import br.com.lorsavan.tabvarejo.webservices.WebService;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.ksoap2.transport.HttpResponseException;
import org.xmlpull.v1.XmlPullParserException;

public class ActivityMain extends Activity {

	
	private DBAdapter dbHelper = null;
	
	private int HASENCERRA_OR_SINC_PEND = 0; 
	private static int DAYS_HOLDING_DOCS = 3;
	public AutoServicoTask autoServicoTask;
	
 	 public void Show_Login(int ACTIVITY_CLASS) {
 		 	
 		 try{
	 		 //Verifica operadores pendentes de encerramento
	    	 int getPendingCashier = this.dbHelper.getPendingCashier(DAYS_HOLDING_DOCS);
	    	 if(getPendingCashier <= DAYS_HOLDING_DOCS) HASENCERRA_OR_SINC_PEND = 0;
 		 }catch(Exception e){}
 		 
		 //Bloqueia se houver encerramentos ou sincronizações pendentes
		 if(ACTIVITY_CLASS == 4 ){
			 if(HASENCERRA_OR_SINC_PEND == 1){
				 Messages.MessageAlert(ActivityMain.this, "Encerramentos de caixa", "Por favor, realize o encerramento do operador antes de iniciar as vendas de hoje. Mesmo que seu caixa não tenha realizado movimentações recentes ,pedimos que seja realizado esta rotina para  garantir o bom funcionamento do sistema.");
				 return;
			 }
			 else if(HASENCERRA_OR_SINC_PEND == 2) {
				 Messages.MessageAlert(ActivityMain.this, "Sincronização pendente", "Por favor, realize a sincronização de vendas antes de iniciar as vendas de hoje");
				 return;
			 }
		 }
		 
		 //Dados validados prossegue...
 		 Intent newActivity = new Intent(this, ActivityLogin.class);	
		 newActivity.putExtra("ActivityContext", ACTIVITY_CLASS);

		 if(ACTIVITY_CLASS == 99) {
			 Intent newActivityMain = new Intent(this, ActivityMain.class);
			 startActivity(newActivityMain);
			 startActivityForResult(newActivity, 99);
		 }else {	
			 startActivity(newActivity);
		 }
	}


	//Tabela de preços DB principal
 	public void Show_GetTabelaPrecosJson() {
 		if( DBAdapter.CONFIGS.get_cfg_auto_servico() == 1 ) {
 			try {autoServicoTask.cancel(true);} catch ( Exception e) {   }
 		}
 		  
 		AlertDialog.Builder builder;
	    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
	        builder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Light_Dialog));
	    } else {
	        builder = new AlertDialog.Builder(this);
	    } 
	    
	    builder.setTitle(getString(R.string.dialog_msg_sinc_dados));
	 
	    TextView myMsg = new TextView(this);
	    myMsg.setText(getString(R.string.dialog_msg_sinc_dados_detalhes));
	    myMsg.setTextSize(15);
	    myMsg.setPadding(8,8,8,8);
	    myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
	    builder.setView(myMsg);
	    
	    builder.setPositiveButton(getString(R.string.dialog_continuar), new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	        	//Empresa 462 usa a tabela de preços completa; as demais, a paginada
	        	if(DBAdapter.CONFIGS.get_cfg_empresa_id() == 462) {
	        		new TabeladePrecosTaskJ().execute();
	        	}else {
	        		new TabeladePrecosPaginadaTaskJ().execute();
	        	}
	        }
	    });
	 
	    builder.setNegativeButton(getString(R.string.dialog_cancelar), new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface arg0, int arg1) {
	        	if(DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {            		
         		   	try {autoServicoTask.execute();} catch ( Exception e) {   }
         	   }
	        }
	    });
	 
	    AlertDialog diag = builder.create();
	    diag.show();
	  
	}


 	public void Show_Licenciamento(Context ctx, boolean InternetOnLine) {
 		
 		Mensagem msg = new Mensagem();
	    
 		if(DBAdapter.CONFIGS.get_cfg_loja_nome().equals("Loja Modelo")) {
 			MessageTrial(ActivityMain.this, "Versão demonstração", "Esta é uma versão demonstração e funcional.\n Adquira sua licença e aprecie todos os novos recursos para facilitar a gestão de sua empresa ");
 		}else {
 		
		 	//Mensagem para usuário não conectado local ou usuário conectado a intranet
		 	if(!InternetOnLine) {
		 		
		 		//Mais de 10 dias sem acesso: avisa que o uso off-line expirou
	    		 if(Utils.DateDiff(new Date(), DBAdapter.CONFIGS.get_cfg_dtacesso()) > 10 ) {
	    			 Messages.MessageAlert(ctx, "Expiração de uso off-line", "Faz mais de 10 dias sem acesso a \u00a0 Internet\nPara continuar a utilizar o sistema, conecte seu Tablet na Internet e acesse o sistema novamente." );
	    		 }else {
	    			 MessageOffLine(ctx, "Modo Uso Off-line", "Conecte o mais breve possível para validar sua licença.\nClique em 'OK' para continuar." );
	    		 }
		 	
		 	}else {	
		 		    boolean onLine = false;
				 	try {
						
						onLine = true;
						
						long daysGap =  Utils.DateDiff(new Date(), DBAdapter.CONFIGS.get_cfg_dtacesso());
						
						//Verificar se o dispositivo está licenciado, se sim, verificar dias pendentes para verificação OnLine
						if( checkDeviceLicense(ctx) ){
							if(daysGap == 0) {
								Show_Login(4);
							}else {						
								msg = WebService.getMensagem(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws() );
								if(msg.Ativo ){
									 
									   MessageTabletCloud(ctx, getString(R.string.main_licenca), msg.Mensagem);
									   
								}else {
									
									Messages.MessageAlert(ctx, "Validação da Licença", ""+msg.Mensagem );
									try { dbHelper.updatedtAcessoTablet(Utils.IncDate(new Date(), -11)); } catch ( Exception e) { Utils.createLogFile("updateCfgTabInfo Error :" + e.getMessage()); }
									try { dbHelper.getConfigs(); } catch ( Exception e) { Utils.createLogFile("updateCfgTabInfo License Inactive Error :" + e.getMessage()); }
								}
							}
						}else {
							MessageLicenseError(ctx, "Validação da Licença", "Não encontramos uma licença válida para seu dispositivo. Acesse o ambiente cloud e verifique  (COD.ERRO 1).\nClique em 'OK' para continuar.", 1);
						}
					} catch (IOException e) {
						onLine = false;
					} catch ( Exception e) { 
						MessageLicenseError(ctx, "Erro de validação", "Dados da licença não validados (COD.ERRO 2).\nClique em 'OK' para continuar.", 2 ); 
					}
				    
				    //Falha de comunicação: trata como uso off-line
				    if(!onLine) {
				    	//Mais de 10 dias sem acesso: avisa que o uso off-line expirou
			    		 if(Utils.DateDiff(new Date(), DBAdapter.CONFIGS.get_cfg_dtacesso()) > 10 ) {
			    			 Messages.MessageAlert(ctx, "Expiração de uso off-line", "Faz mais de 10 dias sem acesso a \u00a0 Internet\nPara continuar a utilizar o sistema, conecte seu Tablet na Internet e acesse o sistema novamente." );
			    		 }else {
			    			 MessageOffLine(ctx, "Modo Uso Off-line", "Conecte o mais breve possível para validar sua licença.\nClique em 'OK' para continuar." );
			    		 }
				    }
				    
		 	}
 		}
 	}
 	
 	
 	//Confere o check list fiscal conforme os módulos habilitados
 	public void Show_CheckList_Alert(Context ctx) {
 		
		Cursor c = dbHelper.getCheckList_Fiscal();
		
		int icheck_loja_nome = c.getInt(c.getColumnIndex("check_loja_nome"));
		int icheck_razao_social = c.getInt(c.getColumnIndex("check_razao_social"));
		int icheck_CNPJ = c.getInt(c.getColumnIndex("check_CNPJ"));
		int icheck_IE = c.getInt(c.getColumnIndex("check_IE"));
		int icheck_IM = c.getInt(c.getColumnIndex("check_IM"));
		int icheck_endereco = c.getInt(c.getColumnIndex("check_endereco"));
		int icheck_municipio_UF = c.getInt(c.getColumnIndex("check_municipio_UF"));
		int icheck_telefone = c.getInt(c.getColumnIndex("check_telefone"));
		int icheck_email = c.getInt(c.getColumnIndex("check_email"));
		int icheck_ID_empresa = c.getInt(c.getColumnIndex("check_ID_empresa"));
		int icheck_ID_loja = c.getInt(c.getColumnIndex("check_ID_loja"));
		int icheck_nfce_csc = c.getInt(c.getColumnIndex("check_nfce_csc"));
		int icheck_nfce_crt = c.getInt(c.getColumnIndex("check_nfce_crt"));
		int icheck_nfce_imp_tellevia = c.getInt(c.getColumnIndex("check_nfce_imp_tellevia"));
		int icheck_nfce_certificado_A1 = c.getInt(c.getColumnIndex("check_nfce_certificado_A1"));
		int icheck_nfce_chave_migrate = c.getInt(c.getColumnIndex("check_nfce_chave_migrate"));
		int icheck_nfce_ncm_produtos = c.getInt(c.getColumnIndex("check_nfce_ncm_produtos"));
		
		int icheck_sat_cadastro_SEFAZ =c.getInt(c.getColumnIndex("check_sat_cadastro_SEFAZ"));
		int icheck_sat_ativacao = c.getInt(c.getColumnIndex("check_sat_ativacao"));
		int icheck_sat_vincular_signAC = c.getInt(c.getColumnIndex("check_sat_vincular_signAC"));
		int icheck_sat_senha_seguranca = c.getInt(c.getColumnIndex("check_sat_senha_seguranca"));
		int	icheck_sat_chave_AC = c.getInt(c.getColumnIndex("check_sat_chave_AC"));
		
		int icheck_nfse_chave_migrate = c.getInt(c.getColumnIndex("check_nfse_chave_migrate"));
		int icheck_nfse_aliquota_issqn = c.getInt(c.getColumnIndex("check_nfse_aliquota_issqn"));
		int icheck_nfse_certificado_A1 = c.getInt(c.getColumnIndex("check_nfse_certificado_A1"));	
		
		String Titulo = "Conferência de Informações Fiscais";
		String Mensagem = "Ops! Verifiquei que ainda há itens não marcados no seu check list de instalação. Entre em \"Configura\" e valide sua Conferência de informações fiscais";
		
		
		if( DBAdapter.CONFIGS.get_cfg_nfce() == 1) {
				
			Boolean bAllChecked = true; 
			
			if( icheck_loja_nome == 1 &&
				icheck_razao_social == 1 &&
				icheck_CNPJ == 1 &&
				icheck_IE == 1 &&
				icheck_IM == 1 &&
				icheck_endereco == 1 && 
				icheck_municipio_UF == 1 &&
				icheck_telefone == 1  &&
				icheck_email == 1  &&
				icheck_ID_empresa == 1  &&
				icheck_ID_loja == 1 &&
				icheck_nfce_csc == 1  && 
				icheck_nfce_crt == 1  &&
				icheck_nfce_imp_tellevia == 1  &&
				icheck_nfce_certificado_A1 == 1 &&
				icheck_nfce_chave_migrate == 1  &&
				icheck_nfce_ncm_produtos == 1) {
				
	    		bAllChecked = true;
	    	}else {
	    		bAllChecked = false;
	    	}
			
			if(!bAllChecked) {
				MessageCheckListMiss(ctx, Titulo, Mensagem);
				return;
			}
		}
		
		if( DBAdapter.CONFIGS.get_cfg_sat() == 1) {
			
			Boolean bAllChecked = true; 
			
			if( icheck_loja_nome == 1 &&
				icheck_razao_social == 1 &&
				icheck_CNPJ == 1 &&
				icheck_IE == 1 &&
				icheck_IM == 1 &&
				icheck_endereco == 1 && 
				icheck_municipio_UF == 1 &&
				icheck_telefone == 1  &&
				icheck_email == 1  &&
				icheck_ID_empresa == 1  &&
				icheck_ID_loja == 1 &&
				icheck_sat_ativacao == 1  && 
				icheck_sat_cadastro_SEFAZ == 1  &&
				icheck_sat_chave_AC == 1  &&
				icheck_sat_senha_seguranca == 1 &&
				icheck_sat_vincular_signAC == 1) {
				
	    		bAllChecked = true;
	    	}else {
	    		bAllChecked = false;
	    	}
			
			if(!bAllChecked) {
				MessageCheckListMiss(ctx, Titulo, Mensagem);
				return;
			}
		}
		
	   if( DBAdapter.CONFIGS.get_cfg_nfse() == 1) {
			
			Boolean bAllChecked = true; 
			
			if( icheck_loja_nome == 1 &&
				icheck_razao_social == 1 &&
				icheck_CNPJ == 1 &&
				icheck_IE == 1 &&
				icheck_IM == 1 &&
				icheck_endereco == 1 && 
				icheck_municipio_UF == 1 &&
				icheck_telefone == 1  &&
				icheck_email == 1  &&
				icheck_ID_empresa == 1  &&
				icheck_ID_loja == 1 &&
				icheck_nfse_aliquota_issqn == 1  && 
				icheck_nfse_certificado_A1 == 1  &&
				icheck_nfse_chave_migrate == 1) {
				
	    		bAllChecked = true;
	    	}else {
	    		bAllChecked = false;
	    	}
			
			if(!bAllChecked) {
				MessageCheckListMiss(ctx, Titulo, Mensagem);
				return;
			}
		}
		
	    if(Utils.DateDiff(new Date(), DBAdapter.CONFIGS.get_cfg_dtacesso()) > 0 ) {
		    	 new CheckInternetTask().execute();
		     }else {
		    	 Show_Login(4);
		     }
 		
 	} 	

	public void MessageLicenseError(Context ctx, final String Title, final String Message, final int ERROR_CODE) {
		final Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.message_new);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(Title);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
        tvMessage.setText(Message);
        Button buttonDialogNeutral = (Button) dialog.findViewById(R.id.btnNeutral);
        buttonDialogNeutral.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View view) {
            	dialog.dismiss();
            	
            	try {	
            		//Exceto no erro 1, busca a mensagem da licença no servidor
            		if(ERROR_CODE != 1) {
	            		Mensagem msg = WebService.getMensagem(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws() );
	            		Messages.MessageAlert(ctx, getString(R.string.main_licenca), msg.Mensagem );
            		}
            	}catch (Exception e) {}
            	
            }
        });
        dialog.show();  
	}
 	
	public void MessageTrial(Context context, String Title, String Message) {
    	final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.message_new);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(Title);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
        tvMessage.setText(Message);
        Button buttonDialogNeutral = (Button) dialog.findViewById(R.id.btnNeutral);
        buttonDialogNeutral.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View view) {
            	dialog.dismiss();
            	Show_Login(4);
            }
        });
        dialog.show();
    }
	
 	public void MessageCheckListMiss(Context context, String Title, String Message) {
 		
	        final Dialog dialog = new Dialog(context);
	        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog.setContentView(R.layout.message_new);
	        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
	        tvTitle.setText(Title);
	        TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
	        tvMessage.setText(Message);
	        Button buttonDialogNeutral = (Button) dialog.findViewById(R.id.btnNeutral);
	        buttonDialogNeutral.setOnClickListener(new Button.OnClickListener() {
	            public void onClick(View view) {
	            	dialog.dismiss();
	            	//Se o último acesso não foi hoje, verifica a conexão com a Internet
	             	if(Utils.DateDiff(new Date(), DBAdapter.CONFIGS.get_cfg_dtacesso()) > 0 ) {
	            	     new CheckInternetTask().execute();
	            	}else {
	            	     Show_Login(4);
	            	}
	            }
	        });
	        dialog.show(); 
    }
 
	public void MessageOffLine(Context context, String Title, String Message) {
    	final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.message_new);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(Title);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
        tvMessage.setText(Message);
        Button buttonDialogNeutral = (Button) dialog.findViewById(R.id.btnNeutral);
        buttonDialogNeutral.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View view) {
            	dialog.dismiss();
            	Show_Login(4); 
            }
        });
        dialog.show();
    }
	
	public boolean checkDeviceLicense(Context ctx) throws HttpResponseException, IOException, XmlPullParserException {
		
		boolean LICENSE_OK = false;	
		List<Dispositivos> dispositivos = new ArrayList<Dispositivos>();
		
		dispositivos = WebService.getDispositivos(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_senha_ws());
		
		String sMac = Utils.getMacAddress(ctx).replace(":", "").toUpperCase();  
		String sAndroidId = (Utils.getAndroidID(ctx).toUpperCase()+"000000000000").substring(4,16); 
		
		for(int i = 0; i < dispositivos.size(); i ++) { 
			if( sMac.equals( dispositivos.get(i).get_disp_mac() ) || sAndroidId.equals( dispositivos.get(i).get_disp_mac() )){ 
				LICENSE_OK = true;		
			}
		}
		
		return LICENSE_OK;
	}
	
 	public void MessageTabletCloud(Context context, String Title, String Message ) {
    	final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.message_success_new);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(Title);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
        tvMessage.setText(Message);
        
        try{
        	Linkify.addLinks(tvMessage, Linkify.WEB_URLS);
        }catch (Exception e) {}
        
        Button buttonDialogNeutral = (Button) dialog.findViewById(R.id.btnNeutral);
        buttonDialogNeutral.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View view) {
            	dialog.dismiss();
            	//Chama a tela de login
            	Show_Login(4);
            }
        });
        dialog.show();
    }
 	 	
	//BACK PRESS
	@Override 
	public void onBackPressed() { 
	    	
			 Show_Login(9);
	    	
	}

}
