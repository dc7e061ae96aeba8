/*
 * Binds SpinnerItem objects to a spinner, using the same spinner_custom_item layout for the closed
 * view and every drop-down row. Both view methods delegate to createViewFromResource, which reuses
 * a recycled view when given one, optionally colours it from hex strings passed at construction,
 * and fills in a description and a two-decimal value.
 */
package br.com.lorsavan.tabvarejo.dm;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.lorsavan.tabvarejo.R;

import java.util.List;
import java.util.Locale;

public class SpinnerAdapter extends ArrayAdapter<SpinnerItem> {
    /**
     * Hex colour strings without the leading '#', which is prepended before parsing; both stay
     * null when the two-argument constructor is used.
     */
    String hexColorBackground;
    String hexColorText;

    public SpinnerAdapter(Context context, List<SpinnerItem> spinnerItemList) {
        super(context, 0, spinnerItemList);
    }

    public SpinnerAdapter(Context context, List<SpinnerItem> spinnerItemList, String hexColorText, String hexColorBackground) {
        super(context, 0, spinnerItemList);
        this.hexColorBackground = hexColorBackground;
        this.hexColorText = hexColorText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, convertView, parent);
    }

    private View createViewFromResource(int position, View convertView, ViewGroup parent) {
        View view;

        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.spinner_custom_item, parent, false);
        } else {
            view = convertView;
        }

        SpinnerItem spinnerItem = getItem(position);

        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.linear_layout);
        TextView textViewDescription = (TextView) view.findViewById(R.id.text_description);
        TextView textViewValue = (TextView) view.findViewById(R.id.text_value);

        // With null colours the length call throws and the empty catch skips all colouring; since
        // both colours share one try block, an unparsable background also stops the text colour
        // from being applied.
        try {
            if (hexColorBackground.length() > 0) {
                linearLayout.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#" + hexColorBackground )));
            }
            if (hexColorText.length() > 0) {
                textViewDescription.setTextColor(Color.parseColor("#" + hexColorText));
            }
        } catch (Exception e) {

        }

        // When getItem returns null, a recycled view keeps the texts from its previous row.
        if (spinnerItem != null) {
            textViewDescription.setText(spinnerItem.getDescription());
            // A value of exactly 0 shows a dash; any other value is formatted with Locale.ENGLISH
            // so the separator is a dot, e.g. 3.5 becomes 3.50.
            if (spinnerItem.getValue() == 0) {
                textViewValue.setText("-");
            } else {
                textViewValue.setText(String.format(Locale.ENGLISH,"%.2f", spinnerItem.getValue()));
            }
        }

        return view;
    }
}
