/*
 * Edits sale-item lines in Persistencia.txt. substituirTag lowers an item's quantity after a
 * partial cancellation: it finds the last record whose key is "1" followed by index and rewrites
 * its pszQuantidade text. substituirTagCancela removes a whole line, chosen by its position in the
 * list read from the file. Both methods rewrite the file by deleting and regenerating it, and
 * verificaMaquina allows only status 2.
 */
package br.com.tellevia.framework.mobile.gne.nfce;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Processos;
import br.com.tellevia.framework.mobile.gne.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Item extends Processos{

    public Item() {}

    @Override
    public void substituirTag(String index,String qtdeCancelada,Context ctx) {
        // index is placed after the "1" prefix as given, and the lookbehind stops "12" from
        // matching inside "112".
        String item = "(?<![0-9])1" + index + "\\" + Utils.D_ASTERISCO + "(.*?)" + "pszDescricaoItem" + "\\" +
                Utils.D_CERQUILHA + "(.*?)\\" + Utils.D_PIPE;


        String result = "";
        String qtd;

        String arquivo = Utils.fnLerArquivoTexto("Persistencia.txt",ctx);

        Pattern p = Pattern.compile(item);
        Matcher m = p.matcher(arquivo);

        // pegar somente a ultima ocorrencia
        while (m.find()) {
            result = m.group();
        }

        qtd = separarValorTag("pszQuantidade",result);
        Double produto = Double.valueOf(qtd);
        Double cancela = Double.valueOf(qtdeCancelada);

        // Cancelling the full quantity or more is refused, for example 3 of 3. This path does not
        // set erro.
        if (cancela >= produto) {

            throw new TelleviaException("Quantidade a ser cancelada deve ser menor que a quantia vendida.");

        } else {

            // BigDecimal.valueOf avoids binary rounding. 0.3 - 0.1 as doubles gives
            // 0.19999999999999998, but here it yields 0.2.
            Double novaQtd = BigDecimal.valueOf(produto).subtract(BigDecimal.valueOf(cancela)).doubleValue();
            String itemAntigo = result;
            // Matching uses the quantity text as stored in the file. Example: 3.0 - 1.0
            // writes 2.0.
            String itemNovo = itemAntigo.replace("pszQuantidade" + Utils.D_CERQUILHA + qtd, "pszQuantidade" + Utils.D_CERQUILHA + novaQtd);
            String arquivoSubstring = arquivo;
            arquivo = arquivoSubstring.replace(itemAntigo, itemNovo);

            Utils.apagarArquivo("Persistencia.txt",ctx);
            Utils.gerarArquivo(arquivo, "Persistencia.txt",ctx);



        }
    }
    @Override
    public void substituirTagCancela(String index,Context ctx){
        int tag;
        ArrayList<String> linhas;

        // index is a zero-based position in the line list, not the item tag. A non-numeric value
        // throws NumberFormatException.
        tag = Integer.valueOf(index);

        linhas = new ArrayList<String>();
        lerPersistenciaPorLinha(linhas,ctx);

        if (!linhas.isEmpty()) {

            //utiliza o Index passado(tag) para remover a linha correspondente; um index inexistente
            //produz IndexOutOfBoundsException, que pode ser apanhada pelo programador da aplicacao.

            String toBeRemove = linhas.remove(tag);

            // If the removed line is blank, the method returns early and leaves the file as it
            // was.
            if (toBeRemove.trim().isEmpty()) { // do not update an empty line
                return;
            }

            // Persistencia com a substituicao da tag que foi removida.
            StringBuilder out = new StringBuilder();
            // Each remaining line is written back followed by "\n", so the rewritten file ends
            // with a newline whenever any line remains.
            for (int i = 0; i < linhas.size(); i++) {
                out.append(linhas.get(i) + "\n");
            }

            Utils.apagarArquivo("Persistencia.txt",ctx);
            Utils.gerarArquivo(out.toString(), "Persistencia.txt",ctx);

        }
        linhas.clear();
        //limpa a lista de itens da persistencia.

    }

    @Override
    public void verificaMaquina(Context ctx) {
        try {
            Utils.verificarMaquinStatus("2", 1,ctx);

        } catch (TelleviaException e) {
            throw new TelleviaException("CFe nao em estado de venda." + e.getMessage());
        }
    }



}
