/*
 * Gives typed access to the views of the vend_consulta_produto layout: a Button, an EditText, a
 * ListView, a ProgressBar and a TextView under a LinearLayout root. inflate creates the tree and
 * passes its root to bind. bind checks each required view in turn and builds the binding only when
 * all five are present; otherwise it throws with the first missing view's resource name. The
 * fields are final, so a caller that needs different views must bind again.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class VendConsultaProdutoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSair;

  @NonNull
  public final EditText editTextFilter;

  @NonNull
  public final ListView listViewVendConsultaProdutos;

  @NonNull
  public final ProgressBar progressBarTimeout;

  @NonNull
  public final TextView textViewVendConsEncontrados;

  /**
   * Private so that construction always goes through bind's null checks. It only copies the
   * arguments into the fields.
   */
  private VendConsultaProdutoBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSair, @NonNull EditText editTextFilter,
      @NonNull ListView listViewVendConsultaProdutos, @NonNull ProgressBar progressBarTimeout,
      @NonNull TextView textViewVendConsEncontrados) {
    this.rootView = rootView;
    this.buttonSair = buttonSair;
    this.editTextFilter = editTextFilter;
    this.listViewVendConsultaProdutos = listViewVendConsultaProdutos;
    this.progressBarTimeout = progressBarTimeout;
    this.textViewVendConsEncontrados = textViewVendConsEncontrados;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes are ignored and the caller must attach
   * getRoot() itself.
   */
  @NonNull
  public static VendConsultaProdutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VendConsultaProdutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the addView call below, while parent, when non-null, still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.vend_consulta_produto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VendConsultaProdutoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Example: if editTextFilter and progressBarTimeout are both missing, the block exits at
    // editTextFilter, so only that id is reported. Once it is restored, a second run reports
    // progressBarTimeout.
    missingId: {
      id = R.id.buttonSair;
      Button buttonSair = ViewBindings.findChildViewById(rootView, id);
      if (buttonSair == null) {
        break missingId;
      }

      id = R.id.editTextFilter;
      EditText editTextFilter = ViewBindings.findChildViewById(rootView, id);
      if (editTextFilter == null) {
        break missingId;
      }

      id = R.id.listViewVendConsultaProdutos;
      ListView listViewVendConsultaProdutos = ViewBindings.findChildViewById(rootView, id);
      if (listViewVendConsultaProdutos == null) {
        break missingId;
      }

      id = R.id.progressBarTimeout;
      ProgressBar progressBarTimeout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTimeout == null) {
        break missingId;
      }

      id = R.id.textViewVendConsEncontrados;
      TextView textViewVendConsEncontrados = ViewBindings.findChildViewById(rootView, id);
      if (textViewVendConsEncontrados == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast throws if the layout's root is not a
      // LinearLayout.
      return new VendConsultaProdutoBinding((LinearLayout) rootView, buttonSair, editTextFilter,
          listViewVendConsultaProdutos, progressBarTimeout, textViewVendConsEncontrados);
    }
    // id is always assigned before any break, so it names exactly the view whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
