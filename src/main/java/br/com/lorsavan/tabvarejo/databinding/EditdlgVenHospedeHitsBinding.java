/*
 * Binds twenty-two typed view references from one inflated layout whose root must be a
 * LinearLayout, so callers get direct field access instead of repeated id lookups. Inflation and
 * binding run in that order: both inflate overloads create the tree and then call bind. bind
 * checks each required id in a fixed sequence before it builds an instance through the private
 * constructor. If any id is missing, no instance is created and a NullPointerException names the
 * first absent resource.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class EditdlgVenHospedeHitsBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; every other field is a descendant of it, located by id during
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set exactly once, to a non-null view, by the constructor;
   * reassigning a view means binding the tree again.
   */
  @NonNull
  public final Button buttonContinuar;

  @NonNull
  public final Button buttonVoltar;

  @NonNull
  public final CheckBox cbNfcReverseMode;

  @NonNull
  public final EditText editHitsHospede;

  @NonNull
  public final EditText editHitsIdCard;

  @NonNull
  public final EditText editHitsQuarto;

  @NonNull
  public final EditText editHitsRoomOrGuestOrCard;

  @NonNull
  public final EditText editTextvendIdCartaoFid;

  @NonNull
  public final EditText editTextvendIdEmail;

  @NonNull
  public final EditText editTextvendIdFoneCli;

  @NonNull
  public final EditText editTextvendIdNomeCli;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ListView listViewHospedes;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textViewIdCard;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewRoomOrGuestOrCard;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Reachable only from bind, which has already rejected null for all twenty-three arguments, so
   * the constructor just copies them into fields.
   */
  private EditdlgVenHospedeHitsBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonContinuar, @NonNull Button buttonVoltar,
      @NonNull CheckBox cbNfcReverseMode, @NonNull EditText editHitsHospede,
      @NonNull EditText editHitsIdCard, @NonNull EditText editHitsQuarto,
      @NonNull EditText editHitsRoomOrGuestOrCard, @NonNull EditText editTextvendIdCartaoFid,
      @NonNull EditText editTextvendIdEmail, @NonNull EditText editTextvendIdFoneCli,
      @NonNull EditText editTextvendIdNomeCli, @NonNull ImageView imageView1,
      @NonNull ListView listViewHospedes, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView textViewIdCard, @NonNull TextView textViewMessage,
      @NonNull TextView textViewRoomOrGuestOrCard, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonContinuar = buttonContinuar;
    this.buttonVoltar = buttonVoltar;
    this.cbNfcReverseMode = cbNfcReverseMode;
    this.editHitsHospede = editHitsHospede;
    this.editHitsIdCard = editHitsIdCard;
    this.editHitsQuarto = editHitsQuarto;
    this.editHitsRoomOrGuestOrCard = editHitsRoomOrGuestOrCard;
    this.editTextvendIdCartaoFid = editTextvendIdCartaoFid;
    this.editTextvendIdEmail = editTextvendIdEmail;
    this.editTextvendIdFoneCli = editTextvendIdFoneCli;
    this.editTextvendIdNomeCli = editTextvendIdNomeCli;
    this.imageView1 = imageView1;
    this.listViewHospedes = listViewHospedes;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textViewIdCard = textViewIdCard;
    this.textViewMessage = textViewMessage;
    this.textViewRoomOrGuestOrCard = textViewRoomOrGuestOrCard;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Returns the LinearLayout given to bind, unchanged, for the caller to place in a dialog or
   * container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the returned root has no container-derived layout
   * parameters until the caller adds it somewhere.
   */
  @NonNull
  public static EditdlgVenHospedeHitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the code calls parent.addView
   * without a check.
   */
  @NonNull
  public static EditdlgVenHospedeHitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets LayoutInflater derive layout parameters from
    // that parent while the view stays detached until the next step.
    View root = inflater.inflate(R.layout.editdlg_ven_hospede_hits, parent, false);
    // Attaching happens before bind, so a layout missing an id is still added to parent before the
    // exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every instance from either inflate overload goes through bind, so the same id checks apply
    // whether or not a parent is given.
    return bind(root);
  }

  /**
   * Can also wrap a tree inflated elsewhere, provided it has every id below and a LinearLayout
   * root; otherwise the construction cast throws ClassCastException.
   */
  @NonNull
  public static EditdlgVenHospedeHitsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    // The labeled block ends with a return, so control passes beyond it only through a break, with
    // id still holding the resource that was not found.
    missingId: {
      id = R.id.buttonContinuar;
      // Searches rootView's descendants, not rootView itself, and yields null when nothing
      // matches; a view of the wrong class makes this assignment throw ClassCastException.
      Button buttonContinuar = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinuar == null) {
        break missingId;
      }

      id = R.id.buttonVoltar;
      Button buttonVoltar = ViewBindings.findChildViewById(rootView, id);
      if (buttonVoltar == null) {
        break missingId;
      }

      id = R.id.cbNfcReverseMode;
      // A CheckBox is required here; a layout that uses a different widget class under this id
      // fails at this assignment.
      CheckBox cbNfcReverseMode = ViewBindings.findChildViewById(rootView, id);
      if (cbNfcReverseMode == null) {
        break missingId;
      }

      id = R.id.editHitsHospede;
      EditText editHitsHospede = ViewBindings.findChildViewById(rootView, id);
      if (editHitsHospede == null) {
        break missingId;
      }

      id = R.id.editHitsIdCard;
      EditText editHitsIdCard = ViewBindings.findChildViewById(rootView, id);
      if (editHitsIdCard == null) {
        break missingId;
      }

      id = R.id.editHitsQuarto;
      EditText editHitsQuarto = ViewBindings.findChildViewById(rootView, id);
      if (editHitsQuarto == null) {
        break missingId;
      }

      id = R.id.editHitsRoomOrGuestOrCard;
      EditText editHitsRoomOrGuestOrCard = ViewBindings.findChildViewById(rootView, id);
      if (editHitsRoomOrGuestOrCard == null) {
        break missingId;
      }

      // The resource id uses underscores while the field uses camel case, so a failure here
      // reports the underscored resource name in the message, not the field name.
      id = R.id.editTextvend_id_Cartao_Fid;
      EditText editTextvendIdCartaoFid = ViewBindings.findChildViewById(rootView, id);
      if (editTextvendIdCartaoFid == null) {
        break missingId;
      }

      id = R.id.editTextvend_id_email;
      EditText editTextvendIdEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextvendIdEmail == null) {
        break missingId;
      }

      id = R.id.editTextvend_id_fone_cli;
      EditText editTextvendIdFoneCli = ViewBindings.findChildViewById(rootView, id);
      if (editTextvendIdFoneCli == null) {
        break missingId;
      }

      id = R.id.editTextvend_id_Nome_cli;
      EditText editTextvendIdNomeCli = ViewBindings.findChildViewById(rootView, id);
      if (editTextvendIdNomeCli == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.listViewHospedes;
      // The ListView is only located and stored; its adapter and rows are left entirely to the
      // caller.
      ListView listViewHospedes = ViewBindings.findChildViewById(rootView, id);
      if (listViewHospedes == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textViewIdCard;
      TextView textViewIdCard = ViewBindings.findChildViewById(rootView, id);
      if (textViewIdCard == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textViewRoomOrGuestOrCard;
      TextView textViewRoomOrGuestOrCard = ViewBindings.findChildViewById(rootView, id);
      if (textViewRoomOrGuestOrCard == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Runs only after all twenty-two lookups succeed, in the order above, so the constructor
      // receives only non-null views.
      return new EditdlgVenHospedeHitsBinding((LinearLayout) rootView, buttonContinuar, buttonVoltar,
          cbNfcReverseMode, editHitsHospede, editHitsIdCard, editHitsQuarto,
          editHitsRoomOrGuestOrCard, editTextvendIdCartaoFid, editTextvendIdEmail,
          editTextvendIdFoneCli, editTextvendIdNomeCli, imageView1, listViewHospedes, textView2,
          textView3, textView5, textView6, textView7, textViewIdCard, textViewMessage,
          textViewRoomOrGuestOrCard, textViewTitle);
    }
    // Produces the package:type/entry name of the first id that failed. For example, if both
    // editHitsQuarto and textViewTitle are missing, editHitsQuarto is checked first, so the
    // message names only that one.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind from ever returning a partly filled binding; callers must fix the
    // layout, since there is no fallback for absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
