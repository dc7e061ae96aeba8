package br.com.tellevia.framework.mobile.gne;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;

import br.com.tellevia.framework.mobile.TelleviaMobile;
import br.com.tellevia.framework.mobile.exception.TelleviaCheckedException;
import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.log.TelleviaLogger;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base do framework: separadores, montagem do texto de impressao em colunas e comandos comuns,
 * o estado de um documento em andamento (persistencia, impostos, retorno do web service) e os
 * arquivos que o framework grava.
 */
public class Utils {

	/**
	 * Separa os campos de uma linha de impressao: "TOTAL*10,00" sai com o rotulo a esquerda e o
	 * valor a direita, e "*texto*" sai centralizado.
	 */
	public static final String D_ASTERISCO = "*";

	/**
	 * Escreve texto em linhas de colunas caracteres, sem quebra de linha no fim. Em cada linha os
	 * campos separados por D_ASTERISCO sao distribuidos pela largura: o primeiro a esquerda, o
	 * ultimo a direita e os do meio com os espacos repartidos entre eles. Uma linha sem separador
	 * maior que a largura e quebrada; campos que nao cabem juntos saem separados por um espaco.
	 */
	public static void escreverPadrao(String texto, StringBuffer retorno, int colunas) {
		String[] linhas = texto.split("\n", -1);
		for (int i = 0; i < linhas.length; i++) {
			if (i > 0) {
				retorno.append('\n');
			}
			retorno.append(distribuirCampos(linhas[i], colunas));
		}
	}

	/**
	 * Escreve uma linha de venda terminada em quebra de linha. Com ate tres campos ela sai como em
	 * escreverPadrao; um item (codigo*descricao*qtd*un*X*unitario*total) sai em duas linhas: codigo
	 * e descricao, depois quantidade, unidade e unitario a esquerda e o total a direita.
	 */
	public static void escrever(String texto, StringBuffer retorno, int colunas, Context context) {
		String[] campos = texto.split(Pattern.quote(D_ASTERISCO), -1);
		if (campos.length <= 3) {
			escreverPadrao(texto, retorno, colunas);
		} else {
			escreverPadrao(campos[0] + " " + campos[1], retorno, colunas);
			retorno.append('\n');
			StringBuilder meio = new StringBuilder();
			for (int i = 2; i < campos.length - 1; i++) {
				if (meio.length() > 0) {
					meio.append(' ');
				}
				meio.append(campos[i].trim());
			}
			escreverPadrao(meio + D_ASTERISCO + campos[campos.length - 1].trim(), retorno, colunas);
		}
		retorno.append('\n');
	}

	private static String distribuirCampos(String linha, int colunas) {
		String[] campos = linha.split(Pattern.quote(D_ASTERISCO), -1);
		if (campos.length == 1) {
			return quebrar(linha, colunas);
		}
		int ocupado = 0;
		for (String campo : campos) {
			ocupado += campo.length();
		}
		int lacunas = campos.length - 1;
		int espacos = colunas - ocupado;
		if (espacos < lacunas) {
			StringBuilder junto = new StringBuilder();
			for (String campo : campos) {
				if (junto.length() > 0 && !campo.isEmpty()) {
					junto.append(' ');
				}
				junto.append(campo);
			}
			return quebrar(junto.toString(), colunas);
		}
		StringBuilder sb = new StringBuilder(colunas);
		for (int i = 0; i < campos.length; i++) {
			sb.append(campos[i]);
			if (i < lacunas) {
				// the spaces left over go to the first gaps
				int n = espacos / lacunas + (i < espacos % lacunas ? 1 : 0);
				for (int j = 0; j < n; j++) {
					sb.append(' ');
				}
			}
		}
		return sb.toString();
	}

	private static String quebrar(String linha, int colunas) {
		List<String> partes = new ArrayList<String>();
		for (int i = 0; i < linha.length(); i += colunas) {
			partes.add(linha.substring(i, Math.min(linha.length(), i + colunas)));
		}
		return String.join("\n", partes);
	}

	/**
	 * Tamanho dos dados do QR code como o comando de armazenar do modelo DR2100 o pede (dados mais
	 * os 3 bytes cn, fn, m): [0] o byte alto, [1] o byte baixo.
	 */
	public static char[] maiorMenorByteDR2100(String texto) {
		int tamanho = texto.length() + 3;
		return new char[] { (char) (tamanho / 256), (char) (tamanho % 256) };
	}

	/**
	 * Comando ESC/POS (GS ( k) que imprime texto como QR code: modelo 2, modulo de tamanho
	 * (1 a 16; vazio fica 3) e nivel de correcao L, M, Q ou H (vazio fica M).
	 */
	public static String montaQrCode(String texto, String correcao, String tamanho) {
		int modulo = tamanho == null || tamanho.trim().isEmpty() ? 3 : Integer.parseInt(tamanho.trim());
		int nivel = "LMQH".indexOf(correcao == null || correcao.trim().isEmpty() ? "M" : correcao.trim().toUpperCase());
		if (nivel < 0 || modulo < 1 || modulo > 16) {
			throw new IllegalArgumentException("Parametro de QR code invalido: correcao [" + correcao + "], tamanho [" + tamanho + "]");
		}
		char[] tam = maiorMenorByteDR2100(texto);
		StringBuilder sb = new StringBuilder();
		sb.append("\u001D(k\u0004\u00001A2\u0000");                    // modelo 2
		sb.append("\u001D(k\u0003\u00001C").append((char) modulo);         // tamanho do modulo
		sb.append("\u001D(k\u0003\u00001E").append((char) (48 + nivel));   // nivel de correcao
		sb.append("\u001D(k").append(tam[1]).append(tam[0]).append("1P0").append(texto); // armazena
		sb.append("\u001D(k\u0003\u00001Q0");                              // imprime
		return sb.toString();
	}

	/** Separa o nome da tag do seu valor numa linha da persistencia: "pszCST#00". */
	public static final String D_CERQUILHA = "#";

	/** Separa as tags de uma linha da persistencia: "pszOrig#0|pszCST#00|". */
	public static final String D_PIPE = "|";

	/*
	 * Estado de um documento em andamento, compartilhado entre as etapas (abertura, itens,
	 * impostos, pagamento, encerramento) e entre as classes que herdam desta.
	 */

	/** Resultado da ultima etapa: 1 sucesso; negativo, o codigo do erro. */
	public static int erro = 0;

	/** Ultima linha montada para a persistencia. */
	public static String textoPersistencia = "";

	/** Se a persistencia ja foi carregada para a memoria. */
	public static boolean persistenciaMemoria_flag = false;

	/** Valores da configuracao de combustivel guardados por Persistencia.validarParametros. */
	public static ArrayList<String> valoresConfCombustivel = new ArrayList<String>();

	/**
	 * Retorno do web service: 0 digest value, 1 protocolo, 2 chave de acesso, 3 data da
	 * autorizacao, 4 link, 5 situacao, 6 codigo e 7 mensagem da SEFAZ, 9 codigo de status.
	 */
	public static String[] retWS = { "", "", "", "", "", "", "", "", "", "" };

	/** Grupo de cada imposto escolhido para o item em andamento (ICMS00, PISALIQ...). */
	public static String escolha_icms = "";
	public static String escolha_pis = "";
	public static String escolha_cofins = "";
	public static String escolha_iss = "";

	/** Linha de cada imposto configurado para o proximo item, e se ela vai com o item. */
	public static String pszImpostoICMS = "";
	public static String pszImpostoPIS = "";
	public static String pszImpostoCOFINS = "";
	public static boolean bImpostoICMS = false;
	public static boolean bImpostoPIS = false;
	public static boolean bImpostoCOFINS = false;

	/** Se o imposto do item foi configurado por um metodo do grupo (fnConfigIcms00...). */
	public static boolean bConfiguradoImpostoMetodoEspecificoICMS = false;
	public static boolean bConfiguradoImpostoMetodoEspecificoPIS = false;
	public static boolean bConfiguradoImpostoMetodoEspecificoCOFINS = false;

	/** Linha da lei do imposto (tributos aproximados) do proximo item. */
	public static String pszLeiImposto = "";
	public static boolean bLeiImposto = false;

	/** Linha de combustivel do proximo item. */
	public static String pszConfiguracaoCombustivel = "";
	public static boolean bConfiguracaoCombistivel = false;

	/** Tipo do desconto ou acrescimo lancado (D$, D%, A$, A%). */
	public static String pszTipoDescAcres = "";

	/** Valor dos tributos aproximados do documento, para a mensagem da lei do imposto. */
	public static String pszValorImpostoMemoria = "";

	/** Aliquota de ICMS do ultimo grupo configurado. */
	public static String pszGuardaValorpICMS = "";

	/** Quando verdadeiro o GNE_Framework.xml e relido mesmo com a configuracao ja em memoria. */
	public static boolean bLerGNE = false;

	/** Numero do ultimo item vendido; os itens comecam em 1. */
	public static int contadorItens = 0;

	/** Itens vendidos e nao cancelados. */
	private static int totalItens = 0;

	/** Numero do ultimo pagamento lancado. */
	public static int contadorPagamento = 0;

	public static int getContadorItens() {
		return contadorItens;
	}

	/** O numero do ultimo item com tres digitos: 1 vira "001". */
	public static String getContadorItens2String() {
		return String.format(Locale.US, "%03d", contadorItens);
	}

	public static void fnIncrementarContadorItens() {
		contadorItens++;
	}

	public static void fnIncrementarTotalItens() {
		totalItens++;
	}

	/** Um item cancelado sai do total; o numero dos itens seguintes nao muda. */
	public static void fnSubtrairTotalItens() {
		if (totalItens > 0) {
			totalItens--;
		}
	}

	public static int getContadorPagamento() {
		return contadorPagamento;
	}

	public static String getContadorPagamento2String() {
		return String.format(Locale.US, "%03d", contadorPagamento);
	}

	public static void fnIncrementarContadorPagamentos() {
		contadorPagamento++;
	}

	/*
	 * Log: a entrada e a saida de cada funcao e as mensagens de acompanhamento vao para o
	 * TelleviaLogger com a origem "GNE".
	 */

	private static final String ORIGEM_LOG = "GNE";

	public static void log(int nivel, String mensagem) {
		TelleviaLogger.getReference().log(nivel, ORIGEM_LOG, mensagem);
	}

	/** Mensagem de acompanhamento (nivel de depuracao). */
	public static void fnAuditar(String mensagem) {
		log(256, mensagem);
	}

	/** Registra a entrada: ">>> nome(a, b)"; parametros vazios nao entram. */
	public static void fnAbrirFuncao(String funcao, String... parametros) {
		StringBuilder sb = new StringBuilder(">>> ").append(funcao).append('(');
		boolean primeiro = true;
		for (String parametro : parametros) {
			if (parametro == null || parametro.isEmpty()) {
				continue;
			}
			if (!primeiro) {
				sb.append(", ");
			}
			sb.append(parametro);
			primeiro = false;
		}
		log(1, sb.append(')').toString());
	}

	/** Registra a saida "<<< nome(retorno)" e devolve o retorno, para o chamador o repassar. */
	public static int fnSairFuncao(String funcao, int retorno) {
		log(16, "<<< " + funcao + "(" + retorno + ")");
		return retorno;
	}

	/*
	 * Texto: tags de linhas da persistencia e de XML, conversoes entre String e char[] e limpeza
	 * de acentos.
	 */

	/** Nulo, vazio ou so de espacos. */
	public static boolean fnTaVazio(String texto) {
		return texto == null || texto.trim().isEmpty();
	}

	/**
	 * O valor de uma tag nos campos de uma linha da persistencia: em {"pszOrig#0", "pszCST#00"}
	 * a tag "pszCST" vale "00". Uma tag ausente vale "".
	 */
	public static String procurarTagPersistencia(String tag, String[] campos) {
		for (String campo : campos) {
			int separador = campo.indexOf(D_CERQUILHA);
			if (separador != -1 && campo.substring(0, separador).equals(tag)) {
				return campo.substring(separador + 1).replace("\r", "").replace("\n", "");
			}
		}
		return "";
	}

	private static Pattern padraoTag(String tag) {
		return Pattern.compile("<" + Pattern.quote(tag) + "(\\s[^>]*)?>(.*?)</" + Pattern.quote(tag) + ">", Pattern.DOTALL);
	}

	/**
	 * O conteudo da primeira ocorrencia de uma tag num texto XML, com os atributos da tag
	 * ignorados: em "<dest><CPF>1</CPF></dest>" a tag "dest" vale "<CPF>1</CPF>". Sem a tag
	 * (ou com ela vazia, "<tag/>") o valor e "".
	 */
	public static String fnRetornarValorTagXML(String xml, String tag) {
		if (xml == null) {
			return "";
		}
		Matcher m = padraoTag(tag).matcher(xml);
		return m.find() ? m.group(2) : "";
	}

	/** Troca o conteudo da primeira ocorrencia da tag; sem a tag o texto volta igual. */
	public static String fnAlterarValorTagXML(String xml, String tag, String valor) {
		Matcher m = padraoTag(tag).matcher(xml);
		if (!m.find()) {
			return xml;
		}
		return xml.substring(0, m.start(2)) + valor + xml.substring(m.end(2));
	}

	/** O texto de um buffer de char preenchido por fnStringToChar: vai ate o primeiro '\0'. */
	public static String fnCharToString(char[] texto) {
		if (texto == null) {
			return "";
		}
		String s = String.valueOf(texto);
		int fim = s.indexOf('\u0000');
		return fim == -1 ? s : s.substring(0, fim);
	}

	/**
	 * Copia o texto para o buffer do chamador e completa o resto com '\0'; o que nao cabe no
	 * buffer fica de fora.
	 */
	public static void fnStringToChar(String texto, char[] destino) {
		fnCharToChar(texto == null ? new char[0] : texto.toCharArray(), destino);
	}

	public static void fnCharToChar(char[] origem, char[] destino) {
		int n = Math.min(origem.length, destino.length);
		System.arraycopy(origem, 0, destino, 0, n);
		Arrays.fill(destino, n, destino.length, '\u0000');
	}

	/** Tira os acentos: "Acao Sao Joao" de "Ação São João"; o cedilha vira c. */
	public static String retirarAcentuacao(String texto) {
		return Normalizer.normalize(texto, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
	}

	/**
	 * Texto para a bobina: sem acentos, so caracteres imprimiveis e sem o separador de campos
	 * D_ASTERISCO, que quebraria a linha de venda.
	 */
	public static String fnRetiraCaracteresEspeciais(String texto) {
		return retirarAcentuacao(texto).replaceAll("[^\\x20-\\x7E]", "").replace(D_ASTERISCO, "");
	}

	/**
	 * Trata um texto lido de um XML: o modo 0 o prepara para a impressao (como
	 * fnRetiraCaracteresEspeciais); os outros modos o devolvem com as entidades XML.
	 */
	public static String fnTratarCaracteresEspeciais(String texto, int modo) {
		if (modo == 0) {
			return fnRetiraCaracteresEspeciais(texto);
		}
		return texto.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
	}

	/** Decimais com ponto: "10,50" vira "10.50". */
	public static String fnTratarSeparadorDecimais(String valor) {
		return valor.replace(",", ".");
	}

	/** String.format com ponto decimal: ("%.2f", 1.5) da "1.50" e ("%03d", 7) da "007". */
	public static String fnFormatarValor(String formato, Object... valores) {
		return String.format(Locale.US, formato, valores);
	}

	/**
	 * Valor para a bobina: casas decimais com virgula e milhares com ponto, como se escreve
	 * dinheiro no Brasil: (2, 1234.5) da "1.234,50".
	 */
	public static String fnFormatarMoeda(int casas, double valor) {
		DecimalFormat formato = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(new Locale("pt", "BR")));
		formato.setMinimumFractionDigits(casas);
		formato.setMaximumFractionDigits(casas);
		formato.setRoundingMode(RoundingMode.HALF_UP);
		return formato.format(valor);
	}

	/** Valor em reais para a bobina, com duas casas: 9 da "9,00". */
	public static String formatarValor(double valor) {
		return fnFormatarMoeda(2, valor);
	}

	/**
	 * Tamanho de um texto para comandos de impressora: [0] o byte alto e [1] o byte baixo.
	 */
	public static char[] maiorMenorByte(String texto) {
		int tamanho = texto.length();
		return new char[] { (char) (tamanho / 256), (char) (tamanho % 256) };
	}

	/*
	 * Meios de pagamento da NFC-e e do CF-e (tPag / cMP) e o nome impresso de cada um.
	 */

	private static final int[] CODIGOS_PAGAMENTO = { 1, 2, 3, 4, 5, 10, 11, 12, 13, 15, 16, 17, 18, 19, 90, 99 };
	private static final String[] NOMES_PAGAMENTO = { "Dinheiro", "Cheque", "Cartao de Credito", "Cartao de Debito",
			"Credito Loja", "Vale Alimentacao", "Vale Refeicao", "Vale Presente", "Vale Combustivel", "Boleto Bancario",
			"Deposito Bancario", "Pagamento Instantaneo (PIX)", "Transferencia bancaria, Carteira Digital",
			"Programa de fidelidade, Cashback, Credito Virtual", "Sem pagamento", "Outros" };

	/** O nome do meio de pagamento pelo codigo: 3 da "Cartao de Credito"; um codigo desconhecido da "Outros". */
	public static String indicesPagamento(int codigo) {
		for (int i = 0; i < CODIGOS_PAGAMENTO.length; i++) {
			if (CODIGOS_PAGAMENTO[i] == codigo) {
				return NOMES_PAGAMENTO[i];
			}
		}
		return "Outros";
	}

	/**
	 * O codigo do meio de pagamento pelo nome, sem diferenca de maiusculas e acentos: "cartão de
	 * crédito" da 3; um nome desconhecido da 99 (outros).
	 */
	public static int indicesPagamento(String nome) {
		String procurado = retirarAcentuacao(nome.trim());
		for (int i = 0; i < NOMES_PAGAMENTO.length; i++) {
			if (NOMES_PAGAMENTO[i].equalsIgnoreCase(procurado)) {
				return CODIGOS_PAGAMENTO[i];
			}
		}
		return 99;
	}

	/*
	 * Impressoras
	 */

	/**
	 * Comando que pede o estado da impressora: ENQ para os modelos da linha Tellevia (DRM380,
	 * DR2100, 250, 350) e DLE EOT 1 (ESC/POS) para os demais.
	 */
	public static String fnStatusImpressora(String impressora) {
		if (impressora.startsWith("TELLEVIA") || impressora.equals("DRM380") || impressora.equals("DARUMADR2100")) {
			return "\u0005";
		}
		return "\u0010\u0004\u0001";
	}

	/** A marca de um modelo de impressora, para o relatorio de emissao: "DATEC350" da "DATEC". */
	public static String converterMarcaImpressora(String modelo) {
		if (modelo == null) {
			return "";
		}
		if (modelo.startsWith("TELLEVIA") || modelo.equals("DRM380") || modelo.equals("DARUMADR2100")) {
			return "TELLEVIA";
		}
		if (modelo.startsWith("DATEC")) {
			return "DATEC";
		}
		if (modelo.startsWith("TECTOY")) {
			return "TECTOY";
		}
		return modelo;
	}

	/**
	 * Comando ESC/POS de codigo de barras. strConfigCodigo e "orientacao|largura|altura|texto":
	 * largura 2 a 6 e altura 1 a 255 (0 fica no padrao da impressora) e texto S imprime os dados
	 * abaixo das barras. Tipos: EAN13, EAN8, UPCA, CODE39, ITF, CODABAR, CODE93, CODE128 e
	 * QRCODE; strTextoLivre sai numa linha depois do codigo.
	 */
	public static String ImprimeCodBarras(String strTipoCodigo, String strDados, String strTextoLivre, String strConfigCodigo) {
		if (strTipoCodigo.equals("QRCODE")) {
			return montaQrCode(strDados, "M", "") + (strTextoLivre.isEmpty() ? "" : "\n" + strTextoLivre);
		}
		String[] tipos = { "UPCA", "UPCE", "EAN13", "EAN8", "CODE39", "ITF", "CODABAR", "CODE93", "CODE128" };
		int m = Arrays.asList(tipos).indexOf(strTipoCodigo);
		if (m < 0) {
			throw new TelleviaException(-99, "Erro encontrado: Tipo de codigo de barras invalido [ " + strTipoCodigo + " ]");
		}
		String[] conf = strConfigCodigo.split(Pattern.quote(D_PIPE), -1);
		String largura = conf.length > 1 ? conf[1].trim() : "";
		String altura = conf.length > 2 ? conf[2].trim() : "";
		String texto = conf.length > 3 ? conf[3].trim() : "";
		String dados = strTipoCodigo.equals("CODE128") ? "{B" + strDados : strDados;

		StringBuilder sb = new StringBuilder();
		if (!largura.isEmpty() && !largura.equals("0")) {
			sb.append("\u001Dw").append((char) Integer.parseInt(largura));
		}
		if (!altura.isEmpty() && !altura.equals("0")) {
			sb.append("\u001Dh").append((char) Integer.parseInt(altura));
		}
		sb.append("\u001DH").append(texto.equalsIgnoreCase("S") ? '\u0002' : '\u0000');
		sb.append("\u001Dk").append((char) (65 + m)).append((char) dados.length()).append(dados);
		if (!strTextoLivre.isEmpty()) {
			sb.append('\n').append(strTextoLivre);
		}
		return sb.toString();
	}

	/*
	 * Arquivos: o framework grava os seus arquivos (persistencia, XML enviados e recebidos,
	 * documentos em contingencia) na raiz do armazenamento externo; um nome com caminho absoluto
	 * e usado como esta.
	 */

	private static File diretorio() {
		return Environment.getExternalStorageDirectory();
	}

	private static File arquivo(String nome) {
		File f = new File(nome);
		return f.isAbsolute() ? f : new File(diretorio(), nome);
	}

	private static File arquivo(String nome, String caminho) {
		return fnTaVazio(caminho) ? arquivo(nome) : new File(caminho, nome);
	}

	private static void escrever(File f, String texto, boolean acrescentar) {
		File pasta = f.getParentFile();
		if (pasta != null) {
			pasta.mkdirs();
		}
		try (Writer w = new OutputStreamWriter(new FileOutputStream(f, acrescentar), StandardCharsets.UTF_8)) {
			w.write(texto);
		} catch (IOException e) {
			throw new TelleviaException(-52, "Erro ao gravar arquivo " + f.getName() + ": " + e.getMessage());
		}
	}

	private static String ler(File f) {
		if (!f.isFile()) {
			return "";
		}
		try {
			return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new TelleviaException(-52, "Erro ao ler arquivo " + f.getName() + ": " + e.getMessage());
		}
	}

	/**
	 * Acrescenta uma linha ao arquivo: o texto e gravado no fim, com a quebra de linha quando
	 * ele nao termina com uma.
	 */
	public static void gerarArquivo(String texto, String nome, Context context) {
		gerarArquivo(texto, nome);
	}

	public static void gerarArquivo(String texto, String nome) {
		escrever(arquivo(nome), texto.endsWith("\n") ? texto : texto + "\r\n", true);
	}

	/** Grava um documento do SAT (CF-e, cancelamento, contingencia) no lugar do que houver. */
	public static void gerarArquivoSAT(String texto, String nome, Context context) {
		gerarArquivoSAT(texto, nome);
	}

	public static void gerarArquivoSAT(String texto, String nome) {
		escrever(arquivo(nome), texto, false);
	}

	/** Apaga o arquivo; um arquivo que nao existe nao e erro. */
	public static void apagarArquivo(String nome, Context context) {
		apagarArquivo(nome);
	}

	public static void apagarArquivo(String nome) {
		arquivo(nome).delete();
	}

	public static void fnApagarLocalArquivo(String nome, Context context) {
		apagarArquivo(nome);
	}

	public static void fnApagarLocalArquivo(String nome) {
		apagarArquivo(nome);
	}

	/** O texto do arquivo; um arquivo que nao existe da "". */
	public static String fnLerArquivoTexto(String nome, Context context) {
		return fnLerArquivoTexto(nome);
	}

	public static String fnLerArquivoTexto(String nome) {
		return ler(arquivo(nome));
	}

	/** Os bytes do arquivo, ou null quando ele nao existe. */
	public static byte[] lerArquivoBytes(String nome) {
		File f = arquivo(nome);
		if (!f.isFile()) {
			return null;
		}
		try {
			return Files.readAllBytes(f.toPath());
		} catch (IOException e) {
			throw new TelleviaException(-52, "Erro ao ler arquivo " + nome + ": " + e.getMessage());
		}
	}

	/** As linhas do arquivo de persistencia, na ordem gravada. */
	public static void lerPersistenciaPorLinha(ArrayList<String> linhas, Context context) {
		String texto = fnLerArquivoTexto("Persistencia.txt", context);
		if (texto.isEmpty()) {
			return;
		}
		linhas.addAll(Arrays.asList(texto.split("\r?\n")));
	}

	/**
	 * Separa um caminho em {pasta, nome}: "/sdcard/xml/nota.xml" da {"/sdcard/xml/", "nota.xml"}
	 * e um nome sem pasta da {"", nome}. Um caminho vazio da null.
	 */
	public static String[] fnTratarStringCaminhoNomeArquivo(String caminho) {
		if (fnTaVazio(caminho)) {
			return null;
		}
		int barra = caminho.lastIndexOf('/');
		return new String[] { caminho.substring(0, barra + 1), caminho.substring(barra + 1) };
	}

	/**
	 * O texto do arquivo nome na pasta caminho (vazia, a pasta do framework); um arquivo que nao
	 * existe da "". O tipo do documento (0 NFS-e, 1 NFC-e, 2 SAT) nao muda o lugar.
	 */
	public static String fnLerLocalArquivo(String nome, String caminho, int tipo, Context context) {
		return fnLerLocalArquivo(nome, caminho, tipo);
	}

	public static String fnLerLocalArquivo(String nome, String caminho, int tipo) {
		return ler(arquivo(nome, caminho));
	}

	public static File fnLerLocalArquivoRetornaFile(String nome, String caminho, int tipo, Context context) {
		return arquivo(nome, caminho);
	}

	/**
	 * Grava texto no arquivo nome + extensao da pasta caminho (vazia, a pasta do framework) no
	 * lugar do que houver: 1 gravou, -1 nao conseguiu.
	 */
	public static int fnGravarLocalArquivo(String texto, String nome, String extensao, String caminho, int tipo, Context context) {
		return fnGravarLocalArquivo(texto, nome, extensao, caminho, tipo);
	}

	public static int fnGravarLocalArquivo(String texto, String nome, String extensao, String caminho, int tipo) {
		try {
			escrever(arquivo(nome + extensao, caminho), texto, false);
			return 1;
		} catch (TelleviaException e) {
			return -1;
		}
	}

	/** O XML de um arquivo indicado pelo caminho completo; sem o arquivo, erro -52. */
	public static String fnVerificarPathArquivoXML(String caminho, int tipo) {
		String[] partes = fnTratarStringCaminhoNomeArquivo(caminho);
		String xml = partes == null ? "" : fnLerLocalArquivo(partes[1], partes[0], tipo);
		if (fnTaVazio(xml)) {
			throw new TelleviaException(-52, "Erro encontrado: Erro ao ler arquivo XML [ " + caminho + " ]");
		}
		return xml;
	}

	/**
	 * Le os arquivos da pasta do framework terminados em extensao, em ordem de nome: devolve os
	 * nomes e acrescenta o conteudo de cada um a conteudos.
	 */
	public static String[] lerArquivosMesmaExt(String extensao, ArrayList<byte[]> conteudos, Context context) {
		return lerArquivosMesmaExt(extensao, conteudos);
	}

	public static String[] lerArquivosMesmaExt(String extensao, ArrayList<byte[]> conteudos) {
		File[] arquivos = diretorio().listFiles((pasta, nome) -> nome.endsWith(extensao));
		if (arquivos == null) {
			return new String[0];
		}
		Arrays.sort(arquivos);
		String[] nomes = new String[arquivos.length];
		for (int i = 0; i < arquivos.length; i++) {
			nomes[i] = arquivos[i].getName();
			conteudos.add(lerArquivoBytes(arquivos[i].getPath()));
		}
		return nomes;
	}

	/**
	 * Pasta dos XML de configuracao gravados com contexto: no Android 11 (API 30) em diante a
	 * pasta IT4R dos arquivos externos do aplicativo; antes, e sem contexto, a do framework.
	 */
	private static File pastaXml(Context context) {
		if (context != null && Build.VERSION.SDK_INT >= 30) {
			File pasta = new File(context.getExternalFilesDir(null).getPath() + "//IT4R");
			pasta.mkdirs();
			return pasta;
		}
		return diretorio();
	}

	/**
	 * Grava o elemento como raiz de um documento XML em UTF-8 no lugar do arquivo e devolve o
	 * texto gravado. O elemento nao pode ter pai; depois de gravado ele volta a ficar solto.
	 */
	public static String gravarArquivoXml(Element raiz, String nome, Context context) {
		Document doc = new Document(raiz);
		try {
			// numa linha só: o envio ao webservice só lê o texto até o primeiro \r
			String xml = new XMLOutputter(Format.getRawFormat().setLineSeparator("")).outputString(doc);
			escrever(new File(pastaXml(context), nome), xml, false);
			return xml;
		} finally {
			doc.detachRootElement();
		}
	}

	public static String gravarArquivoXml(Element raiz, String nome) {
		return gravarArquivoXml(raiz, nome, null);
	}

	/**
	 * Depois de uma gravacao que falhou: um arquivo de configuracao que nao e um XML valido e
	 * apagado, para a proxima gravacao cria-lo de novo.
	 */
	public static void verificaArqErro(String nome, Context context) {
		File f = new File(pastaXml(context), nome);
		if (!f.isFile()) {
			return;
		}
		try {
			new SAXBuilder().build(f);
		} catch (Exception e) {
			f.delete();
		}
	}

	public static void verificaArqErro(String nome) {
		verificaArqErro(nome, null);
	}

	/**
	 * Grava texto num PDF de paginas A4 com uma linha de texto por linha (as longas quebradas em
	 * 90 colunas); o arquivo e nome + ".pdf" na pasta do framework.
	 */
	public static void gerarPdf(String texto, String nome) {
		android.graphics.pdf.PdfDocument pdf = new android.graphics.pdf.PdfDocument();
		android.graphics.Paint tinta = new android.graphics.Paint();
		tinta.setTextSize(9);
		List<String> linhas = new ArrayList<String>();
		for (String linha : texto.split("\r?\n")) {
			for (int i = 0; i < linha.length() || i == 0; i += 90) {
				linhas.add(linha.substring(i, Math.min(linha.length(), i + 90)));
			}
		}
		int porPagina = 70;
		for (int p = 0; p * porPagina < linhas.size(); p++) {
			android.graphics.pdf.PdfDocument.Page pagina = pdf.startPage(new android.graphics.pdf.PdfDocument.PageInfo.Builder(595, 842, p + 1).create());
			for (int i = 0; i < porPagina && p * porPagina + i < linhas.size(); i++) {
				pagina.getCanvas().drawText(linhas.get(p * porPagina + i), 36, 40 + i * 11, tinta);
			}
			pdf.finishPage(pagina);
		}
		File f = arquivo(nome + ".pdf");
		try (FileOutputStream out = new FileOutputStream(f)) {
			pdf.writeTo(out);
		} catch (IOException e) {
			throw new TelleviaException(-52, "Erro ao gravar arquivo " + f.getName() + ": " + e.getMessage());
		} finally {
			pdf.close();
		}
	}

	/**
	 * Gera o QR code do texto numa imagem BMP monocromatica de largura x altura pontos, gravada
	 * com o nome dado na pasta do framework.
	 */
	public static void fnGerarQrCode(String texto, String nome, int largura, int altura, Context context) {
		fnGerarQrCode(texto, nome, largura, altura);
	}

	public static void fnGerarQrCode(String texto, String nome, int largura, int altura) {
		BitMatrix matriz;
		try {
			matriz = new QRCodeWriter().encode(texto, BarcodeFormat.QR_CODE, largura, altura);
		} catch (WriterException | IllegalArgumentException e) {
			throw new TelleviaException(-99, "Erro ao gerar QR code: " + e.getMessage());
		}
		int w = matriz.getWidth();
		int h = matriz.getHeight();
		int bytesLinha = ((w + 31) / 32) * 4;
		int tamanhoImagem = bytesLinha * h;
		ByteArrayOutputStream bmp = new ByteArrayOutputStream();
		// cabecalho do arquivo, cabecalho da imagem (1 bit por ponto) e a paleta branco/preto
		escreverLE(bmp, 0x4D42, 2);
		escreverLE(bmp, 62 + tamanhoImagem, 4);
		escreverLE(bmp, 0, 4);
		escreverLE(bmp, 62, 4);
		escreverLE(bmp, 40, 4);
		escreverLE(bmp, w, 4);
		escreverLE(bmp, h, 4);
		escreverLE(bmp, 1, 2);
		escreverLE(bmp, 1, 2);
		escreverLE(bmp, 0, 4);
		escreverLE(bmp, tamanhoImagem, 4);
		escreverLE(bmp, 2835, 4);
		escreverLE(bmp, 2835, 4);
		escreverLE(bmp, 2, 4);
		escreverLE(bmp, 0, 4);
		escreverLE(bmp, 0xFFFFFF, 4);
		escreverLE(bmp, 0x000000, 4);
		// as linhas vao de baixo para cima; bit 1 e o ponto preto (cor 1 da paleta)
		for (int y = h - 1; y >= 0; y--) {
			byte[] linha = new byte[bytesLinha];
			for (int x = 0; x < w; x++) {
				if (matriz.get(x, y)) {
					linha[x / 8] |= (byte) (0x80 >> (x % 8));
				}
			}
			bmp.write(linha, 0, linha.length);
		}
		File f = arquivo(nome);
		try (FileOutputStream out = new FileOutputStream(f)) {
			bmp.writeTo(out);
		} catch (IOException e) {
			throw new TelleviaException(-52, "Erro ao gravar arquivo " + f.getName() + ": " + e.getMessage());
		}
	}

	private static void escreverLE(ByteArrayOutputStream out, int valor, int bytes) {
		for (int i = 0; i < bytes; i++) {
			out.write((valor >> (8 * i)) & 0xFF);
		}
	}

	/*
	 * Codigos
	 */

	/** MD5 em hexadecimal (minusculas) da chave seguida do texto, para o cabecalho do web service. */
	public static String gerarMD5(String chave, String texto) {
		try {
			byte[] hash = MessageDigest.getInstance("MD5").digest((chave + texto).getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : hash) {
				sb.append(String.format(Locale.US, "%02x", b));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new TelleviaException(-1, "Erro ao gerar MD5: " + e.getMessage());
		}
	}

	/**
	 * DigestValue do documento: SHA-1 em Base64 do trecho infNFe (o documento todo quando ele nao
	 * tem infNFe), como vai na assinatura da NFC-e.
	 */
	public static String tratarDigValue(String xml) {
		Matcher m = Pattern.compile("<infNFe[\\s>].*?</infNFe>", Pattern.DOTALL).matcher(xml);
		String trecho = m.find() ? m.group() : xml;
		try {
			byte[] hash = MessageDigest.getInstance("SHA-1").digest(trecho.getBytes(StandardCharsets.UTF_8));
			return Base64.encodeToString(hash, Base64.NO_WRAP);
		} catch (NoSuchAlgorithmException e) {
			throw new TelleviaException(-1, "Erro ao gerar DigestValue: " + e.getMessage());
		}
	}

	/** Codifica um valor guardado na configuracao (Base64 de UTF-8, de tras para frente). */
	public static String criptografarTag(String valor) {
		String base64 = Base64.encodeToString(valor.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
		return new StringBuilder(base64).reverse().toString();
	}

	/** Desfaz criptografarTag; um valor que nao veio dela e erro. */
	public static String descriptografarTag(String valor) {
		try {
			byte[] bytes = Base64.decode(new StringBuilder(valor).reverse().toString(), Base64.NO_WRAP);
			return new String(bytes, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			throw new TelleviaException(-99, "Valor codificado invalido");
		}
	}

	/*
	 * Configuracao: cada documento guarda a sua nos grupos de tags (Tags) do Op_XmlAuxiliar do seu
	 * pacote, que os le e grava no XML auxiliar: 0 NFS-e (GSE_Framework.xml), 1 NFC-e
	 * (GNE_Framework.xml) e 2 SAT (SAT_Framework.xml). Um caminho "GRUPO\\tag" (ou com mais niveis,
	 * "IMPOSTO\\ICMS\\ICMS00\\pFCP") escolhe o grupo pelo penultimo nome e a tag pelo ultimo.
	 */

	/** O grupo do caminho, lido do XML auxiliar do documento; null quando o documento nao tem esse grupo. */
	private static Tags grupoDaConfiguracao(String[] caminho, int tipo, Context context) {
		if (caminho.length < 2) {
			return null;
		}
		String grupo = caminho[caminho.length - 2];
		switch (tipo) {
			case 0:
				br.com.tellevia.framework.mobile.gne.nfse.xml.Op_XmlAuxiliar.lerXmlAuxiliar();
				return br.com.tellevia.framework.mobile.gne.nfse.xml.Op_XmlAuxiliar.escolherObj(grupo);
			case 1:
				br.com.tellevia.framework.mobile.gne.nfce.xml.Op_XmlAuxiliar.lerXmlAuxiliar();
				try {
					return br.com.tellevia.framework.mobile.gne.nfce.xml.Op_XmlAuxiliar.escolherObj(grupo);
				} catch (TelleviaException e) {
					return null;
				}
			case 2:
				br.com.tellevia.framework.mobile.gne.sat.xml.Op_XmlAuxiliar.lerXmlAuxiliar(context);
				return br.com.tellevia.framework.mobile.gne.sat.xml.Op_XmlAuxiliar.escolherObj(grupo);
			default:
				throw new TelleviaException(-99, "Tipo de documento invalido: " + tipo);
		}
	}

	/**
	 * O valor de uma tag da configuracao. Um grupo que o documento nao guarda vale "" (o XML da
	 * NFC-e le NFCE\\PROCREF, que o GNE_Framework.xml nao tem); uma tag que o grupo nao conhece e o
	 * erro do grupo. Com o SAT nativo em uso, o SAT (2) e a configuracao dele.
	 */
	public static String pesquisarValor(String caminho, int tipo, Context context) {
		if (tipo == 2 && TelleviaMobile.isSatNativo() && TelleviaMobile.satNativo != null) {
			try {
				return TelleviaMobile.satNativo.RegRetornarValor_SAT(caminho);
			} catch (TelleviaCheckedException e) {
				throw new TelleviaException(e.getCode(), e.getMessage());
			}
		}
		String[] partes = caminho.split("\\\\");
		Tags grupo = grupoDaConfiguracao(partes, tipo, context);
		return grupo == null ? "" : new String(grupo.pesquisarTag(partes[partes.length - 1]));
	}

	public static String pesquisarValor(String caminho, int tipo) {
		return pesquisarValor(caminho, tipo, null);
	}

	/**
	 * Muda uma tag da configuracao e grava o XML auxiliar do documento; o grupo valida o valor
	 * (tamanho, valores aceitos) e recusa com erro, como recusa uma tag que nao conhece. Um grupo
	 * que o documento nao tem e erro -99. Com o SAT nativo em uso, o SAT (2) grava na configuracao
	 * dele. Devolve 1.
	 */
	public static int RegAlterarValor(String caminho, String valor, int tipo, Context context) {
		if (tipo == 2 && TelleviaMobile.isSatNativo() && TelleviaMobile.satNativo != null) {
			try {
				TelleviaMobile.satNativo.RegAlterarValor_SAT(caminho, valor);
				return 1;
			} catch (TelleviaCheckedException e) {
				throw new TelleviaException(e.getCode(), e.getMessage());
			}
		}
		String[] partes = caminho.split("\\\\");
		Tags grupo = grupoDaConfiguracao(partes, tipo, context);
		if (grupo == null) {
			throw new TelleviaException(-99, "Tag nao encontrada: " + caminho);
		}
		grupo.inserirTag(partes[partes.length - 1], valor);
		switch (tipo) {
			case 0:
				br.com.tellevia.framework.mobile.gne.nfse.xml.Op_XmlAuxiliar.registrarInfoXmlAuxiliar(context);
				break;
			case 1:
				br.com.tellevia.framework.mobile.gne.nfce.xml.Op_XmlAuxiliar.registrarInfoXmlAuxiliar();
				break;
			default:
				br.com.tellevia.framework.mobile.gne.sat.xml.Op_XmlAuxiliar.fnGravarValorXML(context);
		}
		return 1;
	}

	public static int RegAlterarValor(String caminho, String valor, int tipo) {
		return RegAlterarValor(caminho, valor, tipo, null);
	}

	/** Copia o valor de uma tag da configuracao para o buffer do chamador e devolve 1. */
	public static int retornarValorTag(String caminho, char[] valor, int tipo, Context context) {
		fnStringToChar(pesquisarValor(caminho, tipo, context), valor);
		return 1;
	}

	public static int retornarValorTag(String caminho, char[] valor, int tipo) {
		return retornarValorTag(caminho, valor, tipo, null);
	}

	/**
	 * Confere se o documento (0 NFS-e, 1 NFC-e) esta num dos estados esperados, dados em lista
	 * separada por virgula ("1,2,3"); fora deles e erro com o estado atual.
	 */
	public static void verificarMaquinStatus(String estados, int tipo, Context context) {
		if (tipo == 0) {
			br.com.tellevia.framework.mobile.gne.nfse.xml.Op_XmlAuxiliar.lerXmlAuxiliar();
			new br.com.tellevia.framework.mobile.gne.nfse.xml.Op_XmlAuxiliar().maquinaStatus(estados);
		} else {
			br.com.tellevia.framework.mobile.gne.nfce.xml.Op_XmlAuxiliar.lerXmlAuxiliar();
			new br.com.tellevia.framework.mobile.gne.nfce.xml.Op_XmlAuxiliar().maquinaStatus(estados);
		}
	}

	public static void verificarMaquinStatus(String estados, int tipo) {
		verificarMaquinStatus(estados, tipo, null);
	}

	/**
	 * Arredonda (meio para cima) ou trunca o valor em casas decimais, como manda
	 * CONFIGURACAO\\ArredondarTruncar da NFC-e ("T" trunca). O valor passa antes por 10 casas, para
	 * que um produto como 0.7 * 3 (2.0999999999999996) trunque em 2.10.
	 */
	public static double arredondarTruncar(double valor, int casas, Context context) {
		boolean truncar = pesquisarValor("CONFIGURACAO\\ArredondarTruncar", 1, context).equalsIgnoreCase("T");
		return new java.math.BigDecimal(Double.toString(valor)).setScale(10, RoundingMode.HALF_UP)
				.setScale(casas, truncar ? RoundingMode.DOWN : RoundingMode.HALF_UP).doubleValue();
	}

	/** Informacoes do ultimo CF-e, pelo indice de retornarInfoEstendida do SAT (1 a 7). */
	public static String[] indicesInfoEstSAT = new String[8];

	/**
	 * Preenche indicesInfoEstSAT com o ultimo CF-e guardado na configuracao do SAT: 1 numero,
	 * 2 serie, 3 data e hora, 4 chave, 5 URL do QR code, 6 valor total e 7 o XML do CF-e.
	 */
	public static void preencherInfoRetSAT(Context context) {
		String[] caminhos = { "IDENTIFICACAO_CFE\\nNF", "IDENTIFICACAO_CFE\\nSerie", "IDENTIFICACAO_CFE\\DataHoraEmissao",
				"CONFIGURACAO\\chaveConsulta", "PROD\\urlQRCode", "IDENTIFICACAO_CFE\\vTotalCfe" };
		indicesInfoEstSAT[0] = "";
		for (int i = 0; i < caminhos.length; i++) {
			indicesInfoEstSAT[i + 1] = pesquisarValor(caminhos[i], 2, context);
		}
		indicesInfoEstSAT[7] = fnLerArquivoTexto(indicesInfoEstSAT[4] + ".xml", context);
	}

	/*
	 * Web service
	 */

	/**
	 * Guarda em retWS o retorno do web service de um documento (0 NFS-e, 1 NFC-e): digest value,
	 * protocolo, chave de acesso, data da autorizacao, link do XML, situacao, mensagem da SEFAZ e o
	 * codigo da situacao; uma tag que nao veio deixa a posicao vazia. Devolve o ambiente do
	 * documento: 1 producao ou 2 homologacao pelo link do XML, senao tpAmb.
	 */
	public int preencherInfoRetWS(String xml, int tpAmb, int tipo) {
		log(1, "preencherInfoRetWS(" + (tipo == 0 ? "NFS-e" : "NFC-e") + ", " + tpAmb + ")");
		String[][] tags = { { "DocDigestValue", "digVal" }, { "DocProtocolo", "nProt" }, { "DocChaAcesso", "chNFe" },
				{ "DocDhAut", "dhRecbto" }, { "DocXMLDownload", "LinkXML" }, { "SitDescricao", "xMotivo" },
				{ "CodMsg" }, { "DscMsg" }, {}, { "SitCodigo", "cStat" } };
		for (int i = 0; i < tags.length; i++) {
			retWS[i] = "";
			for (String tag : tags[i]) {
				String valor = fnRetornarValorTagXML(xml, tag).trim();
				if (!valor.isEmpty()) {
					retWS[i] = valor;
					break;
				}
			}
		}
		if (retWS[4].contains("://app.")) {
			return 1;
		}
		if (retWS[4].contains("://homolog.")) {
			return 2;
		}
		return tpAmb;
	}

	/**
	 * Texto de informacoes que acompanha cada envio ao web service: a versao do framework
	 * (major.minor.build), o documento (0 NFS-e, 1 NFC-e), o aparelho e, com contexto, o
	 * aplicativo.
	 */
	public static String gerarXmlInfo(Context context, int major, int minor, int build, int tipo) {
		StringBuilder sb = new StringBuilder("<Informacoes>");
		sb.append("<VersaoGNE>").append(String.format(Locale.US, "%02d.%02d.%02d", major, minor, build)).append("</VersaoGNE>");
		sb.append("<Documento>").append(tipo == 0 ? "NFS-e" : "NFC-e").append("</Documento>");
		sb.append("<Dispositivo>").append(fnTratarCaracteresEspeciais(Build.MANUFACTURER + " " + Build.MODEL, 1)).append("</Dispositivo>");
		sb.append("<Android>").append(Build.VERSION.RELEASE).append("</Android>");
		if (context != null) {
			String versao = "";
			try {
				versao = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			} catch (android.content.pm.PackageManager.NameNotFoundException e) {
				log(65536, "gerarXmlInfo(" + e.getMessage() + ")");
			}
			sb.append("<Aplicativo>").append(context.getPackageName()).append(' ').append(versao == null ? "" : versao).append("</Aplicativo>");
		}
		return sb.append("</Informacoes>").toString();
	}
}
