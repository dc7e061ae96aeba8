/*
 * Holds one user: id, name, password, profile id, an admin code, an opening date kept as a string,
 * and an auth id. The full constructor sets all but the auth id, which starts at -1 and changes
 * only through its setter. toString returns the name, so lists of users show names.
 */
package br.com.lorsavan.tabvarejo.dm;

import android.util.Log;

public class Usuario {

    // private variables
    private int _id = -1;
    private String _usua_nome = "";
    /**
     * Kept exactly as given; this class does no encoding or checking of it.
     */
    private String _usua_senha = "";
    private int _usua_perfil_id = -1;
    /**
     * Defaults to 0, unlike the other int fields, which default to -1.
     */
    private int _usua_cod_usuario_admin = 0;
    private String _usua_dtabertura = "";
    /**
     * Not a constructor argument; it stays -1 until set_usua_auth_id is called.
     */
    private int _usua_auth_id = -1;

    // empty constructor
    public Usuario() {

    }

    // constructor
    public Usuario(int id, String usua_nome, String usua_senha, int usua_perfil_id, int usua_cod_usuario_admin, String usua_dtabertura) {
        this._id = id;
        this._usua_nome = usua_nome;
        this._usua_senha = usua_senha;
        this._usua_perfil_id = usua_perfil_id;
        this._usua_cod_usuario_admin = usua_cod_usuario_admin;
        this._usua_dtabertura = usua_dtabertura;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String get_usua_nome() {
        return _usua_nome;
    }


    public void set_usua_nome(String _usua_nome) {
        this._usua_nome = _usua_nome;
    }

    public String get_usua_senha() {
        return _usua_senha;
    }


    public void set_usua_senha(String _usua_senha) {
        this._usua_senha = _usua_senha;
    }

    public int get_usua_perfil_id() {
        return _usua_perfil_id;
    }

    public void set_usua_perfil_id(int _usua_perfil_id) {
        this._usua_perfil_id = _usua_perfil_id;
    }

    public String get_usua_dtabertura() {
        return _usua_dtabertura;
    }

    public void set_usua_dtabertura(String _usua_dtabertura) {
        this._usua_dtabertura = _usua_dtabertura;
    }

    public int get_usua_cod_usuario_admin() {
        return _usua_cod_usuario_admin;
    }

    public void set_usua_cod_usuario_admin(int _usua_cod_usuario_admin) {
        this._usua_cod_usuario_admin = _usua_cod_usuario_admin;
    }

    public int get_usua_auth_id() {
        // Each read and each write logs the value at debug level.
        Log.d("get_usua_auth_id", "get_usua_auth_id:" + this._usua_auth_id);
        return _usua_auth_id;
    }

    public void set_usua_auth_id(int _usua_auth_id) {
        this._usua_auth_id = _usua_auth_id;
        Log.d("set_usua_auth_id", "set_usua_auth_id:" + this._usua_auth_id);
    }

    @Override
    public String toString() {
        // List widgets that call toString show the user's name; the name must not be null when a
        // caller relies on this text.
        return _usua_nome;
    }
}
