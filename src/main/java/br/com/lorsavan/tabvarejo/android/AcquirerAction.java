/*
 * Numbers the operations ActivityCielo can ask of the payment app; their getID values are compared
 * against intent extras.
 */
package br.com.lorsavan.tabvarejo.android;

public enum AcquirerAction {
    PAYMENT(0),
    GET_TERMINAL_INFO(1),
    LIST_TRANSACTIONS(2),
    CANCEL_TRANSACTION(3),
    REPRINT_TRANSACTION(4),
    REFUND_TRANSACTION(5)
    ;

    private int id;

    AcquirerAction(int id) {
        this.id = id;
    }

    public int getID() {
        return id;
    }
}
