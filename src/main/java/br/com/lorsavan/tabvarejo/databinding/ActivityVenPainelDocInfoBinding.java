/*
 * Holds typed references to the views of the activity_ven_painel_doc_info layout, so callers reach
 * them through fields instead of repeated id lookups. Either inflate overload inflates that layout
 * and hands the root to bind. bind finds each required view by id under that root, then passes all
 * of them to the private constructor, with the root cast to RelativeLayout. Because the
 * constructor is private and only bind calls it, every field of a returned instance is non-null.
 * If any required view is absent, bind throws with the name of the first missing id in lookup
 * order, and no binding is created.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

/**
 * Implements ViewBinding so generic code can reach the root view through getRoot. All state is
 * final and fixed at construction.
 */
public final class ActivityVenPainelDocInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot, which narrows the
   * return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field below is final and set once by the constructor. Since bind null-checks
   * every lookup before constructing, none of these fields is null in a returned binding.
   */
  @NonNull
  public final LinearLayout llColunas;

  @NonNull
  public final LinearLayout llCupom;

  @NonNull
  public final LinearLayout llOrderCustomer;

  @NonNull
  public final LinearLayout llTroco;

  @NonNull
  public final ListView lvPagamentos;

  @NonNull
  public final ListView lvProdutos;

  @NonNull
  public final ScrollView scrollViewContainer;

  @NonNull
  public final TextView tvAdditionalData;

  @NonNull
  public final TextView tvCPFCNPJ;

  @NonNull
  public final TextView tvDataRecebimento;

  @NonNull
  public final TextView tvDescarte;

  @NonNull
  public final TextView tvEmpresaEndereco;

  @NonNull
  public final TextView tvEmpresaNome;

  @NonNull
  public final TextView tvExtratoCupom;

  @NonNull
  public final TextView tvLog;

  @NonNull
  public final TextView tvMergedOrders;

  @NonNull
  public final TextView tvModulo;

  @NonNull
  public final TextView tvModuloInfo;

  @NonNull
  public final TextView tvOperador;

  @NonNull
  public final TextView tvOrderCustomerName;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubTotalProdutos;

  @NonNull
  public final TextView tvSyncErrorLog;

  @NonNull
  public final TextView tvTerminalId;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalAcrescimo;

  @NonNull
  public final TextView tvTotalCancelados;

  @NonNull
  public final TextView tvTotalCupom;

  @NonNull
  public final TextView tvTotalDesconto;

  @NonNull
  public final TextView tvTotalDescontoDevolucao;

  @NonNull
  public final TextView tvTotalDiscountOrder;

  @NonNull
  public final TextView tvTroco;

  @NonNull
  public final TextView tvVersionApp;

  /**
   * Only bind calls this, with arguments in the same order as the field declarations. It does no
   * checks of its own and relies on bind having already rejected any missing view.
   */
  private ActivityVenPainelDocInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llColunas, @NonNull LinearLayout llCupom,
      @NonNull LinearLayout llOrderCustomer, @NonNull LinearLayout llTroco,
      @NonNull ListView lvPagamentos, @NonNull ListView lvProdutos,
      @NonNull ScrollView scrollViewContainer, @NonNull TextView tvAdditionalData,
      @NonNull TextView tvCPFCNPJ, @NonNull TextView tvDataRecebimento, @NonNull TextView tvDescarte,
      @NonNull TextView tvEmpresaEndereco, @NonNull TextView tvEmpresaNome,
      @NonNull TextView tvExtratoCupom, @NonNull TextView tvLog, @NonNull TextView tvMergedOrders,
      @NonNull TextView tvModulo, @NonNull TextView tvModuloInfo, @NonNull TextView tvOperador,
      @NonNull TextView tvOrderCustomerName, @NonNull TextView tvOrderId,
      @NonNull TextView tvStatus, @NonNull TextView tvSubTotalProdutos,
      @NonNull TextView tvSyncErrorLog, @NonNull TextView tvTerminalId, @NonNull TextView tvTotal,
      @NonNull TextView tvTotalAcrescimo, @NonNull TextView tvTotalCancelados,
      @NonNull TextView tvTotalCupom, @NonNull TextView tvTotalDesconto,
      @NonNull TextView tvTotalDescontoDevolucao, @NonNull TextView tvTotalDiscountOrder,
      @NonNull TextView tvTroco, @NonNull TextView tvVersionApp) {
    this.rootView = rootView;
    this.llColunas = llColunas;
    this.llCupom = llCupom;
    this.llOrderCustomer = llOrderCustomer;
    this.llTroco = llTroco;
    this.lvPagamentos = lvPagamentos;
    this.lvProdutos = lvProdutos;
    this.scrollViewContainer = scrollViewContainer;
    this.tvAdditionalData = tvAdditionalData;
    this.tvCPFCNPJ = tvCPFCNPJ;
    this.tvDataRecebimento = tvDataRecebimento;
    this.tvDescarte = tvDescarte;
    this.tvEmpresaEndereco = tvEmpresaEndereco;
    this.tvEmpresaNome = tvEmpresaNome;
    this.tvExtratoCupom = tvExtratoCupom;
    this.tvLog = tvLog;
    this.tvMergedOrders = tvMergedOrders;
    this.tvModulo = tvModulo;
    this.tvModuloInfo = tvModuloInfo;
    this.tvOperador = tvOperador;
    this.tvOrderCustomerName = tvOrderCustomerName;
    this.tvOrderId = tvOrderId;
    this.tvStatus = tvStatus;
    this.tvSubTotalProdutos = tvSubTotalProdutos;
    this.tvSyncErrorLog = tvSyncErrorLog;
    this.tvTerminalId = tvTerminalId;
    this.tvTotal = tvTotal;
    this.tvTotalAcrescimo = tvTotalAcrescimo;
    this.tvTotalCancelados = tvTotalCancelados;
    this.tvTotalCupom = tvTotalCupom;
    this.tvTotalDesconto = tvTotalDesconto;
    this.tvTotalDescontoDevolucao = tvTotalDescontoDevolucao;
    this.tvTotalDiscountOrder = tvTotalDiscountOrder;
    this.tvTroco = tvTroco;
    this.tvVersionApp = tvVersionApp;
  }

  /**
   * Returns the object stored at construction, which is the same view bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached; the caller must attach it itself.
   */
  @NonNull
  public static ActivityVenPainelDocInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is then added with
   * parent.addView.
   */
  @NonNull
  public static ActivityVenPainelDocInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when attaching, because LayoutInflater.inflate returns the
    // parent rather than the new layout root when it attaches. Passing parent still lets the root
    // get layout params that suit that parent.
    View root = inflater.inflate(R.layout.activity_ven_painel_doc_info, parent, false);
    if (attachToParent) {
      // Adding the root here, after inflation, keeps root pointing at the layout's own top view,
      // which is what bind must receive.
      parent.addView(root);
    }
    // If bind throws because a view is missing, an attached root has already been added to parent
    // and stays there.
    return bind(root);
  }

  /**
   * Can also wrap a view inflated elsewhere, as long as it is a RelativeLayout that contains every
   * id looked up below. Otherwise the final cast throws ClassCastException, or a
   * NullPointerException names the first missing id.
   */
  @NonNull
  public static ActivityVenPainelDocInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup and is left unchanged when that lookup fails, so after a break
    // it names the view that was not found. Example: if llColunas and llCupom are found but
    // llOrderCustomer is not, the break leaves id equal to R.id.llOrderCustomer, and the remaining
    // views are never looked up.
    missingId: {
      id = R.id.llColunas;
      // findChildViewById searches the views under rootView and returns null when none has the id.
      // A view of some other type under this id fails with ClassCastException at this assignment
      // instead of yielding null.
      LinearLayout llColunas = ViewBindings.findChildViewById(rootView, id);
      if (llColunas == null) {
        break missingId;
      }

      id = R.id.llCupom;
      LinearLayout llCupom = ViewBindings.findChildViewById(rootView, id);
      if (llCupom == null) {
        break missingId;
      }

      id = R.id.llOrderCustomer;
      LinearLayout llOrderCustomer = ViewBindings.findChildViewById(rootView, id);
      if (llOrderCustomer == null) {
        break missingId;
      }

      id = R.id.llTroco;
      LinearLayout llTroco = ViewBindings.findChildViewById(rootView, id);
      if (llTroco == null) {
        break missingId;
      }

      id = R.id.lvPagamentos;
      ListView lvPagamentos = ViewBindings.findChildViewById(rootView, id);
      if (lvPagamentos == null) {
        break missingId;
      }

      id = R.id.lvProdutos;
      ListView lvProdutos = ViewBindings.findChildViewById(rootView, id);
      if (lvProdutos == null) {
        break missingId;
      }

      id = R.id.scrollViewContainer;
      ScrollView scrollViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContainer == null) {
        break missingId;
      }

      id = R.id.tvAdditionalData;
      TextView tvAdditionalData = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalData == null) {
        break missingId;
      }

      // The resource id is tvCPF_CNPJ, while the local variable and the field are named tvCPFCNPJ,
      // so search the layout by the underscore form.
      id = R.id.tvCPF_CNPJ;
      TextView tvCPFCNPJ = ViewBindings.findChildViewById(rootView, id);
      if (tvCPFCNPJ == null) {
        break missingId;
      }

      id = R.id.tvDataRecebimento;
      TextView tvDataRecebimento = ViewBindings.findChildViewById(rootView, id);
      if (tvDataRecebimento == null) {
        break missingId;
      }

      id = R.id.tvDescarte;
      TextView tvDescarte = ViewBindings.findChildViewById(rootView, id);
      if (tvDescarte == null) {
        break missingId;
      }

      id = R.id.tvEmpresaEndereco;
      TextView tvEmpresaEndereco = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpresaEndereco == null) {
        break missingId;
      }

      id = R.id.tvEmpresaNome;
      TextView tvEmpresaNome = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpresaNome == null) {
        break missingId;
      }

      id = R.id.tvExtratoCupom;
      TextView tvExtratoCupom = ViewBindings.findChildViewById(rootView, id);
      if (tvExtratoCupom == null) {
        break missingId;
      }

      id = R.id.tvLog;
      TextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      id = R.id.tvMergedOrders;
      TextView tvMergedOrders = ViewBindings.findChildViewById(rootView, id);
      if (tvMergedOrders == null) {
        break missingId;
      }

      id = R.id.tvModulo;
      TextView tvModulo = ViewBindings.findChildViewById(rootView, id);
      if (tvModulo == null) {
        break missingId;
      }

      id = R.id.tvModuloInfo;
      TextView tvModuloInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvModuloInfo == null) {
        break missingId;
      }

      id = R.id.tvOperador;
      TextView tvOperador = ViewBindings.findChildViewById(rootView, id);
      if (tvOperador == null) {
        break missingId;
      }

      id = R.id.tvOrderCustomerName;
      TextView tvOrderCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCustomerName == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvSubTotalProdutos;
      TextView tvSubTotalProdutos = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotalProdutos == null) {
        break missingId;
      }

      id = R.id.tvSyncErrorLog;
      TextView tvSyncErrorLog = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncErrorLog == null) {
        break missingId;
      }

      id = R.id.tvTerminalId;
      TextView tvTerminalId = ViewBindings.findChildViewById(rootView, id);
      if (tvTerminalId == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTotalAcrescimo;
      TextView tvTotalAcrescimo = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAcrescimo == null) {
        break missingId;
      }

      id = R.id.tvTotalCancelados;
      TextView tvTotalCancelados = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCancelados == null) {
        break missingId;
      }

      id = R.id.tvTotalCupom;
      TextView tvTotalCupom = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCupom == null) {
        break missingId;
      }

      id = R.id.tvTotalDesconto;
      TextView tvTotalDesconto = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDesconto == null) {
        break missingId;
      }

      id = R.id.tvTotalDescontoDevolucao;
      TextView tvTotalDescontoDevolucao = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDescontoDevolucao == null) {
        break missingId;
      }

      id = R.id.tvTotalDiscountOrder;
      TextView tvTotalDiscountOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDiscountOrder == null) {
        break missingId;
      }

      id = R.id.tvTroco;
      TextView tvTroco = ViewBindings.findChildViewById(rootView, id);
      if (tvTroco == null) {
        break missingId;
      }

      // This is the last required view. Adding a required view means adding a lookup like this one
      // plus a matching constructor parameter, field and argument.
      id = R.id.tvVersionApp;
      TextView tvVersionApp = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionApp == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast assumes the layout's top view is a
      // RelativeLayout. Many arguments share the TextView type, so swapping two would still
      // compile but bind the wrong views; keep the order identical to the constructor's.
      return new ActivityVenPainelDocInfoBinding((RelativeLayout) rootView, llColunas, llCupom,
          llOrderCustomer, llTroco, lvPagamentos, lvProdutos, scrollViewContainer,
          tvAdditionalData, tvCPFCNPJ, tvDataRecebimento, tvDescarte, tvEmpresaEndereco,
          tvEmpresaNome, tvExtratoCupom, tvLog, tvMergedOrders, tvModulo, tvModuloInfo, tvOperador,
          tvOrderCustomerName, tvOrderId, tvStatus, tvSubTotalProdutos, tvSyncErrorLog,
          tvTerminalId, tvTotal, tvTotalAcrescimo, tvTotalCancelados, tvTotalCupom, tvTotalDesconto,
          tvTotalDescontoDevolucao, tvTotalDiscountOrder, tvTroco, tvVersionApp);
    }
    // getResourceName turns the saved id into its full package, type and entry name, so the
    // message shows a readable name for the missing view. It throws Resources.NotFoundException if
    // the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
