/*
 * Drives the steps of an NFC-e sale from a mobile app: item discounts and surcharges, totalizing,
 * carrier identification, payments, card payments and payment reversals. Each public call checks
 * iniciadoNFCe and calls construtorNFCe while it is false. Most calls then rebuild the auxiliary
 * XML through nf.GerarXmlAuxiliar and pass the arguments to one of nf's persistence methods, which
 * supplies the return code. Every method handles errors the same way, keyed on the TRATAEXCECAO
 * entry of mpConstFramework: a TelleviaException is logged and rethrown, unless that entry is
 * exactly FALSE, in which case its code is returned. fnGerarXML builds the XML for sending, sends
 * it to SAT or to the web service, and then may save the history file, advance the note number and
 * print.
 */
package br.com.tellevia.framework.mobile;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.nfce.NFCe;
import java.util.Map;

import org.kobjects.base64.Base64;

/** classe principal do framework de automação para realizar aplicações móveis
 */
public class TelleviaMobile implements PrinterManager.PrinterManagerListener {
    
	/**
	 * Configuration map read in every catch block for the TRATAEXCECAO key, so that entry has to
	 * be present before any call can fail.
	 */
	private   Map<String, String> mpConstFramework;
    
    /**
     * Printer name passed, through toString, to GerarArquivoFormatadoNF_NFCe when fnGerarXML
     * prints, so it must be set before that path runs.
     */
    private   StringBuilder nomeImpressora_Nfce;

    /**
     * NFCe object that every operation delegates to; it is used only after the iniciadoNFCe check.
     */
    private   NFCe nf;

    /**
     * Starts false; every operation calls construtorNFCe whenever this is still false.
     */
    private   boolean iniciadoNFCe = false;

    /**
     * Reset to false at the start of each fnGerarXML, so a value left from earlier does not carry
     * into that call's print decision.
     */
    private   boolean contingenciaOnline = false;

    /**
     * Only read here: printing in fnGerarXML happens only when this and contingenciaOnline are
     * both false.
     */
    private   boolean contingenciaOffline = false;
	    
    /**Lança desconto para determinado item da nota fiscal

     @param pszNumeroItem
     - Numero do item no qual sera aplicado o desconto
     @param pszTipoDesc
     - Tipo do desconto(VD - Desconto por valor ou %D - Desconto
     por %)
     @param pszValorDesconto
     - Valor do desconto

     @return Codigo de retorno da operacao; em caso de erro, com
     TRATAEXCECAO igual a FALSE, o codigo do erro
     */
    public int aCFLancarDescontoItem_NFCe(final String pszNumeroItem,
    	final String pszTipoDesc, final String pszValorDesconto) throws TelleviaException{
    	
        // Logs the call with its raw arguments at level 1 before any validation, so rejected calls
        // are traced too; outcomes are logged at level 16.
        this.log(1, "aCFLancarDescontoItem_NFCe(" + pszNumeroItem + ", " + pszTipoDesc + ", "
    			+ pszValorDesconto + ")");
                
    	try{

// Verifica se foi inicializado o objeto nf e gerado o xml     		
            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            nf.GerarXmlAuxiliar();
            // Any type containing A is rejected, so VA or %A cannot reach the shared persistence
            // method through the discount call; for example "%A" gives -99. The check runs after
            // GerarXmlAuxiliar, so the auxiliary XML is rebuilt even for rejected input.
            if (pszTipoDesc.contains("A")) {
                throw new TelleviaException(-99, "Parametro invalido ou nulo");
            }
            // Discount and surcharge share this persistence method, which tells them apart only by
            // the type string.
            final int iRetorno = nf.fnLancarDescAcresItemNFCePersistencia(
                    pszNumeroItem, pszTipoDesc, pszValorDesconto);
            this.log(16, "aCFLancarDescontoItem_NFCe(" + iRetorno + ", Desconto no item: " + pszNumeroItem + ")");
            return iRetorno;
    	}catch (final TelleviaException e) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                this.log(16, "aCFLancarDescontoItem_NFCe(" + e.getMessage() + ")");
                throw e;
            }
            this.log(16, "aCFLancarDescontoItem_NFCe(" + e.getCode() + ")");
            return e.getCode();            
    	}
    }
    
    /**Lança acrescimo no item da nota

     @param pszNumeroItem
     - Numero do item no qual sera aplicado o acrescimo
     @param pszTipoAcrescimo
     - Tipo do acrescimo(VA - Acrescimo por valor ou %A - Acrescimo
     por %)
     @param pszValorAcrescimo
     - Valor do acrescimo

     @return Codigo de retorno da operacao; em caso de erro, com
     TRATAEXCECAO igual a FALSE, o codigo do erro
     */
    public int aCFLancarAcrescimoItem_NFCe(final String pszNumeroItem,
    	final String pszTipoAcrescimo, final String pszValorAcrescimo) throws TelleviaException{
    	
        this.log(1, "aCFLancarAcrescimoItem_NFCe(" + pszNumeroItem + ", " + pszTipoAcrescimo + ", "
    			+ pszValorAcrescimo+ ")");
        
        try{
            // Unlike its sibling operations, this method goes from the initialization check
            // straight to validation without calling GerarXmlAuxiliar.
            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            // Mirror of the discount check: a type containing D, such as "VD" or "%D", is refused
            // with code -99.
            if (pszTipoAcrescimo.contains("D")) {
                throw new TelleviaException(-99, "Parametro invalido ou nulo");
            }
            final int iRetorno = nf.fnLancarDescAcresItemNFCePersistencia(
                    pszNumeroItem, pszTipoAcrescimo, pszValorAcrescimo);
            this.log(16, "aCFLancarAcrescimoItem_NFCe(" + iRetorno + ", Acrescimo no item: " + pszNumeroItem + ")");
            return iRetorno;
    	}catch (final TelleviaException e) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                this.log(16, "aCFLancarAcrescimoItem_NFCe(" + e.getMessage() + ")");
                throw e;
            }
            this.log(16, "aCFLancarAcrescimoItem_NFCe(" + e.getCode() + ")");
            return e.getCode();            
    	}
    }

    /**Totaliza a NFCe com desconto ou acrescimo

     @param pszTipoDescAcresc
     - Tipo do desconto/acrescimo no cupom(VD - Desconto por valor
     ou %D - Desconto por %)
     @param pszValorDescAcresc
     - Valor do desconto/acrescimo

     @return Codigo de retorno da operacao; em caso de erro, com
     TRATAEXCECAO igual a FALSE, o codigo do erro
     */
    public int aCFTotalizar_NFCe(final String pszTipoDescAcresc,
    	final String pszValorDescAcresc)throws TelleviaException {
    	
        this.log(1, "aCFTotalizar_NFCe(" + pszTipoDescAcresc + ", " + pszValorDescAcresc + ")");
                                    
    	try{        
            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            nf.GerarXmlAuxiliar();
            // Packed in the order type, then value; the persistence method receives them as one
            // array.
            final String valor[] = {pszTipoDescAcresc, pszValorDescAcresc};
            final int iRetorno = nf.fnTotalizarNFCePersistencia(valor);
            this.log(16, "aCFTotalizar_NFCe(" + iRetorno + ")");
            return iRetorno;
    	}catch (final TelleviaException e) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                this.log(16, "aCFTotalizar_NFCe(" + e.getMessage() + ")");
                throw e;
            }
            this.log(16, "aCFTotalizar_NFCe(" + e.getCode() + ")");
            return e.getCode();            
    	}
    }

    /**Identifica a transportadora da NFCe

     @param pszCPF_CNPJ
     - CPF ou CNPJ da transportadora
     @param pszNome
     - Nome da transportadora
     @param pszIE
     - Inscricao estadual da transportadora
     @param pszEndereco
     - Endereco da transportadora
     @param pszMunicipio
     - Municipio da transportadora
     @param pszUF
     - UF da transportadora

     @return Codigo de retorno da operacao; em caso de erro, com
     TRATAEXCECAO igual a FALSE, o codigo do erro
     */
    public int aCFIdentificarTransportadora_NFCe(final String pszCPF_CNPJ, final String pszNome,
    	final String pszIE, final String pszEndereco, final String pszMunicipio,
    	final String pszUF) throws TelleviaException{
    	
        this.log(1, "aCFIdentificarTransportadora_NFCe(" + pszCPF_CNPJ + ", " + pszNome + ", "
    			+ pszIE + ", " + pszEndereco + ", " + pszMunicipio + ", " + pszUF + ")");
                
    	try{
            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            nf.GerarXmlAuxiliar();
            // The array's position order (CPF/CNPJ, name, IE, address, municipality, UF) is the
            // only link between each argument and its field.
            final String valor[] = {pszCPF_CNPJ, pszNome, pszIE, pszEndereco, pszMunicipio, pszUF};
            final int iRetorno = nf.fnIdentificarTranspNFCePersistencia(valor);
            this.log(16, "aCFIdentificarTransportadora_NFCe(" + iRetorno + ", Transportadora identificada: "
    				+ pszNome + ")");
            return iRetorno;
    	}catch (final TelleviaException e) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                this.log(16, "aCFIdentificarTransportadora_NFCe(" + e.getMessage() + ")");
                throw e;
            }
            this.log(16, "aCFIdentificarTransportadora_NFCe(" + e.getCode() + ")");
            return e.getCode();            
    	}
    }

    /**Grava pagamentos para a NFCe

     @param pszFormaPgto
     - Forma de pagamento
     @param pszValor
     - Valor do pagamento

     @return Codigo de retorno da operacao; em caso de erro, com
     TRATAEXCECAO igual a FALSE, o codigo do erro
     */
    public int aCFEfetuarPagamento_NFCe(final String pszFormaPgto, final String pszValor)throws TelleviaException {
    	
        this.log(1, "aCFEfetuarPagamento_NFCe(" + pszFormaPgto + ", " + pszValor + ")");
                
    	try{
            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            nf.GerarXmlAuxiliar();
            // Form of payment goes first and amount second in the array handed to the persistence
            // call.
            final String valor[] = {pszFormaPgto, pszValor};
            final int iRetorno = nf.fnPagarNFCePersistencia(valor);
            this.log(16, "aCFEfetuarPagamento_NFCe(" + iRetorno + ")");
            return iRetorno;
    	}catch (final TelleviaException e) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                this.log(16, "aCFEfetuarPagamento_NFCe(" + e.getMessage() + ")");
                throw e;
            }
            this.log(16, "aCFEfetuarPagamento_NFCe(" + e.getCode() + ")");
            return e.getCode();            
    	}
    }
    
    /**Grava pagamentos feitos por cartao para a NFCe

     @param pszTipoCartao
     - Campo “tPag” define o meio de pagamento
     @param pszValorPgto
     - Campo “vPag” valor do pagamento
     @param pszTipoIntegracao
     - “tpIntegra” 0-Forma de pagamento não informada;
     1-TEF; 2-POS;
     @param pszCNPJCred
     - Campo “CNPJ” CNPJ do provedor;
     @param pszCodBandeira
     - Campo “tBand” Bandeira da operadora de cartão de crédito;
     @param pszAutorizacao
     - Campo código da autorização da operação em caso de TEF
     @param pszUsoFuturo
     - Uso futuro

     @return Codigo de retorno da operacao; em caso de erro, com
     TRATAEXCECAO igual a FALSE, o codigo do erro
     */
    public int aCFEfetuarPagamentoCartao_NFCe(final String pszTipoCartao,
    	final String pszValorPgto, final String pszTipoIntegracao,
    	final String pszCNPJCred, final String pszCodBandeira,
    	final String pszAutorizacao, final String pszUsoFuturo) throws TelleviaException{
    	
        this.log(1, "aCFEfetuarPagamentoCartao_NFCe(" +pszTipoCartao  + ", " + pszValorPgto + ", "
    			+ pszTipoIntegracao + ", " + pszCNPJCred +", " + pszCodBandeira + ", "
    			+ pszAutorizacao + ", " + pszUsoFuturo + ")");
                
    	try{
            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            nf.GerarXmlAuxiliar();
            // Only six values are passed; pszUsoFuturo is logged but never forwarded.
            final String valor[] = {pszTipoCartao, pszValorPgto, pszTipoIntegracao,
    			pszCNPJCred, pszCodBandeira, pszAutorizacao};
            final int iRetorno = nf.fnPagarCartaoNFCePersistencia(valor);
            this.log(16, "aCFEfetuarPagamentoCartao_NFCe(" + iRetorno + ")");
            return iRetorno;
    	}catch (final TelleviaException e) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                this.log(16, "aCFEfetuarPagamentoCartao_NFCe(" + e.getMessage() + ")");
                throw e;
            }
            this.log(16, "aCFEfetuarPagamentoCartao_NFCe(" + e.getCode() + ")");
            return e.getCode();            
    	}
    }

    /**Realiza o estorno de pagamentos para a NFCe

     @param pszFormaPgtoEstornado
     - Forma de pagamento estornado
     @param pszFormaPgtoEfetivado
     - Forma de pagamento efetivado
     @param pszValor
     - Valor do estorno

     @return Codigo de retorno da operacao; em caso de erro, com
     TRATAEXCECAO igual a FALSE, o codigo do erro
     */
    public int aCFEstornarPagamento_NFCe(final String pszFormaPgtoEstornado,
    	final String pszFormaPgtoEfetivado, final String pszValor) throws TelleviaException{
    	
        this.log(1, "aCFEstornarPagamento_NFCe(" + pszFormaPgtoEstornado + ", " + pszFormaPgtoEfetivado
    			+ ", " + pszValor + ")");
                
    	try{
            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            nf.GerarXmlAuxiliar();
            // The two forms of payment and the amount are passed as separate arguments, not packed
            // into an array.
            final int iRetorno = nf.fnEstornarPagamentoNFCePersistencia(pszFormaPgtoEstornado,
    			pszFormaPgtoEfetivado, pszValor);
            this.log(16, "aCFEstornarPagamento_NFCe(" + iRetorno + ", Estorno do pagamento: " + pszFormaPgtoEstornado + ")");
            return iRetorno;
    	}catch (final TelleviaException e) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                this.log(16, "aCFEstornarPagamento_NFCe(" + e.getMessage() + ")");
                throw e;
            }
            this.log(16, "aCFEstornarPagamento_NFCe(" + e.getCode() + ")");
            return e.getCode();            
    	}
    }

    /**
     * Emits the current note with the given emission type, sending it to SAT when HabilitarSAT is
     * 1 and otherwise to the web service, then runs the optional history, numbering and printing
     * steps. It returns a status code, or an error code when TRATAEXCECAO is FALSE.
     */
    private int fnGerarXML(final int iTipoEmissao) throws TelleviaException{
    	
        this.log(1, "fnGerarXML(" + iTipoEmissao + ")");
        // Starts at -1; if printing is skipped because of contingency it stays -1, and the status
        // then comes from fnTrataRetornoNFCe below.
        int iRetorno = -1;
    	
        try{
            if (!this.iniciadoNFCe) {
                this.construtorNFCe();
            }
            // Empty buffer handed to the print formatter further down.
            final StringBuffer bufferenvio = new StringBuffer();
            this.contingenciaOnline = false;
            // Single-slot array passed to the web service send together with the XML.
            final String[] xmlResp = new String[1];
            // Gera o xml da nfce para envio
            final String xmlEnvio = nf.fnGerarXMLEnvio(iTipoEmissao);
            
            this.log(16, "XML gerado [ " + xmlEnvio + " ]");
            
            // The SAT branch returns early, so the web service send, history file, numbering and
            // printing never run for it.
            final String pszHabilitarSAT = Utils.pesquisarValor("CONFIGURACAO\\HabilitarSAT",1);
            if (pszHabilitarSAT.equals("1")) {
                
                this.log(16, "HabilitarSAT [ 1 ]");
                
                final int iRetorno1 = this.envioSATDadosXMLAuxiliar(xmlEnvio, 1, false);
                // -51 from the SAT send is turned into an out-of-paper exception; any other SAT
                // code is returned unchanged.
                if (iRetorno1 == -51) {
                    throw new TelleviaException(iRetorno1,
                         "Erro encontrado: Erro na impressao do CFe. Impressora sem papel");
                }
                return iRetorno1;
            }
            // The value from fnRetornarDescarteSubstituicao goes to the web service send along
            // with the XML.
            final String strAux = nf.fnRetornarDescarteSubstituicao();
            // Envio do xml para o webservice
            final String[] strXmlResp = this.envioWSDadosXMLAuxiliar(xmlEnvio, strAux, xmlResp, true, true);
            
            // With HistoricoXML set to 1, the Base64 document in the DocXMLBase64 tag of the first
            // response element is decoded and saved as "<DocChaAcesso>.xml"; for example, access
            // key K produces K.xml.
            final String pszHistoricoXML = Utils.pesquisarValor("CONFIGURACAO\\HistoricoXML",1);
            if (pszHistoricoXML.trim().equals("1")) {
                
                this.log(16, "HistoricoXML [ 1 ]");
                
                if (strXmlResp != null) {
                    final String pszXMLBase64 = Utils.fnRetornarValorTagXML(strXmlResp[0].trim(),
			                       "DocXMLBase64");
                    // An empty DocXMLBase64 tag skips saving, so no file is written without
                    // content.
                    if (!pszXMLBase64.trim().isEmpty()) {
                        final byte[] bXMLConvertido = Base64.decode(pszXMLBase64);
                        // Decoded with the platform default charset, because no charset is given
                        // to the String constructor.
                        final String pszXMLUTF = new String(bXMLConvertido);
                        final String pszChaveAcesso = Utils.fnRetornarValorTagXML(strXmlResp[0].trim(),
    					"DocChaAcesso");
                        
                        this.log(16, "Resposta do webservice OK, gravando arquivo [ " + pszChaveAcesso + ".xml ]");
                        
                        Utils.fnGravarLocalArquivo(pszXMLUTF, pszChaveAcesso, ".xml", "", 1);
                    }
                }
            }
            
            final String pszNumeracaoAuto = Utils.pesquisarValor("CONFIGURACAO\\NumeracaoAutomatica",1);
            // With NumeracaoAutomatica set to 1, the stored nNF is read, incremented and written
            // back, so "41" becomes 42. A non-numeric nNF makes Integer.valueOf throw
            // NumberFormatException, which the TelleviaException catch does not handle.
            if (pszNumeracaoAuto.equals("1")) {
                
                this.log(16, "Numeracao automatica [ 1 ]");
                
                final String nnf = Utils.pesquisarValor("IDE\\nNF",1);
                final int nnfIncrementado = Integer.valueOf(nnf) + 1;
                NFCe.RegAlterarValor("IDE\\nNF", String.valueOf(nnfIncrementado),1);
                
                this.log(16, "Numero da proxima nota [ " + nnfIncrementado + " ]");
                }
                        
            // Printing runs only outside contingency; here iRetorno takes the formatter's result
            // in place of the initial -1.
            if (!this.contingenciaOffline && !this.contingenciaOnline) {
                iRetorno = this.GerarArquivoFormatadoNF_NFCe("EnvioWS.xml", strXmlResp[0],
                    48, 1, bufferenvio, nomeImpressora_Nfce.toString(),"");
            }
                // Both a print result of 1 and the -1 left by a skipped print are replaced by the
                // status that fnTrataRetornoNFCe derives from the shared Utils.retWS[9]. Any other
                // print code is returned as is.
                if (iRetorno == 1 || iRetorno == -1) {
    			iRetorno = NFCe.fnTrataRetornoNFCe(Utils.retWS[9]);
    			}
                this.log(16, "fnGerarXML(" + iRetorno + ")");
                return iRetorno;
        }catch (final TelleviaException e) {
                if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                    this.log(16, "fnGerarXML(" + e.getMessage() + ")");
                    throw e;
    			}
                this.log(16, "fnGerarXML(" + e.getCode() + ")");
                return e.getCode();            
        }
    }   
    
}
