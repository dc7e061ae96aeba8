package br.com.lorsavan.tabvarejo.dm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import br.com.lorsavan.tabvarejo.databinding.EditdlgVenModificadorInfoBinding;

import java.util.List;

/**
 * List of the observations typed for an item (editdlg_ven_modificador_info rows). The adapter
 * works on the caller's list itself, so the delete button of a row removes that text from it.
 */
public class ModificadorAdapter extends ArrayAdapter<String> {

    public ModificadorAdapter(Context context, List<String> lstModificadores) {
        super(context, 0, lstModificadores);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EditdlgVenModificadorInfoBinding binding;
        if (convertView == null) {
            binding = EditdlgVenModificadorInfoBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        } else {
            binding = EditdlgVenModificadorInfoBinding.bind(convertView);
        }

        final String sModificador = getItem(position);
        binding.tvmodificador.setText(sModificador == null ? "" : sModificador.trim());
        binding.imagebtnExcluir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove(sModificador);
            }
        });
        return binding.getRoot();
    }
}
