/*
 * Wraps the editdlg_filtro_data layout: it finds two DatePickers and two TextViews by ID and
 * exposes them as public final fields, with the ScrollView root available through getRoot and
 * scrollView1. The inflate overloads inflate the layout and then call bind, the only code that
 * builds an instance. bind throws a NullPointerException naming the first ID it cannot find.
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

public final class EditdlgFiltroDataBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final DatePicker datePickerDataFinal;

  @NonNull
  public final DatePicker datePickerDataInicial;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView textv1;

  @NonNull
  public final TextView textv2;

  /**
   * Only bind calls this. Both DatePicker parameters share a type, so swapping the final and
   * initial arguments would compile and store each picker in the other's field.
   */
  private EditdlgFiltroDataBinding(@NonNull ScrollView rootView,
      @NonNull DatePicker datePickerDataFinal, @NonNull DatePicker datePickerDataInicial,
      @NonNull ScrollView scrollView1, @NonNull TextView textv1, @NonNull TextView textv2) {
    this.rootView = rootView;
    this.datePickerDataFinal = datePickerDataFinal;
    this.datePickerDataInicial = datePickerDataInicial;
    this.scrollView1 = scrollView1;
    this.textv1 = textv1;
    this.textv2 = textv2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditdlgFiltroDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditdlgFiltroDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that inflate returns the layout root, which bind searches. The
    // addView below then attaches it when requested.
    View root = inflater.inflate(R.layout.editdlg_filtro_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditdlgFiltroDataBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.datePicker_data_final;
      DatePicker datePickerDataFinal = ViewBindings.findChildViewById(rootView, id);
      if (datePickerDataFinal == null) {
        break missingId;
      }

      id = R.id.datePicker_data_inicial;
      DatePicker datePickerDataInicial = ViewBindings.findChildViewById(rootView, id);
      if (datePickerDataInicial == null) {
        break missingId;
      }

      // Reached only if both pickers were found. A root that is not a ScrollView then throws
      // ClassCastException.
      ScrollView scrollView1 = (ScrollView) rootView;

      id = R.id.textv1;
      TextView textv1 = ViewBindings.findChildViewById(rootView, id);
      if (textv1 == null) {
        break missingId;
      }

      id = R.id.textv2;
      TextView textv2 = ViewBindings.findChildViewById(rootView, id);
      if (textv2 == null) {
        break missingId;
      }

      return new EditdlgFiltroDataBinding((ScrollView) rootView, datePickerDataFinal,
          datePickerDataInicial, scrollView1, textv1, textv2);
    }
    // For example, if textv2 is missing, both pickers and textv1 are found. id was last set to
    // R.id.textv2, so the message names that ID's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
