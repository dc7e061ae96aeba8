/*
 * Lets the user find customers who have a signed-bill account by typing at least three characters
 * or by reading a card, lists the matching customers from the server, and opens a details screen
 * when one is tapped. Each edit to the search field cancels any pending search and schedules a new
 * background task. That task gets the token, calls the REST customer list, parses the JSON array
 * with Gson and keeps only customers whose account is enabled; onPostExecute then installs the
 * list adapter. Every card-reading path writes the card id into the same search field, so a scan
 * runs the same debounced search. onResume turns on tag dispatch and the broadcast receiver, and
 * onPause turns them off again.
 */
package br.com.lorsavan.tabvarejo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;

import br.com.lorsavan.comunicacao.sunmi.CheckCardCallbackV2Wrapper;
import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.ActivityVen;
import br.com.lorsavan.tabvarejo.android.cielo.MifareCieloBroadcastReceiver;
import br.com.lorsavan.tabvarejo.dm.CustomerModel;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.webservicesJsonAPI.WebServiceRest;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityVendCustomerSignedBill extends Activity {
	
	//NFC
	NfcAdapter nfcAdapter;
	static final String TAG = "nfc_test";
	PendingIntent pendingIntent;

	/**
	 * Runs on the main thread and debounces searches: each edit removes all pending callbacks
	 * before posting a new one.
	 */
	Handler mHandlerCallBackCustomerSignedBillList = new Handler();
	/**
	 * Debounce delay in milliseconds. If "abc" is typed and then "abcd" within 700 ms, the first
	 * post is removed and only "abcd" is searched.
	 */
	int iTimeoutHandler = 700;
	
	MifareCieloBroadcastReceiver mifareCieloReceiver;
	ListView listViewSignedBillCustomers;
	/**
	 * Static, so the text watcher, the card callbacks and the receiver lambda all reach the field
	 * created by the latest onCreate.
	 */
	static EditText editTextSearchCustomerSignedBill;
	
	/**
	 * Request code passed when the details screen is opened.
	 */
	final int REQUESTCODE = 999;
	/**
	 * Last card id, as a decimal number. It is set on the reader's callback thread and then read
	 * inside a runnable posted to the UI thread.
	 */
	long uuidMifare = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vend_customer_signed_bill);
		// Show the Up button in the action bar.
		setupActionBar();

		// Keeps the screen on while the user waits for a search result or holds a card to the
		// reader.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Utils.InitOem(this, DBAdapter.CONFIGS, "Conta Assinada");
		listViewSignedBillCustomers = (ListView) findViewById(R.id.listViewSignedBillCustomers);
		// Stays hidden until a search returns at least one row (see onPostExecute).
		listViewSignedBillCustomers.setVisibility(View.GONE);
		
		editTextSearchCustomerSignedBill = (EditText) findViewById( R.id.editTextSearchCustomerSignedBill);
		editTextSearchCustomerSignedBill.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
					
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// At one character the list is only redrawn; its adapter and rows are left
				// unchanged.
				if (editTextSearchCustomerSignedBill.getText().toString().length() == 1) {
					listViewSignedBillCustomers.invalidate();
				}
				//Pesquisar depois dos 3 digitos
				if(editTextSearchCustomerSignedBill.getText().toString().length() >= 3) {
					// Cancels any search still waiting so that only the latest text is sent once
					// typing pauses.
					mHandlerCallBackCustomerSignedBillList.removeCallbacksAndMessages(null);
					mHandlerCallBackCustomerSignedBillList.postDelayed(new Runnable() {
						@Override
						public void run() {
							// A new task is created on each run because an AsyncTask instance can
							// execute only once. The text is read when the delay ends, not when
							// the edit happened.
							new ActivityVendCustomerSignedBill.getCustomerSignedBillListTak().execute(editTextSearchCustomerSignedBill.getText().toString());	
						}
					}, iTimeoutHandler);
				}
				else {
					// With fewer than three characters no search runs, and the list keeps whatever
					// the previous search returned.
					mHandlerCallBackCustomerSignedBillList.removeCallbacksAndMessages(null);
				}
			}
		});
		
		listViewSignedBillCustomers.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				
				// Rows are CustomerModel instances because the adapter is built from the task's
				// filtered list.
				CustomerModel customerRow = (CustomerModel) listViewSignedBillCustomers.getItemAtPosition(position);
				
				Intent intentCustomerSignedBillDetails = new Intent(ActivityVendCustomerSignedBill.this, ActivityVendCustomerSignedBillInfo.class);
				String customertName = customerRow.getNome();
				String phone = customerRow.getTelefone();
				String docNumber = customerRow.getCpF_CNPJ();
				Double amountBalance = customerRow.getContaAssinadaSaldo();
				long codeNumber = customerRow.getCodigo();
				String codeReference = customerRow.getCodReferencia();

				// These extra keys must match the keys the details screen reads.
				intentCustomerSignedBillDetails.putExtra("customertName", customertName);
				intentCustomerSignedBillDetails.putExtra("phone", phone);
				intentCustomerSignedBillDetails.putExtra("docNumber", docNumber);
				intentCustomerSignedBillDetails.putExtra("amountBalance", amountBalance);
				intentCustomerSignedBillDetails.putExtra("codeNumber", codeNumber);
				intentCustomerSignedBillDetails.putExtra("codeReference", codeReference);

				startActivityForResult(intentCustomerSignedBillDetails, REQUESTCODE);	
				
			}
		});
		
		/**
		 * Inicilizar o leitor NFC do dispositivo
		 */
		try {
			// Platform NFC is set up only when the terminal check fails and NFC is enabled in the
			// configuration. Any exception is swallowed, so the screen still opens without NFC.
			if (!Utils.isIngenicoTerminal() && DBAdapter.CONFIGS.get_cfg_nfc_enable() == 1){
				startNFCAdapter();
			}
		}
		catch (Exception ex) {	}
	}

	/**
	 * Takes the search text as params[0]. It returns false when params are missing, on a JSON or
	 * read failure, or on an exception. It returns true when the list loads and also when the
	 * server answers with a non-200 code or an error message; in those cases sErroMessage holds
	 * the text that onPostExecute shows.
	 */
	class getCustomerSignedBillListTak extends AsyncTask<Object, Void, Boolean> 
	{
		String sSignedBillNameOrPhoneOrId = "";
		Response responseDados = null;
		CustomProgressDialog customPd;
		String sErroMessage = "";			
		/**
		 * lst_customer_List_Aux holds every parsed row; lst_customer_List holds only enabled
		 * accounts. It starts empty, so any failure produces an empty list.
		 */
		ArrayList<CustomerModel> lst_customer_List_Aux = new ArrayList<CustomerModel>();
		ArrayList<CustomerModel> lst_customer_List = new ArrayList<CustomerModel>();
		

		public getCustomerSignedBillListTak()
		{
			// The progress dialog is built in the constructor, which runs inside the handler
			// runnable on the UI thread.
			customPd = new CustomProgressDialog(ActivityVendCustomerSignedBill.this);
		}
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			customPd.setTitle("Conectando com o Servidor");
			customPd.setMessage("Obtendo lista de clientes com conta assinada ... ");
			customPd.show();

		}
		@Override
		protected Boolean doInBackground(Object... params) 
		{	
			String sDadosCustomerList = "";			
			try {
				// Called before WebServiceRest.sTokenResult is read, and its failures are ignored.
				// An empty token result is caught on the next check.
				ActivityVen.WebServiceVendasJ(ActivityVendCustomerSignedBill.this, ActivityVen.sVersaoApk);
			}
			catch (Exception ex) { }

			try {
				if (params.length > 0) 
				{
					sSignedBillNameOrPhoneOrId = (String) params[0];
					String result  = WebServiceRest.sTokenResult;
					if (result.length() == 0) {
						sErroMessage =  "Erro na obtenção do Token de comunicação. Verifique os dados de acesso e Internet";
						return false;
					}
					// The token result is parsed as JSON, and its access_token is sent with the
					// list request.
					JSONObject jsonToken = new JSONObject(result);
					String sTokenValue = jsonToken.getString("access_token");
					
					responseDados = WebServiceRest.getCustomerSignedList(sTokenValue, sSignedBillNameOrPhoneOrId);
					// On a non-200 code the response is closed and the method goes on to return
					// true. The user sees an empty list and a toast that shows the code.
					if (responseDados.code() != 200) {
						Utils.createLogFile("Erro Get Customer Signed : Resp. Servidor " + responseDados.code());
						sErroMessage = "Falha ao obter lista de Clientes : Código do Erro "+ responseDados.code();
						responseDados.close();
					}
					else {
						sDadosCustomerList = responseDados.body().string();
						Log.d("ActivityVendCustomerSignedBill getCustomerSignedBillListTak sResponseDadosJson ", "getCustomerSignedBillListTak sResponseDadosJson " +sDadosCustomerList) ;

						//Testar se tem mensagem de erro
						String sMessage = "";
						// An error body is an object with a "message" field. A normal array body
						// makes the JSONObject constructor throw, which leaves sMessage empty.
						try {
							JSONObject object = new JSONObject(sDadosCustomerList);
							sMessage = object.getString("message");
						}
						catch (Exception ex) {	}
						if (sMessage.equals("")) {
							// Checks that the body parses as a JSON array. If it does not, the
							// outer catch returns false. Because responseDados is not null there,
							// sErroMessage is left as it was.
							new JSONArray(sDadosCustomerList);
						}

						try {
							//Se não tem messagem de erro
							if (sMessage.equals("")) {

								sErroMessage = "";
								String sListCustomer = sDadosCustomerList;

								//Ler a lista de clientes para o ArrayList
								Gson gson = new Gson();
								//Getting the Collection type
								Type userListType = new TypeToken<ArrayList<CustomerModel>>() {}.getType();
								//Reading the array list from the string using gson and type specified
								lst_customer_List_Aux = gson.fromJson(sListCustomer, userListType);

								// Copies each parsed row into a new CustomerModel and keeps it
								// only if its signed-bill account is enabled. For example, 3 rows
								// with one disabled become 2 list entries.
								for (int i = 0; i < lst_customer_List_Aux.size(); i++) {
									CustomerModel customeRow = new CustomerModel();
									customeRow.setCodigo(lst_customer_List_Aux.get(i).getCodigo());
									customeRow.setContaAssinadaEnabled(lst_customer_List_Aux.get(i).isContaAssinadaEnabled());
									customeRow.setContaAssinadaSaldo(lst_customer_List_Aux.get(i).getContaAssinadaSaldo());
									customeRow.setCpF_CNPJ(lst_customer_List_Aux.get(i).getCpF_CNPJ());
									customeRow.setNome(lst_customer_List_Aux.get(i).getNome());
									customeRow.setTelefone(lst_customer_List_Aux.get(i).getTelefone());
									customeRow.setCodReferencia(lst_customer_List_Aux.get(i).getCodReferencia());

									if (customeRow.isContaAssinadaEnabled()) {
										lst_customer_List.add(customeRow);
									}
								}
							} else {
								// The server's own message becomes the toast, and the list stays
								// empty.
								sErroMessage = sMessage;
								Utils.createLogFile("Erro Get Customer Signed List: Msg " +sErroMessage);
							}
						}
						catch (Exception ex) {
							sErroMessage = "Falha ao ler lista de Clientes";
							return false;
						}
					}
				}
				else 
				{	Log.e("FormaPagamentoAdapter getCustomerSignedBillListTak", "FormaPagamentoAdapter getCustomerSignedBillListTak params missing...");
					return false;
				}
			}//fim try
			catch (Exception ex) 
			{
				Log.e("ActivityVendCustomerSignedBill getCustomerSignedBillListTak", "ActivityVendCustomerSignedBill getCustomerSignedBillListTak error "+ex.getMessage());
				// A null responseDados means the failure happened before any server response, so a
				// connectivity message is used.
				if (responseDados == null) sErroMessage = "Erro na obtenção da Lista de Clientes. Verifique sua Internet";
				return false;
			}
			return true;
		}//fim doInBackground

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
		
			try {
				// Runs whatever the result: it dismisses the dialog and installs the list, which
				// may be empty.
				customPd.setCancelable(true);
				customPd.dismiss();
				
				listViewSignedBillCustomers.invalidate();
				listViewSignedBillCustomers.setAdapter(new CustomerSignedBillAdapter(ActivityVendCustomerSignedBill.this, 0, lst_customer_List));
				//Mostrar mensagem de erro se tem
				if (sErroMessage.length() > 0) {
					Utils.customToast(sErroMessage, ActivityVendCustomerSignedBill.this, true);
				}
				// Shows the list only when it has rows. An empty result hides it again.
				listViewSignedBillCustomers.setVisibility(listViewSignedBillCustomers.getCount()==0?View.GONE:View.VISIBLE);
				
			} catch (Exception ex) { }
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_vend_customer_signed_bill, menu);
		//Desativar botao NFC caso terminal nao possua e ou desativado nas configuracoes
		MenuItem menu_nfc_reader = menu.findItem(R.id.it_nfc_reader);
		try {
			// The adapter is looked up again here because the menu can be built even when onCreate
			// did not set up NFC.
			nfcAdapter = NfcAdapter.getDefaultAdapter(this);
		}
		catch (Exception ex) { }
		try {
			// The card-reader item is shown when either the terminal check passes or the device
			// has an NFC adapter, and only while NFC is enabled in the configuration.
			if ((Utils.isSunMiP2Terminal() || nfcAdapter != null) && DBAdapter.CONFIGS.get_cfg_nfc_enable() == 1)
			{
				menu_nfc_reader.setVisible(true);
			}
			else 
			{
				menu_nfc_reader.setVisible(false);
			}
		}
		catch (Exception ex) { }
		return true;
	}
	
	   @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        switch (item.getItemId()) {
	        case android.R.id.home:
	            NavUtils.navigateUpFromSameTask(this);
	            break;
	        case R.id.it_nfc_reader:
	        	// Both reader paths below are checked on their own, so one tap can start both.
	        	Toast.makeText(this, "Aproxime o cartão NFC" , Toast.LENGTH_SHORT) .show();

	        	//SUNMI DEVICE
	        	if (Utils.isSunMiP2Terminal()){
		        	Utils.getTagMifareNFC(new CheckCardCallbackV2Wrapper() {
					    @Override
					    public void findRFCardEx(Bundle bundle) throws RemoteException {

						    // The card UUID arrives as a hex string in the bundle and is converted
						    // to bytes and then to a decimal number. When the reverse-read setting
						    // is 0, the byte-reversed decimal is used instead.
						    byte[] puuid = Utils.hexStringToByteArray(Utils.bundle2UuidString(bundle, 1));
					        uuidMifare = Utils.toDec(puuid);

							if (DBAdapter.CONFIGS.get_cfg_nfc_reverse_read() == 0 ){
								uuidMifare = Utils.toReversedDec(puuid);
							}

							((Activity) ActivityVendCustomerSignedBill.this).runOnUiThread(new Runnable() {
								@Override
								public void run() {
									editTextSearchCustomerSignedBill.setText("" + uuidMifare);
								}
							});
					    }
					});
	        	}

				//CHECK TEF HOUSE DEVICES
				if (DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase().contains("CIELO") && DBAdapter.CONFIGS.get_cfg_nfc_enable() == 1){
					// Starts the external cashless service. Its result comes back through the
					// receiver registered in onResume.
					startCieloCashlessService();
				}
	        	break;
	        
	        default:
	            break;
	        }

	        // Returns the superclass result even for items handled above.
	        return super.onOptionsItemSelected(item);
	    }	
	/**
	 * Set up the {@link android.app.ActionBar}, if the API is available.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}
	

	//Adapter da lista de clientes com conta assinada
	class CustomerSignedBillAdapter extends ArrayAdapter<CustomerModel> {

		public CustomerSignedBillAdapter(Context context, int textViewResourceId, ArrayList<CustomerModel> lst_customerList) {
			// Passes resource id 0 and ignores textViewResourceId, because getView inflates its
			// own row layout.
			super(context, 0, lst_customerList);
		}


		// ViewHolder pattern. //
		private class ViewHolder {
			TextView tvCustomertName;
			TextView tvPhone;
			TextView tvDocNumber;
			TextView tvAmountBalance;
			TextView tvCodeNumber;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Get current customer
			CustomerModel customerRow = getItem(position);

			// ViewHolder pattern.
			CustomerSignedBillAdapter.ViewHolder viewHolder;
			// A null convertView means no recycled row exists, so a new one is inflated and
			// tagged. Otherwise the cached holder is reused.
			if (convertView == null) {
				viewHolder = new CustomerSignedBillAdapter.ViewHolder();
				// If there's no view to re-use, inflate a brand new view for row.
				LayoutInflater inflater = LayoutInflater.from(getContext());
				convertView = inflater.inflate(R.layout.activity_ven_customer_signed_info, parent, false);

				// Find the sub views under the tag for faster access next.
				viewHolder.tvCustomertName = (TextView) convertView
						.findViewById(R.id.tvCustomertName);
				viewHolder.tvPhone = (TextView) convertView.findViewById(R.id.tvPhone);
				viewHolder.tvDocNumber = (TextView) convertView.findViewById(R.id.tvDocNumber );
				viewHolder.tvAmountBalance = (TextView) convertView.findViewById(R.id.tvAmountBalance);
				viewHolder.tvCodeNumber = (TextView) convertView.findViewById(R.id.tvCodeNumber);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (CustomerSignedBillAdapter.ViewHolder) convertView.getTag();
			}

			// Update view with mCustomerModel data.
			// Getting text from item row and assign to TextView

			viewHolder.tvCustomertName.setText(customerRow.getNome());
			viewHolder.tvCustomertName.setText(customerRow.getNome());
			// When a reference code is present it is appended, giving for example "Nome (123)". A
			// null code throws here, and the plain name is kept.
			try {
				if (customerRow.getCodReferencia().length() > 0) {
					viewHolder.tvCustomertName.setText(customerRow.getNome()+" ("+customerRow.getCodReferencia()+")");
				}
			}catch (Exception ex){ }
			viewHolder.tvPhone.setText(customerRow.getTelefone());
			viewHolder.tvDocNumber.setText(customerRow.getCpF_CNPJ());
			viewHolder.tvCodeNumber.setText(""+customerRow.getCodigo());
			// Shows the balance with grouping and two decimals, for example 1234.5 becomes
			// 1,234.50. The separators follow the default locale.
			viewHolder.tvAmountBalance.setText(String.format("%1$,.2f",customerRow.getContaAssinadaSaldo()));
			
			return convertView;
		}
	}

	/**
	 * If NFC is present but turned off, opens the NFC settings screen, or the wireless settings
	 * screen below Jelly Bean, so the user can turn it on.
	 */
	private void startNFCAdapter(){
		nfcAdapter = NfcAdapter.getDefaultAdapter(this);
		if (nfcAdapter != null) {
			if (!nfcAdapter.isEnabled()) {
				Intent intent = null;
				if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.JELLY_BEAN) {
					intent = new Intent(Settings.ACTION_NFC_SETTINGS);
					Toast.makeText(this,"Ative o leitor NFC!", Toast.LENGTH_SHORT).show();

				}
				else{
					intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
					Toast.makeText(this,"Ative o leitor NFC!", Toast.LENGTH_SHORT).show();
				}
				startActivity(intent);
			}
		}
		if (nfcAdapter != null) {
			// The pending intent targets this activity with SINGLE_TOP, so a read tag arrives in
			// onNewIntent on this instance instead of opening a new one. It is built only when an
			// adapter exists, and onResume needs it.
			pendingIntent = PendingIntent.getActivity(
					this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
		}		
	}
	
    @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
    	
    	try {
	        // Makes getIntent return the tag intent that just arrived before it is handled.
	        setIntent(intent);
	        resolveIntent(intent);
    	}
    	catch (Exception ex) {	}
    }
    /**
     * Handles any of the three tag-discovery actions. The tag data from Utils.getTagData is
     * written to the search field, which starts the debounced search.
     */
    private void resolveIntent(Intent intent) {
        String action = intent.getAction();        
        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)
            || NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)
            || NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)) {

            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            if (tag == null) {
                throw new AssertionError();
            }
            
            String sTagNFC =  Utils.getTagData(tag);
            byte [] abytTagData = sTagNFC.getBytes(); 
                
            try {
	            if( editTextSearchCustomerSignedBill != null ) {            	
	            	editTextSearchCustomerSignedBill.setText(sTagNFC);
	            }
            }
            catch (Exception ex ) { }
        }
    }    
    
    @Override
	protected void onResume() {
		super.onResume();

		try {
			if (!Utils.isIngenicoTerminal() && DBAdapter.CONFIGS.get_cfg_nfc_enable() == 1){
				if (nfcAdapter != null) {
					// With null filters and tech lists, every tag seen while this screen is in
					// front is sent to this activity.
					nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
				}
			}
		}
		catch (Exception ex) {	}

		//INICIALIZAR RECEIVER CIELO
		if (DBAdapter.CONFIGS.get_cfg_tef_house().toUpperCase().contains("CIELO") && DBAdapter.CONFIGS.get_cfg_nfc_enable() == 1){
			// A new receiver is made on each resume and removed in onPause, so at most one is
			// registered at a time.
			mifareCieloReceiver = new MifareCieloBroadcastReceiver((action, result, data) -> {

				if("DETECT_CALLBACK".equals(action)){
					if (data != null && data != null) {
						Log.d("MifareCielo", "MifareCielo:"+ result);
						// The broadcast data holds the card bytes. They become a decimal id,
						// reversed when the reverse-read setting is 0, as in the menu path.
						uuidMifare = Utils.toDec(data);

						if (DBAdapter.CONFIGS.get_cfg_nfc_reverse_read() == 0 ){
							uuidMifare = Utils.toReversedDec(data);
						}

						// The broadcast callback posts the update to the UI thread. Setting the
						// text triggers the search.
						runOnUiThread(() -> editTextSearchCustomerSignedBill.setText("" + uuidMifare));
					}
				}
			});
			IntentFilter intentFilter = new IntentFilter();
			// This action must match the cbAction extra sent in startCieloCashlessService, or the
			// result broadcast is never received.
			intentFilter.addAction("DETECT_CALLBACK");
			registerReceiver(mifareCieloReceiver, intentFilter);
		}

	}
    
	@Override
	protected void onPause() {
		super.onPause();

		try {
			if (nfcAdapter != null && !Utils.isIngenicoTerminal()) {
				// Undoes the dispatch enabled in onResume. The platform requires this before the
				// activity leaves the foreground.
				nfcAdapter.disableForegroundDispatch(this);
			}
		}
		catch (Exception ex) {	}

		//REMOVE CIELO RECEIVER
		try {
			if (mifareCieloReceiver != null){
				unregisterReceiver(mifareCieloReceiver);
				// Cleared so that a second pause does not unregister again, and so the next resume
				// registers a fresh receiver.
				mifareCieloReceiver = null;
			}
		}
		catch (Exception ex){}
	}

	//CIELO TEF HOUSE - INICIALIZAR MODO CASHLESS
	private void startCieloCashlessService(){
		// An explicit intent to the cashless service's package. The extras tell the service to
		// reply to this app's package with the DETECT_CALLBACK action.
		Intent intent = new Intent("cielo.lio.cashless.mifare.DETECT")
				.setPackage("cielo.lio.cashless")
				.putExtra("cbType", 'B')
				.putExtra("cbPackage", getPackageName())
				.putExtra("cbAction", "DETECT_CALLBACK");

		// From Oreo on, a service started while in the background must be started as a foreground
		// service.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
			ContextCompat.startForegroundService(this, intent);
		}
		else{
			startService(intent);
		}
	}
}
