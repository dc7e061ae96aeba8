/*
 * Lists the parts of a compound item, one row per part showing its quantity, description and
 * amount, with a delete button on each row. Rows are recycled through a ViewHolder. A delete
 * removes the part from the list this adapter holds and asks the hosting ActivityVendProdCompound
 * to redraw the product groups and this list.
 */
package br.com.lorsavan.tabvarejo.dm;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.android.ActivityVendProdCompound;

import java.util.ArrayList;

public class ProductCompoundViewerAdapter extends BaseAdapter {
    Context context;
    /**
     * The list is held by reference, so a delete removes the part from the list that was passed
     * in, not from a copy.
     */
    ArrayList<ProductCompound> lstProductCompoundViewer;
    private Typeface TYPEFACE;
    ListView simplelist;

    public ProductCompoundViewerAdapter(Context context, ArrayList<ProductCompound> lstProductCompound, ListView simplelist) {
        this.context = context;
        this.lstProductCompoundViewer = lstProductCompound;
        this.simplelist = simplelist;
        // The font is loaded from the assets once for each adapter and applied to every inflated
        // row.
        this.TYPEFACE = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Regular.ttf");
    }

    public ArrayList<ProductCompound> getLstProductCompoundViewer() {
        return lstProductCompoundViewer;
    }

    public void setLstProductCompoundViewer(ArrayList<ProductCompound> lstProductCompoundViewer) {
        this.lstProductCompoundViewer = lstProductCompoundViewer;
    }

    public int getCount() {
        return lstProductCompoundViewer.size();
    }

    public Object getItem(int position) {
        return lstProductCompoundViewer.get(position);
    }

    public long getItemId(int position) {
        // Returns the first index of an item equal to this one, which equals position unless an
        // earlier item is equal to it.
        return lstProductCompoundViewer.indexOf(getItem(position));
    }

    @SuppressWarnings("unused")
    public View getView(final int position, View convertView, ViewGroup parent) {
        ProductCompound rowItem = (ProductCompound) getItem(position);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.vend_product_compound_viewer_info, null);
            holder = new ViewHolder();
            holder.tvProductCompoundQty = (TextView) convertView.findViewById(R.id.tvProductCompoundQty);
            holder.tvProductCompoundQty.setTypeface(TYPEFACE);
            holder.tvProductCompoundDescription = (TextView) convertView.findViewById(R.id.tvProductCompoundDescription);
            holder.tvProductCompoundDescription.setTypeface(TYPEFACE);
            // Stores the description's default colors from the layout once for each inflated row,
            // so each bind can undo a darkened color left by a tap.
            holder.descriptionColors = holder.tvProductCompoundDescription.getTextColors();
            holder.tvProductCompoundAmount = (TextView) convertView.findViewById(R.id.tvProductCompoundAmount);
            holder.tvProductCompoundAmount.setTypeface(TYPEFACE);
            // Botão delete
            holder.btnDeleteProductCompound = (Button) convertView.findViewById(R.id.btnDeleteProductCompound);
            convertView.setTag(holder);
            // The position tags are set only when a row is inflated, so on a recycled row they
            // keep the position of the first row bound to it.
            holder.btnDeleteProductCompound.setTag(Integer.valueOf(position));
            holder.tvProductCompoundDescription.setTag(Integer.valueOf(position));
            Log.d("Holder tvProductCompoundDescription", "tvProductCompoundDescription" + holder.tvProductCompoundDescription.getId());
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Valores
        holder.tvProductCompoundQty.setText(String.format("%.3f", rowItem.getVprod_qtde()));
        holder.tvProductCompoundDescription.setText(rowItem.getProd_desc_cupom());
        holder.tvProductCompoundDescription.setTextColor(holder.descriptionColors);
        holder.tvProductCompoundAmount.setText(String.format("%.2f", rowItem.getVprod_total()));
        // Delete Button
        holder.btnDeleteProductCompound.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The listener is replaced on every bind, so position always refers to the row
                // currently shown. After the removal the activity redraws both the groups and the
                // part list.
                lstProductCompoundViewer.remove(position);
                ((ActivityVendProdCompound) context).DisplayProductGroup();
                ((ActivityVendProdCompound) context).DisplayListViewProductCompoundView(context);

            }
        });
        // A tap darkens the description text. The color is reset each time the row is bound.
        holder.tvProductCompoundDescription.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    ((TextView) v).setTextColor(Color.BLACK);
                } catch (Exception ex) {
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        Button btnDeleteProductCompound;
        TextView tvProductCompoundQty;
        TextView tvProductCompoundAmount;
        TextView tvProductCompoundDescription;
        ColorStateList descriptionColors;
    }

}
