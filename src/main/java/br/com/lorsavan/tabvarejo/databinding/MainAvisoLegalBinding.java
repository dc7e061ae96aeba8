/*
 * Binds the main_aviso_legal layout. inflate builds the view tree and passes its LinearLayout root
 * to bind, which finds a CheckBox, a ScrollView and two TextViews by id and stores them in final
 * fields. An instance is built only after all four are found; otherwise a NullPointerException
 * names the first missing id.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class MainAvisoLegalBinding implements ViewBinding {
  /**
   * getRoot exposes this field. It is the LinearLayout bind received, not any parent it was
   * attached to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxAvisoLegal;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView textViewAvisoLegal;

  @NonNull
  public final TextView textViewTitulo;

  private MainAvisoLegalBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxAvisoLegal, @NonNull ScrollView scrollView1,
      @NonNull TextView textViewAvisoLegal, @NonNull TextView textViewTitulo) {
    this.rootView = rootView;
    this.checkBoxAvisoLegal = checkBoxAvisoLegal;
    this.scrollView1 = scrollView1;
    this.textViewAvisoLegal = textViewAvisoLegal;
    this.textViewTitulo = textViewTitulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainAvisoLegalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainAvisoLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_aviso_legal, parent, false);
    // parent is used here only when attachToParent is true, and it must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainAvisoLegalBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Checks run in field order. If the ScrollView and both TextViews were missing, only
    // scrollView1 would be reported.
    missingId: {
      id = R.id.checkBoxAvisoLegal;
      CheckBox checkBoxAvisoLegal = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAvisoLegal == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      // A view found under this id with a different type fails with ClassCastException at this
      // assignment, not with the missing-view message.
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.textViewAvisoLegal;
      TextView textViewAvisoLegal = ViewBindings.findChildViewById(rootView, id);
      if (textViewAvisoLegal == null) {
        break missingId;
      }

      id = R.id.textViewTitulo;
      TextView textViewTitulo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitulo == null) {
        break missingId;
      }

      // This line is reached only after all four checks pass. The cast requires the layout root to
      // be a LinearLayout.
      return new MainAvisoLegalBinding((LinearLayout) rootView, checkBoxAvisoLegal, scrollView1,
          textViewAvisoLegal, textViewTitulo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
