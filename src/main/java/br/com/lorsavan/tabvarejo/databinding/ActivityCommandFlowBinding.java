/*
 * Holds direct references to the views of the activity_command_flow layout so they can be used
 * without repeated id lookups. Either inflate method builds the view tree and hands its root to
 * bind; bind also accepts a tree inflated elsewhere. bind locates each of the twenty required
 * child views by id and passes them with the root to the private constructor, or throws if any is
 * absent, so every public field of a returned instance is non-null. All fields are final, so an
 * instance points at the same views for its whole life.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

import com.google.android.material.textfield.TextInputLayout;

public final class ActivityCommandFlowBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root it receives to that class; kept private
   * and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintCount;

  @NonNull
  public final EditText edtSelectCommandFlow;

  @NonNull
  public final TextView emptyPlaceholder;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerCommandFlow;

  @NonNull
  public final TextInputLayout textInputLayoutCommandFlowStatusDropdown;

  @NonNull
  public final TextInputLayout textInputLayoutSelectCommandFlow;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView txtBlocked;

  @NonNull
  public final AutoCompleteTextView txtCommandFlowStatusAutoComplete;

  @NonNull
  public final TextView txtConsuming;

  @NonNull
  public final TextView txtCountBlocked;

  @NonNull
  public final TextView txtCountConsuming;

  @NonNull
  public final TextView txtCountFree;

  @NonNull
  public final TextView txtFree;

  @NonNull
  public final TextView txtLabelSelectedValue;

  @NonNull
  public final TextView txtNumberCommandLabel;

  @NonNull
  public final TextView txtStatusCommandLabel;

  /**
   * Private so that instances come only from bind, which has already checked every argument; the
   * constructor itself checks nothing.
   */
  private ActivityCommandFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintCount, @NonNull EditText edtSelectCommandFlow,
      @NonNull TextView emptyPlaceholder, @NonNull ImageView imgBack,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerCommandFlow,
      @NonNull TextInputLayout textInputLayoutCommandFlowStatusDropdown,
      @NonNull TextInputLayout textInputLayoutSelectCommandFlow, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView txtBlocked,
      @NonNull AutoCompleteTextView txtCommandFlowStatusAutoComplete,
      @NonNull TextView txtConsuming, @NonNull TextView txtCountBlocked,
      @NonNull TextView txtCountConsuming, @NonNull TextView txtCountFree, @NonNull TextView txtFree,
      @NonNull TextView txtLabelSelectedValue, @NonNull TextView txtNumberCommandLabel,
      @NonNull TextView txtStatusCommandLabel) {
    this.rootView = rootView;
    this.constraintCount = constraintCount;
    this.edtSelectCommandFlow = edtSelectCommandFlow;
    this.emptyPlaceholder = emptyPlaceholder;
    this.imgBack = imgBack;
    this.progressBar = progressBar;
    this.recyclerCommandFlow = recyclerCommandFlow;
    this.textInputLayoutCommandFlowStatusDropdown = textInputLayoutCommandFlowStatusDropdown;
    this.textInputLayoutSelectCommandFlow = textInputLayoutSelectCommandFlow;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.txtBlocked = txtBlocked;
    this.txtCommandFlowStatusAutoComplete = txtCommandFlowStatusAutoComplete;
    this.txtConsuming = txtConsuming;
    this.txtCountBlocked = txtCountBlocked;
    this.txtCountConsuming = txtCountConsuming;
    this.txtCountFree = txtCountFree;
    this.txtFree = txtFree;
    this.txtLabelSelectedValue = txtLabelSelectedValue;
    this.txtNumberCommandLabel = txtNumberCommandLabel;
    this.txtStatusCommandLabel = txtStatusCommandLabel;
  }

  /**
   * Returns the root passed to bind; for an inflate-created instance it is in a parent only if
   * attachToParent was true.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommandFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must place the returned root into a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommandFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment always off, so parent only supplies layout parameters; attaching
    // separately keeps root as the layout's own root view, whereas inflating with attachment on
    // would return the parent instead.
    View root = inflater.inflate(R.layout.activity_command_flow, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout or the final cast throws ClassCastException.
   * ViewBindings.findChildViewById searches the root's descendants but not the root itself, so an
   * id on the root does not count as found.
   */
  @NonNull
  public static ActivityCommandFlowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Lookups run in the order of the fields, and id is set before each search, so the first
    // missing view in that order is the one reported; if both toolbar and txtFree are absent, the
    // message names toolbar because it is checked earlier.
    missingId: {
      id = R.id.constraintCount;
      // findChildViewById is generic, so a view that has this id but another class fails here with
      // ClassCastException rather than being reported as missing.
      ConstraintLayout constraintCount = ViewBindings.findChildViewById(rootView, id);
      if (constraintCount == null) {
        break missingId;
      }

      id = R.id.edtSelectCommandFlow;
      EditText edtSelectCommandFlow = ViewBindings.findChildViewById(rootView, id);
      if (edtSelectCommandFlow == null) {
        break missingId;
      }

      id = R.id.emptyPlaceholder;
      TextView emptyPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlaceholder == null) {
        break missingId;
      }

      // The id is img_back while the field is imgBack, so an error for this view names img_back.
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerCommandFlow;
      RecyclerView recyclerCommandFlow = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCommandFlow == null) {
        break missingId;
      }

      id = R.id.textInputLayoutCommandFlowStatusDropdown;
      TextInputLayout textInputLayoutCommandFlowStatusDropdown = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutCommandFlowStatusDropdown == null) {
        break missingId;
      }

      id = R.id.textInputLayoutSelectCommandFlow;
      TextInputLayout textInputLayoutSelectCommandFlow = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutSelectCommandFlow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.txtBlocked;
      TextView txtBlocked = ViewBindings.findChildViewById(rootView, id);
      if (txtBlocked == null) {
        break missingId;
      }

      id = R.id.txtCommandFlowStatusAutoComplete;
      AutoCompleteTextView txtCommandFlowStatusAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (txtCommandFlowStatusAutoComplete == null) {
        break missingId;
      }

      id = R.id.txtConsuming;
      TextView txtConsuming = ViewBindings.findChildViewById(rootView, id);
      if (txtConsuming == null) {
        break missingId;
      }

      id = R.id.txtCountBlocked;
      TextView txtCountBlocked = ViewBindings.findChildViewById(rootView, id);
      if (txtCountBlocked == null) {
        break missingId;
      }

      id = R.id.txtCountConsuming;
      TextView txtCountConsuming = ViewBindings.findChildViewById(rootView, id);
      if (txtCountConsuming == null) {
        break missingId;
      }

      id = R.id.txtCountFree;
      TextView txtCountFree = ViewBindings.findChildViewById(rootView, id);
      if (txtCountFree == null) {
        break missingId;
      }

      id = R.id.txtFree;
      TextView txtFree = ViewBindings.findChildViewById(rootView, id);
      if (txtFree == null) {
        break missingId;
      }

      id = R.id.txtLabelSelectedValue;
      TextView txtLabelSelectedValue = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelSelectedValue == null) {
        break missingId;
      }

      id = R.id.txtNumberCommandLabel;
      TextView txtNumberCommandLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtNumberCommandLabel == null) {
        break missingId;
      }

      id = R.id.txtStatusCommandLabel;
      TextView txtStatusCommandLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusCommandLabel == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned a view; a root of another layout class fails
      // at this cast, after the lookups.
      return new ActivityCommandFlowBinding((ConstraintLayout) rootView, constraintCount,
          edtSelectCommandFlow, emptyPlaceholder, imgBack, progressBar, recyclerCommandFlow,
          textInputLayoutCommandFlowStatusDropdown, textInputLayoutSelectCommandFlow, toolbar,
          toolbarTitle, txtBlocked, txtCommandFlowStatusAutoComplete, txtConsuming,
          txtCountBlocked, txtCountConsuming, txtCountFree, txtFree, txtLabelSelectedValue,
          txtNumberCommandLabel, txtStatusCommandLabel);
    }
    // Reached only through a break, with id holding the first id whose lookup returned null;
    // getResourceName turns that number into a readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, with the id named, surfaces a layout mismatch at binding time instead of at
    // the first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
