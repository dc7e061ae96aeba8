/*
 * Lists the current day's orders from the local database as tiles and sends a tapped order to the
 * sale screen. The constructor opens DBAdapter and keeps one cursor. getView moves that cursor to
 * each row, fills per-row fields, builds the tile text as HTML and attaches a PedidoBtnListener
 * holding copies of that row's values. A click sets static values on ActivityVen and ActivityMain,
 * then calls Show_Done or Show_Receber_Pedido depending on the order status. On a server that
 * shares auxiliary terminals, those two methods first take a lock row on the server through
 * pedidoSemaforoTask and esperaSemaforo, then call themselves again to navigate.
 */
package br.com.lorsavan.tabvarejo.dm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import br.com.lorsavan.tabvarejo.ActivityMain;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.ActivityVen;
import br.com.lorsavan.tabvarejo.android.ActivityVendComanda;
import br.com.lorsavan.tabvarejo.android.ActivityVendDelivery;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceLocal;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The adapter is backed directly by the cursor rather than a list, so the count and every row read
 * go to mCursor.
 */
public class PedidoListaAdapter extends BaseAdapter {
	private Context mContext;
	private int WIDTHPIXELS = 0,HEIGHTPIXELS=0;
	private Typeface TYPEFACE;
	private DBAdapter dbHelper;
	private Cursor mCursor = null;
	private String sStatusPedido="";
	/**
	 * These per-row fields hold only the row last bound in getView. The click listener takes its
	 * own copies because binding the next row overwrites them.
	 */
	private String sPedido_id, sNome_Cliente,sCPF_CNPJ="";
	/**
	 * Query column holding the minutes figure that is passed to calculaTempoConsumo and compared
	 * with 30 to choose the snooze background.
	 */
	private static String COLUMN_MINUTOS = "minutos";
	/**
	 * Static, so each constructor call sets the column mode for every instance; getView reads it
	 * only when it inflates a new tile.
	 */
	private static int iNumColumns=7;
	/**
	 * Public and static, so after a getView call dValorFormaPagto and dValorTroco hold the last
	 * bound row's values. dValorTotal is never assigned in this class; getView only compares it
	 * with each row's payment amount.
	 */
	public static double dValorFormaPagto =0, dValorTroco=0,dValorTotal=0;
	private String sDescricaoFormaPagto=null, sDescricaoTroco="";
	private double dValorTaxa = 0;
	private double dAdditionalFees =0;
	/**
	 * Static; the constructor sets both and joins them into the ordering argument passed to
	 * getAllPedidos.
	 */
	private static String sOrderBy="";
	private static String sOrderAscDesc="";
	private String sAppIntegrado = "";
	private String orderFees="";

	private String sAppEntregaTipo="";
	private String sEndereco_Cliente="";
	private String sEnderecoNro_Cliente="";
	private String sEnderecoBairro_Cliente="";
	private String sEnderecoCidade_Cliente="";
	private String sEntregador_Nome="";
    private String sDataEntregaAgendada="";
	private int idCliente = 0;
	private double dValorDesconto = 0;
	private String sVendaTerminalNome = "";
	private int orderId = 0;

	public PedidoListaAdapter() {
		super();
	}

	/**
	 * Opens the database and runs getAllPedidos for today's date once; the cursor is kept for the
	 * adapter's life. Any failure is only logged, leaving mCursor null, and getCount then reports
	 * zero.
	 */
	public PedidoListaAdapter(Context c, int widthpixels, int heightpixels, Typeface typeface, int numColumns, String sOrderByParam, String sOrderAscDescParam ) {
		mContext = c;
		WIDTHPIXELS = widthpixels;
		HEIGHTPIXELS = heightpixels;
		TYPEFACE = typeface;
		iNumColumns = numColumns;
		sOrderBy = sOrderByParam;
		sOrderAscDesc = sOrderAscDescParam;
		try {
			dbHelper = new DBAdapter(mContext);
			dbHelper.open();
			if (mCursor==null)
				mCursor = dbHelper.getAllPedidos(new Date(), sOrderBy+sOrderAscDesc, "");
		}
		catch(Exception erro) {
			Log.e("Valor do Erro", erro.toString());
		}
	}

	@Override
	public int getCount() {
		// A null cursor throws here and the catch turns that into zero rows, so an adapter whose
		// query failed shows an empty list.
		try {
			return mCursor.getCount();
		}
		catch(Exception e) {
			return 0;
		}
	}

	/**
	 * Returns the boxed position itself; row data come from the cursor in getView, not from this
	 * method.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Caches a tile's child views in the row's tag so recycled rows skip findViewById.
	 */
	private class ViewHolder{
		LinearLayout layoutContainer,llBtnOrder;
		TextView tvBtnLabel, tvOrderNumber, tvOrderCustomer, tvOrderCourier, tvOrderAddressStreet,tvOrderIfood, tvOrderAddressNumber, tvOrderAddressNeighborhood, tvOrderAddressCity , tvOrderScheduled;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		// The column mode is applied only when a tile is inflated; a recycled tile keeps the
		// visibility and layout params it got then.
		if (convertView == null) {
			LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = li.inflate(R.layout.venddelivery_info, null);
			holder = new ViewHolder();
			holder.layoutContainer = (LinearLayout) convertView.findViewById(R.id.layoutContainer);
			holder.tvBtnLabel = (TextView) convertView.findViewById(R.id.tvBtnLabel);

			holder.llBtnOrder = (LinearLayout) convertView.findViewById(R.id.llBtnOrder);

			holder.tvOrderIfood= (TextView) convertView.findViewById(R.id.tvOrderIfood);
			holder.tvOrderNumber= (TextView) convertView.findViewById(R.id.tvOrderNumber);
			holder.tvOrderCustomer= (TextView) convertView.findViewById(R.id.tvOrderCustomer);
			holder.tvOrderAddressStreet= (TextView) convertView.findViewById(R.id.tvOrderAddressStreet);
			holder.tvOrderAddressNumber= (TextView) convertView.findViewById(R.id.tvOrderAddressNumber);
			holder.tvOrderAddressNeighborhood= (TextView) convertView.findViewById(R.id.tvOrderAddressNeighborhood);
			holder.tvOrderAddressCity= (TextView) convertView.findViewById(R.id.tvOrderAddressCity);
			holder.tvOrderScheduled= (TextView) convertView.findViewById(R.id.tvOrderScheduled);
			holder.tvOrderCourier= (TextView) convertView.findViewById(R.id.tvOrderCourier);


			// Mode 7 shows the text label with wrapped height, and mode 2 shows the label filling
			// the parent's height. Any other value hides the label and shows the llBtnOrder block
			// instead.
			if (iNumColumns == 7) {
				holder.tvBtnLabel.setVisibility(View.VISIBLE);
				holder.llBtnOrder.setVisibility(View.GONE);
				convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
			}
			else if (iNumColumns == 2) {
				holder.tvBtnLabel.setVisibility(View.VISIBLE);
				holder.llBtnOrder.setVisibility(View.GONE);
				convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
			}
			else {
				holder.tvBtnLabel.setVisibility(View.GONE);
				holder.llBtnOrder.setVisibility(View.VISIBLE);
				convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
			}

			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every column read below comes from this row, so the cursor must be positioned before any
		// of them.
		mCursor.moveToPosition(position);

		String sStatusPedido = mCursor.getString(mCursor.getColumnIndex("vend_status"));
		sPedido_id = mCursor.getString(mCursor.getColumnIndex("vend_pedido_id"));
		idCliente = mCursor.getInt(mCursor.getColumnIndex("vend_cli_id"));
		sNome_Cliente = mCursor.getString(mCursor.getColumnIndex("cli_nome"));
		sCPF_CNPJ = mCursor.getString(mCursor.getColumnIndex("cli_cnpj_cpf"));
		dValorFormaPagto = mCursor.getDouble(mCursor.getColumnIndex("vfpag_valor"));
		sDescricaoFormaPagto = mCursor.getString(mCursor.getColumnIndex("form_pag_descricao"));
		dValorTroco = mCursor.getDouble(mCursor.getColumnIndex("vend_vl_troco"));
		dValorTaxa = mCursor.getDouble(mCursor.getColumnIndex("vend_vl_taxa"));
		dAdditionalFees = mCursor.getDouble(mCursor.getColumnIndex("vend_vl_servico"));
		orderFees = mCursor.getString(mCursor.getColumnIndex("vend_order_fees"));
		orderId = mCursor.getInt(mCursor.getColumnIndex("_id"));
		sEndereco_Cliente = mCursor.getString(mCursor.getColumnIndex("cli_endereco"));
		sEnderecoNro_Cliente = mCursor.getString(mCursor.getColumnIndex("cli_endereco_nro"));
		sEnderecoBairro_Cliente = mCursor.getString(mCursor.getColumnIndex("cli_end_bairro"));
		sEnderecoCidade_Cliente = mCursor.getString(mCursor.getColumnIndex("cli_end_cidade"));

		try{
			// A stored customer JSON with more than one non-blank character replaces the name, tax
			// id and address taken from the joined client columns. If parsing throws, the error is
			// logged and the column values stay.
			String customerModel =  mCursor.getString(mCursor.getColumnIndex("vend_cliente_model"));
			if(customerModel != null && customerModel.trim().length() > 1){

				Customer customer = new Customer();
				customer = Customer.fromJson(customerModel);
				sNome_Cliente = customer.getNm();
				sCPF_CNPJ = customer.getTaxId();
				sEndereco_Cliente = customer.getSn();
				sEnderecoNro_Cliente = customer.getNo();
				sEnderecoBairro_Cliente = customer.getNb();
				sEnderecoCidade_Cliente = customer.getCt();

			}
		}
	      catch (Exception e){
			 Log.e("customerNonNormalized", "Error to convert to customer model:" + e.getMessage());
		  }

		sEntregador_Nome = mCursor.getString(mCursor.getColumnIndex("usua_nome"));
		sDataEntregaAgendada =  mCursor.getString(mCursor.getColumnIndex("vend_dtentrega_agendada"));
		dValorDesconto = mCursor.getDouble(mCursor.getColumnIndex("vend_vl_desc"));

		Log.d("PedidoListaAdapter", "dValorDesconto ->" + dValorDesconto );
		sAppIntegrado = mCursor.getString(mCursor.getColumnIndex("vend_app_integrado"));
		sAppEntregaTipo = mCursor.getString(mCursor.getColumnIndex("vend_app_entrega_tipo"));

		// A null delivery type becomes empty. Any type containing P becomes the label " (Retira) "
		// and everything else becomes the empty string, so later checks see the label, not the raw
		// code.
		if(sAppEntregaTipo==null) sAppEntregaTipo ="";

		if (sAppEntregaTipo != null) {
			if (sAppEntregaTipo.contains("P"))
				sAppEntregaTipo = " (Retira) ";
			else
				sAppEntregaTipo = "";
		}
		else
			sAppEntregaTipo = "";


		//Ajuste para nulo
		if (sDescricaoFormaPagto == null) {
			// With no payment method joined, the tile shows DINHEIRO and no change amount.
			dValorTroco = 0;
			sDescricaoFormaPagto = "DINHEIRO";
		}
		//Ajusta troco de forma de pagamento
		if (dValorTotal > dValorFormaPagto)
			dbHelper.setTroco_Desconto(dbHelper.getTicketHeader(), 0.00, 0.00);

		// The change text starts with a break so it sits on its own line in the label;
		// tvOrderNumber strips that break.
		sDescricaoTroco = "<br/><bold>TROCO: "+String.format("%.2f", dValorTroco)+"</bold>";
		// A value such as 135 minutes becomes "2h15min" through calculaTempoConsumo.
		int iMinutos = mCursor.getInt(mCursor.getColumnIndexOrThrow(COLUMN_MINUTOS));
		String sDtUltCons = calculaTempoConsumo(iMinutos);

		// PEDA keeps the default ticket shape and PEDE uses the closed shape. Any other status
		// switches to the snooze shape once more than 30 minutes have passed: status X at 31
		// minutes is snoozed, at 30 it is not.
		int resId = R.drawable.round_button_ticket;

		if (sStatusPedido.equals("PEDA"))
			resId = R.drawable.round_button_ticket;
		else if (sStatusPedido.equals("PEDE"))
			resId = R.drawable.round_button_ticket_closed;
		else if (iMinutos > 30 )
			resId = R.drawable.round_button_ticket_snooze;

		// Pads the local _id to four digits, keeping the last four: 7 gives "0007" and 12345 gives
		// "2345".
		String sVendaID = "0000"+orderId;
		sVendaID = sVendaID.substring(sVendaID.length()-4);

		// The terminal that dispatched the order is read only on a server. Elsewhere it stays
		// empty, and onClick never compares it.
		if (DBAdapter.CONFIGS.get_cfg_eh_servidor() == 1) {
			sVendaTerminalNome = mCursor.getString(mCursor.getColumnIndex("vend_terminal_nome"));
		} else {
			sVendaTerminalNome = "";
		}


		// For app orders with no discount recorded, the app coupon value is used instead; any
		// exception while reading that column leaves the discount at zero.
		if (sAppIntegrado.length() > 1) {
			try {
				if (dValorDesconto == 0) {
					dValorDesconto = mCursor.getDouble(mCursor.getColumnIndex("vend_app_cupom_valor"));
				}
			} catch (Exception e) {	}
		}

		// Integrated orders are those whose app name is longer than one character. Each known
		// name, tested in order, gets its own label color, and the last branch falls back to plain
		// black lowercase. The list form shows the order id's last four characters, which assumes
		// ids of at least four characters.
		if (sAppIntegrado.length() > 1) {
			if(sAppIntegrado.toLowerCase().contains("ifood")) {
				holder.tvOrderIfood.setText(Html.fromHtml("&nbsp;&nbsp;<bold><font color='#616161'>("+sVendaID+")</font>&nbsp;&nbsp;<font color='red'><b>" + sAppIntegrado.toUpperCase() + sAppEntregaTipo + "</b></font>"));
				holder.tvBtnLabel.setText(Html.fromHtml("<font color='red'><b>" + sAppIntegrado.toUpperCase() + sAppEntregaTipo + "</b></font><br/>" +
						sNome_Cliente + "<br /><bold>" + sPedido_id.substring(sPedido_id.length() - 4) + "</bold><br /><small>("+sVendaID+")<br />" + sDtUltCons + "<br />" +
						sDescricaoFormaPagto + ": " + String.format("%.2f", dValorFormaPagto) + " " + sDescricaoTroco + "</small>"));

			}
			else if(sAppIntegrado.toLowerCase().contains("dlv.legal") ) {
				holder.tvOrderIfood.setText(Html.fromHtml("&nbsp;&nbsp;<bold><font color='#616161'>("+sVendaID+")</font>&nbsp;&nbsp;<font color='#2980B9'><b>" + sAppIntegrado.toUpperCase() + sAppEntregaTipo + "</b></font>"));
				try {
					// Numeric ids above 99,999,999 show their last four digits. Smaller ones print
					// as a parsed int without leading zeros, so "00123" shows 123. Ids that do not
					// parse, such as "9876543210" beyond int range, fall to the catch and show
					// their last four characters.
					if (Integer.parseInt(sPedido_id) > 99999999) {
						holder.tvBtnLabel.setText(Html.fromHtml("<font color='#2980B9'><b>" + sAppIntegrado.toUpperCase() + sAppEntregaTipo + "</b></font><br/>" +
								sNome_Cliente + "<br /><bold>" + sPedido_id.substring(sPedido_id.length() - 4) + "</bold><br /><small>("+sVendaID+")<br />" + sDtUltCons + "<br />" +
								sDescricaoFormaPagto + ": " + String.format("%.2f", dValorFormaPagto) + " " + sDescricaoTroco + "</small>"));
					} else {
						holder.tvBtnLabel.setText(Html.fromHtml("<font color='#2980B9'><b>" + sAppIntegrado.toUpperCase() + sAppEntregaTipo + "</b></font><br/>" +
								sNome_Cliente + "<br /><bold>" + Integer.parseInt(sPedido_id) + "</bold><br /><small>("+sVendaID+")<br />" + sDtUltCons + "<br />" +
								sDescricaoFormaPagto + ": " + String.format("%.2f", dValorFormaPagto) + " " + sDescricaoTroco + "</small>"));
					}
				}catch (Exception e) {
					holder.tvBtnLabel.setText(Html.fromHtml("<font color='#2980B9'><b>" + sAppIntegrado.toUpperCase() + sAppEntregaTipo + "</b></font><br/>" +
							sNome_Cliente + "<br /><bold>" + sPedido_id.substring(sPedido_id.length() - 4) + "</bold><br /><small>("+sVendaID+")<br />" + sDtUltCons + "<br />" +
							sDescricaoFormaPagto + ": " + String.format("%.2f", dValorFormaPagto) + " " + sDescricaoTroco + "</small>"));
				}
			}
			else if(sAppIntegrado.toLowerCase().contains("jotaja") ) {
				// Same id rules as the branch above; only the label color differs.
				holder.tvOrderIfood.setText(Html.fromHtml("&nbsp;&nbsp;<bold><font color='#616161'>("+sVendaID+")</font>&nbsp;&nbsp;<font color='#4a1e96'><b>" + sAppIntegrado.toUpperCase() + sAppEntregaTipo + "</b></font>"));
				try {
					if (Integer.parseInt(sPedido_id) > 99999999) {
						holder.tvBtnLabel.setText(Html.fromHtml("<font color='#4a1e96'><b>" + sAppIntegrado.toUpperCase() + sAppEntregaTipo + "</b></font><br/>" +
								sNome_Cliente + "<br /><bold>" + sPedido_id.substring(sPedido_id.length() - 4) + "</bold><br /><small>("+sVendaID+")<br />" + sDtUltCons + "<br />" +
								sDescricaoFormaPagto + ": " + String.format("%.2f", dValorFormaPagto) + " " + sDescricaoTroco + "</small>"));
					} else {
						holder.tvBtnLabel.setText(Html.fromHtml("<font color='#4a1e96'><b>" + sAppIntegrado.toUpperCase() + sAppEntregaTipo + "</b></font><br/>" +
								sNome_Cliente + "<br /><bold>" + Integer.parseInt(sPedido_id) + "</bold><br /><small>("+sVendaID+")<br />" + sDtUltCons + "<br />" +
								sDescricaoFormaPagto + ": " + String.format("%.2f", dValorFormaPagto) + " " + sDescricaoTroco + "</small>"));
					}
				}catch (Exception e) {
					holder.tvBtnLabel.setText(Html.fromHtml("<font color='#4a1e96'><b>" + sAppIntegrado.toUpperCase() + sAppEntregaTipo + "</b></font><br/>" +
							sNome_Cliente + "<br /><bold>" + sPedido_id.substring(sPedido_id.length() - 4) + "</bold><br /><small>("+sVendaID+")<br />" + sDtUltCons + "<br />" +
							sDescricaoFormaPagto + ": " + String.format("%.2f", dValorFormaPagto) + " " + sDescricaoTroco + "</small>"));
				}
			}
			else {
				holder.tvOrderIfood.setText(Html.fromHtml("&nbsp;&nbsp;<bold><font color='#616161'>("+sVendaID+")</font>&nbsp;&nbsp;<font color='#000000'><b>" + sAppIntegrado.toLowerCase() + sAppEntregaTipo + "</b></font>"));
				holder.tvBtnLabel.setText(Html.fromHtml("<font color='#000000'><b>" + sAppIntegrado.toLowerCase() + sAppEntregaTipo + "</b></font><br/>" +
						sNome_Cliente + "<br /><bold>" + sPedido_id.substring(sPedido_id.length() - 4) + "</bold><br /><small>("+sVendaID+")<br />" + sDtUltCons + "<br />" +
						sDescricaoFormaPagto + ": " + String.format("%.2f", dValorFormaPagto) + " " + sDescricaoTroco + "</small>"));
			}
		}
		else {
			// Orders without an app show the full stored order id, unparsed.
			holder.tvOrderIfood.setText(Html.fromHtml("&nbsp;&nbsp;<bold><font color='#616161'>("+sVendaID+")</font>"));

			holder.tvBtnLabel.setText(Html.fromHtml("<font color='red'><b>" + sAppIntegrado.toLowerCase() + sAppEntregaTipo + "</b></font><br/>"+
					sNome_Cliente + "<br /><bold>" + sPedido_id + "</bold><br /><small>("+sVendaID+")<br />" + sDtUltCons + "<br />" +
					sDescricaoFormaPagto + ": " +String.format("%.2f", dValorFormaPagto) +" "+ sDescricaoTroco + "</small>"));
		}



		// The compact number line follows the same id rules as the label above. It drops the
		// change text's leading break so the change stays on the same line.
		if (sAppIntegrado.length() > 1) {
			try {
				if (Integer.parseInt(sPedido_id) > 99999999) {
					holder.tvOrderNumber.setText(Html.fromHtml("<bold>" + sPedido_id.substring(sPedido_id.length() - 4) + "</bold><br /><small>" + sDtUltCons + "<br />" +
							sDescricaoFormaPagto + ": " + String.format("%.2f", dValorFormaPagto) + " " + sDescricaoTroco.replace("<br/>", "") + "</small>"));

				}else {
					holder.tvOrderNumber.setText(Html.fromHtml("<bold>" + Integer.parseInt(sPedido_id) + "</bold><br /><small>" + sDtUltCons + "<br />" +
							sDescricaoFormaPagto + ": " + String.format("%.2f", dValorFormaPagto) + " " + sDescricaoTroco.replace("<br/>", "") + "</small>"));
				}
			}catch (Exception e) {
				holder.tvOrderNumber.setText(Html.fromHtml("<bold>" + sPedido_id.substring(sPedido_id.length() - 4) + "</bold><br /><small>" + sDtUltCons + "<br />" +
						sDescricaoFormaPagto + ": " + String.format("%.2f", dValorFormaPagto) + " " + sDescricaoTroco.replace("<br/>", "") + "</small>"));
			}
		} else {
			holder.tvOrderNumber.setText(Html.fromHtml("<bold>" + sPedido_id + "</bold><br /><small>" + sDtUltCons + "<br />" +
					sDescricaoFormaPagto + ": " + String.format("%.2f", dValorFormaPagto) + " " + sDescricaoTroco.replace("<br/>", "") + "</small>"));

		}


		holder.tvOrderCustomer.setText(sNome_Cliente);
		// By now sAppEntregaTipo is either empty or " (Retira) ", so the RETIRA test is what
		// matches pickup orders; those show a fixed text instead of the address.
		if (sAppEntregaTipo.contains("P") || sAppEntregaTipo.toUpperCase().contains("RETIRA")) { //Retirada no local
			holder.tvOrderAddressStreet.setText("RETIRA NO LOCAL");
			holder.tvOrderAddressNeighborhood.setText("");
			holder.tvOrderAddressCity.setText("");

		} else {
			holder.tvOrderAddressStreet.setText(sEndereco_Cliente + ", " + sEnderecoNro_Cliente);
			holder.tvOrderAddressNeighborhood.setText(sEnderecoBairro_Cliente);
			holder.tvOrderAddressCity.setText(sEnderecoCidade_Cliente);

		}

		// Courier and scheduled time show only for values longer than one character; otherwise
		// their views are removed from the layout.
		if (sEntregador_Nome.length() > 1) {
			holder.tvOrderCourier.setText("Entreg: "+sEntregador_Nome);
			holder.tvOrderCourier.setVisibility(View.VISIBLE);
		}else {
			holder.tvOrderCourier.setVisibility(View.GONE);
		}

        if (sDataEntregaAgendada.length() > 1)
        {
            try{
                // Rewrites a "yyyy/MM/dd HH:mm" value as "dd/MM HH:mm". If parsing throws, the
                // stored text is shown as it is.
                Date dtEntrega =  new SimpleDateFormat("yyyy/MM/dd HH:mm").parse(sDataEntregaAgendada);
                sDataEntregaAgendada = new SimpleDateFormat("dd/MM HH:mm").format(dtEntrega);
            } catch(Exception e){}

            holder.tvOrderScheduled.setText("Ag:"+sDataEntregaAgendada);
            holder.tvOrderScheduled.setVisibility(View.VISIBLE);
        }
        else{
            holder.tvOrderScheduled.setVisibility(View.GONE);

        }


		// The order id goes in the tile's tag and the ticket id becomes its view id, so the tile
		// carries both ids apart from the cursor position.
		holder.layoutContainer.setTag(sPedido_id);
		holder.layoutContainer.setBackgroundResource(resId);
		holder.layoutContainer.setId(mCursor.getInt(mCursor.getColumnIndex("vend_ticket_id")));

		holder.tvBtnLabel.setTypeface(TYPEFACE);
		holder.tvBtnLabel.setPadding(2, 2, 2, 2);
        holder.tvBtnLabel.setShadowLayer(2, 1, 1, Color.WHITE);


		// A new listener on every bind replaces the one on a recycled tile, so a click always acts
		// on the row currently shown.
		holder.layoutContainer.setOnClickListener(new PedidoBtnListener(sPedido_id,sStatusPedido, idCliente, sNome_Cliente, sCPF_CNPJ,dValorTaxa,sAppIntegrado, dValorDesconto, sVendaTerminalNome, dAdditionalFees, orderFees, orderId));

		return convertView;
	}

	/**
	 * Doubles single quotes for the SQL literals built in pedidoSemaforoTask, so d'agua becomes
	 * d''agua; null passes through.
	 */
	private static String sqlText(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Splits minutes into hours and remainder and appends only the parts above zero: 135 gives
	 * "2h15min", 120 gives "2h" and 45 gives "45min". Zero or negative input yields "seg. atrás".
	 */
	public String calculaTempoConsumo(int minutos){
		String sRetorno="";
		int ihoras, iminutos;

		ihoras = minutos / 60;
		iminutos = minutos % 60;

		if (ihoras > 0)
			sRetorno = String.valueOf(ihoras)+"h";
		if (iminutos > 0)
			sRetorno += String.valueOf(iminutos)+"min";
		if (sRetorno.equals(""))
			sRetorno = "seg. atrás";
		return sRetorno;
	}

	/**
	 * Keeps one row's values from bind time and, on click, sets the shared state the sale screen
	 * reads before it is opened.
	 */
	class PedidoBtnListener implements View.OnClickListener {
		//On click, chamar o activity de lancamento de pedidos.
		private String sPedidoId, sStatusPedido, sNomeCliente, sCPF_CNPJ, sAppIntegrado,sTerminalNome="";
		private int idCliente,orderId = 0;
		private double dValorTaxa, dValorDesconto, dAdditionalFees;
		private String orderFees;

		public PedidoBtnListener(String Pedido_id, String statuspedido, int idcliente, String snome_cliente,  String scpf_cnpj,double dvalortaxa,String sAppIntegrado, double dValorDesconto, String sTerminalNome, double additionalFeesAmount, String orderFeesJson, int orderId) {
			sPedidoId = Pedido_id;
			sStatusPedido = statuspedido;
			idCliente = idcliente;
			sNomeCliente = snome_cliente;
			sCPF_CNPJ = scpf_cnpj;
			dValorTaxa  = dvalortaxa;
			this.sAppIntegrado = sAppIntegrado;
			this.dValorDesconto = dValorDesconto;
			this.sTerminalNome = sTerminalNome;

			this.dAdditionalFees = additionalFeesAmount;
			this.orderFees = orderFeesJson;
			this.orderId = orderId;
		}

		@Override
		public void onClick(View v) {

			// These statics carry the delivery fee, extra fee and discount into ActivityVen. A
			// zero extra fee is stored as -0.001, so ActivityVen never sees exactly zero here.
			ActivityVen.dValorServicoEntrega = dValorTaxa;
			ActivityVen.dValorServicoAux = dAdditionalFees;
			if(ActivityVen.dValorServicoAux == (double)0){
				ActivityVen.dValorServicoAux = -0.001;
			}

			try {
				// The fees text is passed on only when it is present and, upper-cased, lacks the
				// marker checked here. Otherwise orderFeesOpenDelivery keeps its previous value.
				if(orderFees != null && !orderFees.toUpperCase().contains("IFOOD")) {
					ActivityVen.orderFeesOpenDelivery = this.orderFees;
				}
			}catch (Exception e){

			}

			ActivityVen.dValorDescontoConta = dValorDesconto;

			ActivityMain.sAppIntegrado = sAppIntegrado;
			// The profile is looked up for the logged-in user on every click, whatever the status.
			Perfil perfil = dbHelper.getPerfilPermissao(DBAdapter.USER_LOGGED.get_id());

			// PEDA opens the order through Show_Done. PEDE goes to receiving, where a server
			// refuses an order dispatched by another terminal by comparing the stored terminal
			// name with this station's name.
			if (sStatusPedido.equals("PEDA" )) {
				Show_Done(mContext, sPedidoId, idCliente, sNomeCliente, sCPF_CNPJ, orderId);
			}
			else if (sStatusPedido.equals("PEDE" )) {
				if (DBAdapter.CONFIGS.get_cfg_eh_servidor() == 1) {

					// The station name is the configured name when it is longer than two
					// characters, otherwise the terminal MAC. The same rule recurs in Show_Done,
					// Show_Receber_Pedido and the lock task.
					String sNomeEstacao="";
					if (DBAdapter.CONFIGS.get_cfg_nome_estacao().length() > 2)
						sNomeEstacao = DBAdapter.CONFIGS.get_cfg_nome_estacao();
					else
						sNomeEstacao = DBAdapter.CONFIGS.get_cfg_terminal_mac();
					// A null, empty or one-character dispatching terminal puts no limit on which
					// station can receive.
					if (sTerminalNome!=null) {
						if (sTerminalNome.length() > 1) {

							if (!sNomeEstacao.equals(sTerminalNome)) {
								Messages.MessageAlert(mContext, "Recebimento de Entrega", "Este terminal (" + sNomeEstacao + ") não pode realizar o pagamento de uma entrega expedida pelo terminal (" + sTerminalNome + "). \nRealize o recebimento da venda no  terminal (" + sTerminalNome + ")");
							} else {
								Show_Receber_Pedido(mContext, sPedidoId, Modulos.Delivery, idCliente, sNomeCliente, sCPF_CNPJ, orderId);
							}
						} else {
							Show_Receber_Pedido(mContext, sPedidoId, Modulos.Delivery, idCliente, sNomeCliente, sCPF_CNPJ, orderId);
						}
					} else {
						Show_Receber_Pedido(mContext, sPedidoId, Modulos.Delivery, idCliente, sNomeCliente, sCPF_CNPJ, orderId);
					}
				} else {
					Show_Receber_Pedido(mContext, sPedidoId, Modulos.Delivery, idCliente, sNomeCliente, sCPF_CNPJ, orderId);
				}
			}
			else {
				perfil.get_perf_identifica_atendente();
			}


		}

	}
	// Set while Show_Done or Show_Receber_Pedido runs again with the server's lock already taken
	private boolean bSemaforoObtido = false;

	// get() waits in its own thread; the progress dialog shown in onPreExecute stays up during that
	// time, and the result comes back to the UI thread through runOnUiThread. An empty result means
	// the lock was taken and segue runs again past the server step; a result longer than two
	// characters is a refusal or error message and stops navigation.
	private void esperaSemaforo(Context ctx, pedidoSemaforoTask semaforo, Runnable segue) {
		// get() blocks until the task finishes, so it runs on a plain thread. Only the result
		// handling goes back to the UI thread, which also requires ctx to be an Activity.
		new Thread(() -> {
			String semaforo_result = "";
			try {
				semaforo_result = semaforo.get();
			} catch (Exception e) {
				Log.e("PedidoListaAdapter", "PedidoListaAdapter semaforo error " + e.getMessage());
			}
			// Copied into a final local so the UI lambda can read it.
			final String sSemaforo = semaforo_result;
			((Activity) ctx).runOnUiThread(() -> {
				if (sSemaforo.length() > 2) {
					Log.e("Erro Semaforo", sSemaforo);
					Messages.MessageSemaforoAlert(mContext, sSemaforo);
					return;
				}
				// segue reenters Show_Done or Show_Receber_Pedido synchronously, so the flag is
				// cleared only after that call has passed its lock check and navigated.
				bSemaforoObtido = true;
				segue.run();
				bSemaforoObtido = false;
			});
		}).start();
	}

	/**
	 * Opens an order still in PEDA in the sale screen. On a server sharing auxiliary terminals,
	 * the first call only starts the lock task and returns. esperaSemaforo then calls this method
	 * again with bSemaforoObtido set, which skips straight to navigation.
	 */
	public void Show_Done(Context ctx, String sPedidoId, int idCliente, String sNomeCliente, String sCPF_CNPJ, int orderId) {
		Log.i("Delivery Customer id", "" +idCliente);
		if (DBAdapter.CONFIGS.get_cfg_eh_servidor() == 1 && DBAdapter.CONFIGS.get_cfg_compartilha_aux() == 1 && !bSemaforoObtido) {
			String sNomeEstacao="";
			if (DBAdapter.CONFIGS.get_cfg_nome_estacao().length() > 2)
				sNomeEstacao = DBAdapter.CONFIGS.get_cfg_nome_estacao();
			else
				sNomeEstacao = DBAdapter.CONFIGS.get_cfg_terminal_mac();

			// The wait is the product of two Utils.getRandomNumber calls, so it is zero whenever
			// the second call returns zero; a random wait spreads out requests for the same order
			// that arrive at once.
			int iTimeoutRandom = Utils.getRandomNumber(100, 400) * Utils.getRandomNumber(0, 4);
			Log.i("Show_Done", "Show_Done timeout " + iTimeoutRandom);

			pedidoSemaforoTask semaforo = new pedidoSemaforoTask();
			// the wait runs in the task, ahead of the lookup, not on the UI thread
			semaforo.iEspera = iTimeoutRandom;
			// The fourth argument, orderId, is passed, but doInBackground reads only the first
			// three parameters.
			semaforo.execute(sPedidoId, DBAdapter.USER_LOGGED.get_usua_nome(), sNomeEstacao, orderId);

			esperaSemaforo(ctx, semaforo, () -> Show_Done(ctx, sPedidoId, idCliente, sNomeCliente, sCPF_CNPJ, orderId));
			return;
		}
		// CLEAR_TOP together with finish() leaves ActivityVen on top and closes this list's
		// activity; ctx must be an Activity for the casts.
		ActivityMain.moduloativo = Modulos.Delivery;
		ActivityVendDelivery.setPedido(sPedidoId, idCliente, Modulos.Delivery, sNomeCliente, sCPF_CNPJ, orderId);
		Intent upIntent = new Intent(ctx, ActivityVen.class);
		upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		((Activity) ctx).startActivity(upIntent);

		((Activity) ctx).finish();

	}

	/**
	 * Checks and takes the server lock row in venda_lock for one order id. It returns an empty
	 * string when this station holds the lock and a message otherwise; esperaSemaforo reads that
	 * result through get().
	 */
	class pedidoSemaforoTask extends AsyncTask<Object, Void, String> {
		String ERROR = "", TAG_RESULTADO = "resultado";
		CustomProgressDialog customPd = new CustomProgressDialog(mContext);
		String vlock_celula, vlock_status, vlock_last_dt_sinc, vlock_last_user, vlock_last_terminal;
		int _id;
		Cursor cSemaforo = null;
		String sJson = "", wsSQL = "" ;
		String sCelula,sUsuario,sTerminalID;
		ArrayList<String> insertList = new ArrayList<String>();
		// Random wait (ms) before the lookup, set by the caller
		int iEspera = 0;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			customPd.setTitle(" Conectando com Servidor");
			customPd.setMessage(" Listando status da Seleção... ");
			// the order waits for the lock behind this dialog
			customPd.setCancelable(false);
			customPd.show();
		}

		@Override
		protected String doInBackground(Object... params) {
			try {
				// Sleeps the caller's random wait on the background thread, before any server
				// query.
				Thread.sleep(iEspera);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			// The parameters are order id, user name and station id, each cast to String; only the
			// order id is used in the SQL below.
			if (params.length > 0) {
				sCelula = (String) params[0];
				sUsuario = (String) params[1];
				sTerminalID = (String) params[2];
			}

			// Looks for a lock on this order in status PEDL, PEDR or PEDE, limited to one row.
			wsSQL = "select * from venda_lock where vlock_celula = '" + sqlText(sCelula) + "' and vlock_status in ('PEDL', 'PEDR','PEDE') limit 1 " ;

			try {
				sJson = WebServiceLocal.ExecutaComando(wsSQL, true);
				// A response reporting -1 or 0 affected lines means no such lock exists, so this
				// station writes a PEDL row and succeeds. The write is prefixed with
				// DBAdapter.sQueryRemoveLockedTablesnOrders and sent with false as the second
				// argument, unlike the selects.
				if (sJson.contains("\"linhas_afetadas\":-1") || sJson.contains("\"linhas_afetadas\":0")) { //nao existe a celula, entao pode lancar

					SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

					String sNomeEstacao="";
					if (DBAdapter.CONFIGS.get_cfg_nome_estacao().length() > 2)
						sNomeEstacao = DBAdapter.CONFIGS.get_cfg_nome_estacao();
					else
						sNomeEstacao = DBAdapter.CONFIGS.get_cfg_terminal_mac();
					wsSQL = "replace into venda_lock (vlock_celula, vlock_status, vlock_last_dt_sinc, vlock_last_user, vlock_last_terminal"
							+ ")values ('" + sqlText(sCelula) + "', 'PEDL', '"
							+ df.format(new Date()) + "', '"
							+ sqlText(DBAdapter.USER_LOGGED.get_usua_nome()) + "', '" + sqlText(sNomeEstacao) + "')";

					WebServiceLocal.ExecutaComando(DBAdapter.sQueryRemoveLockedTablesnOrders + wsSQL, false);
					return "";
				}
				else {
					//aqui existe a celula, preciso verificar o terminal e usuario
					wsSQL = "select * from venda_lock where vlock_celula =  '" + sqlText(sCelula) + "' limit 1 " ;
					// A lock exists, so the row is read again without the status filter to see
					// which terminal holds it.
					sJson = WebServiceLocal.ExecutaComando(wsSQL, true);
					// Each array element wraps its row under the "resultado" key.
					final JSONArray jsonArray = new JSONArray(sJson);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject c = jsonArray.getJSONObject(i);
						JSONObject resultado = c.getJSONObject(TAG_RESULTADO);
						vlock_celula = resultado.getString("vlock_celula");
						vlock_status = resultado.getString("vlock_status");
						vlock_last_dt_sinc = resultado.getString("vlock_last_dt_sinc");
						vlock_last_user = resultado.getString("vlock_last_user");
						vlock_last_terminal = resultado.getString("vlock_last_terminal");

						String sNomeEstacao="";
						if (DBAdapter.CONFIGS.get_cfg_nome_estacao().length() > 2)
							sNomeEstacao = DBAdapter.CONFIGS.get_cfg_nome_estacao();
						else
							sNomeEstacao = DBAdapter.CONFIGS.get_cfg_terminal_mac();
						// The lock is taken over only when the stored terminal name equals this
						// station's name.
						if (vlock_last_terminal.equals(sNomeEstacao)) {
							// Same station: the lock is rewritten as PEDL with the current user
							// and time, and ERROR stays empty so navigation goes on.
							ERROR = "";
							sNomeEstacao="";
							if (DBAdapter.CONFIGS.get_cfg_nome_estacao().length() > 2)
								sNomeEstacao = DBAdapter.CONFIGS.get_cfg_nome_estacao();
							else
								sNomeEstacao = DBAdapter.CONFIGS.get_cfg_terminal_mac();

							SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
							wsSQL = "replace into venda_lock (vlock_celula, vlock_status, vlock_last_dt_sinc, vlock_last_user, vlock_last_terminal"
									+ ")values ('" + sqlText(sCelula) + "', 'PEDL', '"
									+ df.format(new Date()) + "', '"
									+ sqlText(DBAdapter.USER_LOGGED.get_usua_nome()) + "', '" + sqlText(sNomeEstacao) + "')";
							WebServiceLocal.ExecutaComando(DBAdapter.sQueryRemoveLockedTablesnOrders + wsSQL, false);
						}
						else {
							// Another station holds the lock. The message names the order, user
							// and terminal, and because it is longer than two characters,
							// esperaSemaforo shows an alert instead of navigating.
							ERROR = " Pedido no.Fone  (" + vlock_celula + ") em uso por \nOPERADOR: '" + vlock_last_user + "' no \nTERMINAL : " + vlock_last_terminal;
						}

					}
				}
			} catch (Exception e) {
				// Any failure, including a response that is not a JSON array, returns a fixed
				// message, which also blocks navigation.
				ERROR = e.getMessage();
				Utils.createLogFile("Erro_Pedido_Semaforo: "+e.toString());
				return "Erro ao conectar com servidor";
			}

			return ERROR;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Closes the progress dialog opened in onPreExecute, on the UI thread.
			customPd.dismiss();

		}
	}

	/**
	 * Receives a dispatched PEDE order. As in Show_Done, the first call on a sharing server only
	 * starts the lock task and returns. The second call, with the lock held, records the order and
	 * module in ActivityMain, passes PEDE and PEDR to updatePedido, and opens ActivityVen.
	 */
	private void Show_Receber_Pedido(Context ctx, String sPedidoId, Modulos moduloativo,int idCliente,String sNomeCliente, String sCPF_CNPJ, int orderId) {

		//Para com semaforo, fazer o semaforo no servidor antes de ir para o ven
		//e atualizar o status do pedido para 'PEDR'

		if (DBAdapter.CONFIGS.get_cfg_eh_servidor() == 1 && DBAdapter.CONFIGS.get_cfg_compartilha_aux() == 1 && !bSemaforoObtido) {
			String sNomeEstacao="";

			if (DBAdapter.CONFIGS.get_cfg_nome_estacao().length() > 2)
				sNomeEstacao = DBAdapter.CONFIGS.get_cfg_nome_estacao();
			else
				sNomeEstacao = DBAdapter.CONFIGS.get_cfg_terminal_mac();

			Random rand = new Random();
			// Two draws of 0 to 549 give a wait of 0 to 1098 ms.
			int iTimeoutRandom = rand.nextInt( 550 ) + rand.nextInt( 550 );

			Log.i("Show_Receber_Pedido","Show_Receber_Pedido timeout " +  iTimeoutRandom);

			pedidoSemaforoTask semaforo = new pedidoSemaforoTask();
			// the wait runs in the task, ahead of the lookup, not on the UI thread
			semaforo.iEspera = iTimeoutRandom;
			// Three parameters here, matching what doInBackground reads.
			semaforo.execute(sPedidoId, DBAdapter.USER_LOGGED.get_usua_nome(), sNomeEstacao);
			esperaSemaforo(ctx, semaforo, () -> Show_Receber_Pedido(ctx, sPedidoId, moduloativo, idCliente, sNomeCliente, sCPF_CNPJ, orderId));
			return;
		}
		ActivityMain.sPedido_ID = sPedidoId;
		ActivityMain.moduloativo = moduloativo;
		ActivityVendDelivery.setPedido(sPedidoId, idCliente, Modulos.Delivery,sNomeCliente,sCPF_CNPJ, orderId);
		dbHelper.updatePedido("PEDE", "PEDR", sPedidoId, orderId);
        Intent upIntent = new Intent(ctx, ActivityVen.class); //alterar sempre para ActivityVen
        upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ((Activity) ctx).startActivity(upIntent);
        ((Activity) ctx).finish();

	}
	/**
	 * Opens ActivityVen for a table ticket and finishes the caller; unlike the delivery paths, it
	 * adds no CLEAR_TOP flag.
	 */
	private void Show_LancamentoByPassAtendente(Context ctx, int ticket_id, Modulos moduloativo,int atendente_id) {

		ActivityVendComanda.setTicket(ticket_id, atendente_id, Modulos.Mesa);
		Intent upIntent = new Intent(ctx, ActivityVen.class); //alterar sempre para ActivityVen
		((Activity) ctx).startActivity(upIntent);
		((Activity) ctx).finish();


	}

	/**
	 * Builds, without showing it, a non-cancelable dialog listing attendants from a fresh
	 * DBAdapter. tvvalor must already hold an integer ticket id, which the chosen attendant is
	 * applied to.
	 */
	public AlertDialog ShowDialogSelecionaAtendente(Context con, final TextView tvvalor)
	{
		AlertDialog.Builder b;
		// From Lollipop on, the dialog uses the light device-default dialog theme.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			b = new AlertDialog.Builder(new ContextThemeWrapper(con,
					android.R.style.Theme_DeviceDefault_Light_Dialog));
		}
		else
			b = new AlertDialog.Builder(con);
		View v = LayoutInflater.from(con).inflate(R.layout.editdlg_ven_atendente, null);
		b.setCancelable(false);
		b.setView(v);

		DBAdapter mDB = new DBAdapter(con);
		mDB.open();
		Cursor cursor = mDB.fetchAllAtendente();

		// SimpleCursorAdapter binds from[i] to to[i] for each target view, so only _id and
		// usua_nome reach the two views; the cursor must include _id.
		String[] columns = new String[] { "_id", "usua_nome", "perf_nome", "usua_senha", "usua_perf_id" };

		// the XML defined views which the data will be bound to
		int[] to = new int[] {  R.id.atendente_codigo, R.id.atendente_nome  };

		SimpleCursorAdapter dataAdapter = new SimpleCursorAdapter(mContext,
				R.layout.vend_atendente_info, cursor, columns, to);

		final ListView listviewatendente = (ListView) v.findViewById(R.id.listViewAtendente);

		listviewatendente.setAdapter(dataAdapter);
		ImageButton imagebtnVoltar = (ImageButton) v.findViewById(R.id.imageButtonVoltar);
		final AlertDialog d  = b.create();
		// The cursor and the dialog's own DBAdapter are closed when the dialog is dismissed,
		// whichever way that happens.
		d.setOnDismissListener(dialog -> { cursor.close(); mDB.close(); });
		imagebtnVoltar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back clears the ticket field before closing.
				tvvalor.setText("");
				d.dismiss();
			}
		});

		listviewatendente.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView parent, View view,
									int position, long id) {
				final int usuarioId;
				// The clicked row's cursor gives the attendant id. The ticket id is parsed from
				// tvvalor, so non-numeric text throws here.
				Cursor c = (Cursor) parent.getItemAtPosition(position);
				usuarioId = c.getInt(c.getColumnIndexOrThrow("_id"));

				ActivityMain.moduloativo = Modulos.Mesa;
				ActivityVendComanda.setTicket(Integer.parseInt(tvvalor.getText().toString()), usuarioId, Modulos.Mesa);
				// After dismissing, the list's activity (mContext) is finished rather than the
				// dialog's context.
				d.dismiss();
				((Activity)mContext).finish();

			}});

		return d;
	}

}
