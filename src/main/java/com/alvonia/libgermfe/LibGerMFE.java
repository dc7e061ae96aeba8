/*
 * Drives a fiscal device over one of two transports, picked by the COMUNICACAO property: a serial
 * port with a periodic heart beat, or Ethernet, where UDP beacons lead to a TCP connection to the
 * sender. Every public command method follows the same steps. It checks the link, sends through
 * packageAndSendCommand, which takes the single permit of lockRcvComando, and then waits with
 * tryAcquire. Each incoming buffer passed to MaquinaEstados is assembled into
 * ultimoPacoteRecebido, and FormataRespostaMFE gives the permit back through unlockComando when
 * the reply name matches. Start must run before any command, because it creates the semaphore and
 * opens the chosen transport.
 */
package com.alvonia.libgermfe;

import android.content.Context;
import android.util.Log;

import com.alvonia.libgermfe.udp.OnReceiveUDPPackage;
import com.alvonia.libgermfe.udp.UDPServerThread;

import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Keeps mutable state that is shared by the caller's thread, the heart-beat Timer thread and the
 * UDP listener thread: the reply being assembled, the last command name, the semaphore and the
 * beacon values.
 */
public class LibGerMFE {

    /**
     * Returned unchanged by LibVersion.
     */
    private static final String VERSION_STR = "GERMFE LIB Ver. 01.00.05";
    private static final String TAG = LibGerMFE.class.getName();
    /**
     * Set at the start of Start's first pass and cleared by Stop or by a failed UDP socket open.
     * While it is true, Start returns 1 without reopening anything, and StatusConexao reports it
     * as the leading "1|" or "0|".
     */
    private boolean jahIniciou = false;
    /**
     * Records the transport that Start opened, so Stop closes that same transport even if
     * SetParametro has changed COMUNICACAO in the meantime.
     */
    private boolean iniciouSerial = false;
    /**
     * Name of the last command handed to packageAndSendCommand. unlockComando compares each reply
     * name against it, so a reply to some other command does not wake the waiting caller.
     */
    private String ultimoCmdEnviado = "";
    /**
     * Reply under assembly. MaquinaEstados replaces it when a new packet starts and appends
     * fragments to it otherwise. Command methods read it after their tryAcquire succeeds and then
     * replace it with an empty PackageMFE.
     */
    private PackageMFE ultimoPacoteRecebido;
    /**
     * Single-permit semaphore, created by Start and null until then. packageAndSendCommand takes
     * the permit before sending. unlockComando returns it on a matching reply, the command method
     * takes it again with tryAcquire and releases it at the end. Because the field is static, all
     * instances share whichever semaphore was created last.
     */
    static private Semaphore lockRcvComando;
    /**
     * Both connectors receive this instance and call back into it; the serial one also has its
     * mfeOnLine flag set directly by FormataRespostaMFE.
     */
    private final LibGerMFEConnector portaSerial = new LibGerMFEConnector(this);
    private final MFEEthernet portaTcp = new MFEEthernet(this);
    /**
     * Configuration read from libGERMFE.properties. Its keys COMUNICACAO, HABILITA_COMPRESSAO and
     * NUM_SERIE_MFE_REDE are re-read on each use, so a change takes effect on the next call.
     */
    private final PropertyReader mpropertyReader;
    /**
     * Milliseconds. Every command method sleeps this twice, 10 ms in total, between sending and
     * starting its timed wait.
     */
    private static final int SLEEP_GATO = 5;
    /**
     * Holds the values of the last parsed UDP beacon. Its tempoEnvioHBPDV sets the heart-beat
     * period in seconds, and 0 means no beacon value has been received.
     */
    private final Beacon beaconRecebido = new Beacon();

    /**
     * Timer and task are replaced together by iniciaTimerHeartBeatPDV and cleared together by
     * finalizaTimerHeartBeatPDV; null means no heart beat is scheduled.
     */
    Timer tHeartBeatPDV;
    TimerTask ttHeartBeatPDV;
    /**
     * Epoch milliseconds of the last heart beat sent. It starts at 0, so the first beacon is
     * always answered by FormataRespostaMFE's 2000 ms check.
     */
    private long timeUltimoHeartBeatEnviado;

    public Context mContext;
    /**
     * Static, so a single listener reference is shared by all instances. StatusConexao and
     * StatusConexaoInterno test it for null and for getRunning before trusting it.
     */
    static UDPServerThread udpServerThread;
    OnReceiveUDPPackage listener;

    //classe privada que mantem o conteudo do pacote MFE Beacon
    private static class Beacon {
        /**
         * Filled by setParametros from the first three content parameters, in order: device serial
         * number, heart-beat period and beacon period. The defaults of "" and 0 stand until a
         * beacon parses.
         */
        public String numSerieMFE = "";
        public int tempoEnvioHBPDV = 0;
        public int tempoEnvioBeacon = 0;

        /**
         * Logs a fixed multi-line banner at info level, which happens once for each LibGerMFE,
         * since every instance creates one Beacon.
         */
        public Beacon() {
            String gato =
                    "\u2800\u2800\u2800\u2800\u2800\u2800\u2800\u2800Iniciando BEACON\u2800\u2800\u2800\u2800\u2800\u2800\n" +
                            "\u2800\u2800\u2800\u2800\u2800\u2800\u2800\u2800\u2800\u2800\u28c0\u28e4\u28e4\u28f6\u28f6\u28f6\u28f6\u28e6\u28e4\u28c4\u28c0\u2800\u2800\u2800\u2800\u2800\u2800\u2800\u2800\u2800\n" +
                            "\u2800\u2800\u2880\u2876\u28bb\u2866\u2880\u28e0\u28f6\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u285f\u2880\u28f4\u28fe\u287f\u2800\u28e0\u2800\u2800\n" +
                            "\u2800\u2820\u28ec\u28f7\u28fe\u28e1\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28e7\u28cc\u28cb\u28c9\u28c4\u2818\u280b\u2800\u2800\n" +
                            "\u2800\u2800\u2800\u2800\u28b9\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u287f\u28ff\u28ff\u2844\u2800\u2800\u2800\n" +
                            "\u2800\u2800\u2800\u2800\u28b8\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28f7\u28fe\u28ff\u28f7\u28f6\u2844\u2800\n" +
                            "\u2800\u2800\u2800\u2800\u28b8\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u28ff\u2847\u2800\n" +
                            "\u2800\u2800\u2800\u2800\u2838\u28ff\u28ff\u28ff\u281b\u281b\u281b\u281b\u281b\u281b\u281b\u281b\u283b\u283f\u28ff\u28ff\u287f\u281b\u281b\u281b\u280b\u2809\u2809\u2800\u2800\u2800\n" +
                            "\u2800\u2800\u2800\u2800\u2800\u28bb\u28ff\u28ff\u2800\u2800\u28b8\u28ff\u2847\u2800\u2800\u2800\u2800\u2800\u28bb\u28ff\u2803\u2838\u28ff\u2847\u2800\u2800\u2800\u2800\u2800\u2800\n" +
                            "\u2800\u2800\u2800\u2800\u2800\u2808\u283f\u2807\u2800\u2800\u2800\u283b\u2807\u2800\u2800\u2800\u2800\u2800\u2808\u283f\u2800\u2800\u283b\u283f\u2800\u2800\u2800\u2800\u2800\u2800\n";
            Log.i(TAG, gato);
        }

        /**
         * Unpacks the datagram with a fresh PackageMFE, passing the string, its default-charset
         * bytes and its character count. Fields are assigned one by one, so a failure partway
         * keeps the values already assigned. For example, the list ["123456789","abc"] sets
         * numSerieMFE and then throws in parseInt, which leaves both periods at their old values.
         * Any exception, including an index error when there are fewer than three parameters, is
         * logged and swallowed.
         */
        public void setParametros(String message) {
            PackageMFE tempPacote = new PackageMFE();

            tempPacote.Desempacotar(message, message.getBytes(), message.length());
            List<String> tempList = tempPacote.getParametrosConteudo();
            try {
                numSerieMFE = tempList.get(0);
                tempoEnvioHBPDV = Integer.parseInt(tempList.get(1));
                tempoEnvioBeacon = Integer.parseInt(tempList.get(2));

            } catch (Exception e) {
                Log.e(TAG, "Não conseguiu processar o pacote UDP: " + e.toString());
            }
        }
    }

    /**
     * Only stores the context and loads the properties. No port, timer or semaphore exists until
     * Start.
     */
    public LibGerMFE(Context context) {
        mContext = context;
        mpropertyReader = new PropertyReader("libGERMFE.properties", mContext);
    }

    /**
     * Returns 1 when already started and 0 otherwise, including when the UDP socket fails to open;
     * that failure is only visible through the log and the cleared jahIniciou. The reply state is
     * reset on every call, even when already started. StatusConexaoInterno calls Start before
     * every Ethernet command, so the reset also runs before each of those commands.
     */
    public int Start() {
        //zera GLOBAL
        ultimoPacoteRecebido = new PackageMFE();
        ultimoCmdEnviado = "";

        //retorno padrao deve ser sucesso (zero)
        int retorno = 0;
        // ---
        Log.i(TAG, "Get NS-> " + mpropertyReader.getValue("NUM_SERIE_MFE_REDE"));
        Log.i(TAG, "Get COMUNICACAO-> " + mpropertyReader.getValue("COMUNICACAO"));
        Log.i(TAG, "Get HABILITA_COMPRESSAO-> " + mpropertyReader.getValue("HABILITA_COMPRESSAO"));
        // ---
        if (!jahIniciou) {
            jahIniciou = true;
            // A fresh semaphore with one permit is created on each first Start, including a
            // restart after Stop, which drops any permit left taken under the old one.
            lockRcvComando = new Semaphore(1);
            // The transport is fixed here for Stop's benefit, while most other methods keep
            // re-reading the property through ehComunicacaoSerial.
            iniciouSerial = ehComunicacaoSerial();
            if (iniciouSerial) {
                Log.i(TAG, "Iniciando comunicação serial");
                // The heart-beat packet is built before the port opens and handed to init together
                // with the context.
                portaSerial.init(mContext, GeraHeartBeadPDV()); // inicia serial e envia o primeiro HB
                // In serial mode only MEPacoteUDP fills beacon values, so the period is normally 0
                // here and becomes 60 seconds. A value left by an earlier Ethernet beacon is kept
                // instead. The timer needs a period above zero.
                if (beaconRecebido.tempoEnvioHBPDV == 0)
                    beaconRecebido.tempoEnvioHBPDV = 60; // valor padrao
                //inicia a task de HB a cada n segundos
                iniciaTimerHeartBeatPDV(beaconRecebido.tempoEnvioHBPDV);
            } else {
                Log.i(TAG, "Iniciando comunicação ethernet");
                // Each datagram is processed by MEPacoteUDP and then restarts the heart-beat timer
                // with the beacon's period. The restart happens even when MEPacoteUDP ignored the
                // beacon for a serial-number mismatch, because setParametros has already stored
                // the period. Since the timer fires immediately when scheduled, every beacon with
                // a positive period also causes an immediate heart beat.
                listener = new OnReceiveUDPPackage(this) {
                    @Override
                    public void onUDPReceived(String _ip, String _packageReceived) {
                        //chama o metodo de processar o pacote de dados
                        MEPacoteUDP(_ip, _packageReceived);

                        //inicia a task de HB a cada n segundos
                        if (beaconRecebido.tempoEnvioHBPDV > 0)
                            iniciaTimerHeartBeatPDV(beaconRecebido.tempoEnvioHBPDV);
                    }
                };
                //o socket UDP deve ser aberto apenas UMA vez
                try {
                    // Replaces the static thread reference. startServer begins delivering
                    // datagrams to listener on a separate thread, so MEPacoteUDP and the timer
                    // restart run off the caller's thread.
                    udpServerThread = new UDPServerThread(9015, 10240, listener);
                    //inicia a recepção dos dados UDP - a thread jah comeca
                    udpServerThread.startServer();
                } catch (SocketException e) {
                    Log.e(TAG, "Erro ao abrir o socket UDP: " + e);
                    jahIniciou = false;
                }
            }
        }else
            retorno=1;

        return retorno;
    }

    /**
     * Returns 1 when not started. This includes the case where the UDP socket failed in Start, so
     * udpServerThread is not touched then. The transport chosen at Start is closed, and the
     * heart-beat timer is cancelled in both modes. The semaphore is left as it is.
     */
    public int Stop() {
        int retorno = 0;
        if (jahIniciou) {
            jahIniciou = false;
            if (iniciouSerial) {
                Log.i(TAG, "Fechando comunicação serial");
                portaSerial.closePort();
            } else {
                Log.i(TAG, "Fechando comunicação Ethernet");
                udpServerThread.stopServer();
                portaTcp.closePort();
            }
            finalizaTimerHeartBeatPDV();
        }else
            retorno=1;
        return retorno;
    }

    // --------------------------------------------------------------------------------------
    private boolean ehComunicacaoSerial() {
        // Exact, case-sensitive match: any other value, not only "ethernet", selects the Ethernet
        // paths.
        return (mpropertyReader.getValue("COMUNICACAO").equals("serial"));
    }
    // -------------------------------------------

    private boolean mfeOnLine() {
        // Picks the connector from the current property value, not from iniciouSerial.
        if (ehComunicacaoSerial()) {
            return portaSerial.mfeOnLine;
        } else {
            return portaTcp.mfeOnLine;
        }
    }
    // -------------------------------------------

    private boolean serialAberta() {
        return portaSerial.isOpen();
    }

    // -------------------------------------------

    private boolean tcpAberta() {
        return portaTcp.isOpen;
    }

    // -------------------------------------------
    private void iniciaTimerHeartBeatPDV(int tempo) {
        //encerra um timer anterior para nao acumular timers a cada beacon
        finalizaTimerHeartBeatPDV();
        //tempo passado em segundos
        tHeartBeatPDV = new Timer();
        // Runs on the Timer's own thread, so heart beats go out at the same time as command
        // traffic on the caller's thread.
        ttHeartBeatPDV = new TimerTask() {
            @Override
            public void run() {
                enviarHeartBeatPDV();
            }
        };
        // java.util.Timer.schedule with a Date start and a period runs with fixed delay, starting
        // now. The period is in milliseconds, for example 60 seconds becomes 60000. Multiplying by
        // 1000L keeps the product in long arithmetic. A period of zero or less makes Timer throw,
        // which is why both callers pass only positive values.
        tHeartBeatPDV.schedule(ttHeartBeatPDV, new Date(), tempo * 1000L);
    }
    // -------------------------------------------

    private void finalizaTimerHeartBeatPDV() {
        // Timer.cancel does not interrupt a heart beat already running; it stops further runs, and
        // purge drops cancelled tasks from its queue. Each field is nulled after use, so a
        // repeated call, or a call with nothing scheduled, only performs the null checks.
        if (tHeartBeatPDV != null) {
            tHeartBeatPDV.cancel();
            tHeartBeatPDV.purge();
            tHeartBeatPDV = null;
            Log.i(TAG, "Finalizou tHeartBeatPDV!");
        }
        if (ttHeartBeatPDV != null) {
            ttHeartBeatPDV.cancel();
            ttHeartBeatPDV = null;
            Log.i(TAG, "Finalizou ttHeartBeatPDV!");
        }
    }
    // -------------------------------------------

    protected void MEPacoteUDP(String IP, String PacoteReceived) {
        // The beacon is parsed before the serial-number check, so the period and serial are
        // updated even for beacons that are then ignored. An empty NUM_SERIE_MFE_REDE accepts any
        // sender. A TCP connection to the sender's IP on port 9014 is opened only while portaTcp
        // is closed, so the first accepted device keeps the link until it closes.
        Log.i(TAG, "MEPacoteUDP Processando IP-> " + IP + " Pacote-> " + PacoteReceived);
        //pega os parametros recebidos e salva no objeto Beacon
        beaconRecebido.setParametros(PacoteReceived);
        //pega o número de série configurado pelo pdv
        String numSerieConfigurado = mpropertyReader.getValue("NUM_SERIE_MFE_REDE");
        //se NÃO tiver número de série configurado, conecta mesmo assim
        if (numSerieConfigurado.equals("")) {
            Log.i(TAG, "Número de série não configurado. Conectando mesmo assim...");
        //senão, se o número de série configurado for diferente do recebido, sai da rotina
        } else if (!numSerieConfigurado.equals(beaconRecebido.numSerieMFE)) {
                //ignora a mensagem
            Log.i(TAG, "Número de série configurado (" + numSerieConfigurado + ") diferente do recebido no beacon (" + beaconRecebido.numSerieMFE + "). Ignorando...");
            return;
        }
        if (!portaTcp.isOpen) {
            //abre a conexao TCP com o MFE detectado
            Log.i(TAG, "Detectado MFE " + beaconRecebido.numSerieMFE + ". Abrindo conexão TCP...");
            portaTcp.openPort(IP, 9014);
        }
    }
    // -------------------------------------------

    protected void SerialDetached(boolean onLine) {
        // Only logs. No online flag or port state is changed here.
        Log.i(TAG, "Desconectou!!!!!! ->" + Boolean.toString(onLine));
    }

    // --------------------------------------------------------------------------------------
    protected void MaquinaEstados(String Comando, byte[] incomingData, int incomingDataLength) {
         //o laco abaixo trata o caso de ainda ter mais de um pacote no buffer
         int i = 1;
         // Handles one "smx"-delimited packet per loop pass. i starts at 1 only so the loop is
         // entered. For "smxAAAsmxBBB", indexOf("smx",1) gives 6, so the first pass handles
         // "smxAAA" and keeps "smxBBB". The second pass finds no later "smx", handles all of it
         // and ends. incomingData and its length stay the whole buffer on every pass. recebeu0x00
         // is never reset, so once set it holds for the later passes of the same call.
         boolean recebeu0x00 = false;
         while (i > 0) {
             PackageMFE tempPacote = new PackageMFE();
             //testa se recebeu 2 pacotes num buffer SÓ
             i = Comando.indexOf("smx", 1);
             String OutrosComandos = "";
             if (i > 0) {
                 OutrosComandos = Comando.substring(i);
                 Comando = Comando.substring(0, i);
             }
             //se recebeu 0x00
             if (Comando.indexOf(0x00) >= 0) {
                 if (mpropertyReader.getValue("HABILITA_COMPRESSAO").equals("0")) {
                     Log.i(TAG, "Comando contaminado com 0x00 no byte " + Comando.indexOf(0x00) + ". Desconsiderando-o...");
                     //desconsidera o 0x00 e deixa o comando limpo
                     Comando = Comando.replace("\0", "");
                     recebeu0x00 = true;
                 }
             }
             // A chunk that Desempacotar accepts replaces the reply. A rejected chunk that still
             // starts with "smx" also replaces it, so a new header always starts a new packet. Any
             // other chunk is appended to the current reply with AdicionaConteudo. The logs then
             // compare the accumulated content length against getContentSize.
             if (tempPacote.Desempacotar(Comando, incomingData,incomingDataLength)) {
                 //recebeu um pacote OK
                 ultimoPacoteRecebido = tempPacote;
             } else {
                 //se o comando comeca com "smx", assume o pacote novo
                 if (Comando.startsWith("smx")) {
                     ultimoPacoteRecebido = tempPacote;
                 } else {
                     //concatena e testa de novo
                     ultimoPacoteRecebido.AdicionaConteudo(Comando, incomingData, incomingDataLength);
                     Log.i(TAG, "Recebeu ---> " + Comando.length());
                     Log.i(TAG, "Total -----> " + ultimoPacoteRecebido.getConteudo().length());
                     Log.i(TAG, "Necessario-> " + ultimoPacoteRecebido.getContentSize());
                 }
             }

             // A reply is dispatched when getPacoteOK is true. ExtrairLogs replies are also
             // dispatched when compression is "0" and zeros were stripped during this call, even
             // if the packet did not report OK.
             if (ultimoPacoteRecebido.getPacoteOK() || (recebeu0x00 && mpropertyReader.getValue("HABILITA_COMPRESSAO").equals("0") && ultimoPacoteRecebido.getCode().equals("ExtrairLogs"))) {
                 //recebeu ate o terminador
                 FormataRespostaMFE(ultimoPacoteRecebido.getCode());
             }
             // With no split the remainder is "", and i is -1, so the loop ends after this pass.
             Comando = OutrosComandos;
         }
    }

    // -------------------------------------------
    private void unlockComando(String nomeComando) {
        //so desbloqueia se o comando que chegou for o mesmo enviado
        if (ultimoCmdEnviado.equals(nomeComando) && lockRcvComando.availablePermits() == 0) {
            // The permit is released only for a reply named like ultimoCmdEnviado and only while
            // it is taken. A duplicate or late reply therefore cannot raise the count above one.
            // After a command has timed out and released its permit, for example, a late matching
            // reply finds availablePermits at 1 and is only logged.
            Log.i(TAG, "------- Unlock: " + nomeComando);
            lockRcvComando.release();
        } else
            Log.i(TAG, "------- NOT Unlock - comando: " + nomeComando + "\t ultimoCmdEnviado: " + ultimoCmdEnviado);
    }
    // --------------------------------------------------------------------------------------

    private void FormataRespostaMFE(String nomeComando) {
        // Heart-beat replies set the serial connector's online flag, even in Ethernet mode, and
        // discard the packet. Beacons are answered with a heart beat only when more than 2000 ms
        // have passed. For example, with the last heart beat at 10000 ms, a beacon at 11500 ms is
        // skipped and one at 12100 ms is answered. Every other command name goes to unlockComando,
        // so heart beats and beacons never touch the semaphore.
        if (nomeComando.equals(Comandos.CMD_HEART_BEAT_PDV.getDescricao())) {
            portaSerial.mfeOnLine = true;
            ultimoPacoteRecebido = new PackageMFE();
        } else if (nomeComando.equals(Comandos.CMD_BEACON.getDescricao())) {
            //obtem o hora agora em milliseconds
            long dataHoraAgora = System.currentTimeMillis();
            //so responde com HB se o ultimo foi enviado ha mais de 2s
            //a variacao eh pra prevenir muitos beacons recebidos ao mesmo tempo
            if (dataHoraAgora - timeUltimoHeartBeatEnviado > 2000) {
                enviarHeartBeatPDV();
            } else {
                Log.w(TAG, "Recebeu beacon em menos de 2s. Não responder com HeartBeat...");
            }
        } else {
            unlockComando(nomeComando);
        }
    }

    // --------------------------------------------------------------------------------------
    private String GeraHeartBeadPDV() {
        // Builds a new uncompressed HeartBeatPDV packet on each call. The parameter string starts
        // with "|" and then holds an empty restart reason, status "1", "NA", version "08.00.00"
        // and the os.name property. With os.name "Linux", for example, it is
        // "||1|NA|08.00.00|Linux".
        PackageMFE packageToSend = new PackageMFE();
        String Retorno;

        String versao = "08.00.00";
        String motivoUltimoRestart = "";
        String statusSAT = "1"; //SAT ativado
        String parametros = "|" + motivoUltimoRestart + "|" + statusSAT + "|NA|" + versao + "|" + System.getProperty("os.name");
        packageToSend.geraPacote("HeartBeatPDV", parametros, false);
        Retorno = packageToSend.getPacote();

        return Retorno;
    }

    // -------------------------------------------
    private void enviarHeartBeatPDV() {
        //obtem o hora agora em milliseconds
        timeUltimoHeartBeatEnviado = System.currentTimeMillis();
        // The timestamp is taken before sending so the beacon check in FormataRespostaMFE sees
        // this heart beat. The method is called from the Timer thread and from FormataRespostaMFE,
        // does not use the semaphore, and picks the transport from the current property.
        if (ehComunicacaoSerial())
            portaSerial.sendPortData(GeraHeartBeadPDV());
        else
            portaTcp.sendCommand(GeraHeartBeadPDV());
    }

    // -------------------------------------------
    private void packageAndSendCommand(String comando, String parametros) {
        //espera se nao pode rodar
        try {
            // Blocks until no other command holds the permit; it stays held until the matching
            // reply reaches unlockComando or the caller's timeout path releases it. If the wait is
            // interrupted, the error is logged and the command is still sent, without the permit.
            lockRcvComando.acquire();
        } catch (InterruptedException ex) {
            Log.e(TAG, "Erro no lock do semáforo: " + ex);
        }
        //por padrao nao tem compressao
        boolean compress = false;
        //so suporta compactacao em comunicacao serial
        if (mpropertyReader.getValue("COMUNICACAO").equals("serial"))
            compress = mpropertyReader.getValue("HABILITA_COMPRESSAO").equals("1");

        // The name is recorded before any byte goes out, so a fast reply already finds
        // ultimoCmdEnviado set to this command.
        PackageMFE packageToSend = new PackageMFE();
        packageToSend.geraPacote(comando, parametros, compress);
        ultimoCmdEnviado = comando;
        Log.i(TAG, "------- lock packageAndSendCommand!");
        //se o pacote tem compressao, manda os bytes, senao, manda string
        if (compress) {
            //pega o Header ISO_8859_1
            byte[] first = packageToSend.getPacote().getBytes(StandardCharsets.ISO_8859_1);
            //pega o TAIL - que nao é uma string
            byte[] second = packageToSend.toZlib;
            //concatena definindo
            byte[] combined = new byte[first.length + second.length];
            // The header text becomes ISO-8859-1 bytes, one byte per character from 0 to 255, and
            // the toZlib bytes follow it. A 20-byte header with a 100-byte compressed tail, for
            // example, gives a 120-byte array. array() returns combined itself.
            ByteBuffer destBuffer = ByteBuffer.wrap(combined);
            //coloca o header
            destBuffer.put(first);
            //coloca o tail
            destBuffer.put(second);
            //pacote pronto
            combined = destBuffer.array();
            if (ehComunicacaoSerial())
                portaSerial.sendPortDataBytes(combined);
            else
                portaTcp.sendCommand(Arrays.toString(combined));
        } else {
            // Uncompressed packets go out as the packet string over whichever transport the
            // property currently names.
            if (ehComunicacaoSerial())
                portaSerial.sendPortData(packageToSend.getPacote());
            else
                portaTcp.sendCommand(packageToSend.getPacote());
        }
    }

    /**
     * Returns "OK" or an error text that the command methods pass straight back to their caller.
     * Serial: Start is called only when the port is closed, followed by a 200 ms wait and a
     * recheck; Start returns 1 without reopening if already started. Ethernet: Start is called
     * every time and its result ignored, then the UDP thread must be running and the TCP connector
     * online.
     */
    private String StatusConexaoInterno() {
        String retorno = "OK";

        if (ehComunicacaoSerial()) {
            if (!serialAberta()) {
                Start();
                Log.i(TAG, "Sleep para estabilizar conexão...");
                try {
                    //se nao da o sleep ele NÃO acha a porta serial aberta
                    Thread.sleep(200);
                    Log.i(TAG, "Aguardou estabilização da serial!");
                } catch (InterruptedException ex) {
                    retorno = "Erro: " + ex;
                }
                // Rechecked after the wait. A port that is still closed overrides an earlier
                // interrupt message with the not-found text.
                if (!serialAberta())
                    retorno = "Erro|Serial Não Encontrada";
            }
        } else {
            Start();
            if (udpServerThread != null && udpServerThread.getRunning()) {
                if (!mfeOnLine())
                    retorno = "Erro|Ethernet Aberta OffLine";
            } else
                retorno = "Erro|Ethernet Fechada";
        }
        return retorno;
    }

    // --------------------------------------------------------------------------------------
    public String LibVersion() {
        return VERSION_STR;
    }

    // --------------------------------------------------------------------------------------
    public boolean GetParametro(String parametro, StringBuilder valor) {
        // Appends to the caller's builder without clearing it, so a builder holding "x" with the
        // value "serial" ends as "xserial". Returns false, leaving the builder unchanged, when
        // getValue gives null.
        boolean retorno = false;
        String valort;

        valort = mpropertyReader.getValue(parametro);
        if (valort != null) {
            retorno = true;
            valor.append(valort);
        }
        return retorno;
    }

    // --------------------------------------------------------------------------------------
    public boolean SetParametro(String parametro, String valor) {
        // Writes only COMUNICACAO ("serial" or "ethernet"), HABILITA_COMPRESSAO ("0" or "1") or a
        // 9-character NUM_SERIE_MFE_REDE. The key must already exist, which GetParametro checks.
        // "123456789" is accepted and "12345" rejected. Empty values are refused, so this method
        // cannot empty the serial number, which MEPacoteUDP treats as accepting any device.
        // Nothing is restarted.
        boolean retorno = false;
        StringBuilder valorTemp = new StringBuilder();

        //se NÃO veio vazio e existe o parametro passado
        if (valor != null && !valor.equals("") && GetParametro(parametro, valorTemp)) {
            //só entra nos IFs abaixo se valor foi preenchido
            if (parametro.equals("COMUNICACAO")
                    && (valor.equals("serial") || valor.equals("ethernet"))) {
                retorno = true;
            } else if (parametro.equals("HABILITA_COMPRESSAO") && (valor.equals("0") || valor.equals("1"))) {
                retorno = true;
            } else if (parametro.equals("NUM_SERIE_MFE_REDE") && valor.length() == 9) {
                retorno = true;
            }
            if (retorno)
                mpropertyReader.setValue(parametro, valor);
        }
        return retorno;
    }

    // --------------------------------------------------------------------------------------
    public String StatusConexao() {
        // Builds a report of started flag, transport, port state and online state. Examples are
        // "1|Serial|Aberta|OnLine", "1|Serial|Não Encontrada|OffLine" (started but port closed)
        // and "0|Ethernet|Fechada|OffLine". Unlike StatusConexaoInterno it never calls Start.
        String retorno;

        //se foi iniciado inicialmente, OK (==1, nao iniciado, ==zero)
        if (jahIniciou) {
            retorno = 1 + "|";
        } else {
            retorno = 0 + "|";
        }
        // -------------------------------------------------------------------------------------------------------------------------------
        //se a comunicação eh serial
        if (ehComunicacaoSerial()) {
            retorno += "Serial|";
            //se a serial foi inicializada, devo verificar onLine
            if (serialAberta()) {
                retorno += "Aberta|";
                if (mfeOnLine())
                    retorno += "OnLine";
                else
                    retorno += "OffLine";
            } else {
                if (jahIniciou)
                    retorno += "Não Encontrada|OffLine";
                else
                    retorno += "Fechada|OffLine";
            }
        } else {
            // -------------------------------------------------------------------------------------------------------------------------------
            retorno += "Ethernet|";
            if (udpServerThread != null && udpServerThread.getRunning()) {
                retorno += "Aberta|";
                if (mfeOnLine())
                    retorno += "OnLine";
                else
                    retorno += "OffLine";
            } else {
                retorno += "Fechada|OffLine";
            }
        }
        // -------------------------------------------------------------------------------------------------------------------------------
        return retorno;
    }

    // --------------------------------------------------------------------------------------
    public String ConsultarSAT(Integer numSessao) {
        // Pattern shared by every command below. After a good link check, packageAndSendCommand
        // takes the permit and sends, then the thread sleeps 10 ms. tryAcquire then waits up to
        // the command's timeout in milliseconds for unlockComando's release. Success reads the
        // reply content; a timeout leaves the sender's permit taken. Either way release leaves
        // exactly one permit. If an InterruptedException escapes the sleeps or tryAcquire, the
        // release line is skipped and the error text is returned.
        String retorno = StatusConexaoInterno();
        if (!retorno.equals("OK"))
            return retorno;

        //chegou aqui, pode enviar
        try {
            // The only parameter is the session number, sent as its decimal text, for example "7".
            packageAndSendCommand(Comandos.CMD_CONSULTAR_SAT.getDescricao(), numSessao.toString());
            Thread.sleep(SLEEP_GATO);
            Thread.sleep(SLEEP_GATO);
            //o lock eh destravado no unlockComando
            if (lockRcvComando.tryAcquire(Comandos.CMD_CONSULTAR_SAT.getTimeout(), TimeUnit.MILLISECONDS)) {
                retorno = ultimoPacoteRecebido.getConteudo();
            } else
                retorno = "Timeout!";
            //zera variavel original
            ultimoPacoteRecebido = new PackageMFE();
            //libera para outros comandos poderem ser enviados
            lockRcvComando.release();
        } catch (InterruptedException ex) {
            retorno = "Erro: " + ex;
        }
        Log.i(TAG, "Retorno enviarConsultarSAT -> " + retorno);

        return retorno;
    }

    // --------------------------------------------------------------------------------------
    public String ConsultarStatusOperacional(Integer numSessao, String codAtivacao) {
        String retorno = StatusConexaoInterno();
        if (!retorno.equals("OK"))
            return retorno;

        try {
            // Parameters are session and activation code joined by "|", for example 7 and "abc"
            // give "7|abc".
            String parametros = numSessao.toString() + "|" + codAtivacao;
            packageAndSendCommand(Comandos.CMD_CONSULTAR_STATUS_OPERACIONAL.getDescricao(), parametros);
            Thread.sleep(SLEEP_GATO);
            Thread.sleep(SLEEP_GATO);
            //o lock eh destravado no unlockComando
            if (lockRcvComando.tryAcquire(Comandos.CMD_CONSULTAR_STATUS_OPERACIONAL.getTimeout(), TimeUnit.MILLISECONDS)) {
                retorno = ultimoPacoteRecebido.getConteudo();
            } else
                retorno = "Timeout!";
            //zera variavel original
            ultimoPacoteRecebido = new PackageMFE();
            //libera para outros comandos poderem ser enviados
            lockRcvComando.release();
        } catch (InterruptedException ex) {
            Log.i(TAG, "Erro ->" + ex);
            retorno = "Erro: " + ex;
        }
        Log.i(TAG, "Retorno CMD_CONSULTAR_STATUS_OPERACIONAL -> " + retorno);

        return retorno;
    }

    // --------------------------------------------------------------------------------------
    public String ConsultarStatusOperacionalMFE(Integer numSessao, String codAtivacao) {
        String retorno = StatusConexaoInterno();
        if (!retorno.equals("OK"))
            return retorno;

        try {
            String parametros = numSessao.toString() + "|" + codAtivacao;
            // Same parameter layout as ConsultarStatusOperacional, sent under a different command
            // name and with that command's own timeout.
            packageAndSendCommand(Comandos.CMD_CONSULTAR_STATUS_OPERACIONAL_MFE.getDescricao(), parametros);
            Thread.sleep(SLEEP_GATO);
            Thread.sleep(SLEEP_GATO);
            //o lock eh destravado no unlockComando
            if (lockRcvComando.tryAcquire(Comandos.CMD_CONSULTAR_STATUS_OPERACIONAL_MFE.getTimeout(), TimeUnit.MILLISECONDS)) {
                retorno = ultimoPacoteRecebido.getConteudo();
            } else
                retorno = "Timeout!";
            //zera variavel original
            ultimoPacoteRecebido = new PackageMFE();
            //libera para outros comandos poderem ser enviados
            lockRcvComando.release();
        } catch (InterruptedException ex) {
            retorno = "Erro: " + ex;
        }
        Log.i(TAG, "Retorno CMD_CONSULTAR_STATUS_OPERACIONAMFE -> " + retorno);

        return retorno;
    }

    // --------------------------------------------------------------------------------------
    public String ExtrairLogs(Integer numSessao, String codAtivacao) {
        String retorno = StatusConexaoInterno();
        if (!retorno.equals("OK"))
            return retorno;

        try {
            String parametros = numSessao.toString() + "|" + codAtivacao;
            // Replies to this command also pass the ExtrairLogs-only dispatch rule in
            // MaquinaEstados, which applies when zeros were stripped with compression off.
            packageAndSendCommand(Comandos.CMD_EXTRAIR_LOGS.getDescricao(), parametros);
            Thread.sleep(SLEEP_GATO);
            Thread.sleep(SLEEP_GATO);
            //o lock eh destravado no unlockComando
            if (lockRcvComando.tryAcquire(Comandos.CMD_EXTRAIR_LOGS.getTimeout(), TimeUnit.MILLISECONDS)) {
                retorno = ultimoPacoteRecebido.getConteudo();
            } else
                retorno = "Timeout!";
            //zera variavel original
            ultimoPacoteRecebido = new PackageMFE();
            //libera para outros comandos poderem ser enviados
            lockRcvComando.release();
        } catch (InterruptedException ex) {
            retorno = "Erro: " + ex;
        }
        Log.i(TAG, "Retorno CMD_EXTRAIR_LOGS -> " + retorno);

        return retorno;
    }

    // --------------------------------------------------------------------------------------
    public String ConsultarNumeroSessao(Integer numSessao, String codAtivacao, Integer numSessaoAConsultar) {
        String retorno = StatusConexaoInterno();
        if (!retorno.equals("OK"))
            return retorno;

        try {
            // Three fields: session, activation code, then the session to look up, for example
            // "7|abc|5".
            String parametros = numSessao.toString() + "|" + codAtivacao + "|" + numSessaoAConsultar;
            packageAndSendCommand(Comandos.CMD_CONSULTAR_NUMERO_SESSAO.getDescricao(), parametros);
            Thread.sleep(SLEEP_GATO);
            Thread.sleep(SLEEP_GATO);
            //o lock eh destravado no unlockComando
            if (lockRcvComando.tryAcquire(Comandos.CMD_CONSULTAR_NUMERO_SESSAO.getTimeout(), TimeUnit.MILLISECONDS)) {
                retorno = ultimoPacoteRecebido.getConteudo();
            } else
                retorno = "Timeout!";
            //zera variavel original
            ultimoPacoteRecebido = new PackageMFE();
            //libera para outros comandos poderem ser enviados
            lockRcvComando.release();
        } catch (InterruptedException ex) {
            retorno = "Erro: " + ex;
        }
        Log.i(TAG, "Retorno CMD_CONSULTAR_NUMERO_SESSAO -> " + retorno);
        return retorno;
    }

    // --------------------------------------------------------------------------------------
    public String ConsultarUltimaSessaoFiscal(Integer numSessao, String codAtivacao) {
        String retorno = StatusConexaoInterno();
        if (!retorno.equals("OK"))
            return retorno;

        try {
            String parametros = numSessao.toString() + "|" + codAtivacao;
            packageAndSendCommand(Comandos.CMD_CONSULTAR_ULTIMA_SESSAO_FISCAL.getDescricao(), parametros);
            Thread.sleep(SLEEP_GATO);
            Thread.sleep(SLEEP_GATO);
            //o lock eh destravado no unlockComando
            if (lockRcvComando.tryAcquire(Comandos.CMD_CONSULTAR_ULTIMA_SESSAO_FISCAL.getTimeout(), TimeUnit.MILLISECONDS)) {
                retorno = ultimoPacoteRecebido.getConteudo();
                //se recebeu 0x02
                if (retorno.indexOf(0x02) >= 0) {
                    Log.i(TAG, "retorno contaminado com 0x02 no byte " + retorno.indexOf(0x02) + ". Desconsiderando-o...");
                    //desconsidera o 0x02 e deixa o retorno limpo
                    retorno = retorno.replace("\2", "");
                }
                //se recebeu 0x03
                if (retorno.indexOf(0x03) >= 0) {
                    Log.i(TAG, "retorno contaminado com 0x03 no byte " + retorno.indexOf(0x03) + ". Desconsiderando-o...");
                    //desconsidera o 0x03 e deixa o retorno limpo
                    retorno = retorno.replace("\3", "");
                }

            } else
                retorno = "Timeout!";
            //zera variavel original
            ultimoPacoteRecebido = new PackageMFE();
            //libera para outros comandos poderem ser enviados
            lockRcvComando.release();
        } catch (InterruptedException ex) {
            retorno = "Erro: " + ex;
        }
        Log.i(TAG, "Retorno CMD_CONSULTAR_ULTIMA_SESSAO_FISCAL -> " + retorno);
        return retorno;
    }

    // -------------------------------------------------------------------------------------------------------------------------------
    public String EnviarDadosVenda(Integer numSessao, String codAtivacao, String DadosVenda) {
        String retorno = StatusConexaoInterno();
        if (!retorno.equals("OK"))
            return retorno;

        try {
            // The sale data is appended after the second "|" without change, so any "|" inside it
            // travels as part of the payload.
            String parametros = numSessao.toString() + "|" + codAtivacao + "|" + DadosVenda;
            packageAndSendCommand(Comandos.CMD_ENVIAR_DADOS_VENDA.getDescricao(), parametros);
            Thread.sleep(SLEEP_GATO);
            Thread.sleep(SLEEP_GATO);
            //o lock eh destravado no unlockComando
            if (lockRcvComando.tryAcquire(Comandos.CMD_ENVIAR_DADOS_VENDA.getTimeout(), TimeUnit.MILLISECONDS)) {
                retorno = ultimoPacoteRecebido.getConteudo();
            } else
                retorno = "Timeout!";
            //zera variavel original
            ultimoPacoteRecebido = new PackageMFE();
            //libera para outros comandos poderem ser enviados
            lockRcvComando.release();
        } catch (InterruptedException ex) {
            retorno = "Erro: " + ex;
        }
        Log.i(TAG, "Retorno CMD_ENVIAR_DADOS_VENDA -> " + retorno);
        return retorno;
    }

    // --------------------------------------------------------------------------------------
    public String TesteFimAFim(Integer numSessao, String codAtivacao, String DadosVenda) {
        String retorno = StatusConexaoInterno();
        if (!retorno.equals("OK"))
            return retorno;

        try {
            String parametros = numSessao.toString() + "|" + codAtivacao + "|" + DadosVenda;
            // Same layout as EnviarDadosVenda, sent under the end-to-end test command and its
            // timeout.
            packageAndSendCommand(Comandos.CMD_TESTE_FIM_A_FIM.getDescricao(), parametros);
            Thread.sleep(SLEEP_GATO);
            Thread.sleep(SLEEP_GATO);
            //o lock eh destravado no unlockComando
            if (lockRcvComando.tryAcquire(Comandos.CMD_TESTE_FIM_A_FIM.getTimeout(), TimeUnit.MILLISECONDS)) {
                retorno = ultimoPacoteRecebido.getConteudo();
            } else
                retorno = "Timeout!";
            //zera variavel original
            ultimoPacoteRecebido = new PackageMFE();
            //libera para outros comandos poderem ser enviados
            lockRcvComando.release();
        } catch (InterruptedException ex) {
            retorno = "Erro: " + ex;
        }
        Log.i(TAG, "Retorno CMD_TESTE_FIM_A_FIM -> " + retorno);

        return retorno;
    }

    // --------------------------------------------------------------------------------------
    public String CancelarUltimaVenda(Integer numSessao, String codAtivacao, String ChaveCFE, String DadosCancelamento) {
        String retorno = StatusConexaoInterno();
        if (!retorno.equals("OK"))
            return retorno;

        try {
            // Four fields: session, activation code, key, then cancellation data, for example
            // "7|abc|K|D".
            String parametros = numSessao.toString() + "|" + codAtivacao + "|" + ChaveCFE + "|" + DadosCancelamento;
            packageAndSendCommand(Comandos.CMD_CANCELAR_ULTIMA_VENDA.getDescricao(), parametros);
            Thread.sleep(SLEEP_GATO);
            Thread.sleep(SLEEP_GATO);
            //o lock eh destravado no unlockComando
            if (lockRcvComando.tryAcquire(Comandos.CMD_CANCELAR_ULTIMA_VENDA.getTimeout(), TimeUnit.MILLISECONDS)) {
                retorno = ultimoPacoteRecebido.getConteudo();
            } else
                retorno = "Timeout!";
            //zera variavel original
            ultimoPacoteRecebido = new PackageMFE();
            //libera para outros comandos poderem ser enviados
            lockRcvComando.release();
        } catch (InterruptedException ex) {
            retorno = "Erro: " + ex;
        }
        Log.i(TAG, "Retorno CMD_CANCELAR_ULTIMA_VENDA -> " + retorno);

        return retorno;
    }

    // --------------------------------------------------------------------------------------
    public String BloquearSAT(Integer numSessao, String codAtivacao) {
        String retorno = StatusConexaoInterno();
        if (!retorno.equals("OK"))
            return retorno;

        try {
            // Parameters are session and activation code, for example "7|abc".
            String parametros = numSessao.toString() + "|" + codAtivacao;
            packageAndSendCommand(Comandos.CMD_BLOQUEAR_SAT.getDescricao(), parametros);
            Thread.sleep(SLEEP_GATO);
            Thread.sleep(SLEEP_GATO);
            //o lock eh destravado no unlockComando
            if (lockRcvComando.tryAcquire(Comandos.CMD_BLOQUEAR_SAT.getTimeout(), TimeUnit.MILLISECONDS)) {
                retorno = ultimoPacoteRecebido.getConteudo();
            } else
                retorno = "Timeout!";
            //zera variavel original
            ultimoPacoteRecebido = new PackageMFE();
            //libera para outros comandos poderem ser enviados
            lockRcvComando.release();
        } catch (InterruptedException ex) {
            Log.i(TAG, "Erro ->" + ex);
            retorno = "Erro: " + ex;
        }
        Log.i(TAG, "Retorno CMD_BLOQUEAR_SAT -> " + retorno);

        return retorno;
    }

    // --------------------------------------------------------------------------------------
    public String DesbloquearSAT(Integer numSessao, String codAtivacao) {
        String retorno = StatusConexaoInterno();
        if (!retorno.equals("OK"))
            return retorno;

        try {
            // Same layout as BloquearSAT, sent under the unblock command.
            String parametros = numSessao.toString() + "|" + codAtivacao;
            packageAndSendCommand(Comandos.CMD_DESBLOQUEAR_SAT.getDescricao(), parametros);
            Thread.sleep(SLEEP_GATO);
            Thread.sleep(SLEEP_GATO);
            //o lock eh destravado no unlockComando
            if (lockRcvComando.tryAcquire(Comandos.CMD_DESBLOQUEAR_SAT.getTimeout(), TimeUnit.MILLISECONDS)) {
                retorno = ultimoPacoteRecebido.getConteudo();
            } else
                retorno = "Timeout!";
            //zera variavel original
            ultimoPacoteRecebido = new PackageMFE();
            //libera para outros comandos poderem ser enviados
            lockRcvComando.release();
        } catch (InterruptedException ex) {
            Log.i(TAG, "Erro ->" + ex);
            retorno = "Erro: " + ex;
        }
        Log.i(TAG, "Retorno CMD_BLOQUEAR_SAT -> " + retorno);

        return retorno;
    }

    // --------------------------------------------------------------------------------------
    public String AtivarSAT(Integer numSessao, Integer subCmd, String codAtivacao, String cnpj, Integer uf) {
        String retorno = StatusConexaoInterno();
        if (!retorno.equals("OK"))
            return retorno;

        try {
            // Five fields, with subCmd and uf converted to decimal text. For example, 7, 1, "abc",
            // "X" and 35 give "7|1|abc|X|35".
            String parametros = numSessao.toString() + "|" + subCmd + "|" + codAtivacao + "|" + cnpj + "|" + uf.toString();
            packageAndSendCommand(Comandos.CMD_ATIVAR_SAT.getDescricao(), parametros);
            Thread.sleep(SLEEP_GATO);
            Thread.sleep(SLEEP_GATO);
            //o lock eh destravado no unlockComando
            if (lockRcvComando.tryAcquire(Comandos.CMD_ATIVAR_SAT.getTimeout(), TimeUnit.MILLISECONDS)) {
                retorno = ultimoPacoteRecebido.getConteudo();
            } else
                retorno = "Timeout!";
            //zera variavel original
            ultimoPacoteRecebido = new PackageMFE();
            //libera para outros comandos poderem ser enviados
            lockRcvComando.release();
        } catch (InterruptedException ex) {
            Log.i(TAG, "Erro ->" + ex);
            retorno = "Erro: " + ex;
        }
        Log.i(TAG, "Retorno CMD_ATIVAR_SAT -> " + retorno);
        return retorno;
    }
    // ------------------------------------------------------------------------

    public String AssociarAssinatura(Integer numSessao, String codAtivacao, String cnpj, String assinatura) {
        String retorno = StatusConexaoInterno();
        if (!retorno.equals("OK"))
            return retorno;

        try {
            // Four fields: session, activation code, cnpj and signature text, joined by "|".
            String parametros = numSessao.toString() + "|" + codAtivacao + "|" + cnpj + "|" + assinatura;
            packageAndSendCommand(Comandos.CMD_ASSOCIAR_ASSINATURA.getDescricao(), parametros);
            Thread.sleep(SLEEP_GATO);
            Thread.sleep(SLEEP_GATO);
            //o lock eh destravado no unlockComando
            if (lockRcvComando.tryAcquire(Comandos.CMD_ASSOCIAR_ASSINATURA.getTimeout(), TimeUnit.MILLISECONDS)) {
                retorno = ultimoPacoteRecebido.getConteudo();
            } else
                retorno = "Timeout!";
            //zera variavel original
            ultimoPacoteRecebido = new PackageMFE();
            //libera para outros comandos poderem ser enviados
            lockRcvComando.release();
        } catch (InterruptedException ex) {
            Log.i(TAG, "Erro ->" + ex);
            retorno = "Erro: " + ex;
        }
        Log.i(TAG, "Retorno CMD_ASSOCIAR_ASSINATURA -> " + retorno);
        return retorno;
    }
    // ------------------------------------------------------------------------

    public String TrocarCodigoDeAtivacao(Integer numSessao, String codAtivacao, Integer opcao, String novo, String confirma) {
        String retorno = StatusConexaoInterno();
        if (!retorno.equals("OK"))
            return retorno;

        try {
            // Five fields: session, current code, option number, new code and its confirmation,
            // for example "7|abc|1|new|new".
            String parametros = numSessao.toString() + "|" + codAtivacao + "|" + opcao.toString() + "|" + novo + "|" + confirma;
            packageAndSendCommand(Comandos.CMD_TROCAR_CODIGO_ATIVACAO.getDescricao(), parametros);
            Thread.sleep(SLEEP_GATO);
            Thread.sleep(SLEEP_GATO);
            //o lock eh destravado no unlockComando
            if (lockRcvComando.tryAcquire(Comandos.CMD_TROCAR_CODIGO_ATIVACAO.getTimeout(), TimeUnit.MILLISECONDS)) {
                retorno = ultimoPacoteRecebido.getConteudo();
            } else
                retorno = "Timeout!";
            //zera variavel original
            ultimoPacoteRecebido = new PackageMFE();

            //libera para outros comandos poderem ser enviados
            lockRcvComando.release();
        } catch (InterruptedException ex) {
            Log.i(TAG, "Erro ->" + ex);
            retorno = "Erro: " + ex;
        }
        Log.i(TAG, "Retorno CMD_TROCAR_CODIGO_ATIVACAO -> " + retorno);

        return retorno;
    }
    // ------------------------------------------------------------------------

    public String AtualizarSoftwareSAT(Integer numSessao, String codAtivacao) {
        String retorno = StatusConexaoInterno();
        if (!retorno.equals("OK"))
            return retorno;

        try {
            // Parameters are session and activation code only, for example "7|abc".
            String parametros = numSessao.toString() + "|" + codAtivacao;
            packageAndSendCommand(Comandos.CMD_ATUALIZAR_SOFTWARE_SAT.getDescricao(), parametros);
            Thread.sleep(SLEEP_GATO);
            Thread.sleep(SLEEP_GATO);
            //o lock eh destravado no unlockComando
            if (lockRcvComando.tryAcquire(Comandos.CMD_ATUALIZAR_SOFTWARE_SAT.getTimeout(), TimeUnit.MILLISECONDS)) {
                retorno = ultimoPacoteRecebido.getConteudo();
            } else
                retorno = "Timeout!";
            //zera variavel original
            ultimoPacoteRecebido = new PackageMFE();
            //libera para outros comandos poderem ser enviados
            lockRcvComando.release();
        } catch (InterruptedException ex) {
            Log.i(TAG, "Erro ->" + ex);
            retorno = "Erro: " + ex;
        }
        Log.i(TAG, "Retorno CMD_ATUALIZAR_SOFTWARE_SAT -> " + retorno);
        return retorno;
    }

    // ------------------------------------------------------------------------
    public String ConfigurarInterfaceDeRede(Integer numSessao, String codAtivacao, String dados) {
        String retorno = StatusConexaoInterno();
        if (!retorno.equals("OK"))
            return retorno;

        try {
            // Three fields, with the network data appended after the second "|" without change.
            String parametros = numSessao.toString() + "|" + codAtivacao + "|" + dados;
            packageAndSendCommand(Comandos.CMD_CONFIGURAR_INTERFACE_REDE.getDescricao(), parametros);
            Thread.sleep(SLEEP_GATO);
            Thread.sleep(SLEEP_GATO);
            //o lock eh destravado no unlockComando
            if (lockRcvComando.tryAcquire(Comandos.CMD_CONFIGURAR_INTERFACE_REDE.getTimeout(), TimeUnit.MILLISECONDS)) {
                retorno = ultimoPacoteRecebido.getConteudo();
            } else
                retorno = "Timeout!";
            //zera variavel original
            ultimoPacoteRecebido = new PackageMFE();
            //libera para outros comandos poderem ser enviados
            lockRcvComando.release();
        } catch (InterruptedException ex) {
            Log.i(TAG, "Erro ->" + ex);
            retorno = "Erro: " + ex;
        }
        Log.i(TAG, "Retorno CMD_CONFIGURAR_INTERFACE_REDE -> " + retorno);
        return retorno;
    }

    // ------------------------------------------------------------------------
    public String ConfigurarInterfaceDeRedeMFE(Integer numSessao, String codAtivacao, String dados) {
        String retorno = StatusConexaoInterno();
        if (!retorno.equals("OK"))
            return retorno;

        try {
            // Three empty fields are added after the data, so "X" with session 7 and code "abc"
            // becomes "7|abc|X|||".
            String parametros = numSessao.toString() + "|" + codAtivacao + "|" + dados + "|||";
            packageAndSendCommand(Comandos.CMD_CONFIGURAR_INTERFACE_REDE_MFE.getDescricao(), parametros);
            Thread.sleep(SLEEP_GATO);
            Thread.sleep(SLEEP_GATO);
            //o lock eh destravado no unlockComando
            if (lockRcvComando.tryAcquire(Comandos.CMD_CONFIGURAR_INTERFACE_REDE_MFE.getTimeout(), TimeUnit.MILLISECONDS)) {
                retorno = ultimoPacoteRecebido.getConteudo();
            } else
                retorno = "Timeout!";
            //zera variavel original
            ultimoPacoteRecebido = new PackageMFE();
            //libera para outros comandos poderem ser enviados
            lockRcvComando.release();
        } catch (InterruptedException ex) {
            Log.i(TAG, "Erro ->" + ex);
            retorno = "Erro: " + ex;
        }
        Log.i(TAG, "Retorno CMD_CONFIGURAR_INTERFACE_REDE_MFE -> " + retorno);
        return retorno;
    }

    // --------------------------------------------------------------------------------------
    public String InformarProducaoMFE(Integer numSessao, String codAtivacao, String numSerie, String versaoSWB, String numSeguranca) {
        // Returns fixed text without checking the link or sending anything; all parameters are
        // ignored.
        return "Não implementado!";
    }

    // --------------------------------------------------------------------------------------
    public String ComunicarCertificadoICPBRASIL(Integer numSessao, String codAtivacao, String certificado) {
        // Same as InformarProducaoMFE: fixed text, no link check, nothing sent and the parameters
        // unused.
        return "Não implementado!";
    }
}
