package com.altania.e1.Impressora.Utilidades;

import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import com.altania.e1.Comunicacao.Conexao;
import com.altania.e1.Impressora.Config.dsImpressora;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.BitSet;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Utilidades {

	public static final String TAG = "Utilidades";

	/**
	 * A version of DOM's Node.getNamedItem that does case-sensitive matching
	 * 
	 * @param n
	 *            node whose children to browse
	 * @param nam
	 *            name of node to return
	 * @param elementsOnly
	 *            whether to browse only the node's element children
	 * @return found node
	 */
	public static Node namedItem(Node n, String nam, boolean elementsOnly) {
		// A null name becomes the empty string, so it can only match a node whose name is empty;
		// the search returns the first direct child that matches, never deeper descendants.
		String name = nam == null ? "" : nam;
		NodeList nList = n.getChildNodes();
		Node node;
		for (int i = 0; i < nList.getLength(); i++) {
			node = nList.item(i);
			if (elementsOnly ? (node.getNodeType() == Node.ELEMENT_NODE && node
					.getNodeName().equals(name)) : node.getNodeName().equals(
					name))
				return node;
		}
		return null;
	}

	/**
	 * Null-safe Node.getElementsByTagName
	 * 
	 * @param n
	 *            node to scan
	 * @param nam
	 *            tag of set of descending elements to return
	 * @return found set of children elements
	 */
	public static NodeList elementsByTagName(Node n, String nam) {
		String tag = nam == null ? "" : nam;
		// Null or non-element nodes yield an empty list instead of throwing, so callers can loop
		// without checking.
		if (n == null || n.getNodeType() != Node.ELEMENT_NODE)
			return new NodeList() {
				public Node item(int i) {
					return null;
				}

				public int getLength() {
					return 0;
				}
			};
		else
			return ((Element) n).getElementsByTagName(tag);
	}

	/**
	 * Null-safe retrieval of attribute
	 * 
	 * @param n
	 *            node whose attribute to return
	 * @param nam
	 *            name of attribute to return
	 * @return value of attribute
	 */
	public static String attribute(Node n, String nam) {
		String att = nam == null ? "" : nam;
		// Missing or non-element nodes give "" rather than null, the same value DOM returns for an
		// absent attribute.
		if (n == null || n.getNodeType() != Node.ELEMENT_NODE)
			return "";
		else
			return ((Element) n).getAttribute(att);
	}

	/**
	 * Inserts a Node after a Node
	 * 
	 * @param parent
	 *            Node whose child is to be inserted
	 * @param newChild
	 *            Node to insert
	 * @param refChild
	 *            reference Node to insert after
	 * @return inserted Node
	 */
	public static Node insertAfter(Node parent, Node newChild, Node refChild) {
		// A null refChild, or a refChild that is the last child, passes null to insertBefore,
		// which appends at the end.
		return parent.insertBefore(newChild, refChild == null ? null : refChild
				.getNextSibling());
	}

	/**
	 * Inserts a Node before a Node
	 * 
	 * @param parent
	 *            Node whose child is to be inserted
	 * @param newChild
	 *            Node to insert
	 * @param refChild
	 *            reference Node to insert before
	 * @return inserted Node
	 */
	public static Node insertBefore(Node parent, Node newChild, Node refChild) {
		// A null refChild inserts at the front, before the current first child.
		return parent.insertBefore(newChild, refChild == null ? parent
				.getFirstChild() : refChild);
	}

	/**
	 * Null-safe conditional Node.appendChild operation
	 * 
	 * @param parent
	 *            parent Node
	 * @param newChild
	 *            child Node to append
	 * @return appended Node
	 */
	public static Node appendChild(Node parent, Node newChild) {
		return parent == null || newChild == null ? null : parent
				.appendChild(newChild);
	}

	/**
	 * Null-safe conditional Node.replaceChild operation
	 * 
	 * @param parent
	 *            parent Node
	 * @param newChild
	 *            child Node to exchange
	 * @param oldChild
	 *            replaced child Node
	 * @return replaced Node
	 */
	public static Node replaceChild(Node parent, Node newChild, Node oldChild) {
		// Returns null without touching the tree if any argument is null or both nodes are the
		// same.
		if (parent == null || newChild == null || oldChild == null
				|| newChild.isSameNode(oldChild))
			return null;
		else
			return parent.replaceChild(newChild, oldChild);
	}

	/**
	 * Null-safe conditional Node.removeChild operation
	 * 
	 * @param parent
	 *            parent Node
	 * @param child
	 *            child Node to remove
	 * @return removed Node
	 */
	public static Node removeChild(Node parent, Node child) {
		return parent == null || child == null ? null : parent
				.removeChild(child);
	}

	/**
	 * Converts a Document to its string representation
	 * 
	 * @param d
	 *            Document to convert
	 * @return string representation of Document
	 */
	public static String doc2string(Document d) throws Exception {
		StringWriter sw = new StringWriter();

		TransformerFactory tf = TransformerFactory.newInstance();
		Transformer transformer = tf.newTransformer();
		// Output has no XML declaration and no indentation, so the result is the bare element
		// markup on one line.
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		transformer.setOutputProperty(OutputKeys.METHOD, "xml");
		transformer.setOutputProperty(OutputKeys.INDENT, "no");
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		transformer.transform(new DOMSource(d), new StreamResult(sw));
		return sw.toString();
	}

	/**
	 * Creates an empty XML document.
	 * 
	 * @return the newly constructed Document
	 */
	public static Document newDocument() throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = dbf.newDocumentBuilder();
		return docBuilder.newDocument();
	}

	public static BitSet intToBits(int decNum) {
		final int TAM_STR_16_BITS = 16;
		final int BIT_SET_15 = 15;
		final int BIT_SET_0 = 0;
		final char CHAR_1 = '1';
		final char CHAR_0 = '0';

		// Negative input produces 32 binary digits and so takes the early return of an empty
		// BitSet; only 0..65535 get bits set.
		String bits = Integer.toBinaryString(decNum);

		String strZeros = "";
		int i;
		if (bits.length() > TAM_STR_16_BITS)
			return new BitSet(TAM_STR_16_BITS);

		BitSet ret = new BitSet(TAM_STR_16_BITS);
		// 1) Preenche com zeros caso o tamanho da String bits seja menor que 16 bits
		for (i = bits.length(); i < TAM_STR_16_BITS; i++)
			strZeros += CHAR_0;
		bits = strZeros + bits;

		// 2) Inverte a String bits para inserir na BitSet com o bit menos
		// significativo na posição 0.
		String tempBits = "";
		// Reverses the padded string so that index i holds bit i, least significant first.
		// Example: 5 becomes "0000000000000101" and sets bits 0 and 2.
		for (i = BIT_SET_15; i >= BIT_SET_0; i--)
			tempBits += bits.charAt(i);
		bits = tempBits;

		// 3) Preenche a BitSet caso a String seja CHAR_1
		for (i = BIT_SET_15; i >= BIT_SET_0; i--) {
			if (bits.charAt(i) == CHAR_1)
				ret.set(i);
		}
		return ret;
	}

	public static String truncate(String str, int pos) {
		String s = str == null ? "" : str;
		if (pos < 0)
			pos = 0;
		else if (pos > s.length())
			pos = s.length();
		return s.substring(0, pos);
	}

	public static String leftJustified(String str, int tam, char ch,
			boolean truncar) {
		String s = str == null ? "" : str;
		String suffix = "";
		// A negative size means "keep the current length", so no padding is added.
		int t = tam < 0 ? s.length() : tam;
		for (int i = s.length(); i < t; i++)
			suffix += ch;
		String rval = s + suffix;
		// With truncar, text longer than t is cut to t characters; without it, longer text is
		// returned unchanged.
		return truncar ? truncate(rval, t) : rval;
	}

	public static String rightJustified(String str, int tam, char ch,
			boolean truncar) {
		String s = str == null ? "" : str;
		String prefix = "";
		int t = tam < 0 ? s.length() : tam;
		for (int i = s.length(); i < t; i++)
			prefix += ch;
		String rval = prefix + s;
		return truncar ? truncate(rval, t) : rval;
	}

	/**
	 * justifies a string
	 * 
	 * @param str
	 *            string to justify
	 * @param tam
	 *            tam greater than 0 = right-justified size,
	 *            tam less than 0 = left-justified to abs(tam)
	 * @param ch
	 *            justification char
	 * @return justified string
	 */
	public static String justified(String str, int tam, char ch) {
		String s = str == null ? "" : str;
		int t = Math.abs(tam);
		// Only pads, never truncates. Example: justified("7", 3, '0') gives "007" and
		// justified("7", -3, '0') gives "700".
		if (t > s.length())
			s = tam > 0 ? rightJustified(s, t, ch, false) : leftJustified(s, t,
					ch, false);
		return s;
	}

	/**
	 * Insert a substring into a string
	 * 
	 * @param str
	 *            String to insert into
	 * @param pos
	 *            Position to insert into
	 * @param in
	 *            substring to insert
	 * @return modified String
	 */
	public static String insert(String str, int pos, String in) {
		String s = str == null ? "" : str;
		if (in != null && pos >= 0)
			if (pos > s.length())
				s = leftJustified(s, pos, ' ', true) + in;
			else {
				String sp1 = s.substring(0, pos);
				String sp2 = s.substring(pos);
				s = sp1 + in + sp2;
			}
		return s;
	}

	/**
	 * prepend a substring into a string
	 * 
	 * @param str
	 *            String
	 * @param in
	 *            substring to prepend
	 * @return concatenated String
	 */
	public static String prepend(String str, String in) {
		String insc = in == null ? "" : in;
		String s = str == null ? "" : str;
		return insc + s;
	}

	public static String mid(String str, int pos, int n) {
		String s = str == null ? "" : str;
		int p = pos < 0 ? 0 : pos;
		String sp2;

		if (p > s.length())
			sp2 = "";
		else {
			sp2 = s.substring(p);
			// A negative n, or one larger than what remains, returns everything from pos onward.
			if (n >= 0 && n <= sp2.length())
				sp2 = sp2.substring(0, n);
		}
		return sp2;
	}

	public static String left(String str, int n) {
		String s = str == null ? "" : str;
		// A negative n returns the whole string, as does any n longer than the string.
		int nn = n < 0 ? s.length() : n;
		if (n > s.length())
			nn = s.length();
		return s.substring(0, nn);
	}

	public static String right(String str, int n) {
		String s = str == null ? "" : str;
		int nn = n < 0 ? s.length() : n;
		if (n > s.length())
			nn = s.length();
		// Example: right("abcdef", 2) gives "ef".
		return s.substring(s.length() - nn);
	}

	public static String numFmt(double num) {
		int ptIn;
		String oldNum = Double.toString(num);
		ptIn = (int) num;
		int tamPtIn = Integer.toString(ptIn).length();
		String newNum = oldNum;
		// Whole numbers get two decimals: 3.0 becomes "3.00".
		if (num == ptIn)
			newNum = ptIn + ".00";
		else {
			int i;
			int tamNum = oldNum.length();
			// A single decimal digit is padded: 2.5 gives "2.50". A longer result is cut at the
			// first '0' found from the third decimal on, and otherwise kept whole.
			if (tamNum < (tamPtIn + 2 + 1))
				newNum += "0";
			else if (tamNum > (tamPtIn + 2 + 1)) {
				for (i = tamPtIn + 2 + 1; i < tamNum; i++)
					if (newNum.charAt(i) == '0')
						break;
				newNum = newNum.substring(0, i);
			}
		}
		return newNum;
	}

	/**
	 * converts a string to an int
	 * 
	 * @param n
	 *            string to convert
	 * @return integer value of the string
	 */
	public static int getInt(String n) {
		String num = n == null ? "" : n;
		if (num.length() == 0)
			num = "0";
		double inNum;
		try {
			// Parsed as a double and truncated toward zero, so "3.9" gives 3; empty, null or
			// unparsable text gives 0.
			inNum = Double.parseDouble(num);
		} catch (NumberFormatException ex) {
			ex.printStackTrace();
			inNum = Double.parseDouble("0");
		}
		return (int) inNum;
	}

	/**
	 * generates a string with the HEX representation of the byte array received
	 * as param
	 * 
	 * @param b
	 *            Byte array with the bytes
	 * @param address
	 *            true to use uppercase hex digits
	 * @return the HEX string
	 */
	public static String toHex(byte[] b, boolean address) {
		// A null array gives an empty string. The & 0xff keeps negative bytes as two digits, e.g.
		// -1 becomes "ff".
		byte[] bytes = (b == null) ? "".getBytes() : b;
		StringBuilder sb = new StringBuilder();
		if (address)
			for (byte b1 : bytes)
				sb.append(String.format("%02X", b1 & 0xff));
		else
			for (byte b1 : bytes)
				sb.append(String.format("%02x", b1 & 0xff));
		return sb.toString();
	}

	public static int tam2px(final int tamanho, String dados) {
		// Size must be 1..6 and the data non-empty; anything else returns 0.
		if (tamanho < 1 || tamanho > 6 || dados == null || dados.length() == 0)
			return 0;
		float pxCm; // pixels/cm
		float tg;
		float cAEqTgs = 0.00206888f; // coeficiente angular da equacao da tangente
		// [# caracteres]
		float cLEqTgs = 0.33044f; // coeficiente linear da equacao da tangente [cm]
		float cm;
		float decPrec;
		float px;

		int x = dados.length();
		if (x <= 50) {
			pxCm = 101.968506f;
		} else if (x <= 100) {
			pxCm = 96.850395f;
		} else if (x <= 150) {
			pxCm = 97.637794f;
		} else if (x <= 200) {
			pxCm = 92.519684f;
		} else if (x <= 250) {
			pxCm = 92.125984f;
		} else if (x <= 300) {
			pxCm = 92.519684f;
		} else if (x <= 350) {
			pxCm = 94.09449f;
		} else if (x <= 400) {
			pxCm = 95.66929f;
		} else {
			pxCm = 70f;
		}
		// Linear fit of length in cm per size unit by character count. Example: 10 chars at size 2
		// gives (0.0207+0.3304)*2 = 0.702 cm, floored to 0.7, times 101.97 gives about 71 px.
		tg = x * cAEqTgs + cLEqTgs;
		cm = tg * tamanho;
		decPrec = (float) Math.floor(cm * 10) / 10f;
		px = decPrec * pxCm;

		System.out.println("Tamanho calculado: " + decPrec + " cm");
		return Math.round(px);
	}

	public static int larg2px(int largura, String dados) {
		if (largura < 1 || largura > 6 || dados == null || dados.length() == 0)
			return 0;
		float pxCm; // pixels/cm
		float tg;
		float cAEqTgs = 0.139473f; // coeficiente angular da equacao da tangente
		// [# caracteres]
		float cLEqTgs = 0.415674f; // coeficiente linear da equacao da tangente [cm]
		float cm;
		float decPrec;
		float px;
		int x = dados.length();
		if (x == 1) {
			pxCm = 79.13386f;
		} else if (x == 2) {
			pxCm = 86.614174f;
		} else if (x == 3) {
			pxCm = 80.314964f;
		} else if (x == 4) {
			pxCm = 81.88976f;
		} else if (x == 5) {
			pxCm = 80.708664f;
		} else if (x <= 7) {
			pxCm = 80.708664f;
		} else if (x <= 10) {
			pxCm = 80.314964f;
		} else if (x <= 15) {
			pxCm = 79.52756f;
		} else if (x <= 20) {
			pxCm = 92.519684f;
		} else if (x <= 25) {
			pxCm = 80.314964f;
		} else if (x <= 30) {
			pxCm = 80.314964f;
		} else {
			pxCm = 59.05512f;
		}
		tg = x * cAEqTgs + cLEqTgs;
		cm = tg * largura;
		// Floors to one decimal before converting, so the pixel result moves in steps of pxCm/10.
		decPrec = (float) Math.floor(cm * 10) / 10f;
		px = decPrec * pxCm;
		System.out.println("Largura calculada: " + decPrec + " cm");
		return Math.round(px);
	}

	public static Bitmap trimBitmap(Bitmap bitmap, int trimColor) {
		int minX = Integer.MAX_VALUE;
		// If every pixel equals trimColor, the bounds stay at their initial values and
		// there is nothing to trim to, so the bitmap is returned as it is.
		int minY = minX;
		int maxX = 0;
		int maxY = 0;
		long dtp, dtr;
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();

		dtp = System.currentTimeMillis();

		int x, y;
		for (x = 0; x < w; x++)
			for (y = 0; y < h; y++) {
				int pixel = bitmap.getPixel(x, y);
				int px=pixel;
				if (px != trimColor) {
					if (x < minX)
						minX = x;
					if (x > maxX)
						maxX = x;
					if (y < minY)
						minY = y;
					if (y > maxY)
						maxY = y;
				}
			}
		dtp = System.currentTimeMillis() - dtp;

		Bitmap newBitmap = bitmap;
		dtr = 0;
		// When no margins are found the same Bitmap instance is returned, not a copy.
		if ((maxX - minX + 1) == w && (maxY - minY + 1) == h)
			System.out.println("Bitmap nao tem margens!");
		else if (maxX >= minX) {
			dtr = System.currentTimeMillis();
			newBitmap = Bitmap.createBitmap(bitmap, minX, minY, maxX - minX + 1,
					maxY - minY + 1);
			dtr = System.currentTimeMillis() - dtr;
		}
		System.out.println("Tempo para percorrer bitmap: " + dtp + " ms");
		System.out.println("Tempo para remover margens (desprezivel): " + dtr
				+ " ms");
		System.out.println("Tempo total (trimBitmap): " + (dtp + dtr) + " ms");

		return newBitmap;
	}

	public static ArrayList<Byte> bytes2array(boolean pararEmZero, byte... data) {
		byte bytes[] = (data == null) ? new byte[0] : data;
		ArrayList<Byte> array = new ArrayList<Byte>();
		for (byte b : bytes) {
			if (b == 0 && pararEmZero) {
				break;
			}
			array.add(b);
		}
		return array;
	}

	public static byte[] array2bytes(boolean pararEmZero, ArrayList<Byte> data) {
		ArrayList<Byte> array = (data == null) ? new ArrayList<Byte>() : data;
		byte[] bytes = new byte[array.size()];
		// With pararEmZero, copying stops at the first zero, but the array keeps the full list
		// length, so the slots after it stay zero.
		for (int i = 0; i < bytes.length && !(array.get(i) == 0 && pararEmZero); i++) {
			bytes[i] = array.get(i);
		}
		return bytes;
	}

	public static dsImpressora.infoHW getPrinterInfo(String modelo) {
		dsImpressora.infoHW ret = null;
		if (modelo != null) {
			// Lookup is by the upper-cased model name, so the table's model names must be upper
			// case to match; returns null if nothing is found.
			String mod = modelo.toUpperCase();
			dsImpressora hw = new dsImpressora();
			for (int id = 0; id < hw.getIDHardwareImpressoraSize(); id++) {
				if (mod.equals(hw.getIDHardwareImpressora(id).modelo)) {
					ret = hw.getIDHardwareImpressora(id);
					break;
				}
			}
		}
		return ret;
	}

	public static boolean isPrinter(UsbDevice device) {
		boolean isPrinter = false;
		if (device != null) {
			for (int i = 0, intfCount = device.getInterfaceCount(); i < intfCount; i++) {
				// Class 7 is the USB printer device class; one matching interface is enough.
				if (device.getInterface(i).getInterfaceClass() == 7) {
					isPrinter = true;
					break;
				}
			}
		}
		return isPrinter;
	}

	public static String isAltaniaPrinter(UsbDevice device) {
		String result = null;
		if (isPrinter(device)) {
			dsImpressora hw = new dsImpressora();
			for (int id = 0; id < hw.getIDHardwareImpressoraSize(); id++) {
				if (device.getVendorId() == hw.getIDHardwareImpressora(id).VID
						&& device.getProductId() == hw
						.getIDHardwareImpressora(id).PID) {
					result = hw.getIDHardwareImpressora(id).modelo;
					break;
				}
			}
		}
		return result;
	}

	public static boolean isCurrentPrinter(UsbDevice device, String modelo) {
		boolean currentPrinter = false;
		if (device != null && modelo != null) {
			dsImpressora.infoHW info = getPrinterInfo(modelo);
			if (info != null && device.getVendorId() == info.VID
					&& device.getProductId() == info.PID && isPrinter(device)) {
				currentPrinter = true;
			}
		}
		return currentPrinter;
	}

	public static Bitmap resizeBitmap(final Bitmap source, final int idImpressora) {
		Bitmap result;
		if (source == null) {
			result = null;
		} else {
			final float sourceHeight = source.getHeight();
			final float sourceWidth = source.getWidth();

			final int maxWidth = getMaxWidthForPrinter(idImpressora);

			float width = sourceWidth;
			float height = sourceHeight;
			// Check if we need to resize
			if (sourceWidth > maxWidth) {
				// Resize the bitmap to maxWidth keeping aspect ratio
				width = maxWidth;
				// Scales the height by the same ratio to keep the aspect ratio. Example: 1000x500
				// to 576 wide gives a height of 288. Images narrower than the limit are never
				// enlarged.
				height = Math.round(maxWidth * sourceHeight / sourceWidth);
			}

			Log.d(Utilidades.TAG,
					String.format("Width: %d ; Height: %d", (int) width,
							(int) height));
			result = Bitmap.createScaledBitmap(source, (int)width, (int)height, true);
		}

		return result;
	}

	public static int getMaxWidthForPrinter(int idImpressora) {
		// The width depends only on the current connection type; idImpressora is not read.
		int maxWidth;
		// Conexoes dos tipos 5 e 6 usam impressoras de 384 pontos
		if (Conexao.getTipo() == Conexao.CONEXAO_SMARTPOS
				|| Conexao.getTipo() == Conexao.CONEXAO_M8) {
			maxWidth = 384;
		} else {
			maxWidth = 576;
		}
		return maxWidth;
	}

	public static byte[] decodeBase64(String encode)
	{
		return Base64.decode(encode,Base64.DEFAULT);
	}

	public static String readFromFile(String path) throws IOException {
		if (path != null) {
			String aBuffer = "";
			// The path is resolved against external storage. Line breaks are dropped, so lines are
			// joined with no separator.
			File myFile = new File(Environment.getExternalStorageDirectory(),
					path);
			FileInputStream fIn = new FileInputStream(myFile);
			BufferedReader myReader = new BufferedReader(new InputStreamReader(
					fIn));
			String aDataRow;
			while ((aDataRow = myReader.readLine()) != null) {
				aBuffer += aDataRow;
			}
			myReader.close();
			return aBuffer;
		} else
			return null;
	}
}
