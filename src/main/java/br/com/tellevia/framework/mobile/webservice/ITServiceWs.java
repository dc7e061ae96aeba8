/*
 * Reports fiscal-document emissions and status checks to a remote HTTPS JSON service and turns its
 * replies into integer result codes. enviarDadosEmissao and enviarDadosEmissaoCtg build an
 * InfoEmissao payload from document XML through parseDados, while verificarWs sends a
 * DadosConsulta payload. All three post to the address from enderecoWs. They share one persistent
 * value, the encrypted ValidadeServ timestamp under CONFIGURACAO: a 200 or 423 reply rewrites it
 * through atualizarTempoWs. Any other status is judged by validarTempoWs, giving -14 while the
 * last refresh is recent and -8 after. The class is used as a lazily created singleton through
 * getInstancia.
 */
package br.com.tellevia.framework.mobile.webservice;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.log.TelleviaLogger;
import br.com.tellevia.framework.mobile.webservice.modelo.DadosConsulta;
import br.com.tellevia.framework.mobile.webservice.modelo.InfoEmissao;

import java.io.OutputStream;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

public class ITServiceWs{
    
    /**
     * volatile, so the double-checked locking in getInstancia gives other threads a fully
     * constructed instance.
     */
    private static volatile ITServiceWs instancia;

    private static final String URL_WS = "https://webservice.example/api/emissao?code=<FUNCTION_KEY>";
    private final static int STATUS_OK = 200;
    private final static int STATUS_BLOCK = 423;
    /**
     * Compared against whole elapsed hours in validarTempoWs, so the window is 120 hours;
     * TimeUnit.convert truncates, so 120 h 59 min still passes.
     */
    private final static int BLOCK_MAX_TIME = 120;// 5 Dias

    /**
     * Stores the current time as dd-MM-yyyy HH:mm:ss, passed through Utils.criptografarTag, under
     * CONFIGURACAO\ValidadeServ. validarTempoWs parses it back with the same pattern, so the two
     * patterns must stay identical. Failures are logged and rethrown, and the calling method's
     * catch decides what they become.
     */
    private void atualizarTempoWs(Context context) {
        
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        Date date = new Date((System.currentTimeMillis()));

        try {
            
            Utils.RegAlterarValor("CONFIGURACAO\\ValidadeServ", Utils.criptografarTag((dateFormat.format(date))), 1, context);

        } catch (Exception e) {

            log(16, "Erro em atualização de ValidadeServ [ " + e.getMessage() + " ]");

            throw e;
        }
    }

    /**
     * Joins a yyyyMMdd date and an HHmmss time into yyyy-MM-ddTHH:mm:ss with a fixed -03:00 offset
     * appended. Inputs shorter than 8 and 6 characters throw StringIndexOutOfBoundsException,
     * which parseDados wraps as TelleviaException -1.
     */
    private String formatarDataHoraSatToNfce(String darumadata, String darumahora) {
        String data = "";

        data += darumadata.substring(0, 4);
        data += "-";
        data += darumadata.substring(4, 6);
        data += "-";
        data += darumadata.substring(6, 8);
        data += "T";
        data += darumahora.substring(0, 2);
        data += ":";
        data += darumahora.substring(2, 4);
        data += ":";
        data += darumahora.substring(4, 6);
        data += "-03:00";

        return data;
    }

    /**
     * The unsynchronized first read skips the lock once the instance exists. The second check
     * inside the lock stops two threads that both saw null from creating two instances.
     */
    public static ITServiceWs getInstancia() {

        if (instancia == null)
            synchronized (ITServiceWs.class) {
                if (instancia == null)
                    instancia = new ITServiceWs();
            }
        return instancia;
    }

    private ITServiceWs() {

    }

    /**
     * The service's address; when the system property app.fiscal names the fiscal services of this
     * machine (https://host:port/), its scheme, host and port take the place of URL_WS's.
     */
    private static String enderecoWs() {
        String base = System.getProperty("app.fiscal", "").trim();
        if (base.isEmpty()) {
            return URL_WS;
        }
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + URL_WS.substring(URL_WS.indexOf('/', URL_WS.indexOf("://") + 3));
    }

    /**
     * Level and tag go to TelleviaLogger unchanged; the methods here use 1 on entry and 16 for
     * outcomes.
     */
    private void log(int level, String msg) {
        TelleviaLogger.getReference().log(level, "ITService", msg);
    }

    /**
     * Picks the payload by the literal prefix of dados. Each branch fills an InfoEmissao with a
     * command code (Consulta 3, NFe 1, EnvioEvento 2, CFe 7, CFeCanc 8) plus the caller's branch,
     * invoice, store, note and printer fields, then serializes it to JSON bytes. Prefixes are
     * matched exactly, so leading whitespace or an XML declaration matches no branch.
     */
    private byte[] parseDados(String dados, String dadosRet, String cnpjFilial, String caFatura,
                              String caLoja, String caNumNota, String marcaImpressora, String modeloImpressora,
                              String tagsCadastradas) {

        try {

            if (dados.startsWith("<Consulta>")) {

                String cnpjEmissor = Utils.fnRetornarValorTagXML(dados, "CnpjEmissor");
                String tpAmb = Utils.fnRetornarValorTagXML(dados, "tpAmb");
                // Unlike the emitter and environment, the Consulta timestamp comes from the reply
                // text dadosRet, not from dados.
                String dhRecbto = Utils.fnRetornarValorTagXML(dadosRet, "dhRecbto");
                String ultimoComando = "3";// Consulta

                InfoEmissao ie = new InfoEmissao(cnpjEmissor, "", cnpjFilial, dhRecbto, tpAmb,
                        ultimoComando, caFatura, caLoja, caNumNota, marcaImpressora, modeloImpressora, tagsCadastradas);

                return ie.toJsonByteArray();

            } else if (dados.startsWith("<NFe")) {

                String cnpjEmissor = Utils.fnRetornarValorTagXML(dados, "CNPJ");
                String nomeEmissor = Utils.fnRetornarValorTagXML(dados, "xNome");
                String tpAmb = Utils.fnRetornarValorTagXML(dados, "tpAmb");
                String dhRecbto = Utils.fnRetornarValorTagXML(dados, "dhEmi");
                String ultimoComando = "1";// Emissão de NFE

                InfoEmissao ie = new InfoEmissao(cnpjEmissor, nomeEmissor, cnpjFilial, dhRecbto, tpAmb,
                        ultimoComando, caFatura, caLoja, caNumNota, marcaImpressora, modeloImpressora, tagsCadastradas);

                return ie.toJsonByteArray();

            } else if (dados.startsWith("<EnvioEvento>")) {

                String cnpjEmissor = Utils.fnRetornarValorTagXML(dados, "NtfCnpjEmissor");
                String tpAmb = Utils.fnRetornarValorTagXML(dados, "tpAmb");
                String dhRecbto = Utils.fnRetornarValorTagXML(dados, "EveDh");
                String ultimoComando = "2";// Envio de evento

                InfoEmissao ie = new InfoEmissao(cnpjEmissor, "", cnpjFilial, dhRecbto, tpAmb,
                        ultimoComando, caFatura, caLoja, caNumNota, marcaImpressora, modeloImpressora, tagsCadastradas);

                return ie.toJsonByteArray();

            } else if (dados.startsWith("<CFe><infCFe")) {

                // For CFe every field comes from dadosRet, not dados. The emitter CNPJ is the 14
                // characters right after the first "<emit><CNPJ>", not a tag lookup.
                String uidCNPJEmitStart = "<emit><CNPJ>";

                int cnpjLenght = 14;// 14 digitos

                int uidCNPJEmitStartPos = dadosRet.indexOf(uidCNPJEmitStart)
                        + uidCNPJEmitStart.length();

                String cnpjEmissor = dadosRet.substring(uidCNPJEmitStartPos,
                        uidCNPJEmitStartPos + cnpjLenght);
                String nomeEmissor = Utils.fnRetornarValorTagXML(dadosRet, "xNome");
                String tpAmb = Utils.fnRetornarValorTagXML(dadosRet, "tpAmb");
                // dEmi and hEmi arrive as compact yyyyMMdd and HHmmss strings and are reshaped
                // before being stored as dhRecbto.
                String dhRecbto = formatarDataHoraSatToNfce(
                        Utils.fnRetornarValorTagXML(dadosRet, "dEmi"),
                        Utils.fnRetornarValorTagXML(dadosRet, "hEmi"));
                String ultimoComando = "7";// Emissão de SAT

                InfoEmissao ie = new InfoEmissao(cnpjEmissor, nomeEmissor, cnpjFilial, dhRecbto, tpAmb,
                        ultimoComando, caFatura, caLoja, caNumNota, marcaImpressora, modeloImpressora, tagsCadastradas);

                return ie.toJsonByteArray();


            } else if (dados.startsWith("<CFeCanc><infCFe")) {

                String uidCNPJEmitStart = "<emit><CNPJ>";
                
                int cnpjLenght = 14;// 14 digitos

                int uidCNPJEmitStartPos = dadosRet.indexOf(uidCNPJEmitStart) + uidCNPJEmitStart.length();

                String signAC = Utils.fnRetornarValorTagXML(dadosRet, "signAC");
                String cnpjEmissor = dadosRet.substring(uidCNPJEmitStartPos, uidCNPJEmitStartPos + cnpjLenght);
                String nomeEmissor = Utils.fnRetornarValorTagXML(dadosRet, "xNome");
                // No tpAmb tag is read for a cancellation. The environment comes from signAC:
                // exactly this text gives "2", and anything else gives "1".
                String tpAmb = signAC.equals("SGR-SAT SISTEMA DE GESTAO E RETAGUARDA DO SAT") ? "2" : "1";
                String dhRecbto = formatarDataHoraSatToNfce(
                        Utils.fnRetornarValorTagXML(dadosRet, "dEmi"),
                        Utils.fnRetornarValorTagXML(dadosRet, "hEmi"));
                String ultimoComando = "8";// Cancelamento de SAT

                InfoEmissao ie = new InfoEmissao(cnpjEmissor, nomeEmissor, cnpjFilial, dhRecbto, tpAmb,
                        ultimoComando, caFatura, caLoja, caNumNota, marcaImpressora, modeloImpressora, tagsCadastradas);

                return ie.toJsonByteArray();
            }

        } catch (Exception e) {
            
            // Any failure in a branch, such as a short substring or a serialization error, is
            // wrapped as TelleviaException -1.
            e.printStackTrace();
            throw new TelleviaException(-1, "Erro ao obter a resposta do webservice [ " + e.getMessage() + " ]");
        }

        // Reached only when no prefix matched; the caller then posts an empty body.
        return new byte[0];
    }

    /**
     * Returns true if ValidadeServ is empty, after seeding it with now. It also returns true if
     * the stored time is at most 120 hours away in either direction; because of Math.abs, a stored
     * time in the future counts the same. Example: stored 100 h ago gives diffHours 100 and true;
     * 121 h ago gives false. Any read, decrypt, parse or write error returns false, which callers
     * map to -8.
     */
    private boolean validarTempoWs(Context context) {

        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        
        try {
            
            String validadeServ = Utils.pesquisarValor("CONFIGURACAO\\ValidadeServ", 1, context);
            Date dateWSOld;
            Date date = new Date((System.currentTimeMillis()));

            if (validadeServ.isEmpty()) {
                
                log(16, "ValidadeServ está vazia");
                Utils.RegAlterarValor("CONFIGURACAO\\ValidadeServ", Utils.criptografarTag((dateFormat.format(date))), 1, context);
                
                return true;
            }

            dateWSOld = dateFormat.parse(Utils.descriptografarTag(validadeServ));

            long diff = Math.abs(date.getTime() - dateWSOld.getTime());

            long diffHours = TimeUnit.HOURS.convert(diff, TimeUnit.MILLISECONDS);

            return diffHours <= BLOCK_MAX_TIME;

        } catch (Exception e) {

            log(16, "Erro em validação de ValidadeServ [ " + e.getMessage() + " ]");
        
            return false;

        }
    }

    //Dados, DadosRet, Filial, Fatura, Loja, NumNota, MarcaImpressora, ModeloImpressora, TagsCadastradas
    public int enviarDadosEmissao(String dados, String dadosRet, String cnpjFilial, String caFatura,
                                  String caLoja, String caNumNota, String marcaImpressora, String modeloImpressora,
                                  String tagsCadastradas, Context context) {

        // 1 is success; -8 and -14 are set by the status mapping below.
        int result = 1;

        // A Consulta posts nothing: it only refreshes ValidadeServ and returns 1. parseDados's
        // Consulta branch is therefore reached only through enviarDadosEmissaoCtg.
        if (dados.startsWith("<Consulta>")) {

            atualizarTempoWs(context);

            return result;
        }

        log(1, "enviarDadosEmissao(" + cnpjFilial + ", " + caFatura + ", " + caLoja + ", " + caNumNota + ", "
                + marcaImpressora + ", " + modeloImpressora + ", " + tagsCadastradas + ")");
        
        HttpsURLConnection conn = null;

        try {
            
            URL obj = new URL(enderecoWs());
            conn = (HttpsURLConnection) obj.openConnection();
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setDoOutput(true);

            byte[] input = parseDados(dados, dadosRet, cnpjFilial, caFatura, caLoja, caNumNota,
                    marcaImpressora, modeloImpressora, tagsCadastradas);

            // Must be set before getOutputStream. It fixes the Content-Length at input.length,
            // which is zero when parseDados matched no prefix.
            conn.setFixedLengthStreamingMode(input.length);

            OutputStream osr = conn.getOutputStream();

            osr.write(input);

            // getResponseCode finishes the request and blocks until the status line is read.
            int status = conn.getResponseCode();

            switch (status) {

                case STATUS_OK: {
                    
                    log(16, "Retorno do webservice [ 200 ]");

                    atualizarTempoWs(context);
                    
                    break;
                }

                // 423 yields -8 but still refreshes ValidadeServ, so another status within the
                // next 120 hours gives -14.
                case STATUS_BLOCK: {

                    log(16, "Retorno do webservice [ 423 ]");
                    result = -8;
                    atualizarTempoWs(context);

                    break;
                }

                // Any other status, such as 500, gives -14 while the last 200/423 refresh or first
                // seeding is within 120 hours. It gives -8 once that is older or unreadable.
                default: {

                    if (validarTempoWs(context))
                        result = -14;
                    else {
                        
                        log(16, "ValidadeServ maior que limite");
                        result = -8;
                    }

                    log(16, "Retorno do webservice [ " + status + " ]");

                    break;
                }
            }

            log(16, "enviarDadosEmissao(" + result + ")");

        } catch (Exception e) {
            // Only a DNS failure, matched on the exception text, becomes -14. Every other
            // exception, including a rethrow from atualizarTempoWs, becomes a TelleviaException with
            // code -1.
            if (e.getMessage() != null && e.getMessage().contains("Unable to resolve host")) {
                
                log(16, "Sem conexão com o servidor");
                log(16, "enviarDadosEmissao(-14)");
                
                return -14;
            }

            throw new TelleviaException(-1, "Erro ao obter a resposta do webservice [ " + e.getMessage() + " ]");
        
        } finally {

            // Runs on every path, including the early -14 return and the TelleviaException throw.
            if (conn != null)
                conn.disconnect();

        }

        return result;
    }

    //dados, cnpjFilial, caFatura, caLoja, caNumNota, marcaImpressora, modeloImpressora, tagsCadastradas
    public int enviarDadosEmissaoCtg(String dados, String cnpjFilial, String caFatura,
                                     String caLoja, String caNumNota, String marcaImpressora,
                                     String modeloImpressora, String tagsCadastradas, Context context) {

        // Same request and status mapping as enviarDadosEmissao, but with no dadosRet and no
        // Consulta shortcut, so a Consulta is posted here.
        int result = 1;

        log(1, "enviarDadosEmissaoCtg(" + cnpjFilial + ", " + caFatura + ", " + caLoja + ", " + caNumNota + ", "
                + marcaImpressora + ", " + modeloImpressora + ", " + tagsCadastradas + ")");
        
        HttpsURLConnection conn = null;

        try {
            
            URL obj = new URL(enderecoWs());
            conn = (HttpsURLConnection) obj.openConnection();
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setDoOutput(true);

            // dadosRet is empty here, so only the Consulta, NFe and EnvioEvento branches of
            // parseDados can build a payload. The CFe branches read dadosRet and would throw,
            // which parseDados turns into a TelleviaException.
            byte[] input = parseDados(dados, "", cnpjFilial, caFatura, caLoja, caNumNota,
                    marcaImpressora, modeloImpressora, tagsCadastradas);

            conn.setFixedLengthStreamingMode(input.length);

            OutputStream osr = conn.getOutputStream();

            osr.write(input);

            int status = conn.getResponseCode();

            switch (status) {

                case STATUS_OK: {
                    
                    log(16, "Retorno do webservice [ 200 ]");
                    atualizarTempoWs(context);
                    
                    break;
                }

                case STATUS_BLOCK: {
                    
                    log(16, "Retorno do webservice [ 423 ]");
                    result = -8;
                    atualizarTempoWs(context);
                    
                    break;
                }

                default: {

                    if (validarTempoWs(context))
                        result = -14;
                    else {
                        
                        log(16, "ValidadeServ maior que limite");
                        result = -8;
                    }

                    log(16, "Retorno do webservice [ " + status + " ]");
                    
                    break;
                }
            }

            log(16, "enviarDadosEmissaoCtg(" + result + ")");

        } catch (Exception e) {
            // The same message match as enviarDadosEmissao: only a DNS failure becomes -14, and
            // every other exception becomes TelleviaException -1.
            if (e.getMessage() != null && e.getMessage().contains("Unable to resolve host")) {
                
                log(16, "Sem conexão com o servidor");
                log(16, "enviarDadosEmissaoCtg(-14)");
                
                return -14;
            }

            throw new TelleviaException(-1, "Erro ao obter a resposta do webservice [ " + e.getMessage() + " ]");
        
        } finally {
            
            if (conn != null)
                conn.disconnect();
        }

        return result;
    }

    /**
     * Posts a DadosConsulta built from the branch CNPJ, caFatura and printer model, then applies
     * the same 200/423/other mapping as the send methods. caFatura is not checked and may be null
     * or empty.
     */
    public int verificarWs(String cnpjFilial, String caFatura, String modeloImpressora,
                           Context context) {

        int result = 1;

        log(1, "verificarWS(" + cnpjFilial + ", " + caFatura + ", " + modeloImpressora + ")");
        
        HttpsURLConnection conn = null;

        // These checks run before the try, so their TelleviaException (-99) reaches the caller
        // instead of being turned into -14.
        if (cnpjFilial == null || cnpjFilial.trim().isEmpty())
            throw new TelleviaException(-99, "O parametro de CNPJ esta vazio ou invalida");
        if (modeloImpressora == null || modeloImpressora.trim().isEmpty())
            throw new TelleviaException(-99, "O parametro de marcaImpressora esta vazio ou invalido");

        try {
            
            URL obj = new URL(enderecoWs());
            conn = (HttpsURLConnection) obj.openConnection();
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setDoOutput(true);

            // No document XML is involved, so parseDados is bypassed and the payload size depends
            // only on these three fields.
            byte[] input = new DadosConsulta(cnpjFilial, caFatura, modeloImpressora)
                    .toJsonByteArray();

            conn.setFixedLengthStreamingMode(input.length);

            OutputStream osr = conn.getOutputStream();

            osr.write(input);

            int status = conn.getResponseCode();

            switch (status) {

                case STATUS_OK: {
                    
                    log(16, "Retorno do webservice [ 200 ]");

                    atualizarTempoWs(context);
                    
                    break;
                }

                case STATUS_BLOCK: {

                    log(16, "Retorno do webservice [ 423 ]");

                    result = -8;
                    atualizarTempoWs(context);
                    
                    break;
                }

                default: {

                    if (validarTempoWs(context))
                        result = -14;
                    else {
                        
                        log(16, "ValidadeServ maior que limite");
                        result = -8;
                    }

                    log(16, "Retorno do webservice [ " + status + " ]");
                    
                    break;
                }
            }

            log(16, "verificarWS(" + result + ")");

            conn.disconnect();

        } catch (Exception e) {
            // Unlike the two send methods, every exception reaching here returns -14 instead of
            // throwing, whatever its message. This covers URL, I/O and serialization errors and a
            // rethrow from atualizarTempoWs.
            log(16, "Sem conexão com o servidor");
            log(16, "verificarWS(-14)");
            
            return -14;
        
        } finally {

            if (conn != null)
                conn.disconnect();

        }

        return result;
    }
}
