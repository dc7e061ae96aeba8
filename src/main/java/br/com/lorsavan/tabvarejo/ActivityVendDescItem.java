/*
 * Collects a percentage discount for a sale item through an on-screen numeric keypad. Each key
 * rewrites the field through Keyboard.KeyboardConvert. A text watcher reverts any value above 100
 * or above the configured maximum item discount. On confirm, the field is parsed into the public
 * static dValorDesc. When ActivityVen.iVendaId is not -1, a dialog asks for confirmation and then
 * writes the discount through the database helper; otherwise the screen just closes and leaves the
 * value in dValorDesc for other code to read. The static database helper is opened in onCreate and
 * closed in onDestroy.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import br.com.lorsavan.tabvarejo.acessorios.Keyboard;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.ActivityVen;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;

import java.util.Date;
import java.util.Locale;

public class ActivityVendDescItem extends Activity {

    private static DBAdapter dbHelper;
    private TextView edittextvalordesc;
    /**
     * This field is public, static and shared across instances, so it keeps its value between
     * openings unless a path here resets it to 0.0.
     */
    public static double dValorDesc = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ven_desc_item);

        Typeface typefaceCondensed = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf");
        TextView textviewheader;
        textviewheader = (TextView) findViewById(R.id.textViewDesconto);
        textviewheader.setTypeface(typefaceCondensed);

        edittextvalordesc = (TextView) findViewById(R.id.textviewprod_desc);

        try {
            // A negative value left over from earlier use is clamped to zero.
            if (dValorDesc < 0.0) dValorDesc = 0.0;
        } catch (Exception e) {
            dValorDesc = 1.0;
        }

        edittextvalordesc.setText("");

        edittextvalordesc.addTextChangedListener(new TextWatcher() {
            // Holds the text from before the latest edit, which is restored when a new value
            // breaks a limit.
            String sPreviousValue = "";

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                sPreviousValue = edittextvalordesc.getText().toString();
            }

            // Applies two checks in order: the fixed 100% cap, then the configured per-item
            // maximum. For example, with a maximum of 10, typing "15" restores the earlier text
            // and shows the configured limit. The setText call runs this watcher again with the
            // restored text. Text that cannot be parsed, such as an empty field or one containing
            // a comma, throws inside the try and is kept without any message.
            public void afterTextChanged(Editable s) {

                try {
                    if (Double.parseDouble(edittextvalordesc.getText().toString()) > 100.0) {
                        edittextvalordesc.setText(sPreviousValue);
                        Messages.MessageAlert(ActivityVendDescItem.this, "Desconto", "O valor do desconto não pode exceder a 100.00%");
                    } else {
                        if (Double.parseDouble(edittextvalordesc.getText().toString()) > DBAdapter.CONFIGS.get_cfg_desc_max_item()) {
                            edittextvalordesc.setText(sPreviousValue);
                            // "%1$,.2f" prints the limit with digit grouping and two decimals in
                            // the default locale.
                            Messages.MessageAlert(ActivityVendDescItem.this, "Desconto", "Seu aplicativo esta configurado para permitir\num desconto máximo de " + String.format("%1$,.2f", DBAdapter.CONFIGS.get_cfg_desc_max_item()) + "% em produtos");
                        }
                    }

                } catch (Exception e) {
                }
            }
        });

        dbHelper = new DBAdapter(this);
        dbHelper.open();

        Utils.InitOem(this, DBAdapter.CONFIGS, "Desconto Item");

    }


    /**
     * Handles the keypad. Each key passes the current text, its own symbol ("C" for clear, "," for
     * the comma key) and the same third argument, 2, to Keyboard.KeyboardConvert, and then shows
     * whatever that call returns.
     */
    public void onClickTeclado(View v) {
        switch (v.getId()) {
            case R.id.buttonUm:
                edittextvalordesc.setText(Keyboard.KeyboardConvert(edittextvalordesc.getText().toString(), "1", 2));
                break;
            case R.id.buttonDois:
                edittextvalordesc.setText(Keyboard.KeyboardConvert(edittextvalordesc.getText().toString(), "2", 2));
                break;
            case R.id.buttonTres:
                edittextvalordesc.setText(Keyboard.KeyboardConvert(edittextvalordesc.getText().toString(), "3", 2));
                break;
            case R.id.buttonQuatro:
                edittextvalordesc.setText(Keyboard.KeyboardConvert(edittextvalordesc.getText().toString(), "4", 2));
                break;
            case R.id.buttonCinco:
                edittextvalordesc.setText(Keyboard.KeyboardConvert(edittextvalordesc.getText().toString(), "5", 2));
                break;
            case R.id.buttonSeis:
                edittextvalordesc.setText(Keyboard.KeyboardConvert(edittextvalordesc.getText().toString(), "6", 2));
                break;
            case R.id.buttonSete:
                edittextvalordesc.setText(Keyboard.KeyboardConvert(edittextvalordesc.getText().toString(), "7", 2));
                break;
            case R.id.buttonOito:
                edittextvalordesc.setText(Keyboard.KeyboardConvert(edittextvalordesc.getText().toString(), "8", 2));
                break;
            case R.id.buttonNove:
                edittextvalordesc.setText(Keyboard.KeyboardConvert(edittextvalordesc.getText().toString(), "9", 2));
                break;
            case R.id.buttonVirgula:
                edittextvalordesc.setText(Keyboard.KeyboardConvert(edittextvalordesc.getText().toString(), ",", 2));
                break;
            case R.id.buttonZero:
                edittextvalordesc.setText(Keyboard.KeyboardConvert(edittextvalordesc.getText().toString(), "0", 2));
                break;
            case R.id.buttonClear:
                edittextvalordesc.setText(Keyboard.KeyboardConvert(edittextvalordesc.getText().toString(), "C", 2));
                break;
        }
    }

    /**
     * Handles confirm and back. Confirm parses the field into dValorDesc; back resets dValorDesc
     * to 0.0 and closes the screen.
     */
    public void onClick(View v) {

        double dValor = dValorDesc;

        switch (v.getId()) {
            case R.id.btnConfirmar:
                try {

                    // If parsing fails, for example on an empty field, control jumps to the catch,
                    // which zeroes dValorDesc and leaves the screen open.
                    dValorDesc = Double.parseDouble(edittextvalordesc.getText().toString());

                    if (ActivityVen.iVendaId != -1) {

                        AlertDialog.Builder builder;


                        if (Build.VERSION.SDK_INT >= 21) {
                            // On API 21 and later the dialog uses the device's default light
                            // dialog theme.
                            builder = new AlertDialog.Builder(new ContextThemeWrapper(ActivityVendDescItem.this, android.R.style.Theme_DeviceDefault_Light_Dialog));
                        } else {
                            builder = new AlertDialog.Builder(ActivityVendDescItem.this);
                        }

                        builder.setTitle(getString(R.string.dialog_confirmacao));

                        TextView myMsg = new TextView(ActivityVendDescItem.this);
                        // Locale.ITALIAN uses a comma as the decimal separator, so 12.5 is shown
                        // as "12,50".
                        myMsg.setText("Deseja aplicar desconto de  de " + String.format(Locale.ITALIAN, "%.2f", dValorDesc) + "% ?");
                        myMsg.setTextSize(15);
                        myMsg.setPadding(8, 8, 8, 8);
                        myMsg.setGravity(Gravity.CENTER_HORIZONTAL);

                        builder.setView(myMsg);

                        builder.setNeutralButton("Cancelar",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int id) {
                                        // Cancel closes the screen without writing anything;
                                        // dValorDesc keeps the parsed value.
                                        finish();

                                    }
                                });

                        builder.setPositiveButton("Confirmar",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int id) {
                                        // This runs after onClick has returned, so it reads
                                        // dValorDesc as it stands when the button is tapped. The
                                        // discount is saved with the current date, the logged-in
                                        // user's id and -1 as the last argument, and the static
                                        // value is then cleared.
                                        dbHelper.AlteraDesc_Item(ActivityVen.iVendaId, dValorDesc, new Date(), DBAdapter.USER_LOGGED.get_id(), -1);
                                        dValorDesc = 0.0;
                                        finish();
                                    }
                                });

                        builder.create();
                        builder.show();


                    } else {
                        // With no sale id, the parsed percentage stays in dValorDesc for the
                        // caller.
                        finish();
                    }
                } catch (Exception e) {
                    dValorDesc = 0.0;
                    break;
                }
                break;
            case R.id.btnVoltar:
                dValorDesc = 0.0;
                finish();
                break;
        }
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
            // The helper is closed here but, unlike on the return-discount screen, the static
            // reference is not set to null.
            dbHelper.close();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back closes the screen through super.onBackPressed() and clears the shared sale id;
        // dValorDesc is left unchanged.
        ActivityVen.iVendaId = -1;
    }


}
