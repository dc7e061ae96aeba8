package br.com.tellevia.framework.mobile.gne.nfse;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Persistencia;
import br.com.tellevia.framework.mobile.gne.Utils;

class VendeServNFSe extends Persistencia{
    /**
     * Execucao da clase
     */
    public VendeServNFSe() {
        super();
    }

    /**
     * Verifica se maquina fiscal esta em estado correto para execucao do comando
     */
    @Override
    public void verificaMaquina(Context context){
        try {
            // Sales are accepted after opening (state 1) or after another sale (state 2).
            Utils.verificarMaquinStatus(String.valueOf(2) + "," + String.valueOf(1),0, context);
        }catch (TelleviaException e){
            throw new TelleviaException(-132, "NFSe nao em estado de venda");
        }
    }

    /**
     * 1 - Grava os dados gerados na clase herdeira na persistencia
     * 2 - Altera valores de controle da persistencia
     * 3 - Incrementa o contador de itens e seta como true a variavel controle da persistencia da memoria
     * 4 - Retorna o texto da persistencia
     */
    @Override
    public String gerarPersistencia(String textoPers, Context context) {
        // The item counter follows "NS1", so each sale line carries its own item number.
        Utils.textoPersistencia = "NS1" + Utils.contadorItens + Utils.D_ASTERISCO + textoPers + "\r\n";
        Utils.gerarArquivo(Utils.textoPersistencia, "Persistencia.txt", context);
        Utils.RegAlterarValor("NFSe\\EstadoCFe", "2", 0, context);

        // Incremented only after the line is written, so the first item uses the counter's
        // starting value.
        Utils.contadorItens += 1;
        persistenciaMemoria_flag = true;

        return Utils.textoPersistencia;
    }
}
