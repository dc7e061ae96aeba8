/*
 * Corrects the form of a recorded payment in Persistencia.txt. estornarPagamento finds the last
 * record with the given pszFormaPgto code and pszValor amount, swaps only the form code and
 * rewrites the file. The inherited tag hooks do nothing, and verificaMaquina allows only status 4.
 */
package br.com.tellevia.framework.mobile.gne.nfce;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Processos;
import br.com.tellevia.framework.mobile.gne.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Pagamento extends Processos {

	public Pagamento() {}

	@Override
	public void substituirTag(String index, String valorItem, Context ctx) {

	}

	@Override
	public void substituirTagCancela(String tag, Context ctx) {

	}
    public void estornarPagamento(String tipoFormaPg,String novoformaPg,String valorPg,Context ctx){

        String result;
        //ler todo o conteudo do arquivo
        String arquivo = Utils.fnLerArquivoTexto("Persistencia.txt",ctx);

        // -- Formarpg + valor

        String formapg = "(.*?)" + "pszFormaPgto\\" + Utils.D_CERQUILHA + tipoFormaPg + "\\" + Utils.D_PIPE + "pszValor\\" + Utils.D_CERQUILHA +
                valorPg + "\\" + Utils.D_PIPE;

        // tipoFormaPg and valorPg go into the regex unescaped, so "10.00" also matches "10500".
        // The leading lazy group makes each match start at the beginning of its line or right
        // after the previous match.
        Pattern p = Pattern.compile(formapg);
        Matcher m = p.matcher(arquivo);
        result = "";
        // pegar somente a ultima ocorrencia
        while (m.find()) {
            result = m.group();

        }
        // -99 covers both an unknown form code and a wrong amount, because the two are matched
        // together.
        if (result.equals("")) {
            Utils.erro = -99;

            throw new TelleviaException("Forma de pagamento e/ou valor invalido(s).");
        }else {
            String formapgantiga = "pszFormaPgto\\" + Utils.D_CERQUILHA + tipoFormaPg;
            String formapgnova = "pszFormaPgto" + Utils.D_CERQUILHA + novoformaPg;


            String formaCorreta = result.replaceAll(formapgantiga, formapgnova);
            String arquivoSubstring =arquivo;
            // Every literal copy of the matched text in the file is replaced.
            arquivo = arquivoSubstring.replace(result, formaCorreta);

            Utils.apagarArquivo("Persistencia.txt",ctx);
            Utils.gerarArquivo(arquivo, "Persistencia.txt",ctx);
        }
    }



    @Override
    public void verificaMaquina(Context ctx) {
        // CFe nao em estado de pagamento
        try
        {
            Utils.verificarMaquinStatus("4",1, ctx);
        }
        catch(TelleviaException e)
        {
            throw new TelleviaException("CFe nao em estado de pagamento." + e.getMessage());
        }
    }


}
