package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.design.SwitchButton;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.FormaPagto;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ActivityVenPainelDocInfo extends Activity {

    private int iVenda_id;
    private String  sNumeroNF = "";
    private String  sSerieNF = "";
    private String xmlFile = "";


    private DBAdapter dbHelper;
    Button btnCustomerDetails;
    TextView tvCustomerDetails;
    int iVendaAuxSplit_id = 0;

    EditText etIdenticaConsumidor;
    private int iEmitidoDoc = 0;
    int ivend_nu_nf = 0;
    String sPagamentos = "";
    double totalOrderAmount = 0.0;


    public void corrigeNotaFiscal()
    {
        if ( iVenda_id>-1 ) {
            AlertDialog.Builder bd = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                 bd = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Light_Dialog));
            } else {
                 bd = new AlertDialog.Builder(this);
            }

            LayoutInflater inflater = LayoutInflater.from(this);
            View v = inflater.inflate(R.layout.ven_corrige_docfiscal, null);

            bd.setCancelable(true);
            bd.setView(v);


            SwitchButton switchcfg_altera_nu_nota = (SwitchButton) v.findViewById(R.id.switchcfg_altera_nu_nota);
            SwitchButton   switchcfg_altera_identifica_consumidor = (SwitchButton)v.findViewById(R.id.switchcfg_altera_identifica_consumidor);
            SwitchButton   switchcfg_altera_forma_pagamento = (SwitchButton)v.findViewById(R.id.switchcfg_altera_forma_pagamento);
            SwitchButton  switchcfg_altera_status_nota = (SwitchButton)v.findViewById(R.id.switchcfg_altera_status_nota);
            TextView tvNumeroAtual = (TextView)v.findViewById(R.id.tvNumeroAtual);
            TextView textViewNumeroNotaAtual = (TextView)v.findViewById(R.id.textViewNumeroNotaAtual);
            TextView tvNumeroNovo = (TextView)v.findViewById(R.id.tvNumeroNovo);
            EditText editTextNumeroNotaNovo = (EditText)v.findViewById(R.id.editTextNumeroNotaNovo);
            TextView tvIdenticaConsumidor = (TextView)v.findViewById(R.id.tvIdenticaConsumidor);
            etIdenticaConsumidor = (EditText)v.findViewById(R.id.etIdenticaConsumidor);
            tvCustomerDetails = (TextView)v.findViewById(R.id.tvCustomerDetails);
            btnCustomerDetails = (Button)v.findViewById(R.id.btnCustomerDetails);

            btnCustomerDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog dialog = showCustomerDetails(ActivityVenPainelDocInfo.this, etIdenticaConsumidor.getText().toString() );
                    dialog.show();
                }
            });


            TextView textViewFormasPagamento = (TextView)v.findViewById(R.id.textViewFormasPagamento);
            TextView textViewValorPagamento = (TextView)v.findViewById(R.id.textViewValorPagamento);
            Spinner spinnerFormaPagamento = (Spinner) v.findViewById(R.id.spinnerFormaPagamento);
            EditText EditTextValorPagamento = (EditText)v.findViewById(R.id.EditTextValorPagamento);
            RadioButton radioEmitido = (RadioButton) v.findViewById(R.id.radioEmitido);
            RadioButton radioNaoEmitido = (RadioButton) v.findViewById(R.id.radioNaoEmitido);
            TextView textViewLogAlteracao = (TextView) v.findViewById(R.id.textViewLogAlteracao);

            final Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);

            try {
                try {
                    dbHelper.execSQLCRUD("update  venda_produto set vprod_desconto= 0.00 where vprod_desconto > ( vprod_qtde * vprod_preco ) and vprod_vend_id = "+iVenda_id);
                }catch (Exception e){
                    Utils.createLogFile("Error fix discount error");
                }


                textViewNumeroNotaAtual.setText(String.format("%06d", ivend_nu_nf));
                textViewLogAlteracao.setText("Sem alterações");


                Cursor cPagamento = dbHelper.getPagamentoSumarizado(iVenda_id);

                double dValorPagamento = cPagamento.getDouble(cPagamento.getColumnIndex("vfpag_valor"));
                sPagamentos=cPagamento.getString(cPagamento.getColumnIndex("form_pag_descricao"));

                if( cPagamento.getInt(cPagamento.getColumnIndex("contagem"))  >= 2)
                {
                    textViewFormasPagamento.setText("Vários");
                }else{
                    textViewFormasPagamento.setText( cPagamento.getString(cPagamento.getColumnIndex("form_pag_descricao")) );
                }

                textViewValorPagamento.setText(String.format("%.2f", dValorPagamento));
                cPagamento.close();



                if(iEmitidoDoc==1){
                    radioEmitido.setChecked(true);
                }else{
                    radioNaoEmitido.setChecked(true);
                }
            }catch (Exception e){
                Log.e("ActivityVenPainelDocInfo corrigeNotaFiscal() ","ActivityVenPainelDocInfo corrigeNotaFiscal()  Error "+e.getMessage());
            }

            LinearLayout ll_numero_nota = (LinearLayout)v.findViewById(R.id.ll_numero_nota);
            if(DBAdapter.CONFIGS.get_cfg_sat()==1 ){
                ll_numero_nota.setVisibility(LinearLayout.GONE);
                try {
                    if(DBAdapter.CONFIGS.get_cfg_sat()==1 ){
                        switchcfg_altera_nu_nota.setEnabled(false);
                    }
                }catch (Exception e){

                }

            }

            Button btnDesistir = (Button)v.findViewById(R.id.btnDesistir);
            Button btnEmitirNota = (Button)v.findViewById(R.id.btnEmitirNota);

            btnEmitirNota.setText(sEmitirBtnCorrigirNota);

            dbHelper.loadSpinnerDataFormasPagto(spinnerFormaPagamento, true);
            spinnerFormaPagamento.setSelection(0);

            final Spinner spinnerPagamentoRef = spinnerFormaPagamento;
            final TextView valorPagamentoRef = textViewValorPagamento;
            final SwitchButton switchStatusNotaRef  = switchcfg_altera_status_nota;
            final SwitchButton switchFormaPagamentoRef = switchcfg_altera_forma_pagamento;

            final Button btnEmitirRef = btnEmitirNota;



            switchcfg_altera_nu_nota.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try{
                        if(DBAdapter.CONFIGS.get_cfg_sat()==1){
                            switchcfg_altera_nu_nota.setChecked(false);

                            Toast.makeText(ActivityVenPainelDocInfo.this,"Operação para emissão SAT não permitida. Tente reimprimir a Nota CFE-SAT!",Toast.LENGTH_SHORT).show();
                        }
                    }catch (Exception e){

                    }
                    tvNumeroAtual.setEnabled(isChecked);
                    textViewNumeroNotaAtual.setEnabled(isChecked);
                    tvNumeroNovo.setEnabled(isChecked);
                    editTextNumeroNotaNovo.setEnabled(isChecked);

                    if(isChecked == false) {
                        editTextNumeroNotaNovo.setText("");
                    }
                    else{editTextNumeroNotaNovo.requestFocus();}
                    sEmitirBtnCorrigirNota = "CONTINUAR";
                    btnEmitirRef.setText(sEmitirBtnCorrigirNota);
                }
            });


            final TextView identificaConsumidorRef  = tvIdenticaConsumidor;
            switchcfg_altera_identifica_consumidor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    identificaConsumidorRef.setEnabled(isChecked);
                    etIdenticaConsumidor.setEnabled(isChecked);
                    btnCustomerDetails.setEnabled(isChecked);


                    if(isChecked == false){
                        etIdenticaConsumidor.setText("");
                        tvCustomerDetails.setText("");
                    }
                    else
                         etIdenticaConsumidor.requestFocus();

                    sEmitirBtnCorrigirNota = "CONTINUAR";
                    btnEmitirRef.setText(sEmitirBtnCorrigirNota);
                }
            });

            final SwitchButton switchIdentificaConsumidorRef = switchcfg_altera_identifica_consumidor;

            final TextView formasPagamentoRef = textViewFormasPagamento;

            switchFormaPagamentoRef.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    formasPagamentoRef.setEnabled(isChecked );
                    valorPagamentoRef.setEnabled(isChecked );
                    spinnerPagamentoRef.setEnabled(isChecked);
                    EditTextValorPagamento.setEnabled(isChecked);

                    if(isChecked == false){
                        EditTextValorPagamento.setText("");
                        spinnerPagamentoRef.setVisibility(View.INVISIBLE);
                    }
                    else {
                        spinnerPagamentoRef.setVisibility(View.VISIBLE);
                        EditTextValorPagamento.requestFocus();
                    }
                    sEmitirBtnCorrigirNota = "CONTINUAR";
                    btnEmitirRef.setText(sEmitirBtnCorrigirNota);
                }
            });

            switchStatusNotaRef.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    radioEmitido.setEnabled(isChecked);
                    radioNaoEmitido.setEnabled(isChecked);
                    sEmitirBtnCorrigirNota = "CONTINUAR";
                    btnEmitirRef.setText(sEmitirBtnCorrigirNota);
                }
            });




            // Liga e desliga cada chave para aplicar o estado inicial (desabilitado) dos campos
            switchcfg_altera_nu_nota.setChecked(true);
            switchcfg_altera_nu_nota.setChecked(false);
            switchIdentificaConsumidorRef.setChecked(true);
            switchIdentificaConsumidorRef.setChecked(false);
            switchFormaPagamentoRef.setChecked(true);
            switchFormaPagamentoRef.setChecked(false);
            switchStatusNotaRef.setChecked(true);
            switchStatusNotaRef.setChecked(false);



            Utils.overrideFonts(this, v, Typeface.createFromAsset(this.getAssets(),"fonts/RobotoCondensed-Regular.ttf") );


            final AlertDialog dialog = bd.create();
            dialog.show();

            if(iEmitidoDoc==1 &&  DBAdapter.CONFIGS.get_cfg_sat()==1 ) {
                try {
                    Messages.MessageAlert(this,"Correção doc. SAT Fiscal","Documento SAT consta como já emitido e alterações não são permitidas. ");
                dialog.dismiss();
                }catch (Exception e){

                }
            }

            btnDesistir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sEmitirBtnCorrigirNota = "CONTINUAR";
                    btnEmitirRef.setText(sEmitirBtnCorrigirNota);
                    dialog.dismiss();
                }
            });

            final AlertDialog dialogRef = dialog;
            final Button btnEmitirAtualRef  = btnEmitirRef;
            final RadioButton radioEmitidoRef = radioEmitido;

            final View.OnClickListener emitirListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    boolean IsNotaAlterada =  switchcfg_altera_nu_nota.isChecked();
                    boolean IsIdentificacaoConsumidor  =  switchIdentificaConsumidorRef.isChecked();
                    boolean IsAlteraPagameto =   switchFormaPagamentoRef.isChecked();
                    boolean IsEmitidoAlterdo = switchStatusNotaRef.isChecked();

                    boolean isValido = false;
                    editTextNumeroNotaNovo.setError(null);
                    etIdenticaConsumidor.setError(null);
                    EditTextValorPagamento.setError(null);
                    textViewLogAlteracao.setText("");

                    String sLogAlteracao="";



                    if(IsNotaAlterada){
                        int iNotaNumero = 0;int lastFiscalDocNumberUsed = 0;

                        try {
                            iNotaNumero = Integer.parseInt(editTextNumeroNotaNovo.getText().toString());
                            if (dbHelper.isFiscalDocNumberUsed(iNotaNumero)) {
                                editTextNumeroNotaNovo.setError("Número Nota já utilizado ");
                                return;
                            }
                        } catch (Exception e) {
                        }

                        try {
                            Cursor c =  dbHelper.fetchMaxNFCe_NFSe();
                            lastFiscalDocNumberUsed = c.getInt(c.getColumnIndexOrThrow("nu_nfce"));
                        } catch (Exception e) {
                        }

                        try {
                            iNotaNumero = Integer.parseInt(editTextNumeroNotaNovo.getText().toString());

                            isValido = (iNotaNumero > 0);

                            if (iNotaNumero > (lastFiscalDocNumberUsed + 5)) {
                                sLogAlteracao += (" Alterada Nota no. " + ivend_nu_nf +" para " + (editTextNumeroNotaNovo.getText().toString()) + "(INVÁLIDO) " + "\n");
                                editTextNumeroNotaNovo.startAnimation(shake);
                                editTextNumeroNotaNovo.requestFocus();
                                editTextNumeroNotaNovo.setError("bloqueada alteração com avanço superior a 5");

                                Utils.customToast("Numeração informada (" + iNotaNumero + ") é muito superior ao valor atual(" + lastFiscalDocNumberUsed + ")\nSaltos superiores à 5 unidades devem ser autorizados no cloud", ActivityVenPainelDocInfo.this, true);
                                return;
                            }

                            if (iNotaNumero <= 0) {
                                sLogAlteracao += (" Alterada Nota no. "+ivend_nu_nf+" para " + (editTextNumeroNotaNovo.getText().toString()) + "(INVÁLIDO) " + "\n");
                                editTextNumeroNotaNovo.startAnimation(shake);
                                editTextNumeroNotaNovo.requestFocus();
                                editTextNumeroNotaNovo.setError("Inválido");
                                return;
                            }else{
                                sLogAlteracao += (" Alterada Nota no. "+ivend_nu_nf +" para " + (editTextNumeroNotaNovo.getText().toString()) +"\n");
                            }
                        } catch (Exception e) {
                        }
                        if(isValido == false){
                            sLogAlteracao += (" Alterada Nota no. "+ivend_nu_nf+" para " + (editTextNumeroNotaNovo.getText().toString()) + "(INVÁLIDO) " + "\n");
                            editTextNumeroNotaNovo.startAnimation(shake);
                            editTextNumeroNotaNovo.requestFocus();
                            editTextNumeroNotaNovo.setError("Inválido");
                            return;
                        }
                        sLogAlteracao += (" Alterada Nota no. "+ivend_nu_nf+" para " + (editTextNumeroNotaNovo.getText().toString()) +"\n");


                    }


                    if(IsIdentificacaoConsumidor){
                        isValido = Utils.Valida_CPF_CNPJ(etIdenticaConsumidor.getText().toString());

                        String sCPF_CNPJ = etIdenticaConsumidor.getText().toString();

                       if(sCPF_CNPJ.length()== 0)
                           isValido = false;

                        if(isValido == false){
                            sLogAlteracao += (" Alterado CPF/CNPJ para " + (etIdenticaConsumidor.getText().toString()) + " (INVÁLIDO) " + "\n");
                            etIdenticaConsumidor.startAnimation(shake);
                            etIdenticaConsumidor.requestFocus();
                            etIdenticaConsumidor.setError("Inválido");
                            return;
                        }else{
                            sLogAlteracao += (" Alterado CPF/CNPJ para " + (etIdenticaConsumidor.getText().toString())+"\n" );
                        }
                    }
                    if(IsAlteraPagameto){
                        double dValorAlterar = 0.00;
                        isValido = false;
                        try {


                            //Pega Valor da venda
                            dValorAlterar = Utils.roundTwoDecimals(Double.parseDouble(("" + valorPagamentoRef.getText().toString() + "").replace(",", ".")));
                            dValorAlterar = Utils.roundTwoDecimals(Double.parseDouble(("" + EditTextValorPagamento.getText().toString() + "").replace(",", ".")));



                            isValido = ((dValorAlterar) >= 0.01);

                        }catch (Exception e){

                        }

                        if(isValido == false){
                            sLogAlteracao += (" Alterado valor Pagamento para " + (String.format(Locale.ENGLISH, "%.2f", dValorAlterar)) + " (INVÁLIDO) " + "\n");
                            EditTextValorPagamento.setError("Inválido");
                            EditTextValorPagamento.startAnimation(shake);
                                return;
                            }else{
                                if( totalOrderAmount > dValorAlterar){

                                    sLogAlteracao += (" Alterado pagamento de "+sPagamentos+" para " + ((FormaPagto) spinnerPagamentoRef.getSelectedItem()).get_form_pag_descricao() + " (R$"  + (String.format(Locale.ENGLISH, "%.2f", dValorAlterar)) +")\n" );

                                    EditTextValorPagamento.setError("Inválido - menor que o valor da compra");
                                    EditTextValorPagamento.startAnimation(shake);
                                    return;


                                }else{
                                    sLogAlteracao += (" Alterado pagamento de "+sPagamentos+" para " + ((FormaPagto) spinnerPagamentoRef.getSelectedItem()).get_form_pag_descricao() + " (R$"  + (String.format(Locale.ENGLISH, "%.2f", dValorAlterar)) +")\n" );
                                    EditTextValorPagamento.setText(String.format("%.2f", dValorAlterar));
                                }


                            }

                    }
                    if(IsEmitidoAlterdo){
                        if(radioEmitidoRef.isChecked()){
                            sLogAlteracao += (" Alterado status emissão para Emitido");
                        }else{
                            sLogAlteracao += (" Alterado status emissão para Não Emitido");
                        }




                    }


                    textViewLogAlteracao.setText( sLogAlteracao );

                        //Executa Correção se válido
                    if(sEmitirBtnCorrigirNota.toUpperCase().contains("CONTINUAR")){

                        if(IsNotaAlterada ||   IsIdentificacaoConsumidor ||  IsAlteraPagameto || IsEmitidoAlterdo){
                            sEmitirBtnCorrigirNota = "EMITIR NOTA";
                            btnEmitirAtualRef.setText(sEmitirBtnCorrigirNota);
                        }else{
                            textViewLogAlteracao.setText( "Sem alterações" );
                        }



                    }else if(sEmitirBtnCorrigirNota.toUpperCase().contains("EMITIR")){


                        if( IsNotaAlterada){
                            sNumeroNF = ""+ editTextNumeroNotaNovo.getText().toString();
                            dbHelper.execSQLCRUD("update venda set vend_nu_nf = "+ sNumeroNF + " where venda._id = " + iVenda_id );
                        }


                        if(IsIdentificacaoConsumidor){
                            dbHelper.execSQLCRUD("update venda set vend_CPF_CNPJ = "+ DatabaseUtils.sqlEscapeString(etIdenticaConsumidor.getText().toString())  + " where venda._id = " + iVenda_id );
                        }

                            if(IsAlteraPagameto  ){


                                double dNewValor  = Utils.roundTwoDecimals(Double.parseDouble( ( ""+EditTextValorPagamento.getText().toString() +"").replace(",", ".")));

                                dbHelper.replaceFormaPagto(  iVenda_id , ((FormaPagto) spinnerPagamentoRef.getSelectedItem() ).get_id(), dNewValor) ;
                            }





                        if( IsNotaAlterada ||   IsIdentificacaoConsumidor ||  IsAlteraPagameto   ){
                            //Marcar para Reenviar
                            dbHelper.execSQLCRUD("update venda set vend_sinc =0 , vend_canc_sinc =0  where venda._id = " + iVenda_id );


                            if(iVendaAuxSplit_id>0){
                                dbHelper.execSQLCRUD("update venda_aux set vaux_emitido =0 where vaux_vend_id = "+ iVenda_id +" and vaux_vrc_id = "+iVendaAuxSplit_id);
                            }else{
                                dbHelper.execSQLCRUD("update venda_aux set vaux_emitido =0 where vaux_vend_id = "+ iVenda_id );
                            }


                        }

                        else if(IsEmitidoAlterdo   ){
                            //Marcar para Reenviar
                            dbHelper.execSQLCRUD("update venda set vend_sinc =0 , vend_canc_sinc =0  where venda._id = " + iVenda_id );

                            if(iVendaAuxSplit_id >0 ){
                                dbHelper.execSQLCRUD("update venda_aux set vaux_emitido =0 where vaux_vend_id = " + iVenda_id + " and vaux_vrc_id = " + iVendaAuxSplit_id);
                            }else{
                                dbHelper.execSQLCRUD("update venda_aux set vaux_emitido =0 where vaux_vend_id = " + iVenda_id );
                            }
                        }
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy HH:mm:ss");
                        String currentDateandTime = sdf.format(new Date());


                        dbHelper.execSQLCRUD("update venda_aux set vaux_log_eventos = vaux_log_eventos || x'0a'|| "+ DatabaseUtils.sqlEscapeString(currentDateandTime + sLogAlteracao + " ") +" where vaux_vend_id = " + iVenda_id );


                        Utils.createLogFile("Log Correcao Nota: "+sLogAlteracao);



                        try{
                            if (DBAdapter.CONFIGS.get_cfg_nfce() == 1) {



                                if (Printings.dtTimeCtgExpires != null) {
                                    Messages.MessageAlert(ActivityVenPainelDocInfo.this,
                                            "Contingência Ativa Sefaz", "Ops! Tentaremos imprimir a nota. Caso não seja possível tente novamente mais tarde");
                                    new checarNFCeStatusTask ( ).execute( sNumeroNF, sSerieNF, xmlFile);

                                } else {
                                    new checarNFCeStatusTask ( ).execute( sNumeroNF, sSerieNF, xmlFile);
                                }

                                dialogRef.dismiss();
                            }
                            else if (DBAdapter.CONFIGS.get_cfg_sat() == 1) {

                                Show_Reimprime_Sat(xmlFile);

                                dialogRef.dismiss();

                            }
                        }catch (Exception e){
                            Messages.MessageAlert(ActivityVenPainelDocInfo.this, getString(R.string.ven_recebe_conta), getString(R.string.ven_recebe_conta_message) );
                        }



                    }



                }
            };

            final Button btnEmitirFinalRef = btnEmitirAtualRef;
            btnEmitirFinalRef.setOnClickListener(emitirListener);


        }else{
            Messages.MessageAlert(this, getString(R.string.dialog_confirmacao), "Selecione a venda a ser corrigida e depois clique em 'Emitir'.");
        }
    }
    String sEmitirBtnCorrigirNota = "CONTINUAR";



}
