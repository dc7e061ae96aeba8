/*
 * Gives typed access to the views of the vend_devolucao_info layout, so callers skip repeated
 * findViewById calls. Either inflate overload builds the view tree from that layout and passes it
 * to bind. bind looks up 26 required child views by id in a fixed order and stops with an
 * exception at the first one that is not found. Only when all 26 are present does bind call the
 * private constructor, which stores each view in a final field set once. getRoot returns the
 * LinearLayout at the top of the tree.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class VendDevolucaoInfoBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; bind casts the inflated root to LinearLayout
   * before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field below, this is final and non-null whenever an instance exists,
   * because bind passes a view to the constructor only after checking it was found.
   */
  @NonNull
  public final Button btnDesistirDevolucao;

  @NonNull
  public final Button btnFinalizarDevolucao;

  @NonNull
  public final Button btnNovoProdutoDevolucao;

  @NonNull
  public final EditText etClienteCPF;

  @NonNull
  public final EditText etClienteEmail;

  @NonNull
  public final EditText etClienteFone;

  @NonNull
  public final EditText etClienteNome;

  @NonNull
  public final EditText etCupomVenda;

  @NonNull
  public final EditText etDetalhes;

  @NonNull
  public final EditText etPreco;

  @NonNull
  public final EditText etProduto;

  @NonNull
  public final EditText etQtde;

  @NonNull
  public final ListView listViewDevolucao;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvCupomVenda;

  @NonNull
  public final TextView tvProdutoDescricao;

  @NonNull
  public final TextView tvTotalDevolucao;

  @NonNull
  public final TextView tvTotalLancamentos;

  @NonNull
  public final TextView tvTotalProdutos;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after all lookups
   * succeed.
   */
  private VendDevolucaoInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDesistirDevolucao, @NonNull Button btnFinalizarDevolucao,
      @NonNull Button btnNovoProdutoDevolucao, @NonNull EditText etClienteCPF,
      @NonNull EditText etClienteEmail, @NonNull EditText etClienteFone,
      @NonNull EditText etClienteNome, @NonNull EditText etCupomVenda,
      @NonNull EditText etDetalhes, @NonNull EditText etPreco, @NonNull EditText etProduto,
      @NonNull EditText etQtde, @NonNull ListView listViewDevolucao, @NonNull ScrollView scrollView1,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TextView tvCupomVenda,
      @NonNull TextView tvProdutoDescricao, @NonNull TextView tvTotalDevolucao,
      @NonNull TextView tvTotalLancamentos, @NonNull TextView tvTotalProdutos) {
    this.rootView = rootView;
    this.btnDesistirDevolucao = btnDesistirDevolucao;
    this.btnFinalizarDevolucao = btnFinalizarDevolucao;
    this.btnNovoProdutoDevolucao = btnNovoProdutoDevolucao;
    this.etClienteCPF = etClienteCPF;
    this.etClienteEmail = etClienteEmail;
    this.etClienteFone = etClienteFone;
    this.etClienteNome = etClienteNome;
    this.etCupomVenda = etCupomVenda;
    this.etDetalhes = etDetalhes;
    this.etPreco = etPreco;
    this.etProduto = etProduto;
    this.etQtde = etQtde;
    this.listViewDevolucao = listViewDevolucao;
    this.scrollView1 = scrollView1;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.tvCupomVenda = tvCupomVenda;
    this.tvProdutoDescricao = tvProdutoDescricao;
    this.tvTotalDevolucao = tvTotalDevolucao;
    this.tvTotalLancamentos = tvTotalLancamentos;
    this.tvTotalProdutos = tvTotalProdutos;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout. This is the view a caller places in a
   * container or sets as content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the returned root is detached and the caller must add
   * getRoot() somewhere itself.
   */
  @NonNull
  public static VendDevolucaoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VendDevolucaoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. With attach
    // set, LayoutInflater returns the parent instead of the inflated view. Passing parent still
    // lets it build LayoutParams of the parent's type for the new root.
    View root = inflater.inflate(R.layout.vend_devolucao_info, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the add, so if a required view is missing the exception is thrown with
    // root already inside parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids, not only one from inflate. rootView
   * itself must be a LinearLayout, or the cast at the end throws ClassCastException after every
   * lookup has passed.
   */
  @NonNull
  public static VendDevolucaoInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block to the error code after it; only a full
    // set of views reaches the return inside. id is assigned before each lookup, so after a break
    // it still holds the id that was not found.
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, if etClienteCPF is
      // absent, the three button lookups succeed, id is left as R.id.etClienteCPF, the other 22
      // lookups are skipped, and the message names etClienteCPF.
      id = R.id.btnDesistirDevolucao;
      // findChildViewById is generic, so this assignment casts the found view to Button. A view
      // with this id but another type raises ClassCastException here, not the missing-view error.
      Button btnDesistirDevolucao = ViewBindings.findChildViewById(rootView, id);
      if (btnDesistirDevolucao == null) {
        break missingId;
      }

      id = R.id.btnFinalizarDevolucao;
      Button btnFinalizarDevolucao = ViewBindings.findChildViewById(rootView, id);
      if (btnFinalizarDevolucao == null) {
        break missingId;
      }

      id = R.id.btnNovoProdutoDevolucao;
      Button btnNovoProdutoDevolucao = ViewBindings.findChildViewById(rootView, id);
      if (btnNovoProdutoDevolucao == null) {
        break missingId;
      }

      id = R.id.etClienteCPF;
      EditText etClienteCPF = ViewBindings.findChildViewById(rootView, id);
      if (etClienteCPF == null) {
        break missingId;
      }

      id = R.id.etClienteEmail;
      EditText etClienteEmail = ViewBindings.findChildViewById(rootView, id);
      if (etClienteEmail == null) {
        break missingId;
      }

      id = R.id.etClienteFone;
      EditText etClienteFone = ViewBindings.findChildViewById(rootView, id);
      if (etClienteFone == null) {
        break missingId;
      }

      id = R.id.etClienteNome;
      EditText etClienteNome = ViewBindings.findChildViewById(rootView, id);
      if (etClienteNome == null) {
        break missingId;
      }

      id = R.id.etCupomVenda;
      EditText etCupomVenda = ViewBindings.findChildViewById(rootView, id);
      if (etCupomVenda == null) {
        break missingId;
      }

      id = R.id.etDetalhes;
      EditText etDetalhes = ViewBindings.findChildViewById(rootView, id);
      if (etDetalhes == null) {
        break missingId;
      }

      id = R.id.etPreco;
      EditText etPreco = ViewBindings.findChildViewById(rootView, id);
      if (etPreco == null) {
        break missingId;
      }

      id = R.id.etProduto;
      EditText etProduto = ViewBindings.findChildViewById(rootView, id);
      if (etProduto == null) {
        break missingId;
      }

      id = R.id.etQtde;
      EditText etQtde = ViewBindings.findChildViewById(rootView, id);
      if (etQtde == null) {
        break missingId;
      }

      id = R.id.listViewDevolucao;
      ListView listViewDevolucao = ViewBindings.findChildViewById(rootView, id);
      if (listViewDevolucao == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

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

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tvCupomVenda;
      TextView tvCupomVenda = ViewBindings.findChildViewById(rootView, id);
      if (tvCupomVenda == null) {
        break missingId;
      }

      id = R.id.tvProdutoDescricao;
      TextView tvProdutoDescricao = ViewBindings.findChildViewById(rootView, id);
      if (tvProdutoDescricao == null) {
        break missingId;
      }

      id = R.id.tvTotalDevolucao;
      TextView tvTotalDevolucao = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDevolucao == null) {
        break missingId;
      }

      id = R.id.tvTotalLancamentos;
      TextView tvTotalLancamentos = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLancamentos == null) {
        break missingId;
      }

      id = R.id.tvTotalProdutos;
      TextView tvTotalProdutos = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProdutos == null) {
        break missingId;
      }

      // All 26 lookups succeeded. The views are passed in the same order as the constructor's
      // parameters.
      return new VendDevolucaoInfoBinding((LinearLayout) rootView, btnDesistirDevolucao,
          btnFinalizarDevolucao, btnNovoProdutoDevolucao, etClienteCPF, etClienteEmail,
          etClienteFone, etClienteNome, etCupomVenda, etDetalhes, etPreco, etProduto, etQtde,
          listViewDevolucao, scrollView1, textView1, textView2, textView3, textView4, textView6,
          textView7, textView8, tvCupomVenda, tvProdutoDescricao, tvTotalDevolucao,
          tvTotalLancamentos, tvTotalProdutos);
    }
    // getResourceName turns the numeric id into its full resource name (package:type/entry) so the
    // message is readable. It throws Resources.NotFoundException if rootView's resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it reaches callers of bind and of both inflate overloads without a throws
    // clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
