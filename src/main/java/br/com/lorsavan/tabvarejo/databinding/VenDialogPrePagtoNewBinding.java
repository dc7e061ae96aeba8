/*
 * Binds the layout ven_dialog_pre_pagto_new to typed references for its buttons, date and time
 * pickers, amount and discount fields, a payment-method spinner, a discount SwitchButton and
 * several labels. Callers get an instance either from inflate, which builds the view tree from the
 * layout resource and then delegates to bind, or from bind on a view tree they already hold. bind
 * looks up every required child by id in a fixed order and fails at the first one it cannot find.
 * A binding that is returned therefore has all twenty-four child references set, and its root,
 * exposed through getRoot, is a LinearLayout.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.design.SwitchButton;

/**
 * Holds one final reference per bound view. The constructor is private, so bind is the only source
 * of instances and no field is null once one exists.
 */
public final class VenDialogPrePagtoNewBinding implements ViewBinding {
    /**
     * Top-level view of the layout, returned by getRoot. The cast in bind guarantees it is a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout RlayoutSchedule;

    @NonNull
    public final Button btnAgendar;

    @NonNull
    public final Button btnCancelar;

    @NonNull
    public final Button btnConfirmar;

    @NonNull
    public final Button btnResetAgendamento;

    @NonNull
    public final DatePicker datePickerEntrega;

    @NonNull
    public final EditText etBlank;

    /**
     * Held as a TextView even though its name suggests an EditText, so EditText-only members need
     * a cast.
     */
    @NonNull
    public final TextView etCPFCNPJ;

    @NonNull
    public final EditText etValorDesconto;

    @NonNull
    public final EditText etValorInformado;

    @NonNull
    public final LinearLayout layoutAgendamento;

    @NonNull
    public final LinearLayout layoutDiscount;

    @NonNull
    public final LinearLayout layoutSchedule;

    @NonNull
    public final LinearLayout linearLayoutCNPJCPF;

    @NonNull
    public final Spinner spinnerFormasPagto;

    /**
     * Project-specific SwitchButton type. If the view under this id were of another class, the
     * assignment in bind would throw ClassCastException.
     */
    @NonNull
    public final SwitchButton switchDiscount;

    @NonNull
    public final TimePicker timePickerEntrega;

    @NonNull
    public final TextView tvDataAgendada;

    @NonNull
    public final TextView tvForma;

    @NonNull
    public final TextView tvScheduled;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTroco;

    @NonNull
    public final TextView tvValorPedido;

    @NonNull
    public final TextView tvValorTotal;

    /**
     * Only stores references that are already resolved and does no lookup or null check itself.
     * bind must pass a complete set in this parameter order.
     */
    private VenDialogPrePagtoNewBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout RlayoutSchedule, @NonNull Button btnAgendar,
            @NonNull Button btnCancelar, @NonNull Button btnConfirmar,
            @NonNull Button btnResetAgendamento, @NonNull DatePicker datePickerEntrega,
            @NonNull EditText etBlank, @NonNull TextView etCPFCNPJ,
            @NonNull EditText etValorDesconto, @NonNull EditText etValorInformado,
            @NonNull LinearLayout layoutAgendamento, @NonNull LinearLayout layoutDiscount,
            @NonNull LinearLayout layoutSchedule, @NonNull LinearLayout linearLayoutCNPJCPF,
            @NonNull Spinner spinnerFormasPagto, @NonNull SwitchButton switchDiscount,
            @NonNull TimePicker timePickerEntrega, @NonNull TextView tvDataAgendada,
            @NonNull TextView tvForma, @NonNull TextView tvScheduled, @NonNull TextView tvTitle,
            @NonNull TextView tvTroco, @NonNull TextView tvValorPedido,
            @NonNull TextView tvValorTotal) {
        this.rootView = rootView;
        this.RlayoutSchedule = RlayoutSchedule;
        this.btnAgendar = btnAgendar;
        this.btnCancelar = btnCancelar;
        this.btnConfirmar = btnConfirmar;
        this.btnResetAgendamento = btnResetAgendamento;
        this.datePickerEntrega = datePickerEntrega;
        this.etBlank = etBlank;
        this.etCPFCNPJ = etCPFCNPJ;
        this.etValorDesconto = etValorDesconto;
        this.etValorInformado = etValorInformado;
        this.layoutAgendamento = layoutAgendamento;
        this.layoutDiscount = layoutDiscount;
        this.layoutSchedule = layoutSchedule;
        this.linearLayoutCNPJCPF = linearLayoutCNPJCPF;
        this.spinnerFormasPagto = spinnerFormasPagto;
        this.switchDiscount = switchDiscount;
        this.timePickerEntrega = timePickerEntrega;
        this.tvDataAgendada = tvDataAgendada;
        this.tvForma = tvForma;
        this.tvScheduled = tvScheduled;
        this.tvTitle = tvTitle;
        this.tvTroco = tvTroco;
        this.tvValorPedido = tvValorPedido;
        this.tvValorTotal = tvValorTotal;
    }

    /**
     * Returns the LinearLayout given to bind. Every child field lives somewhere inside this view.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no container LayoutParams and is not attached
     * anywhere. The caller adds it itself.
     */
    @NonNull
    public static VenDialogPrePagtoNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to LayoutInflater, so the parent only supplies layout parameters, and attaches
     * manually when asked. If attachToParent is true, parent must be non-null, otherwise
     * parent.addView throws NullPointerException.
     */
    @NonNull
    public static VenDialogPrePagtoNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ven_dialog_pre_pagto_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach. A missing-view exception therefore leaves the root already
        // added to parent.
        return bind(root);
    }

    /**
     * Resolves each required child in a fixed order and returns a binding only if all of them are
     * found. rootView must be a LinearLayout, or the final cast throws ClassCastException.
     */
    @NonNull
    public static VenDialogPrePagtoNewBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so after a break it identifies the
        // view that was not found.
        int id;
        // Labeled block: any break skips the return and falls through to the exception below.
        // Example: if RlayoutSchedule is found but btnAgendar is not, id is R.id.btnAgendar when
        // the break runs, and the message names that resource.
        missingId: {
            id = R.id.RlayoutSchedule;
            // findChildViewById returns null when no child carries the id, and that null is the
            // only condition checked at each step.
            RelativeLayout RlayoutSchedule = ViewBindings.findChildViewById(rootView, id);
            if (RlayoutSchedule == null) {
                break missingId;
            }

            id = R.id.btnAgendar;
            Button btnAgendar = ViewBindings.findChildViewById(rootView, id);
            if (btnAgendar == null) {
                break missingId;
            }

            id = R.id.btnCancelar;
            Button btnCancelar = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelar == null) {
                break missingId;
            }

            id = R.id.btnConfirmar;
            Button btnConfirmar = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirmar == null) {
                break missingId;
            }

            id = R.id.btnResetAgendamento;
            Button btnResetAgendamento = ViewBindings.findChildViewById(rootView, id);
            if (btnResetAgendamento == null) {
                break missingId;
            }

            id = R.id.datePickerEntrega;
            DatePicker datePickerEntrega = ViewBindings.findChildViewById(rootView, id);
            if (datePickerEntrega == null) {
                break missingId;
            }

            id = R.id.etBlank;
            EditText etBlank = ViewBindings.findChildViewById(rootView, id);
            if (etBlank == null) {
                break missingId;
            }

            // The resource id etCPF_CNPJ maps to the field etCPFCNPJ with the underscore dropped.
            // The lookup goes by the R.id constant, not by the field name.
            id = R.id.etCPF_CNPJ;
            TextView etCPFCNPJ = ViewBindings.findChildViewById(rootView, id);
            if (etCPFCNPJ == null) {
                break missingId;
            }

            id = R.id.etValorDesconto;
            EditText etValorDesconto = ViewBindings.findChildViewById(rootView, id);
            if (etValorDesconto == null) {
                break missingId;
            }

            id = R.id.etValorInformado;
            EditText etValorInformado = ViewBindings.findChildViewById(rootView, id);
            if (etValorInformado == null) {
                break missingId;
            }

            id = R.id.layoutAgendamento;
            LinearLayout layoutAgendamento = ViewBindings.findChildViewById(rootView, id);
            if (layoutAgendamento == null) {
                break missingId;
            }

            id = R.id.layoutDiscount;
            LinearLayout layoutDiscount = ViewBindings.findChildViewById(rootView, id);
            if (layoutDiscount == null) {
                break missingId;
            }

            id = R.id.layoutSchedule;
            LinearLayout layoutSchedule = ViewBindings.findChildViewById(rootView, id);
            if (layoutSchedule == null) {
                break missingId;
            }

            id = R.id.linearLayoutCNPJ_CPF;
            LinearLayout linearLayoutCNPJCPF = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutCNPJCPF == null) {
                break missingId;
            }

            id = R.id.spinner_formas_pagto;
            Spinner spinnerFormasPagto = ViewBindings.findChildViewById(rootView, id);
            if (spinnerFormasPagto == null) {
                break missingId;
            }

            id = R.id.switch_discount;
            SwitchButton switchDiscount = ViewBindings.findChildViewById(rootView, id);
            if (switchDiscount == null) {
                break missingId;
            }

            id = R.id.timePickerEntrega;
            TimePicker timePickerEntrega = ViewBindings.findChildViewById(rootView, id);
            if (timePickerEntrega == null) {
                break missingId;
            }

            id = R.id.tvDataAgendada;
            TextView tvDataAgendada = ViewBindings.findChildViewById(rootView, id);
            if (tvDataAgendada == null) {
                break missingId;
            }

            id = R.id.tvForma;
            TextView tvForma = ViewBindings.findChildViewById(rootView, id);
            if (tvForma == null) {
                break missingId;
            }

            id = R.id.tvScheduled;
            TextView tvScheduled = ViewBindings.findChildViewById(rootView, id);
            if (tvScheduled == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTroco;
            TextView tvTroco = ViewBindings.findChildViewById(rootView, id);
            if (tvTroco == null) {
                break missingId;
            }

            id = R.id.tvValorPedido;
            TextView tvValorPedido = ViewBindings.findChildViewById(rootView, id);
            if (tvValorPedido == null) {
                break missingId;
            }

            id = R.id.tvValorTotal;
            TextView tvValorTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvValorTotal == null) {
                break missingId;
            }

            // The root itself is cast rather than looked up. The found children are passed in the
            // constructor's parameter order.
            return new VenDialogPrePagtoNewBinding((LinearLayout) rootView, RlayoutSchedule,
                    btnAgendar, btnCancelar, btnConfirmar, btnResetAgendamento, datePickerEntrega,
                    etBlank, etCPFCNPJ, etValorDesconto, etValorInformado, layoutAgendamento,
                    layoutDiscount, layoutSchedule, linearLayoutCNPJCPF, spinnerFormasPagto,
                    switchDiscount, timePickerEntrega, tvDataAgendada, tvForma, tvScheduled, tvTitle,
                    tvTroco, tvValorPedido, tvValorTotal);
        }
        // getResourceName turns the numeric id into its readable resource name for the message.
        // Only the first missing view is reported, even if several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout lacking a required id fails here at bind time, rather than later when a field
        // is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
