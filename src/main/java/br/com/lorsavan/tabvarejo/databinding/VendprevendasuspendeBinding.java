/*
 * Binds the vendprevendasuspende layout, a LinearLayout root with two ImageButtons, an EditText
 * and a TextView, to typed fields. inflate creates the views and passes them to bind. bind
 * resolves btnConfirmar, btnVoltar, editTextPreVendaSupende and txtheader in that order and
 * constructs the object only if all four exist. The first missing id is reported in a
 * NullPointerException.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class VendprevendasuspendeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnConfirmar;

  @NonNull
  public final ImageButton btnVoltar;

  /**
   * Bound from R.id.editTextPreVendaSupende; the field and the id must keep this exact spelling to
   * match.
   */
  @NonNull
  public final EditText editTextPreVendaSupende;

  @NonNull
  public final TextView txtheader;

  private VendprevendasuspendeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnConfirmar, @NonNull ImageButton btnVoltar,
      @NonNull EditText editTextPreVendaSupende, @NonNull TextView txtheader) {
    this.rootView = rootView;
    this.btnConfirmar = btnConfirmar;
    this.btnVoltar = btnVoltar;
    this.editTextPreVendaSupende = editTextPreVendaSupende;
    this.txtheader = txtheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VendprevendasuspendeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent throws on addView, so callers attaching the root must
   * supply the container.
   */
  @NonNull
  public static VendprevendasuspendeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vendprevendasuspende, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VendprevendasuspendeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // A null lookup exits with id left at the failed id. For example, if btnVoltar is missing,
    // btnConfirmar was found, id equals R.id.btnVoltar, and the EditText and header are never
    // looked up.
    missingId: {
      id = R.id.btnConfirmar;
      ImageButton btnConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmar == null) {
        break missingId;
      }

      id = R.id.btnVoltar;
      ImageButton btnVoltar = ViewBindings.findChildViewById(rootView, id);
      if (btnVoltar == null) {
        break missingId;
      }

      id = R.id.editTextPreVendaSupende;
      EditText editTextPreVendaSupende = ViewBindings.findChildViewById(rootView, id);
      if (editTextPreVendaSupende == null) {
        break missingId;
      }

      id = R.id.txtheader;
      TextView txtheader = ViewBindings.findChildViewById(rootView, id);
      if (txtheader == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise ClassCastException is thrown
      // even though all lookups passed.
      return new VendprevendasuspendeBinding((LinearLayout) rootView, btnConfirmar, btnVoltar,
          editTextPreVendaSupende, txtheader);
    }
    // Turns the id into a name like br.com.lorsavan.tabvarejo:id/btnVoltar for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
