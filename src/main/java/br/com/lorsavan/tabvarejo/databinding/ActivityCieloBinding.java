/*
 * Binds the activity_cielo layout, a LinearLayout root holding a small logo image and two text
 * views for a message and a version. An inflate method builds the tree and passes it to bind,
 * which finds the three children by id in a fixed order. The first one not found stops the search
 * and is reported in a NullPointerException. Callers then fill the text views through the public
 * fields.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

/**
 * Classe utilizada para acessar de forma segura views no Xml através do ViewBinding
 */
public final class ActivityCieloBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewLogoSmall;

  @NonNull
  public final TextView textViewMsgCielo;

  @NonNull
  public final TextView textViewVersion;

  private ActivityCieloBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewLogoSmall, @NonNull TextView textViewMsgCielo,
      @NonNull TextView textViewVersion) {
    // Each argument has already been checked for null by bind, so none of these fields is ever
    // null.
    this.rootView = rootView;
    this.imageViewLogoSmall = imageViewLogoSmall;
    this.textViewMsgCielo = textViewMsgCielo;
    this.textViewVersion = textViewVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCieloBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCieloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to create the root's layout params; it is not attached
    // here.
    View root = inflater.inflate(R.layout.activity_cielo, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, in which case parent must be non-null or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCieloBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Searches the children of rootView and below them, not rootView itself, so an id set on the
      // root would not be found.
      id = R.id.imageViewLogoSmall;
      ImageView imageViewLogoSmall = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogoSmall == null) {
        break missingId;
      }

      id = R.id.textViewMsgCielo;
      TextView textViewMsgCielo = ViewBindings.findChildViewById(rootView, id);
      if (textViewMsgCielo == null) {
        break missingId;
      }

      id = R.id.textViewVersion;
      TextView textViewVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewVersion == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, matching the type that getRoot
      // returns.
      return new ActivityCieloBinding((LinearLayout) rootView, imageViewLogoSmall,
          textViewMsgCielo, textViewVersion);
    }
    // id still holds the lookup that failed, so if both text views are missing, the message names
    // textViewMsgCielo, which is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
