/*
 * Wraps the ven_aguardando_pedido layout in typed final fields: nine ImageButtons and eight
 * TextViews under a LinearLayout root. Callers get an instance from either inflate overload, which
 * inflates the layout and passes its root to bind, or by calling bind directly on a tree inflated
 * elsewhere. bind resolves every child and only then calls the private constructor. References are
 * set once and never change, so the binding is tied to one inflated tree. Its id list differs from
 * the ven_aguardando binding, with no RelativeLayout field, so each class checks its own set of
 * ids.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

/**
 * Final, with a private constructor: instances come only from bind, after all seventeen child
 * lookups have succeeded.
 */
public final class VenAguardandoPedidoBinding implements ViewBinding {
  /**
   * Private root of the tree, handed back by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imagebtnAlteraqtde;

  @NonNull
  public final ImageButton imagebtnCancelaVendaTicket;

  @NonNull
  public final ImageButton imagebtnDelivery;

  @NonNull
  public final ImageButton imagebtnEditCliente;

  @NonNull
  public final ImageButton imagebtnEstornavenda;

  @NonNull
  public final ImageButton imagebtnFuncoes;

  @NonNull
  public final ImageButton imagebtnMapaEntrega;

  @NonNull
  public final ImageButton imagebtnSairvenda;

  @NonNull
  public final ImageButton imagebtnTerminalConsulta;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textViewCancela;

  @NonNull
  public final TextView textViewIndicadorQtdeA;

  @NonNull
  public final TextView textViewMapaConsumo;

  @NonNull
  public final TextView textViewSairVenda;

  @NonNull
  public final TextView textViewTerminalConsulta;

  /**
   * Stores references that bind has already checked; the parameter order must match the argument
   * order of the call in bind, because adjacent parameters share types and a swap would compile
   * silently.
   */
  private VenAguardandoPedidoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imagebtnAlteraqtde, @NonNull ImageButton imagebtnCancelaVendaTicket,
      @NonNull ImageButton imagebtnDelivery, @NonNull ImageButton imagebtnEditCliente,
      @NonNull ImageButton imagebtnEstornavenda, @NonNull ImageButton imagebtnFuncoes,
      @NonNull ImageButton imagebtnMapaEntrega, @NonNull ImageButton imagebtnSairvenda,
      @NonNull ImageButton imagebtnTerminalConsulta, @NonNull TextView textTitle,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textViewCancela,
      @NonNull TextView textViewIndicadorQtdeA, @NonNull TextView textViewMapaConsumo,
      @NonNull TextView textViewSairVenda, @NonNull TextView textViewTerminalConsulta) {
    this.rootView = rootView;
    this.imagebtnAlteraqtde = imagebtnAlteraqtde;
    this.imagebtnCancelaVendaTicket = imagebtnCancelaVendaTicket;
    this.imagebtnDelivery = imagebtnDelivery;
    this.imagebtnEditCliente = imagebtnEditCliente;
    this.imagebtnEstornavenda = imagebtnEstornavenda;
    this.imagebtnFuncoes = imagebtnFuncoes;
    this.imagebtnMapaEntrega = imagebtnMapaEntrega;
    this.imagebtnSairvenda = imagebtnSairvenda;
    this.imagebtnTerminalConsulta = imagebtnTerminalConsulta;
    this.textTitle = textTitle;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textViewCancela = textViewCancela;
    this.textViewIndicadorQtdeA = textViewIndicadorQtdeA;
    this.textViewMapaConsumo = textViewMapaConsumo;
    this.textViewSairVenda = textViewSairVenda;
    this.textViewTerminalConsulta = textViewTerminalConsulta;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same instance bind received; its descendants include every view held in the public
    // fields.
    return rootView;
  }

  @NonNull
  public static VenAguardandoPedidoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is inflated standalone, and its layout_ attributes are
    // not applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenAguardandoPedidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the optional attach is done by hand below, so root stays
    // the inflated layout itself and is not replaced by the parent.
    View root = inflater.inflate(R.layout.ven_aguardando_pedido, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenAguardandoPedidoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // The block label is the only route to the error below: any break skips the return and falls
    // through to the throw.
    missingId: {
      // Assigned before each lookup, so a break leaves id naming the view that was not found.
      id = R.id.imagebtn_alteraqtde;
      ImageButton imagebtnAlteraqtde = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnAlteraqtde == null) {
        break missingId;
      }

      // Example: a layout with imagebtn_alteraqtde present but no imagebtn_cancela_venda_ticket
      // stops here, the message names imagebtn_cancela_venda_ticket, and later ids are never
      // looked up.
      id = R.id.imagebtn_cancela_venda_ticket;
      ImageButton imagebtnCancelaVendaTicket = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnCancelaVendaTicket == null) {
        break missingId;
      }

      id = R.id.imagebtn_delivery;
      ImageButton imagebtnDelivery = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnDelivery == null) {
        break missingId;
      }

      id = R.id.imagebtn_edit_cliente;
      ImageButton imagebtnEditCliente = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnEditCliente == null) {
        break missingId;
      }

      id = R.id.imagebtn_estornavenda;
      ImageButton imagebtnEstornavenda = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnEstornavenda == null) {
        break missingId;
      }

      id = R.id.imagebtn_funcoes;
      ImageButton imagebtnFuncoes = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnFuncoes == null) {
        break missingId;
      }

      id = R.id.imagebtn_mapa_entrega;
      ImageButton imagebtnMapaEntrega = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnMapaEntrega == null) {
        break missingId;
      }

      id = R.id.imagebtn_sairvenda;
      ImageButton imagebtnSairvenda = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnSairvenda == null) {
        break missingId;
      }

      id = R.id.imagebtn_terminal_consulta;
      ImageButton imagebtnTerminalConsulta = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnTerminalConsulta == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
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

      id = R.id.textViewCancela;
      TextView textViewCancela = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancela == null) {
        break missingId;
      }

      id = R.id.textViewIndicadorQtdeA;
      TextView textViewIndicadorQtdeA = ViewBindings.findChildViewById(rootView, id);
      if (textViewIndicadorQtdeA == null) {
        break missingId;
      }

      id = R.id.textViewMapaConsumo;
      TextView textViewMapaConsumo = ViewBindings.findChildViewById(rootView, id);
      if (textViewMapaConsumo == null) {
        break missingId;
      }

      id = R.id.textViewSairVenda;
      TextView textViewSairVenda = ViewBindings.findChildViewById(rootView, id);
      if (textViewSairVenda == null) {
        break missingId;
      }

      id = R.id.textViewTerminalConsulta;
      TextView textViewTerminalConsulta = ViewBindings.findChildViewById(rootView, id);
      if (textViewTerminalConsulta == null) {
        break missingId;
      }

      // The cast of rootView is unchecked until this point, so a root that is not a LinearLayout
      // throws a ClassCastException even when every child exists.
      return new VenAguardandoPedidoBinding((LinearLayout) rootView, imagebtnAlteraqtde,
          imagebtnCancelaVendaTicket, imagebtnDelivery, imagebtnEditCliente, imagebtnEstornavenda,
          imagebtnFuncoes, imagebtnMapaEntrega, imagebtnSairvenda, imagebtnTerminalConsulta,
          textTitle, textView3, textView4, textViewCancela, textViewIndicadorQtdeA,
          textViewMapaConsumo, textViewSairVenda, textViewTerminalConsulta);
    }
    // Turns the recorded int id back into its package:type/entry resource name, so the error is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
