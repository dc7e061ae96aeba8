/*
 * Stand-in for the MFe service app (package com.example.myservice) and the MFe device (the CF-e
 * fiscal module of the state of Ceará) it drives, which can't be had here. Its binder is the
 * IMyAidlInterface that SATFunctions calls for the ALTANIA brand in UF CE (bound by
 * Utils.dobindServicesAltaniaMfe, action com.example.myservice.IMyAidlInterface); tests register
 * it for that intent as the host binds it.
 *
 * It answers as a SAT/MFe does, in the device's reply layout
 * session|EEEEE|CCCC|message|cod|messageSEFAZ|CF-e (Base64)|timestamp|CFe<key>|total|CPF/CNPJ|QR signature:
 * - EnviarDadosVenda: checks the activation code (06001), the sale data (06010 with the rejection
 *   code: malformed XML 1999, software house CNPJ 1207, no AC signature 1222, issuer CNPJ / IE other
 *   than the device's contribuinte 1226 / 1227, no item 1300, item without code, description,
 *   quantity or price 1301, payments less than the total 1412); an accepted sale gets the next
 *   CF-e number of the device, a 44-digit access key (cUF 23, AAMM, CNPJ, model 59, device serial,
 *   number, cNF, check digit), the issuer's registration, the totals it computes, the QR code
 *   signature and an XML-DSig signature (RSA-SHA256) of infCFe by the device's key: 06000;
 * - CancelarUltimaVenda: only the device's last sale, once (07000, with the CFeCanc); otherwise
 *   07007 (not the last sale) / 07010 (1218 already cancelled);
 * - ConsultarSAT 08000, ConsultarStatusOperacional 10000, TesteFimAFim 09000 (checks, keeps
 *   nothing);
 * - while "desligado" (desliga(true): the device doesn't answer) each command gets its code 098
 *   "MFe em processamento. Tente novamente." as the driver returns when no reply comes.
 * The device is activated with ativar(code, CNPJ, IE, name and address of the contribuinte).
 * Documents are kept in memory only.
 */
package com.example.myservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.Transform;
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

public class MfeService extends Service {
    private static final String TAG = "MfeService";
    private static final String UF_CE = "23";

    private final String nserie = "900012345";
    private String codigoAtivacao;
    private String cnpj = "";
    private String ie = "";
    private String[] cadastro = new String[5]; // xNome, xLgr, nro, xBairro, xMun
    private volatile boolean desligado;
    private int numero;
    private String ultimaVenda;
    private String filtroIp = "";
    private KeyPair chaves;
    /** CF-e keys issued by the device -> "emitido" / "cancelado". */
    private final Map<String, String> cfes = Collections.synchronizedMap(new LinkedHashMap<String, String>());

    /** Activates the device for the contribuinte (AtivarSAT and its registration at SEFAZ). */
    public synchronized void ativar(String codigo, String cnpjContribuinte, String ieContribuinte, String xNome, String xLgr,
            String nro, String xBairro, String xMun) {
        codigoAtivacao = codigo;
        cnpj = cnpjContribuinte;
        ie = ieContribuinte;
        cadastro = new String[] {xNome, xLgr, nro, xBairro, xMun};
    }

    /** The device stops answering (unplugged, busy) or answers again. */
    public void desliga(boolean b) {
        desligado = b;
    }

    /** State of a CF-e by its 44-digit key: "emitido", "cancelado" or null. */
    public String situacao(String chave) {
        return cfes.get(chave);
    }

    /** The IP the app filtered the MFe by (filterMfeIp). */
    public String ip() {
        return filtroIp;
    }

    private final IMyAidlInterface.Stub binder = new IMyAidlInterface.Stub() {
        @Override
        public String ConsultarSAT(int sessao) {
            return desligado ? semResposta(sessao, "08") : sessao(sessao) + "|08000|MFe em operacao||";
        }

        @Override
        public String ConsultarStatusOperacional(int sessao, String codigo) {
            if (desligado) return semResposta(sessao, "10");
            if (!ativo(codigo)) return sessao(sessao) + "|10001|Código de ativação inválido||";
            String agora = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
            return sessao(sessao) + "|10000|Resposta com Sucesso.||" + nserie + "|DHCP|127.0.0.1|00:00:00:00:00:00|255.0.0.0|127.0.0.1|"
                    + "127.0.0.1|127.0.0.1|CONECTADO|ALTO|2 GB|" + numero + " KB|" + agora + "|01.00.00|0.08|"
                    + (ultimaVenda == null ? "" : ultimaVenda) + "|||" + agora + "|" + agora + "|||0";
        }

        @Override
        public String TesteFimAFim(int sessao, String codigo, String dados) {
            if (desligado) return semResposta(sessao, "09");
            String[] r = venda(sessao, codigo, dados, false);
            return r[0].replaceFirst("\\|06", "|09");
        }

        @Override
        public String EnviarDadosVenda(int sessao, String codigo, String dados) {
            if (desligado) return semResposta(sessao, "06");
            return venda(sessao, codigo, dados, true)[0];
        }

        @Override
        public String CancelarUltimaVenda(int sessao, String codigo, String chave, String dados) {
            if (desligado) return semResposta(sessao, "07");
            return cancela(sessao, codigo, chave, dados);
        }

        @Override
        public String filterMfeIp(String ip) {
            filtroIp = ip == null ? "" : ip;
            return filtroIp;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private static String sessao(int s) {
        return String.format(Locale.US, "%06d", s);
    }

    private static String semResposta(int s, String comando) {
        Log.i(TAG, "sem resposta do MFe (" + comando + ")");
        // venda e cancelamento trazem o campo CCCC antes da mensagem
        String cccc = comando.equals("06") || comando.equals("07") ? "0000|" : "";
        return sessao(s) + "|" + comando + "098|" + cccc + "MFe em processamento. Tente novamente.||";
    }

    private boolean ativo(String codigo) {
        return codigoAtivacao != null && codigoAtivacao.equals(codigo);
    }

    private static String rejeita(int s, String cod, String msg) {
        return sessao(s) + "|06010|" + cod + "|" + msg + "|" + cod + "|" + msg + "||||||";
    }

    // ------------------------------------------------------------------------------ sale

    /** The reply to a sale and, when issued, the CF-e XML. */
    private synchronized String[] venda(int s, String codigo, String dados, boolean bEmite) {
        Log.i(TAG, "EnviarDadosVenda sessao " + s + ": " + dados);
        if (!ativo(codigo)) return new String[] {sessao(s) + "|06001|0000|Codigo de ativacao invalido.||||||||"};
        Document d;
        Element inf;
        try {
            d = parse(dados);
            inf = (Element) d.getElementsByTagName("infCFe").item(0);
            if (inf == null || !d.getDocumentElement().getNodeName().equals("CFe")) throw new Exception("sem infCFe");
        } catch (Exception e) {
            return new String[] {rejeita(s, "1999", "Rejeicao: Erro nao identificado (XML mal formado)")};
        }
        Element ide = filho(inf, "ide");
        Element emit = filho(inf, "emit");
        if (ide == null || !cnpjValido(texto(ide, "CNPJ"))) return new String[] {rejeita(s, "1207", "Rejeicao: CNPJ da Software House invalido")};
        if (texto(ide, "signAC").isEmpty()) return new String[] {rejeita(s, "1222", "Rejeicao: Assinatura do Aplicativo Comercial invalida")};
        if (emit == null || !texto(emit, "CNPJ").equals(cnpj)) return new String[] {rejeita(s, "1226", "Rejeicao: CNPJ do emitente difere do contribuinte do MFe")};
        if (!texto(emit, "IE").equals(ie)) return new String[] {rejeita(s, "1227", "Rejeicao: IE do emitente difere da IE do contribuinte do MFe")};
        NodeList dets = inf.getElementsByTagName("det");
        if (dets.getLength() == 0) return new String[] {rejeita(s, "1300", "Rejeicao: CF-e sem item")};
        BigDecimal soma = BigDecimal.ZERO;
        for (int i = 0; i < dets.getLength(); i++) {
            Element prod = filho((Element) dets.item(i), "prod");
            BigDecimal q = decimal(texto(prod, "qCom"));
            BigDecimal u = decimal(texto(prod, "vUnCom"));
            if (prod == null || texto(prod, "cProd").isEmpty() || texto(prod, "xProd").isEmpty() || q == null || u == null
                    || q.signum() <= 0 || u.signum() < 0) {
                return new String[] {rejeita(s, "1301", "Rejeicao: Item " + (i + 1) + " sem codigo, descricao, quantidade ou valor")};
            }
            BigDecimal vProd = q.multiply(u).setScale(2, RoundingMode.HALF_EVEN);
            BigDecimal vItem = vProd.subtract(zero(decimal(texto(prod, "vDesc")))).add(zero(decimal(texto(prod, "vOutro"))));
            acrescenta(d, prod, "vProd", vProd);
            acrescenta(d, prod, "vItem", vItem);
            soma = soma.add(vItem);
        }
        Element total = filho(inf, "total");
        if (total == null) return new String[] {rejeita(s, "1999", "Rejeicao: Erro nao identificado (CF-e sem total)")};
        BigDecimal vCFe = soma.subtract(zero(decimal(texto(total, "vDescSubtot")))).add(zero(decimal(texto(total, "vAcresSubtot"))));
        BigDecimal pago = BigDecimal.ZERO;
        NodeList mps = inf.getElementsByTagName("MP");
        for (int i = 0; i < mps.getLength(); i++) pago = pago.add(zero(decimal(texto((Element) mps.item(i), "vMP"))));
        if (mps.getLength() == 0 || pago.compareTo(vCFe) < 0) return new String[] {rejeita(s, "1412", "Rejeicao: Total dos pagamentos menor que o total do CF-e")};
        if (!bEmite) return new String[] {sessao(s) + "|06000|0000|Teste fim a fim realizado com sucesso.||||||||"};

        Date agora = new Date();
        String dEmi = new SimpleDateFormat("yyyyMMdd", Locale.US).format(agora);
        String hEmi = new SimpleDateFormat("HHmmss", Locale.US).format(agora);
        String nCFe = String.format(Locale.US, "%06d", ++numero);
        String cNF = String.format(Locale.US, "%06d", new SecureRandom().nextInt(1000000));
        String chave43 = UF_CE + dEmi.substring(2, 6) + cnpj + "59" + nserie + nCFe + cNF;
        String chave = chave43 + dv(chave43);
        Element dest = filho(inf, "dest");
        String doc = dest == null ? "" : texto(dest, "CPF") + texto(dest, "CNPJ");
        String qr = assinaQr(chave + "|" + dEmi + hEmi + "|" + vCFe + "|" + doc);

        inf.setAttribute("Id", "CFe" + chave);
        inf.setAttribute("versao", "0.08");
        inf.setAttribute("versaoSB", "010000");
        // ide: o que o AC mandou e o que o MFe completa
        Node primeiroIde = ide.getFirstChild();
        for (String[] t : new String[][] {{"cUF", UF_CE}, {"cNF", cNF}, {"mod", "59"}, {"nserieSAT", nserie}, {"nCFe", nCFe},
                {"dEmi", dEmi}, {"hEmi", hEmi}, {"cDV", chave.substring(43)}, {"tpAmb", "2"}}) {
            Element e = d.createElement(t[0]);
            e.setTextContent(t[1]);
            ide.insertBefore(e, primeiroIde);
        }
        acrescenta(d, ide, "assinaturaQRCODE", qr);
        Element ender = d.createElement("enderEmit");
        String[] tags = {"xLgr", "nro", "xBairro", "xMun"};
        for (int i = 0; i < tags.length; i++) acrescenta(d, ender, tags[i], cadastro[i + 1]);
        Element nome = d.createElement("xNome");
        nome.setTextContent(cadastro[0]);
        emit.insertBefore(nome, filho(emit, "CNPJ").getNextSibling());
        emit.insertBefore(ender, nome.getNextSibling());
        acrescenta(d, total, "vCFe", vCFe);
        Element pgto = filho(inf, "pgto");
        acrescenta(d, pgto, "vTroco", pago.subtract(vCFe));
        String xml;
        try {
            assina(d, inf);
            xml = xml(d);
        } catch (Exception e) {
            return new String[] {sessao(s) + "|06099|0000|Erro desconhecido na emissao: " + e.getMessage() + "||||||||"};
        }
        cfes.put(chave, "emitido");
        ultimaVenda = chave;
        String b64 = Base64.getEncoder().encodeToString(xml.getBytes(StandardCharsets.UTF_8));
        return new String[] {sessao(s) + "|06000|0000|Emitido com sucesso + conteudo notas.|||" + b64 + "|" + dEmi + hEmi + "|CFe" + chave
                + "|" + vCFe + "|" + doc + "|" + qr, xml};
    }

    // ------------------------------------------------------------------------------ cancel

    private synchronized String cancela(int s, String codigo, String chaveCfe, String dados) {
        Log.i(TAG, "CancelarUltimaVenda sessao " + s + ": " + chaveCfe);
        if (!ativo(codigo)) return sessao(s) + "|07001|0000|Codigo de ativacao invalido.||||||||";
        String chave = chaveCfe == null ? "" : chaveCfe.replaceAll("\\D", "");
        Document d;
        Element inf;
        try {
            d = parse(dados);
            inf = (Element) d.getElementsByTagName("infCFe").item(0);
            if (inf == null || !d.getDocumentElement().getNodeName().equals("CFeCanc")) throw new Exception("sem infCFe");
        } catch (Exception e) {
            return sessao(s) + "|07010|1999|Rejeicao: Erro nao identificado (XML mal formado)|1999|Rejeicao: Erro nao identificado (XML mal formado)||||||";
        }
        if (!chave.equals(ultimaVenda) || !("CFe" + chave).equals(inf.getAttribute("chCanc"))) {
            return sessao(s) + "|07007|0000|CF-e " + chaveCfe + " nao e a ultima venda do MFe.||||||||";
        }
        if (!"emitido".equals(cfes.get(chave))) {
            return sessao(s) + "|07010|1218|Rejeicao: CF-e ja cancelado|1218|Rejeicao: CF-e ja cancelado||||||";
        }
        Date agora = new Date();
        String dEmi = new SimpleDateFormat("yyyyMMdd", Locale.US).format(agora);
        String hEmi = new SimpleDateFormat("HHmmss", Locale.US).format(agora);
        String nCFe = String.format(Locale.US, "%06d", ++numero);
        String cNF = String.format(Locale.US, "%06d", new SecureRandom().nextInt(1000000));
        String chave43 = UF_CE + dEmi.substring(2, 6) + cnpj + "59" + nserie + nCFe + cNF;
        String nova = chave43 + dv(chave43);
        inf.setAttribute("Id", "CFe" + nova);
        Element ide = filho(inf, "ide");
        for (String[] t : new String[][] {{"cUF", UF_CE}, {"nserieSAT", nserie}, {"nCFe", nCFe}, {"dEmi", dEmi}, {"hEmi", hEmi},
                {"tpAmb", "2"}}) {
            Element e = d.createElement(t[0]);
            e.setTextContent(t[1]);
            ide.insertBefore(e, ide.getFirstChild());
        }
        Element emit = filho(inf, "emit");
        acrescenta(d, emit, "CNPJ", cnpj);
        acrescenta(d, emit, "xNome", cadastro[0]);
        acrescenta(d, emit, "IE", ie);
        String xml;
        try {
            assina(d, inf);
            xml = xml(d);
        } catch (Exception e) {
            return sessao(s) + "|07099|0000|Erro desconhecido no cancelamento: " + e.getMessage() + "||||||||";
        }
        cfes.put(chave, "cancelado");
        cfes.put(nova, "cancelamento");
        ultimaVenda = null;
        String b64 = Base64.getEncoder().encodeToString(xml.getBytes(StandardCharsets.UTF_8));
        return sessao(s) + "|07000|0000|Cupom cancelado com sucesso + conteudo CF-e-SAT cancelado.|||" + b64 + "|" + dEmi + hEmi
                + "|CFe" + nova + "|||";
    }

    // ------------------------------------------------------------------------------ signatures

    private KeyPair chaves() throws Exception {
        if (chaves == null) {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            chaves = g.generateKeyPair();
        }
        return chaves;
    }

    private String assinaQr(String dados) {
        try {
            Signature sig = Signature.getInstance("SHA256withRSA");
            sig.initSign(chaves().getPrivate());
            sig.update(dados.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(sig.sign());
        } catch (Exception e) {
            return "";
        }
    }

    /** Signs infCFe (enveloped, C14N, RSA-SHA256, the device's public key in KeyInfo). */
    private void assina(Document d, Element inf) throws Exception {
        inf.setIdAttribute("Id", true);
        XMLSignatureFactory f = XMLSignatureFactory.getInstance("DOM");
        Reference ref = f.newReference("#" + inf.getAttribute("Id"), f.newDigestMethod(DigestMethod.SHA256, null),
                java.util.Arrays.asList(f.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null),
                        f.newTransform(CanonicalizationMethod.INCLUSIVE, (TransformParameterSpec) null)), null, null);
        SignedInfo si = f.newSignedInfo(f.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE, (C14NMethodParameterSpec) null),
                f.newSignatureMethod("http://www.w3.org/2001/04/xmldsig-more#rsa-sha256", null), Collections.singletonList(ref));
        KeyInfoFactory kif = f.getKeyInfoFactory();
        f.newXMLSignature(si, kif.newKeyInfo(Collections.singletonList(kif.newKeyValue(chaves().getPublic()))))
                .sign(new DOMSignContext(chaves().getPrivate(), d.getDocumentElement()));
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
        if (c == null || !c.matches("\\d{14}") || c.chars().distinct().count() == 1) return false;
        int[] p = {6, 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2};
        for (int n = 12; n <= 13; n++) {
            int s = 0;
            for (int i = 0; i < n; i++) s += (c.charAt(i) - '0') * p[i + 13 - n];
            int dv = s % 11 < 2 ? 0 : 11 - s % 11;
            if (c.charAt(n) - '0' != dv) return false;
        }
        return true;
    }

    private static BigDecimal decimal(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (Exception e) {
            return null;
        }
    }

    private static BigDecimal zero(BigDecimal b) {
        return b == null ? BigDecimal.ZERO : b;
    }

    private static void acrescenta(Document d, Element pai, String tag, Object valor) {
        Element e = d.createElement(tag);
        e.setTextContent(valor instanceof BigDecimal ? ((BigDecimal) valor).setScale(2, RoundingMode.HALF_EVEN).toPlainString()
                : String.valueOf(valor == null ? "" : valor));
        pai.appendChild(e);
    }

    private static Element filho(Element pai, String tag) {
        if (pai == null) return null;
        NodeList l = pai.getElementsByTagName(tag);
        return l.getLength() == 0 ? null : (Element) l.item(0);
    }

    private static String texto(Element pai, String tag) {
        Element e = filho(pai, tag);
        return e == null ? "" : e.getTextContent().trim();
    }

    private static Document parse(String xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        return f.newDocumentBuilder().parse(new InputSource(new StringReader(xml.trim())));
    }

    private static String xml(Document d) throws Exception {
        javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        StringWriter w = new StringWriter();
        t.transform(new DOMSource(d), new StreamResult(w));
        return w.toString();
    }
}
