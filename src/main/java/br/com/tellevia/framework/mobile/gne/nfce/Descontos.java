/*
 * Applies or cancels a discount or surcharge on one sale item by editing that item's record in
 * Persistencia.txt. Each edit reads the whole file and uses a regex over the pszTipoDescAcresc and
 * pszValorDescAcresc fields to find the last record for the item. It then rewrites that record
 * text, replaces it in the file content, and deletes and regenerates the file. substituirTag needs
 * the type code already placed in Utils.pszTipoDescAcres and clears it afterwards. Each failure
 * sets Utils.erro to -30, -11, -20, -21 or -31 before throwing TelleviaException, and
 * verificaMaquina accepts only status 2.
 */
package br.com.tellevia.framework.mobile.gne.nfce;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Processos;
import br.com.tellevia.framework.mobile.gne.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Descontos extends Processos {
    public Descontos() {}

    @Override
    public void substituirTag(String tag,String valorDesconto,Context ctx) {

        //ler todo o conteudo do arquivo
        String arquivo = Utils.fnLerArquivoTexto("Persistencia.txt",ctx);

        //procurar o item pelo index com os campos de tipo e valor de desconto/acrescimo
        String itemDescricao = "(?<![0-9])" + tag + "\\" + Utils.D_ASTERISCO + "(.*?)\\" + Utils.D_PIPE +
                "pszTipoDescAcresc\\" + Utils.D_CERQUILHA +
                "(.*?)\\" + Utils.D_PIPE + "pszValorDescAcresc\\" +
                Utils.D_CERQUILHA + "(.*?)\\" + Utils.D_PIPE + "(.*?)";

        // The negative lookbehind stops tag "2" from matching inside "12". Because '.' does not
        // cross line breaks, a match stays within one record line, and the final (.*?) matches
        // nothing. tag is placed into the regex as given.
        Pattern p = Pattern.compile(itemDescricao);
        Matcher m = p.matcher(arquivo);

        String result = "";
        // pegar somente a ultima ocorrencia
        while (m.find()) {
            // Keeping the last match means that when a tag appears on several lines, the most
            // recent record is the one edited.
            result = m.group();
        }
        String valorDescontoNovo;
        String descricaoAntiga;
        String descricaoNova;
        String tipoDesc;

        // When no record has this tag, a second search without the tag tells an empty list (-30)
        // apart from an unknown index (-11).
        if (result.equals("")) {
            //verificar se qualquer item nao esta sendo encontrado
            String itemDescricao2 = "\\" + Utils.D_ASTERISCO + "(.*?)\\" + Utils.D_PIPE +"pszTipoDescAcresc\\" + Utils.D_CERQUILHA +
                    "(.*?)\\" + Utils.D_PIPE + "pszValorDescAcresc\\" +
                    Utils.D_CERQUILHA + "(.*?)\\" + Utils.D_PIPE + "(.*?)";

            Pattern p2 = Pattern.compile(itemDescricao2);
            Matcher m2 = p2.matcher(arquivo);
            String result2 = "";
            // pegar somente a ultima ocorrencia
            while (m2.find()) {
                result2 = m2.group();

            }

            if (result2.equals("")) {

                //a lista nao possui itens
                Utils.erro = -30;
                throw new TelleviaException("Lista nao possui itens.");

            } else {
                // index de item inexistente
                Utils.erro = -11;
                throw new TelleviaException("Index passado e inexistente.");
            }


        } else {// pegou o item
            // 1. substring do valor do desconto para comparar, se existe um desconto inserido
            descricaoAntiga = "pszTipoDescAcresc\\" + Utils.D_CERQUILHA + "(.*?)\\" + Utils.D_PIPE +
                    "pszValorDescAcresc\\" +
                    Utils.D_CERQUILHA + "(.*?)\\" + Utils.D_PIPE;

            tipoDesc = Utils.pszTipoDescAcres;
            // Only the first two characters of pszTipoDescAcres are used, so it must hold at least
            // two or charAt throws. Each backslash escapes the character after it in the
            // replaceAll replacement text.
            valorDescontoNovo = "pszTipoDescAcresc\\" + Utils.D_CERQUILHA + tipoDesc.charAt(0) + "\\" + tipoDesc.charAt(1) +
                    Utils.D_PIPE+ "pszValorDescAcresc\\" +
                    Utils.D_CERQUILHA + valorDesconto + Utils.D_PIPE;

            // replaceAll rewrites every type/value pair inside the matched record text.
            descricaoNova = result.replaceAll(descricaoAntiga, valorDescontoNovo);
            String valorDescAntigo = separarValorTag("pszValorDescAcresc", result);

            // A record left unchanged by the rewrite, or already carrying a value other than zero,
            // already has a discount/surcharge.
            if (result.equals(descricaoNova) || !(valorDescAntigo.equals("0") || valorDescAntigo.equals("0.0") ||
                    valorDescAntigo.equals("0.00") || valorDescAntigo.equals("00.00"))) {
                Utils.erro = -20;

                throw new TelleviaException("Item ja possui desconto/acrescimo.");

            } else {
                //1. Pegar o valor unitario do componente;
                String valorUnit = separarValorTag("pszPrecoUnitario",result);

                //2. pegar a quantidade do componente;
                String qntItem = separarValorTag("pszQuantidade",result);

                //3. mutiplicar o resultado acima.
                double valorUnitDbl = Double.valueOf(valorUnit);
                double qntItemDbl = Double.valueOf(qntItem);

                // Example: unit price 10.00 and quantity 2 give a subtotal of 20.0. A value of 25
                // raises -31, while exactly 20 passes because the test is strictly less than.
                // Non-numeric fields throw NumberFormatException.
                double subTotal = Double.valueOf(valorUnitDbl*qntItemDbl);
                double desconto  = Double.valueOf(valorDesconto);

                if(subTotal<desconto){
                    Utils.erro = -31;
                    throw new TelleviaException("Valor acrescimo maior que o valor do item");
                }

                //Passar o conteudo do arquivo (String arquivo) para arquivoSubstring, para ajudar na funcao replace.
                String arquivoSubstring = arquivo;
                // String.replace is literal and swaps every occurrence of the old record text in
                // the file, not only the last match.
                arquivo = arquivoSubstring.replace(result, descricaoNova);

                // The type code is cleared, so the next discount call must set it again.
                Utils.pszTipoDescAcres = "";
                // The file is deleted and then rewritten in full with the edited content.
                Utils.apagarArquivo("Persistencia.txt",ctx);
                Utils.gerarArquivo(arquivo, "Persistencia.txt",ctx);
            }
        }
    }
    @Override
    public void substituirTagCancela(String tag,Context ctx){
        String result;
        String itemDescricao;
        String arquivo = Utils.fnLerArquivoTexto("Persistencia.txt", ctx);

        // Unlike substituirTag, this parses the tag as an integer and prefixes it with "1". Tag
        // "5" and tag "05" both search for records starting "15", and a non-numeric tag throws
        // NumberFormatException.
        itemDescricao = "(?<![0-9])1" + Integer.valueOf(tag) + "\\" + Utils.D_ASTERISCO + "(.*?)\\" + Utils.D_PIPE + "pszTipoDescAcresc\\" + Utils.D_CERQUILHA +
                "(.*?)\\" + Utils.D_PIPE + "pszValorDescAcresc\\" +
                Utils.D_CERQUILHA + "(.*?)\\" + Utils.D_PIPE + "(.*?)";

        Pattern p = Pattern.compile(itemDescricao);
        Matcher m = p.matcher(arquivo);
        result = "";
        // pegar somente a ultima ocorrencia
        while (m.find()) {
            result = m.group();
        }

        if (result.equals("")) {
            String itemDescricao2;
            // Any record carrying the discount fields counts as an item, so -30 is raised only
            // when the file contains no such record.
            itemDescricao2 = "\\" + Utils.D_ASTERISCO + "(.*?)\\" + Utils.D_PIPE + "pszTipoDescAcresc\\" + Utils.D_CERQUILHA +
                    "(.*?)\\" + Utils.D_PIPE + "pszValorDescAcresc\\" +
                    Utils.D_CERQUILHA + "(.*?)\\" + Utils.D_PIPE + "(.*?)";

            Pattern p2 = Pattern.compile(itemDescricao2);
            Matcher m2 = p2.matcher(arquivo);
            String result2 = "";

            // pegar somente a ultima substring
            while (m2.find()) {
                result2 = m2.group();
            }

            if (result2.equals("")) {
                Utils.erro = -30;
                throw new TelleviaException("Lista nao tem itens vendidos.");

            } else {
                Utils.erro = -11;
                throw new TelleviaException("Index inexistente passado como parametro.");
            }

        } else {


            String valorDescAntigo = separarValorTag("pszValorDescAcresc", result);

            // Only these four spellings count as zero. A stored "0.000" is treated as an existing
            // discount and gets cancelled.
            if (valorDescAntigo.equals("0") || valorDescAntigo.equals("0.0") || valorDescAntigo.equals("0.00") ||
                    valorDescAntigo.equals("00.00")) {
                Utils.erro = -21;
                throw new TelleviaException("Item nao possui desconto");
            }

            String descricaoAntiga = "pszValorDescAcresc\\" + Utils.D_CERQUILHA + "(.*?)\\" + Utils.D_PIPE;
            // Only the value field is reset to 0.00; the pszTipoDescAcresc field keeps its old
            // code.
            String valorDescontoNovo = "pszValorDescAcresc" + Utils.D_CERQUILHA + "0.00" + Utils.D_PIPE;

            String descricaoMudada = result.replaceAll(descricaoAntiga, valorDescontoNovo);
            String arquivoSubstring = arquivo;
            arquivo = arquivoSubstring.replace(result, descricaoMudada);

            Utils.apagarArquivo("Persistencia.txt", ctx);
            Utils.gerarArquivo(arquivo, "Persistencia.txt", ctx);

        }
    }

    @Override
    public void verificaMaquina(Context ctx) {
        try {
            // Discounts can be applied or cancelled only in status 2, and any failed check becomes
            // error -100.
            Utils.verificarMaquinStatus("2", 1, ctx);

        } catch (TelleviaException e) {
            Utils.erro = -100;
            throw new TelleviaException("CFe nao em estado de venda." + e.getMessage());
        }
    }
}
