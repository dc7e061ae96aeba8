/*
 * Binds the cadfp layout, a LinearLayout holding a ListView and an EditText, to typed fields.
 * inflate creates the hierarchy and passes it to bind. bind returns an instance only if both views
 * exist and otherwise throws an exception naming the one it could not find.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class CadfpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listViewFP;

  @NonNull
  public final EditText myFilterFP;

  private CadfpBinding(@NonNull LinearLayout rootView, @NonNull ListView listViewFP,
      @NonNull EditText myFilterFP) {
    this.rootView = rootView;
    this.listViewFP = listViewFP;
    this.myFilterFP = myFilterFP;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadfpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadfpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent provides layout params only. Attaching is left until after inflation so the
    // returned view is the cadfp root that bind expects.
    View root = inflater.inflate(R.layout.cadfp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadfpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // listViewFP is checked before myFilterFP, so it is the one named when both are missing.
    missingId: {
      id = R.id.listViewFP;
      ListView listViewFP = ViewBindings.findChildViewById(rootView, id);
      if (listViewFP == null) {
        break missingId;
      }

      id = R.id.myFilterFP;
      EditText myFilterFP = ViewBindings.findChildViewById(rootView, id);
      if (myFilterFP == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CadfpBinding((LinearLayout) rootView, listViewFP, myFilterFP);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
