/*
 * Holds a product group with a name, an active flag, a colour string, an image, and
 * fractional-sale settings, all exposed read-only through getters. The name getter reformats the
 * stored text to sentence case, while toString returns it untouched.
 */
package br.com.lorsavan.tabvarejo.dm;

public class GrupoProduto {
    private int _id;
    private String _grup_nome = null;
    private int _grup_ativo = 0;
    /**
     * The empty constructor keeps this default colour string; the full constructor replaces it.
     */
    private String _grup_cor = "E4600F";
    private String _grup_imagem = "";

    private int _grup_fracionado = 0;
    private int _grup_qtd_fracao = 0;
    private int _grup_cobranca_p_maior = 0;


    public GrupoProduto() {}
    
    public GrupoProduto(int id,
                        String nome,
                        int ativo,
                        String cor,
                        String imagem,
                        int grup_fracionado,
                        int grup_qtd_fracao,
                        int grup_cobranca_p_maior) {
        this._id = id;
        this._grup_nome = nome;
        this._grup_ativo = ativo;
        this._grup_cor = cor;
        this._grup_imagem = imagem;

        this._grup_fracionado      = grup_fracionado;
        this._grup_qtd_fracao      = grup_qtd_fracao;
        this._grup_cobranca_p_maior= grup_cobranca_p_maior;
    }

    public int get_id() {
        return _id;
    }

    /**
     * Upper-cases the first character and lower-cases the rest, so "BEBIDAS" becomes "Bebidas" and
     * "*vinhos" becomes "*Vinhos". The name must be non-null and at least one character long, or
     * two when it starts with "*", or substring throws. The empty constructor leaves the name
     * null.
     */
    public String get_grup_nome() {

        // nomes iniciados por "*" mantêm os dois primeiros caracteres em maiúsculas
        if(_grup_nome.startsWith("*")){
            return _grup_nome.substring(0, 2).toUpperCase()+_grup_nome.substring(2, _grup_nome.length()).toLowerCase();
        }

        return _grup_nome.substring(0, 1).toUpperCase()+_grup_nome.substring(1, _grup_nome.length()).toLowerCase();
    }

    public int get_grup_ativo() {
        return _grup_ativo;
    }

    public String get_grup_cor() {
        return _grup_cor;
    }

    public String get_grup_imagem() {
        return _grup_imagem;
    }

    public int get_grup_fracionado(){
        return _grup_fracionado;
    }

    public int get_grup_qtd_fracao(){
        return _grup_qtd_fracao;
    }

    public int get_grup_cobranca_p_maior(){
        return _grup_cobranca_p_maior;
    }

    @Override
    public String toString() {
        // Returns the stored name as given, without the case change that get_grup_nome applies.
        return _grup_nome;
    }
}
