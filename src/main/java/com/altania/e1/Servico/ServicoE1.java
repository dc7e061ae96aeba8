/*
 * Provides a static entry point that sends thermal printer, label printer and SAT commands once a
 * connection to a service has been opened, and that also formats commands as JSON or as delimited
 * text. Abrir must return 0 before anything else works: it sets the shared aberto flag, and every
 * wrapper in Termica, Etiqueta and SAT checks that flag first and returns the bytes of "-403"
 * while it is false. Each wrapper sets the shared timeout, forwards its arguments to a shared
 * device instance or to the static SAT calls, and then calls result. result reads the status that
 * call left behind and returns either Conexao's data or the status code as text. getJSON and
 * getDelimitado turn a module, a function name and string arguments into command text, using the
 * per-module Parametros and Assinaturas lookup tables to name and type each value.
 */
package com.altania.e1.Servico;

import android.content.Context;

import com.altania.e1.Comunicacao.Conexao;
import com.altania.e1.Impressora.Impressoras.ImplementacaoEtiqueta;
import com.altania.e1.Impressora.Impressoras.ImplementacaoTermica;
import com.altania.e1.Impressora.Utilidades.RetornoPOS;
import com.altania.e1.Impressora.Utilidades.Utilidades;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps all of its state in static fields, so every caller in the process shares one connection,
 * one thermal printer instance, one label printer instance and one set of options. The class is
 * final and has only static members, so it is used through the class name and is never
 * instantiated.
 */
@SuppressWarnings("ALL")
public final class ServicoE1 {
    /**
     * These module names are matched by String equality in getJSON, getDelimitado and result. A
     * different spelling or letter case falls through every case, and those methods then return
     * null. getJSON writes the name into the Modulo field, and getDelimitado writes it as the
     * first token.
     */
    public static final String MODULO_IMPRESSOR = "Impressor";
    public static final String MODULO_ETIQUETA = "Etiqueta";
    public static final String MODULO_SAT = "SAT";
    /**
     * The value the static initializer gives sepValores, so GetSepValores returns ":|" until
     * SetSepValores is called.
     */
    private static final String SEP_VALORES_PADRAO = ":|";
    /**
     * SetTipoComando accepts only these two values and refuses any other int with -9999. They are
     * stored and read back through GetTipoComando.
     */
    public static final int COMANDO_JSON = 0;
    public static final int COMANDO_DELIMITADO = 1;
    /**
     * Starts false. It becomes true only when Abrir gets 0 from the connection and false only when
     * Fechar gets 0. While it is false, every wrapper in the three nested classes returns "-403"
     * without contacting any device.
     */
    private static boolean aberto;
    /**
     * Set to true just before each call into con and back to false right after. isAutServico
     * therefore reports true only while Abrir, Fechar or ReceberDados is inside the connection
     * call.
     */
    private static boolean autServico;
    /**
     * These three instances are created once in the static initializer and are never reassigned
     * anywhere in this class. Status left in imp or et by one command is therefore still there
     * when result reads it.
     */
    private static Conexao con;
    private static ImplementacaoTermica imp;
    private static ImplementacaoEtiqueta et;
    /**
     * Every wrapper overwrites this before its device call. Thermal and label commands set 3000,
     * and SAT commands set 10000 or 60000. The setter is private, so getServiceTimeout always
     * reports the value chosen by the most recent wrapper, or the initial 3000.
     */
    private static int serviceTimeout;
    private static int tipoComando;
    /**
     * getDelimitado places this separator after the module, after the function and after each
     * value. It reads it through GetSepValores on every append, so a value stored by SetSepValores
     * applies from the next call.
     */
    private static String sepValores;

    static {
        // Builds the single connection and device objects that every method below reuses, and sets
        // the defaults: a 3000 timeout, JSON command type and the default separator.
        con = new Conexao();
        imp = new ImplementacaoTermica();
        et = new ImplementacaoEtiqueta();
        serviceTimeout = 3000;
        tipoComando = COMANDO_JSON;
        sepValores = SEP_VALORES_PADRAO;
    }

    /**
     * <b>Faz nada;</b>
     *
     * @deprecated Este comando não é mais necessário
     */
    @Deprecated
    public static int setContext(Context mContext) {
        // Ignores the context and returns 0 in every case, so calling it or skipping it has no
        // effect on the rest of the class.
        return 0;
    }

    /**
     * Every wrapper in Termica, Etiqueta and SAT reads this as the gate that must be true before a
     * device call is made.
     */
    public static boolean isAberto() {
        return aberto;
    }

    /**
     * Private, so the open flag changes only through the return codes of Abrir and Fechar.
     */
    private static void setAberto(boolean aberto) {
        ServicoE1.aberto = aberto;
    }

    public static boolean isAutServico() {
        return autServico;
    }

    private static void setAutServico(boolean autServico) {
        ServicoE1.autServico = autServico;
    }

    public static int getServiceTimeout() {
        return serviceTimeout;
    }

    /**
     * Private, so callers cannot choose a timeout. Each wrapper sets its own fixed value
     * immediately before forwarding its command.
     */
    private static void setServiceTimeout(int serviceTimeout) {
        ServicoE1.serviceTimeout = serviceTimeout;
    }

    public static int GetTipoComando() {
        return tipoComando;
    }

    /**
     * Validates before storing. SetTipoComando(1) stores 1 and returns 0, while SetTipoComando(2)
     * keeps the previous type and returns -9999.
     */
    public static int SetTipoComando(int tC) {
        int rt;
        if(tC == COMANDO_JSON || tC == COMANDO_DELIMITADO) {
            tipoComando = tC;
            rt = 0;
        } else {
            rt = -9999;
        }
        return rt;
    }

    public static String GetSepValores() {
        return sepValores;
    }

    /**
     * Stores the value exactly as given and always returns 0, with no check of its content.
     * getDelimitado uses the value both to join tokens and to work out how much to cut from the
     * end.
     */
    public static int SetSepValores(String sV) {
        sepValores = sV;
        return 0;
    }

    /**
     * Connects to the service at the given address and port and returns the connection's code
     * unchanged. Only a code of 0 marks the class as open. A failed call leaves aberto as it was,
     * so it stays true if an earlier Abrir had succeeded.
     */
    public static int Abrir(String enderecoIP, int porta) {
        setAutServico(true);
        // The code is kept in a local variable and tested only after autServico has been lowered,
        // so the flag is cleared whatever the connection returns.
        int result = con.Abrir(null, 10, "Servico", enderecoIP, porta);
        setAutServico(false);
        if (result == 0) {
            setAberto(true);
        }
        return result;
    }

    /**
     * Returns the connection's code unchanged. A nonzero code leaves aberto true, so the wrappers
     * keep forwarding commands after a close that did not succeed.
     */
    public static int Fechar() {
        setAutServico(true);
        int result = con.Fechar();
        setAutServico(false);
        if (result == 0) {
            setAberto(false);
        }
        return result;
    }

    /**
     * Uses 3000 as the timeout, the same value the thermal and label wrappers set.
     */
    public static byte[] ReceberDados(RetornoPOS result) {
        return ReceberDados(result, 3000);
    }

    /**
     * Returns null when result is null, in which case nothing is read and no status is written. It
     * also returns null when the timeout is negative: result then gets -9999 and no read is
     * attempted. Otherwise it returns whatever the connection gives back. A timeout of 0 is passed
     * through unchanged.
     */
    public static byte[] ReceberDados(RetornoPOS result, int timeout) {
        byte[] resultData = null;
        if (result == null) {
            //Faz nada
        } else if (timeout < 0) {
            result.setValor(-9999);
        } else {
            setAutServico(true);
            resultData = con.ReceberDados(result, timeout);
            setAutServico(false);
        }
        return resultData;
    }

    /**
     * Builds one command as JSON text from a module name, a function name and the arguments given
     * as strings. The function is looked up in that module's Parametros table, which gives the key
     * for each position, and its Assinaturas table, which gives a type code deciding how each
     * string is converted. Returns null when the module or function is unknown, when the argument
     * count differs from the number of names, or when any conversion fails.
     */
    public static String getJSON(String modulo, String funcao, String... parametros) {
        String jsonString = null;
        ArrayList<String> paramName = null;
        ArrayList<Integer> assinaturas = null;
        JSONObject jsonObject = new JSONObject();
        JSONArray mListaComandos = new JSONArray();
        JSONArray mListaParams = new JSONArray();
        JSONObject mComando = new JSONObject();
        JSONObject mParams = new JSONObject();
        // modulo must not be null, because a switch on a null String throws NullPointerException
        // before any lookup happens. An unknown module matches no case and leaves both lists null.
        switch (modulo) {
            case MODULO_SAT:
                // The Assinaturas entry is fetched only when Parametros contains the function, so
                // both lists always come from the same function name in the same module.
                if(Parametros.getParametrosSAT().containsKey(funcao)) {
                    paramName = Parametros.getParametrosSAT().get(funcao);
                    assinaturas = Assinaturas.getAssinaturasSAT().get(funcao);
                }
                break;
            case MODULO_IMPRESSOR:
                if(Parametros.getParametrosTermica().containsKey(funcao)) {
                    paramName = Parametros.getParametrosTermica().get(funcao);
                    assinaturas = Assinaturas.getAssinaturasTermica().get(funcao);
                }
                break;
            case MODULO_ETIQUETA:
                if(Parametros.getParametrosEtiqueta().containsKey(funcao)) {
                    paramName = Parametros.getParametrosEtiqueta().get(funcao);
                    assinaturas = Assinaturas.getAssinaturasEtiqueta().get(funcao);
                }
                break;
        }
        // Nothing is built after a lookup miss or a count mismatch, so jsonString stays null. For
        // example, a function listed with two names but called with three strings returns null. A
        // call with no arguments passes an empty array, which matches only a function with no
        // parameters.
        if (paramName == null || assinaturas == null) {
            //Faz nada
        } else if (parametros == null || parametros.length != paramName.size()) {
            //Faz nada
        } else {
            try {
                // Loops over the type codes while taking keys from paramName and values from
                // parametros, so the three are paired by index. Codes 1 to 6 parse into Byte,
                // Short, Integer, Long, Float or Double, code 8 parses into Boolean, and codes 7
                // and 9 keep the string as it is. Code 0 stores null whatever argument was given,
                // and a code outside 0 to 9 adds nothing for that position.
                for (int i = 0; i < assinaturas.size(); i++) {
                    switch (assinaturas.get(i)) {
                        case 0:
                            mParams.put(paramName.get(i), (Object) null);
                            break;
                        case 1:
                            // A string that does not parse or does not fit its type throws
                            // NumberFormatException. For example, code 1 with "300" exceeds the
                            // byte maximum of 127. Control then jumps to the catch, and the whole
                            // result becomes null.
                            mParams.put(paramName.get(i), Byte.parseByte(parametros[i]));
                            break;
                        case 2:
                            mParams.put(paramName.get(i), Short.parseShort(parametros[i]));
                            break;
                        case 3:
                            mParams.put(paramName.get(i), Integer.parseInt(parametros[i]));
                            break;
                        case 4:
                            mParams.put(paramName.get(i), Long.parseLong(parametros[i]));
                            break;
                        case 5:
                            mParams.put(paramName.get(i), Float.parseFloat(parametros[i]));
                            break;
                        case 6:
                            mParams.put(paramName.get(i), Double.parseDouble(parametros[i]));
                            break;
                        case 7:
                            mParams.put(paramName.get(i), parametros[i]);
                            break;
                        case 8:
                            // Boolean.parseBoolean never throws. "true" in any letter case gives
                            // true, and every other string, including "1" and "yes", gives false.
                            mParams.put(paramName.get(i), Boolean.parseBoolean(parametros[i]));
                            break;
                        case 9:
                            mParams.put(paramName.get(i), parametros[i]);
                            break;
                    }
                }
                // Nests the value map as {"Modulo": m, "Comando": [{"Funcao": f, "Parametros":
                // [{name: value}]}]}. With names a and b, codes 3 and 7, and arguments "05" and
                // "x", the map holds a as the number 5 and b as the text "x".
                mListaParams.put(mParams);
                mComando.put("Funcao", funcao);
                mComando.put("Parametros", mListaParams);
                mListaComandos.put(mComando);
                jsonObject.put("Modulo", modulo);
                jsonObject.put("Comando", mListaComandos);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            // JSONObject.toString() produces compact single-line text with string values escaped
            // by org.json.
            jsonString = jsonObject.toString();
        }
        return jsonString;
    }

    /**
     * Builds the same command as getJSON, but as text tokens joined by the current separator:
     * module, function, then one token per argument. Only the Assinaturas table is consulted,
     * because no parameter names are written, and the argument count is checked against the number
     * of type codes. It returns null in the same cases as getJSON: unknown module or function,
     * wrong argument count, or a failed conversion.
     */
    public static String getDelimitado(String modulo, String funcao, String... parametros) {
        String delimitado = null;
        ArrayList<Integer> assinaturas = null;
        StringBuilder mLista = new StringBuilder();
        switch (modulo) {
            case MODULO_SAT:
                if(Assinaturas.getAssinaturasSAT().containsKey(funcao)) {
                    assinaturas = Assinaturas.getAssinaturasSAT().get(funcao);
                }
                break;
            case MODULO_IMPRESSOR:
                if(Assinaturas.getAssinaturasTermica().containsKey(funcao)) {
                    assinaturas = Assinaturas.getAssinaturasTermica().get(funcao);
                }
                break;
            case MODULO_ETIQUETA:
                if(Assinaturas.getAssinaturasEtiqueta().containsKey(funcao)) {
                    assinaturas = Assinaturas.getAssinaturasEtiqueta().get(funcao);
                }
                break;
        }
        // An unknown module or function leaves assinaturas null, so the method returns null
        // without building anything.
        if (assinaturas == null) {
            //Faz Nada
        } else if (parametros == null || parametros.length != assinaturas.size()) {
            //Faz nada
        } else {
            // The module and function go first, ahead of the values. Every token, including the
            // last one, gets a trailing separator, and the final one is cut off after the loop.
            mLista.append(modulo).append(GetSepValores());
            mLista.append(funcao).append(GetSepValores());
            try {
                // Parsed numbers are appended in Java's text form rather than as the caller typed
                // them. Code 3 with "007" appends 7, code 6 with "1" appends 1.0, and code 0
                // appends the literal text null whatever the argument was.
                for (int i = 0; i < assinaturas.size(); i++) {
                    switch (assinaturas.get(i)) {
                        case 0:
                            mLista.append("null").append(GetSepValores());
                            break;
                        case 1:
                            mLista.append(Byte.parseByte(parametros[i])).append(GetSepValores());
                            break;
                        case 2:
                            mLista.append(Short.parseShort(parametros[i])).append(GetSepValores());
                            break;
                        case 3:
                            mLista.append(Integer.parseInt(parametros[i])).append(GetSepValores());
                            break;
                        case 4:
                            mLista.append(Long.parseLong(parametros[i])).append(GetSepValores());
                            break;
                        case 5:
                            mLista.append(Float.parseFloat(parametros[i])).append(GetSepValores());
                            break;
                        case 6:
                            mLista.append(Double.parseDouble(parametros[i])).append(GetSepValores());
                            break;
                        case 7:
                            mLista.append(parametros[i]).append(GetSepValores());
                            break;
                        case 8:
                            mLista.append(Boolean.parseBoolean(parametros[i])).append(GetSepValores());
                            break;
                        case 9:
                            mLista.append(parametros[i]).append(GetSepValores());
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            delimitado = mLista.toString();
            // The length passed excludes only the separator after the last token. With separator
            // ":|", module Impressor, function F, codes 3 and 8, and arguments "007" and "yes",
            // the builder holds Impressor:|F:|7:|false:| (24 characters). Keeping 22 gives
            // Impressor:|F:|7:|false. A function with no parameters yields the module, the
            // separator and the function.
            delimitado = Utilidades.truncate(delimitado, delimitado.length() - GetSepValores().length());
        }
        return delimitado;
    }

    /**
     * Turns the status left by the last device call of the given module into the bytes returned to
     * the caller. Status 0 returns Conexao.getPrtData(). Any other status returns its decimal text
     * in the platform default charset, so -4 becomes the two bytes of "-4". An unknown module
     * returns null. The status and data are read from shared objects rather than passed in, so
     * this must run straight after the device call whose outcome it reports.
     */
    private static byte[] result(String modulo) {
        byte[] resultData = null;
        switch (modulo) {
            case MODULO_IMPRESSOR:
                // The status is read from imp, the shared thermal instance. A label or SAT error
                // therefore does not affect the outcome of a thermal command.
                if (imp.getServiceResult() == 0) {
                    resultData = Conexao.getPrtData();
                } else {
                    resultData = Integer.toString(imp.getServiceResult()).getBytes();
                }
                break;
            case MODULO_ETIQUETA:
                // Reads et, so only the label printer's own status decides between data and error
                // text here.
                if (et.getServiceResult() == 0) {
                    resultData = Conexao.getPrtData();
                } else {
                    resultData = Integer.toString(et.getServiceResult()).getBytes();
                }
                break;
            case MODULO_SAT:
                // Reads the status kept by com.altania.e1.Fiscal.SAT, not a local instance, because
                // the SAT commands are static calls on that class.
                if(com.altania.e1.Fiscal.SAT.getServiceResult() == 0) {
                    resultData = Conexao.getPrtData();
                }  else {
                    resultData = Integer.toString(com.altania.e1.Fiscal.SAT.getServiceResult()).getBytes();
                }
        }
        return resultData;
    }

    /**
     * Thermal printer commands. Each wrapper follows the same four steps: return the bytes of
     * "-403" without touching the printer unless Abrir has succeeded, set the timeout to 3000,
     * forward the arguments unchanged to the matching method on imp, and return what
     * result(MODULO_IMPRESSOR) reads. Anything the forwarded call returns is not used; only the
     * status kept by imp reaches the caller.
     */
    public static class Termica {
        /**
         * Even opening the printer is gated by aberto, so the service connection from Abrir must
         * already exist. The four connection values are forwarded after a null first argument.
         */
        public static byte[] AbreConexaoImpressora(int tipo, String modelo, String conexao, int parametro){
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                imp.IAbreConexaoImpressora(null, tipo, modelo, conexao, parametro);
                resultData = result(MODULO_IMPRESSOR);
            } else {
                // -403 is returned as text, so callers receive the four bytes of "-403", not a
                // binary integer. The same convention applies to every wrapper.
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        /**
         * Closing the printer does not change aberto. The service connection stays marked open
         * until Fechar succeeds.
         */
        public static byte[] FechaConexaoImpressora() {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                imp.IFechaConexaoImpressora();
                resultData = result(MODULO_IMPRESSOR);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        /**
         * Text, alignment, style and size are forwarded unchanged. No range check happens in this
         * class, so any int reaches imp as given.
         */
        public static byte[] ImpressaoTexto(String dados, int posicao, int stilo, int tamanho){
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                imp.IImpressaoTexto(dados, posicao, stilo, tamanho);
                resultData = result(MODULO_IMPRESSOR);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        /**
         * Always passes false as the second argument of ICorte; only the advance comes from the
         * caller.
         */
        public static byte[] Corte(int avanco){
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                imp.ICorte(avanco, false);
                resultData = result(MODULO_IMPRESSOR);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        /**
         * The data string comes first, followed by the size and the correction level, and all
         * three are forwarded in that order.
         */
        public static byte[] ImpressaoQRCode(String dados, int tamanho, int nivelCorrecao){
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                imp.IImpressaoQRCode(dados, tamanho, nivelCorrecao);
                resultData = result(MODULO_IMPRESSOR);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] ImpressaoCodigoBarras(int tipo, String dados, int altura, int largura, int HRI){
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                imp.IImpressaoCodigoBarras(tipo, dados, altura, largura, HRI);
                resultData = result(MODULO_IMPRESSOR);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] AvancaPapel(int linhas){
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                imp.IAvancaPapel(linhas);
                resultData = result(MODULO_IMPRESSOR);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        /**
         * The printer status comes back through result like any other command: as getPrtData when
         * imp reports 0, and otherwise as the error code text.
         */
        public static byte[] StatusImpressora(int param){
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                imp.IStatusImpressora(param);
                resultData = result(MODULO_IMPRESSOR);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] AbreGavetaAltania(){
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                imp.IAbreGavetaAltania();
                resultData = result(MODULO_IMPRESSOR);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        /**
         * The pin and the two times are forwarded as given. AbreGavetaAltania takes no arguments
         * at all.
         */
        public static byte[] AbreGaveta(int pino, int ti, int tf){
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                imp.IAbreGaveta(pino, ti, tf);
                resultData = result(MODULO_IMPRESSOR);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] InicializaImpressora(){
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                imp.IInicializaImpressora();
                resultData = result(MODULO_IMPRESSOR);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] DefinePosicao(int posicao){
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                imp.IDefinePosicao(posicao);
                resultData = result(MODULO_IMPRESSOR);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] SinalSonoro(int qtd, int tempoInicio, int tempoFim){
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                imp.ISinalSonoro(qtd, tempoInicio, tempoFim);
                resultData = result(MODULO_IMPRESSOR);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        /**
         * key and scala are passed straight to imp, and this wrapper checks neither of them.
         */
        public static byte[] ImprimeImagemMemoria(String key, int scala){
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                imp.IImprimeImagemMemoria(key, scala);
                resultData = result(MODULO_IMPRESSOR);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        /**
         * The SAT XML goes to the thermal printer instance. Its outcome is therefore read from
         * imp, not from the SAT class.
         */
        public static byte[] ImprimeXMLSAT(String dados, int param){
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                imp.IImprimeXMLSAT(dados, param);
                resultData = result(MODULO_IMPRESSOR);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] ImprimeXMLCancelamentoSAT(String dados, String assQRCode, int param){
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                imp.IImprimeXMLCancelamentoSAT(dados, assQRCode, param);
                resultData = result(MODULO_IMPRESSOR);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        /**
         * Four arguments are forwarded in order: the XML data, the CSC index, the CSC text and the
         * option flag.
         */
        public static byte[] ImprimeXMLNFCe(String dados, int indexcsc, String csc, int param){
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                imp.IImprimeXMLNFCe(dados, indexcsc, csc, param);
                resultData = result(MODULO_IMPRESSOR);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        /**
         * Forwards to imp.IImprimeEHTML. Every other wrapper in Termica forwards to the method
         * with its own name prefixed by I.
         */
        public static byte[] ImprimeDHTML(String dados){
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                imp.IImprimeEHTML(dados);
                resultData = result(MODULO_IMPRESSOR);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        /**
         * ModoPagina, DirecaoImpressao, DefineAreaImpressao, the two position setters,
         * ImprimeModoPagina, LimpaBufferModoPagina, ImprimeMPeRetornaPadrao and ModoPadrao each
         * forward a single step. This class keeps no page state between them, so the order the
         * caller uses passes straight through to imp.
         */
        public static byte[] ModoPagina(){
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                imp.IModoPagina();
                resultData = result(MODULO_IMPRESSOR);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] DirecaoImpressao(int direcao){
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                imp.IDirecaoImpressao(direcao);
                resultData = result(MODULO_IMPRESSOR);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        /**
         * The four ints are forwarded in the order horizontal origin, vertical origin, horizontal
         * size, vertical size. Swapping two of them compiles without complaint.
         */
        public static byte[] DefineAreaImpressao(int oHorizontal, int oVertical, int dHorizontal, int dVertical){
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                imp.IDefineAreaImpressao(oHorizontal, oVertical, dHorizontal, dVertical);
                resultData = result(MODULO_IMPRESSOR);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] PosicaoImpressaoHorizontal(int nLnH){
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                imp.IPosicaoImpressaoHorizontal(nLnH);
                resultData = result(MODULO_IMPRESSOR);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] PosicaoImpressaoVertical(int nLnH){
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                imp.IPosicaoImpressaoVertical(nLnH);
                resultData = result(MODULO_IMPRESSOR);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] ImprimeModoPagina(){
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                imp.IImprimeModoPagina();
                resultData = result(MODULO_IMPRESSOR);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] LimpaBufferModoPagina(){
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                imp.ILimpaBufferModoPagina();
                resultData = result(MODULO_IMPRESSOR);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] ImprimeMPeRetornaPadrao(){
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                imp.IImprimeMPeRetornaPadrao();
                resultData = result(MODULO_IMPRESSOR);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] ModoPadrao() {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                imp.IModoPadrao();
                resultData = result(MODULO_IMPRESSOR);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        /**
         * The text left by IGetVersaoDLL reaches the caller only through getPrtData, and only when
         * imp reports status 0.
         */
        public static byte[] GetVersaoDLL(){
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                imp.IGetVersaoDLL();
                resultData = result(MODULO_IMPRESSOR);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        /**
         * The path is forwarded as given and is not checked here for existence or format.
         */
        public static byte[] ImprimeImagem(String path) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                imp.IImprimeImagem(path);
                resultData = result(MODULO_IMPRESSOR);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        /**
         * Six ints come before the data string, and all seven are forwarded in that same order.
         */
        public static byte[] ImpressaoPDF417(int numCols, int numRows, int width, int height, int errCorLvl, int options, String dados) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                imp.IImpressaoPDF417(numCols, numRows, width, height, errCorLvl, options, dados);
                resultData = result(MODULO_IMPRESSOR);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }
    }

    /**
     * Label printer commands, built the same way as Termica but forwarded to the shared et
     * instance and read back with result(MODULO_ETIQUETA). The setup and device methods that take
     * tipo, modelo, conexao and param receive connection details on every call. The single-value
     * setters and the Gerar methods take none.
     */
    public static class Etiqueta {
        /**
         * The gap height comes after the four connection arguments. The same tipo, modelo,
         * conexao, param prefix appears in every label method that takes connection details.
         */
        public static byte[] SetAlturaGap(int tipo, String modelo, String conexao, int param, int altura) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.SetAlturaGap(tipo, modelo, conexao, param, altura);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] SetTipoTransferencia(int tipo, String modelo, String conexao, int param, int transferencia) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.SetTipoTransferencia(tipo, modelo, conexao, param, transferencia);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        /**
         * Baud rate, data length, parity and stop bit follow the connection prefix. All four are
         * ints and are forwarded in that order.
         */
        public static byte[] SetBaudrate(int tipo, String modelo, String conexao, int param, int baudrate, int dataLength, int parity, int stopBit) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.SetBaudrate(tipo, modelo, conexao, param, baudrate, dataLength, parity, stopBit);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] SetSymbolASD(int tipo, String modelo, String conexao, int param, int symbol) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.SetSymbolASD(tipo, modelo, conexao, param, symbol);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        /**
         * From here through SetMirror, each setter forwards one int to et and reports et's status.
         * The value is not validated in this class.
         */
        public static byte[] SetMedidas(int medida) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.SetMedidas(medida);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] SetBackfeed(int backfeed) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.SetBackfeed(backfeed);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] SetPrintStPos(int printStPos) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.SetPrintStPos(printStPos);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] SetSensor(int sensor) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.SetSensor(sensor);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] SetModoContinuo(int modoContinuo) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.SetModoContinuo(modoContinuo);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] SetLength(int length) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.SetLength(length);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] SetOffsetLinha(int offsetLinha) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.SetOffsetLinha(offsetLinha);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] SetOffsetColuna(int offsetColuna) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.SetOffsetColuna(offsetColuna);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] SetVelImpressao(int velImpressao) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.SetVelImpressao(velImpressao);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        /**
         * The only setter with two values. Width comes before height in both this signature and
         * the forwarded call.
         */
        public static byte[] SetTamPixel(int largura, int altura) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.SetTamPixel(largura, altura);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] SetCalor(int calor) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.SetCalor(calor);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] SetQtde(int qtde) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.SetQtde(qtde);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] SetCortarZero(int cortarZero) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.SetCortarZero(cortarZero);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] SetLogicImgMode(int logicImgMode) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.SetLogicImgMode(logicImgMode);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] SetMirror(int mirror) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.SetMirror(mirror);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        /**
         * Takes Y before X, as every Gerar method in this class does, and forwards them in that
         * order. The text is always the last argument.
         */
        public static byte[] GerarTexto(int rotacao, int fonte, int multH, int multV, int coordY, int coordX, String texto) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.GerarTexto(rotacao, fonte, multH, multV, coordY, coordX, texto);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] GerarTextoASD(int rotacao, int tamanho, int multH, int multV, int coordY, int coordX, String texto) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.GerarTextoASD(rotacao, tamanho, multH, multV, coordY, coordX, texto);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        /**
         * Same layout as GerarTexto and GerarTextoASD, except that the second argument is symbol
         * rather than fonte or tamanho.
         */
        public static byte[] GerarTextoCourier(int rotacao, int symbol, int multH, int multV, int coordY, int coordX, String texto) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.GerarTextoCourier(rotacao, symbol, multH, multV, coordY, coordX, texto);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] GerarLinha(int coordY, int coordX, int comprimento, int altura) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.GerarLinha(coordY, coordX, comprimento, altura);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] GerarBox(int coordY, int coordX, int comprimento, int altura, int grosBordasH, int grosBordasV) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.GerarBox(coordY, coordX, comprimento, altura, grosBordasH, grosBordasV);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        /**
         * Nine arguments are forwarded positionally. codigo is the only String, and exibirStr
         * follows it as the last int.
         */
        public static byte[] GerarBarCode1D(int rotacao, int tipo, int largBarrasL, int largBarrasE, int altura, int coordY, int coordX, String codigo, int exibirStr) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.GerarBarCode1D(rotacao, tipo, largBarrasL, largBarrasE, altura, coordY, coordX, codigo, exibirStr);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] GerarQRCodeAuto(int rotacao, int mult, int coordY, int coordX, String codigo) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.GerarQRCodeAuto(rotacao, mult, coordY, coordX, codigo);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        /**
         * Eleven arguments are forwarded positionally. Every argument except the last is an int,
         * so swapped values still compile; keep the order matching et.GerarQRCodeManual.
         */
        public static byte[] GerarQRCodeManual(int rotacao, int mult, int coordY, int coordX, int numModelo, int nvlCorErro, int numMascara, int input, int inputConfig, int numChars8bit, String codigo) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.GerarQRCodeManual(rotacao, mult, coordY, coordX, numModelo, nvlCorErro, numMascara, input, inputConfig, numChars8bit, codigo);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] GerarMaxiCode(int rotacao, int coordY, int coordX, int priZip, int secZip, int country, int serClass, String codigo) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.GerarMaxiCode(rotacao, coordY, coordX, priZip, secZip, country, serClass, codigo);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] GerarDataMatrix(int rotacao, int mult, int coordY, int coordX, int rows, int columns, String codigo) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.GerarDataMatrix(rotacao, mult, coordY, coordX, rows, columns, codigo);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        /**
         * numLinData is a String rather than an int, and sits between pxMult and codigo.
         */
        public static byte[] GerarDataBar(int rotacao, int barRatio, int altura, int coordY, int coordX, int tipo, int pxMult, String numLinData, String codigo) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.GerarDataBar(rotacao, barRatio, altura, coordY, coordX, tipo, pxMult, numLinData, codigo);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        /**
         * alphanumeric and codigo are both Strings passed last, and a swap between them would not
         * be caught when compiling.
         */
        public static byte[] GerarDataBarExpanded(int rotacao, int barRatio, int altura, int coordY, int coordX, int pxMult, int segsRow, String alphanumeric, String codigo) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.GerarDataBarExpanded(rotacao, barRatio, altura, coordY, coordX, pxMult, segsRow, alphanumeric, codigo);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] GerarPDF417(int rotacao, int multH, int multV, int coordY, int coordX, int tipo, int secLevel, int aspRatio, int rowNum, int colNum, String codigo) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.GerarPDF417(rotacao, multH, multV, coordY, coordX, tipo, secLevel, aspRatio, rowNum, colNum, codigo);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] GerarImagem(int coordY, int coordX, String nome) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.GerarImagem(coordY, coordX, nome);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        /**
         * keepProps is forwarded unchanged, and et decides what it keeps.
         */
        public static byte[] Limpa(int keepProps) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.Limpa(keepProps);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        /**
         * Unlike the Gerar methods, this takes connection details. The status read back is the one
         * et holds after this call.
         */
        public static byte[] Imprime(int tipo, String modelo, String conexao, int param) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.Imprime(tipo, modelo, conexao, param);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] Reset(int tipo, String modelo, String conexao, int param) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.Reset(tipo, modelo, conexao, param);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] Status(int tipo, String modelo, String conexao, int param) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.Status(tipo, modelo, conexao, param);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] StatusEPL(int tipo, String modelo, String conexao, int param) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.StatusEPL(tipo, modelo, conexao, param);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] Feed(int tipo, String modelo, String conexao, int param) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.Feed(tipo, modelo, conexao, param);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] Teste(int tipo, String modelo, String conexao, int param) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.Teste(tipo, modelo, conexao, param);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        /**
         * tipoDados is the only argument after the connection prefix and is forwarded as given.
         */
        public static byte[] MemoryStatus(int tipo, String modelo, String conexao, int param, int tipoDados) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.MemoryStatus(tipo, modelo, conexao, param, tipoDados);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] LimpaMemoria(int tipo, String modelo, String conexao, int param) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.LimpaMemoria(tipo, modelo, conexao, param);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        /**
         * The modulo argument here is an int forwarded to et, unrelated to the module name Strings
         * used by result.
         */
        public static byte[] LimpaModulo(int tipo, String modelo, String conexao, int param, int modulo) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.LimpaModulo(tipo, modelo, conexao, param, modulo);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        /**
         * nome and arquivo are both Strings in the last two positions, after the int module and
         * format.
         */
        public static byte[] EnviaImagem(int tipo, String modelo, String conexao, int param, int modulo, int formato, String nome, String arquivo) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.EnviaImagem(tipo, modelo, conexao, param, modulo, formato, nome, arquivo);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] ExcluiImagem(int tipo, String modelo, String conexao, int param, int modulo, String nome) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.ExcluiImagem(tipo, modelo, conexao, param, modulo, nome);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] GetVersaoDLL() {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.GetVersaoDLL();
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        /**
         * caminho is forwarded as given after the connection prefix, and this wrapper does not
         * check it.
         */
        public static byte[] DespejarArquivo(int tipo, String modelo, String conexao, int param, String caminho) {
            byte[] resultData;
            if(isAberto()) {
                setServiceTimeout(3000);
                et.DespejarArquivo(tipo, modelo, conexao, param, caminho);
                resultData = result(MODULO_ETIQUETA);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }
    }

    /**
     * SAT commands. They follow the same pattern as the other nested classes, but use a 10000 or
     * 60000 timeout depending on the command. The status comes from com.altania.e1.Fiscal.SAT.
     */
    public static class SAT {
        /**
         * Sets a 10000 timeout and forwards seven arguments to the static SAT call. Because the
         * outcome is read from that class, a thermal printer error left in imp does not show up
         * here.
         */
        public static byte[] VendaImpressaSAT(int tipoCP, String modelo, String conexao, int param, int nSessao, String codATV, String dadosVenda){
            byte[] resultData;
            if(isAberto()){
                setServiceTimeout(10000);
                com.altania.e1.Fiscal.SAT.VendaImpressaSAT(tipoCP,modelo,conexao,param,nSessao,codATV,dadosVenda);
                resultData = result(MODULO_SAT);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        /**
         * Uses 10000 like the sale call, and forwards the activation code and the sale's returned
         * XML last.
         */
        public static byte[] CancelaVendaImpressaSAT(int tipo,String modelo, String conexao, int param, String codAtivacao, String xmlRetornoVenda){
            byte[] resultData;
            if(isAberto()){
                setServiceTimeout(10000);
                com.altania.e1.Fiscal.SAT.CancelaVendaImpressaSAT(tipo,modelo,conexao,param,codAtivacao,xmlRetornoVenda);
                resultData = result(MODULO_SAT);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] ConsultarStatusEspecifico(int indStatus, int numSessao, String codAtivacao){
            byte[] resultData;
            if(isAberto()){
                setServiceTimeout(10000);
                com.altania.e1.Fiscal.SAT.ConsultarStatusEspecifico(indStatus,numSessao,codAtivacao);
                resultData = result(MODULO_SAT);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        /**
         * Still gated by aberto, even though it takes neither a session number nor connection
         * details.
         */
        public static byte[] CriaXMLCancelamentoSAT(String cnpjSH, String signAC, String numeroCFe){
            byte[] resultData;
            if(isAberto()){
                setServiceTimeout(10000);
                com.altania.e1.Fiscal.SAT.CriaXMLCancelamentoSAT(cnpjSH,signAC,numeroCFe);
                resultData = result(MODULO_SAT);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        /**
         * Gated and timed like the other SAT commands, even though it takes only the data string.
         * Its output comes back through getPrtData on a zero status.
         */
        public static byte[] DecodificaBase64(String dados){
            byte[] resultData;
            if(isAberto()){
                setServiceTimeout(10000);
                com.altania.e1.Fiscal.SAT.DecodificaBase64(dados);
                resultData = result(MODULO_SAT);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        /**
         * One of the commands given 60000 rather than 10000. The others are TesteFimAFim, the two
         * session queries, the network setup, the signature link, the software update, log
         * extraction, block, unblock and the activation code change.
         */
        public static byte[] AtivarSAT(int numSessao, int subComando, String codAtivacao, String cnpj, int cUF){
            byte[] resultData;
            if(isAberto()){
                setServiceTimeout(60000);
                com.altania.e1.Fiscal.SAT.AtivarSAT(numSessao, subComando, codAtivacao, cnpj, cUF);
                resultData = result(MODULO_SAT);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        /**
         * Uses 10000, the same as the printed sale, and forwards the session, the activation code
         * and the sale data in that order.
         */
        public static byte[] EnviarDadosVenda(int numSessao, String codAtivacao, String dadosVenda){
            byte[] resultData;
            if(isAberto()){
                setServiceTimeout(10000);
                com.altania.e1.Fiscal.SAT.EnviarDadosVenda(numSessao, codAtivacao, dadosVenda);
                resultData = result(MODULO_SAT);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] CancelarUltimaVenda(int numSessao, String codAtivacao, String numeroCFe, String dadosCancelamento){
            byte[] resultData;
            if(isAberto()){
                setServiceTimeout(10000);
                com.altania.e1.Fiscal.SAT.CancelarUltimaVenda(numSessao, codAtivacao, numeroCFe, dadosCancelamento);
                resultData = result(MODULO_SAT);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        /**
         * Takes only the session number and uses the shorter 10000 timeout.
         */
        public static byte[] ConsultarSat(int numSessao){
            byte[] resultData;
            if(isAberto()){
                setServiceTimeout(10000);
                com.altania.e1.Fiscal.SAT.ConsultarSat(numSessao);
                resultData = result(MODULO_SAT);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;

        }

        public static byte[] TesteFimAFim(int numSessao, String codAtivacao, String dadosVenda){
            byte[] resultData;
            if(isAberto()){
                setServiceTimeout(60000);
                com.altania.e1.Fiscal.SAT.TesteFimAFim(numSessao, codAtivacao, dadosVenda);
                resultData = result(MODULO_SAT);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] ConsultarStatusOperacional(int numSessao, String codAtivacao){
            byte[] resultData;
            if(isAberto()){
                setServiceTimeout(10000);
                com.altania.e1.Fiscal.SAT.ConsultarStatusOperacional(numSessao, codAtivacao);
                resultData = result(MODULO_SAT);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        /**
         * Takes two session numbers, numSessao and cNumeroDeSessao, and forwards them in that
         * order around the activation code.
         */
        public static byte[] ConsultarNumeroSessao(int numSessao, String codAtivacao, int cNumeroDeSessao){
            byte[] resultData;
            if(isAberto()){
                setServiceTimeout(60000);
                com.altania.e1.Fiscal.SAT.ConsultarNumeroSessao(numSessao, codAtivacao, cNumeroDeSessao);
                resultData = result(MODULO_SAT);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] ConsultarUltimaSessaoFiscal(int numSessao, String codAtivacao){
            byte[] resultData;
            if(isAberto()){
                setServiceTimeout(60000);
                com.altania.e1.Fiscal.SAT.ConsultarUltimaSessaoFiscal(numSessao, codAtivacao);
                resultData = result(MODULO_SAT);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        /**
         * The configuration data is the last argument, and the call gets the 60000 timeout.
         */
        public static byte[] ConfigurarInterfaceDeRede(int numSessao, String codAtivacao, String dadosConfiguracao) {
            byte[] resultData;
            if(isAberto()){
                setServiceTimeout(60000);
                com.altania.e1.Fiscal.SAT.ConfigurarInterfaceDeRede(numSessao, codAtivacao, dadosConfiguracao);
                resultData = result(MODULO_SAT);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        /**
         * The software house CNPJ and the signature follow the session and activation code, and
         * all four are forwarded unchanged.
         */
        public static byte[] AssociarAssinatura(int numSessao, String codAtivacao, String cnpjSH, String assinaturaAC){
            byte[] resultData;
            if(isAberto()){
                setServiceTimeout(60000);
                com.altania.e1.Fiscal.SAT.AssociarAssinatura(numSessao, codAtivacao, cnpjSH, assinaturaAC);
                resultData = result(MODULO_SAT);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] AtualizarSoftwareSAT(int numSessao, String codAtivacao){
            byte[] resultData;
            if(isAberto()){
                setServiceTimeout(60000);
                com.altania.e1.Fiscal.SAT.AtualizarSoftwareSAT(numSessao, codAtivacao);
                resultData = result(MODULO_SAT);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] ExtrairLogs(int numSessao, String codAtivacao){
            byte[] resultData;
            if(isAberto()){
                setServiceTimeout(60000);
                com.altania.e1.Fiscal.SAT.ExtrairLogs(numSessao, codAtivacao);
                resultData = result(MODULO_SAT);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] BloquearSAT(int numSessao, String codAtivacao){
            byte[] resultData;
            if(isAberto()){
                setServiceTimeout(60000);
                com.altania.e1.Fiscal.SAT.BloquearSAT(numSessao, codAtivacao);
                resultData = result(MODULO_SAT);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        public static byte[] DesbloquearSAT(int numSessao, String codAtivacao){
            byte[] resultData;
            if(isAberto()){
                setServiceTimeout(60000);
                com.altania.e1.Fiscal.SAT.DesbloquearSAT(numSessao, codAtivacao);
                resultData = result(MODULO_SAT);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        /**
         * novoCodigo and confNovoCodigo are forwarded as given. This wrapper does not compare
         * them.
         */
        public static byte[] TrocarCodigoDeAtivacao(int numSessao, String codAtivacao, int opcao, String novoCodigo, String confNovoCodigo){
            byte[] resultData;
            if(isAberto()){
                setServiceTimeout(60000);
                com.altania.e1.Fiscal.SAT.TrocarCodigoDeAtivacao(numSessao, codAtivacao, opcao, novoCodigo, confNovoCodigo);
                resultData = result(MODULO_SAT);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

        /**
         * Uses 10000, whereas the thermal and label GetVersaoDLL wrappers use 3000. The version is
         * read through result(MODULO_SAT).
         */
        public static byte[] GetVersaoDLL() {
            byte[] resultData;
            if(isAberto()){
                setServiceTimeout(10000);
                com.altania.e1.Fiscal.SAT.GetVersaoDLL();
                resultData = result(MODULO_SAT);
            } else {
                resultData = Integer.toString(-403).getBytes();
            }
            return resultData;
        }

    }
}
