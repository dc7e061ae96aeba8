/*
 * Drives a USB receipt printer from an Android app. It finds a device with a fixed vendor and
 * product ID, obtains USB permission, opens a serial-style port over it and writes raw byte
 * commands to that port. FindPrinter does the setup asynchronously: it either asks for permission
 * and lets the broadcast receiver resume the work, or it schedules GetConnection, which in turn
 * schedules ConfigurePrinter on the main looper. OpenPrinter performs the same steps inline and
 * reports whether they reached code 9. Progress is kept in the static PrinterStatusCode, and every
 * print method depends on the static port left by a successful setup, passing its bytes through
 * sendBytes.
 */
package br.com.prinolia.android.usb.mp4200th;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.util.Base64;

import br.com.prinolia.android.usb.mp4200th.driver.UsbSerialDriver;
import br.com.prinolia.android.usb.mp4200th.driver.UsbSerialPort;
import br.com.prinolia.android.usb.mp4200th.driver.UsbSerialProber;
import br.com.prinolia.android.usb.mp4200th.log.Logar;
import com.altania.e1.Comunicacao.ConM8;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The log, context, status code and open port are static, so every Printer instance shares them,
 * while the USB manager, device, connection and handler belong to each instance.
 */
public class Printer {

	/**
	 * Created once, by the first constructor call, and shared by all instances.
	 */
	public static Logar log = null;

	/**
	 * Set step by step by FindPrinter, the receiver, GetConnection, ConfigurePrinter and
	 * OpenPrinter, and read by GetPrinterStatus. Only the value 9 lets FindPrinter and OpenPrinter
	 * skip setup.
	 */
	static int PrinterStatusCode = 0; //Nao Inicializado

	UsbManager mUsbManager;
	UsbDevice device;

	UsbInterface intf;

	UsbDeviceConnection connection;

	int TIMEOUT = 5000;
	
	/**
	 * Taken from the first constructor's argument and kept by later constructors, so receivers and
	 * system services are always tied to the application context rather than to an activity.
	 */
	static Context context = null;
	/**
	 * Handler on the main looper; callFunction posts its delayed steps here, so GetConnection and
	 * ConfigurePrinter run on the main thread.
	 */
	Handler mainHandler = null;
	
	/**
	 * The same action string builds the PendingIntent and the IntentFilter, so the receiver hears
	 * the permission reply.
	 */
	private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
	PendingIntent mPermissionIntent;

	UsbEndpoint epIN = null;
	UsbEndpoint epOUT = null;

	/**
	 * Opened by ConfigurePrinter or OpenPrinter. It is null until setup succeeds and is reset to
	 * null after a configuration error, which makes sendBytes refuse to write.
	 */
	private static UsbSerialPort sPort = null;

	/**
	 * Only the first construction captures the context and creates the log; every instance gets
	 * its own main-looper handler from the shared context.
	 */
	public Printer(Context ctx){
		
		if(context == null){
			context = ctx.getApplicationContext();
			log = new Logar();
			log.writeLogar("Constructor Printer Start");
			log.writeLogar("context: " + context);
			log.writeLogar("Constructor Printer Finish");
		}
		mainHandler = new Handler(context.getMainLooper());
	}

	/**
	 * Returns at once when the status is already 9; otherwise it resets the status and searches
	 * again. With permission already held it schedules GetConnection three seconds later; without
	 * it, the reply arrives through mUsbReceiver. Either way the method returns before the port is
	 * ready, so callers must poll GetPrinterStatusCode.
	 */
	public void FindPrinter(){

		if(PrinterStatusCode == 9){
			//Conexao OK
		}
		else{
			log.writeLogar("FindPrinter.Start");

			PrinterStatusCode = 0; //Impressora nao encontrada.

			mPermissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION), 0);

			IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
			// Unregistering first keeps repeated calls from stacking registrations of the same
			// receiver; the IllegalArgumentException thrown when it was never registered is
			// ignored.
			try {
				context.unregisterReceiver(mUsbReceiver);
			} catch (IllegalArgumentException e) {
			}
			context.registerReceiver(mUsbReceiver, filter);

			mUsbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);

			HashMap<String, UsbDevice> deviceList = mUsbManager.getDeviceList();
			Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();

			// The loop stops at the first device with vendor ID 2843 and product ID 3 or 5. If
			// none matches, the status stays 0 and device holds the last device listed, or its
			// earlier value when the list is empty.
			while(deviceIterator.hasNext()){
				device = deviceIterator.next();

				log.writeLogar("Device: " + device.getDeviceName());
				
				log.writeLogar("VendorId: " + device.getVendorId());
				log.writeLogar("ProductId: " + device.getProductId());

				if((device.getVendorId() == 2843) && ((device.getProductId() == 3) || (device.getProductId() == 5))){

					PrinterStatusCode = 1; //Impressora encontrada.

					log.LogarDeviceInfo(1, device, mUsbManager);

					if(!mUsbManager.hasPermission(device)){
						mUsbManager.requestPermission(device, mPermissionIntent);
					}
					else{
						callFunction(3000, 1);
					}

					log.LogarDeviceInfo(2, device, mUsbManager);

					break;
				}

			}

			log.writeLogar("FindPrinter: " + GetPrinterStatus());
			log.writeLogar("FindPrinter.Finish");
		}
	}

	/**
	 * Handles the reply to requestPermission for both FindPrinter and OpenPrinter. On a grant with
	 * a device it schedules GetConnection after three seconds, as FindPrinter does when permission
	 * is already held.
	 */
	private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver(){

		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if(ACTION_USB_PERMISSION.equals(action)){
				synchronized(this){
					// Overwrites the shared device field with the one named in the reply, so the
					// later steps act on the device that was granted.
					device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

					if(intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)){
						if(device != null){
							PrinterStatusCode = 2; //Envio de permissao aceito.
							log.LogarDeviceInfo(1, device, mUsbManager);
							callFunction(3000, 1);
							log.LogarDeviceInfo(2, device, mUsbManager);
						}
						else{
							PrinterStatusCode = 3; //Envio de permissao do device null.
						}
					}
					else{
						PrinterStatusCode = 4; //Envio de permissao negado.
						log.LogarDeviceInfo(4, device, mUsbManager);

					}
				}
			}
		}

	};

	/**
	 * A new thread sleeps for sleep milliseconds, then posts a runnable to the main handler. The
	 * runnable calls GetConnection when funcao is 1 or ConfigurePrinter when it is 2; other values
	 * do nothing. If the sleep is interrupted, the step is dropped and only the stack trace is
	 * printed.
	 */
	private void callFunction(int sleep, int funcao){
		Thread thread = new Thread(){				
			public void run() {
				try {
					synchronized (this){
						Thread.sleep(sleep);

						Runnable runnable = new Runnable(){							
							@Override
							public void run() {								
								if(funcao == 1){
									GetConnection();
								}
								else if(funcao == 2){
									ConfigurePrinter();
								}
							}
						};

						mainHandler.post(runnable);
					}
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
			}
		};
		thread.start();
	}

	/**
	 * Opens the device found earlier, force-claims its interface at index 1, and takes endpoint 0
	 * as epIN and endpoint 1 as epOUT. It then schedules ConfigurePrinter one second later. It
	 * expects device to be set and permission to be held.
	 */
	private void GetConnection(){

		PrinterStatusCode = 5; //Comando iniciado.

		log.writeLogar("GetConnection.mUsbManager: " + mUsbManager);
		log.writeLogar("GetConnection.device: " + device.getDeviceName());
		log.LogarDeviceInfo(3, device, mUsbManager);			

		log.writeLogar("GetConnection.getInterfaceCount: " + device.getInterfaceCount());				

		intf = device.getInterface(1); 
		connection = mUsbManager.openDevice(device);
		log.writeLogar("GetConnection.connection: " + connection);

		if (!connection.claimInterface(intf, true)) {
			log.writeLogar("GetConnection.claimInterface: " + connection.claimInterface(intf, true));
		}
		else{
			PrinterStatusCode = 6; //Comando falha.
		}

		log.writeLogar("GetConnection.getEndpointCount: " + intf.getEndpointCount());
		for(int i=0; i<intf.getEndpointCount(); i++){			
			log.writeLogar("GetConnection.getDirection " + i + ": " + intf.getEndpoint(i).getDirection());
		}

		// Endpoints are picked by index; the directions logged in the loop above are not
		// consulted.
		epIN = intf.getEndpoint(0);
		epOUT = intf.getEndpoint(1);

		log.writeLogar("GetConnection.epIN: " + epIN);
		log.writeLogar("GetConnection.epOUT: " + epOUT);

		PrinterStatusCode = 7; //Configurando conexao.

		callFunction(1000, 2);
	}

	/**
	 * Uses the first driver the prober returns and that driver's first port, so with no driver,
	 * get(0) throws before the try block is reached. The port is opened on the connection from
	 * GetConnection, given fixed line parameters and DTR, RTS and CTS, and on success the status
	 * becomes 9. Any IOException closes the port, clears sPort and sets status 10.
	 */
	private void ConfigurePrinter(){

		List<UsbSerialDriver> availableDrivers = UsbSerialProber.getDefaultProber().findAllDrivers(mUsbManager);

		log.writeLogar("ConfigurePrinter.availableDrivers: " + availableDrivers);

		UsbSerialDriver driver = availableDrivers.get(0);

		log.writeLogar("ConfigurePrinter.driver: " + driver);

		if (connection == null) {
			log.writeLogar("ConfigurePrinter.connection: " + connection);
			PrinterStatusCode = 8; //Conexao nula.
		}

		try
		{
			sPort = driver.getPorts().get(0);

			log.writeLogar("ConfigurePrinter.driver.getPorts.size: " + driver.getPorts().size());
            log.writeLogar("ConfigurePrinter.sPort: " + sPort);

			sPort.open(connection);
			sPort.setParameters(115200, 8, 1, 0);
			sPort.setDTR(true);
			sPort.setRTS(true);
			sPort.setCTS(true);

			log.writeLogar("ConfigurePrinter.sPort.getPortNumber:" + sPort.getPortNumber());
			log.writeLogar("ConfigurePrinter.sPort.getCD:" + sPort.getCD());
			log.writeLogar("ConfigurePrinter.sPort.getCTS:" + sPort.getCTS());
			log.writeLogar("ConfigurePrinter.sPort.getDriver:" + sPort.getDriver());
			log.writeLogar("ConfigurePrinter.sPort.getDSR:" + sPort.getDSR());
			log.writeLogar("ConfigurePrinter.sPort.getDTR:" + sPort.getDTR());
			log.writeLogar("ConfigurePrinter.sPort.getRI:" + sPort.getRI());
			log.writeLogar("ConfigurePrinter.sPort.getRTS:" + sPort.getRTS());

			PrinterStatusCode = 9; //Dados da porta setado.
		}
		catch (IOException e)
		{
			log.writeLogar("ConfigurePrinter.IOException 1:" + e.getMessage());
			
			try
			{
				sPort.close();
			}
			catch (IOException e2)
			{
				log.writeLogar("ConfigurePrinter.IOException 2:" + e.getMessage());
			}

			log.writeLogar("ConfigurePrinterIOException 3.sPort: " + sPort);
			
			sPort = null;

			PrinterStatusCode = 10; //Erro ao setar os dados da porta.
		}
	}

	/**
	 * Common write path for every print method. It writes the whole array to sPort with a 5000 ms
	 * timeout and returns the value write reports, or 0 when the port is not configured or the
	 * write throws. nomeFuncao only labels the log lines.
	 */
	private int sendBytes(String nomeFuncao, byte[] bytes){

		int ret = 0;

		log.writeLogar(nomeFuncao + ".Start");

		try {
			// Throwing here routes the unconfigured case into the same catch and logging as a
			// failed write, so the caller sees 0 either way.
			if (sPort == null) throw new IOException("Impressora nao configurada");
			ret = sPort.write(bytes, 5000);
		}

		catch (IOException e) {
			log.writeLogar(nomeFuncao + ".IOException:" + e.getMessage());
			e.printStackTrace();
		}

		log.writeLogar(nomeFuncao + ".sPort.write:" + ret);
		log.writeLogar(nomeFuncao + ".Finish");

		return ret;
	}

	/**
	 * getBytes uses the platform default charset, so unmappable characters are replaced and a
	 * multibyte charset sends several bytes per character.
	 */
	public int ImprimirTexto(String texto) {
		int retorno1 = 0;
		byte[] bytes = new byte[] {};
		
		bytes = texto.getBytes();
		
		retorno1 = sendBytes("ImprimirTexto", bytes);
		
		return retorno1;
	}
	
	/**
	 * Builds the whole payload with printQRCODE and sends it in one write.
	 */
	public int ImprimirQRCode(String url) {
		int retorno1 = 0;
		byte[] bytes = printQRCODE(url);

		retorno1 = sendBytes("ImprimirQRCode", bytes);

		return retorno1;
	}
	
	public int CortarParcial() {
		int retorno1 = 0;
		byte[] bytes = new byte[] {};

		retorno1 = sendBytes("CortarParcial", bytes);

		return retorno1;
	}
	
	public int CortarTotal() {
		int retorno1 = 0;
		byte[] bytes = new byte[] {};

		retorno1 = sendBytes("CortarTotal", bytes);

		return retorno1;
	}
	
	public int AtivarTextoDestaque() {
		int retorno1 = 0;
		byte[] bytes = new byte[] {};
		
		retorno1 = sendBytes("AtivarTextoDestaque", bytes);
		
		return retorno1;
	}
	
	public int DesativarTextoDestaque() {
		int retorno1 = 0;
		byte[] bytes = new byte[] {};
		
		retorno1 = sendBytes("DesativarTextoDestaque", bytes);
		
		return retorno1;
	}
	
	public int AtivarTextoItalico() {
		int retorno1 = 0;
		byte[] bytes = new byte[] {};
		
		retorno1 = sendBytes("AtivarTextoItalico", bytes);
		
		return retorno1;
	}
	
	public int DesativarTextoItalico() {
		int retorno1 = 0;
		byte[] bytes = new byte[] {};
		
		retorno1 = sendBytes("DesativarTextoItalico", bytes);
		
		return retorno1;
	}
	
	/**
	 * Sends three writes in order. Only the count from the text write is returned; the results of
	 * the other two are only logged.
	 */
	public int ImprimirTextoSublinhado(String texto) {
		int retorno1 = 0;
		byte[] texto_bytes = new byte[] {};
		
		texto_bytes = texto.getBytes();
		
		sendBytes("ImprimirTextoSublinhado.enable", new byte[]{});
		
		retorno1 = sendBytes("ImprimirTextoSublinhado", texto_bytes);
		
		sendBytes("ImprimirTextoSublinhado.disable", new byte[]{0x1B, 0x2D, 0x00, 0x0D, 0x0A});
		
		return retorno1;
	}
	
	public int AtivarTextoUnderline(int act) {
		int retorno1 = 0;
		byte[] bytes = new byte[] {};
		
		retorno1 = sendBytes("AtivarTextoUnderline", bytes);
		
		return retorno1;
	}
	
	public int AtivarTextoCondensado() {
		int retorno1 = 0;
		byte[] bytes = new byte[] {};
		
		retorno1 = sendBytes("AtivarTextoCondensado", bytes);
		
		return retorno1;
	}
	
	public int DesativarTextoCondensado() {
		int retorno1 = 0;
		byte[] bytes = new byte[] {};
		
		retorno1 = sendBytes("DesativarTextoCondensado", bytes);
		
		return retorno1;
	}
	
	/**
	 * act is cast to byte, so only its low eight bits reach the printer; for example, 257 is sent
	 * as 1.
	 */
	public int AtivarTextoExpandido(int act) {
		int retorno1 = 0;
		byte[] bytes = new byte[] { 0x1b, 0x57, (byte) act };
		
		retorno1 = sendBytes("AtivarTextoExpandido", bytes);
		
		return retorno1;
	}

	/**
	 * Same three-write pattern as ImprimirTextoSublinhado; the returned value counts only the text
	 * bytes.
	 */
	public int ImprimirTextoDuplo(String texto) {
		int retorno1 = 0;
		byte[] texto_bytes = new byte[] {};
		
		texto_bytes = texto.getBytes();
		
		sendBytes("ImprimirTextoDuplo.enable", new byte[]{});
		
		retorno1 = sendBytes("ImprimirTextoDuplo", texto_bytes);
		
		sendBytes("ImprimirTextoDuplo.disable", new byte[]{0x1b, 0x64, 0x00});
		
		return retorno1;
	}
	
	/**
	 * Only act equal to 1 takes the first branch; any other value, including 2 or a negative
	 * number, sends the second sequence.
	 */
	public int AtivarTextoDuplo(int act) {
		int retorno1 = 0;
		
		if(act == 1){		
			retorno1 = sendBytes("AtivarTextoDuplo", new byte[]{});		
		}
		else{		
			retorno1 = sendBytes("DesativarTextoDuplo", new byte[]{0x1b, 0x64, 0x00});		
		}
		
		return retorno1;
	}
	
	/**
	 * As in AtivarTextoExpandido, act is narrowed to its low byte, so 256 is sent as 0.
	 */
	public int AlinharTexto(int act) {
		int retorno1 = 0;
		byte[] bytes = new byte[] { 0x1b, 0x61, (byte) act };
		
		retorno1 = sendBytes("AlinharTexto", bytes);
		
		return retorno1;
	}
	
	/**
	 * Loads the drawable resource as a Bitmap, converts it with ConM8.raster and sends the result.
	 * Any exception thrown while loading, converting or sending is logged, and the method then
	 * returns 0.
	 */
	public int ImprimirBitmap(Resources resources, int local_id) {
		int retorno = 0;
		try{
			Bitmap bmp = BitmapFactory.decodeResource(resources, local_id);		

			log.writeLogar("ImprimirBitmap.bmp: " + bmp);

			//GS v 0: imagem raster com largura e altura
			byte[] bytes = ConM8.raster(bmp);

			log.writeLogar("ImprimirBitmap.bytes: " + bytes);

			//Convert base64
			byte[] encodedImage = Base64.encode(bytes, Base64.DEFAULT);

			log.writeLogar("ImprimirBitmap.encodedImage: " + encodedImage);

			//Reconvert base64
			byte[] decodedString = Base64.decode(encodedImage, Base64.DEFAULT);

			log.writeLogar("ImprimirBitmap.decodedString: " + decodedString);

			retorno = sendBytes("ImprimirBitmap", bytes);
		}
		catch(Exception ex){
			log.writeLogar("Erro na funcao ImprimirBitmap. "  + ex.getMessage());
		}
		return retorno;
	}

	public int AbrirGaveta() {
		int retorno1 = 0;
		byte[] bytes = new byte[] {};

		retorno1 = sendBytes("AbrirGaveta", bytes);

		return retorno1;
	}
	
	public int PrintUserConfiguration() {
		int retorno1 = 0;
		byte[] bytes = new byte[] {};

		retorno1 = sendBytes("PrintUserConfiguration", bytes);

		return retorno1;
	}

	/**
	 * Lays out the output as the four fixed dimensao bytes, then the content length as a low byte
	 * and a high byte, then the content itself. For a 20-byte URL the array is 26 bytes long, with
	 * length bytes 20 and 0. For a 300-byte URL it is 306 bytes long, with 44 (300 % 256) and 1
	 * (300 / 256).
	 */
	private static byte[] printQRCODE(String url){
		/*Parameter fixing*/
		byte[] link = url.getBytes();

		/*Parameter1*/
		byte[] qrcode = new byte[] {};			

		/*Parameter2*/
		//dimensao
		byte[] dimensao = new byte[] { 0x01, 0x00, 0x0A, 0x01 };

		/*Parameter3*/
		int resto_divisao = link.length;		
		// Up to 255, the length itself is the low byte and the high byte stays 0. Above that, the
		// split is the remainder and quotient by 256, and lengths of 65536 or more lose their
		// upper bits in the byte cast.
		if (link.length > 255)
		{
			resto_divisao = link.length % 256;
		}
		byte resto_divisao_byte = (byte) resto_divisao;

		/*Parameter4*/
		int divisao = 0;
		if (link.length > 255)
		{
			divisao = link.length / 256;
		}
		byte divisao_byte = (byte) divisao;

		// The two 1s are the length bytes. The cutoffs below mark where each section ends, so the
		// single loop can copy every section by index.
		int len = qrcode.length + dimensao.length + 1 + 1 + link.length;

		byte[] toprint = new byte[len];

		int last_pos_qrcode = qrcode.length;
		int last_pos_dimensao = qrcode.length + dimensao.length;
		int last_pos_rest_div = qrcode.length + dimensao.length + 1;
		int last_pos_divisao = qrcode.length + dimensao.length + 1 + 1;		

		for(int i=0;i<len;i++){				


			if(i < last_pos_qrcode){ //qrcode
				toprint[i] = qrcode[i];
			}

			else if(i < last_pos_dimensao){ //dimensao
				toprint[i] = dimensao[i - last_pos_qrcode];
			}

			else if(i < last_pos_rest_div){ //resto_divisao
				toprint[i] = resto_divisao_byte;					
			}

			else if(i < last_pos_divisao){ //divisao							
				toprint[i] = divisao_byte;
			}

			else{ //conteudo
				toprint[i] = link[i - last_pos_divisao];
			}

		}

		return toprint;
	}

	public int GetPrinterStatusCode(){
		return PrinterStatusCode;
	}

	/**
	 * Any code not listed in the switch yields an empty string.
	 */
	public String GetPrinterStatus(){
		String descricao = "";
		switch(PrinterStatusCode){
			case 0:
				descricao = "Impressora Prinolia nao encontrada.";
				break;
			case 1:
				descricao = "Impressora Prinolia encontrada.";
				break;
			case 2:
				descricao = "Impressora Prinolia com permissao.";
				break;
			case 3:
				descricao = "Device null.";
				break;
			case 4:
				descricao = "Impressora Prinolia sem permissao.";
				break;
			case 5:
				descricao = "Iniciando conexao com a impressora Prinolia.";
				break;
			case 6:
				descricao = "Falha na conexao com a impressora Prinolia.";
				break;
			case 7:
				descricao = "Configurando conexao com a impressora Prinolia.";
				break;
			case 8:
				descricao = "Conexao nula com a impressora Prinolia.";
				break;
			case 9:
				descricao = "Conexao OK.";
				break;
			case 10:
				descricao = "Erro na configuracao da conexao com a impressora Prinolia.";
				break;
			case 23:
				descricao = "Teste 23.";
				break;
		}
		return descricao;
	}

	/**
	 * Runs the same search as FindPrinter, but when permission is already held it connects and
	 * configures the port inline instead of through callFunction. Without permission it returns
	 * false right after requesting it; a later grant continues through mUsbReceiver, so the status
	 * can reach 9 without another call.
	 */
	public boolean OpenPrinter(){

		// The early return keeps an open port from being reopened; any other status, including 10,
		// starts the whole search again.
		if(PrinterStatusCode == 9){
			//Conexao OK
			return true;
		}
		
		log.writeLogar("FindPrinter.Start");

		PrinterStatusCode = 0; //Impressora nao encontrada.

		mPermissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION), 0);

		IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
		try {
			context.unregisterReceiver(mUsbReceiver);
		} catch (IllegalArgumentException e) {
		}
		context.registerReceiver(mUsbReceiver, filter);

		mUsbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);

		HashMap<String, UsbDevice> deviceList = mUsbManager.getDeviceList();
		Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();

		while(deviceIterator.hasNext()){
			device = deviceIterator.next();

			log.writeLogar("Device: " + device.getDeviceName());
			
			log.writeLogar("VendorId: " + device.getVendorId());
			log.writeLogar("ProductId: " + device.getProductId());

			// Same match rule as FindPrinter: vendor 2843 with product 3 or 5, first match wins.
			if((device.getVendorId() == 2843) && ((device.getProductId() == 3) || (device.getProductId() == 5))){

				PrinterStatusCode = 1; //Impressora encontrada.

				log.LogarDeviceInfo(1, device, mUsbManager);

				if(!mUsbManager.hasPermission(device)){
					mUsbManager.requestPermission(device, mPermissionIntent);
				}
				else{
					//GetConnection
					PrinterStatusCode = 5; //Comando iniciado.

					log.writeLogar("GetConnection.mUsbManager: " + mUsbManager);
					log.writeLogar("GetConnection.device: " + device.getDeviceName());
					log.LogarDeviceInfo(3, device, mUsbManager);			

					log.writeLogar("GetConnection.getInterfaceCount: " + device.getInterfaceCount());				

					// Inline copy of GetConnection with the same interface and endpoint indices,
					// but without the delay or the hop through the main handler.
					intf = device.getInterface(1); 
					connection = mUsbManager.openDevice(device);
					log.writeLogar("GetConnection.connection: " + connection);

					if (!connection.claimInterface(intf, true)) {
						log.writeLogar("GetConnection.claimInterface: " + connection.claimInterface(intf, true));
					}
					else{
						PrinterStatusCode = 6; //Comando falha.
					}

					log.writeLogar("GetConnection.getEndpointCount: " + intf.getEndpointCount());
					for(int i=0; i<intf.getEndpointCount(); i++){			
						log.writeLogar("GetConnection.getDirection " + i + ": " + intf.getEndpoint(i).getDirection());
					}

					epIN = intf.getEndpoint(0);
					epOUT = intf.getEndpoint(1);

					log.writeLogar("GetConnection.epIN: " + epIN);
					log.writeLogar("GetConnection.epOUT: " + epOUT);

					PrinterStatusCode = 7; //Configurando conexao.
					
					// Same first-driver, first-port choice as ConfigurePrinter, and the same throw
					// when the prober returns no drivers.
					List<UsbSerialDriver> availableDrivers = UsbSerialProber.getDefaultProber().findAllDrivers(mUsbManager);

					log.writeLogar("ConfigurePrinter.availableDrivers: " + availableDrivers);

					UsbSerialDriver driver = availableDrivers.get(0);

					log.writeLogar("ConfigurePrinter.driver: " + driver);

					if (connection == null) {
						log.writeLogar("ConfigurePrinter.connection: " + connection);
						PrinterStatusCode = 8; //Conexao nula.
					}

					try
					{
						sPort = driver.getPorts().get(0);

						log.writeLogar("ConfigurePrinter.driver.getPorts.size: " + driver.getPorts().size());
						log.writeLogar("ConfigurePrinter.sPort: " + sPort);

						sPort.open(connection);
						sPort.setParameters(115200, 8, 1, 0);
						sPort.setDTR(true);
						sPort.setRTS(true);
						sPort.setCTS(true);

						log.writeLogar("ConfigurePrinter.sPort.getPortNumber:" + sPort.getPortNumber());
						log.writeLogar("ConfigurePrinter.sPort.getCD:" + sPort.getCD());
						log.writeLogar("ConfigurePrinter.sPort.getCTS:" + sPort.getCTS());
						log.writeLogar("ConfigurePrinter.sPort.getDriver:" + sPort.getDriver());
						log.writeLogar("ConfigurePrinter.sPort.getDSR:" + sPort.getDSR());
						log.writeLogar("ConfigurePrinter.sPort.getDTR:" + sPort.getDTR());
						log.writeLogar("ConfigurePrinter.sPort.getRI:" + sPort.getRI());
						log.writeLogar("ConfigurePrinter.sPort.getRTS:" + sPort.getRTS());

						PrinterStatusCode = 9; //Dados da porta setado.
					}
					catch (IOException e)
					{
						log.writeLogar("ConfigurePrinter.IOException 1:" + e.getMessage());
						
						try
						{
							sPort.close();
						}
						catch (IOException e2)
						{
							log.writeLogar("ConfigurePrinter.IOException 2:" + e.getMessage());
						}

						log.writeLogar("ConfigurePrinterIOException 3.sPort: " + sPort);
						
						// Clearing sPort makes later sendBytes calls return 0 until a setup
						// succeeds again.
						sPort = null;

						PrinterStatusCode = 10; //Erro ao setar os dados da porta.
					}
				}

				log.LogarDeviceInfo(2, device, mUsbManager);

				break;
			}

		}

		log.writeLogar("FindPrinter: " + GetPrinterStatus());
		log.writeLogar("FindPrinter.Finish");
		
		// Any path that did not finish port configuration, such as no matching device or a pending
		// permission request, returns false.
		return PrinterStatusCode == 9;
	}
}
