package com.altania.e1.Impressora.XML;

import com.altania.e1.Comunicacao.Conexao;
import com.altania.e1.Impressora.Impressoras.ImplementacaoPrinolia;
import com.altania.e1.Impressora.Utilidades.Utilidades;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Base of the fiscal XML readers (SAT CF-e, its cancellation and NFC-e). The document is parsed
 * once in the constructor; fields are read by '|'-separated paths of element names from the root,
 * e.g. "CFe|infCFe|emit|xNome". A path that does not exist reads as "".
 */
public class ImplementacaoOBJXML {

	/** Um meio de pagamento do documento: descrição e valor. */
	public static class infoPag {
		public String meioPgto = "";
		public double valorPago = 0.0;
	}

	protected Document doc;
	protected Conexao con;
	protected ImplementacaoPrinolia ib;

	public ImplementacaoOBJXML(byte[] xml) {
		con = new Conexao();
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Namespaces off: the NFC-e root carries one, and the paths use the bare names.
			dbf.setNamespaceAware(false);
			// Fiscal documents carry no document type; no DTD or external entity is read.
			setFeature(dbf, "http://apache.org/xml/features/disallow-doctype-decl", true);
			setFeature(dbf, "http://xml.org/sax/features/external-general-entities", false);
			setFeature(dbf, "http://xml.org/sax/features/external-parameter-entities", false);
			setFeature(dbf, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
		} catch (Exception e) {
			// An unreadable document leaves doc null and every field reads as "".
			e.printStackTrace();
			doc = null;
		}
	}

	/** Sets a parser feature; a parser that does not know the feature keeps its default. */
	private static void setFeature(DocumentBuilderFactory dbf, String nome, boolean valor) {
		try {
			dbf.setFeature(nome, valor);
		} catch (Exception e) {
			// Feature not supported by this parser.
		}
	}

	/** Element at the path, or null. The first name must be the root element. */
	private Node getNode(String[] nomes, int qtd) {
		if (doc == null || qtd < 1)
			return null;
		Node n = doc.getDocumentElement();
		if (!n.getNodeName().equals(nomes[0]))
			return null;
		for (int i = 1; i < qtd && n != null; i++)
			n = Utilidades.namedItem(n, nomes[i], true);
		return n;
	}

	protected String getValue(String caminho) {
		String[] nomes = caminho.split("\\|");
		Node n = getNode(nomes, nomes.length);
		return n == null ? "" : n.getTextContent().trim();
	}

	/** The last name of the path is an attribute of the element the rest of the path names. */
	protected String getProp(String caminho) {
		String[] nomes = caminho.split("\\|");
		Node n = getNode(nomes, nomes.length - 1);
		return Utilidades.attribute(n, nomes[nomes.length - 1]);
	}

	/** Every child element with the path's last name under the element of the rest of the path. */
	protected NodeList getList(String caminho) {
		String[] nomes = caminho.split("\\|");
		Node pai = getNode(nomes, nomes.length - 1);
		if (pai == null)
			return null;
		final ArrayList<Node> filhos = new ArrayList<>();
		NodeList todos = pai.getChildNodes();
		for (int i = 0; i < todos.getLength(); i++) {
			Node f = todos.item(i);
			if (f.getNodeType() == Node.ELEMENT_NODE && f.getNodeName().equals(nomes[nomes.length - 1]))
				filhos.add(f);
		}
		return new NodeList() {
			public Node item(int i) {
				return i >= 0 && i < filhos.size() ? filhos.get(i) : null;
			}

			public int getLength() {
				return filhos.size();
			}
		};
	}

	/** Sigla da UF pelo código do IBGE; "" para um código desconhecido. */
	public String ObtemUF(int cUF) {
		switch (cUF) {
			case 11: return "RO";
			case 12: return "AC";
			case 13: return "AM";
			case 14: return "RR";
			case 15: return "PA";
			case 16: return "AP";
			case 17: return "TO";
			case 21: return "MA";
			case 22: return "PI";
			case 23: return "CE";
			case 24: return "RN";
			case 25: return "PB";
			case 26: return "PE";
			case 27: return "AL";
			case 28: return "SE";
			case 29: return "BA";
			case 31: return "MG";
			case 32: return "ES";
			case 33: return "RJ";
			case 35: return "SP";
			case 41: return "PR";
			case 42: return "SC";
			case 43: return "RS";
			case 50: return "MS";
			case 51: return "MT";
			case 52: return "GO";
			case 53: return "DF";
			default: return "";
		}
	}

	/** "1234567.89" gives "1.234.567,89". */
	public String FormatarMoeda(String moeda) {
		String mani;
		if (moeda == null)
			mani = "";
		else {
			mani = moeda.replace('.', ',');
			if (mani.length() > 6)
				mani = Utilidades.insert(mani, mani.length() - 6, ".");
			if (mani.length() > 10)
				mani = Utilidades.insert(mani, mani.length() - 10, ".");
		}
		return mani;
	}

	/** NFC-e date "2024-01-15T10:30:00-03:00" gives "15/01/2024 10:30:00"; other text is kept. */
	public char[] FormatarData(String data) {
		String d = data == null ? "" : data;
		if (d.length() >= 19 && d.charAt(4) == '-' && d.charAt(10) == 'T')
			d = d.substring(8, 10) + "/" + d.substring(5, 7) + "/" + d.substring(0, 4) + " " + d.substring(11, 19);
		return d.toCharArray();
	}

	/** SAT date "20240115103000" (dEmi + hEmi) gives "15/01/2024 - 10:30:00"; other text is kept. */
	public char[] FormatarDataSAT(String data) {
		String d = data == null ? "" : data;
		if (d.length() == 14)
			d = d.substring(6, 8) + "/" + d.substring(4, 6) + "/" + d.substring(0, 4) + " - "
					+ d.substring(8, 10) + ":" + d.substring(10, 12) + ":" + d.substring(12, 14);
		return d.toCharArray();
	}
}
