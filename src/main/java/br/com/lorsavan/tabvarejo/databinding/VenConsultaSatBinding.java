/*
 * Holds typed references to the 18 child views of the ven_consulta_sat layout, so screen code can
 * reach its buttons, input fields and labels without looking each one up. Callers either inflate
 * the layout through one of the two inflate overloads or pass an already inflated tree to bind.
 * Both paths end in bind, which finds every child by id and only then calls the private
 * constructor. If any view is missing, bind throws and no instance is created.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

/**
 * Keeps no state beyond view references; every field is final and assigned once, so an instance
 * stays tied to the one tree it was built from.
 */
public final class VenConsultaSatBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to LinearLayout, so the layout's top
   * element must be a LinearLayout or binding fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnEnviaBackupSAT;

  @NonNull
  public final ImageButton btnTestarCodigoAtivacao;

  @NonNull
  public final ImageButton btnTestarUSB;

  /**
   * Its layout id is btnTesteFim_a_Fim rather than the field name, so searching the layout for
   * this field name will not find it.
   */
  @NonNull
  public final ImageButton btnTesteFimAFim;

  @NonNull
  public final ImageButton btnVoltar;

  @NonNull
  public final EditText editTextCNPJ;

  @NonNull
  public final EditText editTextChaveAC;

  @NonNull
  public final EditText editTextCodigoAtivacao;

  @NonNull
  public final EditText editTextIE;

  @NonNull
  public final EditText editTextSerialNumber;

  @NonNull
  public final TextView textViewCNPJ;

  @NonNull
  public final TextView textViewChaveAC;

  @NonNull
  public final TextView textViewCodigoAtivacao;

  @NonNull
  public final TextView textViewIE;

  @NonNull
  public final TextView textViewIndicador;

  @NonNull
  public final TextView textViewSerialNumber;

  @NonNull
  public final TextView textviewCanal;

  @NonNull
  public final TextView txtheader;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * already passed its null check.
   */
  private VenConsultaSatBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnEnviaBackupSAT, @NonNull ImageButton btnTestarCodigoAtivacao,
      @NonNull ImageButton btnTestarUSB, @NonNull ImageButton btnTesteFimAFim,
      @NonNull ImageButton btnVoltar, @NonNull EditText editTextCNPJ,
      @NonNull EditText editTextChaveAC, @NonNull EditText editTextCodigoAtivacao,
      @NonNull EditText editTextIE, @NonNull EditText editTextSerialNumber,
      @NonNull TextView textViewCNPJ, @NonNull TextView textViewChaveAC,
      @NonNull TextView textViewCodigoAtivacao, @NonNull TextView textViewIE,
      @NonNull TextView textViewIndicador, @NonNull TextView textViewSerialNumber,
      @NonNull TextView textviewCanal, @NonNull TextView txtheader) {
    this.rootView = rootView;
    this.btnEnviaBackupSAT = btnEnviaBackupSAT;
    this.btnTestarCodigoAtivacao = btnTestarCodigoAtivacao;
    this.btnTestarUSB = btnTestarUSB;
    this.btnTesteFimAFim = btnTesteFimAFim;
    this.btnVoltar = btnVoltar;
    this.editTextCNPJ = editTextCNPJ;
    this.editTextChaveAC = editTextChaveAC;
    this.editTextCodigoAtivacao = editTextCodigoAtivacao;
    this.editTextIE = editTextIE;
    this.editTextSerialNumber = editTextSerialNumber;
    this.textViewCNPJ = textViewCNPJ;
    this.textViewChaveAC = textViewChaveAC;
    this.textViewCodigoAtivacao = textViewCodigoAtivacao;
    this.textViewIE = textViewIE;
    this.textViewIndicador = textViewIndicador;
    this.textViewSerialNumber = textViewSerialNumber;
    this.textviewCanal = textviewCanal;
    this.txtheader = txtheader;
  }

  /**
   * Hands back the same root that bind received, not a copy, for placing on screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenConsultaSatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created detached and its layout_ attributes have no
    // parent to be resolved against; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenConsultaSatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because inflating with true returns
    // the parent instead of the new root, and bind needs the root; a given parent still supplies
    // the root's layout params.
    View root = inflater.inflate(R.layout.ven_consulta_sat, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in a fixed order and stops at the first one that is absent.
   */
  @NonNull
  public static VenConsultaSatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each successful lookup falls through to the return inside the block, so the code after the
    // block runs only after a break. For example, if btnTestarUSB is absent, the first two lookups
    // succeed, id is left as R.id.btnTestarUSB, and control jumps out carrying that id.
    missingId: {
      id = R.id.btnEnviaBackupSAT;
      ImageButton btnEnviaBackupSAT = ViewBindings.findChildViewById(rootView, id);
      if (btnEnviaBackupSAT == null) {
        break missingId;
      }

      id = R.id.btnTestarCodigoAtivacao;
      ImageButton btnTestarCodigoAtivacao = ViewBindings.findChildViewById(rootView, id);
      if (btnTestarCodigoAtivacao == null) {
        break missingId;
      }

      id = R.id.btnTestarUSB;
      ImageButton btnTestarUSB = ViewBindings.findChildViewById(rootView, id);
      if (btnTestarUSB == null) {
        break missingId;
      }

      id = R.id.btnTesteFim_a_Fim;
      ImageButton btnTesteFimAFim = ViewBindings.findChildViewById(rootView, id);
      if (btnTesteFimAFim == null) {
        break missingId;
      }

      id = R.id.btnVoltar;
      ImageButton btnVoltar = ViewBindings.findChildViewById(rootView, id);
      if (btnVoltar == null) {
        break missingId;
      }

      id = R.id.editTextCNPJ;
      EditText editTextCNPJ = ViewBindings.findChildViewById(rootView, id);
      if (editTextCNPJ == null) {
        break missingId;
      }

      id = R.id.editTextChaveAC;
      EditText editTextChaveAC = ViewBindings.findChildViewById(rootView, id);
      if (editTextChaveAC == null) {
        break missingId;
      }

      id = R.id.editTextCodigoAtivacao;
      EditText editTextCodigoAtivacao = ViewBindings.findChildViewById(rootView, id);
      if (editTextCodigoAtivacao == null) {
        break missingId;
      }

      id = R.id.editTextIE;
      EditText editTextIE = ViewBindings.findChildViewById(rootView, id);
      if (editTextIE == null) {
        break missingId;
      }

      id = R.id.editTextSerialNumber;
      EditText editTextSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextSerialNumber == null) {
        break missingId;
      }

      id = R.id.textViewCNPJ;
      TextView textViewCNPJ = ViewBindings.findChildViewById(rootView, id);
      if (textViewCNPJ == null) {
        break missingId;
      }

      id = R.id.textViewChaveAC;
      TextView textViewChaveAC = ViewBindings.findChildViewById(rootView, id);
      if (textViewChaveAC == null) {
        break missingId;
      }

      id = R.id.textViewCodigoAtivacao;
      TextView textViewCodigoAtivacao = ViewBindings.findChildViewById(rootView, id);
      if (textViewCodigoAtivacao == null) {
        break missingId;
      }

      id = R.id.textViewIE;
      TextView textViewIE = ViewBindings.findChildViewById(rootView, id);
      if (textViewIE == null) {
        break missingId;
      }

      id = R.id.textViewIndicador;
      TextView textViewIndicador = ViewBindings.findChildViewById(rootView, id);
      if (textViewIndicador == null) {
        break missingId;
      }

      id = R.id.textViewSerialNumber;
      TextView textViewSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewSerialNumber == null) {
        break missingId;
      }

      id = R.id.textviewCanal;
      TextView textviewCanal = ViewBindings.findChildViewById(rootView, id);
      if (textviewCanal == null) {
        break missingId;
      }

      id = R.id.txtheader;
      TextView txtheader = ViewBindings.findChildViewById(rootView, id);
      if (txtheader == null) {
        break missingId;
      }

      return new VenConsultaSatBinding((LinearLayout) rootView, btnEnviaBackupSAT,
          btnTestarCodigoAtivacao, btnTestarUSB, btnTesteFimAFim, btnVoltar, editTextCNPJ,
          editTextChaveAC, editTextCodigoAtivacao, editTextIE, editTextSerialNumber, textViewCNPJ,
          textViewChaveAC, textViewCodigoAtivacao, textViewIE, textViewIndicador,
          textViewSerialNumber, textviewCanal, txtheader);
    }
    // Converts the numeric id into its full resource name, in package:type/entry form, so the
    // message names the missing view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws an unchecked exception instead of returning a partly bound object, so no caller ever
    // holds a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
