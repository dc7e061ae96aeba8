/*
 * Wraps the main_instrucoes_iniciais layout, a LinearLayout containing a ScrollView and two
 * TextViews, in an object whose fields point at those three views. The inflate overloads feed the
 * freshly built tree into bind. bind checks scrollView1, textViewInstrucoesIniciais and
 * textViewTitulo in that order and constructs the binding only when all three are found.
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

public final class MainInstrucoesIniciaisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView textViewInstrucoesIniciais;

  @NonNull
  public final TextView textViewTitulo;

  /**
   * Reachable only from bind, so callers cannot build a binding with null fields.
   */
  private MainInstrucoesIniciaisBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView scrollView1, @NonNull TextView textViewInstrucoesIniciais,
      @NonNull TextView textViewTitulo) {
    this.rootView = rootView;
    this.scrollView1 = scrollView1;
    this.textViewInstrucoesIniciais = textViewInstrucoesIniciais;
    this.textViewTitulo = textViewTitulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainInstrucoesIniciaisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainInstrucoesIniciaisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching, when asked for, is done below so that root
    // stays the layout's top view rather than parent.
    View root = inflater.inflate(R.layout.main_instrucoes_iniciais, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainInstrucoesIniciaisBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.scrollView1;
      // Each view is required: the first null result ends the lookups, and no later ID is checked.
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.textViewInstrucoesIniciais;
      TextView textViewInstrucoesIniciais = ViewBindings.findChildViewById(rootView, id);
      if (textViewInstrucoesIniciais == null) {
        break missingId;
      }

      id = R.id.textViewTitulo;
      TextView textViewTitulo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitulo == null) {
        break missingId;
      }

      return new MainInstrucoesIniciaisBinding((LinearLayout) rootView, scrollView1,
          textViewInstrucoesIniciais, textViewTitulo);
    }
    // Reached only through a break; for example, a layout lacking textViewTitulo passes the first
    // two checks and yields a message naming id/textViewTitulo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
