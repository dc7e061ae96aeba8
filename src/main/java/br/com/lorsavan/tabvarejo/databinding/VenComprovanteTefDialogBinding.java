/*
 * Binds the layout R.layout.ven_comprovante_tef_dialog, whose LinearLayout root holds two Buttons,
 * two CheckBoxes and a TextView, to typed fields. Callers use inflate to build the tree or bind to
 * wrap an existing one. Both paths end in bind, which resolves all five views by id and throws if
 * any is absent, so every field of a returned binding is non-null.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class VenComprovanteTefDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDialogNegative;

  @NonNull
  public final Button btnDialogPositive;

  @NonNull
  public final CheckBox cbCustomerReceipt;

  @NonNull
  public final CheckBox cbMerchantReceipt;

  @NonNull
  public final TextView textViewComprovante;

  /**
   * Private, so a binding is only made through bind, after each view has been found.
   */
  private VenComprovanteTefDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDialogNegative, @NonNull Button btnDialogPositive,
      @NonNull CheckBox cbCustomerReceipt, @NonNull CheckBox cbMerchantReceipt,
      @NonNull TextView textViewComprovante) {
    this.rootView = rootView;
    this.btnDialogNegative = btnDialogNegative;
    this.btnDialogPositive = btnDialogPositive;
    this.cbCustomerReceipt = cbCustomerReceipt;
    this.cbMerchantReceipt = cbMerchantReceipt;
    this.textViewComprovante = textViewComprovante;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenComprovanteTefDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenComprovanteTefDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached afterwards, so the value kept is the layout's own
    // root, not parent; attachToParent true with a null parent ends in NullPointerException.
    View root = inflater.inflate(R.layout.ven_comprovante_tef_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenComprovanteTefDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnDialogNegative;
      Button btnDialogNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogNegative == null) {
        break missingId;
      }

      id = R.id.btnDialogPositive;
      Button btnDialogPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogPositive == null) {
        break missingId;
      }

      id = R.id.cbCustomerReceipt;
      CheckBox cbCustomerReceipt = ViewBindings.findChildViewById(rootView, id);
      if (cbCustomerReceipt == null) {
        break missingId;
      }

      id = R.id.cbMerchantReceipt;
      CheckBox cbMerchantReceipt = ViewBindings.findChildViewById(rootView, id);
      if (cbMerchantReceipt == null) {
        break missingId;
      }

      id = R.id.textViewComprovante;
      TextView textViewComprovante = ViewBindings.findChildViewById(rootView, id);
      if (textViewComprovante == null) {
        break missingId;
      }

      // All five views were found; the root is cast to LinearLayout, which fails with
      // ClassCastException if the layout's top view is another type.
      return new VenComprovanteTefDialogBinding((LinearLayout) rootView, btnDialogNegative,
          btnDialogPositive, cbCustomerReceipt, cbMerchantReceipt, textViewComprovante);
    }
    // Reached only through a break, so id holds the first missing view in lookup order: if both
    // CheckBoxes are absent, cbCustomerReceipt is named, because it is checked first.
    // getResourceName turns it into a name such as <package>:id/cbCustomerReceipt for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
