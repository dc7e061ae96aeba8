/*
 * Binds the fragment_parameters_network layout, whose root must be a NestedScrollView, to typed
 * references for its seven required children: a button, a check box, an EditText and its
 * TextInputLayout, an image view and two text labels. The inflate overloads create the view tree
 * and pass it to bind; bind can also be used on an existing root. bind finds each child by id in a
 * fixed order and builds the binding only if all are present, otherwise it throws, naming the
 * first missing id.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentParametersNetworkBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnTestNetwork;

  @NonNull
  public final MaterialCheckBox checkBoxEnableSharedInfos;

  @NonNull
  public final EditText edtIPNetwork;

  @NonNull
  public final AppCompatImageView imvSearchNetwork;

  @NonNull
  public final TextInputLayout textInputLayoutIPNetwork;

  @NonNull
  public final MaterialTextView txtLabelSearchNetwork;

  @NonNull
  public final MaterialTextView txtLabelSearchSharedInfos;

  /**
   * Called only by bind once every lookup has succeeded, so none of the final fields is ever null.
   */
  private FragmentParametersNetworkBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnTestNetwork, @NonNull MaterialCheckBox checkBoxEnableSharedInfos,
      @NonNull EditText edtIPNetwork, @NonNull AppCompatImageView imvSearchNetwork,
      @NonNull TextInputLayout textInputLayoutIPNetwork,
      @NonNull MaterialTextView txtLabelSearchNetwork,
      @NonNull MaterialTextView txtLabelSearchSharedInfos) {
    this.rootView = rootView;
    this.btnTestNetwork = btnTestNetwork;
    this.checkBoxEnableSharedInfos = checkBoxEnableSharedInfos;
    this.edtIPNetwork = edtIPNetwork;
    this.imvSearchNetwork = imvSearchNetwork;
    this.textInputLayoutIPNetwork = textInputLayoutIPNetwork;
    this.txtLabelSearchNetwork = txtLabelSearchNetwork;
    this.txtLabelSearchSharedInfos = txtLabelSearchSharedInfos;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParametersNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout root gets no parent-derived LayoutParams and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParametersNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater returns the layout root; attaching is
    // done below, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_parameters_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParametersNetworkBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw after this block, carrying the id of that lookup in id;
    // only all seven lookups succeeding reaches the return.
    missingId: {
      id = R.id.btnTestNetwork;
      // Yields null if no view with this id is under rootView; a view of a different class with
      // this id fails the cast to Button.
      Button btnTestNetwork = ViewBindings.findChildViewById(rootView, id);
      if (btnTestNetwork == null) {
        break missingId;
      }

      id = R.id.checkBoxEnableSharedInfos;
      MaterialCheckBox checkBoxEnableSharedInfos = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxEnableSharedInfos == null) {
        break missingId;
      }

      id = R.id.edtIPNetwork;
      EditText edtIPNetwork = ViewBindings.findChildViewById(rootView, id);
      if (edtIPNetwork == null) {
        break missingId;
      }

      id = R.id.imvSearchNetwork;
      AppCompatImageView imvSearchNetwork = ViewBindings.findChildViewById(rootView, id);
      if (imvSearchNetwork == null) {
        break missingId;
      }

      id = R.id.textInputLayoutIPNetwork;
      TextInputLayout textInputLayoutIPNetwork = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutIPNetwork == null) {
        break missingId;
      }

      id = R.id.txtLabelSearchNetwork;
      MaterialTextView txtLabelSearchNetwork = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelSearchNetwork == null) {
        break missingId;
      }

      id = R.id.txtLabelSearchSharedInfos;
      MaterialTextView txtLabelSearchSharedInfos = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelSearchSharedInfos == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout root is not a
      // NestedScrollView.
      return new FragmentParametersNetworkBinding((NestedScrollView) rootView, btnTestNetwork,
          checkBoxEnableSharedInfos, edtIPNetwork, imvSearchNetwork, textInputLayoutIPNetwork,
          txtLabelSearchNetwork, txtLabelSearchSharedInfos);
    }
    // Turns the id that failed into its package:type/entry resource name so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
