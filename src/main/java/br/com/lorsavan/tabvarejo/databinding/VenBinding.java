/*
 * Binds the views of the R.layout.ven layout to public final fields, rooted in a LinearLayout. The
 * views include LinearLayout sections, two Buttons, a ListView, many TextViews, an ImageView and
 * one plain View. inflate builds the tree and calls bind, which resolves each id in a fixed order.
 * bind throws with the resource name of the first required view that is absent, or else passes all
 * references to the private constructor. imageviewSwipeProdutos is looked up without a null check,
 * so it is the one field a caller may find null; every other field is present once bind returns.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

/**
 * All fields are final and set once in the constructor; the binding keeps no state beyond these
 * references.
 */
public final class VenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LayoutBlank;

  @NonNull
  public final LinearLayout LayoutListViewHeader;

  @NonNull
  public final LinearLayout LayoutSwitcher;

  @NonNull
  public final LinearLayout LayoutToolBarSwitch;

  @NonNull
  public final LinearLayout LayoutWallPaper;

  @NonNull
  public final TextView TextViewLabelTotal;

  @NonNull
  public final TextView TvBadGeCount;

  @NonNull
  public final Button btnObsVenda;

  @NonNull
  public final Button btnPreVendaDescricao;

  /**
   * The only nullable field: bind stores whatever its lookup returned, so code using it must test
   * for null before each use.
   */
  @Nullable
  public final ImageView imageviewSwipeProdutos;

  @NonNull
  public final LinearLayout linearLayoutDevolucao;

  @NonNull
  public final ListView listViewLancamento;

  @NonNull
  public final LinearLayout llObservacao;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textViewCifrao;

  @NonNull
  public final TextView textViewDescricao;

  @NonNull
  public final TextView textViewDevolucaoValor;

  @NonNull
  public final TextView textViewNumero;

  @NonNull
  public final TextView textViewQtde;

  @NonNull
  public final TextView textViewTotalPago;

  @NonNull
  public final TextView textViewVlTotal;

  @NonNull
  public final TextView textViewVlUn;

  @NonNull
  public final TextView textviewTotal;

  @NonNull
  public final TextView textviewacrescimos;

  @NonNull
  public final TextView textviewdescontos;

  @NonNull
  public final TextView textviewsubtotal;

  @NonNull
  public final TextView textviewsubtotalDevolucao;

  @NonNull
  public final TextView tvacrescimos;

  @NonNull
  public final TextView tvdescontos;

  @NonNull
  public final TextView tvsubtotal;

  @NonNull
  public final TextView txtviewDescontoConta;

  /**
   * Typed as plain View, so any view class carrying this id is accepted without a narrowing cast.
   */
  @NonNull
  public final View viewdivider;

  /**
   * Parameters follow field order. Many share the TextView or LinearLayout type, so two swapped
   * arguments in the call from bind would still compile yet wire the wrong views.
   */
  private VenBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout LayoutBlank,
      @NonNull LinearLayout LayoutListViewHeader, @NonNull LinearLayout LayoutSwitcher,
      @NonNull LinearLayout LayoutToolBarSwitch, @NonNull LinearLayout LayoutWallPaper,
      @NonNull TextView TextViewLabelTotal, @NonNull TextView TvBadGeCount,
      @NonNull Button btnObsVenda, @NonNull Button btnPreVendaDescricao,
      @Nullable ImageView imageviewSwipeProdutos, @NonNull LinearLayout linearLayoutDevolucao,
      @NonNull ListView listViewLancamento, @NonNull LinearLayout llObservacao,
      @NonNull TextView textView3, @NonNull TextView textViewCifrao,
      @NonNull TextView textViewDescricao, @NonNull TextView textViewDevolucaoValor,
      @NonNull TextView textViewNumero, @NonNull TextView textViewQtde,
      @NonNull TextView textViewTotalPago, @NonNull TextView textViewVlTotal,
      @NonNull TextView textViewVlUn, @NonNull TextView textviewTotal,
      @NonNull TextView textviewacrescimos, @NonNull TextView textviewdescontos,
      @NonNull TextView textviewsubtotal, @NonNull TextView textviewsubtotalDevolucao,
      @NonNull TextView tvacrescimos, @NonNull TextView tvdescontos, @NonNull TextView tvsubtotal,
      @NonNull TextView txtviewDescontoConta, @NonNull View viewdivider) {
    this.rootView = rootView;
    this.LayoutBlank = LayoutBlank;
    this.LayoutListViewHeader = LayoutListViewHeader;
    this.LayoutSwitcher = LayoutSwitcher;
    this.LayoutToolBarSwitch = LayoutToolBarSwitch;
    this.LayoutWallPaper = LayoutWallPaper;
    this.TextViewLabelTotal = TextViewLabelTotal;
    this.TvBadGeCount = TvBadGeCount;
    this.btnObsVenda = btnObsVenda;
    this.btnPreVendaDescricao = btnPreVendaDescricao;
    this.imageviewSwipeProdutos = imageviewSwipeProdutos;
    this.linearLayoutDevolucao = linearLayoutDevolucao;
    this.listViewLancamento = listViewLancamento;
    this.llObservacao = llObservacao;
    this.textView3 = textView3;
    this.textViewCifrao = textViewCifrao;
    this.textViewDescricao = textViewDescricao;
    this.textViewDevolucaoValor = textViewDevolucaoValor;
    this.textViewNumero = textViewNumero;
    this.textViewQtde = textViewQtde;
    this.textViewTotalPago = textViewTotalPago;
    this.textViewVlTotal = textViewVlTotal;
    this.textViewVlUn = textViewVlUn;
    this.textviewTotal = textviewTotal;
    this.textviewacrescimos = textviewacrescimos;
    this.textviewdescontos = textviewdescontos;
    this.textviewsubtotal = textviewsubtotal;
    this.textviewsubtotalDevolucao = textviewsubtotalDevolucao;
    this.tvacrescimos = tvacrescimos;
    this.tvdescontos = tvdescontos;
    this.tvsubtotal = tvsubtotal;
    this.txtviewDescontoConta = txtviewDescontoConta;
    this.viewdivider = viewdivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ven, parent, false);
    // Adding after inflation keeps the returned root as the layout's own LinearLayout; an inflater
    // asked to attach would return parent instead, and bind would search the wrong tree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Code after this block runs only through a break, because the block's normal path ends in the
    // return.
    missingId: {
      id = R.id.LayoutBlank;
      // findChildViewById searches the views below rootView and yields null when the id is not
      // among them.
      LinearLayout LayoutBlank = ViewBindings.findChildViewById(rootView, id);
      if (LayoutBlank == null) {
        break missingId;
      }

      id = R.id.LayoutListViewHeader;
      LinearLayout LayoutListViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (LayoutListViewHeader == null) {
        break missingId;
      }

      id = R.id.LayoutSwitcher;
      LinearLayout LayoutSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (LayoutSwitcher == null) {
        break missingId;
      }

      id = R.id.LayoutToolBarSwitch;
      LinearLayout LayoutToolBarSwitch = ViewBindings.findChildViewById(rootView, id);
      if (LayoutToolBarSwitch == null) {
        break missingId;
      }

      id = R.id.LayoutWallPaper;
      LinearLayout LayoutWallPaper = ViewBindings.findChildViewById(rootView, id);
      if (LayoutWallPaper == null) {
        break missingId;
      }

      id = R.id.TextViewLabelTotal;
      TextView TextViewLabelTotal = ViewBindings.findChildViewById(rootView, id);
      if (TextViewLabelTotal == null) {
        break missingId;
      }

      id = R.id.TvBadGeCount;
      TextView TvBadGeCount = ViewBindings.findChildViewById(rootView, id);
      if (TvBadGeCount == null) {
        break missingId;
      }

      id = R.id.btn_obs_venda;
      // findChildViewById is generic, so assigning its result to a Button inserts a cast. A view
      // of another class under btn_obs_venda throws ClassCastException here instead of producing
      // the missing-view error.
      Button btnObsVenda = ViewBindings.findChildViewById(rootView, id);
      if (btnObsVenda == null) {
        break missingId;
      }

      id = R.id.btn_pre_venda_descricao;
      Button btnPreVendaDescricao = ViewBindings.findChildViewById(rootView, id);
      if (btnPreVendaDescricao == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      id = R.id.imageview_swipe_produtos;
      // No null check follows, so a missing view leaves this null and the lookups carry on. The
      // next step overwrites id, so this id can never be the one named in the exception.
      ImageView imageviewSwipeProdutos = ViewBindings.findChildViewById(rootView, id);

      id = R.id.linearLayoutDevolucao;
      LinearLayout linearLayoutDevolucao = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDevolucao == null) {
        break missingId;
      }

      id = R.id.listViewLancamento;
      // The only ListView in the binding; the same cast rule as for the buttons applies if the id
      // belongs to another view class.
      ListView listViewLancamento = ViewBindings.findChildViewById(rootView, id);
      if (listViewLancamento == null) {
        break missingId;
      }

      id = R.id.ll_observacao;
      LinearLayout llObservacao = ViewBindings.findChildViewById(rootView, id);
      if (llObservacao == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textViewCifrao;
      TextView textViewCifrao = ViewBindings.findChildViewById(rootView, id);
      if (textViewCifrao == null) {
        break missingId;
      }

      id = R.id.textViewDescricao;
      TextView textViewDescricao = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescricao == null) {
        break missingId;
      }

      id = R.id.textViewDevolucaoValor;
      TextView textViewDevolucaoValor = ViewBindings.findChildViewById(rootView, id);
      if (textViewDevolucaoValor == null) {
        break missingId;
      }

      id = R.id.textViewNumero;
      TextView textViewNumero = ViewBindings.findChildViewById(rootView, id);
      if (textViewNumero == null) {
        break missingId;
      }

      id = R.id.textViewQtde;
      TextView textViewQtde = ViewBindings.findChildViewById(rootView, id);
      if (textViewQtde == null) {
        break missingId;
      }

      id = R.id.textViewTotalPago;
      TextView textViewTotalPago = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalPago == null) {
        break missingId;
      }

      id = R.id.textViewVl_Total;
      TextView textViewVlTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewVlTotal == null) {
        break missingId;
      }

      id = R.id.textViewVl_Un;
      TextView textViewVlUn = ViewBindings.findChildViewById(rootView, id);
      if (textViewVlUn == null) {
        break missingId;
      }

      id = R.id.textviewTotal;
      TextView textviewTotal = ViewBindings.findChildViewById(rootView, id);
      if (textviewTotal == null) {
        break missingId;
      }

      id = R.id.textviewacrescimos;
      TextView textviewacrescimos = ViewBindings.findChildViewById(rootView, id);
      if (textviewacrescimos == null) {
        break missingId;
      }

      id = R.id.textviewdescontos;
      TextView textviewdescontos = ViewBindings.findChildViewById(rootView, id);
      if (textviewdescontos == null) {
        break missingId;
      }

      id = R.id.textviewsubtotal;
      TextView textviewsubtotal = ViewBindings.findChildViewById(rootView, id);
      if (textviewsubtotal == null) {
        break missingId;
      }

      id = R.id.textviewsubtotal_devolucao;
      TextView textviewsubtotalDevolucao = ViewBindings.findChildViewById(rootView, id);
      if (textviewsubtotalDevolucao == null) {
        break missingId;
      }

      id = R.id.tvacrescimos;
      TextView tvacrescimos = ViewBindings.findChildViewById(rootView, id);
      if (tvacrescimos == null) {
        break missingId;
      }

      id = R.id.tvdescontos;
      TextView tvdescontos = ViewBindings.findChildViewById(rootView, id);
      if (tvdescontos == null) {
        break missingId;
      }

      id = R.id.tvsubtotal;
      TextView tvsubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvsubtotal == null) {
        break missingId;
      }

      id = R.id.txtviewDescontoConta;
      TextView txtviewDescontoConta = ViewBindings.findChildViewById(rootView, id);
      if (txtviewDescontoConta == null) {
        break missingId;
      }

      id = R.id.viewdivider;
      // Declared as View, so this lookup fails only when the id is absent, never because of the
      // view's class.
      View viewdivider = ViewBindings.findChildViewById(rootView, id);
      if (viewdivider == null) {
        break missingId;
      }

      // imageviewSwipeProdutos may be null in this call, while every other argument has passed its
      // null check. The cast requires the layout root to be a LinearLayout, or ClassCastException
      // follows.
      return new VenBinding((LinearLayout) rootView, LayoutBlank, LayoutListViewHeader,
          LayoutSwitcher, LayoutToolBarSwitch, LayoutWallPaper, TextViewLabelTotal, TvBadGeCount,
          btnObsVenda, btnPreVendaDescricao, imageviewSwipeProdutos, linearLayoutDevolucao,
          listViewLancamento, llObservacao, textView3, textViewCifrao, textViewDescricao,
          textViewDevolucaoValor, textViewNumero, textViewQtde, textViewTotalPago, textViewVlTotal,
          textViewVlUn, textviewTotal, textviewacrescimos, textviewdescontos, textviewsubtotal,
          textviewsubtotalDevolucao, tvacrescimos, tvdescontos, tvsubtotal, txtviewDescontoConta,
          viewdivider);
    }
    // Converts the failing id into its package:id/entry resource name for the exception text;
    // getResourceName throws its own Resources.NotFoundException for an id these resources do not
    // know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
