/*
 * Gives typed access to the six child views of the main_update_error layout, whose root is a
 * RelativeLayout. Both inflate overloads inflate that layout and pass its root to bind. bind looks
 * up each child by id in a fixed order and only then calls the private constructor. An instance
 * holds nothing but these final references, so it belongs to the single view tree it was bound to.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class MainUpdateErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final ScrollView scrollviewmsg;

  @NonNull
  public final TextView textViewLogEventos;

  @NonNull
  public final TextView textViewMsg;

  private MainUpdateErrorBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOK,
      @NonNull ImageView imageView1, @NonNull LinearLayout linearLayout1,
      @NonNull ScrollView scrollviewmsg, @NonNull TextView textViewLogEventos,
      @NonNull TextView textViewMsg) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.imageView1 = imageView1;
    this.linearLayout1 = linearLayout1;
    this.scrollviewmsg = scrollviewmsg;
    this.textViewLogEventos = textViewLogEventos;
    this.textViewMsg = textViewMsg;
  }

  /**
   * Overrides ViewBinding.getRoot, which returns View, with the narrower RelativeLayout type, so
   * callers get the root without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainUpdateErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back detached, and the caller must put
    // it into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainUpdateErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the inflater only uses parent to build matching layout params; any
    // attaching is done explicitly below.
    View root = inflater.inflate(R.layout.main_update_error, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing child throws only once the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static MainUpdateErrorBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // The lookup order decides which id is reported. For example, if btnOK is found but
      // imageView1 is not, id still holds R.id.imageView1 when the break runs.
      id = R.id.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.scrollviewmsg;
      ScrollView scrollviewmsg = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewmsg == null) {
        break missingId;
      }

      id = R.id.textViewLogEventos;
      TextView textViewLogEventos = ViewBindings.findChildViewById(rootView, id);
      if (textViewLogEventos == null) {
        break missingId;
      }

      id = R.id.textViewMsg;
      TextView textViewMsg = ViewBindings.findChildViewById(rootView, id);
      if (textViewMsg == null) {
        break missingId;
      }

      // The cast needs the bound root to be a RelativeLayout; any other root type throws
      // ClassCastException here, and only after all six lookups have succeeded.
      return new MainUpdateErrorBinding((RelativeLayout) rootView, btnOK, imageView1, linearLayout1,
          scrollviewmsg, textViewLogEventos, textViewMsg);
    }
    // This line is reached only through a break. getResourceName turns the failing id into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
