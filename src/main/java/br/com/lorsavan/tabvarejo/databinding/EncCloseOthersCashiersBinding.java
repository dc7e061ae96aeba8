/*
 * Gives typed access to the four required child views of layout enc_close_others_cashiers, whose
 * root is a LinearLayout. Both inflate overloads end in bind. bind looks each view up by id under
 * the root and either builds the holder or throws, naming the first id it did not find. The holder
 * keeps no state beyond its final fields. They are set once in the private constructor and never
 * change, so one instance stays tied to one inflated view tree.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class EncCloseOthersCashiersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCloseAllCashiers;

  @NonNull
  public final ImageButton btnVoltar;

  @NonNull
  public final ListView listViewStatusMovOperador;

  @NonNull
  public final TextView textView1;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null before calling here.
   */
  private EncCloseOthersCashiersBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCloseAllCashiers, @NonNull ImageButton btnVoltar,
      @NonNull ListView listViewStatusMovOperador, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.btnCloseAllCashiers = btnCloseAllCashiers;
    this.btnVoltar = btnVoltar;
    this.listViewStatusMovOperador = listViewStatusMovOperador;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EncCloseOthersCashiersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EncCloseOthersCashiersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the next lines. With the one-argument overload the parent is null, so
    // the root's own layout width and height from the XML are not turned into layout params.
    View root = inflater.inflate(R.layout.enc_close_others_cashiers, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EncCloseOthersCashiersBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing breaks out and its id is reported.
    int id;
    missingId: {
      id = R.id.btnCloseAllCashiers;
      Button btnCloseAllCashiers = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseAllCashiers == null) {
        break missingId;
      }

      id = R.id.btnVoltar;
      ImageButton btnVoltar = ViewBindings.findChildViewById(rootView, id);
      if (btnVoltar == null) {
        break missingId;
      }

      id = R.id.listViewStatusMovOperador;
      ListView listViewStatusMovOperador = ViewBindings.findChildViewById(rootView, id);
      if (listViewStatusMovOperador == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      return new EncCloseOthersCashiersBinding((LinearLayout) rootView, btnCloseAllCashiers,
          btnVoltar, listViewStatusMovOperador, textView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
