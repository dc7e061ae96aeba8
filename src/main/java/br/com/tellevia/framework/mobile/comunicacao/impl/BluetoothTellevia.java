/*
 * Bluetooth RFCOMM transport behind AComunicacao. The constructor passes every parameter except
 * NOME and TIPO through setParameter, then requires ADDRESS or NAME. iniciar switches the adapter
 * on and waits for it, picks a bonded device by address and then by name, and connects a socket.
 * It first tries a reflective channel-1 RFCOMM socket and falls back to the Serial Port Profile
 * UUID. The write methods send straight to the socket's output stream, and lerDados polls the
 * input stream into the caller's buffer. fechar, iniciar and isConnected share the connected flag.
 */
package br.com.tellevia.framework.mobile.comunicacao.impl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import br.com.tellevia.framework.mobile.comunicacao.AComunicacao;
import br.com.tellevia.framework.mobile.exception.TelleviaComunicacaoException;
import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.log.TelleviaLogger;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BluetoothTellevia extends AComunicacao {
	/**
	 * Context da activity.
	 */
	private Context context;

	/**
	 * Atributo que representa o Socket de comunicacao
	 */
	private BluetoothSocket socketB = null;

	/**
	 * Atributo que representa o adaptador do Bluetooth
	 */
	private BluetoothAdapter mBtAdapter = null;

	/**
	 * Atributo que representa o dispositivo realmente encontrado
	 */
	private BluetoothDevice device = null;

	private Thread serviceExec = null;

	/**
	 * Atributo para o envio das tramas.
	 */
	private DataOutputStream dosEnviaDados = null;

	/**
	 * Created by iniciar over the socket input stream, read by lerDados and ReadTask, and closed
	 * by fechar.
	 */
	private DataInputStream disRecebeDados = null;

	/**
	 * Atributo que define a tentativas de comunicacao. O default e 10 tentativas.
	 */
	private int attempts = 10;

	/**
	 * Atributo que define o timeout de comunicacao, em ms. O default e 6000.
	 */
	private int timeout = 6000;

	/**
	 * Atributo para definir um mac address de um dispositivo perto da impressao.
	 * Por Default, ele e nulo.
	 */
	private String address = null;

	/**
	 * Atributo para uma comunicacao utilizando nome de Dispositivo (Ex. MP-4200
	 * TH). Por Default, ele e nulo.
	 */
	private String name = null;

	/**
	 * Atributo para definir sufixo de um arquivo de log para essa classe.
	 */
	private String originLog = "BLUETOOTH";

	/**
	 * Atributo que define o tipo da codificacao que deve ser realizada
	 */
	private String charset = "ISO-8859-1";

	/**
	 * Construtor Padrao onde para as comunicacoes de Bluetooth e definido um
	 * mac address ou um nome do dispositivo (Ex: MPT-II).
	 * 
	 * @param context
	 *            Instancia da Activity.
	 * @param parametros
	 *            Mapa para definir parametros
	 */
	public BluetoothTellevia(Context context, Map<String, String> parametros) throws TelleviaComunicacaoException {
		try {
			// NOME replaces the default log origin, and a leading "##" is rewritten, so "##PRN1"
			// becomes "BLUETOOTH_PRN1".
			if (parametros.get("NOME") != null) {
				originLog = parametros.get("NOME");
			}
			if (originLog != null && originLog.startsWith("##")) {
				originLog = "BLUETOOTH_" + originLog.substring(2);
			}
			log(1, "Entrada de criacao.");
			// Any other key, including an unknown one, goes through setParameter, which throws on
			// unrecognised keys, so an unexpected map entry fails construction.
			for (String key2 : parametros.keySet()) {
				if (!key2.equals("NOME") && !key2.equals("TIPO")) {
					setParameter(key2, parametros.get(key2));
				}
			}
			
			// These checks run after all parameters are applied. The defaults of 10 attempts and a
			// 6000 ms timeout pass them, so only ADDRESS/NAME is truly mandatory.
			if(this.address == null && this.name == null) {
				throw new TelleviaComunicacaoException("Parametro Obrigatorio ADDRESS nao encontrado!");
			} else if(this.attempts <= 0) {
				throw new TelleviaComunicacaoException("Parametro ATTEMPTS esta mal formatado!");
			} else if(this.timeout <= 0) {
				throw new TelleviaComunicacaoException("Parametro TIMEOUT esta mal formatado!");
		    } 
			setContext(context);
			log(16, "Saida de criacao.");
		} catch (TelleviaComunicacaoException e) {
			log(65536, "Criacao nao pode ser realizada [Causa: " + e.getMessage() + "]");
			throw e;
		} catch (Exception e) {
			// Other failures, such as a non-numeric TIMEOUT, are wrapped in
			// TelleviaComunicacaoException.
			log(65536, "Erro nos parametros de inicializacao! [Causa: " + e.getMessage() + "]");
			throw new TelleviaComunicacaoException("Erro nos parametros de inicializacao! [Causa: " + e.getMessage() + "]");
		}
	}

	/**
	 * Static, so one lock is shared by every instance, although each instance has its own reply
	 * field.
	 */
	private static Object objSync = new Object();

	private String strRetornoBluetooth = "";

	private boolean connected = false;

	/**
	 * Returns the stored reply and resets it to empty, so each reply read by ReadTask is handed
	 * out once.
	 */
	private String getRetorno() {
		try {
			synchronized (objSync) {
				String temp = strRetornoBluetooth;
				strRetornoBluetooth = "";
				return temp;
			}
		} catch (Exception e) {
			return null;
		}
	}

	private void setRetorno(String str) {
		synchronized (objSync) {
			strRetornoBluetooth = str;
		}
	}

	@Override
	public boolean escreverDados(String dados) throws TelleviaComunicacaoException {
		boolean bretorno = false;
		try {
			// Only writes when the socket reports connected and otherwise returns false. Before
			// iniciar the socket is null, and the resulting NullPointerException reaches the
			// generic catch below.
			if (this.socketB.isConnected()) {
				socketB.getOutputStream().write(dados.getBytes(this.charset));
				bretorno = true;
			}
		} catch (IOException e) {
			// Closing before rethrowing leaves the connected flag false, so isConnected reports
			// the broken link.
			fechar();
			throw new TelleviaComunicacaoException("Impossivel de escrever os dados! Erro de conexao! [Causa: " + e.getMessage() + "]");
		} catch (Exception e) {
			throw new TelleviaComunicacaoException("Nao foi possivel escrever os dados no Stream! [Causa: " + e.getMessage() + "]");
		}
		return bretorno;
	}

	@Override
	public void setContext(Context context) throws TelleviaComunicacaoException {
		this.context = context;
	}

	@Override
	public void fechar() throws TelleviaComunicacaoException {
		try {
			// Without a socket there is nothing to close.
			if (this.socketB == null) {
				return;
			}
			this.connected = false;
			if (this.dosEnviaDados != null)
				this.dosEnviaDados.close();
			if (this.disRecebeDados != null)
				this.disRecebeDados.close();
			if (this.socketB != null)
				this.socketB.close();
		} catch (Exception e) {
		}
	}

	@Override
	public String getParameter(String parametro) throws TelleviaComunicacaoException {
		// This local only carries the value to return and leaves the shared reply field untouched.
		String strRetornoBluetooth = null;
		try {
			log(257, "Retornando o valor da chave [" + parametro + "]");
			if (parametro.equals("ADDRESS")) {
				strRetornoBluetooth = address;
			} else if (parametro.equals("NAME")) {
				strRetornoBluetooth = name;
			}
			else if (parametro.equals("TIMEOUT")) {
				strRetornoBluetooth = this.timeout + "";
			} else if (parametro.equals("ATTEMPTS")) {
				strRetornoBluetooth = this.attempts + "";
			} else if (parametro.equals("NOME")) {
				 strRetornoBluetooth = this.originLog;
			} else if (parametro.equals("CHARSET")) {
				 strRetornoBluetooth = this.charset;
			} else {
				throw new TelleviaComunicacaoException("[BLUETOOTH] Chave '" + parametro + "' nao reconhecida.");
			}
			log(272, "Retornando o Valor " + strRetornoBluetooth);
			return strRetornoBluetooth;
		} catch (TelleviaComunicacaoException e) {
			log(65536, "Erro ao retornar o valor da chave '" + parametro + "'! [Causa: " + e.getMessage() + "]");
			throw e;
		} catch (Exception e) {
			log(65536, "Erro nos parametros de configuracao! [Causa: " + e.getMessage() + "]");
			throw new TelleviaComunicacaoException("Erro nos parametros de configuracao! [Causa: " + e.getMessage() + "]");
		}
	}

	@Override
	public void iniciar() throws TelleviaComunicacaoException {
		try {
			mBtAdapter = BluetoothAdapter.getDefaultAdapter();

			if (mBtAdapter == null) {
				throw new TelleviaComunicacaoException("Bluetooth nao esta presente ou esta desligado.");
			}
			// Enabling is only requested; the state loop below is what waits for the adapter to
			// come on.
			if (!mBtAdapter.isEnabled()) {
				mBtAdapter.enable();
			}

			Thread.sleep(500);
			// After the initial 500 ms, up to attempts sleeps of 100 ms are allowed. With the
			// default of 10, the call fails after about 1.5 s if the adapter is still not
			// STATE_ON.
			int loops = 1;
			while (mBtAdapter.getState() != BluetoothAdapter.STATE_ON) {
				if(loops <= attempts) {
					loops++;
					Thread.sleep(100);
				} else {
					throw new TelleviaComunicacaoException("Bluetooth nao esta presente ou esta desligado.");
				}
			}

			// Any earlier connection is closed so the socket and streams below replace it.
			if(connected) {
				fechar();
			}

			// Only already-paired devices are searched; discovery is never started.
			Set<BluetoothDevice> devices = mBtAdapter.getBondedDevices();
			if (devices.isEmpty()) {
				throw new TelleviaComunicacaoException("Nao foi achado nenhum dispositivo para realizar a comunicacao.");
			}

			// The device field keeps a match from an earlier call, so a later call with no match
			// reconnects to that earlier device.
			if (address != null) {
				for (BluetoothDevice device : devices) {
					if (device.getAddress().equals(address)) {
						this.device = device;
						break;
					}
				}
			}

			// The name lookup runs after the address lookup, so when both match different devices
			// the name wins. The configured name is trimmed, while the device name must match
			// exactly.
			if (name != null) {
				for (BluetoothDevice device : devices) {
					if (name.trim().equals(device.getName())) {
						this.device = device;
						break;
					}
				}
			}

			if (this.device == null) {
				throw new TelleviaComunicacaoException("Nao foi achado nenhum dispositivo para realizar a comunicacao. Address (" + address + ")");
			}

			try {

				// Channel 1 is requested through reflection. If anything fails, including connect,
				// the partial socket is closed and an insecure socket on the Serial Port Profile
				// UUID is tried instead.
				Method connection = this.device.getClass().getMethod("createRfcommSocket", new Class[] { int.class });
				this.socketB = (BluetoothSocket) connection.invoke(this.device, Integer.valueOf(1));
				Thread.sleep(500);
				socketB.connect();
			} catch (Exception e) {
				if (this.socketB != null) {
					try {
						this.socketB.close();
					} catch (IOException ex) {
					}
				}
				UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
				this.socketB = this.device.createInsecureRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
				Thread.sleep(500);
				socketB.connect();
			}

			// The connected flag is set only after both stream wrappers exist, so a failure
			// anywhere above leaves it false.
			this.dosEnviaDados = new DataOutputStream(socketB.getOutputStream());
			this.disRecebeDados  = new DataInputStream(socketB.getInputStream());
			this.connected = true;

		} catch (Exception e) {
			// Every failure, including a missing adapter or device, closes what was opened and is
			// wrapped with the cause message.
			fechar();
			log(65536, "Erro na inicializacao da Comunicacao! [Causa: " + e.getMessage() + "]");
			throw new TelleviaComunicacaoException("Erro nos parametros de inicializacao! [Causa: " + e.getMessage() + "]");
		}
	}

	@Override
	public boolean isConnected() throws TelleviaComunicacaoException {
		// When a socket exists, the flag is refreshed from it. Otherwise the stored flag is
		// returned, which is false before any successful iniciar.
		if(socketB != null) {
			this.connected = this.socketB.isConnected();
		}

		return this.connected;
	}

	@Override
	public boolean lerDados(char[] data) throws TelleviaComunicacaoException {
		boolean blRetorno = false;
		try{
			if (socketB.isConnected()) {
				// Reading continues until the timeout, even after data has arrived, unless the
				// input stays idle. The idle counter is never reset, so the 20th empty poll
				// overall ends the read after 19 sleeps of 50 ms. fnAguardarTerminoImpressao
				// passes a five-char buffer and looks only at its first char.
				long lTime = System.currentTimeMillis() + this.timeout;
				int iIndice = 0;
				int iFail = 0;
				while (lTime > System.currentTimeMillis()) {
					int iLength = disRecebeDados.available();
					if (iLength > 0) {
						byte[] byteArray = new byte[iLength];
						if (disRecebeDados.read(byteArray) > 0){
							blRetorno = true;
							for(int i=0; i<iLength; i++){
								// Each byte is mapped to its unsigned value, so byte 0x90 becomes
								// 0x0090. The caller's array must hold everything received.
								data[iIndice++] = (char) (byteArray[i] & 0xFF);
							}
						}
					} else {
						iFail++;
						if(iFail < 20) {
							Thread.sleep(50);
						}
						else {
							break;
						}
					}
				}
			}
		}catch (Exception e) {
			// An overflowing buffer or a null socket ends up here, and the original cause message
			// is not kept.
			throw new TelleviaComunicacaoException("Erro encontrado: Falha ao realizar leitura");
		}
		return blRetorno;
	}

	@Override
	public void log(int nivel, String data) {
		TelleviaLogger.getReference().log(nivel, originLog, data);
	}

	/**
	 * Does one read of whatever bytes are available and stores the text up to the first carriage
	 * return through setRetorno, for getRetorno to consume.
	 */
	public class ReadTask implements Runnable {
		private DataInputStream inStream;

		public ReadTask(DataInputStream inStream) {
			this.inStream = inStream;
		}

		@Override
		public void run() {
			try {
				if (socketB.isConnected() && !Thread.currentThread().isInterrupted()) {
					log(256, "lendo BlueTooth...");

					byte[] byteArray = null;

					if (disRecebeDados.available() > 0) {
						byteArray = new byte[inStream.available()];
						disRecebeDados.read(byteArray);
					}else if (inStream.available() > 0) {
						byteArray = new byte[inStream.available()];
						inStream.readFully(byteArray);
					}else{
						return;
					}

					String res = "";
					for (int i = 0; i < byteArray.length; i++) {
						byteArray[i] = byteArray[i] != 0 ? byteArray[i] : 0x01;
						res += (char) (byteArray[i] & 0x00FF);
					}

					log(256, "LIDO !! [" + res + "]");

					char[] charArray = res.toCharArray();
					String retFinal = "";
					for (int i = 0;i < res.length(); i++) {
						if (charArray[i] == 0x0D) {
							break;
						}
						retFinal += (char) (charArray[i] & 0x00FF);
					}

					setRetorno(retFinal);
				}
			} catch (Exception e) {
				// Read errors are only logged, and the link closed, while the connection is still
				// marked as up.
				if(connected) {
					log(65536, "Erro ao tentar realizar a leitura dos dados do Bluetooth. [Causa: " + e.getMessage() + "]");
					fechar();
				}
			}
		}
	}

	@Override
	public void setParameter(String parametro, String value) throws TelleviaComunicacaoException {
		try {
			log(257, "Definindo um parametro [" + value + "]");
			// Each value is stored before it is validated, so a rejected value stays in the field.
			// TIMEOUT "0", for example, leaves timeout at 0 and then throws.
			if (parametro.equals("ADDRESS")) {
				this.address = value;
				if (value == null) {
					throw new TelleviaComunicacaoException("[BLUETOOTH] Parametro ADDRESS nulo!");
				}
			} else if (parametro.equals("NAME")) {
				this.name = value;
				if (value == null) {
					throw new TelleviaComunicacaoException("[BLUETOOTH] Parametro NAME nulo!");
				}
			} else if (parametro.equals("TIMEOUT")) {
				// A non-numeric TIMEOUT or ATTEMPTS throws NumberFormatException, which the
				// generic catch wraps as a configuration error.
				this.timeout = Integer.parseInt(value);
				if (this.timeout <= 0) {
					throw new TelleviaComunicacaoException("[BLUETOOTH] Parametro TIMEOUT[" + this.timeout + "] esta mal formatado!");
				}
			} else if (parametro.equals("ATTEMPTS")) {
				this.attempts = Integer.parseInt(value);
				if (this.attempts <= 0) {
					throw new TelleviaComunicacaoException("[BLUETOOTH] Parametro ATTEMPTS[" + this.attempts + "] esta mal formatado!");
				}
			} else if (parametro.equals("NOME")) {
				this.originLog = value;
				if (value == null) {
					throw new TelleviaComunicacaoException("[BLUETOOTH] Parametro NOME nulo!");
				}
			} else if (parametro.equals("TIPO")) {
			} else if (parametro.equals("CHARSET")) {
				this.charset = value;
				// An empty CHARSET is rejected. A null value fails on value.equals and is wrapped
				// by the generic catch.
				if (value.equals("") || charset.equals(null)) {
					throw new TelleviaComunicacaoException("[SOCKET] Parametro CHARSET nulo!");
				}
			} else {
				throw new TelleviaComunicacaoException("[BLUETOOTH] Parametro '" + parametro + "' nao reconhecido.");
			}
			log(272, "Novo parametro definido!");
		} catch (TelleviaComunicacaoException e) {
			log(65536, "Novo parametro nao pode ser definido! [Causa: " + e.getMessage() + "]");
			throw e;
		} catch (Exception e) {
			log(65536, "Erro nos parametros de configuracao! [Causa: " + e.getMessage() + "]");
			throw new TelleviaComunicacaoException("Erro nos parametros de configuracao! [Causa: " + e.getMessage() + "]");
		}
	}

	@Override
	public boolean escreverDados(byte[] dados) throws TelleviaComunicacaoException {

		// Returns false when not connected. Unlike the String variant, failures here throw
		// TelleviaException.
		if (this.socketB.isConnected()) {
			try {
				socketB.getOutputStream().write(dados);
				return true;
			} catch (IOException e) {
				// As in the String variant, a broken stream closes the connection before the
				// exception is raised.
				fechar();
				throw new TelleviaException(-1, "Impossivel de escrever os dados! Erro de conexao! [Causa: " + e.getMessage() + "]");
			} catch (Exception e) {
				throw new TelleviaException(-1, "Nao foi possivel escrever os dados no Stream! [Causa: " + e.getMessage() + "]");
			}
		}

		return false;
	}

	/**
	 * Over Bluetooth, QR Code printing is a no-op that writes nothing and reports no error.
	 */
	@Override
	public void escreverQrCode(String text) throws TelleviaComunicacaoException {}
}
