/*
 * Binds R.layout.editdlg_usuario, whose root is a RelativeLayout, to typed fields for its two
 * EditText, three TextView and one Spinner children. inflate creates the tree and passes the root
 * to bind, which can also be called on an existing root. bind first casts the root, then looks up
 * the six children in a fixed order. If any is absent it throws, naming that id; the private
 * constructor runs only when all are found, so every field is non-null.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class EditdlgUsuarioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same reference as rootView; bind takes it from one cast of the root instead of an id lookup.
   */
  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final EditText editTextAddSenha;

  @NonNull
  public final TextView formaPagtoDesc;

  @NonNull
  public final TextView formaPagtoDescricao;

  @NonNull
  public final Spinner spinnerusuaPerfId;

  @NonNull
  public final EditText txtAddFormaPagto;

  @NonNull
  public final TextView txtCliNome;

  private EditdlgUsuarioBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull EditText editTextAddSenha,
      @NonNull TextView formaPagtoDesc, @NonNull TextView formaPagtoDescricao,
      @NonNull Spinner spinnerusuaPerfId, @NonNull EditText txtAddFormaPagto,
      @NonNull TextView txtCliNome) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.editTextAddSenha = editTextAddSenha;
    this.formaPagtoDesc = formaPagtoDesc;
    this.formaPagtoDescricao = formaPagtoDescricao;
    this.spinnerusuaPerfId = spinnerusuaPerfId;
    this.txtAddFormaPagto = txtAddFormaPagto;
    this.txtCliNome = txtCliNome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditdlgUsuarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it unchecked.
   */
  @NonNull
  public static EditdlgUsuarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's own RelativeLayout rather than parent, while still
    // using parent for layout params; attachment follows as a separate step.
    View root = inflater.inflate(R.layout.editdlg_usuario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditdlgUsuarioBinding bind(@NonNull View rootView) {
    int id;
    // On a null result, each break leaves this block with id set to the id just searched, so the
    // error below names the first missing view in listed order.
    missingId: {
      // Unlike the lookups, this cast runs first, so a root that is not a RelativeLayout throws
      // ClassCastException before any child is checked.
      RelativeLayout RelativeLayout1 = (RelativeLayout) rootView;

      id = R.id.editTextAddSenha;
      EditText editTextAddSenha = ViewBindings.findChildViewById(rootView, id);
      if (editTextAddSenha == null) {
        break missingId;
      }

      id = R.id.forma_pagto_desc;
      TextView formaPagtoDesc = ViewBindings.findChildViewById(rootView, id);
      if (formaPagtoDesc == null) {
        break missingId;
      }

      id = R.id.forma_pagto_descricao;
      TextView formaPagtoDescricao = ViewBindings.findChildViewById(rootView, id);
      if (formaPagtoDescricao == null) {
        break missingId;
      }

      id = R.id.spinnerusua_perf_id;
      Spinner spinnerusuaPerfId = ViewBindings.findChildViewById(rootView, id);
      if (spinnerusuaPerfId == null) {
        break missingId;
      }

      id = R.id.txtAddFormaPagto;
      EditText txtAddFormaPagto = ViewBindings.findChildViewById(rootView, id);
      if (txtAddFormaPagto == null) {
        break missingId;
      }

      id = R.id.txtCli_nome;
      TextView txtCliNome = ViewBindings.findChildViewById(rootView, id);
      if (txtCliNome == null) {
        break missingId;
      }

      return new EditdlgUsuarioBinding((RelativeLayout) rootView, RelativeLayout1, editTextAddSenha,
          formaPagtoDesc, formaPagtoDescricao, spinnerusuaPerfId, txtAddFormaPagto, txtCliNome);
    }
    // getResourceName turns the failing numeric id into its full name, so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
