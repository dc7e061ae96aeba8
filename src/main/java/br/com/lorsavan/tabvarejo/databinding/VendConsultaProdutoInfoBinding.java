/*
 * Gives typed access to the nine TextViews of the vend_consulta_produto_info layout, under a
 * LinearLayout root. Both inflate overloads produce the view tree and delegate to bind. bind looks
 * up each TextView by id in a fixed order; a null result jumps to code that throws with that id's
 * resource name, and otherwise all nine views go to the private constructor. Because construction
 * happens only after every check has passed, each public field of a binding refers to a real view
 * inside its root.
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

public final class VendConsultaProdutoInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewVendConsCod;

  @NonNull
  public final TextView textViewVendConsCodEan;

  @NonNull
  public final TextView textViewVendConsDesc;

  @NonNull
  public final TextView textViewVendConsDetalhes;

  @NonNull
  public final TextView textViewVendConsGrupo;

  @NonNull
  public final TextView textViewVendConsLocal;

  @NonNull
  public final TextView textViewVendConsPreco;

  /**
   * Bound from the id textViewVendConsProduto_Servico. The underscore is dropped in the field
   * name, which matters when searching the layout for this view.
   */
  @NonNull
  public final TextView textViewVendConsProdutoServico;

  @NonNull
  public final TextView textViewVendConsUn;

  /**
   * Private, so instances come only from bind. The parameter order must match the argument order
   * in bind, because all nine parameters share the type TextView and a swap would compile without
   * error.
   */
  private VendConsultaProdutoInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewVendConsCod, @NonNull TextView textViewVendConsCodEan,
      @NonNull TextView textViewVendConsDesc, @NonNull TextView textViewVendConsDetalhes,
      @NonNull TextView textViewVendConsGrupo, @NonNull TextView textViewVendConsLocal,
      @NonNull TextView textViewVendConsPreco, @NonNull TextView textViewVendConsProdutoServico,
      @NonNull TextView textViewVendConsUn) {
    this.rootView = rootView;
    this.textViewVendConsCod = textViewVendConsCod;
    this.textViewVendConsCodEan = textViewVendConsCodEan;
    this.textViewVendConsDesc = textViewVendConsDesc;
    this.textViewVendConsDetalhes = textViewVendConsDetalhes;
    this.textViewVendConsGrupo = textViewVendConsGrupo;
    this.textViewVendConsLocal = textViewVendConsLocal;
    this.textViewVendConsPreco = textViewVendConsPreco;
    this.textViewVendConsProdutoServico = textViewVendConsProdutoServico;
    this.textViewVendConsUn = textViewVendConsUn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VendConsultaProdutoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root's layout_ attributes have no container to be
    // resolved against and the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VendConsultaProdutoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached whatever the flag says. The manual addView afterwards
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.vend_consulta_produto_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VendConsultaProdutoInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups stop at the first null. For example, with textViewVendConsGrupo and
    // textViewVendConsUn both missing, the message names only textViewVendConsGrupo, because it is
    // checked earlier.
    missingId: {
      id = R.id.textViewVendConsCod;
      TextView textViewVendConsCod = ViewBindings.findChildViewById(rootView, id);
      if (textViewVendConsCod == null) {
        break missingId;
      }

      id = R.id.textViewVendConsCodEan;
      TextView textViewVendConsCodEan = ViewBindings.findChildViewById(rootView, id);
      if (textViewVendConsCodEan == null) {
        break missingId;
      }

      id = R.id.textViewVendConsDesc;
      TextView textViewVendConsDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewVendConsDesc == null) {
        break missingId;
      }

      id = R.id.textViewVendConsDetalhes;
      TextView textViewVendConsDetalhes = ViewBindings.findChildViewById(rootView, id);
      if (textViewVendConsDetalhes == null) {
        break missingId;
      }

      id = R.id.textViewVendConsGrupo;
      TextView textViewVendConsGrupo = ViewBindings.findChildViewById(rootView, id);
      if (textViewVendConsGrupo == null) {
        break missingId;
      }

      id = R.id.textViewVendConsLocal;
      TextView textViewVendConsLocal = ViewBindings.findChildViewById(rootView, id);
      if (textViewVendConsLocal == null) {
        break missingId;
      }

      id = R.id.textViewVendConsPreco;
      TextView textViewVendConsPreco = ViewBindings.findChildViewById(rootView, id);
      if (textViewVendConsPreco == null) {
        break missingId;
      }

      // The id keeps its underscore even though the local variable and field drop it.
      id = R.id.textViewVendConsProduto_Servico;
      TextView textViewVendConsProdutoServico = ViewBindings.findChildViewById(rootView, id);
      if (textViewVendConsProdutoServico == null) {
        break missingId;
      }

      id = R.id.textViewVendConsUn;
      TextView textViewVendConsUn = ViewBindings.findChildViewById(rootView, id);
      if (textViewVendConsUn == null) {
        break missingId;
      }

      // Runs only after all nine lookups return views. The cast then requires the root to be a
      // LinearLayout.
      return new VendConsultaProdutoInfoBinding((LinearLayout) rootView, textViewVendConsCod,
          textViewVendConsCodEan, textViewVendConsDesc, textViewVendConsDetalhes,
          textViewVendConsGrupo, textViewVendConsLocal, textViewVendConsPreco,
          textViewVendConsProdutoServico, textViewVendConsUn);
    }
    // getResourceName turns the saved int id back into a readable package:id/entry string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
