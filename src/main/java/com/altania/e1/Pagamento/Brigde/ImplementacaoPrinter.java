/*
 * Builds a print layout by appending tagged markup to a hidden file in the app's private files
 * directory, then hands the whole file to the bridge as one string. Each Adicionar method checks
 * its arguments, wraps the content in tags and passes it to AdicionarConteudoArquivoBase, so the
 * layout grows in call order until IniciarConfigLayout or LimparLayout empties it. The static
 * context c must be set before any file method runs. Int results use 0 for success, 1 for a
 * general failure or rejected argument, 2 for a missing file and 3 for a bad style mask.
 */
package com.altania.e1.Pagamento.Brigde;

import android.content.Context;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

class ImplementacaoPrinter implements InterfacePrinter {

	static Context c;
	/**
	 * Static, so each new instance replaces the bridge that every instance uses in ImprimirLayout
	 * and StatusImpressora.
	 */
	private static ImplementacaoBridge bridge = null;

	public ImplementacaoPrinter(ImplementacaoBridge br) {
		bridge = br;
	}

	@Override
	public int AdicionarConteudoArquivoBase(String sTexto) {
		// Starts at 1 so an IOException other than FileNotFoundException leaves the result at 1;
		// only a completed write sets 0.
		int i = 1;
		File path = c.getFilesDir();
		final File file = new File(path, "/.layout_impressao.elg");
		FileWriter fw;
		try {
			// Append mode keeps the earlier layout content, and FileWriter creates the file on
			// first use.
			fw = new FileWriter(file, true);
			try {
				BufferedWriter bw = new BufferedWriter(fw);
				bw.append(sTexto);
				bw.close();
			} finally {
				fw.close();
			}

			i = 0;
		} catch (FileNotFoundException e) {
			e.printStackTrace();

			i = 2;
		} catch (IOException e) {
			e.printStackTrace();
		}

		return i;
	}

	@Override
	public int LimparLayout() {
		return IniciarConfigLayout();
	}

	@Override
	public int IniciarConfigLayout() {
		int i = 0;
		try {
			File path = c.getFilesDir();
			final File file = new File(path, "/.layout_impressao.elg");
			FileWriter fw;
			// Passing false truncates the file, so writing an empty string leaves a zero-length
			// layout.
			fw = new FileWriter(file, false);
			try {
				BufferedWriter bw = new BufferedWriter(fw);
				bw.write("");
				bw.close();
			} finally {
				fw.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();

			i = 2;
		} catch (IOException e) {
			e.printStackTrace();

			i = 1;
		}

		return i;
	}

	@Override
	public int AdicionarHTML(final String info) {
		String sTexto = info;
		StringBuilder sb = new StringBuilder();

		// A "path=" marker anywhere in info switches to file mode: every occurrence is removed and
		// the trimmed rest is the path, so "path= recibo.html" reads recibo.html.
		if (sTexto.contains("path=")) {
			sTexto = sTexto.replace("path=", "").trim();

			final File file = new File(sTexto);
			try (FileReader fr = new FileReader(file);
				 BufferedReader br = new BufferedReader(fr)) {
				String texto;

				// readLine strips line terminators, so the file's lines are joined with no
				// separator.
				while ((texto = br.readLine()) != null) {
					sb.append(texto);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();

				return 2;
			} catch (IOException e) {
				e.printStackTrace();

				return 1;
			}
		} else {
			sb.append(info);
		}

		sTexto = sb.toString();
		return AdicionarConteudoArquivoBase(sTexto);
	}

	@Override
	public int AdicionarQuebraDeLinha(int quantidade) {
		String sTexto = String.valueOf(quantidade);
		sTexto = "<sl>" + sTexto + "</sl>";

		return AdicionarConteudoArquivoBase(sTexto);
	}

	@Override
	public int AdicionarTexto(String info, int posicao, int estilo) {
		String sTexto = info;
		int i;
		// posicao 1 selects the ce tag, 2 the ad tag, and any other value, including 0, the ae
		// tag.
		switch (posicao) {
		case 1:
			sTexto = "<ce>" + sTexto + "</ce>";
			break;
		case 2:
			sTexto = "<ad>" + sTexto + "</ad>";
			break;
		default:
			sTexto = "<ae>" + sTexto + "</ae>";
			break;
		}

		// estilo is a bit mask; values above 63 are rejected
		if (estilo > 63)
			i = 3;
		else {
			// Each set bit adds one more wrapper, so higher bits end up outermost: estilo 3 on "x"
			// at posicao 1 gives <texto><e><c><ce>x</ce></c></e></texto>.
			if ((estilo & 1) != 0)
				sTexto = "<c>" + sTexto + "</c>";
			if ((estilo & 2) != 0)
				sTexto = "<e>" + sTexto + "</e>";
			if ((estilo & 4) != 0)
				sTexto = "<da>" + sTexto + "</da>";
			if ((estilo & 8) != 0)
				sTexto = "<s>" + sTexto + "</s>";
			if ((estilo & 0x10) != 0)
				sTexto = "<r>" + sTexto + "</r>";
			if ((estilo & 0x20) != 0)
				sTexto = "<b>" + sTexto + "</b>";

			sTexto = "<texto>" + sTexto + "</texto>";
			i = AdicionarConteudoArquivoBase(sTexto);
		}
		
		return i;
	}

	@Override
	public int AdicionarCodigoBarras(int tipo, String dados, int altura, int largura, int HRI) {
		int i = 1;
		String sTexto = dados;
		// All four ranges must hold or nothing is written and 1 is returned; each tipo from 0 to 8
		// has its own tag below.
		if ((tipo <= 8 & tipo >= 0) & (altura <= 255 & altura >= 1)
				& (largura <= 6 & largura >= 1) & (HRI <= 4 & HRI >= 1)) {
			// Example: tipo 8, dados "123", altura 50, largura 2, HRI 1 yields
			// <code128><txt>123</txt><hx>50</hx><wx>2</wx><hri>1</hri></code128>.
			sTexto = "<txt>" + sTexto + "</txt>";
			sTexto += "<hx>" + String.valueOf(altura) + "</hx>";
			sTexto += "<wx>" + String.valueOf(largura) + "</wx>";
			sTexto += "<hri>" + String.valueOf(HRI) + "</hri>";

			switch (tipo) {
			case 6:
				sTexto = "<codebar>" + sTexto + "</codebar>";
				break;
			case 4:
				sTexto = "<code39>" + sTexto + "</code39>";
				break;
			case 7:
				sTexto = "<code93>" + sTexto + "</code93>";
				break;
			case 8:
				sTexto = "<code128>" + sTexto + "</code128>";
				break;
			case 2:
				sTexto = "<ean13>" + sTexto + "</ean13>";
				break;
			case 3:
				sTexto = "<ean8>" + sTexto + "</ean8>";
				break;
			case 5:
				sTexto = "<itf>" + sTexto + "</itf>";
				break;
			case 0:
				sTexto = "<upc-a>" + sTexto + "</upc-a>";
				break;
			case 1:
				sTexto = "<upc-e>" + sTexto + "</upc-e>";
				break;
			default:
				break;
			}

			i = AdicionarConteudoArquivoBase(sTexto);
		}

		return i;
	}

	@Override
	public int AdicionarQRCode(String dados, int tamanho, int nivelCorrecao) {
		int i = 1;
		String sTexto = dados;
		// Out-of-range tamanho or nivelCorrecao returns 1 without touching the layout file.
		if ((tamanho <= 6 & tamanho >= 1)
				& (nivelCorrecao <= 4 & nivelCorrecao >= 1)) {
			sTexto = "<txt>" + sTexto + "</txt>";
			sTexto += "<lmodulo>" + String.valueOf(tamanho) + "</lmodulo>";
			sTexto += "<correcao>" + String.valueOf(nivelCorrecao)
					+ "</correcao>";
			sTexto = "<qrcode>" + sTexto + "</qrcode>";

			i = AdicionarConteudoArquivoBase(sTexto);
		}

		return i;
	}

	@Override
	public int AdicionarImagem(String path) {
		int i = 1;

		final File file = new File(path);
		String sTexto;
		FileInputStream iSteamReader = null;
		// Any exception while opening, reading or encoding returns 1 before anything is appended.
		try {
			iSteamReader = new FileInputStream(file);
			byte[] imageBytes = new byte[(int) file.length()];
			iSteamReader.read(imageBytes);
			// Base64.DEFAULT inserts line breaks, and ImprimirLayout later joins lines without
			// them, so the image data reaches the bridge unbroken.
			sTexto = Base64.encodeToString(imageBytes, Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
			return i;
		} finally {
			if (iSteamReader != null) {
				try {
					iSteamReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		sTexto = "<bitmap>" + sTexto + "</bitmap>";
		i = AdicionarConteudoArquivoBase(sTexto);
		
		return i;
	}

	@Override
	public String ImprimirLayout() {
		final StringBuilder sb = new StringBuilder();

		File path = c.getFilesDir();
		final File file = new File(path, "/.layout_impressao.elg");
		// Lines are concatenated without separators, so the bridge receives the layout as a single
		// line.
		try (FileReader fr = new FileReader(file);
			 BufferedReader br = new BufferedReader(fr)) {
			String texto;

			while ((texto = br.readLine()) != null) {
				sb.append(texto);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();

			// Errors come back as the strings "2" and "1", matching the codes the int methods
			// return.
			return String.valueOf(2);
		} catch (IOException e) {
			e.printStackTrace();

			return String.valueOf(1);
		}

		String sTexto = sb.toString();
		return bridge.abstractParseRequestSpecial(106,
				sTexto);
	}

	@Override
	public String ReimprimirLayout() {
		// Reads the same file again, so this only repeats the last layout while it has not been
		// cleared.
		return ImprimirLayout();
	}

	@Override
	public String StatusImpressora() {
		// The fixed parameter 3 is sent as a string with request code 105, and the bridge's answer
		// is returned unchanged.
		int parametro = 3;
		return bridge.abstractParseRequestSpecial(105,
				String.valueOf(parametro));
	}

}
