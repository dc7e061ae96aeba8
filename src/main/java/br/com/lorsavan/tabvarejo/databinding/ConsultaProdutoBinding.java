/*
 * Exposes the image button, list view, text field and text view of the consulta_produto layout
 * through one object with a LinearLayout root. inflate produces the view tree and hands it to
 * bind. bind finds the four children in order and throws, naming the first one missing; otherwise
 * every field is set and non-null.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class ConsultaProdutoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonSair;

  @NonNull
  public final ListView listViewPConsulta;

  /**
   * If the view with this id is not an EditText, the assignment in bind throws ClassCastException
   * rather than the missing-view exception.
   */
  @NonNull
  public final EditText myFilterPConsulta;

  @NonNull
  public final TextView textView;

  private ConsultaProdutoBinding(@NonNull LinearLayout rootView, @NonNull ImageButton buttonSair,
      @NonNull ListView listViewPConsulta, @NonNull EditText myFilterPConsulta,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.buttonSair = buttonSair;
    this.listViewPConsulta = listViewPConsulta;
    this.myFilterPConsulta = myFilterPConsulta;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsultaProdutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsultaProdutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so parent only supplies layout params and the inflated view is returned.
    View root = inflater.inflate(R.layout.consulta_produto, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: with listViewPConsulta absent, buttonSair is found, id is set to
   * R.id.listViewPConsulta, the block is left, and the other two views are never searched for.
   */
  @NonNull
  public static ConsultaProdutoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttonSair;
      ImageButton buttonSair = ViewBindings.findChildViewById(rootView, id);
      if (buttonSair == null) {
        break missingId;
      }

      id = R.id.listViewPConsulta;
      ListView listViewPConsulta = ViewBindings.findChildViewById(rootView, id);
      if (listViewPConsulta == null) {
        break missingId;
      }

      id = R.id.myFilterPConsulta;
      EditText myFilterPConsulta = ViewBindings.findChildViewById(rootView, id);
      if (myFilterPConsulta == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check; it runs only when all four views exist.
      return new ConsultaProdutoBinding((LinearLayout) rootView, buttonSair, listViewPConsulta,
          myFilterPConsulta, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
