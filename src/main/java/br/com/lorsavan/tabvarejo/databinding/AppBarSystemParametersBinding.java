/*
 * Binds the app_bar_system_parameters layout. Its root is a CoordinatorLayout holding a toolbar
 * with a title, a back image and profile-mode text, plus an included content section. bind first
 * finds the included view by id and wraps it in its own ContentSystemParametersBinding, then looks
 * up the remaining children in order. The first id not found is reported through a
 * NullPointerException naming its resource. Callers reach the nested section through
 * contentSystemParameters instead of searching it themselves.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class AppBarSystemParametersBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding built from the included view found under content_system_parameters, so the
   * views of that section are reached through it.
   */
  @NonNull
  public final ContentSystemParametersBinding contentSystemParameters;

  /**
   * Not looked up: bind sets it to the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView txtProfileMode;

  private AppBarSystemParametersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentSystemParametersBinding contentSystemParameters,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView imgBack,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull TextView txtProfileMode) {
    this.rootView = rootView;
    this.contentSystemParameters = contentSystemParameters;
    this.coordinatorLayout = coordinatorLayout;
    this.imgBack = imgBack;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.txtProfileMode = txtProfileMode;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarSystemParametersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarSystemParametersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_bar_system_parameters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarSystemParametersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_system_parameters;
      // This lookup only proves a view with this id exists; the nested binding made from it checks
      // its own children.
      View contentSystemParameters = ViewBindings.findChildViewById(rootView, id);
      if (contentSystemParameters == null) {
        break missingId;
      }
      // Runs before the toolbar lookups, so any exception from the nested bind propagates from
      // here first, even when views of this layout are missing too.
      ContentSystemParametersBinding binding_contentSystemParameters = ContentSystemParametersBinding.bind(contentSystemParameters);

      // A cast without a lookup; if the root is not a CoordinatorLayout, this throws
      // ClassCastException before the remaining children are checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.txtProfileMode;
      TextView txtProfileMode = ViewBindings.findChildViewById(rootView, id);
      if (txtProfileMode == null) {
        break missingId;
      }

      return new AppBarSystemParametersBinding((CoordinatorLayout) rootView,
          binding_contentSystemParameters, coordinatorLayout, imgBack, toolbar, toolbarTitle,
          txtProfileMode);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
