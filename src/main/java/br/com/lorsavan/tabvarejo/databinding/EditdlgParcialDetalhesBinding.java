/*
 * Wraps the editdlg_parcial_detalhes layout in an object with one typed field for each required
 * view: three buttons, three containers and fifteen text views. An inflate overload builds the
 * tree and hands it to bind, or a caller binds a tree it already inflated. bind checks all
 * twenty-one views before it constructs anything, so a caller gets either a binding with every
 * field set or a NullPointerException that names the first absent view. The fields are final and
 * public, and they are assigned once.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

/**
 * getRoot serves generic ViewBinding callers. The private constructor leaves bind as the only way
 * to obtain an instance.
 */
public final class EditdlgParcialDetalhesBinding implements ViewBinding {
  /**
   * bind casts the given root to RelativeLayout, so a layout with a different root class throws
   * ClassCastException at that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnExibirDetalhes;

  /**
   * This field is typed ImageButton, unlike the two Button fields. The view under btn_imprimir
   * must therefore be an ImageButton or a subclass of it.
   */
  @NonNull
  public final ImageButton btnImprimir;

  @NonNull
  public final Button btnMesa;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  /**
   * Despite its name, this field is declared as ScrollView. bind requires the view with id
   * relativeLayout3 to be a ScrollView, or the assignment fails.
   */
  @NonNull
  public final ScrollView relativeLayout3;

  @NonNull
  public final TextView tvAcrescimo;

  @NonNull
  public final TextView tvAcrescimoValor;

  @NonNull
  public final TextView tvComandaAbertaEm;

  @NonNull
  public final TextView tvDesconto;

  @NonNull
  public final TextView tvDescontoValor;

  @NonNull
  public final TextView tvFechar;

  @NonNull
  public final TextView tvListaProduto;

  @NonNull
  public final TextView tvListaQuantidadeProduto;

  @NonNull
  public final TextView tvQtdProduto;

  @NonNull
  public final TextView tvSubtotal;

  @NonNull
  public final TextView tvSubtotalValor;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalDoProduto;

  @NonNull
  public final TextView tvTotalLancado;

  @NonNull
  public final TextView tvTotalPorUnidade;

  /**
   * The constructor assigns the arguments unchanged. Every argument was already checked for null
   * in bind, which is the only caller.
   */
  private EditdlgParcialDetalhesBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnExibirDetalhes, @NonNull ImageButton btnImprimir, @NonNull Button btnMesa,
      @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayout2,
      @NonNull ScrollView relativeLayout3, @NonNull TextView tvAcrescimo,
      @NonNull TextView tvAcrescimoValor, @NonNull TextView tvComandaAbertaEm,
      @NonNull TextView tvDesconto, @NonNull TextView tvDescontoValor, @NonNull TextView tvFechar,
      @NonNull TextView tvListaProduto, @NonNull TextView tvListaQuantidadeProduto,
      @NonNull TextView tvQtdProduto, @NonNull TextView tvSubtotal,
      @NonNull TextView tvSubtotalValor, @NonNull TextView tvTotal,
      @NonNull TextView tvTotalDoProduto, @NonNull TextView tvTotalLancado,
      @NonNull TextView tvTotalPorUnidade) {
    this.rootView = rootView;
    this.btnExibirDetalhes = btnExibirDetalhes;
    this.btnImprimir = btnImprimir;
    this.btnMesa = btnMesa;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout3 = relativeLayout3;
    this.tvAcrescimo = tvAcrescimo;
    this.tvAcrescimoValor = tvAcrescimoValor;
    this.tvComandaAbertaEm = tvComandaAbertaEm;
    this.tvDesconto = tvDesconto;
    this.tvDescontoValor = tvDescontoValor;
    this.tvFechar = tvFechar;
    this.tvListaProduto = tvListaProduto;
    this.tvListaQuantidadeProduto = tvListaQuantidadeProduto;
    this.tvQtdProduto = tvQtdProduto;
    this.tvSubtotal = tvSubtotal;
    this.tvSubtotalValor = tvSubtotalValor;
    this.tvTotal = tvTotal;
    this.tvTotalDoProduto = tvTotalDoProduto;
    this.tvTotalLancado = tvTotalLancado;
    this.tvTotalPorUnidade = tvTotalPorUnidade;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters from the XML are not applied, and the caller must
   * attach the returned root somewhere itself.
   */
  @NonNull
  public static EditdlgParcialDetalhesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditdlgParcialDetalhesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attach false, and the root is added to parent afterwards only on
    // request. The parent still supplies layout parameters during inflation. Passing
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.editdlg_parcial_detalhes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in a fixed order, and the first missing view exits the labelled block with id
   * still set to that view.
   */
  @NonNull
  public static EditdlgParcialDetalhesBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // The resource ids btn_exibir_detalhes and btn_imprimir use underscores while their fields
      // use camel case. A failure message therefore shows the underscore form, and any rename must
      // change the layout id, not the field.
      id = R.id.btn_exibir_detalhes;
      Button btnExibirDetalhes = ViewBindings.findChildViewById(rootView, id);
      if (btnExibirDetalhes == null) {
        break missingId;
      }

      // Assigning id before each lookup keeps the error accurate. Without that step, a break would
      // report the id of the last view found instead of the one missing.
      id = R.id.btn_imprimir;
      ImageButton btnImprimir = ViewBindings.findChildViewById(rootView, id);
      if (btnImprimir == null) {
        break missingId;
      }

      id = R.id.btnMesa;
      Button btnMesa = ViewBindings.findChildViewById(rootView, id);
      if (btnMesa == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.relativeLayout3;
      // findChildViewById is generic, so assigning its result to a ScrollView local inserts a
      // cast. A view of another class with this id throws ClassCastException here rather than the
      // NullPointerException below.
      ScrollView relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = R.id.tvAcrescimo;
      TextView tvAcrescimo = ViewBindings.findChildViewById(rootView, id);
      if (tvAcrescimo == null) {
        break missingId;
      }

      id = R.id.tvAcrescimoValor;
      TextView tvAcrescimoValor = ViewBindings.findChildViewById(rootView, id);
      if (tvAcrescimoValor == null) {
        break missingId;
      }

      id = R.id.tvComandaAbertaEm;
      TextView tvComandaAbertaEm = ViewBindings.findChildViewById(rootView, id);
      if (tvComandaAbertaEm == null) {
        break missingId;
      }

      id = R.id.tvDesconto;
      TextView tvDesconto = ViewBindings.findChildViewById(rootView, id);
      if (tvDesconto == null) {
        break missingId;
      }

      id = R.id.tvDescontoValor;
      TextView tvDescontoValor = ViewBindings.findChildViewById(rootView, id);
      if (tvDescontoValor == null) {
        break missingId;
      }

      id = R.id.tvFechar;
      TextView tvFechar = ViewBindings.findChildViewById(rootView, id);
      if (tvFechar == null) {
        break missingId;
      }

      id = R.id.tvListaProduto;
      TextView tvListaProduto = ViewBindings.findChildViewById(rootView, id);
      if (tvListaProduto == null) {
        break missingId;
      }

      id = R.id.tvListaQuantidadeProduto;
      TextView tvListaQuantidadeProduto = ViewBindings.findChildViewById(rootView, id);
      if (tvListaQuantidadeProduto == null) {
        break missingId;
      }

      id = R.id.tvQtdProduto;
      TextView tvQtdProduto = ViewBindings.findChildViewById(rootView, id);
      if (tvQtdProduto == null) {
        break missingId;
      }

      id = R.id.tvSubtotal;
      TextView tvSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotal == null) {
        break missingId;
      }

      id = R.id.tvSubtotalValor;
      TextView tvSubtotalValor = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotalValor == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTotalDoProduto;
      TextView tvTotalDoProduto = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDoProduto == null) {
        break missingId;
      }

      id = R.id.tvTotalLancado;
      TextView tvTotalLancado = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLancado == null) {
        break missingId;
      }

      id = R.id.tvTotalPorUnidade;
      TextView tvTotalPorUnidade = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPorUnidade == null) {
        break missingId;
      }

      // This is reached only after all twenty-one lookups returned views.
      return new EditdlgParcialDetalhesBinding((RelativeLayout) rootView, btnExibirDetalhes,
          btnImprimir, btnMesa, relativeLayout1, relativeLayout2, relativeLayout3, tvAcrescimo,
          tvAcrescimoValor, tvComandaAbertaEm, tvDesconto, tvDescontoValor, tvFechar, tvListaProduto,
          tvListaQuantidadeProduto, tvQtdProduto, tvSubtotal, tvSubtotalValor, tvTotal,
          tvTotalDoProduto, tvTotalLancado, tvTotalPorUnidade);
    }
    // getResourceName gives the full name, for example <package>:id/tvTotal if tvTotal was
    // missing, so the exception message identifies the absent view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
