/*
 * Binds the activity_system_parameters layout: a FrameLayout root containing a drawer layout, a
 * navigation view and an included app bar. bind looks up the app bar, the drawer and the
 * navigation view under the root, and wraps the app bar view in its own
 * AppBarSystemParametersBinding. activityContainer is the root itself. The result exposes the
 * nested binding rather than the raw app bar view, and any missing ID stops construction with a
 * NullPointerException.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

import com.google.android.material.navigation.NavigationView;

public final class ActivitySystemParametersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind gets it by casting the root.
   */
  @NonNull
  public final FrameLayout activityContainer;

  /**
   * A nested binding for the included app bar, so the app bar's children are reached through this
   * field rather than directly.
   */
  @NonNull
  public final AppBarSystemParametersBinding appBarSystemParameters;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView systemParametersNavView;

  private ActivitySystemParametersBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activityContainer,
      @NonNull AppBarSystemParametersBinding appBarSystemParameters,
      @NonNull DrawerLayout drawerLayout, @NonNull NavigationView systemParametersNavView) {
    this.rootView = rootView;
    this.activityContainer = activityContainer;
    this.appBarSystemParameters = appBarSystemParameters;
    this.drawerLayout = drawerLayout;
    this.systemParametersNavView = systemParametersNavView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemParametersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemParametersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView does it below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_system_parameters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemParametersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast before any ID is set. A root that is not a FrameLayout fails here with
      // ClassCastException rather than reaching the missing-ID path.
      FrameLayout activityContainer = (FrameLayout) rootView;

      id = R.id.app_bar_system_parameters;
      View appBarSystemParameters = ViewBindings.findChildViewById(rootView, id);
      if (appBarSystemParameters == null) {
        break missingId;
      }
      // Runs only after the view was found, so the nested bind never receives null.
      AppBarSystemParametersBinding binding_appBarSystemParameters = AppBarSystemParametersBinding.bind(appBarSystemParameters);

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.system_parameters_nav_view;
      NavigationView systemParametersNavView = ViewBindings.findChildViewById(rootView, id);
      if (systemParametersNavView == null) {
        break missingId;
      }

      return new ActivitySystemParametersBinding((FrameLayout) rootView, activityContainer,
          binding_appBarSystemParameters, drawerLayout, systemParametersNavView);
    }
    // For example, a missing navigation view leaves id at R.id.system_parameters_nav_view. The
    // message then ends in 'id/system_parameters_nav_view', the layout's name and not the field's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
