/*
 * Links an order id to a fiscal document number and to the name of the file holding that document.
 */
package br.com.lorsavan.tabvarejo.dm;

/**
 * Classe/Objeto FiscalDoc, pedido, número e arquivo do documento fiscal
 */
public class FiscalDoc {

    private int    OrderIdCloud;
    private int    OrderId;
    private int    NumDoc; // numero da nota
    private String FiscalDocFileName;

    /**
     * The no-argument form leaves the int fields at zero and the file name null until the setters
     * fill them.
     */
    public FiscalDoc() {
    }

    /**
     * No argument is checked here; a null file name is stored as given.
     */
    public FiscalDoc(int orderId, int numDoc, String FiscalDocFileName) {
        OrderId = orderId;
        NumDoc = numDoc;
        this.FiscalDocFileName = FiscalDocFileName;
    }

    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int orderId) {
        OrderId = orderId;
    }

    public int getNumDoc() {
        return NumDoc;
    }

    public void setNumDoc(int numDoc) {
        NumDoc = numDoc;
    }

    public String getFiscalDocFileName() {
        return FiscalDocFileName;
    }

    public void setFiscalDocFileName(String fiscalDocFileName) {
        FiscalDocFileName = fiscalDocFileName;
    }
}
