/*
 * Holds one payment of a split: order id, payment type, description, identification number, amount
 * and payment-order id, with a getter and setter for each and no validation.
 */
package br.com.lorsavan.tabvarejo.dm;

public class SplitPayments {
    int idOrder = 0;
    int idPaymentType = 0;
    /**
     * Strings start empty rather than null; the ids and amount start at 0.
     */
    String sPaymentDescription = "";
    String sIdentificationNumber = "";
    /**
     * The amount is a plain double with no rounding here; the adapter rounds to two decimals
     * through Utils.roundTwoDecimals when it splits a payment.
     */
    double dPaymentAmount = 0;
    int idPaymentOrder = 0;

    public SplitPayments() {

    }

    /**
     * The adapter uses this constructor to append a remainder row, copying every field except the
     * amount from the row being split.
     */
    public SplitPayments(int idOrder, int idPaymentType, String sPaymentDescription, String sIdentificationNumber, double dPaymentAmount, int idPaymentOrder )  {
        this.idOrder = idOrder;
        this.idPaymentType = idPaymentType;
        this.sPaymentDescription = sPaymentDescription;
        this.sIdentificationNumber = sIdentificationNumber;
        this.dPaymentAmount = dPaymentAmount;
        this.idPaymentOrder = idPaymentOrder;
    }

    public int getIdOrder() {
        return idOrder;
    }

    public void setIdOrder(int idOrder) {
        this.idOrder = idOrder;
    }

    public int getIdPaymentType() {
        return idPaymentType;
    }

    public void setIdPaymentType(int idPaymentType) {
        this.idPaymentType = idPaymentType;
    }

    public String getsIdentificationNumber() {
        return sIdentificationNumber;
    }

    public void setsIdentificationNumber(String sIdentificationNumber) {
        this.sIdentificationNumber = sIdentificationNumber;
    }

    public double getdPaymentAmount() {
        return dPaymentAmount;
    }

    public void setdPaymentAmount(double dPaymentAmount) {
        this.dPaymentAmount = dPaymentAmount;
    }

    public String getsPaymentDescription() {
        return sPaymentDescription;
    }

    public void setsPaymentDescription(String sPaymentDescription) {
        this.sPaymentDescription = sPaymentDescription;
    }

    public int getIdPaymentOrder() {
        return idPaymentOrder;
    }

    public void setIdPaymentOrder(int idPaymentOrder) {
        this.idPaymentOrder = idPaymentOrder;
    }


    /**
     * Every value, numbers included, is wrapped in single quotes, e.g. idOrder='5'; the adapter
     * logs this text after each identification change.
     */
    @Override
    public String toString() {
        return "SplitPayments{" +
                "idOrder='" + idOrder + '\'' +
                ", idPaymentType='" + idPaymentType + '\'' +
                ", sPaymentDescription='" + sPaymentDescription + '\'' +
                ", sIdentificationNumber='" + sIdentificationNumber + '\'' +
                ", dPaymentAmount='" + dPaymentAmount + '\'' +
                ", idPaymentOrder='" + idPaymentOrder + '\'' +
                '}';
    }
}
