/*
 * Maps the layout R.layout.editdlg_rel_vendaproduto onto final fields: a ScrollView root plus two
 * DatePicker and two TextView children. inflate creates the tree and hands its root to bind. bind
 * looks up each child id one after another, stops at the first that is missing and throws with
 * that id's name. Only when all are present does it build the binding, so callers never see a
 * partly bound instance.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class EditdlgRelVendaprodutoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final DatePicker datePickerrelVendaprodutoDtfinal;

  @NonNull
  public final DatePicker datePickerrelVendaprodutoDtinicial;

  @NonNull
  public final TextView edittextprodQtde;

  @NonNull
  public final TextView produtoLocalEstoque;

  /**
   * Holds the root ScrollView again; it is the same reference stored in rootView.
   */
  @NonNull
  public final ScrollView scrollView1;

  /**
   * Called only by bind after all lookups succeed; the private access keeps that check from being
   * bypassed.
   */
  private EditdlgRelVendaprodutoBinding(@NonNull ScrollView rootView,
      @NonNull DatePicker datePickerrelVendaprodutoDtfinal,
      @NonNull DatePicker datePickerrelVendaprodutoDtinicial, @NonNull TextView edittextprodQtde,
      @NonNull TextView produtoLocalEstoque, @NonNull ScrollView scrollView1) {
    this.rootView = rootView;
    this.datePickerrelVendaprodutoDtfinal = datePickerrelVendaprodutoDtfinal;
    this.datePickerrelVendaprodutoDtinicial = datePickerrelVendaprodutoDtinicial;
    this.edittextprodQtde = edittextprodQtde;
    this.produtoLocalEstoque = produtoLocalEstoque;
    this.scrollView1 = scrollView1;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attachment, so the root gets no layout
   * params from a container.
   */
  @NonNull
  public static EditdlgRelVendaprodutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditdlgRelVendaprodutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, which bind expects; attaching to parent is
    // done separately below.
    View root = inflater.inflate(R.layout.editdlg_rel_vendaproduto, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditdlgRelVendaprodutoBinding bind(@NonNull View rootView) {
    int id;
    // id is updated just before each lookup, so when a break leaves this block it still holds the
    // id that was not found; the checks run in listed order and stop at the first failure.
    missingId: {
      id = R.id.datePickerrel_vendaproduto_dtfinal;
      DatePicker datePickerrelVendaprodutoDtfinal = ViewBindings.findChildViewById(rootView, id);
      if (datePickerrelVendaprodutoDtfinal == null) {
        break missingId;
      }

      id = R.id.datePickerrel_vendaproduto_dtinicial;
      DatePicker datePickerrelVendaprodutoDtinicial = ViewBindings.findChildViewById(rootView, id);
      if (datePickerrelVendaprodutoDtinicial == null) {
        break missingId;
      }

      id = R.id.edittextprod_qtde;
      TextView edittextprodQtde = ViewBindings.findChildViewById(rootView, id);
      if (edittextprodQtde == null) {
        break missingId;
      }

      id = R.id.produto_local_estoque;
      TextView produtoLocalEstoque = ViewBindings.findChildViewById(rootView, id);
      if (produtoLocalEstoque == null) {
        break missingId;
      }

      // The root is used directly as the ScrollView; a root of any other type makes this cast
      // throw ClassCastException.
      ScrollView scrollView1 = (ScrollView) rootView;

      return new EditdlgRelVendaprodutoBinding((ScrollView) rootView,
          datePickerrelVendaprodutoDtfinal, datePickerrelVendaprodutoDtinicial, edittextprodQtde,
          produtoLocalEstoque, scrollView1);
    }
    // Turns the leftover numeric id into its package:type/entry name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
