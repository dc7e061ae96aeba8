/*
 * Provides typed access to the seven child views of the editdlg_ven_seat_number layout: an
 * EditText, two buttons, two LinearLayouts and two TextViews. inflate creates the hierarchy and
 * forwards its root to bind. bind resolves each id in field order and returns a binding only if
 * every view exists; otherwise it throws with the name of the first missing id. getRoot hands back
 * the top LinearLayout for display.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

/**
 * The two LinearLayout fields use the same ids, linearLayout_precovenda and
 * linearLayout_qtdevenda, that EditdlgVenPrecoVendaBinding looks up, yet each class resolves them
 * only within its own root.
 */
public final class EditdlgVenSeatNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancelar;

  @NonNull
  public final Button buttonConfirmar;

  @NonNull
  public final EditText editTextSeatNumber;

  @NonNull
  public final LinearLayout linearLayoutPrecovenda;

  @NonNull
  public final LinearLayout linearLayoutQtdevenda;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvSeatNumberDescription;

  /**
   * Every argument is non-null, because bind reaches this call only after all seven checks pass.
   */
  private EditdlgVenSeatNumberBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancelar, @NonNull Button buttonConfirmar,
      @NonNull EditText editTextSeatNumber, @NonNull LinearLayout linearLayoutPrecovenda,
      @NonNull LinearLayout linearLayoutQtdevenda, @NonNull TextView textView2,
      @NonNull TextView tvSeatNumberDescription) {
    this.rootView = rootView;
    this.buttonCancelar = buttonCancelar;
    this.buttonConfirmar = buttonConfirmar;
    this.editTextSeatNumber = editTextSeatNumber;
    this.linearLayoutPrecovenda = linearLayoutPrecovenda;
    this.linearLayoutQtdevenda = linearLayoutQtdevenda;
    this.textView2 = textView2;
    this.tvSeatNumberDescription = tvSeatNumberDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment.
   */
  @NonNull
  public static EditdlgVenSeatNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since the root is added to it with
   * addView.
   */
  @NonNull
  public static EditdlgVenSeatNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return this layout's root rather than parent, which
    // is what bind must receive.
    View root = inflater.inflate(R.layout.editdlg_ven_seat_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditdlgVenSeatNumberBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.buttonCancelar;
      Button buttonCancelar = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelar == null) {
        break missingId;
      }

      id = R.id.buttonConfirmar;
      Button buttonConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirmar == null) {
        break missingId;
      }

      // editTextSeatNumber is the only EditText here; like the other views, it must exist or
      // binding fails.
      id = R.id.editTextSeatNumber;
      EditText editTextSeatNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextSeatNumber == null) {
        break missingId;
      }

      id = R.id.linearLayout_precovenda;
      LinearLayout linearLayoutPrecovenda = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPrecovenda == null) {
        break missingId;
      }

      id = R.id.linearLayout_qtdevenda;
      LinearLayout linearLayoutQtdevenda = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutQtdevenda == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // tvSeatNumberDescription is the last lookup, so it is reported only when every earlier view
      // was found.
      id = R.id.tvSeatNumberDescription;
      TextView tvSeatNumberDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatNumberDescription == null) {
        break missingId;
      }

      // The cast needs the root itself to be a LinearLayout; otherwise ClassCastException is
      // thrown.
      return new EditdlgVenSeatNumberBinding((LinearLayout) rootView, buttonCancelar,
          buttonConfirmar, editTextSeatNumber, linearLayoutPrecovenda, linearLayoutQtdevenda,
          textView2, tvSeatNumberDescription);
    }
    // For example, if editTextSeatNumber is absent, binding stops there and the message ends with
    // that id's full resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
