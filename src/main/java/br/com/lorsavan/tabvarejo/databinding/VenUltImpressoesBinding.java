/*
 * Binds the ven_ult_impressoes layout: four ImageButtons, a ListView and two TextViews under a
 * root LinearLayout. The inflate overloads build the view tree and hand it to bind, which resolves
 * each child by ID in declaration order. Every one of the seven children is required. The first
 * one absent makes bind throw a NullPointerException naming its resource, and no binding is
 * created.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

/**Classe do Binding do XML Layout:
 * ven_ult_impressoes
 */
public final class VenUltImpressoesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageButton btnCancImpressoesPend;
    @NonNull
    public final ImageButton btnExcluirImpressoes;
    @NonNull
    public final ImageButton btnReimprime;
    @NonNull
    public final ImageButton btnVoltar;
    @NonNull
    public final ListView listViewUltImpressoes;
    @NonNull
    public final TextView textViewTitulo;
    @NonNull
    public final TextView txtheader;

    /**
     * Only bind calls this, after all seven lookups have succeeded, so each field is non-null for
     * the life of the instance.
     */
    private VenUltImpressoesBinding(@NonNull LinearLayout rootView,
                                    @NonNull ImageButton btnCancImpressoesPend,
                                    @NonNull ImageButton btnExcluirImpressoes,
                                    @NonNull ImageButton btnReimprime,
                                    @NonNull ImageButton btnVoltar,
                                    @NonNull ListView listViewUltImpressoes,
                                    @NonNull TextView textViewTitulo,
                                    @NonNull TextView txtheader) {
        this.rootView = rootView;
        this.btnCancImpressoesPend = btnCancImpressoesPend;
        this.btnExcluirImpressoes = btnExcluirImpressoes;
        this.btnReimprime = btnReimprime;
        this.btnVoltar = btnVoltar;
        this.listViewUltImpressoes = listViewUltImpressoes;
        this.textViewTitulo = textViewTitulo;
        this.txtheader = txtheader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VenUltImpressoesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VenUltImpressoesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached so that bind works on the bare root; parent only supplies
        // layout parameters. With attachToParent true, parent must be non-null because addView is
        // called on it.
        @NonNull View root = inflater.inflate(R.layout.ven_ult_impressoes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VenUltImpressoesBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is reassigned before each lookup. Breaking out leaves the failing ID in it, so the
        // exception below names exactly the first view that could not be found.
        missingId:
        {
            id = R.id.btnCancImpressoesPend;
            @Nullable ImageButton btnCancImpressoesPend = ViewBindings.findChildViewById(rootView, id);
            if (btnCancImpressoesPend == null) {
                break missingId;
            }

            id = R.id.btnExcluirImpressoes;
            @Nullable ImageButton btnExcluirImpressoes = ViewBindings.findChildViewById(rootView, id);
            if (btnExcluirImpressoes == null) {
                break missingId;
            }

            id = R.id.btnReimprime;
            @Nullable ImageButton btnReimprime = ViewBindings.findChildViewById(rootView, id);
            if (btnReimprime == null) {
                break missingId;
            }

            id = R.id.btnVoltar;
            @Nullable ImageButton btnVoltar = ViewBindings.findChildViewById(rootView, id);
            if (btnVoltar == null) {
                break missingId;
            }

            id = R.id.listViewUltImpressoes;
            @Nullable ListView listViewUltImpressoes = ViewBindings.findChildViewById(rootView, id);
            if (listViewUltImpressoes == null) {
                break missingId;
            }

            id = R.id.textViewTitulo;
            @Nullable TextView textViewTitulo = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitulo == null) {
                break missingId;
            }

            // Last of the seven checks; reaching the return below means every lookup found its
            // view.
            id = R.id.txtheader;
            @Nullable TextView txtheader = ViewBindings.findChildViewById(rootView, id);
            if (txtheader == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout; constructor
            // arguments must stay in parameter order.
            return new VenUltImpressoesBinding((LinearLayout) rootView, btnCancImpressoesPend, btnExcluirImpressoes,
                    btnReimprime, btnVoltar, listViewUltImpressoes, textViewTitulo, txtheader);
        }
        @NonNull
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the full resource name, for example package:id/btnVoltar when that
        // button is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
