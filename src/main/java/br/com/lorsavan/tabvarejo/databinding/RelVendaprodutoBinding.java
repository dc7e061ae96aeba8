/*
 * Binds the rel_vendaproduto layout to typed fields: a LinearLayout root holding twenty-one
 * required children. These are four LinearLayouts, a RelativeLayout, an ImageView, two ListViews,
 * four Spinners and nine TextViews. Both inflate overloads inflate the layout and then hand the
 * root to bind, which is the only place instances are built. bind looks up every child id in a
 * fixed order and throws at the first one it cannot find. A returned binding therefore has all
 * fields set, and callers use them directly instead of repeated view lookups.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class RelVendaprodutoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three fields starting with an upper-case letter keep the layout ids exactly as written, so
   * the field name matches R.id.LayoutChartGrupo and its two siblings.
   */
  @NonNull
  public final LinearLayout LayoutChartGrupo;

  @NonNull
  public final LinearLayout LayoutPieChartTurno;

  @NonNull
  public final LinearLayout LayoutPieChartUsuario;

  @NonNull
  public final ImageView imageView1;

  /**
   * The field is the camel-case form of the underscore id list_empty; bind looks it up by
   * R.id.list_empty.
   */
  @NonNull
  public final TextView listEmpty;

  @NonNull
  public final ListView listViewGrupoProduto;

  @NonNull
  public final ListView listViewVendaProdutos;

  @NonNull
  public final LinearLayout llLayoutDados;

  /**
   * The only RelativeLayout among the fields, while the root stays a LinearLayout; its type must
   * match the layout element or binding throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlNotFoundScreen;

  /**
   * The four spinner fields map to the ids spinner_grupo, spinner_ordem, spinner_turno and
   * spinner_usuario, as spelled in the lookups in bind.
   */
  @NonNull
  public final Spinner spinnerGrupo;

  @NonNull
  public final Spinner spinnerOrdem;

  @NonNull
  public final Spinner spinnerTurno;

  @NonNull
  public final Spinner spinnerUsuario;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textViewTotalSum;

  @NonNull
  public final TextView textViewVendaProdutoTitle;

  @NonNull
  public final TextView tvGrupo;

  @NonNull
  public final TextView tvOrdem;

  @NonNull
  public final TextView tvUsuario;

  /**
   * Takes the root plus twenty-one children, and nine of them are TextViews. The call at the end
   * of bind must keep exactly this order, because two swapped TextView arguments would compile and
   * silently land in each other's fields.
   */
  private RelVendaprodutoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LayoutChartGrupo, @NonNull LinearLayout LayoutPieChartTurno,
      @NonNull LinearLayout LayoutPieChartUsuario, @NonNull ImageView imageView1,
      @NonNull TextView listEmpty, @NonNull ListView listViewGrupoProduto,
      @NonNull ListView listViewVendaProdutos, @NonNull LinearLayout llLayoutDados,
      @NonNull RelativeLayout rlNotFoundScreen, @NonNull Spinner spinnerGrupo,
      @NonNull Spinner spinnerOrdem, @NonNull Spinner spinnerTurno, @NonNull Spinner spinnerUsuario,
      @NonNull TextView textView3, @NonNull TextView textView5, @NonNull TextView textView9,
      @NonNull TextView textViewTotalSum, @NonNull TextView textViewVendaProdutoTitle,
      @NonNull TextView tvGrupo, @NonNull TextView tvOrdem, @NonNull TextView tvUsuario) {
    this.rootView = rootView;
    this.LayoutChartGrupo = LayoutChartGrupo;
    this.LayoutPieChartTurno = LayoutPieChartTurno;
    this.LayoutPieChartUsuario = LayoutPieChartUsuario;
    this.imageView1 = imageView1;
    this.listEmpty = listEmpty;
    this.listViewGrupoProduto = listViewGrupoProduto;
    this.listViewVendaProdutos = listViewVendaProdutos;
    this.llLayoutDados = llLayoutDados;
    this.rlNotFoundScreen = rlNotFoundScreen;
    this.spinnerGrupo = spinnerGrupo;
    this.spinnerOrdem = spinnerOrdem;
    this.spinnerTurno = spinnerTurno;
    this.spinnerUsuario = spinnerUsuario;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.textView9 = textView9;
    this.textViewTotalSum = textViewTotalSum;
    this.textViewVendaProdutoTitle = textViewVendaProdutoTitle;
    this.tvGrupo = tvGrupo;
    this.tvOrdem = tvOrdem;
    this.tvUsuario = tvUsuario;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that holds the spinners, lists, chart containers and the
    // not-found panel.
    return rootView;
  }

  @NonNull
  public static RelVendaprodutoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelVendaprodutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the addView below. That
    // call throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.rel_vendaproduto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelVendaprodutoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with its id.
    int id;
    // Twenty-one lookups run in the order below, each storing its id in id first. If
    // spinner_grupo, the tenth, is missing, the nine views before it are found. The block then
    // breaks with id equal to R.id.spinner_grupo. The remaining eleven ids are never searched, and
    // the error names spinner_grupo.
    missingId: {
      id = R.id.LayoutChartGrupo;
      LinearLayout LayoutChartGrupo = ViewBindings.findChildViewById(rootView, id);
      if (LayoutChartGrupo == null) {
        break missingId;
      }

      id = R.id.LayoutPieChartTurno;
      LinearLayout LayoutPieChartTurno = ViewBindings.findChildViewById(rootView, id);
      if (LayoutPieChartTurno == null) {
        break missingId;
      }

      id = R.id.LayoutPieChartUsuario;
      LinearLayout LayoutPieChartUsuario = ViewBindings.findChildViewById(rootView, id);
      if (LayoutPieChartUsuario == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      // The lookup uses the underscore id list_empty, while the local variable and field use the
      // camel-case name.
      id = R.id.list_empty;
      TextView listEmpty = ViewBindings.findChildViewById(rootView, id);
      if (listEmpty == null) {
        break missingId;
      }

      id = R.id.listViewGrupoProduto;
      ListView listViewGrupoProduto = ViewBindings.findChildViewById(rootView, id);
      if (listViewGrupoProduto == null) {
        break missingId;
      }

      id = R.id.listViewVendaProdutos;
      ListView listViewVendaProdutos = ViewBindings.findChildViewById(rootView, id);
      if (listViewVendaProdutos == null) {
        break missingId;
      }

      id = R.id.llLayoutDados;
      LinearLayout llLayoutDados = ViewBindings.findChildViewById(rootView, id);
      if (llLayoutDados == null) {
        break missingId;
      }

      id = R.id.rlNotFoundScreen;
      RelativeLayout rlNotFoundScreen = ViewBindings.findChildViewById(rootView, id);
      if (rlNotFoundScreen == null) {
        break missingId;
      }

      // Spinner ids use underscores, unlike most ids in this layout, and the fields drop them.
      id = R.id.spinner_grupo;
      Spinner spinnerGrupo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerGrupo == null) {
        break missingId;
      }

      id = R.id.spinner_ordem;
      Spinner spinnerOrdem = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOrdem == null) {
        break missingId;
      }

      id = R.id.spinner_turno;
      Spinner spinnerTurno = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTurno == null) {
        break missingId;
      }

      id = R.id.spinner_usuario;
      Spinner spinnerUsuario = ViewBindings.findChildViewById(rootView, id);
      if (spinnerUsuario == null) {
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

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.textViewTotalSum;
      TextView textViewTotalSum = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalSum == null) {
        break missingId;
      }

      id = R.id.textViewVendaProdutoTitle;
      TextView textViewVendaProdutoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewVendaProdutoTitle == null) {
        break missingId;
      }

      id = R.id.tvGrupo;
      TextView tvGrupo = ViewBindings.findChildViewById(rootView, id);
      if (tvGrupo == null) {
        break missingId;
      }

      id = R.id.tvOrdem;
      TextView tvOrdem = ViewBindings.findChildViewById(rootView, id);
      if (tvOrdem == null) {
        break missingId;
      }

      id = R.id.tvUsuario;
      TextView tvUsuario = ViewBindings.findChildViewById(rootView, id);
      if (tvUsuario == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; this is the last check, so it runs only after all
      // twenty-one children were found.
      return new RelVendaprodutoBinding((LinearLayout) rootView, LayoutChartGrupo,
          LayoutPieChartTurno, LayoutPieChartUsuario, imageView1, listEmpty, listViewGrupoProduto,
          listViewVendaProdutos, llLayoutDados, rlNotFoundScreen, spinnerGrupo, spinnerOrdem,
          spinnerTurno, spinnerUsuario, textView3, textView5, textView9, textViewTotalSum,
          textViewVendaProdutoTitle, tvGrupo, tvOrdem, tvUsuario);
    }
    // Converts the last id tried into its resource name, in the package:id/name form, to show
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
