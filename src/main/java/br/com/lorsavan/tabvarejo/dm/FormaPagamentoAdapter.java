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

public class FormaPagamentoAdapter extends BaseAdapter {

    private Context mContext;

    private DBAdapter dbHelper;

    private List<FormaPagto> lformapagto;

    private int WIDTHPIXELS = 0;

    private int HEIGHTPIXELS = 0;

    private Typeface TYPEFACE;

    public static int idFormaPagto = 0;

    //Formas de pagamento
    public static int DINHEIRO = 1;
    public static int CHEQUE = 2;
    public static int DEBITO = 3;
    public static int CREDITO = 4;
    public static int VOUCHER = 6;
    public static int VOUCHER_RESTAURANTE = 5;
    public static int PIX = 7;
    public static int CARTEIRA_DIGITAL = 5;

    public static int NUM_MAX_CFE_PAG = 10;
    public static int NUM_MAX_NFCE_PAG = 100;

    AlertDialog dialogHits;
    ListView listViewHospedes;

    AlertDialog dialogCustomerSignedBill;
    ListView listViewSignedBillCustomers;

    Button buttonContinuar;

    private final int REQUESTCODE_VENDMEIOPAGAMENTO = 400;
    int iParcelas = 1;

    public static EditText editHitsRoomOrGuestOrCardNFC;
    public static EditText editTextSignedBillNameOrPhoneOrIdNFC;
    public static CheckBox cbNfcReverseMode;

    RoomingList roommigSelected = new RoomingList();
    CustomerModel customerSelected = new CustomerModel();

    Handler mHandlerCallBackRoomingList = new Handler();
    Handler mHandlerCallBackCustomerSignedBillList = new Handler();

    int iTimeoutHandler = 700;
    int additionalTimeoutCardPayment = 500;
    long uuidMifare = 0L;

    public static int PaymentAmountSitef = 0;
    public static int sitefSalesInstallments = 0;
    public static int paymentAmountGetNet = 0;
    public static Date dateTimeButtonPressed = null;
    public static long waitForPaymentIntentReturn = 0;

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

    private static final int REQUEST_CODE = 123;
    public static final int REQUEST_CODE_STONE = 201;
    public static final int REQUESTCODE_STONE_SDK = 202;
    public static final int REQUEST_CODE_PRO = 124;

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

    int iTimeToWaitIntentReturn = 2500;

    public static final int REQUEST_BIN_ACTIVATE = 700;
    public static final int REQUESTCODE_VERO = 701;
    public static final int REQUESTCODE_VERO_CANCELAMENTO = 702;
    public static final int REQUESTCODE_VERO_FUNCAO = 703;
    public static final int REQUESTCODE_VERO_REIMPRESSAO = 704;

    public static int BANRICOMPRAS_A_VISTA = 1;
    public static int BANRICOMPRAS_PARCELADO = 2;
    public static int BANRICOMPRAS_PRE_DATADO = 3;

    @SuppressWarnings("deprecation")
    public FormaPagamentoAdapter() {
        super();
    }

    public FormaPagamentoAdapter(Context context) {
        this.mContext = context;
    }

    @SuppressWarnings("deprecation")
    public FormaPagamentoAdapter(Context context, int widthPixels,
                                 int heightPixels, Typeface typeface) {
        this.mContext = context;
        this.WIDTHPIXELS = widthPixels;
        this.HEIGHTPIXELS = heightPixels;
        this.TYPEFACE = typeface;
    }

    @Override
    public int getCount() {
        // Calling getCount reloads the list from the database each time, so lformapagto only holds
        // data after getCount has run; getView relies on that. Any failure is logged and reported
        // as zero items instead of being thrown.
        try {
            try {
                // The database helper is created lazily on first count because the constructors
                // only store the context.
                if(dbHelper == null){
                    dbHelper = new DBAdapter(mContext);
                    this.dbHelper.open();
                }
            } catch (Exception e) {
                Utils.createLogFile("Payment Types Constructor Error :" + e.getMessage());
            }

            boolean hideSignedCustomer = false;
            // In the Delivery module, signed-bill customer payment types are left out of the list.
            if (ActivityMain.moduloativo == Modulos.Delivery) {
                hideSignedCustomer = true;
            }

            // The helper may have been closed elsewhere since it was created, so it is reopened
            // before the query.
            try {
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

    @Override
    public Object getItem(int position) {
        // Items are not exposed through the adapter; callers read the list through getFormaPagto.
        return null;
    }

    /**
     * Returns the list loaded by the last getCount, or null if getCount has not yet run.
     */
    public List<FormaPagto> getFormaPagto() {
        return lformapagto;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private int forma_selecionada = 1;

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Button btn;

        if (convertView == null) {
            btn = new Button(mContext);
            // Margin correction scales with the parent width at 13/388, and the remainder is split
            // into three buttons per row. Example: width 388 gives margin 13 and buttons of (388 -
            // 13) / 3 = 125 pixels.
            int ifator_correcao_margem = (parent.getLayoutParams().width * 13) / 388;
            int width_btn = (parent.getLayoutParams().width - ifator_correcao_margem) / 3;

            // A width under 10 means the parent width is unset or not yet measured, so the size
            // comes from the smaller screen side minus 140 pixels. Example: 800x1280 gives 660,
            // margin 22, buttons of 212 pixels.
            if (width_btn < 10) {
                // Parent has no usable width yet: size from the screen instead
                int valor = Math.min(HEIGHTPIXELS, WIDTHPIXELS);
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

        if (lformapagto.get(position).get_form_pag_is_hits() == 1) {
            btn.setText(Html.fromHtml(lformapagto.get(position).get_form_pag_descricao() + "<small><font color='#199c90'> (HITS)</font></small>"));
        } else {
            btn.setText(lformapagto.get(position).get_form_pag_descricao());
        }

        // The white round background set here is overwritten by the state list assigned below;
        // only the state list is shown.
        btn.setBackgroundResource(R.drawable.round_button_white);
        btn.setId(lformapagto.get(position).get_id());
        btn.setTypeface(this.TYPEFACE);
        btn.setTextColor(this.mContext.getResources().getColorStateList(R.color.textcolor_reverse));

        LayerDrawable shape_pressed = (LayerDrawable) this.mContext.getResources().getDrawable(R.drawable.shape_prod_pressed);
        LayerDrawable shape_unpressed = (LayerDrawable) this.mContext.getResources().getDrawable(R.drawable.shape_prod_unpressed);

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

        // The pressed state must be added before the empty state set, because StateListDrawable
        // picks the first match and an empty set matches every state.
        StateListDrawable statedrawable = new StateListDrawable();
        statedrawable.addState(new int[]{android.R.attr.state_pressed},
                shape_pressed);
        statedrawable.addState(new int[]{}, shape_unpressed);

        btn.setBackgroundDrawable(statedrawable);

        btn.setPadding(1, 1, 1, 1);

        // On first bind the button is not laid out yet, so getHeight returns 0 and portrait
        // buttons always get the smaller text.
        if(btn.getHeight() <= 150 && !Utils.isLandScape(mContext)){
            btn.setTextSize(14);
        }

        // The listener captures this row's values, so a recycled button gets a new listener each
        // time it is bound.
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
     * Installments start at 2 because a single payment goes through a different path. The upper
     * bound comes from the database, so the OK action sends "BDP" with the chosen count.
     */
    private void openDialogInstallmentsVero(Double value, String sId, String acquirerName) {
        int maxInstallments = dbHelper.getMaximumInstallmentsBanrisulPredated();

        final NumberPicker numberPicker = new NumberPicker(mContext);
        numberPicker.setMinValue(2);
        numberPicker.setMaxValue(maxInstallments);
        numberPicker.setWrapSelectorWheel(true);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Selecionar número de parcelas");
        builder.setView(numberPicker);
        builder.setPositiveButton("OK", (dialog, which) -> {
            int installments = numberPicker.getValue();
            openPaymentVeroFull(value, "BDP", installments, true, "0001", sId, true, acquirerName, null);
        });
        // Backing out of any of these dialogs removes the TEF payment that was already registered
        // for the sale.
        builder.setNegativeButton("Cancelar", (dialog, which) -> ActivityVen.remove_forma_recebida_tef());
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * The user chooses between a relative term and a fixed date; both lead to a "BPD" payment with
     * one installment and a day count.
     */
    private void openDialogPreDatado(Double value, String sId, String acquirerName) {
        String[] options = {"Prazo (em dias)", "Data Fixa"};

        Context context;
        // The light dialog theme wrapper is applied only from Lollipop on; older versions use the
        // plain context.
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

    private void openDialogDaysVero(Double value, String sId, String acquirerName) {
        int maxPeriod = dbHelper.getMaximumPeriodBanrisulPredated();

        EditText input = new EditText(mContext);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Two digits cap typed input at 99, so any database maximum above 99 cannot be reached
        // through this field.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)}); // máx 2 dígitos
        input.setHint("Digite entre 1 e " + maxPeriod + " dias");

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Prazo em dias (1 a " + maxPeriod + ")");
        builder.setView(input);
        // A null listener stops the dialog from closing on its own. The real handler is attached
        // after show, because getButton returns the button only once the dialog is shown, which
        // lets invalid input keep the dialog open.
        builder.setPositiveButton("OK", null); // sobrescrito depois
        builder.setNegativeButton("Cancelar", (dialog, which) -> ActivityVen.remove_forma_recebida_tef());
        builder.setCancelable(false);

        AlertDialog dialog = builder.create();
        dialog.show();

        Button okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        okButton.setOnClickListener(v -> {
            String diasStr = input.getText().toString().trim();

            if (diasStr.isEmpty()) {
                input.setError("Campo obrigatório!");
                return;
            }

            try {
                int dias = Integer.parseInt(diasStr);
                // The accepted range is 1 to maxPeriod inclusive. An empty field, a value outside
                // the range or one that does not parse shows an error and keeps the dialog open.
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

    private void openDialogDateVero(Double value, String sId, String acquirerName) {
        int maxPeriod = dbHelper.getMaximumPeriodBanrisulPredated();

        // Both calendars are read at open time, so limit is today plus maxPeriod days, keeping the
        // current time of day.
        Calendar today = Calendar.getInstance();
        Calendar limit = Calendar.getInstance();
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

                        // Dates are compared as yyyyMMdd integers so the time of day is ignored.
                        // Example: 2 March of 2025 becomes 20250302.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                        int selectedDate = Integer.parseInt(sdf.format(selected.getTime()));
                        int limitDate = Integer.parseInt(sdf.format(limit.getTime()));

                        // Past the limit only a toast is shown and the TEF payment is not removed,
                        // unlike the out-of-range branch below.
                        if (selectedDate > limitDate) {
                            Toast.makeText(mContext, "Data não pode passar de " + maxPeriod + " dias!", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            // The term in days comes from Utils.DateDiff. Choosing today, or any
                            // result outside 1 to maxPeriod, cancels the TEF payment instead of
                            // opening the payment.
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

        // The picker bounds mirror the checks in onDateSet, but the checks are still done because
        // the picker's minimum and maximum are in milliseconds, not whole days.
        datePicker.getDatePicker().setMinDate(today.getTimeInMillis());
        datePicker.getDatePicker().setMaxDate(limit.getTimeInMillis());

        datePicker.setButton(DatePickerDialog.BUTTON_NEGATIVE, "Cancelar", (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                ActivityVen.remove_forma_recebida_tef();
            }
        });

        datePicker.setCancelable(false);
        datePicker.show();
    }


}
