/*
 * Holds one order's split data: its id, number, nickname, amount, destination amount, payment id
 * and identification number, each exposed through plain getters and setters. The fields are
 * package-private and declared between the accessors. The no-argument constructor leaves the
 * numbers at 0 and the strings null.
 */
package br.com.lorsavan.tabvarejo.dm;

public class OrderToSplit {

    public OrderToSplit(){
    }

    /**
     * Takes seven positional arguments. orderAmountValue and orderDestinationAmountValue are both
     * doubles, so swapping them still compiles and goes unnoticed.
     */
    public OrderToSplit(long id, String orderNumber, String orderNickName, double orderAmountValue, double orderDestinationAmountValue, int orderPaymentId, String orderIdentificationNumber) {
        super();
        this.id = id;
        this.orderNumber = orderNumber;
        this.orderNickName = orderNickName;
        this.orderAmountValue = orderAmountValue;
        this.orderDestinationAmountValue = orderDestinationAmountValue;
        this.orderPaymentId = orderPaymentId;
        this.orderIdentificationNumber = orderIdentificationNumber;
    }

    long id;
    String orderNumber;
    String orderNickName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderNickName() {
        return orderNickName;
    }

    public void setOrderNickName(String orderNickName) {
        this.orderNickName = orderNickName;
    }

    public double getOrderAmountValue() {
        return orderAmountValue;
    }

    public void setOrderAmountValue(double orderAmountValue) {
        this.orderAmountValue = orderAmountValue;
    }

    double orderAmountValue;

    public double getOrderDestinationAmountValue() {
        return orderDestinationAmountValue;
    }

    public void setOrderDestinationAmountValue(double orderDestinationAmountValue) {
        this.orderDestinationAmountValue = orderDestinationAmountValue;
    }

    /**
     * Kept separately from orderAmountValue; nothing in this class checks one against the other or
     * against the payment id.
     */
    double orderDestinationAmountValue;
    public int getOrderPaymentId() {
        return orderPaymentId;
    }

    public void setOrderPaymentId(int orderPaymentId) {
        this.orderPaymentId = orderPaymentId;
    }

    int orderPaymentId;

    public String getOrderIdentificationNumber() {
        return orderIdentificationNumber;
    }

    public void setOrderIdentificationNumber(String orderIdentificationNumber) {
        this.orderIdentificationNumber = orderIdentificationNumber;
    }

    String orderIdentificationNumber;


}
