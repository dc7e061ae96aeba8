/*
 * Binds the activity_menu_fiscal layout's five buttons and its two LinearLayouts, layoutSwitcher
 * and llMenu, under a RelativeLayout root. Instances come from inflate, which creates the tree and
 * forwards its root, or from bind given an existing tree; bind checks the seven ids in field order
 * and either returns a fully populated binding or throws a NullPointerException that names the
 * first id not found.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class ActivityMenuFiscalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonIdentificacao;

  @NonNull
  public final Button buttonMesasAbertas;

  @NonNull
  public final Button buttonRegistroPAFNFCe;

  @NonNull
  public final Button buttonRequisicoesExternas;

  @NonNull
  public final Button buttonVendasCFPCNPJ;

  @NonNull
  public final LinearLayout layoutSwitcher;

  @NonNull
  public final LinearLayout llMenu;

  /**
   * Takes views that bind has already found; it performs no checks itself.
   */
  private ActivityMenuFiscalBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonIdentificacao, @NonNull Button buttonMesasAbertas,
      @NonNull Button buttonRegistroPAFNFCe, @NonNull Button buttonRequisicoesExternas,
      @NonNull Button buttonVendasCFPCNPJ, @NonNull LinearLayout layoutSwitcher,
      @NonNull LinearLayout llMenu) {
    this.rootView = rootView;
    this.buttonIdentificacao = buttonIdentificacao;
    this.buttonMesasAbertas = buttonMesasAbertas;
    this.buttonRegistroPAFNFCe = buttonRegistroPAFNFCe;
    this.buttonRequisicoesExternas = buttonRequisicoesExternas;
    this.buttonVendasCFPCNPJ = buttonVendasCFPCNPJ;
    this.layoutSwitcher = layoutSwitcher;
    this.llMenu = llMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuFiscalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuFiscalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off at inflation so the returned root is the layout's own; it is added
    // to parent afterwards only if attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_menu_fiscal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, and each view found must match its field's class, or a
   * ClassCastException is thrown.
   */
  @NonNull
  public static ActivityMenuFiscalBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // If both buttonMesasAbertas and llMenu are absent, the error names buttonMesasAbertas, the
    // earlier of the two in check order.
    missingId: {
      id = R.id.buttonIdentificacao;
      Button buttonIdentificacao = ViewBindings.findChildViewById(rootView, id);
      if (buttonIdentificacao == null) {
        break missingId;
      }

      id = R.id.buttonMesasAbertas;
      Button buttonMesasAbertas = ViewBindings.findChildViewById(rootView, id);
      if (buttonMesasAbertas == null) {
        break missingId;
      }

      // The id keeps an underscore, buttonRegistroPAF_NFCe, which the field name drops; a failure
      // here names the underscored id.
      id = R.id.buttonRegistroPAF_NFCe;
      Button buttonRegistroPAFNFCe = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegistroPAFNFCe == null) {
        break missingId;
      }

      id = R.id.buttonRequisicoesExternas;
      Button buttonRequisicoesExternas = ViewBindings.findChildViewById(rootView, id);
      if (buttonRequisicoesExternas == null) {
        break missingId;
      }

      // Same pattern: id buttonVendasCFP_CNPJ binds to field buttonVendasCFPCNPJ.
      id = R.id.buttonVendasCFP_CNPJ;
      Button buttonVendasCFPCNPJ = ViewBindings.findChildViewById(rootView, id);
      if (buttonVendasCFPCNPJ == null) {
        break missingId;
      }

      id = R.id.layoutSwitcher;
      LinearLayout layoutSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitcher == null) {
        break missingId;
      }

      id = R.id.llMenu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      return new ActivityMenuFiscalBinding((RelativeLayout) rootView, buttonIdentificacao,
          buttonMesasAbertas, buttonRegistroPAFNFCe, buttonRequisicoesExternas,
          buttonVendasCFPCNPJ, layoutSwitcher, llMenu);
    }
    // Reached only by a break; id is then the first missing one, converted to its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
