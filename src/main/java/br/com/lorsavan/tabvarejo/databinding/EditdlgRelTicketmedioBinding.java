/*
 * Binds the layout R.layout.editdlg_rel_ticketmedio, whose root is a ScrollView holding two
 * DatePicker and two TextView views, to typed final fields. inflate builds the tree and delegates
 * to bind. bind resolves every child by id before it constructs the binding, so a half-filled
 * instance can never be returned. getRoot exposes the same root that bind received, which is the
 * view to add to whatever container shows it.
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

public final class EditdlgRelTicketmedioBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final DatePicker datePickerrelTicketmedioDtfinal;

  @NonNull
  public final DatePicker datePickerrelTicketmedioDtinicial;

  @NonNull
  public final TextView edittextprodQtde;

  @NonNull
  public final TextView produtoLocalEstoque;

  /**
   * Same object as rootView; bind uses one cast of the root for both fields.
   */
  @NonNull
  public final ScrollView scrollView1;

  /**
   * Only bind calls this, after every lookup has succeeded, so all fields are non-null once
   * construction ends.
   */
  private EditdlgRelTicketmedioBinding(@NonNull ScrollView rootView,
      @NonNull DatePicker datePickerrelTicketmedioDtfinal,
      @NonNull DatePicker datePickerrelTicketmedioDtinicial, @NonNull TextView edittextprodQtde,
      @NonNull TextView produtoLocalEstoque, @NonNull ScrollView scrollView1) {
    this.rootView = rootView;
    this.datePickerrelTicketmedioDtfinal = datePickerrelTicketmedioDtfinal;
    this.datePickerrelTicketmedioDtinicial = datePickerrelTicketmedioDtinicial;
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
   * Shorthand for inflating with no parent: no layout params come from a container, and nothing is
   * attached.
   */
  @NonNull
  public static EditdlgRelTicketmedioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditdlgRelTicketmedioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value as the layout root rather than parent; attaching, when
    // requested, is done on the next lines instead.
    View root = inflater.inflate(R.layout.editdlg_rel_ticketmedio, parent, false);
    // A true flag with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditdlgRelTicketmedioBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order, and id is set before each one. If, say, both date pickers were
    // absent, the break happens at the first and the error names
    // R.id.datePickerrel_ticketmedio_dtfinal only.
    missingId: {
      id = R.id.datePickerrel_ticketmedio_dtfinal;
      DatePicker datePickerrelTicketmedioDtfinal = ViewBindings.findChildViewById(rootView, id);
      if (datePickerrelTicketmedioDtfinal == null) {
        break missingId;
      }

      id = R.id.datePickerrel_ticketmedio_dtinicial;
      DatePicker datePickerrelTicketmedioDtinicial = ViewBindings.findChildViewById(rootView, id);
      if (datePickerrelTicketmedioDtinicial == null) {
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

      // No lookup is needed for the root itself; a root that is not a ScrollView throws
      // ClassCastException here, after all four child lookups have passed.
      ScrollView scrollView1 = (ScrollView) rootView;

      return new EditdlgRelTicketmedioBinding((ScrollView) rootView, datePickerrelTicketmedioDtfinal,
          datePickerrelTicketmedioDtinicial, edittextprodQtde, produtoLocalEstoque, scrollView1);
    }
    // Converts the numeric id left over from the failed step into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
