/*
 * Shows a list of ConferenceDetails as rows, each with a payment description, the amount the user
 * entered formatted to two decimals, and a delete button. Pressing delete removes that item from
 * the list this adapter holds and redraws the rows. The list is stored by reference, so the
 * removal also changes the list the caller passed in or set.
 */
package br.com.lorsavan.tabvarejo.dm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import br.com.lorsavan.tabvarejo.R;

import java.util.ArrayList;

public class ConferenceAdapter extends BaseAdapter {
    ArrayList<ConferenceDetails> lstConferenceDetailsPayments;
    Context context;
    ListView simplelist;

    public ConferenceAdapter(Context _context, ArrayList<ConferenceDetails> _lstConferenceDetailsPayments, ListView simplelist) {
        context = _context;
        lstConferenceDetailsPayments = _lstConferenceDetailsPayments;
        this.simplelist = simplelist;
    }

    public ArrayList<ConferenceDetails> getLstConferenceDetailsPayments() {
        return lstConferenceDetailsPayments;
    }

    /**
     * Replaces the list without calling notifyDataSetChanged, so the caller must call it for the
     * rows to update.
     */
    public void setLstConferenceDetailsPayments(ArrayList<ConferenceDetails> lstConferenceDetailsPayments) {
        this.lstConferenceDetailsPayments = lstConferenceDetailsPayments;
    }

    @Override
    public int getCount() {
        return lstConferenceDetailsPayments.size();
    }

    @Override
    public Object getItem(int position) {
        return lstConferenceDetailsPayments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return lstConferenceDetailsPayments.indexOf(getItem(position));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ConferenceDetails currentRowItem = (ConferenceDetails) getItem(position);

        final ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.enc_operador_conference_cashier_info, null);

            holder = new ViewHolder();
            holder.tvPaymentName = (TextView) convertView.findViewById(R.id.tvPaymentDescription);
            holder.tvPaymentAmount = (TextView) convertView.findViewById(R.id.tvPaymentAmount);
            holder.btnDeletePayment = (Button) convertView.findViewById(R.id.btnDeletePayment);

            convertView.setTag(holder);

            holder.btnDeletePayment.setTag(position);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvPaymentName.setText(currentRowItem.getsPaymentDescription());
        // %.2f uses the device's default locale, so 12.5 shows as 12.50 or 12,50 depending on that
        // locale.
        holder.tvPaymentAmount.setText(String.format("%.2f", currentRowItem.getdPaymentAmountUser()) + "");

        // The listener captures this bind's position. After a removal, notifyDataSetChanged
        // rebinds the visible rows, so each button gets the position of the item it now shows.
        // Example: deleting position 1 of three items removes it, and the former item 2 is rebound
        // at position 1.
        holder.btnDeletePayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lstConferenceDetailsPayments.remove(position);
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * Holds the row's three child views in the row tag so recycled rows skip findViewById.
     */
    private class ViewHolder {
        TextView tvPaymentName;
        TextView tvPaymentAmount;
        Button btnDeletePayment;
    }
}
