/*
 * Drives a USB-attached device through Android's USB host API as an AComunicacao channel. The
 * constructor reads a settings map, where only TIMEOUT changes state, and stores the Context.
 * iniciar must run before any read or write: it picks a matching attached device, opens it, claims
 * its interfaces and fixes the bulk read and write endpoints. escreverDados sends text or bytes on
 * the write endpoint, in padded fixed-size blocks when the data is large, and lerDados polls the
 * read endpoint until data arrives or the timeout passes. fechar releases the connection, and
 * isConnected reports only whether one is held.
 */
package br.com.tellevia.framework.mobile.comunicacao.impl;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import br.com.tellevia.framework.mobile.comunicacao.AComunicacao;
import br.com.tellevia.framework.mobile.exception.TelleviaComunicacaoException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UsbTellevia extends AComunicacao {

    /**
     * Timeout in milliseconds, used for each bulk write and as the whole waiting window of
     * lerDados; 0 is replaced by 6000 in the constructor and in setParameter.
     */
    int iTimeout = 0;
    private UsbManager mManager;
    private UsbDevice mDevice;
    private UsbDeviceConnection mConnection;
    /** control interface */
    private UsbInterface mControlInterface;
    private UsbEndpoint mControlEndpoint;
    /** data interface */
    private UsbInterface mDataInterface;
    private Context usbContext;
    private UsbEndpoint mReadEndpoint;
    private UsbEndpoint mWriteEndpoint;
    
    protected byte[] mWriteBuffer;
    protected final Object mWriteBufferLock = new Object();
    protected byte[] mReadBuffer;
    protected final Object mReadBufferLock = new Object();
    protected boolean mEnableAsyncReads  = true;
    
    /**
     * The constructor overwrites this with the NOME setting, so it becomes null when NOME is
     * absent.
     */
    private String originLog = "USB";

    /**
     * UsbTellevia
     * @param context
     * @param settings
     * @throws TelleviaComunicacaoException
     */
    public UsbTellevia(Context context, Map<String, String> settings) throws TelleviaComunicacaoException {
        try {
        	originLog = settings.get("NOME");
        	if (originLog != null) {
        		// A NOME of "##ABC" becomes "USB_ABC"; other names are kept as given.
        		if (originLog.startsWith("##")) {
        			originLog = "USB_"+originLog.substring(2);
        		}
        	}
        	
        	log(1, "Entrada de criacao");
        	// NOME and TIPO are skipped and every other key goes to setParameter, where only
        	// TIMEOUT has an effect.
        	Iterator itr = settings.keySet().iterator();
            while (itr.hasNext()) {
            	String key = (String) itr.next();
            	String value = settings.get(key);
                if ((key.equals("NOME")) || (key.equals("TIPO")))
                	continue;
                setParameter(key, value);
            }
            // Applies the 6000 ms default when no TIMEOUT setting was supplied.
            if (iTimeout == 0)
            	iTimeout = 6000;
            
    		// iniciar needs usbContext, so the constructor stores it here.
    		setContext(context);
        	log(16, "Saida de criacao");
        
        } catch (TelleviaComunicacaoException e) {
        	log(65536, "Criacao nao pode ser realizada [Causa: "+e.getMessage()+"]");
            throw e;
        } catch (Exception e) {
        	// Any other failure, such as a null settings map, is logged and wrapped in a
        	// TelleviaComunicacaoException.
        	log(65536, "Erro nos parametros de inicializacao! [Causa: "+e.getMessage()+"]");
            throw new TelleviaComunicacaoException("Erro nos parametros de inicializacao! [Causa: "+e.getMessage()+"]");
        }
    }

    /**
     * escreverDados
     * @param buffer
     * @return boolean
     * @throws TelleviaComunicacaoException
     */
    public boolean escreverDados(String buffer) throws TelleviaComunicacaoException
    {
    	log(1, "Realizando escrita na porta USB");
        try {
            // ISO-8859-1 gives one byte per character; characters above 255 become '?'.
            byte[] data = buffer.getBytes("ISO-8859-1");
            int iTemp = 0;

            int tam = data.length;
            int tam1 = 1024;

            // Data strictly shorter than 1024 bytes goes in one transfer; exactly 1024 bytes takes
            // the block path.
            if (tam < tam1) {
                iTemp = mConnection.bulkTransfer(mWriteEndpoint, data, tam, iTimeout);
                if (iTemp <= 0) {
                    throw new TelleviaComunicacaoException("Erro ao realizar escrita na porta USB");
                }
                log(1, "Quantidade de bytes escritos = ["+iTemp+"]");
            } else {
                // larger data goes out in zero-padded blocks of 1024 bytes
                for (int i = 0; i < tam; ) {
                    // tam1 marks the end of the current block. With 2500 bytes and each transfer
                    // reporting 1024, the blocks cover bytes 0–1023, 1024–2047, then 2048–2499
                    // followed by 572 zero bytes, and the loop ends with i at 3072.
                    byte[] dataFrag = new byte[1024];
                    for (int k = i, l = 0; k < tam1 && k != tam; k++, l++) {
                        dataFrag[l] = data[k];
                    }
                    
                    iTemp = mConnection.bulkTransfer(mWriteEndpoint, dataFrag, 1024, iTimeout);
                    // A zero or negative result aborts the write, and blocks already sent stay
                    // sent.
                    if (iTemp <= 0) {
                        throw new TelleviaComunicacaoException("Erro ao realizar escrita na porta USB");
        			} else {
						i += iTemp;
						tam1 += iTemp;
					}
            		// Pauses 250 ms between blocks; an interrupted sleep is reported as a write
            		// timeout.
            		try { Thread.sleep(250); } catch (Exception e) { throw new TelleviaComunicacaoException("Timeout para escrita na porta USB"); }
                    log(1, "Quantidade de bytes escritos = ["+iTemp+"]");
                }
            }
            return true;
        } catch (TelleviaComunicacaoException dce) {
            // Every failure is rethrown with the prefix "Erro na comunicacao: ", so inner messages
            // arrive prefixed once more.
            throw new TelleviaComunicacaoException("Erro na comunicacao: "+dce.getMessage());
        } catch (Exception e) {
            throw new TelleviaComunicacaoException("Erro na comunicacao: "+e.getMessage());
        }
    }

    /**
     * escreverDados
     * @param data
     * @return boolean
     * @throws TelleviaComunicacaoException
     */
    public boolean escreverDados(byte[] data) throws TelleviaComunicacaoException
    {
    	log(1, "Realizando escrita na porta USB");
        try {
            int iTemp = 0;

            int tam = data.length;
            int tam1 = 5120;

            // Same scheme as the String version, but with 5120-byte blocks and a 10 ms pause;
            // exactly 5120 bytes goes out as a single block.
            if (tam < tam1) {
                iTemp = mConnection.bulkTransfer(mWriteEndpoint, data, tam, iTimeout);
                if (iTemp <= 0) {
                    throw new TelleviaComunicacaoException("Erro ao realizar escrita na porta USB");
                }
                log(1, "Quantidade de bytes escritos = ["+iTemp+"]");
            } else {
                // larger data goes out in zero-padded blocks of 5120 bytes
                for (int i = 0; i < tam; ) {
                    byte[] dataFrag = new byte[5120];
                    for (int k = i, l = 0; k < tam1 && k != tam; k++, l++) {
                        dataFrag[l] = data[k];
                    }
                    
                    iTemp = mConnection.bulkTransfer(mWriteEndpoint, dataFrag, 5120, iTimeout);
                    if (iTemp <= 0) {
                        throw new TelleviaComunicacaoException("Erro ao realizar escrita na porta USB");
        			} else {
						i += iTemp;
						tam1 += iTemp;
					}
            		try { Thread.sleep(10); } catch (Exception e) { throw new TelleviaComunicacaoException("Timeout para escrita na porta USB"); }
                    log(1, "Quantidade de bytes escritos = ["+iTemp+"]");
                }
            }
            return true;
        } catch (TelleviaComunicacaoException dce) {
            throw new TelleviaComunicacaoException("Erro na comunicacao: "+dce.getMessage());
        } catch (Exception e) {
            throw new TelleviaComunicacaoException("Erro na comunicacao: "+e.getMessage());
        }
    }

    /**
     * escreverQrCode
     * @param data
     * @throws TelleviaComunicacaoException
     */
	@Override
	public void escreverQrCode(String data) throws TelleviaComunicacaoException {
	}

    /**
     * lerDados
     * @param buffer
     * @return boolean
     * @throws TelleviaComunicacaoException
     */
    public boolean lerDados(char[] buffer) throws TelleviaComunicacaoException
    {
    	log(1, "Realizando leitura na porta USB");
        try {
        	// rx is sized to the caller's buffer so one transfer can fill it; a null buffer ends
        	// in the wrapped exception below.
        	byte[] rx = new byte[buffer.length];
				long end = System.currentTimeMillis() + iTimeout;
				boolean recebido = false;
				// Each attempt waits up to 1000 ms, so the default 6000 ms allows about six
				// attempts, and the last one can run up to a second past end.
				while (end > System.currentTimeMillis()) {
					int retorno = mConnection.bulkTransfer(mReadEndpoint, rx, rx.length, 1000);

					if (retorno > 0) {
						recebido = true;

						// Copies every position of rx, not only the retorno bytes received, so
						// trailing positions carry rx's earlier contents and the caller gets no
						// length.
						for (int i = 0; i < rx.length; i++) {

							// negative bytes are shifted up by 128
							if(rx[i] < 0){
								// For example, byte -56 becomes char 72.
								int newValue = (int) rx[i] + 128;
								buffer[i] = (char) newValue;
							}else{
								buffer[i] = (char) rx[i];
							}
						}
						break;
					}
				}
			// Returns false when no data arrived before the timeout.
			return recebido;
		} catch (TelleviaComunicacaoException dce) {
			throw new TelleviaComunicacaoException("Erro na comunicacao: "+dce.getMessage());
        } catch (Exception e) {
            throw new TelleviaComunicacaoException("Erro na comunicacao: "+e.getMessage());
        }
    }

    /**
     * iniciar
     * @throws TelleviaComunicacaoException
     */
    public void iniciar() throws TelleviaComunicacaoException
    {
    	log(1, "Iniciando comunicacao com a porta USB");
    	// set the manager
        mManager = (UsbManager) usbContext.getSystemService(Context.USB_SERVICE);
        
        // Sets mDevice or throws when no matching device is attached.
        fnListarDispositivoUSB(mManager);

        // The permission reply is a broadcast with action "<package>.USB_PERMISSION" limited to
        // this app's package; FLAG_MUTABLE lets the system add the grant result to the intent.
        PendingIntent mPermissionIntent = PendingIntent.getBroadcast(usbContext, 0,
                new Intent(usbContext.getPackageName() + ".USB_PERMISSION").setPackage(usbContext.getPackageName()),
                PendingIntent.FLAG_MUTABLE);

        // The request is answered asynchronously, and openDevice returns null until permission is
        // granted, which leads to the exception below.
        mManager.requestPermission( mDevice, mPermissionIntent );

        // set the connection
        mConnection = mManager.openDevice(mDevice);
        if (mConnection == null) {
            throw new TelleviaComunicacaoException("Sem permissao de acesso ao dispositivo USB");
        }

        try {

			// open it for the interfaces
			mControlInterface = mDevice.getInterface(0);
			// Claims interface 0 with force set, detaching any kernel driver bound to it.
			if( mConnection.claimInterface(mControlInterface, true) ){
				mControlEndpoint = mControlInterface.getEndpoint(0);
				
				// Product id 3 uses interface 1 for data; other devices reuse interface 0, so the
				// second claim targets the same interface.
				if(mDevice.getProductId() == 3){
					mDataInterface = mDevice.getInterface(1);
				}else{
					mDataInterface = mDevice.getInterface(0);
				}
				
				// try and claim the data interface
				if( mConnection.claimInterface(mDataInterface, true) ) {
					
					// Endpoint order differs: product id 3 reads on endpoint 0 and writes on 1,
					// the others the reverse.
					if(mDevice.getProductId() == 3){
						// initialize the read endpoint
						mReadEndpoint = mDataInterface.getEndpoint(0);
						
						// try and get the write endpoint
						mWriteEndpoint = mDataInterface.getEndpoint(1);
					}else{
						// initialize the read endpoint
						mReadEndpoint = mDataInterface.getEndpoint(1);
						
						// try and get the write endpoint
						mWriteEndpoint = mDataInterface.getEndpoint(0);
					}
				} else {
					throw new TelleviaComunicacaoException("Erro ao realizar abertura de comunicacao USB");
				}
			} else {
				throw new TelleviaComunicacaoException("Erro ao realizar abertura de comunicacao USB");
			}
        } catch (Throwable t) {
        	// On any failure the connection is closed and cleared, so isConnected reports false,
        	// and the original exception propagates.
        	if (mConnection != null)
        		mConnection.close();
        	mConnection = null;
            throw t;
        }
    }

    /**
     * fnListarDispositivoUSB
     * @param UsbDevices
     */
    public void fnListarDispositivoUSB(UsbManager UsbDevices) {
		/**
		 * Verifica se existe algum dispositivo conectado a porta USB
		 */
		try{

			// The first device matching a rule below wins, in the map's iteration order.
			HashMap<String, UsbDevice> deviceList = UsbDevices.getDeviceList();
			Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
			UsbDevice device;

			while (deviceIterator.hasNext()) {
				device = deviceIterator.next();

				if (device == null) {
					continue;
				}

				// Each device is checked against the three id rules in turn, stopping at the first
				// device that matches.
				if(device.getProductId() == 5 && device.getVendorId() == 9144 || device.getVendorId() == 1208){
					mDevice = device;
					break;
				}

				if(device.getProductId() == 4101 && device.getVendorId() == 9144 || device.getVendorId() == 1208){
					mDevice = device;
					break;
				}

				if(device.getProductId() == 3 && device.getVendorId() == 2843){
					mDevice = device;
					break;
				}
			}

			// mDevice is a field, so the check reads what this or an earlier call stored.
			if(mDevice == null)
			{
				throw new TelleviaComunicacaoException("Nao existem dispositivos conectados");
			}

		}catch(TelleviaComunicacaoException dce){
			// Rethrows with a prefix naming the USB port.
			throw new TelleviaComunicacaoException("Erro ao efetuar comunicacao com porta USB: "+dce.getMessage());
		}
	}

    /**
     * fechar
     * @throws TelleviaComunicacaoException
     */
    public void fechar() throws TelleviaComunicacaoException
    {
    	log(1, "Encerrando comunicacao com a porta USB");
        try {
            // A second fechar without a connection throws, and the catch below replaces that
            // message with a generic one.
            if (mConnection != null) {
                mConnection.close();
                mConnection = null;
            } else {
            	throw new TelleviaComunicacaoException("Porta USB ja fechada");
            }
        } catch (TelleviaComunicacaoException dce) {
            throw new TelleviaComunicacaoException("Erro ao encerrar a conexao com a porta USB");
        }
    }

    /**
     * isConnected
     * @return boolean
     * @throws TelleviaComunicacaoException
     */
    public boolean isConnected() throws TelleviaComunicacaoException
    {
        try {
            // Checks only that a connection reference is held; the device itself is not queried.
            return mConnection != null;

        } catch (TelleviaComunicacaoException dce) {
            throw new TelleviaComunicacaoException("Erro na conexao da porta USB");
        }
    }

    /**
     * setContext
     * @param context
     * @throws TelleviaComunicacaoException
     */
    @Override
    public void setContext(Context context) throws TelleviaComunicacaoException {
        usbContext = context;
    }

    /**
     * setParameter
     * @param key
     * @param value
     * @throws TelleviaComunicacaoException
     */
    @Override
    public void setParameter(String key, String value) throws TelleviaComunicacaoException {
    	try {
    		log(257, "Definindo um parametro ["+value+"]");
    		// Only TIMEOUT is recognized; other keys are logged and ignored. "0" becomes 6000,
    		// "-5" throws, and "abc" fails parsing and is wrapped below.
    		if (key.equals("TIMEOUT")) {
    			iTimeout = Integer.valueOf(value);
    			if (iTimeout == 0)
    				iTimeout = 6000;
    			else if (iTimeout < 0)
    				throw new TelleviaComunicacaoException("[USB] Parametro TIMEOUT invalido");
    		}
    	} catch (TelleviaComunicacaoException e) {
        	log(65536, "Erro ao retornar o valor da chave '"+key+"'! [Causa: "+e.getMessage()+"]");
    		throw e;
    	} catch (Exception e) {
			log(65536, "Erro nos parametros de configuracao! [Causa: "+e.getMessage()+"]");
			throw new TelleviaComunicacaoException("Erro nos parametros de configuracao! [Causa: "+e.getMessage()+"]");
    	}
    }

    /**
     * getParameter
     * @param key
     * @return String
     * @throws TelleviaComunicacaoException
     */
    @Override
    public String getParameter(String key) throws TelleviaComunicacaoException {
        try {
        	log(257, "Retornando o valor da chave ["+key+"]");
        	// Any key other than TIMEOUT returns null.
        	if (key.equals("TIMEOUT"))
        		return iTimeout+"";
        	return null;
    	} catch (TelleviaComunicacaoException e) {
        	log(65536, "Erro ao retornar o valor da chave '"+key+"'! [Causa: "+e.getMessage()+"]");
    		throw e;
    	} catch (Exception e) {
			log(65536, "Erro nos parametros de configuracao! [Causa: "+e.getMessage()+"]");
			throw new TelleviaComunicacaoException("Erro nos parametros de configuracao! [Causa: "+e.getMessage()+"]");
    	}
    }
}
