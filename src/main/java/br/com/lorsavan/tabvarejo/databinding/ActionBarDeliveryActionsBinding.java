/*
 * Holds typed references to the views of the delivery action-bar layout. inflate builds the view
 * tree and hands it to bind, which looks up the tvActionIfood text view under the root. bind wraps
 * both views in an instance, or throws an exception that names the missing ID. getRoot returns the
 * RelativeLayout that bind received.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class ActionBarDeliveryActionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvActionIfood;

  private ActionBarDeliveryActionsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvActionIfood) {
    this.rootView = rootView;
    this.tvActionIfood = tvActionIfood;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarDeliveryActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarDeliveryActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout parameters.
    // Attaching happens separately below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.action_bar_delivery_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarDeliveryActionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvActionIfood;
      TextView tvActionIfood = ViewBindings.findChildViewById(rootView, id);
      if (tvActionIfood == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root of the layout is not a RelativeLayout.
      return new ActionBarDeliveryActionsBinding((RelativeLayout) rootView, tvActionIfood);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
