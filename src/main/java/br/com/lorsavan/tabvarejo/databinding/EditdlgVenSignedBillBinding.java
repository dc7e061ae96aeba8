/*
 * Gives typed, non-null access to the twelve required views of the editdlg_ven_signed_bill layout,
 * whose root must be a LinearLayout. The inflate overloads build the tree from that layout and
 * pass its root to bind. bind can also be called on a tree inflated elsewhere. bind looks up each
 * id in turn and stops at the first one missing, throwing with that id's resource name, so a
 * returned instance never holds a null field.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class EditdlgVenSignedBillBinding implements ViewBinding {
  /**
   * Root of the layout. getRoot returns it, and it is the view a caller adds to a dialog or
   * parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearchCustomer;

  @NonNull
  public final Button buttonContinuar;

  @NonNull
  public final Button buttonVoltar;

  @NonNull
  public final EditText editTextSignedBillNameOrPhoneOrId;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ListView listViewSignedBillCustomers;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textViewIdCard;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewSignedBillNameOrPhoneOrId;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private. bind calls it only after every argument has been found non-null.
   */
  private EditdlgVenSignedBillBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSearchCustomer, @NonNull Button buttonContinuar,
      @NonNull Button buttonVoltar, @NonNull EditText editTextSignedBillNameOrPhoneOrId,
      @NonNull ImageView imageView1, @NonNull ListView listViewSignedBillCustomers,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textViewIdCard,
      @NonNull TextView textViewMessage, @NonNull TextView textViewSignedBillNameOrPhoneOrId,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.btnSearchCustomer = btnSearchCustomer;
    this.buttonContinuar = buttonContinuar;
    this.buttonVoltar = buttonVoltar;
    this.editTextSignedBillNameOrPhoneOrId = editTextSignedBillNameOrPhoneOrId;
    this.imageView1 = imageView1;
    this.listViewSignedBillCustomers = listViewSignedBillCustomers;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textViewIdCard = textViewIdCard;
    this.textViewMessage = textViewMessage;
    this.textViewSignedBillNameOrPhoneOrId = textViewSignedBillNameOrPhoneOrId;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditdlgVenSignedBillBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditdlgVenSignedBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself. parent is
    // used only to derive LayoutParams.
    View root = inflater.inflate(R.layout.editdlg_ven_signed_bill, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditdlgVenSignedBillBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved so the error path can name the view that was not found.
    int id;
    missingId: {
      id = R.id.btnSearchCustomer;
      Button btnSearchCustomer = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchCustomer == null) {
        break missingId;
      }

      id = R.id.buttonContinuar;
      Button buttonContinuar = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinuar == null) {
        break missingId;
      }

      id = R.id.buttonVoltar;
      Button buttonVoltar = ViewBindings.findChildViewById(rootView, id);
      if (buttonVoltar == null) {
        break missingId;
      }

      id = R.id.editTextSignedBillNameOrPhoneOrId;
      // The variable type fixes the expected class. A view of another type under this id fails
      // with a ClassCastException, not a null.
      EditText editTextSignedBillNameOrPhoneOrId = ViewBindings.findChildViewById(rootView, id);
      if (editTextSignedBillNameOrPhoneOrId == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.listViewSignedBillCustomers;
      // Order matters for reporting. If both listViewSignedBillCustomers and textViewTitle are
      // absent, this earlier lookup breaks first and the message names
      // listViewSignedBillCustomers.
      ListView listViewSignedBillCustomers = ViewBindings.findChildViewById(rootView, id);
      if (listViewSignedBillCustomers == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textViewIdCard;
      TextView textViewIdCard = ViewBindings.findChildViewById(rootView, id);
      if (textViewIdCard == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewSignedBillNameOrPhoneOrId;
      TextView textViewSignedBillNameOrPhoneOrId = ViewBindings.findChildViewById(rootView, id);
      if (textViewSignedBillNameOrPhoneOrId == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // All twelve views were found. Casting rootView to LinearLayout throws a ClassCastException
      // if the layout root has another type.
      return new EditdlgVenSignedBillBinding((LinearLayout) rootView, btnSearchCustomer,
          buttonContinuar, buttonVoltar, editTextSignedBillNameOrPhoneOrId, imageView1,
          listViewSignedBillCustomers, textView2, textView3, textViewIdCard, textViewMessage,
          textViewSignedBillNameOrPhoneOrId, textViewTitle);
    }
    // Converts the failing numeric id back to its resource name, for example one ending in
    // ":id/btnSearchCustomer".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time, so the object is never constructed with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
