/*
 * Binds the ven_lancando layout: seven ImageButton and eight TextView children under a
 * LinearLayout root. inflate inflates R.layout.ven_lancando and hands the root to bind. bind
 * resolves the fifteen children one by one and only then calls the private constructor. A binding
 * therefore never exists with a null field, and an absent or wrongly typed view stops construction
 * with an exception. It shares five field names with VenLancandoAutoServicoBinding, but here
 * imagebtnEfetuapagamento is an ImageButton.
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
 * Only holds view references; nothing here registers listeners or reads view state, so behaviour
 * comes from the code that receives the binding.
 */
public final class VenLancandoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imagebtnAlteraquantidade;

  @NonNull
  public final ImageButton imagebtnCancelaitem;

  @NonNull
  public final ImageButton imagebtnCancelavendas;

  @NonNull
  public final ImageButton imagebtnDesconto;

  /**
   * Typed ImageButton here, so the ven_lancando layout must supply an ImageButton-compatible view
   * under imagebtn_efetuapagamento.
   */
  @NonNull
  public final ImageButton imagebtnEfetuapagamento;

  @NonNull
  public final ImageButton imagebtnFuncoes;

  @NonNull
  public final ImageButton imagebtnPrevendasuspende;

  @NonNull
  public final TextView textDesconto;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textViewIndicadorQtdeL;

  /**
   * Private; the parameter order matches the order in which bind passes its locals, which is also
   * the order of the lookups.
   */
  private VenLancandoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imagebtnAlteraquantidade, @NonNull ImageButton imagebtnCancelaitem,
      @NonNull ImageButton imagebtnCancelavendas, @NonNull ImageButton imagebtnDesconto,
      @NonNull ImageButton imagebtnEfetuapagamento, @NonNull ImageButton imagebtnFuncoes,
      @NonNull ImageButton imagebtnPrevendasuspende, @NonNull TextView textDesconto,
      @NonNull TextView textTitle, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textViewIndicadorQtdeL) {
    this.rootView = rootView;
    this.imagebtnAlteraquantidade = imagebtnAlteraquantidade;
    this.imagebtnCancelaitem = imagebtnCancelaitem;
    this.imagebtnCancelavendas = imagebtnCancelavendas;
    this.imagebtnDesconto = imagebtnDesconto;
    this.imagebtnEfetuapagamento = imagebtnEfetuapagamento;
    this.imagebtnFuncoes = imagebtnFuncoes;
    this.imagebtnPrevendasuspende = imagebtnPrevendasuspende;
    this.textDesconto = textDesconto;
    this.textTitle = textTitle;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textViewIndicadorQtdeL = textViewIndicadorQtdeL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenLancandoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenLancandoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams here; if attachToParent is true with a null parent, the
    // addView call below throws.
    View root = inflater.inflate(R.layout.ven_lancando, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenLancandoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can report which lookup failed.
    int id;
    missingId: {
      // The first of fifteen lookups, each stopping at the first null. For example, a layout
      // missing both imagebtn_funcoes and textTitle reports only imagebtn_funcoes, and textTitle
      // surfaces on the next run once the first is restored.
      id = R.id.imagebtn_alteraquantidade;
      ImageButton imagebtnAlteraquantidade = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnAlteraquantidade == null) {
        break missingId;
      }

      id = R.id.imagebtn_cancelaitem;
      ImageButton imagebtnCancelaitem = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnCancelaitem == null) {
        break missingId;
      }

      id = R.id.imagebtn_cancelavendas;
      ImageButton imagebtnCancelavendas = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnCancelavendas == null) {
        break missingId;
      }

      id = R.id.imagebtn_desconto;
      ImageButton imagebtnDesconto = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnDesconto == null) {
        break missingId;
      }

      id = R.id.imagebtn_efetuapagamento;
      ImageButton imagebtnEfetuapagamento = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnEfetuapagamento == null) {
        break missingId;
      }

      id = R.id.imagebtn_funcoes;
      ImageButton imagebtnFuncoes = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnFuncoes == null) {
        break missingId;
      }

      id = R.id.imagebtn_prevendasuspende;
      ImageButton imagebtnPrevendasuspende = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnPrevendasuspende == null) {
        break missingId;
      }

      id = R.id.textDesconto;
      TextView textDesconto = ViewBindings.findChildViewById(rootView, id);
      if (textDesconto == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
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

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textViewIndicadorQtdeL;
      TextView textViewIndicadorQtdeL = ViewBindings.findChildViewById(rootView, id);
      if (textViewIndicadorQtdeL == null) {
        break missingId;
      }

      // All fifteen views were found; the cast fails with ClassCastException if the layout's root
      // is not a LinearLayout.
      return new VenLancandoBinding((LinearLayout) rootView, imagebtnAlteraquantidade,
          imagebtnCancelaitem, imagebtnCancelavendas, imagebtnDesconto, imagebtnEfetuapagamento,
          imagebtnFuncoes, imagebtnPrevendasuspende, textDesconto, textTitle, textView2, textView3,
          textView4, textView5, textView6, textViewIndicadorQtdeL);
    }
    // The id still holds the value from the lookup that broke out, so the resource name refers to
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates through inflate to its caller unless caught there.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
