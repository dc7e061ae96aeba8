/*
 * Holds typed references to the buttons, spinner and text views of the fragment_second_licensing
 * layout, so callers avoid repeated lookups. Either inflate overload builds the layout and passes
 * its root to bind. bind finds each required child by id and creates the instance through the
 * private constructor. The instance holds only these final references, each set once. If a
 * required view is absent, bind stops at the first missing one and throws rather than returning a
 * partly filled binding.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class FragmentSecondLicensingBinding implements ViewBinding {
  /**
   * Reachable only through getRoot. bind casts the given view to FrameLayout, so a root of any
   * other type throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final Spinner spinnerAffiliate;

  @NonNull
  public final TextView textLblAffiliate;

  @NonNull
  public final TextView textLblCNPJCPF;

  @NonNull
  public final TextView textLblTagMac;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView txtCPFCNPJ;

  @NonNull
  public final TextView txtTagMac;

  @NonNull
  public final TextView txtViewMessage;

  /**
   * Private, so instances come only from bind, which has already checked every reference for null.
   */
  private FragmentSecondLicensingBinding(@NonNull FrameLayout rootView, @NonNull Button btnConfirm,
      @NonNull Button btnPrevious, @NonNull Spinner spinnerAffiliate,
      @NonNull TextView textLblAffiliate, @NonNull TextView textLblCNPJCPF,
      @NonNull TextView textLblTagMac, @NonNull TextView textViewTitle,
      @NonNull TextView txtCPFCNPJ, @NonNull TextView txtTagMac, @NonNull TextView txtViewMessage) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnPrevious = btnPrevious;
    this.spinnerAffiliate = spinnerAffiliate;
    this.textLblAffiliate = textLblAffiliate;
    this.textLblCNPJCPF = textLblCNPJCPF;
    this.textLblTagMac = textLblTagMac;
    this.textViewTitle = textViewTitle;
    this.txtCPFCNPJ = txtCPFCNPJ;
    this.txtTagMac = txtTagMac;
    this.txtViewMessage = txtViewMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecondLicensingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecondLicensingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below. Passing parent still lets
    // the inflater build layout params from it. bind runs after attaching, so the lookups see the
    // view already inside parent.
    View root = inflater.inflate(R.layout.fragment_second_licensing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecondLicensingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a null result breaks out with id naming the
    // missing view. For example, if btnConfirm and btnPrevious resolve but spinnerAffiliate does
    // not, the exception reports spinnerAffiliate and the later lookups never run.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      Button btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.spinnerAffiliate;
      Spinner spinnerAffiliate = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAffiliate == null) {
        break missingId;
      }

      id = R.id.textLblAffiliate;
      TextView textLblAffiliate = ViewBindings.findChildViewById(rootView, id);
      if (textLblAffiliate == null) {
        break missingId;
      }

      id = R.id.textLblCNPJCPF;
      TextView textLblCNPJCPF = ViewBindings.findChildViewById(rootView, id);
      if (textLblCNPJCPF == null) {
        break missingId;
      }

      id = R.id.textLblTagMac;
      TextView textLblTagMac = ViewBindings.findChildViewById(rootView, id);
      if (textLblTagMac == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The layout id is txt_CPF_CNPJ while the field is txtCPFCNPJ, so renaming the id in the
      // layout must be matched here.
      id = R.id.txt_CPF_CNPJ;
      TextView txtCPFCNPJ = ViewBindings.findChildViewById(rootView, id);
      if (txtCPFCNPJ == null) {
        break missingId;
      }

      id = R.id.txt_Tag_Mac;
      TextView txtTagMac = ViewBindings.findChildViewById(rootView, id);
      if (txtTagMac == null) {
        break missingId;
      }

      id = R.id.txtViewMessage;
      TextView txtViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtViewMessage == null) {
        break missingId;
      }

      return new FragmentSecondLicensingBinding((FrameLayout) rootView, btnConfirm, btnPrevious,
          spinnerAffiliate, textLblAffiliate, textLblCNPJCPF, textLblTagMac, textViewTitle,
          txtCPFCNPJ, txtTagMac, txtViewMessage);
    }
    // Reached only through a break; turns the numeric id back into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
