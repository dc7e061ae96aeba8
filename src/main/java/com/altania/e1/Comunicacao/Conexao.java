/*
 * Routes printer open, close, write and read calls to one transport, chosen by an integer
 * connection type: USB, serial, TCP/IP, Bluetooth, service, or a built-in SmartPOS or M8 printer.
 * Static fields hold the active type, the last built-in and external types, and the two parameters
 * of the external link, so every instance shares that state. Abrir first runs checkConnection,
 * which can refuse a second link with -6, reattach to a recorded one with 0, reject an unknown
 * type with -2, or let the transport's abrir run. Fechar closes the external and SmartPOS links
 * and resets external state through cleanConnection. Escrever and Ler dispatch on the active type
 * and return -4 while it is SEM_CONEXAO.
 */
package com.altania.e1.Comunicacao;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.altania.e1.Impressora.Android;
import com.altania.e1.Impressora.Termica;
import com.altania.e1.Impressora.Utilidades.RetornoPOS;
import com.altania.e1.Servico.ServicoE1;

import java.util.ArrayList;
import java.util.Arrays;

public class Conexao {

    private static final String TAG = "Conexao";

    /**
    * Connection type constants
    */
    public static final int SEM_CONEXAO = 0;
    public static final int CONEXAO_USB = 1;
    public static final int CONEXAO_SERIAL = 2;
    public static final int CONEXAO_TCP_IP = 3;
    public static final int CONEXAO_BLUETOOTH = 4;
    public static final int CONEXAO_SMARTPOS = 5;
    public static final int CONEXAO_M8 = 6;
    public static final int CONEXAO_SERVICO = 10;


    /**
     * Built-in printer types. Membership sends a request through the device-model check in Abrir
     * instead of the transport switch.
     */
    private static final ArrayList<Integer> tiposAcoplada = new ArrayList<>(
            Arrays.asList(CONEXAO_SMARTPOS, CONEXAO_M8)
    );
    /**
     * External types, service included. A type in neither list makes checkConnection return -2.
     */
    private static final ArrayList<Integer> tiposExterna = new ArrayList<>(
            Arrays.asList(CONEXAO_USB, CONEXAO_SERIAL, CONEXAO_TCP_IP, CONEXAO_BLUETOOTH, CONEXAO_SERVICO)
    );

    /**
     * Active type that Escrever, Ler and ReceberDados dispatch on. SEM_CONEXAO (0) means nothing
     * is open.
     */
    private static int tipo = 0;
    /**
     * Last built-in type recorded. cleanConnection leaves it, and Fechar clears it only for
     * SmartPOS, so a later built-in Abrir can reattach without reopening.
     */
    private static int tipoAcoplada = 0;
    /**
     * Last external type recorded; it is paired with param1/param2 and reset by cleanConnection.
     */
    private static int tipoExterna = 0;

    /**
     * Identify the open external link, e.g. host and port. isOtherConnection compares a new
     * request against them, and cleanConnection resets them to "" and 0.
     */
    private static String param1 = "";
    private static int param2 = 0;

    public static int getTipo() { return tipo; }
    static void setTipo(int t) {
        tipo = t;
    }
    static int getTipoAcoplada() {
        return tipoAcoplada;
    }
    static void setTipoAcoplada(int t) {
        tipoAcoplada = t;
    }
    static int getTipoExterna() {
        return tipoExterna;
    }
    static void setTipoExterna(int t) {
        tipoExterna = t;
    }

    static String getParam1() {
        return param1;
    }
    static void setParam1(String param) {
        param1 = param;
    }
    static int getParam2() {
        return param2;
    }
    static void setParam2(int param) {
        param2 = param;
    }

    static int getNextSocket() {
        return nextSocket;
    }
    static void setNextSocket(int nS) {
        nextSocket = nS;
    }
    static int getNextBluetoothSocket() {
        return nextBluetoothSocket;
    }
    static void setNextBluetoothSocket(int nBS) {
        nextBluetoothSocket = nBS;
    }
    public static int getNextPrintDevice() { return nextPrintDevice; }
    static void setNextPrintDevice(int nPD) { nextPrintDevice = nPD; }
    static int getNextService() {
        return nextService;
    }
    static void setNextService(int nS) {
        nextService = nS;
    }

    /**
     * conM8 is per instance, unlike the rest of the state, so each Conexao object opens and writes
     * through its own ConM8.
     */
    public ConM8 getConM8() { return conM8; }

    public static byte[] getPrtData() { return prtData; }
    static void setPrtData(byte[] pD) { prtData = pD; }

    private static int nextSocket = 0;
    private static int nextBluetoothSocket = 0;
    private static int nextPrintDevice = 0;
    private static int nextService = 0;
    private final ConM8 conM8 = new ConM8();

    private static byte[] prtData = null;

    static final int TCP_IP_RTIMEOUT = 2000;               /* Tempo limite para leitura dados TCP/IP (em milissegundos) */
    static final int TCP_IP_WTIMEOUT = 0;                  /* Tempo limite para escrita dados TCP/IP (em milissegundos) */
    static final int BLUETOOTH_WTIMEOUT = 0;               /* Tempo limite para escrita dados Bluetooth (em milissegundos) */
    static final int USB_RTIMEOUT = 1000;                  /* Tempo limite para leitura dados USB (em milissegundos) */
    static final int USB_WTIMEOUT = 0;                     /* Tempo limite para escrita dados USB (em milissegundos) */
    public static final int SERVICO_RTIMEOUT = 3000;          /* Tempo limite para leitura dados via Servico (em milissegundos) */
    static final int SERVICO_WTIMEOUT = 0;                 /* Tempo limite para escrita dados via Servico (em milissegundos) */
    static final int SMARTPOS_RTIMEOUT = 1500;              /* Tempo limite para leitura dados SmartPOS (em milissegundos) */

    static final int MAX_RECONNECTIONS = 1000;                  /* Número máximo de tentativas de reconexão */
    static final int SERVICO_DELAY_TIME = 100;                  /* Tempo de delay na comunicação via serviço (em milissegundos) */

    static final int TCP_IP_MAX_RETURN_LENGTH = 1024;      /* Tamanho máximo dos dados retornados via TCP/IP (em bytes) */
    static final int BLUETOOTH_MAX_RETURN_LENGTH = 1024;   /* Tamanho máximo dos dados retornados via Bluetooth (em bytes) */
    static final int USB_MAX_RETURN_LENGTH = 16384;        /* Tamanho máximo dos dados retornados via USB (em bytes) */
    static final int SERVICO_MAX_RETURN_LENGTH = 1048576;     /* Tamanho máximo dos dados retornados via servico (em bytes) */
    static final int SMARTPOS_MAX_RETURN_LENGTH = 1024;     /* Tamanho máximo dos dados retornados via SmartPOS (em bytes) */

    /**
     Abre conexão com a impressora.<br>

     * @param context Context
     * @param tipo CONEXAO_USB, CONEXAO_SERIAL, CONEXAO_TCP_IP, CONEXAO_BLUETOOTH, CONEXAO_SMARTPOS, CONEXAO_M8 ou CONEXAO_SERVICO
     * @param modelo Modelo da impressora
     * @param conexao Caminho para impressora <b>Serial</b> (ex.: "/dev/ttyS4")<br> ou endereço IP para impressoras <b>TCP_IP</b><br> ou endereço MAC para impressoras <b>Bluetooth</b>
     * @param parametro Valor Baudrate para impressoras <b>Serial</b><br> Valor porta para impressoras TCP_IP (ex.: 9100)
     * @return 0 em caso de sucesso ou código de erro
     */
    public final int Abrir(Context context, int tipo, String modelo, String conexao, int parametro) {
        // if Service is being used but was not authorized
        if (tipo == CONEXAO_SERVICO && !ServicoE1.isAutServico()) {
            Log.d(TAG, "Abertura de serviço não autorizada");
            return -404;
        }

        Log.d(TAG, String.format("t: %d; ta: %d; te: %d", getTipo(), getTipoAcoplada(), getTipoExterna()));
        Log.d(TAG, String.format("[%s] ; [%d]", getParam1(), getParam2()));
        Log.d(TAG, String.format("[%d] ; [%s] ; [%s] ; [%d]", tipo, modelo, conexao, parametro));

        // Filled only when checkConnection decides the outcome; then its value is returned without
        // touching any transport.
        RetornoPOS result = new RetornoPOS();

        // Example: tipo is SEM_CONEXAO and the recorded external type is TCP/IP with host A and
        // port 9100. A TCP/IP request for host A and 9100 reattaches and returns 0, while host B
        // returns -6.
        boolean preConnection = checkConnection(tipo, modelo, conexao, parametro, result);
        if (preConnection) {
            Log.d(TAG, String.format("result: %d", result.getValor()));
            return result.getValor();
        }

        // Built-in printers are opened by device model, not by the requested type.
        if (isTipoAcoplada(tipo)) {
            String mAndroid = Android.GetModeloDispositivo();
            Log.d(TAG, String.format("Dispositivo detectado: %s", mAndroid));
            // Termica's flag says whether the caller supplied a plain Context or an Activity,
            // which decides what each opener receives.
            int flag = Termica.getFlag();

            Log.d(TAG, String.format("Método utilizado: %d", flag));
            if (flag == Termica.CONTEXT) {
                // "EP5855" opens SmartPOS with the context, and both MiniPDV models open through
                // conM8. Any other device gets -5 even when a built-in type was requested.
                switch (mAndroid) {
                    case "EP5855":
                        return ConSmartPOS.abrir(context);
                    case "MiniPDV M8":
                    case "MiniPDV M10":
                        return conM8.abrir((Activity) context);
                    default:
                        return -5; // model not allowed
                }
            }
            else if (flag == Termica.ACTIVITY) {
                Activity activity = (Activity) context;
                // Probes the Activity before use; any exception here is reported as -408.
                try {
                    activity.getApplicationContext();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d(TAG, "Context/Activity não foi definido");
                    return -408;
                }
                switch (mAndroid) {
                    case "EP5855":
                        return ConSmartPOS.abrir(activity.getApplicationContext());
                    case "MiniPDV M8":
                    case "MiniPDV M10":
                        return conM8.abrir(activity);
                    default:
                        return -5; // model not allowed
                }
            }
            else {
                // Neither mode was set, so there is no context to open with.
                Log.d(TAG, "Context/Activity não foi definido");
                return -408;
            }
        }
        else {
            // Each transport's code is returned unchanged, except USB, whose exceptions abrirUSB
            // turns into -9999.
            switch (tipo) {
                case CONEXAO_USB:
                    return abrirUSB(modelo);
                case CONEXAO_SERIAL:
                    return ConSerial.abrir(modelo, conexao, parametro);
                case CONEXAO_TCP_IP:
                    return ConTCP_IP.abrir(conexao, parametro);
                case CONEXAO_BLUETOOTH:
                    return ConBluetooth.abrir(conexao);
                case CONEXAO_SERVICO:
                    return ConService.abrir(conexao, parametro);
                default:
                    return -2;
            }
        }
    }

    /**
     Fecha conexão com a impressora.

     *@return 0 em caso de sucesso; -4 se a conexão ainda não foi aberta; ou código de erro
     */
    public final int Fechar() {
        // Captured first because the SmartPOS branch clears it, and it is used at the end to force
        // success.
        boolean isAcoplada = isTipoAcoplada(getTipo());

        // if Service was being used but was not authorized
        if (getTipoExterna() == CONEXAO_SERVICO && !ServicoE1.isAutServico()) {
            Log.d(TAG, "Fechamento de serviço não autorizado");
            return -405;
        }

        Log.d(TAG, String.format("t: %d; ta: %d; te: %d", getTipo(), getTipoAcoplada(), getTipoExterna()));
        Log.d(TAG, String.format("[%s] ; [%d]", getParam1(), getParam2()));

        int result;
        // Returns -4 whenever no type is active, even if a built-in type is still recorded.
        if (getTipo() == SEM_CONEXAO)
            return -4;

        // Closes by the recorded external type even when the active type is built-in. With no
        // external link this leaves a provisional -2.
        switch (getTipoExterna()) {
            case CONEXAO_USB:
                result = fecharUSB();
                break;
            case CONEXAO_SERIAL:
                result = ConSerial.fechar();
                break;
            case CONEXAO_TCP_IP:
                result = ConTCP_IP.fechar();
                break;
            case CONEXAO_BLUETOOTH:
                result = ConBluetooth.fechar();
                break;
            case CONEXAO_SERVICO:
                result = ConService.fechar();
                break;
            default:
                result = -2;
                break;
        }

        // SmartPOS closing overrides the external result and forgets the built-in type, so the
        // next built-in Abrir really reopens.
        if (getTipoAcoplada() == CONEXAO_SMARTPOS) {
            result = ConSmartPOS.fechar();
            setTipoAcoplada(SEM_CONEXAO);
            isAcoplada = false;
        }

        // Resets tipo, tipoExterna and the parameters but not tipoAcoplada, so an M8 stays
        // recorded for reattachment.
        cleanConnection();

        Log.d(TAG, String.format("result: %d", result));
        // Example: tipo M8 with no external link gives -2 from the switch, the SmartPOS branch is
        // skipped, and isAcoplada turns the result into 0.
        if (isAcoplada) result = 0;
        return result;
    }

    /**
     Envia um vetor de bytes para a impressora.

     @param dados Array de bytes com os dados

     @return resultado do envio; -4 se a conexão ainda não foi aberta
     */
    public final int Escrever(byte[] dados) {
        // Dispatches on the active type only; anything unlisted returns -2.
        switch (getTipo()) {
            case CONEXAO_USB:
                return escreverUSB(dados);
            case CONEXAO_SERIAL:
                return ConSerial.escrever(dados);
            case CONEXAO_TCP_IP:
                return ConTCP_IP.escrever(dados);
            case CONEXAO_BLUETOOTH:
                return ConBluetooth.escrever(dados);
            case CONEXAO_SMARTPOS:
                return ConSmartPOS.escrever(dados);
            case CONEXAO_M8:
                return conM8.escrever(dados);
            case CONEXAO_SERVICO:
                return ConService.escrever(dados);
            case SEM_CONEXAO:
                return -4;
            default:
                return -2;
        }
    }

    /**
     Direciona e chama o método de leitura de acordo com o tipo de conexão

     @param input Array de bytes com os dados

     @return resultado da leitura; -4 se a conexão ainda não foi aberta
     */
    public final int Ler(byte[] input) {
        // Only SmartPOS uses input, through a combined write-and-read. The other transports are
        // called without it, and types without a case fall to -2.
        switch (getTipo()) {
            case CONEXAO_USB:
                return lerUSB();
            case CONEXAO_SERIAL:
                return ConSerial.ler();
            case CONEXAO_TCP_IP:
                return ConTCP_IP.ler();
            case CONEXAO_BLUETOOTH:
                return ConBluetooth.ler();
            case CONEXAO_SMARTPOS:
                return ConSmartPOS.escreverLer(input);
            case CONEXAO_SERVICO:
                return ConService.ler();
            case SEM_CONEXAO:
                return -4;
            default:
                return -2;
        }
    }

    /**
     * Available only on the service route: any other active type sets -9999, and a missing
     * authorization sets -406. The returned bytes are null in both cases and the code is in
     * result.
     */
    public final byte[] ReceberDados(RetornoPOS result, int timeout) {
        byte[] received = null;
        if (getTipo() != Conexao.CONEXAO_SERVICO) {
            result.setValor(-9999);
            return received;
        }

        // if Service was being used but was not authorized
        if (!ServicoE1.isAutServico()) {
            result.setValor(-406);
            return received;
        }

        received = ConService.receberDados(result, timeout);
        return received;
    }

    /**
     * Turns any exception from ConUSB.abrir into -9999 so Abrir always gets an int.
     */
    private int abrirUSB(String modelo) {
        int result;

        try {
            result = ConUSB.abrir(modelo);

        } catch (Exception e) {
            result = -9999;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reports 0 regardless of what ConUSB.fechar does.
     */
    private int fecharUSB() {
        ConUSB.fechar();
        return 0;
    }

    /**
     * Null data or a negative write count gives -175, and zero bytes written gives -176. A
     * positive count is returned as is, e.g. 12 bytes written returns 12.
     */
    private int escreverUSB(byte[] dados) {
        int result;

        if (dados == null) {
            result = -175;
        }
        else {
            result = ConUSB.escrever(dados);
            if (result <= 0) {
                if (result < 0) result = -175;
                else result = -176;
            }
        }
        return result;
    }

    /**
     * Reads in the mode selected by false. Negative gives -177, zero bytes gives -81, and any
     * positive count collapses to 0, so callers get no length.
     */
    private int lerUSB() {
        int result = ConUSB.ler(false);
        if (result <= 0) {
            if (result < 0) result = -177;
            else result = -81;
        }
        else {
            result = 0;
        }
        return result;
    }

    public boolean isTipoAcoplada(int tipo) {
        return tiposAcoplada.contains(tipo);
    }

    public boolean isTipoExterna(int tipo) {
        return tiposExterna.contains(tipo);
    }

    /**
     * True means Abrir must return result now. False means no usable link exists and the transport
     * should be opened. For a recognised type the flag set by the helper picks reattaching (1)
     * over opening.
     */
    private boolean checkConnection(int tipo, String modelo, String conexao, int parametro, RetornoPOS result) {
        RetornoPOS flag = new RetornoPOS();

        if (isTipoAcoplada(tipo)) {
            if (isTipoAcopladaConectada(flag)) {
                result.setValor(-6);
                Log.d(TAG, String.format("checkConnection/isTipoAcoplada: %d", result.getValor()));
                return true;
            }
            else if (flag.getValor() == 1) {
                setTipo(getTipoAcoplada());
                result.setValor(0);
                Log.d(TAG, String.format("checkConnection/isTipoAcoplada: %d", result.getValor()));
                return true;
            }
        }

        else if (isTipoExterna(tipo)) {
            if (isTipoExternaConectada(tipo, modelo, conexao, parametro, flag)) {
                result.setValor(-6);
                Log.d(TAG, String.format("checkConnection/isTipoExterna: %d", result.getValor()));
                return true;
            }
            else if (flag.getValor() == 1) {
                setTipo(getTipoExterna());
                result.setValor(0);
                Log.d(TAG, String.format("checkConnection/isTipoExterna: %d", result.getValor()));
                return true;
            }
        }

        else {
            result.setValor(-2);
            Log.d(TAG, String.format("checkConnection/tipoInvalido"));
            return true;
        }

        Log.d(TAG, String.format("checkConnection/semConexao"));
        return false;
    }

    /**
     * True while the active type is already built-in, giving -6. Otherwise it returns false and
     * sets flag to 1 only if a built-in type was recorded earlier.
     */
    private boolean isTipoAcopladaConectada(RetornoPOS flag) {
        if (isTipoAcoplada(getTipo()))
            Log.d(TAG, "isTipoAcopladaConectada/mesmaConexao");
        else {
            if (getTipoAcoplada() != SEM_CONEXAO) {
                Log.d(TAG, "isTipoAcopladaConectada/conexaoIgual");
                flag.setValor(1);
            }
            Log.d(TAG, "isTipoAcopladaConectada/conexaoOk");
            return false;
        }
        return true;
    }

    /**
     * True (refuse) when an external link is active or a different external type is recorded. For
     * the same recorded type the parameters decide, and with none recorded the default case allows
     * opening.
     */
    private boolean isTipoExternaConectada(int tipo, String modelo, String conexao, int parametro, RetornoPOS flag) {
        if (isTipoExterna(getTipo()))
            Log.d(TAG, "isTipoExternaConectada/mesmaConexao");
        else if (getTipoExterna() != SEM_CONEXAO && getTipoExterna() != tipo) {
            Log.d(TAG, "isTipoExternaConectada/conexaoDiferente");
        }
        else {
            switch (getTipoExterna()) {
                case CONEXAO_USB:
                    // USB is identified by the model string alone.
                    return isOtherConnection(modelo, 0, flag);
                case CONEXAO_SERIAL:
                    // Serial compares "" and 0 regardless of the requested port and baud rate, so
                    // only the recorded values decide.
                    return isOtherConnection("", 0, flag);
                case CONEXAO_TCP_IP:
                    return isOtherConnection(conexao, parametro, flag);
                case CONEXAO_BLUETOOTH:
                    return isOtherConnection(conexao, 0, flag);
                case CONEXAO_SERVICO:
                    return isOtherConnection(conexao, parametro, flag);
                default:
                    Log.d(TAG, "isTipoExternaConectada/conexaoOk");
                    return false;
            }
        }
        return true;
    }

    /**
     * Null is treated as "" so equals cannot fail. An exact match sets flag to 1 and returns false
     * (reattach), and any difference returns true (refuse), e.g. port 9100 against a recorded
     * 9101.
     */
    private boolean isOtherConnection(String param1, int param2, RetornoPOS flag) {
        if (param1 == null)
            param1 = "";
        boolean isIgual = (param1.equals(getParam1()) && param2 == getParam2());
        if (isIgual) {
            Log.d(TAG, "isOtherConnection/conexaoIgual/conexaoOk");
            flag.setValor(1);
            return false;
        } else {
            Log.d(TAG, "isOtherConnection/conexaoDiferente");
            return true;
        }
    }

    /**
     * Package-visible reset used by Fechar. It leaves tipoAcoplada and the next-device counters
     * untouched.
     */
    static void cleanConnection() {
        setTipoExterna(SEM_CONEXAO);
        setTipo(SEM_CONEXAO);
        setParam1("");
        setParam2(0);
    }

}
