/*
 * Builds, sends and prints CF-e-SAT receipts, with every public call following one pattern: log
 * the entry, prepare the backend it needs, do the work, then log the result. Item sales, taxes and
 * discounts always go to the shared SatNativo object. Sending and tag access choose between that
 * object and the XML-based Sat generator using the SATNATIVO entry of mpConstFramework, while
 * printing always formats through Sat. Generators are built on first use and then reused, through
 * the iniciado flags and the static satNativo. Every failure is turned into a TelleviaException,
 * which is rethrown unless TRATAEXCECAO is "FALSE"; in that case its code is returned, so callers
 * must handle both styles.
 */
package br.com.tellevia.framework.mobile;
import android.content.Context;

import br.com.tellevia.framework.mobile.comunicacao.AComunicacao;
import br.com.tellevia.framework.mobile.exception.TelleviaCheckedException;
import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.nfce.NFCe;
import br.com.tellevia.framework.mobile.gne.sat.Sat;
import br.com.tellevia.framework.mobile.sat.SatNativo;

import com.google.zxing.WriterException;
import java.util.Map;

/**
 * Classe que implementa as funcionalidades do framework para a impressora Tellevia.
 */
public class TelleviaMobile implements PrinterManager.PrinterManagerListener {

	/** Geração dos documentos do SAT */
	private Sat sat;
    /** Geração dos documentos da NFC-e */
    private NFCe nf;
	
	/** Guarda o estado de instanciação do objeto para uso do SAT ou NFCe */
	private boolean iniciadoNFCe = false;
	/**
	 * Checked before each XML-based SAT call, so construtorSAT runs only while this is false;
	 * iniciadoNFCe guards construtorNFCe the same way.
	 */
	private boolean iniciadoSAT = false;
	
	/** Guarda o tipo (interface) de comunicação */
	private AComunicacao comm;

    /** Guarda as configurações do Framework */
    private Map<String, String> mpConstFramework;

    /** Acesso nativo ao SAT. */
    public static SatNativo satNativo;
    /**
     * Static like satNativo, so every instance shares it; construtorSatNativo sets it to true on
     * each call, and nothing shown resets it.
     */
    private static boolean isSatNativo = false;
    /**
     * Passed to SatNativo only while the static satNativo is still null, so the native object is
     * built from the context of the first instance that reaches construtorSatNativo.
     */
    private Context context;

	/**
	 * Envia o XML de venda de CF-e-SAT.
	 * 
	 * @param strXML (string)
	 *            XML da venda em uma string ou o caminho de um arquivo ".xml".
	 *
	 * @return (int) Retorno do envio ou o código do erro.
	 * @throws TelleviaException 
	 */
    public int tCFeEnviar_SAT(String strXML) throws TelleviaException {
		// The whole argument is logged, so an inline XML string appears in full in the log.
		log(1, "tCFeEnviar_SAT(" + strXML + ")");
		String strEnvioXML;
		int iRetorno;
		
		// Both exception types are handled below, and TelleviaCheckedException is converted into
		// TelleviaException, which is unchecked, as the undeclared rethrow in aCFConfPisSn_SAT
		// shows.
		try {
    		// Verificar de todos os parâmetros nulos
			if(strXML == null)
				throw new TelleviaException(-99, "Erro encontrado: Parametros invalidos ou ponteiro nulo de parametro");

			// Valida se o SAT deverá ser tratado em método nativo ou seguirá o padrão XML pura.
			if (mpConstFramework.get("SATNATIVO").equals("TRUE")) {
				// With SATNATIVO set to "TRUE", only the native object is prepared, and the XML
				// generator is neither built nor asked for its auxiliary file.
				construtorSatNativo();
			} else {
				if (!iniciadoSAT){
					construtorSAT();
				}
				// On the XML path, the generator is built once, but GerarXmlAuxiliar runs on every
				// send.
				sat.GerarXmlAuxiliar();
			}
			
			// Verifica se recebeu ponteiro para string ou um arquivo
			if(strXML.contains("><")) {
				// Text containing "><" is taken as the XML itself, e.g. "<CFe><infCFe/></CFe>",
				// while "/sdcard/venda.xml" goes to the file branch and is read into a string. The
				// inline test runs first, so text that matches both tests is treated as XML.
				strEnvioXML = strXML;
			} else if(strXML.contains(".xml")) {
				strEnvioXML = Utils.fnLerArquivoTexto(strXML);
			} else {
				// Text with neither marker, an empty string included, is rejected with -99 in the
				// same way as a null argument.
				throw new TelleviaException(-99, "Erro encontrado: Parametros invalidos ou ponteiro nulo de parametro");
			}
			// Realiza a chamada do método para comunicação com a impressora
			iRetorno = envioSATDadosXMLAuxiliar(strEnvioXML, 0, false);
			// Only -51 is turned into an exception; any other value from envioSATDadosXMLAuxiliar
			// is returned to the caller unchanged.
			if (iRetorno == -51){
				throw new TelleviaException(iRetorno, "Erro encontrado: Erro na impressao do CFe. Impressora sem papel");
			}
			
		} catch (TelleviaException e) {
			// mpConstFramework must hold a TRATAEXCECAO entry, since equals is called on the
			// lookup result. The message is logged when rethrowing and only the code when
			// returning.
			if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "tCFeEnviar_SAT(" + e.getMessage() + ")");
				throw e;
			} else {
				log(16, "tCFeEnviar_SAT(" + e.getCode() + ")");
				return e.getCode();
			}
		} catch (TelleviaCheckedException e) {
			// Checked errors log both code and message before the branch, whereas the handler
			// above logs one or the other.
			log(16, "tCFeEnviar_SAT("+e.getCode()+": "+e.getMessage()+")");
			if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
				throw new TelleviaException(e.getCode(), e.getMessage());
			} else
				return e.getCode();
		}
		log(16, "tCFeEnviar_SAT(" + iRetorno + ")");
        return iRetorno;
    }

	/**
	 * Imprime o extrato de venda ou de cancelamento de CF-e-SAT.
	 * 
     * @param strPathXML (string)
	 *				XML do CF-e em uma string ou o caminho de um arquivo ".xml".
     * @param strTipo (string)
	 *				Tipo de impressão: 1 - Venda; 2 - Cancelamento.
	 * @return (int) Exibe "1" de retorno para sucesso ou o código do erro.
	 * @throws TelleviaException 
	 */
	public int iImprimirCFe_SAT(String strPathXML, String strTipo) throws TelleviaException {
		log(1, "iImprimirCFe_SAT("+strPathXML+", "+strTipo+")");
		// iRetorno starts at -1, so when a path is given the later "== 1" checks never delete the
		// caller's file, and an empty formatted buffer makes the method return -1.
		int iRetorno = -1, iIndexInicio;
		String strNomeArquivo, strBufferImpressao;
		StringBuffer strBufferFormatado;
        String pszBufferAntesQrcode;
        String pszBufferDepoisQrcode;
        String pszLinkQrcode;
        String pszQrcodeBMP;

		try {
			// Verificar de todos os parâmetros nulos
			if(strPathXML == null || strTipo == null)
				throw new TelleviaException(-99, "Erro encontrado: Parametros invalidos ou ponteiro nulo de parametro");
			
			// Verifica se método do SAT já foi inicializado
			if (!iniciadoSAT){
				construtorSAT();
			}
			// Formatting always uses the XML-based Sat generator, whatever SATNATIVO says, so its
			// auxiliary XML is prepared on every call.
			sat.GerarXmlAuxiliar();

			// Verifica se recebeu ponteiro para string ou um arquivo
			if(strPathXML.contains("><")) {
				// Grava o XML recebido em um arquivo temporário
				iRetorno = Utils.fnGravarLocalArquivo(strPathXML, "temp", ".xml", "", 2);
				// Inline XML is written to temp.xml and the write result is kept; a result of 1 is
				// what later marks that file for deletion.
				strNomeArquivo = "temp.xml";
			} else if(strPathXML.contains(".xml")) {
				// A path is used directly, so the formatters read the caller's file, which is
				// never deleted here.
				strNomeArquivo = strPathXML;	
			}else {
				throw new TelleviaException(-99, "Erro encontrado: Parametros invalidos ou ponteiro nulo de parametro");
			}
			// The formatters fill this buffer in place instead of returning text.
			strBufferFormatado = new StringBuffer();
	
			// Gera o texto formatado para impressão a partir do XML
			if(strTipo.equals("1")){
				// strTipo "1" formats a sale and "2" a cancellation; any other value, e.g. "3",
				// removes the temporary file and fails with -99.
				sat.gerarArquivoFormatado_Sat(strNomeArquivo, strBufferFormatado);
			} else if(strTipo.equals("2")) {
				sat.gerarArquivoFormatadoCanc_Sat(strNomeArquivo, strBufferFormatado);
			} else {
				// Apagar arquivo temporário
				if(iRetorno == 1)
					Utils.fnApagarLocalArquivo(strNomeArquivo);
				// The temporary file is removed before throwing, so a rejected strTipo leaves no
				// temp.xml behind.
				throw new TelleviaException(-99, "Erro encontrado: Parametros invalidos ou ponteiro nulo de parametro");
			}
			
			// Apagar arquivo temporário
			if(iRetorno == 1)
				Utils.fnApagarLocalArquivo(strNomeArquivo);

			// Verifica se o documento gerado contém os dados, logo mais realiza a comunicação para o envio dos mesmos
			if(strBufferFormatado.length() > 0) {
                // Reached only when formatting produced text; otherwise nothing is sent, and
                // iRetorno keeps -1 for a path or the write result for inline XML.
                String pszNomeImpressora;

                // The configured printer model name decides both how the text is prepared and how
                // completion is detected further down.
                pszNomeImpressora = Utils.pesquisarValor("CONFIGURACAO\\Impressora", 2);

				// The three listed models receive text with accents stripped; any other model gets
				// the formatted text untouched.
				if(pszNomeImpressora.equals("DARUMADR2100") || pszNomeImpressora.equals("DRM380") || pszNomeImpressora.equals("EPSON")){
					strBufferImpressao = Utils.retirarAcentuacao(strBufferFormatado.toString());
                    // Only the first two models handle the <BMP></BMP> marker. The logo is printed
                    // first as a separate step, and the marker is then removed so it is never sent
                    // as text.
                    if(!pszNomeImpressora.equals("EPSON")) {
                        if (strBufferImpressao.contains("<BMP></BMP>")) {
                            fnImprimirLogoBMP();
                            strBufferImpressao = strBufferImpressao.replace("<BMP></BMP>","");
                        }
                    }

                    // With QrcodeBMP set to "1", the text is split at the QRCODEBMP marker and the
                    // code image is printed between the two halves.
                    pszQrcodeBMP = Utils.pesquisarValor("CONFIGURACAO\\QrcodeBMP", 1);
                    if(pszQrcodeBMP.equals("1")){
                        iIndexInicio = strBufferImpressao.indexOf("QRCODEBMP");

                        pszBufferAntesQrcode = strBufferImpressao.substring(0, iIndexInicio);
                        // 9 is the length of "QRCODEBMP", so the marker itself is dropped; e.g.
                        // "TOTALQRCODEBMPFIM" gives index 5, with "TOTAL" before and "FIM" after.
                        pszBufferDepoisQrcode = strBufferImpressao.substring(iIndexInicio+9);
                        // The image is built from the configured URL, not from any text inside the
                        // receipt.
                        pszLinkQrcode = Utils.pesquisarValor("PROD\\urlQRCode", 2);

                        // The result of this first send is discarded; only the send after the
                        // image sets iRetorno.
                        enviarComando(pszBufferAntesQrcode);

                        try {
                            // A WriterException from building the image is swallowed, so the rest
                            // of the receipt still prints without the code.
                            fnImprimirQrcodeBMP(pszLinkQrcode);
                        } catch (WriterException e) {
                            // Descartar o erro caso ele ocorra
                        }

                        iRetorno = enviarComando(pszBufferDepoisQrcode);
                    } else {
                        iRetorno = enviarComando(strBufferImpressao);
                    }
				} else{
					strBufferImpressao = strBufferFormatado.toString();
					enviarComando(strBufferImpressao);
					iRetorno = enviarComando("\u001bm");
				}
				
				if(comm.getPszTipoComunicacao().equals("BLUETOOTH") || pszNomeImpressora.equals("EPSON")) {
					if(pszNomeImpressora.equals("EPSON"))
						iRetorno = enviarComando("\u001bm");
					if(iRetorno == 0)
						iRetorno = 1;
					else
						iRetorno = 0;
				} else {
					// Other links wait for printing to finish and return that result; -51 is
					// raised as the out-of-paper error, and any other value is returned as it is.
					iRetorno = comm.fnAguardarTerminoImpressao();
					if(iRetorno == -51){
						throw new TelleviaException(iRetorno, "Erro encontrado: Erro na impressao do CFe. Impressora sem papel");
					}
				}
			}
			
		} catch (TelleviaException e) {
			// Only TelleviaException is handled here, so any other runtime exception escapes without
			// logging or the TRATAEXCECAO mapping.
			if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "iImprimirCFe_SAT("+e.getMessage()+")");
				throw e;
			} else {
				log(16, "iImprimirCFe_SAT("+e.getCode()+")");
				return e.getCode();
			}
		}
		log(16, "iImprimirCFe_SAT("+iRetorno+")");
		return iRetorno;
	}
	
	/**
	 * Configura o código CST do PIS/SN.
	 * @param pszCST != null (String)
	 * @return (int) Exibe "1" de retorno para sucesso ou o código do erro.
	 */
    public int aCFConfPisSn_SAT(String pszCST) {
        log(1, "aCFConfPisSn_SAT("+pszCST+")");
        try {
        	// The PIS CST is applied through the NFCe generator even though the call belongs to
        	// the SAT set, so NFCe is built here on first use.
        	if(!iniciadoNFCe){
                construtorNFCe();
            }
            // fnConfigPissn takes an array, so the single CST is wrapped in a one-element array.
            String valor[] = {pszCST};
            int iRetorno = nf.fnConfigPissn(valor);
            log(16, "aCFConfPISSN_SAT("+iRetorno+")");
            return iRetorno;
        } catch (TelleviaException e) {
        	// The method declares no throws clause; rethrowing still compiles because
        	// TelleviaException is unchecked.
        	if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "aCFConfPISSN_SAT(" + e.getMessage()+")");
				throw e;
			} else {
				log(16, "aCFConfPISSN_SAT(" + e.getCode()+")");
				return e.getCode();
			}
        }
    }

    /**
	 * Configura o código CST do COFINS/SN.
	 * @param pszCST != null (String)
	 * @return (int) Exibe "1" de retorno para sucesso ou o código do erro.
	 */
    public int aCFConfCofinsSn_SAT(String pszCST) {
        log(1, "aCFConfCofinsSn_SAT("+pszCST+")");
        try {
        	// Same flow as aCFConfPisSn_SAT, but applied through fnConfigCofinssn.
        	if(!iniciadoNFCe){
                construtorNFCe();
            }
            String valor[] = {pszCST};
            int iRetorno = nf.fnConfigCofinssn(valor);
            log(16, "aCFConfCofinsSn_SAT("+iRetorno+")");
            return iRetorno;
        } catch (TelleviaException e) {
        	if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "aCFConfCofinsSn_SAT(" + e.getMessage()+")");;
				throw e;
			} else {
				log(16, "aCFConfCofinsSn_SAT(" + e.getCode()+")");
				return e.getCode();
			}
        }
    }
    
    /**
	 * Método usado para alterar valor de tag passada por parâmetro.
	 * 
	 * @param StrTagSAT 	(String) - Nome da Tag.
	 * @param StrValorTagSAT (String) - Novo valor da tag.
	 * @return (int) - Exibe "1" de retorno para sucesso ou o código do erro.
	 * @throws TelleviaException
	 */
	public int RegAlterarValor_SAT(String StrTagSAT, String StrValorTagSAT) throws TelleviaException {
		log(1, "RegAlterarValor_SAT("+StrTagSAT+", "+StrValorTagSAT+")");
		// SATNATIVO is read on each call, so changing it between calls switches which backend
		// receives the tag change.
		if (mpConstFramework.get("SATNATIVO").equals("TRUE")) {
			// Acesso nativo ao SAT
			try{
				construtorSatNativo();
				
				// The native path replaces a null tag or value with an empty string, and reports 1
				// whenever no exception is raised.
				satNativo.RegAlterarValor_SAT(StrTagSAT == null ? "" : StrTagSAT ,
									   StrValorTagSAT == null ? "" : StrValorTagSAT );
				
				log(16, "RegAlterarValor_SAT(" + 1 + ", Tag: "+ StrTagSAT + " | Valor: " + StrValorTagSAT + ")");
				return 1;
			} catch (TelleviaCheckedException e) {
				// This handler covers TelleviaCheckedException only, which is the type the native
				// calls declare.
				log(16, "RegAlterarValor_SAT("+e.getCode()+": "+e.getMessage()+")");
				if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
					throw new TelleviaException(e.getCode(), e.getMessage());
				} else
					return e.getCode();
			}
		}else{
			try {
				// Verifica se método do SAT já foi inicializado
				if (!iniciadoSAT){
					construtorSAT();
				}
				sat.GerarXmlAuxiliar();
				// Realiza a troca no arquivo de configuração XML com base na tag e seu valor correspondente
				int iRetorno = Sat.RegAlterarValor(StrTagSAT, StrValorTagSAT, 2);
				
				log(16, "RegAlterarValor_SAT("+iRetorno+", Tag: "+ StrTagSAT + " | Valor: " + StrValorTagSAT + ")");
				return iRetorno;
			} catch (TelleviaException e) {
				if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
					log(16, "RegAlterarValor_SAT("+e.getMessage()+")");
					throw e;
				} else {
					log(16, "RegAlterarValor_SAT("+e.getCode()+")");
					return e.getCode();
				}
			}
		}
	}
	
	/**
     * Método usado para retornar valor de tag passada por parâmetro.
     * 
	 * @param pszTagSAT 	(String) - Nome da Tag.
	 * @param lpValorRetTagSAT (char[]) - Recebe o valor da Tag.
	 * @return (int) - Exibe "1" de retorno para sucesso ou o código do erro.
	 * @throws TelleviaException 
     */
    public int RegRetornarValor_SAT(String pszTagSAT, char [] lpValorRetTagSAT) throws TelleviaException {
		String ValorRetTagSAT;
		
		// The output buffer is left out of the entry log, since it is only filled in later.
		log(1, "RegRetornarValor_SAT("+pszTagSAT+", )");	    
		if (mpConstFramework.get("SATNATIVO").equals("TRUE")) {
			// Acesso nativo ao SAT
			try{
				construtorSatNativo();
				// A null tag is sent as an empty string. The value reaches the caller only through
				// lpValorRetTagSAT, because the int result is always 1 here.
				ValorRetTagSAT = satNativo.RegRetornarValor_SAT(pszTagSAT == null ? "" : pszTagSAT);
				
				Utils.fnStringToChar(ValorRetTagSAT, lpValorRetTagSAT);
				
				log(16, "RegRetornarValor_SAT(" + 1 + ", Tag: "+ pszTagSAT + " | Valor: " + ValorRetTagSAT + ")");
				return 1;
				
			} catch (TelleviaCheckedException e) {
				log(16, "RegRetornarValor_SAT("+e.getCode()+": "+e.getMessage()+")");
				if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
					throw new TelleviaException(e.getCode(), e.getMessage());
				} else
					return e.getCode();
			}
		}else{
			try {
				// Verifica se método do SAT já foi inicializado
				if (!iniciadoSAT){
					construtorSAT();
				}
				sat.GerarXmlAuxiliar();
				// Retorna o valor da tag solicitada
				int iRetorno = Sat.retornarValorTag(pszTagSAT, lpValorRetTagSAT, 2);
				
				// Sat.retornarValorTag writes straight into lpValorRetTagSAT, and the log reads
				// that buffer back through fnCharToString.
				log(16, "RegRetornarValor_SAT("+iRetorno+", Tag: "+ pszTagSAT + " | Retorno: " + Utils.fnCharToString(lpValorRetTagSAT)+")");
				return iRetorno;
			} catch (TelleviaException e) {
				if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
					log(16, "RegRetornarValor_SAT("+e.getMessage()+")");
					throw e;
				} else{
					log(16, "RegRetornarValor_SAT("+e.getCode()+")");
					return e.getCode();
				}
			}
		}
    }

    /**
     * Creates the shared native object on first need and reuses it for every instance afterwards.
     * If the SatNativo constructor throws TelleviaCheckedException, the assignment never happens and
     * satNativo stays null, so the next call tries again; the exception reaches the calling
     * method's handler.
     */
    private void construtorSatNativo() throws TelleviaCheckedException {
        if(satNativo == null){
            satNativo = new SatNativo(context);
        }
        isSatNativo = true;
    }

    /**
    * Abre o cupom informando os dados do cliente.
    *
	 * @param strCPF_CNPJ (String)
	 *			CPF ou CNPJ do cliente
     * @param strNome (String)
	 *			Nome do cliente
     * @param strLgr (String)
	 *			Logradouro do cliente
     * @param strNro (String)
	 *			Número do endereço do cliente
     * @param strCpl (String)
	 *			Complemento do endereço do cliente
     * @param strBairro (String)
	 *			Bairro do cliente
     * @param strMunicipio (String)
	 *			Município do cliente
     * @param strUF (String)
	 *			Unidade Federativa do cliente
     * @return (int) Exibe "1" de retorno para sucesso ou o código do erro.
     * @throws TelleviaException
	 */
    public int aCFAbrir_SAT(String strCPF_CNPJ, String strNome, String strLgr, String strNro, String strCpl, String strBairro, String strMunicipio, String strUF) throws TelleviaException {
		log(1, "aCFAbrir_SAT("+strCPF_CNPJ+", "+strNome+", "+strLgr+", "+strNro+", "+strCpl+", "+strBairro+", "+strMunicipio+", "+strUF+")");
		
		try{
			// Sale calls always go to the native object and never consult SATNATIVO.
			construtorSatNativo();

			// Each null argument is sent as an empty string, so a receipt can be opened with
			// partial customer data, e.g. only a CPF and all other fields null.
			satNativo.aCFAbrir_SAT_Backend(strCPF_CNPJ == null ? "" : strCPF_CNPJ ,
										   strNome == null ? "" : strNome,
										   strLgr == null ? "" : strLgr,
										   strNro == null ? "" : strNro,
										   strCpl == null ? "" : strCpl,
										   strBairro == null ? "" : strBairro,
										   strMunicipio == null ? "" : strMunicipio,
										   strUF == null ? "" : strUF);
			
			log(16, "aCFAbrir_SAT(1)");
			// 1 is returned whenever the backend call completes without an exception; this method
			// uses no result from that call.
			return 1;
		} catch (TelleviaCheckedException e) {
			log(16, "aCFAbrir_SAT("+e.getCode()+": "+e.getMessage()+")");
			if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
				throw new TelleviaException(e.getCode(), e.getMessage());
			} else
				return e.getCode();
		}
	}

    /**
    * Configura um imposto para o cupom.
    *
	 * @param strNomeImposto (String)
	 * 		Nome do imposto
     * @param strParametros (String)
	 * 		Parâmetros do imposto
     * @return (int) Exibe "1" de retorno para sucesso ou o código do erro.
     * @throws TelleviaException
	 */
    public int aCFConfImposto_SAT(String strNomeImposto, String strParametros) throws TelleviaException {
		log(1, "aCFConfImposto_SAT("+strNomeImposto+", "+strParametros+")");
		
		try{
			construtorSatNativo();

			// The tax name and parameters are forwarded with null turned into an empty string, and
			// their format is not checked here.
			satNativo.aCFConfImposto_SAT_Backend(strNomeImposto == null ? "" : strNomeImposto,
												strParametros == null ? "" : strParametros);
			log(16, "aCFConfImposto_SAT(1)");
			return 1;
		} catch (TelleviaCheckedException e) {
			log(16, "aCFConfImposto_SAT("+e.getCode()+": "+e.getMessage()+")");
			if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
				throw new TelleviaException(e.getCode(), e.getMessage());
			} else
				return e.getCode();
		}
	}

    /**
     * Registra a venda de um item.
	 *
	 * @param strCargaTributaria (String)
	 * 		Carga tributária a ser usada
	 * @param strQtd (String)
	 * 		Quantidade vendida do item
	 * @param strPrecoUnit (String)
	 * 		Preço unitário do item
	 * @param strTipoDescAcresc (String)
	 * 		Tipo do desconto/acréscimo: D$ desconto em valor, D% desconto percentual, A$ acrescimo em valor e A% acrescimo percentual
	 * @param strValorDescAcresc (String)
	 * 		Valor do desconto ou acréscimo, conforme strTipoDescAcresc
	 * @param strCodItem (String)
	 * 		Código do item
	 * @param strUnMedida (String)
	 * 		Unidade de medida do item
	 * @param strDescricaoItem (String)
	 * 		Descrição do item
     * @return (int) Exibe "1" de retorno para sucesso ou o código do erro.
     *
     * @throws TelleviaException
	 */
    public int aCFVender_SAT(String strCargaTributaria, String strQtd, String strPrecoUnit, String strTipoDescAcresc,
            String strValorDescAcresc, String strCodItem, String strUnMedida, String strDescricaoItem) throws TelleviaException {
		log(1, "aCFVender_SAT("+strCargaTributaria+", "+strQtd+", "+strPrecoUnit+", "+strTipoDescAcresc+", "+strValorDescAcresc+", "+strCodItem+", "+strUnMedida+", "+strDescricaoItem+")");
		try{
			construtorSatNativo();
			
			// Quantity goes through trataParametroContabil with 4, and the price and the discount
			// or surcharge value with 2; a null skips conversion and is sent as an empty string.
			// The last three slots, left empty here, are the NCM, CFOP and future-use values that
			// aCFVenderCompleto_SAT fills.
			satNativo.aCFVender_SAT_Backend(strCargaTributaria == null ? "" : strCargaTributaria,
											strQtd == null ? "" : trataParametroContabil(4, strQtd),
											strPrecoUnit == null ? "" : trataParametroContabil(2, strPrecoUnit),
											strTipoDescAcresc == null ? "" : strTipoDescAcresc,
											strValorDescAcresc == null ? "" : trataParametroContabil(2, strValorDescAcresc),
											strCodItem == null ? "" : strCodItem,
											strUnMedida == null ? "" : strUnMedida,
											strDescricaoItem == null ? "" : strDescricaoItem,
                                            "",
                                            "",
                                            "");
			
			log(16, "aCFVender_SAT(1)");
			return 1;
		} catch (TelleviaCheckedException e) {
			log(16, "aCFVender_SAT("+e.getCode()+": "+e.getMessage()+")");
			if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
				throw new TelleviaException(e.getCode(), e.getMessage());
			} else
				return e.getCode();
		}
	}

    /**
	 * Registra a venda de um item informando também NCM e CFOP.
	 *
	 * @param strCargaTributaria (String)
	 * 		Carga tributária a ser usada
	 * @param strQtd (String)
	 * 		Quantidade vendida do item
	 * @param strPrecoUnit (String)
	 * 		Preço unitário do item
	 * @param strTipoDescAcresc (String)
	 * 		Tipo do desconto/acréscimo: D$ desconto em valor, D% desconto percentual, A$ acrescimo em valor e A% acrescimo percentual
	 * @param strValorDescAcresc (String)
	 * 		Valor do desconto ou acréscimo, conforme strTipoDescAcresc
	 * @param strCodItem (String)
	 * 		Código do item
     * @param strNCM (String)
     *      Código NCM do item
     * @param strCFOP (String)
     *      Código CFOP do item
	 * @param strUnMedida (String)
	 * 		Unidade de medida do item
	 * @param strDescricaoItem (String)
	 * 		Descrição do item
	 * @param strUsoFuturo (String)
	 *      Uso futuro
     * @return (int) Exibe "1" de retorno para sucesso ou o código do erro.
     *
     * @throws TelleviaException
	 */
    public int aCFVenderCompleto_SAT(String strCargaTributaria, String strQtd, String strPrecoUnit, String strTipoDescAcresc,
                             String strValorDescAcresc, String strCodItem, String strNCM, String strCFOP, String strUnMedida,
                             String strDescricaoItem, String strUsoFuturo) throws TelleviaException {
		log(1, "aCFVenderCompleto_SAT("+strCargaTributaria+", "+strQtd+", "+strPrecoUnit+", "+strTipoDescAcresc+", "+strValorDescAcresc+", "+strCodItem+", "+strUnMedida+", "+strDescricaoItem+")");
		try{
			construtorSatNativo();
			
			// The backend takes unit and description before NCM and CFOP, so the arguments are
			// reordered relative to this method's own signature; conversion and null handling
			// match aCFVender_SAT.
			satNativo.aCFVender_SAT_Backend(strCargaTributaria == null ? "" : strCargaTributaria,
					strQtd == null ? "" : trataParametroContabil(4, strQtd),
					strPrecoUnit == null ? "" : trataParametroContabil(2, strPrecoUnit),
					strTipoDescAcresc == null ? "" : strTipoDescAcresc,
					strValorDescAcresc == null ? "" : trataParametroContabil(2, strValorDescAcresc),
					strCodItem == null ? "" : strCodItem,
					strUnMedida == null ? "" : strUnMedida,
					strDescricaoItem == null ? "" : strDescricaoItem,
                    strNCM == null ? "" : strNCM,
                    strCFOP == null ? "" : strCFOP,
					strUsoFuturo == null ? "" : strUsoFuturo);
			
			log(16, "aCFVenderCompleto_SAT(1)");
			return 1;
		} catch (TelleviaCheckedException e) {
			log(16, "aCFVenderCompleto_SAT("+e.getCode()+": "+e.getMessage()+")");
			if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
				throw new TelleviaException(e.getCode(), e.getMessage());
			} else
				return e.getCode();
		}
	}

    /**
    * Lança acréscimo no item informado.
    *
	 * @param strNumItem (String)
	 * 		Número do item
    * @param strTipoAcresc (String)
    *     Tipo do acréscimo, em valor ou percentual
	 * @param strValorAcresc (String)
	 * 		Valor do acréscimo, conforme strTipoAcresc
     * @return (int) Exibe "1" de retorno para sucesso ou o código do erro.
     * @throws TelleviaException
	 */
    public int aCFLancarAcrescimoItem_SAT(String strNumItem, String strTipoAcresc, String strValorAcresc) throws TelleviaException {
		log(1, "aCFLancarAcrescimoItem_SAT("+strNumItem+", "+strTipoAcresc+", "+strValorAcresc+")");
		try{
			construtorSatNativo();

			// Item number and type are forwarded as text unchanged, and only the value goes
			// through trataParametroContabil with 2.
			satNativo.aCFLancarAcrescimoItem_SAT_Backend(strNumItem == null ? "" : strNumItem,
														strTipoAcresc == null ? "" : strTipoAcresc,
														strValorAcresc == null ? "" : trataParametroContabil(2, strValorAcresc));
			log(16, "aCFLancarAcrescimoItem_SAT(1)");
			return 1;
		} catch (TelleviaCheckedException e) {
			log(16, "aCFLancarAcrescimoItem_SAT("+e.getCode()+": "+e.getMessage()+")");
			if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
				throw new TelleviaException(e.getCode(), e.getMessage());
			} else
				return e.getCode();
		}
	}

    /**
    * Lança desconto no item informado.
    *
	 * @param strNumItem (String)
	 * 		Número do item
    * @param strTipoAcresc (String)
    *     Tipo do desconto, em valor ou percentual
	 * @param strValorAcresc (String)
	 * 		Valor do desconto, conforme strTipoAcresc
     * @return (int) Exibe "1" de retorno para sucesso ou o código do erro.
     *
     * @throws TelleviaException
	 */
    public int aCFLancarDescontoItem_SAT(String strNumItem, String strTipoAcresc, String strValorAcresc) throws TelleviaException {
		log(1, "aCFLancarDescontoItem_SAT("+strNumItem+", "+strTipoAcresc+", "+strValorAcresc+")");
		try{
			construtorSatNativo();

			// Mirrors aCFLancarAcrescimoItem_SAT step for step, but sends to the discount backend
			// call.
			satNativo.aCFLancarDescontoItem_SAT_Backend(strNumItem == null ? "" : strNumItem,
														strTipoAcresc == null ? "" : strTipoAcresc,
														strValorAcresc == null ? "" : trataParametroContabil(2, strValorAcresc));
			log(16, "aCFLancarDescontoItem_SAT(1)");
			return 1;
		} catch (TelleviaCheckedException e) {
			log(16, "aCFLancarDescontoItem_SAT("+e.getCode()+": "+e.getMessage()+")");
			if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
				throw new TelleviaException(e.getCode(), e.getMessage());
			} else
				return e.getCode();
		}
	}

    /**
	* Cancela o acréscimo no item informado.
	*
	* @param strNumItem (String)
	* 		Número do item a ter o acréscimo cancelado
	* @return (int) Exibe "1" de retorno para sucesso ou o código do erro.
	*
	* @throws TelleviaException
     */
    public int aCFCancelarAcrescimoItem_SAT(String strNumItem) throws TelleviaException {
		log(1, "aCFCancelarAcrescimoItem_SAT("+strNumItem+")");
		try{
			construtorSatNativo();

			// Only the item number is forwarded, with null sent as an empty string; this method
			// does not check that the item has a surcharge.
			satNativo.aCFCancelarAcrescimoItem_SAT_Backend(strNumItem == null ? "" : strNumItem);

			log(16, "aCFCancelarAcrescimoItem_SAT(1)");
			return 1;
		} catch (TelleviaCheckedException e) {
			log(16, "aCFCancelarAcrescimoItem_SAT("+e.getCode()+": "+e.getMessage()+")");
			if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
				throw new TelleviaException(e.getCode(), e.getMessage());
			} else
				return e.getCode();
		}
	}

    /**
     * Cancela o desconto no item informado.
     *
     * @param strNumItem (String)
     * 		Número do item a ter o desconto cancelado
     * @return (int) Exibe "1" de retorno para sucesso ou o código do erro.
     *
     * @throws TelleviaException
     */
    public int aCFCancelarDescontoItem_SAT(String strNumItem) throws TelleviaException {
		log(1, "aCFCancelarDescontoItem_SAT("+strNumItem+")");
		try{
			construtorSatNativo();

			// Same flow as the surcharge cancellation, sent to the discount backend call.
			satNativo.aCFCancelarDescontoItem_SAT_Backend(strNumItem == null ? "" : strNumItem);

			log(16, "aCFCancelarDescontoItem_SAT(1)");
			return 1;
		} catch (TelleviaCheckedException e) {
			log(16, "aCFCancelarDescontoItem_SAT("+e.getCode()+": "+e.getMessage()+")");
			if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
				throw new TelleviaException(e.getCode(), e.getMessage());
			} else
				return e.getCode();
		}
	}
}
