/*
 * Binds the cadg layout, whose root is a LinearLayout, to its list view and filter text field.
 * inflate inflates the root without attaching it, adds it to the parent only on request, and
 * passes it to bind. bind fails with a NullPointerException naming the first of the two ids it
 * cannot find.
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

public final class CadgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listViewG;

  @NonNull
  public final EditText myFilterG;

  private CadgBinding(@NonNull LinearLayout rootView, @NonNull ListView listViewG,
      @NonNull EditText myFilterG) {
    this.rootView = rootView;
    this.listViewG = listViewG;
    this.myFilterG = myFilterG;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root that bind later casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.cadg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // listViewG is looked up first, so if both views are missing the message names listViewG.
      id = R.id.listViewG;
      ListView listViewG = ViewBindings.findChildViewById(rootView, id);
      if (listViewG == null) {
        break missingId;
      }

      id = R.id.myFilterG;
      EditText myFilterG = ViewBindings.findChildViewById(rootView, id);
      if (myFilterG == null) {
        break missingId;
      }

      return new CadgBinding((LinearLayout) rootView, listViewG, myFilterG);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
