/*
 * Wraps the views of the parametros layout, whose root is a ScrollView, in one object with a
 * typed, non-null reference per view. inflate builds the view tree from the layout and hands its
 * root to bind. bind finds every expected child by id in a fixed order, and only then calls the
 * private constructor, so no instance ever exists with a view missing. If any lookup fails, bind
 * throws instead of returning, naming the first id it could not find. Callers keep the returned
 * object, reach views through its public fields and show getRoot() on screen.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

/**
 * Holds references only and keeps no copy of view state, so reading a field always gives the live
 * view in the tree.
 */
public final class ParametrosBinding implements ViewBinding {
  /**
   * Outermost view of the layout. bind casts the passed view to ScrollView and stores it here, so
   * it is the same object as scrollView1.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TableRow Tipo;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final EditText edittextcfgCabecalho;

  @NonNull
  public final EditText edittextcfgDescMaxConta;

  @NonNull
  public final EditText edittextcfgDescMaxItem;

  @NonNull
  public final EditText edittextcfgRodape;

  /**
   * Typed as TextView whatever its name suggests, so only TextView methods are available without a
   * cast.
   */
  @NonNull
  public final TextView edittextprodQtde;

  @NonNull
  public final TextView produtoLocalEstoque;

  /**
   * Not looked up by id: bind stores the root itself here, so this field and getRoot() return the
   * same ScrollView.
   */
  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final Spinner spinnerparamImpCaixa;

  @NonNull
  public final Spinner spinnerparamImpRelatorio;

  @NonNull
  public final TableRow tableRow4;

  @NonNull
  public final TableRow tableRow5;

  @NonNull
  public final TableRow tableRow6;

  @NonNull
  public final TableRow tableRow7;

  @NonNull
  public final TableRow tableRow8;

  @NonNull
  public final TableRow tableRow9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView vendaProdPreco;

  /**
   * Private, so bind is the only caller, and it passes views already checked for null in the same
   * order as the fields.
   */
  private ParametrosBinding(@NonNull ScrollView rootView, @NonNull TableRow Tipo,
      @NonNull EditText editText1, @NonNull EditText edittextcfgCabecalho,
      @NonNull EditText edittextcfgDescMaxConta, @NonNull EditText edittextcfgDescMaxItem,
      @NonNull EditText edittextcfgRodape, @NonNull TextView edittextprodQtde,
      @NonNull TextView produtoLocalEstoque, @NonNull ScrollView scrollView1,
      @NonNull Spinner spinnerparamImpCaixa, @NonNull Spinner spinnerparamImpRelatorio,
      @NonNull TableRow tableRow4, @NonNull TableRow tableRow5, @NonNull TableRow tableRow6,
      @NonNull TableRow tableRow7, @NonNull TableRow tableRow8, @NonNull TableRow tableRow9,
      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull TextView vendaProdPreco) {
    this.rootView = rootView;
    this.Tipo = Tipo;
    this.editText1 = editText1;
    this.edittextcfgCabecalho = edittextcfgCabecalho;
    this.edittextcfgDescMaxConta = edittextcfgDescMaxConta;
    this.edittextcfgDescMaxItem = edittextcfgDescMaxItem;
    this.edittextcfgRodape = edittextcfgRodape;
    this.edittextprodQtde = edittextprodQtde;
    this.produtoLocalEstoque = produtoLocalEstoque;
    this.scrollView1 = scrollView1;
    this.spinnerparamImpCaixa = spinnerparamImpCaixa;
    this.spinnerparamImpRelatorio = spinnerparamImpRelatorio;
    this.tableRow4 = tableRow4;
    this.tableRow5 = tableRow5;
    this.tableRow6 = tableRow6;
    this.tableRow7 = tableRow7;
    this.tableRow8 = tableRow8;
    this.tableRow9 = tableRow9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.vendaProdPreco = vendaProdPreco;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container, and the caller must add getRoot() somewhere to show it.
   */
  @NonNull
  public static ParametrosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static ParametrosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attaching. parent is still given so the root's layout
    // attributes become layout parameters suited to parent, and the root is added by hand below,
    // so the view handed to bind is the layout root and not parent.
    View root = inflater.inflate(R.layout.parametros, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Checks the views in a fixed order, from Tipo first to venda_prod_preco last, and stops at the
   * first one absent. Views after that one are never looked up.
   */
  @NonNull
  public static ParametrosBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that was not
      // found.
      id = R.id.Tipo;
      TableRow Tipo = ViewBindings.findChildViewById(rootView, id);
      if (Tipo == null) {
        break missingId;
      }

      id = R.id.editText1;
      EditText editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.edittextcfg_cabecalho;
      EditText edittextcfgCabecalho = ViewBindings.findChildViewById(rootView, id);
      if (edittextcfgCabecalho == null) {
        break missingId;
      }

      id = R.id.edittextcfg_desc_max_conta;
      EditText edittextcfgDescMaxConta = ViewBindings.findChildViewById(rootView, id);
      if (edittextcfgDescMaxConta == null) {
        break missingId;
      }

      id = R.id.edittextcfg_desc_max_item;
      EditText edittextcfgDescMaxItem = ViewBindings.findChildViewById(rootView, id);
      if (edittextcfgDescMaxItem == null) {
        break missingId;
      }

      id = R.id.edittextcfg_rodape;
      EditText edittextcfgRodape = ViewBindings.findChildViewById(rootView, id);
      if (edittextcfgRodape == null) {
        break missingId;
      }

      id = R.id.edittextprod_qtde;
      TextView edittextprodQtde = ViewBindings.findChildViewById(rootView, id);
      if (edittextprodQtde == null) {
        break missingId;
      }

      id = R.id.produto_local_estoque;
      TextView produtoLocalEstoque = ViewBindings.findChildViewById(rootView, id);
      if (produtoLocalEstoque == null) {
        break missingId;
      }

      // Cast rather than looked up, since this view is the root. If rootView is some other type,
      // this throws ClassCastException once the eight lookups before it have passed.
      ScrollView scrollView1 = (ScrollView) rootView;

      id = R.id.spinnerparam_imp_caixa;
      Spinner spinnerparamImpCaixa = ViewBindings.findChildViewById(rootView, id);
      if (spinnerparamImpCaixa == null) {
        break missingId;
      }

      id = R.id.spinnerparam_imp_relatorio;
      Spinner spinnerparamImpRelatorio = ViewBindings.findChildViewById(rootView, id);
      if (spinnerparamImpRelatorio == null) {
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

      id = R.id.tableRow7;
      TableRow tableRow7 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow7 == null) {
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

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.venda_prod_preco;
      TextView vendaProdPreco = ViewBindings.findChildViewById(rootView, id);
      if (vendaProdPreco == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The same root object is passed twice, once as
      // rootView and once as scrollView1.
      return new ParametrosBinding((ScrollView) rootView, Tipo, editText1, edittextcfgCabecalho,
          edittextcfgDescMaxConta, edittextcfgDescMaxItem, edittextcfgRodape, edittextprodQtde,
          produtoLocalEstoque, scrollView1, spinnerparamImpCaixa, spinnerparamImpRelatorio,
          tableRow4, tableRow5, tableRow6, tableRow7, tableRow8, tableRow9, textView10, textView11,
          textView12, textView7, textView8, textView9, vendaProdPreco);
    }
    // Example: if edittextcfg_cabecalho is absent while Tipo and editText1 were found, id holds
    // R.id.edittextcfg_cabecalho, and its full resource name, in the form package:id/entry, ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers of bind and inflate never receive a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
