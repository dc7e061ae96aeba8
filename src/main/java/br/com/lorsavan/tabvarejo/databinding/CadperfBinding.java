/*
 * Binds the cadperf layout to its list view and filter text field under a LinearLayout root.
 * inflate leads to bind, which looks up listViewPerfil and then myFilterPerfil. bind throws a
 * NullPointerException naming the first id not found, so either both references are set or no
 * binding is returned.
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

public final class CadperfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listViewPerfil;

  @NonNull
  public final EditText myFilterPerfil;

  private CadperfBinding(@NonNull LinearLayout rootView, @NonNull ListView listViewPerfil,
      @NonNull EditText myFilterPerfil) {
    this.rootView = rootView;
    this.listViewPerfil = listViewPerfil;
    this.myFilterPerfil = myFilterPerfil;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadperfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadperfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the inflater can build the root's layout params from it, even though
    // attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.cadperf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadperfBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so when both views are missing the message names R.id.listViewPerfil.
      id = R.id.listViewPerfil;
      ListView listViewPerfil = ViewBindings.findChildViewById(rootView, id);
      if (listViewPerfil == null) {
        break missingId;
      }

      id = R.id.myFilterPerfil;
      EditText myFilterPerfil = ViewBindings.findChildViewById(rootView, id);
      if (myFilterPerfil == null) {
        break missingId;
      }

      return new CadperfBinding((LinearLayout) rootView, listViewPerfil, myFilterPerfil);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
