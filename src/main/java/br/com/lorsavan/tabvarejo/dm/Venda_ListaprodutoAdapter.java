/*
 * Feeds a list of sale product lines to an Android list view and turns each Venda_Listaproduto
 * into one row. Each row shows the item's prod_desc_cupom text, quantity, price and total, plus a
 * seat label when the shared configuration turns it on. Rows are recycled: a ViewHolder keeps the
 * row's TextViews in the view's tag, so getView looks them up only when it inflates a new row.
 */
package br.com.lorsavan.tabvarejo.dm;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.lorsavan.tabvarejo.R;

import java.util.List;
import java.util.Locale;

public class Venda_ListaprodutoAdapter extends BaseAdapter {

	Context mctx;
	Typeface typeface = null;
	/**
	 * Holds the caller's list itself, not a copy, so getCount and getView read whatever the caller
	 * has put in it.
	 */
	List<Venda_Listaproduto> rowitens;

	public Venda_ListaprodutoAdapter(Context ctx, List<Venda_Listaproduto> itens) {

		mctx = ctx;
		rowitens = itens;
	}

	public Typeface getTypeface() {
		return typeface;
	}

	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
	}

	@Override
	public int getCount() {
		return rowitens.size();
	}

	@Override
	public Object getItem(int position) {
		return rowitens.get(position);
	}

	/**
	 * indexOf compares with equals, which Venda_Listaproduto does not override, so this finds the
	 * first slot holding the same object; the result equals position unless that object is in the
	 * list more than once.
	 */
	public long getItemId(int position) {
		return rowitens.indexOf(getItem(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = (LayoutInflater) mctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		ViewHolder holder;

		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.ven_lista_info_transferencia, null);

			holder = new ViewHolder();

			holder.txt_venda_prod_id = (TextView) convertView.findViewById(R.id.venda_prod_id);
			holder.txt_venda_prod_desc_cupom = (TextView) convertView.findViewById(R.id.venda_prod_desc_cupom);
			holder.txt_venda_prod_qtde = (TextView) convertView.findViewById(R.id.edittextprod_qtde);
			holder.txt_venda_prod_preco = (TextView) convertView.findViewById(R.id.venda_prod_preco);
			holder.txt_venda_prod_total = (TextView) convertView
					.findViewById(R.id.venda_prod_total);
			holder.txt_venda_prod_preco_desc = (TextView) convertView
					.findViewById(R.id.venda_prod_preco_desc);
			holder.txt_venda_seat_number = (TextView) convertView
					.findViewById(R.id.venda_prod_seat_number);

			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();

		}

		Venda_Listaproduto CurrentRowItem = (Venda_Listaproduto) getItem(position);

		holder.txt_venda_prod_desc_cupom.setText(CurrentRowItem
				.get_prod_desc_cupom());
		// The Italian locale uses a dot for thousands and a comma for decimals, so a quantity of
		// 1234.5 shows as 1.234,500 and a price of 1234.5 shows as 1.234,50.
		holder.txt_venda_prod_qtde.setText(String.format(Locale.ITALIAN,
				"%1$,.3f", CurrentRowItem.get_vprod_qtde()));

		holder.txt_venda_prod_preco.setText(String.format(Locale.ITALIAN,
				"%1$,.2f", CurrentRowItem.get_vprod_preco()));

		holder.txt_venda_prod_total.setText(String.format(Locale.ITALIAN,
				"%1$,.2f", CurrentRowItem.get_vprod_total()));
		try{
			// Any failure here, such as CONFIGS being null or an empty seat description making
			// substring(0,1) throw, just hides the seat label, and INVISIBLE keeps its space in
			// the row; with the description Seat and seat number 4, the label reads S4.
			if(DBAdapter.CONFIGS.get_cfg_seat_number_enable() == 1){
				holder.txt_venda_seat_number.setVisibility(View.VISIBLE);			
				holder.txt_venda_seat_number.setText(DBAdapter.CONFIGS.get_cfg_seat_number_description().substring(0,1)+CurrentRowItem.get_vprod_seat_number());
			}else{
				holder.txt_venda_seat_number.setVisibility(View.INVISIBLE);	
			}
		}catch(Exception e){
			holder.txt_venda_seat_number.setVisibility(View.INVISIBLE);	
		}
		

		holder.txt_venda_prod_total.setText(String.format(Locale.ITALIAN,
				"%1$,.2f", CurrentRowItem.get_vprod_total()));		
		
	
		// The typeface is applied only when one was set, so without one a recycled row keeps
		// whatever typeface it last had.
		if (typeface != null) {
			holder.txt_venda_prod_qtde.setTypeface(typeface);
			holder.txt_venda_prod_desc_cupom.setTypeface(typeface);
			holder.txt_venda_seat_number.setTypeface(typeface);
		}

		return convertView;

	}

	private class ViewHolder {

		TextView txt_venda_prod_id;
		TextView txt_venda_prod_desc_cupom;
		TextView txt_venda_prod_qtde;
		TextView txt_venda_prod_preco;
		TextView txt_venda_prod_total;
		TextView txt_venda_prod_preco_desc;
		TextView txt_venda_seat_number;

	}
}
