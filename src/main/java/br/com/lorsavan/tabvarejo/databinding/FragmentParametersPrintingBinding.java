/*
 * Wraps the views of the printing-parameters layout in typed fields, so calling code can reach
 * them without its own ID lookups. Both inflate overloads create
 * R.layout.fragment_parameters_printing and hand the root to bind. bind finds each of the twenty
 * child views by its R.id and passes them all to the private constructor. If any lookup fails,
 * bind throws a NullPointerException that names the ID, so no instance is ever built with a null
 * field. Callers either inflate a fresh layout or call bind on a view that is already inflated,
 * and then take getRoot as the view to show.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances come only from bind, since the constructor is private, and every field is final. Each
 * binding therefore keeps the same view objects for its whole life, tied to the one root it was
 * built from.
 */
public final class FragmentParametersPrintingBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to NestedScrollView; it is private and reached only through
   * getRoot, unlike the public child fields.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Every public field below holds the child view that bind found under the same-named R.id.
   */
  @NonNull
  public final EditText edtPrintingFooter;

  @NonNull
  public final EditText edtPrintingHeader;

  @NonNull
  public final EditText edtTimePrinting;

  @NonNull
  public final SwitchMaterial swtMaterialAutoDeliveryClosePrinting;

  @NonNull
  public final SwitchMaterial swtMaterialAutoDeliveryPartialPrinting;

  @NonNull
  public final SwitchMaterial swtMaterialAutoTicketSalePrinting;

  @NonNull
  public final SwitchMaterial swtMaterialCancelProductionPrinting;

  @NonNull
  public final SwitchMaterial swtMaterialCustomerSurveyButton;

  @NonNull
  public final SwitchMaterial swtMaterialDetailPrinting;

  @NonNull
  public final TextInputLayout textInputLayoutPrintingDropdown;

  @NonNull
  public final TextInputLayout textInputLayoutPrintingFooter;

  @NonNull
  public final TextInputLayout textInputLayoutPrintingHeader;

  @NonNull
  public final TextInputLayout textInputLayoutPrintingReports;

  @NonNull
  public final TextInputLayout textInputLayoutPrintingSalesConference;

  @NonNull
  public final TextInputLayout textInputLayoutTimePrinting;

  @NonNull
  public final TextView txtLabelFooter;

  @NonNull
  public final TextView txtLabelHeader;

  @NonNull
  public final AutoCompleteTextView txtPrintingAutoComplete;

  @NonNull
  public final AutoCompleteTextView txtPrintingReportsAutoComplete;

  @NonNull
  public final AutoCompleteTextView txtPrintingSalesConferenceAutoComplete;

  /**
   * bind is the only caller, passing the views in the same order as these parameters. Swapping two
   * parameters of the same type, such as the three EditText ones, would still compile but bind the
   * wrong views.
   */
  private FragmentParametersPrintingBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText edtPrintingFooter, @NonNull EditText edtPrintingHeader,
      @NonNull EditText edtTimePrinting, @NonNull SwitchMaterial swtMaterialAutoDeliveryClosePrinting,
      @NonNull SwitchMaterial swtMaterialAutoDeliveryPartialPrinting,
      @NonNull SwitchMaterial swtMaterialAutoTicketSalePrinting,
      @NonNull SwitchMaterial swtMaterialCancelProductionPrinting,
      @NonNull SwitchMaterial swtMaterialCustomerSurveyButton,
      @NonNull SwitchMaterial swtMaterialDetailPrinting,
      @NonNull TextInputLayout textInputLayoutPrintingDropdown,
      @NonNull TextInputLayout textInputLayoutPrintingFooter,
      @NonNull TextInputLayout textInputLayoutPrintingHeader,
      @NonNull TextInputLayout textInputLayoutPrintingReports,
      @NonNull TextInputLayout textInputLayoutPrintingSalesConference,
      @NonNull TextInputLayout textInputLayoutTimePrinting, @NonNull TextView txtLabelFooter,
      @NonNull TextView txtLabelHeader, @NonNull AutoCompleteTextView txtPrintingAutoComplete,
      @NonNull AutoCompleteTextView txtPrintingReportsAutoComplete,
      @NonNull AutoCompleteTextView txtPrintingSalesConferenceAutoComplete) {
    this.rootView = rootView;
    this.edtPrintingFooter = edtPrintingFooter;
    this.edtPrintingHeader = edtPrintingHeader;
    this.edtTimePrinting = edtTimePrinting;
    this.swtMaterialAutoDeliveryClosePrinting = swtMaterialAutoDeliveryClosePrinting;
    this.swtMaterialAutoDeliveryPartialPrinting = swtMaterialAutoDeliveryPartialPrinting;
    this.swtMaterialAutoTicketSalePrinting = swtMaterialAutoTicketSalePrinting;
    this.swtMaterialCancelProductionPrinting = swtMaterialCancelProductionPrinting;
    this.swtMaterialCustomerSurveyButton = swtMaterialCustomerSurveyButton;
    this.swtMaterialDetailPrinting = swtMaterialDetailPrinting;
    this.textInputLayoutPrintingDropdown = textInputLayoutPrintingDropdown;
    this.textInputLayoutPrintingFooter = textInputLayoutPrintingFooter;
    this.textInputLayoutPrintingHeader = textInputLayoutPrintingHeader;
    this.textInputLayoutPrintingReports = textInputLayoutPrintingReports;
    this.textInputLayoutPrintingSalesConference = textInputLayoutPrintingSalesConference;
    this.textInputLayoutTimePrinting = textInputLayoutTimePrinting;
    this.txtLabelFooter = txtLabelFooter;
    this.txtLabelHeader = txtLabelHeader;
    this.txtPrintingAutoComplete = txtPrintingAutoComplete;
    this.txtPrintingReportsAutoComplete = txtPrintingReportsAutoComplete;
    this.txtPrintingSalesConferenceAutoComplete = txtPrintingSalesConferenceAutoComplete;
  }

  /**
   * The ViewBinding contract: this is the view a caller puts on screen; every field refers to a
   * view inside it.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching. LayoutInflater then has no parent to build layout
   * params from, so the root's layout_* attributes are not applied until the view is added
   * somewhere.
   */
  @NonNull
  public static FragmentParametersPrintingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParametersPrintingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asks to attach. With attach
    // true, LayoutInflater returns the parent rather than the new view, and bind must receive the
    // layout's own root. The parent is still passed so the root gets layout params that match it.
    View root = inflater.inflate(R.layout.fragment_parameters_printing, parent, false);
    // Attaching is done here by hand instead. A true attachToParent therefore needs a non-null
    // parent; with null, this call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout, for example one inflated elsewhere and
   * bound later. The lookups run in a fixed order, and the first missing view ends the search.
   */
  @NonNull
  public static FragmentParametersPrintingBinding bind(@NonNull View rootView) {
    // Any required view that is not found breaks out to the error below, reporting its ID.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw below,
    // with id still holding the ID that failed.
    missingId: {
      // id is set before each lookup, which lets the error report the exact view that failed. For
      // example, if edtPrintingHeader is absent, id equals R.id.edtPrintingHeader at the break,
      // and the message names it.
      id = R.id.edtPrintingFooter;
      // The lookup is generic, so the result is cast when it is assigned. If the layout has a view
      // of another type under this ID, a ClassCastException is thrown here instead of the
      // NullPointerException.
      EditText edtPrintingFooter = ViewBindings.findChildViewById(rootView, id);
      if (edtPrintingFooter == null) {
        break missingId;
      }

      id = R.id.edtPrintingHeader;
      EditText edtPrintingHeader = ViewBindings.findChildViewById(rootView, id);
      if (edtPrintingHeader == null) {
        break missingId;
      }

      id = R.id.edtTimePrinting;
      EditText edtTimePrinting = ViewBindings.findChildViewById(rootView, id);
      if (edtTimePrinting == null) {
        break missingId;
      }

      // The six switches follow the same check-and-break pattern. Each value is read later through
      // its field, for example with isChecked.
      id = R.id.swtMaterialAutoDeliveryClosePrinting;
      SwitchMaterial swtMaterialAutoDeliveryClosePrinting = ViewBindings.findChildViewById(rootView, id);
      if (swtMaterialAutoDeliveryClosePrinting == null) {
        break missingId;
      }

      id = R.id.swtMaterialAutoDeliveryPartialPrinting;
      SwitchMaterial swtMaterialAutoDeliveryPartialPrinting = ViewBindings.findChildViewById(rootView, id);
      if (swtMaterialAutoDeliveryPartialPrinting == null) {
        break missingId;
      }

      id = R.id.swtMaterialAutoTicketSalePrinting;
      SwitchMaterial swtMaterialAutoTicketSalePrinting = ViewBindings.findChildViewById(rootView, id);
      if (swtMaterialAutoTicketSalePrinting == null) {
        break missingId;
      }

      id = R.id.swtMaterialCancelProductionPrinting;
      SwitchMaterial swtMaterialCancelProductionPrinting = ViewBindings.findChildViewById(rootView, id);
      if (swtMaterialCancelProductionPrinting == null) {
        break missingId;
      }

      id = R.id.swtMaterialCustomerSurveyButton;
      SwitchMaterial swtMaterialCustomerSurveyButton = ViewBindings.findChildViewById(rootView, id);
      if (swtMaterialCustomerSurveyButton == null) {
        break missingId;
      }

      id = R.id.swtMaterialDetailPrinting;
      SwitchMaterial swtMaterialDetailPrinting = ViewBindings.findChildViewById(rootView, id);
      if (swtMaterialDetailPrinting == null) {
        break missingId;
      }

      // The six TextInputLayout lookups are separate from the EditText and AutoCompleteTextView
      // lookups. Both the outer layout and the inner field must exist under their own IDs.
      id = R.id.textInputLayoutPrintingDropdown;
      TextInputLayout textInputLayoutPrintingDropdown = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPrintingDropdown == null) {
        break missingId;
      }

      id = R.id.textInputLayoutPrintingFooter;
      TextInputLayout textInputLayoutPrintingFooter = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPrintingFooter == null) {
        break missingId;
      }

      id = R.id.textInputLayoutPrintingHeader;
      TextInputLayout textInputLayoutPrintingHeader = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPrintingHeader == null) {
        break missingId;
      }

      id = R.id.textInputLayoutPrintingReports;
      TextInputLayout textInputLayoutPrintingReports = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPrintingReports == null) {
        break missingId;
      }

      id = R.id.textInputLayoutPrintingSalesConference;
      TextInputLayout textInputLayoutPrintingSalesConference = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPrintingSalesConference == null) {
        break missingId;
      }

      id = R.id.textInputLayoutTimePrinting;
      TextInputLayout textInputLayoutTimePrinting = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutTimePrinting == null) {
        break missingId;
      }

      id = R.id.txtLabelFooter;
      TextView txtLabelFooter = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelFooter == null) {
        break missingId;
      }

      id = R.id.txtLabelHeader;
      TextView txtLabelHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelHeader == null) {
        break missingId;
      }

      // The three dropdown-style fields are AutoCompleteTextView. They are found here like the
      // rest; any adapter of choices must be set by the caller after binding.
      id = R.id.txtPrintingAutoComplete;
      AutoCompleteTextView txtPrintingAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (txtPrintingAutoComplete == null) {
        break missingId;
      }

      id = R.id.txtPrintingReportsAutoComplete;
      AutoCompleteTextView txtPrintingReportsAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (txtPrintingReportsAutoComplete == null) {
        break missingId;
      }

      id = R.id.txtPrintingSalesConferenceAutoComplete;
      AutoCompleteTextView txtPrintingSalesConferenceAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (txtPrintingSalesConferenceAutoComplete == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed. The cast fails with ClassCastException if
      // bind was given a root that is not a NestedScrollView, such as the root of a different
      // layout that happens to share these IDs.
      return new FragmentParametersPrintingBinding((NestedScrollView) rootView,
          edtPrintingFooter, edtPrintingHeader, edtTimePrinting,
          swtMaterialAutoDeliveryClosePrinting, swtMaterialAutoDeliveryPartialPrinting,
          swtMaterialAutoTicketSalePrinting, swtMaterialCancelProductionPrinting,
          swtMaterialCustomerSurveyButton, swtMaterialDetailPrinting,
          textInputLayoutPrintingDropdown, textInputLayoutPrintingFooter,
          textInputLayoutPrintingHeader, textInputLayoutPrintingReports,
          textInputLayoutPrintingSalesConference, textInputLayoutTimePrinting, txtLabelFooter,
          txtLabelHeader, txtPrintingAutoComplete, txtPrintingReportsAutoComplete,
          txtPrintingSalesConferenceAutoComplete);
    }
    // Turns the numeric ID into its full resource name, ending in id/ followed by the view name,
    // so the message is readable. An ID unknown to these resources would instead raise
    // Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, which matches the non-null
    // promise on bind's return value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
