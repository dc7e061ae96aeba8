package br.com.tellevia.framework.mobile.gne.nfse;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Persistencia;
import br.com.tellevia.framework.mobile.gne.Utils;

class AberturaNfse extends Persistencia {
    /**
     * Execucao da clase
     */
    public AberturaNfse() {
        super();
    }

    /**
     * Verifica se maquina fiscal esta em estado correto para execucao do comando
     */
    @Override
    public void verificaMaquina(Context context){
        try {
            // Accepted machine states are 0, 5 and 6; any failure in the status check is replaced
            // by error -131.
            Utils.verificarMaquinStatus("0,5,6",0, context);
        }catch (TelleviaException e){
            throw new TelleviaException(-131, "NFSe nao em estado de abertura");
        }
    }

    /**
     * 1 - Grava os dados gerados na clase herdeira na persistencia
     * 2 - Altera valores de controle da persistencia
     * 3 - Variavel controle da persistencia da memoria setada como true
     * 4 - Retorna o texto da persistencia
     */
    @Override
    public String gerarPersistencia(String textoPers, Context context) {
        // Opening lines are written with the "NS0" type prefix plus "0"; the reader in NFSe takes
        // the first character after "NS" as the line type.
        Utils.textoPersistencia = "NS00" + Utils.D_ASTERISCO + textoPers + "\r\n";
        Utils.gerarArquivo(Utils.textoPersistencia, "Persistencia.txt", context);
        // Sets the NFSe state to 1, which the sale step accepts as a valid prior state.
        Utils.RegAlterarValor("NFSe\\EstadoCFe", "1", 0, context);

        persistenciaMemoria_flag = true;

        return Utils.textoPersistencia;
    }
}
