/*
 * Lists pending pre-orders fetched from the web service and lets the user import one into a local
 * sale. On start, ListaPrePedidosTaskJ first syncs price tables changed since the stored sync
 * time, then fetches the pre-order list into lstPrePedidos and passes it to DisplayPrePedido,
 * which builds a filterable list and its click handler. A swipe-refresh calls refreshContent,
 * which fetches the list again without the price sync. A tap stores the row in
 * listaPrePedidoSelected and, unless it already exists locally, runs insereVendaTaskJ. That task
 * calls setBloqueioPreVenda, then writes the client and items locally and closes the screen.
 */
package br.com.lorsavan.tabvarejo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.NavUtils;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.ActivityVen;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.webservicesJson.ListaPrePedidoJ;
import br.com.lorsavan.tabvarejo.webservicesJson.TabPrecoJ;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceJson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ActivityVendPreVendaResgataInteg extends Activity {


	/**
	 * Not read or written anywhere in this class.
	 */
	private static  Cursor cursor;
	private  SwipeRefreshLayout mswipelayout;
    private EditText  myFilter;
    /**
     * Opened once in onCreate and shared by the list display, the click handler and both
     * background tasks.
     */
    private  DBAdapter dbHelper;
	private mPrePedidoAdapter dataAdapter = null;
	/**
	 * Replaced with a new list by both fetch paths rather than cleared. The adapter is built on
	 * this list, so filtering also rewrites its contents through clear and add.
	 */
	private ArrayList<ListaPrePedidoJ> lstPrePedidos = new ArrayList<ListaPrePedidoJ>();
	/**
	 * Set by the list click handler and read later by insereVendaTaskJ, both on its worker thread
	 * and in onPostExecute. It must be set before that task is executed.
	 */
	public ListaPrePedidoJ listaPrePedidoSelected;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vend_pre_venda_resgata_integ);

		Typeface typefaceCondensed = Typeface.createFromAsset(getAssets(),
				"fonts/RobotoCondensed-Regular.ttf");
		TextView textviewheader = (TextView) findViewById(R.id.txtheader);
		// The configured color is used only when its text is longer than two characters. It is
		// stored without the leading '#', which is added before parsing.
		if (DBAdapter.CONFIGS.get_cfg_oem_cor().length() > 2)
			textviewheader.setTextColor(Color.parseColor("#"+DBAdapter.CONFIGS.get_cfg_oem_cor()));
		textviewheader.setTypeface(typefaceCondensed);
		myFilter = (EditText) findViewById(R.id.myFilterPrePedido);
		
		
		dbHelper = new DBAdapter(this);
		// The adapter must be open before the fetch task below runs, because that task calls
		// getConfigs and writes price data through it.
		dbHelper.open();

		// impede a abertura automática do keybord na abertura da tela
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		mswipelayout = ((SwipeRefreshLayout) ActivityVendPreVendaResgataInteg.this
				.findViewById(R.id.swipe_refresh_layout));
		mswipelayout.setColorSchemeResources(R.color.orange , R.color.green,
				R.color.blue);
		// A pull gesture reloads only the pre-order list. The price-table sync runs only once,
		// from onCreate.
		mswipelayout.setOnRefreshListener(new  SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshContent();
			}
		});


		// The task's progress dialog is created in its field initializer, so the task must be
		// constructed on the UI thread, as here.
		ListaPrePedidosTaskJ oListaPrePedidosTask = new ListaPrePedidosTaskJ();
		oListaPrePedidosTask.execute();



		Utils.InitOem(this, DBAdapter.CONFIGS, "   ");
		setupActionBar();
	}


	private void setupActionBar() {
		// The action bar up button is enabled only on API 11 and later, where getActionBar exists.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:

				// Returns to the parent activity declared for this screen instead of simply
				// finishing.
				NavUtils.navigateUpFromSameTask(this);

				return true;
		}
		return super.onOptionsItemSelected(item);
	}





	/**
	 * The fetch runs in a Runnable on a worker thread. Alerts and list updates are posted to a
	 * Handler bound to the calling thread's looper, so they run back on that thread.
	 */
	public void refreshContent() {
		final Handler handler = new Handler();
		final Runnable r = new Runnable() {
			public void run() {

					try {

                        // Reloads DBAdapter.CONFIGS so that the store, company and password sent
                        // to the service match the stored settings.
                        dbHelper.getConfigs();
                        ListaPrePedidoJ[] listaPrePedidoJ = WebServiceJson.getListaPrePedidos(DBAdapter.CONFIGS.get_cfg_loja_id()
                                ,
                                DBAdapter.CONFIGS.get_cfg_empresa_id(),
                                DBAdapter.CONFIGS.get_cfg_senha_ws());

                        // The new list is built only after the call succeeds. On failure
                        // lstPrePedidos keeps its previous rows.
                        lstPrePedidos = new ArrayList<ListaPrePedidoJ>();

                        for (int i = 0; i < listaPrePedidoJ.length; i++) {

                            lstPrePedidos.add(listaPrePedidoJ[i]);
                        }

					} catch (final Exception e) {
						handler.post(new Runnable() {
							public void run() {
						Messages.MessageAlert(ActivityVendPreVendaResgataInteg.this, " Erro ao obter lista dos Pedidos",
								" Desculpe-nos pois houve um erro ao obter a lista de Pré-Pedidos " +
										"\n Informe-nos a mensagem de erro a seguir mas antes faça as checagens sugeridas " +
										"\n (desculpe-nos novamente se a mensagem não estiver em seu idioma )\n\n" +
										" 1 - Verifique dados da empresa, loja , terminal e senha ws em 'Parâmetros do sistema'\n" +
										" 2 - Verifique se o Wi-Fi ou conexão de rede esteja ativa" +
										" \n 3 - Verifique se possui conexão com Internet (navegue em algum site, por exemplo ) \n\n" +
										"MENSAGEM : " + e.toString());
							}
						});
						// The finally block still runs after this return. It stops the spinner and
						// redisplays whatever lstPrePedidos held before the failed call.
						return;
					}
					finally {
						// Runs on success and on failure so the swipe indicator never stays
						// spinning.
						handler.post(new Runnable() {
							public void run() {
						mswipelayout.setRefreshing(false);
						DisplayPrePedido(ActivityVendPreVendaResgataInteg.this, lstPrePedidos);
							}
						});

					}

			}
		};
		new Thread(r).start();
	}

	//EXIBIR A LISTA DE ORCAMENTOS EM UMA LISTVIEW UTILIZANDO ADAPTERS
	public void DisplayPrePedido(Context ctx, ArrayList<ListaPrePedidoJ> listaPrePedido){
		//LIMPA O CAMPOS DE BUSCA AO REFRESCAR A LISTA DE ORCAMENTO
		myFilter.setText("");

		// A new adapter is created on every refresh. The text is cleared first so the new list
		// starts unfiltered.
		dataAdapter = new mPrePedidoAdapter(ctx, R.layout.vendprevendaresgata_integr_info,
				listaPrePedido);

		final ListView listView = (ListView) findViewById(R.id.listViewPrePedido);
		listView.setAdapter(dataAdapter);
		listView.setTextFilterEnabled(true);
		myFilter.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				// Reads the dataAdapter field at call time, so typing always filters the adapter
				// currently set, even after a refresh replaces it.
				dataAdapter.getFilter().filter(s.toString());
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				// Read from the adapter by position, so after filtering it is the visible row, not
				// the row at that index in the full list.
				listaPrePedidoSelected = (ListaPrePedidoJ) parent.getItemAtPosition(position);

				//TODO - SERIA PRATICO SE EXTRAISSE A viewHolder e obtiver o OrcamentoID para facilitar a pequsia na tabela OS_ZL
				if (dbHelper.hasOSZipLube(String.valueOf(listaPrePedidoSelected.getCodPreVenda())  )  ) {

                    // When a local record already uses this pre-order code, nothing is imported
                    // and only this notice is shown.
                    Messages.MessageAlert(ActivityVendPreVendaResgataInteg.this,  "Ordem de Serviço já existente",
                            "Encontramos a OS no. " + listaPrePedidoSelected.getCodPreVenda() + " em seu banco de dados. \n" +
                                    "Ao reimprimir o documento fiscal tentaremos sincronizá-la novamente com o Zip System (alterando o status para 'Faturada')");
                }
				else {

					// Runs only for codes not found locally. It needs listaPrePedidoSelected,
					// which was assigned just above.
					insereVendaTaskJ oinsereVendaTaskJ = new insereVendaTaskJ();
					oinsereVendaTaskJ.execute();
                }

			}
		});
	}

	/**
	 * Keeps two private copies of the list it is given. originalList never changes and is always
	 * the source for filtering. filteredList holds the current visible subset and is what getView
	 * reads.
	 */
	private class mPrePedidoAdapter extends ArrayAdapter<ListaPrePedidoJ> {

			private ArrayList<ListaPrePedidoJ> filteredList;
			private ArrayList<ListaPrePedidoJ>  originalList;
            private PrePedidoFilter filter;

			public mPrePedidoAdapter(Context context, int textViewResourceId,
									  ArrayList<ListaPrePedidoJ> orcamentosList) {
				super(context, textViewResourceId, orcamentosList);
				this.filteredList = new ArrayList<ListaPrePedidoJ>();
				filteredList.addAll(orcamentosList);
				originalList = new ArrayList<ListaPrePedidoJ>();
                originalList .addAll(orcamentosList);

			}

            @Override
            public Filter getFilter() {
                // Created lazily and reused, so every keystroke goes through the same filter
                // instance.
                if (filter == null) {
                    filter = new PrePedidoFilter();
                }

                return filter;
            }

            // OTIMIZAR O DESEMPENHO DO LISTVIEW EVITANDO CHAMADAS EXCESSIVAS AO findViewById()
            //SIMPLIFICANDO AS CHAMADAS CRIANDO UM PADRAO VIEW HOLDER
            private class ViewHolder {

                TextView tvOrcamentoId;
                TextView tvClienteNome;
                TextView tvDataPrePedido;
                TextView tvInfoDestChecado;

            }

            @Override
			public View getView(int position, View convertView, ViewGroup parent) {
				Log.v("ConvertView", String.valueOf(position));
                ViewHolder holder;
				if (convertView == null) {
					LayoutInflater vi = (LayoutInflater) getSystemService(
							Context.LAYOUT_INFLATER_SERVICE);
					// Inflated only when no recycled row is supplied. Recycled rows reuse the
					// ViewHolder stored in their tag, avoiding repeated findViewById calls.
					convertView = vi.inflate(R.layout.vendprevendaresgata_integr_info, null);

                    holder = new ViewHolder();
					holder.tvOrcamentoId = (TextView) convertView.findViewById(R.id.textViewOrcamentoID);
					holder.tvClienteNome = (TextView) convertView.findViewById(
							R.id.textViewClienteNome);
                    holder.tvDataPrePedido = (TextView) convertView .findViewById(
							R.id.textViewDataPrePedido);
					holder.tvInfoDestChecado = (TextView) convertView
							.findViewById(R.id.textViewInfoDestChecado);

                    convertView.setTag(holder);
				}
                else
                {
                    holder = (ViewHolder) convertView.getTag();
                }


				// Indexes filteredList rather than the base adapter's list. publishResults keeps
				// the two the same length, so the position is valid.
				ListaPrePedidoJ listaPrePedido = filteredList.get(position);
                holder.tvOrcamentoId.setText(String.valueOf(listaPrePedido.getCodPreVenda()));
				holder.tvClienteNome.setText(listaPrePedido.getCliente().getNome());
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				try
				{
					// An ISO-style value has its 'T' replaced by a space and is cut to 19
					// characters, dropping any fraction or zone suffix. For example, a value
					// ending in "T08:30:15.123-03:00" becomes "... 08:30:15". It is then parsed
					// and shown as dd/MM/yyyy HH:mm:ss. substring requires at least 19 characters.
					Date dtPrePedido	= format.parse(listaPrePedido.getDataPrepedido().replace("T", " ").substring(0,19));
					holder.tvDataPrePedido.setText(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(dtPrePedido));
				}
				catch (Exception ex)
				{
					// If parsing fails, the text, trimmed to at most 19 characters, is shown as it stands.
					String sData = listaPrePedido.getDataPrepedido() == null ? "" : listaPrePedido.getDataPrepedido().replace("T", " ");
					holder.tvDataPrePedido.setText(sData.length() > 19 ? sData.substring(0,19) : sData );
				}

				// INVISIBLE rather than GONE keeps the row layout the same whether or not the
				// marker is shown.
				if (listaPrePedido.isInfoDestChecado()) {
                   holder.tvInfoDestChecado.setVisibility(View.VISIBLE);
				} else {
                    holder.tvInfoDestChecado.setVisibility(View.INVISIBLE);
				}

				return convertView;
			}

            // OTIMIZAR O DESEMPENHO DA BUSCA CONSIDERANDO QUALQUER PALAVRA EM QUALQULUER POSICAO DA STRING
            private class PrePedidoFilter extends Filter {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // Lowercased so that matching against lowercased client names ignores case.
                    // Codes are digits, so case does not affect them.
                    constraint = constraint.toString().toLowerCase();
                    FilterResults result = new FilterResults();
                    if (constraint != null && constraint.toString().length() > 0) {
                        ArrayList<ListaPrePedidoJ> filteredItems = new ArrayList<ListaPrePedidoJ>();

                        //PROCURA e monta um o vetor filtrado a partir do original listOriginal
                        for (int i = 0, l = originalList.size(); i < l; i++) {
                            ListaPrePedidoJ listaPrePedido = originalList.get(i);
                            String sOrcamentoId = String.valueOf(listaPrePedido.getCodPreVenda());
							String sClienteNome = "";
							if ( listaPrePedido.getCliente().getNome() != null) {
								sClienteNome = listaPrePedido.getCliente().getNome().toLowerCase();
							}

                           // A row matches when the typed text appears anywhere in its code or
                           // name. For example, "12" matches code 3125 and also a name containing
                           // "12". A null name is treated as empty, so it can only match by code.
                           if (sOrcamentoId.contains(constraint) || sClienteNome.contains(constraint))  {

                                filteredItems.add(listaPrePedido);
                            }
                        }
                        result.count = filteredItems.size();
                        result.values = filteredItems;
                    } else {
                        synchronized (this) {
                            // Empty text returns originalList itself rather than a copy, restoring
                            // the full set.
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

                    // filteredList is updated first so getView reads the new subset. The base list
                    // is then rebuilt from it so that getCount agrees.
                    filteredList = (ArrayList<ListaPrePedidoJ>) results.values;
                    notifyDataSetChanged();
                    // clear and add change the list the adapter was built on, which is
                    // lstPrePedidos, but never originalList.
                    clear();
                    for (int i = 0, l = filteredList.size(); i < l; i++) {
                        add(filteredList.get(i));
                    }
                    notifyDataSetInvalidated();
                }
            }
			
        }

	class ListaPrePedidosTaskJ extends AsyncTask<Void, Void, Void> {

		Exception ERRO = null;
		/**
		 * Shown as soon as the task is constructed, on the constructing thread. It is dismissed in
		 * onPostExecute on every outcome.
		 */
		ProgressDialog pd = ProgressDialog.show(ActivityVendPreVendaResgataInteg.this,
				" Lista de Ordens de Serviço", " Obtendo ordens de serviço disponíveis ",
				true, false);

		@Override
		protected Void doInBackground(Void... params) {
			pd.show();
			try {

				dbHelper.getConfigs();


				//verifica as tabelas de precos atualizadas pela cloud
				SimpleDateFormat sdfDataHora = new SimpleDateFormat("yyyyMMddHHmmss");
				// The stored sync time uses the 14-digit yyyyMMddHHmmss pattern. The 8-digit
				// "20010101" value is expanded to 14 digits so it can be parsed with that pattern.
				String sFirstDate = DBAdapter.CONFIGS.get_cfg_dt_last_sinc().equals("20010101")?"20010101010101" :DBAdapter.CONFIGS.get_cfg_dt_last_sinc();

				Date dtLastSinc = sdfDataHora.parse(sFirstDate);
				// The last sync time is sent as dd/MM/yyyy HH:mm, so seconds are dropped from the
				// request.
				TabPrecoJ[] tabprecoJ = WebServiceJson.getTabeladePrecos(DBAdapter.CONFIGS.get_cfg_loja_id(),
						DBAdapter.CONFIGS.get_cfg_empresa_id(),
						DBAdapter.CONFIGS.get_cfg_senha_ws(),
						new SimpleDateFormat("dd/MM/yyyy HH:mm").format(dtLastSinc),
						DBAdapter.CONFIGS.get_cfg_terminal_mac() +"");
				// Groups are written before products. Both use the same downloaded price-table
				// array.
				dbHelper.InsertOrReplaceGruposJ(tabprecoJ, true);
				dbHelper.InsertOrReplaceProdutosBulkZ(tabprecoJ);
				// The sync time advances to now, in memory and in the database, only after both
				// inserts succeed. Any earlier exception leaves it unchanged, so the next run asks
				// for the same changes again.
				sFirstDate = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
				DBAdapter.CONFIGS.set_cfg_dt_last_sinc(sFirstDate);
				 dbHelper
						.updateCfgDtLastSinc( sFirstDate );
				Log.i("Cloud Update Zip Sinc at " ,
						new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()) + "  with " + tabprecoJ.length + " update" );



				// Reached only if the price sync succeeded. A price-table error therefore also
				// prevents the pre-order list from loading.
				ListaPrePedidoJ[] listaPrePedidoJ = WebServiceJson.getListaPrePedidos(DBAdapter.CONFIGS.get_cfg_loja_id()
						,
						DBAdapter.CONFIGS.get_cfg_empresa_id(),
						DBAdapter.CONFIGS.get_cfg_senha_ws());

				lstPrePedidos = new ArrayList<ListaPrePedidoJ>();

				for (int i = 0; i < listaPrePedidoJ.length; i++) {

					lstPrePedidos.add(listaPrePedidoJ[i]);
				}

			} catch (Exception e ) {
				// The exception is kept for onPostExecute, because alerts can only be shown from
				// the UI thread.
				ERRO = e;
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pd.dismiss();
			if (ERRO!=null){
				Messages.MessageAlert(ActivityVendPreVendaResgataInteg.this, " Erro ao obter  Ordens de Serviço",
						" Desculpe-nos pois houve um erro ao obter a lista de O.S." +
								" \n Informe-nos a mensagem de erro a seguir mas antes faça as checagens sugeridas" +
								" \n (desculpe-nos novamente se a mensagem não estiver em seu idioma )\n\n" +
								" 1 - Verifique dados da empresa, loja , terminal e senha ws em 'Parâmetros do sistema'\n" +
								" 2 - Verifique se o Wi-Fi ou conexão de rede esteja ativa" +
								" \n 3 - Verifique se possui conexão com Internet (navegue em algum site, por exemplo ) \n\n" +
								"MENSAGEM : " + ERRO.toString());

			}
			else
			{
				// The list is displayed only when both the sync and the fetch succeeded. On error
				// the previous screen contents stay in place.
				DisplayPrePedido(ActivityVendPreVendaResgataInteg.this, lstPrePedidos);
			}

		}

	}

// BUSCA o Pre-Pedido online , salva localmente e marca na ao servidor cloud para nao ser baixado por outra estacao
	class insereVendaTaskJ extends AsyncTask<Void, Void, Void> {
		/**
		 * Carries any failure from the worker thread to onPostExecute. When it is set, nothing is
		 * written locally.
		 */
		Exception ERRO = null;
		ProgressDialog pd = ProgressDialog.show(ActivityVendPreVendaResgataInteg.this,
				" Capturando Orçamento", " Obtendo dados do Orçamento selecionado ", true, false);

		@Override
		protected Void doInBackground(Void... params) {
			pd.show();

			try {
				dbHelper.getConfigs();

						// Sent for the selected pre-order's code with state 0. The local import in
						// onPostExecute happens only if this call does not throw.
						WebServiceJson.setBloqueioPreVenda(listaPrePedidoSelected.getCodPreVenda(), DBAdapter.CONFIGS.get_cfg_loja_id(),
                                0 /*bloqueado*/ ,
								DBAdapter.CONFIGS.get_cfg_empresa_id(),
								DBAdapter.CONFIGS.get_cfg_senha_ws());


			} catch (Exception e) {
				ERRO = e;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pd.dismiss();
			if (ERRO!=null){
				Messages.MessageAlert(ActivityVendPreVendaResgataInteg.this, " Erro ao obter dados do Orçamento",
						" Desculpe-nos pois houve um erro ao obter a lista de Pré-Pedidos " +
								"\n Informe-nos a mensagem de erro a seguir mas antes faça as checagens sugeridas " +
								"\n (desculpe-nos novamente se a mensagem não estiver em seu idioma )\n\n" +
								" 1 - Verifique dados da empresa, loja , terminal e senha ws em 'Parâmetros do sistema'\n" +
								" 2 - Verifique se o Wi-Fi ou conexão de rede esteja ativa" +
								" \n 3 - Verifique se possui conexão com Internet (navegue em algum site, por exemplo ) \n\n" +
								"MENSAGEM : " + ERRO.toString());
			}
			else {
				//INSERE O CLIENTE E OS PRODUTOS DO PRE-PEDIDO ONLINE
				int iClienteId = dbHelper.Insert_Update_ClienteZ(listaPrePedidoSelected);
				// Items are written on the UI thread in onPostExecute, in server order. The last
				// argument is true only for the first item, i == 0.
				for (int i = 0; i < listaPrePedidoSelected.getItens().length; i++) {

					dbHelper.Lanca_ItemZ(listaPrePedidoSelected.getItens()[i].getCodVenda(),
							listaPrePedidoSelected.getItens()[i].getIdgrupo(),
							listaPrePedidoSelected.getItens()[i].getValorUnitario(),
							listaPrePedidoSelected.getItens()[i].getQuantidade(),
							listaPrePedidoSelected.getItens()[i].getValorDesconto(),
							DBAdapter.CONFIGS.get_cfg_empresa_id(),
							DBAdapter.CONFIGS.get_cfg_loja_id(),
							DBAdapter.CONFIGS.get_cfg_terminal_id(),
							DBAdapter.USER_LOGGED.get_id(),
							iClienteId,
                            new Date(),
							String.valueOf(listaPrePedidoSelected.getCodPreVenda()),
							(i==0));

				}

				// Rounds totals to 3 decimals, but only where a digit exists beyond the fourth
				// decimal. For example, 10.12345 rounds to 10.1235 at 4 places, which differs, so
				// it is stored as 10.123. A value of 10.1235 is unchanged.
				dbHelper.executeSQL("update venda_produto set vprod_total =round (vprod_total , 3) where round (vprod_total , 4) " +
						"<> vprod_total");

				// Passes the imported client's CPF/CNPJ through a static field of ActivityVen for
				// use after this screen closes.
				ActivityVen.sCPF_CNPJZ = listaPrePedidoSelected.getCliente().getCPF();

				// Closes the screen only after a successful import. On error the list stays open
				// so the user can retry.
				finish();



			}


		}
            	}
}
