/*
 * Binds the fragment_parameters_integrated_payment_method layout, whose root must be a
 * NestedScrollView, to typed references for its sixteen required child views: four check boxes,
 * five EditTexts, six TextInputLayouts and one AutoCompleteTextView. Both inflate overloads build
 * the view tree from the layout and pass its root to bind. bind can also be called directly on a
 * root that already exists. bind looks up every child by id, in a fixed order, and builds the
 * binding only when all of them are found. Otherwise it throws, naming the first id it could not
 * find, so a caller never receives a partly filled binding.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentParametersIntegratedPaymentMethodBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; bind casts the view it receives to
   * NestedScrollView, so the layout root must be of that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialCheckBox counterIntegratedPaymentMethodCheckBox;

  @NonNull
  public final MaterialCheckBox deliveryIntegratedPaymentMethodCheckBox;

  @NonNull
  public final EditText edtBluetoothPairing;

  @NonNull
  public final EditText edtCompanyNumber;

  @NonNull
  public final EditText edtTefIP;

  @NonNull
  public final EditText edtTefServer;

  @NonNull
  public final EditText edtTimeoutPix;

  @NonNull
  public final MaterialCheckBox requestPrintClientIntegratedPaymentMethodCheckBox;

  @NonNull
  public final TextInputLayout textInputLayoutBluetoothPairing;

  @NonNull
  public final TextInputLayout textInputLayoutCompanyNumber;

  @NonNull
  public final TextInputLayout textInputLayoutSelectPaymentMethodDropdown;

  @NonNull
  public final TextInputLayout textInputLayoutTefIP;

  @NonNull
  public final TextInputLayout textInputLayoutTefServer;

  @NonNull
  public final TextInputLayout textInputLayoutTimeoutPix;

  @NonNull
  public final MaterialCheckBox ticketIntegratedPaymentMethodCheckBox;

  @NonNull
  public final AutoCompleteTextView txtPaymentMethodAutoComplete;

  /**
   * Reached only from bind, after every lookup has returned a non-null view, which is what makes
   * the NonNull annotations on the fields hold.
   */
  private FragmentParametersIntegratedPaymentMethodBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialCheckBox counterIntegratedPaymentMethodCheckBox,
      @NonNull MaterialCheckBox deliveryIntegratedPaymentMethodCheckBox,
      @NonNull EditText edtBluetoothPairing, @NonNull EditText edtCompanyNumber,
      @NonNull EditText edtTefIP, @NonNull EditText edtTefServer, @NonNull EditText edtTimeoutPix,
      @NonNull MaterialCheckBox requestPrintClientIntegratedPaymentMethodCheckBox,
      @NonNull TextInputLayout textInputLayoutBluetoothPairing,
      @NonNull TextInputLayout textInputLayoutCompanyNumber,
      @NonNull TextInputLayout textInputLayoutSelectPaymentMethodDropdown,
      @NonNull TextInputLayout textInputLayoutTefIP, @NonNull TextInputLayout textInputLayoutTefServer,
      @NonNull TextInputLayout textInputLayoutTimeoutPix,
      @NonNull MaterialCheckBox ticketIntegratedPaymentMethodCheckBox,
      @NonNull AutoCompleteTextView txtPaymentMethodAutoComplete) {
    this.rootView = rootView;
    this.counterIntegratedPaymentMethodCheckBox = counterIntegratedPaymentMethodCheckBox;
    this.deliveryIntegratedPaymentMethodCheckBox = deliveryIntegratedPaymentMethodCheckBox;
    this.edtBluetoothPairing = edtBluetoothPairing;
    this.edtCompanyNumber = edtCompanyNumber;
    this.edtTefIP = edtTefIP;
    this.edtTefServer = edtTefServer;
    this.edtTimeoutPix = edtTimeoutPix;
    this.requestPrintClientIntegratedPaymentMethodCheckBox = requestPrintClientIntegratedPaymentMethodCheckBox;
    this.textInputLayoutBluetoothPairing = textInputLayoutBluetoothPairing;
    this.textInputLayoutCompanyNumber = textInputLayoutCompanyNumber;
    this.textInputLayoutSelectPaymentMethodDropdown = textInputLayoutSelectPaymentMethodDropdown;
    this.textInputLayoutTefIP = textInputLayoutTefIP;
    this.textInputLayoutTefServer = textInputLayoutTefServer;
    this.textInputLayoutTimeoutPix = textInputLayoutTimeoutPix;
    this.ticketIntegratedPaymentMethodCheckBox = ticketIntegratedPaymentMethodCheckBox;
    this.txtPaymentMethodAutoComplete = txtPaymentMethodAutoComplete;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same root view bind received, so a caller that places this view on screen shows
    // every child referenced by the public fields.
    return rootView;
  }

  @NonNull
  public static FragmentParametersIntegratedPaymentMethodBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent can supply LayoutParams for the layout root's layout
    // attributes; the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParametersIntegratedPaymentMethodBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent fixed to false so the root returned is the layout root itself,
    // not the parent; passing parent still lets the inflater build LayoutParams for it.
    View root = inflater.inflate(R.layout.fragment_parameters_integrated_payment_method, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree is complete at this point, so bind can find every child under root.
    return bind(root);
  }

  @NonNull
  public static FragmentParametersIntegratedPaymentMethodBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup currently running, so that after a break the code below the block
    // knows which view was absent.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw; only a run in which all
    // sixteen lookups succeed reaches the return inside it. The checks run in this order, so if
    // both edtTefIP and edtTimeoutPix are absent, edtTefIP is the one reported.
    missingId: {
      id = R.id.counterIntegratedPaymentMethodCheckBox;
      // Returns null when no view with this id exists under rootView; the result is cast to the
      // declared variable type, so a view of another class with the same id ends in a
      // ClassCastException.
      MaterialCheckBox counterIntegratedPaymentMethodCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (counterIntegratedPaymentMethodCheckBox == null) {
        break missingId;
      }

      id = R.id.deliveryIntegratedPaymentMethodCheckBox;
      MaterialCheckBox deliveryIntegratedPaymentMethodCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (deliveryIntegratedPaymentMethodCheckBox == null) {
        break missingId;
      }

      id = R.id.edtBluetoothPairing;
      EditText edtBluetoothPairing = ViewBindings.findChildViewById(rootView, id);
      if (edtBluetoothPairing == null) {
        break missingId;
      }

      id = R.id.edtCompanyNumber;
      EditText edtCompanyNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtCompanyNumber == null) {
        break missingId;
      }

      id = R.id.edtTefIP;
      EditText edtTefIP = ViewBindings.findChildViewById(rootView, id);
      if (edtTefIP == null) {
        break missingId;
      }

      id = R.id.edtTefServer;
      EditText edtTefServer = ViewBindings.findChildViewById(rootView, id);
      if (edtTefServer == null) {
        break missingId;
      }

      id = R.id.edtTimeoutPix;
      EditText edtTimeoutPix = ViewBindings.findChildViewById(rootView, id);
      if (edtTimeoutPix == null) {
        break missingId;
      }

      id = R.id.requestPrintClientIntegratedPaymentMethodCheckBox;
      MaterialCheckBox requestPrintClientIntegratedPaymentMethodCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (requestPrintClientIntegratedPaymentMethodCheckBox == null) {
        break missingId;
      }

      id = R.id.textInputLayoutBluetoothPairing;
      TextInputLayout textInputLayoutBluetoothPairing = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutBluetoothPairing == null) {
        break missingId;
      }

      id = R.id.textInputLayoutCompanyNumber;
      TextInputLayout textInputLayoutCompanyNumber = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutCompanyNumber == null) {
        break missingId;
      }

      id = R.id.textInputLayoutSelectPaymentMethodDropdown;
      TextInputLayout textInputLayoutSelectPaymentMethodDropdown = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutSelectPaymentMethodDropdown == null) {
        break missingId;
      }

      id = R.id.textInputLayoutTefIP;
      TextInputLayout textInputLayoutTefIP = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutTefIP == null) {
        break missingId;
      }

      id = R.id.textInputLayoutTefServer;
      TextInputLayout textInputLayoutTefServer = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutTefServer == null) {
        break missingId;
      }

      id = R.id.textInputLayoutTimeoutPix;
      TextInputLayout textInputLayoutTimeoutPix = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutTimeoutPix == null) {
        break missingId;
      }

      id = R.id.ticketIntegratedPaymentMethodCheckBox;
      MaterialCheckBox ticketIntegratedPaymentMethodCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ticketIntegratedPaymentMethodCheckBox == null) {
        break missingId;
      }

      id = R.id.txtPaymentMethodAutoComplete;
      AutoCompleteTextView txtPaymentMethodAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentMethodAutoComplete == null) {
        break missingId;
      }

      // The cast requires rootView to be a NestedScrollView; any other root type throws
      // ClassCastException here, even after all children were found.
      return new FragmentParametersIntegratedPaymentMethodBinding((NestedScrollView) rootView,
          counterIntegratedPaymentMethodCheckBox, deliveryIntegratedPaymentMethodCheckBox,
          edtBluetoothPairing, edtCompanyNumber, edtTefIP, edtTefServer, edtTimeoutPix,
          requestPrintClientIntegratedPaymentMethodCheckBox, textInputLayoutBluetoothPairing,
          textInputLayoutCompanyNumber, textInputLayoutSelectPaymentMethodDropdown, textInputLayoutTefIP,
          textInputLayoutTefServer, textInputLayoutTimeoutPix, ticketIntegratedPaymentMethodCheckBox,
          txtPaymentMethodAutoComplete);
    }
    // Converts the numeric id left by the failed lookup into its full resource name, in the form
    // package:type/entry, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means every caller either gets a fully populated
    // binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
