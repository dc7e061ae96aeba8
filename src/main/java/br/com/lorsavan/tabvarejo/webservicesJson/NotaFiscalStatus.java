/*
 * Holds status values for one sale record: sale id, NNF and series, total, an emitted flag, three
 * text fields, a tries counter and ROWNUMBER. The fields have package access, so classes in this
 * package can read and write them directly as well as through the getters; setVenda_id is the only
 * setter.
 */
package br.com.lorsavan.tabvarejo.webservicesJson;

public class NotaFiscalStatus {
    int Venda_id;
    int NNF;
    int NNF_SERIE;
    double ValorTotal;
    boolean DOC_EMITIDO = false;
    String CHAVE_ACESSO = "";
    String LOG_EVENTO = "";
    String LINKXML = "";
    int numTentativas = 1;
    int ROWNUMBER = 44;


    /**
     * Leaves the int fields and ValorTotal at 0, DOC_EMITIDO false, the three Strings empty,
     * numTentativas at 1 and ROWNUMBER at its field initializer.
     */
    public NotaFiscalStatus(){

    }

    /**
     * Copies every argument as given, so null Strings or a zero numTentativas replace the defaults
     * above.
     */
    public NotaFiscalStatus(int venda_id, int NNF, int NNF_SERIE, double valorTotal, boolean DOC_EMITIDO, String CHAVE_ACESSO, String LOG_EVENTO, String LINKXML, int numTentativas, int ROWNUMBER) {
        Venda_id = venda_id;
        this.NNF = NNF;
        this.NNF_SERIE = NNF_SERIE;
        ValorTotal = valorTotal;
        this.DOC_EMITIDO = DOC_EMITIDO;
        this.CHAVE_ACESSO = CHAVE_ACESSO;
        this.LOG_EVENTO = LOG_EVENTO;
        this.LINKXML = LINKXML;
        this.numTentativas = numTentativas;
        this.ROWNUMBER = ROWNUMBER;
    }

    public int getVenda_id() {
        return Venda_id;
    }

    public void setVenda_id(int venda_id) {
        Venda_id = venda_id;
    }

    public int getNNF() {
        return NNF;
    }

    public int getNNF_SERIE() {
        return NNF_SERIE;
    }

    public double getValorTotal() {return ValorTotal; }

    public boolean isDOC_EMITIDO() {
        return DOC_EMITIDO;
    }

    public String getCHAVE_ACESSO() {
        return CHAVE_ACESSO;
    }

    public String getLOG_EVENTO() {
        return LOG_EVENTO;
    }

    public String getLINKXML() {
        return LINKXML;
    }

    public int getNumTentativas() {
        return numTentativas;
    }

    public int getROWNUMBER() {
        return ROWNUMBER;
    }
}
