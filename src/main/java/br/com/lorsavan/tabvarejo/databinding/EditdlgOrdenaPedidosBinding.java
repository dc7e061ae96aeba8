/*
 * Wraps the editdlg_ordena_pedidos layout in an object that holds one typed reference for each
 * required child view, so callers use fields instead of looking views up by id. Callers either
 * call an inflate overload, which builds the view tree and passes it to bind, or call bind on a
 * tree they already have. bind resolves every view before it builds the object. It either returns
 * a complete binding or throws, so a binding object never holds a null view.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

/**
 * getRoot serves generic ViewBinding callers. Because the constructor is private, instances come
 * only from bind.
 */
public final class EditdlgOrdenaPedidosBinding implements ViewBinding {
  /**
   * This is the root of the inflated tree. bind casts it to RelativeLayout, so a layout whose root
   * element is another class fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView TextView04;

  @NonNull
  public final LinearLayout llVertical1;

  @NonNull
  public final RadioButton radioAgendado;

  @NonNull
  public final RadioButton radioAsc;

  @NonNull
  public final RadioButton radioBairro;

  @NonNull
  public final RadioButton radioDesc;

  @NonNull
  public final RadioButton radioEndereco;

  @NonNull
  public final RadioButton radioEntregadorNome;

  @NonNull
  public final RadioGroup radioGroupDirecao;

  @NonNull
  public final RadioGroup radioGroupOrdena;

  @NonNull
  public final RadioButton radioNome;

  @NonNull
  public final RadioButton radioNumeroPedido;

  @NonNull
  public final RadioButton radioStatus;

  @NonNull
  public final RadioButton radioTipoDelivery;

  @NonNull
  public final TextView tvOrdenacao;

  /**
   * The constructor only stores references. All lookups and null checks happen in bind before it
   * is called, so nothing here needs to check its arguments.
   */
  private EditdlgOrdenaPedidosBinding(@NonNull RelativeLayout rootView, @NonNull TextView TextView04,
      @NonNull LinearLayout llVertical1, @NonNull RadioButton radioAgendado,
      @NonNull RadioButton radioAsc, @NonNull RadioButton radioBairro,
      @NonNull RadioButton radioDesc, @NonNull RadioButton radioEndereco,
      @NonNull RadioButton radioEntregadorNome, @NonNull RadioGroup radioGroupDirecao,
      @NonNull RadioGroup radioGroupOrdena, @NonNull RadioButton radioNome,
      @NonNull RadioButton radioNumeroPedido, @NonNull RadioButton radioStatus,
      @NonNull RadioButton radioTipoDelivery, @NonNull TextView tvOrdenacao) {
    this.rootView = rootView;
    this.TextView04 = TextView04;
    this.llVertical1 = llVertical1;
    this.radioAgendado = radioAgendado;
    this.radioAsc = radioAsc;
    this.radioBairro = radioBairro;
    this.radioDesc = radioDesc;
    this.radioEndereco = radioEndereco;
    this.radioEntregadorNome = radioEntregadorNome;
    this.radioGroupDirecao = radioGroupDirecao;
    this.radioGroupOrdena = radioGroupOrdena;
    this.radioNome = radioNome;
    this.radioNumeroPedido = radioNumeroPedido;
    this.radioStatus = radioStatus;
    this.radioTipoDelivery = radioTipoDelivery;
    this.tvOrdenacao = tvOrdenacao;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This inflates with no parent, so layout parameters declared on the root element are not
   * resolved against any container. The returned tree is left detached.
   */
  @NonNull
  public static EditdlgOrdenaPedidosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditdlgOrdenaPedidosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the root gets layout parameters generated by that container, but attach
    // is always false and the view is added afterwards. If attachToParent is true with a null
    // parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.editdlg_ordena_pedidos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required view is looked up by id in a fixed order, and the first one not found ends the
   * search.
   */
  @NonNull
  public static EditdlgOrdenaPedidosBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // The id is assigned before each lookup, so after a break it still names the view that was
      // missing. If several are missing, only the first in this order is reported. A view whose id
      // matches but whose class differs throws ClassCastException at the assignment instead.
      id = R.id.TextView04;
      TextView TextView04 = ViewBindings.findChildViewById(rootView, id);
      if (TextView04 == null) {
        break missingId;
      }

      id = R.id.llVertical1;
      LinearLayout llVertical1 = ViewBindings.findChildViewById(rootView, id);
      if (llVertical1 == null) {
        break missingId;
      }

      id = R.id.radioAgendado;
      RadioButton radioAgendado = ViewBindings.findChildViewById(rootView, id);
      if (radioAgendado == null) {
        break missingId;
      }

      id = R.id.radioAsc;
      RadioButton radioAsc = ViewBindings.findChildViewById(rootView, id);
      if (radioAsc == null) {
        break missingId;
      }

      id = R.id.radioBairro;
      RadioButton radioBairro = ViewBindings.findChildViewById(rootView, id);
      if (radioBairro == null) {
        break missingId;
      }

      id = R.id.radioDesc;
      RadioButton radioDesc = ViewBindings.findChildViewById(rootView, id);
      if (radioDesc == null) {
        break missingId;
      }

      id = R.id.radioEndereco;
      RadioButton radioEndereco = ViewBindings.findChildViewById(rootView, id);
      if (radioEndereco == null) {
        break missingId;
      }

      id = R.id.radioEntregadorNome;
      RadioButton radioEntregadorNome = ViewBindings.findChildViewById(rootView, id);
      if (radioEntregadorNome == null) {
        break missingId;
      }

      id = R.id.radioGroupDirecao;
      RadioGroup radioGroupDirecao = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupDirecao == null) {
        break missingId;
      }

      id = R.id.radioGroupOrdena;
      RadioGroup radioGroupOrdena = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupOrdena == null) {
        break missingId;
      }

      id = R.id.radioNome;
      RadioButton radioNome = ViewBindings.findChildViewById(rootView, id);
      if (radioNome == null) {
        break missingId;
      }

      id = R.id.radioNumeroPedido;
      RadioButton radioNumeroPedido = ViewBindings.findChildViewById(rootView, id);
      if (radioNumeroPedido == null) {
        break missingId;
      }

      id = R.id.radioStatus;
      RadioButton radioStatus = ViewBindings.findChildViewById(rootView, id);
      if (radioStatus == null) {
        break missingId;
      }

      id = R.id.radioTipoDelivery;
      RadioButton radioTipoDelivery = ViewBindings.findChildViewById(rootView, id);
      if (radioTipoDelivery == null) {
        break missingId;
      }

      id = R.id.tvOrdenacao;
      TextView tvOrdenacao = ViewBindings.findChildViewById(rootView, id);
      if (tvOrdenacao == null) {
        break missingId;
      }

      // This is reached only when all fifteen lookups returned a view.
      return new EditdlgOrdenaPedidosBinding((RelativeLayout) rootView, TextView04, llVertical1,
          radioAgendado, radioAsc, radioBairro, radioDesc, radioEndereco, radioEntregadorNome,
          radioGroupDirecao, radioGroupOrdena, radioNome, radioNumeroPedido, radioStatus,
          radioTipoDelivery, tvOrdenacao);
    }
    // This turns the numeric id into its full resource name, for example <package>:id/radioAsc
    // when radioAsc was absent, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
