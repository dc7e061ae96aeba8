/*
 * Builds the app's AlertDialogs: the legal notice and membership terms (from the configured HTML
 * in DBAdapter.CONFIGS), a forced restart prompt, and forms that add a product group or a payment
 * method to the database. The terms dialog, the shortcut legal notice and the initial instructions
 * are chained: each one's OK button opens the next dialog. Most methods return a created but not
 * shown dialog, so the caller must call show(). showDialogRestartApp is the exception and shows
 * its dialog itself. The add forms write through DBAdapter and then refresh the matching list
 * screen through its static UpdateAdapter.
 */
package br.com.lorsavan.tabvarejo.acessorios;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.util.Linkify;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import br.com.lorsavan.tabvarejo.ActivityCadFP;
import br.com.lorsavan.tabvarejo.ActivityCadG;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;

/**
 * Static factory methods only, with no fields, so every call builds a fresh Builder, inflated view
 * and set of listeners.
 */
public class Messages {

    /**
     * Menu version of the legal notice. Its OK button has a null listener, so pressing it only
     * dismisses the dialog and opens nothing else.
     */
    public static AlertDialog ShowAvisoLegalMenu(final Context con) {
        // Cria a caixa de dialogo
        AlertDialog.Builder b;
        // On Lollipop and newer the context is wrapped in the light device-default dialog theme;
        // older devices use the theme of the context passed in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            b = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        else
            b = new AlertDialog.Builder(con);

        // Inflate the layout
        LayoutInflater i = LayoutInflater.from(con);
        // The layout is inflated with no parent because setView attaches it to the dialog later.
        View v = i.inflate(R.layout.main_aviso_legal, null);

        // Titulo
        TextView tvtitulo = (TextView) v.findViewById(R.id.textViewTitulo);
        tvtitulo.setText("AVISO LEGAL");

        TextView tvaviso_legal = (TextView) v.findViewById(R.id.textViewAvisoLegal);
        // The layout's default text is replaced only when the configured notice is non-empty. An
        // empty value leaves whatever text the layout defines.
        if (DBAdapter.CONFIGS.get_cfg_oem_aviso_legal().length() > 0) {
            @SuppressWarnings("deprecation")
            Spanned html = Html.fromHtml(DBAdapter.CONFIGS.get_cfg_oem_aviso_legal());
            tvaviso_legal.setText(html);
        }

        // Any exception from Linkify is swallowed, so the notice still shows, only without
        // clickable web links.
        try {
            Linkify.addLinks(tvaviso_legal, Linkify.WEB_URLS);
        } catch (Exception ex) {}

        b.setView(v);

        // Disabled and pre-checked, so the checkbox shows acceptance as read-only and the user
        // cannot change it.
        CheckBox cbAvisoLegal = (CheckBox) v.findViewById(R.id.checkBoxAvisoLegal);
        cbAvisoLegal.setEnabled(false);
        cbAvisoLegal.setChecked(true);

        b.setNegativeButton(con.getString(R.string.dialog_ok), null);

        // The font is applied to the inflated tree v after all its texts are set, before the
        // dialog is created.
        Utils.overrideFonts(con, v, Typeface.createFromAsset(con.getAssets(), "fonts/RobotoCondensed-Regular.ttf"));
        AlertDialog diag = b.create();

        return diag;
    }

    /**
     * Onboarding-chain version of the legal notice. It skips Linkify, hides the acceptance
     * checkbox, and its OK button opens the initial instructions dialog.
     */
    public static AlertDialog ShowAvisoLegalAtalhoMenu(final Context con) {
        // Cria a caixa de dialogo
        AlertDialog.Builder b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            b = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        else
            b = new AlertDialog.Builder(con);

        // Inflate the layout
        LayoutInflater i = LayoutInflater.from(con);
        View v = i.inflate(R.layout.main_aviso_legal, null);

        // Titulo
        TextView tvtitulo = (TextView) v.findViewById(R.id.textViewTitulo);
        tvtitulo.setText("AVISO LEGAL");

        TextView tvaviso_legal = (TextView) v.findViewById(R.id.textViewAvisoLegal);
        if (DBAdapter.CONFIGS.get_cfg_oem_aviso_legal().length() > 0) {
            @SuppressWarnings("deprecation")
            Spanned html = Html.fromHtml(DBAdapter.CONFIGS.get_cfg_oem_aviso_legal());
            tvaviso_legal.setText(html);
        }
        
        b.setView(v);

        CheckBox cbAvisoLegal = (CheckBox) v.findViewById(R.id.checkBoxAvisoLegal);
        cbAvisoLegal.setEnabled(false);
        cbAvisoLegal.setChecked(true);
        // INVISIBLE hides the checkbox but keeps its space in the layout, so the dialog's size
        // matches the menu version.
        cbAvisoLegal.setVisibility(View.INVISIBLE);

        // Second step of the chain: ShowTermosInstrucoes opens this dialog, and its OK opens
        // ShowInstrucoesIniciaisMenu.
        b.setNegativeButton(con.getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // mostra as instrucoes iniciais
                Messages.ShowInstrucoesIniciaisMenu(con).show();
            }
        });

        Utils.overrideFonts(con, v, Typeface.createFromAsset(con.getAssets(), "fonts/RobotoCondensed-Regular.ttf"));
        AlertDialog diag = b.create();

        return diag;
    }

    /**
     * Builds and shows the dialog at once and returns nothing. Back and outside touches are
     * disabled, so CONTINUAR is the only way out, and it always restarts the app.
     */
    public static void showDialogRestartApp(Context ctx) {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(new ContextThemeWrapper(ctx, android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            builder = new AlertDialog.Builder(ctx);
        }

        builder.setTitle("Reinicialização necessária");

        final TextView myMsg = new TextView(ctx);
        myMsg.setText("Precisamos reiniciar para carregar sua nova configuração");
        myMsg.setTextSize(15);
        myMsg.setPadding(8, 8, 8, 8);
        myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
        builder.setView(myMsg);

        builder.setPositiveButton("CONTINUAR", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // The XML copy runs only when cfg_nfce equals 1, Utils.isNewTelleviaLib() is
                    // true and the device runs API 30 (R) or newer. In every other case the app
                    // restarts without copying.
                    if (DBAdapter.CONFIGS.get_cfg_nfce() == 1 && Utils.isNewTelleviaLib()
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Utils.copyAllXmlToPublicStorage(ctx);
                    }
                } catch (Exception ex) {
                    Log.e("RestartDialog", "Error to copy xml files");
                }
                // Reached after the copy attempt whether it succeeded, failed or was skipped.
                Utils.triggerRebirth(ctx);
            }
        });
        AlertDialog diag = builder.create();
        // Set on the created dialog rather than the builder. Together with the next line, this
        // blocks both back-button and outside-touch dismissal.
        diag.setCancelable(false);
        diag.setCanceledOnTouchOutside(false);

        diag.show();
    }

    /**
     * First step of the onboarding chain. Its neutral OK button opens ShowAvisoLegalAtalhoMenu,
     * which in turn leads to the initial instructions.
     */
    public static AlertDialog ShowTermosInstrucoes(final Context con) {
        // Cria a caixa de dialogo
        AlertDialog.Builder b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            b = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        else
            b = new AlertDialog.Builder(con);
        
        // Inflate the layout
        LayoutInflater i = LayoutInflater.from(con);
        View v = i.inflate(R.layout.main_termos_adesao, null);

        // Titulo
        TextView tvtitulo = (TextView) v.findViewById(R.id.textViewTitulo);
        tvtitulo.setText("TERMOS DE ADESÃO");

        TextView tvtermo_adesao = (TextView) v.findViewById(R.id.textViewTermosAdesao);
        // As with the legal notice, the layout's default text stays when the configured terms
        // string is empty.
        if (DBAdapter.CONFIGS.get_cfg_oem_termo_adesao().length() > 0) {
            @SuppressWarnings("deprecation")
            Spanned html = Html.fromHtml(DBAdapter.CONFIGS.get_cfg_oem_termo_adesao());
            tvtermo_adesao.setText(html);
        }

        b.setView(v);

        b.setNeutralButton(con.getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //ativar aviso legal
                Messages.ShowAvisoLegalAtalhoMenu(con).show();
            }
        });

        Utils.overrideFonts(con, v, Typeface.createFromAsset(con.getAssets(), "fonts/RobotoCondensed-Regular.ttf"));
        AlertDialog diag = b.create();

        return diag;
    }
    
    /**
     * Menu version of the terms. Unlike ShowTermosInstrucoes it linkifies web URLs, and its OK
     * only dismisses the dialog without opening the next step.
     */
    public static AlertDialog ShowTermoAdesaoMenu(final Context con) {
        // Cria a caixa de dialogo
        AlertDialog.Builder b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            b = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        else
            b = new AlertDialog.Builder(con);
        
        // Inflate the layout
        LayoutInflater i = LayoutInflater.from(con);
        View v = i.inflate(R.layout.main_termos_adesao, null);

        // Titulo
        TextView tvtitulo = (TextView) v.findViewById(R.id.textViewTitulo);
        tvtitulo.setText("TERMOS DE ADESÃO");

        TextView tvtermo_adesao = (TextView) v.findViewById(R.id.textViewTermosAdesao);
        if (DBAdapter.CONFIGS.get_cfg_oem_termo_adesao().length() > 0) {
            @SuppressWarnings("deprecation")
            Spanned html = Html.fromHtml(DBAdapter.CONFIGS.get_cfg_oem_termo_adesao());
            tvtermo_adesao.setText(html);
        }

        try {
            Linkify.addLinks(tvtermo_adesao, Linkify.WEB_URLS);
        } catch (Exception ex) { }

        b.setView(v);

        b.setNeutralButton(con.getString(R.string.dialog_ok), null);
        
        Utils.overrideFonts(con, v, Typeface.createFromAsset(con.getAssets(), "fonts/RobotoCondensed-Regular.ttf"));
        AlertDialog diag = b.create();

        return diag;
    }
    
    /**
     * Form that inserts a product group. The name and the active flag are read only when Salvar is
     * pressed.
     */
    public static AlertDialog ShowDialogAddG(final Context con) {
        // Cria a caixa de dialogo
        AlertDialog.Builder b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            b = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        else
            b = new AlertDialog.Builder(con);

        b.setTitle("Adiciona grupo");

        // Inflate the layout
        LayoutInflater i = LayoutInflater.from(con);
        final View v = i.inflate(R.layout.editdlg_grupo, null);

        // Back cannot dismiss this dialog, so it closes only through Salvar or Cancelar.
        b.setCancelable(false);
        b.setView(v);

        final TextView txtGrupo = (TextView) v.findViewById(R.id.txtAddGrupo);

        final CheckBox cbgrupoativo = (CheckBox) v.findViewById(R.id.checkBoxgrupo_ativo);

        b.setPositiveButton(con.getString(R.string.dialog_salvar), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The checkbox becomes a 0/1 flag: checked gives 1 and unchecked keeps 0.
                int igrup_ativo = 0;
                // A new DBAdapter is created and opened on each Salvar click, apart from the one
                // the payment form uses.
                DBAdapter mDB = new DBAdapter(con);
                mDB.open();
                if (cbgrupoativo.isChecked()) {
                    igrup_ativo = 1;
                }
                try {
                    // The text is passed as typed, including an empty string. Any exception goes
                    // to CatchError with its message, and the list is then not refreshed.
                    mDB.createGrupoProduto(txtGrupo.getText().toString(), igrup_ativo);
                    // Runs only after a successful insert, so the group list screen shows the new
                    // row.
                    ActivityCadG.UpdateAdapter();
                } catch (Exception ex) {
                    CatchError(con, ex.toString());
                }
            }

        });

        b.setNeutralButton(con.getString(R.string.dialog_cancelar), null);
        AlertDialog diag = b.create();

        return diag;
    }

    /**
     * Form that inserts a payment method, with an optional TEF section for installments, provider
     * and financing taken from three spinners.
     */
    public static AlertDialog ShowDialogAddFP(final Context con) {
        // Cria a caixa de dialogo
        AlertDialog.Builder b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            b = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        else
            b = new AlertDialog.Builder(con);

        b.setTitle("Adiciona Forma Pagamento");

        // Inflate the layout
        LayoutInflater i = LayoutInflater.from(con);
        final View v = i.inflate(R.layout.editdlg_forma_pagto, null);

        b.setCancelable(false);
        b.setView(v);

        final LinearLayout layouttef = (LinearLayout) v.findViewById(R.id.layouttef);
        // The TEF section starts hidden and is shown only while the TEF checkbox is checked.
        layouttef.setVisibility(View.INVISIBLE);
        final TextView txtFormaPagto = (TextView) v.findViewById(R.id.txtAddFormaPagto);

        final RadioGroup rgFormaPagto = (RadioGroup) v.findViewById(R.id.radioGroupTipo);

        final CheckBox cbFormaPagtoAtivo = (CheckBox) v.findViewById(R.id.checkBoxAtivo);
        final CheckBox cbFormaPagtoTEF = (CheckBox) v.findViewById(R.id.checkBoxTef);

        // The checkbox state is mirrored into the section's visibility, which stays INVISIBLE
        // rather than GONE, so the dialog keeps its size.
        cbFormaPagtoTEF.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    layouttef.setVisibility(View.VISIBLE);
                } else {
                    layouttef.setVisibility(View.INVISIBLE);
                }
            }
        });

        // The database is opened while the dialog is built, before any click, and the Salvar
        // listener below uses this same instance.
        final DBAdapter mDB = new DBAdapter(con);
        mDB.open();

        final Spinner spinner_tef_parc = (Spinner) v.findViewById(R.id.spinner_tef_parcelas);
    	final Spinner spinner_tef_provedor = (Spinner) v.findViewById(R.id.spinner_tef_provedor);
    	final Spinner spinner_tef_financiamento = (Spinner) v.findViewById(R.id.spinner_tef_financiamento);

        // When cfg_eh_rede_card equals 1, the provider spinner is forced to position 1 and locked,
        // so the user cannot pick another provider.
        if (DBAdapter.CONFIGS.get_cfg_eh_rede_card() == 1) {
            spinner_tef_provedor.setSelection(1);
            spinner_tef_provedor.setEnabled(false);
        }

        b.setPositiveButton(con.getString(R.string.dialog_salvar), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int TipoFormaPagto = 0;
                int Ativo = 0;
                int TEF_Ativo = 0;
                try {
                    // Maps the checked radio button to a type code from 1 to 6. When nothing is
                    // checked the id is -1 and falls to the default, for example giving 6 just
                    // like Outros.
                    switch (rgFormaPagto.getCheckedRadioButtonId()) {
                        case R.id.radioDinheiro:
                            TipoFormaPagto = 1;//DINHEIRO
                            break;
                        case R.id.radioCheque:
                            TipoFormaPagto = 2;//CHEQUE
                            break;
                        case R.id.radioCartaoDebito:
                            TipoFormaPagto = 3;//DEBITO
                            break;
                        case R.id.radioCartaoCredito:
                            TipoFormaPagto = 4;//CREDITO
                            break;
                        case R.id.radioPendura:
                            TipoFormaPagto = 5;//PENDURA
                            break;
                        case R.id.radioOutros:
                            TipoFormaPagto = 6;//OUTROS
                            break;
                        default:
                            TipoFormaPagto = 6;//OUTROS
                            break;
                    }

                    if (cbFormaPagtoAtivo.isChecked()) {
                        Ativo = 1;
                    }
                    if (cbFormaPagtoTEF.isChecked()) {
                        TEF_Ativo = 1;
                    }
                    // The installments item is parsed as an int, so "3" becomes 3, while
                    // non-numeric text throws and is sent to CatchError. The spinner values are
                    // saved even when TEF is unchecked.
                    mDB.createFormaPagto(txtFormaPagto.getText().toString(), TipoFormaPagto, Ativo, TEF_Ativo, Integer.parseInt(spinner_tef_parc.getSelectedItem().toString()), spinner_tef_provedor.getSelectedItem().toString(), spinner_tef_financiamento.getSelectedItem().toString());
                    // Runs only after the insert succeeds, refreshing the payment method list
                    // screen.
                    ActivityCadFP.UpdateAdapter();
                } catch (Exception ex) {
                    CatchError(con, ex.toString());
                }
            }

        });

        // Cancelar has a null listener, so it only closes the dialog and nothing is written.
        b.setNeutralButton(con.getString(R.string.dialog_cancelar), null);
        AlertDialog diag = b.create();

        return diag;
    }

}
