/*
 * Holds typed references to the views of the sale-parameters layout
 * (R.layout.fragment_parameters_sale), whose root is a NestedScrollView, so callers use public
 * final fields instead of repeated id lookups. Either inflate overload builds the view tree and
 * passes it to bind. bind resolves each required id under the root and calls the private
 * constructor only when all of them are present; otherwise it throws and names the first missing
 * id. getRoot returns the root that was bound, for whatever container displays it. Nothing in the
 * object changes after construction.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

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

/**
 * Implements ViewBinding, so code that knows only the interface can still reach the root through
 * getRoot. Instances come only from bind, because the constructor is private.
 */
public final class FragmentParametersSaleBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the view passed to bind, cast to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Every public field below is final. Each one is the view whose id matches the field name. None
   * is null on a returned binding, because bind checks every lookup before it constructs.
   */
  @NonNull
  public final Button btnTestConnection;

  @NonNull
  public final MaterialCheckBox checkBoxActiveTouch;

  @NonNull
  public final MaterialCheckBox checkBoxMandatoryObservation;

  @NonNull
  public final EditText edtAutoServiceMessage;

  /**
   * The group and its three option buttons are separate id lookups under the root, and bind does
   * not check that the buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup radioGroupSale;

  @NonNull
  public final RadioButton rbOptionBluetooth;

  @NonNull
  public final RadioButton rbOptionGoPass;

  @NonNull
  public final RadioButton rbOptionNone;

  @NonNull
  public final SwitchMaterial swtMaterialAutoService;

  @NonNull
  public final SwitchMaterial swtMaterialLoyaltyProgram;

  @NonNull
  public final SwitchMaterial swtMaterialNFC;

  @NonNull
  public final SwitchMaterial swtMaterialObservationCounter;

  @NonNull
  public final SwitchMaterial swtMaterialRepique;

  @NonNull
  public final SwitchMaterial swtMaterialTicketOrTable;

  @NonNull
  public final SwitchMaterial swtMaterialValidateBarCode;

  /**
   * Each TextInputLayout field and its matching input field, such as textInputLayoutBeepType and
   * txtBeepType, is a separate lookup, so both ids must exist in the layout.
   */
  @NonNull
  public final TextInputLayout textInputLayoutAutoServiceMessage;

  @NonNull
  public final TextInputLayout textInputLayoutBeepType;

  @NonNull
  public final TextInputLayout textInputLayoutSelfService;

  @NonNull
  public final AutoCompleteTextView txtBeepType;

  @NonNull
  public final MaterialTextView txtLabelDeviceInterface;

  @NonNull
  public final MaterialTextView txtLabelLoyaltyProgram;

  @NonNull
  public final MaterialTextView txtLabelMandatoryFilling;

  @NonNull
  public final MaterialTextView txtLabelNFC;

  @NonNull
  public final MaterialTextView txtLabelObservationCounter;

  @NonNull
  public final MaterialTextView txtLabelObservationMandatoryFilling;

  @NonNull
  public final MaterialTextView txtLabelRepique;

  @NonNull
  public final MaterialTextView txtLabelTicketOrTable;

  @NonNull
  public final MaterialTextView txtLabelTouchProducts;

  @NonNull
  public final MaterialTextView txtLabelTouchSaleAutoService;

  @NonNull
  public final MaterialTextView txtLabelValidateBarCode;

  @NonNull
  public final AutoCompleteTextView txtSelfService;

  /**
   * Only bind calls this, after every lookup has succeeded, and it just stores references. The
   * argument order must match the field list: swapping two arguments of the same type, such as two
   * SwitchMaterial views, would still compile but point the fields at the wrong widgets.
   */
  private FragmentParametersSaleBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnTestConnection, @NonNull MaterialCheckBox checkBoxActiveTouch,
      @NonNull MaterialCheckBox checkBoxMandatoryObservation,
      @NonNull EditText edtAutoServiceMessage, @NonNull RadioGroup radioGroupSale,
      @NonNull RadioButton rbOptionBluetooth, @NonNull RadioButton rbOptionGoPass,
      @NonNull RadioButton rbOptionNone, @NonNull SwitchMaterial swtMaterialAutoService,
      @NonNull SwitchMaterial swtMaterialLoyaltyProgram, @NonNull SwitchMaterial swtMaterialNFC,
      @NonNull SwitchMaterial swtMaterialObservationCounter,
      @NonNull SwitchMaterial swtMaterialRepique, @NonNull SwitchMaterial swtMaterialTicketOrTable,
      @NonNull SwitchMaterial swtMaterialValidateBarCode,
      @NonNull TextInputLayout textInputLayoutAutoServiceMessage,
      @NonNull TextInputLayout textInputLayoutBeepType,
      @NonNull TextInputLayout textInputLayoutSelfService,
      @NonNull AutoCompleteTextView txtBeepType,
      @NonNull MaterialTextView txtLabelDeviceInterface,
      @NonNull MaterialTextView txtLabelLoyaltyProgram,
      @NonNull MaterialTextView txtLabelMandatoryFilling,
      @NonNull MaterialTextView txtLabelNFC,
      @NonNull MaterialTextView txtLabelObservationCounter,
      @NonNull MaterialTextView txtLabelObservationMandatoryFilling,
      @NonNull MaterialTextView txtLabelRepique,
      @NonNull MaterialTextView txtLabelTicketOrTable,
      @NonNull MaterialTextView txtLabelTouchProducts,
      @NonNull MaterialTextView txtLabelTouchSaleAutoService,
      @NonNull MaterialTextView txtLabelValidateBarCode,
      @NonNull AutoCompleteTextView txtSelfService) {
    this.rootView = rootView;
    this.btnTestConnection = btnTestConnection;
    this.checkBoxActiveTouch = checkBoxActiveTouch;
    this.checkBoxMandatoryObservation = checkBoxMandatoryObservation;
    this.edtAutoServiceMessage = edtAutoServiceMessage;
    this.radioGroupSale = radioGroupSale;
    this.rbOptionBluetooth = rbOptionBluetooth;
    this.rbOptionGoPass = rbOptionGoPass;
    this.rbOptionNone = rbOptionNone;
    this.swtMaterialAutoService = swtMaterialAutoService;
    this.swtMaterialLoyaltyProgram = swtMaterialLoyaltyProgram;
    this.swtMaterialNFC = swtMaterialNFC;
    this.swtMaterialObservationCounter = swtMaterialObservationCounter;
    this.swtMaterialRepique = swtMaterialRepique;
    this.swtMaterialTicketOrTable = swtMaterialTicketOrTable;
    this.swtMaterialValidateBarCode = swtMaterialValidateBarCode;
    this.textInputLayoutAutoServiceMessage = textInputLayoutAutoServiceMessage;
    this.textInputLayoutBeepType = textInputLayoutBeepType;
    this.textInputLayoutSelfService = textInputLayoutSelfService;
    this.txtBeepType = txtBeepType;
    this.txtLabelDeviceInterface = txtLabelDeviceInterface;
    this.txtLabelLoyaltyProgram = txtLabelLoyaltyProgram;
    this.txtLabelMandatoryFilling = txtLabelMandatoryFilling;
    this.txtLabelNFC = txtLabelNFC;
    this.txtLabelObservationCounter = txtLabelObservationCounter;
    this.txtLabelObservationMandatoryFilling = txtLabelObservationMandatoryFilling;
    this.txtLabelRepique = txtLabelRepique;
    this.txtLabelTicketOrTable = txtLabelTicketOrTable;
    this.txtLabelTouchProducts = txtLabelTouchProducts;
    this.txtLabelTouchSaleAutoService = txtLabelTouchSaleAutoService;
    this.txtLabelValidateBarCode = txtLabelValidateBarCode;
    this.txtSelfService = txtSelfService;
  }

  /**
   * Narrows the ViewBinding return type from View to NestedScrollView, so callers get the scroll
   * methods without a cast. Every call returns the same instance.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's XML layout params are not
   * resolved against any container. Use the three-argument form when a parent is known.
   */
  @NonNull
  public static FragmentParametersSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflated root get layout params suited to that parent. Passing false
   * keeps inflate returning the layout's own root rather than the parent, and attaching is then
   * done by hand. If attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentParametersSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_parameters_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing, the exception leaves the root
    // already attached to parent.
    return bind(root);
  }

  /**
   * Works on any view tree that is already inflated. The tree must contain every id checked below,
   * and its root must be a NestedScrollView, or the final cast throws a ClassCastException.
   */
  @NonNull
  public static FragmentParametersSaleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Ids are checked in field order, so only the first gap is reported. If a layout lacked both
    // rbOptionNone and txtSelfService, the message would name rbOptionNone, and txtSelfService
    // would never be looked up.
    missingId: {
      id = R.id.btnTestConnection;
      // findChildViewById searches the root's children and their subtrees for the id and returns
      // null when nothing matches. A view of the wrong class would instead fail with a
      // ClassCastException at this assignment.
      Button btnTestConnection = ViewBindings.findChildViewById(rootView, id);
      if (btnTestConnection == null) {
        break missingId;
      }

      id = R.id.checkBoxActiveTouch;
      MaterialCheckBox checkBoxActiveTouch = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxActiveTouch == null) {
        break missingId;
      }

      id = R.id.checkBoxMandatoryObservation;
      MaterialCheckBox checkBoxMandatoryObservation = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxMandatoryObservation == null) {
        break missingId;
      }

      id = R.id.edtAutoServiceMessage;
      EditText edtAutoServiceMessage = ViewBindings.findChildViewById(rootView, id);
      if (edtAutoServiceMessage == null) {
        break missingId;
      }

      id = R.id.radioGroupSale;
      RadioGroup radioGroupSale = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSale == null) {
        break missingId;
      }

      id = R.id.rbOptionBluetooth;
      RadioButton rbOptionBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (rbOptionBluetooth == null) {
        break missingId;
      }

      id = R.id.rbOptionGoPass;
      RadioButton rbOptionGoPass = ViewBindings.findChildViewById(rootView, id);
      if (rbOptionGoPass == null) {
        break missingId;
      }

      id = R.id.rbOptionNone;
      RadioButton rbOptionNone = ViewBindings.findChildViewById(rootView, id);
      if (rbOptionNone == null) {
        break missingId;
      }

      id = R.id.swtMaterialAutoService;
      SwitchMaterial swtMaterialAutoService = ViewBindings.findChildViewById(rootView, id);
      if (swtMaterialAutoService == null) {
        break missingId;
      }

      id = R.id.swtMaterialLoyaltyProgram;
      SwitchMaterial swtMaterialLoyaltyProgram = ViewBindings.findChildViewById(rootView, id);
      if (swtMaterialLoyaltyProgram == null) {
        break missingId;
      }

      id = R.id.swtMaterialNFC;
      SwitchMaterial swtMaterialNFC = ViewBindings.findChildViewById(rootView, id);
      if (swtMaterialNFC == null) {
        break missingId;
      }

      id = R.id.swtMaterialObservationCounter;
      SwitchMaterial swtMaterialObservationCounter = ViewBindings.findChildViewById(rootView, id);
      if (swtMaterialObservationCounter == null) {
        break missingId;
      }

      id = R.id.swtMaterialRepique;
      SwitchMaterial swtMaterialRepique = ViewBindings.findChildViewById(rootView, id);
      if (swtMaterialRepique == null) {
        break missingId;
      }

      id = R.id.swtMaterialTicketOrTable;
      SwitchMaterial swtMaterialTicketOrTable = ViewBindings.findChildViewById(rootView, id);
      if (swtMaterialTicketOrTable == null) {
        break missingId;
      }

      id = R.id.swtMaterialValidateBarCode;
      SwitchMaterial swtMaterialValidateBarCode = ViewBindings.findChildViewById(rootView, id);
      if (swtMaterialValidateBarCode == null) {
        break missingId;
      }

      id = R.id.textInputLayoutAutoServiceMessage;
      TextInputLayout textInputLayoutAutoServiceMessage = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutAutoServiceMessage == null) {
        break missingId;
      }

      id = R.id.textInputLayoutBeepType;
      TextInputLayout textInputLayoutBeepType = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutBeepType == null) {
        break missingId;
      }

      id = R.id.textInputLayoutSelfService;
      TextInputLayout textInputLayoutSelfService = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutSelfService == null) {
        break missingId;
      }

      id = R.id.txtBeepType;
      AutoCompleteTextView txtBeepType = ViewBindings.findChildViewById(rootView, id);
      if (txtBeepType == null) {
        break missingId;
      }

      id = R.id.txtLabelDeviceInterface;
      MaterialTextView txtLabelDeviceInterface = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelDeviceInterface == null) {
        break missingId;
      }

      id = R.id.txtLabelLoyaltyProgram;
      MaterialTextView txtLabelLoyaltyProgram = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelLoyaltyProgram == null) {
        break missingId;
      }

      id = R.id.txtLabelMandatoryFilling;
      MaterialTextView txtLabelMandatoryFilling = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelMandatoryFilling == null) {
        break missingId;
      }

      id = R.id.txtLabelNFC;
      MaterialTextView txtLabelNFC = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelNFC == null) {
        break missingId;
      }

      id = R.id.txtLabelObservationCounter;
      MaterialTextView txtLabelObservationCounter = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelObservationCounter == null) {
        break missingId;
      }

      id = R.id.txtLabelObservationMandatoryFilling;
      MaterialTextView txtLabelObservationMandatoryFilling = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelObservationMandatoryFilling == null) {
        break missingId;
      }

      id = R.id.txtLabelRepique;
      MaterialTextView txtLabelRepique = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelRepique == null) {
        break missingId;
      }

      id = R.id.txtLabelTicketOrTable;
      MaterialTextView txtLabelTicketOrTable = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelTicketOrTable == null) {
        break missingId;
      }

      id = R.id.txtLabelTouchProducts;
      MaterialTextView txtLabelTouchProducts = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelTouchProducts == null) {
        break missingId;
      }

      id = R.id.txtLabelTouchSaleAutoService;
      MaterialTextView txtLabelTouchSaleAutoService = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelTouchSaleAutoService == null) {
        break missingId;
      }

      id = R.id.txtLabelValidateBarCode;
      MaterialTextView txtLabelValidateBarCode = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelValidateBarCode == null) {
        break missingId;
      }

      id = R.id.txtSelfService;
      AutoCompleteTextView txtSelfService = ViewBindings.findChildViewById(rootView, id);
      if (txtSelfService == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast here rather than earlier, so a
      // wrong root type shows up only after every id was found.
      return new FragmentParametersSaleBinding((NestedScrollView) rootView, btnTestConnection,
          checkBoxActiveTouch, checkBoxMandatoryObservation, edtAutoServiceMessage, radioGroupSale,
          rbOptionBluetooth, rbOptionGoPass, rbOptionNone, swtMaterialAutoService,
          swtMaterialLoyaltyProgram, swtMaterialNFC, swtMaterialObservationCounter,
          swtMaterialRepique, swtMaterialTicketOrTable, swtMaterialValidateBarCode,
          textInputLayoutAutoServiceMessage, textInputLayoutBeepType, textInputLayoutSelfService,
          txtBeepType, txtLabelDeviceInterface, txtLabelLoyaltyProgram, txtLabelMandatoryFilling,
          txtLabelNFC, txtLabelObservationCounter, txtLabelObservationMandatoryFilling,
          txtLabelRepique, txtLabelTicketOrTable, txtLabelTouchProducts,
          txtLabelTouchSaleAutoService, txtLabelValidateBarCode, txtSelfService);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into
    // the package:type/entry resource name that goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that catch that type also catch a layout
    // lacking a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
