/*
 * Binds the editdlg_identifica layout, rooted at a LinearLayout, and exposes an edit text, an
 * image view and three text views as non-null final fields. inflate creates the view tree and
 * passes its root to bind. bind checks five ids in a fixed order and stops at the first absent
 * one, throwing a NullPointerException with that id's resource name. The private constructor is
 * reached only when all five views are found, and the references never change afterwards.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class EditdlgIdentificaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextIdentifica;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textviewTitle;

  private EditdlgIdentificaBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextIdentifica, @NonNull ImageView imageView1,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.editTextIdentifica = editTextIdentifica;
    this.imageView1 = imageView1;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditdlgIdentificaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditdlgIdentificaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root take LayoutParams from parent while still
    // returning the root itself for bind. With attachToParent true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.editdlg_identifica, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditdlgIdentificaBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.editTextIdentifica;
      EditText editTextIdentifica = ViewBindings.findChildViewById(rootView, id);
      if (editTextIdentifica == null) {
        break missingId;
      }

      // Example: if a layout has editTextIdentifica but no imageView1, the lookup fails here and
      // the message names imageView1. textView1, textView2 and textviewTitle are then never
      // checked.
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textviewTitle;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // The root is cast only here, so a missing child is reported before a wrong root type could
      // raise ClassCastException.
      return new EditdlgIdentificaBinding((LinearLayout) rootView, editTextIdentifica, imageView1,
          textView1, textView2, textviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
