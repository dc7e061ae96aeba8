/*
 * Holds typed references to the views with ids in the editdlg_ven_customer_list layout, so callers
 * don't have to look each one up. Callers get an instance from inflate, which builds the view tree
 * and hands it to bind, or they call bind on a tree they already have. bind checks each expected
 * id in a fixed order. It either returns a filled instance or throws, naming the first id it could
 * not find. The root must be a LinearLayout, and getRoot returns it as that type. All fields are
 * final and set once in the private constructor, so an instance never changes which views it
 * points to.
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

/**
 * Instances exist only through bind, because the constructor is private, so every reference a
 * caller reads has already passed bind's null checks.
 */
public final class EditdlgVenCustomerListBinding implements ViewBinding {
  /**
   * Top of the tree passed to bind. It is private and reached only through getRoot, which returns
   * it as a LinearLayout rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearchCustomer;

  @NonNull
  public final Button buttonCadastrar;

  @NonNull
  public final Button buttonContinuar;

  @NonNull
  public final Button buttonVoltar;

  @NonNull
  public final EditText editTextCustomerNameOrPhoneOrId;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ListView listViewCustomersList;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textViewCustomerSelected;

  @NonNull
  public final TextView textViewIdCard;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewSignedBillNameOrPhoneOrId;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Stores the views exactly as given and checks nothing itself. It relies on bind having broken
   * out on any null before it gets here.
   */
  private EditdlgVenCustomerListBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSearchCustomer, @NonNull Button buttonCadastrar,
      @NonNull Button buttonContinuar, @NonNull Button buttonVoltar,
      @NonNull EditText editTextCustomerNameOrPhoneOrId, @NonNull ImageView imageView1,
      @NonNull ListView listViewCustomersList, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textViewCustomerSelected,
      @NonNull TextView textViewIdCard, @NonNull TextView textViewMessage,
      @NonNull TextView textViewSignedBillNameOrPhoneOrId, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.btnSearchCustomer = btnSearchCustomer;
    this.buttonCadastrar = buttonCadastrar;
    this.buttonContinuar = buttonContinuar;
    this.buttonVoltar = buttonVoltar;
    this.editTextCustomerNameOrPhoneOrId = editTextCustomerNameOrPhoneOrId;
    this.imageView1 = imageView1;
    this.listViewCustomersList = listViewCustomersList;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textViewCustomerSelected = textViewCustomerSelected;
    this.textViewIdCard = textViewIdCard;
    this.textViewMessage = textViewMessage;
    this.textViewSignedBillNameOrPhoneOrId = textViewSignedBillNameOrPhoneOrId;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Narrows the return type declared by ViewBinding to LinearLayout, which holds because bind cast
   * the root to that type before constructing.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so nothing is attached and the caller must place the returned
   * root into a container itself.
   */
  @NonNull
  public static EditdlgVenCustomerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditdlgVenCustomerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below. When attaching,
    // LayoutInflater returns the parent instead of the new root, and bind would then search the
    // wrong tree.
    View root = inflater.inflate(R.layout.editdlg_ven_customer_list, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, because it is
    // dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any View, but the final cast needs the root to be a LinearLayout, and all fourteen ids
   * below must exist beneath it.
   */
  @NonNull
  public static EditdlgVenCustomerListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is reassigned just before each lookup, so after a break it holds exactly the id that
    // failed. For example, if buttonVoltar and textViewTitle were both absent, the checks stop at
    // buttonVoltar, the fourth one, and textViewTitle is never tried.
    missingId: {
      id = R.id.btnSearchCustomer;
      // findChildViewById searches the views below rootView, so views nested inside inner layouts
      // are found as well.
      Button btnSearchCustomer = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchCustomer == null) {
        break missingId;
      }

      id = R.id.buttonCadastrar;
      Button buttonCadastrar = ViewBindings.findChildViewById(rootView, id);
      if (buttonCadastrar == null) {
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

      id = R.id.editTextCustomerNameOrPhoneOrId;
      EditText editTextCustomerNameOrPhoneOrId = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomerNameOrPhoneOrId == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.listViewCustomersList;
      ListView listViewCustomersList = ViewBindings.findChildViewById(rootView, id);
      if (listViewCustomersList == null) {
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

      id = R.id.textViewCustomerSelected;
      TextView textViewCustomerSelected = ViewBindings.findChildViewById(rootView, id);
      if (textViewCustomerSelected == null) {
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

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is some other kind of view.
      return new EditdlgVenCustomerListBinding((LinearLayout) rootView, btnSearchCustomer,
          buttonCadastrar, buttonContinuar, buttonVoltar, editTextCustomerNameOrPhoneOrId,
          imageView1, listViewCustomersList, textView2, textView3, textViewCustomerSelected,
          textViewIdCard, textViewMessage, textViewSignedBillNameOrPhoneOrId, textViewTitle);
    }
    // Turns the numeric id into its resource name so the message says which layout id is absent.
    // This is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException, so callers of inflate or bind
    // get no checked exception to handle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
