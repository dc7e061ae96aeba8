/*
 * Binds the twelve TextViews of the rel_desconto_conta_info layout to typed, non-null fields so
 * callers can reach them without calling findViewById themselves. Callers use one of the inflate
 * methods, which build the view tree and pass its root to bind, or they call bind on a tree they
 * already have. bind checks each required view in a fixed order and only then runs the private
 * constructor. A missing view makes bind throw, and the message names the first ID that was
 * absent.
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
 * Instances come only from bind, because the constructor is private. Each field is assigned once
 * there and holds a view that bind has already found.
 */
public final class RelDescontoContaInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewDescDe;

  /**
   * This view has no counterpart in RelDescontoItemInfoBinding, whose other eleven TextView fields
   * match this class's.
   */
  @NonNull
  public final TextView textViewDescDescontoDevolucaoValor;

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

  private RelDescontoContaInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewDescDe, @NonNull TextView textViewDescDescontoDevolucaoValor,
      @NonNull TextView textViewDescDescontoPerc, @NonNull TextView textViewDescDescontoValor,
      @NonNull TextView textViewDescDtHora, @NonNull TextView textViewDescFunc,
      @NonNull TextView textViewDescId, @NonNull TextView textViewDescPor,
      @NonNull TextView textViewDescProdDesconto, @NonNull TextView textViewDescQtdeDesconto,
      @NonNull TextView textViewDescValorSemDesconto, @NonNull TextView textViewDescValoresDesconto) {
    // No null checks are needed here, because bind calls this constructor only after every lookup
    // has succeeded.
    this.rootView = rootView;
    this.textViewDescDe = textViewDescDe;
    this.textViewDescDescontoDevolucaoValor = textViewDescDescontoDevolucaoValor;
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
  public static RelDescontoContaInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to make layout params from, so the root's
    // layout_ attributes take no effect until some parent adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelDescontoContaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater make layout params of
    // the parent's type without adding the view. The returned View is therefore the layout root
    // itself, which is what bind expects.
    View root = inflater.inflate(R.layout.rel_desconto_conta_info, parent, false);
    // A true attachToParent requires a non-null parent, because parent.addView is called on it
    // with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelDescontoContaInfoBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the ID that failed. The order
    // of the lookups decides which absent view is reported when several are missing.
    int id;
    missingId: {
      id = R.id.textViewDescDe;
      // The generic result is cast to TextView when it is assigned. A view with this ID of another
      // class throws ClassCastException instead of reaching the break.
      TextView textViewDescDe = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescDe == null) {
        break missingId;
      }

      id = R.id.textViewDescDescontoDevolucaoValor;
      TextView textViewDescDescontoDevolucaoValor = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescDescontoDevolucaoValor == null) {
        break missingId;
      }

      id = R.id.textViewDescDescontoPerc;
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

      // This line runs only when all twelve lookups succeed. If the root itself is not a
      // LinearLayout, the cast throws ClassCastException.
      return new RelDescontoContaInfoBinding((LinearLayout) rootView, textViewDescDe,
          textViewDescDescontoDevolucaoValor, textViewDescDescontoPerc, textViewDescDescontoValor,
          textViewDescDtHora, textViewDescFunc, textViewDescId, textViewDescPor,
          textViewDescProdDesconto, textViewDescQtdeDesconto, textViewDescValorSemDesconto,
          textViewDescValoresDesconto);
    }
    // Example: if only textViewDescId is absent, the six earlier lookups pass and id keeps
    // R.id.textViewDescId. getResourceName then gives a package:id/textViewDescId style name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
