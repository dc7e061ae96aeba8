/*
 * Opens a bulk USB link to one attached device picked by vendor and product ID, then sends and
 * receives text over it. The constructor runs fnIniciarComunicacao, which calls
 * fnListarDispositivosUSB to set mDevice, claims interfaces 0 and 1, and takes the read and write
 * endpoints from interface 1. fnEscreverDados and fnLerDados use mConnection and those endpoints,
 * so they need a successful open first. A reply ends when a packet holds the ETX byte or when no
 * data arrives within the idle timeout. fnConexao reports whether mConnection is set, and
 * fnFecharComunicacao clears it. The open, close, write and read methods log entry, exit and
 * errors through Utils.
 */
package br.com.tellevia.frameworksat.geral;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Iterator;

public class Usb 
{
	/**
	 * Milliseconds per bulkTransfer call; iTimeoutRead is also the idle window of the one-argument
	 * fnLerDados.
	 */
	private static final int iTimeoutWrite = 1000;
	private static final int iTimeoutRead = 1000;
	
	/**
	 * Log indent levels passed to Utils: 2 for method entry and exit lines, 3 for audit lines
	 * inside them.
	 */
	private static final int LVL_MAIN = 2;
    private static final int LVL_FUNC = 3;
	    
	private UsbDevice mDevice;
	private UsbManager mManager;
	private UsbDeviceConnection mConnection;
	
	private UsbInterface mControlInterface;
	private UsbInterface mDataInterface;
	
	private UsbEndpoint mReadEndpoint;
	private UsbEndpoint mWriteEndpoint;
	
	private Context usbContext = null;
	private Utils UTILS = null;
	
	/**
	 * fnIniciarComunicacao throws on every failure path, so a constructed instance starts with an
	 * open, claimed connection.
	 */
	public Usb(Context usbContextL) throws Exception
	{
	    // Utils
        UTILS = new Utils();
        
		// Context
		usbContext = usbContextL;

		// Inicia comunicacao USB
		fnIniciarComunicacao();
	}
	
	public int fnIniciarComunicacao() throws Exception
	{
		String strLog = "";
		int iRetorno = -1;
		
		UTILS.fnAbrirFuncao("fnIniciarComunicacao", LVL_MAIN, strLog);

		// Lista dispositivos conectados
		mManager = (UsbManager) usbContext.getSystemService(Context.USB_SERVICE);
		// Sets mDevice or throws, so mDevice is non-null for the permission request and openDevice
		// below.
		fnListarDispositivosUSB(mManager);
		
		// The broadcast action is the package name plus ".USB_PERMISSION", with request code 0 and
		// no flags.
		PendingIntent mPermissionIntent = PendingIntent.getBroadcast(
		usbContext, 0, new Intent(usbContext.getPackageName() + ".USB_PERMISSION"), 0);
		
		// requestPermission only starts an asynchronous prompt, so openDevice runs right after it
		// whether or not permission has been granted yet; until it is, openDevice gives null and
		// the opening fails.
		mManager.requestPermission(mDevice,mPermissionIntent);
		mConnection = mManager.openDevice(mDevice);

		try
		{
			// Interface 0 is claimed as control and interface 1 as data; force true lets Android
			// detach a kernel driver holding them.
			mControlInterface = mDevice.getInterface(0);

			if (mConnection == null || !mConnection.claimInterface(mControlInterface, true)) 
			{
			    throw new Exception("Erro ao realizar abertura de comunicacao USB");
			}

			mDataInterface = mDevice.getInterface(1);
			
			if (!mConnection.claimInterface(mDataInterface, true)) 
			{
			    throw new Exception("Erro ao realizar abertura de comunicacao USB");
			}

			// Endpoint 0 is taken as the read endpoint and endpoint 1 as the write endpoint,
			// without checking their direction.
			mReadEndpoint = mDataInterface.getEndpoint(0);
			mWriteEndpoint = mDataInterface.getEndpoint(1);
			
	        iRetorno = 1;
		} 
		catch (Exception e) 
		{
			UTILS.fnAuditar("Erro iniciar comunicacao: " + e.getMessage(), LVL_FUNC);
			throw e;
		}
		finally
		{
			// On any failure the connection is dropped, so fnConexao reports false; the handle
			// from openDevice is closed first.
			if (iRetorno == -1)
			{
				if (mConnection != null)
				{
					mConnection.close();
				}
				mConnection = null;
			}
		}

		return UTILS.fnSairFuncao("fnIniciarComunicacao", LVL_MAIN, iRetorno);
	}

	/**
	 * Throws when mConnection is already null, so a second close in a row fails.
	 */
	public int fnFecharComunicacao() throws Exception
	{
		String strLog = "";
		int iRetorno = -1;
		
		UTILS.fnAbrirFuncao("fnFecharComunicacao", LVL_MAIN, strLog);
		
		try
		{
			if (mConnection == null) 
			{
				throw new Exception("Porta USB ja fechada");
			}

			mConnection.close();
			mConnection = null;
			
	        iRetorno = 1;
		} 
		catch (Exception e)
		{
			UTILS.fnAuditar("Erro ao fechar comunicacao: " + e.getMessage(), LVL_FUNC);
			throw e;
		}

		return UTILS.fnSairFuncao("fnFecharComunicacao", LVL_MAIN, iRetorno);
	}
	
    public boolean fnConexao()
    {
        return (mConnection != null);
    }
	
    /**
     * Encodes the text as UTF-8; under 15000 bytes it goes in one bulk transfer, otherwise in
     * chunks of up to 15000 bytes with 10 ms between them. Any transfer returning zero or less
     * throws; success returns 1.
     */
    public int fnEscreverDados(String pszDadosEnvio) throws Exception
    {
        int iRetorno = 0;
        int iContador = 0;

        UTILS.fnAbrirFuncao("fnEscreverDados", LVL_MAIN, pszDadosEnvio);    
            
        try
        {
            byte btEscrita[] = pszDadosEnvio.getBytes("UTF-8");
            int iEscrita = btEscrita.length;
    
            int iControleFluxo = 15000;
    
            if (iEscrita < iControleFluxo)
            {
                int iBytesEscritos = mConnection.bulkTransfer(mWriteEndpoint, btEscrita, iEscrita, iTimeoutWrite);
                
                if (iBytesEscritos <= 0)
                {
                    throw new Exception("Erro ao realizar escrita na porta USB");
                }
                
                iContador++;
            }
            else
            {
                int i = 0;
                int j = 0;
                int iControle = 0;
                int iControleEscrita = iControleFluxo;
    
                while (iControle < iEscrita)
                {
                    // Each chunk is sent with only the payload bytes copied into it, so the last
                    // one may be shorter. For example 20000 bytes make a 15000-byte transfer and
                    // a 5000-byte transfer.
                    byte[] btEscritaAux = new byte[iControleFluxo];
    
                    // Copies from iControle up to the window end iControleEscrita or the end of
                    // the data, with j counting the bytes copied.
                    for (i = iControle; (i < iControleEscrita) && (i != iEscrita); i++, j++)
                    {
                        btEscritaAux[j] = btEscrita[i];
                    }
        
                    int iEscritaAux = j;
                    int iBytesEscritos = mConnection.bulkTransfer(mWriteEndpoint, btEscritaAux, iEscritaAux, iTimeoutWrite);
        
                    if (iBytesEscritos <= 0)
                    {
                        throw new Exception("Erro ao realizar escrita na porta USB");
                    }
        
                    j=0;
                    // Both the start and the window end advance by what the device accepted, so a
                    // short transfer resends the rest in the next chunk while the window stays
                    // 15000 bytes wide.
                    iControle += iBytesEscritos;
                    iControleEscrita += iBytesEscritos;
                    iContador++;
                    
                    Thread.sleep(10);
                }
            }
    
            iRetorno = 1;
    
            // iContador is the number of bulk transfers made.
            UTILS.fnAuditar("Quantidade de escritas realizadas = [" + iContador + "]", LVL_FUNC);    
        }
        catch (Exception e)
        {
            UTILS.fnAuditar("Erro ao realizar escrita do comando: " + e.getMessage(), LVL_FUNC);
            throw e;
        }

        return UTILS.fnSairFuncao("fnEscreverDados", LVL_MAIN, iRetorno);
    }
	
	/**
	 * Appends the decoded, trimmed reply to the caller's buffer without clearing it. Each packet
	 * with data restarts the iTimeoutRead window, so reading stops at a packet holding ETX or
	 * after one idle second. Returns 1, or throws when nothing was read.
	 */
	public int fnLerDados(StringBuffer strRetorno) throws Exception
	{
		int iRetorno = 0;
		int iBytesLidos = 0;
		int iContador = 0;

		UTILS.fnAbrirFuncao("fnLerDados", LVL_MAIN, "byRef");

		try 
		{
			long lTimeout = System.currentTimeMillis() + iTimeoutRead;
			ByteArrayOutputStream btRecebidos = new ByteArrayOutputStream();

		    while (lTimeout > System.currentTimeMillis())
			{
				byte btLeitura[] = new byte[1024];

				byte btLeituraAux[] = new byte[1024*4];

				// Read size is min(1024, 4096, max packet size); a 64-byte max packet gives
				// 64-byte reads. btLeituraAux only feeds this size.
				int iLeitura = Math.min(btLeitura.length, btLeituraAux.length);

				iLeitura = Math.min(iLeitura, mReadEndpoint.getMaxPacketSize());

				iBytesLidos = mConnection.bulkTransfer(mReadEndpoint, btLeitura, iLeitura, iTimeoutRead );

				if(iBytesLidos > 0)
				{
					// Only the bytes read are kept; the whole reply is decoded and trimmed once
					// after the loop, so packet boundaries do not alter it.
					btRecebidos.write(btLeitura, 0, iBytesLidos);

					// Scans the whole 1024-byte buffer; it is freshly zeroed each pass, so only
					// received bytes can match ETX.
					if(UTILS.fnEncontrarETX(btLeitura))
					{
						break;
					}

					lTimeout = System.currentTimeMillis() + iTimeoutRead;
				}
				iContador++;
			}

			strRetorno.append(new String(btRecebidos.toByteArray(), "UTF-8").trim());

			UTILS.fnAuditar("Quantidade de leituras realizadas = [" + iContador + "]", LVL_FUNC);

			// Fails only if the last transfer got nothing and strRetorno is still empty, text the
			// caller put there included; earlier packets with data avoid the error.
			if(iBytesLidos <= 0)
			{
				iBytesLidos = strRetorno.length();

				if (iBytesLidos == 0)
				{
					throw new Exception("Erro ao realizar leitura na porta USB");
				}
			}

			iRetorno = 1;
		} 
		catch (Exception e) 
		{
			UTILS.fnAuditar("Erro ao realizar leitura do comando: " + e.getMessage(), LVL_FUNC);
			throw e;
		}

		return UTILS.fnSairFuncao("fnLerDados", LVL_MAIN, iRetorno);
	}	

	/**
	 * Same as the one-argument version, but the idle window is iTimeout while each bulkTransfer
	 * still waits up to iTimeoutRead, and every attempt is followed by a 20 ms sleep.
	 */
	public int fnLerDados(int iTimeout,StringBuffer strRetorno) throws Exception
	{
		int iRetorno = 0;
		int iBytesLidos = 0;
		int iContador = 0;

		UTILS.fnAbrirFuncao("fnLerDados", LVL_MAIN, "byRef");

		try 
		{
			long lTimeout = System.currentTimeMillis() + iTimeout;
			ByteArrayOutputStream btRecebidos = new ByteArrayOutputStream();
			
		    while (lTimeout > System.currentTimeMillis())
			{
				byte btLeitura[] = new byte[1024];

				byte btLeituraAux[] = new byte[1024*4];

				int iLeitura = Math.min(btLeitura.length, btLeituraAux.length);

				iLeitura = Math.min(iLeitura, mReadEndpoint.getMaxPacketSize());

				iBytesLidos = mConnection.bulkTransfer(mReadEndpoint, btLeitura, iLeitura, iTimeoutRead );
				
				if(iBytesLidos > 0)
				{
					btRecebidos.write(btLeitura, 0, iBytesLidos);
					
					if(UTILS.fnEncontrarETX(btLeitura))
					{
						break;
					}
					else
					{
						lTimeout = System.currentTimeMillis() + iTimeout;
					}
				}

				iContador++;
				
				Thread.sleep(20);
			}

			strRetorno.append(new String(btRecebidos.toByteArray(), "UTF-8").trim());

			UTILS.fnAuditar("Quantidade de leituras realizadas = [" + iContador + "]", LVL_FUNC);

			if(iBytesLidos <= 0)
			{
				iBytesLidos = strRetorno.length();

				if (iBytesLidos == 0)
				{
					throw new Exception("Erro ao realizar leitura na porta USB");
				}
			}

			iRetorno = 1;
		} 
		catch (Exception e) 
		{
			UTILS.fnAuditar("Erro ao realizar leitura do comando: " + e.getMessage(), LVL_FUNC);
			throw e;
		}

		return UTILS.fnSairFuncao("fnLerDados", LVL_MAIN, iRetorno);
	}
			
	/**
	 * Keeps the first matching device met in the HashMap's iteration order; with several matches,
	 * which one wins depends on that order. Throws when none match.
	 */
	public void fnListarDispositivosUSB(UsbManager usbManagerL) throws Exception
	{
		try
		{
			mDevice = null;
			HashMap<String, UsbDevice> deviceList = usbManagerL.getDeviceList();

			Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();

			while(deviceIterator.hasNext())
			{
				final UsbDevice usbDevice;
				
				usbDevice = deviceIterator.next();

				if(usbDevice != null)
				{
					if ((usbDevice.getProductId() == 0x04) && (usbDevice.getVendorId() == 0x23B8))
				    {
				        mDevice = usbDevice;
				        break;
				    }
				}
			}

			// mDevice is reset above, so only a device found in this pass satisfies this check.
			if(mDevice == null)
			{
				throw new Exception("Nao existem dispositivos conectados");
			}

			UTILS.fnAuditar("Dispositivo DS100i-SDK detectado", LVL_FUNC);
		}
		catch(Exception e)
		{
			UTILS.fnAuditar("Erro ao listar dispositivos: " + e.getMessage(), LVL_FUNC);
			throw e;
		}
	}
}
