/*
 * Inflates or wraps the content_system_parameters layout and exposes its ConstraintLayout root
 * plus four child views as typed fields. Both inflate overloads feed bind, which finds each child
 * by id in a fixed order. It calls the private constructor only after every lookup has returned a
 * view, so an instance cannot carry a null field. The first child that cannot be found ends the
 * lookups and is reported as a NullPointerException naming that id's resource.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;

public final class ContentSystemParametersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final FragmentContainerView navHostFragmentContentSystemParameters;

  @NonNull
  public final NavigationView navView;

  private ContentSystemParametersBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnSave,
      @NonNull FragmentContainerView navHostFragmentContentSystemParameters,
      @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.navHostFragmentContentSystemParameters = navHostFragmentContentSystemParameters;
    this.navView = navView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSystemParametersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSystemParametersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build matching layout params for the root.
    // Attaching is left to the step below, so the returned view is the layout's own root, which
    // bind expects, rather than the parent.
    View root = inflater.inflate(R.layout.content_system_parameters, parent, false);
    // parent must be non-null whenever attachToParent is true, as addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSystemParametersBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment_content_system_parameters;
      FragmentContainerView navHostFragmentContentSystemParameters = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentContentSystemParameters == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a ConstraintLayout; a different root type
      // fails here with ClassCastException even after all four children were found.
      return new ContentSystemParametersBinding((ConstraintLayout) rootView, btnCancel, btnSave,
          navHostFragmentContentSystemParameters, navView);
    }
    // Example: if btnSave is absent, id still equals R.id.btnSave when the block is left, so the
    // message names that resource and navView is not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
