/*
 * Stores one message record: an id, a message code, an error code, unhandled and handled error
 * texts, a what-to-do text, priority, a release flag, the last sync date and a sync flag. The
 * ten-argument constructor sets all fields together. After that, only the sync flag can change,
 * through set_msg_sinc.
 */
package br.com.lorsavan.tabvarejo.dm;

import java.util.Date;

public class Mensagem {
    private int _id;
    private int _msg_codigo;
    private String _msg_coderro;
    private String _msg_erronaotratado;
    private String _msg_errotratado;
    private String _msg_oquefazer;
    private int _msg_prioridade;
    private int _msg_liberado;
    private Date _msg_dtlastsinc;
    private int _msg_sinc;

    /**
     * Leaves the ints at 0 and the strings and the date null, unlike the classes nearby that
     * initialise their strings to empty.
     */
    public Mensagem(){

    }

    public Mensagem(int id, int msg_codigo, String msg_coderro, String msg_erronaotratado, String msg_errotratado, String msg_oquefazer, int msg_prioridade, int msg_liberado, Date msg_dtlastsinc, int msg_sinc) {
        this._id = id;
        this._msg_codigo = msg_codigo;
        this._msg_coderro = msg_coderro;
        this._msg_erronaotratado = msg_erronaotratado;
        this._msg_errotratado = msg_errotratado;
        this._msg_oquefazer = msg_oquefazer;
        this._msg_prioridade = msg_prioridade;
        this._msg_liberado = msg_liberado;
        this._msg_dtlastsinc = msg_dtlastsinc;
        this._msg_sinc = msg_sinc;
    }

    public int get_id() {
        return _id;
    }

    public int get_msg_codigo() {
        return _msg_codigo;
    }

    public String get_msg_coderro() {
        return _msg_coderro;
    }

    public String get_msg_erronaotratado() {
        return _msg_erronaotratado;
    }

    public String get_msg_errotratado() {
        return _msg_errotratado;
    }

    public String get_msg_oquefazer() {
        return _msg_oquefazer;
    }

    public int get_msg_prioridade() {
        return _msg_prioridade;
    }

    public int get_msg_liberado() {
        return _msg_liberado;
    }

    /**
     * Returns the same Date object that was stored, so changing it through the returned reference
     * changes this record too.
     */
    public Date get_msg_dtlastsinc() {
        return _msg_dtlastsinc;
    }

    public int get_msg_sinc() {
        return _msg_sinc;
    }

    public void set_msg_sinc(int _msg_sinc) {
        this._msg_sinc = _msg_sinc;
    }
}
