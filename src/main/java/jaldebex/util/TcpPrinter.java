/*
 * Print driver over a TCP socket. configure parses a KEY:VALUE|... string for host and port,
 * closes any earlier connection and opens a new one with write and read streams; write sends bytes
 * straight out. readAvailable pulls replies into a growing buffer counted by bytesReceived, which
 * available, waitForResponse and takeBuffer read, and takeBuffer empties. print closes the
 * connection, so configure must run again before the next job.
 */
package jaldebex.util;

import com.zalrelin.gerentedocumento.Sistema.ContextoAplicativo;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

public final class TcpPrinter extends PrinterDriver {
	public String host;
	public int port;
	public Socket socket = null;
	public DataOutputStream out = null;
	public DataInputStream input = null;

	public ByteArrayOutputStream buffer;
	public int bytesReceived;

	public TcpPrinter()
	{
		buffer = new ByteArrayOutputStream();
		buffer.reset();
		bytesReceived = 0;
	}

	/**
	 * Returns true if any PORTA, SERVIDOR or NOME_SERVIDOR key appears. Keys apply in order, so a
	 * later PORTA overrides a port given in SERVIDOR, and a non-numeric port throws
	 * NumberFormatException.
	 */
	public final boolean parseConfig(String config) {
		boolean ok = false;
		
		String[] pairs = config.split("\\|");
		for( int i = 0 ; i < pairs.length ; i++){
			String tuple = pairs[i];
            String[] prop = tuple.split(":");
            if(prop.length > 1){
            	if(prop[0].equals("PORTA")) { port = Integer.parseInt( prop[1] ); ok  = true; }
            	if(prop[0].equals("SERVIDOR")) { 
            		// SERVIDOR takes host or host,port: SERVIDOR:printer,9100 gives host "printer"
            		// and port 9100. Without a comma the port keeps its earlier value.
            		String[] xpto = prop[1].split(",");
            		if(xpto.length > 1) {
            			host = xpto[0];
            			port = Integer.parseInt( xpto[1] );
            		}
            		else host = xpto[0];
            		ok = true; 
            	}
            	if(prop[0].equals("NOME_SERVIDOR")) ok = true;
            	if(prop[0].equals("BLOQUEANTE")) { Integer.parseInt( prop[1] ); } // value is not used
			}
		}

		return ok;
	}
	
	@Override
	public final boolean isReady() {
		boolean ret = false;
		if(this.socket == null) ret = false;
		else ret = this.socket.isConnected();
		return ret;
	}
	
	@Override
	public final boolean configure(String config) {
		boolean retorno = true;
		
		try
		{
			// If no SERVIDOR has been parsed, host is null, the trim below throws, and configure
			// returns false.
			parseConfig(config);
			// An open socket is closed through print first, so reconfiguring replaces the earlier
			// connection instead of adding one.
			if( socket != null) this.print();
			
			// conecta no servidor de forma síncrona
			InetAddress host = InetAddress.getByName(this.host.trim());

			// socket is null here. If the connect fails it is only logged, the isConnected call
			// below then throws, and the outer catch returns false.
			try {
				socket = new Socket(host, this.port);
			} catch (IOException e) {
				Logger2.log(Logger2.Level2.DEBUG, "DriverIOTCPClient - %s", e.getMessage());
				Logger2.log(Logger2.Level2.ERROR,   "DriverIOTCPClient - falha ao conectar no servidor .1");
			}
			
			// atualiza status da conexão
			if(!socket.isConnected()) {
				Logger2.log(Logger2.Level2.INFO,   "DriverIOTCPClient - falha ao conectar no servidor .2");
			}

			// acoplar streams de escrita e leitura
			out = new DataOutputStream(socket.getOutputStream());
			input = new DataInputStream(socket.getInputStream());

		} catch (Exception e) {
			retorno = false;
			Logger2.log(Logger2.Level2.ERROR,   "DriverIOTCPClient - erro: %s", e.getMessage());
		}

		return retorno;
	}
	
	@Override
	public final int write(byte[] muchData, int length)
	{
		int retorno = -1;
		
		// A length below 1 is only logged and the write still goes ahead. The result is length on
		// success, or -1 when there is no stream or the write throws.
		if (length < 1) Logger2.log(Logger2.Level2.INFO,   "DriverIOTCPClient::EscreveString - tamDados=[%d]bytes", length);

		try {
			if (out != null)
			{
				out.write(muchData, 0, length);
				out.flush();

				retorno = length;
			}
			
		} catch (Exception e){
		}

		return retorno;
	}
	
    @Override
    public final boolean waitForResponse(int minBytes, int timeoutMs, Boolean stopByte, byte lastByte)
    {
        Logger2.log(Logger2.Level2.INFO,   "Impressora::ObtemIdentificacaoImpressora - ini");
        boolean retorno = false;
        
        long tempoInicial = System.currentTimeMillis(); // Pega hora inicio.
        // Polls readAvailable until the timeout helper reports timeoutMs elapsed since the start.
        // It succeeds once minBytes are buffered, or, with stopByte true, once the last buffered
        // byte equals lastByte. Bytes buffered before the call count too: with minBytes 10 and
        // lastByte 0x0A, a 3-byte reply ending in 0x0A succeeds.
        while( !  ContextoAplicativo.VerificaTimeoutMSeg(timeoutMs, tempoInicial) )
        {
        	readAvailable();
        	if(  bytesReceived >= minBytes || (stopByte && bytesReceived > 0 && buffer.toByteArray()[bytesReceived-1] == lastByte) ) {
                retorno = true;
                break;
            }
        }
        return retorno;
    }

    @Override
    public final void print()
    {
    	try {
			// Nothing is sent here, since data already went out in write; this only closes the
			// connection. With no socket the exception is just logged.
			socket.close();
		} catch (Exception e) {
			Logger2.log(Logger2.Level2.ERROR,   "DriverIOTCPClient - erro: %s", e.getMessage());
		}
    	// null references!
    	socket = null;
		input = null;
		out = null;
    }
    
    @Override
    public final byte[] takeBuffer()
    {
    	readAvailable();
    	
        byte[] copy = buffer.toByteArray();
        // Reset together with the counter, so bytesReceived always matches the buffer's size.
        buffer.reset();
        bytesReceived = 0;
        return copy;
    }

    @Override
    public final int available()
    {
    	readAvailable();
        return bytesReceived;
    }
    
    // lê os dados disponíveis no socket
    public final void readAvailable() {
        int len8k = 8*1024;
        byte[] buffer = new byte[len8k];
        int retries = 5;
        int retorno = 0;
        int orig_timeout = 0;

        // ajusta timeout recepção
        try { 
        	orig_timeout = socket.getSoTimeout(); 
        	// A 100 ms read timeout bounds each read, and the original timeout is restored at the
        	// end.
        	socket.setSoTimeout( 100 );
        } catch (Exception e) { Logger2.log(Logger2.Level2.ERROR,   "DriverIOTCPClient - erro: %s", e.getMessage()); }

        Logger2.log(Logger2.Level2.INFO,   "DriverIOTCPClient - aguardando retorno");
        
        try
        {
        	// check if stream is still open
            while(input != null)
            {
            	if( input.available() > 0 ) {
            		retorno = input.read(buffer, 0, len8k);
            		// A read of 0 or less, such as end of stream, ends the loop without adding
            		// data.
            		if(retorno <= 0) break;
            		
            		// the chunk was read from the start of the local buffer
            		this.buffer.write(buffer, 0, retorno);
            		bytesReceived += retorno;
            	}            	
                
                // At most one chunk of up to 8 KB is taken per call, because the loop stops after
                // a successful read. Otherwise it polls up to 5 times with 30 ms sleeps between
                // polls, about 120 ms when nothing arrives.
                if(retorno > 0 || --retries < 1){ 
                	break;
                }
                else
                {
                    try {
						Thread.sleep(30);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
                }
            }
        } catch (SocketTimeoutException e) {
        	Logger2.log(Logger2.Level2.ERROR,   "DriverIOTCPClient - timeout: %s", e.getMessage());
        } catch (Exception e) { 
        	Logger2.log(Logger2.Level2.ERROR,   "DriverIOTCPClient - erro: %s", e.getMessage());
        }

        // restaura timeout
        try { 
        	socket.setSoTimeout( orig_timeout ); 
        } catch (Exception e) { Logger2.log(Logger2.Level2.ERROR,   "DriverIOTCPClient - erro: %s", e.getMessage()); }
    }

}
