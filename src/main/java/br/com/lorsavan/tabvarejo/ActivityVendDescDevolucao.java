/*
 * Lets the user apply a discount to the current sale from a returned-goods reference. The
 * reference typed into the field is normalised to 15 characters and looked up through the database
 * helper. The lookup returns either the credit amount or one of four negative status codes.
 * Results reach the sale screen only through static fields on ActivityVen: a valid lookup stores
 * the amount and reference there and finishes, while the Up arrow, the back key and the back
 * button all zero them. The static database helper is opened in onCreate and closed and cleared in
 * onDestroy.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.ActivityVen;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;

public class ActivityVendDescDevolucao extends Activity {

    private static DBAdapter dbHelper;
    private EditText edittext_ref_devolucao;
    private ImageButton btnConfirma;
    private static double dValorDesc;
    private static MenuItem menu_switch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ven_desc_devolucao_troca);


        Typeface typefaceCondensed = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf");

        TextView textviewheader = (TextView) findViewById(R.id.textViewDesconto);
        // The configured colour is used only when its string is longer than two characters, and it
        // gets a leading "#" so that Color.parseColor accepts it.
        if (DBAdapter.CONFIGS.get_cfg_oem_cor().length() > 2) {
            textviewheader.setTextColor(Color.parseColor("#" + DBAdapter.CONFIGS.get_cfg_oem_cor()));
        }
        textviewheader.setTypeface(typefaceCondensed);

        edittext_ref_devolucao = (EditText) findViewById(R.id.edittext_ref_devolucao);
        btnConfirma = (ImageButton) findViewById(R.id.btnConfirmar);
        edittext_ref_devolucao.setText("");

        edittext_ref_devolucao.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // A hardware Enter key or the soft keyboard's Done action works the same as
                // tapping the confirm button; returning false leaves the editor's default handling
                // in place.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    btnConfirma.performClick();
                }

                return false;
            }
        });

        // The soft keyboard starts hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // dbHelper is static, so every instance of this screen shares it; onDestroy closes it and
        // sets it to null.
        dbHelper = new DBAdapter(this);
        dbHelper.open();

        // The sale screen's account discount is set back to zero each time this screen is created.
        ActivityVen.dValorDescontoConta = 0.0;

        // Show the Up button in the action bar.
        setupActionBar();

        Utils.InitOem(this, DBAdapter.CONFIGS, getString(R.string.title_activity_activity_desc_devolucao));

    }


    /**
     * Set up the {@link android.app.ActionBar}.
     */
    private void setupActionBar() {

        // The Up arrow in the action bar is enabled only on API 11 and later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The Up arrow discards any return discount, the same as the back button and the back key.
        if (id == android.R.id.home) {

            ActivityVen.dValorDescontoDevolucao = 0.0;
            ActivityVen.sRefDevolucao = "";
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }


    /**
     * Handles the confirm and back buttons. Every click, including one from an id not matched
     * below, first sets the sale screen's flag for showing discounts.
     */
    public void onClick(View v) {

        ActivityVen.bFlagShowDesconto = true;

        switch (v.getId()) {
            case R.id.btnConfirmar:
                validaDescontoDevolucao();
                break;
            case R.id.btnVoltar:
                ActivityVen.dValorDescontoDevolucao = 0.0;
                ActivityVen.sRefDevolucao = "";
                finish();
                break;
        }
    }
    /**
     * Looks up the reference and acts on the result. fetchValorDevolucao signals not found,
     * already used, expired or worth more than the bill with these negative codes; the double
     * result is compared with these ints after widening.
     */
    public void validaDescontoDevolucao() {

        final int N_ENCONTRADO = -1;
        final int JA_UTILIZADO = -2;
        final int EXPIRADO = -3;
        final int EXCEDEU = -4;

        edittext_ref_devolucao.setError(null);

        String sTemp = "";
        // An entry of exactly 14 characters gets a leading zero, e.g. "12345678901234" becomes
        // "012345678901234". Anything shorter is marked with an error on the field, and no lookup
        // runs.
        if (edittext_ref_devolucao.getText().toString().length() < 15) {

            if (edittext_ref_devolucao.getText().toString().length() == 14) {

                edittext_ref_devolucao.setText("0" + edittext_ref_devolucao.getText().toString());

            } else {
                edittext_ref_devolucao.setError(getString(R.string.desc_devolucao_constraint));
                return;
            }
        }

        sTemp = edittext_ref_devolucao.getText().toString();
        // A longer entry keeps only its last 15 characters, so a 17-character input loses its
        // first two.
        edittext_ref_devolucao.setText(sTemp.substring(sTemp.length() - 15));

        double result = dbHelper.fetchValorDevolucao(edittext_ref_devolucao.getText().toString());

        if (result == N_ENCONTRADO) {

            Messages.MessageAlert(ActivityVendDescDevolucao.this,
                    getString(R.string.desc_devolucao_dialog_title),
                    getString(R.string.desc_devolucao_dialog_message) + edittext_ref_devolucao.getText().toString());

        } else if (result == JA_UTILIZADO) {

            Messages.MessageAlert(ActivityVendDescDevolucao.this,
                    getString(R.string.desc_devolucao_dialog_title),
                    "Devolução ref :" + edittext_ref_devolucao.getText().toString() + " já utilizada");

        } else if (result == EXPIRADO) {

            Messages.MessageAlert(ActivityVendDescDevolucao.this,
                    "Desconto por Devolução",
                    "Devolução ref :" + edittext_ref_devolucao.getText().toString() + " já expirada");

        } else if (result == EXCEDEU) {

            Messages.MessageAlert(ActivityVendDescDevolucao.this,
                    "Desconto por Devolução",
                    "Devolução ref :" + edittext_ref_devolucao.getText().toString() + " tem valor superior ao da conta.");

        } else {

            // Any result not matching a status code, zero included, is taken as the credit value
            // and handed to the sale screen together with the reference.
            ActivityVen.dValorDescontoDevolucao = result;
            ActivityVen.sRefDevolucao = edittext_ref_devolucao.getText().toString();
            edittext_ref_devolucao.setText("");
            edittext_ref_devolucao.requestFocus();
            finish();
        }

        // Runs after every branch, success included, so the field is empty for the next attempt.
        edittext_ref_devolucao.setText("");
        edittext_ref_devolucao.requestFocus();

    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The shared sale id is set back to -1 whenever this screen is destroyed.
        ActivityVen.iVendaId = -1;

        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed() has already started closing the screen; the shared sale id and any
        // return discount are then cleared.
        ActivityVen.iVendaId = -1;
        ActivityVen.dValorDescontoDevolucao = 0.0;
        ActivityVen.sRefDevolucao = "";
        finish();
    }


}
