/*
 * Gives typed access to the views of the ven_lancando_ticket layout. Callers reach it through
 * inflate, which builds the XML, or through bind on an existing tree. Both routes run bind, which
 * resolves twelve required child views in sequence and fails fast on the first one it cannot find.
 * The result is an immutable holder whose public fields can be used without further null checks.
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
 * One final field per required view. The only way to construct it is through bind, which makes
 * sure none of the fields is null.
 */
public final class VenLancandoTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imagebtnAlteraqtde;

  @NonNull
  public final ImageButton imagebtnCancelaVendaTicket;

  @NonNull
  public final ImageButton imagebtnConcluirPedido;

  @NonNull
  public final ImageButton imagebtnEstornavenda;

  @NonNull
  public final ImageButton imagebtnFechaPaga;

  @NonNull
  public final ImageButton imagebtnFecharConta;

  @NonNull
  public final ImageButton imagebtnTransfereProdutos;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textViewIndicadorQtdeA;

  /**
   * Private, so instances can come only from bind after all twelve lookups have succeeded.
   */
  private VenLancandoTicketBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imagebtnAlteraqtde, @NonNull ImageButton imagebtnCancelaVendaTicket,
      @NonNull ImageButton imagebtnConcluirPedido, @NonNull ImageButton imagebtnEstornavenda,
      @NonNull ImageButton imagebtnFechaPaga, @NonNull ImageButton imagebtnFecharConta,
      @NonNull ImageButton imagebtnTransfereProdutos, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView6,
      @NonNull TextView textViewIndicadorQtdeA) {
    this.rootView = rootView;
    this.imagebtnAlteraqtde = imagebtnAlteraqtde;
    this.imagebtnCancelaVendaTicket = imagebtnCancelaVendaTicket;
    this.imagebtnConcluirPedido = imagebtnConcluirPedido;
    this.imagebtnEstornavenda = imagebtnEstornavenda;
    this.imagebtnFechaPaga = imagebtnFechaPaga;
    this.imagebtnFecharConta = imagebtnFecharConta;
    this.imagebtnTransfereProdutos = imagebtnTransfereProdutos;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.textViewIndicadorQtdeA = textViewIndicadorQtdeA;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // No lookup happens here; it returns the root captured when the binding was created.
    return rootView;
  }

  @NonNull
  public static VenLancandoTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenLancandoTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Hands the parent to the inflater but always with attach false; attaching is done by addView
    // below. A true attachToParent with a null parent fails inside addView.
    View root = inflater.inflate(R.layout.ven_lancando_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads go through the same validation as a direct bind.
    return bind(root);
  }

  @NonNull
  public static VenLancandoTicketBinding bind(@NonNull View rootView) {
    // Records which id is being resolved, so the error after a break can name the exact missing
    // view.
    int id;
    // Any null lookup breaks out of this labelled block and skips the constructor call, which
    // leads straight to the exception.
    missingId: {
      // Lookups run in the order the fields are declared; the first absent view stops the search,
      // so only one missing id is reported even if several are absent.
      id = R.id.imagebtn_alteraqtde;
      ImageButton imagebtnAlteraqtde = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnAlteraqtde == null) {
        break missingId;
      }

      id = R.id.imagebtn_cancela_venda_ticket;
      ImageButton imagebtnCancelaVendaTicket = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnCancelaVendaTicket == null) {
        break missingId;
      }

      id = R.id.imagebtn_concluir_pedido;
      ImageButton imagebtnConcluirPedido = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnConcluirPedido == null) {
        break missingId;
      }

      id = R.id.imagebtn_estornavenda;
      ImageButton imagebtnEstornavenda = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnEstornavenda == null) {
        break missingId;
      }

      id = R.id.imagebtn_fecha_paga;
      ImageButton imagebtnFechaPaga = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnFechaPaga == null) {
        break missingId;
      }

      id = R.id.imagebtn_fechar_conta;
      ImageButton imagebtnFecharConta = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnFecharConta == null) {
        break missingId;
      }

      id = R.id.imagebtn_transfere_produtos;
      ImageButton imagebtnTransfereProdutos = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnTransfereProdutos == null) {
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

      id = R.id.textViewIndicadorQtdeA;
      TextView textViewIndicadorQtdeA = ViewBindings.findChildViewById(rootView, id);
      if (textViewIndicadorQtdeA == null) {
        break missingId;
      }

      // A root that is not a LinearLayout causes a ClassCastException here rather than the
      // missing-view exception.
      return new VenLancandoTicketBinding((LinearLayout) rootView, imagebtnAlteraqtde,
          imagebtnCancelaVendaTicket, imagebtnConcluirPedido, imagebtnEstornavenda,
          imagebtnFechaPaga, imagebtnFecharConta, imagebtnTransfereProdutos, textView2, textView3,
          textView4, textView6, textViewIndicadorQtdeA);
    }
    // Resolves the failing id to a readable resource name. If imagebtn_fecha_paga is absent, id is
    // R.id.imagebtn_fecha_paga and the message ends with "id/imagebtn_fecha_paga".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
