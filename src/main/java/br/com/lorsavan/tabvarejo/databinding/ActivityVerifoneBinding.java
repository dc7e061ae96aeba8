/*
 * Binds the activity_verifone layout, giving typed access to its log and printer-info text fields,
 * its printer radio group and three buttons. inflate builds the view tree and passes its root to
 * bind. bind looks up the six required children in order and throws an exception naming the first
 * one that is absent. The root has to be a LinearLayout for the final cast to succeed.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class ActivityVerifoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button clearLogBtn;

  @NonNull
  public final EditText logText;

  @NonNull
  public final Button printTestBtn;

  @NonNull
  public final EditText printerInfoText;

  @NonNull
  public final RadioGroup printerRadioGroup;

  @NonNull
  public final Button refreshPrintersBtn;

  private ActivityVerifoneBinding(@NonNull LinearLayout rootView, @NonNull Button clearLogBtn,
      @NonNull EditText logText, @NonNull Button printTestBtn,
      @NonNull EditText printerInfoText, @NonNull RadioGroup printerRadioGroup,
      @NonNull Button refreshPrintersBtn) {
    this.rootView = rootView;
    this.clearLogBtn = clearLogBtn;
    this.logText = logText;
    this.printTestBtn = printTestBtn;
    this.printerInfoText = printerInfoText;
    this.printerRadioGroup = printerRadioGroup;
    this.refreshPrintersBtn = refreshPrintersBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the root to parent only when attachToParent is true, so parent must be non-null in that
   * case; the returned binding always wraps the inflated root, not the parent.
   */
  @NonNull
  public static ActivityVerifoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false here, so the inflater still uses parent for layout params but
    // returns the layout's own root.
    View root = inflater.inflate(R.layout.activity_verifone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifoneBinding bind(@NonNull View rootView) {
    // Holds the id being searched at each step, so the failure path below can name the view that
    // was not found.
    int id;
    missingId: {
      // The order of lookups matters only for reporting: the first absent id in this sequence is
      // the one named in the exception.
      id = R.id.clearLogBtn;
      Button clearLogBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearLogBtn == null) {
        break missingId;
      }

      id = R.id.logText;
      EditText logText = ViewBindings.findChildViewById(rootView, id);
      if (logText == null) {
        break missingId;
      }

      id = R.id.printTestBtn;
      Button printTestBtn = ViewBindings.findChildViewById(rootView, id);
      if (printTestBtn == null) {
        break missingId;
      }

      id = R.id.printerInfoText;
      EditText printerInfoText = ViewBindings.findChildViewById(rootView, id);
      if (printerInfoText == null) {
        break missingId;
      }

      id = R.id.printerRadioGroup;
      RadioGroup printerRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (printerRadioGroup == null) {
        break missingId;
      }

      id = R.id.refreshPrintersBtn;
      Button refreshPrintersBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshPrintersBtn == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root is of another
      // type.
      return new ActivityVerifoneBinding((LinearLayout) rootView, clearLogBtn, logText,
          printTestBtn, printerInfoText, printerRadioGroup, refreshPrintersBtn);
    }
    // Resolves the failing id to its resource name for the message; a missing view ends in a
    // NullPointerException, never in a null binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
