/*
 * Binds the seat-number action-bar layout. inflate builds the tree, and bind collects the seat
 * description and seat number text views from under the root. bind returns them with the root or
 * throws with the first missing ID. Unlike the other lookups, menulayoutSeatNumber is the root
 * RelativeLayout itself, so rootView and that field are the same object.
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

public final class ActionBarSeatNumberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout menulayoutSeatNumber;

  @NonNull
  public final TextView textViewSeatDescription;

  @NonNull
  public final TextView textviewSeatNumber;

  /**
   * Private, so instances come only from bind.
   */
  private ActionBarSeatNumberBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout menulayoutSeatNumber, @NonNull TextView textViewSeatDescription,
      @NonNull TextView textviewSeatNumber) {
    this.rootView = rootView;
    this.menulayoutSeatNumber = menulayoutSeatNumber;
    this.textViewSeatDescription = textViewSeatDescription;
    this.textviewSeatNumber = textviewSeatNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarSeatNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarSeatNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.action_bar_seat_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarSeatNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken before any lookup and without an ID, so id is still unassigned here. Every break
      // below happens after id has been set, which keeps id definitely assigned when the message
      // is built.
      RelativeLayout menulayoutSeatNumber = (RelativeLayout) rootView;

      id = R.id.text_view_seat_description;
      TextView textViewSeatDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeatDescription == null) {
        break missingId;
      }

      // Reached only after the description view is found. If this view is missing, the exception
      // names textview_seat_number.
      id = R.id.textview_seat_number;
      TextView textviewSeatNumber = ViewBindings.findChildViewById(rootView, id);
      if (textviewSeatNumber == null) {
        break missingId;
      }

      return new ActionBarSeatNumberBinding((RelativeLayout) rootView, menulayoutSeatNumber,
          textViewSeatDescription, textviewSeatNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
