/*
 * Binds the auto_atendimento_imagem_ampliada layout, giving typed access to an enlarged product
 * image and a detailed description text under a RelativeLayout root. bind looks up the image
 * first, then the text, and takes the root itself as rlBotaoProduto. A missing child stops binding
 * with a NullPointerException that names its resource id.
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

public final class AutoAtendimentoImagemAmpliadaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewProdutoAmpliado;

  /**
   * Points at the root view, not a child, so it and getRoot are the same object.
   */
  @NonNull
  public final RelativeLayout rlBotaoProduto;

  @NonNull
  public final TextView textViewDescricaoDetalhada;

  private AutoAtendimentoImagemAmpliadaBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewProdutoAmpliado, @NonNull RelativeLayout rlBotaoProduto,
      @NonNull TextView textViewDescricaoDetalhada) {
    this.rootView = rootView;
    this.imageViewProdutoAmpliado = imageViewProdutoAmpliado;
    this.rlBotaoProduto = rlBotaoProduto;
    this.textViewDescricaoDetalhada = textViewDescricaoDetalhada;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoAtendimentoImagemAmpliadaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoAtendimentoImagemAmpliadaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auto_atendimento_imagem_ampliada, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoAtendimentoImagemAmpliadaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both children are absent, the image's id is the one reported.
      id = R.id.imageViewProdutoAmpliado;
      ImageView imageViewProdutoAmpliado = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProdutoAmpliado == null) {
        break missingId;
      }

      // The local name differs from the field it fills: it is passed in the rlBotaoProduto
      // position of the constructor. The cast fails with ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout relativeButtonClasse = (RelativeLayout) rootView;

      id = R.id.textViewDescricaoDetalhada;
      TextView textViewDescricaoDetalhada = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescricaoDetalhada == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as rlBotaoProduto.
      return new AutoAtendimentoImagemAmpliadaBinding((RelativeLayout) rootView,
          imageViewProdutoAmpliado, relativeButtonClasse, textViewDescricaoDetalhada);
    }
    // id holds whichever of the two ids was assigned last, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
