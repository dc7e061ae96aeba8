/*
 * Binds the activity_report_invoice_status layout: a LinearLayout root holding a toolbar row, a
 * print button, a swipe-to-refresh invoice list, a note, and count and amount text views for three
 * groups. bind looks up all fifteen child views by ID in a fixed order and passes them with the
 * root to the private constructor, so a built instance has no null field. If any lookup fails,
 * construction stops with a NullPointerException naming the first missing ID, and no later lookup
 * is tried.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class ActivityReportInvoiceStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LayoutToolBar;

  @NonNull
  public final Button btnPrint;

  @NonNull
  public final ListView listViewInvoice;

  @NonNull
  public final RelativeLayout rlayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvBalcony;

  @NonNull
  public final TextView tvBalconyAmount;

  @NonNull
  public final TextView tvBalconyCount;

  @NonNull
  public final TextView tvDelivery;

  @NonNull
  public final TextView tvDeliveryAmount;

  @NonNull
  public final TextView tvDeliveryCount;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvTable;

  @NonNull
  public final TextView tvTableAmount;

  @NonNull
  public final TextView tvTableCount;

  /**
   * Private, so instances come only from bind, which ensures every argument was found in the tree
   * before this runs.
   */
  private ActivityReportInvoiceStatusBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LayoutToolBar, @NonNull Button btnPrint,
      @NonNull ListView listViewInvoice, @NonNull RelativeLayout rlayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvBalcony,
      @NonNull TextView tvBalconyAmount, @NonNull TextView tvBalconyCount,
      @NonNull TextView tvDelivery, @NonNull TextView tvDeliveryAmount,
      @NonNull TextView tvDeliveryCount, @NonNull TextView tvNote, @NonNull TextView tvTable,
      @NonNull TextView tvTableAmount, @NonNull TextView tvTableCount) {
    this.rootView = rootView;
    this.LayoutToolBar = LayoutToolBar;
    this.btnPrint = btnPrint;
    this.listViewInvoice = listViewInvoice;
    this.rlayout = rlayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvBalcony = tvBalcony;
    this.tvBalconyAmount = tvBalconyAmount;
    this.tvBalconyCount = tvBalconyCount;
    this.tvDelivery = tvDelivery;
    this.tvDeliveryAmount = tvDeliveryAmount;
    this.tvDeliveryCount = tvDeliveryCount;
    this.tvNote = tvNote;
    this.tvTable = tvTable;
    this.tvTableAmount = tvTableAmount;
    this.tvTableCount = tvTableCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportInvoiceStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportInvoiceStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false and attaching happens through addView, so the tree is
    // inflated the same way either way. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_report_invoice_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportInvoiceStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. id is set before
    // each search, so at the jump it holds the ID that was not found.
    missingId: {
      id = R.id.LayoutToolBar;
      LinearLayout LayoutToolBar = ViewBindings.findChildViewById(rootView, id);
      if (LayoutToolBar == null) {
        break missingId;
      }

      id = R.id.btnPrint;
      Button btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.listViewInvoice;
      ListView listViewInvoice = ViewBindings.findChildViewById(rootView, id);
      if (listViewInvoice == null) {
        break missingId;
      }

      id = R.id.rlayout;
      RelativeLayout rlayout = ViewBindings.findChildViewById(rootView, id);
      if (rlayout == null) {
        break missingId;
      }

      // Looked up by swipe_refresh_layout, so if this view is missing the message names that ID
      // rather than the field.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvBalcony;
      TextView tvBalcony = ViewBindings.findChildViewById(rootView, id);
      if (tvBalcony == null) {
        break missingId;
      }

      id = R.id.tvBalconyAmount;
      TextView tvBalconyAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBalconyAmount == null) {
        break missingId;
      }

      id = R.id.tvBalconyCount;
      TextView tvBalconyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBalconyCount == null) {
        break missingId;
      }

      id = R.id.tvDelivery;
      TextView tvDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvDelivery == null) {
        break missingId;
      }

      id = R.id.tvDeliveryAmount;
      TextView tvDeliveryAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryAmount == null) {
        break missingId;
      }

      id = R.id.tvDeliveryCount;
      TextView tvDeliveryCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryCount == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvTable;
      TextView tvTable = ViewBindings.findChildViewById(rootView, id);
      if (tvTable == null) {
        break missingId;
      }

      id = R.id.tvTableAmount;
      TextView tvTableAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTableAmount == null) {
        break missingId;
      }

      id = R.id.tvTableCount;
      TextView tvTableCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTableCount == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The argument order must match the
      // constructor's parameters, and many of them share the TextView type, so a swap would
      // compile yet bind the wrong views to the fields.
      return new ActivityReportInvoiceStatusBinding((LinearLayout) rootView, LayoutToolBar,
          btnPrint, listViewInvoice, rlayout, swipeRefreshLayout, tvBalcony, tvBalconyAmount,
          tvBalconyCount, tvDelivery, tvDeliveryAmount, tvDeliveryCount, tvNote, tvTable,
          tvTableAmount, tvTableCount);
    }
    // getResourceName gives the full package:type/entry form. For example, if only tvNote is
    // absent, the first eleven lookups pass, id is left at R.id.tvNote, and the message ends in
    // 'id/tvNote'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
