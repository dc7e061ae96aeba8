/*
 * Holds typed references to the registro layout, whose root is a ScrollView. It exposes 23 public
 * fields: text views, a button, a checkbox, six edit fields and six table rows. Both inflate
 * overloads build the tree and pass it to bind. bind checks the 22 children it looks up, one at a
 * time in declaration order, and calls the private constructor only when all are present. The
 * first missing id aborts the remaining lookups and raises an error naming that id. Every field is
 * final and set once, so a binding never points at a partly found layout.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class RegistroBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView Informe;

  @NonNull
  public final TextView TextView20;

  @NonNull
  public final Button buttonRegistrarAgora;

  @NonNull
  public final CheckBox checkBoxcfgIntegrado;

  @NonNull
  public final EditText edittextcfgEmpresaId;

  @NonNull
  public final EditText edittextcfgEmpresaNome;

  @NonNull
  public final EditText edittextcfgLojaId;

  @NonNull
  public final EditText edittextcfgLojaNome;

  @NonNull
  public final EditText edittextcfgSenhaWebService;

  @NonNull
  public final EditText edittextcfgTerminalMac;

  @NonNull
  public final TextView impressoraId;

  @NonNull
  public final TextView impressoraIp;

  @NonNull
  public final TextView impressoraNome;

  /**
   * Not looked up by id. bind fills it with the cast root, so it and getRoot always refer to one
   * view.
   */
  @NonNull
  public final ScrollView scrollView1;

  /**
   * Row references are kept for callers that show, hide or style whole rows. Each must exist
   * somewhere under the root, or bind fails.
   */
  @NonNull
  public final TableRow tableRow1;

  @NonNull
  public final TableRow tableRow10;

  @NonNull
  public final TableRow tableRow2;

  @NonNull
  public final TableRow tableRow3;

  @NonNull
  public final TableRow tableRow4;

  @NonNull
  public final TableRow tableRow5;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView vendaProdCodigo;

  @NonNull
  public final TextView vendaProdTotal;

  private RegistroBinding(@NonNull ScrollView rootView, @NonNull TextView Informe,
      @NonNull TextView TextView20, @NonNull Button buttonRegistrarAgora,
      @NonNull CheckBox checkBoxcfgIntegrado, @NonNull EditText edittextcfgEmpresaId,
      @NonNull EditText edittextcfgEmpresaNome, @NonNull EditText edittextcfgLojaId,
      @NonNull EditText edittextcfgLojaNome, @NonNull EditText edittextcfgSenhaWebService,
      @NonNull EditText edittextcfgTerminalMac, @NonNull TextView impressoraId,
      @NonNull TextView impressoraIp, @NonNull TextView impressoraNome,
      @NonNull ScrollView scrollView1, @NonNull TableRow tableRow1, @NonNull TableRow tableRow10,
      @NonNull TableRow tableRow2, @NonNull TableRow tableRow3, @NonNull TableRow tableRow4,
      @NonNull TableRow tableRow5, @NonNull TextView textView2, @NonNull TextView vendaProdCodigo,
      @NonNull TextView vendaProdTotal) {
    this.rootView = rootView;
    this.Informe = Informe;
    this.TextView20 = TextView20;
    this.buttonRegistrarAgora = buttonRegistrarAgora;
    this.checkBoxcfgIntegrado = checkBoxcfgIntegrado;
    this.edittextcfgEmpresaId = edittextcfgEmpresaId;
    this.edittextcfgEmpresaNome = edittextcfgEmpresaNome;
    this.edittextcfgLojaId = edittextcfgLojaId;
    this.edittextcfgLojaNome = edittextcfgLojaNome;
    this.edittextcfgSenhaWebService = edittextcfgSenhaWebService;
    this.edittextcfgTerminalMac = edittextcfgTerminalMac;
    this.impressoraId = impressoraId;
    this.impressoraIp = impressoraIp;
    this.impressoraNome = impressoraNome;
    this.scrollView1 = scrollView1;
    this.tableRow1 = tableRow1;
    this.tableRow10 = tableRow10;
    this.tableRow2 = tableRow2;
    this.tableRow3 = tableRow3;
    this.tableRow4 = tableRow4;
    this.tableRow5 = tableRow5;
    this.textView2 = textView2;
    this.vendaProdCodigo = vendaProdCodigo;
    this.vendaProdTotal = vendaProdTotal;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistroBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so the parent supplies layout parameters without the
    // root being added twice. attachToParent true with a null parent throws a NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.registro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistroBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // id is set before each lookup so that a break leaves it naming the view that failed. For
    // example, if the first 15 lookups succeed and tableRow3 is absent, id holds R.id.tableRow3
    // when the block exits, and the views after it are never checked.
    missingId: {
      id = R.id.Informe;
      TextView Informe = ViewBindings.findChildViewById(rootView, id);
      if (Informe == null) {
        break missingId;
      }

      id = R.id.TextView20;
      TextView TextView20 = ViewBindings.findChildViewById(rootView, id);
      if (TextView20 == null) {
        break missingId;
      }

      id = R.id.button_RegistrarAgora;
      Button buttonRegistrarAgora = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegistrarAgora == null) {
        break missingId;
      }

      id = R.id.checkBoxcfg_integrado;
      CheckBox checkBoxcfgIntegrado = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxcfgIntegrado == null) {
        break missingId;
      }

      id = R.id.edittextcfg_empresa_id;
      EditText edittextcfgEmpresaId = ViewBindings.findChildViewById(rootView, id);
      if (edittextcfgEmpresaId == null) {
        break missingId;
      }

      id = R.id.edittextcfg_empresa_nome;
      EditText edittextcfgEmpresaNome = ViewBindings.findChildViewById(rootView, id);
      if (edittextcfgEmpresaNome == null) {
        break missingId;
      }

      id = R.id.edittextcfg_loja_id;
      EditText edittextcfgLojaId = ViewBindings.findChildViewById(rootView, id);
      if (edittextcfgLojaId == null) {
        break missingId;
      }

      id = R.id.edittextcfg_loja_nome;
      EditText edittextcfgLojaNome = ViewBindings.findChildViewById(rootView, id);
      if (edittextcfgLojaNome == null) {
        break missingId;
      }

      id = R.id.edittextcfg_senha_webService;
      EditText edittextcfgSenhaWebService = ViewBindings.findChildViewById(rootView, id);
      if (edittextcfgSenhaWebService == null) {
        break missingId;
      }

      id = R.id.edittextcfg_terminal_mac;
      EditText edittextcfgTerminalMac = ViewBindings.findChildViewById(rootView, id);
      if (edittextcfgTerminalMac == null) {
        break missingId;
      }

      id = R.id.impressora_id;
      TextView impressoraId = ViewBindings.findChildViewById(rootView, id);
      if (impressoraId == null) {
        break missingId;
      }

      id = R.id.impressora_ip;
      TextView impressoraIp = ViewBindings.findChildViewById(rootView, id);
      if (impressoraIp == null) {
        break missingId;
      }

      id = R.id.impressora_nome;
      TextView impressoraNome = ViewBindings.findChildViewById(rootView, id);
      if (impressoraNome == null) {
        break missingId;
      }

      // No lookup here, so id keeps the value from impressora_nome. If the root is not a
      // ScrollView, this cast throws a ClassCastException instead of the missing-view error. The
      // table rows and later views are then left unchecked.
      ScrollView scrollView1 = (ScrollView) rootView;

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

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.venda_prod_codigo;
      TextView vendaProdCodigo = ViewBindings.findChildViewById(rootView, id);
      if (vendaProdCodigo == null) {
        break missingId;
      }

      id = R.id.venda_prod_total;
      TextView vendaProdTotal = ViewBindings.findChildViewById(rootView, id);
      if (vendaProdTotal == null) {
        break missingId;
      }

      // The root is cast again and passed both as rootView and as scrollView1. By this point all
      // 22 lookups have succeeded.
      return new RegistroBinding((ScrollView) rootView, Informe, TextView20, buttonRegistrarAgora,
          checkBoxcfgIntegrado, edittextcfgEmpresaId, edittextcfgEmpresaNome, edittextcfgLojaId,
          edittextcfgLojaNome, edittextcfgSenhaWebService, edittextcfgTerminalMac, impressoraId,
          impressoraIp, impressoraNome, scrollView1, tableRow1, tableRow10, tableRow2, tableRow3,
          tableRow4, tableRow5, textView2, vendaProdCodigo, vendaProdTotal);
    }
    // getResourceName turns the numeric id into a full package:type/entry name, so the message
    // names the first missing view, not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
