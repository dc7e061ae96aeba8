/*
 * Binds the ven_desc_conta layout to typed view references so callers reach its widgets without
 * their own lookups. The inflate overloads build the view tree and pass its root to bind. bind
 * looks up twenty-one required children by resource ID, then hands them and the root, cast to
 * ScrollView, to the private constructor. Lookups stop at the first absent ID and bind throws a
 * NullPointerException naming it, so a binding object exists only when every field is filled.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Every field is final and set once in the constructor, so a binding records the views found when
 * bind ran; views replaced later in the tree are not reflected here.
 */
public final class VenDescContaBinding implements ViewBinding {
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
   * Not found by ID: bind fills it with the root itself, so scrollView1 and getRoot() refer to the
   * same view.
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

  @NonNull
  public final TextView textviewprodDesc;

  /**
   * Private so that bind is the only way to build an instance; it copies references without checks
   * and relies on bind having rejected every null.
   */
  private VenDescContaBinding(@NonNull ScrollView rootView, @NonNull ImageButton btnConfirmar,
      @NonNull ImageButton btnVoltar, @NonNull Button buttonCinco, @NonNull Button buttonClear,
      @NonNull Button buttonDois, @NonNull Button buttonNove, @NonNull Button buttonOito,
      @NonNull Button buttonQuatro, @NonNull Button buttonSeis, @NonNull Button buttonSete,
      @NonNull Button buttonTres, @NonNull Button buttonUm, @NonNull Button buttonVirgula,
      @NonNull Button buttonZero, @NonNull ScrollView scrollView1, @NonNull Switch switchDesconto,
      @NonNull TableRow tableRow1, @NonNull TableRow tableRow2, @NonNull TableRow tableRow3,
      @NonNull TableRow tableRow4, @NonNull TextView textViewDesconto,
      @NonNull TextView textviewprodDesc) {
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
    this.scrollView1 = scrollView1;
    this.switchDesconto = switchDesconto;
    this.tableRow1 = tableRow1;
    this.tableRow2 = tableRow2;
    this.tableRow3 = tableRow3;
    this.tableRow4 = tableRow4;
    this.textViewDesconto = textViewDesconto;
    this.textviewprodDesc = textviewprodDesc;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container and the caller must add it to one.
   */
  @NonNull
  public static VenDescContaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenDescContaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true LayoutInflater returns the parent
    // instead of the layout's root, and bind needs the root; parent still supplies the root's
    // layout parameters.
    View root = inflater.inflate(R.layout.ven_desc_conta, parent, false);
    if (attachToParent) {
      // Attachment is done by hand after inflating; with attachToParent true and a null parent
      // this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenDescContaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and reaching the
    // throw below with id still set to the ID not found.
    missingId: {
      id = R.id.btnConfirmar;
      // A view found under this ID but of another type fails with a ClassCastException at this
      // assignment rather than at the null check.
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

      // The root is taken as is rather than looked up, so a root that is not a ScrollView fails
      // here with a ClassCastException, after the fourteen lookups above have succeeded.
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

      // The field name is the camel-case form of this underscored ID name.
      id = R.id.textviewprod_desc;
      TextView textviewprodDesc = ViewBindings.findChildViewById(rootView, id);
      if (textviewprodDesc == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null, so each argument meets its
      // @NonNull contract; the root is passed twice, as rootView and as scrollView1.
      return new VenDescContaBinding((ScrollView) rootView, btnConfirmar, btnVoltar, buttonCinco,
          buttonClear, buttonDois, buttonNove, buttonOito, buttonQuatro, buttonSeis, buttonSete,
          buttonTres, buttonUm, buttonVirgula, buttonZero, scrollView1, switchDesconto, tableRow1,
          tableRow2, tableRow3, tableRow4, textViewDesconto, textviewprodDesc);
    }
    // getResourceName returns the full package:type/entry name, so the message ends in a form such
    // as id/btnVoltar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
