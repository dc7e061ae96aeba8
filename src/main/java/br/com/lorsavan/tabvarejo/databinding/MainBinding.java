/*
 * Binds the main layout, whose root is a RelativeLayout, to sixteen final fields: ten buttons, an
 * image, three table rows, a table layout and a text view. inflate builds the tree and passes its
 * root to bind. bind looks up each view by id in a fixed order and calls the private constructor
 * only once all sixteen are found. The first missing id ends binding with a NullPointerException
 * that names it. The button ids are written with underscores, while the fields use camel case.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class MainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCadastro;

  @NonNull
  public final Button btnConfig;

  @NonNull
  public final Button btnConsulta;

  @NonNull
  public final Button btnEncerramento;

  @NonNull
  public final Button btnRelatorio;

  @NonNull
  public final Button btnSair;

  @NonNull
  public final Button btnSangria;

  @NonNull
  public final Button btnSuprimento;

  @NonNull
  public final Button btnTermosuso;

  @NonNull
  public final Button btnVendas;

  @NonNull
  public final ImageView imageViewLogoHome;

  @NonNull
  public final TableRow tableRow1;

  @NonNull
  public final TableRow tableRow2;

  @NonNull
  public final TableRow tableRow3;

  @NonNull
  public final TableLayout tablelayoutMain;

  @NonNull
  public final TextView tvBetaLabel;

  /**
   * The constructor is private, so instances come only from bind. Ten arguments share the Button
   * type, so their order must match bind's call exactly; otherwise buttons would be swapped with
   * no compile error.
   */
  private MainBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCadastro,
      @NonNull Button btnConfig, @NonNull Button btnConsulta, @NonNull Button btnEncerramento,
      @NonNull Button btnRelatorio, @NonNull Button btnSair, @NonNull Button btnSangria,
      @NonNull Button btnSuprimento, @NonNull Button btnTermosuso, @NonNull Button btnVendas,
      @NonNull ImageView imageViewLogoHome, @NonNull TableRow tableRow1, @NonNull TableRow tableRow2,
      @NonNull TableRow tableRow3, @NonNull TableLayout tablelayoutMain,
      @NonNull TextView tvBetaLabel) {
    this.rootView = rootView;
    this.btnCadastro = btnCadastro;
    this.btnConfig = btnConfig;
    this.btnConsulta = btnConsulta;
    this.btnEncerramento = btnEncerramento;
    this.btnRelatorio = btnRelatorio;
    this.btnSair = btnSair;
    this.btnSangria = btnSangria;
    this.btnSuprimento = btnSuprimento;
    this.btnTermosuso = btnTermosuso;
    this.btnVendas = btnVendas;
    this.imageViewLogoHome = imageViewLogoHome;
    this.tableRow1 = tableRow1;
    this.tableRow2 = tableRow2;
    this.tableRow3 = tableRow3;
    this.tablelayoutMain = tablelayoutMain;
    this.tvBetaLabel = tvBetaLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached so that the returned view stays the layout root. With a
    // null parent, the root's layout params from the XML are dropped.
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true. The view is attached before
      // bind runs, so a failed bind still leaves it in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // id is set before each lookup, so after a break it holds exactly the id that failed.
    missingId: {
      // The id searched is R.id.btn_cadastro while the field is btnCadastro. The two names differ
      // in form, so the field name cannot stand in for the id.
      id = R.id.btn_cadastro;
      Button btnCadastro = ViewBindings.findChildViewById(rootView, id);
      if (btnCadastro == null) {
        break missingId;
      }

      id = R.id.btn_config;
      Button btnConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnConfig == null) {
        break missingId;
      }

      id = R.id.btn_consulta;
      Button btnConsulta = ViewBindings.findChildViewById(rootView, id);
      if (btnConsulta == null) {
        break missingId;
      }

      id = R.id.btn_encerramento;
      Button btnEncerramento = ViewBindings.findChildViewById(rootView, id);
      if (btnEncerramento == null) {
        break missingId;
      }

      id = R.id.btn_relatorio;
      Button btnRelatorio = ViewBindings.findChildViewById(rootView, id);
      if (btnRelatorio == null) {
        break missingId;
      }

      id = R.id.btn_sair;
      Button btnSair = ViewBindings.findChildViewById(rootView, id);
      if (btnSair == null) {
        break missingId;
      }

      id = R.id.btn_sangria;
      Button btnSangria = ViewBindings.findChildViewById(rootView, id);
      if (btnSangria == null) {
        break missingId;
      }

      id = R.id.btn_suprimento;
      Button btnSuprimento = ViewBindings.findChildViewById(rootView, id);
      if (btnSuprimento == null) {
        break missingId;
      }

      id = R.id.btn_termosuso;
      Button btnTermosuso = ViewBindings.findChildViewById(rootView, id);
      if (btnTermosuso == null) {
        break missingId;
      }

      id = R.id.btn_vendas;
      Button btnVendas = ViewBindings.findChildViewById(rootView, id);
      if (btnVendas == null) {
        break missingId;
      }

      // From here on, the ids match the field names exactly.
      id = R.id.imageViewLogoHome;
      ImageView imageViewLogoHome = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogoHome == null) {
        break missingId;
      }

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

      // Each lookup searches the whole tree below rootView on its own, so the rows are found
      // whether or not they sit inside tablelayoutMain.
      id = R.id.tablelayoutMain;
      TableLayout tablelayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (tablelayoutMain == null) {
        break missingId;
      }

      id = R.id.tvBetaLabel;
      TextView tvBetaLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBetaLabel == null) {
        break missingId;
      }

      // This line is reached only after all sixteen lookups succeed. The cast requires the layout
      // root to be a RelativeLayout; a root of another type fails here with ClassCastException.
      return new MainBinding((RelativeLayout) rootView, btnCadastro, btnConfig, btnConsulta,
          btnEncerramento, btnRelatorio, btnSair, btnSangria, btnSuprimento, btnTermosuso,
          btnVendas, imageViewLogoHome, tableRow1, tableRow2, tableRow3, tablelayoutMain,
          tvBetaLabel);
    }
    // Example: if btn_sair and tvBetaLabel were both absent, the message would name btn_sair, the
    // earlier one, and tvBetaLabel would never be searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
