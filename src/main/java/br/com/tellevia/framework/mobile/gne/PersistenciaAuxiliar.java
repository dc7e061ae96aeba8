package br.com.tellevia.framework.mobile.gne;

import android.content.Context;
import android.os.Environment;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.nfce.xml.Xml_ElementosEnvioNFCe;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * Dá suporte à persistência das transações de Vendas
 *
 */
public class PersistenciaAuxiliar extends Utils{

	/**
	 * Keys are the type code ("01".."06"), with "|NNN" added for items and payments, e.g.
	 * "02|003"; values are the whole line, prefix included.
	 */
	HashMap<String, String> hmPersistencia = new HashMap<>();
	Xml_ElementosEnvioNFCe objXmlEnvio = new Xml_ElementosEnvioNFCe();

    /**
     * Altera uma linha já gravada na persistência
     *
     * @param chave Contém o tipo de dados a ser alterado. 01 DADOS DO DESTINATÁRIO, 02 DADOS DO ITEM, 03 TOTALIZADORES DA VENDA, 04 TRANSPORTADORA 05 PAGAMENTO,
     * 	06 ENCERRAMENTO DA VENDA
     * @param indice Posição da lista a ser alterada. o indice deve ser utilizado em chave no tipo 02(dados do item) para futuramente localizar e alterar o item desejado,
     * demais chaves não necessitam desse parâmetro e podem receber um parâmetro vazio porém não nulo
     * @param linha Contém as tags de um tipo específico alteradas
     *
     * @return Código de erro
     * @throws TelleviaException
     */
    public int fnAlterarLinhaPersistencia(String chave, String indice, String linha) {

        int retorno = -1;

        try {
            // An index is zero-padded to three digits, so "3" and "003" find the same key; a
            // non-numeric index throws NumberFormatException, which the TelleviaException catch does
            // not intercept.
            if(!fnTaVazio(indice)){
                int ind = Integer.valueOf(indice);
                indice = fnFormatarValor("%03d", ind);
                chave = chave + D_PIPE + indice;
            }

            if(hmPersistencia.containsKey(chave)){
                // The entry is removed before the check, so an empty old line is dropped for good
                // and -11 is returned. A missing key still returns -1.
                String antiga = hmPersistencia.remove(chave);

                if(!fnTaVazio(antiga)){
                    hmPersistencia.put(chave, linha);
                    retorno = 1;
                } else{
                    retorno = -11;
                }
            }

        }catch (TelleviaException e){
            throw new TelleviaException(-1, "Erro ao atualizar indice da persistencia");
        }
        return retorno;
    }

    /**
     * Realiza substituição de uma tag e seu valor em um indice da persistência
     *
     * @param chave Contém o tipo de dados a ser alterado. 01 DADOS DO DESTINATÁRIO, 02 DADOS DO ITEM, 03 TOTALIZADORES DA VENDA, 04 TRANSPORTADORA 05 PAGAMENTO,
     * 	06 ENCERRAMENTO DA VENDA
     * @param indice Posição da lista onde a substituição será realizada
     * @param tagParaSubst Nome da tag a ser substituída
     * @param valorTag Valor que irá substituir o valor atual da tag
     *
     * @return Código de erro
     * @throws TelleviaException
     */
    public int fnAlterarValorPersistencia(String chave, String indice, String tagParaSubst, String valorTag) {

        int retorno = -1;
        String linha;
        try {
            if(!fnTaVazio(indice)){
                int ind = Integer.valueOf(indice);
                indice = fnFormatarValor("%03d", ind);
                chave = chave + D_PIPE + indice;
            }

            // The line is edited and re-stored in memory only; the file changes only when
            // fnAtualizarPersistencia rewrites it.
            if(hmPersistencia.containsKey(chave)){
                linha = hmPersistencia.remove(chave);

                linha = fnAlterarValorTagXML(linha, tagParaSubst, valorTag);
                hmPersistencia.put(chave, linha);
                retorno = 1;
            } else{
                retorno = -11;
            }
        }catch (TelleviaException e){
            throw new TelleviaException(-1, "Erro ao realizar substituicao de valor na persistencia");
        }

        return retorno;
    }

    /**
     * Apaga o arquivo Persistencia
     *
     * @return Código de erro
     * @throws TelleviaException
     */
    public int fnApagaArquivoPersistencia() {
        int retorno = -52;
        File file ;

        try {
            file = new File(Environment.getExternalStorageDirectory(), "Persistencia.txt");
            // Returns 1 only when the file really was deleted, and -52 when it was missing or
            // could not be removed.
            if(file.delete()){
                retorno = 1;
            }
        } catch (TelleviaException e) {
            throw new TelleviaException(-52,"Erro ao apagar a persistencia");
        }
        return retorno;
    }

    /**
     * Atualiza a persistência conforme os valores que estão contidos no HashMap
     *
     * @param context Contém o contexto de execução
     *
     * @return Código de erro
     * @throws TelleviaException
     */
    public int fnAtualizarPersistencia(Context context) {

        String linha;

        try{
            // The file is deleted and rebuilt in fixed order 01, items, 03, 04, payments, 06, so
            // line order stays the same whatever order the map holds.
            fnApagaArquivoPersistencia();

            linha = fnRetornarLinhaPersistencia("01", "");
            if(!fnTaVazio(linha)){
                gerarArquivo(linha, "Persistencia.txt", context);
            }

            // Items are looked up from 1 up to the counter; indexes whose entries were removed
            // give empty lines and are skipped.
            for (int i = 1; i <= getContadorItens(); i++) {
                linha = fnRetornarLinhaPersistencia("02", "" + i);
                if(!fnTaVazio(linha)){
                    gerarArquivo(linha, "Persistencia.txt", context);
                }
            }

            linha = fnRetornarLinhaPersistencia("03", "");
            if(!fnTaVazio(linha)){
                gerarArquivo(linha, "Persistencia.txt", context);
            }

            linha = fnRetornarLinhaPersistencia("04", "");
            if(!fnTaVazio(linha)){
                gerarArquivo(linha, "Persistencia.txt", context);
            }

            for (int i = 1; i <= getContadorPagamento(); i++) {
                linha = fnRetornarLinhaPersistencia("05", "" + i);
                if(!fnTaVazio(linha)){
                    gerarArquivo(linha, "Persistencia.txt", context);
                }
            }

            linha = fnRetornarLinhaPersistencia("06", "");
            if(!fnTaVazio(linha)){
                gerarArquivo(linha, "Persistencia.txt", context);
            }

        } catch (TelleviaException e) {
            throw new TelleviaException(-1, "Erro ao realizar atualizacao de persistencia");
        }

        return 1;
    }

    /**
     * Gera a persistência conforme o tipo de dados já concatenado
     *
     * @param dadosNotaCompleta Dados já inseridos na persistência e concatenados conforme o tipo informado no parâmetro "tipoVenda"
     * @param tipoVenda 01 DADOS DO DESTINATÁRIO, 02 DADOS DO ITEM, 03 TOTALIZADORES DA VENDA, 04 TRANSPORTADORA 05 PAGAMENTO, 06 ENCERRAMENTO DA VENDA
     * @param context Contém o contexto de execução
     *
     * @return Código de erro
     * @throws TelleviaException
     */
    public int fnGerarPersistencia(String[] dadosNotaCompleta, int tipoVenda, Context context) {

        int retorno;
        String linha;
        String inicioLinha = "";

        switch (tipoVenda) {
            case 1:
                inicioLinha = "01";
                linha = inicioLinha + D_PIPE;
                linha += objXmlEnvio.fnGerarIde(context);
                linha += objXmlEnvio.fnGerarEmit(context);
                linha += objXmlEnvio.fnGerarDest(dadosNotaCompleta);

                retorno = fnGravarPersistencia(inicioLinha, linha, context);
                break;

            case 2:
                // The counters are incremented before the key is built, so the first item is
                // "02|001". They stay incremented even if recording the line fails.
                fnIncrementarContadorItens();
                fnIncrementarTotalItens();
                inicioLinha = "02" + D_PIPE;
                inicioLinha += getContadorItens2String();
                linha = inicioLinha + D_PIPE;
                linha += objXmlEnvio.fnGerarDet(dadosNotaCompleta, context);

                // The map key is the prefix without the trailing pipe, e.g. "02|001", matching the
                // key rebuilt by fnLerPersistencia.
                retorno = fnGravarPersistencia(inicioLinha, linha, context);
                break;
            case 3:
                inicioLinha = "03";
                linha = inicioLinha + D_PIPE;
                linha += objXmlEnvio.fnGerarTotal(dadosNotaCompleta, context);

                retorno = fnGravarPersistencia(inicioLinha, linha, context);
                break;
            case 4:
                inicioLinha = "04";
                linha = inicioLinha + D_PIPE;
                linha += objXmlEnvio.fnGerarTransp(dadosNotaCompleta, context);

                retorno = fnGravarPersistencia(inicioLinha, linha, context);
                break;
            case 5:
                fnIncrementarContadorPagamentos();
                inicioLinha = "05" + D_PIPE;
                inicioLinha += getContadorPagamento2String();
                linha = inicioLinha + D_PIPE;
                linha += objXmlEnvio.fnGerarPag(dadosNotaCompleta, context);

                retorno = fnGravarPersistencia(inicioLinha, linha, context);
                break;
            case 6:
                inicioLinha = "06";
                linha = inicioLinha + D_PIPE;
                linha += objXmlEnvio.fnGerarInfIntermed(context);
                linha += objXmlEnvio.fnGerarEncerramento(dadosNotaCompleta, context);
                linha += objXmlEnvio.fnGerarInfRespTec(context);

                retorno = fnGravarPersistencia(inicioLinha, linha, context);
                break;
            default:
                retorno = -1;
                break;
        }

        return retorno;
    }

    /**
     * Salva uma informação em um indice específico da persistência
     *
     * @param chave 01 DADOS DO DESTINATÁRIO, 02 DADOS DO ITEM, 03 TOTALIZADORES DA VENDA, 04 TRANSPORTADORA 05 PAGAMENTO, 06 ENCERRAMENTO DA VENDA
     * @param linha Dados referentes ao tipo
     * @param Context Contexto de execução
     *
     * @return Código de erro
     * @throws TelleviaException
     */
    public int fnGravarPersistencia(String chave, String linha, Context Context) {

        int retorno = -1;

        if(fnTaVazio(linha)){
            throw new TelleviaException(-99, "Nao existe conteudo para gerar a persistencia");
        }else{
            // A line is recorded only when persistence is confirmed available; otherwise -1 comes
            // back and nothing is written.
            if(fnVerificarPersistencia(Context) == 1){
                hmPersistencia.put(chave, linha);
                // The file is written on every call, so re-recording a key puts a second line in
                // the file until fnAtualizarPersistencia rewrites it.
                gerarArquivo(linha, "Persistencia.txt", Context);
                retorno = 1;
            }
        }

        return retorno;
    }

    /**
     * Lê a persistência e a adiciona ao HashMap
     *
     * @return Código de erro
     * @throws TelleviaException
     */
    public int fnLerPersistencia() {

        int retorno = -1;
        File file;
        FileInputStream fis = null;
        String chave;
        String valorChave;

        // The map is cleared first, so a failed read leaves memory empty, not partly loaded.
        hmPersistencia.clear();

        try {
            file = new File(Environment.getExternalStorageDirectory(), "Persistencia.txt");
            fis = new FileInputStream(file);

            String linha;
            String[] tipo;
            BufferedReader br = new BufferedReader(new InputStreamReader(fis));

            while((linha = br.readLine()) != null) {
                // The pipe is escaped because split takes a regex. An item or payment line is an
                // indexed entry such as "02|001|..."; anything else is keyed by its first field alone.
                tipo = linha.split("\\" + D_PIPE, 3);
                if(tipo.length == 3 && (tipo[0].equals("02") || tipo[0].equals("05"))){
                    chave = tipo[0] + D_PIPE + tipo[1];
                    // The stored value rebuilds the full line, prefix included, the same form
                    // fnGerarPersistencia stores.
                    valorChave = chave + D_PIPE + tipo[2];
                }else{
                    chave = tipo[0];
                    valorChave = linha;
                }

                hmPersistencia.put(chave, valorChave);
            }
            // The reader is closed on success; the stream is also closed below on every path.
            br.close();
            retorno = 1;
        } catch (Exception e) {
            throw new TelleviaException(-52,"Erro ao ler arquivo de persistencia");
        } finally {
            if(fis != null){
                try {
                    fis.close();
                } catch (IOException e) {
                    // nada a fazer
                }
            }
        }

        return retorno;
    }

    /**
     * Remove uma informação em um indice específico da persistência
     *
     * @param chave 01 DADOS DO DESTINATÁRIO, 02 DADOS DO ITEM, 03 TOTALIZADORES DA VENDA, 04 TRANSPORTADORA 05 PAGAMENTO, 06 ENCERRAMENTO DA VENDA
     * @param indice Posição da linha a ser apagada na persistência
     *
     * @return Código de erro
     * @throws TelleviaException
     */
    public int fnRemoverLinhaPersistencia(String chave, String indice) {

        String valor;
        int retorno = - 1;

        try {
            if(fnTaVazio(indice)){
                // With no index given, an item or payment key falls back to its current counter, so
                // the last one added is removed; other types use the type code alone.
                if(chave.equals("02")){
                    indice = getContadorItens2String();
                }else if(chave.equals("05")){
                    indice = getContadorPagamento2String();
                }
            }else{
                int ind = Integer.valueOf(indice);
                indice = fnFormatarValor("%03d", ind);
            }

            if(!fnTaVazio(indice)){
                chave = chave + D_PIPE + indice;
            }
            if(hmPersistencia.containsKey(chave)){
                valor = hmPersistencia.remove(chave);

                if(fnTaVazio(valor) == false){
                    // For items the total drops but the item counter does not, leaving a gap in the
                    // numbering that fnAtualizarPersistencia skips.
                    if(chave.startsWith("02" + D_PIPE)){
                        fnSubtrairTotalItens();
                    }
                    retorno = 1;
                }
            } else{
                retorno = -11;
            }

        }catch (TelleviaException e){
            throw new TelleviaException(-1, "Erro ao remover indice da persistencia");
        }

        return retorno;
    }

    /**
     * Remove uma tag e seu valor em um indice da persistência
     *
     * @param chave Contém o tipo de dados a ser alterado. 01 DADOS DO DESTINATÁRIO, 02 DADOS DO ITEM, 03 TOTALIZADORES DA VENDA, 04 TRANSPORTADORA 05 PAGAMENTO,
     * 	06 ENCERRAMENTO DA VENDA
     * @param indice Posição da lista onde a remoção será realizada
     * @param tag Nome da tag a ser removida
     *
     * @return Código de erro
     * @throws TelleviaException
     */
    public int fnRemoverValorPersistencia(String chave, String indice, String tag) {

        int retorno = -1;
        String linha;
        String aux;
        String tagInicioParaSubst = "<" + tag + ">";
        String tagFimParaSubst = "</" + tag + ">";
        try {
            if(!fnTaVazio(indice)){
                int ind = Integer.valueOf(indice);
                indice = fnFormatarValor("%03d", ind);
                chave = chave + D_PIPE + indice;
            }

            if(hmPersistencia.containsKey(chave)){
                linha = hmPersistencia.remove(chave);

                aux = fnRetornarValorTagXML(linha, tag);
                // Removes the first tag found along with every identical copy of that same tag and
                // value, since replace acts on all occurrences.
                linha = linha.replace(tagInicioParaSubst + aux + tagFimParaSubst, "");

                hmPersistencia.put(chave, linha);
                retorno = 1;
            } else{
                retorno = -11;
            }

        }catch (TelleviaException e){
            throw new TelleviaException(-1, "Erro ao realizar remocao de valor na persistencia");
        }

        return retorno;
    }

    /**
     * Retorna a linha gravada em uma posição específica da persistência
     *
     * @param chave Contém o tipo de dados a ser retornado. 01 DADOS DO DESTINATÁRIO, 02 DADOS DO ITEM, 03 TOTALIZADORES DA VENDA, 04 TRANSPORTADORA 05 PAGAMENTO,
     * 	06 ENCERRAMENTO DA VENDA
     * @param indice Posição da lista a ser retornada
     *
     * @return Linha gravada no tipo de dados especificada
     * @throws TelleviaException
     */
    public String fnRetornarLinhaPersistencia(String chave, String indice) {

        String linha = "";

        if(!fnTaVazio(indice)){
            int ind = Integer.valueOf(indice);
            chave += D_PIPE + fnFormatarValor("%03d", ind);
        }

        // Without a match the result is "", which callers treat as "skip".
        if(hmPersistencia.containsKey(chave))
            linha = hmPersistencia.get(chave);

        return linha;
    }

    /**
     * Retorna o valor de uma tag gravada na persistência
     *
     * @param chave Contém o tipo de dados a ser pesquisado. 01 DADOS DO DESTINATÁRIO, 02 DADOS DO ITEM, 03 TOTALIZADORES DA VENDA, 04 TRANSPORTADORA 05 PAGAMENTO,
     * 	06 ENCERRAMENTO DA VENDA
     * @param indice Posição da lista onde a tag está gravada
     * @param tag Tag a ser pesquisada
     *
     * @return Valor contido dentro da tag informada
     * @throws TelleviaException
     */
    public String fnRetornarValorPersistencia(String chave, String indice, String tag) {

        String valor = "";
        String linha;

        if(!fnTaVazio(indice)){
            int ind = Integer.valueOf(indice);
            chave += D_PIPE + fnFormatarValor("%03d", ind);
        }

        if(hmPersistencia.containsKey(chave)){
            linha = hmPersistencia.get(chave);
            valor = fnRetornarValorTagXML(linha, tag);
        }

        return valor;
    }

    /**
     * Verifica se a persistência está carregada em memória, lendo o arquivo de persistência quando necessário
     *
     * @param context Contém o contexto de execução
     *
     * @return Código de erro
     * @throws TelleviaException
     */
    public int fnVerificarPersistencia(Context context) {

        int retorno = -52;
        try {
            String estadoCfe = pesquisarValor("CONFIGURACAO\\EstadoCFe", 1, context);

            // For states "0", "5" and "6" the check passes without loading anything from the file.
            if(estadoCfe.equals("0") || estadoCfe.equals("5") || estadoCfe.equals("6")){
                retorno = 1;
            }else if(fnVerificarPersistenciaMemoria() != 1){
                // An empty map triggers a reload from the file; only if it is still empty
                // afterwards is -52 returned.
                fnLerPersistencia();
                if(fnVerificarPersistenciaMemoria() != 1){
                    retorno = -52;
                }else{
                    retorno = 1;
                }
            }else{
                retorno = 1;
            }
        } catch (TelleviaException e) {
            throw new TelleviaException(-52,"Erro ao verificar persistencia");
        }
        return retorno;
    }

    /**
     * Verifica se existe algum conteúdo no HashMap
     *
     * @return Código de erro
     */
    public int fnVerificarPersistenciaMemoria() {

        int retorno;
        // Both conditions express the same test: at least one entry.
        if (hmPersistencia.isEmpty() == false && hmPersistencia.size() > 0) {
            retorno = 1;
        } else {
            retorno = -1;
        }
        return retorno;
    }

    /**
     * Zera o HashMap
     *
     * @return Código de erro
     * @throws TelleviaException
     */
    public int fnZerarPersistenciaMemoria() {

        try {
            hmPersistencia.clear();
        } catch (TelleviaException e) {
            throw new TelleviaException(-1,"Nao foi possivel descarregar a persistencia em memoria");
        }
        return 1;
    }
}
