/*
 * Stand-in for the vendor's SAT device library (br.com.altania.Sat): no SAT device is reached.
 * Each call logs what it was given and answers, in the SAT reply layout "session|code|message||",
 * that no device is connected.
 */
package br.com.altania;

import android.util.Log;

public class Sat {
    private static final String TAG = "Sat";

    private static String semEquipamento(int numSessao, String funcao) {
        Log.i(TAG, funcao + " (sessao " + numSessao + ")");
        return numSessao + "|09999|Equipamento SAT nao conectado||";
    }

    public static String ativarSat(int numSessao, int subComando, String codAtivacao, String cnpj, int cUF) {
        return semEquipamento(numSessao, "ativarSat " + subComando + " " + cnpj + " " + cUF);
    }

    public static String enviarDadosVenda(int numSessao, String codAtivacao, String dadosVenda) {
        return semEquipamento(numSessao, "enviarDadosVenda " + (dadosVenda == null ? 0 : dadosVenda.length()) + " chars");
    }

    public static String cancelarUltimaVenda(int numSessao, String codAtivacao, String chave, String dadosCancelamento) {
        return semEquipamento(numSessao, "cancelarUltimaVenda " + chave);
    }

    public static String consultarSat(int numSessao) {
        return semEquipamento(numSessao, "consultarSat");
    }

    public static String testeFimAFim(int numSessao, String codAtivacao, String dadosVenda) {
        return semEquipamento(numSessao, "testeFimAFim");
    }

    public static String consultarStatusOperacional(int numSessao, String codAtivacao) {
        return semEquipamento(numSessao, "consultarStatusOperacional");
    }

    public static String consultarNumeroSessao(int numSessao, String codAtivacao, int sessaoConsultada) {
        return semEquipamento(numSessao, "consultarNumeroSessao " + sessaoConsultada);
    }

    public static String consultarUltimaSessaoFiscal(int numSessao, String codAtivacao) {
        return semEquipamento(numSessao, "consultarUltimaSessaoFiscal");
    }

    public static String configurarInterfaceDeRede(int numSessao, String codAtivacao, String dadosConfiguracao) {
        return semEquipamento(numSessao, "configurarInterfaceDeRede");
    }

    public static String associarAssinatura(int numSessao, String codAtivacao, String cnpjSH, String assinaturaAC) {
        return semEquipamento(numSessao, "associarAssinatura " + cnpjSH);
    }

    public static String atualizarSoftwareSat(int numSessao, String codAtivacao) {
        return semEquipamento(numSessao, "atualizarSoftwareSat");
    }

    public static String extrairLogs(int numSessao, String codAtivacao) {
        return semEquipamento(numSessao, "extrairLogs");
    }

    public static String bloquearSat(int numSessao, String codAtivacao) {
        return semEquipamento(numSessao, "bloquearSat");
    }

    public static String desbloquearSat(int numSessao, String codAtivacao) {
        return semEquipamento(numSessao, "desbloquearSat");
    }

    public static String trocarCodigoDeAtivacao(int numSessao, String codAtivacao, int opcao, String novoCodigo, String confNovoCodigo) {
        return semEquipamento(numSessao, "trocarCodigoDeAtivacao " + opcao);
    }
}
