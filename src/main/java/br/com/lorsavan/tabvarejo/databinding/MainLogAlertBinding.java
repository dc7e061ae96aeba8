/*
 * Maps the main_log_alert layout, under a RelativeLayout root, onto seven typed fields: two
 * buttons, an image, a LinearLayout, a ScrollView and two text views. The inflate overloads build
 * the tree and call bind. bind looks up the children one by one in declaration order and throws on
 * the first that is absent, so a returned binding always has every field filled. getRoot yields
 * the RelativeLayout for display.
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

public final class MainLogAlertBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout; bind casts the incoming view to this type, and a root of any other
   * type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnEnviarLog;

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

  /**
   * Private; bind is its only caller and passes only non-null views.
   */
  private MainLogAlertBinding(@NonNull RelativeLayout rootView, @NonNull Button btnEnviarLog,
      @NonNull Button btnOK, @NonNull ImageView imageView1, @NonNull LinearLayout linearLayout1,
      @NonNull ScrollView scrollviewmsg, @NonNull TextView textViewLogEventos,
      @NonNull TextView textViewMsg) {
    this.rootView = rootView;
    this.btnEnviarLog = btnEnviarLog;
    this.btnOK = btnOK;
    this.imageView1 = imageView1;
    this.linearLayout1 = linearLayout1;
    this.scrollviewmsg = scrollviewmsg;
    this.textViewLogEventos = textViewLogEventos;
    this.textViewMsg = textViewMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that root is the layout's top view; attaching, if requested,
    // is done explicitly on the next lines.
    View root = inflater.inflate(R.layout.main_log_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLogAlertBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btnEnviarLog;
      Button btnEnviarLog = ViewBindings.findChildViewById(rootView, id);
      if (btnEnviarLog == null) {
        break missingId;
      }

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
      // linearLayout1 and scrollviewmsg are container views but are found the same way as leaves,
      // because findChildViewById searches the subtree below rootView.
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

      // Reached only when all seven lookups returned non-null views.
      return new MainLogAlertBinding((RelativeLayout) rootView, btnEnviarLog, btnOK, imageView1,
          linearLayout1, scrollviewmsg, textViewLogEventos, textViewMsg);
    }
    // id holds whichever ID failed; for instance, a layout missing textViewLogEventos gets past
    // the first five checks, and the NullPointerException message ends with id/textViewLogEventos.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
