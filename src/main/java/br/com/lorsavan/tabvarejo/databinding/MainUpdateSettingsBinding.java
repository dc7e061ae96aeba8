/*
 * Binds the main_update_settings layout, whose root is a LinearLayout, to five typed fields: two
 * buttons, an image and two text views. inflate inflates the layout and passes the root to bind.
 * bind checks every child id in declaration order before the private constructor runs, so a
 * binding object exists only when all five views were found.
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

public final class MainUpdateSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirmar;

  @NonNull
  public final Button btnDesistir;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView textViewMsg;

  @NonNull
  public final TextView txtTitle;

  private MainUpdateSettingsBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirmar,
      @NonNull Button btnDesistir, @NonNull ImageView imageView1, @NonNull TextView textViewMsg,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnConfirmar = btnConfirmar;
    this.btnDesistir = btnDesistir;
    this.imageView1 = imageView1;
    this.textViewMsg = textViewMsg;
    this.txtTitle = txtTitle;
  }

  /**
   * The return type is narrowed from View to LinearLayout, which a covariant override allows.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainUpdateSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent; the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainUpdateSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only shapes the root's layout params, because attaching is left to the
    // check below.
    View root = inflater.inflate(R.layout.main_update_settings, parent, false);
    // attachToParent true with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainUpdateSettingsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // Because lookups run top to bottom, a layout missing both btnDesistir and txtTitle reports
      // only btnDesistir.
      id = R.id.btnConfirmar;
      Button btnConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.btnDesistir;
      Button btnDesistir = ViewBindings.findChildViewById(rootView, id);
      if (btnDesistir == null) {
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

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // If rootView is not a LinearLayout, this cast throws ClassCastException even though every
      // child lookup succeeded.
      return new MainUpdateSettingsBinding((LinearLayout) rootView, btnConfirmar, btnDesistir,
          imageView1, textViewMsg, txtTitle);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
