/*
 * Binds the ven_desc_devolucao_troca layout to typed view references, one public field per
 * required widget. Either inflate overload builds the tree from that layout and passes its root to
 * bind. bind resolves twenty-one children by resource ID, in a fixed order, and builds the binding
 * through the private constructor only when all are present. The first absent ID ends the lookups
 * and becomes the subject of a NullPointerException, so no instance is ever created with a null
 * field.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

/**
 * Fields are final and assigned once, so an instance reflects the views present when bind ran and
 * does not follow later changes to the tree.
 */
public final class VenDescDevolucaoTrocaBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton btnConfirmar;

  @NonNull
  public final ImageButton btnVoltar;

  @NonNull
  public final Button buttonCinco;

  @NonNull
  public final Button buttonClear;

  @NonNull
  public final Button buttonDois;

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

  /**
   * The only widget in this binding that is an EditText.
   */
  @NonNull
  public final EditText edittextRefDevolucao;

  /**
   * Not resolved by ID; it is the root view itself, so it equals getRoot().
   */
  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final Switch switchDesconto;

  @NonNull
  public final TableRow tableRow1;

  @NonNull
  public final TableRow tableRow2;

  @NonNull
  public final TableRow tableRow3;

  @NonNull
  public final TableRow tableRow4;

  @NonNull
  public final TextView textViewDesconto;

  /**
   * Private so that bind is the only way to build an instance; no argument is checked here,
   * because bind already refused any null view.
   */
  private VenDescDevolucaoTrocaBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton btnConfirmar, @NonNull ImageButton btnVoltar,
      @NonNull Button buttonCinco, @NonNull Button buttonClear, @NonNull Button buttonDois,
      @NonNull Button buttonNove, @NonNull Button buttonOito, @NonNull Button buttonQuatro,
      @NonNull Button buttonSeis, @NonNull Button buttonSete, @NonNull Button buttonTres,
      @NonNull Button buttonUm, @NonNull Button buttonVirgula, @NonNull Button buttonZero,
      @NonNull EditText edittextRefDevolucao, @NonNull ScrollView scrollView1,
      @NonNull Switch switchDesconto, @NonNull TableRow tableRow1, @NonNull TableRow tableRow2,
      @NonNull TableRow tableRow3, @NonNull TableRow tableRow4,
      @NonNull TextView textViewDesconto) {
    this.rootView = rootView;
    this.btnConfirmar = btnConfirmar;
    this.btnVoltar = btnVoltar;
    this.buttonCinco = buttonCinco;
    this.buttonClear = buttonClear;
    this.buttonDois = buttonDois;
    this.buttonNove = buttonNove;
    this.buttonOito = buttonOito;
    this.buttonQuatro = buttonQuatro;
    this.buttonSeis = buttonSeis;
    this.buttonSete = buttonSete;
    this.buttonTres = buttonTres;
    this.buttonUm = buttonUm;
    this.buttonVirgula = buttonVirgula;
    this.buttonZero = buttonZero;
    this.edittextRefDevolucao = edittextRefDevolucao;
    this.scrollView1 = scrollView1;
    this.switchDesconto = switchDesconto;
    this.tableRow1 = tableRow1;
    this.tableRow2 = tableRow2;
    this.tableRow3 = tableRow3;
    this.tableRow4 = tableRow4;
    this.textViewDesconto = textViewDesconto;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so root layout attributes have no container to apply
   * to and the caller adds the returned root to a container itself.
   */
  @NonNull
  public static VenDescDevolucaoTrocaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenDescDevolucaoTrocaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching: with attachment LayoutInflater would return the parent,
    // not the layout root that bind expects; parent is passed only to supply layout parameters.
    View root = inflater.inflate(R.layout.ven_desc_devolucao_troca, parent, false);
    if (attachToParent) {
      // Adds the root by hand; asking for attachment while passing a null parent throws a
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenDescDevolucaoTrocaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labelled block skips the return, so control reaches the throw below
    // with id holding the ID of the failed lookup.
    missingId: {
      id = R.id.btnConfirmar;
      // If a view with this ID exists but has a different type, the assignment throws a
      // ClassCastException before the null check runs.
      ImageButton btnConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.btnVoltar;
      ImageButton btnVoltar = ViewBindings.findChildViewById(rootView, id);
      if (btnVoltar == null) {
        break missingId;
      }

      id = R.id.buttonCinco;
      Button buttonCinco = ViewBindings.findChildViewById(rootView, id);
      if (buttonCinco == null) {
        break missingId;
      }

      id = R.id.buttonClear;
      Button buttonClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonClear == null) {
        break missingId;
      }

      id = R.id.buttonDois;
      Button buttonDois = ViewBindings.findChildViewById(rootView, id);
      if (buttonDois == null) {
        break missingId;
      }

      id = R.id.buttonNove;
      Button buttonNove = ViewBindings.findChildViewById(rootView, id);
      if (buttonNove == null) {
        break missingId;
      }

      id = R.id.buttonOito;
      Button buttonOito = ViewBindings.findChildViewById(rootView, id);
      if (buttonOito == null) {
        break missingId;
      }

      id = R.id.buttonQuatro;
      Button buttonQuatro = ViewBindings.findChildViewById(rootView, id);
      if (buttonQuatro == null) {
        break missingId;
      }

      id = R.id.buttonSeis;
      Button buttonSeis = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeis == null) {
        break missingId;
      }

      id = R.id.buttonSete;
      Button buttonSete = ViewBindings.findChildViewById(rootView, id);
      if (buttonSete == null) {
        break missingId;
      }

      id = R.id.buttonTres;
      Button buttonTres = ViewBindings.findChildViewById(rootView, id);
      if (buttonTres == null) {
        break missingId;
      }

      id = R.id.buttonUm;
      Button buttonUm = ViewBindings.findChildViewById(rootView, id);
      if (buttonUm == null) {
        break missingId;
      }

      id = R.id.buttonVirgula;
      Button buttonVirgula = ViewBindings.findChildViewById(rootView, id);
      if (buttonVirgula == null) {
        break missingId;
      }

      id = R.id.buttonZero;
      Button buttonZero = ViewBindings.findChildViewById(rootView, id);
      if (buttonZero == null) {
        break missingId;
      }

      // The field edittextRefDevolucao is the camel-case form of this underscored ID name.
      id = R.id.edittext_ref_devolucao;
      EditText edittextRefDevolucao = ViewBindings.findChildViewById(rootView, id);
      if (edittextRefDevolucao == null) {
        break missingId;
      }

      // Taken from the argument without a lookup, so a root that is not a ScrollView fails here
      // with a ClassCastException once the fifteen lookups above have succeeded.
      ScrollView scrollView1 = (ScrollView) rootView;

      id = R.id.switchDesconto;
      Switch switchDesconto = ViewBindings.findChildViewById(rootView, id);
      if (switchDesconto == null) {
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

      id = R.id.textViewDesconto;
      TextView textViewDesconto = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesconto == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups found their views, so each @NonNull argument
      // holds; the root appears twice, as rootView and as scrollView1.
      return new VenDescDevolucaoTrocaBinding((ScrollView) rootView, btnConfirmar, btnVoltar,
          buttonCinco, buttonClear, buttonDois, buttonNove, buttonOito, buttonQuatro, buttonSeis,
          buttonSete, buttonTres, buttonUm, buttonVirgula, buttonZero, edittextRefDevolucao,
          scrollView1, switchDesconto, tableRow1, tableRow2, tableRow3, tableRow4, textViewDesconto);
    }
    // getResourceName yields the full package:type/entry name of the failed ID, which becomes the
    // end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps callers of bind and inflate from ever
    // holding a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
