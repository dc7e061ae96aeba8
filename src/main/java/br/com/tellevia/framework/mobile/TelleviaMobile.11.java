/*
 * Sends NFC-e documents to the web service and closes the current coupon. It covers offline
 * contingency documents and their cancellations, sent in batches or one at a time, plus
 * caller-supplied XML, pending-file counts and promotional messages. Every public method follows
 * the same path: it calls construtorNFCe when iniciadoNFCe is false, runs nf.GerarXmlAuxiliar,
 * works through nf, Utils and envioWSDadosXMLAuxiliar, and logs entry at level 1 and exit at level
 * 16. The contingency senders set nf.bEnvioContingenciaOffline and the send type "CTG" before
 * sending, and restore both on the normal path. Errors travel as TelleviaException, and the
 * TRATAEXCECAO setting decides whether they are rethrown or returned as a code.
 */
package br.com.tellevia.framework.mobile;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.nfce.NFCe;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * Classe principal do Framework Mobile.
 *
 * @see PrinterManager
 **/
public class TelleviaMobile implements PrinterManager.PrinterManagerListener {

    /**
     * Shared NFCe worker used by every method; each public method calls construtorNFCe before
     * touching it whenever iniciadoNFCe is false, so that check must stay ahead of any use.
     */
    private NFCe nf;
    /**
     * Environment type kept as text and parsed with Integer.valueOf each time a contingency answer
     * is checked; it must hold digits only, because the NumberFormatException otherwise raised is
     * not caught by the TelleviaException handlers.
     */
    private StringBuilder tipoAmbiente_Nfce;

    /**
     * Lazy-start guard tested at the top of every public method; while it is false, construtorNFCe
     * runs before the method does anything else.
     */
    private boolean iniciadoNFCe = false;
    /**
     * Framework settings, of which only the TRATAEXCECAO key is read here; the key must be
     * present, since a null from get would fail inside the catch blocks.
     */
    private Map<String, String> mpConstFramework;

    /**
     * Realiza o envio dos arquivos de contingência criados no off-line para o WebService.
     * @param iQtdDocsContingencia Quantidade de documentos a enviar; 0 envia todos
     * @return 1
     * @throws TelleviaException
     *
     */
    public int tEnviarContingenciaOffline_NFCe(int iQtdDocsContingencia) {
        // Entry is logged at level 1 with the requested count, and every exit below logs at level
        // 16.
        log(1,"tEnviarContingenciaOffline_NFCe("+iQtdDocsContingencia+")");
        String pszNomeCTGPARAM;
        String pszParametro;
        String pszEnvioXML;
        String pszEmitCNPJ;
        int iRetorno = -1;
        StringBuffer pszRetornoErroNF;
        int iContadorNotasNaoEnviadas;
        int tipoAmb;
        try
        {
            if(!iniciadoNFCe){ construtorNFCe(); }

            // The flag and the "CTG" send type stay set for the whole batch; they are reset after
            // the loop only on the normal path, and the catch block does not repeat the reset.
            nf.bEnvioContingenciaOffline = true;
            setTipoEnvio("CTG");
            nf.GerarXmlAuxiliar();
            // procuraDescripto returns two parallel arrays: index 0 holds the decoded file
            // contents and index 1 the matching file names, so position i in both describes the
            // same document.
            ArrayList<String[]>resp = nf.procuraDescripto(iQtdDocsContingencia, ".ctg");
            if(iQtdDocsContingencia == 0)
            {
                // A count of 0 means send everything found; with three .ctg files the count
                // becomes 3 and the loop runs three times.
                iQtdDocsContingencia = resp.get(0).length;
            }
            // Code 0 marks that there was nothing to send, either because the search came back
            // empty or because the count is still zero.
            if(iQtdDocsContingencia==0 || resp.get(0).length==0)
            {
                throw new TelleviaException(0, "Nao existem arquivo a serem enviados");
            }
            String[]pszArquivosLidos = resp.get(0);
            String[] pszNomesArquivos = resp.get(1);
            iContadorNotasNaoEnviadas = 0;
            pszRetornoErroNF = new StringBuffer();

            for (int i = 0; i < iQtdDocsContingencia; i++)
            {
                String[]pszNomeXML = new String[1];
                pszNomeXML[0] = pszNomesArquivos[i];
                String[]pszRetornoWS = new String[1];
                // Each document may have a companion file with the same name and the .ctgParam
                // extension, so nota.ctg pairs with nota.ctgParam.
                pszNomeCTGPARAM = pszNomeXML[0].replace(".ctg",".ctgParam");
                byte[] bParametroCriptografado =  Utils.lerArquivoBytes(pszNomeCTGPARAM);
                pszParametro = "";
                // If lerArquivoBytes yields null, the document is sent with an empty parameter
                // string; otherwise the bytes are decrypted with the EMIT\CNPJ setting as the key
                // and then trimmed.
                if(bParametroCriptografado != null)
                {
                    pszEmitCNPJ = Utils.pesquisarValor("EMIT\\CNPJ", 1);
                    pszParametro = NFCe.fnDescriptografarContOff(bParametroCriptografado, pszEmitCNPJ);
                    pszParametro = pszParametro.trim();
                }
                pszEnvioXML = pszArquivosLidos[i].trim();
                // The answer lands in pszRetornoWS[0]; the returned array is ignored here because
                // fnVerificarRetornoContingencia judges the result below.
                envioWSDadosXMLAuxiliar(pszEnvioXML, pszParametro, pszRetornoWS, true, false);
                // Files whose name contains "Descarte" are still sent, but they are then deleted
                // locally and counted as success without any look at the answer.
                if(pszNomeXML[0].contains("Descarte"))
                {
                    NFCe.fnApagarLocalArquivo(pszNomeXML[0]);
                    iRetorno = 1;
                }
                else
                {
                    tipoAmb = Integer.valueOf(tipoAmbiente_Nfce.toString());
                    // Results 1 and 3 both count as sent. Any other value is logged, increments
                    // the failure counter and lets the loop go on, so one rejected file never
                    // stops the rest of the batch.
                    iRetorno = nf.fnVerificarRetornoContingencia(1, tipoAmb, pszRetornoWS, pszNomeXML, pszRetornoErroNF);
                    if(iRetorno != 1 && iRetorno != 3)
                    {
                        log(16,"### Arquivo com erro = " + pszNomeXML[0] + " ###");
                        iContadorNotasNaoEnviadas++;
                    }
                }
            }

            setTipoEnvio(null);
            nf.bEnvioContingenciaOffline = false;
            // Failures are reported only after every file was tried. The exception carries
            // iRetorno from the last file processed: with two files where the first fails and the
            // second returns 1, the code is 1 and the message reads "1 nota(s)…" followed by the
            // collected error text.
            if(iContadorNotasNaoEnviadas >0)
            {
                log(16,"### Quantidade de arquivos com erro = " + iContadorNotasNaoEnviadas + " ###");
                throw new TelleviaException(iRetorno, iContadorNotasNaoEnviadas + " nota(s) nao enviada(s), recusada(s) pelo WebService\n" + pszRetornoErroNF.toString());
            }
            else
            {
                log(16,"tEnviarContingenciaOffline_NFCe("+iRetorno+")");
                return iRetorno;
            }
        }
        catch (TelleviaException e)
        {
            // Any TRATAEXCECAO value other than FALSE rethrows the exception unchanged. FALSE logs
            // the code and returns it as the method result, so callers must handle both styles
            // depending on configuration.
            if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
            {
                log(16,"tEnviarContingenciaOffline_NFCe("+e.getMessage()+")");
                throw e;
            }
            else
            {
                log(16,"tEnviarContingenciaOffline_NFCe("+e.getCode()+")");
                return e.getCode();
            }
        }

    }

    /**
     * Realiza o envio dos arquivos de contingência unitário criados no off-line para o WebService.
     * @param pszCNPJEmit CNPJ do Emitente
     * @param pszSerie Serie do ECF
     * @param psznNF Numero da nota fiscal
     * @param pszProtocolo Protocolo de envio
     * @param pszChaveAcesso Chave da nota em 44 dígitos
     * @param pszSitCodigo Situação da nota
     * @return 1 Sucesso ou -1 Erro durante o procedimento
     */
    public int tEnvioUnitContingenciaOffLine_NFCe(char[] pszCNPJEmit, char[] pszSerie, char[] psznNF,
    		char[] pszProtocolo,char[] pszChaveAcesso,char[] pszSitCodigo){
        // The output buffers are not logged on entry because they only receive values later.
        log(1,"tEnvioUnitContingenciaOffLine_NFCe( , , , , , , )");
        String pszNomeCTGPARAM;
        String pszParametro;
        String pszEnvioXML;
        String pszEmitCNPJ;
        int iRetorno;
        String[] xmlRetorno;
        try
        {
            if(!iniciadoNFCe){ construtorNFCe(); }

            nf.bEnvioContingenciaOffline = true;
            setTipoEnvio("CTG");
            nf.GerarXmlAuxiliar();
            String[]xmlResp = new String[1];
            // Called without a count, procuraDescripto picks one pending .ctg document and returns
            // its content at index 0 and its file name at index 1.
            String[] retorno = nf.procuraDescripto(".ctg");

            // The companion parameter file is located and decrypted exactly as in the batch
            // sender.
            pszNomeCTGPARAM = retorno[1].replace(".ctg",".ctgParam");
            byte[] bParametroCriptografado =  Utils.lerArquivoBytes(pszNomeCTGPARAM);
            pszParametro = "";
            if(bParametroCriptografado != null)
            {
                pszEmitCNPJ = Utils.pesquisarValor("EMIT\\CNPJ", 1);
                pszParametro = NFCe.fnDescriptografarContOff(bParametroCriptografado, pszEmitCNPJ);
                pszParametro = pszParametro.trim();
            }

            pszEnvioXML = retorno[0].trim();
            // Unlike the batch loop, this method uses the returned array. A null first entry means
            // no answer came back and becomes code -1, after the shared flag and send type are
            // reset.
            xmlRetorno = envioWSDadosXMLAuxiliar(pszEnvioXML, pszParametro, xmlResp, true, false);
            int iTipoAmbiente = Integer.valueOf(tipoAmbiente_Nfce.toString());
            if(xmlRetorno[0]==null)
            {
                setTipoEnvio(null);
                nf.bEnvioContingenciaOffline = false;
                throw new TelleviaException(-1, "Erro encontrado na execução do método");
            }
            else
            {
                // The answer XML is split into the six caller buffers. Only when that returns 1 is
                // the answer checked against the sent document and its file name, and that check's
                // result becomes the return value.
                iRetorno = nf.fnSepararInfoContingenciaUnit(xmlRetorno[0], pszCNPJEmit, pszSerie, psznNF, pszProtocolo, pszChaveAcesso, pszSitCodigo);
                if(iRetorno == 1)
                {
                    iRetorno = nf.fnVerificarRetornoContingencia(retorno[0], xmlRetorno[0], retorno[1], iTipoAmbiente);
                }
            }
            setTipoEnvio(null);
            nf.bEnvioContingenciaOffline = false;
        }
        catch (TelleviaException e)
        {
            // For any code other than 0, the buffers are refilled from the stored document instead
            // of from an answer. The access-key buffer is then overwritten with the file name up
            // to its first dot, so a file "X.ctg" puts "X" there.
            if(e.getCode() != 0)
            {
                String[] pszRetorno = nf.procuraDescripto(".ctg");
                nf.fnSepararInfoContingenciaUnit(pszRetorno[0], pszCNPJEmit, pszSerie, psznNF, pszProtocolo, pszChaveAcesso, pszSitCodigo);
                Utils.fnStringToChar(pszRetorno[1].split("\\.")[0], pszChaveAcesso);
            }
            // Code -52 is reported as -1. When rethrowing, a new exception with code -1 and the
            // same message replaces it, so callers never see -52 from this method.
            if(e.getCode() == -52)
            {
                iRetorno = -1;
            }
            else
            {
                iRetorno = e.getCode();
            }
            if(mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
            {
                log(16,"tEnvioUnitContingenciaOffLine_NFCe("+iRetorno+")");
                return iRetorno;
            }
            else
            {
                log(16,"tEnvioUnitContingenciaOffLine_NFCe("+e.getMessage()+")");
                if(e.getCode() == -52)
                {
                	throw new TelleviaException(iRetorno,e.getMessage() );
                }
                throw e;
            }
        }
        // On the normal path the exit log shows the result followed by all six buffers as text.
        log(16,"tEnvioUnitContingenciaOffLine_NFCe("+iRetorno+", "+Utils.fnCharToString(pszCNPJEmit)+", "+Utils.fnCharToString(pszSerie)+", "+Utils.fnCharToString(psznNF)+", "+
                                                  Utils.fnCharToString(pszProtocolo)+", "+Utils.fnCharToString(pszChaveAcesso)+", "+Utils.fnCharToString(pszSitCodigo)+")");
        return iRetorno;
    }

    /**
     * Realiza o envio dos arquivos de cancelamento de contingência unitário criados no off-line para o WebService.
     * @param pszCNPJEmit CNPJ do Emitente
     * @param pszSerie Serie do ECF
     * @param psznNF Numero da nota fiscal
     * @param pszProtocolo Protocolo de envio
     * @param pszChaveAcesso Chave da nota em 44 dígitos
     * @param pszSitCodigo Situação da nota
     * @return 1 Sucesso ou -1 Erro durante o procedimento
     */
    public int tEnvioUnitContingenciaCancOffLine_NFCe(char[] pszCNPJEmit, char[] pszSerie, char[] psznNF,
                                                      char[] pszProtocolo,char[] pszChaveAcesso,char[] pszSitCodigo){
        // Same flow as the unit contingency send, but applied to cancellation files.
        log(1,"tEnvioUnitContingenciaCancOffLine_NFCe( , , , , , , )");
        int iRetorno;
        String[] xmlRetorno;
        try
        {
            if(!iniciadoNFCe){ construtorNFCe(); }

            nf.bEnvioContingenciaOffline = true;
            setTipoEnvio("CTG");
            nf.GerarXmlAuxiliar();
            // Pending cancellations use the .ctgCanc extension and have no companion parameter
            // file, so they are sent with an empty parameter string.
            String []retorno = nf.procuraDescripto(".ctgCanc");
            String[]xmlResp = new String[1];

            xmlRetorno = envioWSDadosXMLAuxiliar(retorno[0].trim(), "", xmlResp, true, false);

            int tipoAmb = Integer.valueOf(tipoAmbiente_Nfce.toString());
            if(xmlRetorno[0]==null){
                setTipoEnvio(null);
                nf.bEnvioContingenciaOffline = false;
                throw new TelleviaException(-1, "Erro encontrado na execução do método");
            }else{
                // The answer is split into the caller buffers, then checked against the stored
                // cancellation document and its file name.
                iRetorno = nf.fnSepararInfoContingenciaUnit(xmlRetorno[0], pszCNPJEmit, pszSerie, psznNF, pszProtocolo, pszChaveAcesso, pszSitCodigo);
                if(iRetorno == 1){
                    iRetorno = nf.fnVerificarRetornoContingencia(retorno[0], xmlRetorno[0], retorno[1], tipoAmb);
                }
            }
            setTipoEnvio(null);
            nf.bEnvioContingenciaOffline = false;
        }
        catch (TelleviaException e)
        {
            // Error handling mirrors the unit contingency send: outputs are refilled from the
            // pending .ctgCanc file, and -52 is reported as -1.
            if(e.getCode() != 0)
            {
                String[] pszRetorno = nf.procuraDescripto(".ctgCanc");
                nf.fnSepararInfoContingenciaUnit(pszRetorno[0], pszCNPJEmit, pszSerie, psznNF, pszProtocolo, pszChaveAcesso, pszSitCodigo);
                Utils.fnStringToChar(pszRetorno[1].split("\\.")[0], pszChaveAcesso);
            }
            if(e.getCode() == -52)
            {
                iRetorno = -1;
            }
            else
            {
                iRetorno = e.getCode();
            }
            if(mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
            {
                log(16,"tEnvioUnitContingenciaCancOffLine_NFCe("+iRetorno+")");
                return iRetorno;
            }
            else
            {
                log(16,"tEnvioUnitContingenciaCancOffLine_NFCe("+e.getMessage()+")");
                if(e.getCode() == -52)
                {
                        throw new TelleviaException(iRetorno,e.getMessage() );
                }
                throw e;
            }
        }
        log(16,"tEnvioUnitContingenciaCancOffLine_NFCe("+iRetorno+","+Utils.fnCharToString(pszCNPJEmit)+", "+Utils.fnCharToString(pszSerie)+", "+Utils.fnCharToString(psznNF)+", "+
                                                  Utils.fnCharToString(pszProtocolo)+", "+Utils.fnCharToString(pszChaveAcesso)+", "+Utils.fnCharToString(pszSitCodigo)+")");
        return iRetorno;
    }

    /**
     * Realiza o envio dos arquivos de cancelamento de contingência criados no off-line para o WebService.
     * @param iQtdDocsContingencia Quantidade de documentos a enviar; 0 envia todos
     * @return 1
     * @throws TelleviaException
     *
     */
    public int tEnviarContingenciaCancOffline_NFCe(int iQtdDocsContingencia){
        // Batch counterpart for cancellations, with the same meaning of a zero count.
        log(1,"tEnviarContingenciaCancOffline_NFCe("+iQtdDocsContingencia+")");
        String pszEnvioXML;
        int iRetorno = -1;
        int i;
        StringBuffer pszRetornoErroNF;
        int iContadorNotasNaoEnviadas;
        String pszDataHoraXML ;
        String pszDataHoraAtual;
        int tipoAmb;

        try
        {
            if(!iniciadoNFCe){ construtorNFCe(); }

            nf.bEnvioContingenciaOffline = true;
            setTipoEnvio("CTG");
            nf.GerarXmlAuxiliar();
            // The result has the same two parallel arrays of contents and file names as the .ctg
            // batch, searched by the .ctgCanc extension instead.
            ArrayList<String[]>resp = nf.procuraDescripto(iQtdDocsContingencia, ".ctgCanc");
            if(iQtdDocsContingencia==0){
                iQtdDocsContingencia = resp.get(0).length;
            }
            if(iQtdDocsContingencia==0 || resp.get(0).length==0){
                throw new TelleviaException(0, "Nao existem arquivo a serem enviados");
            }

            String[]pszArquivosLidos = resp.get(0);
            String[] pszNomesArquivos = resp.get(1);
            iContadorNotasNaoEnviadas = 0;
            pszRetornoErroNF = new StringBuffer();

            for (i = 0; i < iQtdDocsContingencia; i++)
            {
                String[]pszNomeXML = new String[1];
                pszNomeXML[0] = pszNomesArquivos[i];
                String[]pszRetornoWS = new String[1];

                pszEnvioXML = pszArquivosLidos[i];

                // Atualiza DataHora do xml
                pszDataHoraXML = Utils.fnRetornarValorTagXML(pszEnvioXML, "EveDh");
                // The EveDh value found in the stored document is replaced textually with the
                // current time. In SimpleDateFormat the Z letters write the offset without a
                // colon, such as -0300, however many are repeated. String.replace swaps every
                // occurrence of the old text.
                SimpleDateFormat sdfData = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
                pszDataHoraAtual = sdfData.format(new Date());
                pszEnvioXML = pszEnvioXML.replace(pszDataHoraXML, pszDataHoraAtual).trim();

                // The answer is checked below through pszRetornoWS rather than through the
                // returned array.
                envioWSDadosXMLAuxiliar(pszEnvioXML, "", pszRetornoWS, true, false);

                tipoAmb = Integer.valueOf(tipoAmbiente_Nfce.toString());
                iRetorno = nf.fnVerificarRetornoContingencia(1, tipoAmb, pszRetornoWS, pszNomeXML, pszRetornoErroNF);
                // Only 1 counts as success here, whereas the .ctg batch also accepts 3.
                if(iRetorno != 1)
                {
                    log(16,"### Arquivo com erro = " + pszNomeXML[0] + " ###");
                    iContadorNotasNaoEnviadas++;
                }
            }
            setTipoEnvio(null);
            nf.bEnvioContingenciaOffline = false;
            // A failed file is reported only after the whole batch, with the last file's result as
            // the exception code; on success the method returns that same last result.
            if(iContadorNotasNaoEnviadas >0)
            {
                log(16,"### Quantidade de arquivos com erro = " + iContadorNotasNaoEnviadas + " ###");
                throw new TelleviaException(iRetorno, iContadorNotasNaoEnviadas + " nota(s) nao enviada(s), recusada(s) pelo WebService\n" + pszRetornoErroNF);
            }
            else
            {
                log(16,"tEnviarContingenciaCancOffline_NFCe("+iRetorno+")");
            }
            return iRetorno;
        }
        catch (TelleviaException e)
        {
            // Same TRATAEXCECAO handling as the other senders.
            if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
            {
                log(16,"tEnviarContingenciaCancOffline_NFCe("+e.getMessage()+")");
                throw e;
            }
            else
            {
                log(16,"tEnviarContingenciaCancOffline_NFCe("+e.getCode()+")");
                return e.getCode();
            }
        }
    }

    /**
     * Envia ao WebService o XML informado em pszDocumentos,
     * que pode conter o caminho ou o conteúdo do XML.
     *
     * @param pszDocumentos - PathXML_Envio
     * @param pszParametros - PathParam
     * @param iQtdeDoc QtdeDoEnvio
     * @param iTipoRetorno TipoRetorno: 1 devolve em pszRetorno, 2 grava em documentosRetorno.xml
     * @param pszRetorno Retorno
     * @return Retorna 1 indicando sucesso do retorno
     * se não um codigo de erro de acordo com a tabela de erros.
     */
    public int tEnviar_NFCe(String pszDocumentos, String pszParametros, int iQtdeDoc, int iTipoRetorno, char[] pszRetorno)
    {
        // Entry is logged with the document and parameters as received, whether they are paths or
        // XML text.
        log(1,"tEnviar_NFCe("+pszDocumentos+", "+pszParametros+", "+iQtdeDoc+", "+ iTipoRetorno+", )");
        String pszEnvioXML;
        String pszParametrosXML;
        String[]xmlResp = new String[1];
        int iRetorno;
        char[] charRetorno;
        try
        {
            if(!iniciadoNFCe){ construtorNFCe(); }

            nf.GerarXmlAuxiliar();

            //verifica se trata de string xml ou caminho
            if(pszDocumentos.contains("><"))
            {
                // A value containing "><" is taken as XML content and wins even if it also
                // contains "/". A value with "/" but no "><" is read as a path through
                // fnVerificarPathArquivoXML. Anything else, including an empty string, is rejected
                // with -99 before any send.
                pszEnvioXML = pszDocumentos;
            }
            else if(pszDocumentos.contains("/"))
            {
                pszEnvioXML = NFCe.fnVerificarPathArquivoXML(pszDocumentos, 1);
            }
            else
            {
                throw new TelleviaException(-99, "pszDocumentos esta vazia, nao foi possivel realizar o envio");
            }
            if(pszParametros.contains("><"))
            {
                // Parameters use the same test, but a value matching neither form becomes an empty
                // string instead of an error.
                pszParametrosXML = pszParametros;
            }
            else if(pszParametros.contains("/"))
            {
                pszParametrosXML = NFCe.fnVerificarPathArquivoXML(pszParametros, 1);
            }
            else
            {
                pszParametrosXML = "";
            }
            // This call passes the two flags in the opposite order from the contingency senders
            // (false, true); the answer arrives in xmlResp[0].
            envioWSDadosXMLAuxiliar(pszEnvioXML, pszParametrosXML, xmlResp, false, true);
            // iTipoRetorno is checked only after the send, so a value other than 1 or 2 still
            // sends the document and then fails with -99.
            if(iTipoRetorno == 1)
            {
                // Mode 1 copies the trimmed answer into the caller's buffer through
                // Utils.fnCharToChar.
                charRetorno = xmlResp[0].trim().toCharArray();
                Utils.fnCharToChar(charRetorno, pszRetorno);
                iRetorno = 1;
            }
            else if(iTipoRetorno == 2)
            {
                // Mode 2 writes the trimmed answer to documentosRetorno.xml through
                // gravarArquivoTXTXml and leaves pszRetorno untouched.
                nf.gravarArquivoTXTXml(xmlResp[0].trim(), "documentosRetorno.xml", true);
                iRetorno = 1;
            }
            else
            {
                throw new TelleviaException(-99, "iTipoRetorno com valor errado, apenas 1 ou 2");
            }
        }
        catch (TelleviaException e)
        {
            // Same TRATAEXCECAO handling: any value other than FALSE rethrows, FALSE returns the
            // code.
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
            {
                log(16,"tEnviar_NFCe("+e.getMessage()+")");
                throw e;
            } else
            {
                log(16,"tEnviar_NFCe("+e.getCode()+")");
                return e.getCode();
            }
        }
        // The exit log prints pszRetorno even in mode 2, where nothing was copied into it.
        log(16, "tEnviar_NFCe("+ iRetorno + ", Retorno: " + Utils.fnCharToString(pszRetorno) + ")");
        return iRetorno;
    }

    /**
     * Retorna o número de documentos de contingência encontrados.
     * @return QtdDocsContingencia
     * @throws TelleviaException
     *
     */
    public int rNumDocsContingencia_NFCe()
    {
        log(1, "rNumDocsContingencia_NFCe()");
        int qtdArquivos;
        try
        {
            if(!iniciadoNFCe){ construtorNFCe(); }

            nf.GerarXmlAuxiliar();
            ArrayList<byte[]> xmlLidos = new ArrayList<byte[]>();

            // The count is the number of .ctg files read into memory by lerArquivosMesmaExt, so no
            // files yields 0.
            NFCe.lerArquivosMesmaExt(".ctg", xmlLidos);
            qtdArquivos = xmlLidos.size();
        } catch (TelleviaException e)
        {
            // With TRATAEXCECAO FALSE this returns -1 rather than the exception's own code, unlike
            // the sending methods.
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
            {
                log(16, "rNumDocsContingencia_NFCe("+e.getMessage()+")");
                throw e;
            } else
            {
                log(16, "rNumDocsContingencia_NFCe(-1)");
                return -1;
            }

        }
        log(16, "rNumDocsContingencia_NFCe("+qtdArquivos+")");
        return qtdArquivos;
    }

    /**
     * Retorna o número de documentos de contingência de cancelamento encontrados.
     * @return QtdDocsContingenciaCanc
     * @throws TelleviaException
     *
     */
    public int rNumDocsContingenciaCanc_NFCe()
    {
        log(1, "rNumDocsContingenciaCanc_NFCe()");
        int qtdArquivos;
        try
        {
            if(!iniciadoNFCe){ construtorNFCe(); }

            nf.GerarXmlAuxiliar();
            ArrayList<byte[]> xmlLidos = new ArrayList<byte[]>();
            // Same counting as rNumDocsContingencia_NFCe, using the .ctgCanc extension.
            NFCe.lerArquivosMesmaExt(".ctgCanc", xmlLidos);
            qtdArquivos = xmlLidos.size();
        }catch (TelleviaException e) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
            {
                log(16, "rNumDocsContingenciaCanc_NFCe("+e.getMessage()+")");
                throw e;
            } else
            {
                // Error return is -1 here too; the log label is spelled without the trailing "e".
                log(16, "rNumDocsContingenciaCanc_NFC(-1)");
                return -1;
            }

        }
        log(16, "rNumDocsContingenciaCanc_NFC("+qtdArquivos+")");
        return qtdArquivos;
    }

    /************************** Métodos relacionados à NFC-e **************************/

    /**
     * Define a mensagem do contribuinte e a mensagem promocional da NFC-e.
     *
     * @param pszMsgContribuinte - MensagemContribuinte ex.: "Funcionario: Fulano"
     * @param pszMsgPromocional - MsgPromocional ex.: "Mensagem Promocional"
     * @return retorno da gravação das mensagens ou o código de erro
     * @throws TelleviaException
     *
     */
    public int aCFMsgPromocional_NFCe(String pszMsgContribuinte, String pszMsgPromocional) throws TelleviaException
    {
        log(1, "aCFMsgPromocional_NFCe("+pszMsgContribuinte+", "+pszMsgPromocional+")");
        int iRetorno;
        try
        {
            if(!iniciadoNFCe)
            {
                construtorNFCe();
            }
            nf.GerarXmlAuxiliar();
            // fnMensagemPromocional's result is passed through unchanged; both texts go to it in
            // contributor-then-promotional order.
            iRetorno = nf.fnMensagemPromocional(pszMsgContribuinte, pszMsgPromocional);
        } catch (TelleviaException e)
        {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
            {
                log(16, "aCFMsgPromocional_NFCe("+e.getMessage()+")");
                throw e;
            } else
            {
                log(16, "aCFMsgPromocional_NFCe("+e.getCode()+")");
                return e.getCode();
            }
        }
        log(16, "aCFMsgPromocional_NFCe("+iRetorno+")");
        return iRetorno;
    }

    /**
     * Fecha o cupom atual e o envia ao WebService
     *
     * @param pszInfoAdic InfoAdicionais
     * @return Sucesso 1 ou o código de erro
     *
     * @throws TelleviaException
     *
     */
    public int tCFEncerrar_NFCe(String pszInfoAdic) throws TelleviaException
    {
        log(1, "tCFEncerrar_NFCe("+pszInfoAdic+")");
        int iRetorno;
        try
        {
            if (!iniciadoNFCe)
            {
                construtorNFCe();
            }

            nf.GerarXmlAuxiliar();

            // The coupon is closed and persisted first; a result other than 1 skips all sending
            // below and is returned as is.
            iRetorno = nf.fnEncerrarNFCePersistencia(pszInfoAdic);
            // The "NFCE" send type is set whatever the close returned, even when nothing is sent
            // afterwards.
            setTipoEnvio("NFCE");
            if (iRetorno == 1)
            {
                // The order of the checks matters. NFCE\EmissaoOffLine equal to "1" wins over
                // IDE\tpEmis, so with both set the coupon goes to fnIniciarContingencia with -14.
                // tpEmis "9" alone selects fnGerarXML(2), and anything else selects fnGerarXML(1).
                if (Utils.pesquisarValor("NFCE\\EmissaoOffLine", 1).equals("1"))
                {
                    iRetorno = fnIniciarContingencia(-14, "");
                }else if (Utils.pesquisarValor("IDE\\tpEmis", 1).equals("9"))
                {
                    iRetorno = fnGerarXML(2);
                } else
                {
                    iRetorno = fnGerarXML(1);
                }
            }
        } catch (TelleviaException e)
        {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
            {
                log(16, "tCFEncerrar_NFCe("+e.getMessage()+")");
                throw e;
            } else
            {
                log(16, "tCFEncerrar_NFCe("+e.getCode()+")");
                return e.getCode();
            }
        }
        log(16, "tCFEncerrar_NFCe("+iRetorno+")");
        return iRetorno;
    }

    /**
     * Fecha o cupom atual e o envia ao WebService.
     *
     * @param pszInfoAdic InfoAdicionais
     * @param pszInfoFisco InfoFisco
     * @return Sucesso 1 ou o código de erro
     * @throws TelleviaException
     *
     */
    public int tCFEncerrarConfigMsg_NFCe(String pszInfoAdic, String pszInfoFisco) throws TelleviaException
    {
        log(1, "tCFEncerrarConfigMsg_NFCe("+pszInfoAdic+", "+pszInfoFisco+")");
        int iRetorno;
        try
        {
            if (!iniciadoNFCe)
            {
                construtorNFCe();
            }
            nf.GerarXmlAuxiliar();
            // fnEncerrarNFCeConfigMsgPersistencia receives both texts in one array: additional
            // info first, then fiscal info.
            String[] valor = {pszInfoAdic,pszInfoFisco};
            iRetorno = nf.fnEncerrarNFCeConfigMsgPersistencia(valor);
            setTipoEnvio("NFCE");
            if (iRetorno == 1)
            {
                // Same send choice as tCFEncerrar_NFCe: the offline setting first, then tpEmis
                // "9", then normal XML generation.
                if (Utils.pesquisarValor("NFCE\\EmissaoOffLine", 1).equals("1"))
                {
                    iRetorno = fnIniciarContingencia(-14, "");
                } else if (Utils.pesquisarValor("IDE\\tpEmis", 1).equals("9"))
                {
                    iRetorno = fnGerarXML(2);
                } else
                {
                    iRetorno = fnGerarXML(1);
                }
            }
        } catch (TelleviaException e)
        {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
            {
                log(16, "tCFEncerrarConfigMsg_NFCe("+e.getMessage()+")");
                throw e;
            } else
            {
                log(16, "tCFEncerrarConfigMsg_NFCe("+e.getCode()+")");
                return e.getCode();
            }
        }
        log(16, "tCFEncerrarConfigMsg_NFCe("+iRetorno+")");
        return iRetorno;
    }
}
