package br.com.lorsavan.tabvarejo.dm;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Toast;
import br.com.lorsavan.tabvarejo.ActivityMain;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.ActivityVen;
import com.jess.ui.TwoWayAbsListView;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import br.com.lorsavan.tabvarejo.ActivityVendMeioPagamento;
import br.com.lorsavan.tabvarejo.ActivityVendMeioPagamentoGeneric;
import br.com.lorsavan.tabvarejo.acessorios.MyForegroundService;
import java.math.BigDecimal;
import br.com.lorsavan.tabvarejo.ActivityIfood;
import br.com.lorsavan.tabvarejo.android.ActivityCielo;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;
import br.com.lorsavan.comunicacao.sunmi.CheckCardCallbackV2Wrapper;
import com.google.gson.Gson;
import android.database.Cursor;
import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import org.json.JSONArray;
import org.json.JSONObject;
import br.com.lorsavan.tabvarejo.acessorios.Messages;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceLocal;
import android.os.AsyncTask;
import br.com.lorsavan.tabvarejo.webservicesJsonAPI.WebServiceRest;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import okhttp3.Response;

/**
 * BaseAdapter whose item list is rebuilt from the database inside getCount, so getView relies on
 * getCount having filled lformapagto first; getItem always returns null, and row data is reached
 * through getFormaPagto or the id set on each button.
 */
public class FormaPagamentoAdapter extends BaseAdapter {

    /**
     * Context used for dialogs, the database helper and intents; the open* methods cast it to
     * Activity to call startActivityForResult, so it must be an Activity whenever a payment is
     * launched, and the no-argument constructor leaves it null.
     */
    private Context mContext;

    /**
     * Created and opened lazily by getCount, defineVoucherType, the second defineParcelas overload
     * and the signed-bill confirm handler; other members such as openDialogInstallmentsVero,
     * getCurrentOrderPayment and the click listener use it directly and rely on one of those
     * having run first.
     */
    private DBAdapter dbHelper;

    /**
     * Snapshot of the enabled payment methods, replaced on each successful getCount; getView
     * indexes it by position and getFormaPagto returns this same list object.
     */
    private List<FormaPagto> lformapagto;

    /**
     * Screen sizes used only in getView's width fallback, when the parent grid reports no usable
     * width; both stay 0 unless the four-argument constructor sets them.
     */
    private int WIDTHPIXELS = 0;

    private int HEIGHTPIXELS = 0;

    /**
     * Font applied to each button and to three text fields of the guest dialog; null unless the
     * four-argument constructor is used.
     */
    private Typeface TYPEFACE;

    /**
     * Static payment-method id handed to Lanca_forma_recebida_dismiss when the first
     * defineParcelas overload is cancelled; this class never assigns it, so it holds whatever
     * value other code stored, 0 by default.
     */
    public static int idFormaPagto = 0;

    //Formas de pagamento
    public static int DINHEIRO = 1;
    /**
     * Type codes compared with FormaPagto.get_form_pag_tipo() in getView for the button color and
     * in FormaPagtoBtnListener for routing; they are mutable statics, so reassigning one changes
     * both uses at once.
     */
    public static int CHEQUE = 2;
    public static int DEBITO = 3;
    public static int CREDITO = 4;
    public static int VOUCHER = 6;
    public static int VOUCHER_RESTAURANTE = 5;
    public static int PIX = 7;
    public static int CARTEIRA_DIGITAL = 5;

    /**
     * Per-sale limits on payment entries checked by FormaPagtoBtnListener, the first when cfg_sat
     * is 1 and the second when cfg_nfce is 1; within five of the limit a warning is shown, and at
     * the limit the click is refused, except in the split-pay branch, which only warns.
     */
    public static int NUM_MAX_CFE_PAG = 10;
    public static int NUM_MAX_NFCE_PAG = 100;

    /**
     * Last guest dialog built; getRoomingListTak reads its focused view to hide the keyboard when
     * results arrive.
     */
    AlertDialog dialogHits;
    /**
     * Guest list of the most recently built guest dialog; it is instance-wide, so a search task
     * fills whichever dialog was created last.
     */
    ListView listViewHospedes;

    /**
     * Last signed-bill dialog built; getCustomerSignedBillListTak uses its focused view to hide
     * the keyboard after a search with results.
     */
    AlertDialog dialogCustomerSignedBill;
    /**
     * Customer list of the most recently built signed-bill dialog, filled by
     * getCustomerSignedBillListTak.onPostExecute.
     */
    ListView listViewSignedBillCustomers;

    /**
     * Shared by both dialogs: each reassigns it to its own Continue button, and getRoomingListTak
     * clicks it automatically when a guest search returns exactly one row.
     */
    Button buttonContinuar;

    /**
     * Request code used by openPaymentFragmentSiclos when starting ActivityVendMeioPagamento.
     */
    private final int REQUESTCODE_VENDMEIOPAGAMENTO = 400;
    /**
     * Installment count picked in the first defineParcelas overload; the dialog's click listener
     * writes it and passes it on to openPaymentFragmentSiclos.
     */
    int iParcelas = 1;

    /**
     * Static handle to the guest dialog's combined search field, so card-read callbacks and the
     * cashless service can write a tag number into it; set when the dialog is built and set to
     * null on dismiss.
     */
    public static EditText editHitsRoomOrGuestOrCardNFC;
    /**
     * Static handle to the signed-bill search field with the same life cycle: assigned when
     * ShowDialogSignedBillId builds the dialog and set to null by its dismiss listener.
     */
    public static EditText editTextSignedBillNameOrPhoneOrIdNFC;
    public static CheckBox cbNfcReverseMode;

    /**
     * Guest chosen in the list; it starts as an empty RoomingList, is replaced by each list tap,
     * and Continue serializes it into the sale, so a pick survives from one dialog to the next.
     */
    RoomingList roommigSelected = new RoomingList();
    /**
     * Customer chosen in the signed-bill list; starts empty, replaced by each tap, and read by
     * Continue for the balance check and the receipt.
     */
    CustomerModel customerSelected = new CustomerModel();

    /**
     * Both handlers act as debouncers: each qualifying keystroke removes pending callbacks and
     * posts the search again iTimeoutHandler ms later, so typing quickly runs one search for the
     * final text; new Handler() binds to the Looper of the thread that builds the adapter.
     */
    Handler mHandlerCallBackRoomingList = new Handler();
    Handler mHandlerCallBackCustomerSignedBillList = new Handler();

    /**
     * Debounce delay in ms for both searches: a search starts 700 ms after the last keystroke that
     * keeps the text at 3 or more characters, or 700 ms after the signed-bill search button is
     * pressed.
     */
    int iTimeoutHandler = 700;
    /**
     * Set by each FormaPagtoBtnListener constructor, 500 ms when its method has TEF active and 0
     * otherwise, and read when any button is clicked, which locks that button for this value plus
     * 500 ms.
     */
    int additionalTimeoutCardPayment = 500;
    /**
     * Decimal form of the last NFC tag UID read in either dialog; written by the card callbacks
     * and read by the UI-thread runnable that fills the search field.
     */
    long uuidMifare = 0L;

    /**
     * Written by openPaymentMSITEF and openPaymentSalesApp just before launching; for example an
     * amount of 12.34 is stored as 1234.
     */
    public static int PaymentAmountSitef = 0; // Armazena o valor da operacao SITEF (em centavos)
    /**
     * Installment count of the last openPaymentSalesApp call, kept static for code outside the
     * launch method.
     */
    public static int sitefSalesInstallments = 0;
    public static int paymentAmountGetNet = 0; // Armazena o valor da operação GETNET (em centavos)
    /**
     * Time of the last dispatch from the installment or voucher-kind dialogs, or of a click that
     * reached the GETNET/STONE stamp at the end of onClick; only assigned in this class.
     */
    public static Date dateTimeButtonPressed = null;
    /**
     * openPaymentFragmentGETNET sets this to the current time plus iTimeToWaitIntentReturn, i.e.
     * 2500 ms after the call.
     */
    public static long waitForPaymentIntentReturn = 0; // Horario limite para aguardar o retorno do intent de pagamento

    /**
     * Package, class and action names of the external terminal apps; the open* methods repeat
     * several of these strings as literals, so a change has to be made in both places.
     */
    private static final String PAG_MSITEF_PACKAGE_NAME = "br.com.softwareexpress.msitef.d6";
    private static final String PAG_MSITEF_CLASS_NAME = "br.com.softwareexpress.sitef.msitef.ACTIVITY_CLISITEF";
    public static final int REQUESTCODE_MSITEF = 501;

    private static final String PAG_SALES_APP_PACKAGE_NAME = "com.fiserv.sitef";
    private static final String PAG_SALES_APP_CLASS_NAME = "com.fiserv.sitef.action.TRANSACTION";
    public static final int REQUESTCODE_SALES_APP = 801;

    private static final String PAG_STONE_SDK_PACKAGE_NAME = "br.com.stonesdk.integration";
    private static final String PAG_STONE_SDK_PAGAR = "br.com.stonesdk.integration.activities.PosTransactionActivity";
    private static final String PAG_STONE_SDK_ESTORNAR = "br.com.quaneren.ESTORNAR";
    private static final String PAG_STONE_SDK_CONSULTAR = "br.com.stonesdk.integration.activities.TransactionListActivity";

    private static final String PAG_SEGURO_PACKAGE_NAME = "br.com.obnelia.ps";
    private static final String PAG_SEGURO_CLASS_NAME = "br.com.obnelia.ps.app.MainActivity";

    private static final String SUMUP_PACKAGE_NAME = "com.kaching.merchant";

    private static final String INTENT_PAGAR = "br.com.quaneren.PAGAR";
    private static final String INTENT_ESTORNAR = "br.com.quaneren.ESTORNAR";

    /**
     * Request codes by launcher: 123 for openPaymentFragmentUol, 124 for
     * openPaymentFragmentUolModerninha, 201 for openPaymentFragmentStone and 202 for
     * openPaymentFragmentStoneSDK; the public ones can be matched by the hosting Activity's
     * onActivityResult.
     */
    private static final int REQUEST_CODE = 123;
    public static final int REQUEST_CODE_STONE = 201;
    public static final int REQUESTCODE_STONE_SDK = 202;
    public static final int REQUEST_CODE_PRO = 124;

    /**
     * 750 is the request code openPaymentCielo uses to start ActivityCielo.
     */
    public static final int REQUESTCODE_CIELO = 750;
    public static final int REQUESTCODE_CIELO_GETINFO = 751;
    public static final int REQUESTCODE_CIELO_LIST_TRANSACTIONS = 752;

    private static final int REQUESTCODE_SUMUP = 300;

    private static final String PAG_GETNET_PAGAR_URI = "getnet://pagamento/v3/payment";
    private static final String PAG_GETNET_ESTORNAR_URI = "getnet://pagamento/v1/refund";
    private static final int REQUESTCODE_BIN = 310;
    public static final int REQUESTCODE_GETNET = 601;
    public static final int REQUESTCODE_GETNET_ESTORNO = 602;
    public static final int REQUESTCODE_GETNET_FUNCAO = 603;

    public static final int REQUESTCODE_IFOOD_PAGO = 901;

    private static final String PAG_GETNET_REIMPRESSAO_URI = "getnet://pagamento/v1/reprint";
    public static final int REQUESTCODE_GETNET_REIMPRESSAO = 604;

    public static final String PAG_GETNET_PACKAGE_NAME = "br.com.getnet.posdigital";

    public static final String PAG_BIN_SITEF_ACTIVATION = "br.com.bin.ACTION_SITEF_ACTIVATION";

    private static final String QUERY_TRANSACTION_STATUS = "br.com.quaneren.action.QUERY_TRANSACTION_STATUS";

    private static final String FLAG_PAYMENT_METHOD = "FLAG_PAYMENT_METHOD";
    private static final String FLAG_APP_PAYMENT_VALUE = "FLAG_APP_PAYMENT_VALUE";

    /**
     * Milliseconds added to the current time to form waitForPaymentIntentReturn in
     * openPaymentFragmentGETNET.
     */
    int iTimeToWaitIntentReturn = 2500;

    public static final int REQUEST_BIN_ACTIVATE = 700;
    public static final int REQUESTCODE_VERO = 701;
    public static final int REQUESTCODE_VERO_CANCELAMENTO = 702;
    public static final int REQUESTCODE_VERO_FUNCAO = 703;
    public static final int REQUESTCODE_VERO_REIMPRESSAO = 704;

    /**
     * Sale-option values; the Vero dispatch in FormaPagtoBtnListener tests isOpcaoVenda against
     * the same numbers 1, 2 and 3 written as literals.
     */
    public static int BANRICOMPRAS_A_VISTA = 1;
    public static int BANRICOMPRAS_PARCELADO = 2;
    public static int BANRICOMPRAS_PRE_DATADO = 3;

    /**
     * Leaves mContext null, the sizes at 0 and the typeface null.
     */
    @SuppressWarnings("deprecation")
    public FormaPagamentoAdapter() {
        super();
    }

    /**
     * Sets only the context; the screen sizes stay 0 and the typeface stays null.
     */
    public FormaPagamentoAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Full constructor for the button grid: the sizes feed getView's width fallback and the
     * typeface goes on every button.
     */
    @SuppressWarnings("deprecation")
    public FormaPagamentoAdapter(Context context, int widthPixels,
                                 int heightPixels, Typeface typeface) {
        this.mContext = context;
        this.WIDTHPIXELS = widthPixels;
        this.HEIGHTPIXELS = heightPixels;
        this.TYPEFACE = typeface;
    }

    /**
     * Reloads the method list from the database on each call, so a table change appears on the
     * next layout pass, and opens the helper lazily; any exception is logged and yields 0, leaving
     * lformapagto unchanged.
     */
    @Override
    public int getCount() {
        try {
            try {
                // A failure building or opening the helper is only logged; with dbHelper still
                // null, the later calls throw and getCount ends up returning 0.
                if(dbHelper == null){
                    dbHelper = new DBAdapter(mContext);
                    this.dbHelper.open();
                }
            } catch (Exception e) {
                Utils.createLogFile("Payment Types Constructor Error :" + e.getMessage());
            }

            boolean hideSignedCustomer = false;
            // Only the Delivery module sets hideSignedCustomer, the second filter passed to
            // getAllFormaPagto.
            if (ActivityMain.moduloativo == Modulos.Delivery) {
                hideSignedCustomer = true;
            }

            try {
                // Reopens a helper that was closed between calls.
                if (!this.dbHelper.isOpen()) {
                    this.dbHelper.open();
                }
            } catch (Exception e) {
                Utils.createLogFile("Payment Types Open Error :" + e.getMessage());
            }

            lformapagto = this.dbHelper.getAllFormaPagto(true, hideSignedCustomer);
            return lformapagto.size();
        } catch (Exception e) {
            Utils.createLogFile("Payment Types Error :" + e.getMessage());
            return 0;
        }
    }

    /**
     * Always null; row data is read through getFormaPagto or through the button id, which is the
     * method's _id.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    public List<FormaPagto> getFormaPagto() {
        return lformapagto;
    }

    /**
     * The position doubles as the row id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Type code of the last clicked method, written in onClick and read by its dispatch chain; its
     * initial value 1 equals DINHEIRO.
     */
    private int forma_selecionada = 1;

    /**
     * Builds or reuses a Button per method: only a new button gets its size, while text, id,
     * colors and the click listener are reset on every bind, so a recycled view never keeps
     * another row's data.
     */
    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Button btn;

        if (convertView == null) {
            btn = new Button(mContext);
            // The width is split into three columns after a margin of 13/388 of the parent width:
            // a 388 px parent gives margin 13 and buttons of (388 - 13) / 3 = 125 px.
            int ifator_correcao_margem = (parent.getLayoutParams().width * 13) / 388;
            int width_btn = (parent.getLayoutParams().width - ifator_correcao_margem) / 3;

            // A parent width of MATCH_PARENT (-1) or WRAP_CONTENT (-2) yields 0 in the integer
            // math above, so this fallback computes the size from the screen instead.
            if (width_btn < 10) {
                // Parent has no usable width yet: size from the screen instead
                int valor = Math.min(HEIGHTPIXELS, WIDTHPIXELS);
                // The smaller screen side less 140 px is used: a 720 x 1280 screen gives 580,
                // margin 580 * 13 / 388 = 19 and button width (580 - 19) / 3 = 187.
                valor = valor - 140;
                ifator_correcao_margem = (valor * 13) / 388;
                width_btn = (valor - ifator_correcao_margem) / 3;

                btn.setLayoutParams(new TwoWayAbsListView.LayoutParams(width_btn, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                btn.setLayoutParams(new TwoWayAbsListView.LayoutParams(width_btn, ViewGroup.LayoutParams.MATCH_PARENT));
            }

        } else {
            btn = (Button) convertView;
        }

        // Methods flagged for guest charging get a small colored suffix through Html.fromHtml; the
        // plain branch also clears a suffix left on a recycled button.
        if (lformapagto.get(position).get_form_pag_is_hits() == 1) {
            btn.setText(Html.fromHtml(lformapagto.get(position).get_form_pag_descricao() + "<small><font color='#199c90'> (HITS)</font></small>"));
        } else {
            btn.setText(lformapagto.get(position).get_form_pag_descricao());
        }

        btn.setBackgroundResource(R.drawable.round_button_white);
        // The id equals the method's _id, the same value FormaPagtoBtnListener later passes to
        // Lanca_forma.
        btn.setId(lformapagto.get(position).get_id());
        btn.setTypeface(this.TYPEFACE);
        btn.setTextColor(this.mContext.getResources().getColorStateList(R.color.textcolor_reverse));

        // Only the unpressed layer list is mutated, so coloring its first layer does not change
        // the shared drawable other buttons load from the same resource; the pressed shape stays
        // shared and uncolored.
        LayerDrawable shape_pressed = (LayerDrawable) this.mContext.getResources().getDrawable(R.drawable.shape_prod_pressed);
        LayerDrawable shape_unpressed = (LayerDrawable) this.mContext.getResources().getDrawable(R.drawable.shape_prod_unpressed).mutate();

        GradientDrawable gradientDinheiro = (GradientDrawable) shape_unpressed.findDrawableByLayerId(R.id.shape_first_layer);

        String sColormMoney;
        sColormMoney = "#14AA4B";

        String sColorOthers;
        sColorOthers = "#5C666A";

        String sColorDebit;
        sColorDebit = "#0099FF";

        String sColorCredit;
        sColorCredit = "#F7567C";

        String sColorVoucher;
        sColorVoucher = "#FF772D";

        String sColorPix;
        sColorPix = "#35AEA5";

        // Color by type code: cash, debit, credit, both voucher kinds and PIX have their own
        // colors, while cheque and any unknown code share the neutral gray.
        if (lformapagto.get(position).get_form_pag_tipo() == DINHEIRO) {
            gradientDinheiro.setColor(Color.parseColor(sColormMoney));
        } else if (lformapagto.get(position).get_form_pag_tipo() == CHEQUE) {
            gradientDinheiro.setColor(Color.parseColor(sColorOthers));
        } else if (lformapagto.get(position).get_form_pag_tipo() == DEBITO) {
            gradientDinheiro.setColor(Color.parseColor(sColorDebit));
        } else if (lformapagto.get(position).get_form_pag_tipo() == CREDITO) {
            gradientDinheiro.setColor(Color.parseColor(sColorCredit));
        } else if (lformapagto.get(position).get_form_pag_tipo() == VOUCHER) {
            gradientDinheiro.setColor(Color.parseColor(sColorVoucher));
        } else if (lformapagto.get(position).get_form_pag_tipo() == VOUCHER_RESTAURANTE) {
            gradientDinheiro.setColor(Color.parseColor(sColorVoucher));
        } else if (lformapagto.get(position).get_form_pag_tipo() == PIX) {
            gradientDinheiro.setColor(Color.parseColor(sColorPix));
        } else {
            gradientDinheiro.setColor(Color.parseColor(sColorOthers));
        }

        // A StateListDrawable uses the first matching state set; the empty set matches every
        // state, so it has to be added after the pressed entry.
        StateListDrawable statedrawable = new StateListDrawable();
        statedrawable.addState(new int[]{android.R.attr.state_pressed},
                shape_pressed);
        statedrawable.addState(new int[]{}, shape_unpressed);

        btn.setBackgroundDrawable(statedrawable);

        btn.setPadding(1, 1, 1, 1);

        // getHeight is 0 for a button not yet laid out, so every freshly created button in
        // portrait gets 14 sp text.
        if(btn.getHeight() <= 150 && !Utils.isLandScape(mContext)){
            btn.setTextSize(14);
        }

        // A new listener per bind snapshots the row's settings, so a click uses the values current
        // at bind time instead of reading lformapagto again.
        btn.setOnClickListener(
                new FormaPagtoBtnListener(
                        lformapagto.get(position).get_id(),
                        lformapagto.get(position).get_form_pag_tef_ativo(),
                        lformapagto.get(position).get_form_pag_tipo(),
                        lformapagto.get(position).get_form_pag_tef_n_parcelas(),
                        lformapagto.get(position).get_form_pag_is_hits(),
                        lformapagto.get(position).get_form_pag_cod_ref_externa(),
                        lformapagto.get(position).get_form_pag_permite_troco(),
                        lformapagto.get(position).get_form_pag_is_conta_assinada(),
                        lformapagto.get(position).get_form_pag_opcao_venda(),
                        lformapagto.get(position).get_form_pag_tipo_fiscal()
                )
        );

        return btn;
    }

    /**
     * Debit with installments: asks for a count from 2 to the database maximum and launches
     * openPaymentVeroFull with code BDP; Cancel undoes the recorded payment, and the
     * non-cancelable dialog leaves OK or Cancel as the only exits.
     */
    private void openDialogInstallmentsVero(Double value, String sId, String acquirerName) {
        int maxInstallments = dbHelper.getMaximumInstallmentsBanrisulPredated();

        final NumberPicker numberPicker = new NumberPicker(mContext);
        numberPicker.setMinValue(2);
        numberPicker.setMaxValue(maxInstallments);
        // Wrapping lets the wheel scroll from the maximum straight back to 2.
        numberPicker.setWrapSelectorWheel(true);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Selecionar número de parcelas");
        builder.setView(numberPicker);
        builder.setPositiveButton("OK", (dialog, which) -> {
            int installments = numberPicker.getValue();
            openPaymentVeroFull(value, "BDP", installments, true, "0001", sId, true, acquirerName, null);
        });
        builder.setNegativeButton("Cancelar", (dialog, which) -> ActivityVen.remove_forma_recebida_tef());
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Lets the operator post-date by a number of days or a calendar date; both routes end in
     * openPaymentVeroFull with code BPD and a day count. The dialog has no cancel button and
     * cannot be cancelled, so one route must be picked.
     */
    private void openDialogPreDatado(Double value, String sId, String acquirerName) {
        String[] options = {"Prazo (em dias)", "Data Fixa"};

        Context context;
        // From API 21 the dialog uses the light device-default dialog theme; older versions keep
        // the context's own theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            context = new ContextThemeWrapper(mContext, android.R.style.Theme_DeviceDefault_Light_Dialog);
        } else {
            context = mContext;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Selecionar tipo de pré-datado");
        builder.setItems(options, (dialog, which) -> {
            if (which == 0) {
                openDialogDaysVero(value, sId, acquirerName);
            } else {
                openDialogDateVero(value, sId, acquirerName);
            }
        });

        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Asks for a day count between 1 and the configured maximum period, then launches a BPD
     * payment with that count; Cancel undoes the recorded payment.
     */
    private void openDialogDaysVero(Double value, String sId, String acquirerName) {
        int maxPeriod = dbHelper.getMaximumPeriodBanrisulPredated();

        EditText input = new EditText(mContext);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Input is limited to two digits, 0 to 99, before the range check below.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)}); // máx 2 dígitos
        input.setHint("Digite entre 1 e " + maxPeriod + " dias");

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Prazo em dias (1 a " + maxPeriod + ")");
        builder.setView(input);
        builder.setPositiveButton("OK", null); // sobrescrito depois
        builder.setNegativeButton("Cancelar", (dialog, which) -> ActivityVen.remove_forma_recebida_tef());
        builder.setCancelable(false);

        AlertDialog dialog = builder.create();
        dialog.show();

        // getButton only returns the button once the dialog is shown, so the OK handler is
        // attached after show(); this handler does not dismiss by itself, which keeps the dialog
        // open until the input passes.
        Button okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        okButton.setOnClickListener(v -> {
            String diasStr = input.getText().toString().trim();

            if (diasStr.isEmpty()) {
                input.setError("Campo obrigatório!");
                return;
            }

            // With a maximum of 30: '0' and '45' show the range error and keep the dialog open,
            // '15' dismisses it and launches with prazoDias 15; text that does not parse shows
            // 'Valor inválido!'.
            try {
                int dias = Integer.parseInt(diasStr);
                if (dias < 1 || dias > maxPeriod) {
                    input.setError("Digite um valor entre 1 e " + maxPeriod + " dias.");
                    return;
                }

                dialog.dismiss();
                openPaymentVeroFull(value, "BPD", 1, true, "0001", sId, true, acquirerName, dias);
            } catch (NumberFormatException e) {
                input.setError("Valor inválido!");
            }
        });
    }

    /**
     * Date route: the picker is limited to today through today plus maxPeriod days, and the pick
     * is checked again before its day distance from today is passed as prazoDias.
     */
    private void openDialogDateVero(Double value, String sId, String acquirerName) {
        int maxPeriod = dbHelper.getMaximumPeriodBanrisulPredated();

        Calendar today = Calendar.getInstance();
        Calendar limit = Calendar.getInstance();
        // limit is computed once, when the dialog opens, and both the picker bounds and the check
        // in onDateSet use it.
        limit.add(Calendar.DAY_OF_YEAR, maxPeriod);

        Context context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            context = new ContextThemeWrapper(mContext, android.R.style.Theme_DeviceDefault_Light_Dialog);
        } else {
            context = mContext;
        }

        DatePickerDialog datePicker = new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Calendar selected = Calendar.getInstance();
                        selected.set(year, month, dayOfMonth);

                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                        // Formatting both days as yyyyMMdd integers compares them by calendar day
                        // regardless of the time fields carried by the Calendar objects.
                        int selectedDate = Integer.parseInt(sdf.format(selected.getTime()));
                        int limitDate = Integer.parseInt(sdf.format(limit.getTime()));

                        if (selectedDate > limitDate) {
                            Toast.makeText(mContext, "Data não pode passar de " + maxPeriod + " dias!", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            // A day distance outside 1..maxPeriod, as reported by Utils.DateDiff,
                            // shows a toast and undoes the recorded payment instead of launching.
                            long days = Utils.DateDiff(selected.getTime(), today.getTime());
                            if (days >= 1 && days <= maxPeriod) {
                                openPaymentVeroFull(value, "BPD", 1, true, "0001", sId, true, acquirerName, (int) days);
                            } else {
                                Toast.makeText(mContext, "A data precisa estar entre hoje e até " + maxPeriod + " dias!", Toast.LENGTH_LONG).show();
                                ActivityVen.remove_forma_recebida_tef();
                                return;
                            }
                        }
                    }
                },
                today.get(Calendar.YEAR),
                today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH));

        // Min and max on the inner DatePicker restrict which days can be chosen; the checks in
        // onDateSet still run on every pick.
        datePicker.getDatePicker().setMinDate(today.getTimeInMillis());
        datePicker.getDatePicker().setMaxDate(limit.getTimeInMillis());

        // Replacing the negative button makes Cancel undo the recorded payment; the dialog is not
        // cancelable, so the back key cannot close it without that step.
        datePicker.setButton(DatePickerDialog.BUTTON_NEGATIVE, "Cancelar", (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                ActivityVen.remove_forma_recebida_tef();
            }
        });

        datePicker.setCancelable(false);
        datePicker.show();
    }


	/**
	 * Installment picker for openPaymentFragmentSiclos: lists 'à vista' plus 2x up to Nx with each
	 * installment value, N coming from dbHelper.listaParcelamento(). A choice under R$ 5.00 per
	 * installment goes to alertaParcelas, which reopens this dialog; Cancel reverts the recorded
	 * payment through Lanca_forma_recebida_dismiss and refreshes the totals.
	 */
	public int defineParcelas(double dvalortef,String sMeioPagamentoSiclos, String sId) {
		//definição do objeto builder
		AlertDialog.Builder builderParcelas;
		new AlertDialog.Builder(mContext);
		
		//o contexto deve ser a activity onde o layout aparecera
		if (Build.VERSION.SDK_INT >= 21) builderParcelas = new AlertDialog.Builder(new ContextThemeWrapper(mContext, android.R.style.Theme_DeviceDefault_Light_Dialog));
		else builderParcelas = new AlertDialog.Builder(mContext);
		//setar o título da caixa de diálogo
		builderParcelas.setTitle("Informe o no. de parcelas");
		builderParcelas.setCancelable(false);
		final ArrayAdapter<String> arrayAdapter =new ArrayAdapter<String>(this.mContext,android.R.layout.select_dialog_item);
		//Valores para preenchimento da lista (ListView)
		arrayAdapter.add("à vista"); // No caso de apenas uma parcela
		// Row i + 1 shows the total divided by i + 1: for 100.00 and N = 3 the rows are 'à vista',
		// '2x de R$ 50.00' and '3x de R$ 33.33', with the decimal separator of the default locale.
		for(int i=1;i<dbHelper.listaParcelamento();i++) {
			double dValorDaParcela = dvalortef/(i+1);
			arrayAdapter.add((i+1)+"x de R$ "+ String.format("%.2f", dValorDaParcela));
		}

		builderParcelas.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// ArrayAdapter.getItemId returns the position, so row 0 ('à vista') becomes 1
				// installment and row 2 becomes 3.
				long lPosicao = arrayAdapter.getItemId(which);
				String sPosicao = Long.toString(lPosicao+1);
				iParcelas = Integer.parseInt(sPosicao);

				// Carrega o valor da parcela e verifica se se enquadra na regra minimo de 5 reais por parcela
				double dValorDaParcela = dvalortef/iParcelas;
				if (dValorDaParcela<5) {
					alertaParcelas("O valor mínimo permitido por parcela é de R$ 5,00", "O valor de R$ " + String.format("%.2f",dvalortef)+" em "+iParcelas+"x é de R$ "+String.format("%.2f",dValorDaParcela)+" por parcela", dvalortef, sMeioPagamentoSiclos, sId);
				} else {
					// Tudo OK
					openPaymentFragmentSiclos(dvalortef, sMeioPagamentoSiclos, iParcelas, sId); // Passa pra frente o numero de parcelas escolhido
                }
			}
		});

		builderParcelas.setNegativeButton("CANCELAR", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Cancel reverts the payment recorded for this click, writes the returned paid
				// amount into the total-paid field and refreshes the balance.
				try {
					double dValorPago = dbHelper.Lanca_forma_recebida_dismiss(idFormaPagto,
							ActivityMain.moduloativo);
					ActivityVen.txtViewTotalPago.setText(String.valueOf(dValorPago));
					ActivityVen.bFlagShowDesconto = true;
					ActivityVen.DisplayAtualizaSaldo();
				} catch (Exception e) {
					Log.d("Cancela Venda Cartao onPayment Dismiss", e.getMessage());
				}
				dialog.dismiss();
			}
		});

		//exibe a caixa de diálogo
		builderParcelas.show();
		return iParcelas;
	}

	/**
	 * Explains why an installment choice was refused; its single OK button reopens defineParcelas
	 * with the same amount, so the operator loops until a valid count is chosen or Cancel is
	 * pressed there.
	 */
	public void alertaParcelas(String sTitle, String sMessage, double dvalortef, String sMeioPagamentoSiclos, String sId) {
		AlertDialog.Builder builder;
		//definição do objeto builder
		new AlertDialog.Builder(mContext);
		//o contexto deve ser a activity onde o layout aparecera
		if (Build.VERSION.SDK_INT >= 21) builder = new AlertDialog.Builder(new ContextThemeWrapper(mContext, android.R.style.Theme_DeviceDefault_Light_Dialog));
		else builder = new AlertDialog.Builder(mContext);
		builder.setTitle(sTitle);
		builder.setMessage(sMessage);
		builder.setCancelable(false);

		builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				// Reopening happens before this dialog is dismissed, so the new picker appears on
				// top as this one closes.
				defineParcelas(dvalortef, sMeioPagamentoSiclos, sId);

				dialog.dismiss();
			}
		});

		//Exibe o alertDialog
		builder.show();
	}

	//Método para checar se o aplicativo UOL está instalado no aparelho
    private boolean checkIfAppIsInstalled(Context ctx) {

        // getPackageInfo throws NameNotFoundException when the package is absent, which is the
        // only signal used here; the package checks below follow the same pattern with other
        // package names.
        PackageManager pm = ctx.getPackageManager();
        boolean appInstalled = false;
        try {
            pm.getPackageInfo("br.com.obnelia.ps", PackageManager.GET_ACTIVITIES);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }
        return appInstalled;
    }
	
    //Método para checar se o aplicativo SUM UP está instalado no aparelho
    private boolean checkIfAppIsInstalledSumUp(Context ctx) {

        PackageManager pm = ctx.getPackageManager();
        boolean appInstalled = false;
        try {
            pm.getPackageInfo("com.kaching.merchant", PackageManager.GET_ACTIVITIES);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }
        return appInstalled;
    }

    //Método para checar se o aplicativo STONE PAGAMENTOS está instalado no aparelho
    private boolean checkIfAppIsInstalledStoneSDK(Context ctx) {

        PackageManager pm = ctx.getPackageManager();
        boolean appInstalled = false;
        try {
            pm.getPackageInfo("br.com.stonesdk.integration", PackageManager.GET_ACTIVITIES);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }
        return appInstalled;
    }

    //Método para checar se o aplicativo SITEF M-SITEF está instalado no aparelho
    private boolean checkIfAppIsInstalledMSITEF(Context ctx) {

        PackageManager pm = ctx.getPackageManager();
        boolean appInstalled = false;
        try {
            pm.getPackageInfo("br.com.softwareexpress.msitef.d6", PackageManager.GET_ACTIVITIES);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }
        return appInstalled;
    }

    //Método para checar se o aplicativo com.fiserv.sitef está instalado no aparelho
    private boolean checkIfAppIsInstalledSalesApp(Context ctx) {

        PackageManager pm = ctx.getPackageManager();
        boolean appInstalled = false;
        try {
            pm.getPackageInfo("com.fiserv.sitef", PackageManager.GET_ACTIVITIES);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }
        return appInstalled;
    }

    //Método para checar se o aplicativo GETNET está instalado no aparelho
    public static boolean checkIfAppIsInstalledGETNET(Context ctx) {

        PackageManager pm = ctx.getPackageManager();
        boolean appInstalled = false;
        try {
            pm.getPackageInfo("br.com.getnet.posdigital", PackageManager.GET_ACTIVITIES);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }
        return appInstalled;
    }

    // M E T O D O     U O L    D A    A P P     D O    P A G S E G U R O
    public void openPaymentFragmentUol(Double valor, String tipopagamento, int parcelas) {
        // The check's result is only logged; the launch is attempted anyway, and a missing app
        // surfaces as ActivityNotFoundException in the catch below.
        boolean installed = checkIfAppIsInstalled(mContext);
        Log.e("Installed", installed + "");
        // Locale.ENGLISH forces a dot separator so new BigDecimal can parse the text: 12.5 becomes
        // '12.50', whereas a comma locale would give '12,50', which BigDecimal rejects.
        String sValor = String.format(Locale.ENGLISH,"%.2f",valor);
        BigDecimal paymentValue = new BigDecimal(sValor);
        Intent it = new Intent(Intent.ACTION_MAIN);
        it.setClassName("br.com.obnelia.ps", "br.com.obnelia.ps.app.MainActivity");
        it.putExtra("FLAG_APP_PAYMENT_VALUE", paymentValue);
        it.putExtra("FLAG_PAYMENT_METHOD", "D");
        try {
            ((Activity) mContext).startActivityForResult(it, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, "Aplicativo\tPagSeguro não instalado", Toast.LENGTH_SHORT).show();
            ActivityVen.remove_forma_recebida_tef(); // the payment entered for the card is undone
        }

    }

    // M E T O D O     U O L     M O D E R N I N H A
    public void openPaymentFragmentUolModerninha(Double valor, String tipopagamento, int parcelas) {

        // Hands a Pagamento with the amount in reais, the type, the installments and an empty
        // order id to ActivityVendMeioPagamento under REQUEST_CODE_PRO; a launch error only shows
        // a toast and leaves the recorded payment in place.
        String sValor = String.format(Locale.ENGLISH,"%.2f",valor);
        Intent collectPaymentIntent = new Intent(mContext, ActivityVendMeioPagamento.class);
        collectPaymentIntent.putExtra ("pagamento", new Pagamento(valor, tipopagamento, parcelas, ""));
        try {
            ((Activity) mContext).startActivityForResult(collectPaymentIntent, REQUEST_CODE_PRO);
        } catch (Exception e) {
            Toast.makeText(mContext, "Erro ao realizar a operação com a MODERNINHA", Toast.LENGTH_SHORT).show();
        }
    }

    // M E T O D O     S T O N E     P A G A M E N T O
    public void openPaymentFragmentStone(Double valor, String tipopagamento, int parcelas, String OrderId) {
        // Proceeds only when the device is one of the terminal models tested by the Utils checks
        // or the configured house name lacks 'STONE'; otherwise it returns without any action. The
        // Pagamento goes to ActivityVendMeioPagamentoGeneric, and the type is stored in
        // ActivityVen.sPaymentMethod before launching.
        if (Utils.isIngenicoTerminal() || Utils.isAlvoniaTerminal() || Utils.isAlvonia700xTerminal() || Utils.isSunMiP2Terminal() || Utils.isPositivoL3L4Terminal() || !DBAdapter.CONFIGS.get_cfg_tef_house().contains("STONE")) {
            String sValor = String.format(Locale.ENGLISH, "%.2f", valor);
            Intent collectPaymentIntent = new Intent(mContext, ActivityVendMeioPagamentoGeneric.class);
            Log.e("openPaymentFragmentStone", parcelas + "");
            Pagamento pagamento = new Pagamento(valor, tipopagamento, parcelas, OrderId);
            collectPaymentIntent.putExtra("pagamento", pagamento);
            Log.e("FormaPagamentoAdapter", pagamento.toString());
            try { ActivityVen.sPaymentMethod = tipopagamento; } catch (Exception ex) {}
            try {
                ((Activity) mContext).startActivityForResult(collectPaymentIntent, REQUEST_CODE_STONE);
            } catch (Exception e) {
                Toast.makeText(mContext, "Erro ao realizar a operação com a STONE", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // M E T O D O     S U M   U P     P A Y M E N T
    public void openPaymentFragmentSumUP(Double valor, String tipopagamento, int parcelas) {
        // The deep link carries the amount as a dot-decimal string, 7.5 becoming amount=7.50, and
        // is started under REQUESTCODE_SUMUP; a missing handler undoes the recorded payment.
        boolean installed = checkIfAppIsInstalledSumUp(mContext);
        Log.e("Installed", installed + "");
        String sValor = String.format(Locale.ENGLISH,"%.2f",valor);

        Intent payIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("sumupmerchant://pay/1.0?" +
                        "affiliate-key=YOUR_SUMUP_AFFILIATE_KEY&" +
                        "app-id=br.com.lorsavan.tabvarejo&" +
                        "amount=" + sValor + "&" +
                        "currency=BRL&" +
                        "title=Venda Tablet&" +
                        "receipt-mobilephone=&" +
                        "receipt-email=&"+
                        "callback=mycallbackscheme://result"));

        try {
            ((Activity) mContext).startActivityForResult(payIntent, REQUESTCODE_SUMUP);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, "Aplicativo\tSUM UP não instalado", Toast.LENGTH_SHORT).show();
            ActivityVen.remove_forma_recebida_tef(); // the payment entered for the card is undone
        }
    }
    
    // M E T O D O     S I C L O S     P A Y M E N T
    // Carrega o ActivityVendMeioPagamento com o pagamento a realizar
    public void openPaymentFragmentSiclos(Double valor, String meioPagamento, int iParcelas, String id) {
		// The amount is rounded to two decimals before being wrapped in Pagamento; a launch
		// failure is caught and leaves the recorded payment as it is.
		Double valor_tef = Utils.roundTwoDecimals(valor);
		
		Intent collectPaymentIntent = new Intent(mContext, ActivityVendMeioPagamento.class);
		collectPaymentIntent.putExtra ("pagamento", new Pagamento(valor_tef, meioPagamento, iParcelas, id));
		
        try {
			((Activity) mContext).startActivityForResult(collectPaymentIntent, REQUESTCODE_VENDMEIOPAGAMENTO);
		} catch (Exception e) {
		}
    }

    // M E T O D O     S T O N E     S D K
    public void openPaymentFragmentStoneSDK(Double valor, String tipopagamento, int parcelas, String OrderId, boolean bPrinterErrorShowMessage) {
        // Amount goes as a string of cents, after Utils.round to 0 places; intValue alone
        // truncates, and 4.35 * 100 is 434.99999999999994 in double arithmetic, which intValue
        // would turn into 434.
        boolean installed = checkIfAppIsInstalledStoneSDK(mContext);
        Log.e("Installed", installed + "");
        Double DValorVezes100 = valor*100;
        Double dPaymentValor = Utils.round(DValorVezes100, 0);
        int paymentValue = dPaymentValor.intValue();
        Intent it = new Intent("br.com.stonesdk.integration.activities.PosTransactionActivity");
        it.putExtra("Amount", "" + paymentValue);
        it.putExtra("PaymentType", tipopagamento);
        it.putExtra("Installments", parcelas + "");
        it.putExtra("installments", parcelas + "");
        it.putExtra("OrderId", OrderId + "");
        it.putExtra("PrinterErrorShowMessage", bPrinterErrorShowMessage);
        // Via cliente / via Lojista
        if (DBAdapter.CONFIGS.get_cfg_via_cliente_tef()==1) {
            it.putExtra("ReceiptPrinter", "CUSTOMER");
        } else {
            it.putExtra("ReceiptPrinter", "NOME");
        }
        
        try { ActivityVen.sPaymentMethod = tipopagamento; } catch (Exception ex) {}
        try {
            ((Activity) mContext).startActivityForResult(it, REQUESTCODE_STONE_SDK);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, "Aplicativo\tStone Pagamentos não instalado", Toast.LENGTH_SHORT).show();
            ActivityVen.remove_forma_recebida_tef(); // the payment entered for the card is undone
        }
    }

    // M E T O D O     G E T N E T
    public void openPaymentFragmentGETNET(Double amount, String paymentType, int installments, boolean showErrorMessage,
                                          String cashierID, String orderNumber, boolean printVoucher, String callerId) {
        //Define tempo de espera no caso do PAYMENT INTENT request;
        waitForPaymentIntentReturn = System.currentTimeMillis() + iTimeToWaitIntentReturn;

        // The deadline above is set before any validation, so it moves even when the amount check
        // below returns early.
        boolean installed = checkIfAppIsInstalledGETNET(mContext);
        Log.e("Installed", installed + "");
        Double DValorVezes100;
        // OrderId = numero do pedido + minuto e segundo
        String timeStamp = new SimpleDateFormat("mmss").format(new Date());
        // Order id is the caller's number plus the current minute and second: 'ABC' at 14:07:09
        // becomes 'ABC0709', and the suffix repeats every hour.
        String orderNumberGETNET = orderNumber + timeStamp;
        DValorVezes100 = amount*100;
        Double paymentValor  = Utils.round(DValorVezes100,0);
        int paymentValue = Integer.valueOf((paymentValor).intValue());
        // Amounts that round to 0 cents, such as 0.004, return here after a toast; the recorded
        // payment is left in place.
        if (paymentValue <=0) {
            try {
                Toast.makeText(mContext, "Valor da forma de pagamento deve ser maior que 0,00. Verifique!", Toast.LENGTH_LONG).show();
                return;
            } catch (Exception ex) { }
        }

        // Stored before the intent is built, so it holds the cents of this launch even when the
        // launch then fails.
        FormaPagamentoAdapter.paymentAmountGetNet = paymentValue;

        Bundle bundle = new Bundle();
        // Cents are zero-padded to 12 digits: 1234 becomes '000000001234'.
        bundle.putString("amount", String.format("%012d", paymentValue)); // Value in cents
        bundle.putString("currencyPosition", "CURRENCY_AFTER_AMOUNT"); // Currency position
        bundle.putString("currencyCode", "986"); // Currency code
        bundle.putBoolean("disableTypedTransaction",true); // Desabilitar transacao digitada
        bundle.putString("orderId", orderNumberGETNET); // Order identifier
        bundle.putString("callerId", callerId); // Responsible for Intent

        // Pagamento  --> Set: Installments, PaymentType, Amount
        if (paymentType.toUpperCase().startsWith("D")) { // DEBIT
            bundle.putString("paymentType", "debit");
        } else if (paymentType.toUpperCase().startsWith("C")) { // CREDIT
            bundle.putString("paymentType", "credit");
            if ((installments==0 ) || (installments==1)) {
                // Nao faz nada paga a vista
            } else {
                bundle.putString("creditType", "creditMerchant");
                bundle.putString("installments", String.valueOf(installments)+"");
            }
        } else if (paymentType.toUpperCase().startsWith("V")) { // VOUCHER
            bundle.putString("paymentType", "voucher");
        } else if (paymentType.toUpperCase().startsWith("P")) { // PIX
            bundle.putString("paymentType", "pix");
        }

        try {ActivityVen.sPaymentMethod = paymentType;} catch (Exception ex) {}

        // The foreground service and the self-checkout hold start only after
        // startActivityForResult returns normally; the catch releases the hold and undoes the
        // recorded payment.
        try {
            Intent intentGetNet = new Intent(Intent.ACTION_VIEW, Uri.parse("getnet://pagamento/v3/payment"));
            intentGetNet.putExtras(bundle);
            ((Activity) mContext).startActivityForResult(intentGetNet, REQUESTCODE_GETNET);
            //======== PARA CHAMAR O SERVICE ==============
            DBAdapter.isHoldTimeoutOfSelfCheckout = true; // Suspende o timeout do autoatendimento
            Log.d("FormaPagamentoAdapter openPaymentGETNET ", "openPaymentGETNET isHoldTimeoutOfSelfCheckout->" + DBAdapter.isHoldTimeoutOfSelfCheckout);
            //====================
            try {
                Intent serviceIntent = new Intent(mContext, MyForegroundService.class);
                mContext.startService(serviceIntent);
            } catch (Exception ex) {
                Log.e("Vero","Foreground service failed: " + ex.getMessage());
            }

        } catch (Exception e) {
            Log.e("Aplicativo GETNET Client não instalado ", "GETNET Client " + e.getMessage());
            Toast.makeText(mContext, "Aplicativo GETNET Client não instalado", Toast.LENGTH_SHORT).show();
            ActivityVen.remove_forma_recebida_tef(); // the payment entered for the card is undone
            DBAdapter.isHoldTimeoutOfSelfCheckout = false; // Libera o timeout do autoatendimento
            Log.d("FormaPagamentoAdapter openPaymentGETNET ", "openPaymentGETNET isHoldTimeoutOfSelfCheckout->" + DBAdapter.isHoldTimeoutOfSelfCheckout);
        }
    }

    // M E T O D O     M - S I T E F
    public void openPaymentMSITEF(Double valor, String tipopagamento, int iNumParcelas, boolean bPrinterErrorShowMessage,
                                                  String idOperadorCaixa, String sNumeroCupom, boolean bImprimeComprovante,
                                                  String acquirerName) {
        // A null name, or one equal to 'SITEF' in any case, becomes empty, so only other house
        // names appear in the log and toast texts below.
        if (acquirerName==null) {
            acquirerName = "";
        } else {
            if (acquirerName.toUpperCase().equals("SITEF")) {
                acquirerName = "";
            }
        }
        boolean installed = checkIfAppIsInstalledStoneSDK(mContext);
        Log.e("Installed", installed + "");
        Double DValorVezes100;
        // Numero do cupom + minuto e segundo
        String sTimeStamp = new SimpleDateFormat("mmss").format(new Date());
        // Coupon number is the caller's number plus the current minute and second, as in
        // openPaymentFragmentGETNET.
        String sNumeroCupomTratado = sNumeroCupom + sTimeStamp;
        DValorVezes100 = valor*100;
        Double dPaymentValor  = Utils.round(DValorVezes100,0);
        int paymentValue = Integer.valueOf((dPaymentValor.intValue()));
        if (paymentValue<=0) {
            try {
              Toast.makeText(mContext, "Valor da forma de pagamento deve ser maior que 0,00. Verifique!", Toast.LENGTH_LONG).show();
              return;
            } catch (Exception ex) { }
        }

        // Cents of this launch, stored before the intent is sent: 19.90 becomes 1990.
        FormaPagamentoAdapter.PaymentAmountSitef = paymentValue;

        Intent intentSitef = new Intent("br.com.softwareexpress.sitef.msitef.ACTIVITY_CLISITEF");
        boolean isTlsAllowed = true;
        // TLS permission decides both the server field and comExterna: when allowed the URL is
        // sent, otherwise the IP; if the check throws, the default true stays.
        try { isTlsAllowed = Utils.comunicacaoPermiteTls(mContext);} catch (Exception e) { }
        intentSitef.putExtra("empresaSitef", DBAdapter.CONFIGS.get_cfg_empresa_tef_id()); // EMPRESA SITEF
        if (isTlsAllowed) {
            intentSitef.putExtra("enderecoSitef", DBAdapter.CONFIGS.get_cfg_servidor_tef_url().replaceAll("\\s+","")); // URL SITEF
        } else {
            intentSitef.putExtra("enderecoSitef", DBAdapter.CONFIGS.get_cfg_servidor_tef_ip().replaceAll("\\s+","")); // IP SITEF
        }
        intentSitef.putExtra("operador", "0001"); // OPERADOR 0001 fixo
        String pinPadMac = Utils.geBluetoothMacTef();
        intentSitef.putExtra("pinpadMac", pinPadMac); // MAC Bluetooth Pinpad conectado
        String sData = new SimpleDateFormat("yyyyMMdd").format(new Date());
        String sHora = new SimpleDateFormat("HHmmss").format(new Date());
        intentSitef.putExtra("data",  sData); //YYYYMMDD
        intentSitef.putExtra("hora",  sHora); //HHmmss
        intentSitef.putExtra("numeroCupom", sNumeroCupomTratado);
        intentSitef.putExtra("valor", String.valueOf(paymentValue)); // Valor em centavos
        // Dots, hyphens and slashes are stripped: '12.345.678/0001-90' becomes '12345678000190'.
        intentSitef.putExtra("CNPJ_CPF", DBAdapter.CONFIGS.get_cfg_cnpj().replaceAll("\\.|\\-|\\/","")); // CNPJ SEM MASCARA !!! PODERIA SER CPF

        //  Comunicacao externa (TLS) somente quando permitida
        if (DBAdapter.CONFIGS.get_cfg_empresa_tef_id().equals("00000000")) {
            intentSitef.putExtra("comExterna", "0");
        } else {
            if (!isTlsAllowed) {
                intentSitef.putExtra("comExterna", "0");
            } else {
                intentSitef.putExtra("comExterna", "1");
            }
        }

        intentSitef.putExtra("isDoubleValidation", "0");
        intentSitef.putExtra("caminhoCertificadoCA", "ca_cert_prod.pem");
        intentSitef.putExtra("cnpj_automacao", "00000000000000");

        // Only the first letter of tipopagamento matters: debit, credit, voucher and PIX each set
        // their own modalidade and restriction extras, and any other letter sends none of them.
        if (tipopagamento.toUpperCase().startsWith("D")) { // DEBIT
            intentSitef.putExtra("modalidade","2"); //Débito
            intentSitef.putExtra("transacoesHabilitadas", "16");
        } else if (tipopagamento.toUpperCase().startsWith("C")) { // CREDIT
            intentSitef.putExtra("modalidade","3"); //Credito
            // 0 or 1 installments select one enabled-transactions value and 2 or more another; the
            // count itself is sent in both cases.
            if ((iNumParcelas==0 ) || (iNumParcelas==1)) {
                // A vista
                intentSitef.putExtra("transacoesHabilitadas", "26");
            } else {
                // Parcelado
                intentSitef.putExtra("transacoesHabilitadas", "27");
            }
            intentSitef.putExtra("numParcelas", String.valueOf(iNumParcelas));
            intentSitef.putExtra("restricoes", "transacoesHabilitadas=29");
        }
        else if (tipopagamento.toUpperCase().startsWith("V")) {  // VOUCHER
            intentSitef.putExtra("modalidade","2"); //Débito
            intentSitef.putExtra("restricoes", "TransacoesAdicionaisHabilitadas=16;3192;3193;3014;");
        }
        else if (tipopagamento.toUpperCase().startsWith("P")) {    // PIX
            intentSitef.putExtra("modalidade","122"); //Carteira digital
            intentSitef.putExtra("transacoesHabilitadas", "7;8;");

            intentSitef.putExtra("restricoes, “TransacoesAdicionaisHabilitadas", "7;8;"); //PIX

            intentSitef.putExtra("restricoes", "CarteirasDigitaisHabilitadas=027160110024"); //PIX

        }

        if(bImprimeComprovante) {
            intentSitef.putExtra("comprovante", "1");  // 1- Imprime Comprovante / 0- Nao Imprime Comprovante
        } else {
            intentSitef.putExtra("comprovante", "0");  // 1- Imprime Comprovante / 0- Nao Imprime Comprovante
        }
        intentSitef.putExtra("timeoutColeta", "30");  // Tempo para aguardar coleta (Segundos)
        intentSitef.putExtra("acessibilidadeVisual", "0");

        // Outside self-service mode the outgoing payment is logged, rebuilt from cents: 1234
        // becomes 12.34.
        if (DBAdapter.CONFIGS.get_cfg_auto_servico()==0) {
            double paymentValueTransaction = paymentValue / 100.0;
            try {
                Pagamento pagamento = new Pagamento(paymentValueTransaction,tipopagamento,iNumParcelas, sNumeroCupomTratado);
                Utils.createLogFile(pagamento.toString());
            } catch (Exception e){}
        }

        try { ActivityVen.sPaymentMethod = tipopagamento; } catch (Exception ex) {}
        // As in the other launchers, the hold is set and the service started only after the launch
        // returns normally; the catch undoes the payment and releases the hold.
        try {

            ((Activity) mContext).startActivityForResult(intentSitef, REQUESTCODE_MSITEF);
            //======== PARA CHAMAR O SERVICE ==============
            DBAdapter.isHoldTimeoutOfSelfCheckout = true; // Suspende o timeout do autoatendimento
            Log.d("FormaPagamentoAdapter openPaymentMSITEF " + acquirerName, "openPaymentMSITEF isHoldTimeoutOfSelfCheckout->" + DBAdapter.isHoldTimeoutOfSelfCheckout);
            //====================
            try {
                Intent serviceIntent = new Intent(mContext, MyForegroundService.class);
                mContext.startService(serviceIntent);
            } catch (Exception ex) {
                Log.e("M-SITEF","Foreground service failed: " + ex.getMessage());
            }

        } catch (Exception e) {
            Log.e("Aplicativo M-SITEF Client " + acquirerName + " não instalado ", "M-SITEF Client " + e.getMessage());
            Toast.makeText(mContext, "Aplicativo M-SITEF Client " + acquirerName + " não instalado", Toast.LENGTH_SHORT).show();
            ActivityVen.remove_forma_recebida_tef(); // the payment entered for the card is undone
            DBAdapter.isHoldTimeoutOfSelfCheckout = false; // Libera o timeout do autoatendimento
            Log.d("FormaPagamentoAdapter openPaymentMSITEF ", "openPaymentMSITEF isHoldTimeoutOfSelfCheckout->" + DBAdapter.isHoldTimeoutOfSelfCheckout);
        }
    }

	/**
	 * Launches the client app in PAG_SALES_APP_PACKAGE_NAME: cents in transactionAmount, an
	 * invoice number from the current time, the type from the first letter, and the self-checkout
	 * hold set only after a launch that did not throw. Unlike openPaymentMSITEF, no foreground
	 * service is started.
	 */
	public void openPaymentSalesApp(Double valor, String tipopagamento, int iNumParcelas, boolean bPrinterErrorShowMessage, String idOperadorCaixa, boolean bImprimeComprovante,String acquirerName )  {

		// A null name, or one containing 'SALES', becomes empty for the log and toast texts.
		if(acquirerName == null){
			acquirerName = "";
		}else if(acquirerName.toUpperCase().contains("SALES")){
			acquirerName = "";
		}

		boolean Installed = checkIfAppIsInstalledSalesApp(mContext);
		Log.e("Installed", Installed+"");

		// The invoice number is a 14-digit yyyyMMddHHmmss timestamp, so two launches within the
		// same second share it.
		String sTimeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		int iValuePay=0;
		String sNumeroCupom = sTimeStamp;
		Double paymentValue = valor * 100;
		Double valoruser = Utils.round(paymentValue, 0);
		iValuePay = valoruser.intValue();

		if (iValuePay<=0){
			try{
				Toast.makeText(mContext, "Valor da forma de pagamento deve ser maior que 0,00. Verifique!", Toast.LENGTH_LONG).show();
				return;
			}catch (Exception e){

			}
		}
		PaymentAmountSitef = iValuePay;
		Intent it = new Intent("com.fiserv.sitef.action.TRANSACTION");
		it.putExtra("tenderOperator", "0001");
		it.putExtra("invoiceDate", new SimpleDateFormat("yyyyMMdd").format(new Date()));
		it.putExtra("invoiceTime", new SimpleDateFormat("HHmmss").format(new Date()));
		it.putExtra("invoiceNumber", sNumeroCupom);
		it.putExtra("transactionAmount", String.valueOf(iValuePay));
		it.putExtra("merchantTaxId", DBAdapter.CONFIGS.get_cfg_cnpj().replaceAll("\\.|\\-|\\/",""));
		it.putExtra("isvTaxId", "YOUR_ISV_TAX_ID");
		// 1119 is only used when the app's own package info cannot be read.
		int vCode=1119;
		try {
			vCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		it.putExtra("isvAppId", "br.com.lorsavan.tabvarejo");
		it.putExtra("isvAppPackageName", "br.com.lorsavan.tabvarejo");
		it.putExtra("isvAppVersion", ""+vCode);

		// Installments are stored statically before the type branches, so the value is kept for
		// every type, not just credit.
		sitefSalesInstallments = iNumParcelas;
		if (tipopagamento.toUpperCase().startsWith("D")){
			it.putExtra("functionId", "2");
			it.putExtra("enabledTransactions", "16");
		}else if (tipopagamento.toUpperCase().startsWith("C")){
			it.putExtra("functionId", "3");
			// Single credit and installment credit swap which code is enabled and which go into
			// the additional-parameters list.
			if (iNumParcelas == 0 || iNumParcelas == 1){
				it.putExtra("enabledTransactions", "26");
				it.putExtra("functionAdditionalParameters", "[27;28]");
			}else{
				it.putExtra("enabledTransactions", "27");
				it.putExtra("functionAdditionalParameters", "[26;28]");
			}
			it.putExtra("transactionInstallments", String.valueOf(iNumParcelas));
		}else if (tipopagamento.toUpperCase().startsWith("V")){

			it.putExtra("functionId", "2");
			it.putExtra("functionAdditionalParameters", "TransacoesAdicionaisHabilitadas=16;3192;3193;3014;");
		}else if (tipopagamento.toUpperCase().startsWith("P")){
			it.putExtra("functionId", "122");
			it.putExtra("enabledTransactions", "7;8;");
			it.putExtra("functionAdditionalParameters", "CarteirasDigitaisHabilitadas=027160110024");
		}
		if(bImprimeComprovante){
			it.putExtra("comprovante", "1");
		}else{
			it.putExtra("comprovante", "0");
		}
		it.putExtra("userInputTimeout", "30");
		it.putExtra("enableTactilePinEntry", "0");
		try{
			ActivityVen.sPaymentMethod=tipopagamento;
		}catch(Exception e){

		}

		if(DBAdapter.CONFIGS.get_cfg_auto_servico() == 0) {
			double paymentAmount = iValuePay / 100.0;
			try {
				Pagamento pgto = new Pagamento(paymentAmount, tipopagamento, iNumParcelas, sNumeroCupom);
				Utils.createLogFile(pgto.toString());
			}catch (Exception e ){

			}
		}
		// A launch failure undoes the recorded payment and releases the self-checkout hold.
		try {

			((Activity) mContext).startActivityForResult(it, REQUESTCODE_SALES_APP);
			DBAdapter.isHoldTimeoutOfSelfCheckout = true;
			Log.d("FormaPagamentoAdapter openPaymentSalesApp "+acquirerName,"openPaymentSalesApp isHoldTimeoutOfSelfCheckout->"+DBAdapter.isHoldTimeoutOfSelfCheckout);
		} catch (Exception e) {
			Log.e("Aplicativo SITEF Sales App Client "+acquirerName+" não instalado ","SITEF Sales App Client "+ e.getMessage());
			Toast.makeText(mContext,"Aplicativo SITEF Sales App Client "+acquirerName+" não instalado",Toast.LENGTH_SHORT).show();
			ActivityVen.remove_forma_recebida_tef(); // the payment entered for the card is undone
			DBAdapter.isHoldTimeoutOfSelfCheckout =false;
			Log.d("FormaPagamentoAdapter openPaymentSalesApp ","openPaymentSalesApp isHoldTimeoutOfSelfCheckout->"+DBAdapter.isHoldTimeoutOfSelfCheckout);

		}
	}
	/**
	 * Launches ActivityCielo only when acquirerName equals 'CIELO' exactly, case included; any
	 * other name returns with no toast and no launch.
	 */
	public void openPaymentCielo(Double amount, String paymentType, int installments, boolean printReceipt, String cashierNumber, String orderNumber,String acquirerName) {

		if(acquirerName.equals("CIELO")) {
			Intent it = new Intent(mContext, ActivityCielo.class);
			// With FLAG_ACTIVITY_CLEAR_TOP, an ActivityCielo already in the task is brought
			// forward with the activities above it closed, instead of a second copy being stacked.
			it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Math.round keeps cents exact: 4.35 * 100 is 434.99999999999994 and rounds to 435.
			int iValuePay = (int) Math.round(amount * 100);
			try{
				if (iValuePay <= 0) {

					Toast.makeText(mContext, "Valor da forma de pagamento deve ser maior que 0,00. Verifique!", Toast.LENGTH_LONG).show();
					return;
				}
				it.putExtra("amount", "" + iValuePay);
			}catch (Exception e ){

			}

			it.putExtra("paymentType", paymentType);
			it.putExtra("installments", "" + installments);
			it.putExtra("accessToken", "YOUR_CIELO_ACCESS_TOKEN");
			it.putExtra("clientID", "YOUR_CIELO_CLIENT_ID");
			// A failed launch releases the hold but leaves the recorded payment in place.
			try {
				((Activity) mContext).startActivityForResult(it, REQUESTCODE_CIELO);
				DBAdapter.isHoldTimeoutOfSelfCheckout = true;
				Log.d("FormaPagamentoAdapter openPaymentCielo "+acquirerName,"openPaymentSalesApp isHoldTimeoutOfSelfCheckout->"+DBAdapter.isHoldTimeoutOfSelfCheckout);
			} catch (Exception e) {
				Log.e("Cielo DeepLink "+acquirerName+" não instalado ", "Cielo App Client " + e.getMessage());
				Toast.makeText(mContext, "Cielo DeepLink  App Client "+acquirerName+" não instalado", Toast.LENGTH_SHORT).show();
				DBAdapter.isHoldTimeoutOfSelfCheckout = false;
				Log.d("FormaPagamentoAdapter openPaymentCielo ", "openPaymentCielo isHoldTimeoutOfSelfCheckout->" + DBAdapter.isHoldTimeoutOfSelfCheckout);
			}
		}
	}

	/**
	 * Launches ActivityIfood for the house named 'IFOOD PAGO' in any case; any other name returns
	 * at once. Amount, mapped type, installments, receipt flag, cashier and order number are all
	 * sent as string extras.
	 */
	public void openPaymentIfoodPago(Double amount, String paymentType, int installments,
									 boolean printReceipt, String cashierNumber, String orderNumber,
									 String acquirerName) {
		if (!acquirerName.equalsIgnoreCase("IFOOD PAGO")) {
			return;
		}

		try {
			// A null amount is treated as 0 and then refused by the cents check below.
			double safeAmountDouble = amount == null ? 0.0d : amount;
			int iValuePay = (int) Math.round(Double.valueOf(safeAmountDouble) * 100);
			if (iValuePay <= 0) {
				Toast.makeText(mContext, "Valor da forma de pagamento deve ser maior que 0,00. Verifique!", Toast.LENGTH_LONG).show();
				return;
			}

			String paymentTypeIfood = mapPaymentTypeToIfood(paymentType);
			// A null or blank order number gets the fallback 'VENDA_ ' plus the current epoch
			// milliseconds.
			String safeOrderNumber = (orderNumber == null || orderNumber.trim().isEmpty())
					? "VENDA_ " + System.currentTimeMillis()
					: orderNumber;

			// FLAG_ACTIVITY_CLEAR_TOP brings an existing ActivityIfood forward instead of stacking
			// another.
			Intent it = new Intent(mContext, ActivityIfood.class);
			it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			it.putExtra("amount", String.valueOf(iValuePay));
			it.putExtra("paymentType", paymentTypeIfood);
			it.putExtra("installments", String.valueOf(installments));
			it.putExtra("printReceipt", String.valueOf(printReceipt));
			it.putExtra("cashierNumber", cashierNumber);
			it.putExtra("orderNumber", safeOrderNumber);

			((Activity) mContext).startActivityForResult(it, REQUESTCODE_IFOOD_PAGO);
			DBAdapter.isHoldTimeoutOfSelfCheckout = true;
			Log.d("FormaPagamentoAdapter openPaymentIfoodPago " + acquirerName,
					"isHoldTimeoutOfSelfCheckout->" + DBAdapter.isHoldTimeoutOfSelfCheckout);
		} catch (Exception e) {
			Log.e("iFood Pago", "Falha ao iniciar pagamento: " + e.getMessage(), e);
			Toast.makeText(mContext, "Erro ao iniciar pagamento iFood.", Toast.LENGTH_SHORT).show();
			DBAdapter.isHoldTimeoutOfSelfCheckout = false;
		}
	}

	/**
	 * Letters are tested with contains in the order D, C, P, V, so the first letter checked that
	 * appears anywhere wins: 'VA' gives VOUCHER, but 'CD' gives DEBIT; null, empty or unmatched
	 * input gives DEBIT.
	 */
	private String mapPaymentTypeToIfood(String paymentType) {
		if (paymentType == null) {
			return "DEBIT";
		}
		String type = paymentType.trim().toUpperCase(Locale.ROOT);
		if (type.contains("D")) {
			return "DEBIT";
		}
		if (type.contains("C")) {
			return "CREDIT";
		}
		if (type.contains("P")) {
			return "PIX";
		}
		if (type.contains("V")) {
			return "VOUCHER";
		}
		return "DEBIT";
	}

	/**
	 * Builds one intent for the action 'br.com.quaneren.PAGAR': amount in cents as an int extra, a
	 * TRANSACAO name mapped from the type code, NUMPARCELAS only above 1 and PRAZO only for BPD. A
	 * launch failure undoes the recorded payment; the foreground service is started whether or not
	 * the launch succeeded.
	 */
	public void openPaymentVeroFull(
			Double valor,
			String tipoPagamento,
			int iNumParcelas,
			boolean bPrinterErrorShowMessage,
			String idOperadorCaixa,
			String sNumeroCupom,
			boolean bImprimeComprovante,
			String acquirerName,
			Integer prazoDias){
		// Math.round keeps cents exact: 4.35 becomes 435.
		int valor_centavos = (int) Math.round(valor * 100);

		Intent intent = new Intent("br.com.quaneren.PAGAR");
		String TransacaoVero;
		intent.putExtra("VALOR", valor_centavos);

		// Switch on the upper-cased code; credit with more than one installment becomes
		// PARCELADO_LOJISTA, and any code not listed falls back to CREDITO.
		switch (tipoPagamento.toUpperCase()) {

			case "C":
				if(iNumParcelas<=1){
					TransacaoVero = "CREDITO";
				}else{
					TransacaoVero = "PARCELADO_LOJISTA";
				}
				break;
			case "D":
				TransacaoVero = "DEBITO_VISTA";
				break;
			case "V":
				TransacaoVero = "VOUCHER";
				break;
			case "P":
				TransacaoVero = "PIX";
				break;
			case "W":
				TransacaoVero = "WALLET";
				break;
			case "BDV":
				TransacaoVero = "BANRICOMPRAS";
				break;
			case "BDP":
				TransacaoVero = "DEBITO_PARCELADO";
				break;
			case "BPD":
				TransacaoVero = "PREDATADO";
				if (prazoDias != null) {
					intent.putExtra("PRAZO", prazoDias);
				}
				break;
			default:
				TransacaoVero = "CREDITO";
				break;
		}
		// NUMPARCELAS is sent for any code with more than one installment, including BDP, whose
		// count comes from openDialogInstallmentsVero.
		if (iNumParcelas > 1){
			intent.putExtra("NUMPARCELAS", iNumParcelas);
		}
		intent.putExtra("TRANSACAO", TransacaoVero);
		intent.putExtra("IMPRIMIR_COMPROVANTE", bImprimeComprovante);

		// On success the self-checkout hold is set, and only then is the payment logged.
		try {
			((Activity) mContext).startActivityForResult(intent, REQUESTCODE_VERO);
			DBAdapter.isHoldTimeoutOfSelfCheckout = true;

			// the payment is only logged when the Vero app could be started
			try {
				// Logged from cents back to reais with the mapped transaction name: 435 becomes
				// 4.35.
				Pagamento pgto = new Pagamento(valor_centavos / 100.0, TransacaoVero, iNumParcelas, sNumeroCupom);
				Utils.createLogFile(pgto.toString());
			} catch (Exception e) {

			}
		} catch (Exception e) {
			Toast.makeText(mContext, "App Vero Pagamentos não instalado", Toast.LENGTH_SHORT).show();
			ActivityVen.remove_forma_recebida_tef(); // the payment entered for the card is undone
			DBAdapter.isHoldTimeoutOfSelfCheckout = false;
		}

		// Started after both outcomes, so a failed launch also starts the service.
		try {
			Intent serviceIntent = new Intent(mContext, MyForegroundService.class);
			mContext.startService(serviceIntent);
		} catch (Exception e) {
			Log.e("VERO", "Foreground service failed: " + e.getMessage());
		}

	}
	/**
	 * Asks which voucher kind to charge and maps the row to 'VA' or 'VB', or 'V' for any other
	 * text; a house name containing 'CIELO' then launches openPaymentCielo with one installment.
	 * Cancel undoes the recorded payment.
	 */
	public final void defineVoucherType(final Double valor, final String tipopagamento, final String orderId, final int iFormapagtoId, final Context context, final boolean bPrinterErrorShowMessage,final String acquirerName,final int isFiscal){
		Utils.GetBase62(8);

		// Builds and opens its own helper from the given context when none exists, or reopens a
		// closed one.
		if(dbHelper==null){
			dbHelper = new DBAdapter(context);
			dbHelper.open();


		}else{
			if(!dbHelper.isOpen()){
				dbHelper.open();
			}
		}

		AlertDialog.Builder builderSingle = new AlertDialog.Builder(mContext);
		AlertDialog.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			builder = new AlertDialog.Builder(new ContextThemeWrapper(mContext, android.R.style.Theme_DeviceDefault_Light_Dialog));
		} else {
			builder = new AlertDialog.Builder(mContext);
		}
		builder.setTitle("Informe a modalidade");
		builder.setCancelable(false);
		// The dialog cannot be cancelled by the user, so this listener runs only if cancel() is
		// called from code.
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface arg0) {
				try{
					ActivityVen.remove_forma_recebida_tef();
				}catch(Exception e){
					Log.e("remove_forma_recebida_tef","remove_forma_recebida_tef " + e.getMessage());
				}
			}
		});

		final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(mContext, android.R.layout.select_dialog_item);
		arrayAdapter.add("Voucher Alimentação");
		arrayAdapter.add("Voucher Benefícios");
		builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int position) {
				String strName = arrayAdapter.getItem(position);
				String paymentMethod = null;
				// The switch compares the displayed text, so renaming a row label without changing
				// the matching case string sends 'V'.
				switch (strName) {
				case "Voucher Alimentação":
					paymentMethod = "VA";
					break;
				case "Voucher Benefícios":
					paymentMethod = "VB";
					break;
				default:
					paymentMethod = "V";
					break;
				}

				// The house name is upper-cased before this test.
				if (acquirerName.toUpperCase().contains("CIELO")) {
					openPaymentCielo(valor,paymentMethod, 1, true, "0001", orderId, acquirerName);
				}else {
					try {
						ActivityVen.remove_forma_recebida_tef();
						dialog.dismiss();
					}catch(Exception e){
						Log.e("remove_forma_recebida_tef","remove_forma_recebida_tef " + e.getMessage());
					}
				}
				dateTimeButtonPressed = new Date();
			}
		});

		builder.setNegativeButton("CANCELAR", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try{
					ActivityVen.remove_forma_recebida_tef();
				}catch(Exception e){
					Log.e("remove_forma_recebida_tef","remove_forma_recebida_tef " + e.getMessage());
				}
				dialog.dismiss();
			}
		});
		builder.show();



	}
	/**
	 * Installment picker shared by the acquirer paths: lists 'à vista' plus 2x up to Nx, N from
	 * listaParcelamento(iFormapagtoId), and sends the chosen count to the launcher whose name
	 * fragment appears in acquirerName. When N is 1 the dialog is skipped and the launch happens
	 * at once with one installment.
	 */
	public final void defineParcelas(final Double valor, final String tipopagamento, final String orderId, final int iFormapagtoId, final Context context, final boolean bPrinterErrorShowMessage,final String acquirerName){
		// Generated once per call, so every path out of this dialog uses the same caller id for
		// the GETNET launch.
		final String callerIdTransaction = Utils.GetBase62(8);

		if(dbHelper==null){
			dbHelper = new DBAdapter(context);
			dbHelper.open();


		}else{
			if(!dbHelper.isOpen()){
				dbHelper.open();
			}
		}
		// Read before any dialog is built, because the single-installment case below skips the
		// dialog entirely.
		int iNumeroParcelasCredito = dbHelper.listaParcelamento(iFormapagtoId);

		AlertDialog.Builder builderSingle = new AlertDialog.Builder(mContext);
		AlertDialog.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			builder = new AlertDialog.Builder(new ContextThemeWrapper(mContext, android.R.style.Theme_DeviceDefault_Light_Dialog));
		} else {
			builder = new AlertDialog.Builder(mContext);
		}
		builder.setTitle("Informe o no. de parcelas");
		builder.setCancelable(false);
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface arg0) {
				try{
					ActivityVen.remove_forma_recebida_tef();
				}catch(Exception e){
					Log.e("remove_forma_recebida_tef","remove_forma_recebida_tef " + e.getMessage());
				}
			}
		});

		final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(mContext, android.R.layout.select_dialog_item);
		arrayAdapter.add("à vista");
		for(int iCounterParcelas=1;iCounterParcelas<iNumeroParcelasCredito;iCounterParcelas++){
			arrayAdapter.add((iCounterParcelas+1) + "x");
		}
		// With exactly one allowed installment the launcher is called directly and the method
		// returns before showing the dialog; N of 0 or less shows a list holding only 'à vista'.
		if (iNumeroParcelasCredito==1){
			if (acquirerName.toUpperCase().contains("STONE")){
				openPaymentFragmentStoneSDK(valor,tipopagamento,iNumeroParcelasCredito,orderId,bPrinterErrorShowMessage);
			}
			else if (acquirerName.toUpperCase().contains("SITEF") || acquirerName.toUpperCase().contains("BIN")){
				openPaymentMSITEF(valor,tipopagamento,iNumeroParcelasCredito,true,"0001",orderId,true,acquirerName);
			}else if (acquirerName.toUpperCase().contains("SALES")){
				openPaymentSalesApp(valor,tipopagamento,iNumeroParcelasCredito,true,"0001",true,acquirerName);
			}else if (acquirerName.toUpperCase().contains("GETNET")){
				openPaymentFragmentGETNET(valor,tipopagamento,iNumeroParcelasCredito,true,"0001",orderId,true,callerIdTransaction);
			}else if(acquirerName.toUpperCase().contains("CIELO")){
				openPaymentCielo(valor, tipopagamento, iNumeroParcelasCredito, true,"0001",orderId, acquirerName);
			}else if(acquirerName.toUpperCase().contains("VERO")){
				openPaymentVeroFull(valor, tipopagamento, iNumeroParcelasCredito, true,"0001", orderId, true, acquirerName, null);
			}else if(acquirerName.equalsIgnoreCase("IFOOD PAGO")){
				openPaymentIfoodPago(valor, tipopagamento, iNumeroParcelasCredito, true,"0001", orderId, acquirerName);
			}
			return;
		}
		builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int position) {
				Long selectedID = position+1L;
				// Names are tested in the order STONE, SITEF or BIN, SALES, GETNET, CIELO, VERO,
				// IFOOD PAGO, so a name containing two fragments goes to the first; row p becomes
				// p + 1 installments, row 0 being a single payment.
				if (acquirerName.toUpperCase().contains("STONE")){
					openPaymentFragmentStoneSDK(valor,tipopagamento,position+1,orderId,bPrinterErrorShowMessage);
				}else if (acquirerName.toUpperCase().contains("SITEF") || acquirerName.toUpperCase().contains("BIN")){
					openPaymentMSITEF(valor,tipopagamento,position+1,true,"0001",orderId,true,acquirerName);
				}else if (acquirerName.toUpperCase().contains("SALES")){
					openPaymentSalesApp(valor,tipopagamento,position+1,true,"0001",true,acquirerName);
				}else if (acquirerName.toUpperCase().contains("GETNET")){
					openPaymentFragmentGETNET(valor,tipopagamento,position+1,true,"0001",orderId,true,callerIdTransaction);
				}else if(acquirerName.toUpperCase().contains("CIELO")){
					openPaymentCielo(valor, tipopagamento, position + 1,  true, "0001", orderId,  acquirerName);
				}else if(acquirerName.toUpperCase().contains("VERO")){
					openPaymentVeroFull(valor,tipopagamento,position+1,true,"0001",orderId, true,	acquirerName, null);
				}else if(acquirerName.equalsIgnoreCase("IFOOD PAGO")){
					openPaymentIfoodPago(valor, tipopagamento, position + 1, true, "0001", orderId, acquirerName);
				}
				dateTimeButtonPressed = new Date();

			}
		});

		builder.setNegativeButton("CANCELAR", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try{
					ActivityVen.remove_forma_recebida_tef();
				}catch(Exception e){
					Log.e("remove_forma_recebida_tef","remove_forma_recebida_tef " + e.getMessage());
				}
				dialog.dismiss();
			}
		});
		builder.show();



	}

      /**
       * Builds, without showing, the dialog that attaches a hotel guest to sale venda_id: four
       * search fields, a result list filled by getRoomingListTak, Continue to store the chosen
       * guest on the sale and Back to drop all of the sale's payments. NFC card reads, or the
       * cashless service started through ActivityVen, are written into the combined
       * room/guest/card field.
       */
      public AlertDialog ShowDialogIdentificacaoHits(final Context con, final int venda_id)
      {

          @SuppressWarnings("deprecation")
          AlertDialog.Builder builder = Build.VERSION.SDK_INT < 21 ? new AlertDialog.Builder(con): new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));

          LayoutInflater inflater = LayoutInflater.from(con);

          final View view = inflater.inflate(R.layout.editdlg_ven_hospede_hits, null);
          builder.setCancelable(false);
          builder.setView(view);

          final EditText editHitsQuarto = (EditText)view.findViewById(R.id.editHitsQuarto);
          final EditText editHitsHospede = (EditText)view.findViewById(R.id.editHitsHospede);
          final EditText editHitsIdCard  = (EditText)view.findViewById(R.id.editHitsIdCard);
          final EditText editHitsRoomOrGuestOrCard  = (EditText)view.findViewById(R.id.editHitsRoomOrGuestOrCard);
          final CheckBox cbNfcReverseMode  = (CheckBox)view.findViewById(R.id.cbNfcReverseMode);

            // The checkbox mirrors cfg_nfc_reverse_read; toggling it writes the new value to the
            // configuration table and reloads DBAdapter.CONFIGS, which the card callback reads on
            // each tag.
            try{
                cbNfcReverseMode.setChecked(DBAdapter.CONFIGS.get_cfg_nfc_reverse_read() == 1);
            }catch (Exception e){}

            cbNfcReverseMode.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                   int icfg_nfc_reverse_read =  cbNfcReverseMode.isChecked()?1:0;

                    if(icfg_nfc_reverse_read == 1){
                        Utils.customToast("Modo Leitura NFC foi alterado para Reverso", con, false);

                    }else{
                        Utils.customToast("Modo Leitura NFC Reverso foi desativado", con, false);
                    }
                    try{
                        dbHelper.execSQLCRUD("update configuracao set cfg_nfc_reverse_read = "+icfg_nfc_reverse_read);
                        dbHelper.getConfigs();
                    }catch (Exception e){}
                }
            });

          try{
              // Same view as editHitsRoomOrGuestOrCard, kept in the static field so the card
              // callback and the cashless service can write to it later.
              editHitsRoomOrGuestOrCardNFC = (EditText)view.findViewById(R.id.editHitsRoomOrGuestOrCard);
          }catch (Exception e){}


          // Card reading through Utils.getTagMifareNFC starts only on terminals passing
          // Utils.isSunMiP2Terminal with NFC enabled in the configuration.
          if(br.com.lorsavan.tabvarejo.acessorios.Utils.isSunMiP2Terminal() && DBAdapter.CONFIGS.get_cfg_nfc_enable() == 1) {
              Utils.getTagMifareNFC(new CheckCardCallbackV2Wrapper() {
                  @Override
                  public void findRFCardEx(Bundle info) throws RemoteException {

                      // The UID is read as hex, turned into bytes and then into a decimal number;
                      // with cfg_nfc_reverse_read 0 the reversed-byte value replaces it, with 1
                      // the straight toDec value is kept.
                      byte[] uuidByte = br.com.lorsavan.tabvarejo.acessorios.Utils.hexStringToByteArray(br.com.lorsavan.tabvarejo.acessorios.Utils.bundle2UuidString(info, 1));
                      uuidMifare = Utils.toDec(uuidByte);

                      if(DBAdapter.CONFIGS.get_cfg_nfc_reverse_read() == 0){
                          uuidMifare =  Utils.toReversedDec(uuidByte);
                      }

                      ((Activity) con).runOnUiThread(new Runnable() {
                          // The text is set through runOnUiThread because the card callback may
                          // arrive on another thread; uuidMifare is read when the runnable runs.
                          public void run() {
                              editHitsRoomOrGuestOrCardNFC.setText("" + uuidMifare);
                          }
                      });
                  }
              });
          }

        // With a house name containing 'CIELO' and NFC enabled, ActivityVen's cashless service is
        // pointed at the same static field, with full-length UIDs.
        if((DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase().contains("CIELO")) && (DBAdapter.CONFIGS.get_cfg_nfc_enable() == 1)){
            ActivityVen.editTextMifareTarget = editHitsRoomOrGuestOrCardNFC;
            ActivityVen.isMifareShortUuid = false;
            ActivityVen.startCieloCashlessService(con);
        }
          editHitsQuarto.setTypeface(TYPEFACE);
          editHitsHospede.setTypeface(TYPEFACE);
          editHitsIdCard.setTypeface(TYPEFACE);

          listViewHospedes  = (ListView)view.findViewById(R.id.listViewHospedes);
           listViewHospedes.setSelector(R.drawable.list_selector_lanca);

          listViewHospedes.setOnItemClickListener(new AdapterView.OnItemClickListener()
          {
              public void onItemClick(AdapterView<?> l, View v, int position, long id)
              {
                  // Only stores the tapped row; Continue checks the list's checked state
                  // separately, so the list's choice mode decides whether a tap counts as a
                  // selection.
                  roommigSelected = (RoomingList) l.getItemAtPosition(position);
                  Log.d("ShowDialogIdentificacaoHits roommigSelected Josn","ShowDialogIdentificacaoHits roommigSelected Josn "+new Gson().toJson(roommigSelected));

              }

          });


          // Created before the listeners so their handlers can dismiss it and read its focused
          // view.
          final AlertDialog dialog = builder.create();

          final EditText roomOrGuestField = editHitsRoomOrGuestOrCard;
          final  EditText idCardField = editHitsIdCard;
          final  EditText guestField = editHitsHospede;

          // The four fields follow one rule: the first character typed clears the other three, so
          // one criterion is searched at a time; from 3 characters a search is scheduled 700 ms
          // after the last change, and fewer cancels a pending one. All four share
          // mHandlerCallBackRoomingList, so a change in any field cancels searches scheduled from
          // the others.
          editHitsQuarto.addTextChangedListener(new TextWatcher() {

              public void afterTextChanged(Editable s) {

                  // A length of exactly 1 also occurs when deleting down to one character, which
                  // clears the other fields again.
                  if(editHitsQuarto.getText().toString().length() == 1)
                  {
                      editHitsHospede.setText("");
                      editHitsIdCard.setText("");
                      roomOrGuestField.setText("");

                      listViewHospedes.invalidate();
                  }
                  if(editHitsQuarto.getText().toString().length() >= 3) {

                      mHandlerCallBackRoomingList.removeCallbacksAndMessages(null);

                      mHandlerCallBackRoomingList.postDelayed(new Runnable() {
                          public void run() {
                              // A new task is made per search because an AsyncTask instance can
                              // only be executed once; all four current field values are sent.
                              getRoomingListTak rl_ws = new getRoomingListTak();

                              rl_ws.execute(editHitsQuarto.getText().toString(), editHitsHospede.getText().toString(), editHitsIdCard.getText().toString(), roomOrGuestField.getText().toString());


                          }
                      }, iTimeoutHandler);
                  }else{

                      mHandlerCallBackRoomingList.removeCallbacksAndMessages(null);
                  }
              }
              public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
              public void onTextChanged(CharSequence s, int start, int before, int count) {}
          });

          guestField.addTextChangedListener(new TextWatcher() {

              public void afterTextChanged(Editable s) {

                  if(guestField.getText().toString().length() == 1)
                  {
                      editHitsQuarto.setText("");
                      editHitsIdCard.setText("");
                      roomOrGuestField.setText("");

                      listViewHospedes.invalidate();
                  }

                  if(guestField.getText().toString().length() >= 3) {

                      mHandlerCallBackRoomingList.removeCallbacksAndMessages(null);
                      mHandlerCallBackRoomingList.postDelayed(new Runnable() {
                          public void run() {
                              getRoomingListTak rl_ws = new getRoomingListTak();
                              rl_ws.execute(editHitsQuarto.getText().toString(),guestField.getText().toString(), editHitsIdCard.getText().toString(), roomOrGuestField.getText().toString());


                          }
                      }, iTimeoutHandler);
                  }else{

                      mHandlerCallBackRoomingList.removeCallbacksAndMessages(null);
                  }
              }
              public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
              public void onTextChanged(CharSequence s, int start, int before, int count) {}
          });

          idCardField.addTextChangedListener(new TextWatcher() {

              public void afterTextChanged(Editable s) {

                  if(idCardField.getText().toString().length() == 1)
                  {
                      guestField.setText("");
                      roomOrGuestField.setText("");
                      editHitsQuarto.setText("");
                      listViewHospedes.invalidate();
                  }

                  if(idCardField.getText().toString().length() >= 3) {
                      mHandlerCallBackRoomingList.removeCallbacksAndMessages(null);
                      mHandlerCallBackRoomingList.postDelayed(new Runnable() {
                          public void run() {
                              getRoomingListTak rl_ws = new getRoomingListTak();
                              rl_ws.execute(editHitsQuarto.getText().toString(),guestField.getText().toString(), idCardField.getText().toString(), roomOrGuestField.getText().toString());


                          }
                      }, iTimeoutHandler);
                  }else{

                      mHandlerCallBackRoomingList.removeCallbacksAndMessages(null);
                  }
              }
              public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
              public void onTextChanged(CharSequence s, int start, int before, int count) {}
          });


          roomOrGuestField.addTextChangedListener(new TextWatcher() {

              public void afterTextChanged(Editable s) {

                  if(roomOrGuestField.getText().toString().length() == 1)
                  {
                      guestField.setText("");
                      idCardField.setText("");
                      editHitsQuarto.setText("");
                      listViewHospedes.invalidate();
                  }

                  if(roomOrGuestField.getText().toString().length() >= 3) {

                      mHandlerCallBackRoomingList.removeCallbacksAndMessages(null);
                      mHandlerCallBackRoomingList.postDelayed(new Runnable() {
                          public void run() {
                              getRoomingListTak rl_ws = new getRoomingListTak();
                              rl_ws.execute(editHitsQuarto.getText().toString(),guestField.getText().toString(), idCardField.getText().toString(), roomOrGuestField.getText().toString());


                          }
                      }, iTimeoutHandler);
                  }else{

                      mHandlerCallBackRoomingList.removeCallbacksAndMessages(null);
                  }
              }
              public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
              public void onTextChanged(CharSequence s, int start, int before, int count) {}
          });



        try
        {
            // Opening the dialog clears the sale's note button and cuts any earlier guest block
            // from strIdentificaVenda, starting at its first 'Apto...:' marker.
            ActivityVen.btn_obs_venda.setText("");
            //Remover dados Acomodação
         try{
             // A null strIdentificaVenda throws here and is ignored, leaving it null.
             if(ActivityVen.strIdentificaVenda.contains("Apto...:")){

                 ActivityVen.strIdentificaVenda = ActivityVen.strIdentificaVenda.substring(0,ActivityVen.strIdentificaVenda.indexOf("Apto...:"));
             }
         }catch (Exception e){}

            ActivityVen.btn_obs_venda.setVisibility(View.INVISIBLE);

        }catch(Exception e){}

        buttonContinuar  = (Button)view.findViewById(R.id.buttonContinuar);
        TextView textViewMessage  = (TextView)view.findViewById(R.id.textViewMessage);

          buttonContinuar.setText("Continuar");
          Button buttonVoltar  = (Button)view.findViewById(R.id.buttonVoltar);


          try{
              dialogHits = dialog;
          }catch (Exception e){}


          // Continue requires a checked row; without one it clears vend_dados_adicionais and keeps
          // the dialog open. With one, it stores the guest as JSON with the point-of-sale id, sets
          // vend_pos_id, shows the guest on the note button and writes or refreshes the guest
          // block in strIdentificaVenda.
          buttonContinuar.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {

                  boolean isRowSelected=false;
                  if(listViewHospedes.getCount() > 0){

               // Checked state comes from the ListView's choice mode; with CHOICE_MODE_NONE
               // isItemChecked is false for every row.
               for(int i=0;i<listViewHospedes.getCount();i++) {

                  if(listViewHospedes.isItemChecked(i) == true){
                      isRowSelected=true;
                      break;
                  }
              }
                  }




                 if (!isRowSelected	) {
                        Utils.customToast("Selecione um h\u00f3spede antes de Continuar", mContext, true);
                        dbHelper.execSQLCRUD("update venda set vend_dados_adicionais = '' where venda._id = " + venda_id);
                    }else{

                       // The point-of-sale id is set on the shared object before serialization, so
                       // it is part of the stored JSON.
                       roommigSelected.setPointOfSaleId(DBAdapter.CONFIGS.get_cfg_ponto_venda_id());
                       String sRoomingList = ""+new Gson().toJson(roommigSelected);
                       Utils.customToast("H\u00f3spede "+roommigSelected.getName()+" foi selecionado", mContext, false);
                       // single quotes are doubled so the JSON stays a valid SQL string literal
                       dbHelper.execSQLCRUD("update venda set vend_dados_adicionais = '" + sRoomingList.replace("'", "''") + "' where venda._id = " + venda_id);


                       String sPointOfSaleDescr = dbHelper.getPointOfSaleDescription(DBAdapter.CONFIGS.get_cfg_ponto_venda_id());
                       dbHelper.execSQLCRUD("update venda set vend_pos_id = "+DBAdapter.CONFIGS.get_cfg_ponto_venda_id()+" where venda._id = " + venda_id);
                        try {
                            ActivityVen.btn_obs_venda.setText(roommigSelected.getRoom() + " " + roommigSelected.getName() + ("" + roommigSelected.getIdentificationCard()).replace("null", ""));
                            // The block is appended only when no 'Apto...:' line exists; each line
                            // is then rebuilt and any line holding one of the four labels gets the
                            // new guest's value, so a second Continue updates the block instead of
                            // duplicating it, and a 'null' card id prints as empty.
                            String sOrderHitsPaymentIdentificarion = "\nApto...: " + roommigSelected.getRoom() + "\nHosp...: " + roommigSelected.getName() + "\n" + ("Card ID: " + roommigSelected.getIdentificationCard()).replace("null", "")+"\nP.Venda: "+sPointOfSaleDescr+"\n";
                            if(ActivityVen.strIdentificaVenda != null) {
                                if (ActivityVen.strIdentificaVenda.length() > 0) {

                                    if (!ActivityVen.strIdentificaVenda.contains("Apto...:")) {
                                        ActivityVen.strIdentificaVenda += sOrderHitsPaymentIdentificarion;
                                    }

                                       // split drops trailing empty strings and each kept piece
                                       // gets one '\n' back, so 'a\n\nb\n\n' becomes 'a\n\nb\n'.
                                       String[] result = ActivityVen.strIdentificaVenda.split("\\n");
                                    ActivityVen.strIdentificaVenda = "";
                                    for (int x = 0; x < result.length; x++) {

                                            if (result[x].length() > 0) {

                                                if (result[x].contains("Apto...: ")) {
                                                    result[x] = "Apto...: "+roommigSelected.getRoom();
                                                }


                                                if (result[x].contains("Hosp...: ")) {
                                                    result[x] = "Hosp...: "+roommigSelected.getName();
                                                }

                                                if (result[x].contains("Card ID: ")) {
                                                    result[x] = "Card ID: "+(""+roommigSelected.getIdentificationCard()).replace("null", "");
                                                }


                                                if (result[x].contains("P.Venda: ")) {
                                                    result[x] = "P.Venda: "+sPointOfSaleDescr;
                                                }

                                            }
                                            ActivityVen.strIdentificaVenda += result[x] + "\n";

                                    }

                                } else {
                                    // An empty but non-null identification gets just the guest
                                    // block; a null one stays null and gets nothing.
                                    ActivityVen.strIdentificaVenda = sOrderHitsPaymentIdentificarion;
                                }
                            }
                            ActivityVen.btn_obs_venda.setVisibility(View.VISIBLE);
                        } catch (Exception e) {}
                        dialog.dismiss();
                    }

              }
          });


          // Back deletes every payment line of the sale, not only this method's, clears the guest
          // data and resets the paid total to 0.0.
          buttonVoltar.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {

                  try
                  {
                      dbHelper.execSQLCRUD("delete  from venda_formapagto where vfpag_vend_id = "+venda_id);
                      dbHelper.execSQLCRUD("update venda set vend_dados_adicionais = '' where venda._id = "+venda_id);
                      ActivityVen.txtViewTotalPago.setText("0.0");
                      ActivityVen.bFlagShowDesconto = true;
                      ActivityVen.DisplayAtualizaSaldo();

                  }
                  catch(Exception e)
                  {
                      Log.e("ShowDialogIdentificacaoHits Error ", e.getMessage());
                  }
                  dialog.dismiss();
              }
          });

          // Touching the list or the title hides the soft keyboard of the focused field; returning
          // false lets the touch reach normal handling, so list taps still select rows.
          listViewHospedes.setOnTouchListener(new View.OnTouchListener()
          {
              public boolean onTouch(View v, MotionEvent event)
              {
                  try
                  {
                      View view = dialog.getCurrentFocus();
                      if (listViewHospedes != null)
                      {
                          InputMethodManager imm =(InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                          imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                      }
                  } catch (Exception e) { }

                  return false;
              }
          });

          TextView textViewTitle  = (TextView)view.findViewById(R.id.textViewTitle);

          textViewTitle.setOnTouchListener(new View.OnTouchListener()
          {
              public boolean onTouch(View v, MotionEvent event)
              {
                  try
                  {
                      View view = dialog.getCurrentFocus();
                      if (listViewHospedes != null)
                      {
                          InputMethodManager imm =(InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                          imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                      }
                  } catch (Exception e) { }

                  return false;
              }
          });

          // Dismiss sets the static field to null, releasing the dialog's search view.
          dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                          @Override
                                          public void onDismiss(DialogInterface dialog) {
                                              try{
                                                  editHitsRoomOrGuestOrCardNFC = null;
                                              }catch (Exception ex){}
                                          }
                                      });

 return dialog;

      }

    /**
     * Builds, without showing, the signed-bill customer dialog for sale venda_id: customers are
     * searched by name, phone or id through getCustomerSignedBillListTak, Continue checks dAmount
     * against the chosen customer's balance and stores a two-copy receipt as a TEF detail, and
     * Back removes only this method's payment line.
     */
    public AlertDialog ShowDialogSignedBillId(Context con , final int venda_id , final double dAmount, final int payment_id) {
        AlertDialog.Builder b;

        if (Build.VERSION.SDK_INT >= 21)
            b = new AlertDialog.Builder(new ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        else
            b = new AlertDialog.Builder(con);

        View view = LayoutInflater.from(con).inflate(R.layout.editdlg_ven_signed_bill, null);
        b.setCancelable(false); // disable dismiss by tapping outside of the dialog
        b.setView(view);

        final Button btnSearchCustomer;
        final TextView txtTitle; //textViewTitle
        final TextView txtMessage;//textViewMessage
        final EditText editTextSignedBillNameOrPhoneOrId = view.findViewById(R.id.editTextSignedBillNameOrPhoneOrId);


        btnSearchCustomer = view.findViewById(R.id.btnSearchCustomer);
        // The search button schedules the same search 700 ms after the press; this is the only
        // search trigger when on-demand search is configured.
        btnSearchCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandlerCallBackCustomerSignedBillList.removeCallbacksAndMessages(null);
                mHandlerCallBackCustomerSignedBillList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getCustomerSignedBillListTak task = new getCustomerSignedBillListTak();
                        task.execute(editTextSignedBillNameOrPhoneOrId.getText().toString());

                    }
                }, iTimeoutHandler );


            }
        });

        try
        {
            editTextSignedBillNameOrPhoneOrIdNFC = view.findViewById(R.id.editTextSignedBillNameOrPhoneOrId);
        }
        catch (Exception ignored)
        {
        }

        // Card reads here follow the guest dialog: the UID is converted to decimal, reversed when
        // cfg_nfc_reverse_read is 0, and written into the search field on the UI thread.
        if (Utils.isSunMiP2Terminal() && DBAdapter.CONFIGS.get_cfg_nfc_enable() == 1) {
            Utils.getTagMifareNFC(new br.com.lorsavan.comunicacao.sunmi.CheckCardCallbackV2Wrapper() {
                @Override
                public void findRFCardEx(Bundle info) throws RemoteException {
                    final byte[] uuidByte = Utils.hexStringToByteArray(Utils.bundle2UuidString(info, 1));
                    uuidMifare = Utils.toDec(uuidByte);

                    if (DBAdapter.CONFIGS.get_cfg_nfc_reverse_read() == 0)
                        uuidMifare = Utils.toReversedDec(uuidByte);

                    ((Activity) con).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Writes through the static field, which the dismiss listener sets to
                            // null; a card read arriving after the dialog closes is ignored.
                            if (editTextSignedBillNameOrPhoneOrIdNFC != null)
                                editTextSignedBillNameOrPhoneOrIdNFC.setText(uuidMifare + "");
                        }
                    });

                }
            });
        }
        if (DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase().contains("CIELO") && DBAdapter.CONFIGS.get_cfg_nfc_enable() == 1) {

            ActivityVen.editTextMifareTarget = editTextSignedBillNameOrPhoneOrIdNFC;
            ActivityVen.isMifareShortUuid = false;
            ActivityVen.startCieloCashlessService(con);

        }

        listViewSignedBillCustomers = view.findViewById(R.id.listViewSignedBillCustomers);
        listViewSignedBillCustomers.setSelector(R.drawable.list_selector_lanca);

        listViewSignedBillCustomers.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long arg) {

                customerSelected = (CustomerModel) adapter.getItemAtPosition(position);
                Log.d("ShowDialogSignedBillId customerSelected Json", "ShowDialogSignedBillId customerSelected Json " + new Gson().toJson(customerSelected));
            }
        });





        editTextSignedBillNameOrPhoneOrId.addTextChangedListener(new TextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count){}
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {
                if (editTextSignedBillNameOrPhoneOrId.getText().toString().length()== 1)
                    listViewSignedBillCustomers.invalidate();


                // With on-demand search configured, any non-empty text only shows the search
                // button and returns before the automatic search; otherwise the button is hidden
                // and 3 or more characters schedule a search 700 ms after the last change.
                if (editTextSignedBillNameOrPhoneOrId.getText().toString().length()>= 1 && DBAdapter.CONFIGS.get_cfg_search_customer_on_demand() == 1)
                {
                    btnSearchCustomer.setVisibility(View.VISIBLE);
                    return;
                }
                else
                    btnSearchCustomer.setVisibility(View.GONE);



                if (editTextSignedBillNameOrPhoneOrId.getText().toString().length()>= 3)

                {

                    mHandlerCallBackCustomerSignedBillList.removeCallbacksAndMessages(null);

                    mHandlerCallBackCustomerSignedBillList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getCustomerSignedBillListTak task = new getCustomerSignedBillListTak();
                            task.execute(editTextSignedBillNameOrPhoneOrId.getText().toString());
                        }
                    }, iTimeoutHandler);

                }
                else {
                    mHandlerCallBackCustomerSignedBillList.removeCallbacksAndMessages(null);
                }
            }
        });
        try
        {

            // Opening clears the note button and empties strIdentificaVenda entirely, unlike the
            // guest dialog, which cuts only its own block.
            ActivityVen.btn_obs_venda.setText("");
            ActivityVen.strIdentificaVenda = "";
            ActivityVen.btn_obs_venda.setVisibility(View.INVISIBLE);
        }
        catch (Exception ignored)
        {
        }

        Button btnVoltar;
        txtTitle= view.findViewById(R.id.textViewTitle);
        txtMessage= view.findViewById(R.id.textViewMessage);
        buttonContinuar= view.findViewById(R.id.buttonContinuar);
        buttonContinuar.setText("Continuar");
        btnVoltar = view.findViewById(R.id.buttonVoltar);

        // Kept in dialogCustomerSignedBill so the search task can reach the focused view to hide
        // the keyboard.
        final AlertDialog d = b.create();
        try
        {
            dialogCustomerSignedBill = d;
        }
        catch (Exception ignored)
        {
        }



        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {



                boolean isRowSelected = false;

                // Same selection test as the guest dialog: a row counts only if the list marks it
                // checked.
                if (listViewSignedBillCustomers.getCount()>0)
                    for (int i = 0; i < listViewSignedBillCustomers.getCount(); i++) {
                        if (listViewSignedBillCustomers.isItemChecked(i)) {
                            isRowSelected = true;
                            break;
                        }
                    }

                if (!isRowSelected)
                {
                    Utils.customToast("Selecione um cliente antes de Continuar", mContext, true);
                    dbHelper.execSQLCRUD("update venda set vend_dados_adicionais = '' where venda._id = " + venda_id);

                }
                else {

                    String strSignedBillScan = "" +  new Gson().toJson(customerSelected);
                    Utils.customToast("Cliente " + customerSelected.getNome() + " foi selecionado", mContext, false);

                    // An amount of 50.00 against a balance of 40.00 shows 'Saldo insuficiente' and
                    // returns with the dialog still open; an amount equal to the balance passes.
                    if (dAmount  > customerSelected.getContaAssinadaSaldo())
                    {
                        Utils.customToast("Saldo insuficiente\nValor digitado (R$ "+ String.format("%1$,.2f", dAmount) +")\nSALDO CLIENTE (R$" +  customerSelected.getContaAssinadaSaldo() + ")", con, true);
                        return;
                    }


                    try
                    {

                        String json_code = customerSelected.getCodigo() + "                        ";
                        json_code = json_code.substring(0, Math.min(json_code.length(), 23));
                        String json_code_ext = customerSelected.getCodReferencia() + "                        ";
                        json_code_ext = json_code_ext.substring(0, Math.min(json_code_ext.length(), 23));
                        String json_name = customerSelected.getNome() + "                        ";
                        json_name = json_name.substring(0, Math.min(json_name.length(), 23));
                        String json_phone = customerSelected.getTelefone() + "                        ";
                        json_phone = json_phone.substring(0, Math.min(json_phone.length(), 23));
                        String json_doc = customerSelected.getCpF_CNPJ() + "                        ";
                        json_doc = json_doc.substring(0, Math.min(json_doc.length(), 23));


                        if (dbHelper == null) {
                            dbHelper = new DBAdapter(mContext);
                            dbHelper.open();
                        }
                        if (!dbHelper.isOpen())
                            dbHelper.open();




                        // The receipt holds a customer copy and a merchant copy, each with the
                        // balance before, the amount and the balance after: a balance of 100.00
                        // and an amount of 30.00 print 70.00.
                        String   sCustomerSignedReceiptBill  = " \nVia Cliente\n================ \nVenda..: " + venda_id +
                                "\nData...:" + new SimpleDateFormat("dd/MM/yy HH:mm:ss").format(new Date())  +
                                "\nCod.Ref: " + customerSelected.getCodReferencia() +
                                "\nNome...: " + customerSelected.getNome() +
                                "\nFone...: " + customerSelected.getTelefone() +
                                "\nDOC....: " + customerSelected.getCpF_CNPJ() +
                                "\nSaldo Ant..: R$ " + String.format("%1$,.2f", customerSelected.getContaAssinadaSaldo()) +
                                "\nValor Digit: R$ " + String.format("%1$,.2f", dAmount) +
                                "\nSaldo Atual: R$ " + String.format("%1$,.2f", customerSelected.getContaAssinadaSaldo() - dAmount) +
                                "\nASS....: \n \n \n" +
                                "Via Lojista\n================ \n"   +
                                "Venda..: " + venda_id +
                                "\nData...:" + new SimpleDateFormat("dd/MM/yy HH:mm:ss").format(new Date())  +
                                "\nCod.Ref: " + customerSelected.getCodReferencia() +
                                "\nNome...: " + customerSelected.getNome() +
                                "\nFone...: " + customerSelected.getTelefone() +
                                "\nDOC....: " + customerSelected.getCpF_CNPJ() +
                                "\nSaldo Ant..: R$ " + String.format("%1$,.2f", customerSelected.getContaAssinadaSaldo()) +
                                "\nValor Digit: R$ " + String.format("%1$,.2f", dAmount) +
                                "\nSaldo Atual: R$ " + String.format("%1$,.2f", customerSelected.getContaAssinadaSaldo() - dAmount) +
                                "\nASS....: \n \n" ;

                        // Stored as a TEF detail row tagged 'ASSINADA' with the customer code; any
                        // failure in building or storing it is ignored and the dialog still
                        // closes.
                        Venda_Tef transactionData  =   new Venda_Tef(0,
                                sCustomerSignedReceiptBill,
                                0,
                                customerSelected.getCodigo() + "",
                                "ASSINADA",
                                "0",
                                "",
                                "0",
                                1,
                                "");

                        dbHelper.insere_forma_tef_detalhes(sCustomerSignedReceiptBill, transactionData);



                    }
                    catch (Exception e)
                    {
                    }
                    d.dismiss();
                }

            }
        });

        final AlertDialog d2 = d;

        // Back deletes only this method's payment line for the sale and clears the stored customer
        // data before refreshing the totals.
        btnVoltar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try
                {

                    dbHelper.execSQLCRUD("delete  from venda_formapagto where vfpag_vend_id = " + venda_id + " and vfpag_form_pag_id = " + payment_id);
                    dbHelper.execSQLCRUD("update venda set vend_dados_adicionais = '' where venda._id = " + venda_id);

                    // The paid total shows Lista_Troco_Falta, or 0.0 when no payment lines remain.
                    ActivityVen.txtViewTotalPago.setText(String.valueOf(dbHelper.Lista_Troco_Falta()));

                    try {
                        // Counted after the delete, so removing the last payment line resets the
                        // display to 0.0.
                        int iNumberOfPayments = dbHelper.getnumFormaPagto(ActivityMain.moduloativo);
                        if (iNumberOfPayments == 0)
                             ActivityVen.txtViewTotalPago.setText("0.0");

                    }
                    catch (Exception ig1)
                    {
                    }


                    ActivityVen.bFlagShowDesconto = true;
                    ActivityVen.DisplayAtualizaSaldo();

                }
                catch (Exception e)
                {
                    Log.e("ShowDialogSignedBillId(Context, int, double, int) Error ", e.getMessage());
                }
                d.dismiss();
            }
        });

        listViewSignedBillCustomers.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                try {
                    View view = d2.getCurrentFocus();
                    if (listViewHospedes != null) {

                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                    }
                } catch (Exception ex) {

                }

                return false;

            }
        });

        txtTitle.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                try {
                    View view = d2.getCurrentFocus();
                    if (listViewSignedBillCustomers != null) {

                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                    }
                } catch (Exception ex) {

                }

                return false;

            }
        });

        // Dismiss sets the static field to null; the card-read runnable checks for null before
        // writing.
        d2.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                try
                {
                    editTextSignedBillNameOrPhoneOrIdNFC = null;
                }
                catch (Exception ignored)
                {
                }
            }
        });

        return d2;
    }


    /**
     * Shows a cancelable progress dialog and closes it from a background thread after TimeOut ms;
     * Dialog.dismiss posts to the dialog's own handler when called off the UI thread.
     */
    public void DisplayProgressBar(final String Title, final String Message, final int TimeOut, final Context ctx) {
        final CustomProgressDialog ringProgressDialog = new CustomProgressDialog(ctx);

        ringProgressDialog.setTitle(Title);
        ringProgressDialog.setMessage(Message);
        ringProgressDialog.setCancelable(true);
        ringProgressDialog.show();

        // An interrupted sleep is ignored and the dialog is dismissed early.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    Thread.sleep(TimeOut);
                } catch (Exception e) {

                }
                ringProgressDialog.dismiss();
            }
        }).start();
    }

    /**
     * Serializes the payment lines of the current ticket sale, the first sale with status TKTR and
     * ticket ActivityMain.iTicket_ID, into a JSON array string, joining each line's TEF record
     * when one exists. Receipt text is always sent empty, and an empty string is returned when
     * there are no lines or the cursor is null.
     */
    private String getCurrentOrderPayment()
    {
        String result = "";
        // ifnull turns missing TEF data into '' so getString does not return null for those
        // columns; the receipt column also has ':' and ',' replaced by '.'.
        Cursor cVenda_FormaPagto = dbHelper.execSQLQuery("select venda_formapagto.* " +
                " , " +
                " ifnull(vtef_transacao,'')vtef_transacao," +
                "ifnull(vtef_nsu_estendido,'')vtef_nsu_estendido," +
                "ifnull(vtef_bandeira,'')vtef_bandeira, " +
                "ifnull(vtef_meio_pagto,'')vtef_meio_pagto, " +
                "ifnull(vtef_parcelas,'')vtef_parcelas," +
                " replace(replace (ifnull(vtef_comprovante,''), ':','.') ,',','.')vtef_comprovante" +
                " from venda_formapagto " +
                " join(select _id from venda where vend_status='TKTR' and vend_ticket_id = " + ActivityMain.iTicket_ID + " limit 1) venda on venda._id = vfpag_vend_id " +
                " left join venda_tef vtef on vtef.vtef_vend_id = vfpag_vend_id and vtef.vtef_vfpag_id =  venda_formapagto._id  ");


        // The cursor is closed on every path that obtained one, whether or not it had rows.
        if (cVenda_FormaPagto != null) {
            if (cVenda_FormaPagto.moveToFirst()) {
                JSONArray ja = new JSONArray();
                do {
                    try {

                        JSONObject jo = new JSONObject();
                        jo.put("vfpag_form_pag_id", cVenda_FormaPagto.getInt(cVenda_FormaPagto.getColumnIndexOrThrow("vfpag_form_pag_id")));
                        jo.put("vfpag_dtmovto", cVenda_FormaPagto.getString(cVenda_FormaPagto.getColumnIndexOrThrow("vfpag_dtmovto")));
                        jo.put("vfpag_valor", cVenda_FormaPagto.getDouble(cVenda_FormaPagto.getColumnIndexOrThrow("vfpag_valor")));
                        jo.put("vfpag_pre_pago", cVenda_FormaPagto.getInt(cVenda_FormaPagto.getColumnIndexOrThrow("vfpag_pre_pago")));

                        try {
                            jo.put("vtef_transacao", cVenda_FormaPagto.getString(cVenda_FormaPagto.getColumnIndexOrThrow("vtef_transacao")));
                            jo.put("vtef_nsu_estendido", cVenda_FormaPagto.getString(cVenda_FormaPagto.getColumnIndexOrThrow("vtef_nsu_estendido")));
                            jo.put("vtef_bandeira", cVenda_FormaPagto.getString(cVenda_FormaPagto.getColumnIndexOrThrow("vtef_bandeira")));
                            jo.put("vtef_meio_pagto", cVenda_FormaPagto.getString(cVenda_FormaPagto.getColumnIndexOrThrow("vtef_meio_pagto")));
                            jo.put("vtef_parcelas", cVenda_FormaPagto.getString(cVenda_FormaPagto.getColumnIndexOrThrow("vtef_parcelas")));

                            jo.put("vtef_comprovante", "");

                            // vtef_nsu is not named in the select list, so it is found only if
                            // venda_formapagto.* provides such a column; otherwise the key is
                            // simply left out.
                            try {
                                jo.put("vtef_nsu", cVenda_FormaPagto.getString(cVenda_FormaPagto.getColumnIndexOrThrow("vtef_nsu")));
                            } catch (Exception ignored) {
                            }

                        } catch (Exception ig) {
                            jo.put("vtef_transacao", "");
                            jo.put("vtef_nsu_estendido", "");
                            jo.put("vtef_bandeira", "");
                            jo.put("vtef_meio_pagto", "");
                            jo.put("vtef_parcelas", "");
                            jo.put("vtef_comprovante", "");
                            jo.put("vtef_nsu", "");
                        }

                        ja.put(jo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } while (cVenda_FormaPagto.moveToNext());
                result = ja.toString();
            }

            try {
                cVenda_FormaPagto.close();
            } catch (Exception ignored) {}
        }
        return result;
    }

    // Click handler of the payment-method buttons: validates the sale, records the
    // payment and dispatches it to the configured payment terminal integration
    class FormaPagtoBtnListener implements View.OnClickListener {
        /**
         * Row settings captured at bind time; tef_ativo 1 sends the recorded payment on to the
         * terminal integrations.
         */
        private final int id;
        private final int tef_ativo;
        private final int tipo;
        private final int parcelas;
        private final int ishits;
        private final long cod_ref_externa;
        private final int isOpcaoVenda;
        private final int tipoFiscal;
        private final int isPermiteTroco;
        private final int isContaAssinada;

        public FormaPagtoBtnListener(int id, int tef_ativo, int tipo, int parcelas, int ishits, long codrefexterna, int ispermiteTroco, int isContaAssinada, int isOpcaoVenda, int tipofiscal) {
            this.id = id;
            this.tef_ativo = tef_ativo;
            this.tipo = tipo;
            this.parcelas = parcelas;
            this.ishits = ishits;
            this.cod_ref_externa = codrefexterna;
            this.isOpcaoVenda = isOpcaoVenda;
            this.tipoFiscal = tipofiscal;

            // With cfg_repique_enable 1 every method allows change (troco), overriding the row's
            // own flag.
            if (DBAdapter.CONFIGS.get_cfg_repique_enable() == 1)
                this.isPermiteTroco = 1;
            else
                this.isPermiteTroco = ispermiteTroco;

            this.isContaAssinada = isContaAssinada;

            // Sets the adapter-wide lock extra: 500 ms when this method has TEF active, 0
            // otherwise.
            if (tef_ativo == 1)
                additionalTimeoutCardPayment = 500;
            else
                additionalTimeoutCardPayment = 0;
        }

        /**
         * Checks run in this order: click lock, receive permission, cash permission, data-sharing
         * reachability, entry count, integration single-payment rule, guest and signed-bill
         * uniqueness, no-change rule. Then the payment is recorded with Lanca_forma,
         * identification dialogs open, and for TEF methods in a module with TEF enabled the amount
         * goes to every integration whose name fragment appears in the house config.
         */
        @Override public void onClick(final View v) {

            try {

                // The button is disabled for 500 ms plus additionalTimeoutCardPayment, 1000 ms in
                // all when that is 500, so a second tap in that window is ignored; postDelayed
                // runs the re-enable on the UI thread.
                v.setClickable(false);
                final View view = v;
                v.postDelayed(new Runnable() {
                    public void run() {
                        // Re-enable to click by using UI thread
                        view.setClickable(true);
                    }
                }, (additionalTimeoutCardPayment + 500));

            } catch (Exception ex) {

            }

            Perfil perfil;
            double dvalortef = 0;
            // Default order id is today's yyMMdd; it gets a 4-digit suffix only when the payment
            // is recorded from the open balance.
            String sId = new SimpleDateFormat("yyMMdd").format(new Date());
            String sIdLeadZeros;
            // controle de permissao pra recebimento de conta
            try {
                // If reading the profile throws, this check is skipped and the click continues.
                perfil = dbHelper.getPerfilPermissao(DBAdapter.USER_LOGGED.get_id());
                if (perfil.get_perf_recebe_conta() == 0) {

                    Messages.MessageAlert(mContext,"Sem permissão","Ops. Você não tem permissão para realizar o recebimento.\nClique em \"Voltar\"");
                    return;
                }
            } catch(Exception err) {

            }

            try {
                perfil = dbHelper.getPerfilPermissao(DBAdapter.USER_LOGGED.get_id());
                if (perfil.get_perf_dont_allow_cash_payment() == 1 && this.tipo == DINHEIRO) {

                    Messages.MessageAlert(mContext,"Sem permissão","Ops. Você não tem permissão para realizar recebimento em DINHEIRO");
                    return;
                }
            } catch(Exception err) {

            }

            // A null house name is treated as empty for this check only.
            String tefHouse = DBAdapter.CONFIGS.get_cfg_tef_house()==null ? "": DBAdapter.CONFIGS.get_cfg_tef_house();
            try {
                // On a data-sharing server with aux sharing and a TEF method, the server IP must
                // answer the Utils.checkIPAddress test with a 1200 limit before anything else
                // happens; otherwise the click stops with a connection alert.
                if( DBAdapter.CONFIGS.get_cfg_eh_servidor()==1 &&
                        DBAdapter.CONFIGS.get_cfg_compartilha_aux()==1  &&
                            this.tef_ativo==1 &&
                                ( ! tefHouse.toUpperCase().contains( "NENHUM" )  ) ) {

                    if(!Utils.checkIPAddress( DBAdapter.CONFIGS.get_cfg_ip_servidor(), 1200, mContext) ) {

                        Messages.MessageConnectionAlert(mContext,"Verifique sua de rede com o compartilhador de dados","Detalhes do erro:");
                        return;
                    }

                    // With partial payment enabled, the ticket's current payments are saved to the
                    // shared server before the new one is recorded.
                    if( DBAdapter.CONFIGS.get_cfg_pagto_parcial()==1 ) {

                        String vend_forma_pagto_model = getCurrentOrderPayment();
                        if( vend_forma_pagto_model.length()>0 ) {
                            // The JSON, single quotes doubled, goes into one SQL update for every
                            // sale of the ticket in the listed statuses; the thread is not awaited
                            // and only logs failures.
                            new Thread(() -> {
                                try {
                                    String updateSql = "update venda set " +
                                            "  vend_forma_pagto_model = '" + vend_forma_pagto_model.replace("'", "''") + "'" +
                                            " where vend_status in ('TKTP', 'TKTR', 'TKTL', 'TKTA') " +
                                            " and vend_ticket_id = " + ActivityMain.iTicket_ID;
                                    WebServiceLocal.ExecutaComando(updateSql, false);
                                    Log.d("Save Payment ", "Save Payment :" + vend_forma_pagto_model);
                                } catch (Exception err) {
                                    Log.e("Save Payment Error", "Save Payment error:" + err.getMessage());
                                }
                            }).start();
                        }
                    }
                }
            } catch(Exception err) {

            }


            //CONTROLE DE NUMERO MAXIMO DE FORMAS
            int iNumLancamentosFormaPagto = dbHelper.getnumFormaPagto(ActivityMain.moduloativo);

            // Counts are taken before this click: with 5 entries and a limit of 10, the non-split
            // branch warns and reports 6.
            if (DBAdapter.CONFIGS.get_cfg_sat() == 1) {

                // With split pay on, outside Balcao and Delivery, reaching the limit only warns
                // and the click goes on.
                if( DBAdapter.CONFIGS.get_cfg_split_pay()!=0 &&
                        ( ActivityMain.moduloativo != Modulos.Balcao ) &&
                            (ActivityMain.moduloativo != Modulos.Delivery)) {

                    if ( iNumLancamentosFormaPagto >= NUM_MAX_CFE_PAG) {

                        Messages.MessageAlert(mContext,"Formas de Pagamento",
                                "O número máximo de formas de pagamento por venda é de (" + NUM_MAX_CFE_PAG + ") sem realizar rateio." +
                                        " Você já atingiu (" + (iNumLancamentosFormaPagto) + ") formas. " +
                                        "Para concluir a venda, OBRIGATORIAMENTE, você terá que realizar o RATEIO de conta" +
                                        " ou REMOVER a forma de pagamento excedente ");

                    }

                } else {

                    if (iNumLancamentosFormaPagto >= NUM_MAX_CFE_PAG) {

                        Messages.MessageAlert(mContext,"Formas de Pagamento",
                                "O número máximo de formas de pagamento por venda é de (" + NUM_MAX_CFE_PAG + ")."+
                                        " Você já atingiu (" + (iNumLancamentosFormaPagto) + ") formas " );
                        return;

                    } else  if (iNumLancamentosFormaPagto >= (NUM_MAX_CFE_PAG - 5)) {

                        Messages.MessageAlert(mContext,"Formas de Pagamento",
                                "O número máximo de formas de pagamento por venda é de (" + NUM_MAX_CFE_PAG + ")." +
                                        " Você já lançou (" + (iNumLancamentosFormaPagto + 1) + ") formas ");

                    }
                }

            } else if (DBAdapter.CONFIGS.get_cfg_nfce() == 1) {

                if ( iNumLancamentosFormaPagto >= (NUM_MAX_NFCE_PAG)) {

                    Messages.MessageAlert(mContext,"Formas de Pagamento",
                            "O número máximo de formas de pagamento por venda é de (" + NUM_MAX_NFCE_PAG + ")."+
                                    " Você já atingiu (" + (iNumLancamentosFormaPagto) + ") formas " );
                    return;

                } else  if (iNumLancamentosFormaPagto >= (NUM_MAX_NFCE_PAG - 5)) {

                    Messages.MessageAlert(mContext,"Formas de Pagamento",
                            "O número máximo de formas de pagamento por venda é de (" + NUM_MAX_NFCE_PAG + ")." +
                                    " Você já lanãou (" + (iNumLancamentosFormaPagto + 1) + ") formas ");

                }
            }


            double dValorTotal, dtotal_itens;
            double dfalta_troco, dValorLancado =0;

            //CONTROLE DE VALORES PARA INTEGRACAO
            if (DBAdapter.CONFIGS.get_cfg_oem_cod_ref().equals("INT")) {

                // Integration mode: the amount is the typed value or the open balance, total minus
                // the already-paid Lista_Troco_Falta, and any amount already paid refuses the
                // click, allowing one payment per sale.
                dtotal_itens = dbHelper.Lista_totais();
                dValorTotal = (dtotal_itens - ActivityVen.dValorDescontoConta) + ActivityVen.dValorServico;

                dfalta_troco = dbHelper.Lista_Troco_Falta();
                if(ActivityVen.dValorDigitado > 0) {

                    dValorLancado = ActivityVen.dValorDigitado;

                } else {

                    dValorLancado = dValorTotal - dfalta_troco;

                }

                String txtValor = "0.01";
                ActivityVen.txtViewTotalPago.setText(txtValor);
                ActivityVen.DisplayAtualizaSaldo();



                // dfalta_troco > 0 means a payment already exists for the sale, so a second one is
                // refused.
                if(dfalta_troco>0){

                    Messages.MessageAlert(mContext,"Alerta de pagamento","Apenas um pagamento é permitido por venda. Caso deseje corrigir o valor, remova o lancamento e refaça-o com o valor correto");
                    return;

                }
                // Cash must cover the total and card must equal it: with a total of 50.00, typing
                // 40.00 is refused for both, and 60.00 passes as cash but not as card.
                switch (this.tipo) {
                    case DBAdapter.TIPO_DINHEIRO:
                        if (dValorLancado >= dValorTotal) { /* ok */ }
                        else {

                            Messages.MessageAlert(mContext,"Alerta de pagamento","Valor do pagamento em 'Dinheiro' deve ser maior ou igual ao valor total da compra. Verifique o valor e tente novamente!");
                            return;
                        }
                        break;

                    case DBAdapter.TIPO_DEBITO:
                    case DBAdapter.TIPO_CREDITO:
                        if (dValorLancado == dValorTotal) { /* ok */ }
                        else {

                            Messages.MessageAlert(mContext,"Alerta de pagamento","Valor do pagamento em 'Cartão' deve ser igual ao valor total da compra. Verifique o valor e tente novamente!");
                            return;

                        }
                        break;

                    default:
                        break;
                }
            }

            // Guest-identified payments stand alone: none may exist before any new payment, and a
            // guest method cannot follow other payments.
            if (DBAdapter.CONFIGS.get_cfg_is_hits() == 1){

                int iNumeroPagamentosHits = dbHelper.getnumFormaPagtoHits(ActivityMain.moduloativo);
                if (iNumeroPagamentosHits > 0){

                    Messages.MessageAlert(mContext,"Alerta de pagamento","Verificamos que já há pagamento(s) com identificação de hóspede. Caso queira mudar, remova antes o pagamento anterior!");
                    return;

                } else if ((ishits == 1) && (iNumLancamentosFormaPagto > 0)) {

                    Messages.MessageAlert(mContext,"Alerta de pagamento","Já existe(m) pagamento(s) para essa conta, impossível a transferência para apartamento. Caso queira identificar um hóspede, remova antes o pagamento anterior!");
                    return;

                }
            }

            try {

                // Only a second signed-bill method is refused; other methods may still follow a
                // signed-bill payment.
                int iNumeroPagamentosCustomerSignedBill = dbHelper.getnumFormaPagtoCustomerSignedBill(ActivityMain.moduloativo);
                if (iNumeroPagamentosCustomerSignedBill > 0 ){
                    if( isContaAssinada==1 ) {
                        Messages.MessageAlert(mContext, "Alerta de pagamento", "Verificamos que já há pagamento(s) com identificação de Conta assinada. Caso queira mudar, remova antes o pagamento anterior!");
                        return;

                    }
                }

            } catch(Exception ex) {

            }

            //CONTROLE PERMISSÃO PARA TROCO
            if (isPermiteTroco == 0){

                // For methods without change, already paid plus this amount may not exceed the
                // total: total 100.00, paid 60.00 and typed 50.00 give 110.00 and are refused; the
                // second test refuses a single amount above the total.
                dtotal_itens = dbHelper.Lista_totais();
                dValorTotal = (dtotal_itens - ActivityVen.dValorDescontoConta) + ActivityVen.dValorServico;
                dfalta_troco = dbHelper.Lista_Troco_Falta();

                if(ActivityVen.dValorDigitado > 0) {

                    dValorLancado = ActivityVen.dValorDigitado;

                } else {

                    dValorLancado = dValorTotal - dfalta_troco;

                }
                dValorLancado = Utils.roundBanking(dValorLancado, 2);
                dValorTotal = Utils.roundBanking(dValorTotal, 2);
                dfalta_troco = Utils.roundBanking(dfalta_troco, 2);
                // Both sides are rounded to two places before comparing, so floating-point residue
                // does not trigger the refusal.
                if (Utils.round(dfalta_troco+dValorLancado, 2) > Utils.round(dValorTotal, 2)){

                    Messages.MessageAlert(mContext,"Alerta de pagamento","Este pagamento está configurado para não permitir troco");
                    return;

                } else if (!(Utils.round(dValorLancado, 2) <= Utils.round(dValorTotal, 2))){

                    Messages.MessageAlert(mContext,"Alerta de pagamento","Este pagamento está configurado para não permitir troco");
                    return;

                }
            }

            // In integration mode a derived amount is written back to dValorDigitado, so the
            // recording below takes the typed branch.
            if (DBAdapter.CONFIGS.get_cfg_oem_cod_ref().equals("INT")) {
                if (dValorLancado > 0 ) {

                    ActivityVen.dValorDigitado = dValorLancado;

                }
            }

            int OrderId ;
            // A typed amount is recorded as is; otherwise the open balance, total minus paid, is
            // recorded, and a zero or negative balance shows 'Digite o valor' and records nothing.
            if (ActivityVen.dValorDigitado > 0 ) {

                dvalortef = ActivityVen.dValorDigitado;
                OrderId = dbHelper.Lanca_forma(this.id, ActivityVen.dValorDigitado, DBAdapter.USER_LOGGED.get_id(), 0, new Date(), ActivityMain.moduloativo);
                ActivityVen.txtViewTotalPago.setText(String.valueOf(dbHelper.Lista_Troco_Falta()));

                if((ishits == 1)&&(cod_ref_externa > 0)) {

                    ShowDialogIdentificacaoHits(mContext, OrderId).show();

                }

                if(isContaAssinada==1){

                    dtotal_itens = dbHelper.Lista_totais();
                    dValorTotal = (dtotal_itens - ActivityVen.dValorDescontoConta) + ActivityVen.dValorServico;
                    dfalta_troco = dbHelper.Lista_Troco_Falta();
                    if(ActivityVen.dValorDigitado > 0) {

                        dValorLancado = ActivityVen.dValorDigitado;

                    } else {

                        dValorLancado = dValorTotal - dfalta_troco;

                    }
                    dValorLancado = Utils.roundBanking(dValorLancado, 2);
                    ShowDialogSignedBillId(mContext, OrderId, dValorLancado, this.id).show();
                    ActivityVen.hasCustomerSignedBill = true;

                }

            } else {

                // The returned-items discount is subtracted only when it is smaller than the item
                // total, so it cannot bring the total to zero or below.
                dtotal_itens = dbHelper.Lista_totais();
                if( ActivityVen.dValorDescontoDevolucao < dtotal_itens ) {
                    dtotal_itens = dtotal_itens - ActivityVen.dValorDescontoDevolucao;
                }

                dValorTotal = (dtotal_itens - ActivityVen.dValorDescontoConta) + ActivityVen.dValorServico;
                dfalta_troco = dbHelper.Lista_Troco_Falta();


                if (dValorTotal > dfalta_troco) {

                    dvalortef = dValorTotal - dfalta_troco;
                    OrderId = dbHelper.Lanca_forma(this.id, dValorTotal - dfalta_troco, DBAdapter.USER_LOGGED.get_id(), 0, new Date(), ActivityMain.moduloativo);

                    // Suffix is the last four digits of the new payment id, zero-padded: id 37
                    // gives '0037', id 12345 gives '2345'.
                    sIdLeadZeros = "0000" + String.valueOf(OrderId);
                    sId = new SimpleDateFormat("yyMMdd").format(new Date()) + sIdLeadZeros.substring(sIdLeadZeros.length() - 4);
                    ActivityVen.txtViewTotalPago.setText(String.valueOf(dValorTotal - dfalta_troco));

                    if((ishits == 1)&&(cod_ref_externa > 0)) {
                        ShowDialogIdentificacaoHits(mContext, OrderId).show();
                    }

                    // The signed-bill dialog gets dValorLancado when an earlier check set it above
                    // 0, otherwise the recorded balance dvalortef.
                    if(isContaAssinada==1){
                        dValorLancado = Utils.roundBanking(dValorLancado, 2);
                        dvalortef = Utils.roundBanking(dvalortef, 2);
                        ActivityVen.hasCustomerSignedBill = true;
                        if( dValorLancado>0 ) {
                            ShowDialogSignedBillId(mContext, OrderId, dValorLancado, this.id).show()  ;
                        } else {
                            ShowDialogSignedBillId(mContext, OrderId, dvalortef, this.id).show()  ;
                        }
                    }

                } else {

                    Messages.MessageAlert(v.getContext(),"Forma de Pagamento","Digite o valor antes de selecionar a forma de pagamento");
                }
            }

            ActivityVen.DisplayAtualizaSaldo();
            forma_selecionada = this.tipo;
            Log.d("forma_selecionada", "tipo_valor " + forma_selecionada);
            Log.d("forma_selecionada", "tipo_tipo " + this.tipo);
            ActivityVen.resBtnPagtoID = this.id;


            // TEF runs only where the module's flag allows it; Mesa, Comanda, Ficha and Ticket
            // share cfg_tef_mesa_ativo, and any other module keeps TEF enabled.
            boolean tef_visible = true;
            if ( ActivityMain.moduloativo == Modulos.Balcao){

                if (DBAdapter.CONFIGS.get_cfg_tef_balcao_ativo() == 0) {
                    tef_visible = false;
                }

            } else if ( ActivityMain.moduloativo == Modulos.Mesa){

                if (DBAdapter.CONFIGS.get_cfg_tef_mesa_ativo() == 0) {
                    tef_visible = false;
                }

            } else if ( ActivityMain.moduloativo == Modulos.Comanda){

                if (DBAdapter.CONFIGS.get_cfg_tef_mesa_ativo() == 0) {
                    tef_visible = false;
                }

            }else if ( ActivityMain.moduloativo == Modulos.Ficha){

                if (DBAdapter.CONFIGS.get_cfg_tef_mesa_ativo() == 0) {
                    tef_visible = false;
                }

            }else if ( ActivityMain.moduloativo == Modulos.Ticket){

                if (DBAdapter.CONFIGS.get_cfg_tef_mesa_ativo() == 0) {
                    tef_visible = false;
                }
            }
            else if ( ActivityMain.moduloativo == Modulos.Delivery){

                if (DBAdapter.CONFIGS.get_cfg_tef_delivery_ativo() == 0) {
                    tef_visible = false;
                }
            }

            //UOL
            if(tef_visible && (this.tef_ativo  == 1 && dvalortef > 0 && DBAdapter.CONFIGS.get_cfg_tef_house().contains("PAGSEGURO APP2APP")) &&
                    forma_selecionada != DINHEIRO && forma_selecionada != CHEQUE) {

                // Each integration block below is a separate if, so a house name containing
                // several fragments triggers several launches; this block handles only debit and
                // credit.
                if (forma_selecionada == DEBITO) {

                    openPaymentFragmentUol(dvalortef, "D", 1);

                } else if (forma_selecionada == CREDITO) {

                    openPaymentFragmentUol(dvalortef, "C", 1);

                }
            }

            if(tef_visible && (this.tef_ativo  == 1 && dvalortef > 0 && DBAdapter.CONFIGS.get_cfg_tef_house().contains("SUMUP")) &&
                    forma_selecionada != DINHEIRO && forma_selecionada != CHEQUE) {

                if (forma_selecionada == DEBITO) {

                    openPaymentFragmentSumUP(dvalortef, "D", 1);

                } else if (forma_selecionada == CREDITO) {

                    openPaymentFragmentSumUP(dvalortef, "C", 1);

                }
            }

            //UOL - MODERNINHA
            if(tef_visible && ( this.tef_ativo  == 1 && dvalortef > 0 &&  DBAdapter.CONFIGS.get_cfg_tef_house().contains("PAGSEGURO MODERNINHA")) &&
                    forma_selecionada != DINHEIRO && forma_selecionada != CHEQUE)  {


                // This block also covers both voucher kinds, sending 'V' for each.
                if (forma_selecionada == DEBITO) {

                    openPaymentFragmentUolModerninha(dvalortef, "D", 1);

                } else if (forma_selecionada == CREDITO) {

                    openPaymentFragmentUolModerninha(dvalortef, "C", 1);

                } else if (forma_selecionada == VOUCHER) {

                    openPaymentFragmentUolModerninha(dvalortef, "V", 1);

                } else if (forma_selecionada == VOUCHER_RESTAURANTE) {

                    openPaymentFragmentUolModerninha(dvalortef, "V", 1);

                }
            }


            //SICLOS
            if(tef_visible &&  (this.tef_ativo  == 1 && ! Utils.isIngenicoTerminal() && ! Utils.isAlvoniaTerminal() &&
                                (!Utils.isAlvonia700xTerminal()) && ! Utils.isSunMiP2Terminal() && ! Utils.isPositivoL3L4Terminal() &&  DBAdapter.CONFIGS.get_cfg_tef_house().contains("STONE")) && ! ActivityVendMeioPagamento.vendaOk ) {


                // This branch needs a house containing 'STONE', a device outside the Utils
                // terminal checks and ActivityVendMeioPagamento.vendaOk false, and unlike the next
                // branch it does not test dvalortef > 0; credit goes through the first
                // defineParcelas overload.
                if(forma_selecionada != DINHEIRO && forma_selecionada != CHEQUE) {

                    if (forma_selecionada == DEBITO) {

                        String sMeioPagamentoSiclos = "D";
                        int parcelasSiclos = 1;
                        openPaymentFragmentSiclos(dvalortef, sMeioPagamentoSiclos, parcelasSiclos, sId);

                    } else if (forma_selecionada == CREDITO) {

                        String sMeioPagamentoSiclos = "C";
                        defineParcelas(dvalortef, sMeioPagamentoSiclos, sId);

                    } else if (forma_selecionada == VOUCHER) {

                        String sMeioPagamentoSiclos = "V";
                        int parcelasSiclos = 1;
                        openPaymentFragmentSiclos(dvalortef, sMeioPagamentoSiclos, parcelasSiclos, sId);

                    } else if (forma_selecionada == VOUCHER_RESTAURANTE) {

                        String sMeioPagamentoSiclos = "V";
                        int parcelasSiclos = 1;
                        openPaymentFragmentSiclos(dvalortef, sMeioPagamentoSiclos, parcelasSiclos, sId);

                    } else {

                        Toast.makeText(mContext, "Forma de pagamento não suportada pelo Mamba", Toast.LENGTH_SHORT).show();

                    }
                }

            } else if (tef_visible && (this.tef_ativo  == 1 && dvalortef > 0 &&  DBAdapter.CONFIGS.get_cfg_tef_house().contains("STONE")))
            {

                //STONE SDK PARA MAQUININHAS QUE POSSUEM O PINPAD EMBARCADO
                if( ( Utils.isIngenicoTerminal()  || Utils.isSunMiP2Terminal() || Utils.isAlvonia700xTerminal() || Utils.isPositivoL3L4Terminal() ) &&
                        (forma_selecionada != DINHEIRO && forma_selecionada != CHEQUE) ) {

                    // Devices with a built-in terminal use the SDK launcher; credit goes through
                    // the installment dialog, which routes a 'STONE' name back to
                    // openPaymentFragmentStoneSDK.
                    if (forma_selecionada == DEBITO) {

                        openPaymentFragmentStoneSDK(dvalortef, "D", 1, sId, true);

                    } else if (forma_selecionada == CREDITO) {

                        defineParcelas(Double.valueOf(dvalortef), "C", sId, this.id, mContext, true, DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase() );

                    } else if (forma_selecionada == VOUCHER) {

                        openPaymentFragmentStoneSDK(dvalortef, "V", 1, sId, true);

                    } else if (forma_selecionada == VOUCHER_RESTAURANTE) {

                        openPaymentFragmentStoneSDK(dvalortef, "V", 1, sId, true);

                    } else if (forma_selecionada == PIX ) {

                        openPaymentFragmentStoneSDK( dvalortef, "P", 1, sId, true );

                    }

                } else if( ! Utils.isIngenicoTerminal() && ! Utils.isSunMiP2Terminal() && ! Utils.isAlvonia700xTerminal() && ! Utils.isPositivoL3L4Terminal() ) {
                    if( forma_selecionada != DINHEIRO && forma_selecionada != CHEQUE) {

                        // Other devices use openPaymentFragmentStone for debit, credit and
                        // vouchers.
                        if (forma_selecionada == DEBITO) {

                            openPaymentFragmentStone(dvalortef, "D", 1, sId);

                        } else if ( forma_selecionada == CREDITO) {

                            Log.d("Stone Credito Parcelas :", "" + this.parcelas);
                            // Credit sends 1 installment when the row's parcelas is 1 and 2 when
                            // it is higher; a value of 0 or less launches nothing.
                            if( this.parcelas == 1) {

                                openPaymentFragmentStone(dvalortef, "C", 1, sId);

                            } else if (this.parcelas > 1) {

                                openPaymentFragmentStone(dvalortef, "C", 2, sId);

                            }
                        } else if (forma_selecionada == VOUCHER) {

                            openPaymentFragmentStone(dvalortef, "V", 1, sId);

                        } else if (forma_selecionada == VOUCHER_RESTAURANTE) {

                            openPaymentFragmentStone(dvalortef, "V", 1, sId);

                        }
                    }
                }
            }


            if (tef_visible && this.tef_ativo  == 1 && ( DBAdapter.CONFIGS.get_cfg_tef_house().contains("SITEF") || DBAdapter.CONFIGS.get_cfg_tef_house().contains("BIN") ) ) {

                // Matches 'SITEF' or 'BIN' anywhere in the house name; the name is passed
                // unchanged, and openPaymentMSITEF blanks it when it is exactly SITEF.
                String acquirerName = DBAdapter.CONFIGS.get_cfg_tef_house();
                if (forma_selecionada != DINHEIRO && forma_selecionada != CHEQUE) {

                    if (forma_selecionada == DEBITO) {

                        openPaymentMSITEF(dvalortef, "D", 1, true, "0001", sId, true, acquirerName );

                    } else if (forma_selecionada == CREDITO) {

                        defineParcelas(Double.valueOf(dvalortef), "C", sId, this.id, mContext, true, DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase() );

                    } else if (forma_selecionada == VOUCHER) {

                        openPaymentMSITEF(dvalortef, "V", 1, true, "0001", sId, true, acquirerName);

                    } else if ( forma_selecionada == VOUCHER_RESTAURANTE) {

                        openPaymentMSITEF(dvalortef, "V", 1, true, "0001", sId, true, acquirerName);

                    } else if ( forma_selecionada == PIX) {

                        openPaymentMSITEF(dvalortef, "P", 1, true, "0001", sId, true, acquirerName);

                    }
                }
            }


            //VERO
            if (tef_visible && this.tef_ativo  == 1 && DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase().contains("VERO") ) {

                String acquirerName = DBAdapter.CONFIGS.get_cfg_tef_house();
                if (forma_selecionada != DINHEIRO && forma_selecionada != CHEQUE) {

                    if (forma_selecionada == DEBITO) {

                        // Debit follows the row's sale option: 1 sends BDV, 2 asks for a debit
                        // installment count, 3 asks for post-dating, and anything else sends plain
                        // debit.
                        if( isOpcaoVenda == 1 )
                            openPaymentVeroFull(dvalortef, "BDV", 1, true, "0001", sId, true, acquirerName, null);
                        else if(  isOpcaoVenda == 2 )
                            openDialogInstallmentsVero(dvalortef, sId, acquirerName );
                        else if( isOpcaoVenda == 3 )
                            openDialogPreDatado(dvalortef, sId, acquirerName );
                        else
                            openPaymentVeroFull(dvalortef, "D", 1, true, "0001", sId, true, acquirerName, null);

                    } else if (forma_selecionada == CREDITO) {

                        defineParcelas(Double.valueOf(dvalortef), "C", sId, this.id, mContext, true, acquirerName );

                    } else if( forma_selecionada == PIX ) {

                        openPaymentVeroFull(dvalortef, "P", 1, true, "0001", sId, true, acquirerName, null);

                    } else if (forma_selecionada == VOUCHER) {

                        openPaymentVeroFull(dvalortef, "V", 1, true, "0001", sId, true, acquirerName, null);

                    } else if ( forma_selecionada == VOUCHER_RESTAURANTE) {

                        openPaymentVeroFull(dvalortef, "V", 1, true, "0001", sId, true, acquirerName, null);

                    } else if ( forma_selecionada == CARTEIRA_DIGITAL) {

                        openPaymentVeroFull(dvalortef, "W", 1, true, "0001", sId, true, acquirerName, null);

                    }
                }
            }

            //SALES
            if (tef_visible && this.tef_ativo  == 1 && DBAdapter.CONFIGS.get_cfg_tef_house().contains("SALES") ) {

                String acquirerName = DBAdapter.CONFIGS.get_cfg_tef_house();
                if (forma_selecionada != DINHEIRO && forma_selecionada != CHEQUE) {

                    if (forma_selecionada == DEBITO) {

                        openPaymentSalesApp(dvalortef, "D", 1, true, "0001", true, acquirerName );

                    } else if (forma_selecionada == CREDITO) {

                        defineParcelas(Double.valueOf(dvalortef), "C", sId, this.id, mContext, true,  DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase());

                    } else if (forma_selecionada == VOUCHER) {

                        openPaymentSalesApp(dvalortef, "V", 1, true, "0001", true, acquirerName);

                    } else if ( forma_selecionada == VOUCHER_RESTAURANTE) {

                        openPaymentSalesApp(dvalortef, "V", 1, true, "0001", true, acquirerName );

                    } else if ( forma_selecionada == PIX) {

                        openPaymentSalesApp(dvalortef, "P", 1, true, "0001", true, acquirerName);


                    }
                }
            }

            //CIELO
            if (tef_visible && this.tef_ativo  == 1 && DBAdapter.CONFIGS.get_cfg_tef_house().contains("CIELO") ) {

                // voucherAlimentacao is the tipoFiscal value that opens the voucher-kind dialog;
                // other voucher rows charge plain 'V'.
                int voucherAlimentacao = 10;

                String acquirerName = DBAdapter.CONFIGS.get_cfg_tef_house();
                // Order number for this house is a 14-digit timestamp of the click, not sId.
                String orderNumber = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                if (forma_selecionada != DINHEIRO && forma_selecionada != CHEQUE) {

                    if (forma_selecionada == DEBITO) {

                        openPaymentCielo(dvalortef, "D", 1, true, "0001", orderNumber, acquirerName );

                    } else if (forma_selecionada == CREDITO) {

                        defineParcelas(Double.valueOf(dvalortef), "C", orderNumber, this.id, mContext, true, DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase() );

                    } else if ((forma_selecionada == VOUCHER) || (forma_selecionada == VOUCHER_RESTAURANTE)) {

                        if(tipoFiscal == voucherAlimentacao)
                            defineVoucherType(dvalortef, "", orderNumber, this.id, mContext, true,  DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase(), tipoFiscal);
                        else
                            openPaymentCielo(dvalortef, "V", 1, true, "0001", orderNumber, acquirerName );

                    } else if (forma_selecionada == PIX) {

                        openPaymentCielo(dvalortef, "P", 1, true, "0001", orderNumber, acquirerName );

                    }
                }
            }

            //IFOOD
            if (tef_visible && this.tef_ativo == 1 && DBAdapter.CONFIGS.get_cfg_tef_house().equalsIgnoreCase("IFOOD PAGO") ) {

                // Unlike the other blocks this one requires the whole house name to equal 'IFOOD
                // PAGO', in any case.
                String acquirerName = DBAdapter.CONFIGS.get_cfg_tef_house();
                String orderNumber = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

                if (forma_selecionada != DINHEIRO && forma_selecionada != CHEQUE) {

                    if (forma_selecionada == DEBITO) {

                        openPaymentIfoodPago(dvalortef, "D", 1, true, "0001", orderNumber, acquirerName );

                    } else if (forma_selecionada == CREDITO) {

                        defineParcelas(Double.valueOf(dvalortef), "C", orderNumber, this.id, mContext, true,  DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase());

                    } else if (forma_selecionada == VOUCHER) {

                        openPaymentIfoodPago(dvalortef, "V", 1, true, "0001", orderNumber, acquirerName);

                    } else if ((forma_selecionada == VOUCHER_RESTAURANTE)) {

                        openPaymentIfoodPago(dvalortef, "V", 1, true, "0001", orderNumber, acquirerName );

                    } else if (forma_selecionada == PIX) {

                        openPaymentIfoodPago(dvalortef, "P", 1, true, "0001", orderNumber, acquirerName);

                    }
                }
            }

            //GETNET
            if (tef_visible && this.tef_ativo  == 1 && DBAdapter.CONFIGS.get_cfg_tef_house().contains("GETNET") ) {

                // A fresh 8-character Base62 caller id per click; the credit path makes its own
                // inside defineParcelas.
                String callerIdTransaction = Utils.GetBase62( 8 );
                if (forma_selecionada != DINHEIRO && forma_selecionada != CHEQUE) {

                    if (forma_selecionada == DEBITO) {

                        openPaymentFragmentGETNET(dvalortef, "D", 1, true, "0001", sId, true, callerIdTransaction );

                    } else if (forma_selecionada == CREDITO) {

                        defineParcelas(Double.valueOf(dvalortef), "C", sId, this.id, mContext, true,  DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase());

                    } else if (forma_selecionada == VOUCHER) {

                        openPaymentFragmentGETNET(dvalortef, "V", 1, true, "0001", sId, true, callerIdTransaction);

                    } else if ((forma_selecionada == VOUCHER_RESTAURANTE)) {

                        openPaymentFragmentGETNET(dvalortef, "V", 1, true, "0001", sId, true, callerIdTransaction );

                    } else if (forma_selecionada == PIX) {

                        openPaymentFragmentGETNET(dvalortef, "P", 1, true, "0001", sId, true, callerIdTransaction );

                    }
                }
            }

            // For a house containing 'GETNET' or 'STONE', any non-cash method, cheque included,
            // records the click time.
            if (tef_visible && this.tef_ativo  == 1 &&
                ( DBAdapter.CONFIGS.get_cfg_tef_house().contains("GETNET") || DBAdapter.CONFIGS.get_cfg_tef_house().contains("STONE") ) &&
                    forma_selecionada != DINHEIRO) {

                dateTimeButtonPressed = new Date();

            }
        } // fim ClickListener
    } // fim ClickListener Class

	
	/**
	 * Background customer search: fetches customers matching the text with the stored access
	 * token, keeps only those with signed-bill enabled and replaces the dialog's list. The
	 * progress dialog is created with the task and shown in onPreExecute.
	 */
	class getCustomerSignedBillListTak extends AsyncTask<Object, Void, Boolean> {

		String sSignedBillNameOrPhoneOrId = "";
		Response responseDados = null;
		CustomProgressDialog customPd = new	CustomProgressDialog(mContext);
		String sErroMessage = "";
		ArrayList<CustomerModel> lst_customer_List_Aux=new ArrayList<>();
		ArrayList<CustomerModel> lst_customer_List=new ArrayList<>();
		
		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			customPd.setTitle("Conectando com o Servidor");
			customPd.setMessage("Obtendo lista de clientes com conta assinada ... ");

			customPd.show();
		}

		@Override
		protected Boolean doInBackground(Object... params) {

			// Refreshes ActivityVen's web-service state before the request; any failure there is
			// ignored.
			try   { ActivityVen.WebServiceVendasJ (mContext, ActivityVen.sVersaoApk); }catch (Exception e){}
			try 						   {
			if (params.length>0) 
			  {
				sSignedBillNameOrPhoneOrId   				   = (String) params[0];
				
				String sTokenResult  							   = WebServiceRest.sTokenResult;
				// An empty token sets the message and returns false.
				if (sTokenResult.length()==0) {
					sErroMessage									        = "Erro na obtenção do Token de comunicação. Verifique os dados de acesso e Internet";
					return false;
				}
											   

				// The token is JSON and its access_token field goes with the request; a token that
				// is not JSON, or lacks that field, throws before the request, and the catch then
				// sets the Internet error message because responseDados is still null.
				JSONObject jsonToken 					  = new JSONObject (sTokenResult);                      
			  	String 	   sTokenValue					  = jsonToken.getString("access_token");			 

			  	responseDados 							       = WebServiceRest.getCustomerSignedList (sTokenValue, sSignedBillNameOrPhoneOrId);					
				// Only HTTP 200 is parsed; any other code is logged and turned into a message with
				// the code.
				if (responseDados.code()==200)
				  {
					// body().string() reads and closes the body, so it can be read only once.
					String 	     sDadosCustomerList       = responseDados.body().string();

					Log.d("ActivityVen getCustomerSignedBillListTak sResponseDadosJson ", "getCustomerSignedBillListTak sResponseDadosJson " + sDadosCustomerList);
									  

					String sMessage                         = "";
			         
		            // A JSON object with a 'message' field means an error; a JSON array fails this
		            // parse, leaves sMessage empty and is treated as the list.
		            try {
						JSONObject jobject 				               = new JSONObject(sDadosCustomerList);
							sMessage = jobject.getString("message");
						} catch (Exception e) {}


					try {
						if (sMessage.equals("")==false)
						  {
							sErroMessage                           = sMessage;

							Utils.createLogFile ("Erro Get Customer Signed List: Msg " + sErroMessage);
						  }
						else
						  {
							sErroMessage = "";
							String sListCustomer = sDadosCustomerList;

							Gson gson 	                 = new Gson();
							Type userListType 	  	     = new TypeToken<ArrayList<CustomerModel>>() {}.getType();

							lst_customer_List_Aux 	               = gson.fromJson(sListCustomer, userListType);

							// Apenas os clientes com CA Habilitadas
							for (int i = 0; i < lst_customer_List_Aux.size(); i++) {
								CustomerModel customeRow = new CustomerModel();


								customeRow.setCodigo(lst_customer_List_Aux.get(i).getCodigo());
								customeRow.setContaAssinadaEnabled(lst_customer_List_Aux.get(i).isContaAssinadaEnabled());
								customeRow.setContaAssinadaSaldo(lst_customer_List_Aux.get(i).getContaAssinadaSaldo());
								customeRow.setCpF_CNPJ(lst_customer_List_Aux.get(i).getCpF_CNPJ());

								customeRow.setNome(lst_customer_List_Aux.get(i).getNome());
								customeRow.setTelefone(lst_customer_List_Aux.get(i).getTelefone());
								customeRow.setCodReferencia(lst_customer_List_Aux.get(i).getCodReferencia());

								if (customeRow.isContaAssinadaEnabled())
									lst_customer_List.add(customeRow);

							}
						  }
						}
						catch (Exception ee)
						  {
						  }
					}
				else
				  {
					Utils.createLogFile ("Erro Get Customer Signed : Resp. Servidor " + responseDados.code());
					sErroMessage								= "Falha ao obter lista de Clientes : Código do Erro " + responseDados.code();						            
				  }	
			 }
			else
			 {
				Log.e("FormaPagamentoAdapter getCustomerSignedBillListTak", "FormaPagamentoAdapter getCustomerSignedBillListTak params missing...");	  							   
				return false;
			 }
		  } catch (Exception e) 
		      {
				Log.e("FormaPagamentoAdapter getCustomerSignedBillListTak", "FormaPagamentoAdapter getCustomerSignedBillListTak error " + e.getMessage());

				// A failure after the response arrived leaves sErroMessage as set so far, often
				// empty, so no toast appears.
				if (responseDados==null)
				  sErroMessage										   = "Erro na obtenção da Lista de Clientes. Verifique sua Internet";

				return false;
			  }
			   
			return true;
		}

		/**
		 * Runs on the UI thread; the list adapter is replaced even on error, so a failed search
		 * shows an empty list, and the keyboard is hidden only when rows exist.
		 */
		@Override
		protected void onPostExecute(Boolean result) {

			super.onPostExecute(result);
			
			try {
				  customPd.setCancelable(true);
				  customPd.dismiss  ();
				 
				 listViewSignedBillCustomers.invalidate	( );

				 listViewSignedBillCustomers.setAdapter (new CustomerSignedBillAdapter (mContext, 0, lst_customer_List));

				 if (sErroMessage.length()>0)
					 Utils.customToast (sErroMessage, mContext, true);
		  
		  
				 if (listViewSignedBillCustomers.getCount ( )>0)
				   { 
						InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
						// If nothing in the dialog has focus, getCurrentFocus is null, the call
						// throws and the outer catch ends the method quietly.
						imm.hideSoftInputFromWindow(dialogCustomerSignedBill.getCurrentFocus().getWindowToken(), 0);
				   }
	
  
			
				}
			catch (Exception e) {}
			
			}		
	}	
	
	/**
	 * Guest search: sends the four field values and the point-of-sale external code, expects an
	 * object with 'ok' and a 'lista' JSON value, and strips accents from guest names. A single
	 * result is auto-selected and Continue is clicked for it.
	 */
	class getRoomingListTak extends AsyncTask<Object, Void, Boolean> {

		String sNumeroQuarto="", sNomeHospede="", sIdentificationCard="", sPointOfSaleId="", sPointOfSaleCodRefExterna="";
		Response responseDados = null;
		CustomProgressDialog customPd = new	CustomProgressDialog(mContext);
		String sErroMessage = "";
		ArrayList<RoomingList> lst_roomingList=new ArrayList<>();
		String sRoomOrGuestNameOrCard = "";
		
		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			customPd.setTitle("Conectando com o Servidor");
			customPd.setMessage("Obtendo lista de hóspedes ... ");

			customPd.show();
		}

		@Override
		protected Boolean doInBackground(Object... params) {

			try 							   {
        		if (params.length>0) 
        		   {
        			sNumeroQuarto        								      = (String) params[0];
        			sNomeHospede         								      = (String) params[1];
        			sIdentificationCard        							   	  = (String) params[2];
        			sRoomOrGuestNameOrCard 								      = (String) params[3];

        			sPointOfSaleId      								      = DBAdapter.CONFIGS.get_cfg_ponto_venda_id() + "";
        			sPointOfSaleCodRefExterna  								  = DBAdapter.CONFIGS.get_cfg_pos_cod_ref_externa() + "";


				  		String 		 sTokenResult  								  = WebServiceRest.sTokenResult;
				  		// As in the customer task, an empty token sets the message and returns false.
				  		if (sTokenResult.length()==0) {
				  			sErroMessage									         = "Erro na obtenção do Token de comunicação. Verifique os dados de acesso e Internet";
				  			return false;
				  		}

						   

						JSONObject   jsonToken 						          = new JSONObject (sTokenResult);                      
					  	String 		 sTokenValue					          = jsonToken.getString("access_token");			 

					   	// The token handling matches the customer task: an empty token returns
					   	// false with a message, and a malformed one throws into the catch.
					   	responseDados 							              = WebServiceRest.getroomlisthits (sTokenValue, sNumeroQuarto, sNomeHospede, sIdentificationCard, sRoomOrGuestNameOrCard, sPointOfSaleCodRefExterna);  
													
						if (responseDados.code()==200)
						  {
							String 		 sDadosRoomingList              	      = responseDados.body().string();

							Log.d("ActivityVen getRoomingListTak sResponseDadosJson ", "getRoomingListTak sResponseDadosJson " + sDadosRoomingList);
											  
							// A body that is not a JSON object throws into the outer catch with
							// responseDados set, so no message is shown and false is returned.
							JSONObject   jsonDadosResult 		 	              = new JSONObject (sDadosRoomingList);


							// If 'ok' is missing or the list fails to parse, the inner catch
							// ignores it and the task still returns true.
							try {								
								boolean      bOk                                  = jsonDadosResult.getBoolean("ok");
								if (bOk)
								  {
									sErroMessage                                  = "";
									
									// getString also accepts an array value, returning its JSON
									// text, which Gson then parses into RoomingList objects.
									String 		sListaRooming 					  = jsonDadosResult.getString ("lista");

									Gson gson 	                                  = new Gson();
									Type userListType 	  	                      = new TypeToken<ArrayList<RoomingList>>() {}.getType();

									lst_roomingList 	 		                  = gson.fromJson (sListaRooming, userListType);
									
                                    // Removendo acentos do nome do cliente
									for (int i = 0; i < lst_roomingList.size(); i++) 
										lst_roomingList.get(i).setName (Utils.removeAccents(lst_roomingList.get(i).name));
							      }
								else
								  {
									String sMessage			 					  = jsonDadosResult.getString ("message");
									sErroMessage                                  = sMessage;

								    Utils.createLogFile ("Erro Get Rooming List: Msg " + jsonDadosResult.getString ("message"));
								  }	
							  }
							catch (Exception e)
							{
							}
						  }
						else
						  {
							Utils.createLogFile ("Erro Get Rooming List: Resp. Servidor " + responseDados.code());
							sErroMessage								          = "Falha ao obter lista de Hóspedes : Código do Erro " + responseDados.code();						            
						  }	
			   		// Non-200 answers also return true; the error message set above is shown by
			   		// onPostExecute either way.
			   		return true;
        		   }
	        	else
	        	  {
					Log.e("FormaPagamentoAdapter getRoomingListTak", "FormaPagamentoAdapter getRoomingListTak params missing...");	  							   
	        		return false;
	        	  }
				} catch (Exception e) 
				      {
					Log.e("FormaPagamentoAdapter getRoomingListTak", "FormaPagamentoAdapter getRoomingListTak error " + e.getMessage());
					
					if (responseDados==null)
						  sErroMessage									      = "Erro na obtenção da Lista de Hóspedes. Verifique sua Internet";

					return false;
					}
		}

		/**
		 * Replaces the guest list even after a failure, showing an empty list, and toasts any
		 * error message.
		 */
		@Override
		protected void onPostExecute(Boolean result) {

			super.onPostExecute(result);

			try {

				customPd.setCancelable(true);
				customPd.dismiss  ();
				 
				listViewHospedes.invalidate	( );

				listViewHospedes.setAdapter (new HitsHospedeAdapter (mContext, 0, lst_roomingList));

				
				if (sErroMessage.length()>0)
					Utils.customToast (sErroMessage, mContext, true);
		  
		  
				if (listViewHospedes.getCount ( )>0)
				  { 
					InputMethodManager imm     = (InputMethodManager)mContext.getSystemService (Context.INPUT_METHOD_SERVICE);
					   				imm.hideSoftInputFromWindow (dialogHits.getCurrentFocus().getWindowToken(), 0);
					
				   // With exactly one guest, performItemClick runs the list's click handling,
				   // setting roommigSelected and, depending on choice mode, the row's checked
				   // state; Continue is then clicked in code.
				   if (listViewHospedes.getCount ( )==1)
					 {
						listViewHospedes.performItemClick (listViewHospedes.getAdapter().getView(0, null, null),
				   		 				 	  0, listViewHospedes.getAdapter().getItemId(0));
				   	 
						buttonContinuar.performClick ( );
					 }
				  }
			 
			} catch (Exception e) 
			  {
				
		     }

			
		}
		
	}
	
	/**
	 * Row adapter for guests using the ViewHolder pattern: a new row inflates the layout and
	 * caches its five TextViews in the view tag, and recycled rows reuse them.
	 */
	class HitsHospedeAdapter extends ArrayAdapter<RoomingList> {
		
		public HitsHospedeAdapter(Context context, int resource,ArrayList<RoomingList> lst_roomingList)
		  {
			super(context, 0, lst_roomingList);
		  }

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		  {
			ViewHolder viewHolder;
			
			RoomingList roomingList = getItem(position);

			// Only a new row is inflated; every bind then rewrites all five texts, so a recycled
			// row shows the current guest.
			if (convertView == null)
			  {
				viewHolder = new ViewHolder ();
						
				convertView = LayoutInflater.from (getContext()).inflate (R.layout.activity_ven_rooming_hits_info, parent, false);
				
				viewHolder.tvRoomNumber 	 	   				= (TextView) convertView.findViewById (R.id.tvRoomNumber);
				viewHolder.tvGuestName 	 		   				= (TextView) convertView.findViewById (R.id.tvGuestName);
				viewHolder.tvGlobalCode 	 	   				= (TextView) convertView.findViewById (R.id.tvGlobalCode);

				viewHolder.tvfederalRegistrationNumber 	 	   	= (TextView) convertView.findViewById (R.id.tvfederalRegistrationNumber);
				viewHolder.tvidentificationCard 	 	   		= (TextView) convertView.findViewById (R.id.tvidentificationCard);



				convertView.setTag (viewHolder);
			  } 
			else                  
			  {
				viewHolder = (ViewHolder) convertView.getTag ();
			  }



			viewHolder.tvRoomNumber.setText  	 (roomingList.getRoom		  ());
			viewHolder.tvGuestName.setText   	 (roomingList.getName		  ());
			viewHolder.tvGlobalCode.setText  	 (roomingList.getGlobal	   ());
			viewHolder.tvfederalRegistrationNumber.setText   (roomingList.getFederalRegistrationNumber());

			// Every 'null' in the text becomes 'ND', so a missing card id prints 'Id Card: ND'.
			String sIdentificationCard = "Id Card: " + roomingList.getIdentificationCard () + "";

			sIdentificationCard	    			 = sIdentificationCard.replace("null", "ND");
			viewHolder.tvidentificationCard.setText  (sIdentificationCard);


			
			return convertView;
		  }

		private class ViewHolder {
			TextView tvRoomNumber, tvGuestName, tvGlobalCode, tvfederalRegistrationNumber, tvidentificationCard;
		 }

	}

	
	
	/**
	 * Row adapter for signed-bill customers with the same ViewHolder pattern as
	 * HitsHospedeAdapter.
	 */
	class CustomerSignedBillAdapter extends ArrayAdapter<CustomerModel> {
		
		public CustomerSignedBillAdapter(Context context, int resource,ArrayList<CustomerModel> lst_customerList)
		  {
			super(context, 0, lst_customerList);
		  }

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		  {
			ViewHolder viewHolder;
			
			CustomerModel customerRow = getItem(position);

			if (convertView == null)
			  {
				viewHolder = new ViewHolder ();
						
				convertView = LayoutInflater.from (getContext()).inflate (R.layout.activity_ven_customer_signed_info, parent, false);
				
				viewHolder.tvCustomertName 	 	   				= (TextView) convertView.findViewById (R.id.tvCustomertName);
				viewHolder.tvPhone 	 		      				= (TextView) convertView.findViewById (R.id.tvPhone);
				viewHolder.tvDocNumber 	 	   					= (TextView) convertView.findViewById (R.id.tvDocNumber);
				viewHolder.tvAmountBalance    					= (TextView) convertView.findViewById (R.id.tvAmountBalance);

				viewHolder.tvCodeNumber 	 	   				= (TextView) convertView.findViewById (R.id.tvCodeNumber);

				convertView.setTag (viewHolder);
			  } 
			else                  
			  {
				viewHolder = (ViewHolder) convertView.getTag ();
			  }



			viewHolder.tvCustomertName.setText (customerRow.getNome());
			

			// The reference code is appended in parentheses only when non-empty; a null code
			// throws inside the try and the plain name stays.
			try 				{
			   if (customerRow.getCodReferencia().length()>0)
				   viewHolder.tvCustomertName.setText(customerRow.getNome() + " (" + customerRow.getCodReferencia() + ")");
								} catch (Exception e){}

			viewHolder.tvPhone.setText        	 (customerRow.getTelefone 		   	());
			viewHolder.tvDocNumber.setText    	 (customerRow.getCpF_CNPJ    	   ());

			viewHolder.tvCodeNumber.setText    	 (customerRow.getCodigo    	   ()+"");
												
			// Balance with grouping and two decimals in the default locale: 1234.5 prints
			// '1,234.50' under an English locale.
			viewHolder.tvAmountBalance.setText(String.format("%1$,.2f",customerRow.getContaAssinadaSaldo())); 
			
			return convertView;
		  }

		private class ViewHolder {
			TextView tvCustomertName,tvPhone,tvDocNumber,tvAmountBalance ,tvCodeNumber, tvCustomertCodeReference ;
		 }

	}
}
