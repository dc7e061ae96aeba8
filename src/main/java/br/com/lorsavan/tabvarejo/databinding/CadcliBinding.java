/*
 * Binds the cadcli layout, a LinearLayout with a ListView and an EditText, to typed fields.
 * Callers either inflate it or bind an existing view. bind throws an exception naming the first
 * required view it cannot find; otherwise every field of the result is non-null.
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

public final class CadcliBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listViewCliente;

  @NonNull
  public final EditText myFilterCliente;

  private CadcliBinding(@NonNull LinearLayout rootView, @NonNull ListView listViewCliente,
      @NonNull EditText myFilterCliente) {
    this.rootView = rootView;
    this.listViewCliente = listViewCliente;
    this.myFilterCliente = myFilterCliente;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadcliBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadcliBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the new root the parent's layout params
    // while still returning the root itself for bind.
    View root = inflater.inflate(R.layout.cadcli, parent, false);
    // addView is called on parent directly, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadcliBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // listViewCliente is looked up first, so when both views are missing the exception reports
    // listViewCliente.
    missingId: {
      id = R.id.listViewCliente;
      ListView listViewCliente = ViewBindings.findChildViewById(rootView, id);
      if (listViewCliente == null) {
        break missingId;
      }

      id = R.id.myFilterCliente;
      EditText myFilterCliente = ViewBindings.findChildViewById(rootView, id);
      if (myFilterCliente == null) {
        break missingId;
      }

      // Throws ClassCastException if the view handed to bind is not a LinearLayout.
      return new CadcliBinding((LinearLayout) rootView, listViewCliente, myFilterCliente);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
