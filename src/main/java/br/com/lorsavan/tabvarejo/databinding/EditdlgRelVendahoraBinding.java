/*
 * Gives typed access to the views of R.layout.editdlg_rel_vendahora: a ScrollView root, two
 * DatePicker children and two TextView children. Control runs from either inflate overload into
 * bind, or straight into bind for an existing root. bind checks each child id in turn and calls
 * the private constructor only if all are found. Otherwise it throws, naming the first absent id,
 * so an instance always holds all five views.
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

public final class EditdlgRelVendahoraBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final DatePicker datePickerrelVendahoraDtfinal;

  @NonNull
  public final DatePicker datePickerrelVendahoraDtinicial;

  @NonNull
  public final TextView edittextprodQtde;

  @NonNull
  public final TextView produtoLocalEstoque;

  /**
   * Points to the root ScrollView, the same reference rootView holds.
   */
  @NonNull
  public final ScrollView scrollView1;

  private EditdlgRelVendahoraBinding(@NonNull ScrollView rootView,
      @NonNull DatePicker datePickerrelVendahoraDtfinal,
      @NonNull DatePicker datePickerrelVendahoraDtinicial, @NonNull TextView edittextprodQtde,
      @NonNull TextView produtoLocalEstoque, @NonNull ScrollView scrollView1) {
    this.rootView = rootView;
    this.datePickerrelVendahoraDtfinal = datePickerrelVendahoraDtfinal;
    this.datePickerrelVendahoraDtinicial = datePickerrelVendahoraDtinicial;
    this.edittextprodQtde = edittextprodQtde;
    this.produtoLocalEstoque = produtoLocalEstoque;
    this.scrollView1 = scrollView1;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditdlgRelVendahoraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent has to be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static EditdlgRelVendahoraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root while still taking layout params from
    // parent, which bind needs; inflating with true would return parent instead.
    View root = inflater.inflate(R.layout.editdlg_rel_vendahora, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditdlgRelVendahoraBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id set to the lookup that just returned null, and the code
    // below turns that value into the error. The first missing view in listed order is the one
    // reported.
    missingId: {
      id = R.id.datePickerrel_vendahora_dtfinal;
      DatePicker datePickerrelVendahoraDtfinal = ViewBindings.findChildViewById(rootView, id);
      if (datePickerrelVendahoraDtfinal == null) {
        break missingId;
      }

      id = R.id.datePickerrel_vendahora_dtinicial;
      DatePicker datePickerrelVendahoraDtinicial = ViewBindings.findChildViewById(rootView, id);
      if (datePickerrelVendahoraDtinicial == null) {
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

      // The root is taken as the ScrollView itself; any other root type throws ClassCastException
      // at this cast.
      ScrollView scrollView1 = (ScrollView) rootView;

      return new EditdlgRelVendahoraBinding((ScrollView) rootView, datePickerrelVendahoraDtfinal,
          datePickerrelVendahoraDtinicial, edittextprodQtde, produtoLocalEstoque, scrollView1);
    }
    // Resolves the failing numeric id to its full resource name so the exception message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
