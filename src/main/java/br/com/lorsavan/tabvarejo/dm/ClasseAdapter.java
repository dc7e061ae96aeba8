/*
 * Binds a list of Classe items to a grid or list of colored buttons, one per item, each showing
 * the item's description. Tapping a button filters the product grid held statically by
 * ActivityVenAutoAtendimento to that item's id, records the id as the selected class and hides the
 * soft keyboard. Each row's background is a state list built again on every bind: a shape tinted
 * with the item's color for the normal state and a fixed shape for the pressed state.
 */
package br.com.lorsavan.tabvarejo.dm;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.android.ActivityVenAutoAtendimento;

import java.util.ArrayList;

public class ClasseAdapter extends BaseAdapter  {

	/**
	 * Held by reference, not copied; getCount and getItem read it directly, so changes the caller
	 * makes to this list are what the adapter reports.
	 */
	ArrayList<Classe> lstClasse;
	Context context;
	/**
	 * Caches the two child views of an inflated row in the row's tag, so a recycled view skips
	 * findViewById.
	 */
	private class ViewHolder {
		RelativeLayout rvButtonClasse;
		TextView tvNomeClasse;
	}

	/**
	 * Created lazily on the first tap and then reused by later taps on any row of this adapter.
	 */
	private DBAdapter dbHelper = null;

	public ClasseAdapter(Context _context, ArrayList<Classe> _lstClasse) {

		context = _context;
		lstClasse = _lstClasse;
	}

	@Override
	public int getCount() {
		return lstClasse.size();
	}

	@Override
	public Object getItem(int position) {
		return lstClasse.get(position);
	}

	@Override
	public long getItemId(int position) {
		return lstClasse.indexOf(getItem(position));
	} 

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		ViewHolder holder;

		// Inflates only when the list has no recycled view to offer; otherwise the holder stored
		// in the tag is reused.
		if (convertView == null) {
		 
			convertView = inflater.inflate(R.layout.auto_atendimento_classe,
					null);

			holder = new ViewHolder();
			holder.rvButtonClasse = (RelativeLayout) convertView
					.findViewById(R.id.RelativeButtonClasse);
			holder.tvNomeClasse = (TextView) convertView
					.findViewById(R.id.textViewClasse);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final Classe currentRowItem = (Classe) getItem(position);

		holder.tvNomeClasse.setText(currentRowItem.getClass_descricao());
		// A new listener is set on every bind, so a recycled row always acts for the item it shows
		// now.
		holder.rvButtonClasse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// cria a conexao com o banco
				try {
					// Opens the database on first use, or reopens it if the earlier connection was
					// closed; any failure here is ignored and the tap carries on.
					if (dbHelper == null) {
						dbHelper = new DBAdapter(context);
						dbHelper.open();
					} else
						if (!dbHelper.isOpen())
							dbHelper.open();
				} catch (Exception ex) {
				}

				// Needs the static product grid to already have a ProdutoAutoAdapter set. The
				// filter key is the prefix plus the id, so id 7 gives "CLASSE_ID_7".
				ProdutoAutoAdapter produtoautoadapter = (ProdutoAutoAdapter)   ActivityVenAutoAtendimento.gridViewListaProdutos.getAdapter() ;
				produtoautoadapter.filter("CLASSE_ID_"+currentRowItem.get_id()); 

				try {
					// The tapped row sets the selected class.
					ActivityVenAutoAtendimento.classSelected = currentRowItem.get_id();
				} catch (Exception ex) {
				}
				
				try{
				
				InputMethodManager imm = (InputMethodManager)  context.getSystemService( Context.INPUT_METHOD_SERVICE);
				
				 // Hides the keyboard attached to the tapped view's window; a failure is only
				 // logged.
				 imm.hideSoftInputFromWindow(  v.getWindowToken(), 0);
				}catch (Exception e1) {
					String erro = "ClasseAdapter InputMethodManager "+e1.getMessage();
					Log.e( "ClasseAdapter InputMethodManager",erro);
				}

			}
		});

		// Both shapes are loaded from resources on every bind. The normal-state shape is mutated
		// so that setColor changes only the shape that this row uses.
		GradientDrawable shape_deactivated = (GradientDrawable) context
				.getResources().getDrawable(R.drawable.button_deactivated).mutate();
		GradientDrawable shape_pressed = (GradientDrawable) context
				.getResources().getDrawable(R.drawable.button_activated);

		String sCor = "";
		// A color of six or more characters is used as given; a shorter one, including an empty
		// string, falls back to the default, so "FFF" becomes #E4600F.
		if (currentRowItem.getClass_cor().length() >= 6) {
			sCor = currentRowItem.getClass_cor();
		} else
			sCor = "E4600F";

		shape_deactivated.setColor(Color.parseColor("#" + sCor));
		StateListDrawable statedrawable = new StateListDrawable();
		// The pressed state is added first because a StateListDrawable uses the first entry that
		// matches, and the empty state set matches every state.
		statedrawable.addState(new int[] { android.R.attr.state_pressed },
				shape_pressed);
		statedrawable.addState(new int[] {}, shape_deactivated);

		holder.rvButtonClasse.setBackgroundDrawable(statedrawable);
		// The view's id is replaced by the item's id on each bind.
		holder.rvButtonClasse.setId(currentRowItem.get_id());

		return convertView;
	}

}
