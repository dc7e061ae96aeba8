/*
 * Holds typed references to the views of the editdlg_parcial_detalhes_novo layout, whose root is a
 * RelativeLayout holding buttons, a checkbox, a list and many text views. Both inflate methods end
 * in bind, and a view inflated elsewhere can be passed to bind directly. bind looks up every
 * required child by id in a fixed order and builds an instance only when all of them are found.
 * The constructor is private and only stores what bind found, so each public field is non-null
 * once an instance exists.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class EditdlgParcialDetalhesNovoBinding implements ViewBinding {
  /**
   * This is the layout's top view, returned by getRoot. bind fills it by casting the view it was
   * given to RelativeLayout. A root of another type therefore fails with a ClassCastException, but
   * only after all child lookups have passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This view's resource id is btn_exibir_detalhes, and btnImprimir's is btn_imprimir. A
   * missing-view message names these underscored ids, not the field names.
   */
  @NonNull
  public final Button btnExibirDetalhes;

  @NonNull
  public final ImageButton btnImprimir;

  @NonNull
  public final Button btnMesa;

  @NonNull
  public final CheckBox checkBoxGroupBySeatNumber;

  @NonNull
  public final ListView listViewPartialDetails;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final TextView textViewCustomerAssigned;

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
  public final TextView tvListaQuantidadeProduto;

  @NonNull
  public final TextView tvSubtotal;

  @NonNull
  public final TextView tvSubtotalValor;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalLancado;

  /**
   * Private, so bind is the only way to build an instance. It does no checks of its own and relies
   * on bind having found every view.
   */
  private EditdlgParcialDetalhesNovoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnExibirDetalhes, @NonNull ImageButton btnImprimir, @NonNull Button btnMesa,
      @NonNull CheckBox checkBoxGroupBySeatNumber, @NonNull ListView listViewPartialDetails,
      @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayout2,
      @NonNull TextView textViewCustomerAssigned, @NonNull TextView tvAcrescimo,
      @NonNull TextView tvAcrescimoValor, @NonNull TextView tvComandaAbertaEm,
      @NonNull TextView tvDesconto, @NonNull TextView tvDescontoValor, @NonNull TextView tvFechar,
      @NonNull TextView tvListaQuantidadeProduto, @NonNull TextView tvSubtotal,
      @NonNull TextView tvSubtotalValor, @NonNull TextView tvTotal,
      @NonNull TextView tvTotalLancado) {
    this.rootView = rootView;
    this.btnExibirDetalhes = btnExibirDetalhes;
    this.btnImprimir = btnImprimir;
    this.btnMesa = btnMesa;
    this.checkBoxGroupBySeatNumber = checkBoxGroupBySeatNumber;
    this.listViewPartialDetails = listViewPartialDetails;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.textViewCustomerAssigned = textViewCustomerAssigned;
    this.tvAcrescimo = tvAcrescimo;
    this.tvAcrescimoValor = tvAcrescimoValor;
    this.tvComandaAbertaEm = tvComandaAbertaEm;
    this.tvDesconto = tvDesconto;
    this.tvDescontoValor = tvDescontoValor;
    this.tvFechar = tvFechar;
    this.tvListaQuantidadeProduto = tvListaQuantidadeProduto;
    this.tvSubtotal = tvSubtotal;
    this.tvSubtotalValor = tvSubtotalValor;
    this.tvTotal = tvTotal;
    this.tvTotalLancado = tvTotalLancado;
  }

  /**
   * Returns the same view on every call. The covariant override types it as RelativeLayout rather
   * than plain View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is not attached and the inflater has no parent from which to
   * build the root's layout params.
   */
  @NonNull
  public static EditdlgParcialDetalhesNovoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditdlgParcialDetalhesNovoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true. The parent still supplies
    // layout params, but the add is done by hand below. As a result inflate returns the layout's
    // own root rather than parent.
    View root = inflater.inflate(R.layout.editdlg_parcial_detalhes_novo, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so if a child is missing the exception is thrown while the root
    // already sits in parent.
    return bind(root);
  }

  /**
   * bind checks only ids and widget types, not which layout produced the view, so any view whose
   * children carry these ids and classes passes.
   */
  @NonNull
  public static EditdlgParcialDetalhesNovoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups stop at the first absent id, so the message reports only the earliest missing
      // view. For example, if tvDesconto and tvTotal are both absent, id holds R.id.tvDesconto at
      // the break, the lookups from tvDescontoValor on never run, and only tvDesconto is named.
      id = R.id.btn_exibir_detalhes;
      // findChildViewById returns its result typed by the assignment. If a view has this id but is
      // a different widget class, a ClassCastException is thrown here instead of a break.
      Button btnExibirDetalhes = ViewBindings.findChildViewById(rootView, id);
      if (btnExibirDetalhes == null) {
        break missingId;
      }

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

      id = R.id.checkBoxGroupBySeatNumber;
      CheckBox checkBoxGroupBySeatNumber = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxGroupBySeatNumber == null) {
        break missingId;
      }

      id = R.id.listViewPartialDetails;
      ListView listViewPartialDetails = ViewBindings.findChildViewById(rootView, id);
      if (listViewPartialDetails == null) {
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

      id = R.id.textViewCustomerAssigned;
      TextView textViewCustomerAssigned = ViewBindings.findChildViewById(rootView, id);
      if (textViewCustomerAssigned == null) {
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

      id = R.id.tvListaQuantidadeProduto;
      TextView tvListaQuantidadeProduto = ViewBindings.findChildViewById(rootView, id);
      if (tvListaQuantidadeProduto == null) {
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

      id = R.id.tvTotalLancado;
      TextView tvTotalLancado = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLancado == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found a view.
      return new EditdlgParcialDetalhesNovoBinding((RelativeLayout) rootView, btnExibirDetalhes,
          btnImprimir, btnMesa, checkBoxGroupBySeatNumber, listViewPartialDetails, relativeLayout1,
          relativeLayout2, textViewCustomerAssigned, tvAcrescimo, tvAcrescimoValor,
          tvComandaAbertaEm, tvDesconto, tvDescontoValor, tvFechar, tvListaQuantidadeProduto,
          tvSubtotal, tvSubtotalValor, tvTotal, tvTotalLancado);
    }
    // Runs only after a break, when id is the first id not found. getResourceName turns that int
    // into its package:type/name text, so the message shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so code that catches only resource or
    // inflation exceptions will not catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
