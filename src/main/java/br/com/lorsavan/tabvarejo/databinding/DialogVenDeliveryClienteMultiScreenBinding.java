/*
 * Holds typed references to every view of the dialog_ven_delivery_cliente_multi_screen layout, so
 * callers can skip repeated findViewById lookups. Both inflate methods build the layout and pass
 * its root to bind. bind resolves 45 child views by id in one fixed order and hands them, with the
 * root, to the private constructor. Because bind either returns a fully populated binding or
 * throws, every public field of an instance is non-null and points to a view under getRoot(). The
 * binding keeps no state beyond these final references and never reassigns them.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

import com.google.android.material.textfield.TextInputLayout;

public final class DialogVenDeliveryClienteMultiScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot; it must be a ConstraintLayout because bind casts the bound root view to
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three buttons are exposed as they are; this class attaches no listeners, so click handling
   * belongs to whoever holds the binding.
   */
  @NonNull
  public final Button btnCancelar;

  @NonNull
  public final Button btnSalvar;

  @NonNull
  public final Button btnSearchCustomer;

  /**
   * The thirteen EditText fields are resolved one by one by id; bind does not check how they are
   * nested relative to the TextInputLayout or TextView fields.
   */
  @NonNull
  public final EditText etBairro;

  @NonNull
  public final EditText etCEP;

  /**
   * Bound from the layout id etCPF_CNPJ; the field name drops the underscore, so search the layout
   * for etCPF_CNPJ when tracing this view.
   */
  @NonNull
  public final EditText etCPFCNPJ;

  @NonNull
  public final EditText etCidade;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etEndComplemento;

  @NonNull
  public final EditText etEndNumero;

  @NonNull
  public final EditText etEndereco;

  @NonNull
  public final EditText etFone;

  @NonNull
  public final EditText etNome;

  @NonNull
  public final EditText etObs;

  @NonNull
  public final EditText etReferenceCode;

  @NonNull
  public final EditText etUF;

  @NonNull
  public final ImageView imgBackDialogMultiScreen;

  /**
   * Only a reference to the progress bar; this class never changes its visibility, so showing or
   * hiding it is left to the caller.
   */
  @NonNull
  public final ProgressBar progressBarCEP;

  /**
   * The fourteen TextView fields are plain references; their text is whatever the layout set until
   * a caller changes it.
   */
  @NonNull
  public final TextView tvCEP;

  @NonNull
  public final TextView tvCidade;

  @NonNull
  public final TextView tvDoc;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEndBairro;

  @NonNull
  public final TextView tvEndComplemento;

  @NonNull
  public final TextView tvEndNumero;

  @NonNull
  public final TextView tvEndereco;

  @NonNull
  public final TextView tvFone;

  @NonNull
  public final TextView tvNome;

  @NonNull
  public final TextView tvObs;

  @NonNull
  public final TextView tvReferenceCode;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUF;

  /**
   * Thirteen TextInputLayout fields; the last one is named txtReferenceCode, without the Input
   * infix, and matches the layout id R.id.txtReferenceCode.
   */
  @NonNull
  public final TextInputLayout txtInputBairro;

  @NonNull
  public final TextInputLayout txtInputCEP;

  @NonNull
  public final TextInputLayout txtInputCidade;

  @NonNull
  public final TextInputLayout txtInputDocument;

  @NonNull
  public final TextInputLayout txtInputEmail;

  @NonNull
  public final TextInputLayout txtInputEndComplemento;

  @NonNull
  public final TextInputLayout txtInputEndNumero;

  @NonNull
  public final TextInputLayout txtInputEndereco;

  @NonNull
  public final TextInputLayout txtInputFone;

  @NonNull
  public final TextInputLayout txtInputNome;

  @NonNull
  public final TextInputLayout txtInputObs;

  @NonNull
  public final TextInputLayout txtInputUF;

  @NonNull
  public final TextInputLayout txtReferenceCode;

  /**
   * Private so that instances come only from bind, which has already confirmed that every argument
   * was found; the constructor just stores the references without checking them.
   */
  private DialogVenDeliveryClienteMultiScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancelar, @NonNull Button btnSalvar, @NonNull Button btnSearchCustomer,
      @NonNull EditText etBairro, @NonNull EditText etCEP, @NonNull EditText etCPFCNPJ,
      @NonNull EditText etCidade, @NonNull EditText etEmail, @NonNull EditText etEndComplemento,
      @NonNull EditText etEndNumero, @NonNull EditText etEndereco, @NonNull EditText etFone,
      @NonNull EditText etNome, @NonNull EditText etObs, @NonNull EditText etReferenceCode,
      @NonNull EditText etUF, @NonNull ImageView imgBackDialogMultiScreen,
      @NonNull ProgressBar progressBarCEP, @NonNull TextView tvCEP, @NonNull TextView tvCidade,
      @NonNull TextView tvDoc, @NonNull TextView tvEmail, @NonNull TextView tvEndBairro,
      @NonNull TextView tvEndComplemento, @NonNull TextView tvEndNumero, @NonNull TextView tvEndereco,
      @NonNull TextView tvFone, @NonNull TextView tvNome, @NonNull TextView tvObs,
      @NonNull TextView tvReferenceCode, @NonNull TextView tvTitle, @NonNull TextView tvUF,
      @NonNull TextInputLayout txtInputBairro, @NonNull TextInputLayout txtInputCEP,
      @NonNull TextInputLayout txtInputCidade, @NonNull TextInputLayout txtInputDocument,
      @NonNull TextInputLayout txtInputEmail, @NonNull TextInputLayout txtInputEndComplemento,
      @NonNull TextInputLayout txtInputEndNumero, @NonNull TextInputLayout txtInputEndereco,
      @NonNull TextInputLayout txtInputFone, @NonNull TextInputLayout txtInputNome,
      @NonNull TextInputLayout txtInputObs, @NonNull TextInputLayout txtInputUF,
      @NonNull TextInputLayout txtReferenceCode) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnSalvar = btnSalvar;
    this.btnSearchCustomer = btnSearchCustomer;
    this.etBairro = etBairro;
    this.etCEP = etCEP;
    this.etCPFCNPJ = etCPFCNPJ;
    this.etCidade = etCidade;
    this.etEmail = etEmail;
    this.etEndComplemento = etEndComplemento;
    this.etEndNumero = etEndNumero;
    this.etEndereco = etEndereco;
    this.etFone = etFone;
    this.etNome = etNome;
    this.etObs = etObs;
    this.etReferenceCode = etReferenceCode;
    this.etUF = etUF;
    this.imgBackDialogMultiScreen = imgBackDialogMultiScreen;
    this.progressBarCEP = progressBarCEP;
    this.tvCEP = tvCEP;
    this.tvCidade = tvCidade;
    this.tvDoc = tvDoc;
    this.tvEmail = tvEmail;
    this.tvEndBairro = tvEndBairro;
    this.tvEndComplemento = tvEndComplemento;
    this.tvEndNumero = tvEndNumero;
    this.tvEndereco = tvEndereco;
    this.tvFone = tvFone;
    this.tvNome = tvNome;
    this.tvObs = tvObs;
    this.tvReferenceCode = tvReferenceCode;
    this.tvTitle = tvTitle;
    this.tvUF = tvUF;
    this.txtInputBairro = txtInputBairro;
    this.txtInputCEP = txtInputCEP;
    this.txtInputCidade = txtInputCidade;
    this.txtInputDocument = txtInputDocument;
    this.txtInputEmail = txtInputEmail;
    this.txtInputEndComplemento = txtInputEndComplemento;
    this.txtInputEndNumero = txtInputEndNumero;
    this.txtInputEndereco = txtInputEndereco;
    this.txtInputFone = txtInputFone;
    this.txtInputNome = txtInputNome;
    this.txtInputObs = txtInputObs;
    this.txtInputUF = txtInputUF;
    this.txtReferenceCode = txtReferenceCode;
  }

  /**
   * Returns the same ConstraintLayout that was passed to the constructor, which is the view to
   * place on screen or hand to a dialog.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are not resolved
   * against any container and nothing is attached.
   */
  @NonNull
  public static DialogVenDeliveryClienteMultiScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static DialogVenDeliveryClienteMultiScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the layout root
    // itself rather than parent; a non-null parent is still used to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.dialog_ven_delivery_cliente_multi_screen, parent, false);
    // Attaching by hand after inflation keeps root, not parent, as the view that bind receives;
    // addView appends it as parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // If any child view is missing, bind throws here, after root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts an already inflated view and resolves all 45 children before building the binding; the
   * view must be a ConstraintLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static DialogVenDeliveryClienteMultiScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // The labeled block is the single exit for failures. Each lookup records its id first, and a
    // null result breaks out with that id still set, so the code after the block knows which view
    // was missing without extra flags.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first in this
      // sequence is reported; reordering changes the error message but not whether binding fails.
      id = R.id.btnCancelar;
      // findChildViewById searches below rootView for the id, and its generic result is cast to
      // the declared local type. A view with the right id but the wrong class therefore throws
      // ClassCastException instead of taking the break.
      Button btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnSalvar;
      Button btnSalvar = ViewBindings.findChildViewById(rootView, id);
      if (btnSalvar == null) {
        break missingId;
      }

      id = R.id.btnSearchCustomer;
      Button btnSearchCustomer = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchCustomer == null) {
        break missingId;
      }

      id = R.id.etBairro;
      EditText etBairro = ViewBindings.findChildViewById(rootView, id);
      if (etBairro == null) {
        break missingId;
      }

      id = R.id.etCEP;
      EditText etCEP = ViewBindings.findChildViewById(rootView, id);
      if (etCEP == null) {
        break missingId;
      }

      id = R.id.etCPF_CNPJ;
      EditText etCPFCNPJ = ViewBindings.findChildViewById(rootView, id);
      if (etCPFCNPJ == null) {
        break missingId;
      }

      id = R.id.etCidade;
      EditText etCidade = ViewBindings.findChildViewById(rootView, id);
      if (etCidade == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etEndComplemento;
      EditText etEndComplemento = ViewBindings.findChildViewById(rootView, id);
      if (etEndComplemento == null) {
        break missingId;
      }

      id = R.id.etEndNumero;
      EditText etEndNumero = ViewBindings.findChildViewById(rootView, id);
      if (etEndNumero == null) {
        break missingId;
      }

      id = R.id.etEndereco;
      EditText etEndereco = ViewBindings.findChildViewById(rootView, id);
      if (etEndereco == null) {
        break missingId;
      }

      id = R.id.etFone;
      EditText etFone = ViewBindings.findChildViewById(rootView, id);
      if (etFone == null) {
        break missingId;
      }

      id = R.id.etNome;
      EditText etNome = ViewBindings.findChildViewById(rootView, id);
      if (etNome == null) {
        break missingId;
      }

      id = R.id.etObs;
      EditText etObs = ViewBindings.findChildViewById(rootView, id);
      if (etObs == null) {
        break missingId;
      }

      id = R.id.etReferenceCode;
      EditText etReferenceCode = ViewBindings.findChildViewById(rootView, id);
      if (etReferenceCode == null) {
        break missingId;
      }

      id = R.id.etUF;
      EditText etUF = ViewBindings.findChildViewById(rootView, id);
      if (etUF == null) {
        break missingId;
      }

      id = R.id.imgBackDialogMultiScreen;
      ImageView imgBackDialogMultiScreen = ViewBindings.findChildViewById(rootView, id);
      if (imgBackDialogMultiScreen == null) {
        break missingId;
      }

      id = R.id.progressBarCEP;
      ProgressBar progressBarCEP = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCEP == null) {
        break missingId;
      }

      id = R.id.tvCEP;
      TextView tvCEP = ViewBindings.findChildViewById(rootView, id);
      if (tvCEP == null) {
        break missingId;
      }

      id = R.id.tvCidade;
      TextView tvCidade = ViewBindings.findChildViewById(rootView, id);
      if (tvCidade == null) {
        break missingId;
      }

      id = R.id.tvDoc;
      TextView tvDoc = ViewBindings.findChildViewById(rootView, id);
      if (tvDoc == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvEndBairro;
      TextView tvEndBairro = ViewBindings.findChildViewById(rootView, id);
      if (tvEndBairro == null) {
        break missingId;
      }

      id = R.id.tvEndComplemento;
      TextView tvEndComplemento = ViewBindings.findChildViewById(rootView, id);
      if (tvEndComplemento == null) {
        break missingId;
      }

      id = R.id.tvEndNumero;
      TextView tvEndNumero = ViewBindings.findChildViewById(rootView, id);
      if (tvEndNumero == null) {
        break missingId;
      }

      id = R.id.tvEndereco;
      TextView tvEndereco = ViewBindings.findChildViewById(rootView, id);
      if (tvEndereco == null) {
        break missingId;
      }

      id = R.id.tvFone;
      TextView tvFone = ViewBindings.findChildViewById(rootView, id);
      if (tvFone == null) {
        break missingId;
      }

      id = R.id.tvNome;
      TextView tvNome = ViewBindings.findChildViewById(rootView, id);
      if (tvNome == null) {
        break missingId;
      }

      id = R.id.tvObs;
      TextView tvObs = ViewBindings.findChildViewById(rootView, id);
      if (tvObs == null) {
        break missingId;
      }

      id = R.id.tvReferenceCode;
      TextView tvReferenceCode = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceCode == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUF;
      TextView tvUF = ViewBindings.findChildViewById(rootView, id);
      if (tvUF == null) {
        break missingId;
      }

      id = R.id.txtInputBairro;
      TextInputLayout txtInputBairro = ViewBindings.findChildViewById(rootView, id);
      if (txtInputBairro == null) {
        break missingId;
      }

      id = R.id.txtInputCEP;
      TextInputLayout txtInputCEP = ViewBindings.findChildViewById(rootView, id);
      if (txtInputCEP == null) {
        break missingId;
      }

      id = R.id.txtInputCidade;
      TextInputLayout txtInputCidade = ViewBindings.findChildViewById(rootView, id);
      if (txtInputCidade == null) {
        break missingId;
      }

      id = R.id.txtInputDocument;
      TextInputLayout txtInputDocument = ViewBindings.findChildViewById(rootView, id);
      if (txtInputDocument == null) {
        break missingId;
      }

      id = R.id.txtInputEmail;
      TextInputLayout txtInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtInputEmail == null) {
        break missingId;
      }

      id = R.id.txtInputEndComplemento;
      TextInputLayout txtInputEndComplemento = ViewBindings.findChildViewById(rootView, id);
      if (txtInputEndComplemento == null) {
        break missingId;
      }

      id = R.id.txtInputEndNumero;
      TextInputLayout txtInputEndNumero = ViewBindings.findChildViewById(rootView, id);
      if (txtInputEndNumero == null) {
        break missingId;
      }

      id = R.id.txtInputEndereco;
      TextInputLayout txtInputEndereco = ViewBindings.findChildViewById(rootView, id);
      if (txtInputEndereco == null) {
        break missingId;
      }

      id = R.id.txtInputFone;
      TextInputLayout txtInputFone = ViewBindings.findChildViewById(rootView, id);
      if (txtInputFone == null) {
        break missingId;
      }

      id = R.id.txtInputNome;
      TextInputLayout txtInputNome = ViewBindings.findChildViewById(rootView, id);
      if (txtInputNome == null) {
        break missingId;
      }

      id = R.id.txtInputObs;
      TextInputLayout txtInputObs = ViewBindings.findChildViewById(rootView, id);
      if (txtInputObs == null) {
        break missingId;
      }

      id = R.id.txtInputUF;
      TextInputLayout txtInputUF = ViewBindings.findChildViewById(rootView, id);
      if (txtInputUF == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 45 views were found.
      id = R.id.txtReferenceCode;
      TextInputLayout txtReferenceCode = ViewBindings.findChildViewById(rootView, id);
      if (txtReferenceCode == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly; many neighbouring
      // parameters share a type, so a swap would still compile and bind the wrong view to a field.
      return new DialogVenDeliveryClienteMultiScreenBinding((ConstraintLayout) rootView,
          btnCancelar, btnSalvar, btnSearchCustomer, etBairro, etCEP, etCPFCNPJ, etCidade, etEmail,
          etEndComplemento, etEndNumero, etEndereco, etFone, etNome, etObs, etReferenceCode, etUF,
          imgBackDialogMultiScreen, progressBarCEP, tvCEP, tvCidade, tvDoc, tvEmail, tvEndBairro,
          tvEndComplemento, tvEndNumero, tvEndereco, tvFone, tvNome, tvObs, tvReferenceCode, tvTitle,
          tvUF, txtInputBairro, txtInputCEP, txtInputCidade, txtInputDocument, txtInputEmail,
          txtInputEndComplemento, txtInputEndNumero, txtInputEndereco, txtInputFone, txtInputNome,
          txtInputObs, txtInputUF, txtReferenceCode);
    }
    // Reached only through a break; getResourceName turns the recorded int id into its full
    // package:type/name resource name, so the message identifies the missing view by name rather
    // than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and of both inflate methods never
    // receive a partly built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
