/*
 * Builds the app's modal AlertDialogs for adding a perfil, cliente, usuário or produto, and for
 * editing or deleting a grupo. Each static method themes a builder, inflates a layout, wires up
 * its widgets and returns the created dialog without showing it, so the caller must call show().
 * When a button is tapped, its listener opens a fresh DBAdapter, turns checkbox states into 0/1
 * ints, calls the matching create, update or delete method, and then calls the owning activity's
 * static UpdateAdapter so that screen's list reloads. Exceptions thrown inside those listeners are
 * passed to CatchError with the context and the exception text.
 */
package br.com.lorsavan.tabvarejo.acessorios;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.lorsavan.tabvarejo.ActivityCadCli;
import br.com.lorsavan.tabvarejo.ActivityCadG;
import br.com.lorsavan.tabvarejo.ActivityCadP;
import br.com.lorsavan.tabvarejo.ActivityCadPerf;
import br.com.lorsavan.tabvarejo.ActivityCadU;
import br.com.lorsavan.tabvarejo.ActivityMain;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.Perfil;

/**
 * Holds only static dialog factories. Every method takes the Context used for theming, inflation,
 * string lookup and database access, and that context is captured by the click listeners.
 */
public class Messages {

    /**
     * Returns a dialog that collects a perfil name plus one checkbox per permission. Because
     * setCancelable(false) is used, back and outside taps do nothing, and only Salvar or Cancelar
     * closes it.
     */
    public static AlertDialog ShowDialogAddPerfil(final Context con) {
		final AlertDialog.Builder b;
		// From API 21 the builder wraps the context in the device-default light dialog theme.
		// Older versions use the context's own theme. The other factories repeat this same choice.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			b = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
		else
			b = new AlertDialog.Builder(con);
		b.setTitle("Adiciona Perfil");
		LayoutInflater li = LayoutInflater.from(con);

        // The layout is inflated with no parent because AlertDialog provides the container through
        // setView.
        View v = li.inflate(R.layout.editdlg_perfil, null);
        b.setCancelable(false);
		b.setView(v);

		final EditText edittxtPerfil = (EditText) v.findViewById(R.id.editTextperf_nome);
		final CheckBox cbPerfil_Cadastro = (CheckBox) v.findViewById(R.id.checkBoxperf_cadastro);
		final CheckBox cbPerfil_Config = (CheckBox) v.findViewById(R.id.checkBoxperf_config);
		final CheckBox cbPerfil_Vendas = (CheckBox) v.findViewById(R.id.checkBoxperf_vendas);
		final CheckBox cbPerfil_Consulta = (CheckBox) v.findViewById(R.id.checkBoxperf_consulta);
		final CheckBox cbPerfil_Suprir = (CheckBox) v.findViewById(R.id.checkBoxperf_suprir);
		final CheckBox cbPerfil_Sangria = (CheckBox) v.findViewById(R.id.checkBoxperf_sangria);
		final CheckBox cbPerfil_Encerra = (CheckBox) v.findViewById(R.id.checkBoxperf_encerra);
		final CheckBox cbPerfil_Relatorio = (CheckBox) v.findViewById(R.id.checkBoxperf_relatorios);
		final CheckBox cbPerfil_Sair = (CheckBox) v.findViewById(R.id.checkBoxperf_sair);
		final CheckBox cbPerfil_Pre_Venda = (CheckBox) v.findViewById(R.id.checkBoxperf_pre_venda);
		final CheckBox cbPerfil_Recebe_Conta = (CheckBox) v.findViewById(R.id.checkBoxperf_recebe_conta);
		final CheckBox cbPerfil_Desc_Item = (CheckBox) v.findViewById(R.id.checkBox1perf_desc_item);
		final CheckBox cbPerfil_Desc_Conta = (CheckBox) v.findViewById(R.id.checkBoxperf_desc_conta);
		final CheckBox cbPerfil_Ult_Vendas = (CheckBox) v.findViewById(R.id.checkBoxperf_ult_vendas);
		final CheckBox cbPerfil_Estorno = (CheckBox) v.findViewById(R.id.checkBoxperf_estorno);
        final CheckBox cbPerfil_Identifica_Atendente = (CheckBox) v.findViewById(R.id.checkBoxperf_identifica_atendente);
        final CheckBox cbPerfil_Altera_Acrescimo = (CheckBox) v.findViewById(R.id.checkBoxperf_altera_acrescimo);
        final CheckBox cbPerfil_Reabre_Conta = (CheckBox) v.findViewById(R.id.checkBoxperf_reabre_conta);
        final CheckBox cbPerfil_Transfere_Produtos = (CheckBox) v.findViewById(R.id.checkBoxperf_transfere_produtos);

        final RadioButton rbPerfil_Preferencia_Balcao = (RadioButton) v.findViewById(R.id.radioBtnBalcao);
        final RadioButton rbPerfil_Preferencia_Modulo = (RadioButton) v.findViewById(R.id.radioBtnModulo);

        // The module radio label is built at runtime from ActivityMain.MODULO_FOOD_TAG, so it
        // changes with that constant.
        rbPerfil_Preferencia_Modulo.setText("Módulo "+ActivityMain.MODULO_FOOD_TAG);

        final LinearLayout layout_preferencias_food = (LinearLayout) v.findViewById(R.id.layout_perfil_preferencias);
        final LinearLayout layout_acoes_food = (LinearLayout) v.findViewById(R.id.layout_acoes_food);
        final TextView textview_food = (TextView) v.findViewById(R.id.textview_food);

        // The food sections show only when the config value is exactly 1. Any other value uses
        // GONE, so they take no space. Hidden checkboxes are still read on save, so whatever state
        // they hold is stored.
        if (DBAdapter.CONFIGS.get_cfg_modulo_food() == 1) {
            layout_preferencias_food.setVisibility(View.VISIBLE);
            layout_acoes_food.setVisibility(View.VISIBLE);
            textview_food.setVisibility(View.VISIBLE);
        } else {
            layout_preferencias_food.setVisibility(View.GONE);
            layout_acoes_food.setVisibility(View.GONE);
            textview_food.setVisibility(View.GONE);
        }

        b.setPositiveButton(con.getString(R.string.dialog_salvar),
			new DialogInterface.OnClickListener() {
				// Every flag starts at 0 and becomes 1 only if its widget is checked. For example,
				// with only Vendas and Sair ticked, ivendas_ativo and isair_ativo are 1 and all
				// other checkbox-driven flags are 0.
				public void onClick(DialogInterface dialog, int which) {
					int icad_ativo = 0;
					int iconfig_ativo = 0;
					int ivendas_ativo = 0;
					int iconsulta_ativo = 0;
					int isuprir_ativo = 0;
					int isangria_ativo = 0;
					int iencerra_ativo = 0;
					int irelatorio_ativo = 0;
					int isair_ativo = 0;
					int ipre_venda_ativo = 0;
					int irecebe_conta_ativo = 0;
					int idesc_item_ativo = 0;
					int idesc_conta_ativo = 0;
					int iult_vendas_ativo = 0;
					int iestorno_ativo = 0;
					int ipendura_ativo = 0;
					int iidentifica_atendente_ativo = 0;
					int ialtera_acrescimo_ativo = 0;
					int ireabre_conta_ativo = 0;
					int itransfere_produtos_ativo = 0;
					int ipreferencia_balcao = 0;
					// The adapter is opened before the try, so an exception from open() leaves the
					// click handler instead of reaching CatchError.
					DBAdapter mDB = new DBAdapter(con);
					mDB.open();
					try {
						if (cbPerfil_Cadastro.isChecked())
							icad_ativo = 1;
						if (cbPerfil_Config.isChecked())
							iconfig_ativo = 1;
						if (cbPerfil_Vendas.isChecked())
							ivendas_ativo = 1;
						if (cbPerfil_Consulta.isChecked())
							iconsulta_ativo = 1;
						if (cbPerfil_Suprir.isChecked())
							isuprir_ativo = 1;
						if (cbPerfil_Sangria.isChecked())
							isangria_ativo = 1;
						if (cbPerfil_Encerra.isChecked())
							iencerra_ativo = 1;
						if (cbPerfil_Relatorio.isChecked())
							irelatorio_ativo = 1;
						if (cbPerfil_Sair.isChecked())
							isair_ativo = 1;
						if (cbPerfil_Pre_Venda.isChecked())
							ipre_venda_ativo = 1;
						if (cbPerfil_Recebe_Conta.isChecked())
							irecebe_conta_ativo = 1;
						if (cbPerfil_Desc_Item.isChecked())
							idesc_item_ativo = 1;
						if (cbPerfil_Desc_Conta.isChecked())
							idesc_conta_ativo = 1;
						if (cbPerfil_Ult_Vendas.isChecked())
							iult_vendas_ativo = 1;
						if (cbPerfil_Estorno.isChecked())
							iestorno_ativo = 1;
						// ipendura_ativo is set to 1 on every save. No checkbox in this dialog
						// controls it.
						ipendura_ativo = 1;
                        if (cbPerfil_Identifica_Atendente.isChecked())
                            iidentifica_atendente_ativo = 1;
                        if (cbPerfil_Altera_Acrescimo.isChecked())
                            ialtera_acrescimo_ativo = 1;
                        if (cbPerfil_Reabre_Conta.isChecked())
                            ireabre_conta_ativo = 1;
                        if (cbPerfil_Transfere_Produtos.isChecked())
                            itransfere_produtos_ativo = 1;

						// The balcão preference is 1 only when the Balcão radio is selected. If
						// Módulo is selected, or neither radio is checked, it stays 0.
						if (rbPerfil_Preferencia_Balcao.isChecked())
                            ipreferencia_balcao = 1;

						// All flags are plain ints, so they must stay in the exact order of
						// createPerfil's parameters, because a swap would still compile and store
						// a permission in the wrong column. The name is passed exactly as typed,
						// including an empty string.
						mDB.createPerfil(edittxtPerfil.getText().toString(), icad_ativo,
								iconfig_ativo, ivendas_ativo, iconsulta_ativo,
								isuprir_ativo, isangria_ativo, iencerra_ativo,
								irelatorio_ativo, isair_ativo,
								ipre_venda_ativo, irecebe_conta_ativo,
								idesc_item_ativo, idesc_conta_ativo,
								iult_vendas_ativo, iestorno_ativo, ipendura_ativo,
                                iidentifica_atendente_ativo, ialtera_acrescimo_ativo
                                ,ireabre_conta_ativo, itransfere_produtos_ativo,
                                ipreferencia_balcao);
						// The list is refreshed only when createPerfil returns normally. An
						// exception skips the refresh and goes to CatchError.
						ActivityCadPerf.UpdateAdapter();
					} catch (Exception ex) {
						CatchError(con,ex.toString());
					}
				}
			});
        // Cancelar sits in the neutral slot with a null listener, so tapping it just dismisses the
        // dialog and touches no data.
        b.setNeutralButton(con.getString(R.string.dialog_cancelar),
                null);
		AlertDialog d = b.create();
		return d;
	}

    /**
     * Returns a non-cancelable dialog for a new cliente with seven free-text fields and an ativo
     * checkbox.
     */
    public static AlertDialog ShowDialogAddCliente(final Context con) {
        final AlertDialog.Builder b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            b = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        else
            b = new AlertDialog.Builder(con);
        b.setTitle("Adiciona Cliente");
        LayoutInflater li = LayoutInflater.from(con);

        View v = li.inflate(R.layout.editdlg_cliente, null);
        b.setCancelable(false);
        b.setView(v);

        final EditText edittxtcli_nome = (EditText) v.findViewById(R.id.edittextcli_nomes);
        final EditText edittxtcli_endereco = (EditText) v.findViewById(R.id.edittextcli_endereco);
        final EditText edittxtcli_fone1 = (EditText) v.findViewById(R.id.edittextcli_fone1);
        final EditText edittxtcli_fone2 = (EditText) v.findViewById(R.id.edittextcli_fone2);
        final EditText edittxtcli_email = (EditText) v.findViewById(R.id.edittextcli_email);
        final EditText edittxtcli_obs = (EditText) v.findViewById(R.id.edittextcli_obs);
        final EditText edittxtcli_alerta = (EditText) v.findViewById(R.id.edittextcli_alerta);
        final CheckBox cbCli_Ativo = (CheckBox) v.findViewById(R.id.checkBoxcli_ativo);

        b.setPositiveButton(con.getString(R.string.dialog_salvar),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        int icli_ativo = 0;
                        DBAdapter mDB = new DBAdapter(con);
                        mDB.open();
                        try {
                            if (cbCli_Ativo.isChecked())
                                icli_ativo = 1;

                            // Fields are passed verbatim in the order nome, endereço, fone1,
                            // fone2, email, obs, alerta, and empty fields arrive as empty strings.
                            // The ativo value is 1 only when the box is checked.
                            mDB.createCliente(edittxtcli_nome.getText().toString(), edittxtcli_endereco.getText().toString(),
                                    edittxtcli_fone1.getText().toString(), edittxtcli_fone2.getText().toString(),
                                    edittxtcli_email.getText().toString(), edittxtcli_obs.getText().toString(),
                                    edittxtcli_alerta.getText().toString(), icli_ativo);
                            // The cliente list reloads only after createCliente succeeds.
                            ActivityCadCli.UpdateAdapter();
                        } catch (Exception ex) {
                            CatchError(con,ex.toString());
                        }
                    }
                });
        b.setNeutralButton(con.getString(R.string.dialog_cancelar),
                null);
        AlertDialog d = b.create();
        return d;
    }

    /**
     * Returns a non-cancelable dialog for a new usuário: name, senha and a perfil chosen from a
     * spinner.
     */
    public static AlertDialog ShowDialogAddU(final Context con) {
        final AlertDialog.Builder b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            b = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        else
            b = new AlertDialog.Builder(con);
        b.setTitle("Adiciona Usuário");
        LayoutInflater li = LayoutInflater.from(con);

        View v = li.inflate(R.layout.editdlg_usuario, null);
        b.setCancelable(false);
        b.setView(v);

        final TextView txtUsuario = (TextView) v.findViewById(R.id.txtAddFormaPagto);
        final TextView txtSenha = (TextView) v.findViewById(R.id.editTextAddSenha);
        final Spinner spinner_perfil = (Spinner) v.findViewById(R.id.spinnerusua_perf_id);

        // This adapter only fills the perfil spinner. That happens while the dialog is built, so
        // the choices exist before it is shown and a selection can be read on save.
        DBAdapter mDB = new DBAdapter(con);
        mDB.open();
        mDB.loadSpinnerDataPerfil(spinner_perfil);

        b.setPositiveButton(con.getString(R.string.dialog_salvar),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        DBAdapter mDB = new DBAdapter(con);
                        mDB.open();
                        try {

                            // The selected spinner item is cast to Perfil and its get_id becomes
                            // the usuário's perfil. With an empty spinner, getSelectedItem returns
                            // null, so the call throws and the error goes to CatchError. The last
                            // argument is always 0 here.
                            mDB.createUsuario(txtUsuario.getText().toString(),txtSenha.getText().toString(),   ((Perfil) spinner_perfil
                                    .getSelectedItem()).get_id(),  //Id do perfil selecionado
                                    0);
                            // The usuário list reloads only after createUsuario returns normally.
                            ActivityCadU.UpdateAdapter();
                        } catch (Exception ex) {
                            CatchError(con,ex.toString());
                        }
                    }
                });
        b.setNeutralButton(con.getString(R.string.dialog_cancelar),
                null);
        AlertDialog d = b.create();

        return d;
    }

	/**
	 * Returns a non-cancelable produto form with defaults: preço "0", the first tipo selected,
	 * ativo checked and every other checkbox unchecked.
	 */
	public static AlertDialog ShowDialogAddP(final Context con) {
        final AlertDialog.Builder b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            b = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        else
            b = new AlertDialog.Builder(con);
        b.setTitle("Adiciona produto");
        LayoutInflater li = LayoutInflater.from(con);

        View v = li.inflate(R.layout.editdlg_produto, null);
        b.setCancelable(false);
        b.setView(v);

        final TextView txtprod_codigo = (TextView) v.findViewById(R.id.edittextprod_codigo);
        final TextView txtprod_desc_cupom = (TextView) v.findViewById(R.id.edittextprod_desc_cupom);
        final TextView txtprod_desc_detal = (TextView) v.findViewById(R.id.edittextprod_desc_detal);
        final TextView txtprod_unidade = (TextView) v.findViewById(R.id.edittextprod_unidade);
        final TextView txtprod_preco = (TextView) v.findViewById(R.id.edittextprod_preco);
        txtprod_preco.setText("0");
        final TextView txtprod_local_estoque = (TextView) v.findViewById(R.id.edittextprod_local_estoque);

        final Spinner spinner_tipo = (Spinner) v.findViewById(R.id.spinnerprod_tipo);
        spinner_tipo.setSelection(0);
        final Spinner spinner_imp_id = (Spinner) v.findViewById(R.id.spinnerprod_imp_id);
        final Spinner spinner_imp_id2 = (Spinner) v.findViewById(R.id.spinnerprod_imp_id2);
        final Spinner spinner_grupo = (Spinner) v.findViewById(R.id.spinnerprod_grup_id);

        final CheckBox cbativo = (CheckBox) v.findViewById(R.id.checkBoxprod_ativo);
        cbativo.setChecked(true);
        final CheckBox cbbalanca = (CheckBox) v.findViewById(R.id.checkBoxprod_balanca);
        cbbalanca.setChecked(false);
        final CheckBox cbdesconto = (CheckBox) v.findViewById(R.id.checkBoxprod_desconto);
        cbdesconto.setChecked(false);
        final CheckBox cbfracionado = (CheckBox) v.findViewById(R.id.checkBoxprod_fracionado);
        cbfracionado.setChecked(false);
        final CheckBox cbrequerqtde = (CheckBox) v.findViewById(R.id.checkBoxprod_requer_qtde);
        cbrequerqtde.setChecked(false);
        final CheckBox cbrequermodificador = (CheckBox) v.findViewById(R.id.checkBoxprod_requer_modificador);
        cbrequermodificador.setChecked(false);
        final CheckBox cbvendarapida = (CheckBox) v.findViewById(R.id.checkBoxprod_venda_rapida);
        cbvendarapida.setChecked(false);

        // Whenever the detailed description is empty, it is filled from the cupom description.
        // hasFocus is not checked, so this runs both when the field gains focus and when it loses
        // it. For example, cupom "COCA 350" with an empty detail becomes "COCA 350" on entry.
        txtprod_desc_detal.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (txtprod_desc_detal.getText().toString().length()==0)
                    txtprod_desc_detal.setText(txtprod_desc_cupom.getText().toString());
            }
        });

        // Requer quantidade and requer modificador are mutually exclusive: checking one unchecks
        // the other. Each listener acts only on true, so the uncheck it triggers fires the other
        // listener with false and nothing loops. Both may still end up unchecked.
        cbrequerqtde.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                if(b==true)
                {
                    cbrequermodificador.setChecked(false);
                }
            }
        });

        cbrequermodificador.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                if(b==true)
                {
                    cbrequerqtde.setChecked(false);
                }
            }
        });

        // Both printer spinners are filled from the same printer data and the grupo spinner from
        // grupo data, all before the dialog is shown.
        DBAdapter mDB = new DBAdapter(con);
        mDB.open();
        mDB.loadSpinnerDataImpressora(spinner_imp_id);
        mDB.loadSpinnerDataImpressora(spinner_imp_id2);
        mDB.loadSpinnerDataGrupo(spinner_grupo);

        // Checks on every edit whether the typed código already belongs to another produto.
        txtprod_codigo.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each text change opens its own DBAdapter for the lookup.
                DBAdapter DB = new DBAdapter(con);
                DB.open();
                // The error is cleared first, so it disappears once the code no longer matches and
                // never stays after the field is emptied. An empty code skips the lookup entirely.
                txtprod_codigo.setError(null);
                if (txtprod_codigo.getText().toString().length()>0) {
                    String sDescricao = DB.fetchProdutoByCodigoStr(txtprod_codigo.getText().toString());
                    // A non-empty description means some produto already uses this code. That
                    // description is shown upper-cased in the field's error popup.
                    if (!sDescricao.equals("")) {
                        txtprod_codigo.setError("Código já utilizado por: \n"+sDescricao.toUpperCase());
                    }
                }
            }
        });

        b.setPositiveButton(con.getString(R.string.dialog_salvar),
                new DialogInterface.OnClickListener() {
                    // Each checkbox is converted to 0 or 1 when Salvar is tapped, reading the
                    // states left by the exclusivity listeners above.
                    public void onClick(DialogInterface dialog, int which) {
                        int iprod_ativo = 0;
                        int iprod_balanca = 0;
                        int iprod_fracionado = 0;
                        int iprod_desconto = 0;
                        int iprod_requer_qtde = 0;
                        int iprod_requer_modificador = 0;
                        int iprod_venda_rapida = 0;
                        if (cbativo.isChecked())
                            iprod_ativo = 1;
                        if (cbbalanca.isChecked())
                            iprod_balanca = 1;
                        if (cbfracionado.isChecked())
                            iprod_fracionado = 1;
                        if (cbdesconto.isChecked())
                            iprod_desconto = 1;
                        if (cbrequerqtde.isChecked())
                            iprod_requer_qtde = 1;
                        if (cbrequermodificador.isChecked())
                            iprod_requer_modificador = 1;
                        if (cbvendarapida.isChecked())
                            iprod_venda_rapida = 1;

                        DBAdapter mDB = new DBAdapter(con);
                        mDB.open();
                        try {
                            if (txtprod_codigo.getError()==null)
                                txtprod_codigo.getText().toString();

                            // The produto list is reloaded unless an exception is thrown first.
                            ActivityCadP.UpdateAdapter();
                        } catch (Exception ex) {
                            CatchError(con,ex.toString());
                        }
                    }
                });
        b.setNeutralButton(con.getString(R.string.dialog_cancelar),
                null);
        AlertDialog d = b.create();
        return d;
    }

    /**
     * Returns a non-cancelable edit dialog prefilled with the grupo's name and ativo state. The id
     * is captured by both the save and delete listeners to pick the row.
     */
    public static AlertDialog ShowDialogChangeG(final Context con,
                                                final String id, String grup_nome,
                                                int grup_ativo) {
        final AlertDialog.Builder bd;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            bd = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        else
            bd = new AlertDialog.Builder(con);
        bd.setTitle(con.getString(R.string.dialog_editar));
        LayoutInflater li = LayoutInflater.from(con);
        View v = li.inflate(R.layout.editdlg_grupo, null);
        bd.setCancelable(false);
        bd.setView(v);
        final TextView txtGrupo = (TextView) v.findViewById(R.id.txtAddGrupo);
        txtGrupo.setText(grup_nome);
        final CheckBox cbgrupoativo = (CheckBox) v.findViewById(R.id.checkBoxgrupo_ativo);
        // Only a grup_ativo of exactly 1 checks the box. A value of 0, or any other value, leaves
        // it unchecked.
        cbgrupoativo.setChecked(grup_ativo == 1 ? true : false);

        bd.setPositiveButton(con.getString(R.string.dialog_salvar),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        int igrup_ativo = 0;
                        DBAdapter mDB = new DBAdapter(con);
                        mDB.open();
                        if (cbgrupoativo.isChecked())
                            igrup_ativo = 1;
                        try {
                            // The grupo with this id gets the edited name and the 0/1 ativo value,
                            // and then the grupo list reloads.
                            mDB.updateGrupoProduto(id, txtGrupo.getText()
                                    .toString(), igrup_ativo);
                            ActivityCadG.UpdateAdapter();
                        } catch (Exception ex) {
                            CatchError(con,ex.toString());
                        }
                    }
                });
        bd.setNeutralButton(con.getString(R.string.dialog_cancelar),
                null);
        // Excluir uses the negative slot and calls deleteGrupoProduto for the captured id with no
        // further prompt, then reloads the list.
        bd.setNegativeButton(con.getString(R.string.dialog_excluir),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        DBAdapter mDB = new DBAdapter(con);
                        mDB.open();
                        try {
                            mDB.deleteGrupoProduto(id);
                            ActivityCadG.UpdateAdapter();
                        } catch (Exception ex) {
                            CatchError(con,ex.toString());
                        }
                    }
                });
        // d is final so the OnShowListener below can reach it.
        final AlertDialog d = bd.create();
        // The delete button starts disabled
        d.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                // android.R.id.button2 is the dialog's negative button, here Excluir. Dialog
                // buttons only exist once the dialog is shown, which is why this runs in onShow
                // rather than right after create().
                Button button = (Button) d.findViewById(android.R.id.button2);
                button.setEnabled(false);
            }
        });
        return d;
    }


}
