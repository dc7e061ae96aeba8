/*
 * Binds the thirteen child views of the rel_descontos layout to typed, non-null fields: ImageView,
 * ListView, Spinner, nested layouts and TextViews. The inflate methods build the tree and delegate
 * to bind, and bind may also be given an existing tree. bind resolves each ID in a fixed order,
 * checks that each view has the expected class, and creates the binding only if all are present.
 * When one is missing, bind throws with the resource name of the first ID that failed.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

/**
 * The constructor is private, so instances come only from bind, and each field is set once to a
 * view that bind located.
 */
public final class RelDescontosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView listEmpty;

  @NonNull
  public final ListView listViewDescontoConta;

  @NonNull
  public final ListView listViewDescontoItem;

  /**
   * This LinearLayout is a child found by its ID and is separate from rootView, although both have
   * the same class.
   */
  @NonNull
  public final LinearLayout llLayoutDados;

  @NonNull
  public final RelativeLayout rlNotFoundScreen;

  @NonNull
  public final Spinner spinnerTurno;

  @NonNull
  public final Spinner spinnerUsuario;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textViewDescontoContaTotal;

  @NonNull
  public final TextView textViewDescontoItemTotal;

  @NonNull
  public final TextView textViewDescontoTitle;

  @NonNull
  public final TextView tvUsuario;

  /**
   * The parameters mix several view classes, so a reordering in the call inside bind would usually
   * fail to compile. The exceptions are the adjacent pairs of the same class, such as the two
   * ListViews or the two Spinners.
   */
  private RelDescontosBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView1,
      @NonNull TextView listEmpty, @NonNull ListView listViewDescontoConta,
      @NonNull ListView listViewDescontoItem, @NonNull LinearLayout llLayoutDados,
      @NonNull RelativeLayout rlNotFoundScreen, @NonNull Spinner spinnerTurno,
      @NonNull Spinner spinnerUsuario, @NonNull TextView textView3,
      @NonNull TextView textViewDescontoContaTotal, @NonNull TextView textViewDescontoItemTotal,
      @NonNull TextView textViewDescontoTitle, @NonNull TextView tvUsuario) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.listEmpty = listEmpty;
    this.listViewDescontoConta = listViewDescontoConta;
    this.listViewDescontoItem = listViewDescontoItem;
    this.llLayoutDados = llLayoutDados;
    this.rlNotFoundScreen = rlNotFoundScreen;
    this.spinnerTurno = spinnerTurno;
    this.spinnerUsuario = spinnerUsuario;
    this.textView3 = textView3;
    this.textViewDescontoContaTotal = textViewDescontoContaTotal;
    this.textViewDescontoItemTotal = textViewDescontoItemTotal;
    this.textViewDescontoTitle = textViewDescontoTitle;
    this.tvUsuario = tvUsuario;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelDescontosBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params are made for the root until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelDescontosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make layout params of the parent's type.
    // Attaching is done separately below, so root is always the inflated layout's own root.
    View root = inflater.inflate(R.layout.rel_descontos, parent, false);
    if (attachToParent) {
      // This throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelDescontosBinding bind(@NonNull View rootView) {
    // Because id is overwritten just before each lookup, breaking out of the labelled block leaves
    // it holding the first ID whose view was not found.
    int id;
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      // Layout IDs in snake_case become camel-cased field names here, such as list_empty becoming
      // listEmpty. The error message uses the layout's own ID name, not the field name.
      id = R.id.list_empty;
      TextView listEmpty = ViewBindings.findChildViewById(rootView, id);
      if (listEmpty == null) {
        break missingId;
      }

      id = R.id.listViewDescontoConta;
      // The result is cast to ListView on assignment. A differently typed view with this ID throws
      // ClassCastException instead of breaking out.
      ListView listViewDescontoConta = ViewBindings.findChildViewById(rootView, id);
      if (listViewDescontoConta == null) {
        break missingId;
      }

      id = R.id.listViewDescontoItem;
      ListView listViewDescontoItem = ViewBindings.findChildViewById(rootView, id);
      if (listViewDescontoItem == null) {
        break missingId;
      }

      id = R.id.llLayoutDados;
      LinearLayout llLayoutDados = ViewBindings.findChildViewById(rootView, id);
      if (llLayoutDados == null) {
        break missingId;
      }

      id = R.id.rlNotFoundScreen;
      RelativeLayout rlNotFoundScreen = ViewBindings.findChildViewById(rootView, id);
      if (rlNotFoundScreen == null) {
        break missingId;
      }

      id = R.id.spinner_turno;
      // The reported name follows the layout ID. If spinner_turno is missing, the message ends
      // with a package:id/spinner_turno style name even though the field is spinnerTurno.
      Spinner spinnerTurno = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTurno == null) {
        break missingId;
      }

      id = R.id.spinner_usuario;
      Spinner spinnerUsuario = ViewBindings.findChildViewById(rootView, id);
      if (spinnerUsuario == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textViewDescontoContaTotal;
      TextView textViewDescontoContaTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescontoContaTotal == null) {
        break missingId;
      }

      id = R.id.textViewDescontoItemTotal;
      TextView textViewDescontoItemTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescontoItemTotal == null) {
        break missingId;
      }

      id = R.id.textViewDescontoTitle;
      TextView textViewDescontoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescontoTitle == null) {
        break missingId;
      }

      id = R.id.tvUsuario;
      TextView tvUsuario = ViewBindings.findChildViewById(rootView, id);
      if (tvUsuario == null) {
        break missingId;
      }

      // This line runs only after all thirteen lookups succeed. If the root is not a LinearLayout,
      // the cast throws ClassCastException.
      return new RelDescontosBinding((LinearLayout) rootView, imageView1, listEmpty,
          listViewDescontoConta, listViewDescontoItem, llLayoutDados, rlNotFoundScreen,
          spinnerTurno, spinnerUsuario, textView3, textViewDescontoContaTotal,
          textViewDescontoItemTotal, textViewDescontoTitle, tvUsuario);
    }
    // getResourceName turns the saved integer ID back into its full resource name, so the message
    // identifies the layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
