/*
 * Gives typed access to the views of the vend_merge_order layout. inflate builds the tree from
 * that layout and hands it to bind. bind looks up nine required child views by id in a fixed order
 * and throws at the first one not found. Only a complete set reaches the private constructor,
 * which fills the final fields once. getRoot returns the LinearLayout at the top.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class VendMergeOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like each public field below, final and non-null once an instance exists, since bind only
   * constructs after every lookup succeeds.
   */
  @NonNull
  public final Button ButtonAdd;

  @NonNull
  public final TextView TextOrderName;

  @NonNull
  public final Button buttonContinuar;

  @NonNull
  public final Button buttonDesistir;

  @NonNull
  public final EditText editTextNull;

  @NonNull
  public final EditText editTextValue;

  @NonNull
  public final ListView listViewMergeOrders;

  @NonNull
  public final TextView textViewSubTitle;

  @NonNull
  public final TextView textViewTitle;

  private VendMergeOrderBinding(@NonNull LinearLayout rootView, @NonNull Button ButtonAdd,
      @NonNull TextView TextOrderName, @NonNull Button buttonContinuar, @NonNull Button buttonDesistir,
      @NonNull EditText editTextNull, @NonNull EditText editTextValue,
      @NonNull ListView listViewMergeOrders, @NonNull TextView textViewSubTitle,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.ButtonAdd = ButtonAdd;
    this.TextOrderName = TextOrderName;
    this.buttonContinuar = buttonContinuar;
    this.buttonDesistir = buttonDesistir;
    this.editTextNull = editTextNull;
    this.editTextValue = editTextValue;
    this.listViewMergeOrders = listViewMergeOrders;
    this.textViewSubTitle = textViewSubTitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VendMergeOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VendMergeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the inflated view, not the parent, is what gets bound.
    // parent is still passed so the root gets LayoutParams of the parent's type.
    View root = inflater.inflate(R.layout.vend_merge_order, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VendMergeOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out to the error code below. id is set before each lookup so that,
    // after a break, it names the view that was not found.
    missingId: {
      // Lookups stop at the first miss. For example, if editTextValue is absent, the first five
      // succeed, id stays R.id.editTextValue, and the last three are skipped.
      id = R.id.ButtonAdd;
      Button ButtonAdd = ViewBindings.findChildViewById(rootView, id);
      if (ButtonAdd == null) {
        break missingId;
      }

      id = R.id.TextOrderName;
      TextView TextOrderName = ViewBindings.findChildViewById(rootView, id);
      if (TextOrderName == null) {
        break missingId;
      }

      id = R.id.buttonContinuar;
      Button buttonContinuar = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinuar == null) {
        break missingId;
      }

      id = R.id.buttonDesistir;
      Button buttonDesistir = ViewBindings.findChildViewById(rootView, id);
      if (buttonDesistir == null) {
        break missingId;
      }

      id = R.id.editTextNull;
      EditText editTextNull = ViewBindings.findChildViewById(rootView, id);
      if (editTextNull == null) {
        break missingId;
      }

      id = R.id.editTextValue;
      EditText editTextValue = ViewBindings.findChildViewById(rootView, id);
      if (editTextValue == null) {
        break missingId;
      }

      id = R.id.listViewMergeOrders;
      ListView listViewMergeOrders = ViewBindings.findChildViewById(rootView, id);
      if (listViewMergeOrders == null) {
        break missingId;
      }

      id = R.id.textViewSubTitle;
      TextView textViewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a LinearLayout, even after all
      // nine views were found.
      return new VendMergeOrderBinding((LinearLayout) rootView, ButtonAdd, TextOrderName,
          buttonContinuar, buttonDesistir, editTextNull, editTextValue, listViewMergeOrders,
          textViewSubTitle, textViewTitle);
    }
    // Turns the numeric id into its resource name for the message. The exception is unchecked and
    // also reaches callers of inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
