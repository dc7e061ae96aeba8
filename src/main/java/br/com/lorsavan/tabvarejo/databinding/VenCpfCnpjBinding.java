/*
 * Holds typed references to the views of the ven_cpf_cnpj layout, so callers can use them without
 * repeated ID lookups. Either inflate overload builds the view tree from that layout and hands it
 * to bind. A caller that already has an inflated tree can call bind directly. bind resolves each
 * required child by ID and, only when all are found, builds the instance. The first ID it cannot
 * find aborts binding with a NullPointerException that names it, so a returned object never has a
 * null field.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

/**
 * Instances cannot change: every field is final and set once in the private constructor, so bind
 * is the only way to get one.
 */
public final class VenCpfCnpjBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; scrollView1 refers to this same object.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCinco;

  @NonNull
  public final Button btnDois;

  @NonNull
  public final Button btnLimpa;

  @NonNull
  public final Button btnNove;

  @NonNull
  public final Button btnOito;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Button btnQuatro;

  @NonNull
  public final Button btnSeis;

  @NonNull
  public final Button btnSete;

  @NonNull
  public final Button btnTres;

  @NonNull
  public final Button btnUm;

  @NonNull
  public final Button btnVoltar;

  @NonNull
  public final Button btnZero;

  /**
   * Not looked up by ID: bind stores the root view itself here, so this field and getRoot return
   * the same ScrollView.
   */
  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TableRow tableRow1;

  @NonNull
  public final TableRow tableRow2;

  @NonNull
  public final TableRow tableRow3;

  @NonNull
  public final TableRow tableRow4;

  @NonNull
  public final TableRow tableRow5;

  /**
   * Bound from the ID textViewCPF_CNPJ, while txtCPFCNPJ comes from txt_CPF_CNPJ; the underscores
   * are dropped in the field names, so the two differ only in prefix.
   */
  @NonNull
  public final TextView textViewCPFCNPJ;

  @NonNull
  public final TextView txtCPFCNPJ;

  /**
   * Private, so an instance exists only after bind has found every view; it just stores its
   * arguments.
   */
  private VenCpfCnpjBinding(@NonNull ScrollView rootView, @NonNull Button btnCinco,
      @NonNull Button btnDois, @NonNull Button btnLimpa, @NonNull Button btnNove,
      @NonNull Button btnOito, @NonNull Button btnOk, @NonNull Button btnQuatro,
      @NonNull Button btnSeis, @NonNull Button btnSete, @NonNull Button btnTres,
      @NonNull Button btnUm, @NonNull Button btnVoltar, @NonNull Button btnZero,
      @NonNull ScrollView scrollView1, @NonNull TableRow tableRow1, @NonNull TableRow tableRow2,
      @NonNull TableRow tableRow3, @NonNull TableRow tableRow4, @NonNull TableRow tableRow5,
      @NonNull TextView textViewCPFCNPJ, @NonNull TextView txtCPFCNPJ) {
    this.rootView = rootView;
    this.btnCinco = btnCinco;
    this.btnDois = btnDois;
    this.btnLimpa = btnLimpa;
    this.btnNove = btnNove;
    this.btnOito = btnOito;
    this.btnOk = btnOk;
    this.btnQuatro = btnQuatro;
    this.btnSeis = btnSeis;
    this.btnSete = btnSete;
    this.btnTres = btnTres;
    this.btnUm = btnUm;
    this.btnVoltar = btnVoltar;
    this.btnZero = btnZero;
    this.scrollView1 = scrollView1;
    this.tableRow1 = tableRow1;
    this.tableRow2 = tableRow2;
    this.tableRow3 = tableRow3;
    this.tableRow4 = tableRow4;
    this.tableRow5 = tableRow5;
    this.textViewCPFCNPJ = textViewCPFCNPJ;
    this.txtCPFCNPJ = txtCPFCNPJ;
  }

  /**
   * Declared as ScrollView rather than View, so callers get the concrete root type without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static VenCpfCnpjBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent attaches nothing and resolves the root's layout parameters against
    // no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenCpfCnpjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters suit that container. Because
    // attachToParent is always false here, the inflater returns the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.ven_cpf_cnpj, parent, false);
    // Needs a non-null parent; with a null parent and attachToParent true, addView is called on
    // null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenCpfCnpjBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that was not found.
    int id;
    // Breaking out of this labelled block skips the constructor and falls through to the throw
    // below; reaching the return means every lookup succeeded.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only that ID is reported.
      // For example, if btnCinco is present and btnDois is absent, id equals R.id.btnDois when the
      // block is left.
      id = R.id.btnCinco;
      // The return type is taken from the variable, so a view with this ID that is not a Button
      // throws ClassCastException instead of breaking out.
      Button btnCinco = ViewBindings.findChildViewById(rootView, id);
      if (btnCinco == null) {
        break missingId;
      }

      id = R.id.btnDois;
      Button btnDois = ViewBindings.findChildViewById(rootView, id);
      if (btnDois == null) {
        break missingId;
      }

      id = R.id.btnLimpa;
      Button btnLimpa = ViewBindings.findChildViewById(rootView, id);
      if (btnLimpa == null) {
        break missingId;
      }

      id = R.id.btnNove;
      Button btnNove = ViewBindings.findChildViewById(rootView, id);
      if (btnNove == null) {
        break missingId;
      }

      id = R.id.btnOito;
      Button btnOito = ViewBindings.findChildViewById(rootView, id);
      if (btnOito == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btnQuatro;
      Button btnQuatro = ViewBindings.findChildViewById(rootView, id);
      if (btnQuatro == null) {
        break missingId;
      }

      id = R.id.btnSeis;
      Button btnSeis = ViewBindings.findChildViewById(rootView, id);
      if (btnSeis == null) {
        break missingId;
      }

      id = R.id.btnSete;
      Button btnSete = ViewBindings.findChildViewById(rootView, id);
      if (btnSete == null) {
        break missingId;
      }

      id = R.id.btnTres;
      Button btnTres = ViewBindings.findChildViewById(rootView, id);
      if (btnTres == null) {
        break missingId;
      }

      id = R.id.btnUm;
      Button btnUm = ViewBindings.findChildViewById(rootView, id);
      if (btnUm == null) {
        break missingId;
      }

      id = R.id.btnVoltar;
      Button btnVoltar = ViewBindings.findChildViewById(rootView, id);
      if (btnVoltar == null) {
        break missingId;
      }

      id = R.id.btnZero;
      Button btnZero = ViewBindings.findChildViewById(rootView, id);
      if (btnZero == null) {
        break missingId;
      }

      // The root is reused here instead of being looked up by ID. The cast throws
      // ClassCastException if the layout root is not a ScrollView, and it runs only after all
      // thirteen buttons were found.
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

      id = R.id.tableRow3;
      TableRow tableRow3 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow3 == null) {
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

      id = R.id.textViewCPF_CNPJ;
      TextView textViewCPFCNPJ = ViewBindings.findChildViewById(rootView, id);
      if (textViewCPFCNPJ == null) {
        break missingId;
      }

      id = R.id.txt_CPF_CNPJ;
      TextView txtCPFCNPJ = ViewBindings.findChildViewById(rootView, id);
      if (txtCPFCNPJ == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; the cast at the scrollView1 step has
      // already checked it.
      return new VenCpfCnpjBinding((ScrollView) rootView, btnCinco, btnDois, btnLimpa, btnNove,
          btnOito, btnOk, btnQuatro, btnSeis, btnSete, btnTres, btnUm, btnVoltar, btnZero,
          scrollView1, tableRow1, tableRow2, tableRow3, tableRow4, tableRow5, textViewCPFCNPJ,
          txtCPFCNPJ);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name (package, type and entry) for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers never receive a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
