/*
 * Exchanges framed commands with a SAT unit over an FTDI USB adapter through the D2xx library,
 * implementing Canal. envia opens the next adapter of device type 5 with abreConexao and pings it
 * with PingSat. It then negotiates the receive chunk size with configuraProtocolo, sends the
 * command with enviaProtocolo, reads the reply with respostaSAT and closes the port. A frame is
 * STX, a 4-byte little-endian length, a payload and ETX; outgoing frames add a 4-byte XOR
 * checksum, and payloads are zlib-deflated when the command is longer than one character. Every
 * read goes through leDados into the shared bufferLeitura, so each reader must take its bytes
 * before the next read overwrites them.
 */
package com.ixbefen.sat.comunica;

import android.content.Context;
import android.util.Log;

import com.ftdi.j2xx.D2xxManager;
import com.ftdi.j2xx.FT_Device;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.zip.Deflater;
import java.util.zip.InflaterInputStream;

public final class CanalUSB implements com.ixbefen.sat.comunica.Canal
{
    /**
     * Static, so the D2xx manager obtained by abreConexao is shared by every CanalUSB instance.
     */
    public static D2xxManager ftdid2xx;
    /**
     * Static as well, so each constructor call replaces the context used by all instances.
     */
    public static Context DeviceUARTContext = null;
    /**
     * The open adapter, or null while closed; abreConexao will not open another while this is set.
     */
    public FT_Device ftDev = null;
    /**
     * Position in the D2xx device list where the next search starts; envia advances it when a ping
     * fails, and abreConexao resets it to 0 when the list is exhausted.
     */
    public int openIndex = 0;
    /**
     * Holds only the bytes from the latest leDados call, starting at index 0, so no single read
     * may request more than 8192 bytes.
     */
    public final byte[] bufferLeitura = new byte[8192];
    public int indiceBufferLeitura = 0;
    /**
     * The number after "SAT" in the ping reply, or 0 when it is absent or not numeric;
     * configuraProtocolo skips negotiation at 0.
     */
    public int versaoSAT = 0;
    /**
     * Chunk size in effect when receiving reply data; configuraProtocolo resets it to 4096 and
     * sets it lower only when the unit accepts tamanhoFrameAtual.
     */
    public int tamanhoFrame = 4096;
    /**
     * Chunk size to request next; respostaSAT halves it, down to 32, when a receive fails while it
     * equals tamanhoFrame.
     */
    public int tamanhoFrameAtual = 4096;
    public int menorFrameFalha = 4096;
    /**
     * Inflated text of the last reply; enviaProtocolo clears it before each send, and it stays
     * null for replies of length 0 or 1.
     */
    public String dadosRecebidos = null;
	/**
	 * Set once a ping is answered with "SAT"; envia clears it when a command gets no reply, so the
	 * next call pings again.
	 */
	public boolean inicializado = false;

    public CanalUSB(Context context)
    {
        DeviceUARTContext = context;
    }

    /**
     * Sends the single byte "\0" uncompressed and accepts the adapter when the inflated reply
     * starts with "SAT", parsing the rest as the version; "SAT2" would give versaoSAT 2. Once a
     * ping has succeeded it returns true without any traffic.
     */
    public final boolean PingSat()
    {
        // ja respondeu ao ping anteriormente
        if(inicializado)
            return true;

        enviaProtocolo("\0");
        if(respostaSAT(1) >= 3)
        {
            // respostaSAT returns the compressed frame length, so the reply text itself may still
            // be shorter than 3 characters.
            if(dadosRecebidos.length() >= 3 && dadosRecebidos.substring(0, 3).compareTo("SAT") == 0)
            {
                try
                {
                    versaoSAT = Integer.parseInt(dadosRecebidos.substring(3));
                }
                catch (Exception e)
                {
                    versaoSAT = 0;
                }
                inicializado = true;
                Log.i("CanalUSB", "PingSat() ping: sucesso");
            }
            Log.i("CanalUSB", "PingSat() ping: " + dadosRecebidos);
        }
        else
        {
            Log.i("CanalUSB", "PingSat() ping: falha");
        }
        return inicializado;
    }

    /**
     * Falls back to 4096-byte chunks, then, if the unit reported a version and tamanhoFrameAtual
     * was lowered, sends "0|0|1|<size>" and adopts that size only if the reply payload is longer
     * than 2 bytes. Example: after one failure at 4096 the request is "0|0|1|2048", and
     * tamanhoFrame becomes 2048 on success.
     */
    public final void configuraProtocolo()
    {
        tamanhoFrame = 4096;
        if(versaoSAT == 0)
            return;
        if(tamanhoFrameAtual == 4096)
            return;

        Log.i("CanalUSB", "configuraProtocolo() Configurando protocolo em: " + tamanhoFrameAtual);
        enviaProtocolo("0|0|1|" + tamanhoFrameAtual);
        if(respostaSAT(1) > 2)
            tamanhoFrame = tamanhoFrameAtual;
    }

    /**
     * Tries adapters in order until one answers the ping; timeout is in seconds and bounds the
     * wait for the reply header. Returns null when no adapter answers, the send is rejected or the
     * reply is empty, and closes the port on every path.
     */
    @Override
    public final String envia(int timeout, String comando)
    {
        String resposta = null;
        try
        {
            // Each pass opens an adapter at or after openIndex; the loop ends when abreConexao
            // returns false, for example after the last listed device.
            while(abreConexao())
            {
                if(PingSat())
                {
                    configuraProtocolo();
                    // respostaSAT returns 1 for an empty payload, in which case dadosRecebidos is
                    // still null and resposta stays null.
                    if(enviaProtocolo(comando) > 0 && respostaSAT(timeout) > 0)
                        resposta = dadosRecebidos;
                    break;
                }
                // tenta o proximo dispositivo
                fechaConexao();
                // Moves past the adapter that did not answer, so abreConexao resumes the scan
                // after it.
                openIndex++;
            }
        }
        catch (Exception e)
        {
            Log.i("CanalUSB", "envia() Exception no envio");
            e.printStackTrace();
        }

        if(resposta == null)
        {
            inicializado = false;
            Log.i("CanalUSB", "envia() timeout default");
        }

        fechaConexao();
        return resposta;
    }

    /**
     * Does nothing when no port is open, which lets envia call it on every path.
     */
    public final void fechaConexao()
    {
        if(ftDev == null)
            return;

        // Locks on the device object itself. ftDev is always set to null, so a closed device does
        // not block abreConexao.
        synchronized (ftDev)
        {
            if(ftDev.isOpen())
            {
                ftDev.close();
            }
            ftDev = null;
        }
    }

    /**
     * Writes the first numBytes of buffer and drops the data without error when no port is open.
     * The latency timer is set to 2 before every write.
     */
    public final void enviaDados(int numBytes, byte[] buffer)
    {
        if(ftDev == null)
        	return;

		boolean isOpen = false;
		synchronized (ftDev)
		{
			isOpen = ftDev.isOpen();
		}
		if(!isOpen)
			return;
		
        ftDev.setLatencyTimer((byte) 2);
        ftDev.write(numBytes, buffer);
    }
	/**
	 * Widens a byte without sign extension, so (byte)0xF0 gives 240 rather than -16 and can be
	 * shifted and OR-ed into a 32-bit value.
	 */
	public static long byteUnsigned(byte value)
	{
		return value & 0xFF;
	}
    /**
     * Polls the adapter queue and reads whatever is available, up to the remaining count, until
     * numBytes have arrived or timeout milliseconds have passed. Returns the number actually read,
     * which may be fewer than requested. Returns 0 without reading when the port is closed or
     * numBytes is negative.
     */
    public final int leDados (int numBytes, int timeout)
    {
        if(ftDev == null)
        	return 0;
		boolean isOpen = false;
		synchronized (ftDev)
		{
			isOpen = ftDev.isOpen();
		}
		if(!isOpen)
			return 0;

        if (numBytes < 0)
        	return 0;

        // Each call starts again at the beginning of bufferLeitura, discarding what the previous
        // call left there.
        indiceBufferLeitura = 0;
        int iTotalBytes = numBytes;
        byte[] readData = new byte[iTotalBytes];

        // timeout em milissegundos
        long inicio = System.currentTimeMillis();
        boolean tempoEsgotado = false;
        int deviceStatus;
        int readSize;
        int totBytes = 0;

        while ((iTotalBytes > 0) && (tempoEsgotado == false))
        {
            deviceStatus = ftDev.getQueueStatus();
            if (deviceStatus > 0)
            {
              // Caps the read at what is still wanted, so bytes of the next field stay in the
              // device queue.
              if (deviceStatus > iTotalBytes)
                  deviceStatus = iTotalBytes;

                readSize = ftDev.read(deviceStatus, readData);

                for(int i=0; i<readSize; i++)
                {
                    bufferLeitura[indiceBufferLeitura + i] = readData[i];
                }

                totBytes += readSize;
                indiceBufferLeitura += readSize;
                iTotalBytes -= readSize;
            }
            // Checked after each poll, so at least one poll happens even with a timeout of 0.
            tempoEsgotado = (inicio + timeout) < System.currentTimeMillis();
        }
        // nao foi recebido tudo
        if (iTotalBytes > 0)
        {
            Log.i("CanalUSB", "leDados() timeout no recebimento");
        }
        return totBytes;
    }

    /**
     * Reads one reply: an ACK or NAK byte, a 5-byte header, the payload in chunks and then ETX,
     * and inflates the payload into dadosRecebidos. Returns -2 on NAK, 0 when neither ACK nor NAK
     * arrives, -1 on header, chunk or ETX errors, and otherwise the payload length, with 0
     * reported as 1. The switch cases fall through in order from stHeader.
     */
    public final int respostaSAT(int timeout)
    {
        int tamString = 0;
        int totalEsperado = tamanhoFrame;
        byte ByteRec = 0;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        long inicio = 0;
        // estados do recebimento
        final int stHeader = 1;
        final int stEspera = 2;
        final int stSize = 3;
        final int stRecebe = 4;
        final int stFinaliza = 5;
        final int stANI = 6;

        // recebe 1 byte sendo ACK ou NAK
        while (leDados(1, 2000) > 0)
        {
            ByteRec =  bufferLeitura[0];
            if ( ByteRec == 21 || ByteRec == 6)
            {
                break;
            }
        }
        // nao aceitou ou nao respondeu
        if(ByteRec == 21)
        {
            Log.i("CanalUSB", "respostaSAT() falha no envio");
            return -2;
        }

        if(ByteRec != 6)
        {
            Log.i("CanalUSB", "respostaSAT() nada recebido");
            return 0;
        }
        // recebe o size do pacote
        int tamString2;
        long lFrameSize = 0;
        int dadosEsperados = 0;
        int tamanhoDados;
        int lidos;

        int st = stHeader;
        while(true)
        {
            switch (st)
            {
                case stHeader:
                    inicio = System.currentTimeMillis();
                    // timeout is in seconds here; leDados itself waits up to that full deadline
                    // for the 5 header bytes.
                    leDados(5, timeout*1000);
                case stEspera:
                    // aguarda os 5 bytes de header
                    if (indiceBufferLeitura < 5)
		    {
                        // timeout no total dos 5 bytes de header
                        if ( inicio + (timeout * 1000) < System.currentTimeMillis())
		        {
                            Log.i("CanalUSB", "respostaSAT() timeout header");
                            return -1;
                        }

                        // Re-enters the stEspera check without reading more, so a short header
                        // ends in -1 once the deadline counted from inicio passes.
                        st = stEspera;
                        continue;
                    }
                // Without STX at position 0 the header is rejected and the reply fails.
                case stSize:
                    // valida o STX
                    if (bufferLeitura[0] != 2)
                    {
                        Log.i("CanalUSB", "respostaSAT() STX invalido");
                        return -1;
                    }
                    // The length is unsigned little-endian in bytes 1 to 4; for example 10 27 00
                    // 00 gives 0x2710 = 10000.
                    lFrameSize = byteUnsigned(bufferLeitura[1]) | byteUnsigned(bufferLeitura[2]) << 8 | byteUnsigned(bufferLeitura[3]) << 16 | byteUnsigned(bufferLeitura[4]) << 24;

                    inicio = System.currentTimeMillis();

                    totalEsperado = tamanhoFrame;
                    dadosEsperados = (int)lFrameSize;
                    st = stRecebe;
                case stRecebe:
                    // recebe o frame de dados em parcelas de ate tamanhoFrame bytes
                    tamString = 0;
                    while(dadosEsperados > 0)
		    {
                        // Requests whichever is smaller, the remaining bytes or one chunk. With
                        // 10000 bytes and tamanhoFrame 4096 the reads are 4096, 4096 and 1808.
                        tamanhoDados = dadosEsperados > (totalEsperado-tamString)? (totalEsperado - tamString):dadosEsperados;
                        lidos = leDados(tamanhoDados, 200);
                        // verifica se chegou o tamanho solicitado de dados
                        if(lidos == tamanhoDados)
			{
                            // Copies the chunk out of bufferLeitura before the next leDados call
                            // overwrites it.
                            baos.write(bufferLeitura, 0, indiceBufferLeitura);
                            tamString += tamanhoDados;
                            dadosEsperados -= tamanhoDados;
                            tamString2 = tamString;
                            tamString2 += tamanhoFrame;
                            totalEsperado = tamString2;
                            // estado de recebido parcial
                            this.enviaEstadoDLL((byte)5);
                            continue;
                        }
                        if(lidos == 0)
			{
                            // retorno vazio, ajusta o tamanho do frame
                            if(tamanhoFrame == tamanhoFrameAtual)
			    {
                                // Only a failure at the negotiated size lowers tamanhoFrameAtual,
                                // for example from 4096 to 2048; the next configuraProtocolo then
                                // asks the unit for that size.
                                if (menorFrameFalha > tamanhoFrameAtual)
                                    menorFrameFalha = tamanhoFrameAtual;

                                tamanhoFrameAtual = tamanhoFrameAtual / 2;
                                if (tamanhoFrameAtual < 32)
                                    tamanhoFrameAtual = 32;
                            }
                            enviaEstadoDLL((byte)3);
                            Log.i("CanalUSB", "respostaSAT() nada recebido");
                            return -1;
                        }
                        else
			{
                            // A partial chunk is not stored; after status 21 is sent, the same
                            // chunk is requested again.
                            Log.i("CanalUSB", "respostaSAT() recebimento incompleto");
                            enviaEstadoDLL((byte)21);
                        }
                    }
                    if(dadosEsperados != 0)
                        continue;
                case stFinaliza:
                    // acrescenta um byte 0 ao final dos dados recebidos
                    bufferLeitura[0] = 0;
                    baos.write(bufferLeitura, 0, 1);
                    // This break leaves only the switch, so control goes on to the ETX check
                    // below.
                    break;
                case stANI:
                    break;
                default:
                    continue;
            }

            // valida o ETX
            if(leDados(1, 100) < 1)
            {
                // retorno vazio, ajusta o tamanho do frame
                if(tamanhoFrame == tamanhoFrameAtual)
	        {
                    // Lowers the chunk size in the same way as when a chunk comes back empty.
                    if (menorFrameFalha > tamanhoFrameAtual)
                        menorFrameFalha = tamanhoFrameAtual;

                    tamanhoFrameAtual = tamanhoFrameAtual / 2;
                    if(tamanhoFrameAtual < 32)
                        tamanhoFrameAtual = 32;
                }
                enviaEstadoDLL((byte)3);
                Log.i("CanalUSB", "respostaSAT() ETX nao recebido");
                return -1;
            }

            if(bufferLeitura[0] != 3)
            {
                Log.i("CanalUSB", "respostaSAT() ETX invalido");
                // ETX invalido, ajusta o tamanho do frame
                if (tamanhoFrame == tamanhoFrameAtual)
	        {
                    if (menorFrameFalha > tamanhoFrameAtual)
                        menorFrameFalha = tamanhoFrameAtual;

                    tamanhoFrameAtual = tamanhoFrameAtual / 2;
                    if(tamanhoFrameAtual < 32)
                        tamanhoFrameAtual = 32;
                }
                enviaEstadoDLL((byte)3);
                return -1;
            }

            // estado de recebidos ok
            enviaEstadoDLL((byte)6);

            // A zero-length payload is reported as 1; envia's > 0 test then passes, while
            // dadosRecebidos stays null.
            if(lFrameSize == 0)
                lFrameSize = 1;

            // frame de 1 byte nao tem dados a descompactar
            if(lFrameSize > 1)
	    {
                // descompacta os dados
                byte[] baArray = baos.toByteArray();
                ByteArrayInputStream myInputStream = new ByteArrayInputStream(baArray);
                InflaterInputStream decompressStream = new InflaterInputStream(myInputStream);
                int length = baos.toByteArray().length;
                ByteArrayOutputStream baos1 = new ByteArrayOutputStream(length);

                try
	        {
                    int c;
                    // Inflates byte by byte; if the stream is corrupt, the catch keeps the bytes
                    // decoded before the error.
                    while ((c = decompressStream.read()) != -1)
                    {
                        baos1.write(c);
                    }
                    decompressStream.close();
                    baos1.close();
                } catch (IOException e)
	        {
                    // mantem o que foi descompactado ate o erro
                }

                // capturar os bytes de dentro do objeto baos
                byte[] outbyte = baos1.toByteArray();
                Charset charset = Charset.forName("UTF8");
                dadosRecebidos = new String(outbyte, charset);
            }

            return (int)lFrameSize;
		}
	}
    /**
     * Sends one status byte to the unit. respostaSAT sends 5 after each chunk, 6 after a valid
     * ETX, 3 on a failed frame and 21 on a partial chunk.
     */
    public final void enviaEstadoDLL(byte Estado)
    {
        byte[] txByte;
        txByte = new byte[1];
        txByte[0] = Estado;
        this.enviaDados(1, txByte);
    }
    /**
     * Opens and configures the first adapter of device type 5 at or after openIndex. Returns false
     * when a port is already open, no manager is available, no such adapter remains (openIndex is
     * then reset to 0) or the open fails.
     */
    public final boolean abreConexao()
    {
        // se ja inicializou ignora
        if(ftDev != null)
            return false;

        try
	{
            ftdid2xx = D2xxManager.getInstance(DeviceUARTContext);
        }
	catch (D2xxManager.D2xxException e)
	{
            Log.i("CanalUSB", "CanalUSB() getInstance falhou");
            e.printStackTrace();
        }

        // If getInstance throws, a manager left by an earlier call is still used.
        if(ftdid2xx == null)
	{
            Log.i("CanalUSB", "CanalUSB() ftdid2xx nulo");
            return false;
        }

        D2xxManager.setVIDPID();

        int devCount = ftdid2xx.createDeviceInfoList(DeviceUARTContext);

        // verifica se ja chegou no limite de dispositivos
        if(openIndex >= devCount)
	{
            openIndex = 0;
            Log.i("CanalUSB", "CanalUSB() dispositivo nao encontrado no indice: " + openIndex);
            return false;
        }

        D2xxManager.FtDeviceInfoListNode[] deviceList =
                new D2xxManager.FtDeviceInfoListNode[devCount];

        // Copies the info nodes while holding the manager's lock, then scans the copy.
        synchronized (ftdid2xx)
        {
            for(int i = 0; i < devCount; i++)
                deviceList[i] = ftdid2xx.mFtdiDevices.get(i).mDeviceInfoNode;
        }

        // procura, a partir do indice atual, o proximo dispositivo do tipo 5
        for(; openIndex<devCount; openIndex++)
	{
            if (deviceList[openIndex].type == (byte)5)
                break;
        }
        if(openIndex >= devCount)
	{
            openIndex = 0;
            return false;
        }

        ftDev = ftdid2xx.openByIndex(DeviceUARTContext, openIndex);
        if(ftDev == null)
	{
            Log.i("CanalUSB", "CanalUSB() openByIndex falhou");
            return false;
        }
        if(ftDev.isOpen() == false)
            return false;

        // device config
        ftDev.setBitMode();
        // Sets 3,000,000 baud and 8 data bits, with the library's zero values for stop bits,
        // parity and flow control.
        ftDev.setBaudRate(3000000);
        ftDev.setDataCharacteristics((byte) 8, (byte) 0, (byte) 0);
        ftDev.setFlowControl((short) 0);

        Log.i("CanalUSB", "CanalUSB() SAT encontrado no canal:" + openIndex);

        return true;
    }

    /**
     * XORs the data as little-endian 32-bit words, zero-padding the last partial word, and returns
     * the result as 4 little-endian bytes. Example: 01 02 03 04 05 gives 0x04030201 ^ 0x00000005 =
     * 0x04030204, returned as 04 02 03 04.
     */
    public static byte[] calculaChecksum(int dadosSize, byte[] dados)
    {
        long i;
        int index = 0;
        long result = 0;

        for (i = (long) dadosSize; i > 0;)
	{
            long temp = 0;
            long size = (i <= 4) ? i : 4;

            // maximo de 4 ou menos bytes
            if(size > 0)
	    {
                temp = dados[index] & 0xFF;
                if (size > 1)
                    temp |= byteUnsigned(dados[index + 1]) << 8;
                if (size > 2)
                    temp |= byteUnsigned(dados[index + 2]) << 16;
                if (size > 3)
                    temp |= byteUnsigned(dados[index + 3]) << 24;
            }

            result ^= temp;
            index += size;
            i -= size;
        }

        return new byte[]{ (byte)(result   & 0xFF), (byte)((result >> 8) & 0xFF),
                           (byte)((result >> 16) & 0xFF), (byte)((result >> 24) & 0xFF) };
    }

    /**
     * Frames and sends one command; returns 1 after ETX is written and 0 when the unit rejects a
     * compressed block. Commands longer than one character are deflated at level 6 and sent in
     * blocks of up to 1024 bytes, each followed by its checksum and a one-byte answer; 2500
     * compressed bytes go out as 1024, 1024 and 452. Shorter commands go out raw with one checksum
     * and no answer.
     */
    public final int enviaProtocolo(String dadosAEnviar)
    {
        byte[] header = new byte[6];
        byte[] ack = new byte[1];
        byte[] dadosRaw;
        int Tamanho;

        dadosRecebidos = null;

        // compacta quando o comando tem mais de 1 caractere
        if(dadosAEnviar.length() > 1)
	{
			byte[] dadosAEnviarRaw = dadosAEnviar.getBytes();
            Deflater objCompactador = new Deflater();
            objCompactador.setLevel(6);
            objCompactador.setInput(dadosAEnviarRaw);
            objCompactador.finish();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            while (!objCompactador.finished())
            {
                int bytesCompactados = objCompactador.deflate(buffer, 0, buffer.length);
                baos.write(buffer, 0, bytesCompactados);
            }
            objCompactador.end();
            dadosRaw = baos.toByteArray();
        }
        else
	{
            dadosRaw = dadosAEnviar.getBytes();
        }

        Tamanho = dadosRaw.length;

        // elimina recepcoes anteriores de dados
        if(ftDev != null)
            ftDev.purgeRxTx(true,false);

        header[0] = 2;
        header[1] = (byte)(Tamanho & 0xFF);
        header[2] = (byte)((Tamanho >> 8) & 0xFF);
        header[3] = (byte)((Tamanho >> 16) & 0xFF);
        header[4] = (byte)((Tamanho >> 24) & 0xFF);
        header[5] = 3;

        // envia o header
        enviaDados(5, header);

        // calcula e envia o checksum
        byte[] check;

        // dados compactados sao enviados em fracoes de ate 1024 bytes,
        // cada fracao seguida do seu checksum e da confirmacao do SAT
        if(dadosAEnviar.length() > 1)
	{
            int offsetTx = 0;
            int offsetRec = 0;
            int fragDados = 0;
            int fracao = 0;
            byte[] buf = null;

            while(Tamanho > 0)
	    {
                // envia parte dos dados
                fragDados = Tamanho > (1024 - fracao) ? (1024 - fracao):Tamanho;

                // enviaDados writes from index 0, so this copy makes the block start at offsetTx.
                buf = new byte[dadosRaw.length-offsetTx];
                System.arraycopy(dadosRaw, offsetTx, buf, 0, dadosRaw.length-offsetTx);
                enviaDados(fragDados, buf);
                offsetTx += fragDados;
                Tamanho -= fragDados;
                fracao += fragDados;

                // envia 1 Checksum ao completar a fracao ou ao final dos dados
                if((fracao >= 1024) || (Tamanho == 0))
		{
                    buf = new byte[dadosRaw.length-offsetRec];
                    System.arraycopy(dadosRaw, offsetRec, buf, 0, dadosRaw.length-offsetRec);

                    // The checksum covers the fracao bytes starting at offsetRec, which is the
                    // start of the block just sent.
                    check = calculaChecksum(fracao, buf);
                    enviaDados(4, check);

                    if(leDados(1, 1000) > 0)
                        ack[0] = bufferLeitura[0];
                    else
                        ack[0] = 0;

                    // reenvia a fracao
                    if(ack[0] == 21)
                    {
                        // On 21 the block is resent: Tamanho gets its bytes back and offsetTx
                        // rewinds to offsetRec.
                        Tamanho += fracao;
                    }else
                    {
                        // resposta invalida
                        if(!(ack[0] == 5))
			{
                            // Any answer other than 5 or 21, including no answer within 1 second,
                            // ends the send.
                            Log.i("CanalUSB", "enviaProtocolo() Erro ack parcial: != " + String.format("%02X", ack[0]));
                            return 0;
                        }
                        // avanca
                        offsetRec = offsetTx;
                    }
                    offsetTx = offsetRec;
                    fracao = 0;
                }
            }
        }else
	{
            // Single-character commands such as the ping are neither compressed nor acknowledged.
            check = calculaChecksum(Tamanho, dadosRaw);
            // envia os dados
            enviaDados(Tamanho, dadosRaw);
            // envia o checksum
            enviaDados(4, check);
        }

        // envia o ETX
        byte[] TX = new byte[1];
        System.arraycopy(header, 5, TX, 0, 1);
        enviaDados(1, TX);

        // sucesso envio
        return 1;
    }
}
