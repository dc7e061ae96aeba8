/*
 * Consulta de produtos (menu Consultas): busca por código, EAN ou descrição enquanto se digita e
 * mostra preço, unidade e local de estoque. Um toque abre a ficha do produto. Diferente de
 * ActivityVendConsultaProduto, que lança o produto escolhido na venda.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.core.app.NavUtils;

import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.databinding.ConsultaProdutoBinding;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.ProdutoAdapter;

import java.util.Locale;

public class ActivityConsultaProduto extends Activity {

	private DBAdapter dbHelper;
	private SimpleCursorAdapter dataAdapter;
	private ConsultaProdutoBinding binding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ConsultaProdutoBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		dbHelper = new DBAdapter(this);
		dbHelper.open();

		String[] columns = new String[]{"prod_codigo", "prod_desc_cupom", "prod_desc_detal", "grup_nome", "prod_un", "prod_preco",
				"prod_local_estoque"};
		int[] to = new int[]{R.id.produto_codigoConsulta, R.id.produto_nomeConsulta, R.id.produto_descricaoConsulta,
				R.id.textViewDescricaoConsulta, R.id.produto_unidadeConsulta, R.id.produto_precoConsulta,
				R.id.produto_local_estoqueConsulta};
		dataAdapter = new SimpleCursorAdapter(this, R.layout.consulta_list, dbHelper.fetchProdutoBySearch(""), columns, to, 0);
		dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
			@Override
			public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
				if (cursor.getColumnName(columnIndex).equals("prod_preco")) {
					((TextView) view).setText("R$ " + String.format(Locale.ITALIAN, "%1$,.2f", cursor.getDouble(columnIndex)));
					return true;
				}
				return false;
			}
		});
		// cada texto digitado refaz a busca (as primeiras 20 sem texto)
		dataAdapter.setFilterQueryProvider(constraint -> dbHelper.fetchProdutoBySearch(constraint == null ? "" : constraint.toString()));
		binding.listViewPConsulta.setAdapter(dataAdapter);
		binding.listViewPConsulta.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Cursor c = (Cursor) parent.getItemAtPosition(position);
				ProdutoAdapter.ShowPosicaoEstoque(ActivityConsultaProduto.this, String.valueOf(id),
						c.getString(c.getColumnIndexOrThrow("prod_codigo")), c.getString(c.getColumnIndexOrThrow("prod_desc_cupom")),
						c.getString(c.getColumnIndexOrThrow("prod_desc_detal")), 0, c.getString(c.getColumnIndexOrThrow("prod_un")),
						c.getDouble(c.getColumnIndexOrThrow("prod_preco")), "", 0, 0, c.getInt(c.getColumnIndexOrThrow("prod_tipo")),
						c.getString(c.getColumnIndexOrThrow("prod_local_estoque")), 1,
						c.getInt(c.getColumnIndexOrThrow("prod_balanca")), 0, c.getInt(c.getColumnIndexOrThrow("prod_fracionado")),
						c.getInt(c.getColumnIndexOrThrow("prod_requer_qtde")), c.getInt(c.getColumnIndexOrThrow("prod_requer_modif")),
						0, 0, "", "", 0);
			}
		});
		binding.myFilterPConsulta.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				dataAdapter.getFilter().filter(s.toString());
			}
		});
		binding.buttonSair.setOnClickListener(v -> finish());

		Utils.InitOem(this, DBAdapter.CONFIGS, "Consulta de Produtos");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		dbHelper.open();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		dataAdapter.changeCursor(null);
		dbHelper.close();
		super.onDestroy();
	}
}
