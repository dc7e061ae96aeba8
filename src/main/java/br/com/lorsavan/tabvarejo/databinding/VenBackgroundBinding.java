/*
 * Wraps the ven_background layout: its root LinearLayout is exposed both through getRoot and as
 * LinearLayoutLancaBackGround, and imageViewLogo is the one child found by id. inflate builds the
 * tree and calls bind. bind either returns a complete instance or throws a NullPointerException
 * naming the missing id.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

/**
 * Binding for {@link R.layout.ven_background}.
 */
public final class VenBackgroundBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout LinearLayoutLancaBackGround;

    @NonNull
    public final ImageView imageViewLogo;

    private VenBackgroundBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout LinearLayoutLancaBackGround, @NonNull ImageView imageViewLogo) {
        this.rootView = rootView;
        this.LinearLayoutLancaBackGround = LinearLayoutLancaBackGround;
        this.imageViewLogo = imageViewLogo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VenBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VenBackgroundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ven_background, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VenBackgroundBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root becomes this field directly, with no lookup and no null check. A root that
            // is not a LinearLayout throws ClassCastException here.
            LinearLayout LinearLayoutLancaBackGround = (LinearLayout) rootView;
            id = R.id.imageViewLogo;
            ImageView imageViewLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            // The break skips the return and goes to the error path, with id still set to
            // R.id.imageViewLogo for the message.
            if (imageViewLogo == null) {
                break missingId;
            }

            return new VenBackgroundBinding((LinearLayout) rootView, LinearLayoutLancaBackGround, imageViewLogo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
