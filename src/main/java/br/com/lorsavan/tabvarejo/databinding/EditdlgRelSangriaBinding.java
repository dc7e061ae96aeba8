/*
 * Wraps the view tree inflated from R.layout.editdlg_rel_sangria, a ScrollView root with two
 * DatePicker and two TextView children, so callers reach those views through final fields instead
 * of repeated id lookups. Both inflate overloads build the tree and pass its root to bind. bind
 * finds each required child by id and fails fast if one is absent, and only then calls the private
 * constructor. Callers can also call bind directly on a root they already hold.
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

public final class EditdlgRelSangriaBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final DatePicker datePickerrelSangriaDtfinal;

  @NonNull
  public final DatePicker datePickerrelSangriaDtinicial;

  @NonNull
  public final TextView edittextprodQtde;

  @NonNull
  public final TextView produtoLocalEstoque;

  /**
   * Refers to the same object as rootView, because bind casts the root once for each field.
   */
  @NonNull
  public final ScrollView scrollView1;

  /**
   * Private, so instances come only from bind, which has already checked that every view passed
   * here is non-null.
   */
  private EditdlgRelSangriaBinding(@NonNull ScrollView rootView,
      @NonNull DatePicker datePickerrelSangriaDtfinal,
      @NonNull DatePicker datePickerrelSangriaDtinicial, @NonNull TextView edittextprodQtde,
      @NonNull TextView produtoLocalEstoque, @NonNull ScrollView scrollView1) {
    this.rootView = rootView;
    this.datePickerrelSangriaDtfinal = datePickerrelSangriaDtfinal;
    this.datePickerrelSangriaDtinicial = datePickerrelSangriaDtinicial;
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
  public static EditdlgRelSangriaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since parent.addView is called on it
   * without a check.
   */
  @NonNull
  public static EditdlgRelSangriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root, using parent only for layout
    // params; with true it would return parent, and bind would then be handed the wrong view.
    View root = inflater.inflate(R.layout.editdlg_rel_sangria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditdlgRelSangriaBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id just
    // searched, so the code after the block names the first missing view in the order listed.
    missingId: {
      id = R.id.datePickerrel_sangria_dtfinal;
      DatePicker datePickerrelSangriaDtfinal = ViewBindings.findChildViewById(rootView, id);
      if (datePickerrelSangriaDtfinal == null) {
        break missingId;
      }

      id = R.id.datePickerrel_sangria_dtinicial;
      DatePicker datePickerrelSangriaDtinicial = ViewBindings.findChildViewById(rootView, id);
      if (datePickerrelSangriaDtinicial == null) {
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

      // The root is itself the ScrollView, so it is not looked up; a root of another type makes
      // this cast throw ClassCastException.
      ScrollView scrollView1 = (ScrollView) rootView;

      return new EditdlgRelSangriaBinding((ScrollView) rootView, datePickerrelSangriaDtfinal,
          datePickerrelSangriaDtinicial, edittextprodQtde, produtoLocalEstoque, scrollView1);
    }
    // getResourceName gives the package:type/entry form, so the message shows a readable name
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
