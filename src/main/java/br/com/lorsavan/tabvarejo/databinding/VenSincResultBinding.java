/*
 * Holds typed references to the views of the ven_sinc_result layout: a LinearLayout root with
 * three buttons, an image and two text views. Both inflate overloads end in bind, which looks up
 * the six children by id in a fixed order and only then builds the object through the private
 * constructor. Every public field is therefore non-null once an instance exists. A missing child
 * stops binding with a NullPointerException naming that child's id.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class VenSincResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final Button btnSincMostrarDetalhes;

  @NonNull
  public final Button btnSincRetentar;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView textViewMsg;

  @NonNull
  public final TextView textViewTitle;

  private VenSincResultBinding(@NonNull LinearLayout rootView, @NonNull Button btnOK,
      @NonNull Button btnSincMostrarDetalhes, @NonNull Button btnSincRetentar,
      @NonNull ImageView imageView1, @NonNull TextView textViewMsg,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.btnSincMostrarDetalhes = btnSincMostrarDetalhes;
    this.btnSincRetentar = btnSincRetentar;
    this.imageView1 = imageView1;
    this.textViewMsg = textViewMsg;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenSincResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenSincResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attachment happens through addView so
    // that bind receives the layout root itself. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.ven_sinc_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenSincResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported in the exception.
    int id;
    // Order matters only for the error: with both btnOK and textViewTitle absent, the block exits
    // at btnOK and the exception names btnOK.
    missingId: {
      id = R.id.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.btnSincMostrarDetalhes;
      Button btnSincMostrarDetalhes = ViewBindings.findChildViewById(rootView, id);
      if (btnSincMostrarDetalhes == null) {
        break missingId;
      }

      id = R.id.btnSincRetentar;
      Button btnSincRetentar = ViewBindings.findChildViewById(rootView, id);
      if (btnSincRetentar == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.textViewMsg;
      TextView textViewMsg = ViewBindings.findChildViewById(rootView, id);
      if (textViewMsg == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast makes a root of another type fail with ClassCastException, after all six lookups
      // have already succeeded.
      return new VenSincResultBinding((LinearLayout) rootView, btnOK, btnSincMostrarDetalhes,
          btnSincRetentar, imageView1, textViewMsg, textViewTitle);
    }
    // The full resource name, such as package:id/textViewMsg, is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
