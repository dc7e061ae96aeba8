/*
 * Binds the main_termos_uso layout, whose root is itself a ScrollView, together with the one
 * TextView inside it. inflate builds the tree and calls bind. bind checks only for
 * textViewTermosUso and throws NullPointerException with its resource name if it is missing.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class MainTermosUsoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Refers to the same object as rootView, because bind passes the root for both parameters.
   */
  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView textViewTermosUso;

  private MainTermosUsoBinding(@NonNull ScrollView rootView, @NonNull ScrollView scrollView1,
      @NonNull TextView textViewTermosUso) {
    this.rootView = rootView;
    this.scrollView1 = scrollView1;
    this.textViewTermosUso = textViewTermosUso;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTermosUsoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTermosUsoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_termos_uso, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTermosUsoBinding bind(@NonNull View rootView) {
    // The root is used directly as scrollView1 with no ID lookup, so the only check is on the text
    // view; a root that is not a ScrollView throws ClassCastException here.
    ScrollView scrollView1 = (ScrollView) rootView;

    int id = R.id.textViewTermosUso;
    TextView textViewTermosUso = ViewBindings.findChildViewById(rootView, id);
    if (textViewTermosUso == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new MainTermosUsoBinding((ScrollView) rootView, scrollView1, textViewTermosUso
       );
  }
}
