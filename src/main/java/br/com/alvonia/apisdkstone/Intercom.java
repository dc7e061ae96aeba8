package br.com.alvonia.apisdkstone;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

public class Intercom extends Activity implements ISDKStoneConstants,IProtocol
{

	/**
	 * Indexes into HOSTID, so the order of HOSTID must stay aligned with these values.
	 */
	private static final String SCHEME = "sdkstone";
	private static final int HOSTID_PAYMENT = 0;
	private static final int HOSTID_REFUND = 1;
	private static final int HOSTID_UNDO = 2;
	private static final int HOSTID_INFO = 3;
	private static final int HOSTID_CONFIG = 4;
	private static final int HOSTID_PARAM = 5;
	private static final int HOSTID_LICENSE = 6;
	private static final int HOSTID_RESET = 7;

	private static final String[] HOSTID = { SCHEME+"-payment",SCHEME+"-refund",SCHEME+"-undo",
			SCHEME+"-info",SCHEME+"-config",SCHEME+"-param",SCHEME+"-license",SCHEME+"-reset"};

	/**
	 * Request codes for startActivityForResult; onActivityResult switches on them, and
	 * trataTlvSaida uses them to choose which output object receives each tag. GENERICA fills only
	 * mSaidaDados.
	 */
	private static final int RETORNO_CLIENTE_TRANSACAO = 1000;
	private static final int RETORNO_CLIENTE_GENERICA = 2000;
	private static final int RETORNO_CLIENTE_CONSULTA = 3000;

	/**
	 * True from just before startActivityForResult until a result or an error arrives; being
	 * static, it survives the Activity being recreated.
	 */
	private static boolean fTransInic = false;
	private static boolean saidaDisponivel = false;
	/**
	 * Created only by init(), and used without null checks by finalizaErro, trataTlvSaida and
	 * onActivityResult, so init() has to run before this Activity is launched.
	 */
	private static SaidaDados mSaidaDados;
	/**
	 * Replaced in onCreate for each sale/refund request and attached to mSaidaDados only when
	 * parsing completes without an exception.
	 */
	private static SaidaTransacao mSaidaTransacao;
	private static SaidaConsulta mSaidaConsulta;

	public static SaidaDados obtemDados() {
		return mSaidaDados;
	}

	public static boolean saidaDisponivel() {
		return saidaDisponivel;
	}
	
	/**
	 * Gives the five-digit length field; "01", for example, becomes "00002". The parser reads
	 * exactly five digits, so values must stay under 100000 characters.
	 */
	private String formataTamanho(String dados) {
		String sTamanho = "";
		
		sTamanho = String.format("%05d",dados.length()); 
		
		return sTamanho;
	}
	
	/**
	 * Concatenates entries in a fixed order: version, amount, id, instalments, mode, products,
	 * print flag, void number, system name, system id. A sale of "1000" in 3 instalments starts
	 * "110000201" + "1A000041000" + "1B000013". Null strings are skipped, and any exception makes
	 * the method return null.
	 */
	private String retornaTlvEntradaTransacao(EntradaTransacao entrada) {
		String tlv = "";
		String valor;
		
		/* CONSTROI TLV COM VERSAO DO PROTOCOLO */
		tlv = TAG_VERSION_PROT + formataTamanho(VERSION_PROT) + VERSION_PROT;
		try {

			/* CONSTROI TLV COM VALOR */
			valor = entrada.obtemValor();
			if (valor != null)
				tlv += TAG_AMOUNT + formataTamanho(valor) + valor;

			/* CONSTROI TLV COM ID DE TRANSACAO */
			valor = entrada.obtemIdTransacao();
			if (valor != null)
				tlv += TAG_TRANSACTION_ID + formataTamanho(valor) + valor;
			
			/* CONSTROI TLV COM NUMERO DE PARCELAS */
			valor = Integer.toString(entrada.obtemParcelas());
			if (valor != null)
				tlv += TAG_INSTALMENTS + formataTamanho(valor) + valor;
			
			/* CONSTROI TLV COM MODO DE PARCELAMENTO */
			valor = Integer.toString(entrada.obtemTipoParcela());
			if (valor != null)
				tlv += TAG_INSTALMODE + formataTamanho(valor) + valor;	
			
			/* CONSTROI TLV COM TIPO DE PRODUTOS ACEITOS */
			valor = Integer.toString(entrada.obtemProdutos());
			if (valor != null)
				tlv += TAG_PRODUCTS + formataTamanho(valor) + valor;	
	
			/* CONSTROI TLV COM FLAG DE IMPRESSÃO */
			if (entrada.obtemInfoImpressao())
				valor = "1";
				else
				valor = "0";
			tlv += TAG_PRINT + formataTamanho(valor) + valor;
	
			/* CONSTROI TLV COM NUMERO VOID */
			valor = entrada.obtemVoidNumber();
			if (valor != null)
				tlv += TAG_VOIDNUMBER + formataTamanho(valor) + valor;
	
			/* CONSTROI TLV COM NOME DA AUTOMAÇÂO */
			valor = entrada.obtemNomeAutomacao();
			if (valor != null)
				tlv += TAG_SYSNAME + formataTamanho(valor) + valor;
	
			/* CONSTROI TLV COM ID DA AUTOMAÇÂO */
			valor = entrada.obtemIdAutomacao();
			if (valor != null)
				tlv += TAG_SYSID + formataTamanho(valor) + valor;
			
			return tlv;
		}catch (Exception  e) {
			return null;
		}
	}	
	
	/**
	 * Uses the same layout as the transaction encoder for every EntradaDados-based operation:
	 * version first, then id, codes, descriptor and sub-merchant data, with null strings skipped.
	 */
	private String retornaTlvEntradaDados(EntradaDados entrada) {
		String tlv = "";
		String valor;
		
		/* CONSTROI TLV COM VERSAO DO PROTOCOLO */
		tlv = TAG_VERSION_PROT + formataTamanho(VERSION_PROT) + VERSION_PROT;
		try {

			/* CONSTROI TLV COM ID DE TRANSACAO */
			valor = entrada.obtemId();
			if (valor != null)
				tlv += TAG_TRANSACTION_ID + formataTamanho(valor) + valor;

			/* CONSTROI TLV COM STONE CODE */
			valor = entrada.obtemStoneCode();
			if (valor != null)
				tlv += TAG_STONECODE + formataTamanho(valor) + valor;

			/* CONSTROI TLV COM PARAM STONE */
			valor = entrada.obtemPrmStone();
			if (valor != null)
				tlv += TAG_PRMSTONE + formataTamanho(valor) + valor;

			/* CONSTROI TLV COM PARAM STONE */
			valor = entrada.obtemPrmStone();
			if (valor != null)
				tlv += TAG_PRMSTONE + formataTamanho(valor) + valor;
	
			/* CONSTROI TLV COM SOFT DESCRIPTOR */
			valor = entrada.obtemSoftDescriptor();
			if (valor != null)
				tlv += TAG_SOFTDESCRIPTOR + formataTamanho(valor) + valor;
	
			/* CONSTROI TLV COM CIDADE DO ESTABELECIMENTO */
			valor = entrada.obtemSubCidade();
			if (valor != null)
				tlv += TAG_SUBMERCH_CITY + formataTamanho(valor) + valor;
			
			/* CONSTROI TLV COM CEP DO ESTABELECIMENTO */
			valor = entrada.obtemSubCEP();
			if (valor != null)
				tlv += TAG_SUBMERCH_POSTAL + formataTamanho(valor) + valor;
			
			/* CONSTROI TLV COM TIPO DO DOCUMENTO DO ESTABELECIMENTO */
			valor = Integer.toString(entrada.obtemSubTipo());
			if (valor != null)
				tlv += TAG_SUBMERCH_TAXTP + formataTamanho(valor) + valor;	
	
			/* CONSTROI TLV COM CNPJ DO ESTABELECIMENTO */
			valor = entrada.obtemSubCNPJ();
			if (valor != null)
				tlv += TAG_SUBMERCH_TAXNB + formataTamanho(valor) + valor;
	
			/* CONSTROI TLV COM INCRICAO DO ESTABELECIMENTO */
			valor = entrada.obtemSubRegistro();
			if (valor != null)
				tlv += TAG_SUBMERCH_REGID + formataTamanho(valor) + valor;
	
			return tlv;
		}catch (Exception  e) {
			return null;
		}
	}	

	/**
	 * Walks tlvSaida with the cursor ncnt: two characters of tag, five of length, then that many
	 * characters of value. Each recognised tag is stored in mSaidaDados, or in the transaction or
	 * query object when codResposta matches. Parsing ends when substring or parseInt inside the
	 * try fails, which includes reaching the end of the string and a null tlvSaida. For example,
	 * "210000201" yields tag "21" with value "01", then the next substring throws and the method
	 * returns.
	 */
	private void trataTlvSaida(int codResposta,String tlvSaida) {
		int ncnt = 0;
		int tamTag;
		String tag, tam, valor;

		if (codResposta == 0 && tlvSaida == null)
			return;
		while (true) {
			try {
				/* EXTRAI TAG */
				tag = tlvSaida.substring(ncnt, ncnt+2);
				ncnt += 2;
				Log.i("TLV TAG",tag);
				
				/* EXTRAI TAMANHO DA TAG */
				tam = tlvSaida.substring(ncnt, ncnt+5);
				ncnt +=5;
				Log.i("TLV TAMANHO",tam);
				tamTag = Integer.parseInt(tam);
				// A zero-length entry has no value, so the loop drops the tag and continues at the
				// next one; the cursor has already moved past the length field.
				if (tamTag == 0)
					continue;
	
				/* EXTRAI VALOR DA TAG */
				valor = tlvSaida.substring(ncnt, ncnt+tamTag);
				ncnt += tamTag;
			} catch (Exception e) {
				Log.i("TLV VALOR COPIADO","FIM");
				return;
			}

			switch (tag) {
				case TAG_S_VERSAO_PROT:
					// On a version mismatch the method returns at once, so entries after it are
					// ignored and error 703 is kept.
					if(!valor.equals(VERSION_PROT)) {
						mSaidaDados.informaCodigoErro(SDKSTONE_RET_VERSAO_INV_PROT);
						return;
					}
					break;
				case TAG_S_CODIGO_ERRO:
					// parseInt calls in this switch sit outside the try, so a non-numeric value
					// propagates to onActivityResult, which records SDKSTONE_RET_INTERNO; fields
					// stored before that point stay set.
					mSaidaDados.informaCodigoErro(Integer.parseInt(valor));
					break;
				case TAG_S_MENSAGEM_ERRO:
					mSaidaDados.informaMensagemErro(valor);
					break;
				case TAG_S_ID_TRANSACAO:
					mSaidaDados.informaIdTransacao(valor);
					break;
				case TAG_S_VERSAO_APP:
					if(codResposta == RETORNO_CLIENTE_CONSULTA)
						mSaidaConsulta.informaVersaoApp(valor);
					break;
				case TAG_S_STATUS:
					if(codResposta == RETORNO_CLIENTE_CONSULTA)
						mSaidaConsulta.informaStatus(Integer.parseInt(valor));
					break;
				case TAG_S_VALOR:
					if(codResposta == RETORNO_CLIENTE_TRANSACAO)
						mSaidaTransacao.informaValor(valor);
					break;
				case TAG_S_PARCELAS:
					if(codResposta == RETORNO_CLIENTE_TRANSACAO)
						mSaidaTransacao.informaParcelas(Integer.parseInt(valor));
					break;
				case TAG_S_TPO_PARCELAS:
					if(codResposta == RETORNO_CLIENTE_TRANSACAO)
						mSaidaTransacao.informaTipoParcela(Integer.parseInt(valor));
					break;
				case TAG_S_PROD_SELECIONADO:
					if(codResposta == RETORNO_CLIENTE_TRANSACAO)
						mSaidaTransacao.informaProdutoSelecionado(Integer.parseInt(valor));
					break;
				case TAG_S_ULTIMA_TRS:
					if(codResposta == RETORNO_CLIENTE_CONSULTA)
						mSaidaConsulta.informaUltimaTransacao(Integer.parseInt(valor));
					break;
				case TAG_S_STS_TRANSACAO:
					if(codResposta == RETORNO_CLIENTE_TRANSACAO)
					mSaidaTransacao.informaStatusTransacao(Integer.parseInt(valor));
					break;
				case TAG_S_CODIGO_AUT:
					if(codResposta == RETORNO_CLIENTE_TRANSACAO)
						mSaidaTransacao.informaCodigoAutorizacao(valor);
					break;
				case TAG_S_STAN:
					if(codResposta == RETORNO_CLIENTE_TRANSACAO)
						mSaidaTransacao.informaNsu(valor);
					break;
				case TAG_S_RRN:
					if(codResposta == RETORNO_CLIENTE_TRANSACAO)
						mSaidaTransacao.informaRrn(valor);
					break;					
				case TAG_S_TEXTO_DISPLAY:
					if(codResposta == RETORNO_CLIENTE_TRANSACAO)
						mSaidaTransacao.informaTextoDisplay(valor);
					break;	
				case TAG_S_TEXTO_IMP_VIA_EC:
					if(codResposta == RETORNO_CLIENTE_TRANSACAO)
						mSaidaTransacao.informaTextoImpressoEc(valor);
					break;	
				case TAG_S_TEXTO_IMP_VIA_CL:
					if(codResposta == RETORNO_CLIENTE_TRANSACAO)
						mSaidaTransacao.informaTextoImpressoCliente(valor);
					break;	
				case TAG_S_STS_LICENCA:
					if(codResposta == RETORNO_CLIENTE_CONSULTA)
						mSaidaConsulta.informaStsLicenca(Integer.parseInt(valor));
					break;
				case TAG_S_TRILHA2:
					if(codResposta == RETORNO_CLIENTE_TRANSACAO)
						mSaidaTransacao.informaTrilha2(valor);
					break;	
				case TAG_S_NOME_PORTADOR:
					if(codResposta == RETORNO_CLIENTE_TRANSACAO)
						mSaidaTransacao.informaNomePortador(valor);
					break;	
				case TAG_S_AID:
					if(codResposta == RETORNO_CLIENTE_TRANSACAO)
						mSaidaTransacao.informaAid(valor);
					break;	
				case TAG_S_LABEL:
					if(codResposta == RETORNO_CLIENTE_TRANSACAO)
						mSaidaTransacao.informaLabel(valor);
					break;
				case TAG_S_SAK:
					if(codResposta == RETORNO_CLIENTE_TRANSACAO)
						mSaidaTransacao.informaSak(valor);
					break;	
				case TAG_S_TRILHA1:
					if(codResposta == RETORNO_CLIENTE_TRANSACAO)
						mSaidaTransacao.informaTrilha1(valor);
					break;	
				case TAG_S_TRILHA3:
					if(codResposta == RETORNO_CLIENTE_TRANSACAO)
						mSaidaTransacao.informaTrilha3(valor);
					break;
				case TAG_S_ITK:
					if(codResposta == RETORNO_CLIENTE_TRANSACAO)
						mSaidaTransacao.informaItk(valor);
					break;	
				// An unrecognised tag ends parsing, so nothing after it is read.
				default:
					return;
			}
		}
	}
	
	/**
	 * Discards any previous result by replacing mSaidaDados and clearing the availability flag;
	 * call it before each launch.
	 */
	public static void init() {
		saidaDisponivel = false;
		mSaidaDados = new SaidaDados();
	}
	

	/**
	 * Used for errors found before or while starting the external app: 700
	 * (SDKSTONE_RET_APP_NAO_INSTALADO) when no activity handles the URI, 702
	 * (SDKSTONE_RET_PARAMETRO_INVALIDO) for a bad transaction type or no recognised extra.
	 */
	private void finalizaErro(int erro) {
		mSaidaDados.informaCodigoErro(erro);
		saidaDisponivel = true;
		fTransInic = false;
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		int app;
		String tlvEntrada = null;
		Intent intent, existentIntent;
		Bundle bundle=null;
		super.onCreate(savedInstanceState);

		// Cleared on every creation, so the caller only sees true after this instance records a
		// result or an error.
		saidaDisponivel = false;
		Log.i("TRANSAC","fTransInic: "+fTransInic);
		if(fTransInic) {
			if(saidaDisponivel)
				finish();
		}

		// Only starts a request when none is in flight; the extras are tested in a fixed order and
		// the first one present wins.
		if (!fTransInic) {
			existentIntent = getIntent();
			bundle = existentIntent.getExtras();

			if(existentIntent.hasExtra(ENTRADA_TRANSACAO)){
				mSaidaTransacao = new SaidaTransacao();
				EntradaTransacao entrada = (EntradaTransacao)bundle.getSerializable(ENTRADA_TRANSACAO);
				// Type 0 maps to the payment host and 1 to the refund host; anything else finishes
				// with 702 before any request is sent.
				switch(entrada.obtemTipoTransacao()) {
				case SDKSTONE_TRS_VENDA:
					app = HOSTID_PAYMENT;
					break;
				case SDKSTONE_TRS_ESTORNO:
					app = HOSTID_REFUND;
					break;
					default:
						finalizaErro(702);
						return;
					}
				tlvEntrada = retornaTlvEntradaTransacao(entrada);
				Log.i("TRANSACAO","Entrada: "+tlvEntrada);
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SCHEME+"://"+HOSTID[app]+"?"+Uri.encode(tlvEntrada)));
				try {
					// Set before the call so that a recreation during the external flow does not
					// resend; the ActivityNotFoundException path clears it again through
					// finalizaErro.
					fTransInic = true;
					startActivityForResult(intent,RETORNO_CLIENTE_TRANSACAO);
				} catch (ActivityNotFoundException ex) {
					finalizaErro(700);
				}
			}else if(existentIntent.hasExtra(ENTRADA_PENDENCIAS)){
				EntradaDados entrada = (EntradaDados)bundle.getSerializable(ENTRADA_PENDENCIAS);
				tlvEntrada = retornaTlvEntradaDados(entrada);
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SCHEME+"://"+HOSTID[HOSTID_UNDO]+"?"+Uri.encode(tlvEntrada)));
				try {
					fTransInic = true;
					startActivityForResult(intent,RETORNO_CLIENTE_GENERICA);
				} catch (ActivityNotFoundException ex) {
					finalizaErro(700);
				}
			}else if(existentIntent.hasExtra(ENTRADA_CONSULTA)){
				// A fresh SaidaConsulta receives app version, status, last operation and license
				// status from the reply.
				mSaidaConsulta = new SaidaConsulta();
				EntradaDados entrada = (EntradaDados)bundle.getSerializable(ENTRADA_CONSULTA);
				tlvEntrada = retornaTlvEntradaDados(entrada);
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SCHEME+"://"+HOSTID[HOSTID_INFO]+"?"+Uri.encode(tlvEntrada)));
				try {
					fTransInic = true;
					startActivityForResult(intent,RETORNO_CLIENTE_CONSULTA);
				} catch (ActivityNotFoundException ex) {
					finalizaErro(700);
				}
			}else if(existentIntent.hasExtra(ENTRADA_PARAM)){
				EntradaDados entrada = (EntradaDados)bundle.getSerializable(ENTRADA_PARAM);
				tlvEntrada = retornaTlvEntradaDados(entrada);
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SCHEME+"://"+HOSTID[HOSTID_PARAM]+"?"+Uri.encode(tlvEntrada)));
				try {
					fTransInic = true;
					startActivityForResult(intent,RETORNO_CLIENTE_GENERICA);
				} catch (ActivityNotFoundException ex) {
					finalizaErro(700);
				}
			}else if(existentIntent.hasExtra(ENTRADA_LICENCA)){
				EntradaDados entrada = (EntradaDados)bundle.getSerializable(ENTRADA_LICENCA);
				tlvEntrada = retornaTlvEntradaDados(entrada);
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SCHEME+"://"+HOSTID[HOSTID_LICENSE]+"?"+tlvEntrada));
				try {
					fTransInic = true;
					startActivityForResult(intent,RETORNO_CLIENTE_GENERICA);
				} catch (ActivityNotFoundException ex) {
					finalizaErro(700);
				}
			}else if(existentIntent.hasExtra(ENTRADA_APAGAR)){
				EntradaDados entrada = (EntradaDados)bundle.getSerializable(ENTRADA_APAGAR);
				tlvEntrada = retornaTlvEntradaDados(entrada);
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SCHEME+"://"+HOSTID[HOSTID_RESET]+"?"+Uri.encode(tlvEntrada)));
				try {
					fTransInic = true;
					startActivityForResult(intent,RETORNO_CLIENTE_GENERICA);
				} catch (ActivityNotFoundException ex) {
					finalizaErro(700);
				}
			}else if(existentIntent.hasExtra(ENTRADA_CONFIG)){
				EntradaDados entrada = (EntradaDados)bundle.getSerializable(ENTRADA_CONFIG);
				tlvEntrada = retornaTlvEntradaDados(entrada);
				Log.i("CONFIG","TLVREPOSTA: "+tlvEntrada);
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SCHEME+"://"+HOSTID[HOSTID_CONFIG]+"?"+Uri.encode(tlvEntrada)));
				try {
					fTransInic = true;
					startActivityForResult(intent,RETORNO_CLIENTE_GENERICA);
				} catch (ActivityNotFoundException ex) {
					finalizaErro(700);
				}
			}else
				finalizaErro(702);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String tlvresposta;

		// Cleared first, so the next onCreate may start a new request whatever the outcome here.
		fTransInic = false;
		Log.i("TRANSACAO","requestCode: "+requestCode);
		Log.i("TRANSACAO","resultCode: "+resultCode);
		switch (requestCode) {
		case RETORNO_CLIENTE_TRANSACAO:
			// Any result code other than RESULT_OK, including a cancel, is reported as
			// SDKSTONE_RET_INTERNO.
			if (resultCode == RESULT_OK) {
				Log.i("TRANSACAO","RESULT_OK");
				try {
		            // A null data Intent throws here and is caught, giving SDKSTONE_RET_INTERNO.
		            tlvresposta = data.getStringExtra(REPOSTA_TLV);
		            trataTlvSaida(RETORNO_CLIENTE_TRANSACAO, tlvresposta);
					// Runs only if parsing did not throw; otherwise the transaction object is not
					// attached.
					mSaidaDados.informaSaidaTransacao(mSaidaTransacao);
				} catch (Exception e) {
					mSaidaDados.informaCodigoErro(SDKSTONE_RET_INTERNO);
				}
			}else {
				mSaidaDados.informaCodigoErro(SDKSTONE_RET_INTERNO);
			}
			break;
		case RETORNO_CLIENTE_GENERICA:
			if (resultCode == RESULT_OK) {
				try {
		            tlvresposta = data.getStringExtra(REPOSTA_TLV);
		            trataTlvSaida(RETORNO_CLIENTE_GENERICA,tlvresposta);
				} catch (Exception e) {
					Log.i("CONFIG","ERROSAIDA: ");
					mSaidaDados.informaCodigoErro(SDKSTONE_RET_INTERNO);
				}
			}else {
				mSaidaDados.informaCodigoErro(SDKSTONE_RET_INTERNO);
			}
			break;
		case RETORNO_CLIENTE_CONSULTA:
			if (resultCode == RESULT_OK) { 
				try {
					tlvresposta = data.getStringExtra(REPOSTA_TLV);
			        trataTlvSaida(RETORNO_CLIENTE_CONSULTA, tlvresposta);
					mSaidaDados.informaSaidaConsulta(mSaidaConsulta);
				} catch (Exception e) {
					mSaidaDados.informaCodigoErro(SDKSTONE_RET_INTERNO);
				}
			}else {
				mSaidaDados.informaCodigoErro(SDKSTONE_RET_INTERNO);
			}
			break;
		}
		// Set for every request code, including unknown ones, so a waiting caller always sees
		// completion once this Activity returns.
		saidaDisponivel = true;
		finish();
	}
	
	@Override
	protected void onDestroy() {
		// Only delegates; the static results stay in place after this instance is destroyed, so
		// the caller can still read them.
		super.onDestroy();
	}
}
