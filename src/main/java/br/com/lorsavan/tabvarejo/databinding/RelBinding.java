/*
 * Gives typed access to the views of the rel layout, whose root is a ScrollView holding table rows
 * and buttons. Either inflate overload builds the view tree, optionally adds it to a parent, and
 * hands it to bind. bind looks up every required child by id, then either constructs the binding
 * or throws naming the first id it could not find. Every field is final and set once by the
 * private constructor, so a RelBinding exists only when all of its views were found.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class RelBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is non-null because bind constructs the
   * binding only after every lookup succeeds.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TableRow Tipo;

  @NonNull
  public final Button btnListCliente;

  @NonNull
  public final Button btnListProduto;

  @NonNull
  public final Button btnListSinc;

  @NonNull
  public final Button btnListStatusOrder;

  @NonNull
  public final Button btnRelCancelamentos;

  @NonNull
  public final Button btnRelDashboard;

  @NonNull
  public final Button btnRelDescontos;

  @NonNull
  public final Button btnRelFaturamento;

  @NonNull
  public final Button btnRelPainelvendas;

  @NonNull
  public final Button btnRelSangrias;

  @NonNull
  public final Button btnRelVendaproduto;

  /**
   * Not looked up by id: bind casts the root itself, so this field and getRoot return the same
   * ScrollView object.
   */
  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TableRow tableRow0;

  @NonNull
  public final TableRow tableRow1;

  @NonNull
  public final TableRow tableRow12;

  @NonNull
  public final TableRow tableRow13;

  @NonNull
  public final TableRow tableRow14;

  @NonNull
  public final TableRow tableRow15;

  @NonNull
  public final TableRow tableRow2;

  @NonNull
  public final TableRow tableRow8;

  @NonNull
  public final TableRow tableRow9;

  @NonNull
  public final TableRow tableRowSangrias;

  /**
   * Private, so bind is the only way in; it stores the arguments without checking them and relies
   * on bind having already rejected any null view.
   */
  private RelBinding(@NonNull ScrollView rootView, @NonNull TableRow Tipo,
      @NonNull Button btnListCliente, @NonNull Button btnListProduto, @NonNull Button btnListSinc,
      @NonNull Button btnListStatusOrder, @NonNull Button btnRelCancelamentos,
      @NonNull Button btnRelDashboard, @NonNull Button btnRelDescontos,
      @NonNull Button btnRelFaturamento, @NonNull Button btnRelPainelvendas,
      @NonNull Button btnRelSangrias, @NonNull Button btnRelVendaproduto,
      @NonNull ScrollView scrollView1, @NonNull TableRow tableRow0, @NonNull TableRow tableRow1,
      @NonNull TableRow tableRow12, @NonNull TableRow tableRow13, @NonNull TableRow tableRow14,
      @NonNull TableRow tableRow15, @NonNull TableRow tableRow2, @NonNull TableRow tableRow8,
      @NonNull TableRow tableRow9, @NonNull TableRow tableRowSangrias) {
    this.rootView = rootView;
    this.Tipo = Tipo;
    this.btnListCliente = btnListCliente;
    this.btnListProduto = btnListProduto;
    this.btnListSinc = btnListSinc;
    this.btnListStatusOrder = btnListStatusOrder;
    this.btnRelCancelamentos = btnRelCancelamentos;
    this.btnRelDashboard = btnRelDashboard;
    this.btnRelDescontos = btnRelDescontos;
    this.btnRelFaturamento = btnRelFaturamento;
    this.btnRelPainelvendas = btnRelPainelvendas;
    this.btnRelSangrias = btnRelSangrias;
    this.btnRelVendaproduto = btnRelVendaproduto;
    this.scrollView1 = scrollView1;
    this.tableRow0 = tableRow0;
    this.tableRow1 = tableRow1;
    this.tableRow12 = tableRow12;
    this.tableRow13 = tableRow13;
    this.tableRow14 = tableRow14;
    this.tableRow15 = tableRow15;
    this.tableRow2 = tableRow2;
    this.tableRow8 = tableRow8;
    this.tableRow9 = tableRow9;
    this.tableRowSangrias = tableRowSangrias;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root comes back detached with no
   * parent to build layout params from; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static RelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater create the root's layout params
    // from the parent without adding it. Adding is left to the step below because LayoutInflater
    // returns the parent, not the root, when it attaches.
    View root = inflater.inflate(R.layout.rel, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; a null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the root has been added, so if a required view is missing, the exception
    // is thrown with the root already attached to parent.
    return bind(root);
  }

  /**
   * Looks up 22 children by id in a fixed order, stopping at the first absent one, and wraps the
   * root as a ScrollView. For example, if btn_list_sinc is missing, Tipo, btn_list_cliente and
   * btn_list_produto are found, id is left at R.id.btn_list_sinc, and the message names that
   * resource. It also works on a view inflated elsewhere, as long as it is a ScrollView with all
   * these children.
   */
  @NonNull
  public static RelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.Tipo;
      // findChildViewById searches below rootView and returns null when no view carries the id.
      // Its generic result is cast to TableRow at this assignment, so a view with the right id but
      // another class throws ClassCastException instead of breaking out.
      TableRow Tipo = ViewBindings.findChildViewById(rootView, id);
      if (Tipo == null) {
        break missingId;
      }

      id = R.id.btn_list_cliente;
      Button btnListCliente = ViewBindings.findChildViewById(rootView, id);
      if (btnListCliente == null) {
        break missingId;
      }

      id = R.id.btn_list_produto;
      Button btnListProduto = ViewBindings.findChildViewById(rootView, id);
      if (btnListProduto == null) {
        break missingId;
      }

      id = R.id.btn_list_sinc;
      Button btnListSinc = ViewBindings.findChildViewById(rootView, id);
      if (btnListSinc == null) {
        break missingId;
      }

      id = R.id.btn_list_status_order;
      Button btnListStatusOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnListStatusOrder == null) {
        break missingId;
      }

      id = R.id.btn_rel_cancelamentos;
      Button btnRelCancelamentos = ViewBindings.findChildViewById(rootView, id);
      if (btnRelCancelamentos == null) {
        break missingId;
      }

      id = R.id.btn_rel_dashboard;
      Button btnRelDashboard = ViewBindings.findChildViewById(rootView, id);
      if (btnRelDashboard == null) {
        break missingId;
      }

      id = R.id.btn_rel_descontos;
      Button btnRelDescontos = ViewBindings.findChildViewById(rootView, id);
      if (btnRelDescontos == null) {
        break missingId;
      }

      id = R.id.btn_rel_faturamento;
      Button btnRelFaturamento = ViewBindings.findChildViewById(rootView, id);
      if (btnRelFaturamento == null) {
        break missingId;
      }

      id = R.id.btn_rel_painelvendas;
      Button btnRelPainelvendas = ViewBindings.findChildViewById(rootView, id);
      if (btnRelPainelvendas == null) {
        break missingId;
      }

      id = R.id.btn_rel_sangrias;
      Button btnRelSangrias = ViewBindings.findChildViewById(rootView, id);
      if (btnRelSangrias == null) {
        break missingId;
      }

      id = R.id.btn_rel_vendaproduto;
      Button btnRelVendaproduto = ViewBindings.findChildViewById(rootView, id);
      if (btnRelVendaproduto == null) {
        break missingId;
      }

      // Taken from the root itself rather than by id. This cast throws ClassCastException if the
      // root is not a ScrollView, before the table rows below are checked.
      ScrollView scrollView1 = (ScrollView) rootView;

      id = R.id.tableRow0;
      TableRow tableRow0 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow0 == null) {
        break missingId;
      }

      id = R.id.tableRow1;
      TableRow tableRow1 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow1 == null) {
        break missingId;
      }

      id = R.id.tableRow12;
      TableRow tableRow12 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow12 == null) {
        break missingId;
      }

      id = R.id.tableRow13;
      TableRow tableRow13 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow13 == null) {
        break missingId;
      }

      id = R.id.tableRow14;
      TableRow tableRow14 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow14 == null) {
        break missingId;
      }

      id = R.id.tableRow15;
      TableRow tableRow15 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow15 == null) {
        break missingId;
      }

      id = R.id.tableRow2;
      TableRow tableRow2 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow2 == null) {
        break missingId;
      }

      id = R.id.tableRow8;
      TableRow tableRow8 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow8 == null) {
        break missingId;
      }

      id = R.id.tableRow9;
      TableRow tableRow9 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow9 == null) {
        break missingId;
      }

      id = R.id.tableRowSangrias;
      TableRow tableRowSangrias = ViewBindings.findChildViewById(rootView, id);
      if (tableRowSangrias == null) {
        break missingId;
      }

      return new RelBinding((ScrollView) rootView, Tipo, btnListCliente, btnListProduto,
          btnListSinc, btnListStatusOrder, btnRelCancelamentos, btnRelDashboard, btnRelDescontos,
          btnRelFaturamento, btnRelPainelvendas, btnRelSangrias, btnRelVendaproduto, scrollView1,
          tableRow0, tableRow1, tableRow12, tableRow13, tableRow14, tableRow15, tableRow2,
          tableRow8, tableRow9, tableRowSangrias);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so bind and both inflate methods keep their NonNull
    // contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
