/*
 * Binds the cad_web_view layout, a RelativeLayout holding a close ImageButton and a WebView, to
 * typed fields. inflate builds the layout and passes it to bind. bind returns an instance only
 * when both views are present and otherwise throws an exception naming the missing one.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class CadWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton imageButtonClose;

  @NonNull
  public final WebView webViewCadastro;

  private CadWebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton imageButtonClose, @NonNull WebView webViewCadastro) {
    this.rootView = rootView;
    this.imageButtonClose = imageButtonClose;
    this.webViewCadastro = webViewCadastro;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout's own root, not the parent, reaches bind; the
    // parent only shapes the layout params.
    View root = inflater.inflate(R.layout.cad_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadWebViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // imageButtonClose is checked before webViewCadastro, so if both are absent the message names
    // imageButtonClose.
    missingId: {
      id = R.id.imageButtonClose;
      ImageButton imageButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonClose == null) {
        break missingId;
      }

      id = R.id.webViewCadastro;
      WebView webViewCadastro = ViewBindings.findChildViewById(rootView, id);
      if (webViewCadastro == null) {
        break missingId;
      }

      // The cast requires the passed view to be a RelativeLayout.
      return new CadWebViewBinding((RelativeLayout) rootView, imageButtonClose, webViewCadastro);
    }
    // The id left over from the failed check is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
