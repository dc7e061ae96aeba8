/*
 * Wraps the view tree of R.layout.enc_status_info_nfse and gives typed access to its LinearLayout
 * root and its eight TextViews. A caller either inflates the layout through one of the two inflate
 * overloads or passes an already inflated tree to bind. Both paths end in bind, which looks up
 * each child by id and only then calls the private constructor. A built instance therefore holds a
 * non-null reference in every field, and a tree that lacks any of the ids fails with
 * NullPointerException instead of giving a partial object.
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

public final class EncStatusInfoNfseBinding implements ViewBinding {
  /**
   * Same object that getRoot returns. bind casts the root it receives, so a root that is not a
   * LinearLayout fails with ClassCastException, and only after all eight child lookups have
   * passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewVendaDtHora;

  @NonNull
  public final TextView textViewVendaFunc;

  @NonNull
  public final TextView textViewVendaId;

  @NonNull
  public final TextView textViewVendaNumeroRPS;

  @NonNull
  public final TextView textViewVendaSerieRPS;

  @NonNull
  public final TextView textViewVendaSinc;

  @NonNull
  public final TextView textViewVendaValor;

  @NonNull
  public final TextView textViewVendaValorServicos;

  private EncStatusInfoNfseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewVendaDtHora, @NonNull TextView textViewVendaFunc,
      @NonNull TextView textViewVendaId, @NonNull TextView textViewVendaNumeroRPS,
      @NonNull TextView textViewVendaSerieRPS, @NonNull TextView textViewVendaSinc,
      @NonNull TextView textViewVendaValor, @NonNull TextView textViewVendaValorServicos) {
    this.rootView = rootView;
    this.textViewVendaDtHora = textViewVendaDtHora;
    this.textViewVendaFunc = textViewVendaFunc;
    this.textViewVendaId = textViewVendaId;
    this.textViewVendaNumeroRPS = textViewVendaNumeroRPS;
    this.textViewVendaSerieRPS = textViewVendaSerieRPS;
    this.textViewVendaSinc = textViewVendaSinc;
    this.textViewVendaValor = textViewVendaValor;
    this.textViewVendaValorServicos = textViewVendaValorServicos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EncStatusInfoNfseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root comes back detached and without layout params from a
    // container, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EncStatusInfoNfseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because attaching is done separately below. Passing
    // parent still lets the inflater build the root's layout params for that container.
    View root = inflater.inflate(R.layout.enc_status_info_nfse, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EncStatusInfoNfseBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block straight to the error path. id keeps the
    // last id tried, so it names the first missing view. For example, if textViewVendaDtHora and
    // textViewVendaFunc are found but textViewVendaId is not, the block exits with id equal to
    // R.id.textViewVendaId, and the later views are never looked up.
    missingId: {
      id = R.id.textViewVendaDtHora;
      TextView textViewVendaDtHora = ViewBindings.findChildViewById(rootView, id);
      if (textViewVendaDtHora == null) {
        break missingId;
      }

      id = R.id.textViewVendaFunc;
      TextView textViewVendaFunc = ViewBindings.findChildViewById(rootView, id);
      if (textViewVendaFunc == null) {
        break missingId;
      }

      id = R.id.textViewVendaId;
      TextView textViewVendaId = ViewBindings.findChildViewById(rootView, id);
      if (textViewVendaId == null) {
        break missingId;
      }

      id = R.id.textViewVendaNumeroRPS;
      TextView textViewVendaNumeroRPS = ViewBindings.findChildViewById(rootView, id);
      if (textViewVendaNumeroRPS == null) {
        break missingId;
      }

      id = R.id.textViewVendaSerieRPS;
      TextView textViewVendaSerieRPS = ViewBindings.findChildViewById(rootView, id);
      if (textViewVendaSerieRPS == null) {
        break missingId;
      }

      id = R.id.textViewVendaSinc;
      TextView textViewVendaSinc = ViewBindings.findChildViewById(rootView, id);
      if (textViewVendaSinc == null) {
        break missingId;
      }

      id = R.id.textViewVendaValor;
      TextView textViewVendaValor = ViewBindings.findChildViewById(rootView, id);
      if (textViewVendaValor == null) {
        break missingId;
      }

      id = R.id.textViewVendaValorServicos;
      TextView textViewVendaValorServicos = ViewBindings.findChildViewById(rootView, id);
      if (textViewVendaValorServicos == null) {
        break missingId;
      }

      return new EncStatusInfoNfseBinding((LinearLayout) rootView, textViewVendaDtHora,
          textViewVendaFunc, textViewVendaId, textViewVendaNumeroRPS, textViewVendaSerieRPS,
          textViewVendaSinc, textViewVendaValor, textViewVendaValorServicos);
    }
    // This line is reached only through a break. It turns the int id into its resource name, so
    // the message shows the layout's id name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
