/*
 * Provides typed handles for the main_lan_check layout: a LinearLayout root with one button, one
 * image and two text views. Creation always passes through bind, either from an inflate overload
 * or called directly with an existing view. bind verifies that all four children exist before
 * calling the private constructor.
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

public final class MainLanCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirmar;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView textViewDateTimeMsg;

  @NonNull
  public final TextView textViewMsg;

  /**
   * Stores the views that bind located and performs no checks of its own, so it relies on bind
   * having rejected nulls.
   */
  private MainLanCheckBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirmar,
      @NonNull ImageView imageView1, @NonNull TextView textViewDateTimeMsg,
      @NonNull TextView textViewMsg) {
    this.rootView = rootView;
    this.btnConfirmar = btnConfirmar;
    this.imageView1 = imageView1;
    this.textViewDateTimeMsg = textViewDateTimeMsg;
    this.textViewMsg = textViewMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLanCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is detached and carries no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLanCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the layout root; with attach true,
    // LayoutInflater would return parent instead.
    View root = inflater.inflate(R.layout.main_lan_check, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLanCheckBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btnConfirmar;
      Button btnConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.textViewDateTimeMsg;
      TextView textViewDateTimeMsg = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateTimeMsg == null) {
        break missingId;
      }

      id = R.id.textViewMsg;
      TextView textViewMsg = ViewBindings.findChildViewById(rootView, id);
      if (textViewMsg == null) {
        break missingId;
      }

      return new MainLanCheckBinding((LinearLayout) rootView, btnConfirmar, imageView1,
          textViewDateTimeMsg, textViewMsg);
    }
    // Turns the numeric ID into its resource name so the exception text is readable, for example
    // ending in id/imageView1 when only the image is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
