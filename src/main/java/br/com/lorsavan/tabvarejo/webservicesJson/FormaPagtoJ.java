/*
 * Holds one record of seventeen values. The first eight are package-private fields that any class
 * in this package can read or write directly; the other nine are private and reached through
 * getters. The constructor assigns all seventeen, so the initializers on the private fields never
 * survive construction. Afterwards, only opcaovendabanrisul can be changed through a setter.
 */
package br.com.lorsavan.tabvarejo.webservicesJson;

public class FormaPagtoJ {
       int codigo;
       String descr;
       boolean ativo;
       boolean tef;
       int numparcelas;
       String classificacao;
       String provedor;
       String financiamento ;
       private boolean autoatendimento = false;
       private boolean clientehits = false;
       private long codrefexterna = 0;
        private boolean abregaveta = true;
    private int codClassificacao = 1;
    private boolean permitetroco = true;
    private int visibilidade = 0;
    private boolean contaassinada = false;
    private int opcaovendabanrisul = 0;

    /**
     * From autoatendimento on, the parameters have the same names as their fields, hence the this.
     * prefix. The last parameter, opVendaBan, is named differently and fills opcaovendabanrisul.
     * Arguments bind by position, so neighbouring Strings, ints or booleans can be swapped without
     * a compile error.
     */
    public FormaPagtoJ(int _codigo, String _descr, boolean _ativo, boolean _tef, int _numparcelas, String _classificacao, String _provedor, String _financiamento, boolean autoatendimento, boolean clientehits, long codrefexterna,
                       boolean abregaveta, int codClassificacao,boolean permitetroco,int visibilidade,boolean contaassinada, int opVendaBan){
        codigo = _codigo;
        descr = _descr;
        ativo = _ativo;
        tef = _tef;
        numparcelas = _numparcelas;
        classificacao = _classificacao;
        provedor = _provedor;
        financiamento = _financiamento;
        this.autoatendimento = autoatendimento;
        this.clientehits = clientehits;
        this.codrefexterna = codrefexterna;
        this.abregaveta = abregaveta;
        this.codClassificacao = codClassificacao;
        this.permitetroco = permitetroco;
        this.visibilidade = visibilidade;
        this.contaassinada = contaassinada;
        this.opcaovendabanrisul = opVendaBan;
	}
    public int getCodigo() {
        return codigo;
    }

    public String getDescr() {
        return descr;
    }
    public boolean isAtivo() {
        return ativo;
    }
    public boolean isTef() {
        return tef;
    }
    /**
     * Returns the int field widened to long, so callers receive a long even though stored values
     * never leave the int range.
     */
    public long getNumparcelas() {
        return numparcelas;
    }
    public String getClassificacao() {
        return classificacao;
    }
    public String getProvedor() {
        return provedor;
    }
    public String getFinanciamento() {
        return financiamento;
    }

    public boolean isAutoatendimento() {
        return autoatendimento;
    }
    public boolean isClientehits() {
        return clientehits;
    }
    public long getCodrefexterna() {
        return codrefexterna;
    }
    public boolean isAbregaveta() {
        return abregaveta;
    }
    public int getCodClassificacao() {
        return codClassificacao;
    }
    public boolean isPermitetroco() {
        return permitetroco;
    }
    public int getVisibilidade() {
        return visibilidade;
    }
    public boolean isContaassinada() {return contaassinada;}
    public int getOpcaovendabanrisul() {
        return opcaovendabanrisul;
    }

    public void setOpcaovendabanrisul(int opcaovendabanrisul) {
        this.opcaovendabanrisul = opcaovendabanrisul;
    }
}
