/*
 * Wraps the fragment_parameters_discounts layout in an object whose final fields hold its check
 * boxes, switch, edit texts, input layouts, labels and separator. Instances come only from bind,
 * which both inflate overloads call after building the tree. bind looks up all sixteen children in
 * a fixed order and stops at the first absent one. The result is all-or-nothing: either every
 * field is a live view from the same tree, or a NullPointerException names the missing id and
 * nothing is returned.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentParametersDiscountsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot with NestedScrollView as its narrowed
   * return type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialCheckBox counterSaleCheckBox;

  @NonNull
  public final MaterialCheckBox deliverySaleCheckBox;

  @NonNull
  public final EditText edtMaxLimitBillDiscount;

  @NonNull
  public final EditText edtMaxLimitItemDiscount;

  @NonNull
  public final EditText edtValueAddTax;

  @NonNull
  public final EditText edtValueDeliveryTax;

  @NonNull
  public final SwitchMaterial swtMaterialDiscount;

  @NonNull
  public final TextInputLayout textInputLayoutMaxLimitBillDiscount;

  @NonNull
  public final TextInputLayout textInputLayoutMaxLimitItemDiscount;

  @NonNull
  public final TextInputLayout textInputLayoutValueAddTax;

  @NonNull
  public final TextInputLayout textInputLayoutValueDeliveryTax;

  @NonNull
  public final MaterialCheckBox ticketSaleCheckBox;

  @NonNull
  public final TextView txtLabelDiscount;

  @NonNull
  public final TextView txtLabelIncrease;

  /**
   * Declared as MaterialTextView while the two labels above are plain TextViews. bind casts each
   * lookup to its field type, so the view with this id must be a MaterialTextView or binding fails
   * with ClassCastException.
   */
  @NonNull
  public final MaterialTextView txtLabelIncreaseModule;

  /**
   * Plain View type, so bind accepts any view class under this id and checks only that it exists.
   */
  @NonNull
  public final View viewSeparator;

  /**
   * Argument order must match the call at the end of bind. The four EditText parameters share a
   * type, and so do the four TextInputLayout parameters, so swapping two of them still compiles
   * but wires each field to the other's view.
   */
  private FragmentParametersDiscountsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCheckBox counterSaleCheckBox,
      @NonNull MaterialCheckBox deliverySaleCheckBox,
      @NonNull EditText edtMaxLimitBillDiscount,
      @NonNull EditText edtMaxLimitItemDiscount,
      @NonNull EditText edtValueAddTax,
      @NonNull EditText edtValueDeliveryTax,
      @NonNull SwitchMaterial swtMaterialDiscount,
      @NonNull TextInputLayout textInputLayoutMaxLimitBillDiscount,
      @NonNull TextInputLayout textInputLayoutMaxLimitItemDiscount,
      @NonNull TextInputLayout textInputLayoutValueAddTax,
      @NonNull TextInputLayout textInputLayoutValueDeliveryTax,
      @NonNull MaterialCheckBox ticketSaleCheckBox, @NonNull TextView txtLabelDiscount,
      @NonNull TextView txtLabelIncrease, @NonNull MaterialTextView txtLabelIncreaseModule,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.counterSaleCheckBox = counterSaleCheckBox;
    this.deliverySaleCheckBox = deliverySaleCheckBox;
    this.edtMaxLimitBillDiscount = edtMaxLimitBillDiscount;
    this.edtMaxLimitItemDiscount = edtMaxLimitItemDiscount;
    this.edtValueAddTax = edtValueAddTax;
    this.edtValueDeliveryTax = edtValueDeliveryTax;
    this.swtMaterialDiscount = swtMaterialDiscount;
    this.textInputLayoutMaxLimitBillDiscount = textInputLayoutMaxLimitBillDiscount;
    this.textInputLayoutMaxLimitItemDiscount = textInputLayoutMaxLimitItemDiscount;
    this.textInputLayoutValueAddTax = textInputLayoutValueAddTax;
    this.textInputLayoutValueDeliveryTax = textInputLayoutValueDeliveryTax;
    this.ticketSaleCheckBox = ticketSaleCheckBox;
    this.txtLabelDiscount = txtLabelDiscount;
    this.txtLabelIncrease = txtLabelIncrease;
    this.txtLabelIncreaseModule = txtLabelIncreaseModule;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParametersDiscountsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not derived from any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParametersDiscountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, which bind needs.
    // parent, when given, only supplies layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_parameters_discounts, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; with a null parent this line
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParametersDiscountsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Storing the id before each lookup is what lets the throw below name the right view. The
      // order of these sixteen blocks only decides which view is reported when several are absent.
      id = R.id.counterSaleCheckBox;
      // findChildViewById yields null when no view under rootView has the id, which sends control
      // past the return and on to the throw.
      MaterialCheckBox counterSaleCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (counterSaleCheckBox == null) {
        break missingId;
      }

      id = R.id.deliverySaleCheckBox;
      MaterialCheckBox deliverySaleCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (deliverySaleCheckBox == null) {
        break missingId;
      }

      id = R.id.edtMaxLimitBillDiscount;
      EditText edtMaxLimitBillDiscount = ViewBindings.findChildViewById(rootView, id);
      if (edtMaxLimitBillDiscount == null) {
        break missingId;
      }

      id = R.id.edtMaxLimitItemDiscount;
      EditText edtMaxLimitItemDiscount = ViewBindings.findChildViewById(rootView, id);
      if (edtMaxLimitItemDiscount == null) {
        break missingId;
      }

      id = R.id.edtValueAddTax;
      EditText edtValueAddTax = ViewBindings.findChildViewById(rootView, id);
      if (edtValueAddTax == null) {
        break missingId;
      }

      id = R.id.edtValueDeliveryTax;
      EditText edtValueDeliveryTax = ViewBindings.findChildViewById(rootView, id);
      if (edtValueDeliveryTax == null) {
        break missingId;
      }

      id = R.id.swtMaterialDiscount;
      SwitchMaterial swtMaterialDiscount = ViewBindings.findChildViewById(rootView, id);
      if (swtMaterialDiscount == null) {
        break missingId;
      }

      id = R.id.textInputLayoutMaxLimitBillDiscount;
      TextInputLayout textInputLayoutMaxLimitBillDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutMaxLimitBillDiscount == null) {
        break missingId;
      }

      id = R.id.textInputLayoutMaxLimitItemDiscount;
      TextInputLayout textInputLayoutMaxLimitItemDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutMaxLimitItemDiscount == null) {
        break missingId;
      }

      id = R.id.textInputLayoutValueAddTax;
      TextInputLayout textInputLayoutValueAddTax = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutValueAddTax == null) {
        break missingId;
      }

      id = R.id.textInputLayoutValueDeliveryTax;
      TextInputLayout textInputLayoutValueDeliveryTax = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutValueDeliveryTax == null) {
        break missingId;
      }

      id = R.id.ticketSaleCheckBox;
      MaterialCheckBox ticketSaleCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ticketSaleCheckBox == null) {
        break missingId;
      }

      id = R.id.txtLabelDiscount;
      TextView txtLabelDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelDiscount == null) {
        break missingId;
      }

      id = R.id.txtLabelIncrease;
      TextView txtLabelIncrease = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelIncrease == null) {
        break missingId;
      }

      id = R.id.txtLabelIncreaseModule;
      MaterialTextView txtLabelIncreaseModule = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelIncreaseModule == null) {
        break missingId;
      }

      // For example, if only viewSeparator is absent, the fifteen lookups above all succeed, this
      // break leaves id on viewSeparator, and the message names it.
      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. Casting rootView throws ClassCastException
      // if the tree's root is not a NestedScrollView.
      return new FragmentParametersDiscountsBinding((NestedScrollView) rootView,
          counterSaleCheckBox, deliverySaleCheckBox, edtMaxLimitBillDiscount,
          edtMaxLimitItemDiscount, edtValueAddTax, edtValueDeliveryTax, swtMaterialDiscount,
          textInputLayoutMaxLimitBillDiscount, textInputLayoutMaxLimitItemDiscount,
          textInputLayoutValueAddTax, textInputLayoutValueDeliveryTax, ticketSaleCheckBox,
          txtLabelDiscount, txtLabelIncrease, txtLabelIncreaseModule, viewSeparator);
    }
    // Converts the failing int id to its full resource name, so the exception message identifies
    // the entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
