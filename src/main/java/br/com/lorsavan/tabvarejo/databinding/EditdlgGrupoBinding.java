/*
 * Binds the editdlg_grupo layout, whose root is a TableLayout, to one checkbox and one edit text.
 * inflate builds the tree and delegates to bind, which looks up both children by id and throws a
 * NullPointerException naming the first one missing. Only bind calls the private constructor, so
 * both public fields of any returned instance are non-null.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class EditdlgGrupoBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final CheckBox checkBoxgrupoAtivo;

  @NonNull
  public final EditText txtAddGrupo;

  private EditdlgGrupoBinding(@NonNull TableLayout rootView, @NonNull CheckBox checkBoxgrupoAtivo,
      @NonNull EditText txtAddGrupo) {
    this.rootView = rootView;
    this.checkBoxgrupoAtivo = checkBoxgrupoAtivo;
    this.txtAddGrupo = txtAddGrupo;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditdlgGrupoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditdlgGrupoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, not parent. Attaching, when
    // requested, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.editdlg_grupo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditdlgGrupoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.checkBoxgrupo_ativo;
      CheckBox checkBoxgrupoAtivo = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxgrupoAtivo == null) {
        break missingId;
      }

      id = R.id.txtAddGrupo;
      EditText txtAddGrupo = ViewBindings.findChildViewById(rootView, id);
      if (txtAddGrupo == null) {
        break missingId;
      }

      // The TableLayout cast runs only after both lookups succeed. If rootView has another type,
      // it throws ClassCastException here rather than reporting a missing id.
      return new EditdlgGrupoBinding((TableLayout) rootView, checkBoxgrupoAtivo, txtAddGrupo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
