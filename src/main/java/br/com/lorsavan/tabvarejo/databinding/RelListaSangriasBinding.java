/*
 * Holds references to the fourteen views of the rel_lista_sangrias layout under a LinearLayout
 * root: a ListView, three Spinners, two containers, an ImageView and seven TextViews. A caller
 * either inflates the layout through an inflate overload, which forwards the new root to bind, or
 * passes an existing root to bind directly. bind resolves the ids one after another in the same
 * order as the fields are declared. The instance exists only if all fourteen are found; otherwise
 * bind throws NullPointerException with the resource name of the first missing id. The fields are
 * final and public, so callers read the views straight off the instance.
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
 * Every field is non-null, because bind returns an instance only after each lookup has succeeded.
 */
public final class RelListaSangriasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView1;

  /**
   * Bound to the layout id list_empty. The field name drops the underscore, just as the three
   * Spinner fields below do for spinner_ordem, spinner_turno and spinner_usuario.
   */
  @NonNull
  public final TextView listEmpty;

  @NonNull
  public final ListView listViewSangrias;

  /**
   * Declared as LinearLayout, and rlNotFoundScreen below as RelativeLayout, so the layout must use
   * these classes or subclasses of them for the casts in bind to succeed.
   */
  @NonNull
  public final LinearLayout llLayoutDados;

  @NonNull
  public final RelativeLayout rlNotFoundScreen;

  @NonNull
  public final Spinner spinnerOrdem;

  @NonNull
  public final Spinner spinnerTurno;

  @NonNull
  public final Spinner spinnerUsuario;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textViewListagemSangriaTitle;

  @NonNull
  public final TextView textViewTotalSum;

  @NonNull
  public final TextView tvOrdem;

  @NonNull
  public final TextView tvUsuario;

  /**
   * Private. It takes the root first and then the views in field order, matching the single call
   * at the end of bind.
   */
  private RelListaSangriasBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView1,
      @NonNull TextView listEmpty, @NonNull ListView listViewSangrias,
      @NonNull LinearLayout llLayoutDados, @NonNull RelativeLayout rlNotFoundScreen,
      @NonNull Spinner spinnerOrdem, @NonNull Spinner spinnerTurno, @NonNull Spinner spinnerUsuario,
      @NonNull TextView textView3, @NonNull TextView textView9,
      @NonNull TextView textViewListagemSangriaTitle, @NonNull TextView textViewTotalSum,
      @NonNull TextView tvOrdem, @NonNull TextView tvUsuario) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.listEmpty = listEmpty;
    this.listViewSangrias = listViewSangrias;
    this.llLayoutDados = llLayoutDados;
    this.rlNotFoundScreen = rlNotFoundScreen;
    this.spinnerOrdem = spinnerOrdem;
    this.spinnerTurno = spinnerTurno;
    this.spinnerUsuario = spinnerUsuario;
    this.textView3 = textView3;
    this.textView9 = textView9;
    this.textViewListagemSangriaTitle = textViewListagemSangriaTitle;
    this.textViewTotalSum = textViewTotalSum;
    this.tvOrdem = tvOrdem;
    this.tvUsuario = tvUsuario;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelListaSangriasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container: the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelListaSangriasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the view detached during inflation, so the returned value is the new root and not the
    // parent. A non-null parent only supplies layout params, and attaching happens in the next
    // step if it was requested.
    View root = inflater.inflate(R.layout.rel_lista_sangrias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelListaSangriasBinding bind(@NonNull View rootView) {
    // The first required view that is missing leaves the block with its id for the error below.
    int id;
    // The order of these checks decides which id is reported. If both spinner_turno and tvOrdem
    // were absent, the message would name spinner_turno, because it is checked first.
    missingId: {
      id = R.id.imageView1;
      // The declared type of each local fixes the cast applied to the looked-up view. A view with
      // the right id but an incompatible class fails with ClassCastException rather than with the
      // missing-view error.
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.list_empty;
      TextView listEmpty = ViewBindings.findChildViewById(rootView, id);
      if (listEmpty == null) {
        break missingId;
      }

      id = R.id.listViewSangrias;
      ListView listViewSangrias = ViewBindings.findChildViewById(rootView, id);
      if (listViewSangrias == null) {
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

      id = R.id.spinner_ordem;
      Spinner spinnerOrdem = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOrdem == null) {
        break missingId;
      }

      id = R.id.spinner_turno;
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

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.textViewListagemSangriaTitle;
      TextView textViewListagemSangriaTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewListagemSangriaTitle == null) {
        break missingId;
      }

      id = R.id.textViewTotalSum;
      TextView textViewTotalSum = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalSum == null) {
        break missingId;
      }

      id = R.id.tvOrdem;
      TextView tvOrdem = ViewBindings.findChildViewById(rootView, id);
      if (tvOrdem == null) {
        break missingId;
      }

      id = R.id.tvUsuario;
      TextView tvUsuario = ViewBindings.findChildViewById(rootView, id);
      if (tvUsuario == null) {
        break missingId;
      }

      // The unchecked cast of the root means a root that is not a LinearLayout fails here, even
      // though all fourteen children were found.
      return new RelListaSangriasBinding((LinearLayout) rootView, imageView1, listEmpty,
          listViewSangrias, llLayoutDados, rlNotFoundScreen, spinnerOrdem, spinnerTurno,
          spinnerUsuario, textView3, textView9, textViewListagemSangriaTitle, textViewTotalSum,
          tvOrdem, tvUsuario);
    }
    // Only reached through a break, with id still set to the lookup that failed. The message ends
    // with the full resource name, such as package:id/tvUsuario.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
