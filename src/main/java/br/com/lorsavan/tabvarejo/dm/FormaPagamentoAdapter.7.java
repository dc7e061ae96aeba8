package br.com.lorsavan.tabvarejo.dm;
import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import br.com.lorsavan.tabvarejo.R;
import br.com.lorsavan.tabvarejo.acessorios.CustomProgressDialog;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.android.ActivityVen;
import br.com.lorsavan.tabvarejo.webservicesJsonAPI.WebServiceRest;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class FormaPagamentoAdapter extends BaseAdapter {
	private Context mContext;
	
	Button buttonContinuar;
	AlertDialog dialogCustomerSignedBill, dialogHits;
	ListView listViewSignedBillCustomers, listViewHospedes;

	
	/**
	 * Runs the customer lookup for the signed-bill dialog. Pass the name, phone or id as
	 * params[0]; listViewSignedBillCustomers and dialogCustomerSignedBill must be set before
	 * execute.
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

			// Failures of this call are ignored so that the customer lookup still runs.
			try   { ActivityVen.WebServiceVendasJ (mContext, ActivityVen.sVersaoApk); }catch (Exception e){}
			try 						   {
			if (params.length>0) 
			  {
				sSignedBillNameOrPhoneOrId   				   = (String) params[0];
				
				String sTokenResult  							   = WebServiceRest.sTokenResult;
				// An empty token only sets the message; the JSONObject parse below then throws,
				// and because responseDados is still null the catch replaces this text with the
				// Internet error.
				if (sTokenResult.length()==0)
					sErroMessage									        = "Erro na obtenção do Token de comunicação. Verifique os dados de acesso e Internet";
											   

				JSONObject jsonToken 					  = new JSONObject (sTokenResult);                      
			  	String 	   sTokenValue					  = jsonToken.getString("access_token");			 

			  	responseDados 							       = WebServiceRest.getCustomerSignedList (sTokenValue, sSignedBillNameOrPhoneOrId);					
				if (responseDados.code()==200)
				  {
					String 	     sDadosCustomerList       = responseDados.body().string();

					Log.d("ActivityVen getCustomerSignedBillListTak sResponseDadosJson ", "getCustomerSignedBillListTak sResponseDadosJson " + sDadosCustomerList);
									  
					// Throws when the response is not a JSON array
					new JSONArray (sDadosCustomerList);


					String sMessage                         = "";
			         
		            // An array body makes this parse throw, leaving sMessage empty; only an object
		            // body with a "message" field is taken as a server error.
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

							// Any failure from here on is swallowed by the inner catch, so the
							// adapter receives whatever rows were added before the exception.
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

								// Only customers whose signed bill is enabled reach
								// lst_customer_List; lst_customer_List_Aux keeps every parsed row
								// but is not shown.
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

				// A non-null responseDados means the server answered, so any message already set,
				// such as the HTTP code text, is kept rather than overwritten.
				if (responseDados==null)
				  sErroMessage										   = "Erro na obtenção da Lista de Clientes. Verifique sua Internet";

				return false;
			  }
			   
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			super.onPostExecute(result);
			
			try {
				  customPd.setCancelable(true);
				  customPd.dismiss  ();
				 
				 listViewSignedBillCustomers.invalidate	( );

				 // The adapter is set even on failure, so an error leaves the list showing zero
				 // rows rather than stale results.
				 listViewSignedBillCustomers.setAdapter (new CustomerSignedBillAdapter (mContext, 0, lst_customer_List));

				 if (sErroMessage.length()>0)
					 Utils.customToast (sErroMessage, mContext, true);
		  
		  
				 if (listViewSignedBillCustomers.getCount ( )>0)
				   { 
						InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
						// getCurrentFocus returns null when nothing in the dialog has focus; the
						// resulting exception is swallowed by the surrounding catch.
						imm.hideSoftInputFromWindow(dialogCustomerSignedBill.getCurrentFocus().getWindowToken(), 0);
				   }
	
  
			
				}
			catch (Exception e) {}
			
			}		
	}	
	
	/**
	 * Runs the guest lookup for dialogHits. Expects four String params: room number, guest name,
	 * identification card and a combined room, name or card search. Fewer than four makes the
	 * indexing throw and return false.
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

        			// Both values are turned into text by concatenation, so a null value becomes
        			// the string "null"; only the external reference is sent with the request.
        			sPointOfSaleId      								      = DBAdapter.CONFIGS.get_cfg_ponto_venda_id() + "";
        			sPointOfSaleCodRefExterna  								  = DBAdapter.CONFIGS.get_cfg_pos_cod_ref_externa() + "";


				  		String 		 sTokenResult  								  = WebServiceRest.sTokenResult;
				  		// As in the customer task, an empty token leads to a parse failure and the
				  		// Internet error message.
				  		if (sTokenResult.length()==0)
				  			sErroMessage									         = "Erro na obtenção do Token de comunicação. Verifique os dados de acesso e Internet";

						   

						JSONObject   jsonToken 						          = new JSONObject (sTokenResult);                      
					  	String 		 sTokenValue					          = jsonToken.getString("access_token");			 

					   	responseDados 							              = WebServiceRest.getroomlisthits (sTokenValue, sNumeroQuarto, sNomeHospede, sIdentificationCard, sRoomOrGuestNameOrCard, sPointOfSaleCodRefExterna);  
													
						if (responseDados.code()==200)
						  {
							String 		 sDadosRoomingList              	      = responseDados.body().string();

							Log.d("ActivityVen getRoomingListTak sResponseDadosJson ", "getRoomingListTak sResponseDadosJson " + sDadosRoomingList);
											  
							// A body that is not a JSON object throws here, outside the inner try,
							// so the task returns false with the HTTP-code-free message kept as it
							// was.
							JSONObject   jsonDadosResult 		 	              = new JSONObject (sDadosRoomingList);


							try {								
								// A missing "ok" field or "lista" value is swallowed by the inner
								// catch, leaving the list empty and no error message shown.
								boolean      bOk                                  = jsonDadosResult.getBoolean("ok");
								if (bOk)
								  {
									sErroMessage                                  = "";
									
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
			   		// True is returned for any handled HTTP status, including non-200 codes; the
			   		// outcome is carried by sErroMessage.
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
					
				   // With exactly one guest, that row is selected and Continuar is pressed on the
				   // user's behalf, so buttonContinuar must be set before the task runs.
				   if (listViewHospedes.getCount ( )==1)
					 {
						// getView is called with a null parent here, which inflate accepts when
						// attachToRoot is false.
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
	
	class HitsHospedeAdapter extends ArrayAdapter<RoomingList> {
		
		public HitsHospedeAdapter(Context context, int resource,ArrayList<RoomingList> lst_roomingList)
		  {
			// The resource argument is ignored; getView always inflates its own layout.
			super(context, 0, lst_roomingList);
		  }

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		  {
			ViewHolder viewHolder;
			
			RoomingList roomingList = getItem(position);

			// Rows are recycled: a new view and holder are built only when no old view is offered,
			// otherwise the holder stored in the tag is reused.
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

			// Concatenation turns a null card into "null", which the replace below shows as "ND".
			// Any other occurrence of "null" inside the text is replaced too.
			String sIdentificationCard = "Id Card: " + roomingList.getIdentificationCard () + "";

			sIdentificationCard	    			 = sIdentificationCard.replace("null", "ND");
			viewHolder.tvidentificationCard.setText  (sIdentificationCard);


			
			return convertView;
		  }

		private class ViewHolder {
			TextView tvRoomNumber, tvGuestName, tvGlobalCode, tvfederalRegistrationNumber, tvidentificationCard;
		 }

	}

	
	
	class CustomerSignedBillAdapter extends ArrayAdapter<CustomerModel> {
		
		public CustomerSignedBillAdapter(Context context, int resource,ArrayList<CustomerModel> lst_customerList)
		  {
			// The resource argument is ignored, as in HitsHospedeAdapter.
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
			

			// A null reference code throws here and is swallowed, keeping just the name; an empty
			// code also leaves only the name.
			try 				{
			   if (customerRow.getCodReferencia().length()>0)
				   viewHolder.tvCustomertName.setText(customerRow.getNome() + " (" + customerRow.getCodReferencia() + ")");
								} catch (Exception e){}

			viewHolder.tvPhone.setText        	 (customerRow.getTelefone 		   	());
			viewHolder.tvDocNumber.setText    	 (customerRow.getCpF_CNPJ    	   ());

			// Appending "" turns the code into text so setText does not read it as a string
			// resource id.
			viewHolder.tvCodeNumber.setText    	 (customerRow.getCodigo    	   ()+"");
												
			// The balance gets two decimals and locale grouping, for example 1234.5 becomes
			// "1,234.50" in an English locale.
			viewHolder.tvAmountBalance.setText(String.format("%1$,.2f",customerRow.getContaAssinadaSaldo())); 
			
			return convertView;
		  }

		private class ViewHolder {
			/**
			 * tvCustomertCodeReference is never bound in getView.
			 */
			TextView tvCustomertName,tvPhone,tvDocNumber,tvAmountBalance ,tvCodeNumber, tvCustomertCodeReference ;
		 }

	}
}
