/*
 * Holds one sale line item: a product id, description, quantity, value, operator, discount amount
 * and three date strings, all set once by the constructor.
 */
package br.com.lorsavan.tabvarejo.webservicesJson;

/**
 * All fields are private and there are no setters, so the class itself offers no way to change a
 * line item after construction; an edit means building a new instance.
 */
public class CupomProdutoJ {
    private long Idproduto;
    private String Descricao;
    private double Quantidade;
    private double Valor;
    private String Operador;
    private double Valordesconto;
    private String Dtdesconto;
    private String Dtmovimento;
    private String Dtcancelamento;

    /**
     * Values are stored exactly as given. Nothing checks that quantity or value is positive, and
     * no string is checked for null.
     */
    public CupomProdutoJ(long _Idproduto,
                         String _Descricao,
                         double _Quantidade,
                         double _Valor,
                         String _Operador,
                         double _Valordesconto,
                         String _Dtdesconto,
                         String _Dtmovimento,
                         String _Dtcancelamento) {
       Idproduto         =_Idproduto;
       Descricao         = _Descricao;
       Quantidade        = _Quantidade;
       Valor             = _Valor;
       Operador          = _Operador;
       Valordesconto     = _Valordesconto;
       Dtdesconto        = _Dtdesconto;
       Dtmovimento       = _Dtmovimento;
       Dtcancelamento    = _Dtcancelamento;
    }

    public long getIdproduto() {
        return Idproduto;
    }

    public String getDescricao() {
        return Descricao;
    }
    public double getQuantidade() {
        return Quantidade;
    }

    public double getValor() {
        return Valor;
    }
    public String getOperador() {
        return Operador;
    }

    public double getValordesconto() {
        return Valordesconto;
    }

    public String getDtdesconto() {
        return Dtdesconto;
    }

    public String getDtmovimento() {
        return Dtmovimento;
    }

    public String getDtcancelamento() {
        return Dtcancelamento;
    }

}
