/*
 * Gives typed access to the vend_bar_code_scanner layout: two Buttons and a FrameLayout inside a
 * RelativeLayout root. inflate creates the tree and bind resolves each view by id in a fixed
 * order. A missing view ends in an exception that names its id, never in a partly filled binding,
 * so callers can use the fields without null checks.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class VendBarCodeScannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonStartRead;

  @NonNull
  public final Button buttonStopRead;

  /**
   * The container holds no children that are bound here, and nothing in this class adds any.
   * Whatever it shows is placed in it by the caller.
   */
  @NonNull
  public final FrameLayout frameBarCode;

  private VendBarCodeScannerBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonStartRead, @NonNull Button buttonStopRead,
      @NonNull FrameLayout frameBarCode) {
    this.rootView = rootView;
    this.buttonStartRead = buttonStartRead;
    this.buttonStopRead = buttonStopRead;
    this.frameBarCode = frameBarCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VendBarCodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VendBarCodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation through addView, so passing true with a null
    // parent fails at that call.
    View root = inflater.inflate(R.layout.vend_bar_code_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VendBarCodeScannerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The lookups run buttonStartRead, then buttonStopRead, then frameBarCode. The first one that
    // returns null leaves its id in id and jumps past the return.
    missingId: {
      id = R.id.buttonStartRead;
      Button buttonStartRead = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartRead == null) {
        break missingId;
      }

      id = R.id.buttonStopRead;
      Button buttonStopRead = ViewBindings.findChildViewById(rootView, id);
      if (buttonStopRead == null) {
        break missingId;
      }

      id = R.id.frameBarCode;
      FrameLayout frameBarCode = ViewBindings.findChildViewById(rootView, id);
      if (frameBarCode == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast to succeed.
      return new VendBarCodeScannerBinding((RelativeLayout) rootView, buttonStartRead,
          buttonStopRead, frameBarCode);
    }
    // The resource name, in package:id/entry form, is what appears in the message, so the missing
    // view can be found in the layout file by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
