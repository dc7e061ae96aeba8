/*
 * Exposes the five required views of layout enc_group_or_batch as typed final fields: two Buttons,
 * a CheckBox and two TextViews inside a LinearLayout. inflate builds the view tree and delegates
 * to bind. bind resolves every id under the root and only then calls the private constructor, so
 * every field of a returned object is non-null. Instances hold no other state and are tied to the
 * one view tree they were bound from.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class EncGroupOrBatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public and final, so callers read the views directly and cannot reassign them after
   * construction.
   */
  @NonNull
  public final Button btnBatchCloseCashier;

  @NonNull
  public final Button btnGroupCloseCashier;

  @NonNull
  public final CheckBox checkBoxImpDetalhada;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  private EncGroupOrBatchBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBatchCloseCashier, @NonNull Button btnGroupCloseCashier,
      @NonNull CheckBox checkBoxImpDetalhada, @NonNull TextView textView1,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.btnBatchCloseCashier = btnBatchCloseCashier;
    this.btnGroupCloseCashier = btnGroupCloseCashier;
    this.checkBoxImpDetalhada = checkBoxImpDetalhada;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EncGroupOrBatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EncGroupOrBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fixed. Passing a parent here lets the inflater create layout params
    // for the root suited to that container, even though attachToParent is false.
    View root = inflater.inflate(R.layout.enc_group_or_batch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EncGroupOrBatchBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing breaks out and its id is reported.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below with a single
    // break, instead of nesting five if statements.
    missingId: {
      id = R.id.btnBatchCloseCashier;
      Button btnBatchCloseCashier = ViewBindings.findChildViewById(rootView, id);
      if (btnBatchCloseCashier == null) {
        break missingId;
      }

      id = R.id.btnGroupCloseCashier;
      Button btnGroupCloseCashier = ViewBindings.findChildViewById(rootView, id);
      if (btnGroupCloseCashier == null) {
        break missingId;
      }

      id = R.id.checkBoxImpDetalhada;
      CheckBox checkBoxImpDetalhada = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxImpDetalhada == null) {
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

      return new EncGroupOrBatchBinding((LinearLayout) rootView, btnBatchCloseCashier,
          btnGroupCloseCashier, checkBoxImpDetalhada, textView1, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failure always surfaces as an unchecked exception, so bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
