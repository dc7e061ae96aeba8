/*
 * Lists the service sales of a chosen date range with their NFS-e sending status, and lets the
 * user send the ones still pending. The range is kept as two "yyyy/MM/dd" strings in strStartDate
 * and strEndDate. onCreate and the "today" and "month" menu items set these fields directly, while
 * the period item opens a dialog whose closing is handled in onDismiss. Each range change, and the
 * end of each send, calls DisplayListViewNotas, which queries the DBAdapter opened in onCreate and
 * closed in onDestroy. The send button starts EnviaNotasTask, which reads the same two fields on a
 * background thread.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.core.app.NavUtils;

import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivityEncEnviaNotas extends Activity implements
        DialogInterface.OnDismissListener {
    private DBAdapter dbHelper;
    private SimpleCursorAdapter dataAdapter;
    /**
     * Static and reassigned in every onCreate; DisplayListViewNotas always works on the list of
     * the latest instance.
     */
    private static ListView listViewNotas = null;
    private TextView textviewtitulo;
    private static Cursor cursor;

    /**
     * Date-only pattern for the range strings passed to getAllVendasServico; its fixed-width
     * "yyyy/MM/" prefix also lets the month filter be built by cutting the string.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    /**
     * Current range bounds, shared with EnviaNotasTask so that a send covers the same period as
     * the list on screen.
     */
    public String strStartDate = "";
    public String strEndDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enc_envia_notas);
        final Typeface tf = Typeface.createFromAsset(getAssets(),
                "fonts/RobotoCondensed-Regular.ttf");
        final TextView textviewheader = (TextView) findViewById(R.id.txtheader);

        // The OEM colour is applied only when the configured value has more than two characters,
        // and it is stored without the leading "#", which is added here before parsing.
        if (DBAdapter.CONFIGS.get_cfg_oem_cor().length() > 2) {
            textviewheader.setTextColor(Color.parseColor("#" + DBAdapter.CONFIGS.get_cfg_oem_cor()));
        }

        textviewheader.setTypeface(tf);
        // The helper stays open for the whole life of the activity, because both the list cursor
        // and the background send query through it.
        dbHelper = new DBAdapter(this);
        dbHelper.open();

        listViewNotas = (ListView) findViewById(R.id.listViewNotas);
        textviewtitulo = (TextView) findViewById(R.id.textViewTitulo);
        textviewtitulo.setText(getString(R.string.dialog_filter_hoje));
        // Both bounds start at today, so the first list shows only the current day.
        this.strStartDate = dateFormat.format(new Date());
        this.strEndDate = dateFormat.format(new Date());
        DisplayListViewNotas(this.strStartDate, this.strEndDate);

        // ocultar o teclado
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setupActionBar();

        Utils.InitOem(this, DBAdapter.CONFIGS, "Status do Envio de Notas");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.rel_filtro_data_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.it_filter_hoje:
                textviewtitulo.setText(getString(R.string.dialog_filter_hoje));
                this.strStartDate = dateFormat.format(new Date());
                this.strEndDate = dateFormat.format(new Date());
                DisplayListViewNotas(this.strStartDate, this.strEndDate);
                return true;
            case R.id.it_filter_mensal:
                textviewtitulo.setText(getString(R.string.dialog_filter_mes));
                // The first 8 characters of "yyyy/MM/dd" are "yyyy/MM/", so appending "01" gives
                // the first day of the current month, and the end bound stays today.
                this.strStartDate = dateFormat.format(new Date()).substring(0,
                        8) + "01";
                this.strEndDate = dateFormat.format(new Date());
                DisplayListViewNotas(this.strStartDate, this.strEndDate);
                return true;
            case R.id.it_filter_periodo:
                // The chosen dates are not returned here; onDismiss reads them from
                // Messages.dateranges, so the listener must be attached before the dialog is
                // shown.
                final AlertDialog dialog = Messages.ShowDialogDataFiltro(this);
                dialog.setOnDismissListener(this);
                dialog.show();
                return true;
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
                finish();
                break;
            case R.id.btnSincNotas:
                // Each click creates a new task, because an AsyncTask instance can be executed
                // only once.
                new EnviaNotasTask().execute();
                break;
        }
    }

    /**
     * Envia ao serviço do município a NFS-e de cada venda de serviços do período ainda não
     * enviada, grava a situação na venda e mostra a lista de novo com o resultado.
     */
    class EnviaNotasTask extends AsyncTask<Void, Void, Void> {
        CustomProgressDialog customPd = new CustomProgressDialog(ActivityEncEnviaNotas.this);
        /**
         * Both fields are filled on the background thread and read only in onPostExecute, after
         * doInBackground has finished.
         */
        int iAutorizadas = 0;
        String sErros = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customPd.setTitle(" Envio de Notas ");
            customPd.setMessage(" Enviando as NFS-e. Aguarde...  ");
            customPd.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The range is queried again on the background thread instead of reusing the displayed
            // cursor; the finally block closes this cursor even if a send throws.
            Cursor c = dbHelper.getAllVendasServico(strStartDate, strEndDate, false);
            try {
                if (c.moveToFirst()) {
                    do {
                        int iVenda = c.getInt(c.getColumnIndexOrThrow("_id"));
                        // EnviaNFSe reports success by returning null; only then is the sale
                        // marked with 1, which the list shows as "ok".
                        Exception e = Printings.EnviaNFSe(dbHelper.getNFSe(iVenda), DBAdapter.CONFIGS, ActivityEncEnviaNotas.this);
                        if (e == null) {
                            dbHelper.updateVendaNFSe(iVenda, 1);
                            iAutorizadas++;
                        } else {
                            // A failed sale keeps its state, so it is attempted again on the next
                            // send; the text comes from the static Printings.sMensagemNFSe, read
                            // right after the call, and each failure adds one line such as "#7:
                            // message".
                            sErros += "\n#" + iVenda + ": " + Printings.sMensagemNFSe;
                        }
                    } while (c.moveToNext());
                }
            } finally {
                c.close();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // Any exception from closing the progress dialog is ignored, so the list refresh
                // and the summary alert still run.
                customPd.dismiss();
            } catch (Exception e) {
            }
            // The list is reloaded so it shows the statuses just written by updateVendaNFSe.
            DisplayListViewNotas(strStartDate, strEndDate);
            // For example, two authorised sales and one failure for sale 7 give "NFS-e
            // autorizadas: 2", followed by the line "#7: " and the service message.
            Messages.MessageAlert(ActivityEncEnviaNotas.this, "Envio de Notas",
                    "NFS-e autorizadas: " + iAutorizadas + sErros);
        }
    }

    // habilita o botão voltar na Action Bar
    private void setupActionBar() {
        // Action Bar para API level 11+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    // metodo local para exibida da listagem na tela
    private void DisplayListViewNotas(String strStartDate, String strEndDate) {
        // The cursor is stored in a static field, so it outlives this instance and is replaced on
        // every refresh; the previous one is closed once the list no longer uses it.
        Cursor oldCursor = cursor;
        // The list query passes true as its third argument, while the send task passes false for
        // the same range.
        cursor = dbHelper.getAllVendasServico(strStartDate, strEndDate, true);

        // limpado o adapter
        listViewNotas.setAdapter(null);
        // The identity check keeps the cursor just fetched from being closed if the query returned
        // the same object.
        if (oldCursor != null && oldCursor != cursor) {
            oldCursor.close();
        }
        try {
            // With no rows the adapter stays null and the list is empty; any exception while
            // building the adapter is ignored, with the same result.
            if (cursor.moveToFirst()) {

                // recupere campos do cursor
                String[] columns = new String[]{"_id",
                        "vend_dtrecebe", "vend_vl_total",
                        "usua_nome", "vend_nfse_sinc",
                        "vprod_total",
                        "vend_nu_nfse", "vend_serie_nfse"};

                // campos da sua lista de views XML
                int[] to = new int[]{R.id.textViewVendaId,
                        R.id.textViewVendaDtHora, R.id.textViewVendaValor,
                        R.id.textViewVendaFunc, R.id.textViewVendaSinc,
                        R.id.textViewVendaValorServicos, R.id.textViewVendaNumeroRPS, R.id.textViewVendaSerieRPS};
                // use um adaptador para colar os dados das colunas
                // no banco de dados com os recursos de ID do layout_data_movto
                dataAdapter = new SimpleCursorAdapter(this, R.layout.enc_status_info_nfse, cursor,
                        columns, to);
                // The binder formats five of the eight mapped columns; returning false leaves the
                // rest (operator name, RPS number and series) to the adapter's plain text binding.
                dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {

                    @Override
                    public boolean setViewValue(View view, Cursor cursor,
                                                int columnIndex) {
                        final SimpleDateFormat dateFormat = new SimpleDateFormat(
                                "yyyy/MM/dd HH:mm");
                        // This is read for every bound view, but it is used only when the total is
                        // shown, where it is added to vend_vl_total.
                        double dvalor_servico = cursor.getDouble(cursor.getColumnIndex("vend_vl_servico"));
                        // formatar date fields
                        if (columnIndex == cursor
                                .getColumnIndex("vend_dtrecebe")) {
                            TextView textviewdtMovto = (TextView) view;
                            try {
                                // The stored text is parsed as "yyyy/MM/dd HH:mm" and shown as
                                // "dd/MM/yyyy HH:mm"; on a parse failure the view keeps its
                                // previous text, yet true is still returned.
                                Date dtMovto = dateFormat.parse(cursor
                                        .getString(columnIndex));
                                SimpleDateFormat readFormat = new SimpleDateFormat(
                                        "dd/MM/yyyy HH:mm");
                                textviewdtMovto.setText(readFormat
                                        .format(dtMovto));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            return true;
                        }
                        // formatar numero
                        else if (columnIndex == cursor
                                .getColumnIndex("_id")) {
                            TextView textviewId = (TextView) view;
                            textviewId.setText("#" + String.valueOf(cursor.getInt(columnIndex)));
                            return true;
                        }
                        // formatar valor vendas
                        else if (columnIndex == cursor
                                .getColumnIndex("vend_vl_total")) {
                            TextView textviewtotal = (TextView) view;
                            textviewtotal.setText("Total: $ "
                                    + String.format("%1$,.2f", cursor.getDouble(columnIndex) + dvalor_servico));
                            return true;
                        }  // formatar valor servico
                        else if (columnIndex == cursor
                                .getColumnIndex("vprod_total")) {
                            TextView textviewtotalservicos = (TextView) view;
                            textviewtotalservicos.setText("Total Serv.: $ "
                                    + String.format("%1$,.2f", cursor.getDouble(columnIndex)));
                            return true;
                        }  else if (columnIndex == cursor
                                .getColumnIndex("vend_nfse_sinc")) {
                            TextView textviewIndicador = (TextView) view;
                            // A status of 0 shows a red "x", 1 a blue "ok" and 2 a black "-"; any
                            // other value leaves the text and colour as they were.
                            if(cursor.getInt(columnIndex)==0) {
                                textviewIndicador.setTextColor(getResources().getColor(R.color.firebrick));
                                textviewIndicador.setText("x");
                            }
                            if(cursor.getInt(columnIndex)==1) {
                                textviewIndicador.setTextColor(getResources().getColor(R.color.blue_intel));
                                textviewIndicador.setText("ok");
                            }
                            if(cursor.getInt(columnIndex)==2){
                                textviewIndicador.setTextColor(getResources().getColor(R.color.black));
                                textviewIndicador.setText("-");
                            }
                            return true;
                        }

                        return false;
                    }
                });

                // exibir ListView
                listViewNotas.setAdapter(dataAdapter);

            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs whenever the period dialog closes, however it is closed, and takes both dates from the
     * static Messages.dateranges.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {


        // This branch runs when the start date is strictly after the end date. It keeps the
        // current dates and title, reloads the list for them, then shows the warning.
        if (!Messages.dateranges.get_dtStartDate().before(
                Messages.dateranges.get_dtEndDate())
                && !Messages.dateranges.get_dtStartDate().equals(
                Messages.dateranges.get_dtEndDate())) {

            DisplayListViewNotas(this .strStartDate, this .strEndDate);
            Messages.MessageAlert(
                    this ,
                    "Per\u00edodo de datas incorreto",
                    "A data final do Per\u00edodo selecionado deve ser igual ou maior que a data inicial .");

        } else {
            // The title shows the range as dd/MM/yyyy, while the stored bounds use yyyy/MM/dd for
            // the query.
            textviewtitulo.setText("(Per\u00edodo) - "
                    + new SimpleDateFormat("dd/MM/yyyy")
                    .format(Messages.dateranges.get_dtStartDate()) + " - "
                    + new SimpleDateFormat("dd/MM/yyyy")
                    .format(Messages.dateranges.get_dtEndDate()));
            this .strStartDate = dateFormat
                    .format(Messages.dateranges.get_dtStartDate());
            this .strEndDate = dateFormat
                    .format(Messages.dateranges.get_dtEndDate());
            DisplayListViewNotas(this .strStartDate, this .strEndDate);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the helper opened in onCreate, after which none of its queries or cursors can be
        // used.
        dbHelper.close();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default back transition with the app's own entry and exit animations.
        overridePendingTransition(R.animator.animation_entrada,
                R.animator.animation_saida);

    }

}
