/*
 * Collects the eleven required views of editdlg_ven_transf_detalhes behind final non-null fields,
 * including a RelativeLayout child and two EditText inputs. Creation runs through inflate, which
 * loads the layout without attaching it and optionally adds it to a parent, and then through bind.
 * bind resolves ids one by one and stops at the first missing one. The private constructor runs
 * only after every lookup succeeds.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class EditdlgVenTransfDetalhesBinding implements ViewBinding {
  /**
   * Root of the layout. bind requires it to be a LinearLayout, and getRoot hands it out unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTransfAllQty;

  @NonNull
  public final Button buttonMais;

  @NonNull
  public final Button buttonMenos;

  @NonNull
  public final EditText editTextQtde;

  @NonNull
  public final EditText editTextTotal;

  @NonNull
  public final ImageButton imageButtonConfirmar;

  @NonNull
  public final ImageButton imageButtonVoltar;

  @NonNull
  public final RelativeLayout rlDiscountItem;

  @NonNull
  public final TextView textViewTotal;

  @NonNull
  public final TextView textviewDescricaoproduto;

  @NonNull
  public final TextView textviewQtyTransfered;

  /**
   * Private. The only caller is bind, after it has confirmed that all eleven views exist.
   */
  private EditdlgVenTransfDetalhesBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnTransfAllQty, @NonNull Button buttonMais, @NonNull Button buttonMenos,
      @NonNull EditText editTextQtde, @NonNull EditText editTextTotal,
      @NonNull ImageButton imageButtonConfirmar, @NonNull ImageButton imageButtonVoltar,
      @NonNull RelativeLayout rlDiscountItem, @NonNull TextView textViewTotal,
      @NonNull TextView textviewDescricaoproduto, @NonNull TextView textviewQtyTransfered) {
    this.rootView = rootView;
    this.btnTransfAllQty = btnTransfAllQty;
    this.buttonMais = buttonMais;
    this.buttonMenos = buttonMenos;
    this.editTextQtde = editTextQtde;
    this.editTextTotal = editTextTotal;
    this.imageButtonConfirmar = imageButtonConfirmar;
    this.imageButtonVoltar = imageButtonVoltar;
    this.rlDiscountItem = rlDiscountItem;
    this.textViewTotal = textViewTotal;
    this.textviewDescricaoproduto = textviewDescricaoproduto;
    this.textviewQtyTransfered = textviewQtyTransfered;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditdlgVenTransfDetalhesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no LayoutParams from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditdlgVenTransfDetalhesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root. parent, when given, only
    // shapes its LayoutParams.
    View root = inflater.inflate(R.layout.editdlg_ven_transf_detalhes, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditdlgVenTransfDetalhesBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so that a break leaves the missing view's id
    // available for the message.
    int id;
    // Any null lookup jumps past the constructor call to the exception at the end of the method.
    missingId: {
      id = R.id.btnTransfAllQty;
      Button btnTransfAllQty = ViewBindings.findChildViewById(rootView, id);
      if (btnTransfAllQty == null) {
        break missingId;
      }

      id = R.id.buttonMais;
      Button buttonMais = ViewBindings.findChildViewById(rootView, id);
      if (buttonMais == null) {
        break missingId;
      }

      id = R.id.buttonMenos;
      Button buttonMenos = ViewBindings.findChildViewById(rootView, id);
      if (buttonMenos == null) {
        break missingId;
      }

      id = R.id.editTextQtde;
      // The EditText variable type decides the expected class. A view of another type under
      // editTextQtde fails with a ClassCastException rather than a null.
      EditText editTextQtde = ViewBindings.findChildViewById(rootView, id);
      if (editTextQtde == null) {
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

      id = R.id.imageButtonVoltar;
      ImageButton imageButtonVoltar = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonVoltar == null) {
        break missingId;
      }

      id = R.id.rlDiscountItem;
      // Lookups follow this fixed order. If rlDiscountItem and textviewQtyTransfered are both
      // absent, only rlDiscountItem is reported.
      RelativeLayout rlDiscountItem = ViewBindings.findChildViewById(rootView, id);
      if (rlDiscountItem == null) {
        break missingId;
      }

      id = R.id.textViewTotal;
      TextView textViewTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotal == null) {
        break missingId;
      }

      id = R.id.textviewDescricaoproduto;
      TextView textviewDescricaoproduto = ViewBindings.findChildViewById(rootView, id);
      if (textviewDescricaoproduto == null) {
        break missingId;
      }

      id = R.id.textviewQtyTransfered;
      TextView textviewQtyTransfered = ViewBindings.findChildViewById(rootView, id);
      if (textviewQtyTransfered == null) {
        break missingId;
      }

      // All eleven views were found. The cast fails with a ClassCastException if the layout root
      // is not a LinearLayout.
      return new EditdlgVenTransfDetalhesBinding((LinearLayout) rootView, btnTransfAllQty,
          buttonMais, buttonMenos, editTextQtde, editTextTotal, imageButtonConfirmar,
          imageButtonVoltar, rlDiscountItem, textViewTotal, textviewDescricaoproduto,
          textviewQtyTransfered);
    }
    // Converts the failing numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces the missing view by name at bind time, so no instance ever exposes a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
