/*
 * The SOAP services of the back-office stand-in (ServidorRetaguarda): the .asmx methods WebServiceJson
 * calls (their result a JSON text, as the app's Gson reads it), those of WebService (.NET DataSets,
 * the licensing message, the sale sent as a complex element) and those of the partner ERP. SOAP 1.1
 * and 1.2 envelopes as ksoap2 posts them; a failure is answered as a SOAP Fault with HTTP 500.
 */
package retaguarda;

import static retaguarda.ServidorRetaguarda.daLoja;
import static retaguarda.ServidorRetaguarda.dataHora;
import static retaguarda.ServidorRetaguarda.inteiro;
import static retaguarda.ServidorRetaguarda.lista;
import static retaguarda.ServidorRetaguarda.longo;
import static retaguarda.ServidorRetaguarda.objeto;
import static retaguarda.ServidorRetaguarda.recebido;
import static retaguarda.ServidorRetaguarda.semChavesDoServidor;
import static retaguarda.ServidorRetaguarda.texto;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

class SoapRetaguarda {

    private static final String ENV11 = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String ENV12 = "http://www.w3.org/2003/05/soap-envelope";
    private static final String TEMPURI = "http://tempuri.org/";

    /** The DataSet columns of ListaFiliais, in the order the service gives them. */
    private static final String[] COLUNAS_FILIAL = {"codigo", "nome", "cnpj", "iestadual", "inc_municipal", "ender", "bairro", "cidade",
            "estado", "email", "telefone", "tipoambiente", "chavenfse", "ChaveNFCe", "CodigoMunicipio", "CodCRT", "NumeroUF", "razaosocial",
            "idtokenH", "idtokenP", "tokenH", "tokenP"};

    private final ServidorRetaguarda servidor;

    SoapRetaguarda(ServidorRetaguarda servidor) {
        this.servidor = servidor;
    }

    /** A SOAP call: the method's element and its parameters (name -> text, or the element). */
    private static class Chamada {
        String env = ENV11;
        String metodo;
        final Map<String, Element> parametros = new LinkedHashMap<>();

        String p(String nome) {
            Element e = parametros.get(nome.toLowerCase(Locale.ROOT));
            return e == null ? "" : e.getTextContent();
        }

        int i(String nome) {
            return inteiro(p(nome));
        }
    }

    /** A method's failure, answered as a SOAP Fault. */
    static class Falha extends Exception {
        Falha(String mensagem) {
            super(mensagem);
        }
    }

    ServidorRetaguarda.Resposta responde(ServidorRetaguarda.Pedido p) {
        Chamada c = new Chamada();
        try {
            le(p.corpo, c);
            String resultado;
            synchronized (servidor) {
                resultado = executa(c, p.caminho.toLowerCase(Locale.ROOT));
            }
            return envelope(200, c.env, "<" + c.metodo + "Response xmlns=\"" + TEMPURI + "\">" + resultado + "</" + c.metodo + "Response>");
        } catch (Exception e) {
            String msg = escapa(e instanceof Falha ? e.getMessage() : String.valueOf(e));
            String falha = ENV12.equals(c.env)
                    ? "<soap:Fault><soap:Code><soap:Value>soap:Receiver</soap:Value></soap:Code><soap:Reason><soap:Text xml:lang=\"pt\">" + msg
                    + "</soap:Text></soap:Reason></soap:Fault>"
                    : "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + msg + "</faultstring></soap:Fault>";
            return envelope(500, c.env, falha);
        }
    }

    private static void le(byte[] corpo, Chamada c) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document d = f.newDocumentBuilder().parse(new ByteArrayInputStream(corpo));
        Element env = d.getDocumentElement();
        c.env = ENV12.equals(env.getNamespaceURI()) ? ENV12 : ENV11;
        Element body = filho(env, "Body");
        Element metodo = body == null ? null : primeiroFilho(body);
        if (metodo == null) {
            throw new Falha("Envelope sem método");
        }
        c.metodo = metodo.getLocalName();
        for (Node n = metodo.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                c.parametros.put(n.getLocalName().toLowerCase(Locale.ROOT), (Element) n);
            }
        }
    }

    private static Element filho(Element pai, String nome) {
        for (Node n = pai.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && nome.equals(n.getLocalName())) {
                return (Element) n;
            }
        }
        return null;
    }

    private static Element primeiroFilho(Element pai) {
        for (Node n = pai.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    /** A complex element (a KvmSerializable) as a JSON object of its children's texts. */
    private static JsonObject json(Element e) {
        JsonObject o = new JsonObject();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                o.addProperty(n.getLocalName(), n.getTextContent());
            }
        }
        return o;
    }

    private static ServidorRetaguarda.Resposta envelope(int status, String env, String corpo) {
        String tipo = ENV12.equals(env) ? "application/soap+xml; charset=utf-8" : "text/xml; charset=utf-8";
        return ServidorRetaguarda.Resposta.texto(status, tipo, "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + env
                + "\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>"
                + corpo + "</soap:Body></soap:Envelope>");
    }

    static String escapa(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String resultado(Chamada c, String texto) {
        return "<" + c.metodo + "Result>" + escapa(texto) + "</" + c.metodo + "Result>";
    }

    private JsonObject empresa(Chamada c) throws Falha {
        JsonObject e = servidor.empresa(c.i("codempresa"), c.p("senha"));
        if (e == null) {
            throw new Falha("Empresa ou senha inválida");
        }
        return e;
    }

    private String executa(Chamada c, String caminho) throws Exception {
        switch (c.metodo) {
            // licence: no terminal is registered, no licence is active
            case "getdispositivos":
                empresa(c);
                return resultado(c, "[]");
            case "GetDispositivos":
                empresa(c);
                return "<GetDispositivosResult>" + dataSet(new JsonArray(), new String[0]) + "</GetDispositivosResult>";
            case "MensagemLicenciamento": {
                JsonObject e = empresa(c);
                return "<MensagemLicenciamentoResult><CodEmpresa>" + c.i("codempresa") + "</CodEmpresa><Mensagem>"
                        + "Licença não encontrada para este terminal</Mensagem><Ativo>false</Ativo><Expedicao>"
                        + (e.has("expedicao") && e.get("expedicao").getAsBoolean()) + "</Expedicao><IsTrial>false</IsTrial>"
                        + "<NumDiasExpirar>0</NumDiasExpirar></MensagemLicenciamentoResult>";
            }
            case "SetCupom":
                return guardaCupomSoap(c);
            case "SetCupomDetalhes":
                return guardaItemSoap(c);
            default:
                break;
        }
        JsonObject e = empresa(c);
        int loja = c.i("codloja") != 0 ? c.i("codloja") : c.i("filial");
        switch (c.metodo) {
            case "gettabeladeprecos":
            case "gettabeladeprecostotal":
                return resultado(c, ServidorRetaguarda.produtos(e, loja, dataHora(c.p("data")), 0, 1).toString());
            case "gettabeladeprecosDataPaginada":
                return resultado(c, ServidorRetaguarda.produtos(e, loja, dataHora(c.p("data")), Math.max(1, c.i("MaxRegistros")),
                        Math.max(1, c.i("NumPagina"))).toString());
            case "getformaspgtopdvloja":
                return resultado(c, daLoja(e, "formasPagto", loja).toString());
            case "getusuariopdv":
                return resultado(c, daLoja(e, "usuarios", loja).toString());
            case "getformaspgtopdv_ifood":
                return resultado(c, daLoja(e, "formasPagtoIfood", loja).toString());
            case "getpontodevendaXprodutos":
                return resultado(c, daLoja(e, "pontoVendaProdutos", loja).toString());
            case "getformaspgtopdv_parceiro": {
                JsonArray r = new JsonArray();
                for (JsonElement f : lista(e, "formasPagtoParceiro")) {
                    if (inteiro(f.getAsJsonObject(), "codempresaparceira") == c.i("codempresaparceira") && daLoja(f.getAsJsonObject(), loja)) {
                        r.add(semChavesDoServidor(f.getAsJsonObject()));
                    }
                }
                return resultado(c, r.toString());
            }
            case "getclientes":
                return resultado(c, daLoja(e, "clientes", 0).toString());
            case "getimpressoras":
                return resultado(c, daLoja(e, "impressoras", 0).toString());
            case "getdispositivos_senhareset": {
                JsonArray r = new JsonArray();
                for (JsonElement s : lista(e, "senhasReset")) {
                    JsonObject o = s.getAsJsonObject();
                    if (daLoja(o, loja) && (texto(o, "mac").isEmpty() || texto(o, "mac").equalsIgnoreCase(c.p("mac")))) {
                        JsonObject r1 = semChavesDoServidor(o);
                        r1.remove("mac");
                        r.add(r1);
                    }
                }
                return resultado(c, r.toString());
            }
            case "listafiliais":
                return resultado(c, daLoja(e, "filiais", 0).toString());
            case "ListaFiliais":
                return "<ListaFiliaisResult>" + dataSet(lista(e, "filiais"), COLUNAS_FILIAL) + "</ListaFiliaisResult>";
            case "GetConfigTabletPDV":
                return resultado(c, objeto(e, "configTabletPDV").toString());
            case "getconfiglayout":
            case "getconfiglayoutloja":
                return resultado(c, objeto(e, "configLayout").toString());
            case "getdiastroca":
                return resultado(c, String.valueOf(inteiro(e, "diasTroca")));
            case "getmsgtroca":
                return resultado(c, texto(e, "msgTroca"));
            case "getNumeroNFE":
                return resultado(c, String.valueOf(ultimaNota(e, loja, c.p("serie"))));
            case "GetListaPrePedidos": {
                JsonArray r = new JsonArray();
                for (JsonElement x : lista(e, "prePedidos")) {
                    JsonObject o = x.getAsJsonObject();
                    if (inteiro(o, "Codloja") == loja && !(o.has("bloqueado") && o.get("bloqueado").getAsBoolean())) {
                        JsonObject r1 = o.deepCopy();
                        r1.remove("bloqueado");
                        r.add(r1);
                    }
                }
                return resultado(c, r.toString());
            }
            case "SetBloqueioPreVenda": {
                JsonObject pre = null;
                for (JsonElement x : lista(e, "prePedidos")) {
                    JsonObject o = x.getAsJsonObject();
                    if (inteiro(o, "CodPreVenda") == longo(c.p("codPreVenda")) && inteiro(o, "Codloja") == loja) {
                        pre = o;
                    }
                }
                if (pre == null) {
                    throw new Falha("Pré-venda " + c.p("codPreVenda") + " não encontrada");
                }
                pre.addProperty("bloqueado", c.i("codOperacao") == 0);
                servidor.grava();
                return resultado(c, "true");
            }
            case "gravacupom":
                return guardaCupom(c, e);
            case "gravadevice": {
                JsonObject d = objetoJson(c.p("objDevice"));
                d.addProperty("loja", loja);
                d.addProperty("recebidoEm", ServidorRetaguarda.agora());
                JsonArray dispositivos = recebido(e, "dispositivos");
                for (int i = 0; i < dispositivos.size(); i++) {
                    if (texto(dispositivos.get(i).getAsJsonObject(), "Mac").equals(texto(d, "Mac"))) {
                        dispositivos.remove(i);
                        break;
                    }
                }
                dispositivos.add(d);
                servidor.grava();
                return resultado(c, "true");
            }
            case "estornacupom_usuario":
            case "CancelaCupom": {
                long venda = longo(c.p("vendaid"));
                for (JsonElement x : recebido(e, "cupons")) {
                    JsonObject o = x.getAsJsonObject();
                    if (inteiro(o, "Venda_id") == venda && inteiro(o, "Filial") == loja) {
                        JsonObject estorno = new JsonObject();
                        estorno.addProperty("terminal", c.p("macterminal"));
                        estorno.addProperty("usuario", c.i("UsuarioEstorno_id"));
                        estorno.addProperty("data", ServidorRetaguarda.agora());
                        o.add("estorno", estorno);
                        servidor.grava();
                        return resultado(c, "true");
                    }
                }
                throw new Falha("Venda " + venda + " não encontrada");
            }
            case "setdevolucao": {
                JsonObject d = objetoJson(c.p("objestoque"));
                d.addProperty("recebidoEm", ServidorRetaguarda.agora());
                recebido(e, "devolucoes").add(d);
                servidor.grava();
                return resultado(c, "true");
            }
            default:
                throw new Falha("Método desconhecido: " + c.metodo + " (" + caminho + ")");
        }
    }

    private static JsonObject objetoJson(String texto) throws Falha {
        try {
            return JsonParser.parseString(texto).getAsJsonObject();
        } catch (JsonSyntaxException | IllegalStateException e) {
            throw new Falha("JSON inválido: " + e.getMessage());
        }
    }

    /** gravacupom: the sale (JSON) is kept, replacing one of the same id and terminal. */
    private String guardaCupom(Chamada c, JsonObject e) throws IOException, Falha {
        JsonObject cupom = objetoJson(c.p("objCupom"));
        if (!cupom.has("Venda_id")) {
            throw new Falha("Venda sem Venda_id");
        }
        cupom.addProperty("recebidoEm", ServidorRetaguarda.agora());
        substitui(recebido(e, "cupons"), cupom);
        servidor.grava();
        JsonObject r = new JsonObject();
        r.addProperty("CodRetorno", 1);
        r.addProperty("Venda_id", inteiro(cupom, "Venda_id"));
        r.addProperty("Mensagem", "Venda gravada");
        return resultado(c, r.toString());
    }

    private static void substitui(JsonArray cupons, JsonObject cupom) {
        for (int i = 0; i < cupons.size(); i++) {
            JsonObject o = cupons.get(i).getAsJsonObject();
            if (inteiro(o, "Venda_id") == inteiro(cupom, "Venda_id") && texto(o, "Terminalid").equals(texto(cupom, "Terminalid"))
                    && inteiro(o, "Filial") == inteiro(cupom, "Filial")) {
                cupons.remove(i);
                break;
            }
        }
        cupons.add(cupom);
    }

    /** SetCupom: the sale as a complex element, with the company's password in it. */
    private String guardaCupomSoap(Chamada c) throws IOException, Falha {
        Element el = c.parametros.get("cupom");
        if (el == null) {
            throw new Falha("Cupom não enviado");
        }
        JsonObject cupom = json(el);
        JsonObject e = servidor.empresa(inteiro(texto(cupom, "Codempresa")), texto(cupom, "Senha"));
        if (e == null) {
            throw new Falha("Empresa ou senha inválida");
        }
        cupom.remove("Senha");
        cupom.addProperty("recebidoEm", ServidorRetaguarda.agora());
        substitui(recebido(e, "cupons"), cupom);
        servidor.grava();
        return resultado(c, "true");
    }

    /** SetCupomDetalhes: one item of a sale sent by SetCupom. */
    private String guardaItemSoap(Chamada c) throws IOException, Falha {
        JsonObject e = servidor.empresa(c.i("codempresa"));
        Element el = c.parametros.get("item");
        if (e == null || el == null) {
            throw new Falha("Empresa ou item inválido");
        }
        for (JsonElement x : recebido(e, "cupons")) {
            JsonObject o = x.getAsJsonObject();
            if (inteiro(o, "Venda_id") == longo(c.p("VendaId")) && inteiro(o, "Filial") == c.i("filial")) {
                if (!o.has("Produtos")) {
                    o.add("Produtos", new JsonArray());
                }
                o.getAsJsonArray("Produtos").add(json(el));
                servidor.grava();
                return resultado(c, "true");
            }
        }
        throw new Falha("Venda " + c.p("VendaId") + " não encontrada");
    }

    /** The highest fiscal note number of the store's sales in that series (0 when there is none). */
    private static long ultimaNota(JsonObject e, int loja, String serie) {
        long maior = 0;
        for (JsonElement x : recebido(e, "cupons")) {
            JsonObject o = x.getAsJsonObject();
            if (inteiro(o, "Filial") == loja && inteiro(texto(o, "SerieNF")) == inteiro(serie)) {
                maior = Math.max(maior, inteiro(o, "NNF"));
            }
        }
        return maior;
    }

    /** A .NET DataSet: schema, then the diffgram with one Table row per item (columns by name). */
    private static String dataSet(JsonArray itens, String[] colunas) {
        StringBuilder sb = new StringBuilder("<xs:schema id=\"NewDataSet\" xmlns:xs=\"http://www.w3.org/2001/XMLSchema\"/>"
                + "<diffgr:diffgram xmlns:msdata=\"urn:schemas-microsoft-com:xml-msdata\" xmlns:diffgr=\"urn:schemas-microsoft-com:xml-diffgram-v1\">");
        if (itens.size() > 0) {
            sb.append("<NewDataSet xmlns=\"\">");
            for (int i = 0; i < itens.size(); i++) {
                JsonObject o = itens.get(i).getAsJsonObject();
                sb.append("<Table diffgr:id=\"Table").append(i + 1).append("\" msdata:rowOrder=\"").append(i).append("\">");
                for (String col : colunas) {
                    sb.append('<').append(col).append('>').append(escapa(coluna(o, col))).append("</").append(col).append('>');
                }
                sb.append("</Table>");
            }
            sb.append("</NewDataSet>");
        }
        return sb.append("</diffgr:diffgram>").toString();
    }

    /** A column's value from the item's key of that name in any case ("nome" falls back to razaosocial). */
    private static String coluna(JsonObject o, String col) {
        for (Map.Entry<String, JsonElement> m : o.entrySet()) {
            if (m.getKey().equalsIgnoreCase(col) && m.getValue().isJsonPrimitive()) {
                return m.getValue().getAsString();
            }
        }
        return col.equals("nome") ? texto(o, "razaosocial") : "";
    }
}
