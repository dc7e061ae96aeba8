/*
 * Lista dos grupos de produtos com filtro pelo nome; um toque abre o diálogo de edição de
 * Messages, que chama UpdateAdapter depois de gravar.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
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
import br.com.lorsavan.tabvarejo.databinding.CadgBinding;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;

public class ActivityCadG extends Activity {

	private static final String SQL_GRUPOS = "select _id, grup_nome, grup_ativo, grup_cor, grup_imagem from grupoproduto "
			+ "order by grup_nome";

	private static DBAdapter dbHelper;
	private static SimpleCursorAdapter dataAdapter;
	private static String sFiltro = "";
	private CadgBinding binding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = CadgBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		dbHelper = new DBAdapter(this);
		dbHelper.open();
		sFiltro = "";
		DisplayListViewGrupo();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		Utils.InitOem(this, DBAdapter.CONFIGS, "Grupos");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	private void DisplayListViewGrupo() {
		String[] columns = new String[]{"_id", "grup_nome", "grup_imagem", "grup_cor", "grup_ativo"};
		int[] to = new int[]{R.id.grupo_codigo, R.id.grupo_nome, R.id.grupo_descricao, R.id.grupo_cor, R.id.grupo_ativo};
		dataAdapter = new SimpleCursorAdapter(this, R.layout.cadg_info, consulta(), columns, to, 0);
		dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
			@Override
			public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
				if (view instanceof CheckBox) {
					((CheckBox) view).setChecked(cursor.getInt(columnIndex) == 1);
					return true;
				}
				if (cursor.getColumnName(columnIndex).equals("grup_cor")) {
					// a cor do grupo pinta a amostra; cor curta ou inválida fica como texto
					String sCor = cursor.getString(columnIndex);
					((TextView) view).setText(sCor);
					try {
						if (sCor != null && sCor.length() >= 6) view.setBackgroundColor(Color.parseColor("#" + sCor));
					} catch (IllegalArgumentException e) {
					}
					return true;
				}
				return false;
			}
		});
		binding.listViewG.setAdapter(dataAdapter);
		binding.listViewG.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
				Cursor c = (Cursor) listView.getItemAtPosition(position);
				try {
					AlertDialog dialog = Messages.ShowDialogChangeG(ActivityCadG.this,
							c.getString(c.getColumnIndexOrThrow("_id")), c.getString(c.getColumnIndexOrThrow("grup_nome")),
							c.getInt(c.getColumnIndexOrThrow("grup_ativo")));
					dialog.show();
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "Erro " + e, Toast.LENGTH_LONG).show();
				}
			}
		});

		binding.myFilterG.addTextChangedListener(new TextWatcher() {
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

	private static Cursor consulta() {
		return ActivityCadP.filtra(dbHelper.execSQLQuery(SQL_GRUPOS), sFiltro, "grup_nome");
	}

	/** Recarrega a lista (chamado pelos diálogos de Messages depois de gravar). */
	public static void UpdateAdapter() {
		dataAdapter.changeCursor(consulta());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.cadg_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}
		if (item.getItemId() == R.id.it_addgrupo) {
			Messages.ShowDialogAddG(this).show();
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
