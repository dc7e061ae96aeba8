package br.com.tellevia.framework.mobile.gne;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import br.com.tellevia.framework.mobile.exception.TelleviaException;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.BitSet;

/**
 * Images for thermal printers: a QR code as a bitmap, a bitmap as dots, and the command that loads
 * a logo into the printer.
 */
public class BMP {

	/** Side of the QR code image, in dots. */
	private static final int TAMANHO_QRCODE = 250;

	/** A dot is printed where the pixel is opaque and darker than middle grey. */
	private static boolean escuro(int cor) {
		int luminancia = (Color.red(cor) * 299 + Color.green(cor) * 587 + Color.blue(cor) * 114) / 1000;
		return Color.alpha(cor) > 127 && luminancia < 128;
	}

	public Bitmap fnGerarQrcodeBMP(String texto) throws WriterException {
		BitMatrix matriz = new QRCodeWriter().encode(texto, BarcodeFormat.QR_CODE, TAMANHO_QRCODE, TAMANHO_QRCODE);
		Bitmap imagem = Bitmap.createBitmap(matriz.getWidth(), matriz.getHeight(), Bitmap.Config.ARGB_8888);
		for (int y = 0; y < matriz.getHeight(); y++) {
			for (int x = 0; x < matriz.getWidth(); x++) {
				imagem.setPixel(x, y, matriz.get(x, y) ? Color.BLACK : Color.WHITE);
			}
		}
		return imagem;
	}

	/** The dots of the image, row after row: bit y * width + x is set for a dark pixel. */
	public BitSet getBitsImageData(Bitmap imagem) {
		int largura = imagem.getWidth();
		BitSet bits = new BitSet(largura * imagem.getHeight());
		for (int y = 0; y < imagem.getHeight(); y++) {
			for (int x = 0; x < largura; x++) {
				if (escuro(imagem.getPixel(x, y))) {
					bits.set(y * largura + x);
				}
			}
		}
		return bits;
	}

	/** The command bytes followed by its arguments. */
	public byte[] buildPOSCommand(byte[] comando, byte... argumentos) {
		byte[] resultado = new byte[comando.length + argumentos.length];
		System.arraycopy(comando, 0, resultado, 0, comando.length);
		System.arraycopy(argumentos, 0, resultado, comando.length, argumentos.length);
		return resultado;
	}

	/**
	 * Writes into comando the ESC/POS command that defines the logo (GS * x y, then the image in
	 * columns of 8 dots, x and y counted in blocks of 8 dots): 1 written, -52 the file is not a
	 * readable image, -99 the image does not fit the buffer or the command.
	 */
	public int fnCarregarLogoBMP(String caminho, byte[] comando) {
		Bitmap imagem = BitmapFactory.decodeFile(caminho);
		if (imagem == null) {
			throw new TelleviaException(-52, "Erro encontrado: Nao foi possivel ler a imagem [ " + caminho + " ]");
		}
		int largura = imagem.getWidth();
		int altura = imagem.getHeight();
		int x = (largura + 7) / 8;
		int y = (altura + 7) / 8;
		if (x > 255 || y > 255 || 4 + x * y * 8 > comando.length) {
			return -99;
		}
		BitSet pontos = getBitsImageData(imagem);
		comando[0] = 0x1D;
		comando[1] = 0x2A;
		comando[2] = (byte) x;
		comando[3] = (byte) y;
		int i = 4;
		for (int coluna = 0; coluna < x * 8; coluna++) {
			for (int bloco = 0; bloco < y; bloco++) {
				int fatia = 0;
				for (int bit = 0; bit < 8; bit++) {
					int linha = bloco * 8 + bit;
					if (coluna < largura && linha < altura && pontos.get(linha * largura + coluna)) {
						fatia |= 0x80 >> bit;
					}
				}
				comando[i++] = (byte) fatia;
			}
		}
		return 1;
	}
}
