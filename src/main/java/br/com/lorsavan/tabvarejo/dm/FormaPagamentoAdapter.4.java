package br.com.lorsavan.tabvarejo.dm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import br.com.lorsavan.comunicacao.sunmi.CheckCardCallbackV2Wrapper;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.ActivityVen;

import com.google.gson.Gson;

public class FormaPagamentoAdapter extends BaseAdapter
{

	private DBAdapter dbHelper;

    private Typeface TYPEFACE;
 	private Context mContext;
    public static CheckBox cbNfcReverseMode;
    public static EditText editHitsRoomOrGuestOrCardNFC;

    Button buttonContinuar;
    AlertDialog dialogHits;
    ListView listViewHospedes;
    RoomingList roommigSelected;
    Handler mHandlerCallBackRoomingList;
    int iTimeoutHandler;
       long uuidMifare;
      /**
       * Builds the non-cancelable dialog that ties a hotel guest to sale venda_id. Continuar saves
       * the selected guest as JSON in vend_dados_adicionais. Voltar removes the sale's payments
       * and clears that column.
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
          // This local shadows the static cbNfcReverseMode field, so the field is never assigned
          // here.
          final CheckBox cbNfcReverseMode  = (CheckBox)view.findViewById(R.id.cbNfcReverseMode);

            try{
                // Any failure reading the config leaves the box unchecked.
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
                        // The config is reloaded right after the update, so the next card read in
                        // findRFCardEx uses the new mode.
                        dbHelper.execSQLCRUD("update configuracao set cfg_nfc_reverse_read = "+icfg_nfc_reverse_read);
                        dbHelper.getConfigs();
                    }catch (Exception e){}
                }
            });

          try{
              // The static field points at the same view as editHitsRoomOrGuestOrCard, so card
              // reads fill that field and start its search. It is cleared again on dismiss.
              editHitsRoomOrGuestOrCardNFC = (EditText)view.findViewById(R.id.editHitsRoomOrGuestOrCard);
          }catch (Exception e){}


          if(br.com.lorsavan.tabvarejo.acessorios.Utils.isSunMiP2Terminal() && DBAdapter.CONFIGS.get_cfg_nfc_enable() == 1) {
              Utils.getTagMifareNFC(new CheckCardCallbackV2Wrapper() {
                  @Override
                  public void findRFCardEx(Bundle info) throws RemoteException {

                      byte[] uuidByte = br.com.lorsavan.tabvarejo.acessorios.Utils.hexStringToByteArray(br.com.lorsavan.tabvarejo.acessorios.Utils.bundle2UuidString(info, 1));
                      // With cfg_nfc_reverse_read at 0 the reversed decimal replaces this value.
                      // Only a setting of 1 keeps the UID in the order it was read.
                      uuidMifare = Utils.toDec(uuidByte);

                      if(DBAdapter.CONFIGS.get_cfg_nfc_reverse_read() == 0){
                          uuidMifare =  Utils.toReversedDec(uuidByte);
                      }

                      ((Activity) con).runOnUiThread(new Runnable() {
                          public void run() {
                              editHitsRoomOrGuestOrCardNFC.setText("" + uuidMifare);
                          }
                      });
                  }
              });
          }

        if((DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase().contains("CIELO")) && (DBAdapter.CONFIGS.get_cfg_nfc_enable() == 1)){
            // On Cielo terminals the cashless service writes the UID into the same static field.
            // It therefore needs the field assigned above before the service starts.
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
                  roommigSelected = (RoomingList) l.getItemAtPosition(position);
                  Log.d("ShowDialogIdentificacaoHits roommigSelected Josn","ShowDialogIdentificacaoHits roommigSelected Josn "+new Gson().toJson(roommigSelected));

              }

          });


          final AlertDialog dialog = builder.create();

          final EditText roomOrGuestField = editHitsRoomOrGuestOrCard;
          final  EditText idCardField = editHitsIdCard;
          final  EditText guestField = editHitsHospede;

          editHitsQuarto.addTextChangedListener(new TextWatcher() {

              public void afterTextChanged(Editable s) {

                  // The first character typed into one criterion clears the other three. That way
                  // the query always runs on a single search field.
                  if(editHitsQuarto.getText().toString().length() == 1)
                  {
                      editHitsHospede.setText("");
                      editHitsIdCard.setText("");
                      roomOrGuestField.setText("");

                      listViewHospedes.invalidate();
                  }
                  // This is a debounce. Each edit of 3 or more characters cancels the pending
                  // query and schedules a new one after iTimeoutHandler ms, so only the last edit
                  // in that window reaches the service. Going below 3 characters just cancels the
                  // pending query.
                  if(editHitsQuarto.getText().toString().length() >= 3) {

                      mHandlerCallBackRoomingList.removeCallbacksAndMessages(null);

                      mHandlerCallBackRoomingList.postDelayed(new Runnable() {
                          public void run() {
                              getRoomingListTak rl_ws = new getRoomingListTak();

                              // All four fields are read when the runnable fires, not when it was
                              // posted.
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

                  // Same rule as the room field: the first character clears the other criteria.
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

                  // Same rule as the room field: the first character clears the other criteria.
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

                  // Same rule as the room field. This field also receives NFC card numbers, so a
                  // card read clears the typed criteria.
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
            ActivityVen.btn_obs_venda.setText("");
            //Remover dados Acomodação
         try{
             // Any accommodation block left from an earlier identification is cut off from
             // "Apto...:" onward, so a new guest starts clean.
             if(ActivityVen.strIdentificaVenda.contains("Apto...:")){

                 ActivityVen.strIdentificaVenda = ActivityVen.strIdentificaVenda.substring(0,ActivityVen.strIdentificaVenda.indexOf("Apto...:"));
             }
         }catch (Exception e){}

            // The sale's note button stays hidden until a guest is confirmed.
            ActivityVen.btn_obs_venda.setVisibility(View.INVISIBLE);

        }catch(Exception e){}

        buttonContinuar  = (Button)view.findViewById(R.id.buttonContinuar);
        TextView textViewMessage  = (TextView)view.findViewById(R.id.textViewMessage);

          buttonContinuar.setText("Continuar");
          Button buttonVoltar  = (Button)view.findViewById(R.id.buttonVoltar);


          try{
              dialogHits = dialog;
          }catch (Exception e){}


          buttonContinuar.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {

                  boolean isRowSelected=false;
                  // A row counts as chosen only if the list reports it checked. roommigSelected
                  // itself is set by the item click listener.
                  if(listViewHospedes.getCount() > 0){

               for(int i=0;i<listViewHospedes.getCount();i++) {

                  if(listViewHospedes.isItemChecked(i) == true){
                      isRowSelected=true;
                      break;
                  }
              }
                  }




                 if (!isRowSelected	) {
                        Utils.customToast("Selecione um h\u00f3spede antes de Continuar", mContext, true);
                        // Without a selection the saved guest data is blanked and the dialog stays
                        // open.
                        dbHelper.execSQLCRUD("update venda set vend_dados_adicionais = '' where venda._id = " + venda_id);
                    }else{

                       // The point of sale is stamped on the guest before serialization, so the
                       // stored JSON carries it.
                       roommigSelected.setPointOfSaleId(DBAdapter.CONFIGS.get_cfg_ponto_venda_id());
                       String sRoomingList = ""+new Gson().toJson(roommigSelected);
                       Utils.customToast("H\u00f3spede "+roommigSelected.getName()+" foi selecionado", mContext, false);
                       // single quotes are doubled so the JSON stays a valid SQL string literal
                       dbHelper.execSQLCRUD("update venda set vend_dados_adicionais = '" + sRoomingList.replace("'", "''") + "' where venda._id = " + venda_id);


                       String sPointOfSaleDescr = dbHelper.getPointOfSaleDescription(DBAdapter.CONFIGS.get_cfg_ponto_venda_id());
                       dbHelper.execSQLCRUD("update venda set vend_pos_id = "+DBAdapter.CONFIGS.get_cfg_ponto_venda_id()+" where venda._id = " + venda_id);
                        try {
                            // A null card ID would print as "null". The replace turns it into an
                            // empty string.
                            ActivityVen.btn_obs_venda.setText(roommigSelected.getRoom() + " " + roommigSelected.getName() + ("" + roommigSelected.getIdentificationCard()).replace("null", ""));
                            String sOrderHitsPaymentIdentificarion = "\nApto...: " + roommigSelected.getRoom() + "\nHosp...: " + roommigSelected.getName() + "\n" + ("Card ID: " + roommigSelected.getIdentificationCard()).replace("null", "")+"\nP.Venda: "+sPointOfSaleDescr+"\n";
                            // If strIdentificaVenda is null, it is left unchanged. Only the note
                            // button is updated.
                            if(ActivityVen.strIdentificaVenda != null) {
                                if (ActivityVen.strIdentificaVenda.length() > 0) {

                                    // The block is appended only when absent. The loop below then
                                    // rewrites every labeled line with the current guest, so a
                                    // second confirmation updates the values instead of
                                    // duplicating them. For example, "Apto...: 101" becomes
                                    // "Apto...: 205".
                                    if (!ActivityVen.strIdentificaVenda.contains("Apto...:")) {
                                        ActivityVen.strIdentificaVenda += sOrderHitsPaymentIdentificarion;
                                    }

                                       String[] result = ActivityVen.strIdentificaVenda.split("\\n");
                                    ActivityVen.strIdentificaVenda = "";
                                    for (int x = 0; x < result.length; x++) {

                                            // Empty pieces from consecutive newlines are dropped.
                                            // Every kept line is written back ending in "\n".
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
                                    // An empty identification is replaced by the guest block
                                    // alone. That block starts with a newline.
                                    ActivityVen.strIdentificaVenda = sOrderHitsPaymentIdentificarion;
                                }
                            }
                            ActivityVen.btn_obs_venda.setVisibility(View.VISIBLE);
                        } catch (Exception e) {}
                        // The dialog closes only on the success path, even if updating the sale
                        // note failed.
                        dialog.dismiss();
                    }

              }
          });


          buttonVoltar.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {

                  try
                  {
                      // Going back undoes the payment step for this sale. Its payment rows are
                      // deleted, the guest data is cleared, and the paid total and balance are
                      // reset.
                      dbHelper.execSQLCRUD("delete  from venda_formapagto where vfpag_vend_id = "+venda_id);
                      dbHelper.execSQLCRUD("update venda set vend_dados_adicionais = '' where venda._id = "+venda_id);
                      ActivityVen.txtViewTotalPago.setText("0.0");
                      ActivityVen.bFlagShowDesconto = true;
                      ActivityVen.DisplayAtualizaSaldo();

                  }
                  catch(Exception e)
                  {
                      // getMessage() can be null for some exceptions.
                      Log.e("ShowDialogIdentificacaoHits Error ", e.getMessage());
                  }
                  dialog.dismiss();
              }
          });

          listViewHospedes.setOnTouchListener(new View.OnTouchListener()
          {
              public boolean onTouch(View v, MotionEvent event)
              {
                  try
                  {
                      // If nothing has focus, view is null and the resulting exception is
                      // swallowed, leaving the keyboard as is.
                      View view = dialog.getCurrentFocus();
                      if (listViewHospedes != null)
                      {
                          InputMethodManager imm =(InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                          imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                      }
                  } catch (Exception e) { }

                  // Returning false lets the list still handle scrolling and item clicks after the
                  // keyboard is hidden.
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

                  // Returning false keeps normal touch handling on the title.
                  return false;
              }
          });

          dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                          @Override
                                          public void onDismiss(DialogInterface dialog) {
                                              try{
                                                  // This drops the static reference so later card
                                                  // reads do not write into a dismissed dialog's
                                                  // field.
                                                  editHitsRoomOrGuestOrCardNFC = null;
                                              }catch (Exception ex){}
                                          }
                                      });

 return dialog;

      }

}
