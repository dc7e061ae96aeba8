/*
 * Binds the editdlg_identificacao_cliente layout, rooted at a LinearLayout, to one edit text, one
 * image view and two text views. inflate builds the tree and forwards the root to bind. bind looks
 * up the four ids in order and either constructs the binding with all of them or throws a
 * NullPointerException naming the first id not found. Instances never hold null views and never
 * change after construction.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class EditdlgIdentificacaoClienteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextIdentificacaoCliente;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textviewTitle;

  private EditdlgIdentificacaoClienteBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextIdentificacaoCliente, @NonNull ImageView imageView1,
      @NonNull TextView textView1, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.editTextIdentificacaoCliente = editTextIdentificacaoCliente;
    this.imageView1 = imageView1;
    this.textView1 = textView1;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditdlgIdentificacaoClienteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditdlgIdentificacaoClienteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The lookups in bind need the layout root itself, so inflate never attaches here. When
    // attachToParent is set, the root is added to parent afterwards, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.editdlg_identificacao_cliente, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditdlgIdentificacaoClienteBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported below.
    int id;
    missingId: {
      // The resource id is editTextIdentificacao_cliente, with an underscore, while the field is
      // camel-cased. A failure here is reported under the resource name, not the field name.
      id = R.id.editTextIdentificacao_cliente;
      EditText editTextIdentificacaoCliente = ViewBindings.findChildViewById(rootView, id);
      if (editTextIdentificacaoCliente == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textviewTitle;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      return new EditdlgIdentificacaoClienteBinding((LinearLayout) rootView,
          editTextIdentificacaoCliente, imageView1, textView1, textviewTitle);
    }
    // getResourceName yields the id in package:type/entry form. For example, when only the last
    // lookup fails, the name ends in id/textviewTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
