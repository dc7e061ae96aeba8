/*
 * Binds the editdlg_impressao layout, whose root is a ScrollView, to its checkboxes, edit texts
 * and text views, all held as non-null final fields. inflate creates the tree and passes the root
 * to bind. bind resolves each child id in a fixed order and constructs the binding only after
 * every lookup succeeds; the first id not found is reported through a NullPointerException.
 * scrollView1 is not a child lookup but the root itself, so it and getRoot() return the same
 * object. No field changes after construction, and a binding stays tied to the one tree it was
 * built from.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class EditdlgImpressaoBinding implements ViewBinding {
  /**
   * Same object as scrollView1. getRoot returns it for the caller to place into a view hierarchy.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox checkBoximpAtivo;

  @NonNull
  public final CheckBox checkBoximpVale;

  @NonNull
  public final CheckBox checkboximpressoraCortar;

  @NonNull
  public final CheckBox checkboximpressoraGaveta;

  @NonNull
  public final TextView cliEmail;

  @NonNull
  public final TextView cliFone1;

  @NonNull
  public final EditText edittextimpCabecalho;

  @NonNull
  public final EditText edittextimpFonte;

  @NonNull
  public final EditText edittextimpIp;

  @NonNull
  public final EditText edittextimpModelo;

  @NonNull
  public final EditText edittextimpNome;

  @NonNull
  public final EditText edittextimpPort;

  /**
   * Although the name starts with edittext, both this field and its lookup use TextView, so only
   * TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView edittextprodQtde;

  @NonNull
  public final TextView produtoLocalEstoque;

  /**
   * Not found by id: bind assigns the cast root here, so this is the top-level view and not a
   * descendant.
   */
  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView txtCliNome;

  @NonNull
  public final TextView vendaProdCodigo;

  private EditdlgImpressaoBinding(@NonNull ScrollView rootView, @NonNull CheckBox checkBoximpAtivo,
      @NonNull CheckBox checkBoximpVale, @NonNull CheckBox checkboximpressoraCortar,
      @NonNull CheckBox checkboximpressoraGaveta, @NonNull TextView cliEmail,
      @NonNull TextView cliFone1, @NonNull EditText edittextimpCabecalho,
      @NonNull EditText edittextimpFonte, @NonNull EditText edittextimpIp,
      @NonNull EditText edittextimpModelo, @NonNull EditText edittextimpNome,
      @NonNull EditText edittextimpPort, @NonNull TextView edittextprodQtde,
      @NonNull TextView produtoLocalEstoque, @NonNull ScrollView scrollView1,
      @NonNull TextView txtCliNome, @NonNull TextView vendaProdCodigo) {
    this.rootView = rootView;
    this.checkBoximpAtivo = checkBoximpAtivo;
    this.checkBoximpVale = checkBoximpVale;
    this.checkboximpressoraCortar = checkboximpressoraCortar;
    this.checkboximpressoraGaveta = checkboximpressoraGaveta;
    this.cliEmail = cliEmail;
    this.cliFone1 = cliFone1;
    this.edittextimpCabecalho = edittextimpCabecalho;
    this.edittextimpFonte = edittextimpFonte;
    this.edittextimpIp = edittextimpIp;
    this.edittextimpModelo = edittextimpModelo;
    this.edittextimpNome = edittextimpNome;
    this.edittextimpPort = edittextimpPort;
    this.edittextprodQtde = edittextprodQtde;
    this.produtoLocalEstoque = produtoLocalEstoque;
    this.scrollView1 = scrollView1;
    this.txtCliNome = txtCliNome;
    this.vendaProdCodigo = vendaProdCodigo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditdlgImpressaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditdlgImpressaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the ScrollView root bind expects.
    // With attachToParent true, the root is added afterwards and parent must not be null.
    View root = inflater.inflate(R.layout.editdlg_impressao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a tree inflated by other means, provided its root is a ScrollView and every id
   * below exists among the views under rootView.
   */
  @NonNull
  public static EditdlgImpressaoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported below.
    int id;
    missingId: {
      // Example: if checkBoximp_vale were absent, this first lookup would succeed and the next
      // would return null. The block is then left with id set to R.id.checkBoximp_vale, and no
      // further ids are examined.
      id = R.id.checkBoximp_ativo;
      CheckBox checkBoximpAtivo = ViewBindings.findChildViewById(rootView, id);
      if (checkBoximpAtivo == null) {
        break missingId;
      }

      id = R.id.checkBoximp_vale;
      CheckBox checkBoximpVale = ViewBindings.findChildViewById(rootView, id);
      if (checkBoximpVale == null) {
        break missingId;
      }

      id = R.id.checkboximpressora_cortar;
      CheckBox checkboximpressoraCortar = ViewBindings.findChildViewById(rootView, id);
      if (checkboximpressoraCortar == null) {
        break missingId;
      }

      id = R.id.checkboximpressora_gaveta;
      CheckBox checkboximpressoraGaveta = ViewBindings.findChildViewById(rootView, id);
      if (checkboximpressoraGaveta == null) {
        break missingId;
      }

      id = R.id.cli_email;
      TextView cliEmail = ViewBindings.findChildViewById(rootView, id);
      if (cliEmail == null) {
        break missingId;
      }

      id = R.id.cli_fone1;
      TextView cliFone1 = ViewBindings.findChildViewById(rootView, id);
      if (cliFone1 == null) {
        break missingId;
      }

      id = R.id.edittextimp_cabecalho;
      EditText edittextimpCabecalho = ViewBindings.findChildViewById(rootView, id);
      if (edittextimpCabecalho == null) {
        break missingId;
      }

      id = R.id.edittextimp_fonte;
      EditText edittextimpFonte = ViewBindings.findChildViewById(rootView, id);
      if (edittextimpFonte == null) {
        break missingId;
      }

      id = R.id.edittextimp_ip;
      EditText edittextimpIp = ViewBindings.findChildViewById(rootView, id);
      if (edittextimpIp == null) {
        break missingId;
      }

      id = R.id.edittextimp_modelo;
      EditText edittextimpModelo = ViewBindings.findChildViewById(rootView, id);
      if (edittextimpModelo == null) {
        break missingId;
      }

      id = R.id.edittextimp_nome;
      EditText edittextimpNome = ViewBindings.findChildViewById(rootView, id);
      if (edittextimpNome == null) {
        break missingId;
      }

      id = R.id.edittextimp_port;
      EditText edittextimpPort = ViewBindings.findChildViewById(rootView, id);
      if (edittextimpPort == null) {
        break missingId;
      }

      id = R.id.edittextprod_qtde;
      TextView edittextprodQtde = ViewBindings.findChildViewById(rootView, id);
      if (edittextprodQtde == null) {
        break missingId;
      }

      id = R.id.produto_local_estoque;
      TextView produtoLocalEstoque = ViewBindings.findChildViewById(rootView, id);
      if (produtoLocalEstoque == null) {
        break missingId;
      }

      // This cast runs between lookups. A root that is not a ScrollView throws ClassCastException
      // here only if the fourteen earlier ids were all found; otherwise the missing-id exception
      // comes first.
      ScrollView scrollView1 = (ScrollView) rootView;

      id = R.id.txtCli_nome;
      TextView txtCliNome = ViewBindings.findChildViewById(rootView, id);
      if (txtCliNome == null) {
        break missingId;
      }

      id = R.id.venda_prod_codigo;
      TextView vendaProdCodigo = ViewBindings.findChildViewById(rootView, id);
      if (vendaProdCodigo == null) {
        break missingId;
      }

      // rootView is cast again for the root argument. The scrollView1 cast has already succeeded
      // by this point, so both arguments refer to the same ScrollView.
      return new EditdlgImpressaoBinding((ScrollView) rootView, checkBoximpAtivo, checkBoximpVale,
          checkboximpressoraCortar, checkboximpressoraGaveta, cliEmail, cliFone1,
          edittextimpCabecalho, edittextimpFonte, edittextimpIp, edittextimpModelo,
          edittextimpNome, edittextimpPort, edittextprodQtde, produtoLocalEstoque, scrollView1,
          txtCliNome, vendaProdCodigo);
    }
    // Reached only by a break from the labeled block. id then holds the last id assigned, which is
    // the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no partly bound instance reaches callers of inflate
    // or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
