/*
 * Backs a cart grid of ProdutoAuto rows: getView fills each row with name, picture, quantity, unit
 * price and line amount, and wires plus and minus buttons that change that item's quantity in
 * place. Each click also updates the static totals on ActivityVenAutoAtendimento (iQtdeProdutos,
 * dPrecoTotal, lstprodutosSelecionados) and the count and total TextViews handed to the
 * constructor, so the adapter, the activity and ProdutoAutoAdapter share one running state.
 * Removing the last unit goes through a confirmation dialog that drops the row and refreshes the
 * grid; partial removals undo the most recent weighing through getAndRemoveLastMeasure.
 */
package br.com.lorsavan.tabvarejo.dm;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.ActivityVenAutoAtendimento;

import java.io.File;
import java.util.ArrayList;

public class CarrinhoAdapter extends BaseAdapter {

    Context context;
    ArrayList<ProdutoAuto> lstProdutosLancados;
    TextView tvQtdTotalCarrinho, tvTotalCompra;
    GridView simplelist;
    /**
     * Copied once from the static total when the adapter is built; being a primitive, it does not
     * follow the later changes that the click handlers make to dPrecoTotal.
     */
    double precoTotalCompra = ActivityVenAutoAtendimento.dPrecoTotal;
    /**
     * Holds the most recent confirmation dialog built by the minus button; each new one-unit
     * removal replaces it.
     */
    private AlertDialog alertaRemoveProdutoCarrinho;


    public CarrinhoAdapter(Context context, ArrayList<ProdutoAuto> lstProdutosLancados, double qtdTotalCompra, TextView tvQtdTotalCarrinho, TextView tvTotalCompra, GridView simplelist) {
        this.context = context;
        this.lstProdutosLancados = lstProdutosLancados;
        // Creating an adapter overwrites the activity's shared item count with qtdTotalCompra, so
        // the caller must pass the cart's current total or the badge and all later plus/minus
        // arithmetic start from the wrong value.
        ActivityVenAutoAtendimento.iQtdeProdutos = qtdTotalCompra;
        this.tvQtdTotalCarrinho = tvQtdTotalCarrinho;
        this.tvTotalCompra = tvTotalCompra;
        this.simplelist = simplelist;
    }

    @Override
    public int getCount() {
        return lstProdutosLancados.size();
    }

    @Override
    public Object getItem(int position) {
        return lstProdutosLancados.get(position);
    }

    @Override
    public long getItemId(int position) {
        // ArrayList.indexOf returns the first element equal to this item, so the id equals
        // position unless an earlier element compares equal.
        return lstProdutosLancados.indexOf(getItem(position));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ProdutoAuto currentRowItem = (ProdutoAuto) getItem(position);

        // Only the name view is cached in the holder; every other view is looked up again on each
        // call, recycled rows included.
        ViewHolder holder = null;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_atendimento_produtos_carrinho, null);
            holder = new ViewHolder();
            holder.tvNomeProduto = (TextView) convertView.findViewById(R.id.textViewProduto);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvNomeProduto.setText(currentRowItem.getsNome());
        final ImageView ivProduto = (ImageView) convertView.findViewById(R.id.imageViewProduto);
        final TextView tvAdiciona = (TextView) convertView.findViewById(R.id.textViewAdiciona);
        final TextView tvRemove = (TextView) convertView.findViewById(R.id.textViewRemove);
        final TextView tvPrecoProduto = (TextView) convertView.findViewById(R.id.textViewPrecoProduto);
        final TextView tvProductAmount = (TextView) convertView.findViewById(R.id.textViewProductAmount);
        final TextView botaoCancelar = (TextView) convertView.findViewById(R.id.botaoCancelar);
        final TextView tvQtdProdutoCart = (TextView) convertView.findViewById(R.id.textViewQtdProdutoCart);
        final TextView tvFractioned = (TextView) convertView.findViewById(R.id.tvFractioned);

        tvQtdProdutoCart.setTag(lstProdutosLancados.get(position).getId());

        // The picture is decoded from the local file path stored on the product; when no file
        // exists there, the bundled imagenotfound drawable is shown instead.
        File imgFile = new File(lstProdutosLancados.get(position).getUrlImagem());
        if (imgFile.exists()) {
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            ivProduto.setImageBitmap(myBitmap);
        } else {
            Bitmap myBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.imagenotfound);
            ivProduto.setImageBitmap(myBitmap);
        }
        // Weighed items show quantity and price per kilo, others per unit; e.g. preco 10.0 with
        // qtd 0.25 on a fractioned item reads 0.250, 10.00/kg and R$ 2.50. String.format uses the
        // default locale, so the decimal separator may be a comma.
        tvQtdProdutoCart.setText(formatQty(lstProdutosLancados.get(position)));
        if (lstProdutosLancados.get(position).isFractioned()) {
            tvPrecoProduto.setText(String.format("%.2f", lstProdutosLancados.get(position).getPreco()) + "/kg");
        } else {
            tvPrecoProduto.setText(String.format("%.2f", lstProdutosLancados.get(position).getPreco()) + "/un");
        }
        tvProductAmount.setText("R$ " + String.format("%.2f", lstProdutosLancados.get(position).getPreco() * lstProdutosLancados.get(position).getQtdProduto()));

        tvFractioned.setVisibility(lstProdutosLancados.get(position).isFractioned() ? View.VISIBLE : View.INVISIBLE);

        tvAdiciona.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Adding always raises the quantity by exactly 1, even for weighed items, and
                // records a 1000 entry in the weighings so a later minus press takes 1.000 back
                // off through getAndRemoveLastMeasure; a failure there, such as a missing list, is
                // ignored.
                lstProdutosLancados.get(position).setQtdProduto(lstProdutosLancados.get(position).getQtdProduto() + 1);
                ActivityVenAutoAtendimento.iQtdeProdutos = ActivityVenAutoAtendimento.iQtdeProdutos + 1;
                try {
                    lstProdutosLancados.get(position).getLstWeighings().add(1000);
                } catch (Exception ex) {
                }

                tvQtdTotalCarrinho.setText("" + (int) ActivityVenAutoAtendimento.iQtdeProdutos);
                tvQtdProdutoCart.setText(formatQty(lstProdutosLancados.get(position)));

                tvFractioned.setVisibility(lstProdutosLancados.get(position).isFractioned() ? View.VISIBLE : View.INVISIBLE);

                tvProductAmount.setText("R$ " + String.format("%.2f", lstProdutosLancados.get(position).getPreco() * lstProdutosLancados.get(position).getQtdProduto()));

                doAnimationBadgeCarrinho(context, tvQtdProdutoCart);

                // The running total grows by one unit price, matching the +1 above; e.g. 20.00
                // with a 5.50 item becomes 25.50.
                ActivityVenAutoAtendimento.dPrecoTotal = ActivityVenAutoAtendimento.dPrecoTotal + lstProdutosLancados.get(position).getPreco();

                tvTotalCompra.setText("TOTAL COMPRA: R$ " + String.format("%.2f", ActivityVenAutoAtendimento.dPrecoTotal));

                // The shared selection list is reassigned to what ProdutoAutoAdapter derives from
                // the cart list after each add.
                ActivityVenAutoAtendimento.lstprodutosSelecionados = ProdutoAutoAdapter.getProdutosSelecionados(lstProdutosLancados);
            }
        });
        tvRemove.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Nothing is subtracted once a quantity is 0; exactly 1 asks for confirmation and
                // removes the row, while any other positive value, fractions such as 0.5 included,
                // takes the partial-removal branch below.
                if (lstProdutosLancados.get(position).getQtdProduto() > 0) {
                    if (lstProdutosLancados.get(position).getQtdProduto() == 1) {
                        AlertDialog.Builder builder;
                        // API 21 and later get the device-default light dialog theme; older
                        // versions use the context's default theme.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            builder = new AlertDialog.Builder(context,
                                    android.R.style.Theme_DeviceDefault_Light_Dialog);
                        } else {
                            builder = new AlertDialog.Builder(context);
                        }

                        builder.setTitle("Deseja remover o item?");
                        builder.setMessage("Há apenas 1 " + lstProdutosLancados.get(position).getsNome() + " no carrinho.");

                        builder.setPositiveButton("Remover", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                // Confirming subtracts one item and one unit price from the shared
                                // totals, then mirrors the new values onto this screen's views and
                                // onto ProdutoAutoAdapter's static total and count views.
                                ActivityVenAutoAtendimento.iQtdeProdutos = ActivityVenAutoAtendimento.iQtdeProdutos - 1;
                                ActivityVenAutoAtendimento.dPrecoTotal = ActivityVenAutoAtendimento.dPrecoTotal - lstProdutosLancados.get(position).getPreco();
                                tvQtdTotalCarrinho.setText("" + (int) ActivityVenAutoAtendimento.iQtdeProdutos);

                                ActivityVenAutoAtendimento.tvTotalCarrinho = tvQtdTotalCarrinho;
                                tvTotalCompra.setText("TOTAL COMPRA: R$ " + String.format("%.2f", ActivityVenAutoAtendimento.dPrecoTotal));
                                tvQtdProdutoCart.setText(formatQty(lstProdutosLancados.get(position)));
                                tvFractioned.setVisibility(lstProdutosLancados.get(position).isFractioned() ? View.VISIBLE : View.INVISIBLE);
                                ProdutoAutoAdapter.tvPrecoTotalCompra.setText("Ver carrinho: R$ " + String.format("%.2f", ActivityVenAutoAtendimento.dPrecoTotal));
                                ProdutoAutoAdapter.tvTotalCarrinho.setText("" + (int) ActivityVenAutoAtendimento.iQtdeProdutos);
                                if (ActivityVenAutoAtendimento.iQtdeProdutos == 0) {
                                    tvQtdTotalCarrinho.setVisibility(View.INVISIBLE);
                                }

                                // This decrements the entry at the same index in
                                // lstprodutosSelecionados, so that list must line up position for
                                // position with lstProdutosLancados when the dialog is confirmed.
                                ActivityVenAutoAtendimento.lstprodutosSelecionados.get(position).qtdProduto = ActivityVenAutoAtendimento.lstprodutosSelecionados.get(position).qtdProduto - 1;

                                // Removal shifts later items down by one; the cart list then
                                // becomes the shared selection list itself, so both names refer to
                                // one ArrayList.
                                lstProdutosLancados.remove(position);
                                ActivityVenAutoAtendimento.lstprodutosSelecionados = lstProdutosLancados;

                                // notifyDataSetChanged updates the row count and invalidateViews
                                // redraws the rows so the positions captured by the click
                                // listeners match the shortened list again.
                                CarrinhoAdapter.this.notifyDataSetChanged();
                                simplelist.invalidateViews();
                            }
                        });
                        builder.setNegativeButton("Manter", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                            }
                        });

                        alertaRemoveProdutoCarrinho = builder.create();
                        alertaRemoveProdutoCarrinho.show();
                    } else {
                        // Partial removal undoes the latest weighing: with qtd 0.75 and weighings
                        // [250, 500] the last entry gives 0.5, leaving 0.25. With no weighings the
                        // measure is 0 and falls back to 1, as for unit items.
                        double dQtyMeasure = getAndRemoveLastMeasure(lstProdutosLancados.get(position).getLstWeighings());
                        if (dQtyMeasure <= 0) dQtyMeasure = 1;
                        double dQty = lstProdutosLancados.get(position).getQtdProduto() - dQtyMeasure;
                        // Values below 0.0001, including tiny negatives left by floating-point
                        // subtraction, are clamped to 0 so the item can read as zero.
                        if (dQty < 0.0001) dQty = 0;
                        lstProdutosLancados.get(position).setQtdProduto(dQty);
                        // The item count drops by 1 whatever weight was removed, while the money
                        // total drops by price times the removed measure, clamped at 0 the same
                        // way.
                        ActivityVenAutoAtendimento.iQtdeProdutos = ActivityVenAutoAtendimento.iQtdeProdutos - 1;
                        tvQtdTotalCarrinho.setText("" + (int) ActivityVenAutoAtendimento.iQtdeProdutos);
                        ActivityVenAutoAtendimento.dPrecoTotal = ActivityVenAutoAtendimento.dPrecoTotal - (lstProdutosLancados.get(position).getPreco() * dQtyMeasure);
                        if (ActivityVenAutoAtendimento.dPrecoTotal < 0.0001) ActivityVenAutoAtendimento.dPrecoTotal = 0;
                        tvTotalCompra.setText("TOTAL COMPRA: R$ " + String.format("%.2f", ActivityVenAutoAtendimento.dPrecoTotal));

                        ActivityVenAutoAtendimento.lstprodutosSelecionados = ProdutoAutoAdapter.getProdutosSelecionados(lstProdutosLancados);

                        tvQtdProdutoCart.setText(Double.toString(lstProdutosLancados.get(position).getQtdProduto()));
                        tvQtdProdutoCart.setText(formatQty(lstProdutosLancados.get(position)));
                        tvFractioned.setVisibility(lstProdutosLancados.get(position).isFractioned() ? View.VISIBLE : View.INVISIBLE);

                        tvProductAmount.setText("R$ " + String.format("%.2f", lstProdutosLancados.get(position).getPreco() * lstProdutosLancados.get(position).getQtdProduto()));
                        doAnimationBadgeCarrinho(context, tvQtdProdutoCart);
                    }
                }
                // The dialog does not block, so this check runs before the user answers it; it
                // fires when the partial branch brought the quantity to 0, e.g. 0.5 with weighings
                // [500].
                if (lstProdutosLancados.get(position).getQtdProduto() == 0) {
                    Toast.makeText(context, "Item zerado!", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // The cart count badge is shown for a positive shared count and hidden at zero; a negative
        // count leaves its visibility as it was.
        if (ActivityVenAutoAtendimento.iQtdeProdutos > 0) {
            tvQtdTotalCarrinho.setVisibility(View.VISIBLE);
        } else if (ActivityVenAutoAtendimento.iQtdeProdutos == 0) {
            tvQtdTotalCarrinho.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Metodo para fazer com que o contador informado se movimente para dar
     * destaque quando um produto eh adicionado ou removido.
     */
    public void doAnimationBadgeCarrinho(Context mContext, TextView textView) {
        // Any failure loading or starting the bounce animation is swallowed, so the badge simply
        // stays still.
        try {
            Animation bounce = AnimationUtils.loadAnimation(mContext, R.anim.bounce);
            textView.setAnimation(bounce);
            textView.startAnimation(bounce);
        } catch (Exception ex) {
        }
    }

    private class ViewHolder {
        TextView tvNomeProduto;
    }

    /**
     * Weighed items show three decimals (0.250) and unit items none (3); a null product yields an
     * empty string.
     */
    public String formatQty(ProdutoAuto produtoAuto) {
        if (produtoAuto != null) {
            return produtoAuto.isFractioned() ? String.format("%.3f", produtoAuto.getQtdProduto()) : String.format("%.0f", produtoAuto.getQtdProduto());
        }
        return "";
    }

    /**
     * The last entry divided by 1000 and rounded to 3 places is the measure; e.g. [250, 1000]
     * returns 1.0 and leaves [250]. An empty list returns 0 unchanged, and any exception, such as
     * a null list, also returns 0.
     */
    public double getAndRemoveLastMeasure(ArrayList<Integer> lstWeigh) {
        double dRetorno = 0;
        try {
            if (lstWeigh.size() > 0) {
                dRetorno = Utils.round(lstWeigh.get(lstWeigh.size() - 1) / 1000d, 3);//pega o ultimo
                lstWeigh.remove(lstWeigh.size() - 1);//remove o ultimo
                Log.d("getAndRemoveLastMeasure", "getAndRemoveLastMeasure lstWeigh.toString:" + lstWeigh.toString());
            }
            return dRetorno;
        } catch (Exception ex) {
            return 0;
        }
    }
}
