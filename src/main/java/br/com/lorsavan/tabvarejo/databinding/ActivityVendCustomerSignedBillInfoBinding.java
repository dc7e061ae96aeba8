/*
 * Binds the activity_vend_customer_signed_bill_info layout to twenty child views under a
 * LinearLayout root: a header LinearLayout, an ImageView, a ListView and seventeen TextViews,
 * list_empty among them. inflate creates the tree and calls bind, which looks up each id once
 * within the given root and passes the results to the private constructor. Fields are final and
 * non-null, so a binding, once built, always exposes the same views. Several ids here, such as
 * LayoutHeader, imageView1, list_empty and tvData, share names with other layouts; because R.id
 * values are app-wide, the same integer is reused, and each lookup is scoped only by rootView.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class ActivityVendCustomerSignedBillInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The upper-case field name mirrors the id LayoutHeader exactly; it is not a type name.
   */
  @NonNull
  public final LinearLayout LayoutHeader;

  @NonNull
  public final ImageView imageView1;

  /**
   * Bound from the id list_empty; the field name is the camel-cased form of that id.
   */
  @NonNull
  public final TextView listEmpty;

  @NonNull
  public final ListView listViewSignedBillCustomersInfo;

  /**
   * tvAmountBalance and tvBalanceAmount are two separate ids bound to two separate views; their
   * names differ only in word order, so check which one is meant before writing to it.
   */
  @NonNull
  public final TextView tvAmountBalance;

  @NonNull
  public final TextView tvBalanceAmount;

  @NonNull
  public final TextView tvCodeNumber;

  @NonNull
  public final TextView tvCreditAmount;

  @NonNull
  public final TextView tvCreditLimit;

  /**
   * The spelling tvCustomertName matches the layout id used in bind; correcting the spelling in
   * only one place breaks the lookup or the field reference.
   */
  @NonNull
  public final TextView tvCustomertName;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvDateFilter;

  @NonNull
  public final TextView tvDebitAmount;

  @NonNull
  public final TextView tvDocFiscal;

  @NonNull
  public final TextView tvDocNumber;

  @NonNull
  public final TextView tvIdConsumidor;

  @NonNull
  public final TextView tvIdVenda;

  @NonNull
  public final TextView tvOperador;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvValor;

  /**
   * All TextView parameters share one type, so the argument order in the call inside bind must
   * match this list exactly. A swap still compiles but binds the wrong view to a field.
   */
  private ActivityVendCustomerSignedBillInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LayoutHeader, @NonNull ImageView imageView1, @NonNull TextView listEmpty,
      @NonNull ListView listViewSignedBillCustomersInfo, @NonNull TextView tvAmountBalance,
      @NonNull TextView tvBalanceAmount, @NonNull TextView tvCodeNumber,
      @NonNull TextView tvCreditAmount, @NonNull TextView tvCreditLimit,
      @NonNull TextView tvCustomertName, @NonNull TextView tvData, @NonNull TextView tvDateFilter,
      @NonNull TextView tvDebitAmount, @NonNull TextView tvDocFiscal,
      @NonNull TextView tvDocNumber, @NonNull TextView tvIdConsumidor, @NonNull TextView tvIdVenda,
      @NonNull TextView tvOperador, @NonNull TextView tvPhone, @NonNull TextView tvValor) {
    this.rootView = rootView;
    this.LayoutHeader = LayoutHeader;
    this.imageView1 = imageView1;
    this.listEmpty = listEmpty;
    this.listViewSignedBillCustomersInfo = listViewSignedBillCustomersInfo;
    this.tvAmountBalance = tvAmountBalance;
    this.tvBalanceAmount = tvBalanceAmount;
    this.tvCodeNumber = tvCodeNumber;
    this.tvCreditAmount = tvCreditAmount;
    this.tvCreditLimit = tvCreditLimit;
    this.tvCustomertName = tvCustomertName;
    this.tvData = tvData;
    this.tvDateFilter = tvDateFilter;
    this.tvDebitAmount = tvDebitAmount;
    this.tvDocFiscal = tvDocFiscal;
    this.tvDocNumber = tvDocNumber;
    this.tvIdConsumidor = tvIdConsumidor;
    this.tvIdVenda = tvIdVenda;
    this.tvOperador = tvOperador;
    this.tvPhone = tvPhone;
    this.tvValor = tvValor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVendCustomerSignedBillInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent makes the inflater ignore the root's layout_ attributes; the caller supplies
    // layout params when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVendCustomerSignedBillInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always unattached; parent only supplies layout params. When attachToParent is
    // true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_vend_customer_signed_bill_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVendCustomerSignedBillInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Twenty lookups run in declaration order, and each sets id before its null check. Example: if
    // tvDebitAmount, the thirteenth, is missing, the twelve views before it are found and dropped,
    // the break leaves id as R.id.tvDebitAmount, and any later missing ids go unreported until
    // this one is added.
    missingId: {
      id = R.id.LayoutHeader;
      LinearLayout LayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (LayoutHeader == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.list_empty;
      TextView listEmpty = ViewBindings.findChildViewById(rootView, id);
      if (listEmpty == null) {
        break missingId;
      }

      id = R.id.listViewSignedBillCustomersInfo;
      ListView listViewSignedBillCustomersInfo = ViewBindings.findChildViewById(rootView, id);
      if (listViewSignedBillCustomersInfo == null) {
        break missingId;
      }

      id = R.id.tvAmountBalance;
      TextView tvAmountBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountBalance == null) {
        break missingId;
      }

      id = R.id.tvBalanceAmount;
      TextView tvBalanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceAmount == null) {
        break missingId;
      }

      id = R.id.tvCodeNumber;
      TextView tvCodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeNumber == null) {
        break missingId;
      }

      id = R.id.tvCreditAmount;
      TextView tvCreditAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditAmount == null) {
        break missingId;
      }

      id = R.id.tvCreditLimit;
      TextView tvCreditLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditLimit == null) {
        break missingId;
      }

      id = R.id.tvCustomertName;
      TextView tvCustomertName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomertName == null) {
        break missingId;
      }

      id = R.id.tvData;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tvDateFilter;
      TextView tvDateFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvDateFilter == null) {
        break missingId;
      }

      id = R.id.tvDebitAmount;
      TextView tvDebitAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDebitAmount == null) {
        break missingId;
      }

      id = R.id.tvDocFiscal;
      TextView tvDocFiscal = ViewBindings.findChildViewById(rootView, id);
      if (tvDocFiscal == null) {
        break missingId;
      }

      id = R.id.tvDocNumber;
      TextView tvDocNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDocNumber == null) {
        break missingId;
      }

      id = R.id.tvIdConsumidor;
      TextView tvIdConsumidor = ViewBindings.findChildViewById(rootView, id);
      if (tvIdConsumidor == null) {
        break missingId;
      }

      id = R.id.tvIdVenda;
      TextView tvIdVenda = ViewBindings.findChildViewById(rootView, id);
      if (tvIdVenda == null) {
        break missingId;
      }

      id = R.id.tvOperador;
      TextView tvOperador = ViewBindings.findChildViewById(rootView, id);
      if (tvOperador == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvValor;
      TextView tvValor = ViewBindings.findChildViewById(rootView, id);
      if (tvValor == null) {
        break missingId;
      }

      // Construction is reached only after all twenty lookups return non-null; the cast then
      // requires a LinearLayout root, or it throws ClassCastException.
      return new ActivityVendCustomerSignedBillInfoBinding((LinearLayout) rootView, LayoutHeader,
          imageView1, listEmpty, listViewSignedBillCustomersInfo, tvAmountBalance, tvBalanceAmount,
          tvCodeNumber, tvCreditAmount, tvCreditLimit, tvCustomertName, tvData, tvDateFilter,
          tvDebitAmount, tvDocFiscal, tvDocNumber, tvIdConsumidor, tvIdVenda, tvOperador, tvPhone,
          tvValor);
    }
    // getResourceName turns the failing integer into its package:type/entry name, so the message
    // identifies the absent view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
