package br.com.lorsavan.tabvarejo.acessorios;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import br.com.lorsavan.tabvarejo.dm.Configuracao;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.IngressoJ;
import br.com.lorsavan.tabvarejo.fiscal.FiscalMobile;
import br.com.lorsavan.tabvarejo.ifoodpago.PrinterIfood;
import br.com.lorsavan.tabvarejo.kdsflow.IPrinterCallback;
import br.com.lorsavan.tabvarejo.kdsflow.PrinterKDS;
import br.com.lorsavan.tabvarejo.nfce.NFCeCliente;
import br.com.lorsavan.tabvarejo.nfce.NFCeHeader;
import br.com.lorsavan.tabvarejo.nfce.NFCePagamentos;
import br.com.lorsavan.tabvarejo.nfce.NFCeProdutos;
import br.com.lorsavan.tabvarejo.nfse.NFSeHeader;
import br.com.lorsavan.tabvarejo.nfse.NFSeServicos;
import br.com.lorsavan.tabvarejo.utils.IfoodPrintTokenCache;
import br.com.quaneren.posmp_api.printer.Printer;
import br.com.quaneren.posmp_api.printer.PrinterListener;
import br.com.tellevia.framework.mobile.TelleviaMobile;
import br.com.tellevia.framework.mobile.exception.TelleviaException;

import com.altania.e1.Comunicacao.Conexao;
import com.altania.e1.Impressora.Termica;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.MultiFormatWriter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Fachada de impressão: cada tela chama o método da marca da impressora configurada, e cada método
 * entrega o trabalho ao código de impressora que atende a marca (impressora de rede ou Bluetooth
 * ESC/POS, framework fiscal TelleviaMobile, impressora embutida do terminal, Altania e1). Os
 * métodos devolvem null quando tudo deu certo, ou a Exception do erro.
 */
public class Printings {

	private static final String TAG = "Printings";

	/** Largura do rolo de papel. */
	public enum RollSize {
		Size48MM, Size72MM
	}

	/** Caminho de cada marca até o código de impressora que a atende. */
	private enum Via {
		TELLEVIA, REDE, BLUETOOTH, TERMINAL, ALTANIA, IMAGEM, ETIQUETA
	}

	// Estado do último documento fiscal: first é a venda, second o valor (número, mensagem, chave)
	public static NFCeHeader nfce_temp;
	public static Pair<Integer, String> pNuExtratoNFCE = new Pair<Integer, String>(0, "0");
	public static Pair<Integer, String> pLogEventoNFCE = new Pair<Integer, String>(0, "");
	public static Pair<Integer, String> pNuDocChave = new Pair<Integer, String>(0, "");
	public static Pair<Integer, String> pNuExtratoCFE = new Pair<Integer, String>(0, "0");
	public static Pair<Integer, String> pLogEventoCFE = new Pair<Integer, String>(0, "");
	public static Pair<Integer, String> pNuExtratoCFECanc = new Pair<Integer, String>(0, "");

	/** Fim da contingência da Sefaz; null quando não há contingência em curso. */
	public static Date dtTimeCtgExpires = null;

	public static boolean CFG_IMPRIME_DOC = true;
	public static String CFG_EMAIL_DOCFISCAL = "";
	/** true enquanto o framework fiscal está ativo neste processo. */
	public static boolean CFG_DMF_IS_ON = false;
	public static boolean SETUP_ON_THE_FLY = true;
	public static boolean hasSplit = false;
	/** Informações adicionais impressas no fim do documento fiscal. */
	public static String PRINT_INFO_AD = "";
	/** Comprovante TEF (via do cliente) impresso depois do documento fiscal. */
	public static String CUSTOMER_SIGNED_BILL_STATEMENT = "";

	public static int vimp_id = 0;
	public static int vimp_vend_id = 0;

	/** Instância do framework usada pelo envio de XML do SAT. */
	public static TelleviaMobile SAT = null;
	/** Instância única do framework fiscal (NFC-e, contingência, certificado). */
	public static TelleviaMobile NFCeGeral = null;

	/** Último retorno do envio de contingência (1 = enviado). */
	private static int iRetornoWS = 0;

	// CNPJ da software house que assina o AC do SAT (o mesmo da ativação em produção)
	private static final String CNPJ_SOFTWARE_HOUSE = "15336489000144";

	private static final String JUSTIFICATIVA_CANCELAMENTO = "Cancelamento da venda a pedido do cliente";

	// Comandos ESC/POS
	private static final byte[] ESC_INICIA = {0x1B, 0x40};
	private static final byte[] ESC_FONTE_B = {0x1B, 0x21, 0x01};
	private static final byte[] ESC_CENTRO = {0x1B, 0x61, 0x01};
	private static final byte[] ESC_ESQUERDA = {0x1B, 0x61, 0x00};
	private static final byte[] ESC_AVANCA = {0x1B, 0x64, 0x04};
	private static final byte[] GS_CORTE = {0x1D, 0x56, 0x42, 0x00};
	private static final byte[] ESC_GAVETA = {0x1B, 0x70, 0x00, 0x19, (byte) 0xFA};

	private static final Charset LATIN1 = Charset.forName("ISO-8859-1");
	private static final Locale PT_BR = new Locale("pt", "BR");

	public static TelleviaMobile getNFCeGeral() {
		return NFCeGeral;
	}

	public static void setNFCeGeral(TelleviaMobile nfceGeral) {
		NFCeGeral = nfceGeral;
		CFG_DMF_IS_ON = nfceGeral != null;
	}

	//region Marcas

	/** A via de impressão de uma marca, ou null para marca desconhecida. */
	private static Via viaDaMarca(String sMarca) {
		if (sMarca == null)
			return null;
		String m = sMarca.toUpperCase().trim();
		if (m.contains("TELLEVIA") || m.contains("PRINOLIA"))
			return Via.TELLEVIA;
		if (m.equals("DATECS") || m.contains("PORTABLE"))
			return Via.BLUETOOTH;
		if (m.equals("MODO TEXTO") || m.equals("BIXOLON") || m.equals("RIPAC BUILT-IN") || m.contains("EPSON")
				|| m.equals("URANO") || m.equals("CIS"))
			return Via.REDE;
		if (m.contains("MODO GRAFICO"))
			return Via.IMAGEM;
		if (m.contains("BRALAREX"))
			return Via.ETIQUETA;
		if (m.contains("ALTANIA") || m.contains("POSITIVO"))
			return Via.ALTANIA;
		if (m.contains("ALVONIA") || m.contains("INGENICO") || m.contains("CLOVER") || m.contains("NEWLAND")
				|| m.contains("SK210") || m.contains("GPOS720") || m.contains("TSG810") || m.contains("SUNMI")
				|| m.contains("POSTECH") || m.contains("K2 BUILT-IN") || m.contains("GTOUCH"))
			return Via.TERMINAL;
		return null;
	}

	private static Exception marcaDesconhecida(String sMarca) {
		return new Exception("Marca de impressora não suportada: " + sMarca);
	}

	private static int colunas(Via via, RollSize roll) {
		if (via == Via.TERMINAL || roll == RollSize.Size48MM)
			return 32;
		return 48;
	}

	//endregion

	//region Comprovantes (venda, relatório, pedido)

	public static Exception OpenPrnGENERIC(String sIp, String sPort, String sMarca, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		Via via = viaDaMarca(sMarca);
		if (via == null)
			return marcaDesconhecida(sMarca);
		return imprimir(via, sIp, sPort, sMarca, junta(sCabecalho, sTexto, sRodape), bGaveta, bCorte, ctx, RollSize.Size72MM, bModoEco, null);
	}

	public static Exception OpenPrnTELLEVIA_BEMA(String sIp, String sPort, String sMarca, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return imprimir(Via.TELLEVIA, sIp, sPort, sMarca, junta(sCabecalho, sTexto, sRodape), bGaveta, bCorte, ctx, RollSize.Size72MM, bModoEco, null);
	}

	public static Exception OpenPrnPORTABLE(String sIp, String sPort, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return imprimir(Via.BLUETOOTH, sIp, sPort, "PORTABLE", junta(sCabecalho, sTexto, sRodape), bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco, null);
	}

	public static Exception OpenPrnURANO_CIS(String sIp, String sPort, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return imprimir(Via.REDE, sIp, sPort, "URANO", junta(sCabecalho, sTexto, sRodape), bGaveta, bCorte, ctx, RollSize.Size72MM, bModoEco, null);
	}

	public static Exception OpenPrnImage(String sIp, String sPort, String sMarca, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bModoEco) {
		return imprimir(Via.IMAGEM, sIp, sPort, sMarca, junta(sCabecalho, sTexto, sRodape), bGaveta, bCorte, ctx, roll, bModoEco, null);
	}

	public static Exception OpenPrnLabelPrinter(String sIp, String sPort, String sMarca, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bModoEco) {
		return imprimir(Via.ETIQUETA, sIp, sPort, sMarca, junta(sCabecalho, sTexto, sRodape), bGaveta, bCorte, ctx, roll, bModoEco, null);
	}

	public static Exception OpenPrnGPOS(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return terminal(sCabecalho, sTexto, sRodape, bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco, null);
	}

	public static Exception OpenPrnGPOS(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, String sCodigoBarras) {
		return terminal(sCabecalho, sTexto, sRodape, bGaveta, bCorte, ctx, RollSize.Size48MM, false, sCodigoBarras);
	}

	public static Exception OpenPrnGpos720(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return terminal(sCabecalho, sTexto, sRodape, bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco, null);
	}

	public static Exception OpenPrnGpos720(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, String sCodigoBarras) {
		return terminal(sCabecalho, sTexto, sRodape, bGaveta, bCorte, ctx, RollSize.Size48MM, false, sCodigoBarras);
	}

	public static Exception OpenPrnA8(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return terminal(sCabecalho, sTexto, sRodape, bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco, null);
	}

	public static Exception OpenPrnA8(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, String sCodigoBarras) {
		return terminal(sCabecalho, sTexto, sRodape, bGaveta, bCorte, ctx, RollSize.Size48MM, false, sCodigoBarras);
	}

	public static Exception OpenPrnClover(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return terminal(sCabecalho, sTexto, sRodape, bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco, null);
	}

	public static Exception OpenPrnClover(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, String sCodigoBarras) {
		return terminal(sCabecalho, sTexto, sRodape, bGaveta, bCorte, ctx, RollSize.Size48MM, false, sCodigoBarras);
	}

	public static Exception OpenPrnNewland(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return terminal(sCabecalho, sTexto, sRodape, bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco, null);
	}

	public static Exception OpenPrnNewland(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, String sCodigoBarras) {
		return terminal(sCabecalho, sTexto, sRodape, bGaveta, bCorte, ctx, RollSize.Size48MM, false, sCodigoBarras);
	}

	public static Exception OpenPrnNewlandN950(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return terminal(sCabecalho, sTexto, sRodape, bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco, null);
	}

	public static Exception OpenPrnSk210(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return terminal(sCabecalho, sTexto, sRodape, bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco, null);
	}

	public static Exception OpenPrnSk210(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, String sCodigoBarras) {
		return terminal(sCabecalho, sTexto, sRodape, bGaveta, bCorte, ctx, RollSize.Size48MM, false, sCodigoBarras);
	}

	public static Exception OpenPrnSunMiMini(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bModoEco) {
		return terminal(sCabecalho, sTexto, sRodape, bGaveta, bCorte, ctx, roll, bModoEco, null);
	}

	public static Exception OpenPrnPostech(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bModoEco) {
		return terminal(sCabecalho, sTexto, sRodape, bGaveta, bCorte, ctx, roll, bModoEco, null);
	}

	public static Exception OpenPrnSunMiK2(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bModoEco) {
		return terminal(sCabecalho, sTexto, sRodape, bGaveta, bCorte, ctx, roll, bModoEco, null);
	}

	public static Exception OpenPrnGTouch(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bModoEco) {
		return terminal(sCabecalho, sTexto, sRodape, bGaveta, bCorte, ctx, roll, bModoEco, null);
	}

	public static Exception OpenPrnGTouch(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, String sCodigoBarras) {
		return terminal(sCabecalho, sTexto, sRodape, bGaveta, bCorte, ctx, RollSize.Size48MM, false, sCodigoBarras);
	}

	public static Exception OpenPrnAltaniaM8(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bModoEco) {
		return imprimir(Via.ALTANIA, sIp, "", "ALTANIA", junta(sCabecalho, sTexto, sRodape), bGaveta, bCorte, ctx, roll, bModoEco, null);
	}

	public static Exception OpenPrnAltaniaM8(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, String sCodigoBarras) {
		return imprimir(Via.ALTANIA, sIp, "", "ALTANIA", junta(sCabecalho, sTexto, sRodape), bGaveta, bCorte, ctx, roll, false, sCodigoBarras);
	}

	// Relatórios: impressos em modo econômico quando pedido, como os comprovantes

	public static Exception OpenPrnReportGENERIC(String sIp, String sPort, String sMarca, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return OpenPrnGENERIC(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, bGaveta, bCorte, ctx, bModoEco);
	}

	public static Exception OpenPrnReportTELLEVIA_BEMA(String sIp, String sPort, String sMarca, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return OpenPrnTELLEVIA_BEMA(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, bGaveta, bCorte, ctx, bModoEco);
	}

	public static Exception OpenPrnReportPORTABLE(String sIp, String sPort, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return OpenPrnPORTABLE(sIp, sPort, sCabecalho, sTexto, sRodape, bGaveta, bCorte, ctx, bModoEco);
	}

	public static Exception OpenPrnReportURANO_CIS(String sIp, String sPort, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return OpenPrnURANO_CIS(sIp, sPort, sCabecalho, sTexto, sRodape, bGaveta, bCorte, ctx, bModoEco);
	}

	public static Exception OpenPrnReportImage(String sIp, String sPort, String sMarca, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bModoEco) {
		return OpenPrnImage(sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, bGaveta, bCorte, ctx, roll, bModoEco);
	}

	public static Exception OpenPrnReportGPOS(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return terminal(sCabecalho, sTexto, sRodape, bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco, null);
	}

	public static Exception OpenPrnReportGpos720(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return terminal(sCabecalho, sTexto, sRodape, bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco, null);
	}

	public static Exception OpenPrnReportA8(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return terminal(sCabecalho, sTexto, sRodape, bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco, null);
	}

	public static Exception OpenPrnReportClover(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return terminal(sCabecalho, sTexto, sRodape, bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco, null);
	}

	public static Exception OpenPrnReportNewland(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return terminal(sCabecalho, sTexto, sRodape, bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco, null);
	}

	public static Exception OpenPrnReportNewlandN950(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return terminal(sCabecalho, sTexto, sRodape, bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco, null);
	}

	public static Exception OpenPrnReportSk210(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return terminal(sCabecalho, sTexto, sRodape, bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco, null);
	}

	public static Exception OpenPrnReportGTouch(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return terminal(sCabecalho, sTexto, sRodape, bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco, null);
	}

	public static Exception OpenPrnReportSunMiMini(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bModoEco) {
		return terminal(sCabecalho, sTexto, sRodape, bGaveta, bCorte, ctx, roll, bModoEco, null);
	}

	public static Exception OpenPrnReportPostech(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bModoEco) {
		return terminal(sCabecalho, sTexto, sRodape, bGaveta, bCorte, ctx, roll, bModoEco, null);
	}

	public static Exception OpenPrnReportSunMiK2(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bModoEco) {
		return terminal(sCabecalho, sTexto, sRodape, bGaveta, bCorte, ctx, roll, bModoEco, null);
	}

	public static Exception OpenPrnReportAltaniaM8(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bModoEco) {
		return OpenPrnAltaniaM8(sIp, sCabecalho, sTexto, sRodape, bGaveta, bCorte, ctx, roll, bModoEco);
	}

	// Pedidos de produção (comandas de separação): com vale, cada item sai num papel próprio

	public static Exception OpenPrnJobTELLEVIA_BEMA(String sIp, String sPort, String sMarca, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, boolean bVale, Context ctx) {
		return job(Via.TELLEVIA, sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, bGaveta, bCorte, bVale, ctx, RollSize.Size72MM);
	}

	public static Exception OpenPrnJobGENERIC(String sIp, String sPort, String sMarca, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, boolean bVale, Context ctx) {
		Via via = viaDaMarca(sMarca);
		if (via == null)
			return marcaDesconhecida(sMarca);
		return job(via, sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, bGaveta, bCorte, bVale, ctx, RollSize.Size72MM);
	}

	public static Exception OpenPrnJobPORTABLE(String sIp, String sPort, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, boolean bVale, Context ctx) {
		return job(Via.BLUETOOTH, sIp, sPort, "PORTABLE", sCabecalho, sTexto, sRodape, bGaveta, bCorte, bVale, ctx, RollSize.Size48MM);
	}

	public static Exception OpenPrnJobURANO_CIS(String sIp, String sPort, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, boolean bVale, Context ctx) {
		return job(Via.REDE, sIp, sPort, "URANO", sCabecalho, sTexto, sRodape, bGaveta, bCorte, bVale, ctx, RollSize.Size72MM);
	}

	public static Exception OpenPrnJobImage(String sIp, String sPort, String sMarca, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, boolean bVale, Context ctx, RollSize roll) {
		return job(Via.IMAGEM, sIp, sPort, sMarca, sCabecalho, sTexto, sRodape, bGaveta, bCorte, bVale, ctx, roll);
	}

	public static Exception OpenPrnJobGPOS(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, boolean bVale, Context ctx) {
		return job(Via.TERMINAL, sIp, "", "ALVONIA", sCabecalho, sTexto, sRodape, bGaveta, bCorte, bVale, ctx, RollSize.Size48MM);
	}

	public static Exception OpenPrnJobGpos720(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, boolean bVale, Context ctx) {
		return job(Via.TERMINAL, sIp, "", "GPOS720", sCabecalho, sTexto, sRodape, bGaveta, bCorte, bVale, ctx, RollSize.Size48MM);
	}

	public static Exception OpenPrnJobA8(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, boolean bVale, Context ctx) {
		return job(Via.TERMINAL, sIp, "", "INGENICO", sCabecalho, sTexto, sRodape, bGaveta, bCorte, bVale, ctx, RollSize.Size48MM);
	}

	public static Exception OpenPrnJobClover(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, boolean bVale, Context ctx) {
		return job(Via.TERMINAL, sIp, "", "CLOVER", sCabecalho, sTexto, sRodape, bGaveta, bCorte, bVale, ctx, RollSize.Size48MM);
	}

	public static Exception OpenPrnJobNewland(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, boolean bVale, Context ctx) {
		return job(Via.TERMINAL, sIp, "", "NEWLAND", sCabecalho, sTexto, sRodape, bGaveta, bCorte, bVale, ctx, RollSize.Size48MM);
	}

	public static Exception OpenPrnJobNewlandN950(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, boolean bVale, Context ctx) {
		return job(Via.TERMINAL, sIp, "", "NEWLAND", sCabecalho, sTexto, sRodape, bGaveta, bCorte, bVale, ctx, RollSize.Size48MM);
	}

	public static Exception OpenPrnJobSk210(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, boolean bVale, Context ctx) {
		return job(Via.TERMINAL, sIp, "", "SK210", sCabecalho, sTexto, sRodape, bGaveta, bCorte, bVale, ctx, RollSize.Size48MM);
	}

	public static Exception OpenPrnJobGTouch(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, boolean bVale, Context ctx) {
		return job(Via.TERMINAL, sIp, "", "GTOUCH", sCabecalho, sTexto, sRodape, bGaveta, bCorte, bVale, ctx, RollSize.Size48MM);
	}

	public static Exception OpenPrnJobSunMiMini(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, boolean bVale, RollSize roll, Context ctx) {
		return job(Via.TERMINAL, sIp, "", "SUNMI", sCabecalho, sTexto, sRodape, bGaveta, bCorte, bVale, ctx, roll);
	}

	public static Exception OpenPrnJobPostech(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, boolean bVale, RollSize roll, Context ctx) {
		return job(Via.TERMINAL, sIp, "", "POSTECH", sCabecalho, sTexto, sRodape, bGaveta, bCorte, bVale, ctx, roll);
	}

	public static Exception OpenPrnJobSunMiK2(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, boolean bVale, RollSize roll, Context ctx) {
		return job(Via.TERMINAL, sIp, "", "K2 BUILT-IN", sCabecalho, sTexto, sRodape, bGaveta, bCorte, bVale, ctx, roll);
	}

	public static Exception OpenPrnJobAltaniaM8(String sIp, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, boolean bVale, RollSize roll, Context ctx) {
		return job(Via.ALTANIA, sIp, "", "ALTANIA", sCabecalho, sTexto, sRodape, bGaveta, bCorte, bVale, ctx, roll);
	}

	/**
	 * Envia o pedido (JSON dos itens) ao KDS e espera a resposta. O aviso de falha do KDS é um
	 * diálogo AppCompat: o contexto do monitor (o da aplicação) vai com o tema AppCompat do app.
	 */
	public static Exception OpenPrnJobKDS(String sItensJson, Context ctx) {
		final Exception[] erro = {null};
		final CountDownLatch fim = new CountDownLatch(1);
		try {
			PrinterKDS kds = new PrinterKDS();
			kds.initPrinter(new android.view.ContextThemeWrapper(ctx, br.com.lorsavan.tabvarejo.R.style.AppTheme_Compat));
			kds.setOnCallbackListener(new IPrinterCallback() {
				@Override
				public void onSuccess() {
					fim.countDown();
				}

				@Override
				public void onError(int errorCode, String errorMessage) {
					erro[0] = new Exception("KDS: " + errorCode + " " + errorMessage);
					fim.countDown();
				}
			});
			try {
				kds.printMessage(sItensJson);
				if (!fim.await(30, TimeUnit.SECONDS))
					return new Exception("KDS: tempo esgotado aguardando resposta");
			} finally {
				kds.closePrinter();
			}
		} catch (Exception e) {
			return e;
		}
		return erro[0];
	}

	/** Imprime o comprovante na impressora do iFood Pago, pelo token de impressão do dia. */
	public static Exception OpenPrnIfoodPagoReceipt(String sCabecalho, String sTexto, String sRodape, RollSize roll, Context ctx) {
		final Exception[] erro = {null};
		final CountDownLatch fim = new CountDownLatch(1);
		try {
			String sToken = IfoodPrintTokenCache.getTokenIfValidToday(ctx);
			if (sToken == null || sToken.trim().length() == 0)
				return new Exception("Autorização de impressão iFood necessária");
			PrinterIfood prn = new PrinterIfood();
			prn.initPrinter(ctx);
			prn.setOnCallbackListener(new IPrinterCallback() {
				@Override
				public void onSuccess() {
					fim.countDown();
				}

				@Override
				public void onError(int errorCode, String errorMessage) {
					erro[0] = new Exception("iFood: " + errorCode + " " + errorMessage);
					fim.countDown();
				}
			});
			prn.printText(sToken, semMarcas(junta(sCabecalho, sTexto, sRodape)), roll == RollSize.Size48MM ? 384 : 576);
			if (!fim.await(60, TimeUnit.SECONDS))
				return new Exception("iFood: tempo esgotado aguardando impressão");
		} catch (Exception e) {
			return e;
		}
		return erro[0];
	}

	//endregion

	//region Ingressos

	public static Exception OpenPrnIngressoGPOS(String sIp, String sPort, String sMarca, IngressoJ.Ticket ticket, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bModoEco) {
		return imprimir(Via.TERMINAL, sIp, sPort, sMarca, textoIngresso(ticket, sRodape), bGaveta, bCorte, ctx, roll, bModoEco, null);
	}

	public static Exception OpenPrnIngressoA8(String sIp, String sPort, String sMarca, IngressoJ.Ticket ticket, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bModoEco) {
		return imprimir(Via.TERMINAL, sIp, sPort, sMarca, textoIngresso(ticket, sRodape), bGaveta, bCorte, ctx, roll, bModoEco, null);
	}

	public static Exception OpenPrnIngressoImage(String sIp, String sPort, String sMarca, IngressoJ.Ticket ticket, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bModoEco) {
		return imprimir(Via.IMAGEM, sIp, sPort, sMarca, textoIngresso(ticket, sRodape), bGaveta, bCorte, ctx, roll, bModoEco, null);
	}

	private static String textoIngresso(IngressoJ.Ticket t, String sRodape) {
		StringBuilder sb = new StringBuilder();
		IngressoJ.Ticket.Company emp = t.getCompany();
		sb.append("<ce>");
		if (emp != null) {
			sb.append(nn(emp.getName())).append("\n");
			if (nn(emp.getSocialName()).length() > 0)
				sb.append(emp.getSocialName()).append("\n");
			sb.append("CNPJ: ").append(nn(emp.getIdentifier()));
			if (nn(emp.getIe()).length() > 0)
				sb.append(" IE: ").append(emp.getIe());
			sb.append("\n").append(nn(emp.getAddress())).append("\n");
		}
		sb.append("</ce>--------------------------------\n");
		sb.append("<ce>INGRESSO ").append(t.getSeqNumber()).append("\n");
		sb.append(nn(t.getEventName())).append("\n");
		sb.append(nn(t.getEventDate())).append("\n");
		sb.append(nn(t.getLocation())).append("\n");
		sb.append(nn(t.getPriceName())).append("  R$ ").append(nn(t.getPriceAmount())).append("</ce>\n");
		if (nn(t.getQrCode()).length() > 0)
			sb.append("<qrcode>").append(t.getQrCode()).append("</qrcode>");
		sb.append("<ce>").append(nn(t.getIdentifier())).append("</ce>\n");
		sb.append(nn(sRodape));
		return sb.toString();
	}

	//endregion

	//region NFC-e

	public static Exception OpenPrnGENERICNFCe(String sIp, String sPort, String sMarca, NFCeHeader nfce, Configuracao configs, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		Via via = viaDaMarca(sMarca);
		if (via == null)
			return marcaDesconhecida(sMarca);
		return emitirNFCe(via, sIp, sPort, sMarca, nfce, configs, bGaveta, bCorte, ctx, RollSize.Size72MM, bModoEco);
	}

	public static Exception OpenPrnDARUMANFCe(String sIp, String sPort, String sMarca, NFCeHeader nfce, Configuracao configs, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll) {
		Via via = viaDaMarca(sMarca);
		if (via == null)
			return marcaDesconhecida(sMarca);
		return emitirNFCe(via, sIp, sPort, sMarca, nfce, configs, bGaveta, bCorte, ctx, roll, false);
	}

	public static Exception OpenPrnGPOSNFCe(String sIp, String sPort, String sMarca, NFCeHeader nfce, Configuracao configs, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return emitirNFCe(Via.TERMINAL, sIp, sPort, sMarca, nfce, configs, bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco);
	}

	public static Exception OpenPrnGpos720NFCe(String sIp, String sPort, String sMarca, NFCeHeader nfce, Configuracao configs, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return emitirNFCe(Via.TERMINAL, sIp, sPort, sMarca, nfce, configs, bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco);
	}

	public static Exception OpenPrnA8NFCe(String sIp, String sPort, String sMarca, NFCeHeader nfce, Configuracao configs, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return emitirNFCe(Via.TERMINAL, sIp, sPort, sMarca, nfce, configs, bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco);
	}

	public static Exception OpenPrnCloverNFCe(String sIp, String sPort, String sMarca, NFCeHeader nfce, Configuracao configs, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return emitirNFCe(Via.TERMINAL, sIp, sPort, sMarca, nfce, configs, bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco);
	}

	public static Exception OpenPrnNewlandNFCe(String sIp, String sPort, String sMarca, NFCeHeader nfce, Configuracao configs, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return emitirNFCe(Via.TERMINAL, sIp, sPort, sMarca, nfce, configs, bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco);
	}

	public static Exception OpenPrnNewlandN950NFCe(String sIp, String sPort, String sMarca, NFCeHeader nfce, Configuracao configs, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return emitirNFCe(Via.TERMINAL, sIp, sPort, sMarca, nfce, configs, bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco);
	}

	public static Exception OpenPrnSk210NFCe(String sIp, String sPort, String sMarca, NFCeHeader nfce, Configuracao configs, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return emitirNFCe(Via.TERMINAL, sIp, sPort, sMarca, nfce, configs, bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco);
	}

	public static Exception OpenPrnGTouchNFCe(String sIp, String sPort, String sMarca, NFCeHeader nfce, Configuracao configs, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return emitirNFCe(Via.TERMINAL, sIp, sPort, sMarca, nfce, configs, bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco);
	}

	public static Exception OpenPrnSunMiminiNFCe(String sIp, String sPort, String sMarca, NFCeHeader nfce, Configuracao configs, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bModoEco) {
		return emitirNFCe(Via.TERMINAL, sIp, sPort, sMarca, nfce, configs, bGaveta, bCorte, ctx, roll, bModoEco);
	}

	public static Exception OpenPrnPostechNFCe(String sIp, String sPort, String sMarca, NFCeHeader nfce, Configuracao configs, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bModoEco) {
		return emitirNFCe(Via.TERMINAL, sIp, sPort, sMarca, nfce, configs, bGaveta, bCorte, ctx, roll, bModoEco);
	}

	public static Exception OpenPrnSunMiK2NFCe(String sIp, String sPort, String sMarca, NFCeHeader nfce, Configuracao configs, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bModoEco) {
		return emitirNFCe(Via.TERMINAL, sIp, sPort, sMarca, nfce, configs, bGaveta, bCorte, ctx, roll, bModoEco);
	}

	public static Exception OpenPrnImageNFCe(String sIp, String sPort, String sMarca, NFCeHeader nfce, Configuracao configs, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bModoEco) {
		return emitirNFCe(Via.IMAGEM, sIp, sPort, sMarca, nfce, configs, bGaveta, bCorte, ctx, roll, bModoEco);
	}

	public static Exception OpenPrnAltaniaM8NFCe(String sIp, String sPort, String sMarca, NFCeHeader nfce, Configuracao configs, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bModoEco) {
		return emitirNFCe(Via.ALTANIA, sIp, sPort, sMarca, nfce, configs, bGaveta, bCorte, ctx, roll, bModoEco);
	}

	/**
	 * Emite a NFC-e da venda pelo framework fiscal, guarda número, mensagem e chave nos pares
	 * estáticos e imprime o DANFE pela via da marca.
	 */
	private static Exception emitirNFCe(Via via, String sIp, String sPort, String sMarca, NFCeHeader nfce, Configuracao configs, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bModoEco) {
		int iVenda = nfce.get_nfce_venda_id();
		pNuExtratoNFCE = new Pair<Integer, String>(iVenda, "0");
		pLogEventoNFCE = new Pair<Integer, String>(iVenda, "");
		pNuDocChave = new Pair<Integer, String>(iVenda, "");
		if (configs == null)
			configs = DBAdapter.CONFIGS;
		expiraContingencia();
		DocImpresso doc;
		try {
			TelleviaMobile fw = obterFramework(ctx, via == Via.TELLEVIA ? conexaoTellevia(sIp, sPort) : null, configs);
			int iCtgAntes = fw.rNumDocsContingencia_NFCe();
			lancarVenda(new EmissorNFCe(fw), nfce, ehSimples(configs));
			int iRetorno;
			try {
				iRetorno = fw.tCFEncerrar_NFCe(nn(nfce.get_nfce_obs_adicional()));
			} catch (TelleviaException eCtg) {
				// o framework avisa por exceção a nota que guardou em contingência
				if (fw.rNumDocsContingencia_NFCe() <= iCtgAntes)
					throw eCtg;
				iRetorno = eCtg.getCode();
			}
			String sChave = lerTag(fw, "NFCE\\ChaveAcesso");
			boolean bContingencia = fw.rNumDocsContingencia_NFCe() > iCtgAntes;
			String sMensagem;
			if (iRetorno == 1 && !bContingencia) {
				sMensagem = "Autorizado o uso da NFC-e";
			} else if (bContingencia) {
				// A Sefaz fora do ar: novas tentativas de envio esperam o prazo da contingência
				sMensagem = "NFC-e emitida em contingência";
				int iMinutos = configs.get_cfg_timeout_ctg() > 0 ? configs.get_cfg_timeout_ctg() : 30;
				dtTimeCtgExpires = new Date(System.currentTimeMillis() + iMinutos * 60 * 1000L);
			} else {
				sMensagem = avisoErro(fw, iRetorno);
			}
			pLogEventoNFCE = new Pair<Integer, String>(iVenda, sMensagem);
			if (iRetorno != 1 && !bContingencia)
				return new Exception(sMensagem);
			pNuDocChave = new Pair<Integer, String>(iVenda, sChave);
			pNuExtratoNFCE = new Pair<Integer, String>(iVenda, String.valueOf(numeroDaChave(sChave)));
			if (CFG_EMAIL_DOCFISCAL != null && CFG_EMAIL_DOCFISCAL.contains("@"))
				fw.tEnviarEmail_NFCe(CFG_EMAIL_DOCFISCAL);
			doc = documentoDaVenda(nfce, configs);
			doc.sChave = sChave;
			doc.sQrCode = lerTag(fw, "NFCE\\urlQRCode");
			doc.bContingencia = bContingencia;
			String sXml = localizarXml(ctx, sChave);
			if (sXml.length() > 0)
				doc = documentoDoXml(sXml);
		} catch (Exception e) {
			Log.e(TAG, "emitirNFCe: " + e.getMessage());
			pLogEventoNFCE = new Pair<Integer, String>(iVenda, "Rejeição: " + e.getMessage());
			return e;
		}
		if (!CFG_IMPRIME_DOC)
			return null;
		return imprimirDocumento(via, sIp, sPort, sMarca, doc, bGaveta, bCorte, ctx, roll, bModoEco);
	}

	// NFS-e

	/** Mensagem do último envio de NFS-e (autorização com o protocolo, ou a rejeição). */
	public static String sMensagemNFSe = "";

	/**
	 * Envia a NFS-e (RPS) de uma venda de serviços pelo framework fiscal ao serviço do município,
	 * com o prestador da configuração; null quando autorizada, senão a rejeição ou a falha.
	 */
	public static Exception EnviaNFSe(NFSeHeader nfse, Configuracao configs, Context ctx) {
		if (configs == null)
			configs = DBAdapter.CONFIGS;
		sMensagemNFSe = "";
		try {
			if (nfse.get_nfse_servicos() == null || nfse.get_nfse_servicos().isEmpty())
				throw new Exception("Venda sem serviços");
			TelleviaMobile fw = obterFramework(ctx, null, configs);
			NFSeServicos primeiro = nfse.get_nfse_servicos().get(0);
			fw.RegAlterarValor_NFSe("NFSe\\tpAmb", homologacao(configs) ? "2" : "1");
			fw.RegAlterarValor_NFSe("NFSe\\ImpressaoCompleta", "2");
			fw.RegAlterarValor_NFSe("NFSe\\EmpPK", "sBheDUxtKGZu74y5QULQxQ==");
			fw.RegAlterarValor_NFSe("NFSe\\rpsNumero", String.valueOf(nfse.get_nfse_numero_nfse()));
			fw.RegAlterarValor_NFSe("NFSe\\rpsSerie", String.valueOf(nfse.get_nfse_serie_nfse()));
			gravaNFSe(fw, "NFSe\\EmpCK", configs.get_cfg_chave_nfse());
			gravaNFSe(fw, "NFSe\\EmpCO", String.valueOf(configs.get_cfg_terminal_id()));
			// os do serviço desta nota, mesmo vazios (não os da nota anterior)
			fw.RegAlterarValor_NFSe("NFSe\\ValAliqISS", nn(primeiro.get_nfse_aliquota()).trim());
			fw.RegAlterarValor_NFSe("NFSe\\IteListServico", nn(primeiro.get_nfse_cod_servico()).trim());
			gravaNFSe(fw, "NFSe\\Prestador\\Cnpj", digitos(configs.get_cfg_cnpj()));
			gravaNFSe(fw, "NFSe\\Prestador\\xNome", configs.get_cfg_razao_social());
			gravaNFSe(fw, "NFSe\\Prestador\\IM", digitos(configs.get_cfg_im()));
			gravaNFSe(fw, "NFSe\\enderPrest\\xLgr", configs.get_cfg_end_logradouro());
			gravaNFSe(fw, "NFSe\\enderPrest\\nro", configs.get_cfg_end_numero());
			gravaNFSe(fw, "NFSe\\enderPrest\\xBairro", configs.get_cfg_end_bairro());
			gravaNFSe(fw, "NFSe\\enderPrest\\cMun", configs.get_cfg_cod_municipio());
			gravaNFSe(fw, "NFSe\\enderPrest\\UF", configs.get_cfg_end_uf());
			gravaNFSe(fw, "NFSe\\enderPrest\\CEP", digitos(configs.get_cfg_end_cep()));
			fw.aCFAbrir_NFSe(nn(nfse.get_nfse_cpf()), nn(nfse.get_nfse_nome()), nn(nfse.get_nfse_lograd()), "", nn(nfse.get_nfse_nro()), "",
					nn(nfse.get_nfse_bairro()), nn(nfse.get_nfse_cod_mun()), nn(nfse.get_nfse_descr_mun()), nn(nfse.get_nfse_uf()),
					nn(nfse.get_nfse_cep()), "");
			for (NFSeServicos s : nfse.get_nfse_servicos()) {
				fw.acfVender_NFSe(nn(s.get_nfse_descr_produto()), s.get_nfse_valor_servico(), s.get_nfse_valor_iss_retido(),
						s.get_nfse_valor_iss(), s.get_nfse_iss_retido(), s.get_nfse_desc_cond(), s.get_nfse_desc_inc(),
						s.get_nfse_valor_ded(), s.get_nfse_valor_pis(), s.get_nfse_valor_cofins(), s.get_nfse_valor_inss(),
						s.get_nfse_valor_ir(), s.get_nfse_valor_csll());
			}
			int iRetorno = fw.tcfEncerrar_NFSe("");
			if (iRetorno != 1)
				throw new Exception("Retorno " + iRetorno + " no envio da NFS-e");
			sMensagemNFSe = "NFS-e autorizada, RPS " + nfse.get_nfse_numero_nfse() + " série " + nfse.get_nfse_serie_nfse()
					+ ", protocolo " + br.com.tellevia.framework.mobile.gne.Utils.retWS[1];
			return null;
		} catch (Exception e) {
			Log.e(TAG, "EnviaNFSe: " + e.getMessage());
			sMensagemNFSe = "NFS-e não autorizada: " + e.getMessage();
			return e;
		}
	}

	private static void gravaNFSe(TelleviaMobile fw, String sTag, String sValor) {
		if (sValor != null && sValor.trim().length() > 0)
			fw.RegAlterarValor_NFSe(sTag, sValor.trim());
	}

	// Cancelamentos de NFC-e

	public static Exception CancelaGENERICNFCe(String sIp, String sPort, String sMarca, String sNumeroNF, String sSerieNF, boolean bGaveta, boolean bCorte, Context ctx) {
		Via via = viaDaMarca(sMarca);
		if (via == null)
			return marcaDesconhecida(sMarca);
		return cancelarNFCe(via, sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCorte, ctx, RollSize.Size72MM);
	}

	public static Exception CancelaDARUMANFCe(String sIp, String sPort, String sMarca, String sNumeroNF, String sSerieNF, boolean bGaveta, boolean bCorte, Context ctx) {
		return CancelaGENERICNFCe(sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCorte, ctx);
	}

	public static Exception CancelaGPOSNFCe(String sIp, String sPort, String sMarca, String sNumeroNF, String sSerieNF, boolean bGaveta, boolean bCorte, Context ctx) {
		return cancelarNFCe(Via.TERMINAL, sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCorte, ctx, RollSize.Size48MM);
	}

	public static Exception CancelaGpos720NFCe(String sIp, String sPort, String sMarca, String sNumeroNF, String sSerieNF, boolean bGaveta, boolean bCorte, Context ctx) {
		return cancelarNFCe(Via.TERMINAL, sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCorte, ctx, RollSize.Size48MM);
	}

	public static Exception CancelaA8NFCe(String sIp, String sPort, String sMarca, String sNumeroNF, String sSerieNF, boolean bGaveta, boolean bCorte, Context ctx) {
		return cancelarNFCe(Via.TERMINAL, sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCorte, ctx, RollSize.Size48MM);
	}

	public static Exception CancelaCloverNFCe(String sIp, String sPort, String sMarca, String sNumeroNF, String sSerieNF, boolean bGaveta, boolean bCorte, Context ctx) {
		return cancelarNFCe(Via.TERMINAL, sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCorte, ctx, RollSize.Size48MM);
	}

	public static Exception CancelaNewlandNFCe(String sIp, String sPort, String sMarca, String sNumeroNF, String sSerieNF, boolean bGaveta, boolean bCorte, Context ctx) {
		return cancelarNFCe(Via.TERMINAL, sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCorte, ctx, RollSize.Size48MM);
	}

	public static Exception CancelaNewlandN950NFCe(String sIp, String sPort, String sMarca, String sNumeroNF, String sSerieNF, boolean bGaveta, boolean bCorte, Context ctx) {
		return cancelarNFCe(Via.TERMINAL, sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCorte, ctx, RollSize.Size48MM);
	}

	public static Exception CancelaSk210NFCe(String sIp, String sPort, String sMarca, String sNumeroNF, String sSerieNF, boolean bGaveta, boolean bCorte, Context ctx) {
		return cancelarNFCe(Via.TERMINAL, sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCorte, ctx, RollSize.Size48MM);
	}

	public static Exception CancelaSunMiMiniNFCe(String sIp, String sPort, String sMarca, String sNumeroNF, String sSerieNF, boolean bGaveta, boolean bCorte, Context ctx) {
		return cancelarNFCe(Via.TERMINAL, sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCorte, ctx, RollSize.Size72MM);
	}

	public static Exception CancelaPostechNFCe(String sIp, String sPort, String sMarca, String sNumeroNF, String sSerieNF, boolean bGaveta, boolean bCorte, Context ctx) {
		return cancelarNFCe(Via.TERMINAL, sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCorte, ctx, RollSize.Size72MM);
	}

	public static Exception CancelaSunMiK2NFCe(String sIp, String sPort, String sMarca, String sNumeroNF, String sSerieNF, boolean bGaveta, boolean bCorte, Context ctx) {
		return cancelarNFCe(Via.TERMINAL, sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCorte, ctx, RollSize.Size72MM);
	}

	public static Exception CancelaAltaniaM8NFCe(String sIp, String sPort, String sMarca, String sNumeroNF, String sSerieNF, boolean bGaveta, boolean bCorte, Context ctx) {
		return cancelarNFCe(Via.ALTANIA, sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCorte, ctx, RollSize.Size72MM);
	}

	public static Exception CancelaImageNFCe(String sIp, String sPort, String sMarca, String sNumeroNF, String sSerieNF, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll) {
		return cancelarNFCe(Via.IMAGEM, sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCorte, ctx, roll);
	}

	/** Cancela a NFC-e pelo número e série na Sefaz e imprime o comprovante do cancelamento. */
	private static Exception cancelarNFCe(Via via, String sIp, String sPort, String sMarca, String sNumeroNF, String sSerieNF, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll) {
		DocImpresso doc;
		try {
			TelleviaMobile fw = obterFramework(ctx, via == Via.TELLEVIA ? conexaoTellevia(sIp, sPort) : null, DBAdapter.CONFIGS);
			String sXml = localizarXmlNFCe(ctx, sNumeroNF, sSerieNF);
			String sChave = sXml.length() > 0 ? chaveDoXml(sXml) : "";
			int iRetorno = fw.tCFCancelar_NFCe(sNumeroNF, sSerieNF, sChave, "", JUSTIFICATIVA_CANCELAMENTO);
			if (iRetorno != 1)
				return new Exception(avisoErro(fw, iRetorno));
			if (sXml.length() == 0 && nfce_temp == null)
				return null;
			doc = sXml.length() > 0 ? documentoDoXml(sXml) : documentoDaVenda(nfce_temp, DBAdapter.CONFIGS);
			doc.sNumero = sNumeroNF;
			doc.sSerie = sSerieNF;
			doc.bCancelamento = true;
		} catch (Exception e) {
			Log.e(TAG, "cancelarNFCe: " + e.getMessage());
			return e;
		}
		return imprimirDocumento(via, sIp, sPort, sMarca, doc, bGaveta, bCorte, ctx, roll, false);
	}

	// Reimpressões do DANFE: pelo XML guardado da nota, ou pela venda quando o XML falta

	public static Exception ReimprimeGENERICNFCe(String xmlFile, String sIp, String sPort, String sMarca, String sNumeroNF, String sSerieNF, boolean bGaveta, boolean bCorte, Context ctx, boolean bSegundaVia) {
		Via via = viaDaMarca(sMarca);
		if (via == null)
			return marcaDesconhecida(sMarca);
		return reimprimirNFCe(via, xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCorte, ctx, RollSize.Size72MM, bSegundaVia);
	}

	public static Exception ReimprimeDARUMANFCe(String sIp, String sPort, String sMarca, String sNumeroNF, String sSerieNF, boolean bGaveta, boolean bCorte, Context ctx) {
		Via via = viaDaMarca(sMarca);
		if (via == null)
			return marcaDesconhecida(sMarca);
		return reimprimirNFCe(via, "", sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCorte, ctx, RollSize.Size48MM, true);
	}

	public static Exception ReimprimeGPOSNFCe(String xmlFile, String sIp, String sPort, String sMarca, String sNumeroNF, String sSerieNF, boolean bGaveta, boolean bCorte, Context ctx, boolean bSegundaVia) {
		return reimprimirNFCe(Via.TERMINAL, xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCorte, ctx, RollSize.Size48MM, bSegundaVia);
	}

	public static Exception ReimprimeGpos720NFCe(String xmlFile, String sIp, String sPort, String sMarca, String sNumeroNF, String sSerieNF, boolean bGaveta, boolean bCorte, Context ctx, boolean bSegundaVia) {
		return reimprimirNFCe(Via.TERMINAL, xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCorte, ctx, RollSize.Size48MM, bSegundaVia);
	}

	public static Exception ReimprimeA8NFCe(String xmlFile, String sIp, String sPort, String sMarca, String sNumeroNF, String sSerieNF, boolean bGaveta, boolean bCorte, Context ctx, boolean bSegundaVia) {
		return reimprimirNFCe(Via.TERMINAL, xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCorte, ctx, RollSize.Size48MM, bSegundaVia);
	}

	public static Exception ReimprimeCloverNFCe(String xmlFile, String sIp, String sPort, String sMarca, String sNumeroNF, String sSerieNF, boolean bGaveta, boolean bCorte, Context ctx, boolean bSegundaVia) {
		return reimprimirNFCe(Via.TERMINAL, xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCorte, ctx, RollSize.Size48MM, bSegundaVia);
	}

	public static Exception ReimprimeNewlandNFCe(String xmlFile, String sIp, String sPort, String sMarca, String sNumeroNF, String sSerieNF, boolean bGaveta, boolean bCorte, Context ctx, boolean bSegundaVia) {
		return reimprimirNFCe(Via.TERMINAL, xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCorte, ctx, RollSize.Size48MM, bSegundaVia);
	}

	public static Exception ReimprimeNewlandN950NFCe(String xmlFile, String sIp, String sPort, String sMarca, String sNumeroNF, String sSerieNF, boolean bGaveta, boolean bCorte, Context ctx, boolean bSegundaVia) {
		return reimprimirNFCe(Via.TERMINAL, xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCorte, ctx, RollSize.Size48MM, bSegundaVia);
	}

	public static Exception ReimprimeSk210NFCe(String xmlFile, String sIp, String sPort, String sMarca, String sNumeroNF, String sSerieNF, boolean bGaveta, boolean bCorte, Context ctx, boolean bSegundaVia) {
		return reimprimirNFCe(Via.TERMINAL, xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCorte, ctx, RollSize.Size48MM, bSegundaVia);
	}

	public static Exception ReimprimeSumMiMiniNFCe(String xmlFile, String sIp, String sPort, String sMarca, String sNumeroNF, String sSerieNF, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bSegundaVia) {
		return reimprimirNFCe(Via.TERMINAL, xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCorte, ctx, roll, bSegundaVia);
	}

	public static Exception ReimprimePostechNFCe(String xmlFile, String sIp, String sPort, String sMarca, String sNumeroNF, String sSerieNF, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bSegundaVia) {
		return reimprimirNFCe(Via.TERMINAL, xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCorte, ctx, roll, bSegundaVia);
	}

	public static Exception ReimprimeSunMiK2NFCe(String xmlFile, String sIp, String sPort, String sMarca, String sNumeroNF, String sSerieNF, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bSegundaVia) {
		return reimprimirNFCe(Via.TERMINAL, xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCorte, ctx, roll, bSegundaVia);
	}

	public static Exception ReimprimeImageNFCe(String xmlFile, String sIp, String sPort, String sMarca, String sNumeroNF, String sSerieNF, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bSegundaVia) {
		return reimprimirNFCe(Via.IMAGEM, xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCorte, ctx, roll, bSegundaVia);
	}

	public static Exception ReimprimeAltaniaM8NFCe(String xmlFile, String sIp, String sPort, String sMarca, String sNumeroNF, String sSerieNF, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bSegundaVia) {
		return reimprimirNFCe(Via.ALTANIA, xmlFile, sIp, sPort, sMarca, sNumeroNF, sSerieNF, bGaveta, bCorte, ctx, roll, bSegundaVia);
	}

	private static Exception reimprimirNFCe(Via via, String xmlFile, String sIp, String sPort, String sMarca, String sNumeroNF, String sSerieNF, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bSegundaVia) {
		DocImpresso doc;
		try {
			String sXml = nn(xmlFile).contains("<") ? xmlFile : localizarXml(ctx, nn(xmlFile));
			if (sXml.length() == 0)
				sXml = localizarXmlNFCe(ctx, sNumeroNF, sSerieNF);
			if (sXml.length() > 0) {
				doc = documentoDoXml(sXml);
			} else if (nfce_temp != null) {
				doc = documentoDaVenda(nfce_temp, DBAdapter.CONFIGS);
				doc.sNumero = sNumeroNF;
				doc.sSerie = sSerieNF;
				doc.sChave = nn(xmlFile).replaceAll("\\D", "").length() == 44 ? nn(xmlFile).replaceAll("\\D", "") : "";
			} else {
				return new Exception("XML da NFC-e " + sNumeroNF + " série " + sSerieNF + " não encontrado");
			}
			doc.bSegundaVia = bSegundaVia;
		} catch (Exception e) {
			return e;
		}
		return imprimirDocumento(via, sIp, sPort, sMarca, doc, bGaveta, bCorte, ctx, roll, false);
	}

	// Contingência, certificado e consulta de situação

	/** Número de NFC-e em contingência esperando envio. */
	public static int ContarDARUMANFCeCTG(Context ctx) {
		expiraContingencia();
		try {
			// as do framework (na raiz) e as guardadas em Tab/NFCe, que os envios copiam para a raiz uma a uma
			return obterFramework(ctx, null, DBAdapter.CONFIGS).rNumDocsContingencia_NFCe() + Utils.ContarCTGGuardadas();
		} catch (Exception e) {
			Log.e(TAG, "ContarDARUMANFCeCTG: " + e.getMessage());
			return -1;
		}
	}

	public static int ContarDARUMANFCeCTG(String sIp, String sPort, String sMarca, Configuracao configs, Context ctx) {
		expiraContingencia();
		try {
			return obterFramework(ctx, viaDaMarca(sMarca) == Via.TELLEVIA ? conexaoTellevia(sIp, sPort) : null, configs == null ? DBAdapter.CONFIGS : configs).rNumDocsContingencia_NFCe()
					+ Utils.ContarCTGGuardadas();
		} catch (Exception e) {
			Log.e(TAG, "ContarDARUMANFCeCTG: " + e.getMessage());
			return -1;
		}
	}

	/** Envia as NFC-e em contingência (0 = todas); o resultado fica em retornoWSNFCe. */
	public static void EnviarDARUMANFCeCTG(String sIp, String sPort, String sMarca, Configuracao configs, Context ctx, int iQtdDocs) {
		try {
			TelleviaMobile fw = obterFramework(ctx, viaDaMarca(sMarca) == Via.TELLEVIA ? conexaoTellevia(sIp, sPort) : null, configs == null ? DBAdapter.CONFIGS : configs);
			iRetornoWS = fw.tEnviarContingenciaOffline_NFCe(iQtdDocs);
			if (iRetornoWS == 1)
				dtTimeCtgExpires = null;
		} catch (Exception e) {
			iRetornoWS = -1;
			Utils.createLogFile("Envio NFCe CTG: " + e.getMessage());
		}
	}

	/** Retorno do último envio de contingência: 1 quando a Sefaz recebeu. */
	public static int retornoWSNFCe(Context ctx) {
		return iRetornoWS;
	}

	public static int ContarDARUMANFCeValidadeCertificado(String sIp, String sPort, String sMarca, Context ctx) {
		try {
			TelleviaMobile fw = obterFramework(ctx, viaDaMarca(sMarca) == Via.TELLEVIA ? conexaoTellevia(sIp, sPort) : null, DBAdapter.CONFIGS);
			char[] cVencimento = new char[20];
			char[] cDias = new char[10];
			int iRetorno = fw.rValidadeCertificado_NFCe(cVencimento, cDias);
			if (iRetorno != 1)
				return iRetorno;
			return Integer.parseInt(texto(cDias).trim());
		} catch (Exception e) {
			Log.e(TAG, "ContarDARUMANFCeValidadeCertificado: " + e.getMessage());
			return -1;
		}
	}

	public static int ContarDARUMASATCTG(String sIp, String sPort, String sMarca, Configuracao configs, Context ctx) {
		try {
			return obterFramework(ctx, null, configs == null ? DBAdapter.CONFIGS : configs).rNumDocsContingencia_SAT();
		} catch (Exception e) {
			Log.e(TAG, "ContarDARUMASATCTG: " + e.getMessage());
			return -1;
		}
	}

	public static int EnviarDARUMASATCTG(String sIp, String sPort, String sMarca, Configuracao configs, Context ctx, int iQtdDocs) {
		try {
			return obterFramework(ctx, null, configs == null ? DBAdapter.CONFIGS : configs).tEnviarContingencia_SAT(iQtdDocs);
		} catch (Exception e) {
			Utils.createLogFile("Envio SAT CTG: " + e.getMessage());
			return -1;
		}
	}

	/** Situação da NFC-e (por número e série) no serviço de documentos, como tags Doc*. */
	public static String retornaStatusNFCe(String sNumeroNF, String sSerieNF, Context ctx) {
		return consultaNFCe(ctx, "NUM", sNumeroNF, sSerieNF, "");
	}

	/** Situação da NFC-e pela chave de acesso. */
	public static String retornaStatusNFCe(String sChave, Context ctx) {
		return consultaNFCe(ctx, "CHAVE", "", "", sChave);
	}

	private static String consultaNFCe(Context ctx, String sTipo, String sNumero, String sSerie, String sChave) {
		StringBuilder sb = new StringBuilder();
		try {
			TelleviaMobile fw = obterFramework(ctx, null, DBAdapter.CONFIGS);
			String[] campos = {"DocChaAcesso", "DocSitCodigo", "DocSitDescricao", "DocXMLLink"};
			for (String campo : campos) {
				char[] resp = new char[4096];
				if (fw.rRetornarInformacao_NFCe(sTipo, sNumero, sNumero, sSerie, sChave, campo, resp) != 1)
					continue;
				String valor = texto(resp).trim();
				if (valor.endsWith(";"))
					valor = valor.substring(0, valor.length() - 1);
				sb.append("<").append(campo).append(">").append(valor).append("</").append(campo).append(">");
			}
		} catch (Exception e) {
			Log.e(TAG, "retornaStatusNFCe: " + e.getMessage());
		}
		return sb.toString();
	}

	//endregion

	//region SAT (CF-e)

	public static Exception OpenPrnGENERICSAT(String sIp, String sPort, String sMarca, NFCeHeader nfce, Configuracao configs, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		Via via = viaDaMarca(sMarca);
		if (via == null)
			return marcaDesconhecida(sMarca);
		return emitirSAT(via, sIp, sPort, sMarca, nfce, configs, bGaveta, bCorte, ctx, RollSize.Size72MM, bModoEco);
	}

	public static Exception OpenPrnDARUMASAT(String sIp, String sPort, String sMarca, NFCeHeader nfce, Configuracao configs, boolean bGaveta, boolean bCorte, Context ctx) {
		return OpenPrnGENERICSAT(sIp, sPort, sMarca, nfce, configs, bGaveta, bCorte, ctx, false);
	}

	public static Exception OpenPrnBEMATECHSAT(String sIp, String sPort, String sMarca, NFCeHeader nfce, Configuracao configs, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return emitirSAT(Via.TELLEVIA, sIp, sPort, sMarca, nfce, configs, bGaveta, bCorte, ctx, RollSize.Size72MM, bModoEco);
	}

	public static Exception OpenPrnGPOSSAT(String sIp, String sPort, String sMarca, NFCeHeader nfce, Configuracao configs, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return emitirSAT(Via.TERMINAL, sIp, sPort, sMarca, nfce, configs, bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco);
	}

	public static Exception OpenPrnGpos720SAT(String sIp, String sPort, String sMarca, NFCeHeader nfce, Configuracao configs, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return emitirSAT(Via.TERMINAL, sIp, sPort, sMarca, nfce, configs, bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco);
	}

	public static Exception OpenPrnA8SAT(String sIp, String sPort, String sMarca, NFCeHeader nfce, Configuracao configs, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return emitirSAT(Via.TERMINAL, sIp, sPort, sMarca, nfce, configs, bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco);
	}

	public static Exception OpenPrnCloverSAT(String sIp, String sPort, String sMarca, NFCeHeader nfce, Configuracao configs, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return emitirSAT(Via.TERMINAL, sIp, sPort, sMarca, nfce, configs, bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco);
	}

	public static Exception OpenPrnNewlandSAT(String sIp, String sPort, String sMarca, NFCeHeader nfce, Configuracao configs, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return emitirSAT(Via.TERMINAL, sIp, sPort, sMarca, nfce, configs, bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco);
	}

	public static Exception OpenPrnNewlandN950SAT(String sIp, String sPort, String sMarca, NFCeHeader nfce, Configuracao configs, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return emitirSAT(Via.TERMINAL, sIp, sPort, sMarca, nfce, configs, bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco);
	}

	public static Exception OpenPrnSk210SAT(String sIp, String sPort, String sMarca, NFCeHeader nfce, Configuracao configs, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return emitirSAT(Via.TERMINAL, sIp, sPort, sMarca, nfce, configs, bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco);
	}

	public static Exception OpenPrnGTouchSAT(String sIp, String sPort, String sMarca, NFCeHeader nfce, Configuracao configs, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return emitirSAT(Via.TERMINAL, sIp, sPort, sMarca, nfce, configs, bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco);
	}

	public static Exception OpenPrnSunMiMiniSAT(String sIp, String sPort, String sMarca, NFCeHeader nfce, Configuracao configs, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bModoEco) {
		return emitirSAT(Via.TERMINAL, sIp, sPort, sMarca, nfce, configs, bGaveta, bCorte, ctx, roll, bModoEco);
	}

	public static Exception OpenPrnPostechSAT(String sIp, String sPort, String sMarca, NFCeHeader nfce, Configuracao configs, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bModoEco) {
		return emitirSAT(Via.TERMINAL, sIp, sPort, sMarca, nfce, configs, bGaveta, bCorte, ctx, roll, bModoEco);
	}

	public static Exception OpenPrnSunMiK2SAT(String sIp, String sPort, String sMarca, NFCeHeader nfce, Configuracao configs, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bModoEco) {
		return emitirSAT(Via.TERMINAL, sIp, sPort, sMarca, nfce, configs, bGaveta, bCorte, ctx, roll, bModoEco);
	}

	public static Exception OpenPrnImageSAT(String sIp, String sPort, String sMarca, NFCeHeader nfce, Configuracao configs, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bModoEco) {
		return emitirSAT(Via.IMAGEM, sIp, sPort, sMarca, nfce, configs, bGaveta, bCorte, ctx, roll, bModoEco);
	}

	public static Exception OpenPrnAltaniaM8SAT(String sIp, String sPort, String sMarca, NFCeHeader nfce, Configuracao configs, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bModoEco) {
		return emitirSAT(Via.ALTANIA, sIp, sPort, sMarca, nfce, configs, bGaveta, bCorte, ctx, roll, bModoEco);
	}

	/**
	 * Emite o CF-e da venda no SAT configurado (FiscalMobile sobre SATFunctions), guarda extrato,
	 * mensagem e chave nos pares estáticos e imprime o extrato pela via da marca.
	 */
	private static Exception emitirSAT(Via via, String sIp, String sPort, String sMarca, NFCeHeader nfce, Configuracao configs, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bModoEco) {
		int iVenda = nfce.get_nfce_venda_id();
		pNuExtratoCFE = new Pair<Integer, String>(iVenda, "0");
		pLogEventoCFE = new Pair<Integer, String>(iVenda, "");
		pNuDocChave = new Pair<Integer, String>(iVenda, "");
		if (configs == null)
			configs = DBAdapter.CONFIGS;
		DocImpresso doc;
		try {
			FiscalMobile sat = obterSAT(ctx, configs);
			lancarVenda(new EmissorSAT(sat), nfce, ehSimples(configs));
			sat.tCFEncerrar_NFCe(nn(nfce.get_nfce_obs_adicional()));
			char[] cChave = new char[60];
			sat.rInfoEstendida_NFCe("4", cChave);
			String sArquivo = texto(cChave).trim();
			String sChave = sArquivo.replaceAll("\\D", "");
			String sXml = lerArquivo(new File(Environment.getExternalStorageDirectory(), sArquivo + ".xml"));
			doc = sXml.length() > 0 ? documentoDoXml(sXml) : documentoDaVenda(nfce, configs);
			doc.sChave = sChave;
			pNuDocChave = new Pair<Integer, String>(iVenda, sChave);
			pNuExtratoCFE = new Pair<Integer, String>(iVenda, doc.sNumero.length() > 0 ? String.valueOf(Integer.parseInt(doc.sNumero)) : sChave.substring(31, 37));
			pLogEventoCFE = new Pair<Integer, String>(iVenda, "06000 - CF-e emitido com sucesso");
		} catch (Exception e) {
			Log.e(TAG, "emitirSAT: " + e.getMessage());
			pLogEventoCFE = new Pair<Integer, String>(iVenda, nn(e.getMessage()));
			return e;
		}
		if (!CFG_IMPRIME_DOC)
			return null;
		return imprimirDocumento(via, sIp, sPort, sMarca, doc, bGaveta, bCorte, ctx, roll, bModoEco);
	}

	// Cancelamentos de CF-e

	public static Exception CancelaGENERICSAT(String sIp, String sPort, String sMarca, String sChave, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		Via via = viaDaMarca(sMarca);
		if (via == null)
			return marcaDesconhecida(sMarca);
		return cancelarSAT(via, sIp, sPort, sMarca, sChave, bGaveta, bCorte, ctx, RollSize.Size72MM, bModoEco);
	}

	public static Exception CancelaDARUMASAT(String sIp, String sPort, String sMarca, String sChave, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return CancelaGENERICSAT(sIp, sPort, sMarca, sChave, bGaveta, bCorte, ctx, bModoEco);
	}

	public static Exception CancelaBEMATECHSAT(String sIp, String sPort, String sMarca, String sChave, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return cancelarSAT(Via.TELLEVIA, sIp, sPort, sMarca, sChave, bGaveta, bCorte, ctx, RollSize.Size72MM, bModoEco);
	}

	public static Exception CancelaGPOSSAT(String sIp, String sPort, String sMarca, String sChave, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return cancelarSAT(Via.TERMINAL, sIp, sPort, sMarca, sChave, bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco);
	}

	public static Exception CancelaGpos720SAT(String sIp, String sPort, String sMarca, String sChave, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return cancelarSAT(Via.TERMINAL, sIp, sPort, sMarca, sChave, bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco);
	}

	public static Exception CancelaA8SAT(String sIp, String sPort, String sMarca, String sChave, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return cancelarSAT(Via.TERMINAL, sIp, sPort, sMarca, sChave, bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco);
	}

	public static Exception CancelaCloverSAT(String sIp, String sPort, String sMarca, String sChave, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return cancelarSAT(Via.TERMINAL, sIp, sPort, sMarca, sChave, bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco);
	}

	public static Exception CancelaNewlandSAT(String sIp, String sPort, String sMarca, String sChave, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return cancelarSAT(Via.TERMINAL, sIp, sPort, sMarca, sChave, bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco);
	}

	public static Exception CancelaNewlandN950SAT(String sIp, String sPort, String sMarca, String sChave, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return cancelarSAT(Via.TERMINAL, sIp, sPort, sMarca, sChave, bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco);
	}

	public static Exception CancelaSk210SAT(String sIp, String sPort, String sMarca, String sChave, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return cancelarSAT(Via.TERMINAL, sIp, sPort, sMarca, sChave, bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco);
	}

	public static Exception CancelaSunMiMiniSAT(String sIp, String sPort, String sMarca, String sChave, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bModoEco) {
		return cancelarSAT(Via.TERMINAL, sIp, sPort, sMarca, sChave, bGaveta, bCorte, ctx, roll, bModoEco);
	}

	public static Exception CancelaPostechSAT(String sIp, String sPort, String sMarca, String sChave, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bModoEco) {
		return cancelarSAT(Via.TERMINAL, sIp, sPort, sMarca, sChave, bGaveta, bCorte, ctx, roll, bModoEco);
	}

	public static Exception CancelaSunMiK2SAT(String sIp, String sPort, String sMarca, String sChave, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bModoEco) {
		return cancelarSAT(Via.TERMINAL, sIp, sPort, sMarca, sChave, bGaveta, bCorte, ctx, roll, bModoEco);
	}

	public static Exception CancelaImageSAT(String sIp, String sPort, String sMarca, String sChave, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bModoEco) {
		return cancelarSAT(Via.IMAGEM, sIp, sPort, sMarca, sChave, bGaveta, bCorte, ctx, roll, bModoEco);
	}

	public static Exception CancelaAltaniaM8SAT(String sIp, String sPort, String sMarca, String sChave, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bModoEco) {
		return cancelarSAT(Via.ALTANIA, sIp, sPort, sMarca, sChave, bGaveta, bCorte, ctx, roll, bModoEco);
	}

	/**
	 * Cancela o CF-e da chave no SAT; a chave do cancelamento vai para pNuExtratoCFECanc (com a
	 * venda que a tela pôs em first) e o extrato do cancelamento é impresso.
	 */
	private static Exception cancelarSAT(Via via, String sIp, String sPort, String sMarca, String sChave, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bModoEco) {
		DocImpresso doc;
		try {
			String sChaveCFe = nn(sChave).replaceAll("\\D", "");
			FiscalMobile sat = obterSAT(ctx, DBAdapter.CONFIGS);
			sat.tCFCancelar_NFCe("", "", sChaveCFe, "", JUSTIFICATIVA_CANCELAMENTO);
			char[] cChave = new char[60];
			sat.rInfoEstendida_NFCe("4", cChave);
			String sArquivo = texto(cChave).trim();
			pNuExtratoCFECanc = new Pair<Integer, String>(pNuExtratoCFECanc.first, sArquivo.replaceAll("\\D", ""));
			String sXml = lerArquivo(new File(Environment.getExternalStorageDirectory(), sArquivo + ".xml"));
			if (sXml.length() == 0)
				sXml = lerArquivo(new File(Environment.getExternalStorageDirectory(), "CFe" + sChaveCFe + ".xml"));
			if (sXml.length() == 0)
				return null;
			doc = documentoDoXml(sXml);
			doc.bCancelamento = true;
		} catch (Exception e) {
			Log.e(TAG, "cancelarSAT: " + e.getMessage());
			return e;
		}
		return imprimirDocumento(via, sIp, sPort, sMarca, doc, bGaveta, bCorte, ctx, roll, bModoEco);
	}

	// Impressão do extrato a partir do XML do CF-e

	public static Exception PrintSatGeneric(File xmlFile, String sIp, String sPort, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return imprimirXmlSAT(Via.REDE, xmlFile, sIp, sPort, "MODO TEXTO", bGaveta, bCorte, ctx, RollSize.Size72MM, bModoEco);
	}

	public static Exception PrintSatUranoCis(File xmlFile, String sIp, String sPort, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return imprimirXmlSAT(Via.REDE, xmlFile, sIp, sPort, "URANO", bGaveta, bCorte, ctx, RollSize.Size72MM, bModoEco);
	}

	public static Exception PrintSatTellevia(File xmlFile, String sMarca, String sIp, String sPort, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return imprimirXmlSAT(Via.TELLEVIA, xmlFile, sIp, sPort, sMarca, bGaveta, bCorte, ctx, RollSize.Size72MM, bModoEco);
	}

	public static Exception PrintSatPrinolia(File xmlFile, String sIp, String sPort, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return imprimirXmlSAT(Via.TELLEVIA, xmlFile, sIp, sPort, "PRINOLIA", bGaveta, bCorte, ctx, RollSize.Size72MM, bModoEco);
	}

	public static Exception PrintSatGPOS(File xmlFile, String sIp, String sPort, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return imprimirXmlSAT(Via.TERMINAL, xmlFile, sIp, sPort, "ALVONIA", bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco);
	}

	public static Exception PrintSatGpos720(File xmlFile, String sIp, String sPort, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return imprimirXmlSAT(Via.TERMINAL, xmlFile, sIp, sPort, "GPOS720", bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco);
	}

	public static Exception PrintSatA8(File xmlFile, String sIp, String sPort, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return imprimirXmlSAT(Via.TERMINAL, xmlFile, sIp, sPort, "INGENICO", bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco);
	}

	public static Exception PrintSatClover(File xmlFile, String sIp, String sPort, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return imprimirXmlSAT(Via.TERMINAL, xmlFile, sIp, sPort, "CLOVER", bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco);
	}

	public static Exception PrintSatNewland(File xmlFile, String sIp, String sPort, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return imprimirXmlSAT(Via.TERMINAL, xmlFile, sIp, sPort, "NEWLAND", bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco);
	}

	public static Exception PrintSatNewlandN950(File xmlFile, String sIp, String sPort, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return imprimirXmlSAT(Via.TERMINAL, xmlFile, sIp, sPort, "NEWLAND", bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco);
	}

	public static Exception PrintSatSk210(File xmlFile, String sIp, String sPort, boolean bGaveta, boolean bCorte, Context ctx, boolean bModoEco) {
		return imprimirXmlSAT(Via.TERMINAL, xmlFile, sIp, sPort, "SK210", bGaveta, bCorte, ctx, RollSize.Size48MM, bModoEco);
	}

	public static Exception PrintSatSunMiMini(File xmlFile, String sIp, String sPort, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bModoEco) {
		return imprimirXmlSAT(Via.TERMINAL, xmlFile, sIp, sPort, "SUNMI", bGaveta, bCorte, ctx, roll, bModoEco);
	}

	public static Exception PrintSatPostech(File xmlFile, String sIp, String sPort, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bModoEco) {
		return imprimirXmlSAT(Via.TERMINAL, xmlFile, sIp, sPort, "POSTECH", bGaveta, bCorte, ctx, roll, bModoEco);
	}

	public static Exception PrintSatSunMiK2(File xmlFile, String sIp, String sPort, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bModoEco) {
		return imprimirXmlSAT(Via.TERMINAL, xmlFile, sIp, sPort, "K2 BUILT-IN", bGaveta, bCorte, ctx, roll, bModoEco);
	}

	public static Exception PrintSatImage(File xmlFile, String sIp, String sPort, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bModoEco) {
		return imprimirXmlSAT(Via.IMAGEM, xmlFile, sIp, sPort, "MODO GRAFICO", bGaveta, bCorte, ctx, roll, bModoEco);
	}

	public static Exception PrintSatAltaniaM8(File xmlFile, String sIp, String sPort, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bModoEco) {
		return imprimirXmlSAT(Via.ALTANIA, xmlFile, sIp, sPort, "ALTANIA", bGaveta, bCorte, ctx, roll, bModoEco);
	}

	private static Exception imprimirXmlSAT(Via via, File xmlFile, String sIp, String sPort, String sMarca, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bModoEco) {
		DocImpresso doc;
		try {
			String sXml = lerArquivo(xmlFile);
			if (sXml.length() == 0)
				return new Exception("Arquivo do CF-e não encontrado: " + xmlFile.getName());
			doc = documentoDoXml(sXml);
			doc.bSegundaVia = true;
		} catch (Exception e) {
			return e;
		}
		return imprimirDocumento(via, sIp, sPort, sMarca, doc, bGaveta, bCorte, ctx, roll, bModoEco);
	}

	//endregion

	//region Framework fiscal

	/**
	 * Grava no framework as tags da empresa vindas da configuração. O DANFE é impresso pela via da
	 * marca, por isso o framework fica só com a emissão (ImpressaoCompleta 2).
	 */
	public static void setNFCeGneAllTags(String sFramework, Configuracao configs) throws Exception {
		if (!"TELLEVIA".equalsIgnoreCase(sFramework))
			throw new IllegalArgumentException("Framework fiscal desconhecido: " + sFramework);
		TelleviaMobile fw = NFCeGeral;
		if (fw == null)
			fw = obterFramework(null, null, configs);
		else
			aplicarTags(fw, configs);
	}

	private static void aplicarTags(TelleviaMobile fw, Configuracao c) {
		fw.RegAlterarValor_NFCe("CONFIGURACAO\\TipoAmbiente", homologacao(c) ? "2" : "1");
		fw.RegAlterarValor_NFCe("CONFIGURACAO\\ImpressaoCompleta", "2");
		fw.RegAlterarValor_NFCe("CONFIGURACAO\\NumeracaoAutomatica", "1");
		// o framework guarda o XML autorizado (nfeProc) como <chave>.xml
		fw.RegAlterarValor_NFCe("CONFIGURACAO\\HistoricoXML", "1");
		// PK da software house (a mesma do envio do SAT) e CK da empresa
		fw.RegAlterarValor_NFCe("CONFIGURACAO\\EmpPK", "sBheDUxtKGZu74y5QULQxQ==");
		grava(fw, "CONFIGURACAO\\EmpCK", c.get_cfg_chave_nfce());
		// serviço fiscal desta máquina quando o ajuste app.fiscal o aponta
		grava(fw, "CONFIGURACAO\\EnderecoServidor", System.getProperty("app.fiscal", ""));
		grava(fw, "CONFIGURACAO\\IdToken", c.get_cfg_token_id_nfce());
		grava(fw, "CONFIGURACAO\\Token", c.get_cfg_token_nfce());
		grava(fw, "EMIT\\CNPJ", digitos(c.get_cfg_cnpj()));
		grava(fw, "EMIT\\IE", digitos(c.get_cfg_ie()));
		grava(fw, "EMIT\\IM", digitos(c.get_cfg_im()));
		grava(fw, "EMIT\\CRT", c.get_cfg_cod_CRT());
		grava(fw, "EMIT\\xNome", c.get_cfg_razao_social());
		grava(fw, "EMIT\\ENDEREMIT\\xLgr", c.get_cfg_end_logradouro());
		grava(fw, "EMIT\\ENDEREMIT\\Nro", c.get_cfg_end_numero());
		grava(fw, "EMIT\\ENDEREMIT\\xBairro", c.get_cfg_end_bairro());
		grava(fw, "EMIT\\ENDEREMIT\\cMun", c.get_cfg_cod_municipio());
		grava(fw, "EMIT\\ENDEREMIT\\xMun", c.get_cfg_end_cidade());
		grava(fw, "EMIT\\ENDEREMIT\\UF", c.get_cfg_end_uf());
		grava(fw, "EMIT\\ENDEREMIT\\CEP", digitos(c.get_cfg_end_cep()));
		grava(fw, "IDE\\cUF", c.get_cfg_cod_UF());
		grava(fw, "IDE\\cMunFG", c.get_cfg_cod_municipio());
		grava(fw, "IDE\\Serie", c.get_cfg_serie_nfce());
	}

	private static void grava(TelleviaMobile fw, String sTag, String sValor) {
		if (sValor != null && sValor.trim().length() > 0)
			fw.RegAlterarValor_NFCe(sTag, sValor.trim());
	}

	/** A instância única do framework fiscal, criada e configurada na primeira chamada. */
	private static synchronized TelleviaMobile obterFramework(Context ctx, String sConexao, Configuracao configs) throws Exception {
		if (NFCeGeral == null) {
			int iTimeout = configs == null ? 30 : Math.max(configs.get_cfg_timeoutws(), 1);
			String sParam = (sConexao == null ? "@SERIAL(PORTA=9100;VELOCIDADE=115200)" : sConexao)
					+ "@FRAMEWORK(TRATAEXCECAO=TRUE;LOGMEMORIA=150;TIMEOUTWS=" + iTimeout * 1000 + ")";
			TelleviaMobile fw = TelleviaMobile.inicializar(ctx, "DMF_TABLET", sParam);
			if (fw == null)
				throw new Exception("Não foi possível iniciar o framework fiscal");
			if (configs != null)
				aplicarTags(fw, configs);
			setNFCeGeral(fw);
		}
		return NFCeGeral;
	}

	/** Texto de comunicação do framework para a impressora: USB, Bluetooth (MAC) ou rede. */
	private static String conexaoTellevia(String sIp, String sPort) {
		String ip = nn(sIp).trim();
		if (ip.equalsIgnoreCase("USB"))
			return "@USB()";
		if (ip.matches("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}"))
			return "@BLUETOOTH(ADDRESS=" + ip + ")";
		return "@SOCKET(HOST=" + ip + ";PORT=" + porta(sPort, 2000) + ")";
	}

	private static String lerTag(TelleviaMobile fw, String sTag) {
		char[] valor = new char[600];
		fw.regRetornarValor_NFCe(sTag, valor);
		return texto(valor).trim();
	}

	private static String avisoErro(TelleviaMobile fw, int iRetorno) {
		try {
			char[] cCod = new char[20];
			char[] cDesc = new char[600];
			fw.rAvisoErro_NFCe(cCod, cDesc);
			String sDesc = texto(cDesc).trim();
			if (sDesc.length() > 0)
				return texto(cCod).trim() + " - " + sDesc;
		} catch (Exception e) {
			Log.e(TAG, "rAvisoErro_NFCe: " + e.getMessage());
		}
		return "Rejeição: retorno " + iRetorno + " na emissão da NFC-e";
	}

	private static void expiraContingencia() {
		if (dtTimeCtgExpires != null && new Date().after(dtTimeCtgExpires))
			dtTimeCtgExpires = null;
	}

	/** O SAT configurado, pelo FiscalMobile do app. */
	private static FiscalMobile obterSAT(Context ctx, Configuracao c) throws Exception {
		SATFunctions.sMarcaSAT = nn(c.get_cfg_marca_SAT()).toUpperCase();
		FiscalMobile sat = FiscalMobile.inicializar(ctx, "SAT", "");
		if (sat == null)
			throw new Exception("Não foi possível iniciar o SAT");
		sat.RegAlterarValor_NFCe("CONFIGURACAO\\TipoAmbiente", homologacao(c) ? "2" : "1");
		sat.RegAlterarValor_NFCe("CONFIGURACAO\\marcaSAT", nn(c.get_cfg_marca_SAT()));
		sat.RegAlterarValor_NFCe("CONFIGURACAO\\codigoDeAtivacao", nn(c.get_cfg_codigo_ativacao_SAT()));
		sat.RegAlterarValor_NFCe("CONFIGURACAO\\Concentrador", String.valueOf(c.get_cfg_concentrador_sat()));
		sat.RegAlterarValor_NFCe("CONFIGURACAO\\ArredondarTruncar", nn(c.get_cfg_round_trunc_indicator()));
		sat.RegAlterarValor_NFCe("IDENTIFICACAO_CFE\\CNPJ", CNPJ_SOFTWARE_HOUSE);
		sat.RegAlterarValor_NFCe("IDENTIFICACAO_CFE\\signAC", nn(c.get_cfg_signAC_SAT()));
		sat.RegAlterarValor_NFCe("IDENTIFICACAO_CFE\\numeroCaixa", nn(c.get_cfg_numero_caixa_SAT()));
		sat.RegAlterarValor_NFCe("EMIT\\CNPJ", digitos(c.get_cfg_cnpj()));
		sat.RegAlterarValor_NFCe("EMIT\\IE", digitos(c.get_cfg_ie()));
		sat.RegAlterarValor_NFCe("EMIT\\CRT", nn(c.get_cfg_cod_CRT()));
		return sat;
	}

	private static boolean homologacao(Configuracao c) {
		return nn(c.get_cfg_tipo_ambiente()).toUpperCase().startsWith("HOMOLOG");
	}

	/** Simples Nacional (CRT 1 e 4) informa CSOSN; o regime normal informa CST. */
	private static boolean ehSimples(Configuracao c) {
		String crt = nn(c.get_cfg_cod_CRT()).trim();
		return crt.equals("1") || crt.equals("4");
	}

	/** Os passos da venda fiscal, iguais no framework NFC-e e no SAT. */
	private interface Emissor {
		void abrir(String cpf, String nome, String lgr, String nro, String bairro, String cMun, String mun, String uf, String cep) throws Exception;

		void leiImposto(String ncm, String nacional, String importado, String estadual) throws Exception;

		void icms(boolean bSimples, String origem, String cst, String aliquota) throws Exception;

		void pisCofins(String cst, String pis, String cofins) throws Exception;

		void vender(String aliquota, String qtd, String preco, String tipoDescAcresc, String valorDescAcresc, String codigo, String ncm, String cfop, String unidade, String descricao, String cest) throws Exception;

		void totalizar(String tipo, String valor) throws Exception;

		void pagar(String forma, String valor) throws Exception;
	}

	private static class EmissorNFCe implements Emissor {
		private final TelleviaMobile fw;

		EmissorNFCe(TelleviaMobile fw) {
			this.fw = fw;
		}

		public void abrir(String cpf, String nome, String lgr, String nro, String bairro, String cMun, String mun, String uf, String cep) {
			fw.aCFAbrir_NFCe(cpf, nome, lgr, nro, bairro, cMun, mun, uf, cep);
		}

		public void leiImposto(String ncm, String nacional, String importado, String estadual) {
			fw.aCFConfLeiImposto_NFCe(ncm, "", "0", nacional, importado, estadual, "0.00");
		}

		public void icms(boolean bSimples, String origem, String cst, String aliquota) {
			if (bSimples) {
				if (cst.equals("500"))
					fw.aCFConfICMSSN500_NFCe(origem, cst, "0.00", "0.00");
				else
					fw.aCFConfICMSSN102_NFCe(origem, cst);
			} else if (cst.equals("60")) {
				fw.aCFConfICMS60_NFCe(origem, cst, "0.00", "0.00");
			} else if (cst.equals("40") || cst.equals("41") || cst.equals("50")) {
				fw.aCFConfICMS40_NFCe(origem, cst, "", "");
			} else {
				fw.aCFConfICMS00_NFCe(origem, cst, "3", aliquota);
			}
		}

		public void pisCofins(String cst, String pis, String cofins) {
			if (cst.equals("01") || cst.equals("02")) {
				fw.aCFConfPisAliq_NFCe(cst, pis);
				fw.aCFConfCofinsAliq_NFCe(cst, cofins);
			} else if (cst.compareTo("04") >= 0 && cst.compareTo("09") <= 0) {
				fw.aCFConfPisNT_NFCe(cst);
				fw.aCFConfCofinsNT_NFCe(cst);
			} else {
				fw.aCFConfPisOutr_NFCe(cst, pis, "0.00");
				fw.aCFConfCofinsOutr_NFCe(cst, cofins, "0.00");
			}
		}

		public void vender(String aliquota, String qtd, String preco, String tipoDescAcresc, String valorDescAcresc, String codigo, String ncm, String cfop, String unidade, String descricao, String cest) {
			fw.aCFVenderCompleto_NFCe(aliquota, qtd, preco, tipoDescAcresc, valorDescAcresc, codigo, ncm, cfop, unidade, descricao, cest);
		}

		public void totalizar(String tipo, String valor) {
			fw.aCFTotalizar_NFCe(tipo, valor);
		}

		public void pagar(String forma, String valor) {
			fw.aCFEfetuarPagamento_NFCe(forma, valor);
		}
	}

	private static class EmissorSAT implements Emissor {
		private final FiscalMobile sat;

		EmissorSAT(FiscalMobile sat) {
			this.sat = sat;
		}

		public void abrir(String cpf, String nome, String lgr, String nro, String bairro, String cMun, String mun, String uf, String cep) throws Exception {
			sat.aCFAbrir_NFCe(cpf, nome, lgr, nro, bairro, cMun, mun, uf, cep);
		}

		public void leiImposto(String ncm, String nacional, String importado, String estadual) throws Exception {
			sat.aCFConfLeiImposto_NFCe(ncm, "", "0", nacional, importado, estadual, "0.00");
		}

		public void icms(boolean bSimples, String origem, String cst, String aliquota) throws Exception {
			// No CF-e o grupo ICMS40 cobre também a substituição tributária (CST 60)
			if (bSimples)
				sat.aCFConfICMSSN102_NFCe(origem, cst);
			else if (cst.equals("40") || cst.equals("41") || cst.equals("50") || cst.equals("60"))
				sat.aCFConfICMS40_NFCe(origem, cst, "", "");
			else
				sat.aCFConfICMS00_NFCe(origem, cst, "3", aliquota);
		}

		public void pisCofins(String cst, String pis, String cofins) throws Exception {
			if (cst.equals("49")) {
				sat.aCFConfPisSn_SAT(cst);
				sat.aCFConfCofinsSn_SAT(cst);
			} else if (cst.equals("01") || cst.equals("02")) {
				sat.aCFConfPisAliq_NFCe(cst, pis);
				sat.aCFConfCofinsAliq_NFCe(cst, cofins);
			} else if (cst.compareTo("04") >= 0 && cst.compareTo("09") <= 0) {
				sat.aCFConfPisNT_NFCe(cst);
				sat.aCFConfCofinsNT_NFCe(cst);
			} else {
				sat.aCFConfPisOutr_NFCe(cst, pis, "0.00");
				sat.aCFConfCofinsOutr_NFCe(cst, cofins, "0.00");
			}
		}

		public void vender(String aliquota, String qtd, String preco, String tipoDescAcresc, String valorDescAcresc, String codigo, String ncm, String cfop, String unidade, String descricao, String cest) throws Exception {
			sat.aCFVenderCompleto_NFCe(aliquota, qtd, preco, tipoDescAcresc, valorDescAcresc, codigo, ncm, cfop, unidade, descricao, cest);
		}

		public void totalizar(String tipo, String valor) throws Exception {
			sat.aCFTotalizar_NFCe(tipo, valor);
		}

		public void pagar(String forma, String valor) throws Exception {
			sat.aCFEfetuarPagamento_NFCe(forma, valor);
		}
	}

	/** Lança consumidor, itens com seus impostos, total e pagamentos da venda. */
	private static void lancarVenda(Emissor e, NFCeHeader nfce, boolean bSimples) throws Exception {
		e.abrir(digitos(nfce.get_nfce_cpf()), nn(nfce.get_nfce_nome()), nn(nfce.get_nfce_lograd()), nn(nfce.get_nfce_nro()),
				nn(nfce.get_nfce_bairro()), nn(nfce.get_nfce_cod_mun()), nn(nfce.get_nfce_descr_mun()), nn(nfce.get_nfce_uf()),
				digitos(nfce.get_nfce_cep()));
		for (NFCeProdutos p : nfce.get_nfce_produtos()) {
			e.leiImposto(nn(p.get_nfce_codigo_ncm()), num(p.get_nfce_ncm_fnacional()), num(p.get_nfce_ncm_fimportado()), num(p.get_nfce_ncm_estadual()));
			String origem = nn(p.get_nfce_origem()).length() > 0 ? p.get_nfce_origem() : "0";
			if (bSimples)
				e.icms(true, origem, nn(p.get_nfce_csosn()).length() > 0 ? p.get_nfce_csosn() : "102", "0.00");
			else
				e.icms(false, origem, nn(p.get_nfce_cst()).length() > 0 ? p.get_nfce_cst() : "00", num(p.get_nfce_aliquota()));
			String cstPis = nn(p.get_nfce_cst_pis_cofins()).length() > 0 ? p.get_nfce_cst_pis_cofins() : "49";
			e.pisCofins(cstPis, num(p.get_nfce_pis()), num(p.get_nfce_cofins()));
			e.vender(nn(p.get_nfce_aliquota()), num(p.get_nfce_quantidade()), num(p.get_nfce_precounitario()),
					nn(p.get_nfce_tipo_desc_acresc()), num(p.get_nfce_valor_desc_acresc()), nn(p.get_nfce_codigo_produto()),
					nn(p.get_nfce_codigo_ncm()), nn(p.get_nfce_cfop()), nn(p.get_nfce_unidade()), nn(p.get_nfce_descr_produto()),
					nn(p.get_nfce_cest()));
		}
		String tipo = nn(nfce.get_nfce_tipo_desc_acresc()).length() > 0 ? nfce.get_nfce_tipo_desc_acresc() : "D$";
		e.totalizar(tipo, num(nfce.get_nfce_valor_desc_acresc()));
		for (NFCePagamentos pg : nfce.get_nfce_pagamentos())
			e.pagar(nn(pg.get_nfce_forma_pagto()), num(pg.get_nfce_valor()));
	}

	/** Prepara o framework fiscal com a impressora do caixa, fora da thread da tela. */
	public class setTelleviaMobileNFCeTask extends AsyncTask<Void, Void, Exception> {
		private final Context ctx;
		private final String sIp;
		private final String sPort;
		private final String sMarca;

		public setTelleviaMobileNFCeTask(Context ctx, String sIp, String sPort, String sMarca) {
			this.ctx = ctx;
			this.sIp = sIp;
			this.sPort = sPort;
			this.sMarca = sMarca;
		}

		@Override
		protected Exception doInBackground(Void... params) {
			try {
				obterFramework(ctx, viaDaMarca(sMarca) == Via.TELLEVIA ? conexaoTellevia(sIp, sPort) : null, DBAdapter.CONFIGS);
				return null;
			} catch (Exception e) {
				return e;
			}
		}

		@Override
		protected void onPostExecute(Exception erro) {
			super.onPostExecute(erro);
			if (erro != null)
				Utils.createLogFile("setTelleviaMobileNFCeTask: " + erro.getMessage());
		}
	}

	//endregion

	//region Documento impresso (DANFE NFC-e e extrato CF-e)

	/** O que vai no papel de um documento fiscal, vindo do XML ou da venda. */
	private static class DocImpresso {
		boolean bSAT, bCancelamento, bContingencia, bHomologacao, bSegundaVia;
		String sEmitNome = "", sEmitCnpj = "", sEmitIe = "", sEmitEnder = "";
		String sNumero = "", sSerie = "", sData = "", sChave = "", sProtocolo = "", sUrlConsulta = "", sQrCode = "";
		String sConsumidor = "", sInfoAdic = "";
		double dTotal, dDesconto, dAcrescimo, dTroco;
		List<String[]> itens = new ArrayList<String[]>(); // codigo, descricao, qtd, un, unitario, total
		List<String[]> pagamentos = new ArrayList<String[]>(); // forma, valor
	}

	private static DocImpresso documentoDaVenda(NFCeHeader nfce, Configuracao c) {
		DocImpresso d = new DocImpresso();
		d.sEmitNome = nn(c.get_cfg_razao_social());
		d.sEmitCnpj = digitos(c.get_cfg_cnpj());
		d.sEmitIe = digitos(c.get_cfg_ie());
		d.sEmitEnder = nn(c.get_cfg_end_logradouro()) + ", " + nn(c.get_cfg_end_numero()) + " " + nn(c.get_cfg_end_bairro()) + " "
				+ nn(c.get_cfg_end_cidade()) + "/" + nn(c.get_cfg_end_uf());
		d.bHomologacao = homologacao(c);
		d.sData = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", PT_BR).format(new Date());
		NFCeCliente cli = nfce.get_nfce_cliente();
		String cpf = digitos(nfce.get_nfce_cpf());
		if (cpf.length() == 0 && cli != null)
			cpf = digitos(cli.get_nfce_cnjp_cpf());
		d.sConsumidor = cpf.length() > 0 ? (cpf.length() == 11 ? "CPF: " : "CNPJ: ") + cpf + " " + nn(nfce.get_nfce_nome()) : "";
		for (NFCeProdutos p : nfce.get_nfce_produtos()) {
			double q = valor(p.get_nfce_quantidade());
			double u = valor(p.get_nfce_precounitario());
			d.itens.add(new String[]{nn(p.get_nfce_codigo_produto()), nn(p.get_nfce_descr_produto()), quantidade(q), nn(p.get_nfce_unidade()), moeda(u), moeda(q * u)});
		}
		for (NFCePagamentos pg : nfce.get_nfce_pagamentos())
			d.pagamentos.add(new String[]{nn(pg.get_nfce_forma_pagto()), moeda(valor(pg.get_nfce_valor()))});
		double dAjuste = valor(nfce.get_nfce_valor_desc_acresc());
		if (nn(nfce.get_nfce_tipo_desc_acresc()).toUpperCase().startsWith("A"))
			d.dAcrescimo = dAjuste;
		else
			d.dDesconto = dAjuste;
		d.dTotal = nfce.get_nfce_vl_total();
		d.dTroco = nfce.get_nfce_vl_troco();
		d.sInfoAdic = nn(nfce.get_nfce_obs_adicional());
		d.sNumero = nfce.get_nfce_numero_nf() > 0 ? String.valueOf(nfce.get_nfce_numero_nf()) : "";
		d.sSerie = nfce.get_nfce_serie_nf() > 0 ? String.valueOf(nfce.get_nfce_serie_nf()) : "";
		return d;
	}

	/** Lê o XML de uma NFC-e (NFe/nfeProc), de um CF-e ou do cancelamento de um CF-e. */
	private static DocImpresso documentoDoXml(String sXml) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		try { f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); } catch (Exception e) { }
		Document x = f.newDocumentBuilder().parse(new InputSource(new StringReader(sXml.trim())));
		Element r = x.getDocumentElement();
		DocImpresso d = new DocImpresso();
		d.bSAT = r.getElementsByTagName("infCFe").getLength() > 0;
		d.bCancelamento = r.getNodeName().equals("CFeCanc");
		Element inf = (Element) r.getElementsByTagName(d.bSAT ? "infCFe" : "infNFe").item(0);
		d.sChave = inf.getAttribute("Id").replaceAll("\\D", "");
		Element emit = primeiro(inf, "emit");
		if (emit != null) {
			d.sEmitNome = tag(emit, "xNome");
			d.sEmitCnpj = tag(emit, "CNPJ");
			d.sEmitIe = tag(emit, "IE");
			d.sEmitEnder = tag(emit, "xLgr") + ", " + tag(emit, "nro") + " " + tag(emit, "xBairro") + " " + tag(emit, "xMun") + "/" + tag(emit, "UF");
		}
		Element ide = primeiro(inf, "ide");
		Element dest = primeiro(inf, "dest");
		if (dest != null) {
			String doc = tag(dest, "CPF").length() > 0 ? "CPF: " + tag(dest, "CPF") : (tag(dest, "CNPJ").length() > 0 ? "CNPJ: " + tag(dest, "CNPJ") : "");
			d.sConsumidor = (doc + " " + tag(dest, "xNome")).trim();
		}
		NodeList dets = inf.getElementsByTagName("det");
		for (int i = 0; i < dets.getLength(); i++) {
			Element p = primeiro((Element) dets.item(i), "prod");
			d.itens.add(new String[]{tag(p, "cProd"), tag(p, "xProd"), quantidade(valor(tag(p, "qCom"))), tag(p, "uCom"), moeda(valor(tag(p, "vUnCom"))), moeda(valor(tag(p, "vProd")))});
		}
		d.sInfoAdic = tag(inf, "infCpl");
		if (d.bSAT) {
			d.sNumero = tag(ide, "nCFe");
			d.sSerie = tag(ide, "nserieSAT");
			d.sData = dataSAT(tag(ide, "dEmi"), tag(ide, "hEmi"));
			d.bHomologacao = tag(ide, "tpAmb").equals("2");
			d.dTotal = valor(tag(inf, "vCFe"));
			d.dDesconto = valor(tag(inf, "vDescSubtot"));
			d.dAcrescimo = valor(tag(inf, "vAcresSubtot"));
			d.dTroco = valor(tag(inf, "vTroco"));
			NodeList mps = inf.getElementsByTagName("MP");
			for (int i = 0; i < mps.getLength(); i++)
				d.pagamentos.add(new String[]{formaPagamento(tag((Element) mps.item(i), "cMP")), moeda(valor(tag((Element) mps.item(i), "vMP")))});
			d.sQrCode = qrCodeSAT(d.sChave, tag(ide, "dEmi") + tag(ide, "hEmi"), tag(inf, "vCFe"), digitos(d.sConsumidor), tag(ide, "assinaturaQRCODE"));
		} else {
			d.sNumero = tag(ide, "nNF");
			d.sSerie = tag(ide, "serie");
			d.sData = dataNFCe(tag(ide, "dhEmi"));
			d.bHomologacao = tag(ide, "tpAmb").equals("2");
			d.bContingencia = tag(ide, "tpEmis").equals("9");
			d.dTotal = valor(tag(inf, "vNF"));
			d.dDesconto = valor(tag(primeiro(inf, "ICMSTot"), "vDesc"));
			d.dAcrescimo = valor(tag(primeiro(inf, "ICMSTot"), "vOutro"));
			d.dTroco = valor(tag(inf, "vTroco"));
			NodeList pags = inf.getElementsByTagName("detPag");
			for (int i = 0; i < pags.getLength(); i++)
				d.pagamentos.add(new String[]{formaPagamento(tag((Element) pags.item(i), "tPag")), moeda(valor(tag((Element) pags.item(i), "vPag")))});
			d.sQrCode = tag(r, "qrCode");
			d.sUrlConsulta = tag(r, "urlChave");
			d.sProtocolo = (tag(r, "nProt") + " " + dataNFCe(tag(r, "dhRecbto"))).trim();
		}
		return d;
	}

	/** Monta o texto do documento com as marcas <ce> (centro) e <qrcode> que cada via traduz. */
	private static String textoDocumento(DocImpresso d, int col) {
		String traco = repete('-', col) + "\n";
		StringBuilder sb = new StringBuilder();
		sb.append("<ce>").append(d.sEmitNome).append("\nCNPJ: ").append(d.sEmitCnpj).append(" IE: ").append(d.sEmitIe).append("\n")
				.append(d.sEmitEnder).append("\n");
		if (d.bSAT)
			sb.append("Extrato No. ").append(d.sNumero).append("\nCUPOM FISCAL ELETRONICO - SAT\n");
		else
			sb.append("Documento Auxiliar da Nota Fiscal\nde Consumidor Eletronica\n");
		if (d.bCancelamento)
			sb.append(d.bSAT ? "CANCELAMENTO\n" : "NFC-e CANCELADA\n");
		if (d.bSegundaVia)
			sb.append("*** SEGUNDA VIA ***\n");
		if (d.bHomologacao)
			sb.append("EMITIDA EM AMBIENTE DE HOMOLOGACAO\nSEM VALOR FISCAL\n");
		if (d.bContingencia)
			sb.append("EMITIDA EM CONTINGENCIA\nPendente de autorizacao\n");
		sb.append("</ce>").append(traco);
		if (!d.bCancelamento) {
			sb.append("# COD DESCRICAO\n").append(linha("QTD UN x VL UNIT", "VL ITEM", col)).append(traco);
			int n = 1;
			for (String[] it : d.itens) {
				sb.append(n++).append(" ").append(it[0]).append(" ").append(it[1]).append("\n");
				sb.append(linha("  " + it[2] + " " + it[3] + " x " + it[4], it[5], col));
			}
			sb.append(traco);
			sb.append(linha("QTD. TOTAL DE ITENS", String.valueOf(d.itens.size()), col));
			if (d.dDesconto > 0)
				sb.append(linha("DESCONTO R$", moeda(d.dDesconto), col));
			if (d.dAcrescimo > 0)
				sb.append(linha("ACRESCIMO R$", moeda(d.dAcrescimo), col));
			sb.append(linha("VALOR TOTAL R$", moeda(d.dTotal), col));
			sb.append(linha("FORMA DE PAGAMENTO", "VALOR PAGO R$", col));
			for (String[] pg : d.pagamentos)
				sb.append(linha(pg[0], pg[1], col));
			if (d.dTroco > 0)
				sb.append(linha("TROCO R$", moeda(d.dTroco), col));
			sb.append(traco);
		} else {
			sb.append(linha("VALOR TOTAL R$", moeda(d.dTotal), col)).append(traco);
		}
		sb.append("<ce>");
		if (!d.bSAT && d.sUrlConsulta.length() > 0)
			sb.append("Consulte pela Chave de Acesso em\n").append(d.sUrlConsulta).append("\n");
		sb.append(chaveFormatada(d.sChave)).append("\n");
		sb.append(d.sConsumidor.length() > 0 ? "CONSUMIDOR " + d.sConsumidor : "CONSUMIDOR NAO IDENTIFICADO").append("\n");
		if (d.bSAT)
			sb.append("SAT No. ").append(d.sSerie).append("\n").append(d.sData).append("\n");
		else
			sb.append("NFC-e No. ").append(d.sNumero).append(" Serie ").append(d.sSerie).append("\n").append(d.sData).append("\n");
		if (d.sProtocolo.length() > 0)
			sb.append("Protocolo de Autorizacao: ").append(d.sProtocolo).append("\n");
		sb.append("</ce>");
		if (d.sQrCode.length() > 0)
			sb.append("<qrcode>").append(d.sQrCode).append("</qrcode>");
		if (d.sInfoAdic.length() > 0)
			sb.append(d.sInfoAdic).append("\n");
		return sb.toString();
	}

	/** Imprime o documento fiscal, as informações adicionais e a via TEF do cliente. */
	private static Exception imprimirDocumento(Via via, String sIp, String sPort, String sMarca, DocImpresso doc, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bModoEco) {
		String sTexto = textoDocumento(doc, colunas(via, roll));
		if (!doc.bCancelamento && nn(PRINT_INFO_AD).trim().length() > 0)
			sTexto += PRINT_INFO_AD.trim() + "\n";
		Exception exc = imprimir(via, sIp, sPort, sMarca, sTexto, bGaveta, bCorte, ctx, roll, bModoEco, null);
		if (exc == null && !doc.bCancelamento && !doc.bSegundaVia && nn(CUSTOMER_SIGNED_BILL_STATEMENT).trim().length() > 0)
			exc = imprimir(via, sIp, sPort, sMarca, CUSTOMER_SIGNED_BILL_STATEMENT.trim() + "\n", false, bCorte, ctx, roll, bModoEco, null);
		return exc;
	}

	//endregion

	//region Vias de impressão

	/** Entrega o texto (com marcas <ce> e <qrcode>) à impressora da via. */
	private static Exception imprimir(Via via, String sIp, String sPort, String sMarca, String sTexto, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bModoEco, String sCodigoBarras) {
		if (bModoEco)
			sTexto = sTexto.replaceAll("\n{3,}", "\n\n");
		try {
			switch (via) {
				case REDE:
					return imprimirRede(sIp, porta(sPort, 9100), escPos(sTexto, bGaveta, bCorte, bModoEco, sCodigoBarras), ctx);
				case BLUETOOTH:
					return imprimirBluetooth(sIp, escPos(sTexto, bGaveta, bCorte, bModoEco, sCodigoBarras), ctx);
				case TELLEVIA:
					return imprimirTellevia(sIp, sPort, sMarca, sTexto, bGaveta, bCorte, bModoEco, sCodigoBarras, ctx);
				case TERMINAL:
					return imprimirTerminal(sTexto, bCorte, sCodigoBarras, colunas(via, roll), ctx);
				case ALTANIA:
					return imprimirAltania(sTexto, bGaveta, bCorte, bModoEco, sCodigoBarras, ctx);
				case IMAGEM:
					return imprimirImagem(sIp, porta(sPort, 9100), sTexto, bGaveta, bCorte, sCodigoBarras, roll, ctx);
				case ETIQUETA:
					return imprimirEtiqueta(sIp, porta(sPort, 9100), sTexto, roll, ctx);
				default:
					return marcaDesconhecida(sMarca);
			}
		} catch (Exception e) {
			Log.e(TAG, "imprimir " + via + ": " + e.getMessage());
			return e;
		}
	}

	private static Exception terminal(String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, Context ctx, RollSize roll, boolean bModoEco, String sCodigoBarras) {
		return imprimir(Via.TERMINAL, "", "", "", junta(sCabecalho, sTexto, sRodape), bGaveta, bCorte, ctx, roll, bModoEco, sCodigoBarras);
	}

	private static Exception job(Via via, String sIp, String sPort, String sMarca, String sCabecalho, String sTexto, String sRodape, boolean bGaveta, boolean bCorte, boolean bVale, Context ctx, RollSize roll) {
		if (!bVale)
			return imprimir(via, sIp, sPort, sMarca, junta(sCabecalho, sTexto, sRodape), bGaveta, bCorte, ctx, roll, false, null);
		Exception exc = null;
		boolean bPrimeiro = true;
		for (String sItem : nn(sTexto).split("\n")) {
			if (sItem.trim().length() == 0)
				continue;
			exc = imprimir(via, sIp, sPort, sMarca, junta(sCabecalho, sItem + "\n", sRodape), bGaveta && bPrimeiro, true, ctx, roll, false, null);
			bPrimeiro = false;
			if (exc != null)
				break;
		}
		return exc;
	}

	/** Impressora ESC/POS de rede, no endereço do cadastro da impressora. */
	private static Exception imprimirRede(String sIp, int iPorta, byte[] dados, Context ctx) throws Exception {
		EthernetPrinter prn = new EthernetPrinter(sIp, iPorta, ctx);
		Exception exc = prn.openPrinter();
		if (exc != null)
			return exc;
		try {
			prn.printMessage(new String(dados, LATIN1));
		} finally {
			prn.closePrinter();
		}
		return null;
	}

	/** Impressora portátil Bluetooth, pareada com o nome do cadastro. */
	private static Exception imprimirBluetooth(String sNome, byte[] dados, Context ctx) throws Exception {
		BluetoothPrinter prn = new BluetoothPrinter();
		Exception exc = prn.findBT(ctx, sNome);
		if (exc != null)
			return exc;
		exc = prn.openBT();
		if (exc == null)
			exc = prn.sendBytes(dados);
		Exception excFecha = prn.closeBT();
		return exc != null ? exc : excFecha;
	}

	/** Impressora pelo framework TelleviaMobile: modo DUAL na TELLEVIA, ESC/POS na PRINOLIA. */
	private static Exception imprimirTellevia(String sIp, String sPort, String sMarca, String sTexto, boolean bGaveta, boolean bCorte, boolean bModoEco, String sCodigoBarras, Context ctx) {
		TelleviaMobile fw = TelleviaMobile.inicializar(ctx, "DMF_TABLET", conexaoTellevia(sIp, sPort) + "@FRAMEWORK(TRATAEXCECAO=TRUE;LOGMEMORIA=150)");
		if (fw == null)
			return new Exception("Não foi possível conectar a impressora " + sMarca + " em " + sIp);
		try {
			fw.iniciarComunicacao();
			if (nn(sMarca).toUpperCase().contains("PRINOLIA")) {
				fw.enviarComando(new String(escPos(sTexto, bGaveta, bCorte, bModoEco, sCodigoBarras), LATIN1));
			} else {
				if (sTexto.contains("<qrcode>"))
					fw.iImprimirTexto_DUAL(sTexto);
				else
					fw.enviarComando(semMarcas(sTexto));
				ByteArrayOutputStream fim = new ByteArrayOutputStream();
				if (sCodigoBarras != null)
					fim.write(codigoBarras(sCodigoBarras));
				fim.write(ESC_AVANCA);
				if (bCorte)
					fim.write(GS_CORTE);
				if (bGaveta)
					fim.write(ESC_GAVETA);
				fw.enviarComando(new String(fim.toByteArray(), LATIN1));
			}
			return null;
		} catch (Exception e) {
			return e;
		} finally {
			try {
				fw.fecharComunicacao();
			} catch (Exception e) {
				Log.e(TAG, "fecharComunicacao: " + e.getMessage());
			}
		}
	}

	/** Impressora embutida do terminal POS, pela camada de dispositivos quaneren. */
	private static Exception imprimirTerminal(String sTexto, boolean bCorte, String sCodigoBarras, int col, Context ctx) throws Exception {
		Printer prn = Printer.getInstance(ctx);
		if (prn == null)
			return new Exception("Impressora do terminal não suportada (modelo " + Build.MODEL + ")");
		prn.open();
		try {
			int iQr = sTexto.indexOf("<qrcode>");
			int iFimQr = sTexto.indexOf("</qrcode>");
			if (iQr >= 0 && iFimQr > iQr) {
				Exception exc = esperaTerminal(prn, centraliza(sTexto.substring(0, iQr), col), null);
				if (exc == null)
					exc = esperaTerminal(prn, null, bitmap(BarcodeFormat.QR_CODE, sTexto.substring(iQr + 8, iFimQr), 300, 300));
				if (exc == null)
					exc = esperaTerminal(prn, centraliza(sTexto.substring(iFimQr + 9), col), null);
				if (exc != null)
					return exc;
			} else {
				Exception exc = esperaTerminal(prn, centraliza(sTexto, col), null);
				if (exc != null)
					return exc;
			}
			if (sCodigoBarras != null) {
				Exception exc = esperaTerminal(prn, null, bitmap(BarcodeFormat.CODE_128, sCodigoBarras, 360, 80));
				if (exc != null)
					return exc;
			}
			if (bCorte)
				prn.eject();
		} finally {
			prn.close();
		}
		return null;
	}

	/** Manda um texto ou uma imagem e espera o fim do trabalho (ou o erro) do terminal. */
	private static Exception esperaTerminal(Printer prn, String sTexto, Bitmap bmp) throws InterruptedException {
		if (sTexto != null && sTexto.trim().length() == 0)
			return null;
		final Exception[] erro = {null};
		final CountDownLatch fim = new CountDownLatch(1);
		PrinterListener ouvinte = new PrinterListener() {
			@Override
			public void onError(int error) throws RemoteException {
				erro[0] = new Exception(error == Printer.ERRO_SEM_PAPEL ? "Impressora sem papel" : "Erro na impressora do terminal");
				fim.countDown();
			}

			@Override
			public void onFinish() throws RemoteException {
				fim.countDown();
			}

			@Override
			public IBinder asBinder() {
				return null;
			}
		};
		if (bmp != null)
			prn.print(bmp, ouvinte);
		else
			prn.print(sTexto, ouvinte);
		if (!fim.await(60, TimeUnit.SECONDS))
			return new Exception("Tempo esgotado aguardando a impressora do terminal");
		return erro[0];
	}

	/** Impressora embutida Altania (M8/M10 ou SmartPOS) pelo e1. */
	private static Exception imprimirAltania(String sTexto, boolean bGaveta, boolean bCorte, boolean bModoEco, String sCodigoBarras, Context ctx) {
		if (ctx instanceof Activity)
			Termica.setActivity((Activity) ctx);
		else
			Termica.setContext(ctx);
		boolean bM8 = Build.MODEL != null && (Build.MODEL.contains("M8") || Build.MODEL.contains("M10"));
		int iRet = Termica.AbreConexaoImpressora(bM8 ? Conexao.CONEXAO_M8 : Conexao.CONEXAO_SMARTPOS, bM8 ? "M8" : "SMARTPOS", "", 0);
		if (iRet != 0)
			return new Exception("Erro ao abrir a impressora Altania: " + iRet);
		try {
			int iEstilo = bModoEco ? 1 : 0;
			int pos = 0;
			while (pos < sTexto.length()) {
				int iCe = sTexto.indexOf("<ce>", pos);
				int iQr = sTexto.indexOf("<qrcode>", pos);
				int prox = menorPositivo(iCe, iQr);
				if (prox < 0) {
					iRet = textoAltania(sTexto.substring(pos), 0, iEstilo);
					break;
				}
				iRet = textoAltania(sTexto.substring(pos, prox), 0, iEstilo);
				if (iRet < 0)
					break;
				if (prox == iCe) {
					int f = fimMarca(sTexto, "</ce>", iCe);
					iRet = textoAltania(sTexto.substring(iCe + 4, f), 1, iEstilo);
					pos = f + 5;
				} else {
					int f = fimMarca(sTexto, "</qrcode>", iQr);
					iRet = Termica.ImpressaoQRCode(sTexto.substring(iQr + 8, f), 4, 2);
					pos = f + 9;
				}
				if (iRet < 0)
					break;
			}
			if (iRet >= 0 && sCodigoBarras != null)
				iRet = Termica.ImpressaoCodigoBarras(8, "{B" + sCodigoBarras, 80, 2, 2);
			if (iRet >= 0)
				iRet = Termica.AvancaPapel(4);
			if (iRet >= 0 && bCorte)
				iRet = Termica.Corte(0);
			if (iRet >= 0 && bGaveta)
				iRet = Termica.AbreGavetaAltania();
			return iRet < 0 ? new Exception("Erro na impressora Altania: " + iRet) : null;
		} finally {
			Termica.FechaConexaoImpressora();
		}
	}

	private static int textoAltania(String s, int iAlinha, int iEstilo) {
		if (s.length() == 0)
			return 0;
		return Termica.ImpressaoTexto(s, iAlinha, iEstilo, 0);
	}

	/** Modo gráfico: o texto vira imagem (BitmapPrinter) e vai em raster ESC/POS para a rede. */
	private static Exception imprimirImagem(String sIp, int iPorta, String sTexto, boolean bGaveta, boolean bCorte, String sCodigoBarras, RollSize roll, Context ctx) throws Exception {
		int iLargura = roll == RollSize.Size48MM ? 384 : 576;
		BitmapPrinter bp = new BitmapPrinter(ctx);
		bp.open();
		bp.setiWidth(iLargura);
		int pos = 0;
		while (pos < sTexto.length()) {
			int iCe = sTexto.indexOf("<ce>", pos);
			int iQr = sTexto.indexOf("<qrcode>", pos);
			int prox = menorPositivo(iCe, iQr);
			String sParte = sTexto.substring(pos, prox < 0 ? sTexto.length() : prox);
			if (sParte.length() > 0)
				bp.printMessage(sParte, BitmapPrinter.Alignment.ALIGN_LEFT, 1, 1);
			if (prox < 0)
				break;
			if (prox == iCe) {
				int f = fimMarca(sTexto, "</ce>", iCe);
				bp.printMessage(sTexto.substring(iCe + 4, f), BitmapPrinter.Alignment.ALIGN_CENTER, 1, 1);
				pos = f + 5;
			} else {
				int f = fimMarca(sTexto, "</qrcode>", iQr);
				bp.printBitmap(bitmap(BarcodeFormat.QR_CODE, sTexto.substring(iQr + 8, f), 280, 280), BitmapPrinter.Alignment.ALIGN_CENTER);
				pos = f + 9;
			}
		}
		if (sCodigoBarras != null)
			bp.printBitmap(bitmap(BarcodeFormat.CODE_128, sCodigoBarras, iLargura - 40, 90), BitmapPrinter.Alignment.ALIGN_CENTER);
		Bitmap recibo = bp.generateReceipt();
		bp.close();
		if (recibo == null)
			return new Exception("Não foi possível gerar a imagem do comprovante");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(ESC_INICIA);
		out.write(BluetoothPrinter.POS_PrintBMP(recibo, iLargura, 0));
		out.write(ESC_AVANCA);
		if (bCorte)
			out.write(GS_CORTE);
		if (bGaveta)
			out.write(ESC_GAVETA);
		return imprimirRede(sIp, iPorta, out.toByteArray(), ctx);
	}

	/** Impressora de etiquetas de rede: a primeira linha em fonte grande, as outras abaixo (PPLB). */
	private static Exception imprimirEtiqueta(String sIp, int iPorta, String sTexto, RollSize roll, Context ctx) throws Exception {
		StringBuilder sb = new StringBuilder();
		sb.append("N\n").append("q").append(roll == RollSize.Size48MM ? 384 : 576).append("\n");
		int y = 10;
		boolean bPrimeira = true;
		for (String sLinha : semMarcas(sTexto).split("\n")) {
			if (sLinha.trim().length() == 0)
				continue;
			sb.append("A10,").append(y).append(",0,").append(bPrimeira ? 3 : 2).append(",1,1,N,\"").append(sLinha.replace("\"", "'")).append("\"\n");
			y += bPrimeira ? 40 : 28;
			bPrimeira = false;
		}
		sb.append("P1\n");
		return imprimirRede(sIp, iPorta, sb.toString().getBytes(LATIN1), ctx);
	}

	//endregion

	//region ESC/POS

	/** Comandos ESC/POS do texto: centro, QR Code, código de barras, avanço, corte e gaveta. */
	private static byte[] escPos(String sTexto, boolean bGaveta, boolean bCorte, boolean bModoEco, String sCodigoBarras) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(ESC_INICIA);
		if (bModoEco)
			out.write(ESC_FONTE_B);
		int pos = 0;
		while (pos < sTexto.length()) {
			int iCe = sTexto.indexOf("<ce>", pos);
			int iQr = sTexto.indexOf("<qrcode>", pos);
			int prox = menorPositivo(iCe, iQr);
			out.write(sTexto.substring(pos, prox < 0 ? sTexto.length() : prox).getBytes(LATIN1));
			if (prox < 0)
				break;
			if (prox == iCe) {
				int f = fimMarca(sTexto, "</ce>", iCe);
				out.write(ESC_CENTRO);
				out.write(sTexto.substring(iCe + 4, f).getBytes(LATIN1));
				out.write(ESC_ESQUERDA);
				pos = f + 5;
			} else {
				int f = fimMarca(sTexto, "</qrcode>", iQr);
				out.write(ESC_CENTRO);
				out.write(qrCode(sTexto.substring(iQr + 8, f)));
				out.write(ESC_ESQUERDA);
				pos = f + 9;
			}
		}
		if (!sTexto.endsWith("\n"))
			out.write('\n');
		if (sCodigoBarras != null) {
			out.write(ESC_CENTRO);
			out.write(codigoBarras(sCodigoBarras));
			out.write(ESC_ESQUERDA);
		}
		out.write(ESC_AVANCA);
		if (bCorte)
			out.write(GS_CORTE);
		if (bGaveta)
			out.write(ESC_GAVETA);
		return out.toByteArray();
	}

	/** QR Code modelo 2 (GS ( k): modelo, tamanho do módulo, correção M, dados e impressão. */
	private static byte[] qrCode(String sDados) throws Exception {
		byte[] dados = sDados.getBytes(LATIN1);
		int n = dados.length + 3;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[]{0x1D, 0x28, 0x6B, 0x04, 0x00, 0x31, 0x41, 0x32, 0x00});
		out.write(new byte[]{0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x43, 0x05});
		out.write(new byte[]{0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x45, 0x31});
		out.write(new byte[]{0x1D, 0x28, 0x6B, (byte) (n % 256), (byte) (n / 256), 0x31, 0x50, 0x30});
		out.write(dados);
		out.write(new byte[]{0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x51, 0x30, '\n'});
		return out.toByteArray();
	}

	private static byte[] codigoBarras(String sCodigo) {
		return generate1DBarcode(sCodigo, (byte) 2, (byte) 2).getBytes(LATIN1);
	}

	/**
	 * Comando ESC/POS de um código de barras CODE128 (GS k): bHri é a posição do texto legível
	 * (0 nenhum, 1 acima, 2 abaixo, 3 ambos) e bLargura a largura do módulo (1 a 6).
	 */
	public static String generate1DBarcode(String sCodigo, byte bHri, byte bLargura) {
		byte[] dados = ("{B" + sCodigo).getBytes(LATIN1);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(0x1D);
		out.write(0x48);
		out.write(bHri);
		out.write(0x1D);
		out.write(0x77);
		out.write(Math.max(1, Math.min(6, bLargura)));
		out.write(0x1D);
		out.write(0x68);
		out.write(80);
		out.write(0x1D);
		out.write(0x6B);
		out.write(73);
		out.write(dados.length);
		out.write(dados, 0, dados.length);
		out.write('\n');
		return new String(out.toByteArray(), LATIN1);
	}

	private static Bitmap bitmap(BarcodeFormat formato, String sDados, int iLargura, int iAltura) throws Exception {
		BitMatrix m = new MultiFormatWriter().encode(sDados, formato, iLargura, iAltura);
		Bitmap bmp = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.RGB_565);
		for (int x = 0; x < m.getWidth(); x++)
			for (int y = 0; y < m.getHeight(); y++)
				bmp.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
		return bmp;
	}

	//endregion

	//region Utilidades

	private static String junta(String sCabecalho, String sTexto, String sRodape) {
		return nn(sCabecalho) + nn(sTexto) + nn(sRodape);
	}

	private static String nn(String s) {
		return s == null ? "" : s;
	}

	private static String digitos(String s) {
		return nn(s).replaceAll("\\D", "");
	}

	/** Número decimal com ponto, como o framework espera; vazio vira 0.00. */
	private static String num(String s) {
		String v = nn(s).trim().replace(",", ".").replaceAll("[^0-9.\\-]", "");
		return v.length() == 0 ? "0.00" : v;
	}

	private static double valor(String s) {
		try {
			return Double.parseDouble(num(s));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String moeda(double v) {
		return String.format(PT_BR, "%,.2f", v);
	}

	private static String quantidade(double q) {
		return q == Math.rint(q) ? String.valueOf((long) q) : String.format(PT_BR, "%.3f", q);
	}

	private static String texto(char[] c) {
		String s = new String(c);
		int fim = s.indexOf('\0');
		return fim >= 0 ? s.substring(0, fim) : s;
	}

	private static int porta(String sPort, int iPadrao) {
		try {
			return Integer.parseInt(nn(sPort).trim());
		} catch (NumberFormatException e) {
			return iPadrao;
		}
	}

	private static String repete(char c, int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++)
			sb.append(c);
		return sb.toString();
	}

	/** Esquerda e direita na mesma linha, a direita encostada na margem. */
	private static String linha(String esq, String dir, int col) {
		int espaco = col - esq.length() - dir.length();
		if (espaco < 1)
			return esq + "\n" + repete(' ', Math.max(0, col - dir.length())) + dir + "\n";
		return esq + repete(' ', espaco) + dir + "\n";
	}

	private static String semMarcas(String s) {
		return s.replace("<ce>", "").replace("</ce>", "").replaceAll("<qrcode>[^<]*</qrcode>", "");
	}

	/** Centraliza com espaços as linhas entre <ce> e </ce>, para impressoras sem comando de alinhamento. */
	private static String centraliza(String s, int col) {
		StringBuilder sb = new StringBuilder();
		int pos = 0;
		while (true) {
			int iCe = s.indexOf("<ce>", pos);
			if (iCe < 0) {
				sb.append(s.substring(pos));
				break;
			}
			sb.append(s, pos, iCe);
			int f = fimMarca(s, "</ce>", iCe);
			for (String l : s.substring(iCe + 4, f).split("\n", -1)) {
				if (l.length() > 0 && l.length() < col)
					sb.append(repete(' ', (col - l.length()) / 2));
				sb.append(l).append("\n");
			}
			sb.setLength(sb.length() - 1);
			pos = f + 5;
		}
		return sb.toString().replaceAll("<qrcode>[^<]*</qrcode>", "");
	}

	private static int fimMarca(String s, String sFim, int iInicio) {
		int f = s.indexOf(sFim, iInicio);
		if (f < 0)
			throw new IllegalArgumentException("Marca sem fechamento " + sFim);
		return f;
	}

	private static int menorPositivo(int a, int b) {
		if (a < 0)
			return b;
		if (b < 0)
			return a;
		return Math.min(a, b);
	}

	private static String chaveFormatada(String sChave) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < sChave.length(); i += 4)
			sb.append(sChave, i, Math.min(i + 4, sChave.length())).append(i + 4 < sChave.length() ? " " : "");
		return sb.toString();
	}

	/** Número da nota nas posições 26 a 34 da chave de acesso da NFC-e. */
	private static int numeroDaChave(String sChave) {
		String ch = digitos(sChave);
		return ch.length() == 44 ? Integer.parseInt(ch.substring(25, 34)) : 0;
	}

	private static String dataSAT(String dEmi, String hEmi) {
		if (dEmi.length() != 8 || hEmi.length() != 6)
			return dEmi + " " + hEmi;
		return dEmi.substring(6) + "/" + dEmi.substring(4, 6) + "/" + dEmi.substring(0, 4) + " " + hEmi.substring(0, 2) + ":" + hEmi.substring(2, 4) + ":" + hEmi.substring(4);
	}

	/** Data e hora da NFC-e (AAAA-MM-DDThh:mm:ss-03:00) como DD/MM/AAAA hh:mm:ss. */
	private static String dataNFCe(String dh) {
		if (dh.length() < 19)
			return dh;
		return dh.substring(8, 10) + "/" + dh.substring(5, 7) + "/" + dh.substring(0, 4) + " " + dh.substring(11, 19);
	}

	/** Conteúdo do QR Code do CF-e: chave|data e hora|valor|CPF/CNPJ|assinatura. */
	private static String qrCodeSAT(String sChave, String sDataHora, String sValor, String sDocumento, String sAssinatura) {
		return sChave + "|" + sDataHora + "|" + sValor + "|" + sDocumento + "|" + sAssinatura;
	}

	private static String formaPagamento(String sCodigo) {
		switch (sCodigo) {
			case "01": return "Dinheiro";
			case "02": return "Cheque";
			case "03": return "Cartao de Credito";
			case "04": return "Cartao de Debito";
			case "05": return "Credito Loja";
			case "10": return "Vale Alimentacao";
			case "11": return "Vale Refeicao";
			case "12": return "Vale Presente";
			case "13": return "Vale Combustivel";
			case "15": return "Boleto Bancario";
			case "16": return "Deposito Bancario";
			case "17": return "PIX";
			default: return "Outros";
		}
	}

	private static Element primeiro(Element e, String nome) {
		if (e == null)
			return null;
		NodeList l = e.getElementsByTagName(nome);
		return l.getLength() > 0 ? (Element) l.item(0) : null;
	}

	private static String tag(Element e, String nome) {
		Element t = primeiro(e, nome);
		return t == null ? "" : t.getTextContent().trim();
	}

	private static String chaveDoXml(String sXml) throws Exception {
		return documentoDoXml(sXml).sChave;
	}

	private static String lerArquivo(File f) throws Exception {
		if (f == null || !f.isFile())
			return "";
		FileInputStream in = new FileInputStream(f);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	/** Pastas onde o framework e o app guardam os XML dos documentos fiscais. */
	private static List<File> pastasXml(Context ctx) {
		List<File> pastas = new ArrayList<File>();
		File raiz = Environment.getExternalStorageDirectory();
		pastas.add(raiz);
		pastas.add(new File(raiz, "Tab" + File.separator + "NFCe"));
		if (ctx != null)
			pastas.add(ctx.getFilesDir());
		return pastas;
	}

	/** O XML guardado com o nome dado (chave ou arquivo), ou "" quando não existe. */
	private static String localizarXml(Context ctx, String sNome) throws Exception {
		if (sNome.length() == 0)
			return "";
		File f = new File(sNome);
		if (f.isAbsolute())
			return lerArquivo(f);
		for (File pasta : pastasXml(ctx))
			for (String nome : new String[]{sNome, sNome + ".xml", "NFe" + sNome + ".xml"}) {
				String sXml = lerArquivo(new File(pasta, nome));
				if (sXml.length() > 0)
					return sXml;
			}
		return "";
	}

	/** O XML da NFC-e cuja chave traz a série e o número dados. */
	private static String localizarXmlNFCe(Context ctx, String sNumeroNF, String sSerieNF) throws Exception {
		int iNumero = Integer.parseInt(digitos(sNumeroNF).length() == 0 ? "0" : digitos(sNumeroNF));
		int iSerie = Integer.parseInt(digitos(sSerieNF).length() == 0 ? "0" : digitos(sSerieNF));
		for (File pasta : pastasXml(ctx)) {
			File[] arquivos = pasta.listFiles();
			if (arquivos == null)
				continue;
			for (File a : arquivos) {
				String ch = digitos(a.getName());
				if (a.getName().endsWith(".xml") && ch.length() == 44 && ch.substring(20, 22).equals("65")
						&& Integer.parseInt(ch.substring(22, 25)) == iSerie && Integer.parseInt(ch.substring(25, 34)) == iNumero)
					return lerArquivo(a);
			}
		}
		return "";
	}

	//endregion
}
