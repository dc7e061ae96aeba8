/*
 * Binds the main_whats_new layout, rooted in a LinearLayout, to a scroll view and two text views.
 * inflate forwards the inflated root to bind. bind requires all three ids to resolve before it
 * builds an instance through the private constructor. If any id is missing, it throws instead of
 * returning a partly filled object.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class MainWhatsNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView textVieWhatsNew;

  @NonNull
  public final TextView textViewTitulo;

  private MainWhatsNewBinding(@NonNull LinearLayout rootView, @NonNull ScrollView scrollView1,
      @NonNull TextView textVieWhatsNew, @NonNull TextView textViewTitulo) {
    this.rootView = rootView;
    this.scrollView1 = scrollView1;
    this.textVieWhatsNew = textVieWhatsNew;
    this.textViewTitulo = textViewTitulo;
  }

  /**
   * The return type is narrowed to LinearLayout, so no cast is needed at call sites.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation leaves the attach decision to attachToParent; parent only
    // informs layout params.
    View root = inflater.inflate(R.layout.main_whats_new, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainWhatsNewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // The checks follow field order. If scrollView1 is absent, the break happens at once and the
      // two text views are never looked up.
      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.textVieWhatsNew;
      TextView textVieWhatsNew = ViewBindings.findChildViewById(rootView, id);
      if (textVieWhatsNew == null) {
        break missingId;
      }

      id = R.id.textViewTitulo;
      TextView textViewTitulo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitulo == null) {
        break missingId;
      }

      // Casting assumes the root passed in is a LinearLayout; another type raises
      // ClassCastException.
      return new MainWhatsNewBinding((LinearLayout) rootView, scrollView1, textVieWhatsNew,
          textViewTitulo);
    }
    // id is the last value assigned before the break, so it always names the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
