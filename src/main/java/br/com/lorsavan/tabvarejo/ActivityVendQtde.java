/*
 * Lets the operator type a quantity on an on-screen keypad, writes it to a sale item and then
 * refreshes the sale total. Keypad presses in onClickTeclado rebuild the shown text through
 * Keyboard.KeyboardConvert. onClick's confirm branch parses that text, checks that it lies in (0,
 * 10000], calls AlteraQtde_Item on ActivityVen.iVendaId or on the "venda_produto_id" extra, and
 * stores Lista_totais in ActivityVen.dValorTotal. State is shared through static fields:
 * dValorQtde here, and iVendaId, dValorTotal and the quantity indicator views in ActivityVen,
 * which the exit paths reset.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.lorsavan.tabvarejo.acessorios.Keyboard;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.ActivityVen;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;

public class ActivityVendQtde extends Activity {
    /**
     * Shared quantity; exit paths set it back to 1, and onCreate raises any value below 1 to 1.
     */
    public static double dValorQtde;

    /**
     * Replaced by a freshly opened adapter before each database call in onClick.
     */
    private static DBAdapter dbHelper;
    Button btnVirgula;
    private TextView edittextvalorqtde;
    /**
     * Stays 0 without the extra, and getIntExtra gives -1 if the extra has another type; confirm
     * treats both as no target and finishes without writing.
     */
    int ivenda_produto_id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ven_qtde);

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf");
        TextView textviewheader = (TextView) findViewById(R.id.textViewAlteraQtde);
        // Only a configured colour longer than two characters is applied, prefixed with "#" so
        // Color.parseColor reads it as a hex colour.
        if (DBAdapter.CONFIGS.get_cfg_oem_cor().length() > 2)
            textviewheader.setTextColor(Color.parseColor("#" + DBAdapter.CONFIGS.get_cfg_oem_cor()));
        textviewheader.setTypeface(tf);
        this.edittextvalorqtde = (TextView) findViewById(R.id.textviewprod_qtde);
        try {
            if (dValorQtde < 1) dValorQtde = 1;
        } catch (Exception e) {
            dValorQtde = 1;
        }
        // The display always starts empty, and an empty display on confirm means quantity 1, so
        // the stored value is never shown for editing.
        edittextvalorqtde.setText("");

        try {
            // Opened here because the fractional check below queries it; a failure is swallowed.
            dbHelper = new DBAdapter(this);
            dbHelper.open();
        } catch (Exception e) {
        }
        setupActionBar();
        Utils.InitOem(this, DBAdapter.CONFIGS, getString(R.string.title_activity_activity_vend_qtde));

        btnVirgula = (Button) findViewById(R.id.buttonVirgula);
        // The comma key is enabled only for products the adapter reports as fractional; with
        // iVendaId at or below 0 the layout's default state is kept.
        if (ActivityVen.iVendaId > 0) {
            if (dbHelper.isProdutoFracionado(ActivityVen.iVendaId)) {
                btnVirgula.setEnabled(true);
            } else {
                btnVirgula.setEnabled(false);
            }
        }
        if (getIntent().hasExtra("venda_produto_id")) {
            ivenda_produto_id = getIntent().getIntExtra("venda_produto_id", -1);
        }
    }

    private void setupActionBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            ActivityVendQtde.dValorQtde = 1;
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * With an empty display, confirm keeps quantity 1, recomputes the total and finishes.
     * Otherwise the text is parsed, validated and written: "12" parses to 12.0, passes both range
     * checks and is saved, while "0" or "10001" shows an alert and leaves the screen open for
     * correction.
     */
    public void onClick(View v) {
        double dValorQtde = ActivityVendQtde.dValorQtde;
        switch (v.getId()) {

            case R.id.btnConfirmar:
                if (edittextvalorqtde.getText().toString().length() == 0) {
                    ActivityVendQtde.dValorQtde = 1;
                    try {
                        if (dbHelper != null) dbHelper.close();
                        dbHelper = new DBAdapter(this);
                        dbHelper.open();
                        // Only the total is refreshed; no item quantity is written on this path.
                        ActivityVen.dValorTotal = dbHelper.Lista_totais();
                    } catch (Exception e) {
                        return;
                    }
                    finish();
                } else {
                    try {
                        if (edittextvalorqtde.getText().toString().length() >= 1) {
                            dValorQtde = Double.parseDouble(edittextvalorqtde.getText().toString());
                            // Stored before validation, so a rejected value stays in the static
                            // field until an exit path resets it.
                            ActivityVendQtde.dValorQtde = dValorQtde;
                            Log.d("ActivityVendQtde Valor", "ActivityVendQtde " + edittextvalorqtde.getText().toString());
                            try {
                                if (dValorQtde <= 0) {
                                    Messages.MessageAlert(this,"Alerta de quantidade","Quantidade deve ser maior que 0(zero). Verifique!");
                                    return;
                                }
                                if (dValorQtde > 10000) {
                                    Messages.MessageAlert(this,"Alerta de quantidade","Quantidade não pode exceder 10.000. Verifique!");
                                    return;
                                }
                                // A sale item selected in ActivityVen takes priority over the
                                // intent extra.
                                if (ActivityVen.iVendaId != -1) {
                                    try {
                                        if (dbHelper != null) dbHelper.close();
                                        dbHelper = new DBAdapter(this);
                                        dbHelper.open();
                                        // A database failure returns without finishing, leaving
                                        // the screen open and the total unchanged.
                                        dbHelper.AlteraQtde_Item(ActivityVen.iVendaId, dValorQtde, "");
                                    } catch (Exception e) {
                                        return;
                                    }
                                    try {
                                        if (dbHelper != null) dbHelper.close();
                                        dbHelper = new DBAdapter(this);
                                        dbHelper.open();
                                        ActivityVen.dValorTotal = dbHelper.Lista_totais();
                                    } catch (Exception e) {
                                        return;
                                    }
                                } else {
                                    // With no target from either source nothing is written: finish
                                    // closes the screen and break leaves the switch, so the typed
                                    // quantity stays in the static field.
                                    if (ivenda_produto_id == -1 || ivenda_produto_id == 0) {
                                        finish();
                                        break;
                                    }
                                    try {
                                        if (dbHelper != null) dbHelper.close();
                                        dbHelper = new DBAdapter(this);
                                        dbHelper.open();
                                        dbHelper.AlteraQtde_Item(ivenda_produto_id, dValorQtde, "");
                                    } catch (Exception e) {
                                        return;
                                    }
                                    try {
                                        if (dbHelper != null) dbHelper.close();
                                        dbHelper = new DBAdapter(this);
                                        dbHelper.open();
                                        ActivityVen.dValorTotal = dbHelper.Lista_totais();
                                    } catch (Exception e) {
                                        return;
                                    }
                                }
                                // After a successful write the shared quantity goes back to 1 and
                                // the indicator is hidden, so the next item is not affected.
                                ActivityVendQtde.dValorQtde = 1;
                                ActivityVen.textviewIndicadorQtdeL.setVisibility(View.INVISIBLE);
                                finish();
                            } catch (Exception e) {
                                Log.e("ActivityVendQtde Valor Erro_Qtde", "ActivityVendQtde Error " + e.toString());
                                try {ActivityVen.textviewIndicadorQtdeL.setVisibility(View.INVISIBLE);} catch (Exception e2) {}
                                ActivityVendQtde.dValorQtde = 1;
                                finish();
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                break;

            // Each hide is guarded separately, so a failure on one indicator still lets the other
            // be hidden and the screen close.
            case R.id.btnVoltar:
                ActivityVendQtde.dValorQtde = 1;
                try {ActivityVen.textviewIndicadorQtdeA.setVisibility(View.INVISIBLE);} catch (Exception e) {}
                try {ActivityVen.textviewIndicadorQtdeL.setVisibility(View.INVISIBLE);} catch (Exception e) {}
                finish();
                break;
        }
    }

    /**
     * Each key passes the current text, its token and 3 to Keyboard.KeyboardConvert and shows the
     * returned text; the handling of digits, comma, "+1", "-1" and "C" lives in that method.
     */
    public void onClickTeclado(View v) {
        switch (v.getId()) {

            case R.id.buttonVirgula:
                this.edittextvalorqtde.setText(Keyboard.KeyboardConvert(this.edittextvalorqtde.getText().toString(), ",", 3));
                break;

            case R.id.buttonZero:
                this.edittextvalorqtde.setText(Keyboard.KeyboardConvert(this.edittextvalorqtde.getText().toString(), "0", 3));
                break;

            case R.id.buttonUm:
                this.edittextvalorqtde.setText(Keyboard.KeyboardConvert(this.edittextvalorqtde.getText().toString(), "1", 3));
                break;

            case R.id.buttonDois:
                this.edittextvalorqtde.setText(Keyboard.KeyboardConvert(this.edittextvalorqtde.getText().toString(), "2", 3));
                break;

            case R.id.buttonTres:
                this.edittextvalorqtde.setText(Keyboard.KeyboardConvert(this.edittextvalorqtde.getText().toString(), "3", 3));
                break;

            case R.id.buttonQuatro:
                this.edittextvalorqtde.setText(Keyboard.KeyboardConvert(this.edittextvalorqtde.getText().toString(), "4", 3));
                break;

            case R.id.buttonCinco:
                this.edittextvalorqtde.setText(Keyboard.KeyboardConvert(this.edittextvalorqtde.getText().toString(), "5", 3));
                break;

            case R.id.buttonSeis:
                this.edittextvalorqtde.setText(Keyboard.KeyboardConvert(this.edittextvalorqtde.getText().toString(), "6", 3));
                break;

            case R.id.buttonSete:
                this.edittextvalorqtde.setText(Keyboard.KeyboardConvert(this.edittextvalorqtde.getText().toString(), "7", 3));
                break;

            case R.id.buttonOito:
                this.edittextvalorqtde.setText(Keyboard.KeyboardConvert(this.edittextvalorqtde.getText().toString(), "8", 3));
                break;

            case R.id.buttonNove:
                this.edittextvalorqtde.setText(Keyboard.KeyboardConvert(this.edittextvalorqtde.getText().toString(), "9", 3));
                break;

            case R.id.buttonMaisUm:
                this.edittextvalorqtde.setText(Keyboard.KeyboardConvert(this.edittextvalorqtde.getText().toString(), "+1", 3));
                break;

            case R.id.buttonMenosUm:
                this.edittextvalorqtde.setText(Keyboard.KeyboardConvert(this.edittextvalorqtde.getText().toString(), "-1", 3));
                break;

            case R.id.buttonClear:
                this.edittextvalorqtde.setText(Keyboard.KeyboardConvert(this.edittextvalorqtde.getText().toString(), "C", 3));
                break;
        }
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
    }

    /**
     * Clearing iVendaId means the next opening of this screen only targets a sale item if
     * ActivityVen sets it again.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (dbHelper != null) dbHelper.close();
        ActivityVen.iVendaId = -1;
    }

    /**
     * super.onBackPressed finishes the activity; the resets then run for the back key, which does
     * not pass through onClick's cancel branch.
     */
    public void onBackPressed() {
        super.onBackPressed();
        ActivityVendQtde.dValorQtde = 1;
        ActivityVen.iVendaId = -1;
    }
}
