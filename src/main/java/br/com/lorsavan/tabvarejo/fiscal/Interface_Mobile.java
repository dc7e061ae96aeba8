/*
 * Declares the abstract operations a fiscal driver subclass must supply. There are three ways to
 * initialise into a FiscalMobile, plus SAT and NFC-e methods whose arguments are all Strings and
 * whose results are int codes, so numeric conversion and the meaning of each code belong to the
 * subclass. All methods but two declare throws Exception, so callers must catch or propagate
 * checked exceptions.
 */
package br.com.lorsavan.tabvarejo.fiscal;

import android.content.Context;

public abstract class Interface_Mobile {
    /**
     * One of only two methods here without a throws clause, so an implementation cannot raise
     * checked exceptions from it.
     */
    public abstract FiscalMobile inicializar(Context context, String nomeInstancia, String parametroInicializacao);

    /**
     * Takes no Android Context, unlike the other two overloads.
     */
    public abstract FiscalMobile inicializar(String parametroInicializacao) throws Exception;

    public abstract FiscalMobile inicializar(Context context, String parametroInicializacao) throws Exception;

    public  abstract int RegAlterarValor_SAT                 (String sNomeRegistro,String sValor) throws Exception;

    public  abstract int  aCFConfPisSn_SAT                   (String sPISST) throws Exception;
    public  abstract int  aCFConfPisAliq_NFCe                 (String sAliquota,String sValor) throws Exception;
    public  abstract int  aCFConfPisOutr_NFCe                 (String sAliquota,String sValor,String sQTDe) throws Exception;
    public  abstract int RegAlterarValor_NFCe                 (String sNomeRegistro,String sValor) throws Exception;

    public  abstract int  aCFConfCofinsSn_SAT                (String sCOFISST) throws Exception;
    public  abstract int  aCFConfCofinsAliq_NFCe             (String sAliquota,String sValor) throws Exception;
    public  abstract int  aCFConfCofinsOutr_NFCe             (String sAliquota,String sValor,String sQTDe) throws Exception;
    public  abstract int  aCFConfCofinsNT_NFCe               (String sCOFINSNT) throws Exception;
    public  abstract int  aCFConfPisNT_NFCe             (String sPISNT) throws Exception;
    public  abstract int  aCFAbrir_NFCe             (String sCodGer, String sIdInterno, String sCNPJ,
                                                             String sRazao, String sEndereco, String sBairro,
                                                             String sCidade, String sCodPedido, String sUF) throws Exception;
    /**
     * Takes eleven positional Strings, so argument order must match the declaration exactly; the
     * compiler cannot catch swapped arguments.
     */
    public  abstract int  aCFVenderCompleto_NFCe(String sProduto, String sNome, String sEAN,
                                                    String sUnidade, String sValor, String sQtd,String sICMSCST,
                                                    String sICMSOrigem, String sICMSAliq, String sAcrescimo,
                                                    String sDesconto) throws Exception;
    public  abstract int  aCFConfICMSSN102_NFCe(String sICMSCST,String sICMSOrigem) throws Exception;

    public  abstract int  aCFTotalizar_NFCe         (String sTipoCalc, String sValorCalc) throws Exception;
    public  abstract int  aCFEfetuarPagamento_NFCe  (String sCodFPamento, String sValorCalc) throws Exception;
    public  abstract int  tCFEncerrar_NFCe  (String sMensagem) throws Exception;
    /**
     * Like the first inicializar overload, declares no checked exception, so implementations may
     * not throw one.
     */
    public abstract int confParametros(String s);
    public abstract int aCFIdentificarConsumidor_NFCe(String sCNPJComputador, String sNomeCartao, String sCPF, String sNomeConsumidor,
                                         String sEndereco, String sCPFCNPJTipo, String sCodMunicipio, String sCEP,
                                         String sIE, String sUF) throws Exception;
    /**
     * The parameter name sAlíquotaNac contains a non-ASCII letter, so the source must be compiled
     * with an encoding that represents it, such as UTF-8.
     */
    public abstract int aCFConfLeiImposto_NFCe(String sCodOperacao, String sCNPJFornecedor, String sCodTributo, String sAliquota,
                                                   String sAlíquotaNac, String sChaveDFe, String sCEST) throws Exception;


}
