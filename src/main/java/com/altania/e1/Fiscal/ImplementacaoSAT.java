/*
 * Wraps each SAT fiscal operation so that a call is either forwarded to a running service,
 * refused, or run locally through the Sat library. Every public method checks the same conditions
 * in the same order. If ServicoE1 is open, the call is serialized as JSON (command type 0) or
 * delimited text (type 1), written through the shared Conexao as ISO-8859-1 bytes, and handed to
 * process. Otherwise, if the global connection type is CONEXAO_SERVICO, -403 is returned;
 * otherwise the Sat library runs the call. VendaImpressaSAT and CancelaVendaImpressaSAT also drive
 * the thermal printer after a successful SAT reply and append each printer step's code to that
 * reply.
 */
package com.altania.e1.Fiscal;

import android.util.Base64;

import br.com.altania.Sat;

import com.altania.e1.Comunicacao.Conexao;
import com.altania.e1.Impressora.Config.dsSAT;
import com.altania.e1.Impressora.Termica;
import com.altania.e1.Impressora.Utilidades.Utilidades;
import com.altania.e1.Impressora.XML.ImplementacaoOBJXMLSAT;
import com.altania.e1.Servico.ServicoE1;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Random;

/**
 * Holds one connection, one key table and one scratch result, shared by every method on the
 * instance.
 */
class ImplementacaoSAT implements InterfaceSAT {
    /**
     * Reported by GetVersaoDLL when the call runs locally, instead of asking the Sat library.
     */
    private final String VERSION = "02.16.00";
    private Conexao con;
    /**
     * Overwritten by each forwarded call with the value returned by Escrever, then read at once by
     * process in the same method.
     */
    private int result;
    /**
     * Supplies the table of status index to log key pairs that ConsultarStatusEspecifico searches
     * when an index is above 23.
     */
    private dsSAT ds;
    /**
     * Every forwarded command string is turned into bytes with this charset before it is written
     * to the connection.
     */
    private Charset serviceCharset;

    /**
     * Each instance opens its own Conexao and dsSAT, so the two are not shared across instances.
     */
    ImplementacaoSAT() {
        this.con = new Conexao();
        this.ds = new dsSAT();
        this.serviceCharset =  StandardCharsets.ISO_8859_1;
    }

    /**
     * Sends the sale and, when the SAT accepts it, prints the returned XML. Four printer fields
     * are always appended to the SAT reply: open|status|print|close. If the open step returns -4,
     * the reply ends in "|-4|||". If the status is 7, it ends in "|0|7||" plus the close code.
     * Otherwise it ends in "|0|status|print|close".
     */
    @Override
    public String VendaImpressaSAT(int tipoCP, String modelo, String conexao, int param, int nSessao, String codATV, String dadosVenda) {
        String resp = "";
        if (ServicoE1.isAberto()) {
            // Command type 0 sends the arguments as JSON and type 1 as delimited text, with every
            // int argument turned into its decimal string.
            if (ServicoE1.GetTipoComando() == 0) {
                this.result = this.con.Escrever(ServicoE1.getJSON("SAT", "VendaImpressaSAT", Integer.toString(tipoCP), modelo, conexao, Integer.toString(param), Integer.toString(nSessao), codATV, dadosVenda).getBytes(this.serviceCharset));
            }else if(ServicoE1.GetTipoComando() == 1){
                this.result = this.con.Escrever(ServicoE1.getDelimitado("SAT", "VendaImpressaSAT", Integer.toString(tipoCP), modelo, conexao, Integer.toString(param), Integer.toString(nSessao), codATV, dadosVenda).getBytes(this.serviceCharset));
            }
            // The real service reply is kept by process in SAT, so the caller gets the code
            // process returns and not the reply text.
            resp = Integer.toString(process(this.result));
        }else if(Conexao.getTipo() == Conexao.CONEXAO_SERVICO){
            // connection type 10 does not support SAT
            resp = Integer.toString(-403);
        } else {
            // Runs the sale locally and the reply is pipe-delimited; its fields are indexed below.
            resp = Sat.enviarDadosVenda(nSessao, codATV, dadosVenda);
            // The limit -1 keeps trailing empty fields, so field positions such as 6 stay fixed
            // even when the last fields are empty.
            String[] _venda = resp.split("\\|", -1);
            // A reply without any pipe splits into a single element and is returned unchanged,
            // with nothing printed.
            if (_venda.length != 1) {
                // Only a second field equal to 06000 leads on to printing; any other code returns
                // the SAT reply as it came.
                if (_venda[1].equals("06000")) {
                    int result;
                    // For the M8 type no connection is opened here. The current global type gives
                    // the open result: 0 when it is already M8, -4 when there is no connection,
                    // and -6 otherwise.
                    if (tipoCP == Conexao.CONEXAO_M8) {
                        if (Conexao.getTipo() == Conexao.CONEXAO_M8) {
                            result = 0;
                        } else {
                            if (Conexao.getTipo() == Conexao.SEM_CONEXAO) {
                                result = -4;
                            } else {
                                result = -6;
                            }
                        }
                    } else {
                        // Every other type opens the printer with the caller's own type, model,
                        // connection string and parameter.
                        result = Termica.AbreConexaoImpressora(tipoCP, modelo, conexao, param);
                    }
                    resp += "|";
                    resp += result;
                    // A failed open appends three empty fields, so the reply has the same field
                    // count as a full run.
                    if (result != 0) {
                        resp += "|||";
                    } else {
                        // The status from query 3 is appended as it comes; only the value 7
                        // changes the flow below.
                        result = Termica.StatusImpressora(3);
                        resp += "|";
                        resp += result;
                        // With status 7 nothing is printed: an empty print field is written, then
                        // the close result.
                        if (result == 7) {
                            if (tipoCP == Conexao.CONEXAO_M8) {
                                // An M8 connection was not opened by this method, so it is not
                                // closed either, and -6 is recorded in the close field.
                                result = -6;
                            } else {
                                result = Termica.FechaConexaoImpressora();
                            }
                            resp += "||";
                            resp += result;
                        } else {
                            // Field 6 of the SAT reply holds the base64 XML, which is decoded and
                            // passed to the printer with option 0.
                            result = Termica.ImprimeXMLSAT(DecodificaBase64(_venda[6]), 0);
                            resp += "|";
                            resp += result;
                            if (tipoCP == Conexao.CONEXAO_M8) {
                                result = -6;
                            } else {
                                result = Termica.FechaConexaoImpressora();
                            }
                            resp += "|";
                            resp += result;
                        }
                    }
                }
            }
        }
        return resp;
    }

    /**
     * Cancels a sale given its returned XML and prints the cancellation. The key, the CNPJ and
     * signAC are read from that XML, a cancellation XML is built, and the cancel is sent under a
     * random session. On a 07000 reply the same four printer fields as VendaImpressaSAT are
     * appended.
     */
    @Override
    public String CancelaVendaImpressaSAT(int tipo, String modelo, String conexao, int param, String codAtivacao, String xmlRetornoVenda) {
        String resp = "";
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                this.result = this.con.Escrever(ServicoE1.getJSON("SAT", "CancelaVendaImpressaSAT", Integer.toString(tipo), modelo, conexao, Integer.toString(param), codAtivacao, xmlRetornoVenda).getBytes(this.serviceCharset));
            }else if(ServicoE1.GetTipoComando() == 1){
                this.result = this.con.Escrever(ServicoE1.getDelimitado("SAT", "CancelaVendaImpressaSAT", Integer.toString(tipo), modelo, conexao, Integer.toString(param), codAtivacao, xmlRetornoVenda).getBytes(this.serviceCharset));
            }
            resp = Integer.toString(process(this.result));
        } else if(Conexao.getTipo() == Conexao.CONEXAO_SERVICO){
            // As in VendaImpressaSAT, the service connection type gets -403 without any parsing.
            resp = Integer.toString(-403);
        } else {
            ImplementacaoOBJXMLSAT xml;
            try {
                // getBytes() with no argument uses the platform default charset to turn the XML
                // into bytes.
                xml = new ImplementacaoOBJXMLSAT(xmlRetornoVenda.getBytes());
            } catch (Exception ex) {
                ex.printStackTrace();
                // This branch and the two messages below return plain text instead of a
                // pipe-delimited reply.
                return "Erro ao instanciar OBJXMLSAT";
            }
            if (xml.ConstruirObj()) {
                // All three values must be non-null and non-empty; if any one is missing, the
                // fixed message below is returned and nothing is sent.
                if (xml.GetCodigoBarras() != null && !xml.GetCodigoBarras().equals("") && xml.GetCNPJSH() != null && !xml.GetCNPJSH().equals("") && xml.GetSignAC() != null && !xml.GetSignAC().equals("")) {
                    StringBuilder xmlCancelamento = new StringBuilder();
                    // The key is "CFe" plus the barcode value, the cash register number is fixed
                    // at 001, and emit, dest and total are left empty.
                    xmlCancelamento.append("<CFeCanc>").append("<infCFe chCanc=\"").append("CFe");
                    xmlCancelamento.append(xml.GetCodigoBarras()).append("\">").append("<ide>");
                    xmlCancelamento.append("<CNPJ>").append(xml.GetCNPJSH());
                    xmlCancelamento.append("</CNPJ>").append("<signAC>");
                    xmlCancelamento.append(xml.GetSignAC()).append("</signAC>");
                    xmlCancelamento.append("<numeroCaixa>").append("001");
                    xmlCancelamento.append("</numeroCaixa>").append("</ide>");
                    xmlCancelamento.append("<emit/><dest></dest><total/>");
                    xmlCancelamento.append("</infCFe></CFeCanc>");


                    // nextInt(999999) excludes its bound, so the session number falls in 0 to
                    // 999998.
                    int sessao = new Random().nextInt(999999);
                    String chaveLimpa = "CFe";
                    chaveLimpa = chaveLimpa + xml.GetCodigoBarras();
                    // The same "CFe" plus barcode key that goes into chCanc is passed as the key
                    // of the sale to cancel.
                    resp = Sat.cancelarUltimaVenda(sessao, codAtivacao, chaveLimpa, xmlCancelamento.toString());
                    String[] _venda = resp.split("\\|", -1);
                    if (_venda.length != 1) {
                        // Printing proceeds only when the second field is 07000; other replies are
                        // returned unchanged.
                        if (_venda[1].equals("07000")) {
                            // Field 6 is decoded before the printer is opened, so the decoded text
                            // is ready when printing starts.
                            String retXmlCancDecode = DecodificaBase64(_venda[6]);
                            int result;
                            // Same open rules as the sale path: for M8 the global type gives 0, -4
                            // or -6, and no connection is opened.
                            if (tipo == Conexao.CONEXAO_M8) {
                                if (Conexao.getTipo() == Conexao.CONEXAO_M8) {
                                    result = 0;
                                } else {
                                    if (Conexao.getTipo() == Conexao.SEM_CONEXAO) {
                                        result = -4;
                                    } else {
                                        result = -6;
                                    }
                                }
                            } else {
                                // Other types open the printer with the arguments the caller gave
                                // for this cancellation.
                                result = Termica.AbreConexaoImpressora(tipo, modelo, conexao, param);
                            }
                            resp += "|";
                            resp += result;
                            if (result != 0) {
                                // Pads the reply to the same four printer fields when the open
                                // step fails.
                                resp += "|||";
                            } else {
                                result = Termica.StatusImpressora(3);
                                resp += "|";
                                resp += result;
                                // Status 7 skips printing and records only the close result, as in
                                // VendaImpressaSAT.
                                if (result == 7) {
                                    if (tipo == Conexao.CONEXAO_M8) {
                                        result = -6;
                                    } else {
                                        result = Termica.FechaConexaoImpressora();
                                    }
                                    resp += "||";
                                    resp += result;
                                } else {
                                    // Prints the decoded cancellation XML together with the QR
                                    // code read from the original sale XML.
                                    result = Termica.ImprimeXMLCancelamentoSAT(retXmlCancDecode, xml.GetCodQRCode(), 0);
                                    resp += "|";
                                    resp += result;
                                    if (tipo == Conexao.CONEXAO_M8) {
                                        result = -6;
                                    } else {
                                        result = Termica.FechaConexaoImpressora();
                                    }
                                    resp += "|";
                                    resp += result;
                                }
                            }
                        }
                    }
                } else {
                    resp = "XML RECEBIDO NAO CONTEM CHAVE, CNPJSH E/OU SIGN_AC";
                }
            } else {
                resp = "Erro ao obter dados do xml";
            }
        }
        return resp;
    }

    /**
     * Returns a single field picked out of the operational status or the logs. Indexes 1 to 23
     * read fields of the operational status reply, and some of them are reformatted. Indexes 24 to
     * 29 search the decoded log for the newest line holding the key linked to that index.
     */
    @Override
    public String ConsultarStatusEspecifico(int indStatus, int numSessao, String codAtivacao) {
        String resp;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                this.result = this.con.Escrever(ServicoE1.getJSON("SAT", "ConsultarStatusEspecifico", Integer.toString(indStatus), Integer.toString(numSessao), codAtivacao).getBytes(this.serviceCharset));
            }else if(ServicoE1.GetTipoComando() == 1){
                this.result = this.con.Escrever(ServicoE1.getDelimitado("SAT", "ConsultarStatusEspecifico", Integer.toString(indStatus), Integer.toString(numSessao), codAtivacao).getBytes(this.serviceCharset));
            }
            resp = Integer.toString(process(this.result));
        }else if(Conexao.getTipo() == Conexao.CONEXAO_SERVICO){
            resp = Integer.toString(-403);
        } else {
            String chave = "";
            // Any index outside 1 to 29 gets a plain text message and no SAT call is made.
            if (indStatus > 29 || indStatus < 1) {
                resp = "Index de status invalido";
            } else {
                // indexes up to 23 come from the operational status, the rest from the logs
                if (indStatus <= 23) {
                    resp = Sat.consultarStatusOperacional(numSessao, codAtivacao);
                    // Separe picks the second field; a code other than 10000 returns the raw
                    // status reply.
                    if (Separe(resp, 1).equals("10000")) {
                        String[] lista = resp.split("\\|", -1);
                        // The field sits four places after the index; for example, index 13 reads
                        // field 17.
                        resp = lista[indStatus + 4];
                        // Fields 17, 23 and 24 come from indexes 13, 19 and 20 and get date and
                        // time separators inserted at positions 4, 7, 10, 14 and 17, in that
                        // order.
                        if (((indStatus + 4) == 17) || ((indStatus + 4) == 23) || ((indStatus + 4) == 24)) {
                            resp = Utilidades.insert(resp, 4, "/");
                            resp = Utilidades.insert(resp, 7, "/");
                            resp = Utilidades.insert(resp, 10, "  ");
                            resp = Utilidades.insert(resp, 14, ":");
                            resp = Utilidades.insert(resp, 17, ":");
                        }
                        // Fields 25 and 26 come from indexes 21 and 22 and get only the two date
                        // separators.
                        if (((indStatus + 4) == 25) || ((indStatus + 4) == 26)) {
                            resp = Utilidades.insert(resp, 4, "/");
                            resp = Utilidades.insert(resp, 7, "/");
                        }
                    }
                } else {
                    resp = Sat.extrairLogs(numSessao, codAtivacao);
                    // Only a reply whose second field is 15000 is searched; any other log reply is
                    // returned raw.
                    if (Separe(resp, 1).equals("15000")) {
                        int linker;
                        // Field 5 of the log reply holds the base64 log text.
                        String temp = DecodificaBase64(Separe(resp, 5));
                        // Each table entry keeps two key variants; variant 0 is used when the log
                        // holds "(boot)" or "nvl 2 info", and variant 1 otherwise.
                        if (temp.contains("(boot)") || temp.contains("nvl 2 info")) {
                            linker = 0;
                        } else {
                            linker = 1;
                        }
                        String[] lista = temp.split("\n");
                        // Scans the table in order and stops at the first entry whose index
                        // matches.
                        for (int r = 0; r < this.ds.getChavesSize(); r++) {
                            if (indStatus == this.ds.getChaves(r).index) {
                                chave = this.ds.getChaves(r).chave[linker];
                                break;
                            }
                        }
                        // Walks from the last line backwards, so the newest matching log line is
                        // returned.
                        for (int i = lista.length - 1; i >= 0; i--) {
                            if (lista[i].contains(chave)) {
                                resp = lista[i];
                                return resp;
                            }
                        }
                        // A 15000 reply with no matching line returns this message instead of the
                        // reply.
                        return "Nao encontrado";
                    }
                }
            }
        }
        return resp;
    }

    /**
     * Builds the same cancellation XML that CancelaVendaImpressaSAT sends, but from values the
     * caller gives, and returns it without calling the SAT. All three arguments must be non-null,
     * since the length and contains checks are called on them directly.
     */
    @Override
    public String CriaXMLCancelamentoSAT(String cnpjSH, String signAC, String numeroCFe) {
        String cnpj_SH;
        String sign_AC;
        String numero_CFe;
        StringBuilder xmlCanc;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                this.result = this.con.Escrever(ServicoE1.getJSON("SAT", "CriaXMLCancelamentoSAT", cnpjSH, signAC, numeroCFe).getBytes(this.serviceCharset));
            }else if(ServicoE1.GetTipoComando() == 1){
                this.result = this.con.Escrever(ServicoE1.getDelimitado("SAT", "CriaXMLCancelamentoSAT", cnpjSH, signAC, numeroCFe).getBytes(this.serviceCharset));
            }
            return Integer.toString(process(this.result));
        }
        if(Conexao.getTipo() == Conexao.CONEXAO_SERVICO){
            return Integer.toString(-403);
        }
        cnpj_SH = cnpjSH;
        sign_AC = signAC;
        numero_CFe = numeroCFe;
        // The CNPJ must be exactly 14 characters; nothing else about it is checked.
        if (cnpj_SH.length() !=  14) {
            return "CNPJ Inválido.";
        }
        // signAC is accepted either at exactly 344 characters or when equal to the fixed text
        // shown.
        if (sign_AC.length() != 344 && !sign_AC.equals("SGR-SAT SISTEMA DE GESTAO E RETAGUARDA DO SAT")) {
            return "Assinatura AC não possui 344 caracteres";
        }
        // A key without "CFe" anywhere in it gets the prefix, so "123" becomes "CFe123"; a key
        // that already contains it is kept as given.
        if (!numero_CFe.contains("CFe")) {
            numero_CFe = "CFe" + numero_CFe;
        }
        xmlCanc = new StringBuilder();
        xmlCanc.append("<CFeCanc>").append("<infCFe chCanc=\"").append(numero_CFe).append("\">").append("<ide>");
        xmlCanc.append("<CNPJ>").append(cnpj_SH);
        xmlCanc.append("</CNPJ>").append("<signAC>");
        xmlCanc.append(sign_AC).append("</signAC>");
        // The cash register number is fixed at 001 here as well.
        xmlCanc.append("<numeroCaixa>").append("001");
        xmlCanc.append("</numeroCaixa>").append("</ide>");
        xmlCanc.append("<emit/><dest></dest><total/>");
        xmlCanc.append("</infCFe></CFeCanc>");
        return xmlCanc.toString();
    }

    /**
     * Decodes base64 text, and is also used inside the printing paths to decode SAT reply fields.
     * When the service is open it forwards the call instead and returns the code from process, not
     * decoded text.
     */
    @Override
    public String DecodificaBase64(String dados) {
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                this.result = this.con.Escrever(ServicoE1.getJSON("SAT", "DecodificaBase64", dados).getBytes(this.serviceCharset));
            }else if(ServicoE1.GetTipoComando() == 1){
                this.result = this.con.Escrever(ServicoE1.getDelimitado("SAT", "DecodificaBase64", dados).getBytes(this.serviceCharset));
            }
            dados = Integer.toString(process(this.result));
        }else if(Conexao.getTipo() == Conexao.CONEXAO_SERVICO){
            dados = Integer.toString(-403);
        } else if (dados == null || dados.isEmpty()) {
            dados = "";
        } else {
            try {
                // Flag 0 is Base64.DEFAULT; the bytes are turned into a String with the platform
                // default charset.
                dados = new String(Base64.decode(dados.getBytes(), 0));
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
                // Input that is not valid base64 also gives an empty string, so callers cannot
                // tell it apart from empty input.
                dados = "";
            }
        }
        return dados;
    }

    @Override
    public String AtivarSAT(int numSessao, int subComando, String codAtivacao, String cnpj, int cUF) {
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                this.result = this.con.Escrever(ServicoE1.getJSON("SAT", "AtivarSAT", Integer.toString(numSessao), Integer.toString(subComando), codAtivacao, cnpj, Integer.toString(cUF)).getBytes(this.serviceCharset));
            }else if(ServicoE1.GetTipoComando() == 1){
                this.result = this.con.Escrever(ServicoE1.getDelimitado("SAT", "AtivarSAT", Integer.toString(numSessao), Integer.toString(subComando), codAtivacao, cnpj, Integer.toString(cUF)).getBytes(this.serviceCharset));
            }
            return Integer.toString(process(this.result));
        }
        if(Conexao.getTipo() == Conexao.CONEXAO_SERVICO){
            return Integer.toString(-403);
        }
        // Every argument is passed to the library unchanged, and its reply text is returned as is.
        return Sat.ativarSat(numSessao, subComando, codAtivacao, cnpj, cUF);
    }

    @Override
    public String EnviarDadosVenda(int numSessao, String codAtivacao, String dadosVenda) {

        // getData turns a "path=" or "base64=" argument into its content before the call is
        // routed, so the service also gets the resolved data. If it throws, the original argument
        // is kept and sent as given.
        try {
            dadosVenda = getData(dadosVenda);
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                this.result = this.con.Escrever(ServicoE1.getJSON("SAT", "EnviarDadosVenda", Integer.toString(numSessao), codAtivacao, dadosVenda).getBytes(this.serviceCharset));
            }else if(ServicoE1.GetTipoComando() == 1){
                this.result = this.con.Escrever(ServicoE1.getDelimitado("SAT", "EnviarDadosVenda", Integer.toString(numSessao), codAtivacao, dadosVenda).getBytes(this.serviceCharset));
            }
            return Integer.toString(process(this.result));
        }
        if(Conexao.getTipo() == Conexao.CONEXAO_SERVICO){
            return Integer.toString(-403);
        }
        // Sends the sale without the printing steps of VendaImpressaSAT and returns the raw
        // library reply.
        return Sat.enviarDadosVenda(numSessao, codAtivacao, dadosVenda);
    }

    @Override
    public String CancelarUltimaVenda(int numSessao, String codAtivacao, String numeroCFe, String dadosCancelamento) {
        // Same resolution of a "path=" or "base64=" argument as in EnviarDadosVenda, with the
        // original kept on failure.
        try {
            dadosCancelamento = getData(dadosCancelamento);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                this.result = this.con.Escrever(ServicoE1.getJSON("SAT", "CancelarUltimaVenda", Integer.toString(numSessao), codAtivacao, numeroCFe, dadosCancelamento).getBytes(this.serviceCharset));
            }else if(ServicoE1.GetTipoComando() == 1){
                this.result = this.con.Escrever(ServicoE1.getDelimitado("SAT", "CancelarUltimaVenda", Integer.toString(numSessao), codAtivacao, numeroCFe, dadosCancelamento).getBytes(this.serviceCharset));
            }
            return Integer.toString(process(this.result));
        }
        if(Conexao.getTipo() == Conexao.CONEXAO_SERVICO){
            return Integer.toString(-403);
        }
        // Here the caller supplies both the key and the cancellation XML, unlike
        // CancelaVendaImpressaSAT, which builds them.
        return Sat.cancelarUltimaVenda(numSessao, codAtivacao, numeroCFe, dadosCancelamento);
    }

    @Override
    public String ConsultarSat(int numSessao) {
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                this.result = this.con.Escrever(ServicoE1.getJSON("SAT", "ConsultarSat", Integer.toString(numSessao)).getBytes(this.serviceCharset));
            }else if(ServicoE1.GetTipoComando() == 1){
                this.result = this.con.Escrever(ServicoE1.getDelimitado("SAT", "ConsultarSat", Integer.toString(numSessao)).getBytes(this.serviceCharset));
            }
            return Integer.toString(process(this.result));
        }
        if(Conexao.getTipo() == Conexao.CONEXAO_SERVICO){
            return Integer.toString(-403);
        }
        return Sat.consultarSat(numSessao);
    }

    @Override
    public String TesteFimAFim(int numSessao, String codAtivacao, String dadosVenda) {
        // The test sale data goes through the same getData resolution before routing.
        try {
            dadosVenda = getData(dadosVenda);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                this.result = this.con.Escrever(ServicoE1.getJSON("SAT", "TesteFimAFim", Integer.toString(numSessao), codAtivacao, dadosVenda).getBytes(this.serviceCharset));
            }else if(ServicoE1.GetTipoComando() == 1){
                this.result = this.con.Escrever(ServicoE1.getDelimitado("SAT", "TesteFimAFim", Integer.toString(numSessao), codAtivacao, dadosVenda).getBytes(this.serviceCharset));
            }
            return Integer.toString(process(this.result));
        }
        if(Conexao.getTipo() == Conexao.CONEXAO_SERVICO){
            return Integer.toString(-403);
        }
        return Sat.testeFimAFim(numSessao, codAtivacao, dadosVenda);
    }

    @Override
    public String ConsultarStatusOperacional(int numSessao, String codAtivacao) {
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                this.result = this.con.Escrever(ServicoE1.getJSON("SAT", "ConsultarStatusOperacional", Integer.toString(numSessao), codAtivacao).getBytes(this.serviceCharset));
            }else if(ServicoE1.GetTipoComando() == 1){
                this.result = this.con.Escrever(ServicoE1.getDelimitado("SAT", "ConsultarStatusOperacional", Integer.toString(numSessao), codAtivacao).getBytes(this.serviceCharset));
            }
            return Integer.toString(process(this.result));
        }
        if(Conexao.getTipo() == Conexao.CONEXAO_SERVICO){
            return Integer.toString(-403);
        }
        // ConsultarStatusEspecifico calls this same library method and picks one field from its
        // reply.
        return Sat.consultarStatusOperacional(numSessao, codAtivacao);
    }

    @Override
    public String ConsultarNumeroSessao(int numSessao, String codAtivacao, int cNumeroDeSessao) {
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                this.result = this.con.Escrever(ServicoE1.getJSON("SAT", "ConsultarNumeroSessao", Integer.toString(numSessao),codAtivacao,Integer.toString(cNumeroDeSessao)).getBytes(this.serviceCharset));
            }else if(ServicoE1.GetTipoComando() == 1){
                this.result = this.con.Escrever(ServicoE1.getDelimitado("SAT", "ConsultarNumeroSessao", Integer.toString(numSessao),codAtivacao,Integer.toString(cNumeroDeSessao)).getBytes(this.serviceCharset));
            }
            return Integer.toString(process(this.result));
        }
        if(Conexao.getTipo() == Conexao.CONEXAO_SERVICO){
            return Integer.toString(-403);
        }
        return Sat.consultarNumeroSessao(numSessao, codAtivacao, cNumeroDeSessao);
    }

    @Override
    public String ConsultarUltimaSessaoFiscal(int numSessao, String codAtivacao) {
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                this.result = this.con.Escrever(ServicoE1.getJSON("SAT", "ConsultarUltimaSessaoFiscal", Integer.toString(numSessao), codAtivacao).getBytes(this.serviceCharset));
            }else if(ServicoE1.GetTipoComando() == 1){
                this.result = this.con.Escrever(ServicoE1.getDelimitado("SAT", "ConsultarUltimaSessaoFiscal", Integer.toString(numSessao), codAtivacao).getBytes(this.serviceCharset));
            }
            return Integer.toString(process(this.result));
        }
        if(Conexao.getTipo() == Conexao.CONEXAO_SERVICO){
            return Integer.toString(-403);
        }
        return Sat.consultarUltimaSessaoFiscal(numSessao, codAtivacao);
    }

    @Override
    public String ConfigurarInterfaceDeRede(int numSessao, String codAtivacao, String dadosConfiguracao) {

        // The configuration data also accepts the "path=" and "base64=" forms.
        try {
            dadosConfiguracao = getData(dadosConfiguracao);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                this.result = this.con.Escrever(ServicoE1.getJSON("SAT", "ConfigurarInterfaceDeRede", Integer.toString(numSessao), codAtivacao, dadosConfiguracao).getBytes(this.serviceCharset));
            }else if(ServicoE1.GetTipoComando() == 1){
                this.result = this.con.Escrever(ServicoE1.getDelimitado("SAT", "ConfigurarInterfaceDeRede", Integer.toString(numSessao), codAtivacao, dadosConfiguracao).getBytes(this.serviceCharset));
            }
            return Integer.toString(process(this.result));
        }
        if(Conexao.getTipo() == Conexao.CONEXAO_SERVICO){
            return Integer.toString(-403);
        }
        return Sat.configurarInterfaceDeRede(numSessao, codAtivacao, dadosConfiguracao);
    }

    @Override
    public String AssociarAssinatura(int numSessao, String codAtivacao, String cnpjSH, String assinaturaAC) {
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                this.result = this.con.Escrever(ServicoE1.getJSON("SAT", "AssociarAssinatura", Integer.toString(numSessao), codAtivacao,cnpjSH,assinaturaAC).getBytes(this.serviceCharset));
            }else if(ServicoE1.GetTipoComando() == 1){
                this.result = this.con.Escrever(ServicoE1.getDelimitado("SAT", "AssociarAssinatura", Integer.toString(numSessao), codAtivacao,cnpjSH,assinaturaAC).getBytes(this.serviceCharset));
            }
            return Integer.toString(process(this.result));
        }
        if(Conexao.getTipo() == Conexao.CONEXAO_SERVICO){
            return Integer.toString(-403);
        }
        return Sat.associarAssinatura(numSessao, codAtivacao, cnpjSH, assinaturaAC);
    }

    @Override
    public String AtualizarSoftwareSAT(int numSessao, String codAtivacao) {
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                this.result = this.con.Escrever(ServicoE1.getJSON("SAT", "AtualizarSoftwareSAT", Integer.toString(numSessao), codAtivacao).getBytes(this.serviceCharset));
            }else if(ServicoE1.GetTipoComando() == 1){
                this.result = this.con.Escrever(ServicoE1.getDelimitado("SAT", "AtualizarSoftwareSAT", Integer.toString(numSessao), codAtivacao).getBytes(this.serviceCharset));
            }
            return Integer.toString(process(this.result));
        }
        if(Conexao.getTipo() == Conexao.CONEXAO_SERVICO){
            return Integer.toString(-403);
        }
        return Sat.atualizarSoftwareSat(numSessao, codAtivacao);
    }

    @Override
    public String ExtrairLogs(int numSessao, String codAtivacao) {
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                this.result = this.con.Escrever(ServicoE1.getJSON("SAT", "ExtrairLogs", Integer.toString(numSessao), codAtivacao).getBytes(this.serviceCharset));
            }else if(ServicoE1.GetTipoComando() == 1){
                this.result = this.con.Escrever(ServicoE1.getDelimitado("SAT", "ExtrairLogs", Integer.toString(numSessao), codAtivacao).getBytes(this.serviceCharset));
            }
            return Integer.toString(process(this.result));
        }
        if(Conexao.getTipo() == Conexao.CONEXAO_SERVICO){
            return Integer.toString(-403);
        }
        // ConsultarStatusEspecifico also calls this library method and searches the decoded field
        // 5 of its reply.
        return Sat.extrairLogs(numSessao, codAtivacao);
    }

    @Override
    public String BloquearSAT(int numSessao, String codAtivacao) {
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                this.result = this.con.Escrever(ServicoE1.getJSON("SAT", "BloquearSAT", Integer.toString(numSessao), codAtivacao).getBytes(this.serviceCharset));
            }else if(ServicoE1.GetTipoComando() == 1){
                this.result = this.con.Escrever(ServicoE1.getDelimitado("SAT", "BloquearSAT", Integer.toString(numSessao), codAtivacao).getBytes(this.serviceCharset));
            }
            return Integer.toString(process(this.result));
        }
        if(Conexao.getTipo() == Conexao.CONEXAO_SERVICO){
            return Integer.toString(-403);
        }
        return Sat.bloquearSat(numSessao, codAtivacao);
    }

    @Override
    public String DesbloquearSAT(int numSessao, String codAtivacao) {
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                this.result = this.con.Escrever(ServicoE1.getJSON("SAT", "DesbloquearSAT", Integer.toString(numSessao), codAtivacao).getBytes(this.serviceCharset));
            }else if(ServicoE1.GetTipoComando() == 1){
                this.result = this.con.Escrever(ServicoE1.getDelimitado("SAT", "DesbloquearSAT", Integer.toString(numSessao), codAtivacao).getBytes(this.serviceCharset));
            }
            return Integer.toString(process(this.result));
        }
        if(Conexao.getTipo() == Conexao.CONEXAO_SERVICO){
            return Integer.toString(-403);
        }
        return Sat.desbloquearSat(numSessao, codAtivacao);
    }

    @Override
    public String TrocarCodigoDeAtivacao(int numSessao, String codAtivacao, int opcao, String novoCodigo, String confNovoCodigo) {
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                this.result = this.con.Escrever(ServicoE1.getJSON("SAT", "TrocarCodigoDeAtivacao", Integer.toString(numSessao), codAtivacao, Integer.toString(opcao),novoCodigo,confNovoCodigo).getBytes(this.serviceCharset));
            }else if(ServicoE1.GetTipoComando() == 1){
                this.result = this.con.Escrever(ServicoE1.getDelimitado("SAT", "TrocarCodigoDeAtivacao", Integer.toString(numSessao), codAtivacao, Integer.toString(opcao),novoCodigo,confNovoCodigo).getBytes(this.serviceCharset));
            }
            return Integer.toString(process(this.result));
        }
        if(Conexao.getTipo() == Conexao.CONEXAO_SERVICO){
            return Integer.toString(-403);
        }
        return Sat.trocarCodigoDeAtivacao(numSessao, codAtivacao, opcao, novoCodigo, confNovoCodigo);
    }

    @Override
    public String GetVersaoDLL() {
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                this.result = this.con.Escrever(ServicoE1.getJSON("SAT", "GetVersaoDLL").getBytes(this.serviceCharset));
            }else if(ServicoE1.GetTipoComando() == 1){
                this.result = this.con.Escrever(ServicoE1.getDelimitado("SAT", "GetVersaoDLL").getBytes(this.serviceCharset));
            }
            return Integer.toString(process(this.result));
        }
        if(Conexao.getTipo() == Conexao.CONEXAO_SERVICO){
            return Integer.toString(-403);
        }
        // The local path returns the version constant of this class rather than asking the
        // library.
        return VERSION;
    }

    /**
     * Returns the field at index, or the whole string when the reply has too few fields. For
     * example, "a|10000|x" with index 1 gives "10000", while "erro" with index 1 gives "erro".
     * This split drops trailing empty fields, unlike the -1 splits elsewhere.
     */
    private String Separe(String data, int index) {
        String aux = data;
        String list[] = aux.split("\\|");
        if ((list.length - 1) >= index) {
            aux = list[index];
        }
        return aux;
    }

    // stores the service reply in SAT and always returns -406 to the caller
    private int process(int result) {
        // A positive write result leads to reading the service reply through Ler(null) and storing
        // it. Zero or a negative result is stored as the reply itself.
        if (result > 0) {
            SAT.setServiceResult(this.con.Ler(null));
        } else {
            SAT.setServiceResult(result);
        }
        return -406;
    }

    /**
     * Resolves the two argument forms: "path=" reads the named file, and "base64=" decodes the
     * rest, with bytes turned into a String in the platform default charset. Any other text is
     * returned as given. A null argument throws at startsWith.
     */
    private String getData(String dados) throws Exception {
        if(dados.startsWith("path=")){
            // startsWith has already matched, so replaceFirst removes exactly the leading prefix;
            // the prefixes hold no regex metacharacters.
            dados = Utilidades.readFromFile(dados.replaceFirst("path=", ""));
        }else if(dados.startsWith("base64=")){
            dados = dados.replaceFirst("base64=", "");
            dados = new String(Utilidades.decodeBase64(dados));
        }
        // Empty data, whether given directly or produced by a read or decode, raises an exception.
        // The callers catch it and fall back to the original argument.
        if(dados.isEmpty()) throw new Exception("Nenhum dado recebido");
        return dados;
    }
}
