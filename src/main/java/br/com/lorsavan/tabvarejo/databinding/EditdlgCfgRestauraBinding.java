/*
 * Gives typed access to the six child views of the editdlg_cfg_restaura layout, whose root must be
 * a LinearLayout. The inflate methods inflate that layout and pass its root to bind. bind looks up
 * each child by id and either builds the binding or throws, naming the first id it could not find.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class EditdlgCfgRestauraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonConfirma;

  @NonNull
  public final ImageView imageView1;

  /**
   * Exposed without an adapter; filling the list and handling its selection is up to the caller.
   */
  @NonNull
  public final ListView listViewBackup;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  private EditdlgCfgRestauraBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonConfirma, @NonNull ImageView imageView1,
      @NonNull ListView listViewBackup, @NonNull TextView textView1, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirma = buttonConfirma;
    this.imageView1 = imageView1;
    this.listViewBackup = listViewBackup;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditdlgCfgRestauraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditdlgCfgRestauraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root; the manual addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.editdlg_cfg_restaura, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditdlgCfgRestauraBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // Children are checked in this order, so when several are missing only the first one in this
      // sequence appears in the exception message.
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonConfirma;
      Button buttonConfirma = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirma == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.listViewBackup;
      ListView listViewBackup = ViewBindings.findChildViewById(rootView, id);
      if (listViewBackup == null) {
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

      // The cast requires the bound view to be a LinearLayout; any other root type throws
      // ClassCastException even when all six children were found.
      return new EditdlgCfgRestauraBinding((LinearLayout) rootView, buttonCancel, buttonConfirma,
          imageView1, listViewBackup, textView1, textView2);
    }
    // Reached only via a break, with id holding the first child that was not found in the order
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
