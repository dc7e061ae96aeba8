package br.com.lorsavan.tabvarejo;

import android.app.Application;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.Customer;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.IfoodOrderJ;
import br.com.lorsavan.tabvarejo.dm.IntegracaoEmpresaParceira;
import br.com.lorsavan.tabvarejo.dm.PartnerIntegration;
import br.com.lorsavan.tabvarejo.webservicesJson.WebServiceJson;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONObject;

public class  BackGroundTask extends Application {

	

 	DBAdapter dbHelper = null;


	/**
	 * Turns each partner order in the array into a local sale with items, payments, fees and print
	 * jobs. A failure in one order is caught per order, logged and written to the log file, so the
	 * rest of the array is still processed.
	 */
	public void doOrderIfood(IfoodOrderJ[] ifoodorder) {
		
		try {

			for (int i = 0; i < ifoodorder.length; i++) {

				boolean orderIndoor=false;
				
				try{

				String sFone1, sFone2;
				
				sFone1 = "00000000"
						+ ifoodorder[i].shortReference;
				sFone1.substring(sFone1.length() - 8);
				
				// sFone2 keeps the last 8 characters of the zero-padded short reference, e.g.
				// "1234" gives "00001234" and "123456789" gives "23456789".
				sFone2 = "00000000" + ifoodorder[i].shortReference;
				sFone2 = sFone2.substring(sFone2.length() - 8);

				String sNome,sEndereco, sNumero, sBairro, sComplemento, sObs = "";

				String sEmail = "";
				String sPagamento = "";
				String sRetira = "";
				String sObservacoes = "";

				sNome = Utils.removeAccents(ifoodorder[i].customer.name);
				sEndereco = Utils.removeAccents(ifoodorder[i].deliveryAddress.streetName);
				sNumero = Utils.removeAccents(ifoodorder[i].deliveryAddress.streetNumber);
				sBairro = Utils.removeAccents(ifoodorder[i].deliveryAddress.neighborhood);
				sComplemento = Utils.removeAccents(ifoodorder[i].deliveryAddress.complement);
				sPagamento = ifoodorder[i].payments[0].name + " \n";
				// sFone1 is replaced here by the order reference, and this value is the key for
				// every later update of the sale (fees, schedule, print, status), so it must stay
				// unchanged after this point.
				sFone1 = getReferenceOrder(ifoodorder[i]);

				if (ifoodorder[i].type != null) if (ifoodorder[i].type.length() > 0) {

					if (ifoodorder[i].type.startsWith("D")) 	sRetira = "";
					else if (ifoodorder[i].type.startsWith("T")) sRetira = "\n" + Utils.getTextWithBorder("RETIRA NO LOCAL", 1, "*", 24);
				}

				if (ifoodorder[i].observations != null) if (ifoodorder[i].observations.length() > 1) {
					//contem observações
					sObservacoes = ifoodorder[i].observations;
					sObservacoes = "\n" + Utils.getTextWithBorder(sObservacoes, 1, "*", 24);
					sObservacoes = Utils.removeAccents(sObservacoes);
				}

				sObservacoes = sRetira + sObservacoes;
				
				String sAppIntegrado;
				
				if(orderIndoor)
					sObservacoes="";
				
				if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.Ifood) {
				sAppIntegrado = "IFOOD";
				sObs = "IFood Fone : " + ifoodorder[i].customer.phone + "\nPEDIDO #"
						+ ifoodorder[i].shortReference + "\n" + sPagamento + sObservacoes;
				}else if(ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.Simplify) {
					sAppIntegrado = "DLV.LEGAL";
					sObs = "Delivery Legal Fone : " + ifoodorder[i].customer.phone + "\nPEDIDO #"
							+ ifoodorder[i].shortReference + "\n" + sPagamento + sObservacoes;
				}else if(ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.DeliveryLegal) {
					sAppIntegrado = "DLV.LEGAL";
					sObs = "Delivery Legal Fone : " + ifoodorder[i].customer.phone + "\nPEDIDO #"
							+ ifoodorder[i].shortReference + "\n" + sPagamento + sObservacoes;
				}else if(ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.JotaJa) {
					sAppIntegrado = "JOTAJA";
					sObs = "Jota Ja Fone : " + ifoodorder[i].customer.phone + "\nPEDIDO #"
							+ ifoodorder[i].shortReference + "\n" + sPagamento + sObservacoes;
				}else if(ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.PedidoNaMesa) {
					if(ifoodorder[i].indoor==null) {
						sAppIntegrado = "DLV.LEGAL";
						sObs = "Delivery Legal Fone : " + ifoodorder[i].customer.phone + "\nPEDIDO #"
								+ ifoodorder[i].shortReference + "\n" + sPagamento + sObservacoes;
					}else {
						sAppIntegrado = "PED.NA.MESA";
						orderIndoor=true;
					}
				}  else {
					
					PartnerIntegration partner = getPartner(ifoodorder[i].codempresaParceira);
					String sTagPartnerName = partner.getNome();
					String sTagFoneNomeParceiroOrID= (ifoodorder[i].customer.phone==null?""+ifoodorder[i].externalCode + "\n"+ifoodorder[i].customer.name:""+ifoodorder[i].customer.phone + "\n"+ifoodorder[i].customer.name);

					sObs = sTagPartnerName+" Fone : " + sTagFoneNomeParceiroOrID + "\nPEDIDO #"
							+ ifoodorder[i].shortReference + "\n" + sPagamento + sObservacoes;
					sAppIntegrado = (""+sTagPartnerName).toUpperCase();
					
				}
				
				double dPedido_cupom_valor=0;
				String sPedido_cupom_tipo="";
				sEmail = Utils.removeAccents(sEmail);
				String sCPF_CNPJ = Utils.removeAccents(ifoodorder[i].customer.taxPayerIdentificationNumber);
				String sCEP = Utils.removeAccents(ifoodorder[i].deliveryAddress.postalCode);
				
				
				long lCustomer_id_ifood =Long.parseLong(ifoodorder[i].customer.id);
				String customerUUID = ifoodorder[i].customer.uuid;
				String sReferenciaPedido = ifoodorder[i].reference;
				

				
				 // Only these statuses create a sale; any other status leaves the order untouched.
				 if ((ifoodorder[i].status.contains("PLACED") || ifoodorder[i].status.contains("INTEGRATED") || ifoodorder[i].status.contains("CONFIRMED") || ifoodorder[i].status.contains("DELIVERY_DROP_CODE_REQUESTED") ))  {
					long CLIENTE_ID;

					if (!dbHelper.isOpen())
						dbHelper.open();
					
				
					// A reference already saved as a sale, or already saved as an indoor item, is
					// not inserted again; only the confirmation is re-sent, so repeated polling of
					// the same order never duplicates it.
					if (!dbHelper.searchVendaByReferencia(sReferenciaPedido)) {
						
						
						if (!dbHelper.searchVendaProdutoByIndoorReference(sReferenciaPedido)) {
						
						if (!dbHelper.isOpen())	dbHelper.open();
						
						if(orderIndoor) {
							// Indoor orders are not tied to a customer record, so customer id 0 is
							// used.
							CLIENTE_ID=0;
						}else	
							CLIENTE_ID = dbHelper.InsertOrReplaceClienteAppIntegrado(sFone1, sNome, sEndereco, sNumero, sBairro, sComplemento, sObs, sEmail, sCPF_CNPJ, sCEP, lCustomer_id_ifood, sFone2,customerUUID);
						
						IfoodOrderJ.otherFees [] otherFees = ifoodorder[i].otherFees;
						 
						IfoodOrderJ.benefits[] benefits = ifoodorder[i].benefits;
						
						double dValorServicoEntrega = ifoodorder[i].deliveryFee;
						
						double dAdditionalFeesAmount=0d;
						// If the fee can't be read, the amount stays 0 and no fee deduction
						// happens later.
						try{dAdditionalFeesAmount = ifoodorder[i].additionalFees;}catch(Exception e){}
						
						try{
						// A single SMALL_ORDER_FEE entry is built and put into the order only when
						// otherFees is null or empty; the otherFees local above was read before
						// this and still holds the earlier value.
						if(ifoodorder[i].additionalFees>0) {// small order fee is added as an other fee when none were sent
							
							JSONArray jsonArray = new JSONArray();
							 JSONObject jsonobject = new JSONObject();
							 JSONObject jsonobjectChild = new JSONObject();


				 
				 	    String[] names = { "name"         , "type"                    , "receivedBy" , "receiverDocument"   , "price" , "observation"};
			String[] values = { "Taxa de Servico" , "SMALL_ORDER_FEE"         , "IFOOD"  , ""                  , ""    , "cobrada pelo iFood em pedidos que nao atingem o valor"};
				 
			for (int j = 0; j < names.length; j++) {
				        
				// Index 4 is "price", written as an object instead of a string, e.g. a fee of 2.5
				// becomes {"value":2.5,"currency":"BRL"}.
				if (j == 4) {
			      jsonobjectChild.put("value", Utils.roundBanking(ifoodorder[i].additionalFees,2));
			      jsonobjectChild.put("currency", "BRL");
			      jsonobject.put(names[j], jsonobjectChild);
				} else {
						          jsonobject.put(names[j], values[j]);
						        }
				      }
			
			jsonArray.put(jsonobject);
			
			if(ifoodorder[i].otherFees==null) 
				ifoodorder[i].otherFees = new Gson().fromJson(jsonArray.toString() , IfoodOrderJ.otherFees[].class);
			else if(ifoodorder[i].otherFees.length==0)
				ifoodorder[i].otherFees = new Gson().fromJson(jsonArray.toString() , IfoodOrderJ.otherFees[].class);
							
						}
						}catch(Exception e){}
						
						
						
						
						// Benefits aimed at the delivery fee lower the fee; all others add to the
						// coupon value. E.g. fee 8.00 with a 3.00 delivery benefit leaves 5.00.
						for (int ib = 0; benefits != null&&ib < benefits.length; ib++) {
							if (benefits[ib].target.toUpperCase().contains("DELIVERY_FEE")) {
								dValorServicoEntrega = dValorServicoEntrega - benefits[ib].value;
								
							}else
							dPedido_cupom_valor += benefits[ib].value;
						}
						
						
						
						
						

						// The order type wins over deliveryMethod.mode; a "T" order becomes "P",
						// or "I" when it is an indoor order.
						String sPedido_entrega_tipo = "";// D -> Delivery / P -> Retirada no local / I -> Pedido na mesa
							
							if (ifoodorder[i].type != null) {
								if (ifoodorder[i].type.length() > 0) {

								if (ifoodorder[i].type.startsWith("D")) sPedido_entrega_tipo = "D";
								else if (ifoodorder[i].type.startsWith("T"))  	if(!orderIndoor)	sPedido_entrega_tipo = "P";else sPedido_entrega_tipo = "I";
								
								}
							} else if(ifoodorder[i].deliveryMethod!=null&&ifoodorder[i].deliveryMethod.mode.length()>0) {
								
								if (ifoodorder[i].deliveryMethod.mode.startsWith("D")) 
									sPedido_entrega_tipo = "D";
								else if (ifoodorder[i].deliveryMethod.mode.startsWith("T"))
									if(!orderIndoor)	sPedido_entrega_tipo = "P";else sPedido_entrega_tipo = "I";
								}
						
						
						
						
						
						
						String localizer = "";
						String pickupCode = "";
						String taxPaymentIdentifierNumber = "";
						
						if(ifoodorder[i].localizador!=null)
							localizer = ifoodorder[i].localizador;
						
						if(ifoodorder[i].deliveryAddress.pickupCode!=null)
							pickupCode = ifoodorder[i].deliveryAddress.pickupCode;
						
						if(ifoodorder[i].customer.taxPayerIdentificationNumber!=null)
							taxPaymentIdentifierNumber = ifoodorder[i].customer.taxPayerIdentificationNumber;
						
						
					
						
							for (int j = 0; j < ifoodorder[i].items.length; j++) {
							
								int codproduto;

								if (!dbHelper.isOpen())	dbHelper.open();
								
								codproduto = dbHelper.searchProdutoByCodigo(ifoodorder[i].items[j].externalCode);
								
								double dAmount = ifoodorder[i].items[j].totalPrice;

								// Every branch uses price plus subItemsPrice, so the totalPrice
								// read above is always replaced.
								if(ifoodorder[i].codempresaParceira==IntegracaoEmpresaParceira.Simplify){
									dAmount = ifoodorder[i].items[j].price + ifoodorder[i].items[j].subItemsPrice;
								}else if(ifoodorder[i].codempresaParceira==IntegracaoEmpresaParceira.DeliveryLegal){
									dAmount = ifoodorder[i].items[j].price + ifoodorder[i].items[j].subItemsPrice;
								}else if(ifoodorder[i].codempresaParceira==IntegracaoEmpresaParceira.PedidoNaMesa){
									dAmount = ifoodorder[i].items[j].price + ifoodorder[i].items[j].subItemsPrice;
								}else if(ifoodorder[i].codempresaParceira==IntegracaoEmpresaParceira.JotaJa){
									dAmount = ifoodorder[i].items[j].price + ifoodorder[i].items[j].subItemsPrice;
								}else{
									 dAmount = ifoodorder[i].items[j].price + ifoodorder[i].items[j].subItemsPrice;
								}

								double dQtde = ifoodorder[i].items[j].quantity;


								String sModificador ="";
								double dValorModificador = 0;
								
								 IfoodOrderJ.subItems[] subItems = ifoodorder[i].items[j].subItems;
								
							

 
									
									
								if (ifoodorder[i].items[j].observations != null) {
									if(ifoodorder[i].items[j].observations.length()>1) {
										//contem observações
										sModificador += "."+ifoodorder[i].items[j].observations+"\n";
										sModificador= Utils.removeAccents(sModificador);
									}
								}
								
								if(subItems!=null){
									for ( int k = 0; k < subItems.length; k++) {
										String sQtdeModificador;
										
										// Quantities other than 1 are cut to whole numbers, e.g.
										// 2.0 prints "2x " and 1.5 prints "1x ".
										if(subItems[k].quantity==1){
											sQtdeModificador="1x ";
										}else
										sQtdeModificador = ""+subItems[k].quantity.intValue()+"x ";
										sModificador += "."+ sQtdeModificador + subItems[k].name+"\n";
										
									}
								}// Fim for k adicionais
								
								if (!dbHelper.isOpen())	dbHelper.open();
								
								String vend_cliente_model = "";
								
								// If the customer model can't be built, the item is saved with an
								// empty model string.
								try {
									Customer customer = new Customer();
									vend_cliente_model = customer.fromIfoodOrderJ(ifoodorder[i]).toString();
								} catch (Exception e) {}

								if(!orderIndoor)	
									dbHelper.Lanca_Item_App_Integrado("", (int) codproduto, dAmount, (double) dQtde,
										(int) DBAdapter.CONFIGS.get_cfg_empresa_id(), (int) DBAdapter.CONFIGS.get_cfg_loja_id(),
										(int) DBAdapter.CONFIGS.get_cfg_terminal_id(), getUsuarioIntegradoParceiroPDV(DBAdapter.CONFIGS.get_cfg_formapagamento_parceiro_pdv(),ifoodorder[i].codempresaParceira), (int) CLIENTE_ID, new Date(), 5, 0, -1, 1, getUsuarioIntegradoParceiroPDV(DBAdapter.CONFIGS.get_cfg_formapagamento_parceiro_pdv(),ifoodorder[i].codempresaParceira),
										new Date(), sFone1, sReferenciaPedido, sAppIntegrado, sModificador, dValorModificador,sPedido_cupom_tipo, dPedido_cupom_valor, sPedido_entrega_tipo, localizer, pickupCode, taxPaymentIdentifierNumber, ifoodorder[i], ifoodorder[i].items[j].subItems,vend_cliente_model);
								else
									dbHelper.Lanca_Item_App_Integrado_PedidoNaMesa(ifoodorder[i].indoor.placeName, (int) codproduto, dAmount, (double) dQtde,
											(int) DBAdapter.CONFIGS.get_cfg_empresa_id(), (int) DBAdapter.CONFIGS.get_cfg_loja_id(),
											(int) DBAdapter.CONFIGS.get_cfg_terminal_id(), getUsuarioIntegradoParceiroPDV(DBAdapter.CONFIGS.get_cfg_formapagamento_parceiro_pdv(),ifoodorder[i].codempresaParceira), (int) CLIENTE_ID, new Date(), 1, Integer.parseInt(ifoodorder[i].indoor.tabName), -1, 1, getUsuarioIntegradoParceiroPDV(DBAdapter.CONFIGS.get_cfg_formapagamento_parceiro_pdv(),ifoodorder[i].codempresaParceira),
											new Date(),  sReferenciaPedido, sModificador, dValorModificador,sPedido_cupom_tipo, dPedido_cupom_valor, taxPaymentIdentifierNumber);
								
								
								
							} // Fim for itens
							
							// delivery fee and additional fees are deducted once, from the first payment that allows it
							boolean hasDiscountApplied = false;
							boolean hasAdditionalFeesRemoved = false;
							
							if(!orderIndoor)
							for (int iFormaPgto = 0; iFormaPgto < ifoodorder[i].payments.length; iFormaPgto++) {
								
								
								int iFormaPagtoId=1;
								double dPaymentValue = ifoodorder[i].payments[iFormaPgto].value;
								
								
								if(ifoodorder[i].deliveryMethod.deliveredBy.contains("IFOOD")){
									if(dPaymentValue>dValorServicoEntrega&&!hasDiscountApplied){
									dPaymentValue = dPaymentValue - dValorServicoEntrega;
									hasDiscountApplied = true;}
								}
								
								if(ifoodorder[i].deliveryMethod.deliveredBy.contains("IFOOD")){
									if(dAdditionalFeesAmount>=1d*0.01&&!hasAdditionalFeesRemoved){
									dPaymentValue = dPaymentValue - dAdditionalFeesAmount;
									hasAdditionalFeesRemoved = true;}
								}
								
								 boolean isCash = ifoodorder[i].payments[iFormaPgto].name.toUpperCase().contains("DINHEIRO");

								if(isCash){
									// For cash, the amount paid is the larger of changeFor and the
									// payment, and the change is their difference. E.g. payment
									// 40.00 with changeFor 50.00 records 50.00 paid and 10.00
									// change; changeFor 0 records 40.00 and no change.
									double dValorPago=ifoodorder[i].payments[iFormaPgto].changeFor<dPaymentValue?dPaymentValue : ifoodorder[i].payments[iFormaPgto].changeFor;
									dbHelper.Lanca_forma_App_Integrado(iFormaPagtoId, Utils.roundTwoDecimals(dValorPago),
									getUsuarioIntegradoParceiroPDV(DBAdapter.CONFIGS.get_cfg_formapagamento_parceiro_pdv(),ifoodorder[i].codempresaParceira), new Date(), Modulos.Delivery, "PEDL", sAppIntegrado, Utils.roundTwoDecimals(dValorPago-dPaymentValue), sPedido_cupom_tipo, dPedido_cupom_valor, sPedido_entrega_tipo, "", sReferenciaPedido,ifoodorder[i].payments[iFormaPgto].prepaid);
								}else {
								
									// Prepaid payments from partner codes up to 10 or from 32 up
									// use the partner's prepaid form; other payments are mapped
									// from the payment code and who delivers.
									if(ifoodorder[i].payments[iFormaPgto].prepaid && ifoodorder[i].codempresaParceira<=10) {	
										iFormaPagtoId=getPagamentoIntegradoParceiroPrePagoPDV(DBAdapter.CONFIGS.get_cfg_formapagamento_parceiro_pdv(),ifoodorder[i].codempresaParceira);
										dbHelper.Lanca_forma_App_Integrado(iFormaPagtoId, Utils.roundTwoDecimals(dPaymentValue),
										getUsuarioIntegradoParceiroPDV(DBAdapter.CONFIGS.get_cfg_formapagamento_parceiro_pdv(),ifoodorder[i].codempresaParceira), new Date(), Modulos.Delivery, "PEDL", sAppIntegrado, 0d, sPedido_cupom_tipo, dPedido_cupom_valor, sPedido_entrega_tipo, "", sReferenciaPedido,ifoodorder[i].payments[iFormaPgto].prepaid);
									}else if(ifoodorder[i].payments[iFormaPgto].prepaid && ifoodorder[i].codempresaParceira>=32) {	
										iFormaPagtoId=getPagamentoIntegradoParceiroPrePagoPDV(DBAdapter.CONFIGS.get_cfg_formapagamento_parceiro_pdv(),ifoodorder[i].codempresaParceira);
										dbHelper.Lanca_forma_App_Integrado(iFormaPagtoId, Utils.roundTwoDecimals(dPaymentValue),
										getUsuarioIntegradoParceiroPDV(DBAdapter.CONFIGS.get_cfg_formapagamento_parceiro_pdv(),ifoodorder[i].codempresaParceira), new Date(), Modulos.Delivery, "PEDL", sAppIntegrado, 0d, sPedido_cupom_tipo, dPedido_cupom_valor, sPedido_entrega_tipo, "", sReferenciaPedido,ifoodorder[i].payments[iFormaPgto].prepaid);
									}else {
										
										boolean isDeliveredByIfood = this.isDeliveryByIfood(ifoodorder[i]);
										iFormaPagtoId=getPagamentoIntegradoParceiroPDV(DBAdapter.CONFIGS.get_cfg_formapagamento_parceiro_pdv(),ifoodorder[i].payments[iFormaPgto].code,ifoodorder[i].codempresaParceira,isDeliveredByIfood);
										dbHelper.Lanca_forma_App_Integrado(iFormaPagtoId, Utils.roundTwoDecimals(dPaymentValue),
										getUsuarioIntegradoParceiroPDV(DBAdapter.CONFIGS.get_cfg_formapagamento_parceiro_pdv(),ifoodorder[i].codempresaParceira), new Date(), Modulos.Delivery, "PEDL", sAppIntegrado, 0d, sPedido_cupom_tipo, dPedido_cupom_valor, sPedido_entrega_tipo, ifoodorder[i].payments[iFormaPgto].name, sReferenciaPedido,ifoodorder[i].payments[iFormaPgto].prepaid);
										}
									}
								}// Fim for Formas de Pagamento
								
								
							String scfp_cnpj= ifoodorder[i].customer.taxPayerIdentificationNumber;
							
								if (!dbHelper.isOpen())	dbHelper.open();
							
								try {if (ifoodorder[i].deliveryMethod!=null&&ifoodorder[i].deliveryMethod.deliveredBy!= null ) {
  
								if(ifoodorder[i].deliveryMethod.deliveredBy.contains("IFOOD")){
									// Locale.ENGLISH keeps a dot as the decimal mark, e.g. 5.0
									// becomes the tag "_I_TAX_5.00". Quotes in the reference are
									// doubled before it goes into the SQL.
									String sValorServicoEntrega  = String.format(Locale.ENGLISH, "%.2f",dValorServicoEntrega);
								String query="update venda set vend_app_entrega_tipo = vend_app_entrega_tipo || '_I_TAX_"+sValorServicoEntrega+"'  where vend_pedido_id = '"+sFone1.replace("'", "''") + "'  and vend_status = 'PEDL' ";
							dbHelper.execSQLCRUD(query);
							// Once the fee is stored in the tag, it is zeroed so the later
							// delivery fee update writes 0 for IFOOD-delivered orders.
							dValorServicoEntrega=0d;
								}else{
									dbHelper.execSQLCRUD("update venda set vend_app_entrega_tipo = vend_app_entrega_tipo || '_M'  where vend_pedido_id = '"+sFone1.replace("'", "''") + "'  and vend_status = 'PEDL' ");
							}}}catch(Exception e){}
							
								String scheduledDateTimeObservation ="";
							try {
								
								if (!dbHelper.isOpen())
									dbHelper.open();
								
								// Quando é agendado
								if (ifoodorder[i].scheduled) {

									// The delivery time must come as "dd/MM/yyyy HH:mm:ss"; if it
									// doesn't parse, the schedule and its print note are skipped
									// silently.
									Date deliveryDateTime = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(ifoodorder[i].deliveryDateTime.DateTime);
									String scheduledDateTime = new SimpleDateFormat("yyyy/MM/dd HH:mm").format(deliveryDateTime);
									dbHelper.updateScheduledDateTimeDelivery(sFone1, scheduledDateTime);

									scheduledDateTimeObservation = "<<\n>>AGEND.: "
											+ new SimpleDateFormat("dd/MM HH:mm").format(deliveryDateTime)
											+ "<<";

								}
							} catch (Exception e) {}
							
							// For IFOOD-delivered orders the additional fees were already taken
							// from a payment, so 0 is stored here to keep them from being counted
							// twice.
							if(ifoodorder[i].deliveryMethod.deliveredBy.contains("IFOOD")){
							dAdditionalFeesAmount=0d;
							}
							
							try{
							dbHelper.updateAdditionalFeesDeliveryOrder(sFone1,dAdditionalFeesAmount);}catch(Exception e){}
							
							
							dbHelper.updateServicoEntregaVenda(sFone1,dValorServicoEntrega,1);
								if (!dbHelper.isOpen()) dbHelper.open();
								// The active module is switched to Delivery only while the print
								// jobs are created, then put back.
								Modulos moduloTemp = ActivityMain.moduloativo;
								ActivityMain.moduloativo = Modulos.Delivery;
								if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.Ifood) {
									dbHelper.setAllProdutosToPrint("PEDIDO IFOOD FONE: " + ifoodorder[i].customer.phone + " - " + sObservacoes+scheduledDateTimeObservation);
								} else if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.Simplify) {
									dbHelper.setAllProdutosToPrint("PEDIDO DLV.LEGAL FONE: " + ifoodorder[i].customer.phone + " - "+ sObservacoes);
								}else if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.DeliveryLegal) {
									dbHelper.setAllProdutosToPrint("PEDIDO DLV.LEGAL FONE: " + ifoodorder[i].customer.phone + " - "+ sObservacoes);
								}  else if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.JotaJa) {
									dbHelper.setAllProdutosToPrint("PEDIDO JOTAJA FONE: " + ifoodorder[i].customer.phone + " - "+ sObservacoes);
								}else if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.PedidoNaMesa) {
									if(ifoodorder[i].indoor == null)
										dbHelper.setAllProdutosToPrint("PEDIDO DLV.LEGAL FONE: " + ifoodorder[i].customer.phone + " - "+ sObservacoes);
									else{
										// The table's ticket is moved from TKTA to TKTL and the
										// current ticket id is swapped while printing; the status
										// is restored only if the first update changed rows, and
										// the ticket id is always restored.
										long rowAffecteds = dbHelper.updateTicket("TKTA", "TKTL", Integer.parseInt(ifoodorder[i].indoor.tabName));
										int iTicketIdTemp = ActivityMain.iTicket_ID;
										ActivityMain.iTicket_ID = Integer.parseInt(ifoodorder[i].indoor.tabName);
										dbHelper.setAllProdutosToPrint("PEDIDO NA MESA");
										if(rowAffecteds>0) 
											dbHelper.updateTicket("TKTL", "TKTA", Integer.parseInt(ifoodorder[i].indoor.tabName), ifoodorder[i].indoor.tabId);
										ActivityMain.iTicket_ID = iTicketIdTemp;
										}
								}else {
									
									PartnerIntegration partner = getPartner(ifoodorder[i].codempresaParceira);
									String sTagPartnerName = partner.getNome();
									
									String sTagFoneNomeParceiroOrID= (ifoodorder[i].customer.phone==null?""+ifoodorder[i].externalCode + "\n"+ifoodorder[i].customer.name:""+ifoodorder[i].customer.phone + "\n"+ifoodorder[i].customer.name);
									dbHelper.setAllProdutosToPrint("PEDIDO "+sTagPartnerName+" FONE: \n" + sTagFoneNomeParceiroOrID + "\n"+ sObservacoes);
									
								}

								ActivityMain.moduloativo = moduloTemp;
								
								try{
									setiVenda_Pedido_id(dbHelper.getPedidoId(sFone1));
								}catch(Exception e){
									Log.e("doOrderIfood(IfoodOrderJ[])", "doOrderIfood(IfoodOrderJ[]) error :"+e.getMessage());
								}
								
								setPendingPrintings(true);
								if (!dbHelper.isOpen())
									dbHelper.open();
								// The move from PEDL to PEDA must come after the fee, schedule and
								// print updates, since those filter on the PEDL status.
								dbHelper.updatePedido("PEDL", "PEDA", sFone1,scfp_cnpj, 0);
								if (!dbHelper.isOpen())	dbHelper.open();
								
								if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.Ifood) 
									Utils.createLogFile("Pedido Capturado Ifood n.o:" + sFone1);
								else if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.Simplify)	
									 Utils.createLogFile("Pedido Capturado Delvery Legal n.o:" + sFone1);
								else if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.DeliveryLegal) 
									Utils.createLogFile("Pedido Capturado Delivery Legal n.o:" + sFone1);
								else if (ifoodorder[i].codempresaParceira == IntegracaoEmpresaParceira.JotaJa) 
									Utils.createLogFile("Pedido Capturado Jota Ja n.o:" + sFone1);
								else {
									PartnerIntegration partner = getPartner(ifoodorder[i].codempresaParceira);
									String sTagPartnerName = partner.getNome();
									Utils.createLogFile("Pedido Capturado "+sTagPartnerName+" n.o:" + sFone1);
								}
								
								
								
								// Confirmation is sent to the partner only after the sale is fully
								// saved locally.
								WebServiceJson.setPolling(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(), sReferenciaPedido, "confirmation", true);
								
								
								try {
								// The ring is played by MediaPlayer, which frees itself when done,
								// and also by SoundPool; any sound error is ignored so it never
								// blocks the order.
								MediaPlayer mp = MediaPlayer.create(this.getApplicationContext(), R.raw.oldphonering);
								mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
								mp.setLooping(false);
								mp.start();
								mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
									
									@Override
									public void onCompletion(MediaPlayer mp) {

										mp.release();
									}
								});

								
								
								SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

								soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

									@Override
									public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {

									}
								});

								int soundID = soundPool.load(this.getApplicationContext(), R.raw.oldphonering, 1);
								soundPool.play(soundID, 1, 1, 1, 0, 1f);
								} catch (Exception e) {}
								

								Utils.holdBackgroundOrder = true;
								
							
						}else{
							try{
								// For orders already saved, PLACED or INTEGRATED always re-send
								// the confirmation, while CONFIRMED or
								// DELIVERY_DROP_CODE_REQUESTED send it only if no confirmation is
								// logged for the reference.
								if ((ifoodorder[i].status.contains("PLACED") || ifoodorder[i].status.contains("INTEGRATED") ))  {
							WebServiceJson.setPolling(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(), sReferenciaPedido, "confirmation", true); 
								}else if ((ifoodorder[i].status.contains("CONFIRMED") || ifoodorder[i].status.contains("DELIVERY_DROP_CODE_REQUESTED") ))	{

									if(!dbHelper.getReferenceOrderLog(sReferenciaPedido, "confirmation"))	WebServiceJson.setPolling(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(), sReferenciaPedido, "confirmation", true); 
									
								}
								
								}catch (Exception e) {}	
							Log.d("searchVendaProdutoByIndoorReference Pedido na Mesa Skipped", "searchVendaProdutoByIndoorReference :"+sReferenciaPedido);
						}
					} else{
						
						try{
							// Same confirmation rule as for indoor orders already saved: always
							// for PLACED or INTEGRATED, and for the confirmed statuses only
							// without a logged confirmation.
							if ((ifoodorder[i].status.contains("PLACED") || ifoodorder[i].status.contains("INTEGRATED") ))  {
						WebServiceJson.setPolling(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(), sReferenciaPedido, "confirmation", true); 
							}else if ((ifoodorder[i].status.contains("CONFIRMED") || ifoodorder[i].status.contains("DELIVERY_DROP_CODE_REQUESTED") ))	{

								if(!dbHelper.getReferenceOrderLog(sReferenciaPedido, "confirmation"))	WebServiceJson.setPolling(DBAdapter.CONFIGS.get_cfg_empresa_id(), DBAdapter.CONFIGS.get_cfg_loja_id(), DBAdapter.CONFIGS.get_cfg_senha_ws(), sReferenciaPedido, "confirmation", true); 
								
							}
							
							}catch (Exception e) {}	
						Log.d("searchVendaByReferencia Skipped", "searchVendaByReferencia :"+sReferenciaPedido);

					}

				}

				}catch(Exception e){
					Log.e("BackGroundTask ", "BackGroundTask doOrderIfood do for each "+e.getMessage());

					Utils.createLogFile("BackGround Task Error:"+Log.getStackTraceString(e));

				}
				
			}// Fim For i
			
			
		} catch (Exception ex) {
			

		}
	
	}
	
	
}
