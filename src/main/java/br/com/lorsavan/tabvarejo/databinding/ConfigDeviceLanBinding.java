/*
 * Binds the config_device_lan layout, whose root is a RelativeLayout, to typed fields for two
 * buttons, an image view, an inner LinearLayout, a progress bar, a scroll view and two text views.
 * Both inflate methods end in bind, which finds each of the eight views by id and builds the
 * object only when all are present. Otherwise it throws a NullPointerException naming the first
 * missing id in lookup order.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class ConfigDeviceLanBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAtualizar;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final ProgressBar progressBarSearchIP;

  @NonNull
  public final ScrollView scrollviewmsg;

  @NonNull
  public final TextView textViewMensagem;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Called only from bind, with eight non-null views. The two Buttons sit next to each other in
   * the parameter list, as do the two TextViews, so swapping either pair would compile but mix up
   * the views.
   */
  private ConfigDeviceLanBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAtualizar,
      @NonNull Button btnOK, @NonNull ImageView imageView1, @NonNull LinearLayout linearLayout1,
      @NonNull ProgressBar progressBarSearchIP, @NonNull ScrollView scrollviewmsg,
      @NonNull TextView textViewMensagem, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.btnAtualizar = btnAtualizar;
    this.btnOK = btnOK;
    this.imageView1 = imageView1;
    this.linearLayout1 = linearLayout1;
    this.progressBarSearchIP = progressBarSearchIP;
    this.scrollviewmsg = scrollviewmsg;
    this.textViewMensagem = textViewMensagem;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigDeviceLanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigDeviceLanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, and false defers attaching it; the addView
    // below runs only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.config_device_lan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigDeviceLanBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block; its id is then reported below.
    int id;
    missingId: {
      id = R.id.btnAtualizar;
      Button btnAtualizar = ViewBindings.findChildViewById(rootView, id);
      if (btnAtualizar == null) {
        break missingId;
      }

      // If btnAtualizar is found but btnOK is not, id holds R.id.btnOK at the break, the six later
      // lookups are skipped, and the message names btnOK's resource.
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

      id = R.id.progressBarSearchIP;
      ProgressBar progressBarSearchIP = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSearchIP == null) {
        break missingId;
      }

      id = R.id.scrollviewmsg;
      ScrollView scrollviewmsg = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewmsg == null) {
        break missingId;
      }

      id = R.id.textViewMensagem;
      TextView textViewMensagem = ViewBindings.findChildViewById(rootView, id);
      if (textViewMensagem == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even when all eight
      // children were found.
      return new ConfigDeviceLanBinding((RelativeLayout) rootView, btnAtualizar, btnOK, imageView1,
          linearLayout1, progressBarSearchIP, scrollviewmsg, textViewMensagem, textViewTitle);
    }
    // Converts the id into package:type/entry text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
