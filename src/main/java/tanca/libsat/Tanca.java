/*
 * Wraps a USB-attached SAT device behind one public method per command. Each method formats a
 * pipe-separated request string, sends it through a fresh USB worker, and returns the device's raw
 * reply text. All commands lock on the instance and share the bufferOut and bufferIn fields, so
 * each object runs only one request/response exchange at a time. USBConnection is the single path
 * to the device: it reads bufferOut, blocks until the worker thread ends, and returns the received
 * text along with a friendly error message. Only ConsultarNumeroSessao parses the reply, through
 * splitRetorno, to decide whether to send the request again.
 */
package tanca.libsat;

import android.content.Context;

/**
 * Extends Debug for Log, level and directory handling. USBConnection copies the same level and
 * directory into every JavaUSB worker, so device-side logging follows this object's settings.
 */
public class Tanca extends Debug {

    /**
     * Set only by the constructor and handed to each new JavaUSB created in USBConnection.
     */
    private Context context;
    /**
     * Replaced by a new worker on every USBConnection call, so it holds only the most recent one.
     */
    private JavaUSB conexaoUSB;
    /**
     * Request text of the command in progress. Each public command writes it under the lock before
     * calling USBConnection, which reads it instead of taking a parameter.
     */
    private String bufferOut;
    /**
     * Reply of the command in progress: either the device text or a synthesized substitute.
     * splitRetorno parses this field directly.
     */
    private String bufferIn;
    /**
     * False by default, so substitute replies carry CONSTANTS.TENTE_NOVAMENTE until
     * setFriendlyAnswer(true) is called.
     */
    private boolean friendlyAnswer = false;
    /**
     * Overwritten at the end of every USBConnection call, so it describes the latest exchange. If
     * the worker left it null, String.format would put the text null into a friendly substitute
     * reply.
     */
    private String friendlyError;

    /**
     * Each splitRetorno call replaces this with a fresh instance, so its fields never mix values
     * from two replies.
     */
    private RetornoSAT retornoSAT = new RetornoSAT(); // Objeto RetornoSAT para resposta

    /**
     * Used only in the constructor's log line.
     */
    private static String VERSION = "1.0.4";

    /**
     * Starts the Debug base at the error level and raises it to INFO just long enough to log the
     * library version. It then leaves the level at WARN, which is the level every command uses for
     * its request and reply logs.
     */
    public Tanca(Context _context) {
        super(CONSTANTS.ERRO);

        this.context = _context;

        super.setDebugLevel(CONSTANTS.INFO);
        Log(CONSTANTS.INFO, String.format("Tanca Informatica. Versao libSAT.jar = %s", VERSION));
        super.setDebugLevel(CONSTANTS.WARN);

    }

    /**
     * Request layout after the command key: six zero-padded digits of the session, then
     * subcommand, activation code, CNPJ and cUF, separated by pipes. The %1d and %2d widths are
     * only minimums, so cUF 5 is written as " 5" with a leading space, while 35 is written
     * unchanged. Example: session 42, subcommand 1 and cUF 35 give the key followed by
     * 000042|1|code|cnpj|35.
     */
    public String AtivarSAT(int numeroSessao, int subComando,
                            String codigoDeAtivacao, String CNPJ, int cUF) {

        String retorno;

        synchronized(this) {

            // checar a forma de enviar o cnpj
            bufferOut = String.format("%s%06d|%1d|%s|%s|%2d", CONSTANTS.kAtivarSat,
                    numeroSessao, subComando, codigoDeAtivacao, CNPJ, cUF);

            Log(CONSTANTS.WARN, "AtivarSAT: " + bufferOut);
            retorno = USBConnection(CONSTANTS.TIMER_ATIVARSAT);
            bufferIn = retorno;

            // A null or empty reply means the USB exchange returned nothing. The substitute keeps
            // the reply's pipe shape so callers can still split it, with 04098 in the second
            // field. For session 42 with friendly answers off, it becomes 000042|04098| followed
            // by the retry text and ||.
            if (bufferIn == null || bufferIn.isEmpty()){
                if (friendlyAnswer) {
                    bufferIn = String.format("%06d%s%s%s", numeroSessao,
                            "|04098|", friendlyError, "||");
                }
                else {
                    bufferIn = String.format("%06d%s%s%s", numeroSessao,
                            "|04098|", CONSTANTS.TENTE_NOVAMENTE, "||");
                }
            }

            Log(CONSTANTS.WARN, "Resposta de AtivarSAT: " + bufferIn);

            // Returned while the lock is still held, so no other thread can overwrite bufferIn
            // between building and returning it.
            return bufferIn;
        }
    }

    /**
     * Request carries the session, the activation code and the certificate string, which is
     * inserted exactly as given with no encoding. An empty reply is replaced with code 05098 in
     * the second field.
     */
    public String ComunicarCertificadoICPBRASIL(int numeroSessao,
                                                String codigoDeAtivacao, String certificado) {

        String retorno;

        synchronized(this) {

            bufferOut = String.format("%s%06d|%s|%s",
                    CONSTANTS.kComunicarCertificadoICPBRASIL, numeroSessao, codigoDeAtivacao,
                    certificado);

            Log(CONSTANTS.WARN, "ComunicarCertificadoICPBRASIL: " + bufferOut);
            retorno = USBConnection(CONSTANTS.TIMER_ICPBRASIL);
            bufferIn = retorno;

            if (bufferIn == null || bufferIn.isEmpty()){
                if (friendlyAnswer) {
                    bufferIn = String.format("%06d%s%s%s", numeroSessao,
                            "|05098|", friendlyError, "||");
                }
                else {
                    bufferIn = String.format("%06d%s%s%s", numeroSessao,
                            "|05098|", CONSTANTS.TENTE_NOVAMENTE, "||");
                }
            }

            Log(CONSTANTS.WARN, "Resposta de ComunicarCertificadoICPBRASIL: " + bufferIn);

            return bufferIn;
        }
    }

    /**
     * The sale data goes in as the last pipe field, after the session and activation code.
     * CONSTANTS.TIMER_VENDA is passed to the USB worker as its timeout.
     */
    public String EnviarDadosVenda(int numeroSessao, String codigoDeAtivacao,
                                   String dadosVenda) {

        String retorno;

        synchronized(this) {

            bufferOut = String.format("%s%06d|%s|%s", CONSTANTS.kEnviarDadosVenda, numeroSessao,
                    codigoDeAtivacao, dadosVenda);

            Log(CONSTANTS.WARN, "EnviarDadosVenda: " + bufferOut);
            retorno = USBConnection(CONSTANTS.TIMER_VENDA);
            bufferIn = retorno;

            // Unlike most commands, this substitute has an extra 0000 field. For session 7 the
            // result is 000007|06098|0000|message||.
            if (bufferIn == null || bufferIn.isEmpty()){
                if (friendlyAnswer) {
                    bufferIn = String.format("%06d%s%s%s", numeroSessao,
                            "|06098|0000|", friendlyError, "||");
                }
                else {
                    bufferIn = String.format("%06d%s%s%s", numeroSessao,
                            "|06098|0000|", CONSTANTS.TENTE_NOVAMENTE, "||");
                }
            }

            Log(CONSTANTS.WARN, "Resposta de EnviarDadosVenda: " + bufferIn);

            return bufferIn;
        }
    }

    /**
     * After the session come the activation code, chave and then the cancellation data, each as
     * its own pipe field.
     */
    public String CancelarUltimaVenda(int numeroSessao,
                                      String codigoDeAtivacao, String chave, String dadosCancelamento) {

        String retorno;

        synchronized(this) {

            bufferOut = String.format("%s%06d|%s|%s|%s", CONSTANTS.kCancelarUltimaVenda, numeroSessao,
                    codigoDeAtivacao, chave, dadosCancelamento);

            Log(CONSTANTS.WARN, "CancelarUltimaVenda: " + bufferOut);
            retorno = USBConnection(CONSTANTS.TIMER_CANCELAMENTO);
            bufferIn = retorno;

            // As in EnviarDadosVenda, the substitute inserts a 0000 field, here after 07098.
            if (bufferIn == null || bufferIn.isEmpty()){
                if (friendlyAnswer) {
                    bufferIn = String.format("%06d%s%s%s", numeroSessao,
                            "|07098|0000|", friendlyError, "||");
                }
                else {
                    bufferIn = String.format("%06d%s%s%s", numeroSessao,
                            "|07098|0000|", CONSTANTS.TENTE_NOVAMENTE, "||");
                }
            }

            Log(CONSTANTS.WARN, "Resposta de CancelarUltimaVenda: " + bufferIn);

            return bufferIn;
        }
    }

    /**
     * The only command whose request has nothing after the session number. Session 123 is sent as
     * the key followed by 000123.
     */
    public String ConsultarSAT(int numeroSessao) {

        String retorno;

        synchronized(this) {

            bufferOut = String.format("%s%06d", CONSTANTS.kConsultarSAT, numeroSessao);

            Log(CONSTANTS.WARN, "ConsultarSAT: " + bufferOut);
            retorno = USBConnection(CONSTANTS.TIMER_CONSULTARSAT);
            bufferIn = retorno;

            // Empty reply substitute uses 08098 and has no extra fields.
            if (bufferIn == null || bufferIn.isEmpty()) {
                if (friendlyAnswer) {
                    bufferIn = String.format("%06d%s%s%s", numeroSessao,
                            "|08098|", friendlyError, "||");
                }
                else {
                    bufferIn = String.format("%06d%s%s%s", numeroSessao,
                            "|08098|", CONSTANTS.TENTE_NOVAMENTE, "||");
                }
            }

            Log(CONSTANTS.WARN, "Resposta de ConsultarSAT: " + bufferIn);

            return bufferIn;
        }
    }

    /**
     * Same field layout as EnviarDadosVenda; only the command key, the timer and the substitute
     * code 09098 differ.
     */
    public String TesteFimAFim(int numeroSessao, String codigoDeAtivacao,
                               String dadosVenda) {

        String retorno;

        synchronized(this) {

            bufferOut = String.format("%s%06d|%s|%s", CONSTANTS.kTesteFimAFim, numeroSessao,
                    codigoDeAtivacao, dadosVenda);

            Log(CONSTANTS.WARN, "TesteFimAFim: " + bufferOut);
            retorno = USBConnection(CONSTANTS.TIMER_TESTEFIMAFIM);
            bufferIn = retorno;

            if (bufferIn == null || bufferIn.isEmpty()) {
                if (friendlyAnswer) {
                    bufferIn = String.format("%06d%s%s%s", numeroSessao,
                            "|09098|", friendlyError, "||");
                }
                else {
                    bufferIn = String.format("%06d%s%s%s", numeroSessao,
                            "|09098|", CONSTANTS.TENTE_NOVAMENTE, "||");
                }
            }

            Log(CONSTANTS.WARN, "Resposta de TesteFimAFim: " + bufferIn);

            return bufferIn;
        }
    }

    /**
     * Request is the key, session and activation code only. An empty reply is replaced with code
     * 10098.
     */
    public String ConsultarStatusOperacional(int numeroSessao,
                                             String codigoDeAtivacao) {
        String retorno;

        synchronized(this) {

            bufferOut = String.format("%s%06d|%s", CONSTANTS.kConsultarStatusOperacional, numeroSessao,
                    codigoDeAtivacao);

            Log(CONSTANTS.WARN, "ConsultarStatusOperacional: " + bufferOut);
            retorno = USBConnection(CONSTANTS.TIMER_CONSULTARSTATUS);
            bufferIn = retorno;

            if (bufferIn == null || bufferIn.isEmpty()) {
                if (friendlyAnswer) {
                    bufferIn = String.format("%06d%s%s%s", numeroSessao,
                            "|10098|", friendlyError, "||");
                }
                else {
                    bufferIn = String.format("%06d%s%s%s", numeroSessao,
                            "|10098|", CONSTANTS.TENTE_NOVAMENTE, "||");
                }
            }

            Log(CONSTANTS.WARN, "Resposta de ConsultarStatusOperacional: " + bufferIn);

            return bufferIn;
        }
    }

    /**
     * Queries an earlier session, given as cNumeroDeSessao and zero-padded to six digits like the
     * current session. Unlike the other commands, it may send the same request several times
     * within one hold of the lock, bounded by CONSTANTS.MAX_RETRY.
     */
    public String ConsultarNumeroSessao(int numeroSessao,
                                        String codigoDeAtivacao, int cNumeroDeSessao) {

        // Counts attempts starting at 1. It rises once per pass, and once more when the device
        // answers 11098, so such an answer uses up two counts of the limit. If MAX_RETRY were 3,
        // an 11098 answer on the first pass would leave retry at 3, allowing exactly one more
        // pass.
        int retry = 1;
        String retorno;

        synchronized(this) {
            while (retry <= CONSTANTS.MAX_RETRY) {
                Log(CONSTANTS.WARN, String.format("ConsultarNumeroSessao -> tentativa: %d", retry));
                retry++;
                // The request is identical on every pass; only the reply decides whether the loop
                // continues.
                bufferOut = String.format("%s%06d|%s|%06d", CONSTANTS.kConsultarNumeroSessao, numeroSessao,
                        codigoDeAtivacao, cNumeroDeSessao);

                Log(CONSTANTS.WARN, "ConsultarNumeroSessao: " + bufferOut);
                retorno = USBConnection(CONSTANTS.TIMER_CONSULTARNUMEROSESSAO);
                bufferIn = retorno;

                // An empty reply is replaced by the 11098 substitute and not parsed, so it costs
                // only one count. The loop then tries again after a 10 ms pause, and if no later
                // pass gets a real reply, the caller receives this substitute.
                if (bufferIn == null || bufferIn.isEmpty()) {
                    if (friendlyAnswer) {
                        bufferIn = String.format("%06d%s%s%s", numeroSessao,
                                "|11098|", friendlyError, "||");
                    }
                    else {
                        bufferIn = String.format("%06d%s%s%s", numeroSessao,
                            "|11098|", CONSTANTS.TENTE_NOVAMENTE, "||");
                    }
                    // The exception is printed and the loop carries on; the thread's interrupt
                    // status is not restored.
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                else {
                    // Only a real device reply is split, which fills retornoSAT so that its second
                    // field can be checked below.
                    splitRetorno();

                    // A device reply whose second field is 11098 is retried after 10 ms. Any other
                    // code counts as final and is returned unchanged.
                    if(retornoSAT.EEEEE.equals(new String("11098"))) {
                        Log(CONSTANTS.WARN, "ConsultarNumeroSessao: possivel processo de atualizacao");
                        retry++;
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else { // se a resposta nao mais possuir o codigo 11098, encerra as tentativas
                        // Moves the counter past the limit so the while condition fails on its
                        // next check, leaving the device reply in bufferIn.
                        retry = CONSTANTS.MAX_RETRY + 1;
                    }
                }
            }

            Log(CONSTANTS.WARN, "Resposta de ConsultarNumeroSessao: " + bufferIn);

            return bufferIn;
        }
    }

    /**
     * dadosConfiguracao is the last field, after the session and activation code. An empty reply
     * is replaced with code 12098.
     */
    public String ConfigurarInterfaceDeRede(int numeroSessao,
                                            String codigoDeAtivacao, String dadosConfiguracao) {

        String retorno;

        synchronized(this) {
            bufferOut = String.format("%s%06d|%s|%s", CONSTANTS.kConfigurarInterfaceDeRede,
                    numeroSessao, codigoDeAtivacao, dadosConfiguracao);

            Log(CONSTANTS.WARN, "ConfigurarInterfaceDeRede: " + bufferOut);
            retorno = USBConnection(CONSTANTS.TIMER_CONFIGURARREDE);
            bufferIn = retorno;

            if (bufferIn == null || bufferIn.isEmpty()) {
                if (friendlyAnswer) {
                    bufferIn = String.format("%06d%s%s%s", numeroSessao,
                            "|12098|", friendlyError, "||");
                }
                else {
                    bufferIn = String.format("%06d%s%s%s", numeroSessao,
                            "|12098|", CONSTANTS.TENTE_NOVAMENTE, "||");
                }
            }

            Log(CONSTANTS.WARN, "Resposta de ConfigurarInterfaceDeRede: " + bufferIn);

            return bufferIn;
        }
    }

    /**
     * Four fields follow the key: session, activation code, CNPJvalue and assinaturaCNPJs. An
     * empty reply is replaced with code 13098.
     */
    public String AssociarAssinatura(int numeroSessao,
                                     String codigoDeAtivacao, String CNPJvalue, String assinaturaCNPJs) {

        String retorno;

        synchronized(this) {

            bufferOut = String.format("%s%06d|%s|%s|%s", CONSTANTS.kAssociarAssinatura,
                    numeroSessao, codigoDeAtivacao, CNPJvalue, assinaturaCNPJs);

            Log(CONSTANTS.WARN, "AssociarAssinatura: " + bufferOut);
            retorno = USBConnection(CONSTANTS.TIMER_ASSOCIARASSINATURA);
            bufferIn = retorno;

            if (bufferIn == null || bufferIn.isEmpty()) {
                if (friendlyAnswer) {
                    bufferIn = String.format("%06d%s%s%s", numeroSessao,
                            "|13098|", friendlyError, "||");
                }
                else {
                    bufferIn = String.format("%06d%s%s%s", numeroSessao,
                            "|13098|", CONSTANTS.TENTE_NOVAMENTE, "||");
                }
            }

            Log(CONSTANTS.WARN, "Resposta de AssociarAssinatura: " + bufferIn);

            return bufferIn;
        }
    }

    /**
     * Request carries only the session and activation code. CONSTANTS.TIMER_ATUALIZARSOFTWARE is
     * passed on as the worker's timeout.
     */
    public String AtualizarSoftwareSAT(int numeroSessao,
                                       String codigoDeAtivacao) {

        String retorno;

        synchronized(this) {
            bufferOut = String.format("%s%06d|%s", CONSTANTS.kAtualizarSoftwareSAT,
                    numeroSessao, codigoDeAtivacao);


            Log(CONSTANTS.WARN, "AtualizarSoftwareSAT: " + bufferOut);
            retorno = USBConnection(CONSTANTS.TIMER_ATUALIZARSOFTWARE);
            bufferIn = retorno;

            if (bufferIn == null|| bufferIn.isEmpty()){
                if (friendlyAnswer) {
                    bufferIn = String.format("%06d%s%s%s", numeroSessao,
                            "|14098|", friendlyError, "||");
                }
                else {
                    bufferIn = String.format("%06d%s%s%s", numeroSessao,
                            "|14098|", CONSTANTS.TENTE_NOVAMENTE, "||");
                }
            }

            Log(CONSTANTS.WARN, "Resposta de AtualizarSoftwareSAT: " + bufferIn);

            return bufferIn;
        }
    }

    /**
     * Same two-field request as AtualizarSoftwareSAT, with its own key and timer; the substitute
     * code is 15098.
     */
    public String ExtrairLogs(int numeroSessao, String codigoDeAtivacao) {

        String retorno;

        synchronized(this) {
            bufferOut = String.format("%s%06d|%s", CONSTANTS.kExtrairLogs, numeroSessao,
                    codigoDeAtivacao);

            Log(CONSTANTS.WARN, "ExtrairLogs: " + bufferOut);
            retorno = USBConnection(CONSTANTS.TIMER_EXTRAIRLOGS);
            bufferIn = retorno;

            if (bufferIn == null || bufferIn.isEmpty()) {
                if (friendlyAnswer) {
                    bufferIn = String.format("%06d%s%s%s", numeroSessao,
                            "|15098|", friendlyError, "||");
                }
                else {
                    bufferIn = String.format("%06d%s%s%s", numeroSessao,
                            "|15098|", CONSTANTS.TENTE_NOVAMENTE, "||");
                }
            }

            Log(CONSTANTS.WARN, "Resposta de ExtrairLogs: " + bufferIn);

            return bufferIn;
        }
    }

    /**
     * Two-field request of session and activation code; the substitute code is 16098.
     */
    public String BloquearSAT(int numeroSessao, String codigoDeAtivacao) {

        String retorno;

        synchronized(this) {
            bufferOut = String.format("%s%06d|%s", CONSTANTS.kBloquearSAT,
                    numeroSessao, codigoDeAtivacao);

            Log(CONSTANTS.WARN, "BloquearSAT: " + bufferOut);
            retorno = USBConnection(CONSTANTS.TIMER_BLOQUEARSAT);
            bufferIn = retorno;

            if (bufferIn == null || bufferIn.isEmpty()) {
                if (friendlyAnswer) {
                    bufferIn = String.format("%06d%s%s%s", numeroSessao,
                            "|16098|", friendlyError, "||");
                }
                else {
                    bufferIn = String.format("%06d%s%s%s", numeroSessao,
                            "|16098|", CONSTANTS.TENTE_NOVAMENTE, "||");
                }
            }

            Log(CONSTANTS.WARN, "Resposta de BloquearSAT: " + bufferIn);

            return bufferIn;
        }
    }

    /**
     * Mirrors BloquearSAT with its own key and timer; the substitute code is 17098.
     */
    public String DesbloquearSAT(int numeroSessao, String codigoDeAtivacao) {

        String retorno;

        synchronized(this) {
            bufferOut = String.format("%s%06d|%s", CONSTANTS.kDesbloquearSAT, numeroSessao,
                    codigoDeAtivacao);

            Log(CONSTANTS.WARN, "DesbloquearSAT: " + bufferOut);
            retorno = USBConnection(CONSTANTS.TIMER_DESBLOQUEARSAT);
            bufferIn = retorno;

            if (bufferIn == null || bufferIn.isEmpty())
            {
                if (friendlyAnswer) {
                    bufferIn = String.format("%06d%s%s%s", numeroSessao,
                            "|17098|", friendlyError, "||");
                }
                else {
                    bufferIn = String.format("%06d%s%s%s", numeroSessao,
                            "|17098|", CONSTANTS.TENTE_NOVAMENTE, "||");
                }
            }

            Log(CONSTANTS.WARN, "Resposta de DesbloquearSAT: " + bufferIn);

            return bufferIn;
        }
    }

    /**
     * opcao is formatted with %1d, a minimum width of one, so a multi-digit value is still written
     * in full. novoCodigo and confNovoCodigo follow as separate fields, in that order.
     */
    public String TrocarCodigoDeAtivacao(int numeroSessao,
                                         String codigoDeAtivacao, int opcao, String novoCodigo,
                                         String confNovoCodigo) {

        String retorno;

        synchronized(this) {
            bufferOut = String.format("%s%06d|%s|%1d|%s|%s", CONSTANTS.kTrocarCodigoDeAtivacao,
                    numeroSessao, codigoDeAtivacao, opcao, novoCodigo, confNovoCodigo);

            Log(CONSTANTS.WARN, "TrocarCodigoDeAtivacao: " + bufferOut);
            retorno = USBConnection(CONSTANTS.TIMER_TROCARCODIGOATIVACAO);

            bufferIn = retorno;

            if (bufferIn == null || bufferIn.isEmpty()) {
                if (friendlyAnswer) {
                    bufferIn = String.format("%06d%s%s%s", numeroSessao,
                            "|18098|", friendlyError, "||");
                }
                else {
                    bufferIn = String.format("%06d%s%s%s", numeroSessao,
                            "|18098|", CONSTANTS.TENTE_NOVAMENTE, "||");
                }
            }

            Log(CONSTANTS.WARN, "Resposta de TrocarCodigoDeAtivacao: " + bufferIn);

            return bufferIn;
        }
    }

    /**
     * Only delegates to Debug. USBConnection later copies the directory set here into each
     * JavaUSB.
     */
    @Override
    public void setDebugDir(String dirPath) {
        super.setDebugDir(dirPath);
    }

    /**
     * Chooses the message placed in substitute replies: the USB worker's friendlyError when true,
     * CONSTANTS.TENTE_NOVAMENTE when false. Takes effect from the next command.
     */
    public void setFriendlyAnswer(boolean _friendlyAnswer){
        friendlyAnswer = _friendlyAnswer;
    }

    /**
     * Runs one complete device exchange with a new JavaUSB worker and returns what it received,
     * which may be null or empty. Callers hold the instance lock, so the wait below blocks every
     * other command on this object. timeout is not used here; it is only passed to the worker.
     */
    private String USBConnection(int timeout) {
        String retorno;

        // A new worker per call means no connection state carries over from one command to the
        // next.
        conexaoUSB = new JavaUSB(context);

        // Debug settings, request text and timeout are all set before openDevice and before the
        // thread starts, so the worker has them from the beginning.
        conexaoUSB.setDebugDir(this.getDebugDir());
        conexaoUSB.setDebugLevel(this.getDebugLevel());
        // Reads the shared field, which is why every command formats bufferOut before calling
        // here.
        conexaoUSB.setSendData(bufferOut);
        conexaoUSB.setTimeout(timeout);
        conexaoUSB.openDevice();

        // JavaUSB runs as a Runnable on its own thread, but this method still waits for it to
        // finish before returning.
        Thread usbThread = new Thread(conexaoUSB);
        usbThread.start();

        // Polls the thread state every 100 ms instead of joining, so the result is collected up to
        // 100 ms after the worker ends. An interrupt during the sleep is printed and polling
        // continues.
        while (!(usbThread.getState() == Thread.State.TERMINATED)) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Read only once the worker thread has terminated, meaning its run method has returned.
        retorno = conexaoUSB.getRecvData();
        // Captured on every call, including successful ones, so the field always reflects the
        // latest exchange.
        friendlyError = conexaoUSB.friendlyError;

        // Closed only after both the reply and the friendly error have been read from the worker.
        conexaoUSB.closeDevice();

        return retorno;
    }

    /**
     * Splits bufferIn on '|' into five retornoSAT fields in order: numeroSessao, EEEEE, mensagem,
     * cod and msgSEFAZ. Characters are appended one at a time to the current field. Fields past
     * the fifth are ignored, and an empty field, as between two adjacent pipes, leaves its target
     * unchanged. Example: 000042|11098|abc|| sets numeroSessao to 000042, EEEEE to 11098 and
     * mensagem to abc, and nothing else.
     */
    private void splitRetorno() {
        // split -> pipe
        int campo = 0;
        char[] payload;
        payload = bufferIn.toCharArray();

        // descarta os campos da resposta anterior
        retornoSAT = new RetornoSAT();

        for (int ii = 0; ii < payload.length; ++ii) {
            // A NUL character ends parsing, so anything after it in the reply is dropped.
            if (payload[ii] == '\000')
                break;

            // A pipe only advances the field index; the pipe itself is never stored.
            if (payload[ii] == '|') {
                campo++;
            }
            else {
                switch (campo) {
                    case 0:
                        retornoSAT.numeroSessao = retornoSAT.numeroSessao.concat(String.valueOf(payload[ii]));
                        break;
                    case 1:
                        retornoSAT.EEEEE = retornoSAT.EEEEE.concat(String.valueOf(payload[ii]));
                        break;
                    case 2:
                        retornoSAT.mensagem = retornoSAT.mensagem.concat(String.valueOf(payload[ii]));
                        break;
                    case 3:
                        retornoSAT.cod = retornoSAT.cod.concat(String.valueOf(payload[ii]));
                        break;
                    case 4:
                        retornoSAT.msgSEFAZ = retornoSAT.msgSEFAZ.concat(String.valueOf(payload[ii]));
                        break;
                }
            }
        }

        // One log line per parsed field, with each value quoted so that empty fields are visible.
        Log(CONSTANTS.INFO, String.format("numeroSessao = '%s'", retornoSAT.numeroSessao));
        Log(CONSTANTS.INFO, String.format("EEEEE = '%s'", retornoSAT.EEEEE));
        Log(CONSTANTS.INFO, String.format("mensagem = '%s'", retornoSAT.mensagem));
        Log(CONSTANTS.INFO, String.format("cod = '%s'", retornoSAT.cod));
        Log(CONSTANTS.INFO, String.format("msgSEFAZ = '%s'", retornoSAT.msgSEFAZ));
    }
}
