/*
 * Keeps the terminal's connection settings (IP, transaction and status ports, response timeout,
 * password and whether the password is enabled) in memory and saves them to a private
 * SharedPreferences file. The static context must be set before construction, which
 * ConfigFileInitializer does on its first create call. The constructor fills each field with an
 * undefined value and opens the preferences. readConfigs copies stored values into the fields, the
 * setters change them, and writeConfigs saves all six back and logs them with the password masked.
 */
package com.altania.e1.Pagamento.Brigde;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;

/**
 * Esta classe é responsável por realizar a escrita e leitura
 * de um arquivo de configurações que é gerenciado pela biblioteca.
 */
class ConfigFile {

    /* Mensagem de sucesso em escrita do arquivo de configuração*/
    static final String MSG_WRITE_SUCCESS = "Arquivo de configuracao atualizado com sucesso";

    /* Arquivo de preferências da aplicação */
    static final String PREFERENCES_FILE = "com.altania.e1.Pagamento.Brigde.E1BridgeConfigs";

    /* Objeto SharePreferences */
    private final SharedPreferences sharedPreferences;

    /* Tag de Log */
    public static final String TAG = "ConfigFile";

    /* Objeto contexto da aplicação */
    static Context context = null;

    /**
     * Each of these six fields maps to one preferences key below; until read or set they hold -1,
     * the literal text "null", or false.
     */
    private String ipTerminal;
    private int portaTransacao;
    private int portaStatus;
    private int timeoutResposta;
    private String senha;
    private boolean senhaHabilitada;

    /* Variável bit indefinido */
    private static final boolean UNDEF_BOOL = false;

    /* Variável inteiro indefinido */
    private static final int UNDEF_INTEGER = -1;

    /* Variável string indefinida */
    private static final String UNDEF_STRING = "null";

    /* Construtor para configuração da class */
    ConfigFile(){
        ipTerminal = UNDEF_STRING;
        portaTransacao = UNDEF_INTEGER;
        portaStatus = UNDEF_INTEGER;
        timeoutResposta = UNDEF_INTEGER;
        senha = UNDEF_STRING;
        senhaHabilitada = UNDEF_BOOL;
        // Reads the static context, so a ConfigFile built before ConfigFileInitializer.create has
        // set it fails with a NullPointerException here.
        sharedPreferences = ConfigFile.context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    }

    /* Constantes para leitura e escrita dos parâmetros
       no arquivo de configuração */
    private static final String PARAM_IP_TERMINAL = "ipTerminal";
    /**
     * readConfigs and writeConfigs share these keys; renaming one leaves values already stored
     * under the old name unread.
     */
    private static final String PARAM_PORTA_TRANSACAO = "portaTransacao";
    private static final String PARAM_PORTA_STATUS = "portaStatus";
    private static final String PARAM_TIMEOUT_RESPOSTA = "timeoutResposta";
    private static final String PARAM_SENHA = "senha";
    private static final String PARAM_SENHA_HABILITADA = "senhaHabilitada";

    /* Realiza a leitura do arquivo de preferências */
    boolean readConfigs() {
        boolean status = true;
        // getAll serves only as an emptiness test: any stored key, even one unrelated to these
        // six, sends control to the else branch.
        Map<String, ?> sonfigMap = sharedPreferences.getAll();
        if (sonfigMap.isEmpty()) {
            Log.e(TAG, "Erro na leitura do arquivo");
            // On false the fields keep whatever they held, so on a first run with no saved file
            // they keep the constructor's undefined values.
            status = false;
        }else{
            // Keys missing from a partly filled file fall back to the undefined values; if only
            // ipTerminal was saved, both ports and the timeout read as -1.
            this.setIpTerminal(this.sharedPreferences.getString(PARAM_IP_TERMINAL, UNDEF_STRING));
            this.setPortaTransacao(this.sharedPreferences.getInt(PARAM_PORTA_TRANSACAO,UNDEF_INTEGER));
            this.setPortaStatus(this.sharedPreferences.getInt(PARAM_PORTA_STATUS, UNDEF_INTEGER));
            this.setTimeoutResposta(this.sharedPreferences.getInt(PARAM_TIMEOUT_RESPOSTA, UNDEF_INTEGER));
            this.setSenha(this.sharedPreferences.getString(PARAM_SENHA,UNDEF_STRING));
            this.setSenhaHabilitada(this.sharedPreferences.getBoolean(PARAM_SENHA_HABILITADA, UNDEF_BOOL));
            status = true;
        }
        return status;
    }

    /* Realiza a escrita em arquivo de preferências */
    void writeConfigs() {
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        editor.putString(PARAM_IP_TERMINAL, this.getIpTerminal());
        editor.putInt(PARAM_PORTA_TRANSACAO, this.getPortaTransacao());
        editor.putInt(PARAM_PORTA_STATUS, this.getPortaStatus());
        editor.putInt(PARAM_TIMEOUT_RESPOSTA, this.getTimeoutResposta());
        // Undefined values are stored as they are, so a password never set is saved as the
        // four-letter text "null" and read back as that text, not as a Java null.
        editor.putString(PARAM_SENHA, this.getSenha());
        editor.putBoolean(PARAM_SENHA_HABILITADA, this.isSenhaHabilitada());
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a readConfigs right after already sees the new values.
        editor.apply();
        // Runs after saving and reports the fields, not what is on disk.
        this.logParams();
    }

    String getIpTerminal() {
        return ipTerminal;
    }

    void setIpTerminal(String ipTerminal) {
        this.ipTerminal = ipTerminal;
    }

    int getPortaTransacao() {
        return portaTransacao;
    }

    void setPortaTransacao(int portaTransacao) {
        this.portaTransacao = portaTransacao;
    }

    int getPortaStatus() {
        return portaStatus;
    }

    void setPortaStatus(int portaStatus) {
        this.portaStatus = portaStatus;
    }

    int getTimeoutResposta() {
        return timeoutResposta;
    }

    void setTimeoutResposta(int timeoutResposta) {
        this.timeoutResposta = timeoutResposta;
    }

    String getSenha() {
        return senha;
    }

    void setSenha(String senha) {
        this.senha = senha;
    }

    boolean isSenhaHabilitada() {
        return senhaHabilitada;
    }

    void setSenhaHabilitada(boolean senhaHabilitada) {
        this.senhaHabilitada = senhaHabilitada;
    }

    /* Escreve no log os parâmetros acessados (a senha é mascarada) */
    private void logParams (){
        Log.d(TAG, PARAM_IP_TERMINAL + ": " + this.getIpTerminal());
        Log.d(TAG, PARAM_PORTA_TRANSACAO + ": " + this.getPortaTransacao());
        Log.d(TAG, PARAM_PORTA_STATUS + ": " + this.getPortaStatus());
        Log.d(TAG, PARAM_TIMEOUT_RESPOSTA + ": " + this.getTimeoutResposta());
        Log.d(TAG, PARAM_SENHA + ": " + "****");
        Log.d(TAG, PARAM_SENHA_HABILITADA + ": " + this.isSenhaHabilitada());
    }
}
