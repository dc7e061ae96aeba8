/*
 * The top-level reply handed to SDKStone callbacks. It carries an error code and message, a
 * transaction id, and at most one nested result of each kind, a SaidaTransacao or a SaidaConsulta.
 * Whoever builds the reply sets values through the informa methods, and callers read them back
 * through the obtem methods, which pass values through unchanged.
 */
package br.com.alvonia.apisdkstone;

import java.io.Serializable;

/**
 * Serializable so it can cross the Intercom boundary, together with the SaidaTransacao or
 * SaidaConsulta it holds.
 */
public class SaidaDados implements Serializable, ISDKStoneConstants {

    /**
     * A reply nobody filled in reads as error code 0 with a null message.
     */
    private int              codigoErro = 0;
    private String           mensagemErro = null;
    /**
     * Starts as an empty string rather than null, so obtemIdTransacao returns null only if null
     * was passed to informaIdTransacao.
     */
    private String           idTransacao = "";
    /**
     * Both nested results start as null, so reading the kind that was never set returns null.
     */
    private SaidaTransacao   saidaTransacao = null;
    private SaidaConsulta    saidaConsulta = null;

    public SaidaDados() {
    }

    public String obtemIdTransacao(){
        return idTransacao;
    }

    public void informaIdTransacao(String id){
        idTransacao = id;
    }

    public int obtemCodigoErro(){
        return codigoErro;
    }

    public void informaCodigoErro(int erro){
        codigoErro = erro;
    }

    public String obtemMensagemErro(){
        return mensagemErro;
    }

    public void informaMensagemErro(String erro){
        mensagemErro = erro;
    }

    public SaidaTransacao obtemSaidaTransacao(){
        return saidaTransacao;
    }

    public void informaSaidaTransacao(SaidaTransacao sxa){
        saidaTransacao = sxa;
    }

    public SaidaConsulta obtemSaidaConsulta(){
        return saidaConsulta;
    }

    public void informaSaidaConsulta(SaidaConsulta scs){
        saidaConsulta = scs;
    }


}
