/*
 * Holds typed references to the buttons, table rows and divider view of the configura layout, so
 * callers reach them through one object instead of repeated lookups. The inflate methods inflate
 * the layout and hand its root to bind, or a caller can pass an already inflated tree straight to
 * bind. bind looks up every required id in a fixed order and either builds the binding or throws,
 * so any instance that exists has every field non-null. The fields are final and set once by the
 * private constructor, and getRoot exposes the ScrollView at the top of the tree.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class ConfiguraBinding implements ViewBinding {
  /**
   * The top view passed to bind; bind casts it to ScrollView, so a layout whose root is another
   * type fails with ClassCastException instead of producing a binding.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnConfiguraBackup;

  @NonNull
  public final Button btnConfiguraCatraca;

  @NonNull
  public final Button btnConfiguraDetalhesFiscais;

  @NonNull
  public final Button btnConfiguraImpressoras;

  @NonNull
  public final Button btnConfiguraParametros;

  @NonNull
  public final Button btnConfiguraParametrosNew;

  @NonNull
  public final Button btnConfiguraPesquisaRede;

  @NonNull
  public final Button btnConfiguraRegistroNovo;

  @NonNull
  public final Button btnConfiguraRestore;

  @NonNull
  public final Button btnConfiguraTurnos;

  @NonNull
  public final Button btnManutencaoDatabase;

  /**
   * Same object as rootView: bind fills it from the cast root rather than searching for an id.
   */
  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TableRow tableRow1;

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
  public final TableRow tableRowCommandFlow;

  @NonNull
  public final TableRow tableRowNew;

  @NonNull
  public final View viewLineCommand;

  private ConfiguraBinding(@NonNull ScrollView rootView, @NonNull Button btnConfiguraBackup,
      @NonNull Button btnConfiguraCatraca, @NonNull Button btnConfiguraDetalhesFiscais,
      @NonNull Button btnConfiguraImpressoras, @NonNull Button btnConfiguraParametros,
      @NonNull Button btnConfiguraParametrosNew, @NonNull Button btnConfiguraPesquisaRede,
      @NonNull Button btnConfiguraRegistroNovo, @NonNull Button btnConfiguraRestore,
      @NonNull Button btnConfiguraTurnos, @NonNull Button btnManutencaoDatabase,
      @NonNull ScrollView scrollView1, @NonNull TableRow tableRow1, @NonNull TableRow tableRow2,
      @NonNull TableRow tableRow3, @NonNull TableRow tableRow4, @NonNull TableRow tableRow5,
      @NonNull TableRow tableRow6, @NonNull TableRow tableRowCommandFlow,
      @NonNull TableRow tableRowNew, @NonNull View viewLineCommand) {
    this.rootView = rootView;
    this.btnConfiguraBackup = btnConfiguraBackup;
    this.btnConfiguraCatraca = btnConfiguraCatraca;
    this.btnConfiguraDetalhesFiscais = btnConfiguraDetalhesFiscais;
    this.btnConfiguraImpressoras = btnConfiguraImpressoras;
    this.btnConfiguraParametros = btnConfiguraParametros;
    this.btnConfiguraParametrosNew = btnConfiguraParametrosNew;
    this.btnConfiguraPesquisaRede = btnConfiguraPesquisaRede;
    this.btnConfiguraRegistroNovo = btnConfiguraRegistroNovo;
    this.btnConfiguraRestore = btnConfiguraRestore;
    this.btnConfiguraTurnos = btnConfiguraTurnos;
    this.btnManutencaoDatabase = btnManutencaoDatabase;
    this.scrollView1 = scrollView1;
    this.tableRow1 = tableRow1;
    this.tableRow2 = tableRow2;
    this.tableRow3 = tableRow3;
    this.tableRow4 = tableRow4;
    this.tableRow5 = tableRow5;
    this.tableRow6 = tableRow6;
    this.tableRowCommandFlow = tableRowCommandFlow;
    this.tableRowNew = tableRowNew;
    this.viewLineCommand = viewLineCommand;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfiguraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params and the view
    // is not attached anywhere; the caller must add getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfiguraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false, so the inflater uses parent only to build the root's
    // layout params and returns the inflated view itself rather than the parent.
    View root = inflater.inflate(R.layout.configura, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if an id is missing the exception is thrown while the root is
    // already inside parent.
    return bind(root);
  }

  /**
   * Example: if btn_configura_catraca is absent, the backup button is found, then id holds
   * R.id.btn_configura_catraca when the block is left. getResourceName turns it into a name of the
   * form package:id/btn_configura_catraca, and the exception message ends with that name. Views
   * after it in the order below are never searched for.
   */
  @NonNull
  public static ConfiguraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of the assignments below decides which id is reported when several views are
    // missing: only the first in this order.
    missingId: {
      id = R.id.btn_configura_backup;
      Button btnConfiguraBackup = ViewBindings.findChildViewById(rootView, id);
      if (btnConfiguraBackup == null) {
        break missingId;
      }

      id = R.id.btn_configura_catraca;
      Button btnConfiguraCatraca = ViewBindings.findChildViewById(rootView, id);
      if (btnConfiguraCatraca == null) {
        break missingId;
      }

      id = R.id.btn_configura_detalhes_fiscais;
      Button btnConfiguraDetalhesFiscais = ViewBindings.findChildViewById(rootView, id);
      if (btnConfiguraDetalhesFiscais == null) {
        break missingId;
      }

      id = R.id.btn_configura_impressoras;
      Button btnConfiguraImpressoras = ViewBindings.findChildViewById(rootView, id);
      if (btnConfiguraImpressoras == null) {
        break missingId;
      }

      id = R.id.btn_configura_parametros;
      Button btnConfiguraParametros = ViewBindings.findChildViewById(rootView, id);
      if (btnConfiguraParametros == null) {
        break missingId;
      }

      id = R.id.btn_configura_parametros_new;
      Button btnConfiguraParametrosNew = ViewBindings.findChildViewById(rootView, id);
      if (btnConfiguraParametrosNew == null) {
        break missingId;
      }

      id = R.id.btn_configura_pesquisa_rede;
      Button btnConfiguraPesquisaRede = ViewBindings.findChildViewById(rootView, id);
      if (btnConfiguraPesquisaRede == null) {
        break missingId;
      }

      id = R.id.btn_configura_registro_novo;
      Button btnConfiguraRegistroNovo = ViewBindings.findChildViewById(rootView, id);
      if (btnConfiguraRegistroNovo == null) {
        break missingId;
      }

      id = R.id.btn_configura_restore;
      Button btnConfiguraRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnConfiguraRestore == null) {
        break missingId;
      }

      id = R.id.btn_configura_turnos;
      Button btnConfiguraTurnos = ViewBindings.findChildViewById(rootView, id);
      if (btnConfiguraTurnos == null) {
        break missingId;
      }

      id = R.id.btn_manutencao_database;
      Button btnManutencaoDatabase = ViewBindings.findChildViewById(rootView, id);
      if (btnManutencaoDatabase == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself becomes the scroll view field, so this
      // step cannot leave the block.
      ScrollView scrollView1 = (ScrollView) rootView;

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

      id = R.id.tableRowCommandFlow;
      TableRow tableRowCommandFlow = ViewBindings.findChildViewById(rootView, id);
      if (tableRowCommandFlow == null) {
        break missingId;
      }

      id = R.id.tableRowNew;
      TableRow tableRowNew = ViewBindings.findChildViewById(rootView, id);
      if (tableRowNew == null) {
        break missingId;
      }

      // Typed as plain View, so a view of any class with this id satisfies the binding.
      id = R.id.view_line_command;
      View viewLineCommand = ViewBindings.findChildViewById(rootView, id);
      if (viewLineCommand == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and scrollView1 end up as the
      // same instance.
      return new ConfiguraBinding((ScrollView) rootView, btnConfiguraBackup, btnConfiguraCatraca,
          btnConfiguraDetalhesFiscais, btnConfiguraImpressoras, btnConfiguraParametros,
          btnConfiguraParametrosNew, btnConfiguraPesquisaRede, btnConfiguraRegistroNovo,
          btnConfiguraRestore, btnConfiguraTurnos, btnManutencaoDatabase, scrollView1, tableRow1,
          tableRow2, tableRow3, tableRow4, tableRow5, tableRow6, tableRowCommandFlow, tableRowNew,
          viewLineCommand);
    }
    // Reached only through a break; getResourceName converts the numeric id that was stored last
    // back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to catch it; binding fails as
    // soon as one required view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
