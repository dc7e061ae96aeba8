/*
 * Validates tag name/value arrays, joins them into one persistence text and passes it to the
 * subclass's gerarPersistencia. The inherited erro field serves as the status code shared by every
 * step. processar runs the optional load check, then fnValidarParametro, then gerarPersistencia
 * and fnPersistenciaMemoria, each gated on erro being 1. Subclasses supply gerarPersistencia and
 * verificaMaquina. Other methods delete Persistencia.txt on external storage or read it through
 * inherited helpers.
 */
package br.com.tellevia.framework.mobile.gne;

import android.content.Context;
import android.os.Environment;

import br.com.tellevia.framework.mobile.exception.TelleviaException;

import java.io.File;
import java.util.ArrayList;

public abstract class Persistencia extends Utils {

    public void fnApagaArquivoPersistencia() {

        File file;

        try {
            // The file sits at the root of external storage. The boolean from delete is not
            // checked, so an absent file raises no error.
            file = new File(Environment.getExternalStorageDirectory(), "Persistencia.txt");
            file.delete();
        } catch (Exception e) {
            throw new TelleviaException("Erro ao deletar arquivo: " + e.getMessage());
        }
    }

    /**
     * Returns 1 when the line has any non-whitespace character and -99 when it is blank; the
     * result is also left in erro. A null line raises NullPointerException, which becomes
     * TelleviaException.
     */
    public int fnPersistenciaMemoria(String linha) {

        erro = -1;
        try {
            if (!linha.trim().equals("") && !linha.trim().equals(" ") && !linha.trim().equals(null)) {
                erro = 1;
            } else {
                erro = -99;
            }
        } catch (Exception e) {
            throw new TelleviaException("Linha nao contem conteudo");
        }
        return erro;
    }

    /**
     * Returns -1 on every call, after storing it in erro.
     */
    public int fnVerificaPersistenciaMemoria() {

        erro = -1;

        return erro;
    }

    /**
     * Builds one entry per tag as name, D_CERQUILHA, value, D_PIPE. A non-blank value must match
     * ".{min,max}", so its length must lie in that range. With min 1 and max 3, "ab" passes, while
     * "abcd" sets erro to -99 and stops the loop. Blank values skip the length check.
     */
    public String fnValidarParametro(String[] vetNomeTag, String[] vetValorTag, int[] vetMinCaracteres, int[] vetMaxCaracteres) {

        erro = -99;

        ArrayList<String> listaDados = new ArrayList<String>();
        String textoPersistencia = "";

        try {
            for (int i = 0; i < vetNomeTag.length; i++) {
                if (vetNomeTag[i].trim().equals("") && vetNomeTag[i].trim().equals(" ") && vetNomeTag[i].trim().equals(null)) {

                } else {
                    if (!vetValorTag[i].trim().isEmpty()) {
                        String p = ".{" + vetMinCaracteres[i] + "," + vetMaxCaracteres[i] + "}";
                        if (vetValorTag[i].matches(p) == false) {
                            erro = -99;
                            break;
                        } else {
                            erro = 1;
                            listaDados.add(vetValorTag[i]);
                        }
                    } else {
                        erro = 1;
                        listaDados.add(vetValorTag[i]);
                    }

                }
            }
            // After a failed value, or with an empty array, erro is -99. The throw here is caught
            // below and rewrapped with the prefix "Erro ao validar parametros: ".
            if (erro != 1) {
                throw new TelleviaException("Parametro invalido ou nulo");
            } else {
                for (int j = 0; j < listaDados.size(); j++) {
                    textoPersistencia += vetNomeTag[j] + D_CERQUILHA + listaDados.get(j) + D_PIPE;

                }
            }
        } catch (Exception e) {
            throw new TelleviaException("Erro ao validar parametros: " + e.getMessage());
        }

        return textoPersistencia;
    }

    public abstract String gerarPersistencia(String strDadosPersistencia, Context context);

    public void verificarlerPersistencia(int TipoVenda, Context context) {

        ArrayList<String> arrDadosPersistenciaMemoria = new ArrayList<String>();

        // Loads only while the inherited textoPersistencia is empty. The file text is stored
        // there, lerPersistenciaPorLinha receives a new empty list, and the flag is set.
        if (textoPersistencia.equals("")) {
            textoPersistencia = fnLerArquivoTexto("Persistencia.txt", context);
            lerPersistenciaPorLinha(arrDadosPersistenciaMemoria, context);
            persistenciaMemoria_flag = true;
        }
    }

    public void processar(String[] vetNomeTag, String[] vetValorTag, int TipoVenda, int[] vetMinCaracteres, int[] vetMaxCaracteres, Context context) {

        String dadosPersistencia = "";
        String aux = "";

        // For any TipoVenda other than 1 the load check runs first. fnValidarParametro then sets
        // erro again before it is tested, so the first test below reflects validation.
        if (TipoVenda != 1) {
            erro = fnVerificaCargaPersistencia();
        }

        aux = fnValidarParametro(vetNomeTag, vetValorTag, vetMinCaracteres, vetMaxCaracteres);

        if (erro == 1) {
            dadosPersistencia = gerarPersistencia(aux, context);
        }

        if (erro == 1) {
            log(16, "Gravacao de linha na persistencia realizada com sucesso");
            // The generated text is checked for content, and only a non-blank result is logged.
            erro = fnPersistenciaMemoria(dadosPersistencia);
            if (erro == 1) {
                log(16, dadosPersistencia);
            }
        }
    }

    public String validarParametros(String[] vetNomeTag, String[] vetValorTag, int[] vetMinCaracteres, int[] vetMaxCaracteres) {

        try {
            String textoPersistencia = "";

            // When the first tag is pszcProdANP, every value is appended to the inherited
            // valoresConfCombustivel before validation. An empty array fails here with an index
            // error, which is rewrapped as TelleviaException.
            if (vetNomeTag[0].equalsIgnoreCase("pszcProdANP")) {
                for (int i = 0; i < vetNomeTag.length; i++) {
                    if (vetValorTag[i].equals("") && vetValorTag[i].equals(" ") && vetValorTag[i].equals(null)) {

                    } else {
                        valoresConfCombustivel.add(vetValorTag[i]);
                    }
                }
            }

            ArrayList<String> listaDados = new ArrayList<String>();

            for (int i = 0; i < vetNomeTag.length; i++) {
                if (vetNomeTag[i].equals("") && vetNomeTag[i].equals(" ") && vetNomeTag[i].equals(null)) {

                } else if (!vetValorTag[i].isEmpty()) {

                    log(16, "Analisando valores");

                    String p = ".{" + vetMinCaracteres[i] + "," + vetMaxCaracteres[i] + "}";
                    // Unlike fnValidarParametro, an out-of-range value throws at once and names
                    // the tag. Emptiness is tested without trimming, so "  " is length-checked.
                    if (vetValorTag[i].matches(p) == false) {
                        throw new TelleviaException("Erro no preenchimento da(s) tag(s)! Valor da tag " + vetNomeTag[i] + " fora da especificacao!");
                    } else {
                        listaDados.add(vetValorTag[i]);
                    }
                } else {
                    listaDados.add(vetValorTag[i]);
                }
            }

            for (int j = 0; j < listaDados.size(); j++) {

                log(16, "Adicionando texto persistencia: " + textoPersistencia);

                textoPersistencia += vetNomeTag[j] + D_CERQUILHA + listaDados.get(j) + D_PIPE;
            }
            return textoPersistencia;
        } catch (Exception e) {
            throw new TelleviaException(e.getMessage());
        }
    }

    /**
     * Since fnVerificaPersistenciaMemoria returns -1, both checks fail and the result is -52.
     */
    public int fnVerificaCargaPersistencia() {

        erro = -1;
        try {
            if (fnVerificaPersistenciaMemoria() != 1) {
                if (fnVerificaPersistenciaMemoria() != 1) {
                    erro = -52;
                } else {
                    erro = 1;
                }
            } else {
                erro = 1;
            }
        } catch (Exception e) {
            throw new TelleviaException("Nao foi possivel carregar a lista de persistencia para memoria");
        }
        return erro;
    }

    /**
     * Only sets erro to 1 and returns it; nothing is cleared here.
     */
    public int fnZerarPersistenciaMemoria() {

        try {
            erro = 1;
        } catch (Exception e) {
            throw new TelleviaException("Nao foi possivel descarregar a persistencia da memoria");
        }
        return erro;
    }

    public abstract void verificaMaquina(Context context);
}
