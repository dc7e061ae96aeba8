/*
 * Holds typed references to the eleven named children and the LinearLayout root of one inflated
 * message_layout_backup view tree. Both inflate overloads end in bind, which resolves every child
 * id in a fixed order and either returns a fully populated instance or throws, so no instance ever
 * holds a null reference. Callers may also pass an already inflated root straight to bind, and the
 * root is reachable only through getRoot.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class MessageLayoutBackupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDialogNo;

  @NonNull
  public final Button buttonDialogYes;

  @NonNull
  public final ImageView imageviewDialogImage;

  @NonNull
  public final TableLayout tablelayoutDialogButton;

  @NonNull
  public final TableLayout tablelayoutDialogTitle;

  @NonNull
  public final TableRow tablerowDialogButton;

  @NonNull
  public final TableRow tablerowDialogTitle;

  @NonNull
  public final TextView textviewDialogText;

  @NonNull
  public final TextView textviewDialogTitle;

  @NonNull
  public final View viewline1Dialog;

  @NonNull
  public final View viewlineDialog;

  /**
   * Private, so bind is the only path to an instance and every argument has already passed its
   * null check.
   */
  private MessageLayoutBackupBinding(@NonNull LinearLayout rootView, @NonNull Button buttonDialogNo,
      @NonNull Button buttonDialogYes, @NonNull ImageView imageviewDialogImage,
      @NonNull TableLayout tablelayoutDialogButton, @NonNull TableLayout tablelayoutDialogTitle,
      @NonNull TableRow tablerowDialogButton, @NonNull TableRow tablerowDialogTitle,
      @NonNull TextView textviewDialogText, @NonNull TextView textviewDialogTitle,
      @NonNull View viewline1Dialog, @NonNull View viewlineDialog) {
    this.rootView = rootView;
    this.buttonDialogNo = buttonDialogNo;
    this.buttonDialogYes = buttonDialogYes;
    this.imageviewDialogImage = imageviewDialogImage;
    this.tablelayoutDialogButton = tablelayoutDialogButton;
    this.tablelayoutDialogTitle = tablelayoutDialogTitle;
    this.tablerowDialogButton = tablerowDialogButton;
    this.tablerowDialogTitle = tablerowDialogTitle;
    this.textviewDialogText = textviewDialogText;
    this.textviewDialogTitle = textviewDialogTitle;
    this.viewline1Dialog = viewline1Dialog;
    this.viewlineDialog = viewlineDialog;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has nothing to build layout parameters from, so the root's
   * layout parameters from the resource are dropped and nothing is attached.
   */
  @NonNull
  public static MessageLayoutBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageLayoutBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater uses parent only to create layout
    // parameters and the attachment is left to the explicit addView below.
    View root = inflater.inflate(R.layout.message_layout_backup, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The check order decides which id is reported when several are missing: if both
   * button_dialog_no and viewline_dialog are absent, only button_dialog_no is named, because its
   * lookup runs first. The cast to LinearLayout happens only after all lookups succeed.
   */
  @NonNull
  public static MessageLayoutBackupBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    // The block always ends in a return, so the code after it runs only through a break, with id
    // still holding the id whose lookup returned null.
    missingId: {
      id = R.id.button_dialog_no;
      Button buttonDialogNo = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogNo == null) {
        break missingId;
      }

      id = R.id.button_dialog_yes;
      Button buttonDialogYes = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogYes == null) {
        break missingId;
      }

      id = R.id.imageview_dialog_image;
      ImageView imageviewDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDialogImage == null) {
        break missingId;
      }

      id = R.id.tablelayout_dialog_button;
      TableLayout tablelayoutDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (tablelayoutDialogButton == null) {
        break missingId;
      }

      id = R.id.tablelayout_dialog_title;
      TableLayout tablelayoutDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tablelayoutDialogTitle == null) {
        break missingId;
      }

      id = R.id.tablerow_dialog_button;
      TableRow tablerowDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (tablerowDialogButton == null) {
        break missingId;
      }

      id = R.id.tablerow_dialog_title;
      TableRow tablerowDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tablerowDialogTitle == null) {
        break missingId;
      }

      id = R.id.textview_dialog_text;
      TextView textviewDialogText = ViewBindings.findChildViewById(rootView, id);
      if (textviewDialogText == null) {
        break missingId;
      }

      id = R.id.textview_dialog_title;
      TextView textviewDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewDialogTitle == null) {
        break missingId;
      }

      id = R.id.viewline1_dialog;
      View viewline1Dialog = ViewBindings.findChildViewById(rootView, id);
      if (viewline1Dialog == null) {
        break missingId;
      }

      id = R.id.viewline_dialog;
      View viewlineDialog = ViewBindings.findChildViewById(rootView, id);
      if (viewlineDialog == null) {
        break missingId;
      }

      return new MessageLayoutBackupBinding((LinearLayout) rootView, buttonDialogNo,
          buttonDialogYes, imageviewDialogImage, tablelayoutDialogButton, tablelayoutDialogTitle,
          tablerowDialogButton, tablerowDialogTitle, textviewDialogText, textviewDialogTitle,
          viewline1Dialog, viewlineDialog);
    }
    // getResourceName gives the full package:type/entry name, so a missing text view yields a
    // message ending in :id/textview_dialog_text rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
