/*
 * Builds a sales dashboard for a date range. It shows headline totals for revenue, discounts,
 * surcharges, peak hour, transactions, sales, cancellations and reversals, a product ranking list
 * and a pie chart of transactions by type. Every path ends in DisplayTotalizadores, which runs one
 * DBAdapter query per figure, closing each cursor before the next, and calls DisplayPieChart when
 * there are sales. onCreate shows today; the menu picks today, the current month or a custom
 * range, and a custom range comes from a dialog whose onDismiss reads the chosen dates from
 * Messages.dateranges. The chart title lives in sPieChartTitle, set by whichever filter ran, and
 * dataAdapter holds the ranking cursor until it is replaced or onDestroy closes it.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.core.app.NavUtils;

import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

public class ActivityRelPainelVendas extends Activity implements DialogInterface.OnDismissListener {

    /**
     * Adapter of the ranking list; it keeps the ranking cursor open for as long as the list shows
     * it.
     */
    private SimpleCursorAdapter dataAdapter;
    private DBAdapter dbHelper;

    private TextView textviewCancelados;
    private TextView textviewEstornos;



    /**
     * All date strings handed to DBAdapter use this yyyy/MM/dd layout.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

    private TextView textviewReceita;
    private TextView textviewDescontos;
    private TextView textviewAcrescimo;
    private TextView textviewHoraPico;
    private TextView textviewTransacoes;
    private TextView textviewVendas;
    /**
     * Title for the next pie chart, set by each filter before it calls DisplayTotalizadores.
     */
    private String sPieChartTitle="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         setContentView(R.layout.rel_painelvendas);

        // Today's title must be set before the first DisplayTotalizadores call, which may draw the
        // chart.
        sPieChartTitle=getString(R.string.pan_transacoes_tipo)+getString(R.string.dialog_filter_hoje);
        textviewReceita                      = (TextView) findViewById(R.id.textViewReceitas);
        textviewDescontos                      = (TextView) findViewById(R.id.textViewDescontos);
        textviewAcrescimo                      = (TextView) findViewById(R.id.textViewAcrescimo);
        textviewHoraPico                     = (TextView) findViewById(R.id.textViewHoraPico);
        textviewTransacoes                   = (TextView) findViewById(R.id.textViewTransacoes);
        textviewVendas                      = (TextView) findViewById(R.id.textViewVendas);
        textviewReceita                     = (TextView) findViewById(R.id.textViewReceitas);
        textviewCancelados                     = (TextView) findViewById(R.id.textViewCancelados);
        textviewEstornos                     = (TextView) findViewById(R.id.textViewEstornos);


        // The helper is opened before the first query and closed in onDestroy.
        dbHelper = new DBAdapter(this);
        dbHelper.open();
        // Start and end are both today, so the dashboard opens on the current day.
        DisplayTotalizadores(dateFormat.format(new Date()), dateFormat.format(new Date()));

        // Show the Up button in the action bar.
        setupActionBar();

        Utils.InitOem(ActivityRelPainelVendas.this,DBAdapter.CONFIGS,getString(R.string.title_activity_activity_rel_painel_vendas));

    }


    private void setupActionBar(){
        if (Build.VERSION.SDK_INT >= 11)
        {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.rel_filtro_data_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        if (id == R.id.it_filter_hoje) {
            sPieChartTitle=getString(R.string.pan_transacoes_tipo)+getString(R.string.dialog_filter_hoje);
            DisplayTotalizadores(dateFormat.format(new Date()), dateFormat.format(new Date()));
            return true;
        }

        else if (id == R.id.it_filter_mensal) {
            sPieChartTitle=getString(R.string.pan_transacoes_tipo)+getString(R.string.dialog_filter_mes);
            // The yyyy/MM/dd text holds year, slash, month and slash in its first eight
            // characters, so appending 01 yields the first day of the current month, with today as
            // the end.
            DisplayTotalizadores(dateFormat.format(new Date()).substring(0,8)+"01", dateFormat.format(new Date()));
            return true;
        }

        else if (id == R.id.it_filter_periodo) {
            // The chosen range takes effect only when the dialog is dismissed, through onDismiss.
            AlertDialog dialog = Messages.ShowDialogDataFiltro(ActivityRelPainelVendas.this);
            dialog.setOnDismissListener(this);
            dialog.show();

            return true;
        }

        else if (id == android.R.id.home) {
            // This ID represents the Home or Up button. Use NavUtils to
            // navigate up one level in the application structure.
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }



        return super.onOptionsItemSelected(item);
    }


    public final void DisplayTotalizadores(String strStartDate,String strEndDate){



        Cursor cursor;


        // Every total starts at zero, or 00 for the peak hour. A query that returns no row, or
        // fails while being read, leaves its default in place, so the screen still shows a figure.
        String hora_pico="00";
        int transacoes=0;
        int vendas=0;
        double cancelamentos=0;
        double estornos=0;
        double receitas=0;
        double descontos=0;
        double acrescimos=0;


        ListView listView = (ListView) findViewById(R.id.listViewRanking);
        // Detaching the list and giving the adapter a null cursor closes the ranking cursor from
        // the previous call before a new one is queried.
        listView.setAdapter(null);
        if (dataAdapter != null) {
            dataAdapter.changeCursor(null);
        }

        //obter receitas, vendas, descontos e acrescimos
        cursor            = dbHelper.getReceita_Venda_Desconto_Acrescimo(strStartDate,strEndDate,0);
        if (cursor.moveToFirst()) {
            try {

                // Revenue shown includes surcharges, so a first column of 100 with Acrescimo 5
                // gives 105. Acrescimo is found by name and the rest by position: 1 is the sale
                // count, 2 is read and discarded, and 3 is the order-level discount.
                acrescimos=cursor.getDouble(cursor.getColumnIndexOrThrow("Acrescimo"));
                receitas=cursor.getDouble(0);
                receitas=receitas+acrescimos;
                vendas=cursor.getInt(1);
                cursor.getDouble(2);
                descontos=cursor.getDouble(3);

            }
            catch(Exception e){}
        }

        cursor.close();
        //Obter valores dos estornos
        cursor            = dbHelper.getEstornos(strStartDate,strEndDate);
        if (cursor.moveToFirst()) {
            try {
                estornos=cursor.getDouble(0);

            }
            catch(Exception e){}
        }




        cursor.close();
        //Obter valores de todos os descontos dos itens
        cursor            = dbHelper.getDescontoItem(strStartDate,strEndDate);
        if (cursor.moveToFirst()) {
            try {
                // Item discounts are added to the order-level discount from the first query, so
                // the screen shows one combined figure.
                descontos=descontos+cursor.getDouble(0);
            }
            catch(Exception e){}
        }


        cursor.close();
        //Obter valores de todas as transacoes
        cursor            = dbHelper.getTransacoes_VendaTipo(strStartDate,strEndDate,0);
        try
        {
            if (cursor.moveToFirst()) {

                do{
                    // Transactions are the sum of column 3 over all rows; DisplayPieChart reads
                    // the same query and uses column 3 as slice sizes, so the slices add up to
                    // this count.
                    transacoes=transacoes+cursor.getInt(3);
                }while (cursor.moveToNext());

            }

        }
        catch(Exception e){}



        cursor.close();
        //obter valores dos cancelamentos de itens
        cursor            = dbHelper.getCancelamentoItem(strStartDate,strEndDate);

        try {
            if (cursor.moveToFirst()) {
                cancelamentos             = cursor.getDouble(0);
            }

        }

        catch(Exception e){}



        cursor.close();
        //obter valores do horario pico
        cursor            = dbHelper.getHorarioPico(strStartDate,strEndDate);
        try {
            if (cursor.moveToFirst()) {
                // The peak hour is read as text and shown with h00 appended, so a value of 14
                // displays as 14h00.
                hora_pico             = cursor.getString(0);

            }
        }
        catch(Exception e){}



        cursor.close();
        //obter ranking dos produtos
        cursor            = dbHelper.getRankingProdutos(strStartDate,strEndDate,0);

        try
        {
            if (cursor.moveToFirst()) {

                // The desired columns to be bound
                String[] columns = new String[]{"prod_desc_cupom","Qtde","Total"};
                // the XML defined views which the data will be bound to
                int[] to = new int[]{R.id.textViewRankDescProd,R.id.textViewRankQtdeProd,R.id.textViewRankValorProd};
                // When there are rows the adapter takes over the cursor, so it is not closed here;
                // the next call or onDestroy closes it.
                dataAdapter = new SimpleCursorAdapter(ActivityRelPainelVendas.this,R.layout.rel_pvendas_info,cursor,columns, to);

                dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {

                    @Override
                    public boolean setViewValue(View view, Cursor cursor, int columnIndex) {

                        // columnIndex is the column's position in the ranking query result; only
                        // position 1 is formatted as money, and every other column binds as plain
                        // text.
                        if (columnIndex == 1) {
                            TextView textviewtotal=(TextView) view;
                            Double total = cursor.getDouble(columnIndex);
                            textviewtotal.setText("$ "+String.format("%1$,.2f", total));
                            return true;
                        }


                        else{
                            return false;
                        }

                    }

                });

                //Assign adapter to ListView
                listView.setAdapter(dataAdapter);
            }
            else {
                // An empty ranking leaves no adapter holding this cursor, so it is closed here.
                cursor.close();
            }
        }
        catch(Exception e){}


        //formatacaoDado
        String sHexFontColor="#"+DBAdapter.CONFIGS.get_cfg_oem_cor();


        // Each headline renders its value large in the configured color above a caption from the
        // string resources; money uses two decimals with locale grouping.
        textviewReceita.setText(Html.fromHtml("<big><h1><font color='"+sHexFontColor+"'>$"+String.format("%1$,.2f", receitas)+"</font></h1></big><h2>"+getString(R.string.pan_receitas)+"</h2>"));
        textviewDescontos.setText(Html.fromHtml("<big><h1><font color='"+sHexFontColor+"'>$"+String.format("%1$,.2f",descontos)+"</font></h1></big><h2>"+getString(R.string.pan_descontos)+"</h2>"));
        textviewAcrescimo.setText(Html.fromHtml("<big><h1><font color='"+sHexFontColor+"'>$"+String.format("%1$,.2f", acrescimos)+"</font></h1></big><h2>"+getString(R.string.pan_acrescimos)+"</h2>"));
        textviewHoraPico.setText(Html.fromHtml("<big><h1><font color='"+sHexFontColor+"'>"+hora_pico+"h00</font></h1></big><h2>"+getString(R.string.pan_horario)+"</h2>"));
        textviewTransacoes.setText(Html.fromHtml("<big><h1><font color='"+sHexFontColor+"'>"+String.valueOf(transacoes)+"</font></h1></big><h2>"+getString(R.string.pan_transacoes)+"</h2>"));
        textviewVendas.setText(Html.fromHtml("<big><h1><font color='"+sHexFontColor+"'>"+String.valueOf(vendas)+"</font></h1></big><h2>"+getString(R.string.pan_vendas)+"</h2>"));
        textviewCancelados.setText(Html.fromHtml("<big><h1><font color='"+sHexFontColor+"'>$"+String.format("%1$,.2f", cancelamentos)+"</font></h1></big><h2>"+getString(R.string.pan_canc)+"</h2>"));
        textviewEstornos.setText(Html.fromHtml("<big><h1><font color='"+sHexFontColor+"'>$"+String.format("%1$,.2f",estornos)+"</font></h1></big><h2>"+getString(R.string.pan_estornos)+"</h2>"));


        // The chart is drawn only when at least one sale was counted; otherwise the chart area is
        // emptied so an earlier range's chart does not linger.
        if (vendas>0)
        {
            DisplayPieChart(strStartDate, strEndDate, sPieChartTitle);

            // The not-found block is touched only when Utils.isLandScape returns false; in the
            // other case it is never looked up.
            if(!Utils.isLandScape(ActivityRelPainelVendas.this)) {
                RelativeLayout blkNotFoundVendas = (RelativeLayout) findViewById(R.id.rlNotFoundScreen);
                blkNotFoundVendas.setVisibility(View.GONE);
            }


        }
        else{

            LinearLayout parent = (LinearLayout) findViewById(R.id.LayoutPieChart);
            parent.removeAllViews();

            if(!Utils.isLandScape(ActivityRelPainelVendas.this)) {
                RelativeLayout blkNotFoundVendas = (RelativeLayout) findViewById(R.id.rlNotFoundScreen);
                blkNotFoundVendas.setVisibility(View.VISIBLE);
            }
        }

    }


    public void DisplayPieChart(String strStartDate,String strEndDate,String ChartTitle)
    {
        // Reuses the DBAdapter in dbHelper, opening one only if none has been opened yet.
        if (dbHelper == null) {
            dbHelper = new DBAdapter(this);
            dbHelper.open();
        }
        Cursor cursor            = dbHelper.getTransacoes_VendaTipo(strStartDate,strEndDate,0);
        List<String> lista_formas=new ArrayList<String>();
        List<Double> lista_valores=new ArrayList<Double>();

        // Slice i takes colors[i], so the 21 entries here bound how many rows the transaction
        // query may return.
        int []colors={Color.parseColor("#008ACE"),Color.parseColor("#1F98D4"),Color.parseColor("#3FA7DA"),Color.parseColor("#5FB5E0"),Color.parseColor("#7FC4E6"),Color.parseColor("#9FD3EC"),Color.parseColor("#BFE1F2"),Color.parseColor("#DFF0F8"),
                          Color.parseColor("#008000"),Color.parseColor("#1F8F1F"),Color.parseColor("#3F9F3F"),Color.parseColor("#5FAF5F"),Color.parseColor("#7FBF7F"),Color.parseColor("#9FCF9F"),Color.parseColor("#BFDFBF"),Color.BLUE,Color.MAGENTA,Color.GREEN,Color.CYAN,Color.RED,Color.YELLOW};


        if (cursor.moveToFirst()) {
            try {

                do {
                    // Column 2 is the slice label and column 3 its value; both lists grow
                    // together, so index i pairs a label with its value.
                    lista_formas.add(cursor.getString(2));
                    lista_valores.add(cursor.getDouble(3));
                }while (cursor.moveToNext());
            }
            catch(Exception e){}
        }





        cursor.close();

        // Instantiating CategorySeries to plot Pie Chart
        CategorySeries distribuicao = new CategorySeries(ChartTitle);
        for(int i=0 ; i < lista_formas.size();i++){
            // Adding a slice with its values and name to the Pie Chart
            distribuicao.add(lista_formas.get(i), lista_valores.get(i));
        }


        // Instantiating a renderer for the Pie Chart
        DefaultRenderer defaultRenderer  = new DefaultRenderer();
        // One SimpleSeriesRenderer per slice, added in the same order as the slices, gives each
        // slice its color.
        for(int i = 0 ;i<lista_formas.size();i++){
            SimpleSeriesRenderer seriesRenderer = new SimpleSeriesRenderer();
            seriesRenderer.setColor(colors[i]);
            seriesRenderer.setDisplayChartValues(true);
            // Adding a renderer for a slice
            defaultRenderer.addSeriesRenderer(seriesRenderer);
        }

        defaultRenderer.setChartTitle(ChartTitle);
        defaultRenderer.setChartTitleTextSize(21);
        defaultRenderer.setLabelsColor(Color.BLACK);
        defaultRenderer.setDisplayValues(true);
        defaultRenderer.setZoomButtonsVisible(false);
        defaultRenderer.setLabelsTextSize(17);
        defaultRenderer.setShowLegend(false);
        defaultRenderer.setExternalZoomEnabled(false);

        GraphicalView mChartView     = ChartFactory.getPieChartView(getBaseContext(), distribuicao, defaultRenderer);
        LinearLayout parent = (LinearLayout) findViewById(R.id.LayoutPieChart);
        // Removing the previous chart view first makes repeated filters replace the chart instead
        // of stacking charts.
        parent.removeAllViews();
        parent.addView(mChartView);



    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A start date before or equal to the end date is valid and updates the title with both
        // dates in dd/MM/yyyy.
        if (Messages.dateranges.get_dtStartDate().before(Messages.dateranges.get_dtEndDate()) || Messages.dateranges.get_dtStartDate().equals(Messages.dateranges.get_dtEndDate()))
        {
            sPieChartTitle=getString(R.string.pan_transacoes_tipo)+"(Periodo)\n"+new SimpleDateFormat("dd/MM/yyyy").format(Messages.dateranges.get_dtStartDate())+" - "+new SimpleDateFormat("dd/MM/yyyy").format(Messages.dateranges.get_dtEndDate());
            DisplayTotalizadores(dateFormat.format(Messages.dateranges.get_dtStartDate()), dateFormat.format(Messages.dateranges.get_dtEndDate()));
        }
        else {

            // An inverted range is still queried with the previous chart title kept, and then an
            // alert says the end date must not precede the start.
            DisplayTotalizadores(dateFormat.format(Messages.dateranges.get_dtStartDate()), dateFormat.format(Messages.dateranges.get_dtEndDate()));
            Messages.MessageAlert(ActivityRelPainelVendas.this, "Intervalo de datas incorreto", "A data final do intervalo selecionado deve ser igual ou maior que a data inicial .");
        }
    }



    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Called after super so the finishing activity uses these custom animations.
        overridePendingTransition(R.animator.animation_entrada, R.animator.animation_saida);
    }

    @Override
    protected void onDestroy() {
        // Closes the ranking cursor the adapter still holds before closing the database helper, so
        // no open cursor outlives its database.
        if (dataAdapter != null && dataAdapter.getCursor() != null) {
            dataAdapter.getCursor().close();
        }
        dbHelper.close();
        super.onDestroy();
    }


}
