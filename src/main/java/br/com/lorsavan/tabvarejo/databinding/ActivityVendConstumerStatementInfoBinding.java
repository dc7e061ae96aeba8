/*
 * Binds the activity_vend_constumer_statement_info layout to five typed TextView references under
 * a LinearLayout root. Callers either call inflate, which builds the view tree and passes its root
 * to bind, or call bind directly on a tree that is already inflated. bind resolves every id once
 * and hands the views to the private constructor, so each public field is set exactly once and
 * never changes afterwards. A missing id stops binding with an exception instead of leaving a null
 * field.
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

public final class ActivityVendConstumerStatementInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStatementAmount;

  @NonNull
  public final TextView tvStatementBalance;

  @NonNull
  public final TextView tvStatementCode;

  @NonNull
  public final TextView tvStatementDate;

  @NonNull
  public final TextView tvStatementDescription;

  private ActivityVendConstumerStatementInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvStatementAmount, @NonNull TextView tvStatementBalance,
      @NonNull TextView tvStatementCode, @NonNull TextView tvStatementDate,
      @NonNull TextView tvStatementDescription) {
    this.rootView = rootView;
    this.tvStatementAmount = tvStatementAmount;
    this.tvStatementBalance = tvStatementBalance;
    this.tvStatementCode = tvStatementCode;
    this.tvStatementDate = tvStatementDate;
    this.tvStatementDescription = tvStatementDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVendConstumerStatementInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root element's
    // own layout_ attributes are dropped; the caller must supply params when it later adds the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVendConstumerStatementInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent is used only to build the root's layout params.
    // Attaching separately below means bind always receives the layout's own root. If
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_vend_constumer_statement_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVendConstumerStatementInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before the null check, so a break leaves id holding the
    // first absent id in lookup order. Example: if tvStatementCode is absent, amount and balance
    // are found, the third check breaks, those two views are discarded, and the message below
    // names tvStatementCode.
    missingId: {
      id = R.id.tvStatementAmount;
      TextView tvStatementAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvStatementAmount == null) {
        break missingId;
      }

      id = R.id.tvStatementBalance;
      TextView tvStatementBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvStatementBalance == null) {
        break missingId;
      }

      id = R.id.tvStatementCode;
      TextView tvStatementCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStatementCode == null) {
        break missingId;
      }

      id = R.id.tvStatementDate;
      TextView tvStatementDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStatementDate == null) {
        break missingId;
      }

      id = R.id.tvStatementDescription;
      TextView tvStatementDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvStatementDescription == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ActivityVendConstumerStatementInfoBinding((LinearLayout) rootView,
          tvStatementAmount, tvStatementBalance, tvStatementCode, tvStatementDate,
          tvStatementDescription);
    }
    // getResourceName returns the package:type/entry form, so the message carries the fully
    // qualified id name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
