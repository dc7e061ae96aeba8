/*
 * Shows the locally stored printers in a filterable list and lets the user edit, add or sync them.
 * onCreate opens the DBAdapter, builds the list through DisplayListViewImpressora and then applies
 * config-driven adjustments. The cursor behind the list sits in a static field, so the static
 * UpdateAdapter can requery it. Tapping a row reads the whole printer row and passes it to a
 * Messages dialog, and typing in the filter box swaps in a name-filtered cursor. When
 * cfg_expedicao is 1, ImpressorasTaskJ pulls printers from WebServiceJson on each resume or on
 * demand, writes them through DBAdapter and rebuilds the list.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NavUtils;

import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.webservicesJson.ImpressoraJ;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceJson;

public class ActivityCfgImp extends Activity {

    /**
     * Shared by the list, the row-click handler and UpdateAdapter; it is reassigned on every list
     * rebuild and every row click, so a requery acts on whichever cursor was stored here last.
     */
    private static Cursor cursor;
    private SimpleCursorAdapter dataAdapter;
    private DBAdapter dbHelper;
    private static MenuItem menu_sinc_impressoras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cfgimp);


        // The adapter is opened before the list query and the printer update below need it;
        // onResume opens it again each time the screen returns.
        dbHelper = new DBAdapter(this);
        dbHelper.open();

        DBAdapter.CONFIGS.get_cfg_oem_cod_ref().toUpperCase().equals("URN");
        dbHelper.insertSomeImpressora("MODO TEXTO");


        DisplayListViewImpressora();

        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        try{
            // With cfg_is_hits at 1 and a point-of-sale id above 1, every printer whose _id is
            // from 2 to 9999998 is flagged active; any failure here is ignored, so the screen
            // still opens.
            if(DBAdapter.CONFIGS.get_cfg_is_hits() == 1 && DBAdapter.CONFIGS.get_cfg_ponto_venda_id() > 1 ){
                dbHelper.execSQLCRUD("update impressora set imp_ativo = 1 where _id > 1 and _id < 9999999 ");
            }
        }catch (Exception ex){}

        setupActionBar();

        Utils.InitOem(this,DBAdapter.CONFIGS,getString(R.string.title_activity_impressao));

    }

    private void setupActionBar() {
        // getActionBar is only available from API 11, so older devices get no up arrow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
            /*
            Show arrow back in toolbar
             */
        }
    }

    /**
     * Queries all printers, binds them to cfgimp_info rows, and wires row clicks and the name
     * filter; it runs again after every sync, replacing the cursor, adapter and listeners each
     * time.
     */
    private void DisplayListViewImpressora() {

            if (dataAdapter != null && dataAdapter.getCursor() != null) dataAdapter.getCursor().close();
            // Stored in the static field so UpdateAdapter requeries this same cursor.
            cursor = dbHelper.fetchAllImpressora(false);

        // The desired columns to be bound
        String[] columns = new String[]{
                "_id",
                "imp_nome",
                "imp_ip",
                "imp_ativo",
                "imp_vale",
                "imp_cortar",
                "imp_marca",
                "imp_gaveta",
                "imp_margem_superior",
                "imp_margem_inferior",
                "imp_interface",
                "imp_paper_size",
                "imp_paper_layout",
                "imp_copies",
                "imp_pos_id",
                "pdv_desc"

        };

        // the XML defined views which the data will be bound to
        int[] to = new int[]{
                R.id.impressora_id,
                R.id.impressora_nome,
                R.id.impressora_ip,
                R.id.impressora_ativo,
                R.id.impressora_vale,
                R.id.impressora_cutter,
                R.id.impressora_marca,
                R.id.impressora_gaveta,
                R.id.impressora_margem_superior,
                R.id.impressora_margem_inferior,
                R.id.impressora_pontovenda,
                R.id.impressora_pontovenda,
                R.id.impressora_pontovenda,
                R.id.impressora_pontovenda,
                R.id.impressora_pontovenda,
                R.id.impressora_pontovenda
        };

        // create the adapter using the cursor pointing to the desired data
        //as well as the layout information
        dataAdapter = new SimpleCursorAdapter(
                this, R.layout.cfgimp_info,
                cursor,
                columns,
                to);

        // The last six columns all target impressora_pontovenda, and SimpleCursorAdapter binds
        // them in array order, so pdv_desc, bound last, decides that view's final text and
        // visibility. Returning true marks a column as handled; returning false leaves the default
        // text binding.
        dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {

            public boolean setViewValue(View view, Cursor cursor, int column) {

                // Applies the condensed font to every bound view, loading the typeface from assets
                // on each call.
                Utils.overrideFonts(ActivityCfgImp.this, view,Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf"));

                // Cursor column 9 is handled by position, not by name, and is always treated as a
                // CheckBox; any value above zero checks it.
                if (column == 9) {
                    CheckBox value = (CheckBox) view;
                    if (cursor.getInt(9) > 0) {
                        value.setChecked(true);
                    } else value.setChecked(false);

                    return true;
                }

                // Each branch compares the column being bound with a named column's index, so the
                // order of checks only matters where indices coincide, as with column 9, which is
                // tested first.
                if (column == cursor.getColumnIndexOrThrow("imp_vale")) {
                    CheckBox value = (CheckBox) view;

                    if (cursor.getInt(column) > 0) {
                        value.setChecked(true);
                    } else value.setChecked(false);
                    return true;
                }

                if (column == cursor.getColumnIndexOrThrow("imp_cortar")) {
                    CheckBox value = (CheckBox) view;
                    if (cursor.getInt(column) > 0) {
                        value.setChecked(true);
                    } else value.setChecked(false);
                    return true;
                }

                if (column == cursor.getColumnIndexOrThrow("_id")) {
                    TextView value = (TextView) view;
                    value.setText(cursor.getString(column));
                    // The colour config is stored without the hash sign, so a value such as 1E88E5
                    // becomes #1E88E5; anything parseColor cannot read throws from inside binding.
                    value.setTextColor(Color.parseColor("#"+DBAdapter.CONFIGS.get_cfg_oem_cor()));
                    return true;
                }

                if (column == cursor.getColumnIndexOrThrow("imp_ip")) {
                    TextView value = (TextView) view;
                    value.setText(cursor.getString(column));
                    value.setTextColor(Color.parseColor("#"+DBAdapter.CONFIGS.get_cfg_oem_cor()));
                    return true;
                }

                if (column == cursor.getColumnIndexOrThrow("pdv_desc")) {
                    TextView value = (TextView) view;
                    // A null description is shown as empty text, so the view is hidden when the
                    // description is null or an empty string.
                    String desc = cursor.getString(column);
                    value.setText(desc == null ? "" : desc.toUpperCase());
                    if(value.getText().toString().length() == 0 ){
                        value.setVisibility(View.GONE);
                    }else{
                        value.setVisibility(View.VISIBLE);
                    }
                    return true;
                }

                if (column == cursor.getColumnIndexOrThrow("imp_gaveta")) {
                    CheckBox value = (CheckBox) view;
                    if (cursor.getInt(column) > 0) {
                        value.setChecked(true);
                    } else value.setChecked(false);
                    return true;
                }

                if (column == cursor.getColumnIndexOrThrow("imp_margem_superior")) {
                    CheckBox value = (CheckBox) view;
                    if (cursor.getInt(column) > 0) {
                        value.setChecked(true);
                    } else value.setChecked(false);
                    return true;
                }

                if (column == cursor.getColumnIndexOrThrow("imp_margem_inferior")) {
                    CheckBox value = (CheckBox) view;
                    if (cursor.getInt(column) > 0) {
                        value.setChecked(true);
                    } else value.setChecked(false);
                    return true;
                }

                // Columns with no branch here, such as imp_nome, get the adapter's default text
                // binding.
                return false;
            }
        });

        ListView listView = (ListView) findViewById(R.id.listViewImpressora);
        // Assign adapter to ListView
        listView.setAdapter(dataAdapter);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
                // Get the cursor, positioned to the corresponding row in the result set
                cursor = (Cursor) listView.getItemAtPosition(position);
                // Some of these columns, such as imp_port and imp_modelo, are not bound to any
                // view; both the full query and the filtered query must return them, or
                // getColumnIndexOrThrow throws before the try block is reached.
                String imp_id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                String imp_nome = cursor.getString(cursor.getColumnIndexOrThrow("imp_nome"));
                String imp_ip = cursor.getString(cursor.getColumnIndexOrThrow("imp_ip"));
                String imp_port = cursor.getString(cursor.getColumnIndexOrThrow("imp_port"));
                int imp_cortar = cursor.getInt(cursor.getColumnIndexOrThrow("imp_cortar"));
                int imp_gaveta = cursor.getInt(cursor.getColumnIndexOrThrow("imp_gaveta"));
                int imp_tamanho_fonte = cursor.getInt(cursor.getColumnIndexOrThrow("imp_tamanho_fonte"));
                String imp_modelo = cursor.getString(cursor.getColumnIndexOrThrow("imp_modelo"));
                String imp_cabecalho = cursor.getString(cursor.getColumnIndexOrThrow("imp_cabecalho"));
                int imp_ativo = cursor.getInt(cursor.getColumnIndexOrThrow("imp_ativo"));
                int imp_vale = cursor.getInt(cursor.getColumnIndexOrThrow("imp_vale"));
                String imp_marca = cursor.getString(cursor.getColumnIndexOrThrow("imp_marca"));
                int imp_interface = cursor.getInt(cursor.getColumnIndexOrThrow("imp_interface"));
                int imp_margem = cursor.getInt(cursor.getColumnIndexOrThrow("imp_margem_superior"));
                int imp_margem_inferior = cursor.getInt(cursor.getColumnIndexOrThrow("imp_margem_inferior"));
                int imp_paper_size = cursor.getInt(cursor.getColumnIndexOrThrow("imp_paper_size"));
                int imp_paper_modo_eco = cursor.getInt(cursor.getColumnIndexOrThrow("imp_paper_modo_eco"));
                int imp_paper_layout = cursor.getInt(cursor.getColumnIndexOrThrow("imp_paper_layout"));

                try {

                    // Messages builds the edit dialog from the row values; any exception while
                    // building or showing it becomes a toast instead of ending the screen.
                    AlertDialog dialog = Messages.ShowDialogChangeImpressora(ActivityCfgImp.this, imp_id, imp_nome, imp_ip, imp_port,
                            imp_cortar, imp_gaveta, imp_tamanho_fonte, imp_modelo, imp_cabecalho, imp_ativo, imp_vale, imp_marca,imp_interface,imp_margem,imp_margem_inferior,
                            imp_paper_size,imp_paper_modo_eco,imp_paper_layout);

                    dialog.show();
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


                    // Requeries the shared cursor so the list reflects what is stored.
                    UpdateAdapter();

                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Erro " + e, Toast.LENGTH_LONG).show();
                }
            }
        });

        EditText myFilter = (EditText) findViewById(R.id.myFilterImpressora);
        myFilter.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Every keystroke starts a filter pass; the adapter runs the provider below off
                // the UI thread and swaps the resulting cursor in.
                dataAdapter.getFilter().filter(s.toString());
            }
        });

        dataAdapter.setFilterQueryProvider(new FilterQueryProvider() {
            public Cursor runQuery(CharSequence constraint) {
                // Clearing the box passes an empty string; the matching rule lives in
                // fetchImpressoraByName.
                return dbHelper.fetchImpressoraByName(constraint.toString(), false);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.cfgimp_menu, menu);
        menu_sinc_impressoras = menu.findItem(R.id.it_sincImpressoras);
        // The sync item is shown only when cfg_expedicao is 1, the same flag that triggers the
        // automatic sync in onResume.
        menu_sinc_impressoras.setVisible(DBAdapter.CONFIGS.get_cfg_expedicao() == 1);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.it_addimpressora:{
                // With cfg_expedicao at 1, the user gets an alert instead of the local add dialog.
                if(DBAdapter.CONFIGS.get_cfg_expedicao() == 1){
                    Messages.MessageAlert(this,"Cadastro de impressoras","Impressoras novas devem ser cadastradas no Tablet Cloud agora!");
                }
                else Messages.ShowDialogAddImpressora(this).show();
                // After break, control reaches the superclass call below, which supplies the
                // return value.
                break;
            }
            case R.id.it_sincImpressoras:{
                Show_GetPrinterPDVJson();
                break;
            }
            case android.R.id.home: {
                NavUtils.navigateUpFromSameTask(this);
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // Opened again on every resume, before the delayed sync can use it.
        dbHelper.open();
        super.onResume();

        if(DBAdapter.CONFIGS.get_cfg_expedicao() == 1) {
            Handler h = new Handler();
            // The sync is posted 200 ms later rather than run inline, and it repeats on every
            // resume while cfg_expedicao is 1.
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new ImpressorasTaskJ().execute();
                }
            }, 200);
        }
    }


    /**
     * Static, so it can be called without an instance; it requeries whichever cursor the list or a
     * row click stored last, and the static field is null until the list has been built once.
     */
    public static void UpdateAdapter() {
        cursor.requery();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.animator.animation_entrada, R.animator.animation_saida);
    }

    /**
     * Loads configs, fetches printers and stores them off the UI thread, while a cancelable
     * progress dialog is shown; the list is rebuilt afterwards.
     */
    class ImpressorasTaskJ extends AsyncTask<Void, Void, Void> {
        /**
         * Holds the background exception so onPostExecute, on the UI thread, can report it.
         */
        Exception ERRO = null;
        CustomProgressDialog customPd = new CustomProgressDialog(ActivityCfgImp.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            customPd.setTitle(" Atualizando impressoras");
            customPd.setMessage(" Sincronizando impressoras com  cloud...");
            customPd.setCancelable(true);
            customPd.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // Configs are reloaded first so the company id and password passed below are
                // current.
                dbHelper.getConfigs();
                ImpressoraJ[] impressoraJ = WebServiceJson.getImpressoraJ(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_senha_ws());
                dbHelper.InsertOrReplaceImpressoraJ(impressoraJ);
            } catch (Exception e) {
                ERRO = e;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {
                // A failure to dismiss is ignored, so the toast and the list rebuild still run.
                customPd.dismiss();
            } catch (Exception ex) {
            }

            if (ERRO != null) {
                Toast.makeText(ActivityCfgImp.this, "Erro ao conectar com nossos servidores...", Toast.LENGTH_LONG).show();
            }

            // The list is rebuilt whether or not the sync failed, with a new cursor and adapter.
            DisplayListViewImpressora();
        }
    }

    /**
     * Asks for confirmation before a manual sync; only the yes button starts ImpressorasTaskJ, and
     * no just closes the dialog.
     */
    public void Show_GetPrinterPDVJson() {

        AlertDialog.Builder builder;
        // From Lollipop on, the dialog uses the light device-default dialog theme; older versions
        // use the activity theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Light_Dialog));
        } else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setTitle(getString(R.string.dialog_user_sinc_title));
        // The message is a plain centred TextView set as the dialog's view rather than a standard
        // dialog message.
        TextView myMsg = new TextView(this);
        String msg = getString(R.string.dialog_user_sinc_message);
        myMsg.setText(msg);
        myMsg.setTextSize(15);
        myMsg.setPadding(8, 8, 8, 8);
        myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
        builder.setView(myMsg);

        builder.setPositiveButton(getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                new ImpressorasTaskJ().execute();
            }
        });

        builder.setNegativeButton(getString(R.string.dialog_no), null);
        AlertDialog diag = builder.create();
        diag.show();

    }

}
