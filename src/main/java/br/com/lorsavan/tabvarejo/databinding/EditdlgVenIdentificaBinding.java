/*
 * Holds typed references to the views of the editdlg_ven_identifica layout, whose root is a
 * LinearLayout holding three buttons, five EditText fields, an ImageView and seven TextViews.
 * Callers either inflate the layout with one of the inflate overloads, both of which end in bind,
 * or pass an already inflated view straight to bind. bind resolves every view once, in a fixed
 * order. The instance then only keeps those references, so the view hierarchy is not searched
 * again. getRoot hands back the root view for the caller to display.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

/**
 * Every field is final and is set only by the private constructor. That constructor is reached
 * only through bind, which checks each view for null first, so an instance never holds a null
 * view.
 */
public final class EditdlgVenIdentificaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonConfirma;

  /**
   * Field names drop the underscores of the layout ids. For example, editTextvendIdCartaoFid is
   * looked up under R.id.editTextvend_id_Cartao_Fid, and buttonObterCPJCNPJVenda under
   * R.id.buttonObterCPJ_CNPJVenda.
   */
  @NonNull
  public final Button buttonObterCPJCNPJVenda;

  @NonNull
  public final EditText editTextvendIdCartaoFid;

  @NonNull
  public final EditText editTextvendIdCpfCnpj;

  @NonNull
  public final EditText editTextvendIdEmail;

  @NonNull
  public final EditText editTextvendIdFoneCli;

  @NonNull
  public final EditText editTextvendIdNomeCli;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView textView1;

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
  public final TextView textView7;

  private EditdlgVenIdentificaBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonConfirma, @NonNull Button buttonObterCPJCNPJVenda,
      @NonNull EditText editTextvendIdCartaoFid, @NonNull EditText editTextvendIdCpfCnpj,
      @NonNull EditText editTextvendIdEmail, @NonNull EditText editTextvendIdFoneCli,
      @NonNull EditText editTextvendIdNomeCli, @NonNull ImageView imageView1,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirma = buttonConfirma;
    this.buttonObterCPJCNPJVenda = buttonObterCPJCNPJVenda;
    this.editTextvendIdCartaoFid = editTextvendIdCartaoFid;
    this.editTextvendIdCpfCnpj = editTextvendIdCpfCnpj;
    this.editTextvendIdEmail = editTextvendIdEmail;
    this.editTextvendIdFoneCli = editTextvendIdFoneCli;
    this.editTextvendIdNomeCli = editTextvendIdNomeCli;
    this.imageView1 = imageView1;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view object that bind received, cast to LinearLayout, rather than looking
    // it up again.
    return rootView;
  }

  @NonNull
  public static EditdlgVenIdentificaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached, so the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditdlgVenIdentificaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so the returned view is
    // the layout's own root and not parent. parent is still passed so that the root's layout
    // params are built for it. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.editdlg_ven_identifica, parent, false);
    // A null parent combined with attachToParent true fails here with a NullPointerException,
    // because the inflate call above accepts a null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditdlgVenIdentificaBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups run in field order and stop at the first view that is not found, leaving that view's
    // id in id. For example, if textView3 and textView5 were both missing, the message would name
    // textView3.
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonConfirma;
      Button buttonConfirma = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirma == null) {
        break missingId;
      }

      id = R.id.buttonObterCPJ_CNPJVenda;
      Button buttonObterCPJCNPJVenda = ViewBindings.findChildViewById(rootView, id);
      if (buttonObterCPJCNPJVenda == null) {
        break missingId;
      }

      id = R.id.editTextvend_id_Cartao_Fid;
      EditText editTextvendIdCartaoFid = ViewBindings.findChildViewById(rootView, id);
      if (editTextvendIdCartaoFid == null) {
        break missingId;
      }

      id = R.id.editTextvend_id_cpf_cnpj;
      EditText editTextvendIdCpfCnpj = ViewBindings.findChildViewById(rootView, id);
      if (editTextvendIdCpfCnpj == null) {
        break missingId;
      }

      id = R.id.editTextvend_id_email;
      EditText editTextvendIdEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextvendIdEmail == null) {
        break missingId;
      }

      id = R.id.editTextvend_id_fone_cli;
      EditText editTextvendIdFoneCli = ViewBindings.findChildViewById(rootView, id);
      if (editTextvendIdFoneCli == null) {
        break missingId;
      }

      id = R.id.editTextvend_id_Nome_cli;
      EditText editTextvendIdNomeCli = ViewBindings.findChildViewById(rootView, id);
      if (editTextvendIdNomeCli == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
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

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all sixteen child views are found. A root of
      // another type therefore surfaces as a ClassCastException, not as a missing-view error.
      return new EditdlgVenIdentificaBinding((LinearLayout) rootView, buttonCancel, buttonConfirma,
          buttonObterCPJCNPJVenda, editTextvendIdCartaoFid, editTextvendIdCpfCnpj,
          editTextvendIdEmail, editTextvendIdFoneCli, editTextvendIdNomeCli, imageView1, textView1,
          textView2, textView3, textView4, textView5, textView6, textView7);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    // Callers see a NullPointerException, not a resource error, when a layout lacks a required
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
