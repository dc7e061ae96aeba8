/*
 * Binds the activity_auto_payment layout to typed view references. Either inflate method builds
 * the view tree, then bind looks up each required child by id and passes all of them to the
 * private constructor. Every field is final and set once, so a binding is a fixed snapshot of one
 * inflated tree. Callers use getRoot as the content view and the public fields to reach the
 * buttons, the comanda input, the command list and the total text views. If any required child is
 * absent, bind throws rather than return a partly filled binding.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

/**
 * Classe utilizada para acessar de forma segura views no Xml através do ViewBinding
 */
public final class ActivityAutoPaymentBinding implements ViewBinding {
  /**
   * Root of the inflated tree; rootAutoPayment holds this same object, so both names point at one
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddMock;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnPayment;

  @NonNull
  public final Button btnRemoveMock;

  @NonNull
  public final ConstraintLayout constraintFooterPayment;

  @NonNull
  public final EditText etComandaMock;

  @NonNull
  public final LinearLayout footerButtons;

  @NonNull
  public final LinearLayout mockButtonsContainer;

  /**
   * Only the reference is held here; no adapter or layout manager is set by the binding.
   */
  @NonNull
  public final RecyclerView recyclerViewCommands;

  /**
   * Not found by id: bind assigns the root view itself here, so this is identical to what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootAutoPayment;

  @NonNull
  public final TextView tvHintScan;

  @NonNull
  public final TextView tvLabelTotalDiscount;

  @NonNull
  public final TextView tvLabelTotalItemsPurchase;

  @NonNull
  public final TextView tvLabelTotalPurchase;

  @NonNull
  public final TextView tvLabelTotalService;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalDiscount;

  @NonNull
  public final TextView tvTotalItemsPurchase;

  @NonNull
  public final TextView tvTotalPurchase;

  @NonNull
  public final TextView tvTotalService;

  private ActivityAutoPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAddMock,
      @NonNull Button btnCancel, @NonNull Button btnPayment, @NonNull Button btnRemoveMock,
      @NonNull ConstraintLayout constraintFooterPayment, @NonNull EditText etComandaMock,
      @NonNull LinearLayout footerButtons, @NonNull LinearLayout mockButtonsContainer,
      @NonNull RecyclerView recyclerViewCommands, @NonNull ConstraintLayout rootAutoPayment,
      @NonNull TextView tvHintScan, @NonNull TextView tvLabelTotalDiscount,
      @NonNull TextView tvLabelTotalItemsPurchase, @NonNull TextView tvLabelTotalPurchase,
      @NonNull TextView tvLabelTotalService, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalDiscount, @NonNull TextView tvTotalItemsPurchase,
      @NonNull TextView tvTotalPurchase, @NonNull TextView tvTotalService) {
    this.rootView = rootView;
    this.btnAddMock = btnAddMock;
    this.btnCancel = btnCancel;
    this.btnPayment = btnPayment;
    this.btnRemoveMock = btnRemoveMock;
    this.constraintFooterPayment = constraintFooterPayment;
    this.etComandaMock = etComandaMock;
    this.footerButtons = footerButtons;
    this.mockButtonsContainer = mockButtonsContainer;
    this.recyclerViewCommands = recyclerViewCommands;
    this.rootAutoPayment = rootAutoPayment;
    this.tvHintScan = tvHintScan;
    this.tvLabelTotalDiscount = tvLabelTotalDiscount;
    this.tvLabelTotalItemsPurchase = tvLabelTotalItemsPurchase;
    this.tvLabelTotalPurchase = tvLabelTotalPurchase;
    this.tvLabelTotalService = tvLabelTotalService;
    this.tvTitle = tvTitle;
    this.tvTotalDiscount = tvTotalDiscount;
    this.tvTotalItemsPurchase = tvTotalItemsPurchase;
    this.tvTotalPurchase = tvTotalPurchase;
    this.tvTotalService = tvTotalService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The covariant override narrows the return type to ConstraintLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityAutoPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout params are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is always false, so the returned view is the layout root and not the
    // parent. The parent is still passed so that the root's layout params are created for that
    // container. Attaching, when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.activity_auto_payment, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoPaymentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out while id still holds the id being searched, so the code after
    // the block knows which view was missing; reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.btnAddMock;
      // Searches the children of rootView and below them, not rootView itself.
      Button btnAddMock = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMock == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so if both btnCancel and tvTitle are absent, the
      // exception names only btnCancel.
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnPayment;
      Button btnPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnPayment == null) {
        break missingId;
      }

      id = R.id.btnRemoveMock;
      Button btnRemoveMock = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveMock == null) {
        break missingId;
      }

      id = R.id.constraintFooterPayment;
      ConstraintLayout constraintFooterPayment = ViewBindings.findChildViewById(rootView, id);
      if (constraintFooterPayment == null) {
        break missingId;
      }

      id = R.id.etComandaMock;
      EditText etComandaMock = ViewBindings.findChildViewById(rootView, id);
      if (etComandaMock == null) {
        break missingId;
      }

      id = R.id.footerButtons;
      LinearLayout footerButtons = ViewBindings.findChildViewById(rootView, id);
      if (footerButtons == null) {
        break missingId;
      }

      id = R.id.mockButtonsContainer;
      LinearLayout mockButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (mockButtonsContainer == null) {
        break missingId;
      }

      id = R.id.recyclerViewCommands;
      RecyclerView recyclerViewCommands = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCommands == null) {
        break missingId;
      }

      // The root needs no lookup; if the layout root is not a ConstraintLayout, this cast throws
      // ClassCastException.
      ConstraintLayout rootAutoPayment = (ConstraintLayout) rootView;

      id = R.id.tvHintScan;
      TextView tvHintScan = ViewBindings.findChildViewById(rootView, id);
      if (tvHintScan == null) {
        break missingId;
      }

      id = R.id.tvLabelTotalDiscount;
      TextView tvLabelTotalDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTotalDiscount == null) {
        break missingId;
      }

      id = R.id.tvLabelTotalItemsPurchase;
      TextView tvLabelTotalItemsPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTotalItemsPurchase == null) {
        break missingId;
      }

      id = R.id.tvLabelTotalPurchase;
      TextView tvLabelTotalPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTotalPurchase == null) {
        break missingId;
      }

      id = R.id.tvLabelTotalService;
      TextView tvLabelTotalService = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTotalService == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalDiscount;
      TextView tvTotalDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDiscount == null) {
        break missingId;
      }

      id = R.id.tvTotalItemsPurchase;
      TextView tvTotalItemsPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalItemsPurchase == null) {
        break missingId;
      }

      id = R.id.tvTotalPurchase;
      TextView tvTotalPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPurchase == null) {
        break missingId;
      }

      id = R.id.tvTotalService;
      TextView tvTotalService = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalService == null) {
        break missingId;
      }

      // Arguments are positional and must follow the constructor's parameter order; a new view
      // needs both a lookup above and a parameter in the same slot.
      return new ActivityAutoPaymentBinding((ConstraintLayout) rootView, btnAddMock, btnCancel,
          btnPayment, btnRemoveMock, constraintFooterPayment, etComandaMock, footerButtons,
          mockButtonsContainer, recyclerViewCommands, rootAutoPayment, tvHintScan,
          tvLabelTotalDiscount, tvLabelTotalItemsPurchase, tvLabelTotalPurchase,
          tvLabelTotalService, tvTitle, tvTotalDiscount, tvTotalItemsPurchase, tvTotalPurchase,
          tvTotalService);
    }
    // Turns the int id into its full resource name for the message, in package:type/entry form,
    // for example br.com.lorsavan.tabvarejo:id/btnCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
