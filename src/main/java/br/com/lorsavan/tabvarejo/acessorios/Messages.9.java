/*
 * Builds the app's modal dialogs. There are edit dialogs for one user and one product, four report
 * dialogs, and a message dialog that leads to a confirmation. The edit dialogs fill a layout from
 * the caller's current values and open a DBAdapter to load spinner choices. They then step each
 * spinner until the stored id is selected. On Save or Delete they open another DBAdapter, write
 * the change and call the owning activity's static UpdateAdapter so its list is refreshed. Every
 * method except MessageDialogListGrupo returns a dialog that is not yet shown, so the caller must
 * call show().
 */
package br.com.lorsavan.tabvarejo.acessorios;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import br.com.lorsavan.tabvarejo.ActivityCadP;
import br.com.lorsavan.tabvarejo.ActivityCadU;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.GrupoProduto;
import br.com.lorsavan.tabvarejo.dm.Impressora;
import br.com.lorsavan.tabvarejo.dm.Perfil;
import java.util.Locale;

/**
 * Holds only static factory methods; no state is kept between one dialog and the next.
 */
public class Messages {
    /**
     * Builds the edit dialog for one user. Name, password and profile are prefilled from the
     * arguments. Save writes all three back under the same id, Delete removes the row, and Cancel
     * only closes the dialog.
     */
    public static AlertDialog ShowDialogChangeU(Context con, final String id, final String usua_nome, final String usua_senha, final int usua_perf_id)
    {
        // prepare the dialog box
        AlertDialog.Builder bd;
        // On Lollipop (API 21) and later the context is wrapped in the light device-default dialog
        // theme; older devices use the context's own theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bd = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            bd = new AlertDialog.Builder(con);
        }
        bd.setTitle(con.getString(R.string.dialog_editar));
        LayoutInflater li = LayoutInflater.from(con);
        View v = li.inflate(R.layout.editdlg_usuario, null);
        // With this off, the back key and taps outside do not dismiss the dialog, so it only
        // closes through one of its three buttons.
        bd.setCancelable(false);
        // set the custom dialog view
        bd.setView(v);
        final TextView txtUsuario = (TextView) v.findViewById(R.id.txtAddFormaPagto);
        txtUsuario.setText(usua_nome);
        final TextView txtSenha = (TextView) v.findViewById(R.id.editTextAddSenha);
        txtSenha.setText(usua_senha);
        final Spinner spinner_perfil = (Spinner)v.findViewById(R.id.spinnerusua_perf_id);
        // This adapter only loads the profile list; the loop below relies on every spinner item
        // being a Perfil.
        DBAdapter mDB = new DBAdapter(con);
        mDB.open();
        mDB.loadSpinnerDataPerfil(spinner_perfil);
        // walk the spinner until the user's profile is selected
        int i = 0;
        spinner_perfil.setSelection(i);
        // Each pass tests the current item, then selects index i and increments, so index 0 is
        // tested twice. For a profile at position 2 the tested positions are 0, 0, 1, 2, and the
        // loop stops with 2 selected. No exception here is caught, so a cast failure or missing
        // item reaches the caller.
        while (((Perfil) spinner_perfil.getSelectedItem()).get_id() != usua_perf_id){
            spinner_perfil.setSelection(i);
            i ++;
        }
        // set the positive (update) button
        bd.setPositiveButton(con.getString(R.string.dialog_salvar), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A new adapter is opened per click because the one used for setup is local to the
                // enclosing method.
                DBAdapter mDB = new DBAdapter(con);
                mDB.open();
                try{
                    mDB.updateUsuario(id, txtUsuario.getText().toString(), txtSenha.getText().toString(), ((Perfil) spinner_perfil.getSelectedItem()).get_id());
                    // Refreshes the user list only after the update returned without throwing.
                    ActivityCadU.UpdateAdapter();
                }catch(Exception ex){
                    // Any failure in the update or refresh is passed as text to CatchError rather
                    // than thrown out of the click handler.
                    CatchError(con, ex.toString());
                }
            }
        });
        // set the neutral (cancel) button
        bd.setNeutralButton(con.getString(R.string.dialog_cancelar), null);
        // set the negative (delete) button
        bd.setNegativeButton(con.getString(R.string.dialog_excluir), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DBAdapter mDB = new DBAdapter(con);
                mDB.open();
                try{
                    mDB.deleteUsuario(id);
                    ActivityCadU.UpdateAdapter();
                }catch(Exception ex){
                    CatchError(con, ex.toString());
                }
            }
        });
        AlertDialog d = bd.create();
        // The buttons only exist once the dialog is shown, so the delete button can only be
        // reached in onShow and not right after create().
        d.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // the delete button starts disabled
                Button btn = (Button) d.findViewById(android.R.id.button2);
                btn.setEnabled(false);
            }
        });
        return d;
    }

    /**
     * Builds the edit dialog for one product and prefills the text fields, check boxes and
     * spinners from the arguments. Save rebuilds the product row under the same id from the form,
     * and Delete removes the row.
     */
    public static AlertDialog ShowDialogChangeP(
            Context con,
            final String id,
            final String codigo,
            final String desc_cupom,
            final String desc_detal,
            final int grup_id,
            final String un,
            final double   preco,
            final String foto_path,
            final int imp_id,
            final int imp_id2,
            final int tipo,
            final String local_estoque,
            final int ativo,
            final int balanca,
            final int desconto,
            final int fracionado,
            final int requerqtde,
            final int requermodif,
            final int vendarapida,
            final int taxa,
            final String ncm,
            final String aliquota,
            final int acrescimo,
            final int pedepreco,
            final double prod_pis,
            final double prod_cofins,
            final String prod_cest,
            final String prod_cfop,
            final String prod_cst_csosn,
            final String prod_cst_pis_cofins,
            final String prod_cod_ean)
    {
        // prepare the dialog box
        AlertDialog.Builder bd;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bd = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            bd = new AlertDialog.Builder(con);
        }
        bd.setTitle(con.getString(R.string.dialog_editar));
        LayoutInflater li = LayoutInflater.from(con);
        final View v = li.inflate(R.layout.editdlg_produto, null);
        bd.setCancelable(false);
        // set the custom dialog view

        bd.setView(v);

        final TextView txtprod_codigo = (TextView) v.findViewById(R.id.edittextprod_codigo);
        txtprod_codigo.setText(codigo);
        final TextView txtprod_desc_cupom = (TextView) v.findViewById(R.id.edittextprod_desc_cupom);
        txtprod_desc_cupom.setText(desc_cupom);
        final TextView txtprod_desc_detal = (TextView) v.findViewById(R.id.edittextprod_desc_detal);
        txtprod_desc_detal.setText(desc_detal);
        final TextView txtprod_unidade = (TextView) v.findViewById(R.id.edittextprod_unidade);
        txtprod_unidade.setText(un);
        final TextView txtprod_preco = (TextView) v.findViewById(R.id.edittextprod_preco);
        // Locale.ENGLISH forces a dot decimal separator, so Save's Double.parseDouble can read the
        // text back. For example 12.5 shows as "12.50", whereas a comma locale would give "12,50",
        // which parseDouble rejects.
        txtprod_preco.setText(String.format(Locale.ENGLISH, "%.2f", preco));
        final TextView txtprod_local_estoque = (TextView) v.findViewById(R.id.edittextprod_local_estoque);
        txtprod_local_estoque.setText(local_estoque);

        final EditText etprod_ncm = (EditText) v.findViewById(R.id.edittextprod_NCM);
        etprod_ncm.setText(ncm);
        final EditText etprod_aliquota = (EditText) v.findViewById(R.id.edittextprod_aliquota);
        etprod_aliquota.setText(aliquota);

        final EditText etprod_pis = (EditText) v.findViewById(R.id.edittextprod_PIS);
        etprod_pis.setText(String.format(Locale.ENGLISH, "%.2f", prod_pis));
        final EditText etprod_cofins = (EditText) v.findViewById(R.id.edittextprod_COFINS);
        etprod_cofins.setText(String.format(Locale.ENGLISH, "%.2f", prod_cofins));
        final EditText etprod_cest = (EditText) v.findViewById(R.id.edittextprod_CEST);
        etprod_cest.setText(prod_cest);
        final EditText etprod_cfop = (EditText) v.findViewById(R.id.edittextprod_CFOP);
        etprod_cfop.setText(prod_cfop);
        final EditText etprod_cst_csosn = (EditText) v.findViewById(R.id.edittextprod_cst_csosn);
        etprod_cst_csosn.setText(prod_cst_csosn);
        final EditText etprod_cst_pis_cofins = (EditText) v.findViewById(R.id.edittextprod_cst_pis_cofins);
        etprod_cst_pis_cofins.setText(prod_cst_pis_cofins);
        final EditText etprod_cod_ean = (EditText) v.findViewById(R.id.edittextprod_cod_ean);
        etprod_cod_ean.setText(prod_cod_ean);

        final Spinner spinner_tipo = (Spinner) v.findViewById(R.id.spinnerprod_tipo);
        // The stored type is used directly as a spinner position, and Save writes back
        // getSelectedItemPosition, so the value stays an index into the spinner's entries.
        spinner_tipo.setSelection(tipo);
        final Spinner spinner_imp_id = (Spinner) v.findViewById(R.id.spinnerprod_imp_id);
        final Spinner spinner_imp_id2 = (Spinner) v.findViewById(R.id.spinnerprod_imp_id2);
        final Spinner spinner_grupo = (Spinner) v.findViewById(R.id.spinnerprod_grup_id);
        final CheckBox cbativo = (CheckBox) v.findViewById(R.id.checkBoxprod_ativo);
        // A flag counts as set only when it equals 1; 0, 2 or any other value leaves the box
        // unchecked. Save writes each flag back as 0 or 1.
        cbativo.setChecked(ativo == 1);
        final CheckBox cbbalanca = (CheckBox) v.findViewById(R.id.checkBoxprod_balanca);
        cbbalanca.setChecked(balanca == 1);
        final CheckBox cbdesconto = (CheckBox) v.findViewById(R.id.checkBoxprod_desconto);
        cbdesconto.setChecked(desconto == 1);
        final CheckBox cbfracionado = (CheckBox) v.findViewById(R.id.checkBoxprod_fracionado);
        cbfracionado.setChecked(fracionado == 1);
        final CheckBox cbrequerqtde = (CheckBox) v.findViewById(R.id.checkBoxprod_requer_qtde);
        cbrequerqtde.setChecked(requerqtde == 1);
        final CheckBox cbrequermodificador = (CheckBox) v.findViewById(R.id.checkBoxprod_requer_modificador);
        cbrequermodificador.setChecked(requermodif == 1);
        final CheckBox cbvendarapida = (CheckBox) v.findViewById(R.id.checkBoxprod_venda_rapida);
        cbvendarapida.setChecked(vendarapida == 1);
        final CheckBox cbacrescimo = (CheckBox) v.findViewById(R.id.checkBoxprod_acrescimo);
        cbacrescimo.setChecked(acrescimo == 1);
        final CheckBox cbpedeprecovenda = (CheckBox) v.findViewById(R.id.checkBoxprod_pede_preco);
        cbpedeprecovenda.setChecked(pedepreco == 1);

        // "requires quantity" and "requires modifier" exclude each other
        cbrequerqtde.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking does not affect the other box. The setChecked(false) this causes
                // reaches the other listener with isChecked false, so it does not bounce back.
                if(isChecked){cbrequermodificador.setChecked(false);}
            }
        });
        cbrequermodificador.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){cbrequerqtde.setChecked(false);}
            }
        });

        DBAdapter mDB = new DBAdapter(con);
        mDB.open();

        // When get_cfg_retaguarda is non-zero, the code and coupon description fields cannot take
        // focus, so they cannot be edited here.
        if(DBAdapter.CONFIGS.get_cfg_retaguarda() != 0) {
            txtprod_codigo.setFocusable(false);
            txtprod_desc_cupom.setFocusable(false);
        }
        // Both printer spinners are filled from the same printer list, so either one can select
        // any printer.
        mDB.loadSpinnerDataImpressora(spinner_imp_id);
        mDB.loadSpinnerDataImpressora(spinner_imp_id2);
        mDB.loadSpinnerDataGrupo(spinner_grupo);
        // walk each spinner until the product's current value is selected
        int i = 0;
        spinner_grupo.setSelection(i);
        // Same stepping as in the user dialog: position 0 is tested twice before the loop
        // advances. Unlike the printer loops below, an exception here is not caught.
        while (((GrupoProduto) spinner_grupo.getSelectedItem()).get_id() != grup_id){
            spinner_grupo.setSelection(i);
            i ++;
        }
        i = 0;
        spinner_imp_id.setSelection(i);
        // If stepping throws (for example a null or non-Impressora item), the first printer is
        // selected instead of the stored one.
        try{
            while (((Impressora) spinner_imp_id.getSelectedItem()).get_id() != imp_id){
                spinner_imp_id.setSelection(i);
                i ++;
            }
        }catch (Exception e){
            spinner_imp_id.setSelection(0);
        }
        i = 0;
        spinner_imp_id2.setSelection(i);
        try{
            while (((Impressora) spinner_imp_id2.getSelectedItem()).get_id() != imp_id2){
                spinner_imp_id2.setSelection(i);
                i ++;
            }
        }catch (Exception e){
            spinner_imp_id2.setSelection(0);
        }
        // The watcher is added after the initial setText, so the prefilled code is not checked
        // until the user edits the field.
        txtprod_codigo.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {
                DBAdapter DB = new DBAdapter(con);
                DB.open();
                String sDescricao;
                // The error is cleared on every change so that a stale duplicate warning
                // disappears. An empty field is left without an error and no lookup is made.
                txtprod_codigo.setError(null);
                if(txtprod_codigo.getText().toString().length() > 0){
                    sDescricao = DB.fetchProdutoByCodigoStr(txtprod_codigo.getText().toString());
                    // A non-empty description means some product already uses the typed code. Save
                    // reads this error to decide whether to keep the code.
                    if(!sDescricao.equals("")){
                        txtprod_codigo.setError(
                                "Código já utilizado por: " + "\n" + sDescricao.toUpperCase()
                        );
                    }
                }
            }
        });
        // set the positive (update) button
        bd.setPositiveButton(con.getString(R.string.dialog_salvar), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Every flag starts at 0 and becomes 1 only for a checked box.
                int iAtivo = 0;
                int iBalanca = 0;
                int iDesconto = 0;
                int iFracionado = 0;
                int iRequerQtde = 0;
                int iRequerModif = 0;
                int iVendaRapida = 0;
                int iTaxa = 0;
                int iAcrescimo = 0;
                int iPedePrecoVenda = 0;
                if(cbativo.isChecked()){

                    iAtivo = 1;
                }
                if(cbbalanca.isChecked())
                    iBalanca = 1;
                if(cbfracionado.isChecked())
                    iFracionado = 1;
                if(cbdesconto.isChecked())
                    iDesconto = 1;
                if(cbrequerqtde.isChecked())
                    iRequerQtde = 1;
                if(cbrequermodificador.isChecked())
                    iRequerModif = 1;
                if(cbvendarapida.isChecked())
                    iVendaRapida = 1;
                if(cbacrescimo.isChecked())
                    iAcrescimo = 1;
                if(cbpedeprecovenda.isChecked())
                    iPedePrecoVenda = 1;
                DBAdapter mDB = new DBAdapter(con);
                mDB.open();
                // Any exception inside the try, such as a price text that Double.parseDouble
                // rejects, leaves the row unchanged and shows no message; Delete reports its
                // failures through CatchError instead.
                try{
                    // a code already used by another product is saved empty
                    String sCodigo;
                    // A code that still carries the duplicate error from the watcher is replaced
                    // with an empty string rather than saved.
                    if(txtprod_codigo.getError() != null){
                        sCodigo = "";
                    }else{
                        sCodigo = txtprod_codigo.getText().toString();
                    }
                    // The regex strips leading zeros but keeps at least one character: "00123"
                    // becomes "123", "000" becomes "0", and "" stays "".
                    mDB.updateProduto( id,
                            sCodigo.replaceFirst("^0+(?!$)", ""),
                            txtprod_desc_cupom.getText().toString(),
                            txtprod_desc_detal.getText().toString(),
                            ((GrupoProduto) spinner_grupo.getSelectedItem()).get_id(),
                            txtprod_unidade.getText().toString(),
                            Double.parseDouble(txtprod_preco.getText().toString()),
                            "PlanPos/Fotos/n1.jpg",
                            ((Impressora) spinner_imp_id.getSelectedItem()).get_id(),
                            ((Impressora) spinner_imp_id2.getSelectedItem()).get_id(),
                            spinner_tipo.getSelectedItemPosition(),
                            txtprod_local_estoque.getText().toString(),
                            iAtivo,
                            iBalanca,
                            iDesconto,
                            iFracionado,
                            iRequerQtde,
                            iRequerModif,
                            iVendaRapida,
                            iTaxa,
                            ncm,
                            aliquota,
                            iAcrescimo,
                            iPedePrecoVenda);
                    // Refreshes the product list only when the update did not throw.
                    ActivityCadP.UpdateAdapter();
                }catch(Exception ex){
                }
            }
        });
        // set the neutral (cancel) button
        bd.setNeutralButton(con.getString(R.string.dialog_cancelar), null);
        // set the negative (delete) button
        bd.setNegativeButton(con.getString(R.string.dialog_excluir), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DBAdapter mDB = new DBAdapter(con);
                mDB.open();
                try{
                    // The delete button is disabled when the dialog appears, so this handler runs
                    // only if something enables it afterwards.
                    mDB.deleteProduto(id);
                    ActivityCadP.UpdateAdapter();
                }catch(Exception ex){
                    CatchError(con, ex.toString());
                }
            }
        });
        AlertDialog d = bd.create();
        // Disables the negative (delete) button each time the dialog is shown.
        d.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // the delete button starts disabled
                Button btn = (Button) d.findViewById(android.R.id.button2);
                btn.setEnabled(false);
            }
        });
        return d;
    }

    /**
     * Builds the product sales report dialog from its layout with Gerar and Sair buttons. It keeps
     * the builder's default cancelable setting, unlike the edit dialogs.
     */
    public static android.app.AlertDialog ShowDialogRelVendaProduto(final Context con){
        // prepare the dialog box
        final AlertDialog.Builder b;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            b = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            b = new AlertDialog.Builder(con);
        }
        b.setTitle("Relatório Venda de Produtos");
        LayoutInflater li = LayoutInflater.from(con);
        final View v = li.inflate(R.layout.editdlg_rel_vendaproduto, null);
        b.setView(v);
        // set the positive button
        b.setPositiveButton("Gerar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // set the neutral button
        b.setNeutralButton("Sair", null);
        return b.create();
    }

    /**
     * Builds the billing report dialog in the same way as the product sales report, using its own
     * layout.
     */
    public static android.app.AlertDialog ShowDialogRelFaturamento(final Context con){
        // prepare the dialog box
        final AlertDialog.Builder b;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            b = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            b = new AlertDialog.Builder(con);
        }
        b.setTitle("Relatório de Faturamento");
        LayoutInflater li = LayoutInflater.from(con);
        final View v = li.inflate(R.layout.editdlg_rel_faturamento, null);
        b.setView(v);
        // set the positive button
        b.setPositiveButton("Gerar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // set the neutral button
        b.setNeutralButton("Sair", null);
        return b.create();
    }

    /**
     * Builds the cancellations report dialog in the same way as the other report dialogs. Its
     * layout is shared with the discounts report.
     */
    public static android.app.AlertDialog ShowDialogRelCancelamentos(final Context con){
        // prepare the dialog box
        final AlertDialog.Builder b;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            b = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            b = new AlertDialog.Builder(con);
        }
        b.setTitle("Relatório de Cancelamentos");
        LayoutInflater li = LayoutInflater.from(con);
        final View v = li.inflate(R.layout.editdlg_rel_cancelamentos, null);
        b.setView(v);
        // set the positive button
        b.setPositiveButton("Gerar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // set the neutral button
        b.setNeutralButton("Sair", null);
        return b.create();
    }

    /**
     * Builds the discounts report dialog. It differs from the cancellations dialog only in its
     * title.
     */
    public static android.app.AlertDialog ShowDialogRelDescontos(final Context con){
        // prepare the dialog box
        final AlertDialog.Builder b;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            b = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            b = new AlertDialog.Builder(con);
        }
        b.setTitle("Relatório de Descontos");
        LayoutInflater li = LayoutInflater.from(con);
        // reuses the cancellations report layout
        final View v = li.inflate(R.layout.editdlg_rel_cancelamentos, null);
        b.setView(v);
        // set the positive button
        b.setPositiveButton("Gerar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // set the neutral button
        b.setNeutralButton("Sair", null);
        return b.create();
    }

    /**
     * Unlike the other methods, this one shows its dialog at once and returns nothing. The message
     * is placed in a plain centered TextView rather than a layout.
     */
    public static void MessageDialogListGrupo(final Context context, final String Title, String Message) {
        final Context mContexto = context;
        final AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_DeviceDefault_Light_Dialog));} else {
            builder = new AlertDialog.Builder(context);
        }
        builder.setTitle(Title);
        DialogListener listener = new DialogListener();
        // setTextSize with a single argument is in scaled pixels, while setPadding is in raw
        // pixels.
        TextView myMsg = new TextView(context);
        myMsg.setText(Message);
        myMsg.setTextSize(16);
        myMsg.setPadding(5,5,5,5);
        myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
        builder.setView(myMsg);
        // Emitir closes this dialog and opens a second confirmation dialog that reuses the same
        // title.
        builder.setPositiveButton("Emitir", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MessageDialogConfirmation(mContexto, Title, "Deseja realmente realizar emissão ?");
            }
        });
        // Sair is handled by a DialogListener created for this dialog alone.
        builder.setNeutralButton("Sair", listener);
        AlertDialog diag = builder.create();
        diag.show();
    }
}
