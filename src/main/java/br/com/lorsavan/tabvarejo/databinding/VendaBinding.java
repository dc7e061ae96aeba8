/*
 * Gives typed access to the twenty child views of the venda layout, whose root is a LinearLayout:
 * five image buttons, a nested LinearLayout, eleven TextViews, a ListView and two ViewPagers. The
 * inflate overloads create the view tree and pass its root to bind. bind fetches each child by id
 * in the order the fields are declared and stops at the first absent one, throwing a
 * NullPointerException with that id's resource name. Only when all twenty are found does it cast
 * the root and call the private constructor, so every field of an instance is set and non-null.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import br.com.lorsavan.tabvarejo.R;

/**
 * Callers reach the views directly through these final public fields; getRoot returns the root
 * view for use as a screen or list content.
 */
public final class VendaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ImageBtnPagar;

  /**
   * A LinearLayout nested below the root, separate from rootView, which is reachable only through
   * getRoot.
   */
  @NonNull
  public final LinearLayout LayoutLinear;

  @NonNull
  public final ImageButton imageBtnAlteraQtde;

  @NonNull
  public final ImageButton imageButton2;

  @NonNull
  public final ImageButton imageButton3;

  @NonNull
  public final ImageButton imageButton4;

  @NonNull
  public final TextView impressoraIp;

  @NonNull
  public final ListView listViewLancamento;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textViewDescricao;

  @NonNull
  public final TextView textViewQtde;

  @NonNull
  public final TextView textViewVlTotal;

  @NonNull
  public final TextView textViewVlUn;

  @NonNull
  public final TextView textviewTotal;

  @NonNull
  public final TextView vendaProdCodigo;

  @NonNull
  public final ViewPager viewpagergrupo;

  @NonNull
  public final ViewPager viewpagerproduto;

  /**
   * Private, so instances come only from bind after every argument has been found; the parameter
   * order must stay in step with the constructor call at the end of bind.
   */
  private VendaBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ImageBtnPagar,
      @NonNull LinearLayout LayoutLinear, @NonNull ImageButton imageBtnAlteraQtde,
      @NonNull ImageButton imageButton2, @NonNull ImageButton imageButton3,
      @NonNull ImageButton imageButton4, @NonNull TextView impressoraIp,
      @NonNull ListView listViewLancamento, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull TextView textViewDescricao, @NonNull TextView textViewQtde,
      @NonNull TextView textViewVlTotal, @NonNull TextView textViewVlUn,
      @NonNull TextView textviewTotal, @NonNull TextView vendaProdCodigo,
      @NonNull ViewPager viewpagergrupo, @NonNull ViewPager viewpagerproduto) {
    this.rootView = rootView;
    this.ImageBtnPagar = ImageBtnPagar;
    this.LayoutLinear = LayoutLinear;
    this.imageBtnAlteraQtde = imageBtnAlteraQtde;
    this.imageButton2 = imageButton2;
    this.imageButton3 = imageButton3;
    this.imageButton4 = imageButton4;
    this.impressoraIp = impressoraIp;
    this.listViewLancamento = listViewLancamento;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textViewDescricao = textViewDescricao;
    this.textViewQtde = textViewQtde;
    this.textViewVlTotal = textViewVlTotal;
    this.textViewVlUn = textViewVlUn;
    this.textviewTotal = textviewTotal;
    this.vendaProdCodigo = vendaProdCodigo;
    this.viewpagergrupo = viewpagergrupo;
    this.viewpagerproduto = viewpagerproduto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VendaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VendaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to build layout params; attaching is done separately below, and a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.venda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose children carry these ids, not only one from inflate; when several are
   * missing, the error reports the first in the lookup order below.
   */
  @NonNull
  public static VendaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ImageBtnPagar;
      ImageButton ImageBtnPagar = ViewBindings.findChildViewById(rootView, id);
      if (ImageBtnPagar == null) {
        break missingId;
      }

      id = R.id.LayoutLinear;
      LinearLayout LayoutLinear = ViewBindings.findChildViewById(rootView, id);
      if (LayoutLinear == null) {
        break missingId;
      }

      id = R.id.imageBtnAlteraQtde;
      ImageButton imageBtnAlteraQtde = ViewBindings.findChildViewById(rootView, id);
      if (imageBtnAlteraQtde == null) {
        break missingId;
      }

      id = R.id.imageButton2;
      ImageButton imageButton2 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton2 == null) {
        break missingId;
      }

      id = R.id.imageButton3;
      ImageButton imageButton3 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton3 == null) {
        break missingId;
      }

      id = R.id.imageButton4;
      ImageButton imageButton4 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton4 == null) {
        break missingId;
      }

      // The id constant keeps the layout's underscore spelling (impressora_ip) while the field is
      // camel case; venda_prod_codigo and vendaProdCodigo follow the same pattern.
      id = R.id.impressora_ip;
      TextView impressoraIp = ViewBindings.findChildViewById(rootView, id);
      if (impressoraIp == null) {
        break missingId;
      }

      id = R.id.listViewLancamento;
      ListView listViewLancamento = ViewBindings.findChildViewById(rootView, id);
      if (listViewLancamento == null) {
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

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.textViewDescricao;
      TextView textViewDescricao = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescricao == null) {
        break missingId;
      }

      id = R.id.textViewQtde;
      TextView textViewQtde = ViewBindings.findChildViewById(rootView, id);
      if (textViewQtde == null) {
        break missingId;
      }

      // Here the id keeps underscores in the middle (textViewVl_Total) while the field drops them
      // (textViewVlTotal); textViewVl_Un below maps to textViewVlUn the same way.
      id = R.id.textViewVl_Total;
      TextView textViewVlTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewVlTotal == null) {
        break missingId;
      }

      id = R.id.textViewVl_Un;
      TextView textViewVlUn = ViewBindings.findChildViewById(rootView, id);
      if (textViewVlUn == null) {
        break missingId;
      }

      id = R.id.textviewTotal;
      TextView textviewTotal = ViewBindings.findChildViewById(rootView, id);
      if (textviewTotal == null) {
        break missingId;
      }

      id = R.id.venda_prod_codigo;
      TextView vendaProdCodigo = ViewBindings.findChildViewById(rootView, id);
      if (vendaProdCodigo == null) {
        break missingId;
      }

      id = R.id.viewpagergrupo;
      ViewPager viewpagergrupo = ViewBindings.findChildViewById(rootView, id);
      if (viewpagergrupo == null) {
        break missingId;
      }

      id = R.id.viewpagerproduto;
      ViewPager viewpagerproduto = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerproduto == null) {
        break missingId;
      }

      // Runs only after all twenty lookups succeed; the cast needs the root to be a LinearLayout,
      // or a ClassCastException is thrown here.
      return new VendaBinding((LinearLayout) rootView, ImageBtnPagar, LayoutLinear,
          imageBtnAlteraQtde, imageButton2, imageButton3, imageButton4, impressoraIp,
          listViewLancamento, textView6, textView7, textView8, textView9, textViewDescricao,
          textViewQtde, textViewVlTotal, textViewVlUn, textviewTotal, vendaProdCodigo,
          viewpagergrupo, viewpagerproduto);
    }
    // For example, if textView8 is absent, the break leaves id equal to R.id.textView8, and
    // getResourceName yields its full package:id/textView8 name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
