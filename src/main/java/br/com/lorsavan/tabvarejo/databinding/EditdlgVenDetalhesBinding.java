/*
 * Holds typed references to the views with ids in the editdlg_ven_detalhes layout: two Buttons,
 * two EditTexts, three ImageButtons, an ImageView, a nested LinearLayout and three TextViews.
 * inflate builds the tree and passes it to bind. bind looks up the twelve ids in a fixed order and
 * either returns an instance or throws, naming the first missing id. The root must be a
 * LinearLayout, returned by getRoot.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

/**
 * Instances are made only in bind, through the private constructor, so every field refers to a
 * view that was actually found.
 */
public final class EditdlgVenDetalhesBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is kept private and reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonMais;

  @NonNull
  public final Button buttonMenos;

  @NonNull
  public final EditText editTextDescontoItem;

  @NonNull
  public final EditText editTextQtde;

  /**
   * Declared as ImageButton, unlike buttonMais and buttonMenos, so the lookup in bind needs the
   * view with this id to be an ImageButton in the layout.
   */
  @NonNull
  public final ImageButton imageButtonConfirmar;

  @NonNull
  public final ImageButton imageButtonDeleteItem;

  @NonNull
  public final ImageButton imageButtonVoltar;

  @NonNull
  public final ImageView imageView1;

  /**
   * A LinearLayout nested inside the root, distinct from rootView itself.
   */
  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final TextView textviewAtendente;

  @NonNull
  public final TextView textviewDescricaoproduto;

  @NonNull
  public final TextView textviewHoraLancamento;

  /**
   * Stores the twelve views and the root without checks. bind guarantees none are null before
   * calling it.
   */
  private EditdlgVenDetalhesBinding(@NonNull LinearLayout rootView, @NonNull Button buttonMais,
      @NonNull Button buttonMenos, @NonNull EditText editTextDescontoItem,
      @NonNull EditText editTextQtde, @NonNull ImageButton imageButtonConfirmar,
      @NonNull ImageButton imageButtonDeleteItem, @NonNull ImageButton imageButtonVoltar,
      @NonNull ImageView imageView1, @NonNull LinearLayout layoutHeader,
      @NonNull TextView textviewAtendente, @NonNull TextView textviewDescricaoproduto,
      @NonNull TextView textviewHoraLancamento) {
    this.rootView = rootView;
    this.buttonMais = buttonMais;
    this.buttonMenos = buttonMenos;
    this.editTextDescontoItem = editTextDescontoItem;
    this.editTextQtde = editTextQtde;
    this.imageButtonConfirmar = imageButtonConfirmar;
    this.imageButtonDeleteItem = imageButtonDeleteItem;
    this.imageButtonVoltar = imageButtonVoltar;
    this.imageView1 = imageView1;
    this.layoutHeader = layoutHeader;
    this.textviewAtendente = textviewAtendente;
    this.textviewDescricaoproduto = textviewDescricaoproduto;
    this.textviewHoraLancamento = textviewHoraLancamento;
  }

  /**
   * The LinearLayout return type holds because bind cast the root before constructing.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, leaving placement of the root to the caller.
   */
  @NonNull
  public static EditdlgVenDetalhesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditdlgVenDetalhesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the inflater returns the layout's own root rather than
    // the parent. bind needs that root to search and cast.
    View root = inflater.inflate(R.layout.editdlg_ven_detalhes, parent, false);
    // Precondition: a non-null parent is needed when attachToParent is true, since addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding all twelve ids below it. Otherwise bind throws instead
   * of returning.
   */
  @NonNull
  public static EditdlgVenDetalhesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup and is left unchanged by a break, so it names the failing view.
    // For example, with editTextQtde and layoutHeader both absent, the message names editTextQtde,
    // the earlier check.
    missingId: {
      id = R.id.buttonMais;
      // findChildViewById looks below rootView, so views inside layoutHeader or other nested
      // groups are found too.
      Button buttonMais = ViewBindings.findChildViewById(rootView, id);
      if (buttonMais == null) {
        break missingId;
      }

      id = R.id.buttonMenos;
      Button buttonMenos = ViewBindings.findChildViewById(rootView, id);
      if (buttonMenos == null) {
        break missingId;
      }

      id = R.id.editTextDescontoItem;
      EditText editTextDescontoItem = ViewBindings.findChildViewById(rootView, id);
      if (editTextDescontoItem == null) {
        break missingId;
      }

      id = R.id.editTextQtde;
      EditText editTextQtde = ViewBindings.findChildViewById(rootView, id);
      if (editTextQtde == null) {
        break missingId;
      }

      id = R.id.imageButtonConfirmar;
      ImageButton imageButtonConfirmar = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonConfirmar == null) {
        break missingId;
      }

      id = R.id.imageButtonDeleteItem;
      ImageButton imageButtonDeleteItem = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonDeleteItem == null) {
        break missingId;
      }

      id = R.id.imageButtonVoltar;
      ImageButton imageButtonVoltar = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonVoltar == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.textviewAtendente;
      TextView textviewAtendente = ViewBindings.findChildViewById(rootView, id);
      if (textviewAtendente == null) {
        break missingId;
      }

      id = R.id.textviewDescricaoproduto;
      TextView textviewDescricaoproduto = ViewBindings.findChildViewById(rootView, id);
      if (textviewDescricaoproduto == null) {
        break missingId;
      }

      id = R.id.textviewHoraLancamento;
      TextView textviewHoraLancamento = ViewBindings.findChildViewById(rootView, id);
      if (textviewHoraLancamento == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new EditdlgVenDetalhesBinding((LinearLayout) rootView, buttonMais, buttonMenos,
          editTextDescontoItem, editTextQtde, imageButtonConfirmar, imageButtonDeleteItem,
          imageButtonVoltar, imageView1, layoutHeader, textviewAtendente, textviewDescricaoproduto,
          textviewHoraLancamento);
    }
    // Converts the failing numeric id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as an unchecked NullPointerException, which propagates out of inflate
    // as well as bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
