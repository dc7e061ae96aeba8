/*
 * Wraps an inflated conferencia_fiscal layout as a typed object, holding the root LinearLayout and
 * 35 child views in public final fields: 28 check boxes, three image views, a scroll view and
 * three text views. Callers either inflate the layout through one of the two inflate methods or
 * hand an existing view tree to bind. Both paths end in bind, which looks up every view by its
 * resource id and only then calls the private constructor. If any one view is absent, no binding
 * is returned and a NullPointerException names the missing id, so a constructed instance always
 * has every field filled.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
 * Implements ViewBinding so generic code can reach the root through getRoot; the class is final
 * and its constructor private, which leaves bind as the sole way to create an instance.
 */
public final class ConferenciaFiscalBinding implements ViewBinding {
  /**
   * Top of the bound tree; bind casts the view it receives to LinearLayout and stores that same
   * object here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the 28 check boxes from here to checkBoxcfgTelefone is found in bind under the R.id
   * read just before its local variable there. When editing the layout, match that id, because a
   * field name does not always spell its id the same way (checkBoxcfgCNPJ, for example, comes from
   * checkBoxcfg_CNPJ).
   */
  @NonNull
  public final CheckBox checkBoxcfgCNPJ;

  @NonNull
  public final CheckBox checkBoxcfgEmail;

  @NonNull
  public final CheckBox checkBoxcfgEndereco;

  @NonNull
  public final CheckBox checkBoxcfgIDEmpresa;

  @NonNull
  public final CheckBox checkBoxcfgIDLoja;

  @NonNull
  public final CheckBox checkBoxcfgIE;

  @NonNull
  public final CheckBox checkBoxcfgIM;

  @NonNull
  public final CheckBox checkBoxcfgLojanome;

  @NonNull
  public final CheckBox checkBoxcfgLojarazao;

  @NonNull
  public final CheckBox checkBoxcfgMunicipioUF;

  @NonNull
  public final CheckBox checkBoxcfgNFCeCRT;

  @NonNull
  public final CheckBox checkBoxcfgNFCeCSC;

  @NonNull
  public final CheckBox checkBoxcfgNFCeCertificadoA1;

  @NonNull
  public final CheckBox checkBoxcfgNFCeChaveMigrate;

  @NonNull
  public final CheckBox checkBoxcfgNFCeIMPDARUMA;

  @NonNull
  public final CheckBox checkBoxcfgNFCeNCM;

  @NonNull
  public final CheckBox checkBoxcfgNFSeAliquotaISS;

  @NonNull
  public final CheckBox checkBoxcfgNFSeCertificadoA1;

  @NonNull
  public final CheckBox checkBoxcfgNFSeChaveMigrate;

  @NonNull
  public final CheckBox checkBoxcfgNfce;

  @NonNull
  public final CheckBox checkBoxcfgNfse;

  @NonNull
  public final CheckBox checkBoxcfgSATAtivacao;

  @NonNull
  public final CheckBox checkBoxcfgSATCadastroSEFAZ;

  @NonNull
  public final CheckBox checkBoxcfgSATChaveAC;

  @NonNull
  public final CheckBox checkBoxcfgSATCodigoSeguranca;

  @NonNull
  public final CheckBox checkBoxcfgSATVincularSignAC;

  @NonNull
  public final CheckBox checkBoxcfgSat;

  @NonNull
  public final CheckBox checkBoxcfgTelefone;

  /**
   * Like every other field, the image views are public final and set once in the constructor, so
   * callers read them directly and cannot swap them.
   */
  @NonNull
  public final ImageView imageView0;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView textView01;

  @NonNull
  public final TextView textviewTitle;

  @NonNull
  public final TextView tvdadosempresa;

  private ConferenciaFiscalBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxcfgCNPJ, @NonNull CheckBox checkBoxcfgEmail,
      @NonNull CheckBox checkBoxcfgEndereco, @NonNull CheckBox checkBoxcfgIDEmpresa,
      @NonNull CheckBox checkBoxcfgIDLoja, @NonNull CheckBox checkBoxcfgIE,
      @NonNull CheckBox checkBoxcfgIM, @NonNull CheckBox checkBoxcfgLojanome,
      @NonNull CheckBox checkBoxcfgLojarazao, @NonNull CheckBox checkBoxcfgMunicipioUF,
      @NonNull CheckBox checkBoxcfgNFCeCRT, @NonNull CheckBox checkBoxcfgNFCeCSC,
      @NonNull CheckBox checkBoxcfgNFCeCertificadoA1, @NonNull CheckBox checkBoxcfgNFCeChaveMigrate,
      @NonNull CheckBox checkBoxcfgNFCeIMPDARUMA, @NonNull CheckBox checkBoxcfgNFCeNCM,
      @NonNull CheckBox checkBoxcfgNFSeAliquotaISS, @NonNull CheckBox checkBoxcfgNFSeCertificadoA1,
      @NonNull CheckBox checkBoxcfgNFSeChaveMigrate, @NonNull CheckBox checkBoxcfgNfce,
      @NonNull CheckBox checkBoxcfgNfse, @NonNull CheckBox checkBoxcfgSATAtivacao,
      @NonNull CheckBox checkBoxcfgSATCadastroSEFAZ, @NonNull CheckBox checkBoxcfgSATChaveAC,
      @NonNull CheckBox checkBoxcfgSATCodigoSeguranca, @NonNull CheckBox checkBoxcfgSATVincularSignAC,
      @NonNull CheckBox checkBoxcfgSat, @NonNull CheckBox checkBoxcfgTelefone,
      @NonNull ImageView imageView0, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ScrollView scrollView1, @NonNull TextView textView01,
      @NonNull TextView textviewTitle, @NonNull TextView tvdadosempresa) {
    this.rootView = rootView;
    this.checkBoxcfgCNPJ = checkBoxcfgCNPJ;
    this.checkBoxcfgEmail = checkBoxcfgEmail;
    this.checkBoxcfgEndereco = checkBoxcfgEndereco;
    this.checkBoxcfgIDEmpresa = checkBoxcfgIDEmpresa;
    this.checkBoxcfgIDLoja = checkBoxcfgIDLoja;
    this.checkBoxcfgIE = checkBoxcfgIE;
    this.checkBoxcfgIM = checkBoxcfgIM;
    this.checkBoxcfgLojanome = checkBoxcfgLojanome;
    this.checkBoxcfgLojarazao = checkBoxcfgLojarazao;
    this.checkBoxcfgMunicipioUF = checkBoxcfgMunicipioUF;
    this.checkBoxcfgNFCeCRT = checkBoxcfgNFCeCRT;
    this.checkBoxcfgNFCeCSC = checkBoxcfgNFCeCSC;
    this.checkBoxcfgNFCeCertificadoA1 = checkBoxcfgNFCeCertificadoA1;
    this.checkBoxcfgNFCeChaveMigrate = checkBoxcfgNFCeChaveMigrate;
    this.checkBoxcfgNFCeIMPDARUMA = checkBoxcfgNFCeIMPDARUMA;
    this.checkBoxcfgNFCeNCM = checkBoxcfgNFCeNCM;
    this.checkBoxcfgNFSeAliquotaISS = checkBoxcfgNFSeAliquotaISS;
    this.checkBoxcfgNFSeCertificadoA1 = checkBoxcfgNFSeCertificadoA1;
    this.checkBoxcfgNFSeChaveMigrate = checkBoxcfgNFSeChaveMigrate;
    this.checkBoxcfgNfce = checkBoxcfgNfce;
    this.checkBoxcfgNfse = checkBoxcfgNfse;
    this.checkBoxcfgSATAtivacao = checkBoxcfgSATAtivacao;
    this.checkBoxcfgSATCadastroSEFAZ = checkBoxcfgSATCadastroSEFAZ;
    this.checkBoxcfgSATChaveAC = checkBoxcfgSATChaveAC;
    this.checkBoxcfgSATCodigoSeguranca = checkBoxcfgSATCodigoSeguranca;
    this.checkBoxcfgSATVincularSignAC = checkBoxcfgSATVincularSignAC;
    this.checkBoxcfgSat = checkBoxcfgSat;
    this.checkBoxcfgTelefone = checkBoxcfgTelefone;
    this.imageView0 = imageView0;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.scrollView1 = scrollView1;
    this.textView01 = textView01;
    this.textviewTitle = textviewTitle;
    this.tvdadosempresa = tvdadosempresa;
  }

  /**
   * Returns the same root on every call, typed as LinearLayout rather than View so callers get the
   * layout type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating without a parent means no container exists to build layout params for the root, so
   * its layout_ attributes are not applied and nothing is attached; the caller must add getRoot to
   * a view tree itself.
   */
  @NonNull
  public static ConferenciaFiscalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConferenciaFiscalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, while false
    // keeps the inflater from attaching it; attaching happens in the next step, if asked.
    View root = inflater.inflate(R.layout.conferencia_fiscal, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a view is missing, the exception is thrown when
    // the root may already sit inside the parent.
    return bind(root);
  }

  /**
   * Looks up the child views in a fixed order; that order only decides which id gets reported when
   * more than one view is missing.
   */
  @NonNull
  public static ConferenciaFiscalBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block; its id is then reported below.
    int id;
    missingId: {
      id = R.id.checkBoxcfg_CNPJ;
      // findChildViewById returns null when no view below rootView has this id. Its generic result
      // is cast to CheckBox on assignment, so a view of another class under this id throws
      // ClassCastException instead of reaching the null check.
      CheckBox checkBoxcfgCNPJ = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxcfgCNPJ == null) {
        break missingId;
      }

      // Worked case: if the CNPJ box is found but the Email box is not, id holds
      // R.id.checkBoxcfg_Email at the break, the remaining 33 lookups never run, and the exception
      // names that id.
      id = R.id.checkBoxcfg_Email;
      CheckBox checkBoxcfgEmail = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxcfgEmail == null) {
        break missingId;
      }

      id = R.id.checkBoxcfg_Endereco;
      CheckBox checkBoxcfgEndereco = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxcfgEndereco == null) {
        break missingId;
      }

      id = R.id.checkBoxcfg_ID_Empresa;
      CheckBox checkBoxcfgIDEmpresa = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxcfgIDEmpresa == null) {
        break missingId;
      }

      id = R.id.checkBoxcfg_ID_Loja;
      CheckBox checkBoxcfgIDLoja = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxcfgIDLoja == null) {
        break missingId;
      }

      id = R.id.checkBoxcfg_IE;
      CheckBox checkBoxcfgIE = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxcfgIE == null) {
        break missingId;
      }

      id = R.id.checkBoxcfg_IM;
      CheckBox checkBoxcfgIM = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxcfgIM == null) {
        break missingId;
      }

      id = R.id.checkBoxcfg_lojanome;
      CheckBox checkBoxcfgLojanome = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxcfgLojanome == null) {
        break missingId;
      }

      id = R.id.checkBoxcfg_lojarazao;
      CheckBox checkBoxcfgLojarazao = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxcfgLojarazao == null) {
        break missingId;
      }

      id = R.id.checkBoxcfg_MunicipioUF;
      CheckBox checkBoxcfgMunicipioUF = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxcfgMunicipioUF == null) {
        break missingId;
      }

      id = R.id.checkBoxcfg_NFCe_CRT;
      CheckBox checkBoxcfgNFCeCRT = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxcfgNFCeCRT == null) {
        break missingId;
      }

      id = R.id.checkBoxcfg_NFCe_CSC;
      CheckBox checkBoxcfgNFCeCSC = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxcfgNFCeCSC == null) {
        break missingId;
      }

      id = R.id.checkBoxcfg_NFCe_Certificado_A1;
      CheckBox checkBoxcfgNFCeCertificadoA1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxcfgNFCeCertificadoA1 == null) {
        break missingId;
      }

      id = R.id.checkBoxcfg_NFCe_Chave_Migrate;
      CheckBox checkBoxcfgNFCeChaveMigrate = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxcfgNFCeChaveMigrate == null) {
        break missingId;
      }

      // The local variable and field filled here carry a name that differs from this id by more
      // than underscores; search by this id, not the field name, when changing the layout.
      id = R.id.checkBoxcfg_NFCe_IMP_TELLEVIA;
      CheckBox checkBoxcfgNFCeIMPDARUMA = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxcfgNFCeIMPDARUMA == null) {
        break missingId;
      }

      id = R.id.checkBoxcfg_NFCe_NCM;
      CheckBox checkBoxcfgNFCeNCM = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxcfgNFCeNCM == null) {
        break missingId;
      }

      id = R.id.checkBoxcfg_NFSe_Aliquota_ISS;
      CheckBox checkBoxcfgNFSeAliquotaISS = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxcfgNFSeAliquotaISS == null) {
        break missingId;
      }

      id = R.id.checkBoxcfg_NFSe_Certificado_A1;
      CheckBox checkBoxcfgNFSeCertificadoA1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxcfgNFSeCertificadoA1 == null) {
        break missingId;
      }

      id = R.id.checkBoxcfg_NFSe_Chave_Migrate;
      CheckBox checkBoxcfgNFSeChaveMigrate = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxcfgNFSeChaveMigrate == null) {
        break missingId;
      }

      id = R.id.checkBoxcfg_nfce;
      CheckBox checkBoxcfgNfce = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxcfgNfce == null) {
        break missingId;
      }

      id = R.id.checkBoxcfg_nfse;
      CheckBox checkBoxcfgNfse = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxcfgNfse == null) {
        break missingId;
      }

      id = R.id.checkBoxcfg_SAT_Ativacao;
      CheckBox checkBoxcfgSATAtivacao = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxcfgSATAtivacao == null) {
        break missingId;
      }

      id = R.id.checkBoxcfg_SAT_Cadastro_SEFAZ;
      CheckBox checkBoxcfgSATCadastroSEFAZ = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxcfgSATCadastroSEFAZ == null) {
        break missingId;
      }

      id = R.id.checkBoxcfg_SAT_Chave_AC;
      CheckBox checkBoxcfgSATChaveAC = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxcfgSATChaveAC == null) {
        break missingId;
      }

      id = R.id.checkBoxcfg_SAT_Codigo_Seguranca;
      CheckBox checkBoxcfgSATCodigoSeguranca = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxcfgSATCodigoSeguranca == null) {
        break missingId;
      }

      id = R.id.checkBoxcfg_SAT_Vincular_SignAC;
      CheckBox checkBoxcfgSATVincularSignAC = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxcfgSATVincularSignAC == null) {
        break missingId;
      }

      id = R.id.checkBoxcfg_sat;
      CheckBox checkBoxcfgSat = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxcfgSat == null) {
        break missingId;
      }

      id = R.id.checkBoxcfg_Telefone;
      CheckBox checkBoxcfgTelefone = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxcfgTelefone == null) {
        break missingId;
      }

      // From here the lookups move from check boxes to the image, scroll and text views, each with
      // the same null test and break.
      id = R.id.imageView0;
      ImageView imageView0 = ViewBindings.findChildViewById(rootView, id);
      if (imageView0 == null) {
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

      id = R.id.textView01;
      TextView textView01 = ViewBindings.findChildViewById(rootView, id);
      if (textView01 == null) {
        break missingId;
      }

      id = R.id.textviewTitle;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // Last check; reaching the return below means all 35 lookups succeeded.
      id = R.id.tvdadosempresa;
      TextView tvdadosempresa = ViewBindings.findChildViewById(rootView, id);
      if (tvdadosempresa == null) {
        break missingId;
      }

      // The cast assumes the root of the bound tree is a LinearLayout; any other root type throws
      // ClassCastException here, even after every child was found. The argument order matches the
      // constructor parameters one for one.
      return new ConferenciaFiscalBinding((LinearLayout) rootView, checkBoxcfgCNPJ,
          checkBoxcfgEmail, checkBoxcfgEndereco, checkBoxcfgIDEmpresa, checkBoxcfgIDLoja,
          checkBoxcfgIE, checkBoxcfgIM, checkBoxcfgLojanome, checkBoxcfgLojarazao,
          checkBoxcfgMunicipioUF, checkBoxcfgNFCeCRT, checkBoxcfgNFCeCSC,
          checkBoxcfgNFCeCertificadoA1, checkBoxcfgNFCeChaveMigrate, checkBoxcfgNFCeIMPDARUMA,
          checkBoxcfgNFCeNCM, checkBoxcfgNFSeAliquotaISS, checkBoxcfgNFSeCertificadoA1,
          checkBoxcfgNFSeChaveMigrate, checkBoxcfgNfce, checkBoxcfgNfse, checkBoxcfgSATAtivacao,
          checkBoxcfgSATCadastroSEFAZ, checkBoxcfgSATChaveAC, checkBoxcfgSATCodigoSeguranca,
          checkBoxcfgSATVincularSignAC, checkBoxcfgSat, checkBoxcfgTelefone, imageView0, imageView2,
          imageView3, scrollView1, textView01, textviewTitle, tvdadosempresa);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing CNPJ box
    // is reported by a name ending in id/checkBoxcfg_CNPJ rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means bind never returns null, which keeps the
    // @NonNull on its result true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
