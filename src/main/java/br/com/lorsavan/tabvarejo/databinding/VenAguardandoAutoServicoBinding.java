/*
 * Binds the tree of R.layout.ven_aguardando_auto_servico, whose root must be a LinearLayout, and
 * exposes seven ImageButton and eight TextView children as public final fields. Both inflate
 * overloads inflate the layout and pass the root to bind. bind looks up the fifteen ids in a fixed
 * order and builds the binding only if all are present. Otherwise it throws a NullPointerException
 * naming the first absent id. Callers then read the views directly from the fields, which never
 * change.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

/**
 * Instances come only from bind through the private constructor, so each field is set once and is
 * never null.
 */
public final class VenAguardandoAutoServicoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ImageButton fields come first and then the TextView fields, matching the order bind
   * searches for them.
   */
  @NonNull
  public final ImageButton imagebtnAlteraqtde;

  @NonNull
  public final ImageButton imagebtnEstornavenda;

  @NonNull
  public final ImageButton imagebtnFuncoes;

  @NonNull
  public final ImageButton imagebtnModulomesa;

  @NonNull
  public final ImageButton imagebtnPrevendaresgata;

  @NonNull
  public final ImageButton imagebtnSairvenda;

  @NonNull
  public final ImageButton imagebtnTerminalConsulta;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textViewIndicadorQtdeA;

  @NonNull
  public final TextView textViewModuloMesa;

  @NonNull
  public final TextView textViewPreVenda;

  @NonNull
  public final TextView textViewSairVenda;

  @NonNull
  public final TextView textViewTerminalConsulta;

  /**
   * The argument order must match the call in bind, since several parameters share a type and a
   * swap would still compile.
   */
  private VenAguardandoAutoServicoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imagebtnAlteraqtde, @NonNull ImageButton imagebtnEstornavenda,
      @NonNull ImageButton imagebtnFuncoes, @NonNull ImageButton imagebtnModulomesa,
      @NonNull ImageButton imagebtnPrevendaresgata, @NonNull ImageButton imagebtnSairvenda,
      @NonNull ImageButton imagebtnTerminalConsulta, @NonNull TextView textTitle,
      @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textViewIndicadorQtdeA, @NonNull TextView textViewModuloMesa,
      @NonNull TextView textViewPreVenda, @NonNull TextView textViewSairVenda,
      @NonNull TextView textViewTerminalConsulta) {
    this.rootView = rootView;
    this.imagebtnAlteraqtde = imagebtnAlteraqtde;
    this.imagebtnEstornavenda = imagebtnEstornavenda;
    this.imagebtnFuncoes = imagebtnFuncoes;
    this.imagebtnModulomesa = imagebtnModulomesa;
    this.imagebtnPrevendaresgata = imagebtnPrevendaresgata;
    this.imagebtnSairvenda = imagebtnSairvenda;
    this.imagebtnTerminalConsulta = imagebtnTerminalConsulta;
    this.textTitle = textTitle;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textViewIndicadorQtdeA = textViewIndicadorQtdeA;
    this.textViewModuloMesa = textViewModuloMesa;
    this.textViewPreVenda = textViewPreVenda;
    this.textViewSairVenda = textViewSairVenda;
    this.textViewTerminalConsulta = textViewTerminalConsulta;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenAguardandoAutoServicoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenAguardandoAutoServicoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attachment is done by addView below when requested;
    // a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.ven_aguardando_auto_servico, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenAguardandoAutoServicoBinding bind(@NonNull View rootView) {
    // The first child view not found breaks out with its id for the error message.
    int id;
    // Each step sets id before searching, so on a break id identifies the first missing view.
    // Field names differ from resource names here: imagebtnAlteraqtde is looked up by
    // R.id.imagebtn_alteraqtde, so if it is missing the message ends in id/imagebtn_alteraqtde,
    // not the field name.
    missingId: {
      id = R.id.imagebtn_alteraqtde;
      ImageButton imagebtnAlteraqtde = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnAlteraqtde == null) {
        break missingId;
      }

      id = R.id.imagebtn_estornavenda;
      ImageButton imagebtnEstornavenda = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnEstornavenda == null) {
        break missingId;
      }

      id = R.id.imagebtn_funcoes;
      ImageButton imagebtnFuncoes = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnFuncoes == null) {
        break missingId;
      }

      id = R.id.imagebtn_modulomesa;
      ImageButton imagebtnModulomesa = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnModulomesa == null) {
        break missingId;
      }

      id = R.id.imagebtn_prevendaresgata;
      ImageButton imagebtnPrevendaresgata = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnPrevendaresgata == null) {
        break missingId;
      }

      id = R.id.imagebtn_sairvenda;
      ImageButton imagebtnSairvenda = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnSairvenda == null) {
        break missingId;
      }

      id = R.id.imagebtn_terminal_consulta;
      ImageButton imagebtnTerminalConsulta = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnTerminalConsulta == null) {
        break missingId;
      }

      // R.id.textTitle is also looked up by VenActionbarBinding; the search is limited to this
      // root's subtree, so the two layouts can share the id.
      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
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

      id = R.id.textViewIndicadorQtdeA;
      TextView textViewIndicadorQtdeA = ViewBindings.findChildViewById(rootView, id);
      if (textViewIndicadorQtdeA == null) {
        break missingId;
      }

      id = R.id.textViewModuloMesa;
      TextView textViewModuloMesa = ViewBindings.findChildViewById(rootView, id);
      if (textViewModuloMesa == null) {
        break missingId;
      }

      id = R.id.textViewPreVenda;
      TextView textViewPreVenda = ViewBindings.findChildViewById(rootView, id);
      if (textViewPreVenda == null) {
        break missingId;
      }

      id = R.id.textViewSairVenda;
      TextView textViewSairVenda = ViewBindings.findChildViewById(rootView, id);
      if (textViewSairVenda == null) {
        break missingId;
      }

      id = R.id.textViewTerminalConsulta;
      TextView textViewTerminalConsulta = ViewBindings.findChildViewById(rootView, id);
      if (textViewTerminalConsulta == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all fifteen lookups succeed, so a missing child is
      // reported ahead of a wrong root type.
      return new VenAguardandoAutoServicoBinding((LinearLayout) rootView, imagebtnAlteraqtde,
          imagebtnEstornavenda, imagebtnFuncoes, imagebtnModulomesa, imagebtnPrevendaresgata,
          imagebtnSairvenda, imagebtnTerminalConsulta, textTitle, textView3, textView4,
          textViewIndicadorQtdeA, textViewModuloMesa, textViewPreVenda, textViewSairVenda,
          textViewTerminalConsulta);
    }
    // getResourceName turns the leftover id into package:type/entry text for the message, and
    // throws Resources.NotFoundException for an id it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
