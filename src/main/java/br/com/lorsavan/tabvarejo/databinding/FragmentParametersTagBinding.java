/*
 * Holds typed references to the views of the tag-parameters layout
 * (R.layout.fragment_parameters_tag), whose root is a NestedScrollView. inflate builds the tree
 * and passes it to bind, which looks up each of the seven required ids and constructs the binding
 * only when all are found. When one is missing, bind throws with that id's resource name. The same
 * root is then returned by getRoot.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Created only through bind, because the constructor is private. Every public field is final and
 * never null on a returned instance.
 */
public final class FragmentParametersTagBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnTestPrinting;

  @NonNull
  public final EditText edtPrintingTicketIP;

  @NonNull
  public final EditText edtPrintingTicketPort;

  @NonNull
  public final TextInputLayout textInputLayoutPrintingTicketIP;

  @NonNull
  public final TextInputLayout textInputLayoutPrintingTicketPort;

  @NonNull
  public final TextInputLayout textInputLayoutSelectTagDropdown;

  @NonNull
  public final AutoCompleteTextView txtTagAutoComplete;

  /**
   * Stores the references in the order bind passes them. The two EditText arguments have the same
   * type, so swapping them would compile but mix up the IP and port fields.
   */
  private FragmentParametersTagBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnTestPrinting, @NonNull EditText edtPrintingTicketIP,
      @NonNull EditText edtPrintingTicketPort,
      @NonNull TextInputLayout textInputLayoutPrintingTicketIP,
      @NonNull TextInputLayout textInputLayoutPrintingTicketPort,
      @NonNull TextInputLayout textInputLayoutSelectTagDropdown,
      @NonNull AutoCompleteTextView txtTagAutoComplete) {
    this.rootView = rootView;
    this.btnTestPrinting = btnTestPrinting;
    this.edtPrintingTicketIP = edtPrintingTicketIP;
    this.edtPrintingTicketPort = edtPrintingTicketPort;
    this.textInputLayoutPrintingTicketIP = textInputLayoutPrintingTicketIP;
    this.textInputLayoutPrintingTicketPort = textInputLayoutPrintingTicketPort;
    this.textInputLayoutSelectTagDropdown = textInputLayoutSelectTagDropdown;
    this.txtTagAutoComplete = txtTagAutoComplete;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParametersTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParametersTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but never attaches there, so the root gets that parent's layout
    // params. addView then attaches it only on request, and a null parent with attachToParent true
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_parameters_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParametersTagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Ids are checked in field order, so a layout lacking both edtPrintingTicketPort and
    // txtTagAutoComplete reports only edtPrintingTicketPort.
    missingId: {
      id = R.id.btnTestPrinting;
      Button btnTestPrinting = ViewBindings.findChildViewById(rootView, id);
      if (btnTestPrinting == null) {
        break missingId;
      }

      id = R.id.edtPrintingTicketIP;
      EditText edtPrintingTicketIP = ViewBindings.findChildViewById(rootView, id);
      if (edtPrintingTicketIP == null) {
        break missingId;
      }

      id = R.id.edtPrintingTicketPort;
      EditText edtPrintingTicketPort = ViewBindings.findChildViewById(rootView, id);
      if (edtPrintingTicketPort == null) {
        break missingId;
      }

      id = R.id.textInputLayoutPrintingTicketIP;
      TextInputLayout textInputLayoutPrintingTicketIP = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPrintingTicketIP == null) {
        break missingId;
      }

      id = R.id.textInputLayoutPrintingTicketPort;
      TextInputLayout textInputLayoutPrintingTicketPort = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPrintingTicketPort == null) {
        break missingId;
      }

      id = R.id.textInputLayoutSelectTagDropdown;
      TextInputLayout textInputLayoutSelectTagDropdown = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutSelectTagDropdown == null) {
        break missingId;
      }

      id = R.id.txtTagAutoComplete;
      AutoCompleteTextView txtTagAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (txtTagAutoComplete == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast throws a ClassCastException if the
      // bound root is not a NestedScrollView.
      return new FragmentParametersTagBinding((NestedScrollView) rootView, btnTestPrinting,
          edtPrintingTicketIP, edtPrintingTicketPort, textInputLayoutPrintingTicketIP,
          textInputLayoutPrintingTicketPort, textInputLayoutSelectTagDropdown, txtTagAutoComplete);
    }
    // id holds the last id tried, which is the missing one, and getResourceName turns it into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
