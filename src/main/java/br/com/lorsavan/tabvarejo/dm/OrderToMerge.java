/*
 * Holds one order's id, number, nickname and amount, with getters and setters that read and write
 * the fields unchanged. The fields are package-private, so other classes in this package can also
 * reach them directly. The no-argument constructor leaves id and the amount at 0 and both strings
 * null.
 */
package br.com.lorsavan.tabvarejo.dm;

public class OrderToMerge {

    public OrderToMerge(){}

    public OrderToMerge(long id, String orderNumber, String orderNickName, double orderAmountValue) {
        super();
        this.id = id;
        this.orderNumber = orderNumber;
        this.orderNickName = orderNickName;
        this.orderAmountValue = orderAmountValue;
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
}
