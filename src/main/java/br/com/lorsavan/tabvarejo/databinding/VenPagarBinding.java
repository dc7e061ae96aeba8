/*
 * Holds typed references to the views of the ven_pagar layout, whose root is a RelativeLayout:
 * three ImageButtons, twenty-two Buttons, two EditTexts, a TwoWayGridView, six TableRows and three
 * TextViews. Either inflate overload builds the tree and passes it to bind, which looks up each
 * child by id and calls the private constructor. Unlike a plain all-required binding, five fields
 * (btnDone, buttonClear, buttonNota05, tableRow5, tableRow6) are optional. bind stores them even
 * when null, and callers must null-check them before use. RelativeLayout1 is not a child but the
 * root itself, so it, rootView and getRoot all refer to one object.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

import com.jess.ui.TwoWayGridView;

public final class VenPagarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind does not look this up by id; it assigns the cast root view, so this is the same object as
   * getRoot.
   */
  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnDividirCupom;

  /**
   * Null when the inflated tree has no view with id btn_Done, because bind skips the null check
   * for it. Check before setting listeners.
   */
  @Nullable
  public final Button btnDone;

  @NonNull
  public final ImageButton btnIdentificaCliente;

  @NonNull
  public final ImageButton btnObservacaoVenda;

  @NonNull
  public final Button btnPagarParcial;

  @NonNull
  public final Button btnViewPagtoParcial;

  @NonNull
  public final Button buttonBackspace;

  @NonNull
  public final Button buttonCinco;

  /**
   * Optional like btnDone: null when button_clear is absent from the inflated tree.
   */
  @Nullable
  public final Button buttonClear;

  @NonNull
  public final Button buttonDois;

  @NonNull
  public final Button buttonID2;

  /**
   * Optional: null when button_nota05 is absent, while nota10, nota20 and nota50 are required.
   */
  @Nullable
  public final Button buttonNota05;

  @NonNull
  public final Button buttonNota10;

  @NonNull
  public final Button buttonNota20;

  @NonNull
  public final Button buttonNota50;

  @NonNull
  public final Button buttonNove;

  @NonNull
  public final Button buttonOito;

  @NonNull
  public final Button buttonQuatro;

  @NonNull
  public final Button buttonSeis;

  @NonNull
  public final Button buttonSete;

  @NonNull
  public final Button buttonTres;

  @NonNull
  public final Button buttonUm;

  @NonNull
  public final Button buttonVirgula;

  @NonNull
  public final Button buttonZero;

  @NonNull
  public final EditText edittextvenPagaTrocoOuFalta;

  @NonNull
  public final EditText edittextvenPagaValor;

  /**
   * Typed as the library TwoWayGridView. The view with id gridViewFormaPagto must be that class,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TwoWayGridView gridViewFormaPagto;

  @NonNull
  public final TextView pageindicatorGrupo;

  @NonNull
  public final TableRow tableRow1;

  @NonNull
  public final TableRow tableRow2;

  @NonNull
  public final TableRow tableRow3;

  @NonNull
  public final TableRow tableRow4;

  /**
   * Optional: tableRow1 to tableRow4 are required, but this row and tableRow6 may be null.
   */
  @Nullable
  public final TableRow tableRow5;

  @Nullable
  public final TableRow tableRow6;

  @NonNull
  public final TextView textViewfaltaTroco;

  @NonNull
  public final TextView txtCpfCnpj;

  /**
   * Receives the root twice, as rootView and RelativeLayout1. Nullable parameters are stored as
   * given, so optional fields keep null.
   */
  private VenPagarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull ImageButton btnBack,
      @NonNull Button btnDividirCupom, @Nullable Button btnDone,
      @NonNull ImageButton btnIdentificaCliente, @NonNull ImageButton btnObservacaoVenda,
      @NonNull Button btnPagarParcial, @NonNull Button btnViewPagtoParcial,
      @NonNull Button buttonBackspace, @NonNull Button buttonCinco, @Nullable Button buttonClear,
      @NonNull Button buttonDois, @NonNull Button buttonID2, @Nullable Button buttonNota05,
      @NonNull Button buttonNota10, @NonNull Button buttonNota20, @NonNull Button buttonNota50,
      @NonNull Button buttonNove, @NonNull Button buttonOito, @NonNull Button buttonQuatro,
      @NonNull Button buttonSeis, @NonNull Button buttonSete, @NonNull Button buttonTres,
      @NonNull Button buttonUm, @NonNull Button buttonVirgula, @NonNull Button buttonZero,
      @NonNull EditText edittextvenPagaTrocoOuFalta, @NonNull EditText edittextvenPagaValor,
      @NonNull TwoWayGridView gridViewFormaPagto, @NonNull TextView pageindicatorGrupo,
      @NonNull TableRow tableRow1, @NonNull TableRow tableRow2, @NonNull TableRow tableRow3,
      @NonNull TableRow tableRow4, @Nullable TableRow tableRow5, @Nullable TableRow tableRow6,
      @NonNull TextView textViewfaltaTroco, @NonNull TextView txtCpfCnpj) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.btnBack = btnBack;
    this.btnDividirCupom = btnDividirCupom;
    this.btnDone = btnDone;
    this.btnIdentificaCliente = btnIdentificaCliente;
    this.btnObservacaoVenda = btnObservacaoVenda;
    this.btnPagarParcial = btnPagarParcial;
    this.btnViewPagtoParcial = btnViewPagtoParcial;
    this.buttonBackspace = buttonBackspace;
    this.buttonCinco = buttonCinco;
    this.buttonClear = buttonClear;
    this.buttonDois = buttonDois;
    this.buttonID2 = buttonID2;
    this.buttonNota05 = buttonNota05;
    this.buttonNota10 = buttonNota10;
    this.buttonNota20 = buttonNota20;
    this.buttonNota50 = buttonNota50;
    this.buttonNove = buttonNove;
    this.buttonOito = buttonOito;
    this.buttonQuatro = buttonQuatro;
    this.buttonSeis = buttonSeis;
    this.buttonSete = buttonSete;
    this.buttonTres = buttonTres;
    this.buttonUm = buttonUm;
    this.buttonVirgula = buttonVirgula;
    this.buttonZero = buttonZero;
    this.edittextvenPagaTrocoOuFalta = edittextvenPagaTrocoOuFalta;
    this.edittextvenPagaValor = edittextvenPagaValor;
    this.gridViewFormaPagto = gridViewFormaPagto;
    this.pageindicatorGrupo = pageindicatorGrupo;
    this.tableRow1 = tableRow1;
    this.tableRow2 = tableRow2;
    this.tableRow3 = tableRow3;
    this.tableRow4 = tableRow4;
    this.tableRow5 = tableRow5;
    this.tableRow6 = tableRow6;
    this.textViewfaltaTroco = textViewfaltaTroco;
    this.txtCpfCnpj = txtCpfCnpj;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenPagarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenPagarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater only uses parent for layout params. Attaching
    // happens below, which keeps the layout root as the value given to bind.
    View root = inflater.inflate(R.layout.ven_pagar, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required view makes bind throw here, after the view may already have been added
    // to parent.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout. It is cast first thing in the block, so a wrong root type
   * fails before any lookup runs.
   */
  @NonNull
  public static VenPagarBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id for the error message;
    // optional views are passed on even when null.
    int id;
    // Lookups run in a fixed order and the first missing required view wins. For example, if both
    // button_cinco and button_dois are absent, only button_cinco is reported.
    missingId: {
      // Cast up front; the result doubles as the RelativeLayout1 field.
      RelativeLayout RelativeLayout1 = (RelativeLayout) rootView;
      id = R.id.btn_Back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDividirCupom;
      Button btnDividirCupom = ViewBindings.findChildViewById(rootView, id);
      if (btnDividirCupom == null) {
        break missingId;
      }

      // id is also set for optional views, but with no break after it. Each required check sets id
      // just before testing, so the reported id is always the view that was actually missing.
      id = R.id.btn_Done;
      // No null check: a missing btn_Done leaves the field null instead of failing the bind.
      Button btnDone = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btnIdentifica_Cliente;
      ImageButton btnIdentificaCliente = ViewBindings.findChildViewById(rootView, id);
      if (btnIdentificaCliente == null) {
        break missingId;
      }

      id = R.id.btnObservacao_Venda;
      ImageButton btnObservacaoVenda = ViewBindings.findChildViewById(rootView, id);
      if (btnObservacaoVenda == null) {
        break missingId;
      }

      id = R.id.btnPagarParcial;
      Button btnPagarParcial = ViewBindings.findChildViewById(rootView, id);
      if (btnPagarParcial == null) {
        break missingId;
      }

      id = R.id.btnViewPagtoParcial;
      Button btnViewPagtoParcial = ViewBindings.findChildViewById(rootView, id);
      if (btnViewPagtoParcial == null) {
        break missingId;
      }

      id = R.id.button_backspace;
      Button buttonBackspace = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackspace == null) {
        break missingId;
      }

      id = R.id.button_cinco;
      Button buttonCinco = ViewBindings.findChildViewById(rootView, id);
      if (buttonCinco == null) {
        break missingId;
      }

      id = R.id.button_clear;
      // Optional lookup; a null result is passed straight to the constructor.
      Button buttonClear = ViewBindings.findChildViewById(rootView, id);

      id = R.id.button_dois;
      Button buttonDois = ViewBindings.findChildViewById(rootView, id);
      if (buttonDois == null) {
        break missingId;
      }

      id = R.id.buttonID2;
      Button buttonID2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonID2 == null) {
        break missingId;
      }

      id = R.id.button_nota05;
      // Optional lookup, while the other banknote-named buttons below are required.
      Button buttonNota05 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.button_nota10;
      Button buttonNota10 = ViewBindings.findChildViewById(rootView, id);
      if (buttonNota10 == null) {
        break missingId;
      }

      id = R.id.button_nota20;
      Button buttonNota20 = ViewBindings.findChildViewById(rootView, id);
      if (buttonNota20 == null) {
        break missingId;
      }

      id = R.id.button_nota50;
      Button buttonNota50 = ViewBindings.findChildViewById(rootView, id);
      if (buttonNota50 == null) {
        break missingId;
      }

      id = R.id.button_nove;
      Button buttonNove = ViewBindings.findChildViewById(rootView, id);
      if (buttonNove == null) {
        break missingId;
      }

      id = R.id.button_oito;
      Button buttonOito = ViewBindings.findChildViewById(rootView, id);
      if (buttonOito == null) {
        break missingId;
      }

      id = R.id.button_quatro;
      Button buttonQuatro = ViewBindings.findChildViewById(rootView, id);
      if (buttonQuatro == null) {
        break missingId;
      }

      id = R.id.button_seis;
      Button buttonSeis = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeis == null) {
        break missingId;
      }

      id = R.id.button_sete;
      Button buttonSete = ViewBindings.findChildViewById(rootView, id);
      if (buttonSete == null) {
        break missingId;
      }

      id = R.id.button_tres;
      Button buttonTres = ViewBindings.findChildViewById(rootView, id);
      if (buttonTres == null) {
        break missingId;
      }

      id = R.id.button_um;
      Button buttonUm = ViewBindings.findChildViewById(rootView, id);
      if (buttonUm == null) {
        break missingId;
      }

      id = R.id.button_virgula;
      Button buttonVirgula = ViewBindings.findChildViewById(rootView, id);
      if (buttonVirgula == null) {
        break missingId;
      }

      id = R.id.button_zero;
      Button buttonZero = ViewBindings.findChildViewById(rootView, id);
      if (buttonZero == null) {
        break missingId;
      }

      id = R.id.edittextven_paga_troco_ou_falta;
      EditText edittextvenPagaTrocoOuFalta = ViewBindings.findChildViewById(rootView, id);
      if (edittextvenPagaTrocoOuFalta == null) {
        break missingId;
      }

      id = R.id.edittextven_paga_valor;
      EditText edittextvenPagaValor = ViewBindings.findChildViewById(rootView, id);
      if (edittextvenPagaValor == null) {
        break missingId;
      }

      id = R.id.gridViewFormaPagto;
      // The generic lookup returns the declared type, so a view of another class under this id
      // fails here with ClassCastException.
      TwoWayGridView gridViewFormaPagto = ViewBindings.findChildViewById(rootView, id);
      if (gridViewFormaPagto == null) {
        break missingId;
      }

      id = R.id.pageindicatorGrupo;
      TextView pageindicatorGrupo = ViewBindings.findChildViewById(rootView, id);
      if (pageindicatorGrupo == null) {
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

      id = R.id.tableRow4;
      TableRow tableRow4 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow4 == null) {
        break missingId;
      }

      id = R.id.tableRow5;
      // tableRow5 and tableRow6 are both optional; neither lookup can end the bind.
      TableRow tableRow5 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tableRow6;
      TableRow tableRow6 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.textViewfalta_troco;
      TextView textViewfaltaTroco = ViewBindings.findChildViewById(rootView, id);
      if (textViewfaltaTroco == null) {
        break missingId;
      }

      id = R.id.txt_cpf_cnpj;
      TextView txtCpfCnpj = ViewBindings.findChildViewById(rootView, id);
      if (txtCpfCnpj == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly. Many neighbours share the Button type,
      // so a swap would compile but bind the wrong views.
      return new VenPagarBinding((RelativeLayout) rootView, RelativeLayout1, btnBack,
          btnDividirCupom, btnDone, btnIdentificaCliente, btnObservacaoVenda, btnPagarParcial,
          btnViewPagtoParcial, buttonBackspace, buttonCinco, buttonClear, buttonDois, buttonID2,
          buttonNota05, buttonNota10, buttonNota20, buttonNota50, buttonNove, buttonOito,
          buttonQuatro, buttonSeis, buttonSete, buttonTres, buttonUm, buttonVirgula, buttonZero,
          edittextvenPagaTrocoOuFalta, edittextvenPagaValor, gridViewFormaPagto,
          pageindicatorGrupo, tableRow1, tableRow2, tableRow3, tableRow4, tableRow5, tableRow6,
          textViewfaltaTroco, txtCpfCnpj);
    }
    // getResourceName gives the full package:type/entry name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view ends the bind with a NullPointerException rather than a binding
    // holding null in a required field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
