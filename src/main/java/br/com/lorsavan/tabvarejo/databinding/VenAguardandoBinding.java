/*
 * Wraps the ven_aguardando layout so callers reach its widgets through typed final fields instead
 * of repeated id lookups: eight ImageButtons, one RelativeLayout and ten TextViews under a
 * LinearLayout root. Control runs from either inflate overload into bind and then into the private
 * constructor; bind can also be called alone on a view tree inflated elsewhere. Every field is set
 * once when the object is built and never reassigned, so a binding stays tied to the one view tree
 * it was made from, and inflating the layout again needs a new binding.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

/**
 * Final, with only a private constructor, so bind is the single way to get an instance and every
 * instance it returns holds a reference for each required child.
 */
public final class VenAguardandoBinding implements ViewBinding {
  /**
   * Root of the bound tree; kept private and exposed through getRoot as the LinearLayout type that
   * bind casts to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imagebtnAlteraqtde;

  @NonNull
  public final ImageButton imagebtnDelivery;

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

  /**
   * The only container-typed child field here; if the view with id rl_alteraqtde is not a
   * RelativeLayout, bind fails with a ClassCastException when assigning it, not with the
   * missing-view error.
   */
  @NonNull
  public final RelativeLayout rlAlteraqtde;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textViewAltQtde;

  @NonNull
  public final TextView textViewIndicadorContadorA;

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

  @NonNull
  public final TextView textviewDelivery;

  private VenAguardandoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imagebtnAlteraqtde, @NonNull ImageButton imagebtnDelivery,
      @NonNull ImageButton imagebtnEstornavenda, @NonNull ImageButton imagebtnFuncoes,
      @NonNull ImageButton imagebtnModulomesa, @NonNull ImageButton imagebtnPrevendaresgata,
      @NonNull ImageButton imagebtnSairvenda, @NonNull ImageButton imagebtnTerminalConsulta,
      @NonNull RelativeLayout rlAlteraqtde, @NonNull TextView textTitle,
      @NonNull TextView textView3, @NonNull TextView textViewAltQtde,
      @NonNull TextView textViewIndicadorContadorA, @NonNull TextView textViewIndicadorQtdeA,
      @NonNull TextView textViewModuloMesa, @NonNull TextView textViewPreVenda,
      @NonNull TextView textViewSairVenda, @NonNull TextView textViewTerminalConsulta,
      @NonNull TextView textviewDelivery) {
    this.rootView = rootView;
    this.imagebtnAlteraqtde = imagebtnAlteraqtde;
    this.imagebtnDelivery = imagebtnDelivery;
    this.imagebtnEstornavenda = imagebtnEstornavenda;
    this.imagebtnFuncoes = imagebtnFuncoes;
    this.imagebtnModulomesa = imagebtnModulomesa;
    this.imagebtnPrevendaresgata = imagebtnPrevendaresgata;
    this.imagebtnSairvenda = imagebtnSairvenda;
    this.imagebtnTerminalConsulta = imagebtnTerminalConsulta;
    this.rlAlteraqtde = rlAlteraqtde;
    this.textTitle = textTitle;
    this.textView3 = textView3;
    this.textViewAltQtde = textViewAltQtde;
    this.textViewIndicadorContadorA = textViewIndicadorContadorA;
    this.textViewIndicadorQtdeA = textViewIndicadorQtdeA;
    this.textViewModuloMesa = textViewModuloMesa;
    this.textViewPreVenda = textViewPreVenda;
    this.textViewSairVenda = textViewSairVenda;
    this.textViewTerminalConsulta = textViewTerminalConsulta;
    this.textviewDelivery = textviewDelivery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, not a wrapper; it is the view to place on
    // screen, and the public fields point to views inside it.
    return rootView;
  }

  @NonNull
  public static VenAguardandoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenAguardandoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true; a given parent
    // still supplies the LayoutParams type for the root, and attaching by hand afterwards keeps
    // root pointing at the inflated layout rather than at the parent that inflate would otherwise
    // return.
    View root = inflater.inflate(R.layout.ven_aguardando, parent, false);
    if (attachToParent) {
      // parent must be non-null here: with attachToParent true and parent null, this call throws a
      // NullPointerException before any binding is made.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenAguardandoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Leaving this block by break is the only path to the throw below; finishing all nineteen
    // lookups reaches the return inside it instead.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id whose lookup
      // came back null.
      id = R.id.imagebtn_alteraqtde;
      // Searches the descendants of rootView; the result is cast to the declared type, so a view
      // with this id that is not an ImageButton fails with a ClassCastException rather than a
      // null.
      ImageButton imagebtnAlteraqtde = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnAlteraqtde == null) {
        break missingId;
      }

      id = R.id.imagebtn_delivery;
      ImageButton imagebtnDelivery = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnDelivery == null) {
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

      id = R.id.rl_alteraqtde;
      RelativeLayout rlAlteraqtde = ViewBindings.findChildViewById(rootView, id);
      if (rlAlteraqtde == null) {
        break missingId;
      }

      // Checks run in field order, so if both imagebtn_delivery and textTitle were absent, the
      // error would name imagebtn_delivery, the earlier check.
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

      id = R.id.textView_alt_qtde;
      TextView textViewAltQtde = ViewBindings.findChildViewById(rootView, id);
      if (textViewAltQtde == null) {
        break missingId;
      }

      id = R.id.textViewIndicadorContadorA;
      TextView textViewIndicadorContadorA = ViewBindings.findChildViewById(rootView, id);
      if (textViewIndicadorContadorA == null) {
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

      id = R.id.textview_delivery;
      TextView textviewDelivery = ViewBindings.findChildViewById(rootView, id);
      if (textviewDelivery == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a root of another type fails here with a
      // ClassCastException even after every child was found.
      return new VenAguardandoBinding((LinearLayout) rootView, imagebtnAlteraqtde, imagebtnDelivery,
          imagebtnEstornavenda, imagebtnFuncoes, imagebtnModulomesa, imagebtnPrevendaresgata,
          imagebtnSairvenda, imagebtnTerminalConsulta, rlAlteraqtde, textTitle, textView3,
          textViewAltQtde, textViewIndicadorContadorA, textViewIndicadorQtdeA, textViewModuloMesa,
          textViewPreVenda, textViewSairVenda, textViewTerminalConsulta, textviewDelivery);
    }
    // getResourceName turns the int id recorded before the break into its package:type/entry name,
    // so the message names the exact absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates out of bind and both inflate overloads with no throws
    // declaration.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
