/*
 * Wraps the panel action-bar layout. inflate creates the RelativeLayout tree and passes it to
 * bind, which requires a tvActionPainel text view below the root. bind either returns a binding
 * holding both views or throws a NullPointerException naming the absent ID.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class ActionBarPanelActionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvActionPainel;

  private ActionBarPanelActionsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvActionPainel) {
    this.rootView = rootView;
    this.tvActionPainel = tvActionPainel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarPanelActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarPanelActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.action_bar_panel_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarPanelActionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvActionPainel;
      TextView tvActionPainel = ViewBindings.findChildViewById(rootView, id);
      if (tvActionPainel == null) {
        break missingId;
      }

      // Both fields are final, so an instance always refers to the views it was bound with.
      return new ActionBarPanelActionsBinding((RelativeLayout) rootView, tvActionPainel);
    }
    // The message uses the resource's full name rather than its numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
