/*
 * Holds typed references to the views of the activity_vend_customer_signed_bill layout: a
 * LinearLayout root, a LinearLayout header, a search EditText, an ImageView, a ListView and six
 * TextViews plus list_empty. inflate builds the view tree and delegates to bind. bind resolves all
 * eleven child ids in a fixed order and passes them to the private constructor, and it is the only
 * path that creates an instance. Every field is final and checked non-null before construction, so
 * users can read any field without null checks, while a layout that lacks an id fails at bind
 * time.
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

public final class ActivityVendCustomerSignedBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field keeps the id's capitalised spelling exactly, so it begins with an upper-case letter;
   * renaming it requires renaming the layout id too.
   */
  @NonNull
  public final LinearLayout LayoutHeader;

  @NonNull
  public final EditText editTextSearchCustomerSignedBill;

  @NonNull
  public final ImageView imageView1;

  /**
   * This field is bound from the id list_empty: the field name drops the underscore and
   * camel-cases it, so a text search for list_empty only finds the lookup in bind.
   */
  @NonNull
  public final TextView listEmpty;

  @NonNull
  public final ListView listViewSignedBillCustomers;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvDocFiscal;

  @NonNull
  public final TextView tvIdConsumidor;

  @NonNull
  public final TextView tvIdVenda;

  @NonNull
  public final TextView tvOperador;

  @NonNull
  public final TextView tvValor;

  /**
   * Six parameters share the TextView type, so swapping two of them in the call inside bind would
   * still compile but would silently point fields at the wrong views.
   */
  private ActivityVendCustomerSignedBillBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LayoutHeader, @NonNull EditText editTextSearchCustomerSignedBill,
      @NonNull ImageView imageView1, @NonNull TextView listEmpty,
      @NonNull ListView listViewSignedBillCustomers, @NonNull TextView tvData,
      @NonNull TextView tvDocFiscal, @NonNull TextView tvIdConsumidor, @NonNull TextView tvIdVenda,
      @NonNull TextView tvOperador, @NonNull TextView tvValor) {
    this.rootView = rootView;
    this.LayoutHeader = LayoutHeader;
    this.editTextSearchCustomerSignedBill = editTextSearchCustomerSignedBill;
    this.imageView1 = imageView1;
    this.listEmpty = listEmpty;
    this.listViewSignedBillCustomers = listViewSignedBillCustomers;
    this.tvData = tvData;
    this.tvDocFiscal = tvDocFiscal;
    this.tvIdConsumidor = tvIdConsumidor;
    this.tvIdVenda = tvIdVenda;
    this.tvOperador = tvOperador;
    this.tvValor = tvValor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVendCustomerSignedBillBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored by the inflater, and the caller
    // must give the view layout params when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVendCustomerSignedBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, and the optional attach happens by hand afterwards; a
    // true attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_vend_customer_signed_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVendCustomerSignedBillBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, each writing id first. Example: if tvDocFiscal is missing, the
    // six views before it are found and then discarded, the seventh check breaks with id equal to
    // R.id.tvDocFiscal, and only that first missing id is reported even if later ones are absent
    // too.
    missingId: {
      id = R.id.LayoutHeader;
      LinearLayout LayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (LayoutHeader == null) {
        break missingId;
      }

      id = R.id.editTextSearchCustomerSignedBill;
      EditText editTextSearchCustomerSignedBill = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearchCustomerSignedBill == null) {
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

      id = R.id.listViewSignedBillCustomers;
      ListView listViewSignedBillCustomers = ViewBindings.findChildViewById(rootView, id);
      if (listViewSignedBillCustomers == null) {
        break missingId;
      }

      id = R.id.tvData;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tvDocFiscal;
      TextView tvDocFiscal = ViewBindings.findChildViewById(rootView, id);
      if (tvDocFiscal == null) {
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

      id = R.id.tvValor;
      TextView tvValor = ViewBindings.findChildViewById(rootView, id);
      if (tvValor == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have succeeded.
      return new ActivityVendCustomerSignedBillBinding((LinearLayout) rootView, LayoutHeader,
          editTextSearchCustomerSignedBill, imageView1, listEmpty, listViewSignedBillCustomers,
          tvData, tvDocFiscal, tvIdConsumidor, tvIdVenda, tvOperador, tvValor);
    }
    // The id left by the break is turned into its package:type/entry name so the exception message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
