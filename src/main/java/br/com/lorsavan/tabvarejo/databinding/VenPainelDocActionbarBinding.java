/*
 * Holds typed references to the root RelativeLayout of the ven_painel_doc_actionbar layout and to
 * its three children: an EditText, an ImageView and a TextView. inflate builds the tree and passes
 * it to bind. bind looks up each child by id and either returns the holder or throws, naming the
 * first id it could not find.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class VenPainelDocActionbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editsearchfield;

  @NonNull
  public final ImageView imageSearch;

  @NonNull
  public final TextView textTitle;

  private VenPainelDocActionbarBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editsearchfield, @NonNull ImageView imageSearch,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.editsearchfield = editsearchfield;
    this.imageSearch = imageSearch;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenPainelDocActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The view is inflated detached and added
   * afterwards, so the result is always the layout root.
   */
  @NonNull
  public static VenPainelDocActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ven_painel_doc_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout. It is cast only at construction, after all three lookups
   * succeed.
   */
  @NonNull
  public static VenPainelDocActionbarBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.editsearchfield;
      EditText editsearchfield = ViewBindings.findChildViewById(rootView, id);
      if (editsearchfield == null) {
        break missingId;
      }

      id = R.id.imageSearch;
      ImageView imageSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageSearch == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new VenPainelDocActionbarBinding((RelativeLayout) rootView, editsearchfield, imageSearch,
          textTitle);
    }
    // Produces the full resource name of the failing id so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
