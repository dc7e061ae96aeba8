/*
 * Builds payment-terminal requests (sales, debit or credit sales, cancellations and administrative
 * operations) as EntradaTransacao objects, and starts each one on a new AltaniaPayController whose
 * results reach the caller's Handler. The setters keep per-instance settings: transaction id, PDV,
 * print type, fiscal-coupon flag, personalization and receipt bitmap. The non-deprecated methods
 * copy these onto the controller through iniciarTransacao, so they must be set before a
 * transaction is started. The deprecated methods build the controller directly with only the
 * request and personalization, so those other settings never reach it. Every amount passes through
 * Utils.retiraPontoVirgula and trim before it is sent.
 */
package com.altania.e1.Pagamento;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import br.com.setis.interfaceautomacao.Cartoes;
import br.com.setis.interfaceautomacao.EntradaTransacao;
import br.com.setis.interfaceautomacao.Financiamentos;
import br.com.setis.interfaceautomacao.Operacoes;
import br.com.setis.interfaceautomacao.Personalizacao;

import com.altania.e1.Pagamento.Controller.AltaniaPayController;
import com.altania.e1.Pagamento.Controller.TipoImpressao;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class AltaniaPay  {

    /**
     * Source of the fallback transaction id that getIdTransacao returns when no id has been set.
     */
    private Random r = new Random();
    private Personalizacao personalizacao;
    /**
     * The empty string means no id was set; getIdTransacao then makes a new random id on every
     * call.
     */
    private String idTransacao = "";
    private String pdv = "";
    private boolean coletarInfoCupomFiscal = false;
    private TipoImpressao tipoImpressao = TipoImpressao.IMPRESSAO_PADRAO;
    private final String TAG = "AltaniaPay";
    /**
     * Custom receipt image stored by configuraCupomPersonalizado. It stays null until then and is
     * forwarded only by iniciarTransacao.
     */
    private Bitmap bitmap = null;

    public AltaniaPay() {
    }

    /**
     * Reads the current settings at call time, so changing a setter after a transaction starts
     * does not affect that controller. The controller is started at once, so every setting is
     * applied before start.
     */
    private void iniciarTransacao(@NonNull EntradaTransacao entrada, @NonNull Handler handler, @NonNull Context context) {
        AltaniaPayController controller = new AltaniaPayController(entrada, personalizacao, handler, context);
        controller.setColetarInfoCupomFiscal(isColetarInfoCupomFiscal());
        controller.setTipoImpressao(getTipoImpressao());
        // Takes the id already stored in the request instead of calling getIdTransacao again. With
        // no id set, a second call would produce a different random number, and the controller's
        // id would no longer match the request's.
        controller.setIdTransacao(entrada.obtemIdTransacaoAutomacao());
        controller.setBitmap(getBitmap());                  //SETANDO BITMAP RETORNADO DE ELGINPAY
        controller.setPdv(getPdv());

        controller.start();
    }

    public String getIdTransacao(){
        // nextInt(999999) gives 0 to 999998 with no zero padding, so a fallback id has 1 to 6
        // digits (for example "4821"). An id that has been set is reused by every later
        // transaction until it is changed. If null was set, "".equals(null) is false, so null is
        // returned.
        return "".equals(idTransacao)?String.valueOf(r.nextInt(999999)):idTransacao;
    }

    /**
     * No validation is done; setting "" brings back the random fallback.
     */
    public void setIdTransacao(String midTransacao){
        Log.i(TAG, "setIdTransacao: " + midTransacao);
        idTransacao = midTransacao;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getPdv(){
        return pdv;
    }

    public void setPdv(String mpdv){
        Log.i(TAG, "setPdv: Entrada Função");
        Log.i(TAG, "setPdv: "+ mpdv);
        pdv = mpdv;
    }

    public TipoImpressao getTipoImpressao() {
        return tipoImpressao;
    }

    public void setTipoImpressao(TipoImpressao tipoImpressao) {
        Log.i(TAG, "setTipoImpressao: Entrada da função");
        Log.i(TAG, "setTipoImpressao: "+ tipoImpressao);
        this.tipoImpressao = tipoImpressao;
    }

    public void setColetarInfoCupomFiscal(boolean coletarInfoCupomFiscal) {
        Log.i(TAG, "setColetarInfoCupomFiscal: Entrada da função");
        Log.i(TAG, "setColetarInfoCupomFiscal: "+ coletarInfoCupomFiscal);
        this.coletarInfoCupomFiscal = coletarInfoCupomFiscal;
    }

    public boolean isColetarInfoCupomFiscal() {
        return coletarInfoCupomFiscal;
    }

    /**
     * Passed to every controller, including the ones the deprecated methods create. It stays null
     * until set.
     */
    public void setPersonalizacao(Personalizacao mPersonalizacao){
        personalizacao = mPersonalizacao;
    }

    /**
     * Inicia pagamento débito
     * @param valorTransacao Valor total a ser pago
     * @param context Contexto do app
     * @param handler referência para o callback
     */
    @Deprecated
    public void iniciarPagamentoDebito(String valorTransacao, Context context, Handler handler){
        // This deprecated path uses getIdTransacao but skips iniciarTransacao, so the PDV, bitmap,
        // print type and fiscal-coupon flag are not applied.
        String alinhamentoValor = Utils.retiraPontoVirgula(valorTransacao);
        EntradaTransacao entrada = new EntradaTransacao(Operacoes.VENDA, getIdTransacao());
        entrada.informaValorTotal(alinhamentoValor.trim());
        entrada.informaTipoCartao(Cartoes.CARTAO_DEBITO);

        AltaniaPayController controller = new AltaniaPayController(entrada, personalizacao, handler, context);
        controller.start();
    }

    /**
     * Inicia pagamento crédito
     * @param valorTransacao Valor total a ser pago
     * @param tipoFinanciamento Tipo de financiamento
     * @param context Contexto do app
     * @param handler referência para o callback
     */
    @Deprecated
    public void inciarPagamentoCredito(String valorTransacao, int tipoFinanciamento, Context context, Handler handler){
        String alinhamentoValorTransacao = Utils.retiraPontoVirgula(valorTransacao);

        //Gerando um ID de transação aleatório de até 6 dígitos
        Random r = new Random();
        // The local Random shadows the field, so any id set with setIdTransacao is ignored here.
        EntradaTransacao entrada = new EntradaTransacao(Operacoes.VENDA, String.valueOf(r.nextInt(999999)));
        entrada.informaValorTotal(alinhamentoValorTransacao.trim());
        entrada.informaTipoCartao(Cartoes.CARTAO_CREDITO);
        // This older overload maps 0, 1 and 2 to the financing types, while the newer overloads
        // use 1, 2 and 3. No installment count is sent. For any other code it shows a toast and
        // returns without starting a controller, so the Handler receives nothing.
        if (tipoFinanciamento == 0) {
            entrada.informaTipoFinanciamento(Financiamentos.A_VISTA);
        } else if (tipoFinanciamento == 1) {
            entrada.informaTipoFinanciamento(Financiamentos.PARCELADO_EMISSOR);
        } else if (tipoFinanciamento == 2) {
            entrada.informaTipoFinanciamento(Financiamentos.PARCELADO_ESTABELECIMENTO);
        } else {
            Toast.makeText(context,"Tipo financiamento indefinido, refaça a operação",
                    Toast.LENGTH_LONG).show();
            return;
        }

        AltaniaPayController controller = new AltaniaPayController(entrada, personalizacao, handler, context);
        controller.start();
    }

    @Deprecated
    public void iniciarPagamentoCredito(String valorTransacao, int tipoFinanciamento, int numeroParcelas, Context context, Handler handler){
        String alinhamentoValorTransacao = Utils.retiraPontoVirgula(valorTransacao);

        //Gerando um ID de transação aleatório de até 6 dígitos
        Random r = new Random();
        EntradaTransacao entrada = new EntradaTransacao(Operacoes.VENDA, String.valueOf(r.nextInt(999999)));
        entrada.informaValorTotal(alinhamentoValorTransacao.trim());
        entrada.informaTipoCartao(Cartoes.CARTAO_CREDITO);
        // Codes are 1, 2 and 3 here. numeroParcelas is sent only for the two installment types and
        // is ignored for A_VISTA.
        if (tipoFinanciamento == 1) {
            entrada.informaTipoFinanciamento(Financiamentos.A_VISTA);
        } else if (tipoFinanciamento == 2) {
            entrada.informaTipoFinanciamento(Financiamentos.PARCELADO_EMISSOR);
            entrada.informaNumeroParcelas(numeroParcelas);
        } else if (tipoFinanciamento == 3) {
            entrada.informaTipoFinanciamento(Financiamentos.PARCELADO_ESTABELECIMENTO);
            entrada.informaNumeroParcelas(numeroParcelas);
        } else{
            Toast.makeText(context,"Tipo financiamento indefinido, refaça a operação",
                    Toast.LENGTH_LONG).show();
            return;
        }

        AltaniaPayController controller = new AltaniaPayController(entrada, personalizacao, handler, context);
        controller.start();
    }

    /**
     * Faz cancelamento sem data conforme sem dados da transação original
     * @param valorTotal Valor total a ser cancelado
     * @param context Contexto do app
     * @param handler referência para o callback
     */
    @Deprecated
    public void iniciarCancelamentoVenda(String valorTotal, Context context, Handler handler){
        String alinhamentoValor = Utils.retiraPontoVirgula(valorTotal);

        Random r = new Random();
        // Only the amount and a random id are sent; there is no reference or original date.
        EntradaTransacao entrada = new EntradaTransacao(Operacoes.CANCELAMENTO, String.valueOf(r.nextInt(999999)));
        entrada.informaValorTotal(alinhamentoValor.trim());

        AltaniaPayController controller = new AltaniaPayController(entrada, personalizacao, handler, context);
        controller.start();
    }

    @Deprecated
    public void iniciarCancelamentoVenda(String valorTotal, String ref, String data, Context context, Handler handler){
        String alinhamentoValorTotal = Utils.retiraPontoVirgula(valorTotal);
        // Tries full date-time first and falls back to date only, so "05/03/2021" fails the first
        // format and parses with the second.
        SimpleDateFormat dateFormatHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        Date dataOriginalFormatada = null;

        try {
            // If both formats fail, the date stays null and is still passed to
            // informaDataHoraTransacaoOriginal below; the cancellation is started anyway.
            dataOriginalFormatada = dateFormatHora.parse(data);
        } catch (ParseException e){
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            try {
                dataOriginalFormatada = dateFormat.parse(data);
            } catch (ParseException ex){
                Log.e(TAG, "iniciaCancelamentoVenda: Erro no parser da data");
                Log.e(TAG, "iniciaCancelamentoVenda: " + ex.getMessage());
                ex.printStackTrace();
            }
        }

        Random r = new Random();
        EntradaTransacao entrada = new EntradaTransacao(Operacoes.CANCELAMENTO, String.valueOf(r.nextInt(999999)));
        entrada.informaValorTotal(alinhamentoValorTotal.trim());
        // NoSuchMethodError is caught because informaRefLocal may be absent from the
        // InterfaceAutomacao library on the device. In that case the cancellation goes on without
        // the reference.
        try {
            entrada.informaRefLocal(ref);
        } catch (NoSuchMethodError e){
            Log.e(TAG, "iniciaCancelamentoVenda: Erro para informar ref", e);
            Log.i(TAG, "iniciaCancelamentoVenda: Atualize a biblioteca InterfaceAutomacao para v2.0.0.9");
        }
        entrada.informaDataHoraTransacaoOriginal(dataOriginalFormatada);

        AltaniaPayController controller = new AltaniaPayController(entrada, personalizacao, handler, context);
        controller.start();
    }

    /**
     * Faz operação administrativa
     * @param context Contexto do app
     * @param handler referência para o callback
     */
    @Deprecated
    public void iniciarOperacaoAdministrativa(Context context, Handler handler){
        Random r = new Random();
        // Carries only the operation and a random id; there is no amount or card data.
        EntradaTransacao entrada = new EntradaTransacao(Operacoes.ADMINISTRATIVA, String.valueOf(r.nextInt(999999)));

        AltaniaPayController controller = new AltaniaPayController(entrada, personalizacao, handler, context);
        controller.start();
    }

    /**
     * Inicia venda sem tipo de cartão definido
     * @param valorTotal Valor total a ser pago
     * @param context Contexto do app
     * @param handler referência para o callback
     */
    public void iniciaVenda(String valorTotal, Context context, Handler handler){
        Log.i(TAG, "iniciaVenda: " + valorTotal);
        String alinhamentoValor = Utils.retiraPontoVirgula(valorTotal);
        // No card type or financing is set, so the request holds only the operation, the id and
        // the amount.
        EntradaTransacao entrada = new EntradaTransacao(Operacoes.VENDA, getIdTransacao());
        entrada.informaValorTotal(alinhamentoValor.trim());

        iniciarTransacao(entrada, handler, context);
    }

    /**
     * Inicia pagamento débito
     * @param valorTransacao Valor total a ser pago
     * @param context Contexto do app
     * @param handler referência para o callback
     */
    public void iniciaVendaDebito(String valorTransacao, Context context, Handler handler){
        // Same request as iniciaVenda plus the debit card type, started through iniciarTransacao
        // so the stored settings apply.
        Log.i(TAG, "iniciaVendaDebito: "+ valorTransacao);
        String alinhamentoValor = Utils.retiraPontoVirgula(valorTransacao);
        EntradaTransacao entrada = new EntradaTransacao(Operacoes.VENDA, getIdTransacao());
        entrada.informaValorTotal(alinhamentoValor.trim());
        entrada.informaTipoCartao(Cartoes.CARTAO_DEBITO);

        iniciarTransacao(entrada, handler, context);
    }

    /**
     * Inicia pagamento crédito
     * @param valorTransacao Valor total a ser pago
     * @param tipoFinanciamento Tipo de financiamento (1- A vista/ 2- Parcelado emissor/ 3- Parcelado estabelecimento)
     * @param numeroParcelas Número de parcelas
     * @param context Contexto do app
     * @param handler referência para o callback
     */
    public void iniciaVendaCredito(String valorTransacao, int tipoFinanciamento, int numeroParcelas, Context context, Handler handler){
        // Example: tipoFinanciamento 2 with numeroParcelas 3 gives PARCELADO_EMISSOR with 3
        // installments. With 1 it gives A_VISTA and the 3 is dropped. With 0 it logs an error,
        // shows a toast and returns without starting a transaction.
        Log.i(TAG, "iniciaVendaCredito: " + valorTransacao + ", " + tipoFinanciamento + ", " + numeroParcelas );
        String alinhamentoValorTransacao = Utils.retiraPontoVirgula(valorTransacao);

        EntradaTransacao entrada = new EntradaTransacao(Operacoes.VENDA,getIdTransacao());
        entrada.informaValorTotal(alinhamentoValorTransacao.trim());
        entrada.informaTipoCartao(Cartoes.CARTAO_CREDITO);

        // The financing check comes after the request is built but before iniciarTransacao, so a
        // bad code never reaches the controller.
        if (tipoFinanciamento == 1) {
            entrada.informaTipoFinanciamento(Financiamentos.A_VISTA);
        } else if (tipoFinanciamento == 2) {
            entrada.informaTipoFinanciamento(Financiamentos.PARCELADO_EMISSOR);
            entrada.informaNumeroParcelas(numeroParcelas);
        } else if (tipoFinanciamento == 3) {
            entrada.informaTipoFinanciamento(Financiamentos.PARCELADO_ESTABELECIMENTO);
            entrada.informaNumeroParcelas(numeroParcelas);
        } else{
            Log.e(TAG, "iniciaVendaCredito: Tipo financiamento indefinido ou não suportado, refaça a operação");
            Toast.makeText(context,"Tipo financiamento indefinido, refaça a operação",
                    Toast.LENGTH_LONG).show();
            return;
        }

        iniciarTransacao(entrada, handler, context);
    }

    /**
     * Faz cancelamento de venda com referência e data da transação original
     * @param valorTotal Valor total a ser cancelado
     * @param ref Referência da transação original
     * @param data Data da transação original (dd/MM/yyyy HH:mm:ss ou dd/MM/yyyy)
     * @param context Contexto do app
     * @param handler referência para o callback
     */
    public void iniciaCancelamentoVenda(String valorTotal, String ref, String data, Context context, Handler handler){
        Log.i(TAG, "iniciaCancelamentoVenda: " + valorTotal + ", " + ref + ", " + data);
        // Same date handling as the deprecated overload: "dd/MM/yyyy HH:mm:ss" first, then
        // "dd/MM/yyyy", and null if both fail.
        String alinhamentoValorTotal = Utils.retiraPontoVirgula(valorTotal);
        SimpleDateFormat dateFormatHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        Date dataOriginalFormatada = null;

        try {
            dataOriginalFormatada = dateFormatHora.parse(data);
        } catch (ParseException e){
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            try {
                dataOriginalFormatada = dateFormat.parse(data);
            } catch (ParseException ex){
                Log.e(TAG, "iniciaCancelamentoVenda: Erro no parser da data");
                Log.e(TAG, "iniciaCancelamentoVenda: " + ex.getMessage());
                e.printStackTrace();
            }
        }

        // Unlike the deprecated overload, this uses getIdTransacao, so an id set by the caller is
        // honored.
        EntradaTransacao entrada = new EntradaTransacao(Operacoes.CANCELAMENTO, getIdTransacao());
        entrada.informaValorTotal(alinhamentoValorTotal.trim());
        entrada.informaDataHoraTransacaoOriginal(dataOriginalFormatada);
        // If the library lacks informaRefLocal, only the reference is lost; the amount and date
        // are already set, and the transaction still starts.
        try {
            entrada.informaRefLocal(ref);
        } catch (NoSuchMethodError e){
            Log.e(TAG, "iniciaCancelamentoVenda: Erro para informar ref", e);
            Log.i(TAG, "iniciaCancelamentoVenda: Atualize a biblioteca InterfaceAutomacao para v2.0.0.9");
        }

        iniciarTransacao(entrada, handler, context);
    }

    /**
     * Faz operação administrativa
     * @param context Contexto do app
     * @param handler referência para o callback
     */
    public void iniciaOperacaoAdministrativa( Context context, Handler handler){
        Log.i(TAG, "iniciaOperacaoAdministrativa: Entrada da função.");
        // Sends only the ADMINISTRATIVA operation and the id; the terminal's own menus pick the
        // actual function.
        EntradaTransacao entrada = new EntradaTransacao(Operacoes.ADMINISTRATIVA, getIdTransacao());

        iniciarTransacao(entrada, handler, context);
    }


     /**
     * chama pinpad com a opeacao solicitada
     * @param operacoes informa a opreação que queremos chamar no pinpad 
     * @param context contexto onde esta rodando
     * @param handler handler responsavel por receber a resposta
     */
    public void iniciaOperacaoAdministrativa(Operacoes operacoes ,Context context, Handler handler){
        Log.i(TAG, "iniciaOperacao: Entrada da função.");
        Log.i(TAG, "Operação informada:"+operacoes);
        // Accepts any Operacoes value but adds no amount, card or date, so it only fits operations
        // that need nothing besides the id.
        EntradaTransacao entrada = new EntradaTransacao(operacoes, getIdTransacao());

        iniciarTransacao(entrada, handler, context);
    }

    /**
     * Returns 0 when the file exists and decodes to a bitmap, otherwise -1. On success it
     * delegates to the Bitmap overload, which stores the image for later transactions.
     */
    public int configuraCupomPersonalizado(String origemCaminhoImagem){
        int status = -1;
        Log.i(TAG, "configuraCupomPersonalizado: Entrada da função.");
        Log.i(TAG, "Parâmetros : caminhoImagem(" +origemCaminhoImagem+")");
        File ArquivoImagem = new File(origemCaminhoImagem);
        Log.i(TAG, "Parâmetros : GETPATH(" +ArquivoImagem.getPath()+")");
        Log.i(TAG, "Parâmetros : EXISTE A IMAGEM ?(" +ArquivoImagem.exists()+")");

        if(ArquivoImagem.exists()){
            try {
                // BitmapFactory.decodeFile returns null when the file cannot be decoded, for
                // example when it is not an image.
                Bitmap bitmap  = BitmapFactory.decodeFile(ArquivoImagem.getPath());
                if(bitmap == null){
                    // Thrown so the failure goes through the same catch and keeps status at -1.
                    throw  new Exception("OBJETO BITMAP É NULO");
                }
                configuraCupomPersonalizado(bitmap);
                Log.i(TAG, "Cupom configurado com sucesso");
                status = 0;
            }catch (Exception e){
                Log.e(TAG,e.getMessage());
                Log.i(TAG, "Não foi possível realizar a configuração do cupom personalizado ");
            }

        }else{
            Log.i(TAG, "Não foi possível realizar a configuração do cupom personalizado ");
        }

        return status;
    }

    public int configuraCupomPersonalizado(@NonNull Bitmap Imagembitmap) {
        Log.i(TAG, "configuraCupomPersonalizado: Entrada da função.");
        int status = -1;
        if (Imagembitmap != null) {
            // Only transactions started afterwards through the non-deprecated methods carry this
            // image to the controller.
            setBitmap(Imagembitmap);                      //caso a imagem seja validada, setar os dados em "bitmap"
            status = 0;
            Log.i(TAG, "Cupom configurado com sucesso");
        }else{
            Log.i(TAG, "Não foi possível realizar a configuração do cupom personalizado ");
        }
        return status;
    }

}
