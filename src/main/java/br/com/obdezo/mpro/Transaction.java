/*
 * Immutable result of a payment: amounts, installment data, identifiers, card details and device
 * information. The constructor is package-private, and Builder collects the values one at a time
 * and passes all sixteen to it. Translator.extractTransaction fills a Builder from a result
 * message and calls create. There are no setters, so every field keeps the value passed at
 * construction.
 */
package br.com.obdezo.mpro;

import java.math.BigDecimal;

@SuppressWarnings("SpellCheckingInspection")
public class Transaction {

    /**
     * Translator parses this from the text of the payment amount tag.
     */
    private BigDecimal mPaymentAmount;
    private int mInstallments;
    private int mInstallmentType;
    /**
     * Translator sets this to the payment amount when the message has no original amount tag.
     */
    private BigDecimal mOriginalAmount;
    private String mCode;
    private final String mNSU;
    private String mReference;
    private String mDate;
    private String mTime;
    private String mCardIssuer;
    private String mCardBrand;
    private String mCardBin;
    private String mCardHolder;
    private String mDeviceSWVersion;
    private String mDeviceLibraryVersion;
    private String mDeviceSerialNumber;

    /**
     * The arguments are positional and many of them are Strings, so a swapped pair still compiles;
     * Builder.create passes them in declared order.
     */
    Transaction(BigDecimal paymentAmount, int installments, int installmentType,
                BigDecimal originalAmount, String code, String nsu, String reference,
                String date, String time, String cardIssuer, String cardBrand,
                String cardBin, String cardHolder, String deviceSWVersion,
                String deviceLibraryVersion, String deviceSerialNumber) {
        mPaymentAmount = paymentAmount;
        mInstallments = installments;
        mInstallmentType = installmentType;
        mOriginalAmount = originalAmount;
        mCode = code;
        mNSU = nsu;
        mReference = reference;
        mDate = date;
        mTime = time;
        mCardIssuer = cardIssuer;
        mCardBrand = cardBrand;
        mCardBin = cardBin;
        mCardHolder = cardHolder;
        mDeviceSWVersion = deviceSWVersion;
        mDeviceLibraryVersion = deviceLibraryVersion;
        mDeviceSerialNumber = deviceSerialNumber;
    }

    public BigDecimal getPaymentAmount() {
        return mPaymentAmount;
    }

    public int getInstallments() {
        return mInstallments;
    }

    public String getCode() {
        return mCode;
    }

    public String getNSU() {
        return mNSU;
    }

    public String getReference() {
        return mReference;
    }

    public String getDate() {
        return mDate;
    }

    public String getTime() {
        return mTime;
    }

    public String getCardIssuer() {
        return mCardIssuer;
    }

    public String getCardBrand() {
        return mCardBrand;
    }

    public String getCardBin() {
        return mCardBin;
    }

    public String getCardHolder() {
        return mCardHolder;
    }

    public String getDeviceSWVersion() {
        return mDeviceSWVersion;
    }

    public String getDeviceLibraryVersion() {
        return mDeviceLibraryVersion;
    }

    public String getDeviceSerialNumber() {
        return mDeviceSerialNumber;
    }

    /**
     * Collects Transaction fields through chained with* calls, with only the payment amount
     * required up front. Fields that are never set stay null, except installments and installment
     * type, which default to 1. Calling a setter twice keeps the last value.
     */
    static class Builder {
        private final BigDecimal mPaymentAmount;
        /**
         * Defaults to a single installment; Translator overrides it only when the message has an
         * installments tag.
         */
        private int mInstallments = 1;
        /**
         * Default 1, the same number as Translator's VALUE_NO_INSTALLMENT_TYPE byte.
         */
        private int mInstallmentType = 1;
        private BigDecimal mOriginalAmount;
        private String mCode;
        private String mNSU;
        private String mReference;
        private String mDate;
        private String mTime;
        private String mCardIssuer;
        private String mCardBrand;
        private String mCardBin;
        private String mCardHolder;
        private String mSwVersion;
        private String mDeviceLibraryVersion;
        private String mSerialNumber;

        /**
         * The amount is stored as given; a null amount is not rejected here.
         */
        public Builder(BigDecimal paymentAmount) {
            mPaymentAmount = paymentAmount;
        }

        public Builder withInstallments(int installments) {
            mInstallments = installments;
            return this;
        }

        public Builder withInstallmentType(int installmentType) {
            mInstallmentType = installmentType;
            return this;
        }

        public Builder withOriginalAmount(BigDecimal amount) {
            mOriginalAmount = amount;
            return this;
        }

        public Builder withCode(String code) {
            mCode = code;
            return this;
        }

        public Builder withNSU(String nsu) {
            mNSU = nsu;
            return this;
        }

        public Builder withReference(String reference) {
            mReference = reference;
            return this;
        }

        public Builder withDate(String date) {
            mDate = date;
            return this;
        }

        public Builder withTime(String time) {
            mTime = time;
            return this;
        }

        public Builder withCardIssuer(String cardIssuer) {
            mCardIssuer = cardIssuer;
            return this;
        }

        public Builder withCardBrand(String cardBrand) {
            mCardBrand = cardBrand;
            return this;
        }

        public Builder withCardBin(String cardBin) {
            mCardBin = cardBin;
            return this;
        }

        public Builder withCardHolder(String cardHolder) {
            mCardHolder = cardHolder;
            return this;
        }

        /**
         * Stored as mSwVersion and passed as the deviceSWVersion argument.
         */
        public Builder withDeviceSWVersion(String swVersion) {
            mSwVersion = swVersion;
            return this;
        }

        public Builder withDeviceLibraryVersion(String deviceLibraryVersion) {
            mDeviceLibraryVersion = deviceLibraryVersion;
            return this;
        }

        /**
         * Stored as mSerialNumber; Translator sets it only when the serial number tag is present.
         */
        public Builder withDeviceSerialNumber(String serialNumber) {
            mSerialNumber = serialNumber;
            return this;
        }

        /**
         * Builds a new Transaction from the current fields without validation; the builder stays
         * usable, and later create calls see later changes.
         */
        public Transaction create() {
            return new Transaction(mPaymentAmount, mInstallments, mInstallmentType, mOriginalAmount,
                    mCode, mNSU, mReference, mDate, mTime, mCardIssuer, mCardBrand, mCardBin,
                    mCardHolder, mSwVersion, mDeviceLibraryVersion, mSerialNumber);
        }
    }
}
