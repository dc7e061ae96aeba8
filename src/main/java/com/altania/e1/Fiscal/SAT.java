package com.altania.e1.Fiscal;

/**
 * Static facade over one shared ImplementacaoSAT, plus the status of the last command forwarded to
 * the service (ServicoE1 reads it through getServiceResult).
 */
public class SAT {
    private static ImplementacaoSAT imp = new ImplementacaoSAT();
    private static int serviceResult = -9999;

    public SAT() {
    }

    public static int getServiceResult() {
        return serviceResult;
    }

    static void setServiceResult(int result) {
        serviceResult = result;
    }

    public static String VendaImpressaSAT(int tipoCP, String modelo, String conexao, int param, int nSessao, String codATV, String dadosVenda) {
        return imp.VendaImpressaSAT(tipoCP, modelo, conexao, param, nSessao, codATV, dadosVenda);
    }

    public static String CancelaVendaImpressaSAT(int tipo, String modelo, String conexao, int param, String codAtivacao, String xmlRetornoVenda) {
        return imp.CancelaVendaImpressaSAT(tipo, modelo, conexao, param, codAtivacao, xmlRetornoVenda);
    }

    public static String ConsultarStatusEspecifico(int indStatus, int numSessao, String codAtivacao) {
        return imp.ConsultarStatusEspecifico(indStatus, numSessao, codAtivacao);
    }

    public static String CriaXMLCancelamentoSAT(String cnpjSH, String signAC, String numeroCFe) {
        return imp.CriaXMLCancelamentoSAT(cnpjSH, signAC, numeroCFe);
    }

    public static String DecodificaBase64(String dados) {
        return imp.DecodificaBase64(dados);
    }

    public static String AtivarSAT(int numSessao, int subComando, String codAtivacao, String cnpj, int cUF) {
        return imp.AtivarSAT(numSessao, subComando, codAtivacao, cnpj, cUF);
    }

    public static String EnviarDadosVenda(int numSessao, String codAtivacao, String dadosVenda) {
        return imp.EnviarDadosVenda(numSessao, codAtivacao, dadosVenda);
    }

    public static String CancelarUltimaVenda(int numSessao, String codAtivacao, String numeroCFe, String dadosCancelamento) {
        return imp.CancelarUltimaVenda(numSessao, codAtivacao, numeroCFe, dadosCancelamento);
    }

    public static String ConsultarSat(int numSessao) {
        return imp.ConsultarSat(numSessao);
    }

    public static String TesteFimAFim(int numSessao, String codAtivacao, String dadosVenda) {
        return imp.TesteFimAFim(numSessao, codAtivacao, dadosVenda);
    }

    public static String ConsultarStatusOperacional(int numSessao, String codAtivacao) {
        return imp.ConsultarStatusOperacional(numSessao, codAtivacao);
    }

    public static String ConsultarNumeroSessao(int numSessao, String codAtivacao, int cNumeroDeSessao) {
        return imp.ConsultarNumeroSessao(numSessao, codAtivacao, cNumeroDeSessao);
    }

    public static String ConsultarUltimaSessaoFiscal(int numSessao, String codAtivacao) {
        return imp.ConsultarUltimaSessaoFiscal(numSessao, codAtivacao);
    }

    public static String ConfigurarInterfaceDeRede(int numSessao, String codAtivacao, String dadosConfiguracao) {
        return imp.ConfigurarInterfaceDeRede(numSessao, codAtivacao, dadosConfiguracao);
    }

    public static String AssociarAssinatura(int numSessao, String codAtivacao, String cnpjSH, String assinaturaAC) {
        return imp.AssociarAssinatura(numSessao, codAtivacao, cnpjSH, assinaturaAC);
    }

    public static String AtualizarSoftwareSAT(int numSessao, String codAtivacao) {
        return imp.AtualizarSoftwareSAT(numSessao, codAtivacao);
    }

    public static String ExtrairLogs(int numSessao, String codAtivacao) {
        return imp.ExtrairLogs(numSessao, codAtivacao);
    }

    public static String BloquearSAT(int numSessao, String codAtivacao) {
        return imp.BloquearSAT(numSessao, codAtivacao);
    }

    public static String DesbloquearSAT(int numSessao, String codAtivacao) {
        return imp.DesbloquearSAT(numSessao, codAtivacao);
    }

    public static String TrocarCodigoDeAtivacao(int numSessao, String codAtivacao, int opcao, String novoCodigo, String confNovoCodigo) {
        return imp.TrocarCodigoDeAtivacao(numSessao, codAtivacao, opcao, novoCodigo, confNovoCodigo);
    }

    public static String GetVersaoDLL() {
        return imp.GetVersaoDLL();
    }

}
