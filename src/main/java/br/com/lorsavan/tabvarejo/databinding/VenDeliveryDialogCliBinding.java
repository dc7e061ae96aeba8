/*
 * Binds the ven_delivery_dialog_cli layout, whose RelativeLayout root holds a TabHost with its tab
 * widget, content frame and two tab pages. inflate builds the tree and calls bind. bind resolves
 * six IDs in order and throws a NullPointerException naming the first one it cannot find. When it
 * finds them all, it returns an instance whose final fields hold the typed views.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class VenDeliveryDialogCliBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; the TabHost is a descendant of it, not the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout tab1;

  @NonNull
  public final LinearLayout tab2;

  /**
   * This field, tabhost and tabs use the platform's android.R.id IDs rather than app IDs, because
   * TabHost finds its TabWidget and content FrameLayout by those IDs.
   */
  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final TabHost tabhost;

  @NonNull
  public final TabWidget tabs;

  @NonNull
  public final TextView textView1;

  private VenDeliveryDialogCliBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout tab1,
      @NonNull LinearLayout tab2, @NonNull FrameLayout tabcontent, @NonNull TabHost tabhost,
      @NonNull TabWidget tabs, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
    this.tabs = tabs;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenDeliveryDialogCliBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing is attached, and the root's layout parameters are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenDeliveryDialogCliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToParent is always false here, the inflater returns the layout root. The
    // addView call below then requires a non-null parent.
    View root = inflater.inflate(R.layout.ven_delivery_dialog_cli, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenDeliveryDialogCliBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the ID that failed and skips the constructor call.
    missingId: {
      id = R.id.tab1;
      LinearLayout tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab2;
      LinearLayout tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      // Framework ID: the layout must declare this view as android:id/tabcontent for the lookup to
      // match; an app-defined ID with the same name would not.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      id = android.R.id.tabhost;
      TabHost tabhost = ViewBindings.findChildViewById(rootView, id);
      if (tabhost == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout; it runs
      // only after all six lookups succeed.
      return new VenDeliveryDialogCliBinding((RelativeLayout) rootView, tab1, tab2, tabcontent,
          tabhost, tabs, textView1);
    }
    // Reached only through a break; the numeric ID is turned into its resource name so the message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
