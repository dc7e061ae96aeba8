/*
 * Relatório de sincronização das vendas com a retaguarda: lista as vendas recebidas (ou só as
 * ainda não enviadas, pela chave do topo) com o estado de cada envio, e envia as pendentes ou as
 * selecionadas de novo.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.ActivityVen;
import br.com.lorsavan.tabvarejo.databinding.RelSincDialogBinding;
import br.com.lorsavan.tabvarejo.databinding.RelSincResultBinding;
import br.com.lorsavan.tabvarejo.databinding.RelSincWebBinding;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ActivityRelSincWeb extends Activity {

	private static final String SQL_VENDAS = "select venda._id, vend_dtrecebe, ifnull(usua_nome, '') usua_nome, vend_vl_total, "
			+ "vend_sinc, vend_sinc_cloud, vend_sinc_migrate, case when vend_nu_nf > 0 then vend_nu_nf else vend_nu_cf_sat end "
			+ "vend_nu_doc from venda left join usuario on usuario._id = venda.vend_usua_id where vend_status in ('R', 'E')";
	private static final String SQL_TODAS = SQL_VENDAS + " order by venda._id desc limit 300";
	private static final String SQL_PENDENTES = SQL_VENDAS + " and vend_sinc = 0 order by venda._id desc";

	private DBAdapter dbHelper;
	private RelSincWebBinding binding;
	private SimpleCursorAdapter dataAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = RelSincWebBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		dbHelper = new DBAdapter(this);
		dbHelper.open();

		String[] columns = new String[]{"_id", "vend_dtrecebe", "usua_nome", "vend_vl_total", "vend_sinc", "vend_sinc_cloud",
				"vend_sinc_migrate", "vend_nu_doc"};
		int[] to = new int[]{R.id.textViewVendaId, R.id.textViewVendaDtHora, R.id.textViewVendaFunc, R.id.textViewVendaValor,
				R.id.textViewVendaSinc, R.id.textViewCloudSinc, R.id.textViewMigrateSinc, R.id.tvNumeroDoc};
		dataAdapter = new SimpleCursorAdapter(this, R.layout.rel_status_info, null, columns, to, 0);
		dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
			@Override
			public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
				String coluna = cursor.getColumnName(columnIndex);
				if (coluna.equals("vend_vl_total")) {
					((TextView) view).setText(String.format(Locale.ITALIAN, "%1$,.2f", cursor.getDouble(columnIndex)));
					return true;
				}
				if (coluna.startsWith("vend_sinc")) {
					((TextView) view).setText(cursor.getInt(columnIndex) == 1 ? "Enviada" : "Pendente");
					return true;
				}
				if (coluna.equals("vend_nu_doc")) {
					int iDoc = cursor.getInt(columnIndex);
					((TextView) view).setText(iDoc > 0 ? String.valueOf(iDoc) : "");
					return true;
				}
				return false;
			}
		});
		binding.listViewSync.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		binding.listViewSync.setAdapter(dataAdapter);

		// ligada: só as vendas ainda não enviadas
		binding.switchSyncFilter.setChecked(true);
		binding.switchSyncFilter.setOnCheckedChangeListener((buttonView, isChecked) -> DisplayListViewSync());
		binding.btnVoltar.setOnClickListener(v -> finish());
		binding.btnSinc.setOnClickListener(v -> ShowDialogSinc());
		binding.btnSincForced.setOnClickListener(v -> ShowDialogReenvio());
		binding.textViewTitulo.setText("Sincronização de Vendas");

		Utils.InitOem(this, DBAdapter.CONFIGS, "Sincronização de Vendas");
		DisplayListViewSync();
	}

	private void DisplayListViewSync() {
		binding.listViewSync.clearChoices();
		dataAdapter.changeCursor(dbHelper.execSQLQuery(binding.switchSyncFilter.isChecked() ? SQL_PENDENTES : SQL_TODAS));
		binding.txtheader.setText(dbHelper.getSumVendNotSync() + " venda(s) não enviada(s)");
	}

	private List<Long> getSelecionadas() {
		List<Long> lista = new ArrayList<Long>();
		SparseBooleanArray marcadas = binding.listViewSync.getCheckedItemPositions();
		for (int i = 0; i < marcadas.size(); i++) {
			if (marcadas.valueAt(i)) lista.add(dataAdapter.getItemId(marcadas.keyAt(i)));
		}
		return lista;
	}

	/** Escolha entre enviar as pendentes ou reenviar as selecionadas. */
	private void ShowDialogSinc() {
		if (DBAdapter.CONFIGS.get_cfg_retaguarda() <= 0) {
			Messages.MessageAlert(this, "Sincronização", "Este terminal não tem retaguarda configurada.");
			return;
		}
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		RelSincDialogBinding b = RelSincDialogBinding.inflate(getLayoutInflater());
		dialog.setContentView(b.getRoot());
		final List<Long> selecionadas = getSelecionadas();
		b.textViewMsg.setText("Enviar vendas à retaguarda");
		b.textViewSincMessage.setText(dbHelper.getSumVendNotSync() + " venda(s) não enviada(s), "
				+ selecionadas.size() + " selecionada(s).");
		b.btnSincSelecionados.setEnabled(selecionadas.size() > 0);
		b.btnSincNaoEnviados.setOnClickListener(v -> {
			dialog.dismiss();
			new SincTask(this, new ArrayList<Long>()).execute();
		});
		b.btnSincSelecionados.setOnClickListener(v -> {
			dialog.dismiss();
			new SincTask(this, selecionadas).execute();
		});
		b.btnDesistir.setOnClickListener(v -> dialog.dismiss());
		dialog.show();
	}

	/** Reenvia todas as vendas da lista, mesmo as já enviadas. */
	private void ShowDialogReenvio() {
		AlertDialog.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			builder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Light_Dialog));
		} else {
			builder = new AlertDialog.Builder(this);
		}
		builder.setTitle(getString(R.string.dialog_confirmacao));
		builder.setMessage("Reenviar à retaguarda as " + dataAdapter.getCount() + " venda(s) da lista?");
		builder.setNeutralButton(getString(R.string.dialog_cancelar), null);
		builder.setPositiveButton(getString(R.string.dialog_confirmar), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which) {
				List<Long> todas = new ArrayList<Long>();
				for (int i = 0; i < dataAdapter.getCount(); i++) todas.add(dataAdapter.getItemId(i));
				new SincTask(ActivityRelSincWeb.this, todas).execute();
			}
		});
		builder.show();
	}

	/** Marca as vendas pedidas como não enviadas e envia todas as pendentes. */
	class SincTask extends AsyncTask<Void, Void, Exception> {
		private final Context ctx;
		private final List<Long> reenviar;
		private final CustomProgressDialog customPd;

		SincTask(Context ctx, List<Long> reenviar) {
			this.ctx = ctx;
			this.reenviar = reenviar;
			customPd = new CustomProgressDialog(ctx);
		}

		@Override
		protected void onPreExecute() {
			customPd.setTitle("Sincronização");
			customPd.setMessage("Enviando vendas...");
			customPd.show();
		}

		@Override
		protected Exception doInBackground(Void... params) {
			for (Long id : reenviar) {
				dbHelper.SetVendaSinc(id, 0, 0, "");
			}
			return ActivityVen.WebServiceVendasJ(ctx, ActivityVen.sVersaoApk);
		}

		@Override
		protected void onPostExecute(Exception erro) {
			try {
				customPd.dismiss();
			} catch (Exception e) {
			}
			DisplayListViewSync();
			final Dialog dialog = new Dialog(ctx);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			final RelSincResultBinding b = RelSincResultBinding.inflate(getLayoutInflater());
			dialog.setContentView(b.getRoot());
			int iPendentes = dbHelper.getSumVendNotSync();
			if (erro == null) {
				b.textViewTitle.setText("Vendas enviadas");
				b.textViewMsg.setText(iPendentes == 0 ? "Todas as vendas foram sincronizadas." : iPendentes + " venda(s) pendente(s).");
				b.btnSincMostrarDetalhes.setVisibility(View.GONE);
			} else {
				b.textViewTitle.setText("Falha na sincronização");
				b.textViewMsg.setText(iPendentes + " venda(s) não enviada(s).");
				b.btnSincMostrarDetalhes.setOnClickListener(v -> b.textViewMsg.setText(String.valueOf(erro.getMessage())));
			}
			b.btnOK.setOnClickListener(v -> dialog.dismiss());
			dialog.show();
		}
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
