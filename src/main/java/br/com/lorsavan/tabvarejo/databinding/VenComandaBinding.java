/*
 * Maps the layout R.layout.ven_comanda onto typed fields for Buttons, TableRows, an EditText, a
 * GridView, a SwipeRefreshLayout, ImageButtons, ImageViews and TextViews under a LinearLayout
 * root. inflate builds the tree and passes its root to bind. bind looks up each view by id in one
 * fixed order and throws at the first required view it cannot find; otherwise it hands every
 * result to the private constructor. Seven views are optional: bind stores whatever the lookup
 * returns for them, so their fields are null whenever the inflated layout lacks those ids, while
 * the other fields are never null.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class VenComandaBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; bind casts it to LinearLayout, so only a
   * tree rooted in a LinearLayout can be wrapped.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named with a leading capital, exactly as its id R.id.LayoutToolBar, unlike every other field
   * here.
   */
  @NonNull
  public final LinearLayout LayoutToolBar;

  @NonNull
  public final Button buttonCinco;

  @NonNull
  public final Button buttonClear;

  @NonNull
  public final Button buttonDois;

  @NonNull
  public final Button buttonDone;

  @NonNull
  public final Button buttonNove;

  @NonNull
  public final Button buttonOito;

  @NonNull
  public final Button buttonQuatro;

  @NonNull
  public final Button buttonSeis;

  @NonNull
  public final Button buttonSete;

  @NonNull
  public final Button buttonTres;

  @NonNull
  public final Button buttonUm;

  @NonNull
  public final Button buttonZero;

  @NonNull
  public final EditText editTextInformeComanda;

  @NonNull
  public final GridView gridViewListaComanda;

  @NonNull
  public final ImageView imageView1;

  @Nullable
  public final ImageView imageViewBackGround;

  /**
   * The field name is the camelCase form of R.id.imagebtn_estornar_venda; the other imagebtn_ ids
   * follow the same underscore-to-camelCase mapping, as do swipe_refresh_layout and
   * textview_delivery.
   */
  @Nullable
  public final ImageButton imagebtnEstornarVenda;

  @NonNull
  public final ImageButton imagebtnFuncoes;

  @Nullable
  public final ImageButton imagebtnHideKeyboard;

  @NonNull
  public final ImageButton imagebtnModuloBalcao;

  @NonNull
  public final ImageButton imagebtnModuloDelivery;

  @NonNull
  public final ImageButton imagebtnSairVenda;

  @Nullable
  public final LinearLayout layoutMapaMesas;

  @Nullable
  public final LinearLayout layoutTecladoNumerico;

  /**
   * Required: bind throws if R.id.swipe_refresh_layout is absent, so this is never null in a
   * returned binding.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TableRow tableRow1;

  @NonNull
  public final TableRow tableRow2;

  @NonNull
  public final TableRow tableRow3;

  @NonNull
  public final TableRow tableRow4;

  @NonNull
  public final TextView textInformeComanda;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @Nullable
  public final TextView textView5;

  @Nullable
  public final TextView textViewTeclado;

  @NonNull
  public final TextView textviewDelivery;

  @NonNull
  public final TextView textviewvalor;

  /**
   * Takes the views in the same order bind looks them up and stores them unchanged. It checks
   * nothing itself, so the non-null guarantee of the required fields comes only from bind.
   */
  private VenComandaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout LayoutToolBar,
      @NonNull Button buttonCinco, @NonNull Button buttonClear, @NonNull Button buttonDois,
      @NonNull Button buttonDone, @NonNull Button buttonNove, @NonNull Button buttonOito,
      @NonNull Button buttonQuatro, @NonNull Button buttonSeis, @NonNull Button buttonSete,
      @NonNull Button buttonTres, @NonNull Button buttonUm, @NonNull Button buttonZero,
      @NonNull EditText editTextInformeComanda, @NonNull GridView gridViewListaComanda,
      @NonNull ImageView imageView1, @Nullable ImageView imageViewBackGround,
      @Nullable ImageButton imagebtnEstornarVenda, @NonNull ImageButton imagebtnFuncoes,
      @Nullable ImageButton imagebtnHideKeyboard, @NonNull ImageButton imagebtnModuloBalcao,
      @NonNull ImageButton imagebtnModuloDelivery, @NonNull ImageButton imagebtnSairVenda,
      @Nullable LinearLayout layoutMapaMesas, @Nullable LinearLayout layoutTecladoNumerico,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TableRow tableRow1,
      @NonNull TableRow tableRow2, @NonNull TableRow tableRow3, @NonNull TableRow tableRow4,
      @NonNull TextView textInformeComanda, @NonNull TextView textTitle,
      @NonNull TextView textView2, @NonNull TextView textView3, @Nullable TextView textView5,
      @Nullable TextView textViewTeclado, @NonNull TextView textviewDelivery,
      @NonNull TextView textviewvalor) {
    this.rootView = rootView;
    this.LayoutToolBar = LayoutToolBar;
    this.buttonCinco = buttonCinco;
    this.buttonClear = buttonClear;
    this.buttonDois = buttonDois;
    this.buttonDone = buttonDone;
    this.buttonNove = buttonNove;
    this.buttonOito = buttonOito;
    this.buttonQuatro = buttonQuatro;
    this.buttonSeis = buttonSeis;
    this.buttonSete = buttonSete;
    this.buttonTres = buttonTres;
    this.buttonUm = buttonUm;
    this.buttonZero = buttonZero;
    this.editTextInformeComanda = editTextInformeComanda;
    this.gridViewListaComanda = gridViewListaComanda;
    this.imageView1 = imageView1;
    this.imageViewBackGround = imageViewBackGround;
    this.imagebtnEstornarVenda = imagebtnEstornarVenda;
    this.imagebtnFuncoes = imagebtnFuncoes;
    this.imagebtnHideKeyboard = imagebtnHideKeyboard;
    this.imagebtnModuloBalcao = imagebtnModuloBalcao;
    this.imagebtnModuloDelivery = imagebtnModuloDelivery;
    this.imagebtnSairVenda = imagebtnSairVenda;
    this.layoutMapaMesas = layoutMapaMesas;
    this.layoutTecladoNumerico = layoutTecladoNumerico;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tableRow1 = tableRow1;
    this.tableRow2 = tableRow2;
    this.tableRow3 = tableRow3;
    this.tableRow4 = tableRow4;
    this.textInformeComanda = textInformeComanda;
    this.textTitle = textTitle;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.textViewTeclado = textViewTeclado;
    this.textviewDelivery = textviewDelivery;
    this.textviewvalor = textviewvalor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VenComandaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VenComandaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value as the layout's root rather than parent, while
    // parent, if given, still supplies layout params; the root is attached by hand on the next
    // lines. With attachToParent true and parent null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ven_comanda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can wrap a tree built elsewhere, as long as the required ids occur under rootView; unlike
   * inflate, it creates no views.
   */
  @NonNull
  public static VenComandaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing;
    // optional views may be null.
    int id;
    missingId: {
      // The order of these steps decides which id is reported: if both buttonDois and textTitle
      // are absent, the break happens at buttonDois, and that is the name thrown.
      id = R.id.LayoutToolBar;
      LinearLayout LayoutToolBar = ViewBindings.findChildViewById(rootView, id);
      if (LayoutToolBar == null) {
        break missingId;
      }

      id = R.id.buttonCinco;
      Button buttonCinco = ViewBindings.findChildViewById(rootView, id);
      if (buttonCinco == null) {
        break missingId;
      }

      id = R.id.buttonClear;
      Button buttonClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonClear == null) {
        break missingId;
      }

      id = R.id.buttonDois;
      Button buttonDois = ViewBindings.findChildViewById(rootView, id);
      if (buttonDois == null) {
        break missingId;
      }

      id = R.id.buttonDone;
      Button buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.buttonNove;
      Button buttonNove = ViewBindings.findChildViewById(rootView, id);
      if (buttonNove == null) {
        break missingId;
      }

      id = R.id.buttonOito;
      Button buttonOito = ViewBindings.findChildViewById(rootView, id);
      if (buttonOito == null) {
        break missingId;
      }

      id = R.id.buttonQuatro;
      Button buttonQuatro = ViewBindings.findChildViewById(rootView, id);
      if (buttonQuatro == null) {
        break missingId;
      }

      id = R.id.buttonSeis;
      Button buttonSeis = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeis == null) {
        break missingId;
      }

      id = R.id.buttonSete;
      Button buttonSete = ViewBindings.findChildViewById(rootView, id);
      if (buttonSete == null) {
        break missingId;
      }

      id = R.id.buttonTres;
      Button buttonTres = ViewBindings.findChildViewById(rootView, id);
      if (buttonTres == null) {
        break missingId;
      }

      id = R.id.buttonUm;
      Button buttonUm = ViewBindings.findChildViewById(rootView, id);
      if (buttonUm == null) {
        break missingId;
      }

      id = R.id.buttonZero;
      Button buttonZero = ViewBindings.findChildViewById(rootView, id);
      if (buttonZero == null) {
        break missingId;
      }

      id = R.id.editTextInformeComanda;
      EditText editTextInformeComanda = ViewBindings.findChildViewById(rootView, id);
      if (editTextInformeComanda == null) {
        break missingId;
      }

      id = R.id.gridViewListaComanda;
      GridView gridViewListaComanda = ViewBindings.findChildViewById(rootView, id);
      if (gridViewListaComanda == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      // Optional lookup with no break, so a null result flows into the constructor. id is still
      // overwritten here, but the next required step reassigns it before any break, so an optional
      // id is never reported.
      id = R.id.imageViewBackGround;
      ImageView imageViewBackGround = ViewBindings.findChildViewById(rootView, id);

      id = R.id.imagebtn_estornar_venda;
      ImageButton imagebtnEstornarVenda = ViewBindings.findChildViewById(rootView, id);

      id = R.id.imagebtn_funcoes;
      ImageButton imagebtnFuncoes = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnFuncoes == null) {
        break missingId;
      }

      // Optional; a null here is stored as imagebtnHideKeyboard instead of stopping bind, while
      // imagebtn_funcoes just above is still required.
      id = R.id.imagebtn_hide_keyboard;
      ImageButton imagebtnHideKeyboard = ViewBindings.findChildViewById(rootView, id);

      id = R.id.imagebtn_modulo_balcao;
      ImageButton imagebtnModuloBalcao = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnModuloBalcao == null) {
        break missingId;
      }

      id = R.id.imagebtn_modulo_delivery;
      ImageButton imagebtnModuloDelivery = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnModuloDelivery == null) {
        break missingId;
      }

      id = R.id.imagebtn_sair_venda;
      ImageButton imagebtnSairVenda = ViewBindings.findChildViewById(rootView, id);
      if (imagebtnSairVenda == null) {
        break missingId;
      }

      // Both LinearLayout lookups here are optional and are followed by the required
      // swipe_refresh_layout, which reassigns id.
      id = R.id.layoutMapaMesas;
      LinearLayout layoutMapaMesas = ViewBindings.findChildViewById(rootView, id);

      id = R.id.layoutTecladoNumerico;
      LinearLayout layoutTecladoNumerico = ViewBindings.findChildViewById(rootView, id);

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The four TableRows are required in order 1 to 4; a layout lacking only tableRow3 fails at
      // that step with tableRow3 in the message, even though the rows before it were found.
      id = R.id.tableRow1;
      TableRow tableRow1 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow1 == null) {
        break missingId;
      }

      id = R.id.tableRow2;
      TableRow tableRow2 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow2 == null) {
        break missingId;
      }

      id = R.id.tableRow3;
      TableRow tableRow3 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow3 == null) {
        break missingId;
      }

      id = R.id.tableRow4;
      TableRow tableRow4 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow4 == null) {
        break missingId;
      }

      id = R.id.textInformeComanda;
      TextView textInformeComanda = ViewBindings.findChildViewById(rootView, id);
      if (textInformeComanda == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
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

      // textView5 and textViewTeclado are optional, and the last two lookups are required, so the
      // sequence ends on a required id.
      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.textViewTeclado;
      TextView textViewTeclado = ViewBindings.findChildViewById(rootView, id);

      id = R.id.textview_delivery;
      TextView textviewDelivery = ViewBindings.findChildViewById(rootView, id);
      if (textviewDelivery == null) {
        break missingId;
      }

      id = R.id.textviewvalor;
      TextView textviewvalor = ViewBindings.findChildViewById(rootView, id);
      if (textviewvalor == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; the optional views may be null. The
      // cast throws ClassCastException if rootView is not a LinearLayout, and that happens only
      // after all lookups have run.
      return new VenComandaBinding((LinearLayout) rootView, LayoutToolBar, buttonCinco, buttonClear,
          buttonDois, buttonDone, buttonNove, buttonOito, buttonQuatro, buttonSeis, buttonSete,
          buttonTres, buttonUm, buttonZero, editTextInformeComanda, gridViewListaComanda, imageView1,
          imageViewBackGround, imagebtnEstornarVenda, imagebtnFuncoes, imagebtnHideKeyboard,
          imagebtnModuloBalcao, imagebtnModuloDelivery, imagebtnSairVenda, layoutMapaMesas,
          layoutTecladoNumerico, swipeRefreshLayout, tableRow1, tableRow2, tableRow3, tableRow4,
          textInformeComanda, textTitle, textView2, textView3, textView5, textViewTeclado,
          textviewDelivery, textviewvalor);
    }
    // getResourceName gives the full name, such as <package>:id/buttonDone when buttonDone is the
    // first missing view, and the message is the fixed prefix followed by it. NullPointerException
    // is thrown even though nothing was dereferenced, so callers that handle missing views must
    // catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
