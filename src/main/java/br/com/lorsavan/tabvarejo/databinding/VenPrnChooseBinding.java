/*
 * Binds the ven_prn_choose layout, a LinearLayout root whose descendants include two Buttons, two
 * EditTexts, three ImageButtons, a nested LinearLayout and six TextViews, to one object with a
 * final field per view. inflate builds the tree and passes it to bind. bind checks all fourteen
 * ids in field order and returns an instance only if each is found, otherwise it throws a
 * NullPointerException naming the first missing id. Instances are immutable: the private
 * constructor, called only by bind, sets every field once.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class VenPrnChooseBinding implements ViewBinding {
    /**
     * Private root, reachable only through getRoot. It is distinct from llrepique, which is a
     * LinearLayout further down the tree.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnConfirmar;

    @NonNull
    public final Button btnDesistir;

    /**
     * Bound from the layout id edittextEmail_Label. The field name drops the underscore, so a
     * search for this name will not find that id in the layout.
     */
    @NonNull
    public final EditText edittextEmailLabel;

    @NonNull
    public final EditText etRepique;

    @NonNull
    public final ImageButton imageButtonEmail;

    @NonNull
    public final ImageButton imageButtonImprimir;

    @NonNull
    public final ImageButton imageButtonNImprimir;

    /**
     * A container view rather than a single widget. It must be a LinearLayout, since
     * findChildViewById returns it under that declared type.
     */
    @NonNull
    public final LinearLayout llrepique;

    @NonNull
    public final TextView textViewImprimir;

    @NonNull
    public final TextView textViewNImprimir;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvRepique;

    @NonNull
    public final TextView tvformaspagto;

    @NonNull
    public final TextView tvtroco;

    /**
     * Only called from bind after all fourteen lookups succeed, so no argument is null.
     */
    private VenPrnChooseBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirmar,
            @NonNull Button btnDesistir, @NonNull EditText edittextEmailLabel,
            @NonNull EditText etRepique, @NonNull ImageButton imageButtonEmail,
            @NonNull ImageButton imageButtonImprimir, @NonNull ImageButton imageButtonNImprimir,
            @NonNull LinearLayout llrepique, @NonNull TextView textViewImprimir,
            @NonNull TextView textViewNImprimir, @NonNull TextView tvEmail,
            @NonNull TextView tvRepique, @NonNull TextView tvformaspagto,
            @NonNull TextView tvtroco) {
        this.rootView = rootView;
        this.btnConfirmar = btnConfirmar;
        this.btnDesistir = btnDesistir;
        this.edittextEmailLabel = edittextEmailLabel;
        this.etRepique = etRepique;
        this.imageButtonEmail = imageButtonEmail;
        this.imageButtonImprimir = imageButtonImprimir;
        this.imageButtonNImprimir = imageButtonNImprimir;
        this.llrepique = llrepique;
        this.textViewImprimir = textViewImprimir;
        this.textViewNImprimir = textViewNImprimir;
        this.tvEmail = tvEmail;
        this.tvRepique = tvRepique;
        this.tvformaspagto = tvformaspagto;
        this.tvtroco = tvtroco;
    }

    /**
     * Returns the root typed as LinearLayout, so callers use it without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attach, so the caller must add the returned root to a hierarchy.
     */
    @NonNull
    public static VenPrnChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches by itself. A non-null parent only determines the root's layout
     * params, and attaching, if requested, is a separate addView.
     */
    @NonNull
    public static VenPrnChooseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ven_prn_choose, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Applies to any view whose root is a LinearLayout with all fourteen ids somewhere beneath it.
     * The root's own id is never matched, because only descendants are searched.
     */
    @NonNull
    public static VenPrnChooseBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // id is updated before every lookup, so on a break it identifies the first view not
            // found. Example: if only etRepique and tvtroco are missing, the fourth lookup breaks
            // with id equal to R.id.etRepique, and tvtroco is never checked, so only one missing
            // view is ever reported per call.
            id = R.id.btnConfirmar;
            Button btnConfirmar = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirmar == null) {
                break missingId;
            }

            id = R.id.btnDesistir;
            Button btnDesistir = ViewBindings.findChildViewById(rootView, id);
            if (btnDesistir == null) {
                break missingId;
            }

            // The XML id keeps its underscore. Only the Java field name differs.
            id = R.id.edittextEmail_Label;
            EditText edittextEmailLabel = ViewBindings.findChildViewById(rootView, id);
            if (edittextEmailLabel == null) {
                break missingId;
            }

            id = R.id.etRepique;
            EditText etRepique = ViewBindings.findChildViewById(rootView, id);
            if (etRepique == null) {
                break missingId;
            }

            id = R.id.imageButtonEmail;
            ImageButton imageButtonEmail = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonEmail == null) {
                break missingId;
            }

            id = R.id.imageButtonImprimir;
            ImageButton imageButtonImprimir = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonImprimir == null) {
                break missingId;
            }

            id = R.id.imageButtonNImprimir;
            ImageButton imageButtonNImprimir = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonNImprimir == null) {
                break missingId;
            }

            // Searched like any other child, so llrepique must sit below the root rather than be
            // the root itself.
            id = R.id.llrepique;
            LinearLayout llrepique = ViewBindings.findChildViewById(rootView, id);
            if (llrepique == null) {
                break missingId;
            }

            id = R.id.textViewImprimir;
            TextView textViewImprimir = ViewBindings.findChildViewById(rootView, id);
            if (textViewImprimir == null) {
                break missingId;
            }

            id = R.id.textViewNImprimir;
            TextView textViewNImprimir = ViewBindings.findChildViewById(rootView, id);
            if (textViewNImprimir == null) {
                break missingId;
            }

            id = R.id.tvEmail;
            TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.tvRepique;
            TextView tvRepique = ViewBindings.findChildViewById(rootView, id);
            if (tvRepique == null) {
                break missingId;
            }

            id = R.id.tvformaspagto;
            TextView tvformaspagto = ViewBindings.findChildViewById(rootView, id);
            if (tvformaspagto == null) {
                break missingId;
            }

            id = R.id.tvtroco;
            TextView tvtroco = ViewBindings.findChildViewById(rootView, id);
            if (tvtroco == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout, even when every child
            // was found.
            return new VenPrnChooseBinding((LinearLayout) rootView, btnConfirmar, btnDesistir,
                    edittextEmailLabel, etRepique, imageButtonEmail, imageButtonImprimir,
                    imageButtonNImprimir, llrepique, textViewImprimir, textViewNImprimir, tvEmail,
                    tvRepique, tvformaspagto, tvtroco);
        }
        // Only reached by a break. getResourceName converts the numeric id to its package:id/entry
        // name, for example one ending in id/edittextEmail_Label, which shows the XML spelling
        // rather than the field name.
        String missingId = rootView.getResources().getResourceName(id);
        // Views already found are discarded, and the caller gets only this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
