/*
 * Models a sales order as public fields: status and identifiers, the payments made, the customer
 * and the items sold. The payments, items, customer and transaction types are non-static inner
 * classes, so each is created from an Order instance, e.g. order.new items(...). The field
 * initializers give an Order built with the no-argument constructor empty payments and items
 * lists.
 */
package br.com.lorsavan.tabvarejo.dm;

import java.util.ArrayList;
import java.util.List;

public class Order {

    public Order() {
    }

    /**
     * Stores the given lists and customer in place of the empty ArrayList defaults; a null list
     * argument leaves that field null.
     */
    public Order(String status,
                 String id,
                 String createdAt,
                 String type,
                 String apkVersion,
                 Integer merchantId,
                 Integer storeId,
                 List<Order.payments> payments,
                 Order.customer customer,
                 List<Order.items> items) {
        this.status = status;
        this.id = id;
        this.createdAt = createdAt;
        this.type = type;
        this.apkVersion = apkVersion;
        this.merchantId = merchantId;
        this.storeId = storeId;
        this.payments = payments;
        this.customer = customer;
        this.items = items;
    }

    public String status;
    public String id;
    public String createdAt;
    public String type;
    public String apkVersion;
    public Integer merchantId;
    public Integer storeId;
    public List<Order.payments> payments = new ArrayList<Order.payments>();
    public Order.customer customer;
    public List<Order.items> items = new ArrayList<Order.items>();

    public class payments {

        public payments() {
        }

        /**
         * amount is a boxed Double and may be null, while type is a primitive int that stays 0
         * under the no-argument constructor.
         */
        public payments(String name, String code, Double amount, int type, transaction transaction) {
            this.name = name;
            this.code = code;
            this.amount = amount;
            this.type = type;
            this.transaction = transaction;
        }

        public String name;
        public String code;
        public Double amount;
        public int type;
        public Order.transaction transaction;

    }

    public class items {
        public items() {
        }

        /**
         * discount and addition are stored separately; nothing here combines them with price or
         * quantity.
         */
        public items(int id, String name, Double quantity, Double price, Double discount, Double addition, String code, boolean active) {
            this.id = id;
            this.name = name;
            this.quantity = quantity;
            this.price = price;
            this.discount = discount;
            this.addition = addition;
            this.code = code;
            this.active = active;
        }

        public int id;
        public String name;
        public Double quantity;
        public Double price;
        public Double discount;
        public Double addition;
        public String code;
        public boolean active;
    }

    public class customer {

        public String id;
        public String name;
        public String phone;
        /**
         * Starts as "", so an unset value reads as empty rather than null.
         */
        public String taxPayerIdentificationNumber = "";

    }

    /**
     * installment starts at 1 and both acquirer fields at ""; amount here is a primitive double,
     * separate from the boxed amount on payments.
     */
    public class transaction {

        public int installment = 1;
        public double amount;
        public String nsu;
        public String nsuExtend;
        public String aut;
        public String acquirer = "";
        public String identificationNumberAcquirer = "";
        public String brandCard;
        public String voucherDetail;

    }

}
