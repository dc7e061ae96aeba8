/*
 * Gives typed access to the five child views of the editdlg_ven_pos_hits layout, among them a
 * Spinner and a Button. An inflate overload builds the hierarchy and passes it to bind. bind looks
 * up buttonContinuar, imageView1, spinnerPosHits, textViewSubTitle and textViewTitle in that
 * order, and a missing one ends in an exception naming its id.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class EditdlgVenPosHitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonContinuar;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final Spinner spinnerPosHits;

  @NonNull
  public final TextView textViewSubTitle;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Only bind calls this, after all five lookups have returned non-null views.
   */
  private EditdlgVenPosHitsBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonContinuar, @NonNull ImageView imageView1,
      @NonNull Spinner spinnerPosHits, @NonNull TextView textViewSubTitle,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonContinuar = buttonContinuar;
    this.imageView1 = imageView1;
    this.spinnerPosHits = spinnerPosHits;
    this.textViewSubTitle = textViewSubTitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditdlgVenPosHitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false. The root is inflated against parent for
   * its layout params but attached separately below.
   */
  @NonNull
  public static EditdlgVenPosHitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.editdlg_ven_pos_hits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditdlgVenPosHitsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // Checks run in field order, so buttonContinuar is the one reported if several views are
      // missing.
      id = R.id.buttonContinuar;
      Button buttonContinuar = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinuar == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.spinnerPosHits;
      Spinner spinnerPosHits = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPosHits == null) {
        break missingId;
      }

      id = R.id.textViewSubTitle;
      TextView textViewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or the cast throws ClassCastException even though
      // every child was found.
      return new EditdlgVenPosHitsBinding((LinearLayout) rootView, buttonContinuar, imageView1,
          spinnerPosHits, textViewSubTitle, textViewTitle);
    }
    // For example, if only spinnerPosHits is absent, the two earlier lookups succeed and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
