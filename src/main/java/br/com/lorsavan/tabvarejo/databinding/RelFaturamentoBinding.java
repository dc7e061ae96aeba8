/*
 * Maps the rel_faturamento layout onto typed view references, so callers don't need a findViewById
 * call for each view. Creation runs inflate, then bind, then the private constructor. inflate
 * builds the view tree. bind looks up twenty-one children by id and passes them, with the root, to
 * the constructor, which stores them in public final fields. A binding is returned only when every
 * listed view exists; otherwise bind throws, so a caller never gets a partly filled object.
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
 * Every field is final and set once by the constructor, so a binding stays tied to the view tree
 * it was built from; binding a new tree needs a new instance.
 */
public final class RelFaturamentoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; bind casts it to
   * LinearLayout, so a layout with another root type fails with ClassCastException before this
   * field is set.
   */
  private final LinearLayout rootView;

  /**
   * Field names follow the layout ids as written, including the leading capital here; snake_case
   * ids such as list_empty and spinner_turno become camelCase fields.
   */
  public final LinearLayout LayoutPieChartFaturamentoTipo;

  public final LinearLayout LayoutPieChartFaturamentoTurno;

  public final LinearLayout LayoutPieChartFaturamentoUsuario;

  public final ImageView imageView1;

  public final TextView listEmpty;

  public final ListView listViewFaturamentoDiario;

  public final ListView listViewFaturamentoTipo;

  public final ListView listViewFaturamentoTurno;

  public final ListView listViewFaturamentoUsuario;

  public final LinearLayout llLayoutDados;

  public final RelativeLayout rlNotFoundScreen;

  public final Spinner spinnerTurno;

  public final Spinner spinnerUsuario;

  public final TextView textView3;

  public final TextView textView4;

  public final TextView textView6;

  public final TextView textView61;

  public final TextView textView7;

  public final TextView textViewFaturamento;

  public final TextView textViewPeriodo;

  public final TextView tvUsuario;

  /**
   * Private, so bind is the only way to create a binding, and bind has already checked every
   * argument for null.
   */
  private RelFaturamentoBinding(LinearLayout rootView,
      LinearLayout LayoutPieChartFaturamentoTipo, LinearLayout LayoutPieChartFaturamentoTurno,
      LinearLayout LayoutPieChartFaturamentoUsuario, ImageView imageView1, TextView listEmpty,
      ListView listViewFaturamentoDiario, ListView listViewFaturamentoTipo,
      ListView listViewFaturamentoTurno, ListView listViewFaturamentoUsuario,
      LinearLayout llLayoutDados, RelativeLayout rlNotFoundScreen, Spinner spinnerTurno,
      Spinner spinnerUsuario, TextView textView3, TextView textView4, TextView textView6,
      TextView textView61, TextView textView7, TextView textViewFaturamento, TextView textViewPeriodo,
      TextView tvUsuario) {
    this.rootView = rootView;
    this.LayoutPieChartFaturamentoTipo = LayoutPieChartFaturamentoTipo;
    this.LayoutPieChartFaturamentoTurno = LayoutPieChartFaturamentoTurno;
    this.LayoutPieChartFaturamentoUsuario = LayoutPieChartFaturamentoUsuario;
    this.imageView1 = imageView1;
    this.listEmpty = listEmpty;
    this.listViewFaturamentoDiario = listViewFaturamentoDiario;
    this.listViewFaturamentoTipo = listViewFaturamentoTipo;
    this.listViewFaturamentoTurno = listViewFaturamentoTurno;
    this.listViewFaturamentoUsuario = listViewFaturamentoUsuario;
    this.llLayoutDados = llLayoutDados;
    this.rlNotFoundScreen = rlNotFoundScreen;
    this.spinnerTurno = spinnerTurno;
    this.spinnerUsuario = spinnerUsuario;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.textView61 = textView61;
    this.textView7 = textView7;
    this.textViewFaturamento = textViewFaturamento;
    this.textViewPeriodo = textViewPeriodo;
    this.tvUsuario = tvUsuario;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the inflater has no container from which to build
   * layout params for the root.
   */
  @NonNull
  public static RelFaturamentoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates rel_faturamento and binds it; parent may be null only when attachToParent is false,
   * since attaching calls parent.addView and a null parent would throw NullPointerException.
   */
  @NonNull
  public static RelFaturamentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view, so the attach happens once, in the check below.
    View root = inflater.inflate(R.layout.rel_faturamento, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, bind throws here, after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Binds a view tree that already exists, without inflating; rootView must contain all twenty-one
   * ids and must be a LinearLayout.
   */
  @NonNull
  public static RelFaturamentoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with id set to the first missing view.
    int id;
    // The labeled block replaces a chain of nested ifs: the success path returns from inside it,
    // so reaching the code after it always means a lookup failed.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss; if both this view and
      // tvUsuario are absent, the error names only LayoutPieChartFaturamentoTipo.
      id = R.id.LayoutPieChartFaturamentoTipo;
      LinearLayout LayoutPieChartFaturamentoTipo = ViewBindings.findChildViewById(rootView, id);
      if (LayoutPieChartFaturamentoTipo == null) {
        break missingId;
      }

      id = R.id.LayoutPieChartFaturamentoTurno;
      LinearLayout LayoutPieChartFaturamentoTurno = ViewBindings.findChildViewById(rootView, id);
      if (LayoutPieChartFaturamentoTurno == null) {
        break missingId;
      }

      id = R.id.LayoutPieChartFaturamentoUsuario;
      LinearLayout LayoutPieChartFaturamentoUsuario = ViewBindings.findChildViewById(rootView, id);
      if (LayoutPieChartFaturamentoUsuario == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.list_empty;
      TextView listEmpty = ViewBindings.findChildViewById(rootView, id);
      if (listEmpty == null) {
        break missingId;
      }

      id = R.id.listViewFaturamentoDiario;
      ListView listViewFaturamentoDiario = ViewBindings.findChildViewById(rootView, id);
      if (listViewFaturamentoDiario == null) {
        break missingId;
      }

      id = R.id.listViewFaturamentoTipo;
      ListView listViewFaturamentoTipo = ViewBindings.findChildViewById(rootView, id);
      if (listViewFaturamentoTipo == null) {
        break missingId;
      }

      id = R.id.listViewFaturamentoTurno;
      ListView listViewFaturamentoTurno = ViewBindings.findChildViewById(rootView, id);
      if (listViewFaturamentoTurno == null) {
        break missingId;
      }

      id = R.id.listViewFaturamentoUsuario;
      ListView listViewFaturamentoUsuario = ViewBindings.findChildViewById(rootView, id);
      if (listViewFaturamentoUsuario == null) {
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

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView61;
      TextView textView61 = ViewBindings.findChildViewById(rootView, id);
      if (textView61 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textViewFaturamento;
      TextView textViewFaturamento = ViewBindings.findChildViewById(rootView, id);
      if (textViewFaturamento == null) {
        break missingId;
      }

      id = R.id.textViewPeriodo;
      TextView textViewPeriodo = ViewBindings.findChildViewById(rootView, id);
      if (textViewPeriodo == null) {
        break missingId;
      }

      id = R.id.tvUsuario;
      TextView tvUsuario = ViewBindings.findChildViewById(rootView, id);
      if (tvUsuario == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded, so no constructor argument is null; a
      // root that is not a LinearLayout throws ClassCastException here instead of the missing-view
      // error.
      return new RelFaturamentoBinding((LinearLayout) rootView, LayoutPieChartFaturamentoTipo,
          LayoutPieChartFaturamentoTurno, LayoutPieChartFaturamentoUsuario, imageView1, listEmpty,
          listViewFaturamentoDiario, listViewFaturamentoTipo, listViewFaturamentoTurno,
          listViewFaturamentoUsuario, llLayoutDados, rlNotFoundScreen, spinnerTurno, spinnerUsuario,
          textView3, textView4, textView6, textView61, textView7, textViewFaturamento, textViewPeriodo,
          tvUsuario);
    }
    // id still holds the constant of the lookup that failed; getResourceName turns it into a
    // package:type/name string, for example one ending in id/list_empty when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with the resource name in the message means an absent view is reported at bind
    // time, not later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
