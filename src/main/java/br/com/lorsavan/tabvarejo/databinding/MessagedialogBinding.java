/*
 * Holds typed references to btnOK, tvmessage, tvtitle and the LinearLayout root of one inflated
 * messagedialog view tree. Both inflate overloads end in bind, which finds all three children or
 * throws naming the first one it cannot find.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class MessagedialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final TextView tvmessage;

  @NonNull
  public final TextView tvtitle;

  /**
   * Private, so every instance comes from bind with all three children found.
   */
  private MessagedialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnOK,
      @NonNull TextView tvmessage, @NonNull TextView tvtitle) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.tvmessage = tvmessage;
    this.tvtitle = tvtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagedialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagedialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout parameters; attachToParent true needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.messagedialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run btnOK, tvmessage, tvtitle; with tvmessage and tvtitle both missing, tvmessage is
   * reported.
   */
  @NonNull
  public static MessagedialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.tvmessage;
      TextView tvmessage = ViewBindings.findChildViewById(rootView, id);
      if (tvmessage == null) {
        break missingId;
      }

      id = R.id.tvtitle;
      TextView tvtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvtitle == null) {
        break missingId;
      }

      return new MessagedialogBinding((LinearLayout) rootView, btnOK, tvmessage, tvtitle);
    }
    // id holds the failing lookup here, since the block exits only by return or break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
