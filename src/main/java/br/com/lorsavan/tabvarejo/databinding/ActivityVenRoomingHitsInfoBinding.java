/*
 * Gives typed access to the five TextViews of the activity_ven_rooming_hits_info layout, whose
 * root must be a LinearLayout. Either inflate overload builds the layout and passes the root to
 * bind, which looks up each id in turn. bind builds the object only when all five views are
 * present and otherwise throws with the first missing id. Instances keep their references fixed
 * after construction.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class ActivityVenRoomingHitsInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGlobalCode;

  @NonNull
  public final TextView tvGuestName;

  @NonNull
  public final TextView tvRoomNumber;

  @NonNull
  public final TextView tvfederalRegistrationNumber;

  @NonNull
  public final TextView tvidentificationCard;

  /**
   * Private, so bind is the only way to build an instance, and every field it receives has already
   * been checked for null.
   */
  private ActivityVenRoomingHitsInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvGlobalCode, @NonNull TextView tvGuestName, @NonNull TextView tvRoomNumber,
      @NonNull TextView tvfederalRegistrationNumber, @NonNull TextView tvidentificationCard) {
    this.rootView = rootView;
    this.tvGlobalCode = tvGlobalCode;
    this.tvGuestName = tvGuestName;
    this.tvRoomNumber = tvRoomNumber;
    this.tvfederalRegistrationNumber = tvfederalRegistrationNumber;
    this.tvidentificationCard = tvidentificationCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVenRoomingHitsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVenRoomingHitsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attaching off always returns the inflated root itself. The parent argument
    // only supplies layout params, and addView does the attaching when asked; that path requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_ven_rooming_hits_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVenRoomingHitsInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports its id.
    int id;
    // The lookups run in field order and stop at the first miss. If tvRoomNumber and
    // tvidentificationCard were both absent, the message would name only tvRoomNumber.
    missingId: {
      id = R.id.tvGlobalCode;
      // Only the children of rootView and their descendants are searched. A view under this id
      // that is not a TextView throws ClassCastException at this assignment.
      TextView tvGlobalCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGlobalCode == null) {
        break missingId;
      }

      id = R.id.tvGuestName;
      TextView tvGuestName = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestName == null) {
        break missingId;
      }

      id = R.id.tvRoomNumber;
      TextView tvRoomNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomNumber == null) {
        break missingId;
      }

      id = R.id.tvfederalRegistrationNumber;
      TextView tvfederalRegistrationNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvfederalRegistrationNumber == null) {
        break missingId;
      }

      id = R.id.tvidentificationCard;
      TextView tvidentificationCard = ViewBindings.findChildViewById(rootView, id);
      if (tvidentificationCard == null) {
        break missingId;
      }

      // The cast to LinearLayout happens after all lookups, so a root of another class fails here
      // with ClassCastException.
      return new ActivityVenRoomingHitsInfoBinding((LinearLayout) rootView, tvGlobalCode,
          tvGuestName, tvRoomNumber, tvfederalRegistrationNumber, tvidentificationCard);
    }
    // The id is turned into its resource name so the message reads as <package>:id/name rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
