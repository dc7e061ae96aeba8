/*
 * Builds the two edit dialogs of the registration screens: one for an access profile, one for a
 * customer record. Each static method inflates its layout, fills the controls from the values
 * passed in, and returns an unshown AlertDialog with three buttons: Save, Cancel and Delete. Save
 * reads the controls back and writes them through a freshly opened DBAdapter row update keyed by
 * id. Delete removes that row by id, and both then refresh the owning activity's list through its
 * static UpdateAdapter. Integer permission flags travel as 1 for enabled and 0 for disabled, and
 * the profile dialog's food-module sections appear only when the food module is configured on.
 */
package br.com.lorsavan.tabvarejo.acessorios;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import br.com.lorsavan.tabvarejo.ActivityCadCli;
import br.com.lorsavan.tabvarejo.ActivityCadPerf;
import br.com.lorsavan.tabvarejo.ActivityMain;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;

/**
 * Holds no state of its own; every dialog keeps what it needs in final locals captured by its
 * button listeners, so each returned dialog is self-contained and keyed to the id it was built
 * with.
 */
public class Messages {

    // Dialog to edit or delete a profile (perfil)
    static public AlertDialog ShowDialogChangePerfil(final Context con, final String id, String perf_nome,
                                                     int perf_cadastro, int perf_config, int perf_vendas,
                                                     int perf_consulta, int perf_suprir, int perf_sangria,
                                                     int perf_encerra, int perf_relatorio, int perf_sair,
                                                     int perf_pre_venda, int perf_recebe_conta, int perf_desc_item,
                                                     int perf_desc_conta, int perf_ult_vendas, int perf_estorno,
                                                     int perf_pendura, int perf_identifica_atendente, int perf_altera_acrescimo,
                                                     int perf_reabre_conta, int perf_transfere_produtos, int perf_preferencia_balcao,
                                                     final int perf_loga_cada_venda, int perf_devolucao_troca,
                                                     int perf_encerramento_parcial, int perf_canc_item, int perf_canc_venda,int perf_parcial_conta) {

        final AlertDialog.Builder bd;

        // From Lollipop on, the builder is wrapped in the device-default light dialog theme so the
        // dialog looks the same whatever the caller's theme; older versions use the caller's
        // context as is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bd = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            bd = new AlertDialog.Builder(con);
        }
        bd.setTitle(con.getString(R.string.dialog_editar));
        LayoutInflater li = LayoutInflater.from(con);
        final View v = li.inflate(R.layout.editdlg_perfil, null);
        // Back presses and touches outside do not close the dialog, so it only ends through one of
        // its three buttons.
        bd.setCancelable(false);
        bd.setView(v);

        final EditText edittxtPerfil = (EditText) v.findViewById(R.id.editTextperf_nome);
        edittxtPerfil.setText(perf_nome);

        // Every permission flag follows the same rule: only the value 1 checks the box, and any
        // other value leaves it clear. For example, perf_vendas = 1 shows a ticked box, while 0 or
        // 2 show it clear, and on save a clear box is written back as 0.
        final CheckBox cbPerfil_Cadastro = (CheckBox) v.findViewById(R.id.checkBoxperf_cadastro);
        cbPerfil_Cadastro.setChecked(perf_cadastro == 1);

        final CheckBox cbPerfil_Config = (CheckBox) v.findViewById(R.id.checkBoxperf_config);
        cbPerfil_Config.setChecked(perf_config == 1);

        final CheckBox cbPerfil_Vendas = (CheckBox) v.findViewById(R.id.checkBoxperf_vendas);
        cbPerfil_Vendas.setChecked(perf_vendas == 1);

        final CheckBox cbPerfil_Consulta = (CheckBox) v.findViewById(R.id.checkBoxperf_consulta);
        cbPerfil_Consulta.setChecked(perf_consulta == 1);

        final CheckBox cbPerfil_Suprir = (CheckBox) v.findViewById(R.id.checkBoxperf_suprir);
        cbPerfil_Suprir.setChecked(perf_suprir == 1);

        final CheckBox cbPerfil_Sangria = (CheckBox) v.findViewById(R.id.checkBoxperf_sangria);
        cbPerfil_Sangria.setChecked(perf_sangria == 1);

        final CheckBox cbPerfil_Encerra = (CheckBox) v.findViewById(R.id.checkBoxperf_encerra);
        cbPerfil_Encerra.setChecked(perf_encerra == 1);

        final CheckBox cbPerfil_Relatorio = (CheckBox) v.findViewById(R.id.checkBoxperf_relatorios);
        cbPerfil_Relatorio.setChecked(perf_relatorio == 1);

        final CheckBox cbPerfil_Sair = (CheckBox) v.findViewById(R.id.checkBoxperf_sair);
        cbPerfil_Sair.setChecked(perf_sair == 1);

        final CheckBox cbPerfil_Pre_Venda = (CheckBox) v.findViewById(R.id.checkBoxperf_pre_venda);
        cbPerfil_Pre_Venda.setChecked(perf_pre_venda == 1);

        final CheckBox cbPerfil_Recebe_Conta = (CheckBox) v.findViewById(R.id.checkBoxperf_recebe_conta);
        cbPerfil_Recebe_Conta.setChecked(perf_recebe_conta == 1);

        final CheckBox cbPerfil_Desc_Item = (CheckBox) v.findViewById(R.id.checkBox1perf_desc_item);
        cbPerfil_Desc_Item.setChecked(perf_desc_item == 1);

        final CheckBox cbPerfil_Desc_Conta = (CheckBox) v.findViewById(R.id.checkBoxperf_desc_conta);
        cbPerfil_Desc_Conta.setChecked(perf_desc_conta == 1);

        final CheckBox cbPerfil_Ult_Vendas = (CheckBox) v.findViewById(R.id.checkBoxperf_ult_vendas);
        cbPerfil_Ult_Vendas.setChecked(perf_ult_vendas == 1);

        final CheckBox cbPerfil_Estorno = (CheckBox) v.findViewById(R.id.checkBoxperf_estorno);
        cbPerfil_Estorno.setChecked(perf_estorno == 1);

        final CheckBox cbPerfil_Identifica_Atendente = (CheckBox) v.findViewById(R.id.checkBoxperf_identifica_atendente);
        cbPerfil_Identifica_Atendente.setChecked(perf_identifica_atendente == 1);

        final CheckBox cbPerfil_Altera_Acrescimo = (CheckBox) v.findViewById(R.id.checkBoxperf_altera_acrescimo);
        cbPerfil_Altera_Acrescimo.setChecked(perf_altera_acrescimo == 1);

        final CheckBox cbPerfil_Devolucao_Troca = (CheckBox) v.findViewById(R.id.checkBoxperf_devolucao_troca);
        cbPerfil_Devolucao_Troca.setChecked(perf_devolucao_troca == 1);

        final CheckBox cbPerfil_Loga_cada_Venda = (CheckBox) v.findViewById(R.id.checkBoxperf_loga_cada_venda);
        cbPerfil_Loga_cada_Venda.setChecked(perf_loga_cada_venda == 1);

        final CheckBox cbPerfil_Reabre_Conta = (CheckBox) v.findViewById(R.id.checkBoxperf_reabre_conta);
        cbPerfil_Reabre_Conta.setChecked(perf_reabre_conta == 1);

        final CheckBox cbPerfil_Transfere_Produtos = (CheckBox) v.findViewById(R.id.checkBoxperf_transfere_produtos);
        cbPerfil_Transfere_Produtos.setChecked(perf_transfere_produtos == 1);

        final CheckBox cbPerfil_Fecha_Paga = (CheckBox) v.findViewById(R.id.checkBoxperf_fecha_paga);
        cbPerfil_Fecha_Paga.setChecked(perf_recebe_conta == 1);

        final CheckBox cbPerfil_Encerramento_Parcial = (CheckBox) v.findViewById(R.id.checkBoxperf_parcial);
        cbPerfil_Encerramento_Parcial.setChecked(perf_encerramento_parcial == 1);

        final CheckBox cbPerfil_Cancela_Item = (CheckBox) v.findViewById(R.id.checkBoxperf_canc_item);
        cbPerfil_Cancela_Item.setChecked(perf_canc_item == 1);

        final CheckBox cbPerfil_Cancela_Venda = (CheckBox) v.findViewById(R.id.checkBoxperf_canc_venda);
        cbPerfil_Cancela_Venda.setChecked(perf_canc_venda == 1);

        final CheckBox cbPerfil_Parcial_Conta = (CheckBox) v.findViewById(R.id.checkBoxperf_parcial_conta);
        cbPerfil_Parcial_Conta.setChecked(perf_parcial_conta == 1);

        // The two radio buttons are set from the same flag with opposite tests. For example,
        // perf_preferencia_balcao = 1 checks Balcao and clears Modulo, while 0 or any other value
        // clears Balcao and checks Modulo.
        final RadioButton rbPerfil_Preferencia_Balcao = (RadioButton) v.findViewById(R.id.radioBtnBalcao);
        rbPerfil_Preferencia_Balcao.setChecked(perf_preferencia_balcao == 1);

        final RadioButton rbPerfil_Preferencia_Modulo = (RadioButton) v.findViewById(R.id.radioBtnModulo);
        rbPerfil_Preferencia_Modulo.setChecked(perf_preferencia_balcao != 1);

        // The Modulo label is built at run time from the food tag in ActivityMain, so it follows
        // whatever that constant holds.
        rbPerfil_Preferencia_Modulo.setText("Mod " + ActivityMain.MODULO_FOOD_TAG);

        LinearLayout layout_preferencias_food = (LinearLayout) v.findViewById(R.id.layout_perfil_preferencias);
        LinearLayout layout_acoes_food = (LinearLayout) v.findViewById(R.id.layout_acoes_food);
        TextView textview_food = (TextView) v.findViewById(R.id.textview_food);
        // The food preference and action sections, and their heading, are shown only when the food
        // module setting equals 1, and are removed from the layout with GONE otherwise. Controls
        // inside a hidden section still hold the values set above and are saved with them.
        if(DBAdapter.CONFIGS.get_cfg_modulo_food()==1){
            layout_preferencias_food.setVisibility(View.VISIBLE);
            layout_acoes_food.setVisibility(View.VISIBLE);
            textview_food.setVisibility(View.VISIBLE);

        }else{
            layout_preferencias_food.setVisibility(View.GONE);
            layout_acoes_food.setVisibility(View.GONE);
            textview_food.setVisibility(View.GONE);
        }

        String salvarTexto = con.getString(R.string.dialog_salvar);
        // On Save, each control is turned back into a 0/1 flag and the whole profile row is
        // rewritten in one update call, followed by a refresh of the profile list.
        bd.setPositiveButton(salvarTexto, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // All flags start at 0, so any box left unticked is stored as disabled without
                // needing an else branch.
                int icad_ativo=0;
                int iconfig_ativo=0;
                int ivendas_ativo=0;
                int iconsulta_ativo=0;
                int isuprir_ativo=0;
                int isangria_ativo=0;
                int iencerra_ativo=0;
                int irelatorio_ativo=0;
                int isair_ativo=0;
                int ipre_venda_ativo=0;
                int irecebe_conta_ativo=0;
                int idesc_item_ativo=0;
                int idesc_conta_ativo=0;
                int iult_vendas_ativo=0;
                int iestorno_ativo=0;
                int ipendura_ativo=0;
                int iidentifica_atendente_ativo=0;
                int ialtera_acrescimo_ativo=0;
                int ireabre_conta_ativo=0;
                int itransfere_produtos_ativo=0;
                int ipreferencia_balcao_ativo=0;
                int iloga_cada_venda_ativo=0;
                int idevolucao_troca=0;
                int iencerramento_parcial=0;
                int icanc_item=0;
                int icanc_venda=0;
                int iparcial_conta=0;
                // A new adapter is opened on every click. The open call sits before the try, so a
                // failure while opening is not passed to CatchError.
                DBAdapter mDB = new DBAdapter(con);
                mDB.open();
                try {
                    if (cbPerfil_Cadastro.isChecked()) {
                        icad_ativo=1;
                    }
                    if (cbPerfil_Config.isChecked()) {
                        iconfig_ativo=1;
                    }
                    if (cbPerfil_Vendas.isChecked()) {
                        ivendas_ativo=1;
                    }
                    if (cbPerfil_Consulta.isChecked()) {
                        iconsulta_ativo=1;
                    }
                    if (cbPerfil_Suprir.isChecked()) {
                        isuprir_ativo=1;
                    }
                    if (cbPerfil_Sangria.isChecked()) {
                        isangria_ativo=1;
                    }
                    if (cbPerfil_Encerra.isChecked()) {
                        iencerra_ativo=1;
                    }
                    if (cbPerfil_Relatorio.isChecked()) {
                        irelatorio_ativo=1;
                    }
                    if (cbPerfil_Sair.isChecked()) {
                        isair_ativo=1;
                    }
                    if (cbPerfil_Pre_Venda.isChecked()) {
                        ipre_venda_ativo=1;
                    }
                    if (cbPerfil_Recebe_Conta.isChecked()) {
                        irecebe_conta_ativo=1;
                    }
                    if (cbPerfil_Desc_Item.isChecked()) {
                        idesc_item_ativo=1;
                    }
                    if (cbPerfil_Desc_Conta.isChecked()) {
                        idesc_conta_ativo=1;
                    }
                    if (cbPerfil_Ult_Vendas.isChecked()) {
                        iult_vendas_ativo=1;
                    }
                    if (cbPerfil_Estorno.isChecked()) {
                        iestorno_ativo=1;
                    }
                    if (cbPerfil_Cancela_Item.isChecked()) {
                        icanc_item=1;
                    }
                    if (cbPerfil_Cancela_Venda.isChecked()) {
                        icanc_venda=1;
                    }
                    if (cbPerfil_Parcial_Conta.isChecked()) {
                        iparcial_conta=1;
                    }
                    // The dialog has no option for this permission; it is always saved as enabled
                    ipendura_ativo = 1;
                    if (cbPerfil_Identifica_Atendente.isChecked()) {
                        iidentifica_atendente_ativo=1;
                    }
                    if (cbPerfil_Altera_Acrescimo.isChecked()) {
                        ialtera_acrescimo_ativo=1;
                    }
                    if (cbPerfil_Loga_cada_Venda.isChecked()) {
                        iloga_cada_venda_ativo=1;
                    }
                    if (cbPerfil_Devolucao_Troca.isChecked()) {
                        idevolucao_troca=1;
                    }
                    if (cbPerfil_Reabre_Conta.isChecked()) {
                        ireabre_conta_ativo=1;
                    }
                    if (cbPerfil_Transfere_Produtos.isChecked()) {
                        itransfere_produtos_ativo=1;
                    }
                    // Only the Balcao radio button decides this flag: 1 when Balcao is selected, 0
                    // otherwise, matching the way the flag was read when the dialog was filled.
                    if (rbPerfil_Preferencia_Balcao.isChecked()) {
                        ipreferencia_balcao_ativo=1;
                    }
                    if (cbPerfil_Encerramento_Parcial.isChecked()) {
                        iencerramento_parcial=1;
                    }
                    if (cbPerfil_Parcial_Conta.isChecked()) {
                        iparcial_conta=1;
                    }
                    // The arguments are plain positional ints, so their order must match the
                    // parameter order of DBAdapter.updatePerfil exactly. Swapping two of them
                    // would compile and silently store one permission in another's column.
                    mDB.updatePerfil(id,edittxtPerfil.getText().toString(), icad_ativo, iconfig_ativo,
                            ivendas_ativo, iconsulta_ativo, isuprir_ativo, isangria_ativo, iencerra_ativo,
                            irelatorio_ativo, isair_ativo, ipre_venda_ativo, irecebe_conta_ativo,
                            idesc_item_ativo, idesc_conta_ativo,iult_vendas_ativo,iestorno_ativo,
                            ipendura_ativo, iidentifica_atendente_ativo,ialtera_acrescimo_ativo,
                            ireabre_conta_ativo,itransfere_produtos_ativo,ipreferencia_balcao_ativo,
                            iloga_cada_venda_ativo,idevolucao_troca,iencerramento_parcial, icanc_item,
                            icanc_venda, iparcial_conta);
                    // The list refresh runs only after the update returns. If the update throws,
                    // control jumps to the catch and the list keeps its old contents.
                    ActivityCadPerf.UpdateAdapter();
                } catch (Exception ex) {
                    // Any exception from the update or the refresh is passed on as its toString
                    // text, and the dialog still closes because the click has already been
                    // handled.
                    CatchError(con, ex.toString());
                }
            }
        });
        // A null listener means Cancel only dismisses the dialog and touches no data.
        bd.setNeutralButton(con.getString(R.string.dialog_cancelar), null);

        String excluirTexto = con.getString(R.string.dialog_excluir);
        // Delete removes the profile by the id captured when the dialog was built, then refreshes
        // the profile list. It asks for no further confirmation.
        bd.setNegativeButton(excluirTexto, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                DBAdapter mDB = new DBAdapter(con);
                mDB.open();
                try {
                    mDB.deletePerfil(id);
                    ActivityCadPerf.UpdateAdapter();
                } catch (Exception ex) {
                    CatchError(con, ex.toString());
                }
            }
        });
        // The dialog is created first so the show listener can reach its buttons through d.
        final AlertDialog d = bd.create();
        // The delete (negative) button starts disabled
        d.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // In an AlertDialog, button2 is the negative (Delete) button. The button only
                // exists once the dialog is shown, which is why it is disabled inside the show
                // listener rather than right after create.
                Button b = (Button) d.findViewById(android.R.id.button2);

                b.setEnabled(false);
            }
        });

        // The dialog is returned unshown, so the caller must call show on it.
        return d;
    }

    // Dialog to edit or delete a customer (cliente)
    static public AlertDialog ShowDialogChangeCliente(final Context con, final String id, String cli_nome, String cli_endereco, String cli_fone1,
                                                      String cli_fone2, String cli_email, String cli_obs, String cli_alerta, int cli_ativo) {

        // The customer dialog uses the same theme choice, non-cancelable setup and three-button
        // pattern as the profile dialog, but with no show listener, so its Delete button is
        // enabled from the start.
        AlertDialog.Builder bd;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bd = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            bd = new AlertDialog.Builder(con);
        }

        bd.setTitle(con.getString(R.string.dialog_editar));
        LayoutInflater li = LayoutInflater.from(con);
        final View v = li.inflate(R.layout.editdlg_cliente, null);
        bd.setCancelable(false);
        bd.setView(v);

        // The text fields are filled straight from the arguments, and the view ids are used as
        // they appear in the editdlg_cliente layout.
        final EditText edittxtcli_nome = (EditText) v.findViewById(R.id.edittextcli_nomes);
        edittxtcli_nome.setText(cli_nome);

        final EditText edittxtcli_endereco = (EditText) v.findViewById(R.id.edittextcli_endereco);
        edittxtcli_endereco.setText(cli_endereco);

        final EditText edittxtcli_fone1 = (EditText) v.findViewById(R.id.edittextcli_fone1);
        edittxtcli_fone1.setText(cli_fone1);

        final EditText edittxtcli_fone2 = (EditText) v.findViewById(R.id.edittextcli_fone2);
        edittxtcli_fone2.setText(cli_fone2);

        final EditText edittxtcli_email = (EditText) v.findViewById(R.id.edittextcli_email);
        edittxtcli_email.setText(cli_email);

        final EditText edittxtcli_obs = (EditText) v.findViewById(R.id.edittextcli_obs);
        edittxtcli_obs.setText(cli_obs);

        final EditText edittxtcli_alerta = (EditText) v.findViewById(R.id.edittextcli_alerta);
        edittxtcli_alerta.setText(cli_alerta);

        final CheckBox cbCli_Ativo = (CheckBox) v.findViewById(R.id.checkBoxcli_ativo);
        // The active flag uses the same rule as the profile permissions: only 1 ticks the box.
        cbCli_Ativo.setChecked(cli_ativo == 1);

        String salvarTexto = con.getString(R.string.dialog_salvar);
        // On Save, the active box is turned back into 1 or 0, and all text fields are written to
        // the customer row identified by id.
        bd.setPositiveButton(salvarTexto, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                int icli_ativo = 0;
                DBAdapter mDB = new DBAdapter(con);
                mDB.open();
                try {
                    if (cbCli_Ativo.isChecked()) {
                        icli_ativo = 1;
                    }
                    // The field texts are passed exactly as typed, with no trimming or checks in
                    // this method, so empty fields are stored as empty strings.
                    mDB.updateCliente(id, edittxtcli_nome.getText().toString(), edittxtcli_endereco.getText().toString(),
                            edittxtcli_fone1.getText().toString(), edittxtcli_fone2.getText().toString(), edittxtcli_email.getText().toString(),
                            edittxtcli_obs.getText().toString(), edittxtcli_alerta.getText().toString(), icli_ativo);
                    // The customer list is refreshed only after a successful update. Exceptions
                    // skip the refresh and go to CatchError.
                    ActivityCadCli.UpdateAdapter();
                } catch (Exception ex) {
                    CatchError(con, ex.toString());
                }
            }
        });
        bd.setNeutralButton(con.getString(R.string.dialog_cancelar), null);

        String excluirTexto = con.getString(R.string.dialog_excluir);
        // Delete removes the customer row by the captured id and refreshes the customer list,
        // using the same error path as Save.
        bd.setNegativeButton(excluirTexto, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                DBAdapter mDB = new DBAdapter(con);
                mDB.open();
                try {
                    mDB.deleteCliente(id);
                    ActivityCadCli.UpdateAdapter();
                } catch (Exception ex) {
                    CatchError(con, ex.toString());
                }
            }
        });

        // The dialog is returned without being shown, and the caller decides when to display it.
        return bd.create();
    }

}
