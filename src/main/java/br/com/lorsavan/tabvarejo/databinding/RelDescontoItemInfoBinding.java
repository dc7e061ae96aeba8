/*
 * Binds the eleven TextViews of the rel_desconto_item_info layout to typed, non-null fields.
 * Either inflate method creates the view tree and hands its root to bind, and bind can also be
 * called on an existing tree. bind looks up each required view in turn and builds the binding only
 * when all of them are present. Otherwise it throws a NullPointerException naming the first ID it
 * could not find.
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

/**
 * The private constructor means every instance passes through bind, so each public field refers to
 * a view that was present in the tree when bind ran.
 */
public final class RelDescontoItemInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewDescDe;

  @NonNull
  public final TextView textViewDescDescontoPerc;

  @NonNull
  public final TextView textViewDescDescontoValor;

  @NonNull
  public final TextView textViewDescDtHora;

  @NonNull
  public final TextView textViewDescFunc;

  @NonNull
  public final TextView textViewDescId;

  @NonNull
  public final TextView textViewDescPor;

  @NonNull
  public final TextView textViewDescProdDesconto;

  @NonNull
  public final TextView textViewDescQtdeDesconto;

  @NonNull
  public final TextView textViewDescValorSemDesconto;

  @NonNull
  public final TextView textViewDescValoresDesconto;

  /**
   * The parameter order must match the argument order in bind's final return. Every parameter is a
   * TextView, so swapping two of them would still compile but would bind the wrong views.
   */
  private RelDescontoItemInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewDescDe, @NonNull TextView textViewDescDescontoPerc,
      @NonNull TextView textViewDescDescontoValor, @NonNull TextView textViewDescDtHora,
      @NonNull TextView textViewDescFunc, @NonNull TextView textViewDescId,
      @NonNull TextView textViewDescPor, @NonNull TextView textViewDescProdDesconto,
      @NonNull TextView textViewDescQtdeDesconto, @NonNull TextView textViewDescValorSemDesconto,
      @NonNull TextView textViewDescValoresDesconto) {
    this.rootView = rootView;
    this.textViewDescDe = textViewDescDe;
    this.textViewDescDescontoPerc = textViewDescDescontoPerc;
    this.textViewDescDescontoValor = textViewDescDescontoValor;
    this.textViewDescDtHora = textViewDescDtHora;
    this.textViewDescFunc = textViewDescFunc;
    this.textViewDescId = textViewDescId;
    this.textViewDescPor = textViewDescPor;
    this.textViewDescProdDesconto = textViewDescProdDesconto;
    this.textViewDescQtdeDesconto = textViewDescQtdeDesconto;
    this.textViewDescValorSemDesconto = textViewDescValorSemDesconto;
    this.textViewDescValoresDesconto = textViewDescValoresDesconto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelDescontoItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root's layout_ attributes therefore wait
    // until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelDescontoItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root rather than the
    // parent. The parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.rel_desconto_item_info, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelDescontoItemInfoBinding bind(@NonNull View rootView) {
    // Each step records the ID before looking it up. When a lookup returns null, the break leaves
    // id equal to that view's ID for the error path below.
    int id;
    missingId: {
      id = R.id.textViewDescDe;
      TextView textViewDescDe = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescDe == null) {
        break missingId;
      }

      id = R.id.textViewDescDescontoPerc;
      // The assignment casts to TextView. A view with this ID of another class throws
      // ClassCastException rather than being treated as missing.
      TextView textViewDescDescontoPerc = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescDescontoPerc == null) {
        break missingId;
      }

      id = R.id.textViewDescDescontoValor;
      TextView textViewDescDescontoValor = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescDescontoValor == null) {
        break missingId;
      }

      id = R.id.textViewDescDtHora;
      TextView textViewDescDtHora = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescDtHora == null) {
        break missingId;
      }

      id = R.id.textViewDescFunc;
      TextView textViewDescFunc = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescFunc == null) {
        break missingId;
      }

      id = R.id.textViewDescId;
      TextView textViewDescId = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescId == null) {
        break missingId;
      }

      id = R.id.textViewDescPor;
      TextView textViewDescPor = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescPor == null) {
        break missingId;
      }

      id = R.id.textViewDescProdDesconto;
      TextView textViewDescProdDesconto = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescProdDesconto == null) {
        break missingId;
      }

      id = R.id.textViewDescQtdeDesconto;
      TextView textViewDescQtdeDesconto = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescQtdeDesconto == null) {
        break missingId;
      }

      id = R.id.textViewDescValorSemDesconto;
      TextView textViewDescValorSemDesconto = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescValorSemDesconto == null) {
        break missingId;
      }

      id = R.id.textViewDescValoresDesconto;
      TextView textViewDescValoresDesconto = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescValoresDesconto == null) {
        break missingId;
      }

      // This is reached only after all eleven lookups have found a view. The root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new RelDescontoItemInfoBinding((LinearLayout) rootView, textViewDescDe,
          textViewDescDescontoPerc, textViewDescDescontoValor, textViewDescDtHora, textViewDescFunc,
          textViewDescId, textViewDescPor, textViewDescProdDesconto, textViewDescQtdeDesconto,
          textViewDescValorSemDesconto, textViewDescValoresDesconto);
    }
    // Example: if textViewDescPor is the first absent view, id holds R.id.textViewDescPor. The
    // exception then reads "Missing required view with ID: " followed by its
    // package:id/textViewDescPor resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
