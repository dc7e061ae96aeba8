/*
 * One payment line of a conference: a payment id and description plus two amounts, one entered by
 * the user and one kept under the Pos name. ConferenceAdapter shows the description and the user
 * amount. Every field can be set freely, and the doubles default to 0.
 */
package br.com.lorsavan.tabvarejo.dm;

public class ConferenceDetails {
    int idPayment;
    String sPaymentDescription;
    double dPaymentAmountUser;
    double dPaymentAmountPos;

    public ConferenceDetails() {

    }

    public ConferenceDetails(int idPayment, String sPaymentDescription, double dPaymentAmountUser, double dPaymentAmountPos) {
        this.idPayment = idPayment;
        this.sPaymentDescription = sPaymentDescription;
        this.dPaymentAmountUser = dPaymentAmountUser;
        this.dPaymentAmountPos = dPaymentAmountPos;
    }

    public int getIdPayment() {
        return idPayment;
    }

    public void setIdPayment(int idPayment) {
        this.idPayment = idPayment;
    }

    public String getsPaymentDescription() {
        return sPaymentDescription;
    }

    public void setsPaymentDescription(String sPaymentDescription) {
        this.sPaymentDescription = sPaymentDescription;
    }

    public double getdPaymentAmountUser() {
        return dPaymentAmountUser;
    }

    public void setdPaymentAmountUser(double dPaymentAmountUser) {
        this.dPaymentAmountUser = dPaymentAmountUser;
    }

    public double getdPaymentAmountPos() {
        return dPaymentAmountPos;
    }

    public void setdPaymentAmountPos(double dPaymentAmountPos) {
        this.dPaymentAmountPos = dPaymentAmountPos;
    }
}
