/*
 * Drives one serial port at a fixed device path through static CommSerialAPI calls, holding its
 * descriptor in fileDescriptor, which is SEM_CONEXAO (-1) whenever no port is open. abrir
 * validates the line settings and stores the descriptor, escrever and ler turn bytes to and from
 * strings one char per byte, directIO chains a write and an optional read, and fechar releases the
 * descriptor. Around each CommSerialAPI call the static authAPI flag is set true and then false,
 * and isAuthAPI reports it.
 */
package com.altania.e1.Balanca;

import com.xc.comportdemo.CommSerialAPI;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

@SuppressWarnings({"WeakerAccess", "SpellCheckingInspection", "unused"})
public final class CommSerial {

    // Static, so all instances share it; it is set true just before each CommSerialAPI call and
    // back to false once the call returns.
    private static boolean authAPI;
    private final String DEVICE = "/dev/ttyUSB1";

    private final int SEM_CONEXAO = -1;

    private int continuousReadTime;
    private int fileDescriptor;

    CommSerial()
    {
        setFileDescriptor(SEM_CONEXAO);
    }

    int abrir(int baudrate, int length, char parity, int stopbits)
    {
        int result;

        if (getFileDescriptor() != SEM_CONEXAO)
        {
            // A porta já está aberta.
            result = -6;
        }
        else
        {
            // Checks run in order and the first mismatch decides the code: abrir(9600, 8, 'x', 1)
            // gives -817, abrir(1000, 9, 'x', 3) gives -815. Parity accepts n, e or o in either
            // case.
            ArrayList<Integer> baudrateList = new ArrayList<>(Arrays.asList(1200, 2400, 4800, 9600, 19200, 38400, 57600, 115200));
            ArrayList<Integer> lengthList = new ArrayList<>(Arrays.asList(5,6,7,8));
            ArrayList<Character> parityList = new ArrayList<>(Arrays.asList('n', 'N', 'e','E','o','O'));
            ArrayList<Integer> stopbitsList = new ArrayList<>(Arrays.asList(1,2));

            if (!baudrateList.contains(baudrate))
            {
                //Baudrate inválido.
                result = -815;
            }
            else if (!lengthList.contains(length))
            {
                //Tamanho inválido.
                result = -816;
            }
            else if (!parityList.contains(parity)){
                //Paridade inválida.
                result = -817;
            }
            else if (!stopbitsList.contains(stopbits)){
                //Stop Bits Inválido
                result = -818;
            }
            else
            {
                setAuthAPI(true);
                // A descriptor of zero or above counts as success and is kept; any negative value
                // maps to -14 and the port stays closed.
                int fd = CommSerialAPI.comPortOpen(DEVICE, baudrate, length, parity, stopbits);
                setAuthAPI(false);
                if (fd >= 0)
                {
                    setFileDescriptor(fd);
                    result = 0;
                }
                else
                {
                    result = -14;
                }
            }
        }

        return result;
    }

    int escrever(byte[] wbuffer, int len)
    {
        int i = -4;

        if (getFileDescriptor() == SEM_CONEXAO)
        {
            //Porta fechada.
        }
        else
        {
            setAuthAPI(true);
            // Bytes are turned into a String one char per byte (ISO-8859-1); len must be at most
            // wbuffer.length or the copy pads with zeros.
            boolean ret = CommSerialAPI.comPortWrite(new String(Arrays.copyOf(wbuffer, len), StandardCharsets.ISO_8859_1), getFileDescriptor());
            setAuthAPI(false);

            if(ret) {
                // Success reports len as the count written, since comPortWrite returns only true
                // or false.
                i = len;
            }
            else {
                i = -44;
            }
        }

        return i;
    }

    int ler(byte[] rdbuffer, int len,boolean leituraContinua)
    {
        int i = -4;

        if (getFileDescriptor() == SEM_CONEXAO)
        {
            //Porta Fechada
        }
        else if(leituraContinua){
            // Leitura contínua não é suportada pela serial.
            i = -9999;
        }
        else
        {
            setAuthAPI(true);
            String dataRead = CommSerialAPI.comPortRead(getFileDescriptor());
            setAuthAPI(false);

            if(dataRead == null || dataRead.length() == 0) {
                // An empty or null read returns 0 and leaves rdbuffer unchanged.
                i = 0;
            }
            else{
                i = 0;
                // Same one-byte-per-char mapping; the result is cut to len bytes, then further to
                // rdbuffer.length by the loop.
                byte[] bytesRead = dataRead.getBytes(StandardCharsets.ISO_8859_1);
                int numReadTotal = bytesRead.length;

                if (numReadTotal > len) {
                    numReadTotal = len;
                    bytesRead = Arrays.copyOf(bytesRead, numReadTotal);
                }

                // The whole buffer is zeroed first so bytes from an earlier, longer read do not
                // linger past the new data.
                Arrays.fill(rdbuffer, (byte)0);

                // i leaves the loop as the count copied: reading "ABCDEF" with len 4 into a 3-byte
                // rdbuffer cuts to 4, copies 3 and returns 3.
                for (i = 0; i < (numReadTotal) && i < rdbuffer.length; i++)
                {
                    rdbuffer[i] = bytesRead[i];
                }
            }
        }

        return i;
    }

    int directIO(byte[] wbuffer, int wlen, byte[] rdbuffer, int rdlen, boolean leituraContinua) {
        int i = -4;

        if (getFileDescriptor() == SEM_CONEXAO)
        {
            //Porta fechada
        }
        else
        {
            int write = 0;
            i = write;

            // The write result is kept when no read follows or when the write failed; a failed
            // write does not go on to read.
            write = escrever(wbuffer, wlen);

            // Example: a 3-byte write succeeds, so write is 3; with rdlen 5 the result is ler's
            // count, with rdlen 0 it is 3, and a write result of -44 is returned whatever rdlen
            // is.
            if(rdlen > 0 && write >= 0) {
                i = ler(rdbuffer, rdlen,leituraContinua);
            }

            if(rdlen <= 0 || write < 0) {
                // Sem leitura, o retorno é o do escrever.
                i = write;
            }
        }

        return i;
    }

    int fechar()
    {
        int i = -4;

        if (getFileDescriptor() == SEM_CONEXAO)
        {
            //Porta já fechada
        }
        else
        {
            setAuthAPI(true);
            int ret = CommSerialAPI.comPortClose(getFileDescriptor());
            setAuthAPI(false);

            // Only a zero from comPortClose clears the descriptor; any other value returns -9999
            // and the port still counts as open, so later calls keep using it.
            if (ret == 0)
            {
                i = 0;
                setFileDescriptor(SEM_CONEXAO);
            }
            else
            {
                i = -9999;
            }
        }

        return i;
    }

    int getContinuousReadTime() {
        return continuousReadTime;
    }

    void setContinuousReadTime(int continuousReadTime) {
        this.continuousReadTime = continuousReadTime;
    }

    private int getFileDescriptor() { return fileDescriptor; }

    private void setFileDescriptor(int fileDescriptor) {
        this.fileDescriptor = fileDescriptor;
    }

    public static boolean isAuthAPI() {
        return authAPI;
    }

    private static void setAuthAPI(boolean permission) {
        authAPI = permission;
    }
}
