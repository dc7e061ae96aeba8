/*
 * Stand-in for the fiscal document cloud and, behind it, the fiscal authority (SEFAZ), which can't be
 * reached from here: one HTTP program (JDK HttpServer) answering the SOAP "Execute" call that the
 * fiscal framework (br.com.tellevia TelleviaMobile.wsEnviarCupomNFCe) posts with its documents
 * (Invoicyrecepcao / Dados / DadosItem / Documento). The app reaches it when the system property
 * app.fiscal holds its address (Printings writes it to the framework's CONFIGURACAO\EnderecoServidor).
 *
 * What it does with each document:
 * - an NFC-e (<NFe>): checks it as the authority does (well-formed, access key and its check digit,
 *   key fields against ide/emit, issuer CNPJ, model 65, items against the totals, number already used
 *   in the series, the transmitter certificate's validity); signs the accepted one (XML-DSig,
 *   enveloped, RSA-SHA1 over infNFe) with the certificate of its key store and answers 100 with a
 *   protocol number and the nfeProc; otherwise the authority's rejection code and text;
 * - a cancel event (<EnvioEvento>): 135 for an authorised key (the note is then cancelled), 217 when
 *   the key is unknown, 218 when already cancelled;
 * - a query (<Consulta>): with a key or a number range, each stored note's state; without, the
 *   certificate's expiry date and days left (CertDtaVencimento / CertDiasValido) and 107.
 * While "paralisado" (paralisa(true), the authority not answering) it answers each call with the
 * cloud's code 999 (time out waiting for the authority), on which the framework issues in contingency. Documents are kept in memory only.
 *
 * NFS-e documents (an RPS and its queries) go to the municipal service's stand-in, ServicoNfse.
 *
 * It also takes the framework maker's emission reports and issuer checks (ITServiceWs, /api/emissao,
 * JSON): 200 for a report with a CNPJ. With a key store it serves HTTPS (the report's client wants it).
 *
 * Start: java -cp <class path> fiscal.ServidorFiscal [port (8086)] [key store (PKCS12)] [password]
 */
package fiscal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class ServidorFiscal {

    public static final String PROPRIEDADE = "app.fiscal";

    private final HttpServer servidor;
    private final PrivateKey chave;
    private final X509Certificate certificado;
    /** Notes received: access key -> [series/number, state (100 authorised, 101 cancelled), protocol]. */
    private final Map<String, String[]> notas = Collections.synchronizedMap(new LinkedHashMap<String, String[]>());
    private final AtomicLong protocolos = new AtomicLong(135000000000000L);
    private volatile boolean paralisado;
    /** The municipal NFS-e service behind the same cloud (ServicoNfse). */
    private final ServicoNfse nfse = new ServicoNfse();
    /** Emission reports received (JSON). */
    public final java.util.List<String> relatorios = Collections.synchronizedList(new java.util.ArrayList<String>());

    private ServidorFiscal(int porta, File keystore, String senha) throws Exception {
        PrivateKey k = null;
        X509Certificate c = null;
        if (keystore != null && keystore.exists()) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            char[] s = senha == null ? new char[0] : senha.toCharArray();
            try (InputStream in = new FileInputStream(keystore)) {
                ks.load(in, s);
            }
            for (Enumeration<String> e = ks.aliases(); e.hasMoreElements();) {
                String alias = e.nextElement();
                if (ks.isKeyEntry(alias)) {
                    k = (PrivateKey) ks.getKey(alias, s);
                    c = (X509Certificate) ks.getCertificate(alias);
                    break;
                }
            }
        }
        chave = k;
        certificado = c;
        if (k != null) {
            // com certificado, HTTPS como os endereços do serviço (o do relatório de emissões o exige)
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keystore)) {
                ks.load(in, senha.toCharArray());
            }
            kmf.init(ks, senha.toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            servidor = https;
        } else {
            servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
        }
        servidor.createContext("/", this::atende);
        servidor.setExecutor(Executors.newCachedThreadPool());
        servidor.start();
    }

    /** Starts on 127.0.0.1 at the port (0: a free one), signing with the key store's first key (none: no certificate). */
    public static ServidorFiscal inicia(int porta, File keystore, String senha) throws Exception {
        return new ServidorFiscal(porta, keystore, senha);
    }

    public static void main(String[] args) throws Exception {
        ServidorFiscal s = inicia(args.length > 0 ? Integer.parseInt(args[0]) : 8086,
                args.length > 1 ? new File(args[1]) : null, args.length > 2 ? args[2] : "");
        System.out.println("Servico fiscal (SEFAZ) em " + s.url() + (s.certificado == null ? " sem certificado"
                : " certificado ate " + new SimpleDateFormat("yyyy-MM-dd").format(s.certificado.getNotAfter())));
        System.out.println("App: -D" + PROPRIEDADE + "=" + s.url());
    }

    public String url() {
        return (servidor instanceof HttpsServer ? "https" : "http") + "://127.0.0.1:" + servidor.getAddress().getPort() + "/";
    }

    public void para() {
        servidor.stop(0);
    }

    /** Service stopped by the authority (108) or back in operation. */
    public void paralisa(boolean b) {
        paralisado = b;
    }

    /** State of a received note by its access key: "100", "101", or null when never authorised. */
    public String situacao(String sChave) {
        String[] n = notas.get(sChave);
        return n == null ? null : n[1];
    }

    // ------------------------------------------------------------------------------ HTTP / SOAP

    private void atende(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getPath().startsWith("/api/emissao")) {
            relatorio(ex);
            return;
        }
        String resposta;
        try {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                in.transferTo(b);
            }
            Document pedido = parse(new String(b.toByteArray(), StandardCharsets.UTF_8));
            NodeList docs = pedido.getElementsByTagNameNS("*", "Documento");
            StringBuilder itens = new StringBuilder();
            String codigo = "100";
            String descricao = "Processado";
            if (paralisado) {
                codigo = "999";
                descricao = "Tempo esgotado aguardando a SEFAZ";
            } else if (docs.getLength() == 0 || texto(pedido, "EmpPK").isEmpty()) {
                codigo = "225";
                descricao = "Rejeicao: Falha no Schema XML do lote";
            } else {
                for (int i = 0; i < docs.getLength(); i++) {
                    itens.append("<DocumentosItem><Documento>").append(escapa("<Documento>" + documento(docs.item(i).getTextContent()) + "</Documento>"))
                            .append("</Documento></DocumentosItem>");
                }
            }
            resposta = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                    + "<soap:Body><ExecuteResponse xmlns=\"JaldeBex\"><Invoicyretorno><Mensagem><MensagemItem><Codigo>" + codigo
                    + "</Codigo><Descricao>" + descricao + "</Descricao><Documentos>" + itens
                    + "</Documentos></MensagemItem></Mensagem></Invoicyretorno></ExecuteResponse></soap:Body></soap:Envelope>";
        } catch (Exception e) {
            resposta = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                    + "<soap:Body><soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + escapa(String.valueOf(e.getMessage()))
                    + "</faultstring></soap:Fault></soap:Body></soap:Envelope>";
        }
        byte[] saida = resposta.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        ex.sendResponseHeaders(200, saida.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(saida);
        }
    }

    /**
     * The framework maker's report of emissions and check of the issuer (JSON with its CNPJ):
     * 200 recorded, 400 for a body without one.
     */
    private void relatorio(HttpExchange ex) throws IOException {
        String corpo;
        try (InputStream in = ex.getRequestBody()) {
            corpo = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        int status = corpo.trim().startsWith("{") && corpo.matches("(?s).*\\d{14}.*") ? 200 : 400;
        if (status == 200) {
            relatorios.add(corpo);
        }
        ex.sendResponseHeaders(status, -1);
        ex.close();
    }

    /** The answer (a Documento element's content) for one document sent. */
    private String documento(String xml) {
        // the framework's documents may start with an XML declaration
        String t = xml.trim().replaceFirst("^<\\?xml[^>]*\\?>\\s*", "");
        try {
            if (t.contains("<ModeloDocumento>NFSe</ModeloDocumento>")) {
                return t.startsWith("<Consulta") ? nfse.consulta(parse(t)) : nfse.envio(t);
            }
            if (t.startsWith("<Consulta")) {
                return consulta(parse(t));
            }
            if (t.startsWith("<EnvioEvento")) {
                return evento(parse(t));
            }
            if (t.contains("<NFe")) {
                return nfce(t);
            }
        } catch (Exception e) {
            return situacao("", "", "", "", "225", "Rejeicao: Falha no Schema XML da NFC-e");
        }
        return situacao("", "", "", "", "225", "Rejeicao: Falha no Schema XML da NFC-e");
    }

    private static String situacao(String sChave, String sNumero, String sSerie, String sProtocolo, String sCodigo, String sDescricao) {
        return "<DocModelo>NFCe</DocModelo><DocNumero>" + sNumero + "</DocNumero><DocSerie>" + sSerie + "</DocSerie><DocChaAcesso>"
                + sChave + "</DocChaAcesso><DocProtocolo>" + sProtocolo + "</DocProtocolo><Situacao><SitCodigo>" + sCodigo
                + "</SitCodigo><SitDescricao>" + sDescricao + "</SitDescricao></Situacao>";
    }

    // ------------------------------------------------------------------------------ NFC-e

    private String nfce(String xml) throws Exception {
        Document d;
        try {
            d = parse(xml);
        } catch (Exception e) {
            return situacao("", "", "", "", "225", "Rejeicao: Falha no Schema XML da NFC-e");
        }
        Element inf = (Element) d.getElementsByTagNameNS("*", "infNFe").item(0);
        if (inf == null) {
            return situacao("", "", "", "", "225", "Rejeicao: Falha no Schema XML da NFC-e");
        }
        String id = inf.getAttribute("Id");
        String sChave = id.startsWith("NFe") ? id.substring(3) : id;
        String nNF = texto(inf, "nNF");
        String serie = texto(inf, "serie");
        if (certificado == null) {
            return situacao(sChave, nNF, serie, "", "280", "Rejeicao: Certificado Transmissor invalido");
        }
        if (new Date().after(certificado.getNotAfter())) {
            return situacao(sChave, nNF, serie, "", "281", "Rejeicao: Certificado Transmissor Data Validade");
        }
        if (!sChave.matches("\\d{44}") || dv(sChave.substring(0, 43)) != sChave.charAt(43) - '0') {
            return situacao(sChave, nNF, serie, "", "502", "Rejeicao: Erro na Chave de Acesso - Campo Id nao corresponde a concatenacao dos campos correspondentes");
        }
        String cnpj = texto((Element) inf.getElementsByTagNameNS("*", "emit").item(0), "CNPJ");
        if (!cnpjValido(cnpj)) {
            return situacao(sChave, nNF, serie, "", "207", "Rejeicao: CNPJ do emitente invalido");
        }
        if (!"65".equals(texto(inf, "mod"))) {
            return situacao(sChave, nNF, serie, "", "247", "Rejeicao: Modelo do documento difere de 65");
        }
        String esperado = texto(inf, "cUF") + sChave.substring(2, 6) + cnpj + "65"
                + String.format("%03d", inteiro(serie)) + String.format("%09d", inteiro(nNF));
        if (!sChave.substring(0, 34).equals(esperado)) {
            return situacao(sChave, nNF, serie, "", "502", "Rejeicao: Erro na Chave de Acesso - Campo Id nao corresponde a concatenacao dos campos correspondentes");
        }
        BigDecimal soma = BigDecimal.ZERO;
        NodeList prods = inf.getElementsByTagNameNS("*", "prod");
        for (int i = 0; i < prods.getLength(); i++) {
            soma = soma.add(new BigDecimal(texto((Element) prods.item(i), "vProd")));
        }
        Element tot = (Element) inf.getElementsByTagNameNS("*", "ICMSTot").item(0);
        if (prods.getLength() == 0 || tot == null || soma.compareTo(new BigDecimal(texto(tot, "vProd"))) != 0) {
            return situacao(sChave, nNF, serie, "", "564", "Rejeicao: Total do Produto / Servico difere do somatorio dos itens");
        }
        synchronized (notas) {
            String[] existente = notas.get(sChave);
            if (existente != null) {
                return situacao(sChave, nNF, serie, existente[2], "204", "Rejeicao: Duplicidade de NF-e [nProt:" + existente[2] + "]");
            }
            for (String[] n : notas.values()) {
                if (n[0].equals(inteiro(serie) + "/" + inteiro(nNF))) {
                    return situacao(sChave, nNF, serie, "", "539", "Rejeicao: Duplicidade de NF-e com diferenca na Chave de Acesso");
                }
            }
            String prot = String.valueOf(protocolos.incrementAndGet());
            String dh = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(new Date());
            String digest = assina(d, inf);
            notas.put(sChave, new String[] {inteiro(serie) + "/" + inteiro(nNF), "100", prot});
            String proc = "<nfeProc xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"4.00\">" + xml(d.getDocumentElement())
                    + "<protNFe versao=\"4.00\"><infProt><tpAmb>" + texto(inf, "tpAmb") + "</tpAmb><chNFe>" + sChave + "</chNFe><dhRecbto>" + dh
                    + "</dhRecbto><nProt>" + prot + "</nProt><digVal>" + digest + "</digVal><cStat>100</cStat><xMotivo>Autorizado o uso da NF-e"
                    + "</xMotivo></infProt></protNFe></nfeProc>";
            return situacao(sChave, nNF, serie, prot, "100", "Autorizado o uso da NF-e") + "<DocDhAut>" + dh + "</DocDhAut><DocDigestValue>"
                    + digest + "</DocDigestValue><tpAmb>" + texto(inf, "tpAmb") + "</tpAmb><DocXMLBase64>"
                    + Base64.getEncoder().encodeToString(proc.getBytes(StandardCharsets.UTF_8)) + "</DocXMLBase64>";
        }
    }

    /** Signs infNFe (enveloped, C14N, RSA-SHA1, its certificate in KeyInfo) and gives the digest value. */
    private String assina(Document d, Element inf) throws Exception {
        inf.setIdAttribute("Id", true);
        XMLSignatureFactory f = XMLSignatureFactory.getInstance("DOM");
        Reference ref = f.newReference("#" + inf.getAttribute("Id"), f.newDigestMethod(DigestMethod.SHA1, null),
                java.util.Arrays.asList(f.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null),
                        f.newTransform(CanonicalizationMethod.INCLUSIVE, (TransformParameterSpec) null)), null, null);
        SignedInfo si = f.newSignedInfo(f.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE, (C14NMethodParameterSpec) null),
                f.newSignatureMethod("http://www.w3.org/2000/09/xmldsig#rsa-sha1", null), Collections.singletonList(ref));
        KeyInfoFactory kif = f.getKeyInfoFactory();
        XMLSignature sig = f.newXMLSignature(si, kif.newKeyInfo(Collections.singletonList(
                kif.newX509Data(Collections.singletonList(certificado)))));
        sig.sign(new DOMSignContext(chave, d.getDocumentElement()));
        return Base64.getEncoder().encodeToString(ref.getDigestValue());
    }

    // ------------------------------------------------------------------------------ events and queries

    private String evento(Document d) {
        String sChave = texto(d, "ChaAcesso");
        String[] n = notas.get(sChave);
        if (n == null) {
            return situacao(sChave, texto(d, "NtfNumero"), texto(d, "NtfSerie"), "", "217", "Rejeicao: NF-e nao consta na base de dados da SEFAZ");
        }
        if ("101".equals(n[1])) {
            return situacao(sChave, texto(d, "NtfNumero"), texto(d, "NtfSerie"), n[2], "218", "Rejeicao: NF-e ja esta cancelada na base de dados da SEFAZ");
        }
        n[1] = "101";
        // the cloud tells the note's new state, the words the framework takes as a cancel
        return situacao(sChave, texto(d, "NtfNumero"), texto(d, "NtfSerie"), String.valueOf(protocolos.incrementAndGet()), "135",
                "Cancelamento de NF-e homologado");
    }

    private String consulta(Document d) {
        String sChave = texto(d, "ChaveAcesso");
        int ini = inteiro(texto(d, "NumeroInicial"));
        int fim = inteiro(texto(d, "NumeroFinal"));
        if (sChave.isEmpty() && ini == 0 && fim == 0) {
            if (certificado == null) {
                return situacao("", "", "", "", "280", "Rejeicao: Certificado Transmissor invalido");
            }
            long dias = TimeUnit.MILLISECONDS.toDays(certificado.getNotAfter().getTime() - System.currentTimeMillis());
            return "<CertDtaVencimento>" + new SimpleDateFormat("yyyy-MM-dd").format(certificado.getNotAfter()) + "</CertDtaVencimento>"
                    + "<CertDiasValido>" + dias + "</CertDiasValido>" + situacao("", "", "", "", "107", "Servico em Operacao");
        }
        synchronized (notas) {
            for (Map.Entry<String, String[]> e : notas.entrySet()) {
                String[] sn = e.getValue()[0].split("/");
                int numero = inteiro(sn[1]);
                boolean bSerie = texto(d, "Serie").isEmpty() || inteiro(texto(d, "Serie")) == inteiro(sn[0]);
                if (e.getKey().equals(sChave) || (sChave.isEmpty() && bSerie && numero >= ini && numero <= fim)) {
                    boolean canc = "101".equals(e.getValue()[1]);
                    return situacao(e.getKey(), sn[1], sn[0], e.getValue()[2], e.getValue()[1],
                            canc ? "Cancelamento de NF-e homologado" : "Autorizado o uso da NF-e");
                }
            }
        }
        return situacao(sChave, String.valueOf(ini), texto(d, "Serie"), "", "217", "Rejeicao: NF-e nao consta na base de dados da SEFAZ");
    }

    // ------------------------------------------------------------------------------ helpers

    private static int dv(String s) {
        int soma = 0;
        int peso = 2;
        for (int i = s.length() - 1; i >= 0; i--) {
            soma += (s.charAt(i) - '0') * peso;
            peso = peso == 9 ? 2 : peso + 1;
        }
        int r = soma % 11;
        return r < 2 ? 0 : 11 - r;
    }

    private static boolean cnpjValido(String c) {
        if (c == null || !c.matches("\\d{14}") || c.chars().distinct().count() == 1) {
            return false;
        }
        int[] p1 = {5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2};
        int[] p2 = {6, 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2};
        int s = 0;
        for (int i = 0; i < 12; i++) {
            s += (c.charAt(i) - '0') * p1[i];
        }
        int d1 = s % 11 < 2 ? 0 : 11 - s % 11;
        s = 0;
        for (int i = 0; i < 13; i++) {
            s += (c.charAt(i) - '0') * p2[i];
        }
        int d2 = s % 11 < 2 ? 0 : 11 - s % 11;
        return c.charAt(12) - '0' == d1 && c.charAt(13) - '0' == d2;
    }

    private static int inteiro(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static Document parse(String xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        return f.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }

    private static String texto(Node n, String tag) {
        if (n == null) {
            return "";
        }
        NodeList l = n instanceof Document ? ((Document) n).getElementsByTagNameNS("*", tag) : ((Element) n).getElementsByTagNameNS("*", tag);
        return l.getLength() == 0 ? "" : l.item(0).getTextContent().trim();
    }

    private static String xml(Node n) throws Exception {
        javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        StringWriter w = new StringWriter();
        t.transform(new DOMSource(n), new StreamResult(w));
        return w.toString();
    }

    private static String escapa(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
