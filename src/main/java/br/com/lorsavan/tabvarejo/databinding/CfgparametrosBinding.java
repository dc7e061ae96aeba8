/*
 * Holds typed references to the views of the cfgparametros layout, so callers reach each widget
 * through a field instead of their own lookups. An instance comes from one of the inflate
 * overloads, which inflate R.layout.cfgparametros and hand the root to bind, or from calling bind
 * directly on a hierarchy already inflated from that layout. bind looks up every id in a fixed
 * order, stops at the first one it cannot find, and throws a NullPointerException naming it. Only
 * when all ids are found does bind call the private constructor, which stores each view in a final
 * field. The binding refers to the live views of that hierarchy and holds no copies of them.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.design.SwitchButton;

public final class CfgparametrosBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, private and exposed only through getRoot. bind casts the view it
   * receives to LinearLayout, so a layout whose root element is any other type fails in bind with
   * ClassCastException before any field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field here, this is final and assigned once by the private constructor.
   * It always points at the view bind found for the matching R.id and is never refreshed, so
   * rebuilding the hierarchy needs a new binding.
   */
  @NonNull
  public final Button buttonLabelPrinterSelfTest;

  /**
   * Looked up under R.id.buttonLimpaGNe, whose entry name matches the field exactly. Renaming the
   * id in the layout without renaming it here leaves R.id.buttonLimpaGNe undefined, and this class
   * stops compiling.
   */
  @NonNull
  public final Button buttonLimpaGNe;

  @NonNull
  public final Button buttonSearchCompartilhador;

  @NonNull
  public final Button buttonTesteDispositivos;

  /**
   * This is the last of the Button fields. bind searches for all of them before any CheckBox, so
   * when several views are missing at once, the error names a Button first.
   */
  @NonNull
  public final Button buttonTesteWebService;

  /**
   * Comes from the layout id cbcfg_auto_servico_touch. The field name drops each underscore and
   * capitalises the letter after it, so search the layout for the snake_case form when tracing
   * this field.
   */
  @NonNull
  public final CheckBox cbcfgAutoServicoTouch;

  /**
   * Comes from cbtaxa_balcao. This is one of three CheckBoxes with the cbtaxa_ prefix, and bind
   * looks each one up separately, so a layout that drops any one of them fails the whole bind.
   */
  @NonNull
  public final CheckBox cbtaxaBalcao;

  @NonNull
  public final CheckBox cbtaxaEntrega;

  @NonNull
  public final CheckBox cbtaxaTicket;

  /**
   * Comes from cbtef_balcao_ativo. Together with cbtefEntregaAtivo and cbtefTicketAtivo it forms
   * the cbtef_ group, and each is required independently by bind.
   */
  @NonNull
  public final CheckBox cbtefBalcaoAtivo;

  @NonNull
  public final CheckBox cbtefEntregaAtivo;

  @NonNull
  public final CheckBox cbtefTicketAtivo;

  /**
   * Comes from cbvia_cliente_tef_ativo. Only underscores are turned into capitals, so the field
   * keeps the lowercase cbvia prefix exactly as the id spells it.
   */
  @NonNull
  public final CheckBox cbviaClienteTefAtivo;

  /**
   * Comes from checkBoxcfg_eh_servidor. The part before the first underscore keeps its original
   * mixed case, and only the letters after underscores are raised, giving checkBoxcfgEhServidor.
   */
  @NonNull
  public final CheckBox checkBoxcfgEhServidor;

  /**
   * This is the last CheckBox field. If a view with id checkBoxcfg_identifica_obrigatorio exists
   * but is not a CheckBox or a subclass of it, bind throws ClassCastException instead of reporting
   * it as missing.
   */
  @NonNull
  public final CheckBox checkBoxcfgIdentificaObrigatorio;

  /**
   * The id editText1 matches the field name. The EditText fields begin here, and every one of them
   * must exist somewhere below the root for bind to succeed.
   */
  @NonNull
  public final EditText editText1;

  /**
   * Comes from editTextAutoServico, written in camelCase in the layout. It does not follow the
   * edittextcfg_ naming used by the fields that come after it.
   */
  @NonNull
  public final EditText editTextAutoServico;

  /**
   * Comes from edittextcfg_balanca_pareamento. The fields that follow all drop the underscores of
   * their edittextcfg_ ids in the same way.
   */
  @NonNull
  public final EditText edittextcfgBalancaPareamento;

  @NonNull
  public final EditText edittextcfgCabecalho;

  @NonNull
  public final EditText edittextcfgDescMaxConta;

  @NonNull
  public final EditText edittextcfgDescMaxItem;

  @NonNull
  public final EditText edittextcfgFiscalDocTimeout;

  /**
   * Comes from edittextcfg_ip_servidor. Like every binding field, it gives direct access to the
   * widget, and the value is read from the widget itself whenever it is needed, never cached here.
   */
  @NonNull
  public final EditText edittextcfgIpServidor;

  /**
   * Comes from edittextcfg_label_printer_ip. It sits next to edittextcfgLabelPrinterPort, which
   * comes from edittextcfg_label_printer_port, and each is checked on its own in bind.
   */
  @NonNull
  public final EditText edittextcfgLabelPrinterIp;

  @NonNull
  public final EditText edittextcfgLabelPrinterPort;

  /**
   * Comes from edittextcfg_nfce_nu_inicial. The letters after each underscore are capitalised,
   * giving the Nfce and NuInicial parts of the name.
   */
  @NonNull
  public final EditText edittextcfgNfceNuInicial;

  @NonNull
  public final EditText edittextcfgNfseNuInicial;

  /**
   * Comes from edittextcfg_printer_log_cache. It is required by bind just like the others.
   */
  @NonNull
  public final EditText edittextcfgPrinterLogCache;

  @NonNull
  public final EditText edittextcfgRodape;

  /**
   * Comes from edittextcfg_sat_ip and pairs with the label textViewSatIp. Each of the two is
   * looked up separately, in alphabetical position among the ids.
   */
  @NonNull
  public final EditText edittextcfgSatIp;

  @NonNull
  public final EditText edittextcfgTaxa;

  @NonNull
  public final EditText edittextcfgTaxaEntrega;

  /**
   * Comes from edittextcfg_tef_bluetooth. This is the first of five EditTexts whose ids start with
   * edittextcfg_tef_, and bind looks them up one after another.
   */
  @NonNull
  public final EditText edittextcfgTefBluetooth;

  @NonNull
  public final EditText edittextcfgTefNumeroEmpresa;

  @NonNull
  public final EditText edittextcfgTefProbePix;

  @NonNull
  public final EditText edittextcfgTefServidor;

  /**
   * Comes from edittextcfg_tef_servidor_ip, which is separate from edittextcfg_tef_servidor above.
   * These are two different ids, so each needs its own element in the layout.
   */
  @NonNull
  public final EditText edittextcfgTefServidorIp;

  /**
   * The id imageView0 matches the field name. This is the only ImageView field.
   */
  @NonNull
  public final ImageView imageView0;

  /**
   * Comes from layout_tef_ativo. The field is typed LinearLayout, so the layout element with this
   * id must be a LinearLayout or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutTefAtivo;

  @NonNull
  public final LinearLayout layoutTefViaImpressao;

  /**
   * Comes from ll_tef. It is one of three LinearLayout fields besides the root, and bind finds it
   * by id like any leaf widget.
   */
  @NonNull
  public final LinearLayout llTef;

  /**
   * The id radioBLUETOOTH keeps its uppercase letters in the field name. bind checks only that
   * each RadioButton exists below the root; it never checks that the button sits inside
   * radioGroupInterface.
   */
  @NonNull
  public final RadioButton radioBLUETOOTH;

  /**
   * Uses the RadioGroup id radioGroupInterface. bind looks it up between radioBLUETOOTH and
   * radioIGOPass because the lookups follow the sorted order of the ids, not their nesting.
   */
  @NonNull
  public final RadioGroup radioGroupInterface;

  @NonNull
  public final RadioButton radioIGOPass;

  @NonNull
  public final RadioButton radioNONE;

  /**
   * The id scrollView1 names a ScrollView found below the root. findChildViewById never matches
   * the root itself, so this must be a descendant of the LinearLayout root.
   */
  @NonNull
  public final ScrollView scrollView1;

  /**
   * Comes from spinnerparam_auto_servico_tipo. This is the first of the Spinner fields, all taken
   * from spinnerparam_ ids, and each must be a Spinner or a subclass.
   */
  @NonNull
  public final Spinner spinnerparamAutoServicoTipo;

  @NonNull
  public final Spinner spinnerparamBalancaMarca;

  @NonNull
  public final Spinner spinnerparamBeepBarcode;

  @NonNull
  public final Spinner spinnerparamDigitoBalanca;

  @NonNull
  public final Spinner spinnerparamImpCaixa;

  @NonNull
  public final Spinner spinnerparamImpConferencia;

  @NonNull
  public final Spinner spinnerparamImpRelatorio;

  @NonNull
  public final Spinner spinnerparamLabelPrinterBrand;

  @NonNull
  public final Spinner spinnerparamTefHouse;

  /**
   * Comes from switchcfg_auto_servico and is typed as the app's SwitchButton class. The layout
   * element must therefore be that class or a subclass of it for bind's cast to succeed.
   */
  @NonNull
  public final SwitchButton switchcfgAutoServico;

  @NonNull
  public final SwitchButton switchcfgConcentradorSat;

  @NonNull
  public final SwitchButton switchcfgContaDetalhada;

  @NonNull
  public final SwitchButton switchcfgDiscountInFees;

  @NonNull
  public final SwitchButton switchcfgEncerraAutoDelivery;

  @NonNull
  public final SwitchButton switchcfgFastXml;

  @NonNull
  public final SwitchButton switchcfgIdentificaTicket;

  /**
   * Comes from switchcfg_identifica_Venda, whose capital V is kept. The camelCase field name
   * therefore matches what a lowercase id would have produced.
   */
  @NonNull
  public final SwitchButton switchcfgIdentificaVenda;

  @NonNull
  public final SwitchButton switchcfgImprimeAutoParcialDelivery;

  @NonNull
  public final SwitchButton switchcfgImprimeTkt;

  @NonNull
  public final SwitchButton switchcfgKioskMode;

  @NonNull
  public final SwitchButton switchcfgLoyaltyEnable;

  @NonNull
  public final SwitchButton switchcfgNfcEnable;

  /**
   * This is the only switch field typed android.widget.Switch instead of SwitchButton. The element
   * with id switchcfg_nfe must be a platform Switch or a subclass, whereas its neighbours must be
   * SwitchButton.
   */
  @NonNull
  public final Switch switchcfgNfe;

  @NonNull
  public final SwitchButton switchcfgPrintingsCancelled;

  @NonNull
  public final SwitchButton switchcfgRepiqueEnable;

  @NonNull
  public final SwitchButton switchcfgRoundTruncIndicator;

  @NonNull
  public final SwitchButton switchcfgSearchCustomerOnDemand;

  /**
   * Comes from switchcfg_validate_barcode. This is the last of the switch fields, and bind looks
   * it up just before the first TextView.
   */
  @NonNull
  public final SwitchButton switchcfgValidateBarcode;

  /**
   * The id textView01 matches the field name. Every textView-numbered field that follows is
   * likewise looked up under an id identical to its name.
   */
  @NonNull
  public final TextView textView01;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView330;

  @NonNull
  public final TextView textView331;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView341;

  @NonNull
  public final TextView textView342;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView textView351;

  @NonNull
  public final TextView textView353;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textView43;

  /**
   * The id textViewBalanca matches the field name. This starts the TextView fields whose names
   * carry a word suffix rather than digits.
   */
  @NonNull
  public final TextView textViewBalanca;

  @NonNull
  public final TextView textViewBalancaMarca;

  @NonNull
  public final TextView textViewBalancaPareamento;

  @NonNull
  public final TextView textViewDesconto;

  @NonNull
  public final TextView textViewFiscal;

  @NonNull
  public final TextView textViewImpressao;

  @NonNull
  public final TextView textViewIpServidor;

  @NonNull
  public final TextView textViewLabelPrinter;

  @NonNull
  public final TextView textViewLabelPrinterBrand;

  @NonNull
  public final TextView textViewLabelPrinterIp;

  @NonNull
  public final TextView textViewLabelPrinterPort;

  @NonNull
  public final TextView textViewRede;

  @NonNull
  public final TextView textViewSatIp;

  @NonNull
  public final TextView textViewTEF;

  @NonNull
  public final TextView textViewVenda;

  /**
   * The id textViewVendaAutoOutrosDisposiivosDetalhes is spelled exactly as the field, letter for
   * letter. Correcting the spelling in only one place breaks compilation, because the R.id name
   * and the field name have to agree.
   */
  @NonNull
  public final TextView textViewVendaAutoOutrosDisposiivosDetalhes;

  @NonNull
  public final TextView textViewVendaTouch;

  @NonNull
  public final TextView textViewVendaTouchDetalhes;

  /**
   * The id textviewTitle keeps the lowercase v. It differs from the textView prefix of its
   * neighbours and still maps straight to the field.
   */
  @NonNull
  public final TextView textviewTitle;

  /**
   * Comes from tv_kiosk_mode. It pairs with tvKioskModeDetails from tv_kiosk_mode_details, and
   * each is required separately.
   */
  @NonNull
  public final TextView tvKioskMode;

  @NonNull
  public final TextView tvKioskModeDetails;

  /**
   * Comes from tvcfg_auto_servico_msg. It is one of three tvcfg_ TextViews that bind looks up near
   * the end of its sequence.
   */
  @NonNull
  public final TextView tvcfgAutoServicoMsg;

  @NonNull
  public final TextView tvcfgAutoServicoTipo;

  @NonNull
  public final TextView tvcfgBeepBarcode;

  /**
   * Comes from view_param_0. It is typed as plain View, so any kind of element with that id
   * satisfies bind, and a digit after an underscore just stays as it is.
   */
  @NonNull
  public final View viewParam0;

  @NonNull
  public final View viewParam1;

  @NonNull
  public final View viewParam2;

  @NonNull
  public final View viewParam3;

  @NonNull
  public final View viewParam4;

  @NonNull
  public final View viewParam5;

  @NonNull
  public final View viewParam6;

  /**
   * Comes from view_param_7 and is the last id bind checks. Once it is found, every earlier lookup
   * has already succeeded, and the binding is built.
   */
  @NonNull
  public final View viewParam7;

  /**
   * This constructor is private, so bind is the only way to build an instance. Its parameter order
   * must match the argument list in bind exactly: many parameters share a type, so swapping, say,
   * textView11 and textView12 would still compile but would wire each field to the other's view.
   */
  private CfgparametrosBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonLabelPrinterSelfTest, @NonNull Button buttonLimpaGNe,
      @NonNull Button buttonSearchCompartilhador, @NonNull Button buttonTesteDispositivos,
      @NonNull Button buttonTesteWebService, @NonNull CheckBox cbcfgAutoServicoTouch,
      @NonNull CheckBox cbtaxaBalcao, @NonNull CheckBox cbtaxaEntrega,
      @NonNull CheckBox cbtaxaTicket, @NonNull CheckBox cbtefBalcaoAtivo,
      @NonNull CheckBox cbtefEntregaAtivo, @NonNull CheckBox cbtefTicketAtivo,
      @NonNull CheckBox cbviaClienteTefAtivo, @NonNull CheckBox checkBoxcfgEhServidor,
      @NonNull CheckBox checkBoxcfgIdentificaObrigatorio, @NonNull EditText editText1,
      @NonNull EditText editTextAutoServico, @NonNull EditText edittextcfgBalancaPareamento,
      @NonNull EditText edittextcfgCabecalho, @NonNull EditText edittextcfgDescMaxConta,
      @NonNull EditText edittextcfgDescMaxItem, @NonNull EditText edittextcfgFiscalDocTimeout,
      @NonNull EditText edittextcfgIpServidor, @NonNull EditText edittextcfgLabelPrinterIp,
      @NonNull EditText edittextcfgLabelPrinterPort, @NonNull EditText edittextcfgNfceNuInicial,
      @NonNull EditText edittextcfgNfseNuInicial, @NonNull EditText edittextcfgPrinterLogCache,
      @NonNull EditText edittextcfgRodape, @NonNull EditText edittextcfgSatIp,
      @NonNull EditText edittextcfgTaxa, @NonNull EditText edittextcfgTaxaEntrega,
      @NonNull EditText edittextcfgTefBluetooth, @NonNull EditText edittextcfgTefNumeroEmpresa,
      @NonNull EditText edittextcfgTefProbePix, @NonNull EditText edittextcfgTefServidor,
      @NonNull EditText edittextcfgTefServidorIp, @NonNull ImageView imageView0,
      @NonNull LinearLayout layoutTefAtivo, @NonNull LinearLayout layoutTefViaImpressao,
      @NonNull LinearLayout llTef, @NonNull RadioButton radioBLUETOOTH,
      @NonNull RadioGroup radioGroupInterface, @NonNull RadioButton radioIGOPass,
      @NonNull RadioButton radioNONE, @NonNull ScrollView scrollView1,
      @NonNull Spinner spinnerparamAutoServicoTipo, @NonNull Spinner spinnerparamBalancaMarca,
      @NonNull Spinner spinnerparamBeepBarcode, @NonNull Spinner spinnerparamDigitoBalanca,
      @NonNull Spinner spinnerparamImpCaixa, @NonNull Spinner spinnerparamImpConferencia,
      @NonNull Spinner spinnerparamImpRelatorio, @NonNull Spinner spinnerparamLabelPrinterBrand,
      @NonNull Spinner spinnerparamTefHouse, @NonNull SwitchButton switchcfgAutoServico,
      @NonNull SwitchButton switchcfgConcentradorSat, @NonNull SwitchButton switchcfgContaDetalhada,
      @NonNull SwitchButton switchcfgDiscountInFees,
      @NonNull SwitchButton switchcfgEncerraAutoDelivery, @NonNull SwitchButton switchcfgFastXml,
      @NonNull SwitchButton switchcfgIdentificaTicket, @NonNull SwitchButton switchcfgIdentificaVenda,
      @NonNull SwitchButton switchcfgImprimeAutoParcialDelivery,
      @NonNull SwitchButton switchcfgImprimeTkt, @NonNull SwitchButton switchcfgKioskMode,
      @NonNull SwitchButton switchcfgLoyaltyEnable, @NonNull SwitchButton switchcfgNfcEnable,
      @NonNull Switch switchcfgNfe, @NonNull SwitchButton switchcfgPrintingsCancelled,
      @NonNull SwitchButton switchcfgRepiqueEnable,
      @NonNull SwitchButton switchcfgRoundTruncIndicator,
      @NonNull SwitchButton switchcfgSearchCustomerOnDemand,
      @NonNull SwitchButton switchcfgValidateBarcode, @NonNull TextView textView01,
      @NonNull TextView textView1, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView21,
      @NonNull TextView textView22, @NonNull TextView textView23, @NonNull TextView textView31,
      @NonNull TextView textView32, @NonNull TextView textView33, @NonNull TextView textView330,
      @NonNull TextView textView331, @NonNull TextView textView34, @NonNull TextView textView341,
      @NonNull TextView textView342, @NonNull TextView textView35, @NonNull TextView textView351,
      @NonNull TextView textView353, @NonNull TextView textView36, @NonNull TextView textView39,
      @NonNull TextView textView40, @NonNull TextView textView43, @NonNull TextView textViewBalanca,
      @NonNull TextView textViewBalancaMarca, @NonNull TextView textViewBalancaPareamento,
      @NonNull TextView textViewDesconto, @NonNull TextView textViewFiscal,
      @NonNull TextView textViewImpressao, @NonNull TextView textViewIpServidor,
      @NonNull TextView textViewLabelPrinter, @NonNull TextView textViewLabelPrinterBrand,
      @NonNull TextView textViewLabelPrinterIp, @NonNull TextView textViewLabelPrinterPort,
      @NonNull TextView textViewRede, @NonNull TextView textViewSatIp, @NonNull TextView textViewTEF,
      @NonNull TextView textViewVenda,
      @NonNull TextView textViewVendaAutoOutrosDisposiivosDetalhes,
      @NonNull TextView textViewVendaTouch, @NonNull TextView textViewVendaTouchDetalhes,
      @NonNull TextView textviewTitle, @NonNull TextView tvKioskMode,
      @NonNull TextView tvKioskModeDetails, @NonNull TextView tvcfgAutoServicoMsg,
      @NonNull TextView tvcfgAutoServicoTipo, @NonNull TextView tvcfgBeepBarcode,
      @NonNull View viewParam0, @NonNull View viewParam1, @NonNull View viewParam2,
      @NonNull View viewParam3, @NonNull View viewParam4, @NonNull View viewParam5,
      @NonNull View viewParam6, @NonNull View viewParam7) {
    // The constructor does no null checks. The @NonNull annotations are hints for tools and are
    // not enforced at runtime; non-null values are guaranteed only because bind breaks out before
    // this constructor is reached.
    this.rootView = rootView;
    this.buttonLabelPrinterSelfTest = buttonLabelPrinterSelfTest;
    this.buttonLimpaGNe = buttonLimpaGNe;
    this.buttonSearchCompartilhador = buttonSearchCompartilhador;
    this.buttonTesteDispositivos = buttonTesteDispositivos;
    this.buttonTesteWebService = buttonTesteWebService;
    this.cbcfgAutoServicoTouch = cbcfgAutoServicoTouch;
    this.cbtaxaBalcao = cbtaxaBalcao;
    this.cbtaxaEntrega = cbtaxaEntrega;
    this.cbtaxaTicket = cbtaxaTicket;
    this.cbtefBalcaoAtivo = cbtefBalcaoAtivo;
    this.cbtefEntregaAtivo = cbtefEntregaAtivo;
    this.cbtefTicketAtivo = cbtefTicketAtivo;
    this.cbviaClienteTefAtivo = cbviaClienteTefAtivo;
    this.checkBoxcfgEhServidor = checkBoxcfgEhServidor;
    this.checkBoxcfgIdentificaObrigatorio = checkBoxcfgIdentificaObrigatorio;
    this.editText1 = editText1;
    this.editTextAutoServico = editTextAutoServico;
    this.edittextcfgBalancaPareamento = edittextcfgBalancaPareamento;
    this.edittextcfgCabecalho = edittextcfgCabecalho;
    this.edittextcfgDescMaxConta = edittextcfgDescMaxConta;
    this.edittextcfgDescMaxItem = edittextcfgDescMaxItem;
    this.edittextcfgFiscalDocTimeout = edittextcfgFiscalDocTimeout;
    this.edittextcfgIpServidor = edittextcfgIpServidor;
    this.edittextcfgLabelPrinterIp = edittextcfgLabelPrinterIp;
    this.edittextcfgLabelPrinterPort = edittextcfgLabelPrinterPort;
    this.edittextcfgNfceNuInicial = edittextcfgNfceNuInicial;
    this.edittextcfgNfseNuInicial = edittextcfgNfseNuInicial;
    this.edittextcfgPrinterLogCache = edittextcfgPrinterLogCache;
    this.edittextcfgRodape = edittextcfgRodape;
    this.edittextcfgSatIp = edittextcfgSatIp;
    this.edittextcfgTaxa = edittextcfgTaxa;
    this.edittextcfgTaxaEntrega = edittextcfgTaxaEntrega;
    this.edittextcfgTefBluetooth = edittextcfgTefBluetooth;
    this.edittextcfgTefNumeroEmpresa = edittextcfgTefNumeroEmpresa;
    this.edittextcfgTefProbePix = edittextcfgTefProbePix;
    this.edittextcfgTefServidor = edittextcfgTefServidor;
    this.edittextcfgTefServidorIp = edittextcfgTefServidorIp;
    this.imageView0 = imageView0;
    this.layoutTefAtivo = layoutTefAtivo;
    this.layoutTefViaImpressao = layoutTefViaImpressao;
    this.llTef = llTef;
    this.radioBLUETOOTH = radioBLUETOOTH;
    this.radioGroupInterface = radioGroupInterface;
    this.radioIGOPass = radioIGOPass;
    this.radioNONE = radioNONE;
    this.scrollView1 = scrollView1;
    this.spinnerparamAutoServicoTipo = spinnerparamAutoServicoTipo;
    this.spinnerparamBalancaMarca = spinnerparamBalancaMarca;
    this.spinnerparamBeepBarcode = spinnerparamBeepBarcode;
    this.spinnerparamDigitoBalanca = spinnerparamDigitoBalanca;
    this.spinnerparamImpCaixa = spinnerparamImpCaixa;
    this.spinnerparamImpConferencia = spinnerparamImpConferencia;
    this.spinnerparamImpRelatorio = spinnerparamImpRelatorio;
    this.spinnerparamLabelPrinterBrand = spinnerparamLabelPrinterBrand;
    this.spinnerparamTefHouse = spinnerparamTefHouse;
    this.switchcfgAutoServico = switchcfgAutoServico;
    this.switchcfgConcentradorSat = switchcfgConcentradorSat;
    this.switchcfgContaDetalhada = switchcfgContaDetalhada;
    this.switchcfgDiscountInFees = switchcfgDiscountInFees;
    this.switchcfgEncerraAutoDelivery = switchcfgEncerraAutoDelivery;
    this.switchcfgFastXml = switchcfgFastXml;
    this.switchcfgIdentificaTicket = switchcfgIdentificaTicket;
    this.switchcfgIdentificaVenda = switchcfgIdentificaVenda;
    this.switchcfgImprimeAutoParcialDelivery = switchcfgImprimeAutoParcialDelivery;
    this.switchcfgImprimeTkt = switchcfgImprimeTkt;
    this.switchcfgKioskMode = switchcfgKioskMode;
    this.switchcfgLoyaltyEnable = switchcfgLoyaltyEnable;
    this.switchcfgNfcEnable = switchcfgNfcEnable;
    this.switchcfgNfe = switchcfgNfe;
    this.switchcfgPrintingsCancelled = switchcfgPrintingsCancelled;
    this.switchcfgRepiqueEnable = switchcfgRepiqueEnable;
    this.switchcfgRoundTruncIndicator = switchcfgRoundTruncIndicator;
    this.switchcfgSearchCustomerOnDemand = switchcfgSearchCustomerOnDemand;
    this.switchcfgValidateBarcode = switchcfgValidateBarcode;
    this.textView01 = textView01;
    this.textView1 = textView1;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.textView330 = textView330;
    this.textView331 = textView331;
    this.textView34 = textView34;
    this.textView341 = textView341;
    this.textView342 = textView342;
    this.textView35 = textView35;
    this.textView351 = textView351;
    this.textView353 = textView353;
    this.textView36 = textView36;
    this.textView39 = textView39;
    this.textView40 = textView40;
    this.textView43 = textView43;
    this.textViewBalanca = textViewBalanca;
    this.textViewBalancaMarca = textViewBalancaMarca;
    this.textViewBalancaPareamento = textViewBalancaPareamento;
    this.textViewDesconto = textViewDesconto;
    this.textViewFiscal = textViewFiscal;
    this.textViewImpressao = textViewImpressao;
    this.textViewIpServidor = textViewIpServidor;
    this.textViewLabelPrinter = textViewLabelPrinter;
    this.textViewLabelPrinterBrand = textViewLabelPrinterBrand;
    this.textViewLabelPrinterIp = textViewLabelPrinterIp;
    this.textViewLabelPrinterPort = textViewLabelPrinterPort;
    this.textViewRede = textViewRede;
    this.textViewSatIp = textViewSatIp;
    this.textViewTEF = textViewTEF;
    this.textViewVenda = textViewVenda;
    this.textViewVendaAutoOutrosDisposiivosDetalhes = textViewVendaAutoOutrosDisposiivosDetalhes;
    this.textViewVendaTouch = textViewVendaTouch;
    this.textViewVendaTouchDetalhes = textViewVendaTouchDetalhes;
    this.textviewTitle = textviewTitle;
    this.tvKioskMode = tvKioskMode;
    this.tvKioskModeDetails = tvKioskModeDetails;
    this.tvcfgAutoServicoMsg = tvcfgAutoServicoMsg;
    this.tvcfgAutoServicoTipo = tvcfgAutoServicoTipo;
    this.tvcfgBeepBarcode = tvcfgBeepBarcode;
    this.viewParam0 = viewParam0;
    this.viewParam1 = viewParam1;
    this.viewParam2 = viewParam2;
    this.viewParam3 = viewParam3;
    this.viewParam4 = viewParam4;
    this.viewParam5 = viewParam5;
    this.viewParam6 = viewParam6;
    this.viewParam7 = viewParam7;
  }

  /**
   * Returns the same LinearLayout that bind received, on every call. The return type is narrowed
   * from the View declared by ViewBinding, so callers get LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent and no attachment. Without a parent, the inflater
   * builds no LayoutParams for the root element, so its layout_ attributes take effect only once
   * some container adds the root and assigns params.
   */
  @NonNull
  public static CfgparametrosBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, which avoids the addView branch of the
    // three-argument overload.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally attaches it. attachToParent must be false whenever parent
   * is null.
   */
  @NonNull
  public static CfgparametrosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attachToRoot false, so the value returned is the layout's
    // own root rather than parent. Passing parent still lets the inflater build LayoutParams
    // suited to the parent's type from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.cfgparametros, parent, false);
    // Attaching is done here by hand instead of inside inflate, which keeps root pointing at the
    // inflated view. If parent is null while attachToParent is true, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached. If an id is missing, the exception is thrown with root
    // already added to parent, and the caller must remove it if that matters.
    return bind(root);
  }

  /**
   * Binds a hierarchy already inflated from this layout, for example one a fragment or an include
   * produced. Lookups cover only descendants of rootView, and rootView itself must be a
   * LinearLayout.
   */
  @NonNull
  public static CfgparametrosBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name below.
    int id;
    // The label and the String variable declared after the block are both named missingId. Java
    // keeps labels and variables in separate namespaces, so the two never clash.
    missingId: {
      // Assigning id before each search means that when the code breaks out, id still holds the id
      // whose lookup just failed. The searches run in sorted id order and stop at the first
      // failure, so later ids are never checked.
      id = R.id.buttonLabelPrinterSelfTest;
      // findChildViewById is generic, and the cast to Button happens at this assignment. A view
      // with this id that is some other type therefore throws ClassCastException here rather than
      // coming back as null.
      Button buttonLabelPrinterSelfTest = ViewBindings.findChildViewById(rootView, id);
      // A null result means no descendant of rootView carries this id. That is the only condition
      // that leads to the missing-view error below.
      if (buttonLabelPrinterSelfTest == null) {
        break missingId;
      }

      id = R.id.buttonLimpaGNe;
      Button buttonLimpaGNe = ViewBindings.findChildViewById(rootView, id);
      if (buttonLimpaGNe == null) {
        break missingId;
      }

      id = R.id.buttonSearchCompartilhador;
      Button buttonSearchCompartilhador = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearchCompartilhador == null) {
        break missingId;
      }

      id = R.id.buttonTesteDispositivos;
      Button buttonTesteDispositivos = ViewBindings.findChildViewById(rootView, id);
      if (buttonTesteDispositivos == null) {
        break missingId;
      }

      id = R.id.buttonTesteWebService;
      Button buttonTesteWebService = ViewBindings.findChildViewById(rootView, id);
      if (buttonTesteWebService == null) {
        break missingId;
      }

      // From here on most ids are snake_case, such as cbcfg_auto_servico_touch, while their local
      // variables and fields use the camelCase form.
      id = R.id.cbcfg_auto_servico_touch;
      CheckBox cbcfgAutoServicoTouch = ViewBindings.findChildViewById(rootView, id);
      if (cbcfgAutoServicoTouch == null) {
        break missingId;
      }

      id = R.id.cbtaxa_balcao;
      CheckBox cbtaxaBalcao = ViewBindings.findChildViewById(rootView, id);
      if (cbtaxaBalcao == null) {
        break missingId;
      }

      id = R.id.cbtaxa_entrega;
      CheckBox cbtaxaEntrega = ViewBindings.findChildViewById(rootView, id);
      if (cbtaxaEntrega == null) {
        break missingId;
      }

      id = R.id.cbtaxa_ticket;
      CheckBox cbtaxaTicket = ViewBindings.findChildViewById(rootView, id);
      if (cbtaxaTicket == null) {
        break missingId;
      }

      id = R.id.cbtef_balcao_ativo;
      CheckBox cbtefBalcaoAtivo = ViewBindings.findChildViewById(rootView, id);
      if (cbtefBalcaoAtivo == null) {
        break missingId;
      }

      id = R.id.cbtef_entrega_ativo;
      CheckBox cbtefEntregaAtivo = ViewBindings.findChildViewById(rootView, id);
      if (cbtefEntregaAtivo == null) {
        break missingId;
      }

      id = R.id.cbtef_ticket_ativo;
      CheckBox cbtefTicketAtivo = ViewBindings.findChildViewById(rootView, id);
      if (cbtefTicketAtivo == null) {
        break missingId;
      }

      id = R.id.cbvia_cliente_tef_ativo;
      CheckBox cbviaClienteTefAtivo = ViewBindings.findChildViewById(rootView, id);
      if (cbviaClienteTefAtivo == null) {
        break missingId;
      }

      id = R.id.checkBoxcfg_eh_servidor;
      CheckBox checkBoxcfgEhServidor = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxcfgEhServidor == null) {
        break missingId;
      }

      id = R.id.checkBoxcfg_identifica_obrigatorio;
      CheckBox checkBoxcfgIdentificaObrigatorio = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxcfgIdentificaObrigatorio == null) {
        break missingId;
      }

      // The EditText lookups start here. A wrong widget type in the layout surfaces as
      // ClassCastException on the assignment, in the same way as for the Buttons.
      id = R.id.editText1;
      EditText editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.editTextAutoServico;
      EditText editTextAutoServico = ViewBindings.findChildViewById(rootView, id);
      if (editTextAutoServico == null) {
        break missingId;
      }

      id = R.id.edittextcfg_balanca_pareamento;
      EditText edittextcfgBalancaPareamento = ViewBindings.findChildViewById(rootView, id);
      if (edittextcfgBalancaPareamento == null) {
        break missingId;
      }

      id = R.id.edittextcfg_cabecalho;
      EditText edittextcfgCabecalho = ViewBindings.findChildViewById(rootView, id);
      if (edittextcfgCabecalho == null) {
        break missingId;
      }

      id = R.id.edittextcfg_desc_max_conta;
      EditText edittextcfgDescMaxConta = ViewBindings.findChildViewById(rootView, id);
      if (edittextcfgDescMaxConta == null) {
        break missingId;
      }

      id = R.id.edittextcfg_desc_max_item;
      EditText edittextcfgDescMaxItem = ViewBindings.findChildViewById(rootView, id);
      if (edittextcfgDescMaxItem == null) {
        break missingId;
      }

      id = R.id.edittextcfg_fiscal_doc_timeout;
      EditText edittextcfgFiscalDocTimeout = ViewBindings.findChildViewById(rootView, id);
      if (edittextcfgFiscalDocTimeout == null) {
        break missingId;
      }

      id = R.id.edittextcfg_ip_servidor;
      EditText edittextcfgIpServidor = ViewBindings.findChildViewById(rootView, id);
      if (edittextcfgIpServidor == null) {
        break missingId;
      }

      id = R.id.edittextcfg_label_printer_ip;
      EditText edittextcfgLabelPrinterIp = ViewBindings.findChildViewById(rootView, id);
      if (edittextcfgLabelPrinterIp == null) {
        break missingId;
      }

      id = R.id.edittextcfg_label_printer_port;
      EditText edittextcfgLabelPrinterPort = ViewBindings.findChildViewById(rootView, id);
      if (edittextcfgLabelPrinterPort == null) {
        break missingId;
      }

      id = R.id.edittextcfg_nfce_nu_inicial;
      EditText edittextcfgNfceNuInicial = ViewBindings.findChildViewById(rootView, id);
      if (edittextcfgNfceNuInicial == null) {
        break missingId;
      }

      id = R.id.edittextcfg_nfse_nu_inicial;
      EditText edittextcfgNfseNuInicial = ViewBindings.findChildViewById(rootView, id);
      if (edittextcfgNfseNuInicial == null) {
        break missingId;
      }

      id = R.id.edittextcfg_printer_log_cache;
      EditText edittextcfgPrinterLogCache = ViewBindings.findChildViewById(rootView, id);
      if (edittextcfgPrinterLogCache == null) {
        break missingId;
      }

      id = R.id.edittextcfg_rodape;
      EditText edittextcfgRodape = ViewBindings.findChildViewById(rootView, id);
      if (edittextcfgRodape == null) {
        break missingId;
      }

      id = R.id.edittextcfg_sat_ip;
      EditText edittextcfgSatIp = ViewBindings.findChildViewById(rootView, id);
      if (edittextcfgSatIp == null) {
        break missingId;
      }

      id = R.id.edittextcfg_taxa;
      EditText edittextcfgTaxa = ViewBindings.findChildViewById(rootView, id);
      if (edittextcfgTaxa == null) {
        break missingId;
      }

      id = R.id.edittextcfg_taxa_entrega;
      EditText edittextcfgTaxaEntrega = ViewBindings.findChildViewById(rootView, id);
      if (edittextcfgTaxaEntrega == null) {
        break missingId;
      }

      id = R.id.edittextcfg_tef_bluetooth;
      EditText edittextcfgTefBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (edittextcfgTefBluetooth == null) {
        break missingId;
      }

      id = R.id.edittextcfg_tef_numero_empresa;
      EditText edittextcfgTefNumeroEmpresa = ViewBindings.findChildViewById(rootView, id);
      if (edittextcfgTefNumeroEmpresa == null) {
        break missingId;
      }

      id = R.id.edittextcfg_tef_probe_pix;
      EditText edittextcfgTefProbePix = ViewBindings.findChildViewById(rootView, id);
      if (edittextcfgTefProbePix == null) {
        break missingId;
      }

      id = R.id.edittextcfg_tef_servidor;
      EditText edittextcfgTefServidor = ViewBindings.findChildViewById(rootView, id);
      if (edittextcfgTefServidor == null) {
        break missingId;
      }

      id = R.id.edittextcfg_tef_servidor_ip;
      EditText edittextcfgTefServidorIp = ViewBindings.findChildViewById(rootView, id);
      if (edittextcfgTefServidorIp == null) {
        break missingId;
      }

      // This is the single ImageView lookup. It sits between the EditTexts and the LinearLayouts
      // because the ids are sorted, not grouped by type.
      id = R.id.imageView0;
      ImageView imageView0 = ViewBindings.findChildViewById(rootView, id);
      if (imageView0 == null) {
        break missingId;
      }

      // The container lookups for layout_tef_ativo, layout_tef_via_impressao and ll_tef find
      // nested LinearLayouts below the root, never the root itself, which bind only casts.
      id = R.id.layout_tef_ativo;
      LinearLayout layoutTefAtivo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTefAtivo == null) {
        break missingId;
      }

      id = R.id.layout_tef_via_impressao;
      LinearLayout layoutTefViaImpressao = ViewBindings.findChildViewById(rootView, id);
      if (layoutTefViaImpressao == null) {
        break missingId;
      }

      id = R.id.ll_tef;
      LinearLayout llTef = ViewBindings.findChildViewById(rootView, id);
      if (llTef == null) {
        break missingId;
      }

      // The RadioButtons and the RadioGroup are looked up independently. Removing the group from
      // the layout while keeping the buttons still fails bind, at radioGroupInterface.
      id = R.id.radioBLUETOOTH;
      RadioButton radioBLUETOOTH = ViewBindings.findChildViewById(rootView, id);
      if (radioBLUETOOTH == null) {
        break missingId;
      }

      id = R.id.radioGroupInterface;
      RadioGroup radioGroupInterface = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupInterface == null) {
        break missingId;
      }

      id = R.id.radioIGOPass;
      RadioButton radioIGOPass = ViewBindings.findChildViewById(rootView, id);
      if (radioIGOPass == null) {
        break missingId;
      }

      id = R.id.radioNONE;
      RadioButton radioNONE = ViewBindings.findChildViewById(rootView, id);
      if (radioNONE == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      // The Spinner lookups come next. Each one checks only that the Spinner exists; no adapter or
      // selection is set up here.
      id = R.id.spinnerparam_auto_servico_tipo;
      Spinner spinnerparamAutoServicoTipo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerparamAutoServicoTipo == null) {
        break missingId;
      }

      id = R.id.spinnerparam_balanca_marca;
      Spinner spinnerparamBalancaMarca = ViewBindings.findChildViewById(rootView, id);
      if (spinnerparamBalancaMarca == null) {
        break missingId;
      }

      id = R.id.spinnerparam_beep_barcode;
      Spinner spinnerparamBeepBarcode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerparamBeepBarcode == null) {
        break missingId;
      }

      id = R.id.spinnerparam_digito_balanca;
      Spinner spinnerparamDigitoBalanca = ViewBindings.findChildViewById(rootView, id);
      if (spinnerparamDigitoBalanca == null) {
        break missingId;
      }

      id = R.id.spinnerparam_imp_caixa;
      Spinner spinnerparamImpCaixa = ViewBindings.findChildViewById(rootView, id);
      if (spinnerparamImpCaixa == null) {
        break missingId;
      }

      id = R.id.spinnerparam_imp_conferencia;
      Spinner spinnerparamImpConferencia = ViewBindings.findChildViewById(rootView, id);
      if (spinnerparamImpConferencia == null) {
        break missingId;
      }

      id = R.id.spinnerparam_imp_relatorio;
      Spinner spinnerparamImpRelatorio = ViewBindings.findChildViewById(rootView, id);
      if (spinnerparamImpRelatorio == null) {
        break missingId;
      }

      id = R.id.spinnerparam_label_printer_brand;
      Spinner spinnerparamLabelPrinterBrand = ViewBindings.findChildViewById(rootView, id);
      if (spinnerparamLabelPrinterBrand == null) {
        break missingId;
      }

      id = R.id.spinnerparam_tef_house;
      Spinner spinnerparamTefHouse = ViewBindings.findChildViewById(rootView, id);
      if (spinnerparamTefHouse == null) {
        break missingId;
      }

      // The SwitchButton lookups start here. Every switchcfg_ id is cast to SwitchButton except
      // switchcfg_nfe further down.
      id = R.id.switchcfg_auto_servico;
      SwitchButton switchcfgAutoServico = ViewBindings.findChildViewById(rootView, id);
      if (switchcfgAutoServico == null) {
        break missingId;
      }

      id = R.id.switchcfg_concentrador_sat;
      SwitchButton switchcfgConcentradorSat = ViewBindings.findChildViewById(rootView, id);
      if (switchcfgConcentradorSat == null) {
        break missingId;
      }

      id = R.id.switchcfg_conta_detalhada;
      SwitchButton switchcfgContaDetalhada = ViewBindings.findChildViewById(rootView, id);
      if (switchcfgContaDetalhada == null) {
        break missingId;
      }

      id = R.id.switchcfg_discount_in_fees;
      SwitchButton switchcfgDiscountInFees = ViewBindings.findChildViewById(rootView, id);
      if (switchcfgDiscountInFees == null) {
        break missingId;
      }

      id = R.id.switchcfg_encerra_auto_delivery;
      SwitchButton switchcfgEncerraAutoDelivery = ViewBindings.findChildViewById(rootView, id);
      if (switchcfgEncerraAutoDelivery == null) {
        break missingId;
      }

      id = R.id.switchcfg_fast_xml;
      SwitchButton switchcfgFastXml = ViewBindings.findChildViewById(rootView, id);
      if (switchcfgFastXml == null) {
        break missingId;
      }

      id = R.id.switchcfg_identifica_ticket;
      SwitchButton switchcfgIdentificaTicket = ViewBindings.findChildViewById(rootView, id);
      if (switchcfgIdentificaTicket == null) {
        break missingId;
      }

      // The id really is switchcfg_identifica_Venda, with a capital V. Writing
      // R.id.switchcfg_identifica_venda would not compile, because resource names are
      // case-sensitive.
      id = R.id.switchcfg_identifica_Venda;
      SwitchButton switchcfgIdentificaVenda = ViewBindings.findChildViewById(rootView, id);
      if (switchcfgIdentificaVenda == null) {
        break missingId;
      }

      id = R.id.switchcfg_imprime_auto_parcial_delivery;
      SwitchButton switchcfgImprimeAutoParcialDelivery = ViewBindings.findChildViewById(rootView, id);
      if (switchcfgImprimeAutoParcialDelivery == null) {
        break missingId;
      }

      id = R.id.switchcfg_imprime_tkt;
      SwitchButton switchcfgImprimeTkt = ViewBindings.findChildViewById(rootView, id);
      if (switchcfgImprimeTkt == null) {
        break missingId;
      }

      id = R.id.switchcfg_kiosk_mode;
      SwitchButton switchcfgKioskMode = ViewBindings.findChildViewById(rootView, id);
      if (switchcfgKioskMode == null) {
        break missingId;
      }

      id = R.id.switchcfg_loyalty_enable;
      SwitchButton switchcfgLoyaltyEnable = ViewBindings.findChildViewById(rootView, id);
      if (switchcfgLoyaltyEnable == null) {
        break missingId;
      }

      id = R.id.switchcfg_nfc_enable;
      SwitchButton switchcfgNfcEnable = ViewBindings.findChildViewById(rootView, id);
      if (switchcfgNfcEnable == null) {
        break missingId;
      }

      // This id is cast to android.widget.Switch, not SwitchButton. A layout element of another
      // class fails here with ClassCastException.
      id = R.id.switchcfg_nfe;
      Switch switchcfgNfe = ViewBindings.findChildViewById(rootView, id);
      if (switchcfgNfe == null) {
        break missingId;
      }

      id = R.id.switchcfg_printings_cancelled;
      SwitchButton switchcfgPrintingsCancelled = ViewBindings.findChildViewById(rootView, id);
      if (switchcfgPrintingsCancelled == null) {
        break missingId;
      }

      id = R.id.switchcfg_repique_enable;
      SwitchButton switchcfgRepiqueEnable = ViewBindings.findChildViewById(rootView, id);
      if (switchcfgRepiqueEnable == null) {
        break missingId;
      }

      id = R.id.switchcfg_round_trunc_indicator;
      SwitchButton switchcfgRoundTruncIndicator = ViewBindings.findChildViewById(rootView, id);
      if (switchcfgRoundTruncIndicator == null) {
        break missingId;
      }

      id = R.id.switchcfg_search_customer_on_demand;
      SwitchButton switchcfgSearchCustomerOnDemand = ViewBindings.findChildViewById(rootView, id);
      if (switchcfgSearchCustomerOnDemand == null) {
        break missingId;
      }

      id = R.id.switchcfg_validate_barcode;
      SwitchButton switchcfgValidateBarcode = ViewBindings.findChildViewById(rootView, id);
      if (switchcfgValidateBarcode == null) {
        break missingId;
      }

      // The TextView lookups start here and make up the longest run of checks. Any one of them
      // that is absent stops bind, even for labels that only show static text.
      id = R.id.textView01;
      TextView textView01 = ViewBindings.findChildViewById(rootView, id);
      if (textView01 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView330;
      TextView textView330 = ViewBindings.findChildViewById(rootView, id);
      if (textView330 == null) {
        break missingId;
      }

      id = R.id.textView331;
      TextView textView331 = ViewBindings.findChildViewById(rootView, id);
      if (textView331 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView341;
      TextView textView341 = ViewBindings.findChildViewById(rootView, id);
      if (textView341 == null) {
        break missingId;
      }

      id = R.id.textView342;
      TextView textView342 = ViewBindings.findChildViewById(rootView, id);
      if (textView342 == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = ViewBindings.findChildViewById(rootView, id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.textView351;
      TextView textView351 = ViewBindings.findChildViewById(rootView, id);
      if (textView351 == null) {
        break missingId;
      }

      id = R.id.textView353;
      TextView textView353 = ViewBindings.findChildViewById(rootView, id);
      if (textView353 == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.textView39;
      TextView textView39 = ViewBindings.findChildViewById(rootView, id);
      if (textView39 == null) {
        break missingId;
      }

      id = R.id.textView40;
      TextView textView40 = ViewBindings.findChildViewById(rootView, id);
      if (textView40 == null) {
        break missingId;
      }

      id = R.id.textView43;
      TextView textView43 = ViewBindings.findChildViewById(rootView, id);
      if (textView43 == null) {
        break missingId;
      }

      id = R.id.textViewBalanca;
      TextView textViewBalanca = ViewBindings.findChildViewById(rootView, id);
      if (textViewBalanca == null) {
        break missingId;
      }

      id = R.id.textViewBalancaMarca;
      TextView textViewBalancaMarca = ViewBindings.findChildViewById(rootView, id);
      if (textViewBalancaMarca == null) {
        break missingId;
      }

      id = R.id.textViewBalancaPareamento;
      TextView textViewBalancaPareamento = ViewBindings.findChildViewById(rootView, id);
      if (textViewBalancaPareamento == null) {
        break missingId;
      }

      id = R.id.textViewDesconto;
      TextView textViewDesconto = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesconto == null) {
        break missingId;
      }

      id = R.id.textViewFiscal;
      TextView textViewFiscal = ViewBindings.findChildViewById(rootView, id);
      if (textViewFiscal == null) {
        break missingId;
      }

      id = R.id.textViewImpressao;
      TextView textViewImpressao = ViewBindings.findChildViewById(rootView, id);
      if (textViewImpressao == null) {
        break missingId;
      }

      id = R.id.textViewIpServidor;
      TextView textViewIpServidor = ViewBindings.findChildViewById(rootView, id);
      if (textViewIpServidor == null) {
        break missingId;
      }

      id = R.id.textViewLabelPrinter;
      TextView textViewLabelPrinter = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabelPrinter == null) {
        break missingId;
      }

      id = R.id.textViewLabelPrinterBrand;
      TextView textViewLabelPrinterBrand = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabelPrinterBrand == null) {
        break missingId;
      }

      id = R.id.textViewLabelPrinterIp;
      TextView textViewLabelPrinterIp = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabelPrinterIp == null) {
        break missingId;
      }

      id = R.id.textViewLabelPrinterPort;
      TextView textViewLabelPrinterPort = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabelPrinterPort == null) {
        break missingId;
      }

      id = R.id.textViewRede;
      TextView textViewRede = ViewBindings.findChildViewById(rootView, id);
      if (textViewRede == null) {
        break missingId;
      }

      id = R.id.textViewSatIp;
      TextView textViewSatIp = ViewBindings.findChildViewById(rootView, id);
      if (textViewSatIp == null) {
        break missingId;
      }

      id = R.id.textViewTEF;
      TextView textViewTEF = ViewBindings.findChildViewById(rootView, id);
      if (textViewTEF == null) {
        break missingId;
      }

      id = R.id.textViewVenda;
      TextView textViewVenda = ViewBindings.findChildViewById(rootView, id);
      if (textViewVenda == null) {
        break missingId;
      }

      id = R.id.textViewVendaAutoOutrosDisposiivosDetalhes;
      TextView textViewVendaAutoOutrosDisposiivosDetalhes = ViewBindings.findChildViewById(rootView, id);
      if (textViewVendaAutoOutrosDisposiivosDetalhes == null) {
        break missingId;
      }

      id = R.id.textViewVendaTouch;
      TextView textViewVendaTouch = ViewBindings.findChildViewById(rootView, id);
      if (textViewVendaTouch == null) {
        break missingId;
      }

      id = R.id.textViewVendaTouchDetalhes;
      TextView textViewVendaTouchDetalhes = ViewBindings.findChildViewById(rootView, id);
      if (textViewVendaTouchDetalhes == null) {
        break missingId;
      }

      id = R.id.textviewTitle;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // These tv_ and tvcfg_ ids are the last TextViews looked up before the plain View
      // separators.
      id = R.id.tv_kiosk_mode;
      TextView tvKioskMode = ViewBindings.findChildViewById(rootView, id);
      if (tvKioskMode == null) {
        break missingId;
      }

      id = R.id.tv_kiosk_mode_details;
      TextView tvKioskModeDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvKioskModeDetails == null) {
        break missingId;
      }

      id = R.id.tvcfg_auto_servico_msg;
      TextView tvcfgAutoServicoMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvcfgAutoServicoMsg == null) {
        break missingId;
      }

      id = R.id.tvcfg_auto_servico_tipo;
      TextView tvcfgAutoServicoTipo = ViewBindings.findChildViewById(rootView, id);
      if (tvcfgAutoServicoTipo == null) {
        break missingId;
      }

      id = R.id.tvcfg_beep_barcode;
      TextView tvcfgBeepBarcode = ViewBindings.findChildViewById(rootView, id);
      if (tvcfgBeepBarcode == null) {
        break missingId;
      }

      // Because of the View type, any element kind with id view_param_0 passes. Only its absence
      // can fail this step.
      id = R.id.view_param_0;
      View viewParam0 = ViewBindings.findChildViewById(rootView, id);
      if (viewParam0 == null) {
        break missingId;
      }

      id = R.id.view_param_1;
      View viewParam1 = ViewBindings.findChildViewById(rootView, id);
      if (viewParam1 == null) {
        break missingId;
      }

      id = R.id.view_param_2;
      View viewParam2 = ViewBindings.findChildViewById(rootView, id);
      if (viewParam2 == null) {
        break missingId;
      }

      id = R.id.view_param_3;
      View viewParam3 = ViewBindings.findChildViewById(rootView, id);
      if (viewParam3 == null) {
        break missingId;
      }

      id = R.id.view_param_4;
      View viewParam4 = ViewBindings.findChildViewById(rootView, id);
      if (viewParam4 == null) {
        break missingId;
      }

      id = R.id.view_param_5;
      View viewParam5 = ViewBindings.findChildViewById(rootView, id);
      if (viewParam5 == null) {
        break missingId;
      }

      id = R.id.view_param_6;
      View viewParam6 = ViewBindings.findChildViewById(rootView, id);
      if (viewParam6 == null) {
        break missingId;
      }

      // This is the final lookup. Reaching the return below means every required id resolved to a
      // view of the right type.
      id = R.id.view_param_7;
      View viewParam7 = ViewBindings.findChildViewById(rootView, id);
      if (viewParam7 == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout happens only after every lookup has succeeded, so a
      // missing child is reported before a wrong root type. The argument order must follow the
      // constructor's parameter list.
      return new CfgparametrosBinding((LinearLayout) rootView, buttonLabelPrinterSelfTest,
          buttonLimpaGNe, buttonSearchCompartilhador, buttonTesteDispositivos, buttonTesteWebService,
          cbcfgAutoServicoTouch, cbtaxaBalcao, cbtaxaEntrega, cbtaxaTicket, cbtefBalcaoAtivo,
          cbtefEntregaAtivo, cbtefTicketAtivo, cbviaClienteTefAtivo, checkBoxcfgEhServidor,
          checkBoxcfgIdentificaObrigatorio, editText1, editTextAutoServico,
          edittextcfgBalancaPareamento, edittextcfgCabecalho, edittextcfgDescMaxConta,
          edittextcfgDescMaxItem, edittextcfgFiscalDocTimeout, edittextcfgIpServidor,
          edittextcfgLabelPrinterIp, edittextcfgLabelPrinterPort, edittextcfgNfceNuInicial,
          edittextcfgNfseNuInicial, edittextcfgPrinterLogCache, edittextcfgRodape,
          edittextcfgSatIp, edittextcfgTaxa, edittextcfgTaxaEntrega, edittextcfgTefBluetooth,
          edittextcfgTefNumeroEmpresa, edittextcfgTefProbePix, edittextcfgTefServidor,
          edittextcfgTefServidorIp, imageView0, layoutTefAtivo, layoutTefViaImpressao, llTef,
          radioBLUETOOTH, radioGroupInterface, radioIGOPass, radioNONE, scrollView1,
          spinnerparamAutoServicoTipo, spinnerparamBalancaMarca, spinnerparamBeepBarcode,
          spinnerparamDigitoBalanca, spinnerparamImpCaixa, spinnerparamImpConferencia,
          spinnerparamImpRelatorio, spinnerparamLabelPrinterBrand, spinnerparamTefHouse,
          switchcfgAutoServico, switchcfgConcentradorSat, switchcfgContaDetalhada,
          switchcfgDiscountInFees, switchcfgEncerraAutoDelivery, switchcfgFastXml,
          switchcfgIdentificaTicket, switchcfgIdentificaVenda,
          switchcfgImprimeAutoParcialDelivery, switchcfgImprimeTkt, switchcfgKioskMode,
          switchcfgLoyaltyEnable, switchcfgNfcEnable, switchcfgNfe, switchcfgPrintingsCancelled,
          switchcfgRepiqueEnable, switchcfgRoundTruncIndicator, switchcfgSearchCustomerOnDemand,
          switchcfgValidateBarcode, textView01, textView1, textView11, textView12, textView13,
          textView14, textView21, textView22, textView23, textView31, textView32, textView33,
          textView330, textView331, textView34, textView341, textView342, textView35, textView351,
          textView353, textView36, textView39, textView40, textView43, textViewBalanca,
          textViewBalancaMarca, textViewBalancaPareamento, textViewDesconto, textViewFiscal,
          textViewImpressao, textViewIpServidor, textViewLabelPrinter, textViewLabelPrinterBrand,
          textViewLabelPrinterIp, textViewLabelPrinterPort, textViewRede, textViewSatIp,
          textViewTEF, textViewVenda, textViewVendaAutoOutrosDisposiivosDetalhes,
          textViewVendaTouch, textViewVendaTouchDetalhes, textviewTitle, tvKioskMode,
          tvKioskModeDetails, tvcfgAutoServicoMsg, tvcfgAutoServicoTipo, tvcfgBeepBarcode,
          viewParam0, viewParam1, viewParam2, viewParam3, viewParam4, viewParam5, viewParam6,
          viewParam7);
    }
    // Reached only through a break, with id set to the first id that failed. For example, if
    // everything exists except tv_kiosk_mode, every lookup up to textviewTitle succeeds, id
    // becomes R.id.tv_kiosk_mode, and getResourceName turns it into the package:id/tv_kiosk_mode
    // form. Later ids stay unchecked until that view is restored.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException carrying the resolved resource name, so
    // the message points straight at the layout entry to add or rename.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
