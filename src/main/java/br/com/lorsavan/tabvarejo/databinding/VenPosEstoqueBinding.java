/*
 * Binds the ven_pos_estoque layout, a LinearLayout root with one Button and five TextViews, into a
 * single object whose public final fields point at those views. Callers either inflate, which
 * creates the tree and then binds it, or call bind on an existing view. bind looks up the six ids
 * in a fixed order and returns an instance only when every one resolves, otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class VenPosEstoqueBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot. It is the very view passed to bind, cast to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnOK;

    @NonNull
    public final TextView tvprodutodescricao;

    @NonNull
    public final TextView tvprodutodescricaodetalhada;

    @NonNull
    public final TextView tvprodutopreco;

    @NonNull
    public final TextView tvprodutoqtdeestoque;

    @NonNull
    public final TextView tvprodutounidade;

    /**
     * Reached only from bind after all six views were found, so every argument is non-null.
     */
    private VenPosEstoqueBinding(@NonNull LinearLayout rootView, @NonNull Button btnOK,
            @NonNull TextView tvprodutodescricao, @NonNull TextView tvprodutodescricaodetalhada,
            @NonNull TextView tvprodutopreco, @NonNull TextView tvprodutoqtdeestoque,
            @NonNull TextView tvprodutounidade) {
        this.rootView = rootView;
        this.btnOK = btnOK;
        this.tvprodutodescricao = tvprodutodescricao;
        this.tvprodutodescricaodetalhada = tvprodutodescricaodetalhada;
        this.tvprodutopreco = tvprodutopreco;
        this.tvprodutoqtdeestoque = tvprodutoqtdeestoque;
        this.tvprodutounidade = tvprodutounidade;
    }

    /**
     * Returns the root typed as LinearLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attach. The returned root is not
     * in any hierarchy yet.
     */
    @NonNull
    public static VenPosEstoqueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater itself never attaches. parent, when non-null, only provides layout params for
     * the root, and attaching is an explicit addView afterwards.
     */
    @NonNull
    public static VenPosEstoqueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ven_pos_estoque, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must be non-null, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose root is a LinearLayout with all six ids among its descendants.
     * ViewBindings.findChildViewById does not check the root's own id.
     */
    @NonNull
    public static VenPosEstoqueBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // id is set before each lookup so a break leaves it naming the failed view. Example:
            // if tvprodutopreco is missing, btnOK and both description views are found, then the
            // break fires with id equal to R.id.tvprodutopreco, and the last two lookups are
            // skipped.
            id = R.id.btnOK;
            Button btnOK = ViewBindings.findChildViewById(rootView, id);
            if (btnOK == null) {
                break missingId;
            }

            id = R.id.tvprodutodescricao;
            TextView tvprodutodescricao = ViewBindings.findChildViewById(rootView, id);
            if (tvprodutodescricao == null) {
                break missingId;
            }

            id = R.id.tvprodutodescricaodetalhada;
            TextView tvprodutodescricaodetalhada = ViewBindings.findChildViewById(rootView, id);
            if (tvprodutodescricaodetalhada == null) {
                break missingId;
            }

            id = R.id.tvprodutopreco;
            TextView tvprodutopreco = ViewBindings.findChildViewById(rootView, id);
            if (tvprodutopreco == null) {
                break missingId;
            }

            id = R.id.tvprodutoqtdeestoque;
            TextView tvprodutoqtdeestoque = ViewBindings.findChildViewById(rootView, id);
            if (tvprodutoqtdeestoque == null) {
                break missingId;
            }

            id = R.id.tvprodutounidade;
            TextView tvprodutounidade = ViewBindings.findChildViewById(rootView, id);
            if (tvprodutounidade == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout, even with all children
            // present.
            return new VenPosEstoqueBinding((LinearLayout) rootView, btnOK, tvprodutodescricao,
                    tvprodutodescricaodetalhada, tvprodutopreco, tvprodutoqtdeestoque,
                    tvprodutounidade);
        }
        // Only reached through a break. getResourceName gives the package:id/entry form of id, so
        // the message names the missing view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Views found before the miss are discarded. The caller receives only the exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
