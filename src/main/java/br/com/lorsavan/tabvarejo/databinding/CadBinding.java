/*
 * Gives typed access to the views of the cad layout, whose root is a ScrollView holding table rows
 * and six buttons. Both inflate overloads build the view hierarchy and hand its root to bind, and
 * bind can also be called on a hierarchy inflated elsewhere. bind checks the required ids one by
 * one and throws on the first one that has no view. Otherwise it creates the binding through the
 * private constructor, so no field is ever null. The scrollView1 field and getRoot return the same
 * ScrollView.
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

public final class CadBinding implements ViewBinding {
  /**
   * Private and reachable through getRoot, which narrows the ViewBinding root type to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TableRow Tipo;

  @NonNull
  public final Button btnCadCliente;

  @NonNull
  public final Button btnCadFormaspagto;

  @NonNull
  public final Button btnCadGrupo;

  @NonNull
  public final Button btnCadPerfilUsuario;

  @NonNull
  public final Button btnCadProduto;

  @NonNull
  public final Button btnCadUsuario;

  /**
   * Not a child of the root but the root itself, assigned in bind from the view passed in.
   */
  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TableRow tableRow1;

  @NonNull
  public final TableRow tableRow2;

  @NonNull
  public final TableRow tableRow4;

  @NonNull
  public final TableRow tableRow5;

  @NonNull
  public final TableRow tableRow6;

  @NonNull
  public final TableRow tableRow8;

  /**
   * Callers cannot construct this directly; bind is the only path, and it passes only views it has
   * found.
   */
  private CadBinding(@NonNull ScrollView rootView, @NonNull TableRow Tipo,
      @NonNull Button btnCadCliente, @NonNull Button btnCadFormaspagto, @NonNull Button btnCadGrupo,
      @NonNull Button btnCadPerfilUsuario, @NonNull Button btnCadProduto,
      @NonNull Button btnCadUsuario, @NonNull ScrollView scrollView1, @NonNull TableRow tableRow1,
      @NonNull TableRow tableRow2, @NonNull TableRow tableRow4, @NonNull TableRow tableRow5,
      @NonNull TableRow tableRow6, @NonNull TableRow tableRow8) {
    this.rootView = rootView;
    this.Tipo = Tipo;
    this.btnCadCliente = btnCadCliente;
    this.btnCadFormaspagto = btnCadFormaspagto;
    this.btnCadGrupo = btnCadGrupo;
    this.btnCadPerfilUsuario = btnCadPerfilUsuario;
    this.btnCadProduto = btnCadProduto;
    this.btnCadUsuario = btnCadUsuario;
    this.scrollView1 = scrollView1;
    this.tableRow1 = tableRow1;
    this.tableRow2 = tableRow2;
    this.tableRow4 = tableRow4;
    this.tableRow5 = tableRow5;
    this.tableRow6 = tableRow6;
    this.tableRow8 = tableRow8;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, the inflater returns the cad root instead of the parent, which bind
    // needs. The parent still supplies the layout params.
    View root = inflater.inflate(R.layout.cad, parent, false);
    // Attaching is done here by hand, so attachToParent true with a null parent fails on this
    // addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every check assigns id first, so a break leaves id holding the id that was not found. If
    // tableRow1 and tableRow8 are both absent, only tableRow1 is reported because it is checked
    // first.
    missingId: {
      id = R.id.Tipo;
      TableRow Tipo = ViewBindings.findChildViewById(rootView, id);
      if (Tipo == null) {
        break missingId;
      }

      id = R.id.btn_cad_cliente;
      Button btnCadCliente = ViewBindings.findChildViewById(rootView, id);
      if (btnCadCliente == null) {
        break missingId;
      }

      id = R.id.btn_cad_formaspagto;
      Button btnCadFormaspagto = ViewBindings.findChildViewById(rootView, id);
      if (btnCadFormaspagto == null) {
        break missingId;
      }

      id = R.id.btn_cad_grupo;
      Button btnCadGrupo = ViewBindings.findChildViewById(rootView, id);
      if (btnCadGrupo == null) {
        break missingId;
      }

      id = R.id.btn_cad_perfil_usuario;
      Button btnCadPerfilUsuario = ViewBindings.findChildViewById(rootView, id);
      if (btnCadPerfilUsuario == null) {
        break missingId;
      }

      id = R.id.btn_cad_produto;
      Button btnCadProduto = ViewBindings.findChildViewById(rootView, id);
      if (btnCadProduto == null) {
        break missingId;
      }

      id = R.id.btn_cad_usuario;
      Button btnCadUsuario = ViewBindings.findChildViewById(rootView, id);
      if (btnCadUsuario == null) {
        break missingId;
      }

      // Taken from the root with a cast rather than a search, so bind throws ClassCastException
      // when given a view that is not a ScrollView.
      ScrollView scrollView1 = (ScrollView) rootView;

      id = R.id.tableRow1;
      TableRow tableRow1 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow1 == null) {
        break missingId;
      }

      id = R.id.tableRow2;
      TableRow tableRow2 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow2 == null) {
        break missingId;
      }

      id = R.id.tableRow4;
      TableRow tableRow4 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow4 == null) {
        break missingId;
      }

      id = R.id.tableRow5;
      TableRow tableRow5 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow5 == null) {
        break missingId;
      }

      id = R.id.tableRow6;
      TableRow tableRow6 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow6 == null) {
        break missingId;
      }

      id = R.id.tableRow8;
      TableRow tableRow8 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow8 == null) {
        break missingId;
      }

      return new CadBinding((ScrollView) rootView, Tipo, btnCadCliente, btnCadFormaspagto,
          btnCadGrupo, btnCadPerfilUsuario, btnCadProduto, btnCadUsuario, scrollView1, tableRow1,
          tableRow2, tableRow4, tableRow5, tableRow6, tableRow8);
    }
    // Converted to a name of the form package:type/entry so the message identifies the missing
    // view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
