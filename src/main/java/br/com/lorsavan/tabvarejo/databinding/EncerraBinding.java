/*
 * Binds R.layout.encerra, whose root is a ScrollView holding six Buttons and six TableRows. bind
 * looks up the buttons and then the rows by id, and the private constructor runs only when all
 * twelve are found. scrollView1 is not looked up, because it is the root itself, so getRoot() and
 * scrollView1 give the same object. Both inflate overloads delegate to bind, so the same checks
 * apply whether the tree is inflated here or elsewhere.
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

public final class EncerraBinding implements ViewBinding {
  /**
   * This object is also stored in scrollView1, so the two fields always refer to one ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnEncerraMovimento;

  @NonNull
  public final Button btnEncerraOperador;

  @NonNull
  public final Button btnEnviaNotas;

  @NonNull
  public final Button btnParcialOperador;

  @NonNull
  public final Button btnStatusOperador;

  @NonNull
  public final Button btnUltEncerramentos;

  /**
   * Holds the root. Unlike the other fields it cannot be missing, so bind has no null check for
   * it.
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

  @NonNull
  public final TableRow tableRow6;

  private EncerraBinding(@NonNull ScrollView rootView, @NonNull Button btnEncerraMovimento,
      @NonNull Button btnEncerraOperador, @NonNull Button btnEnviaNotas,
      @NonNull Button btnParcialOperador, @NonNull Button btnStatusOperador,
      @NonNull Button btnUltEncerramentos, @NonNull ScrollView scrollView1,
      @NonNull TableRow tableRow1, @NonNull TableRow tableRow2, @NonNull TableRow tableRow3,
      @NonNull TableRow tableRow4, @NonNull TableRow tableRow5, @NonNull TableRow tableRow6) {
    this.rootView = rootView;
    this.btnEncerraMovimento = btnEncerraMovimento;
    this.btnEncerraOperador = btnEncerraOperador;
    this.btnEnviaNotas = btnEnviaNotas;
    this.btnParcialOperador = btnParcialOperador;
    this.btnStatusOperador = btnStatusOperador;
    this.btnUltEncerramentos = btnUltEncerramentos;
    this.scrollView1 = scrollView1;
    this.tableRow1 = tableRow1;
    this.tableRow2 = tableRow2;
    this.tableRow3 = tableRow3;
    this.tableRow4 = tableRow4;
    this.tableRow5 = tableRow5;
    this.tableRow6 = tableRow6;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EncerraBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root comes back detached and without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EncerraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true, addView below attaches it
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.encerra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EncerraBinding bind(@NonNull View rootView) {
    int id;
    // Buttons are checked first, then rows. For example, if btn_envia_notas is absent, the two
    // buttons before it have been found, id equals R.id.btn_envia_notas, and none of the rows are
    // looked up.
    missingId: {
      // The ids use underscores while the fields are camel case; for example,
      // btn_encerra_movimento is held as btnEncerraMovimento.
      id = R.id.btn_encerra_movimento;
      Button btnEncerraMovimento = ViewBindings.findChildViewById(rootView, id);
      if (btnEncerraMovimento == null) {
        break missingId;
      }

      id = R.id.btn_encerra_operador;
      Button btnEncerraOperador = ViewBindings.findChildViewById(rootView, id);
      if (btnEncerraOperador == null) {
        break missingId;
      }

      id = R.id.btn_envia_notas;
      Button btnEnviaNotas = ViewBindings.findChildViewById(rootView, id);
      if (btnEnviaNotas == null) {
        break missingId;
      }

      id = R.id.btn_parcial_operador;
      Button btnParcialOperador = ViewBindings.findChildViewById(rootView, id);
      if (btnParcialOperador == null) {
        break missingId;
      }

      id = R.id.btn_status_operador;
      Button btnStatusOperador = ViewBindings.findChildViewById(rootView, id);
      if (btnStatusOperador == null) {
        break missingId;
      }

      id = R.id.btn_ult_encerramentos;
      Button btnUltEncerramentos = ViewBindings.findChildViewById(rootView, id);
      if (btnUltEncerramentos == null) {
        break missingId;
      }

      // The root view itself is the scrollView1 layout element
      ScrollView scrollView1 = (ScrollView) rootView;

      // findChildViewById searches only below the root. That is why the root's own ScrollView is
      // taken by cast above rather than by id. tableRow1 through tableRow6 follow in number order.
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

      id = R.id.tableRow6;
      TableRow tableRow6 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow6 == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as scrollView1.
      return new EncerraBinding((ScrollView) rootView, btnEncerraMovimento, btnEncerraOperador,
          btnEnviaNotas, btnParcialOperador, btnStatusOperador, btnUltEncerramentos, scrollView1,
          tableRow1, tableRow2, tableRow3, tableRow4, tableRow5, tableRow6);
    }
    // This line is reached only through a break. id is the first of the twelve ids whose view was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
