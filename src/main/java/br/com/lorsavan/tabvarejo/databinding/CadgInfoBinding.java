/*
 * Wraps the cadg_info layout, a RelativeLayout holding one check box and four text views. The root
 * is inflated without attaching, added to a parent only on request, and then searched for each
 * child id in turn. Construction succeeds only when all five children are found. Otherwise the id
 * being searched when a lookup returned null is named in a NullPointerException.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class CadgInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox grupoAtivo;

  @NonNull
  public final TextView grupoCodigo;

  @NonNull
  public final TextView grupoCor;

  @NonNull
  public final TextView grupoDescricao;

  @NonNull
  public final TextView grupoNome;

  /**
   * Called only from bind, after each child has passed its null check.
   */
  private CadgInfoBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox grupoAtivo,
      @NonNull TextView grupoCodigo, @NonNull TextView grupoCor, @NonNull TextView grupoDescricao,
      @NonNull TextView grupoNome) {
    this.rootView = rootView;
    this.grupoAtivo = grupoAtivo;
    this.grupoCodigo = grupoCodigo;
    this.grupoCor = grupoCor;
    this.grupoDescricao = grupoDescricao;
    this.grupoNome = grupoNome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CadgInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CadgInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cadg_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CadgInfoBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the exception below reports the failing id. For example, it
    // holds R.id.grupo_cor when grupo_ativo and grupo_codigo were found but grupo_cor was not.
    int id;
    missingId: {
      id = R.id.grupo_ativo;
      CheckBox grupoAtivo = ViewBindings.findChildViewById(rootView, id);
      if (grupoAtivo == null) {
        break missingId;
      }

      id = R.id.grupo_codigo;
      TextView grupoCodigo = ViewBindings.findChildViewById(rootView, id);
      if (grupoCodigo == null) {
        break missingId;
      }

      id = R.id.grupo_cor;
      TextView grupoCor = ViewBindings.findChildViewById(rootView, id);
      if (grupoCor == null) {
        break missingId;
      }

      id = R.id.grupo_descricao;
      TextView grupoDescricao = ViewBindings.findChildViewById(rootView, id);
      if (grupoDescricao == null) {
        break missingId;
      }

      id = R.id.grupo_nome;
      TextView grupoNome = ViewBindings.findChildViewById(rootView, id);
      if (grupoNome == null) {
        break missingId;
      }

      return new CadgInfoBinding((RelativeLayout) rootView, grupoAtivo, grupoCodigo, grupoCor,
          grupoDescricao, grupoNome);
    }
    // getResourceName turns the numeric id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
