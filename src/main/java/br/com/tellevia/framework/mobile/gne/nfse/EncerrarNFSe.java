package br.com.tellevia.framework.mobile.gne.nfse;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Persistencia;
import br.com.tellevia.framework.mobile.gne.Utils;

class EncerrarNFSe extends Persistencia{
    /**
     * Execucao da clase
     */
    public EncerrarNFSe() {
        super();
    }

    /**
     * Verifica se maquina fiscal esta em estado correto para execucao do comando
     */
    @Override
    public void verificaMaquina(Context context){
        try{
            // Closing is accepted only from state 2, which is set after at least one sale line.
            Utils.verificarMaquinStatus(String.valueOf(2),0, context);
        }catch (TelleviaException e){
            throw new TelleviaException(-135, "NFSe nao em estado de encerramento");
        }
    }

    /**
     * 1 - Grava os dados gerados na clase herdeira na persistencia
     * 2 - Altera valores de controle da persistencia e retorna o texto da persistencia
     */
    @Override
    public String gerarPersistencia(String textoPers, Context context) {
        // The "NS2" prefix marks the closing line; the reader keeps only the last such line as
        // persEncerra.
        Utils.textoPersistencia = "NS20" + Utils.D_ASTERISCO + textoPers + "\r\n";
        Utils.gerarArquivo(Utils.textoPersistencia,"Persistencia.txt", context);
        // State 5 after closing is one of the states from which a new opening is accepted.
        Utils.RegAlterarValor("NFSe\\EstadoCFe",String.valueOf(5), 0, context);
        return Utils.textoPersistencia;
    }
}
