/*
 * Lets a sales terminal pick a pending pre-sale and load it into the sale screen, reading either
 * the local database or a server reached through WebServiceLocal. onCreate chooses the path from
 * cfg_eh_servidor. In server mode, resgataPreVendaTask fetches the pending list and hands it to
 * the list-based DisplayListViewPreVenda, and a row click there runs updateStatusPreVendaTask to
 * lock the pre-sale, copy its header into the local venda table and open ActivityVen. In local
 * mode, the cursor-based DisplayListViewPreVenda reads the local database, and a row click or
 * Enter in the filter box loads the sale directly. Pull-to-refresh goes through refreshContent,
 * which repeats the same choice, and results reach ActivityVen through its static dValorTotal and
 * strIdentificaCliente fields.
 */
package br.com.lorsavan.tabvarejo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.FilterQueryProvider;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.core.app.NavUtils;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.ActivityVen;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceLocal;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityVendPreVendaResgata extends Activity {
    /**
     * Opened once in onCreate and never reopened. The local-mode list, the Enter handler and
     * updateStatusPreVendaTask's background thread all read and write through this same helper.
     */
    private DBAdapter dbHelper;
    /**
     * Backs the local-mode list; the row click reassigns it to the cursor positioned on the
     * clicked row. Because it is static, every instance of this activity shares it.
     */
    private static Cursor cursor;
    private SimpleCursorAdapter dataAdapter;
    /**
     * Server-mode rows. resgataPreVendaTask replaces it with a new list on every run, and
     * mPreVendaAdapter's constructor copies the entries into its own two lists.
     */
    private ArrayList<ListaPreVenda> lstPreVenda = new ArrayList<ListaPreVenda>();
    private EditText myFilter;
    private SwipeRefreshLayout mswipelayout;
    private mPreVendaAdapter preVendadataAdapter;
    /**
     * Key of the inner object in every element of the server's JSON array; each row's columns are
     * read from that inner object, not from the array element itself.
     */
    String TAG_RESULTADO = "resultado";
    /**
     * Row last clicked in server mode; its header text and id become the two parameters of
     * updateStatusPreVendaTask.
     */
    public ListaPreVenda listaPreVendaSelected;
    private updateStatusPreVendaTask tarefaResgate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vendprevendaresgata);

        /* Altera fonte do HEADER */
        Typeface typefaceCondensed = Typeface.createFromAsset(getAssets(),
                "fonts/RobotoCondensed-Regular.ttf");
        TextView textviewheader = (TextView) findViewById(R.id.txtheader);
        // The configured colour is stored without a leading '#', so one is prepended; for example
        // "FF8800" becomes "#FF8800". Values of two characters or fewer keep the layout's colour,
        // which also keeps parseColor from seeing a string it cannot read.
        if (DBAdapter.CONFIGS.get_cfg_oem_cor().length() > 2) {
            textviewheader.setTextColor(Color.parseColor("#"
                    + DBAdapter.CONFIGS.get_cfg_oem_cor()));
        }
        textviewheader.setTypeface(typefaceCondensed);

        // The helper is opened before either list mode is built, because both the local cursor
        // list and the server task's local writes use it.
        dbHelper = new DBAdapter(this);
        dbHelper.open();


        // Keeps the soft keyboard closed when the screen opens, even though the filter box is the
        // first editable view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        myFilter = (EditText) findViewById(R.id.myFilterPreVenda);

        // A value of 1 selects the server path; any other value uses only the local database.
        if (DBAdapter.CONFIGS.get_cfg_eh_servidor() == 1) {

            /* LISTA AS PRE-VENDAS DO SERVIDOR */
            try {
                // The task starts before mswipelayout is assigned below. This still works because
                // onPostExecute is delivered on the main thread only after onCreate has returned,
                // and by then the field is set.
                new resgataPreVendaTask().execute();
            } catch (Exception E) {
                Log.e("ActivityVendPreVendaResgata", E.getMessage());
            }
            mswipelayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
            mswipelayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
            mswipelayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                public void onRefresh() {
                    refreshContent();
                }
            });
        } else {
            // In local mode, typing a full pre-sale identification and pressing Enter loads it
            // directly, without choosing a row.
            myFilter.setOnEditorActionListener(new EditText.OnEditorActionListener() {
                public boolean onEditorAction(TextView v, int actionId,
                                              KeyEvent event) {
                    // Handles a hardware Enter key event or the soft keyboard's Done action; any
                    // other editor action only sends focus back to the filter box.
                    if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                            || (actionId == EditorInfo.IME_ACTION_DONE)) {
                        String sPreVenda = myFilter.getText().toString();
                        // getPreVendaandLoad reports whether the sale was found and loaded. On
                        // success the total is recalculated into ActivityVen's static field before
                        // finishing, so the sale screen opens with the loaded amount.
                        if (dbHelper.getPreVendaandLoad(sPreVenda)) {
                            ActivityVen.dValorTotal = dbHelper.Lista_totais();
                            finish();
                        } else {
                            Messages
                                    .MessageAlert(ActivityVendPreVendaResgata.this,
                                            "Procura pré-venda", "Pré-Venda com identificação '" + sPreVenda + "'não localizada");
                            // Selecting the rejected text lets the next keystrokes replace it
                            // instead of appending to it.
                            myFilter.selectAll();
                        }
                    } else {
                        myFilter.requestFocus();
                    }
                    // Returning false leaves the event unconsumed, so the editor's default
                    // handling of the action still runs.
                    return false;
                }
            });


            // Must be assigned before DisplayListViewPreVenda() below, because that method ends by
            // calling setRefreshing(false) on this field.
            mswipelayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
            mswipelayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
            mswipelayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                public void onRefresh() {
                    refreshContent();
                }
            });
            DisplayListViewPreVenda();
        }


        Utils.InitOem(this, DBAdapter.CONFIGS, "Pré-Venda  ");

        // Show the Up button in the action bar.
        setupActionBar();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setupActionBar() {
        // Show the Up button in the action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // This ID represents the Home or Up button. In the case of this
                // activity, the Up button is shown. Use NavUtils to allow users
                // to navigate up one level in the application structure.
                NavUtils.navigateUpFromSameTask(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reloads the list through the same branch onCreate used. Server mode starts a new
     * resgataPreVendaTask; local mode rebuilds the cursor adapter.
     */
    public void refreshContent() {
        // Posting to a Handler created on the calling thread's looper (the main thread when
        // triggered by the swipe) defers the reload until the current callback has returned.
        new Handler().post(new Runnable() {
            public void run() {
                if (DBAdapter.CONFIGS.get_cfg_eh_servidor() == 1) {

                    /* LISTA AS PRE-VENDAS DO SERVIDOR */
                    try {
                        new resgataPreVendaTask().execute();
                    } catch (Exception E) {
                        Log.e("ActivityVendPreVendaResgata", E.getMessage());
                    }

                } else {
                    DisplayListViewPreVenda();
                }
            }
        });
    }

    /**
     * Builds the server-mode list from rows already fetched by resgataPreVendaTask. It wires the
     * text filter to the adapter and wires a row click to updateStatusPreVendaTask.
     */
    public void DisplayListViewPreVenda(final Context ctx,
                                        ArrayList<ListaPreVenda> listaPreVenda) {
        // The filter box is cleared first, so the new adapter starts by showing every row.
        myFilter.setText("");
        // The layout id given here is only stored by ArrayAdapter; mPreVendaAdapter.getView
        // inflates vendprevendaresgata_info itself.
        preVendadataAdapter = new mPreVendaAdapter(ctx, R.layout.vendprevendaresgata_integr_info, listaPreVenda);

        ListView listView = (ListView) findViewById(R.id.listViewPreVenda);
        listView.setAdapter(preVendadataAdapter);
        listView.setTextFilterEnabled(true);

        myFilter.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Every keystroke re-runs PreVendaFilter with the whole current text, not just the
                // changed characters.
                preVendadataAdapter.getFilter().filter(s.toString());
            }
        });
        // listen for (short press)
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selected row supplies the header text as a String and the sale id as an
                // Integer, in that order. updateStatusPreVendaTask casts params[0] and params[1]
                // to exactly those types.
                if (tarefaResgate != null && tarefaResgate.getStatus() != AsyncTask.Status.FINISHED) {
                    return;
                }
                listaPreVendaSelected = (ListaPreVenda) parent.getItemAtPosition(position);

                /*
                 * ESPERA PARA COMER DUPLICIDADE DE CLICKS PROD. VARIOS
                 * TERMINAIS
                 */

                int iTimeoutRandom = new Random().nextInt(550) + new Random().nextInt(550);
                Log.i("ActivityVendPreVendaResgata", "ActivityVendPreVendaResgata timeout " + iTimeoutRandom);
                // The wait is the sum of two draws from 0 to 549, so it ranges from 0 to 1098
                // ms; for example, 300 + 420 gives 720 ms. Different terminals clicking the
                // same pre-sale at once are spread apart before the lock check in
                // updateStatusPreVendaTask. The sleep runs on that task's background thread.

                /* FIM - ESPERA PARA COMER DUPLICIDADE DE CLICKS PROD */


                /* RESGATA A PRE-VENDA SELECIONADA NO SERVIDOR */
                tarefaResgate = new updateStatusPreVendaTask();
                tarefaResgate.execute("" + listaPreVendaSelected.getVend_pre_venda_h(), listaPreVendaSelected.getId(), iTimeoutRandom);
            }
        });
    }

    /**
     * Array adapter for server rows that keeps two lists: originalList, the full set fixed at
     * construction, and filteredList, the rows currently shown. getView reads filteredList by
     * position while the row count comes from ArrayAdapter's own list. publishResults therefore
     * refills both with the same items in the same order.
     */
    private class mPreVendaAdapter extends ArrayAdapter<ListaPreVenda> {
        private ArrayList<ListaPreVenda> originalList;
        private ArrayList<ListaPreVenda> filteredList;
        private PreVendaFilter filter;

        public mPreVendaAdapter(Context context, int textViewResourceId,
                                ArrayList<ListaPreVenda> objects) {
            // The base adapter receives the caller's list, while the two lists below are separate
            // copies. Later changes to the caller's list therefore do not alter originalList.
            super(context, textViewResourceId, objects);
            filteredList = new ArrayList<ListaPreVenda>();
            filteredList.addAll(objects);
            originalList = new ArrayList<ListaPreVenda>();
            originalList.addAll(objects);
        }

        @Override
        public Filter getFilter() {
            // Created lazily and reused, so every keystroke goes through the same filter instance.
            if (filter == null) {
                filter = new PreVendaFilter();
            }
            return filter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            Log.v("ConvertView", String.valueOf(position));

            // A recycled row already carries its ViewHolder in its tag, so the four findViewById
            // lookups run only when a row is first inflated.
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.vendprevendaresgata_info, null);

                holder = new ViewHolder();
                holder.tvPreVendah = (TextView) convertView.findViewById(R.id.prevenda_h);
                holder.tvPreVendaid = (TextView) convertView.findViewById(R.id.prevenda_id);
                holder.tvPreVenda_dtmovto = (TextView) convertView.findViewById(R.id.prevenda_dtmovto);
                holder.tvPreVenda_valor = (TextView) convertView.findViewById(R.id.prevenda_valor);


                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The row is taken from filteredList, not from getItem, so this index must stay within
            // the list publishResults last assigned.
            ListaPreVenda listaPreVenda = filteredList.get(position);

            holder.tvPreVendah.setText(listaPreVenda
                    .getVend_pre_venda_h());
            holder.tvPreVendaid.setText("" + listaPreVenda.getId());
            // Uses the default locale's grouping and two decimals. For example, 1234.5 becomes "R$
            // 1,234.50" in an English locale, or "R$ 1.234,50" in a Brazilian one.
            holder.tvPreVenda_valor.setText("R$ "
                    + String.format("%1$,.2f", listaPreVenda.getVprod_total()));
            // Server dates arrive as yyyy-MM-dd HH:mm:ss and are shown as dd/MM/yyyy. Any value
            // that does not parse with that pattern is shown as the raw text instead.
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date dtPreVenda = dateFormat.parse(listaPreVenda.getVend_dtmovto());
                SimpleDateFormat df2 = new SimpleDateFormat("dd/MM/yyyy");

                holder.tvPreVenda_dtmovto.setText(df2.format(dtPreVenda));
            } catch (Exception E) {
                holder.tvPreVenda_dtmovto.setText(listaPreVenda.getVend_dtmovto());
            }

            return convertView;
        }

        /**
         * Runs performFiltering on the filter's worker thread and publishResults on the main
         * thread, so only publishResults touches the adapter.
         */
        private class PreVendaFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Matching is a case-insensitive substring test on the header text only: both
                // sides are lower-cased, so "mes" matches "MESA 4". The id, date and value are
                // never matched.
                constraint = constraint.toString().toLowerCase();
                FilterResults result = new FilterResults();
                if (constraint != null && constraint.toString().length() > 0) {
                    ArrayList<ListaPreVenda> filteredItems = new ArrayList<ListaPreVenda>();

                    for (int i = 0, l = originalList.size(); i < l; i++) {
                        ListaPreVenda listaPreVenda = originalList.get(i);
                        String sPreVendah = listaPreVenda
                                .getVend_pre_venda_h().toLowerCase();

                        // contains accepts a CharSequence, so the lower-cased constraint is used
                        // directly. One row is added at most once, however often the text occurs
                        // in it.
                        if (sPreVendah.contains(constraint))
                            filteredItems.add(listaPreVenda);
                    }
                    result.count = filteredItems.size();
                    result.values = filteredItems;
                } else {
                    // Empty text restores the full original set rather than producing an empty
                    // list.
                    synchronized (this) {
                        result.values = originalList;
                        result.count = originalList.size();
                    }
                }
                return result;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {
                // filteredList is reassigned first because getView indexes it. The adapter is then
                // cleared and refilled with the same rows, so its count matches filteredList.
                filteredList = (ArrayList<ListaPreVenda>) results.values;
                notifyDataSetChanged();
                clear();
                for (int i = 0, l = filteredList.size(); i < l; i++)
                    add(filteredList.get(i));
                notifyDataSetInvalidated();
            }
        }

        /**
         * Caches the four text views of one inflated row in the row's tag.
         */
        private class ViewHolder {
            TextView tvPreVendah, tvPreVendaid, tvPreVenda_dtmovto, tvPreVenda_valor;

        }
    }

    /**
     * Fetches the server's pending pre-sales. It first refreshes the pending count shown elsewhere
     * and releases this terminal's own locks, then lists the rows for DisplayListViewPreVenda.
     */
    class resgataPreVendaTask extends AsyncTask<Void, Void, Void> {

        String ERROR = null;
        String vend_pre_venda_h, vend_dtmovto;
        double vprod_total;
        int _id;
        String sJson = "";
        /**
         * Built together with the task, so each refresh shows its own progress dialog.
         */
        CustomProgressDialog customPd = new CustomProgressDialog(
                ActivityVendPreVendaResgata.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customPd.setTitle(" Conectando com Servidor");
            customPd.setMessage(" Listando Pré Vendas ... ");
            customPd.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            String wsSQL = "";
            // The terminal id is "1" followed by the configuration MAC from index 8, read as
            // hexadecimal. For example, a MAC of "0A1B2C3D4E5F" gives "14E5F", which is 85599.
            // parseInt accepts only hex digits, so that tail must contain no separators. The same
            // derivation is repeated in updateStatusPreVendaTask, so lock rows written there match
            // this statement.
            String wsSQLUnLockTakeOut = "update venda inner join venda_lock on vlock_celula = vend_ticket_id and vlock_pre_venda_h=vend_pre_venda_h  set vend_status ='P' where vlock_celula="
                    + Integer.parseInt(
                    "1"
                            + DBAdapter.CONFIGS.get_cfg_terminal_mac()
                            .substring(8), 16)
                    + " and vlock_status='L'";

            // One row per sale with status 'P': its id, header text and date, plus the sum of
            // vprod_total over its products whose vprod_cancelado is 0.
            wsSQL = "select venda._id, venda.vend_pre_venda_h, vend_dtmovto, coalesce(sum(vprod_total), 0)vprod_total from venda "
                    + " left join venda_produto on venda_produto.vprod_vend_id = venda._id and vprod_cancelado = 0 "
                    + " where vend_status ='P' group by venda._id ,venda.vend_pre_venda_h, vend_dtmovto";

            // A fresh list is assigned before the network calls, so a failure leaves it empty
            // rather than holding the previous run's rows.
            lstPreVenda = new ArrayList<ListaPreVenda>();

            try {
                String sql = "select count(_id) contagem  from venda where vend_status='P'";
                String sJsonCountPreVenda;
                // The true flag is passed for the reads whose JSON reply is parsed here; the
                // unlock write below passes false and ignores its reply.
                sJsonCountPreVenda = WebServiceLocal.ExecutaComando(sql, true);
                // Replies carrying "linhas_afetadas" of -1 or 0 are treated as carrying no rows.
                // Any other reply is parsed as a JSON array whose elements each hold a "resultado"
                // object.
                if (!sJsonCountPreVenda.contains("\"linhas_afetadas\":-1")
                        && !sJson.contains("\"linhas_afetadas\":0")) {
                    JSONArray jsonArray = new JSONArray(sJsonCountPreVenda);

                    JSONObject c = jsonArray.getJSONObject(0);

                    // Pega
                    // atributos
                    JSONObject e = c.getJSONObject(TAG_RESULTADO);

                    // CARREGA A CONTAGEM DE PRE-VENDAS
                    int contagem = e.getInt("contagem");


                    // The count is published through ActivityMain's static field.
                    ActivityMain.iContagemPreVenda = contagem;
                }
                // Sales that this terminal locked earlier are returned to status 'P' before the
                // list query runs. Its own abandoned pre-sales therefore reappear in the list.
                WebServiceLocal.ExecutaComando(wsSQLUnLockTakeOut, false);

                sJson = WebServiceLocal.ExecutaComando(wsSQL, true);
                if (!sJson.contains("\"linhas_afetadas\":-1")
                        && !sJson.contains("\"linhas_afetadas\":0")) {
                    JSONArray jsonArray = new JSONArray(sJson);

                    /*
                     * CHECA OS DETALHES DE CADA VENDA E CARREGA O ARRAY DA
                     * LISTA DE PRE VENDA
                     */
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject c = jsonArray.getJSONObject(i);

                        // Pega
                        // atributos
                        JSONObject e = c.getJSONObject(TAG_RESULTADO);

                        // RESGATA CAMPOS
                        _id = e.getInt("_id");
                        vend_pre_venda_h = e.getString("vend_pre_venda_h");
                        vend_dtmovto = e.getString("vend_dtmovto");
                        vprod_total = e.getDouble("vprod_total");

                        // Each element of the reply becomes one ListaPreVenda, in server order. A
                        // missing key throws and ends the loop, and the catch below records the
                        // error.
                        lstPreVenda.add(new ListaPreVenda(_id, vend_pre_venda_h, vend_dtmovto, vprod_total));

                    }
                }
            } catch (Exception e) {
                // A non-null ERROR makes onPostExecute show the connection alert instead of the
                // list.
                ERROR = e.getMessage();
                Utils.createLogFile("Erro_Ticket_ListaProduto: "
                        + e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismissing and stopping the swipe spinner are wrapped together, so a failure here
            // never blocks showing the result.
            try {
                customPd.dismiss();
                mswipelayout.setRefreshing(false);
            } catch (Exception e) {
            }
            ;
            // Only an error-free run replaces the list. After an error the previous adapter, if
            // any, stays on screen.
            if (ERROR == null) {
                DisplayListViewPreVenda(ActivityVendPreVendaResgata.this,
                        lstPreVenda);
            } else {
                Messages.MessageConnectionAlert(
                        ActivityVendPreVendaResgata.this,
                        "Verifique suas conexões com o servidor",
                        "Detalhes do erro:");

            }
        }
    }

    /**
     * Claims one server pre-sale for this terminal. It checks whether another terminal's lock row
     * covers it, writes this terminal's lock, and copies the sale header into the local venda
     * table with status 'L'. It then marks the server sale as taken. onPostExecute opens
     * ActivityVen on success, or shows a warning or error.
     */
    class updateStatusPreVendaTask extends
            AsyncTask<Object, Void, Void> {

        String ERROR = null;
        String WARNING = null;
        String svend_pre_venda_h = "";
        int iidVenda;
        CustomProgressDialog customPd = new CustomProgressDialog(
                ActivityVendPreVendaResgata.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customPd.setTitle(" Conectando com Servidor");
            customPd.setMessage(" Resgatando Pré-Venda Selecionada ... ");
            customPd.show();
        }

        @Override
        protected Void doInBackground(Object... params) {
            // Stored in ActivityMain's static field, so setSemaforoStatus and the final server
            // update both use the same hexadecimal-derived id.
            ActivityMain.iTicket_ID = Integer.parseInt(
                    "1"
                            + DBAdapter.CONFIGS.get_cfg_terminal_mac()
                            .substring(8), 16);
            svend_pre_venda_h = (String) params[0];
            iidVenda = (Integer) params[1];
            try {
                Thread.sleep((Integer) params[2]);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            String wsSQL = "";
            // Looks for a lock with status 'L' on this header held by any celula other than this
            // terminal. This terminal's own lock on it does not count.
            String wsSQLVendaLockSearch = "select * from venda_lock where vlock_status ='L' and vlock_pre_venda_h ='"
                    + textoSqlServidor(svend_pre_venda_h)
                    + "' and vlock_celula<>'"
                    + ActivityMain.iTicket_ID + "'";
            String wsSQLHeader = "select * from venda where vend_status ='P' and vend_pre_venda_h='"
                    + textoSqlServidor(svend_pre_venda_h) + "'";
            // Removes local modifier rows whose vmod_sinc is 0; this statement is run in every
            // cleanup branch below.
            String wsSQLModificador = "delete from venda_modificador  where vmod_sinc =0  ";
            ArrayList<String> insertList = new ArrayList<String>();


            try {
                /* VERIFICA SE A PRE-VENDA ESTA EM USO EM OUTRO TERMINAL */

                String sJonVendalockSearch = WebServiceLocal.ExecutaComando(
                        wsSQLVendaLockSearch, true);

                // No lock row from another terminal means the pre-sale is free. The else branch
                // then writes this terminal's lock through setSemaforoStatus before the header is
                // read, so other terminals checking afterwards see it as taken.
                if (!sJonVendalockSearch.contains("\"linhas_afetadas\":-1")
                        && !sJonVendalockSearch.contains("\"linhas_afetadas\":0")) {
                    /* > 0 está lockado por outra máquina */
                    JSONArray jsonArray = new JSONArray(sJonVendalockSearch);

                    // Only the first lock row is read; its terminal, user and header go into the
                    // warning.
                    JSONObject c = jsonArray.getJSONObject(0);

                    // Pega
                    // atributos
                    JSONObject e = c.getJSONObject(TAG_RESULTADO);

                    // RESGATA CAMPOS
                    String vlock_last_terminal = e
                            .getString("vlock_last_terminal");
                    String vlock_last_user = e
                            .getString("vlock_last_user");
                    String vlock_pre_venda_h = e
                            .getString("vlock_pre_venda_h");

                    WARNING = "Pré-Venda '"
                            + vlock_pre_venda_h
                            + "' encontra-se em uso no terminal '"
                            + vlock_last_terminal + "' pelo usuário '"
                            + vlock_last_user + "'";
                    // Returning here skips the server status update below, so a pre-sale locked
                    // elsewhere is left untouched.
                    return null;
                } else {
                    /* bloqueia a pré-venda para este terminal */
                    setSemaforoStatus("L", ActivityMain.iTicket_ID + "", svend_pre_venda_h);

                    String sJsonHeader = WebServiceLocal.ExecutaComando(
                            wsSQLHeader, true);
                    // The header query selects by header text and status 'P'. If the sale was
                    // already taken, the reply is empty and only the local cleanup in the else
                    // branch runs.
                    if (!sJsonHeader.contains("\"linhas_afetadas\":-1")
                            && !sJsonHeader.contains("\"linhas_afetadas\":0")) {

                        /* CARREGA CABECALHO DA VENDA */
                        JSONArray jsonArray = new JSONArray(sJsonHeader);

                        /* CHECA OS DETALHES DE CADA VENDA */
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject c = jsonArray.getJSONObject(i);

                            // Pega atributos
                            JSONObject e = c
                                    .getJSONObject(TAG_RESULTADO);

                            // CARREGA CABECALHO

                            int _id = e.getInt("_id");
                            int vend_empr_id = e
                                    .getInt("vend_empr_id");
                            int vend_loja_id = e
                                    .getInt("vend_loja_id");
                            int vend_term_id = e
                                    .getInt("vend_term_id");
                            int vend_usua_id = e
                                    .getInt("vend_usua_id");
                            int vend_cli_id = e.getInt("vend_cli_id");
                            String vend_pre_venda_h = e
                                    .getString("vend_pre_venda_h");
                            String vend_dtmovto = e
                                    .getString("vend_dtmovto");
                            String vend_dtabre = e
                                    .getString("vend_dtabre");
                            double vend_vl_desc = e
                                    .getDouble("vend_vl_desc");
                            double vend_vl_servico = e
                                    .getDouble("vend_vl_servico");
                            double vend_vl_troco = e
                                    .getDouble("vend_vl_troco");
                            double vend_vl_total = e
                                    .getDouble("vend_vl_total");
                            int vend_nu_cupom = e
                                    .getInt("vend_nu_cupom");
                            String vend_status = e
                                    .getString("vend_status");
                            // Whatever the server row holds, the local copy is written with status
                            // 'L'.
                            vend_status = "L";
                            int vend_sinc = e.getInt("vend_sinc");
                            int vend_modulo = e.getInt("vend_modulo");
                            int vend_sequencia = e
                                    .getInt("vend_sequencia");
                            int vend_ticket_id = e
                                    .getInt("vend_ticket_id");

                            int vend_nu_pessoas = e
                                    .getInt("vend_nu_pessoas");
                            String vend_dtultcons = e
                                    .getString("vend_dtultcons");

                            // Builds one insert-or-replace per header row. Dashes in the dates
                            // become slashes, and vend_dtmovto is cut to its first ten characters,
                            // so a yyyy-MM-dd HH:mm:ss value is stored as yyyy/MM/dd.
                            // vend_sinc_serv is set to 1.
                            insertList
                                    .add("insert or replace into venda (_id, vend_empr_id, vend_loja_id, vend_term_id, vend_usua_id, vend_cli_id, vend_pre_venda_h, vend_dtmovto, vend_dtabre, vend_vl_desc, vend_vl_servico, vend_vl_troco, vend_vl_total, vend_nu_cupom, vend_status, vend_sinc, vend_modulo, vend_sequencia, vend_ticket_id, vend_nu_pessoas, vend_dtultcons, vend_sinc_serv) values ( "
                                            + String.valueOf(_id)
                                            + " ,"
                                            + String.valueOf(vend_empr_id)
                                            + " ,"
                                            + String.valueOf(vend_loja_id)
                                            + " ,"
                                            + String.valueOf(vend_term_id)
                                            + " ,"
                                            + String.valueOf(vend_usua_id)
                                            + " ,"
                                            + String.valueOf(vend_cli_id)
                                            + " ,'"
                                            + textoSqlLocal(vend_pre_venda_h)
                                            + "' ,'"
                                            + textoSqlLocal(vend_dtmovto.substring(0, 10)
                                            .replaceAll("-", "/"))
                                            + "' ,'"
                                            + textoSqlLocal(vend_dtabre.replaceAll("-", "/"))
                                            + "' ,"
                                            + String.valueOf(vend_vl_desc)
                                            + " ,"
                                            + String.valueOf(vend_vl_servico)
                                            + " ,"
                                            + String.valueOf(vend_vl_troco)
                                            + " ,"
                                            + String.valueOf(vend_vl_total)
                                            + " ,"
                                            + String.valueOf(vend_nu_cupom)
                                            + " ,'"
                                            + textoSqlLocal(vend_status)
                                            + "' ,"
                                            + String.valueOf(vend_sinc)
                                            + " ,"
                                            + String.valueOf(vend_modulo)
                                            + " ,"
                                            + String.valueOf(vend_sequencia)
                                            + " ,"
                                            + String.valueOf(vend_ticket_id)
                                            + " ,"
                                            + String.valueOf(vend_nu_pessoas)
                                            + " ,'"
                                            + textoSqlLocal(vend_dtultcons.replaceAll("-",
                                            "/")) + "' , 1  )");
                        }

                        /* LIMPA A BASE LOCAL E REPLICA CABECALHOS NO INSERT OR REPLACE */
                        dbHelper.execSQLCRUD("delete from venda_produto where vprod_sinc_serv is null or   vprod_vend_id in (select _id from venda where vend_status in ('TKTL', 'TKTA', 'TKTP','TKTR','L','C', 'PEDL', 'PEDA', 'PEDE', 'PEDR') )");
                        // Child rows in venda_produto (the delete above) and venda_formapagto are
                        // removed before their venda headers. Their subqueries find the sales by
                        // header status, so deleting the headers first would leave those children
                        // unmatched.
                        dbHelper.execSQLCRUD("delete from venda_formapagto where   vfpag_vend_id in (select _id from venda where vend_status in ('TKTL', 'TKTA', 'TKTP','TKTR','L','C', 'PEDL', 'PEDA', 'PEDE', 'PEDR') )");
                        dbHelper.execSQLCRUD(wsSQLModificador);
                        // Besides the listed statuses, this also removes any header whose
                        // vend_sinc_serv is null; the replicated rows are inserted with 1 there.
                        dbHelper.execSQLCRUD("delete from venda where vend_status in ('TKTL','TKTA','TKTP','TKTR','L','C') or vend_sinc_serv is null ");
                        // The statements are built first and applied only after the cleanup, so
                        // the replaced headers are not removed by the deletes above.
                        dbHelper.InsertOrReplaceVendaStatus(insertList);
                    } else {
                        // No header came back, so the local tables are cleaned without inserting
                        // anything.
                        dbHelper.execSQLCRUD("delete from venda_produto where vprod_sinc_serv is null or   vprod_vend_id in (select _id from venda where vend_status in ('TKTL', 'TKTA', 'TKTP','TKTR','L','C', 'PEDL', 'PEDA', 'PEDE', 'PEDR') )");
                        dbHelper.execSQLCRUD(wsSQLModificador);
                        dbHelper.execSQLCRUD("delete from venda_formapagto where   vfpag_vend_id in (select _id from venda where vend_status in ('TKTL', 'TKTA', 'TKTP','TKTR','L','C', 'PEDL', 'PEDA', 'PEDE', 'PEDR') )");
                        // Unlike the header delete in the branch above, this one also covers the
                        // PED statuses and leaves rows whose vend_sinc_serv is null.
                        dbHelper.execSQLCRUD("delete from venda where vend_status in ('TKTL','TKTA','TKTP','TKTR', 'L','C', 'PEDL', 'PEDA', 'PEDE', 'PEDR')");
                    }
                }
            } catch (Exception e) {
                // Any failure from the lock check onward records ERROR and runs the same cleanup
                // as the empty-header branch. Execution then continues to the server update below.
                ERROR = e.getMessage();
                Utils.createLogFile("Erro_Tkt_List: " + e.toString());
                dbHelper.execSQLCRUD("delete from venda_produto where vprod_sinc_serv is null or   vprod_vend_id in (select _id from venda where vend_status in ('TKTL', 'TKTA', 'TKTP','TKTR','L','C', 'PEDL', 'PEDA', 'PEDE', 'PEDR') )");
                dbHelper.execSQLCRUD(wsSQLModificador);
                dbHelper.execSQLCRUD("delete from venda_formapagto where   vfpag_vend_id in (select _id from venda where vend_status in ('TKTL', 'TKTA', 'TKTP','TKTR','L','C', 'PEDL', 'PEDA', 'PEDE', 'PEDR') )");
                dbHelper.execSQLCRUD("delete from venda where vend_status in ('TKTL','TKTA','TKTP','TKTR', 'L','C', 'PEDL', 'PEDA', 'PEDE', 'PEDR')");
            }

            /* CARREGA VENDA PREVENDA */
            wsSQL = "update venda set vend_status ='L', vend_ticket_id = "
                    + ActivityMain.iTicket_ID + "  where vend_status ='P' "
                    + "  and vend_pre_venda_h = '" + textoSqlServidor(svend_pre_venda_h) + "'";

            // The server sale is switched to 'L' with this terminal's ticket id only in the Balcao
            // module. This step runs even when an error was recorded above.
            try {
                if (ActivityMain.moduloativo == Modulos.Balcao)
                    WebServiceLocal.ExecutaComando_old(wsSQL, false);

            } catch (Exception erro) {
                ERROR = erro.getMessage();
                Utils.createLogFile("updateStatusPreVendaTask: "
                        + erro.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The dialog is dismissed before deciding, so every outcome below starts with it
            // closed.
            customPd.dismiss();
            if (WARNING == null) {
                if (ERROR == null) {
                    // The ticket id is derived again here on the main thread with the same
                    // formula, so updatePrevenda gets the same value used for the lock.
                    ActivityMain.iTicket_ID = Integer.parseInt(
                            "1"
                                    + DBAdapter.CONFIGS.get_cfg_terminal_mac()
                                    .substring(8), 16);
                    // Loads the replicated sale locally under this terminal's ticket. The total
                    // and the header text are then handed to ActivityVen through its static
                    // fields.
                    dbHelper.updatePrevenda(iidVenda + "", ActivityMain.iTicket_ID);
                    ActivityVen.dValorTotal = dbHelper.Lista_totais();
                    ActivityVen.strIdentificaCliente = svend_pre_venda_h;

                    // The module is set before starting ActivityVen. FLAG_ACTIVITY_CLEAR_TOP
                    // brings back an existing ActivityVen in the back stack instead of stacking a
                    // new one.
                    ActivityMain.moduloativo = Modulos.Balcao;
                    Intent upIntent = new Intent(ActivityVendPreVendaResgata.this, ActivityVen.class);
                    upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(upIntent);

                    finish();
                } else {
                    Messages.MessageConnectionAlert(
                            ActivityVendPreVendaResgata.this,
                            "Verifique suas conexões com o servidor",
                            "Detalhes do erro:");

                }
            } else {

                // The warning names the terminal and user holding the lock. The list is then
                // reloaded, so it reflects the server's current pending set.
                Messages.MessageConnectionAlert(
                        ActivityVendPreVendaResgata.this, WARNING,
                        "Detalhes do erro:");
                refreshContent();

            }
        }
    }

    /**
     * Writes or overwrites this terminal's lock row on the server. With status "L" it marks the
     * given header as in use by this celula, recording the time, logged-in user and station name.
     */
    public void setSemaforoStatus(String sStatus, String sCelula, String sPreVenda)
            throws ClientProtocolException, IOException {

        // The lock time uses the device clock, with slashes between the date parts.
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String sNomeEstacao;
        // Configured station names longer than two characters are preferred; anything shorter
        // falls back to the terminal MAC.
        if (DBAdapter.CONFIGS.get_cfg_nome_estacao().length() > 2)
            sNomeEstacao = DBAdapter.CONFIGS.get_cfg_nome_estacao();
        else
            sNomeEstacao = DBAdapter.CONFIGS.get_cfg_terminal_mac();


        // Uses replace into, so a second call for the same key updates the existing lock row
        // instead of adding another one.
        String wsSQL = "replace into venda_lock (vlock_celula, vlock_status, vlock_last_dt_sinc, vlock_last_user, vlock_last_terminal, vlock_pre_venda_h)values "
                + "('"
                + textoSqlServidor(sCelula)
                + "', '"
                + textoSqlServidor(sStatus)
                + "', '"
                + df.format(new Date())
                + "', '"
                + textoSqlServidor(DBAdapter.USER_LOGGED.get_usua_nome())
                + "', '"
                + textoSqlServidor(sNomeEstacao) + "', '" + textoSqlServidor(sPreVenda) + "' )";
        Log.e("setSemaforoStatus", wsSQL);
        WebServiceLocal.ExecutaComando_old(wsSQL, false);

    }

    /**
     * Prepares text for the server's SQL by doubling backslashes first and then single quotes. For
     * example, a\b becomes a\\b and a'b becomes a''b. Doing backslashes first keeps the quote step
     * from being altered. Null passes through as null.
     */
    private static String textoSqlServidor(String valor) {
        if (valor == null)
            return null;
        return valor.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Prepares text for the local database, where only single quotes are doubled: a'b becomes
     * a''b. Null passes through as null.
     */
    private static String textoSqlLocal(String valor) {
        if (valor == null)
            return null;
        return valor.replace("'", "''");
    }

    /**
     * One server-mode row: the sale id, its header text, its movement date string as received, and
     * the summed product total.
     */
    class ListaPreVenda {
        int id;
        String vend_pre_venda_h;
        String vend_dtmovto;
        double vprod_total;

        public ListaPreVenda(int id, String vend_pre_venda_h,
                             String vend_dtmovto, double vprod_total) {
            super();
            this.id = id;
            this.vend_pre_venda_h = vend_pre_venda_h;
            this.vend_dtmovto = vend_dtmovto;
            this.vprod_total = vprod_total;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getVend_pre_venda_h() {
            return vend_pre_venda_h;
        }

        public void setVend_pre_venda_h(String vend_pre_venda_h) {
            this.vend_pre_venda_h = vend_pre_venda_h;
        }

        public String getVend_dtmovto() {
            return vend_dtmovto;
        }

        public void setVend_dtmovto(String vend_dtmovto) {
            this.vend_dtmovto = vend_dtmovto;
        }

        public double getVprod_total() {
            return vprod_total;
        }

        public void setVprod_total(double vprod_total) {
            this.vprod_total = vprod_total;
        }

    }

    /**
     * Builds the local-mode list from a cursor over the local database. A row click loads the sale
     * and closes the screen, and typing in the filter box re-queries by header text.
     */
    private void DisplayListViewPreVenda() {

        // The cursor is kept in the static field; the adapter reads its rows while the list is
        // shown.
        if (dataAdapter != null) {
            dataAdapter.changeCursor(null);
        }
        cursor = dbHelper.fetchAllPreVendas();

        // The desired columns to be bound
        String[] columns = new String[]{"_id", "vend_pre_venda_h",
                "vend_dtmovto", "vprod_total"};

        // the XML defined views which the data will be bound to
        int[] to = new int[]{R.id.prevenda_id, R.id.prevenda_h,
                R.id.prevenda_dtmovto, R.id.prevenda_valor};

        // create the adapter using the cursor pointing to the desired data as
        // well as the layout information
        dataAdapter = new SimpleCursorAdapter(this,
                R.layout.vendprevendaresgata_info, cursor, columns, to);

        // Custom binding applies only to _id and vprod_total. Returning false for any other column
        // lets SimpleCursorAdapter set its text as usual.
        dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {

            public boolean setViewValue(View view, Cursor cursor,
                                        int columnIndex) {
                TextView tvValor = null;
                try {
                    int i = cursor.getColumnIndexOrThrow("_id");
                    if (columnIndex == i) {

                        tvValor = ((TextView) view);
                        tvValor.setText(cursor.getInt(columnIndex) + "");
                        try {
                            // Pads with zeros and keeps the last three characters. For example, id
                            // 7 gives "0007" and is shown as "007", while id 1234 gives "0001234"
                            // and is shown as "234".
                            String sIdLeadZeros = "000" + cursor.getInt(columnIndex);
                            tvValor.setText(sIdLeadZeros.substring(sIdLeadZeros.length() - 3));
                        } catch (Exception E) {

                        }
                        return true;
                    }
                } catch (Exception E) {

                }
                try {
                    int i = cursor.getColumnIndexOrThrow("vprod_total");
                    if (columnIndex == i) {
                        tvValor = ((TextView) view);

                        // The value is formatted the same way as in server mode, with the locale's
                        // grouping and two decimals after "R$ ".
                        tvValor.setText("R$ "
                                + String.format("%1$,.2f",
                                cursor.getDouble(columnIndex)));
                        return true;
                    }
                } catch (Exception E) {
                }
                // Returning false hands the column back to the adapter's default binding.
                return false;
            }
        });

        final ListView listView = (ListView) findViewById(R.id.listViewPreVenda);
        listView.setAdapter(dataAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> listView, View view,
                                    int position, long id) {
                // Get the cursor, positioned to the corresponding row in the
                // result set
                cursor = (Cursor) listView.getItemAtPosition(position);

                // The clicked row's id and header text are read from the adapter's cursor, which
                // is already positioned on that row.
                String venda_id = cursor.getString(cursor
                        .getColumnIndexOrThrow("_id"));
                String nome_cliente = cursor.getString(cursor
                        .getColumnIndexOrThrow("vend_pre_venda_h"));
                // This call passes only the sale id, unlike the server path, which also passes the
                // ticket id.
                dbHelper.updatePrevenda(venda_id);
                ActivityVen.dValorTotal = dbHelper.Lista_totais();
                ActivityVen.strIdentificaCliente = nome_cliente;

                finish();

            }
        });

        // Input is forced to upper case, so the text sent to fetchPreVendaByHeader is always upper
        // case.
        myFilter
                .setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        myFilter.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                dataAdapter.getFilter().filter(s.toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

        // Each filter request runs this provider and swaps in the cursor that
        // fetchPreVendaByHeader returns for the typed text.
        dataAdapter.setFilterQueryProvider(new FilterQueryProvider() {
            public Cursor runQuery(CharSequence constraint) {
                return dbHelper.fetchPreVendaByHeader(constraint
                        .toString());
            }
        });
        // Stops the pull-to-refresh spinner once the local list has been rebuilt; this needs
        // mswipelayout to be assigned already.
        mswipelayout.setRefreshing(false);

    }

}
