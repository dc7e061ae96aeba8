/*
 * Binds the activity_update layout, rooted at a LinearLayout, to a holder for its three buttons,
 * its progress bar and its three text views. inflate creates the view tree, adds it to a parent
 * only on request, then hands it to bind. bind looks up each required view by id beneath the root
 * and only then calls the private constructor, so every public field is non-null once an instance
 * exists. The fields are final, so a binding always refers to the views of the tree it was made
 * from.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class ActivityUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAtualizar;

  @NonNull
  public final Button buttonTroubleshooting;

  @NonNull
  public final Button buttonVerificar;

  @NonNull
  public final ProgressBar progressBarUpdate;

  @NonNull
  public final TextView textViewAtualizacao;

  @NonNull
  public final TextView textViewTextoExplicativo;

  @NonNull
  public final TextView textViewVerificar;

  /**
   * Stores references only; all null checks happen in bind before this is reached.
   */
  private ActivityUpdateBinding(@NonNull LinearLayout rootView, @NonNull Button buttonAtualizar,
      @NonNull Button buttonTroubleshooting, @NonNull Button buttonVerificar,
      @NonNull ProgressBar progressBarUpdate, @NonNull TextView textViewAtualizacao,
      @NonNull TextView textViewTextoExplicativo, @NonNull TextView textViewVerificar) {
    this.rootView = rootView;
    this.buttonAtualizar = buttonAtualizar;
    this.buttonTroubleshooting = buttonTroubleshooting;
    this.buttonVerificar = buttonVerificar;
    this.progressBarUpdate = progressBarUpdate;
    this.textViewAtualizacao = textViewAtualizacao;
    this.textViewTextoExplicativo = textViewTextoExplicativo;
    this.textViewVerificar = textViewVerificar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params suited to that
    // container. The addView below attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Lookups run in field order, so when several views are missing only the first, counting from
    // buttonAtualizar, is reported.
    missingId: {
      id = R.id.buttonAtualizar;
      Button buttonAtualizar = ViewBindings.findChildViewById(rootView, id);
      if (buttonAtualizar == null) {
        break missingId;
      }

      id = R.id.buttonTroubleshooting;
      Button buttonTroubleshooting = ViewBindings.findChildViewById(rootView, id);
      if (buttonTroubleshooting == null) {
        break missingId;
      }

      id = R.id.buttonVerificar;
      Button buttonVerificar = ViewBindings.findChildViewById(rootView, id);
      if (buttonVerificar == null) {
        break missingId;
      }

      id = R.id.progressBarUpdate;
      ProgressBar progressBarUpdate = ViewBindings.findChildViewById(rootView, id);
      if (progressBarUpdate == null) {
        break missingId;
      }

      id = R.id.textViewAtualizacao;
      TextView textViewAtualizacao = ViewBindings.findChildViewById(rootView, id);
      if (textViewAtualizacao == null) {
        break missingId;
      }

      id = R.id.textViewTextoExplicativo;
      TextView textViewTextoExplicativo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTextoExplicativo == null) {
        break missingId;
      }

      id = R.id.textViewVerificar;
      TextView textViewVerificar = ViewBindings.findChildViewById(rootView, id);
      if (textViewVerificar == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind is given a view of
      // another type.
      return new ActivityUpdateBinding((LinearLayout) rootView, buttonAtualizar,
          buttonTroubleshooting, buttonVerificar, progressBarUpdate, textViewAtualizacao,
          textViewTextoExplicativo, textViewVerificar);
    }
    // Example: if the layout lacks textViewVerificar but has the other six, six checks pass, id is
    // left at R.id.textViewVerificar, and getResourceName turns it into a
    // package:id/textViewVerificar string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
