/*
 * Binds layout enc_operador_conference_cashier to public final fields; its LinearLayout root holds
 * three Buttons, two EditTexts, a ListView and a Spinner. Either inflate overload creates the view
 * tree and forwards it to bind. bind looks up all seven ids in a fixed order, starting with
 * ButtonAdd and ending with spinnerPaymentType. A missing id stops the lookups and raises
 * NullPointerException; otherwise the private constructor receives all seven views plus the root.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class EncOperadorConferenceCashierBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ButtonAdd;

  @NonNull
  public final Button buttonContinuar;

  @NonNull
  public final Button buttonDesistir;

  @NonNull
  public final EditText editTextNull;

  @NonNull
  public final EditText editTextValue;

  @NonNull
  public final ListView listViewConference;

  @NonNull
  public final Spinner spinnerPaymentType;

  /**
   * Takes the views in the same order that bind finds them. The argument list must stay in step
   * with the field list and with the call in bind.
   */
  private EncOperadorConferenceCashierBinding(@NonNull LinearLayout rootView,
      @NonNull Button ButtonAdd, @NonNull Button buttonContinuar, @NonNull Button buttonDesistir,
      @NonNull EditText editTextNull, @NonNull EditText editTextValue,
      @NonNull ListView listViewConference, @NonNull Spinner spinnerPaymentType) {
    this.rootView = rootView;
    this.ButtonAdd = ButtonAdd;
    this.buttonContinuar = buttonContinuar;
    this.buttonDesistir = buttonDesistir;
    this.editTextNull = editTextNull;
    this.editTextValue = editTextValue;
    this.listViewConference = listViewConference;
    this.spinnerPaymentType = spinnerPaymentType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EncOperadorConferenceCashierBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is not attached. With no parent, its layout width and height from the XML are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EncOperadorConferenceCashierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.enc_operador_conference_cashier, parent, false);
    // addView runs after inflation so that bind always receives the layout's root rather than the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EncOperadorConferenceCashierBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing breaks out and its id is reported.
    int id;
    missingId: {
      id = R.id.ButtonAdd;
      // If the id exists but names a view that is not a Button, this assignment throws
      // ClassCastException instead of reaching the break.
      Button ButtonAdd = ViewBindings.findChildViewById(rootView, id);
      if (ButtonAdd == null) {
        break missingId;
      }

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

      id = R.id.listViewConference;
      ListView listViewConference = ViewBindings.findChildViewById(rootView, id);
      if (listViewConference == null) {
        break missingId;
      }

      id = R.id.spinnerPaymentType;
      Spinner spinnerPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPaymentType == null) {
        break missingId;
      }

      return new EncOperadorConferenceCashierBinding((LinearLayout) rootView, ButtonAdd,
          buttonContinuar, buttonDesistir, editTextNull, editTextValue, listViewConference,
          spinnerPaymentType);
    }
    // With seven lookups, the id here is the earliest absent one in list order. For example, if
    // editTextNull and spinnerPaymentType are both missing, the message names editTextNull.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
