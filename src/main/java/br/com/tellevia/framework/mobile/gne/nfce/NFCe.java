package br.com.tellevia.framework.mobile.gne.nfce;

import android.content.Context;
import android.os.Environment;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Persistencia;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.nfce.xml.Objetos;
import br.com.tellevia.framework.mobile.gne.nfce.xml.Op_XmlAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.Op_XmlCanc;
import br.com.tellevia.framework.mobile.gne.nfce.xml.Op_XmlConsulta;
import br.com.tellevia.framework.mobile.gne.nfce.xml.Op_XmlContingencia;
import br.com.tellevia.framework.mobile.gne.nfce.xml.Op_XmlInutilizacao;
import br.com.tellevia.framework.mobile.gne.nfce.xml.Op_XmlRetorno;
import br.com.tellevia.framework.mobile.gne.nfce.xml.Xml_ElementosEnvioNFCe;

import org.jdom2.Document;
import org.jdom2.input.SAXBuilder;
import org.kobjects.base64.Base64;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Orquestra a NFC-e: cada etapa da venda (abertura, itens, impostos, totalizacao, pagamentos,
 * encerramento) passa pela sua classe de persistencia, que confere o estado da maquina e grava a
 * linha em Persistencia.txt; o estado (CONFIGURACAO\EstadoCFe) anda 0/5/6 -> 1 -> 2 -> 3 -> 4 -> 5.
 * Na emissao o XML de envio (EnvioWS.xml) e montado dessas linhas com os calculos de cada item
 * e os totais; aqui tambem ficam a contingencia (arquivos cifrados .ctg), consultas, cancelamento,
 * inutilizacao, descarte e os layouts de impressao.
 */
public class NFCe extends Utils {

	private static final String PERSISTENCIA = "Persistencia.txt";
	private static final String ENVIO = "EnvioWS.xml";
	private static final String CANCELAMENTO = "XMl_Cancelamento.xml";
	private static final String NS_NFE = "http://www.portalfiscal.inf.br/nfe";
	private static final String SEPARADOR_VIAS = "------------------------------------------------";
	private static final String MARCA_IMPOSTO = "I@M@P";
	private static final String MARCA_COMBUSTIVEL = "CONF" + D_CERQUILHA + "COMB";

	/** Verdadeiro enquanto os documentos guardados em contingencia sao reenviados. */
	public boolean bEnvioContingenciaOffline = false;

	/** Sem contexto: os arquivos ficam na pasta do framework. */
	private Context context;
	private final Op_XmlAuxiliar xmlAuxiliar = new Op_XmlAuxiliar();
	/** Rastro e impostos extras (IBSCBS, PISST, COFINSST) que vao para o proximo item vendido. */
	private String rastroPendente = "";
	private final LinkedHashMap<String, String> impostosPendentes = new LinkedHashMap<String, String>();
	/** Mensagens e valores extras do DANFE (MSGCONT, MSGPROMO, TXTLIVRE, VALORPGTO, TROCO, QTDLINHAS). */
	private final HashMap<String, String> parametrosImpressao = new HashMap<String, String>();

	public NFCe() {
	}

	/** Garante o GNE_Framework.xml (criado com os valores padrao) e o carrega. */
	public void GerarXmlAuxiliar() throws TelleviaException {
		xmlAuxiliar.GerarXmlAuxiliar();
		Op_XmlAuxiliar.lerXmlAuxiliar();
	}

	/* ---------------------------------------------------------------------------------------
	 * Estado da maquina e campos "tag#valor|"
	 * --------------------------------------------------------------------------------------- */

	private void alterarEstado(String estado) {
		RegAlterarValor("CONFIGURACAO\\EstadoCFe", estado, 1);
	}

	/** Estado da NFC-e: 0 inativa, 1 aberta, 2 em venda, 3 totalizada, 4 em pagamento, 5 encerrada, 6 cancelada. */
	public int fnRetornarEstadoNFCe() {
		String estado = pesquisarValor("CONFIGURACAO\\EstadoCFe", 1);
		return fnTaVazio(estado) ? 0 : Integer.parseInt(estado.trim());
	}

	private static int[] repetir(int valor, int vezes) {
		int[] v = new int[vezes];
		Arrays.fill(v, valor);
		return v;
	}

	/** Valor numerico com ponto decimal e as casas pedidas; vazio vira 0. */
	private static String decimal(String valor, int casas) {
		String v = fnTaVazio(valor) ? "0" : fnTratarSeparadorDecimais(valor.trim());
		try {
			return String.format(Locale.US, "%." + casas + "f", Double.parseDouble(v));
		} catch (NumberFormatException e) {
			throw new TelleviaException(-99, "Valor numerico invalido: " + valor);
		}
	}

	private static String dinheiro(double valor) {
		return String.format(Locale.US, "%.2f", valor);
	}

	private static double numero(String valor) {
		if (valor == null || fnTaVazio(valor)) {
			return 0;
		}
		return Double.parseDouble(fnTratarSeparadorDecimais(valor.trim()));
	}

	private double arredondar(double valor) {
		return arredondarTruncar(valor, 2, context);
	}

	/** Campos "tag#valor|" de um trecho de linha, na ordem gravada. */
	private static LinkedHashMap<String, String> lerCampos(String trecho) {
		LinkedHashMap<String, String> campos = new LinkedHashMap<String, String>();
		for (String campo : trecho.split(Pattern.quote(D_PIPE))) {
			int i = campo.indexOf(D_CERQUILHA);
			if (i > 0) {
				campos.put(campo.substring(0, i), campo.substring(i + 1));
			}
		}
		return campos;
	}

	private static String montarCampos(Map<String, String> campos) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : campos.entrySet()) {
			sb.append(e.getKey()).append(D_CERQUILHA).append(e.getValue()).append(D_PIPE);
		}
		return sb.toString();
	}

	/** Os campos no formato que o gerador do XML procura ("tag#valor"). */
	private static String[] dados(Map<String, String> campos) {
		String[] d = new String[campos.size()];
		int i = 0;
		for (Map.Entry<String, String> e : campos.entrySet()) {
			d[i++] = e.getKey() + D_CERQUILHA + e.getValue();
		}
		return d;
	}

	/** Linhas da persistencia com o prefixo (antes do '*') e o conteudo. */
	private ArrayList<String[]> linhasPersistencia() {
		ArrayList<String> linhas = new ArrayList<String>();
		lerPersistenciaPorLinha(linhas, context);
		ArrayList<String[]> resp = new ArrayList<String[]>();
		for (String linha : linhas) {
			int i = linha.indexOf(D_ASTERISCO);
			if (i > 0) {
				resp.add(new String[] { linha.substring(0, i), linha.substring(i + 1) });
			}
		}
		return resp;
	}

	/** Posicao (0 a n) e prefixo da linha do item de numero pszNumItem; -1 quando nao existe. */
	private Object[] localizarItem(String pszNumItem) {
		int num = Integer.parseInt(pszNumItem.trim());
		ArrayList<String> linhas = new ArrayList<String>();
		lerPersistenciaPorLinha(linhas, context);
		for (int i = 0; i < linhas.size(); i++) {
			String linha = linhas.get(i);
			int fim = linha.indexOf(D_ASTERISCO);
			if (fim > 1 && linha.startsWith("1") && linha.substring(1, fim).matches("\\d+")
					&& Integer.parseInt(linha.substring(1, fim)) == num) {
				return new Object[] { i, linha.substring(0, fim) };
			}
		}
		return new Object[] { -1, "" };
	}

	/** Codigo tPag (2 digitos) de uma forma de pagamento dada pelo codigo ou pelo nome. */
	private static String codigoPagamento(String forma) {
		String f = forma.trim();
		String nome = f.contains(";") ? f.substring(0, f.indexOf(';')) : f;
		if (nome.matches("\\d{1,2}")) {
			return String.format(Locale.US, "%02d", Integer.parseInt(nome));
		}
		int codigo = indicesPagamento(nome);
		if (codigo <= 0) {
			throw new TelleviaException(-99, "Forma de pagamento invalida: " + forma);
		}
		return String.format(Locale.US, "%02d", codigo);
	}

	/* ---------------------------------------------------------------------------------------
	 * Etapas da venda
	 * --------------------------------------------------------------------------------------- */

	private static final String[] TAGS_CONSUMIDOR = { "pszCPF", "pszNome", "pszLgr", "pszNro", "pszBairro", "pszcMun",
			"pszMunicipio", "pszUF", "pszCEP" };
	private static final int[] MAX_CONSUMIDOR = { 20, 60, 60, 60, 60, 7, 60, 2, 8 };

	/**
	 * Abre a NFC-e: valor traz CPF/CNPJ, nome, logradouro, numero, bairro, codigo e nome do
	 * municipio, UF e CEP do consumidor (todos podem ser vazios). Uma venda anterior nao encerrada
	 * e descartada da persistencia.
	 */
	public int fnAbrirNFCePersistencia(String[] valor) throws TelleviaException {
		if (valor == null || valor.length != TAGS_CONSUMIDOR.length) {
			throw new TelleviaException(-99, "Parametro invalido ou nulo");
		}
		AberturaNfce abertura = new AberturaNfce();
		abertura.verificaMaquina(context);
		abertura.fnApagaArquivoPersistencia();
		apagarArquivo(PERSISTENCIA, context);
		abertura.fnZerarPersistenciaMemoria();
		contadorItens = 0;
		contadorPagamento = 0;
		bImpostoICMS = bImpostoPIS = bImpostoCOFINS = bLeiImposto = bConfiguracaoCombistivel = false;
		pszImpostoICMS = pszImpostoPIS = pszImpostoCOFINS = pszLeiImposto = pszConfiguracaoCombustivel = "";
		rastroPendente = "";
		impostosPendentes.clear();
		parametrosImpressao.clear();

		abertura.processar(TAGS_CONSUMIDOR, valor, 1, repetir(0, TAGS_CONSUMIDOR.length), MAX_CONSUMIDOR, context);
		if (erro != 1) {
			throw new TelleviaException(-99, "Parametro invalido ou nulo");
		}
		alterarEstado("1");
		return 1;
	}

	/** Abre a NFC-e com o numero e a serie dados (valor[0], valor[1]) e o consumidor em seguida. */
	public int fnAbrirNumSeriePersistencia(String[] valor) throws TelleviaException {
		if (valor == null || valor.length != TAGS_CONSUMIDOR.length + 2) {
			throw new TelleviaException(-99, "Parametro invalido ou nulo");
		}
		if (!valor[0].trim().matches("\\d{1,9}") || !valor[1].trim().matches("\\d{1,3}")) {
			throw new TelleviaException(-99, "Numero [" + valor[0] + "] ou serie [" + valor[1] + "] invalidos");
		}
		new AberturaNfce().verificaMaquina(context);
		RegAlterarValor("IDE\\nNF", String.valueOf(Integer.parseInt(valor[0].trim())), 1);
		RegAlterarValor("IDE\\Serie", String.valueOf(Integer.parseInt(valor[1].trim())), 1);
		return fnAbrirNFCePersistencia(Arrays.copyOfRange(valor, 2, valor.length));
	}

	/** Troca os dados do consumidor da NFC-e aberta; valor traz ainda o e-mail no fim. */
	public int fnIdentificarConsumidorNFCePersistencia(String[] valor) throws TelleviaException {
		if (valor == null || valor.length != TAGS_CONSUMIDOR.length + 1) {
			throw new TelleviaException(-99, "Parametro invalido ou nulo");
		}
		String[] tags = Arrays.copyOf(TAGS_CONSUMIDOR, TAGS_CONSUMIDOR.length + 1);
		tags[tags.length - 1] = "pszEmail";
		int[] max = Arrays.copyOf(MAX_CONSUMIDOR, MAX_CONSUMIDOR.length + 1);
		max[max.length - 1] = 60;
		String campos = new AberturaNfce().validarParametros(tags, valor, repetir(0, tags.length), max);
		new IdentificarConsumidor().cancelar("00", Matcher.quoteReplacement("00" + D_ASTERISCO + campos), context);
		return 1;
	}

	/**
	 * Vende um item: carga tributaria (aliquota de ICMS usada quando o grupo configurado nao traz
	 * pICMS), quantidade, preco unitario, desconto/acrescimo do item (tipo VD, %D, VA ou %A e valor),
	 * codigo, NCM, CFOP, unidade, descricao e CEST. Os impostos configurados antes vao na mesma linha.
	 */
	public int fnVenderCompletoNFCePersistencia(String pszCargaTributaria, String pszQuantidade, String pszPrecoUnitario,
			String pszTipoDescAcresc, String pszValorDescAcresc, String pszCodigoItem, String pszNCM, String pszCFOP,
			String pszUnidadeMedida, String pszDescricaoItem, String pszCEST) throws TelleviaException {
		if (fnTaVazio(pszQuantidade) || fnTaVazio(pszPrecoUnitario) || fnTaVazio(pszCodigoItem)
				|| fnTaVazio(pszDescricaoItem)) {
			throw new TelleviaException(-123, "Tag obrigatoria nao tem valor preenchido");
		}
		double quantidade = numero(pszQuantidade);
		double preco = numero(pszPrecoUnitario);
		if (quantidade <= 0 || preco < 0) {
			throw new TelleviaException(-99, "Quantidade ou preco do item invalidos");
		}
		String tipo = pszTipoDescAcresc == null ? "" : pszTipoDescAcresc.trim().toUpperCase(Locale.US);
		double valorDesc = numero(pszValorDescAcresc);
		if (!tipo.isEmpty() && !tipo.matches("VD|%D|VA|%A|D%|D\\$|A%|A\\$")) {
			throw new TelleviaException(-99, "Tipo de desconto/acrescimo invalido: " + pszTipoDescAcresc);
		}
		VendeItemCompleto venda = new VendeItemCompleto();
		venda.verificaMaquina(context);

		String[] tags = { "pszCargaTributaria", "pszQuantidade", "pszPrecoUnitario", "pszTipoDescAcresc",
				"pszValorDescAcresc", "pszCodigoItem", "pszNCM", "pszCFOP", "pszUnidadeMedida", "pszDescricaoItem",
				"pszCEST" };
		// a quantidade fica no formato de Double.toString, que o cancelamento parcial procura
		String[] valores = { pszCargaTributaria == null ? "" : pszCargaTributaria.trim(), Double.toString(quantidade),
				decimal(pszPrecoUnitario, 2), tipo, decimal(pszValorDescAcresc, 2), pszCodigoItem.trim(),
				fnTaVazio(pszNCM) ? pesquisarValor("PROD\\NCM", 1) : pszNCM.trim(),
				fnTaVazio(pszCFOP) ? pesquisarValor("PROD\\CFOP", 1) : pszCFOP.trim(),
				fnTaVazio(pszUnidadeMedida) ? "UN" : pszUnidadeMedida.trim(), pszDescricaoItem.trim(),
				pszCEST == null ? "" : pszCEST.trim() };
		if (tipo.contains("D") && !tipo.contains("%") && valorDesc > arredondar(quantidade * preco)) {
			throw new TelleviaException(-31, "Valor do desconto maior que o valor do item");
		}
		int[] max = { 10, 15, 21, 2, 15, 60, 8, 4, 6, 120, 7 };
		String conteudo = venda.validarParametros(tags, valores, repetir(0, tags.length), max);
		// rastro e impostos extras configurados para este item
		conteudo += rastroPendente;
		for (Map.Entry<String, String> e : impostosPendentes.entrySet()) {
			conteudo += MARCA_IMPOSTO + D_CERQUILHA + e.getKey() + D_PIPE + e.getValue();
		}
		venda.gerarPersistencia(conteudo, context);
		fnIncrementarTotalItens();
		rastroPendente = "";
		impostosPendentes.clear();
		alterarEstado("2");
		return 1;
	}

	/**
	 * Vende um item descrito em XML (grupo det/prod do layout da NFC-e): cProd, xProd, NCM, CFOP,
	 * uCom, qCom e vUnCom, e ainda CEST e vDesc quando houver.
	 */
	public int fnLerXmlVenda(String strTagEstrutura) throws TelleviaException {
		if (fnTaVazio(strTagEstrutura) || !strTagEstrutura.contains("<")) {
			throw new TelleviaException(-99, "Estrutura XML do item vazia ou invalida");
		}
		String vDesc = fnRetornarValorTagXML(strTagEstrutura, "vDesc");
		String vOutro = fnRetornarValorTagXML(strTagEstrutura, "vOutro");
		String tipo = "";
		String valor = "";
		if (numero(vDesc) > 0) {
			tipo = "VD";
			valor = vDesc;
		} else if (numero(vOutro) > 0) {
			tipo = "VA";
			valor = vOutro;
		}
		return fnVenderCompletoNFCePersistencia("", fnRetornarValorTagXML(strTagEstrutura, "qCom"),
				fnRetornarValorTagXML(strTagEstrutura, "vUnCom"), tipo, valor,
				fnRetornarValorTagXML(strTagEstrutura, "cProd"), fnRetornarValorTagXML(strTagEstrutura, "NCM"),
				fnRetornarValorTagXML(strTagEstrutura, "CFOP"), fnRetornarValorTagXML(strTagEstrutura, "uCom"),
				fnRetornarValorTagXML(strTagEstrutura, "xProd"), fnRetornarValorTagXML(strTagEstrutura, "CEST"));
	}

	/** Cancela o item pelo numero (o numero dos demais nao muda). */
	public int fnCancelarItemNFCePersistencia(String pszNumItem) throws TelleviaException {
		Object[] item = localizarItem(pszNumItem);
		if ((Integer) item[0] < 0) {
			erro = -11;
			throw new TelleviaException(-11, "Item " + pszNumItem + " inexistente");
		}
		new Item().cancelar(String.valueOf(item[0]), "", context);
		fnSubtrairTotalItens();
		return 1;
	}

	/** Tira pszQuant da quantidade do item (que continua com quantidade maior que zero). */
	public int fnCancelarItemParcialNFCePersistencia(String pszNumItem, String pszQuant) throws TelleviaException {
		Object[] item = localizarItem(pszNumItem);
		if ((Integer) item[0] < 0) {
			erro = -11;
			throw new TelleviaException(-11, "Item " + pszNumItem + " inexistente");
		}
		new Item().cancelar(((String) item[1]).substring(1), Double.toString(numero(pszQuant)), context);
		return 1;
	}

	/** Desconto (tipo com D) ou acrescimo (tipo com A) no item, em valor (V) ou percentual (%). */
	public int fnLancarDescAcresItemNFCePersistencia(String pszNumeroItem, String pszTipo, String pszValor)
			throws TelleviaException {
		String tipo = pszTipo == null ? "" : pszTipo.trim().toUpperCase(Locale.US);
		if (!tipo.matches("VD|%D|VA|%A")) {
			erro = -99;
			throw new TelleviaException(-99, "Parametro invalido ou nulo");
		}
		Object[] item = localizarItem(pszNumeroItem);
		String prefixo = (Integer) item[0] < 0 ? "1" + pszNumeroItem.trim() : (String) item[1];
		pszTipoDescAcres = tipo;
		if (tipo.contains("D")) {
			new Descontos().gerarDescAcrescItem(prefixo, tipo, decimal(pszValor, 2), context);
		} else {
			new Acrescimo().gerarDescAcrescItem(prefixo, tipo, decimal(pszValor, 2), context);
		}
		return 1;
	}

	/** Zera o desconto ("DESCONTO") ou o acrescimo ("ACRESCIMO") do item. */
	public int fnCancelarDescAcresItemPersistencia(String pszNumeroItem, String pszTipo) throws TelleviaException {
		if (pszTipo.equals("DESCONTO")) {
			new Descontos().cancelar(pszNumeroItem.trim(), "", context);
		} else if (pszTipo.equals("ACRESCIMO")) {
			new Acrescimo().cancelar(pszNumeroItem.trim(), "", context);
		} else {
			throw new TelleviaException(-99, "Parametro invalido ou nulo");
		}
		return 1;
	}

	/** Totaliza: valor[0] tipo do desconto/acrescimo no subtotal (vazio, VD, %D, VA, %A) e valor[1]. */
	public int fnTotalizarNFCePersistencia(String[] valor) throws TelleviaException {
		String tipo = valor[0] == null ? "" : valor[0].trim().toUpperCase(Locale.US);
		if (!tipo.isEmpty() && !tipo.matches("VD|%D|VA|%A|D%|D\\$|A%|A\\$")) {
			throw new TelleviaException(-99, "Tipo de desconto/acrescimo invalido: " + valor[0]);
		}
		Totalizacao totalizacao = new Totalizacao();
		totalizacao.verificaMaquina(context);
		double subtotal = 0;
		for (String[] linha : linhasPersistencia()) {
			if (linha[0].startsWith("1")) {
				Map<String, String> c = lerCampos(linha[1]);
				subtotal += valorLiquidoItem(c);
			}
		}
		double v = numero(valor[1]);
		if (tipo.contains("D") && (tipo.contains("%") ? v > 100 : v > subtotal)) {
			erro = -31;
			throw new TelleviaException(-31, "Desconto maior que o subtotal da venda");
		}
		String[] tags = { "pszTipoDescAcresc", "pszValorDescAcresc" };
		totalizacao.processar(tags, new String[] { tipo, decimal(valor[1], 2) }, 1, repetir(0, 2), new int[] { 2, 15 },
				context);
		alterarEstado("3");
		return 1;
	}

	/** Transportadora: CPF/CNPJ, nome, IE, endereco, municipio e UF. */
	public int fnIdentificarTranspNFCePersistencia(String[] valor) throws TelleviaException {
		Transportadora transp = new Transportadora();
		transp.verificaMaquina(context);
		String[] tags = { "pszCPF_CNPJ", "pszNome", "pszIE", "pszEndereco", "pszMunicipio", "pszUF" };
		transp.processar(tags, valor, 1, repetir(0, 6), new int[] { 14, 60, 14, 60, 60, 2 }, context);
		return 1;
	}

	/** Pagamento: forma (codigo tPag ou nome) e valor. */
	public int fnPagarNFCePersistencia(String[] valor) throws TelleviaException {
		if (valor == null || valor.length < 2 || fnTaVazio(valor[0]) || fnTaVazio(valor[1])) {
			throw new TelleviaException(-99, "Parametro invalido ou nulo");
		}
		if (numero(valor[1]) <= 0) {
			throw new TelleviaException(-99, "Valor do pagamento invalido: " + valor[1]);
		}
		Pagar pagar = new Pagar();
		pagar.verificaMaquina(context);
		String[] tags = { "pszFormaPgto", "pszValor", "pszDescricao" };
		pagar.processar(tags, new String[] { codigoPagamento(valor[0]), decimal(valor[1], 2), valor[0].trim() }, 1,
				repetir(0, 3), new int[] { 2, 15, 60 }, context);
		alterarEstado("4");
		return 1;
	}

	/** Pagamento com cartao: tPag, valor, tpIntegra, CNPJ da credenciadora, bandeira e autorizacao. */
	public int fnPagarCartaoNFCePersistencia(String[] valor) throws TelleviaException {
		if (valor == null || valor.length < 6 || fnTaVazio(valor[0]) || fnTaVazio(valor[1])) {
			throw new TelleviaException(-99, "Parametro invalido ou nulo");
		}
		PagarComCartao pagar = new PagarComCartao();
		pagar.verificaMaquina(context);
		String[] tags = { "pszTipoCartao", "pszValorPgto", "pszTipoIntegracao", "pszCNPJCred", "pszCodBandeira",
				"pszAutorizacao" };
		String[] valores = { codigoPagamento(valor[0]), decimal(valor[1], 2), valor[2].trim(), valor[3].trim(),
				valor[4].trim(), valor[5].trim() };
		pagar.processar(tags, valores, 1, repetir(0, 6), new int[] { 2, 15, 1, 14, 2, 20 }, context);
		alterarEstado("4");
		return 1;
	}

	/** Troca a forma de um pagamento ja lancado (mesma forma e valor) por outra. */
	public int fnEstornarPagamentoNFCePersistencia(String pszFormaPgtoEstornado, String pszFormaPgtoEfetivado,
			String pszValor) throws TelleviaException {
		Pagamento pagamento = new Pagamento();
		pagamento.verificaMaquina(context);
		pagamento.estornarPagamento(codigoPagamento(pszFormaPgtoEstornado), codigoPagamento(pszFormaPgtoEfetivado),
				Pattern.quote(decimal(pszValor, 2)), context);
		return 1;
	}

	/** Encerra com a informacao complementar; os pagamentos precisam cobrir o total. */
	public int fnEncerrarNFCePersistencia(String pszInfoAdic) throws TelleviaException {
		return encerrar(new String[] { "pszInfoAdic" }, new String[] { pszInfoAdic == null ? "" : pszInfoAdic });
	}

	/** Encerra com a informacao complementar (valor[0]) e a de interesse do fisco (valor[1]). */
	public int fnEncerrarNFCeConfigMsgPersistencia(String[] valor) throws TelleviaException {
		return encerrar(new String[] { "pszInfoAdic", "pszInfoFisco" }, valor);
	}

	private int encerrar(String[] tags, String[] valores) {
		Encerramento encerramento = new Encerramento();
		encerramento.verificaMaquina(context);
		double[] totais = totaisVenda();
		if (totais[1] + 0.005 < totais[0]) {
			erro = -135;
			throw new TelleviaException(-135, "Pagamento insuficiente: pago " + dinheiro(totais[1]) + " de "
					+ dinheiro(totais[0]));
		}
		for (int i = 0; i < valores.length; i++) {
			valores[i] = valores[i] == null ? "" : valores[i].replace(D_PIPE, " ").replace(D_CERQUILHA, " ");
		}
		encerramento.processar(tags, valores, 1, repetir(0, tags.length), repetir(5000, tags.length), context);
		alterarEstado("5");
		return 1;
	}

	/** Mensagem do contribuinte e mensagem promocional do proximo DANFE. */
	public int fnMensagemPromocional(String pszMsgContribuinte, String pszMsgPromocional) throws TelleviaException {
		if (pszMsgContribuinte != null && pszMsgContribuinte.length() > 5000
				|| pszMsgPromocional != null && pszMsgPromocional.length() > 5000) {
			throw new TelleviaException(-99, "Mensagem maior que 5000 caracteres");
		}
		if (!fnTaVazio(pszMsgContribuinte)) {
			parametrosImpressao.put("MSGCONT", pszMsgContribuinte);
		}
		if (!fnTaVazio(pszMsgPromocional)) {
			parametrosImpressao.put("MSGPROMO", pszMsgPromocional);
		}
		return 1;
	}

	/* ---------------------------------------------------------------------------------------
	 * Impostos do proximo item
	 * --------------------------------------------------------------------------------------- */

	private static String[] tags(String... nomes) {
		return nomes;
	}

	/** Valida os campos e roda a etapa de persistencia do grupo (que guarda o bloco para o item). */
	private int configurar(Persistencia etapa, String[] tags, String[] valor) {
		if (valor == null || valor.length != tags.length) {
			throw new TelleviaException(-99, "Parametro invalido ou nulo");
		}
		String[] valores = new String[valor.length];
		for (int i = 0; i < valor.length; i++) {
			valores[i] = valor[i] == null ? "" : fnTratarSeparadorDecimais(valor[i].trim());
		}
		etapa.verificaMaquina(context);
		etapa.processar(tags, valores, 1, repetir(0, tags.length), repetir(60, tags.length), context);
		return 1;
	}

	/**
	 * Grupos sem classe de etapa propria: o bloco "I@M@P#grupo|campos" fica guardado como o ICMS
	 * (ou PIS) do proximo item, como as etapas fazem.
	 */
	private int configurarGrupo(String tipo, String grupo, String[] tags, String[] valor) {
		if (valor == null || valor.length != tags.length) {
			throw new TelleviaException(-99, "Parametro invalido ou nulo");
		}
		String[] valores = new String[valor.length];
		for (int i = 0; i < valor.length; i++) {
			valores[i] = valor[i] == null ? "" : fnTratarSeparadorDecimais(valor[i].trim());
		}
		AberturaNfce validador = new AberturaNfce();
		try {
			verificarMaquinStatus("1,2,3", 1, context);
		} catch (TelleviaException e) {
			erro = -100;
			throw new TelleviaException("CF-e nao em estado de abertura/venda/totalizacao." + e.getMessage());
		}
		String bloco = MARCA_IMPOSTO + D_CERQUILHA + grupo + D_PIPE
				+ validador.validarParametros(tags, valores, repetir(0, tags.length), repetir(60, tags.length));
		if (tipo.equals("ICMS")) {
			pszImpostoICMS = bloco;
			bImpostoICMS = true;
		} else {
			pszImpostoPIS = bloco;
			bImpostoPIS = true;
		}
		return 1;
	}

	public int fnConfigIcms00(String[] valor) {
		return configurar(new ConfiguraICMS00(), tags("pszOrig", "pszCST", "pszModBC", "pszpICMS", "pszpFCP"), valor);
	}

	public int fnConfigIcms10(String[] valor) {
		return configurar(new ConfiguraICMS10(), tags("pszOrig", "pszCST", "pszModBC", "pszpICMS", "pszModBCST",
				"pszpMVAST", "pszpRedBCST", "pszvBCST", "pszpICMSST", "pszpFCP", "pszpFCPST"), valor);
	}

	public int fnConfigIcms20(String[] valor) {
		return configurar(new ConfiguraICMS20(), tags("pszOrig", "pszCST", "pszModBC", "pszpRedBC", "pszpICMS",
				"pszvICMSDeson", "pszmotDesICMS", "pszpFCP"), valor);
	}

	public int fnConfigIcms30(String[] valor) {
		return configurar(new ConfiguraICMS30(), tags("pszOrig", "pszCST", "pszModBCST", "pszpMVAST", "pszpRedBCST",
				"pszvBCST", "pszpICMSST", "pszvICMSDeson", "pszmotDesICMS", "pszpFCPST"), valor);
	}

	public int fnConfigIcms40(String[] valor) {
		return configurar(new ConfiguraICMS40(), tags("pszOrig", "pszCST", "pszvICMSDeson", "pszmotDesICMS"), valor);
	}

	public int fnConfigIcms51(String[] valor) {
		return configurarGrupo("ICMS", "ICMS51", tags("pszOrig", "pszCST", "pszModBC", "pszpRedBC", "pszpICMS",
				"pszvICMSOp", "pszpDif", "pszvICMSDif", "pszpFCP"), valor);
	}

	public int fnConfigIcms60(String[] valor) {
		return configurarGrupo("ICMS", "ICMS60", tags("pszOrig", "pszCST", "pszvBCSTRet", "pszvICMSSTRet",
				"pszpFCPSTRet", "pszpST", "pszvICMSSubstituto", "pszpRedBCEfet", "pszvBCEfet", "pszpICMSEfet",
				"pszvICMSEfet"), valor);
	}

	public int fnConfigIcms70(String[] valor) {
		return configurarGrupo("ICMS", "ICMS70", tags("pszOrig", "pszCST", "pszModBC", "pszpRedBC", "pszpICMS",
				"pszModBCST", "pszpMVAST", "pszpRedBCST", "pszvBCST", "pszpICMSST", "pszvICMSDeson", "pszmotDesICMS",
				"pszpFCP", "pszpFCPST"), valor);
	}

	public int fnConfigIcms90(String[] valor) {
		return configurarGrupo("ICMS", "ICMS90", tags("pszOrig", "pszCST", "pszModBC", "pszpRedBC", "pszpICMS",
				"pszModBCST", "pszpMVAST", "pszpRedBCST", "pszvBCST", "pszpICMSST", "pszvICMSDeson", "pszmotDesICMS",
				"pszpFCP", "pszpFCPST"), valor);
	}

	public int fnConfigIcmsPart(String[] valor) {
		return configurarGrupo("ICMS", "ICMSPart", tags("pszOrig", "pszCST", "pszModBC", "pszpRedBC", "pszpICMS",
				"pszModBCST", "pszpMVAST", "pszpRedBCST", "pszvBCST", "pszpICMSST", "pszpBCOp", "pszUFST"), valor);
	}

	public int fnConfigIcmsST(String[] valor) {
		return configurarGrupo("ICMS", "ICMSST", tags("pszOrig", "pszCST", "pszvBCSTRet", "pszvICMSSTRet",
				"pszvBCSTDest", "pszvICMSSTDest"), valor);
	}

	public int fnConfigIcmsSN101(String[] valor) {
		return configurarGrupo("ICMS", "ICMSSN101", tags("pszOrig", "pszCSOSN", "pszpCredSN", "pszvCredICMSSN"), valor);
	}

	public int fnConfigIcmsSN102(String[] valor) {
		return configurarGrupo("ICMS", "ICMSSN102", tags("pszOrig", "pszCSOSN"), valor);
	}

	public int fnConfigIcmsSN201(String[] valor) {
		return configurarGrupo("ICMS", "ICMSSN201", tags("pszOrig", "pszCSOSN", "pszModBCST", "pszpMVAST",
				"pszpRedBCST", "pszpICMSST", "pszpCredSN", "pszvCredICMSSN", "pszpFCPST"), valor);
	}

	public int fnConfigIcmsSN202(String[] valor) {
		return configurarGrupo("ICMS", "ICMSSN202", tags("pszOrig", "pszCSOSN", "pszModBCST", "pszpMVAST",
				"pszpRedBCST", "pszvBCST", "pszpICMSST", "pszpFCPST"), valor);
	}

	public int fnConfigIcmsSN500(String[] valor) {
		return configurarGrupo("ICMS", "ICMSSN500", tags("pszOrig", "pszCSOSN", "pszvBCSTRet", "pszvICMSSTRet",
				"pszpFCPSTRet", "pszpST", "pszvICMSSubstituto", "pszpRedBCEfet", "pszvBCEfet", "pszpICMSEfet",
				"pszvICMSEfet"), valor);
	}

	public int fnConfigIcmsSN900(String[] valor) {
		return configurarGrupo("ICMS", "ICMSSN900", tags("pszOrig", "pszCSOSN", "pszModBC", "pszpRedBC", "pszpICMS",
				"pszModBCST", "pszpMVAST", "pszpRedBCST", "pszvBCST", "pszpICMSST", "pszpCredSN", "pszvCredICMSSN",
				"pszpFCPST"), valor);
	}

	public int fnConfigPisAliq(String[] valor) {
		return configurarGrupo("PIS", "PISALIQ", tags("pszCST", "pszpPIS"), valor);
	}

	public int fnConfigPisQtde(String[] valor) {
		return configurar(new ConfiguraPisQtde(), tags("pszCST", "pszvAliqProd"), valor);
	}

	public int fnConfigPisNT(String[] valor) {
		return configurar(new ConfiguraPisNT(), tags("pszCST"), valor);
	}

	public int fnConfigPisOutr(String[] valor) {
		return configurar(new ConfiguraPisOutr(), tags("pszCST", "pszpPIS", "pszvAliqProd"), valor);
	}

	public int fnConfigPissn(String[] valor) {
		return configurar(new ConfiguraPisSn(), tags("pszCST"), valor);
	}

	public int fnConfigCofinsAliq(String[] valor) {
		return configurar(new ConfiguraCofinsAliq(), tags("pszCST", "pszpCOFINS"), valor);
	}

	public int fnConfigCofinsQtde(String[] valor) {
		return configurar(new ConfiguraCofinsQtde(), tags("pszCST", "pszvAliqProd"), valor);
	}

	public int fnConfigCofinsNT(String[] valor) {
		return configurar(new ConfiguraCofinsNT(), tags("pszCST"), valor);
	}

	public int fnConfigCofinsOutr(String[] valor) {
		return configurar(new ConfiguraCofinsOutr(), tags("pszCST", "pszpCOFINS", "pszvAliqProd"), valor);
	}

	public int fnConfigCofinssn(String[] valor) {
		return configurar(new ConfiguraCofinsSn(), tags("pszCST"), valor);
	}

	/** Combustivel do proximo item: cProdANP, pMixGN, CODIF, qTemp, UFCons, CIDE, bico, bomba, tanque, encerrantes. */
	public int fnConfCombustivel(String[] valor) {
		return configurar(new ConfiguraCombustivel(), tags("pszcProdANP", "pszpMixGN", "pszCODIF", "pszqTemp",
				"pszUFCons", "pszqBCProd", "pszvAliqProd", "pszvCIDE", "psznBico", "psznBomba", "psznTanque",
				"pszvEncInicial", "pszvEncFinal", "pszUsoFuturo"), valor);
	}

	/**
	 * Lei 12.741 (De Olho no Imposto) do proximo item: NCM, EX, tipo, aliquotas federal nacional e
	 * importada, estadual e municipal (percentuais sobre o valor do item).
	 */
	public int fnConfLeiImposto(String[] valor) {
		if (valor == null || valor.length != 7) {
			throw new TelleviaException(-99, "Parametro invalido ou nulo");
		}
		try {
			verificarMaquinStatus("1,2,3", 1, context);
		} catch (TelleviaException e) {
			erro = -100;
			throw new TelleviaException("CF-e nao em estado de abertura/venda/totalizacao." + e.getMessage());
		}
		String[] tags = { "pszNCM", "pszEx", "pszTipo", "pszNacionalFed", "pszImportadoFed", "pszEstadual", "pszMun" };
		String[] valores = new String[7];
		for (int i = 0; i < 7; i++) {
			valores[i] = i < 3 ? (valor[i] == null ? "" : valor[i].trim()) : decimal(valor[i], 2);
		}
		pszLeiImposto = MARCA_IMPOSTO + D_CERQUILHA + "LEIIMPOSTO" + D_PIPE
				+ new AberturaNfce().validarParametros(tags, valores, repetir(0, 7), repetir(15, 7));
		bLeiImposto = true;
		return 1;
	}

	/**
	 * Imposto dado por campos "tag#valor|" para o proximo item: IBSCBS (CST, cClassTrib e os grupos
	 * gIBSUF/gIBSMun/gCBS), PISST ou COFINSST.
	 */
	public int fnConfImposto(String pszTipoImposto, String pszValores) {
		String tipo = pszTipoImposto == null ? "" : pszTipoImposto.trim().toUpperCase(Locale.US);
		if (!tipo.equals("IBSCBS") && !tipo.equals("PISST") && !tipo.equals("COFINSST")) {
			throw new TelleviaException(-99, "Tipo de imposto invalido: " + pszTipoImposto);
		}
		Map<String, String> campos = lerCampos(pszValores == null ? "" : pszValores);
		if (campos.isEmpty()) {
			throw new TelleviaException(-99, "Valores do imposto " + tipo + " vazios ou fora do formato tag#valor|");
		}
		try {
			verificarMaquinStatus("1,2,3", 1, context);
		} catch (TelleviaException e) {
			erro = -100;
			throw new TelleviaException("CF-e nao em estado de abertura/venda/totalizacao." + e.getMessage());
		}
		impostosPendentes.put(tipo, montarCampos(campos));
		return 1;
	}

	/** Rastro (lote) do proximo item: nLote, qLote, dFab, dVal e cAgreg em campos "tag#valor|". */
	public int fnConfRastro(String pszValores) {
		Map<String, String> campos = lerCampos(pszValores == null ? "" : pszValores);
		for (String obrigatorio : new String[] { "nLote", "qLote", "dFab", "dVal" }) {
			if (fnTaVazio(campos.get(obrigatorio))) {
				throw new TelleviaException(-123, "Tag obrigatoria do rastro sem valor: " + obrigatorio);
			}
		}
		try {
			verificarMaquinStatus("1,2", 1, context);
		} catch (TelleviaException e) {
			erro = -100;
			throw new TelleviaException("CF-e nao em estado de abertura/venda." + e.getMessage());
		}
		campos.remove("ConfRastro");
		rastroPendente = MARCA_IMPOSTO + D_CERQUILHA + "RASTRO" + D_PIPE + "ConfRastro" + D_CERQUILHA + "1" + D_PIPE
				+ montarCampos(campos);
		return 1;
	}

	/**
	 * Confere a serie que se quer gravar: com SerieContingencia "S" a serie de contingencia fica
	 * dentro da faixa NFCE\RangeCtg e a normal fora dela, e as duas nao podem ser iguais. 1 confere, -1 nao.
	 */
	public int fnVerificarSeries(String pszTag, String pszSerie) {
		if (pszSerie == null || !pszSerie.trim().matches("\\d{1,3}")) {
			return -1;
		}
		int serie = Integer.parseInt(pszSerie.trim());
		String[] faixa = pesquisarValor("NFCE\\RangeCtg", 1).split(";");
		int ini = faixa.length > 0 && faixa[0].trim().matches("\\d+") ? Integer.parseInt(faixa[0].trim()) : 890;
		int fim = faixa.length > 1 && faixa[1].trim().matches("\\d+") ? Integer.parseInt(faixa[1].trim()) : 989;
		boolean naFaixa = serie >= ini && serie <= fim;
		String outra = pesquisarValor(pszTag.equals("ctgSerie") ? "IDE\\Serie" : "IDE\\ctgSerie", 1);
		if (!fnTaVazio(outra) && outra.trim().matches("\\d+") && Integer.parseInt(outra.trim()) == serie) {
			return -1;
		}
		if (pszTag.equals("ctgSerie")) {
			return naFaixa ? 1 : -1;
		}
		return naFaixa ? -1 : 1;
	}

	/* ---------------------------------------------------------------------------------------
	 * XML de envio
	 * --------------------------------------------------------------------------------------- */

	/** Uma venda lida da persistencia. */
	private static final class Venda {
		LinkedHashMap<String, String> abertura = new LinkedHashMap<String, String>();
		final ArrayList<ItemVenda> itens = new ArrayList<ItemVenda>();
		LinkedHashMap<String, String> totalizacao = new LinkedHashMap<String, String>();
		final ArrayList<LinkedHashMap<String, String>> pagamentos = new ArrayList<LinkedHashMap<String, String>>();
		LinkedHashMap<String, String> encerramento;
		LinkedHashMap<String, String> transportadora;
	}

	/** Um item: os campos da venda e os blocos de imposto/rastro/combustivel pelo nome do grupo. */
	private static final class ItemVenda {
		LinkedHashMap<String, String> campos;
		final LinkedHashMap<String, LinkedHashMap<String, String>> blocos = new LinkedHashMap<String, LinkedHashMap<String, String>>();
		double vProd, vDesc, vOutro;

		double base() {
			return vProd - vDesc + vOutro;
		}
	}

	private Venda lerVenda() {
		Venda venda = new Venda();
		for (String[] linha : linhasPersistencia()) {
			String p = linha[0];
			if (p.equals("00")) {
				venda.abertura = lerCampos(linha[1]);
			} else if (p.equals("20")) {
				venda.totalizacao = lerCampos(linha[1]);
			} else if (p.equals("40")) {
				venda.encerramento = lerCampos(linha[1]);
			} else if (p.equals("50")) {
				venda.transportadora = lerCampos(linha[1]);
			} else if (p.startsWith("1")) {
				venda.itens.add(lerItem(linha[1]));
			} else if (p.startsWith("3")) {
				venda.pagamentos.add(lerCampos(linha[1]));
			}
		}
		return venda;
	}

	/** Separa a linha do item nos campos da venda e nos blocos "I@M@P#grupo|..." e "CONF#COMB|...". */
	private static ItemVenda lerItem(String conteudo) {
		ItemVenda item = new ItemVenda();
		String[] partes = conteudo.split("(?=" + Pattern.quote(MARCA_IMPOSTO + D_CERQUILHA) + ")|(?="
				+ Pattern.quote(MARCA_COMBUSTIVEL + D_PIPE) + ")");
		item.campos = lerCampos(partes[0]);
		for (int i = 1; i < partes.length; i++) {
			String parte = partes[i];
			int fimCabecalho = parte.indexOf(D_PIPE);
			String cabecalho = parte.substring(0, fimCabecalho);
			String grupo = cabecalho.substring(cabecalho.indexOf(D_CERQUILHA) + 1);
			item.blocos.put(grupo, lerCampos(parte.substring(fimCabecalho + 1)));
		}
		return item;
	}

	/** Valor do item depois do seu desconto/acrescimo (sem o rateio do subtotal). */
	private double valorLiquidoItem(Map<String, String> campos) {
		double vProd = arredondar(numero(campos.get("pszQuantidade")) * numero(campos.get("pszPrecoUnitario")));
		return vProd - descontoItem(campos, vProd, 'D') + descontoItem(campos, vProd, 'A');
	}

	private double descontoItem(Map<String, String> campos, double vProd, char tipo) {
		String t = campos.get("pszTipoDescAcresc");
		if (t == null || t.indexOf(tipo) < 0) {
			return 0;
		}
		double v = numero(campos.get("pszValorDescAcresc"));
		return t.contains("%") ? arredondar(vProd * v / 100) : v;
	}

	/** Calcula vProd, vDesc e vOutro de cada item, com o desconto/acrescimo do subtotal rateado. */
	private void calcularValores(Venda venda) {
		double subtotal = 0;
		for (ItemVenda item : venda.itens) {
			item.vProd = arredondar(numero(item.campos.get("pszQuantidade")) * numero(item.campos.get("pszPrecoUnitario")));
			item.vDesc = descontoItem(item.campos, item.vProd, 'D');
			item.vOutro = descontoItem(item.campos, item.vProd, 'A');
			subtotal += item.base();
		}
		String tipo = venda.totalizacao.get("pszTipoDescAcresc");
		double valor = numero(venda.totalizacao.get("pszValorDescAcresc"));
		if (fnTaVazio(tipo) || valor == 0 || subtotal <= 0 || venda.itens.isEmpty()) {
			return;
		}
		double total = tipo.contains("%") ? arredondar(subtotal * valor / 100) : valor;
		double rateado = 0;
		for (int i = 0; i < venda.itens.size(); i++) {
			ItemVenda item = venda.itens.get(i);
			// o ultimo item fica com o que sobra, para a soma bater com o total
			double parte = i == venda.itens.size() - 1 ? total - rateado : arredondar(total * item.base() / subtotal);
			rateado += parte;
			if (tipo.contains("D")) {
				item.vDesc = arredondar(item.vDesc + parte);
			} else {
				item.vOutro = arredondar(item.vOutro + parte);
			}
		}
	}

	/** {total da nota, total pago} da venda persistida. */
	private double[] totaisVenda() {
		Venda venda = lerVenda();
		calcularValores(venda);
		double total = 0;
		for (ItemVenda item : venda.itens) {
			total += item.base();
		}
		double pago = 0;
		for (Map<String, String> p : venda.pagamentos) {
			pago += numero(p.containsKey("pszValor") ? p.get("pszValor") : p.get("pszValorPgto"));
		}
		return new double[] { arredondar(total), arredondar(pago) };
	}

	/** Campo do XML a partir do nome da tag persistida: pszOrig -> orig, pszModBC -> modBC. */
	private static String campoXml(String tag) {
		String c = tag.startsWith("psz") ? tag.substring(3) : tag;
		if (c.equals("Orig")) {
			return "orig";
		}
		if (c.startsWith("ModBC")) {
			return "m" + c.substring(1);
		}
		return c;
	}

	/**
	 * Campos de um grupo de imposto do GNE_Framework.xml (IMPOSTO\tipo\grupo\campo), so os
	 * preenchidos; um campo que o grupo nao tem (a lista serve a todos os grupos) fica de fora.
	 */
	private LinkedHashMap<String, String> grupoConfigurado(String tipo, String grupo, String... nomes) {
		LinkedHashMap<String, String> campos = new LinkedHashMap<String, String>();
		for (String nome : nomes) {
			String v;
			try {
				v = pesquisarValor("IMPOSTO\\" + tipo + "\\" + grupo + "\\" + nome, 1);
			} catch (TelleviaException e) {
				continue;
			}
			if (!fnTaVazio(v)) {
				campos.put(nome, v.trim());
			}
		}
		return campos;
	}

	private static final String[] CAMPOS_ICMS = { "orig", "CST", "CSOSN", "modBC", "pRedBC", "pICMS", "vICMSDeson",
			"motDesICMS", "pFCP", "modBCST", "pMVAST", "pRedBCST", "vBCST", "pICMSST", "pFCPST", "vICMSOp", "pDif",
			"vICMSDif", "vBCSTRet", "vICMSSTRet", "pFCPSTRet", "pST", "vICMSSubstituto", "pRedBCEfet", "vBCEfet",
			"pICMSEfet", "vICMSEfet", "pBCOp", "UFST", "vBCSTDest", "vICMSSTDest", "pCredSN", "vCredICMSSN" };

	private static final String[] GRUPOS_ICMS = { "ICMS00", "ICMS10", "ICMS20", "ICMS30", "ICMS40", "ICMS51",
			"ICMS60", "ICMS70", "ICMS90", "ICMSPart", "ICMSST", "ICMSSN101", "ICMSSN102", "ICMSSN201", "ICMSSN202",
			"ICMSSN500", "ICMSSN900" };

	private static String grupoIcms(String nome) {
		for (String g : GRUPOS_ICMS) {
			if (g.equalsIgnoreCase(nome)) {
				return g;
			}
		}
		return null;
	}

	private static String valorCampo(Map<String, String> f, String nome) {
		String v = f.get(nome);
		return v == null ? "" : v.trim();
	}

	/**
	 * ICMS do item: o bloco gravado com o item ou, sem ele, o grupo escolhido no GNE_Framework.xml.
	 * Calcula base, imposto, ST, FCP e credito do Simples; acumula os totais.
	 */
	private void calcularIcms(ItemVenda item, LinkedHashMap<String, String> d, double[] tot) {
		String grupo = null;
		LinkedHashMap<String, String> f = new LinkedHashMap<String, String>();
		for (Map.Entry<String, LinkedHashMap<String, String>> b : item.blocos.entrySet()) {
			if (grupoIcms(b.getKey()) != null) {
				grupo = grupoIcms(b.getKey());
				for (Map.Entry<String, String> c : b.getValue().entrySet()) {
					f.put(campoXml(c.getKey()), c.getValue());
				}
			}
		}
		if (grupo == null && grupoIcms(escolha_icms) != null) {
			grupo = grupoIcms(escolha_icms);
			f = grupoConfigurado("ICMS", grupo, CAMPOS_ICMS);
		}
		if (grupo == null) {
			return;
		}
		double base = item.base();
		boolean proprio = grupo.matches("ICMS(00|10|20|51|70|90|Part|SN900)");
		if (proprio && fnTaVazio(valorCampo(f, "pICMS"))) {
			// sem aliquota no grupo vale a carga tributaria do item (ex.: "T18,00")
			String carga = item.campos.get("pszCargaTributaria");
			String aliquota = carga == null ? "" : carga.replaceAll("[^0-9,.]", "");
			f.put("pICMS", decimal(aliquota.isEmpty() ? "0" : aliquota, 2));
		}
		double vICMS = 0;
		if (proprio) {
			double vBC = arredondar(base * (1 - numero(valorCampo(f, "pRedBC")) / 100));
			vICMS = arredondar(vBC * numero(f.get("pICMS")) / 100);
			f.put("vBC", dinheiro(vBC));
			if (grupo.equals("ICMS51")) {
				double vICMSOp = vICMS;
				double vICMSDif = arredondar(vICMSOp * numero(valorCampo(f, "pDif")) / 100);
				vICMS = vICMSOp - vICMSDif;
				f.put("vICMSOp", dinheiro(vICMSOp));
				f.put("vICMSDif", dinheiro(vICMSDif));
			}
			f.put("vICMS", dinheiro(vICMS));
			tot[0] += vBC;
			tot[1] += vICMS;
			if (numero(valorCampo(f, "pFCP")) > 0) {
				double vFCP = arredondar(vBC * numero(f.get("pFCP")) / 100);
				f.put("vBCFCP", dinheiro(vBC));
				f.put("vFCP", dinheiro(vFCP));
				tot[3] += vFCP;
			}
		}
		if (f.containsKey("modBCST") && grupo.matches("ICMS(10|30|70|90|Part|SN201|SN202|SN900)")) {
			double vBCST = fnTaVazio(valorCampo(f, "vBCST"))
					? arredondar(base * (1 + numero(valorCampo(f, "pMVAST")) / 100)
							* (1 - numero(valorCampo(f, "pRedBCST")) / 100))
					: numero(f.get("vBCST"));
			double vICMSST = Math.max(0, arredondar(vBCST * numero(valorCampo(f, "pICMSST")) / 100 - vICMS));
			f.put("vBCST", dinheiro(vBCST));
			f.put("vICMSST", dinheiro(vICMSST));
			tot[4] += vBCST;
			tot[5] += vICMSST;
			if (numero(valorCampo(f, "pFCPST")) > 0) {
				double vFCPST = arredondar(vBCST * numero(f.get("pFCPST")) / 100);
				f.put("vBCFCPST", dinheiro(vBCST));
				f.put("vFCPST", dinheiro(vFCPST));
				tot[6] += vFCPST;
			}
		}
		if (grupo.matches("ICMS60|ICMSSN500")) {
			if (numero(valorCampo(f, "pFCPSTRet")) > 0) {
				double vFCPSTRet = arredondar(numero(valorCampo(f, "vBCSTRet")) * numero(f.get("pFCPSTRet")) / 100);
				f.put("vBCFCPSTRet", dinheiro(numero(valorCampo(f, "vBCSTRet"))));
				f.put("vFCPSTRet", dinheiro(vFCPSTRet));
				tot[7] += vFCPSTRet;
			}
			if (numero(valorCampo(f, "pICMSEfet")) > 0 && fnTaVazio(valorCampo(f, "vICMSEfet"))) {
				double vBCEfet = arredondar(base * (1 - numero(valorCampo(f, "pRedBCEfet")) / 100));
				f.put("vBCEfet", dinheiro(vBCEfet));
				f.put("vICMSEfet", dinheiro(arredondar(vBCEfet * numero(f.get("pICMSEfet")) / 100)));
			}
		}
		if (numero(valorCampo(f, "pCredSN")) > 0 && fnTaVazio(valorCampo(f, "vCredICMSSN"))) {
			f.put("vCredICMSSN", dinheiro(arredondar(base * numero(f.get("pCredSN")) / 100)));
		}
		tot[2] += numero(valorCampo(f, "vICMSDeson"));
		d.put("pszImpostoICMS", grupo);
		for (Map.Entry<String, String> c : f.entrySet()) {
			String k = c.getKey().equals("modBC") ? "ModBC" : c.getKey().equals("modBCST") ? "ModBCST" : c.getKey();
			d.put("ICMS" + k, c.getValue());
		}
	}

	/** PIS ou COFINS (prefixo) do item, do bloco do item ou do grupo escolhido no GNE_Framework.xml. */
	private double calcularPisCofins(String prefixo, ItemVenda item, LinkedHashMap<String, String> d) {
		String aliquota = prefixo.equals("PIS") ? "pPIS" : "pCOFINS";
		String grupo = null;
		LinkedHashMap<String, String> f = new LinkedHashMap<String, String>();
		for (Map.Entry<String, LinkedHashMap<String, String>> b : item.blocos.entrySet()) {
			if (b.getKey().matches(prefixo + "(ALIQ|QTDE|NT|OUTR|SN)")) {
				grupo = b.getKey();
				for (Map.Entry<String, String> c : b.getValue().entrySet()) {
					f.put(campoXml(c.getKey()), c.getValue());
				}
			}
		}
		String escolha = prefixo.equals("PIS") ? escolha_pis : escolha_cofins;
		if (grupo == null && escolha != null && escolha.matches(prefixo + "(ALIQ|QTDE|NT|OUTR)")) {
			grupo = escolha;
			f = grupoConfigurado(prefixo, grupo, "CST", aliquota, "vAliqProd");
		}
		if (grupo == null) {
			return 0;
		}
		String sufixo = grupo.substring(prefixo.length());
		String nome = prefixo + (sufixo.length() == 2 ? sufixo : sufixo.charAt(0) + sufixo.substring(1).toLowerCase(Locale.US));
		double valor = 0;
		boolean porAliquota = sufixo.equals("ALIQ") || sufixo.equals("OUTR") && !fnTaVazio(valorCampo(f, aliquota));
		boolean porQuantidade = sufixo.equals("QTDE") || sufixo.equals("OUTR") && !porAliquota;
		if (porAliquota) {
			double vBC = arredondar(item.base());
			valor = arredondar(vBC * numero(valorCampo(f, aliquota)) / 100);
			f.put("vBC", dinheiro(vBC));
			f.put(aliquota, decimal(valorCampo(f, aliquota), 2));
		} else if (porQuantidade) {
			double q = numero(item.campos.get("pszQuantidade"));
			valor = arredondar(q * numero(valorCampo(f, "vAliqProd")));
			f.put("qBCProd", String.format(Locale.US, "%.4f", q));
			f.put("vAliqProd", decimal(valorCampo(f, "vAliqProd"), 4));
		}
		if (porAliquota || porQuantidade) {
			f.put("v" + prefixo, dinheiro(valor));
		}
		d.put("pszImposto" + prefixo, nome);
		for (Map.Entry<String, String> c : f.entrySet()) {
			d.put(prefixo + c.getKey(), c.getValue());
		}
		return valor;
	}

	/** Aliquotas da Lei 12.741 para o NCM na tabela do LEIDOIMPOSTO (IBPTax), ou null. */
	private String[] aliquotasTabela(String ncm) {
		if (!pesquisarValor("NFCE\\LEIDOIMPOSTO\\Habilitar", 1).equals("1") || fnTaVazio(ncm)) {
			return null;
		}
		String local = pesquisarValor("NFCE\\LEIDOIMPOSTO\\LocalArquivoNCM", 1);
		String[] colunas = pesquisarValor("NFCE\\LEIDOIMPOSTO\\ColunasArquivo", 1).split(";");
		String separador = pesquisarValor("NFCE\\LEIDOIMPOSTO\\SeparadorArquivo", 1);
		String texto = local.startsWith("INTERNO/") ? fnLerArquivoTexto(local.substring(8))
				: fnLerArquivoTexto(new File(local).getName());
		if (colunas.length < 5 || fnTaVazio(texto)) {
			return null;
		}
		for (String linha : texto.split("\r?\n")) {
			String[] col = linha.split(Pattern.quote(fnTaVazio(separador) ? ";" : separador), -1);
			int c0 = Integer.parseInt(colunas[0].trim());
			if (col.length > c0 && col[c0].trim().equals(ncm.trim())) {
				String[] a = new String[4];
				for (int i = 0; i < 4; i++) {
					int c = Integer.parseInt(colunas[i + 1].trim());
					a[i] = c < col.length ? col[c].trim() : "0";
				}
				return a;
			}
		}
		return null;
	}

	/** Lei 12.741: tributos aproximados do item (federal pela origem, estadual e municipal). */
	private double calcularLeiImposto(ItemVenda item, LinkedHashMap<String, String> d) {
		Map<String, String> lei = item.blocos.get("LEIIMPOSTO");
		String[] a;
		if (lei != null) {
			a = new String[] { lei.get("pszNacionalFed"), lei.get("pszImportadoFed"), lei.get("pszEstadual"),
					lei.get("pszMun") };
		} else {
			a = aliquotasTabela(item.campos.get("pszNCM"));
		}
		if (a == null) {
			return 0;
		}
		String orig = d.containsKey("ICMSorig") ? d.get("ICMSorig") : "0";
		boolean nacional = orig.matches("0|3|4|5|8");
		double base = item.base();
		double federal = arredondar(base * numero(nacional ? a[0] : a[1]) / 100);
		double estadual = arredondar(base * numero(a[2]) / 100);
		double municipal = arredondar(base * numero(a[3]) / 100);
		double total = federal + estadual + municipal;
		d.put("LeiImpostovTotTrib", dinheiro(total));
		d.put("LeiImpostoFederal", dinheiro(federal));
		d.put("LeiImpostoEstadual", dinheiro(estadual));
		d.put("LeiImpostoMunicipal", dinheiro(municipal));
		return total;
	}

	/** IBS/CBS do item: base e valores calculados quando nao vierem nos campos dados. */
	private void calcularIbsCbs(ItemVenda item, LinkedHashMap<String, String> d, double[] tot) {
		Map<String, String> f = item.blocos.get("IBSCBS");
		if (f == null) {
			return;
		}
		d.putAll(f);
		double vBC = fnTaVazio(valorCampo(f, "gIBSCBS_vBC")) ? arredondar(item.base()) : numero(f.get("gIBSCBS_vBC"));
		double vUF = fnTaVazio(valorCampo(f, "gIBSUF_vIBSUF")) ? arredondar(vBC * numero(valorCampo(f, "gIBSUF_pIBSUF")) / 100)
				: numero(f.get("gIBSUF_vIBSUF"));
		double vMun = fnTaVazio(valorCampo(f, "gIBSMun_vIBSMun"))
				? arredondar(vBC * numero(valorCampo(f, "gIBSMun_pIBSMun")) / 100) : numero(f.get("gIBSMun_vIBSMun"));
		double vCBS = fnTaVazio(valorCampo(f, "gCBS_vCBS")) ? arredondar(vBC * numero(valorCampo(f, "gCBS_pCBS")) / 100)
				: numero(f.get("gCBS_vCBS"));
		d.put("pszImpostoIBSCBS", "1");
		d.put("gIBSCBS_vBC", dinheiro(vBC));
		d.put("gIBSUF_vIBSUF", dinheiro(vUF));
		d.put("gIBSMun_vIBSMun", dinheiro(vMun));
		d.put("gIBSCBS_vIBS", dinheiro(vUF + vMun));
		d.put("gCBS_vCBS", dinheiro(vCBS));
		tot[0] += vBC;
		tot[1] += vUF;
		tot[2] += vMun;
		tot[3] += vCBS;
		tot[4] += numero(valorCampo(f, "gIBSUF_vDif"));
		tot[5] += numero(valorCampo(f, "gIBSMun_vDif"));
		tot[6] += numero(valorCampo(f, "gCBS_vDif"));
	}

	/** Campos do combustivel: os do item (prefixo COMB) e os fixos do GNE_Framework.xml (PROD\COMB). */
	private void combustivel(ItemVenda item, LinkedHashMap<String, String> d) {
		Map<String, String> f = item.blocos.get("COMB");
		if (f == null) {
			return;
		}
		d.put("pszImpostoCombustivel", "1");
		for (Map.Entry<String, String> c : f.entrySet()) {
			d.put("COMB" + campoXml(c.getKey()), c.getValue());
		}
		for (String nome : new String[] { "descANP", "pGLP", "pGNn", "pGNi", "vPart" }) {
			if (!d.containsKey("COMB" + nome)) {
				d.put("COMB" + nome, pesquisarValor("PROD\\COMB\\" + nome, 1));
			}
		}
	}

	/**
	 * Monta o XML da NFC-e a partir da persistencia e o grava em EnvioWS.xml. iTipoEmissao 1 e a
	 * emissao normal; 2 e a emissao em contingencia (tpEmis 9, com dhCont e xJust).
	 */
	public String fnGerarXMLEnvio(int iTipoEmissao) throws TelleviaException {
		Venda venda = lerVenda();
		if (venda.itens.isEmpty()) {
			throw new TelleviaException(-30, "Nota sem itens vendidos");
		}
		if (venda.pagamentos.isEmpty()) {
			throw new TelleviaException(-134, "Nota sem pagamento");
		}
		if (iTipoEmissao == 2) {
			RegAlterarValor("IDE\\tpEmis", "9", 1);
		}
		calcularValores(venda);
		String nt = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1);
		boolean nt400 = !nt.trim().equals("15002") && (!nt.trim().matches("\\d+") || Integer.parseInt(nt.trim()) >= 400);
		Xml_ElementosEnvioNFCe gerador = (Xml_ElementosEnvioNFCe) Objetos.getInstance(42);

		String chave = xmlAuxiliar.gerarChaveAcesso();
		RegAlterarValor("NFCE\\ChaveAcesso", chave, 1);
		// fuso no formato -03:00 (o "Z" do UTC nao e aceito)
		String dhEmi = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(new Date());
		dhEmi = dhEmi.substring(0, dhEmi.length() - 2) + ":" + dhEmi.substring(dhEmi.length() - 2);
		String ide = gerador.fnGerarIde(context).replace("<dhEmi></dhEmi>", "<dhEmi>" + dhEmi + "</dhEmi>")
				.replace("<cDV></cDV>", "<cDV>" + chave.substring(chave.length() - 1) + "</cDV>");
		if (pesquisarValor("IDE\\tpEmis", 1).equals("9")) {
			ide = ide.replace("</ide>", "<dhCont>" + dhEmi + "</dhCont><xJust>" + pesquisarValor("IDE\\xJust", 1)
					+ "</xJust></ide>");
		}

		StringBuilder xml = new StringBuilder();
		xml.append("<NFe xmlns=\"").append(NS_NFE).append("\"><infNFe versao=\"").append(nt400 ? "4.00" : "3.10")
				.append("\" Id=\"NFe").append(chave).append("\">");
		xml.append(ide);
		xml.append(gerador.fnGerarEmit(context));
		xml.append(gerador.fnGerarDest(dados(venda.abertura)));

		// icms: vBC, vICMS, vICMSDeson, vFCP, vBCST, vST, vFCPST, vFCPSTRet; ibscbs: vBC, vIBSUF, vIBSMun, vCBS, difs
		double[] icms = new double[8];
		double[] ibs = new double[7];
		double vProd = 0, vDesc = 0, vOutro = 0, vPIS = 0, vCOFINS = 0, vTotTrib = 0;
		boolean somaProd = !pesquisarValor("PROD\\indTot", 1).equals("0");
		for (int i = 0; i < venda.itens.size(); i++) {
			ItemVenda item = venda.itens.get(i);
			LinkedHashMap<String, String> d = new LinkedHashMap<String, String>(item.campos);
			d.put("pszvProd", dinheiro(item.vProd));
			d.put("pszvDesc", dinheiro(item.vDesc));
			d.put("pszvOutr", dinheiro(item.vOutro));
			if (item.blocos.containsKey("RASTRO")) {
				d.putAll(item.blocos.get("RASTRO"));
			}
			for (String st : new String[] { "PISST", "COFINSST" }) {
				if (item.blocos.containsKey(st)) {
					d.put("pszImposto" + st, "1");
					d.putAll(item.blocos.get(st));
				}
			}
			combustivel(item, d);
			calcularIcms(item, d, icms);
			vPIS += calcularPisCofins("PIS", item, d);
			vCOFINS += calcularPisCofins("COFINS", item, d);
			calcularIbsCbs(item, d, ibs);
			vTotTrib += calcularLeiImposto(item, d);
			if (somaProd) {
				vProd += item.vProd;
			}
			vDesc += item.vDesc;
			vOutro += item.vOutro;
			xml.append("<det nItem=\"").append(i + 1).append("\">").append(gerador.fnGerarDet(dados(d), context))
					.append("</det>");
		}
		double vNF = arredondar(vProd - vDesc - icms[2] + icms[5] + icms[6] + vOutro);

		LinkedHashMap<String, String> t = new LinkedHashMap<String, String>();
		String[] nomesIcms = { "vBC", "vICMS", "vICMSDeson", "vFCP", "vBCST", "vST", "vFCPST", "vFCPSTRet" };
		for (int i = 0; i < nomesIcms.length; i++) {
			t.put("ICMSTot" + nomesIcms[i], dinheiro(icms[i]));
		}
		for (String zero : new String[] { "vICMSMono", "vICMSMonoRet", "vICMSMonoReten", "qBCMonoRet", "vFrete", "vSeg",
				"vII", "vIPI", "vIPIDevol" }) {
			t.put("ICMSTot" + zero, "0.00");
		}
		t.put("ICMSTotvProd", dinheiro(vProd));
		t.put("ICMSTotvDesc", dinheiro(vDesc));
		t.put("ICMSTotvPIS", dinheiro(vPIS));
		t.put("ICMSTotvCOFINS", dinheiro(vCOFINS));
		t.put("ICMSTotvOutro", dinheiro(vOutro));
		t.put("ICMSTotvNF", dinheiro(vNF));
		t.put("ICMSTotvTotTrib", dinheiro(vTotTrib));
		if (ibs[0] > 0) {
			t.put("IBSCBSTot_vBCIBSCBS", dinheiro(ibs[0]));
			t.put("IBSCBSTot_gIBSUF_vDif", dinheiro(ibs[4]));
			t.put("IBSCBSTot_gIBSUF_vDevTrib", "0.00");
			t.put("IBSCBSTot_gIBSUF_vIBSUF", dinheiro(ibs[1]));
			t.put("IBSCBSTot_gIBSMun_vDif", dinheiro(ibs[5]));
			t.put("IBSCBSTot_gIBSMun_vDevTrib", "0.00");
			t.put("IBSCBSTot_gIBSMun_vIBSMun", dinheiro(ibs[2]));
			t.put("IBSCBSTot_gIBS_vIBS", dinheiro(ibs[1] + ibs[2]));
			t.put("IBSCBSTot_gIBS_vCredPres", "0.00");
			t.put("IBSCBSTot_gIBS_vCredPresCondSus", "0.00");
			t.put("IBSCBSTot_gCBS_vDif", dinheiro(ibs[6]));
			t.put("IBSCBSTot_gCBS_vDevTrib", "0.00");
			t.put("IBSCBSTot_gCBS_vCBS", dinheiro(ibs[3]));
			t.put("IBSCBSTot_gCBS_vCredPres", "0.00");
			t.put("IBSCBSTot_gCBS_vCredPresCondSus", "0.00");
		}
		xml.append(gerador.fnGerarTotal(dados(t), context));
		xml.append(gerador.fnGerarTransp(venda.transportadora == null ? new String[0] : dados(venda.transportadora),
				context));

		// pagamentos; o troco vai no ultimo
		double pago = 0;
		for (Map<String, String> p : venda.pagamentos) {
			pago += numero(p.containsKey("pszValor") ? p.get("pszValor") : p.get("pszValorPgto"));
		}
		double troco = arredondar(pago - vNF);
		if (nt400) {
			xml.append("<pag>");
		}
		for (int i = 0; i < venda.pagamentos.size(); i++) {
			LinkedHashMap<String, String> p = new LinkedHashMap<String, String>(venda.pagamentos.get(i));
			if (i == venda.pagamentos.size() - 1 && troco > 0) {
				p.put("pszTroco", dinheiro(troco));
			}
			xml.append(nt400 ? "" : "<pag>").append(gerador.fnGerarPag(dados(p), context)).append(nt400 ? "" : "</pag>");
		}
		if (nt400) {
			xml.append("</pag>");
		}
		xml.append(gerador.fnGerarInfIntermed(context));
		if (venda.encerramento != null) {
			xml.append(gerador.fnGerarEncerramento(dados(venda.encerramento), context));
		}
		xml.append(gerador.fnGerarInfRespTec(context));
		xml.append("</infNFe></NFe>");

		String url = urlQrCode(xml.toString(), chave);
		RegAlterarValor("NFCE\\urlQRCode", url, 1);
		String envio = xml.toString().replace("</NFe>", "<infNFeSupl><qrCode><![CDATA[" + url + "]]></qrCode></infNFeSupl></NFe>");
		apagarArquivo(ENVIO, context);
		gerarArquivo(envio, ENVIO, context);
		return envio;
	}

	private static String hex(String texto) {
		return String.format("%040x", new BigInteger(1, texto.getBytes(StandardCharsets.UTF_8)));
	}

	/**
	 * URL do QR code (versao 100) da NFC-e: chave, ambiente, destinatario, emissao, valores e digest
	 * value do XML, com o hash SHA-1 dos parametros mais o token (CSC) do emitente.
	 */
	private String urlQrCode(String xml, String chave) {
		String tpAmb = pesquisarValor("CONFIGURACAO\\TipoAmbiente", 1).trim();
		String dest = fnRetornarValorTagXML(xml, "dest");
		String cDest = "";
		for (String tag : new String[] { "CNPJ", "CPF", "idEstrangeiro" }) {
			if (dest.contains("<" + tag + ">")) {
				cDest = fnRetornarValorTagXML(dest, tag);
				break;
			}
		}
		String totais = fnRetornarValorTagXML(xml, "ICMSTot");
		String parametros = "chNFe=" + chave + "&nVersao=100&tpAmb=" + tpAmb + (cDest.isEmpty() ? "" : "&cDest=" + cDest)
				+ "&dhEmi=" + hex(fnRetornarValorTagXML(xml, "dhEmi")) + "&vNF=" + fnRetornarValorTagXML(totais, "vNF")
				+ "&vICMS=" + fnRetornarValorTagXML(totais, "vICMS") + "&digVal=" + hex(tratarDigValue(xml))
				+ "&cIdToken=" + pesquisarValor("CONFIGURACAO\\IdToken", 1).trim();
		StringBuilder hash = new StringBuilder();
		try {
			byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(
					(parametros + pesquisarValor("CONFIGURACAO\\Token", 1).trim()).getBytes(StandardCharsets.UTF_8));
			for (byte b : sha1) {
				hash.append(String.format("%02X", b & 0xFF));
			}
		} catch (NoSuchAlgorithmException e) {
			throw new TelleviaException(-1, "Erro ao gerar o hash do QR code");
		}
		String uf = pesquisarValor("EMIT\\ENDEREMIT\\UF", 1).trim();
		String base = pesquisarValor("URLS\\" + uf + (tpAmb.equals("1") ? "\\Producao" : "\\Homologacao"), 1).trim();
		return base + "?" + parametros + "&cHashQRCode=" + hash;
	}

	/* ---------------------------------------------------------------------------------------
	 * Outros documentos: informacoes, descarte, consulta, inutilizacao, cancelamento
	 * --------------------------------------------------------------------------------------- */

	private String cabecalhoDocumento() {
		String nt = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1).trim();
		String tpAmb = pesquisarValor("CONFIGURACAO\\TipoAmbiente", 1).trim();
		return "<ModeloDocumento>NFCe</ModeloDocumento><Versao>" + (nt.equals("15002") || nt.equals("310") ? "3.10" : "4.00")
				+ "</Versao><tpAmb>" + (tpAmb.equals("3") ? "2" : tpAmb) + "</tpAmb><CnpjEmissor>"
				+ pesquisarValor("EMIT\\CNPJ", 1) + "</CnpjEmissor>";
	}

	/** Descarte de um numero de NFC-e que nao sera emitido (ex.: perdido por falha de comunicacao). */
	public String fnGerarDescarte(String pszNNF, String pszSerie) {
		if (!pszNNF.trim().matches("\\d{1,9}") || !pszSerie.trim().matches("\\d{1,3}")) {
			throw new TelleviaException(-99, "Numero [" + pszNNF + "] ou serie [" + pszSerie + "] invalidos para descarte");
		}
		return "<Descarte>" + cabecalhoDocumento() + "<Documento><nNF>" + Integer.parseInt(pszNNF.trim())
				+ "</nNF><serie>" + Integer.parseInt(pszSerie.trim()) + "</serie></Documento></Descarte>";
	}

	/** Descarte de varios numeros substituidos: numeros e series separados por ';', par a par. */
	public String fnGerarDescarteSubstituicao(String psznNF, String pszSerie) {
		String[] numeros = psznNF.split(";");
		String[] series = pszSerie.split(";");
		if (numeros.length != series.length) {
			throw new TelleviaException(-99, "Quantidade de numeros [" + psznNF + "] e series [" + pszSerie + "] diferentes");
		}
		StringBuilder sb = new StringBuilder("<Descarte>").append(cabecalhoDocumento());
		for (int i = 0; i < numeros.length; i++) {
			if (!numeros[i].trim().matches("\\d{1,9}") || !series[i].trim().matches("\\d{1,3}")) {
				throw new TelleviaException(-99, "Numero [" + numeros[i] + "] ou serie [" + series[i] + "] invalidos");
			}
			sb.append("<Documento><nNF>").append(Integer.parseInt(numeros[i].trim())).append("</nNF><serie>")
					.append(Integer.parseInt(series[i].trim())).append("</serie></Documento>");
		}
		return sb.append("</Descarte>").toString();
	}

	/**
	 * Parametro do proximo envio: os descartes guardados (DescarteNum*.tmp) depois de uma falha de
	 * comunicacao, que vao uma vez so e sao apagados.
	 */
	public String fnRetornarDescarteSubstituicao() {
		ArrayList<byte[]> conteudos = new ArrayList<byte[]>();
		String[] nomes = lerArquivosMesmaExt(".tmp", conteudos, context);
		String cnpj = pesquisarValor("EMIT\\CNPJ", 1);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < nomes.length; i++) {
			if (nomes[i].startsWith("DescarteNum")) {
				sb.append(fnDescriptografarContOff(conteudos.get(i), cnpj).trim());
				fnApagarLocalArquivo(nomes[i], context);
			}
		}
		return sb.toString();
	}

	/**
	 * XML de consulta ao servico. pszTipo: NUM (numeros pszInic a pszFim da serie), DATA (datas
	 * ddMMyyyy), CHAVE (chave de acesso) ou vazio, que pede so a data/hora da UF (iTipo 0).
	 */
	public String fnGerarConsulta(String pszTipo, String pszInic, String pszFim, String pszSerie, String pszChaveAcesso,
			int iTipo) {
		String cnpj = pesquisarValor("EMIT\\CNPJ", 1);
		String tpAmb = pesquisarValor("CONFIGURACAO\\TipoAmbiente", 1).trim();
		tpAmb = tpAmb.equals("3") ? "2" : tpAmb;
		String ini = "", fim = "", serie = "", chave = "", dataIni = "", dataFim = "";
		if (iTipo != 0) {
			if (pszTipo.equals("NUM")) {
				ini = pszInic.trim();
				fim = pszFim.trim();
				serie = pszSerie.trim();
			} else if (pszTipo.equals("DATA")) {
				if (!pszInic.trim().matches("\\d{8}") || !pszFim.trim().matches("\\d{8}")) {
					throw new TelleviaException(-99, "Datas devem vir como ddMMyyyy: [" + pszInic + "] [" + pszFim + "]");
				}
				dataIni = pszInic.substring(4, 8) + "-" + pszInic.substring(2, 4) + "-" + pszInic.substring(0, 2) + "T00:00:00";
				dataFim = pszFim.substring(4, 8) + "-" + pszFim.substring(2, 4) + "-" + pszFim.substring(0, 2) + "T23:59:59";
			} else if (pszTipo.equals("CHAVE")) {
				if (!pszChaveAcesso.trim().matches("\\d{44}")) {
					throw new TelleviaException(-99, "Chave de acesso invalida: " + pszChaveAcesso);
				}
				chave = pszChaveAcesso.trim();
			} else {
				throw new TelleviaException(-99, "Tipo de consulta invalido: " + pszTipo);
			}
		}
		return new Op_XmlConsulta().preencherXmlConsultaNFCe("NFCe", ini, fim, serie, chave, dataIni, dataFim, cnpj,
				tpAmb, context);
	}

	/** Consulta de uma nota para reimpressao: pela chave ou pelo numero e serie. */
	public String consultaNFCe_ReImprimir(String psznNF, String pszSerie, String pszChaveAcesso) {
		if (!fnTaVazio(pszChaveAcesso)) {
			return fnGerarConsulta("CHAVE", "", "", "", pszChaveAcesso, 1);
		}
		return fnGerarConsulta("NUM", psznNF, psznNF, pszSerie, "", 1);
	}

	public String fnGerarInutilizacao(String psznNFInic, String psznNFFim, String pszNSerie, String pszJustificativa) {
		if (!psznNFInic.trim().matches("\\d{1,9}") || !psznNFFim.trim().matches("\\d{1,9}")
				|| Integer.parseInt(psznNFInic.trim()) > Integer.parseInt(psznNFFim.trim())) {
			throw new TelleviaException(-99, "Faixa de numeros invalida: " + psznNFInic + " a " + psznNFFim);
		}
		if (pszJustificativa == null || pszJustificativa.trim().length() < 15) {
			throw new TelleviaException(-99, "Justificativa deve ter ao menos 15 caracteres");
		}
		return new Op_XmlInutilizacao().gerarXmlInutilizacao(psznNFInic.trim(), psznNFFim.trim(), pszNSerie.trim(),
				pszJustificativa.trim(), context);
	}

	/**
	 * XML do evento de cancelamento (grava XMl_Cancelamento.xml). Sem numero, serie e chave vale a
	 * ultima NFC-e emitida (chave e protocolo guardados).
	 */
	public String fnGerarCancelamento(String psznNF, String pszSerie, String pszChaveAcesso, String pszProtocolo,
			String pszJustificativa) {
		String chave = pszChaveAcesso == null ? "" : pszChaveAcesso.trim();
		String protocolo = pszProtocolo == null ? "" : pszProtocolo.trim();
		if (fnTaVazio(psznNF) && fnTaVazio(pszSerie) && chave.isEmpty()) {
			chave = pesquisarValor("NFCE\\ChaveAcesso", 1).trim();
			if (protocolo.isEmpty()) {
				protocolo = pesquisarValor("NFCE\\ProtocoloAutorizacao", 1).trim();
			}
		}
		if (chave.isEmpty() && (fnTaVazio(psznNF) || fnTaVazio(pszSerie))) {
			throw new TelleviaException(-99, "Informe a chave de acesso ou o numero e a serie da NFC-e a cancelar");
		}
		String just = pszJustificativa == null ? "" : pszJustificativa.trim();
		if (!just.isEmpty() && just.length() < 15) {
			throw new TelleviaException(-99, "Justificativa deve ter ao menos 15 caracteres");
		}
		apagarArquivo(CANCELAMENTO, context);
		return new Op_XmlCanc().gerarXmlcancelamento(psznNF == null ? "" : psznNF.trim(),
				pszSerie == null ? "" : pszSerie.trim(), chave, protocolo, just, true, context);
	}

	/**
	 * Cancelamento sem comunicacao: o evento fica guardado cifrado (chave.ctgCanc) para envio
	 * posterior e volta o comprovante de cancelamento em contingencia para impressao.
	 */
	public String fnGerarCancelamentoContingencia(String psznNF, String pszNSerie, String pszChAcesso,
			String pszJustificativa) {
		String xmlCanc = fnGerarCancelamento(psznNF, pszNSerie, pszChAcesso, "", pszJustificativa);
		String[] info = infoCancelamento(xmlCanc);
		fnCriptografarContOff(xmlCanc, nomeDocumento(info[3], info[0], info[1]) + ".ctgCanc",
				pesquisarValor("EMIT\\CNPJ", 1));
		Layout layout = new Layout();
		String impressora = pesquisarValor("CONFIGURACAO\\Impressora", 1);
		if (layout.inicializaProcesso(impressora, context) == null) {
			throw new TelleviaException(-1, "Impressora nao reconhecida: " + impressora);
		}
		StringBuffer buffer = new StringBuffer();
		layout.fnGerarLayoutCancelamentoNFCe(buffer, info[0], info[1], info[3] == null ? "" : info[3], "", true, context);
		return buffer.toString();
	}

	/** Guarda cifrado (chave.ctgCanc) o evento de cancelamento do arquivo dado, para envio posterior. */
	public void contingenciaCanc(String pszNomeXml) {
		String xmlCanc = fnLerArquivoTexto(pszNomeXml, context);
		if (fnTaVazio(xmlCanc)) {
			throw new TelleviaException(-52, "Erro ao abrir arquivo " + pszNomeXml);
		}
		String[] info = infoCancelamento(xmlCanc);
		fnCriptografarContOff(xmlCanc, nomeDocumento(info[3], info[0], info[1]) + ".ctgCanc",
				pesquisarValor("EMIT\\CNPJ", 1));
	}

	/** {numero, serie, CNPJ, chave, ambiente} de um evento de cancelamento. */
	private String[] infoCancelamento(String xmlCanc) {
		try {
			SAXBuilder sb = new SAXBuilder();
			Document doc = sb.build(new StringReader(xmlCanc.trim()));
			return new Op_XmlCanc().separarInfo(doc);
		} catch (Exception e) {
			throw new TelleviaException(-52, "XML de cancelamento invalido: " + e.getMessage());
		}
	}

	private static String nomeDocumento(String chave, String nNF, String serie) {
		return !fnTaVazio(chave) ? chave.trim() : "NF" + nNF + "S" + serie;
	}

	/**
	 * Altera tags de um XML guardado (caminho completo) com os pares "<tag>valor</tag>" dados,
	 * grava de volta e devolve o XML alterado.
	 */
	public String atualizarXML(String pszPathArq, String pszParametrosAlterados) {
		String xml = fnVerificarPathArquivoXML(pszPathArq, 1);
		Matcher m = Pattern.compile("<(\\w+)>([^<]*)</\\1>").matcher(pszParametrosAlterados == null ? "" : pszParametrosAlterados);
		boolean alterou = false;
		while (m.find()) {
			if (!xml.contains("<" + m.group(1) + ">") && !xml.contains("<" + m.group(1) + " ")) {
				throw new TelleviaException(-99, "Tag " + m.group(1) + " nao existe no XML " + pszPathArq);
			}
			xml = fnAlterarValorTagXML(xml, m.group(1), m.group(2));
			alterou = true;
		}
		if (!alterou) {
			throw new TelleviaException(-99, "Nenhum parametro <tag>valor</tag> para alterar");
		}
		String[] partes = fnTratarStringCaminhoNomeArquivo(pszPathArq);
		String nome = partes[1];
		int ponto = nome.lastIndexOf('.');
		if (fnGravarLocalArquivo(xml, ponto < 0 ? nome : nome.substring(0, ponto), ponto < 0 ? "" : nome.substring(ponto),
				partes[0], 1) != 1) {
			throw new TelleviaException(-52, "Erro ao gravar arquivo " + pszPathArq);
		}
		return xml;
	}

	/* ---------------------------------------------------------------------------------------
	 * Retornos do servico
	 * --------------------------------------------------------------------------------------- */

	/**
	 * Codigo de retorno do framework para a situacao devolvida: autorizada (100, 150),
	 * cancelada (101, 135, 151, 155) ou inutilizada (102) dao 1; as demais voltam como vieram
	 * (negativas, como -14 da contingencia, ou o codigo da rejeicao); vazia ou nao numerica da -1.
	 */
	public static int fnTrataRetornoNFCe(String pszSitCodigo) {
		if (pszSitCodigo == null || !pszSitCodigo.trim().matches("-?\\d+")) {
			return -1;
		}
		int codigo = Integer.parseInt(pszSitCodigo.trim());
		switch (codigo) {
		case 100:
		case 101:
		case 102:
		case 135:
		case 150:
		case 151:
		case 155:
			return 1;
		default:
			return codigo;
		}
	}

	/** Preenche retWS (protocolo, chave, data, situacao...) com o retorno e devolve o ambiente. */
	public int preencherInfoRetWS(String pszXMLRetorno, int iTipoAmbiente, int iTipoDocumento) {
		if (fnTaVazio(pszXMLRetorno)) {
			return iTipoAmbiente;
		}
		for (int i = 0; i < retWS.length; i++) {
			if (retWS[i] == null) {
				retWS[i] = "";
			}
		}
		String codigo = fnRetornarValorTagXML(pszXMLRetorno, "SitCodigo");
		if (!fnTaVazio(codigo)) {
			retWS[9] = codigo.trim();
		}
		return new Op_XmlRetorno().preencherInfoRetWS(pszXMLRetorno, context);
	}

	/** Le o ultimo retorno gravado (RetornoWS.xml) para o rInfoEstendida. */
	public void fnPreencherInfoEstendida() {
		String retorno = fnLerArquivoTexto("RetornoWS.xml", context);
		if (!fnTaVazio(retorno)) {
			preencherInfoRetWS(retorno, 1, 1);
		}
	}

	/**
	 * Informacao da ultima NFC-e pelo indice: 0 digest value, 1 protocolo, 2 chave de acesso,
	 * 3 data/hora da autorizacao, 4 link, 5 situacao, 6 codigo e 7 mensagem da SEFAZ, 9 codigo
	 * do retorno; 8 e a URL do QR code.
	 */
	public int fnRetornarInfoEstendida(String pszIndice, char[] pszRetorno) {
		if (pszIndice == null || !pszIndice.trim().matches("\\d")) {
			erro = -99;
			throw new TelleviaException(-99, "Parametro invalido ou ponteiro nulo de parametro");
		}
		int i = Integer.parseInt(pszIndice.trim());
		String valor = i == 8 ? pesquisarValor("NFCE\\urlQRCode", 1) : retWS[i];
		if (i == 2 && fnTaVazio(valor)) {
			valor = pesquisarValor("NFCE\\ChaveAcesso", 1);
		}
		if (valor == null) {
			valor = "";
		}
		fnStringToChar(valor, pszRetorno);
		return fnTaVazio(valor) ? 0 : 1;
	}

	/** Codigo e descricao do ultimo erro: a mensagem da SEFAZ quando houver, senao a do servico. */
	public int fnAvisoErro(StringBuilder pszCodigo, StringBuilder pszDescricao) {
		String codigo = !fnTaVazio(retWS[6]) ? retWS[6] : retWS[9];
		String descricao = !fnTaVazio(retWS[6]) ? retWS[7] : retWS[5];
		pszCodigo.append(codigo == null ? "" : codigo.trim());
		pszDescricao.append(descricao == null ? "" : descricao.trim());
		return 1;
	}

	/** URL do QR code da ultima NFC-e. */
	public int fnUrlQrCode(char[] pszRetornourl) {
		String url = pesquisarValor("NFCE\\urlQRCode", 1);
		if (fnTaVazio(url)) {
			url = retWS[4] == null ? "" : retWS[4];
		}
		if (fnTaVazio(url)) {
			throw new TelleviaException(-1, "Nao ha URL de QR code da ultima NFC-e");
		}
		fnStringToChar(url.trim(), pszRetornourl);
		return 1;
	}

	/**
	 * Diferenca, em segundos, entre a data/hora do servidor (dhUF ou DataHora do retorno) e a do
	 * aparelho, no formato "+s" ou "-s".
	 */
	public void retornaConfHora(String pszXmlRetorno, char[] pszDif) {
		String dh = fnRetornarValorTagXML(pszXmlRetorno, "dhUF");
		if (fnTaVazio(dh)) {
			dh = fnRetornarValorTagXML(pszXmlRetorno, "DataHora");
		}
		if (fnTaVazio(dh)) {
			throw new TelleviaException(-1, "Retorno sem a data/hora do servidor");
		}
		Date servidor;
		try {
			String texto = dh.trim();
			servidor = texto.length() > 19
					? new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(texto)
					: new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(texto);
		} catch (ParseException e) {
			throw new TelleviaException(-1, "Data/hora do servidor invalida: " + dh);
		}
		long segundos = (servidor.getTime() - System.currentTimeMillis()) / 1000;
		fnStringToChar((segundos >= 0 ? "+" : "") + segundos, pszDif);
	}

	/**
	 * Depois da consulta da serie: o proximo numero (IDE\nNF ou IDE\ctgNNF) passa a ser o maior
	 * DocNumero devolvido mais um (1 sem notas) e a serie e gravada.
	 */
	public int fnAtualizarSerieNNF(String pszTag, String pszSerie, String pszRetornoWS) {
		int maior = 0;
		Matcher m = Pattern.compile("<DocNumero>\\s*(\\d+)\\s*</DocNumero>").matcher(pszRetornoWS == null ? "" : pszRetornoWS);
		while (m.find()) {
			maior = Math.max(maior, Integer.parseInt(m.group(1)));
		}
		boolean contingencia = pszTag.equals("ctgSerie");
		RegAlterarValor(contingencia ? "IDE\\ctgSerie" : "IDE\\Serie", pszSerie.trim(), 1);
		RegAlterarValor(contingencia ? "IDE\\ctgNNF" : "IDE\\nNF", String.valueOf(maior + 1), 1);
		return 1;
	}

	private static final String[] TAGS_INFORMACAO = { "", "DocNumero", "DocSerie", "DocChaAcesso", "DocProtocolo",
			"DocDhAut", "SitCodigo", "SitDescricao", "DocDigestValue", "DocXMLLink", "DocXMLDownload", "DocPDFLink",
			"DocDataEmissao", "DocValor", "CodMsg", "DscMsg", "DocSitCodigo" };

	/**
	 * Uma informacao de uma nota do retorno de consulta pelo indice: 1 numero, 2 serie, 3 chave,
	 * 4 protocolo, 5 data/hora da autorizacao, 6 codigo e 7 descricao da situacao, 8 digest value,
	 * 9 link do XML, 10 link de download, 11 link do PDF, 12 data de emissao, 13 valor,
	 * 14 codigo e 15 mensagem da SEFAZ, 16 situacao da nota; 17 e o XML da nota e a chave ("xml|chave").
	 * Campos repetidos sao separados por '|'.
	 */
	public String fnRetornarInformacao(String pszRetorno, String pszIndice) {
		if (pszIndice == null || !pszIndice.trim().matches("\\d{1,2}")) {
			throw new TelleviaException(-99, "Indice de consulta invalido: " + pszIndice);
		}
		int i = Integer.parseInt(pszIndice.trim());
		if (i == 17) {
			HashMap<String, String> nota = xmlBase64ParaUTF(pszRetorno);
			return nota.get("XML") + D_PIPE + nota.get("CHAVE");
		}
		if (i < 1 || i >= TAGS_INFORMACAO.length) {
			throw new TelleviaException(-99, "Indice de consulta invalido: " + pszIndice);
		}
		return fnRetornarValorTagXML(pszRetorno, TAGS_INFORMACAO[i]);
	}

	/** Situacao (COD), XML da nota decodificado do Base64 (XML) e chave (CHAVE) de um retorno. */
	public HashMap<String, String> xmlBase64ParaUTF(String pszRetorno) {
		HashMap<String, String> nota = new HashMap<String, String>();
		String codigo = fnRetornarValorTagXML(pszRetorno, "DocSitCodigo");
		if (fnTaVazio(codigo)) {
			codigo = fnRetornarValorTagXML(pszRetorno, "SitCodigo");
		}
		nota.put("COD", codigo.trim());
		String base64 = fnRetornarValorTagXML(pszRetorno, "DocXMLBase64").trim();
		nota.put("XML", base64.isEmpty() ? "" : new String(Base64.decode(base64), StandardCharsets.UTF_8));
		nota.put("CHAVE", fnRetornarValorTagXML(pszRetorno, "DocChaAcesso").trim());
		return nota;
	}

	/**
	 * Separa um retorno de consulta: {XML da nota, chave, protocolo, XML do evento de
	 * cancelamento (vazio sem evento), situacao da nota}.
	 */
	public String[] separarXmlRet64(String pszRetorno) {
		if (fnTaVazio(pszRetorno)) {
			throw new TelleviaException(-1, "Retorno da consulta vazio");
		}
		HashMap<String, String> nota = xmlBase64ParaUTF(pszRetorno);
		if (fnTaVazio(nota.get("XML"))) {
			throw new TelleviaException(-1, "Retorno da consulta sem o XML da nota");
		}
		String evento = fnRetornarValorTagXML(pszRetorno, "EveXMLBase64").trim();
		return new String[] { nota.get("XML"), nota.get("CHAVE"), fnRetornarValorTagXML(pszRetorno, "DocProtocolo").trim(),
				evento.isEmpty() ? "" : new String(Base64.decode(evento), StandardCharsets.UTF_8), nota.get("COD") };
	}

	/** Grava um texto na pasta do framework (bInterno) ou na raiz do armazenamento externo. */
	public void gravarArquivoTXTXml(String pszTexto, String pszNomeArquivo, boolean bInterno) {
		int ponto = pszNomeArquivo.lastIndexOf('.');
		String nome = ponto < 0 ? pszNomeArquivo : pszNomeArquivo.substring(0, ponto);
		String extensao = ponto < 0 ? "" : pszNomeArquivo.substring(ponto);
		String caminho = bInterno ? "" : Environment.getExternalStorageDirectory().getPath() + "/";
		if (fnGravarLocalArquivo(pszTexto, nome, extensao, caminho, 1) != 1) {
			throw new TelleviaException(-52, "Erro ao gravar arquivo " + pszNomeArquivo);
		}
	}

	/* ---------------------------------------------------------------------------------------
	 * Contingencia: documentos guardados cifrados com a chave do CNPJ do emitente
	 * --------------------------------------------------------------------------------------- */

	private static SecretKeySpec chaveCnpj(String cnpj) throws Exception {
		byte[] hash = MessageDigest.getInstance("SHA-256").digest(cnpj.trim().getBytes(StandardCharsets.UTF_8));
		return new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
	}

	/** Grava o texto cifrado (AES, chave derivada do CNPJ) em Base64 no arquivo da pasta do framework. */
	public void fnCriptografarContOff(String pszTexto, String pszNomeArquivo, String pszCNPJ) {
		if (fnTaVazio(pszCNPJ)) {
			throw new TelleviaException(-99, "CNPJ do emitente vazio, impossivel guardar o documento");
		}
		String cifrado;
		try {
			byte[] iv = new byte[16];
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, chaveCnpj(pszCNPJ), new IvParameterSpec(iv));
			byte[] dadosCifrados = cipher.doFinal(pszTexto.getBytes(StandardCharsets.UTF_8));
			byte[] tudo = new byte[iv.length + dadosCifrados.length];
			System.arraycopy(iv, 0, tudo, 0, iv.length);
			System.arraycopy(dadosCifrados, 0, tudo, iv.length, dadosCifrados.length);
			cifrado = Base64.encode(tudo);
		} catch (Exception e) {
			throw new TelleviaException(-1, "Erro ao cifrar o documento: " + e.getMessage());
		}
		int ponto = pszNomeArquivo.lastIndexOf('.');
		if (fnGravarLocalArquivo(cifrado, ponto < 0 ? pszNomeArquivo : pszNomeArquivo.substring(0, ponto),
				ponto < 0 ? "" : pszNomeArquivo.substring(ponto), "", 1) != 1) {
			throw new TelleviaException(-52, "Erro ao gravar arquivo " + pszNomeArquivo);
		}
	}

	/** Texto de um documento gravado por fnCriptografarContOff, com o mesmo CNPJ. */
	public static String fnDescriptografarContOff(byte[] pszConteudo, String pszCNPJ) {
		if (pszConteudo == null || pszConteudo.length == 0) {
			throw new TelleviaException(-52, "Documento de contingencia vazio");
		}
		try {
			byte[] tudo = Base64.decode(new String(pszConteudo, StandardCharsets.US_ASCII).trim());
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, chaveCnpj(pszCNPJ), new IvParameterSpec(tudo, 0, 16));
			return new String(cipher.doFinal(tudo, 16, tudo.length - 16), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new TelleviaException(-1, "Documento de contingencia nao pode ser lido com o CNPJ " + pszCNPJ);
		}
	}

	/** O primeiro documento guardado com a extensao: {conteudo, nome do arquivo}. */
	public String[] procuraDescripto(String pszExtensao) {
		ArrayList<String[]> docs = procuraDescripto(1, pszExtensao);
		if (docs.get(0).length == 0) {
			throw new TelleviaException(0, "Nao existem arquivo a serem enviados");
		}
		return new String[] { docs.get(0)[0], docs.get(1)[0] };
	}

	/** Ate iQuantidade documentos (0 = todos) com a extensao: {conteudos, nomes}. */
	public ArrayList<String[]> procuraDescripto(int iQuantidade, String pszExtensao) {
		ArrayList<byte[]> conteudos = new ArrayList<byte[]>();
		String[] nomes = lerArquivosMesmaExt(pszExtensao, conteudos, context);
		int n = iQuantidade <= 0 ? nomes.length : Math.min(iQuantidade, nomes.length);
		String cnpj = pesquisarValor("EMIT\\CNPJ", 1);
		String[] textos = new String[n];
		for (int i = 0; i < n; i++) {
			textos[i] = fnDescriptografarContOff(conteudos.get(i), cnpj);
		}
		ArrayList<String[]> resp = new ArrayList<String[]>();
		resp.add(textos);
		resp.add(Arrays.copyOf(nomes, n));
		return resp;
	}

	/**
	 * Poe a NFC-e emitida em contingencia: tpEmis 9, nova chave e, no EnvioWS.xml, dhCont, xJust e o
	 * QR code. Com bGravar o XML fica guardado cifrado (chave.ctg) para envio posterior.
	 */
	public String fnIniciarContingencia(boolean bGravar) {
		String envio = fnLerArquivoTexto(ENVIO, context);
		if (fnTaVazio(envio)) {
			throw new TelleviaException(-52, "Nao ha XML de venda (EnvioWS.xml) para emitir em contingencia");
		}
		// o QR code da emissao normal sai; a contingencia gera o dela
		int supl = envio.indexOf("<infNFeSupl>");
		if (supl >= 0) {
			apagarArquivo(ENVIO, context);
			gerarArquivo(envio.substring(0, supl) + "</NFe>", ENVIO, context);
		}
		RegAlterarValor("IDE\\tpEmis", "9", 1);
		// com numeracao automatica o XML de contingencia leva o numero seguinte (lerXMlVendaCont);
		// a chave e gerada com ele
		String nNFAtual = pesquisarValor("IDE\\nNF", 1);
		boolean bAuto = pesquisarValor("CONFIGURACAO\\NumeracaoAutomatica", 1).equals("1");
		if (bAuto) {
			RegAlterarValor("IDE\\nNF", String.valueOf(Integer.parseInt(nNFAtual.trim()) + 1), 1);
		}
		String chave = xmlAuxiliar.gerarChaveAcesso();
		if (bAuto) {
			RegAlterarValor("IDE\\nNF", nNFAtual, 1);
		}
		RegAlterarValor("NFCE\\ChaveAcesso", chave, 1);
		char[] nNF = new char[10];
		char[] serie = new char[4];
		String xml = new Op_XmlContingencia(context).lerXMlVendaCont(ENVIO, nNF, serie, chave);
		String url = fnRetornarValorTagXML(xml, "qrCode").replace("<![CDATA[", "").replace("]]>", "").trim();
		if (!url.isEmpty()) {
			RegAlterarValor("NFCE\\urlQRCode", url, 1);
		}
		if (bGravar) {
			fnCriptografarContOff(xml, chave + ".ctg", pesquisarValor("EMIT\\CNPJ", 1));
		}
		return xml;
	}

	private static boolean aceito(String codigo) {
		return fnTrataRetornoNFCe(codigo) == 1;
	}

	/** Documento ja recebido pelo servico (duplicidade): conta como enviado. */
	private static boolean duplicado(String codigo) {
		return codigo != null && codigo.trim().matches("204|206|539|573");
	}

	private void apagarDocumentoContingencia(String nome) {
		fnApagarLocalArquivo(nome, context);
		fnApagarLocalArquivo(nome.replaceAll("\\.ctg(Canc)?$", ".ctgParam"), context);
	}

	/**
	 * Resultado do reenvio de um documento guardado: aceito (1) ou ja recebido (3) apaga o arquivo;
	 * outra situacao vai para pszErros ("arquivo: codigo - descricao") e volta o codigo.
	 */
	public int fnVerificarRetornoContingencia(int iTipo, int iTipoAmbiente, String[] pszRetornoWS, String[] pszNomeXML,
			StringBuffer pszErros) {
		String retorno = pszRetornoWS[0] == null ? "" : pszRetornoWS[0];
		String codigo = fnRetornarValorTagXML(retorno, "SitCodigo").trim();
		if (aceito(codigo) || duplicado(codigo)) {
			apagarDocumentoContingencia(pszNomeXML[0]);
			return aceito(codigo) ? 1 : 3;
		}
		String descricao = fnRetornarValorTagXML(retorno, "SitDescricao").trim();
		pszErros.append(pszNomeXML[0]).append(": ").append(codigo.isEmpty() ? "sem retorno" : codigo).append(" - ")
				.append(descricao).append('\n');
		return codigo.isEmpty() ? -1 : fnTrataRetornoNFCe(codigo);
	}

	/** Mesmo resultado para o envio de um documento so (o enviado, o retorno e o nome do arquivo). */
	public int fnVerificarRetornoContingencia(String pszXmlEnviado, String pszXmlRetorno, String pszNomeArquivo,
			int iTipoAmbiente) {
		StringBuffer erros = new StringBuffer();
		int i = fnVerificarRetornoContingencia(1, iTipoAmbiente, new String[] { pszXmlRetorno },
				new String[] { pszNomeArquivo }, erros);
		if (i != 1 && i != 3) {
			throw new TelleviaException(i, "Documento nao aceito: " + erros.toString().trim());
		}
		return i;
	}

	/**
	 * CNPJ do emitente, serie, numero, protocolo, chave e situacao de um retorno do servico (ou
	 * do proprio XML guardado, quando ainda nao ha retorno).
	 */
	public int fnSepararInfoContingenciaUnit(String pszXml, char[] pszCNPJEmit, char[] pszSerie, char[] psznNF,
			char[] pszProtocolo, char[] pszChaveAcesso, char[] pszSitCodigo) {
		String xml = pszXml == null ? "" : pszXml;
		if (xml.contains("<infNFe")) {
			new Op_XmlContingencia(context).sepraraInfoXML(xml, pszCNPJEmit, pszSerie, psznNF);
			Matcher m = Pattern.compile("Id=\"NFe(\\d{44})\"").matcher(xml);
			fnStringToChar(m.find() ? m.group(1) : "", pszChaveAcesso);
		} else if (xml.contains("EnvioEvento") || xml.contains("<Evento")) {
			fnStringToChar(fnRetornarValorTagXML(xml, "NtfCnpjEmissor"), pszCNPJEmit);
			fnStringToChar(fnRetornarValorTagXML(xml, "NtfSerie"), pszSerie);
			fnStringToChar(fnRetornarValorTagXML(xml, "NtfNumero"), psznNF);
			fnStringToChar(fnRetornarValorTagXML(xml, "ChaAcesso"), pszChaveAcesso);
		} else {
			if (fnTaVazio(xml)) {
				throw new TelleviaException(-1, "Retorno vazio");
			}
			fnStringToChar(pesquisarValor("EMIT\\CNPJ", 1), pszCNPJEmit);
			fnStringToChar(fnRetornarValorTagXML(xml, "DocSerie"), pszSerie);
			fnStringToChar(fnRetornarValorTagXML(xml, "DocNumero"), psznNF);
			fnStringToChar(fnRetornarValorTagXML(xml, "DocProtocolo"), pszProtocolo);
			fnStringToChar(fnRetornarValorTagXML(xml, "DocChaAcesso"), pszChaveAcesso);
			fnStringToChar(fnRetornarValorTagXML(xml, "SitCodigo"), pszSitCodigo);
		}
		return 1;
	}

	/** XML guardado em contingencia da nota (pela chave ou pelo numero e serie); null quando nao ha. */
	public String fnConsultarContingencia(String pszNumNota, String pszSerie, String pszChaveAcesso) {
		ArrayList<String[]> docs = procuraDescripto(0, ".ctg");
		for (int i = 0; i < docs.get(0).length; i++) {
			String xml = docs.get(0)[i];
			if (!fnTaVazio(pszChaveAcesso)) {
				if (docs.get(1)[i].startsWith(pszChaveAcesso.trim()) || xml.contains("NFe" + pszChaveAcesso.trim())) {
					return xml;
				}
			} else if (fnRetornarValorTagXML(xml, "nNF").trim().equals(String.valueOf(Integer.parseInt(pszNumNota.trim())))
					&& fnRetornarValorTagXML(xml, "serie").trim().equals(String.valueOf(Integer.parseInt(pszSerie.trim())))) {
				return xml;
			}
		}
		return null;
	}

	private static final String[] TAGS_CONTINGENCIA = { "", "nNF", "serie", "", "dhEmi", "vNF", "CNPJ", "tpEmis",
			"dhCont", "xJust", "qrCode" };

	/**
	 * Informacao de uma nota guardada em contingencia pelo indice: 1 numero, 2 serie, 3 chave,
	 * 4 emissao, 5 valor, 6 CNPJ do emitente, 7 tipo de emissao, 8 entrada em contingencia,
	 * 9 justificativa, 10 QR code. Com bContingencia o texto vem com a marca "CONTINGENCIA;".
	 */
	public char[] consultaInfoRetorno(String pszXml, String pszIndice, boolean bContingencia) {
		if (pszIndice == null || !pszIndice.trim().matches("\\d{1,2}")) {
			throw new TelleviaException(-99, "Indice invalido: " + pszIndice);
		}
		int i = Integer.parseInt(pszIndice.trim());
		if (i < 1 || i >= TAGS_CONTINGENCIA.length) {
			throw new TelleviaException(-99, "Indice invalido: " + pszIndice);
		}
		String valor;
		if (i == 3) {
			Matcher m = Pattern.compile("Id=\"NFe(\\d{44})\"").matcher(pszXml);
			valor = m.find() ? m.group(1) : "";
		} else {
			valor = fnRetornarValorTagXML(pszXml, TAGS_CONTINGENCIA[i]).replace("<![CDATA[", "").replace("]]>", "");
		}
		return ((bContingencia ? "CONTINGENCIA;" : "") + valor.trim()).toCharArray();
	}

	/* ---------------------------------------------------------------------------------------
	 * Impressao
	 * --------------------------------------------------------------------------------------- */

	/** XML de um documento dado pelo texto, pelo caminho completo ou pelo nome na pasta do framework. */
	private String lerDocumento(String pszDocumento) {
		if (pszDocumento.contains("><")) {
			return pszDocumento;
		}
		if (pszDocumento.contains("/")) {
			return fnVerificarPathArquivoXML(pszDocumento, 1);
		}
		String xml = fnLerArquivoTexto(pszDocumento, context);
		if (fnTaVazio(xml)) {
			throw new TelleviaException(-52, "Erro ao abrir arquivo " + pszDocumento);
		}
		return xml;
	}

	/**
	 * Confere os parametros da impressao de um documento ja emitido e devolve o retorno do servico
	 * (lido do caminho pszPathRetornoWS; vazio sem ele). pszParametros traz, como tags XML, os
	 * valores extras do DANFE (MSGCONT, MSGPROMO, TXTLIVRE, VALORPGTO, TROCO, QTDLINHAS).
	 */
	public String fnValidarParamentrosImpressao(String pszPathXMLVenda, String pszPathRetornoWS, String pszLinkQrCode,
			int iNumColunas, String pszImpressora, int iTipoNF, String pszParametros) {
		if (fnTaVazio(pszPathXMLVenda)) {
			throw new TelleviaException(-99, "Caminho do XML de venda vazio");
		}
		if (iTipoNF != 1 && iTipoNF != 5) {
			throw new TelleviaException(-99, "Tipo de documento invalido (1 venda, 5 cancelamento): " + iTipoNF);
		}
		if (iNumColunas <= 0) {
			throw new TelleviaException(-99, "Numero de colunas invalido: " + iNumColunas);
		}
		if (fnTaVazio(pszImpressora)) {
			throw new TelleviaException(-99, "Impressora nao configurada");
		}
		lerDocumento(pszPathXMLVenda);
		if (!fnTaVazio(pszLinkQrCode)) {
			RegAlterarValor("NFCE\\urlQRCode", pszLinkQrCode.trim(), 1);
		}
		for (String chave : new String[] { "MSGCONT", "MSGPROMO", "TXTLIVRE", "VALORPGTO", "TROCO", "QTDLINHAS" }) {
			String valor = pszParametros == null ? "" : fnRetornarValorTagXML(pszParametros, chave);
			if (!fnTaVazio(valor)) {
				parametrosImpressao.put(chave, valor.trim());
			}
		}
		return fnTaVazio(pszPathRetornoWS) ? "" : lerDocumento(pszPathRetornoWS);
	}

	/**
	 * DANFE da NFC-e no formato da impressora. Em contingencia (retorno "OFFLINE") saem a via do
	 * consumidor e a do estabelecimento, separadas por uma linha de tracos. iTipoNF 0 e reimpressao
	 * (o DANFE diz que nao tem validade fiscal), 1 a impressao da emissao.
	 */
	public void gerarArquivoFormatado_Nfce(String strPathXML, String strBufferRetornoWS, StringBuffer strBufferImpressao,
			String modeloImpressora, String linkQRCode, int iTipoNF) {
		String xmlVenda = lerDocumento(strPathXML);
		String retorno = strBufferRetornoWS == null ? "" : strBufferRetornoWS;
		if (!fnTaVazio(linkQRCode)) {
			RegAlterarValor("NFCE\\urlQRCode", linkQRCode.trim(), 1);
		}
		Layout layout = new Layout();
		layout.inicializaProcesso(modeloImpressora, xmlVenda, xmlVenda, retorno, context);
		layout.fnGerarLayoutNFCe(strBufferImpressao, new HashMap<String, String>(parametrosImpressao), iTipoNF, false,
				context);
		if (retorno.trim().equals("OFFLINE")) {
			strBufferImpressao.append(SEPARADOR_VIAS);
			layout.fnGerarLayoutNFCe(strBufferImpressao, new HashMap<String, String>(parametrosImpressao), iTipoNF,
					true, context);
		}
		gerarArquivo(strBufferImpressao.toString(), "ultimaDanfe.bin", context);
		parametrosImpressao.clear();
	}

	/** Comprovante de cancelamento do evento gravado em pszNomeXMlCanc; o protocolo vem do retorno. */
	public void gerarArquivoFormatadoCancNFCe(String pszNomeXMlCanc, String pszRetornoWS, StringBuffer strBufferImpressao,
			String modeloImpressora, boolean bContingencia) {
		String[] info = infoCancelamento(lerDocumento(pszNomeXMlCanc));
		String protocolo = pszRetornoWS == null ? "" : fnRetornarValorTagXML(pszRetornoWS, "DocProtocolo").trim();
		if (protocolo.isEmpty() && pszRetornoWS != null) {
			protocolo = fnRetornarValorTagXML(pszRetornoWS, "nProt").trim();
		}
		Layout layout = new Layout();
		if (layout.inicializaProcesso(modeloImpressora, context) == null) {
			throw new TelleviaException(-1, "Impressora nao reconhecida: " + modeloImpressora);
		}
		layout.fnGerarLayoutCancelamentoNFCe(strBufferImpressao, info[0], info[1], info[3] == null ? "" : info[3],
				protocolo, bContingencia, context);
	}

	/**
	 * Separa o DANFE de impressoras que imprimem o QR code a parte ("***" marca o lugar dele):
	 * {texto antes do QR code, texto depois, segunda via ate o QR code ou null sem segunda via}.
	 * A segunda via (contingencia) vem depois da linha de tracos.
	 */
	public String[] trataLayoutNonus(String pszLayout) {
		String via = pszLayout;
		String segunda = null;
		int separador = pszLayout.indexOf(SEPARADOR_VIAS);
		if (separador >= 0) {
			via = pszLayout.substring(0, separador);
			segunda = pszLayout.substring(separador + SEPARADOR_VIAS.length());
		}
		int qr = via.indexOf("***");
		String antes = qr < 0 ? via : via.substring(0, qr);
		String depois = qr < 0 ? "" : via.substring(qr).replace("***", "");
		String[] resp = { antes, depois, null };
		if (segunda != null) {
			int qr2 = segunda.indexOf("***");
			resp[2] = depois + (qr2 < 0 ? segunda : segunda.substring(0, qr2));
		}
		return resp;
	}

	/** Comando de leitura do status da impressora configurada. */
	public String statusImp(String pszNomeImpressora) {
		String comando = fnStatusImpressora(pszNomeImpressora);
		if (fnTaVazio(comando)) {
			throw new TelleviaException(-1, "Impressora sem comando de status: " + pszNomeImpressora);
		}
		return comando;
	}

	/**
	 * Interpreta o byte de status (8 bits, o mais significativo primeiro) do sensor de papel:
	 * bits 5/6 sem papel (-51), bits 2/3 pouco papel (2), senao 1.
	 */
	public int fnStatusImpressora(String pszRetornoBinario, String pszNomeImpressora) {
		if (pszRetornoBinario == null || !pszRetornoBinario.matches("[01]{8}")) {
			throw new TelleviaException(-1, "Status da impressora " + pszNomeImpressora + " invalido: " + pszRetornoBinario);
		}
		int status = Integer.parseInt(pszRetornoBinario, 2);
		if ((status & 0x60) != 0) {
			throw new TelleviaException(-51, "Impressora sem papel");
		}
		return (status & 0x0C) != 0 ? 2 : 1;
	}

	/**
	 * Comprovante TEF do arquivo de resposta do gerenciador (linhas 029-nnn = "texto"), repetido
	 * iNumeroVias vezes com espaco para o corte entre as vias.
	 */
	public String geraLayoutTef(String sArquivo, int iNumeroVias) {
		String texto = sArquivo.contains("/") ? fnVerificarPathArquivoXML(sArquivo, 1) : fnLerArquivoTexto(sArquivo, context);
		StringBuilder via = new StringBuilder();
		Matcher m = Pattern.compile("(?m)^029-\\d{3}\\s*=\\s*\"?(.*?)\"?\\s*$").matcher(texto);
		while (m.find()) {
			via.append(m.group(1)).append('\n');
		}
		if (via.length() == 0) {
			throw new TelleviaException(-99, "Arquivo TEF sem linhas de comprovante: " + sArquivo);
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < Math.max(1, iNumeroVias); i++) {
			if (i > 0) {
				sb.append("\n\n\n\n");
			}
			sb.append(via);
		}
		return sb.toString();
	}

	/* ---------------------------------------------------------------------------------------
	 * E-mail
	 * --------------------------------------------------------------------------------------- */

	private static String respostaSmtp(BufferedReader in, String esperado) throws IOException {
		String linha;
		StringBuilder tudo = new StringBuilder();
		do {
			linha = in.readLine();
			if (linha == null) {
				throw new IOException("conexao fechada pelo servidor SMTP");
			}
			tudo.append(linha).append('\n');
		} while (linha.length() > 3 && linha.charAt(3) == '-');
		if (!linha.startsWith(esperado)) {
			throw new IOException("resposta SMTP inesperada: " + tudo.toString().trim());
		}
		return tudo.toString();
	}

	private static void verificarServidor(Socket socket, String servidor) throws IOException {
		if (socket instanceof SSLSocket
				&& !HttpsURLConnection.getDefaultHostnameVerifier().verify(servidor, ((SSLSocket) socket).getSession())) {
			throw new IOException("certificado nao confere com o servidor " + servidor);
		}
	}

	private static void comandoSmtp(OutputStream out, BufferedReader in, String comando, String esperado)
			throws IOException {
		out.write((comando + "\r\n").getBytes(StandardCharsets.UTF_8));
		out.flush();
		respostaSmtp(in, esperado);
	}

	/**
	 * Envia por e-mail (SMTP do grupo CONFIGURACAO\EMAIL: servidor, conta, senha e porta; 465 com
	 * SSL) o XML da ultima NFC-e (EnvioWS.xml) e a chave de acesso dela.
	 */
	public int fnEnviarEmail(String strEmail) {
		if (strEmail == null || !strEmail.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
			throw new TelleviaException(-99, "E-mail invalido: " + strEmail);
		}
		String servidor = pesquisarValor("CONFIGURACAO\\EMAIL\\ServidorSMTP", 1).trim();
		String conta = pesquisarValor("CONFIGURACAO\\EMAIL\\Conta", 1).trim();
		String senha = pesquisarValor("CONFIGURACAO\\EMAIL\\Senha", 1);
		String porta = pesquisarValor("CONFIGURACAO\\EMAIL\\Porta", 1).trim();
		if (servidor.isEmpty() || conta.isEmpty() || !porta.matches("\\d+")) {
			throw new TelleviaException(-99, "Servidor, conta ou porta de e-mail nao configurados (CONFIGURACAO\\EMAIL)");
		}
		String xml = fnLerArquivoTexto(ENVIO, context);
		if (fnTaVazio(xml)) {
			throw new TelleviaException(-52, "Nao ha NFC-e emitida para enviar");
		}
		String chave = pesquisarValor("NFCE\\ChaveAcesso", 1).trim();
		int numeroPorta = Integer.parseInt(porta);
		try (Socket socket = numeroPorta == 465 ? SSLSocketFactory.getDefault().createSocket() : new Socket()) {
			socket.connect(new InetSocketAddress(servidor, numeroPorta), 15000);
			socket.setSoTimeout(30000);
			Socket canal = socket;
			verificarServidor(canal, servidor);
			BufferedReader in = new BufferedReader(new InputStreamReader(canal.getInputStream(), StandardCharsets.UTF_8));
			OutputStream out = canal.getOutputStream();
			respostaSmtp(in, "220");
			comandoSmtp(out, in, "EHLO tellevia", "250");
			if (!fnTaVazio(senha)) {
				if (!(canal instanceof SSLSocket)) {
					comandoSmtp(out, in, "STARTTLS", "220");
					canal = ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(socket, servidor, numeroPorta,
							true);
					verificarServidor(canal, servidor);
					in = new BufferedReader(new InputStreamReader(canal.getInputStream(), StandardCharsets.UTF_8));
					out = canal.getOutputStream();
					comandoSmtp(out, in, "EHLO tellevia", "250");
				}
				comandoSmtp(out, in, "AUTH LOGIN", "334");
				comandoSmtp(out, in, Base64.encode(conta.getBytes(StandardCharsets.UTF_8)), "334");
				comandoSmtp(out, in, Base64.encode(senha.getBytes(StandardCharsets.UTF_8)), "235");
			}
			comandoSmtp(out, in, "MAIL FROM:<" + conta + ">", "250");
			comandoSmtp(out, in, "RCPT TO:<" + strEmail.trim() + ">", "250");
			comandoSmtp(out, in, "DATA", "354");
			StringBuilder msg = new StringBuilder();
			msg.append("From: ").append(conta).append("\r\n");
			msg.append("To: ").append(strEmail.trim()).append("\r\n");
			msg.append("Subject: NFC-e ").append(chave).append("\r\n");
			msg.append("MIME-Version: 1.0\r\nContent-Type: text/xml; charset=UTF-8\r\n\r\n");
			for (String linha : xml.split("\r?\n")) {
				// linhas que comecam com '.' sao dobradas (transparencia do SMTP)
				msg.append(linha.startsWith(".") ? "." + linha : linha).append("\r\n");
			}
			comandoSmtp(out, in, msg.append(".").toString(), "250");
			comandoSmtp(out, in, "QUIT", "221");
		} catch (IOException e) {
			throw new TelleviaException(-1, "Erro ao enviar e-mail: " + e.getMessage());
		}
		return 1;
	}
}
