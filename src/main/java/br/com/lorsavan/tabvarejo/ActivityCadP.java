/*
 * Lista dos produtos locais (ativos e inativos) com filtro pelo que se digita; um toque abre o
 * diálogo de edição de Messages. Os produtos vêm da tabela de preços sincronizada; UpdateAdapter
 * recarrega a lista depois que um diálogo grava.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NavUtils;

import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.databinding.CadpBinding;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;

import java.util.Locale;

public class ActivityCadP extends Activity {

	private static final String SQL_PRODUTOS = "select produto.*, ifnull(grup_nome, '') grup_nome from produto "
			+ "left join grupoproduto on grupoproduto._id = produto.prod_grup_id order by prod_desc_cupom";

	private static DBAdapter dbHelper;
	private static SimpleCursorAdapter dataAdapter;
	private static String sFiltro = "";
	private CadpBinding binding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = CadpBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		dbHelper = new DBAdapter(this);
		dbHelper.open();
		sFiltro = "";
		DisplayListViewProduto();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		Utils.InitOem(this, DBAdapter.CONFIGS, "Produtos");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	private void DisplayListViewProduto() {
		String[] columns = new String[]{"prod_codigo", "prod_desc_cupom", "prod_desc_detal", "grup_nome", "prod_un", "prod_preco",
				"prod_local_estoque", "prod_ativo", "prod_balanca", "prod_desconto", "prod_fracionado", "prod_requer_qtde",
				"prod_requer_modif", "prod_venda_rapida", "prod_acrescimo", "prod_pede_preco_venda"};
		int[] to = new int[]{R.id.produto_codigo, R.id.produto_nome, R.id.produto_descricao, R.id.textViewDescricao,
				R.id.produto_unidade, R.id.produto_preco, R.id.produto_local_estoque, R.id.produto_ativo, R.id.produto_balanca,
				R.id.produto_desconto, R.id.produto_fracionado, R.id.produto_requer_qtde, R.id.produto_requer_modif,
				R.id.produto_venda_rapida, R.id.produto_acrescimo, R.id.produto_pede_preco};
		dataAdapter = new SimpleCursorAdapter(this, R.layout.cadp_info, consulta(), columns, to, 0);
		dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
			@Override
			public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
				// as marcas (ativo, balança...) são 0/1 na tabela
				if (view instanceof CheckBox) {
					((CheckBox) view).setChecked(cursor.getInt(columnIndex) == 1);
					return true;
				}
				if (cursor.getColumnName(columnIndex).equals("prod_preco")) {
					((TextView) view).setText(String.format(Locale.ITALIAN, "%1$,.2f", cursor.getDouble(columnIndex)));
					return true;
				}
				return false;
			}
		});
		binding.listViewP.setAdapter(dataAdapter);
		binding.listViewP.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
				Cursor c = (Cursor) listView.getItemAtPosition(position);
				try {
					AlertDialog dialog = Messages.ShowDialogChangeP(ActivityCadP.this,
							texto(c, "_id"), texto(c, "prod_codigo"), texto(c, "prod_desc_cupom"), texto(c, "prod_desc_detal"),
							inteiro(c, "prod_grup_id"), texto(c, "prod_un"), numero(c, "prod_preco"), texto(c, "prod_foto_path"),
							inteiro(c, "prod_imp_id"), inteiro(c, "prod_imp_id2"), inteiro(c, "prod_tipo"),
							texto(c, "prod_local_estoque"), inteiro(c, "prod_ativo"), inteiro(c, "prod_balanca"),
							inteiro(c, "prod_desconto"), inteiro(c, "prod_fracionado"), inteiro(c, "prod_requer_qtde"),
							inteiro(c, "prod_requer_modif"), inteiro(c, "prod_venda_rapida"), inteiro(c, "prod_taxa"),
							texto(c, "prod_ncm"), texto(c, "prod_aliquota"), inteiro(c, "prod_acrescimo"),
							inteiro(c, "prod_pede_preco_venda"), numero(c, "prod_pis"), numero(c, "prod_cofins"),
							texto(c, "prod_cest"), texto(c, "prod_cfop"), texto(c, "prod_csosn"), texto(c, "prod_cst_pis_cofins"),
							texto(c, "prod_cod_ean"));
					dialog.show();
					dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "Erro " + e, Toast.LENGTH_LONG).show();
				}
			}
		});

		binding.myFilterP.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				sFiltro = s.toString();
				UpdateAdapter();
			}
		});
	}

	/** Produtos cujo código, descrição ou grupo contêm o filtro. */
	private static Cursor consulta() {
		return filtra(dbHelper.execSQLQuery(SQL_PRODUTOS), sFiltro, "prod_codigo", "prod_desc_cupom", "prod_desc_detal", "grup_nome");
	}

	/** Copia as linhas em que alguma das colunas contém o texto (sem diferenciar maiúsculas). */
	static MatrixCursor filtra(Cursor c, String sTexto, String... colunas) {
		String sBusca = sTexto.trim().toUpperCase(Locale.ROOT);
		MatrixCursor m = new MatrixCursor(c.getColumnNames());
		try {
			while (c.moveToNext()) {
				boolean bAchou = sBusca.length() == 0;
				for (int i = 0; !bAchou && i < colunas.length; i++) {
					String v = c.getString(c.getColumnIndexOrThrow(colunas[i]));
					bAchou = v != null && v.toUpperCase(Locale.ROOT).contains(sBusca);
				}
				if (!bAchou) continue;
				Object[] linha = new Object[c.getColumnCount()];
				for (int i = 0; i < linha.length; i++) {
					switch (c.getType(i)) {
						case Cursor.FIELD_TYPE_INTEGER: linha[i] = c.getLong(i); break;
						case Cursor.FIELD_TYPE_FLOAT: linha[i] = c.getDouble(i); break;
						case Cursor.FIELD_TYPE_NULL: linha[i] = null; break;
						default: linha[i] = c.getString(i);
					}
				}
				m.addRow(linha);
			}
		} finally {
			c.close();
		}
		return m;
	}

	private static String texto(Cursor c, String coluna) {
		String s = c.getString(c.getColumnIndexOrThrow(coluna));
		return s == null ? "" : s;
	}

	private static int inteiro(Cursor c, String coluna) {
		return c.getInt(c.getColumnIndexOrThrow(coluna));
	}

	private static double numero(Cursor c, String coluna) {
		return c.getDouble(c.getColumnIndexOrThrow(coluna));
	}

	/** Recarrega a lista (chamado pelos diálogos de Messages depois de gravar). */
	public static void UpdateAdapter() {
		dataAdapter.changeCursor(consulta());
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
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.animator.animation_entrada, R.animator.animation_saida);
	}
}
