/*
 * Binds the five TextViews of the rel_lst_sangria_info layout to final fields, with a LinearLayout
 * as the required root. inflate builds the view hierarchy and delegates to bind. bind finds each
 * TextView by id in declaration order and constructs the instance only when all five exist;
 * otherwise it throws NullPointerException naming the first missing id. Callers then set text on
 * the fields and use getRoot to place the row.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class RelLstSangriaInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewLstSangDesc;

  @NonNull
  public final TextView textViewLstSangDt;

  @NonNull
  public final TextView textViewLstSangID;

  @NonNull
  public final TextView textViewLstSangUsuario;

  @NonNull
  public final TextView textViewLstSangValor;

  /**
   * Reachable only from bind, so none of the six arguments can be null here.
   */
  private RelLstSangriaInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewLstSangDesc, @NonNull TextView textViewLstSangDt,
      @NonNull TextView textViewLstSangID, @NonNull TextView textViewLstSangUsuario,
      @NonNull TextView textViewLstSangValor) {
    this.rootView = rootView;
    this.textViewLstSangDesc = textViewLstSangDesc;
    this.textViewLstSangDt = textViewLstSangDt;
    this.textViewLstSangID = textViewLstSangID;
    this.textViewLstSangUsuario = textViewLstSangUsuario;
    this.textViewLstSangValor = textViewLstSangValor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelLstSangriaInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is left unattached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelLstSangriaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the inflated view itself, which is what bind
    // must receive. Attaching is left to the addView call that follows.
    View root = inflater.inflate(R.layout.rel_lst_sangria_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelLstSangriaInfoBinding bind(@NonNull View rootView) {
    // The first required view that is missing leaves the block with its id for the error below.
    int id;
    // If textViewLstSangDt and textViewLstSangValor were both missing, the block exits at
    // textViewLstSangDt, the earlier of the two, and only that id appears in the error.
    missingId: {
      id = R.id.textViewLstSangDesc;
      TextView textViewLstSangDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewLstSangDesc == null) {
        break missingId;
      }

      id = R.id.textViewLstSangDt;
      TextView textViewLstSangDt = ViewBindings.findChildViewById(rootView, id);
      if (textViewLstSangDt == null) {
        break missingId;
      }

      id = R.id.textViewLstSangID;
      TextView textViewLstSangID = ViewBindings.findChildViewById(rootView, id);
      if (textViewLstSangID == null) {
        break missingId;
      }

      id = R.id.textViewLstSangUsuario;
      TextView textViewLstSangUsuario = ViewBindings.findChildViewById(rootView, id);
      if (textViewLstSangUsuario == null) {
        break missingId;
      }

      id = R.id.textViewLstSangValor;
      TextView textViewLstSangValor = ViewBindings.findChildViewById(rootView, id);
      if (textViewLstSangValor == null) {
        break missingId;
      }

      // Casts the root without a check. A non-LinearLayout root throws ClassCastException here
      // instead of the missing-view error.
      return new RelLstSangriaInfoBinding((LinearLayout) rootView, textViewLstSangDesc,
          textViewLstSangDt, textViewLstSangID, textViewLstSangUsuario, textViewLstSangValor);
    }
    // id is the one set just before the failing break. It is turned into a full resource name so
    // the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
