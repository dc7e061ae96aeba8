/*
 * Binds the views of the fragment_parameters_balance layout to typed, final fields, so callers can
 * reach edtOnlyBluetooth, the input layouts and the two autocomplete fields without repeated
 * lookups. The inflate overloads build the view tree and pass its root to bind, while bind alone
 * can wrap a tree the caller already holds. bind resolves each required child by id in a fixed
 * order. It either returns a fully populated instance or throws, naming the first missing id.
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

import com.google.android.material.textfield.TextInputLayout;

public final class FragmentParametersBalanceBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText edtOnlyBluetooth;

  @NonNull
  public final TextInputLayout textInputLayoutScaleOnlyBluetooth;

  @NonNull
  public final TextInputLayout textInputLayoutSelectBarCodeDigitsDropdown;

  @NonNull
  public final TextInputLayout textInputLayoutSelectScaleModel;

  @NonNull
  public final AutoCompleteTextView txtBarCodeDigitsAutoComplete;

  @NonNull
  public final AutoCompleteTextView txtScaleModelAutoComplete;

  /**
   * Private, so bind is the only way to get an instance, and every view stored here has already
   * passed its null check.
   */
  private FragmentParametersBalanceBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText edtOnlyBluetooth,
      @NonNull TextInputLayout textInputLayoutScaleOnlyBluetooth,
      @NonNull TextInputLayout textInputLayoutSelectBarCodeDigitsDropdown,
      @NonNull TextInputLayout textInputLayoutSelectScaleModel,
      @NonNull AutoCompleteTextView txtBarCodeDigitsAutoComplete,
      @NonNull AutoCompleteTextView txtScaleModelAutoComplete) {
    this.rootView = rootView;
    this.edtOnlyBluetooth = edtOnlyBluetooth;
    this.textInputLayoutScaleOnlyBluetooth = textInputLayoutScaleOnlyBluetooth;
    this.textInputLayoutSelectBarCodeDigitsDropdown = textInputLayoutSelectBarCodeDigitsDropdown;
    this.textInputLayoutSelectScaleModel = textInputLayoutSelectScaleModel;
    this.txtBarCodeDigitsAutoComplete = txtBarCodeDigitsAutoComplete;
    this.txtScaleModelAutoComplete = txtScaleModelAutoComplete;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParametersBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParametersBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching: inflate then returns the layout's own root instead of
    // parent, which is what bind casts to NestedScrollView. A non-null parent still supplies the
    // layout params.
    View root = inflater.inflate(R.layout.fragment_parameters_balance, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParametersBalanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still names the view that failed. For
      // example, if edtOnlyBluetooth and textInputLayoutScaleOnlyBluetooth are found but
      // textInputLayoutSelectBarCodeDigitsDropdown is not, the break leaves id on that third id
      // and the last three lookups never run.
      id = R.id.edtOnlyBluetooth;
      EditText edtOnlyBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (edtOnlyBluetooth == null) {
        break missingId;
      }

      id = R.id.textInputLayoutScaleOnlyBluetooth;
      TextInputLayout textInputLayoutScaleOnlyBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutScaleOnlyBluetooth == null) {
        break missingId;
      }

      id = R.id.textInputLayoutSelectBarCodeDigitsDropdown;
      TextInputLayout textInputLayoutSelectBarCodeDigitsDropdown = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutSelectBarCodeDigitsDropdown == null) {
        break missingId;
      }

      id = R.id.textInputLayoutSelectScaleModel;
      TextInputLayout textInputLayoutSelectScaleModel = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutSelectScaleModel == null) {
        break missingId;
      }

      id = R.id.txtBarCodeDigitsAutoComplete;
      AutoCompleteTextView txtBarCodeDigitsAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (txtBarCodeDigitsAutoComplete == null) {
        break missingId;
      }

      id = R.id.txtScaleModelAutoComplete;
      AutoCompleteTextView txtScaleModelAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (txtScaleModelAutoComplete == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast throws ClassCastException if the root
      // passed in is not a NestedScrollView.
      return new FragmentParametersBalanceBinding((NestedScrollView) rootView, edtOnlyBluetooth,
          textInputLayoutScaleOnlyBluetooth, textInputLayoutSelectBarCodeDigitsDropdown,
          textInputLayoutSelectScaleModel, txtBarCodeDigitsAutoComplete, txtScaleModelAutoComplete);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message points at
    // the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
