/*
 * Stand-in for the municipal service invoice (NFS-e) service that the fiscal document cloud hands
 * the framework's RPS on to; it can't be reached from here. ServidorFiscal passes it the
 * documents of the SOAP "Execute" call that are NFS-e: an RPS (<Envio>, ModeloDocumento NFSe) and
 * a query of RPS by number (<Consulta>, ModeloDocumento NFSe).
 *
 * An RPS is checked as the municipality does (well-formed, provider CNPJ and municipal
 * registration, customer CPF/CNPJ when given, municipality code, service list item, service value,
 * calculation base = services - deductions - unconditional discount, RPS number not already used
 * by the provider in the series); the accepted one becomes an NFS-e with the provider's next
 * number, a verification code and a protocol (100), otherwise the rejection code and text. A
 * query answers the state of the provider's RPS in the number range (100 with its NFS-e number),
 * or 217 when there is none. Notes are kept in memory only.
 */
package fiscal;

import java.io.StringReader;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

class ServicoNfse {

    /** RPS authorised: "CNPJ/series/number" -> [NFS-e number, verification code, protocol]. */
    private final Map<String, String[]> rps = new LinkedHashMap<String, String[]>();
    /** Last NFS-e number of each provider. */
    private final Map<String, Integer> numeros = new LinkedHashMap<String, Integer>();
    private final AtomicLong protocolos = new AtomicLong(335000000000000L);

    /** The answer (a Documento element's content) to an RPS. */
    synchronized String envio(String xml) {
        Element envio;
        try {
            envio = parse(xml).getDocumentElement();
        } catch (Exception e) {
            return situacao("", "", "", "225", "Rejeicao: Falha no Schema XML da NFS-e");
        }
        String numero = texto(envio, "RPSNumero");
        String serie = texto(envio, "RPSSerie");
        if (!"Envio".equals(envio.getNodeName()) || !"NFSe".equals(texto(envio, "ModeloDocumento")) || !numero.matches("\\d{1,15}")
                || Long.parseLong(numero) == 0) {
            return situacao(numero, serie, "", "225", "Rejeicao: Falha no Schema XML da NFS-e");
        }
        Element prestador = (Element) envio.getElementsByTagName("Prestador").item(0);
        String cnpj = texto(prestador, "CNPJ_prest");
        if (!documentoValido(cnpj) || cnpj.length() != 14) {
            return situacao(numero, serie, "", "207", "Rejeicao: CNPJ do prestador invalido");
        }
        if (texto(prestador, "IM").isEmpty()) {
            return situacao(numero, serie, "", "208", "Rejeicao: Inscricao municipal do prestador nao informada");
        }
        Element tomador = (Element) envio.getElementsByTagName("Tomador").item(0);
        String doc = texto(tomador, "TomaCNPJ") + texto(tomador, "TomaCPF");
        if (!doc.isEmpty() && !documentoValido(doc)) {
            return situacao(numero, serie, "", "209", "Rejeicao: CPF/CNPJ do tomador invalido");
        }
        Element servico = (Element) envio.getElementsByTagName("Servico").item(0);
        if (servico == null) {
            return situacao(numero, serie, "", "225", "Rejeicao: Falha no Schema XML da NFS-e");
        }
        if (!texto(servico, "cMun").matches("\\d{7}")) {
            return situacao(numero, serie, "", "211", "Rejeicao: Codigo do municipio da prestacao invalido");
        }
        if (texto(servico, "IteListServico").isEmpty()) {
            return situacao(numero, serie, "", "210", "Rejeicao: Item da lista de servicos nao informado");
        }
        BigDecimal servicos;
        BigDecimal base;
        BigDecimal deducoes;
        BigDecimal desconto;
        try {
            servicos = new BigDecimal(texto(servico, "ValServicos"));
            base = new BigDecimal(texto(servico, "ValBaseCalculo"));
            deducoes = new BigDecimal(texto(servico, "ValDeducoes"));
            desconto = new BigDecimal(texto(servico, "ValDescIncond"));
        } catch (NumberFormatException e) {
            return situacao(numero, serie, "", "225", "Rejeicao: Falha no Schema XML da NFS-e");
        }
        if (servicos.signum() <= 0) {
            return situacao(numero, serie, "", "212", "Rejeicao: Valor dos servicos deve ser maior que zero");
        }
        if (servicos.subtract(deducoes).subtract(desconto).compareTo(base) != 0) {
            return situacao(numero, serie, "", "213", "Rejeicao: Base de calculo difere do valor dos servicos menos deducoes e descontos");
        }
        String chave = cnpj + "/" + inteiro(serie) + "/" + Long.parseLong(numero);
        String[] existente = rps.get(chave);
        if (existente != null) {
            return situacao(numero, serie, existente[2], "204", "Rejeicao: RPS ja informado [NFS-e " + existente[0] + "]");
        }
        int nfse = numeros.getOrDefault(cnpj, 0) + 1;
        numeros.put(cnpj, nfse);
        String[] nota = {String.valueOf(nfse), verificacao(xml), String.valueOf(protocolos.incrementAndGet())};
        rps.put(chave, nota);
        return situacao(numero, serie, nota[2], "100", "Autorizado o uso da NFS-e") + "<DocNFSeNumero>" + nota[0]
                + "</DocNFSeNumero><DocCodVerificacao>" + nota[1] + "</DocCodVerificacao>";
    }

    /** The answer to a query of the provider's RPS by number range (and series). */
    synchronized String consulta(Document d) {
        String cnpj = texto(d.getDocumentElement(), "CnpjEmissor");
        long ini = inteiro(texto(d.getDocumentElement(), "NumeroInicial"));
        long fim = inteiro(texto(d.getDocumentElement(), "NumeroFinal"));
        String serie = texto(d.getDocumentElement(), "Serie");
        for (Map.Entry<String, String[]> e : rps.entrySet()) {
            String[] k = e.getKey().split("/");
            long n = Long.parseLong(k[2]);
            if (k[0].equals(cnpj) && (serie.isEmpty() || inteiro(serie) == inteiro(k[1])) && n >= ini && n <= fim) {
                String[] nota = e.getValue();
                return "<DocModelo>NFSe</DocModelo><DocNumero>" + k[2] + "</DocNumero><DocSerie>" + k[1] + "</DocSerie><DocProtocolo>"
                        + nota[2] + "</DocProtocolo><DocNFSeNumero>" + nota[0] + "</DocNFSeNumero><DocCodVerificacao>" + nota[1]
                        + "</DocCodVerificacao><DocSitCodigo>100</DocSitCodigo><DocSitDescricao>Autorizado o uso da NFS-e</DocSitDescricao>";
            }
        }
        return "<DocModelo>NFSe</DocModelo><DocNumero>" + ini + "</DocNumero><DocSerie>" + serie
                + "</DocSerie><DocSitCodigo>217</DocSitCodigo><DocSitDescricao>RPS nao consta na base de dados do municipio</DocSitDescricao>";
    }

    private static String situacao(String numero, String serie, String protocolo, String codigo, String descricao) {
        return "<DocModelo>NFSe</DocModelo><DocNumero>" + numero + "</DocNumero><DocSerie>" + serie + "</DocSerie><DocProtocolo>" + protocolo
                + "</DocProtocolo><Situacao><SitCodigo>" + codigo + "</SitCodigo><SitDescricao>" + descricao + "</SitDescricao></Situacao>";
    }

    /** Verification code of the NFS-e: the first 8 hex digits of the RPS's SHA-256. */
    private static String verificacao(String xml) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest(xml.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 4; i++) {
                sb.append(String.format("%02X", h[i]));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** CPF (11 digits) or CNPJ (14) with its check digits. */
    private static boolean documentoValido(String c) {
        if (c == null || !(c.matches("\\d{11}") || c.matches("\\d{14}")) || c.chars().distinct().count() == 1) {
            return false;
        }
        int n = c.length() - 2;
        for (int d = 0; d < 2; d++) {
            int soma = 0;
            for (int i = 0; i < n + d; i++) {
                int peso = c.length() == 11 ? n + d + 1 - i : ((n + d - 1 - i) % 8) + 2;
                soma += (c.charAt(i) - '0') * peso;
            }
            int dv = soma % 11 < 2 ? 0 : 11 - soma % 11;
            if (c.charAt(n + d) - '0' != dv) {
                return false;
            }
        }
        return true;
    }

    private static long inteiro(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static Document parse(String xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        return f.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }

    private static String texto(Node n, String tag) {
        if (n == null) {
            return "";
        }
        NodeList l = ((Element) n).getElementsByTagName(tag);
        return l.getLength() == 0 ? "" : l.item(0).getTextContent().trim();
    }
}
