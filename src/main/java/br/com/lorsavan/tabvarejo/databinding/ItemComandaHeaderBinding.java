/*
 * Gives typed access to the four text views and the divider of the item_comanda_header layout,
 * whose root is a ConstraintLayout. Callers get an instance from inflate, or from bind for a view
 * tree that already exists; both paths end in the same chain of lookups. The references are final
 * and fixed once bind returns.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class ItemComandaHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvComandaDesconto;

  @NonNull
  public final TextView tvComandaServico;

  @NonNull
  public final TextView tvComandaTitle;

  @NonNull
  public final TextView tvComandaValue;

  /**
   * Typed as plain View, so any widget carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewDividerHeader;

  private ItemComandaHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvComandaDesconto, @NonNull TextView tvComandaServico,
      @NonNull TextView tvComandaTitle, @NonNull TextView tvComandaValue,
      @NonNull View viewDividerHeader) {
    this.rootView = rootView;
    this.tvComandaDesconto = tvComandaDesconto;
    this.tvComandaServico = tvComandaServico;
    this.tvComandaTitle = tvComandaTitle;
    this.tvComandaValue = tvComandaValue;
    this.viewDividerHeader = viewDividerHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComandaHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root that has no parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComandaHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comanda_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComandaHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Every field is required. A null from any lookup jumps past the constructor to the exception
    // below, with id still pointing at the view that failed. For example, a layout lacking
    // tvComandaServico gives a message naming that id, after tvComandaDesconto was found.
    missingId: {
      id = R.id.tvComandaDesconto;
      TextView tvComandaDesconto = ViewBindings.findChildViewById(rootView, id);
      if (tvComandaDesconto == null) {
        break missingId;
      }

      id = R.id.tvComandaServico;
      TextView tvComandaServico = ViewBindings.findChildViewById(rootView, id);
      if (tvComandaServico == null) {
        break missingId;
      }

      id = R.id.tvComandaTitle;
      TextView tvComandaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvComandaTitle == null) {
        break missingId;
      }

      id = R.id.tvComandaValue;
      TextView tvComandaValue = ViewBindings.findChildViewById(rootView, id);
      if (tvComandaValue == null) {
        break missingId;
      }

      id = R.id.viewDividerHeader;
      View viewDividerHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerHeader == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes last, after all lookups succeed, so a wrong root type
      // shows up only when every child exists.
      return new ItemComandaHeaderBinding((ConstraintLayout) rootView, tvComandaDesconto,
          tvComandaServico, tvComandaTitle, tvComandaValue, viewDividerHeader);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
