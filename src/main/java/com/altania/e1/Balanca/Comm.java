/*
 * Keeps at most one open link, serial or TCP, and routes write, read, combined write-and-read and
 * close calls to whichever one tipoConexao names. Opening is refused while any link is recorded,
 * and fechar resets tipoConexao to SemConexao after closing through a link, which is what lets
 * abrir run again. continuousReadTime is kept here so a value set before opening is copied onto
 * the link once it opens. The four routed calls return -4 when no link of the recorded kind
 * exists.
 */
package com.altania.e1.Balanca;

@SuppressWarnings("all")
final class Comm
{
    enum TipoConexao
    {
        SemConexao (0),
        ConexaoSerial (1),
        ConexaoTCP (2);

        /**
         * Numeric code for each connection kind; this class compares only the enum constants, not
         * valor.
         */
        int valor;

        TipoConexao(int valor)
        {
            this.valor = valor;
        }
    }

    //Conexão Serial
    private CommSerial serial;

    //Conexão TCP
    private CommTCP TCP;

    //Informações para comun.
    private TipoConexao tipoConexao;
    /**
     * Defaults to 500 until setContinuousReadTime changes it; abrir copies it onto each newly
     * opened link.
     */
    private int continuousReadTime = 500;

    Comm()
    {
        //Estados iniciais
        setTipoConexao(TipoConexao.SemConexao);
    }

    //Getters Setters
    //<editor-fold desc="Código dos Getters and Setters">
    TipoConexao getTipoConexao() {
        return tipoConexao;
    }

    private void setTipoConexao(TipoConexao tipoConexao) {
        this.tipoConexao = tipoConexao;
    }
    //</editor-fold>

    //Funções de Interface
    //<editor-fold desc="Código das Funções de Interface">
    /*
     * Método para abrir a conexão serial.
     */
    int abrir(int baudrate, int length, char parity, int stopbits)
    {
        // -6 is returned untouched when a link is already recorded, so a second abrir neither
        // reopens nor replaces the current port.
        int result = -6;

        if ((serial == null) && getTipoConexao() == TipoConexao.SemConexao)
        {
            serial = new CommSerial();
            result = serial.abrir(baudrate, length, parity, stopbits);

            if (result == 0)
            {
                setTipoConexao(TipoConexao.ConexaoSerial);
                serial.setContinuousReadTime(getContinuousReadTime());
            }
            else
            {
                // On a failed open the object is dropped so the null check above lets a later
                // abrir retry; tipoConexao stays SemConexao.
                serial = null;
            }
        }

        return result;
    }

    /*
     * Método para abrir a conexão TCP.
     */
    int abrir(String enderecoIP, int porta)
    {
        int result = -6;

        if ((TCP == null) && getTipoConexao() == TipoConexao.SemConexao)
        {
            TCP = new CommTCP();
            result = TCP.abrir(enderecoIP, porta);

            if (result == 0)
            {
                setTipoConexao(TipoConexao.ConexaoTCP);
                TCP.setContinuousReadTime(getContinuousReadTime());
            }
            else
            {
                TCP = null;
            }
        }

        return result;
    }

    /*
     * Método para escrever dados na conexão.
     */
    int escrever(byte[] wbuffer, int len)
    {
        int i = -4;

        switch(getTipoConexao())
        {
            case ConexaoSerial:
                if (serial != null)
                    i = serial.escrever(wbuffer, len);
                break;
            case ConexaoTCP:
                if (TCP != null)
                    i = TCP.escrever(wbuffer, len);
                break;
            default:
                break;
        }
        return i;
    }

    /*
     * Método para ler dados da conexão.
     */
    int ler(byte[] rdbuffer, int len, boolean leituraContinua)
    {
        int i = -4;

        switch(getTipoConexao())
        {
            case ConexaoSerial:
                if (serial != null)
                    i = serial.ler(rdbuffer, len, leituraContinua);
                break;
            case ConexaoTCP:
                // The TCP read takes no continuous-read flag, so leituraContinua only reaches the
                // serial link.
                if (TCP != null)
                    i = TCP.ler(rdbuffer, len);
                break;
            default:
                break;
        }
        return i;
    }

    /*
     * Método para fazer leitura e escrita de dados na conexão.
     */
    int directIO(byte[] wbuffer, int wlen, byte[] rdbuffer, int rdlen, boolean leituraContinua)
    {
        int i = -4;

        // Null buffers become empty arrays and negative lengths become zero before routing, so the
        // links get no null or negative argument from this path.
        if (wbuffer == null) {
            wbuffer = new byte[0];
        }
        if (wlen < 0){
            wlen = 0;
        }
        if(rdbuffer==null){
            rdbuffer = new byte[0];
        }
        if (rdlen < 0) {
            rdlen = 0;
        }

        switch(getTipoConexao())
        {
            case ConexaoSerial:
                if (serial != null)
                    i = serial.directIO(wbuffer, wlen, rdbuffer, rdlen, leituraContinua);
                break;
            case ConexaoTCP:
                if (TCP != null)
                    i = TCP.directIO(wbuffer, wlen, rdbuffer, rdlen);
                break;
            default:
                break;
        }
        return i;
    }

    /*
     * Método para fechar a conexão.
     */
    int fechar()
    {
        int i = -4;

        switch (getTipoConexao())
        {
            // With a link object present, break falls through to the reset below whatever the
            // close returned, so the object is dropped and tipoConexao cleared even when fechar
            // reports an error; without one the method returns -4 and leaves tipoConexao as it
            // was.
            case ConexaoSerial:
                if(serial != null)
                {
                    i = serial.fechar();
                    serial = null;
                    break;
                }
                return i;
            case ConexaoTCP:
                if(TCP != null)
                {
                    i = TCP.fechar();
                    TCP = null;
                    break;
                }
                return i;
            default:
                return i;
        }

        setTipoConexao(TipoConexao.SemConexao);
        return i;
    }

    int getContinuousReadTime() {
        return continuousReadTime;
    }

    void setContinuousReadTime(int continuousReadTime)
    {
        // The new time goes to the open link right away and is also stored, so a link opened later
        // gets it through abrir.
        switch(getTipoConexao())
        {
            case ConexaoSerial:
                if (serial != null)
                    serial.setContinuousReadTime(continuousReadTime);
                break;
            case ConexaoTCP:
                if (TCP != null)
                    TCP.setContinuousReadTime(continuousReadTime);
                break;
            default:
                break;
        }

        this.continuousReadTime = continuousReadTime;
    }
    //</editor-fold>

}
