/*
 * Holds typed references to the views of the ven_painel_doc layout so callers can reach them
 * without repeated lookups. Either inflate overload creates the layout and passes its root to
 * bind, which looks up seventeen child views by ID and builds the instance through the private
 * constructor. bind can also be called on a view tree inflated elsewhere. Every field is final and
 * set once, so an instance keeps pointing at the views of the tree it was bound to.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class VenPainelDocBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot as a LinearLayout; bind
   * casts the view it receives to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LayoutHeader;

  @NonNull
  public final Button buttonAbertos;

  @NonNull
  public final Button buttonCancelados;

  @NonNull
  public final Button buttonEstornados;

  @NonNull
  public final Button buttonNEmitidos;

  @NonNull
  public final Button buttonRecebidos;

  @NonNull
  public final CheckBox cbSyncHitsFailed;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView listEmpty;

  @NonNull
  public final ListView listViewPainelDoc;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvDocFiscal;

  @NonNull
  public final TextView tvFiltro;

  @NonNull
  public final TextView tvIdConsumidor;

  @NonNull
  public final TextView tvIdVenda;

  @NonNull
  public final TextView tvOperador;

  @NonNull
  public final TextView tvValor;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * the constructor itself checks nothing.
   */
  private VenPainelDocBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout LayoutHeader,
      @NonNull Button buttonAbertos, @NonNull Button buttonCancelados,
      @NonNull Button buttonEstornados, @NonNull Button buttonNEmitidos,
      @NonNull Button buttonRecebidos, @NonNull CheckBox cbSyncHitsFailed,
      @NonNull ImageView imageView1, @NonNull TextView listEmpty,
      @NonNull ListView listViewPainelDoc, @NonNull TextView tvData, @NonNull TextView tvDocFiscal,
      @NonNull TextView tvFiltro, @NonNull TextView tvIdConsumidor, @NonNull TextView tvIdVenda,
      @NonNull TextView tvOperador, @NonNull TextView tvValor) {
    this.rootView = rootView;
    this.LayoutHeader = LayoutHeader;
    this.buttonAbertos = buttonAbertos;
    this.buttonCancelados = buttonCancelados;
    this.buttonEstornados = buttonEstornados;
    this.buttonNEmitidos = buttonNEmitidos;
    this.buttonRecebidos = buttonRecebidos;
    this.cbSyncHitsFailed = cbSyncHitsFailed;
    this.imageView1 = imageView1;
    this.listEmpty = listEmpty;
    this.listViewPainelDoc = listViewPainelDoc;
    this.tvData = tvData;
    this.tvDocFiscal = tvDocFiscal;
    this.tvFiltro = tvFiltro;
    this.tvIdConsumidor = tvIdConsumidor;
    this.tvIdVenda = tvIdVenda;
    this.tvOperador = tvOperador;
    this.tvValor = tvValor;
  }

  /**
   * Returns the same object bind received, so adding it to or removing it from a parent moves the
   * whole bound tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the root are not turned into layout parameters; use
   * the three-argument form when the view will go into a known container.
   */
  @NonNull
  public static VenPainelDocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenPainelDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout_ attributes become layout parameters. Attachment
    // is always false here and is done by addView below, so bind always receives the layout's own
    // root and not the parent.
    View root = inflater.inflate(R.layout.ven_painel_doc, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the listed IDs. The root itself must be a LinearLayout, or
   * the final cast fails with ClassCastException.
   */
  @NonNull
  public static VenPainelDocBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup, so after a break the error names the first view that was
    // not found.
    int id;
    // Labeled block used as a forward jump: each failed lookup breaks out to the error path below,
    // and only a run in which every lookup succeeds reaches the return.
    missingId: {
      id = R.id.LayoutHeader;
      // findChildViewById searches below rootView, not rootView itself, and yields null when no
      // view has the ID.
      LinearLayout LayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (LayoutHeader == null) {
        break missingId;
      }

      id = R.id.buttonAbertos;
      Button buttonAbertos = ViewBindings.findChildViewById(rootView, id);
      if (buttonAbertos == null) {
        break missingId;
      }

      id = R.id.buttonCancelados;
      Button buttonCancelados = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelados == null) {
        break missingId;
      }

      id = R.id.buttonEstornados;
      Button buttonEstornados = ViewBindings.findChildViewById(rootView, id);
      if (buttonEstornados == null) {
        break missingId;
      }

      id = R.id.buttonNEmitidos;
      Button buttonNEmitidos = ViewBindings.findChildViewById(rootView, id);
      if (buttonNEmitidos == null) {
        break missingId;
      }

      id = R.id.buttonRecebidos;
      Button buttonRecebidos = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecebidos == null) {
        break missingId;
      }

      id = R.id.cbSyncHitsFailed;
      CheckBox cbSyncHitsFailed = ViewBindings.findChildViewById(rootView, id);
      if (cbSyncHitsFailed == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      // The resource ID is list_empty while the field is named listEmpty, so a search for one name
      // will not find the other.
      id = R.id.list_empty;
      TextView listEmpty = ViewBindings.findChildViewById(rootView, id);
      if (listEmpty == null) {
        break missingId;
      }

      id = R.id.listViewPainelDoc;
      ListView listViewPainelDoc = ViewBindings.findChildViewById(rootView, id);
      if (listViewPainelDoc == null) {
        break missingId;
      }

      id = R.id.tvData;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tvDocFiscal;
      TextView tvDocFiscal = ViewBindings.findChildViewById(rootView, id);
      if (tvDocFiscal == null) {
        break missingId;
      }

      id = R.id.tvFiltro;
      TextView tvFiltro = ViewBindings.findChildViewById(rootView, id);
      if (tvFiltro == null) {
        break missingId;
      }

      id = R.id.tvIdConsumidor;
      TextView tvIdConsumidor = ViewBindings.findChildViewById(rootView, id);
      if (tvIdConsumidor == null) {
        break missingId;
      }

      id = R.id.tvIdVenda;
      TextView tvIdVenda = ViewBindings.findChildViewById(rootView, id);
      if (tvIdVenda == null) {
        break missingId;
      }

      id = R.id.tvOperador;
      TextView tvOperador = ViewBindings.findChildViewById(rootView, id);
      if (tvOperador == null) {
        break missingId;
      }

      id = R.id.tvValor;
      TextView tvValor = ViewBindings.findChildViewById(rootView, id);
      if (tvValor == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several neighbouring
      // parameters share a type, so a swap among the TextViews would still compile and bind views
      // to the wrong fields.
      return new VenPainelDocBinding((LinearLayout) rootView, LayoutHeader, buttonAbertos,
          buttonCancelados, buttonEstornados, buttonNEmitidos, buttonRecebidos, cbSyncHitsFailed,
          imageView1, listEmpty, listViewPainelDoc, tvData, tvDocFiscal, tvFiltro, tvIdConsumidor,
          tvIdVenda, tvOperador, tvValor);
    }
    // Reached only through a break. For example, if tvData is absent but every earlier view was
    // found, id still holds R.id.tvData, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown rather than null being returned, so callers get either a complete
    // binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
