/*
 * Binds the main_certificado_validade layout. inflate builds the view tree, and bind finds a
 * Button, an ImageView and two TextViews under its LinearLayout root, storing them in the final
 * fields of a new instance. An instance is built only after all four are found; the first missing
 * id stops binding with a NullPointerException that names it.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class MainCertificadoValidadeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirmar;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView textViewMsg;

  @NonNull
  public final TextView textViewmsgTitulo;

  /**
   * The constructor is private, so each instance has passed bind's checks. The two TextView
   * arguments share a type, so their order must match bind's call.
   */
  private MainCertificadoValidadeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirmar, @NonNull ImageView imageView1, @NonNull TextView textViewMsg,
      @NonNull TextView textViewmsgTitulo) {
    this.rootView = rootView;
    this.btnConfirmar = btnConfirmar;
    this.imageView1 = imageView1;
    this.textViewMsg = textViewMsg;
    this.textViewmsgTitulo = textViewmsgTitulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainCertificadoValidadeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainCertificadoValidadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that root is the layout's own root. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.main_certificado_validade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainCertificadoValidadeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the id that failed.
    missingId: {
      id = R.id.btnConfirmar;
      Button btnConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.textViewMsg;
      TextView textViewMsg = ViewBindings.findChildViewById(rootView, id);
      if (textViewMsg == null) {
        break missingId;
      }

      id = R.id.textViewmsgTitulo;
      TextView textViewmsgTitulo = ViewBindings.findChildViewById(rootView, id);
      if (textViewmsgTitulo == null) {
        break missingId;
      }

      // This line requires the layout root to be a LinearLayout; a root of another type fails here
      // with ClassCastException.
      return new MainCertificadoValidadeBinding((LinearLayout) rootView, btnConfirmar, imageView1,
          textViewMsg, textViewmsgTitulo);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
