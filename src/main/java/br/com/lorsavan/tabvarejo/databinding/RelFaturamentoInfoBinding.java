/*
 * Binds the rel_faturamento_info layout, whose root is a RelativeLayout, to four typed child
 * views. inflate builds the tree and passes it to bind. bind finds linearLayout1 and the three
 * textViewFaturamento views in order, then builds the binding through the private constructor. A
 * missing child stops the lookups and throws with that view's resource name; a complete tree
 * yields a binding whose getRoot returns the RelativeLayout.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class RelFaturamentoInfoBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout linearLayout1;

  public final TextView textViewFaturamentoDesc;

  public final TextView textViewFaturamentoPerc;

  public final TextView textViewFaturamentoTotal;

  /**
   * Reached only from bind, after all four lookups returned non-null views.
   */
  private RelFaturamentoInfoBinding(RelativeLayout rootView, LinearLayout linearLayout1,
      TextView textViewFaturamentoDesc, TextView textViewFaturamentoPerc,
      TextView textViewFaturamentoTotal) {
    this.rootView = rootView;
    this.linearLayout1 = linearLayout1;
    this.textViewFaturamentoDesc = textViewFaturamentoDesc;
    this.textViewFaturamentoPerc = textViewFaturamentoPerc;
    this.textViewFaturamentoTotal = textViewFaturamentoTotal;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelFaturamentoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelFaturamentoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true; the view is added by hand below, so
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.rel_faturamento_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelFaturamentoInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with id set to the first missing view.
    int id;
    // Returning from inside the block is the only success path; falling out of it means id names
    // an absent view.
    missingId: {
      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.textViewFaturamentoDesc;
      TextView textViewFaturamentoDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewFaturamentoDesc == null) {
        break missingId;
      }

      id = R.id.textViewFaturamentoPerc;
      TextView textViewFaturamentoPerc = ViewBindings.findChildViewById(rootView, id);
      if (textViewFaturamentoPerc == null) {
        break missingId;
      }

      id = R.id.textViewFaturamentoTotal;
      TextView textViewFaturamentoTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewFaturamentoTotal == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast instead of the
      // missing-view error.
      return new RelFaturamentoInfoBinding((RelativeLayout) rootView, linearLayout1,
          textViewFaturamentoDesc, textViewFaturamentoPerc, textViewFaturamentoTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
