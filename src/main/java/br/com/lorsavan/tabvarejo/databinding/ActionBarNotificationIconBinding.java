/*
 * Binds the notification-icon action-bar layout, a RelativeLayout that carries a bell image and a
 * notification text view. inflate builds the tree, and bind checks image_bell and then
 * textview_notification. bind returns a binding when both exist and otherwise throws with the
 * first missing ID. The menulayout field points at the root view itself.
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

public final class ActionBarNotificationIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageBell;

  @NonNull
  public final RelativeLayout menulayout;

  @NonNull
  public final TextView textviewNotification;

  private ActionBarNotificationIconBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageBell, @NonNull RelativeLayout menulayout,
      @NonNull TextView textviewNotification) {
    this.rootView = rootView;
    this.imageBell = imageBell;
    this.menulayout = menulayout;
    this.textviewNotification = textviewNotification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarNotificationIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarNotificationIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and calling addView afterwards keeps the parent's layout
    // parameters in effect while leaving attachment to the caller. A null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.action_bar_notification_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarNotificationIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_bell;
      // findChildViewById searches the root's descendants but not the root, which is why
      // menulayout, backed by the root, is taken by cast instead.
      ImageView imageBell = ViewBindings.findChildViewById(rootView, id);
      if (imageBell == null) {
        break missingId;
      }

      RelativeLayout menulayout = (RelativeLayout) rootView;

      id = R.id.textview_notification;
      TextView textviewNotification = ViewBindings.findChildViewById(rootView, id);
      if (textviewNotification == null) {
        break missingId;
      }

      return new ActionBarNotificationIconBinding((RelativeLayout) rootView, imageBell, menulayout,
          textviewNotification);
    }
    // Resolves to a name ending in id/image_bell or id/textview_notification, so the exception
    // tells which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
