/*
 * Wraps the root of the activity_ven_urlresponse layout, which exposes no child views by id.
 * Because there is nothing to look up, bind only checks the view and casts it to RelativeLayout.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.lorsavan.tabvarejo.R;

public final class ActivityVenUrlresponseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityVenUrlresponseBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVenUrlresponseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVenUrlresponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ven_urlresponse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVenUrlresponseBinding bind(@NonNull View rootView) {
    // An explicit check, since the annotation alone does not stop a null at run time. A null
    // argument throws with the message "rootView" instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout throws ClassCastException here.
    return new ActivityVenUrlresponseBinding((RelativeLayout) rootView);
  }
}
