/*
 * Holds typed references to the views of the editdlg_impressora layout, so callers can reach them
 * without doing their own id lookups. Control enters through one of the inflate overloads or
 * through bind directly. inflate turns the layout resource into a view tree, optionally attaches
 * it to a parent, and hands the root to bind. bind looks up each required child id beneath that
 * root in a fixed order and builds an instance only when all of them are found; otherwise it
 * throws, naming the first absent id. Once built, an instance does not change, because all its
 * references are final and are set once by the private constructor.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.design.SwitchButton;

/**
 * Instances can only come from bind, directly or through inflate, because the constructor is
 * private; this guarantees each field refers to a view that was under the root at binding time.
 * The references are final, so a view removed or replaced in the tree later keeps its old
 * reference here.
 */
public final class EditdlgImpressoraBinding implements ViewBinding {
  /**
   * The top of the inflated tree is kept private and exposed through getRoot, so its type stays
   * LinearLayout, the same type bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like the other public fields, this is non-null once the binding exists, because bind refuses
   * to construct when any lookup returns null; callers need no null checks before wiring
   * listeners.
   */
  @NonNull
  public final Button btnimprimeteste;

  @NonNull
  public final CheckBox checkBoximpCorte;

  @NonNull
  public final CheckBox checkBoximpGaveta;

  @NonNull
  public final CheckBox checkBoximpMargem;

  @NonNull
  public final CheckBox checkBoximpMargemInferior;

  @NonNull
  public final CheckBox checkBoximpModoEco;

  @NonNull
  public final CheckBox checkBoximpVale;

  /**
   * The four EditText fields give direct access to the input views; the binding holds only the
   * views, so reading or writing their text is left to the caller.
   */
  @NonNull
  public final EditText edittextimpCabecalho;

  @NonNull
  public final EditText edittextimpDescricao;

  @NonNull
  public final EditText edittextimpEndereco;

  @NonNull
  public final EditText edittextimpPorta;

  @NonNull
  public final ImageView imageView1;

  /**
   * This is a separate LinearLayout from rootView; only rootView is returned by getRoot.
   */
  @NonNull
  public final LinearLayout linearLayoutPaperLayout;

  @NonNull
  public final RadioButton radio48mm;

  @NonNull
  public final RadioButton radio72mm;

  @NonNull
  public final RadioButton radioBLUETOOTH;

  @NonNull
  public final RadioButton radioETHERNET;

  /**
   * The binding records the three RadioGroup views and the RadioButton views as separate fields
   * and adds no link between them; any checked state is read from the views themselves at run
   * time.
   */
  @NonNull
  public final RadioGroup radioGroupInterface;

  @NonNull
  public final RadioGroup radioGroupLayout;

  @NonNull
  public final RadioGroup radioGroupPaperSize;

  @NonNull
  public final RadioButton radioLayoutCentralizado;

  @NonNull
  public final RadioButton radioLayoutClassico;

  @NonNull
  public final RadioButton radioUSB;

  @NonNull
  public final ScrollView scrollViewImpressora;

  @NonNull
  public final Spinner spinnerimpMarca;

  /**
   * Typed as the project's own SwitchButton, so the view the layout gives this id must be that
   * class or a subclass of it.
   */
  @NonNull
  public final SwitchButton switchimpStatus;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TextView tvCabecalho;

  @NonNull
  public final TextView tvCaracteristicas;

  @NonNull
  public final TextView tvCorte;

  @NonNull
  public final TextView tvEndereco;

  @NonNull
  public final TextView tvGaveta;

  @NonNull
  public final TextView tvIdentificacao;

  @NonNull
  public final TextView tvImpCorte;

  @NonNull
  public final TextView tvImpGaveta;

  @NonNull
  public final TextView tvImpMargem;

  @NonNull
  public final TextView tvImpMargemInferior;

  @NonNull
  public final TextView tvImpModoEco;

  @NonNull
  public final TextView tvImpPaperLayout;

  @NonNull
  public final TextView tvImpVale;

  @NonNull
  public final TextView tvInterface;

  @NonNull
  public final TextView tvMarcas;

  @NonNull
  public final TextView tvMargemInferior;

  @NonNull
  public final TextView tvMargemSuperior;

  @NonNull
  public final TextView tvModoEco;

  @NonNull
  public final TextView tvPaperSize;

  @NonNull
  public final TextView tvPorta;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvVale;

  /**
   * viewImp0 to viewImp2 are held as plain View, so any view type carrying those ids satisfies
   * bind.
   */
  @NonNull
  public final View viewImp0;

  @NonNull
  public final View viewImp1;

  @NonNull
  public final View viewImp2;

  /**
   * Only stores the references it receives; the checks on them happen in bind before this call,
   * which is why every view argument found by lookup is already non-null.
   */
  private EditdlgImpressoraBinding(@NonNull LinearLayout rootView, @NonNull Button btnimprimeteste,
      @NonNull CheckBox checkBoximpCorte, @NonNull CheckBox checkBoximpGaveta,
      @NonNull CheckBox checkBoximpMargem, @NonNull CheckBox checkBoximpMargemInferior,
      @NonNull CheckBox checkBoximpModoEco, @NonNull CheckBox checkBoximpVale,
      @NonNull EditText edittextimpCabecalho, @NonNull EditText edittextimpDescricao,
      @NonNull EditText edittextimpEndereco, @NonNull EditText edittextimpPorta,
      @NonNull ImageView imageView1, @NonNull LinearLayout linearLayoutPaperLayout,
      @NonNull RadioButton radio48mm, @NonNull RadioButton radio72mm,
      @NonNull RadioButton radioBLUETOOTH, @NonNull RadioButton radioETHERNET,
      @NonNull RadioGroup radioGroupInterface, @NonNull RadioGroup radioGroupLayout,
      @NonNull RadioGroup radioGroupPaperSize, @NonNull RadioButton radioLayoutCentralizado,
      @NonNull RadioButton radioLayoutClassico, @NonNull RadioButton radioUSB,
      @NonNull ScrollView scrollViewImpressora, @NonNull Spinner spinnerimpMarca,
      @NonNull SwitchButton switchimpStatus, @NonNull TextView textView2,
      @NonNull TextView textviewTitle, @NonNull TextView tvCabecalho,
      @NonNull TextView tvCaracteristicas, @NonNull TextView tvCorte, @NonNull TextView tvEndereco,
      @NonNull TextView tvGaveta, @NonNull TextView tvIdentificacao, @NonNull TextView tvImpCorte,
      @NonNull TextView tvImpGaveta, @NonNull TextView tvImpMargem,
      @NonNull TextView tvImpMargemInferior, @NonNull TextView tvImpModoEco,
      @NonNull TextView tvImpPaperLayout, @NonNull TextView tvImpVale, @NonNull TextView tvInterface,
      @NonNull TextView tvMarcas, @NonNull TextView tvMargemInferior,
      @NonNull TextView tvMargemSuperior, @NonNull TextView tvModoEco, @NonNull TextView tvPaperSize,
      @NonNull TextView tvPorta, @NonNull TextView tvStatus, @NonNull TextView tvVale,
      @NonNull View viewImp0, @NonNull View viewImp1, @NonNull View viewImp2) {
    // Each field is written exactly once here, which is what allows every field to be final.
    this.rootView = rootView;
    this.btnimprimeteste = btnimprimeteste;
    this.checkBoximpCorte = checkBoximpCorte;
    this.checkBoximpGaveta = checkBoximpGaveta;
    this.checkBoximpMargem = checkBoximpMargem;
    this.checkBoximpMargemInferior = checkBoximpMargemInferior;
    this.checkBoximpModoEco = checkBoximpModoEco;
    this.checkBoximpVale = checkBoximpVale;
    this.edittextimpCabecalho = edittextimpCabecalho;
    this.edittextimpDescricao = edittextimpDescricao;
    this.edittextimpEndereco = edittextimpEndereco;
    this.edittextimpPorta = edittextimpPorta;
    this.imageView1 = imageView1;
    this.linearLayoutPaperLayout = linearLayoutPaperLayout;
    this.radio48mm = radio48mm;
    this.radio72mm = radio72mm;
    this.radioBLUETOOTH = radioBLUETOOTH;
    this.radioETHERNET = radioETHERNET;
    this.radioGroupInterface = radioGroupInterface;
    this.radioGroupLayout = radioGroupLayout;
    this.radioGroupPaperSize = radioGroupPaperSize;
    this.radioLayoutCentralizado = radioLayoutCentralizado;
    this.radioLayoutClassico = radioLayoutClassico;
    this.radioUSB = radioUSB;
    this.scrollViewImpressora = scrollViewImpressora;
    this.spinnerimpMarca = spinnerimpMarca;
    this.switchimpStatus = switchimpStatus;
    this.textView2 = textView2;
    this.textviewTitle = textviewTitle;
    this.tvCabecalho = tvCabecalho;
    this.tvCaracteristicas = tvCaracteristicas;
    this.tvCorte = tvCorte;
    this.tvEndereco = tvEndereco;
    this.tvGaveta = tvGaveta;
    this.tvIdentificacao = tvIdentificacao;
    this.tvImpCorte = tvImpCorte;
    this.tvImpGaveta = tvImpGaveta;
    this.tvImpMargem = tvImpMargem;
    this.tvImpMargemInferior = tvImpMargemInferior;
    this.tvImpModoEco = tvImpModoEco;
    this.tvImpPaperLayout = tvImpPaperLayout;
    this.tvImpVale = tvImpVale;
    this.tvInterface = tvInterface;
    this.tvMarcas = tvMarcas;
    this.tvMargemInferior = tvMargemInferior;
    this.tvMargemSuperior = tvMargemSuperior;
    this.tvModoEco = tvModoEco;
    this.tvPaperSize = tvPaperSize;
    this.tvPorta = tvPorta;
    this.tvStatus = tvStatus;
    this.tvVale = tvVale;
    this.viewImp0 = viewImp0;
    this.viewImp1 = viewImp1;
    this.viewImp2 = viewImp2;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the root with its concrete
   * type and need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout parameters from the XML
   * are not resolved against any container; the caller must add the returned root to a view tree
   * itself.
   */
  @NonNull
  public static EditdlgImpressoraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced for addView.
   * When a parent is passed with false, the parent is used only to build the root's layout
   * parameters.
   */
  @NonNull
  public static EditdlgImpressoraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when the caller asked to attach, so the inflater returns the layout's
    // own root rather than the parent; that root is what bind needs. Attaching is then done by
    // hand just below.
    View root = inflater.inflate(R.layout.editdlg_impressora, parent, false);
    // Adding happens before bind, so if a view is missing, bind still throws, but only after the
    // root is already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root view, including one inflated elsewhere, as long as it is a LinearLayout with
   * all required ids beneath it. A view that fails either condition leads to an exception instead
   * of a partial binding.
   */
  @NonNull
  public static EditdlgImpressoraBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id kept for the error message.
    int id;
    // Any failed check jumps straight past the end of this labeled block and skips the constructor
    // call, so reaching the return means every lookup succeeded.
    missingId: {
      // Lookups run in declaration order, so when several ids are missing, the message names only
      // the first one in this sequence. For example, if checkBoximp_gaveta and tvVale are both
      // absent, the exception reports checkBoximp_gaveta.
      id = R.id.btnimprimeteste;
      // ViewBindings.findChildViewById searches below rootView rather than rootView itself, so an
      // id placed on the root would not be found by this lookup.
      Button btnimprimeteste = ViewBindings.findChildViewById(rootView, id);
      if (btnimprimeteste == null) {
        break missingId;
      }

      id = R.id.checkBoximp_corte;
      CheckBox checkBoximpCorte = ViewBindings.findChildViewById(rootView, id);
      if (checkBoximpCorte == null) {
        break missingId;
      }

      id = R.id.checkBoximp_gaveta;
      CheckBox checkBoximpGaveta = ViewBindings.findChildViewById(rootView, id);
      if (checkBoximpGaveta == null) {
        break missingId;
      }

      id = R.id.checkBoximp_margem;
      CheckBox checkBoximpMargem = ViewBindings.findChildViewById(rootView, id);
      if (checkBoximpMargem == null) {
        break missingId;
      }

      id = R.id.checkBoximp_margem_inferior;
      CheckBox checkBoximpMargemInferior = ViewBindings.findChildViewById(rootView, id);
      if (checkBoximpMargemInferior == null) {
        break missingId;
      }

      id = R.id.checkBoximp_modo_eco;
      CheckBox checkBoximpModoEco = ViewBindings.findChildViewById(rootView, id);
      if (checkBoximpModoEco == null) {
        break missingId;
      }

      id = R.id.checkBoximp_vale;
      CheckBox checkBoximpVale = ViewBindings.findChildViewById(rootView, id);
      if (checkBoximpVale == null) {
        break missingId;
      }

      id = R.id.edittextimp_cabecalho;
      EditText edittextimpCabecalho = ViewBindings.findChildViewById(rootView, id);
      if (edittextimpCabecalho == null) {
        break missingId;
      }

      id = R.id.edittextimp_descricao;
      EditText edittextimpDescricao = ViewBindings.findChildViewById(rootView, id);
      if (edittextimpDescricao == null) {
        break missingId;
      }

      id = R.id.edittextimp_endereco;
      EditText edittextimpEndereco = ViewBindings.findChildViewById(rootView, id);
      if (edittextimpEndereco == null) {
        break missingId;
      }

      id = R.id.edittextimp_porta;
      EditText edittextimpPorta = ViewBindings.findChildViewById(rootView, id);
      if (edittextimpPorta == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.linearLayoutPaperLayout;
      LinearLayout linearLayoutPaperLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPaperLayout == null) {
        break missingId;
      }

      id = R.id.radio48mm;
      RadioButton radio48mm = ViewBindings.findChildViewById(rootView, id);
      if (radio48mm == null) {
        break missingId;
      }

      id = R.id.radio72mm;
      RadioButton radio72mm = ViewBindings.findChildViewById(rootView, id);
      if (radio72mm == null) {
        break missingId;
      }

      id = R.id.radioBLUETOOTH;
      RadioButton radioBLUETOOTH = ViewBindings.findChildViewById(rootView, id);
      if (radioBLUETOOTH == null) {
        break missingId;
      }

      id = R.id.radioETHERNET;
      RadioButton radioETHERNET = ViewBindings.findChildViewById(rootView, id);
      if (radioETHERNET == null) {
        break missingId;
      }

      id = R.id.radioGroupInterface;
      RadioGroup radioGroupInterface = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupInterface == null) {
        break missingId;
      }

      id = R.id.radioGroupLayout;
      RadioGroup radioGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupLayout == null) {
        break missingId;
      }

      id = R.id.radioGroupPaperSize;
      RadioGroup radioGroupPaperSize = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPaperSize == null) {
        break missingId;
      }

      id = R.id.radioLayoutCentralizado;
      RadioButton radioLayoutCentralizado = ViewBindings.findChildViewById(rootView, id);
      if (radioLayoutCentralizado == null) {
        break missingId;
      }

      id = R.id.radioLayoutClassico;
      RadioButton radioLayoutClassico = ViewBindings.findChildViewById(rootView, id);
      if (radioLayoutClassico == null) {
        break missingId;
      }

      id = R.id.radioUSB;
      RadioButton radioUSB = ViewBindings.findChildViewById(rootView, id);
      if (radioUSB == null) {
        break missingId;
      }

      // The ScrollView is bound like any other view; where it sits in the tree does not matter,
      // because the search from rootView goes through nested groups and also finds ids inside
      // containers.
      id = R.id.scrollViewImpressora;
      ScrollView scrollViewImpressora = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewImpressora == null) {
        break missingId;
      }

      id = R.id.spinnerimp_marca;
      Spinner spinnerimpMarca = ViewBindings.findChildViewById(rootView, id);
      if (spinnerimpMarca == null) {
        break missingId;
      }

      // The custom SwitchButton goes through the same generic lookup. If the view with this id has
      // an incompatible type, the assignment fails here with ClassCastException instead of
      // breaking out to the missing-id message.
      id = R.id.switchimp_status;
      SwitchButton switchimpStatus = ViewBindings.findChildViewById(rootView, id);
      if (switchimpStatus == null) {
        break missingId;
      }

      // textView2 and imageView1 keep generic ids but are required just like the named views;
      // removing either from the layout makes bind throw.
      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textviewTitle;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.tvCabecalho;
      TextView tvCabecalho = ViewBindings.findChildViewById(rootView, id);
      if (tvCabecalho == null) {
        break missingId;
      }

      id = R.id.tvCaracteristicas;
      TextView tvCaracteristicas = ViewBindings.findChildViewById(rootView, id);
      if (tvCaracteristicas == null) {
        break missingId;
      }

      id = R.id.tvCorte;
      TextView tvCorte = ViewBindings.findChildViewById(rootView, id);
      if (tvCorte == null) {
        break missingId;
      }

      id = R.id.tvEndereco;
      TextView tvEndereco = ViewBindings.findChildViewById(rootView, id);
      if (tvEndereco == null) {
        break missingId;
      }

      id = R.id.tvGaveta;
      TextView tvGaveta = ViewBindings.findChildViewById(rootView, id);
      if (tvGaveta == null) {
        break missingId;
      }

      id = R.id.tvIdentificacao;
      TextView tvIdentificacao = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentificacao == null) {
        break missingId;
      }

      id = R.id.tvImpCorte;
      TextView tvImpCorte = ViewBindings.findChildViewById(rootView, id);
      if (tvImpCorte == null) {
        break missingId;
      }

      id = R.id.tvImpGaveta;
      TextView tvImpGaveta = ViewBindings.findChildViewById(rootView, id);
      if (tvImpGaveta == null) {
        break missingId;
      }

      id = R.id.tvImpMargem;
      TextView tvImpMargem = ViewBindings.findChildViewById(rootView, id);
      if (tvImpMargem == null) {
        break missingId;
      }

      id = R.id.tvImpMargemInferior;
      TextView tvImpMargemInferior = ViewBindings.findChildViewById(rootView, id);
      if (tvImpMargemInferior == null) {
        break missingId;
      }

      id = R.id.tvImpModoEco;
      TextView tvImpModoEco = ViewBindings.findChildViewById(rootView, id);
      if (tvImpModoEco == null) {
        break missingId;
      }

      id = R.id.tvImpPaperLayout;
      TextView tvImpPaperLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvImpPaperLayout == null) {
        break missingId;
      }

      id = R.id.tvImpVale;
      TextView tvImpVale = ViewBindings.findChildViewById(rootView, id);
      if (tvImpVale == null) {
        break missingId;
      }

      id = R.id.tvInterface;
      TextView tvInterface = ViewBindings.findChildViewById(rootView, id);
      if (tvInterface == null) {
        break missingId;
      }

      id = R.id.tvMarcas;
      TextView tvMarcas = ViewBindings.findChildViewById(rootView, id);
      if (tvMarcas == null) {
        break missingId;
      }

      id = R.id.tvMargemInferior;
      TextView tvMargemInferior = ViewBindings.findChildViewById(rootView, id);
      if (tvMargemInferior == null) {
        break missingId;
      }

      id = R.id.tvMargemSuperior;
      TextView tvMargemSuperior = ViewBindings.findChildViewById(rootView, id);
      if (tvMargemSuperior == null) {
        break missingId;
      }

      id = R.id.tvModoEco;
      TextView tvModoEco = ViewBindings.findChildViewById(rootView, id);
      if (tvModoEco == null) {
        break missingId;
      }

      id = R.id.tvPaperSize;
      TextView tvPaperSize = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperSize == null) {
        break missingId;
      }

      id = R.id.tvPorta;
      TextView tvPorta = ViewBindings.findChildViewById(rootView, id);
      if (tvPorta == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvVale;
      TextView tvVale = ViewBindings.findChildViewById(rootView, id);
      if (tvVale == null) {
        break missingId;
      }

      // The last three ids are fetched as plain View, so these steps fail only when the id is
      // absent, never because of the view's type.
      id = R.id.view_imp_0;
      View viewImp0 = ViewBindings.findChildViewById(rootView, id);
      if (viewImp0 == null) {
        break missingId;
      }

      id = R.id.view_imp_1;
      View viewImp1 = ViewBindings.findChildViewById(rootView, id);
      if (viewImp1 == null) {
        break missingId;
      }

      id = R.id.view_imp_2;
      View viewImp2 = ViewBindings.findChildViewById(rootView, id);
      if (viewImp2 == null) {
        break missingId;
      }

      // The lookups above do not check the root's type; a root of another type throws
      // ClassCastException here even after every child was found. The argument order must match
      // the constructor's parameter order, because many neighbouring parameters share a type and a
      // swap would still compile.
      return new EditdlgImpressoraBinding((LinearLayout) rootView, btnimprimeteste,
          checkBoximpCorte, checkBoximpGaveta, checkBoximpMargem, checkBoximpMargemInferior,
          checkBoximpModoEco, checkBoximpVale, edittextimpCabecalho, edittextimpDescricao,
          edittextimpEndereco, edittextimpPorta, imageView1, linearLayoutPaperLayout, radio48mm,
          radio72mm, radioBLUETOOTH, radioETHERNET, radioGroupInterface, radioGroupLayout,
          radioGroupPaperSize, radioLayoutCentralizado, radioLayoutClassico, radioUSB,
          scrollViewImpressora, spinnerimpMarca, switchimpStatus, textView2, textviewTitle,
          tvCabecalho, tvCaracteristicas, tvCorte, tvEndereco, tvGaveta, tvIdentificacao,
          tvImpCorte, tvImpGaveta, tvImpMargem, tvImpMargemInferior, tvImpModoEco, tvImpPaperLayout,
          tvImpVale, tvInterface, tvMarcas, tvMargemInferior, tvMargemSuperior, tvModoEco,
          tvPaperSize, tvPorta, tvStatus, tvVale, viewImp0, viewImp1, viewImp2);
    }
    // Reached only through a break, with id holding the lookup that failed; getResourceName turns
    // that integer into the full resource name, which is easier to trace in a stack trace than the
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying that name is the only failure this method raises itself.
    // Nothing is constructed or stored, so a later call with a complete tree binds normally.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
