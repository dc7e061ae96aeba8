/*
 * Binds the seat-group switch action-bar layout. inflate creates the RelativeLayout tree, and bind
 * finds the switchSeatGroup SwitchButton among its descendants. bind returns a binding holding the
 * root and the switch, or throws a NullPointerException with the ID's resource name when the
 * switch is absent.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.design.SwitchButton;

public final class ActionBarSwitchSeatGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchButton switchSeatGroup;

  private ActionBarSwitchSeatGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchButton switchSeatGroup) {
    this.rootView = rootView;
    this.switchSeatGroup = switchSeatGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarSwitchSeatGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root has no layout parameters from a container until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarSwitchSeatGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.action_bar_switch_seat_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarSwitchSeatGroupBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets the single failure path at its end report whichever ID was being
    // looked up when the break happened. Success returns from inside the block.
    missingId: {
      id = R.id.switchSeatGroup;
      SwitchButton switchSeatGroup = ViewBindings.findChildViewById(rootView, id);
      if (switchSeatGroup == null) {
        break missingId;
      }

      return new ActionBarSwitchSeatGroupBinding((RelativeLayout) rootView, switchSeatGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
