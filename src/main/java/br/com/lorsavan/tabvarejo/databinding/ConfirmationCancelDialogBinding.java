/*
 * Gives typed access to the ten text views of the confirmation_cancel_dialog layout, all under a
 * LinearLayout root. The inflate methods inflate the layout and pass its root to bind. bind finds
 * each text view in a fixed order and either throws, naming the first missing id, or constructs
 * the binding. Every public field is final and non-null once an instance exists, and getRoot
 * returns the LinearLayout at the top of the tree.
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

public final class ConfirmationCancelDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnCancel and btnConfirm are typed TextView, not Button; a Button with these ids also fits
   * because Button extends TextView.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView cardNumberTxt;

  @NonNull
  public final TextView confirmationCancelDialogTitleTxt;

  @NonNull
  public final TextView dateTxt;

  @NonNull
  public final TextView flagTxt;

  @NonNull
  public final TextView nsuTxt;

  @NonNull
  public final TextView paymentTypeTxt;

  @NonNull
  public final TextView statusTxt;

  @NonNull
  public final TextView valueTxt;

  private ConfirmationCancelDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull TextView cardNumberTxt,
      @NonNull TextView confirmationCancelDialogTitleTxt, @NonNull TextView dateTxt,
      @NonNull TextView flagTxt, @NonNull TextView nsuTxt, @NonNull TextView paymentTypeTxt,
      @NonNull TextView statusTxt, @NonNull TextView valueTxt) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.cardNumberTxt = cardNumberTxt;
    this.confirmationCancelDialogTitleTxt = confirmationCancelDialogTitleTxt;
    this.dateTxt = dateTxt;
    this.flagTxt = flagTxt;
    this.nsuTxt = nsuTxt;
    this.paymentTypeTxt = paymentTypeTxt;
    this.statusTxt = statusTxt;
    this.valueTxt = valueTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmationCancelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot to the view
    // hierarchy where it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmationCancelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; attaching is done separately, so bind receives
    // the inflated view and not the parent.
    View root = inflater.inflate(R.layout.confirmation_cancel_dialog, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if every view but nsuTxt is found, the block is left with id equal to R.id.nsuTxt,
   * and the thrown message ends with the resource name for id/nsuTxt. paymentTypeTxt, statusTxt
   * and valueTxt are then never looked up.
   */
  @NonNull
  public static ConfirmationCancelDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cardNumberTxt;
      TextView cardNumberTxt = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberTxt == null) {
        break missingId;
      }

      id = R.id.confirmationCancelDialogTitleTxt;
      TextView confirmationCancelDialogTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (confirmationCancelDialogTitleTxt == null) {
        break missingId;
      }

      id = R.id.dateTxt;
      TextView dateTxt = ViewBindings.findChildViewById(rootView, id);
      if (dateTxt == null) {
        break missingId;
      }

      id = R.id.flagTxt;
      TextView flagTxt = ViewBindings.findChildViewById(rootView, id);
      if (flagTxt == null) {
        break missingId;
      }

      id = R.id.nsuTxt;
      TextView nsuTxt = ViewBindings.findChildViewById(rootView, id);
      if (nsuTxt == null) {
        break missingId;
      }

      id = R.id.paymentTypeTxt;
      TextView paymentTypeTxt = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeTxt == null) {
        break missingId;
      }

      id = R.id.statusTxt;
      TextView statusTxt = ViewBindings.findChildViewById(rootView, id);
      if (statusTxt == null) {
        break missingId;
      }

      id = R.id.valueTxt;
      TextView valueTxt = ViewBindings.findChildViewById(rootView, id);
      if (valueTxt == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all ten lookups succeed, and it throws
      // ClassCastException if the layout's root has another type.
      return new ConfirmationCancelDialogBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          cardNumberTxt, confirmationCancelDialogTitleTxt, dateTxt, flagTxt, nsuTxt, paymentTypeTxt,
          statusTxt, valueTxt);
    }
    // Reached only through a break, with id still holding the last id that was tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
