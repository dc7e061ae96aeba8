/*
 * Holds typed references to the views of the activity_vend_prod_compound layout, so code can reach
 * its buttons, product list, layouts and total labels without repeated lookups. The inflate
 * overloads turn the layout resource into a view tree and pass its root to bind. bind finds each
 * required child by id in a fixed order and builds an instance only when all thirteen are present.
 * The root must be a LinearLayout, and getRoot returns it. Once built, every field is final and
 * non-null, so holders can use the views without null checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class ActivityVendProdCompoundBinding implements ViewBinding {
  /**
   * Root of the bound tree; it is private and exposed only through getRoot, as the ViewBinding
   * contract requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelar;

  @NonNull
  public final Button btnConfirmar;

  /**
   * Typed as a plain View rather than a layout class, so code that needs LinearLayout methods on
   * it must cast it itself.
   */
  @NonNull
  public final View linearLayout1;

  @NonNull
  public final LinearLayout linearLayoutSwitcherDetails;

  @NonNull
  public final LinearLayout linearLayoutSwitcherHeader;

  @NonNull
  public final ListView listProductsCompound;

  @NonNull
  public final LinearLayout llProductsCompound;

  @NonNull
  public final LinearLayout llProductsCompoundSubtotal;

  @NonNull
  public final LinearLayout llProductsCompoundTotal;

  @NonNull
  public final RelativeLayout rlSwitcher;

  @NonNull
  public final TextView tvProductsCompound;

  @NonNull
  public final TextView tvProductsCompoundSubTotal;

  @NonNull
  public final TextView tvProductsCompoundTotal;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private ActivityVendProdCompoundBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancelar,
      @NonNull Button btnConfirmar, @NonNull View linearLayout1,
      @NonNull LinearLayout linearLayoutSwitcherDetails,
      @NonNull LinearLayout linearLayoutSwitcherHeader, @NonNull ListView listProductsCompound,
      @NonNull LinearLayout llProductsCompound, @NonNull LinearLayout llProductsCompoundSubtotal,
      @NonNull LinearLayout llProductsCompoundTotal, @NonNull RelativeLayout rlSwitcher,
      @NonNull TextView tvProductsCompound, @NonNull TextView tvProductsCompoundSubTotal,
      @NonNull TextView tvProductsCompoundTotal) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnConfirmar = btnConfirmar;
    this.linearLayout1 = linearLayout1;
    this.linearLayoutSwitcherDetails = linearLayoutSwitcherDetails;
    this.linearLayoutSwitcherHeader = linearLayoutSwitcherHeader;
    this.listProductsCompound = listProductsCompound;
    this.llProductsCompound = llProductsCompound;
    this.llProductsCompoundSubtotal = llProductsCompoundSubtotal;
    this.llProductsCompoundTotal = llProductsCompoundTotal;
    this.rlSwitcher = rlSwitcher;
    this.tvProductsCompound = tvProductsCompound;
    this.tvProductsCompoundSubTotal = tvProductsCompoundSubTotal;
    this.tvProductsCompoundTotal = tvProductsCompoundTotal;
  }

  /**
   * Returns the same object that was passed into bind, so it is the top of the tree the public
   * fields live in.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the inflater has no container to build the
   * root's layout params from; the caller must add the root to a parent itself.
   */
  @NonNull
  public static ActivityVendProdCompoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because it is used directly to add the
   * root; when it is false, parent may be null and is only handed to the inflater.
   */
  @NonNull
  public static ActivityVendProdCompoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards, so whatever the
    // flag, the binding wraps the layout's own root and not the parent the inflater would
    // otherwise return.
    View root = inflater.inflate(R.layout.activity_vend_prod_compound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVendProdCompoundBinding bind(@NonNull View rootView) {
    // Records the id of the lookup in progress; each step assigns it before searching, so when a
    // step breaks out of the block it still names the missing view.
    int id;
    // Breaking out of this labelled block skips the constructor call and falls through to the
    // exception below; the block never ends normally, because it ends in a return.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so if several views are
      // absent, only the first one in this sequence is reported.
      id = R.id.btnCancelar;
      Button btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnConfirmar;
      Button btnConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      View linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayoutSwitcherDetails;
      LinearLayout linearLayoutSwitcherDetails = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSwitcherDetails == null) {
        break missingId;
      }

      id = R.id.linearLayoutSwitcherHeader;
      LinearLayout linearLayoutSwitcherHeader = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSwitcherHeader == null) {
        break missingId;
      }

      id = R.id.listProductsCompound;
      ListView listProductsCompound = ViewBindings.findChildViewById(rootView, id);
      if (listProductsCompound == null) {
        break missingId;
      }

      id = R.id.llProductsCompound;
      LinearLayout llProductsCompound = ViewBindings.findChildViewById(rootView, id);
      if (llProductsCompound == null) {
        break missingId;
      }

      id = R.id.llProductsCompoundSubtotal;
      LinearLayout llProductsCompoundSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (llProductsCompoundSubtotal == null) {
        break missingId;
      }

      id = R.id.llProductsCompoundTotal;
      LinearLayout llProductsCompoundTotal = ViewBindings.findChildViewById(rootView, id);
      if (llProductsCompoundTotal == null) {
        break missingId;
      }

      id = R.id.rlSwitcher;
      RelativeLayout rlSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (rlSwitcher == null) {
        break missingId;
      }

      id = R.id.tvProductsCompound;
      TextView tvProductsCompound = ViewBindings.findChildViewById(rootView, id);
      if (tvProductsCompound == null) {
        break missingId;
      }

      id = R.id.tvProductsCompoundSubTotal;
      TextView tvProductsCompoundSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvProductsCompoundSubTotal == null) {
        break missingId;
      }

      id = R.id.tvProductsCompoundTotal;
      TextView tvProductsCompoundTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvProductsCompoundTotal == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException, even after all children were found.
      return new ActivityVendProdCompoundBinding((LinearLayout) rootView, btnCancelar, btnConfirmar,
          linearLayout1, linearLayoutSwitcherDetails, linearLayoutSwitcherHeader,
          listProductsCompound, llProductsCompound, llProductsCompoundSubtotal,
          llProductsCompoundTotal, rlSwitcher, tvProductsCompound, tvProductsCompoundSubTotal,
          tvProductsCompoundTotal);
    }
    // Turns the numeric id back into its full resource name, for example
    // br.com.lorsavan.tabvarejo:id/btnConfirmar, for the message; getResourceName throws if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException instead of a null return, so
    // callers of bind and inflate never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
