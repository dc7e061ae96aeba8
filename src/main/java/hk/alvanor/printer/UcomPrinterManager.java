package hk.alvanor.printer;

import android.app.PendingIntent;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import hk.alvanor.printer.connection.Bluetooth;
import hk.alvanor.printer.connection.BluetoothSocketInterface;
import hk.alvanor.printer.connection.Ethernet;
import hk.alvanor.printer.connection.ResultReceiver;
import hk.alvanor.printer.connection.Usb;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Iterator;

public class UcomPrinterManager implements ResultReceiver, BluetoothSocketInterface{
	
	private static String TAG = UcomPrinterManager.class.getSimpleName();
	
	public static final String ACTION_USB_PERMISSION = "hk.alvanor.printer.usb";
	
	public static class FontStyle {
		public static int NORMAL 			= 0;
		public static int DOUBLE_WIDTH 		= 0b00010000;
		public static int DOUBLE_HEIGHT 	= 0b00000001;
		public static int UNDERLINED 		= 0b100000000;
		public static int UNDERLINED_THICK 	= 0b1000000000;
		public static int BOLD 				= 0b1000000000000;
		public static int MINIFONT 			= 0b10000000000000000;
		public static int HIGHLIGHT 		= 0b100000000000000000000;
		
		public static int customWidth(int magnificationRate) {
			if (magnificationRate > 1 && magnificationRate <= 8) {
				return (magnificationRate-1) << 4;  
			}
			return 0;
		}
		
		public static int customHeight(int magnificationRate) {
			if (magnificationRate > 1 && magnificationRate <= 8) {
				return magnificationRate-1;
			}
			return 0;
		}
	}
	
	public enum Align {
		LEFT(0), CENTER(1), RIGHT(2);
		
		private int key;
		Align(int key) {
			this.key = key;
		}
	}
	
	public enum PrinterModel {
		PU80USE, PU80WUS, PU808USE, PUM300WB, PUM02UB, PUD76E;
	}
	
	public enum ConnectionType {
		ETHERNET, BLUETOOTH, USB;
	}
	
	private Socket socket;								// Ethernet
	private BluetoothSocket btSocket;					// Bluetooth
	private UsbManager usbManager;
	private UsbDevice usbDevice;
	private UsbInterface usbInterface;
	private UsbDeviceConnection usbDeviceConnection;
	
	private ResultReceiver resultReceiver = null;
	private BluetoothSocketInterface btSocketInterface; 
	
	private PrinterModel printerModel;
	private ConnectionType connectionType;
	
	private String printerAddr = "";
	private String deviceName = "";
	private int printerPort 	= 9100;
	private Context context;
	
	private ByteArrayOutputStream command;
	private ArrayList<Integer> breakBytes;
	private ByteArrayOutputStream commandAtTheEnd;
	
	private int maxPrintableWidth = 576;			// Pixels
	private boolean isConfigured;
	private boolean manualSocketClose;
	private boolean probeCompulsory;
	
	/* Return Status Definition*/
	private int resultStatus		= ResultReceiver.Result.ERROR_NOT_CONFIGURED;
	
	/* Probe */
	private boolean isIdle			= true;
	private boolean probeSupported 	= true;
	private boolean probeEnabled 	= true;
		
	/* --------------------------------------------------------------------------------------------
	 					[LIFE CYCLE]
	   -------------------------------------------------------------------------------------------- */
	public UcomPrinterManager(PrinterModel printerModel) {
		this.printerModel = printerModel;
		this.command = new ByteArrayOutputStream( );
		this.commandAtTheEnd = new ByteArrayOutputStream( );
		this.breakBytes = new ArrayList<Integer>();
	}
	
	public UcomPrinterManager(PrinterModel printerModel, ResultReceiver receiver) {
		this(printerModel);
		registerResultReceiver(receiver);
	}
	
	public void registerResultReceiver(ResultReceiver receiver) {
		this.resultReceiver = receiver;
	}
	
	/**
	 * Register an outside BluetoothSocket listener. Receive the BluetoothSocket 
	 * which constructed by the connection attempt. set to null if connection closed.
	 * @param listener BluetoothSocketInterface listener.
	 */
	public void setBluetoothSocketListener(BluetoothSocketInterface listener) {
		this.btSocketInterface = listener;
	}
	
	public PrinterModel getPrinterModel() {
		return printerModel;
	}
	
	public void setPrinterModel(PrinterModel printerModel) {
		this.printerModel = printerModel;
		switch (this.printerModel) {
			case PUM300WB:
			case PU80USE:
			case PU80WUS:
			case PU808USE:
				setPrintableArea(576);
				break;
			case PUD76E:
				setPrintableArea(210);
				break;
			case PUM02UB:
				setPrintableArea(384);
				break;
		}
	}
	
	/** Set the Printer Address of connection target for Bluetooth connection type. You need to call it to make the printer could be connected. */
	public void setBluetoothConnection(String printerAddr) {
		this.connectionType = ConnectionType.BLUETOOTH;
		this.printerAddr = printerAddr;
		this.isConfigured = true;
	}
	
	/** Set the Printer Address of connection target for Ethernet connection type. You need to call it to make the printer could be connected. */
	public void setEthernetConnection(String printerAddr, int printerPort) {
		this.connectionType = ConnectionType.ETHERNET;
		this.printerAddr = printerAddr;
		this.printerPort = printerPort;
		this.isConfigured = true;
	}
	
	/** Set the deviceName of usb printer at usbManager for I/O communication.  You need to call it to make the printer could be connected. */
	public void setUsbConnection(Context context, String deviceName) {
		this.context = context;
		this.deviceName = deviceName;
		this.connectionType = ConnectionType.USB;
		this.isConfigured = true;
	}
	
	/** Set true to disable the auto-close of every I/O communication. It is used when there are multiple command-group to be sent sequentially. */
	public void setManualSocketClose(boolean manualCloseSocket) {
		this.manualSocketClose = manualCloseSocket;
	}
	
	/** Set true to disable the fallback of supported-Probe-Connection when consideration failed. */
	public void setProbePrinterCompulsory(boolean enable) {
		this.probeCompulsory = enable;
	}
	
	/**
	 * Set the printable area in pixels. (Set this attribute if your printer hardware have been modified.)
	 * @param maxPrintableWidth The maximal printable width in pixels. (should be less than normal printable width.)
	 */
	public void setPrintableArea(int maxPrintableWidth) {
		if (maxPrintableWidth > 0 && maxPrintableWidth <= 576) {
			this.maxPrintableWidth = maxPrintableWidth;
		}
	}
	
	public boolean isConfigured() {
		return printerModel != null && isConfigured ? true : false;
	}
	
	/**
	 * Inject raw command bytes (ASCII, always). Caution that you are press use this if you already know what command sequence it will send out to the printer.
	 * */
	public void importCommand(byte... command) {
		try {
			this.command.write(command);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Inject raw command bytes (ASCII, always). All command in this function will be executed at the end of whole command-group. This is used when some function 
	 * needs to be done after printing. Caution that you are press use this if you already know what command sequence it will send out to the printer.
	 * */
	public void importCommandAtTheEnd(byte... command) {
		try {
			this.commandAtTheEnd.write(command);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/** Set the following printed item in primary color. Only work for PUD76E. */
	public void setPrintInPrimaryColor(boolean resetRequired) {
		if (printerModel == PrinterModel.PUD76E) {
			try {
				this.command.write(new byte[]{});
				if (resetRequired) {
					commandAtTheEnd.write(new byte[]{});
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/** Set the following printed item in secondary color. Only work for PUD76E. */
	public void setPrintInSecondaryColor(boolean resetRequired) {
		if (printerModel == PrinterModel.PUD76E) {
			try {
				this.command.write( new byte[]{});
				if (resetRequired) {
					commandAtTheEnd.write(new byte[]{});
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/* --------------------------------------------------------------------------------------------
	 					[PRINT]
	   -------------------------------------------------------------------------------------------- */
	
	
	/**
	 * Print a text.
	 * @param text String to be printed out.
	 */
	public void printText(String text) {
		printText(text, "");
	}
	
	/**
	 * Print a text.
	 * @param text String to be printed out.
	 * @param charsetName charsetName to format the String data.
	 */
	public void printText(String text, String charsetName) {
		byte[] buffer = null;
		try {
			buffer = text.getBytes(charsetName);
		} catch (UnsupportedEncodingException e) {
			/* Unknown or empty charset name: fall back to the default charset. */
			buffer = text.getBytes();
		}
		importCommand(buffer);
	}

	public void printText(String text, Align align) {
		setAlign(align);
		printText(text);
	}
	
	public void printText(String text, int fontStyle) {
		setFontStyle(fontStyle);
		printText(text);
	}
	
	public void printText(String text, Align align, int fontStyle) {
		setAlign(align);
		setFontStyle(fontStyle);
		printText(text);
	}
	
	public void printBitmap(Bitmap bitmap, Align align, boolean rotate) {
		switch (printerModel) {
			case PUD76E:
				printBitmap8Bit(bitmap);
				break;
			default:
				printBitmap24Bit(bitmap, align, rotate);
				break;
		}
	}
	
	private void printBitmap8Bit(Bitmap bitmap) {		
		/* 8bit real printable area - Default: 210 dots. */
		setPrintableArea(210);
		
		if (bitmap.getWidth() > maxPrintableWidth) {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			int newWidth = maxPrintableWidth;
			int newHeight = (newWidth * height) / width;
			bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
		}
		
		int imageWidth = bitmap.getWidth();
	    int imageHeight = bitmap.getHeight();
	    
	    ColorMatrix grayMatrix =  new ColorMatrix();
		grayMatrix.setSaturation(0);
		ColorMatrix contrastMatrix = new ColorMatrix(new float[] {
				255, 0, 0, 1, -32640,
				0, 255, 0, 1, -32640,
				0, 0, 255, 1, -32640,
				0, 0, 0, 1, 0});
		grayMatrix.postConcat(contrastMatrix);
		
		Bitmap monochromeBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(monochromeBitmap);
		Paint monochromePainter = new Paint();
		monochromePainter.setColorFilter(new ColorMatrixColorFilter(grayMatrix));
		canvas.drawBitmap(monochromeBitmap, 0, 0, monochromePainter);
		
		int pixel, color;
		BitSet monochromeBitData = new BitSet(imageWidth * imageHeight);
		
		int index = 0;
		for (int y=0; y<imageHeight; y++) {
			for (int x=0; x<imageWidth; x++) {
				color = monochromeBitmap.getPixel(x, y);
				pixel = color == 0xFF000000 ? 1 : 0;
				monochromeBitData.set(index++, pixel == 1 ? true : false);
			}
		}
		
		byte[] bitData;									// Buffer to store pixelArray data per 1 byte (8 bit for each 1 line of pixel)
		byte lineBit;
		int lineOffset, bitOffset;
		
		byte XL = (byte) ((imageWidth & 0xFF));			// Image Width LSB
		byte XH = (byte) ((imageWidth >> 8) & 0xFF);	// Image Width MSB
		
		try {
			command.write(new byte[]{});
			
			for (int y=0; y<imageHeight; y+=8) {
				command.write(new byte[]{0x1B, 0x2A, 0x00, XL, XH});
				bitData = new byte[imageWidth];
				int dataIndex = 0;
				for (int x=0; x<imageWidth; x++) {
					lineBit = 0;
					for (int c=0; c<8; c++) {
						lineOffset = y/8;
						bitOffset = lineOffset * 8 + c;
						
						int bit = (bitOffset * imageWidth) + x;
						if (bit < monochromeBitData.length()) {
							lineBit |= (monochromeBitData.get(bit) ? 1 : 0) << (7 - c);
						}
					}
					bitData[dataIndex] = lineBit;
					dataIndex += 1;
				}
				command.write(bitData);
				// LF
				command.write(0x0A);
			}
			command.write(new byte[]{});
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private void printBitmap24Bit(Bitmap bitmap, Align align, boolean rotate) {
		if (bitmap.getWidth() > maxPrintableWidth) {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			int newWidth = maxPrintableWidth;
			int newHeight = (newWidth * height) / width;
			bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
		}
		
		int imageWidth = bitmap.getWidth();
	    int imageHeight = bitmap.getHeight();
	    
	    ColorMatrix grayMatrix =  new ColorMatrix();
		grayMatrix.setSaturation(0);
		ColorMatrix contrastMatrix = new ColorMatrix(new float[] {
				255, 0, 0, 1, -32640,
				0, 255, 0, 1, -32640,
				0, 0, 255, 1, -32640,
				0, 0, 0, 1, 0});
		grayMatrix.postConcat(contrastMatrix);
		
		Bitmap monochromeBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(monochromeBitmap);
		Paint monochromePainter = new Paint();
		monochromePainter.setColorFilter(new ColorMatrixColorFilter(grayMatrix));
		canvas.drawBitmap(monochromeBitmap, 0, 0, monochromePainter);
		
		int pixel, color;
		BitSet monochromeBitData = new BitSet(imageWidth * imageHeight);
		
		int index = 0;
		for (int y=0; y<imageHeight; y++) {
			for (int x=0; x<imageWidth; x++) {
				color = monochromeBitmap.getPixel(x, y);
				pixel = color == 0xFF000000 ? 1 : 0;
				monochromeBitData.set(index++, pixel == 1 ? true : false);
			}
		}
		
		byte[] bitData;									// Buffer to store pixelArray data per 3 byte (24 bit for each 1 line of pixel)
		byte lineBit;
		int lineOffset, bitOffset;
		
		byte XL = (byte) ((imageWidth & 0xFF));			// Image Width LSB
		byte XH = (byte) ((imageWidth >> 8) & 0xFF);	// Image Width MSB
		
		try {
			setAlign(align);
			command.write(new byte[]{});
			if (rotate) {
				for (int y=imageHeight; y>0; y-=24) {
					breakBytes.add(command.size());
					command.write(new byte[]{0x1B, 0x2A, 0x21, XL, XH});
					int dataIndex = 0;
					bitData = new byte[imageWidth * 3];
					for (int x=0; x<imageWidth; x++) {
						for (int horizontal=0; horizontal<3; horizontal++) {
							lineBit = 0;
							for (int c=0; c<8; c++) {
								/* Turned upside down: rows upwards from y-1, columns from the right. */
								lineOffset = horizontal * 8 + c;
								bitOffset = y - 1 - lineOffset;
								
								int bit = (bitOffset * imageWidth) + (imageWidth - 1 - x);
								if (bitOffset >= 0 && bit < monochromeBitData.length()) {
									lineBit |= (monochromeBitData.get(bit) ? 1 : 0) << (7 - c);
								}
							}
							bitData[dataIndex + horizontal] = lineBit;
						}
						dataIndex += 3;
					}
					command.write(bitData);
					// LF
					command.write(new byte[]{0x0A});
				}
			} else {
				for (int y=0; y<imageHeight; y+=24) {
					breakBytes.add(command.size());
					command.write(new byte[]{0x1B, 0x2A, 0x21, XL, XH});
					int dataIndex = 0;
					bitData = new byte[imageWidth * 3];
					for (int x=0; x<imageWidth; x++) {
						for (int horizontal=0; horizontal<3; horizontal++) {
							lineBit = 0;
							for (int c=0; c<8; c++) {
								lineOffset = y/8 + horizontal;
								bitOffset = lineOffset * 8 + c;
								
								int bit = (bitOffset * imageWidth) + x;
								if (bit < monochromeBitData.length()) {
									lineBit |= (monochromeBitData.get(bit) ? 1 : 0) << (7 - c);
								}
							}
							bitData[dataIndex + horizontal] = lineBit;
						}
						dataIndex += 3;
					}
					command.write(bitData);
					// LF
					command.write(new byte[]{0x0A});
				}
			}
			command.write(new byte[]{});
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void print1DBarcode(String barcode, Align align) {
		if (!printerModel.equals(PrinterModel.PUD76E)) {
			try {
				char[] buffer = barcode.toCharArray();
				byte[] asciiBarcode = new byte[buffer.length];
				for (int i = 0; i < asciiBarcode.length; i++) {
					asciiBarcode[i] = (byte) buffer[i];
				}
				
				setAlign(align);
				
				command.write(new byte[]{});
				command.write(new byte[]{});
				command.write(new byte[]{});
				
				switch (printerModel) {
					case PU80USE :
					case PU80WUS :
					case PU808USE :
						command.write(new byte[]{});
						command.write(asciiBarcode);
						break;
					case PUM300WB :
					case PUM02UB :
						// BARCODE TYPE: CODE128
						command.write(new byte[]{0x1D, 0x6B, 0x49, (byte) asciiBarcode.length });
						command.write(asciiBarcode);
						break;
					default :
						break;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	public void printQRCode(String qrCode, Align align) {
		printQRCode(qrCode, align, 8);
	}
	
	public void printQRCode(String qrCode, Align align, int dotSize) {
		
		if (!(dotSize >= 1 && dotSize <= 16)) dotSize = 8;
		
		if (!printerModel.equals(PrinterModel.PUD76E)) {
			try {
				char[] buffer = qrCode.toCharArray();
				byte[] asciiBarcode = new byte[buffer.length];
				for (int i = 0; i < asciiBarcode.length; i++) {
					asciiBarcode[i] = (byte) buffer[i];
				}
				int dataLength = asciiBarcode.length + 3;
				
				setAlign(align);
				
				// QR Barcode to set Model
				this.command.write( new byte[]{});
				// QR Barcode to set Size
				this.command.write( new byte[]{});
				// QR Barcode to set Error Correction Lv.
				this.command.write( new byte[]{});
				// QR Barcode to Store Data
				this.command.write( new byte[]{0x1D, 0x28, 0x6B, (byte) (dataLength%256), (byte) (dataLength/256), 0x31, 0x50, 0x30});
				// QR Barcode ASCII
				this.command.write(asciiBarcode);
				// QR Barcode to Print
				this.command.write( new byte[]{});
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/** Print the header configuration sequence for the printer. */
	public void printHeader() {
		try {
			command.write(new byte[]{});
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/** Print the footer configuration sequence for the printer. */
	public void printFooter() {
		try {
			command.write(new byte[]{});
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/** Write/Print a LF line. */
	public void writeln() {
		command.write(0x0A);
	}
	
	/**
	 * Write/Print the number of LF line specified.
	 * @param numOfLine the number of LF line to be printed.
	 */
	public void writeln(int numOfLine) {
		for (int i=0; i<numOfLine; i++) {
			writeln();
		}
	}
	
	/** Print the paper cutting command sequence for the printer. */
	public void paperCut() {
		try {
			command.write(new byte[]{});
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/** Print the drawer opening command sequence for the printer. */
	public void openDrawer() {
		try {
			command.write(new byte[]{});
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/* --------------------------------------------------------------------------------------------
	 					[ COMMUNICATION ]
	   -------------------------------------------------------------------------------------------- */
	
	/**
	 * @param isAutoCutEnabled setup true if you want to enable the auto-cut after printing out the 
	 * command-group generated. 
	 */
	public void executeCommand(boolean isAutoCutEnabled) {
		if (!isIdle) {
			if (resultReceiver != null) resultReceiver.onConnectionFinished(ResultReceiver.Result.ERROR);
			return;
		}
		if (isAutoCutEnabled) {
			paperCut();
		}
		
		try {
			this.command.write(this.commandAtTheEnd.toByteArray());
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		if (!initConnection()) {
			onConnectionFinished(ResultReceiver.Result.ERROR_NOT_CONFIGURED);
		}
	}

	/** The central function to init the connection of Bluetooth, Ethernet and USB according to the ConnectionType */
	private boolean initConnection() {
		
		if (!isConfigured || !isIdle) return false;
		
		/* Set the printer to busy status */
		isIdle = false;
		
		/* Init the break sequence of commands according to the storing of this function. */
		int[] breakByteArray = new int[breakBytes.size()];
		for (int i=0; i<breakBytes.size(); i++) {
			breakByteArray[i] = breakBytes.get(i);
		}
		
		switch (connectionType) {
			case BLUETOOTH:
				if (btSocket != null && btSocket.isConnected()) {
					/* Use the established Bluetooth-socket. */
					Bluetooth bluetooth = new Bluetooth(btSocket);
					bluetooth.resultReceiver = this;
					bluetooth.execute(command.toByteArray());
				} else {
					/* Use the internal init-ed Bluetooth-socket. The created socket is passed back through setBluetoothSocket. */
					Bluetooth bluetooth = new Bluetooth(printerAddr);
					bluetooth.resultReceiver = this;
					bluetooth.btSocketInterface = this;
					bluetooth.execute(command.toByteArray());
				}
				break;
			case ETHERNET:
				if (socket == null) {
					socket = new Socket();
				}
				
				Ethernet ethernet = new Ethernet(socket, printerAddr, printerPort);
				ethernet.resultReceiver = this;
				if (probeSupported && probeEnabled) {
					/* Only check whether supported Probe, if the printer still under the checking-circle. */
					ethernet.probePrinter(true);
				}
				ethernet.setBreakBytes(breakByteArray);
				ethernet.execute(command.toByteArray());
				
				break;
			case USB:
				usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
				usbDevice = usbManager.getDeviceList().get(deviceName);
				
				if (usbDevice != null) {
					if (hasUsbPermission()) {
						initUsbConnection(usbDevice);
					} else {
						/* Permission Denied. */
						resultStatus = ResultReceiver.Result.ERROR_USB_PERMISSION_NOT_GRANTED;
						onConnectionFinished(ResultReceiver.Result.ERROR_USB_PERMISSION_NOT_GRANTED);
					}
				} else {
					/* Device Not Found. */
					onConnectionFinished(ResultReceiver.Result.ERROR_PRINTER_NOT_FOUND);
				}
				break;
		}
		return true;
	}

	private void initUsbConnection(UsbDevice device) {
		
		if (usbDeviceConnection == null) {
			usbDeviceConnection = usbManager.openDevice(device);
		}
		usbInterface = device.getInterface(0);
		if (usbDeviceConnection == null || !usbDeviceConnection.claimInterface(usbInterface, true)) {
			/* Device Not Opened, Or Interface Held By Another Driver. */
			onConnectionFinished(ResultReceiver.Result.ERROR_PRINTER_IS_CONNECTED);
			return;
		}
		
		Usb usb = new Usb(usbDeviceConnection, usbInterface);
		usb.resultReceiver = this;
		usb.execute(command.toByteArray());
	}
	
	public void requestUsbPermission(Context context) {
		this.context = context;
		PendingIntent mPermissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION), 0);
		if (usbManager == null) {
			usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
		}
		usbDevice = usbManager.getDeviceList().get(deviceName);
		if (usbDevice != null) {
			usbManager.requestPermission(usbDevice, mPermissionIntent);
		}
	}
	
	public boolean hasUsbPermission() {
		if (usbManager != null && usbDevice != null) {
			return usbManager.hasPermission(usbDevice);
		}
		return false;
	}
	
	public void closeConnection() {
		try {
			if (socket != null) {
				socket.close();
				socket = null;
			} else if (btSocket != null) {
				btSocket.close();
				btSocket = null;
			} else if (usbDeviceConnection != null) {
				usbDeviceConnection.releaseInterface(usbInterface);
				usbDeviceConnection.close();
				usbDeviceConnection = null;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Clear the latest command record, mostly used after failed communication. 
	 * (Mis-clear may cause the data lost.)
	 */
	public void clearCommand() {
		this.command.reset();
		this.commandAtTheEnd.reset();
		this.breakBytes.clear();
	}
	
	/* --------------------------------------------------------------------------------------------
	 					[ Command Style controller ]
	   -------------------------------------------------------------------------------------------- */
	public void setAlign(Align align) {
		try {
			command.write(new byte[]{ 0x1B, 0x61, (byte) align.key });
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void setFontStyle(int fontStyle) {
		try {
			if (printerModel.equals(PrinterModel.PUD76E)) {
				/* Font Size */
				int width = (fontStyle & 0xF0) >> 4;
				int height = fontStyle & 0x0F;
				switch (width) {
					case 0:
						switch (height) {
							case 0:
								this.command.write(new byte[]{});
								this.command.write(new byte[]{});
								break;
							case 1:
								this.command.write(new byte[]{});
								this.command.write(new byte[]{});
								break;
							default:
								this.command.write(new byte[]{});
								this.command.write(new byte[]{});
								break;
						}
						break;
					case 1:
						switch (height) {
							case 0:
								this.command.write(new byte[]{});
								this.command.write(new byte[]{});
								break;
							case 1:
								this.command.write(new byte[]{});
								this.command.write(new byte[]{});
								break;
							default:
								this.command.write(new byte[]{});
								this.command.write(new byte[]{});
								break;
						}
						break;
					default:
						switch (height) {
						case 0:
							this.command.write(new byte[]{});
							this.command.write(new byte[]{});
							break;
						case 1:
							this.command.write(new byte[]{});
							this.command.write(new byte[]{});
							break;
						default:
							this.command.write(new byte[]{});
							this.command.write(new byte[]{});
							break;
					}
						break;
				}
			} else {
				this.command.write(new byte[]{});
			}
			
			setUnderlinedFont(fontStyle);
			setBoldFont(fontStyle);
			setMiniFont(fontStyle);
			setHighlightFont(fontStyle);
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void setUnderlinedFont(int fontStyle) {
		int key = (fontStyle & 0xF00) >> 8;
		try {
			if (printerModel.equals(PrinterModel.PUD76E)) {
				if (key == 2) key = 1;
				this.command.write(new byte[]{ 0x1C, 0x2D, (byte) key});
			}
			this.command.write(new byte[]{0x1B, 0x2D, (byte) key});
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void setBoldFont(int fontStyle) {
			try {
				command.write(new byte[]{});
			} catch (IOException e) {
				e.printStackTrace();
			}
	}
	
	public void setMiniFont(int fontStyle) {
		if (!printerModel.equals(PrinterModel.PUD76E)) {
			try {
				command.write(new byte[]{});	
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void setHighlightFont(int fontStyle) {
		if (!printerModel.equals(PrinterModel.PUD76E)) {
			try {
				command.write(new byte[]{});
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void setReversePrinting(boolean isOn) {
		try {
			if (isOn) {
				command.write(new byte[]{});
			} else {
				command.write(new byte[]{});
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/* --------------------------------------------------------------------------------------------
	 					[GENERAL]
	   -------------------------------------------------------------------------------------------- */
	/**
	 * Get the latest connection result status.
	 * @return Return corresponding STATUS_XXXX.
	 * @see ResultReceiver
	 */
	public int getPrinterStatus() {
		return this.resultStatus;
	}
	
	/**
	 * Get the deviceName of the USB devices in current usbManager.
	 * @param context Context of your Activity or Service.
	 * @return Return the list of USB devices currently connected.
	 */
	public ArrayList<String> getSupportedUsbDeviceList(Context context) {
		ArrayList<String> result = new ArrayList<String>();
		if (this.usbManager != null) {
			/* Get USB device list currently available. */
			HashMap<String, UsbDevice> usbDeviceList = usbManager.getDeviceList();
			/* Check whether there is any USB device. */
			Iterator<UsbDevice> deviceIterator = usbDeviceList.values().iterator();
			if (deviceIterator.hasNext()) {
				/* If have USB device, add its deviceName. */
				while (deviceIterator.hasNext()) {
					UsbDevice device = deviceIterator.next();
					result.add(device.getDeviceName());
				}
			}
			return result;
		} else {
			this.usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
			return getSupportedUsbDeviceList( context);
		}
	}
	
	/** Get available USB Device List.
	 * @see UcomUsbDevice */
	public ArrayList<UcomUsbDevice> getUsbDeviceList(Context context) {
		ArrayList<UcomUsbDevice> result = new ArrayList<UcomUsbDevice>();
		if (this.usbManager != null) {
			/* Get USB device list currently available. */
			HashMap<String, UsbDevice> usbDeviceList = usbManager.getDeviceList();
			/* Check whether there is any USB device. */
			Iterator<UsbDevice> deviceIterator = usbDeviceList.values().iterator();
			if (deviceIterator.hasNext()) {
				/* If have USB device, add it, named after its Vendor ID when known. */
				while (deviceIterator.hasNext()) {
					UsbDevice device = deviceIterator.next();
					String deviceTypeName = device.getDeviceName();
					switch(device.getVendorId()) {
						case 4070:
							deviceTypeName = "Ucom U80 Series";
							break;
						case 1659:
							deviceTypeName = "Ucom Mobile Series";
							break;
						case 1208:
							deviceTypeName = "EPSON ESCPOS Printers";
							break;
						default:
							break;
					}
					result.add(new UcomUsbDevice(deviceTypeName, device.getDeviceName()));
				}
			}
			return result;
		} else {
			this.usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
			return getUsbDeviceList(context);
		}
	}
	
	/* --------------------------------------------------------------------------------------------
				[CALLBACK]
	  -------------------------------------------------------------------------------------------- */
	@Override
	public void onConnectionFinished(int status) {
		
		/* Close the active socket automatically */
		if (!this.manualSocketClose) {
			closeConnection();
		}
		
		/* Set the printer to idle status */
		isIdle = true;
		
		if (probeSupported || probeEnabled) {
			switch (status) {
				case ResultReceiver.Result.SUCCESS_PRINTER_AVAILABLE :
					/* Retry the connection without the probe command. */
					probeEnabled = false;
					initConnection();
					return;
				case ResultReceiver.Result.SUCCESS_PRINTER_PROBE_NOT_SUPPORT :
					/* Assume the printer is still here and not supporting probe command. */
					if (!probeCompulsory) probeSupported = false;
					probeEnabled = false;
					initConnection();
					return;
				default :
					/* Exit probe circle while the checking finished or SUCCESS connected. */
					probeEnabled = true;
					break;
			}
		}
		
		/* Delete the history of commands only when the execution finished. */
		clearCommand();
		
		resultStatus = status;
		
		/* Map the esc-pos printer's result status. */
		if (status == 18) {
			resultStatus = ResultReceiver.Result.SUCCESS;
		}
		else if (status == 0x1E) {
			resultStatus = ResultReceiver.Result.SUCCESS_PAPER_NEAR_END;
		}
		else if (status == 0x72) {
			resultStatus = ResultReceiver.Result.ERROR;
		}
		else if (status == 0x7E) {
			resultStatus = ResultReceiver.Result.ERROR_PAPER_ISSUE;
		}
		
		/* Send to registered Socket Interfaces. */
		if (resultReceiver != null) {
			switch (resultStatus & ResultReceiver.Result.MASK_RESULT_STATUS) {
				case ResultReceiver.Result.SUCCESS :
					resultReceiver.onConnectionFinished(ResultReceiver.Result.SUCCESS);
					break;
				default :
					resultReceiver.onConnectionFinished(ResultReceiver.Result.ERROR);
					break;
			}
		}
		
		if (btSocketInterface != null) {
			btSocketInterface.setBluetoothSocket(btSocket);
		}
	}

	@Override
	public void setBluetoothSocket(BluetoothSocket socket) {
		this.btSocket = socket;
	}
}
