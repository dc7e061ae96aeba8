/*
 * Holds typed references to nineteen views inside one inflated layout whose root is a
 * LinearLayout, so callers can skip repeated id lookups. Both inflate overloads build the view
 * tree and pass it to bind. bind finds every required id below the root and only then calls the
 * private constructor, so the constructor never receives a null view. A missing id ends binding
 * with a NullPointerException naming that id, and a view of an unexpected class fails with a
 * ClassCastException. Because every field is final, an instance always points at the views that
 * existed when it was bound.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.design.SwitchButton;

public final class EditdlgVenDetalhesNovoBinding implements ViewBinding {
  /**
   * Root of the bound tree, reachable from outside only through getRoot; bind fills it by casting
   * the view it is given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public and final: callers read and configure these views directly but cannot swap them for
   * other views after binding. Each one is a descendant of rootView, found by its own id.
   */
  @NonNull
  public final Button buttonMais;

  @NonNull
  public final Button buttonMenos;

  @NonNull
  public final EditText editTextDescontoItem;

  @NonNull
  public final EditText editTextQtde;

  @NonNull
  public final EditText editTextSeatNumber;

  @NonNull
  public final EditText editTextTotal;

  @NonNull
  public final ImageButton imageButtonConfirmar;

  @NonNull
  public final ImageButton imageButtonDeleteItem;

  @NonNull
  public final ImageButton imageButtonVoltar;

  @NonNull
  public final RelativeLayout rlDiscountItem;

  @NonNull
  public final Spinner spinnerDiscount;

  @NonNull
  public final SwitchButton switchDiscount;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textViewTotal;

  @NonNull
  public final TextView textviewAtendente;

  @NonNull
  public final TextView textviewDescricaoproduto;

  @NonNull
  public final TextView textviewHoraLancamento;

  @NonNull
  public final TextView textviewQtyCancelled;

  @NonNull
  public final TextView tvSeatDescription;

  /**
   * Private, so only bind can create an instance, and every argument has already passed a null
   * check; the constructor only stores references and does no lookups.
   */
  private EditdlgVenDetalhesNovoBinding(@NonNull LinearLayout rootView, @NonNull Button buttonMais,
      @NonNull Button buttonMenos, @NonNull EditText editTextDescontoItem,
      @NonNull EditText editTextQtde, @NonNull EditText editTextSeatNumber,
      @NonNull EditText editTextTotal, @NonNull ImageButton imageButtonConfirmar,
      @NonNull ImageButton imageButtonDeleteItem, @NonNull ImageButton imageButtonVoltar,
      @NonNull RelativeLayout rlDiscountItem, @NonNull Spinner spinnerDiscount,
      @NonNull SwitchButton switchDiscount, @NonNull TextView textView2,
      @NonNull TextView textViewTotal, @NonNull TextView textviewAtendente,
      @NonNull TextView textviewDescricaoproduto, @NonNull TextView textviewHoraLancamento,
      @NonNull TextView textviewQtyCancelled, @NonNull TextView tvSeatDescription) {
    this.rootView = rootView;
    this.buttonMais = buttonMais;
    this.buttonMenos = buttonMenos;
    this.editTextDescontoItem = editTextDescontoItem;
    this.editTextQtde = editTextQtde;
    this.editTextSeatNumber = editTextSeatNumber;
    this.editTextTotal = editTextTotal;
    this.imageButtonConfirmar = imageButtonConfirmar;
    this.imageButtonDeleteItem = imageButtonDeleteItem;
    this.imageButtonVoltar = imageButtonVoltar;
    this.rlDiscountItem = rlDiscountItem;
    this.spinnerDiscount = spinnerDiscount;
    this.switchDiscount = switchDiscount;
    this.textView2 = textView2;
    this.textViewTotal = textViewTotal;
    this.textviewAtendente = textviewAtendente;
    this.textviewDescricaoproduto = textviewDescricaoproduto;
    this.textviewHoraLancamento = textviewHoraLancamento;
    this.textviewQtyCancelled = textviewQtyCancelled;
    this.tvSeatDescription = tvSeatDescription;
  }

  /**
   * Returns the same LinearLayout that bind received. This is the view to place in a window or
   * parent, and every other field lies beneath it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * unattached; the caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static EditdlgVenDetalhesNovoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must not be null when attachToParent is true, because the attach step
   * calls parent.addView on it directly.
   */
  @NonNull
  public static EditdlgVenDetalhesNovoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so LayoutInflater can build the root's layout
    // parameters from the parent's type without adding the view yet; the next step does the
    // attaching.
    View root = inflater.inflate(R.layout.editdlg_ven_detalhes_novo, parent, false);
    // The root is added before bind runs, so if binding then fails, the view is already inside
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs right after inflation, so a layout that lacks any required id fails here rather
    // than later, when a field is first used.
    return bind(root);
  }

  /**
   * Accepts any view already inflated from a layout that has these ids. rootView itself must be a
   * LinearLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static EditdlgVenDetalhesNovoBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    // Apart from the return, the only way out of this labeled block is a break, so reaching the
    // code after it means one view was missing and id names it.
    missingId: {
      id = R.id.buttonMais;
      // findChildViewById searches below rootView for this id and returns null when it is absent.
      // If a view with that id has another type, the assignment to Button throws
      // ClassCastException.
      Button buttonMais = ViewBindings.findChildViewById(rootView, id);
      if (buttonMais == null) {
        break missingId;
      }

      id = R.id.buttonMenos;
      Button buttonMenos = ViewBindings.findChildViewById(rootView, id);
      if (buttonMenos == null) {
        break missingId;
      }

      id = R.id.editTextDescontoItem;
      EditText editTextDescontoItem = ViewBindings.findChildViewById(rootView, id);
      if (editTextDescontoItem == null) {
        break missingId;
      }

      id = R.id.editTextQtde;
      EditText editTextQtde = ViewBindings.findChildViewById(rootView, id);
      if (editTextQtde == null) {
        break missingId;
      }

      id = R.id.editTextSeatNumber;
      EditText editTextSeatNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextSeatNumber == null) {
        break missingId;
      }

      id = R.id.editTextTotal;
      EditText editTextTotal = ViewBindings.findChildViewById(rootView, id);
      if (editTextTotal == null) {
        break missingId;
      }

      id = R.id.imageButtonConfirmar;
      ImageButton imageButtonConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonConfirmar == null) {
        break missingId;
      }

      id = R.id.imageButtonDeleteItem;
      ImageButton imageButtonDeleteItem = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonDeleteItem == null) {
        break missingId;
      }

      id = R.id.imageButtonVoltar;
      ImageButton imageButtonVoltar = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonVoltar == null) {
        break missingId;
      }

      id = R.id.rlDiscountItem;
      RelativeLayout rlDiscountItem = ViewBindings.findChildViewById(rootView, id);
      if (rlDiscountItem == null) {
        break missingId;
      }

      id = R.id.spinnerDiscount;
      Spinner spinnerDiscount = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDiscount == null) {
        break missingId;
      }

      id = R.id.switchDiscount;
      // The layout must declare this id with the SwitchButton class, or this assignment fails with
      // a ClassCastException.
      SwitchButton switchDiscount = ViewBindings.findChildViewById(rootView, id);
      if (switchDiscount == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textViewTotal;
      TextView textViewTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotal == null) {
        break missingId;
      }

      id = R.id.textviewAtendente;
      TextView textviewAtendente = ViewBindings.findChildViewById(rootView, id);
      if (textviewAtendente == null) {
        break missingId;
      }

      id = R.id.textviewDescricaoproduto;
      TextView textviewDescricaoproduto = ViewBindings.findChildViewById(rootView, id);
      if (textviewDescricaoproduto == null) {
        break missingId;
      }

      id = R.id.textviewHoraLancamento;
      TextView textviewHoraLancamento = ViewBindings.findChildViewById(rootView, id);
      if (textviewHoraLancamento == null) {
        break missingId;
      }

      id = R.id.textviewQtyCancelled;
      TextView textviewQtyCancelled = ViewBindings.findChildViewById(rootView, id);
      if (textviewQtyCancelled == null) {
        break missingId;
      }

      id = R.id.tvSeatDescription;
      TextView tvSeatDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatDescription == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed, in the order above; rootView is cast only
      // after every child check has passed.
      return new EditdlgVenDetalhesNovoBinding((LinearLayout) rootView, buttonMais, buttonMenos,
          editTextDescontoItem, editTextQtde, editTextSeatNumber, editTextTotal,
          imageButtonConfirmar, imageButtonDeleteItem, imageButtonVoltar, rlDiscountItem,
          spinnerDiscount, switchDiscount, textView2, textViewTotal, textviewAtendente,
          textviewDescricaoproduto, textviewHoraLancamento, textviewQtyCancelled, tvSeatDescription);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form. For
    // example, if both buttonMenos and editTextQtde are absent, the buttonMenos break fires first,
    // so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull contract. Because only the first
    // missing id is reported, fixing a layout can reveal further missing views one at a time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
