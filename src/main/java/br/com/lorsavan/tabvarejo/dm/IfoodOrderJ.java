/*
 * Data holder for an incoming delivery order, with merchant, customer, delivery address and
 * method, items with sub-items, payments, benefits and extra fees kept as nested objects. Its only
 * behaviour is the getter and setter for externalCode. Date and time values are strings, each
 * wrapped in a small class with a single DateTime field. All nested classes are inner
 * (non-static), so building one by hand needs an enclosing instance, e.g. order.new items().
 */
package br.com.lorsavan.tabvarejo.dm;

public class IfoodOrderJ {
    public merchant merchant;
    public customer customer;
    public deliveryDateTime deliveryDateTime;
    public boolean scheduled;
    public String id;
    public deliveryAddress deliveryAddress;
    public localizer localizer;
    public createdAt createdAt;
    public deliveryMethod deliveryMethod;
    /**
     * Order-level amounts are primitive floats that read 0 when unset, while item, payment and
     * benefit amounts are boxed Double and read null when absent.
     */
    public float totalPrice;
    public float subTotal;
    public float preparationTimeInSeconds;
    public preparationStartDateTime preparationStartDateTime;
    public String shortReference;
    public String reference;
    public float additionalFees;
    public indoor indoor;
    public items[] items;
    public payments[] payments;
    public float deliveryFee;
    public boolean confirmado;
    public int codempresaParceira;
    public boolean isTest;
    public String observations;
    /**
     * Starts empty rather than null, unlike the other strings here.
     */
    public String externalCode="";
    public String localizador;
    public String status;
    public String type;
    public benefits[] benefits;
    public otherFees[] otherFees;

    public String getExternalCode() {
        return externalCode;
    }

    public void setExternalCode(String externalCode) {
        this.externalCode = externalCode;
    }

    public class indoorDateTime{
        public String DateTime;
    }

    public class indoor{
        public deliveryDateTime deliveryDateTime;
        public String mode;
        public String place;
        public String placeName;
        public String tab;
        public String tabId;
        public String tabCode;
        public String tabName;
        public String table;
        public indoorDateTime indoorDateTime;
    }

    public class createdAt{
        public String DateTime;
    }

    public class address{
        public String country;
        public String streetName;
        public String streetNumber;
        public String postalCode;
        public String city;
        public String neighborhood;
        public String state;
        public String formattedAddress;
    }

    public class deliveryMethod{
        public String mode;
        public String id;
        public String deliveredBy;
        public double value;
        public int minTime;
        public int maxTime;
    }

    public class merchant{
        /**
         * Package-private, unlike the other fields here, so only code in this package can reach
         * it.
         */
        address address;
        public String id;
        public String name;
        public String shortId;
    }

    public class customer{
        public String name;
        public String taxPayerIdentificationNumber;
        public String phone;
        public String id;
        public String uuid;
        public float ordersCountOnRestaurant;
    }

    public class coordinates{
        public float longitude;
        public float latitude;
    }

    public class deliveryAddress{
        /**
         * Package-private, like merchant.address.
         */
        coordinates coordinates;
        public String streetName;
        public String streetNumber;
        public String neighborhood;
        public String postalCode;
        public String city;
        public String state;
        public String country;
        public String formattedAddress;
        public String pickupCode;
        public String complement=null;

    }

    public class deliveryDateTime{
        public String DateTime;
    }

    public class preparationStartDateTime{
        public String DateTime;
    }

    public class localizer{
        public String id;
    }

    public class subItems{
        public String id;
        public String name;
        public String externalCode;
        public Double quantity;
        public Double price;
        public Double discount;
        public Double addition;
        public Double totalPrice;
    }

    public class items{
        public String id;
        public String name;
        public String externalId;
        public String externalCode;
        public Double quantity;
        public Double price;
        public Double discount;
        public Double addition;
        public Double totalPrice;
        public String observations;
        /**
         * Primitive, so it reads 0 when unset, while the other amounts in this class read null.
         */
        public double subItemsPrice;
        /**
         * Each item holds its own sub-items; null when none were set.
         */
        public subItems[] subItems;
    }

    public class price{
        public String currency;
        public Double value;
    }

    public class otherFees{
        public String type;
        public String name;
        /**
         * Fee amount together with its currency, kept as a nested price object.
         */
        public price price;
        public String receivedBy;
        public String receiverDocument;
        public String observation;
    }

    public class sponsorshipValues{
        /**
         * Two sponsorship amounts for a benefit, each null when absent.
         */
        public Double IFOOD;
        public Double MERCHANT;
    }

    public class benefits{
        public String target;
        public Double value;
        public sponsorshipValues sponsorshipValues;
    }

    public class payments{
        public String name;
        public Boolean prepaid;
        public Double value;
        public String code;
        /**
         * Boxed like the other payment fields, so it reads null when not set.
         */
        public Double changeFor;
    }

}
