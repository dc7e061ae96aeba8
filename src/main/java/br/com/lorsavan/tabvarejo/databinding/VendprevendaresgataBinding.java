/*
 * Binds the vendprevendaresgata layout to four typed view fields plus its LinearLayout root.
 * inflate builds the view tree and hands it to bind. bind looks up listViewPreVenda,
 * myFilterPreVenda, swipe_refresh_layout and txtheader in that order. It constructs the object
 * only when all four are present; otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class VendprevendaresgataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listViewPreVenda;

  @NonNull
  public final EditText myFilterPreVenda;

  /**
   * Bound from R.id.swipe_refresh_layout; its type comes from the androidx swiperefreshlayout
   * library, so this class depends on that library being available.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView txtheader;

  private VendprevendaresgataBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listViewPreVenda, @NonNull EditText myFilterPreVenda,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView txtheader) {
    this.rootView = rootView;
    this.listViewPreVenda = listViewPreVenda;
    this.myFilterPreVenda = myFilterPreVenda;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.txtheader = txtheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VendprevendaresgataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; the parent is also handed to the inflater so the
   * root receives layout params suited to it, while attaching is left to addView.
   */
  @NonNull
  public static VendprevendaresgataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vendprevendaresgata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VendprevendaresgataBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // A lookup that returns null jumps to the error path with id set to that view's id. For
    // example, a layout lacking the EditText ends with id equal to R.id.myFilterPreVenda, and the
    // last two lookups are skipped.
    missingId: {
      id = R.id.listViewPreVenda;
      ListView listViewPreVenda = ViewBindings.findChildViewById(rootView, id);
      if (listViewPreVenda == null) {
        break missingId;
      }

      id = R.id.myFilterPreVenda;
      EditText myFilterPreVenda = ViewBindings.findChildViewById(rootView, id);
      if (myFilterPreVenda == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.txtheader;
      TextView txtheader = ViewBindings.findChildViewById(rootView, id);
      if (txtheader == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new VendprevendaresgataBinding((LinearLayout) rootView, listViewPreVenda,
          myFilterPreVenda, swipeRefreshLayout, txtheader);
    }
    // Produces a readable name of the form package:id/entry from the numeric id, e.g.
    // br.com.lorsavan.tabvarejo:id/txtheader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
