/*
 * Binds the activity_vend_delivery_search layout to a LinearLayout root with four search
 * EditTexts, an ImageView, the list_empty TextView and two ListViews. inflate builds the tree and
 * passes its root to bind, and bind finds each of the eight child ids in turn before it calls the
 * private constructor. The fields are final and non-null, so they refer to the same views for as
 * long as the binding exists. If any id is missing, bind throws an exception that names it.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityVendDeliverySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four EditText fields share one type, so their order in the constructor call inside bind
   * must match the parameter list. A mismatch compiles but wires one search box to another's
   * field.
   */
  @NonNull
  public final EditText etSearchByCourier;

  @NonNull
  public final EditText etSearchByName;

  @NonNull
  public final EditText etSearchByPhone;

  @NonNull
  public final EditText etSearchBySequence;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView listEmpty;

  /**
   * listViewOrders and listViewOrdersOld are distinct ids and distinct ListView instances; the
   * binding itself sets no adapter on either.
   */
  @NonNull
  public final ListView listViewOrders;

  @NonNull
  public final ListView listViewOrdersOld;

  private ActivityVendDeliverySearchBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearchByCourier, @NonNull EditText etSearchByName,
      @NonNull EditText etSearchByPhone, @NonNull EditText etSearchBySequence,
      @NonNull ImageView imageView1, @NonNull TextView listEmpty, @NonNull ListView listViewOrders,
      @NonNull ListView listViewOrdersOld) {
    this.rootView = rootView;
    this.etSearchByCourier = etSearchByCourier;
    this.etSearchByName = etSearchByName;
    this.etSearchByPhone = etSearchByPhone;
    this.etSearchBySequence = etSearchBySequence;
    this.imageView1 = imageView1;
    this.listEmpty = listEmpty;
    this.listViewOrders = listViewOrders;
    this.listViewOrdersOld = listViewOrdersOld;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVendDeliverySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater ignores the root's layout_ attributes, so layout params must
    // come from whoever adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVendDeliverySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and then attached by hand only on request; a true
    // attachToParent needs a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_vend_delivery_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVendDeliverySearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each null check, so the first missing view in order ends the block with its
    // id. Example: if etSearchByPhone is missing, the courier and name fields are found and
    // discarded, the third check breaks, and the message names etSearchByPhone.
    missingId: {
      id = R.id.etSearchByCourier;
      EditText etSearchByCourier = ViewBindings.findChildViewById(rootView, id);
      if (etSearchByCourier == null) {
        break missingId;
      }

      id = R.id.etSearchByName;
      EditText etSearchByName = ViewBindings.findChildViewById(rootView, id);
      if (etSearchByName == null) {
        break missingId;
      }

      id = R.id.etSearchByPhone;
      EditText etSearchByPhone = ViewBindings.findChildViewById(rootView, id);
      if (etSearchByPhone == null) {
        break missingId;
      }

      id = R.id.etSearchBySequence;
      EditText etSearchBySequence = ViewBindings.findChildViewById(rootView, id);
      if (etSearchBySequence == null) {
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

      id = R.id.listViewOrders;
      ListView listViewOrders = ViewBindings.findChildViewById(rootView, id);
      if (listViewOrders == null) {
        break missingId;
      }

      id = R.id.listViewOrdersOld;
      ListView listViewOrdersOld = ViewBindings.findChildViewById(rootView, id);
      if (listViewOrdersOld == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ActivityVendDeliverySearchBinding((LinearLayout) rootView, etSearchByCourier,
          etSearchByName, etSearchByPhone, etSearchBySequence, imageView1, listEmpty,
          listViewOrders, listViewOrdersOld);
    }
    // The saved id is turned into its package:type/entry resource name so the NullPointerException
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
