/*
 * Holds the seven TextViews of the report_invoice_status_info layout, whose root is a
 * LinearLayout, as final typed fields. inflate builds the view tree and hands its root to bind,
 * and bind can also be called directly on a view inflated elsewhere. Every child is looked up by
 * id in a fixed order. The first one not found aborts binding with a NullPointerException carrying
 * its resource name, so an instance is either complete or never created.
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

public final class ReportInvoiceStatusInfoBinding implements ViewBinding {
  /**
   * Unlike the TextViews, the LinearLayout root is not public and is reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvInvoiceAmount;

  @NonNull
  public final TextView tvInvoiceDeliveryOrderId;

  @NonNull
  public final TextView tvInvoiceDescription;

  @NonNull
  public final TextView tvInvoiceModuloId;

  @NonNull
  public final TextView tvInvoiceOpenDate;

  @NonNull
  public final TextView tvInvoiceStatus;

  @NonNull
  public final TextView tvInvoiceTableId;

  /**
   * Private: instances come only from bind, which passes views it has already checked for null.
   */
  private ReportInvoiceStatusInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvInvoiceAmount, @NonNull TextView tvInvoiceDeliveryOrderId,
      @NonNull TextView tvInvoiceDescription, @NonNull TextView tvInvoiceModuloId,
      @NonNull TextView tvInvoiceOpenDate, @NonNull TextView tvInvoiceStatus,
      @NonNull TextView tvInvoiceTableId) {
    this.rootView = rootView;
    this.tvInvoiceAmount = tvInvoiceAmount;
    this.tvInvoiceDeliveryOrderId = tvInvoiceDeliveryOrderId;
    this.tvInvoiceDescription = tvInvoiceDescription;
    this.tvInvoiceModuloId = tvInvoiceModuloId;
    this.tvInvoiceOpenDate = tvInvoiceOpenDate;
    this.tvInvoiceStatus = tvInvoiceStatus;
    this.tvInvoiceTableId = tvInvoiceTableId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportInvoiceStatusInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportInvoiceStatusInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Callers passing attachToParent true must also
    // pass a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.report_invoice_status_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportInvoiceStatusInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip straight to the error path. id is set before
    // each lookup, so it always names the view that was not found.
    missingId: {
      id = R.id.tvInvoiceAmount;
      TextView tvInvoiceAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceAmount == null) {
        break missingId;
      }

      id = R.id.tvInvoiceDeliveryOrderId;
      TextView tvInvoiceDeliveryOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceDeliveryOrderId == null) {
        break missingId;
      }

      id = R.id.tvInvoiceDescription;
      TextView tvInvoiceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceDescription == null) {
        break missingId;
      }

      id = R.id.tvInvoiceModuloId;
      TextView tvInvoiceModuloId = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceModuloId == null) {
        break missingId;
      }

      id = R.id.tvInvoiceOpenDate;
      TextView tvInvoiceOpenDate = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceOpenDate == null) {
        break missingId;
      }

      id = R.id.tvInvoiceStatus;
      TextView tvInvoiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceStatus == null) {
        break missingId;
      }

      id = R.id.tvInvoiceTableId;
      TextView tvInvoiceTableId = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceTableId == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast requires the layout's root
      // to be a LinearLayout.
      return new ReportInvoiceStatusInfoBinding((LinearLayout) rootView, tvInvoiceAmount,
          tvInvoiceDeliveryOrderId, tvInvoiceDescription, tvInvoiceModuloId, tvInvoiceOpenDate,
          tvInvoiceStatus, tvInvoiceTableId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, for example one ending in
    // id/tvInvoiceStatus when only that view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
