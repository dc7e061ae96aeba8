/*
 * Aviso antes do pagamento por PIX (dialog_pix_ready): mostra o valor e espera o operador
 * confirmar que o cliente está pronto. A resposta volta a ActivityVendMeioPagamento pelo
 * resultado "pix_ready_request" (result_ready true ou false).
 */
package br.com.lorsavan.tabvarejo;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import br.com.lorsavan.tabvarejo.databinding.DialogPixReadyBinding;

public class PixReadyDialogFragment extends DialogFragment {

    public static final String REQUEST_KEY = "pix_ready_request";
    public static final String RESULT_READY = "result_ready";

    public static PixReadyDialogFragment newInstance() {
        return new PixReadyDialogFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogPixReadyBinding binding = DialogPixReadyBinding.inflate(inflater, container, false);
        binding.tvDialogPixTitle.setText("Pagamento com PIX");
        String sValor = ActivityVendMeioPagamento.pixAmount;
        binding.tvDialogPixMsg.setText("Valor: R$ " + sValor + "\nQuando o cliente estiver pronto para ler o QR Code, toque em Pronto.");
        binding.btnDialogPixReady.setOnClickListener(v -> responde(true));
        binding.btnDialogPixCancel.setOnClickListener(v -> responde(false));
        return binding.getRoot();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    private void responde(boolean bPronto) {
        Bundle result = new Bundle();
        result.putBoolean(RESULT_READY, bPronto);
        getParentFragmentManager().setFragmentResult(REQUEST_KEY, result);
        dismiss();
    }
}
