package br.com.obdezo.mpro;

import java.math.BigDecimal;
import java.math.RoundingMode;

import static br.com.obdezo.mpro.Errors.ERROR_AMOUNT_CANNOT_BE_LESS_THAN_ONE;
import static br.com.obdezo.mpro.Errors.ERROR_INSTALLMENTS_CANNOT_BE_MORE_THAN_TWELVE;
import static br.com.obdezo.mpro.Errors.ERROR_INSTALLMENT_AMOUNT_CANNOT_BE_LESS_THAN_FIVE;
import static br.com.obdezo.mpro.Errors.ERROR_ONLY_CREDIT_CAN_DO_INSTALLMENTS;
import static br.com.obdezo.mpro.Errors.ERROR_PAYMENT_CODE_MUST_BE_TEN_POSITION_MAX;

/**
 * Payment data
 */
public class PaymentRequest {
    /**
     * Amounts are kept to cents. Rounding is UP, so 10.001 becomes 10.01.
     */
    private static final int SCALE = 2;
    private static final BigDecimal MIN_INSTALLMENT_AMOUNT = new BigDecimal(5);

    private final BigDecimal mAmount;
    private final int mInstallments;
    private final String mMethod;
    private final String mAppVersion;
    private final String mPaymentCode;
    private final BigDecimal mTaxFreeAmount;

    /**
     * Construct Payment Request Object
     *
     * @param amount          Amount in max of two scales
     * @param taxFreeAmount   Value without taxes
     * @param installments    Number of installments only available for credit cards
     * @param method          Payment method
     * @param appVersion      Application version
     * @param paymentCode     Identification to this payment
     */
    private PaymentRequest(BigDecimal amount,
                           BigDecimal taxFreeAmount,
                           int installments,
                           String method,
                           String appVersion,
                           String paymentCode) {

        // Rounds away from zero to two decimals, after the Builder has already checked the amount
        // against 1.
        mAmount = amount.setScale(SCALE, RoundingMode.UP);

        if (taxFreeAmount != null) {
            mTaxFreeAmount = taxFreeAmount.setScale(SCALE, RoundingMode.UP);
        } else {
            mTaxFreeAmount = null;
        }

        mInstallments = installments;
        mMethod = method;
        mAppVersion = appVersion;
        mPaymentCode = paymentCode;
    }

    /**
     * Getter for amount value
     */
    public BigDecimal amount() {
        return mAmount;
    }

    /**
     * Getter for installments value
     */
    public int installments() {
        return mInstallments;
    }

    /**
     * Are there taxes
     */
    boolean isChargingTaxes() {
        // Always false whatever the tax-free amount holds.
        return false;
    }

    /**
     * Value without taxes
     */
    BigDecimal taxFreeAmount() {
        return mTaxFreeAmount;
    }

    /**
     * Getter for method value which has the payment method
     */
    public String method() {
        return mMethod;
    }

    /**
     * Getter for versioning
     */
    public String appVersion() {
        return mAppVersion;
    }

    /**
     * Getter for identification code
     */
    public String paymentCode(){
        return mPaymentCode;
    }

    /**
     * Creates a payment request
     * <p>
     * It has default values as: credit card, 1 installment and version library
     */
    public static class Builder {
        private final BigDecimal mAmount;
        /**
         * Defaults to one credit-card installment, and to the version string sent when none is
         * given.
         */
        private int mInstallments = 1;
        private String mMethod = PaymentMethod.CREDIT_CARD;
        private String mAppVersion = "LIBRARY 1.1.0";
        private String mPaymentCode;
        /**
         * Has no builder setter, so it always stays null in requests made by the Builder.
         */
        private BigDecimal mTaxFreeAmount;

        /**
         * Mandatory amount value to start the creation of payment
         */
        public Builder(BigDecimal amount) {
            // Throws on amounts below 1.00, for example 0.99. A null amount throws
            // NullPointerException.
            if (amount.compareTo(BigDecimal.ONE) < 0) {
                throw new IllegalStateException(ERROR_AMOUNT_CANNOT_BE_LESS_THAN_ONE);
            }

            mAmount = amount;
        }

        /**
         * Creates the payment request
         * <p>
         * Any error in validation prevent payment request creation
         */
        public PaymentRequest create() {

            // Installment rules apply only above 1, so 0 or negative values pass unchecked.
            if (mInstallments > 1) {
                if (!mMethod.equals(PaymentMethod.CREDIT_CARD)) {
                    throw new IllegalStateException(ERROR_ONLY_CREDIT_CAN_DO_INSTALLMENTS);
                } else if (mInstallments > 12) {
                    throw new IllegalStateException(ERROR_INSTALLMENTS_CANNOT_BE_MORE_THAN_TWELVE);
                } else if (mAmount.divide(new BigDecimal(mInstallments), SCALE, RoundingMode.FLOOR)
                        .compareTo(MIN_INSTALLMENT_AMOUNT) < 0) {
                    throw new IllegalStateException(ERROR_INSTALLMENT_AMOUNT_CANNOT_BE_LESS_THAN_FIVE);
                }
            }

            // A null code is allowed; length is counted in UTF-16 chars.
            if(mPaymentCode != null && mPaymentCode.length() > 10){
                throw new IllegalStateException(ERROR_PAYMENT_CODE_MUST_BE_TEN_POSITION_MAX);
            }

            return new PaymentRequest(
                    mAmount,
                    mTaxFreeAmount,
                    mInstallments,
                    mMethod,
                    mAppVersion,
                    mPaymentCode);
        }

        /**
         * Number of installments
         */
        public Builder withInstallments(int installments) {
            // Validated only in create().
            mInstallments = installments;
            return this;
        }

        /**
         * Enable debit card payment
         * <p>
         * Warning: Is incompatible with installments
         */
        public Builder withDebitCard() {
            mMethod = PaymentMethod.DEBIT_CARD;
            return this;
        }

        /**
         * Enable voucher card payment
         * <p>
         * Warning: Is incompatible with installments
         */
        public Builder withVoucherCard() {
            mMethod = PaymentMethod.VOUCHER_CARD;
            return this;
        }

        /**
         * Enable credit card payment
         * <p>
         * This is the default method.
         */
        public Builder withCreditCard() {
            mMethod = PaymentMethod.CREDIT_CARD;
            return this;
        }

        /**
         * Application version
         */
        public Builder withAppVersion(String appVersion) {
            mAppVersion = appVersion;
            return this;
        }

        /**
         * Purchase identifier
         * <p>
         * sales code unambiguously which Seller is a unique identifier of sales or an identifier
         * that correlates sale in question a system sales calculator (PDV system), internal system
         * or electronic commerce. Maximum of 10 (ten) characters
         */

        public Builder withPaymentCode(String code) {
            mPaymentCode = code;
            return this;
        }

    }

}
