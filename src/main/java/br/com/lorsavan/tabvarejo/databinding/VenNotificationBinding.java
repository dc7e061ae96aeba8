/*
 * Binds the ven_notification layout, a RelativeLayout root with a single TextView; inflate
 * delegates to bind, which finds that TextView by id or throws.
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

public final class VenNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionbarNotifcationTextview;

  private VenNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actionbarNotifcationTextview) {
    this.rootView = rootView;
    this.actionbarNotifcationTextview = actionbarNotifcationTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout parameters here; attaching is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ven_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one required view, the only possible missing-id error is for
   * actionbar_notifcation_textview. The root must also be a RelativeLayout, or the cast in the
   * constructor call throws ClassCastException.
   */
  @NonNull
  public static VenNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.actionbar_notifcation_textview;
      TextView actionbarNotifcationTextview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarNotifcationTextview == null) {
        break missingId;
      }

      return new VenNotificationBinding((RelativeLayout) rootView, actionbarNotifcationTextview);
    }
    // Reached only when the lookup above failed, so id always names actionbar_notifcation_textview
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
