package com.altania.e1.Impressora.Impressoras;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.altania.e1.Comunicacao.ConM8;
import com.altania.e1.Comunicacao.Conexao;
import com.altania.e1.Impressora.Config.dsImpressora;
import com.altania.e1.Impressora.Utilidades.ESCPOS;
import com.altania.e1.Impressora.Utilidades.RetornoPOS;
import com.altania.e1.Impressora.Utilidades.Utilidades;
import com.altania.e1.Impressora.XML.ImplementacaoOBJXMLCANCELAMENTO;
import com.altania.e1.Impressora.XML.ImplementacaoOBJXMLNFCE;
import com.altania.e1.Impressora.XML.ImplementacaoOBJXMLSAT;
import com.altania.e1.Servico.ServicoE1;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Thermal printer functions behind Termica. External printers (USB, serial, TCP/IP, Bluetooth)
 * get ESC/POS commands through Conexao; the built-in printers of the SmartPOS (type 5) and of the
 * MiniPDV M8/M10 (type 6) go through ImplementacaoSmartPOS and ImplementacaoM8. Fiscal receipts
 * are laid out by ImplementacaoAndroid on top of these functions. When ServicoE1 is open, every
 * call is forwarded to the service and returns -406 (see process), as in ImplementacaoEtiqueta;
 * Conexao type 10 without the service rejects the calls with -403.
 */
public class ImplementacaoTermica implements InterfaceTermica {
	private final String VERSION = "02.16.00";

	private final Conexao con;
	private int serviceResult = -9999;
	private final Charset serviceCharset = StandardCharsets.ISO_8859_1;
	/** Texto é enviado na página de código CP860 (ESC t 3). */
	private final Charset charsetTexto = Charset.forName("CP860");

	private ImplementacaoAndroid android;
	private ImplementacaoM8 m8;
	private ImplementacaoSmartPOS smartPOS;
	/** Alinhamento corrente (0 esquerda, 1 centro, 2 direita), usado pelas impressoras embutidas. */
	private int posicao = 0;

	public ImplementacaoTermica() {
		con = new Conexao();
	}

	//region Servico

	/** Sends the call to the service; null when the function has no signature there. */
	private int encaminha(String funcao, String... parametros) {
		String cmd = ServicoE1.GetTipoComando() == 0 ? ServicoE1.getJSON("Impressor", funcao, parametros)
				: ServicoE1.getDelimitado("Impressor", funcao, parametros);
		return process(cmd == null ? -9999 : con.Escrever(cmd.getBytes(serviceCharset)));
	}

	private int process(int result) {
		if (result > 0) {
			setServiceResult(con.Ler(null));
		} else setServiceResult(result);
		return -406;
	}

	/**
	 * Holds the last answer from the service after a method returned -406. It starts at -9999 and
	 * changes only when process runs.
	 */
	public int getServiceResult() {
		return serviceResult;
	}

	private void setServiceResult(int serviceResult) {
		this.serviceResult = serviceResult;
	}

	/** -403 while Conexao holds a service connection that ServicoE1 did not open, else 0. */
	private static int servicoSemAutorizacao() {
		return Conexao.getTipo() == Conexao.CONEXAO_SERVICO ? -403 : 0;
	}

	//endregion

	//region Escrita

	private static String s(int v) {
		return Integer.toString(v);
	}

	/** Writes a command; 0 when it went out, -4 with no connection, or the connection's error. */
	private int escreve(byte[]... partes) {
		if (Conexao.getTipo() == Conexao.SEM_CONEXAO)
			return -4;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (byte[] p : partes)
			b.write(p, 0, p.length);
		int r = con.Escrever(b.toByteArray());
		return r > 0 ? 0 : (r == 0 ? -176 : r);
	}

	private static byte[] b(int... valores) {
		byte[] r = new byte[valores.length];
		for (int i = 0; i < valores.length; i++)
			r[i] = (byte) valores[i];
		return r;
	}

	private boolean isM8() {
		return Conexao.getTipo() == Conexao.CONEXAO_M8 && m8 != null;
	}

	private boolean isSmartPOS() {
		return Conexao.getTipo() == Conexao.CONEXAO_SMARTPOS && smartPOS != null;
	}

	//endregion

	@Override
	public int IAbreConexaoImpressora(Context ctx, int tipo, String modelo, String PARAMN, int hand) {
		if (ServicoE1.isAberto())
			return encaminha("AbreConexaoImpressora", s(tipo), modelo, PARAMN, s(hand));
		if (servicoSemAutorizacao() != 0)
			return -403;
		int id;
		if (tipo == Conexao.CONEXAO_SMARTPOS) {
			id = ImplementacaoAndroid.ID_SMARTPOS;
		} else if (tipo == Conexao.CONEXAO_M8) {
			id = ImplementacaoAndroid.ID_M8;
		} else {
			if (tipo < Conexao.CONEXAO_USB || tipo > Conexao.CONEXAO_BLUETOOTH)
				return -2;
			id = new dsImpressora().getIDHardwareImpressora(modelo);
			if (id < 0)
				return -3;
			// porta TCP/IP fora da faixa
			if (tipo == Conexao.CONEXAO_TCP_IP && (hand < 0 || hand > 65535))
				return -31;
		}
		int result = con.Abrir(ctx, tipo, modelo == null ? null : modelo.toUpperCase(), PARAMN, hand);
		if (result != 0)
			return result;
		m8 = null;
		smartPOS = null;
		if (Conexao.getTipo() == Conexao.CONEXAO_M8) {
			m8 = new ImplementacaoM8(con, this);
			android = m8;
		} else if (Conexao.getTipo() == Conexao.CONEXAO_SMARTPOS) {
			smartPOS = new ImplementacaoSmartPOS(con, this);
			android = smartPOS;
		} else {
			android = new ImplementacaoAndroid(id, con, this);
			android.setImpTexto(texto -> escreve(texto.getBytes(charsetTexto)));
		}
		posicao = 0;
		return 0;
	}

	@Override
	public int IFechaConexaoImpressora() {
		if (ServicoE1.isAberto())
			return encaminha("FechaConexaoImpressora");
		if (servicoSemAutorizacao() != 0)
			return -403;
		int result = con.Fechar();
		if (result == 0) {
			android = null;
			m8 = null;
			smartPOS = null;
		}
		return result;
	}

	/**
	 * stilo is a sum of 1 (fonte B), 2 (sublinhado), 4 (inverso) and 8 (negrito); tamFonte is 0
	 * (normal), 16 (altura dupla), 32 (largura dupla) or 48 (ambas), or a GS ! value up to 0x77.
	 * Errors: -21 posição, -22 estilo, -23 tamanho.
	 */
	@Override
	public int IImpressaoTexto(String dados, int posicao, int stilo, int tamFonte) {
		if (ServicoE1.isAberto())
			return encaminha("ImpressaoTexto", dados, s(posicao), s(stilo), s(tamFonte));
		if (servicoSemAutorizacao() != 0)
			return -403;
		if (posicao < 0 || posicao > 2)
			return -21;
		if (stilo < 0 || stilo > 15)
			return -22;
		int tamanho;
		switch (tamFonte) {
			case 16: tamanho = 0x01; break;
			case 32: tamanho = 0x10; break;
			case 48: tamanho = 0x11; break;
			default:
				if (tamFonte < 0 || (tamFonte & 0x0F) > 7 || (tamFonte >> 4) > 7)
					return -23;
				tamanho = tamFonte;
		}
		if (dados == null || dados.isEmpty())
			return -9;
		this.posicao = posicao;
		int r = escreve(ESCPOS.ALINHAMENTO, b(posicao),
				(stilo & 1) != 0 ? ESCPOS.MINIFONT : ESCPOS.CANC_MINIFONT,
				ESCPOS.SUBLINHADO, b((stilo & 2) != 0 ? 1 : 0),
				(stilo & 4) != 0 ? ESCPOS.MODO_INVERSO : ESCPOS.DESABILITA_INVERSO,
				(stilo & 8) != 0 ? ESCPOS.NEGRITO : ESCPOS.CANC_NEGRITO,
				ESCPOS.TAMANHO_CARACTERE, b(tamanho));
		if (r != 0)
			return r;
		if (isM8()) {
			r = m8.IImpressaoTexto(dados);
			return r > 0 ? 0 : r;
		}
		if (isSmartPOS()) {
			r = smartPOS.IImpressaoTexto(dados);
			return r > 0 ? 0 : r;
		}
		return escreve(ESCPOS.CODE_PAGE, b(3), dados.getBytes(charsetTexto));
	}

	@Override
	public int IPosicaoImpressaoHorizontal(int position) {
		if (ServicoE1.isAberto())
			return encaminha("PosicaoImpressaoHorizontal", s(position));
		if (servicoSemAutorizacao() != 0)
			return -403;
		if (position < 0 || position > 65535)
			return -2;
		return escreve(ESCPOS.DEF_POS_HORIZONTAL_MODO_PAGINA, b(position & 0xFF, position >> 8));
	}

	@Override
	public int IPosicaoImpressaoVertical(int position) {
		if (ServicoE1.isAberto())
			return encaminha("PosicaoImpressaoVertical", s(position));
		if (servicoSemAutorizacao() != 0)
			return -403;
		if (position < 0 || position > 65535)
			return -2;
		return escreve(ESCPOS.DEF_POS_VERTICAL_MODO_PAGINA, b(position & 0xFF, position >> 8));
	}

	@Override
	public int IDefinePosicao(int posicao) {
		if (ServicoE1.isAberto())
			return encaminha("DefinePosicao", s(posicao));
		if (servicoSemAutorizacao() != 0)
			return -403;
		if (posicao < 0 || posicao > 2)
			return -21;
		this.posicao = posicao;
		return escreve(ESCPOS.ALINHAMENTO, b(posicao));
	}

	@Override
	public int IDirecaoImpressao(int dir) {
		if (ServicoE1.isAberto())
			return encaminha("DirecaoImpressao", s(dir));
		if (servicoSemAutorizacao() != 0)
			return -403;
		if (dir < 0 || dir > 3)
			return -2;
		return escreve(ESCPOS.DIRECAO_MODO_PAGINA, b(dir));
	}

	@Override
	public int ILimpaBufferModoPagina() {
		if (ServicoE1.isAberto())
			return encaminha("LimpaBufferModoPagina");
		if (servicoSemAutorizacao() != 0)
			return -403;
		return escreve(ESCPOS.LIMPA_BUFFER_MODO_PAGINA);
	}

	@Override
	public int IModoPadrao() {
		if (ServicoE1.isAberto())
			return encaminha("ModoPadrao");
		if (servicoSemAutorizacao() != 0)
			return -403;
		return escreve(ESCPOS.MODO_PADRAO);
	}

	@Override
	public int IModoPagina() {
		if (ServicoE1.isAberto())
			return encaminha("ModoPagina");
		if (servicoSemAutorizacao() != 0)
			return -403;
		return escreve(ESCPOS.MODO_PAGINA);
	}

	@Override
	public int IImprimeModoPagina() {
		if (ServicoE1.isAberto())
			return encaminha("ImprimeModoPagina");
		if (servicoSemAutorizacao() != 0)
			return -403;
		return escreve(ESCPOS.IMPRIME_MODO_PAGINA);
	}

	@Override
	public int IDefineAreaImpressao(int oX, int oY, int dX, int dY) {
		if (ServicoE1.isAberto())
			return encaminha("DefineAreaImpressao", s(oX), s(oY), s(dX), s(dY));
		if (servicoSemAutorizacao() != 0)
			return -403;
		if (oX < 0 || oY < 0 || dX < 1 || dY < 1 || oX > 65535 || oY > 65535 || dX > 65535 || dY > 65535)
			return -2;
		return escreve(ESCPOS.AREA_MODO_PAGINA, b(oX & 0xFF, oX >> 8, oY & 0xFF, oY >> 8,
				dX & 0xFF, dX >> 8, dY & 0xFF, dY >> 8));
	}

	/**
	 * TipoCodigo 0 to 8 is UPC-A, UPC-E, EAN-13, EAN-8, CODE39, ITF, CODABAR, CODE93 and CODE128
	 * (data begins with the code set, e.g. "{C"). Errors: -11 tipo, -12 altura, -13 largura,
	 * -14 HRI, -15 dados vazios.
	 */
	@Override
	public int IImpressaoCodigoBarras(int TipoCodigo, String ACodigo, int Altura, int Largura, int PosicaoCaracteres) {
		if (ServicoE1.isAberto())
			return encaminha("ImpressaoCodigoBarras", s(TipoCodigo), ACodigo, s(Altura), s(Largura), s(PosicaoCaracteres));
		if (servicoSemAutorizacao() != 0)
			return -403;
		if (TipoCodigo < 0 || TipoCodigo > 8)
			return -11;
		if (Altura < 1 || Altura > 255)
			return -12;
		if (Largura < 1 || Largura > 6)
			return -13;
		if (PosicaoCaracteres < 0 || PosicaoCaracteres > 4)
			return -14;
		if (ACodigo == null || ACodigo.isEmpty() || ACodigo.length() > 255)
			return -15;
		if (isM8())
			return m8.IImpressaoCodigoBarras(TipoCodigo, ACodigo, Altura, Largura, PosicaoCaracteres, m8.IDefinePosicao(posicao));
		if (isSmartPOS())
			return smartPOS.IImpressaoCodigoBarras(TipoCodigo, ACodigo, Altura, Largura, PosicaoCaracteres, smartPOS.IDefinePosicao(posicao));
		byte[] dados = ACodigo.getBytes(StandardCharsets.US_ASCII);
		// HRI 4 (nenhum) é enviado como 0
		return escreve(ESCPOS.ALTURA_CODIGO_BARRAS, b(Altura), ESCPOS.LARGURA_CODIGO_BARRAS, b(Largura),
				ESCPOS.POSICAO_HRI, b(PosicaoCaracteres == 4 ? 0 : PosicaoCaracteres),
				ESCPOS.CODIGO_BARRAS, b(65 + TipoCodigo, dados.length), dados, ESCPOS.AVANCA_PAPEL);
	}

	/**
	 * tamanho 1 to 6 (module size), levelcorrection 1 to 4 (L, M, Q, H). Errors as in
	 * ImplementacaoPrinolia: -51 tamanho, -52 nível de correção, -53 dados vazios.
	 */
	@Override
	public int IImpressaoQRCode(String dados, int tamanho, int levelcorrection) {
		if (ServicoE1.isAberto())
			return encaminha("ImpressaoQRCode", dados, s(tamanho), s(levelcorrection));
		if (servicoSemAutorizacao() != 0)
			return -403;
		if (dados == null || dados.isEmpty())
			return -53;
		if (tamanho < 1 || tamanho > 6)
			return -51;
		if (levelcorrection < 1 || levelcorrection > 4)
			return -52;
		int nivel = 0x30 + levelcorrection - 1;
		if (isM8())
			return m8.IImpressaoQRCode(dados, tamanho, nivel, m8.IDefinePosicao(posicao));
		if (isSmartPOS())
			return smartPOS.IImpressaoQRCode(dados, tamanho, nivel, smartPOS.IDefinePosicao(posicao));
		byte[] d = dados.getBytes(StandardCharsets.UTF_8);
		int len = d.length + 3;
		return escreve(
				ESCPOS.SIMBOLO_2D, b(0x04, 0x00, 0x31, 0x41, 0x32, 0x00),             // modelo 2
				ESCPOS.SIMBOLO_2D, b(0x03, 0x00, 0x31, 0x43, tamanho * 2),             // tamanho do módulo
				ESCPOS.SIMBOLO_2D, b(0x03, 0x00, 0x31, 0x45, nivel),                   // correção de erro
				ESCPOS.SIMBOLO_2D, b(len & 0xFF, len >> 8, 0x31, 0x50, 0x30), d,       // armazena
				ESCPOS.SIMBOLO_2D, b(0x03, 0x00, 0x31, 0x51, 0x30),                    // imprime
				ESCPOS.AVANCA_PAPEL);
	}

	/** A full cut when corteTotal, else a partial one, each after feeding avanco dots (0 to 255). */
	@Override
	public int ICorte(int avanco, boolean corteTotal) {
		if (ServicoE1.isAberto())
			return encaminha("Corte", s(avanco));
		if (servicoSemAutorizacao() != 0)
			return -403;
		if (avanco < 0 || avanco > 255)
			return -2;
		return escreve(corteTotal ? ESCPOS.CORTE_TOTAL : ESCPOS.CORTE_PARCIAL, b(avanco));
	}

	@Override
	public String IGetVersaoDLL() {
		if (ServicoE1.isAberto())
			return Integer.toString(encaminha("GetVersaoDLL"));
		return VERSION;
	}

	@Override
	public int IInicializaImpressora() {
		if (ServicoE1.isAberto())
			return encaminha("InicializaImpressora");
		if (servicoSemAutorizacao() != 0)
			return -403;
		posicao = 0;
		return escreve(ESCPOS.INICIALIZA);
	}

	/** Pulse on pin val1 (0 or 1), on for val2 and off for val3 (units of 2 ms, 1 to 255). */
	@Override
	public int IAbreGaveta(int val1, int val2, int val3) {
		if (ServicoE1.isAberto())
			return encaminha("AbreGaveta", s(val1), s(val2), s(val3));
		if (servicoSemAutorizacao() != 0)
			return -403;
		if (val1 < 0 || val1 > 1 || val2 < 1 || val2 > 255 || val3 < 1 || val3 > 255)
			return -2;
		if (isM8())
			return m8.IAbreGaveta(val1, val2, val3);
		return escreve(ESCPOS.ABRE_GAVETA, b(val1, val2, val3));
	}

	/** The drawer pulse of the library's own drawers: pin 0, 50 on, 200 off. */
	@Override
	public int IAbreGavetaAltania() {
		if (ServicoE1.isAberto())
			return encaminha("AbreGavetaAltania");
		if (servicoSemAutorizacao() != 0)
			return -403;
		if (isM8())
			return m8.IAbreGavetaAltania();
		return escreve(ESCPOS.ABRE_GAVETA, b(0, 50, 200));
	}

	/**
	 * Param 1 is the drawer (1 aberta, 2 fechada) and 3 the paper (5 presente, 7 ausente), as the
	 * built-in printers report them; other values give -126.
	 */
	@Override
	public int IStatusImpressora(int Param) {
		if (ServicoE1.isAberto())
			return encaminha("StatusImpressora", s(Param));
		if (servicoSemAutorizacao() != 0)
			return -403;
		if (isM8())
			return m8.IStatusImpressora(Param);
		if (isSmartPOS())
			return smartPOS.IStatusImpressora(Param);
		if (Param != 1 && Param != 3)
			return -126;
		int r = escreve(ESCPOS.STATUS_TEMPO_REAL, b(Param == 1 ? 1 : 4));
		if (r != 0)
			return r;
		r = con.Ler(null);
		if (r != 0)
			return r;
		byte[] resp = Conexao.getPrtData();
		if (resp == null || resp.length == 0)
			return -81;
		int status = resp[resp.length - 1] & 0xFF;
		if (Param == 1)
			// bit 2: sinal do sensor da gaveta em nível alto = gaveta aberta
			return (status & 0x04) != 0 ? ImplementacaoAndroid.GAVETA_ABERTA : ImplementacaoAndroid.GAVETA_FECHADA;
		// bits 5 e 6: fim do papel
		return (status & 0x60) != 0 ? ImplementacaoAndroid.PAPEL_AUSENTE : ImplementacaoAndroid.PAPEL_PRESENTE;
	}

	/**
	 * Prints the text of a document marked up with HTML: line breaks for br, p, div and li, tags
	 * removed and the common entities decoded.
	 */
	@Override
	public int IImprimeEHTML(String dados) {
		if (ServicoE1.isAberto())
			return encaminha("ImprimeDHTML", dados);
		if (servicoSemAutorizacao() != 0)
			return -403;
		if (dados == null || dados.isEmpty())
			return -9;
		String texto = dados.replaceAll("(?i)<br\\s*/?>|</p>|</div>|</li>|</tr>|</h[1-6]>", "\n")
				.replaceAll("<[^>]*>", "")
				.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
				.replace("&quot;", "\"").replace("&amp;", "&");
		return IImpressaoTexto(texto, 0, 0, 0);
	}

	@Override
	public int IImprimeXMLSAT(String path, int Param) {
		if (ServicoE1.isAberto())
			return encaminha("ImprimeXMLSAT", path, s(Param));
		if (servicoSemAutorizacao() != 0)
			return -403;
		if (android == null)
			return -4;
		String dados;
		try {
			dados = ImplementacaoOBJXMLSAT.TradutorXMLSAT(path);
		} catch (Exception e) {
			e.printStackTrace();
			return -101;
		}
		return android.IImprimeXMLSAT(dados, Param);
	}

	@Override
	public int IImprimeXMLCancelamentoSAT(String dpath, String dados, int Param) {
		if (ServicoE1.isAberto())
			return encaminha("ImprimeXMLCancelamentoSAT", dpath, dados, s(Param));
		if (servicoSemAutorizacao() != 0)
			return -403;
		if (android == null)
			return -4;
		String xml;
		try {
			xml = ImplementacaoOBJXMLCANCELAMENTO.TradutorXMLCancelamentoSAT(dpath);
		} catch (Exception e) {
			e.printStackTrace();
			return -101;
		}
		return android.IImprimeXMLCancelamentoSAT(xml, dados, Param);
	}

	/**
	 * EscCMD bytes of dados are written; when Param is given, the reply is copied into it and its
	 * length goes to StRet.
	 */
	@Override
	public int IDirectIO(byte[] dados, int EscCMD, byte[] Param, RetornoPOS StRet) {
		if (servicoSemAutorizacao() != 0 || ServicoE1.isAberto())
			return -403;
		if (dados == null || EscCMD < 0 || EscCMD > dados.length)
			return -2;
		int r;
		if (isM8())
			r = m8.IDirectIO(dados, EscCMD);
		else if (isSmartPOS())
			r = smartPOS.IDirectIO(dados, EscCMD);
		else
			r = escreve(Arrays.copyOf(dados, EscCMD));
		if (r != 0 || Param == null)
			return r;
		r = con.Ler(Param);
		if (r != 0)
			return r;
		byte[] resp = Conexao.getPrtData();
		int n = Math.min(resp.length, Param.length);
		System.arraycopy(resp, 0, Param, 0, n);
		if (StRet != null)
			StRet.setValor(n);
		return 0;
	}

	@Override
	public int IImprimeBitmap(Bitmap dados) {
		if (servicoSemAutorizacao() != 0 || ServicoE1.isAberto())
			return -403;
		if (dados == null)
			return -9;
		if (isM8())
			return m8.IImprimeBitmap(dados, m8.IDefinePosicao(posicao));
		if (isSmartPOS())
			return smartPOS.IImprimeBitmap(dados, smartPOS.IDefinePosicao(posicao));
		Bitmap imagem = Utilidades.resizeBitmap(dados, 0);
		return escreve(ESCPOS.ALINHAMENTO, b(posicao), ConM8.raster(imagem), ESCPOS.AVANCA_PAPEL);
	}

	/**
	 * A file under external storage is printed as an image; otherwise a two-character key selects
	 * an image stored in the printer (GS ( L), printed at scale duracao (1 or 2).
	 */
	@Override
	public int IImprimeImagemMemoria(String dados, int duracao) {
		if (ServicoE1.isAberto())
			return encaminha("ImprimeImagemMemoria", dados, s(duracao));
		if (servicoSemAutorizacao() != 0)
			return -403;
		if (dados == null || dados.isEmpty())
			return -9;
		if (isM8())
			return m8.IImprimeImagemMemoria(dados, m8.IDefinePosicao(posicao));
		if (isSmartPOS())
			return smartPOS.IImprimeImagemMemoria(dados, smartPOS.IDefinePosicao(posicao));
		File arquivo = new File(Environment.getExternalStorageDirectory(), dados);
		if (arquivo.isFile())
			return IImprimeImagem(dados);
		if (dados.length() != 2 || duracao < 1 || duracao > 2)
			return -2;
		return escreve(ESCPOS.IMAGEM_NV, b(0x06, 0x00, 0x30, 0x45, dados.charAt(0), dados.charAt(1), duracao, duracao),
				ESCPOS.AVANCA_PAPEL);
	}

	/** An image file under external storage. */
	@Override
	public int IImprimeImagem(String dados) {
		if (ServicoE1.isAberto())
			return encaminha("ImprimeImagem", dados);
		if (servicoSemAutorizacao() != 0)
			return -403;
		if (dados == null || dados.isEmpty())
			return -9;
		File arquivo = new File(Environment.getExternalStorageDirectory(), dados);
		if (!arquivo.isFile())
			return -101;
		return IImprimeImagem(BitmapFactory.decodeFile(arquivo.getPath()));
	}

	@Override
	public int IImprimeImagem(Bitmap image) {
		return IImprimeBitmap(image);
	}

	/** A TEF voucher: plain text, "path=" or "base64=", printed in font B with the cut after it. */
	@Override
	public int IImprimeCupomTEF(String dados) {
		if (servicoSemAutorizacao() != 0 || ServicoE1.isAberto())
			return -403;
		if (dados == null || dados.isEmpty())
			return -9;
		String texto = dados;
		try {
			if (texto.startsWith("path="))
				texto = Utilidades.readFromFile(texto.replaceFirst("path=", ""));
			else if (texto.startsWith("base64="))
				texto = new String(Utilidades.decodeBase64(texto.replaceFirst("base64=", "")));
		} catch (Exception e) {
			e.printStackTrace();
			return -101;
		}
		int r = IImpressaoTexto(texto, 0, 1, 0);
		if (r != 0)
			return r;
		r = IAvancaPapel(5);
		return r != 0 ? r : ICorte(0, false);
	}

	/** Param is the CSC id (indexcsc), QRCODE the CSC and param1 the layout bits. */
	@Override
	public int IImprimeXMLNFCe(String path, int Param, String QRCODE, int param1) {
		if (ServicoE1.isAberto())
			return encaminha("ImprimeXMLNFCe", path, s(Param), QRCODE, s(param1));
		if (servicoSemAutorizacao() != 0)
			return -403;
		if (android == null)
			return -4;
		String xml;
		try {
			xml = ImplementacaoOBJXMLNFCE.TradutorXMLNFCe(path);
		} catch (Exception e) {
			e.printStackTrace();
			return -101;
		}
		ImplementacaoOBJXMLNFCE o = new ImplementacaoOBJXMLNFCE(xml.getBytes(StandardCharsets.UTF_8));
		o.ConstroiOBJ();
		// tpEmis acima de 1 é contingência
		return android.EnviaDadosNFCeImpressao(o, Param, QRCODE, Utilidades.getInt(o.GetTpEmis()), param1);
	}

	/** Beeps qtd_pulsos times (1 to 9), each tamanho_pulsos x 50 ms (1 to 9); qtd_pulso is unused. */
	@Override
	public int ISinalSonoro(int qtd_pulsos, int tamanho_pulsos, int qtd_pulso) {
		if (ServicoE1.isAberto())
			return encaminha("SinalSonoro", s(qtd_pulsos), s(tamanho_pulsos), s(qtd_pulso));
		if (servicoSemAutorizacao() != 0)
			return -403;
		if (qtd_pulsos < 1 || qtd_pulsos > 9 || tamanho_pulsos < 1 || tamanho_pulsos > 9)
			return -2;
		return escreve(ESCPOS.SINAL_SONORO, b(qtd_pulsos, tamanho_pulsos));
	}

	/**
	 * Errors: -61 colunas (0 to 30), -62 linhas (0 or 3 to 90), -63 largura (2 to 8), -64 altura
	 * (2 to 8), -65 nível de correção (0x30 to 0x38), -66 opções (0 or 1), -67 dados vazios.
	 */
	@Override
	public int IImpressaoPDF417(int colunas, int linhas, int largura, int altura, int nivelcorrection, int padrao, String dados) {
		if (ServicoE1.isAberto())
			return encaminha("ImpressaoPDF417", s(colunas), s(linhas), s(largura), s(altura), s(nivelcorrection), s(padrao), dados);
		if (servicoSemAutorizacao() != 0)
			return -403;
		if (colunas < 0 || colunas > 30)
			return -61;
		if (linhas != 0 && (linhas < 3 || linhas > 90))
			return -62;
		if (largura < 2 || largura > 8)
			return -63;
		if (altura < 2 || altura > 8)
			return -64;
		if (nivelcorrection < 0x30 || nivelcorrection > 0x38)
			return -65;
		if (padrao != 0 && padrao != 1)
			return -66;
		if (dados == null || dados.isEmpty())
			return -67;
		if (isM8())
			return m8.IImpressaoPDF417(colunas, linhas, largura, altura, nivelcorrection, padrao, dados, m8.IDefinePosicao(posicao));
		if (isSmartPOS())
			return smartPOS.IImpressaoPDF417(colunas, linhas, largura, altura, nivelcorrection, padrao, dados, smartPOS.IDefinePosicao(posicao));
		byte[] d = dados.getBytes(StandardCharsets.ISO_8859_1);
		int len = d.length + 3;
		return escreve(
				ESCPOS.SIMBOLO_2D, b(0x03, 0x00, 0x30, 0x41, colunas),
				ESCPOS.SIMBOLO_2D, b(0x03, 0x00, 0x30, 0x42, linhas),
				ESCPOS.SIMBOLO_2D, b(0x03, 0x00, 0x30, 0x43, largura),
				ESCPOS.SIMBOLO_2D, b(0x03, 0x00, 0x30, 0x44, altura),
				ESCPOS.SIMBOLO_2D, b(0x04, 0x00, 0x30, 0x45, 0x30, nivelcorrection - 0x30),
				ESCPOS.SIMBOLO_2D, b(0x03, 0x00, 0x30, 0x46, padrao),
				ESCPOS.SIMBOLO_2D, b(len & 0xFF, len >> 8, 0x30, 0x50, 0x30), d,
				ESCPOS.SIMBOLO_2D, b(0x03, 0x00, 0x30, 0x51, 0x30),
				ESCPOS.AVANCA_PAPEL);
	}

	@Override
	public int IImprimeMPeRetornaPadrao() {
		if (ServicoE1.isAberto())
			return encaminha("ImprimeMPeRetornaPadrao");
		if (servicoSemAutorizacao() != 0)
			return -403;
		return escreve(ESCPOS.IMPRIME_INFO_MODO_PAGINA_RET_MODO_PADRAO);
	}

	/** Feeds linhas lines (0 to 255); the built-in printers take one LF per line. */
	@Override
	public int IAvancaPapel(int linhas) {
		if (ServicoE1.isAberto())
			return encaminha("AvancaPapel", s(linhas));
		if (servicoSemAutorizacao() != 0)
			return -403;
		if (linhas < 0 || linhas > 255)
			return -2;
		if (linhas == 0)
			return 0;
		if (isM8() || isSmartPOS()) {
			byte[] lf = new byte[linhas];
			Arrays.fill(lf, ESCPOS.AVANCA_PAPEL[0]);
			return escreve(lf);
		}
		return escreve(ESCPOS.AVANCA_LINHAS, b(linhas));
	}
}
