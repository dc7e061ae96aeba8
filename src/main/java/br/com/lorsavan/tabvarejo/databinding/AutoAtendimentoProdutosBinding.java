/*
 * Binds the auto_atendimento_produtos layout, a RelativeLayout root holding a product image, name,
 * price and quantity labels, add and remove text views and a tvFractioned label. bind looks up the
 * seven children in order and uses the root itself as rlBotaoProduto. It builds the binding only
 * when every lookup succeeded. The first missing child ends the call with a NullPointerException
 * naming its resource. The three-argument inflate lets a container be given as parent without
 * attaching, so the inflater can build the root's layout params for that container.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class AutoAtendimentoProdutosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewProduto;

  /**
   * Not a child view: bind fills it with the root itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rlBotaoProduto;

  @NonNull
  public final TextView textViewAdiciona;

  @NonNull
  public final TextView textViewPrecoProduto;

  @NonNull
  public final TextView textViewProduto;

  @NonNull
  public final TextView textViewQtdProduto;

  @NonNull
  public final TextView textViewRemove;

  @NonNull
  public final TextView tvFractioned;

  /**
   * The argument order must match the call in bind, where the root is passed twice, once as
   * rootView and once as rlBotaoProduto.
   */
  private AutoAtendimentoProdutosBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewProduto, @NonNull RelativeLayout rlBotaoProduto,
      @NonNull TextView textViewAdiciona, @NonNull TextView textViewPrecoProduto,
      @NonNull TextView textViewProduto, @NonNull TextView textViewQtdProduto,
      @NonNull TextView textViewRemove, @NonNull TextView tvFractioned) {
    this.rootView = rootView;
    this.imageViewProduto = imageViewProduto;
    this.rlBotaoProduto = rlBotaoProduto;
    this.textViewAdiciona = textViewAdiciona;
    this.textViewPrecoProduto = textViewPrecoProduto;
    this.textViewProduto = textViewProduto;
    this.textViewQtdProduto = textViewQtdProduto;
    this.textViewRemove = textViewRemove;
    this.tvFractioned = tvFractioned;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoAtendimentoProdutosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoAtendimentoProdutosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout's own root even when a parent
    // is given.
    View root = inflater.inflate(R.layout.auto_atendimento_produtos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoAtendimentoProdutosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First in the lookup order, so a missing image is reported before any of the text views are
      // checked.
      id = R.id.imageViewProduto;
      ImageView imageViewProduto = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProduto == null) {
        break missingId;
      }

      // A cast placed between lookups; if the root is not a RelativeLayout, this throws
      // ClassCastException after the image was found but before the text views are searched.
      RelativeLayout relativeButtonClasse = (RelativeLayout) rootView;

      id = R.id.textViewAdiciona;
      TextView textViewAdiciona = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdiciona == null) {
        break missingId;
      }

      id = R.id.textViewPrecoProduto;
      TextView textViewPrecoProduto = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrecoProduto == null) {
        break missingId;
      }

      id = R.id.textViewProduto;
      TextView textViewProduto = ViewBindings.findChildViewById(rootView, id);
      if (textViewProduto == null) {
        break missingId;
      }

      id = R.id.textViewQtdProduto;
      TextView textViewQtdProduto = ViewBindings.findChildViewById(rootView, id);
      if (textViewQtdProduto == null) {
        break missingId;
      }

      id = R.id.textViewRemove;
      TextView textViewRemove = ViewBindings.findChildViewById(rootView, id);
      if (textViewRemove == null) {
        break missingId;
      }

      // The last lookup; when only tvFractioned is absent, every earlier view was found, yet no
      // binding is returned.
      id = R.id.tvFractioned;
      TextView tvFractioned = ViewBindings.findChildViewById(rootView, id);
      if (tvFractioned == null) {
        break missingId;
      }

      // Every local here has passed its null check, so all fields of the new binding are non-null,
      // as annotated.
      return new AutoAtendimentoProdutosBinding((RelativeLayout) rootView, imageViewProduto,
          relativeButtonClasse, textViewAdiciona, textViewPrecoProduto, textViewProduto,
          textViewQtdProduto, textViewRemove, tvFractioned);
    }
    // Resolves the id of the failed lookup to its name; getResourceName itself throws if that id
    // is not defined in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
