/*
 * Wraps the consulta_main layout, which has a ScrollView root, two buttons and two table rows.
 * inflate builds the tree and passes it to bind. bind looks up the four children in order and
 * throws on the first absent one; otherwise it constructs the binding with every field non-null.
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

public final class ConsultaMainBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnConsultaProduto;

  @NonNull
  public final Button btnConsultaTerminal;

  /**
   * Not a separate child: bind fills it with the cast root, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TableRow tableRow1;

  @NonNull
  public final TableRow tableRow2;

  private ConsultaMainBinding(@NonNull ScrollView rootView, @NonNull Button btnConsultaProduto,
      @NonNull Button btnConsultaTerminal, @NonNull ScrollView scrollView1,
      @NonNull TableRow tableRow1, @NonNull TableRow tableRow2) {
    this.rootView = rootView;
    this.btnConsultaProduto = btnConsultaProduto;
    this.btnConsultaTerminal = btnConsultaTerminal;
    this.scrollView1 = scrollView1;
    this.tableRow1 = tableRow1;
    this.tableRow2 = tableRow2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsultaMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsultaMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params; attach is false, so the inflated view itself is what
    // bind receives.
    View root = inflater.inflate(R.layout.consulta_main, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if btn_consulta_terminal is absent, id holds R.id.btn_consulta_terminal at the break.
   * The root cast and the table row lookups are skipped, and the message ends with that id's
   * resource name.
   */
  @NonNull
  public static ConsultaMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_consulta_produto;
      Button btnConsultaProduto = ViewBindings.findChildViewById(rootView, id);
      if (btnConsultaProduto == null) {
        break missingId;
      }

      id = R.id.btn_consulta_terminal;
      Button btnConsultaTerminal = ViewBindings.findChildViewById(rootView, id);
      if (btnConsultaTerminal == null) {
        break missingId;
      }

      // Cast with no null check; a root that is not a ScrollView throws ClassCastException here
      // instead of the missing-view exception.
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

      return new ConsultaMainBinding((ScrollView) rootView, btnConsultaProduto,
          btnConsultaTerminal, scrollView1, tableRow1, tableRow2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
