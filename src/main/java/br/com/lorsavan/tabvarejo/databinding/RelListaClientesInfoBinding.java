/*
 * Binds the rel_lista_clientes_info layout, a LinearLayout holding seven text views whose fields
 * start with textViewListCli or textViewListClie. Creation goes inflate, then bind, then the
 * private constructor. bind looks up each text view by id in a fixed order, and the constructor
 * only stores what bind found. Any absent text view makes bind throw with that view's resource
 * name, so callers get either a fully populated binding or an exception.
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
 * Each instance holds references into one inflated tree; inflating again yields a new binding with
 * new views.
 */
public final class RelListaClientesInfoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView textViewListCliAtivo;

  public final TextView textViewListCliCodigo;

  public final TextView textViewListCliEmail;

  public final TextView textViewListCliFone;

  public final TextView textViewListCliNome;

  public final TextView textViewListCliObs;

  public final TextView textViewListClieEndereco;

  private RelListaClientesInfoBinding(LinearLayout rootView, TextView textViewListCliAtivo,
      TextView textViewListCliCodigo, TextView textViewListCliEmail, TextView textViewListCliFone,
      TextView textViewListCliNome, TextView textViewListCliObs, TextView textViewListClieEndereco) {
    this.rootView = rootView;
    this.textViewListCliAtivo = textViewListCliAtivo;
    this.textViewListCliCodigo = textViewListCliCodigo;
    this.textViewListCliEmail = textViewListCliEmail;
    this.textViewListCliFone = textViewListCliFone;
    this.textViewListCliNome = textViewListCliNome;
    this.textViewListCliObs = textViewListCliObs;
    this.textViewListClieEndereco = textViewListClieEndereco;
  }

  /**
   * Returns the LinearLayout that bind passed in, the same object on every call.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelListaClientesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, parent may be null and only affects layout params; with true,
   * parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static RelListaClientesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rel_lista_clientes_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelListaClientesInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with id set to the first missing view.
    int id;
    missingId: {
      // The first lookup that returns null decides the error; the views after it are never
      // searched.
      id = R.id.textViewListCliAtivo;
      TextView textViewListCliAtivo = ViewBindings.findChildViewById(rootView, id);
      if (textViewListCliAtivo == null) {
        break missingId;
      }

      id = R.id.textViewListCliCodigo;
      TextView textViewListCliCodigo = ViewBindings.findChildViewById(rootView, id);
      if (textViewListCliCodigo == null) {
        break missingId;
      }

      id = R.id.textViewListCliEmail;
      TextView textViewListCliEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewListCliEmail == null) {
        break missingId;
      }

      id = R.id.textViewListCliFone;
      TextView textViewListCliFone = ViewBindings.findChildViewById(rootView, id);
      if (textViewListCliFone == null) {
        break missingId;
      }

      id = R.id.textViewListCliNome;
      TextView textViewListCliNome = ViewBindings.findChildViewById(rootView, id);
      if (textViewListCliNome == null) {
        break missingId;
      }

      id = R.id.textViewListCliObs;
      TextView textViewListCliObs = ViewBindings.findChildViewById(rootView, id);
      if (textViewListCliObs == null) {
        break missingId;
      }

      // The id and field keep the spelling textViewListClieEndereco, unlike the textViewListCli
      // prefix of the other six, so code and layout must use that exact name.
      id = R.id.textViewListClieEndereco;
      TextView textViewListClieEndereco = ViewBindings.findChildViewById(rootView, id);
      if (textViewListClieEndereco == null) {
        break missingId;
      }

      return new RelListaClientesInfoBinding((LinearLayout) rootView, textViewListCliAtivo,
          textViewListCliCodigo, textViewListCliEmail, textViewListCliFone, textViewListCliNome,
          textViewListCliObs, textViewListClieEndereco);
    }
    // Converts the numeric id back to its name; for example, a missing textViewListCliObs gives a
    // message ending in id/textViewListCliObs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
