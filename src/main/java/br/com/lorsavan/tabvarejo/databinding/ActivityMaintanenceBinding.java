/*
 * Binds the confirm button, the token EditText and three TextViews of the activity_maintanence
 * layout under a LinearLayout root. inflate creates the tree and hands its root to bind, which
 * looks up each view by id and builds the binding only when all five are found; otherwise it
 * throws a NullPointerException naming the missing id.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class ActivityMaintanenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final EditText editTextToken;

  @NonNull
  public final TextView textViewExplainText;

  @NonNull
  public final TextView textViewMacTag;

  @NonNull
  public final TextView textViewMaintanence;

  /**
   * Private, so a binding exists only after bind has found every view.
   */
  private ActivityMaintanenceBinding(@NonNull LinearLayout rootView, @NonNull Button buttonConfirm,
      @NonNull EditText editTextToken, @NonNull TextView textViewExplainText,
      @NonNull TextView textViewMacTag, @NonNull TextView textViewMaintanence) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.editTextToken = editTextToken;
    this.textViewExplainText = textViewExplainText;
    this.textViewMacTag = textViewMacTag;
    this.textViewMaintanence = textViewMaintanence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaintanenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaintanenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_maintanence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaintanenceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Views are checked in field order, so with both editTextToken and textViewMacTag absent, the
    // error names editTextToken.
    missingId: {
      id = R.id.buttonConfirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.editTextToken;
      EditText editTextToken = ViewBindings.findChildViewById(rootView, id);
      if (editTextToken == null) {
        break missingId;
      }

      id = R.id.textViewExplainText;
      TextView textViewExplainText = ViewBindings.findChildViewById(rootView, id);
      if (textViewExplainText == null) {
        break missingId;
      }

      id = R.id.textViewMacTag;
      TextView textViewMacTag = ViewBindings.findChildViewById(rootView, id);
      if (textViewMacTag == null) {
        break missingId;
      }

      id = R.id.textViewMaintanence;
      TextView textViewMaintanence = ViewBindings.findChildViewById(rootView, id);
      if (textViewMaintanence == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; another root class throws ClassCastException here, after
      // all lookups passed.
      return new ActivityMaintanenceBinding((LinearLayout) rootView, buttonConfirm, editTextToken,
          textViewExplainText, textViewMacTag, textViewMaintanence);
    }
    // id is the first one that returned null, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
