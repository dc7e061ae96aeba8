/*
 * Shows split payments in a ListView, one row per SplitPayments entry, where the user can edit
 * each row's identification number and, for payment type 1, split its amount. Edits go straight
 * into the shared lstSplitPayments list: typed identification text through a TextWatcher keyed by
 * the field's position tag, and confirmed values through editor-action listeners re-created on
 * every bind with that bind's position. A confirmed smaller amount appends a remainder row and
 * calls notifyDataSetChanged so the list redraws.
 */
package br.com.lorsavan.tabvarejo.dm;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.acessorios.Utils;

import java.util.ArrayList;

public class SplitPayAdapter extends BaseAdapter {
    Context context;
    ListView simplelist;
    ArrayList<SplitPayments> lstSplitPayments;


    public ArrayList<SplitPayments> getLstSplitPayments() {
        return lstSplitPayments;
    }

    /**
     * Replaces the backing list without notifying the ListView; the text watchers read this field
     * on every change, so they write into the new list.
     */
    public void setLstSplitPayments(ArrayList<SplitPayments> lstSplitPayments) {
        this.lstSplitPayments = lstSplitPayments;
    }

    public SplitPayAdapter(Context context, ArrayList<SplitPayments> lstSplitPayments, ListView simplelist) {
        this.context = context;
        this.lstSplitPayments = lstSplitPayments;
        this.simplelist = simplelist;
    }

    @Override
    public int getCount() {
        return lstSplitPayments.size();
    }

    @Override
    public Object getItem(int position) {
        return lstSplitPayments.get(position);
    }

    /**
     * indexOf compares by identity because SplitPayments does not override equals, so this equals
     * the position unless the same object also appears earlier in the list.
     */
    @Override
    public long getItemId(int position) {
        return lstSplitPayments.indexOf(getItem(position));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        final SplitPayments currentRowItem = (SplitPayments) getItem(position);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ven_dialog_split_pay_info, null);

            viewHolder = new ViewHolder();
            viewHolder.tvPaymentName = (TextView) convertView.findViewById(R.id.tvPaymentDescription);
            viewHolder.etCPF_CNPJ = (EditText) convertView.findViewById(R.id.etCPF_CNPJ);
            viewHolder.etValue = (EditText) convertView.findViewById(R.id.etValue);
            convertView.setTag(viewHolder);
            // The text watcher is attached only when the view is first inflated; it writes to the
            // row whose position is held in the field's tag, which is updated on every bind.
            final EditText etCPF_CNPJ = viewHolder.etCPF_CNPJ;

            viewHolder.etCPF_CNPJ.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        int pos = (Integer) etCPF_CNPJ.getTag();
                        lstSplitPayments.get(pos).setsIdentificationNumber("" + s.toString());
                        Log.d("lstSplitPayments.get(position).setsIdentificationNumber", "Position " + pos + " "+lstSplitPayments.get(pos).toString());
                    } catch (Exception e) {

                    }
                }
            });

        } else {

            viewHolder = (ViewHolder) convertView.getTag();

        }

        // The tag is cleared first because setText fires the watcher: unboxing the null tag throws
        // into its catch, so the new row's text is not written into the row this recycled view
        // showed before. The tag is then set so user typing targets this position.
        viewHolder.etCPF_CNPJ.setTag(null);
        viewHolder.etCPF_CNPJ.setText(currentRowItem.getsIdentificationNumber());
        viewHolder.etCPF_CNPJ.setTag(position);
        viewHolder.tvPaymentName.setText(currentRowItem.getsPaymentDescription());
        // String.format without a locale uses the device default, so the separator may be a comma;
        // the amount parser below accepts either.
        viewHolder.etValue.setText("" + String.format("%.2f", currentRowItem.getdPaymentAmount()));

        // Only payment type 1 allows the amount to be edited (split)
        if (currentRowItem.getIdPaymentType()==1) {
            viewHolder.etValue.setEnabled(true);
        } else {
            viewHolder.etValue.setEnabled(false);
        }



        // Selecting all on focus lets a typed value replace the old one instead of being appended
        // to it.
        viewHolder.etCPF_CNPJ.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    ((EditText) view).selectAll();
                    ((EditText) view).setSelectAllOnFocus(true);
                }
            }
        });
        viewHolder.etCPF_CNPJ.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // By operator precedence this reads as (Enter key event) or (IME Done), so Done
                // passes even when event is null.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {

                    try {

                        // The number is stored whether or not it validates; an invalid one only
                        // adds a warning toast.
                        if (Utils.Valida_CPF_CNPJ(v.getText().toString())) {
                            lstSplitPayments.get(position).setsIdentificationNumber(v.getText().toString());
                        } else {
                            Toast.makeText(context, "CPF '" + v.getText().toString() + "' inválido", Toast.LENGTH_LONG).show();
                            lstSplitPayments.get(position).setsIdentificationNumber(v.getText().toString());
                        }
                        notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                }
                return false;
            }
        });

        viewHolder.etValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    ((EditText) view).selectAll();
                    ((EditText) view).setSelectAllOnFocus(true);
                }
            }
        });
        viewHolder.etValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {

                    try {
                        // A comma or a dot is accepted as decimal separator, e.g. "12,50" parses
                        // as 12.5; unparsable text falls to the catch, which restores the stored
                        // amount.
                        Double dPaymentAmountTemp = Double.parseDouble(v.getText().toString().replace(",", "."));


                        // Amounts of 0.01 or less are rejected and the field is reset to the
                        // stored amount.
                        if (dPaymentAmountTemp<=0.01) {
                            v.setText("" + String.format("%.2f", currentRowItem.getdPaymentAmount()));
                            Toast.makeText(context, "Valor não pode ser menor que 1 centavo", Toast.LENGTH_LONG).show();
                        } else if (dPaymentAmountTemp>=Utils.roundTwoDecimals(currentRowItem.getdPaymentAmount())) {
                            // The typed amount must be strictly below the original rounded to two
                            // decimals, since an equal amount would leave a zero remainder.
                            Toast.makeText(context, "Valor não pode ser maior que o valor original do pagamento", Toast.LENGTH_LONG).show();
                            v.setText("" + String.format("%.2f", currentRowItem.getdPaymentAmount()));
                        } else {

                            // Split: the remainder becomes a new payment, the current one keeps the typed amount
                            lstSplitPayments.add(new SplitPayments(currentRowItem.getIdOrder(),
                                    currentRowItem.getIdPaymentType(),
                                    currentRowItem.getsPaymentDescription(),
                                    currentRowItem.getsIdentificationNumber(),
                                    Utils.roundTwoDecimals(currentRowItem.getdPaymentAmount() - dPaymentAmountTemp),
                                    currentRowItem.getIdPaymentOrder()));
                            // Example: original 100.00 with 30 typed leaves this row at 30.00 and
                            // appends 70.00 at the end of the list, carrying the current
                            // identification number.
                            lstSplitPayments.get(position).setdPaymentAmount(Utils.roundTwoDecimals(dPaymentAmountTemp));

                            notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        v.setText("" + String.format("%.2f", currentRowItem.getdPaymentAmount()));
                    }

                }
                return false;
            }
        });

        return convertView;
    }

    /**
     * Caches a row's three child views in the row's tag so recycled rows skip findViewById.
     */
    private class ViewHolder {


        EditText etValue;
        EditText etCPF_CNPJ;
        TextView tvPaymentName;
    }


}
