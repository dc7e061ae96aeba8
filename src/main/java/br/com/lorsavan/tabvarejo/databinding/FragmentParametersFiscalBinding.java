/*
 * Binds the fragment_parameters_fiscal layout, turning a button, three edit texts, three
 * TextInputLayouts, two switches and two labels into final fields of one object. Either inflate
 * overload builds the tree and delegates to bind. bind looks up the eleven children by id in order
 * and returns an instance only when all are present. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentParametersFiscalBinding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot, which returns it as a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnFixFiles;

  @NonNull
  public final EditText edtLastNFCe;

  @NonNull
  public final EditText edtMFeIP;

  @NonNull
  public final EditText edtTimeoutDocFiscal;

  @NonNull
  public final SwitchMaterial swtMaterialDefineSatConnection;

  @NonNull
  public final SwitchMaterial swtMaterialRoundOrTruncate;

  @NonNull
  public final TextInputLayout textInputLayoutLastNFCe;

  @NonNull
  public final TextInputLayout textInputLayoutMFeIP;

  @NonNull
  public final TextInputLayout textInputLayoutTimeoutDocFiscal;

  @NonNull
  public final MaterialTextView txtLabelDefineSatConnection;

  @NonNull
  public final MaterialTextView txtLabelLabelRoundOrTruncate;

  /**
   * Argument order is tied to the call at the end of bind. The EditText, SwitchMaterial,
   * TextInputLayout and MaterialTextView parameters each share a type with others, so a swap
   * compiles yet attaches fields to the wrong views.
   */
  private FragmentParametersFiscalBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnFixFiles, @NonNull EditText edtLastNFCe, @NonNull EditText edtMFeIP,
      @NonNull EditText edtTimeoutDocFiscal,
      @NonNull SwitchMaterial swtMaterialDefineSatConnection,
      @NonNull SwitchMaterial swtMaterialRoundOrTruncate,
      @NonNull TextInputLayout textInputLayoutLastNFCe,
      @NonNull TextInputLayout textInputLayoutMFeIP,
      @NonNull TextInputLayout textInputLayoutTimeoutDocFiscal,
      @NonNull MaterialTextView txtLabelDefineSatConnection,
      @NonNull MaterialTextView txtLabelLabelRoundOrTruncate) {
    this.rootView = rootView;
    this.btnFixFiles = btnFixFiles;
    this.edtLastNFCe = edtLastNFCe;
    this.edtMFeIP = edtMFeIP;
    this.edtTimeoutDocFiscal = edtTimeoutDocFiscal;
    this.swtMaterialDefineSatConnection = swtMaterialDefineSatConnection;
    this.swtMaterialRoundOrTruncate = swtMaterialRoundOrTruncate;
    this.textInputLayoutLastNFCe = textInputLayoutLastNFCe;
    this.textInputLayoutMFeIP = textInputLayoutMFeIP;
    this.textInputLayoutTimeoutDocFiscal = textInputLayoutTimeoutDocFiscal;
    this.txtLabelDefineSatConnection = txtLabelDefineSatConnection;
    this.txtLabelLabelRoundOrTruncate = txtLabelLabelRoundOrTruncate;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParametersFiscalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to add the root to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParametersFiscalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the call returns the layout's own root rather than
    // parent, which keeps bind's NestedScrollView cast valid.
    View root = inflater.inflate(R.layout.fragment_parameters_fiscal, parent, false);
    // A true attachToParent with a null parent makes addView below throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParametersFiscalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each block sets id first, then looks the view up and breaks on null, so id names the
      // failed view when control reaches the throw. For example, if btnFixFiles is found but
      // edtLastNFCe is missing, id ends on edtLastNFCe and the other nine lookups are skipped.
      id = R.id.btnFixFiles;
      Button btnFixFiles = ViewBindings.findChildViewById(rootView, id);
      if (btnFixFiles == null) {
        break missingId;
      }

      id = R.id.edtLastNFCe;
      EditText edtLastNFCe = ViewBindings.findChildViewById(rootView, id);
      if (edtLastNFCe == null) {
        break missingId;
      }

      id = R.id.edtMFeIP;
      EditText edtMFeIP = ViewBindings.findChildViewById(rootView, id);
      if (edtMFeIP == null) {
        break missingId;
      }

      id = R.id.edtTimeoutDocFiscal;
      EditText edtTimeoutDocFiscal = ViewBindings.findChildViewById(rootView, id);
      if (edtTimeoutDocFiscal == null) {
        break missingId;
      }

      // Each lookup is cast to its field's declared type, so a view with this id that is not a
      // SwitchMaterial fails with ClassCastException rather than returning null.
      id = R.id.swtMaterialDefineSatConnection;
      SwitchMaterial swtMaterialDefineSatConnection = ViewBindings.findChildViewById(rootView, id);
      if (swtMaterialDefineSatConnection == null) {
        break missingId;
      }

      id = R.id.swtMaterialRoundOrTruncate;
      SwitchMaterial swtMaterialRoundOrTruncate = ViewBindings.findChildViewById(rootView, id);
      if (swtMaterialRoundOrTruncate == null) {
        break missingId;
      }

      id = R.id.textInputLayoutLastNFCe;
      TextInputLayout textInputLayoutLastNFCe = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutLastNFCe == null) {
        break missingId;
      }

      id = R.id.textInputLayoutMFeIP;
      TextInputLayout textInputLayoutMFeIP = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutMFeIP == null) {
        break missingId;
      }

      id = R.id.textInputLayoutTimeoutDocFiscal;
      TextInputLayout textInputLayoutTimeoutDocFiscal = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutTimeoutDocFiscal == null) {
        break missingId;
      }

      id = R.id.txtLabelDefineSatConnection;
      MaterialTextView txtLabelDefineSatConnection = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelDefineSatConnection == null) {
        break missingId;
      }

      id = R.id.txtLabelLabelRoundOrTruncate;
      MaterialTextView txtLabelLabelRoundOrTruncate = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelLabelRoundOrTruncate == null) {
        break missingId;
      }

      // Only reachable with all eleven views found. The NestedScrollView cast fails with
      // ClassCastException for a root of any other class.
      return new FragmentParametersFiscalBinding((NestedScrollView) rootView, btnFixFiles,
          edtLastNFCe, edtMFeIP, edtTimeoutDocFiscal, swtMaterialDefineSatConnection,
          swtMaterialRoundOrTruncate, textInputLayoutLastNFCe, textInputLayoutMFeIP,
          textInputLayoutTimeoutDocFiscal, txtLabelDefineSatConnection, txtLabelLabelRoundOrTruncate);
    }
    // Resolves the int id to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
