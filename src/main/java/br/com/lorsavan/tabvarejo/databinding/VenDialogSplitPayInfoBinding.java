/*
 * Binds the layout ven_dialog_split_pay_info to two EditText fields and a description TextView;
 * inflate builds the view tree and delegates to bind. bind looks up the three children by id and
 * throws at the first one that is absent. The root LinearLayout is exposed both through getRoot
 * and as llBotaoPagamento.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class VenDialogSplitPayInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etCPFCNPJ;

    @NonNull
    public final EditText etValue;

    /**
     * Same object as rootView. bind assigns the cast root here instead of searching for a child,
     * so this field can never be missing.
     */
    @NonNull
    public final LinearLayout llBotaoPagamento;

    @NonNull
    public final TextView tvPaymentDescription;

    private VenDialogSplitPayInfoBinding(@NonNull LinearLayout rootView, @NonNull EditText etCPFCNPJ,
            @NonNull EditText etValue, @NonNull LinearLayout llBotaoPagamento,
            @NonNull TextView tvPaymentDescription) {
        this.rootView = rootView;
        this.etCPFCNPJ = etCPFCNPJ;
        this.etValue = etValue;
        this.llBotaoPagamento = llBotaoPagamento;
        this.tvPaymentDescription = tvPaymentDescription;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VenDialogSplitPayInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VenDialogSplitPayInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching. When attachToParent is true, parent must be
        // non-null, or addView throws.
        View root = inflater.inflate(R.layout.ven_dialog_split_pay_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VenDialogSplitPayInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.etCPF_CNPJ;
            EditText etCPFCNPJ = ViewBindings.findChildViewById(rootView, id);
            if (etCPFCNPJ == null) {
                break missingId;
            }

            id = R.id.etValue;
            EditText etValue = ViewBindings.findChildViewById(rootView, id);
            if (etValue == null) {
                break missingId;
            }

            // No id lookup and no null check for this field, because the root itself takes this
            // role, so no break can happen here.
            LinearLayout llBotaoPagamento = (LinearLayout) rootView;

            id = R.id.tvPaymentDescription;
            TextView tvPaymentDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentDescription == null) {
                break missingId;
            }

            return new VenDialogSplitPayInfoBinding((LinearLayout) rootView, etCPFCNPJ, etValue,
                    llBotaoPagamento, tvPaymentDescription);
        }
        // id holds the last id tried, so the message names the first view not found. For example,
        // it names tvPaymentDescription when both EditText lookups succeed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
