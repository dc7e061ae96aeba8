/*
 * Shows one row per operator from getAllStatusOperador, with an initials badge, whether the
 * operator's movement is open or closed, and the closing date. onCreate opens the helper, builds
 * the list once, then applies the OEM title and overrides the fonts of the whole content view; the
 * list is not refreshed afterwards. The view binder handles the views at column positions 0, 2 and
 * 3 and leaves the operator name to the adapter's default binding.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.core.app.NavUtils;

import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivityEncStatus extends Activity {

    private DBAdapter dbHelper;
    private SimpleCursorAdapter dataAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enc_status);

        dbHelper = new DBAdapter(this);
        dbHelper.open();
        displayListViewStatusMovtoOperador();

        // ocultar o teclado
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setupActionBar();

        Utils.InitOem(this, DBAdapter.CONFIGS,
                getString(R.string.title_activity_activity_enc_status));
        try {
            final Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf");
            Utils.overrideFonts(this, getWindow().getDecorView().findViewById(
                    android.R.id.content), tf);
        } catch (Exception e) {
        }
    }

    // habilita o botão voltar na Action Bar
    private void setupActionBar() {
        // Action Bar para API level 11+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void displayListViewStatusMovtoOperador() {

        // cursor para a lista
        Cursor cursor = dbHelper.getAllStatusOperador();

        // recupere campos do cursor
        String[] columns = new String[] { "_id", "usua_nome",
                "movtos", "mov_dtencerra" };

        // campos da sua lista de views XML
        int[] to = new int[]{R.id.textviewEncIcone, R.id.textviewEncUsuario,
                R.id.textviewEncMovto, R.id.textviewEncDtencerra};

        // use um adaptador para colar os dados das colunas
        // no banco de dados com os recursos de ID do layout_data_movto
        dataAdapter = new SimpleCursorAdapter(this, R.layout.encerra_status_list, cursor, columns, to);
        dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {

            @Override
            public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                // Stored timestamps are parsed with this pattern and shown again as "dd/MM/yyyy
                // HH:mm:ss".
                final SimpleDateFormat datetimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

                // The binder checks fixed positions and reads position 2 as the movement count, so
                // the query must keep the order _id, usua_nome, movtos, mov_dtencerra.
                if (columnIndex == 0) {
                    TextView textviewIcon = (TextView) view;
                    // The badge slot is mapped to _id, but its text is built from the operator
                    // name.
                    String strIcone = cursor.getString(cursor.getColumnIndexOrThrow("usua_nome"));
                    int iMovtos = cursor.getInt(2);
                    // The icon shows the first two letters of the name, such as "Maria" becoming
                    // "Ma". A shorter name is shown upper-cased, and a null name as empty text.
                    textviewIcon.setText(strIcone == null ? "" : strIcone.length() < 2 ? strIcone.toUpperCase()
                            : strIcone.substring(0, 1).toUpperCase() + strIcone.substring(1, 2).toLowerCase());

                    // Badge colour by movement count: fewer than one is dark grey, exactly one is
                    // blue, and more than one is red.
                    if (iMovtos < 1)
                        textviewIcon.setBackgroundColor(getResources().getColor(R.color.grey_dark));
                    else if (iMovtos == 1)
                        textviewIcon.setBackgroundColor(getResources().getColor(R.color.blue_intel));
                    else
                        textviewIcon.setBackgroundColor(getResources().getColor(R.color.red));
                    return true;
                }  else if (columnIndex == 2) {
                    TextView textviewMovtos = (TextView) view;
                    int iMovtos = cursor.getInt(2);
                    // For an open movement the plain "open" text is set first, and it stays if the
                    // last receipt date cannot be read or parsed.
                    if (iMovtos < 1)
                        textviewMovtos
                                .setText(getString(R.string.enc_operador_movimento_status_fechado));
                    else if (iMovtos >= 1) {
                        textviewMovtos
                                .setText(getString(R.string.enc_operador_movimento_status_aberto));
                        // vend_dtrecebe is not in the mapped columns but must be in the cursor, or
                        // getColumnIndexOrThrow throws.
                        String sLastDate = cursor
                                .getString(cursor
                                        .getColumnIndexOrThrow("vend_dtrecebe"));

                        try {
                            Date dtrecebe = datetimeFormat.parse(sLastDate);
                            SimpleDateFormat readFormat = new SimpleDateFormat(
                                    "dd/MM/yyyy HH:mm:ss");
                            textviewMovtos
                                    .setText(getString(R.string.enc_operador_movimento_status_aberto)
                                            + "\n"
                                            + "Desde :"
                                            + readFormat.format(dtrecebe));
                        } catch (Exception e) {
                        }
                    }
                    return true;
                } else if (columnIndex == 3) {
                    TextView textviewDtEncerra = (TextView) view;
                    String sDataEncerra = cursor.getString(columnIndex);
                    // This fixed timestamp is treated as "no closing recorded" and shown with the
                    // not-found text instead of a date.
                    if (sDataEncerra
                            .equals("1999/01/01 01:00:00"))
                        textviewDtEncerra
                                .setText(getString(R.string.enc_operador_data_encerramento)
                                        + getString(R.string.dialog_not_found));
                     else {
                        try {
                            Date dtEncerra = datetimeFormat
                                    .parse(sDataEncerra);
                            SimpleDateFormat readFormat = new SimpleDateFormat(
                                    "dd/MM/yyyy HH:mm:ss");
                            textviewDtEncerra
                                    .setText(getString(R.string.enc_operador_data_encerramento)
                                            + readFormat
                                            .format(dtEncerra));
                        } catch (ParseException e) {
                            // On a parse failure the view keeps its previous text, yet true is
                            // still returned.
                            e.printStackTrace();
                        }
                    }
                    return true;
                }

                return false;
            }
        });

        ListView listViewStatusMovtoOperador = (ListView) findViewById(R.id.listViewStatusMovOperador);
        // Atribuir adaptador ao ListView
        listViewStatusMovtoOperador.setAdapter(dataAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu resource is inflated, so the options menu is empty; the home button is still
        // handled in onOptionsItemSelected.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Trata o clique do item na Action Bar
        switch (item.getItemId()) {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // chamada ao clicar no botão com event="onClick" do XML
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnVoltar:
                Show_Voltar();
                break;
        }
    }

    /**
     * Only finishes the activity, without the custom transition used by onBackPressed.
     */
    private void Show_Voltar() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default back transition with the app's entry and exit animations.
        overridePendingTransition(R.animator.animation_entrada,
                R.animator.animation_saida);
    }
}
