/*
 * Wraps the view tree of the editdlg_perfil layout and exposes each of its widgets as a typed,
 * non-null field. The two inflate methods build that tree from a LayoutInflater and pass it to
 * bind. bind looks up every required child by resource id in a fixed order and builds the object
 * only when all of them are found. If any is absent, it throws a NullPointerException naming the
 * first missing id. The root of the tree must be a ScrollView, because bind casts it to one and
 * getRoot returns it as one.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

/**
 * Holds one reference per widget of the layout plus the root. The constructor is private, so
 * instances come only from bind, and each of them has passed every lookup there. Callers can
 * therefore read any public field without a null check.
 */
public final class EditdlgPerfilBinding implements ViewBinding {
  /**
   * The same object as scrollView1, because bind passes the cast root for both arguments; getRoot
   * returns it for the caller to show or attach.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * First of 26 CheckBox fields, from here through checkBoxperfVendas; each is found under the
   * root by its own id in bind.
   */
  @NonNull
  public final CheckBox checkBox1perfDescItem;

  @NonNull
  public final CheckBox checkBoxperfAlteraAcrescimo;

  @NonNull
  public final CheckBox checkBoxperfCadastro;

  @NonNull
  public final CheckBox checkBoxperfCancItem;

  @NonNull
  public final CheckBox checkBoxperfCancVenda;

  @NonNull
  public final CheckBox checkBoxperfConfig;

  @NonNull
  public final CheckBox checkBoxperfConsulta;

  @NonNull
  public final CheckBox checkBoxperfDescConta;

  @NonNull
  public final CheckBox checkBoxperfDevolucaoTroca;

  @NonNull
  public final CheckBox checkBoxperfEncerra;

  @NonNull
  public final CheckBox checkBoxperfEstorno;

  @NonNull
  public final CheckBox checkBoxperfFechaPaga;

  @NonNull
  public final CheckBox checkBoxperfIdentificaAtendente;

  @NonNull
  public final CheckBox checkBoxperfLogaCadaVenda;

  @NonNull
  public final CheckBox checkBoxperfParcial;

  @NonNull
  public final CheckBox checkBoxperfParcialConta;

  @NonNull
  public final CheckBox checkBoxperfPreVenda;

  @NonNull
  public final CheckBox checkBoxperfReabreConta;

  @NonNull
  public final CheckBox checkBoxperfRecebeConta;

  @NonNull
  public final CheckBox checkBoxperfRelatorios;

  @NonNull
  public final CheckBox checkBoxperfSair;

  @NonNull
  public final CheckBox checkBoxperfSangria;

  @NonNull
  public final CheckBox checkBoxperfSuprir;

  @NonNull
  public final CheckBox checkBoxperfTransfereProdutos;

  @NonNull
  public final CheckBox checkBoxperfUltVendas;

  @NonNull
  public final CheckBox checkBoxperfVendas;

  /**
   * The only EditText in the binding, found by R.id.editTextperf_nome.
   */
  @NonNull
  public final EditText editTextperfNome;

  /**
   * Found by R.id.layout_acoes_food; held as a LinearLayout, so the layout must declare a
   * LinearLayout (or subclass) under that id.
   */
  @NonNull
  public final LinearLayout layoutAcoesFood;

  /**
   * Found by R.id.layout_perfil_preferencias, typed as a LinearLayout like layoutAcoesFood.
   */
  @NonNull
  public final LinearLayout layoutPerfilPreferencias;

  /**
   * Found by its own id; it is looked up separately from radioGroupPreferencias, so holding this
   * field does not depend on where it sits in the tree.
   */
  @NonNull
  public final RadioButton radioBtnBalcao;

  @NonNull
  public final RadioButton radioBtnModulo;

  /**
   * Found by R.id.radioGroupPreferencias; held apart from the two RadioButton fields, which bind
   * looks up before it.
   */
  @NonNull
  public final RadioGroup radioGroupPreferencias;

  /**
   * Not looked up by id: bind casts the root view and passes it here, so this field and rootView
   * always refer to the same ScrollView.
   */
  @NonNull
  public final ScrollView scrollView1;

  /**
   * Found by R.id.textview_food, one of the two TextView lookups, both made after the root cast in
   * bind.
   */
  @NonNull
  public final TextView textviewFood;

  /**
   * Found by R.id.txtCli_nome; this is the last lookup, so a layout missing only this view still
   * runs every other lookup before failing.
   */
  @NonNull
  public final TextView txtCliNome;

  /**
   * Only stores the references, with no checks of its own. The non-null promise of the fields
   * rests on bind having checked each argument first.
   */
  private EditdlgPerfilBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox checkBox1perfDescItem, @NonNull CheckBox checkBoxperfAlteraAcrescimo,
      @NonNull CheckBox checkBoxperfCadastro, @NonNull CheckBox checkBoxperfCancItem,
      @NonNull CheckBox checkBoxperfCancVenda, @NonNull CheckBox checkBoxperfConfig,
      @NonNull CheckBox checkBoxperfConsulta, @NonNull CheckBox checkBoxperfDescConta,
      @NonNull CheckBox checkBoxperfDevolucaoTroca, @NonNull CheckBox checkBoxperfEncerra,
      @NonNull CheckBox checkBoxperfEstorno, @NonNull CheckBox checkBoxperfFechaPaga,
      @NonNull CheckBox checkBoxperfIdentificaAtendente,
      @NonNull CheckBox checkBoxperfLogaCadaVenda, @NonNull CheckBox checkBoxperfParcial,
      @NonNull CheckBox checkBoxperfParcialConta, @NonNull CheckBox checkBoxperfPreVenda,
      @NonNull CheckBox checkBoxperfReabreConta, @NonNull CheckBox checkBoxperfRecebeConta,
      @NonNull CheckBox checkBoxperfRelatorios, @NonNull CheckBox checkBoxperfSair,
      @NonNull CheckBox checkBoxperfSangria, @NonNull CheckBox checkBoxperfSuprir,
      @NonNull CheckBox checkBoxperfTransfereProdutos, @NonNull CheckBox checkBoxperfUltVendas,
      @NonNull CheckBox checkBoxperfVendas, @NonNull EditText editTextperfNome,
      @NonNull LinearLayout layoutAcoesFood, @NonNull LinearLayout layoutPerfilPreferencias,
      @NonNull RadioButton radioBtnBalcao, @NonNull RadioButton radioBtnModulo,
      @NonNull RadioGroup radioGroupPreferencias, @NonNull ScrollView scrollView1,
      @NonNull TextView textviewFood, @NonNull TextView txtCliNome) {
    this.rootView = rootView;
    this.checkBox1perfDescItem = checkBox1perfDescItem;
    this.checkBoxperfAlteraAcrescimo = checkBoxperfAlteraAcrescimo;
    this.checkBoxperfCadastro = checkBoxperfCadastro;
    this.checkBoxperfCancItem = checkBoxperfCancItem;
    this.checkBoxperfCancVenda = checkBoxperfCancVenda;
    this.checkBoxperfConfig = checkBoxperfConfig;
    this.checkBoxperfConsulta = checkBoxperfConsulta;
    this.checkBoxperfDescConta = checkBoxperfDescConta;
    this.checkBoxperfDevolucaoTroca = checkBoxperfDevolucaoTroca;
    this.checkBoxperfEncerra = checkBoxperfEncerra;
    this.checkBoxperfEstorno = checkBoxperfEstorno;
    this.checkBoxperfFechaPaga = checkBoxperfFechaPaga;
    this.checkBoxperfIdentificaAtendente = checkBoxperfIdentificaAtendente;
    this.checkBoxperfLogaCadaVenda = checkBoxperfLogaCadaVenda;
    this.checkBoxperfParcial = checkBoxperfParcial;
    this.checkBoxperfParcialConta = checkBoxperfParcialConta;
    this.checkBoxperfPreVenda = checkBoxperfPreVenda;
    this.checkBoxperfReabreConta = checkBoxperfReabreConta;
    this.checkBoxperfRecebeConta = checkBoxperfRecebeConta;
    this.checkBoxperfRelatorios = checkBoxperfRelatorios;
    this.checkBoxperfSair = checkBoxperfSair;
    this.checkBoxperfSangria = checkBoxperfSangria;
    this.checkBoxperfSuprir = checkBoxperfSuprir;
    this.checkBoxperfTransfereProdutos = checkBoxperfTransfereProdutos;
    this.checkBoxperfUltVendas = checkBoxperfUltVendas;
    this.checkBoxperfVendas = checkBoxperfVendas;
    this.editTextperfNome = editTextperfNome;
    this.layoutAcoesFood = layoutAcoesFood;
    this.layoutPerfilPreferencias = layoutPerfilPreferencias;
    this.radioBtnBalcao = radioBtnBalcao;
    this.radioBtnModulo = radioBtnModulo;
    this.radioGroupPreferencias = radioGroupPreferencias;
    this.scrollView1 = scrollView1;
    this.textviewFood = textviewFood;
    this.txtCliNome = txtCliNome;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the cast root that bind received, not a fresh lookup.
    return rootView;
  }

  @NonNull
  public static EditdlgPerfilBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment. Without a parent, the root's
    // layout parameters from the XML are not turned into LayoutParams for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditdlgPerfilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout root itself and
    // not the parent. That keeps the value handed to bind a ScrollView; attaching, when asked for,
    // is done on the next lines instead.
    View root = inflater.inflate(R.layout.editdlg_perfil, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // Attachment happens before binding, so if bind throws on a missing view, the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static EditdlgPerfilBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names the view that was not found.
    int id;
    // The only normal exit from this block is the return at its end; control reaches the code
    // after the block only through a break, so that code runs only when a lookup has failed.
    missingId: {
      // Lookups run in the order written here, and the first null one decides which id is
      // reported. For example, if checkBoxperf_cadastro and editTextperf_nome are both absent, the
      // break happens at the third lookup, so the error names checkBoxperf_cadastro only.
      id = R.id.checkBox1perf_desc_item;
      CheckBox checkBox1perfDescItem = ViewBindings.findChildViewById(rootView, id);
      if (checkBox1perfDescItem == null) {
        break missingId;
      }

      id = R.id.checkBoxperf_altera_acrescimo;
      CheckBox checkBoxperfAlteraAcrescimo = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxperfAlteraAcrescimo == null) {
        break missingId;
      }

      id = R.id.checkBoxperf_cadastro;
      CheckBox checkBoxperfCadastro = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxperfCadastro == null) {
        break missingId;
      }

      id = R.id.checkBoxperf_canc_item;
      CheckBox checkBoxperfCancItem = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxperfCancItem == null) {
        break missingId;
      }

      id = R.id.checkBoxperf_canc_venda;
      CheckBox checkBoxperfCancVenda = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxperfCancVenda == null) {
        break missingId;
      }

      id = R.id.checkBoxperf_config;
      CheckBox checkBoxperfConfig = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxperfConfig == null) {
        break missingId;
      }

      id = R.id.checkBoxperf_consulta;
      CheckBox checkBoxperfConsulta = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxperfConsulta == null) {
        break missingId;
      }

      id = R.id.checkBoxperf_desc_conta;
      CheckBox checkBoxperfDescConta = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxperfDescConta == null) {
        break missingId;
      }

      id = R.id.checkBoxperf_devolucao_troca;
      CheckBox checkBoxperfDevolucaoTroca = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxperfDevolucaoTroca == null) {
        break missingId;
      }

      id = R.id.checkBoxperf_encerra;
      CheckBox checkBoxperfEncerra = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxperfEncerra == null) {
        break missingId;
      }

      id = R.id.checkBoxperf_estorno;
      CheckBox checkBoxperfEstorno = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxperfEstorno == null) {
        break missingId;
      }

      id = R.id.checkBoxperf_fecha_paga;
      CheckBox checkBoxperfFechaPaga = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxperfFechaPaga == null) {
        break missingId;
      }

      id = R.id.checkBoxperf_identifica_atendente;
      CheckBox checkBoxperfIdentificaAtendente = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxperfIdentificaAtendente == null) {
        break missingId;
      }

      id = R.id.checkBoxperf_loga_cada_venda;
      CheckBox checkBoxperfLogaCadaVenda = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxperfLogaCadaVenda == null) {
        break missingId;
      }

      id = R.id.checkBoxperf_parcial;
      CheckBox checkBoxperfParcial = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxperfParcial == null) {
        break missingId;
      }

      id = R.id.checkBoxperf_parcial_conta;
      CheckBox checkBoxperfParcialConta = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxperfParcialConta == null) {
        break missingId;
      }

      id = R.id.checkBoxperf_pre_venda;
      CheckBox checkBoxperfPreVenda = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxperfPreVenda == null) {
        break missingId;
      }

      id = R.id.checkBoxperf_reabre_conta;
      CheckBox checkBoxperfReabreConta = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxperfReabreConta == null) {
        break missingId;
      }

      id = R.id.checkBoxperf_recebe_conta;
      CheckBox checkBoxperfRecebeConta = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxperfRecebeConta == null) {
        break missingId;
      }

      id = R.id.checkBoxperf_relatorios;
      CheckBox checkBoxperfRelatorios = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxperfRelatorios == null) {
        break missingId;
      }

      id = R.id.checkBoxperf_sair;
      CheckBox checkBoxperfSair = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxperfSair == null) {
        break missingId;
      }

      id = R.id.checkBoxperf_sangria;
      CheckBox checkBoxperfSangria = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxperfSangria == null) {
        break missingId;
      }

      id = R.id.checkBoxperf_suprir;
      CheckBox checkBoxperfSuprir = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxperfSuprir == null) {
        break missingId;
      }

      id = R.id.checkBoxperf_transfere_produtos;
      CheckBox checkBoxperfTransfereProdutos = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxperfTransfereProdutos == null) {
        break missingId;
      }

      id = R.id.checkBoxperf_ult_vendas;
      CheckBox checkBoxperfUltVendas = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxperfUltVendas == null) {
        break missingId;
      }

      id = R.id.checkBoxperf_vendas;
      CheckBox checkBoxperfVendas = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxperfVendas == null) {
        break missingId;
      }

      id = R.id.editTextperf_nome;
      EditText editTextperfNome = ViewBindings.findChildViewById(rootView, id);
      if (editTextperfNome == null) {
        break missingId;
      }

      id = R.id.layout_acoes_food;
      LinearLayout layoutAcoesFood = ViewBindings.findChildViewById(rootView, id);
      if (layoutAcoesFood == null) {
        break missingId;
      }

      id = R.id.layout_perfil_preferencias;
      LinearLayout layoutPerfilPreferencias = ViewBindings.findChildViewById(rootView, id);
      if (layoutPerfilPreferencias == null) {
        break missingId;
      }

      id = R.id.radioBtnBalcao;
      RadioButton radioBtnBalcao = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnBalcao == null) {
        break missingId;
      }

      id = R.id.radioBtnModulo;
      RadioButton radioBtnModulo = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnModulo == null) {
        break missingId;
      }

      id = R.id.radioGroupPreferencias;
      RadioGroup radioGroupPreferencias = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPreferencias == null) {
        break missingId;
      }

      // No lookup is done here. If the root is not a ScrollView this throws ClassCastException,
      // but only after the 31 earlier lookups have all succeeded; a missing view among them is
      // reported first as a NullPointerException.
      ScrollView scrollView1 = (ScrollView) rootView;

      id = R.id.textview_food;
      TextView textviewFood = ViewBindings.findChildViewById(rootView, id);
      if (textviewFood == null) {
        break missingId;
      }

      id = R.id.txtCli_nome;
      TextView txtCliNome = ViewBindings.findChildViewById(rootView, id);
      if (txtCliNome == null) {
        break missingId;
      }

      // Every local passed here has been checked non-null by its own lookup above, and scrollView1
      // came from the cast, so the constructor receives 36 non-null references: the root plus 35
      // views.
      return new EditdlgPerfilBinding((ScrollView) rootView, checkBox1perfDescItem,
          checkBoxperfAlteraAcrescimo, checkBoxperfCadastro, checkBoxperfCancItem,
          checkBoxperfCancVenda, checkBoxperfConfig, checkBoxperfConsulta, checkBoxperfDescConta,
          checkBoxperfDevolucaoTroca, checkBoxperfEncerra, checkBoxperfEstorno,
          checkBoxperfFechaPaga, checkBoxperfIdentificaAtendente, checkBoxperfLogaCadaVenda,
          checkBoxperfParcial, checkBoxperfParcialConta, checkBoxperfPreVenda,
          checkBoxperfReabreConta, checkBoxperfRecebeConta, checkBoxperfRelatorios,
          checkBoxperfSair, checkBoxperfSangria, checkBoxperfSuprir, checkBoxperfTransfereProdutos,
          checkBoxperfUltVendas, checkBoxperfVendas, editTextperfNome, layoutAcoesFood,
          layoutPerfilPreferencias, radioBtnBalcao, radioBtnModulo, radioGroupPreferencias,
          scrollView1, textviewFood, txtCliNome);
    }
    // id still holds the value set just before the failing lookup. getResourceName turns it into
    // the package:type/entry form. For a missing checkBoxperf_vendas, that gives the package name
    // followed by ":id/checkBoxperf_vendas".
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException whose message carries the resolved name,
    // so the failure points to the absent id in the layout, not to a later null field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
