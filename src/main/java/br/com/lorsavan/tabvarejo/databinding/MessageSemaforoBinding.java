/*
 * Holds typed references to the OK button, image, inner linear layout, scroll view, two text views
 * and the RelativeLayout root of one inflated message_semaforo view tree. Both inflate overloads
 * finish in bind, which resolves each child id in turn and either returns an instance with no null
 * field or throws naming the first id it could not find.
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

public final class MessageSemaforoBinding implements ViewBinding {
  /**
   * Unlike the other message bindings this root is a RelativeLayout, so a root of another type
   * passed to bind fails with ClassCastException once all lookups succeed.
   */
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
  public final TextView textViewAlertaConexao;

  @NonNull
  public final TextView textViewMsg;

  private MessageSemaforoBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOK,
      @NonNull ImageView imageView1, @NonNull LinearLayout linearLayout1,
      @NonNull ScrollView scrollviewmsg, @NonNull TextView textViewAlertaConexao,
      @NonNull TextView textViewMsg) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.imageView1 = imageView1;
    this.linearLayout1 = linearLayout1;
    this.scrollviewmsg = scrollviewmsg;
    this.textViewAlertaConexao = textViewAlertaConexao;
    this.textViewMsg = textViewMsg;
  }

  /**
   * Returns the root already typed as RelativeLayout, narrowing the View type declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageSemaforoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageSemaforoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only supplies layout parameters; attachToParent true
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.message_semaforo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run from btnOK to textViewMsg; if imageView1 and textViewMsg are both absent,
   * imageView1 is reported because its check runs first.
   */
  @NonNull
  public static MessageSemaforoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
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

      id = R.id.textViewAlertaConexao;
      TextView textViewAlertaConexao = ViewBindings.findChildViewById(rootView, id);
      if (textViewAlertaConexao == null) {
        break missingId;
      }

      id = R.id.textViewMsg;
      TextView textViewMsg = ViewBindings.findChildViewById(rootView, id);
      if (textViewMsg == null) {
        break missingId;
      }

      return new MessageSemaforoBinding((RelativeLayout) rootView, btnOK, imageView1, linearLayout1,
          scrollviewmsg, textViewAlertaConexao, textViewMsg);
    }
    // Reached only through a break, so id names the failing lookup; the message carries its full
    // resource name, ending in e.g. :id/textViewMsg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
