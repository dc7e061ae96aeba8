/*
 * Connects the views of the ven_lancando_pedido layout to typed fields. Callers use inflate to
 * build the layout from XML, or bind on a view tree that already exists. Both paths end in bind,
 * which looks up thirteen child views by id in a fixed order. If any one is absent, bind throws
 * instead of returning a partly filled binding. Every view is resolved once, in bind, so later
 * code reads the public final fields directly instead of searching the tree again.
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
 * Holds one resolved reference per required view of the layout. Callers can only get an instance
 * through bind or inflate, so every field is non-null once an instance exists.
 */
public final class VenLancandoPedidoBinding implements ViewBinding {
  /**
   * The root view handed to bind, already cast to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imagebtnAlteraTaxa;

  @NonNull
  public final ImageButton imagebtnAlteraqtde;

  @NonNull
  public final ImageButton imagebtnCancelaVendaTicket;

  @NonNull
  public final ImageButton imagebtnConcluirPedidoDelivery;

  @NonNull
  public final ImageButton imagebtnEditCliente;

  @NonNull
  public final ImageButton imagebtnEstornavenda;

  @NonNull
  public final ImageButton imagebtnExpedicao;

  @NonNull
  public final TextView textExpedicao;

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
   * Private so that bind is the only way to build an instance, which keeps the non-null guarantee
   * on every field.
   */
  private VenLancandoPedidoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imagebtnAlteraTaxa, @NonNull ImageButton imagebtnAlteraqtde,
      @NonNull ImageButton imagebtnCancelaVendaTicket,
      @NonNull ImageButton imagebtnConcluirPedidoDelivery, @NonNull ImageButton imagebtnEditCliente,
      @NonNull ImageButton imagebtnEstornavenda, @NonNull ImageButton imagebtnExpedicao,
      @NonNull TextView textExpedicao, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView6,
      @NonNull TextView textViewIndicadorQtdeA) {
    this.rootView = rootView;
    this.imagebtnAlteraTaxa = imagebtnAlteraTaxa;
    this.imagebtnAlteraqtde = imagebtnAlteraqtde;
    this.imagebtnCancelaVendaTicket = imagebtnCancelaVendaTicket;
    this.imagebtnConcluirPedidoDelivery = imagebtnConcluirPedidoDelivery;
    this.imagebtnEditCliente = imagebtnEditCliente;
    this.imagebtnEstornavenda = imagebtnEstornavenda;
    this.imagebtnExpedicao = imagebtnExpedicao;
    this.textExpedicao = textExpedicao;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.textViewIndicadorQtdeA = textViewIndicadorQtdeA;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root without looking anything up; it is the view to pass to
    // setContentView or to add to a container.
    return rootView;
  }

  @NonNull
  public static VenLancandoPedidoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root is left free for the caller to place
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenLancandoPedidoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build layout params for the root; it always passes
    // false and attaches by hand afterwards. When attachToParent is true, parent must not be null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.ven_lancando_pedido, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end in bind, so inflated views pass the same required-view checks.
    return bind(root);
  }

  @NonNull
  public static VenLancandoPedidoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it still names the view that
    // was not found.
    int id;
    // Labelled block: any failed lookup breaks out past the return statement and into the throw
    // below. Only a run in which every lookup succeeds reaches the constructor.
    missingId: {
      id = R.id.imagebtn_altera_taxa;
      ImageButton imagebtnAlteraTaxa = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnAlteraTaxa == null) {
        break missingId;
      }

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

      id = R.id.imagebtn_concluir_pedido_delivery;
      ImageButton imagebtnConcluirPedidoDelivery = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnConcluirPedidoDelivery == null) {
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

      id = R.id.imagebtn_expedicao;
      ImageButton imagebtnExpedicao = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnExpedicao == null) {
        break missingId;
      }

      id = R.id.text_expedicao;
      TextView textExpedicao = ViewBindings.findChildViewById(rootView, id);
      if (textExpedicao == null) {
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

      // The cast needs the layout root to be a LinearLayout; any other root type makes the cast
      // throw ClassCastException.
      return new VenLancandoPedidoBinding((LinearLayout) rootView, imagebtnAlteraTaxa,
          imagebtnAlteraqtde, imagebtnCancelaVendaTicket, imagebtnConcluirPedidoDelivery,
          imagebtnEditCliente, imagebtnEstornavenda, imagebtnExpedicao, textExpedicao, textView2,
          textView3, textView4, textView6, textViewIndicadorQtdeA);
    }
    // Turns the numeric id into its resource name. If text_expedicao is missing, the first seven
    // lookups succeed and id stays R.id.text_expedicao, so the message reads "Missing required
    // view with ID: br.com.lorsavan.tabvarejo:id/text_expedicao".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
