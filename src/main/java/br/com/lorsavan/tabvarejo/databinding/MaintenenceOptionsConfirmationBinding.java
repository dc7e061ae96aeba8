/*
 * Exposes the views of the maintenence_options_confirmation layout, a LinearLayout root holding
 * two buttons and three check boxes, as final typed fields. Callers obtain an instance only
 * through inflate or bind, since the constructor is private. bind verifies all five ids in a fixed
 * order before creating the object. The binding stores references only; reading check box state or
 * wiring button clicks is left to its users.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class MaintenenceOptionsConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonContinuar;

  @NonNull
  public final Button buttonDesistir;

  /**
   * This field and the two check box fields below are references only; their checked state lives
   * in the views themselves and is read through them.
   */
  @NonNull
  public final CheckBox checkBoxEraseRootFolder;

  @NonNull
  public final CheckBox checkBoxEraseTabFolder;

  @NonNull
  public final CheckBox checkBoxRemoveLicense;

  private MaintenenceOptionsConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonContinuar, @NonNull Button buttonDesistir,
      @NonNull CheckBox checkBoxEraseRootFolder, @NonNull CheckBox checkBoxEraseTabFolder,
      @NonNull CheckBox checkBoxRemoveLicense) {
    this.rootView = rootView;
    this.buttonContinuar = buttonContinuar;
    this.buttonDesistir = buttonDesistir;
    this.checkBoxEraseRootFolder = checkBoxEraseRootFolder;
    this.checkBoxEraseTabFolder = checkBoxEraseTabFolder;
    this.checkBoxRemoveLicense = checkBoxRemoveLicense;
  }

  /**
   * This overrides getRoot with LinearLayout in place of View, relying on covariant return types.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaintenenceOptionsConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is inflated unattached and gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaintenenceOptionsConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps control over attaching here; the parent serves only
    // for layout params.
    View root = inflater.inflate(R.layout.maintenence_options_confirmation, parent, false);
    // A true flag with a null parent makes the following call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before binding, so a failure in bind leaves the inflated view already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static MaintenenceOptionsConfirmationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // The buttons are checked before the check boxes. A layout lacking both buttonDesistir and
      // checkBoxRemoveLicense is therefore reported as missing buttonDesistir.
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

      id = R.id.checkBoxEraseRootFolder;
      CheckBox checkBoxEraseRootFolder = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxEraseRootFolder == null) {
        break missingId;
      }

      id = R.id.checkBoxEraseTabFolder;
      CheckBox checkBoxEraseTabFolder = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxEraseTabFolder == null) {
        break missingId;
      }

      id = R.id.checkBoxRemoveLicense;
      CheckBox checkBoxRemoveLicense = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxRemoveLicense == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, or ClassCastException is thrown after all
      // five lookups.
      return new MaintenenceOptionsConfirmationBinding((LinearLayout) rootView, buttonContinuar,
          buttonDesistir, checkBoxEraseRootFolder, checkBoxEraseTabFolder, checkBoxRemoveLicense);
    }
    // Converts the id left in place by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
