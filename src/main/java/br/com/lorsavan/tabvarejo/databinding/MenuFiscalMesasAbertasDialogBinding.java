/*
 * Gives typed access to four text views in the menu_fiscal_mesas_abertas_dialog layout, whose root
 * is a LinearLayout. inflate inflates the layout and passes the root to bind. bind resolves
 * textView1, textView2, textViewDataAbertura and textViewMesaNumero in that order and constructs
 * the binding only if all of them resolve. Each instance wraps exactly one inflated tree, and the
 * references stay fixed for its lifetime.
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

public final class MenuFiscalMesasAbertasDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textViewDataAbertura;

  @NonNull
  public final TextView textViewMesaNumero;

  private MenuFiscalMesasAbertasDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textViewDataAbertura, @NonNull TextView textViewMesaNumero) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textViewDataAbertura = textViewDataAbertura;
    this.textViewMesaNumero = textViewMesaNumero;
  }

  /**
   * The covariant override hands back the root as LinearLayout, sparing callers a cast from View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuFiscalMesasAbertasDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuFiscalMesasAbertasDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for layout params, because attaching is handled by the branch
    // below.
    View root = inflater.inflate(R.layout.menu_fiscal_mesas_abertas_dialog, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuFiscalMesasAbertasDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // The lookup order sets precedence. If textView2 and textViewMesaNumero are both missing,
      // only textView2 is reported, because the break happens at the first null.
      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textViewDataAbertura;
      TextView textViewDataAbertura = ViewBindings.findChildViewById(rootView, id);
      if (textViewDataAbertura == null) {
        break missingId;
      }

      id = R.id.textViewMesaNumero;
      TextView textViewMesaNumero = ViewBindings.findChildViewById(rootView, id);
      if (textViewMesaNumero == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind received a root of another
      // type.
      return new MenuFiscalMesasAbertasDialogBinding((LinearLayout) rootView, textView1, textView2,
          textViewDataAbertura, textViewMesaNumero);
    }
    // The id remaining after the break is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
