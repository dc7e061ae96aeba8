package br.com.tellevia.framework.mobile.gne.nfce;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Processos;
import br.com.tellevia.framework.mobile.gne.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class IdentificarConsumidor extends Processos {
    public IdentificarConsumidor() {}

    /**
     * Replaces the consumer block from tag up to the pszEmail field with valor. When there is no
     * email field, it replaces the block up to pszCEP instead.
     */
    @Override
    public void substituirTag(String tag,String valor,Context ctx){
        String pszEmail;
        //ler todo o conteudo do arquivo

        String arquivo = Utils.fnLerArquivoTexto("Persistencia.txt",ctx);


        pszEmail = tag + "\\" + Utils.D_ASTERISCO + "(.*?)\\" + Utils.D_PIPE + "pszEmail\\" + Utils.D_CERQUILHA + "(.*?)\\" + Utils.D_PIPE ;

        String consumidorIdentificado;
        String consumidorIdentificadoNovo;

        Pattern p = Pattern.compile(pszEmail);
        Matcher m = p.matcher(arquivo);

        String result = "";

        // pegar somente a ultima ocorrencia
        while (m.find()) {
            result = m.group();

        }
        if (result.equals("")) {
            //se a substring nao for encontrada, pode ser que a NFC-e nao possua email/haja necessidade de acrescentar ainda.
            String pszCEP = tag + "\\" + Utils.D_ASTERISCO + "(.*?)\\" + Utils.D_PIPE + "pszCEP\\" + Utils.D_CERQUILHA + "(.*?)\\" + Utils.D_PIPE;

            //Pegar a substring referente a identificacao ate o pszCEP
            p = Pattern.compile(pszCEP);
            // If neither the pszEmail nor the pszCEP block is found, result stays "" and the file
            // is rewritten with its content unchanged.
            m = p.matcher(arquivo);

            while (m.find()) {
                result = m.group();
            }

            consumidorIdentificado = result;


            // replaceAll uses valor as a replacement string, so "$" or "\" in valor is read as a
            // group reference or escape.
            consumidorIdentificadoNovo = consumidorIdentificado.replaceAll(pszCEP, valor);
        } else {

            consumidorIdentificado = result;

            //substituir pelo valor passado como parametro
            consumidorIdentificadoNovo = consumidorIdentificado.replaceAll(pszEmail,valor);

        }
        //Passar o conteudo do arquivo (String arquivo) para arquivoSubstring, para ajudar na funcao replace.
        String arquivoSubstring = arquivo;
        arquivo = arquivoSubstring.replace(consumidorIdentificado, consumidorIdentificadoNovo);

        Utils.apagarArquivo("Persistencia.txt",ctx);
        //Gravar a String arquivo, com os devidos replace
        Utils.gerarArquivo(arquivo, "Persistencia.txt",ctx);
    }

    @Override
    public void substituirTagCancela(String tag, Context ctx) {

    }

    @Override
    public void verificaMaquina(Context ctx) {
        try {
            // Accepts states 1 to 4, the widest set of any operation in this package.
            Utils.verificarMaquinStatus("1,2,3,4", 1, ctx);
        } catch (TelleviaException e) {
            Utils.erro = -100;
            throw new TelleviaException("CFe nao em estado de abertura, venda, totalizacao ou pagamento." + e.getMessage());
        }
    }
}
