/*
 * Gives typed access to fourteen views inside the ven_delivery layout, among them a GridView, an
 * AndroidX SwipeRefreshLayout and five image buttons. inflate builds the view tree and delegates
 * to bind, and bind can also be used on a tree inflated elsewhere. bind resolves each ID in field
 * order. The first missing ID aborts binding with a NullPointerException carrying that ID's
 * resource name, so a returned binding never holds a null field. The layout root must be a
 * LinearLayout.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class VenDeliveryBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; every public field below is a descendant of it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Keeps the capital letter of its ID, LayoutToolBar. It is a LinearLayout inside the root, a
   * different object from rootView.
   */
  @NonNull
  public final LinearLayout LayoutToolBar;

  @NonNull
  public final Button btnNovoPedido;

  @NonNull
  public final GridView gridViewListaComanda;

  /**
   * Bound from imagebtn_estornar_venda: each underscore is dropped and the letter after it is
   * capitalized to form the field name; the other imagebtn fields follow the same pattern.
   */
  @NonNull
  public final ImageButton imagebtnEstornarVenda;

  @NonNull
  public final ImageButton imagebtnFuncoes;

  @NonNull
  public final ImageButton imagebtnModuloBalcao;

  /**
   * Ends in lower-case mesa because the ID imagebtn_modulomesa has no underscore there; it is
   * separate from textViewModuloMesa.
   */
  @NonNull
  public final ImageButton imagebtnModulomesa;

  @NonNull
  public final ImageButton imagebtnSairVenda;

  /**
   * From the AndroidX swiperefreshlayout library and bound from the ID swipe_refresh_layout; it is
   * a descendant of the root, not the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textViewModuloMesa;

  /**
   * Private, so the only path to an instance is bind after all fourteen lookups succeed.
   */
  private VenDeliveryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout LayoutToolBar,
      @NonNull Button btnNovoPedido, @NonNull GridView gridViewListaComanda,
      @NonNull ImageButton imagebtnEstornarVenda, @NonNull ImageButton imagebtnFuncoes,
      @NonNull ImageButton imagebtnModuloBalcao, @NonNull ImageButton imagebtnModulomesa,
      @NonNull ImageButton imagebtnSairVenda, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView textTitle, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView5, @NonNull TextView textViewModuloMesa) {
    this.rootView = rootView;
    this.LayoutToolBar = LayoutToolBar;
    this.btnNovoPedido = btnNovoPedido;
    this.gridViewListaComanda = gridViewListaComanda;
    this.imagebtnEstornarVenda = imagebtnEstornarVenda;
    this.imagebtnFuncoes = imagebtnFuncoes;
    this.imagebtnModuloBalcao = imagebtnModuloBalcao;
    this.imagebtnModulomesa = imagebtnModulomesa;
    this.imagebtnSairVenda = imagebtnSairVenda;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textTitle = textTitle;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.textViewModuloMesa = textViewModuloMesa;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container-specific layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater returns the layout root rather than the
    // parent. A true flag with a null parent makes the addView call below throw.
    View root = inflater.inflate(R.layout.ven_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenDeliveryBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the view that was not found.
    int id;
    // A break jumps to the throw after the block; the constructor call at its end is reached only
    // when no lookup came back null.
    missingId: {
      // Checks stop at the first miss. For example, if LayoutToolBar exists and btnNovoPedido does
      // not, the block exits with id equal to R.id.btnNovoPedido, and later IDs are never checked.
      id = R.id.LayoutToolBar;
      LinearLayout LayoutToolBar = ViewBindings.findChildViewById(rootView, id);
      if (LayoutToolBar == null) {
        break missingId;
      }

      id = R.id.btnNovoPedido;
      Button btnNovoPedido = ViewBindings.findChildViewById(rootView, id);
      if (btnNovoPedido == null) {
        break missingId;
      }

      id = R.id.gridViewListaComanda;
      GridView gridViewListaComanda = ViewBindings.findChildViewById(rootView, id);
      if (gridViewListaComanda == null) {
        break missingId;
      }

      id = R.id.imagebtn_estornar_venda;
      ImageButton imagebtnEstornarVenda = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnEstornarVenda == null) {
        break missingId;
      }

      id = R.id.imagebtn_funcoes;
      ImageButton imagebtnFuncoes = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnFuncoes == null) {
        break missingId;
      }

      id = R.id.imagebtn_modulo_balcao;
      ImageButton imagebtnModuloBalcao = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnModuloBalcao == null) {
        break missingId;
      }

      id = R.id.imagebtn_modulomesa;
      ImageButton imagebtnModulomesa = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnModulomesa == null) {
        break missingId;
      }

      id = R.id.imagebtn_sair_venda;
      ImageButton imagebtnSairVenda = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnSairVenda == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // The result is cast to the variable's type, so a view with this ID of another class throws
      // ClassCastException rather than breaking out.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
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

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textViewModuloMesa;
      TextView textViewModuloMesa = ViewBindings.findChildViewById(rootView, id);
      if (textViewModuloMesa == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, and it
      // happens only after every lookup has succeeded.
      return new VenDeliveryBinding((LinearLayout) rootView, LayoutToolBar, btnNovoPedido,
          gridViewListaComanda, imagebtnEstornarVenda, imagebtnFuncoes, imagebtnModuloBalcao,
          imagebtnModulomesa, imagebtnSairVenda, swipeRefreshLayout, textTitle, textView2, textView3,
          textView5, textViewModuloMesa);
    }
    // getResourceName converts the numeric ID into its package, type and entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
