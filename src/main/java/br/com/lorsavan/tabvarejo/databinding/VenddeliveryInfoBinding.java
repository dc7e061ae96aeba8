/*
 * Binds the twelve child views of the venddelivery_info layout, whose root is a RelativeLayout:
 * two LinearLayouts and ten TextViews for a button label and for order details such as number,
 * customer, courier, schedule and address parts. Either inflate overload builds the tree and calls
 * bind. bind looks up each id in field order and throws on the first absent one; otherwise it
 * casts the root and returns an instance with every field set. Apart from its root layout
 * resource, VenddeliverysearchInfoBinding differs only by having no tvBtnLabel lookup.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class VenddeliveryInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final LinearLayout llBtnOrder;

  /**
   * The one field that VenddeliverysearchInfoBinding lacks, so code shared between the two layouts
   * cannot rely on it.
   */
  @NonNull
  public final TextView tvBtnLabel;

  @NonNull
  public final TextView tvOrderAddressCity;

  @NonNull
  public final TextView tvOrderAddressNeighborhood;

  @NonNull
  public final TextView tvOrderAddressNumber;

  @NonNull
  public final TextView tvOrderAddressStreet;

  @NonNull
  public final TextView tvOrderCourier;

  @NonNull
  public final TextView tvOrderCustomer;

  @NonNull
  public final TextView tvOrderIfood;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderScheduled;

  /**
   * Private, reached only from bind once every argument has been found; the argument order there
   * must match this parameter list.
   */
  private VenddeliveryInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutContainer, @NonNull LinearLayout llBtnOrder,
      @NonNull TextView tvBtnLabel, @NonNull TextView tvOrderAddressCity,
      @NonNull TextView tvOrderAddressNeighborhood, @NonNull TextView tvOrderAddressNumber,
      @NonNull TextView tvOrderAddressStreet, @NonNull TextView tvOrderCourier,
      @NonNull TextView tvOrderCustomer, @NonNull TextView tvOrderIfood,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvOrderScheduled) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.llBtnOrder = llBtnOrder;
    this.tvBtnLabel = tvBtnLabel;
    this.tvOrderAddressCity = tvOrderAddressCity;
    this.tvOrderAddressNeighborhood = tvOrderAddressNeighborhood;
    this.tvOrderAddressNumber = tvOrderAddressNumber;
    this.tvOrderAddressStreet = tvOrderAddressStreet;
    this.tvOrderCourier = tvOrderCourier;
    this.tvOrderCustomer = tvOrderCustomer;
    this.tvOrderIfood = tvOrderIfood;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderScheduled = tvOrderScheduled;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenddeliveryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenddeliveryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is the separate step below and needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.venddelivery_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from any source; it throws a NullPointerException naming the first missing id
   * in the lookup order below, even if later ids are missing too.
   */
  @NonNull
  public static VenddeliveryInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layoutContainer;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.llBtnOrder;
      LinearLayout llBtnOrder = ViewBindings.findChildViewById(rootView, id);
      if (llBtnOrder == null) {
        break missingId;
      }

      // This lookup has no counterpart in VenddeliverysearchInfoBinding; a root lacking tvBtnLabel
      // fails here.
      id = R.id.tvBtnLabel;
      TextView tvBtnLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnLabel == null) {
        break missingId;
      }

      id = R.id.tvOrderAddressCity;
      TextView tvOrderAddressCity = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAddressCity == null) {
        break missingId;
      }

      id = R.id.tvOrderAddressNeighborhood;
      TextView tvOrderAddressNeighborhood = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAddressNeighborhood == null) {
        break missingId;
      }

      id = R.id.tvOrderAddressNumber;
      TextView tvOrderAddressNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAddressNumber == null) {
        break missingId;
      }

      id = R.id.tvOrderAddressStreet;
      TextView tvOrderAddressStreet = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderAddressStreet == null) {
        break missingId;
      }

      id = R.id.tvOrderCourier;
      TextView tvOrderCourier = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCourier == null) {
        break missingId;
      }

      id = R.id.tvOrderCustomer;
      TextView tvOrderCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCustomer == null) {
        break missingId;
      }

      id = R.id.tvOrderIfood;
      TextView tvOrderIfood = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderIfood == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvOrderScheduled;
      TextView tvOrderScheduled = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderScheduled == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new VenddeliveryInfoBinding((RelativeLayout) rootView, layoutContainer, llBtnOrder,
          tvBtnLabel, tvOrderAddressCity, tvOrderAddressNeighborhood, tvOrderAddressNumber,
          tvOrderAddressStreet, tvOrderCourier, tvOrderCustomer, tvOrderIfood, tvOrderNumber,
          tvOrderScheduled);
    }
    // For example, a missing tvOrderCourier leaves id at R.id.tvOrderCourier, and getResourceName
    // turns it into the full resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
