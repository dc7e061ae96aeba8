/*
 * Gives typed, non-null access to the views of the editdlg_forma_pagto layout. inflate builds the
 * view tree and hands its root to bind. bind looks up each required child by id and passes them
 * all to the private constructor. The lookups run in a fixed order and stop at the first one that
 * finds nothing; that id is reported through a NullPointerException, and no partial binding is
 * returned. Because bind is the only path to the constructor, every public field of a returned
 * instance refers to a view inside that one tree, and RelativeLayout1 is the root itself.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class EditdlgFormaPagtoBinding implements ViewBinding {
  /**
   * getRoot returns this. bind sets it to the same object it passes as RelativeLayout1, so both
   * fields name one RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it holds the layout's
   * top element rather than a descendant.
   */
  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final CheckBox checkBoxAtivo;

  @NonNull
  public final CheckBox checkBoxTef;

  @NonNull
  public final TextView formaPagtoDesc;

  @NonNull
  public final LinearLayout layouttef;

  @NonNull
  public final RadioButton radioCartaoCredito;

  @NonNull
  public final RadioButton radioCartaoDebito;

  @NonNull
  public final RadioButton radioCheque;

  @NonNull
  public final RadioButton radioDinheiro;

  @NonNull
  public final RadioGroup radioGroupTipo;

  @NonNull
  public final RadioButton radioOutros;

  @NonNull
  public final RadioButton radioPendura;

  @NonNull
  public final Spinner spinnerTefFinanciamento;

  @NonNull
  public final Spinner spinnerTefParcelas;

  @NonNull
  public final Spinner spinnerTefProvedor;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final EditText txtAddFormaPagto;

  /**
   * The constructor is private, so instances come only from bind, which passes a found view for
   * every parameter. The constructor stores them without checking them again.
   */
  private EditdlgFormaPagtoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull CheckBox checkBoxAtivo,
      @NonNull CheckBox checkBoxTef, @NonNull TextView formaPagtoDesc,
      @NonNull LinearLayout layouttef, @NonNull RadioButton radioCartaoCredito,
      @NonNull RadioButton radioCartaoDebito, @NonNull RadioButton radioCheque,
      @NonNull RadioButton radioDinheiro, @NonNull RadioGroup radioGroupTipo,
      @NonNull RadioButton radioOutros, @NonNull RadioButton radioPendura,
      @NonNull Spinner spinnerTefFinanciamento, @NonNull Spinner spinnerTefParcelas,
      @NonNull Spinner spinnerTefProvedor, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull EditText txtAddFormaPagto) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.checkBoxAtivo = checkBoxAtivo;
    this.checkBoxTef = checkBoxTef;
    this.formaPagtoDesc = formaPagtoDesc;
    this.layouttef = layouttef;
    this.radioCartaoCredito = radioCartaoCredito;
    this.radioCartaoDebito = radioCartaoDebito;
    this.radioCheque = radioCheque;
    this.radioDinheiro = radioDinheiro;
    this.radioGroupTipo = radioGroupTipo;
    this.radioOutros = radioOutros;
    this.radioPendura = radioPendura;
    this.spinnerTefFinanciamento = spinnerTefFinanciamento;
    this.spinnerTefParcelas = spinnerTefParcelas;
    this.spinnerTefProvedor = spinnerTefProvedor;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.txtAddFormaPagto = txtAddFormaPagto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes have no parent to build
   * LayoutParams from, and the caller must place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static EditdlgFormaPagtoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditdlgFormaPagtoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent,
    // which bind needs. parent is still passed so the root gets LayoutParams from it. When
    // attachToParent is true, parent must be non-null, or addView below throws.
    View root = inflater.inflate(R.layout.editdlg_forma_pagto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a tree inflated by other means. Its root must be a RelativeLayout, because the
   * cast on the first line of the block throws ClassCastException for any other root type before
   * any lookup runs.
   */
  @NonNull
  public static EditdlgFormaPagtoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported below.
    int id;
    // Every failed check breaks out of this labeled block to the code after it. Only a pass in
    // which every lookup succeeds reaches the return inside the block, so leaving the block always
    // means id holds the id that was not found.
    missingId: {
      RelativeLayout RelativeLayout1 = (RelativeLayout) rootView;

      id = R.id.checkBoxAtivo;
      // ViewBindings.findChildViewById looks for the id among the views under rootView and yields
      // null when none of them has it.
      CheckBox checkBoxAtivo = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAtivo == null) {
        break missingId;
      }

      // Example: if the layout lacks checkBoxTef, this lookup returns null and the later lookups
      // never run. The exception names checkBoxTef even if other views are also missing.
      id = R.id.checkBoxTef;
      CheckBox checkBoxTef = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTef == null) {
        break missingId;
      }

      id = R.id.forma_pagto_desc;
      TextView formaPagtoDesc = ViewBindings.findChildViewById(rootView, id);
      if (formaPagtoDesc == null) {
        break missingId;
      }

      id = R.id.layouttef;
      LinearLayout layouttef = ViewBindings.findChildViewById(rootView, id);
      if (layouttef == null) {
        break missingId;
      }

      id = R.id.radioCartaoCredito;
      RadioButton radioCartaoCredito = ViewBindings.findChildViewById(rootView, id);
      if (radioCartaoCredito == null) {
        break missingId;
      }

      id = R.id.radioCartaoDebito;
      RadioButton radioCartaoDebito = ViewBindings.findChildViewById(rootView, id);
      if (radioCartaoDebito == null) {
        break missingId;
      }

      id = R.id.radioCheque;
      RadioButton radioCheque = ViewBindings.findChildViewById(rootView, id);
      if (radioCheque == null) {
        break missingId;
      }

      id = R.id.radioDinheiro;
      RadioButton radioDinheiro = ViewBindings.findChildViewById(rootView, id);
      if (radioDinheiro == null) {
        break missingId;
      }

      id = R.id.radioGroupTipo;
      RadioGroup radioGroupTipo = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupTipo == null) {
        break missingId;
      }

      id = R.id.radioOutros;
      RadioButton radioOutros = ViewBindings.findChildViewById(rootView, id);
      if (radioOutros == null) {
        break missingId;
      }

      id = R.id.radioPendura;
      RadioButton radioPendura = ViewBindings.findChildViewById(rootView, id);
      if (radioPendura == null) {
        break missingId;
      }

      id = R.id.spinner_tef_financiamento;
      Spinner spinnerTefFinanciamento = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTefFinanciamento == null) {
        break missingId;
      }

      id = R.id.spinner_tef_parcelas;
      Spinner spinnerTefParcelas = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTefParcelas == null) {
        break missingId;
      }

      id = R.id.spinner_tef_provedor;
      Spinner spinnerTefProvedor = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTefProvedor == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.txtAddFormaPagto;
      EditText txtAddFormaPagto = ViewBindings.findChildViewById(rootView, id);
      if (txtAddFormaPagto == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as RelativeLayout1, so both fields refer to the
      // same object.
      return new EditdlgFormaPagtoBinding((RelativeLayout) rootView, RelativeLayout1, checkBoxAtivo,
          checkBoxTef, formaPagtoDesc, layouttef, radioCartaoCredito, radioCartaoDebito,
          radioCheque, radioDinheiro, radioGroupTipo, radioOutros, radioPendura,
          spinnerTefFinanciamento, spinnerTefParcelas, spinnerTefProvedor, textView1, textView2,
          textView3, txtAddFormaPagto);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message. If
    // the id is unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of inflate and bind never receive a binding
    // with an unset view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
