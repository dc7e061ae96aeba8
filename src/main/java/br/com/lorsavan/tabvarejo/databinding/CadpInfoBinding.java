/*
 * Gives typed access to the cadp_info layout: nine check boxes and seven text views under a
 * RelativeLayout root. inflate creates the view tree, attaches it to a parent only when asked, and
 * hands the root to bind. bind looks up the sixteen children in the order the fields are declared
 * and stops at the first id that yields null, throwing a NullPointerException with that id's
 * resource name. When every lookup succeeds, it passes all sixteen views to the private
 * constructor, so callers never see a binding with a null field.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class CadpInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox produtoAcrescimo;

  @NonNull
  public final CheckBox produtoAtivo;

  @NonNull
  public final CheckBox produtoBalanca;

  @NonNull
  public final TextView produtoCodigo;

  @NonNull
  public final CheckBox produtoDesconto;

  /**
   * A separate view from textViewDescricao, found under its own id, produto_descricao.
   */
  @NonNull
  public final TextView produtoDescricao;

  @NonNull
  public final CheckBox produtoFracionado;

  @NonNull
  public final TextView produtoLocalEstoque;

  @NonNull
  public final TextView produtoNome;

  @NonNull
  public final CheckBox produtoPedePreco;

  @NonNull
  public final TextView produtoPreco;

  @NonNull
  public final CheckBox produtoRequerModif;

  @NonNull
  public final CheckBox produtoRequerQtde;

  @NonNull
  public final TextView produtoUnidade;

  @NonNull
  public final CheckBox produtoVendaRapida;

  @NonNull
  public final TextView textViewDescricao;

  /**
   * Parameters are positional and many share a type, so bind must pass them in exactly this order.
   * Swapping two CheckBox or two TextView arguments would still compile but would connect fields
   * to the wrong views.
   */
  private CadpInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox produtoAcrescimo, @NonNull CheckBox produtoAtivo,
      @NonNull CheckBox produtoBalanca, @NonNull TextView produtoCodigo,
      @NonNull CheckBox produtoDesconto, @NonNull TextView produtoDescricao,
      @NonNull CheckBox produtoFracionado, @NonNull TextView produtoLocalEstoque,
      @NonNull TextView produtoNome, @NonNull CheckBox produtoPedePreco,
      @NonNull TextView produtoPreco, @NonNull CheckBox produtoRequerModif,
      @NonNull CheckBox produtoRequerQtde, @NonNull TextView produtoUnidade,
      @NonNull CheckBox produtoVendaRapida, @NonNull TextView textViewDescricao) {
    this.rootView = rootView;
    this.produtoAcrescimo = produtoAcrescimo;
    this.produtoAtivo = produtoAtivo;
    this.produtoBalanca = produtoBalanca;
    this.produtoCodigo = produtoCodigo;
    this.produtoDesconto = produtoDesconto;
    this.produtoDescricao = produtoDescricao;
    this.produtoFracionado = produtoFracionado;
    this.produtoLocalEstoque = produtoLocalEstoque;
    this.produtoNome = produtoNome;
    this.produtoPedePreco = produtoPedePreco;
    this.produtoPreco = produtoPreco;
    this.produtoRequerModif = produtoRequerModif;
    this.produtoRequerQtde = produtoRequerQtde;
    this.produtoUnidade = produtoUnidade;
    this.produtoVendaRapida = produtoVendaRapida;
    this.textViewDescricao = textViewDescricao;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadpInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadpInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is this layout's RelativeLayout root, not the parent.
    View root = inflater.inflate(R.layout.cadp_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadpInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; after a break it identifies the missing child.
    int id;
    // Each lookup below breaks out of this block on null. Only the final return leaves the method
    // normally.
    missingId: {
      id = R.id.produto_acrescimo;
      CheckBox produtoAcrescimo = ViewBindings.findChildViewById(rootView, id);
      if (produtoAcrescimo == null) {
        break missingId;
      }

      id = R.id.produto_ativo;
      CheckBox produtoAtivo = ViewBindings.findChildViewById(rootView, id);
      if (produtoAtivo == null) {
        break missingId;
      }

      id = R.id.produto_balanca;
      CheckBox produtoBalanca = ViewBindings.findChildViewById(rootView, id);
      if (produtoBalanca == null) {
        break missingId;
      }

      id = R.id.produto_codigo;
      TextView produtoCodigo = ViewBindings.findChildViewById(rootView, id);
      if (produtoCodigo == null) {
        break missingId;
      }

      id = R.id.produto_desconto;
      CheckBox produtoDesconto = ViewBindings.findChildViewById(rootView, id);
      if (produtoDesconto == null) {
        break missingId;
      }

      id = R.id.produto_descricao;
      TextView produtoDescricao = ViewBindings.findChildViewById(rootView, id);
      if (produtoDescricao == null) {
        break missingId;
      }

      id = R.id.produto_fracionado;
      CheckBox produtoFracionado = ViewBindings.findChildViewById(rootView, id);
      if (produtoFracionado == null) {
        break missingId;
      }

      // Example: if the first seven views are found but produto_local_estoque is not, the block
      // exits here with id set to R.id.produto_local_estoque. produto_nome and the later ids are
      // never looked up.
      id = R.id.produto_local_estoque;
      TextView produtoLocalEstoque = ViewBindings.findChildViewById(rootView, id);
      if (produtoLocalEstoque == null) {
        break missingId;
      }

      id = R.id.produto_nome;
      TextView produtoNome = ViewBindings.findChildViewById(rootView, id);
      if (produtoNome == null) {
        break missingId;
      }

      id = R.id.produto_pede_preco;
      CheckBox produtoPedePreco = ViewBindings.findChildViewById(rootView, id);
      if (produtoPedePreco == null) {
        break missingId;
      }

      id = R.id.produto_preco;
      TextView produtoPreco = ViewBindings.findChildViewById(rootView, id);
      if (produtoPreco == null) {
        break missingId;
      }

      id = R.id.produto_requer_modif;
      CheckBox produtoRequerModif = ViewBindings.findChildViewById(rootView, id);
      if (produtoRequerModif == null) {
        break missingId;
      }

      id = R.id.produto_requer_qtde;
      CheckBox produtoRequerQtde = ViewBindings.findChildViewById(rootView, id);
      if (produtoRequerQtde == null) {
        break missingId;
      }

      id = R.id.produto_unidade;
      TextView produtoUnidade = ViewBindings.findChildViewById(rootView, id);
      if (produtoUnidade == null) {
        break missingId;
      }

      id = R.id.produto_venda_rapida;
      CheckBox produtoVendaRapida = ViewBindings.findChildViewById(rootView, id);
      if (produtoVendaRapida == null) {
        break missingId;
      }

      // Checked last, so its absence is reported only when all fifteen earlier views exist.
      id = R.id.textViewDescricao;
      TextView textViewDescricao = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescricao == null) {
        break missingId;
      }

      // The root is cast only here, so a missing child is reported before a root that is not a
      // RelativeLayout would fail the cast.
      return new CadpInfoBinding((RelativeLayout) rootView, produtoAcrescimo, produtoAtivo,
          produtoBalanca, produtoCodigo, produtoDesconto, produtoDescricao, produtoFracionado,
          produtoLocalEstoque, produtoNome, produtoPedePreco, produtoPreco, produtoRequerModif,
          produtoRequerQtde, produtoUnidade, produtoVendaRapida, textViewDescricao);
    }
    // Turns the numeric id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
