/*
 * Binds the views of the editdlg_rel_comissoes layout, whose root is a ScrollView, to typed
 * fields. Either inflate method inflates the layout and hands the root to bind. bind finds four
 * child views by id in a fixed order and builds the object only when none is missing. scrollView1
 * comes from casting the root, not from a lookup, so it is the same object that getRoot returns.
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

public final class EditdlgRelComissoesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final DatePicker datePickerrelComissoesDtfinal;

  @NonNull
  public final DatePicker datePickerrelComissoesDtinicial;

  @NonNull
  public final TextView edittextprodQtde;

  @NonNull
  public final TextView produtoLocalEstoque;

  @NonNull
  public final ScrollView scrollView1;

  /**
   * Stores references only. rootView and scrollView1 arrive from bind as one object.
   */
  private EditdlgRelComissoesBinding(@NonNull ScrollView rootView,
      @NonNull DatePicker datePickerrelComissoesDtfinal,
      @NonNull DatePicker datePickerrelComissoesDtinicial, @NonNull TextView edittextprodQtde,
      @NonNull TextView produtoLocalEstoque, @NonNull ScrollView scrollView1) {
    this.rootView = rootView;
    this.datePickerrelComissoesDtfinal = datePickerrelComissoesDtfinal;
    this.datePickerrelComissoesDtinicial = datePickerrelComissoesDtinicial;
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
  public static EditdlgRelComissoesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditdlgRelComissoesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; inflation never attaches. Attaching happens
    // through the addView below, which throws NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.editdlg_rel_comissoes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditdlgRelComissoesBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.datePickerrel_comissoes_dtfinal;
      // The lookup searches below the root and returns null on a miss. The null check turns a miss
      // into an exit from the labelled block, with id still set.
      DatePicker datePickerrelComissoesDtfinal = ViewBindings.findChildViewById(rootView, id);
      if (datePickerrelComissoesDtfinal == null) {
        break missingId;
      }

      id = R.id.datePickerrel_comissoes_dtinicial;
      DatePicker datePickerrelComissoesDtinicial = ViewBindings.findChildViewById(rootView, id);
      if (datePickerrelComissoesDtinicial == null) {
        break missingId;
      }

      // The same R.id constants are shared with the other rel bindings, but the search is confined
      // to this root's tree.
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

      // The root cannot be found by findChildViewById, so it is cast here. A root that is not a
      // ScrollView fails with ClassCastException, not with the missing-view message.
      ScrollView scrollView1 = (ScrollView) rootView;

      return new EditdlgRelComissoesBinding((ScrollView) rootView, datePickerrelComissoesDtfinal,
          datePickerrelComissoesDtinicial, edittextprodQtde, produtoLocalEstoque, scrollView1);
    }
    // A miss on datePickerrel_comissoes_dtinicial, with dtfinal present, leaves id equal to
    // R.id.datePickerrel_comissoes_dtinicial, and that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
