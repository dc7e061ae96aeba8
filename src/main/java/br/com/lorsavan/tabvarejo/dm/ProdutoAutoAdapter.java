/*
 * Backs a product grid for a self-service sale screen: each cell shows a product's name, image,
 * price and quantity, and its add and remove buttons change that product's quantity and weighing
 * list while updating cart totals kept as static fields of ActivityVenAutoAtendimento (item count,
 * total price, selected list). The displayed list is a static field shared by every instance, and
 * filter swaps it for a subset of ActivityVenAutoAtendimento.lstproduto before calling
 * notifyDataSetChanged. The click handlers use the cart bar, labels and grid stored by the
 * six-argument constructor; the other constructors leave the static views as an earlier instance
 * set them, null if none, and leave the grid null.
 */
package br.com.lorsavan.tabvarejo.dm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.ActivityVenAutoAtendimento;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class ProdutoAutoAdapter extends BaseAdapter {
	 Context context;
	 public ArrayList<ProdutoAuto> lstProdutosLancados;

	 /**
	  * Shared by all instances; the constructors and filter reassign it, so creating a new adapter
	  * or filtering changes what every existing adapter shows.
	  */
	 static ArrayList<ProdutoAuto> lstProduto;
	 static View llBarraInferiorCarrinho;
	 static TextView tvPrecoTotalCompra;
	 static TextView tvQtdProduto;
	 static TextView tvTotalCarrinho;
	 static double precoTotalCompra = 0;
	 GridView simplelist;
	 /**
	  * Opened lazily by filter for category lookups and kept open between calls.
	  */
	 private DBAdapter dbHelper = null;

	    public ArrayList<ProdutoAuto> getLstProdutosLancados() {
		    return lstProdutosLancados;
	    }

	    public void setLstProdutosLancados(ArrayList<ProdutoAuto> lstProdutosLancados) {
		    this.lstProdutosLancados = lstProdutosLancados;
	    }

	    public ProdutoAutoAdapter() {
	    	
	    }

	 public ProdutoAutoAdapter(Context context, ArrayList<ProdutoAuto> lstProduto ) {
		  super();
		  this.context = context;
		  ProdutoAutoAdapter.lstProduto = lstProduto;
	 }
	 
	/**
	 * Stores the cart bar, total price label, cart badge and grid used by the click handlers; the
	 * views go into static fields, so they replace those of any other instance.
	 */
	public ProdutoAutoAdapter(Context context, ArrayList<ProdutoAuto> lstWp, View llBarraInferiorCarrinho, TextView tvPrecoTotalCompra, TextView tvTotalCarrinho, GridView simplelist ) {
		  super();
		  this.context = context;
		  lstProduto = lstWp;
		  this.llBarraInferiorCarrinho = llBarraInferiorCarrinho;
		  this.tvPrecoTotalCompra = tvPrecoTotalCompra; 
		  this.tvTotalCarrinho = tvTotalCarrinho;
		  this.simplelist = simplelist;
	 }
	 
	@Override
	public int getCount() {
		  return lstProduto.size();
	}

	@Override
	public Object getItem(int position) {
		  return lstProduto.get(position);
	}

	@Override
	public long getItemId(int position) {
		  // indexOf returns the first equal element, so the id equals position unless the same
		  // object also appears earlier; an object at positions 1 and 3 gives id 1 for both.
		  return lstProduto.indexOf(getItem(position));
	}

	/**
	 * Caches only the name view; the other views are looked up again on every getView call.
	 */
	private class ViewHolder {
		  TextView tvNomeProduto;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		  final ProdutoAuto currentRowItem = (ProdutoAuto) getItem(position);
		  ImageView ivProduto;
		  LayoutInflater inflater;
		  TextView tvAdiciona, tvRemove, tvPrecoProduto, tvQtdProduto, tvFractioned;
		  final TextView tvQtd;

		  final ViewHolder holder;

		  // A fresh view gets the name here, and every view, recycled or not, gets it again just
		  // before returning.
		  if (convertView == null) {
			  inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			  convertView = inflater.inflate(R.layout.auto_atendimento_produtos, null);
			  holder = new ViewHolder();
			  holder.tvNomeProduto = (TextView) convertView.findViewById(R.id.textViewProduto);

			  holder.tvNomeProduto.setText(currentRowItem.getsNome());

			  convertView.setTag(holder);
		  } else {
			  holder = (ViewHolder) convertView.getTag();
		  }
		  ivProduto = (ImageView) convertView.findViewById(R.id.imageViewProduto);
		  tvAdiciona = (TextView) convertView.findViewById(R.id.textViewAdiciona);
		  tvRemove = (TextView) convertView.findViewById(R.id.textViewRemove);
		  tvPrecoProduto = (TextView) convertView.findViewById(R.id.textViewPrecoProduto);
		  tvQtdProduto = (TextView) convertView.findViewById(R.id.textViewQtdProduto);
		  tvFractioned = (TextView) convertView.findViewById(R.id.tvFractioned);

		  tvQtd = tvQtdProduto;

		  tvQtd.setTag(lstProduto.get(position).getId());

		  // The cart badge shows only while the activity's item count is positive; every cell
		  // repeats this, so redrawing the grid keeps it in step.
		  if (ActivityVenAutoAtendimento.iQtdeProdutos > 0) tvTotalCarrinho.setVisibility(View.VISIBLE);
		  else tvTotalCarrinho.setVisibility(View.INVISIBLE);

		  if (lstProduto.get(position).isSelecionado()) tvQtd.setVisibility(View.VISIBLE);
		  else tvQtd.setVisibility(View.INVISIBLE);

		  // The image path is read as a local file and decoded at full size on each call; a
		  // missing file falls back to the imagenotfound drawable.
		  File imgFile = new File(lstProduto.get(position).getUrlImagem());
		  if (imgFile.exists()) {
			  Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
			  ivProduto.setImageBitmap(myBitmap);
		  } else {
			  Bitmap myBitmap = BitmapFactory.decodeResource(context.getResources(),
					  R.drawable.imagenotfound);

			  ivProduto.setImageBitmap(myBitmap);
		  }
		  tvQtd.setText(formatQty(lstProduto.get(position)));
		  tvFractioned.setVisibility(lstProduto.get(position).isFractioned() ? View.VISIBLE : View.INVISIBLE);
		  // String.format without a Locale uses the device locale, so the separator follows it,
		  // e.g. 5.5 shows as "R$ 5,50" under a Brazilian locale.
		  tvPrecoProduto.setText("R$ " + String.format("%.2f", lstProduto.get(position).getPreco()) + "");

		  // Add always counts one whole unit: quantity rises by 1, a weighing of 1000 is recorded
		  // (read back as 1.0 on remove), the item count rises by 1 and one unit price is added to
		  // the total. If getLstWeighings fails, the exception is swallowed and the quantity still
		  // rises, so a later remove falls back to one unit.
		  tvAdiciona.setOnClickListener(new View.OnClickListener() {
			  @Override
			  public void onClick(View arg0) {
				  DBAdapter.isProdutoChanged = false;
				  llBarraInferiorCarrinho.setVisibility(View.VISIBLE);
				  // Places the grid above the cart bar just made visible, so the bar does not
				  // cover the last rows.
				  RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)ActivityVenAutoAtendimento.gridViewListaProdutos.getLayoutParams();
				  lp.addRule(RelativeLayout.ABOVE, llBarraInferiorCarrinho.getId());
				  lstProduto.get(position).setQtdProduto(lstProduto.get(position).getQtdProduto()+1);
				  try { lstProduto.get(position).getLstWeighings().add(1000); } catch (Exception e){}
				  ActivityVenAutoAtendimento.iQtdeProdutos += 1;
				  tvTotalCarrinho.setText(""+(int)ActivityVenAutoAtendimento.iQtdeProdutos);
				  doAnimationBadgeCarrinho(context, tvTotalCarrinho);
				  tvQtd.setText(formatQty(lstProduto.get(position)));
				  tvFractioned.setVisibility(lstProduto.get(position).isFractioned() ? View.VISIBLE : View.INVISIBLE);
				  ActivityVenAutoAtendimento.dPrecoTotal += lstProduto.get(position).getPreco();
				  tvPrecoTotalCompra.setText("Ver carrinho: R$ " + String.format("%.2f", ActivityVenAutoAtendimento.dPrecoTotal));
				  // getProdutosSelecionados picks products by quantity above zero, so the rebuilt
				  // list already includes this product even though the selected flag is set after
				  // it.
				  ActivityVenAutoAtendimento.lstprodutosSelecionados = getProdutosSelecionados(ActivityVenAutoAtendimento.lstproduto);
				  lstProduto.get(position).setSelecionado(true);
				  try {
					  // Redraws every cell so the other rows pick up the badge visibility; with no
					  // grid stored, the exception is swallowed.
					  simplelist.invalidateViews();
				  } catch (Exception e) {
				  }
				  if (lstProduto.get(position).isSelecionado()) tvQtd.setVisibility(View.VISIBLE);
				  else tvQtd.setVisibility(View.INVISIBLE);

			  }
		  });
		  tvRemove.setOnClickListener(new View.OnClickListener() {
			  @Override
			  public void onClick(View arg0) {
				  DBAdapter.isProdutoChanged = false;
				  if (lstProduto.get(position).getQtdProduto() > 0) {
					  // Undoes the most recent weighing. For example, 1500 gives 1.5, so a
					  // quantity of 2.5 becomes 1.0. With no weighings left one whole unit is
					  // removed, matching what add records.
					  double dQtyMeasure = getAndRemoveLastMeasure(lstProduto.get(position).getLstWeighings());
					  if (dQtyMeasure <= 0) dQtyMeasure = 1;
					  double dQty = lstProduto.get(position).getQtdProduto() - dQtyMeasure ;
					  // Clears floating-point residue, including small negatives, e.g. 1.0 minus
					  // 0.9999999 becomes 0.
					  if (dQty < 0.0001) dQty = 0;
					  lstProduto.get(position).setQtdProduto(dQty);
					  // The count drops by exactly one per press, mirroring add, while quantity
					  // and price drop by the measure.
					  ActivityVenAutoAtendimento.iQtdeProdutos -= 1;
					  tvTotalCarrinho.setText(""+(int)ActivityVenAutoAtendimento.iQtdeProdutos);
					  doAnimationBadgeCarrinho(context, tvTotalCarrinho);
					  // The total falls by price times measure, e.g. price 10 and a last weighing
					  // of 1500 lower it by 15.
					  ActivityVenAutoAtendimento.dPrecoTotal -= (lstProduto.get(position).getPreco() * dQtyMeasure);
					  if (ActivityVenAutoAtendimento.dPrecoTotal < 0.0001) ActivityVenAutoAtendimento.dPrecoTotal = 0;
					  tvPrecoTotalCompra.setText("Ver carrinho: R$ " + String.format("%.2f", ActivityVenAutoAtendimento.dPrecoTotal));
					  ActivityVenAutoAtendimento.lstprodutosSelecionados = getProdutosSelecionados(ActivityVenAutoAtendimento.lstproduto);
				  }

				  // Also runs when the quantity was already zero, so pressing remove on an empty
				  // item just shows the toast and clears the selection.
				  if (lstProduto.get(position).getQtdProduto() <= 0) {
					  Toast.makeText(context, "Item zerado!", Toast.LENGTH_SHORT).show();
					  lstProduto.get(position).setSelecionado(false);
				  } else lstProduto.get(position).setSelecionado(true);

				  // The bar is hidden with GONE only once the whole cart count reaches zero, not
				  // per product.
				  if (ActivityVenAutoAtendimento.iQtdeProdutos <= 0) llBarraInferiorCarrinho.setVisibility(View.GONE);
				  tvQtd.setText(formatQty(lstProduto.get(position)));
				  tvFractioned.setVisibility(lstProduto.get(position).isFractioned() ? View.VISIBLE : View.INVISIBLE);

				  try {
					  simplelist.invalidateViews();
				  } catch (Exception e) { }

				  if (lstProduto.get(position).isSelecionado()) tvQtd.setVisibility(View.VISIBLE);
				  else tvQtd.setVisibility(View.INVISIBLE);
			  }
		  });

		  // Tapping the image only hides the soft keyboard; failures are logged.
		  ivProduto.setOnClickListener(new View.OnClickListener() {
			  public void onClick(View v) {
					try {
						InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					} catch (Exception e) { Log.e("ProdutoAutoAdapter InputMethodManager", "ProdutoAutoAdapter InputMethodManager " + e.getMessage()); }
			  }
		  });

		  holder.tvNomeProduto.setText(lstProduto.get(position).getsNome());

		  return convertView;
	}

	/**
	 * A text starting with the class marker filters by category: the search box is cleared, the id
	 * after the last underscore is parsed, e.g. "CLASSE_ID_12" gives 12 (non-numeric text throws),
	 * and the products in that category are matched by id against the activity's full list. Any
	 * other text is a case-insensitive substring match on name or code; empty text restores the
	 * full list.
	 */
	public void filter(String charText) {

		ArrayList<ProdutoAuto> lstAux = new ArrayList<ProdutoAuto>();
		ArrayList<ProdutoAuto> lstAuxClasse = new ArrayList<ProdutoAuto>();
		if ( charText.contains("CLASSE_ID_")  ){
			// chamada para filtrar pela classe
			try {
				ActivityVenAutoAtendimento.svBuscaProduto.setQuery("", false);
			} catch (Exception e) { }
			lstAux.clear();
			String sClasseFilterById = charText.substring(charText.lastIndexOf("_") +1);
			try {
				// A failure to open is swallowed, and getProdutosAuto below is still called on the
				// helper.
				if (dbHelper == null) { dbHelper = new DBAdapter(context); dbHelper.open(); }
				else if (!dbHelper.isOpen()){ dbHelper.open(); }
			} catch (Exception e) { }
			lstProduto = ActivityVenAutoAtendimento.lstproduto; 	// itens padrão
			lstAuxClasse = dbHelper.getProdutosAuto(Integer.parseInt(sClasseFilterById));
			// Keeps the objects from the full list rather than the ones just read, in category
			// order, so quantities and selections stay on the shared objects.
			for (int i = 0; i < lstAuxClasse.size(); i++) {
				for (int u = 0; u < lstProduto.size(); u++) {
					if (lstAuxClasse.get(i).getId() == lstProduto.get(u).getId()) {
						lstAux.add(lstProduto.get(u));
						break;
					}
				}
			}
			lstProduto = lstAux;
		} else {
			charText = charText.toLowerCase(Locale.getDefault());
			lstProduto = ActivityVenAutoAtendimento.lstproduto;
			lstAux.clear();
			if (charText.length() != 0) {
				for (ProdutoAuto wp : lstProduto) {
					if (wp.getsNome().toLowerCase(Locale.getDefault())
							.contains(charText) || wp.getsCodigo().toLowerCase(Locale.getDefault())
							.contains(charText)) {
						lstAux.add(wp);
					}
				}
				lstProduto = lstAux;
			}
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Returns the same objects, not copies, whose quantity is above zero, in list order; an empty
	 * list gives an empty result.
	 */
	public static ArrayList<ProdutoAuto> getProdutosSelecionados(ArrayList<ProdutoAuto> lstProduto){
		ArrayList<ProdutoAuto> lstProdutosLancados = new ArrayList<ProdutoAuto>();
		
		int i;
		for (i =0; i < lstProduto.size(); i++) 
		{
			if (lstProduto.get(i).getQtdProduto() > 0){
				lstProdutosLancados.add(lstProduto.get(i));
				Log.d("getProdutosSelecionados", "getProdutosSelecionados lstProduto.get("+i+")" + lstProduto.get(i).getsNome());
				
			}
			
		}
		return lstProdutosLancados;
	}
	
  /**
   * Restarts the bounce animation on the cart badge; any failure, such as a missing animation
   * resource, is ignored.
   */
  public void doAnimationBadgeCarrinho(final Context mContext, final TextView tvCarrinho){
	  try {
		  final Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.shake);
		  final Animation bounce = AnimationUtils.loadAnimation(mContext, R.anim.bounce);
		  tvCarrinho.setAnimation(bounce);
		  shake.setDuration(200);
		  tvCarrinho.startAnimation(bounce);
	  } catch (Exception e){}
  }

	/**
	 * Fractioned products show three decimals and others none, e.g. 1.25 gives "1.250" or "1";
	 * null gives an empty string.
	 */
	public String formatQty(ProdutoAuto produtoAuto){
		if (produtoAuto != null) {
			if (produtoAuto.isFractioned()) {
				return String.format("%.3f", produtoAuto.getQtdProduto());
			} else {
				return String.format("%.0f", produtoAuto.getQtdProduto());
			}
		} else return "";
	}

	/**
	 * Weighings are stored as thousandths: the last entry is divided by 1000, e.g. 750 gives 0.75,
	 * passed through Utils.round with 3 and then removed. An empty list, or a null one whose
	 * exception is caught, returns 0, which remove treats as one unit.
	 */
	public double getAndRemoveLastMeasure(ArrayList<Integer> lstWeigh){
	  double dRetorno = 0;
	  try {
		  if (lstWeigh.size() > 0){
			  dRetorno = Utils.round(((double)lstWeigh.get(lstWeigh.size()-1)) / 1000, 3);
			  lstWeigh.remove(lstWeigh.size()-1);
			  Log.d("getAndRemoveLastMeasure", "getAndRemoveLastMeasure lstWeigh.toString:" + lstWeigh.toString());
		  }
		  
	  } catch (Exception e) { return 0; }
	  return dRetorno;
  }
}
