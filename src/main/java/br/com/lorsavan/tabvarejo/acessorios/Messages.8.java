/*
 * Builds and returns, without showing it, the edit dialog for one stored printer: it inflates a
 * form, fills it from the values passed in, and wires listeners that keep the form consistent
 * while the user edits. The brand spinner sets a default port, decides which interfaces can be
 * picked and refuses a second KDS printer. The active switch enables or disables the print
 * options, and picking an interface pre-fills address and port. The test button prints a sample
 * page through PrintTask using the shared static CABECALHO and RODAPE texts. Save maps the widgets
 * back to integer codes for DBAdapter.updateImpressora, Delete confirms and calls
 * deleteImpressora, and both then refresh ActivityCfgImp.
 */
package br.com.lorsavan.tabvarejo.acessorios;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import br.com.lorsavan.tabvarejo.ActivityCfgImp;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.design.SwitchButton;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import java.util.Set;

public class Messages {
    /**
     * Integer flags count as on only when equal to 1. imp_interface uses 1 for Ethernet, 2 for
     * Bluetooth and 3 for USB, imp_paper_layout uses 0 for classic and 1 for centered, and
     * imp_paper_size picks 48mm only when it is exactly 48. imp_tamanho_fonte and imp_modelo are
     * never read. imp_marca must not be null, because the brand listener calls equals on it. The
     * caller must show the returned dialog.
     */
    public static AlertDialog ShowDialogChangeImpressora(final Context con ,String id,String imp_nome, String imp_endereco,
                                                         String imp_port, int imp_cortar, int imp_gaveta, int imp_tamanho_fonte, String imp_modelo, String imp_cabecalho
            , int imp_ativo, int imp_vale, String imp_marca, int imp_interface, int imp_margem_superior, int imp_margem_inferior, int imp_paper_size, int imp_paper_modo_eco, int imp_paper_layout){

        AlertDialog.Builder bd;
        // From Lollipop on, the builder is wrapped in the device default light dialog theme; older
        // versions use the plain context theme.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){

            bd = new AlertDialog.Builder(new android.view.ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
        }else bd = new AlertDialog.Builder(con);

        LayoutInflater li = LayoutInflater.from(con);
        final View v = li.inflate(R.layout.editdlg_impressora, null);

        // Back and outside taps will not dismiss the dialog, so it only closes through Save,
        // Cancel or Delete.
        bd.setCancelable(false);
        bd.setView(v);
        // The OEM colour is stored without the leading hash, so "FF6600" becomes "#FF6600".
        // Color.parseColor throws on a malformed value, which would abort building the dialog.
        v.findViewById(R.id.view_imp_0).setBackgroundDrawable( new ColorDrawable(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor())));
        v.findViewById(R.id.view_imp_1).setBackgroundDrawable( new ColorDrawable(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor())));
        v.findViewById(R.id.view_imp_2).setBackgroundDrawable( new ColorDrawable(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor())));

        ((TextView)v.findViewById(R.id.tvIdentificacao)).setTextColor(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor()));
        ((TextView)v.findViewById(R.id.tvInterface)).setTextColor(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor()));
        ((TextView)v.findViewById(R.id.tvCaracteristicas)).setTextColor(Color.parseColor("#"+ DBAdapter.CONFIGS.get_cfg_oem_cor()));


        final ScrollView scrollview = (ScrollView) v.findViewById(R.id.scrollViewImpressora);

        final LinearLayout layout = (LinearLayout) v.findViewById(R.id.linearLayoutPaperLayout);



        final EditText edittxtimp_descricao = (EditText) v.findViewById(R.id.edittextimp_descricao);
        edittxtimp_descricao.setText(imp_nome);
        // The description can only be edited when the cfg_expedicao setting is 0.
        edittxtimp_descricao.setEnabled((DBAdapter.CONFIGS.get_cfg_expedicao()==0));


        final EditText edittxtimp_cabecalho = (EditText) v.findViewById(R.id.edittextimp_cabecalho);
        edittxtimp_cabecalho.setText(imp_cabecalho);




        final Spinner spinnerimp_marca = (Spinner) v.findViewById(R.id.spinnerimp_marca);

        if (DBAdapter.CONFIGS.get_cfg_oem_cod_ref().equals("URN")){
        }
        // The brand list comes from the marca_impressora resource array, and the empty third
        // argument is passed to Utils.getFromArray as is.
        spinnerimp_marca.setAdapter(Utils.getFromArray(con, R.array.marca_impressora, ""));

        spinnerimp_marca.setSelection(0);

        for(int g=0; g< spinnerimp_marca.getCount(); g++){

            if(!spinnerimp_marca.getSelectedItem().toString().equals(imp_marca)){

                spinnerimp_marca.setSelection(g);
            }else break;
       }



        final RadioButton radiobuttonbluetooth = (RadioButton) v.findViewById(R.id.radioBLUETOOTH);
        final RadioButton radiobuttonUsb = (RadioButton) v.findViewById(R.id.radioUSB);


        // This is the initial Bluetooth rule. Only DATECS, or a brand whose name contains PORTABLE
        // or MODO GRAFICO, may use Bluetooth. The brand listener applies the same rule again on
        // every later selection.
        if( spinnerimp_marca.getSelectedItem().toString().equals("DATECS")
                || spinnerimp_marca.getSelectedItem().toString().contains("PORTABLE")
                || spinnerimp_marca.getSelectedItem().toString().contains("MODO GRAFICO")) {
                radiobuttonbluetooth.setEnabled(true);
            } else radiobuttonbluetooth.setEnabled(false);

        // USB starts disabled unless the brand name contains TELLEVIA. The broader USB rules in the
        // brand listener replace this once the spinner reports a selection.
        if( spinnerimp_marca.getSelectedItem().toString().contains("TELLEVIA"))  {



        }else radiobuttonUsb.setEnabled(false);


        final RadioGroup rgimp_interface = (RadioGroup) v.findViewById(R.id.radioGroupInterface);
        // Any code other than 1, 2 or 3 leaves no interface checked, and Save then writes
        // interface 0. This runs before the interface listener is attached, so the stored address
        // and port are not overwritten.
        switch (imp_interface){
            case 1: {
                rgimp_interface.check(R.id.radioETHERNET);
                break;
            }
            case 2: {
                rgimp_interface.check(R.id.radioBLUETOOTH );
                break;
            }
            case 3: {
                rgimp_interface.check(R.id.radioUSB );
                break;
            }

        }

        final RadioGroup rgimp_layout = (RadioGroup) v.findViewById(R.id.radioGroupLayout);
        // Values other than 0 or 1 leave no layout checked. Save then keeps imp_paper_layout at 0,
        // the same as classic.
        switch (imp_paper_layout){
            case 0: {
                rgimp_layout.check(R.id.radioLayoutClassico);
                break;
            }
            case 1: {
                rgimp_layout.check(R.id.radioLayoutCentralizado );
                break;
            }
        }



            final EditText edittxtimp_endereco = (EditText) v.findViewById(R.id.edittextimp_endereco);
            edittxtimp_endereco.setText(imp_endereco);

            final EditText edittxtimp_porta = (EditText) v.findViewById(R.id.edittextimp_porta);
            edittxtimp_porta.setText(imp_port);
            final CheckBox cbImp_Vale = (CheckBox) v.findViewById(R.id.checkBoximp_vale);
            cbImp_Vale.setChecked((imp_vale==1));
            final TextView tvVale = (TextView) v.findViewById(R.id.tvVale);
            final TextView tvimpVale = (TextView) v.findViewById(R.id.tvImpVale);
            final CheckBox cbimp_cortar = (CheckBox) v.findViewById(R.id.checkBoximp_corte);
            cbimp_cortar.setChecked((imp_cortar==1));
            final TextView tvCorte = (TextView) v.findViewById(R.id.tvCorte);
            final TextView tvimpCorte = (TextView) v.findViewById(R.id.tvImpCorte);
            final CheckBox cbimp_gaveta = (CheckBox) v.findViewById(R.id.checkBoximp_gaveta);
            cbimp_gaveta.setChecked((imp_gaveta==1));
            final TextView tvGaveta = (TextView) v.findViewById(R.id.tvGaveta);
            final TextView tvimpGaveta = (TextView) v.findViewById(R.id.tvImpGaveta);
            final CheckBox cbimp_margem = (CheckBox) v.findViewById(R.id.checkBoximp_margem);
            cbimp_margem.setChecked((imp_margem_superior==1));
            final TextView tvMargem = (TextView) v.findViewById(R.id.tvMargemSuperior);
            final TextView tvimpMargem = (TextView) v.findViewById(R.id.tvImpMargem);

            final CheckBox cbimp_margem_inferior = (CheckBox) v.findViewById(R.id.checkBoximp_margem_inferior);
            cbimp_margem_inferior.setChecked((imp_margem_inferior==1));
            final TextView tvMargemInferior = (TextView) v.findViewById(R.id.tvMargemInferior);
            final TextView tvimpMargemInferior = (TextView) v.findViewById(R.id.tvImpMargemInferior);

            final RadioGroup radiogroupPaperSize = (RadioGroup) v.findViewById(R.id.radioGroupPaperSize);
            final RadioButton radioBtnSize48 = (RadioButton) v.findViewById(R.id.radio48mm);
            final RadioButton radioBtnSize72 = (RadioButton) v.findViewById(R.id.radio72mm);
            final TextView tvLarguraPapel = (TextView) v.findViewById(R.id.tvPaperSize);

            // Only an exact 48 selects 48mm. Any other stored value, including 0 or 80, shows
            // 72mm.
            if (imp_paper_size == 48) radioBtnSize48.setChecked(true);
            else radioBtnSize72.setChecked(true);

            final SwitchButton switchimp_status = (SwitchButton) v.findViewById(R.id.switchimp_status);
            switchimp_status.setChecked((imp_ativo==1));



            final CheckBox cbimp_paper_modo_eco = (CheckBox) v.findViewById(R.id.checkBoximp_modo_eco);
            cbimp_paper_modo_eco.setChecked((imp_paper_modo_eco==1));
            final TextView tvImpModoEco = (TextView) v.findViewById(R.id.tvImpModoEco);
            final TextView tvModoEco = (TextView) v.findViewById(R.id.tvModoEco);

            final TextView tvImpPaperLayout = (TextView) v.findViewById(R.id.tvImpPaperLayout);
            final RadioButton radioLayoutClassico = (RadioButton) v.findViewById(R.id.radioLayoutClassico);
            final RadioButton radioLayoutCentralizado = (RadioButton) v.findViewById(R.id.radioLayoutCentralizado);

            // Used only to find the stored brand's position, with a case-insensitive match this
            // time.
            ArrayAdapter adapterMarca = (ArrayAdapter)spinnerimp_marca.getAdapter();




        // Seleção inicial
            int initialPos = 0;
            for (int i = 0; i < adapterMarca.getCount(); i++) {
                String val = String.valueOf(adapterMarca.getItem(i));
                if (val.equalsIgnoreCase(imp_marca)) {
                    initialPos = i;
                    break;
                }
            }

            // Passing false for the animate flag just sets the position. If no item matches
            // imp_marca, position 0 is used.
            spinnerimp_marca.setSelection(initialPos, false);

            // These are one-element arrays so the anonymous listeners can change values captured
            // from this method. previousPos holds the last accepted brand position, for undoing a
            // refused KDS choice. fromUser tells a touch-driven selection apart from a
            // programmatic one.
            final int[] previousPos = new int[]{initialPos};
            final boolean[] fromUser = new boolean[]{false};

            // marca se o evento vem do usuário (toque) ou de setSelection programático
            spinnerimp_marca.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false leaves the touch to the spinner itself, so the dropdown
                    // still opens. The flag is just raised so the next selection callback knows a
                    // person chose it.
                    fromUser[0] = true;
                    return false;
                }
            });

            // Listener do Spinner
            AdapterView.OnItemSelectedListener marcaListener = new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View selectedItemView, int position, long idSel) {
                    String sMarca = String.valueOf(parent.getItemAtPosition(position));

                    // Se o usuário escolheu KDS, valida duplicidade
                    if (fromUser[0] && "KDS".equalsIgnoreCase(sMarca)) {
                        DBAdapter db = new DBAdapter(con);
                        boolean jaTemOutraKds = db.existsOtherKds(id);//unica impressora pode ser configurada como kds
                        if (jaTemOutraKds) {
                            new AlertDialog.Builder(con)
                                    .setTitle("Atenção")
                                    .setMessage("Já existe uma impressora configurada como KDS. Não é possível adicionar mais de uma.")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The refused choice is undone only when OK is
                                            // pressed. That reset fires this listener again with
                                            // fromUser already false, so no second prompt appears,
                                            // and previousPos is stored unchanged.
                                            spinnerimp_marca.setSelection(previousPos[0], false);
                                        }
                                    })
                                    .setCancelable(false)
                                    .show();

                            // Returning early leaves previousPos, the port and the interface
                            // buttons as they were for the previous brand.
                            fromUser[0] = false;
                            return; // Não prossegue alterando UI
                        }
                    }

                    // Chegou aqui: a seleção é permitida
                    previousPos[0] = position;
                    fromUser[0] = false;

                    // When the row view is a TextView, its text is compared to the stored brand
                    // exactly. Otherwise the item at the position is compared ignoring case. In
                    // both paths the stored brand gets back the stored port, and any other brand
                    // gets its default.
                    if (selectedItemView instanceof TextView) {
                        TextView spinnerText = (TextView) selectedItemView;

                        // Ajuste de porta conforme marca
                        if(imp_marca .equals(spinnerText.getText().toString())){
                            edittxtimp_porta.setText(imp_port);
                        }else {
                            // Default ports are 9100 for PRINOLIA, 2000 for any name containing
                            // TELLEVIA and 10001 for EPSON. URANO, CIS and every other brand get
                            // 9100.
                            if (sMarca.equals("PRINOLIA")) {
                                edittxtimp_porta.setText("9100");
                            } else if (sMarca.contains("TELLEVIA")) {
                                edittxtimp_porta.setText("2000");
                            } else if (sMarca.equals("EPSON")) {
                                edittxtimp_porta.setText("10001");
                            } else if (sMarca.equals("URANO")) {
                                edittxtimp_porta.setText("9100");
                            } else if (sMarca.equals("CIS")) {
                                edittxtimp_porta.setText("9100");
                            } else {
                                edittxtimp_porta.setText("9100");
                            }
                        }
                    }else{
                        // Se a marca gravada for diferente da selecionada, atualiza a porta conforme a marca
                        if(!imp_marca .equalsIgnoreCase(sMarca)){
                            if (sMarca.equals("PRINOLIA")) {
                                edittxtimp_porta.setText("9100");
                            } else if (sMarca.contains("TELLEVIA")) {
                                edittxtimp_porta.setText("2000");
                            } else if (sMarca.equals("EPSON")) {
                                edittxtimp_porta.setText("10001");
                            } else if (sMarca.equals("URANO")) {
                                edittxtimp_porta.setText("9100");
                            } else if (sMarca.equals("CIS")) {
                                edittxtimp_porta.setText("9100");
                            } else {
                                edittxtimp_porta.setText("9100");
                            }

                        }else{
                            edittxtimp_porta.setText(imp_port);
                        }
                    }

                    // Both interface buttons are reset first, then set again from the brand name.
                    // Only enabling changes here: an already checked button stays checked even if
                    // it becomes disabled.
                    radiobuttonbluetooth.setEnabled(false);
                    radiobuttonUsb.setEnabled(false);

                    // Conectividade conforme marca
                    radiobuttonbluetooth.setEnabled(
                            sMarca.equals("DATECS")
                                    || sMarca.contains("PORTABLE")
                                    || sMarca.contains("MODO GRAFICO")
                    );

                    // Each later contains test can only switch USB on, so the order of the final
                    // two tests matters. The last ones, PORTA and DATECS, switch it off again and
                    // win.
                    radiobuttonUsb.setEnabled(sMarca.contains("TELLEVIA"));

                    if (sMarca.contains("EPSON")) {


                        radiobuttonUsb.setEnabled(true);
                    }
                    if (sMarca.contains("PRINOLIA")) {


                        radiobuttonUsb.setEnabled(true);
                    }
                    if (sMarca.contains("URANO")) {


                        radiobuttonUsb.setEnabled(true);
                    }
                    if (sMarca.contains("BIXOLON")) {


                        radiobuttonUsb.setEnabled(true);
                    }
                    if (sMarca.contains("RIPAC BUILT-IN")) {


                        radiobuttonUsb.setEnabled(true);
                    }
                    if (sMarca.contains("ALTANIA BUILT-IN")) {


                        radiobuttonUsb.setEnabled(true);
                    }
                    if (sMarca.contains("POSITIVO BUILT-IN")) {


                        radiobuttonUsb.setEnabled(true);
                    }
                    if (sMarca.contains("CLOVER BUILT-IN")) {


                        radiobuttonUsb.setEnabled(true);
                    }
                    if (sMarca.contains("NEWLAND BUILT-IN")) {


                        radiobuttonUsb.setEnabled(true);
                    }
                    if (sMarca.contains("SK210 BUILT-IN")) {


                        radiobuttonUsb.setEnabled(true);
                    }
                    if (sMarca.contains("K2 BUILT-IN")) {


                        radiobuttonUsb.setEnabled(true);
                    }
                    if (sMarca.contains("GPOS720 BUILT-IN")) {


                        radiobuttonUsb.setEnabled(true);
                    }
                    if (sMarca.contains("TSG810")) {


                        radiobuttonUsb.setEnabled(true);
                    }
                    if (sMarca.contains("GTOUCH")) {


                        radiobuttonUsb.setEnabled(true);
                    }
                    if (sMarca.contains("CIS")) {


                        radiobuttonUsb.setEnabled(true);
                    }
                    if (sMarca.contains("MODO GRAFICO")) {


                        radiobuttonUsb.setEnabled(true);
                    }
                    if (sMarca.contains("MODO TEXTO")) {


                        radiobuttonUsb.setEnabled(true);
                    }

                    // "PORTA" also matches inside "PORTABLE". A brand such as "PORTABLE MODO
                    // GRAFICO" is first given USB by the MODO GRAFICO test and then loses it here,
                    // keeping only Bluetooth.
                    if (sMarca.contains("PORTA")) {


                        radiobuttonUsb.setEnabled(false);
                    }
                    if (sMarca.contains("DATECS")) {


                        radiobuttonUsb.setEnabled(false);
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // nada a fazer
                }
            };

            // This is attached after the selection is set. The spinner still delivers one
            // selection callback after layout, which sets the port for the shown brand with
            // fromUser false.
            spinnerimp_marca.setOnItemSelectedListener(marcaListener);

            // Turning the printer off greys out every print option: the checkboxes, their labels,
            // paper size, eco mode and layout. The values are kept, and Save still writes whatever
            // is checked.
            switchimp_status.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {



                    cbImp_Vale.setEnabled(isChecked);
                    cbimp_cortar.setEnabled(isChecked);
                    cbimp_gaveta.setEnabled(isChecked);
                    cbimp_margem.setEnabled(isChecked);
                    cbimp_margem_inferior.setEnabled(isChecked);

                    tvVale.setEnabled(isChecked);
                    tvCorte.setEnabled(isChecked);
                    tvGaveta.setEnabled(isChecked);
                    tvMargem.setEnabled(isChecked);
                    tvMargemInferior.setEnabled(isChecked);

                    tvimpVale.setEnabled(isChecked);
                    tvimpCorte.setEnabled(isChecked);
                    tvimpGaveta.setEnabled(isChecked);
                    tvimpMargem.setEnabled(isChecked);
                    tvimpMargemInferior.setEnabled(isChecked);

                    radiogroupPaperSize.setEnabled(isChecked);
                    radioBtnSize48.setEnabled(isChecked);
                    radioBtnSize72.setEnabled(isChecked);

                    tvLarguraPapel.setEnabled(isChecked);
                    cbimp_paper_modo_eco.setEnabled(isChecked);

                    rgimp_layout.setEnabled(isChecked);
                    tvImpModoEco.setEnabled(isChecked);
                    tvModoEco.setEnabled(isChecked);
                    tvImpPaperLayout.setEnabled(isChecked);
                    radioLayoutClassico.setEnabled(isChecked);
                    radioLayoutCentralizado.setEnabled(isChecked);
                }
            });

            edittxtimp_descricao.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {

                    // Runs after every edit. The text is upper-cased and looked up by name, and
                    // any row returned flags a duplicate. An empty description clears the error
                    // without a lookup. The listener is added after the initial setText, so
                    // loading the stored name does not trigger it.
                    DBAdapter DB = new DBAdapter(con);
                    DB.open();
                    edittxtimp_descricao.setError(null);
                    if (!edittxtimp_descricao.getText().toString().isEmpty()){
                        Cursor c = DB.fetchImpressoraByName(edittxtimp_descricao.getText().toString().toUpperCase(), true);
                        if (c.moveToFirst())edittxtimp_descricao.setError("Descrição duplicada");
                    }
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {


                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {


                }
            });

            final Button btnPaginaTeste = (Button) v.findViewById(R.id.btnimprimeteste);
            btnPaginaTeste.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // The address is upper-cased before validation and printing. When USB is the
                    // chosen interface, "USB" replaces the address typed.
                    String sIp = edittxtimp_endereco.getText().toString().toUpperCase();

                    final String sPort = edittxtimp_porta.getText().toString();
                    final String sMarca =  spinnerimp_marca.getSelectedItem().toString();
                    // Each margin that is checked adds five blank lines: before the header for the
                    // top margin, after the footer for the bottom one.
                    final String sMargemSuperior =  (!cbimp_margem.isChecked()) ? "" : "\n\n\n\n\n";
                    final String sMargeminferior =  (!cbimp_margem_inferior.isChecked()) ? "" : "\n\n\n\n\n";
                    String sPaperSize = "48";

                    if (radioBtnSize48.isChecked()) sPaperSize = "48";
                    else sPaperSize = "72";

                    if(radiobuttonUsb.isChecked()){


                        edittxtimp_endereco.setText("USB");
                       sIp = "USB";
                    }else {


                        // Network and Bluetooth targets need an address of at least 5 characters
                        // and a port of at least 4. For example, "1.2.3" with port "9100" passes,
                        // but port "0" fails. USB skips both checks, so its "0" port is accepted.
                        if (sIp.length() < 5) {
                             edittxtimp_endereco.setError("Endereço inválido");
                            return;
                        }

                        if (sPort.length() < 4) {
                             edittxtimp_porta.setError("Porta/PIN inválido");
                            return;
                        }
                    }
                    edittxtimp_endereco.setError(null);
                    edittxtimp_porta.setError(null);


                    final String pPort = sPort;

                    try {
                        // RODAPE is a shared static, so each test click overwrites it for every
                        // dialog. If reading the OEM code or version throws, the previous footer
                        // text is kept.
                        RODAPE = "print test" +  "\n" + DBAdapter.CONFIGS.get_cfg_oem_cod_ref() + " v." + DBAdapter.CONFIGS.get_cfg_tab_version_apk();
                    }catch (Exception ex) {}

                    PrintTask printtask = new PrintTask(con);
                    // The task receives address, port, brand, the header with top margin, CORPO,
                    // the footer with bottom margin, the paper size as "48" or "72", the context
                    // and fixed flags. The scroll then moves to the bottom of the form.
                    printtask.execute(sIp, pPort, sMarca, sMargemSuperior +  CABECALHO, CORPO, RODAPE + sMargeminferior, true, true, con,sPaperSize, false);
                    scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });

            // Sets the first enabled state from the stored active flag. The paper-size group, its
            // two buttons, its label and the layout group are not included here, so they start
            // enabled and follow the switch only after it is toggled.
            cbImp_Vale.setEnabled((imp_ativo==1));
            cbimp_cortar.setEnabled((imp_ativo==1));
            cbimp_gaveta.setEnabled((imp_ativo==1));
            cbimp_margem.setEnabled((imp_ativo==1));
            cbimp_margem_inferior.setEnabled((imp_ativo==1));

            tvVale.setEnabled((imp_ativo==1));
            tvCorte.setEnabled((imp_ativo==1));
            tvGaveta.setEnabled((imp_ativo==1));
            tvMargem.setEnabled((imp_ativo==1));
            tvMargemInferior.setEnabled((imp_ativo==1));

            tvimpVale.setEnabled((imp_ativo==1));
            tvimpCorte.setEnabled((imp_ativo==1));
            tvimpGaveta.setEnabled((imp_ativo==1));
            tvimpMargem.setEnabled((imp_ativo==1));
            tvimpMargemInferior.setEnabled((imp_ativo==1));

            cbimp_paper_modo_eco.setEnabled((imp_ativo==1));
            tvImpModoEco.setEnabled((imp_ativo==1));
            tvModoEco.setEnabled((imp_ativo==1));

            tvImpPaperLayout.setEnabled((imp_ativo==1));
            radioLayoutClassico.setEnabled((imp_ativo==1));
            radioLayoutCentralizado.setEnabled((imp_ativo==1));

            // Attached after the stored interface was checked, so it fires only on user changes.
            // Each choice replaces the address and port with defaults for that interface.
            rgimp_interface.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup rg, int i) {

                    switch (rgimp_interface.getCheckedRadioButtonId()){
                        case R.id.radioBLUETOOTH:{
                            String deviceName = "";
                            try {
                                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

                                // x is never changed, so every paired device overwrites
                                // deviceName, and the last one iterated wins. With no paired
                                // devices, no adapter or any exception, the address is set blank.
                                Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
                                int x = 0;
                                for (BluetoothDevice device : pairedDevices) {

                                    if(x==0)  deviceName = device.getName();
                                }
                            } catch (Exception ex) {}
                            edittxtimp_endereco.setText(deviceName);
                            edittxtimp_porta.setText("9100");
                            break;
                        }

                        case R.id.radioETHERNET:{
                            try {

                                WifiManager wifiManager = (WifiManager) con.getSystemService(Context.WIFI_SERVICE);
                                String sIp = Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress());
                                String subnet = sIp.substring(0, sIp.lastIndexOf(".") + 1);
                                edittxtimp_endereco.setText(subnet);
                            } catch (Exception ex) { edittxtimp_endereco.setText("");}
                            edittxtimp_porta.setText("9100");
                            break;
                        }


                        case R.id.radioUSB:{

                            // USB uses the fixed address "USB" and port "0", which only pass Save
                            // and the test print because USB skips the length checks.
                            edittxtimp_endereco.setText("USB");
                            edittxtimp_porta.setText("0");
                            break;

                        }


                    }


                }
            });

            // AlertDialog buttons close the dialog after their listener returns. A validation
            // return here shows the toast, but the edits are discarded with the closed dialog.
            bd.setPositiveButton(con.getString(R.string.dialog_salvar), new DialogInterface.OnClickListener() {


                public void onClick(DialogInterface dialog, int whichButton) {

                    String sIp = edittxtimp_endereco.getText().toString().toUpperCase();
                    String sPort = edittxtimp_porta.getText().toString();


                    // The length checks match the test button: at least 5 characters for the
                    // address and 4 for the port, unless USB is chosen.
                    if(radiobuttonUsb.isChecked()){

                        edittxtimp_endereco.setText("USB");
                    }else {


                        if (sIp.length() < 5) {
                            Toast.makeText(con, "Endereço inválido", Toast.LENGTH_LONG).show();
                            return;
                        }

                        if (sPort.length() < 4) {
                            Toast.makeText(con, "Porta/PIN inválido", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    edittxtimp_endereco.setError(null);
                    edittxtimp_porta.setError(null);

                    int imp_ativo = 0,
                            imp_vale = 0,
                            imp_cortar = 0,
                            imp_gaveta = 0,
                            imp_interface = 0,

                            imp_margem = 0,
                            imp_margem_inferior = 0;
                    int imp_paper_size = 0;
                    int imp_paper_modo_eco = 0;
                    int imp_paper_layout = 0;

                    DBAdapter mDB = new DBAdapter(con);
                    mDB.open();
                    try {

                        // This maps the widgets back to the same codes the dialog was opened with:
                        // Ethernet 1, Bluetooth 2, USB 3, or 0 if none is checked. Paper size is
                        // 48 or 72 and layout is 0 or 1.
                        switch (rgimp_interface.getCheckedRadioButtonId()){
                            case R.id.radioBLUETOOTH:{
                                imp_interface=2;
                                break;
                            }
                            case R.id.radioETHERNET:{
                                imp_interface=1;
                                break;
                            }
                            case R.id.radioUSB:{
                                imp_interface=3;
                                edittxtimp_endereco.setText("USB");
                                break;
                            }
                        }

                        switch (radiogroupPaperSize.getCheckedRadioButtonId()){
                            case R.id.radio48mm:{
                                imp_paper_size=48;
                                break;
                            }
                            case R.id.radio72mm:{
                                imp_paper_size=72;
                                break;
                            }
                        }

                        switch (rgimp_layout.getCheckedRadioButtonId()){
                            case R.id.radioLayoutCentralizado:{
                                imp_paper_layout=1;
                                break;
                            }
                            case R.id.radioLayoutClassico:{
                                imp_paper_layout=0;
                                break;
                            }
                        }

                        if (switchimp_status.isChecked()) imp_ativo = 1;
                        if (cbImp_Vale.isChecked()) imp_vale = 1;
                        if (cbimp_cortar.isChecked()) imp_cortar = 1;
                        if (cbimp_gaveta.isChecked()) imp_gaveta = 1;
                        if (cbimp_margem.isChecked()) imp_margem = 1;
                        if (cbimp_margem_inferior.isChecked()) imp_margem_inferior = 1;
                        if (cbimp_paper_modo_eco.isChecked()) imp_paper_modo_eco = 1;

                        // A description still flagged as duplicate is replaced by the stored name,
                        // so the row is saved under its old name.
                        if(edittxtimp_descricao.getError() != null) {
                            edittxtimp_descricao.setText(imp_nome);
                        }
                        // Validação extra antes de salvar: se usuário quer KDS, garante unicidade
                        String selectedMarca = spinnerimp_marca.getSelectedItem().toString();
                        DBAdapter dbCheck = new DBAdapter(con);
                        // This repeats the KDS uniqueness check for cases the spinner listener
                        // skipped, such as a KDS brand shown on open without any touch. When
                        // another KDS exists, nothing is written.
                        if ("KDS".equalsIgnoreCase(selectedMarca) && dbCheck.existsOtherKds(id)) {
                            Toast.makeText(con, "Já existe uma impressora configurada como KDS.", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Font size is always written as 20 and model as an empty string, whatever
                        // was passed in. Address and description are upper-cased, but the header
                        // text is saved exactly as typed.
                        mDB.updateImpressora(
                                id,
                                edittxtimp_descricao.getText().toString().toUpperCase(),
                                edittxtimp_endereco.getText().toString().toUpperCase(),
                                edittxtimp_porta.getText().toString(),
                                imp_cortar,
                                imp_gaveta,
                                20,
                                "",
                                edittxtimp_cabecalho.getText().toString(),
                                imp_ativo,
                                imp_vale,
                                spinnerimp_marca.getSelectedItem().toString(),
                                imp_interface,
                                imp_margem,
                                imp_margem_inferior,
                                imp_paper_size,
                                imp_paper_modo_eco,
                                imp_paper_layout);

                        // The list in ActivityCfgImp is refreshed only after a successful update.
                        // Any exception from the update or the checks goes to CatchError instead.
                        ActivityCfgImp.UpdateAdapter();
                    } catch (Exception ex) {
                        CatchError(con,ex.toString() );
                    }
                }
            });
            bd.setNeutralButton(con.getString(R.string.dialog_cancelar), null);
            // Delete does not remove anything right away. It opens a second confirmation dialog,
            // and only its confirm button deletes the printer.
            bd.setNegativeButton(con.getString(R.string.dialog_excluir), new DialogInterface.OnClickListener() {

                public void onClick(final DialogInterface dialog, int which) {

                    AlertDialog.Builder b ;
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){

                        b = new AlertDialog.Builder(new android.view.ContextThemeWrapper(con, android.R.style.Theme_DeviceDefault_Light_Dialog));
                    }else b = new AlertDialog.Builder(con);

                    b.setTitle(con.getString(R.string.dialog_exclusao));

                    TextView myMsg = new TextView(con);
                    myMsg.setText("Ao remover esta impressora no. [" + id + "] \n Todas as referências dela em Cadastro de Produtos e em Parâmetros de Impressão de Caixa, Conferência e Relatórios serão removidos.\n Deseja continuar ? ");
                    myMsg.setTextSize(16);
                    myMsg.setPadding(5, 5, 5, 5);
                    myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
                    b.setView(myMsg);

                    b.setPositiveButton(con.getString(R.string.dialog_confirmar), new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {

                            DBAdapter mDB = new DBAdapter(con);
                            mDB.open();
                            try {
                                // The row is removed by id, then the list in ActivityCfgImp is
                                // refreshed. A failure is reported through CatchError, and the
                                // list is not refreshed.
                                mDB.deleteImpressora(id);
                                ActivityCfgImp.UpdateAdapter();
                            } catch (Exception ex) {
                                CatchError(con,ex.toString());

                            }
                        }
                    });
                    b.setNeutralButton(con.getString(R.string.dialog_desistir), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Canceled.

                        }
                    });
                    AlertDialog d = b.create();
                    d.show();
                }
            });
            // The condensed Roboto font is loaded from the app assets and applied across the whole
            // inflated form.
            Utils.overrideFonts(con, v ,Typeface.createFromAsset(con.getAssets(), "fonts/RobotoCondensed-Regular.ttf"));

            return bd.create();

        }
    /**
     * CABECALHO is the static header of the test page. It is shared by every dialog and read at
     * print time, after the top margin blank lines.
     */
    public static String CABECALHO = "PRINT TEST";
    /**
     * RODAPE starts as this text and is replaced on each test print with the OEM code and app
     * version.
     */
    public static String RODAPE = "print test";
}
