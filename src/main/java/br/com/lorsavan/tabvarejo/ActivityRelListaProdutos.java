/*
 * Shows a product list report whose rows come from DBAdapter.getProdutosCustom, filtered by four
 * spinners for group, type, status and ordering. onCreate opens the database and fills the
 * spinners. It then shows an initial list ordered by description and tints the filter labels with
 * the configured color. Every spinner selection goes to onItemSelected, which rebuilds the three
 * enum filters from the spinners' displayed text. Once the start-up selection events have passed,
 * it calls DisplayProdutos, which owns produtosCursor: it swaps in a new cursor, detaches the
 * list, closes the old cursor and binds the new rows through a SimpleCursorAdapter.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.NavUtils;

import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.OrdenacaoProdutos;
import br.com.lorsavan.tabvarejo.acessorios.Status;
import br.com.lorsavan.tabvarejo.acessorios.TipoProduto;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.GrupoProduto;

import java.io.File;
import java.text.SimpleDateFormat;

public class ActivityRelListaProdutos extends Activity implements AdapterView.OnItemSelectedListener {

    private SimpleCursorAdapter dataAdapter;
    /**
     * Cursor currently behind the list; DisplayProdutos closes the previous one after each new
     * query, so only one stays open at a time.
     */
    private Cursor produtosCursor;
    private DBAdapter dbHelper;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    private Spinner spinner_tipo;
    private Spinner spinner_status;
    private Spinner spinner_ordenacao;
    private Spinner spinner_grupo;
    /**
     * Counts selection events across all four spinners; onItemSelected reloads the list only once
     * this exceeds 4.
     */
    private int PRE_EXECUTE=0;

    public ActivityRelListaProdutos() {
        produtosCursor=null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rel_lista_produtos);
        dbHelper = new DBAdapter(this);
        // The helper must be open before the spinner loaders and the first query below use it.
        dbHelper.open();

        spinner_grupo = (Spinner) findViewById(R.id.spinner_grupo);
        dbHelper.loadSpinnerDataGrupoCustom(spinner_grupo);

        spinner_ordenacao = (Spinner) findViewById(R.id.spinner_ordenacao);
        dbHelper.loadSpinnerDataOrdenacaoProdutos(spinner_ordenacao);

        spinner_status = (Spinner) findViewById(R.id.spinner_status);
        dbHelper.loadSpinnerDataStatus(spinner_status);

        spinner_tipo = (Spinner) findViewById(R.id.spinner_tipo);
        dbHelper.loadSpinnerDataTipoProduto(spinner_tipo);

        // One listener serves all four spinners, and onItemSelected reads every spinner's current
        // value whichever one fired.
        spinner_grupo.setOnItemSelectedListener(this);
        spinner_status.setOnItemSelectedListener(this);
        spinner_tipo.setOnItemSelectedListener(this);
        spinner_ordenacao.setOnItemSelectedListener(this);

        // Initial load uses group id 0 with all types and statuses, ordered by description; the
        // spinner events that follow are swallowed by the PRE_EXECUTE counter.
        DisplayProdutos(0,TipoProduto.Todos,Status.Todos,OrdenacaoProdutos.Descricao);

        // Show the Up button in the action bar.
        setupActionBar();

        // Makes sure the Tab/Report folder on external storage exists, the folder named by the
        // export alert.
        Utils.createDirIfNotExists(new File(Environment.getExternalStorageDirectory() + File.separator + "Tab" + File.separator + "Report"));

        Utils.InitOem(ActivityRelListaProdutos.this,DBAdapter.CONFIGS,getString(R.string.title_activity_activity_rel_lista_produtos));

        TextView tvGrupo                               =  (TextView)   this.findViewById(R.id.tvGrupo);
        // The configured color is stored without a leading hash, so one is prepended;
        // Color.parseColor throws IllegalArgumentException if the result is not a valid color.
        tvGrupo.setTextColor(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor()));

        TextView tvTipo                               =  (TextView)   this.findViewById(R.id.tvTipo);
        tvTipo.setTextColor(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor()));

        TextView tvStatus                             =  (TextView)   this.findViewById(R.id.tvStatus);
        tvStatus.setTextColor(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor()));

        TextView tvOrdem                              =  (TextView)   this.findViewById(R.id.tvOrdem);
        tvOrdem.setTextColor(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor()));


    }

    private void setupActionBar(){
        // The action bar API arrived in API level 11, so older devices get no Up button.
        if (Build.VERSION.SDK_INT >= 11)
        {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }


    private void DisplayProdutos(int idGrupo,TipoProduto tipo,Status status,OrdenacaoProdutos ordem)
    {

        // Keep the old cursor so it is closed only after the list has been detached from it.
        Cursor cursorAnterior = produtosCursor;
        produtosCursor = dbHelper.getProdutosCustom(idGrupo, tipo, status, ordem);

        ListView listviewlistaprodutos = (ListView) findViewById(R.id.listViewListaProdutos);
        // Detaching first stops the list from reading a cursor that is about to be closed; if the
        // new query returns no rows, the list also stays blank.
        listviewlistaprodutos.setAdapter(null);
        // The identity check avoids closing the cursor just returned if the helper hands back the
        // same object.
        if (cursorAnterior != null && cursorAnterior != produtosCursor) {
            cursorAnterior.close();
        }

        try
        {
        // The adapter is only built when the cursor has at least one row; exceptions during
        // binding are logged and leave the list empty.
        if( produtosCursor.moveToFirst()) {

            // columns and to are matched by position, so the first column fills the code view, the
            // second the description view, and so on; both arrays must keep the same length and
            // order.
            String[] columns = new String[]{"prod_codigo", "prod_desc_cupom", "grup_nome", "prod_desc_detal", "prod_un","prod_preco","prod_tipo","prod_ativo"};
            int[] to = new int[]{R.id.textViewListProdCodigo,R.id.textViewListProdDescricao,R.id.textViewListProdGrupo, R.id.textViewListProdDescDetal,R.id.textViewListProdUnidade, R.id.textViewListProdPreco,R.id.textViewListProdProduto_Servico,R.id.textViewListProdAtivo};
            dataAdapter = new SimpleCursorAdapter(ActivityRelListaProdutos.this,R.layout.rel_lista_produtos_info,produtosCursor,columns, to);

            dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {

                @Override
                public boolean setViewValue(View view, Cursor cursor, int columnIndex) {

                    SimpleDateFormat dateFormat_time = new SimpleDateFormat("yyyy/MM/dd HH:mm");

                    // columnIndex is the column's position in the query result, not in the columns
                    // array; this branch formats it as money with two decimals, so 1234.5 shows as
                    // $ 1,234.50 where the default locale groups with commas.
                    if (columnIndex == 5) {
                        TextView textviewtotal = (TextView) view;
                        Double total = cursor.getDouble(columnIndex);
                        textviewtotal.setText("$ " + String.format("%1$,.2f", total));
                        return true;
                    } else if (columnIndex == 6) {
                        // A value of 1 marks a service; any other value is shown as a product.
                        TextView textviewtotal = (TextView) view;
                        if (cursor.getInt(columnIndex) == 1) {
                            textviewtotal.setText(getString(R.string.label_servico));
                        } else {
                            textviewtotal.setText(getString(R.string.label_produto));
                        }

                        return true;
                    } else if (columnIndex == 8) {
                        // A value of 1 shows the active label; any other value leaves the field
                        // empty.
                        TextView textviewtotal = (TextView) view;
                        if (cursor.getInt(columnIndex) == 1) {
                            textviewtotal.setText(getString(R.string.cbox_active));
                        } else {
                            textviewtotal.setText("");
                        }

                        return true;
                    } else {
                        // Returning false lets SimpleCursorAdapter bind the column as plain text.
                        return false;
                    }

                }

            });


            listviewlistaprodutos.setAdapter(dataAdapter);
        }

        }
        catch (Exception e){ Log.e("ActivityRelListaProdutos", "Erro ao carregar lista de produtos", e); }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu resource.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // This ID represents the Home or Up button. Use NavUtils to
            // navigate up one level in the application structure.
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }

        else if (id == R.id.it_export_xls) {

            try {
                // Shows an alert naming list_produtos.xls in the Tab/Report folder; the catch
                // shows an error alert instead if building or showing that message throws.
                Messages.MessageAlert(ActivityRelListaProdutos.this, "Exportar XLS", getString(R.string.arquivo_gerado) + " :\n" + Environment.getExternalStorageDirectory()
                        + File.separator + "Tab" + File.separator + "Report" + File.separator + "list_produtos" + ".xls");
            }

            catch (Exception e)
            {

                Messages.MessageAlert(ActivityRelListaProdutos.this, "Exportar XLS", "Desculpe, houve erro ao criar arquivo.\nContacte suporte ou administrador do sistema");
            }



            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

        OrdenacaoProdutos ordem=OrdenacaoProdutos.Descricao;
        String sOrdem=spinner_ordenacao.getSelectedItem().toString();

        if (sOrdem.equals("Descrição"))
        { ordem=OrdenacaoProdutos.Descricao; }
        else  if (sOrdem.equals("Grupo"))
        { ordem=OrdenacaoProdutos.Grupo; }
        else  if (sOrdem.equals("Código"))
        { ordem=OrdenacaoProdutos.Codigo; }
        else
        { ordem=OrdenacaoProdutos.Valor; }

        TipoProduto tipo=TipoProduto.Todos;
        String sTipo=spinner_tipo.getSelectedItem().toString();

        if (sTipo.equals("Todos"))
            { tipo=TipoProduto.Todos; }
        else  if (sTipo.equals("Produtos"))
            { tipo=TipoProduto.Produto; }
        else
            { tipo=TipoProduto.Servico; }

        Status status=Status.Todos;
        String sStatus=spinner_status.getSelectedItem().toString();

        if (sStatus.equals("Todos"))
        { status=Status.Todos; }
        else  if (sStatus.equals("Ativos"))
        { status=Status.Ativos; }
        else
        { status=Status.Inativos; }


        // skip the selection events fired while the four spinners are first populated
        PRE_EXECUTE++;

        // Each spinner fires one selection event when first populated, so events one to four are
        // skipped and the fifth, the user's first change, is the first to reload. The group
        // spinner's items must be GrupoProduto objects, whose id becomes the group filter.
        if (PRE_EXECUTE > 4) {

            DisplayProdutos(((GrupoProduto) spinner_grupo.getSelectedItem()).get_id(), tipo, status, ordem);

        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {


    }


    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Called after super so the finishing activity leaves with these custom animations.
        overridePendingTransition(R.animator.animation_entrada, R.animator.animation_saida);
    }

}
