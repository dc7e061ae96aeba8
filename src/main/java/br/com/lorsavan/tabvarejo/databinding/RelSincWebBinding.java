/*
 * Binds the rel_sinc_web layout to typed fields: three image buttons, a list, the app's own
 * SwitchButton and two text views under a LinearLayout root. Inflating goes through inflate, which
 * then calls bind; callers holding an existing view can call bind directly. bind checks all seven
 * ids in order and fails on the first one that is absent, so a returned binding has every field
 * set.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.design.SwitchButton;

public final class RelSincWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnSinc;

  @NonNull
  public final ImageButton btnSincForced;

  @NonNull
  public final ImageButton btnVoltar;

  @NonNull
  public final ListView listViewSync;

  @NonNull
  public final SwitchButton switchSyncFilter;

  @NonNull
  public final TextView textViewTitulo;

  @NonNull
  public final TextView txtheader;

  /**
   * Only bind calls this, after each view has been found, so the non-null annotations hold for
   * every field.
   */
  private RelSincWebBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnSinc,
      @NonNull ImageButton btnSincForced, @NonNull ImageButton btnVoltar,
      @NonNull ListView listViewSync, @NonNull SwitchButton switchSyncFilter,
      @NonNull TextView textViewTitulo, @NonNull TextView txtheader) {
    this.rootView = rootView;
    this.btnSinc = btnSinc;
    this.btnSincForced = btnSincForced;
    this.btnVoltar = btnVoltar;
    this.listViewSync = listViewSync;
    this.switchSyncFilter = switchSyncFilter;
    this.textViewTitulo = textViewTitulo;
    this.txtheader = txtheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelSincWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelSincWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true, the view is added
    // to parent here, so parent must then be non-null.
    View root = inflater.inflate(R.layout.rel_sinc_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelSincWebBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with its id.
    int id;
    // The first id not found stops the block with id still set to it. For example, a layout
    // lacking btnVoltar passes the btnSinc and btnSincForced checks, then breaks with id equal to
    // R.id.btnVoltar. listViewSync and the ids after it are then never looked up.
    missingId: {
      id = R.id.btnSinc;
      ImageButton btnSinc = ViewBindings.findChildViewById(rootView, id);
      if (btnSinc == null) {
        break missingId;
      }

      id = R.id.btnSincForced;
      ImageButton btnSincForced = ViewBindings.findChildViewById(rootView, id);
      if (btnSincForced == null) {
        break missingId;
      }

      id = R.id.btnVoltar;
      ImageButton btnVoltar = ViewBindings.findChildViewById(rootView, id);
      if (btnVoltar == null) {
        break missingId;
      }

      id = R.id.listViewSync;
      ListView listViewSync = ViewBindings.findChildViewById(rootView, id);
      if (listViewSync == null) {
        break missingId;
      }

      id = R.id.switchSyncFilter;
      // The found view is cast to the app's SwitchButton type, so the layout must use that class
      // for this id, or the assignment throws ClassCastException.
      SwitchButton switchSyncFilter = ViewBindings.findChildViewById(rootView, id);
      if (switchSyncFilter == null) {
        break missingId;
      }

      id = R.id.textViewTitulo;
      TextView textViewTitulo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitulo == null) {
        break missingId;
      }

      id = R.id.txtheader;
      TextView txtheader = ViewBindings.findChildViewById(rootView, id);
      if (txtheader == null) {
        break missingId;
      }

      // The root view must be a LinearLayout for this cast to succeed.
      return new RelSincWebBinding((LinearLayout) rootView, btnSinc, btnSincForced, btnVoltar,
          listViewSync, switchSyncFilter, textViewTitulo, txtheader);
    }
    // Resolves the missing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
