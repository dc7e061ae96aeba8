/*
 * Lists products from the local database in a searchable list, and a tap on a row records that
 * product as a sale item for the active module. After the item is recorded, the screen closes,
 * either handing the new item's id back or opening a quantity or modifier screen. Typing in the
 * filter re-queries the list through the adapter's FilterQueryProvider, while afterTextChanged
 * runs a separate query only to refresh the count label. The item click stores the row's flags in
 * fields and records the item with Lanca_Item. The overridden finish reads those fields to choose
 * a follow-up screen. When self-service is configured, AutoCloseTask counts down in the background
 * and closes the screen. Any scroll or typing resets the shared countdown.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.ActivityVen;
import br.com.lorsavan.tabvarejo.android.ActivityVendProdModificadorNovo;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivityVendConsultaProduto extends Activity {

    public AutoCloseTask autoCloseTask;
    private SimpleCursorAdapter dataAdapter;
    private DBAdapter dbHelper;
    ProgressBar progressBarTimeout;
    Typeface typefaceCondensed;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    private TextView textviewconsultacount = null;
    /**
     * This first holds the initial query, and afterTextChanged replaces it with each count query.
     * onPause closes whichever cursor is current at that moment, unless it is the list's own.
     */
    private Cursor c = null;
    /**
     * These three flags are written by the item click and read by finish. They stay 0 when the
     * user leaves by Up, Sair or timeout without choosing, so no follow-up screen opens.
     */
    private int prod_requer_qtde = 0;
    private int prod_requer_modif = 0;
    private int prod_pede_preco = 0;
    /**
     * This is the id returned by Lanca_Item for the item just recorded. It is sent back in the
     * result and passed to the follow-up screens.
     */
    int ivprod_id = 0;
    private int prod_balanca = 0;
    private double prod_preco = 0;
    /**
     * The countdown length is in milliseconds and is also used as the progress bar's maximum.
     */
    private int TIMEOUT_AUTO_CLOSE = 10000;
    /**
     * Elapsed milliseconds of the countdown. The background loop increases it, while scroll and
     * text listeners on the UI thread set it back to 0.
     */
    int countProgressTimeout = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vend_consulta_produto);

        dbHelper = new DBAdapter(this);
        dbHelper.open();

        textviewconsultacount = (TextView)findViewById(R.id.textViewVendConsEncontrados);

        // Generate ListView from SQLite Database
        DisplayConsultaProdutos();

        Utils.InitOem(this, DBAdapter.CONFIGS, getString(R.string.title_activity_consulta));

        setupActionBar();

        typefaceCondensed = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf");

        try {
            progressBarTimeout = (ProgressBar)findViewById(R.id.progressBarTimeout);
            progressBarTimeout.getProgressDrawable().setColorFilter(Color.GRAY, android.graphics.PorterDuff.Mode.SRC_IN);
        }catch (Exception ex){}

        // The auto-close countdown exists only when cfg_auto_servico is 1. Otherwise autoCloseTask
        // stays null.
        if (DBAdapter.CONFIGS.get_cfg_auto_servico() == 1) {
            autoCloseTask = new AutoCloseTask();
            autoCloseTask.execute();
        }

    }

    /**
     * Set up the {@link android.app.ActionBar} if the API is available.
     */
    private void setupActionBar() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
            case R.id.it_addperfil:
                Messages.ShowDialogAddPerfil(this).show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void DisplayConsultaProdutos(){
        String sPrefixo = "";

        c = dbHelper.fetchProdutoBySearch("");

        // The count label is set only when the first query returns at least one row. A count of
        // 100 or more, or exactly 20 or 10, gets the prefix. For example, 20 rows shows "+ de 20
        // item(ns) encontrado(s)".
        if (c.moveToFirst()) {
            if ((c.getCount() >= 100) || (c.getCount() == 20) || (c.getCount() == 10)){
                sPrefixo = "+ de ";
            }
            textviewconsultacount.setText(sPrefixo +  String.valueOf(c.getCount()) + " item(ns) encontrado(s)");
        }

        // The desired columns to be bound
        String[] columns = new String[] {
                "prod_codigo",
                "prod_desc_cupom",
                "prod_desc_detal",
                "grup_nome",
                "prod_un",
                "prod_preco",
                "prod_tipo",
                "prod_local_estoque",
                "prod_cod_ean",
                "prod_fracionado",
                "prod_requer_qtde",
                "prod_requer_modif",
                "prod_balanca"
        };

        // the XML defined views which the data will be bound to
        int[] to = new int[] {
                R.id.textViewVendConsCod,
                R.id.textViewVendConsDesc,
                R.id.textViewVendConsDetalhes,
                R.id.textViewVendConsGrupo,
                R.id.textViewVendConsUn,
                R.id.textViewVendConsPreco,
                R.id.textViewVendConsProduto_Servico,
                R.id.textViewVendConsLocal,
                R.id.textViewVendConsCodEan
        };

        // SimpleCursorAdapter pairs names with view ids by position, so only the first nine column
        // names are bound. The flag columns are read by name in the click handler instead.
        dataAdapter = new SimpleCursorAdapter(
                this, R.layout.vend_consulta_produto_info,
                c,
                columns,
                to);

        // Here columnIndex is the cursor's column index. Returning false hands that column to the
        // adapter's default text binding.
        dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                // Fonts are replaced on every bind call, before the column-specific handling.
                Utils.overrideFonts(ActivityVendConsultaProduto.this, view, typefaceCondensed);
                if (columnIndex == cursor.getColumnIndexOrThrow("prod_codigo")) {
                    TextView tv = (TextView) view;
                    tv.setText(cursor.getString(columnIndex));
                    tv.setTextColor(Color.parseColor("#" + DBAdapter.CONFIGS.get_cfg_oem_cor()));
                    return true;
                }else if (columnIndex == cursor.getColumnIndexOrThrow("prod_preco")) {
                    TextView textviewtotal = (TextView) view;
                    // The price is shown with grouping and two decimals. For example, 1234.5
                    // becomes "$ 1,234.50", with separators that depend on the locale.
                    textviewtotal.setText("$ " + String.format("%1$,.2f", cursor.getDouble(columnIndex)));
                    textviewtotal.setTextColor(Color.parseColor("#" + DBAdapter.CONFIGS.get_cfg_oem_cor()));
                    return true;
                } else if (columnIndex == 8) {
                    TextView textviewtotal = (TextView) view;
                    if (cursor.getInt(columnIndex) == 0)
                        textviewtotal.setText(getString(R.string.label_produto));
                    else textviewtotal.setText(getString(R.string.label_servico));
                    return true;
                }
                 return false;
            }
        });

        // Assign adapter to ListView
        final ListView listView = (ListView)findViewById(R.id.listViewVendConsultaProdutos);
        listView.setAdapter(dataAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Get the cursor, positioned to the corresponding row
                // in the result set
                Cursor cursor = (Cursor)listView.getItemAtPosition(position);

                // The pending quantity is a static shared with ActivityVendQtde, and 0 is treated
                // as 1.
                if (ActivityVendQtde.dValorQtde == 0)
                    ActivityVendQtde.dValorQtde = 1;

                int fracionado = cursor.getInt(cursor.getColumnIndexOrThrow("prod_fracionado"));
                prod_requer_qtde = cursor.getInt(cursor.getColumnIndexOrThrow("prod_requer_qtde"));
                prod_requer_modif = cursor.getInt(cursor.getColumnIndexOrThrow("prod_requer_modif"));
                prod_balanca = cursor.getInt(cursor.getColumnIndexOrThrow("prod_balanca"));
                prod_preco = Utils.roundTwoDecimals(cursor.getDouble(cursor.getColumnIndexOrThrow("prod_preco")));

                // A fractional quantity is rejected for a product that is not fractional. For
                // example, 1.5 casts to 1, which differs from 1.5, so a toast appears and the
                // method returns without recording anything and without closing.
                if ((fracionado == 0) && ((int) ActivityVendQtde.dValorQtde != ActivityVendQtde.dValorQtde)){
                    Toast.makeText(ActivityVendConsultaProduto.this, "Produto não permite venda fracionada", Toast.LENGTH_LONG).show();
                    prod_requer_qtde = 0;
                    prod_requer_modif = 0;
                    return;
                }

                // Every branch passes the row's first column and eighth column to Lanca_Item.
                // Balcao credits the counter attendant when one is set (id greater than 0), and
                // otherwise the logged-in user. Delivery adds the customer, the sequence and the
                // order id. Every other module records against the current ticket and attendant.
                if (ActivityMain.moduloativo == Modulos.Balcao) {
                    if (ActivityMain.iAtendenteBalcao_ID > 0) {
                        ivprod_id = dbHelper.Lanca_Item(ActivityVen.strIdentificaCliente, cursor.getInt(0), cursor.getDouble(7), ActivityVendQtde.dValorQtde, DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_terminal_id(), ActivityMain.iAtendenteBalcao_ID, 0, new Date());
                    } else
                        ivprod_id = dbHelper.Lanca_Item(ActivityVen.strIdentificaCliente, cursor.getInt(0), cursor.getDouble(7), ActivityVendQtde.dValorQtde, DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_terminal_id(), DBAdapter.USER_LOGGED.get_id(), 0, new Date());
                }else if (ActivityMain.moduloativo == Modulos.Delivery){
                    ivprod_id = dbHelper.Lanca_Item(ActivityVen.strIdentificaCliente,cursor.getInt(0), cursor.getDouble(7),ActivityVendQtde.dValorQtde,DBAdapter.CONFIGS.get_cfg_empresa_id(),DBAdapter.CONFIGS.get_cfg_loja_id(),DBAdapter.CONFIGS.get_cfg_terminal_id(),DBAdapter.USER_LOGGED.get_id(),ActivityMain.idCliente,new Date(),5,0, ActivityMain.iSequencia, 1, DBAdapter.USER_LOGGED.get_id(), new Date(), ActivityMain.sPedido_ID);
                }else
                    ivprod_id = dbHelper.Lanca_Item(ActivityVen.strIdentificaCliente,cursor.getInt(0), cursor.getDouble(7),ActivityVendQtde.dValorQtde,DBAdapter.CONFIGS.get_cfg_empresa_id(),DBAdapter.CONFIGS.get_cfg_loja_id(),DBAdapter.CONFIGS.get_cfg_terminal_id(),DBAdapter.USER_LOGGED.get_id(),0,new Date(),1,ActivityMain.iTicket_ID, ActivityMain.iSequencia, 1, ActivityMain.iAtendente_ID, new Date());

                // The sale totals shown by ActivityVen are refreshed right after the item is
                // recorded.
                ActivityVen.dValorTotal = dbHelper.Lista_totais();

                // The quantity resets to 1, so the next sale does not reuse it.
                ActivityVendQtde.dValorQtde = 1;

                // For a product that asks for its selling price, the result carries the new item
                // id plus its fractional and requires-quantity flags. Setting prod_pede_preco to 1
                // also stops finish from opening the quantity screen.
                if (cursor.getInt(cursor.getColumnIndex("prod_pede_preco_venda")) == 1){
                    prod_pede_preco = 1;
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("SelectedProduct", ivprod_id);
                    try {
                        returnIntent.putExtra("SelectedProductIsFrac", cursor.getInt(cursor.getColumnIndex("prod_fracionado")));
                        returnIntent.putExtra("SelectedProductisRequestQty", cursor.getInt(cursor.getColumnIndex("prod_requer_qtde")));
                    }catch(Exception ex){
                        Log.e("ActivityVendConsultaProduto onItemClickListener result error:" ,"ActivityVendConsultaProduto onItemClickListener result error:" + ex.getMessage());
                    }
                    setResult(RESULT_OK, returnIntent);
                }else if ((prod_balanca == 1) && (!DBAdapter.CONFIGS.get_cfg_balanca_marca().equals("NENHUMA"))){
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("SelectedProductBalanca", ivprod_id);
                    returnIntent.putExtra("SelectedProductBalancaPreco", prod_preco);
                    setResult(RESULT_OK, returnIntent);
                }

                // finish closes this screen and may then open the quantity or modifier screen,
                // based on the flags just read.
                finish();
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Any scroll event restarts the auto-close countdown.
                countProgressTimeout=0;
            }
        });

        final EditText myFilter = (EditText)findViewById(R.id.editTextFilter);

        myFilter.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                String sPrefixo = "";
                // This query only feeds the count label and the c field; the visible rows come
                // from the filter's runQuery. The prefix rule is the same as at startup, but here
                // it has a leading space and the count is shown even when it is zero.
                c = dbHelper.fetchProdutoBySearch(myFilter.getText().toString());

                if ((c.getCount() >= 100) || (c.getCount() == 20) || (c.getCount() == 10)){
                    sPrefixo = " + de ";
                }

                textviewconsultacount.setText(sPrefixo +  String.valueOf(c.getCount()) + " item(ns) encontrado(s)");
                countProgressTimeout=0;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Filtering runs the FilterQueryProvider below and swaps the adapter's cursor once
                // the query completes.
                dataAdapter.getFilter().filter(s.toString());
            }
        });

        dataAdapter.setFilterQueryProvider(new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {
                // Each change to the filter text runs a fresh search with the current text.
                return dbHelper.fetchProdutoBySearch(constraint.toString());
            }
        });


        myFilter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing Enter or Done with no rows shows an alert and selects the text so it
                // can be retyped. With exactly one row, a simulated click on row 0 records that
                // item, just as a tap would. Returning false lets other listeners still handle the
                // key.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {

                    if (listView.getCount() == 0) {
                        Messages.MessageAlert(ActivityVendConsultaProduto.this, "Consulta Produtos", "Nenhum item encontrado em sua busca");
                        myFilter.selectAll();
                    }else {
                        if (listView.getCount() <= 1)
                        if (listView.getCount() == 1) {
                            listView.performItemClick(listView, 0, listView.getItemIdAtPosition(0));
                        }
                    }
                } else {
                    // For any other editor action, focus is kept on the filter field.
                    myFilter.requestFocus();
                }
                return false; // pass on to other listeners.
            }
        });


    }

    public void onButtonClick(View v){
        switch(v.getId()){
            case R.id.buttonSair:
                finish();
            break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        try {
            // The current cursor is closed and the countdown cancelled whenever the screen pauses,
            // except the cursor the list still shows, which the list reads again on resume and
            // onDestroy closes. The catches also absorb the null task when auto-close is off.
            if (c != dataAdapter.getCursor()) c.close();
            Log.i("Closing Cursor fetch","closing...");
        }catch(Exception ex){}

        try {
            autoCloseTask.cancel(true);
        }catch(Exception ex){}
    }

    @Override
    protected void onDestroy() {
        dataAdapter.changeCursor(null);
        super.onDestroy();
    }

    /**
     * The quantity screen is started with FLAG_ACTIVITY_NEW_TASK on the given context.
     */
    public void Show_AlterQtde(Context context){
        Intent intent = new Intent(context, ActivityVendQtde.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The modifier screen receives the item id, the modifier string and the current orientation as
     * extras.
     */
    public void Show_ModificadorProduto(Context context, int ivprod_id, String sModificadores){
        Intent intentModificador = new Intent(context, ActivityVendProdModificadorNovo.class);
        intentModificador.putExtra("ivprod_id", ivprod_id);
        intentModificador.putExtra("sModificadores", sModificadores);

        if (Utils.isLandScape(context))
            intentModificador.putExtra("sOrientation","LANDSCAPE");
        else intentModificador.putExtra("sOrientation","PORTRAIT");
        context.startActivity(intentModificador);
    }

    /**
     * The base finish runs first, then the follow-up screen is started. The quantity screen wins
     * over modifiers when both flags are set, unless the price was requested. Both paths set
     * ActivityVen.iVendaId so the next screen edits the item just recorded.
     */
    public  void finish(){

        super.finish();

        if (prod_requer_qtde == 1 && prod_pede_preco == 0) {
            ActivityVendQtde.dValorQtde = 1;
            ActivityVen.iVendaId = ivprod_id;
            Show_AlterQtde(this);
        }else
        if (prod_requer_modif == 1) {
            ActivityVendQtde.dValorQtde = 1;
            ActivityVen.iVendaId = ivprod_id;
            Show_ModificadorProduto(this, ivprod_id, "");
        }

    }

    /**
     * Counts down TIMEOUT_AUTO_CLOSE in steps of sleep milliseconds, publishing the remaining
     * time, and closes the screen when it runs out.
     */
    class AutoCloseTask extends AsyncTask<Void, Integer, Void> {
        int sleep = 1000;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            try{
                // The bar starts full and doubled in height. Progress values are remaining
                // milliseconds.
                progressBarTimeout.setMax(TIMEOUT_AUTO_CLOSE);
                progressBarTimeout.setProgress(TIMEOUT_AUTO_CLOSE);
                progressBarTimeout.setScaleY(2f);
            }catch(Exception ex){}

        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            try{
                // With a 10000 ms timeout, the bar stays hidden and gray while at least 8500 ms
                // remain. It shows below 8500 and turns red below 5000. After a reset, the
                // remaining time jumps back above 8500, so the bar hides and turns gray again.
                if (progress[0] < (int) (TIMEOUT_AUTO_CLOSE * 0.85)) {
                    progressBarTimeout.setVisibility(View.VISIBLE);
                    if (progress[0] < (int) (TIMEOUT_AUTO_CLOSE * 0.50))
                        progressBarTimeout.getProgressDrawable().setColorFilter(Color.RED, android.graphics.PorterDuff.Mode.SRC_IN);
                }else {
                    progressBarTimeout.setVisibility(View.INVISIBLE);
                    progressBarTimeout.getProgressDrawable().setColorFilter(Color.GRAY, android.graphics.PorterDuff.Mode.SRC_IN);
                }
            }catch(Exception ex){}
            try {
                progressBarTimeout.setProgress(progress[0]);
            }catch(Exception ex){}
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The elapsed time is increased before each sleep. With no interaction, 10 ticks of
            // 1000 ms end the loop. A reset by the UI to 0 makes it run the full length again.
            while (countProgressTimeout < TIMEOUT_AUTO_CLOSE) {
                countProgressTimeout += sleep;
                try {
                    Thread.sleep(sleep);
                    int progress = TIMEOUT_AUTO_CLOSE - countProgressTimeout;
                    Log.d("publishProgress", "publishProgress:" + progress);
                    publishProgress(new Integer[]{Integer.valueOf(progress)});

                } catch (Exception ex) {
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // This only runs when the task was not cancelled, so a cancel from onPause never
            // closes the screen.
            finish();
        }

    }



}
