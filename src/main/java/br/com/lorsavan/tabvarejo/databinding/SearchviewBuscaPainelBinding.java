/*
 * Binds the searchview_busca_painel layout, whose LinearLayout root holds a SearchView, to typed
 * fields. Only the SearchView is looked up, since llSearchview is the root itself. bind therefore
 * fails only when that SearchView is missing.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class SearchviewBuscaPainelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchView BuscaPainel;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final LinearLayout llSearchview;

  private SearchviewBuscaPainelBinding(@NonNull LinearLayout rootView,
      @NonNull SearchView BuscaPainel, @NonNull LinearLayout llSearchview) {
    this.rootView = rootView;
    this.BuscaPainel = BuscaPainel;
    this.llSearchview = llSearchview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchviewBuscaPainelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchviewBuscaPainelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the LinearLayout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.searchview_busca_painel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchviewBuscaPainelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.BuscaPainel;
      SearchView BuscaPainel = ViewBindings.findChildViewById(rootView, id);
      if (BuscaPainel == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children, so the root itself is cast rather
      // than looked up. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llSearchview = (LinearLayout) rootView;

      return new SearchviewBuscaPainelBinding((LinearLayout) rootView, BuscaPainel, llSearchview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
