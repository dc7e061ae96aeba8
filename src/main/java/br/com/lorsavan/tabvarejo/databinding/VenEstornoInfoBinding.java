/*
 * Binds the layout ven_estorno_info to three TextViews under a LinearLayout root. inflate creates
 * the view tree and passes it to bind. bind finds each TextView by id and throws a
 * NullPointerException naming the first one missing, so a returned binding has no null fields.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class VenEstornoInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView estornoDetalhe;

    @NonNull
    public final TextView estornoDetalheCfeSat;

    @NonNull
    public final TextView estornoDetalheNf;

    /**
     * Private; the only caller is bind, which supplies the three TextViews in lookup order.
     */
    private VenEstornoInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView estornoDetalhe,
            @NonNull TextView estornoDetalheCfeSat, @NonNull TextView estornoDetalheNf) {
        this.rootView = rootView;
        this.estornoDetalhe = estornoDetalhe;
        this.estornoDetalheCfeSat = estornoDetalheCfeSat;
        this.estornoDetalheNf = estornoDetalheNf;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VenEstornoInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VenEstornoInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets it supply layout parameters without attaching; attaching
        // is done explicitly below.
        View root = inflater.inflate(R.layout.ven_estorno_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VenEstornoInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Resource ids use underscores, as in estorno_detalhe_cfe_sat, while the fields use
            // camel case. Lookups go by the R.id constant.
            id = R.id.estorno_detalhe;
            TextView estornoDetalhe = ViewBindings.findChildViewById(rootView, id);
            if (estornoDetalhe == null) {
                break missingId;
            }

            id = R.id.estorno_detalhe_cfe_sat;
            TextView estornoDetalheCfeSat = ViewBindings.findChildViewById(rootView, id);
            if (estornoDetalheCfeSat == null) {
                break missingId;
            }

            id = R.id.estorno_detalhe_nf;
            TextView estornoDetalheNf = ViewBindings.findChildViewById(rootView, id);
            if (estornoDetalheNf == null) {
                break missingId;
            }

            return new VenEstornoInfoBinding((LinearLayout) rootView, estornoDetalhe,
                    estornoDetalheCfeSat, estornoDetalheNf);
        }
        // Reached only after a break, when id is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
