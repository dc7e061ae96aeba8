/*
 * Holds the ListView and EditText of the listviewfp layout under its LinearLayout root. inflate
 * builds the layout, and bind resolves both children by id. bind returns a binding only when both
 * exist and throws otherwise.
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

public final class ListviewfpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listViewFP;

  @NonNull
  public final EditText myFilterFP;

  private ListviewfpBinding(@NonNull LinearLayout rootView, @NonNull ListView listViewFP,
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
  public static ListviewfpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewfpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listviewfp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewfpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // listViewFP is looked up first, so if both views are missing the message names listViewFP.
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

      // The root is cast to LinearLayout only after both lookups succeed.
      return new ListviewfpBinding((LinearLayout) rootView, listViewFP, myFilterFP);
    }
    // id still holds the id whose lookup returned null, so the message names the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
