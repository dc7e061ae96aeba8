/*
 * Binds the quantity action-bar layout. inflate creates the tree, and bind resolves the bell
 * image, the notification text and the quantity text under the root, then returns them in one
 * instance along with the root. The lookups run in a fixed order and stop at the first missing
 * view, whose ID ends up in the exception message. The menulayout field is the root itself, not a
 * separate child.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class ActionBarInformaQuantidadeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageBell;

  /**
   * Refers to the same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final RelativeLayout menulayout;

  @NonNull
  public final TextView textviewNotification;

  @NonNull
  public final TextView tvInformaQuantidade;

  private ActionBarInformaQuantidadeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageBell, @NonNull RelativeLayout menulayout,
      @NonNull TextView textviewNotification, @NonNull TextView tvInformaQuantidade) {
    this.rootView = rootView;
    this.imageBell = imageBell;
    this.menulayout = menulayout;
    this.textviewNotification = textviewNotification;
    this.tvInformaQuantidade = tvInformaQuantidade;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarInformaQuantidadeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarInformaQuantidadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.action_bar_informa_quantidade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarInformaQuantidadeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves the failing ID there. For example,
    // if image_bell is found but textview_notification is not, the message names
    // textview_notification and tvInformaQuantidade is never searched.
    missingId: {
      id = R.id.image_bell;
      ImageView imageBell = ViewBindings.findChildViewById(rootView, id);
      if (imageBell == null) {
        break missingId;
      }

      // The root is not looked up by ID, so this step cannot fail except with a ClassCastException
      // when the root is not a RelativeLayout.
      RelativeLayout menulayout = (RelativeLayout) rootView;

      id = R.id.textview_notification;
      TextView textviewNotification = ViewBindings.findChildViewById(rootView, id);
      if (textviewNotification == null) {
        break missingId;
      }

      id = R.id.tvInformaQuantidade;
      TextView tvInformaQuantidade = ViewBindings.findChildViewById(rootView, id);
      if (tvInformaQuantidade == null) {
        break missingId;
      }

      return new ActionBarInformaQuantidadeBinding((RelativeLayout) rootView, imageBell, menulayout,
          textviewNotification, tvInformaQuantidade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
