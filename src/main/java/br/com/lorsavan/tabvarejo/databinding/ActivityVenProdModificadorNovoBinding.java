/*
 * Gives typed access to the twenty child views of the activity_ven_prod_modificador_novo layout,
 * so callers use fields instead of repeated id lookups. Both inflate overloads build the layout
 * and pass its root to bind. bind also works on a root that already exists: it looks up every
 * child id and calls the private constructor only when all of them are found. Each call returns a
 * new object whose references are fixed from then on. A layout that lacks any of these ids fails
 * inside bind with an exception that names the id.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

import com.jess.ui.TwoWayGridView;

public final class ActivityVenProdModificadorNovoBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is typed LinearLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelar;

  @NonNull
  public final Button btnConfirmar;

  @NonNull
  public final Button btnModificadorDigitado;

  @NonNull
  public final Button btnQtdeModificadores;

  @NonNull
  public final TwoWayGridView gridViewGrupoModificador;

  @NonNull
  public final TwoWayGridView gridViewProdutoModicador;

  /**
   * Declared as a plain View, unlike the other layout fields, so code that needs LinearLayout
   * methods on it must cast it first.
   */
  @NonNull
  public final View linearLayout1;

  @NonNull
  public final LinearLayout linearLayoutAdicionarRetirarObs;

  @NonNull
  public final LinearLayout linearLayoutGrupoModificadores;

  @NonNull
  public final ListView listModificadoresProduto;

  @NonNull
  public final LinearLayout llModificadorSubtotal;

  @NonNull
  public final LinearLayout llProdutoTotal;

  @NonNull
  public final LinearLayout llproduto;

  @NonNull
  public final RelativeLayout rlGridViewModificadores;

  @NonNull
  public final TextView textviewNotification;

  @NonNull
  public final TextView tvAdicionarRetirarObs;

  @NonNull
  public final TextView tvGrupoModificadores;

  @NonNull
  public final TextView tvProdutoDescricao;

  @NonNull
  public final TextView tvProdutoSubTotal;

  @NonNull
  public final TextView tvProdutoTotal;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup returned a view; no field is ever null.
   */
  private ActivityVenProdModificadorNovoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancelar, @NonNull Button btnConfirmar, @NonNull Button btnModificadorDigitado,
      @NonNull Button btnQtdeModificadores, @NonNull TwoWayGridView gridViewGrupoModificador,
      @NonNull TwoWayGridView gridViewProdutoModicador, @NonNull View linearLayout1,
      @NonNull LinearLayout linearLayoutAdicionarRetirarObs,
      @NonNull LinearLayout linearLayoutGrupoModificadores, @NonNull ListView listModificadoresProduto,
      @NonNull LinearLayout llModificadorSubtotal, @NonNull LinearLayout llProdutoTotal,
      @NonNull LinearLayout llproduto, @NonNull RelativeLayout rlGridViewModificadores,
      @NonNull TextView textviewNotification, @NonNull TextView tvAdicionarRetirarObs,
      @NonNull TextView tvGrupoModificadores, @NonNull TextView tvProdutoDescricao,
      @NonNull TextView tvProdutoSubTotal, @NonNull TextView tvProdutoTotal) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnConfirmar = btnConfirmar;
    this.btnModificadorDigitado = btnModificadorDigitado;
    this.btnQtdeModificadores = btnQtdeModificadores;
    this.gridViewGrupoModificador = gridViewGrupoModificador;
    this.gridViewProdutoModicador = gridViewProdutoModicador;
    this.linearLayout1 = linearLayout1;
    this.linearLayoutAdicionarRetirarObs = linearLayoutAdicionarRetirarObs;
    this.linearLayoutGrupoModificadores = linearLayoutGrupoModificadores;
    this.listModificadoresProduto = listModificadoresProduto;
    this.llModificadorSubtotal = llModificadorSubtotal;
    this.llProdutoTotal = llProdutoTotal;
    this.llproduto = llproduto;
    this.rlGridViewModificadores = rlGridViewModificadores;
    this.textviewNotification = textviewNotification;
    this.tvAdicionarRetirarObs = tvAdicionarRetirarObs;
    this.tvGrupoModificadores = tvGrupoModificadores;
    this.tvProdutoDescricao = tvProdutoDescricao;
    this.tvProdutoSubTotal = tvProdutoSubTotal;
    this.tvProdutoTotal = tvProdutoTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was handed to bind, not a copy or a new inflation.
    return rootView;
  }

  @NonNull
  public static ActivityVenProdModificadorNovoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root from the layout's
    // width and height attributes, so the root has none until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVenProdModificadorNovoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it, but
    // attaching is always false here. With attaching turned on, inflate would return the parent
    // rather than the inflated root, and bind must receive the root.
    View root = inflater.inflate(R.layout.activity_ven_prod_modificador_novo, parent, false);
    if (attachToParent) {
      // Passing true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    // bind runs after the addView call, so if a view is missing the exception comes after the root
    // is already in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityVenProdModificadorNovoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports its id.
    int id;
    // Each step stores its id in id before the lookup, so at any break id names the view that
    // failed. The lookups run in this fixed order and stop at the first miss. If both btnConfirmar
    // and tvProdutoTotal were absent, only btnConfirmar would be reported.
    missingId: {
      id = R.id.btnCancelar;
      // The search covers the children of rootView and their descendants, so the root's own id
      // never matches. The result is cast to the type of the local variable, so a view of another
      // class under this id throws ClassCastException here.
      Button btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnConfirmar;
      Button btnConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.btnModificadorDigitado;
      Button btnModificadorDigitado = ViewBindings.findChildViewById(rootView, id);
      if (btnModificadorDigitado == null) {
        break missingId;
      }

      id = R.id.btnQtdeModificadores;
      Button btnQtdeModificadores = ViewBindings.findChildViewById(rootView, id);
      if (btnQtdeModificadores == null) {
        break missingId;
      }

      id = R.id.gridViewGrupoModificador;
      TwoWayGridView gridViewGrupoModificador = ViewBindings.findChildViewById(rootView, id);
      if (gridViewGrupoModificador == null) {
        break missingId;
      }

      id = R.id.gridViewProdutoModicador;
      TwoWayGridView gridViewProdutoModicador = ViewBindings.findChildViewById(rootView, id);
      if (gridViewProdutoModicador == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      // Fetched as View, so any view class under this id is accepted and no cast can fail.
      View linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayoutAdicionar_Retirar_Obs;
      LinearLayout linearLayoutAdicionarRetirarObs = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAdicionarRetirarObs == null) {
        break missingId;
      }

      id = R.id.linearLayoutGrupoModificadores;
      LinearLayout linearLayoutGrupoModificadores = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutGrupoModificadores == null) {
        break missingId;
      }

      id = R.id.listModificadoresProduto;
      ListView listModificadoresProduto = ViewBindings.findChildViewById(rootView, id);
      if (listModificadoresProduto == null) {
        break missingId;
      }

      id = R.id.llModificadorSubtotal;
      LinearLayout llModificadorSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (llModificadorSubtotal == null) {
        break missingId;
      }

      id = R.id.llProdutoTotal;
      LinearLayout llProdutoTotal = ViewBindings.findChildViewById(rootView, id);
      if (llProdutoTotal == null) {
        break missingId;
      }

      id = R.id.llproduto;
      LinearLayout llproduto = ViewBindings.findChildViewById(rootView, id);
      if (llproduto == null) {
        break missingId;
      }

      id = R.id.rlGridViewModificadores;
      RelativeLayout rlGridViewModificadores = ViewBindings.findChildViewById(rootView, id);
      if (rlGridViewModificadores == null) {
        break missingId;
      }

      id = R.id.textview_notification;
      TextView textviewNotification = ViewBindings.findChildViewById(rootView, id);
      if (textviewNotification == null) {
        break missingId;
      }

      id = R.id.tvAdicionar_Retirar_Obs;
      TextView tvAdicionarRetirarObs = ViewBindings.findChildViewById(rootView, id);
      if (tvAdicionarRetirarObs == null) {
        break missingId;
      }

      id = R.id.tvGrupoModificadores;
      TextView tvGrupoModificadores = ViewBindings.findChildViewById(rootView, id);
      if (tvGrupoModificadores == null) {
        break missingId;
      }

      id = R.id.tvProdutoDescricao;
      TextView tvProdutoDescricao = ViewBindings.findChildViewById(rootView, id);
      if (tvProdutoDescricao == null) {
        break missingId;
      }

      id = R.id.tvProdutoSubTotal;
      TextView tvProdutoSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvProdutoSubTotal == null) {
        break missingId;
      }

      id = R.id.tvProdutoTotal;
      TextView tvProdutoTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvProdutoTotal == null) {
        break missingId;
      }

      // The root is cast only after all twenty lookups succeed, so a root that is not a
      // LinearLayout throws ClassCastException even though every child was found.
      return new ActivityVenProdModificadorNovoBinding((LinearLayout) rootView, btnCancelar,
          btnConfirmar, btnModificadorDigitado, btnQtdeModificadores, gridViewGrupoModificador,
          gridViewProdutoModicador, linearLayout1, linearLayoutAdicionarRetirarObs,
          linearLayoutGrupoModificadores, listModificadoresProduto, llModificadorSubtotal,
          llProdutoTotal, llproduto, rlGridViewModificadores, textviewNotification,
          tvAdicionarRetirarObs, tvGrupoModificadores, tvProdutoDescricao, tvProdutoSubTotal,
          tvProdutoTotal);
    }
    // getResourceName returns the full package:type/entry form, for example
    // <package>:id/tvProdutoTotal, rather than the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
