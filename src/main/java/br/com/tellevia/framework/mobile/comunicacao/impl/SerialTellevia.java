/*
 * Configures and drives a serial channel whose behavior depends on the TIPOSERIAL value: TELLEVIA
 * talks to an FTDI device through the D2xx library, NONUS writes through an output stream, and
 * DASCOM is accepted but writes nothing. The constructor passes every map entry except NOME and
 * TIPO through setParameter, which parses and checks each key into typed fields, then requires
 * port and speed. On TELLEVIA, iniciar must run before any write or read: it opens the device
 * chosen by the port index and applies the stored line settings through configuraParametros.
 * escreverDados, escreverQrCode and lerDados then branch on the type, and fechar closes the
 * device; the fields filled by setParameter are the state all of them read.
 */
package br.com.tellevia.framework.mobile.comunicacao.impl;

import android.content.Context;

import br.com.tellevia.framework.mobile.comunicacao.AComunicacao;
import br.com.tellevia.framework.mobile.exception.TelleviaComunicacaoException;

import com.ftdi.j2xx.D2xxManager;
import com.ftdi.j2xx.FT_Device;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.Map;

/**
 * Holds one channel's settings as typed fields with defaults (6000 ms timeout, 8 data bits, code 0
 * for stop bit, parity and flow control) plus the open FTDI handle; port and speed start at -1 so
 * the constructor can tell they were never given.
 */
public class SerialTellevia extends AComunicacao {

	private static final long serialVersionUID = -91621607801385675L;

	/** Objeto que contem o stream para enviar informacoes */
	private OutputStream output;

	/** Contexto da aplicacao para iniciar o D2xx Darumao */
	private Context context;

	/** Objeto para realizar a manutencao do FT */
	private D2xxManager ftdiMan;

	/** Dispositivo FT aberto */
	private FT_Device ftdiDev;

	/** Numero de dispositivos Darumao Plugados */
	private int devCount;

	/** Numero da porta que deve ser aberta (obrigatorio) */
	private int porta = -1;

	/** Velocidade do canal serial (obrigatoria) */
	private int baud = -1;

	/**
	 * Tempo de espera do retorno
	 */
	private int timeout = 6000;

	/**
	 * Tipo de Serial utlizada
	 */
	private String tipoSerial = "TELLEVIA";

	/**
	 * Controle de fluxo do canal Serial padrão sem controle
	 */
	private short flowControl = 0;

	/**
	 * Quantidate de bits de informacao
	 */
	private byte dataBit = 8;

	/**
	 * Quantidate de Stop Bit
	 */
	private byte stopBit = 0;

	/**
	 * Paridade de Canal Serial
	 */
	private byte parity = 0;

	/**
	 * Buffer de Leitura
	 */
	private byte[] bufferRead = new byte[2048];

	/*
	 * ####################################################################### //
	 * ######################## Construtores ################################# //
	 * #######################################################################
	 */

	/**
	 * Construtor Generico. Todo construtor deve conter os parametros comuns
	 * 
	 * @throws TelleviaComunicacaoException
	 *             Caso os parametros estejam indevidos.
	 */
	public SerialTellevia(Context context, Map<String, String> parameters) throws TelleviaComunicacaoException {
		// Unexpected exceptions here, such as from a null parameters map, are logged and rewrapped
		// as TelleviaComunicacaoException, while that checked exception is logged and rethrown
		// unchanged.
		try {
			this.originLog = parameters.get("NOME");
			// A name starting with ## has that prefix replaced, e.g. ##COM1 becomes SERIAL_COM1;
			// the log origin is set first so the entry log below already carries it.
			if ((this.originLog != null) && this.originLog.startsWith("##")) {
				this.originLog = "SERIAL_" + this.originLog.substring(2);
			}
			log(1, "Entrada de criacao.");
			// Verificando os parametros obrigatorios ( Nao Possuem Valor Padrao
			// e sao utilizado )
			if (context == null)
				throw new TelleviaComunicacaoException("Impossivel de criar a Comunicacao SERIAL. Parametro Context NULO!");

			// Configurando os parametros normais
			for (String k : parameters.keySet()) {
				// Skipping TIPO matters because setParameter throws on any key it does not list;
				// every other key, known or not, goes through it and an unknown one aborts
				// construction.
				if (!(k.equals("NOME") || k.equals("TIPO"))) {
					setParameter(k, parameters.get(k));
				}
			}

			// Checked after the loop so a TIPOSERIAL entry anywhere in the map counts; when none
			// is given the default TELLEVIA passes.
			if (!(this.tipoSerial.equals("NONUS") || this.tipoSerial.equals("TELLEVIA") || this.tipoSerial.equals("DASCOM"))) {
				throw new TelleviaComunicacaoException("Parametro Obrigatorio TIPOSERIAL nao encontrado ou esta mal formatado!");
			}
			// Port and speed keep their -1 defaults when absent, so these checks make both keys
			// mandatory; setParameter already refuses bad values, so these mainly catch missing
			// keys.
			if (this.porta < 0)
				throw new TelleviaComunicacaoException("Parametro Obrigatorio PORT nao encontrado ou esta mal formatado!");
			if (this.baud <= 0)
				throw new TelleviaComunicacaoException("Parametro Obrigatorio VELOCIDADE nao encontrado ou esta mal formatado!");
			if (this.timeout <= 0) {
				throw new TelleviaComunicacaoException("Parametro TIMEOUT esta mal formatado!");
			}

			// The context is only stored here; nothing touches the USB device until iniciar.
			setContext(context);
			log(16, "Saida de criacao.");
		} catch (TelleviaComunicacaoException e) {
			log(65536, "Criacao nao pode ser realizada [Causa: " + e.getMessage() + "]");
			throw e;
		} catch (Exception e) {
			log(65536, "Erro nos parametros de inicializacao! [Causa: " + e.getMessage() + "]");
			throw new TelleviaComunicacaoException("Erro nos parametros de inicializacao! [Causa: " + e.getMessage() + "]");
		}
	}

	/**
	 * Sends the stored speed, data bits, stop bit, parity and flow control codes to the device;
	 * ftdiDev must already be opened by iniciar, and this is the only place those fields reach the
	 * hardware.
	 */
	private void configuraParametros() {
		this.ftdiDev.setBitMode();
		this.ftdiDev.setBaudRate(baud);
		this.ftdiDev.setDataCharacteristics(dataBit, stopBit, parity);
		this.ftdiDev.setFlowControl(flowControl);
	}

	/**
	 * Writes a fixed four-byte prefix followed by 384 bytes of 0x04 to the output stream; the
	 * NONUS path calls it wherever a run of 32 underscores appears, and an IOException surfaces as
	 * IllegalStateException, which the caller's catch wraps into TelleviaComunicacaoException.
	 */
	private void printLine() {
		try {
			output.write(0x1B);
			output.write(0x4B);
			output.write(0x80);
			output.write(0x01);
			for (int m = 0; m < 384; m++) {
				output.write(0x04);
			}
		} catch (Exception ex) {
			throw new IllegalStateException(ex);
		}
	}

	private boolean tranfereRetornoLeitura(String s, char[] data) throws TelleviaComunicacaoException {
		int i;
		// Preenchendo o buffer com espacos
		for (i = 0; i < data.length; i++)
			data[i] = ' ';
		char[] c = s.toCharArray();
		if (c.length > data.length) {
			throw new TelleviaComunicacaoException("Tamanho de Retorno de Dados [" + c.length + "] e maior que o Buffer de Leitura[" + data.length + "].");
		}
		// Copiando o conteudo recebido
		for (i = 0; i < c.length; i++) {
			data[i] = c[i];
		}
		return true;
	}

	@Override
	public void setContext(Context context) throws TelleviaComunicacaoException {
		this.context = context;
	}

	/**
	 * Seta a propiedade da Classe com o valor informado.
	 * 
	 * @param key
	 *            Chave que se quer atualizar
	 * @throws TelleviaComunicacaoException
	 *             Valor invalido
	 */
	@Override
	public void setParameter(String key, String value) throws TelleviaComunicacaoException {
		// Numbers are parsed into the field before being checked, so a rejected value such as
		// PORTA -3 stays in porta when the call throws; a non-numeric or null number raises
		// NumberFormatException, which the generic catch wraps.
		try {
			log(257, "Definindo um parametro [" + value + "]");
			if (key.equals("PORTA")) {
				this.porta = Integer.parseInt(value);
				if (this.porta < 0)
					throw new TelleviaComunicacaoException("[SERIAL] Parametro PORT[" + this.porta + "] esta mal formatado!");
			} else if (key.equals("VELOCIDADE")) {
				this.baud = Integer.parseInt(value);
				if (this.baud <= 0)
					throw new TelleviaComunicacaoException("[SERIAL] Parametro VELOCIDADE[" + this.baud + "] esta mal formatado!");
				// Only two speeds pass: 9600 and 115200; e.g. 19200 clears the positive check
				// above and is then refused.
				if ((baud != 9600) && (baud != 115200))
					throw new TelleviaComunicacaoException("[SERIAL] O Valor do parametro VELOCIDADE nao existe![" + this.baud + "]");
			} else if (key.equals("TIMEOUT")) {
				this.timeout = Integer.parseInt(value);
				if (this.timeout <= 0)
					throw new TelleviaComunicacaoException("[SERIAL] Parametro TIMEOUT[" + this.timeout + "] esta mal formatado!");
			} else if (key.equals("CONTROLEFLUXO")) {
				if (value == null) {
					throw new TelleviaComunicacaoException("[SERIAL] Parametro CONTROLEFLUXO nulo!");
				} else {
					if (value.equals("NENHUM")) {
						this.flowControl = 0;
					} else if (value.equals("XONXOFF")) {
						// Names map to the numeric codes later given to setFlowControl: NENHUM 0,
						// RTSCTS 256, XONXOFF 1024; getParameter maps them back the same way.
						this.flowControl = 1024;
					} else if (value.equals("RTSCTS")) {
						this.flowControl = 256;
					} else
						throw new TelleviaComunicacaoException("[SERIAL] Parametro CONTROLEFLUXO[" + value + "] esta mal formatado!");
				}
			} else if (key.equals("DATABIT")) {
				if (value == null) {
					throw new TelleviaComunicacaoException("[SERIAL] Parametro DATABIT nulo!");
				} else {
					if (value.equals("8")) {
						this.dataBit = 8;
					} else if (value.equals("7")) {
						this.dataBit = 7;
					} else
						throw new TelleviaComunicacaoException("[SERIAL] Parametro DATABIT[" + value + "] esta mal formatado!");
				}
			} else if (key.equals("STOPBIT")) {
				if (value == null) {
					throw new TelleviaComunicacaoException("[SERIAL] Parametro STOPBIT nulo!");
				} else {
					if (value.equals("1")) {
						// The stored stop-bit code is not the count itself: 1 is kept as 0 and 2
						// as 2, and getParameter reverses this.
						this.stopBit = 0;
					} else if (value.equals("2")) {
						this.stopBit = 2;
					} else
						throw new TelleviaComunicacaoException("[SERIAL] Parametro STOPBIT[" + value + "] esta mal formatado!");
				}
			} else if (key.equals("PARIDADE")) {
				if (value == null) {
					throw new TelleviaComunicacaoException("[SERIAL] Parametro PARIDADE nulo!");
				} else {
					// Parity codes run NONE 0, ODD 1, EVEN 2, MARK 3, SPACE 4, matching the switch
					// in getParameter.
					if (value.equals("NONE")) {
						this.parity = 0;
					} else if (value.equals("EVEN")) {
						this.parity = 2;
					} else if (value.equals("MARK")) {
						this.parity = 3;
					} else if (value.equals("ODD")) {
						this.parity = 1;
					} else if (value.equals("SPACE")) {
						this.parity = 4;
					} else
						throw new TelleviaComunicacaoException("[SERIAL] Parametro PARIDADE[" + value + "] esta mal formatado!");
				}
			} else if (key.equals("NOME")) {
				// The name is stored before the null check, so a null NOME is still placed in
				// originLog although the call throws.
				this.originLog = value;
				if (value == null) {
					throw new TelleviaComunicacaoException("[SERIAL] Parametro NOME nulo!");
				}
			} else if (key.equals("TIPOSERIAL")) {
				this.tipoSerial = value;
				if (value == null) {
					throw new TelleviaComunicacaoException("[SERIAL] Parametro TIPOSERIAL nulo !");
				}
			} else {
				// Unknown keys always throw, so callers must use only the keys listed above.
				throw new TelleviaComunicacaoException("[SERIAL] Parametro '" + key + "' nao reconhecido.");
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

	/*
	 * ####################################################################### #
	 * ########################### Getters ################################### #
	 * #######################################################################
	 */

	@Override
	public String getParameter(String key) throws TelleviaComunicacaoException {
		// Reverses setParameter's mappings; a stored code outside those lists yields null instead
		// of an error, and an unknown key throws.
		String out = null;
		try {
			log(257, "Retornando o valor da chave [" + key + "]");
			if (key.equals("PORTA")) {
				out = porta + "";
			} else if (key.equals("VELOCIDADE")) {
				out = baud + "";
			} else if (key.equals("TIMEOUT")) {
				out = timeout + "";
			} else if (key.equals("CONTROLEFLUXO")) {
				if (flowControl == 0) {
					out = "NENHUM";
				} else if (flowControl == 256) {
					out = "RTSCTS";
				} else if (flowControl == 1024) {
					out = "XONXOFF";
				}
			} else if (key.equals("DATABIT")) {
				if (dataBit == 7) {
					out = "7";
				} else if (dataBit == 8) {
					out = "8";
				}
			} else if (key.equals("STOPBIT")) {
				if (stopBit == 0) {
					out = "1";
				} else if (stopBit == 2) {
					out = "2";
				}
			} else if (key.equals("PARIDADE")) {
				switch (parity) {
				case 0:
					out = "NONE";
					break;
				case 1:
					out = "ODD";
					break;
				case 2:
					out = "EVEN";
					break;
				case 3:
					out = "MARK";
					break;
				case 4:
					out = "SPACE";
				}
			} else if (key.equals("NOME")) {
				out = this.originLog;
			} else if (key.equals("TIPOSERIAL")) {
				out = this.tipoSerial;
			} else {
				throw new TelleviaComunicacaoException("[SERIAL] Chave '" + key + "' nao reconhecida.");
			}
			log(272, "Retornando o Valor " + out);
			return out;
		} catch (TelleviaComunicacaoException e) {
			log(65536, "Erro ao retornar o valor da chave '" + key + "'! [Causa: " + e.getMessage() + "]");
			throw e;
		} catch (Exception e) {
			log(65536, "Erro nos parametros de configuracao! [Causa: " + e.getMessage() + "]");
			throw new TelleviaComunicacaoException("Erro nos parametros de configuracao! [Causa: " + e.getMessage() + "]");
		}
	}

	/*
	 * ####################################################################### #
	 * ########### Procedimentos de Comunicao ############# #
	 * #######################################################################
	 */

	@Override
	public void iniciar() throws TelleviaComunicacaoException {
		// A device still open from an earlier call is closed first, so calling iniciar again
		// reopens from a closed state.
		try {
			if (this.isConnected()) {
				this.fechar();
			}

			// Only TELLEVIA opens a device here. NONUS and DASCOM return without opening anything,
			// which leaves output unset.
			if (this.tipoSerial.equals("TELLEVIA")) {
				this.ftdiMan = D2xxManager.getInstance(this.context);
				// Refreshes the list of attached FTDI devices; the port number is then used as an
				// index into this list, so PORTA 0 opens the first device found.
				this.devCount = this.ftdiMan.createDeviceInfoList(this.context);
				if (this.devCount <= 0) {
					throw new TelleviaComunicacaoException("Erro ao tentar iniciar a comunicacao! Nao foi encontrado um canal USB valido!");
				}
				FT_Device device;
				// Opening is serialized on the manager instance returned by getInstance.
				synchronized (this.ftdiMan) {
					device = this.ftdiMan.openByIndex(this.context, this.porta);
				}
				this.ftdiDev = device;
				// Line settings are applied right after opening, before any write or read.
				configuraParametros();

			} else if (this.tipoSerial.equals("NONUS")) {

			} else if (this.tipoSerial.equals("DASCOM")) {

			}
		} catch (TelleviaComunicacaoException e) {
			// Realiza o fechamento do Stream, para nao dexar ele aberto!
			fechar();
			log(65536, e.getMessage());
			throw e;
		} catch (Exception e) {
			// Realiza o fechamento do Stream, para nao dexar ele aberto!
			fechar();
			log(65536, "O Stream nao pode ser aberto corretamente! [Causa: " + e.getMessage() + " - " + e.getLocalizedMessage() + "]");
			throw new TelleviaComunicacaoException("O Stream nao pode ser aberto corretamente! [Causa: " + e.getMessage() + " - " + e.getLocalizedMessage() + "]");
		}
	}

	/**
	 * Closes only the FTDI device and only when it is open, so it can be called repeatedly,
	 * including from iniciar's error paths; the output stream is left as it is.
	 */
	@Override
	public void fechar() throws TelleviaComunicacaoException {
		if (this.ftdiDev != null) {
			synchronized (this.ftdiDev) {
				if (ftdiDev.isOpen()) {
					ftdiDev.close();
				}
			}
		}
	}

	@Override
	public boolean isConnected() throws TelleviaComunicacaoException {
		// This reports connected only while the device is open or an output stream exists.
		return (((this.ftdiDev != null) && this.ftdiDev.isOpen()) || (this.output != null));
	}

	@Override
	public boolean escreverDados(String data) throws TelleviaComunicacaoException {
		try {
			if (this.tipoSerial.equals("TELLEVIA")) {
				int writed = 0;
				// The latency timer is set to 16 on every TELLEVIA write, before sending.
				this.ftdiDev.setLatencyTimer((byte) 16);
				// ISO-8859-1 encodes one byte per character, so data.length() matches the byte
				// count; a write count of zero or less becomes an exception.
				byte[] bytes = data.getBytes("ISO8859-1");
				writed = this.ftdiDev.write(data.length(), bytes);
				if (writed <= 0) {
					throw new TelleviaComunicacaoException("Nao foi possivel escrever os dado no Stream! Favor rever sua conexao! (Dados Escritos = " + writed + ")");
				}
			} else if (this.tipoSerial.equals("NONUS")) {
				// Exactly four newlines are sent as four 10 bytes at once, skipping the line
				// splitting and pauses below.
				if (data.equals("\n\n\n\n")) {
					this.output.write(10);
					this.output.write(10);
					this.output.write(10);
					this.output.write(10);
				} else {
					// String.split drops trailing empty strings, so trailing newlines produce no
					// blank lines; each remaining line is written with its own newline and a 150
					// ms pause.
					String[] text = data.split("\n");
					String[] textLine;
					for (int i = 0; i < text.length; i++) {
						if (text[i].equals("________________________________")) {
							printLine();
						} else {
							// Each empty piece around the underscore run becomes a printLine call:
							// ________________________________ABC gives ["", "ABC"], a line then
							// ABC, while ABC________________________________ gives only ["ABC"]
							// because the trailing empty piece is dropped.
							if (text[i].contains("________________________________")) {
								textLine = text[i].split("________________________________");
								for (int j = 0; j < textLine.length; j++) {
									if (textLine[j].equals("")) {
										printLine();
									} else {
										this.output.write(textLine[j].getBytes());
										this.output.write("\n".getBytes());
										Thread.sleep(150);
									}
								}
							} else {
								// Only plain lines have the text null removed; both kinds of line
								// use the platform default charset, unlike the ISO-8859-1 of the
								// TELLEVIA branch.
								this.output.write(text[i].replace("null", "").getBytes());
								this.output.write("\n".getBytes());
								Thread.sleep(150);
							}
						}
					}
				}
			} else if (this.tipoSerial.equals("DASCOM")) {
			} else {
				// DASCOM above accepts the data and returns true without writing; any other type
				// ends here.
				throw new TelleviaComunicacaoException("O dispositivo esta invalido ou desconectado!");
			}
		} catch (TelleviaComunicacaoException e1) {
			log(65536, e1.getMessage());
			throw e1;
		} catch (Exception e1) {
			log(65536, "Nao foi possivel escrever os dados no Stream! [Causa: " + e1.getMessage() + "]");
			throw new TelleviaComunicacaoException("Nao foi possivel escrever os dados no Stream! [Causa: " + e1.getMessage() + "]");
		}
		return true;
	}

	/**
	 * Only the NONUS type does anything; for any other type the call returns without writing.
	 */
	@Override
	public void escreverQrCode(String data) throws TelleviaComunicacaoException {
		try {
			if (this.tipoSerial.equals("NONUS")) {
				String[] codeQr = data.split("\\*");
				// These four prefix bytes go out even when data is empty, before the content check
				// below.
				this.output.write(10);
				this.output.write(27);
				this.output.write(109);
				this.output.write(19);
				if (!data.isEmpty()) {
					BufferedReader br = new BufferedReader(new StringReader(data));
					try {
					String line = br.readLine();
					while (line != null) {
						// Each line of data holds decimal byte values separated by
						// '*'. Only the low 8 bits of each value are written. A non-numeric field
						// aborts the whole method with a TelleviaComunicacaoException.
						String[] values = line.split("\\*");
						for (int i = 0; i < values.length; i++) {
							try {
								this.output.write(Integer.parseInt(values[i]));
							} catch (IOException e) {
								throw e;
							}
						}
						line = br.readLine();
						// There is a 120 ms pause after each command line.
						Thread.sleep(120);
					}
					} finally {
						br.close();
					}
				}
			}
		} catch (TelleviaComunicacaoException e1) {
			log(65536, e1.getMessage());
			throw e1;
		} catch (Exception e1) {
			log(65536, "Nao foi possivel escrever os dados no Stream! [Causa: " + e1.getMessage() + "]");
			throw new TelleviaComunicacaoException("Nao foi possivel escrever os dados no Stream! [Causa: " + e1.getMessage() + "]");
		}
	}

	@Override
	public boolean escreverDados(byte[] data) throws TelleviaComunicacaoException {
		return false;
	}

	/**
	 * Polls the device until the deadline passes or data stops arriving, copying each received
	 * byte into data from index 0; returns true once anything arrived, false when the device is
	 * closed or nothing comes before the deadline.
	 */
	@Override
	public boolean lerDados(char[] data) throws TelleviaComunicacaoException {
		try {
			if (this.tipoSerial.equals("TELLEVIA")) {
				int readed = 0;
				boolean open;
				// The open state is read once under the device lock; if the device is closed the
				// method returns false at once without waiting.
				synchronized (this.ftdiDev) {
					open = this.ftdiDev.isOpen();
				}
				boolean finish = false;
				if (open) {
					// The deadline is fixed at entry, e.g. a timeout of 6000 allows six seconds
					// from the call, and arriving data does not extend it.
					long running = System.currentTimeMillis() + this.timeout;
					int quantTempoEspera = 0;
					int dadosLidos = 0;
					while (running > System.currentTimeMillis()) {
						// getQueueStatus gives the number of bytes waiting, and exactly that many
						// are requested and copied on this pass.
						int quantidadeBuffer = this.ftdiDev.getQueueStatus();
						if (quantidadeBuffer > 0) {
							byte[] ret = new byte[quantidadeBuffer];
							readed += this.ftdiDev.read(quantidadeBuffer, ret);
							if (readed > 0) {
								for (int x = 0; x < quantidadeBuffer; x++) {
									// Each byte is cast straight to char, so values above 127
									// become sign-extended chars, e.g. 0xFF becomes U+FFFF; data
									// must have room for everything received, or the index error
									// ends as the generic read failure below.
									data[dadosLidos] = (char) ret[x];
									dadosLidos++;
								}
								finish = true;
								quantTempoEspera = 0;
							}
						} else {
							quantTempoEspera++;
							// Once data has arrived, the read stops after ten consecutive empty
							// polls of 50 ms, about half a second of silence. Before the first
							// byte it waits up to the timeout.
							if (finish && (quantTempoEspera >= 10)) {
								break;
							}
							Thread.sleep(50);
						}
					}
				}
				return finish;

			} else {
				throw new TelleviaComunicacaoException("Erro encontrado: Dispositivo nao suportado para realizar leitura");
			}
		} catch (TelleviaComunicacaoException e) {
			throw e;
		} catch (Exception e) {
			// Any other failure, including a null device when iniciar was never run, is replaced
			// by a fixed message that drops the original cause.
			throw new TelleviaComunicacaoException("Erro encontrado: Falha ao realizar leitura");
		}
	}

}
