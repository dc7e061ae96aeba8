/*
 * Binds the cadp layout to its list view and filter field under a LinearLayout root. The
 * one-argument inflate delegates with no parent. The three-argument form inflates, attaches if
 * asked, then calls bind, which either returns both references or throws a NullPointerException
 * naming the missing id.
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

public final class CadpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listViewP;

  @NonNull
  public final EditText myFilterP;

  private CadpBinding(@NonNull LinearLayout rootView, @NonNull ListView listViewP,
      @NonNull EditText myFilterP) {
    this.rootView = rootView;
    this.listViewP = listViewP;
    this.myFilterP = myFilterP;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cadp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to LinearLayout only after both lookups succeed. A missing child is therefore
   * reported before a root of the wrong type would fail the cast.
   */
  @NonNull
  public static CadpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listViewP;
      ListView listViewP = ViewBindings.findChildViewById(rootView, id);
      if (listViewP == null) {
        break missingId;
      }

      id = R.id.myFilterP;
      EditText myFilterP = ViewBindings.findChildViewById(rootView, id);
      if (myFilterP == null) {
        break missingId;
      }

      return new CadpBinding((LinearLayout) rootView, listViewP, myFilterP);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
