/*
 * Pairs each command constant with a descriptive name and an integer timeout, both set once by the
 * private constructor and read back through getDescricao and getTimeout. The enum keeps no other
 * state, and several constants share one timeout, such as the 6000 used by each of the
 * operational-status and session queries.
 */
package com.alvonia.libgermfe;

public enum Comandos
{
    /**
     * The description is a separate string, not name(): CMD_TROCAR_CODIGO_ATIVACAO, for instance,
     * reports TrocarCodigoDeAtivacao.
     */
    CMD_BEACON("Beacon", 1000),
    CMD_HEART_BEAT_PDV("HeartBeatPDV", 3000),
    CMD_CONSULTAR_SAT("ConsultarSAT", 5000),
    CMD_CONSULTAR_STATUS_OPERACIONAL("ConsultarStatusOperacional", 6000),
    CMD_CONSULTAR_STATUS_OPERACIONAL_MFE("ConsultarStatusOperacionalMFE", 6000),
    CMD_EXTRAIR_LOGS("ExtrairLogs", 10000),
    CMD_CONSULTAR_NUMERO_SESSAO("ConsultarNumeroSessao", 6000),
    CMD_CONSULTAR_ULTIMA_SESSAO_FISCAL("ConsultarUltimaSessaoFiscal", 6000),
    CMD_ENVIAR_DADOS_VENDA("EnviarDadosVenda", 10000),
    CMD_TESTE_FIM_A_FIM("TesteFimAFim", 15000),
    CMD_CANCELAR_ULTIMA_VENDA("CancelarUltimaVenda", 15000),
    CMD_BLOQUEAR_SAT("BloquearSAT", 300000),
    CMD_DESBLOQUEAR_SAT("DesbloquearSAT", 20000),
    CMD_ATIVAR_SAT("AtivarSAT", 1800000),
    CMD_ATUALIZAR_SOFTWARE_SAT("AtualizarSoftwareSAT", 1800000),
    CMD_ASSOCIAR_ASSINATURA("AssociarAssinatura", 1800000),
    CMD_TROCAR_CODIGO_ATIVACAO("TrocarCodigoDeAtivacao", 20000),
    CMD_CONFIGURAR_INTERFACE_REDE("ConfigurarInterfaceDeRede", 20000),
    CMD_CONFIGURAR_INTERFACE_REDE_MFE("ConfigurarInterfaceDeRedeMFE", 20000);

    private final String descricao;
    private final int timeout;

    Comandos(String descricao, int timeout)
    {
        this.descricao = descricao;
        this.timeout = timeout;
    }

    public int getTimeout()
    {
        return timeout;
    }

    public String getDescricao()
    {
        return descricao;
    }
}
