/*
 * Records a product return against a sale: the screen takes a receipt number and customer data,
 * adds product lines to a pending return table through DBAdapter, lists them with totals, and then
 * finalizes or discards the return. onCreate opens the database and clears pending return items
 * before the first listing, so each session starts with an empty list. Adding an item validates
 * the fields, looks the product up by code and stores it. It then calls displayListViewDevolucao,
 * which rebuilds the list, recomputes the totals into the dtotal_devolucao field and enables or
 * disables the finalize button. Finalizing passes that field on, so it always reflects the latest
 * listing.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.core.app.NavUtils;

import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;

import java.util.Date;
import java.util.Locale;

public class ActivityVendDevolucaoInfo extends Activity  {
	EditText etClienteCPF, etClienteNome, etClienteFone, etClienteEmail;
	EditText etCupomVenda, etProduto, etQtde, etPreco, etDetalhes;
	TextView tvProdutoDescricao, tvTotalLancamentos, tvTotalProdutos, tvTotalDevolucao; 
	Button btnFinaliza;
	
	private SimpleCursorAdapter dataAdapter;
	private DBAdapter dbHelper;
	private Cursor cursor;
	private Typeface typefaceCondensed,	typefaceCondensedBold;
	/**
	 * Sum of dprod_total over the listed items, written by displayListViewDevolucao and read when
	 * the return is finalized; set back to 0 after finalizing.
	 */
	double dtotal_devolucao = 0;
	
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vend_devolucao_info);
		
		// Keeps the soft keyboard closed when the screen opens, even though the form starts with
		// editable fields.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		typefaceCondensed = Typeface.createFromAsset(getAssets(),	"fonts/RobotoCondensed-Regular.ttf");
		typefaceCondensedBold = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Bold.ttf");
		
        etCupomVenda = (EditText) findViewById(R.id.etCupomVenda);
        etClienteCPF = (EditText) findViewById(R.id.etClienteCPF);
        etClienteNome = (EditText) findViewById(R.id.etClienteNome);
        etClienteFone = (EditText) findViewById(R.id.etClienteFone);
        etClienteEmail = (EditText) findViewById(R.id.etClienteEmail);
        
        etProduto = (EditText) findViewById(R.id.etProduto);
        etQtde = (EditText) findViewById(R.id.etQtde);
        etPreco = (EditText) findViewById(R.id.etPreco);
        etDetalhes = (EditText) findViewById(R.id.etDetalhes);
        tvProdutoDescricao = (TextView) findViewById(R.id.tvProdutoDescricao);

        // On leaving the product field with a code typed, the catalogue price fills the price
        // field and the description label shows "PROD: " plus the uppercased description. An
        // unknown code raises an alert and clears both. On gaining focus both are reset, so the
        // price shown always matches the current code unless the user edits it afterwards.
        etProduto.setOnFocusChangeListener(new View.OnFocusChangeListener() { 
        	@Override 
        	public void onFocusChange(View v, boolean hasFocus) { 
        		if (!hasFocus){
        			if(etProduto.length()>0){ 
        				Cursor cProduto = dbHelper.fetchProdutoByCodigo(etProduto.getText().toString());
        				if(!cProduto.moveToFirst()){
    						Messages.MessageAlert(ActivityVendDevolucaoInfo.this,"Produto não encontrado","Código \"" +etProduto.getText().toString() + "\" não encontrado. Verifique");
    						tvProdutoDescricao.setText("PRODUTO");
    						etPreco.setText("");
    					}else{
    						double dprod_preco = cProduto.getDouble(cProduto.getColumnIndexOrThrow("prod_preco"));		
    						// Two decimals with comma grouping in Locale.ENGLISH, e.g. 1234.5
    						// becomes "1,234.50"; parsePreco accepts this form back.
    						etPreco.setText(String.format(Locale.ENGLISH, "%1$,.2f", dprod_preco));
    						tvProdutoDescricao.setText("PROD: "+ cProduto.getString(cProduto.getColumnIndexOrThrow("prod_desc_cupom")).toUpperCase()); 
    						// Removes a "Preço Inválido" mark that validaDados may have set while
    						// the field was empty.
    						etPreco.setError(null);
    					}
    					cProduto.close();
        			}
        		}else{
					tvProdutoDescricao.setText("PRODUTO");
					etPreco.setText("");
        		} 
        	} 
        });
        
        tvTotalLancamentos = (TextView) findViewById(R.id.tvTotalLancamentos);
        tvTotalProdutos = (TextView) findViewById(R.id.tvTotalProdutos);
        tvTotalDevolucao = (TextView) findViewById(R.id.tvTotalDevolucao);
        
        
        btnFinaliza = (Button) findViewById(R.id.btnFinalizarDevolucao);
        btnFinaliza.setEnabled(false);
        
        // The helper opened here serves every later query and write in this screen, and the
        // pending return is cleared before the first listing.
        dbHelper = new DBAdapter(this);
        dbHelper.open();
        dbHelper.deleteDevolucao();
		
		// Must run after btnFinaliza and the three total labels are bound, because it writes to
		// all of them.
		displayListViewDevolucao(); 
		
		setupActionBar();
	    Utils.InitOem(this,DBAdapter.CONFIGS,getString(R.string.title_activity_activity_vend_devolucao_info));
	}
	
	/** Set up the {@link android.app.ActionBar}. */
	private void setupActionBar() {
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
	        // Show the Up button in the action bar.
	        getActionBar().setDisplayHomeAsUpEnabled(true);
	    }
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    int id = item.getItemId();
	    if (id == android.R.id.home) {
	        // This ID represents the Home or Up button. In the case of this
	        // activity, the Up button is shown. Use NavUtils to allow users
	        // to navigate up one level in the application structure.
	        NavUtils.navigateUpFromSameTask(this);
	        return true;
	    }
	    return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Routes button clicks by view id; any other id is ignored.
	 */
	public void onClick(View v) { 
		switch (v.getId()) {
			case R.id.btnNovoProdutoDevolucao:
				Show_Valida_Insere_Exibe_Devolucao();
				break;
			case R.id.btnFinalizarDevolucao:
				Show_Finaliza_Devolucao(); 
				break;			
			case R.id.btnDesistirDevolucao:
				Show_Desistir_Devolucao(); 
				break;
		}
	}
				
	/**
	 * Adds one product line: validate the form, resolve the product, compute the price difference
	 * and total, store the item, refresh the list and clear the item fields.
	 */
	public void Show_Valida_Insere_Exibe_Devolucao(){
		int ivalidado = validaDados();

		if(ivalidado > 0){
			Messages.MessageAlert(this,"Alerta",getString(R.string.devol_alerta_msg));
			return;			
		}
		
		// The code is looked up again here rather than relying on the focus listener, which may
		// not have run if the field still has focus.
		Cursor cProduto = dbHelper.fetchProdutoByCodigo(etProduto.getText().toString());
		if(cProduto.moveToFirst()){
			double dproduto_preco = cProduto.getDouble(cProduto.getColumnIndexOrThrow("prod_preco")); 
		}else{
			Messages.MessageAlert(this,"Produto não encontrado","Código \"" +etProduto.getText().toString() + "\" não encontrado. Verifique");
			cProduto.close();
			return;
		}

		// The catalogue row id, not the typed code, is what gets stored with the item.
		int iprod_id = cProduto.getInt(cProduto.getColumnIndexOrThrow("_id"));
		// validaDados has already rejected an empty, unparsable, zero or negative quantity, so
		// this parse succeeds here.
		double dprod_qtde = Double.parseDouble(etQtde.getText().toString());
		
		double dprod_preco = cProduto.getDouble(cProduto.getColumnIndexOrThrow("prod_preco"));
		cProduto.close();
		// The typed price minus the catalogue price, times the quantity, gives the discount
		// (negative) or surcharge (positive). The price field may hold Locale.ENGLISH grouping
		// or a typed decimal comma; parsePreco reads both. Example: catalogue 10.00, typed 8.50, quantity 2
		// gives (8.50-10.00)*2 = -3.00.
		double dprod_desc_acresc = (parsePreco(etPreco.getText().toString())-dprod_preco)*dprod_qtde;
		// Catalogue value plus the difference equals typed price times quantity; with the example
		// above, 10.00*2 + (-3.00) = 17.00 = 8.50*2.
		double dprod_total = (dprod_preco*dprod_qtde)+dprod_desc_acresc;
		
		String sprod_detalhes = etDetalhes.getText().toString();
		
		// Besides the item values, each line carries the company, store and terminal ids from the
		// static configuration and the logged-in user's id.
		dbHelper.Lanca_Item_Devolucao(
				iprod_id, 
				dprod_qtde, 
				dprod_desc_acresc, 
				sprod_detalhes, 
				dprod_total,
				DBAdapter.CONFIGS.get_cfg_empresa_id(),
				DBAdapter.CONFIGS.get_cfg_loja_id(),
				DBAdapter.CONFIGS.get_cfg_terminal_id(),
				DBAdapter.USER_LOGGED.get_id());
		
		displayListViewDevolucao();

		// Only the item fields are cleared; receipt and customer fields stay filled for the next
		// item and for finalizing.
		etProduto.setText("");
		etQtde.setText("");
		etPreco.setText("");
		etDetalhes.setText("");
		etProduto.requestFocus(); 
  	    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
  		imm.hideSoftInputFromWindow(etProduto.getWindowToken(), 0);
	}
	
	/**
	 * Marks every invalid field with an error at once and returns how many checks failed; 0 means
	 * the item can be added. A blank receipt number is filled with "0", so it is optional while
	 * adding items.
	 */
	public int validaDados(){
		int error = 0;

		// seta o número do cupom em zero - caso não informado
		if(etCupomVenda.length()==0){
			etCupomVenda.setText("0");
		}
		
		// CPF/CNPJ is required and validated only when the language string resource equals
		// "default"; other language builds skip both checks.
		if("default".equals(getResources().getString(R.string.language).toString())){
			if(etClienteCPF.length()==0) {
				etClienteCPF.setError("Digite  CPF do cliente ");
				error ++;
			}else{
				if(!Utils.Valida_CPF_CNPJ(etClienteCPF.getText().toString())){
					etClienteCPF.setError("CPF/CNPJ Inválido ");
					error ++;
				}
			}
		}
		
		// The customer name needs at least three characters.
		if(etClienteNome.length() <=2){
			etClienteNome.setError("Nome de cliente inválido");
			error ++;
		}

		if(etProduto.length()==0){
			etProduto.setError("Digite o código do produto");
			error ++;
		}
		
		if(etQtde.length()==0){
			etQtde.setError("Quantidade inválida");
			error ++;
		}else{
			try{
				if(Double.parseDouble(etQtde.getText().toString())<=0){
					etQtde.setError("Quantidade deve ser maior que zero");
					error++;
				}
			}catch(Exception e){
				error++;
				etQtde.setError("Quantidade inválida");
			}
		}

		// Only emptiness is checked here; the text is parsed later by parsePreco.
		if(etPreco.length()==0){
			etPreco.setError("Preço Inválido");
			error++;
		}
		
		return error;
	}

	/**
	 * Treats whichever separator appears last as the decimal point. "1.234,56": the last comma
	 * (index 5) follows the last dot (index 1), so the dots are dropped and the comma becomes a
	 * dot, giving 1234.56. "1,234.56" or "8.5" take the second branch, where commas are dropped.
	 * "8,5" becomes 8.5. With no separator both indexes are -1 and the text is parsed as is.
	 */
	private double parsePreco(String s){
		if(s.lastIndexOf(',') > s.lastIndexOf('.')){
			return Double.parseDouble(s.replace(".", "").replace(',', '.'));
		}
		return Double.parseDouble(s.replace(",", ""));
	}

	/*
	 * Valida dados CUPOM DEVOLUÇAO
	 * 
	 */
	public int validaDadosFinalizados(){
		// Same customer checks as validaDados, but the receipt number is required and the item
		// fields are not checked, since items are already stored.
		int error = 0;

		if(etCupomVenda.length()==0){
			etCupomVenda.setError("Digite o número do cupom de venda");
			error ++;
		}
	
		if("default".equals(getResources().getString(R.string.language).toString())){
			if(etClienteCPF.length()==0) {
				etClienteCPF.setError("Digite  CPF do cliente ");
				error ++;
			}else{
				if(!Utils.Valida_CPF_CNPJ(etClienteCPF.getText().toString())){
					etClienteCPF.setError("CPF/CNPJ Inválido ");
					error ++;
				}
			}
		}
		
		if(etClienteNome.length() <=2){
			etClienteNome.setError("Nome de cliente inválido");
			error ++;
		}
		
		return error;
	}

    public void displayListViewDevolucao(){	
		double dtotal_produtos = 0;
		double dtotal_devolucao = 0;
		
    	// Each call replaces the cursor and adapter, so the previous cursor is closed first.
    	if(cursor != null){
    		cursor.close();
    	}
    	cursor = dbHelper.fetchAllDevolucaoProduto();
    	
    	// The desired columns to be bound
    	String[] columns = new String[] {
    		"_id",
			"prod_codigo",
    		"prod_desc_cupom",
			"dprod_detalhes",
			"dprod_qtde",
			"dprod_desc_acresc",
			"dprod_total"
    	};
    	
    	// the XML defined views which the data will be bound to
    	int[] to = new int[] { 
    			R.id.tv_prod_row,
    			R.id.tv_prod_codigo,
    			R.id.tv_prod_desc_cupom,
    			R.id.tv_dprod_detalhes,
    			R.id.tv_dprod_qtde,
    			R.id.tv_dprod_desc_acresc,
    			R.id.tv_dprod_total
    	};
    	
    	// create the adapter using the cursor pointing to the desired data 
    	//as well as the layout information
    	dataAdapter = new SimpleCursorAdapter(
    		this, R.layout.dev_info, 
    		cursor,
    		columns,
    		to
    	);		
    	// Formats each bound column. The _id column shows the row's position plus one instead of
    	// the database id, so the third row shows 3. Quantity shows three decimals, the amounts
    	// two, and the total is bold. Returning false for any other column leaves it to the
    	// adapter's default binding.
    	dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
			@Override
			public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
				
				if (columnIndex == cursor.getColumnIndexOrThrow("_id")){
					TextView tv = (TextView) view;
					tv.setText(String.valueOf(cursor.getPosition()+1));
					tv.setTypeface(typefaceCondensed);
					return true;
				}
				
				if (columnIndex == cursor.getColumnIndexOrThrow("prod_codigo")){
					TextView tv = (TextView) view;				
					tv.setText(cursor.getString(columnIndex));
					tv.setTypeface(typefaceCondensed);
					return true;
				}				
				
				if (columnIndex == cursor.getColumnIndexOrThrow("prod_desc_cupom")){
					TextView tv = (TextView) view;				
					tv.setText(cursor.getString(columnIndex));
					tv.setTypeface(typefaceCondensed);
					return true;
				}

				if (columnIndex == cursor.getColumnIndexOrThrow("dprod_detalhes")){
					TextView tv = (TextView) view;				
					tv.setText(cursor.getString(columnIndex));
					tv.setTypeface(typefaceCondensed);
					return true;
				}

				if (columnIndex == cursor.getColumnIndexOrThrow("dprod_qtde")){
					TextView tv = (TextView) view;
					tv.setText(String.format("%1$,.3f", cursor.getDouble(columnIndex)));
					tv.setTypeface(typefaceCondensed);
					return true;
				}

				if (columnIndex == cursor.getColumnIndexOrThrow("dprod_desc_acresc")){
					TextView tv = (TextView) view;
					tv.setText(String.format("%1$,.2f", cursor.getDouble(columnIndex)));
					tv.setTypeface(typefaceCondensed);
					return true;
				}
				
				if (columnIndex == cursor.getColumnIndexOrThrow("dprod_total")){
					TextView tv = (TextView) view;				
					tv.setText(String.format("%1$,.2f", cursor.getDouble(columnIndex)));
					tv.setTypeface(typefaceCondensed, Typeface.BOLD);
					return true;
				}
				
			return false;
			}
    	});
    	
	
    	ListView listView = (ListView) findViewById(R.id.listViewDevolucao);
    	// Assign adapter to ListView
    	listView.setAdapter(dataAdapter);
    	
    	// The finalize button starts disabled and is enabled here only while at least one
    	// item is listed.
    	if(cursor.getCount() > 0){
    		// Scrolls to the last row so the newest item is visible.
    		listView.setSelection(cursor.getCount()-1);
    	}
    	btnFinaliza.setEnabled(cursor.getCount()>0);
    	
    	tvTotalLancamentos.setText(getString(R.string.devol_cupom_total_lanc)+"  "+String.valueOf(cursor.getCount()));
    	
		cursor.moveToFirst();
		// Walks every row to total the quantities and line totals; with an empty cursor both stay
		// 0.
		if (cursor.moveToFirst()) {
			do {
				dtotal_produtos = dtotal_produtos + cursor.getDouble(cursor.getColumnIndexOrThrow("dprod_qtde"));
				dtotal_devolucao = dtotal_devolucao + cursor.getDouble(cursor.getColumnIndexOrThrow("dprod_total"));
			} while (cursor.moveToNext());
		}     	
    	// Copies the local sum into the field read by Show_Finaliza_Devolucao.
    	this.dtotal_devolucao = dtotal_devolucao;
    	// This total adds quantities, not values, e.g. quantities 2 and 0.5 show as "2.50".
    	tvTotalProdutos.setText(getString(R.string.devol_cupom_total_produtos)+"  "+String.format("%1$,.2f",dtotal_produtos));
    	tvTotalDevolucao.setText(getString(R.string.devol_cupom_total_dev)+"  "+String.format("%1$,.2f",dtotal_devolucao));
    	
    	// Tapping a row offers to delete it. The row's _id identifies the stored item, and
    	// position+1 matches the number shown in its first column.
    	listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    		@Override
    		public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
    			// Get the cursor, positioned to the corresponding row in the result set
    			Cursor cursor = (Cursor) listView.getItemAtPosition(position);
    			String columnString = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
    			int iDprod_id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
    			String sDescCupom = cursor.getString(cursor.getColumnIndexOrThrow("prod_desc_cupom"));
    			ShowDeleteItemDevolucao(iDprod_id,position+1,sDescCupom);
    		} 
    	});
    	
	}

    /**
     * Confirming deletes all pending items and closes the screen; the neutral button only
     * dismisses the dialog.
     */
    public void Show_Desistir_Devolucao(){
    	// create an alert dialog
    	AlertDialog.Builder builder;
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
			builder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Light_Dialog));
    	}else{
    		builder = new AlertDialog.Builder(this);
    	}
    	builder.setTitle("Desistir desta Devolução?");
    	// Create TextView
		final TextView myMsg = new TextView(this);
		myMsg.setText("\nSe continuar os dados desta devolução serão removidos. Deseja continuar?");
		myMsg.setTextSize(15);
		myMsg.setPadding(8,8,8,8);
		myMsg.setGravity(Gravity.CENTER);
		builder.setView(myMsg);
		
    	builder.setNeutralButton("          NÃO         ",null);
    	builder.setPositiveButton("SIM, PODE CONTINUAR", new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int which) {
    			dbHelper.deleteDevolucao();
    			finish();
    		}
    	});
    	builder.create();
    	builder.show();
    }
    
    /**
     * The checks run inside the FINALIZE handler, after the dialog has closed. On failure an alert
     * is shown and nothing is stored, so the user can correct the fields and try again.
     */
    public void Show_Finaliza_Devolucao(){
    	// create an alert dialog
    	AlertDialog.Builder builder;
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
			builder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Light_Dialog));
		}else{
			builder = new AlertDialog.Builder(this);
		}
    	builder.setTitle(getString(R.string.devol_cupom_dialog_message_finalizar));
    	
    	// Create TextView
		final TextView myMsg = new TextView(this);
		myMsg.setText("\n"+getString(R.string.devol_cupom_dialog_message_finalizar_message));
		myMsg.setTextSize(15);
		myMsg.setPadding(8,8,8,8);
		myMsg.setGravity(Gravity.CENTER);
		builder.setView(myMsg);
		
    	builder.setNeutralButton(getString(R.string.devol_cupom_desistir),null);
    	
	    	builder.setPositiveButton("FINALIZAR", new DialogInterface.OnClickListener() {
	    		public void onClick(DialogInterface dialog, int which) {
	    	    	int ivalidado = validaDadosFinalizados();
	    			if(ivalidado > 0){
	    				Messages.MessageAlert(ActivityVendDevolucaoInfo.this,getString(R.string.devol_cupom_dialog),getString(R.string.devol_cupom_dialog_message));
	    				return;			
	    			}
	    			
	    			// Expiry date is today advanced by the configured number of return days, and
	    			// it is stored with the return's customer data and total.
	    			Date dtexpira = Utils.IncDate(new Date(), DBAdapter.CONFIGS.get_cfg_devolucao_dias());
	    			dbHelper.finalizaDevolucao(
	    					etCupomVenda.getText().toString(), 
	    					etClienteCPF.getText().toString(),
	    					etClienteNome.getText().toString(), 
	    					etClienteFone.getText().toString(), 
	    					etClienteEmail.getText().toString(),
	    					dtotal_devolucao,
	    					dtexpira);
	    			// The total is reset before finish so this instance holds no stale value.
	    			dtotal_devolucao = 0;
	    			finish();
	    		}
	    	});
	    	builder.create();
	    	builder.show();
    }
	
    /**
     * iDprod_id is the stored item id used for deletion; irow_id is only the number shown to the
     * user.
     */
    public void ShowDeleteItemDevolucao( int iDprod_id, int irow_id,String sdesc_cupom){
    	// create an alert dialog
    	AlertDialog.Builder builder;
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
			builder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Light_Dialog));
    	}else{
    		builder = new AlertDialog.Builder(this);
    	}
    	builder.setTitle(getString(R.string.dialog_exclusao));
    	// Create TextView
		final TextView myMsg = new TextView(this);
		myMsg.setText("\nDeseja excluir o item no. "+String.valueOf(irow_id)+" \"" +  sdesc_cupom.toUpperCase()+" \" ?");
		myMsg.setTextSize(15);
		myMsg.setPadding(8,8,8,8);
		myMsg.setGravity(Gravity.CENTER);
		builder.setView(myMsg);
		
		builder.setNeutralButton("DESISTIR", null);
		builder.setPositiveButton("CONFIRMAR", new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int which) {
    			dbHelper.deleteItemDevolucao(iDprod_id);
    			// Relisting recomputes the totals and disables finalizing when the last item has
    			// been removed.
    			displayListViewDevolucao();
    		}
    	});
    	
    	builder.create();
    	builder.show();
    } //ShowDeleteItemDevolucao
    
    //onBackPressed
	@Override
	public void onBackPressed() { 
		// Back goes through the discard confirmation, so pending items are deleted only if the
		// user confirms.
		Show_Desistir_Devolucao();
    } 

}
