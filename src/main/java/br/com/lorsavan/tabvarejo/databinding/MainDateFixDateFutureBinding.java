/*
 * Gives typed access to the views of the main_date_fix_date_future layout, a LinearLayout holding
 * two buttons, an image and two text views. Both inflate overloads build the tree from that layout
 * and pass it to bind. bind looks up each child by ID and only then calls the private constructor,
 * so an instance never exists with a view missing. getRoot returns the tree for display, and the
 * public fields reach its children.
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

public final class MainDateFixDateFutureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirmar;

  @NonNull
  public final Button btnCorrigir;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView textViewDateTimeMsg;

  @NonNull
  public final TextView textViewMsg;

  /**
   * Private, so instances come only from bind after all five lookups have succeeded.
   */
  private MainDateFixDateFutureBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirmar,
      @NonNull Button btnCorrigir, @NonNull ImageView imageView1,
      @NonNull TextView textViewDateTimeMsg, @NonNull TextView textViewMsg) {
    this.rootView = rootView;
    this.btnConfirmar = btnConfirmar;
    this.btnCorrigir = btnCorrigir;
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
  public static MainDateFixDateFutureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDateFixDateFutureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than parent, which
    // is the view bind needs; parent, if given, still supplies layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.main_date_fix_date_future, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDateFixDateFutureBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btnConfirmar;
      Button btnConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.btnCorrigir;
      Button btnCorrigir = ViewBindings.findChildViewById(rootView, id);
      if (btnCorrigir == null) {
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

      return new MainDateFixDateFutureBinding((LinearLayout) rootView, btnConfirmar, btnCorrigir,
          imageView1, textViewDateTimeMsg, textViewMsg);
    }
    // id keeps the last ID tried, which is the one that was not found; for example, if btnCorrigir
    // is absent, the earlier btnConfirmar check passed and the message ends with a resource name
    // ending in id/btnCorrigir.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
