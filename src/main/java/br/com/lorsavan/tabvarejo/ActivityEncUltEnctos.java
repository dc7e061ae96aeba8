/*
 * Shows the user closing reports recorded in a chosen date range and lets the user reprint or
 * share one of them. A DBAdapter query fills a SimpleCursorAdapter, and today, this month or a
 * period picked in a dialog reloads the list through DisplayListViewUltEnctos, which swaps the
 * adapter cursor. Tapping a row stores its detail text and enables the reprint button.
 * Long-pressing a row hands the text to a plain-text share intent. Reprinting reads the report
 * printer settings and runs PrintTask, which chooses a Printings routine from the printer brand
 * string off the UI thread.
 */
package br.com.lorsavan.tabvarejo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.core.app.NavUtils;

import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The activity is its own dismiss listener, so closing the period dialog opened from the menu
 * calls onDismiss, which reloads the list.
 */
public class ActivityEncUltEnctos extends Activity implements DialogInterface.OnDismissListener {

    // ////////////////////////////////////////////////////////////
    // membros
    // ////////////////////////////////////////////////////////////
    private ImageButton btnReimprime;
    /**
     * Reassigned both by the adapter query and by item clicks.
     */
    private Cursor cursor;
    private DBAdapter dbHelper;
    private SimpleCursorAdapter dataAdapter;
    private ListView listView = null;
    /**
     * Year-first and zero-padded, so these strings sort in the same order as the dates they
     * encode; every range passed to the query is formatted with it.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    private TextView textviewtitulo;
    private Typeface typefaceCondensedMono;

    /**
     * Set from the _id column of the last tapped row; stays -1 until a row is tapped.
     */
    private int iID = -1;
    private TextView tvReimprime;
    /**
     * Holds the detail text of the last tapped row and is what the reprint button sends; it is
     * reset here so no text is kept until a row is picked.
     */
    private String sEncerramentoDetalhe = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enc_ultimos_enctos);
        Typeface typefaceCondensed = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf");
        typefaceCondensedMono = Typeface.createFromAsset(getAssets(), "fonts/Mplus-Regular.ttf");
        TextView textviewheader =  (TextView) findViewById(R.id.txtheader);
        // The configured colour is applied only when the setting is longer than two characters,
        // and a "#" is prefixed before parsing, so the setting is stored without the hash.
        if(DBAdapter.CONFIGS.get_cfg_oem_cor().length()>2)
            textviewheader.setTextColor(Color.parseColor("#" + DBAdapter.CONFIGS.get_cfg_oem_cor()));
        textviewheader.setTypeface(typefaceCondensed);

        dbHelper = new DBAdapter(this);
        dbHelper.open();

        listView = (ListView) findViewById(R.id.listViewUltEnctos);

        btnReimprime = (ImageButton) findViewById(R.id.btnReimprime);
        // Reprinting is disabled until a row is tapped, because sEncerramentoDetalhe is still
        // empty at this point.
        btnReimprime.setEnabled(false);
        Utils.setImageButtonEnabled(this, false, btnReimprime, R.drawable.ic_imprime_pic);

        tvReimprime = (TextView) findViewById(R.id.tvReimprime);
        tvReimprime.setEnabled(false);


        sEncerramentoDetalhe = "";


        // Starts on the "today" filter: the same formatted day is passed as both start and end of
        // the range.
        textviewtitulo = (TextView) findViewById(R.id.textViewTitulo);
        textviewtitulo.setText(getString(R.string.dialog_filter_hoje));

        // display data in ListView
        DisplayListViewUltEnctos(dateFormat.format(new Date()),  dateFormat.format(new Date()));

        // mantém o teclado virtual escondido
        getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        listView.setSelector(R.drawable.list_selector_lanca);

        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> listv, View view, int position, long id) {

                // With a cursor adapter the returned item is the adapter cursor already moved to
                // the tapped position, so the columns read next belong to that row.
                cursor = (Cursor) listv.getItemAtPosition(position);
                iID = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                sEncerramentoDetalhe = cursor.getString(cursor.getColumnIndexOrThrow("ultenc_detalhe"));

                btnReimprime.setEnabled(true);
                Utils.setImageButtonEnabled(ActivityEncUltEnctos.this, true, btnReimprime, R.drawable.ic_imprime_pic);
                tvReimprime.setEnabled(true);


            }
        });


        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position,long id) {
                // Stays false, so the long press is reported as not consumed.
                boolean flag = false;
                Cursor c = (Cursor) parent.getItemAtPosition(position);
                // The row is read through c, but the column index is taken from the cursor field,
                // which is either the adapter cursor or the cursor stored by the last tap.
                final String sBody = c.getString(cursor.getColumnIndexOrThrow("ultenc_detalhe"));
                Show_SendOptions(sBody);

                return flag;
            }

            // Starts the ACTION_SEND intent directly, without a chooser, with the detail text as
            // body and a fixed subject.
            private void Show_SendOptions(String sBody) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, sBody);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Encerramento do usuario");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });

        // Mostra o logo e ou titulo na actionbar
        setupActionBar();
        Utils.InitOem(this, DBAdapter.CONFIGS, (getString(R.string.title_activity_activity_ultimos_enc)));
    }




    /**
     * Set up the {@link android.app.ActionBar}, if the API is available.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setupActionBar() {
        // getActionBar is called only on Honeycomb or later, where the up arrow is shown and then
        // handled as android.R.id.home in onOptionsItemSelected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getActionBar().setDisplayHomeAsUpEnabled(true);

        }
    }

    /**
     * display data in ListView
     */
    private void DisplayListViewUltEnctos(String strStartDate, String strEndDate) {
        // Recreates or reopens the database helper when needed, so the method also works if it
        // runs after the helper was closed.
        if (dbHelper == null) {
            dbHelper = new DBAdapter(this);
            dbHelper.open();
        }
        if (!dbHelper.isOpen()) {
            dbHelper.open();
        }

        // Get all closings in the date range from database
        Cursor oldCursor = (dataAdapter != null) ? dataAdapter.getCursor() : null;
        // The previous adapter cursor was saved before this call so it can be closed only after
        // the new adapter replaces it on the list.
        cursor = dbHelper.fetchAllUltimosEncerramentos(strStartDate, strEndDate );
        // The desired columns to be bound
        String[] columns = new String[]{
                "ultenc_detalhe"
        };
        // the XML defined views which the data will be bound to
        int[] to = new int[]{
                R.id.ultenc_detalhe
        };
        // Only ultenc_detalhe is bound; the query must also return an _id column, which the
        // item-click handler reads.
        dataAdapter = new SimpleCursorAdapter(this, R.layout.enc_ultimos_enctos_info, cursor, columns, to);

        // Used to apply the monospace font to the detail text.
        dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
            /*
                         * (non-Javadoc)
                         *
                         * @see
                         * android.widget.SimpleCursorAdapter.ViewBinder#setViewValue
                         * (android.view.View, android.database.Cursor, int)
                         */
            @Override
            public boolean setViewValue(View view, Cursor c, int columnIndex) {
                boolean flag = false;

                // Only the detail column is handled here, and true is returned to skip the default
                // binding; for any other column false lets SimpleCursorAdapter set the text
                // itself.
                if (c.getColumnIndex("ultenc_detalhe") == columnIndex) {
                    ((TextView) view).setTypeface(typefaceCondensedMono);
                    ((TextView) view).setText(c.getString(columnIndex));
                    flag = true;
                }
                return flag;
            }
        });

        try {
            // Any exception while attaching the adapter or counting rows is swallowed, and the
            // method goes on to close the old cursor.
            listView.setAdapter(dataAdapter);
            //binding foi realizado
			  if(cursor.getCount()>1)
				  listView.setSelection(cursor.getCount()-1); //vai para o final da lista
			  // With more than one row the list scrolls to the last entry; with none the list is
			  // hidden, so an empty range shows no list at all.
			  listView.setVisibility(cursor.getCount()==0?View.GONE:View.VISIBLE);
        } catch (Exception e) {
        }
        // The check against the new cursor keeps the cursor that the adapter now uses from being
        // closed.
        if (oldCursor != null && oldCursor != cursor)
            oldCursor.close();

    }

    @Override
    protected void onDestroy() {
        // Closes the cursor held by the adapter, which is the latest one from
        // DisplayListViewUltEnctos, before the database helper is closed.
        if (dataAdapter != null && dataAdapter.getCursor() != null)
            dataAdapter.getCursor().close();
        if (dbHelper != null)
            dbHelper.close();
        super.onDestroy();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.ult_enc_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // The export item only shows an information message; no data is exported here.
        if (id == R.id.it_export) {
            Messages.MessageAlert(this, getString(R.string.enc_dialog), getString(R.string.enc_dialog_message));
            return true;
        }
        else if (id == R.id.it_filter_hoje) {
            textviewtitulo.setText(getString(R.string.dialog_filter_hoje));
            DisplayListViewUltEnctos(dateFormat.format(new Date()),  dateFormat.format(new Date()));
            return true;
        }
        else if (id == R.id.it_filter_mensal) {
            textviewtitulo.setText(getString(R.string.dialog_filter_mes));
            // The first eight characters of "yyyy/MM/dd" are "yyyy/MM/", so a day formatted as
            // yyyy/MM/17 gives the range yyyy/MM/01 to yyyy/MM/17.
            DisplayListViewUltEnctos((dateFormat.format(new Date())).substring(0, 8) + "01"
                    , dateFormat.format(new Date()));

            return true;
        }
        else if (id == R.id.it_filter_periodo) {
            // The list is not reloaded here; the reload happens in onDismiss once the dialog
            // closes and Messages.dateranges holds the chosen dates.
            AlertDialog dlg = Messages.ShowDialogDataFiltro(this);
            dlg.setOnDismissListener(this);
            dlg.show();
            return true;
        }
        else if (id == android.R.id.home) {
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles taps from views with the ids btnReimprime and btnVoltar; any other id does nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnReimprime:
                Show_Reimprime(sEncerramentoDetalhe);
                break;



            case R.id.btnVoltar:
                finish();
                break;
        }
    }

    private void Show_Reimprime(String sTexto) {

        String sIp = "", sPort="";
        int iCortar, iGaveta, iModoEco;
        boolean hasCutter, hasKick;
        String sCabecalho, sRodape,sMarcaImp, sPaperSize="";

        // Only the first row of the report printer query is used; if it returns no rows the user
        // gets a message instead of a print job.
        Cursor c = dbHelper.fetchImpressoraRelatorio();
        if (c.moveToFirst()) {
            sIp = c.getString(0);
            sPort = c.getString(c.getColumnIndexOrThrow("imp_port"));

            // Columns 0, 1, 2, 7 and 8 are read by position (address, cut flag, drawer flag,
            // header, footer), so the column order of fetchImpressoraRelatorio must stay as it is;
            // the other values are read by name.
            iCortar = c.getInt(1);
            iGaveta = c.getInt(2);
            sCabecalho = c.getString(7);
            // Four line breaks are appended to the footer before printing.
            sRodape = c.getString(8) + "\n\n\n\n";
            sMarcaImp = c.getString(c.getColumnIndexOrThrow("imp_marca"));
            sPaperSize = c.getString(c.getColumnIndexOrThrow("imp_paper_size"));
            iModoEco =  c.getInt(c.getColumnIndexOrThrow("imp_paper_modo_eco"));

            // Only a stored value of exactly 1 turns the drawer kick or the paper cut on; 0 or any
            // other number turns it off.
            hasKick = ((iGaveta == 1) ? true : false);
            hasCutter = ((iCortar == 1) ? true : false);

            PrintTask task = new PrintTask();
            // The eleven arguments are read by index in doInBackground, so their order and types
            // must match: six strings, two Booleans, the Context, the paper size string and the
            // eco-mode Boolean.
            task.execute(sIp, sPort, sMarcaImp, sCabecalho, sTexto, sRodape, hasKick, hasCutter, this, sPaperSize, iModoEco == 1 ? true : false);
        } else
            Messages.MessageAlert(this, "Reimpressão de Encerramento", " Não há impressoras ativas ou configuradas para \n reimprimir os encerramentos dos usuários. ");
        // The printer cursor is closed in both branches, after the task has been handed plain
        // values copied from it.
        c.close();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // Start equal to or before end counts as a valid range; the title then shows both dates as
        // dd/MM/yyyy.
        if (Messages.dateranges.get_dtStartDate().before(Messages.dateranges.get_dtEndDate()) || Messages.dateranges.get_dtStartDate().equals(Messages.dateranges.get_dtEndDate())) {
            textviewtitulo.setText("(Período)\n" + new SimpleDateFormat("dd/MM/yyyy").format(Messages.dateranges.get_dtStartDate())
                    + " - " + new SimpleDateFormat("dd/MM/yyyy").format(Messages.dateranges.get_dtEndDate()));
            DisplayListViewUltEnctos(dateFormat.format(Messages.dateranges.get_dtStartDate()), dateFormat.format(Messages.dateranges.get_dtEndDate()));
        }
        else {
            // An inverted range still reloads the list with the dates as given, and the title
            // keeps its previous text while the error message is shown.
            DisplayListViewUltEnctos(dateFormat.format(Messages.dateranges.get_dtStartDate()), dateFormat.format(Messages.dateranges.get_dtEndDate()));
            Messages.MessageAlert(this, "Período de datas incorreto",
                    "A data final do Período selecionado deve ser igual ou maior que a data inicial .");
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The custom transition is applied after super.onBackPressed so it replaces the default
        // exit animation of the finishing activity.
        overridePendingTransition(R.animator.animation_entrada, R.animator.animation_saida);
    }



    /**
     * Runs a single reprint: onPreExecute and onPostExecute run on the UI thread around the
     * background print, and the progress dialog is shown before printing and dismissed after it.
     */
    class PrintTask extends AsyncTask<Object, Void, Void> {
        Context ctx;
        String sMarcaPrn = "";
        Exception excTellevia, excPrnUranoCis;
        /**
         * Built with the activity as its owner when the task is created, so the task must be
         * created from a live activity.
         */
        CustomProgressDialog customPd = new CustomProgressDialog(ActivityEncUltEnctos.this);
        Printings.RollSize paperSize;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customPd.setTitle(" Impressão de Relatório ");
            customPd.setMessage(" Aguarde a impressão do Relatório  ");
            customPd.show();
        }

        @Override
        protected Void doInBackground(Object... params) {
            // Each parameter is cast to a fixed type; a wrong type at any index except 9 throws
            // ClassCastException before the print try block.
            String sIp = (String) params[0];
            String sPort = (String) params[1];
            String sMarca = (String) params[2];
            String sCabecalho = (String) params[3];
            String sTexto = (String) params[4];
            String sRodape = (String) params[5];
            boolean hasGaveta = (Boolean) params[6];
            boolean hasCorte = (Boolean) params[7];
            // Kept in a field so onPostExecute can use the same context for the failure message.
            ctx = (Context) params[8];
            String sPaperSize = "72";
            try {
                sPaperSize =  (String) params[9];
            } catch (Exception e1) {
            }

            // Any value other than "48", including the "72" default kept when params[9] cannot be
            // cast to String and a null at params[9], selects the 72mm roll.
            if("48".equals(sPaperSize)) // defaults to 72mm
                paperSize =  Printings.RollSize.Size48MM;
            else
                paperSize =  Printings.RollSize.Size72MM;

            // Unboxed directly, so a null at params[10] throws before printing starts.
            boolean hasModoEco = (Boolean) params[10];

            sMarcaPrn = sMarca;
            try {
                // Checks run top to bottom and the first match wins; some checks use contains and
                // others use exact equality, so a brand matching an earlier substring check never
                // reaches later branches, and a brand matching no branch prints nothing and
                // reports no error.
                if (sMarca.contains("TELLEVIA"))
                    Printings.OpenPrnReportTELLEVIA_BEMA(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                else
                if(sMarcaPrn.equals("PRINOLIA"))
                    Printings.OpenPrnReportTELLEVIA_BEMA(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                else
                if(sMarcaPrn.equals("DATECS"))
                    Printings.OpenPrnReportPORTABLE(sIp, sPort, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                else
                    if( sMarcaPrn.contains("PORTABLE"))
                        Printings.OpenPrnReportPORTABLE(sIp, sPort, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                    else
                    if(sMarcaPrn.equals("URANO"))
                        Printings.OpenPrnReportURANO_CIS(sIp, sPort, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                    else
                if(sMarcaPrn.equals("CIS"))
                    Printings.OpenPrnReportURANO_CIS(sIp, sPort, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                 else
                if(sMarcaPrn.equals("MODO TEXTO"))
                    Printings.OpenPrnReportGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                else
                if(sMarcaPrn.equals("BIXOLON"))
                    Printings.OpenPrnReportGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                else
                if(sMarcaPrn.equals("RIPAC BUILT-IN"))
                    Printings.OpenPrnReportGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                else
                if (sMarcaPrn.contains("ALVONIA") )
                    Printings.OpenPrnReportGPOS(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                else
                if(sMarcaPrn.contains("INGENICO") )
                    Printings.OpenPrnReportA8(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                else
                if(sMarcaPrn.contains("CLOVER"))
                    Printings.OpenPrnReportClover(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                else
                if(sMarcaPrn.contains("NEWLAND") )
                {
                    // Newland brands pick one of two print routines depending on whether Utils
                    // reports the device as a Newland terminal.
                    if(Utils.isNewlandTerminal() )
                        Printings.OpenPrnReportNewland(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                    else
                        Printings.OpenPrnReportNewlandN950(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                }
                else
                if(sMarcaPrn.contains("SK210") )
                    Printings.OpenPrnReportSk210(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                else
                if(sMarcaPrn.contains("GPOS720"))
                    Printings.OpenPrnReportGpos720(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                else
                if(sMarcaPrn.contains("TSG810") )
                    Printings.OpenPrnReportGpos720(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
                else
                if(sMarcaPrn.contains("MODO GRAFICO") )
                    Printings.OpenPrnReportImage(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
                else
                if(sMarcaPrn.contains("SUNMI")) // terminal sunmi mini possui impressora built-in
                    Printings.OpenPrnReportSunMiMini(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
                else
                if(sMarcaPrn.contains("POSTECH"))
                    Printings.OpenPrnReportPostech(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
                else
                if(sMarcaPrn.contains("K2 BUILT-IN")) // terminal sunmi K2 com Impressora Built-In
                    Printings.OpenPrnReportSunMiK2(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
                else
                if(sMarcaPrn.contains("ALTANIA")) // terminal ALTANIA M8
                    Printings.OpenPrnReportAltaniaM8(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
                else
                if(sMarcaPrn.contains("POSITIVO"))
                    Printings.OpenPrnReportAltaniaM8(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, paperSize, hasModoEco);
                else
                if(sMarcaPrn.contains("GTOUCH")) // terminal GTouch
                    Printings.OpenPrnReportGTouch(sIp, sCabecalho, sTexto, sRodape, hasGaveta, hasCorte, ctx, hasModoEco);
            } catch (Exception e) {
                // A failure in any printer routine is stored here, whatever the brand, and turned
                // into a message in onPostExecute.
                excPrnUranoCis = e;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            customPd.dismiss();
            // The message names the brand in upper case; a successful print, or a brand with no
            // matching branch, shows nothing beyond the progress dialog closing.
            if (excPrnUranoCis != null)
                Messages.MessageAlert(ctx, "Impressão de Relatórios", "Falha ao imprimir na Impressora " + sMarcaPrn.toUpperCase());
        }
    } // end Task
}
