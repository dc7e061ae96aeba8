/*
 * Stand-in for the SAT wrapper of the vendor's CSM client library (com.altania.wrapper_csm_client,
 * which no registry serves), with only the calls SATFunctions makes: no SAT device is reached. Each
 * call logs what it was given and answers, in the SAT reply layout "session|code|message||", that
 * no device is connected.
 */
package com.altania.wrapper_csm_client;

import android.util.Log;

public class SAT {
    private static final String TAG = "SAT";

    private String semEquipamento(int numeroSessao, String funcao) {
        Log.i(TAG, funcao + " (sessao " + numeroSessao + ")");
        return numeroSessao + "|09999|Equipamento SAT nao conectado||";
    }

    public String ConsultarSAT(int numeroSessao) {
        return semEquipamento(numeroSessao, "ConsultarSAT");
    }

    public String ConsultarStatusOperacional(int numeroSessao, String codigoDeAtivacao) {
        return semEquipamento(numeroSessao, "ConsultarStatusOperacional");
    }

    public String TesteFimAFim(int numeroSessao, String codigoDeAtivacao, String dadosVenda) {
        return semEquipamento(numeroSessao, "TesteFimAFim " + (dadosVenda == null ? 0 : dadosVenda.length()) + " chars");
    }

    public String EnviarDadosVenda(int numeroSessao, String codigoDeAtivacao, String dadosVenda) {
        return semEquipamento(numeroSessao, "EnviarDadosVenda " + (dadosVenda == null ? 0 : dadosVenda.length()) + " chars");
    }

    public String CancelarUltimaVenda(int numeroSessao, String codigoDeAtivacao, String chave, String dadosCancelamento) {
        return semEquipamento(numeroSessao, "CancelarUltimaVenda " + chave);
    }
}
