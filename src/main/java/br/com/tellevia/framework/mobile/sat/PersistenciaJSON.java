/*
 * Stores one InfCFe as JSON in a file named persistenciaSat.json, using Gson to write it and to
 * read it back. persiste writes the file in the root of external storage. carrega reads a file by
 * the same name through Utils.fnLerArquivoTexto, and excluiPersistencia deletes it through
 * Utils.apagarArquivo. Failures reach the caller as TelleviaCheckedException, and most of them use
 * code -52.
 */
package br.com.tellevia.framework.mobile.sat;

import android.content.Context;
import android.os.Environment;

import br.com.tellevia.framework.mobile.exception.TelleviaCheckedException;
import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.sat.elementosCFe.InfCFe;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PersistenciaJSON
{

    private static String strNomeDoArquivo = "persistenciaSat.json";

    public static void excluiPersistencia(Context ctx)
    {
        Utils.apagarArquivo(strNomeDoArquivo, ctx);
    }

    /**
     * Empty content counts as a read failure (-52). A TelleviaException from the read keeps its
     * code and message, and malformed JSON also maps to -52.
     */
    public static InfCFe carrega(Context ctx) throws TelleviaCheckedException
    {
        try
        {
            String json_retorno = Utils.fnLerArquivoTexto(strNomeDoArquivo, ctx);
            if(json_retorno.isEmpty())
            {
                throw new TelleviaCheckedException(-52, "Erro na leitura.");
            }

            Gson json = new Gson();
            return json.fromJson(json_retorno, InfCFe.class);
        }
        catch(TelleviaException e)
        {
            throw new TelleviaCheckedException(e.getCode(), e.getMessage());
        }
        catch(JsonSyntaxException e)
        {
            throw new TelleviaCheckedException(-52, "Erro na leitura.");
        }

    }

    public static void persiste(InfCFe infCFe) throws TelleviaCheckedException
    {
        String texto = "";
        File arquivo;
        Gson gson;

        try
        {
            arquivo = new File(Environment.getExternalStorageDirectory(),strNomeDoArquivo);
            // Opening with append set to false truncates the file, so each call replaces the
            // previously saved object.
            FileOutputStream fos = new FileOutputStream(arquivo, false);
            try
            {
                gson = new Gson();
                texto = gson.toJson(infCFe);
                texto = texto.concat("\n");
                fos.write(texto.getBytes());
            }
            finally
            {
                // Closing in finally releases the stream even when toJson or write throws; an
                // IOException from opening, writing or closing becomes error -52.
                fos.close();
            }

        }
        catch(IOException e)
        {
            throw new TelleviaCheckedException(-52, "Erro ao criar persistencia. ");
        }

    }
}
