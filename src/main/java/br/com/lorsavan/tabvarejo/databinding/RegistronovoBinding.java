/*
 * Wraps the root view of the registronovo layout and hands out typed references to its child
 * views. Both inflate overloads inflate that layout and pass the result to bind, which looks up
 * each required child by its resource id in a fixed order. If every lookup succeeds, bind casts
 * the root to LinearLayout and builds the binding through the private constructor. The first
 * lookup that finds nothing stops the search and ends in a NullPointerException that carries the
 * resource name of the missing id. All fields are final and set once, so a finished binding never
 * holds a null view.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

/**
 * Implements ViewBinding, whose getRoot contract is met by returning the LinearLayout handed to
 * bind. Instances come only from the static inflate and bind methods, because the constructor is
 * private. The class holds view references and no other state.
 */
public final class RegistronovoBinding implements ViewBinding {
  /**
   * Is the view passed to bind, cast to LinearLayout. It is kept private and exposed only through
   * getRoot, unlike the child views, which are public final fields.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.button_RegistrarAgora. Field names drop the underscores of the resource ids
   * and capitalize the next letter, so the id spelling is only visible in bind.
   */
  @NonNull
  public final Button buttonRegistrarAgora;

  @NonNull
  public final CheckBox checkBoxShowPassword;

  /**
   * Found under R.id.checkBoxcfg_backup_sat. The other checkBoxcfg fields below follow the same
   * pattern, for example checkBoxcfgNfceAutoFix comes from R.id.checkBoxcfg_nfce_auto_fix.
   */
  @NonNull
  public final CheckBox checkBoxcfgBackupSat;

  @NonNull
  public final CheckBox checkBoxcfgIfood;

  @NonNull
  public final CheckBox checkBoxcfgIntegrado;

  @NonNull
  public final CheckBox checkBoxcfgNfce;

  @NonNull
  public final CheckBox checkBoxcfgNfceAutoFix;

  @NonNull
  public final CheckBox checkBoxcfgNfe;

  @NonNull
  public final CheckBox checkBoxcfgNfse;

  @NonNull
  public final CheckBox checkBoxcfgPagtoParcial;

  @NonNull
  public final CheckBox checkBoxcfgSat;

  /**
   * Found under R.id.edittextcfg_empresa_id. It is typed as EditText, so bind's lookup returns it
   * as that type.
   */
  @NonNull
  public final EditText edittextcfgEmpresaId;

  /**
   * Found under R.id.edittextcfg_senha_webService. The mixed case of the id is kept apart from the
   * underscore removal.
   */
  @NonNull
  public final EditText edittextcfgSenhaWebService;

  @NonNull
  public final ImageView imageView0;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  /**
   * Is a descendant found by id like every other field, not the root. The root itself is the
   * LinearLayout held in rootView.
   */
  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView textView01;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView330;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView340;

  @NonNull
  public final TextView textView341;

  @NonNull
  public final TextView textView350;

  @NonNull
  public final TextView textView359;

  @NonNull
  public final TextView textView360;

  @NonNull
  public final TextView textView361;

  @NonNull
  public final TextView textviewTitle;

  /**
   * Found under R.id.tvUrlNFCe, which has no underscores, so the field name matches the id
   * exactly.
   */
  @NonNull
  public final TextView tvUrlNFCe;

  /**
   * Found under R.id.tvcfg_ambiente. The tvcfg fields below map the same way, for example
   * tvcfgMunicipioUF comes from R.id.tvcfg_Municipio_UF.
   */
  @NonNull
  public final TextView tvcfgAmbiente;

  @NonNull
  public final TextView tvcfgCNPJ;

  @NonNull
  public final TextView tvcfgEndereco;

  @NonNull
  public final TextView tvcfgIE;

  @NonNull
  public final TextView tvcfgIdLoja;

  @NonNull
  public final TextView tvcfgIfoodMerchantId;

  @NonNull
  public final TextView tvcfgLojanome;

  @NonNull
  public final TextView tvcfgLojarazao;

  @NonNull
  public final TextView tvcfgMunicipioUF;

  @NonNull
  public final TextView tvcfgNumberNFCe;

  @NonNull
  public final TextView tvcfgSerieNF;

  @NonNull
  public final TextView tvcfgTerminalMAC;

  @NonNull
  public final TextView tvdadosacesso;

  @NonNull
  public final TextView tvdadosempresa;

  @NonNull
  public final TextView tvdadospdv;

  @NonNull
  public final TextView tvidempresa;

  /**
   * Typed as plain View and found under R.id.view_reg_0, so any widget class with that id
   * satisfies the lookup. The same holds for viewReg1 and viewReg2.
   */
  @NonNull
  public final View viewReg0;

  @NonNull
  public final View viewReg1;

  @NonNull
  public final View viewReg2;

  private RegistronovoBinding(@NonNull LinearLayout rootView, @NonNull Button buttonRegistrarAgora,
      @NonNull CheckBox checkBoxShowPassword, @NonNull CheckBox checkBoxcfgBackupSat,
      @NonNull CheckBox checkBoxcfgIfood, @NonNull CheckBox checkBoxcfgIntegrado,
      @NonNull CheckBox checkBoxcfgNfce, @NonNull CheckBox checkBoxcfgNfceAutoFix,
      @NonNull CheckBox checkBoxcfgNfe, @NonNull CheckBox checkBoxcfgNfse,
      @NonNull CheckBox checkBoxcfgPagtoParcial, @NonNull CheckBox checkBoxcfgSat,
      @NonNull EditText edittextcfgEmpresaId, @NonNull EditText edittextcfgSenhaWebService,
      @NonNull ImageView imageView0, @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull ScrollView scrollView1, @NonNull TextView textView01,
      @NonNull TextView textView12, @NonNull TextView textView30, @NonNull TextView textView32,
      @NonNull TextView textView33, @NonNull TextView textView330, @NonNull TextView textView34,
      @NonNull TextView textView340, @NonNull TextView textView341, @NonNull TextView textView350,
      @NonNull TextView textView359, @NonNull TextView textView360, @NonNull TextView textView361,
      @NonNull TextView textviewTitle, @NonNull TextView tvUrlNFCe, @NonNull TextView tvcfgAmbiente,
      @NonNull TextView tvcfgCNPJ, @NonNull TextView tvcfgEndereco, @NonNull TextView tvcfgIE,
      @NonNull TextView tvcfgIdLoja, @NonNull TextView tvcfgIfoodMerchantId,
      @NonNull TextView tvcfgLojanome, @NonNull TextView tvcfgLojarazao,
      @NonNull TextView tvcfgMunicipioUF, @NonNull TextView tvcfgNumberNFCe,
      @NonNull TextView tvcfgSerieNF, @NonNull TextView tvcfgTerminalMAC,
      @NonNull TextView tvdadosacesso, @NonNull TextView tvdadosempresa,
      @NonNull TextView tvdadospdv, @NonNull TextView tvidempresa, @NonNull View viewReg0,
      @NonNull View viewReg1, @NonNull View viewReg2) {
    // Stores each argument in the field of the same name. The order of these assignments has no
    // effect, because nothing reads the fields until construction ends.
    this.rootView = rootView;
    this.buttonRegistrarAgora = buttonRegistrarAgora;
    this.checkBoxShowPassword = checkBoxShowPassword;
    this.checkBoxcfgBackupSat = checkBoxcfgBackupSat;
    this.checkBoxcfgIfood = checkBoxcfgIfood;
    this.checkBoxcfgIntegrado = checkBoxcfgIntegrado;
    this.checkBoxcfgNfce = checkBoxcfgNfce;
    this.checkBoxcfgNfceAutoFix = checkBoxcfgNfceAutoFix;
    this.checkBoxcfgNfe = checkBoxcfgNfe;
    this.checkBoxcfgNfse = checkBoxcfgNfse;
    this.checkBoxcfgPagtoParcial = checkBoxcfgPagtoParcial;
    this.checkBoxcfgSat = checkBoxcfgSat;
    this.edittextcfgEmpresaId = edittextcfgEmpresaId;
    this.edittextcfgSenhaWebService = edittextcfgSenhaWebService;
    this.imageView0 = imageView0;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.scrollView1 = scrollView1;
    this.textView01 = textView01;
    this.textView12 = textView12;
    this.textView30 = textView30;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.textView330 = textView330;
    this.textView34 = textView34;
    this.textView340 = textView340;
    this.textView341 = textView341;
    this.textView350 = textView350;
    this.textView359 = textView359;
    this.textView360 = textView360;
    this.textView361 = textView361;
    this.textviewTitle = textviewTitle;
    this.tvUrlNFCe = tvUrlNFCe;
    this.tvcfgAmbiente = tvcfgAmbiente;
    this.tvcfgCNPJ = tvcfgCNPJ;
    this.tvcfgEndereco = tvcfgEndereco;
    this.tvcfgIE = tvcfgIE;
    this.tvcfgIdLoja = tvcfgIdLoja;
    this.tvcfgIfoodMerchantId = tvcfgIfoodMerchantId;
    this.tvcfgLojanome = tvcfgLojanome;
    this.tvcfgLojarazao = tvcfgLojarazao;
    this.tvcfgMunicipioUF = tvcfgMunicipioUF;
    this.tvcfgNumberNFCe = tvcfgNumberNFCe;
    this.tvcfgSerieNF = tvcfgSerieNF;
    this.tvcfgTerminalMAC = tvcfgTerminalMAC;
    this.tvdadosacesso = tvdadosacesso;
    this.tvdadosempresa = tvdadosempresa;
    this.tvdadospdv = tvdadospdv;
    this.tvidempresa = tvidempresa;
    this.viewReg0 = viewReg0;
    this.viewReg1 = viewReg1;
    this.viewReg2 = viewReg2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same instance on every call. It is the view that was inflated or passed to bind,
    // not a copy.
    return rootView;
  }

  /**
   * Is shorthand for the three-argument overload with no parent and no attaching. The root
   * therefore gets no layout params from a parent, and the caller must add it to a hierarchy
   * itself.
   */
  @NonNull
  public static RegistronovoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   * When attachToParent is false, parent may be null and serves only as the inflater's context for
   * layout params.
   */
  @NonNull
  public static RegistronovoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so the inflater returns the layout's own root rather than parent.
    // That keeps the value given to bind a LinearLayout even when attaching was asked for.
    View root = inflater.inflate(R.layout.registronovo, parent, false);
    if (attachToParent) {
      // Attaches only after inflation, which has the same effect as letting the inflater attach,
      // but root stays the inflated view.
      parent.addView(root);
    }
    // Propagates bind's NullPointerException if the inflated layout lacks any required id. In that
    // case, with attachToParent true, root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view but needs it to be a LinearLayout that contains every id listed below. The
   * lookups succeed whether the view came from inflate or from an existing hierarchy.
   */
  @NonNull
  public static RegistronovoBinding bind(@NonNull View rootView) {
    // Stops at the first view that is not found; its id is reported after the block.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // error path with a single break. Then id still holds the value that was being searched for.
    missingId: {
      // Sets id before each lookup, so that after a break it names the view that was missing and
      // not one that was found earlier.
      id = R.id.button_RegistrarAgora;
      // ViewBindings.findChildViewById searches the children of rootView for this id and returns
      // null when none matches. The result is typed by the declared local, here Button.
      Button buttonRegistrarAgora = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegistrarAgora == null) {
        break missingId;
      }

      id = R.id.checkBoxShowPassword;
      CheckBox checkBoxShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxShowPassword == null) {
        break missingId;
      }

      id = R.id.checkBoxcfg_backup_sat;
      CheckBox checkBoxcfgBackupSat = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxcfgBackupSat == null) {
        break missingId;
      }

      id = R.id.checkBoxcfg_ifood;
      CheckBox checkBoxcfgIfood = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxcfgIfood == null) {
        break missingId;
      }

      id = R.id.checkBoxcfg_integrado;
      CheckBox checkBoxcfgIntegrado = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxcfgIntegrado == null) {
        break missingId;
      }

      id = R.id.checkBoxcfg_nfce;
      CheckBox checkBoxcfgNfce = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxcfgNfce == null) {
        break missingId;
      }

      id = R.id.checkBoxcfg_nfce_auto_fix;
      CheckBox checkBoxcfgNfceAutoFix = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxcfgNfceAutoFix == null) {
        break missingId;
      }

      id = R.id.checkBoxcfg_nfe;
      CheckBox checkBoxcfgNfe = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxcfgNfe == null) {
        break missingId;
      }

      id = R.id.checkBoxcfg_nfse;
      CheckBox checkBoxcfgNfse = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxcfgNfse == null) {
        break missingId;
      }

      id = R.id.checkBoxcfg_pagto_parcial;
      CheckBox checkBoxcfgPagtoParcial = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxcfgPagtoParcial == null) {
        break missingId;
      }

      id = R.id.checkBoxcfg_sat;
      CheckBox checkBoxcfgSat = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxcfgSat == null) {
        break missingId;
      }

      id = R.id.edittextcfg_empresa_id;
      EditText edittextcfgEmpresaId = ViewBindings.findChildViewById(rootView, id);
      if (edittextcfgEmpresaId == null) {
        break missingId;
      }

      id = R.id.edittextcfg_senha_webService;
      EditText edittextcfgSenhaWebService = ViewBindings.findChildViewById(rootView, id);
      if (edittextcfgSenhaWebService == null) {
        break missingId;
      }

      // Runs the four ImageView lookups in numeric order. A failure at imageView2, for example,
      // reports R.id.imageView2 even though imageView3 is never checked.
      id = R.id.imageView0;
      ImageView imageView0 = ViewBindings.findChildViewById(rootView, id);
      if (imageView0 == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      // Runs the TextView lookups in the same order as the constructor parameters. The first
      // missing one decides the error message, whatever else is missing after it.
      id = R.id.textView01;
      TextView textView01 = ViewBindings.findChildViewById(rootView, id);
      if (textView01 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView330;
      TextView textView330 = ViewBindings.findChildViewById(rootView, id);
      if (textView330 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView340;
      TextView textView340 = ViewBindings.findChildViewById(rootView, id);
      if (textView340 == null) {
        break missingId;
      }

      id = R.id.textView341;
      TextView textView341 = ViewBindings.findChildViewById(rootView, id);
      if (textView341 == null) {
        break missingId;
      }

      id = R.id.textView350;
      TextView textView350 = ViewBindings.findChildViewById(rootView, id);
      if (textView350 == null) {
        break missingId;
      }

      id = R.id.textView359;
      TextView textView359 = ViewBindings.findChildViewById(rootView, id);
      if (textView359 == null) {
        break missingId;
      }

      id = R.id.textView360;
      TextView textView360 = ViewBindings.findChildViewById(rootView, id);
      if (textView360 == null) {
        break missingId;
      }

      id = R.id.textView361;
      TextView textView361 = ViewBindings.findChildViewById(rootView, id);
      if (textView361 == null) {
        break missingId;
      }

      id = R.id.textviewTitle;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      id = R.id.tvUrlNFCe;
      TextView tvUrlNFCe = ViewBindings.findChildViewById(rootView, id);
      if (tvUrlNFCe == null) {
        break missingId;
      }

      id = R.id.tvcfg_ambiente;
      TextView tvcfgAmbiente = ViewBindings.findChildViewById(rootView, id);
      if (tvcfgAmbiente == null) {
        break missingId;
      }

      id = R.id.tvcfg_CNPJ;
      TextView tvcfgCNPJ = ViewBindings.findChildViewById(rootView, id);
      if (tvcfgCNPJ == null) {
        break missingId;
      }

      id = R.id.tvcfg_Endereco;
      TextView tvcfgEndereco = ViewBindings.findChildViewById(rootView, id);
      if (tvcfgEndereco == null) {
        break missingId;
      }

      id = R.id.tvcfg_IE;
      TextView tvcfgIE = ViewBindings.findChildViewById(rootView, id);
      if (tvcfgIE == null) {
        break missingId;
      }

      id = R.id.tvcfg_Id_Loja;
      TextView tvcfgIdLoja = ViewBindings.findChildViewById(rootView, id);
      if (tvcfgIdLoja == null) {
        break missingId;
      }

      id = R.id.tvcfg_ifood_merchant_id;
      TextView tvcfgIfoodMerchantId = ViewBindings.findChildViewById(rootView, id);
      if (tvcfgIfoodMerchantId == null) {
        break missingId;
      }

      id = R.id.tvcfg_lojanome;
      TextView tvcfgLojanome = ViewBindings.findChildViewById(rootView, id);
      if (tvcfgLojanome == null) {
        break missingId;
      }

      id = R.id.tvcfg_lojarazao;
      TextView tvcfgLojarazao = ViewBindings.findChildViewById(rootView, id);
      if (tvcfgLojarazao == null) {
        break missingId;
      }

      id = R.id.tvcfg_Municipio_UF;
      TextView tvcfgMunicipioUF = ViewBindings.findChildViewById(rootView, id);
      if (tvcfgMunicipioUF == null) {
        break missingId;
      }

      id = R.id.tvcfg_NumberNFCe;
      TextView tvcfgNumberNFCe = ViewBindings.findChildViewById(rootView, id);
      if (tvcfgNumberNFCe == null) {
        break missingId;
      }

      id = R.id.tvcfg_SerieNF;
      TextView tvcfgSerieNF = ViewBindings.findChildViewById(rootView, id);
      if (tvcfgSerieNF == null) {
        break missingId;
      }

      id = R.id.tvcfg_terminalMAC;
      TextView tvcfgTerminalMAC = ViewBindings.findChildViewById(rootView, id);
      if (tvcfgTerminalMAC == null) {
        break missingId;
      }

      id = R.id.tvdadosacesso;
      TextView tvdadosacesso = ViewBindings.findChildViewById(rootView, id);
      if (tvdadosacesso == null) {
        break missingId;
      }

      id = R.id.tvdadosempresa;
      TextView tvdadosempresa = ViewBindings.findChildViewById(rootView, id);
      if (tvdadosempresa == null) {
        break missingId;
      }

      id = R.id.tvdadospdv;
      TextView tvdadospdv = ViewBindings.findChildViewById(rootView, id);
      if (tvdadospdv == null) {
        break missingId;
      }

      id = R.id.tvidempresa;
      TextView tvidempresa = ViewBindings.findChildViewById(rootView, id);
      if (tvidempresa == null) {
        break missingId;
      }

      // The last three lookups ask only for View, so they fail only when the id is absent, never
      // because of the widget type.
      id = R.id.view_reg_0;
      View viewReg0 = ViewBindings.findChildViewById(rootView, id);
      if (viewReg0 == null) {
        break missingId;
      }

      id = R.id.view_reg_1;
      View viewReg1 = ViewBindings.findChildViewById(rootView, id);
      if (viewReg1 == null) {
        break missingId;
      }

      // Passing this check means every lookup in the block has returned non-null, which is the
      // only way to reach the return below.
      id = R.id.view_reg_2;
      View viewReg2 = ViewBindings.findChildViewById(rootView, id);
      if (viewReg2 == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout only at this point, after all lookups, so a root of another
      // type that holds every id fails with ClassCastException rather than NullPointerException.
      return new RegistronovoBinding((LinearLayout) rootView, buttonRegistrarAgora,
          checkBoxShowPassword, checkBoxcfgBackupSat, checkBoxcfgIfood, checkBoxcfgIntegrado,
          checkBoxcfgNfce, checkBoxcfgNfceAutoFix, checkBoxcfgNfe, checkBoxcfgNfse,
          checkBoxcfgPagtoParcial, checkBoxcfgSat, edittextcfgEmpresaId, edittextcfgSenhaWebService,
          imageView0, imageView1, imageView2, imageView3, scrollView1, textView01, textView12,
          textView30, textView32, textView33, textView330, textView34, textView340, textView341,
          textView350, textView359, textView360, textView361, textviewTitle, tvUrlNFCe,
          tvcfgAmbiente, tvcfgCNPJ, tvcfgEndereco, tvcfgIE, tvcfgIdLoja, tvcfgIfoodMerchantId,
          tvcfgLojanome, tvcfgLojarazao, tvcfgMunicipioUF, tvcfgNumberNFCe, tvcfgSerieNF,
          tvcfgTerminalMAC, tvdadosacesso, tvdadosempresa, tvdadospdv, tvidempresa, viewReg0,
          viewReg1, viewReg2);
    }
    // Runs only after a break, with id set to the failed lookup. getResourceName returns the full
    // package:type/entry form. For example, a missing R.id.tvcfg_IE yields a name ending in
    // ":id/tvcfg_IE".
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing view with NullPointerException rather than returning null, so callers of
    // bind and inflate never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
