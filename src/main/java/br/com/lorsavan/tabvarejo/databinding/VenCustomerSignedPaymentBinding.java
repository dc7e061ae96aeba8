/*
 * Binds the views of the ven_customer_signed_payment layout to typed final fields; the layout root
 * must be a LinearLayout. The inflate overloads build the tree and pass it to bind. bind looks up
 * the two buttons, the two edit texts and the spinner by ID, in that order. It builds the instance
 * only when all five are found; otherwise it names the first missing ID in a NullPointerException.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class VenCustomerSignedPaymentBinding implements ViewBinding {
  /**
   * Root of the tree and the value getRoot returns; the other fields are its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonContinuar;

  @NonNull
  public final Button buttonDesistir;

  @NonNull
  public final EditText editTextNull;

  @NonNull
  public final EditText editTextValue;

  @NonNull
  public final Spinner spinnerPaymentType;

  private VenCustomerSignedPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonContinuar, @NonNull Button buttonDesistir,
      @NonNull EditText editTextNull, @NonNull EditText editTextValue,
      @NonNull Spinner spinnerPaymentType) {
    this.rootView = rootView;
    this.buttonContinuar = buttonContinuar;
    this.buttonDesistir = buttonDesistir;
    this.editTextNull = editTextNull;
    this.editTextValue = editTextValue;
    this.spinnerPaymentType = spinnerPaymentType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenCustomerSignedPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no container-specific layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenCustomerSignedPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so this method always returns the layout root.
    // The manual addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.ven_customer_signed_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenCustomerSignedPaymentBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so a failed lookup leaves the missing ID here for the message.
    int id;
    // Leaving this block by break means a lookup failed. The block can't end any other way,
    // because its last statement is a return.
    missingId: {
      id = R.id.buttonContinuar;
      Button buttonContinuar = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinuar == null) {
        break missingId;
      }

      id = R.id.buttonDesistir;
      Button buttonDesistir = ViewBindings.findChildViewById(rootView, id);
      if (buttonDesistir == null) {
        break missingId;
      }

      id = R.id.editTextNull;
      EditText editTextNull = ViewBindings.findChildViewById(rootView, id);
      if (editTextNull == null) {
        break missingId;
      }

      id = R.id.editTextValue;
      EditText editTextValue = ViewBindings.findChildViewById(rootView, id);
      if (editTextValue == null) {
        break missingId;
      }

      id = R.id.spinnerPaymentType;
      Spinner spinnerPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPaymentType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout; it runs only
      // after all five lookups succeed.
      return new VenCustomerSignedPaymentBinding((LinearLayout) rootView, buttonContinuar,
          buttonDesistir, editTextNull, editTextValue, spinnerPaymentType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
