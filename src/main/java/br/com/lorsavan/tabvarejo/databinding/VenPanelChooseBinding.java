/*
 * Wraps the ven_panel_choose layout, whose root must be a LinearLayout, and gives callers direct,
 * typed references to its four ImageButtons and five TextViews. Both inflate overloads build the
 * view tree and pass it to bind. bind looks up every required child by id in a fixed order, then
 * either returns a fully populated instance or throws on the first id it cannot find. An instance
 * never changes after it is built: every field is final and is set only by the private
 * constructor, which only bind calls.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class VenPanelChooseBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. It is the very view object handed to bind, cast to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton imagebtnCorrigirNota;

    @NonNull
    public final ImageButton imagebtnDocFiscal;

    @NonNull
    public final ImageButton imagebtnEstornar;

    @NonNull
    public final ImageButton imagebtnRecibo;

    @NonNull
    public final TextView tvCorrigir;

    @NonNull
    public final TextView tvEstonar;

    @NonNull
    public final TextView tvReimprimirDocFiscal;

    @NonNull
    public final TextView tvReimprimirRecibo;

    @NonNull
    public final TextView tvTitulo;

    /**
     * Only reached from bind after all nine lookups succeeded, so none of these arguments can be
     * null here.
     */
    private VenPanelChooseBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton imagebtnCorrigirNota, @NonNull ImageButton imagebtnDocFiscal,
            @NonNull ImageButton imagebtnEstornar, @NonNull ImageButton imagebtnRecibo,
            @NonNull TextView tvCorrigir, @NonNull TextView tvEstonar,
            @NonNull TextView tvReimprimirDocFiscal, @NonNull TextView tvReimprimirRecibo,
            @NonNull TextView tvTitulo) {
        this.rootView = rootView;
        this.imagebtnCorrigirNota = imagebtnCorrigirNota;
        this.imagebtnDocFiscal = imagebtnDocFiscal;
        this.imagebtnEstornar = imagebtnEstornar;
        this.imagebtnRecibo = imagebtnRecibo;
        this.tvCorrigir = tvCorrigir;
        this.tvEstonar = tvEstonar;
        this.tvReimprimirDocFiscal = tvReimprimirDocFiscal;
        this.tvReimprimirRecibo = tvReimprimirRecibo;
        this.tvTitulo = tvTitulo;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers get the root without casting
     * it themselves.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attach, so no container supplies layout params for the root, and
     * the caller must place the root into a hierarchy itself.
     */
    @NonNull
    public static VenPanelChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so parent only supplies layout params for the
     * root. Attaching, when asked for, happens separately through addView.
     */
    @NonNull
    public static VenPanelChooseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ven_panel_choose, parent, false);
        if (attachToParent) {
            // Precondition: attachToParent true with a null parent throws NullPointerException
            // here, before any binding happens.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a view inflated elsewhere, as long as its root is a LinearLayout with all
     * nine ids somewhere below it. ViewBindings.findChildViewById searches only the root's
     * descendants, so a matching id on the root itself does not count.
     */
    @NonNull
    public static VenPanelChooseBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // id is reassigned before each lookup so that on a miss it names the view that failed.
            // Example: if only tvEstonar is absent, the first five lookups succeed, id holds
            // R.id.tvEstonar, and the break skips the last three lookups.
            id = R.id.imagebtnCorrigirNota;
            ImageButton imagebtnCorrigirNota = ViewBindings.findChildViewById(rootView, id);
            if (imagebtnCorrigirNota == null) {
                break missingId;
            }

            id = R.id.imagebtnDocFiscal;
            ImageButton imagebtnDocFiscal = ViewBindings.findChildViewById(rootView, id);
            if (imagebtnDocFiscal == null) {
                break missingId;
            }

            id = R.id.imagebtnEstornar;
            ImageButton imagebtnEstornar = ViewBindings.findChildViewById(rootView, id);
            if (imagebtnEstornar == null) {
                break missingId;
            }

            id = R.id.imagebtnRecibo;
            ImageButton imagebtnRecibo = ViewBindings.findChildViewById(rootView, id);
            if (imagebtnRecibo == null) {
                break missingId;
            }

            id = R.id.tvCorrigir;
            TextView tvCorrigir = ViewBindings.findChildViewById(rootView, id);
            if (tvCorrigir == null) {
                break missingId;
            }

            id = R.id.tvEstonar;
            TextView tvEstonar = ViewBindings.findChildViewById(rootView, id);
            if (tvEstonar == null) {
                break missingId;
            }

            id = R.id.tvReimprimirDocFiscal;
            TextView tvReimprimirDocFiscal = ViewBindings.findChildViewById(rootView, id);
            if (tvReimprimirDocFiscal == null) {
                break missingId;
            }

            id = R.id.tvReimprimirRecibo;
            TextView tvReimprimirRecibo = ViewBindings.findChildViewById(rootView, id);
            if (tvReimprimirRecibo == null) {
                break missingId;
            }

            id = R.id.tvTitulo;
            TextView tvTitulo = ViewBindings.findChildViewById(rootView, id);
            if (tvTitulo == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is some other kind of view, even when
            // every child was found.
            return new VenPanelChooseBinding((LinearLayout) rootView, imagebtnCorrigirNota,
                    imagebtnDocFiscal, imagebtnEstornar, imagebtnRecibo, tvCorrigir, tvEstonar,
                    tvReimprimirDocFiscal, tvReimprimirRecibo, tvTitulo);
        }
        // Reached only through a break. getResourceName turns the numeric id into a name of the
        // form package:id/entry, so the message names the missing entry (for example one ending in
        // id/tvEstonar) rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout lacking a required view therefore fails with NullPointerException. Views found
        // before the miss are simply dropped.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
