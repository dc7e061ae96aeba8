/*
 * Binds the seven text views of the menu_fiscal_identificacao layout, under a LinearLayout root,
 * into final typed fields. Both inflate overloads end in bind, which resolves every id in field
 * order and constructs the instance only when all seven are present. A missing view ends binding
 * with a NullPointerException that names the first absent id, so the private constructor never
 * receives null. Filling the text views is done by callers through these fields.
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

public final class MenuFiscalIdentificacaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMenuCnpj;

  @NonNull
  public final TextView tvMenuContato;

  @NonNull
  public final TextView tvMenuDesenvolvedora;

  @NonNull
  public final TextView tvMenuEndereco;

  @NonNull
  public final TextView tvMenuNomeComercial;

  @NonNull
  public final TextView tvMenuTelefone;

  @NonNull
  public final TextView tvMenuVersao;

  private MenuFiscalIdentificacaoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMenuCnpj, @NonNull TextView tvMenuContato,
      @NonNull TextView tvMenuDesenvolvedora, @NonNull TextView tvMenuEndereco,
      @NonNull TextView tvMenuNomeComercial, @NonNull TextView tvMenuTelefone,
      @NonNull TextView tvMenuVersao) {
    this.rootView = rootView;
    this.tvMenuCnpj = tvMenuCnpj;
    this.tvMenuContato = tvMenuContato;
    this.tvMenuDesenvolvedora = tvMenuDesenvolvedora;
    this.tvMenuEndereco = tvMenuEndereco;
    this.tvMenuNomeComercial = tvMenuNomeComercial;
    this.tvMenuTelefone = tvMenuTelefone;
    this.tvMenuVersao = tvMenuVersao;
  }

  /**
   * The covariant override returns LinearLayout, not the View declared by ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuFiscalIdentificacaoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuFiscalIdentificacaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when non-null, lets the inflater size the root's layout params without attaching it.
    View root = inflater.inflate(R.layout.menu_fiscal_identificacao, parent, false);
    // Needs a non-null parent when true; a null parent here causes NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuFiscalIdentificacaoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // Seven sequential checks follow. For example, if the first six views exist and tvMenuVersao
      // does not, six lookups succeed, id ends as R.id.tvMenuVersao, and that name appears in the
      // message.
      id = R.id.tvMenuCnpj;
      TextView tvMenuCnpj = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuCnpj == null) {
        break missingId;
      }

      id = R.id.tvMenuContato;
      TextView tvMenuContato = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuContato == null) {
        break missingId;
      }

      id = R.id.tvMenuDesenvolvedora;
      TextView tvMenuDesenvolvedora = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuDesenvolvedora == null) {
        break missingId;
      }

      id = R.id.tvMenuEndereco;
      TextView tvMenuEndereco = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuEndereco == null) {
        break missingId;
      }

      id = R.id.tvMenuNomeComercial;
      TextView tvMenuNomeComercial = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuNomeComercial == null) {
        break missingId;
      }

      id = R.id.tvMenuTelefone;
      TextView tvMenuTelefone = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTelefone == null) {
        break missingId;
      }

      id = R.id.tvMenuVersao;
      TextView tvMenuVersao = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuVersao == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast still needs rootView
      // itself to be a LinearLayout.
      return new MenuFiscalIdentificacaoBinding((LinearLayout) rootView, tvMenuCnpj, tvMenuContato,
          tvMenuDesenvolvedora, tvMenuEndereco, tvMenuNomeComercial, tvMenuTelefone, tvMenuVersao);
    }
    // The resource name makes the message readable instead of showing a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
