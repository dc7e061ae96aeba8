/*
 * Holds references to the views of the R.layout.editdlg_produto layout, so calling code can read
 * and fill the form without its own findViewById calls. Control enters through one of the inflate
 * methods, which build the view tree and pass its root to bind, or directly through bind when a
 * tree already exists. bind resolves each id in turn and only then calls the private constructor,
 * so an instance either has every reference filled or is never created. The root must be a
 * ScrollView and every looked-up id must exist under it, or bind throws; nothing here sets values,
 * adapters or listeners.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

/**
 * Every field is final and every view field except the root is public, so the references cannot be
 * reassigned after bind returns, though the views they point to stay mutable.
 */
public final class EditdlgProdutoBinding implements ViewBinding {
  /**
   * The same object as scrollView1, since bind passes the root into both; it is kept private so
   * that access goes through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Nine CheckBox references follow, each resolved in bind by its R.id; none can be null, because
   * bind throws before construction if any lookup fails.
   */
  @NonNull
  public final CheckBox checkBoxprodAcrescimo;

  @NonNull
  public final CheckBox checkBoxprodAtivo;

  @NonNull
  public final CheckBox checkBoxprodBalanca;

  @NonNull
  public final CheckBox checkBoxprodDesconto;

  @NonNull
  public final CheckBox checkBoxprodFracionado;

  @NonNull
  public final CheckBox checkBoxprodPedePreco;

  @NonNull
  public final CheckBox checkBoxprodRequerModificador;

  @NonNull
  public final CheckBox checkBoxprodRequerQtde;

  @NonNull
  public final CheckBox checkBoxprodVendaRapida;

  /**
   * Fifteen EditText references; code that fills the form and code that reads it back both go
   * through these same fields, so the text read is whatever the view holds at that moment.
   */
  @NonNull
  public final EditText edittextprodAliquota;

  @NonNull
  public final EditText edittextprodCEST;

  @NonNull
  public final EditText edittextprodCFOP;

  @NonNull
  public final EditText edittextprodCOFINS;

  @NonNull
  public final EditText edittextprodCodEan;

  @NonNull
  public final EditText edittextprodCodigo;

  @NonNull
  public final EditText edittextprodCstCsosn;

  @NonNull
  public final EditText edittextprodCstPisCofins;

  @NonNull
  public final EditText edittextprodDescCupom;

  @NonNull
  public final EditText edittextprodDescDetal;

  @NonNull
  public final EditText edittextprodLocalEstoque;

  @NonNull
  public final EditText edittextprodNCM;

  @NonNull
  public final EditText edittextprodPIS;

  @NonNull
  public final EditText edittextprodPreco;

  @NonNull
  public final EditText edittextprodUnidade;

  /**
   * Declared as TextView, so any TextView subclass under produto_local_estoque satisfies the
   * lookup; it is distinct from edittextprodLocalEstoque and tvLocalEstoque, which bind from other
   * ids.
   */
  @NonNull
  public final TextView produtoLocalEstoque;

  /**
   * Not looked up by id: bind sets it to the root view itself, so this field and getRoot return
   * the same ScrollView.
   */
  @NonNull
  public final ScrollView scrollView1;

  /**
   * Four Spinner references; bind only fetches them, so any adapter or selection has to be set by
   * the caller.
   */
  @NonNull
  public final Spinner spinnerprodGrupId;

  @NonNull
  public final Spinner spinnerprodImpId;

  @NonNull
  public final Spinner spinnerprodImpId2;

  @NonNull
  public final Spinner spinnerprodTipo;

  /**
   * Sixteen TableRow references, tableRow1 through tableRow16; holding a row lets a caller act on
   * a whole line of the form, for example with setVisibility, without touching each child.
   */
  @NonNull
  public final TableRow tableRow1;

  @NonNull
  public final TableRow tableRow10;

  @NonNull
  public final TableRow tableRow11;

  @NonNull
  public final TableRow tableRow12;

  @NonNull
  public final TableRow tableRow13;

  @NonNull
  public final TableRow tableRow14;

  @NonNull
  public final TableRow tableRow15;

  @NonNull
  public final TableRow tableRow16;

  @NonNull
  public final TableRow tableRow2;

  @NonNull
  public final TableRow tableRow3;

  @NonNull
  public final TableRow tableRow4;

  @NonNull
  public final TableRow tableRow5;

  @NonNull
  public final TableRow tableRow6;

  @NonNull
  public final TableRow tableRow7;

  @NonNull
  public final TableRow tableRow8;

  @NonNull
  public final TableRow tableRow9;

  /**
   * Thirteen TextView references, textViewVlUn through tvUnidade, resolved in bind after the table
   * rows and in the same order as they are declared here.
   */
  @NonNull
  public final TextView textViewVlUn;

  @NonNull
  public final TextView textviewQtdeEstoque;

  @NonNull
  public final TextView tvAliquota;

  @NonNull
  public final TextView tvCFOP;

  @NonNull
  public final TextView tvClassificacao;

  @NonNull
  public final TextView tvCodigo;

  @NonNull
  public final TextView tvDescricao;

  @NonNull
  public final TextView tvDetalhes;

  @NonNull
  public final TextView tvExpedicao;

  @NonNull
  public final TextView tvGrupo;

  @NonNull
  public final TextView tvLocalEstoque;

  @NonNull
  public final TextView tvNCM;

  @NonNull
  public final TextView tvUnidade;

  /**
   * Private, so bind is the only way to get an instance. Many parameters share a type, so swapping
   * two TableRow or TextView arguments would still compile but wire a field to the wrong view; the
   * argument order in bind's call must stay in step with this list.
   */
  private EditdlgProdutoBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox checkBoxprodAcrescimo, @NonNull CheckBox checkBoxprodAtivo,
      @NonNull CheckBox checkBoxprodBalanca, @NonNull CheckBox checkBoxprodDesconto,
      @NonNull CheckBox checkBoxprodFracionado, @NonNull CheckBox checkBoxprodPedePreco,
      @NonNull CheckBox checkBoxprodRequerModificador, @NonNull CheckBox checkBoxprodRequerQtde,
      @NonNull CheckBox checkBoxprodVendaRapida, @NonNull EditText edittextprodAliquota,
      @NonNull EditText edittextprodCEST, @NonNull EditText edittextprodCFOP,
      @NonNull EditText edittextprodCOFINS, @NonNull EditText edittextprodCodEan,
      @NonNull EditText edittextprodCodigo, @NonNull EditText edittextprodCstCsosn,
      @NonNull EditText edittextprodCstPisCofins, @NonNull EditText edittextprodDescCupom,
      @NonNull EditText edittextprodDescDetal, @NonNull EditText edittextprodLocalEstoque,
      @NonNull EditText edittextprodNCM, @NonNull EditText edittextprodPIS,
      @NonNull EditText edittextprodPreco, @NonNull EditText edittextprodUnidade,
      @NonNull TextView produtoLocalEstoque, @NonNull ScrollView scrollView1,
      @NonNull Spinner spinnerprodGrupId, @NonNull Spinner spinnerprodImpId,
      @NonNull Spinner spinnerprodImpId2, @NonNull Spinner spinnerprodTipo,
      @NonNull TableRow tableRow1, @NonNull TableRow tableRow10, @NonNull TableRow tableRow11,
      @NonNull TableRow tableRow12, @NonNull TableRow tableRow13, @NonNull TableRow tableRow14,
      @NonNull TableRow tableRow15, @NonNull TableRow tableRow16, @NonNull TableRow tableRow2,
      @NonNull TableRow tableRow3, @NonNull TableRow tableRow4, @NonNull TableRow tableRow5,
      @NonNull TableRow tableRow6, @NonNull TableRow tableRow7, @NonNull TableRow tableRow8,
      @NonNull TableRow tableRow9, @NonNull TextView textViewVlUn,
      @NonNull TextView textviewQtdeEstoque, @NonNull TextView tvAliquota, @NonNull TextView tvCFOP,
      @NonNull TextView tvClassificacao, @NonNull TextView tvCodigo, @NonNull TextView tvDescricao,
      @NonNull TextView tvDetalhes, @NonNull TextView tvExpedicao, @NonNull TextView tvGrupo,
      @NonNull TextView tvLocalEstoque, @NonNull TextView tvNCM, @NonNull TextView tvUnidade) {
    // Plain stores with no checks; the non-null guarantee comes from bind having tested every
    // lookup before calling in.
    this.rootView = rootView;
    this.checkBoxprodAcrescimo = checkBoxprodAcrescimo;
    this.checkBoxprodAtivo = checkBoxprodAtivo;
    this.checkBoxprodBalanca = checkBoxprodBalanca;
    this.checkBoxprodDesconto = checkBoxprodDesconto;
    this.checkBoxprodFracionado = checkBoxprodFracionado;
    this.checkBoxprodPedePreco = checkBoxprodPedePreco;
    this.checkBoxprodRequerModificador = checkBoxprodRequerModificador;
    this.checkBoxprodRequerQtde = checkBoxprodRequerQtde;
    this.checkBoxprodVendaRapida = checkBoxprodVendaRapida;
    this.edittextprodAliquota = edittextprodAliquota;
    this.edittextprodCEST = edittextprodCEST;
    this.edittextprodCFOP = edittextprodCFOP;
    this.edittextprodCOFINS = edittextprodCOFINS;
    this.edittextprodCodEan = edittextprodCodEan;
    this.edittextprodCodigo = edittextprodCodigo;
    this.edittextprodCstCsosn = edittextprodCstCsosn;
    this.edittextprodCstPisCofins = edittextprodCstPisCofins;
    this.edittextprodDescCupom = edittextprodDescCupom;
    this.edittextprodDescDetal = edittextprodDescDetal;
    this.edittextprodLocalEstoque = edittextprodLocalEstoque;
    this.edittextprodNCM = edittextprodNCM;
    this.edittextprodPIS = edittextprodPIS;
    this.edittextprodPreco = edittextprodPreco;
    this.edittextprodUnidade = edittextprodUnidade;
    this.produtoLocalEstoque = produtoLocalEstoque;
    this.scrollView1 = scrollView1;
    this.spinnerprodGrupId = spinnerprodGrupId;
    this.spinnerprodImpId = spinnerprodImpId;
    this.spinnerprodImpId2 = spinnerprodImpId2;
    this.spinnerprodTipo = spinnerprodTipo;
    this.tableRow1 = tableRow1;
    this.tableRow10 = tableRow10;
    this.tableRow11 = tableRow11;
    this.tableRow12 = tableRow12;
    this.tableRow13 = tableRow13;
    this.tableRow14 = tableRow14;
    this.tableRow15 = tableRow15;
    this.tableRow16 = tableRow16;
    this.tableRow2 = tableRow2;
    this.tableRow3 = tableRow3;
    this.tableRow4 = tableRow4;
    this.tableRow5 = tableRow5;
    this.tableRow6 = tableRow6;
    this.tableRow7 = tableRow7;
    this.tableRow8 = tableRow8;
    this.tableRow9 = tableRow9;
    this.textViewVlUn = textViewVlUn;
    this.textviewQtdeEstoque = textviewQtdeEstoque;
    this.tvAliquota = tvAliquota;
    this.tvCFOP = tvCFOP;
    this.tvClassificacao = tvClassificacao;
    this.tvCodigo = tvCodigo;
    this.tvDescricao = tvDescricao;
    this.tvDetalhes = tvDetalhes;
    this.tvExpedicao = tvExpedicao;
    this.tvGrupo = tvGrupo;
    this.tvLocalEstoque = tvLocalEstoque;
    this.tvNCM = tvNCM;
    this.tvUnidade = tvUnidade;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers can use scroll methods without a
   * cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; with a null parent, LayoutInflater does not apply
   * the layout_ attributes of the root element, so the container the caller later adds it to
   * decides its size.
   */
  @NonNull
  public static EditdlgProdutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the attach step calls
   * parent.addView directly and a null parent there throws NullPointerException.
   */
  @NonNull
  public static EditdlgProdutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false even when attaching: with true, LayoutInflater returns the parent
    // instead of the new root, and bind would then cast the parent and search the wrong tree.
    // Passing parent still lets the root's layout params be built for that parent type.
    View root = inflater.inflate(R.layout.editdlg_produto, parent, false);
    // Adding after inflating gives the same end state as inflating with attachToRoot true, while
    // root stays the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing id or a root that is not a ScrollView surfaces here as an exception from bind,
    // after root may already have been added to parent.
    return bind(root);
  }

  /**
   * Works on any existing view tree built from this layout; rootView must be a ScrollView and
   * contain every id checked below, otherwise it throws instead of returning a partly filled
   * object.
   */
  @NonNull
  public static EditdlgProdutoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first and then breaks out of this labelled block on a null result, so
    // after the block id names the first view that was not found. When all are found, the return
    // inside the block means the code after it never runs.
    missingId: {
      // Assigning id before the lookup is what lets the error path report which view was absent;
      // checks run in this fixed order, so if both checkBoxprod_ativo and tvGrupo were missing,
      // only checkBoxprod_ativo would be named.
      id = R.id.checkBoxprod_acrescimo;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants for
      // the id and returns null when none matches; the result type comes from the local variable,
      // so a view of another class with this id fails with ClassCastException rather than null.
      CheckBox checkBoxprodAcrescimo = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxprodAcrescimo == null) {
        break missingId;
      }

      id = R.id.checkBoxprod_ativo;
      CheckBox checkBoxprodAtivo = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxprodAtivo == null) {
        break missingId;
      }

      id = R.id.checkBoxprod_balanca;
      CheckBox checkBoxprodBalanca = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxprodBalanca == null) {
        break missingId;
      }

      id = R.id.checkBoxprod_desconto;
      CheckBox checkBoxprodDesconto = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxprodDesconto == null) {
        break missingId;
      }

      id = R.id.checkBoxprod_fracionado;
      CheckBox checkBoxprodFracionado = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxprodFracionado == null) {
        break missingId;
      }

      id = R.id.checkBoxprod_pede_preco;
      CheckBox checkBoxprodPedePreco = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxprodPedePreco == null) {
        break missingId;
      }

      id = R.id.checkBoxprod_requer_modificador;
      CheckBox checkBoxprodRequerModificador = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxprodRequerModificador == null) {
        break missingId;
      }

      id = R.id.checkBoxprod_requer_qtde;
      CheckBox checkBoxprodRequerQtde = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxprodRequerQtde == null) {
        break missingId;
      }

      id = R.id.checkBoxprod_venda_rapida;
      CheckBox checkBoxprodVendaRapida = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxprodVendaRapida == null) {
        break missingId;
      }

      id = R.id.edittextprod_aliquota;
      EditText edittextprodAliquota = ViewBindings.findChildViewById(rootView, id);
      if (edittextprodAliquota == null) {
        break missingId;
      }

      id = R.id.edittextprod_CEST;
      EditText edittextprodCEST = ViewBindings.findChildViewById(rootView, id);
      if (edittextprodCEST == null) {
        break missingId;
      }

      id = R.id.edittextprod_CFOP;
      EditText edittextprodCFOP = ViewBindings.findChildViewById(rootView, id);
      if (edittextprodCFOP == null) {
        break missingId;
      }

      id = R.id.edittextprod_COFINS;
      EditText edittextprodCOFINS = ViewBindings.findChildViewById(rootView, id);
      if (edittextprodCOFINS == null) {
        break missingId;
      }

      id = R.id.edittextprod_cod_ean;
      EditText edittextprodCodEan = ViewBindings.findChildViewById(rootView, id);
      if (edittextprodCodEan == null) {
        break missingId;
      }

      id = R.id.edittextprod_codigo;
      EditText edittextprodCodigo = ViewBindings.findChildViewById(rootView, id);
      if (edittextprodCodigo == null) {
        break missingId;
      }

      id = R.id.edittextprod_cst_csosn;
      EditText edittextprodCstCsosn = ViewBindings.findChildViewById(rootView, id);
      if (edittextprodCstCsosn == null) {
        break missingId;
      }

      id = R.id.edittextprod_cst_pis_cofins;
      EditText edittextprodCstPisCofins = ViewBindings.findChildViewById(rootView, id);
      if (edittextprodCstPisCofins == null) {
        break missingId;
      }

      id = R.id.edittextprod_desc_cupom;
      EditText edittextprodDescCupom = ViewBindings.findChildViewById(rootView, id);
      if (edittextprodDescCupom == null) {
        break missingId;
      }

      id = R.id.edittextprod_desc_detal;
      EditText edittextprodDescDetal = ViewBindings.findChildViewById(rootView, id);
      if (edittextprodDescDetal == null) {
        break missingId;
      }

      id = R.id.edittextprod_local_estoque;
      EditText edittextprodLocalEstoque = ViewBindings.findChildViewById(rootView, id);
      if (edittextprodLocalEstoque == null) {
        break missingId;
      }

      id = R.id.edittextprod_NCM;
      EditText edittextprodNCM = ViewBindings.findChildViewById(rootView, id);
      if (edittextprodNCM == null) {
        break missingId;
      }

      id = R.id.edittextprod_PIS;
      EditText edittextprodPIS = ViewBindings.findChildViewById(rootView, id);
      if (edittextprodPIS == null) {
        break missingId;
      }

      id = R.id.edittextprod_preco;
      EditText edittextprodPreco = ViewBindings.findChildViewById(rootView, id);
      if (edittextprodPreco == null) {
        break missingId;
      }

      id = R.id.edittextprod_unidade;
      EditText edittextprodUnidade = ViewBindings.findChildViewById(rootView, id);
      if (edittextprodUnidade == null) {
        break missingId;
      }

      // Expected as a TextView even though it sits among the EditText lookups; an EditText with
      // this id would also pass, since EditText extends TextView.
      id = R.id.produto_local_estoque;
      TextView produtoLocalEstoque = ViewBindings.findChildViewById(rootView, id);
      if (produtoLocalEstoque == null) {
        break missingId;
      }

      // The only view not found by id: the root is cast directly, so no null check is needed, and
      // a root of another class fails here with ClassCastException, once every lookup above has
      // succeeded.
      ScrollView scrollView1 = (ScrollView) rootView;

      // Lookups follow the string order of the field names, not the order of views on screen,
      // which is why the spinners come after the root cast.
      id = R.id.spinnerprod_grup_id;
      Spinner spinnerprodGrupId = ViewBindings.findChildViewById(rootView, id);
      if (spinnerprodGrupId == null) {
        break missingId;
      }

      id = R.id.spinnerprod_imp_id;
      Spinner spinnerprodImpId = ViewBindings.findChildViewById(rootView, id);
      if (spinnerprodImpId == null) {
        break missingId;
      }

      id = R.id.spinnerprod_imp_id2;
      Spinner spinnerprodImpId2 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerprodImpId2 == null) {
        break missingId;
      }

      id = R.id.spinnerprod_tipo;
      Spinner spinnerprodTipo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerprodTipo == null) {
        break missingId;
      }

      // String order puts tableRow10 through tableRow16 between tableRow1 and tableRow2; if
      // tableRow12 and tableRow3 were both missing, tableRow12 would be reported.
      id = R.id.tableRow1;
      TableRow tableRow1 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow1 == null) {
        break missingId;
      }

      id = R.id.tableRow10;
      TableRow tableRow10 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow10 == null) {
        break missingId;
      }

      id = R.id.tableRow11;
      TableRow tableRow11 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow11 == null) {
        break missingId;
      }

      id = R.id.tableRow12;
      TableRow tableRow12 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow12 == null) {
        break missingId;
      }

      id = R.id.tableRow13;
      TableRow tableRow13 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow13 == null) {
        break missingId;
      }

      id = R.id.tableRow14;
      TableRow tableRow14 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow14 == null) {
        break missingId;
      }

      id = R.id.tableRow15;
      TableRow tableRow15 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow15 == null) {
        break missingId;
      }

      id = R.id.tableRow16;
      TableRow tableRow16 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow16 == null) {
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

      id = R.id.tableRow5;
      TableRow tableRow5 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow5 == null) {
        break missingId;
      }

      id = R.id.tableRow6;
      TableRow tableRow6 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow6 == null) {
        break missingId;
      }

      id = R.id.tableRow7;
      TableRow tableRow7 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow7 == null) {
        break missingId;
      }

      id = R.id.tableRow8;
      TableRow tableRow8 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow8 == null) {
        break missingId;
      }

      id = R.id.tableRow9;
      TableRow tableRow9 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow9 == null) {
        break missingId;
      }

      // Uppercase sorts before lowercase in that string order, so textViewVlUn is checked before
      // textviewQtdeEstoque.
      id = R.id.textViewVl_Un;
      TextView textViewVlUn = ViewBindings.findChildViewById(rootView, id);
      if (textViewVlUn == null) {
        break missingId;
      }

      id = R.id.textviewQtdeEstoque;
      TextView textviewQtdeEstoque = ViewBindings.findChildViewById(rootView, id);
      if (textviewQtdeEstoque == null) {
        break missingId;
      }

      id = R.id.tvAliquota;
      TextView tvAliquota = ViewBindings.findChildViewById(rootView, id);
      if (tvAliquota == null) {
        break missingId;
      }

      id = R.id.tvCFOP;
      TextView tvCFOP = ViewBindings.findChildViewById(rootView, id);
      if (tvCFOP == null) {
        break missingId;
      }

      id = R.id.tvClassificacao;
      TextView tvClassificacao = ViewBindings.findChildViewById(rootView, id);
      if (tvClassificacao == null) {
        break missingId;
      }

      id = R.id.tvCodigo;
      TextView tvCodigo = ViewBindings.findChildViewById(rootView, id);
      if (tvCodigo == null) {
        break missingId;
      }

      id = R.id.tvDescricao;
      TextView tvDescricao = ViewBindings.findChildViewById(rootView, id);
      if (tvDescricao == null) {
        break missingId;
      }

      id = R.id.tvDetalhes;
      TextView tvDetalhes = ViewBindings.findChildViewById(rootView, id);
      if (tvDetalhes == null) {
        break missingId;
      }

      id = R.id.tvExpedicao;
      TextView tvExpedicao = ViewBindings.findChildViewById(rootView, id);
      if (tvExpedicao == null) {
        break missingId;
      }

      id = R.id.tvGrupo;
      TextView tvGrupo = ViewBindings.findChildViewById(rootView, id);
      if (tvGrupo == null) {
        break missingId;
      }

      id = R.id.tvLocalEstoque;
      TextView tvLocalEstoque = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalEstoque == null) {
        break missingId;
      }

      id = R.id.tvNCM;
      TextView tvNCM = ViewBindings.findChildViewById(rootView, id);
      if (tvNCM == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all the ids checked above were found under
      // rootView.
      id = R.id.tvUnidade;
      TextView tvUnidade = ViewBindings.findChildViewById(rootView, id);
      if (tvUnidade == null) {
        break missingId;
      }

      // Repeats the ScrollView cast already done for scrollView1, so the private rootView field
      // and the public scrollView1 field hold the same object.
      return new EditdlgProdutoBinding((ScrollView) rootView, checkBoxprodAcrescimo,
          checkBoxprodAtivo, checkBoxprodBalanca, checkBoxprodDesconto, checkBoxprodFracionado,
          checkBoxprodPedePreco, checkBoxprodRequerModificador, checkBoxprodRequerQtde,
          checkBoxprodVendaRapida, edittextprodAliquota, edittextprodCEST, edittextprodCFOP,
          edittextprodCOFINS, edittextprodCodEan, edittextprodCodigo, edittextprodCstCsosn,
          edittextprodCstPisCofins, edittextprodDescCupom, edittextprodDescDetal,
          edittextprodLocalEstoque, edittextprodNCM, edittextprodPIS, edittextprodPreco,
          edittextprodUnidade, produtoLocalEstoque, scrollView1, spinnerprodGrupId,
          spinnerprodImpId, spinnerprodImpId2, spinnerprodTipo, tableRow1, tableRow10, tableRow11,
          tableRow12, tableRow13, tableRow14, tableRow15, tableRow16, tableRow2, tableRow3,
          tableRow4, tableRow5, tableRow6, tableRow7, tableRow8, tableRow9, textViewVlUn,
          textviewQtdeEstoque, tvAliquota, tvCFOP, tvClassificacao, tvCodigo, tvDescricao,
          tvDetalhes, tvExpedicao, tvGrupo, tvLocalEstoque, tvNCM, tvUnidade);
    }
    // Reached only through a break, with id still set to the failed lookup; getResourceName turns
    // it into the full package:type/entry form, for example ending in id/tvGrupo if that lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so a caller that wants to recover from a layout lacking
    // one of these views must catch that type; no binding object exists afterwards.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
