/*
 * Gives typed access to the views of the rel_cancelamento layout. Its root is a LinearLayout
 * holding two list views, two spinners, an image, a nested LinearLayout, a RelativeLayout and
 * several text views. The inflate overloads build the tree and pass it to bind, which resolves
 * each required child by id. bind constructs the binding only when none is missing; otherwise it
 * throws with the first missing id.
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

public final class RelCancelamentoBinding implements ViewBinding {
  /**
   * The LinearLayout root, exposed only through getRoot; unlike RelBinding, there is no separate
   * public field for it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView listEmpty;

  @NonNull
  public final ListView listViewCancelamento;

  @NonNull
  public final ListView listViewEstorno;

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
  public final TextView textViewCancItemTotal;

  @NonNull
  public final TextView textViewCancVendaTotal;

  @NonNull
  public final TextView textViewCancelamentoTitle;

  @NonNull
  public final TextView textViewEstornoTotal;

  @NonNull
  public final TextView tvUsuario;

  /**
   * Only bind calls this private constructor, after every lookup has returned non-null, so the
   * NonNull fields hold as long as bind stays the sole entry point.
   */
  private RelCancelamentoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView1,
      @NonNull TextView listEmpty, @NonNull ListView listViewCancelamento,
      @NonNull ListView listViewEstorno, @NonNull LinearLayout llLayoutDados,
      @NonNull RelativeLayout rlNotFoundScreen, @NonNull Spinner spinnerTurno,
      @NonNull Spinner spinnerUsuario, @NonNull TextView textView3,
      @NonNull TextView textViewCancItemTotal, @NonNull TextView textViewCancVendaTotal,
      @NonNull TextView textViewCancelamentoTitle, @NonNull TextView textViewEstornoTotal,
      @NonNull TextView tvUsuario) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.listEmpty = listEmpty;
    this.listViewCancelamento = listViewCancelamento;
    this.listViewEstorno = listViewEstorno;
    this.llLayoutDados = llLayoutDados;
    this.rlNotFoundScreen = rlNotFoundScreen;
    this.spinnerTurno = spinnerTurno;
    this.spinnerUsuario = spinnerUsuario;
    this.textView3 = textView3;
    this.textViewCancItemTotal = textViewCancItemTotal;
    this.textViewCancVendaTotal = textViewCancVendaTotal;
    this.textViewCancelamentoTitle = textViewCancelamentoTitle;
    this.textViewEstornoTotal = textViewEstornoTotal;
    this.tvUsuario = tvUsuario;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree; the caller decides where getRoot is added.
   */
  @NonNull
  public static RelCancelamentoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelCancelamentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater give the root layout params
    // suited to the parent while keeping the return value the root itself.
    View root = inflater.inflate(R.layout.rel_cancelamento, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView. Otherwise
    // the view is added before bind runs, so a failed bind leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves 14 children in declaration order and stops at the first absent one. For example, if
   * spinner_usuario is missing, the seven earlier lookups succeed, id keeps R.id.spinner_usuario,
   * and the thrown message names that resource. Later ids such as tvUsuario are never checked.
   */
  @NonNull
  public static RelCancelamentoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.imageView1;
      // A non-null view of another class with a matching id fails at this assignment with
      // ClassCastException, since findChildViewById's result is cast to the declared type.
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.list_empty;
      TextView listEmpty = ViewBindings.findChildViewById(rootView, id);
      if (listEmpty == null) {
        break missingId;
      }

      id = R.id.listViewCancelamento;
      ListView listViewCancelamento = ViewBindings.findChildViewById(rootView, id);
      if (listViewCancelamento == null) {
        break missingId;
      }

      id = R.id.listViewEstorno;
      ListView listViewEstorno = ViewBindings.findChildViewById(rootView, id);
      if (listViewEstorno == null) {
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

      id = R.id.textViewCancItemTotal;
      TextView textViewCancItemTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancItemTotal == null) {
        break missingId;
      }

      id = R.id.textViewCancVendaTotal;
      TextView textViewCancVendaTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancVendaTotal == null) {
        break missingId;
      }

      id = R.id.textViewCancelamentoTitle;
      TextView textViewCancelamentoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancelamentoTitle == null) {
        break missingId;
      }

      id = R.id.textViewEstornoTotal;
      TextView textViewEstornoTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewEstornoTotal == null) {
        break missingId;
      }

      id = R.id.tvUsuario;
      TextView tvUsuario = ViewBindings.findChildViewById(rootView, id);
      if (tvUsuario == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all 14 lookups succeed, so a root of another
      // type fails here with ClassCastException rather than a missing-id error.
      return new RelCancelamentoBinding((LinearLayout) rootView, imageView1, listEmpty,
          listViewCancelamento, listViewEstorno, llLayoutDados, rlNotFoundScreen, spinnerTurno,
          spinnerUsuario, textView3, textViewCancItemTotal, textViewCancVendaTotal,
          textViewCancelamentoTitle, textViewEstornoTotal, tvUsuario);
    }
    // getResourceName turns the id of the failed lookup into a readable package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
