/*
 * Binds R.layout.fragment_first_licensing, a FrameLayout root with a Button and a Material
 * TextInputEditText. bind finds btnNext and then the edit text by id, and builds the object only
 * when both exist. Otherwise it throws NullPointerException naming the missing id.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

import com.google.android.material.textfield.TextInputEditText;

public final class FragmentFirstLicensingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * Comes from R.id.editTextCNPJ_CPF; the underscore in the id is dropped in the field name.
   */
  @NonNull
  public final TextInputEditText editTextCNPJCPF;

  private FragmentFirstLicensingBinding(@NonNull FrameLayout rootView, @NonNull Button btnNext,
      @NonNull TextInputEditText editTextCNPJCPF) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.editTextCNPJCPF = editTextCNPJCPF;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstLicensingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstLicensingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. addView below attaches it when attachToParent is true,
    // and that requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_first_licensing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstLicensingBinding bind(@NonNull View rootView) {
    int id;
    // If btnNext is found but the edit text is not, id holds R.id.editTextCNPJ_CPF when the block
    // is left, and the message names that resource.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.editTextCNPJ_CPF;
      TextInputEditText editTextCNPJCPF = ViewBindings.findChildViewById(rootView, id);
      if (editTextCNPJCPF == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after both lookups have passed.
      return new FragmentFirstLicensingBinding((FrameLayout) rootView, btnNext, editTextCNPJCPF);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
