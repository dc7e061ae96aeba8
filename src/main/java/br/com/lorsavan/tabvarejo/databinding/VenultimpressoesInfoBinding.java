/*
 * Holds typed references to the three TextViews of a venultimpressoes_info layout, whose root must
 * be a LinearLayout. Each inflate path inflates the layout and hands the root to bind. bind checks
 * the ids in a fixed order and returns a binding only if all three exist; otherwise it throws a
 * NullPointerException with the missing id's resource name.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class VenultimpressoesInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPrinterName;

  @NonNull
  public final TextView ultimpressoesDetalhe;

  @NonNull
  public final TextView ultimpressoesIsCancelled;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private VenultimpressoesInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPrinterName, @NonNull TextView ultimpressoesDetalhe,
      @NonNull TextView ultimpressoesIsCancelled) {
    this.rootView = rootView;
    this.tvPrinterName = tvPrinterName;
    this.ultimpressoesDetalhe = ultimpressoesDetalhe;
    this.ultimpressoesIsCancelled = ultimpressoesIsCancelled;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenultimpressoesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenultimpressoesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Attachment, when requested, is done by addView so
    // that bind still gets the inflated root. A null parent works only with attachToParent false.
    View root = inflater.inflate(R.layout.venultimpressoes_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VenultimpressoesInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this label jumps straight to the error path. At that point id holds
    // whichever lookup just failed, so only the first absent view is reported.
    missingId: {
      id = R.id.tvPrinterName;
      TextView tvPrinterName = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterName == null) {
        break missingId;
      }

      id = R.id.ultimpressoes_detalhe;
      TextView ultimpressoesDetalhe = ViewBindings.findChildViewById(rootView, id);
      if (ultimpressoesDetalhe == null) {
        break missingId;
      }

      id = R.id.ultimpressoes_is_cancelled;
      TextView ultimpressoesIsCancelled = ViewBindings.findChildViewById(rootView, id);
      if (ultimpressoesIsCancelled == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new VenultimpressoesInfoBinding((LinearLayout) rootView, tvPrinterName,
          ultimpressoesDetalhe, ultimpressoesIsCancelled);
    }
    // Example: if tvPrinterName is found but ultimpressoes_detalhe is not, the message names
    // ultimpressoes_detalhe in full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
