package com.altania.e1.Pagamento;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import br.com.setis.interfaceautomacao.Operacoes;
import br.com.setis.interfaceautomacao.Personalizacao;

import com.altania.e1.Pagamento.Controller.TipoImpressao;

/**
 * Static facade over one shared AltaniaPay instance; every call logs its entry and return, and the
 * transaction calls block the calling thread until the handler delivers a result.
 */
public class AltaniaPayIDH {

    private static final String TAG = "AltaniaPayIDH";
    private static final String ERROR ="-1";
    private static final String SUCESS ="0";

    public static final AltaniaPay elginpay = new AltaniaPay();
    private static Context myContext;

    /**
     * Volatile, so the main-thread write is guaranteed to be seen by the waiting thread.
     */
    private static volatile boolean bRespostaOk = false;
    private static String Resposta = "";

    /**
     * Bound to the main looper, so results arrive only while the main thread is free; a wait on
     * that same thread never ends.
     */
    private static Handler myHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Stores the result before raising the flag, so a waiter that sees the flag reads this
            // value.
            Resposta = (String)msg.obj;
            bRespostaOk =true;
         }
    };

    /**
     * Must be called before any transaction call, since myContext starts null and is passed
     * straight to AltaniaPay.
     */
    public static void setActivity(Activity activity) { myContext = activity; }

    /**
     * Busy-waits with no timeout and always returns true; the flag is cleared so the next call
     * waits for a fresh message.
     */
    private static boolean aguardarRetorno(){
        while(!bRespostaOk){}
        bRespostaOk = false;
        return true;
    }

    /**
     * Metodo que retorna o valor do ID da transacao
     *
     * @return o proprio id da transacao
     */
    public static String getIdTransacao() {

        final String funcName = "getIdTransacao";

        Utils.logarEntrada(TAG, funcName);

        String result = elginpay.getIdTransacao();

        logarRetorno(funcName, result);

        return result;
    }

    /**
     * Metodo para atualizar o valor do ID para a transacao
     * @param idTransacao valor do ID para a proxima transacao
     *
     * @return 0 se o valor foi alterado com sucesso
     */
    public static String setIdTransacao(String idTransacao) {

        final String funcName = "setIdTransacao";

        Utils.logarEntrada(TAG, funcName);

        elginpay.setIdTransacao(idTransacao);

        logarRetorno(funcName, SUCESS);

        return SUCESS;
    }

    /**
     * Metodo que retorna o parametro que identifica de onde a aplicacao esta sendo chamada.
     * @return o valor PDV da chamada.
     */
    public static String getPdv() {

        final String funcName = "getPdv";

        Utils.logarEntrada(TAG, funcName);

        String result = elginpay.getPdv();

        logarRetorno(funcName, result);

        return result;
    }

    /**
     * Metodo para atualizar o parametro de local de onde esta sendo feita a chamada
     * @param pdv parametro de identificacao do local de chamado
     *
     * @return 0 se o valor foi alterado com sucesso
     */
    public static String setPdv(String pdv) {

        final String funcName = "setPdv";

        Utils.logarEntrada(TAG, funcName);

        elginpay.setPdv(pdv);

        logarRetorno(funcName, SUCESS);

        return SUCESS;
    }

    /**
     * Metodo que configura se a biblioteca deve coletar dados adicionais para
     * imprimir o cupom
     * @param coletarInfoCupomFiscal true para adicionar os dados adicionais e false para nao coleta-los
     *
     * @return 0 se o valor foi alterado com sucesso
     */
    public static String setColetarInfoCupomFiscal(boolean coletarInfoCupomFiscal) {

        final String funcName = "setColetarInfoCupomFiscal";

        Utils.logarEntrada(TAG, funcName);

        elginpay.setColetarInfoCupomFiscal(coletarInfoCupomFiscal);

        logarRetorno(funcName, SUCESS);

        return SUCESS;
    }

    /**
     * Metodo que informa se a biblioteca coleta dados adicionais para o cupom.
     *
     * @return the coletarInfoCupomFiscal
     */
    public static boolean isColetarInfoCupomFiscal() {

        final String funcName = "isColetarInfoCupomFiscal";

        Utils.logarEntrada(TAG, funcName);

        boolean result = elginpay.isColetarInfoCupomFiscal();

        // Boolean.toString turns the flag into "true" or "false" for the log.
        logarRetorno(funcName, new Boolean(result).toString());

        return result;
    }

    /**
     * Metodo utilizado para configurar o cupom personalizado
     *
     * @param logotipo - String contendo o caminho da imagem
     * que será utilizada no cupom
     *
     * @return o retorno da configuração do cupom
     */
    public static int configuraCupomPersonalizado(String logotipo) {

        final String funcName = "configuraCupomPersonalizado";

        Utils.logarEntrada(TAG, funcName);

        int result = elginpay.configuraCupomPersonalizado(logotipo);

        logarRetorno(funcName, String.valueOf(result));

        return result;
    }

    /**
     * Metodo que inicia uma venda.
     *
     * @param valor
     *            valor final da compra
     *
     */
    public static String iniciaVenda(String valor) {

        final String funcName = "iniciaVenda";
        String sRet = ERROR;

        Utils.logarEntrada(TAG, funcName);

        // Cleared before starting the transaction so a result left over from an earlier call is
        // not taken as this one's.
        bRespostaOk = false;

        elginpay.iniciaVenda(valor, myContext, myHandler);

        // Always true, so sRet takes the handler's string; ERROR is kept only if that string is
        // never set.
        if (aguardarRetorno()){
            sRet = Resposta;
        }

        logarRetorno(funcName, sRet);

        return sRet;
    }

    /**
     * Metodo que implementa a rotina de debito da Setis.
     *
     * @param valor
     *            valor que sera prossesado pela a rotina de debito
     */
    public static String iniciaVendaDebito(String valor) {

        final String funcName = "iniciaVendaDebito";
        String sRet = ERROR;

        Utils.logarEntrada(TAG, funcName);

        bRespostaOk = false;

        elginpay.iniciaVendaDebito(valor, myContext, myHandler);

        if (aguardarRetorno()){
            sRet = Resposta;
        }

        logarRetorno(funcName, sRet);

        return sRet;
    }

    /**
     * Metodo que implementa a rotina de credito da Setis.
     *
     * @param valor
     *            valor que sera prossesado pela a rotina de credito
     * @param tipo
     *            tipo de financiamento do credito
     * @param parcelas
     *            numero de parcelas
     */
    public static String iniciaVendaCredito(String valor, int tipo, int parcelas) {

        final String funcName = "iniciaVendaCredito";
        String sRet = ERROR;

        Utils.logarEntrada(TAG, funcName);

        bRespostaOk = false;

        elginpay.iniciaVendaCredito(valor, tipo, parcelas, myContext, myHandler);

        if (aguardarRetorno()){
            sRet = Resposta;
        }

        logarRetorno(funcName, sRet);

        return sRet;
    }

    /**
     * Metodo que implementa a rotina de cancelamento da Setis.
     *
     * @param valor
     *            valor que sera prossesado pela a rotina de cancelamento
     * @param docOrigem
     *            documento origem do cancelamento
     * @param dataOrigem
     *            data de inicio da venda que sera cancelada
     */
    public static String iniciaCancelamentoVenda(String valor, String docOrigem, String dataOrigem) {


        final String funcName = "iniciaCancelamentoVenda";
        String sRet = ERROR;

        Utils.logarEntrada(TAG, funcName);

        bRespostaOk = false;

        elginpay.iniciaCancelamentoVenda(valor, docOrigem, dataOrigem, myContext, myHandler);

        if (aguardarRetorno()){
            sRet = Resposta;
        }

        logarRetorno(funcName, sRet);

        return sRet;
    }

    /**
     * Metodo que chama a rotina de exibicao das operacoes da equipamento
     * POS, podendo ser realizado teste, reset, reimpressao, entre outros.
     *
     */
    public static String iniciaOperacaoAdministrativa(){

        final String funcName = "iniciaOperacaoAdministrativa";
        String sRet = ERROR;

        Utils.logarEntrada(TAG, funcName);

        bRespostaOk = false;

        elginpay.iniciaOperacaoAdministrativa(myContext, myHandler);

        if (aguardarRetorno()){
            sRet = Resposta;
        }

        logarRetorno(funcName, sRet);

        return sRet;
    }

    /**
     * Metodo que recupera em forma de inteiro o tipo de impressao da biblioteca.
     *
     * @return o ordinal do tipo de impressao
     */
    public static int getTipoImpressao() {

        final String funcName = "getTipoImpressao";

        Utils.logarEntrada(TAG, funcName);

        TipoImpressao tipoImpressao = elginpay.getTipoImpressao();

        // Returned as the enum ordinal, so reordering TipoImpressao changes the numbers callers
        // see and pass back to setTipoImpressao.
        int iRetorno = tipoImpressao.ordinal();

        logarRetorno(funcName, String.valueOf(iRetorno));

        return iRetorno;
    }

    /**
     * Metodo que define o tipo de impressao da biblioteca.
     * @return 0 se o valor foi alterado com sucesso e -1 se o tipo for invalido
     */
    public static String setTipoImpressao(int tipoimpressao) {

        final String funcName = "setTipoImpressao";
        String sRet;

        Utils.logarEntrada(TAG, funcName);

        // Valid range is 0 to values().length - 1; with three constants, 0 to 2 pass and 3 returns
        // ERROR.
        int iLimite = TipoImpressao.values().length - 1;

        if (tipoimpressao >= 0 && tipoimpressao <= iLimite) {
            TipoImpressao setTipoImpressao;

            setTipoImpressao = TipoImpressao.obtemTipoImpressao(tipoimpressao);

            elginpay.setTipoImpressao(setTipoImpressao);

            logarRetorno(funcName, SUCESS);
            sRet = SUCESS;
        } else {
            logarRetorno(funcName, ERROR);
            sRet = ERROR;
        }

        return sRet;

    }
    /**
     * Metodo que chama a rotina de exibicao das operacoes da equipamento
     * POS, podendo ser realizado teste, reset, reimpressao, entre outros.
     */
    public static String iniciaOperacaoAdministrativa(int operacao){

        final String funcName = "iniciaOperacaoAdministrativa";
        String sRet = ERROR;

        Utils.logarEntrada(TAG, funcName);

        int iLimite = Operacoes.values().length - 1;

        // Out-of-range codes return ERROR without touching the flag or starting any operation.
        if (operacao >= 0 && operacao <= iLimite) {

            bRespostaOk = false;

            Operacoes tipoOperacao;

            tipoOperacao = Operacoes.obtemOperacao(operacao);

            elginpay.iniciaOperacaoAdministrativa(tipoOperacao, myContext, myHandler);

            if (aguardarRetorno()){
                sRet = Resposta;
            }

            logarRetorno(funcName, sRet);

        } else {
            logarRetorno(funcName, ERROR);
            sRet = ERROR;
        }

        return sRet;
    }

    /**
     * Metodo para fazer a personalizacao das cores na interface do usuario do pinpad.
     */
    public static String setPersonalizacao(
            String iconeToolbar,
            String fonte,
            String corFonte,
            String corFonteTeclado,
            String corFundoToolbar,
            String corFundoTela,
            String corTeclaLiberadaTeclado,
            String corFundoTeclado,
            String corTextoCaixaEdicao,
            String corSeparadorMenu) {

        final String funcName = "setPersonalizacao";

        Utils.logarEntrada(TAG, funcName);

        // iconeToolbar and fonte are accepted but never passed to the builder.
        Personalizacao.Builder builderPersonalizacao = new Personalizacao.Builder();

        // fontes
            builderPersonalizacao.informaCorFonte(corFonte);
            builderPersonalizacao.informaCorFonteTeclado(corFonteTeclado);
        // fundos
            builderPersonalizacao.informaCorFundoToolbar(corFundoToolbar);
            builderPersonalizacao.informaCorFundoTela(corFundoTela);
            builderPersonalizacao.informaCorTeclaLiberadaTeclado(corTeclaLiberadaTeclado);
            builderPersonalizacao.informaCorFundoTeclado(corFundoTeclado);
            builderPersonalizacao.informaCorTextoCaixaEdicao(corTextoCaixaEdicao);
            builderPersonalizacao.informaCorSeparadorMenu(corSeparadorMenu);

        // build
        Personalizacao tipoPersonalizacao = builderPersonalizacao.build();

        elginpay.setPersonalizacao(tipoPersonalizacao);

        logarRetorno(funcName, SUCESS);

        return SUCESS;
    }

    /**
     * Metodo que registra em forma de log o retorno das funcoes do SDK
     * @param func Nome da funcao
     * @param retorno Valor de retorno da funcao
     */
    private static void logarRetorno(String func, String retorno) {

        // Shared by every facade method so return values appear in the log under one tag.
        Log.i(TAG, "Retorno - " + func + " : " + retorno);
    }
}
