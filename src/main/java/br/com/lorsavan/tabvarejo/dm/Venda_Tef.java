/*
 * Holds a set of string and int fields tied to _vtef_vend_id, and renders them in two ways.
 * toString gives a readable dump of most fields. toJson builds a one-element JSON array that maps
 * a few fields to fixed keys and fills the remaining keys with constants. set_vtef_comprovante
 * rewrites a dashed run in the text before storing it. Both field-taking constructors assign
 * _vtef_comprovante directly, so text passed through a constructor keeps its dashes until the
 * setter is called.
 */
package br.com.lorsavan.tabvarejo.dm;

import android.util.Log;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class Venda_Tef implements Serializable {

    private int _id;
    private int _vtef_vend_id = 0;
    private String _vtef_detalhe = "";
    private int _vtef_nsu = 0;
    private String _vtef_bandeira = "";
    private String _vtef_meio_pagto = "";
    private String _vtef_transacao = "";
    private String _vtef_comprovante = "";
    private String _vtef_nsu_estendido = "";
    /**
     * Defaults to 1 rather than 0. Only the no-arg constructor keeps that default; the other two
     * store whatever count they are given, including 0.
     */
    private int _vtef_parcelas = 1;
    private String _vtef_cnpj_adquirente = "";
    /**
     * These three start as "" and are set only by the 13-argument constructor or their setters. An
     * object built with the 10-argument constructor serializes them as empty text.
     */
    private String _vtef_dtpredatado = "";
    private String _vtef_transacao_id = "";
    private String _vtef_dtautorizacaopagto = "";

    public Venda_Tef() {
    }

    /**
     * Stores every argument as given, including vtef_comprovante, so the dash-to-dot rewrite in
     * set_vtef_comprovante does not happen here.
     */
    public Venda_Tef(int vtef_vend_id, String vtef_detalhe, int vtef_nsu, String vtef_bandeira,
                     String vtef_meio_pagto, String vtef_transacao,
                     String vtef_comprovante, String vtef_nsu_estendido, int vtef_parcelas,
                     String vtef_cnpj_adquirente) {

        this._vtef_vend_id              = vtef_vend_id;
        this._vtef_detalhe              = vtef_detalhe;
        this._vtef_nsu                  = vtef_nsu;
        this._vtef_bandeira             = vtef_bandeira;
        this._vtef_meio_pagto           = vtef_meio_pagto;
        this._vtef_transacao            = vtef_transacao;
        this._vtef_comprovante          = vtef_comprovante;
        this._vtef_nsu_estendido        = vtef_nsu_estendido;
        this._vtef_parcelas             = vtef_parcelas;
        this._vtef_cnpj_adquirente      = vtef_cnpj_adquirente;
    }

    public Venda_Tef(int vtef_vend_id, String vtef_detalhe, int vtef_nsu, String vtef_bandeira,
                     String vtef_meio_pagto, String vtef_transacao,
                     String vtef_comprovante, String vtef_nsu_estendido, int vtef_parcelas,
                     String vtef_cnpj_adquirente, String vtef_dtpredatado,
                     String vtef_transacao_id, String vtef_dtautorizacaopagto) {

        this._vtef_vend_id              = vtef_vend_id;
        this._vtef_detalhe              = vtef_detalhe;
        this._vtef_nsu                  = vtef_nsu;
        this._vtef_bandeira             = vtef_bandeira;
        this._vtef_meio_pagto           = vtef_meio_pagto;
        this._vtef_transacao            = vtef_transacao;
        this._vtef_comprovante          = vtef_comprovante;
        this._vtef_nsu_estendido        = vtef_nsu_estendido;
        this._vtef_parcelas             = vtef_parcelas;
        this._vtef_cnpj_adquirente      = vtef_cnpj_adquirente;
        this._vtef_dtpredatado          = vtef_dtpredatado;
        this._vtef_transacao_id         = vtef_transacao_id;
        this._vtef_dtautorizacaopagto    = vtef_dtautorizacaopagto;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int id) {
        this._id = id;
    }

    public int get_vtef_vend_id() {
        return _vtef_vend_id;
    }

    public void set_vtef_vend_id(int vtef_vend_id) {
        this._vtef_vend_id = vtef_vend_id;
    }

    public String get_vtef_detalhe() {
        return _vtef_detalhe;
    }

    public void set_vtef_detalhe(String vtef_detalhe) {
        this._vtef_detalhe = vtef_detalhe;
    }

    public int get_vtef_nsu() {
        return _vtef_nsu;
    }

    public void set_vtef_nsu(int _vtef_nsu) {
        this._vtef_nsu = _vtef_nsu;
    }

    public String get_vtef_bandeira() {
        return _vtef_bandeira;
    }

    public void set_vtef_bandeira(String _vtef_bandeira) {
        this._vtef_bandeira = _vtef_bandeira;
    }

    public String get_vtef_meio_pagto() {
        return _vtef_meio_pagto;
    }

    public void set_vtef_meio_pagto(String _vtef_meio_pagto) {
        this._vtef_meio_pagto = _vtef_meio_pagto;
    }

    public String get_vtef_transacao() {
        return _vtef_transacao;
    }

    public void set_vtef_transacao(String _vtef_transacao) {
        this._vtef_transacao = _vtef_transacao;
    }

    public String get_vtef_comprovante() {
        return _vtef_comprovante;
    }

    /**
     * The parameter shadows the field, so the replacement works on the incoming string, and that
     * rewritten string is what the assignment below stores. String.replace swaps each
     * non-overlapping occurrence of the dash run for the dot run, scanning left to right. Any
     * dashes beyond a full match stay in place after the dots. Null or empty input skips the
     * rewrite and is stored as is. If the rewrite throws, the exception is swallowed and the
     * original argument is still stored.
     */
    public void set_vtef_comprovante(String _vtef_comprovante) {
        // troca as linhas tracejadas do comprovante por linhas pontilhadas
        try{
            // Checking for null first keeps length() and replace from throwing on a null argument.
            if(_vtef_comprovante != null && _vtef_comprovante.length() > 0) {
                _vtef_comprovante = _vtef_comprovante.replace("------------------------------------------------",
                        "................................................");
            }
        } catch (Exception e){

        }

        this._vtef_comprovante = _vtef_comprovante;
    }

    public String get_vtef_nsu_estendido() {
        return _vtef_nsu_estendido;
    }

    public void set_vtef_nsu_estendido(String _vtef_nsu_estendido) {
        this._vtef_nsu_estendido = _vtef_nsu_estendido;
    }

    public int get_vtef_parcelas() {
        return _vtef_parcelas;
    }

    public void set_vtef_parcelas(int _vtef_parcelas) {
        this._vtef_parcelas = _vtef_parcelas;
    }

    public String get_vtef_cnpj_adquirente() {
        return _vtef_cnpj_adquirente;
    }

    public void set_vtef_cnpj_adquirente(String _vtef_cnpj_adquirente) {
        this._vtef_cnpj_adquirente = _vtef_cnpj_adquirente;
    }

    public String get_vtef_dtpredatado() {
        return _vtef_dtpredatado;
    }

    public void set_vtef_dtpredatado(String _vtef_dtpredatado) {
        this._vtef_dtpredatado = _vtef_dtpredatado;
    }

    public String get_vtef_transacao_id() {
        return _vtef_transacao_id;
    }

    public void set_vtef_transacao_id(String _vtef_transacao_id) {
        this._vtef_transacao_id = _vtef_transacao_id;
    }

    public String get_vtef_dtautorizacaopagto() {
        return _vtef_dtautorizacaopagto;
    }

    public void set_vtef_dtautorizacaopagto(String _vtef_dtautorizacaopagto) {
        this._vtef_dtautorizacaopagto = _vtef_dtautorizacaopagto;
    }

    /**
     * _vtef_comprovante is not printed. _vtef_parcelas appears inside single quotes even though it
     * is an int, so 3 prints as '3'.
     */
    @Override
    public String toString() {
        return "Venda_Tef{" +
                "_id=" + _id +
                ", _vtef_vend_id=" + _vtef_vend_id +
                ", _vtef_detalhe='" + _vtef_detalhe + '\'' +
                ", _vtef_nsu=" + _vtef_nsu +
                ", _vtef_bandeira='" + _vtef_bandeira + '\'' +
                ", _vtef_meio_pagto='" + _vtef_meio_pagto + '\'' +
                ", _vtef_transacao='" + _vtef_transacao + '\'' +
                ", _vtef_nsu_estendido='" + _vtef_nsu_estendido + '\'' +
                ", _vtef_parcelas='" + _vtef_parcelas + '\'' +
                ", _vtef_cnpj_adquirente='" + _vtef_cnpj_adquirente + '\'' +
                ", _vtef_dtpredatado='" + _vtef_dtpredatado + '\'' +
                ", _vtef_transacao_id='" + _vtef_transacao_id + '\'' +
                ", _vtef_dtautorizacaopagto='" + _vtef_dtautorizacaopagto + '\'' +
                " }";
    }

    /**
     * Returns the JSON text of an array holding one object, or "" if anything inside the try
     * throws. The array is never returned without its object.
     */
    public String toJson(){
        String sResult = "";
        try{

            JSONObject jo = new JSONObject();

            // The nsu key takes the string _vtef_nsu_estendido, not the int _vtef_nsu. A null
            // string here makes Android's JSONObject.put remove the key, so a null field drops its
            // key from the output instead of writing null.
            jo.put("nsu", _vtef_nsu_estendido);
            // The adquirente key is filled from _vtef_meio_pagto, while the acquirer's CNPJ is
            // written further down under cnpjcredenciadora.
            jo.put("adquirente", _vtef_meio_pagto);
            jo.put("bandeira", _vtef_bandeira);
            // This key and the constant-valued ones that follow have no backing field in this
            // class. Every call sends the same empty strings and zeros for them.
            jo.put("gateway", ""); //cnpj gateway
            jo.put("subadquirente", ""); // cnpj subadquirente
            jo.put("numcartao", ""); // numero cartao
            jo.put("idtransacao", _vtef_transacao);
            jo.put("produtoselecionado", 0); // produto selecionado
            jo.put("statustransacao", 0); // status transação
            jo.put("codigoautorizacao", 0); // código de autorização na administradora
            // Installments are sent from _vtef_parcelas.
            jo.put("parcelas", _vtef_parcelas); //parcelas
            jo.put("tipoparcela", 1); /*tipo parcela*/
            jo.put("rrn", ""); //numero de referencia de recebedor
            jo.put("cnpjcredenciadora", _vtef_cnpj_adquirente); //cnpj da adquirente


            // Wrapping the object in an array means the text looks like [{"nsu":...}], with
            // exactly one element.
            JSONArray ja = new JSONArray();
            ja.put(jo);

            // Writes the full JSON, including the acquirer CNPJ, to the debug log under tag
            // joDetalhes on every call.
            Log.d("joDetalhes", "joDetalhes "+ja.toString());

            // Assigned only after every put has succeeded. An exception anywhere above leaves
            // sResult as "".
            sResult = ja.toString();


        } catch (Exception er){

        }

        return sResult;
    }
}
