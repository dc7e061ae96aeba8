/*
 * Binds the views of the editdlg_rel_faturamento layout, whose root is a ScrollView, to typed
 * fields. Both inflate methods inflate the layout and pass the root to bind. bind looks up four
 * child views by id in a fixed order, stopping at the first miss to throw an exception with its
 * resource name. Once all four are found, the root is cast to ScrollView and used both as rootView
 * and as scrollView1, so those two are the same object.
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

public final class EditdlgRelFaturamentoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final DatePicker datePickerrelFaturamentoDtfinal;

  @NonNull
  public final DatePicker datePickerrelFaturamentoDtinicial;

  @NonNull
  public final TextView edittextprodQtde;

  @NonNull
  public final TextView produtoLocalEstoque;

  @NonNull
  public final ScrollView scrollView1;

  /**
   * Stores references only. rootView and scrollView1 are the same object when called from bind.
   */
  private EditdlgRelFaturamentoBinding(@NonNull ScrollView rootView,
      @NonNull DatePicker datePickerrelFaturamentoDtfinal,
      @NonNull DatePicker datePickerrelFaturamentoDtinicial, @NonNull TextView edittextprodQtde,
      @NonNull TextView produtoLocalEstoque, @NonNull ScrollView scrollView1) {
    this.rootView = rootView;
    this.datePickerrelFaturamentoDtfinal = datePickerrelFaturamentoDtfinal;
    this.datePickerrelFaturamentoDtinicial = datePickerrelFaturamentoDtinicial;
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
  public static EditdlgRelFaturamentoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditdlgRelFaturamentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached, so parent only shapes layout params. The addView below
    // attaches the root when asked, and a null parent with attachToParent true throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.editdlg_rel_faturamento, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditdlgRelFaturamentoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.datePickerrel_faturamento_dtfinal;
      // The search covers the root's descendants only and yields null on a miss, which the check
      // below turns into an exit with id still set.
      DatePicker datePickerrelFaturamentoDtfinal = ViewBindings.findChildViewById(rootView, id);
      if (datePickerrelFaturamentoDtfinal == null) {
        break missingId;
      }

      id = R.id.datePickerrel_faturamento_dtinicial;
      DatePicker datePickerrelFaturamentoDtinicial = ViewBindings.findChildViewById(rootView, id);
      if (datePickerrelFaturamentoDtinicial == null) {
        break missingId;
      }

      // These ids are shared with the other rel bindings, but the lookup stays inside this root's
      // tree.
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

      // Cast, not looked up, because findChildViewById never matches the root. A root that is not
      // a ScrollView throws ClassCastException at this point.
      ScrollView scrollView1 = (ScrollView) rootView;

      return new EditdlgRelFaturamentoBinding((ScrollView) rootView, datePickerrelFaturamentoDtfinal,
          datePickerrelFaturamentoDtinicial, edittextprodQtde, produtoLocalEstoque, scrollView1);
    }
    // If edittextprod_qtde is missing, the two date pickers checked before it were found, and id
    // holds R.id.edittextprod_qtde, so that is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
