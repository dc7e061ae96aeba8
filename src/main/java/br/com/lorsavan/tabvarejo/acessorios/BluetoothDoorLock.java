package br.com.lorsavan.tabvarejo.acessorios;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Set;
import java.util.UUID;
import java.util.Vector;

public class BluetoothDoorLock {
	/**
	 * Serial Port Profile UUID; the RFCOMM connection only succeeds if the lock exposes this
	 * service.
	 */
	private static final UUID UUID_DOOR_LOCK = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	/**
	 * Static, so every instance shares one connection; a connected socket is reused by sendCommand
	 * without a new search.
	 */
	public static BluetoothSocket clientSocket;
	/**
	 * Tempo para abertura do porta, em milisegundos.
	 */
	public static int openPortDelay = 100;
	
	
	private String mac = "";
	private Vector<String> deviceMacs = new Vector<String>();
	private Vector<String> deviceNames = new Vector<String>();
	public String sCommandResponse = "";
	
	public BluetoothDoorLock() {
		this.mac = "";
		this.deviceMacs = new Vector<String>();
		this.deviceNames = new Vector<String>();
		this.sCommandResponse = "";
		try {
			// clientSocket is null on first use, so close throws and the exception is swallowed
			// here.
			closeSocket();
		} catch (Exception ex2) {
		}
	}

	private void findBT(Context ctx, String pairedDeviceName){
		BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // enable() is asynchronous; the 500 ms pause gives the adapter time before bonded devices
        // are read.
        if (!bluetooth.isEnabled()) {
        	Log.d("BluetoothDoorLock","BluetoothDoorLock Adapter enabling...");
        	bluetooth.enable();
        	Log.d("BluetoothDoorLock","BluetoothDoorLock Adapter enabled");
        	try {Thread.sleep(500);} catch (Exception ex) {}
        }
		
		Set<BluetoothDevice> pairedDevices = bluetooth.getBondedDevices();
		
		// Throws only when nothing is paired at all; paired devices with other names fall through
		// to the lookup below.
		if(pairedDevices.size() > 0)
		{
			for(BluetoothDevice device : pairedDevices)
			{
				// Line breaks are stripped from the name before comparing; a device with no name is
				// skipped.
				if (device.getName() == null) continue;
				String deviceName = device.getName().replaceAll("(\\r\\n|\\n|\\r)", "");				
				if(deviceName.toLowerCase().equals(pairedDeviceName.toLowerCase())){
					deviceMacs.add(device.getAddress());
					deviceNames.add(pairedDeviceName);
				}
		    }
		}
		else
		{
			throw new RuntimeException("Erro ao procurar equipamento Bluetooth");
		}

		// The requested name is stored for each case-insensitive match above, so the lookup finds
		// it; with several matches the first one wins.
		mac = deviceMacs.get(deviceNames.indexOf(pairedDeviceName));
		
		BluetoothDevice pairedDevice = bluetooth.getRemoteDevice(mac);
		 
		try {
			clientSocket = pairedDevice.createRfcommSocketToServiceRecord(UUID_DOOR_LOCK);
			clientSocket.connect();
		} catch (IOException exc) {
			throw new RuntimeException(exc.getMessage());
		}
	}
	
	public String sendCommand(Context ctx, String sCommand, String pairedDeviceName) {
		try {
			if (clientSocket != null) {
				if (!clientSocket.isConnected()) {
					findBT(ctx, pairedDeviceName);
				}
			} else {
				findBT(ctx, pairedDeviceName);
			}
			
			// The listener is started before the command is written so a fast reply is not missed.
			BluetoothSocketListener bsl = new BluetoothSocketListener(clientSocket);
		    Thread doorLockListener = new Thread(bsl);

		    doorLockListener.start();
		    
		    // An empty command sends nothing and only waits for unsolicited data.
		    if(sCommand.length()>0){
				try{
					sendData(clientSocket, sCommand);

					// Waits the opening time plus 70 ms after writing, then zeroes openPortDelay
					// so later commands on this class do not wait again.
					Thread.sleep(openPortDelay + 70);
					openPortDelay = 0;
				}                       
				catch(Exception ex){
					throw ex;
				}
			}
		    
		    // wait for the listener to receive the response or time out
		    while(doorLockListener.isAlive()) {}
			
		    return sCommandResponse.trim();
			
		} catch (Exception e) {
			try {
				closeSocket();
			} catch (Exception ex2) {
			}
			return "ERROR";
		}
	}
	
	private void sendData(BluetoothSocket socket, String msg) {
		try {
			OutputStream outStream = socket.getOutputStream();
			byte[] byteString = msg.getBytes();
			outStream.write(byteString);
		} catch (IOException exc) {
			throw new RuntimeException(exc.getMessage());
		}
	}
	
	/**
	 * Classe encarregada de obter a resposta do equipamento de Bluetooth atravez da Thread bluetoothSocketListener.
	 */
	private class BluetoothSocketListener implements Runnable {
        private BluetoothSocket socket;
        private InputStream inStream;
        /**
         * Stays 0 and is not read: a reply is complete when it ends with a line break, as the
         * commands sent do.
         */
        private int frameSize = 0; //salva o tamanho da mensagem que esta sendo lida
         
        public BluetoothSocketListener(BluetoothSocket socket) {
            this.socket = socket;
        }
        
        @Override
        public void run() {
            int bufferSize = 1024;
            byte[] buffer = new byte[bufferSize];
             
            // Cleared first so a timeout with nothing received leaves an empty response.
            sCommandResponse = "";
            
            try {
                inStream = socket.getInputStream();
                int bytesAvailable = 0;
                String message = "";
                
                boolean execThread = true;
                Date oldTime = new Date();
                int TIMEOUT = 5000;
                
                while (execThread) {
                    try {
                    	Date newTime = new Date();
                    	if(newTime.getTime() > oldTime.getTime() + TIMEOUT) {
                    		sCommandResponse = message;
                    		execThread = false;
                    	}
                    	bytesAvailable = inStream.available();
                        if (bytesAvailable > 0) {
                            int bytesRead = inStream.read(buffer);//Reads some number of bytes from the input stream and stores them into the buffer array buffer.
                            message += new String(buffer, 0, bytesRead);
                            
                            if(message.endsWith("\n")) {                      	
                            	sCommandResponse = message;
                            	message = "";
                            	
                            	if(!sCommandResponse.equals("")) execThread = false;
                            }									
                        }
                    } catch (IOException ex) {
                        sCommandResponse = "ERROR";
                        closeSocket();
                        execThread = false;
                    }
                }              
            } catch (IOException e) {
                sCommandResponse = "ERROR";
            }
        }
	}
	
	private void closeSocket() {
		try {
			clientSocket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
